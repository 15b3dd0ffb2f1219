/*
 * Callback contract with one no-argument method for double-click events.
 */
package com.dorrorel.lib.widgets.utils;

public interface DoubleClickListener {

        void onDoubleClick();
    }
