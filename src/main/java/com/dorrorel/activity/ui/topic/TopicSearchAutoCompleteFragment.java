/*
 * Shows topic suggestions for a typed keyword in a vertical list and lets the user pick one as the
 * activity's result. loadAssociavite records the keyword and asks the presenter to load; the
 * presenter answers through the Refresh callbacks, which fill the adapter and show or hide the
 * panel through the host's OnAssociativeResultListener. The adapter is created on the first result
 * of any kind and reused afterwards, with its items replaced and the list scrolled back to the
 * top. Selecting a titled item puts a topic string on the result intent and finishes.
 */
package com.dorrorel.activity.ui.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.pub.adapter.SearchAutoCompleteAdapter;
import com.dorrorel.activity.ui.topic.adapter.TopicSearchAutoCompleteAdapter;
import com.dorrorel.activity.ui.topic.presenter.TopicSearchAutoCompletePresenter;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.comp.db.R;
import com.dorrorel.data.entity.TopicSearch;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(TopicSearchAutoCompletePresenter.class)
@NBSInstrumented
public class TopicSearchAutoCompleteFragment extends BaseFragment<TopicSearchAutoCompletePresenter>
        implements Refresh<List<TopicSearch>>, SearchAutoCompleteAdapter.OnFooterClickListener<TopicSearch> {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.rv)
    public RecyclerView mRv;
    /**
     * Created lazily by whichever of loadError, onRefreshSuccess or onRefreshFailure runs first;
     * it stays null until then, which clear() tolerates.
     */
    public TopicSearchAutoCompleteAdapter adapter;
    /**
     * Last keyword passed to loadAssociavite; onRefreshFailure echoes it as the single fallback
     * suggestion, so it is still null if a failure arrives before any load.
     */
    public String keyword;
    /**
     * Host callbacks for showing and hiding the suggestion panel; may be null, in which case show
     * and hide requests are skipped.
     */
    public OnAssociativeResultListener listener;

    public static TopicSearchAutoCompleteFragment newInstance() {
        return new TopicSearchAutoCompleteFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(TopicSearchAutoCompleteFragment.class.getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        NBSFragmentSession.fragmentOnCreateEnd(TopicSearchAutoCompleteFragment.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(TopicSearchAutoCompleteFragment.class.getName(),
                "com.dorrorel.activity.ui.topic.TopicSearchAutoCompleteFragment", container);
        // mRv is dereferenced on the next line, so it must already be bound by the time
        // setContentView returns.
        final View root = setContentView(com.dorrorel.activity.R.layout.fragment_topic_search_associative, inflater, container);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        NBSFragmentSession.fragmentOnCreateViewEnd(TopicSearchAutoCompleteFragment.class.getName(),
                "com.dorrorel.activity.ui.topic.TopicSearchAutoCompleteFragment");
        return root;
    }

    public void loadAssociavite(String keyword) {
        // The keyword is stored before the request is made so that a later failure callback can
        // echo it back.
        this.keyword = keyword;
        getPresenter().load(keyword);
    }

    /**
     * Replaces the list with a single default-constructed TopicSearch and always shows the panel,
     * using the same create-or-update path as the refresh callbacks.
     */
    public void loadError() {
        List<TopicSearch> addItem = new ArrayList<>();
        addItem.add(new TopicSearch());
        if (adapter == null) {
            adapter = new TopicSearchAutoCompleteAdapter(addItem);
            mRv.setAdapter(adapter);
            adapter.setOnItemClick(this);
        } else {
            adapter.updateItems(addItem);
            mRv.scrollToPosition(0);
        }
        showFragment();
    }

    public void clearRequest() {
        getPresenter().cancelRequest();
    }

    @Override
    public void clearData(View view) {
        // Empties the list when an adapter exists, then asks the host to hide the panel.
        clear();
        hideFragment();
    }

    public void setListener(OnAssociativeResultListener listener) {
        this.listener = listener;
    }

    public void hideFragment() {
        if (listener != null) {
            listener.hideAssociative();
        }
    }

    public void showFragment() {
        if (listener != null) {
            listener.showAssociative();
        }
    }

    public void clear() {
        if (adapter != null) {
            adapter.clear();
        }
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, TopicSearch item) {
        // A tap is dropped when click() returns false, and also when the item or its title is
        // empty, so no result is set.
        if (!click()) return;
        if (item == null || TextUtil.isEmpty(item.getTitle())) {
            return;
        }

        Intent intent = new Intent();
        // When the arguments carry from equal to insert, only a trailing hash is added; otherwise
        // the title is wrapped, so a title of cats yields cats# or #cats#.
        if (getArguments() != null && TextUtils.equals(getArguments().getString("from"),
                "insert")) {
            intent.putExtra("topic", item.getTitle() + "#");
        } else {
            intent.putExtra("topic", "#" + item.getTitle() + "#");
        }
        // The result is set on the host activity before finish() is called, so the caller receives
        // RESULT_OK with the topic extra.
        getActivity().setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRefreshSuccess(List<TopicSearch> response) {
        if (adapter == null) {
            adapter = new TopicSearchAutoCompleteAdapter(response);
            mRv.setAdapter(adapter);
            adapter.setOnItemClick(this);
        } else {
            adapter.updateItems(response);
            // Scrolling to position 0 keeps the list at the top after its items are replaced; a
            // freshly created adapter starts there anyway.
            mRv.scrollToPosition(0);
        }
        // The count is read after the update, so it reflects the new response: an empty response
        // hides the panel rather than showing an empty list, and any items show it.
        if (adapter.getCount() == 0) {
            hideFragment();
        } else {
            showFragment();
        }
    }

    @Override
    public void onRefreshFailure(String message) {
        List<TopicSearch> addItem = new ArrayList<>();
        TopicSearch topicSearch = new TopicSearch();
        topicSearch.setTitle(keyword);
        addItem.add(topicSearch);
        if (adapter == null) {
            adapter = new TopicSearchAutoCompleteAdapter(addItem);
            mRv.setAdapter(adapter);
            adapter.setOnItemClick(this);
        } else {
            adapter.updateItems(addItem);
            mRv.scrollToPosition(0);
        }
        showFragment();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance()
                .fragmentSessionPause(TopicSearchAutoCompleteFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume is bracketed by begin and end marks around super.onResume, as start is below.
        NBSFragmentSession.fragmentSessionResumeBegin(TopicSearchAutoCompleteFragment.class.getName(),
                "com.dorrorel.activity.ui.topic.TopicSearchAutoCompleteFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(TopicSearchAutoCompleteFragment.class.getName(),
                "com.dorrorel.activity.ui.topic.TopicSearchAutoCompleteFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(TopicSearchAutoCompleteFragment.class.getName(),
                "com.dorrorel.activity.ui.topic.TopicSearchAutoCompleteFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(TopicSearchAutoCompleteFragment.class.getName(),
                "com.dorrorel.activity.ui.topic.TopicSearchAutoCompleteFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, TopicSearchAutoCompleteFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The fragment drives showAssociative and hideAssociative through showFragment and
     * hideFragment.
     */
    public interface OnAssociativeResultListener {
        void insertHistory(String key, long thredId);

        void showAssociative();

        void hideAssociative();
    }
}
