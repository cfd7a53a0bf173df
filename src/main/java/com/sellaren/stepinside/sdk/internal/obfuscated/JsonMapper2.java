package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;

/**
 * The SDK's JSON mapper: Jackson's ObjectMapper behind the few calls the SDK makes.
 */
public final class JsonMapper2 {

    private final ObjectMapper mapper;

    JsonMapper2(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    public <T> T readValue(String json, Class<T> type) throws IOException {
        return mapper.readValue(json, type);
    }

    public <T> T readValue(String json, JavaType type) throws IOException {
        return mapper.readValue(json, type);
    }

    public <T> T readValue(String json, TypeReference<T> type) throws IOException {
        return mapper.readValue(json, type);
    }

    public String writeValueAsString(Object value) throws JsonSerializationException {
        try {
            return mapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new JsonSerializationException(e);
        }
    }

    public TypeFactory typeFactory() {
        return mapper.getTypeFactory();
    }
}
