/*
 * Stand-in for AMap's 2D map SDK (com.amap.api.maps2d.UiSettings): which controls the map shows.
 */
package com.amap.api.maps2d;

public class UiSettings {

    /**
     * Settings are only stored; no control is shown, hidden or moved, as AMap would do.
     */
    private boolean myLocationButtonEnabled;
    private int logoPosition;
    private boolean scaleControlsEnabled;
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public void setLogoPosition(int position) {
        this.logoPosition = position;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        this.scaleControlsEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }
}
