/*
 * Checks DuplicateDetector.isDup: a name counts as a duplicate only if it was seen since the last
 * reset, reset forgets every name, and a copy made after reset does not count c as seen either.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DuplicateDetectorTest {
    @Test
    public void aNameIsADuplicateOnlyWhenSeenSinceTheLastReset() {
        // Built with a null reader; only isDup, reset and copy are used.
        DuplicateDetector detector = DuplicateDetector.forReader(null);
        assertFalse(detector.isDup("a"));
        assertFalse(detector.isDup("b"));
        assertFalse(detector.isDup("c"));
        assertTrue(detector.isDup("a"));
        assertTrue(detector.isDup("b"));
        assertTrue(detector.isDup("c"));
        assertFalse(detector.isDup("d"));
        assertTrue(detector.isDup("d"));
        detector.reset();
        assertFalse(detector.isDup("c"));
        assertFalse(detector.copy().isDup("c"));
    }
}
