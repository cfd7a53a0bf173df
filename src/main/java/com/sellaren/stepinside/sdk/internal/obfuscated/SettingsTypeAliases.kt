package com.sellaren.stepinside.sdk.internal.obfuscated

// Other names the code uses for the same enums, and StepInsideDefaults for the SDK's default settings.
typealias PositionSmootherMethod = FilterMode
typealias RadioLikelihoodModelType = ParsedOtherType
typealias RadioLikelihoodModelsType = ParsedOtherType
typealias RadioLikelihoodModelsTypeIos = ParsedOtherType
typealias StepUpdaterMethodIos = StepUpdaterMethod
typealias StepInsideDefaults = SdkSettings
