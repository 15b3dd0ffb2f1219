/*
 * Bundles the pull-down ad entity with its title, label and URL, and delivers them on the default
 * EventBus.
 */
package com.dorrorel.activity.ui.articles.event;

import com.dorrorel.data.entity.BaseFeedEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 下拉广告信息的事件
 */
public class DropDownAdInfoEvent {

    public BaseFeedEntity mDropDownAd;
    public String mDropDownAdUrl;
    public String          mDropDownLabel;
    public String          mDropDownAdTitle;

    /**
     * Creates a new event on each call and puts the dropDownAdTag argument into mDropDownLabel;
     * subscribers registered on the default bus receive the event.
     */
    public static void post(BaseFeedEntity dropDownAd, String dropDownAdTitle, String dropDownAdTag,
                            String dropDownAdUrl) {

        DropDownAdInfoEvent event = new DropDownAdInfoEvent();
        event.mDropDownAd = dropDownAd;
        event.mDropDownAdTitle = dropDownAdTitle;
        event.mDropDownLabel = dropDownAdTag;
        event.mDropDownAdUrl = dropDownAdUrl;
        EventBus.getDefault().post(event);
    }
}
