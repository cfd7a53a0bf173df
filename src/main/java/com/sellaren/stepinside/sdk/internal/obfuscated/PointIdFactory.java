/*
 * Wraps the PointId(int) constructor as a one-argument Kotlin function; RadioMapArchive gives the
 * shared INSTANCE to the IdLookup for point ids. invoke unboxes any Number through intValue, and
 * getOwner, getName and getSignature describe the constructor to Kotlin reflection.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class PointIdFactory extends FunctionReference implements Function1 {
	public static final PointIdFactory INSTANCE;

	public final PointId create(int rawId) {
		return new PointId(rawId);
	}

	@Override
	public Object invoke(Object o) {
		return create(((Number) o).intValue());
	}

	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(PointId.class);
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
		INSTANCE = new PointIdFactory();
	}

	PointIdFactory() {
		super(1);
	}
}
