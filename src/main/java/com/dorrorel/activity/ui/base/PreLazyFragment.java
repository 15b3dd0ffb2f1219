/*
 * PreFragment variant that skips the refresh on view creation and instead, in onLazyInitView,
 * installs the toolbar and starts the first refresh scrolled to the top. A successful refresh sets
 * a flag that subclasses read through isInitialized and clear with reset.
 */
package com.dorrorel.activity.ui.base;

import android.os.Bundle;

public abstract class PreLazyFragment<V extends PreLazyFragment, PresenterType extends PrePresenter<V, T, T2>, T, T2>
        extends PreFragment<V, PresenterType, T, T2> {

    private boolean mInitialized;

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        replaceActionBar(getToolBar());
        lazyLoad();
    }

    protected void setInitialized() {
        mInitialized = true;
    }

    protected boolean isInitialized() {
        return mInitialized;
    }

    protected void reset() {
        this.mInitialized = false;
    }

    /**
     * Empty so creating the view does not refresh; onLazyInitView starts the first load.
     */
    @Override
    public void initFragment() {
    }

    @Deprecated
    protected void lazyLoad() {
        // update view
        if (mRefreshLayout != null) {
            getLayoutManager().scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefreshSuccess(T t) {
        setInitialized();
        super.onRefreshSuccess(t);
    }
}
