/*
 * Defers a page's first load to onLazyInitView, gated by the public initialized flag that
 * subclasses set through setInitialized.
 */
package com.dorrorel.activity.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import nucleus5.presenter.Presenter;

@Deprecated
public abstract class LazyFragment<PresenterType extends Presenter<?>> extends BaseFragment<PresenterType> {

    public boolean initialized;

    @Deprecated
    protected void lazyLoad() {

    }


    public void reset() {
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized() {
        this.initialized = true;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        replaceActionBar(getToolBar());
        // lazyLoad does not set the flag, so it runs again on every lazy init until setInitialized
        // is called; refreshList skips this check.
        if (!initialized) {
            lazyLoad();
        }
    }

    public void refreshList() {
        lazyLoad();
    }
}
