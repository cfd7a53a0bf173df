/*
 * Drops radio measurements that are invalid, too strong, or changed too fast. Each radio's level
 * is compared to its level in the previous list. filter must see consecutive scans in order,
 * because each call replaces the remembered levels.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutlierFilter implements MeasurementFilter {
    private FilterThresholds thresholds;
    /**
     * Levels from the previous call's whole input, keyed by radio. Rejected measurements are
     * included.
     */
    private Map<RadioId, Double> lastValues;

    public OutlierFilter(FilterThresholds thresholds) {
        this.thresholds = thresholds;
        this.lastValues = new HashMap<>();
    }

    private List<MeasurementItem> removeRejected(List<? extends MeasurementItem> measurements) {
        List<MeasurementItem> newMeasurements = new ArrayList<>(measurements);
        List<MeasurementItem> toBeRemoved = new ArrayList<>();
        for (MeasurementItem measurement : measurements) {
            Double lastValue = lastValues.get(measurement.getRadioId());

            measurement.getRadioId().getId().contains("0027226c1119");

            if(!measurement.isValid()) {
                toBeRemoved.add(measurement);
            } else if (measurement.getLevel() > thresholds.getMaxValue()) {
                toBeRemoved.add(measurement);
            } else if(lastValue != null && measurement.getLevel() - lastValue > thresholds.getMaxRise()) {
                toBeRemoved.add(measurement);
            } else if (lastValue != null && measurement.getLevel() - lastValue < thresholds.getMaxDrop()) {
                toBeRemoved.add(measurement);
            }
        }
        // removeAll relies on MeasurementItem equality, so any item equal to a rejected one is
        // removed as well.
        newMeasurements.removeAll(toBeRemoved);
        return newMeasurements;
    }

    private static Map<RadioId, Double> buildLastValues(List<? extends MeasurementItem> measurements) {
        Map<RadioId, Double> lastValues = new HashMap<>();
        for (MeasurementItem measurement : measurements) {
            lastValues.put(measurement.getRadioId(), measurement.getLevel());
        }
        return lastValues;
    }

    public List<MeasurementItem> filter(List<? extends MeasurementItem> measurements) {
        // Built before filtering, from every input item. When radio ids repeat, the later item's
        // level wins.
        Map<RadioId, Double> newLastValues = buildLastValues(measurements);

        List<MeasurementItem> newMeasurements = removeRejected(measurements);

        lastValues = newLastValues;
        return newMeasurements;
    }
}
