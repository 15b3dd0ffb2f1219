/*
 * Carries no data; an instance signals the event purely through its type.
 */
package com.dorrorel.core.lifecycle;

public class EventActivityToForeground {
}
