package com.dorrorel.activity.ui.usecar.event;

/**
 * Posted when the city of the car-life tab changed.
 */
public class EventUseCarCityNotify {
}
