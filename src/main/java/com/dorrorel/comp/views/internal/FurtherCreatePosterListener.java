/*
 * Declares a one-method callback interface whose handler receives the clicked View.
 */
package com.dorrorel.comp.views.internal;

import android.view.View;

public interface FurtherCreatePosterListener {
    void onCreatePosterClicked(View view);
}
