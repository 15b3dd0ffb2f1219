/*
 * Declares a single-method listener that is passed the View when invoked.
 */
package com.dorrorel.comp.views.internal;

import android.view.View;

public interface FurtherEditTravelListener {
    void onEditTravelClicked(View view);
}
