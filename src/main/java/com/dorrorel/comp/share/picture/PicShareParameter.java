/*
 * Holds the series and car ids that the car templates send to the share service when loading
 * picture data.
 */
package com.dorrorel.comp.share.picture;

public class PicShareParameter {
    private long seriesId;
    private long carId;

    public long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }
}
