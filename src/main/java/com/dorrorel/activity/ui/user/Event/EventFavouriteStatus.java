/*
 * Wraps one int status code that is meant to be one of the four constants (0 to 3); the
 * constructor does not check that the value is one of them.
 */
package com.dorrorel.activity.ui.user.Event;

public class EventFavouriteStatus {
    private int mStatus;

    public static final int EVENT_CAN_DEL = 0;
    public static final int EVENT_CANT_DEL = 1;
    public static final int EVENT_SELECT_ALL = 2;
    public static final int EVENT_CANCEL_EDIT = 3;

    public EventFavouriteStatus(int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }
}
