/*
 * Carries a chosen EssenceCategoryEntity to EventBus subscribers; post() wraps the given category,
 * null included, in a new event on the default bus.
 */
package com.dorrorel.core.event;

import com.dorrorel.data.entity.EssenceCategoryEntity;

import org.greenrobot.eventbus.EventBus;

public class EssenceChooseCategoryEvent {
    public EssenceCategoryEntity category;

    public EssenceChooseCategoryEvent() {
    }

    public static void post(EssenceCategoryEntity category) {
        EssenceChooseCategoryEvent event = new EssenceChooseCategoryEvent();
        event.category = category;
        EventBus.getDefault().post(event);
    }
}
