/*
 * Gson-mapped POI entry with a name, an icon URL, related day indexes, a back flag, a target and a
 * poi id. The from_mdd_id and to_mdd_id keys are read as RouteLatLngInfo coordinate objects.
 */
package com.dorrorel.activity.ui.travel.routemap.entity;

import com.google.gson.annotations.SerializedName;

public class PoiItem {

    @SerializedName("icon_url")
    private String iconurl;
    @SerializedName("name")
    private String name;
    /**
     * Kept as the raw JSON string, and nothing in this class parses it.
     */
    @SerializedName("related_day_indexes")
    private String relatedDayIndexes;
    /**
     * Stored as an int from JSON and exposed as a boolean through getIsBack.
     */
    @SerializedName("isBack")
    private int isBack;
    @SerializedName("target")
    private int target;
    @SerializedName("from_mdd_id")
    private RouteLatLngInfo fromLatLng;
    @SerializedName("to_mdd_id")
    private RouteLatLngInfo toLatLng;
    @SerializedName("poi_id")
    private int poiId;

    public RouteLatLngInfo getFromLatLng() {
        return fromLatLng;
    }

    public void setFromLatLng(RouteLatLngInfo fromLatLng) {
        this.fromLatLng = fromLatLng;
    }

    public RouteLatLngInfo getToLatLng() {
        return toLatLng;
    }

    public void setToLatLng(RouteLatLngInfo toLatLng) {
        this.toLatLng = toLatLng;
    }

    public boolean getIsBack() {
        // Only exactly 1 gives true, so 0, 2 or a missing key all give false.
        return isBack == 1;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public int getPoiId() {
        return poiId;
    }

    public void setPoiId(int poiId) {
        this.poiId = poiId;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelatedDayIndexes() {
        return relatedDayIndexes;
    }

    public void setRelatedDayIndexes(String relatedDayIndexes) {
        this.relatedDayIndexes = relatedDayIndexes;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }
}
