/*
 * Stand-in for AMap's search SDK (com.amap.api.services.poisearch.PoiItemDetail): the details of
 * one point, the type of the detail search answer (no detail search is made here).
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiItemDetail extends PoiItem {

    public PoiItemDetail(LatLonPoint latLonPoint, String title, String snippet, String cityCode, String cityName) {
        super(latLonPoint, title, snippet, cityCode, cityName);
    }
}
