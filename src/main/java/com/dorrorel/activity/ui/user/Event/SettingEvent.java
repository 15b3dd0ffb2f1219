package com.dorrorel.activity.ui.user.Event;

public class SettingEvent {

    /**
     * Posted when a feedback was sent.
     */
    public static class FeedBackSuccessEvent {
    }
}
