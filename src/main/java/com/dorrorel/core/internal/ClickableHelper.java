/*
 * Declares click and touch hooks for views, menu items and a recycler adapter, with no logic of
 * its own.
 */
package com.dorrorel.core.internal;

import android.view.MenuItem;
import android.view.View;

import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

public interface ClickableHelper {
    void click(View view);

    void touch(View view);

    void click(MenuItem item);

    void click(SmartRecyclerAdapter scaleAdapter);
}
