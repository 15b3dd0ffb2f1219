package com.dorrorel.core.listener;

/**
 * Implemented by screens that may show the app's start-up dialogs (auto sign-in, seven-day action).
 */
public interface XcarDialogListener {

    boolean isAutoSign();

    boolean isSevenDayAction();
}
