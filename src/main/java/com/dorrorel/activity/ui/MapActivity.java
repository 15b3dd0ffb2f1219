/*
 * Builds the map view in code and forwards each activity lifecycle call to it, since the MapView
 * needs its own create, resume, pause, save and destroy calls. onCreate reads the coordinates and
 * name from the launch extras, places one marker there with its info window open and moves the
 * camera straight to it; with no extras the map shows with no marker.
 */
package com.dorrorel.activity.ui;

import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dorrorel.activity.ui.base.BaseActivity;

/**
 * Shows where a dealer is: a map centred on the "latitude"/"longitude" extras, with a marker named
 * by "dealer_name".
 */
public class MapActivity extends BaseActivity {
    private static final float ZOOM = 16f;

    private MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView = new MapView(this);
        setContentView(mMapView);
        // The map view's own onCreate runs with the saved state before getMap is used below.
        mMapView.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getDouble returns 0.0 for a missing key, so extras without coordinates put the
            // marker at 0,0.
            LatLng latLng = new LatLng(extras.getDouble("latitude"), extras.getDouble("longitude"));
            AMap map = mMapView.getMap();
            map.addMarker(new MarkerOptions().position(latLng).title(extras.getString("dealer_name")))
                    .showInfoWindow();
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map view is paused and destroyed before the superclass call, the reverse of
        // onResume, where it follows it.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
