package com.dorrorel.activity.ui.travel.routemap;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.List;

/**
 * Drive route overlay of the travel maps: the AMap 2D drive overlay with a settable line width.
 * The 2D overlay draws one colour, so a colourful (traffic) line is only remembered; callers
 * switch it off anyway.
 */
public class DrivingRouteOverLay extends DrivingRouteOverlay {

    private float mRouteWidth;

    private boolean isColorfulline;

    public DrivingRouteOverLay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPointList) {
        super(context, amap, path, start, end, throughPointList);
    }

    public void setIsColorfulline(boolean iscolorfulline) {
        this.isColorfulline = iscolorfulline;
    }

    /**
     * Takes effect on the next addToMap.
     */
    public void setRouteWidth(float width) {
        mRouteWidth = width;
    }

    @Override
    protected float getBuslineWidth() {
        return mRouteWidth > 0 ? mRouteWidth : super.getBuslineWidth();
    }
}
