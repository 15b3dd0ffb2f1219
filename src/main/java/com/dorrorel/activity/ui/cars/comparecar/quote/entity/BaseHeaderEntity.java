package com.dorrorel.activity.ui.cars.comparecar.quote.entity;

/**
 * One car column in the header of the compare pages (quote and exterior/interior).
 */
public abstract class BaseHeaderEntity {

    public abstract long getmId();

    public abstract String getCarYear();

    public abstract String getSeriesName();

    public abstract String getCarName();
}
