package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.core.SerializableString;
import com.fasterxml.jackson.core.base.GeneratorBase;
import com.fasterxml.jackson.core.io.CharTypes;
import com.fasterxml.jackson.core.io.CharacterEscapes;
import com.fasterxml.jackson.core.io.IOContext;
import java.io.IOException;

/**
 * Shared state for JSON writers: the escape table, field-name quoting and the root separator.
 */
public abstract class JsonGeneratorBase
        extends GeneratorBase {

    /**
     * Default escape codes, used when no custom character escapes are set.
     */
    protected final static int[] defaultEscapes = CharTypes.get7BitOutputEscapes();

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
     * {@link JsonGenerator.Feature#QUOTE_FIELD_NAMES} being disabled).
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
    protected SerializableString rootSeparator = IndentingPrettyPrinter.DEFAULT_ROOT_SEPARATOR;

    public JsonGeneratorBase(IOContext ctxt, int features, ObjectCodec codec) {
        super(features, codec);
        ioContext = ctxt;
        if (JsonGenerator.Feature.ESCAPE_NON_ASCII.enabledIn(features)) {
            // 127 is the highest 7-bit ASCII code, so every non-ASCII char gets escaped.
            maxNonEscaped = 127;
        }
        unquotedNames = !JsonGenerator.Feature.QUOTE_FIELD_NAMES.enabledIn(features);
    }

    @Override
    public JsonGenerator enable(JsonGenerator.Feature f) {
        super.enable(f);
        // unquotedNames must mirror QUOTE_FIELD_NAMES after each change.
        if (f == JsonGenerator.Feature.QUOTE_FIELD_NAMES) { // need to keep in sync
            unquotedNames = false;
        }
        return this;
    }

    @Override
    public JsonGenerator setRootValueSeparator(SerializableString sep) {
        rootSeparator = sep;
        return this;
    }

    @Override
    public JsonGenerator setCharacterEscapes(CharacterEscapes esc) {
        charEscapes = esc;
        // null restores the default table; otherwise the custom ASCII escape codes apply.
        escapes = (esc == null) ? defaultEscapes : esc.getEscapeCodesForAscii();
        return this;
    }

    @Override
    public final void writeStringField(String fieldName, String value) throws IOException {
        writeFieldName(fieldName);
        writeString(value);
    }

    @Override
    public JsonGenerator setHighestNonEscapedChar(int charCode) {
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
                if (_writeContext.inArray()) {
                    _cfgPrettyPrinter.beforeArrayValues(this);
                } else if (_writeContext.inObject()) {
                    _cfgPrettyPrinter.beforeObjectEntries(this);
                }
                break;
            case 1:
                _cfgPrettyPrinter.writeArrayValueSeparator(this);
                break;
            case 2:
                _cfgPrettyPrinter.writeObjectFieldValueSeparator(this);
                break;
            case 3:
                _cfgPrettyPrinter.writeRootValueSeparator(this);
                break;
            case 5:
                reportMissingFieldName(name);
                break;
            default:
                _throwInternal();
        }
    }

    @Override
    protected void _checkStdFeatureChanges(int ofs,int mask) {
        super._checkStdFeatureChanges(ofs,mask);
        // Recomputed after every mask change so the cached flag stays in sync.
        unquotedNames = !JsonGenerator.Feature.QUOTE_FIELD_NAMES.enabledIn(ofs);
    }

    protected void reportMissingFieldName(String name) throws IOException {
        _reportError(String.format(
                "Can not %s, expecting field name (context: %s)",name,
                _writeContext.getTypeDesc()));
    }
}
