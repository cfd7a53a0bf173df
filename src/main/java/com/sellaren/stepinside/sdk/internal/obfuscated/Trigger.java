/*
 * Base for position triggers with entered/exited flags: markEntered sets entered and clears
 * exited, while reset restores the initial not-entered, exited state. Subclasses supply isInside
 * and isOutside.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public abstract class Trigger {

	protected boolean entered = false;

	protected boolean exited = true;

	public boolean isEntered() {
		return entered;
	}

	public abstract boolean isInside(final Coordinate3D position);

	public void markEntered() {
		entered = true;
		exited = false;
	}

	public abstract boolean isOutside(final Coordinate3D position);

	public boolean isExited() {
		return exited;
	}

	public void reset() {
		entered = false;
		exited = true;
	}

}
