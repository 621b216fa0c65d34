/*
 * Stand-in for AMap's 2D map SDK (com.amap.api.maps2d.model.MarkerOptions): how a marker is to be
 * placed and drawn.
 */
package com.amap.api.maps2d.model;

public class MarkerOptions {

    private LatLng position;
    /**
     * Icon, anchor and draggable are only stored; no marker is drawn with them, unlike AMap.
     */
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private boolean draggable;

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
