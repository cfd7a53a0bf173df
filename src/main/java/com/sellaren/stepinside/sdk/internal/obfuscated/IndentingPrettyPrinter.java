/*
 * A Jackson PrettyPrinter that lays out JSON by writing raw characters around the generator's
 * tokens. Two pluggable indenters decide what goes between array values and between object
 * entries, and whether nesting raises the shared indentLevel counter. Each container's start and
 * end callbacks must pair up so that the level returns to where it was. Separators supply the
 * punctuation, and copies carry over every setting, including the current level.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.PrettyPrinter;
import com.fasterxml.jackson.core.SerializableString;
import com.fasterxml.jackson.core.io.SerializedString;
import com.fasterxml.jackson.core.util.Instantiatable;
import com.fasterxml.jackson.core.util.Separators;
import java.io.IOException;
import java.io.Serializable;

public class IndentingPrettyPrinter
        implements PrettyPrinter, Instantiatable, Serializable
{
    /**
     * Written between consecutive root-level values; it is a single space.
     */
    public final static SerializedString DEFAULT_ROOT_SEPARATOR = new SerializedString(" ");

    /**
     * SpaceIndenter is inline, so arrays never change indentLevel and each gap between values is
     * one space.
     */
    protected Indenter arrayIndenter = SpaceIndenter.INSTANCE;
    protected Indenter objectIndenter = EntryIndenter.INSTANCE;
    /**
     * Holds the field/value separator padded with spaces and is rebuilt by withSeparators; with
     * Jackson's default ':' it is " : ".
     */
    protected String indentSeparator;
    /**
     * Transient, so after deserialization the nesting depth starts again at 0.
     */
    protected transient int indentLevel;

    protected Separators separators;

    protected boolean spacesInObjectEntries = true;

    protected final SerializableString rootSeparator;

    public IndentingPrettyPrinter()
    {
        this(DEFAULT_ROOT_SEPARATOR);
    }

    /**
     * Applies DEFAULT_SEPARATORS, inherited from Jackson's PrettyPrinter interface, so
     * indentSeparator is set before first use.
     */
    public IndentingPrettyPrinter(SerializableString rootSeparator)
    {
        super();
        this.rootSeparator = rootSeparator;
        withSeparators(DEFAULT_SEPARATORS);
    }

    public IndentingPrettyPrinter(IndentingPrettyPrinter base)
    {
        this(base, base.rootSeparator);
    }

    /**
     * Copies every setting and the current indentLevel; only rootSeparator comes from the
     * argument.
     */
    public IndentingPrettyPrinter(IndentingPrettyPrinter base, SerializableString rootSeparator)
    {
        arrayIndenter = base.arrayIndenter;
        objectIndenter = base.objectIndenter;
        spacesInObjectEntries = base.spacesInObjectEntries;
        indentLevel = base.indentLevel;
        separators = base.separators;
        indentSeparator = base.indentSeparator;
        this.rootSeparator = rootSeparator;
    }

    /**
     * @param separators Separators to use
     *
     * @return This pretty printer (to allow call chaining)
     */
    public IndentingPrettyPrinter withSeparators(Separators separators) {
        this.separators = separators;
        indentSeparator = " "+separators.getObjectFieldValueSeparator()+" ";
        return this;
    }

    /**
     * @return Newly constructed instance
     */
    public IndentingPrettyPrinter copy() {
        return new IndentingPrettyPrinter(this);
    }

    /**
     * Instantiatable lets a caller obtain a separate instance; returning a copy keeps the mutable
     * indentLevel from being shared between outputs.
     */
    @Override
    public Object createInstance() {
        return copy();
    }

    /**
     * A null rootSeparator writes nothing between root values.
     */
    @Override
    public void writeRootValueSeparator(JsonGenerator g) throws IOException
    {
        if (rootSeparator != null) {
            g.writeRaw(rootSeparator);
        }
    }

    @Override
    public void writeStartObject(JsonGenerator g) throws IOException
    {
        g.writeRaw('{');
        if (!objectIndenter.isInline()) {
            ++indentLevel;
        }
    }

    /**
     * Lowers the level before indenting, so the closing brace is indented at the outer level. An
     * empty object gets a single space instead, giving "{ }".
     */
    @Override
    public void writeEndObject(JsonGenerator g, int nrOfEntries) throws IOException
    {
        if (!objectIndenter.isInline()) {
            --indentLevel;
        }
        if (nrOfEntries > 0) {
            objectIndenter.writeIndentation(g, indentLevel);
        } else {
            g.writeRaw(' ');
        }
        g.writeRaw('}');
    }

    /**
     * Writes the entry separator (',' by default), then the object indentation for the current
     * level.
     */
    @Override
    public void writeObjectEntrySeparator(JsonGenerator g) throws IOException
    {
        g.writeRaw(separators.getObjectEntrySeparator());
        objectIndenter.writeIndentation(g, indentLevel);
    }

    /**
     * When spacesInObjectEntries is true, its initial value, the padded indentSeparator is
     * written, as in "a" : 1; otherwise only the bare separator is written.
     */
    @Override
    public void writeObjectFieldValueSeparator(JsonGenerator g) throws IOException
    {
        if (spacesInObjectEntries) {
            g.writeRaw(indentSeparator);
        } else {
            g.writeRaw(separators.getObjectFieldValueSeparator());
        }
    }

    /**
     * Raises the level before the bracket, mirroring writeEndArray, which lowers it first; the
     * inline SpaceIndenter skips both.
     */
    @Override
    public void writeStartArray(JsonGenerator g) throws IOException
    {
        if (!arrayIndenter.isInline()) {
            ++indentLevel;
        }
        g.writeRaw('[');
    }

    /**
     * With SpaceIndenter, [1,2] comes out as "[ 1, 2 ]" through beforeArrayValues, the value
     * separator and this method; an empty array becomes "[ ]".
     */
    @Override
    public void writeEndArray(JsonGenerator g, int nrOfValues) throws IOException
    {
        if (!arrayIndenter.isInline()) {
            --indentLevel;
        }
        if (nrOfValues > 0) {
            arrayIndenter.writeIndentation(g, indentLevel);
        } else {
            g.writeRaw(' ');
        }
        g.writeRaw(']');
    }

    @Override
    public void writeArrayValueSeparator(JsonGenerator g) throws IOException
    {
        g.writeRaw(separators.getArrayValueSeparator());
        arrayIndenter.writeIndentation(g, indentLevel);
    }

    @Override
    public void beforeArrayValues(JsonGenerator g) throws IOException
    {
        arrayIndenter.writeIndentation(g, indentLevel);
    }

    @Override
    public void beforeObjectEntries(JsonGenerator g) throws IOException
    {
        objectIndenter.writeIndentation(g, indentLevel);
    }

    /**
     * Produces the indentation used to separate object entries and array values.
     */
    public interface Indenter {

        void writeIndentation(JsonGenerator jg, int level) throws IOException;

        boolean isInline();
    }

    /**
     * An indenter that writes nothing and never affects the level.
     */
    public static class NoIndenter
            implements IndentingPrettyPrinter.Indenter, Serializable
    {
        public static final NoIndenter INSTANCE = new NoIndenter();

        @Override
        public void writeIndentation(JsonGenerator jg, int level) throws IOException { }

        @Override
        public boolean isInline() { return true; }
    }

    /**
     * Writes one space whatever the level, so it adds no line break of its own.
     */
    public static class SpaceIndenter extends IndentingPrettyPrinter.NoIndenter
    {
        public static final SpaceIndenter INSTANCE = new SpaceIndenter();

        @Override
        public void writeIndentation(JsonGenerator jg, int level) throws IOException {
            jg.writeRaw(' ');
        }

        @Override
        public boolean isInline() { return true; }
    }
}
