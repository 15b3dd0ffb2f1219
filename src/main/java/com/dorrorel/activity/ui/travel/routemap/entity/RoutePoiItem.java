/*
 * Subclass of the AMap PoiItem that only passes a Parcel to the parent constructor.
 */
package com.dorrorel.activity.ui.travel.routemap.entity;

import android.os.Parcel;

//交通路线规划 route poi item
public class RoutePoiItem extends com.amap.api.services.core.PoiItem {
    protected RoutePoiItem(Parcel in) {
        super(in);
    }
}
