/*
 * Shows a car series photo gallery as a pager of category tabs, where each page is an
 * ImageGalleryItemFragment, with car and color filters above and a price footer below. In setup
 * the current city is resolved first; summary screens then load through the presenter, while list
 * screens decode a CarImageSetModel passed as JSON in the arguments. Both routes end in
 * onRefreshSuccess, which refills the filter lists, picks the start image and builds or updates
 * TabAdapter through fillData. Car and color choices arrive as EventBus events and reload from
 * category 0. Pages report the shown position back, which drives paging in steps of 60, and the
 * last loaded image URL feeds sharing and saving.
 */
package com.dorrorel.activity.ui.cars;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.base.util.More;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.cars.presenter.CarImageGalleryPresenter;
import com.dorrorel.activity.ui.cars.util.ImageListDataHolder;
import com.dorrorel.activity.ui.newcar.AskPriceFragment;
import com.dorrorel.activity.ui.pub.ScaleImageFragment;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.GsonUtils;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.OSVersionUtilsKt;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.share.ShareActionListener;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherDownloadListener;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.BitmapUtils;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.ToastUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.XPermissionChecker;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CarImageCategoryModel;
import com.dorrorel.data.entity.CarImageColorModel;
import com.dorrorel.data.entity.CarImageModel;
import com.dorrorel.data.entity.CarImageSetModel;
import com.dorrorel.data.entity.CarSubSeries;
import com.dorrorel.data.entity.CategoryModel;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.PlaceHolderView;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialogKt;
import com.dorrorel.lib.widgets.view.vp.HackyViewPager;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:车型相册页面
 */

@RequiresPresenter(CarImageGalleryPresenter.class)
public class CarImageGalleryFragment extends BaseFragment<CarImageGalleryPresenter> implements Refresh<CarImageSetModel>,
        More<CarImageSetModel>, ImageGalleryItemFragment.ImageGalleryListener, ShareActionListener,
        FurtherShareActionListener, FurtherDownloadListener {
    /**
     * 车型ID
     */
    private static final String KEY_SERIES_ID = "series_id";
    /**
     * 车型名称
     */
    private static final String KEY_SERIES_NAME = "series_name";
    /**
     * 车ID
     */
    private static final String KEY_CAR_ID = "car_id";
    /**
     * 车型名称
     */
    private static final String KEY_CAR_NAME = "car_name";
    /**
     * 颜色ID
     */
    private static final String KEY_COLOR_ID = "color_id";
    /**
     * Tab ID
     */
    private static final String KEY_CATEGORY_ID = "category_id";
    /**
     * 图片位置
     */
    private static final String KEY_POSITION = "key_position";

    /**
     * 标题车型名
     */
    private static final String KEY_TITLE_CAR_NAME = "car_title__name";
    /**
     * 标题图片颜色
     */
    private static final String KEY_COLOR_NAME = "color_name";

    /**
     * 来源标示
     */
    private static final String KEY_FROM_TYPE = "key_from_type";


    /**
     * Argument key for the CarImageSetModel serialized with Gson; open only writes it for
     * TYPE_IMAGE_LIST, and setup reads it back instead of calling the network.
     */
    private static final String KEY_IMAGE_SET_DATA = "image_set_data";

    /**
     * 来源：图片概览，数据从网络加载
     */
    public static final int TYPE_IMAGE_SUMMARY = 0;
    /**
     * 来源：图片列表，数据随参数传入
     */
    public static final int TYPE_IMAGE_LIST = 1;

    /**
     * 图片ID
     */
    private static final String KEY_IMAGE_ID = "key_image_id";

    /**
     * Color id given to the extra all-colors entry, so a color id of 0 means no color filter
     * throughout this fragment.
     */
    private static final int DEFAULT_ID = 0;

    /**
     * 加载的 View
     */
    @BindView(com.dorrorel.activity.R.id.layout_loading)
    PlaceHolderView mLayoutLoading;

    /**
     * 主View
     */
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMsv;

    /**
     * Coordinator
     */
    @BindView(R.id.cl)
    CoordinatorLayout mCl;

    /**
     * 车型选择控件
     */
    @BindView(com.dorrorel.activity.R.id.text_select_car)
    TextView mTvSelectCar;

    /**
     * 颜色选择控件
     */
    @BindView(com.dorrorel.activity.R.id.tv_choose_color)
    TextView mTvSelectColor;

    /**
     * 指导价控件
     */
    @BindView(com.dorrorel.activity.R.id.tv_local_price)
    TextView mTvPrice;

    /**
     * 现价提示
     */
    @BindView(com.dorrorel.activity.R.id.tv_local)
    TextView mTvLocal;

    /**
     * 询底价
     */
    @BindView(R.id.btn_ask_price)
    Button mBtnAskPrice;

    /**
     * 顶上部分
     */
    @BindView(R.id.ll_header)
    LinearLayout mViewHeader;

    /**
     * 下部分
     */
    @BindView(R.id.rl_select)
    RelativeLayout mViewBottom;

    /**
     * Pager that holds one ImageGalleryItemFragment per category tab; its adapter is replaced
     * whenever fillData builds a new TabAdapter.
     */
    @BindView(R.id.vp)
    HackyViewPager mVp;

    /**
     * Tab strip bound to the pager in fillData; setup attaches the page listener that reloads data
     * for the newly selected category.
     */
    @BindView(R.id.st)
    SmartTabLayout mStl;

    /**
     * Overlay with the share and download actions; it is paused, closed and disposed along with
     * this fragment, and it also handles the back key first.
     */
    @BindView(R.id.share_action_view)
    FurtherActionView mShareActionView;

    /**
     * Separate state view around the pager, switched between content and empty by dataEmpty,
     * independent of the whole-screen mMsv state.
     */
    @BindView(com.dorrorel.activity.R.id.msv_vp)
    MultiStateView mVpMsv;

    /**
     * Car name label filled by setCarName, which leaves it blank once a specific car is chosen.
     */
    @BindView(com.dorrorel.comp.geo.R.id.tv_car_name)
    TextView mTvCarName;

    public NBSTraceUnit _nbs_trace;


    /**
     * Tab Pager 数据
     */
    private class TabAdapter extends NavAdapter {

        /**
         * Exceptions from the base finishUpdate are printed and dropped, so a failed fragment
         * commit during paging does not crash the screen.
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            try {
                super.finishUpdate(container);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Returning POSITION_NONE makes ViewPager treat every existing page as removed on a data
         * change, so pages are recreated instead of reused.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * Tab 数据
         */
        private final List<CategoryModel> mTabs = new ArrayList<>();

        /**
         * The adapter's own copy of the images, given only to the page whose category equals
         * mCategoryId.
         */
        private final List<CarImageModel> mImageList = new ArrayList<>();

        /**
         * Shared empty list given to every page whose category is not the loaded one; those pages
         * stay empty until their tab is selected and reloaded.
         */
        private final List<CarImageModel> mEmptyImageList = new ArrayList<>();

        /**
         * Category id fixed at construction; getItem compares each tab's id with it to decide
         * which page receives the images.
         */
        private long mCategoryId;

        /**
         * Null tabs give an adapter with zero pages; a null or empty image list leaves mImageList
         * empty, so the matching page opens with no images.
         */
        TabAdapter(FragmentManager fragmentManager, List<CategoryModel> tabs, List<CarImageModel> imageList, long categoryId) {
            super(fragmentManager);

            if (tabs != null) {
                mTabs.addAll(tabs);
            }
            // Elements are copied into the adapter's list, so the fragment clearing its own
            // mImageList in fillAdapter does not empty pages built later.
            if (imageList != null && imageList.size() > 0) {
                mImageList.addAll(imageList);
            }

            mCategoryId = categoryId;
        }


        /**
         * Pages are created on demand by the pager; the start index is read from the outer
         * mPosition at creation time, not when the adapter was built.
         */
        @Override
        public Fragment getItem(int position) {
            ImageGalleryItemFragment imageGalleryItemFragment;
            // mPosition is 1-based, so mPosition 1 opens the first image at index 0; pages of
            // other categories get index -1 with the empty list.
            if (getCategoryId(position) == mCategoryId) {
                imageGalleryItemFragment = ImageGalleryItemFragment.newInstance(mImageList, mPosition - 1);
            }else{
                imageGalleryItemFragment = ImageGalleryItemFragment.newInstance(mEmptyImageList, -1);
            }
            if (imageGalleryItemFragment != null) {
                // Each page reports selection, load success, full-screen taps and next-page
                // requests back to this fragment through the ImageGalleryListener methods.
                imageGalleryItemFragment.setListener(CarImageGalleryFragment.this);
            }
            return imageGalleryItemFragment;
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the category's short name; fillData also measures these same names
            // to size the tab margins.
            return mTabs.get(position).getShortName();
        }

        /**
         * Maps a pager position to its category id; the page listener in setup uses it to choose
         * which category to reload.
         */
        private long getCategoryId(int position) {
            return mTabs.get(position).getCategoryId();
        }
    }


    /**
     * 颜色数据
     */
    private final List<CarImageColorModel> mColorList = new ArrayList<>();

    /**
     * 车型数据
     */
    private final List<CarSubSeries> mSubSeriesList = new ArrayList<>();

    /**
     * 额外的 全部颜色 数据
     */
    private final CarImageColorModel mAllColorModel = new CarImageColorModel();

    /**
     * 加载失败的本地数据
     */
    private final CarImageModel mImageFailModel = new CarImageModel();

    /**
     * 浏览图片列表
     */
    private final List<CarImageModel> mImageList = new ArrayList<>();


    /**
     * Current pager adapter; it stays null until the first successful load and is replaced when
     * the car or color filter changes.
     */
    private TabAdapter mAdapter;

    /**
     * Index of the selected tab; getPage with it finds the page that receives updated, appended or
     * failure data.
     */
    private int mCurrentPosition = 0;


    /**
     * 当时位置
     */
    private int mPosition;

    /**
     * 是否加载图片成功
     */
    private boolean mImageLoaded;

    /**
     * 是否加载失败
     */
    private boolean isLoadMoreFailed;

    /**
     * 是否是 Tab 选择
     */
    private boolean isTabSelect = true;

    /**
     * 图片总数
     */
    private int mImageCount;


    /**
     * 车型ID
     */
    private long mSeriesId;

    /**
     * 车型名字
     */
    private String mSeriesName;

    /**
     * 车ID
     */
    private long mCarId;

    /***
     * 颜色ID
     */
    private long mColorId;

    /**
     * TabID
     */
    private long mCategoryId;

    /***
     * 城市ID
     */
    private long mCityId;

    /***
     * 省份ID
     */
    private long mProvinceId;

    /***
     * 城市名称
     */
    private String mCityName;

    /**
     * Last image position reported by onSelected, used by onMoreFailure to decide whether to post
     * the failure item.
     */
    private int mSelectedPosition;

    private String mTitleCarName;
    private String mCarName;
    private String mTitleColorName;
    /**
     * URL of the most recently loaded image, reported by imageLoadSuccess and used by every share
     * channel and by downloadPicture.
     */
    private String mDownloadUrl;
    /**
     * Only the first fill of a list-type screen takes images from ImageListDataHolder; later fills
     * use the category data returned by the presenter.
     */
    private boolean isImageListFirstInit = true;

    /**
     * Image to open on first load; -1 means none, and fillAdapter resets it to -1 after its
     * position and labels are applied once.
     */
    private long mImageId = -1;

    /**
     * Packs all filter values, titles and the 1-based start position into arguments and starts the
     * gallery activity; imageSetModel is serialized only for TYPE_IMAGE_LIST and is ignored
     * otherwise.
     */
    public static void open(ContextHelper contextHelper, int fromType, String seriesName, long seriesId, long carId,
                            long colorId, long categoryId, String carName, String titleCarName, String colorName,
                            int position, CarImageSetModel imageSetModel) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SERIES_NAME, seriesName);
        bundle.putLong(KEY_SERIES_ID, seriesId);
        bundle.putLong(KEY_CAR_ID, carId);
        bundle.putLong(KEY_COLOR_ID, colorId);
        bundle.putLong(KEY_CATEGORY_ID, categoryId);
        bundle.putString(KEY_CAR_NAME, carName);
        bundle.putString(KEY_TITLE_CAR_NAME, titleCarName);
        bundle.putString(KEY_COLOR_NAME, colorName);
        bundle.putInt(KEY_POSITION, position);
        bundle.putInt(KEY_FROM_TYPE, fromType);
        if (fromType == TYPE_IMAGE_LIST) {
            bundle.putString(KEY_IMAGE_SET_DATA, GsonUtils.INSTANCE.objToJson(imageSetModel));
        }
        CarImageGalleryActivity.open(contextHelper, bundle);
    }

    /**
     * Entry for opening at a given image id: it always uses the summary type, so data comes from
     * the network, and the titles start as the all-cars and all-colors strings until fillAdapter
     * replaces them.
     */
    public static void open(ContextHelper contextHelper, long seriesId, long imageId, long carId, long colorId, long categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SERIES_NAME, "");
        bundle.putLong(KEY_SERIES_ID, seriesId);
        bundle.putLong(KEY_CAR_ID, carId);
        bundle.putLong(KEY_COLOR_ID, colorId);
        bundle.putLong(KEY_CATEGORY_ID, categoryId);
        bundle.putString(KEY_CAR_NAME, "");
        bundle.putLong(KEY_IMAGE_ID, imageId);
        bundle.putString(KEY_TITLE_CAR_NAME, "全部车型");
        bundle.putString(KEY_COLOR_NAME, "全部颜色");
        bundle.putInt(KEY_FROM_TYPE, TYPE_IMAGE_SUMMARY);
        CarImageGalleryActivity.open(contextHelper, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        // The key removed here is where the support fragment manager saves child fragment state;
        // dropping it before super.onCreate stops stale gallery pages from being restored after
        // recreation.
        if (savedInstanceState != null) {
            try {
                savedInstanceState.remove("android:support:fragments");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The instance is retained across configuration changes, so fields such as filters, lists
        // and the adapter survive rotation; onConfigurationChanged then only adjusts visibility.
        setRetainInstance(true);

        injectorPresenter();

        // Missing keys fall back to 0, empty or null, except the image id, which falls back to -1;
        // with no arguments every field keeps its initial value.
        if (getArguments() != null) {
            mSeriesId = getArguments().getLong(KEY_SERIES_ID);
            mCarId = getArguments().getLong(KEY_CAR_ID, 0);
            mColorId = getArguments().getLong(KEY_COLOR_ID);
            mCategoryId = getArguments().getLong(KEY_CATEGORY_ID);
            mCarName = getArguments().getString(KEY_CAR_NAME, "");
            mTitleCarName = getArguments().getString(KEY_TITLE_CAR_NAME);
            mTitleColorName = getArguments().getString(KEY_COLOR_NAME);
            mPosition = getArguments().getInt(KEY_POSITION);
            mFromType = getArguments().getInt(KEY_FROM_TYPE);
            mSeriesName = getArguments().getString(KEY_SERIES_NAME, "");
            mImageId = getArguments().getLong(KEY_IMAGE_ID, -1);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().
                fragmentSessionStarted(
                        getClass().getName(),
                        "com.dorrorel.activity.ui.cars.CarImageGalleryFragment",
                        this);
        super.onStart();
        // Registering in onStart and unregistering in onStop means car, color and long-click
        // events are delivered only while the fragment is started.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarImageGalleryFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.CarImageGalleryFragment", container);

        // The layout is inflated before setup because setup uses the bound views and starts the
        // first load.
        final View localView = setContentView(com.dorrorel.activity.R.layout.fragment_car_image_gallery, inflater, container);
        setup();

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarImageGalleryFragment");
        return localView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menu with the share and download items whose state is set in onPrepareOptionsMenu.
        inflater.inflate(com.dorrorel.activity.R.menu.menu_blue_share_overlay, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem share_action = menu.findItem(com.dorrorel.activity.R.id.menu_share);
        MenuItem download_action = menu.findItem(com.dorrorel.activity.R.id.menu_download);

        // Both items are hidden in landscape and stay disabled until imageLoadSuccess sets
        // mImageLoaded, so sharing or saving always uses a loaded image URL.
        boolean isPortrait = UIUtils.isPortrait();
        if (share_action != null) {
            share_action.setVisible(isPortrait);
            share_action.setEnabled(mImageLoaded);
            download_action.setVisible(isPortrait);
            download_action.setEnabled(mImageLoaded);
        }
        if (mShareActionView != null) {
            // Lets the share overlay refresh its own download state, which it reads from
            // isDownloadEnable.
            mShareActionView.invalidateState();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int i = item.getItemId();
        // The home arrow closes the screen; share opens the overlay; download shows the confirm
        // dialog and then still passes the item to the base class.
        if (i == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (i == com.dorrorel.activity.R.id.menu_share) {
            showShareView();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (i == com.dorrorel.activity.R.id.menu_download) {
            showDownloadDialog();
            boolean handled = super.onOptionsItemSelected(item);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return handled;
        } else {
            boolean handled = super.onOptionsItemSelected(item);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return handled;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Invalidating the menu reruns onPrepareOptionsMenu, so the items follow the new
        // orientation; configChange then updates the header, footer and tabs.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        configChange();
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.CarImageGalleryFragment");
        super.onResume();
        // A city change only updates the stored city fields; nothing reloads here, so the new city
        // is used on the next load or ask-price tap.
        mCityMemory.isChange(new CityMemory.Listener() {
            @Override
            public void onChange(boolean change, CurrentCity currentCity) {
                if (change) {
                    if (mCityId != currentCity.getCityId()) {
                        mCityId = currentCity.getCityId();
                        mCityName = currentCity.getName();
                        mProvinceId = currentCity.getProvinceId();
                    }
                }
            }
        });
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarImageGalleryFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
        // The share overlay is paused together with this fragment.
        mShareActionView.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onDestroyView() {
        // Listeners and the city lookup are released before the base view teardown, and they are
        // only created again by setup on the next onCreateView.
        FrescoUtil.getInstance().unregisterListener(this);
        if (mShareActionView != null) {
            mShareActionView.dispose();
        }
        if (mCityMemory != null) {
            mCityMemory.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onRefreshStart() {

    }


    /**
     * Filters are refilled before the pager because fillAdapter relies on mColorList and the
     * selected state set in initSlideData.
     */
    @Override
    public void onRefreshSuccess(CarImageSetModel carImageSetModel) {
        initSlideData(carImageSetModel);
        fillAdapter(carImageSetModel);
    }

    @Override
    public void onRefreshFailure(String errorMsg) {
        // The whole screen switches to the failure state, which offers the retry button, and the
        // message is shown in a snackbar.
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
        UIUtils.showFailSnackBar(mCl, errorMsg);
    }

    /**
     * Hides the title, disables share and download by clearing mImageLoaded and redrawing the
     * menu, and shows the loading state; each full reload calls it before loadNet.
     */
    public void startRefresh() {
        allowTitle(false);
        mImageLoaded = false;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }


    @Override
    public void onMoreFinal(boolean isFinal) {

    }

    @Override
    public void onMoreSuccess(CarImageSetModel data) {
        // A success clears the failure flag, so the next failure adds the failure item again
        // instead of posting it.
        isLoadMoreFailed = false;
        addData(data);
    }


    @Override
    public void onMoreFailure(String errorMsg) {
        // On the first failure in a row the failure item is appended to the current page. On
        // repeated failures it is posted as an event only when the selected position is past the
        // first image and sits one past a multiple of 60, such as 61 or 121.
        if (!isLoadMoreFailed) {
            ImageGalleryItemFragment item = (ImageGalleryItemFragment) mAdapter.getPage(mCurrentPosition);
            if (item != null) {
                item.addFailData(mImageFailModel);
            }
        } else {
            if (mSelectedPosition != 1) {
                if (mSelectedPosition % 60 == 1) {
                    EventBus.getDefault().post(mImageFailModel);
                }
            }
        }
        isLoadMoreFailed = true;
        UIUtils.showFailSnackBar(mCl, errorMsg);
    }

    @Override
    public void onShareCalled(int type) {
        String name;
        // A car id of 0 means all cars, so the series name is used in the share text; otherwise
        // the chosen car's name is used.
        boolean is = mCarId == 0;
        name = !is ? mCarName : mSeriesName;
        String channel = "";
        // Each type value selects one ShareUtil call and its channel label; all channels share
        // mDownloadUrl, and only the Weibo call adds formatted text. An unknown type shares
        // nothing but is still tracked with an empty channel.
        if (type == 6) {
            ShareUtil.shareLink(mDownloadUrl, this);
            channel = "copy";
        } else if (type == 2) {
            ShareUtil.shareMoment(2, "", "", "", mDownloadUrl, this);
            channel = "moments";
        } else if (type == 3) {
            ShareUtil.shareQQ(2, "", "", "", mDownloadUrl, this);
            channel = "qq";
        } else if (type == 4) {
            ShareUtil.shareQZone(2, "", "", "", mDownloadUrl, this);
            channel = "qqzone";
        } else if (type == 1) {
            ShareUtil.shareWeChat(2, "", "", "", mDownloadUrl, this);
            channel = "wechat";
        } else if (type == 5) {
            ShareUtil.shareWeibo(1, getString(com.dorrorel.activity.R.string.text_https_share_image, name), mDownloadUrl, this);
            channel = "webo";
        }
        // Tracking reads the series id from the original arguments, not mSeriesId.
        if (getArguments() != null) {
            TrackUtilKt.shareTrack("", channel, "series",
                    String.valueOf(getArguments().getLong(KEY_SERIES_ID, 0)), "-1");
        }
        mShareActionView.close();
    }

    @Override
    public void onResult(boolean isSuccess, String message) {
        // Called with the share result; the message is shown through the failure snackbar whether
        // or not the share succeeded.
        UIUtils.showFailSnackBar(mCl, message);
    }

    @Override
    public void onCancel() {
        UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_share_cancel));
    }

    @OnClick(R.id.btn_retry)
    public void retry(View view) {
        startRefresh();
        getPresenter().loadNet(mCityId, mSeriesId, mCarId, mColorId, mCategoryId);
    }

    @OnClick(R.id.ll_car)
    public void selectCar(View view) {
        click(view);
        // The car list opens with the current car id; the choice comes back as a Car event to
        // upDataSelectCar.
        CarImageCarListFragment.open(this, mSubSeriesList, mCarId);
    }

    @OnClick(R.id.ll_color)
    public void selectColor(View view) {
        click(view);
        // The color list opens with mColorList, including the all-colors entry; the choice comes
        // back as a CarImageColorModel event to upDataSelectColor.
        CarColorListFragment.open(this, mColorList);
    }


    @OnClick(R.id.btn_ask_price)
    public void askPrice(View view) {
        click(view);
        AppUtil.clickEvent("7xundijia", "图片页");
        TrackUtilKt.trackAppClick("askPrice_photo");
        // The analytics payload reads the saved city id from preferences with a fixed default, not
        // the mCityId field used for the ask-price form.
        ZhugeSDK.getInstance().track(getContext(), "query_price_click",
                TrackCommonUtilsKt.checkSaleOnlineClick(AssembleMapUtil.Companion.get()
                        .init()
                        .add("page_name", getAppTrackName())
                        .add("button_position", "car_page_detail_page_tail")
                        .add("current_city_id", SharePreferenceUtil.getLongValue(getContext(), "choose_city_id", 475L))
                        .add("click_type", 2)
                        .add("series_id", mSeriesId)
                        .add("series", mSeriesName)
                        .add("model", mCarName)
                        .add("model_id", mCarId)
                        .add("click_id", TrackCommonUtilsKt.getImTrackId("car_page_detail_page_tail", "car_page_detail_page_tail"))
                        .build()));
        // With no car chosen the form opens for the series only; otherwise the car id and full car
        // name are added.
        if (mCarId == 0) {
            AskPriceFragment.open(this, "serpicture", mSeriesId, mSeriesName, mProvinceId, mCityId, mCityName, mSeriesName);
        } else {
            AskPriceFragment.open(this, "serpicture", mSeriesId, mCarId, mCarName, mProvinceId, mCityId, mCityName, mSeriesName);
        }

    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataSelectCar(Car car) {
        showActionBar();
        long id = car.getId();
        if (mCarId == id) {
            return;
        }

        mImageLoaded = false;
        isTabSelect = false;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        // Id 0 is the all-cars choice; only a real car updates mCarName, so the all-cars case
        // keeps the previous name while mCarId becomes 0.
        if (id == 0) {
            mTvSelectCar.setText(getString(com.dorrorel.activity.R.string.text_all_car_series));
        } else {
            mCarName = car.getFullDisplayName();
            mTvSelectCar.setText(car.getYear() + " " + car.getName());
        }

        mTvSelectColor.setText(getString(com.dorrorel.activity.R.string.text_all_colors));
        mColorId = 0;
        // Marks the all-colors entry selected in the list that the color picker will show next.
        resetSelected(0L);

        mCarId = id;
        mCategoryId = 0;
        mPosition = 1;
        startRefresh();
        getPresenter().loadNet(mCityId, mSeriesId, mCarId, mColorId, mCategoryId);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataSelectColor(CarImageColorModel colorModel) {
        showActionBar();

        int cid = colorModel.getColorId();
        if (mColorId == cid) {
            return;
        }

        resetSelected(colorModel);

        mImageLoaded = false;
        isTabSelect = false;

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        mTvSelectColor.setText(colorModel.getColorName());
        mColorId = cid;

        mCategoryId = 0;
        mPosition = 1;
        startRefresh();
        getPresenter().loadNet(mCityId, mSeriesId, mCarId, mColorId, mCategoryId);
    }

    /**
     * A null model counts as id 0, which selects the all-colors entry. Every entry is rewritten,
     * so exactly the entries with the matching id end up selected.
     */
    private void resetSelected(CarImageColorModel selected) {
        for (CarImageColorModel item : mColorList) {
            if (item.getColorId() != (selected == null ? 0 : selected.getColorId())) {
                item.setSelected(false);
            } else {
                item.setSelected(true);
            }
        }
    }

    /**
     * Id-based variant used when only the stored color id is known, such as after a car change or
     * when refilling the list from new data.
     */
    private void resetSelected(long id) {
        for (CarImageColorModel item : mColorList) {
            if (id != item.getColorId()) {
                item.setSelected(false);
            } else {
                item.setSelected(true);
            }
        }
    }


    @Override
    public void onSelected(int position) {
        // Share and download are disabled until the newly shown image reports imageLoadSuccess.
        mImageLoaded = false;
        mSelectedPosition = position;
        setTitle(getString(com.dorrorel.activity.R.string.text_page_mask, position, mImageCount));
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }


        // Position is 1-based. The next page loads when the user reaches the last loaded image,
        // that image is on a 60 boundary, more images exist and no load is running. With 150
        // images and 60 loaded, position 60 loads more; with exactly 120 images, position 120 does
        // not.
        if (position != mImageCount && position % 60 == 0 && mImageList.size() == position && !getPresenter().isLoadMore()) {
            loadNext();
        }
    }

    @Override
    public void fullScreen() {
        // Passes whether the action bar is showing, so the call toggles between full screen and
        // normal view.
        fullScreen(getActionBar().isShowing());
    }

    @Override
    public void setCarName(String carName) {
        // The car name label is only shown when all cars are in view; a chosen car already appears
        // in the car selector.
        if (mCarId == 0) {
            mTvCarName.setText(carName);
        } else {
            mTvCarName.setText("");
        }
    }

    @Override
    public void imageLoadSuccess(String url) {
        // The URL reported here is the one shared and downloaded, so it always belongs to the last
        // image that finished loading.
        mImageLoaded = true;
        mDownloadUrl = url;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void loadNext() {
        // Appends the next page for the current filters; results arrive in onMoreSuccess or
        // onMoreFailure.
        getPresenter().loadNextPage(mCityId, mSeriesId, mCarId, mColorId, mCategoryId);
    }

    /**
     * A filter choice may arrive while in full screen, so the action bar is brought back first.
     */
    private void showActionBar() {
        ActionBar actionBar = getActionBar();
        if (!actionBar.isShowing()) {
            actionBar.show();
        }
    }

    private int mMargingFinal = 0;

    /**
     * The all-colors entry is always first. Server colors are added after it and the stored color
     * id is reselected; with no server colors the list holds only the all-colors entry and its
     * selection is left unchanged.
     */
    private void initSlideData(CarImageSetModel imageSetModel) {
        final List<CarImageColorModel> colorList = imageSetModel.getColorList();
        final List<CarSubSeries> subSeriesList = imageSetModel.getSubSeriesList();

        mColorList.clear();
        mColorList.add(mAllColorModel);

        mSubSeriesList.clear();

        if (colorList != null && colorList.size() > 0) {
            mColorList.addAll(colorList);
            resetSelected(mColorId);
        }
        if (subSeriesList != null && subSeriesList.size() > 0) {
            mSubSeriesList.addAll(subSeriesList);
        }
    }


    /**
     * Takes the first category of the response as the loaded one and sets the image total from it.
     * Summary screens use its images and may move mPosition to a requested image id. List screens
     * use the held list once, then the response. Pager building is skipped if either list is
     * empty.
     */
    private void fillAdapter(CarImageSetModel data) {
        setBottomView(data);
        // The series name is filled from the response only when no name was passed in the
        // arguments.
        if (TextExtensionKt.isEmpty(mSeriesName)) {
            mSeriesName = data.getSeriesName();
        }
        List<CarImageCategoryModel> categoryList = data.getImageCategoryList();
        List<CategoryModel> tabList = data.getCategoryList();

        List<CarImageModel> imageModelList = null;

        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        long categoryId = 0;
        if ((tabList != null && tabList.size() > 0) && (categoryList != null && categoryList.size() > 0)) {

            allowTitle(true);

            CarImageCategoryModel model = categoryList.get(0);
            if (model != null) {
                categoryId = model.getCategoryId();
                mImageCount = model.getImageCount();
                if (mFromType == TYPE_IMAGE_SUMMARY) {
                    categoryId = model.getCategoryId();
                    imageModelList = model.getImageList();
                    // Finds the requested image in the first page only and stores its 1-based
                    // position; index 4 gives mPosition 5. If it is not found, mPosition keeps its
                    // argument value.
                    if (mImageId > 0) {
                        if (imageModelList != null && imageModelList.size() > 0) {
                            int size = imageModelList.size();
                            for (int i = 0; i < size; i++) {
                                CarImageModel imageModel = imageModelList.get(i);
                                if (imageModel.getImgId() == mImageId) {
                                    mPosition = i + 1;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    if (isImageListFirstInit) {
                        imageModelList = ImageListDataHolder.getDataInstance().getImageListModel();
                        if (imageModelList != null) {
                            // The held list already covers some pages, so the presenter offset is
                            // advanced by whole pages of 60: 130 held images advance it by 2,
                            // since integer division drops the partial page.
                            getPresenter().increaseOffset(imageModelList.size() / 60);
                        }
                        isImageListFirstInit = false;
                    } else {
                        imageModelList = model.getImageList();
                    }
                }
            }
        }
        // The fragment's list is rebuilt on each full load, and onSelected compares its size with
        // the position to decide paging; onMoreSuccess later appends to it.
        mImageList.clear();
        if (imageModelList != null && imageModelList.size() > 0) {
            mImageList.addAll(imageModelList);
        }

        // When opening at an image id, the selector labels come from the response, falling back to
        // the all-colors and all-cars strings for empty names; the id is then cleared so later
        // reloads keep the user's labels.
        if (mImageId > 0) {
            String colorName = data.getColorName();
            if (TextExtensionKt.isEmpty(colorName)) {
                colorName = getString(com.dorrorel.activity.R.string.text_all_colors);
            }
            mTvSelectColor.setText(colorName);
            String carName;
            if (TextExtensionKt.isEmpty(data.getCarName())) {
                carName = getString(com.dorrorel.activity.R.string.text_all_car_series);
            } else {
                carName = data.getCarYear() + " " + data.getCarName();
                mCarName = data.getCarYear() + data.getSeriesName() + " " + data.getCarName();
            }
            mTvSelectCar.setText(carName);
            mImageId = -1;
        }

        // Any exception while building the pager or tabs is swallowed, so the rest of fillData,
        // including the empty-state check, may not run after a failure.
        try {
            fillData(tabList, mImageList, categoryId);
        } catch (Exception e) {
            // do nothing
        }

    }

    /**
     * First call: builds the adapter and selects the tab matching categoryId; if several match,
     * the last one wins. Later calls after a tab change only push the images into the current
     * page. After a filter change they rebuild the adapter and return to the first tab.
     */
    private void fillData(List<CategoryModel> tab, List<CarImageModel> imageModelList, long categoryId) {
        if (mAdapter == null) {
            mAdapter = new TabAdapter(getChildFragmentManager(), tab, imageModelList, categoryId);
            mVp.setAdapter(mAdapter);
            for (int i = 0; i < tab.size(); i++) {
                if (tab.get(i).getCategoryId() == categoryId) {
                    mCurrentPosition = i;
                }
            }
            // The tab switch is posted to the UI thread so it runs after the new adapter has been
            // attached.
            post(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    mVp.setCurrentItem(mCurrentPosition);
                }
            });
        } else {
            if (isTabSelect) {
                // The page may not exist yet, in which case no update happens and the images reach
                // it only through the adapter when it is created.
                ImageGalleryItemFragment imageGalleryItemFragment = (ImageGalleryItemFragment) mAdapter.getPage(mCurrentPosition);
                if (imageGalleryItemFragment != null) {
                    imageGalleryItemFragment.updateData(imageModelList);
                }
            } else {
                mAdapter = new TabAdapter(getChildFragmentManager(), tab, imageModelList, categoryId);
                mVp.setAdapter(mAdapter);
                mCurrentPosition = 0;
                post(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        mVp.setCurrentItem(mCurrentPosition);
                    }
                });
            }
        }

        int margin = DimenExtensionKt.dp2px(15);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        final int textMarging;
        // With more than three tabs, the short names are measured together and the leftover width
        // is split into tab-count plus one gaps, using the smaller screen side. For example, a
        // width of 1080 px, text of 600 px and 5 tabs give (1080 - 600) / 6 = 80 px.
        if (tab.size() > 3) {
            TextView textView = (TextView) layoutInflater.inflate(com.dorrorel.activity.R.layout.layout_white_custom_tab, null, false);
            StringBuilder builder = new StringBuilder();
            for (CategoryModel categoryModel : tab) {
                builder.append(categoryModel.getShortName());
            }
            float textSize = textView.getPaint().measureText(builder.toString());
            int width = ContextExtensionKt.getScreenWidth(getContext());
            int height = ContextExtensionKt.getScreenHeight(getContext());
            if (width < height) {
                textMarging = (int) ((width - textSize) / (tab.size() + 1));
            } else {
                textMarging = (int) ((height - textSize) / (tab.size() + 1));
            }
        } else {
            textMarging = margin;
        }

        // Each tab view uses the computed left margin; the tab provider is set before setViewPager
        // so the tabs are created with it.
        mStl.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter pagerAdapter) {
                TextView textView = (TextView) layoutInflater.inflate(com.dorrorel.activity.R.layout.layout_white_custom_tab, container, false);
                textView.setText(pagerAdapter.getPageTitle(position));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = textMarging;
                textView.setLayoutParams(params);
                return textView;
            }
        });
        mStl.setViewPager(mVp);

        dataEmpty(imageModelList);
    }

    /**
     * With no images the pager shows its empty state, the title is hidden and share and download
     * stay disabled; otherwise the content state is shown.
     */
    private void dataEmpty(List<CarImageModel> imageModelList) {
        if (imageModelList == null || imageModelList.size() == 0) {
            mVpMsv.setState(MultiStateLayout.STATE_EMPTY);
            allowTitle(false);
            mImageLoaded = false;
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        } else {
            mVpMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    /**
     * Only the first category of the page is used; its images are appended to the fragment's list
     * and to the current page, which keeps mImageList.size() in step for the paging check in
     * onSelected.
     */
    private void addData(CarImageSetModel data) {
        List<CarImageCategoryModel> categoryList = data.getImageCategoryList();
        if (categoryList != null && categoryList.size() > 0) {
            List<CarImageModel> imageModelList = categoryList.get(0).getImageList();
            if (imageModelList != null && imageModelList.size() > 0) {
                mImageList.addAll(imageModelList);
            }
            ImageGalleryItemFragment imageGalleryItemFragment = (ImageGalleryItemFragment) mAdapter.getPage(mCurrentPosition);
            if (imageGalleryItemFragment != null) {
                imageGalleryItemFragment.addData(imageModelList);
            }
        }
    }

    private void setBottomView(CarImageSetModel data) {
        // The header, footer and tabs appear only in portrait; landscape keeps them hidden.
        showHeaderAndBottomView();

        // With all cars, the guide price is shown and the reference-price label appears only for
        // sale types 1, 2 and 7. With a chosen car, the local price is shown and the label is
        // hidden only for sale types 8, 4 and 6.
        if (mCarId == 0) {
            mTvPrice.setText(data.getGuidePrice());
            if (data.getSaleType() == 1 || data.getSaleType() == 2 ||
                    data.getSaleType() == 7) {
                mTvLocal.setVisibility(View.VISIBLE);
                mTvLocal.setText(getString(com.dorrorel.activity.R.string.text_car_reference_price));
            } else {
                mTvLocal.setVisibility(View.GONE);
            }

        } else {
            if (data.getSaleType() == 8 || data.getSaleType() == 4
                    || data.getSaleType() == 6) {
                mTvLocal.setVisibility(View.GONE);
                mTvPrice.setText(data.getLocalPrice());
            } else {
                mTvLocal.setVisibility(View.VISIBLE);
                mTvLocal.setText(getString(com.dorrorel.activity.R.string.text_car_reference_price));
                mTvPrice.setText(data.getLocalPrice());
            }
        }
        // The price color and the ask-price button state both follow the sale type, whichever
        // branch ran.
        mTvPrice.setTextColor(SaleTypeUtil.getColor(getActivity(), data.getSaleType()));
        isBtnAskPriceEnable(data.getSaleType());
    }


    private void setup() {
        // Sets the toolbar to a back arrow with no title and a half-transparent black background;
        // the title is enabled only once a category list arrives in fillAdapter.
        allowBack(true, getItDrawable(getContext(), com.dorrorel.activity.R.drawable.ic_common_back_shadow_white));
        allowTitle(false);

        mShareActionView.setDownloadEnable(false);
        mShareActionView.setDownloadListener(this);
        mShareActionView.setShareActionListener(this);
        if (getToolBar() != null) {
            ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(getContext(), com.dorrorel.activity.R.color.color_black_50));
            if (OSVersionUtilsKt.hasJellyBean()) {
                getToolBar().setBackground(drawable);
            } else {
                getToolBar().setBackgroundDrawable(drawable);
            }
        }

        mLayoutLoading.setBackgroundColor(ContextCompat.getColor(getActivity(), com.dorrorel.activity.R.color.color_black));
        // The header, footer and tabs stay hidden until setBottomView runs after the first
        // successful load.
        hideHeaderAndBottomView();

        mViewBottom.setClickable(true);

        // The failure item is flagged once here and then reused for every load-more failure.
        mImageFailModel.setLoad(true);

        // The all-colors entry starts selected with id 0, matching a color id of 0 before any
        // filter is chosen.
        mAllColorModel.setColorId(DEFAULT_ID);
        mAllColorModel.setColorName(getString(com.dorrorel.activity.R.string.text_all_colors));
        mAllColorModel.setSelected(true);

        mTvSelectCar.setText(mTitleCarName);
        mTvSelectColor.setText(mTitleColorName);

        // The first load waits for the city lookup, so every request carries a city id. If no city
        // is returned, the ids stay 0 and the load still runs.
        mCityMemory = new CityMemory();
        mCityMemory.get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity city) {
                if (city != null) {
                    mCityId = city.getCityId();
                    mProvinceId = city.getProvinceId();
                    mCityName = city.getName();
                }
                if(mFromType == TYPE_IMAGE_SUMMARY){
                    startRefresh();
                    getPresenter().loadNet(mCityId, mSeriesId, mCarId, mColorId, mCategoryId);
                }else if(getArguments() != null){
                    // A list-type screen decodes the model from the arguments and renders it as if
                    // it had been loaded. If decoding returns null, nothing is shown and no
                    // network load starts.
                    final String imageSetData = getArguments().getString(KEY_IMAGE_SET_DATA);
                    final CarImageSetModel model = GsonUtils.INSTANCE.objFromJson(imageSetData, CarImageSetModel.class);
                    if(model != null){
                        onRefreshSuccess(model);
                    }
                }

            }
        });

        mStl.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // A tab change cancels any running load, marks the change as a tab selection so
                // fillData updates the current page instead of rebuilding, and loads the new
                // category with the current filters.
                if (mCurrentPosition != position) {
                    if (mAdapter != null) {
                        isTabSelect = true;
                        mCurrentPosition = position;
                        mCategoryId = mAdapter.getCategoryId(position);
                        getPresenter().cancelLoadRequest();
                        startRefresh();
                        getPresenter().loadNet(mCityId, mSeriesId, mCarId, mColorId, mCategoryId);
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private CityMemory mCityMemory;

    private void hideHeaderAndBottomView() {
        mViewHeader.setVisibility(View.GONE);
        // The footer is made invisible rather than gone, so it keeps its space in the layout,
        // while the header and tabs are removed.
        mViewBottom.setVisibility(View.INVISIBLE);
        mStl.setVisibility(View.GONE);
    }

    private void showHeaderAndBottomView() {
        if (UIUtils.isPortrait()) {
            mViewHeader.setVisibility(View.VISIBLE);
            mViewBottom.setVisibility(View.VISIBLE);
            mStl.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The ask-price button is enabled according to the sale type of the last load.
     */
    private void isBtnAskPriceEnable(int saleType) {
        mBtnAskPrice.setEnabled(SaleTypeUtil.isAskPriceEnable(saleType));
    }


    /**
     * The download confirm dialog is created once and shown again on later requests.
     */
    private Dialog mDialogDownload;

    private void showShareView() {
        mShareActionView.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
    }

    private void showDownloadDialog() {

        // Confirming starts downloadPicture; cancel only dismisses the dialog.
        if (mDialogDownload == null) {
            mDialogDownload = (new AlertDialog.Builder(getActivity()))
                    .setMessage(getResources().getString(com.dorrorel.activity.R.string.text_tittle_save_image))
                    .setPositiveButton(getResources().getString(com.dorrorel.activity.R.string.text_alertdialog_comfirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            downloadPicture();
                        }
                    }).setNegativeButton(getResources().getString(com.dorrorel.activity.R.string.text_alertdialog_cancel), null).show();
        } else {
            mDialogDownload.show();
        }
    }

    private void downloadPicture() {
        // With storage permissions granted, the current image is fetched and saved at once.
        // Otherwise an explanation dialog is shown first and the system request happens only after
        // the user agrees. Nothing happens without a context.
        if (getContext() != null) {
            XPermissionChecker xPermissionChecker = new XPermissionChecker(getContext());
            List<String> allPermissions = new ArrayList<>(Arrays.asList("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"));
            if (xPermissionChecker.allPermissionsGranted(allPermissions)) {
                TrackUtilKt.trackAppClick("serpicture_save");
                // A null bitmap is ignored silently. After a successful save, the toast is posted
                // to the main looper so it is shown on the UI thread whatever thread the callback
                // runs on; save errors are only printed.
                FrescoUtil.getInstance().downloadPicture(mDownloadUrl, new FrescoUtil.BitmapCallback() {
                    @Override
                    public void callback(Bitmap bitmap) {
                        if (bitmap != null) {
                            try {
                                BitmapUtils.saveImageToGallery(getContext(), bitmap);
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(() -> ToastUtil.toastLongMessage("已经保存到系统相册"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                List<String> reqPermissions = xPermissionChecker.getNeedRequestPermissionList(allPermissions, this);
                // If the checker returns no permissions to request, the download is abandoned
                // without any message.
                if (reqPermissions.size() == 0) {
                    return;
                }
                ArrayList<Integer> permissionDesc = new ArrayList<>();
                if (reqPermissions.contains("android.permission.READ_EXTERNAL_STORAGE") || reqPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // 存储权限说明
                    permissionDesc.add(2);
                }
                AccessRequestDesDialogKt.showAccessRequestDesDialog(getFragmentManager(), permissionDesc, new AccessRequestDesDialog.OnAccessRequestDesClickListener() {
                    @Override
                    public void onCancel() {
                        Toast.makeText(getContext(), "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAgree() {
                        // A new request starts only when no other permission request is running;
                        // otherwise tapping agree does nothing.
                        if (!Dexter.isRequestOngoing()) {
                            Dexter.checkPermissions(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        TrackUtilKt.trackAppClick("serpicture_save");
                                        FrescoUtil.getInstance().downloadPicture(mDownloadUrl, new FrescoUtil.BitmapCallback() {
                                            @Override
                                            public void callback(Bitmap bitmap) {
                                                if (bitmap != null) {
                                                    try {
                                                        BitmapUtils.saveImageToGallery(getContext(), bitmap);
                                                        Handler handler = new Handler(Looper.getMainLooper());
                                                        handler.post(() -> ToastUtil.toastLongMessage("已经保存到系统相册"));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        Toast.makeText(getContext(), "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    // The rationale step is skipped and the system request
                                    // continues at once, because the explanation dialog was
                                    // already shown.
                                    token.continuePermissionRequest();
                                }
                            }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                        }
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerPicLongClick(ScaleImageFragment.PicLongClickEvent eventl) {
        // The dialog is posted to run on the UI thread rather than shown directly inside the event
        // delivery.
        post(new com.dorrorel.core.utils.runnable.UIRunnableImpl() {
            @Override
            public void uiRun() {
                showDownloadDialog();
            }
        });

    }

    private static final int LIMIT = 60;
    private static final int REMAIN_COUNT = 0;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Chosen from the arguments in onCreate; it decides whether setup loads from the network and
     * whether fillAdapter reads the held image list.
     */
    private int mFromType = TYPE_IMAGE_SUMMARY;

    /**
     * 根据横竖屏切换头部、底部与 Tab 的显示。
     */
    private void configChange() {
        // In portrait the header, footer and tabs return only if the action bar is showing, so
        // full screen survives rotation. In landscape they are always hidden.
        boolean isPortrait = UIUtils.isPortrait();
        boolean isShow = getActionBar().isShowing();
        if (isPortrait) {
            if (isShow) {
                mViewHeader.setVisibility(View.VISIBLE);
                mViewBottom.setVisibility(View.VISIBLE);
                mStl.setVisibility(View.VISIBLE);
            }
        } else {
            mViewHeader.setVisibility(View.GONE);
            mViewBottom.setVisibility(View.GONE);
            mStl.setVisibility(View.GONE);
        }
    }

    /**
     * True hides the action bar and all overlays. False shows the action bar again and restores
     * the overlays only in portrait.
     */
    private void fullScreen(boolean isShow) {
        ActionBar actionBar = getActionBar();
        if (isShow) {
            actionBar.hide();
            mViewBottom.setVisibility(View.GONE);
            mViewHeader.setVisibility(View.GONE);
            mStl.setVisibility(View.GONE);
        } else {
            actionBar.show();
            if (UIUtils.isPortrait()) {
                mViewHeader.setVisibility(View.VISIBLE);
                mViewBottom.setVisibility(View.VISIBLE);
                mStl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // The back key is reported as handled only when the share overlay handles it, such as by
        // closing itself.
        return mShareActionView.onBackPressed();
    }

    /**
     * @param v 下载点击
     */
    @Override
    public void onDownloadClicked(View v) {
        // The overlay is closed first, and the download then starts directly without the confirm
        // dialog used by the menu item.
        mShareActionView.close();
        downloadPicture();
    }

    /**
     * 是否允许下载
     */
    @Override
    public boolean isDownloadEnable() {
        // Download from the overlay is allowed only after the shown image has finished loading.
        return mImageLoaded;

    }
}
