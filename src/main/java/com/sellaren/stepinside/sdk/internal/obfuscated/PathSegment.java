package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A link of the floor graph as the pressure likelihood scores it: its kind and length in metres.
 */
public final class PathSegment {
    public enum Type {
        STANDARD,
        STANDARD_HIGHWAY,
        STAIRS,
        ESCALATOR,
        ELEVATOR
    }

    private final Type type;
    private final double length;

    public PathSegment(Type type, double length) {
        this.type = type;
        this.length = length;
    }

    public Type getType() {
        return type;
    }

    public double getLength() {
        return length;
    }
}
