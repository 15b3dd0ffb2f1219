/*
 * Shows topic search results for one search text in a pull-to-refresh list that loads more pages
 * as it scrolls, while TopicSearchResultPresenter does the loading. openForResult stores the text
 * under KEY_CONTENT and starts the fragment in a FragmentContainerActivity. onCreate reads the
 * text back into searchContent, which every load, more and loadCache call reuses. setup shows
 * cached results first and then starts a refresh. The presenter reports back through the
 * RefreshAndMoreInteractor callbacks, which drive the MultiStateLayout, the refresh spinner and
 * the adapter. A refresh cancels a running load-more and the reverse, so only one kind of request
 * is active at a time.
 */
package com.dorrorel.activity.ui.pub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.pub.adapter.TopicSearchResultAdapter;
import com.dorrorel.activity.ui.pub.presenter.TopicSearchResultPresenter;
import com.dorrorel.activity.ui.topic.TopicHomeFragment;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.data.entity.SearchTheme;
import com.dorrorel.data.entity.SearchThemeItem;
import com.dorrorel.data.util.RefreshAndMoreInteractor;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(TopicSearchResultPresenter.class)
public class TopicSearchResultFragment extends BaseFragment<TopicSearchResultPresenter>
        implements RefreshAndMoreInteractor<SearchTheme>, OnItemClickListener<SearchThemeItem>{

    private static final String KEY_CONTENT = "content";
    public NBSTraceUnit _nbs_trace;

    public static void openForResult(ContextHelper context, int requestCode, String content){
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        FragmentContainerActivity.openForResult(context,
                requestCode,
                TopicSearchResultFragment.class.getName(),
                args,
                1);
    }

    @BindView(R.id.prl)
    PullRefreshLayout mPrl;

    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;

    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;

    @BindView(R.id.cl)
    CoordinatorLayout mCl;

    private TopicSearchResultAdapter mAdapter;

    /**
     * Stays empty when the fragment has no arguments.
     */
    private String searchContent = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());   
        super.onCreate(savedInstanceState);
        // Without this, onOptionsItemSelected would not receive the home item that closes the
        // screen.
        setHasOptionsMenu(true);
        // The presenter must be injected here, because setup, which runs later from onCreateView,
        // calls getPresenter() right away.
        injectorPresenter();
        if(getArguments() != null){
            searchContent = getArguments().getString(KEY_CONTENT);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dorrorel.activity.ui.pub.TopicSearchResultFragment",container);
        View result = setContentView(com.dorrorel.activity.R.layout.fragment_topic_search_result, inflater, container);
        // setup reads the bound view fields, so it can only run after setContentView has returned
        // the inflated layout.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dorrorel.activity.ui.pub.TopicSearchResultFragment");
        return result;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar home item closes the screen. The exit hook has to run on both return paths
        // so it stays paired with the enter hook.
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean selected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return selected;
    }

    private void setup() {
        setTitle(searchContent);
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Registers the empty and failure views with the refresh layout, not only the list.
        mPrl.registerViewForScroll(mMsv.getEmptyView());
        mPrl.registerViewForScroll(mMsv.getFailureView());
        mPrl.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a page load cancels that load and resets the list footer to idle
                // before the refresh starts.
                if (getPresenter().isLoadMore()) {
                    getPresenter().cancelAllRequest();
                    mRv.setIdle();
                }
                onRefreshStart();
                getPresenter().load(searchContent);
            }
        });

        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                // mPrl is null after the binding is cleared, so a late load callback does nothing.
                if (mPrl != null) {
                    // A running refresh is cancelled and its spinner stopped, so the next page is
                    // not mixed with a fresh first page.
                    if (mPrl.isRefresh()) {
                        getPresenter().cancelAllRequest();
                        mPrl.stopRefresh();
                    }
                    getPresenter().more(searchContent);
                }
            }
        });
        // Order matters here: the state is reset first, then cached results arrive through
        // onCacheSuccess, and only then does autoRefresh start the network reload.
        onRefreshStart();
        getPresenter().loadCache(searchContent);
        mPrl.autoRefresh();
    }

    /**
     * Tapping the failure layout repeats the same first-page load for the same text.
     */
    @OnClick(R.id.layout_failure)
    public void onRetryClick(View v) {
        onRefreshStart();
        getPresenter().load(searchContent);
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, SearchThemeItem item) {
        // Continues only when click() returns true, then opens the topic by its numeric id turned
        // into a string.
        if (!click()) return;
        TopicHomeFragment.open(this, String.valueOf(item.getId()));
    }

    @Override
    public void onCacheSuccess(SearchTheme data) {
        updateAdapter(data);
    }

    @Override
    public void onRefreshStart() {
        // An empty result stays empty during a refresh, while any other state, such as failure,
        // switches back to content.
        if(mMsv.getState() != MultiStateLayout.STATE_EMPTY)
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void onRefreshSuccess(SearchTheme data) {
        mPrl.stopRefresh();
        updateAdapter(data);
    }

    @Override
    public void onRefreshFailure() {
        mPrl.stopRefresh();
        // A null adapter means neither the cache nor a refresh has shown data yet, so the failure
        // view appears. Otherwise the old list stays and only the snackbar is shown.
        if (mRv.getAdapter() == null) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_net_error));
    }

    @Override
    public void onMoreSuccess(SearchTheme data) {
        addMore(data);
        // Setting the list back to idle lets it ask for the next page again.
        mRv.setIdle();
    }

    @Override
    public void onMoreFailure() {
        mRv.setFailure();
        UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_net_error));
    }

    @Override
    public void onMoreFinal(boolean isFinal) {
        // isFinal true turns load-more off, and false turns it back on.
        mRv.setLoadMoreEnable(!isFinal);
    }

    /**
     * @param data 缓存||刷新||更多 数据
     */
    private void updateAdapter(SearchTheme data) {
        List<SearchThemeItem> topicList = data.getThemeList();
        // The first data, from the cache or a refresh, creates the adapter and wires the item
        // clicks to this fragment. Later data replaces the list through update.
        if (mAdapter == null) {
            mAdapter = new TopicSearchResultAdapter(topicList);
            mAdapter.setOnItemClick(this);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(topicList);
        }
    }

    private void addMore(SearchTheme data) {
        // This depends on updateAdapter having already created mAdapter, so more pages are only
        // expected after a first page.
        mAdapter.addMore(data.getThemeList());
    }

    @Override
    public void onPause() {
        // As in the other lifecycle overrides, the NBS hooks surround the superclass call.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);   
        super.onPause();
    }
    
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dorrorel.activity.ui.pub.TopicSearchResultFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dorrorel.activity.ui.pub.TopicSearchResultFragment");
    }
    
    
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dorrorel.activity.ui.pub.TopicSearchResultFragment",this);   
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dorrorel.activity.ui.pub.TopicSearchResultFragment");
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);   
    }
}
