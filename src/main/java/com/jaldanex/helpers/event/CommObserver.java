package com.jaldanex.helpers.event;

import java.io.Serializable;

/**
 * Told about something that happened elsewhere; what happened is the object it is handed.
 */
public interface CommObserver {

    void doSomething(Serializable obj);
}
