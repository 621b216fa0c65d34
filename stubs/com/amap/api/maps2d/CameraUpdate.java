/*
 * Stand-in for AMap's 2D map SDK (com.amap.api.maps2d.CameraUpdate): a camera move, to a new
 * target, a new zoom, or both; what it leaves null stays as it is.
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
