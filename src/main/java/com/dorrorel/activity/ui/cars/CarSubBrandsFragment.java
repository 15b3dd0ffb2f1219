/*
 * Shows one car brand's sub-brands in a two-page pager, one page for models on sale and one for
 * those no longer sold, hosted in a SlideActivity. A static open overload packs the brand id,
 * title, path source, filter type and selection ids into the arguments, and onCreate reads them
 * and hands the filter type to the presenter. setup restores a tab list stored earlier in
 * SlideActivity under a brand and filter key, while loading starts only from onDrawerOpened or the
 * failure view's retry. Presenter results go through onCacheSuccess, which builds the tabs, feeds
 * the pager adapter and stores the list again.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.cars.Interactor.TabSelectListener;
import com.dorrorel.activity.ui.cars.adapter.CarBrandsSeriesAdapter;
import com.dorrorel.activity.ui.cars.adapter.CarBrandsSeriesPagerAdapter;
import com.dorrorel.activity.ui.cars.presenter.CarSubBrandsPresenter;
import com.dorrorel.activity.ui.cars.util.PathUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.NoneSwipeViewPager;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.internal.DrawerHelper;
import com.dorrorel.data.entity.CarBrandsTab;
import com.dorrorel.data.entity.CarSeries;
import com.dorrorel.data.entity.CarSubBrand;
import com.dorrorel.data.entity.CarSubBrands;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

/**
 * The presenter calls back through the Refresh and Cache interfaces, the drawer host calls
 * onDrawerOpened, and the pager pages report expand clicks through CarBrandClickListener.
 */
@RequiresPresenter(CarSubBrandsPresenter.class)
public class CarSubBrandsFragment extends BaseFragment<CarSubBrandsPresenter> implements Refresh<CarSubBrands>, Cache<CarSubBrands>, DrawerHelper, CarBrandsSeriesAdapter.CarBrandClickListener {

    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DATA = "data";
    private static final String KEY_PATH_SOURCE = "path_source";
    private static final String KEY_CHECKED_ID = "checked_id";
    private static final String KEY_CHOSEN_IDS = "chosen_ids";
    private static final String KEY_TAG = "tag";
    private static final String KEY_NO_NEXT_PAGE = "no_next_page";
    private static final String KEY_FILTER_TYPE = "filter_type";
    /**
     * Argument flag read into mSub. When true, the toolbar gets a close action that calls
     * closeAll, and when the key is absent getBoolean yields false.
     */
    private static final String KEY_CLOSE = "sub";
    private final static String TAG = "CarSubBrandsFragment";

    @BindView(R.id.stl) SmartTabLayout mStl;
    @BindView(R.id.nsvp) NoneSwipeViewPager mNsvp;
    @BindView(R.id.cl) CoordinatorLayout mCl;
    @BindView(com.dorrorel.lib.R.id.msv) MultiStateLayout mMsv;
    @BindView(com.dorrorel.activity.R.id.ll_tab) LinearLayout mLlTab;

    private boolean mSub;
    private int mPathSource;
    /**
     * Read in adaptVp for the pager adapter and in every presenter load call.
     */
    public static final String KEY_FROM_USE_CAR = "from_use_car";

    private CarBrandsSeriesPagerAdapter mAdapter;
    private int mFilterType;


    public static void open(ContextHelper helper, int id, String title) {
        open(helper, id, title, null);
    }

    /**
     * Delegates with path source 0, filter type 0 and checked id -1.
     */
    public static void open(ContextHelper helper, int id, String title, String tag) {
        open(helper, id, title, 0, 0, tag, -1);
    }

    public static void open(ContextHelper helper, int id, String title, int pathSource, int filterType) {
        open(helper, id, title, pathSource, filterType, null, -1);
    }

    /**
     * Unlike the seven-argument overload, path sources 7 and 8 also set the close flag here.
     */
    public static void open(ContextHelper contextHelper, int id, String title, int pathSource, int filterType, String tag, long checkedId, boolean fromUseCar) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, id);
        bundle.putString(KEY_TITLE, title);
        bundle.putInt(KEY_PATH_SOURCE, pathSource);
        bundle.putBoolean(KEY_FROM_USE_CAR, fromUseCar);
        if (pathSource == 1 || pathSource == 2 || pathSource == 3 || pathSource == 7 || pathSource == 8) {
            bundle.putBoolean(KEY_CLOSE, true);
        }
        bundle.putInt(KEY_FILTER_TYPE, filterType);
        bundle.putString(KEY_TAG, tag);
        bundle.putLong(KEY_CHECKED_ID, checkedId);
        SlideActivity.open(contextHelper, CarSubBrandsFragment.class.getName(), bundle);
    }

    public static void open(ContextHelper contextHelper, int id, String title, int pathSource, int filterType, String tag, long checkedId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, id);
        bundle.putString(KEY_TITLE, title);
        bundle.putInt(KEY_PATH_SOURCE, pathSource);
        if (pathSource == 1 || pathSource == 2 || pathSource == 3) {
            bundle.putBoolean(KEY_CLOSE, true);
        }
        bundle.putInt(KEY_FILTER_TYPE, filterType);
        bundle.putString(KEY_TAG, tag);
        bundle.putLong(KEY_CHECKED_ID, checkedId);
        SlideActivity.open(contextHelper, CarSubBrandsFragment.class.getName(), bundle);
    }

    /**
     * A non-null chosenIds is accepted only when PathUtil.checkIfNeedPath(pathSource) is true, and
     * otherwise the call throws before anything opens; null passes for any source.
     */
    public static void open(ActivityHelper activityHelper, int id, String title, int pathSource, int filterType, String tag, long[] chosenIds) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, id);
        bundle.putString(KEY_TITLE, title);
        bundle.putInt(KEY_PATH_SOURCE, pathSource);
        if (pathSource == 1 || pathSource == 2 || pathSource == 3) {
            bundle.putBoolean(KEY_CLOSE, true);
        }
        bundle.putInt(KEY_FILTER_TYPE, filterType);
        bundle.putString(KEY_TAG, tag);
        if (!PathUtil.checkIfNeedPath(pathSource) && chosenIds != null)
            throw new IllegalArgumentException("该入口不需要传入chosenIds，否则车型列表的选择状态会出现异常");
        bundle.putLongArray(KEY_CHOSEN_IDS, chosenIds);
        SlideActivity.open(activityHelper, CarSubBrandsFragment.class.getName(), bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The presenter must be injected before getPresenter() is used a few lines below.
        injectorPresenter();
        Bundle arguments = getArguments();
        mPathSource = arguments.getInt(KEY_PATH_SOURCE);
        mFilterType = arguments.getInt(KEY_FILTER_TYPE);
        // Missing keys read as 0 or false, so the shorter open overloads end up with mSub false.
        mSub = arguments.getBoolean(KEY_CLOSE);
        getPresenter().setFilterType(mFilterType);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.CarSubBrandsFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_car_brands_hot, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarSubBrandsFragment");
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home closes only this slide page, whereas the close action set up in setup closes every
        // page. The instrumentation exit call has to run on both return paths.
        if (item.getItemId() == android.R.id.home) {
            FragmentActivity activity = getActivity();
            if (activity instanceof SlideActivity) {
                SlideActivity action = (SlideActivity) activity;
                action.close();
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean isConsume = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return isConsume;
    }

    @Override
    public void onCacheSuccess(CarSubBrands carSubBrands) {
        // The order of this list fixes page order: index 0 is on sale and index 1 is not on sale.
        List<CarBrandsTab> tabList = new ArrayList<>();

        CarBrandsTab onSaleTab = new CarBrandsTab();
        List<CarSubBrand> onSaleSubBrands = carSubBrands.getOnSale();
        // The tab label is formatted with the total series count of that group, not the number of
        // sub-brands.
        onSaleTab.setName(getString(com.dorrorel.activity.R.string.text_on_sale_mask, getNum(onSaleSubBrands)));
        onSaleTab.setCarBrandInfo(carSubBrands.getCarBrandInfo());
        onSaleTab.setSubBrands(onSaleSubBrands);
        tabList.add(onSaleTab);

        CarBrandsTab offSaleTab = new CarBrandsTab();
        List<CarSubBrand> notOnSaleSubBrands = carSubBrands.getNotOnSale();
        offSaleTab.setName(getString(com.dorrorel.activity.R.string.text_not_on_sale_mask, getNum(notOnSaleSubBrands)));
        offSaleTab.setCarBrandInfo(carSubBrands.getCarBrandInfo());
        offSaleTab.setSubBrands(notOnSaleSubBrands);
        tabList.add(offSaleTab);

        adaptVp(tabList);
        // content state
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        // Stored after the adapter is fed so that a later setup for the same brand and filter
        // restores these tabs without waiting for a load.
        put(tabList);
    }

    /**
     * Adds up each sub-brand's series count and yields 0 for a null or empty list; for sub-brands
     * with counts 3 and 5 the result is 8.
     */
    private int getNum(List<CarSubBrand> subBrands) {
        int size = 0;
        if (subBrands != null && subBrands.size() > 0) {
            for (CarSubBrand subBrand : subBrands) {
                size += subBrand.getSeriesNum();
            }
        }
        return size;
    }

    @Override
    public void onRefreshSuccess(CarSubBrands carSubBrands) {
        // Fresh data takes the same path as cached data, so it rebuilds the pages and overwrites
        // the stored list.
        onCacheSuccess(carSubBrands);
    }

    @Override
    public void onRefreshFailure(String message) {
        // If content is already shown from the cache, a failed refresh leaves it in place and
        // shows no snackbar.
        if (!getPresenter().isCacheSuccess()) {
            // failure state
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
            UIUtils.showFailSnackBar(mCl, message);
        }
    }

    @Override
    public void onRefreshStart() {
        // The loading state is skipped when cached content is already visible.
        if (!getPresenter().isCacheSuccess())
            // loading state
            mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    public void onDrawerOpened() {
        // Data is requested each time the drawer opens, using the brand id and the from-use-car
        // flag from the arguments.
        getPresenter().load(getArguments().getInt(KEY_ID), getArguments().getBoolean(KEY_FROM_USE_CAR));
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    void retry(View view) {
        getPresenter().load(getArguments().getInt(KEY_ID), getArguments().getBoolean(KEY_FROM_USE_CAR));
    }

    private void setup() {
        allowBack(true, ThemeUtil.getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        allowClose(mSub, new AbsFragment.OnCloseClickListener() {
            @Override
            public void onClose() {
                if (getActivity() instanceof SlideActivity) {
                    ((SlideActivity) getActivity()).closeAll();
                }
            }
        });

        // Keeps both tab pages alive, so getPage can return either one from the tab listener or
        // clickExpand.
        mNsvp.setOffscreenPageLimit(2);

        // Any non-zero path source means the screen is used to pick a series and gets that title.
        if (mPathSource != 0) {
            setTitle(com.dorrorel.activity.R.string.text_choose_car_series);
        } else {
            setTitle(getString(com.dorrorel.activity.R.string.text_car_result_brand));
        }

        // Tabs stored by an earlier instance for this brand and filter are shown at once. Marking
        // the presenter's cache as successful stops onRefreshStart and onRefreshFailure from
        // hiding them.
        List<CarBrandsTab> tabList = get();

        if (tabList != null) {
            adaptVp(tabList);
            getPresenter().setCacheSuccess(true);
            mMsv.setState(MultiStateLayout.STATE_CONTENT, false);
        }

        // Filter type 1 hides the tab strip, leaving only the page the pager shows.
        if (mFilterType == 1) {
            mStl.setVisibility(View.GONE);
        }
    }

    private void adaptVp(List<CarBrandsTab> tabList) {
        // Every tab is stamped with source 4 before it reaches the adapter.
        setSource(tabList);

        // The adapter is built once from the arguments, and later data only calls update so the
        // existing pages are reused.
        if (mAdapter == null) {
            mAdapter = new CarBrandsSeriesPagerAdapter(getChildFragmentManager(),
                    tabList, mPathSource, mFilterType,
                    getArguments().getString(KEY_TAG),
                    getArguments().getBoolean(KEY_FROM_USE_CAR));
            mAdapter.setCheckedId(getArguments().getLong(KEY_CHECKED_ID));
            mAdapter.setChosenIds(getArguments().getLongArray(KEY_CHOSEN_IDS));
            mAdapter.setCarBrandId(getArguments().getInt(KEY_ID));
            mAdapter.setCarBrandName(getArguments().getString(KEY_TITLE));
            mAdapter.setCarBrandClickListener(this);
            mNsvp.setAdapter(mAdapter);
        } else {
            mAdapter.update(tabList);
        }
        // The strip is bound to the pager again and its click listener replaced on every call.
        mStl.setViewPager(mNsvp);
        mStl.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                Fragment page = mAdapter.getPage(position);
                // mCurrentPosition changes only when the clicked page implements
                // TabSelectListener; other pages leave it unchanged.
                if (page instanceof TabSelectListener) {
                    ((TabSelectListener) page).onTabSelected();
                    mCurrentPosition = position;
                }
            }
        });
    }

    /**
     * Null-tolerant; a null list is left as it is.
     */
    private void setSource(List<CarBrandsTab> tabList) {
        if (tabList != null) {
            for (CarBrandsTab carBrandsTab : tabList) {
                carBrandsTab.setSource(4);
            }
        }
    }

    private int calculateSize(List<CarSubBrand> tabData) {
        int size = 0;
        if (tabData != null) {
            List<CarSeries> temp;
            for (CarSubBrand carBrandsTab : tabData) {
                temp = carBrandsTab.getSeries();
                size += temp == null ? 0 : temp.size();
            }
        }

        return size;
    }

    // cached per brand id and filter type
    private void put(List<CarBrandsTab> data) {
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(KEY_DATA, new ArrayList<>(data));
            // The key joins the tag, brand id and filter type as strings, so brand 12 with filter
            // 1 is stored under "CarSubBrandsFragment121". get() must build the same key.
            SlideActivity.put(TAG + getArguments().getInt(KEY_ID) + mFilterType, bundle);
        }
    }

    private List<CarBrandsTab> get() {
        Bundle bundle = SlideActivity.get(TAG + getArguments().getInt(KEY_ID) + mFilterType);
        // Yields null when nothing was stored under this key, which setup treats as nothing to
        // show.
        return bundle != null ? bundle.getParcelableArrayList(KEY_DATA) : null;
    }

    /**
     * Last expand state reported by a page, exposed through isCarBrandExpand.
     */
    private boolean mCarBrandExpand = false;
    /**
     * Index of the last tab clicked whose page implements TabSelectListener, used by clickExpand
     * to skip that page.
     */
    private int mCurrentPosition = 0;

    @Override
    public void clickExpand(boolean isExpand) {
        this.mCarBrandExpand = isExpand;
        // Every page except the current one that is a CarBrandsSeriesPageFragment is told to
        // refresh its brand header. This needs mAdapter to exist, which holds only after adaptVp
        // has run.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (i != mCurrentPosition && mAdapter.getPage(i) instanceof CarBrandsSeriesPageFragment) {
                ((CarBrandsSeriesPageFragment) mAdapter.getPage(i)).notifyCarBrand();
            }
        }
    }

    public boolean isCarBrandExpand() {
        return mCarBrandExpand;
    }
    public NBSTraceUnit _nbs_trace;


    /**
     * Each lifecycle override wraps the super call with tracing session calls and adds no other
     * behaviour.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dorrorel.activity.ui.cars.CarSubBrandsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dorrorel.activity.ui.cars.CarSubBrandsFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.CarSubBrandsFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dorrorel.activity.ui.cars.CarSubBrandsFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
