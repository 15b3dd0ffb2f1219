/*
 * Loads the image set of an article, author or other content type and keeps one comment executor
 * for the image viewer. load picks the URL from the content type, then shows a cached copy first
 * if one exists before the network answer through the refresh callbacks. getExecutor creates the
 * executor lazily and retargets it on later calls. onDestroy disposes of it and cancels pending
 * requests.
 */
package com.dorrorel.activity.ui.pub.presenter;

import android.os.Bundle;

import com.calradex.volley.CacheCallBackAdapter;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.articles.presenter.executor.ArticleImageCommentExecutor;
import com.dorrorel.activity.ui.articles.presenter.executor.Executor;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.images.AuthorImagesFragment;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.NoteImages;

import java.util.Locale;

public class AuthorImagesPresenter<V extends AuthorImagesFragment> extends RefreshAndMorePresenter<V, NoteImages, NoteImages> {
    /**
     * Read only when building the type-12 URL, for the "user_id" long; with no arguments set, 0 is
     * used.
     */
    private Bundle mArguments;
    /**
     * Lazily created by getExecutor and reused for every later image; disposed in onDestroy.
     */
    private Executor mExecutor;

    public void setArguments(Bundle arguments) {
        mArguments = arguments;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mExecutor) {
            mExecutor.dispose();
        }
        cancelAllRequest(this);
    }

    public void load(long pid, int type) {
        onRefreshStart();

        String url = buildImageInfoUrl(pid, type);

        PrivacyRequest<NoteImages> request = new PrivacyRequest<>(url,
                NoteImages.class, new CallBack<NoteImages>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(VolleyErrorUtils.convertErrorToMessage(error));
            }

            @Override
            public void onResponse(NoteImages response) {
                if (response == null) {
                    // A null body goes to the failure path with the message VolleyErrorUtils gives
                    // for a null error.
                    onRefreshFailure(VolleyErrorUtils.convertErrorToMessage(null));
                } else if (!response.isSuccess()) {
                    onRefreshFailure(response.getMessage());
                } else {
                    onRefreshSuccess(response);
                }
            }
        }, new CacheCallBackAdapter<NoteImages>() {
            @Override
            public void onCacheResponse(NoteImages response) {
                // Unlike the network path, a cached copy is shown without checking isSuccess; only
                // null is skipped.
                if (null != response) {
                    onCacheSuccess(response);
                }
            }
        });
        request.needCookie();
        // With CACHE_THEN_NET the cache callback may fire first and the network response then
        // replaces it through onRefreshSuccess.
        request.setPolicy(RequestPolicy.CACHE_THEN_NET);
        request.converter(new UnzipConverter<NoteImages>());
        executeRequest(request, this);
    }

    private String buildImageInfoUrl(long pid, int type) {
        // Each known type picks its own URL template, with some templates taking an extra value:
        // type 12 adds the user id, and type 14 always adds 1. Any other type, for example 3,
        // falls through to ARTICLE_IMAGES_URL formatted with pid and that type.
        if (type == 12) {
            return String.format(Locale.getDefault(), API.XBB_IMAGES_URL, pid, null != mArguments ? mArguments.getLong("user_id",
                    0L) : 0L);
        } else if (type == 10) {
            return String.format(Locale.getDefault(), API.AUTHOR_IMAGES_URL, pid);
        } else if (type == 14) {
            return String.format(Locale.getDefault(), API.SELF_MEDIA_IMAGES_URL, pid, 1);
        } else if (type == 15) {
            return String.format(Locale.getDefault(), API.XVIEW_IMAGES_URL, pid);
        }
        return String.format(Locale.getDefault(), API.ARTICLE_IMAGES_URL, pid, type);
    }

    public Executor getExecutor(long pid, String imageUrl) {
        if (null == mExecutor) {
            mExecutor = createExecutor(pid, imageUrl);
        } else if (mExecutor instanceof ArticleImageCommentExecutor) {
            ArticleImageCommentExecutor commentExecutor = (ArticleImageCommentExecutor) mExecutor;
            commentExecutor.setImageUrl(imageUrl);
            commentExecutor.setPid(pid);
        }
        return mExecutor;
    }

    private Executor createExecutor(long pid, String imageUrl) {
        return new ArticleImageCommentExecutor(pid, imageUrl);
    }
}
