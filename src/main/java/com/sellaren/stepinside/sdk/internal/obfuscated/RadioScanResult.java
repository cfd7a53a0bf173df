package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Set;

/**
 * A scan window with the radios that count as seen for it (its own plus recent sightings) and the
 * expected radios never seen so far.
 */
public class RadioScanResult {
    private final ScanWindow window;
    private final Set<RadioId> seenRadios;
    private final Set<RadioId> unseenRadios;

    public RadioScanResult(ScanWindow window, Set<RadioId> seenRadios, Set<RadioId> unseenRadios) {
        this.window = window;
        this.seenRadios = seenRadios;
        this.unseenRadios = unseenRadios;
    }

    public ScanWindow getWindow() {
        return window;
    }

    public Set<RadioId> getSeenRadios() {
        return seenRadios;
    }

    public Set<RadioId> getUnseenRadios() {
        return unseenRadios;
    }
}
