// Stand-in for AMap search SDK: typed text to suggest places for, within a city and near a point.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class InputtipsQuery {

    private final String keyword;
    private final String city;
    private boolean cityLimit;
    private LatLonPoint location;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCity() {
        return city;
    }

    public boolean getCityLimit() {
        return cityLimit;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }

    public LatLonPoint getLocation() {
        return location;
    }

    public void setLocation(LatLonPoint location) {
        this.location = location;
    }
}
