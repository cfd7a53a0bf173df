/*
 * Value type holding three final doubles. Each vector operation forwards to Vec3.Vec3Utils with
 * this as the receiver, so results are new Vector3 instances and this one never changes. Equality
 * and hashing both work on the exact bit patterns of the components, which keeps them consistent,
 * and Companion supplies the zero vector.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Vector3 implements VectorLike {
    public static final Companion COMPANION = new Companion(null);

    private final double x;
    private final double y;
    private final double z;

    @Override
    public double getX() {
        return this.x;
    }

    @Override
    public double getY() {
        return this.y;
    }

    @Override
    public double getZ() {
        return this.z;
    }

    public Vector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Vec3 scale(double factor) {
        return Vec3.Vec3Utils.scale(this, factor);
    }

    @Override
    public Vec3 subtract(Vec3 vec) {
        Preconditions.checkParameterIsNotNull(vec, "vec");
        return Vec3.Vec3Utils.subtract(this, vec);
    }

    @Override
    public Vec3 transform(double[] m) {
        Preconditions.checkParameterIsNotNull(m, "m");
        return Vec3.Vec3Utils.transform(this, m);
    }

    @Override
    public double dot(Vec3 vec) {
        Preconditions.checkParameterIsNotNull(vec, "vec");
        return Vec3.Vec3Utils.dot(this, vec);
    }

    @Override
    public Vec3 projectOnto(Vec3 vec) {
        Preconditions.checkParameterIsNotNull(vec, "vec");
        return Vec3.Vec3Utils.projectOnto(this, vec);
    }

    @Override
    public double length() {
        return Vec3.Vec3Utils.length(this);
    }

    @Override
    public double scalarProjection(Vec3 vec) {
        Preconditions.checkParameterIsNotNull(vec, "vec");
        return Vec3.Vec3Utils.scalarProjection(this, vec);
    }

    @Override
    public Vec3 removeComponentAlong(Vec3 normalVector) {
        Preconditions.checkParameterIsNotNull(normalVector, "normalVector");
        return Vec3.Vec3Utils.removeComponentAlong(this, normalVector);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Vector3) {
                Vector3 vector = (Vector3) other;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0,
                // matching the bit patterns hashCode uses.
                if (Double.compare(this.getX(), vector.getX()) == 0 && Double.compare(this.getY(), vector.getY()) == 0 && Double.compare(this.getZ(), vector.getZ()) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        long xBits = Double.doubleToLongBits(this.getX());
        long yBits = Double.doubleToLongBits(this.getY());
        long zBits = Double.doubleToLongBits(this.getZ());
        // Each component's 64 bits are folded to an int by XORing their two halves, then combined
        // with multiplier 31; the zero vector hashes to 0.
        int result = ((int) (xBits ^ xBits >>> 32) * 31
                + (int) (yBits ^ yBits >>> 32)) * 31
                + (int) (zBits >>> 32 ^ zBits);
        return result;
    }

    @Override
    public String toString() {
        // The vector (1,2,3) prints as "[1.0, 2.0, 3.0]".
        return "[" + this.getX() + ", " + this.getY() + ", " + this.getZ() + "]";
    }

    public static final class Companion {
        public final Vector3 zero() {
            // Builds a new instance on each call rather than sharing one.
            return new Vector3(0.0D, 0.0D, 0.0D);
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored; COMPANION is built through this constructor with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
