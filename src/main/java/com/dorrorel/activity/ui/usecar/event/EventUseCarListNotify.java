package com.dorrorel.activity.ui.usecar.event;

/**
 * Asks the car-life pages to reload their lists.
 */
public class EventUseCarListNotify {
}
