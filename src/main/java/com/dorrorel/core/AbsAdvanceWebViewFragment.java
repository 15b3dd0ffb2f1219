/*
 * Lets a WebView fragment answer a page's file-upload request with a camera photo or a gallery
 * image. A pending callback sits in uploadMessage (one Uri) or uploadMessageAboveL (Uri array).
 * openImageChooserActivity shows a dialog that leads to openCamera or openGallery. Each of those
 * asks for a runtime permission through Dexter and starts an activity with request code 129 or
 * 128, and onActivityResult hands the picked Uri(s) to whichever callback is set, then clears it.
 * Where the code gives up (permission denied, an overlapping Dexter request, a missing temp file,
 * the cancel button), it answers the pending callbacks with null. The camera writes into the temp
 * file held in mTempPhotoImage, which onDestroy deletes.
 */
package com.dorrorel.core;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.EmptyPermissionListener;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.FileUtil;

import java.io.File;
import java.io.IOException;

import nucleus5.presenter.Presenter;

public abstract class AbsAdvanceWebViewFragment<PresenterType extends Presenter<?>> extends AbsWebViewFragment<PresenterType> {

    /**
     * Pending single-Uri callback; wherever this class answers it, it is set back to null right
     * after, so it is not answered twice.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Array form of the pending callback; when both are set, the result branches of
     * onActivityResult serve this one and leave the other.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Camera output file, passed as EXTRA_OUTPUT in openCamera, read back in onActivityResult when
     * the result intent has no Uri, and deleted in onDestroy.
     */
    public File mTempPhotoImage;

    /**
     * Static bridges that the dialog's anonymous click listeners call to reach the instance
     * methods.
     */
    public static void launchGallery(AbsAdvanceWebViewFragment absAdvanceWebViewFragment) {
        absAdvanceWebViewFragment.openGallery();
    }

    public static void launchCamera(AbsAdvanceWebViewFragment absAdvanceWebViewFragment) {
        absAdvanceWebViewFragment.openCamera();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no callback pending there is nothing to deliver, but the superclass still sees
        // every result first.
        if (uploadMessage == null && uploadMessageAboveL == null) return;

        // Request codes are not checked here, so a non-OK result for any request code ends a
        // pending upload with null on both callbacks.
        if (resultCode != Activity.RESULT_OK) {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            return;
        }

        // 129: camera capture, 128: gallery chooser
        if (requestCode == 129) {
            // A Uri returned in the result intent wins over the temp file that was passed as
            // EXTRA_OUTPUT.
            Uri photoUri = null;
            if (data != null && data.getData() != null) {
                photoUri = data.getData();
            }

            // If the temp file is also missing, photoUri stays null and the array callback receives
            // {null}, a one-element array rather than null.
            if (photoUri == null) {
                if (mTempPhotoImage != null && mTempPhotoImage.exists())
                    photoUri = Uri.fromFile(mTempPhotoImage);
            }

            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(new Uri[]{photoUri});
                uploadMessageAboveL = null;
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(photoUri);
                uploadMessage = null;
            }
        } else if (requestCode == 128) {
            // The single-Uri callback gets only data.getData(); the array callback goes through
            // handleChooserResult, which also reads multi-select ClipData.
            Uri result = data == null ? null : data.getData();
            if (uploadMessageAboveL != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    handleChooserResult(data);
                }
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Cleanup failures are only printed so that destruction is not interrupted.
            if (mTempPhotoImage != null && FileUtil.checkFileExists(mTempPhotoImage.getPath()))
                FileUtil.deleteTempFile(mTempPhotoImage.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared give-up path for openGallery and openCamera: answers each pending callback with null
     * and clears it.
     */
    private void answerPendingWithNull() {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    /**
     * Positive button goes to the camera, negative to the gallery, and neutral answers the pending
     * callbacks with null; outside touches are turned off so a stray tap does not close the
     * dialog.
     */
    public void openImageChooserActivity() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setMessage("请选择上传方式")
                .setPositiveButton("拍照", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AbsAdvanceWebViewFragment.launchCamera(AbsAdvanceWebViewFragment.this);
                        dialog.dismiss();
                    }
                }).setNegativeButton("相册", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AbsAdvanceWebViewFragment.launchGallery(AbsAdvanceWebViewFragment.this);
                        dialog.dismiss();
                    }
                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (uploadMessageAboveL != null) {
                            uploadMessageAboveL.onReceiveValue(null);
                            uploadMessageAboveL = null;
                        }
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(null);
                            uploadMessage = null;
                        }
                        dialog.dismiss();
                    }
                }).create();

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void handleChooserResult(Intent data) {
        // Example: ClipData with 3 items gives a 3-element array, but if the intent also has a
        // data string, the array is replaced by a single parsed Uri; a null intent delivers null.
        Uri[] results = null;
        if (data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Precondition: uploadMessageAboveL is non-null, which onActivityResult checks before
        // calling.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * 从相册获取图片
     */
    public final void openGallery() {
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        // While another Dexter request is in progress, pending callbacks are answered with null.
        if (!Dexter.isRequestOngoing()) {
            // READ_EXTERNAL_STORAGE is checked first; the rationale case simply continues the
            // request, so no extra explanation is shown before the system prompt.
            Dexter.checkPermission(new EmptyPermissionListener() {

                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 128);
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    token.continuePermissionRequest();
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                    answerPendingWithNull();
                }

            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            answerPendingWithNull();
        }
    }

    /**
     * 从相机获取图片
     */
    public final void openCamera() {
        // If createTmpFile throws, the exception is only printed and the null and exists checks
        // below decide whether to go on.
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            mTempPhotoImage = FileUtil.createTmpFile(getContext());
        } catch (IOException e) {
            e.printStackTrace();
        }

        final Context applicationContext = XcarKt.sGetApplicationContext();
        Uri tempPhotoImage;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            if (mTempPhotoImage == null) {
                answerPendingWithNull();
                return;
            }
            tempPhotoImage = Uri.fromFile(mTempPhotoImage);
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (mTempPhotoImage != null && mTempPhotoImage.exists())
                tempPhotoImage = FileProvider.getUriForFile(applicationContext, applicationContext.getPackageName() + ".provider", mTempPhotoImage);
            else {
                answerPendingWithNull();
                return;
            }
        }

        // The camera app writes the full-size photo to this Uri rather than returning it in the
        // intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempPhotoImage);

        // CAMERA permission gates the launch; the activity starts with code 129 only when it is
        // granted.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermission(new EmptyPermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    startActivityForResult(intent, 129);
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    token.continuePermissionRequest();
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                    answerPendingWithNull();
                }
            }, Manifest.permission.CAMERA);
        } else {
            answerPendingWithNull();
        }
    }

}
