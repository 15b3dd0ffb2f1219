/*
 * Shows a category-tabbed image gallery whose pages are built by an inner pager adapter, with data
 * loaded through the presenter and further pages fetched in blocks of sixty. open() packs ids, a
 * start position and an already-loaded image set into arguments; onCreate reads the ids, and
 * setup() pushes the parcelled set through onRefreshSuccess into fillAdapter, fillData and a new
 * TabAdapter. Choosing another tab cancels pending requests and reloads that category, and the
 * presenter callbacks later refill or extend the current page's fragment. mImageList,
 * mCurrentPosition, mImageLoaded and mDownloadUrl are shared between these callbacks, the options
 * menu and the save-to-gallery flow, which checks storage permissions before downloading.
 */
package com.dorrorel.activity.ui.motorcycle.image;

import android.app.AlertDialog;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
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
import com.dorrorel.activity.ui.cars.ImageGalleryItemFragment;
import com.dorrorel.activity.ui.cars.util.ImageListDataHolder;
import com.dorrorel.activity.ui.pub.ScaleImageFragment;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.utils.OSVersionUtilsKt;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherDownloadListener;
import com.dorrorel.core.utils.BitmapUtils;
import com.dorrorel.core.utils.ToastUtil;
import com.dorrorel.core.utils.XPermissionChecker;
import com.dorrorel.data.entity.CarImageCategoryModel;
import com.dorrorel.data.entity.CarImageModel;
import com.dorrorel.data.entity.CarImageSetModel;
import com.dorrorel.data.entity.CategoryModel;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.PlaceHolderView;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialogKt;
import com.dorrorel.lib.widgets.view.vp.HackyViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 摩托车图片相册
 */
@RequiresPresenter(MotoImageListPresenter.class)
public class MotoImageGalleryFragment extends BaseFragment<MotoImageListPresenter> implements MotoImageListInteractor<CarImageSetModel>, ImageGalleryItemFragment.ImageGalleryListener, FurtherDownloadListener {
    private static final String KEY_SERIES_ID = "series_id";
    private static final String KEY_CATEGORY_ID = "category_id";
    private static final String KEY_IMAGE_SET_DATA = "image_set_data";
    private static final String KEY_POSITION = "key_position";
    /**
     * Remainder that onSelected compares against position % LIMIT; with 0, a next page is only
     * considered at positions 60, 120, 180 and so on.
     */
    private static final int REMAIN_COUNT = 0;
    /**
     * Page size of one load-more block; also used to turn an already-held image count into a
     * presenter offset, e.g. 130 cached images give increaseOffset(2).
     */
    private static final int LIMIT = 60;
    private static final String KEY_CITY_ID = "city_id";
    /**
     * Fallback car id used only when the arguments carry no car id.
     */
    private static final int DEFAULT_ID = 0;
    private static final String KEY_CAR_ID = "car_id";
    public NBSTraceUnit _nbs_trace;

    /**
     * Every value goes into the Bundle under the same keys that onCreate and setup read back; the
     * model is stored with putParcelable, so setup can show it without waiting for the network.
     */
    public static void open(ContextHelper contextHelper, long cityId, long categoryId, long seriesId, long carId, int position, @NonNull CarImageSetModel model) {
        Bundle args = new Bundle();
        args.putLong(KEY_CITY_ID, cityId);
        args.putLong(KEY_SERIES_ID, seriesId);
        args.putLong(KEY_CAR_ID, carId);
        args.putLong(KEY_CATEGORY_ID, categoryId);
        args.putInt(KEY_POSITION, position);
        args.putParcelable(KEY_IMAGE_SET_DATA, model);

        MotoImageGalleryActivity.Companion.open(contextHelper, args);
    }

    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.vp)
    HackyViewPager mVp;
    @BindView(com.dorrorel.activity.R.id.msv_vp)
    MultiStateView mVpMsv;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMsv;
    @BindView(com.dorrorel.activity.R.id.layout_loading)
    PlaceHolderView mLayoutLoading;
    @BindView(R.id.stl)
    SmartTabLayout mStl;
    @BindView(R.id.furtherActionView)
    FurtherActionView mFurtherActionView;
    /**
     * One shared placeholder instance that is appended to, or posted as, the list's last entry
     * when loading more images fails.
     */
    private final CarImageModel mImageFailModel = new CarImageModel();//底部加载失败的占位
    /**
     * Images held for the current category: fillAdapter replaces the contents and addData appends
     * to them, and onSelected compares the size with the selected position to decide whether
     * another block is due.
     */
    private final List<CarImageModel> mImageList = new ArrayList<>();
    private TabAdapter mAdapter;
    private long mCategoryId, mSeriesId, mCarId, mCityId;
    private int mPosition;
    /**
     * mImageLoaded turns true only in imageLoadSuccess and enables the download menu item and
     * isDownloadEnable; isLoadMoreFailed records whether the previous load-more attempt failed.
     */
    private boolean mImageLoaded, isLoadMoreFailed;
    /**
     * Taken from the first image category of each filled set and shown as the total in the title.
     */
    private int mImageCount;//图片总数
    /**
     * Last position passed to onSelected; onMoreFailure reads it to decide whether to post the
     * placeholder.
     */
    private int mSelectedPosition;//当前分类的position
    private String mDownloadUrl;
    private Dialog mDialogDownload;
    /**
     * Index of the pager page whose fragment receives updateData, addData and addFailData calls.
     */
    private int mCurrentPosition = 0;
    private boolean isTabSelect = true;
    /**
     * True until the first fillAdapter that finds categories; that fill takes images from
     * ImageListDataHolder instead of the response.
     */
    private boolean isImageListFirstInit = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // A retained instance keeps these fields, including mAdapter, when the activity is
        // recreated, so fillData then updates the existing adapter instead of building a new one.
        setRetainInstance(true);
        injectorPresenter();

        if (getArguments() != null) {
            mSeriesId = getArguments().getLong(KEY_SERIES_ID);
            // Bundle.getLong gives 0 for the other missing keys, so without arguments every id
            // stays 0.
            mCarId = getArguments().getLong(KEY_CAR_ID, DEFAULT_ID);
            mCategoryId = getArguments().getLong(KEY_CATEGORY_ID);
            mPosition = getArguments().getInt(KEY_POSITION);
            mCityId = getArguments().getLong(KEY_CITY_ID);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.motorcycle.image.MotoImageGalleryFragment", this);
        super.onStart();
        // Registration is paired with the unregister in onStop, so long-press events only reach
        // listenerPicLongClick while the fragment is started.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.motorcycle.image.MotoImageGalleryFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.motorcycle.image.MotoImageGalleryFragment", container);
        View contentView = setContentView(com.dorrorel.activity.R.layout.fragment_moto_image_gallery, inflater, container);
        // setup runs right after the layout is set because it configures the bound views and may
        // fill the adapter from the arguments.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.motorcycle.image.MotoImageGalleryFragment");
        return contentView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dorrorel.activity.R.menu.menu_moto_image_gallery, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Re-run on every invalidateOptionsMenu call, so the item shows only in portrait and is
        // enabled only after the current image has loaded.
        MenuItem item = menu.findItem(com.dorrorel.activity.R.id.menu_download);
        item.setVisible(UIUtils.isPortrait());
        item.setEnabled(mImageLoaded);
        if (mFurtherActionView != null)
            mFurtherActionView.invalidateState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        // After showing the dialog, control falls through to super, whose result is returned.
        if (id == com.dorrorel.activity.R.id.menu_download) {
            showDownloadDialog();
        }
        boolean superResult = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return superResult;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilding the menu reapplies the portrait-only visibility of the download item;
        // configChange then shows or hides the tab strip.
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
        configChange();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
        // The action view is held here by ButterKnife and is not null-checked, unlike
        // onPrepareOptionsMenu and onDestroyView.
        mFurtherActionView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Undoes the listener registration on FrescoUtil before the views go away, then releases
        // the action view.
        FrescoUtil.getInstance().unregisterListener(this);
        if (mFurtherActionView != null)
            mFurtherActionView.dispose();
        super.onDestroyView();
    }

    public void startRefresh() {
        // Clears mImageLoaded and rebuilds the menu so download is disabled while loading; callers
        // start the actual load afterwards.
        allowTitle(false);
        mImageLoaded = false;
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    /**
     * Cache and network results take the same path; the Boolean flag is not used.
     */
    @Override
    public void onCacheSuccess(CarImageSetModel model, Boolean isCache) {
        fillAdapter(model);
    }

    @Override
    public void onRefreshSuccess(CarImageSetModel model, Boolean isRefresh) {
        onCacheSuccess(model, isRefresh);
    }

    @Override
    public void onRefreshFailure(String msg) {
        // Only the outer state view switches to failure; the tabs and pager keep their previous
        // content.
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
        UIUtils.showFailSnackBar(mCl, msg);
    }

    @Override
    public void onMoreSuccess(CarImageSetModel model, Boolean isMore) {
        // Clearing the flag lets the next failure append the placeholder again instead of posting
        // it.
        isLoadMoreFailed = false;
        addData(model);
    }

    @Override
    public void onMoreFailure(String msg) {
        // 加载失败显示数据为失败占位模型
        if (!isLoadMoreFailed) {
            // First failure in a row appends the placeholder to the current page, if that page's
            // fragment exists.
            ImageGalleryItemFragment mCurrentFragment = (ImageGalleryItemFragment) mAdapter.getPage(mCurrentPosition);
            if (mCurrentFragment != null) {
                mCurrentFragment.addFailData(mImageFailModel);
            }
        } else if (mSelectedPosition != 1 && mSelectedPosition % LIMIT == 1) {
            // On a repeated failure the placeholder is posted on EventBus only when the selected
            // position is 61, 121, 181 and so on (≡1 mod 60, excluding 1); positions such as 60 or
            // 1 post nothing.
            EventBus.getDefault().post(mImageFailModel);
        }
        isLoadMoreFailed = true;

        UIUtils.showFailSnackBar(mCl, msg);
    }

    @OnClick(com.dorrorel.activity.R.id.layout_loading)
    public void retry(View v) {
        // Reloads with the ids already stored, so a retry after a tab change fetches the selected
        // category.
        startRefresh();
        getPresenter().load(this, mCityId, mCategoryId, mSeriesId, mCarId);
    }

    /**
     * Example: with 60 images held, a total of 150 and no load-more running, position 60 triggers
     * loadNext; position 59 does not, and with a total of 60 position 60 does not because it
     * equals mImageCount.
     */
    @Override
    public void onSelected(int position) {
        mImageLoaded = false;
        mSelectedPosition = position;
        setTitle(getString(com.dorrorel.activity.R.string.text_page_mask, position, mImageCount));
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
        // 加载下一页
        if (position != mImageCount && position % LIMIT == REMAIN_COUNT && mImageList.size() == position && !getPresenter().isLoadMore()) {
            loadNext();
        }

    }

    @Override
    public void fullScreen() {
        // A visible action bar means the gallery enters full screen; a hidden one means it leaves
        // it.
        fullScreen(getActionBar().isShowing());
    }

    @Override
    public void setCarName(String name) {

    }

    @Override
    public void imageLoadSuccess(String url) {
        // The URL stored here is the one downloadPicture fetches, so saving always targets the
        // last image reported as loaded.
        mImageLoaded = true;
        mDownloadUrl = url;
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    @Override
    public void loadNext() {
        // The result returns through onMoreSuccess or onMoreFailure.
        getPresenter().more(this);
    }


    //----------------------------------------private method
    private void fillAdapter(@NonNull CarImageSetModel model) {
        // A category is chosen only when both the category list and the image category list are
        // non-empty; otherwise list stays null, categoryId stays 0 and dataEmpty shows the empty
        // state.
        List<CarImageCategoryModel> imageCateList = model.getImageCategoryList();
        List<CategoryModel> categoryList = model.getCategoryList();
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        List<CarImageModel> list = null;
        long categoryId = 0;

        // Only the first image category is read: its id becomes the tab to select and its image
        // count the title total.
        if (categoryList != null && categoryList.size() > 0 && imageCateList != null && imageCateList.size() > 0) {
            allowTitle(true);
            CarImageCategoryModel firstCategory = imageCateList.get(0);
            if (firstCategory != null) {
                categoryId = firstCategory.getCategoryId();
                mImageCount = firstCategory.getImageCount();
                // Images already held in ImageListDataHolder move the presenter offset forward by
                // whole blocks, so the next load-more continues after them.
                if (isImageListFirstInit) {
                    list = ImageListDataHolder.getDataInstance().getImageListModel();
                    if (list != null)
                        getPresenter().increaseOffset(list.size() / LIMIT);
                    isImageListFirstInit = false;
                } else
                    list = firstCategory.getImageList();
            }
        }

        // Contents are replaced, not appended, so a refill after a tab switch starts that category
        // afresh.
        mImageList.clear();
        if (list != null && list.size() > 0) {
            mImageList.addAll(list);
        }

        try {
            fillData(categoryList, mImageList, categoryId);
        } catch (Exception e) {
        }
    }

    /**
     * On the first call a TabAdapter is created and the pager moves to the tab matching
     * categoryId; with an existing adapter and isTabSelect true, only the current page's fragment
     * receives the new list.
     */
    private void fillData(@NonNull List<CategoryModel> categoryList, @NonNull List<CarImageModel> list, long categoryId) {
        if (mAdapter == null) {
            mAdapter = new TabAdapter(getChildFragmentManager(), categoryList, list, categoryId);
            mVp.setAdapter(mAdapter);
            // The last tab with a matching id wins; with no match mCurrentPosition keeps its
            // earlier value, 0 on a fresh instance.
            for (int i = 0; i < categoryList.size(); i++) {
                if (categoryList.get(i).getCategoryId() == categoryId) {
                    mCurrentPosition = i;
                }
            }
            // 切换到当前分类对应的页签
            post(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    mVp.setCurrentItem(mCurrentPosition);
                }
            });
        } else if (!isTabSelect) {
            // Builds a fresh adapter and starts again at the first tab.
            mAdapter = new TabAdapter(getChildFragmentManager(), categoryList, list, categoryId);
            mVp.setAdapter(mAdapter);
            mCurrentPosition = 0;
            post(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    mVp.setCurrentItem(mCurrentPosition);
                }
            });
        } else {
            // If the current page's fragment has not been created, the new list is not passed to
            // any fragment from here.
            ImageGalleryItemFragment mCurrentFragment = (ImageGalleryItemFragment) mAdapter.getPage(mCurrentPosition);
            if (mCurrentFragment != null)
                mCurrentFragment.updateData(list);
        }
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Each tab is a TextView inflated from a custom layout, titled by the adapter's short name
        // and given 15dp margins on both sides; the provider is set before setViewPager so the
        // tabs are built with it.
        mStl.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                TextView textView = (TextView) inflater.inflate(com.dorrorel.activity.R.layout.layout_white_custom_tab, container, false);
                textView.setText(adapter.getPageTitle(position));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DimenExtensionKt.dp2px(15);
                layoutParams.rightMargin = DimenExtensionKt.dp2px(15);
                textView.setLayoutParams(layoutParams);
                return textView;
            }
        });
        mStl.setViewPager(mVp);
        // Checked after the pager is set so the empty state covers the pages whenever the held
        // list is empty.
        dataEmpty(list);


    }


    /**
     * Null or empty input shows the pager's empty state, hides the title and disables download;
     * any other list shows the content state.
     */
    private void dataEmpty(List<CarImageModel> list) {
        if (list == null || list.size() == 0) {
            mVpMsv.setState(MultiStateLayout.STATE_EMPTY);
            allowTitle(false);
            mImageLoaded = false;
            if (getActivity() != null)
                getActivity().invalidateOptionsMenu();
        } else
            mVpMsv.setState(MultiStateLayout.STATE_CONTENT);

    }

    /**
     * 添加数据
     */
    private void addData(CarImageSetModel model) {
        // Only the first image category of a load-more response is used; its images extend
        // mImageList, and the same list is passed to the current page's fragment.
        List<CarImageCategoryModel> imageCateList = model.getImageCategoryList();
        if (imageCateList != null && imageCateList.size() > 0) {
            List<CarImageModel> list = imageCateList.get(0).getImageList();
            if (list != null && list.size() > 0) {
                mImageList.addAll(list);
            }
            ImageGalleryItemFragment mCurrentFragment = (ImageGalleryItemFragment) mAdapter.getPage(mCurrentPosition);
            if (mCurrentFragment != null) {
                mCurrentFragment.addData(list);
            }
        }
    }

    private void setup() {
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        allowTitle(false);
        // Download starts disabled; imageLoadSuccess and isDownloadEnable decide when it becomes
        // usable.
        mFurtherActionView.setDownloadEnable(false);
        mFurtherActionView.setDownloadListener(this);
        if (getToolBar() != null) {
            ColorDrawable bd = new ColorDrawable(ContextCompat.getColor(getContext(), com.dorrorel.activity.R.color.color_black_50));
            // setBackground is used from Jelly Bean on; older releases use setBackgroundDrawable.
            if (OSVersionUtilsKt.hasJellyBean()) {
                //noinspection deprecation
                getToolBar().setBackground(bd);
            } else {
                //noinspection deprecation
                getToolBar().setBackgroundDrawable(bd);
            }
        }
        mLayoutLoading.setBackgroundColor(ContextCompat.getColor(getActivity(), com.dorrorel.activity.R.color.color_black));
        // Set once on the shared placeholder before any failure can append or post it.
        mImageFailModel.setLoad(true);
        mStl.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Reselecting the same tab, or a change before the adapter exists, is ignored;
                // otherwise pending requests are cancelled first so an older category's reply
                // cannot land after the switch.
                if (mCurrentPosition != position && mAdapter != null) {
                    isTabSelect = true;
                    mCurrentPosition = position;
                    mCategoryId = mAdapter.getCategoryId(position);
                    getPresenter().cancelAllRequest();
                    startRefresh();
                    getPresenter().load(MotoImageGalleryFragment.this, mCityId, mCategoryId, mSeriesId, mCarId);

                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (getArguments() != null) {
            // The set passed to open() is shown immediately through the same path as a network
            // refresh.
            CarImageSetModel parcel = getArguments().getParcelable(KEY_IMAGE_SET_DATA);
            if (parcel != null) {
                onRefreshSuccess(parcel, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerPicLongClick(ScaleImageFragment.PicLongClickEvent event) {
        // The dialog is shown from a posted UI runnable instead of directly inside the event
        // handler.
        post(new com.dorrorel.core.utils.runnable.UIRunnableImpl() {
            @Override
            public void uiRun() {
                showDownloadDialog();
            }
        });

    }

    private void showDownloadDialog() {
        // The dialog is built once and reused; confirming starts downloadPicture, and cancel has
        // no listener.
        if (mDialogDownload == null) {
            mDialogDownload = new AlertDialog.Builder(getActivity())
                    .setMessage(getResources().getString(com.dorrorel.activity.R.string.text_tittle_save_image))
                    .setPositiveButton(getResources().getString(com.dorrorel.activity.R.string.text_alertdialog_comfirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            downloadPicture();
                        }
                    }).setNegativeButton(getResources().getString(com.dorrorel.activity.R.string.text_alertdialog_cancel), null)
                    .show();
        } else {
            mDialogDownload.show();
        }
    }

    /**
     * Returns early when the fragment has no context.
     */
    private void downloadPicture() {
        if (getContext() == null) {
            return;
        }
        XPermissionChecker checker = new XPermissionChecker(getContext());
        ArrayList<String> permissionList = new ArrayList<>(Arrays.asList(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}));
        // With both storage permissions granted, the image at mDownloadUrl is downloaded, saved to
        // the gallery and confirmed with a toast posted to the main looper, so the toast runs on
        // the main thread whatever thread the callback uses; a null bitmap saves nothing.
        if (checker.allPermissionsGranted(permissionList)) {
            TrackUtilKt.trackAppClick("serpicture_save");
            FrescoUtil.getInstance().downloadPicture(mDownloadUrl, new FrescoUtil.BitmapCallback() {
                @Override
                public void callback(Bitmap bitmap) {
                    if (bitmap != null) {
                        try {
                            BitmapUtils.saveImageToGallery(getContext(), bitmap);
                            new Handler(Looper.getMainLooper())
                                    .post(() -> ToastUtil.toastLongMessage("已经保存到系统相册"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            });

        } else {
            // Permissions still missing; when none are missing, nothing happens.
            List<String> permissionListNo = checker.getNeedRequestPermissionList(permissionList,this );
            if (permissionListNo.size() == 0) {
                return;
            }
            ArrayList<Integer> accessRequestList = new ArrayList<>();
            // Either missing storage permission adds the same single entry to the explanation
            // dialog's request list.
            if (permissionListNo.contains(android.Manifest.permission.READ_EXTERNAL_STORAGE) | permissionListNo.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                accessRequestList.add(2);
            }
            // The explanation dialog comes first: cancel shows a toast pointing to the settings,
            // agree starts the system permission request.
            AccessRequestDesDialogKt.showAccessRequestDesDialog(getFragmentManager(), accessRequestList, new AccessRequestDesDialog.OnAccessRequestDesClickListener() {
                @Override
                public void onCancel() {
                    Toast.makeText(getContext(),"未获得权限，请前往手机设置开启权限",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAgree() {
                    // No second request is started while one from the permission library is still
                    // pending.
                    if (Dexter.isRequestOngoing()) {
                        return;
                    }

                    // Once all are granted, the same track, download and save sequence runs as in
                    // the already-granted case; a denial shows the settings toast.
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
                                                new Handler(Looper.getMainLooper())
                                                        .post(() -> ToastUtil.toastLongMessage("已经保存到系统相册"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                });
                            } else {
                                Toast.makeText(getContext(),"未获得权限，请前往手机设置开启权限",Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // The request continues without showing a separate rationale.
                            token.continuePermissionRequest();
                        }
                    }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }
            );


        }
    }

    /**
     * 横屏时隐藏tabLayout，竖屏且ActionBar显示时展示tabLayout
     */
    private void configChange() {
        // Landscape always hides the tab strip; portrait shows it only while the action bar is
        // visible and leaves it unchanged otherwise.
        boolean isShowing = getActionBar().isShowing();
        if (UIUtils.isPortrait()) {
            if (isShowing)
                mStl.setVisibility(View.VISIBLE);
        } else
            mStl.setVisibility(View.GONE);
    }


    /**
     * 是否全屏
     */
    private void fullScreen(boolean showing) {
        // Hiding the bar also hides the tabs; showing it brings the tabs back only in portrait,
        // matching configChange.
        ActionBar actionBar = getActionBar();
        if (showing) {
            // 收起ActionBar
            actionBar.hide();
            mStl.setVisibility(View.GONE);
        } else {
            // 展示ActionBar
            actionBar.show();
            if (UIUtils.isPortrait())
                mStl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // The action view decides whether it consumed the back press.
        return mFurtherActionView.onBackPressed();
    }

    @Override
    public void onDownloadClicked(View view) {
        // The action view is closed before the download flow starts.
        mFurtherActionView.close();
        downloadPicture();
    }

    @Override
    public boolean isDownloadEnable() {
        // Mirrors the menu item's enabled state, so both turn on together in imageLoadSuccess.
        return mImageLoaded;
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onMoreStart() {

    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.motorcycle.image.MotoImageGalleryFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.motorcycle.image.MotoImageGalleryFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * One page per category: only the page whose category equals the adapter's mCategoryId gets
     * the images and the start position, while the others get an empty list and -1.
     */
    private class TabAdapter extends NavAdapter {
        private final List<CategoryModel> mTabs = new ArrayList<>();
        /**
         * Shadows the fragment's list and is copied once at construction; later blocks reach the
         * page through addData, not through this copy.
         */
        private final List<CarImageModel> mImageList = new ArrayList<>();
        private final List<CarImageModel> mEmptyImageList = new ArrayList<>();
        private long mCategoryId;

        TabAdapter(FragmentManager fm, List<CategoryModel> tabs, List<CarImageModel> dataList, long categoryId) {
            super(fm);
            if (tabs != null) {
                mTabs.addAll(tabs);
            }
            if (dataList != null && dataList.size() > 0) {
                mImageList.addAll(dataList);
            }
            mCategoryId = categoryId;
        }

        @Override
        public Fragment getItem(int position) {
            ImageGalleryItemFragment fragment;

            if (getCategoryId(position) == mCategoryId) {
                // mPosition is the start position from the arguments.
                fragment = ImageGalleryItemFragment.newInstance(mImageList, mPosition);
            } else {
                // All non-selected pages share one empty list instance.
                fragment = ImageGalleryItemFragment.newInstance(mEmptyImageList, -1);
            }
            if (fragment != null)
                fragment.setListener(MotoImageGalleryFragment.this);
            return fragment;
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position).getShortName();
        }

        private long getCategoryId(int position) {
            return mTabs.get(position).getCategoryId();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // Exceptions from the pager's commit step are printed and dropped instead of reaching
            // the caller.
            try {
                super.finishUpdate(container);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as removed when data changes, so
            // pages are rebuilt instead of reused.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
