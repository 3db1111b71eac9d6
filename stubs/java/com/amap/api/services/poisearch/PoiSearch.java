// Stand-in for the AMap search SDK's nearby POI search (network map service; the served 7.9.0 jar
// needs the vendor's servers and a manifest key). searchPOIAsyn() answers once, on the main
// thread, with code 1000 (success) and an empty list: nothing is known around the point. Only a
// test may supply places, through setTestPois.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private static volatile List<PoiItem> testPois = new ArrayList<>();

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    /**
     * Test hook: the places later searches answer with (empty by default).
     */
    public static void setTestPois(List<PoiItem> pois) {
        testPois = pois == null ? new ArrayList<PoiItem>() : new ArrayList<>(pois);
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        if (l == null) {
            return;
        }
        // This stub ignores the query's keyword, category, city, page size and page number, and
        // the bound. Every search gets the whole test list, whereas AMap filters by these and
        // returns at most pageSize items per page.
        final ArrayList<PoiItem> pois = new ArrayList<>(testPois);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onPoiSearched(new PoiResult(pois), 1000);
            }
        });
    }

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String keyWord;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyWord, String category, String city) {
            this.keyWord = keyWord;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {

        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }
}
