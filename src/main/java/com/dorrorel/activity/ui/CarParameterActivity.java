/*
 * Shows the parameter listing of one car, fetched from a remote endpoint, with a section picker
 * panel and a side drawer for choosing another car of the same series. The intent extra
 * KEY_COME_FROM picks the start: from a car it loads parameters for the given id at once. From a
 * series it first fetches the series' car list, takes its first car, and then loads that car's
 * parameters. Choosing a car in the drawer only records the choice; the reload happens when the
 * drawer closes. The grid of type names and the sectioned list stay in step: a grid tap scrolls
 * the list to that section, and when list scrolling stops the grid highlights the top section.
 */
package com.dorrorel.activity.ui;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.CarListModel;
import com.dorrorel.activity.model.CarModel;
import com.dorrorel.activity.model.CarParameterModel;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.adapter.CarParameterAdapter;
import com.dorrorel.activity.ui.adapter.CarParameterChooseAdapter;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.CarListFragment;
import com.dorrorel.activity.widget.amazinglistview.AmazingListView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.List;

public class CarParameterActivity extends BaseActivity implements CarListFragment.OnSelectedListener, DrawerLayout.DrawerListener {
    public static final String TAG = CarParameterActivity.class.getSimpleName();
    public static final String KEY_COME_FROM = "from_type";
    public static final String KEY_CAR_PARAM_ID = "car_id";
    public static final String KEY_CAR_PARAM_NAME = "car_name";
    public static final String KEY_SERIES_PARAM_ID = "series_id";
    /**
     * Values of KEY_COME_FROM: 1 means a single car id and name were passed; 2 means a series id
     * was passed and the car list must be fetched first.
     */
    public static final int VALUE_FROM_CAR = 1;
    public static final int VALUE_FROM_SERIES = 2;
    @InjectView(R.id.text_car_name)
    TextView mTextCarName;
    @InjectView(R.id.amazing_list_view)
    AmazingListView mAmazingListView;
    @InjectView(R.id.grid_view)
    GridView mGridView;
    /**
     * Kept so that a new parameter load can cancel one still in flight. Only the latest request's
     * callback then fills the list.
     */
    private SimpleRequest mCarParameterRequest;
    private CarParameterAdapter mAdapter;
    @InjectView(R.id.layout_choose)
    RelativeLayout mLayoutChoose;
    @InjectView(R.id.layout_transparent)
    LinearLayout mLayoutTransparent;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;
    /**
     * Set in onCarSelected when a different car is picked. onDrawerClosed reloads if it is set and
     * always clears it.
     */
    private boolean isClick;
    private SnackUtil mSnackUtil;
    /**
     * Read once in initView. Later it decides whether the retry area repeats the parameter load or
     * the car-list load.
     */
    private int mFromType;
    private int mSeriesId;
    private SimpleRequest mCarListRequest;
    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @InjectView(R.id.image_arrow)
    ImageView mImageArrow;
    @InjectView(R.id.layout_car_name)
    LinearLayout mLayoutCarName;
    @InjectView(R.id.text_choose)
    TextView mTextChoose;
    @InjectView(R.id.layout_choose_bt)
    LinearLayout mLayoutChooseBt;
    @InjectView(R.id.image_choose_arrow)
    ImageView mImageChooseArrow;
    private CarParameterChooseAdapter mChooseAdapter;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.text_empty)
    TextView mTextEmpty;
    /**
     * mCarId holds the id last passed in or picked. mCurrentCarId is the car whose parameters are
     * shown or being fetched, and it is the id placed in the request URL.
     */
    private int mCarId;
    private int mCurrentCarId;
    /**
     * True from showChooseView until hideChooseView runs. It decides what back and the choose
     * button do.
     */
    private boolean isShow;

    /**
     * Cancels any pending car-list request first, so two quick retries end in a single callback.
     * The series id is sent as the pSeriesId parameter, and the request is marked cacheable.
     */
    private void loadCarList() {
        if (mCarListRequest != null && !mCarListRequest.isCanceled()) {
            mCarListRequest.cancel();
        }
        mCarListRequest = new SimpleRequest<>("http://api.autoapp.example/interface/app/getCarListBySeriesId.php", new CallBack(CallBack.CALL_BACK_CAR_LIST), CarListModel.class);
        mCarListRequest.withParam("pSeriesId", String.valueOf(mSeriesId));
        mCarListRequest.setShouldCache(true);
        executeRequest(mCarListRequest, this);
    }

    /**
     * Requires the intent to carry extras, since getExtras() is dereferenced directly. A missing
     * KEY_COME_FROM reads as 0, which matches neither case, so no load starts.
     */
    private void initView() {
        Bundle extras = getIntent().getExtras();
        mFromType = extras.getInt(KEY_COME_FROM);
        switch (mFromType) {
            case VALUE_FROM_CAR:
                // With a fixed car there is nothing to switch to. The arrow is hidden and the name
                // row is disabled, so chooseCar cannot be reached.
                mImageArrow.setVisibility(View.GONE);
                mLayoutCarName.setEnabled(false);
                mCarId = extras.getInt(KEY_CAR_PARAM_ID);
                String carName = extras.getString(KEY_CAR_PARAM_NAME);
                mCurrentCarId = mCarId;
                mTextCarName.setText(carName);
                loadData();
                break;
            case VALUE_FROM_SERIES:
                mImageArrow.setVisibility(View.VISIBLE);
                mLayoutCarName.setEnabled(true);
                mSeriesId = extras.getInt(KEY_SERIES_PARAM_ID);
                loadCarList();
                break;
        }

        mDrawerLayout.setDrawerListener(this);
        // the drawer can't be swiped open; it is unlocked once opened from code
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Starting state: the retry area and empty text are hidden, and the choose button is
        // hidden and disabled. checkParamsExists enables the button only after parameters arrive.
        mLayoutClickToRefresh.setVisibility(View.GONE);
        mLayoutChooseBt.setEnabled(false);
        mLayoutChooseBt.setVisibility(View.GONE);
        mTextEmpty.setVisibility(View.GONE);
    }

    /**
     * One handler serves five ids and switches on the clicked view's id.
     */
    @OnClick({R.id.layout_click_to_refresh, R.id.layout_back, R.id.layout_choose_bt, R.id.layout_car_name, R.id.layout_transparent})
    public void click(View view) {
        switch (view.getId()) {
            // Retry repeats whichever load this screen started with. From a series this refetches
            // the list, which resets mCurrentCarId to the first car.
            case R.id.layout_click_to_refresh:
                switch (mFromType) {
                    case VALUE_FROM_CAR:
                        loadData();
                        break;
                    case VALUE_FROM_SERIES:
                        loadCarList();
                        break;
                }
                break;
            // Back first collapses an open picker and only finishes the activity when the picker
            // is closed.
            case R.id.layout_back:
                if (isShow) {
                    hideChooseView();
                } else {
                    finish(true);
                }
                break;
            case R.id.layout_choose_bt:
                if (isShow) {
                    hideChooseView();
                } else {
                    showChooseView();
                }
                break;
            case R.id.layout_car_name:
                chooseCar();
                break;
            case R.id.layout_transparent:
                hideChooseView();
                break;
        }
    }

    private void setTitle(String title) {
        mTextTitle.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_parameter);
        // The snack bar is attached to mLayoutSnack. initView comes last because it reads the
        // views and may start a request.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, this, mLayoutSnack, R.layout.layout_snack);
        initView();
    }

    /**
     * The fragment is looked up by a tag built from both TAG values, so repeated opens reuse one
     * instance. The drawer and the selection listener are set only when a new instance is created.
     * The bundle carries the series id but is only used for a new instance.
     */
    private void chooseCar() {
        String fragmentTag = CarListFragment.TAG + TAG;
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(fragmentTag);
        Bundle bundle = new Bundle();
        bundle.putInt("_parent_series_id", mSeriesId);
        bundle.putString(TAG, TAG);
        if (fragment == null) {
            fragment = CarListFragment.newInstance(bundle);
            ((CarListFragment) fragment).setFrameDrawer(mDrawerLayout);
            ((CarListFragment) fragment).setOnSelectedListener(this);
        }
        showOrAddFragment(fragment, fragmentTag);
        mDrawerLayout.openDrawer(GravityCompat.END);
    }

    /**
     * The first call adds the fragment into the right-hand container under tag; later calls only
     * show the already added instance.
     */
    public void showOrAddFragment(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (!fragment.isAdded()) {
            ft.add(R.id.fragment_container_right, fragment, tag);
        } else {
            ft.show(fragment);
        }
        ft.commit();
    }

    @OnItemClick(R.id.grid_view)
    public void onItemClick(int postion) {
        mChooseAdapter.setPosition(postion);
        mChooseAdapter.notifyDataSetChanged();
        mAmazingListView.setSelection(mAdapter.getPositionForSection(postion));
        hideChooseView();
    }

    /**
     * The grid is placed one section-panel height above its rest spot and slides down to 0, while
     * the overlay fades from alpha 0 to 1. The end listener pins both at their final values.
     */
    private void showChooseView() {
        mLayoutChoose.setVisibility(View.VISIBLE);
        mGridView.setVisibility(View.VISIBLE);
        mTextChoose.setText(getString(R.string.text_subscribe_collapse));
        setTitle(getString(R.string.text_car_parameter_title_choose));
        // The grid and overlay use the platform's medium animation time; the arrow flip uses its
        // own 400 ms.
        int duration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        ViewPropertyAnimator.animate(mImageChooseArrow).setDuration(400).rotationX(-180);
        ViewHelper.setTranslationY(mGridView, -getResources().getDimensionPixelSize(R.dimen.compare_section_fragment_height));
        ViewPropertyAnimator.animate(mGridView)
                .translationY(0)
                .setDuration(duration)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewHelper.setTranslationY(mGridView, 0);
                        ViewHelper.setAlpha(mLayoutTransparent, 1f);
                    }
                })
                .start();
        ViewHelper.setAlpha(mLayoutTransparent, 0);
        mLayoutTransparent.setVisibility(View.VISIBLE);
        ViewPropertyAnimator.animate(mLayoutTransparent).alpha(1f)
                .setDuration(duration).setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
        isShow = true;
    }

    /**
     * Maps the first visible list row to its section and highlights that grid cell. For example,
     * if the top row falls in section 2, cell 2 is highlighted.
     */
    private void updateAdapter() {
        int position = mAmazingListView.getFirstVisiblePosition();
        int section = mAdapter.getSectionForPosition(position);
        mChooseAdapter.setPosition(section);
        mChooseAdapter.notifyDataSetChanged();
    }

    /**
     * Reverses showChooseView: the grid slides up by the panel height and the overlay fades to 0.
     * When the slide ends, the grid, overlay and panel are hidden, and the grid offset and overlay
     * alpha are reset so the next show starts from the same state.
     */
    private void hideChooseView() {
        mTextChoose.setText(getString(R.string.text_car_parameter_choose));
        setTitle(getString(R.string.text_car_parameter_title));
        ViewPropertyAnimator.animate(mImageChooseArrow).setDuration(400).rotationX(0);
        int duration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        ViewHelper.setTranslationY(mGridView, 0);
        ViewPropertyAnimator.animate(mGridView)
                .translationY(-getResources().getDimensionPixelSize(R.dimen.compare_section_fragment_height))
                .setDuration(duration)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mGridView.setVisibility(View.GONE);
                        mLayoutTransparent.setVisibility(View.GONE);
                        ViewHelper.setTranslationY(mGridView, -getResources().getDimensionPixelSize(R.dimen.compare_section_fragment_height));
                        ViewHelper.setAlpha(mLayoutTransparent, 1f);
                        mLayoutChoose.setVisibility(View.GONE);
                    }
                })
                .start();
        ViewHelper.setAlpha(mLayoutTransparent, 1f);
        ViewPropertyAnimator.animate(mLayoutTransparent).alpha(0f)
                .setDuration(duration).setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
        mLayoutTransparent.setVisibility(View.GONE);

        isShow = false;
    }

    /**
     * A new adapter is built from the response's type names each time, with the first section
     * highlighted.
     */
    private void initGridView(List<String> typeNames) {
        mChooseAdapter = new CarParameterChooseAdapter(this, typeNames);
        mGridView.setAdapter(mChooseAdapter);
        mChooseAdapter.setPosition(0);
    }

    /**
     * Resets the status views for a new load and cancels any parameter request still pending. The
     * URL carries mCurrentCarId and the app version; for example, an id of 1234 gives carId=1234
     * in the query.
     */
    private void loadData() {
        fadeGone(true, mProgressBar);
        fadeGone(false, mLayoutClickToRefresh, mTextEmpty);
        if (mCarParameterRequest != null && !mCarParameterRequest.isCanceled()) {
            mCarParameterRequest.cancel();
        }
        String url = String.format("http://api.autoapp.example/interface/app/getCarParametersById.php?seriesId=%1$s&carId=%2$s&ver=%3$s", "", mCurrentCarId, MyApplication.versionName);
        mCarParameterRequest = new SimpleRequest<>(url, new CallBack(CallBack.CALL_BACK_CAR_PARAM), CarParameterModel.class);
        executeRequest(mCarParameterRequest, this);
    }

    /**
     * Back is consumed in order: an open picker is collapsed first, then an open end drawer is
     * closed, and only then is the default back run.
     */
    @Override
    public void onBackPressed() {
        if (isShow) {
            hideChooseView();
        } else if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCarSelected(CarModel carModel) {
        mCarId = carModel.getCarId();
        if (mCurrentCarId != mCarId) {
            mTextCarName.setText(carModel.getSubSeriesName() + carModel.getCarName());
            isClick = true;
            mCurrentCarId = mCarId;
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    /**
     * The drawer starts locked closed. Unlocking it once it opens lets the user swipe it shut.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * The reload is deferred to here so that the request starts only after the drawer is closed.
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        if (isClick) {
            loadData();
        }
        isClick = false;
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * One callback type serves both requests; the id given at construction selects which success
     * handler runs. The id is also passed to the parent class.
     */
    class CallBack extends RequestCallBack<BaseModel> {
        public static final int CALL_BACK_CAR_PARAM = 1;
        public static final int CALL_BACK_CAR_LIST = 2;
        private int id;

        public CallBack(int id) {
            super(id);
            this.id = id;
        }

        @Override
        public void onResponse(BaseModel response) {
            switch (id) {
                case CALL_BACK_CAR_PARAM:
                    // Only the parameter response hides the progress bar. A car-list success goes
                    // straight on to loadData, which starts a new load.
                    fadeGone(false, mProgressBar);
                    loadParamSucceed(response);
                    break;
                case CALL_BACK_CAR_LIST:
                    loadCarListSucceed(response);
                    break;
            }

        }

        @Override
        public void onErrorResponse(VolleyError error) {
            fadeGone(false, mProgressBar);
            fadeGone(true, mLayoutClickToRefresh);
            mLayoutChooseBt.setEnabled(false);
            mSnackUtil.show(error);
        }
    }

    /**
     * Expects at least one sub-series holding at least one car; get(0) on an empty list throws.
     * The first car becomes current, and its parameters are loaded.
     */
    private void loadCarListSucceed(BaseModel response) {
        if (response != null && response instanceof CarListModel) {
            CarListModel model = (CarListModel) response;
            CarModel carModel = model.getSeriesSubModels().get(0).getCarModels().get(0);
            mCurrentCarId = carModel.getCarId();
            mTextCarName.setText(carModel.getSubSeriesName() + carModel.getCarName());
            loadData();
        }
    }

    /**
     * The list adapter is replaced on every successful load. Its scroll-state override resyncs the
     * grid highlight once the list is no longer scrolling.
     */
    private void loadParamSucceed(BaseModel model) {
        if (model != null && model instanceof CarParameterModel) {
            CarParameterModel response = (CarParameterModel) model;
            boolean isParamsExists = checkParamsExists(response);
            if (isParamsExists) {
                mLayoutCarName.setVisibility(View.VISIBLE);
                mAdapter = new CarParameterAdapter(this, response) {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        super.onScrollStateChanged(view, scrollState);
                        if (!mAmazingListView.isScrolling) {
                            updateAdapter();
                        }
                    }
                };
                mAmazingListView.setAdapter(mAdapter);
                // The pinned header is inflated against the list for layout parameters but not
                // attached, because the list takes it as its pinned header.
                View ret = LayoutInflater.from(this).inflate(R.layout.layout_pinner_car_param, mAmazingListView, false);
                mAmazingListView.setPinnedHeaderView(ret);
                initGridView(response.getTypeNames());
            }
        }
    }

    /**
     * Toggles between the list with its choose button and the empty-text view, and enables the
     * button only when parameters exist. It returns the flag so the caller skips building adapters
     * when there is nothing to show.
     */
    private boolean checkParamsExists(CarParameterModel data) {
        boolean isParamsExists = data.isParamsExists();
        if (isParamsExists) {
            fadeGone(true, mAmazingListView, mLayoutChooseBt);
            fadeGone(false, mTextEmpty);
            mLayoutChooseBt.setEnabled(true);
        } else {
            fadeGone(false, mAmazingListView, mLayoutChooseBt);
            fadeGone(true, mTextEmpty);
        }
        return isParamsExists;
    }
}
