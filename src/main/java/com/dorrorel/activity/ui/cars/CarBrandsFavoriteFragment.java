/*
 * Shows a paged list of favorited cars and series under a count header, and sends a tap to a
 * different destination depending on the entry path the fragment was opened with. The static open
 * overloads put these values into the arguments that onCreate reads back: the path source, the
 * filter type, a "sub" flag for paths 1 to 3, and either one checked id or an array of chosen ids.
 * setup shows the loading state and asks the presenter for the first load. Results come back
 * through the Cache, Refresh and More callbacks, which build or update the adapter and switch the
 * multi-state layout. Reaching the end of the list asks the presenter for the next page.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.More;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.cars.adapter.CarBrandsFavoriteAdapter;
import com.dorrorel.activity.ui.cars.presenter.CarBrandsFavoritePresenter;
import com.dorrorel.activity.ui.cars.util.PathUtil;
import com.dorrorel.activity.ui.newcar.CarInfoFragment;
import com.dorrorel.activity.ui.pub.CarListFragment;
import com.dorrorel.activity.ui.pub.util.CarResult;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.internal.DrawerHelper;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CarBrandsFavorite;
import com.dorrorel.data.entity.FavoriteCar;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

/**
 * The presenter class named here is the one getPresenter returns; the fragment itself is the
 * adapter's item click listener and the drawer hook that reloads data.
 */
@RequiresPresenter(CarBrandsFavoritePresenter.class)
public class CarBrandsFavoriteFragment extends BaseFragment<CarBrandsFavoritePresenter>
        implements Refresh<CarBrandsFavorite>, Cache<CarBrandsFavorite>, More<CarBrandsFavorite>, DrawerHelper, OnItemClickListener<FavoriteCar> {
    /**
     * Read in onCreate and passed unchanged to CarListFragment when a series is tapped on a
     * non-zero path.
     */
    public static final String KEY_FILTER_TYPE = "filter_type";
    /**
     * Read into mPathSource; onItemClick branches on this value for every tap.
     */
    private static final String KEY_PATH_SOURCE = "path_source";
    /**
     * Holds the array that reaches the adapter and CarListFragment only on paths that PathUtil
     * says need it.
     */
    private static final String KEY_CHOSEN_IDS = "chosen_ids";

    /**
     * The three-argument open stores -1 here; onItemClick reads it only on paths that do not need
     * chosen ids.
     */
    private static final String KEY_CHECKED_ID = "checked_id";
    /**
     * Items whose type equals this value are handled as single cars in onItemClick; every other
     * type is handled as a series.
     */
    private static final int CAR_TYPE = 2;


    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.lib.R.id.tv)
    TextView mTvName;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;

    /**
     * Stays null until the first cache or refresh result; adaptRv creates it once and only updates
     * it after that.
     */
    private CarBrandsFavoriteAdapter mAdapter;

    //启动来源
    private int mPathSource;
    /**
     * True only when the fragment was opened with path source 1, 2 or 3; setup then adds back and
     * close controls.
     */
    private boolean mSub;
    /**
     * Defaults to 0 when the arguments lack the key; it is only passed on to CarListFragment.
     */
    private int mFilterType;

    public static void open(ContextHelper helper) {
        SlideActivity.open(helper, CarBrandsFavoriteFragment.class.getName(), null);
    }


    /**
     * Delegates to the checked-id overload with -1 as the checked id.
     */
    public static void open(ContextHelper helper, int pathSource, int filterType) {
        open(helper, pathSource, filterType, -1L);
    }

    /**
     * @param pathSource 通过入口类型进入车型库
     * @param checkedId      需要默认选中的车系（或车款）
     */
    public static void open(ContextHelper helper, int pathSource, int filterType, long checkedId) {
        Bundle args = new Bundle();
        args.putInt(KEY_PATH_SOURCE, pathSource);
        // Paths 1, 2 and 3 are the ones where a car tap posts a result and closes; the "sub" flag
        // makes setup show back and close buttons for them.
        if (pathSource == 1 || pathSource == 2
            		|| pathSource == 3){
            args.putBoolean("sub", true);
        }
        args.putInt(KEY_FILTER_TYPE, filterType);
        args.putLong(KEY_CHECKED_ID, checkedId);
        SlideActivity.open(helper, CarBrandsFavoriteFragment.class.getName(), args);
    }

    /**
     * 对于需要返回数据的调用着，最好是调用这个入口。且入口类型需定义在{@link PathUtil}内
     *
     * @param pathSource 通过入口类型进入车型库
     * @param chosenIds      已经选中的车款集合
     */
    public static void open(ContextHelper helper, int pathSource, int filterType, long[] chosenIds) {
        Bundle args = new Bundle();
        args.putInt(KEY_PATH_SOURCE, pathSource);
        if (pathSource == 1 || pathSource == 2
            		|| pathSource == 3){
            args.putBoolean("sub", true);
        }
        args.putInt(KEY_FILTER_TYPE, filterType);

        // Chosen ids are rejected only for paths that PathUtil says do not need them; a null array
        // is accepted for any path.
        if (!PathUtil.checkIfNeedPath(pathSource) && chosenIds != null) {
            throw new IllegalArgumentException("该入口不需要传入chosenIds，否则车型列表的选择状态会出现异常");
        }
        // A null array is stored as is; adaptRv and onItemClick read it back only for paths that
        // need it.
        args.putLongArray(KEY_CHOSEN_IDS, chosenIds);
        SlideActivity.open(helper, CarBrandsFavoriteFragment.class.getName(), args);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        injectorPresenter();
        Bundle args = getArguments();
        // Missing keys fall back to 0 for the path source and filter type, and to false for sub;
        // path 0 is the plain browsing branch in onItemClick.
        mPathSource = args.getInt(KEY_PATH_SOURCE, 0);
        mSub = args.getBoolean("sub");
        mFilterType = args.getInt(KEY_FILTER_TYPE);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dorrorel.activity.ui.cars.CarBrandsFavoriteFragment",container);
        // setup must run after the layout is set, because it uses the bound list and state views
        // and starts the first load.
        View rootView = setContentView(com.dorrorel.activity.R.layout.fragment_car_brands_favorite, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dorrorel.activity.ui.cars.CarBrandsFavoriteFragment");
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item,this);
        switch (item.getItemId()) {
            case android.R.id.home:
                FragmentActivity activity = getActivity();
                // Outside a SlideActivity, the home press is still consumed but does nothing.
                if (activity instanceof SlideActivity) {
                    ((SlideActivity) activity).close();
                }
                // The exit hook runs on both return paths so that every enter call is paired with
                // an exit.
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
            default:
                boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return onOptionsItemSelected;
        }
    }

    @Override
    public void onCacheSuccess(CarBrandsFavorite data) {
        List<FavoriteCar> cars = data.getCars();
        // The header text uses getCarCount rather than the size of the list that was just
        // received.
        mTvName.setText(getString(com.dorrorel.activity.R.string.text_car_favourite_mask, data.getCarCount()));
        // Only the first call builds an adapter from this list. Later calls hand the list to the
        // existing adapter.
        adaptRv(cars);
    }

    @Override
    public void onRefreshSuccess(CarBrandsFavorite data) {
        // A refresh goes through the cache path, so fresh data replaces the list in the same
        // adapter instead of building a new one.
        onCacheSuccess(data);
    }

    @Override
    public void onRefreshFailure(String msg) {
        // If cached data already showed, a refresh failure leaves that content as it is; only
        // without a cache does it show the failure state and a snackbar.
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
            UIUtils.showFailSnackBar(mCl, msg);
        }
    }

    @Override
    public void onRefreshStart() {
        // With cached content on screen, a refresh runs in the background without switching to the
        // loading state.
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
        }
    }

    @Override
    public void onMoreSuccess(CarBrandsFavorite data) {
        List<FavoriteCar> cars = data.getCars();
        // This relies on mAdapter having been built by an earlier cache or refresh result; the new
        // page is appended, not replacing the list.
        mAdapter.addData(cars);
    }

    @Override
    public void onMoreFailure(String msg) {
        UIUtils.showFailSnackBar(mCl, msg);
        // Marks the list's load-more as failed in addition to showing the message.
        mRv.setFailure();
    }

    @Override
    public void onMoreFinal(boolean isFinal) {
        // Once the presenter reports the last page, end-of-list loading is switched off; a false
        // value turns it back on.
        mRv.setLoadMoreEnable(!isFinal);
    }

    /**
     * The binding class attaches this to clicks on the failure layout.
     */
    @OnClick(2131298089)
    void retry(View view) {
        // Passes false, unlike the first load in setup, which passes true.
        getPresenter().load(false);
    }

    @Override
    public void onDrawerOpened() {
        // Opening the drawer triggers the same load(false) call as the retry button.
        getPresenter().load(false);
    }

    private void setup() {
        // Only the sub paths get a themed back icon and a close action that closes the whole stack
        // of slide pages, not just this one.
        if (mSub) {
            allowBack(true, ThemeUtil.getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
            allowClose(mSub, new AbsFragment.OnCloseClickListener() {
                @Override
                public void onClose() {
                    closeAll();
                }
            });
        }
        setTitle(com.dorrorel.activity.R.string.text_cars_favorite);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list stays hidden behind the loading state until the first result calls adaptRv.
        mMsv.setState(MultiStateLayout.STATE_LOADING, false);
        getPresenter().load(true);
        // Reaching the end of the list calls loadNextPage; onMoreSuccess, onMoreFailure and
        // onMoreFinal handle the outcome.
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                getPresenter().loadNextPage();
            }
        });
    }

    private void adaptRv(List<FavoriteCar> cars) {
        // Chosen ids are applied only when the adapter is first built; later updates keep whatever
        // selection the adapter already holds.
        if (mAdapter == null) {
            mAdapter = new CarBrandsFavoriteAdapter(cars);
            mAdapter.setOnItemClick(this);
            if (PathUtil.checkIfNeedPath(mPathSource)) {
                mAdapter.setChoseIds(getArguments().getLongArray(KEY_CHOSEN_IDS));
            }
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(cars);
        }
        // The state is chosen from the adapter's count after the update, so an empty result shows
        // the empty view and any items show the content.
        if (mAdapter.getCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, FavoriteCar favoriteCar) {
    	// When click() returns false, the tap is ignored entirely.
    	if (!click())return;
        // Example: a type-2 item tapped on path 0 is tracked and opens its car info page; on path
        // 2 it posts a Car built from the item, with its series id and path 2, then closes all
        // slide pages.
        if (favoriteCar.getType() == CAR_TYPE) {
            // A car tapped with a path source other than 0 to 3 does nothing.
            if (mPathSource == 0) {
                TrackUtilKt.appClickTrack("car",favoriteCar.getId(),null,view,getClass());
                CarInfoFragment.open(this, favoriteCar.getId());
            } else if (mPathSource == 1 || mPathSource == 2
            		|| mPathSource == 3){
                CarResult.post(
                        new Car(favoriteCar.getId(), favoriteCar.getSeriesId(), favoriteCar.getCarYear(),
                                favoriteCar.getSeriesName(), favoriteCar.getCarName(), favoriteCar.getImageUrl(),
                                favoriteCar.getPrice(), favoriteCar.getSaleType()), favoriteCar.getSeriesId(), mPathSource);
                // Closing runs after the post, so the result is sent before the slide pages go
                // away.
                closeAll();
            }

        } else {
            // Series items open the series info page on path 0; on any other path they open that
            // series' car list.
            if (mPathSource == 0) {
            	TrackUtilKt.appClickTrack("series",favoriteCar.getId(),null,view,getClass());
                ImagePathsKt.toCarSeriesInfo(getContext(),favoriteCar.getId(), favoriteCar.getName());
            } else {
                if (getArguments() != null) {
                    // Paths that need chosen ids pass the array on; the others pass the single
                    // checked id together with false.
                    if (PathUtil.checkIfNeedPath(mPathSource)) {
                        CarListFragment.open(this, favoriteCar.getId(), mPathSource, mFilterType, getArguments().getLongArray(KEY_CHOSEN_IDS));
                    } else {
                        CarListFragment.open(this, favoriteCar.getId(), mPathSource, mFilterType, getArguments().getLong(KEY_CHECKED_ID), false);
                    }
                }
            }
        }
    }

    private void closeAll() {
        // Closes every slide page, not only this one, and does nothing outside a SlideActivity.
        FragmentActivity activity = getActivity();
        if (activity instanceof SlideActivity) {
            ((SlideActivity) activity).closeAll();
        }
    }

    public NBSTraceUnit _nbs_trace;

   /**
    * Each lifecycle override below only wraps the superclass call with tracing session calls.
    */
   @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dorrorel.activity.ui.cars.CarBrandsFavoriteFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dorrorel.activity.ui.cars.CarBrandsFavoriteFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dorrorel.activity.ui.cars.CarBrandsFavoriteFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dorrorel.activity.ui.cars.CarBrandsFavoriteFragment");
    }
@Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
