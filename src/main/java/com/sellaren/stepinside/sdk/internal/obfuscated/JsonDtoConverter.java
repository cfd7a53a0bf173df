/*
 * Binds JSON to the one class passed to its constructor, using that Class for both single values
 * and lists; both overrides are final.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

public class JsonDtoConverter<T> extends JsonConverterBase<T> {
    private final Class<T> type;

    @Override
    public final T deserialize(String string) {
        return super.innerDeserialize(string, type);
    }

    @Override
    public final List<T> deserializeList(String string) {
        return super.innerDeserializeList(string, type);
    }

    public JsonDtoConverter(Class<T> type) {
        super();
        this.type = type;
    }
}
