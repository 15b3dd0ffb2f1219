package com.dorrorel.activity.utils.chargingutils;

import com.amap.api.navi.AMapNaviViewListener;

/**
 * A navigation view listener that does nothing by itself, so a screen overrides only what it
 * needs; Back is left to the screen (onNaviBackClick answers false).
 */
public abstract class SimpleAMapNaviViewListener implements AMapNaviViewListener {

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onNaviCancel() {
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int p0) {
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    @Override
    public void onLockMap(boolean p0) {
    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    public void onMapTypeChanged(int p0) {
    }

    @Override
    public void onNaviViewShowMode(int p0) {
    }
}
