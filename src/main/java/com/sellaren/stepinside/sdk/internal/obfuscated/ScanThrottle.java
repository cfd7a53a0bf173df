/*
 * Works out the wait between scans from the time since the last scan, a burst count and a level.
 * scheduleNext and setLevel both store their inputs and call recompute. That call either keeps a
 * burst going and reports how overdue it is, or falls back to an idle period of about six seconds
 * and clears the burst.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class ScanThrottle {
    private int stepCount;

    private long baseDelayMillis;
    private long currentDelayMillis = 1300;
    private long maxDelayMillis = 6500;
    private long overdueMillis = 0;

    private int burstCount = 0;
    private int level = 0;

    public ScanThrottle(long baseDelayMillis) {
        this.baseDelayMillis = baseDelayMillis;
    }

    /**
     * For example, elapsed 2000, base 1300 and burst count 1 give 2 * 1300 + 700 = 3300 ms.
     */
    protected static long computeDelay(long elapsedMillis, long baseDelayMillis, int burstCount) {
        return (burstCount + 1) * baseDelayMillis + Math.max(elapsedMillis - baseDelayMillis, 0);
    }

    private static boolean shouldScan(int level, double periodMillis, long elapsedMillis) {
        return elapsedMillis >= periodMillis || isBurstLevel(level);
    }

    private static boolean isBurstLevel(int level) {
        return level > 0 && level <= 5;
    }

    public long getOverdueMillis() {
        return this.overdueMillis;
    }

    public void setLevel(int level) {
        this.level = level;
        recompute(this.currentDelayMillis, this.baseDelayMillis, 1. / 6., burstCount, this.level);
    }

    public void scheduleNext(long elapsedMillis, int burstCount) {
        this.burstCount = burstCount;
        this.currentDelayMillis = elapsedMillis < baseDelayMillis ? baseDelayMillis : elapsedMillis;
        this.recompute(this.currentDelayMillis, this.baseDelayMillis, (1. / 6), burstCount, this.level);
    }

    protected void recompute(final long elapsedMillis, final long baseDelayMillis, final double idleFrequency, final int burstCount, final int level) {
        // A base that is zero or negative is replaced by 1300 ms.
        this.baseDelayMillis = baseDelayMillis > 0 ? baseDelayMillis : (long) (1000 * 1.3);
        final double periodMillis = (1. / idleFrequency) * 1000.;
        long maxDelayMillis;

        // With the 3300 ms above and level 0, 3300 is under the 6000 ms period, so the idle branch
        // sets maxDelayMillis to ceil(6000 / 1300) * 1300 = 6500. stepCount becomes 6500 / 1300 -
        // 1 = 4; because the division is on longs, ceil changes nothing.
        if (shouldScan(level, periodMillis, computeDelay(elapsedMillis, this.baseDelayMillis, burstCount))) {
            this.overdueMillis = Math.max(elapsedMillis - this.baseDelayMillis, 0);
            maxDelayMillis = (this.baseDelayMillis) * (burstCount + 1);
        } else {
            this.overdueMillis = 0;
            this.currentDelayMillis = this.baseDelayMillis;
            this.burstCount = 0;
            maxDelayMillis = (long) (Math.ceil(periodMillis / this.baseDelayMillis) * this.baseDelayMillis);
        }

        this.maxDelayMillis = maxDelayMillis;
        this.stepCount = (int) (Math.ceil(this.maxDelayMillis / this.baseDelayMillis) - 1);
    }

    public int getStepCount() {
        return this.stepCount;
    }

    public long getBaseDelayMillis() {
        return this.baseDelayMillis;
    }

    public int getBurstCount() {
        return burstCount;
    }

    public long getMaxDelayMillis() {
        return maxDelayMillis;
    }

    public int getLevel() {
        return level;
    }
}
