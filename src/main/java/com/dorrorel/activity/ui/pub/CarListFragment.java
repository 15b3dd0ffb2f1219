/*
 * Shows the sub-series and car models of one car series in a sectioned list, and hands a picked
 * model back to an earlier screen or opens its detail page. The static open overloads pack the
 * series id, a path source and flags into arguments for a SlideActivity. onCreate reads them, and
 * setup fills the list either from an argument list (path source 0) or from a per-series cache
 * kept in SlideActivity. The presenter's load results come back through onCacheSuccess and
 * onRefreshSuccess, which redraw the list and store the data. The path source also decides what a
 * tap on a model does.
 */
package com.dorrorel.activity.ui.pub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tonicartos.superslim.LayoutManager;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.cars.util.PathUtil;
import com.dorrorel.activity.ui.newcar.CarInfoFragment;
import com.dorrorel.activity.ui.pub.adapter.CarListAdapter;
import com.dorrorel.activity.ui.pub.presenter.CarListPresenter;
import com.dorrorel.activity.ui.pub.util.CarResult;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.internal.DrawerHelper;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CarSeries;
import com.dorrorel.data.entity.CarSubSeries;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(CarListPresenter.class)
public class CarListFragment extends BaseFragment<CarListPresenter> implements
        OnItemClickListener<Object>, DrawerHelper, Refresh<CarSeries>, Cache<CarSeries> {

    /**
     * Argument keys shared with the open overloads; several are package-private so other classes
     * in this package can use them.
     */
    static final String KEY_DATA = "data";
    static final String KEY_ID = "id";
    static final String KEY_NAME = "name";
    private static final String TAG = "CarListFragment";
    /**
     * Path source value under which a picked car is posted back just like sources 1, 2, 3 and 5.
     */
    public static final int SOURCE_DIRECTLY = -1;
    private static final String KEY_FILTER_TYPE = "filter_type";
    static final String KEY_BRAND_ID = "brand_id";
    static final String KEY_BRAND_NAME = "brand_name";
    private static final String KEY_CHECKED_ID = "checked_id";
    protected static final String KEY_CHOSEN_IDS = "chosen_ids";

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.activity.R.id.tool_bar_title)
    TextView mTvTitle;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMsv;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;
    @BindView(com.dorrorel.activity.R.id.tv_all_car)
    TextView mTvAllCar;
    @BindView(com.dorrorel.activity.R.id.item_all_car)
    RelativeLayout mItemAllCar;

    static final String KEY_PATH_SOURCE = "path_source";
    protected CarListAdapter mAdapter;
    private long mId;
    private int mPathSource;
    private boolean mSub;
    private int mFilterType;

    /**
     * Puts the list in the arguments but no path source, so onCreate reads 0 and setup shows this
     * list without loading anything.
     */
    public static void open(ContextHelper contextHelper, long serialId, List<CarSubSeries> carSubSeries) {
        Bundle bundle = new Bundle();
        bundle.putLong(CarListFragment.KEY_ID, serialId);
        bundle.putParcelableArrayList(CarListFragment.KEY_DATA, new ArrayList<>(carSubSeries));
        SlideActivity.open(contextHelper, CarListFragment.class.getName(), bundle);
    }

    public static void open(ContextHelper contextHelper, long id, int pathSource) {
        Bundle bundle = new Bundle();
        bundle.putLong(CarListFragment.KEY_ID, id);
        bundle.putInt(CarListFragment.KEY_PATH_SOURCE, pathSource);
        SlideActivity.open(contextHelper, CarListFragment.class.getName(), bundle);
    }


    /**
     * Passes -1 as the checked id; adaptRv also uses -1 as the default when no checked id is
     * stored.
     */
    public static void open(ContextHelper contextHelper, long id, int pathSource, int filterType,
                            boolean fromUseCar) {
        open(contextHelper, id, pathSource, filterType, -1L, fromUseCar);
    }


    /**
     * Sets "sub" for sources 1, 2, 3, 5 and 7, which makes setup show the close button next to
     * back.
     */
    public static void open(ContextHelper contextHelper, long id, int pathSource, int filterType, long checkedId, boolean fromUseCar) {
        Bundle bundle = new Bundle();
        bundle.putLong(CarListFragment.KEY_ID, id);
        bundle.putInt(CarListFragment.KEY_PATH_SOURCE, pathSource);
        bundle.putBoolean("from_use_car", fromUseCar);
        if (pathSource == 1 || pathSource == 2 || pathSource == 3 || pathSource == 5 || pathSource == 7) {
            bundle.putBoolean("sub", true);
        }
        bundle.putLong(KEY_CHECKED_ID, checkedId);
        bundle.putInt(KEY_FILTER_TYPE, filterType);
        SlideActivity.open(contextHelper, CarListFragment.class.getName(), bundle);
    }


    /**
     * @param chosenIds 已选中的车型id数组，仅需要路径的入口可以传入
     */
    public static void open(ContextHelper contextHelper, long serialId, int pathSource, int typeFilter, long[] chosenIds) {
        Bundle bundle = new Bundle();
        bundle.putLong(CarListFragment.KEY_ID, serialId);
        bundle.putInt(CarListFragment.KEY_PATH_SOURCE, pathSource);
        // This overload sets "sub" only for sources 1, 2, 3 and 5, not 7.
        if (pathSource == 1 || pathSource == 2
                || pathSource == 3 || pathSource == 5) {
            bundle.putBoolean("sub", true);
        }
        // Rejects chosenIds for any path source that PathUtil says needs no path, so a stray array
        // cannot reach the adapter's chosen state.
        if (!PathUtil.checkIfNeedPath(pathSource)) {
            if (chosenIds != null) {
                throw new IllegalArgumentException("\u8be5\u5165\u53e3\u4e0d\u9700\u8981\u4f20\u5165chosenIds\uff0c\u5426\u5219\u8f66\u578b\u5217\u8868\u7684\u9009\u62e9\u72b6\u6001\u4f1a\u51fa\u73b0\u5f02\u5e38");
            }
        }
        bundle.putLongArray(KEY_CHOSEN_IDS, chosenIds);
        bundle.putInt(KEY_FILTER_TYPE, typeFilter);
        SlideActivity.open(contextHelper, CarListFragment.class.getName(), bundle);
    }

    /**
     * Brand and series names travel with the ids so that source 7 can post them back with the
     * picked car.
     */
    public static void open(ContextHelper contextHelper, int brandId, String brandName,
                            long serialId, String serialName, int pathSource, int typeFilter) {
        Bundle bundle = new Bundle();
        bundle.putInt(CarListFragment.KEY_BRAND_ID, brandId);
        bundle.putString(CarListFragment.KEY_BRAND_NAME, brandName);
        bundle.putLong(CarListFragment.KEY_ID, serialId);
        bundle.putString(CarListFragment.KEY_NAME, serialName);
        bundle.putInt(CarListFragment.KEY_PATH_SOURCE, pathSource);
        if (pathSource == 1 || pathSource == 2
                || pathSource == 3 || pathSource == 5
                || pathSource == 7) {
            bundle.putBoolean("sub", true);
        }

        bundle.putInt(KEY_FILTER_TYPE, typeFilter);
        SlideActivity.open(contextHelper, CarListFragment.class.getName(), bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        injectorPresenter();
        // Missing keys fall back to 0 or false, so with no arguments the fragment acts as path
        // source 0 with id 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPathSource = arguments.getInt(KEY_PATH_SOURCE);
            mId = arguments.getLong(KEY_ID);
            mSub = arguments.getBoolean("sub");
            mFilterType = arguments.getInt(KEY_FILTER_TYPE);
            // The filter type reaches the presenter here, before any load can start.
            getPresenter().setFilterType(mFilterType);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home closes the hosting SlideActivity, but the item still goes to super and its result
        // is returned.
        if (item.getItemId() == android.R.id.home) {
            FragmentActivity activity = getActivity();
            if (activity instanceof SlideActivity) {
                (((SlideActivity) activity)).close();
            }
        }

        boolean result = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dorrorel.activity.ui.pub.CarListFragment",container);
        // setup runs right after inflation because it uses the bound views.
        View setContentView = setContentView(com.dorrorel.activity.R.layout.fragment_car_list, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dorrorel.activity.ui.pub.CarListFragment");
        return setContentView;
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void retry(View view) {
        retry();
    }

    @Override
    public void onDrawerOpened() {
        // Loads only for non-zero path sources, since source 0 already has its data in the
        // arguments.
        if (needLoad()) {
            retry();
        }
    }

    private void retry() {
        // Reads the "from_use_car" flag straight from the arguments each time, so it is false
        // unless the four-argument open overload set it.
        getPresenter().load(mId, getArguments().getBoolean("from_use_car"));
    }

    @Override
    public void onCacheSuccess(CarSeries data) {
        // Redraws the list first, then stores the whole series in SlideActivity so that setup can
        // show it again without waiting for a load.
        adaptRv(data.getSubSeries());
        put(data);
    }

    @Override
    public void onRefreshSuccess(CarSeries data) {
        // A refreshed result takes the same path as cached data, so it also replaces the stored
        // copy.
        onCacheSuccess(data);
    }

    @Override
    public void onRefreshFailure(String error) {
        // Once cached content is on screen, a failed refresh leaves it there and shows no error.
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
            UIUtils.showFailSnackBar(mCl, error);
        }
    }

    @Override
    public void onRefreshStart() {
        // The loading state appears only when nothing cached is showing yet.
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object data) {
        // Returns early whenever click() reports false.
        if (!click()) {
            return;
        }
        Car car = (Car) data;
        // These sources post the car with the series id and path source, then close the whole
        // slide stack and this fragment.
        if (mPathSource == 1 || mPathSource == SOURCE_DIRECTLY
                || mPathSource == 2 || mPathSource == 3
                || mPathSource == 5) {
            CarResult.post(car, mId, mPathSource);
            closeAll();
            finish();
        } else if (mPathSource == 7) {
            CarResult.post(getArguments().getInt(KEY_BRAND_ID), getArguments().getString(KEY_BRAND_NAME),
                    getArguments().getLong(CarListFragment.KEY_ID), getArguments().getString(KEY_NAME),
                    car);
            closeAll();
            finish();
        } else {
            // Any other source opens the car detail page, and a null item is ignored here.
            if (car == null) {
                return;
            }
            TrackUtilKt.appClickTrack("car", car.getId(), null, view, getClass());
            CarInfoFragment.open(this, car.getId(), "\u6761\u4ef6\u627e\u8f66");
        }
    }

    /**
     * Subclasses may override this; it also decides whether setup tries the cache and whether
     * onDrawerOpened loads.
     */
    protected boolean needLoad() {

        return mPathSource != 0;
    }

    /**
     * Hook that lets subclasses supply their own adapter; adaptRv calls it only once.
     */
    protected CarListAdapter createAdapter(List<CarSubSeries> para) {
        return new CarListAdapter(para);
    }

    /**
     * Does nothing when the host is not a SlideActivity.
     */
    protected void closeAll() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SlideActivity) {
            ((SlideActivity) activity).closeAll();
        }
    }

    private void setup() {
        // The back icon comes from the theme attribute, falling back to the default drawable.
        allowBack(true, ThemeUtil.getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));
        // The close button shows only when "sub" was set, and closes every slide at once instead
        // of just this one.
        allowClose(mSub, getDrawable(getContext(), com.dorrorel.activity.R.drawable.ic_back_selector), new AbsFragment.OnCloseClickListener() {
            @Override
            public void onClose() {
                closeAll();
            }
        });

        allowTitle(true);
        mTvTitle.setText(getString(com.dorrorel.activity.R.string.text_car_condition_result_car_title));
        if (mPathSource == 7) {
            // The "all cars" row is only for source 7, the only source whose arguments carry brand
            // data.
            mItemAllCar.setVisibility(View.VISIBLE);
        } else {
            mItemAllCar.setVisibility(View.GONE);
        }
        mRv.setLayoutManager(new LayoutManager(getContext()));
        // For source 0, the argument list goes to the adapter right away and the content state is
        // set without the second argument left at its default.
        if (mPathSource == 0) {
            adaptRv(getItems());
            mMsv.setState(MultiStateLayout.STATE_CONTENT, false);
        } else if (needLoad()) {
            // Cached series come from the key built by get(); on a hit, the presenter is told so
            // that later refresh callbacks keep the content instead of showing loading or failure.
            // This method never starts a load itself.
            CarSeries carSeries = get();
            if (carSeries != null) {
                adaptRv(carSeries.getSubSeries());
                getPresenter().setCacheSuccess(true);
                mMsv.setState(MultiStateLayout.STATE_CONTENT, false);
            }
        }
        mTvAllCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Picking "all cars" posts a Car with id 0 and an empty name together with the
                // brand and series from the arguments, then closes like a normal pick.
                Car car = new Car();
                car.setId(0L);
                car.setName("");
                CarResult.post(getArguments().getInt(KEY_BRAND_ID),
                        getArguments().getString(KEY_BRAND_NAME),
                        getArguments().getLong(CarListFragment.KEY_ID),
                        getArguments().getString(KEY_NAME),
                        car);
                closeAll();
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The adapter is built once and set up from the arguments; later calls only swap the data, so
     * the checked id, chosen ids and path source are read only the first time.
     */
    private void adaptRv(List<CarSubSeries> para) {
        if (mAdapter == null) {
            mAdapter = createAdapter(para);
            mAdapter.setOnItemClick(this);
            if (getArguments() != null) {
                mAdapter.setCheckedId(getArguments().getLong(KEY_CHECKED_ID, -1));
                mAdapter.setChosenIds(getArguments().getLongArray(KEY_CHOSEN_IDS));
                mAdapter.setPathSource(getArguments().getInt(KEY_PATH_SOURCE, 0));
            }
            mRv.setAdapter(mAdapter);

        } else {
            mAdapter.update(para);
        }
        // Switches between the empty and content states by the adapter's item count after the
        // update.
        if (mAdapter.getCount() == 0) {
            if (mMsv != null) {
                mMsv.setState(MultiStateLayout.STATE_EMPTY);
            }
        } else {
            if (mMsv != null) {
                mMsv.setState(MultiStateLayout.STATE_CONTENT);
            }
        }
        // Scrolls on the UI queue after the adapter has taken the data. A checked item at index 5
        // scrolls to 4; index 0 or a negative result scrolls to 0.
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                // keep one row above the checked item visible
                int position = mAdapter.indexOfCheckedId(getArguments().getLong(KEY_CHECKED_ID, -1));
                mRv.scrollToPosition(position > 0 ? position - 1 : 0);
            }
        });

    }

    /**
     * Returns null when there are no arguments or no list under KEY_DATA.
     */
    private List<CarSubSeries> getItems() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getParcelableArrayList(KEY_DATA);
        }
        return null;
    }

    private void put(CarSeries data) {
        if (data != null) {
            Bundle savedState = new Bundle();
            savedState.putParcelable(KEY_DATA, data);
            // The key joins the tag, series id and filter type as text; id 42 with filter 1 gives
            // "CarListFragment421", so each filter of a series keeps its own cache entry.
            SlideActivity.put(TAG + mId + mFilterType, savedState);
        }
    }


    private CarSeries get() {
        Bundle bundle = SlideActivity.get(TAG + mId + mFilterType);
        // Returns null when nothing was stored under this key, and setup then leaves the list
        // empty.
        return bundle != null ? (CarSeries) bundle.getParcelable(KEY_DATA) : null;
    }

    @Override
    public void onPause() {
        // Each lifecycle override brackets the matching super call with the tracing library's
        // session hooks, and keeps the super call in place.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dorrorel.activity.ui.pub.CarListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dorrorel.activity.ui.pub.CarListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dorrorel.activity.ui.pub.CarListFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dorrorel.activity.ui.pub.CarListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
