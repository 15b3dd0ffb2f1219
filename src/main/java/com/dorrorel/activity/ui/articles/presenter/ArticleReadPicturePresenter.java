/*
 * Posts one image as a multipart form to the distinguish endpoint and passes the response text to
 * the ArticleReadPictureFragment. Headers are a token signed from the endpoint URL, the login
 * cookie when logged in, and the string-valued entries from HeadersUtils. Each upload uses a new
 * OkHttp client with 30-second connect, read and write timeouts and runs asynchronously. Results
 * are handed over through stashOrRun, and an empty body is reported as a failure, not a result.
 */
package com.dorrorel.activity.ui.articles.presenter;

import com.calradex.volley.util.PrivacyUtil;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.ArticleReadPictureFragment;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.util.media.model.Response;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.core.utils.HeadersUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ArticleReadPicturePresenter extends BasePresenter<ArticleReadPictureFragment> {

    public static final String TAG = ArticleReadPicturePresenter.class.getSimpleName();

    /**
     * 30 000 ms for each of the three timeouts set below.
     */
    private static final long TIME_OUT_MILLIS = 30 * 1000L;

    /**
     * getSource becomes the file name of the form part and getBytes its content.
     */
    public void upload(Response response) {

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();

        multipartBuilder.setType(MultipartBody.FORM);
        // The part is named "userfile" and always labelled image/jpeg.
        multipartBuilder.addFormDataPart("userfile", response.getSource(), RequestBody.create(MediaType.parse("image/jpeg; charset=utf-8"), response.getBytes()));

        MultipartBody body = multipartBuilder.build();

        Request.Builder builder = new Request.Builder();

        // The token is PrivacyUtil.sign of the exact URL the body is posted to.
        builder.url(API.ARTICLE_DISTINGUISH).addHeader("token", PrivacyUtil.sign(API.ARTICLE_DISTINGUISH)).post(body);

        // Without a login, no Cookie header is sent.
        if (LoginUtil.getInstance().checkLogin()) {
            builder.addHeader("Cookie", LoginUtil.getInstance().getCookie());
        }
        // Runs after token and Cookie are set. Because addHeader appends, a repeated header name
        // ends up with both values.
        obtainHeads(builder);

        Request request = builder.build();

        // The client is created for this single upload, so the timeouts do not reach other
        // requests.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        //设置超时
        clientBuilder.connectTimeout(TIME_OUT_MILLIS, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(TIME_OUT_MILLIS, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(TIME_OUT_MILLIS, TimeUnit.MILLISECONDS);

        // The call is queued, and its callbacks arrive on an OkHttp worker thread. Each one goes
        // through stashOrRun before touching the fragment.
        NBSOkHttp3Instrumentation.builderInit(clientBuilder)
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Connection failures and timeouts all map to the generic network-error
                        // string.
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(ArticleReadPictureFragment fragment) {
                                fragment.onFailure(fragment.getString(R.string.text_net_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(ArticleReadPictureFragment fragment) {
                                // Only a 2xx status reads the body. Any other status becomes the
                                // generic failure, without its code.
                                if (response.isSuccessful()) {
                                    try {
                                        ResponseBody responseBody = response.body();
                                        if (responseBody != null) {
                                            // string() consumes and closes the body. It cannot be
                                            // read a second time.
                                            String result = responseBody
                                                    .string();
                                            // An empty result, such as "", is reported as a
                                            // failure.
                                            if (!TextExtensionKt.isEmpty(result)) {
                                                fragment.onResponse(result);
                                            } else {
                                                fragment.onFailure(fragment.getString(R.string.text_net_error));
                                            }
                                        } else {
                                            // A successful status with a null body is also a
                                            // failure.
                                            fragment.onFailure(fragment.getString(R.string.text_net_error));
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // An IOException while reading is printed and reported as
                                        // the generic failure.
                                        fragment.onFailure(fragment.getString(R.string.text_net_error));
                                    }
                                } else {
                                    fragment.onFailure(fragment.getString(R.string.text_net_error));
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Adds nothing when the view or its context is missing, or when HeadersUtils returns null or
     * an empty map.
     */
    private void obtainHeads(Request.Builder builder) {
        if (getView() == null || getView().getContext() == null) {
            return;
        }
        Map<String, Object> integerMap = HeadersUtils.getHeaders(getView().getContext());
        if (integerMap == null || integerMap.isEmpty()) {
            return;
        }
        // Skips entries with an empty key and entries whose value is null or not a String. From
        // {"k":"v", "n":1}, only k:v is added.
        for (Map.Entry<String, Object> integerEntry : integerMap.entrySet()) {
            if (TextExtensionKt.isEmpty(integerEntry.getKey())) {
                continue;
            }
            if (integerEntry.getValue() == null) {
                continue;
            }
            if (!(integerEntry.getValue() instanceof String)) {
                continue;
            }
            builder.addHeader(integerEntry.getKey(), (String) integerEntry.getValue());
        }
    }

}
