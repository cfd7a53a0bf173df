/*
 * Extends Vec3 and, in VectorOps, offers length, addition, scaling, matrix product, cross and dot
 * products, reflection and distance for a VectorLike. Each is computed by the matching
 * Vec3.Vec3Utils method, with transform serving multiply.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public interface VectorLike extends Vec3 {

    /**
     * Static forwarders to Vec3.Vec3Utils. Each one that takes a second vector or a matrix
     * rejects null first, naming the parameter.
     */
    static final class VectorOps {
        /**
         * The receiver argument vectorLike is never null-checked here or in any other forwarder;
         * only the second operand is checked.
         */
        public static double length(VectorLike vectorLike) {
            return Vec3.Vec3Utils.length(vectorLike);
        }

        public static Vec3 plus(VectorLike vectorLike, Vec3 vec) {
            Intrinsics.checkNotNullParameter(vec, "vec");
            return Vec3.Vec3Utils.plus(vectorLike, vec);
        }

        /**
         * factor is a primitive, so scale, like length, has no null check at all.
         */
        public static Vec3 scale(VectorLike vectorLike, double factor) {
            return Vec3.Vec3Utils.scale(vectorLike, factor);
        }

        /**
         * m is a flat double array; its required length is set by Vec3.Vec3Utils.transform.
         */
        public static Vec3 multiply(VectorLike vectorLike, double[] m) {
            Intrinsics.checkNotNullParameter(m, "m");
            return Vec3.Vec3Utils.transform(vectorLike, m);
        }

        public static Vec3 cross(VectorLike vectorLike, Vec3 vec) {
            Intrinsics.checkNotNullParameter(vec, "vec");
            return Vec3.Vec3Utils.cross(vectorLike, vec);
        }

        /**
         * normalVector is passed on as given; any normalising is left to Vec3Utils.reflect.
         */
        public static Vec3 reflect(VectorLike vectorLike, Vec3 normalVector) {
            Intrinsics.checkNotNullParameter(normalVector, "normalVector");
            return Vec3.Vec3Utils.reflect(vectorLike, normalVector);
        }

        public static double dot(VectorLike vectorLike, Vec3 vec) {
            Intrinsics.checkNotNullParameter(vec, "vec");
            return Vec3.Vec3Utils.dot(vectorLike, vec);
        }

        public static double distance(VectorLike vectorLike, Vec3 vec) {
            Intrinsics.checkNotNullParameter(vec, "vec");
            return Vec3.Vec3Utils.distance(vectorLike, vec);
        }
    }

}
