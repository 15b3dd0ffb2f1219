/*
 * RecyclerView that asks a listener for more data once scrolling stops with the last adapter
 * position visible. It keeps the load state (1 loading, 2 failure, 3 idle) and the load-more flag
 * itself, and mirrors them into an EndlessAdapter. That adapter's footer shows the state, and a
 * click on it calls triggerLoad. While the state is 1, scrolling starts no new load, so the client
 * must call setIdle or setFailure when a load ends.
 */
package com.dorrorel.lib.widgets.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dorrorel.basic.hooks.HookService;
import com.dorrorel.basic.hooks.IHook;
import com.dorrorel.basic.hooks.IRecyclerViewLoadMoreHook;

@Deprecated
public class EndlessRecyclerView extends RecyclerView {

    /**
     * Held here so an adapter set later receives it in setAdapter.
     */
    private int mState = 3;
    private Adapter mAdapter;
    private Listener mListener;
    private boolean mLoadMoreEnable;

    public EndlessRecyclerView(Context context) {
        super(context);
        init();
    }

    public EndlessRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EndlessRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Listening to scrolling to trigger loading.
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (!mLoadMoreEnable) {
                    return;
                }
                // These checks run only when a scroll settles, and they guard doLoadOrNot, which
                // uses mAdapter and mListener without null checks.
                if (newState == SCROLL_STATE_IDLE && mState != 1
                        && mAdapter != null && mListener != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // GridLayoutManager extends LinearLayoutManager, so grids take this branch
                    // too.
                    if (layoutManager instanceof LinearLayoutManager) {
                        int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

                        doLoadOrNot(lastVisibleItemPosition);

                    } else if (layoutManager instanceof com.tonicartos.superslim.LayoutManager) {
                        int lastVisibleItemPosition = ((com.tonicartos.superslim.LayoutManager) layoutManager).findLastVisibleItemPosition();

                        doLoadOrNot(lastVisibleItemPosition);

                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        // Each span reports its own last visible position and the largest one
                        // counts, so spans [7, 9] give 9.
                        int[] positions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]);

                        int max = getMaxElem(positions);
                        doLoadOrNot(max);
                    }
                }
            }
        });
    }

    // Returns the largest value in the array.
    private int getMaxElem(int[] arr) {
        // An empty array returns Integer.MIN_VALUE, which never equals a valid last position.
        int size = arr.length;
        int maxValue = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            if (arr[i] > maxValue) {
                maxValue = arr[i];
            }
        }
        return maxValue;
    }

    private void doLoadOrNot(int max) {
        // With 20 items plus the footer, getItemCount is 21, and a load starts only when position
        // 20 is visible.
        if (max == mAdapter.getItemCount() - 1) {
            if (mLoadMoreEnable) {
                // Setting loading before calling the listener blocks triggers from later scroll
                // stops until the state changes. The hook, if it is an IRecyclerViewLoadMoreHook,
                // runs before the listener.
                setLoading();
                IHook hook = HookService.INSTANCE.get(getClass());
                if(hook instanceof IRecyclerViewLoadMoreHook) {
                    hook.onHook(null);
                }
                mListener.onLoad();
            }
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // super runs first because EndlessGridSpanSizeLook reads the span count from
        // getLayoutManager(). The instanceof check keeps the lookup from being wrapped twice.
        super.setLayoutManager(layout);

        if (layout instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) layout;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
            if (!(spanSizeLookup instanceof EndlessGridSpanSizeLook)) {
                layoutManager.setSpanSizeLookup(new EndlessGridSpanSizeLook(this));
            }
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // Footer, state and view are pushed before super.setAdapter, so the first layout already
        // counts the footer. Other adapters get no footer.
        if (checkAdapter()) {
            ((EndlessAdapter) mAdapter).setFooterEnable(mLoadMoreEnable);
            ((EndlessAdapter) mAdapter).setState(mState);
            ((EndlessAdapter) mAdapter).setRecyclerView(this);
        }
        super.setAdapter(adapter);
    }

    public void setLoading() {
        mState = 1;
        if (checkAdapter()) {
            ((EndlessAdapter) mAdapter).setLoading();

        }
    }

    public void setFailure() {
        mState = 2;
        if (checkAdapter()) {
            ((EndlessAdapter) mAdapter).setFailure();
        }
    }

    public void setIdle() {
        mState = 3;
        if (checkAdapter()) {
            ((EndlessAdapter) mAdapter).setIdle();
        }
    }

    /**
     * Trigger Load.
     */
    public void triggerLoad() {
        // Unlike the scroll path, this ignores mLoadMoreEnable and the current state. Without a
        // listener it does nothing and leaves the state unchanged.
        if (mListener != null) {
            setLoading();
            mListener.onLoad();
        }
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        mLoadMoreEnable = loadMoreEnable;
        // The adapter receives this view here and in setAdapter, which its footer click needs in
        // order to reach triggerLoad.
        if (checkAdapter() && checkAdapter()) {
            ((EndlessAdapter) mAdapter).setFooterEnable(mLoadMoreEnable);
            ((EndlessAdapter) mAdapter).setRecyclerView(this);
        }
    }

    public boolean isLoadMoreEnable(){
        return mLoadMoreEnable;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    private boolean checkAdapter() {
        // False for a null adapter as well as for any adapter that is not an EndlessAdapter.
        return mAdapter instanceof EndlessAdapter;
    }

    public interface Listener {
        void onLoad();
    }
}
