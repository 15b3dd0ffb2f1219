/*
 * Fetches topic matches for a typed keyword and hands them to the fragment through the refresh
 * callbacks of RefreshAndMorePresenter. Each load builds an uncached request tagged with TAG,
 * which lets cancelRequest and onDestroy stop it.
 */
package com.dorrorel.activity.ui.topic.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.request.UnzipConverter;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.topic.TopicSearchAutoCompleteFragment;
import com.dorrorel.data.entity.TopicSearch;
import com.dorrorel.data.entity.TopicSearchs;

import java.util.List;
import java.util.Locale;

public class TopicSearchAutoCompletePresenter extends RefreshAndMorePresenter<TopicSearchAutoCompleteFragment, List<TopicSearch>, List<TopicSearch>> {
    private static final String TAG = "SearchAutoCompletePresenter";

    public final String buildUrl(String keyword) {
        // Fills the TOPIC_SEARCH_MATCH template with the keyword and the fixed number 50,
        // formatted in the device locale.
        return String.format(Locale.getDefault(), API.TOPIC_SEARCH_MATCH, keyword, 50);
    }

    public void cancelRequest() {
        cancelAllRequest(TAG);
    }

    public void load(String keyword) {
        cancelAllRequest(this);
        PrivacyRequest<TopicSearchs> request = new PrivacyRequest<>(buildUrl(keyword), TopicSearchs.class, new CallBack<TopicSearchs>() {
            @Override
            public void onResponse(TopicSearchs response) {
                // A null or unsuccessful body is routed to onErrorResponse, so every failure ends
                // in onRefreshFailure with the network error string.
                if (response == null) {
                    onErrorResponse(null);
                } else if (response.isSuccess()) {
                    onRefreshSuccess(response.getList());
                } else {
                    onErrorResponse(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(R.string.text_net_error);
            }
        });
        request.setShouldCache(false);
        // The response passes through UnzipConverter before it reaches the callback.
        request.converter(new UnzipConverter<TopicSearchs>());
        executeRequest(request,TAG );
    }

    @Override
    public void onDestroy() {
        cancelAllRequest(TAG);
        super.onDestroy();
    }
}
