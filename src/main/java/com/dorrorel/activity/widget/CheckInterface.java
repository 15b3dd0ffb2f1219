/*
 * Contract for objects that hold a checked state and let callers read and set it.
 */
package com.dorrorel.activity.widget;

public interface CheckInterface {
    boolean isChecked();

    void setChecked(boolean isChecked);
}
