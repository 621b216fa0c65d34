/*
 * Stand-in for AMap's 2D map SDK (com.amap.api.maps2d.MapView): a plain view with no tiles that
 * owns one AMap. Its first onResume reports the map loaded.
 */
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap();
    private boolean loaded;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        if (!loaded) {
            loaded = true;
            map.notifyMapLoaded();
        }
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.destroy();
    }
}
