/*
 * Wraps the FloorLevel(int) constructor as a one-argument Kotlin function; RadioMapArchive hands
 * the shared INSTANCE to an IdLookup that turns raw ints into FloorLevel objects. invoke unboxes
 * any Number with intValue, and getName and getSignature describe the constructor for Kotlin
 * reflection.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class FloorLevelFactory extends FunctionReference implements Function1 {
	public static final FloorLevelFactory INSTANCE;

	public final FloorLevel create(int rawId) {
		return new FloorLevel(rawId);
	}

	@Override
	public Object invoke(Object o) {
		return create(((Number) o).intValue());
	}

	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(FloorLevel.class);
	}

	@Override
	public final String getName() {
		return "<init>";
	}

	@Override
	public final String getSignature() {
		return "<init>(I)V";
	}

	static {
		INSTANCE = new FloorLevelFactory();
	}

	FloorLevelFactory() {
		super(1);
	}
}
