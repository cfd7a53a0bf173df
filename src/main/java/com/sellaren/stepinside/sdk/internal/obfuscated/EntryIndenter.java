package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.util.DefaultIndenter;

/**
 * IndentingPrettyPrinter's object-entry indenter: jackson-core's DefaultIndenter (a line feed, then
 * two spaces per level).
 */
public class EntryIndenter extends DefaultIndenter implements IndentingPrettyPrinter.Indenter {
    public static final EntryIndenter INSTANCE = new EntryIndenter();
}
