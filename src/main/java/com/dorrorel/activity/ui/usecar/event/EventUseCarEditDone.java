package com.dorrorel.activity.ui.usecar.event;

/**
 * Posted when a car of the user was added or edited; the car lists refresh.
 */
public class EventUseCarEditDone {
}
