/** Stand-in for the unserved Baidu Map/Search/Location SDK: only the members the app calls. */
package com.baidu.location;

/** One location fix. */
public class BDLocation {

    /** A fix from satellites. */
    public static final int TypeGpsLocation = 61;
    /** No usable source (no provider, or no permission). */
    public static final int TypeCriteriaException = 62;
    /** A fix from the device's cache. */
    public static final int TypeOffLineLocation = 66;
    /** A fix from the network. */
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;
    private final long time;

    BDLocation(int locType, double latitude, double longitude, float radius, float direction, long time) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
        this.time = time;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** Heading in degrees. */
    public float getDirection() {
        return direction;
    }

    /** When the fix was taken (ms since the epoch). */
    public long getTime() {
        return time;
    }
}
