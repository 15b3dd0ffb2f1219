/*
 * Shows a list of car sub-series in a slide-in panel, posts the picked car back and closes every
 * slide panel. A parent id and a checked car id arrive as arguments. onCreateView calls setup,
 * which either reuses a CarSeriesCosts stored in SlideActivity under TAG plus the id, or asks
 * CarMaintainceListPresenter to load. The presenter answers through the cache and refresh
 * callbacks; each success builds or updates the adapter, switches the MultiStateLayout state and
 * stores the data again. The presenter's cache-success flag decides whether loading and failure
 * states may replace shown content, so setup sets that flag whenever it shows stored data.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tonicartos.superslim.LayoutManager;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.cars.presenter.CarMaintainceListPresenter;
import com.dorrorel.activity.ui.pub.adapter.CarListAdapter;
import com.dorrorel.activity.ui.pub.util.CarResult;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.internal.DrawerHelper;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CarSeriesCosts;
import com.dorrorel.data.entity.CarSubSeries;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(value = CarMaintainceListPresenter.class)
public class CarMaintainceListFragment extends BaseFragment<CarMaintainceListPresenter> implements OnItemClickListener<Object>, DrawerHelper, Refresh<CarSeriesCosts>, Cache<CarSeriesCosts> {

    /**
     * Both ids travel as fragment arguments; checkedId marks the car to highlight and scroll to.
     */
    public static void open(ContextHelper targetHelper, long id, long checkedId) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, id);
        bundle.putLong(KEY_CHECKED_ID, checkedId);
        SlideActivity.open(targetHelper, CarMaintainceListFragment.class.getName(), bundle);
    }
    private static final String TAG = "CarMaintainceListFragment";

    private static final String KEY_CHECKED_ID = "checked_id";
    /**
     * Key of the parcelable inside the bundle that is stored per id in SlideActivity.
     */
    static final String KEY_DATA = "data";
    static final String KEY_ID = "id";
    public NBSTraceUnit _nbs_trace;
    /**
     * Stays 0 when the fragment has no arguments; it also forms the storage key, so lists for
     * different ids do not share stored data.
     */
    private long mId;
    private long mCheckedId;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.activity.R.id.tool_bar_title)
    TextView mTvTitle;
    protected CarListAdapter mAdapter;

    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        injectorPresenter();

        Bundle arguments = getArguments();
        if (arguments != null) {
            mId = arguments.getLong(KEY_ID);
            mCheckedId = getArguments().getLong(KEY_CHECKED_ID);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.dorrorel.activity.R.menu.menu_slide, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int itemId = item.getItemId();
        // Home closes only this panel and the close item closes all of them; in both cases the
        // item is still passed to super and its result is returned.
        if (itemId == android.R.id.home) {
            FragmentActivity activity = getActivity();
            if (activity instanceof SlideActivity) {
                ((SlideActivity) activity).close();
            }
        } else if (itemId == com.dorrorel.activity.R.id.menu_navigation_close) {
            closeAll();
        }

        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.CarMaintainceListFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_car_maintaince_list, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dorrorel.activity.ui.cars.CarMaintainceListFragment");
        return view;
    }

    @Override
    public void onDrawerOpened() {
        // Loads only when nothing is stored for this id, so reopening the drawer after a
        // successful load reuses the stored list.
        if (needLoad()) {
            retry();
        }
    }

    @Override
    public void onCacheSuccess(CarSeriesCosts data) {
        // Fills the list first, then stores the data so that a recreated view can show it from
        // setup without a new request.
        adaptRv(data.getSubSeriesList());
        put(data);
    }

    @Override
    public void onRefreshSuccess(CarSeriesCosts data) {
        // Fresh and cached data take the same path.
        onCacheSuccess(data);
    }

    @Override
    public void onRefreshFailure(String message) {
        // When cached content is already on screen the failure is ignored, so the list stays
        // visible instead of the failure page and snackbar.
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
            UIUtils.showFailSnackBar(mCl, message);
        }
    }

    @Override
    public void onRefreshStart() {
        // Same rule as for failure: the loading state only covers the screen when nothing cached
        // is shown.
        if (!getPresenter().isCacheSuccess())
            mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object item) {
        // Returns early when click() refuses; otherwise the item is cast to Car, and a null item
        // does nothing.
        if (!click()) return;
        Car car = (Car) item;
        if (car != null) {
            // Posts the car together with mId, then closes every slide panel rather than just this
            // one.
            CarResult.post(car,mId);
            closeAll();
        }
    }

    /**
     * Bound to clicks on the failure layout by the generated view binding.
     */
    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void retry(View view) {
        retry();
    }

    private void retry() {
        // Passes both ids; the presenter answers through the Refresh and Cache callbacks above.
        getPresenter().load(mId, mCheckedId);
    }

    /**
     * Overridable so that a subclass can supply a different CarListAdapter for the same list.
     */
    protected CarListAdapter createAdapter(List<CarSubSeries> list) {
        return new CarListAdapter(list);
    }

    protected void closeAll() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SlideActivity) {
            ((SlideActivity) activity).closeAll();
        }
    }

    private void setup() {
        allowTitle(true);
        mTvTitle.setText(getString(com.dorrorel.activity.R.string.text_car_condition_result_car_title));
        mRv.setLayoutManager(new LayoutManager(getContext()));
        // If data is stored for this id, the request is skipped and the cache is marked
        // successful, so later refresh callbacks will not cover the list.
        CarSeriesCosts costs = get();
        if (costs != null) {
            adaptRv(costs.getSubSeriesList());
            getPresenter().setCacheSuccess(true);
            mMsv.setState(MultiStateLayout.STATE_CONTENT, false);
        } else
            retry();
    }

    private void adaptRv(List<CarSubSeries> list) {
        // The first call creates and wires the adapter; later calls only hand it the new list,
        // which keeps the click listener and checked id.
        if (mAdapter == null) {
            mAdapter = createAdapter(list);
            mAdapter.setOnItemClick(this);
            // Defaults to -1 when the argument is missing, while onCreate reads the same key with
            // getLong's default of 0.
            mAdapter.setCheckedId(getArguments().getLong(KEY_CHECKED_ID, -1));
            mRv.setAdapter(mAdapter);
        } else
            mAdapter.update(list);
        // The adapter's count after binding decides between the empty and content states.
        if (mAdapter.getCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else
            mMsv.setState(MultiStateLayout.STATE_CONTENT);

        // Scroll so that the checked item sits one row below the top
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                // Example: a checked item at index 5 scrolls to position 4; index 0 or anything
                // below it scrolls to 0.
                int i = mAdapter.indexOfCheckedId(getArguments().getLong(KEY_CHECKED_ID, -1));
                mRv.scrollToPosition(i > 0 ? i - 1 : 0);
            }
        });
    }

    /**
     * Null data is not stored, so needLoad keeps reporting true.
     */
    private void put(CarSeriesCosts data) {
        if(data != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(KEY_DATA, data);
            // Key example: for id 42 the data is stored under CarMaintainceListFragment42.
            SlideActivity.put(TAG + mId, bundle);
        }
    }

    /**
     * Returns null when nothing is stored for this id or the bundle has no KEY_DATA entry.
     */
    private CarSeriesCosts get() {
        Bundle bundle = SlideActivity.get(TAG + mId);
        if (bundle != null) {
            return bundle.getParcelable(KEY_DATA);
        }
        return null;
    }

    private boolean needLoad() {
        return get() == null;
    }

    @Override
    public void onPause() {
        // This and the remaining lifecycle overrides only add NBS session calls around the super
        // call.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.CarMaintainceListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarMaintainceListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.CarMaintainceListFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarMaintainceListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
