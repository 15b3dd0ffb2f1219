/*
 * Loads a paged list of attitudes for the fragment, either from cache only or from the network,
 * and separately fetches a vote count for one author. load restarts paging and reports through the
 * refresh callbacks, while loadNext fetches the following page and reports through the "more"
 * callbacks. Both build their URL from the base presenter's current offset and limit and share the
 * RemoveDuplicateConverter that load creates. Network requests are tagged with the presenter
 * itself and cache-only reads with CACHE_TAG, and destroy cancels both groups.
 */
package com.dorrorel.activity.ui.articles.presenter;

import android.os.Bundle;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.request.RemoveDuplicateConverter;
import com.dorrorel.activity.ui.articles.ArticleXAttitudeFragment;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.Attitude;
import com.dorrorel.data.entity.AttitudeVoteResponse;
import com.dorrorel.data.entity.Attitudes;

import java.util.List;
import java.util.Locale;

public class ArticleXAttitudePresenter extends RefreshAndMorePresenter<ArticleXAttitudeFragment, List<Attitude>, List<Attitude>> {

    /**
     * Cache-only reads use this tag instead of the presenter, so the cancelAllRequest(this) at the
     * start of a later load, loadNext or refreshVoteCount does not cancel a pending cache read.
     */
    private static final String CACHE_TAG = "ArticleXAttitudePresenter";
    /**
     * Replaced by a new converter on every load and reused by loadNext, which creates one itself
     * if no load has run yet.
     */
    private RemoveDuplicateConverter<Attitudes> mConverter;
    private boolean isLoadMore;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Page size of 20, read back through getLimit() when getUrl builds the request URL.
        configLimit(20);
    }

    @Override
    public void destroy() {
        super.destroy();
        cancelAllRequest(this);
        cancelAllRequest(CACHE_TAG);
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void load(boolean isCache) {
        onRefreshStart();
        // Drops any pending network request tagged with this presenter, including an in-flight
        // loadNext or vote-count request, so only this refresh reports back.
        cancelAllRequest(this);

        PrivacyRequest<Attitudes> request = new PrivacyRequest<>(getUrl(),
                Attitudes.class,
                new CallBack<Attitudes>() {
                    @Override
                    public void onErrorResponse(VolleyError result) {
                        onRefreshFailure(result);
                    }

                    @Override
                    public void onResponse(Attitudes result) {
                        // A null result is reported as a network error; an unsuccessful one passes
                        // the server's own message to the failure callback.
                        if (result == null) {
                            onRefreshFailure(R.string.text_net_error);
                        } else if (result.isSuccess()) {
                            onRefreshSuccess(result.getLists());
                            // Tells the base presenter whether this page is the last one, so
                            // further paging can stop.
                            onMoreFinal(result.isFinal());
                        } else {
                            onRefreshFailure(result.getMessage());
                        }
                    }
                }, new CacheCallBack<Attitudes>() {
            @Override
            public void onCacheResponse(Attitudes result) {
                // Cache misses, cache errors and unsuccessful cached results are all ignored,
                // leaving the outcome to the network path.
                if (result != null && result.isSuccess()) {
                    onCacheSuccess(result.getLists());
                    onMoreFinal(result.isFinal());
                }
            }

            @Override
            public void onCacheErrorResponse(VolleyError result) {
            }
        });
        request.setShouldCache(true);
        // With isCache true the request is answered only from cache; otherwise it uses the default
        // policy, and setShouldCache(true) keeps the response for a later cache-only load.
        request.setPolicy(isCache ? RequestPolicy.CACHE_ONLY : RequestPolicy.DEFAULT);

        request.converter(mConverter = new RemoveDuplicateConverter<>());

        executeRequest(request, isCache ? CACHE_TAG : ArticleXAttitudePresenter.this);
    }

    public void loadNext() {
        // Set before the request starts and cleared in both callbacks, so callers can tell a page
        // fetch is under way.
        isLoadMore = true;
        cancelAllRequest(this);

        PrivacyRequest<Attitudes> request = new PrivacyRequest<>(getUrl(),
                Attitudes.class,
                new CallBack<Attitudes>() {
                    @Override
                    public void onErrorResponse(VolleyError result) {
                        isLoadMore = false;

                        onMoreFailure(result);
                    }

                    @Override
                    public void onResponse(Attitudes result) {
                        isLoadMore = false;

                        if (result == null) {
                            onMoreFailure(R.string.text_net_error);
                        } else if (result.isSuccess()) {
                            onMoreSuccess(result.getLists());
                            onMoreFinal(result.isFinal());
                        } else {
                            onMoreFailure(result.getMessage());
                        }
                    }
                });
        if (null == mConverter) mConverter = new RemoveDuplicateConverter<>();
        request.converter(mConverter);
        // Pages after the first are not written to the cache.
        request.setShouldCache(false);
        executeRequest(request, ArticleXAttitudePresenter.this);
    }

    public void refreshVoteCount(long authorId) {
        cancelAllRequest(this);
        String url = String.format(Locale.getDefault(), API.ARTICLE_ATTITUDE_OBTAIN_VOTE_URL, authorId);
        PrivacyRequest<AttitudeVoteResponse> request = new PrivacyRequest<>(url,
                AttitudeVoteResponse.class,
                new CallBack<AttitudeVoteResponse>() {
                    @Override
                    public void onErrorResponse(VolleyError result) {
                    }

                    @Override
                    public void onResponse(final AttitudeVoteResponse result) {
                        // The result is passed to the fragment through stashOrRun; errors are
                        // ignored, so a failed fetch leaves the shown count unchanged.
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(ArticleXAttitudeFragment view) {
                                view.onRefreshVoteSuccess(result);
                            }
                        });
                    }
                });
        request.converter(new UnzipConverter<>());
        request.setShouldCache(false);
        executeRequest(request, ArticleXAttitudePresenter.this);
    }

    public void cancelRequest() {
        // The offset is rolled back before cancelling, so the page that was being fetched is asked
        // for again on the next request.
        rollbackOffset();
        cancelAllRequest(this);
    }

    private String getUrl() {
        // Fills the URL template with the offset and then the limit, for example offset 40 and
        // limit 20 for the third page.
        return String.format(Locale.getDefault(), API.ARTICLE_ATTITUDE_URL, getOffset(), getLimit());
    }
}
