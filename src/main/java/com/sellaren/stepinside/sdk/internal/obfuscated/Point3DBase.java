package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A timestamped 3D vector in the device's sensor axes until setRotation turns it into the axes
 * of the displayed screen.
 */
public abstract class Point3DBase implements Point3D {
    private final long timestamp;
    private double x;
    private double y;
    private double z;

    protected Point3DBase(long timestamp, double x, double y, double z) {
        this.timestamp = timestamp;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public Vec3 getVector() {
        return new Vector3(x, y, z);
    }

    @Override
    public void setCoordinates(double[] coords) {
        x = coords[0];
        y = coords[1];
        z = coords[2];
    }

    /**
     * Remaps x and y for a screen turned by the given degrees (a Rotation value), so that x points
     * to the right of the displayed content and y to its top. z is unchanged.
     */
    public void setRotation(int degrees) {
        switch (degrees) {
            case 90:
                setCoordinates(new double[] { -y, x, z });
                break;
            case 180:
                setCoordinates(new double[] { -x, -y, z });
                break;
            case 270:
                setCoordinates(new double[] { y, -x, z });
                break;
            default:
                break;
        }
    }
}
