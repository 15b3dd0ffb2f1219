/*
 * Talks to the essence endpoint for a thread. load fetches the thread's current essence state as a
 * refresh and, while the response is being parsed, also reads a category list from a bundled JSON
 * asset. addOrRemove posts a digest change and reports the outcome to the fragment. Both requests
 * skip the cache, send cookies and are tagged with this presenter for executeRequest. View
 * callbacks go through stashOrRun rather than calling the view directly.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.NetworkResponse;
import com.calradex.volley.Response;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.discovery.AddOrRemoveEssenceFragment;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.EssenceCategoryEntity;
import com.dorrorel.data.entity.EssenceEntity;

import de.greenrobot.common.io.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AddOrRemoveEssencePresenter extends RefreshAndMorePresenter<AddOrRemoveEssenceFragment, EssenceEntity, EssenceEntity> {

    public void load(long tid) {
        // Drops any request still in flight for this presenter, so an older load cannot finish
        // after this one.
        cancelAllRequest(this);
        onRefreshStart();

        // Filled by parseNetworkResponse before the response is delivered, then read in
        // onResponse. It stays empty if the asset cannot be read or holds no entries.
        final List<EssenceCategoryEntity> categories = new ArrayList<>();
        PrivacyRequest<EssenceEntity> request = new PrivacyRequest<EssenceEntity>(API.ESSENCE_URL, EssenceEntity.class, new CallBack<EssenceEntity>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(error);
            }

            @Override
            public void onResponse(EssenceEntity response) {
                // A null body is reported with the generic message VolleyErrorUtils gives for a
                // null error.
                if (response == null) {
                    onRefreshFailure(VolleyErrorUtils.convertErrorToMessage(null));
                    return;
                }

                if (!response.isSuccess()) {
                    onRefreshFailure(response.getMessage());
                } else {
                    onRefreshSuccess(response);
                    // Categories reach the view only after onRefreshSuccess, and only for a
                    // successful response; a failed response leaves them undelivered.
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().onCategoriesLoadComplete(categories);
                        }
                    });
                }
            }
        }) {
            @Override
            protected Response<EssenceEntity> parseNetworkResponse(NetworkResponse response) {
                // The essence categories come from a bundled asset, read alongside the network response
                InputStream inputStream = null;
                InputStreamReader inputStreamReader = null;
                try {
                    // The asset is read on every load, whatever the server returns.
                    inputStream = XcarKt.sGetApplicationContext().getAssets().open("essence_category.json");
                    inputStreamReader = new InputStreamReader(inputStream);
                    String content = IoUtils.readAllCharsAndClose(inputStreamReader);
                    List<EssenceCategoryEntity> list = new Gson().fromJson(content, new TypeToken<List<EssenceCategoryEntity>>() {
                    }.getType());
                    if (null != list && !list.isEmpty()) {
                        categories.addAll(list);
                    }
                } catch (IOException e) {
                    // An asset read error is only printed; the server response is still parsed
                    // below and the category list stays empty.
                    e.printStackTrace();
                } finally {
                    // Closes the reader and the stream on every path, including when opening or
                    // reading throws before readAllCharsAndClose finishes.
                    try {
                        if (inputStreamReader != null) {
                            inputStreamReader.close();
                        }

                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The base class parses the server's own body; the asset only adds categories.
                return super.parseNetworkResponse(response);
            }
        };
        request.setShouldCache(false);
        request.setPolicy(RequestPolicy.DEFAULT);
        // This converter registers a boolean type adapter, unlike the one used by addOrRemove.
        request.converter(new UnzipConverter<EssenceEntity>().registerBooleanTypeAdapter());
        request.body("action", "search").body("tid", tid);
        request.needCookie();
        executeRequest(request, this);
    }

    /**
     * Sends action=digest with the chosen level and a recommend flag encoded as 1 for true and 2
     * for false. remuser and score are added only for a nonzero level.
     */
    public void addOrRemove(long tid, long level, boolean recommend, boolean remUser,
                            int score, int socialPoint) {
        PrivacyRequest<com.dorrorel.data.entity.Response> request = new PrivacyRequest<>(API.ESSENCE_URL, com.dorrorel.data.entity.Response.class, new CallBack<com.dorrorel.data.entity.Response>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onAddOrRemoveFailure(VolleyErrorUtils.convertErrorToMessage(error));
                    }
                });
            }

            @Override
            public void onResponse(com.dorrorel.data.entity.Response response) {
                if (response == null) {
                    // A null body goes through the error path with a null error, so the view gets
                    // the generic failure message.
                    onErrorResponse(null);
                    return;
                }

                if (!response.isSuccess()) {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().onAddOrRemoveFailure(response.getMessage());
                        }
                    });
                } else {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().onAddOrRemoveSuccess(response.getMessage());
                        }
                    });
                }
            }
        });
        request.setShouldCache(false);
        request.setPolicy(RequestPolicy.DEFAULT);
        request.converter(new UnzipConverter<>());
        // For example, level=0 with recommend=true sends tid, action=digest, level=0 and
        // recommend=1, and nothing else.
        request.body("tid", tid).body("action", "digest").body("level", level).body("recommend", recommend ? 1 : 2);
        // With level=2, remUser=true and score=5 the body also carries remuser=1 and score=5; with
        // remUser=false it carries remuser=2 and no score, and a score of 0 or less is never sent.
        if (level != 0) {
            request.body("remuser", remUser ? 1 : 2);
            if (remUser && score > 0) {
                request.body("score", score);
            }
        }
        request.needCookie();
        executeRequest(request, this);
    }
}
