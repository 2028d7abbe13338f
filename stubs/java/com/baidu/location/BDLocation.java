// A plain stand-in for the Baidu location SDK, which can't run here: a fix (none is ever made).
package com.baidu.location;

public class BDLocation {
    private float radius;
    private double latitude;
    private double longitude;

    public float getRadius() {
        return radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
