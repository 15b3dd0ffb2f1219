/*
 * Lets the user pick images from the device's media folders and returns the chosen paths to the
 * hosting activity as a string list under EXTRA_RESULT. In single mode one tap returns that image;
 * in multi mode the grid shows checkboxes and a bottom bar to preview and finish. Options arrive
 * as fragment arguments read in onCreate, then setup builds the grid adapter and asks the
 * presenter for buckets. onBucketsSuccess requests the images of the selected bucket, and
 * onImagesSuccess fills the grid. Each change to the chosen set goes through
 * checkChosenImagesSize, which keeps the done, preview and count views in step, and the camera
 * cell is offered only in the bucket with id 0.
 */
package com.dorrorel.activity.ui.pub;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.orhanobut.logger.Logger;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.pub.adapter.BucketsAdapter;
import com.dorrorel.activity.ui.pub.adapter.ImagePickerAdapter;
import com.dorrorel.activity.ui.pub.presenter.ImagePickerPresenter;
import com.dorrorel.activity.util.PictureUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.ISwipeBackSupport;
import com.dorrorel.data.entity.Bucket;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

/**
 * The presenter is the type named in the annotation; this fragment drives it through
 * getPresenter() with buckets, images and checkFiles, and takes results back in onBucketsSuccess,
 * onImagesSuccess and onImagesRemoved.
 */
@RequiresPresenter(ImagePickerPresenter.class)
public class ImagePickerFragment extends BaseFragment<ImagePickerPresenter> implements ImagePickerAdapter.ImageClickListener, PictureUtil.TakePhotoListener {
    /**
     * Values for EXTRA_SELECT_MODE; with any other value the bottom bar stays hidden and a tap on
     * a grid item does nothing unless it is the camera cell.
     */
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    /**
     * Default for KEY_MIN_WIDTH when no limit is given; the value is returned by getMinWidth and
     * passed to the preview.
     */
    public static final int INVALID_WIDTH_LIMIT = -1;

    /**
     * Argument keys written by openForResult and read in onCreate and setup; the preview also
     * sends its selection back under EXTRA_DEFAULT_SELECTED_LIST.
     */
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "extra_result";
    public static final String KEY_MIN_WIDTH = "min_width";
    /**
     * Saved-state key for mTakePhotoFile, so a camera result can still find its file after the
     * fragment is recreated.
     */
    private static final String KEY_TEMP_FILE = "key_temp_file";
    public NBSTraceUnit _nbs_trace;
    /**
     * Filled by the generated binding class and set back to null by its unbind.
     */
    @BindView(R.id.category) TextView mCategoryText;
    @BindView(R.id.footer) View mPopupAnchorView;
    @BindView(R.id.arror_iv) ImageView mIvArrow;
    @BindView(R.id.rv) RecyclerView mRv;
    @BindView(R.id.tv_num) TextView mTvNum;
    @BindView(R.id.tv_finish) TextView mTvFinish;
    @BindView(R.id.view_done) View mViewDone;
    @BindView(R.id.bottom) RelativeLayout mRlBottom;
    @BindView(R.id.tv_see) TextView mSee;
    @BindView(R.id.cl) CoordinatorLayout mCl;
    @BindView(R.id.v_mask) View mVBlackMask;
    /**
     * Created in setup, so it is null before onCreateView; countChosenImages, checkFiles and
     * onImagesRemoved test for that.
     */
    private ImagePickerAdapter mAdapter;
    private BucketsAdapter mBucketsAdapter;
    /**
     * Built lazily on the first tap on mCategoryText, then reused.
     */
    private ListPopupWindow mFolderPopupWindow;
    private int mMode;
    private int mMaxCount;
    private boolean mCameraEnable;
    private int mMinWidth = INVALID_WIDTH_LIMIT;
    /**
     * Set by onCameraSuccess and passed to PictureUtil.takePhotoResult when the camera returns.
     */
    private File mTakePhotoFile;

    /**
     * Packs the options under the same keys onCreate reads and opens the hosting activity for the
     * given request code; defaultImages is read back only in multi mode.
     */
    public static void openForResult(ContextHelper contextHelper, int maxCountLimit, int selectMode, boolean showCamera, int minWidth, int requestCode, ArrayList<String> defaultImages) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_SELECT_COUNT, maxCountLimit);
        bundle.putInt(EXTRA_SELECT_MODE, selectMode);
        bundle.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
        bundle.putStringArrayList(EXTRA_DEFAULT_SELECTED_LIST, defaultImages);
        bundle.putInt(KEY_MIN_WIDTH, minWidth);
        ImagePickerActivity.open(contextHelper, bundle, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // The host's swipe-back gesture is locked while picking, if the activity supports it.
        if (activity instanceof ISwipeBackSupport) {
            ((ISwipeBackSupport) activity).lock();
        }

        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        // getArguments() must not be null here, so the fragment has to be started with arguments
        // as openForResult does; the defaults are single mode, at most 9 images, camera shown and
        // no width limit.
        mMode = bundle.getInt(EXTRA_SELECT_MODE, MODE_SINGLE);
        mMaxCount = bundle.getInt(EXTRA_SELECT_COUNT, 9);
        mCameraEnable = bundle.getBoolean(EXTRA_SHOW_CAMERA, true);
        mMinWidth = bundle.getInt(KEY_MIN_WIDTH, INVALID_WIDTH_LIMIT);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.pub.ImagePickerFragment", container);
        // setup uses the bound views, so it can only run after the content view is set.
        View view = setContentView(R.layout.fragment_multi_image, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.ImagePickerFragment");
        return view;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.pub.ImagePickerFragment", this);
        super.onStart();

        // Runs on every start, including the return from camera or preview, and passes the current
        // chosen list and bucket to the presenter.
        checkFiles();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.ImagePickerFragment");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home) {
            // The home button closes the activity without setting a result.
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onImageSelected() {
        checkChosenImagesSize();
    }

    @Override
    public void onImagesExceed(int maxCount) {
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_only_limit_images_can_be_chosen, maxCount));
    }

    @Override
    public int getMinWidth() {
        return mMinWidth;
    }

    @Override
    public void showMessage(String message) {
        UIUtils.showFailSnackBar(mCl, message);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRv;
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, String image) {
        // The base class's click() can refuse the tap; it is then ignored.
        if (!click()) {
            return;
        }

        // The camera cell is checked first, so it behaves the same in both modes.
        if (mAdapter.isCamera(position)) {
            takePhoto();
        } else if (mMode == MODE_SINGLE) {
            // Single mode returns just the tapped image and closes at once, with the same result
            // code as onFinishClick.
            Intent intent = new Intent();
            List<String> list = new ArrayList<>();
            list.add(image);
            ArrayList<String> resultList = new ArrayList<>(list);
            intent.putStringArrayListExtra(EXTRA_RESULT, resultList);
            getActivity().setResult(1018, intent);
            finish();
        } else if (mMode == MODE_MULTI) {
            // The full image list goes through ImagePickerManager so the preview can page through
            // it. When the camera cell is enabled, grid positions are one ahead of image indexes;
            // for example, tapping position 3 opens image index 2.
            ImagePickerManager.reuse().setImages(mAdapter.getImages());
            ImagePreviewFragment.choose(this, mAdapter.getChosenImages(), mAdapter.isCameraEnable() ? position - 1 : position, mMaxCount, mMinWidth);
        }
    }

    @OnClick(R.id.tv_see)
    public void onReviewClick(View v) {
        click(v);
        // Previews only the chosen images; checkChosenImagesSize keeps this view disabled while
        // none are chosen.
        ImagePreviewFragment.preview(this, mAdapter.getChosenImages());
    }

    @OnClick(R.id.view_done)
    public void onFinishClick(View v) {
        onFinishClick();
    }

    /**
     * Copies the chosen list into the result and finishes; reached from the done view and from a
     * confirmed preview.
     */
    private void onFinishClick() {
        Intent intent = new Intent();
        ArrayList<String> list = new ArrayList<>(mAdapter.getChosenImages());
        intent.putStringArrayListExtra(EXTRA_RESULT, list);
        getActivity().setResult(1018, intent);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The file is saved only once the camera has been started.
        if (mTakePhotoFile != null) {
            outState.putSerializable(KEY_TEMP_FILE, mTakePhotoFile);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // getSerializable yields null when the key is absent, which leaves no temp file.
            mTakePhotoFile = (File) savedInstanceState.getSerializable(KEY_TEMP_FILE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1016: preview closed, 1017: preview confirmed
        if (resultCode == 1016) {
            if(data != null) {
                ArrayList<String> list = data.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
                mAdapter.setChosenImages(list);
                checkChosenImagesSize();
            }
        } else if(resultCode == 1017) {
            if (data != null) {
                ArrayList<String> list = data.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
                mAdapter.setChosenImages(list);
                onFinishClick();
            }
        }

        // Reached for every request and result code, including the preview's; success or failure
        // comes back through onTakePhotoSuccess or onTakePhotoFailure.
        PictureUtil.takePhotoResult(requestCode, resultCode, data, mTakePhotoFile, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // An open folder popup is dismissed first, because its size was taken from the screen size
        // when createPopupFolderList ran.
        if (mFolderPopupWindow != null && mFolderPopupWindow.isShowing()) {
            mFolderPopupWindow.dismiss();
        }
        super.onConfigurationChanged(newConfig);
    }

    private void setup() {
        // 设置ActionBar关闭按钮
        allowBack(true, getResourcesId(getContext(), R.attr.ic_close_selector, R.drawable.ic_close_selector));

        // The mask starts fully transparent; showBlackBlur fades it in while the folder popup is
        // open.
        mVBlackMask.setAlpha(0f);
        // 不同模式显示不同的UI
        if (mMode == MODE_MULTI) {
            mRlBottom.setVisibility(View.VISIBLE);
            // The bottom padding keeps the bottom bar from covering the last grid row.
            mCl.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.view_bottom_height));
        } else {
            mCl.setPadding(0, 0, 0, 0);
            mRlBottom.setVisibility(View.GONE);
        }
        // Preselected images apply only in multi mode; single mode starts with nothing chosen.
        ArrayList<String> defaultList = null;
        if (mMode == MODE_MULTI) {
            defaultList = getArguments().getStringArrayList(EXTRA_DEFAULT_SELECTED_LIST);
        }
        // The adapter starts with no images; onImagesSuccess fills it in later.
        mAdapter = new ImagePickerAdapter(null, defaultList, mCameraEnable);
        // 单选模式不显示CheckBox
        mAdapter.showCheckBox(mMode == MODE_MULTI);
        mAdapter.setMaxCount(mMaxCount);
        mAdapter.setOnItemClick(this);

        // 更新"完成"按钮状态
        checkChosenImagesSize();

        mCategoryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The first tap builds the popup before the show-or-dismiss toggle below.
                if (mFolderPopupWindow == null) {
                    mIvArrow.setBackgroundResource(ThemeUtil.getResourcesId(getContext(), R.attr.ic_up_white_triangle, R.drawable.ic_up_white_triangle));
                    createPopupFolderList();
                }

                if (mFolderPopupWindow.isShowing()) {
                    mFolderPopupWindow.dismiss();
                } else {
                    showBlackBlur();
                    mIvArrow.setBackgroundResource(ThemeUtil.getResourcesId(getContext(), R.attr.ic_up_white_triangle, R.drawable.ic_up_white_triangle));
                    mFolderPopupWindow.show();
                    // Scrolls the list so the row above the selected bucket is at the top; index 0
                    // stays 0, and selected index 4 puts row 3 first.
                    int index = mBucketsAdapter.getSelectIndex();
                    index = index == 0 ? index : index - 1;
                    ListView listView = mFolderPopupWindow.getListView();
                    if (listView != null) {
                        listView.setSelection(index);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //构建图片列表View&Adapter
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        mRv.setLayoutManager(manager);
        mRv.setAdapter(mAdapter);

        //构建文件夹列表Adapter
        mBucketsAdapter = new BucketsAdapter(getActivity());
        // Starts loading: the bucket list comes back in onBucketsSuccess, which then requests the
        // images.
        getPresenter().buckets();
    }

    private void createPopupFolderList() {
        int width = UIUtils.getScreenWidth(getActivity());
        // Full screen width and 0.5625 of the screen height; for example, a 1920-pixel-tall screen
        // gives a list 1080 pixels high.
        int height = (int) (UIUtils.getScreenHeight(getActivity()) * 0.5625f);
        mFolderPopupWindow = new ListPopupWindow(getActivity());
        mFolderPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mFolderPopupWindow.setAdapter(mBucketsAdapter);
        mFolderPopupWindow.setContentWidth(width);
        mFolderPopupWindow.setWidth(width);
        mFolderPopupWindow.setHeight(height);
        mFolderPopupWindow.setAnchorView(mPopupAnchorView);
        mFolderPopupWindow.setModal(true);
        // Every way of dismissing the popup fades the mask out and restores the down arrow.
        mFolderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideBlackBlur();
                mIvArrow.setBackgroundResource(ThemeUtil.getResourcesId(getContext(), R.attr.ic_down_white_triangle, R.drawable.ic_down_white_triangle));
            }
        });

        mFolderPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // The selected index is stored right away; the rest of the work is posted to run
                // on the UI thread.
                mBucketsAdapter.setSelectIndex(position);
                post(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        mFolderPopupWindow.dismiss();

                        Bucket folder = (Bucket) parent.getAdapter().getItem(position);

                        // 拍照选项只允许在"全部图片"下显示
                        mAdapter.setCameraEnable(false);

                        mCategoryText.setText(folder.getName());

                        // A bucket with id 0 is loaded as the all-images case.
                        getPresenter().images(folder.getId() == 0, folder.getId());
                        mRv.smoothScrollToPosition(0);
                    }
                });
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    /**
     * The camera starts only while fewer than mMaxCount images are chosen; otherwise the limit
     * message is shown with the current count.
     */
    private boolean takePhoto() {
        int count = countChosenImages();
        if (count < mMaxCount) {
            PictureUtil.takePhoto(this, this);
            return true;
        } else {
            onImagesExceed(count);
            return false;
        }
    }

    /**
     * Enables the done, finish and preview views and shows the count only when at least one image
     * is chosen.
     */
    private void checkChosenImagesSize() {
        int count = countChosenImages();

        if (count == 0) {
            mViewDone.setEnabled(false);
            mTvFinish.setEnabled(false);
            mTvNum.setVisibility(View.GONE);
            mSee.setEnabled(false);
        } else {
            mTvNum.setVisibility(View.VISIBLE);
            mViewDone.setEnabled(true);
            mTvFinish.setEnabled(true);
            mSee.setEnabled(true);
        }

        // 加载本地数量，0显示0
        mTvNum.setText(getString(R.string.text_num, count));
    }

    private int countChosenImages() {
        // Gives 0 when there is no adapter yet or no chosen list.
        return mAdapter == null ? 0 : mAdapter.getChosenImages() == null ? 0 : mAdapter.getChosenImages().size();
    }

    /**
     * Loads the images of whichever bucket the adapter has selected, so the new bucket list must
     * hold that index.
     */
    public void onBucketsSuccess(List<Bucket> buckets) {
        mBucketsAdapter.setBuckets(buckets);

        // 默认显示"所有图片"
        int selectIndex = mBucketsAdapter.getSelectIndex();
        Bucket bucket = mBucketsAdapter.getItem(selectIndex);
        if (bucket.getId() == 0) {
            getPresenter().images(true, 0);
        } else {
            getPresenter().images(false, bucket.getId());
        }
    }

    public void onImagesSuccess(List<String> data) {
        Bucket first = mBucketsAdapter.getCurrentItem();
        // If there is no current bucket, the camera setting is left as it was.
        if (first != null) {
            // 拍照选项只允许在"全部图片"下显示
            mAdapter.setCameraEnable(mCameraEnable && first.getId() == 0);
        }
        mAdapter.setImages(data);
    }

    /**
     * paths must not be null, since its size is read before anything else.
     */
    public void onImagesRemoved(List<String> paths) {
        Logger.d("有%1$d张图片被删除了", paths.size());
        // 更新图片列表
        if (mAdapter != null) {
            mAdapter.onImagesRemoved(paths);
            checkChosenImagesSize();
        }
    }

    private void showBlackBlur() {
        // Both fades start from a fixed value rather than the current alpha.
        ObjectAnimator.ofFloat(mVBlackMask, "alpha", 0f, 1f).start();
    }

    private void hideBlackBlur() {
        ObjectAnimator.ofFloat(mVBlackMask, "alpha", 1f, 0f).start();
    }

    @Override
    public void onCameraSuccess(File file) {
        // Stores the file the camera will write to, before its result comes back.
        mTakePhotoFile = file;
    }

    @Override
    public void onTakePhotoSuccess(String imagePath) {
        // Adds the new photo through the adapter, then refreshes the count and the buttons.
        mAdapter.takePhotoComplete(imagePath);
        checkChosenImagesSize();
    }

    @Override
    public void onTakePhotoFailure(int stringId) {
        PictureUtil.defaultTakePhotoError(mCl, stringId);
    }

    private void checkFiles() {
        // Uses bucket id 0 and a null chosen list while the adapters or a current bucket are not
        // there yet.
        int bucketId = 0;
        if(mBucketsAdapter != null && mBucketsAdapter.getCurrentItem() != null) {
            bucketId = mBucketsAdapter.getCurrentItem().getId();
        }

        List<String> newOrderImages = mAdapter == null ? null : mAdapter.getChosenImages();

        getPresenter().checkFiles(newOrderImages, bucketId);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.pub.ImagePickerFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.ImagePickerFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
