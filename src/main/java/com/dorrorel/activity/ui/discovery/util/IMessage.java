package com.dorrorel.activity.ui.discovery.util;

/**
 * A page that shows a success message to the user.
 */
public interface IMessage {

    void onMessage(String msg);
}
