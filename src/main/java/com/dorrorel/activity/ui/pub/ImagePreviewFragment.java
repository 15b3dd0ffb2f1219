/*
 * Shows images full screen in a pager and lets the user toggle which ones are chosen, then returns
 * the chosen list as an activity result. choose() opens it in picker mode: the images come from
 * ImagePickerManager's shared list and the already chosen ones come from the arguments. preview()
 * passes a list in which every image starts chosen. onCreate fills mImages and mChosenImages,
 * onCreateView hands them to the pager, onSelected tracks the current page and onImageSelect
 * toggles it. The count limit and minimum width are enforced only when an image is added.
 */
package com.dorrorel.activity.ui.pub;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.utils.OSVersionUtilsKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.Bucket;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.vp.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewFragment extends AbsGalleryFragment {

    /**
     * Argument keys written by choose() and preview() and read back in onCreate.
     */
    private static final String KEY_DATA     = "data";
    private static final String KEY_POSITION = "position";
    private static final String KEY_MAX_COUNT        = "max_count";
    private static final String KEY_CHOSEN_DATA      = "chosen_data";
    private static final String KEY_PREVIEW          = "preview";
    private static final String KEY_MIN_WIDTH        = "min_width";
    public NBSTraceUnit _nbs_trace;
    @BindView(com.dorrorel.comp.club.R.id.hvp)
    HackyViewPager mHvp;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.comp.club.R.id.rl_bottom)
    RelativeLayout            mRlBottom;
    @BindView(R.id.tv_num)
    TextView                  mTvNum;
    @BindView(com.dorrorel.activity.R.id.tv_finish)
    TextView                  mTvFinish;
    @BindView(R.id.view_done)
    View                      mViewDone;
    @BindView(com.dorrorel.activity.R.id.image_select)
    ImageView                 mImageSelect;
    /**
     * Every image in the pager, in page order; a pager position indexes directly into this list.
     * Entries may still carry a query string.
     */
    private List<String>      mImages;

    private int               mPosition;

    /**
     * Images currently chosen; a copy of this list is returned under "default_list" when the
     * screen closes.
     */
    private List<String> mChosenImages;

    private int mMinWidth;

    private int mMaxCount;

    /**
     * Drawable ids resolved from theme attributes in setup(); they are 0 when an attribute is
     * missing.
     */
    private int mDrawableUnChecked;

    private int mDrawableChecked;

    /**
     * Image on the current page, set by onSelected; onImageSelect acts on it.
     */
    private String mSelectImage;


    public ImagePreviewFragment() {
        mImages = new ArrayList<>();
        mChosenImages = new ArrayList<>();
        mMinWidth = -1;
    }

    /**
     * Copies the caller's list, treating null as empty. KEY_PREVIEW is not set, so onCreate reads
     * the images from ImagePickerManager.reuse().getImages(); that list must be filled beforehand
     * or the pager is empty.
     */
    public static void choose(ActivityHelper helper, List<String> chosenImages, int position, int maxCount, int minWidth) {
        final Bundle bundle = new Bundle();
        ArrayList<String> chosens = new ArrayList<>();
        if (chosenImages != null) {
            chosens.addAll(chosenImages);
        }
        bundle.putStringArrayList(KEY_CHOSEN_DATA, chosens);
        bundle.putInt(KEY_MAX_COUNT, maxCount);
        bundle.putInt(KEY_POSITION, position);
        bundle.putInt(KEY_MIN_WIDTH, minWidth);
        MultiImagePreviewActivity.openForResult(helper,
                1016,
                ImagePreviewFragment.class.getName(),
                MultiImagePreviewActivity.class, bundle, 1);
    }

    /**
     * The maximum equals the list size, so every image can stay chosen but none can be added
     * beyond it: with 3 images the limit is 3. No position or minimum width is stored, so onCreate
     * falls back to page 0 and -1.
     */
    public static void preview(ActivityHelper helper, List<String> selectedImages) {
        final Bundle bundle = new Bundle();
        ArrayList<String> chosens = new ArrayList<>();
        if (selectedImages != null) {
            chosens.addAll(selectedImages);
        }
        bundle.putStringArrayList(KEY_DATA, chosens);
        bundle.putInt(KEY_MAX_COUNT, chosens.size());
        bundle.putBoolean(KEY_PREVIEW, true);
        MultiImagePreviewActivity.openForResult(helper,
                1016,
                ImagePreviewFragment.class.getName(),
                MultiImagePreviewActivity.class, bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // A retained instance is not recreated on a configuration change, so its lists are not
        // filled a second time.
        setRetainInstance(true);
        final Bundle bundle = getArguments();

        if (bundle.getBoolean(KEY_PREVIEW)) {
            final ArrayList<String> data = bundle.getStringArrayList(KEY_DATA);
            if (data != null && !data.isEmpty()) {
                mImages.addAll(data);
                mChosenImages.addAll(data);
            }
        } else {
            // Picker mode shows every image in the shared list, while only those in the arguments
            // start out chosen.
            List<String> images = ImagePickerManager.reuse().getImages();
            if (images != null && !images.isEmpty()) {
                mImages.addAll(images);
            }
            ArrayList<String> chosens = bundle.getStringArrayList(KEY_CHOSEN_DATA);
            if (chosens != null && !chosens.isEmpty()) {
                mChosenImages.addAll(chosens);
            }
        }

        mPosition = bundle.getInt(KEY_POSITION);
        mMaxCount = bundle.getInt(KEY_MAX_COUNT);
        // Defaults to -1, which disables the width check, when the key is absent as in preview
        // mode.
        mMinWidth = bundle.getInt(KEY_MIN_WIDTH, -1);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), ImagePreviewFragment.class.getName(), container);
        final View contentView = setContentView(com.dorrorel.activity.R.layout.fragment_multi_preview, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), ImagePreviewFragment.class.getName());
        return contentView;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.view_done)
    public void onFinishClick(View v) {
        finishWithClose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home returns the back result code before the normal handling runs.
        if (item.getItemId() == android.R.id.home) {
            finishWithBack();
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @SuppressWarnings("unused")
    @OnClick(com.dorrorel.activity.R.id.image_select)
    public void onImageSelect(View v) {
        // Removing an image skips both the size and width checks.
        if (mChosenImages.contains(mSelectImage)) {
            mChosenImages.remove(mSelectImage);
            mImageSelect.setImageResource(mDrawableUnChecked);
        } else {
            if (mMinWidth != -1) {
                // the width travels as a query parameter on the image path
                Uri uri = Uri.parse("file://" + mSelectImage);
                int width = 0;
                try {
                    // A missing or unparsable width leaves 0, which fails any positive minimum:
                    // with a minimum of 720, a path ending in "?width=640" shows the snackbar and
                    // returns before the count is refreshed.
                    width = Integer.parseInt(uri.getQueryParameter("width"));
                } catch (Exception e) {
                }
                if (width < mMinWidth) {
                    UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_picture_image_is_too_small, mMinWidth));
                    return;
                }
            }

            // At the limit nothing is added: with a maximum of 9 and 9 already chosen, the tenth
            // tap only shows a message.
            if (mChosenImages.size() >= mMaxCount) {
                UIUtils.showSuccessSnackBar(this.mCl, getString(com.dorrorel.activity.R.string.text_only_limit_images_can_be_chosen, mMaxCount));
            } else {
                mChosenImages.add(mSelectImage);
                mImageSelect.setImageResource(mDrawableChecked);
            }
        }
        updateDoneText(mChosenImages);
    }

    @Override
    public ViewPager getViewPager() {
        return mHvp;
    }

    @Override
    public void load() {

    }

    @Override
    public void onImageClick(View view, Object parent, int position) {
        fullScreen();
    }

    @Override
    public void onImageLoadSuccess(View view, String errorTag, Object parent, int position) {

    }

    @Override
    public void onSelected(View view, Object parent, int position) {
        // The title receives a one-based page number and the page count, so the third of five
        // pages passes 3 and 5.
        setTitle(getString(com.dorrorel.activity.R.string.text_page_mask, position + 1, mAdapter.getCount()));
        // This works because setImages() gives the pager the images in the same order as mImages.
        mSelectImage = mImages.get(position);

        if (mChosenImages.contains(mSelectImage)) {
            mImageSelect.setImageResource(mDrawableChecked);
        } else {
            mImageSelect.setImageResource(mDrawableUnChecked);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        finishWithBack();
        return false;
    }

    private void setup() {
        // Uses the theme's back icon, falling back to the default drawable when the attribute is
        // missing.
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        allowTitle(true);

        if (getToolBar() != null) {
            ColorDrawable color = new ColorDrawable(ContextCompat.getColor(getContext(), com.dorrorel.activity.R.color.color_black_50));
            // setBackground exists only from Jelly Bean on; older versions need
            // setBackgroundDrawable.
            if (OSVersionUtilsKt.hasJellyBean()) {
                getToolBar().setBackground(color);
            } else {
                getToolBar().setBackgroundDrawable(color);
            }
        }

        mDrawableUnChecked = ThemeUtil.getResourcesId(getContext(), com.dorrorel.activity.R.attr.bg_review_uncheck,0);
        mDrawableChecked   = ThemeUtil.getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_list_item_selected,0);
        // The count starts from the chosen images given in the arguments, before any tap.
        updateDoneText(mChosenImages);
        setImages();
    }

    private void fullScreen() {
        final ActionBar bar = getActionBar();
        // Tapping an image toggles full screen: a visible bar is hidden along with the bottom
        // panel, and a hidden one is shown again with it.
        final boolean isShow = bar.isShowing();
        fullScreen(isShow);
    }

    private void fullScreen(boolean isShow) {
        final ActionBar bar = getActionBar();
        if (isShow) {
            bar.hide();
            hideBottomView();
        } else {
            bar.show();
            showBottomView();
        }
    }

    private void hideBottomView() {
        // Sliding down by its own height moves the panel just below its resting place; cancelling
        // first stops a running animation from fighting the new one.
        final int height = mRlBottom.getHeight();
        mRlBottom.animate().cancel();
        mRlBottom.animate().translationY(height).setDuration(200).start();
    }

    private void showBottomView() {
        mRlBottom.animate().cancel();
        mRlBottom.animate().translationY(0).setDuration(200).start();
    }

    private void setImages() {
        final List<Bucket> buckets = createFakes(mImages.size());
        List<String> images = new ArrayList<>();
        for (String access : mImages) {
            // The pager gets bare paths with the query removed, while mImages keeps the full
            // strings for the width check and the result.
            Uri uri = Uri.parse("file://" + access);
            images.add(uri.getPath());
        }
        setImages(images, buckets, mPosition);
    }

    /**
     * Adds the same Bucket instance count times, so the list lines up one-to-one with the images.
     */
    private List<Bucket> createFakes(int count) {

        final List<Bucket> buckets = new ArrayList<>();
        final Bucket bucket = new Bucket();

        for (int i = 0; i < count; i++) {
            buckets.add(bucket);
        }
        return buckets;
    }

    /**
     * An empty selection disables both done controls and hides the counter; the text is still set,
     * to 0.
     */
    private void updateDoneText(List<String> selected) {
        final int size;
        if (selected == null || selected.size() <= 0) {
            size = 0;
            mViewDone.setEnabled(false);
            mTvFinish.setEnabled(false);
            mTvNum.setVisibility(View.GONE);
        } else {
            mTvNum.setVisibility(View.VISIBLE);
            size = selected.size();
            mViewDone.setEnabled(true);
            mTvFinish.setEnabled(true);
        }

        mTvNum.setText(getString(com.dorrorel.activity.R.string.text_num, size));
    }

    /**
     * Done returns result code 1017, while back and home return 1016; both send a copy of the
     * chosen list.
     */
    private void finishWithClose() {
        final Intent data = new Intent();
        data.putStringArrayListExtra("default_list", new ArrayList<>(mChosenImages));
        getActivity().setResult(1017, data);
        finish();
    }

    private void finishWithBack() {
        final Intent data = new Intent();
        data.putStringArrayListExtra("default_list", new ArrayList<>(mChosenImages));
        getActivity().setResult(1016, data);
        finish();
    }
    @Override
    public void onPause() {
        // The NBS session calls around each lifecycle step only report to the tracing agent; super
        // still runs as usual.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), ImagePreviewFragment.class.getName());
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), ImagePreviewFragment.class.getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), ImagePreviewFragment.class.getName(),this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), ImagePreviewFragment.class.getName());

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
