/*
 * Tracks a paging offset for refresh, load-more and cache results, and forwards each result to the
 * view once one is attached. Refresh and more callbacks update mOffset, mLastOffset and
 * mCacheSuccess at once, then hand a UIRunnable to stashOrRun. Cache callbacks advance the offset
 * only inside the runnable, when it runs against a view. Each runnable checks that the view
 * implements the matching callback interface and throws IllegalStateException if it does not.
 * mLastOffset holds the last confirmed offset, which failures and onMoreStart roll back to. The
 * offset and cache flag are saved in onSave and read back in create.
 */
package com.dorrorel.activity.ui.base.presenter;

import android.os.Bundle;

import com.calradex.volley.VolleyError;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.Cache2;
import com.dorrorel.core.internal.More;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.internal.Refresh2;
import com.dorrorel.core.internal.RefreshFailure;
import com.dorrorel.core.internal.RefreshStart;
import com.dorrorel.core.utils.runnable.UIRunnableHelper;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;

public class RefreshAndMorePresenter<View extends UIRunnableHelper, T1, T2> extends BasePresenter<View> implements Refresh<T1>, Refresh2<T1, T2>, More<T1>, Cache<T1>, Cache2<T1, T2> {
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_CACHE_SUCCESS = "cache_success";
    /**
     * Offset for the next request; starts at 0 and grows by mLimit for each page delivered.
     */
    private int mOffset;
    /**
     * Page size; it stays 0 until configLimit is called, and while it is 0 increaseOffset leaves
     * mOffset unchanged.
     */
    private int mLimit;
    /**
     * Takes the restored mOffset after recreation, because only mOffset and mCacheSuccess are saved.
     */
    private int mLastOffset;
    /**
     * Set true by the cache and refresh successes; this class only sets it false through
     * setCacheSuccess or a restored state.
     */
    private boolean mCacheSuccess;

    public boolean isCacheSuccess() {
        return mCacheSuccess;
    }

    public void setCacheSuccess(boolean cacheSuccess) {
        this.mCacheSuccess = cacheSuccess;
    }

    @Override
    public void onCacheSuccess(final T1 data) {
        setCacheSuccess(true);
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = getView();
                // checkCache throws when the view lacks Cache, including when view is null, so the
                // cast below cannot fail.
                checkCache(view);
                ((Cache<T1>) view).onCacheSuccess(data);
                // The offset grows only when this runnable runs, so a stashed cache result counts
                // once a view takes it; e.g. with limit 20, offset 0 becomes 20 after delivery.
                increaseOffset();
            }
        });
    }

    public void setOffset(int offset) {
        this.mOffset = offset;
    }

    @Override
    public void onCacheSuccess(final T1 t1, final T2 t2) {
        setCacheSuccess(true);
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = getView();
                checkCache2(view);
                ((Cache2<T1,T2>) view).onCacheSuccess(t1,t2);
                increaseOffset();
            }
        });
    }


    @Override
    public void onRefreshStart() {
        // Keeps the current offset first so a failed refresh can restore it; e.g. offset 40 is
        // kept in mLastOffset while mOffset drops to 0 for the new first page.
        mLastOffset = mOffset;
        resetOffset();
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = getView();
                // Unlike the other runnables, this one skips a missing view instead of throwing
                // the interface error.
                if (null == view) return;
                if (checkRefreshStart(view)) {
                    ((RefreshStart) view).onRefreshStart();
                }
            }
        });
    }

    @Override
    public void onRefreshSuccess(final T1 data) {
        setCacheSuccess(true);
        // Reset then increase leaves mOffset at exactly one page, e.g. 20 for limit 20, and
        // mLastOffset moves there so later rollbacks land just after the fresh first page.
        resetOffset();
        increaseOffset();
        mLastOffset = mOffset;
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = getView();
                if (checkRefresh(view)) {
                    ((Refresh<T1>) view).onRefreshSuccess(data);
                    // Sets the flag again after the view has handled the data; the two-result
                    // overload below does not do this.
                    setCacheSuccess(true);
                }
            }
        });
    }

    @Override
    public void onRefreshSuccess(final T1 t1, final T2 t2) {
        // Same offset steps as the single-result refresh success.
        setCacheSuccess(true);
        resetOffset();
        increaseOffset();
        mLastOffset = mOffset;
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = getView();
                if (checkRefresh2(view)) {
                    ((Refresh2<T1,T2>) view).onRefreshSuccess(t1,t2);
                }
            }
        });
    }

    public void onRefreshFailure(final int resId) {
        // Restores the offset saved by onRefreshStart, so paging continues from where it was
        // before the refresh.
        mOffset = mLastOffset;
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = getView();
                if (checkRefreshFailure(view)) {
                    // Turning a resource id into text needs a Context, which is taken from the
                    // view, so the view must also be an ActivityHelper or this throws.
                    if (view instanceof ActivityHelper) {
                        ((RefreshFailure) view).onRefreshFailure(((ActivityHelper) view).getContext().getString(resId));
                    } else {
                        throw new IllegalStateException("View必须实现ActivityHelper接口");
                    }
                }
            }
        });

    }

    @Override
    public void onRefreshFailure(final String message) {
        mOffset = mLastOffset;
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = getView();
                if (checkRefreshFailure(view)) {
                    ((RefreshFailure) view).onRefreshFailure(message);
                }
            }
        });

    }

    public void onRefreshFailure(VolleyError error) {
        // Converts the error to text and reuses the String overload, which also restores the
        // offset.
        onRefreshFailure(VolleyErrorUtils.convertErrorToMessage(error));
    }


    @Override
    public void onMoreSuccess(final T1 data) {
        // E.g. offset 20 with limit 20 becomes 40, and mLastOffset follows, making 40 the new
        // rollback point.
        increaseOffset();
        mLastOffset = mOffset;
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = getView();
                if (checkMore(view)) {
                    ((More<T1>) view).onMoreSuccess(data);
                }
            }
        });
    }

    @Override
    public void onMoreFinal(final boolean isFinal) {
        // Changes no offset state; it only passes the flag on to the view.
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = getView();
                if (checkMore(view)) {
                    ((More) view).onMoreFinal(isFinal);
                }
            }
        });
    }

    public void onMoreFailure(final int resId) {
        // Unlike refresh failure, a load-more failure leaves mOffset alone; the rollback happens
        // in onMoreStart instead.
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = getView();
                if (checkMore(view)) {
                    if (view instanceof ActivityHelper) {
                        ((More) view).onMoreFailure(((ActivityHelper) view).getContext().getString(resId));
                    } else {
                        throw new IllegalStateException("View必须实现ActivityHelper接口");
                    }
                }
            }
        });

    }

    @Override
    public void onMoreFailure(final String message) {
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = getView();
                if (checkMore(view)) {
                    ((More) view).onMoreFailure(message);
                }
            }
        });

    }


    protected void onMoreStart() {
        // Before a load-more request, mOffset goes back to the last confirmed offset. This undoes
        // any advance made without updating mLastOffset, such as one from onCacheSuccess.
        rollbackOffset();
    }

    public void onMoreFailure(VolleyError error) {
        onMoreFailure(VolleyErrorUtils.convertErrorToMessage(error));
    }

    protected int getOffset() {
        return mOffset;
    }

    protected void configLimit(int limit){
        mLimit = limit;
    }

    protected int getLimit() {
        return mLimit;
    }

    protected void resetOffset() {
        mOffset = 0;
    }

    protected void rollbackOffset() {
        mOffset = mLastOffset;
    }

    protected void increaseOffset() {
        mOffset += mLimit;
    }

    private boolean checkRefreshStart(View view) {
        // A null view fails the instanceof test too, so it throws; the message names the presenter
        // class, the view class or "null", and the required interface.
        if (!(view instanceof RefreshStart)) {
            throw new IllegalStateException("presenter=" + getClass() + "," + (view != null ? view.getClass()
            : "null") + "必须实现RefreshStart接口");
        }
        return true;
    }

    private boolean checkRefresh(View view) {
        if (!(view instanceof Refresh)) {
            throw new IllegalStateException("presenter=" + getClass() + "," + (view != null ? view.getClass()
            : "null") + "必须实现Refresh<T>接口");
        }
        return true;
    }

    private boolean checkRefresh2(View view) {
        if (!(view instanceof Refresh2)) {
            throw new IllegalStateException("presenter=" + getClass() + "," + (view != null ? view.getClass()
            : "null") + "必须实现Refresh2<T>接口");
        }
        return true;
    }

    private boolean checkRefreshFailure(View view) {
        if (!(view instanceof RefreshFailure)) {
            throw new IllegalStateException("presenter=" + getClass() + "," + (view != null ? view.getClass()
            : "null") + "必须实现RefreshFailure接口");
        }
        return true;
    }

    private boolean checkMore(View view) {
        if (!(view instanceof More)) {
            throw new IllegalStateException("presenter=" + getClass() + "," + (view != null ? view.getClass()
            : "null") + "必须实现More<T>接口");
        }
        return true;
    }

    private boolean checkCache(View view) {
        if (!(view instanceof Cache)) {
            throw new IllegalStateException("presenter=" + getClass() + "," + (view != null ? view.getClass()
                    : "null") + "必须实现Cache<T>接口");
        }
        return true;
    }

    private boolean checkCache2(View view) {
        if (!(view instanceof Cache2)) {
            throw new IllegalStateException("presenter=" + getClass() + "," + (view != null ? view.getClass()
                    : "null") + "必须实现Cache2<T1,T2>接口");
        }
        return true;
    }

    @Override
    protected void onSave(Bundle state) {
        super.onSave(state);
        // Only mOffset and mCacheSuccess are written; mLimit and mLastOffset are not saved here.
        state.putInt(KEY_OFFSET, mOffset);
        state.putBoolean(KEY_CACHE_SUCCESS, mCacheSuccess);
    }

    @Override
    public void create(Bundle savedState) {
        super.create(savedState);
        // With no saved state, the fields keep their defaults: offsets 0 and the flag false.
        if (savedState != null) {
            mOffset = savedState.getInt(KEY_OFFSET);
            // Makes the restored offset the rollback point, so a failure right after recreation
            // keeps it.
            mLastOffset = mOffset;
            mCacheSuccess = savedState.getBoolean(KEY_CACHE_SUCCESS);
        }
    }
}
