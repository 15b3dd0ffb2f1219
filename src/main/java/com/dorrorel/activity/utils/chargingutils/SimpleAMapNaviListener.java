/*
 * Implements every AMapNaviListener callback with an empty body, so subclasses such as
 * GPSNaviVoiceUtil override only the events they handle. The only override with logic is
 * onCalculateRouteSuccess(int[]). It sends the result to one of two extra hooks,
 * onCalculateRouteSuccess() or onCalculateMultipleRoutesSuccess(int[]), depending on how many
 * route ids came back. Both hooks are empty here too, so a subclass that ignores them sees no
 * effect.
 */
package com.dorrorel.activity.utils.chargingutils;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;

/**
 * A navigation listener that does nothing by itself, so a screen overrides only what it needs. It
 * also reports a calculated route in the two older forms: one route (onCalculateRouteSuccess())
 * or several (onCalculateMultipleRoutesSuccess).
 */
public abstract class SimpleAMapNaviListener implements AMapNaviListener {

    /**
     * One route was calculated.
     */
    public void onCalculateRouteSuccess() {
    }

    /**
     * Several routes were calculated; routeIds names them.
     */
    public void onCalculateMultipleRoutesSuccess(int[] routeIds) {
    }

    /**
     * Every override from here to the end has an empty body except onCalculateRouteSuccess(int[]),
     * and the p0/p1/p2 parameters go unused.
     */
    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int p0) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation p0) {
    }

    /**
     * GPSNaviVoiceUtil overrides both onGetNavigationText forms; because these bodies are empty, a
     * subclass that does not override them stays silent.
     */
    @Override
    public void onGetNavigationText(int p0, String p1) {
    }

    @Override
    public void onGetNavigationText(String p0) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onCalculateRouteFailure(int p0) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int p0) {
    }

    @Override
    public void onGpsOpenStatus(boolean p0) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo p0) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] p0) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo p0, AMapNaviCameraInfo p1, int p2) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] p0) {
    }

    @Override
    public void showCross(AMapNaviCross p0) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross p0) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] p0, byte[] p1, byte[] p2) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo p0) {
    }

    @Override
    public void hideLaneInfo() {
    }

    /**
     * Two or more ids go to the multiple-route hook; null, an empty array or a single id go to the
     * no-argument hook. Example: {3, 7} has length 2, so it calls
     * onCalculateMultipleRoutesSuccess({3, 7}), while {5} and null both call
     * onCalculateRouteSuccess(). The ids are not passed on to the single-route hook.
     */
    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        if (routeIds != null && routeIds.length > 1) {
            onCalculateMultipleRoutesSuccess(routeIds);
        } else {
            onCalculateRouteSuccess();
        }
    }

    @Override
    public void notifyParallelRoad(int p0) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] p0) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo p0) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat p0) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo p0) {
    }

    @Override
    public void onPlayRing(int p0) {
    }

    /**
     * This result-object form is separate and empty, so it never reaches
     * onCalculateRouteSuccess(int[]) or either hook; the hooks fire only through the int[] form.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult p0) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult p0) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData p0) {
    }

    @Override
    public void onGpsSignalWeak(boolean p0) {
    }
}
