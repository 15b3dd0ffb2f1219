/*
 * Previews and edits one picture before it is posted or used as an avatar. Arguments read in
 * onCreate choose the action and the mode: posting shows the whole image, an avatar adds a fixed
 * square crop overlay, and edit mode shows the delete button. setupBitmap loads the picture
 * through Picasso into a plain ImageView, then hands the decoded bitmap to the crop view; rotate
 * and resumeAction reuse that route. confirm, cancel and delete all finish the host activity,
 * reporting back either through an activity result carrying the image model or, for avatars,
 * through a bus event with the cropped bitmap.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ImageModel;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.PictureUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.cropimageview.CropImageView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;

public class PictureEditorFragment extends BaseFragment {

    /**
     * Values for ARG_ACTION; any other value gets the square crop overlay in onViewCreated but
     * does nothing on confirm.
     */
    public static final int ACTION_POST = 1;
    public static final int ACTION_AVATAR = 2;
    /**
     * Values for ARG_MODE; only MODE_CREATE hides the delete button.
     */
    public static final int MODE_CREATE = 1;
    public static final int MODE_EDIT = 2;

    public static final String ARG_DATA = "_data";
    public static final String ARG_ACTION = "_action";
    public static final String ARG_MODE = "_mode";

    /**
     * Result codes sent to the caller; RESULT_DELETE is -2, distinct from RESULT_OK (-1) and
     * RESULT_CANCEL (0), so the caller can tell a delete apart from a confirm.
     */
    public static final int RESULT_CANCEL = 0;
    public static final int RESULT_OK = Activity.RESULT_OK;
    public static final int RESULT_DELETE = -2;
    public static final String TAG = "PictureEditorFragment";
    @InjectView(R.id.crop_image_view)
    CropImageView mCropImageView;
    @InjectView(R.id.image)
    ImageView mImage;
    @InjectView(R.id.text_delete)
    TextView mTextDelete;
    @InjectView(R.id.text_rotate)
    TextView mTextRotate;
    /**
     * Picture being edited; rotate changes its orientation in place, and confirm and delete return
     * this same object to the caller.
     */
    private ImageModel mImageModel;
    private int mAction;
    private int mMode;

    public static PictureEditorFragment newInstance(Bundle args) {
        PictureEditorFragment fragment = new PictureEditorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance must be given a Bundle, since getArguments() is used without a null check; a
        // missing int key reads as 0, which matches none of the action or mode constants.
        mImageModel = (ImageModel) getArguments().getSerializable(ARG_DATA);
        mAction = getArguments().getInt(ARG_ACTION);
        mMode = getArguments().getInt(ARG_MODE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, so a picture file removed while the screen was in the
        // background is caught before the user confirms.
        resumeAction();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_picture_editor, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mAction == ACTION_POST) {
            mCropImageView.setCropOverlayEnable(false);
        } else {
            mCropImageView.setCropOverlayEnable(true);
            mCropImageView.setFixedAspectRatio(true);
            mCropImageView.setAspectRatio(1, 1);
        }

        if (mMode == MODE_CREATE) {
            mTextDelete.setVisibility(View.GONE);
        } else {
            mTextDelete.setVisibility(View.VISIBLE);
        }

        setupBitmap();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SnackHelper.getInstance().destroy(this);
    }

    private void setupBitmap() {
        final int width = UiUtils.getScreenWidth(getActivity());
        // Height left for the image is the screen height minus the title bar, bottom bar and
        // status bar; for example 1920 - 144 - 144 - 72 = 1560 pixels.
        final int height = (int) (UiUtils.getScreenHeight(getActivity())
                - getResources().getDimensionPixelSize(R.dimen.title_height)
                - getResources().getDimensionPixelSize(R.dimen.bottom_height)
                - UiUtils.getStateBarHeight(getActivity()));

        mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (mImageModel != null) {
            // Picasso applies the stored orientation as a rotation and scales the result to fit
            // inside width by height, so the bitmap handed to the crop view is already turned and
            // sized for the screen.
            Picasso.with(getActivity()).load(mImageModel.getImageUri()).rotate(mImageModel.getOrientation()).centerInside().resize(width, height).into(mImage, new Callback() {
                @Override
                public void onSuccess() {
                    // The crop view is fed from the ImageView's drawable rather than from a second
                    // decode; if the drawable is not a BitmapDrawable, the crop view keeps its
                    // previous image.
                    Drawable drawable = mImage.getDrawable();
                    if (drawable instanceof BitmapDrawable) {
                        mCropImageView.setImageBitmap(((BitmapDrawable) drawable).getBitmap());
                    }
                }

                @Override
                public void onError() {
                }
            });
        } else {
            mCropImageView.setImageResource(UiUtils.getThemedResourceId(getActivity(),
                    R.attr.ic_bad_image_place_holder, R.drawable.ic_bad_image_place_holder_white));
        }
    }

    @OnClick(R.id.text_cancel)
    public void cancel() {
        getActivity().finish();
    }

    @OnClick(R.id.text_rotate)
    public void rotate() {
        // Each tap adds 90 degrees and reloads, and Picasso applies the rotation in setupBitmap;
        // for example 90 becomes 180.
        mImageModel.setOrientation(mImageModel.getOrientation() + 90);
        setupBitmap();
    }

    /**
     * Bus event posted by confirm in avatar mode, carrying the cropped bitmap to its subscriber.
     */
    public static class PictureEvent {
        Bitmap bitmap;

        public PictureEvent(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    @OnClick(R.id.text_confirm)
    public void confirm() {
        // A missing file takes precedence over the action: the user is warned, and deleting is the
        // only way forward.
        if (!checkExists()) {
            deletedWarning();
        } else if (mAction == ACTION_POST) {
            // Posting returns the whole model, including any rotation, as RESULT_OK with the model
            // under ARG_DATA.
            Intent intent = new Intent();
            Bundle extras = new Bundle();
            extras.putSerializable(ARG_DATA, mImageModel);
            intent.putExtras(extras);
            getActivity().setResult(RESULT_OK, intent);
            getActivity().finish();
        } else if (mAction == ACTION_AVATAR) {

            // If the crop view has no bitmap yet, the tap is ignored and the screen stays open.
            if (mCropImageView.isBitmapInit()) {
                Bitmap bitmap = mCropImageView.getCroppedImage();
                BusProvider.getInstance().post(new PictureEvent(bitmap));
                getActivity().finish();
            }
        }
    }

    /**
     * Reached from the delete button, which is shown only in edit mode, and from the
     * deleted-picture dialog; it returns the model with RESULT_DELETE so the caller can drop it.
     */
    @OnClick(R.id.text_delete)
    public void delete() {
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putSerializable(ARG_DATA, mImageModel);
        intent.putExtras(extras);
        getActivity().setResult(RESULT_DELETE, intent);
        getActivity().finish();
    }

    private boolean checkExists() {
        return PictureUtil.checkExists(mImageModel == null ? null : mImageModel.getImagePath());
    }

    private void resumeAction() {
        // the picture file is gone: show the placeholder and disable rotating
        if (!checkExists()) {
            mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            final int resId = UiUtils.getThemedResourceId(getActivity(),
                    R.attr.ic_bad_image_place_holder, R.drawable.ic_bad_image_place_holder_white);
            // Screen size is only a fallback; the placeholder's own pixel size replaces it below,
            // so Picasso loads the placeholder at its natural size.
            int width = UiUtils.getScreenWidth();
            int height = UiUtils.getScreenHeight();
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),
                    BitmapFactory.decodeResource(getResources(), R.drawable.ic_bad_image_place_holder_white));
            if (null != bitmapDrawable) {
                Bitmap bitmap = bitmapDrawable.getBitmap();
                width = bitmap.getWidth();
                height = bitmap.getHeight();
                if (null != bitmap && !bitmap.isRecycled()) {
                    // The decoded placeholder was needed only for its dimensions, so its pixels
                    // are released once they have been read.
                    bitmap.recycle();
                }
            }
            Picasso.with(getActivity()).load(resId).centerInside().resize(width, height)
                    .into(mImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            Drawable drawable = mImage.getDrawable();
                            if (drawable instanceof BitmapDrawable) {
                                mCropImageView.setImageBitmap(((BitmapDrawable) drawable).getBitmap());
                            }
                        }

                        @Override
                        public void onError() {
                            // If Picasso cannot load it, the crop view is given the resource
                            // directly so it still shows the placeholder.
                            mCropImageView.setImageResource(resId);
                        }
                    });
            // There is no picture to rotate, so the rotate button is switched off; nothing in this
            // class turns it back on.
            mTextRotate.setEnabled(false);
        }
    }

    /**
     * The dialog's only button deletes the picture and closes the screen; there is no cancel
     * button.
     */
    private void deletedWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.text_picture_has_been_deleted);
        AlertDialog dialog = builder
                .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete();
                    }
                })
                .create();
        dialog.show();
        //noinspection ResourceType
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
    }
}
