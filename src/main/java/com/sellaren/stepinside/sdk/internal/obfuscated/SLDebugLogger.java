/*
 * Records a sequence of filter snapshots for debugging in one shared logger. addState appends an
 * empty FilterState, and every set method writes one or two fields into the newest snapshot, so
 * addState must run before any setter. Each method wraps its work in a zero-argument task and
 * hands it to runIfEnabled, which runs the task only while the static enabled flag is true. When
 * the flag is false, nothing is recorded and the list is left unchanged. The single instance is
 * produced lazily through LazyLoggerProvider, which returns the logger held by Holder.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SLDebugLogger {
    /**
     * This flag is static, so one flag gates recording for every instance. It starts false, so
     * until it is set every recording call is a no-op.
     */
    private static boolean enabled;
    public static final Companion Companion = new Companion(null);
    /**
     * Kotlin lazy wrapper whose initializer is LazyLoggerProvider; the first getValue call runs
     * it, and later calls return the stored logger. In the default lazy mode initialization is
     * synchronized, so concurrent first calls still see one value.
     */
    private static final Lazy lazyLogger = LazyKt.lazy(LazyLoggerProvider.INSTANCE);
    /**
     * Snapshots in call order; the newest is the last element and is the only one the setters
     * write to. The list grows by one per enabled addState.
     */
    private List<FilterState> states = new ArrayList<>();

    private SLDebugLogger() {
    }

    /**
     * The marker argument is ignored and may be null, as Holder passes it; this constructor only
     * delegates to the private one.
     */
    public SLDebugLogger(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Static shortcut to Companion.getInstance, returning the lazily created shared logger.
     */
    public static final SLDebugLogger getInstance() {
        return Companion.getInstance();
    }

    /**
     * Reports the static flag that runIfEnabled tests.
     */
    public static final boolean isEnabled() {
        return enabled;
    }

    public static final class Companion {
        static final KProperty[] instanceProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/senionlab/slutilities/util/SLDebugLogger;"))};

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Forces the lazy value, whose initializer returns Holder's logger, so this method and
         * Holder.getInstance yield the same object.
         */
        public final SLDebugLogger getInstance() {
            return (SLDebugLogger) SLDebugLogger.lazyLogger.getValue();
        }
    }

    /**
     * Keeps the one logger in a static field, which is created when Holder is first initialized
     * through its INSTANCE during the lazy initializer's first run.
     */
    static final class Holder {
        public static final Holder INSTANCE = new Holder();
        private static final SLDebugLogger logger = new SLDebugLogger(null);

        private Holder() {
        }

        public final SLDebugLogger getInstance() {
            return logger;
        }
    }

    // Runs the task only while debug logging is enabled.
    private final void runIfEnabled(Callback<Unit> callback) {
        // The flag is read once per call; if it is false, the task is built but dropped without
        // running.
        if (enabled) {
            callback.invoke();
        }
    }

    /**
     * Returns the newest snapshot. With an empty list the index is -1 and ArrayList.get throws
     * IndexOutOfBoundsException, so a setter that runs while enabled but before any addState
     * fails.
     */
    private final FilterState lastState() {
        return this.states.get(this.states.size() - 1);
    }

    /**
     * Starts a new snapshot holding FilterState's initial values; later setters fill it until the
     * next addState.
     */
    public final void addState() {
        // Local task class; super(0) declares the lambda arity as zero, and invoke returns Unit so
        // the task fits the callback that runIfEnabled takes.
        final class AddStateTask extends Lambda implements Callback {
            AddStateTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                FilterState filterState = new FilterState();
                SLDebugLogger.this.states.add(filterState);
            }
        }
        runIfEnabled(new AddStateTask());
    }

    /**
     * As with every setter below, the value is captured by the task and written only when the task
     * runs, that is, only while enabled. Calling a setter twice before the next addState keeps the
     * second value.
     */
    public final void setSigmaX(double sigmaX) {
        final class SetSigmaXTask extends Lambda implements Callback {
            SetSigmaXTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setSigmaX(sigmaX);
            }
        }
        runIfEnabled(new SetSigmaXTask());
    }

    /**
     * Both values go into one task, so they are recorded together or, when disabled, not at all.
     * Each write fetches lastState afresh.
     */
    public final void setMeasurementNoiseAndDelta(double measurementNoise, double measurementNoiseDelta) {
        final class SetMeasurementNoiseAndDeltaTask extends Lambda implements Callback {
            SetMeasurementNoiseAndDeltaTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setMeasurementNoise(measurementNoise);
                SLDebugLogger.this.lastState().setMeasurementNoiseDelta(measurementNoiseDelta);
            }
        }
        runIfEnabled(new SetMeasurementNoiseAndDeltaTask());
    }

    /**
     * The timestamp stays a long; a snapshot that never gets one keeps 0.
     */
    public final void setTimestamp(long timestamp) {
        final class SetTimestampTask extends Lambda implements Callback {
            SetTimestampTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setTimestamp(timestamp);
            }
        }
        runIfEnabled(new SetTimestampTask());
    }

    public final void setState(StateVector state) {
        // The null check runs before the enabled test, so it applies even while recording is off.
        Preconditions.checkParameterNotNull(state, "state");
        final class SetStateTask extends Lambda implements Callback {
            SetStateTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                // Stores a new StateVector built from the caller's first and second fields instead
                // of the caller's object. setMeasurement, by contrast, keeps the reference it is
                // given.
                SLDebugLogger.this.lastState().setState(new StateVector(state.first, state.second));
            }
        }
        runIfEnabled(new SetStateTask());
    }

    public final void setBiasLineState(BiasLineData biasLineState) {
        // Checked before the enabled test like the other object setters; the BiasLineData
        // reference is stored as given, with no copy made here.
        Preconditions.checkParameterNotNull(biasLineState, "biasLineState");
        final class SetBiasLineStateTask extends Lambda implements Callback {
            SetBiasLineStateTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setBiasLineState(biasLineState);
            }
        }
        runIfEnabled(new SetBiasLineStateTask());
    }

    /**
     * Marks whether the newest snapshot is valid; snapshots start with false.
     */
    public final void setValid(boolean valid) {
        final class SetValidTask extends Lambda implements Callback {
            SetValidTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setValid(valid);
            }
        }
        runIfEnabled(new SetValidTask());
    }

    public final void setHeadingBias(double[] headingBias) {
        // The array is stored by reference, so later changes by the caller to its elements show up
        // in the recorded snapshot.
        Preconditions.checkParameterNotNull(headingBias, "headingBias");
        final class SetHeadingBiasTask extends Lambda implements Callback {
            SetHeadingBiasTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setHeadingBias(headingBias);
            }
        }
        runIfEnabled(new SetHeadingBiasTask());
    }

    public final void setSigmaY(double sigmaY) {
        final class SetSigmaYTask extends Lambda implements Callback {
            SetSigmaYTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setSigmaY(sigmaY);
            }
        }
        runIfEnabled(new SetSigmaYTask());
    }

    /**
     * The measurement object itself is kept, so the snapshot shares the caller's object.
     */
    public final void setMeasurement(StateVector measurement) {
        Preconditions.checkParameterNotNull(measurement, "measurement");
        final class SetMeasurementTask extends Lambda implements Callback {
            SetMeasurementTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setMeasurement(measurement);
            }
        }
        runIfEnabled(new SetMeasurementTask());
    }

    public final void setBiasLineCovariance(BiasLineData biasLineCovariance) {
        Preconditions.checkParameterNotNull(biasLineCovariance, "biasLineCovariance");
        final class SetBiasLineCovarianceTask extends Lambda implements Callback {
            SetBiasLineCovarianceTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setBiasLineCovariance(biasLineCovariance);
            }
        }
        runIfEnabled(new SetBiasLineCovarianceTask());
    }

    /**
     * The weights array is shared rather than copied; an empty array is accepted and stored as is.
     */
    public final void setParticleWeights(double[] particleWeights) {
        Preconditions.checkParameterNotNull(particleWeights, "particleWeights");
        final class SetParticleWeightsTask extends Lambda implements Callback {
            SetParticleWeightsTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setParticleWeights(particleWeights);
            }
        }
        runIfEnabled(new SetParticleWeightsTask());
    }

    /**
     * The heading sigma goes to the newest snapshot only; older snapshots keep whatever they
     * already held.
     */
    public final void setSigmaHeading(double sigmaHeading) {
        final class SetSigmaHeadingTask extends Lambda implements Callback {
            SetSigmaHeadingTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setSigmaHeading(sigmaHeading);
            }
        }
        runIfEnabled(new SetSigmaHeadingTask());
    }

    public final void setSigmaZ(double sigmaZ) {
        final class SetSigmaZTask extends Lambda implements Callback {
            SetSigmaZTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setSigmaZ(sigmaZ);
            }
        }
        runIfEnabled(new SetSigmaZTask());
    }

    /**
     * Process noise is set per axis, so X and Y each need their own call, and each call goes into
     * the same newest snapshot.
     */
    public final void setProcessNoiseX(double processNoiseX) {
        final class SetProcessNoiseXTask extends Lambda implements Callback {
            SetProcessNoiseXTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setProcessNoiseX(processNoiseX);
            }
        }
        runIfEnabled(new SetProcessNoiseXTask());
    }

    public final void setProcessNoiseY(double processNoiseY) {
        final class SetProcessNoiseYTask extends Lambda implements Callback {
            SetProcessNoiseYTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setProcessNoiseY(processNoiseY);
            }
        }
        runIfEnabled(new SetProcessNoiseYTask());
    }

    public final void setHeadingNoise(double headingNoise) {
        final class SetHeadingNoiseTask extends Lambda implements Callback {
            SetHeadingNoiseTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setHeadingNoise(headingNoise);
            }
        }
        runIfEnabled(new SetHeadingNoiseTask());
    }

    /**
     * The bounds are set one at a time. Nothing here checks that a minimum lies below its maximum,
     * and an unset bound stays 0.0.
     */
    public final void setMinX(double minX) {
        final class SetMinXTask extends Lambda implements Callback {
            SetMinXTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setMinX(minX);
            }
        }
        runIfEnabled(new SetMinXTask());
    }

    public final void setMinY(double minY) {
        final class SetMinYTask extends Lambda implements Callback {
            SetMinYTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setMinY(minY);
            }
        }
        runIfEnabled(new SetMinYTask());
    }

    public final void setMaxX(double maxX) {
        final class SetMaxXTask extends Lambda implements Callback {
            SetMaxXTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setMaxX(maxX);
            }
        }
        runIfEnabled(new SetMaxXTask());
    }

    public final void setMaxY(double maxY) {
        final class SetMaxYTask extends Lambda implements Callback {
            SetMaxYTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setMaxY(maxY);
            }
        }
        runIfEnabled(new SetMaxYTask());
    }

    /**
     * Replaces the DoubleDefaults starting value of speed noise in the newest snapshot only.
     */
    public final void setSpeedNoise(double speedNoise) {
        final class SetSpeedNoiseTask extends Lambda implements Callback {
            SetSpeedNoiseTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setSpeedNoise(speedNoise);
            }
        }
        runIfEnabled(new SetSpeedNoiseTask());
    }

    /**
     * Last setter; like the others, it does nothing unless enabled and needs a prior addState.
     */
    public final void setBiasNoise(double biasNoise) {
        final class SetBiasNoiseTask extends Lambda implements Callback {
            SetBiasNoiseTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SLDebugLogger.this.lastState().setBiasNoise(biasNoise);
            }
        }
        runIfEnabled(new SetBiasNoiseTask());
    }

    @Override
    public String toString() {
        // Reports only the count of recorded snapshots, not their contents; for example, it gives
        // SLDebugLogger{data.size()=3} after three enabled addState calls.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SLDebugLogger{data.size()=");
        stringBuilder.append(this.states.size());
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
