/*
 * Fieldless marker type: the event is conveyed by its class alone.
 */
package com.dorrorel.core.lifecycle;

public class EventActivityToBackground {
}
