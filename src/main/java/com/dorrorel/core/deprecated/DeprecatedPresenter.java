/*
 * Keeps paging offsets and forwards refresh, load-more and cache results to a nucleus view. Each
 * callback first updates the offsets on the calling thread and then wraps the view call in a
 * UIRunnable. stashOrRun runs that wrapper at once when a view is attached. Otherwise it queues
 * the wrapper until onTakeView posts the queue through the new view. Every view call first checks
 * that the view implements the matching callback interface and throws if it does not. The offset
 * and the cache flag survive onSave and create, and network work is delegated to RequestManager.
 */
package com.dorrorel.core.deprecated;

import android.os.Bundle;

import com.calradex.volley.Request;
import com.calradex.volley.VolleyError;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.Cache2;
import com.dorrorel.core.internal.More;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.internal.Refresh2;
import com.dorrorel.core.internal.RefreshFailure;
import com.dorrorel.core.internal.RefreshStart;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableHelper;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nucleus5.presenter.Presenter;

@Deprecated
@SuppressWarnings("unchecked")
public class DeprecatedPresenter<View extends UIRunnableHelper, T1, T2> extends Presenter<View>
        implements Refresh<T1>, Refresh2<T1, T2>, More<T1>, Cache<T1>, Cache2<T1, T2> {

    private static final String KEY_OFFSET = "offset";
    private static final String KEY_CACHE_SUCCESS = "cache_success";

    /**
     * mOffset is where the next page starts. mLastOffset is the last confirmed offset, restored
     * after a failure or a rollback. mLimit is the page size added per successful page; it stays 0
     * until configLimit is called, and with 0 the offset never moves.
     */
    private int mLimit, mOffset, mLastOffset;
    private boolean mCacheSuccess;

    /**
     * 当前剩余的需要在UI线程中执行的Runnable
     * 在onTakeView执行之前，如果mView为空，则将Runnable暂存
     */
    private final List<UIRunnable> mRunnables = new ArrayList<>();

    public boolean isCacheSuccess() {
        return mCacheSuccess;
    }

    public void setCacheSuccess(boolean cacheSuccess) {
        mCacheSuccess = cacheSuccess;
    }

    /**
     * The offset advances inside the runnable, so it moves only when the view actually receives
     * the cached data. mLastOffset is left unchanged, which means onMoreStart can roll this
     * advance back.
     */
    @Override
    public void onCacheSuccess(final T1 data) {
        setCacheSuccess(true);
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = getView();
                if (checkCache(view)) {
                    Cache cache = (Cache) view;
                    cache.onCacheSuccess(data);
                    increaseOffset();
                }
            }
        });
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    @Override
    public void onCacheSuccess(final T1 value1, final T2 value2) {
        setCacheSuccess(true);
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = getView();
                if (checkCache2(view)) {
                    Cache2 cache2 = (Cache2) view;
                    cache2.onCacheSuccess(value1, value2);
                    increaseOffset();
                }
            }
        });
    }

    @Override
    public void onRefreshStart() {
        // Remembers the current offset before zeroing it. For example, with a limit of 20 and an
        // offset of 40, mLastOffset becomes 40 and mOffset becomes 0, and a refresh failure puts
        // 40 back.
        mLastOffset = mOffset;
        resetOffset();
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = getView();
                if (checkRefreshStart(view)) {
                    RefreshStart refreshStart = (RefreshStart) view;
                    refreshStart.onRefreshStart();
                }
            }
        });
    }

    @Override
    public void onRefreshSuccess(final T1 data) {
        // The offset is rebuilt from zero, so after a refresh it always equals one page. With a
        // limit of 20, mOffset and mLastOffset both end at 20, whatever they held before.
        setCacheSuccess(true);
        resetOffset();
        increaseOffset();
        mLastOffset = mOffset;
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = getView();
                if (checkRefresh(view)) {
                    Refresh refresh = (Refresh) view;
                    refresh.onRefreshSuccess(data);
                    // Sets the flag again after the view has handled the data, in case something
                    // cleared it between scheduling and running.
                    setCacheSuccess(true);
                }
            }
        });
    }

    @Override
    public void onRefreshSuccess(final T1 value1, final T2 value2) {
        setCacheSuccess(true);
        resetOffset();
        increaseOffset();
        mLastOffset = mOffset;
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = getView();
                if (checkRefresh2(view)) {
                    Refresh2 refresh2 = (Refresh2) view;
                    refresh2.onRefreshSuccess(value1, value2);
                }
            }
        });
    }

    public void onRefreshFailure(final int strRes) {
        // Restores the offset that onRefreshStart saved, so the list continues from where it was
        // before the refresh.
        mOffset = mLastOffset;
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = getView();
                // The string resource is resolved through the view's context, so the view must
                // also be a ContextHelper. A view that is a RefreshFailure but not a ContextHelper
                // reaches the else branch and throws. A view that is not a RefreshFailure at all
                // is already rejected by checkRefreshFailure.
                if (checkRefreshFailure(view) && view instanceof ContextHelper) {
                    RefreshFailure refreshFailure = (RefreshFailure) view;
                    ContextHelper contextHelper = (ContextHelper) view;
                    refreshFailure.onRefreshFailure(contextHelper.getContext().getString(strRes));
                } else {
                    throw new IllegalStateException("View必须实现ActivityHelper接口");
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
                    RefreshFailure refreshFailure = (RefreshFailure) view;
                    refreshFailure.onRefreshFailure(message);
                }
            }
        });
    }

    public void onRefreshFailure(VolleyError error) {
        // Turns the Volley error into display text before going through the string overload, which
        // also restores the offset.
        onRefreshFailure(RequestManager.convertErrorToMessage(error));
    }

    @Override
    public void onMoreSuccess(final T1 data) {
        // With an offset of 20 and a limit of 20, mOffset becomes 40 and 40 is recorded as the new
        // confirmed offset.
        increaseOffset();
        mLastOffset = mOffset;
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = getView();
                if (checkMore(view)) {
                    More more = (More) view;
                    more.onMoreSuccess(data);
                }
            }
        });
    }

    @Override
    public void onMoreFinal(final boolean isFinal) {
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = getView();
                if (checkMore(view)) {
                    More more = (More) view;
                    more.onMoreFinal(isFinal);
                }
            }
        });
    }

    /**
     * Resolves the resource through ContextHelper like the refresh variant, with the same throw
     * when the view lacks it. Unlike a refresh failure, it does not restore the offset.
     */
    public void onMoreFailure(final int strRes) {
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = getView();
                if (checkMore(view) && view instanceof ContextHelper) {
                    More more = (More) view;
                    ContextHelper contextHelper = (ContextHelper) view;
                    more.onMoreFailure(contextHelper.getContext().getString(strRes));
                } else {
                    throw new IllegalStateException("View必须实现ActivityHelper接口");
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
                    More more = (More) view;
                    more.onMoreFailure(message);
                }
            }
        });
    }

    /**
     * Subclasses call this before requesting more. It moves the offset back to the last confirmed
     * value, undoing any advance that a cache delivery made without confirming.
     */
    protected void onMoreStart() {
        rollbackOffset();
    }

    public void onMoreFailure(VolleyError error) {
        onMoreFailure(RequestManager.convertErrorToMessage(error));
    }

    protected int getOffset() {
        return mOffset;
    }

    protected void configLimit(int limit) {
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

    /**
     * Each check either returns true or throws, so the if statements that use them never see
     * false. A null view also fails instanceof, so a runnable that runs while no view is attached
     * throws here.
     */
    private boolean checkRefreshStart(View view) {
        if (view instanceof RefreshStart) {
            return true;
        } else {
            throw new IllegalStateException("View必须实现RefreshStart接口");
        }
    }

    private boolean checkRefresh(View view) {
        if (view instanceof Refresh) {
            return true;
        } else {
            throw new IllegalStateException("View必须实现Refresh<T>接口");
        }
    }

    private boolean checkRefresh2(View view) {
        if (view instanceof Refresh2) {
            return true;
        } else {
            throw new IllegalStateException("View必须实现Refresh2<T>接口");
        }
    }

    private boolean checkRefreshFailure(View view) {
        if (view instanceof RefreshFailure) {
            return true;
        } else {
            throw new IllegalStateException("View必须实现RefreshFailure接口");
        }
    }

    private boolean checkMore(View view) {
        if (view instanceof More) {
            return true;
        } else {
            throw new IllegalStateException("View必须实现More<T>接口");
        }
    }

    private boolean checkCache(View view) {
        if (view instanceof Cache) {
            return true;
        } else {
            throw new IllegalStateException("View必须实现Cache<T>接口");
        }
    }

    private boolean checkCache2(View view) {
        if (view instanceof Cache2) {
            return true;
        } else {
            throw new IllegalStateException("View必须实现Cache2<T1,T2>接口");
        }
    }

    /**
     * When a view is present, the runnable runs synchronously on the caller's thread. Only queued
     * runnables are dispatched later through the view's post.
     */
    public void stashOrRun(UIRunnable runnable) {
        if (getView() == null) {
            stashRunnable(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Fetches the view at the moment the runnable runs and hands it to iRun. iRun must cope with a
     * null view, because no check is made here.
     */
    public abstract class PresenterRunnableImpl extends UIRunnableImpl {

        protected PresenterRunnableImpl() {
        }

        @Override
        public void uiRun() {
            View view = getView();
            iRun(view);
        }

        public abstract void iRun(View view);
    }

    public void executeRequest(Request<?> request, Object tag) {
        RequestManager.executeRequest(request, tag);
    }

    public void executeRequest(Request<?> request, Object tag, int timeout) {
        RequestManager.executeRequest(request, tag, timeout);
    }

    public void cancelAllRequest(Object tag) {
        RequestManager.cancelAll(tag);
    }

    /**
     * Uses the presenter itself as the tag, so it cancels only requests that were executed with
     * this presenter as their tag.
     */
    public void cancelAllRequest() {
        RequestManager.cancelAll(this);
    }

    @Override
    protected void onTakeView(View view) {
        super.onTakeView(view);
        // Flushes the queue only after the base class has attached the view, so that getView
        // inside the queued runnables sees it.
        resumeRunnable(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the queue so that stashed runnables and their captured data are not kept after
        // the presenter ends.
        mRunnables.clear();
    }


    @Override
    protected void onSave(Bundle state) {
        super.onSave(state);
        // Only the offset and the cache flag are saved. mLimit and mLastOffset start again from 0
        // after a restore unless they are set again.
        state.putInt(KEY_OFFSET, mOffset);
        state.putBoolean(KEY_CACHE_SUCCESS, mCacheSuccess);
    }

    @Override public void create(Bundle savedState) {
        super.create(savedState);
        if (savedState != null) {
            mOffset = savedState.getInt(KEY_OFFSET);
            mCacheSuccess = savedState.getBoolean(KEY_CACHE_SUCCESS);
        }
    }

    private void resumeRunnable(View view) {
        if (!mRunnables.isEmpty()) {
            Iterator<UIRunnable> iterator = mRunnables.iterator();
            while (iterator.hasNext()) {
                UIRunnable uiRunnable = iterator.next();
                // Runnables are posted in the order they were stashed. Each is removed through the
                // iterator, which avoids a concurrent-modification error during the loop.
                view.post(uiRunnable);
                iterator.remove();
            }
        }
    }

    private void stashRunnable(UIRunnable runnable) {
        // contains compares with equals, so a runnable already in the queue is not added a second
        // time.
        if (!mRunnables.contains(runnable)) {
            mRunnables.add(runnable);
        }
    }
}
