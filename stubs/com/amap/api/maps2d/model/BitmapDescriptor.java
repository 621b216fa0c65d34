/*
 * Stand-in for AMap's 2D map SDK (com.amap.api.maps2d.model.BitmapDescriptor): the image of a
 * marker or of the location dot, by resource id.
 */
package com.amap.api.maps2d.model;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
