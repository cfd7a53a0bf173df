/*
 * Wraps the LinkId(int) constructor as a one-argument Kotlin function; RadioMapArchive gives the
 * shared INSTANCE to the IdLookup for link ids. invoke unboxes any Number through intValue, and
 * getOwner, getName and getSignature describe the constructor to Kotlin reflection.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class LinkIdFactory extends FunctionReference implements Function1 {
	public static final LinkIdFactory INSTANCE;

	public final LinkId create(int rawId) {
		return new LinkId(rawId);
	}

	@Override
	public Object invoke(Object o) {
		return create(((Number) o).intValue());
	}

	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(LinkId.class);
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
		INSTANCE = new LinkIdFactory();
	}

	LinkIdFactory() {
		super(1);
	}
}
