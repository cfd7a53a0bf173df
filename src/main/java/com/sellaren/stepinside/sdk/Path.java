/*
 * A route given as a list of segments; SimplePath implements it.
 */
package com.sellaren.stepinside.sdk;

import java.util.List;

public interface Path {
    List<SimplePathSegment> getSegments();
}
