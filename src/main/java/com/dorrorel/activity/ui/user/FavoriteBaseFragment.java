/*
 * Base fragment for lists of favourite content, forum and car entries. It inflates one of two
 * layouts depending on AfterChange.isBeforeVersion(), then sets up the RecyclerView with a touch
 * guard, a swipe-dismiss animator, pull-to-refresh and loading more when scrolling stops.
 * Subclasses do the actual loading in refresh() and loadMore(). Edit mode arrives through onSelect
 * from the FavoriteInteractor, which needs the adapter already passed to setBaseAdapter.
 * setListStatus sums up the selection and posts it on EventBus, and showClearAlert asks the user
 * to confirm a delete before calling back.
 */
package com.dorrorel.activity.ui.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.user.Event.EventFavouriteStatus;
import com.dorrorel.activity.ui.user.adapter.FavoriteBaseAdapter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.core.utils.after.AfterChange;
import com.dorrorel.data.entity.FavoriteCar;
import com.dorrorel.data.entity.FavoriteContent;
import com.dorrorel.data.entity.FavoriteForum;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.List;

import nucleus5.presenter.Presenter;

import org.greenrobot.eventbus.EventBus;

public abstract class FavoriteBaseFragment<V, PresenterType extends Presenter<V>> extends LazyFragment<PresenterType> implements MyFavoriteFragment.FavoriteInteractor {

    @BindView(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;
    @BindView(R.id.multi_state_view)
    MultiStateView mMsv;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    public RecyclerViewSwipeManager mRvSwipeManager;
    public RecyclerViewTouchActionGuardManager mRvTouchActionGuardManager;
    /**
     * Wrapped adapter owned by this fragment; onDestroyView releases it through
     * WrapperAdapterUtils.releaseAll and then clears the field.
     */
    public RecyclerView.Adapter mWrappedAdapter;
    /**
     * Starts at 3; the scroll listener skips loadMore only while this equals 1.
     */
    public int mState = 3;
    /**
     * False by default, so loading more on scroll stays off until a subclass turns it on.
     */
    public boolean isLoadMoreEnable;

    private AlertDialog mDialog;
    private FavoriteBaseAdapter mBaseAdapter;
    /**
     * Set by onSelect to whether an adapter had been supplied when edit mode last changed.
     */
    private boolean mInitAdapter = false;
    /**
     * Edit mode flag; it changes only through onSelect.
     */
    private boolean mCanEdit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.user.FavoriteBaseFragment", container);
        // The layout depends on AfterChange.isBeforeVersion(), and setup() then uses the bound
        // views, so every layout must contain all four bound ids.
        View view = setContentView(AfterChange.isBeforeVersion() ? com.dorrorel.activity.R.layout.fragment_favorite_pager_base :
                com.dorrorel.activity.R.layout.fragment_favorite_pager_base_after, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.user.FavoriteBaseFragment");
        return view;
    }

    public void setBaseAdapter(FavoriteBaseAdapter baseAdapter) {
        mBaseAdapter = baseAdapter;
    }

    /**
     * Cancels a confirmation that is still on screen before a new one is built, so two never
     * stack; a dialog that has already closed keeps its reference until the next showClearAlert
     * replaces it.
     */
    private void cancelDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
            mDialog = null;
        }
    }

    public boolean isInitAdapter() {
        return mInitAdapter;
    }

    public void setInitAdapter(boolean initAdapter) {
        mInitAdapter = initAdapter;
    }

    public boolean isCanEdit() {
        return mCanEdit;
    }

    private void setCanEdit(boolean canEdit) {
        mCanEdit = canEdit;
    }

    public void showClearAlert(final OnDelSingleListener listener) {
        cancelDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(com.dorrorel.activity.R.string.text_confirm_del)
                .setPositiveButton(com.dorrorel.activity.R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog buttons close the dialog on click, so when offline the user
                        // sees only the snackbar and the delete is dropped, not retried.
                        if (!NetworkUtils.isConnected()) {
                            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_net_error));
                            return;
                        }
                        if (listener != null) {
                            listener.onDelete();
                        }
                    }
                })
                .setNegativeButton(com.dorrorel.activity.R.string.text_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
        mDialog = builder.create();
        mDialog.show();
    }

    /**
     * Callback that runs only after the user confirms and the network check passes.
     */
    interface OnDelSingleListener {
        void onDelete();
    }

    @Override
    public void onSelect(boolean select) {
        // Records whether an adapter existed at the moment edit mode was toggled; without one,
        // only the flag changes and no rows are reset.
        setInitAdapter(mBaseAdapter != null);
        setCanEdit(select);
        if (mBaseAdapter != null) {
            // Unpins any row left swiped open, so entering or leaving edit mode starts from closed
            // rows; types other than the three favourite entities are left as they are.
            for (Object entity : mBaseAdapter.mData) {
                if (entity instanceof FavoriteContent) {
                    ((FavoriteContent) entity).setPinedToSwipeLeft(false);
                } else if (entity instanceof FavoriteForum) {
                    ((FavoriteForum) entity).setPinedToSwipeLeft(false);
                } else if (entity instanceof FavoriteCar) {
                    ((FavoriteCar) entity).setPinedToSwipeLeft(false);
                }
            }
            mRv.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Walks the three favourite entity types and tracks two flags. Example: three items with two
     * selected gives hasSelect true and isAllSelect false, so status 0. An empty or null mData
     * leaves isAllSelect true, so the status posted is 2.
     */
    public void setListStatus(FavoriteBaseAdapter adapter) {
        boolean hasSelect = false;
        boolean isAllSelect = true;
        List listData = adapter.mData;
        if (listData != null) {
            for (Object entity : adapter.mData) {
                if (entity instanceof FavoriteContent) {
                    if (((FavoriteContent) entity).isSelect()) {
                        hasSelect = true;
                    } else {
                        isAllSelect = false;
                    }
                } else if (entity instanceof FavoriteForum) {
                    if (((FavoriteForum) entity).isSelect()) {
                        hasSelect = true;
                    } else {
                        isAllSelect = false;
                    }
                } else if (entity instanceof FavoriteCar) {
                    if (((FavoriteCar) entity).isSelect()) {
                        hasSelect = true;
                    } else {
                        isAllSelect = false;
                    }
                }
            }
        }

        // If select-all was on but some item is now unselected, the adapter is told to drop its
        // select-all state so it matches the rows.
        if (adapter.getEditAll() && !isAllSelect) {
            adapter.disturbEditAll();
        }
        // 2: all selected, 0: some selected, 1: none selected
        EventBus.getDefault().post(new EventFavouriteStatus(isAllSelect ? 2 : (hasSelect ? 0: 1)));
    }

    /**
     * Runs from onCreateView, after setContentView, so it needs the bound views; a subclass that
     * overrides it must call super or the list has no layout manager or listeners.
     */
    protected void setup() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Registers the empty and failure views so pull-to-refresh still works when the list
        // itself is hidden.
        mRefreshLayout.registerViewForScroll(mMsv.getEmptyView());
        mRefreshLayout.registerViewForScroll(mMsv.getFailureView());

        mRvTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        // Blocks vertical scrolling while an item animation runs, so a swipe-dismiss is not
        // interrupted mid-animation.
        mRvTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        mRvTouchActionGuardManager.setEnabled(true);

        mRvSwipeManager = new RecyclerViewSwipeManager();

        final GeneralItemAnimator animator = new SwipeDismissItemAnimator();

        // Turns off change animations, so rows redrawn after a change, such as the full rebind in
        // onSelect, do not animate.
        animator.setSupportsChangeAnimations(false);

        mRv.setItemAnimator(animator);

        mRvTouchActionGuardManager.attachRecyclerView(mRv);

        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // When scrolling stops, passes the last visible position to loadMore. For example, 20 rows
        // stopped with rows 12 to 19 on screen calls loadMore(19). It does this only for a
        // LinearLayoutManager, which is the one installed above.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (!isLoadMoreEnable) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mState != 1) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        loadMore(lastVisibleItemPosition);
                    }
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (mRv != null) {
            mRv.scrollToPosition(0);
        }
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        // Releases the managers before detaching the animator and adapter, then frees the wrapped
        // adapter chain. Fields are nulled so a second call is harmless, and later code that reads
        // mRv must expect null.
        if (mRvSwipeManager != null) {
            mRvSwipeManager.release();
            mRvSwipeManager = null;
        }

        if (mRvTouchActionGuardManager != null) {
            mRvTouchActionGuardManager.release();
            mRvTouchActionGuardManager = null;
        }

        if (mRv != null) {
            mRv.setItemAnimator(null);
            mRv.setAdapter(null);
            mRv = null;
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }

        super.onDestroyView();
    }

    /**
     * Called with the last visible adapter position when scrolling stops, load-more is on and
     * mState is not 1.
     */
    protected abstract void loadMore(int lastVisibleItemPosition);

    /**
     * Called by the pull-to-refresh listener registered in setup().
     */
    protected abstract void refresh();

    public NBSTraceUnit _nbs_trace;

    /**
     * Each lifecycle override from here on wraps its super call in NBSTraceEngine or
     * NBSFragmentSession calls keyed by getClass().getName(), so every subclass is reported under
     * its own name.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.user.FavoriteBaseFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.user.FavoriteBaseFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.FavoriteBaseFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.user.FavoriteBaseFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
