/*
 * Stand-in for AMap's 2D map SDK (com.amap.api.maps2d.model.Marker): a marker added to the map.
 */
package com.amap.api.maps2d.model;

public class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }
}
