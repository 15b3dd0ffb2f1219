/*
 * Shows a scrollable list of car series built from a list of DealerSubBrand inside a
 * SlideActivity, lets the user pick one and broadcasts the pick. The static open methods pack the
 * sub-brand list, the caller type and a preselected series id into the arguments Bundle.
 * onCreateView inflates the layout and calls setUp, which reads those arguments back, builds the
 * adapter, registers this fragment as its click listener and scrolls near the preselected item.
 * Picking a series, or the "all series" row, posts a DealerCarSeries on the default EventBus and
 * then closes every slide page. The lifecycle overrides wrap their super calls in NBS tracing
 * hooks.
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

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tonicartos.superslim.LayoutManager;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.cars.adapter.DealerCarSeriesAdapter;
import com.dorrorel.comp.db.R;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.data.entity.DealerCarSeries;
import com.dorrorel.data.entity.DealerSubBrand;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DealerCarSeriesFragment extends BaseFragment implements DealerCarSeriesAdapter.AllSeriesClickListener {
    /**
     * Filled by the generated view binding; setUp uses it right after setContentView, so it must
     * already be bound by then.
     */
    @BindView(R.id.rv)
    RecyclerView mRv;

    public NBSTraceUnit _nbs_trace;

    private static final String KEY_DATA = "data";
    private static final String KEY_FROM_TYPE = "from_type";
    private static final String KEY_CHECKED_ID = "checked_id";
    /**
     * The only fromType setUp tests: when it equals 1, the close button is not added.
     */
    private static final int TYPE_FROM_DEALER_DETAIL = 1;
    /**
     * Id of the synthetic series posted for "all series", so subscribers get 0 instead of a real
     * series id.
     */
    private static final int ALL_SERIES_ID = 0;

    /**
     * Passes -1, the same value setUp falls back to when the checked-id argument is absent.
     */
    public static void open(ActivityHelper helper, ArrayList<DealerSubBrand> data, int fromType) {
        open(helper, data, fromType, -1);
    }

    public static void open(ActivityHelper helper, ArrayList<DealerSubBrand> data, int fromType, long checkedId) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_DATA, data);
        bundle.putInt(KEY_FROM_TYPE, fromType);
        bundle.putLong(KEY_CHECKED_ID, checkedId);
        // The fragment is handed over by class name, so all input travels in this Bundle rather
        // than in fields.
        SlideActivity.open(helper, DealerCarSeriesFragment.class.getName(), bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Without this, onOptionsItemSelected would not receive the home (back) item.
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.DealerCarSeriesFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.layout_list_slide, inflater, container);
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.DealerCarSeriesFragment");
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home closes only this page; the close button and a pick use closeAll instead.
        if (item.getItemId() == android.R.id.home) {
            final FragmentActivity activity = getActivity();
            if (activity instanceof SlideActivity) {
                ((SlideActivity) activity).close();
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    private void setUp() {
        // setUp runs from onCreateView after the content view is set, so views and toolbar exist
        // here.
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));
        setTitle(getString(com.dorrorel.activity.R.string.text_dealer_select_car_series));

        mRv.setLayoutManager(new LayoutManager(getActivity()));

        final ArrayList<DealerSubBrand> data = getArguments().getParcelableArrayList(KEY_DATA);
        final int type = getArguments().getInt(KEY_FROM_TYPE, 0);
        // Every caller except type 1 also gets a close button that dismisses the whole
        // SlideActivity stack.
        if (type != TYPE_FROM_DEALER_DETAIL) {
            allowClose(true, getDrawable(getContext(), com.dorrorel.activity.R.drawable.ic_close_selector),
                    new AbsFragment.OnCloseClickListener() {
                @Override
                public void onClose() {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof SlideActivity) {
                        ((SlideActivity) activity).closeAll();
                    }
                }
            });
        }
        final DealerCarSeriesAdapter adapter = new DealerCarSeriesAdapter(data, type);

        // Reads -1 when no checked id was passed.
        adapter.setCheckedId(getArguments().getLong(KEY_CHECKED_ID, -1));

        adapter.setOnItemClick(this);
        mRv.setAdapter(adapter);

        // Scroll so the checked item shows with one row above it
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                // Runs from post, after the adapter is attached; for example, index 5 scrolls to
                // 4, while 0 or any negative result scrolls to the top.
                int indexOfCheckedId = adapter.indexOfCheckedId(
                        DealerCarSeriesFragment.this.getArguments().getLong(KEY_CHECKED_ID, -1));
                mRv.scrollToPosition(indexOfCheckedId > 0 ? indexOfCheckedId - 1 : 0);
            }
        });

    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object t) {
        // Any other clicked object is ignored and the page stays open.
        if (t instanceof DealerCarSeries) {
            DealerCarSeries series = (DealerCarSeries) t;
            // Posted before closing so subscribers receive the choice even though every slide page
            // is then dismissed.
            EventBus.getDefault().post(series);
            closeAll();
        }
    }

    /**
     * Does nothing when the host is not a SlideActivity, including a null activity after detach.
     */
    protected void closeAll() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SlideActivity) {
            ((SlideActivity) activity).closeAll();
        }
    }

    @Override
    public void onAllSeriesClick(View v) {
        click(v);
        // Built here rather than taken from the list, carrying ALL_SERIES_ID and a localized name.
        DealerCarSeries series = new DealerCarSeries();
        series.setId(ALL_SERIES_ID);
        series.setName(getString(com.dorrorel.activity.R.string.text_all_series));
        EventBus.getDefault().post(series);
        closeAll();
    }

    @Override
    public void onPause() {
        // The pause hook runs before super, while the resume and start hooks bracket their super
        // calls.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.DealerCarSeriesFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.DealerCarSeriesFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.DealerCarSeriesFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.DealerCarSeriesFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
