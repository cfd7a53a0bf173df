package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Builds a [ConfigParameter] whose class comes from the default value. Without converters the
 * value is written and read as a plain JSON scalar (SimpleValueConverter).
 */
inline fun <reified T : Any> ConfigParameter(
    key: String,
    default: T,
    logCategories: List<LogCategory>,
    noinline validator: ((T) -> Boolean)? = null,
    urlAliases: List<UrlAlias<T>> = emptyList(),
    noinline toString: (T) -> String = { SimpleValueConverter.simpleSerialize(it) },
    noinline fromString: (String) -> T = { SimpleValueConverter.parseValue(it, T::class.javaObjectType) }
): ConfigParameter<T> = ConfigParameter(
    key, default, T::class.javaObjectType, logCategories, toString, fromString, validator, emptyList(), urlAliases
)
