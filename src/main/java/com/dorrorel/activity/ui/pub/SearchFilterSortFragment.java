/*
 * Presents the sort options of a search filter on a slide screen and hands back the option the
 * user picks. open() stores the active sort string and the option list in the fragment arguments
 * and passes them to SlideActivity. onCreateView inflates the shared search-filter layout, and
 * setUp then uses those arguments to fill a SearchFilterSortAdapter with the active option marked.
 * Picking a row posts that SearchFilterSort object on the default EventBus and then calls
 * finish(), so the result reaches only code subscribed to that event type. The NBS calls in the
 * lifecycle methods only surround the normal framework calls.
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
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.pub.adapter.SearchFilterSortAdapter;
import com.dorrorel.comp.db.R;
import com.dorrorel.data.entity.SearchFilterSort;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchFilterSortFragment extends BaseFragment implements OnItemClickListener<SearchFilterSort> {

    /**
     * The keys must stay identical between open(), which writes them, and setUp(), which reads
     * them.
     */
    private static final String KEY_FILTER = "filter";
    private static final String KEY_DATA = "data";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * The copy into an ArrayList is needed for putParcelableArrayList, and passing a null list
     * throws here. A null filter is stored as-is and later reaches setSelectedSort as null.
     */
    public static void open(ActivityHelper helper, String filter, List<SearchFilterSort> data) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FILTER, filter);
        bundle.putParcelableArrayList(KEY_DATA, new ArrayList<>(data));
        SlideActivity.open(helper, SearchFilterSortFragment.class.getName(), bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.SearchFilterSortFragment", container);
        // The layout has to be in place before setUp, because setUp immediately uses mRv.
        View result = setContentView(com.dorrorel.activity.R.layout.fragment_search_filter, inflater, container);
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.SearchFilterSortFragment");
        return result;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // This adds the close action; Android calls this method only because setUp has called
        // setHasOptionsMenu(true).
        inflater.inflate(com.dorrorel.activity.R.menu.menu_slide, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Choosing close closes every slide screen when the host allows it. The method still
        // returns whatever super decides rather than true.
        if (item.getItemId() == com.dorrorel.activity.R.id.menu_navigation_close) closeAll();
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    private void setUp() {
        setHasOptionsMenu(true);
        setTitle(getString(com.dorrorel.activity.R.string.text_search_filter_sort));
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This assumes the fragment was opened through open(); without arguments, getArguments()
        // returns null and this line throws.
        ArrayList<SearchFilterSort> data = getArguments().getParcelableArrayList(KEY_DATA);
        SearchFilterSortAdapter adapter = new SearchFilterSortAdapter(data);
        // The current sort string marks the preselected row before the adapter is attached to the
        // RecyclerView.
        adapter.setSelectedSort(getArguments().getString(KEY_FILTER));
        adapter.setOnItemClick(this);
        mRv.setAdapter(adapter);
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter smartRecyclerAdapter, View view, int position, SearchFilterSort item) {
        // The chosen option travels by event rather than by return value: subscribers to
        // SearchFilterSort on the default bus receive it, and finish() runs after the post.
        EventBus.getDefault().post(item);
        finish();
    }

    private void closeAll() {
        // The cast is guarded, so hosts other than SlideActivity, or no host at all, ignore the
        // close request.
        FragmentActivity activity = getActivity();
        if (activity instanceof SlideActivity)
            ((SlideActivity) activity).closeAll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override opens its NBS trace step before the super call and closes it
        // after, so the framework work is measured in between.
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
                "com.dorrorel.activity.ui.pub.SearchFilterSortFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.SearchFilterSortFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.pub.SearchFilterSortFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.SearchFilterSortFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
