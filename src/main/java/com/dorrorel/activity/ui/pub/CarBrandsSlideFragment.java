/*
 * Shows an alphabetically indexed list of car brands inside a SlideActivity and sends a tapped
 * brand on to the next selection screen. The static open overloads pack filter type, path source,
 * checked or chosen ids and a use-car flag into the arguments. onCreate reads the path source and
 * the flag, and onCreateView inflates the layout and runs setup, which shows any brand list
 * already cached in SlideActivity under TAG plus filter type. Opening the drawer or tapping the
 * failure view asks the presenter to load. The refresh callbacks then show the list, switch the
 * state layout and write the data back to that cache. The presenter's cache-success flag decides
 * whether the loading and failure states may replace a list already on screen.
 */
package com.dorrorel.activity.ui.pub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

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
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.cars.CarBrandsFavoriteFragment;
import com.dorrorel.activity.ui.cars.CarSubBrandsFragment;
import com.dorrorel.activity.ui.cars.util.PathUtil;
import com.dorrorel.activity.ui.pub.adapter.CarBrandsSlideAdapter;
import com.dorrorel.activity.ui.pub.presenter.CarBrandsPresenter;
import com.dorrorel.activity.ui.usecar.event.EventUseCarAllIdNotify;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.comp.views.FancyIndexer;
import com.dorrorel.core.internal.DrawerHelper;
import com.dorrorel.data.entity.CarBrand;
import com.dorrorel.data.entity.CarBrands;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the cache and refresh target for CarBrandsPresenter, as the click listener for its
 * adapter, and as a drawer page whose opening starts the load.
 */
@RequiresPresenter(CarBrandsPresenter.class)
public class CarBrandsSlideFragment extends BaseFragment<CarBrandsPresenter> implements Cache<CarBrands>,
        Refresh<CarBrands>, OnItemClickListener<Object>, DrawerHelper {

    /**
     * Prefix of the SlideActivity cache key; the filter type is appended so lists for different
     * filters are kept apart, e.g. filter type 2 gives "CarBrandsSlideFragment2".
     */
    private static final String TAG = "CarBrandsSlideFragment";

    /**
     * Argument keys written by the open overloads and read back in onCreate, onItemClick, put and
     * get.
     */
    public static final String KEY_FILTER_TYPE = "filter_type";
    private static final String KEY_PATH_SOURCE = "path_source";
    private static final String KEY_SERIES_ID = "series_id";
    private static final String KEY_CHECKED_ID = "checked_id";
    private static final String KEY_CHOSEN_IDS = "chosen_ids";
    private static final String KEY_DATA = "data";

    /**
     * Set only by the overload that takes a boolean; it is absent everywhere else and then reads
     * as false.
     */
    private static final String KEY_FROM_USE_CAR = "from_use_car";

    public NBSTraceUnit _nbs_trace;

    /**
     * The bound views are assigned by CarBrandsSlideFragment_ViewBinding, so they are null before
     * binding and after unbind.
     */
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.indexer)
    FancyIndexer mIndexer;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;

    /**
     * Built lazily by adaptRv on the first data delivery and reused afterwards; it stays null
     * until a list has been shown.
     */
    private CarBrandsSlideAdapter mAdapter;

    /**
     * Read from the arguments with a default of 1; PathUtil.checkIfNeedPath on it decides whether
     * the chosen id array or the single checked id is passed on.
     */
    private int mPathSource;

    private boolean mFromUseCar;

    /**
     * Uses path source 1, the same default onCreate falls back to.
     */
    public static void open(ContextHelper helper, int filterType) {
        open(helper, 1, filterType);
    }

    /**
     * Uses -1 as the checked id when none is given.
     */
    public static void open(ContextHelper helper, int pathSource, int filterType) {
        open(helper, pathSource, filterType, -1L);
    }

    /**
     * Opens this fragment by class name in a SlideActivity; no chosen ids are stored, so
     * onItemClick later reads a null array.
     */
    public static void open(ContextHelper helper, int pathSource, int filterType, long checkedId) {
        //定义传入的参数
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FILTER_TYPE, filterType);
        bundle.putInt(KEY_PATH_SOURCE, pathSource);

        bundle.putLong(KEY_CHECKED_ID, checkedId);

        SlideActivity.open(helper, CarBrandsSlideFragment.class.getName(), bundle);
    }

    /**
     * Fixes the path source at 1 and is the only overload that stores the use-car flag.
     */
    public static void open(ContextHelper helper, long checkedId, int filterType, boolean fromUseCar) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FILTER_TYPE, filterType);
        bundle.putInt(KEY_PATH_SOURCE, 1);
        bundle.putLong(KEY_CHECKED_ID, checkedId);
        bundle.putBoolean(KEY_FROM_USE_CAR, fromUseCar);
        SlideActivity.open(helper, CarBrandsSlideFragment.class.getName(), bundle);
    }

    /**
     * Also stores a series id, which onItemClick reads for the contrast-detail row; without one,
     * getLong gives 0.
     */
    public static void open(ContextHelper helper, int pathSource, int filterType, long checkedId, long seriesId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FILTER_TYPE, filterType);
        bundle.putInt(KEY_PATH_SOURCE, pathSource);
        bundle.putLong(KEY_CHECKED_ID, checkedId);
        bundle.putLong(KEY_SERIES_ID, seriesId);
        SlideActivity.open(helper, CarBrandsSlideFragment.class.getName(), bundle);
    }

    /**
     * When the path source needs no path, a non-null chosenIds throws IllegalArgumentException
     * before anything opens; otherwise any array, including null, is stored.
     */
    public static void open(ContextHelper helper, int pathSource, int filterType, long[] chosenIds, long seriesId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FILTER_TYPE, filterType);
        bundle.putInt(KEY_PATH_SOURCE, pathSource);
        bundle.putLong(KEY_SERIES_ID, seriesId);

        if (PathUtil.checkIfNeedPath(pathSource)) {
            bundle.putLongArray(KEY_CHOSEN_IDS, chosenIds);
        } else {
            if (chosenIds != null) {
                throw new IllegalArgumentException("该入口不需要传入chosenIds，否则车型列表的选择状态会出现异常");
            }
            bundle.putLongArray(KEY_CHOSEN_IDS, chosenIds);
        }
        SlideActivity.open(helper, CarBrandsSlideFragment.class.getName(), bundle);
    }

    /**
     * Same rule as the overload above, but with no series id, so the contrast-detail row would
     * read 0.
     */
    public static void open(ContextHelper helper, int pathSource, int filterType, long[] chosenIds) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FILTER_TYPE, filterType);
        bundle.putInt(KEY_PATH_SOURCE, pathSource);

        if (PathUtil.checkIfNeedPath(pathSource)) {
            bundle.putLongArray(KEY_CHOSEN_IDS, chosenIds);
        } else {
            if (chosenIds != null) {
                throw new IllegalArgumentException("该入口不需要传入chosenIds，否则车型列表的选择状态会出现异常");
            }
            bundle.putLongArray(KEY_CHOSEN_IDS, chosenIds);
        }
        SlideActivity.open(helper, CarBrandsSlideFragment.class.getName(), bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Enables the options menu so that the home button reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
        injectorPresenter();

        // getArguments must be non-null here; every open overload supplies a bundle.
        mPathSource = getArguments().getInt(KEY_PATH_SOURCE, 1);
        mFromUseCar = getArguments().getBoolean(KEY_FROM_USE_CAR);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.CarBrandsSlideFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_car_brands_slide, inflater, container);
        clickReset();
        // setup needs the inflated layout because it touches mRv, mMsv and the toolbar.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.CarBrandsSlideFragment");
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int itemId = item.getItemId();
        // Home closes the whole chain of SlideActivity screens rather than just this one; the item
        // is still handed to the superclass afterwards.
        if (itemId == android.R.id.home) {
            FragmentActivity activity = getActivity();
            if (activity instanceof SlideActivity) {
                //作为当前入口触发器要通知所有父级activity关闭
                ((SlideActivity) activity).closeAll();
            }
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * Data is fetched only when the drawer opens; a cached list has already been shown by setup.
     */
    @Override
    public void onDrawerOpened() {
        //  加载数据
        getPresenter().load(mFromUseCar);
    }

    /**
     * Fills or updates the list, shows the content, then stores the data so a later instance with
     * the same filter type starts with it.
     */
    @Override
    public void onCacheSuccess(CarBrands data) {
        adaptRv(data);
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        put(data);
    }

    /**
     * Fresh results take the same path as cached ones.
     */
    @Override
    public void onRefreshSuccess(CarBrands data) {
        onCacheSuccess(data);
    }

    /**
     * Failure is shown only when no cached list is on screen; otherwise the old list stays and
     * nothing is reported.
     */
    @Override
    public void onRefreshFailure(String msg) {
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_net_error));
        }
    }

    /**
     * The loading state replaces the screen only when no cached list is shown.
     */
    @Override
    public void onRefreshStart() {
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
        }
    }

    /**
     * Returns early when click() is false. Every item is cast to CarBrand, and its id and name are
     * posted on the EventBus before the next screen is chosen. The favourite row opens favourites,
     * the contrast result row opens the contrast drawer, the contrast detail row opens the car
     * list, and any other brand opens its sub-brands. Path sources that need a path forward the
     * chosen id array; the rest forward the single checked id.
     */
    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object item) {
        if (!click()) {
            return;
        }

        // 记录点击到了哪一级
        CarBrand carBrand = (CarBrand) item;
        EventBus.getDefault().post(new EventUseCarAllIdNotify(carBrand.getId(), carBrand.getName()));
        int filterType = getArguments().getInt(KEY_FILTER_TYPE);
        if (mAdapter.checkFavorite(carBrand)) {
            if (PathUtil.checkIfNeedPath(mPathSource)) {
                CarBrandsFavoriteFragment.open(this, mPathSource, filterType, getArguments().getLongArray(KEY_CHOSEN_IDS));
            } else {
                CarBrandsFavoriteFragment.open(this, mPathSource, filterType, getArguments().getLong(KEY_CHECKED_ID));
            }
        } else if (mAdapter.checkContrastResult(carBrand)) {
            ContrastDrawerFragment.open(this, mPathSource);
        } else if (mAdapter.checkContrastDetail(carBrand)) {
            CarListFragment.open(this, getArguments().getLong(KEY_SERIES_ID), mPathSource, 0, getArguments().getLongArray(KEY_CHOSEN_IDS));
        } else {
            if (PathUtil.checkIfNeedPath(mPathSource)) {
                CarSubBrandsFragment.open(this, carBrand.getId(), carBrand.getName(), mPathSource, filterType, null, getArguments().getLongArray(KEY_CHOSEN_IDS));
            } else {
                // This is the only branch that forwards the use-car flag.
                CarSubBrandsFragment.open(this, carBrand.getId(), carBrand.getName(), mPathSource, filterType, null, getArguments().getLong(KEY_CHECKED_ID), mFromUseCar);
            }

        }
    }

    /**
     * Tapping the failure view reloads with the same use-car flag that the drawer opening uses.
     */
    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void retry(View view) {
        getPresenter().load(mFromUseCar);
    }

    /**
     * The sectioned LayoutManager is set before any adapter exists; the title is hidden and a
     * theme-resolved back icon is shown.
     */
    private void setup() {
        LayoutManager lm = new LayoutManager(getContext());
        mRv.setLayoutManager(lm);

        allowTitle(false);
        allowBack(true, ThemeUtil.getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));

        // A cached list marks the presenter as cache-successful, so a later refresh start or
        // failure leaves that list in place.
        CarBrands data = get();
        if (null != data) {
            adaptRv(data);
            getPresenter().setCacheSuccess(true);
            mMsv.setState(MultiStateLayout.STATE_CONTENT, false);
        }
    }

    /**
     * The first call builds the adapter from path source and flag and registers this fragment for
     * clicks; later calls only update its data.
     */
    private void adaptRv(CarBrands data) {
        if (null == mAdapter) {
            mAdapter = new CarBrandsSlideAdapter(data, mPathSource, mFromUseCar);
            mRv.setAdapter(mAdapter);
            mAdapter.setOnItemClick(this);
        } else {
            mAdapter.update(data);
        }

        // Re-registered on every call. Touching a letter scrolls to the first section header whose
        // text equals it, e.g. "B" jumps to the B header's position; a letter with no matching
        // header does nothing.
        mIndexer.setOnTouchLetterChangedListener(new FancyIndexer.OnTouchLetterChangedListener() {
            @Override
            public void onTouchLetterChanged(String s) {
                if (null != mAdapter.getHeaders() && !mAdapter.getHeaders().isEmpty()) {
                    for (int i = 0; i < mAdapter.getHeaders().size(); i++) {
                        SectionHeader header = mAdapter.getHeaders().get(i);
                        if (header.text().equals(s)) {
                            mRv.scrollToPosition(header.getSectionPosition());
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Null data is not cached; the key is TAG plus filter type, matching get.
     */
    private void put(CarBrands data) {
        if (null != data) {
            Bundle cache = new Bundle();
            cache.putParcelable(KEY_DATA, data);
            SlideActivity.put(TAG + getArguments().getInt(KEY_FILTER_TYPE), cache);
        }
    }

    /**
     * Returns null when nothing is stored for this filter type, which setup treats as no cache.
     */
    private CarBrands get() {
        Bundle cache = SlideActivity.get(TAG + getArguments().getInt(KEY_FILTER_TYPE));
        if (null != cache) {
            return cache.getParcelable(KEY_DATA);
        }
        return null;
    }

    /**
     * Each lifecycle override reports to the tracing session around its superclass call.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.CarBrandsSlideFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.CarBrandsSlideFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.pub.CarBrandsSlideFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.CarBrandsSlideFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
