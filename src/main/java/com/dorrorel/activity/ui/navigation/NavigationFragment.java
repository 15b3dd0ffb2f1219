/*
 * Base for navigation fragments that runs the subclass's initialize() once, the first time the
 * fragment becomes visible, instead of loading eagerly. It also reads an optional title argument.
 */
package com.dorrorel.activity.ui.navigation;

import android.os.Bundle;

import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.lib.widgets.utils.DoubleClickListener;

import nucleus5.presenter.Presenter;

public abstract class NavigationFragment<V, T extends Presenter<V>> extends LazyFragment<T> implements
        DoubleClickListener {
    public static final String KEY_POSITION = "position";
    public static final String KEY_TITLE = "title";

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The initialized flag keeps later visibility changes from repeating the setup.
        if (!isInitialized()) {
            initialize();
            setInitialized();
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDoubleClick() {
    }

    protected abstract void initialize();

    protected String getTitle() {
        Bundle arguments = getArguments();
        // Null when the fragment has no arguments or no title entry.
        return arguments != null ? arguments.getString(KEY_TITLE) : null;
    }
}
