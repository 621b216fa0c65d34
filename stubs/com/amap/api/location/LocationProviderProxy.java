/*
 * Stand-in for AMap's location SDK (com.amap.api.location.LocationProviderProxy): the name of its
 * network provider.
 */
package com.amap.api.location;

public class LocationProviderProxy {

    public static final String AMapNetwork = "lbs";
}
