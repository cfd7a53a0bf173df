/*
 * Three-component vector contract whose operations yield vectors rather than changing the
 * receiver. Vec3Utils holds the arithmetic as static functions taking the receiver as the first
 * argument, and Vector3 forwards each operation to them. Each helper that returns a vector builds
 * a new Vector3 and leaves its inputs unchanged.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * 3-length vector data type
 */
public interface Vec3 {
    double getX();

    double getY();

    double getZ();

    Vec3 scale(double factor);

    Vec3 subtract(Vec3 vec);

    Vec3 transform(double[] m);

    double dot(Vec3 vec);

    Vec3 projectOnto(Vec3 vec);

    double length();

    double scalarProjection(Vec3 vec);

    Vec3 removeComponentAlong(Vec3 normalVector);

    final class Vec3Utils {
        public static double length(Vec3 v) {
            // Square root of the self dot product: (3,4,0) gives 5.
            return Math.sqrt(v.dot(v));
        }

        public static Vec3 scale(Vec3 v, double factor) {
            return new Vector3(v.getX() * factor, v.getY() * factor, v.getZ() * factor);
        }

        public static Vec3 subtract(Vec3 v, Vec3 vec) {
            Preconditions.checkParameterIsNotNull(vec, "vec");

            return new Vector3(v.getX() - vec.getX(), v.getY() - vec.getY(), v.getZ() - vec.getZ());
        }

        public static Vec3 transform(Vec3 v, double[] m) {
            Preconditions.checkParameterIsNotNull(m, "m");

            // m holds nine entries row by row, and row i dotted with the vector gives component i.
            return applyMatrix(v, m, v);
        }

        private static Vec3 applyMatrix(Vec3 v, double[] m, Vec3 output) {
            // Example: m = {0,-1,0, 1,0,0, 0,0,1} maps (1,0,0) to (0,1,0).
            double x = m[0] * output.getX() + m[1] * output.getY() + m[2] * output.getZ();
            double y = m[3] * output.getX() + m[4] * output.getY() + m[5] * output.getZ();
            double z = m[6] * output.getX() + m[7] * output.getY() + m[8] * output.getZ();
            output = new Vector3(x, y, z);

            return output;
        }

        public static Vec3 plus(Vec3 v, Vec3 vec) {
            return new Vector3(v.getX() + vec.getX(), v.getY() + vec.getY(), v.getZ() + vec.getZ());
        }

        public static Vec3 cross(Vec3 v, Vec3 vec) {
            // Right-handed cross product: (1,0,0) x (0,1,0) gives (0,0,1).
            return new Vector3(v.getY() * vec.getZ() - v.getZ() * vec.getY(),
                    v.getZ() * vec.getX() - v.getX() * vec.getZ(),
                    v.getX() * vec.getY() - v.getY() * vec.getX());
        }

        /**
         * Mirrors v in the plane whose normal is normalVector; the normal need not be unit length.
         */
        public static Vec3 reflect(Vec3 v, Vec3 normalVector) {
            // Example: (2,2,0) with normal (1,0,0) gives (-2,2,0).
            return v.subtract(v.projectOnto(normalVector).scale(2.0));
        }

        public static double distance(Vec3 v, Vec3 vec) {
            return v.subtract(vec).length();
        }

        public static double dot(Vec3 v, Vec3 vec) {
            Preconditions.checkParameterIsNotNull(vec, "vec");

            return v.getX() * vec.getX() + v.getY() * vec.getY() + v.getZ() * vec.getZ();
        }

        public static Vec3 projectOnto(Vec3 v, Vec3 vec) {
            Preconditions.checkParameterIsNotNull(vec, "vec");

            // Scales vec by (v·vec)/(vec·vec): (2,2,0) onto (1,0,0) gives (2,0,0); a zero vec
            // makes the factor 0/0, so every component is NaN.
            return vec.scale(v.dot(vec) / vec.dot(vec));
        }

        public static double scalarProjection(Vec3 v, Vec3 vec) {
            Preconditions.checkParameterIsNotNull(vec, "vec");

            // Signed length of v along vec: (2,2,0) against (3,0,0) gives 6/3 = 2; a zero vec
            // gives NaN.
            return v.dot(vec) / Math.sqrt(vec.dot(vec));
        }

        public static Vec3 removeComponentAlong(Vec3 v, Vec3 normalVector) {
            Preconditions.checkParameterIsNotNull(normalVector, "normalVector");
            // Leaves the part of v perpendicular to normalVector: (2,2,0) against (1,0,0) gives
            // (0,2,0).
            return v.subtract(v.projectOnto(normalVector));
        }
    }
}
