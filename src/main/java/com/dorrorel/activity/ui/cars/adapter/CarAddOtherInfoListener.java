package com.dorrorel.activity.ui.cars.adapter;

/**
 * Implemented by the series and model pages: they can show the "add another car to compare"
 * panel and give the ids of their cars already in the compare list.
 */
public interface CarAddOtherInfoListener {

    void showAddOtherCarInfo();

    long[] getCurrentCarSeriesCarContrast();
}
