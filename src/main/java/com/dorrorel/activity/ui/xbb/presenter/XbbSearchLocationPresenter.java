/*
 * Presenter for XbbSearchLocationFragment whose only added behaviour is starting an AMap
 * reverse-geocode lookup for a coordinate. Results go to the listener the caller passes in, not
 * through this presenter.
 */
package com.dorrorel.activity.ui.xbb.presenter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.xbb.XbbSearchLocationFragment;

public class XbbSearchLocationPresenter extends RefreshAndMorePresenter<XbbSearchLocationFragment, PoiItem, PoiItem> {


    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each call builds a new GeocodeSearch, so the given listener is bound to this request alone.
     */
    public void refresh(Context context, GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener, LatLonPoint latLonPoint) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(onGeocodeSearchListener);
        // Uses a search radius of 200 around the point and AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        // Returns at once; the listener receives the result later.
        geocoderSearch.getFromLocationAsyn(query);
    }
}
