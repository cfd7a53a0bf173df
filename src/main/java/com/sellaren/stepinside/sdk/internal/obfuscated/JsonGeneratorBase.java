package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;

/**
 * Shared state for JSON writers: the escape table, field-name quoting and the root separator.
 */
public abstract class JsonGeneratorBase
        extends GeneratorBase {

    /**
     * Default escape codes, used when no custom character escapes are set.
     */
    protected final static int[] defaultEscapes = CharTypes.getDefaultEscapes();

    /**
     * I/O context for this generator.
     */
    protected final IOContext ioContext;

    /**
     * Custom character escapes, if any. If null, the default escapes are used.
     */
    protected CharacterEscapes charEscapes;

    /**
     * Escape codes currently in use.
     */
    protected int[] escapes = defaultEscapes;

    /**
     * Whether we know to have unquoted field names (due to being set via
     * {@link JsonWriter.Feature#QUOTE_FIELD_NAMES} being disabled).
     */
    protected boolean unquotedNames;

    /**
     * Highest character code that is written without escaping; set to 127
     * when non-ASCII escaping is enabled.
     */
    protected int maxNonEscaped;

    /**
     * Separator to use, if any, between root-level values.
     */
    protected SerializedString rootSeparator = DefaultPrettyPrinter.DEFAULT_ROOT_SEPARATOR;

    public JsonGeneratorBase(IOContext ctxt, int features, ObjectCodec codec) {
        super(features, codec);
        ioContext = ctxt;
        if (JsonWriter.Feature.ESCAPE_NON_ASCII.enabledIn(features)) {
            // 127 is the highest 7-bit ASCII code, so every non-ASCII char gets escaped.
            maxNonEscaped = 127;
        }
        unquotedNames = !JsonWriter.Feature.QUOTE_FIELD_NAMES.enabledIn(features);
    }

    @Override
    public JsonWriter enable(JsonWriter.Feature f) {
        super.enable(f);
        // unquotedNames must mirror QUOTE_FIELD_NAMES after each change.
        if (f == JsonWriter.Feature.QUOTE_FIELD_NAMES) { // need to keep in sync
            unquotedNames = false;
        }
        return this;
    }

    @Override
    public JsonWriter setRootSeparator(SerializedString sep) {
        rootSeparator = sep;
        return this;
    }

    @Override
    public JsonWriter setCharacterEscapes(CharacterEscapes esc) {
        charEscapes = esc;
        // null restores the default table; otherwise the custom ASCII escape codes apply.
        escapes = (esc == null) ? defaultEscapes : esc.getEscapeCodesForAscii();
        return this;
    }

    @Override
    public final void writeStringField(String fieldName, String value) throws IOException {
        writeFieldName(fieldName);
        writeStringValue(value);
    }

    @Override
    public JsonWriter setHighestNonEscapedChar(int charCode) {
        // Negative values are clamped to 0.
        maxNonEscaped = (charCode < 0) ? 0 : charCode;
        return this;
    }

    // event is the write status reported by the output context for the value being written
    protected void writeContextValue(String name,int event)
            throws IOException {
        // 0 starts the first value in an array or object; 1, 2 and 3 write the array, field-value
        // or root separator; 5 reports a missing field name; any other code reports an illegal
        // write.
        switch (event) {
            case 0:
                if (outputContext.inArray()) {
                    prettyPrinter.beforeArrayValues(this);
                } else if (outputContext.inObject()) {
                    prettyPrinter.beforeObjectEntries(this);
                }
                break;
            case 1:
                prettyPrinter.writeArrayValueSeparator(this);
                break;
            case 2:
                prettyPrinter.writeObjectFieldValueSeparator(this);
                break;
            case 3:
                prettyPrinter.writeRootValueSeparator(this);
                break;
            case 5:
                reportMissingFieldName(name);
                break;
            default:
                reportCannotWriteValue();
        }
    }

    @Override
    protected void setFeatureMask(int ofs,int mask) {
        super.setFeatureMask(ofs,mask);
        // Recomputed after every mask change so the cached flag stays in sync.
        unquotedNames = !JsonWriter.Feature.QUOTE_FIELD_NAMES.enabledIn(ofs);
    }

    protected void reportMissingFieldName(String name) throws IOException {
        reportError(String.format(
                "Can not %s, expecting field name (context: %s)",name,
                outputContext.getTypeDesc()));
    }
}
