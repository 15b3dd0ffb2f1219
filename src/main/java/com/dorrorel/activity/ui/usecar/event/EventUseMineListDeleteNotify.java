package com.dorrorel.activity.ui.usecar.event;

/**
 * Posted when the user deleted a car from My cars.
 */
public class EventUseMineListDeleteNotify {
}
