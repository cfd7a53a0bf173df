/*
 * Reads a JSON object from a streaming JsonReader into an ordered map of text values: scalar
 * values keep the reader's own text, while nested objects and arrays are rebuilt as compact JSON
 * strings. readObjectText, readArrayText and readValueText call one another recursively. Each
 * leaves the reader on the last token of what it read, so the caller's next nextToken() moves past
 * it. For {"a":"x","b":{"c":"y"}} the result maps a to x and b to {"c":"y"}.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.io.JsonStringEncoder;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonStreamReader {

    public static final Map<String, String> readMap(JsonReader $receiver) throws IOException {
        Preconditions.checkParameterIsNotNull($receiver, "$receiver");
        Map<String, String> map = new LinkedHashMap<>();
        // Expects a reader positioned before the object; this call moves it onto START_OBJECT, so
        // the loop's nextToken() lands on the first field name.
        $receiver.nextToken();

        // Stops at the closing brace, or when the input runs out and the token is null.
        while ($receiver.nextToken() != JsonToken.END_OBJECT && $receiver.currentToken() != null) {
            String name = $receiver.currentName();
            $receiver.nextToken();
            String text;
            JsonToken token = $receiver.currentToken();
            if (token != null) {
                switch (token) {
                    case START_OBJECT:
                        text = readObjectText($receiver);
                        break;
                    case START_ARRAY:
                        text = readArrayText($receiver);
                        break;
                    default:
                        // Top-level scalars are stored as bare text, so the string "x" becomes x
                        // without quotes.
                        text = $receiver.currentText();
                }
            } else {
                text = $receiver.currentText();
            }

            Preconditions.checkExpressionValueIsNotNull(name, "name");
            Preconditions.checkExpressionValueIsNotNull(text, "text");
            // A repeated key overwrites the earlier value but keeps its first position in the
            // LinkedHashMap.
            map.put(name, text);
        }

        return map;
    }

    public static final String readObjectText(JsonReader $receiver) throws IOException {
        Preconditions.checkParameterIsNotNull($receiver, "$receiver");
        if ($receiver.currentToken() != JsonToken.START_OBJECT) {
            throw (new IllegalArgumentException("not an object"));
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append($receiver.currentText());
            $receiver.nextToken();

            // An empty object has no fields to copy
            if ($receiver.currentToken() == JsonToken.END_OBJECT) {
                String empty = sb.append($receiver.currentText()).toString();
                Preconditions.checkExpressionValueIsNotNull(empty, "sb.toString()");
                return empty;
            }

            // comma starts true only to skip the separator before the first field; every later
            // field is preceded by a comma.
            boolean comma = true;

            do {
                if (!comma) {
                    sb.append(",");
                }

                comma = false;
                // The field name is escaped with JsonStringEncoder before it is quoted, so a name
                // containing a quote or backslash still yields valid JSON.
                StringBuilder keyed = sb.append("\"" + new String(JsonStringEncoder.getInstance().quoteAsString($receiver.currentText())) + "\":");
                $receiver.nextToken();
                // readValueText leaves the reader on the value's last token, which the loop
                // condition then steps past.
                sb = keyed.append(readValueText($receiver));
            } while ($receiver.nextToken() != JsonToken.END_OBJECT && $receiver.currentToken() != null);

            sb.append($receiver.currentText());
            String result = sb.toString();
            Preconditions.checkExpressionValueIsNotNull(result, "sb.toString()");
            return result;
        }
    }

    public static final String readArrayText(JsonReader $receiver) throws IOException {
        Preconditions.checkParameterIsNotNull($receiver, "$receiver");
        if ($receiver.currentToken() != JsonToken.START_ARRAY) {
            throw (new IllegalArgumentException("not an array"));
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append($receiver.currentText());
            // Moves to the first element, or straight to END_ARRAY for []; in that case nothing is
            // appended and the result is [].
            $receiver.nextToken();
            boolean comma = true;

            do {
                if (!comma) {
                    sb.append(",");
                }

                comma = false;
                // Guards the first pass of an empty array; for [1,2] the passes append 1, then ,2,
                // giving [1,2].
                if ($receiver.currentToken() != JsonToken.END_ARRAY) {
                    sb.append(readValueText($receiver));
                    $receiver.nextToken();
                }
            } while ($receiver.currentToken() != JsonToken.END_ARRAY && $receiver.currentToken() != null);

            sb.append($receiver.currentText());
            String result = sb.toString();
            Preconditions.checkExpressionValueIsNotNull(result, "sb.toString()");
            return result;
        }
    }

    /**
     * Renders any single value as JSON text: objects and arrays recurse, strings are escaped and
     * put back in quotes, and other scalars such as numbers and booleans use the reader's text as
     * is.
     */
    public static final String readValueText(JsonReader $receiver) throws IOException {
        Preconditions.checkParameterIsNotNull($receiver, "$receiver");
        StringBuilder sb = new StringBuilder();
        String text;
        JsonToken token = $receiver.currentToken();
        if (token != null) {
            switch (token) {
                case START_OBJECT:
                    text = readObjectText($receiver);
                    break;
                case START_ARRAY:
                    text = readArrayText($receiver);
                    break;
                case VALUE_STRING:
                    text = "\"" + new String(JsonStringEncoder.getInstance().quoteAsString($receiver.currentText())) + "\"";
                    break;
                default:
                    text = $receiver.currentText();
            }
        } else {
            text = $receiver.currentText();
        }

        String result = sb.append(text).toString();
        Preconditions.checkExpressionValueIsNotNull(result, "sb.toString()");
        return result;
    }
}
