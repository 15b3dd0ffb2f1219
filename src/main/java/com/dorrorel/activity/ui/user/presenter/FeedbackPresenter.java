/*
 * Drives the feedback screen: it loads the feedback page options and the types for a category,
 * optionally uploads one screenshot, and submits the feedback form. uploadImage compresses and
 * uploads the image on an AsyncTask, then chains into submitSuggestion with the returned image
 * URL. With no image it submits directly. Every network call is tagged with this presenter and
 * cancels the earlier ones first, so only the latest load or submit reports to FeedbackFragment. A
 * null response, an unsuccessful one or a network error all end in submitSuggestionFail.
 */
package com.dorrorel.activity.ui.user.presenter;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.request.SingleImageUploadConverter;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.user.FeedbackFragment;
import com.dorrorel.activity.util.media.CompressorFactory;
import com.dorrorel.activity.util.media.PipelineConfig;
import com.dorrorel.activity.util.media.impl.PipelineImpl;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.FeedBackEntity;
import com.dorrorel.data.entity.SingleImageUploadResponse;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FeedbackPresenter extends BasePresenter<FeedbackFragment> {

    /**
     * The upload task currently running, kept so that cancelImageAsyncTask and the next
     * uploadImage call can cancel it.
     */
    AsyncTask<Void, Void, SingleImageUploadResponse> mImageAsyncTask;

    public void loadFeedBackPage() {
        // Cancels any request tagged with this presenter, including a pending type load or submit,
        // so their callbacks no longer reach the view.
        cancelRequest();
        final PrivacyRequest<FeedBackEntity> request = new PrivacyRequest<>(API.FEEDBACK_PAGE_URL,
                FeedBackEntity.class, new CallBack<FeedBackEntity>() {
            @Override
            public void onErrorResponse(VolleyError error) {

                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(FeedbackFragment feedbackFragment) {
                        feedbackFragment.submitSuggestionFail();
                    }
                });
            }

            @Override
            public void onResponse(final FeedBackEntity response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(FeedbackFragment feedbackFragment) {
                        // A null response and an unsuccessful one are both reported through
                        // submitSuggestionFail, the same callback that a submit failure uses.
                        if (response == null) {
                            feedbackFragment.submitSuggestionFail();
                            return;
                        }
                        if (!response.isSuccess()) {
                            feedbackFragment.submitSuggestionFail();
                            return;
                        }
                        feedbackFragment.loadPageSuccess(response.getList());
                    }
                });
            }
        });
        request.converter(new UnzipConverter<FeedBackEntity>());
        RequestManager.executeRequest(request, this);
    }

    public void loadFeedBackType(String catgory) {
        cancelRequest();
        // The category string is placed into API.FEEDBACK_TYPE_URL with String.format and sent
        // without further encoding.
        final PrivacyRequest<FeedBackEntity> request = new PrivacyRequest<>(
                String.format(API.FEEDBACK_TYPE_URL, catgory), FeedBackEntity.class, new CallBack<FeedBackEntity>() {
            @Override
            public void onErrorResponse(VolleyError error) {

                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(FeedbackFragment feedbackFragment) {
                        feedbackFragment.submitSuggestionFail();
                    }
                });
            }

            @Override
            public void onResponse(final FeedBackEntity response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(FeedbackFragment feedbackFragment) {
                        if (response == null) {
                            feedbackFragment.submitSuggestionFail();
                            return;
                        }
                        if (!response.isSuccess()) {
                            feedbackFragment.submitSuggestionFail();
                            return;
                        }
                        // Types come from the same list field of FeedBackEntity as the page
                        // options, but they reach the view through loadTypeSuccess.
                        feedbackFragment.loadTypeSuccess(response.getList());
                    }
                });
            }
        });
        request.converter(new UnzipConverter<FeedBackEntity>());
        RequestManager.executeRequest(request, this);
    }

    /**
     * Submits feedback, uploading the image at url first when url is not empty. The screenshot
     * argument is not used; the screenshot sent is either the uploaded image URL or an empty
     * string. feedBackPageId is passed on as the option type.
     */
    public void uploadImage(final String url, final String type, final String question, String screenshot, final String contact, final String sysInfo, final String feedBackPageId) {
        // Stops a previous upload so that its result cannot trigger a second submit.
        cancelImageAsyncTask();

        if (!TextUtils.isEmpty(url)) {

            mImageAsyncTask = new AsyncTask<Void, Void, SingleImageUploadResponse>() {

                @Override
                protected SingleImageUploadResponse doInBackground(Void... params) {
                    com.dorrorel.activity.util.media.model.Response response = null;
                    try {
                        // Compression and upload both run in doInBackground, off the main thread.
                        response = CompressorFactory.createBytesCompressor(new File(url), 900, 900, 200).compress();
                        Map<String, String> headers = new HashMap<>();
                        // The upload endpoint receives the login cookie as a Cookie header, since
                        // the request is sent by the pipeline and not by the request queue.
                        headers.put("Cookie", LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getCookie());
                        PipelineConfig config = new PipelineConfig(response.getSource(), API.UPLOAD_FEEDBACK_IMAGES_URL,
                                8000L, null, "userfile", "image.jpg", headers);

                        PipelineImpl pipeline = new PipelineImpl<>(config);
                        pipeline.setConverter(new SingleImageUploadConverter());
                        // The pipeline's converter turns the raw reply into a
                        // SingleImageUploadResponse, so the cast holds for what transfer returns.
                        return (SingleImageUploadResponse) pipeline.transfer();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Reached after an IOException. onPostExecute treats the null result as an
                    // upload failure.
                    return null;
                }

                @Override
                protected void onPostExecute(final SingleImageUploadResponse singleImageUploadResponse) {
                    // Drops a result that arrives after the task was cancelled, so a replaced
                    // upload does not submit.
                    if (mImageAsyncTask.isCancelled())
                        return;

                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            // Only an errorCode of 1 counts as a successful upload. Any other
                            // code, or a null result, shows uploadImageFail when a view is
                            // attached, and the feedback is not submitted.
                            if (singleImageUploadResponse != null && singleImageUploadResponse.getErrorCode() == 1) {
                                submitSuggestion(type, question, singleImageUploadResponse.getImageUrl(), contact, sysInfo, feedBackPageId);
                            } else if (getView() != null) {
                                getView().uploadImageFail();
                            }
                        }
                    });

                }
            }.execute();

        } else {
            // With no image path the form is sent straight away with an empty screenshot value.
            submitSuggestion(type, question, "", contact, sysInfo, feedBackPageId);
        }
    }

    public void submitSuggestion(String type, String question, String screenshot, String contact, String sysInfo, String optionType) {
        // Cancelling first means a newer submit replaces an older one still in flight, and any
        // pending page or type load is stopped too.
        cancelRequest();
        final PrivacyRequest<com.dorrorel.data.entity.Response> request = new PrivacyRequest<>(1, API.FEEDBACK_URL,
                com.dorrorel.data.entity.Response.class, new CallBack<com.dorrorel.data.entity.Response>() {
            @Override
            public void onErrorResponse(VolleyError error) {

                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(FeedbackFragment feedbackFragment) {
                        feedbackFragment.submitSuggestionFail();
                    }
                });
            }

            @Override
            public void onResponse(final com.dorrorel.data.entity.Response response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(FeedbackFragment feedbackFragment) {
                        if (response == null) {
                            feedbackFragment.submitSuggestionFail();
                            return;
                        }
                        if (!response.isSuccess()) {
                            feedbackFragment.submitSuggestionFail();
                            return;
                        }
                        feedbackFragment.submitSuggestionSuccess();
                    }
                });
            }
        });
        request.body("type", type);
        request.body("question", question);
        request.body("screenshot", screenshot);
        request.body("contact", contact);
        request.body("sys_info", sysInfo);
        // The uid field is added only when the user is logged in. Anonymous feedback is sent
        // without it.
        if (LoginUtil.getInstance(XcarKt.sGetApplicationContext()).checkLogin()) {
            request.body("uid", LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid());
        }
        request.body("option_type", optionType);
        request.setPolicy(RequestPolicy.DEFAULT);
        request.converter(new UnzipConverter<com.dorrorel.data.entity.Response>());
        executeRequest(request, this);
    }

    /**
     * Cancels with interruption allowed and clears the field. If the task was already cancelled,
     * the field is left as it is.
     */
    public void cancelImageAsyncTask() {
        if (mImageAsyncTask != null && !mImageAsyncTask.isCancelled()) {
            mImageAsyncTask.cancel(true);
            mImageAsyncTask = null;
        }
    }

    public void cancelRequest() {
        cancelAllRequest(this);
    }
}
