/*
 * Shows one picture as a page, with its URL and page position taken from the arguments; Picasso
 * loads the picture, and a PhotoViewAttacher adds zoom once loading succeeds. The host drives it
 * from outside. It sets listeners to hear about load and save results and passes the content
 * height that expand uses to slide the image up. It also tells the fragment which page is selected
 * so off-screen pages stop loading, and it can ask the fragment to save the picture to the
 * device's media store or show snack bar messages.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Context;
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
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.PictureUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PictureFragment extends BaseFragment {

    public static final String TAG = PictureFragment.class.getSimpleName();
    public static final String ARG_IMAGE_URL = "comment_img_url";
    public static final String ARG_IMAGE_POSITION = "position";
    @InjectView(R.id.image_comment)
    ImageView mImageComment;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    /**
     * Height of the host's content area in pixels, supplied through setContentHeight; it stays 0
     * until then, and calculateSize depends on it.
     */
    private int mContentHeight;

    public int getPosition(){
        return mPosition;
    }

    private PhotoViewAttacher mAttacher;
    private DownCompletedListener mDownCompletedListener;

    private SnackUtil mSnackUtil;
    private String mPicUrl;
    private InitPicListener mInitPicListener;
    private int placeResId;
    private boolean mSelected;
    private int mPosition;
    /**
     * Picasso keeps only a weak reference to a Target, so the save target is held here to stop it
     * being collected before the download finishes.
     */
    private Target mSaveTarget;


    public static PictureFragment newInstance(Bundle args){
        PictureFragment fragment= new PictureFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater.inflate(R.layout.fragment_image_comment, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The snack bar is registered under this fragment and released in onDestroyView; showShack
        // and showVolleyErrorShack need it, so they work only after this point.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this,getActivity(),mLayoutSnack, R.layout.layout_snack);
        mPicUrl = getArguments().getString(PictureFragment.ARG_IMAGE_URL);
        mPosition = getArguments().getInt(PictureFragment.ARG_IMAGE_POSITION);
        placeResId = UiUtils.getThemedResourceId(getActivity(),
                R.attr.ic_place_holder_default, R.drawable.ic_place_holder_default_white);
        // Listeners must already be set by now to hear the result of this first load.
        loadImage();
    }

    public void loadImage(){
        Context context = getActivity();
        // With no URL, the placeholder is shown and the listener is told of failure at once,
        // without attempting a download.
        if (TextUtils.isEmpty(mPicUrl)) {
            Picasso.with(context).load(placeResId).into(mImageComment);
            if (mInitPicListener != null) mInitPicListener.failed();
        } else {
            Picasso.with(context).load(mPicUrl).placeholder
                    (placeResId).error(placeResId)
                    .into(mImageComment, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            // The zoom attacher is created only after a successful load, and only
                            // if the view field has not been cleared in the meantime.
                            if (mImageComment != null) {
                                mAttacher = new PhotoViewAttacher(mImageComment);
                                mAttacher.update();
                            }
                            if (mInitPicListener != null) mInitPicListener.succeed();
                        }

                        @Override
                        public void onError() {
                            Picasso.with(getActivity()).cancelRequest(mImageComment);
                            if (mInitPicListener != null) mInitPicListener.failed();
                        }
                    });
        }
    }

    /**
     * Downloads the full picture and inserts it into the media store; the listener hears success
     * as soon as the bitmap arrives, before it is written, so onBitmapLoaded does not mean the
     * save completed.
     */
    public void downloadPic(final Context context) {
        if (TextUtils.isEmpty(mPicUrl)) {
            if (mDownCompletedListener!=null)mDownCompletedListener.onBitmapFailed();
        } else {
            Picasso.with(context).load(mPicUrl).into(mSaveTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (mDownCompletedListener!=null)mDownCompletedListener.onBitmapLoaded();
                    if (bitmap!=null){

                        // insertImage returns the new entry's content URI as a string, or null
                        // when the insert fails, in which case nothing more is done.
                        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                bitmap,"","");
                        if (!TextUtils.isEmpty(url)) {
                            Cursor c = context.getContentResolver().query(Uri.parse(url), null, null, null, null);
                            String filePath=null;
                            try {
                                // The _data column of the single returned row holds the saved
                                // file's path; any other row count leaves the path null.
                                if (c.getCount() == 1) {
                                    if (c.moveToFirst()) {
                                        filePath = c.getString(c
                                                .getColumnIndexOrThrow("_data"));
                                    }
                                }
                            }finally {
                                c.close();
                                // Runs in the finally block, so the gallery helper is called even
                                // when no path was found.
                                PictureUtil.addPictureToGallery(getActivity(), filePath);
                            }
                        }
                    }
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    if (mDownCompletedListener!=null)mDownCompletedListener.onBitmapFailed();
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        }
    }


    /**
     * Slides the image up by calculateSize pixels; collapse returns it to translation 0. Both use
     * the platform's medium animation time.
     */
    public void expand(){
        int mShortAnimTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        int length = calculateSize();
        ViewPropertyAnimator.animate(mImageComment).
                translationY(-length).setDuration(mShortAnimTime).setInterpolator
                (new DecelerateInterpolator()).start();
    }

    public void collapse(){
        int mShortAnimTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        ViewPropertyAnimator.animate(mImageComment).
                translationY(0).setDuration(mShortAnimTime).setInterpolator
                (new DecelerateInterpolator()).start();
    }

    /**
     * The offset is contentHeight/2 + screenWidth/4 - (contentHeight - maxHeight + handleHeight),
     * in integer pixels. With content 1600, width 1080, max 600 and handle 48, that is 800 + 270 -
     * 1048 = 22, so expand moves the image up 22 pixels; a negative result moves it down instead.
     */
    private int calculateSize() {
        UiUtils.measureView(mImageComment);
        int maxHeight = getResources().getDimensionPixelSize(R.dimen.view_image_comment_max_height);
        int handleHeiht = getResources().getDimensionPixelSize(R.dimen.view_handle_height);
        return (int) ((float)
                (mContentHeight/2 + UiUtils.getScreenWidth(getActivity())/4 -
                        (mContentHeight - maxHeight + handleHeiht)));
    }


    @Override
    public void onDestroyView(){
        super.onDestroyView();
        SnackHelper.getInstance().destroy(this);
        // Stops any pending load into the view so Picasso does not deliver into a view that is
        // being torn down.
        Picasso.with(getActivity()).cancelRequest(mImageComment);
    }

    public void setContentHeight(int mContentHeight) {
        this.mContentHeight = mContentHeight;
    }

    public void setDownCompletedListener(DownCompletedListener downCompletedListener) {
        mDownCompletedListener = downCompletedListener;
    }

    public void showShack(String content, int mBackgroundResId){
        mSnackUtil.setBackgroundResId(mBackgroundResId);
        mSnackUtil.show(content);
    }

    public void showVolleyErrorShack(VolleyError volleyError, int mBackgroundResId){
        mSnackUtil.setBackgroundResId(mBackgroundResId);
        mSnackUtil.show(volleyError);
    }
    public interface DownCompletedListener{
        void onBitmapLoaded();

        void onBitmapFailed();
    }

    public void setInitPicListener(InitPicListener initPicListener) {
        mInitPicListener = initPicListener;
    }

    public interface InitPicListener {
        void failed();
        void succeed();
    }

    /**
     * Called by the host on page changes; every page except the selected one cancels its pending
     * load into the image view.
     */
    public void onPageSelected(int position) {
        mSelected = mPosition == position;
        if (!mSelected)Picasso.with(getActivity()).cancelRequest(mImageComment);
    }
}
