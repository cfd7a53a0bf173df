/*
 * Names the activity states and picks one of the background states from how long ago the last
 * sample and the last valid sample arrived; each constant's string value is its own name.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum ActivityState {
    UNDEFINED("UNDEFINED"),
    FOREGROUND("FOREGROUND"),
    BACKGROUND_HIGH("BACKGROUND_HIGH"),
    BACKGROUND_LOW("BACKGROUND_LOW"),
    BACKGROUND_SLEEP("BACKGROUND_SLEEP"),
    ;
    private final String value;

    ActivityState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static ActivityState classify(long lastSample, long lastValidSample, TrackerConfig inactivity) {
        long limitHighRateMs = (long) inactivity.getHighSampleAgeSeconds() * 1000L;
        long limitMidRateMs = (long) inactivity.getHighLastSeenSeconds() * 1000L;
        long limitLowRateMs = (long) inactivity.getLowSampleAgeSeconds() * 1000L;
        long limitSleepMs = (long) inactivity.getLowLastSeenSeconds() * 1000L;

        final long nowMs = System.currentTimeMillis();
        final long sampleAgeMs = nowMs - lastSample;
        final long validAgeMs = nowMs - lastValidSample;

        // Both ages must be under their limits. For example, with limits of 10 s and 60 s, ages of
        // 5 s and 90 s skip BACKGROUND_HIGH and move on to the next test. FOREGROUND and UNDEFINED
        // are never returned here.
        if (sampleAgeMs < limitHighRateMs && validAgeMs < limitMidRateMs) {
            return BACKGROUND_HIGH;
        } else if (sampleAgeMs < limitLowRateMs && validAgeMs < limitSleepMs) {
            return BACKGROUND_LOW;
        } else {
            return BACKGROUND_SLEEP;
        }
    }
}
