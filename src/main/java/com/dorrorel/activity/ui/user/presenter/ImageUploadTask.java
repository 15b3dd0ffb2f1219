/*
 * Uploads one image off the main thread for a feedback submission. doInBackground compresses the
 * file, posts it with the user's login cookie and parses the reply into a
 * SingleImageUploadResponse. onPostExecute wraps the result in ImageUploadResultRunnable and
 * passes it to the presenter's stashOrRun. That runnable uses the other fields kept here to submit
 * the suggestion once the image URL is known.
 */
package com.dorrorel.activity.ui.user.presenter;

import android.os.AsyncTask;

import com.dorrorel.activity.API;
import com.dorrorel.activity.request.SingleImageUploadConverter;
import com.dorrorel.activity.util.media.CompressorFactory;
import com.dorrorel.activity.util.media.PipelineConfig;
import com.dorrorel.activity.util.media.impl.PipelineImpl;
import com.dorrorel.activity.util.media.model.Response;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.SingleImageUploadResponse;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ImageUploadTask extends AsyncTask<Void, Void, SingleImageUploadResponse> {

    public final FeedbackPresenter presenter;
    public final String filePath;
    public final String type;
    public final String question;
    public final String contact;
    public final String sysInfo;
    public final String optionType;

    public ImageUploadTask(FeedbackPresenter presenter, String filePath, String type, String question, String contact, String sysInfo, String optionType) {
        this.presenter = presenter;
        this.filePath = filePath;
        this.type = type;
        this.question = question;
        this.contact = contact;
        this.sysInfo = sysInfo;
        this.optionType = optionType;
    }

    @Override
    public SingleImageUploadResponse doInBackground(final Void... params) {
        try {
            // The file is compressed first, and only the compressed bytes from getSource are
            // uploaded, not the original file.
            Response compressResult = CompressorFactory.createBytesCompressor(new File(filePath), 900, 900, 200).compress();
            Map<String, String> headers = new HashMap<>();
            // The login cookie is sent as a header so the upload is tied to the current user's
            // session.
            headers.put("Cookie", LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getCookie());
            PipelineImpl<SingleImageUploadResponse> pipeline = new PipelineImpl<>(new PipelineConfig(compressResult.getSource(),
                    API.UPLOAD_FEEDBACK_IMAGES_URL, 8000L, null, "userfile", "image.jpg", headers));
            // The converter turns the server reply into the typed response that transfer returns.
            pipeline.setConverter(new SingleImageUploadConverter());
            return pipeline.transfer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is reached only after an IOException, and the null result is then reported as an
        // upload failure.
        return null;
    }

    @Override
    public void onPostExecute(SingleImageUploadResponse result) {
        // The cancel flag is read from the presenter's mImageAsyncTask, and a cancelled task
        // delivers nothing.
        if (!presenter.mImageAsyncTask.isCancelled()) {
            presenter.stashOrRun(new ImageUploadResultRunnable(this, result));
        }
    }
}
