/*
 * Shows paged news search results for one query inside a parent fragment. The query and change
 * type come from the arguments, or from updateContent, and are passed to the presenter on every
 * load and next call. Becoming visible triggers a load while the presenter is not yet initialised.
 * The refresh and more callbacks fill or extend the adapter and move the MultiStateLayout between
 * loading, content, empty and failure. The parent fragment gets result or no-result tracking
 * events through the SearchTrackerProxy cast, and gets the latest change info when it implements
 * SearchChangeInfoInterface.
 */
package com.dorrorel.activity.ui.pub;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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
import com.dorrorel.activity.ui.pub.adapter.SearchNewsResultAdapter;
import com.dorrorel.activity.ui.pub.presenter.SearchNewsResultPresenter;
import com.dorrorel.activity.ui.pub.view.inter.SearchChangeInfoInterface;
import com.dorrorel.activity.ui.pub.view.inter.SearchResultInterface;
import com.dorrorel.activity.ui.pub.view.inter.SearchTrackerProxy;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.groups.ArticlePathsKt;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.data.entity.SearchChangeInfo;
import com.dorrorel.data.entity.SearchNewsEntity;
import com.dorrorel.data.entity.SearchNewsResult;
import com.dorrorel.data.util.RefreshAndMoreInteractor;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(SearchNewsResultPresenter.class)
public class SearchNewsResultFragment extends BaseFragment<SearchNewsResultPresenter> implements
        OnItemClickListener<SearchNewsEntity>, RefreshAndMoreInteractor<SearchNewsResult>, SearchResultInterface{
    /**
     * Bundle key for the change type, which is read back with a default of 1 when absent.
     */
    private static final String KEY_CHANGE_ERROE = "key_change_error";
    public static final String KEY_CONTENT = "content";
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.msv_news)
    MultiStateLayout mMsv;
    @BindView(R.id.rv_news)
    EndlessRecyclerView mRv;
    @BindView(R.id.cl_news)
    CoordinatorLayout mCl;
    private String mSearchContent;
    private SearchChangeInfo mSearchChangeInfo;
    private SearchNewsResultAdapter mAdapter;
    private SearchTrackerProxy mProxy;
    /**
     * Set on the first item tap and cleared only in onSupportVisible, so further taps are ignored
     * until the fragment becomes visible again.
     */
    private boolean isClicked = false;
    private boolean isPause = false;
    /**
     * Defaults to 1, matching the default used when the argument is missing.
     */
    private int mChangeType = 1;

    /**
     * Values go into fragment arguments rather than fields, so the framework restores them if it
     * recreates the fragment.
     */
    public static SearchNewsResultFragment newInstance(String content,int changeError) {
        SearchNewsResultFragment fragment = new SearchNewsResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT, content);
        bundle.putInt(KEY_CHANGE_ERROE, changeError);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        if (getArguments() != null) {
            mSearchContent = getArguments().getString(KEY_CONTENT);
            mChangeType = getArguments().getInt(KEY_CHANGE_ERROE, 1);
        }
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.pub.SearchNewsResultFragment", container);
        // setup dereferences mRv, so it has to run after the content view is set and the bound
        // fields are filled.
        View view = setContentView(R.layout.fragment_search_news_result, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.dorrorel.activity.ui.pub.SearchNewsResultFragment");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the parent does not implement SearchTrackerProxy.
        // With no parent, mProxy stays null, and dataEmpty checks for that.
        mProxy = (SearchTrackerProxy) getParentFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mProxy = null;
    }

    public void setup() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                // Called by the list when it reaches its end, which requests the next page for the
                // current query.
                nextPage();
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        isPause = false;
        // Clearing the click guard here lets items be tapped again after returning from a detail
        // screen.
        isClicked = false;
        // Only the first visibility after creation, or after updateContent resets the flag, starts
        // a request; later visibilities reuse the shown results.
        if (!getPresenter().isInit()) {
            load();
        }
        // Pushes this fragment's last change info to the parent again each time it becomes
        // visible.
        if(null != mSearchChangeInfo){
            updateChangeInfo(mSearchChangeInfo);
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
        isPause = true;
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, SearchNewsEntity item) {
        // Drops the tap while a previous tap is still waiting for the fragment to become visible
        // again.
        if (isClicked) {
            return;
        }

        isClicked = true;

        int type = item.getType();
        // Type 18 opens the image viewer and records a footprint under 18; every other type opens
        // the article detail and records under 1. The row is redrawn only when put reports true.
        if (type == 18) {
            ImagePathsKt.navigateXViewImages(getContext(), item.getId(), null);
            if (FootprintManager.INSTANCE.put(18, item.getId())) {
                adapter.notifyItemChanged(position);
            }
        } else {
            ArticlePathsKt.toArticleDetail(this, item.getId());
            if (FootprintManager.INSTANCE.put(1, item.getId())) {
                adapter.notifyItemChanged(position);
            }
        }

        // Tracking receives the item's own type, not the 18-or-1 footprint key.
        FeedTrackUtilKt.trackFeedClick(view, 1, position, item.getId(), type);
    }

    /**
     * Cached results are ignored; only network refreshes fill the list.
     */
    @Override
    public void onCacheSuccess(SearchNewsResult data) {

    }

    @Override
    public void onRefreshStart() {
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    public void onRefreshSuccess(SearchNewsResult data) {
        fillAdapter(data);
        // Change info is cached and forwarded after every successful refresh.
        updateChangeInfo(data.getChangeInfo());
    }

    @Override
    public void onRefreshFailure() {
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_net_error));
    }

    @Override
    public void onMoreSuccess(SearchNewsResult data) {
        addMore(data);
        // Returns the list footer to idle so the next scroll to the end can request again.
        mRv.setIdle();
    }

    @Override
    public void onMoreFailure() {
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_net_error));
        mRv.setFailure();
    }

    @Override
    public void onMoreFinal(boolean isFinal) {
        // After the final page, load-more is switched off, so onLoad stops firing.
        mRv.setLoadMoreEnable(!isFinal);
    }

    @Override
    public void updateContent(String content,int changeError) {
        mSearchContent = content;
        mChangeType = changeError;
        // Nothing is requested here; the new query loads on the next onSupportVisible,
        // onSearchClicked or retry.
        getPresenter().setInit(false);
    }

    @Override
    public void onSearchClicked() {
        load();
    }

    /**
     * The first result creates the adapter. Later refreshes replace its items and scroll to the
     * top, so a new query never opens mid-list.
     */
    public void fillAdapter(SearchNewsResult data) {
        List<SearchNewsEntity> news = data.getNewsList();
        if (mAdapter == null) {
            mAdapter = new SearchNewsResultAdapter(news);
            mAdapter.setOnItemClick(this);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(news);
            mRv.scrollToPosition(0);
        }

        mRv.setLoadMoreEnable(data.getHasMore());
        // dataEmpty picks the content or empty state only after the items are in place.
        dataEmpty();
    }

    /**
     * Needs an adapter created by an earlier refresh; called before any refresh, mAdapter is null.
     */
    public void addMore(SearchNewsResult data) {
        mRv.setLoadMoreEnable(data.getHasMore());
        mAdapter.add(data.getNewsList());
    }

    @OnClick(R.id.layout_failure)
    protected void onRetryClick() {
        load();
    }

    /**
     * Counts the adapter's items after a refresh. For example, a result with zero news shows the
     * empty state and tracks NO_RESULT under "news"; any items show content and track HAS_RESULT.
     */
    private void dataEmpty() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
            if (null != mProxy) {
                mProxy.trackerSearchEvent("news",
                        mSearchContent,
                        TrackerConstants.NO_RESULT,"");
            }
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
            if (null != mProxy) {
                mProxy.trackerSearchEvent("news",
                        mSearchContent,
                        TrackerConstants.HAS_RESULT,"");
            }
        }
    }



    private void load() {
        if (getPresenter().isLoadMore()) {
            // Resets the list footer first when the presenter reports load-more.
            mRv.setIdle();
        }
        // The loading state is shown before the request is made, so a retry from the failure
        // layout replaces the failure view at once.
        onRefreshStart();
        getPresenter().load(mSearchContent,mChangeType);
    }

    private void nextPage() {
        // Next pages use the same query and change type as the refresh that came before.
        getPresenter().next(mSearchContent,mChangeType);
    }

    private void updateChangeInfo(SearchChangeInfo changeInfo){
        mSearchChangeInfo = changeInfo;
        // The info is cached even when the parent cannot take it, so onSupportVisible can still
        // resend it.
        if(getParentFragment() instanceof SearchChangeInfoInterface){
            ((SearchChangeInfoInterface)getParentFragment()).setChangeInfo(changeInfo);
        }
    }

    /**
     * These lifecycle overrides only wrap the super calls with instrumentation session begin and
     * end calls.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.dorrorel.activity.ui.pub.SearchNewsResultFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.dorrorel.activity.ui.pub.SearchNewsResultFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.dorrorel.activity.ui.pub.SearchNewsResultFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.dorrorel.activity.ui.pub.SearchNewsResultFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
