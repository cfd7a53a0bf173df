package com.sellaren.stepinside.sdk.internal.obfuscated

// Other names the code uses for the same enums, and StepInsideDefaults for the SDK's default settings.
typealias RadioLikelihoodModelType = RadioLikelihoodModelsType
typealias RadioLikelihoodModelsTypeIos = RadioLikelihoodModelsType
typealias StepUpdaterMethodIos = StepUpdaterMethod
typealias StepInsideDefaults = SdkSettings
