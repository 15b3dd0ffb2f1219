/*
 * Shows the search suggestions a presenter loads for typed text and sends a tapped suggestion to
 * the screen for its type. A caller sets a listener with setListener and starts a load with
 * loadAssociavite. The presenter answers through onRefreshSuccess or onRefreshFailure. Those fill
 * the adapter and then ask the listener to show or hide the suggestion panel. The adapter outlives
 * the view, so onCreateView attaches it to each new RecyclerView. Lifecycle overrides wrap their
 * super calls in session hooks from the imported tracing library.
 */
package com.dorrorel.activity.ui.pub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.discovery.PostListActivity;
import com.dorrorel.activity.ui.newcar.MotoInfoFragment;
import com.dorrorel.activity.ui.pub.adapter.SearchAutoCompleteAdapter;
import com.dorrorel.activity.ui.pub.presenter.SearchAutoCompletePresenter;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.data.entity.Associative;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(SearchAutoCompletePresenter.class)
public class SearchAutoCompleteFragment extends BaseFragment<SearchAutoCompletePresenter>
    implements Refresh<List<Associative>>, SearchAutoCompleteAdapter.OnFooterClickListener<Associative> {

    /**
     * Values of Associative.getType() that onItemClick sends to their own screens. Any other type
     * falls back to a full search on the item's name.
     */
    private static final int SERIES = 1;
    private static final int POST = 2;
    private static final int MOTO = 4;
    @BindView(R.id.rv) RecyclerView mRv;
    /**
     * Built by the first successful load and kept when the view is recreated. It is null until
     * then, which is why clear() checks it.
     */
    private SearchAutoCompleteAdapter mAdapter;
    /**
     * Optional. Every call through it is null-checked, so with no listener the history, panel
     * visibility and fallback search are all skipped.
     */
    private OnAssociativeResultListener mListener;

    public static SearchAutoCompleteFragment newInstance() {
        return new SearchAutoCompleteFragment();
    }

    public void setListener(OnAssociativeResultListener listener) {
        this.mListener = listener;
    }

    public void clear() {
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    public void clearRequest() {
        // Asks the presenter to cancel its pending suggestion request.
        getPresenter().cancelRequest();
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter smartRecyclerAdapter, View view, int i, Associative associative) {
        // A null item, or a click that click() refuses, stops here before any tracking or
        // navigation.
        if (associative == null) return;
        if (!click()) {
            return;
        }
        // The user's typed word goes into the tracking event only when the parent is a
        // SearchFragment. Otherwise an empty query is sent.
        String query = "";
        Fragment parentFragment = getParentFragment();
        if(parentFragment instanceof SearchFragment){
            query = ((SearchFragment)parentFragment).getUserWord();
        }

        TrackUtilKt.trackSearchSuggestEvent(query,associative.getName(),i);
        TrackUtilKt.appClickTrack("series", associative.getId(), null, view, getClass());
        // History is written before routing, for every type, so the entry exists whichever screen
        // then opens.
        if (mListener != null)
            mListener.insertHistory(associative.getName(), associative.getId(), associative.getType());
        if (associative.getType() == SERIES) {
            ImagePathsKt.toCarSeriesInfo(getContext(), associative.getId(), associative.getName());
        } else if (associative.getType() == POST) {
            // PostListActivity.open takes an int, so the long id is narrowed.
            PostListActivity.open(this, (int) associative.getId());
        } else if (associative.getType() == MOTO) {
            MotoInfoFragment.open(this, associative.getId(), 0L);
        } else {
            // Any other type, for example 3, hides the suggestions and hands the name to the
            // listener to run a full search.
            if (mListener != null) {
                mListener.hideAssociative();
                mListener.showSearchResult(associative.getName());
            }
        }
    }

    public void loadAssociavite(String key, long cityId, int tags) {
        // This overload passes false for showStore.
        getPresenter().load(key, cityId, tags, false);
    }

    public void loadAssociavite(String key, long cityId, int tags, boolean showStore) {
        getPresenter().load(key, cityId, tags, showStore);
    }

    public void showFragment() {
        if (mListener != null) {
            mListener.showAssociative();
        }
    }

    public void hideFragment() {
        if (mListener != null) {
            mListener.hideAssociative();
        }
    }

    @Override
    public boolean isIgnored() {
        return false;
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshSuccess(List<Associative> data) {
        // The first result builds the adapter and attaches it. Later results replace the items and
        // scroll back to the top so the newest first suggestion is visible.
        if (mAdapter == null) {
            mAdapter = new SearchAutoCompleteAdapter(data);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.updateItems(data);
            mRv.scrollToPosition(0);
        }

        // Set on every result, so a newly built adapter also gets the click handler.
        mAdapter.setOnItemClick(this);

        // An empty result hides the panel instead of showing a blank list.
        if (mAdapter.getCount() == 0) hideFragment();
        else showFragment();
    }

    @Override
    public void onRefreshFailure(String message) {
        // A failed load hides the panel and shows no error.
        hideFragment();
    }

    @Override
    public void clearData(View view) {
        clear();
        hideFragment();
    }

    /**
     * Implemented by the host to record history, run a full search and toggle the suggestion
     * panel.
     */
    public interface OnAssociativeResultListener {
        void insertHistory(String content, long id, long type);

        void showSearchResult(String content);

        void showAssociative();

        void hideAssociative();
    }


    public NBSTraceUnit _nbs_trace;
    @Override public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.pub.SearchAutoCompleteFragment", container);
        View viewroot = setContentView(com.dorrorel.activity.R.layout.fragment_search_associative, inflater, container);
        // The RecyclerView is new on each view creation, so it needs a layout manager and, if one
        // exists, the adapter from an earlier view.
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (mAdapter != null) mRv.setAdapter(mAdapter);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.pub.SearchAutoCompleteFragment");
        return viewroot;
    }
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this);
        super.onPause();
    }
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.pub.SearchAutoCompleteFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.pub.SearchAutoCompleteFragment");
    }
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.pub.SearchAutoCompleteFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.pub.SearchAutoCompleteFragment");
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
