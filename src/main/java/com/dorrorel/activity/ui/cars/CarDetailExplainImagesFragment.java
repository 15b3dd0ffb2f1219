/*
 * Shows a car's images one per page in a view pager owned by the gallery base class, with a bottom
 * bar for price and ask price and a panel for sharing and downloading. Images come either from the
 * parcelled set in the arguments plus ImageListDataHolder (when from is 1) or from the presenter,
 * which is asked only after the current city is read. Each page of results is appended to mData,
 * and fillAdapter pushes the whole list to setImages again. Selecting the last image of a full
 * page asks for the next page; a failed page adds a placeholder item, which the next successful
 * page removes. The uri of the current page's loaded image feeds sharing and download, and
 * mImageLoaded gates both.
 */
package com.dorrorel.activity.ui.cars;

import android.Manifest;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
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
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.base.util.More;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.cars.presenter.CarDetailExplainImagesPresenter;
import com.dorrorel.activity.ui.cars.pub.AbsCarGalleryFragment;
import com.dorrorel.activity.ui.cars.util.ImageListDataHolder;
import com.dorrorel.activity.ui.newcar.AskPriceFragment;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.OSVersionUtilsKt;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.share.ShareActionListener;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherDownloadListener;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.core.utils.BitmapUtils;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.core.utils.ToastUtil;
import com.dorrorel.core.utils.XPermissionChecker;
import com.dorrorel.data.entity.CarImageCategoryModel;
import com.dorrorel.data.entity.CarImageModel;
import com.dorrorel.data.entity.CarImageSetModel;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialogKt;
import com.dorrorel.lib.widgets.view.vp.HackyViewPager;
import com.dorrorel.lib.widgets.view.vp.expression.Expressions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Nucleus creates a CarDetailExplainImagesPresenter for this fragment through this annotation, and
 * getPresenter() returns that instance.
 */
@RequiresPresenter(CarDetailExplainImagesPresenter.class)
public class CarDetailExplainImagesFragment extends AbsCarGalleryFragment<CarDetailExplainImagesPresenter>
        implements More<CarImageSetModel>, Refresh<CarImageSetModel>, ShareActionListener,
        FurtherShareActionListener, FurtherDownloadListener {

    /**
     * Argument keys written by open and read in onCreate and setup; KEY_IMAGE_SET_DATA is only
     * written when from is 1.
     */
    private static final String KEY_SERIES_NAME = "series_name";
    private static final String KEY_SERIES_ID = "series_id";
    private static final String KEY_CAR_ID = "car_id";
    private static final String KEY_POSITION = "key_current_position";
    private static final String KEY_FROM_TYPE = "key_from";
    private static final String KEY_IMAGE_SET_DATA = "image_set_data";

    /**
     * Used both as the first pager index and as the remainder tested by the page-boundary check in
     * onSelected.
     */
    private static final int DEFAULT_POSITION = 0;
    private static final int REMAIN_COUNT = 0;
    private static final int DEFAULT_ID = 0;
    /**
     * Page size assumed by the paging checks: a next page is asked for when the position is a
     * multiple of LIMIT, and preloaded lists advance the presenter offset by size / LIMIT.
     */
    private static final int LIMIT = 30;

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.cl) CoordinatorLayout mCl;
    @BindView(com.dorrorel.lib.R.id.msv) MultiStateView mMsv;
    @BindView(R.id.btn_ask_price) Button mBtnAskPrice;
    /**
     * Bottom bar holding the price and the ask price button; it is only visible in portrait while
     * the action bar is showing.
     */
    @BindView(com.dorrorel.activity.R.id.rl_bom) RelativeLayout mRlBottom;
    @BindView(com.dorrorel.activity.R.id.tv_local) TextView mTvLocal;
    @BindView(com.dorrorel.activity.R.id.tv_local_price) TextView mTvLocalPrice;
    @BindView(com.dorrorel.comp.club.R.id.hvp) HackyViewPager mVp;
    @BindView(com.dorrorel.comp.self.media.R.id.tv_des) TextView mTvDes;
    @BindView(R.id.action_view) FurtherActionView mShareActionView;
    /**
     * Placeholder page appended to mData when loading a next page fails; the same instance is also
     * posted on the EventBus after repeated failures.
     */
    private final CarImageModel mImageFailModel = new CarImageModel();
    /**
     * Every item shown by the pager, in pager order; while isLoadMoreFailed is true its last
     * element is mImageFailModel.
     */
    private final List<CarImageModel> mData = new ArrayList<>();

    private String mSeriesName;

    private long mSeriesId;

    private long mCarId;
    /**
     * True while the failure placeholder sits at the end of mData; addData relies on this to
     * remove exactly that one item.
     */
    private boolean isLoadMoreFailed;
    /**
     * Starts as the position from the arguments; after the first onSelected it holds the 1-based
     * number of the shown page.
     */
    private int mCurrentPosition;
    /**
     * Uri of the current page's image, set once that image has loaded; sharing and downloading
     * both use it.
     */
    private String mDownloadUrl;
    /**
     * Total image count reported by the first category, used in the title and to stop paging at
     * the last image.
     */
    private int mImageCount;

    /**
     * True only once the current page's image has loaded; cleared on every page change and
     * refresh, and it enables the share menu and download.
     */
    private boolean mImageLoaded;
    private long mCityId;
    private long mProvinceId;
    private String mCityName;
    private CityMemory mCityMemory;

    private int mFrom;
    /**
     * Makes sure the preloaded list from ImageListDataHolder is consumed only by the first refresh
     * when from is 1.
     */
    private boolean isImageListFirstInit = true;

    /**
     * Packs the arguments and starts the host activity; the image set is parcelled only when from
     * is 1, and in every other case setup loads the images through the presenter.
     */
    public static void open(ActivityHelper helper,
                            String seriesName, long seriesId, long carId, int position,
                            int from, CarImageSetModel dataModel) {
        Bundle args = new Bundle();
        args.putString(KEY_SERIES_NAME, seriesName);
        args.putLong(KEY_SERIES_ID, seriesId);
        args.putLong(KEY_CAR_ID, carId);
        args.putInt(KEY_POSITION, position);
        args.putInt(KEY_FROM_TYPE, from);
        if (from == 1) {
            args.putParcelable(KEY_IMAGE_SET_DATA, dataModel);
        }
        CarDetailExplainImagesActivity.open(helper, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the share item appears.
        setHasOptionsMenu(true);
        // Without arguments the ids stay 0, the name stays null and the position stays 0, and
        // setup then loads with those values.
        Bundle b = getArguments();
        if (b != null) {
            mSeriesId = b.getLong(KEY_SERIES_ID, DEFAULT_ID);
            mCarId = b.getLong(KEY_CAR_ID);
            mSeriesName = b.getString(KEY_SERIES_NAME);
            mCurrentPosition = b.getInt(KEY_POSITION);
            mFrom = b.getInt(KEY_FROM_TYPE);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarDetailExplainImagesFragment", container);
        // setup works on the views of the inflated layout, so it has to run after setContentView.
        View contentView = setContentView(com.dorrorel.activity.R.layout.fragment_car_detail_explain_images, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarDetailExplainImagesFragment");
        return contentView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dorrorel.activity.R.menu.menu_blue_share_overlay, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The share item is visible only in portrait and is enabled only after the current image
        // has loaded.
        MenuItem menuShare = menu.findItem(com.dorrorel.activity.R.id.menu_share);
        boolean isPortrait = UIUtils.isPortrait();

        if (menuShare != null) {
            menuShare.setVisible(isPortrait);
            menuShare.setEnabled(mImageLoaded);
        }
        if (mShareActionView != null) {
            mShareActionView.invalidateState();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every return path calls onOptionsItemSelectedExit so that each enter call is paired with
        // one exit call.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == com.dorrorel.activity.R.id.menu_share) {
            showShareView();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean selected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return selected;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarDetailExplainImagesFragment");
        super.onResume();
        // Only the stored city is updated here; the images already shown are not reloaded, but
        // later page loads and ask price use the new city.
        if (mCityMemory != null) {
            mCityMemory.isChange(new CityMemory.Listener() {
                @Override
                public void onChange(boolean change, CurrentCity city) {
                    if (change && mCityId != city.getCityId()) {
                        mCityId = city.getCityId();
                        mCityName = city.getName();
                        mProvinceId = city.getProvinceId();
                    }
                }
            });
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarDetailExplainImagesFragment");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilding the menu reapplies the portrait-only share visibility, and configChange hides
        // or restores the bottom bar for the new orientation.
        getActivity().invalidateOptionsMenu();
        configChange();
    }

    @Override
    public ViewPager getViewPager() {
        return mVp;
    }

    private void setup() {
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));

        mShareActionView.setDownloadEnable(true);
        mShareActionView.setDownloadListener(this);
        mShareActionView.setShareActionListener(this);

        // setBackground is used when hasJellyBean is true; older systems fall back to
        // setBackgroundDrawable.
        if (getToolBar() != null) {
            ColorDrawable background = new ColorDrawable(ContextCompat.getColor(getContext(),
                    com.dorrorel.activity.R.color.color_black_50));
            if (OSVersionUtilsKt.hasJellyBean()) {
                getToolBar().setBackground(background);
            } else {
                getToolBar().setBackgroundDrawable(background);
            }
        }
        mImageFailModel.setLoad(true);
        mCityMemory = new CityMemory();
        // Loading waits for the city because the presenter takes mCityId; if no city is returned,
        // the ids keep their earlier values, which are 0 on a first run.
        mCityMemory.get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity city) {
                if (city != null) {
                    mCityId = city.getCityId();
                    mProvinceId = city.getProvinceId();
                    mCityName = city.getName();
                }
                // With from equal to 1, the parcelled set is shown without a network call; if it
                // is missing, nothing is shown and no loading state is set.
                if (mFrom == 1) {
                    if (getArguments() != null) {
                        CarImageSetModel dataModel = getArguments().getParcelable(KEY_IMAGE_SET_DATA);
                        if (dataModel != null) {
                            onRefreshSuccess(dataModel);
                        }
                    }
                } else {
                    startRefresh();
                    getPresenter().load(mCityId, mSeriesId, mCarId);
                }
            }
        });
    }

    /**
     * Hides the title and disables share and download until an image loads, then switches the
     * state view to loading.
     */
    public void startRefresh() {
        allowTitle(false);
        mImageLoaded = false;
        getActivity().invalidateOptionsMenu();
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    public void load() {
        getPresenter().loadNextPage(mCityId, mSeriesId, mCarId);
    }

    @Override
    public void onImageClick(View view, Parcelable content, int position) {
        fullScreen();
    }

    @Override
    public void onImageLoadSuccess(View view, String uri, Parcelable content, int position) {
        // Images load on other pages as well; only the image of the page on screen may set the
        // download uri and enable sharing.
        if (getViewPager().getCurrentItem() == position) {
            mImageLoaded = true;
            mDownloadUrl = uri;
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onSelected(View view, Parcelable content, int position) {
        // Changing page clears the loaded flag so share and download stay disabled until this
        // page's image reports success.
        mImageLoaded = false;
        // The pager position is 0-based, so index 29 becomes page 30 in the title and in the
        // paging check.
        mCurrentPosition = position + 1;
        String des = ((CarImageModel) content).getImageDes();
        if (TextUtil.isEmpty(des)) {
            mTvDes.setVisibility(View.INVISIBLE);
        } else {
            mTvDes.setVisibility(View.VISIBLE);
            mTvDes.setText(Expressions.parseExpressions(getContext(), des, (int) mTvDes.getTextSize()));
        }
        setTitle(getString(com.dorrorel.activity.R.string.text_page_mask, mCurrentPosition, mImageCount));
        getActivity().invalidateOptionsMenu();
        // Asks for the next page only on the last image of a full page that is not the last image
        // overall, with no load running. For example, with 30 items loaded and 100 in total,
        // selecting index 29 gives 30, 30 % 30 == 0 and size == 30, so a load starts; with 60
        // items already loaded, size != 30 and no load starts.
        if (mCurrentPosition != mImageCount && mCurrentPosition % LIMIT == DEFAULT_POSITION && mData.size() == mCurrentPosition && !getPresenter().isLoadMore()) {
            getPresenter().loadNextPage(mCityId, mSeriesId, mCarId);
        }
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onResult(boolean result, String platform) {
        // Shows the platform name in a success snack bar, whatever the value of result.
        UIUtils.showSuccessSnackBar(mCl, platform);
    }

    @Override
    public void onCancel() {
        UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_share_cancel));
    }

    @Override
    public void onDownloadClicked(View v) {
        if (getContext() != null) {
            // Both storage permissions are needed. When both are granted, the panel closes and the
            // download starts at once; otherwise an explanation dialog is shown first.
            XPermissionChecker xPermissionChecker = new XPermissionChecker(getContext());
            List<String> permissionList = new ArrayList<>(
                    Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE));

            if (xPermissionChecker.allPermissionsGranted(permissionList)) {
                mShareActionView.close();
                downloadPicture();
            } else {
                List<String> needRequestPermissionList =
                        xPermissionChecker.getNeedRequestPermissionList(permissionList, this);
                // If the checker reports nothing to request, the click does nothing: no download
                // and no dialog.
                if (needRequestPermissionList.size() == 0) {
                    return;
                }

                ArrayList<Integer> photoTypeList = new ArrayList<>();
                if (needRequestPermissionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                        || needRequestPermissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Both storage permissions map to the same single dialog entry, so the list
                    // holds one item at most.
                    photoTypeList.add(2);
                }

                AccessRequestDesDialogKt.showAccessRequestDesDialog(getFragmentManager(), photoTypeList,
                        new AccessRequestDesDialog.OnAccessRequestDesClickListener() {
                            @Override
                            public void onCancel() {
                                // Declining the explanation dialog only shows a short toast; no
                                // permission request is made.
                                Toast.makeText(getContext(), "未获得权限，请前往手机设置开启权限",
                                        Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onAgree() {
                                // A new Dexter request starts only when none is running, so a
                                // second tap during a request does nothing.
                                if (!Dexter.isRequestOngoing()) {
                                    Dexter.checkPermissions(new MultiplePermissionsListener() {
                                                @Override
                                                public void onPermissionsChecked(
                                                        MultiplePermissionsReport report) {
                                                    if (report.areAllPermissionsGranted()) {
                                                        mShareActionView.close();
                                                        downloadPicture();
                                                    } else {
                                                        Toast.makeText(getContext(), "未获得权限，请前往手机设置开启权限",
                                                                Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void onPermissionRationaleShouldBeShown(
                                                        List<PermissionRequest> permissions,
                                                        PermissionToken token) {
                                                    // Continues straight to the system permission prompt
                                                    // without a separate rationale screen.
                                                    token.continuePermissionRequest();
                                                }
                                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE);
                                }
                            }
                        });
            }
        }
    }

    @Override
    public boolean isDownloadEnable() {
        // The action view asks this to enable its download action, so download stays off until the
        // current image has loaded.
        return mImageLoaded;
    }

    @Override
    public void onShareCalled(int type) {
        // Maps each share type to a ShareUtil call, all with the current image uri; Weibo also
        // gets a text built from the series name. Any other type only closes the panel.
        if (type == 6) {
            ShareUtil.shareLink(mDownloadUrl, this);
        } else if (type == 2) {
            ShareUtil.shareMoment(2, "", "", "", mDownloadUrl, this);
        } else if (type == 3) {
            ShareUtil.shareQQ(2, "", "", "", mDownloadUrl, this);
        } else if (type == 4) {
            ShareUtil.shareQZone(2, "", "", "", mDownloadUrl, this);
        } else if (type == 1) {
            ShareUtil.shareWeChat(2, "", "", "", mDownloadUrl, this);
        } else if (type == 5) {
            ShareUtil.shareWeibo(1, getString(com.dorrorel.activity.R.string.text_https_share_image, mSeriesName), mDownloadUrl, this);
        }
        mShareActionView.close();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back handling is left to the share panel, and its return value decides whether the back
        // press is consumed.
        return mShareActionView.onBackPressed();
    }

    @OnClick(R.id.tv_nn_refresh_btn)
    public void retry(View view) {
        startRefresh();
        getPresenter().load(mCityId, mSeriesId, mCarId);
    }

    @OnClick(R.id.btn_ask_price)
    public void askPrice(View v) {
        click(v);
        // A car id of 0 asks for a price on the whole series; any other id asks for that specific
        // car.
        if (mCarId == 0) {
            AskPriceFragment.open(this, "serpicture", mSeriesId, mSeriesName,
                    mProvinceId, mCityId, mCityName, mSeriesName);
        } else {
            AskPriceFragment.open(this, "serpicture", mSeriesId, mCarId, mSeriesName,
                    mProvinceId, mCityId, mCityName, mSeriesName);
        }

    }

    @Override
    public void onRefreshSuccess(CarImageSetModel data) {
        // Only the first category of the result is used for images and count.
        setBottomView(data);
        List<CarImageCategoryModel> carImageCategoryList = data.getImageCategoryList();
        if (carImageCategoryList != null && !carImageCategoryList.isEmpty()) {
            CarImageCategoryModel dataCarImageCategoryModel = carImageCategoryList.get(0);
            if (dataCarImageCategoryModel != null) {
                allowTitle(true);
                mImageCount = dataCarImageCategoryModel.getImageCount();
                if (mFrom == 1) {
                    // The first refresh from the preloaded path shows the list held by
                    // ImageListDataHolder, and the presenter offset moves past the full pages it
                    // already contains: 65 images give 65 / 30 = 2. If that list is null, nothing
                    // is added, but the flag is still cleared.
                    if (isImageListFirstInit) {
                        ImageListDataHolder dataHolder = ImageListDataHolder.getDataInstance();
                        List<CarImageModel> imageListModel = dataHolder.getImageListModel();
                        if (imageListModel != null) {
                            int offset = imageListModel.size() / LIMIT;
                            getPresenter().increaseOffset(offset);
                            fillAdapter(imageListModel);
                        }
                        isImageListFirstInit = false;
                    } else {
                        fillAdapter(dataCarImageCategoryModel.getImageList());
                    }
                } else {
                    fillAdapter(dataCarImageCategoryModel.getImageList());
                }

            }
        }


        // fillAdapter appends rather than replaces, so the state depends on everything in mData,
        // including earlier pages.
        if (!mData.isEmpty()) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        } else {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
    }

    private void configChange() {
        boolean isPortrait = UIUtils.isPortrait();
        // The bar comes back in portrait only while the action bar is showing, so rotating during
        // full screen keeps it hidden.
        boolean showing = getActionBar().isShowing();

        if (isPortrait) {
            if (showing) {
                mRlBottom.setVisibility(View.VISIBLE);
            }
        } else {
            mRlBottom.setVisibility(View.GONE);
        }
    }

    private void setBottomView(CarImageSetModel data) {
        if (UIUtils.isPortrait()) {
            mRlBottom.setVisibility(View.VISIBLE);
        } else {
            mRlBottom.setVisibility(View.GONE);
        }

        // The guide price is shown when there is no series id or no local price; otherwise the
        // local price is labelled for the whole series when mCarId is 0, or as the lowest price
        // for a specific car.
        if (mSeriesId == 0 || TextExtensionKt.isEmpty(data.getLocalPrice())) {
            mTvLocal.setText(com.dorrorel.activity.R.string.text_car_guide_price);
            mTvLocalPrice.setText(data.getGuidePrice());
        } else {
            if (mCarId == 0) {
                mTvLocal.setText(com.dorrorel.activity.R.string.text_car_local_price);
            } else {
                mTvLocal.setText(com.dorrorel.activity.R.string.text_car_local_lowest_price);
            }
            mTvLocalPrice.setText(data.getLocalPrice());
        }
        // The sale type sets both the price color and whether the ask price button is enabled.
        mTvLocalPrice.setTextColor(SaleTypeUtil.getColor(getActivity(), data.getSaleType()));
        isBtnAskPriceEnable(data.getSaleType());
    }

    @Override
    public void onRefreshFailure(String msg) {
        // A failed first load switches the state view to failure; retry is bound to
        // tv_nn_refresh_btn.
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
    }

    @Override
    public void onMoreSuccess(CarImageSetModel data) {
        List<CarImageCategoryModel> carImageCategoryList = data.getImageCategoryList();
        if (carImageCategoryList != null && !carImageCategoryList.isEmpty()) {
            CarImageCategoryModel dataCarImageCategoryModel = carImageCategoryList.get(0);
            if (dataCarImageCategoryModel != null) {
                // addData first drops any failure placeholder left by a previous failed page.
                addData(dataCarImageCategoryModel.getImageList());
            }
        }
    }

    @Override
    public void onMoreFailure(String msg) {
        // The first failure appends one placeholder page. Later failures never add another; they
        // post the placeholder on the EventBus when the position is the first image of a later
        // page, for example 31 % 30 == 1.
        if (!isLoadMoreFailed) {
            addFailData(mImageFailModel);
        } else {
            if (mCurrentPosition != 1 && mCurrentPosition % LIMIT == 1) {
                EventBus.getDefault().post(mImageFailModel);
            }
        }
        isLoadMoreFailed = true;
        UIUtils.showFailSnackBar(mCl, msg);
    }

    @Override
    public void onMoreFinal(boolean result) {
    }

    private void isBtnAskPriceEnable(int saleType) {
        mBtnAskPrice.setEnabled(SaleTypeUtil.isAskPriceEnable(saleType));
    }

    private void showShareView() {
        mShareActionView.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
    }

    private void downloadPicture() {
        // Saves the current image to the gallery. A null bitmap is ignored, and any exception is
        // only printed.
        FrescoUtil.getInstance().downloadPicture(mDownloadUrl, new FrescoUtil.BitmapCallback() {
            @Override
            public void callback(Bitmap bitmap) {
                if (bitmap != null) {
                    try {
                        BitmapUtils.saveImageToGallery(getContext(), bitmap);
                        // 切换UI线程
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        // The callback may not run on the main thread, so the toast is posted
                        // through a main-thread handler.
                        mainHandler.post(() -> ToastUtil.toastLongMessage("已经保存到系统相册"));
                    } catch (
                            Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void fullScreen() {
        ActionBar actionBar = getActionBar();
        // Hiding the action bar also hides the bottom bar; showing it restores the bar only in
        // portrait.
        if (actionBar.isShowing()) {
            actionBar.hide();
            mRlBottom.setVisibility(View.GONE);
        } else {
            actionBar.show();
            if (UIUtils.isPortrait()) {
                mRlBottom.setVisibility(View.VISIBLE);
            } else {
                mRlBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An empty or null list adds nothing but still pushes mData again, using each item's big image
     * as the source.
     */
    private void fillAdapter(List<CarImageModel> dataList) {
        if (dataList != null && dataList.size() > 0) {
            mData.addAll(dataList);
        }
        int size = mData.size();
        List<String> srcs = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            srcs.add(mData.get(i).getImageBig());
        }
        // mCurrentPosition is 1-based, so page 5 opens index 4. A position of 0 gives index -1, so
        // the pager is then set to index 0 on the UI thread.
        setImages(srcs, mData, mCurrentPosition - 1);
        if (mCurrentPosition == DEFAULT_POSITION) {
            post(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    getViewPager().setCurrentItem(DEFAULT_POSITION, false);
                }
            });
        }
    }

    private void addData(List<CarImageModel> dataList) {
        // Relies on isLoadMoreFailed meaning the last element is the placeholder; the flag is
        // cleared before the new page is appended.
        if (isLoadMoreFailed) {
            mData.remove(mData.size() - 1);
        }
        isLoadMoreFailed = false;
        fillAdapter(dataList);
    }

    /**
     * Wraps the placeholder in a one-item list so it goes through the same append and refresh path
     * as real images.
     */
    public void addFailData(CarImageModel model) {
        List<CarImageModel> dataList = new ArrayList<>();
        dataList.add(model);
        fillAdapter(dataList);
    }

    @Override
    public void onPause() {
        // The pause is reported to the instrumentation session before the base class handles it.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        // The session start is reported before super.onStart and its end after it, so the reported
        // span covers the base class work.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.CarDetailExplainImagesFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarDetailExplainImagesFragment");

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility change is reported before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
