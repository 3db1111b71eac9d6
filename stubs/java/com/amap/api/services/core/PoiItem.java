// Stand-in for the AMap search SDK's point of interest (see PoiSearch): the values the app reads.
package com.amap.api.services.core;

/**
 * Holds five values only, while the SDK's PoiItem also carries a POI id and a snippet.
 */
public class PoiItem {

    private String title;
    private String cityName;
    private String adName;
    private String businessArea;
    private LatLonPoint latLonPoint;

    public PoiItem(String title, LatLonPoint latLonPoint, String cityName, String adName, String businessArea) {
        this.title = title;
        this.latLonPoint = latLonPoint;
        this.cityName = cityName;
        this.adName = adName;
        this.businessArea = businessArea;
    }

    public String getTitle() {
        return title;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
