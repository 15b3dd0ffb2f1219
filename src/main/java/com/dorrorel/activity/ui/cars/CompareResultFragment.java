/*
 * Shows a side-by-side car comparison: a horizontal strip of car cards, a fixed column of section
 * headers, and a grid of configuration values, all kept aligned by scroll listeners. Car ids and
 * an optional series id come from the arguments. retry() resolves the city and asks the presenter
 * to load, and results arrive through onRefreshSuccess and onCacheSuccess, which lead to
 * fillAdapter building or refreshing the three adapters. Adding, deleting and dragging cars edit
 * mData and mIds, and drags and deletes are broadcast as compare events, with this screen ignoring
 * events it posted itself. Saved state holds the data, the diff-only flag and scroll positions, so
 * setup can rebuild the view without a reload.
 */
package com.dorrorel.activity.ui.cars;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tonicartos.superslim.LayoutManager;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.cars.adapter.CarContrastDiractoryAdapter;
import com.dorrorel.activity.ui.cars.adapter.CompareResultAdapter;
import com.dorrorel.activity.ui.cars.adapter.CompareResultTableHeaderAdapter;
import com.dorrorel.activity.ui.cars.adapter.ContrastResultCarsAdapter;
import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareDeleteEvent;
import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareDragEvent;
import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareDragRefreshEvent;
import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareEvent;
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.DragItemListener;
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.DragItemTouchHelper;
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.IDragItem;
import com.dorrorel.activity.ui.cars.presenter.CompareResultPresenter;
import com.dorrorel.activity.ui.cars.util.CarCompareUtil;
import com.dorrorel.activity.ui.cars.util.CarContrastUtil;
import com.dorrorel.activity.ui.newcar.AskPriceFragment;
import com.dorrorel.activity.ui.newcar.ContrastFragment;
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment;
import com.dorrorel.activity.ui.pub.ContrastCarListFragment;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.pub.util.CarResult;
import com.dorrorel.activity.ui.pub.util.SectionResult;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.activity.view.SingleOrientationView;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.UIExtensionKt;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.comp.cars.fragment.CarsDetailVideoFragmentKt;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.CarContrast;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CompareResult;
import com.dorrorel.data.entity.ContrastCarCondition;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter bound here is reached through getPresenter(). The listener interfaces let the car
 * strip adapter, the drag helper, the directory popup and the wiki links call back into this
 * fragment.
 */
@RequiresPresenter(CompareResultPresenter.class)
public class CompareResultFragment extends BaseFragment<CompareResultPresenter> implements
        Refresh<CompareResult>, Cache<CompareResult>, ContrastResultCarsAdapter.Listener, DragItemListener, CarContrastDiractoryAdapter.DiractroySelectListener, CompareResultAdapter.OnWikiClickListener {
    /**
     * Bundle keys. The ids, series, from-type and path-source keys are written by open and
     * newInstance and read back in onCreate. The rest are written by onSaveInstanceState and read
     * in setup.
     */
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_POSITION = "position";
    private static final String KEY_IDS = "ids";
    private static final String KEY_SERIES_ID = "series_id";
    private static final String KEY_FROM_TYPE = "from_type";
    private static final String KEY_DATA = "data";
    private static final String KEY_DIFF_ONLY = "diff_only";
    private static final String KEY_SCROLLED_Y = "scrolled_y";
    private static final String KEY_PATH_SOURCE = "path_source";

    /**
     * Column cap on the contrast path. checkContentMetrics adds one spare column to the content
     * width only while the column count is below this value.
     */
    public static final int UPPER_LIMIT = 10;

    public NBSTraceUnit _nbs_trace;

    /**
     * Starts the comparison from the contrast path. No series id is put, so onCreate reads
     * mSeriesId as 0, retry() loads with series 0, and onDestroy leaves the shared compare lists
     * alone.
     */
    public static void open(ContextHelper assist, long[] ids) {
        Bundle args = new Bundle();
        args.putLongArray(KEY_IDS, ids);
        args.putInt(KEY_PATH_SOURCE, PATH_SOURCE_CONTRAST);
        CompareResultActivity.open(assist, args, 1);
    }

    /**
     * Starts from the series parameter path. carsCount is stored under KEY_FROM_TYPE and becomes
     * mFromType, which is then compared against CAR_SERIES_PARAM, OTHER_PARAM and CAR_CONTRAST for
     * menu and action bar visibility.
     */
    public static void open(ContextHelper assist, long seriesId, long[] ids, int carsCount) {
        Bundle args = new Bundle();
        args.putLong(KEY_SERIES_ID, seriesId);
        args.putLongArray(KEY_IDS, ids);
        args.putInt(KEY_PATH_SOURCE, PATH_SOURCE_PARAMS);
        args.putInt(KEY_FROM_TYPE, carsCount);
        CompareResultActivity.open(assist, args, 1);
    }

    /**
     * Builds the fragment directly for the contrast path. Like the first open overload it sets no
     * series id, so mSeriesId stays 0.
     */
    public static CompareResultFragment newInstance(long[] ids, int carsCount) {
        CompareResultFragment fragment = new CompareResultFragment();
        Bundle arguments = new Bundle();
        arguments.putLongArray(KEY_IDS, ids);
        arguments.putInt(KEY_FROM_TYPE, carsCount);
        arguments.putInt(KEY_PATH_SOURCE, PATH_SOURCE_CONTRAST);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Source-retained marker limiting path-source ints to the two constants below. It is only a
     * lint aid and has no effect at runtime.
     */
    @IntDef({PATH_SOURCE_CONTRAST, PATH_SOURCE_PARAMS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PathSource {
    }

    public static final int PATH_SOURCE_CONTRAST = 1;
    public static final int PATH_SOURCE_PARAMS = 2;

    /**
     * Values compared against mFromType, with OTHER_PARAM as the default when the argument is
     * missing. CAR_SERIES_PARAM is also compared against mPathSource in setup and
     * needUpdateDatabase, where it matches the same int as PATH_SOURCE_CONTRAST.
     */
    public static final int CAR_SERIES_PARAM = 1;
    public static final int OTHER_PARAM = 2;
    public static final int CAR_CONTRAST = 3;
    /**
     * Threshold for checkDiffCheckable. With a car strip item count below 3 the diff-only switch
     * is turned off and disabled, except for the one exception handled there.
     */
    public static final int DIFF_CHECKABLE_FLOOR = 2;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.btn_close)
    Button mBtnClose;
    @BindView(com.dorrorel.activity.R.id.rl_car_list)
    RelativeLayout mRlCarList;
    @BindView(com.dorrorel.activity.R.id.rl_contrast_count)
    RelativeLayout mRlContrast;
    @BindView(com.dorrorel.activity.R.id.tv_go_contrast)
    TextView mTvContrast;
    @BindView(R.id.rv_car_list)
    RecyclerView mRvCarList;
    @BindView(R.id.hsv)
    HorizontalScrollView mHsv;
    @BindView(R.id.rv_table_header)
    RecyclerView mRvTableHeader;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.cb_diff_only)
    CheckBox mCbDiffOnly;
    @BindView(R.id.view_diff_only)
    LinearLayout mViewDiffOnly;
    @BindView(R.id.tv_diff_only)
    TextView mTvDiffOnly;
    /**
     * Touch surface that forwards gestures to the car strip and the table header. setup registers
     * both views and a listener that blocks card clicks during a touch.
     */
    @BindView(R.id.sov)
    SingleOrientationView mSov;
    @BindView(R.id.tv_contrast_count)
    TextView mTvContrastCount;

    @BindView(R.id.view_animation)
    View mViewAnimation;
    @BindView(R.id.rv_diractory)
    RecyclerView mRvDiractory;
    @BindView(R.id.pv_diractory)
    PopupView mPvDiractory;
    @BindView(R.id.tv_contrast_directory)
    TextView mTvDiractory;
    /**
     * Built lazily on the first add-to-contrast and then reused on later adds. onDestroyView
     * cancels it and drops the reference, so the next view builds a new one.
     */
    private AnimatorSet mAddContrastAnim;

    /**
     * Shared singleton holding all cars, filter conditions and configs. filterOnsaleType and
     * selectAllCondition mutate its conditions in place, and clearCompareData empties its lists.
     */
    private CarCompareUtil carCompareUtil = CarCompareUtil.getInstance();
    /**
     * Ids being compared, in column order. buildIds replaces the array on add and delete,
     * switchIds swaps entries for drags from other screens, and retry() sends it to the presenter.
     */
    private long[] mIds;
    /**
     * Each flag makes the first-delivery sale filtering run once for its own callback. A cached
     * result and the first network result are therefore each filtered once.
     */
    private boolean mFirstLoadSuccess = false;
    private boolean mFirstCacheSuccess = false;
    private long mSeriesId;
    /**
     * Current comparison result. Deletes, additions and subset selection mutate it in place before
     * it is rendered again by fillAdapter.
     */
    private CompareResult mData;
    private int mFromType;
    /**
     * User's saved contrast cars, set by onContrastListLoaded. Its size drives the badge.
     * onAddContrastClicked adds to it without a null check, so it must be loaded before that
     * callback runs.
     */
    private List<CarContrast> mContrastList;
    /**
     * Running vertical offset, summed from table-header scroll deltas. It is saved and later
     * restored onto both the header list and the content list.
     */
    private int mScrolledY;
    /**
     * Database session, opened once in setup and then kept, since the instance is retained.
     * CarContrastUtil insert and delete use it.
     */
    private DaoSession mDaoSession;
    private int mPathSource;

    /**
     * Count of pending scroll-to-end passes. Each reload triggered by an added car adds 2, and
     * each fillAdapter call consumes one. The next two renders therefore both scroll the strip to
     * its last card.
     */
    private int addCarFlag = 0;
    /**
     * Set when another screen deletes a car, so onSupportVisible renders mData again when this
     * screen becomes visible.
     */
    private boolean isNeedRefresh = false;
    private int mSeriesSaleType;
    private LocationUtil.OnCityByUsedListener mCityListener;
    /**
     * Total car count reported by the latest rendered data. checkContentMetrics uses it as the
     * column cap on the params path.
     */
    private int carTotalCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps mData, mIds and mDaoSession across configuration changes.
        // With the instance retained, onCreate and the argument reads here do not run again on
        // rotation.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIds = bundle.getLongArray(KEY_IDS);
            mSeriesId = bundle.getLong(KEY_SERIES_ID);
            mPathSource = bundle.getInt(KEY_PATH_SOURCE);
            // A missing from-type falls back to OTHER_PARAM. A missing path source reads as 0,
            // which matches neither path constant, so the screen follows the params branches.
            mFromType = bundle.getInt(KEY_FROM_TYPE, OTHER_PARAM);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.CompareResultFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_compare_result, inflater, container);
        // Registers for the compare drag, drag-refresh and delete events. onDestroyView
        // unregisters, so the subscription matches the view's lifetime.
        CompareEvent.Companion.register(this);
        setup(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CompareResultFragment");
        return view;
    }

    /**
     * Puts this screen's title first and then merges the superclass map. A "title" key from the
     * superclass therefore overrides the one set here.
     */
    @Nullable
    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", context.getString(com.dorrorel.activity.R.string.text_sensor_contrast_result));
        Map<String, ?> superMap = super.getTrackProperties(context);
        if (superMap != null) {
            map.putAll(superMap);
        }
        return map;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.CompareResultFragment", this);
        super.onStart();
        // Car-pick results are subscribed only between onStart and onStop, which unregisters them.
        CarResult.register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CompareResultFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.CompareResultFragment");
        super.onResume();
        ClickUtilsKt.resetClickTime();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CompareResultFragment");
    }

    /**
     * Renders mData again when a delete from another screen arrived while this one was hidden.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isNeedRefresh) {
            fillAdapter(mData);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        CarResult.unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dorrorel.activity.R.menu.menu_contrast_result, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The filter item is shown only when mFromType is CAR_SERIES_PARAM, the path is
     * PATH_SOURCE_PARAMS and the layout is in content state. Every other case hides it. The
     * invalidateOptionsMenu calls after each state change re-run this check.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(com.dorrorel.activity.R.id.menu_navigation_filter);
        if (item != null) {
            if (mFromType == CAR_SERIES_PARAM) {
                if (mPathSource == PATH_SOURCE_PARAMS) {
                    // state 0: content shown
                    item.setVisible(mMsv.getState() == 0);
                } else {
                    item.setVisible(false);
                }
            } else {
                item.setVisible(false);
            }
        }
    }

    /**
     * Home finishes the screen. The filter item opens the condition filter only when shared
     * conditions exist, and it is consumed either way. Every return path calls the exit hook to
     * pair with the enter hook.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        if (itemId == com.dorrorel.activity.R.id.menu_navigation_filter) {
            if (carCompareUtil == null) {
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
            }
            if (carCompareUtil.getAllConditions() != null) {
                click(item);
                CompareConditionFilterFragment.open(this);
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * Cancelling keeps a running add-to-contrast animation from continuing on a view that is being
     * torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAddContrastAnim != null) {
            mAddContrastAnim.cancel();
            mAddContrastAnim = null;
        }
        CompareEvent.Companion.unregister(this);
    }

    /**
     * Clears the shared compare lists only when a series id was given. The contrast path, which
     * passes none, leaves them as they are.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSeriesId != 0) {
            clearCompareData();
        }
    }

    /**
     * Nothing is saved until data exists. The first visible car position and the left edge of that
     * card are saved so setup can restore both the strip and the grid's horizontal scroll. If the
     * card view is not found, the offset key is omitted and restore reads 0.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mData != null) {
            outState.putParcelable(KEY_DATA, mData);
            outState.putBoolean(KEY_DIFF_ONLY, mCbDiffOnly.isChecked());
            outState.putInt(KEY_SCROLLED_Y, mScrolledY);

            LinearLayoutManager llm = (LinearLayoutManager) mRvCarList.getLayoutManager();

            int position = llm.findFirstVisibleItemPosition();
            View child = llm.findViewByPosition(position);

            outState.putInt(KEY_POSITION, position);

            if (child != null)
                outState.putInt(KEY_OFFSET, child.getLeft());
        }
    }

    /**
     * The whole row toggles the checkbox and then applies its new value to both table adapters.
     */
    @OnClick(R.id.view_diff_only)
    public void changeDiff(View view) {
        mCbDiffOnly.setChecked(!mCbDiffOnly.isChecked());
        onDiffChanged(mCbDiffOnly.isChecked());
    }

    /**
     * Builds the directory popup from the table-header sections, preselecting the section of the
     * first visible header row, and toggles the popup open or closed. If the header list has no
     * laid-out rows, or reading it throws, selectHeader stays null and nothing opens.
     */
    @OnClick(R.id.tv_contrast_directory)
    public void onClickDiractory() {
        List<SectionHeader> headers = null;
        SectionHeader selectHeader = null;
        try {
            RecyclerView.Adapter adapter = mRvTableHeader.getAdapter();
            LayoutManager layoutManager = (LayoutManager) mRvTableHeader.getLayoutManager();
            if (adapter instanceof CompareResultTableHeaderAdapter && layoutManager != null && layoutManager.getChildCount() > 0) {
                headers = ((CompareResultTableHeaderAdapter) adapter).getHeaders();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                selectHeader = ((CompareResultTableHeaderAdapter) adapter).getSectionForPosition(firstPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectHeader != null) {
            RecyclerView.Adapter adapter = mRvDiractory.getAdapter();
            // The directory adapter is created on first open and refreshed with the current
            // sections on later opens.
            if (adapter == null) {
                CarContrastDiractoryAdapter diractoryAdapter = new CarContrastDiractoryAdapter(headers, selectHeader, this);
                mRvDiractory.setAdapter(diractoryAdapter);
            } else {
                ((CarContrastDiractoryAdapter) adapter).refreshData(headers, selectHeader);
            }
            if (mPvDiractory.isShowing()) {
                mPvDiractory.dismiss();
            } else {
                mPvDiractory.show();
            }
        }
    }

    /**
     * Jumps both vertical lists to the same section position so headers and values stay aligned,
     * then closes the popup if it is showing.
     */
    @Override
    public void onItemClick(SectionHeader header) {
        if (header != null) {
            int position = header.getSectionPosition();
            mRvTableHeader.scrollToPosition(position);
            mRvContent.scrollToPosition(position);
        }
        if (mPvDiractory != null && mPvDiractory.isShowing()) {
            mPvDiractory.dismiss();
        }
    }

    /**
     * The loading state appears only when no cached result is on screen, so a refresh over cached
     * data keeps the content visible. The menu is invalidated so the filter item hides outside
     * content state.
     */
    @Override
    public void onRefreshStart() {
        if (!getPresenter().isCacheSuccess()) {
            // state 1: loading
            mMsv.setState(MultiStateLayout.STATE_LOADING);
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }
    }

    /**
     * As with loading, the error state and snackbar appear only when no cached result is shown. A
     * failure behind cached content is silent.
     */
    @Override
    public void onRefreshFailure(String message) {
        if (!getPresenter().isCacheSuccess()) {
            // state 2: error
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
            UIUtils.showFailSnackBar(mCl, message);
        }
    }

    /**
     * On the first cache delivery on the params path, an on-sale series is narrowed to on-sale
     * cars. filterOnsaleType renders by itself, hence the early return. An off-sale series selects
     * the "all" sale-status value and renders everything. Later deliveries render directly.
     */
    @Override
    public void onCacheSuccess(CompareResult data) {
        mData = data;
        if (!mFirstCacheSuccess) {
            mFirstCacheSuccess = true;
            mSeriesSaleType = mData.getSaleType();
            if (mPathSource == PATH_SOURCE_PARAMS) {
                if (mData.isOnsale()) {
                    filterOnsaleType(data);
                    return;
                } else {
                    selectAllCondition();
                }
            }
        }
        fillAdapter(data);
    }

    /**
     * Same first-delivery logic as onCacheSuccess but guarded by its own flag. The first network
     * result therefore re-applies the sale filtering even if a cached result already did.
     */
    @Override
    public void onRefreshSuccess(CompareResult data) {
        mData = data;
        if (!mFirstLoadSuccess) {
            mFirstLoadSuccess = true;
            mSeriesSaleType = mData.getSaleType();
            if (mPathSource == PATH_SOURCE_PARAMS) {
                if (mData.isOnsale()) {
                    filterOnsaleType(data);
                    return;
                } else {
                    selectAllCondition();
                }
            }
        }
        fillAdapter(data);
    }

    /**
     * Creates each of the three adapters on first use and refreshes them afterwards. It then
     * resizes the content grid, updates the diff switch, picks the empty or content state and
     * consumes one pending scroll-to-end. A null result or null car list leaves everything
     * untouched.
     */
    private void fillAdapter(CompareResult data) {
        if (data != null && data.getCars() != null) {
            mData = data;
            List<Car> cars = data.getCars();
            final int carCount = cars.size();
            // All three adapters get the same column width, so car cards, header cells and value
            // cells line up column by column.
            final int colWidth = getColumnWidth();
            carTotalCount = data.getCarsNum();
            // 车型header
            RecyclerView.Adapter adapter = mRvCarList.getAdapter();
            if (adapter == null) {
                ContrastResultCarsAdapter carsAdapter = new ContrastResultCarsAdapter(cars, colWidth, mPathSource, data.getCarsNum(), false);
                carsAdapter.setOnItemClick(this);
                carsAdapter.updateContrastList(mContrastList);
                carsAdapter.setDragItemListener(this);
                mRvCarList.setAdapter(carsAdapter);

                // The drag helper is attached only in the creation branch, so later refreshes do
                // not attach another helper to the same list.
                DragItemTouchHelper dragItemTouchHelper = new DragItemTouchHelper((IDragItem) carsAdapter);
                new ItemTouchHelper(dragItemTouchHelper).attachToRecyclerView(mRvCarList);
            } else {
                ((ContrastResultCarsAdapter) adapter).updateContrastList(mContrastList);
                ((ContrastResultCarsAdapter) adapter).update(cars);
            }
            // 详细配置
            adapter = mRvContent.getAdapter();
            if (adapter == null) {
                // Passing the checkbox state keeps diff-only filtering in effect across every
                // refresh, including the first one after a restore.
                mRvContent.setAdapter(new CompareResultAdapter(cars, data.getConfigs(), carCount, colWidth, mCbDiffOnly.isChecked()));
            } else {
                ((CompareResultAdapter) adapter).refresh(cars, data.getConfigs(), carCount, colWidth, mCbDiffOnly.isChecked());
            }
            // Table header
            adapter = mRvTableHeader.getAdapter();
            if (adapter == null) {
                CompareResultTableHeaderAdapter headerAdapter = new CompareResultTableHeaderAdapter(data.getTableHeaders(), carCount, colWidth, mCbDiffOnly.isChecked());
                headerAdapter.setOnWikiClickListener(this);
                mRvTableHeader.setAdapter(headerAdapter);
            } else {
                ((CompareResultTableHeaderAdapter) adapter).refresh(cars, data.getTableHeaders(), carCount, colWidth, mCbDiffOnly.isChecked());
            }
            // Must run after the adapters are set: checkContentMetrics reads the content adapter's
            // column count, and checkDiffCheckable reads the car adapter's item count.
            checkContentMetrics();
            checkDiffCheckable();
            if (cars.size() == 0) {
                // state 3: empty
                mMsv.setState(MultiStateLayout.STATE_EMPTY);
            } else {
                // state 0: content
                mMsv.setState(MultiStateLayout.STATE_CONTENT);
            }
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
            // Example: after an add, addCarFlag is 2. The next fill scrolls to the last card and
            // leaves 1, and the following fill scrolls again and leaves 0. With no cars it scrolls
            // to position 0.
            if (addCarFlag > 0) {
                mRvCarList.smoothScrollToPosition(cars.size() > 0 ? cars.size() - 1 : 0);
                addCarFlag--;
            }
        }
    }

    /**
     * Selects the on-sale value in the shared conditions, then keeps only the on-sale cars. If
     * none qualify, the full result is rendered. Otherwise the subset goes to onReceiveSelectCars,
     * which swaps the cars and asks the presenter to rebuild configs, so no render happens here.
     */
    private void filterOnsaleType(CompareResult data) {
        List<ContrastCarCondition> conditions = carCompareUtil.getAllConditions();
        if (conditions != null) {
            // only the first sale status condition is considered
            for (ContrastCarCondition condition : conditions) {
                if (condition.getType().equals(ContrastCarCondition.ContrastCarValue.TYPE_SALE_STATUS)) {
                    for (ContrastCarCondition.ContrastCarValue value : condition.getValues()) {
                        if (value.getValue().equals(ContrastCarCondition.ContrastCarValue.VALUE_SALE_ONSALE)) {
                            value.setSelected(true);
                            break;
                        }
                    }
                    break;
                }
            }
        }
        List<Car> carList = data.getCars();
        List<Car> list = new ArrayList<>();
        if (carList != null) {
            for (Car car : carList) {
                if (car.isOnSale()) {
                    list.add(car);
                }
            }
        }
        if (list.isEmpty()) {
            fillAdapter(data);
        } else {
            onReceiveSelectCars(list);
        }
    }

    /**
     * Only sets the "all" value of the first sale-status condition to selected. Other values in
     * that condition keep whatever selection they had.
     */
    private void selectAllCondition() {
        List<ContrastCarCondition> conditions = carCompareUtil.getAllConditions();
        if (conditions != null) {
            // only the first sale status condition is considered
            for (ContrastCarCondition condition : conditions) {
                if (condition.getType().equals(ContrastCarCondition.ContrastCarValue.TYPE_SALE_STATUS)) {
                    for (ContrastCarCondition.ContrastCarValue value : condition.getValues()) {
                        if (value.getValue().equals(ContrastCarCondition.ContrastCarValue.VALUE_SALE_ALL)) {
                            value.setSelected(true);
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * The list is stored even when the views are gone, so the next fillAdapter hands it to the car
     * adapter. The badge and the existing adapter are updated only while views exist. A null list
     * would fail at size() in that case.
     */
    public void onContrastListLoaded(List<CarContrast> list) {
        mContrastList = list;
        if (mRvCarList == null) return;
        RecyclerView.Adapter adapter = mRvCarList.getAdapter();
        if (adapter != null) {
            ((ContrastResultCarsAdapter) adapter).updateContrastList(mContrastList);
            adapter.notifyDataSetChanged();
        }
        changeContrastCount(mContrastList.size());
    }

    /**
     * Handles a picked car whose path source is 3 or 4, and ignores cars already in mData. On the
     * params path, a car found in the shared list is appended locally and the presenter rebuilds
     * configs. Otherwise its id joins mIds, cache use is turned off and a full reload runs with
     * two pending scroll-to-end passes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveResult(CarResult carResult) {
        if (carResult.getPathSource() == 3 || carResult.getPathSource() == 4) {
            mRvCarList.getAdapter();
            if (mData.getCars().contains(carResult.getResult())) {
                return;
            }
            if (mPathSource == PATH_SOURCE_PARAMS) {
                List<Car> cars = carCompareUtil.getAllCars();
                if (cars.contains(carResult.getResult())) {
                    Car car = cars.get(cars.indexOf(carResult.getResult()));
                    if (mData != null) {
                        List<Car> newDatas = mData.getCars();
                        newDatas.add(car);
                        mData.setCars(newDatas);
                        getPresenter().buildSelectCarInfo(newDatas);
                    }
                } else {
                    // Turning cache success off makes onRefreshStart and onRefreshFailure show
                    // loading and error states for this reload.
                    getPresenter().setCacheSuccess(false);
                    buildIds(carResult.getResult().getId(), true);
                    retry();
                    addCarFlag += 2;
                }
            } else {
                getPresenter().setCacheSuccess(false);
                buildIds(carResult.getResult().getId(), true);
                retry();
                addCarFlag += 2;
            }
            // Scrolls everything back to the start so the new column set is viewed from the first
            // car.
            resetAllViews();
            if (needUpdateDatabase()) {
                getPresenter().addToDatabase(carResult.getResult());
            }
        }
    }

    /**
     * Same alignment step as the directory item click, but triggered by a section result from
     * elsewhere: both vertical lists move to the section's position together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSection(SectionResult sectionResult) {
        if (sectionResult != null && sectionResult.getResult() != null) {
            int position = sectionResult.getResult().getSectionPosition();
            mRvTableHeader.scrollToPosition(position);
            mRvContent.scrollToPosition(position);
        }
    }

    /**
     * Replaces the displayed cars with a chosen subset and asks the presenter to rebuild configs
     * for them. Nothing is rendered here. Null or empty selections are ignored, and so is any
     * selection arriving before the first result sets mData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSelectCars(List<Car> cars) {
        if (cars == null || cars.isEmpty()) return;
        if (mData != null) {
            mData.setCars(cars);
            getPresenter().buildSelectCarInfo(cars);
        }
    }

    /**
     * Copies the config list, and for each config builds a new value list from cloneMe() of each
     * value. The config objects themselves are the ones passed in, and their value lists are
     * replaced in place. An empty input changes nothing. With mData present, the result is rebuilt
     * and rendered.
     */
    public void onSelectSuccess(List<CompareResult.Config> configs) {
        if (!configs.isEmpty()) {
            ArrayList<CompareResult.Config> newConfigs = new ArrayList<>(configs);
            int configCount = newConfigs.size();
            for (int i = 0; i < configCount; i++) {
                CompareResult.Config config = newConfigs.get(i);
                List<CompareResult.Value> valueLis = new ArrayList<>();
                if (config != null && config.getConfigs() != null) {
                    List<CompareResult.Value> childConfigs = config.getConfigs();
                    int childConfigCount = childConfigs.size();
                    for (int j = 0; j < childConfigCount; j++) {
                        valueLis.add(childConfigs.get(j).cloneMe());
                    }
                    if (valueLis.size() == childConfigCount) {
                        config.setConfigs(valueLis);
                    }
                }
            }
            if (mData != null) {
                mData.setConfigs(newConfigs);
                mData.build();
                fillAdapter(mData);
            }
        }
    }

    /**
     * 展开收起差异项
     */
    private void onDiffChanged(final boolean checked) {
        // 根据Adapter刷新View
        RecyclerView.Adapter adapter = mRvContent.getAdapter();
        // Both adapters get the flag so header rows and value rows hide the same items. The scroll
        // reset is queued once for each adapter found and runs after this call returns.
        if (adapter instanceof CompareResultAdapter) {
            ((CompareResultAdapter) adapter).setDiff(checked);
            post(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    resetOnlyAllViews();
                }
            });
        }
        adapter = mRvTableHeader.getAdapter();
        if (adapter instanceof CompareResultTableHeaderAdapter) {
            ((CompareResultTableHeaderAdapter) adapter).setDiff(checked);
            post(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    resetOnlyAllViews();
                }
            });
        }
    }

    /**
     * 检查是否可可选对比差异项
     */
    private void checkDiffCheckable() {
        // Example: an item count of 2 is below 3, so the switch is unchecked if needed and
        // disabled, then re-enabled only on the params path when the strip shows no empty view. A
        // count of 1 stays disabled. A count of 3 or more enables it.
        ContrastResultCarsAdapter adapter = (ContrastResultCarsAdapter) mRvCarList.getAdapter();
        if (adapter != null) {
            int floor = adapter.getItemCount();
            if (floor < DIFF_CHECKABLE_FLOOR + 1) {
                if (mCbDiffOnly.isChecked()) {
                    mCbDiffOnly.setChecked(false);
                    mTvDiffOnly.setTextColor(ThemeUtil.getColor(getContext(), com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
                    onDiffChanged(false);
                }
                mViewDiffOnly.setEnabled(false);
                mCbDiffOnly.setEnabled(false);
                mTvDiffOnly.setTextColor(ThemeUtil.getColor(getContext(), com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));

                if (mPathSource == PATH_SOURCE_PARAMS && floor == DIFF_CHECKABLE_FLOOR && !adapter.hasEmptyView()) {
                    mViewDiffOnly.setEnabled(true);
                    mCbDiffOnly.setEnabled(true);
                    mTvDiffOnly.setTextColor(ThemeUtil.getColor(getContext(), com.dorrorel.activity.R.attr.color_blue_normal, com.dorrorel.activity.R.color.color_blue_normal));
                }

            } else {
                mViewDiffOnly.setEnabled(true);
                mCbDiffOnly.setEnabled(true);
                mTvDiffOnly.setTextColor(ThemeUtil.getColor(getContext(), com.dorrorel.activity.R.attr.color_blue_normal, com.dorrorel.activity.R.color.color_blue_normal));
            }
        }
    }

    /**
     * 检查内容尺寸
     */
    private void checkContentMetrics() {
        // Content width is the column width times the column count, plus one spare column while
        // the count is below the cap. The cap is UPPER_LIMIT on the contrast path and
        // carTotalCount otherwise. Example: 4 columns on the contrast path gives 5 × column width.
        // Without a CompareResultAdapter the width becomes 0.
        int columnWidth = getColumnWidth();
        int columnCount = 0;
        RecyclerView.Adapter adapter = mRvContent.getAdapter();
        int maxCount = 0;
        if (adapter instanceof CompareResultAdapter) {
            columnCount = ((CompareResultAdapter) adapter).getColumnCount();
            if (mPathSource == PATH_SOURCE_CONTRAST) {
                maxCount = UPPER_LIMIT;
            } else {
                maxCount = carTotalCount;
            }
            if (columnCount < maxCount)
                columnCount += 1;
        }

        ViewGroup.LayoutParams layoutParams = mRvContent.getLayoutParams();
        // Creates layout params when the list has none, so the computed width can still be
        // applied.
        if (layoutParams == null)
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = columnWidth * columnCount;
        mRvContent.setLayoutParams(layoutParams);
    }

    /**
     * Returns the strip, the horizontal grid scroll and both vertical lists to their start
     * positions.
     */
    private void resetAllViews() {
        mRvCarList.scrollToPosition(0);
        mHsv.scrollTo(0, 0);
        stopScrollAndResetPosition();
    }

    /**
     * Same as resetAllViews but also resets the content list's pixel scroll. It is used after a
     * diff toggle, when the rows change.
     */
    private void resetOnlyAllViews() {
        mRvCarList.scrollToPosition(0);
        mHsv.scrollTo(0, 0);
        stopScrollAndResetPosition();
        mRvContent.scrollTo(0, 0);
    }

    /**
     * Stopping the header first matters because an ongoing fling would keep scrolling, and through
     * its scroll listener it would move the content list away from the reset position.
     */
    private void stopScrollAndResetPosition() {
        mRvTableHeader.stopScroll();
        mRvTableHeader.scrollToPosition(0);
        mRvContent.scrollToPosition(0);
    }

    /**
     * Clears the shared lists in place, so every holder of these same list objects sees them empty
     * afterwards.
     */
    private void clearCompareData() {
        CarCompareUtil carCompareUtil = CarCompareUtil.getInstance();
        if (carCompareUtil != null) {
            List<Car> cars = carCompareUtil.getAllCars();
            if (cars != null && !cars.isEmpty()) {
                cars.clear();
            }
            List<CompareResult.Config> configs = carCompareUtil.getAllConfigs();
            if (configs != null && !configs.isEmpty()) {
                configs.clear();
            }

            List<CompareResult.Config> mConfigs = carCompareUtil.getSelectConfigs();
            if (mConfigs != null && !mConfigs.isEmpty()) {
                mConfigs.clear();
            }
        }

    }

    /**
     * Layout managers and scroll listeners are installed before any data is rendered, so restored
     * or loaded content scrolls in step from the first frame. Data then comes either from saved
     * state or from a fresh load.
     */
    private void setup(Bundle savedInstanceState) {
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));

        if (mPathSource == PATH_SOURCE_CONTRAST) {
            setTitle(com.dorrorel.activity.R.string.text_contrast);
        } else {
            setTitle(com.dorrorel.activity.R.string.text_param_configuration);
        }

        changeEmptyView();

        RecyclerView.LayoutManager carLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        mRvCarList.setLayoutManager(carLayoutManager);

        // 配置结果
        mRvContent.setLayoutManager(new LayoutManager(getContext()));

        // Table header
        mRvTableHeader.setLayoutManager(new LayoutManager(getContext()));

        // Touches on the sync surface drive both the car strip and the table header.
        mSov.setSyncViews(mRvCarList, mRvTableHeader);
        mSov.setListener(new SingleOrientationView.Listener() {
            // Car card clicks are blocked for the duration of a touch on the sync surface and
            // allowed again when it ends.
            @Override
            public void onTouchStart() {
                if (mRvCarList != null) {
                    RecyclerView.Adapter adapter = mRvCarList.getAdapter();
                    if (adapter instanceof ContrastResultCarsAdapter) {
                        ((ContrastResultCarsAdapter) adapter).forbidClick(true);
                    }
                }
            }

            @Override
            public void onTouchEnd() {
                if (mRvCarList != null) {
                    RecyclerView.Adapter adapter = mRvCarList.getAdapter();
                    if (adapter instanceof ContrastResultCarsAdapter) {
                        ((ContrastResultCarsAdapter) adapter).forbidClick(false);
                    }
                }
            }
        });

        // 联动Header和内容区
        mRvTableHeader.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The content list scrolls by exactly the header's deltas, and the sum is kept so
                // the vertical offset can be saved and restored.
                mScrolledY += dy;
                mRvContent.scrollBy(dx, dy);
            }
        });

        // 联动车型区和内容区的横向滚动
        mRvCarList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mHsv.scrollBy(dx, dy);
            }
        });

        // The checkbox is set before fillAdapter so new adapters are created with the saved diff
        // state. onDiffChanged here only affects adapters that already exist.
        if (savedInstanceState != null && savedInstanceState.getParcelable(KEY_DATA) != null) {
            final boolean checked = savedInstanceState.getBoolean(KEY_DIFF_ONLY);
            mCbDiffOnly.setChecked(checked);
            onDiffChanged(checked);
            mData = savedInstanceState.getParcelable(KEY_DATA);
            if (mData != null) {
                fillAdapter(mData);
            }
            final int scrolledY = savedInstanceState.getInt(KEY_SCROLLED_Y);
            // Queued so the scroll restore runs after the lists have been filled. The header and
            // content lists get the same vertical offset.
            post(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    mRvTableHeader.scrollTo(0, scrolledY);
                    mRvContent.scrollTo(0, scrolledY);

                    int position = savedInstanceState.getInt(KEY_POSITION);
                    int offset = savedInstanceState.getInt(KEY_OFFSET);

                    LinearLayoutManager llm = (LinearLayoutManager) mRvCarList.getLayoutManager();
                    llm.scrollToPositionWithOffset(savedInstanceState.getInt(KEY_POSITION), offset);
                    // Example: saved position 2, column width 300 and card left edge -50 give x =
                    // 2 × 300 − (−50) = 650, the grid offset matching the strip.
                    int x = position * getColumnWidth() - offset;
                    mHsv.scrollTo(x, 0);
                }
            });
        } else {
            retry();
        }

        showOrHideActionBar();

        if (mDaoSession == null) {
            // Opened only if no session exists yet, since the retained instance keeps it across
            // view recreation.
            mDaoSession = new DaoMaster(AppSQLiteOpenHelper.getHelper(getContext()).getWritableDatabase()).newSession();
        }
        int padding = DimenExtensionKt.dp2px(12);
        SpacingDecoration decoration = new SpacingDecoration(padding, padding, true);
        mRvDiractory.addItemDecoration(decoration);
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mPvDiractory.getLayoutParams();
        GridLayoutManager layoutManager;
        if (UIExtensionKt.isPortrait()) {
            int actionBarHeight = (int) getContext().getResources().getDimension(com.dorrorel.activity.R.dimen.actionBarSize);
            // In portrait, the popup's top margin is 0 when mPathSource is 1 and the action bar
            // height otherwise. The directory grid shows 2 columns in portrait and 4 in landscape.
            layoutParams.setMargins(0, mPathSource == CAR_SERIES_PARAM ? 0 : actionBarHeight, 0, 0);
            layoutManager = new GridLayoutManager(getContext(), 2);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
            layoutManager = new GridLayoutManager(getContext(), 4);
        }
        mPvDiractory.setLayoutParams(layoutParams);
        mRvDiractory.setLayoutManager(layoutManager);
    }

    /**
     * The retry button in the error state reloads with the current series id and mIds.
     */
    @OnClick(R.id.btn_retry)
    public void retry(View v) {
        retry();
    }

    @OnClick(R.id.btn_close)
    public void close(View v) {
        finish();
    }

    @OnClick(R.id.tv_go_contrast)
    public void goContrast() {
        ContrastFragment.open(this);
    }

    @Override
    public void onPictureWikiClick(String textWiki) {
        WebViewFragment.open(this, textWiki);
    }

    @Override
    public void onVideoWikiClick(String imageWiki) {
        CarsDetailVideoFragmentKt.carsDetailVideoFragmentOpen(this, imageWiki, "");
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, @Nullable Car data) {

    }


    /**
     * Removes the column locally, renders again, updates the database where needUpdateDatabase
     * allows, and drops the id from mIds. A -1 position or missing data does nothing. The
     * broadcast carries FROM_COMPARE, so this screen's own onDelete ignores it.
     */
    @Override
    public void onDeleteClicked(ContrastResultCarsAdapter adapter, int position) {
        if (mData == null || position == -1) {
            return;
        }
        long removeId = mData.remove(position);
        fillAdapter(mData);
        if (needUpdateDatabase()) {
            getPresenter().removeChecked(removeId);
        }
        buildIds(removeId, false);
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvCarList.getLayoutManager();
        // A deleted position of 9 reports 8 as the position to show. Any other position reports
        // the first visible card.
        int showPosition = position == 9 ? 8 : layoutManager.findFirstVisibleItemPosition();

        CompareEvent.Companion.postDelete(CompareEvent.Companion.getFROM_COMPARE(), position, showPosition);
    }


    /**
     * On the contrast path this opens the brand picker with the current ids. Otherwise it opens
     * the series car list, but only when arguments exist to supply the series id.
     */
    @OnClick(R.id.btn_add_car)
    public void addCars(View view) {
        click(view);
        if (mPathSource == PATH_SOURCE_CONTRAST) {
            CarBrandsSlideFragment.open(this, 3, 3, mIds);
        } else {
            if (getArguments() != null) {
                ContrastCarListFragment.open(this, getArguments().getLong(KEY_SERIES_ID), mIds);
            }
        }
    }

    /**
     * Same routing as addCars, but it runs only when click() returns true.
     */
    @Override
    public void onAddClicked(ContrastResultCarsAdapter adapter) {
        if (click()) {
            if (mPathSource == PATH_SOURCE_CONTRAST) {
                CarBrandsSlideFragment.open(this, 3, 3, mIds);
            } else {
                if (getArguments() != null) {
                    ContrastCarListFragment.open(this, getArguments().getLong(KEY_SERIES_ID), mIds);
                }
            }
        }
    }

    /**
     * Resolves the city before opening the ask-price screen and opens nothing when no city is
     * found. The car is read from the adapter before the lookup, so the later callback uses that
     * car even if the list changes meanwhile.
     */
    @Override
    public void onAskPriceClicked(ContrastResultCarsAdapter adapter, int position) {
        if (click()) {
            AppUtil.clickEvent("7xundijia", "车型对比");
            final Car car = adapter.getItem(position);
            getPresenter().requestCity(getContext(), mCityListener = new LocationUtil.OnCityByUsedListener() {
                @Override
                public void onSuccess(CurrentCity city) {
                    if (city != null) {
                        TrackUtilKt.trackAppClick("askPrice_carCompare");
                        AskPriceFragment.open(CompareResultFragment.this, "serconfig", car.getSeriesId(), car.getId(), car.getFullDisplayName(), city.getProvinceId(), city.getCityId(), city.getName(), car.getSeriesName());
                    }
                }
            });
        }
    }

    /**
     * A true isCertain inserts the car into the local contrast table, adds it to the list,
     * refreshes that card, updates the badge and plays the fly-in animation. A false isCertain
     * deletes it and removes the returned record from the list without animating.
     */
    @Override
    public void onAddContrastClicked(ContrastResultCarsAdapter adapter, Car car, boolean isCertain, int position) {
        if (isCertain) {
            CarContrast carContrast = CarContrastUtil.Companion.insert(mDaoSession, car);
            mContrastList.add(carContrast);
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
            changeContrastCount(mContrastList.size());
            changeContrastAnimation();

        } else {
            CarContrast carContrast = CarContrastUtil.Companion.delete(mDaoSession, car);
            mContrastList.remove(carContrast);
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
            changeContrastCount(mContrastList.size());
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Each load first resolves the city. A missing city or city id loads with 0. The series id is
     * 0 on the contrast path, and the current mIds decide which cars are requested.
     */
    private void retry() {
        getPresenter().requestCity(getContext(), mCityListener = new LocationUtil.OnCityByUsedListener() {
            @Override
            public void onSuccess(CurrentCity city) {
                long locateCityId = city != null && city.getCityId() != null ? city.getCityId() : 0;
                getPresenter().load(mSeriesId, mIds, locateCityId);
            }
        });
    }

    /**
     * Starts from mIds or, when that is null, from the car adapter's ids, then appends or removes
     * id. Example: [5, 7] with 9 added gives [5, 7, 9], and with 7 removed gives [5]. The long is
     * boxed, so removal matches the first equal value rather than an index. An absent id leaves
     * the list unchanged.
     */
    private void buildIds(long id, boolean isAdd) {
        List<Long> list = new ArrayList<>();

        if (mIds != null) {
            for (int i = 0; i < mIds.length; i++) {
                list.add(mIds[i]);
            }
        } else {
            RecyclerView.Adapter adapter = mRvCarList.getAdapter();
            if (adapter instanceof ContrastResultCarsAdapter) {
                list = ((ContrastResultCarsAdapter) adapter).getIds();
            }
        }
        if (isAdd) {
            list.add(id);
        } else {
            list.remove(id);
        }
        mIds = new long[list.size()];
        for (int i = 0; i < mIds.length; i++) {
            mIds[i] = list.get(i);
        }
    }

    /**
     * Swaps the two ids only when both indices are below the array length. The indices are
     * expected to be non-negative, since only the upper bound is checked.
     */
    private void switchIds(int from, int to) {
        if (mIds != null) {
            if (mIds.length > to && mIds.length > from) {
                long fromId = mIds[from];
                long toId = mIds[to];

                mIds[from] = toId;
                mIds[to] = fromId;
            }
        }
    }

    /**
     * True when mPathSource is 1, the same value as PATH_SOURCE_CONTRAST. That decides whether
     * adds and deletes are written through the presenter to the database.
     */
    private boolean needUpdateDatabase() {
        return mPathSource == CAR_SERIES_PARAM;
    }

    /**
     * In portrait the empty view's add button is clickable and shows the add icon. In landscape it
     * shows a different drawable and is not clickable.
     */
    private void changeEmptyView() {
        if (mMsv != null && mMsv.getEmptyView() != null) {
            View emptyView = mMsv.getEmptyView();
            Button bottomAdd = emptyView.findViewById(R.id.btn_add_car);
            TextView description = emptyView.findViewById(com.dorrorel.activity.R.id.tv_contrast_des);

            if (UIExtensionKt.isPortrait()) {
                description.setText(getString(com.dorrorel.activity.R.string.text_click_to_add_cars));
                bottomAdd.setBackgroundResource(ThemeUtil.getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_add_contrast_selector, com.dorrorel.activity.R.drawable.ic_add_contrast_selector));
                bottomAdd.setClickable(true);
            } else {
                description.setText(getString(com.dorrorel.activity.R.string.text_to_add_cars));
                bottomAdd.setBackgroundResource(ThemeUtil.getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_orientation_add_cars, com.dorrorel.activity.R.drawable.ic_orientation_add_cars));
                bottomAdd.setClickable(false);
            }
        }
    }

    /**
     * Width left after the fixed header column is split so three columns take 3/7 of it in
     * portrait and 3/13 in landscape. Example: 1080 px screen minus a 240 px header leaves 840,
     * and 840 / 7 × 3 = 360 px per column in portrait.
     */
    private int getColumnWidth() {
        int screenWidth = ContextExtensionKt.getScreenWidth(XcarKt.sGetApplication())
                - getResources().getDimensionPixelSize(com.dorrorel.activity.R.dimen.table_header_width_contrast);
        int columnWidth = 0;
        if (UIExtensionKt.isPortrait()) {
            columnWidth = (int) (((float) screenWidth / 7.0f) * 3);
        } else {
            columnWidth = (int) (((float) screenWidth / 13.0f) * 3);
        }
        return columnWidth;
    }

    /**
     * The action bar shows only in portrait when mFromType is not CAR_CONTRAST. The close button
     * takes its place in landscape.
     */
    private void showOrHideActionBar() {
        boolean isPortrait = UIExtensionKt.isPortrait();
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            if (isPortrait && mFromType != CAR_CONTRAST) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
        mBtnClose.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
    }


    /**
     * A count above 99 shows the limit string, 1 to 99 shows the number, and 0 or less hides the
     * badge. INVISIBLE keeps the badge's layout space.
     */
    private void changeContrastCount(int contrastCount) {
        if (contrastCount > 0) {
            if (contrastCount > 99) {
                mTvContrastCount.setText(com.dorrorel.activity.R.string.text_ninety_nine_limit);
            } else {
                mTvContrastCount.setText(String.valueOf(contrastCount));
            }
            mTvContrastCount.setVisibility(View.VISIBLE);
        } else {
            mTvContrastCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The view moves diagonally from (−h/2, +h/2) to (+h/2, −h/2), where h is the button height,
     * while scaling 0 → 1.3 → 0 over 500 ms. It ends at scale 0, so it is invisible again though
     * still VISIBLE.
     */
    private void changeContrastAnimation() {
        mViewAnimation.setVisibility(View.VISIBLE);
        if (mAddContrastAnim == null) {
            int offsetY = getResources().getDimensionPixelSize(com.dorrorel.activity.R.dimen.go_contrast_btn_height) / 2;
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -offsetY, offsetY);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, offsetY, -offsetY);
            ObjectAnimator translateAnim = ObjectAnimator.ofPropertyValuesHolder(mViewAnimation, pvhX, pvhY);
            translateAnim.setDuration(500);

            PropertyValuesHolder pvhX1 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.3f, 0f);
            PropertyValuesHolder pvhY1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.3f, 0f);
            ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(mViewAnimation, pvhX1, pvhY1);
            scaleAnim.setDuration(500);

            mAddContrastAnim = new AnimatorSet();
            mAddContrastAnim.playTogether(translateAnim, scaleAnim);
        }
        mAddContrastAnim.start();
    }


    /**
     * A local drag reorders the content columns immediately. The first visible position is
     * captured now, and the broadcast is queued on the strip's message queue, so it goes out after
     * the drag callback returns.
     */
    @Override
    public void onDragged(final int from, final int to) {
        notifyContentRefresh(from, to);
        final int showPosition = getShowPosition();
        mRvCarList.post(new Runnable() {
            @Override
            public void run() {
                CompareEvent.Companion.postDrag(CompareEvent.Companion.getFROM_COMPARE(), from, to, showPosition);
            }
        });
    }

    /**
     * The first visible card in the strip is the position other screens are told to scroll to.
     */
    private int getShowPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvCarList.getLayoutManager();
        return layoutManager.findFirstVisibleItemPosition();
    }

    /**
     * Redraws the whole content grid. Here the strip adapter has already reordered its cards.
     */
    @Override
    public void onRefreshData() {
        mRvContent.getAdapter().notifyDataSetChanged();
    }

    private void notifyContentRefresh(int from, int to) {
        RecyclerView.Adapter adapter = mRvContent.getAdapter();
        if (adapter instanceof CompareResultAdapter) {
            ((CompareResultAdapter) adapter).onItemDragged(from, to);
        }
    }

    /**
     * Reorders the car cards. In this class it is called only for drags received from other
     * screens.
     */
    private void notifyHeaderRefresh(int from, int to) {
        RecyclerView.Adapter adapter = mRvCarList.getAdapter();
        if (adapter instanceof ContrastResultCarsAdapter) {
            ((ContrastResultCarsAdapter) adapter).drag(from, to);
        }
    }

    /**
     * Ignores its own broadcasts and drags to the same position. Otherwise it swaps ids, moves the
     * card, scrolls the strip to the sender's position, moves the content column and redraws the
     * grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrag(CompareDragEvent compareDragEvent) {
        if (compareDragEvent.getFromSource() == CompareEvent.Companion.getFROM_COMPARE()) {
            return;
        }
        if (compareDragEvent.getTo() == compareDragEvent.getFrom()) {
            return;
        }
        int from = compareDragEvent.getFrom();
        int to = compareDragEvent.getTo();
        //交换ids
        switchIds(from, to);
        int showPosition = compareDragEvent.getShowPosition();
        notifyHeaderRefresh(from, to);
        mRvCarList.smoothScrollToPosition(showPosition);
        //刷新内容区
        notifyContentRefresh(from, to);
        mRvContent.getAdapter().notifyDataSetChanged();
    }

    /**
     * Follows another screen's refresh after a drag by scrolling to its shown position and
     * redrawing the content grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDragRefresh(CompareDragRefreshEvent compareDragRefreshEvent) {
        if (compareDragRefreshEvent.getFromSource() == CompareEvent.Companion.getFROM_COMPARE()) {
            return;
        }
        int showPosition = compareDragRefreshEvent.getShowPosition();
        mRvCarList.smoothScrollToPosition(showPosition);
        mRvContent.getAdapter().notifyDataSetChanged();
    }

    /**
     * Another screen's delete updates mData and mIds right away but leaves rendering to
     * onSupportVisible through isNeedRefresh. The database is not touched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelete(CompareDeleteEvent compareDeleteEvent) {
        if (compareDeleteEvent.getFromSource() == CompareEvent.Companion.getFROM_COMPARE()) {
            return;
        }
        int deletePosition = compareDeleteEvent.getDeletePosition();
        if (mData == null || deletePosition == -1) {
            return;
        }
        long removeId = mData.remove(deletePosition);
        buildIds(removeId, false);
        isNeedRefresh = true;
    }
}
