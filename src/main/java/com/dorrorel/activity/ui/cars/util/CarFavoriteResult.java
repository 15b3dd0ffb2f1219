/*
 * Event object carrying a favorite flag, sent over the default EventBus. The static helpers
 * register and unregister subscribers and post new events.
 */
package com.dorrorel.activity.ui.cars.util;

import org.greenrobot.eventbus.EventBus;

public class CarFavoriteResult {

    private static String TAG = CarFavoriteResult.class.getSimpleName();
    private boolean favorite;

    public CarFavoriteResult(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Registration is guarded by isRegistered, so calling this twice for the same object registers
     * it only once. The unregister helper below is guarded the same way.
     */
    public static void register(Object object) {
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(object)) {
            eventBus.register(object);
        }
    }

    public static void unregister(Object object) {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(object)) {
            eventBus.unregister(object);
        }
    }

    /**
     * Wraps the flag in a new event and posts it to every subscriber on the default bus.
     */
    public static void post(boolean favorite) {
        CarFavoriteResult carFavoriteResult = new CarFavoriteResult(favorite);
        EventBus.getDefault().post(carFavoriteResult);
    }
}
