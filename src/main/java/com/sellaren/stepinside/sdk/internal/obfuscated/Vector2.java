package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A mutable 2D vector in metres (x east, y north). The operations change this vector and return it.
 */
public class Vector2 {
	private double x;

	private double y;

	public Vector2(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public Vector2(Vector2 other) {
		this(other.x, other.y);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double length() {
		return Math.hypot(x, y);
	}

	public Vector2 scale(double factor) {
		x *= factor;
		y *= factor;
		return this;
	}

	/**
	 * Moves this vector by distance along the direction of direction (whose length does not matter).
	 */
	public Vector2 moveAlong(double distance, Vector2 direction) {
		final double directionLength = direction.length();
		x += distance * direction.x / directionLength;
		y += distance * direction.y / directionLength;
		return this;
	}

	public Vector2 subtract(Vector2 other) {
		x -= other.x;
		y -= other.y;
		return this;
	}

	/**
	 * Shortens this vector to the length of limit if it is longer; its direction stays.
	 */
	public Vector2 clampTo(Vector2 limit) {
		final double length = length();
		final double maxLength = limit.length();
		if (length > maxLength) {
			scale(maxLength / length);
		}
		return this;
	}
}
