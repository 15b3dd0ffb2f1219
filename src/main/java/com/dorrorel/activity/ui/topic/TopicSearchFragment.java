/*
 * Runs a topic picker screen that lists topics loaded by TopicSearchPresenter, offers keyword
 * suggestions through a child TopicSearchAutoCompleteFragment held in fl_layout, and hands the
 * chosen topic back to the calling activity. onCreateView wires the list, pull-to-refresh and the
 * child fragment, then calls resetList. resetList loads cached data and, until some data has been
 * stored once, also starts a network refresh. Results return through onCacheSuccess,
 * onRefreshSuccess and onRefreshFailure. Typing schedules a delayed suggestion lookup, and
 * clearing the text hides the suggestion panel. Picking an item or pressing cancel sets RESULT_OK
 * with KEY_TOPIC and KEY_TOPIC_ID and finishes; open and open_edit start the screen with request
 * code 1035, and getMessage and getTopicId read the result back.
 */
package com.dorrorel.activity.ui.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.pub.view.SnackLayoutSupplier;
import com.dorrorel.activity.ui.topic.adapter.TopicSearchAdapter;
import com.dorrorel.activity.ui.topic.event.TopicListRefreshEvent;
import com.dorrorel.activity.ui.topic.presenter.TopicSearchPresenter;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.internal.RefreshFailure;
import com.dorrorel.core.utils.ActivityUtils;
import com.dorrorel.core.utils.LayoutManagerUtil;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.data.entity.TopicSearch;
import com.dorrorel.data.entity.TopicSearchList;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * RequiresPresenter names the presenter class that the nucleus framework creates for getPresenter.
 * The implemented interfaces make this fragment the receiver of presenter results, adapter clicks
 * and suggestion-panel callbacks.
 */
@RequiresPresenter(TopicSearchPresenter.class)
@NBSInstrumented
public class TopicSearchFragment extends LazyFragment<TopicSearchPresenter> implements
        Refresh<TopicSearchList>, RefreshFailure, Cache<TopicSearchList>, TopicSearchAdapter.OnItemClickListener, TopicSearchAutoCompleteFragment.OnAssociativeResultListener {


    /**
     * Result extras set by cancel and onItemClick, and read back by getMessage and getTopicId.
     */
    public static final String KEY_TOPIC = "topic";
    public static final String KEY_TOPIC_ID = "topic_id";
    /**
     * Argument key; when its value equals KEY_FROM_INSERT, the returned title has no leading "#",
     * and the suggestion fragment receives the same argument.
     */
    public static final String KEY_FROM = "from";//来自哪里跳转过来
    public static final String KEY_FROM_INSERT = "insert";
    /**
     * Preference key; it becomes "1" the first time non-null data is shown, and after that
     * resetList stops starting a network refresh on its own.
     */
    public static String NO_CACHE = "no_cache";
    public NBSTraceUnit _nbs_trace;
    /**
     * Replaced in findSnackLayout by the parent's snack layout when the parent supplies one;
     * failure snackbars are anchored here.
     */
    @BindView(R.id.cl)
    public CoordinatorLayout mCl;
    @BindView(com.dorrorel.comp.club.R.id.et_sv_search)
    public EditText mEtSvContent;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    public EndlessRecyclerView mRv;
    @BindView(com.dorrorel.holder.R.id.multi_state_view)
    public MultiStateView mMultiStateView;
    @BindView(R.id.fl_layout)
    public FrameLayout mFlLayout;
    @BindView(com.dorrorel.activity.R.id.iv_sv_search)
    public ImageView mIvSearch;
    /**
     * The binding class fills this field from refresh_layout.
     */
    @BindView(2131298330)
    public PullRefreshLayout mRefreshLayout;
    public TopicSearchAdapter adapter;
    /**
     * Created lazily once and reused for every keystroke, so removing it cancels whichever lookup
     * is still pending.
     */
    public UIRunnableImpl searchRunnable;
    public LoginUtil loginUtil;
    /**
     * Filled from the topic id of a TopicHomeRefreshComplete event and compared with the logged-in
     * uid in onResume.
     */
    public int uid;

    @OnTextChanged(value = com.dorrorel.comp.club.R.id.et_sv_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Dropping the pending lookup first restarts the 500 ms delay on every edit, and keeps a
        // lookup from firing after the field has been emptied.
        removeUIRunnable(searchRunnable);

        if (isInputEmpty()) {
            clearAssociative();
        } else {
            scheduleSearch();
        }
    }

    @OnClick(com.dorrorel.activity.R.id.text_cancel)
    public void cancel(View view) {
        // Cancel still reports RESULT_OK, with an empty topic and id 0, so callers tell a cancel
        // apart by the extras, not by the result code.
        UIUtils.hideSoftInput(getActivity(), mEtSvContent);
        Intent intent = new Intent();
        intent.putExtra(KEY_TOPIC, "");
        intent.putExtra(KEY_TOPIC_ID, 0);
        getActivity().setResult(Activity.RESULT_OK, intent);

        finish();
    }

    /**
     * Clears the list, turns off load-more and resets the presenter's cache flag, so that
     * onRefreshFailure shows the failure view unless cached data arrives again.
     */
    public final void resetList() {
        adapter.clear();
        mRv.setLoadMoreEnable(false);
        getPresenter().setCacheSuccess(false);
        loadCache();
        // The network refresh runs only while NO_CACHE is still empty, meaning no data has been
        // shown since the app stored preferences.
        if(TextUtil.isEmpty(SharePreferenceUtil.getStringValue(getContext(), NO_CACHE, ""))){
            refresh();
        }
    }

    public final void findSnackLayout() {
        Fragment fragment = getParentFragment();

        if (fragment instanceof SnackLayoutSupplier) {
            mCl = ((SnackLayoutSupplier) fragment).getSnackLayout();
        }
    }

    public final void loadCache() {
        // Same presenter call as refresh(), but with the flag set to true.
        getPresenter().refresh(loginUtil.getUid(), true);
    }

    public int getUid() {
        return uid;
    }

    /**
     * Static helper that the anonymous runnable uses to read the current text.
     */
    public static String readKeyword(TopicSearchFragment fragment) {
        return fragment.getKeyword();
    }

    public final void scheduleSearch() {
        if (null == searchRunnable) {
            searchRunnable = new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    String keyword = readKeyword(TopicSearchFragment.this);

                    // Keywords over 20 characters get an error state instead of a lookup; for
                    // example, 21 characters calls loadError, while exactly 20 calls
                    // loadAssociavite.
                    if (keyword.length() > 20) {
                        TopicSearchAutoCompleteFragment fragment = getAssociativeFragment(TopicSearchFragment.this);
                        if (fragment != null) {
                            // Re-attaches this fragment as listener on each run, which also covers
                            // a restored child fragment that never had it set.
                            fragment.setListener(TopicSearchFragment.this);
                            fragment.loadError();
                        }
                    } else {
                        TopicSearchAutoCompleteFragment fragment = getAssociativeFragment(TopicSearchFragment.this);
                        if (fragment != null) {
                            fragment.setListener(TopicSearchFragment.this);
                            fragment.loadAssociavite(keyword);
                        }
                    }
                }
            };
        }

        // Because the single runnable is reused, its expired flag is cleared before each post.
        searchRunnable.setExpired(false);

        postDelay(searchRunnable, 500);
    }

    public static TopicSearchAutoCompleteFragment getAssociativeFragment(
            TopicSearchFragment fragment) {
        return fragment.findAutoCompleteFragment();
    }

    public final TopicSearchAutoCompleteFragment findAutoCompleteFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Whatever fragment occupies fl_layout is cast to the suggestion type; the method returns
        // null until onCreateView has added it.
        Fragment fragment = fragmentManager.findFragmentById(R.id.fl_layout);

        if (fragment != null) {
            return (TopicSearchAutoCompleteFragment) fragment;
        }

        return null;
    }

    public final boolean isInputEmpty() {
        return TextUtil.isEmpty(getKeyword());
    }

    public final void clearAssociative() {
        hideAssociative();

        TopicSearchAutoCompleteFragment fragment = findAutoCompleteFragment();
        if (null != fragment)
            fragment.clear();
    }

    public final String getKeyword() {
        return mEtSvContent.getText().toString();
    }

    @Override
    public void hideAssociative() {
        if (View.VISIBLE == mFlLayout.getVisibility())
            mFlLayout.setVisibility(View.GONE);
    }

    @Override
    public void insertHistory(String keyword, long time) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = getParentFragment();
        // Results are forwarded to the parent fragment only; without a parent they are dropped.
        if (null != fragment)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(TopicSearchFragment.class.getName());
        super.onCreate(savedInstanceState);
        // Obtained here so it is ready before onCreateView calls resetList, which reads the uid.
        loginUtil = LoginUtil.getInstance(getContext());
        NBSFragmentSession.fragmentOnCreateEnd(TopicSearchFragment.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(TopicSearchFragment.class.getName(),
                "com.dorrorel.activity.ui.topic.TopicSearchFragment", container);
        // Every view field used below is read after this call.
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_topic_search, inflater, container);

        ((DefaultItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mRv.setLoadMoreEnable(false);
        mRv.setLayoutManager(new LayoutManagerUtil.WrapContentLinearLayoutManager(getContext()));
        mRefreshLayout.registerViewForScroll(mMultiStateView.getEmptyView());
        mRefreshLayout.registerViewForScroll(mMultiStateView.getFailureView());
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                // If a pull refresh is still running when the list asks for more, the network load
                // is cancelled and the spinner stopped.
                if (mRefreshLayout.isRefresh()) {
                    getPresenter().cancelLoadNet();
                    mRefreshLayout.stopRefresh();
                }
            }
        });
        // Focus and the keyboard are delayed 500 ms after the view is created.
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                mEtSvContent.requestFocus();
                UIUtils.showSoftInput(getActivity(), mEtSvContent);
            }
        }, 500);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                triggerRefresh(TopicSearchFragment.this);
            }
        });

        adapter = new TopicSearchAdapter();
        findSnackLayout();
        adapter.setOnItemClick(this);
        mRv.setAdapter(adapter);
        mFlLayout.setVisibility(View.GONE);
        mFlLayout.setClickable(true);
        FragmentManager fragmentManager = getChildFragmentManager();
        // A fragment already in fl_layout, for example one restored after recreation, is kept, and
        // the freshly built instance is then unused.
        Fragment fragment = fragmentManager.findFragmentById(R.id.fl_layout);
        TopicSearchAutoCompleteFragment instance = TopicSearchAutoCompleteFragment.newInstance();
        if (TextUtils.equals(getArguments().getString(KEY_FROM), KEY_FROM_INSERT)) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_FROM, KEY_FROM_INSERT);
            instance.setArguments(bundle);
        }
        instance.setListener(this);
        if (null == fragment)
            fragment = instance;
        ActivityUtils.addFragmentToActivity(fragmentManager, fragment, R.id.fl_layout);
        // The first load starts once the adapter and child fragment exist; the EventBus
        // registration is undone in onDestroyView.
        resetList();
        EventBus.getDefault().register(this);

        NBSFragmentSession.fragmentOnCreateViewEnd(TopicSearchFragment.class.getName(),
                "com.dorrorel.activity.ui.topic.TopicSearchFragment");
        return view;
    }

    public static void triggerRefresh(TopicSearchFragment fragment) {
        fragment.refresh();
    }

    public final void refresh() {
        getPresenter().refresh(loginUtil.getUid(), false);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public static boolean checkResult(int requestCode, int resultCode) {
        // True only for the request code that open and open_edit use, together with RESULT_OK.
        return requestCode == 1035 && resultCode == Activity.RESULT_OK;
    }

    public void onFollowFailed(RelativeLayout layout) {
        layout.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(TopicSearchFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onRefreshFailure(String message) {
        mRefreshLayout.stopRefresh();
        UIUtils.showFailSnackBar(mCl, message);
        // Cached content stays on screen when a cache load succeeded; otherwise the failure view,
        // whose click calls retry, is shown.
        if (getPresenter().isCacheSuccess()) {
            mMultiStateView.setState(MultiStateView.STATE_CONTENT);
        } else {
            mMultiStateView.setState(MultiStateView.STATE_FAILURE);
        }
    }

    @Override
    public void onRefreshStart() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(TopicSearchFragment.class.getName(),
                "com.dorrorel.activity.ui.topic.TopicSearchFragment");
        super.onResume();
        // Both branches end the resume trace; the early return skips nothing else.
        if (uid == loginUtil.getUidLong()) {
            NBSFragmentSession.fragmentSessionResumeEnd(TopicSearchFragment.class.getName(),
                    "com.dorrorel.activity.ui.topic.TopicSearchFragment");
            return;
        }
        NBSFragmentSession.fragmentSessionResumeEnd(TopicSearchFragment.class.getName(),
                "com.dorrorel.activity.ui.topic.TopicSearchFragment");
    }

    @OnClick({com.dorrorel.data.R.id.layout_failure})
    public void retry(View v) {
        // Scrolls to the top before reloading so the list starts at its first row.
        mRv.scrollToPosition(0);
        refresh();
    }

    @Override
    public void showAssociative() {
        // Shown when the suggestion fragment reports results; the check skips redundant visibility
        // changes.
        if (View.VISIBLE != mFlLayout.getVisibility())
            mFlLayout.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topicRefreshComplete(TopicListRefreshEvent.TopicHomeRefreshComplete event) {
        mRefreshLayout.stopRefresh();
        // Stores the event's topic id in uid, then rebuilds the list from cache and, if needed,
        // from the network.
        uid = event.getTopicId();
        resetList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topicRefreshFailure(TopicListRefreshEvent.TopicHomeRefreshFailure event) {
        mRefreshLayout.stopRefresh();
        // A failed home refresh also rebuilds the list, so the current data is reloaded.
        resetList();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();

        // Rebinds all rows so they pick up the new theme.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCacheSuccess(TopicSearchList data) {
        // Builds one flat list in which each non-empty section gets a header item: myTheme 2
        // before the user's own themes and myTheme 3 before the general list. For example, 2 own
        // themes and 3 list topics give 7 rows, and an empty section adds no header.
        List<TopicSearch> topicSearches  = new ArrayList<>();
        if(data != null){
            if(TextUtil.isEmpty(SharePreferenceUtil.getStringValue(getContext(), NO_CACHE, ""))){
                SharePreferenceUtil.setValue(getContext(), NO_CACHE, "1");
            }
            if (data.getMyTheme() != null && data.getMyTheme().size() > 0) {
                TopicSearch topicSearch = new TopicSearch();
                topicSearch.setMyTheme(2);
                topicSearches.add(topicSearch);
                topicSearches.addAll(data.getMyTheme());
            }
            if (data.getList() != null && data.getList().size() > 0) {
                TopicSearch topicSearch = new TopicSearch();
                topicSearch.setMyTheme(3);
                topicSearches.add(topicSearch);
                topicSearches.addAll(data.getList());
            }
        }
        // Null data produces an empty list; the empty placeholder is then shown through
        // updateEmpty.
        adapter.setData(topicSearches);
        mMultiStateView.setState(MultiStateView.STATE_CONTENT);
        if (adapter.getCount() == 0) {
            adapter.updateEmpty();
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, TopicSearch data) {
        // Returns early when click() is false, and also for a null row.
        if (!click()) return;
        if (data == null) return;
        Intent intent = new Intent();
        if (null != getArguments() && TextUtils.equals(getArguments().getString(KEY_FROM), KEY_FROM_INSERT)) {
            // In insert mode a title "abc" is returned as "abc#"; otherwise it is returned as
            // "#abc#". The topic id is the same in both cases.
            intent.putExtra(KEY_TOPIC, data.getTitle() + "#");
            intent.putExtra(KEY_TOPIC_ID, data.getThid());
        } else {
            intent.putExtra(KEY_TOPIC, "#" + data.getTitle() + "#");
            intent.putExtra(KEY_TOPIC_ID, data.getThid());
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRefreshSuccess(TopicSearchList data) {
        mRefreshLayout.stopRefresh();
        // Network data is rendered exactly like cached data before the fragment is marked
        // initialized.
        onCacheSuccess(data);
        setInitialized();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(TopicSearchFragment.class.getName(),
                        "com.dorrorel.activity.ui.topic.TopicSearchFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(TopicSearchFragment.class.getName(),
                "com.dorrorel.activity.ui.topic.TopicSearchFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, TopicSearchFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 跳转--【搜索页】
     */
    public static void open(ContextHelper mContext) {
        // Opened without KEY_FROM, so onItemClick wraps the title in "#" on both sides.
        Bundle bundle = new Bundle();
        FragmentContainerActivity.openForResult(mContext, 1035, TopicSearchFragment.class.getName(), bundle, 2);
    }
    public static void open_edit(ContextHelper mContext) {
        Bundle bundle = new Bundle();
        // Insert mode: the returned title has only a trailing "#".
        bundle.putString(KEY_FROM, KEY_FROM_INSERT);
        FragmentContainerActivity.openForResult(mContext, 1035, TopicSearchFragment.class.getName(), bundle, 2);
    }

    public static String getMessage(Intent data) {
      // Null-safe; when there is no result intent, it returns null.
      return data == null ? null : data.getStringExtra(KEY_TOPIC);
    }

    public static int getTopicId(Intent data) {
        // Defaults to 0, the same id that cancel returns, so a missing intent and a cancel give
        // the same id.
        return data == null ? 0 : data.getIntExtra(KEY_TOPIC_ID, 0);
    }
}
