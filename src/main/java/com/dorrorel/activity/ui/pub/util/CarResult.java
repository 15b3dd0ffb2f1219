/*
 * Carries a car choice, a series and brand choice, or both, from one screen to another as an event
 * on the default EventBus. Subscribers call register and unregister around their lifetime, and
 * each static post overload builds an immutable instance through a matching private constructor
 * and posts it at once. Fields an overload does not supply keep defaults: empty names, brand id 0,
 * a null car, or pathSource 0.
 */
package com.dorrorel.activity.ui.pub.util;

import com.dorrorel.data.entity.Car;

import org.greenrobot.eventbus.EventBus;

public class CarResult {

    private static final String TAG = "CarResult";
    private final Car result;
    private final String seriesName;
    private final long seriesId;
    private final long brandId;
    private final String brandName;
    /**
     * Only the three-argument Car constructor sets this; every other path leaves it at 0.
     */
    private int pathSource;

    private CarResult(Car result, long seriesId) {
        this.result = result;
        this.seriesId = seriesId;
        this.seriesName = "";
        this.brandId = 0;
        this.brandName = "";
    }

    private CarResult(Car result, long seriesId, int pathSource) {
        this.result = result;
        this.seriesId = seriesId;
        this.pathSource = pathSource;
        this.seriesName = "";
        this.brandId = 0;
        this.brandName = "";
    }

    /**
     * Series and brand without a car, so getResult returns null for events built here.
     */
    private CarResult(long seriesId, String seriesName, long brandId, String brandName) {
        this.result = null;
        this.seriesName = seriesName;
        this.seriesId = seriesId;
        this.brandId = brandId;
        this.brandName = brandName;
    }

    // Series
    private CarResult(int seriesBrandId, String seriesBrandName, long seriesId, String seriesName, Car car) {
        this.result = car;
        this.seriesName = seriesName;
        this.seriesId = seriesId;
        // The int brand id widens to the long field.
        this.brandId = seriesBrandId;
        this.brandName = seriesBrandName;
    }

    public Car getResult() {
        return result;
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

    public int getPathSource() {
        return pathSource;
    }

    /**
     * The isRegistered check makes a repeated call do nothing, since EventBus rejects registering
     * the same subscriber twice.
     */
    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    /**
     * Skips subscribers that were never registered, so this may be called from teardown even when
     * register did not run.
     */
    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(int seriesBrandId, String seriesBrandName, long seriesId, String seriesName, Car car) {
        CarResult result = new CarResult(seriesBrandId, seriesBrandName, seriesId, seriesName, car);
        EventBus.getDefault().post(result);
    }

    public static void post(Car car, long seriesId) {
        CarResult result = new CarResult(car, seriesId);
        EventBus.getDefault().post(result);
    }


    public static void post(long seriesId, String seriesName, long brandId, String brandName) {
        CarResult result = new CarResult(seriesId, seriesName, brandId, brandName);
        EventBus.getDefault().post(result);
    }

    public static void post(Car car, long seriesId, int pathSource) {
        CarResult result = new CarResult(car, seriesId, pathSource);
        EventBus.getDefault().post(result);
    }

    /**
     * Posts with seriesId -1, empty names and brand id 0.
     */
    public static void post(Car car) {
        CarResult result = new CarResult(car, -1);
        EventBus.getDefault().post(result);
    }

}
