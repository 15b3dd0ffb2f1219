/*
 * Shows a list of forums for a search filter and reports the tapped forum. open puts the selected
 * forum id and a copy of the forum list into arguments and launches the fragment in SlideActivity.
 * setUp sets a fixed title and a layout manager, then builds the adapter from the arguments and
 * passes it the id. A tap posts the chosen SearchForumInfo on the default EventBus and finishes
 * the screen, while the close menu item calls closeAll on the host SlideActivity.
 */
package com.dorrorel.activity.ui.pub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.pub.adapter.SearchFilterForumAdapter;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.data.entity.SearchForumInfo;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchFilterForumFragment extends BaseFragment implements OnItemClickListener<SearchForumInfo> {
    /**
     * The forum id is stored under KEY_FILTER, and open and setUp both use this key for it.
     */
    private static final String KEY_FILTER = "filter";
    private static final String KEY_DATA = "data";
    public NBSTraceUnit _nbs_trace;
    /**
     * Bound by an id from com.dorrorel.comp.db.R, although the layout comes from the activity
     * module's R.
     */
    @BindView(R.id.rv) RecyclerView mRv;

    public static void open(ContextHelper helper,
                            int id,
                            List<SearchForumInfo> data) {
        Bundle args = new Bundle();
        args.putInt(KEY_FILTER, id);
        // The list is copied into an ArrayList for the Bundle; passing null data throws.
        args.putParcelableArrayList(KEY_DATA, new ArrayList<>(data));
        SlideActivity.open(helper, SearchFilterForumFragment.class.getName(), args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.SearchFilterForumFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_search_filter, inflater, container);
        // setUp runs after setContentView because it uses mRv.
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.SearchFilterForumFragment");
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.dorrorel.activity.R.menu.menu_slide, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The close item is still passed to super, and super's result is the one returned.
        if (item.getItemId() == com.dorrorel.activity.R.id.menu_navigation_close) closeAll();
        boolean result = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return result;
    }

    private void setUp() {
        setHasOptionsMenu(true);
        // The layout manager and title are set even when there are no arguments; only the adapter
        // depends on them.
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        setTitle(getString(com.dorrorel.activity.R.string.text_search_filter_forum_title));
        Bundle bundle = getArguments();
        if (null != bundle) {
            ArrayList<SearchForumInfo> data = getArguments().getParcelableArrayList(KEY_DATA);
            SearchFilterForumAdapter adapter = new SearchFilterForumAdapter(data);
            adapter.setOnItemClick(this);
            // getInt yields 0 when the key is absent, but open always writes it.
            adapter.setForumId(bundle.getInt(KEY_FILTER));
            mRv.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, SearchForumInfo data) {
        // The forum object itself is the event, delivered to subscribers of SearchForumInfo on the
        // default bus.
        EventBus.getDefault().post(data);
        finish();
    }

    private void closeAll() {
        FragmentActivity activity = getActivity();
        // Outside a SlideActivity the close item has no effect here.
        if (activity instanceof SlideActivity) {
            ((SlideActivity) activity).closeAll();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the superclass work is covered.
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.SearchFilterForumFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.SearchFilterForumFragment");
    }

    @Override
    public void onStart() {
        // The start is reported before super.onStart, and its end is reported after it.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.pub.SearchFilterForumFragment",
                        this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.SearchFilterForumFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility change is reported before the superclass records it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
