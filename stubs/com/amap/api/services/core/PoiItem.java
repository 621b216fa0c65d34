/*
 * Stand-in for AMap's search SDK (com.amap.api.services.core.PoiItem): one point of interest,
 * held in sdkstub.SdkStubs.pois.
 */
package com.amap.api.services.core;

/**
 * Unlike AMap's PoiItem, built from point, title, address and city rather than id, point, title
 * and snippet.
 */
public class PoiItem {

    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final String cityCode;
    private final String cityName;

    public PoiItem(LatLonPoint latLonPoint, String title, String snippet, String cityCode, String cityName) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    /** The address. */
    public String getSnippet() {
        return snippet;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}
