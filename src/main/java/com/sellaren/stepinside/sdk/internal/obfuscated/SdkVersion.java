package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A dotted version such as "3.4.4" (missing parts count as 0, text after a '-' is ignored). Settings
 * objects and aliases carry one, and the SDK's own version is one.
 */
public final class SdkVersion implements Comparable<SdkVersion> {
    private final String text;
    private final int[] parts;

    public SdkVersion(String text) {
        Preconditions.checkParameterIsNotNull(text, "text");
        this.text = text.trim();
        String core = this.text.split("-", 2)[0];
        String[] pieces = core.split("\\.");
        this.parts = new int[3];
        for (int i = 0; i < Math.min(3, pieces.length); i++) {
            this.parts[i] = Integer.parseInt(pieces[i].trim());
        }
    }

    /**
     * True when this version has the same major number as since and is not older than it, so a
     * value introduced at since can be read from an object written at this version.
     */
    public boolean isCompatibleWith(SdkVersion since) {
        return since != null && this.parts[0] == since.parts[0] && compareTo(since) >= 0;
    }

    @Override
    public int compareTo(SdkVersion other) {
        for (int i = 0; i < 3; i++) {
            if (this.parts[i] != other.parts[i]) {
                return Integer.compare(this.parts[i], other.parts[i]);
            }
        }
        return 0;
    }

    public String getVersion() {
        return this.text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SdkVersion && compareTo((SdkVersion) o) == 0;
    }

    @Override
    public int hashCode() {
        return (this.parts[0] * 31 + this.parts[1]) * 31 + this.parts[2];
    }

    @Override
    public String toString() {
        return this.text;
    }
}
