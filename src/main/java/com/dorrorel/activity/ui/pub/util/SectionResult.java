/*
 * Wraps a section header, with an optional integer code, as an event on the default EventBus.
 * Subscribers register and unregister through the static helpers, which log a warning instead of
 * acting when called twice in a row.
 */
package com.dorrorel.activity.ui.pub.util;

import com.orhanobut.logger.Logger;
import com.dorrorel.lib.widgets.data.SectionHeader;

import org.greenrobot.eventbus.EventBus;

public class SectionResult {

    private SectionHeader header;
    private int resultCode;

    private SectionResult(SectionHeader header) {
        this.header = header;
    }

    /**
     * Public, unlike the header-only constructor, so callers may build an instance without posting
     * it.
     */
    public SectionResult(SectionHeader header, int code) {
        this.header = header;
        this.resultCode = code;
    }

    public SectionHeader getResult() {
        return header;
    }

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        } else {
            Logger.w("重复注册!");
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        } else {
            Logger.w("重复注销!");
        }
    }

    /**
     * The code stays 0 in events posted through this overload.
     */
    public static void post(SectionHeader header) {
        EventBus.getDefault().post(new SectionResult(header));
    }

    public static void post(SectionHeader header, int result) {
        EventBus.getDefault().post(new SectionResult(header, result));
    }

}
