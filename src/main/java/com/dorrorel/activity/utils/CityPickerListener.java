/*
 * Callback pair for opening and closing a picker for a topic.
 */
package com.dorrorel.activity.utils;

public interface CityPickerListener {

    public void openPicker(Object topic, boolean reset);

    public void closePicker(Object topic);
}
