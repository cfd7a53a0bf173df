/*
 * Holds an immutable three-axis gyroscope bias with value equality. Its hand-built JSON form
 * serves both toString and Codec's writer. Codec's reader parses that JSON back through Jackson.
 * Companion supplies the shared all-zero default, which createVectorLike turns into a vector.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.IOException;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A gyroscope bias (rad/s on the x, y and z axes) as the gyroBias setting holds it; Codec writes
 * and reads it as a JSON object.
 */
public final class GyroBias {
    public static final Companion Companion = new Companion(null);
    private final double x;
    private final double y;
    private final double z;

    public GyroBias(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GyroBias)) {
            return false;
        }
        GyroBias other = (GyroBias) o;
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which == would
        // not, so equals stays consistent with the Double-based hashCode.
        return Double.compare(this.x, other.x) == 0 && Double.compare(this.y, other.y) == 0 && Double.compare(this.z, other.z) == 0;
    }

    @Override
    public int hashCode() {
        return (Double.hashCode(this.x) * 31 + Double.hashCode(this.y)) * 31 + Double.hashCode(this.z);
    }

    @Override
    public String toString() {
        return new Codec().writeObjectToString(this);
    }

    /**
     * The default bias as a vector, for the orientation converter.
     */
    public static VectorLike createVectorLike() {
        // The bias always comes from the Companion default, so the vector is always (0, 0, 0),
        // whatever bias any instance holds.
        GyroBias bias = Companion.getDefault();
        return new Vector3(bias.x, bias.y, bias.z);
    }

    public static final class Companion {
        private static final GyroBias DEFAULT = new GyroBias(0.0, 0.0, 0.0);

        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only gives the static Companion field a
         * way to reach the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * No bias.
         */
        public final GyroBias getDefault() {
            return DEFAULT;
        }
    }

    public static final class Codec {
        public String writeObjectToString(GyroBias bias) {
            // Each double is appended with Java's default number formatting, e.g. GyroBias(0.1,
            // 0.0, -0.2) gives {"x":0.1,"y":0.0,"z":-0.2}.
            return "{\"x\":" + bias.x + ",\"y\":" + bias.y + ",\"z\":" + bias.z + "}";
        }

        public Object readObjectFromString(String text) throws IOException {
            JsonNode node = new ObjectMapper().readTree(text);
            // path returns a missing node for an absent key, and asDouble gives 0.0 for it, so an
            // axis left out of the JSON reads as zero; callers must cast the Object result.
            return new GyroBias(node.path("x").asDouble(), node.path("y").asDouble(), node.path("z").asDouble());
        }
    }
}
