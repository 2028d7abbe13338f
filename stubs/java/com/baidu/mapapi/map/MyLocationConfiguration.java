// A plain stand-in for the Baidu map SDK, which can't run here: how the own location would be drawn.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }
}
