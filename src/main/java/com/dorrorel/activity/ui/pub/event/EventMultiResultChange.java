/*
 * Event object carrying a single int type, read through getmType.
 */
package com.dorrorel.activity.ui.pub.event;

public class EventMultiResultChange {
    private int mType;

    public EventMultiResultChange(int type) {
        this.mType = type;
    }

    public int getmType() {
        return mType;
    }
}
