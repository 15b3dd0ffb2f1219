/*
 * Shows a letter-indexed list of car brands in a RecyclerView, either as a drawer page opened
 * through SlideActivity or embedded through instance() with its own toolbar hidden. Data comes
 * from LoveCarPresenter through the Refresh and Cache callbacks, goes through adaptRv into
 * LoveCarAdapter, and is saved with SlideActivity.put under TAG so that the next view creation can
 * show it at once. mAsDrawer is read from the arguments in onCreate and decides the toolbar, the
 * options menu and when loading starts: drawer mode loads in onDrawerOpened, embedded mode loads
 * in lazyLoad. When KEY_NEED_RETURN is true, the fragment listens on EventBus between onStart and
 * onStop and finishes itself after a FindForumEvent.
 */
package com.dorrorel.activity.ui.discovery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tonicartos.superslim.LayoutManager;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.bbs.forum.HeaderScrollViewContainerInterface;
import com.dorrorel.activity.ui.discovery.adapter.LoveCarAdapter;
import com.dorrorel.activity.ui.discovery.presenter.LoveCarPresenter;
import com.dorrorel.activity.ui.forum.FindForumFragment;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.views.FancyIndexer;
import com.dorrorel.core.internal.DrawerHelper;
import com.dorrorel.data.entity.ForumLetters;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.utils.DoubleClickListener;
import com.dorrorel.lib.widgets.utils.SnackBarProxy;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(LoveCarPresenter.class)
public class LoveCarFragment extends LazyFragment<LoveCarPresenter> implements Refresh<List<ForumLetters.Letter>>,
        Cache<List<ForumLetters.Letter>>, OnItemClickListener<Object>, DrawerHelper, DoubleClickListener, HeaderScrollViewContainerInterface {
    public static final int ID_LOVE_CAR = 1;
    /**
     * Argument key; true selects drawer mode, which brings the toolbar, the options menu and
     * loading on each drawer opening.
     */
    protected static final String KEY_AS_DRAWER = "as_drawer";
    private static final String KEY_DATA = "data";
    /**
     * Argument key; when true, the fragment registers on EventBus in onStart and passes the flag
     * on to CommonForumsFragment.open.
     */
    private static final String KEY_NEED_RETURN = "key_need_return";
    /**
     * Also used as the key under which the letter list is stored with SlideActivity.put and read
     * back with SlideActivity.get.
     */
    private static final String TAG = "LoveCarFragment";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMsv;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;
    @BindView(com.dorrorel.activity.R.id.tool_bar_layout)
    View mToolBarLayout;
    @BindView(com.app.xcar.R.id.content)
    ViewGroup mContent;
    @BindView(com.dorrorel.activity.R.id.fi_indexer)
    FancyIndexer mIndexer;
    private LoveCarAdapter mAdapter;
    /**
     * Set once in onCreate from the arguments and read by every mode-dependent branch afterwards.
     */
    private boolean mAsDrawer;
    /**
     * Set in onAttach only when the parent fragment implements SnackBarProxy; while it is null,
     * failures are shown with UIUtils on mCl instead.
     */
    private SnackBarProxy mProxy;

    /**
     * Opens the fragment in drawer mode inside SlideActivity. KEY_NEED_RETURN is not set, so
     * getBoolean reads false and no EventBus registration happens.
     */
    public static void open(ActivityHelper activityHelper) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(LoveCarFragment.KEY_AS_DRAWER, true);
        SlideActivity.open(activityHelper, LoveCarFragment.class.getName(), arguments);
    }

    /**
     * Builds the embedded form: no toolbar, no options menu, and loading is triggered by lazyLoad.
     */
    public static LoveCarFragment instance(boolean needReturn) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(LoveCarFragment.KEY_AS_DRAWER, false);
        arguments.putBoolean(KEY_NEED_RETURN, needReturn);
        LoveCarFragment fragment = new LoveCarFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Assigns and tests in one step. Both factories set arguments, so getArguments() is
        // expected to be non-null here.
        if (mAsDrawer = getArguments().getBoolean(KEY_AS_DRAWER, false)) setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.dorrorel.activity.ui.discovery.LoveCarFragment",container);
        View view = inflater.inflate(com.dorrorel.activity.R.layout.fragment_love_car, container, false);
        if (mAsDrawer) setContentView(view);
        else setContentView(view, false);
        // isRvTop relies on the manager being this superslim LayoutManager; with any other manager
        // it reports false.
        mRv.setLayoutManager(new LayoutManager(getContext()));
        if (mAsDrawer) {
            replaceActionBar(getToolBar());
            allowTitle(true);
            setTitle(com.dorrorel.activity.R.string.text_forum_car_model);
        } else mToolBarLayout.setVisibility(View.GONE);
        // Any list saved by an earlier instance is shown before the presenter loads. Marking the
        // cache as successful keeps onRefreshStart and onRefreshFailure from later replacing this
        // content with the loading or failure state.
        List<ForumLetters.Letter> cache = get();
        if (cache != null) {
            mMsv.setState(MultiStateView.STATE_CONTENT, false);
            getPresenter().setCacheSuccess(true);
            adaptRv(cache);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.dorrorel.activity.ui.discovery.LoveCarFragment");
        return view;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.dorrorel.activity.ui.discovery.LoveCarFragment",this);
        super.onStart();
        // Registration depends on the flag, and onStop checks isRegistered, so a fragment that
        // never registered is not unregistered.
        if (getArguments().getBoolean(KEY_NEED_RETURN)) {
            EventBus.getDefault().register(this);
        }
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.dorrorel.activity.ui.discovery.LoveCarFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SnackBarProxy) mProxy = (SnackBarProxy) parentFragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mProxy = null;
    }

    /**
     * Bound to the failure layout by LoveCarFragment_ViewBinding. Tapping it reloads page 1.
     */
    @OnClick(com.dorrorel.data.R.id.layout_failure)
    void retry(View v) {
        getPresenter().load(1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only reached in drawer mode, because setHasOptionsMenu(true) is called only there.
        inflater.inflate(com.dorrorel.activity.R.menu.menu_slide, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The close item shuts the SlideActivity host. The item is still passed to super
        // afterwards.
        if (item.getItemId() == com.dorrorel.activity.R.id.menu_navigation_close) {
            FragmentActivity activity = getActivity();
            if (activity instanceof SlideActivity)
                ((SlideActivity) activity).close();
        }
        boolean onOptionsItemSelectedRet = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelectedRet;
    }

    @Override
    public void onCacheSuccess(List<ForumLetters.Letter> data) {
        adaptRv(data);
        if (mMsv != null) mMsv.setState(MultiStateView.STATE_CONTENT);
        put(data);
    }

    public void onCacheEmpty() {
        mMsv.setState(MultiStateView.STATE_LOADING);
    }

    @Override
    public void onRefreshSuccess(List<ForumLetters.Letter> data) {
        adaptRv(data);
        if (mMsv != null) mMsv.setState(MultiStateView.STATE_CONTENT);
        put(data);
        // Embedded mode marks the LazyFragment as initialized once data has arrived. Drawer mode
        // skips this because it reloads on every drawer opening.
        if (!mAsDrawer)
            setInitialized();
    }

    @Override
    public void onRefreshFailure(String message) {
        // When cached content is already on screen, a failed refresh leaves it in place and shows
        // nothing. Otherwise the error goes to the parent's snackbar if there is one, or to a
        // local snackbar, and the failure state appears.
        if (!getPresenter().isCacheSuccess()) {
            if (mProxy != null) mProxy.onFailureSnack(message);
            else UIUtils.showFailSnackBar(mCl, message);
            if (mMsv != null) mMsv.setState(MultiStateView.STATE_FAILURE);
        }
    }

    @Override
    public void onRefreshStart() {
        // The loading state is shown only when no cached list is displayed, so a refresh over
        // cached data does not blank the screen.
        if (!getPresenter().isCacheSuccess())
            if (mMsv != null) mMsv.setState(MultiStateView.STATE_LOADING);
    }

    @Override
    public View getContainer() {
        return mRv;
    }

    @Override
    public boolean isRvTop() {
        // True only when the first item is completely visible, for example position 0 fully shown.
        // A partly scrolled header gives false.
        RecyclerView.LayoutManager manager = mRv.getLayoutManager();
        return manager instanceof LayoutManager && ((LayoutManager) manager).findFirstCompletelyVisibleItemPosition() == 0;
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object o) {
        // Proceeds only when click() allows it. The item is cast to ForumLetters.Brand, and that
        // brand's forums open under the car-model title with the need-return flag passed on.
        if (click()) {
            CommonForumsFragment.open(this, ((ForumLetters.Brand) o).getForums(), getString(com.dorrorel.activity.R.string.text_forum_car_model), getArguments().getBoolean(KEY_NEED_RETURN));
        }
    }

    /**
     * Runs on the main thread. It waits 500 ms before finishing the fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(FindForumFragment.FindForumEvent event) {
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                LoveCarFragment.this.finish();
            }
        }, 500);
    }

    @Override
    protected void onThemeChanged() {
        super.onThemeChanged();
        // Theme colours are resolved from theme attributes, with the listed resources as fallback,
        // so each switch repaints the background.
        mContent.setBackgroundColor(getColor(getContext(), com.dorrorel.activity.R.attr.color_background_normal, com.dorrorel.activity.R.color.color_background_normal));
        // The empty and failure views may not exist yet, so each is restyled only when present.
        View emptyView = mMsv.getEmptyView();
        if (emptyView != null) {
            emptyView.setBackgroundColor(getColor(getContext(), com.dorrorel.activity.R.attr.color_background_secondary_normal, com.dorrorel.activity.R.color.color_background_secondary_normal)
            );
            ImageView ivEmpty = emptyView.findViewById(com.dorrorel.lib.R.id.iv);
            ivEmpty.setImageResource(getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_empty, com.dorrorel.activity.R.drawable.ic_empty));
            TextView tvEmpty = emptyView.findViewById(com.dorrorel.lib.R.id.tv);
            tvEmpty.setTextColor(getColor(getContext(), com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        }
        View failureView = mMsv.getFailureView();
        if (failureView != null) {
            failureView.setBackgroundColor(getColor(getContext(), com.dorrorel.activity.R.attr.color_background_secondary_normal, com.dorrorel.activity.R.color.color_background_secondary_normal));
            ImageView ivFailure = failureView.findViewById(com.dorrorel.lib.R.id.iv);
            ivFailure.setImageResource(getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_failure, com.dorrorel.activity.R.drawable.ic_failure));
            TextView tvFailure = failureView.findViewById(com.dorrorel.lib.R.id.tv);
            tvFailure.setTextColor(getColor(getContext(), com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        }
        if (mAdapter != null) {
            // Rebinding every row lets the adapter's items pick up the new theme.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The first call creates and attaches the adapter. Later calls swap its data and attach it to
     * a recreated RecyclerView that does not have it yet. The indexer
     * listener is set again on every call, replacing the previous one.
     */
    private void adaptRv(final List<ForumLetters.Letter> data) {
        if (mAdapter == null) {
            mAdapter = new LoveCarAdapter(data);
            if (mRv != null) {
                mRv.setAdapter(mAdapter);
            }
            mAdapter.setOnItemClick(this);
        } else {
            mAdapter.update(data);
            // After the view is recreated, the new RecyclerView has no adapter, so the kept
            // adapter is attached to it again.
            if (mRv != null && mRv.getAdapter() != mAdapter) {
                mRv.setAdapter(mAdapter);
            }
        }
        if (mIndexer != null) {
            // Scroll to the section whose header matches the touched letter
            mIndexer.setOnTouchLetterChangedListener(letter -> {
                // Before any headers exist, a touch on the indexer does nothing.
                if (mAdapter.getHeaders() == null || mAdapter.getHeaders().isEmpty()) {
                    return;
                }
                // The loop does not stop at the first match. If several headers share a letter,
                // each one scrolls the list in turn and the last match is where it ends.
                for (int i = 0; i < mAdapter.getHeaders().size(); i++) {
                    SectionHeader header = (SectionHeader) mAdapter.getHeaders().get(i);
                    if (header != null) {
                        Object text = header.text();
                        if (text.equals(letter)) {
                            // Section position is the adapter position of the header row, so the
                            // matching section's header lands in view.
                            mRv.scrollToPosition(header.getSectionPosition());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDrawerOpened() {
        // Always requests page 1, so every drawer opening refreshes the whole list.
        getPresenter().load(1);
    }

    @Override
    public void onDoubleClick() {
        // Scrolls straight back to the first item.
        mRv.scrollToPosition(0);
    }

    /**
     * The list is copied into an ArrayList because putParcelableArrayList needs that type. Null
     * data is skipped, so the earlier saved list stays.
     */
    private void put(List<ForumLetters.Letter> data) {
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(KEY_DATA, new ArrayList<>(data));
            SlideActivity.put(TAG, bundle);
        }
    }

    /**
     * Returns null when nothing was stored under TAG, which onCreateView treats as "no cache".
     */
    private List<ForumLetters.Letter> get() {
        Bundle cache = SlideActivity.get(TAG);
        if (cache != null) return cache.getParcelableArrayList(KEY_DATA);
        return null;
    }

    @Override
    protected void lazyLoad() {
        if (!mAsDrawer)
            onDrawerOpened();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.dorrorel.activity.ui.discovery.LoveCarFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.dorrorel.activity.ui.discovery.LoveCarFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
