/*
 * Shows device media in a four-column grid for picking and lets the user switch between buckets,
 * preview, crop and take photos. A presenter loads bucket lists and pages of media and hands them
 * back through onMediaBucketsLoaded, onMediaImagesLoaded and onMediaLoaded. Options such as single
 * mode, maximum, crop, camera and maximum video duration are read through MediaBox from this
 * fragment. Every finishing path puts a RESULT_OK intent on the activity and finishes it. Rx
 * subscriptions made in setup and on bucket reloads are kept in one list and disposed in
 * onDestroyView.
 */
package com.dorrorel.lib.media;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.dorrorel.core.app.AbsSupportFragment;
import com.dorrorel.lib.R;
import com.dorrorel.lib.R2;
import com.dorrorel.lib.media.MediaBox.MediaBoxIntent;
import com.dorrorel.lib.media.adapter.MediaBoxAdapter;
import com.dorrorel.lib.media.adapter.MediaBoxBucketAdapter;
import com.dorrorel.lib.media.crop.UCropUtil;
import com.dorrorel.lib.media.data.Media;
import com.dorrorel.lib.media.data.MediaBucket;
import com.dorrorel.lib.media.data.MediaImage;
import com.dorrorel.lib.media.data.MediaVideo;
import com.dorrorel.lib.media.utils.Utils;
import com.dorrorel.lib.media.view.MediaBoxBucketWindow;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation_swipeback.core.ISwipeBackActivity;

import nucleus5.factory.RequiresPresenter;

/**
 * Grid clicks come back through the adapter listener methods and camera results through the
 * take-photo listener methods; the annotation binds the presenter, so getPresenter() returns a
 * MediaBoxPresenter.
 */
@RequiresPresenter(MediaBoxPresenter.class)
public class MediaBoxFragment extends AbsSupportFragment<MediaBoxPresenter>
        implements MediaBoxAdapter.MediaBoxAdapterListener, Utils.TakePhotoListener {
    private static final int GRID_COLUMN_NUMBER = 4; // 四列

    /**
     * Null until the first media page reaches onMediaImagesLoaded; invalidateToolBar,
     * onSupportVisible and the thumbnail and check callbacks guard against that.
     */
    private MediaBoxAdapter mMediaBoxAdapter; //Media数据适配器
    /**
     * Created from the first usable bucket list and updated in place afterwards, so a popup window
     * that already holds it sees new data.
     */
    private MediaBoxBucketAdapter mBucketAdapter; //图片桶数据适配器

    /**
     * Built on the first click on the bucket bar and reused for later clicks.
     */
    private MediaBoxBucketWindow mBucketWindow;//弹出window

    @BindView(R2.id.toolbar) Toolbar mToolBar;
    @BindView(R2.id.mask) View mMask;

    @BindView(R2.id.bucket_layout) View mBucketView;
    @BindView(R2.id.bucket_name) TextView mBucketName;
    @BindView(R2.id.bucket_arrow) ImageView mBucketArrow;

    @BindView(R2.id.media_box_progress) ProgressBar mProgress;
    @BindView(R2.id.ll_content) LinearLayout mContent;
    @BindView(R2.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R2.id.ll_empty) LinearLayout mEmpty;
    @BindView(R2.id.media_box_cl) CoordinatorLayout mCl;
    @BindView(R2.id.tv_max_duration) TextView mMaxDuration;

    /**
     * Set in onCameraSuccess and handed back to Utils.takePhotoResult when the camera activity
     * returns, so it must survive that round trip.
     */
    private File mTakePhotoFile;
    /**
     * Read from the arguments in setup; besides hiding the toolbar it is passed to the adapter
     * through setFromSelectVideo.
     */
    private boolean hideToolBar = false;
    /**
     * Collects every subscription made in setup and in onMediaBucketsLoaded so that onDestroyView
     * can dispose them together.
     */
    private List<Disposable> mDisposables = new ArrayList<>();

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Swipe-back is turned off on the host activity only when it has a swipe layout, and then
        // always on this fragment.
        if (activity instanceof ISwipeBackActivity) {
            ISwipeBackActivity swipeActivity = (ISwipeBackActivity) activity;
            if (swipeActivity.getSwipeBackLayout() != null) {
                swipeActivity.setSwipeBackEnable(false);
            }
        }
        setSwipeBackEnable(false);
        setHasOptionsMenu(true);
        // The presenter gets the application context rather than this fragment's context, so it
        // keeps no reference to the activity.
        if (null != getContext()) {
            getPresenter().setApplicationContext(getContext().getApplicationContext());
        }
    }

    @Override
    public boolean isButterKnifeEnable() {
        return true;
    }

    @Override
    public Object onContentViewBind(@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.media_fragment_media_box;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        setup();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on each return to visibility, such as coming back from preview, to send the current
        // checked list to the presenter; mMediaLoaded keeps it from running before any page has
        // loaded.
        if (mMediaLoaded && null != mMediaBoxAdapter) getPresenter().resume(mMediaBoxAdapter.getCheckedMedias());
    }

    @Override
    public void onDestroyView() {
        // A running mask fade is cancelled so its listener does not touch mMask after the view is
        // torn down.
        if (mMaskAnimator != null) {
            mMaskAnimator.cancel();
            mMaskAnimator = null;
        }
        for (Disposable disposable : mDisposables) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressedSupport() {
        // An open bucket window takes the back press; returning false leaves normal back handling
        // to the host.
        if (null != mBucketWindow && mBucketWindow.isShowing()) {
            mBucketWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Each result is first offered to Utils.takePhotoResult with the remembered photo file and
     * request code, then checked for a preview result or a crop result.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Utils.takePhotoResult(getContext(), resultCode, data, mTakePhotoFile, this, requestCode);

        FragmentActivity activity = getActivity();
        // A confirmed preview passes its own intent on as the activity result; an unconfirmed one
        // carries the selection edited in preview, which is copied back into the adapter before
        // the toolbar count is refreshed.
        if (MediaBox.checkPreview(requestCode) && null != data) {
            if (MediaBox.isConfirmed(data.getExtras())) {
                if (null != activity) {
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }
            } else {
                mMediaBoxAdapter.updateCheckedMedias(MediaBox.getData(data.getExtras()));
                invalidateToolBar();
            }
        } else if (requestCode == UCrop.REQUEST_CROP && null != data) {
            // Only RESULT_OK builds a result; RESULT_ERROR shows a snackbar and any other code,
            // such as a cancel, does nothing.
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = UCrop.getOutput(data);
                // The source image URI is read back from the extra named "key_original" and its
                // path kept as the image's original path next to the cropped path.
                Uri original = data.getParcelableExtra("key_original");

                if (null != resultUri) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A bounds-only decode fills outWidth and outHeight without allocating pixels,
                    // which gives the cropped image's size.
                    options.inJustDecodeBounds = true;
                    String path = resultUri.getPath();
                    String originalPath = original.getPath();
                    BitmapFactory.decodeFile(path, options);

                    MediaImage image = new MediaImage();
                    image.setPath(path);
                    image.setOriginalPath(originalPath);
                    image.setWidth(options.outWidth);
                    image.setHeight(options.outHeight);
                    List<Media> medias = new ArrayList<>();
                    medias.add(image);

                    // The result reuses the options from this fragment's intent, is marked
                    // confirmed and carries only the one cropped image.
                    MediaBoxIntent args = MediaBox
                            .create(MediaBox.intent(this))
                            .confirm()
                            .data(medias)
                            .buildArgs();

                    if (null != activity) {
                        activity.setResult(Activity.RESULT_OK, args);
                        activity.finish();
                    }
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                UCrop.getError(data);
                Snackbar.make(mCl, getString(R.string.media_text_crop_error), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onTakePhotoClick(View view) {
        // Single mode always opens the camera; multi mode blocks once the checked count reaches
        // the maximum, so with a maximum of 9 and 9 checked the limit snackbar shows instead.
        if (MediaBox.isSingle(this)) {
            Utils.takePhoto(this, this);
        } else if (mMediaBoxAdapter.getCheckedMediaCount() >= MediaBox.getMaximum(this)) {
            Snackbar
                    .make(mCl, getString(R.string.media_text_picture_chosen_limit, MediaBox.getMaximum(this)), Snackbar.LENGTH_SHORT)
                    .show();
        } else {
            Utils.takePhoto(this, this);
        }
    }

    @Override
    public void onMediaChecked(View view, int position, Media media) {
        // In single mode the next step item is hidden, so only multi mode needs the count
        // refreshed.
        if (!MediaBox.isSingle(this)) invalidateToolBar();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onPreviewClicked(View view, int position, Media media) {
        // A video longer than the limit is rejected with a snackbar before any preview opens.
        if (!checkVideoDuration(media)) return;
        // With the camera enabled and no bucket id on the presenter, the adapter position is
        // shifted down by one, so tapping position 5 previews index 4; otherwise it is passed
        // unchanged.
        MediaBox
                .create(MediaBox.intent(this))
                .bucketId(getPresenter().getBucketId())
                .mediaType(MediaBox.getMediaType(this))
                .maximum(MediaBox.getMaximum(this))
                .position(MediaBox.camera(this) && getPresenter().getBucketId() == null ? position - 1 : position)
                .data(mMediaBoxAdapter.getCheckedMedias())
                .gif(MediaBox.gif(this))
                .media(media)
                .startPreview(this);
    }

    @Override
    public void onSingleMediaChecked(View view, int position, Media media) {
        // Images either go to crop, to preview when an intent was supplied, or straight back as
        // the confirmed result; videos always go to preview.
        if (media instanceof MediaImage) {
            // The crop result comes back to onActivityResult under REQUEST_CROP with the
            // configured aspect ratio applied.
            if (MediaBox.crop(this)) {
                UCropUtil.startUCropForCrop(
                        this,
                        Uri.fromFile(new File(media.getPath())),
                        UCrop.REQUEST_CROP,
                        MediaBox.aspectRatioX(this),
                        MediaBox.aspectRatioY(this));
            } else {
                Intent intent = MediaBox.intent(this);
                if (null != intent) {
                    MediaBox.create(intent).data(media).startPreview(this);
                } else {
                    // With no intent, the adapter's checked list is returned as a confirmed result
                    // and the activity finishes.
                    MediaBoxIntent args = MediaBox
                            .create()
                            .confirm()
                            .data(mMediaBoxAdapter.getCheckedMedias())
                            .buildArgs();

                    FragmentActivity activity = getActivity();
                    if (null != activity) {
                        activity.setResult(Activity.RESULT_OK, args);
                        activity.finish();
                    }
                }
            }
        } else if (media instanceof MediaVideo) {
            if (!checkVideoDuration(media)) return;
            // Video preview opens in single mode with the whole adapter list as well as the
            // checked list, and uses the same one-step position shift as onPreviewClicked.
            MediaBoxIntent.create(MediaBox.intent(this))
                    .data(mMediaBoxAdapter.getCheckedMedias())
                    .mediaType(MediaBox.getMediaType(this))
                    .maximum(MediaBox.getMaximum(this))
                    .position(MediaBox.camera(this) && getPresenter().getBucketId() == null ? position - 1 : position)
                    .media(media)
                    .mediaAllData(mMediaBoxAdapter.getMedias())
                    .single()
                    .gif(MediaBox.gif(this))
                    .startPreview(this);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCheckedItemsFulled(View view, int position, Media media) {
        // Media type 0 gets the picture limit message and any other type the video limit message;
        // both are formatted with the maximum.
        if (MediaBox.getMediaType(this) == 0) {
            Snackbar
                    .make(mCl, getString(R.string.media_text_picture_chosen_limit, MediaBox.getMaximum(this)), Snackbar.LENGTH_SHORT)
                    .show();
        } else {
            Snackbar
                    .make(mCl, getString(R.string.media_text_video_chosen_limit, MediaBox.getMaximum(this)), Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onCameraSuccess(File file) {
        mTakePhotoFile = file;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onTakePhotoSuccess(String path) {
        // The presenter is asked to query the new file; when crop is enabled, crop is started on
        // the raw photo path right after that request.
        getPresenter().queryMedia(path);
        if (MediaBox.crop(this)) {
            UCropUtil.startUCropForCrop(
                    this,
                    Uri.fromFile(new File(path)),
                    UCrop.REQUEST_CROP,
                    MediaBox.aspectRatioX(this),
                    MediaBox.aspectRatioY(this));
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onTakePhotoFailure(int code) {
        Utils.defaultTakePhotoError(mCl, code);
    }

    /**
     * Called once from onLazyInitView after views are bound; it sets up the toolbar, the duration
     * label and the grid with its scroll handling.
     */
    private void setup() {
        Bundle args = getArguments();
        if (null != args) {
            // With no arguments hideToolBar stays false and the toolbar is shown.
            hideToolBar = MediaBox.isHideToolBar(args);
        }
        if (hideToolBar) {
            mToolBar.setVisibility(View.GONE);
        } else {
            mToolBar.setVisibility(View.VISIBLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mToolBar.setContentInsetStartWithNavigation(0);
        }
        mToolBar.setNavigationIcon(R.drawable.media_ic_close);
        // The close icon finishes the activity without setting any result.
        mDisposables.add(RxToolbar.navigationClicks(mToolBar)
                .subscribe(new Consumer<Object>() {
                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public void accept(Object o) throws Exception {
                        FragmentActivity activity = getActivity();
                        if (null != activity) activity.finish();
                    }
                }));
        mToolBar.inflateMenu(R.menu.menu_media_box_preview_video);
        // Only next_step is handled: it returns the checked list as a confirmed result, built
        // without this fragment's intent.
        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.next_step) {
                    MediaBoxIntent args = MediaBox
                            .create()
                            .confirm()
                            .data(mMediaBoxAdapter.getCheckedMedias())
                            .buildArgs();

                    FragmentActivity activity = getActivity();
                    if (null != activity) {
                        activity.setResult(Activity.RESULT_OK, args);
                        activity.finish();
                    }
                    return true;
                }
                return false;
            }
        });
        // Runs before the adapter exists, so the count is 0 and next step starts disabled in multi
        // mode.
        invalidateToolBar();

        // The bucket bar stays invisible until a usable bucket list arrives, and the mask until
        // the bucket window opens.
        mBucketView.setVisibility(View.INVISIBLE);
        mMask.setVisibility(View.INVISIBLE);
        long maxDuration = MediaBox.getMaxDuration(this);
        // The label shows only for a positive limit, in whole minutes rounded down, so 90000 ms
        // shows 1.
        if (maxDuration > 0) {
            mMaxDuration.setText(getString(R.string.media_text_max_duration_mask, TimeUnit.MILLISECONDS.toMinutes(maxDuration)));
            mMaxDuration.setVisibility(View.VISIBLE);
        } else {
            mMaxDuration.setVisibility(View.GONE);
        }

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), GRID_COLUMN_NUMBER);
        mRecyclerView.setLayoutManager(layoutManager);
        mDisposables.add(RxRecyclerView.scrollStateChanges(mRecyclerView)
                .subscribe(new Consumer<Integer>() {
                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public void accept(Integer newState) throws Exception {
                        // Scroll events are ignored once the fragment is detached.
                        if (isDetached()) return;
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            int size = layoutManager.getItemCount();
                            // Paging starts only when scrolling stops with the last item visible;
                            // with 40 items, a last visible position of 39 asks for the next page
                            // unless the presenter reports the last page.
                            if (layoutManager.findLastVisibleItemPosition() >= size - 1 && !getPresenter().isLastPage()) {
                                getPresenter().nextPage();
                            }
                        }

                        // Fresco's image pipeline is paused while the list is settling after a
                        // fling and resumed on any other scroll state.
                        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                            if (!Fresco.getImagePipeline().isPaused()) {
                                Fresco.getImagePipeline().pause();
                            }
                        } else {
                            if (Fresco.getImagePipeline().isPaused()) {
                                Fresco.getImagePipeline().resume();
                            }
                        }
                    }
                }));
    }

    /**
     * Toggles the bucket popup and keeps the arrow icon and the dimming mask in step with it.
     */
    @OnClick(R2.id.bucket_layout)
    public void buckets(View view) {
        // 弹出窗口，点击posi后回调。
        if (null == mBucketWindow) {
            mBucketWindow = new MediaBoxBucketWindow(getContext());
            mBucketWindow.setAdapter(mBucketAdapter);
            // Picking a bucket sets its name, loads its media and closes the window; the dismiss
            // listener restores the down arrow and fades the mask out for every way of closing.
            mBucketWindow.setBucketListener(new MediaBoxBucketWindow.BucketListener() {
                @Override
                public void onBucketClicked(int position) {
                    setMediaBucket(mBucketAdapter.getItem(position));
                    mBucketWindow.dismiss();
                }
            });
            mBucketWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mBucketArrow.setBackgroundResource(R.drawable.media_ic_down);
                    mask(false);
                }
            });
        }

        if (mBucketWindow.isShowing()) {
            mBucketWindow.dismiss();
        } else {
            mBucketWindow.setAnchorView(mBucketView);
            mBucketWindow.show();
            mBucketArrow.setBackgroundResource(R.drawable.media_ic_up);
            mask(true);
        }
    }

    /**
     * Fills the bucket list; a null or empty list, or a first bucket that is null or has an empty
     * id and a count of 0, switches to the empty state.
     */
    public void onMediaBucketsLoaded(List<MediaBucket> data) {
        if (null == data || data.size() == 0) {
            mBucketView.setVisibility(View.INVISIBLE);
            mContent.setVisibility(View.INVISIBLE);
            mEmpty.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.INVISIBLE);
            return;
        }
        final MediaBucket item = data.get(0);
        if (null == item || (TextUtils.isEmpty(item.getId()) && item.getCount() == 0)) {
            mBucketView.setVisibility(View.INVISIBLE);
            mContent.setVisibility(View.INVISIBLE);
            mEmpty.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.INVISIBLE);
            return;
        }
        // On the first load the first bucket is selected, which also starts loading its media.
        if (null == mBucketAdapter) {
            mBucketAdapter = new MediaBoxBucketAdapter(getContext(), data);
            setMediaBucket(item);
            mBucketView.setVisibility(View.VISIBLE);
        } else {
            mBucketAdapter.update(data);
            // On a reload with no bucket selected the first bucket is selected again; with one
            // selected, only the name of the bucket whose id matches is refreshed and no media is
            // reloaded.
            if (getPresenter().getBucketId() == null) {
                setMediaBucket(item);
            } else {
                mDisposables.add(Observable.fromIterable(data)
                        .filter(new Predicate<MediaBucket>() {
                            @Override
                            public boolean test(MediaBucket mediaBucket) throws Exception {
                                return null != mediaBucket
                                        && null != mediaBucket.getId()
                                        && mediaBucket.getId().equals(getPresenter().getBucketId());
                            }
                        })
                        .subscribe(new Consumer<MediaBucket>() {
                            @Override
                            public void accept(MediaBucket mediaBucket) throws Exception {
                                setBucketName(mediaBucket);
                            }
                        }));
            }
            mBucketView.setVisibility(View.VISIBLE);
        }
    }

    private boolean mMediaLoaded;

    /**
     * The first call creates the adapter from the single flag, the initially checked data in the
     * arguments and this page; later calls replace the list on a first page and append otherwise.
     */
    public void onMediaImagesLoaded(List<? extends Media> images, boolean firstPage) {
        if (null == mMediaBoxAdapter) {
            mMediaBoxAdapter = new MediaBoxAdapter(getContext(), MediaBox.isSingle(this), MediaBox.getData(this), images);
            mMediaBoxAdapter.setMediaBoxAdapterListener(this);
            mMediaBoxAdapter.setMaximum(MediaBox.getMaximum(this));
            mMediaBoxAdapter.setMaxDuration(MediaBox.getMaxDuration(this));

            mMediaBoxAdapter.setFromSelectVideo(hideToolBar);
            mRecyclerView.setAdapter(mMediaBoxAdapter);
        } else {
            if (firstPage) {
                mMediaBoxAdapter.update(images);
            } else {
                mMediaBoxAdapter.add(images);
            }
        }

        // The empty state depends on the adapter's total item count after the merge, and the
        // progress bar is hidden either way.
        if (mMediaBoxAdapter.getItemCount() == 0) {
            mContent.setVisibility(View.INVISIBLE);
            mEmpty.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.INVISIBLE);
        } else {
            mContent.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.INVISIBLE);
            mProgress.setVisibility(View.INVISIBLE);
        }

        // Marks that a page has been shown so onSupportVisible may sync the checked list.
        mMediaLoaded = true;
    }

    /**
     * notify update images when thumbnail captured
     *
     * @param image image
     */
    public void onThumbnailCaptured(Media image) {
        if (null != mMediaBoxAdapter) {
            mMediaBoxAdapter.onThumbnailCaptured(image);
        }
    }

    /**
     * Calls made before the adapter exists are dropped.
     */
    public void onMediaFilesChecked(List<? extends Media> data) {
        if (null != mMediaBoxAdapter) mMediaBoxAdapter.onMediaFilesChecked(data);
    }

    /**
     * Adds a newly loaded item to the top of the grid already checked, then acts on the take-photo
     * mode.
     */
    @SuppressWarnings("ConstantConditions")
    public void onMediaLoaded(Media media) {
        mMediaBoxAdapter.addFirstWithChecked(media);

        // Mode 1 opens preview for the new item, mode 2 returns it at once as the confirmed
        // result, and any other mode just leaves it checked in the grid.
        int mode = MediaBox.takePhotoMode(this);
        FragmentActivity activity = getActivity();
        if (mode == 1) {
            MediaBox.create(MediaBox.intent(this)).data(media).startPreview(this);
        } else if (mode == 2) {
            MediaBoxIntent args = MediaBox.create().data(media).confirm().buildArgs();
            if (null != activity) {
                activity.setResult(Activity.RESULT_OK, args);
                activity.finish();
            }
        }

        invalidateToolBar();
    }


    /**
     * Sets the bar title and asks the presenter to load the media of that bucket.
     */
    private void setMediaBucket(MediaBucket bucket) {
        setBucketName(bucket);
        getPresenter().medias(bucket);
    }

    private void setBucketName(MediaBucket bucket) {
        mBucketName.setText(bucket.getName());
    }

    /**
     * Holds only the latest mask animation so onDestroyView can cancel it.
     */
    private ViewPropertyAnimatorCompat mMaskAnimator;

    /**
     * Fades the mask over 200 ms; the start action makes it visible at the opposite alpha, 0 when
     * showing and 1 when hiding, so each fade covers the full range.
     */
    private void mask(final boolean display) {
        mMaskAnimator = ViewCompat.animate(mMask)
                .alpha(display ? 1.0f : 0.0f)
                .setDuration(200L)
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        if (display) {
                            mMask.setVisibility(View.VISIBLE);
                            mMask.setAlpha(0.0f);
                        } else {
                            mMask.setVisibility(View.VISIBLE);
                            mMask.setAlpha(1.0f);
                        }
                    }
                })
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        // At the end, and on cancel, which is routed here, the mask is left
                        // visible when shown and invisible when hidden.
                        if (display) {
                            mMask.setVisibility(View.VISIBLE);
                        } else {
                            mMask.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        onAnimationEnd(view);
                    }
                });
    }

    /**
     * Non-video media always pass; a video fails only when the limit is positive and its duration
     * exceeds it.
     */
    @SuppressWarnings("ConstantConditions")
    private boolean checkVideoDuration(Media media) {
        if (!(media instanceof MediaVideo)) return true;
        long maxDuration = MediaBox.getMaxDuration(this);
        // With a limit of 60000 ms, a 75000 ms video shows the snackbar with 1 minute and returns
        // false; a duration equal to the limit passes.
        if (maxDuration > 0 && maxDuration < ((MediaVideo) media).getDuration()) {
            Snackbar
                    .make(mCl, getString(R.string.media_text_max_duration_mask, TimeUnit.MILLISECONDS.toMinutes(maxDuration)), Snackbar.LENGTH_SHORT)
                    .show();
            return false;
        }
        return true;
    }

    /**
     * Updates the next_step item from the checked count and quietly returns while the toolbar, its
     * menu or the item is missing.
     */
    private void invalidateToolBar() {
        if (null == mToolBar) return;
        Menu menu = mToolBar.getMenu();
        if (null == menu) return;
        MenuItem item = menu.findItem(R.id.next_step);
        if (null == item) return;
        if (MediaBox.isSingle(this)) {
            item.setVisible(false);
        } else {
            // With no adapter the count is 0: the plain title shows and the item is disabled; with
            // 3 checked the title is formatted with 3 and enabled.
            int count = mMediaBoxAdapter == null ? 0 : mMediaBoxAdapter.getCheckedMediaCount();
            if (0 == count) {
                item.setTitle(R.string.media_text_next_step);
                item.setEnabled(false);
            } else {
                item.setTitle(getString(R.string.media_text_next_step_mask, count));
                item.setEnabled(true);
            }
            item.setVisible(true);
        }

    }
}
