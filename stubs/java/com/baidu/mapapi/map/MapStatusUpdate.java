// A plain stand-in for the Baidu map SDK, which can't run here: a change of the map's zoom.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
