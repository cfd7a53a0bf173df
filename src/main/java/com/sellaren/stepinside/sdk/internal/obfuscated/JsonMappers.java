package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Builds the SDK's JSON mappers. Fields a DTO doesn't know are ignored, so newer servers can add
 * fields.
 */
public final class JsonMappers {

    private static final ObjectMapper DEFAULT = create();

    private JsonMappers() {}

    public static ObjectMapper create() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper;
    }

    /** One shared mapper; Jackson mappers are thread-safe once configured. */
    public static ObjectMapper defaultMapper() {
        return DEFAULT;
    }
}
