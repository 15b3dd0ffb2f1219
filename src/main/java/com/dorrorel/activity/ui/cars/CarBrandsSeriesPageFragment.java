/*
 * Shows one page of car series, either as a plain list or as series grouped under sticky sub-brand
 * headers, and sends a tap on a series to a destination chosen by the path source. Static
 * factories pack the list and options into the arguments bundle. onCreate reads the data source,
 * path source and filter type from that bundle, and onCreateView picks the series or sub-brand
 * branch to fill one shared adapter, which update and updateSubBrands later refill. Taps arrive
 * through onItemClick or the adapter's toCarSeriesInfo callback and both end in toPage, where the
 * isClicked flag, cleared in onResume, blocks repeat navigation on the branches that check it.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.cars.Interactor.TabSelectListener;
import com.dorrorel.activity.ui.cars.adapter.CarBrandsSeriesAdapter;
import com.dorrorel.activity.ui.cars.util.PathUtil;
import com.dorrorel.activity.ui.pub.CarListFragment;
import com.dorrorel.activity.ui.pub.util.CarResult;
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.data.entity.CarBrandInfo;
import com.dorrorel.data.entity.CarSeries;
import com.dorrorel.data.entity.CarSubBrand;
import com.dorrorel.data.eventBus.EventCarBrand;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.recyclerview.stickydecoration.GroupListener;
import com.dorrorel.lib.widgets.view.recyclerview.stickydecoration.StickyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the adapter's item and brand-list callbacks plus the tab-select hook, so the adapter
 * and the tab host call straight back into this fragment.
 */
public class CarBrandsSeriesPageFragment extends BaseFragment implements OnItemClickListener<Object>, TabSelectListener,
        CarBrandsSeriesAdapter.CarBrandListClickListener {

    private static final String KEY_DATA = "data";
    private static final String KEY_DATA_BRAND_INFO = "brand_info";
    private static final String KEY_DATA_SOURCE = "data_source";
    private static final String KEY_PATH_SOURCE = "path_source";
    private static final String KEY_FILTER_TYPE = "filter_type";
    private static final String KEY_NO_NEXT_PAGE = "no_next_page";
    private static final String KEY_BRAND_ID = "brand_id";
    private static final String KEY_BRAND_NAME = "brand_name";
    private static final String KEY_CHOSEN_IDS = "chosen_ids";
    private static final String KEY_CHECKED_ID = "checked_id";
    private static final String KEY_TAG = "tag";

    /**
     * Public tracing field for the NBS instrumentation; nothing in this class reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Filled in by CarBrandsSeriesPageFragment_ViewBinding and cleared again by its unbind, so
     * code that can run without a view, such as onTabSelected, checks it for null.
     */
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;

    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMsv;

    @BindView(R.id.cl)
    CoordinatorLayout mCl;

    /**
     * One adapter serves both data modes: whichever of adaptRv or adaptSubBrands runs first
     * creates and attaches it, and every later call refills it through update instead of replacing
     * it.
     */
    private CarBrandsSeriesAdapter mAdapter;

    /**
     * Data source 4 makes onCreateView read the arguments as sub-brands; any other value reads
     * them as series.
     */
    private int mDataSource;
    /**
     * Picks the branch in toPage and, in sub-brand mode, whether the brand-info header is shown;
     * only 0 keeps the header.
     */
    private int mPathSource;
    private int mFilterType;

    /**
     * Set by the guarded branches of toPage after the first accepted tap, and cleared in onResume,
     * so quick repeat taps before the user leaves and comes back open one destination.
     */
    private boolean isClicked = false;

    /**
     * Uses tag null, then the longer overload's checked id -1 and fromUseCar false.
     */
    public static CarBrandsSeriesPageFragment newInstance(List<CarSeries> items, int dataSource, int pathSource, int filterType) {
        return newInstance(items, dataSource, pathSource, filterType, null);
    }

    public static CarBrandsSeriesPageFragment newInstance(List<CarSeries> items, int dataSource, int pathSource, int filterType, String tag) {
        return newInstance(items, dataSource, pathSource, filterType, tag, -1, false);
    }

    /**
     * Items are copied into a new ArrayList because putParcelableArrayList takes an ArrayList; a
     * null list leaves KEY_DATA absent, so getItems returns null.
     */
    public static CarBrandsSeriesPageFragment newInstance(List<CarSeries> items, int dataSource, int pathSource, int filterType, String tag, long checkedId, boolean fromUseCar) {
        Bundle bundle = new Bundle();
        if (items != null) {
            bundle.putParcelableArrayList(KEY_DATA, new ArrayList<>(items));
        }
        bundle.putInt(KEY_DATA_SOURCE, dataSource);
        bundle.putInt(KEY_PATH_SOURCE, pathSource);
        bundle.putInt(KEY_FILTER_TYPE, filterType);
        bundle.putString(KEY_TAG, tag);
        bundle.putLong(KEY_CHECKED_ID, checkedId);
        // Stored under a literal key rather than a constant; only the last branch of toPage reads
        // it.
        bundle.putBoolean("from_use_car", fromUseCar);
        CarBrandsSeriesPageFragment fragment = new CarBrandsSeriesPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For path sources where PathUtil.checkIfNeedPath is true, chosenIds is stored and later
     * passed to CarListFragment.open. Passing a non-null chosenIds for any other path source
     * throws IllegalArgumentException here, at creation. No checked id is stored, so toPage's
     * getLong(KEY_CHECKED_ID, -1) gives -1 for pages made this way.
     */
    public static CarBrandsSeriesPageFragment newInstance(List<CarSeries> items, int dataSource, int pathSource, int filterType, String tag, long[] chosenIds) {
        Bundle bundle = new Bundle();
        if (items != null) {
            bundle.putParcelableArrayList(KEY_DATA, new ArrayList<>(items));
        }
        bundle.putInt(KEY_DATA_SOURCE, dataSource);
        bundle.putInt(KEY_PATH_SOURCE, pathSource);
        bundle.putInt(KEY_FILTER_TYPE, filterType);
        bundle.putString(KEY_TAG, tag);

        boolean needPath = PathUtil.checkIfNeedPath(pathSource);

        if (!needPath && chosenIds != null) {
            throw new IllegalArgumentException("该入口不需要传入chosenIds，否则车型列表的选择状态会出现异常");
        }
        bundle.putLongArray(KEY_CHOSEN_IDS, chosenIds);
        CarBrandsSeriesPageFragment fragment = new CarBrandsSeriesPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sub-brand variant with no tag, checked id -1 and fromUseCar false, reached through the next
     * overload.
     */
    public static CarBrandsSeriesPageFragment newInstanceSubBrands(List<CarSubBrand> items, CarBrandInfo brandInfo, int dataSource, int pathSource, int filterType) {
        return newInstanceSubBrands(items, brandInfo, dataSource, pathSource, filterType, null);
    }

    public static CarBrandsSeriesPageFragment newInstanceSubBrands(List<CarSubBrand> items, CarBrandInfo brandInfo, int dataSource, int pathSource, int filterType, String tag) {
        return newInstanceSubBrands(items, brandInfo, dataSource, pathSource, filterType, tag, -1, false);
    }

    /**
     * brandInfo is stored only when non-null; without it getCarBrandInfo returns null and
     * adaptSubBrands shows no brand header.
     */
    public static CarBrandsSeriesPageFragment newInstanceSubBrands(List<CarSubBrand> items, CarBrandInfo brandInfo, int dataSource, int pathSource, int filterType, String tag, long checkedId, boolean fromUseCar) {
        Bundle bundle = new Bundle();
        if (items != null) {
            bundle.putParcelableArrayList(KEY_DATA, new ArrayList<>(items));
        }

        if (brandInfo != null) {
            bundle.putParcelable(KEY_DATA_BRAND_INFO, brandInfo);
        }
        bundle.putInt(KEY_DATA_SOURCE, dataSource);
        bundle.putInt(KEY_PATH_SOURCE, pathSource);
        bundle.putInt(KEY_FILTER_TYPE, filterType);
        bundle.putBoolean("from_use_car", fromUseCar);
        bundle.putString(KEY_TAG, tag);
        bundle.putLong(KEY_CHECKED_ID, checkedId);
        CarBrandsSeriesPageFragment fragment = new CarBrandsSeriesPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same chosen-ids check as the series variant above, but it stores no brand info, so no header
     * is shown.
     */
    public static CarBrandsSeriesPageFragment newInstanceSubBrands(List<CarSubBrand> items, int dataSource, int pathSource, int filterType, String tag, long[] chosenIds) {
        Bundle bundle = new Bundle();
        if (items != null) {
            bundle.putParcelableArrayList(KEY_DATA, new ArrayList<>(items));
        }
        bundle.putInt(KEY_DATA_SOURCE, dataSource);
        bundle.putInt(KEY_PATH_SOURCE, pathSource);
        bundle.putInt(KEY_FILTER_TYPE, filterType);
        bundle.putString(KEY_TAG, tag);

        boolean needPath = PathUtil.checkIfNeedPath(pathSource);

        if (!needPath && chosenIds != null) {
            throw new IllegalArgumentException("该入口不需要传入chosenIds，否则车型列表的选择状态会出现异常");
        }
        bundle.putLongArray(KEY_CHOSEN_IDS, chosenIds);
        CarBrandsSeriesPageFragment fragment = new CarBrandsSeriesPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The only factory that stores a brand id and name, which path sources 6, 7, 8 and 9 read in
     * toPage. Pages from other factories read brand id 0 and a null name there, because Bundle
     * returns those defaults for missing keys.
     */
    public static CarBrandsSeriesPageFragment newInstanceWithBrandInfo(List<CarSubBrand> items, int dataSource, int pathSource, int filterType, String tag, long[] chosenIds, String brandName, int brandId) {
        Bundle bundle = new Bundle();
        if (items != null) {
            bundle.putParcelableArrayList(KEY_DATA, new ArrayList<>(items));
        }
        bundle.putInt(KEY_DATA_SOURCE, dataSource);
        bundle.putInt(KEY_PATH_SOURCE, pathSource);
        bundle.putInt(KEY_FILTER_TYPE, filterType);
        bundle.putString(KEY_TAG, tag);

        boolean needPath = PathUtil.checkIfNeedPath(pathSource);

        if (!needPath && chosenIds != null) {
            throw new IllegalArgumentException("该入口不需要传入chosenIds，否则车型列表的选择状态会出现异常");
        }
        bundle.putLongArray(KEY_CHOSEN_IDS, chosenIds);
        bundle.putInt(KEY_BRAND_ID, brandId);
        bundle.putString(KEY_BRAND_NAME, brandName);
        CarBrandsSeriesPageFragment fragment = new CarBrandsSeriesPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);

        // Every factory sets these three keys, so they are read once here and then used by view
        // creation and click handling.
        Bundle bundle = getArguments();
        mDataSource = bundle.getInt(KEY_DATA_SOURCE);
        mPathSource = bundle.getInt(KEY_PATH_SOURCE);
        mFilterType = bundle.getInt(KEY_FILTER_TYPE);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarBrandsSeriesPageFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_car_brands_series_page, inflater, container);

        // Sets the layout manager before either adapt method attaches the adapter, so the list can
        // lay out as soon as it has data.
        setup();

        // Both branches read the same KEY_DATA list; the data source decides whether its elements
        // are treated as CarSubBrand or CarSeries.
        if (mDataSource == 4) {
            adaptSubBrands(getSubBrands(), getCarBrandInfo());
        } else {
            adaptRv(getItems());
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarBrandsSeriesPageFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarBrandsSeriesPageFragment");
        super.onResume();
        // Returning to this page re-enables navigation that an earlier tap had blocked.
        isClicked = false;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarBrandsSeriesPageFragment");
    }

    /**
     * Refills the existing series adapter when the host has new data, and updates the empty or
     * content state.
     */
    public void update(List<CarSeries> items) {
        adaptRv(items);
    }

    public void updateSubBrands(List<CarSubBrand> subBrands, CarBrandInfo carBrandInfo) {
        adaptSubBrands(subBrands, carBrandInfo);
    }

    private void setup() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Passes no brand info and a false flag, so series mode adds no header and no sticky
     * decoration.
     */
    private void adaptRv(List<CarSeries> items) {
        if (mAdapter == null) {
            mAdapter = new CarBrandsSeriesAdapter(items, null, false);
            mAdapter.setOnItemClick(this);
            mAdapter.setCarBrandListClickListener(this);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(items, null, false);
        }

        // 3: empty state, 0: content state
        if (mAdapter.getItemCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    /**
     * Built only when adaptSubBrands creates the adapter; later sub-brand updates only change its
     * header count.
     */
    StickyDecoration mStickyDecoration = null;

    GroupListener nGroupListener = null;

    /**
     * Flattens sub-brands into one series list. For example, sub-brand A with series a1, a2 and
     * sub-brand B with b1 gives [a1, a2, b1] with group names A, A, B, which the sticky decoration
     * turns into two sections.
     */
    private void adaptSubBrands(List<CarSubBrand> items, CarBrandInfo brandInfo) {
        final List<CarSeries> mSubBrandsData = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                Object object = items.get(i);
                if (object instanceof CarSubBrand) {
                    CarSubBrand brand = (CarSubBrand) object;
                    List<CarSeries> series = brand.getSeries();
                    for (int ii = 0; ii < series.size(); ii++) {
                        CarSeries carseries = series.get(ii);
                        // Every series starts collapsed and is tagged with its sub-brand's name,
                        // which is the key the group listener returns.
                        carseries.setExpand(false);
                        carseries.setGroupName(brand.getName());
                        mSubBrandsData.add(carseries);
                    }
                }
            }
        }

        // Positions index the flattened list directly; a position past its end gets null for both
        // the name and the view.
        nGroupListener = new GroupListener() {
            @Override
            public String getGroupName(int position) {
                if (mSubBrandsData.size() > position) {
                    return mSubBrandsData.get(position).getGroupName();
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                if (mSubBrandsData.size() > position) {
                    // Inflates a new section view on each call, labelled with that position's
                    // group name.
                    View view = getLayoutInflater().inflate(com.dorrorel.activity.R.layout.layout_section_brand_selector, null, false);
                    ((TextView) view.findViewById(com.dorrorel.comp.club.R.id.tv_section)).setText(mSubBrandsData.get(position).getGroupName());
                    return view;
                }
                return null;
            }
        };

        // The brand-info header is kept only for path source 0; for every other source it is
        // dropped even when the arguments hold one.
        CarBrandInfo tempBrandInfo = brandInfo;
        if (mPathSource != 0) {
            tempBrandInfo = null;
        }

        if (mAdapter == null) {
            mAdapter = new CarBrandsSeriesAdapter(mSubBrandsData, tempBrandInfo, true);
            mAdapter.setCarBrandClickListener(mCarBrandClickListener);
            mAdapter.setCarBrandListClickListener(this);
            mAdapter.setOnItemClick(this);

            mStickyDecoration = StickyDecoration.Builder.init(nGroupListener).build();

            // The header count follows whether a brand header row goes to the adapter: 1 with
            // brand info, 0 without.
            if (tempBrandInfo != null) {
                mStickyDecoration.setHeaderCount(1);
            } else {
                mStickyDecoration.setHeaderCount(0);
            }
            mRv.setAdapter(mAdapter);
            mRv.addItemDecoration(mStickyDecoration);
        } else {
            mAdapter.update(mSubBrandsData, tempBrandInfo, true);
            if (tempBrandInfo != null) {
                mStickyDecoration.setHeaderCount(1);
            } else {
                mStickyDecoration.setHeaderCount(0);
            }
        }

        // 3: empty state, 0: content state
        if (mAdapter.getItemCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    /**
     * Read only when adaptSubBrands creates the adapter, so it must be set before the view is
     * created to reach the adapter.
     */
    private CarBrandsSeriesAdapter.CarBrandClickListener mCarBrandClickListener = null;

    public void setCarBrandClickListener(CarBrandsSeriesAdapter.CarBrandClickListener listener) {
        mCarBrandClickListener = listener;
    }

    /**
     * Rebinds the adapter's first row, only when an adapter exists and reports items.
     */
    public void notifyCarBrand() {
        if (mAdapter != null && mAdapter.getCount() > 0) {
            mAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Returns null when there are no arguments or the key is absent; getSubBrands reads the same
     * key with a different element type.
     */
    private List<CarSeries> getItems() {
        Bundle bundle = getArguments();
        List<CarSeries> list = null;
        if (bundle != null) {
            list = bundle.getParcelableArrayList(KEY_DATA);
        }
        return list;
    }

    private List<CarSubBrand> getSubBrands() {
        Bundle bundle = getArguments();
        List<CarSubBrand> list = null;
        if (bundle != null) {
            list = bundle.getParcelableArrayList(KEY_DATA);
        }
        return list;
    }

    private CarBrandInfo getCarBrandInfo() {
        Bundle bundle = getArguments();
        CarBrandInfo item = null;
        if (bundle != null) {
            item = bundle.getParcelable(KEY_DATA_BRAND_INFO);
        }
        return item;
    }

    /**
     * A series with child series toggles its expansion in the adapter instead of navigating;
     * anything else goes to toPage.
     */
    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object o) {
        if (o instanceof CarSeries) {
            CarSeries carSeries = (CarSeries) o;
            if (carSeries.getChildSeriesList() != null && carSeries.getChildSeriesList().size() > 0) {
                mAdapter.setExpandClick(view, carSeries, position);
            } else {
                toPage(o);
            }
        } else {
            toPage(o);
        }
    }

    /**
     * Branches on the path source. Source 0 opens series info, sources 6 and 9 post a CarResult,
     * source 8 posts an EventCarBrand, and source 7 either opens the car list or posts a result.
     * Any other source opens CarListFragment for the series.
     */
    private void toPage(Object o) {
        if (mPathSource == 0) {
            if (o instanceof CarSeries) {
                CarSeries carSeries = (CarSeries) o;
                // Tracking runs before the isClicked check, so every tap is reported even when
                // navigation is blocked.
                TrackUtilKt.appClickTrack("series", carSeries.getId(), null, null, getClass());
                if (isClicked) {
                    return;
                }
                isClicked = true;
                if (getArguments() != null) {
                    ImagePathsKt.toCarSeriesInfo(getContext(), carSeries.getId(), carSeries.getName());
                }
            }
        } else if (mPathSource == 6) {
            if (o instanceof CarSeries) {
                if (isClicked) {
                    return;
                }
                isClicked = true;
                CarSeries carSeries = (CarSeries) o;
                // Brand id and name come from the arguments, which only newInstanceWithBrandInfo
                // fills; closeAll then finish close the selection screens.
                CarResult.post(carSeries.getId(), carSeries.getName(), getArguments().getInt(KEY_BRAND_ID), getArguments().getString(KEY_BRAND_NAME));
                closeAll();
                finish();
            }
        } else if (mPathSource == 7) {
            // User type 2 keeps the user in selection by opening the car list for this brand and
            // series; other user types post the result straight away and close, without the
            // isClicked guard.
            if (ShortVideoPublishReq.INSTANCE.getUserType() == 2) {
                if (o instanceof CarSeries) {
                    if (isClicked) {
                        return;
                    }
                    isClicked = true;
                    int brandId = getArguments().getInt(KEY_BRAND_ID);
                    String brandName = getArguments().getString(KEY_BRAND_NAME);
                    CarSeries series = (CarSeries) o;
                    CarListFragment.open(this, brandId, brandName, series.getId(), series.getName(), mPathSource, mFilterType);
                }
            } else {
                CarSeries carSeries = (CarSeries) o;
                CarResult.post(carSeries.getId(), carSeries.getName(), getArguments().getInt(KEY_BRAND_ID), getArguments().getString(KEY_BRAND_NAME));
                closeAll();
                finish();
            }
        } else if (mPathSource == 8) {
            CarSeries carSeries = (CarSeries) o;
            // Posts on the default EventBus instead of CarResult, then closes like the other
            // result branches; this branch has no isClicked guard.
            EventCarBrand carBrand = new EventCarBrand(carSeries.getId(), carSeries.getName(), getArguments().getInt(KEY_BRAND_ID), getArguments().getString(KEY_BRAND_NAME));
            EventBus.getDefault().post(carBrand);
            closeAll();
            finish();
        } else if (mPathSource == 9) {
            // Same result and close as source 6, but with no isClicked guard.
            CarSeries carSeries = (CarSeries) o;
            CarResult.post(carSeries.getId(), carSeries.getName(), getArguments().getInt(KEY_BRAND_ID), getArguments().getString(KEY_BRAND_NAME));
            closeAll();
            finish();
        } else if (o instanceof CarSeries) {
            if (isClicked) {
                return;
            }
            isClicked = true;
            // Path-needing sources get the chosen ids stored by the chosen-ids factories. Other
            // sources get the stored checked id, or -1 when none was stored, plus the fromUseCar
            // flag.
            if (PathUtil.checkIfNeedPath(mPathSource)) {
                CarListFragment.open(this, ((CarSeries) o).getId(), mPathSource, mFilterType, getArguments().getLongArray(KEY_CHOSEN_IDS));
            } else {
                if (getArguments() != null) {
                    CarListFragment.open(this, ((CarSeries) o).getId(), mPathSource, mFilterType, getArguments().getLong(KEY_CHECKED_ID, -1), getArguments().getBoolean("from_use_car"));
                }
            }
        }
    }

    /**
     * Asks the host to close all its slides only when it is a SlideActivity; other hosts are left
     * alone.
     */
    protected void closeAll() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SlideActivity) {
            ((SlideActivity) activity).closeAll();
        }
    }

    @Override
    public void onTabSelected() {
        if (mRv != null) {
            mRv.scrollToPosition(0);
        }
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public void toCarSeriesInfo(CarSeries carSeries) {
        toPage(carSeries);
    }

    @Override
    public void onPause() {
        // This and the following lifecycle overrides only report to the NBS session around the
        // super calls.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.CarBrandsSeriesPageFragment",
                this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarBrandsSeriesPageFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
