/** Stand-in for the unserved Baidu Map/Search/Location SDK: only the members the app calls. */
package com.baidu.mapapi.model;

/** A point on the map. */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
