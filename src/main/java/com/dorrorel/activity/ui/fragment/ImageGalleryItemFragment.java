/*
 * Shows one image of a gallery and reports its load state to the shared event bus. In
 * onViewCreated it picks a path from the argument object and displays it with Picasso, using a
 * themed placeholder. On a successful load it attaches a PhotoViewAttacher, which enables zoom and
 * forwards taps as ViewTapEvent. Bus registration follows the user-visible hint. While the page is
 * visible, a DownloadImageEvent fetches the same path again, inserts the bitmap into MediaStore,
 * requests a media scan and shows a snack message. Requests are tagged with the fragment, so the
 * lifecycle methods can pause, resume and cancel them together.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.InjectView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarImageCategoryModel;
import com.dorrorel.activity.model.ImageModel;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.io.File;
import java.io.Serializable;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 类描述:图片查看器的子Fragment
 * 功能详细描述:图片查看器的子Fragment
 */
public class ImageGalleryItemFragment extends BaseFragment implements PhotoViewAttacher.OnViewTapListener {

    /** TAG */
    public static final String TAG = ImageGalleryItemFragment.class.getSimpleName();

    /** key 传递用 */
    public static final String ARG_GALLERY_ITEM_IMAGE_DATA = "gallery_item_img_data";

    /**
     * Filled by the view injector and set to null in onDestroyView, which is why the load callback
     * checks it before use.
     */
    @InjectView(R.id.image_gallery_item_iv)
    ImageView mIvImage;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    /**
     * Obtained in onViewCreated and used only by the download result messages.
     */
    private SnackUtil mSnackUtil;

    /**
     * Created only after a successful display load; cleaned up and dropped in onDestroyView.
     */
    private PhotoViewAttacher mAttacher;

    /**
     * Outcome of the last display load. setUserVisibleHint uses it to re-post the state when the
     * page becomes visible after loading in the background.
     */
    private boolean mImageLoaded;

    /**
     * Resolved from the arguments in onViewCreated. When it is null or empty, only the placeholder
     * is shown and a download fails at once.
     */
    private String mImagePath;
    private final Callback mLoadCallBack = new Callback() {

        @Override
        public void onSuccess() {
            if (mIvImage != null) {
                // The attacher is created after Picasso has set the drawable, and update makes it
                // work from that drawable.
                mAttacher = new PhotoViewAttacher(mIvImage);
                mAttacher.setOnViewTapListener(ImageGalleryItemFragment.this);
                mAttacher.update();

            }

            // Only the item whose visible hint is set reports its state, so items loading in the
            // background do not overwrite it.
            if (getUserVisibleHint()) {
                postLoadEvent(1);
            }

            mImageLoaded = true;
        }

        @Override
        public void onError() {
            if (getUserVisibleHint()) {
                postLoadEvent(3);
            }

            mImageLoaded = false;
        }

    };

    /**
     * Picasso keeps only a weak reference to a Target, so this one is held in a field to stay
     * reachable during the download.
     */
    private final Target mDownloadTarget = new Target() {

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            postLoadEvent(2);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            if (bitmap != null) {
                Context context = getContext();

                // insertImage returns the new content URI as a string, or null when the insert
                // fails; in that case the scan step is skipped.
                String imageUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "", "");
                if (!TextUtils.isEmpty(imageUrl)) {
                    Cursor cursor = context.getContentResolver().query(Uri.parse(imageUrl), null, null, null, null);
                    String filePath = null;
                    try {
                        // The file path is read only when the query returns exactly one row. A
                        // null cursor counts as zero rows.
                        if ((cursor != null ? cursor.getCount() : 0) == 1) {
                            if (cursor.moveToFirst()) {
                                filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                            }
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }

                        // The scan broadcast runs in finally, after the cursor is closed, and only
                        // when a path was found.
                        if (!TextUtils.isEmpty(filePath)) {
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(new File(filePath)));
                            context.sendBroadcast(intent);
                        }
                    }
                }

                downloadSuccess();
            } else {
                downloadFailure();
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            downloadFailure();
        }

    };

    public static ImageGalleryItemFragment newInstance(Bundle args) {
        ImageGalleryItemFragment fragment = new ImageGalleryItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater.inflate(R.layout.fragment_image_gallery_item, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bound to this fragment and the injected container; released by SnackHelper.destroy(this)
        // in onDestroyView.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getContext(), mLayoutSnack, R.layout.layout_snack);

        // Three argument types are accepted: an ImageModel gives its image path, a CarImageModel
        // gives its big image, and a String is used as the path itself. Any other value leaves the
        // path null.
        Serializable serializable = getArguments().getSerializable(ARG_GALLERY_ITEM_IMAGE_DATA);
        if (serializable instanceof ImageModel) {
            ImageModel imageModel = (ImageModel) serializable;
            mImagePath = imageModel.getImagePath();
        } else if (serializable instanceof CarImageCategoryModel.CarImageModel) {
            CarImageCategoryModel.CarImageModel imageModel = (CarImageCategoryModel.CarImageModel) serializable;
            mImagePath = imageModel.getImageBig();
        } else if (serializable instanceof String) {
            mImagePath = (String) serializable;
        }

        // Uses the theme's placeholder attribute, falling back to the white default drawable.
        int placeResId = UiUtils.getThemedResourceId(getActivity(), R.attr.ic_place_holder_default, R.drawable.ic_place_holder_default_white);
        if (TextUtils.isEmpty(mImagePath)) {
            // No callback is attached here, so mImageLoaded stays false and no attacher is
            // created.
            Picasso.with(getActivity()).load(placeResId).into(mIvImage);
        } else {
            // fit defers the load until the view has a size. tag(this) links the request to the
            // pause, resume and cancel calls below.
            Picasso.with(getActivity()).load(mImagePath).placeholder(placeResId).fit().centerInside().error(placeResId).tag(this).into(mIvImage, mLoadCallBack);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes every request tagged with this fragment, including a pending download.
        Picasso.with(getContext()).resumeTag(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Picasso.with(getContext()).pauseTag(this);
    }

    @Override
    public void onDestroyView() {
        SnackHelper.getInstance().destroy(this);
        // The request is cancelled before the view reference is dropped.
        Picasso.with(getActivity()).cancelRequest(mIvImage);
        mIvImage.setImageBitmap(null);
        mIvImage = null;


        if (mAttacher != null) {
            mAttacher.cleanup();
        }
        mAttacher = null;

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregisters here as well, covering a fragment that is destroyed while it is still
        // visible.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mImageLoaded) {
                postLoadEvent(1);
            } else {
                postLoadEvent(3);
            }
            BusProvider.getInstance().register(this);
        } else {
            BusProvider.getInstance().unregister(this);
        }
    }

    private void postLoadEvent(int state) {
        // Wraps the state in ImageGalleryFragment.LoadImageEvent on the shared bus.
        BusProvider.getInstance().post(new ImageGalleryFragment.LoadImageEvent(state));
    }

    public static class DownloadImageEvent {
    }

    /**
     * Delivered only while registered, that is, between becoming visible and being hidden or
     * destroyed.
     */
    public void onEventMainThread(DownloadImageEvent event) {
        downloadImage();
    }

    public void downloadImage() {
        Context context = getContext();
        if (TextUtils.isEmpty(mImagePath)) {
            downloadFailure();
        } else {
            // onPrepareLoad posts state 2 before the bitmap arrives.
            Picasso.with(context).load(mImagePath).tag(this).into(mDownloadTarget);
        }
    }

    /**
     * Both download outcomes post state 1; they differ only in the snack message shown through the
     * success and error helpers.
     */
    private void downloadSuccess() {
        postLoadEvent(1);

        success(mSnackUtil, R.string.text_image_comment_down_succeed);
    }

    private void downloadFailure() {
        postLoadEvent(1);

        error(mSnackUtil, R.string.text_image_comment_down_failed);
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        BusProvider.getInstance().post(new ViewTapEvent());
    }

    public static class ViewTapEvent {
    }

}
