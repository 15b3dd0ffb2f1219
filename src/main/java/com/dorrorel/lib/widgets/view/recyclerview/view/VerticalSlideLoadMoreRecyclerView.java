/*
 * A vertical slide RecyclerView that asks a listener for more data when scrolling settles with the
 * last adapter item visible. It copies its load-more enable flag and footer state into any adapter
 * that implements IFooter. The scroll listener added in init checks the flag, the state and the
 * last visible position. doLoad then marks the state as loading, runs a registered
 * IRecyclerViewLoadMoreHook and calls the listener. Callers must call setIdle or setFailure once a
 * load ends, because both the scroll path and the footer-click path refuse to start while the
 * state is 1.
 */
package com.dorrorel.lib.widgets.view.recyclerview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.basic.hooks.HookService;
import com.dorrorel.basic.hooks.IHook;
import com.dorrorel.basic.hooks.IRecyclerViewLoadMoreHook;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessGridSpanSizeLook;
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener;
import com.dorrorel.lib.widgets.view.slide.view.VerticalSlideRecyclerView;

public class VerticalSlideLoadMoreRecyclerView extends VerticalSlideRecyclerView implements IFooterClickListener {
    /**
     * Defaults to false, so nothing loads until setLoadMoreEnable(true) is called.
     */
    private boolean mLoadMoreEnable;
    // footer state: 1 loading, 2 failure, 3 idle
    private int mState = 3;
    /**
     * The scroll path skips loading while this is null.
     */
    private ILoadMoreListener mListener;

    public VerticalSlideLoadMoreRecyclerView(Context context) {
        super(context);
        init();
    }

    public VerticalSlideLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalSlideLoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int scrollState) {
                if (!mLoadMoreEnable) {
                    return;
                }
                // Acting only on SCROLL_STATE_IDLE means a fling checks once, when it settles,
                // rather than on every frame. Requiring mState != 1 stops a second request while
                // one is running.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE
                        && mState != 1 && getAdapter() != null && mListener != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    // GridLayoutManager extends LinearLayoutManager, so grids take this branch.
                    // Any layout manager other than these two never triggers a load.
                    if (layoutManager instanceof LinearLayoutManager) {
                        int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        doLoadOrNot(lastVisibleItemPosition);
                    } else if (layoutManager instanceof com.tonicartos.superslim.LayoutManager) {
                        int lastVisibleItemPosition = ((com.tonicartos.superslim.LayoutManager) layoutManager).findLastVisibleItemPosition();
                        doLoadOrNot(lastVisibleItemPosition);
                    }
                }
            }
        });
    }

    private void doLoadOrNot(int lastVisibleItem) {
        // With 20 items, a load starts only when position 19 is the last visible one. With an
        // empty adapter the target is -1, which equals the NO_POSITION value returned when nothing
        // is visible, so a load can start then too.
        if (lastVisibleItem == getAdapter().getItemCount() - 1) {
            if (mLoadMoreEnable) {
                doLoad();
            }

        }
    }

    private void doLoad() {
        // The state is set to loading before the listener runs. A listener that finishes at once
        // and calls setIdle or setFailure therefore has its state kept, not overwritten.
        setLoading();
        // The hook is looked up by the runtime class, so a subclass needs its own registration.
        // The hook receives null.
        IHook hook = HookService.INSTANCE.get(getClass());
        if (hook instanceof IRecyclerViewLoadMoreHook) {
            hook.onHook(null);
        }
        mListener.onLoadMore();
    }

    @Override
    public void setLayoutManager(LayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The instanceof check keeps an existing EndlessGridSpanSizeLook, or a subclass of it,
            // so repeated calls don't replace it.
            if (!(gridLayoutManager.getSpanSizeLookup() instanceof EndlessGridSpanSizeLook)) {
                gridLayoutManager.setSpanSizeLookup(new EndlessGridSpanSizeLook(this));
            }
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The footer is configured before super.setAdapter, so enable flag, state and click
        // listener are in place before the adapter is bound. A flag or state set before the
        // adapter existed is applied here.
        if (adapter instanceof IFooter) {
            ((IFooter) adapter).setEnable(mLoadMoreEnable);
            ((IFooter) adapter).setState(mState);
            ((IFooter) adapter).setClickListener(this, this);
        }

        super.setAdapter(adapter);
    }

    public void setLoading() {
        // The state is stored even without an IFooter adapter, so a later setAdapter still applies
        // it. setFailure and setIdle follow the same pattern.
        mState = 1;
        Adapter adapter = getAdapter();

        if (adapter instanceof IFooter) {
            ((IFooter) adapter).setState(1);
        }
    }

    public void setFailure() {
        mState = 2;
        Adapter adapter = getAdapter();

        if (adapter instanceof IFooter) {
            ((IFooter) adapter).setState(2);
        }
    }

    public void setIdle() {
        mState = 3;
        Adapter adapter = getAdapter();

        if (adapter instanceof IFooter) {
            ((IFooter) adapter).setState(3);
        }
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        mLoadMoreEnable = loadMoreEnable;
        Adapter adapter = getAdapter();

        if (adapter instanceof IFooter) {
            ((IFooter) adapter).setEnable(mLoadMoreEnable);
        }
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public void setListener(ILoadMoreListener listener) {
        mListener = listener;
    }

    @Override
    public void onLoadMoreClicked() {
        // Unlike the scroll path, a footer tap does not check the last visible position or a null
        // listener. It retries whenever the state is not loading, for example after setFailure.
        if (!mLoadMoreEnable) return;
        if (mState != 1) {
            doLoad();
        }
    }
}
