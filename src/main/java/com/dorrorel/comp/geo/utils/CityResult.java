/*
 * Wraps a City, plus an optional extra object, as an EventBus event and posts it to subscribers.
 */
package com.dorrorel.comp.geo.utils;

import com.dorrorel.comp.db.data.City;
import com.dorrorel.core.flutter.FlutterEventUtilKt;

import org.greenrobot.eventbus.EventBus;

public class CityResult {
    private static final String TAG = "CityResult";
    private City result;
    private Object obj;

    private CityResult(City city) {
        this.result = city;
    }

    private CityResult(City city, Object obj) {
        this.result = city;
        this.obj = obj;
    }

    public City getResult() {
        return result;
    }

    public Object getObj() {
        return obj;
    }

    /**
     * Also pushes the city's ids and names to the Flutter side before posting; the overload that
     * takes obj skips that step.
     */
    public static void post(EventBus eventBus, City city) {
        FlutterEventUtilKt.updateCityToFlutter(city.getCityId(), city.getName(), city.getProvinceId(), city.getProvinceName());
        eventBus.post(new CityResult(city));
    }

    public static void post(EventBus eventBus, City city, Object obj) {
        eventBus.post(new CityResult(city, obj));
    }

    /**
     * EventBus throws when the same subscriber registers twice, so registration is checked first;
     * unregister is guarded the same way.
     */
    public static void register(EventBus eventBus, Object subscriber) {
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    public static void unregister(EventBus eventBus, Object subscriber) {
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }
}
