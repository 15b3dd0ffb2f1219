/*
 * Shows a slide-in list of cars with an extra header row and reports the chosen car over EventBus.
 * open() packs the list and an optional checked id into arguments and starts SlideActivity with
 * this class name. onCreateView inflates the layout, and setUp reads those arguments to build the
 * adapter, mark the checked row and scroll near it. A tap on a car row or on the header posts a
 * Car to the default EventBus and closes every slide of the hosting SlideActivity. The lifecycle
 * overrides wrap the superclass calls in NBS tracing calls, with begin calls before the super call
 * and end calls after it.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tonicartos.superslim.LayoutManager;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CarSubSeries;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarImageCarListFragment extends BaseFragment implements CarImageCarListAdapter.ClickListener {

    static final String KEY_DATA = "data";
    private static final String KEY_CHECKED_ID = "checked_id";
    @BindView(R.id.msv) MultiStateView mMSv;

    @BindView(com.dorrorel.comp.db.R.id.rv) RecyclerView mRv;
    private CarImageCarListAdapter mAdapter;

    /**
     * Opens with checked id -1, which no positive check passes, so the header row is the one
     * marked.
     */
    public static void open(ActivityHelper helper, List<CarSubSeries> data) {
        open(helper, data, -1);
    }

    public static void open(ActivityHelper helper, List<CarSubSeries> data, long checkedId) {
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because putParcelableArrayList needs one; a null
        // list throws here.
        args.putParcelableArrayList(KEY_DATA, new ArrayList<>(data));
        args.putLong(KEY_CHECKED_ID, checkedId);
        SlideActivity.open(helper, CarImageCarListFragment.class.getName(), args);
    }

    public NBSTraceUnit _nbs_trace;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.cars.CarImageCarListFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.layout_list_slide, inflater, container);
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.cars.CarImageCarListFragment");
        return view;
    }

    /**
     * The Home/Up item closes this fragment. The instrumentation exit call runs before each
     * return, so every enter call is paired with an exit.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    private void setUp() {
        setTitle(getString(com.dorrorel.activity.R.string.text_select_car_series));
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        mMSv.setState(MultiStateLayout.STATE_CONTENT);
        mRv.setLayoutManager(new LayoutManager(getActivity()));
        List<CarSubSeries> gallerySystems = getArguments().getParcelableArrayList(KEY_DATA);
        mAdapter = new CarImageCarListAdapter(gallerySystems);
        // The checked id is set before the adapter is attached, so the first binds already see it.
        mAdapter.setCheckedId(getArguments().getLong(KEY_CHECKED_ID, -1));
        // This fragment implements ClickListener, so the adapter also wires the header's
        // onAllCarClick.
        mAdapter.setOnItemClick(this);
        mRv.setAdapter(mAdapter);

        // The scroll is deferred through post rather than run inline while the view is still being
        // created.
        post(new UIRunnableImpl() {
            @Override public void uiRun() {
                final int checkedId = mAdapter.indexOfCheckedId(getArguments().getLong(KEY_CHECKED_ID, -1));
                // Scrolls to the row above the checked one: index 5 gives 4, while 0 (no match)
                // and 1 both give 0.
                mRv.scrollToPosition(checkedId > 0 ? checkedId - 1 : 0);
            }
        });
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View v, int position, Object item) {
        // Only Car items are acted on; other items, such as the header placeholder, are ignored.
        if (item instanceof Car) {
            post((Car) item);
        }
    }

    @Override public void onAllCarClick(Car item) {
        // Header clicks go through click() first and are posted only when it returns true; car row
        // clicks skip that check.
        if (click())
            post(item);
    }

    /**
     * Publishes the Car to the default EventBus first and only then closes the slide stack.
     */
    private void post(Car item) {
        EventBus.getDefault().post(item);
        closeAll();
    }

    private void closeAll() {
        // Outside a SlideActivity, nothing is closed after posting.
        FragmentActivity activity = getActivity();
        if (activity instanceof SlideActivity) {
            ((SlideActivity) activity).closeAll();
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.cars.CarImageCarListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.cars.CarImageCarListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.cars.CarImageCarListFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.cars.CarImageCarListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
