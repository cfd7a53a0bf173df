/*
 * Shared, stateless Function2 that pairs a heading switcher with a motion sensor heading estimator
 * in a new HeadingDispatcher, reporting itself as a reference to that constructor.
 * PositioningFactory builds both inputs from the same motion sensor settings and passes this
 * factory, not a dispatcher, to the engine.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingDispatcher;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingSwitcher;
import com.sellaren.stepinside.sdk.internal.obfuscated.MotionSensorHeadingEstimator;
import kotlin.jvm.functions.Function2;
import com.sellaren.stepinside.sdk.internal.obfuscated.FunctionReference;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class HeadingDispatcherFactory extends FunctionReference implements Function2<HeadingSwitcher, MotionSensorHeadingEstimator, HeadingDispatcher> {
    public static final HeadingDispatcherFactory instance = new HeadingDispatcherFactory();
    HeadingDispatcherFactory() {
        super(2);
    }
    @Override
    public final HeadingDispatcher invoke(HeadingSwitcher headingSwitcher, MotionSensorHeadingEstimator headingEstimator) {
        // The labels p1 and p2 follow argument position, and both arguments are checked before the
        // dispatcher is built.
        Preconditions.checkParameterNotNull(headingSwitcher, "p1");
        Preconditions.checkParameterNotNull(headingEstimator, "p2");
        return new HeadingDispatcher(headingSwitcher, headingEstimator);
    }
    @Override
    public final KClass getOwner() {
        return Reflection.getOrCreateKotlinClass(HeadingDispatcher.class);
    }
    @Override
    public final String getName() {
        return "<init>";
    }
    @Override
    public final String getSignature() {
        // Constant descriptor of a constructor that takes the two arguments and returns void.
        return "<init>(Lcom/senionlab/slutilities/HeadingSwitcher;Lcom/senionlab/slutilities/navfilter/components/stepdetect/MotionSensorHeadingEstimator;)V";
    }
}
