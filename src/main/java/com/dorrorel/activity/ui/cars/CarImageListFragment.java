/*
 * Shows the images of one category of a car series, narrowed by car and colour ids, as a paged
 * list with loading, failure, empty and content states. onCreate reads the arguments that
 * newInstance or open put in the bundle. setUp, run from onCreateView, waits for the city lookup
 * before asking the presenter for the first page, and hooks up loading of later pages. The
 * presenter replies through the Refresh and More callbacks: fillAdapter replaces the list and add
 * appends to it. While the fragment is started, car and colour choices arrive as EventBus events
 * and reload the list; taps open the gallery or a VR page.
 */
package com.dorrorel.activity.ui.cars;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.base.util.More;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.cars.adapter.CarImageListAdapter;
import com.dorrorel.activity.ui.cars.presenter.CarImageListPresenter;
import com.dorrorel.activity.ui.cars.util.ImageListDataHolder;
import com.dorrorel.activity.ui.pub.VrWebViewFragment;
import com.dorrorel.activity.util.GsonUtils;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.monitors.tracker.TrackerUtil;
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CarImageCategoryModel;
import com.dorrorel.data.entity.CarImageColorModel;
import com.dorrorel.data.entity.CarImageModel;
import com.dorrorel.data.entity.CarImageSetModel;
import com.dorrorel.data.entity.SeeCarInfo;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The nucleus factory creates the presenter named here, and getPresenter returns it. The
 * presenter's results come back through the Refresh and More interfaces this class implements.
 */
@RequiresPresenter(CarImageListPresenter.class)
public class CarImageListFragment extends BaseFragment<CarImageListPresenter> implements
        Refresh<CarImageSetModel>, More<CarImageSetModel>, OnItemClickListener<CarImageModel>,
        CarImageListAdapter.VrClickListener {
    /**
     * Used as a list index: only the first entry of a result's category list is ever read.
     */
    private static final int TYPE_IMAGE_SUMMARY = 0;
    public static final int TYPE_IMAGE_LIST = 1;
    /**
     * City id passed to the first load when the city lookup hands back null.
     */
    public static final int DEFAULT_ID = 0;
    public static final String KEY_SERIES_ID = "series_id";
    public static final String KEY_SERIES_NAME = "series_name";
    public static final String KEY_CAR_ID = "car_id";
    public static final String KEY_COLOR_ID = "color_id";
    /**
     * The category travels through the bundle as a JSON string, because a Bundle cannot hold the
     * model object directly.
     */
    public static final String KEY_CATEGORY = "category_data";
    public static final String KEY_CAR_NAME = "car_name";
    public static final String KEY_TITLE_CAR_NAME = "title_car_name";
    public static final String KEY_COLOR_NAME = "color_name";
    public NBSTraceUnit _nbs_trace;
    private CityMemory mCityMemory;
    private long mSeriesId;
    private long mCarId;
    private long mColorId;
    private String mColorName;
    private CarImageCategoryModel mCategoryModel;
    /**
     * Every image shown so far: fillAdapter clears and refills it, and add appends to it. It is
     * handed to the gallery through ImageListDataHolder on each tap.
     */
    private List<CarImageModel> mImageListModel = new ArrayList<>();
    private String mSeriesName;
    private String mCarTitleName;
    private String mAskPriceCarName;
    private CarImageListAdapter mAdapter;
    /**
     * Count of see-car entries in the first category of the last refresh, subtracted from adapter
     * positions to get an image's position.
     */
    private int index;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMsv;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    /**
     * Blocks a second tap from opening the gallery twice before the fragment is resumed again.
     */
    private boolean isClicked;

    /**
     * The last refresh result, passed on to the gallery.
     */
    private CarImageSetModel mImageSetModel;

    /**
     * Builds a fragment whose arguments carry the same keys that open writes and onCreate reads
     * back.
     */
    public static CarImageListFragment newInstance(
            long seriesId,
            long carId,
            long colorId,
            CarImageCategoryModel categoryModel,
            String seriesName,
            String askPriceCarName,
            String titleCarName,
            String colorName
    ) {
        Bundle args = new Bundle();
        args.putLong(KEY_SERIES_ID, seriesId);
        args.putLong(KEY_CAR_ID, carId);
        args.putLong(KEY_COLOR_ID, colorId);
        String json = GsonUtils.INSTANCE.objToJson(categoryModel);
        args.putString(KEY_CATEGORY, json);
        args.putString(KEY_CAR_NAME, askPriceCarName);
        args.putString(KEY_TITLE_CAR_NAME, titleCarName);
        args.putString(KEY_COLOR_NAME, colorName);
        args.putString(KEY_SERIES_NAME, seriesName);

        CarImageListFragment fragment = new CarImageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Instead of returning a fragment, hands an identical bundle to CarImageListActivity with
     * TYPE_IMAGE_LIST as the page type.
     */
    public static void open(ActivityHelper helper,
                            long seriesId,
                            long carId,
                            long colorId,
                            CarImageCategoryModel categoryModel,
                            String seriesName,
                            String askPriceCarName,
                            String titleCarName,
                            String colorName) {
        Bundle args = new Bundle();
        args.putLong(KEY_SERIES_ID, seriesId);
        args.putLong(KEY_CAR_ID, carId);
        args.putLong(KEY_COLOR_ID, colorId);
        String json = GsonUtils.INSTANCE.objToJson(categoryModel);
        args.putString(KEY_CATEGORY, json);
        args.putString(KEY_CAR_NAME, askPriceCarName);
        args.putString(KEY_TITLE_CAR_NAME, titleCarName);
        args.putString(KEY_COLOR_NAME, colorName);
        args.putString(KEY_SERIES_NAME, seriesName);
        CarImageListActivity.open(helper, args, TYPE_IMAGE_LIST);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();
        if (null != arguments) {
            mSeriesId = arguments.getLong(KEY_SERIES_ID);
            mSeriesName = arguments.getString(KEY_SERIES_NAME);
            mCarId = arguments.getLong(KEY_CAR_ID);
            mColorId = arguments.getLong(KEY_COLOR_ID);
            String json = arguments.getString(KEY_CATEGORY);
            // Every later load reads the category id from this object, so the arguments must carry
            // a category.
            mCategoryModel = GsonUtils.INSTANCE.objFromJson(json, CarImageCategoryModel.class);
            mAskPriceCarName = arguments.getString(KEY_CAR_NAME);
            mCarTitleName = arguments.getString(KEY_TITLE_CAR_NAME);
            mColorName = arguments.getString(KEY_COLOR_NAME);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarImageListFragment", container);
        View root = setContentView(com.dorrorel.activity.R.layout.fragment_car_image_list, inflater, container);
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarImageListFragment");
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar home button closes the hosting activity instead of going back one fragment.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.CarImageListFragment", this);
        super.onStart();
        // The registration lasts from onStart to onStop, so car and colour events are only
        // received while the fragment is started.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarImageListFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarImageListFragment");
        super.onResume();
        // Coming back from the gallery clears the tap guard, so the list can be tapped again.
        isClicked = false;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarImageListFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter makes the next view's first fillAdapter build a fresh adapter and
        // decoration for its new RecyclerView.
        mAdapter = null;
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void onRefreshClick(View view) {
        startRefresh();
        // Retrying from the failure layout repeats the first-page load with the current city,
        // series, car, colour and category.
        getPresenter().loadNet(mCityMemory.getCityId(), mSeriesId, mCarId, mColorId, mCategoryModel.getCategoryId());
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, CarImageModel entity) {
        // Taps after the first are ignored until onResume resets the flag.
        if (isClicked) {
            return;
        }
        isClicked = true;
        ImageListDataHolder.getDataInstance().setListDealerModel(mImageListModel);
        // The gallery gets the image's position without the leading see-car entries. For example,
        // with 2 see-car entries, a tap at adapter position 5 opens image 3.
        CarImageGalleryFragment.open(this,
                1,
                getArguments().getString(KEY_SERIES_NAME),
                mSeriesId,
                mCarId,
                mColorId,
                mCategoryModel.getCategoryId(),
                mAskPriceCarName,
                mCarTitleName,
                mColorName,
                position - index,
                mImageSetModel
        );
    }

    private void startRefresh() {
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    public void onRefreshSuccess(CarImageSetModel carImageSetModel) {
        // A refresh replaces the whole list rather than appending to it.
        fillAdapter(carImageSetModel);
    }

    @Override
    public void onRefreshFailure(String message) {
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
        UIUtils.showFailSnackBar(mCl, message);
    }

    @Override
    public void onMoreSuccess(CarImageSetModel carImageSetModel) {
        // The list goes back to idle before the new page is appended, so it can load again.
        mRv.setIdle();
        add(carImageSetModel);
    }

    @Override
    public void onMoreFailure(String message) {
        UIUtils.showFailSnackBar(mCl, message);
        // Marks the load-more footer as failed; the images already shown stay.
        mRv.setFailure();
    }


    @Override
    public void onMoreFinal(boolean isFinal) {
        // Once the presenter reports the last page, scrolling to the end no longer calls onLoad.
        mRv.setLoadMoreEnable(!isFinal);
    }

    private void setUp() {
        // The first load waits for the city lookup, because the city id is one of its arguments.
        mCityMemory = new CityMemory();
        mCityMemory.get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity commonCity) {
                startRefresh();
                getPresenter().loadNet(null == commonCity ? DEFAULT_ID : commonCity.getCityId(),
                        mSeriesId, mCarId, mColorId, mCategoryModel.getCategoryId());
            }
        });
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                // Later pages take the city id from mCityMemory itself rather than from the
                // listener's result.
                getPresenter().loadNextPage(mCityMemory.getCityId(),
                        mSeriesId, mCarId, mColorId, mCategoryModel.getCategoryId());
            }
        });
    }

    private void fillAdapter(CarImageSetModel entity) {
        // Cleared before anything else, so a result without categories or images leaves the
        // gallery list empty.
        mImageListModel.clear();
        mImageSetModel = entity;
        List<CarImageCategoryModel> imageCategoryList = entity.getImageCategoryList();
        if (null != imageCategoryList && imageCategoryList.size() > 0) {
            // Only the first category of the result is used; any others are ignored.
            CarImageCategoryModel carImageCategoryModel = imageCategoryList.get(TYPE_IMAGE_SUMMARY);
            if (null != carImageCategoryModel) {
                List<CarImageModel> imageList = carImageCategoryModel.getImageList();
                if (null != imageList && imageList.size() > 0) {
                    mImageListModel.addAll(imageList);
                }
                // Reset on each refresh so a result without see-car info does not keep the
                // previous offset.
                index = 0;
                if (null != carImageCategoryModel.getSeeCarInfo() && carImageCategoryModel.getSeeCarInfo().size() > 0) {
                    // index is 0 unless see-car info is present.
                    index = carImageCategoryModel.getSeeCarInfo().size();
                }
                // The adapter, spacing decoration and layout manager are set up only once per
                // view. Later refreshes only swap data, because adding the decoration again would
                // stack the spacing.
                if (null == mAdapter) {
                    mAdapter = new CarImageListAdapter(imageList, getSeeCarInfo(carImageCategoryModel.getSeeCarInfo()), mSeriesId, mSeriesName);
                    mAdapter.setOnItemClick(this);
                    mAdapter.setVrClickListener(this);
                    int spacing = DimenExtensionKt.dp2px(12);
                    SpacingDecoration spacingDecoration = new SpacingDecoration(spacing, true, ThemeUtil.getColor(getContext(), com.dorrorel.activity.R.attr.color_background_normal, com.dorrorel.activity.R.color.color_background_normal));
                    mRv.addItemDecoration(spacingDecoration);
                    mRv.setLayoutManager(mAdapter.createLayoutManager(getActivity()));
                    mRv.setAdapter(mAdapter);
                } else {
                    mAdapter.updateData(imageList, getSeeCarInfo(carImageCategoryModel.getSeeCarInfo()));
                }
            }
        }

        // The state comes from the adapter's item count, so an existing adapter keeps showing its
        // rows when the new result has no categories.
        if (null == mAdapter || mAdapter.getCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    /**
     * Returns a new list without the entries whose type is 1, keeping the order; a null input
     * gives an empty list. For example, types [1, 2, 3] become [2, 3].
     */
    private List getSeeCarInfo(List<SeeCarInfo> seeCarInfos) {
        List<SeeCarInfo> correctSeeCarInfo = new ArrayList<>();
        if (null != seeCarInfos) {
            for (int i = 0; i < seeCarInfos.size(); i++) {
                if (seeCarInfos.get(i).getType() == 1) {
                    continue;
                } else {
                    correctSeeCarInfo.add(seeCarInfos.get(i));
                }
            }
        }
        return correctSeeCarInfo;
    }

    /**
     * Appends a loaded page to the adapter and to mImageListModel. Like fillAdapter, it reads only
     * the first category, and stops early if there is none.
     */
    private void add(CarImageSetModel entity) {
        List<CarImageCategoryModel> imageCategoryList = entity.getImageCategoryList();
        if (null == imageCategoryList || imageCategoryList.size() <= 0) {
            return;
        }
        CarImageCategoryModel carImageCategoryModel = imageCategoryList.get(TYPE_IMAGE_SUMMARY);
        if (null == carImageCategoryModel) {
            return;
        }
        List<CarImageModel> imageList = carImageCategoryModel.getImageList();
        if (null != imageList && imageList.size() > 0) {
            mImageListModel.addAll(imageList);
        }
        // Calls the adapter that fillAdapter built, so a page must not arrive before the first
        // refresh has succeeded.
        mAdapter.add(imageList);
    }

    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (mCategoryModel != null) {
            // Tags analytics events with the category name; the result is merged with the base
            // class's properties.
            map.put("action_source", "车系图片-" + mCategoryModel.getCategoryName() + "列表页");
        }
        return TrackerUtil.INSTANCE.mergeProperties(map, super.getTrackProperties(context));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataSelectCar(Car car) {
        long carId = car.getId();
        if (mCarId != carId) {
            mCarId = carId;
            // Car id 0 stands for all cars of the series. In that case only the title changes, and
            // the ask-price name keeps its last value.
            if (carId == 0) {
                mCarTitleName = getString(com.dorrorel.activity.R.string.text_all_car_series);
            } else {
                mAskPriceCarName = car.getFullDisplayName();
                mCarTitleName = car.getYear() + " " + car.getName();
            }
            // Any change of car resets the colour filter to id 0 with the all-colours label,
            // before the reload.
            mColorName = getString(com.dorrorel.activity.R.string.text_all_colors);
            mColorId = 0;
            startRefresh();
            getPresenter().loadNet(mCityMemory.getCityId(), mSeriesId, mCarId, mColorId, mCategoryModel.getCategoryId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataSelectColor(CarImageColorModel colorModel) {
        long colorId = colorModel.getColorId();
        if (mColorId != colorId) {
            mColorId = colorId;
            mColorName = colorModel.getColorName();
            startRefresh();
            getPresenter().loadNet(mCityMemory.getCityId(), mSeriesId, mCarId, mColorId, mCategoryModel.getCategoryId());
        }
    }

    @Override
    public void onVrClick(String url) {
        // The category name decides which VR click event is tracked: a match with the literal
        // counts as surface VR, anything else as interior VR.
        if (mCategoryModel.getCategoryName().equals("外观")) {
            TrackUtilKt.trackAppClick("photo_surfaceVR");
        } else {
            TrackUtilKt.trackAppClick("photo_interiorVR");
        }
        // The series id is turned into a string by concatenation before the VR page is opened.
        VrWebViewFragment.open(this, url, mSeriesId + "");
    }

    @Override
    public void onPause() {
        // Reports the pause to the networkbench session before the normal lifecycle runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
