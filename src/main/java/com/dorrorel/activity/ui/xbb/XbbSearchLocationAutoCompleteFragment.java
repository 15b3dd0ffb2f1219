/*
 * Shows location suggestions for a typed keyword and city, and returns a chosen place to the
 * hosting activity as its result. loadAssociavite stores the query, switches the layout to loading
 * and hands the search to the presenter, which reports back through the Refresh callbacks. A
 * success fills or refreshes the adapter and picks the content or empty state; a failure clears
 * the list and shows the failure state. Both outcomes call showFragment, while clearData hides the
 * panel. Visibility itself is left to the OnAssociativeResultListener set through setListener.
 */
package com.dorrorel.activity.ui.xbb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.xbb.adapter.XbbSearchLocationAutoCompleteAdapter;
import com.dorrorel.activity.ui.xbb.presenter.XbbSearchLocationAutoCompletePresenter;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.data.entity.XbbSelectLocation;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(XbbSearchLocationAutoCompletePresenter.class)
public class XbbSearchLocationAutoCompleteFragment extends BaseFragment<XbbSearchLocationAutoCompletePresenter>
        implements Refresh<List<PoiItem>>, XbbSearchLocationAutoCompleteAdapter.OnFooterClickListener<PoiItem> {

    public NBSTraceUnit _nbs_trace;

    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.multi_state_view)
    MultiStateLayout mMultiStateView;

    /**
     * Last query and city, kept so retry can send them again.
     */
    private String content;
    private String city;
    private XbbSearchLocationAutoCompleteAdapter mAdapter;

    /**
     * May be null, in which case show and hide requests are dropped.
     */
    private OnAssociativeResultListener mListener;

    public static XbbSearchLocationAutoCompleteFragment newInstance() {
        return new XbbSearchLocationAutoCompleteFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),
                "com.dorrorel.activity.ui.xbb.XbbSearchLocationAutoCompleteFragment", container);
        View content = setContentView(com.dorrorel.activity.R.layout.fragment_xbb_search_location_associative, inflater, container);
        // mRv is used right after setContentView, so the view must already be bound by that call.
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),
                "com.dorrorel.activity.ui.xbb.XbbSearchLocationAutoCompleteFragment");
        return content;
    }

    public void setListener(OnAssociativeResultListener listener) {
        mListener = listener;
    }

    /**
     * Does nothing until the first successful load has created the adapter.
     */
    public void clear() {
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, PoiItem item) {
        // When click() returns false, the tap is ignored.
        if (!click()) return;
        if (item != null && getActivity() != null) {
            Intent intent = new Intent();
            Parcel source = Parcel.obtain();
            XbbSelectLocation location = new XbbSelectLocation(source);
            location.setType(2);
            location.setTitle(item.getTitle());
            // The coordinates are stored as strings made from the point's double values.
            location.setLongitude(String.valueOf(item.getLatLonPoint().getLongitude()));
            location.setLatitude(String.valueOf(item.getLatLonPoint().getLatitude()));
            // String.valueOf turns a null snippet into the text "null".
            location.setAddress(String.valueOf(item.getSnippet()));
            // The caller reads the place from the "location" extra. The activity's result is set
            // before finish, so it goes out with the close.
            intent.putExtra("location", location);
            getActivity().setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Puts the layout back to content and repeats the stored query. Before any load, both content
     * and city are null.
     */
    @OnClick(2131298089)
    public void retry() {
        mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
        loadAssociavite(this.content, this.city);
    }

    /**
     * Stores the query before loading so that retry can repeat it.
     */
    public void loadAssociavite(String content, String city) {
        this.content = content;
        this.city = city;
        mMultiStateView.setState(MultiStateLayout.STATE_LOADING);
        getPresenter().load(getContext(), content, city);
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
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshSuccess(List<PoiItem> items) {
        // The first result creates the adapter and attaches this fragment as its item listener.
        // Later results replace the items and scroll back to the top.
        if (mAdapter == null) {
            mAdapter = new XbbSearchLocationAutoCompleteAdapter(items);
            mRv.setAdapter(mAdapter);
            mAdapter.setOnItemClick(this);
        } else {
            mAdapter.updateItems(items);
            mRv.scrollToPosition(0);
        }

        // An empty result is cleared and shown in the empty state rather than hidden, so the panel
        // still appears.
        if (mAdapter.getCount() == 0) {
            clear();
            mMultiStateView.setState(MultiStateLayout.STATE_EMPTY);
            showFragment();
        } else {
            mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
            showFragment();
        }

    }

    @Override
    public void onRefreshFailure(String message) {
        // The old suggestions are dropped so they do not remain behind the failure state.
        clear();
        mMultiStateView.setState(MultiStateLayout.STATE_FAILURE);
        showFragment();
    }

    @Override
    public void clearData(View view) {
        clear();
        hideFragment();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),
                "com.dorrorel.activity.ui.xbb.XbbSearchLocationAutoCompleteFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),
                "com.dorrorel.activity.ui.xbb.XbbSearchLocationAutoCompleteFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),
                "com.dorrorel.activity.ui.xbb.XbbSearchLocationAutoCompleteFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),
                "com.dorrorel.activity.ui.xbb.XbbSearchLocationAutoCompleteFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Implemented by the host to show or hide the suggestion panel as this fragment's results
     * arrive or are cleared.
     */
    public interface OnAssociativeResultListener {
        void insertHistory(String keyword, long lastvisitTime);

        void showAssociative();

        void hideAssociative();
    }
}
