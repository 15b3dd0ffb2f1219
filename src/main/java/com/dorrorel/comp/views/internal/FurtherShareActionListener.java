/*
 * Callback that reports a share request with an int type code.
 */
package com.dorrorel.comp.views.internal;

public interface FurtherShareActionListener {

    void onShareCalled(int type);
}
