/*
 * Shows a pull-to-refresh, endlessly paging list of Attitude items inside a parent tab fragment,
 * driven by a presenter that reports back through the Refresh, Cache and More callbacks here. When
 * the view is created, it either rebuilds the list, scroll position and paging flags from a Bundle
 * held by a TabsRestoreHelper parent, or asks the presenter for a first load. saveInstance writes
 * that same Bundle back to the parent. Pull gestures, end-of-list paging, double clicks and bus
 * events all lead to presenter load or loadNext, and results pass through fillAdapter or addMore
 * into the adapter and the MultiStateView state. Opening an item records isClicked and
 * clickPosition, so onResume can re-fetch that item's vote counts, which onRefreshVoteSuccess
 * writes back into the row.
 */
package com.dorrorel.activity.ui.articles;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.articles.adapter.ArticleXAttitudeAdapter;
import com.dorrorel.activity.ui.articles.presenter.ArticleXAttitudePresenter;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.core.event.BackIconVisibleEvent;
import com.dorrorel.core.event.HomeLoadFinishStatusEvent;
import com.dorrorel.core.event.HomeLoadStatusEvent;
import com.dorrorel.core.event.HomeScrollEvent;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.More;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.data.entity.Attitude;
import com.dorrorel.data.entity.AttitudeVoteResponse;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.utils.DoubleClickListener;
import com.dorrorel.lib.widgets.utils.SnackBarProxy;
import com.dorrorel.lib.widgets.utils.TabsRestoreHelper;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(ArticleXAttitudePresenter.class)
public class ArticleXAttitudeFragment extends LazyFragment<ArticleXAttitudePresenter> implements
        Refresh<List<Attitude>>, Cache<List<Attitude>>, More<List<Attitude>>, DoubleClickListener,
        OnItemClickListener<Attitude>, SnackBarProxy {

    /**
     * Keys of the Bundle that saveInstance builds and restoreInstance reads: the init and cache
     * flags, the MultiStateView state, the item list, the scroll position and offset, and the two
     * paging flags.
     */
    private static final String KEY_INIT = "init";
    private static final String KEY_CACHE_INIT = "cache_init";
    private static final String KEY_STATE = "state";
    protected static final String KEY_SCROLLED_POSITION = "position";
    protected static final String KEY_SCROLLED_POSITION_OFFSET = "offset";
    protected static final String KEY_ITEMS = "items";
    private static final String KEY_FINAL = "final";
    private static final String KEY_IS_LOAD_MORE_FAILED = "is_load_more_failed";
    /**
     * Tag under which this fragment's Bundle is stored in and fetched from the TabsRestoreHelper
     * parent, so saving and restoring must use the same value.
     */
    private static final String SAVE_TAG = "ArticleXAttitudeFragment";
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;
    @BindView(R.id.prl)
    PullRefreshLayout mPrl;
    @BindView(R.id.msv)
    MultiStateView mMsv;
    private ArticleXAttitudeAdapter mAdapter;
    /**
     * Parent fragment used to show snackbars. It is set in onAttach only when the parent
     * implements SnackBarProxy and is cleared in onDetach, and every use checks it for null.
     */
    private SnackBarProxy mProxy;
    /**
     * Mirrors the last onMoreFinal value so it can be saved; true means paging is switched off.
     */
    private boolean isFinal;
    /**
     * True after a failed page load and false after a successful one; it is saved so a restored
     * list shows the failure footer again.
     */
    private boolean isLoadMoreFailed;
    /**
     * Set by the first item click and cleared in onResume; while it is true, further clicks are
     * ignored, so only one detail screen opens per return.
     */
    private boolean isClicked = false;
    /**
     * Adapter index of the clicked item, read again on resume and by onRefreshVoteSuccess.
     */
    private int clickPosition;

    public static ArticleXAttitudeFragment newInstance() {
        return new ArticleXAttitudeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so homeLoadStatusEvent receives events for the
        // fragment's whole life, not only while its view exists.
        EventBus.getDefault().register(this);
        injectorPresenter();
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleXAttitudeFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_article_x_attitide, inflater, container);

        // setup must run before restoreInstance or load, because both rely on the layout manager
        // and listeners it installs.
        setup();
        Fragment parentFragment = getParentFragment();
        // With a TabsRestoreHelper parent, a stored Bundle means the tab is being recreated, so
        // the list is rebuilt from it. A null Bundle, or any other kind of parent, falls back to
        // load(true).
        if (parentFragment instanceof TabsRestoreHelper) {
            TabsRestoreHelper instanceHelper = (TabsRestoreHelper) parentFragment;
            Bundle instance = instanceHelper.onIViewStateRestored(SAVE_TAG);

            if (instance != null) {
                restoreInstance(instance);
            } else {
                getPresenter().load(true);
            }

        } else {
            getPresenter().load(true);
        }

        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleXAttitudeFragment");
        return view;
    }

    private void setup() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        mPrl.registerViewForScroll(mMsv.getEmptyView());
        mPrl.registerViewForScroll(mMsv.getFailureView());
        // A pull refresh cancels any page load the presenter reports as in progress and sets the
        // footer back to idle, then reloads with load(false).
        mPrl.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The second argument tells tracking which gesture this was: "1" for a pull
                // refresh and "2" for paging below.
                TrackUtilKt.refreshOrLoadTrack(getString(com.dorrorel.activity.R.string.text_main_attitude), "1");

                if (getPresenter().isLoadMore()) {
                    getPresenter().cancelRequest();
                    mRv.setIdle();
                }

                getPresenter().load(false);
            }
        });

        mRv.setListener(new EndlessRecyclerView.Listener() {

            @Override
            public void onLoad() {
                TrackUtilKt.refreshOrLoadTrack(getString(com.dorrorel.activity.R.string.text_main_attitude), "2");

                // Paging first cancels whatever request is pending and ends the refresh spinner,
                // then asks for the next page.
                getPresenter().cancelRequest();
                stopRefresh();
                getPresenter().loadNext();
            }
        });

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back icon is shown once the scrolled distance exceeds one list height and
                // hidden only at the very top; in between it keeps its last state. For example,
                // with a 1000px tall list, offset 1200 shows it, 500 changes nothing and 0 hides
                // it.
                if (recyclerView.computeVerticalScrollOffset() > recyclerView.getHeight()) {
                    BackIconVisibleEvent.post(true);
                } else if (recyclerView.computeVerticalScrollOffset() == 0) {
                    BackIconVisibleEvent.post(false);
                }

                // Each scroll step posts a direction: 1 when dy > 0, and 2 otherwise, which
                // includes dy == 0.
                if (dy > 0) {
                    HomeScrollEvent.post(1);
                } else {
                    HomeScrollEvent.post(2);
                }
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        HomeLoadFinishStatusEvent.post(3);
        setBackIconShowStatus(mRv);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Fragment parent = getParentFragment();
        // mProxy stays null when there is no parent or the parent is not a SnackBarProxy, and the
        // snack calls then do nothing.
        if (parent != null && parent instanceof SnackBarProxy) {
            this.mProxy = (SnackBarProxy) parent;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mProxy = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleXAttitudeFragment");
        super.onResume();

        // After a return from the detail screen opened by onItemClick, the clicked row's vote
        // counts are re-fetched through a posted UI runnable. Because isClicked is cleared right
        // after, this runs once per click and new clicks are accepted again.
        if (isClicked) {
            post(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (mAdapter != null) {
                        Attitude attitude = mAdapter.getItem(clickPosition);
                        getPresenter().refreshVoteCount(attitude.getId());
                    }
                }
            });
        }
        isClicked = false;
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleXAttitudeFragment");
    }

    @Override
    protected void lazyLoad() {
        // Acts only while the views are bound: it stops any fling, jumps to the top and starts an
        // automatic refresh. onRetryLoad also uses it.
        if (mRv != null) {
            mRv.stopScroll();
            ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPosition(0);
            mPrl.autoRefresh();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The list state goes to the parent helper before the framework saves its own state;
        // nothing is written into outState itself.
        saveInstance();
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCacheSuccess(List<Attitude> data) {
        // Cached results and refreshed results both replace the whole list through fillAdapter.
        fillAdapter(data);
    }

    @Override
    public void onRefreshStart() {
        // Switches to content when a refresh starts, unless the empty view is showing; that state
        // then waits for fillAdapter to decide.
        if (mMsv.getState() != MultiStateView.STATE_EMPTY) {
            mMsv.setState(MultiStateView.STATE_CONTENT);
        }
    }

    @Override
    public void onRefreshFailure(String message) {
        stopRefresh();
        // The failure page replaces the list only when no adapter was ever attached. If earlier
        // data is on screen, it stays and only a snackbar appears.
        if (mRv.getAdapter() == null) {
            mMsv.setState(MultiStateView.STATE_FAILURE);
        }

        if (mProxy != null) {
            mProxy.onFailureSnack(message);
        }
    }

    @Override
    public void onMoreSuccess(List<Attitude> data) {
        HomeLoadFinishStatusEvent.post(2);
        isLoadMoreFailed = false;
        // Clears the failure flag, appends the page, then puts the footer back to idle.
        addMore(data);
        mRv.setIdle();
    }

    @Override
    public void onMoreFailure(String message) {
        HomeLoadFinishStatusEvent.post(2);
        isLoadMoreFailed = true;
        if (mProxy != null) {
            mProxy.onFailureSnack(message);
        }
        mRv.setFailure();
    }

    @Override
    public void onMoreFinal(boolean aFinal) {
        this.isFinal = aFinal;
        // A true value switches end-of-list paging off and false switches it back on;
        // restoreInstance also calls this with the saved flag.
        mRv.setLoadMoreEnable(!aFinal);
    }

    @Override
    public void onRefreshSuccess(List<Attitude> data) {
        ExposureTools.getInstance().setRefresh();
        // Refresh success reuses onCacheSuccess to replace the list, then stops the spinner and
        // marks the fragment initialized.
        onCacheSuccess(data);
        stopRefresh();
        setInitialized();
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Attitude item) {
        // A second tap before onResume resets isClicked is ignored.
        if (isClicked) {
            return;
        }

        isClicked = true;

        clickPosition = position;

        TrackUtilKt.appClickTrack("X_position", item.getId(),null, view,getClass());

        ArticleXAttitudeDetailFragment.open(ArticleXAttitudeFragment.this, item.getId());
        // The row is redrawn only when FootprintManager reports that the put changed its
        // footprints.
        boolean footprintAdded = FootprintManager.INSTANCE.put(1009, item.getId());
        if (footprintAdded) {
            adapter.notifyItemChanged(position);
        }

    }

    @Override
    public void onDoubleClick() {
        // A double click jumps to the top and reloads without the refresh animation; it is skipped
        // when the views are not bound.
        if (mRv != null) {
            mRv.stopScroll();
            ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPosition(0);
            getPresenter().load(false);
        }
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void onRetryLoad(View view) {
        lazyLoad();
    }

    public void onRefreshVoteSuccess(AttitudeVoteResponse response) {
        // Writes the fetched positive and negative counts into the item at clickPosition and
        // redraws only that row. clickPosition must still index the clicked item when the response
        // arrives.
        if (mAdapter != null) {
            Attitude attitude = mAdapter.getItem(clickPosition);
            attitude.setPositiveSide(response.getPositiveSide());
            attitude.setNegativeSide(response.getNegativeSide());
            mAdapter.notifyItemChanged(clickPosition);
        }
    }

    private void fillAdapter(List<Attitude> data) {
        // The first call creates the adapter with this fragment as its click handler and attaches
        // it; later calls replace its contents and jump to the top. The state then becomes empty
        // for zero items and content otherwise, so a refresh that returns an empty list on a full
        // screen switches to the empty view.
        if (mAdapter == null) {
            mAdapter = new ArticleXAttitudeAdapter(data);
            mAdapter.setOnItemClick(this);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(data);
            mRv.scrollToPosition(0);
        }

        if (mAdapter.getCount() == 0) {
            mMsv.setState(MultiStateView.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateView.STATE_CONTENT);
        }
    }

    private void addMore(List<Attitude> data) {
        // Pages that arrive before any adapter exists are dropped.
        if (mAdapter != null) {
            mAdapter.add(data);
        }
    }

    private void saveInstance() {
        Fragment parentFragment = getParentFragment();
        // State is kept only by a TabsRestoreHelper parent; otherwise nothing is saved. Items,
        // scroll data and paging flags are written only when the list has its adapter, while the
        // view state, cache flag and init flag are always written.
        if (parentFragment instanceof TabsRestoreHelper) {
            TabsRestoreHelper parent = (TabsRestoreHelper) getParentFragment();
            Bundle instance = new Bundle();

            instance.putInt(KEY_STATE, mMsv.getState());
            RecyclerView.Adapter adapter = mRv.getAdapter();
            if (adapter instanceof ArticleXAttitudeAdapter) {
                // The items are copied into an ArrayList, which is the type putParcelableArrayList
                // takes.
                ArrayList<Attitude> items = new ArrayList<>(((ArticleXAttitudeAdapter) adapter).getItems());
                instance.putParcelableArrayList(KEY_ITEMS, items);
                LinearLayoutManager manager = (LinearLayoutManager) mRv.getLayoutManager();
                // Saves the first visible row and its top edge in pixels. For example, row 12
                // scrolled 40px above the top gives position 12 and offset -40, which restore
                // passes to scrollToPositionWithOffset. If no view is found for that row, the
                // offset is left out and reads back as 0.
                int position = manager.findFirstVisibleItemPosition();
                instance.putInt(KEY_SCROLLED_POSITION, position);
                View firstVisibleItemView = manager.findViewByPosition(position);
                if (firstVisibleItemView != null) {
                    instance.putInt(KEY_SCROLLED_POSITION_OFFSET, firstVisibleItemView.getTop());
                }
                instance.putBoolean(KEY_FINAL, isFinal);
                instance.putBoolean(KEY_IS_LOAD_MORE_FAILED, isLoadMoreFailed);
            }
            instance.putBoolean(KEY_CACHE_INIT, getPresenter().isCacheSuccess());
            instance.putBoolean(KEY_INIT, isInitialized());
            parent.onISaveInstanceState(SAVE_TAG, instance);
        }
    }

    private void restoreInstance(Bundle instance) {
        ArrayList<Attitude> items = instance.getParcelableArrayList(KEY_ITEMS);
        // Paging flags are restored first: onMoreFinal turns paging on or off, and a saved failure
        // puts the footer back into its failure state.
        boolean aFinal = instance.getBoolean(KEY_FINAL);
        onMoreFinal(aFinal);
        if (instance.getBoolean(KEY_IS_LOAD_MORE_FAILED)) {
            mRv.setFailure();
        }
        if (items != null) {
            // The scroll target is set on the layout manager before the adapter is filled;
            // LinearLayoutManager applies it at its next layout pass.
            int position = instance.getInt(KEY_SCROLLED_POSITION);
            int offset = instance.getInt(KEY_SCROLLED_POSITION_OFFSET);
            LinearLayoutManager manager = (LinearLayoutManager) mRv.getLayoutManager();
            manager.scrollToPositionWithOffset(position, offset);
            fillAdapter(items);
        }

        // Restores the init and cache flags, then applies the saved MultiStateView state last, so
        // it overrides the state that fillAdapter just set.
        boolean init = instance.getBoolean(KEY_INIT);
        if (init) {
            setInitialized();
        }
        getPresenter().setCacheSuccess(instance.getBoolean(KEY_CACHE_INIT));
        mMsv.setState(instance.getInt(KEY_STATE), false);
    }

    @Override
    protected void onThemeChanged() {

        // Reads the themed secondary background colour, with a fixed colour as fallback. It is
        // used to repaint the refresh layout and both the empty and failure pages, whose icon and
        // text colour are also re-read from theme attributes.
        int bg = getColor(getContext(), com.dorrorel.activity.R.attr.color_background_secondary_normal,
                com.dorrorel.activity.R.color.color_background_secondary_normal);

        mPrl.setBackgroundColor(bg);

        if (mMsv != null) {
            View emptyView = mMsv.getEmptyView();
            if (emptyView != null) {
                emptyView.setBackgroundColor(bg);
                ((ImageView) emptyView.findViewById(R.id.iv)).setImageResource(getResourcesId
                        (getActivity(), com.dorrorel.activity.R.attr.ic_empty, com.dorrorel.activity.R.drawable.ic_empty));
                ((TextView) emptyView.findViewById(R.id.tv)).setTextColor(getColor
                        (getActivity(), com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color
                                .color_text_secondary));
            }

            View failureView = mMsv.getFailureView();
            if (failureView != null) {
                failureView.setBackgroundColor(bg);
                ((ImageView) failureView.findViewById(R.id.iv)).setImageResource(getResourcesId
                        (getActivity(), com.dorrorel.activity.R.attr.ic_failure, com.dorrorel.activity.R.drawable.ic_failure));
                ((TextView) failureView.findViewById(R.id.tv)).setTextColor(getColor
                        (getActivity(), com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color
                                .color_text_secondary));
            }
        }

        // Rebinds every row so the items pick up the new theme.
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccessSnack(String message) {
        // Both snack methods forward to the parent proxy when one is attached and otherwise drop
        // the message.
        if (mProxy != null) {
            mProxy.onSuccessSnack(message);
        }
    }

    @Override
    public void onFailureSnack(String message) {
        if (mProxy != null) {
            mProxy.onFailureSnack(message);
        }
    }

    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        // Both tracking keys get the same string. Entries from the superclass are added
        // afterwards, so they win on any key clash.
        Map<String, Object> properties = new HashMap<>();
        properties.put("action_source", context.getString(com.dorrorel.activity.R.string.text_main_attitude));
        properties.put("title", context.getString(com.dorrorel.activity.R.string.text_main_attitude));
        Map<String, ?> map = super.getTrackProperties(context);
        if (map != null) {
            properties.putAll(map);
        }
        return properties;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeLoadStatusEvent(HomeLoadStatusEvent event) {
        // Bus events act only while this tab is visible, so hidden sibling tabs ignore them. Type
        // 1 reloads, and any other type stops the spinner and loads the next page.
        if (!isSupportVisible()) {
            return;
        }
        if (event.mType == 1) {
            getPresenter().load(false);
        } else { // 上拉加载
            stopRefresh();
            getPresenter().loadNext();
        }
    }

    private void stopRefresh() {
        // Each stop of the spinner also posts load-finish status 1.
        mPrl.stopRefresh();
        HomeLoadFinishStatusEvent.post(1);
    }

    /**
     * This field and the onPause, onStart and setUserVisibleHint overrides only wrap the
     * superclass calls with tracing-session hooks.
     */
    public NBSTraceUnit _nbs_trace;
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleXAttitudeFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleXAttitudeFragment");
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
