package com.calradex.lib.tracker.lifecycle;

/**
 * A page that may ask not to be recorded as a screen.
 */
public interface ITrackerIgnore {

    boolean isIgnored();
}
