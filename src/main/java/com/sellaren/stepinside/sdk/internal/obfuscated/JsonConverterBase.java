/*
 * Converts values of one type to and from JSON with a Jackson ObjectMapper that each converter
 * instance gets from JsonMappers.create(). Subclasses implement deserialize and deserializeList,
 * normally by passing their Class to the protected helpers, while serialize and serializeList
 * already delegate to those helpers. Every helper turns Jackson's checked exceptions into a
 * RuntimeException that carries the original as its cause, so callers never handle checked
 * exceptions.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

public abstract class JsonConverterBase<T> {
    private final ObjectMapper objectMapper = JsonMappers.create();

    abstract public T deserialize(String string);

    abstract public List<T> deserializeList(String string);

    protected final T innerDeserialize(String string, Class<T> clazz) {
        try {
            return objectMapper.readValue(string, clazz);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    protected final List<T> innerDeserializeList(String string, Class<T> clazz) {
        // Builds List<clazz> as a full type so Jackson creates elements of clazz; with List.class
        // alone the elements would come back as maps.
        JavaType type = objectMapper.getTypeFactory().constructCollectionType(List.class, clazz);
        try {
            return objectMapper.readValue(string, type);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    protected final String innerSerialize(T value) {
        try {
            return objectMapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }

    protected final String innerSerializeList(List<T> value) {
        try {
            return objectMapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }

    public String serialize(T value) {
        return innerSerialize(value);
    }

    public String serializeList(List<T> value) {
        return innerSerializeList(value);
    }
}
