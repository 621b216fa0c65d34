/*
 * Stand-in for AMap's search SDK (com.amap.api.services.poisearch.PoiSearch). No service is
 * asked: a search runs over the points held in sdkstub.SdkStubs.pois, keeping those whose title
 * or address holds the keyword, in the query's city when it names one (by name or code) and, with
 * a bound, within its radius (nearest first when the bound asks for it), at most a page of them.
 * The held points carry no category, discount or group-buy, so a category is not looked at and a
 * query limited to discounts or group-buys finds nothing. The answer, code 0, is posted to the
 * main thread.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import sdkstub.SdkStubs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PoiSearch {

    private static final double EARTH_RADIUS_METERS = 6371000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> found = new ArrayList<PoiItem>();
        for (PoiItem item : SdkStubs.pois) {
            if (matchesQuery(item) && withinBound(item)) {
                found.add(item);
            }
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem first, PoiItem second) {
                    return Double.compare(distanceFromCenter(first), distanceFromCenter(second));
                }
            });
        }
        while (found.size() > query.pageSize) {
            found.remove(found.size() - 1);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(query, found), 0);
                }
            }
        });
    }

    private boolean matchesQuery(PoiItem item) {
        String keyword = query.query;
        String city = query.city;
        return !query.limitDiscount && !query.limitGroupbuy
                && (keyword == null || keyword.isEmpty()
                        || (item.getTitle() != null && item.getTitle().contains(keyword))
                        || (item.getSnippet() != null && item.getSnippet().contains(keyword)))
                && (city == null || city.isEmpty() || city.equals(item.getCityName()) || city.equals(item.getCityCode()));
    }

    private boolean withinBound(PoiItem item) {
        return bound == null || distanceFromCenter(item) <= bound.radiusMeters;
    }

    /** Great-circle distance in metres from the bound's center. */
    private double distanceFromCenter(PoiItem item) {
        LatLonPoint from = bound.center;
        LatLonPoint to = item.getLatLonPoint();
        double latitudeDelta = Math.toRadians(to.getLatitude() - from.getLatitude());
        double longitudeDelta = Math.toRadians(to.getLongitude() - from.getLongitude());
        double a = Math.sin(latitudeDelta / 2) * Math.sin(latitudeDelta / 2)
                + Math.cos(Math.toRadians(from.getLatitude())) * Math.cos(Math.toRadians(to.getLatitude()))
                * Math.sin(longitudeDelta / 2) * Math.sin(longitudeDelta / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(a));
    }

    /**
     * What to search for. Equal only to itself, so an answer is matched to the query it was made
     * with.
     */
    public static class Query {

        final String query;
        final String city;
        int pageSize = 20;
        boolean limitDiscount;
        boolean limitGroupbuy;

        public Query(String query, String category, String city) {
            this.query = query;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setLimitDiscount(boolean limitDiscount) {
            this.limitDiscount = limitDiscount;
        }

        public void setLimitGroupbuy(boolean limitGroupbuy) {
            this.limitGroupbuy = limitGroupbuy;
        }
    }

    /** A circle around a point; distanceSort puts the nearest points first. */
    public static class SearchBound {

        final LatLonPoint center;
        final int radiusMeters;
        final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusMeters, boolean distanceSort) {
            this.center = center;
            this.radiusMeters = radiusMeters;
            this.distanceSort = distanceSort;
        }
    }

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }
}
