package com.sellaren.stepinside.sdk;

import java.util.List;

/**
 * A path made of straight segments, each starting where the previous one ends.
 */
public final class SimplePath implements Path {
    private final List<SimplePathSegment> segments;

    public SimplePath(List<SimplePathSegment> segments) {
        this.segments = segments;
    }

    @Override
    public List<SimplePathSegment> getSegments() {
        return segments;
    }
}
