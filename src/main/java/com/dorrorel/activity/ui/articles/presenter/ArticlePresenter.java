/*
 * Loads a paged article feed for one user into the ArticleFragment along three paths: a cached
 * read, a network refresh and next-page loads. Each request builds its URL from the user id, the
 * current offset and a limit of 20, and passes its result through a duplicate-removing converter.
 * Requests are tagged either with the presenter itself or with a per-instance cache tag, so the
 * two groups can be cancelled separately. A successful refresh cancels any pending cache read,
 * hands the list items to an HTML downloader, reports whether the last page was reached, and fires
 * each item's exposure URLs.
 */
package com.dorrorel.activity.ui.articles.presenter;

import android.os.Bundle;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.request.RemoveDuplicateConverter;
import com.dorrorel.activity.ui.articles.ArticleFragment;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.utils.HtmlDownloaderManager;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.LabelListResponse;

import java.util.List;
import java.util.Locale;

public class ArticlePresenter extends RefreshAndMorePresenter<ArticleFragment, LabelListResponse, LabelListResponse>{
    /**
     * Tag for cache-read requests. onCreate appends this instance's hashCode to it, so each
     * presenter cancels only its own cache read.
     */
    private String mCacheTag = "cache";
    /**
     * Read through isLoadMore(). In this class it is set only by nextPage, and only to true.
     */
    private boolean isLoadMore;
    /**
     * load and loadCache replace this converter with a new one. nextPage reuses the current one,
     * so each later page goes through the same instance as the refresh that came before it.
     */
    private RemoveDuplicateConverter<LabelListResponse> mConverter;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Page size. getUrl reads it back through getLimit().
        configLimit(20);
        mCacheTag += hashCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both groups: network requests tagged with this presenter and the cache read
        // tagged with mCacheTag.
        cancelAllRequest(this);
        cancelAllRequest(mCacheTag);
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    /**
     * Rolls the offset back first, then cancels only the requests tagged with this presenter. A
     * cache read tagged with mCacheTag keeps running.
     */
    public void cancelRequest(){
        rollbackOffset();
        RequestManager.cancelAll(this);
    }

    public void loadCache(final long uid, final int type){
        // The offset is reset before getUrl runs, so the cache read always asks for the first
        // page.
        resetOffset();
        PrivacyRequest<LabelListResponse> request = new PrivacyRequest<>(getUrl(uid, type), LabelListResponse.class,
                new CacheCallBack<LabelListResponse>() {
                    @Override public void onCacheResponse(LabelListResponse response) {
                        // A null or unsuccessful cached response is dropped without any callback.
                        // Cache errors below are ignored as well.
                        if (null == response || !response.isSuccess()) {
                            return;
                        }
                        onCacheSuccess(response);
                        onMoreFinal(response.isFinal());
                    }

                    @Override public void onCacheErrorResponse(VolleyError error) {

                    }
                });
        request.converter(mConverter = new RemoveDuplicateConverter<>());
        // Tagged with mCacheTag so that load's network response can cancel this read.
        executeRequest(request, mCacheTag);
    }

    public void load(final long uid, final int type){
        // The base presenter is told a refresh has started before the URL is built from
        // getOffset().
        onRefreshStart();
        PrivacyRequest<LabelListResponse> request = new PrivacyRequest<>(getUrl(uid, type), LabelListResponse.class,
                new CallBack<LabelListResponse>() {
                    @Override
                    public void onResponse(LabelListResponse response) {
                        // Once the network has answered, a cache read that is still pending is
                        // cancelled, so it cannot deliver after the fresh list.
                        cancelAllRequest(mCacheTag);
                        if (null == response){
                            // A null response is reported as a network error, just like a
                            // transport failure.
                            onRefreshFailure(R.string.text_net_error);
                        }else if (response.isSuccess()){
                            if(response.getList()!=null){
                                HtmlDownloaderManager downloaderManager = new HtmlDownloaderManager();
                                downloaderManager.buildDownloaderHtmlUrls(response.getList(), XcarKt.sGetApplicationContext());
                            }
                            onRefreshSuccess(response);
                            onMoreFinal(response.isFinal());

                            requestAllExposure(response);
                        }else{
                            // The server's own message is shown when the response is marked
                            // unsuccessful.
                            onRefreshFailure(response.getMessage());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onRefreshFailure(R.string.text_net_error);
                    }
                });
        request.converter(mConverter = new RemoveDuplicateConverter<>());
        // Volley stores this response, so a later loadCache with the same URL can return it.
        request.setShouldCache(true);
        executeRequest(request, this);
    }

    public void nextPage(final long uid, final int type){
        // Cancels any refresh or page request tagged with this presenter before the next page
        // starts. The cache read is left alone.
        cancelAllRequest(this);
        isLoadMore = true;
        PrivacyRequest<LabelListResponse> request = new PrivacyRequest<>(getUrl(uid, type), LabelListResponse.class,
                new CallBack<LabelListResponse>() {
                    @Override
                    public void onResponse(LabelListResponse response) {
                        if (null == response){
                            // On the paging path, a null response just ends paging instead of
                            // reporting an error.
                            onMoreFinal(true);
                        }else if (response.isSuccess()){
                            if(response.getList()!=null){
                                HtmlDownloaderManager downloaderManager = new HtmlDownloaderManager();
                                downloaderManager.buildDownloaderHtmlUrls(response.getList(), XcarKt.sGetApplicationContext());
                            }
                            onMoreSuccess(response);
                            onMoreFinal(response.isFinal());

                            requestAllExposure(response);
                        }else{
                            onMoreFailure(response.getMessage());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onMoreFailure(R.string.text_net_error);
                    }
                });
        // This is only null if nextPage runs before any load or loadCache.
        if(mConverter == null){
            mConverter = new RemoveDuplicateConverter<>();
        }
        request.converter(mConverter);
        executeRequest(request, this);
    }

    /**
     * Passes each entity's exposure URL list to ExposeExtension. A null or empty response list,
     * and entities with a null or empty URL list, are skipped.
     */
    private void requestAllExposure(LabelListResponse response){
        List<BaseFeedEntity> list = response.getList();
        if (null != list && list.size() > 0){
            for (BaseFeedEntity baseFeedEntity : list) {
                if (baseFeedEntity.getExposureUrl() != null
                        && baseFeedEntity.getExposureUrl().size() > 0){
                    ExposeExtension.INSTANCE.exposeUrls(baseFeedEntity.getExposureUrl());
                }
            }
        }
    }

    /**
     * Fills API.NEWS_LIST_URL in the default locale with uid, offset and limit in that order, for
     * example 7, 0 and 20 for the first page of user 7.
     */
    private String getUrl(final long uid, final int type){
        return String.format(Locale.getDefault(), API.NEWS_LIST_URL, uid, getOffset(), getLimit());
    }
}
