/*
 * Shows car brands grouped under DealerLetter entries inside a SlideActivity, and reacts when the
 * user picks one. open packs the letter list and a checked id into arguments. onCreateView
 * inflates the slide layout and then setUp rebuilds the adapter from those arguments, registering
 * this fragment as its click listener. Picking a DealerCarBrand opens DealerCarSeriesFragment with
 * that brand's sub-brand list and the checked id. The all-series choice instead posts a
 * DealerCarSeries event and finishes the activity. The lifecycle overrides report each stage to
 * the NBS fragment session tracker around the super calls.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.cars.adapter.DealerCarBrandAdapter;
import com.dorrorel.comp.db.R;
import com.dorrorel.data.entity.DealerCarBrand;
import com.dorrorel.data.entity.DealerCarSeries;
import com.dorrorel.data.entity.DealerLetter;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DealerCarBrandFragment extends BaseFragment implements DealerCarBrandAdapter.AllBrandClickListener {

    /**
     * This argument key holds the ArrayList of DealerLetter that setUp reads back to fill the
     * adapter.
     */
    static final String KEY_DATA = "data";
    private static final String KEY_CHECKED_ID = "checked_id";

    /**
     * The synthetic series posted by onAllSeriesClick carries this id in place of a real series
     * id.
     */
    private static final int ALL_SERIES_ID = 0;
    /**
     * Passed as the type argument of DealerCarSeriesFragment.open when the series list is opened
     * from this brand screen.
     */
    private static final int TYPE_FROM_BRAND = 0;

    public NBSTraceUnit _nbs_trace;

    /**
     * Filled by DealerCarBrandFragment_ViewBinding. setUp dereferences it, so binding must be done
     * before setUp runs.
     */
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * checkedId is not used on this screen. It travels in the arguments until onItemClick forwards
     * it to the series screen.
     */
    public static void open(ActivityHelper helper, ArrayList<DealerLetter> letters, long checkedId) {
        Bundle data = new Bundle();
        data.putParcelableArrayList(KEY_DATA, letters);
        data.putLong(KEY_CHECKED_ID, checkedId);

        SlideActivity.open(helper,
                DealerCarBrandFragment.class.getName(),
                data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the trace also covers the base class work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked, and the close item never appears.
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.DealerCarBrandFragment", container);
        // setUp needs mRv, so it must come after setContentView has inflated the layout.
        View contentView = setContentView(com.dorrorel.activity.R.layout.layout_list_slide, inflater, container);
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.DealerCarBrandFragment");
        return contentView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.dorrorel.activity.R.menu.menu_slide, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The close item closes the whole slide stack through closeAll when the host is a
        // SlideActivity. It reports the event as handled even when the host is some other
        // activity.
        if (item.getItemId() == com.dorrorel.activity.R.id.menu_navigation_close) {
            FragmentActivity activity = getActivity();
            if (activity instanceof SlideActivity)
                ((SlideActivity) activity).closeAll();
            boolean handled = true;
            // The exit call is made on both return paths, so every onOptionsItemSelectedEnter is
            // paired with an exit.
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return handled;
        }

        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    private void setUp() {
        setTitle(getString(com.dorrorel.activity.R.string.text_dealer_select_car_brand));

        // The superslim LayoutManager lays out the sectioned list that DealerCarBrandAdapter
        // builds from the letters.
        mRv.setLayoutManager(new LayoutManager(getActivity()));
        // This read expects the fragment to have been started through open, which supplies these
        // arguments.
        ArrayList<DealerLetter> letters = getArguments().getParcelableArrayList(KEY_DATA);
        DealerCarBrandAdapter adapter = new DealerCarBrandAdapter(letters);
        adapter.setOnItemClick(this);
        mRv.setAdapter(adapter);
    }

    @Override
    public void onAllSeriesClick(View v) {
        click(v);
        // The series carries only id 0 and the localized all-series label. After posting it,
        // finish closes this screen without opening a series list.
        DealerCarSeries series = new DealerCarSeries();
        series.setId(ALL_SERIES_ID);
        series.setName(getString(com.dorrorel.activity.R.string.text_all_series));
        EventBus.getDefault().post(series);
        getActivity().finish();
    }


    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View v, int position, Object item) {
        // Only DealerCarBrand items open the series screen, and only when click() returns true.
        // Any other item passes through without action.
        if (click() && item instanceof DealerCarBrand) {
            DealerCarSeriesFragment.open(DealerCarBrandFragment.this,
                    ((DealerCarBrand) item).getSubBrandList(), TYPE_FROM_BRAND,
                    getArguments().getLong(KEY_CHECKED_ID));
        }
    }

    @Override
    public void onPause() {
        // The pause is reported before super.onPause, while resume and start wrap their super call
        // in begin and end reports.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), DealerCarBrandFragment.this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.DealerCarBrandFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.DealerCarBrandFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.DealerCarBrandFragment", DealerCarBrandFragment.this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.DealerCarBrandFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint is forwarded to the tracker before the base class records it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
