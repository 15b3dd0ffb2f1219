/*
 * Shows the post results of a search in an endless list inside a multi-state layout with loading,
 * empty, content and failure states. The search state is kept in fields: content, forum id, time
 * and sort labels, and the forum flag. All of it is passed to the presenter on every load or
 * next-page call, and the presenter answers through the LoadMoreInteractor callbacks. Filter
 * choices arrive as EventBus events, which update the matching field and reload only when the
 * value changed. After each refresh the parent fragment, used as a SearchTrackerProxy, receives a
 * search tracking event.
 */
package com.dorrorel.activity.ui.pub;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackerConstants;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.discovery.PostListActivity;
import com.dorrorel.activity.ui.discovery.util.PostSensorUtil;
import com.dorrorel.activity.ui.pub.adapter.SearchPostResultAdapter;
import com.dorrorel.activity.ui.pub.presenter.SearchPostResultPresenter;
import com.dorrorel.activity.ui.pub.view.inter.SearchResultInterface;
import com.dorrorel.activity.ui.pub.view.inter.SearchTrackerProxy;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.data.entity.SearchBaseResult;
import com.dorrorel.data.entity.SearchFilter;
import com.dorrorel.data.entity.SearchForumInfo;
import com.dorrorel.data.entity.SearchResult;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(SearchPostResultPresenter.class)
public class SearchPostResultFragment extends BaseFragment<SearchPostResultPresenter> implements LoadMoreInteractor<SearchBaseResult>, SearchPostResultAdapter.OnForumClickListener, SearchResultInterface {
    /**
     * Argument keys read back in onCreate; KEY_FROM carries a TYPE_FORUM or TYPE_NOT_FORUM flag,
     * not a name.
     */
    public static final String KEY_CONTENT = "content";
    public static final String KEY_FROM = "forum";
    public static final String KEY_FORUM_ID = "forumId";
    @BindView(R.id.msv_post) MultiStateLayout mMsv;
    @BindView(R.id.rv_post) EndlessRecyclerView mRv;
    @BindView(R.id.cl_post) CoordinatorLayout mCl;

    @BindView(R.id.tv_post) TextView mTvPost;
    @BindView(R.id.tv_time) TextView mTvTime;
    @BindView(R.id.tv_sort) TextView mTvSort;

    @BindView(R.id.rl_post) RelativeLayout mRlPost;
    @BindView(R.id.rl_time) RelativeLayout mRlTime;
    @BindView(R.id.rl_sort) RelativeLayout mRlSort;
    @BindView(R.id.view_divider) View mDivider;
    @BindView(R.id.ll_condition) LinearLayout mLlCondition;

    private SearchPostResultAdapter mAdapter;
    /**
     * Filter options from the latest refresh result, rebuilt by initFilter and handed to the
     * filter screens when a condition row is tapped.
     */
    private final List<SearchForumInfo> mFilterForums = new ArrayList<>();
    private final List<String> mFilterTimes = new ArrayList<>();
    private final List<String> mFilterSorts = new ArrayList<>();
    /**
     * Stays false until the first lazy load, so onSupportVisible does not reload before the
     * initial load has run.
     */
    private boolean isLazyLoad = false;
    /**
     * Set when a post or forum is opened; it blocks repeat taps and makes the next
     * onSupportVisible skip its reset and reload, after which it is cleared.
     */
    private boolean isClicked = false;
    private SearchTrackerProxy mProxy;

    /**
     * Tags carried by SearchFilterEvent; updateEvent treats TIME_TYPE as time and every other
     * value as sort.
     */
    public static final int TIME_TYPE = 1;
    public static final int SORT_TYPE = 2;
    private int mForumId = 0;
    private String mSearchContent;
    /**
     * Current time and sort labels, compared by string equality with the filter options and
     * events; setup, onSupportVisible and updateContent restore the default string resources.
     */
    private String mTime = "";
    private String mSort = "";
    public static final int TYPE_FORUM = 1;
    public static final int TYPE_NOT_FORUM = 2;
    /**
     * Stays 0 until onCreate reads the arguments; updateForum can switch TYPE_FORUM to
     * TYPE_NOT_FORUM.
     */
    private int isForum = 0;
    /**
     * Set in onPause so the visibility callback that follows a resume does not reload; cleared by
     * onSupportVisible.
     */
    private boolean isPause;

    /**
     * The forum argument is one of TYPE_FORUM or TYPE_NOT_FORUM, and forumId is the preselected
     * forum filter.
     */
    public static SearchPostResultFragment newInstance(String content, int forum, int forumId) {
        SearchPostResultFragment fragment = new SearchPostResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT, content);
        bundle.putInt(KEY_FROM, forum);
        bundle.putInt(KEY_FORUM_ID, forumId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSearchContent = bundle.getString(KEY_CONTENT);
            // A missing flag falls back to TYPE_NOT_FORUM and a missing forum id to 0.
            isForum = bundle.getInt(KEY_FROM, TYPE_NOT_FORUM);
            mForumId = bundle.getInt(KEY_FORUM_ID,0);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.pub.SearchPostResultFragment", container);
        View view = setContentView(R.layout.fragment_search_post_result, inflater, container);
        // Registered with each view and released in onDestroyView.
        EventBus.getDefault().register(this);
        // Runs after setContentView because setup touches the bound views.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.SearchPostResultFragment");
        return view;
    }

    /**
     * Restores the default time and sort labels and keeps the condition bar invisible until
     * initFilter shows it; reaching the list end asks for the next page.
     */
    public void setup() {
        mTime = getString(R.string.text_search_filter_forum_time);
        mSort = getString(R.string.text_search_filter_forum_sort);
        mLlCondition.setVisibility(View.INVISIBLE);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override public void onLoad() {
                nextPage();
            }
        });
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement SearchTrackerProxy or this cast throws; with no
        // parent the proxy is null, which fillAdapter checks.
        mProxy = (SearchTrackerProxy) getParentFragment();
    }

    @Override public void onDetach() {
        super.onDetach();
        mProxy = null;
    }

    @Override public void onDestroyView() {
        // Matches the register in onCreateView, so each view lifetime holds exactly one
        // subscription.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        isLazyLoad = true;
        load();
    }

    @Override public void onSupportVisible() {
        super.onSupportVisible();
        // Returning to this tab, for example after switching tabs, resets time and sort and
        // reloads; the forum id is cleared only outside forum mode. After a pause or a post or
        // forum click, this reset is skipped once.
        if (!isPause && isLazyLoad && !isClicked) {
            if (isForum == TYPE_NOT_FORUM) {
                mForumId = 0;
            }
            mTime = getString(R.string.text_search_filter_forum_time);
            mSort = getString(R.string.text_search_filter_forum_sort);
            load();
        }
        // Both flags are cleared on every call, so each suppresses only one reload.
        isPause = false;
        isClicked = false;
    }

    @Override public void onPause() {
       NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();
         isPause = true;
    }

    /**
     * The first result creates the adapter and registers this fragment as its click listener;
     * later results replace its content.
     */
    public void fillAdapter(SearchBaseResult result) {
        initFilter(result);
        if (null == mAdapter) {
            mAdapter = new SearchPostResultAdapter(result.getForumInfo(), result.getPosts());
            mAdapter.setOnItemClick(this);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(result.getForumInfo(), result.getPosts());
            // A new result replaces the whole list, so the view jumps back to the top.
            mRv.scrollToPosition(0);
        }
        // Emptiness is judged on the adapter count after the update, and the tracker receives
        // NO_RESULT or HAS_RESULT to match.
        if (mAdapter.getCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
            if (mProxy != null) {
                mProxy.trackerSearchEvent("bbs_post", mSearchContent, TrackerConstants.NO_RESULT, "");
            }
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
            if (mProxy != null) {
                mProxy.trackerSearchEvent("bbs_post", mSearchContent, TrackerConstants.HAS_RESULT, "");
            }
        }
    }

    /**
     * Appends a page of posts; mAdapter must already exist from an earlier fillAdapter.
     */
    public void addMore(SearchBaseResult result) {
        mAdapter.add(result.getPosts());
    }

    @OnClick(R.id.layout_failure) protected void onRetryClick() {
        load();
    }

    @OnClick(R.id.rl_post) public void onPostClick(View view) {
        click(view);
        // The current forum id is passed so the filter screen knows the selected option.
        SearchFilterForumFragment.open(this, mForumId, mFilterForums);
    }

    @OnClick(R.id.rl_time) public void onTimeClick(View view) {
        click(view);
        SearchFilterComplexFragment.open(this, mTime,
                getString(R.string.text_search_filter_forum_time_title), mFilterTimes, TIME_TYPE);
    }

    @OnClick(R.id.rl_sort) public void onSortClick(View view) {
        click(view);
        SearchFilterComplexFragment.open(this, mSort,
                getString(R.string.text_search_filter_forum_sort_title), mFilterSorts, SORT_TYPE);
    }

    /**
     * Delivered on the main thread from the forum filter. Choosing the same forum again does
     * nothing. Choosing forum id 0 while in forum mode switches to TYPE_NOT_FORUM, so later resets
     * also clear the forum id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void updateForum(SearchForumInfo forumInfo) {
        int forumId = forumInfo.getForumId();
        String name = forumInfo.getForumName();
        if (mForumId == forumId)
            return;
        mForumId = forumId;
        if (isForum == TYPE_FORUM && forumId == 0) {
            isForum = TYPE_NOT_FORUM;
        }
        mTvPost.setText(name);
        load();
    }

    /**
     * Replaces the time or sort label only when the text differs, then reloads with the new value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void updateEvent(SearchFilterEvent event) {
        String msg = event.msg;
        if (event.type == TIME_TYPE) {
            if (mTime.equals(msg))
                return;
            mTime = msg;
            mTvTime.setText(msg);
        } else {
            if (mSort.equals(msg))
                return;
            mSort = msg;
            mTvSort.setText(msg);
        }
        load();
    }

    /**
     * Rebuilds the three option lists from the result's filter. A null or empty list hides its
     * row; otherwise the row's label is set to the option equal to the current selection, and
     * keeps its old text when no option matches.
     */
    private void initFilter(SearchBaseResult result) {
        mLlCondition.setVisibility(View.VISIBLE);
        mFilterForums.clear();
        mFilterTimes.clear();
        mFilterSorts.clear();
        SearchFilter filter = result.getFilter();
        boolean dividerVisible = false;
        List<SearchForumInfo> forums = filter.getForums();
        if (null == forums || forums.isEmpty()) {
            mRlPost.setVisibility(View.GONE);
        } else {
            dividerVisible = true;
            mFilterForums.addAll(forums);
            for (SearchForumInfo forum : forums) {
                if (null != forum && forum.getForumId() == mForumId) {
                    mTvPost.setText(forum.getForumName());
                }
            }
            mRlPost.setVisibility(View.VISIBLE);
        }
        List<String> times = filter.getTimes();
        if (null == times || times.size() <= 0) {
            mRlTime.setVisibility(View.GONE);
        } else {
            dividerVisible = true;
            mFilterTimes.addAll(times);
            for (String ts : times) {
                if (!TextExtensionKt.isEmpty(ts) && ts.equals(mTime)) {
                    mTvTime.setText(ts);
                }
            }
            mRlTime.setVisibility(View.VISIBLE);
        }
        List<String> sorts = filter.getSorts();
        if (null == sorts || sorts.size() <= 0) {
            mRlSort.setVisibility(View.GONE);
        } else {
            dividerVisible = true;
            mFilterSorts.addAll(sorts);
            mRlSort.setVisibility(View.VISIBLE);
            for (String s : sorts) {
                if (!TextExtensionKt.isEmpty(s) && s.equals(mSort)) {
                    mTvSort.setText(s);
                }
            }
        }
        // The divider is shown if any row is shown; for example, only times present leaves the
        // time row and the divider visible.
        mDivider.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);
    }

    private void load() {
        // A refresh during load-more resets the list footer to idle first, so the footer does not
        // keep its loading or failure state.
        if (getPresenter().isLoadMore())
            mRv.setIdle();
        onRefreshStart();
        getPresenter().load(mSearchContent, mForumId, mTime, mSort, isForum);
    }

    private void nextPage() {
        // Uses the same content and filters as the last load, so the new page continues that
        // query.
        getPresenter().next(mSearchContent, mForumId, mTime, mSort, isForum);
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object item) {
        // Only SearchResult items open a post; other item types are ignored.
        if (item instanceof SearchResult) {
            if (isClicked) {
                return;
            } else {
                isClicked = true;
            }
            SearchResult searchResult = (SearchResult) item;
            PostSensorUtil.bbsPostAppClickTrack(getContext(), view, String.valueOf(searchResult.getId()));
            PostDetailPathsKt.toPostDetail(getContext(), searchResult.getId());
            // The row is redrawn only when the footprint store reports a change, so the visited
            // state shows without a full refresh.
            if (FootprintManager.INSTANCE.put(2, searchResult.getId())) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override public void onRefreshStart() {
        // The condition bar stays hidden while loading and reappears in initFilter once a result
        // arrives.
        mLlCondition.setVisibility(View.INVISIBLE);
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override public void onMoreStart() {
    }

    @Override public void onRefreshSuccess(SearchBaseResult result, Boolean isEnd) {
        fillAdapter(result);
        // A null isEnd counts as the end, which turns load-more off.
        mRv.setLoadMoreEnable(isEnd != null && !isEnd);
    }

    @Override public void onRefreshFailure(String msg) {
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
        UIUtils.showFailSnackBar(mCl, msg);
    }

    @Override public void onMoreSuccess(SearchBaseResult result, Boolean isEnd) {
        addMore(result);
        mRv.setIdle();
        // The footer is set idle before load-more is enabled again for the next page.
        mRv.setLoadMoreEnable(isEnd != null && !isEnd);
    }

    @Override public void onMoreFailure(String msg) {
        UIUtils.showFailSnackBar(mCl, msg);
        // The footer is set to its failure state, while the list already shown stays on screen.
        mRv.setFailure();
    }

    @Override public void onCacheSuccess(SearchBaseResult result, Boolean isEnd) {

    }

    @Override public void onForumClick(View view, SearchForumInfo info) {
        // Shares the isClicked guard with onItemClick, so a tap on a forum and one on a post
        // cannot both open screens.
        if (isClicked) {
            return;
        } else {
            isClicked = true;
        }
        PostSensorUtil.postAppClickTrack(getContext(), view, String.valueOf(info.getForumId()));
        PostListActivity.open(this, info.getForumId(), info.getForumName());
    }

    /**
     * Stores the new search text and resets the filters without loading; onSearchClicked performs
     * the load.
     */
    @Override
    public void updateContent(String s,int from) {
        mSearchContent = s;
        if (isForum == TYPE_NOT_FORUM) {
            mForumId = 0;
        }
        mTime = getString(R.string.text_search_filter_forum_time);
        mSort = getString(R.string.text_search_filter_forum_sort);
    }

    @Override
    public void onSearchClicked() {
        load();
    }

    /**
     * Posted from the filter screens with a label and a type tag; updateEvent receives it on the
     * main thread.
     */
    public static class SearchFilterEvent {
        public int type;
        public String msg;

        public static void post(String msg, int type) {
            SearchFilterEvent event = new SearchFilterEvent();
            event.msg = msg;
            event.type = type;
            EventBus.getDefault().post(event);
        }
    }

    @Override public void onResume() {
    NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.pub.SearchPostResultFragment");
        super.onResume();
    NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.SearchPostResultFragment");

    }

    /**
     * Each lifecycle override wraps the super call in performance-tracing begin and end calls.
     */
    @Override public void onStart() {
    NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.pub.SearchPostResultFragment",this);
        super.onStart();
    NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.SearchPostResultFragment");
    }

    public NBSTraceUnit _nbs_trace;

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
