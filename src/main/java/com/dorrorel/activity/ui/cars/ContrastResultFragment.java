/*
 * Shows a side-by-side comparison of cars: a horizontal row of car columns on top, with a section
 * header table and a content grid below, kept in step by scroll listeners. Data arrives through
 * the Refresh callbacks after the presenter loads the current ids for the city it looked up; each
 * success rebuilds the table adapters, sizes the content width and enables or disables the
 * diff-only toggle. Deleting a car edits the loaded data in place and redraws it. Adding a car
 * arrives as a CarResult event, which rebuilds the id list and reloads. Saved state carries the
 * data, diff flag and scroll positions so that setup can redraw without a request.
 */
package com.dorrorel.activity.ui.cars;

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

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tonicartos.superslim.LayoutManager;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.cars.adapter.ContrastResultAdapter;
import com.dorrorel.activity.ui.cars.adapter.ContrastResultCarsAdapter;
import com.dorrorel.activity.ui.cars.adapter.ContrastResultTableHeaderAdapter;
import com.dorrorel.activity.ui.cars.presenter.ContrastResultPresenter;
import com.dorrorel.activity.ui.newcar.AskPriceFragment;
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment;
import com.dorrorel.activity.ui.pub.ContrastCarListFragment;
import com.dorrorel.activity.ui.pub.util.CarResult;
import com.dorrorel.activity.ui.pub.util.SectionResult;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.activity.view.SingleOrientationView;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.ContrastResult;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives load results through the Refresh callbacks and clicks on the car columns through the
 * ContrastResultCarsAdapter listener.
 */
@RequiresPresenter(ContrastResultPresenter.class)
public class ContrastResultFragment extends BaseFragment<ContrastResultPresenter> implements Refresh<ContrastResult>, ContrastResultCarsAdapter.Listener {
    /**
     * Column cap on the contrast path: while the car count is below it, checkContentMetrics adds
     * one spare column to the content width.
     */
    public static final int UPPER_LIMIT = 10;
    /**
     * The same cap for the params path; it is also handed to the car row adapter.
     */
    public static final int UPPER_PARAMS_LIMIT = 20;
    /**
     * With this many items or fewer in the car row, checkDiffCheckable clears and disables the
     * diff-only toggle.
     */
    public static final int DIFF_CHECKABLE_FLOOR = 2;
    /**
     * The first three keys are launch arguments; the rest are saved-state entries that only exist
     * once data has loaded.
     */
    private static final String KEY_IDS = "ids";
    private static final String KEY_PATH_SOURCE = "path_source";
    private static final String KEY_SERIES_ID = "series_id";
    private static final String KEY_DATA = "data";
    private static final String KEY_DIFF_ONLY = "diff_only";
    private static final String KEY_POSITION = "position";
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_SCROLLED_Y = "scrolled_y";

    /**
     * Selects the title, the picker used for adding a car, the column cap and whether changes go
     * to the database.
     */
    public static final int PATH_SOURCE_CONTRAST = 1;
    public static final int PATH_SOURCE_PARAMS = 2;

    @BindView(R.id.btn_close)
    Button mBtnClose;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMsv;
    @BindView(R.id.rv_car_list)
    RecyclerView mRvCarList;
    @BindView(R.id.sov)
    SingleOrientationView mSov;
    @BindView(R.id.rv_table_header)
    RecyclerView mRvTableHeader;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.hsv)
    HorizontalScrollView mHsv;
    @BindView(R.id.cb_diff_only)
    CheckBox mCbDiffOnly;
    @BindView(R.id.view_diff_only)
    LinearLayout mViewDiffOnly;
    private ContrastResult mData;
    /**
     * Ids of the cars being compared; it is passed to load and to the pickers, and buildIds
     * rebuilds it after each add or remove.
     */
    private long[] mIds;
    /**
     * Running sum of the header table's vertical scroll deltas, saved so that both tables can be
     * restored to the same offset.
     */
    private int mScrolledY;
    private int mPathSource;

    /**
     * Contrast path with no series id; request code 1 goes to the activity launch.
     */
    public static void open(ContextHelper helper, long[] ids) {
        Bundle extra = new Bundle();
        extra.putLongArray(KEY_IDS, ids);
        extra.putInt(KEY_PATH_SOURCE, PATH_SOURCE_CONTRAST);
        ContrastResultActivity.open(helper, extra, 1);
    }

    /**
     * Params path; the series id is read again in onAddClicked to open the car list for that
     * series.
     */
    public static void open(ContextHelper helper, long seriesId, long[] ids) {
        Bundle extra = new Bundle();
        extra.putLong(KEY_SERIES_ID, seriesId);
        extra.putLongArray(KEY_IDS, ids);
        extra.putInt(KEY_PATH_SOURCE, PATH_SOURCE_PARAMS);
        ContrastResultActivity.open(helper, extra, 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields, mIds included, across configuration changes.
        setRetainInstance(true);
        setHasOptionsMenu(true);

        // Arguments are expected to come from one of the open methods, so they are read without a
        // null check.
        Bundle extra = getArguments();
        mIds = extra.getLongArray(KEY_IDS);
        mPathSource = extra.getInt(KEY_PATH_SOURCE);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.ContrastResultFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_contrast_result, inflater, container);
        // setup must run after the layout is inflated, because it configures the bound views and
        // may start loading.
        setup(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.ContrastResultFragment");
        return view;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.ContrastResultFragment", this);
        super.onStart();
        // CarResult events are only received between onStart and onStop.
        CarResult.register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.ContrastResultFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        CarResult.unregister(this);
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved before the first load; setup then finds no data and loads again.
        if (mData != null) {
            outState.putParcelable(KEY_DATA, mData);
            outState.putBoolean(KEY_DIFF_ONLY, mCbDiffOnly.isChecked());
            outState.putInt(KEY_SCROLLED_Y, mScrolledY);
            // Records the first visible car column and its left edge; the edge is negative when
            // the column is partly scrolled off, and a missing view leaves the offset to be read
            // back as 0.
            LinearLayoutManager llm = (LinearLayoutManager) mRvCarList.getLayoutManager();
            int firstVisiblePosition = llm.findFirstVisibleItemPosition();
            View view = llm.findViewByPosition(firstVisiblePosition);
            outState.putInt(KEY_POSITION, firstVisiblePosition);
            if (view != null) {
                outState.putInt(KEY_OFFSET, view.getLeft());
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dorrorel.activity.R.menu.menu_contrast_result, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The Up button closes the screen rather than being passed on.
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onRefreshSuccess(ContrastResult data) {
        // The car row adapter is created once and then updated, so it keeps its scroll position
        // and click listener. The content and header adapters are rebuilt each time with the car
        // count, the column width and the current diff-only flag.
        mData = data;
        int size;
        List<Car> cars = data.getCars();
        size = cars.size();
        final int columnWidth = getColumnWidth();
        RecyclerView.Adapter localAdapter = mRvCarList.getAdapter();
        if (localAdapter == null) {
            ContrastResultCarsAdapter adapter = new ContrastResultCarsAdapter(cars, columnWidth, mPathSource, UPPER_PARAMS_LIMIT, false);
            adapter.setOnItemClick(this);
            localAdapter = adapter;
            mRvCarList.setAdapter(localAdapter);
        } else {
            ((ContrastResultCarsAdapter) localAdapter).update(cars);
        }

        mRvContent.setAdapter(new ContrastResultAdapter(data.getSections(), size, columnWidth, mCbDiffOnly.isChecked()));
        mRvTableHeader.setAdapter(new ContrastResultTableHeaderAdapter(data.getTableHeaders(), size, columnWidth, mCbDiffOnly.isChecked()));

        // Both checks read the new adapters, so they must run after the adapters are set.
        checkContentMetrics();
        checkDiffCheckable();

        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onRefreshFailure(String error) {
        // If a cached result is already on screen it stays, and the error is not shown.
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
            UIUtils.showFailSnackBar(mCl, error);
        }
    }

    @Override
    public void onRefreshStart() {
        // With a cached result showing, the content stays visible instead of changing to the
        // loading state.
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
            getActivity().invalidateOptionsMenu();
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tv_error)
    public void retry(View view) {
        retry();
    }

    /**
     * Looks up the city first, then loads the current mIds for that city id; used for the first
     * load, the retry button and after a car is added.
     */
    private void retry() {
        getPresenter().requestCity(getContext(), new LocationUtil.OnCityByUsedListener() {
            public void onSuccess(CurrentCity city) {
                getPresenter().load(mIds, city.getCityId());
            }
        });
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_close)
    public void close(View view) {
        finish();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.view_diff_only)
    public void changeDiff(View view) {
        // Flips the box and then pushes the new value into both table adapters.
        mCbDiffOnly.setChecked(!mCbDiffOnly.isChecked());
        onDiffChanged(mCbDiffOnly.isChecked());
    }

    @Override
    public void onDeleteClicked(ContrastResultCarsAdapter adapter, int position) {
        // A position of -1 means the column is no longer in the adapter.
        if (mData == null) return;
        if (position == -1) return;

        // Removes the car from the loaded data, then redraws with the reduced data instead of
        // making a new request.
        long carId = mData.remove(position);
        onRefreshSuccess(mData);
        // Only the contrast path records the change in the database.
        if (needUpdateDatabase()) getPresenter().removeChecked(carId);
        buildIds(carId, false);
    }

    @Override
    public void onAddClicked(ContrastResultCarsAdapter adapter) {
        // The contrast path opens the brand picker with the current ids; the params path opens the
        // car list for the launch series.
        if (click()) {
            if (mPathSource == PATH_SOURCE_CONTRAST)
                CarBrandsSlideFragment.open(this, 3, 3, mIds);
            else ContrastCarListFragment.open(this, getArguments().getLong(KEY_SERIES_ID), mIds);
        }
    }


    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int adapterPosition, Car data) {
    }

    @Override
    public void onAddContrastClicked(ContrastResultCarsAdapter adapter, Car data, boolean supported, int position) {
    }

    /**
     * The car is taken before the async city lookup, so the price request uses the car that was
     * clicked even if the row changes meanwhile.
     */
    @Override
    public void onAskPriceClicked(ContrastResultCarsAdapter adapter, int position) {
        if (click()) {
            // Records a click event before the price screen opens.
            AppUtil.clickEvent("7xundijia", "\u8f66\u578b\u5bf9\u6bd4");
            final Car car = adapter.getItem(position);
            getPresenter().requestCity(getContext(), new LocationUtil.OnCityByUsedListener() {
                public void onSuccess(CurrentCity city) {
                    AskPriceFragment.open(ContrastResultFragment.this, "serconfig", car.getSeriesId(), car.getId(), car.getFullDisplayName(), city.getProvinceId(), city.getCityId(), city.getName(), car.getSeriesName());
                }
            });
        }
    }

    /**
     * Only results with path source 3 or 4 are handled, and a car already in the row is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveResult(CarResult result) {
        final int resultType = result.getPathSource();
        if (resultType == 3 || resultType == 4) {
            RecyclerView.Adapter adapter = mRvCarList.getAdapter();
            if (adapter instanceof ContrastResultCarsAdapter && ((ContrastResultCarsAdapter) adapter).contains(result.getResult())) {
                return;
            }

            // Clearing the cache flag lets the coming load show the loading and failure states.
            getPresenter().setCacheSuccess(false);
            // The id is added before retry so that load sees the enlarged list.
            buildIds(result.getResult().getId(), true);
            retry();
            // Scrolls back to the first column and unchecks diff-only; the box alone is reset, and
            // the adapters built by the next success read its unchecked value.
            resetAllViews();

            if (needUpdateDatabase()) {
                getPresenter().addToDatabase(result.getResult());
            }
        }
    }

    /**
     * Jumps the header and content tables to the same section so that their rows stay aligned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSection(SectionResult result) {
        int sectionPosition = result.getResult().getSectionPosition();
        mRvTableHeader.scrollToPosition(sectionPosition);
        mRvContent.scrollToPosition(sectionPosition);
    }

    /**
     * Sets the title for the path source and the layout managers: a horizontal list for the car
     * row, and the sectioned layout manager for both tables.
     */
    private void setup(@Nullable Bundle savedInstanceState) {
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        if (mPathSource == PATH_SOURCE_CONTRAST) setTitle(com.dorrorel.activity.R.string.text_contrast);
        else setTitle(com.dorrorel.activity.R.string.text_contrast_configuration);
        mRvCarList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRvContent.setLayoutManager(new LayoutManager(getContext()));
        mRvTableHeader.setLayoutManager(new LayoutManager(getContext()));

        // While a drag that the view tracks is active, clicks in the car row are turned off so
        // that the scroll is not read as a tap.
        mSov.setSyncViews(mRvCarList, mRvTableHeader);
        mSov.setListener(new SingleOrientationView.Listener() {
            public void onTouchStart() {
                if (mRvCarList != null) {
                    RecyclerView.Adapter adapter = mRvCarList.getAdapter();
                    if (adapter instanceof ContrastResultCarsAdapter) {
                        ((ContrastResultCarsAdapter) adapter).forbidClick(true);
                    }
                }
            }

            public void onTouchEnd() {
                if (mRvCarList != null) {
                    RecyclerView.Adapter adapter = mRvCarList.getAdapter();
                    if (adapter instanceof ContrastResultCarsAdapter) {
                        ((ContrastResultCarsAdapter) adapter).forbidClick(false);
                    }
                }
            }
        });
        // The content table follows every header scroll step, and only the vertical steps are
        // added to mScrolledY.
        mRvTableHeader.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mScrolledY += dy;
                mRvContent.scrollBy(dx, dy);
            }
        });
        // The car row's horizontal scroll is copied to the scroll view that holds the content, so
        // columns stay under their cars.
        mRvCarList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mHsv.scrollBy(dx, dy);
            }
        });

        // Restores from saved data without a request. The diff flag is set first so that
        // onRefreshSuccess builds the adapters with it.
        if (savedInstanceState != null && savedInstanceState.getParcelable(KEY_DATA) != null) {
            boolean checked = savedInstanceState.getBoolean(KEY_DIFF_ONLY);
            mCbDiffOnly.setChecked(checked);
            onDiffChanged(checked);
            mData = savedInstanceState.getParcelable(KEY_DATA);
            onRefreshSuccess(mData);
            mMsv.setState(MultiStateLayout.STATE_CONTENT, false);
            final int scrolledY = savedInstanceState.getInt(KEY_SCROLLED_Y);

            // Runs after layout so that the scrolls apply to laid-out views. Horizontal offset
            // example: column width 300, position 2, left edge -120, so scrolledX = 300 * 2 -
            // (-120) = 720.
            post(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    mRvTableHeader.scrollTo(0, scrolledY);
                    mRvContent.scrollTo(0, scrolledY);

                    int position = savedInstanceState.getInt(KEY_POSITION);
                    int offset = savedInstanceState.getInt(KEY_OFFSET);
                    LinearLayoutManager llm = (LinearLayoutManager) mRvCarList.getLayoutManager();
                    llm.scrollToPositionWithOffset(savedInstanceState.getInt(KEY_POSITION), offset);
                    int scrolledX = getColumnWidth() * position - offset;
                    mHsv.scrollTo(scrolledX, 0);
                }
            });
        } else {
            // No saved data, so load from the network.
            retry();
        }

        showOrHideActionBar();
    }

    /**
     * Makes the content wide enough for all car columns. Example: contrast path, 3 columns, width
     * 440: 3 is below 10, so 4 * 440 = 1760 px. With no content adapter the count stays 0 and the
     * width becomes 0.
     */
    private void checkContentMetrics() {
        final int columnWidth = getColumnWidth();
        RecyclerView.Adapter adapter = mRvContent.getAdapter();
        int columnCount = 0;
        if (adapter instanceof ContrastResultAdapter) {
            columnCount = ((ContrastResultAdapter) adapter).getColumnCount();
            if (mPathSource == PATH_SOURCE_CONTRAST ? columnCount < UPPER_LIMIT : columnCount < UPPER_PARAMS_LIMIT)
                columnCount++;
        }

        ViewGroup.LayoutParams contentParams = mRvContent.getLayoutParams();
        if (contentParams == null) contentParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.width = columnCount * columnWidth;
        mRvContent.setLayoutParams(contentParams);
    }

    /**
     * Splits the screen width left after the fixed header column into two columns in portrait and
     * four otherwise. Example: 1080 - 200 = 880, giving 440 in portrait and 220 in landscape; the
     * float result is truncated.
     */
    private int getColumnWidth() {
        int screenWidth = UIUtils.getScreenWidth(getContext());
        int headerWidth = getResources().getDimensionPixelSize(com.dorrorel.activity.R.dimen.table_header_width_contrast);
        screenWidth -= headerWidth;

        return (int) (UIUtils.isPortrait() ? screenWidth / 2f : screenWidth / 4f);
    }

    /**
     * Returns every scrollable part to its start and unchecks diff-only before a reload.
     */
    private void resetAllViews() {
        mRvCarList.scrollToPosition(0);
        mHsv.scrollTo(0, 0);
        stopScrollAndResetPosition();

        mCbDiffOnly.setChecked(false);
    }

    private void stopScrollAndResetPosition() {
        // Stopping the fling first keeps the header from moving on after the jump; through its
        // scroll listener it would also drag the content.
        mRvTableHeader.stopScroll();
        mRvTableHeader.scrollToPosition(0);
        mRvContent.scrollToPosition(0);
    }

    /**
     * Updates the existing adapters in place; adapters of another type, or none at all before the
     * first load, are skipped.
     */
    private void onDiffChanged(boolean checked) {
        RecyclerView.Adapter contentAdapter = mRvContent.getAdapter();
        if (contentAdapter instanceof ContrastResultAdapter) {
            ((ContrastResultAdapter) contentAdapter).setDiff(checked);
        }

        RecyclerView.Adapter tableHeaderAdapter = mRvTableHeader.getAdapter();
        if (tableHeaderAdapter instanceof ContrastResultTableHeaderAdapter) {
            ((ContrastResultTableHeaderAdapter) tableHeaderAdapter).setDiff(checked);
        }
    }

    /**
     * Example: a row count of 2 is not above the floor, so an active diff filter is cleared and
     * both controls are disabled; 3 enables them again.
     */
    private void checkDiffCheckable() {
        RecyclerView.Adapter adapter = mRvCarList.getAdapter();
        if (adapter != null) {
            int size = adapter.getItemCount();
            if (size <= DIFF_CHECKABLE_FLOOR) {
                if (mCbDiffOnly.isChecked()) {
                    mCbDiffOnly.setChecked(false);
                    onDiffChanged(false);
                }

                mViewDiffOnly.setEnabled(false);
                mCbDiffOnly.setEnabled(false);
            } else {
                mViewDiffOnly.setEnabled(true);
                mCbDiffOnly.setEnabled(true);
            }
        }
    }

    /**
     * Edits the id list taken from the car adapter and copies it into a new mIds array. Because
     * carId is a long, remove cannot bind to remove(int) and boxes to remove by value.
     */
    private void buildIds(long carId, boolean add) {
        RecyclerView.Adapter adapter = mRvCarList.getAdapter();
        if (adapter instanceof ContrastResultCarsAdapter) {
            List<Long> ids = ((ContrastResultCarsAdapter) adapter).getIds();
            if (add) ids.add(carId);
            else ids.remove(carId);
            mIds = new long[ids.size()];
            for (int i = 0; i < mIds.length; i++) {
                mIds[i] = ids.get(i);
            }
        }
    }

    /**
     * Only the contrast path keeps the selection in the database.
     */
    private boolean needUpdateDatabase() {
        return mPathSource == PATH_SOURCE_CONTRAST;
    }

    /**
     * Portrait shows the action bar and hides the close button; otherwise the bar is hidden and
     * the close button is the way out.
     */
    private void showOrHideActionBar() {
        boolean show = UIUtils.isPortrait();
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            if (show) actionBar.show();
            else actionBar.hide();
        }

        mBtnClose.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Limits annotated ints to the two path-source values; the check exists in source only.
     */
    @IntDef({PATH_SOURCE_CONTRAST, PATH_SOURCE_PARAMS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PathSource {
    }

    /**
     * This hook and the two after it report pause, resume and visibility to the NBS fragment
     * session.
     */
    @Override
    public void onPause() { NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dorrorel.activity.ui.cars.ContrastResultFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dorrorel.activity.ui.cars.ContrastResultFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
    public NBSTraceUnit _nbs_trace;
}
