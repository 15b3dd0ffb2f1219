/*
 * Immutable event payload that pairs a car series with its brand, each given as a numeric id plus
 * a display name. Values are fixed at construction and can only be read through getters.
 */
package com.dorrorel.data.eventBus;

public class EventCarBrand {
    private final String seriesName;
    private final long seriesId;
    private final long brandId;
    private final String brandName;

    public EventCarBrand(long seriesId, String seriesName, long brandId, String brandName) {
        this.seriesName = seriesName;
        this.seriesId = seriesId;
        this.brandId = brandId;
        this.brandName = brandName;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public long getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }
}
