/*
 * Declares a callback interface with one method that takes the clicked View.
 */
package com.dorrorel.comp.views.internal;

import android.view.View;

public interface FurtherManagerListener {
    void onManagerClicked(View view);
}
