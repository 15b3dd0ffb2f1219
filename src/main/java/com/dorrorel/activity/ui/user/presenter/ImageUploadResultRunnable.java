/*
 * Hands an image upload result back to the feedback presenter. On success it submits the
 * suggestion with the returned image URL; otherwise it tells the view the upload failed.
 */
package com.dorrorel.activity.ui.user.presenter;

import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.SingleImageUploadResponse;

public class ImageUploadResultRunnable extends UIRunnableImpl {

    public final SingleImageUploadResponse uploadResponse;

    public final ImageUploadTask imageUploadTask;

    public ImageUploadResultRunnable(ImageUploadTask imageUploadTask, SingleImageUploadResponse uploadResponse) {
        this.imageUploadTask = imageUploadTask;
        this.uploadResponse = uploadResponse;
    }

    @Override
    public void uiRun() {
        // Only an error code of 1 counts as success. A null response, which ImageUploadTask
        // returns after an IOException, and any other code go to the failure branch.
        if (uploadResponse != null && uploadResponse.getErrorCode() == 1) {
            imageUploadTask.presenter.submitSuggestion(imageUploadTask.type, imageUploadTask.question,
                    uploadResponse.getImageUrl(), imageUploadTask.contact, imageUploadTask.sysInfo, imageUploadTask.optionType);
        } else {
            // The view can be null, so the failure callback is skipped instead of dereferencing
            // it.
            if (imageUploadTask.presenter.getView() != null) {
                imageUploadTask.presenter.getView().uploadImageFail();
            }
        }
    }
}
