/*
 * Sends follow and unfollow POST requests and pages through recommended users for
 * ArticlePostFragment. Both use cookie-bearing, unzipped requests tagged with this presenter, and
 * onDestroy cancels them all. Each reply is passed to the fragment through stashOrRun. A
 * successful follow also posts a FollowChangedEvent on the default EventBus, so other screens can
 * update.
 */
package com.dorrorel.activity.ui.articles.presenter;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.calradex.volley.CallBack;
import com.calradex.volley.Request;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.ArticlePostFragment;
import com.dorrorel.activity.ui.articles.adapter.ArticlePostListPagerAdapter;
import com.dorrorel.activity.ui.articles.holder.ArticlePostRecommendUserItemHolder;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.user.Event.FollowEvent;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.PostIrUserEntities;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ArticlePostPresenter extends BasePresenter<ArticlePostFragment> {

    private int mIrUserOffset = 0;
    /**
     * The user-list offset advances by mIrUserLitim (10) after each reply that has a non-null user
     * list, giving 0, 10, 20 and so on.
     */
    private final int mIrUserLitim = 10;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancelAll(this);
    }

    /**
     * 用户关注或取消关注
     */
    public void addOrRemoveFollow(final long userId, final boolean isAdd, final ArticlePostRecommendUserItemHolder holder, final RecyclerView view, final int pos) {
        // Cancels every request tagged with this presenter, including a pending refreshUser call,
        // before posting the change.
        cancelAllRequest(this);
        String url = API.FOLLOW_CANCEL_FOLLOW_URL;
        CallBack<FollowResponse> callBack = new CallBack<FollowResponse>() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ArticlePostFragment view) {
                        view.onFollowFailure(userId, holder, VolleyErrorUtils.convertErrorToMessage(view.getContext(), error));
                    }
                });
            }

            @Override
            public void onResponse(final FollowResponse response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ArticlePostFragment fragment) {
                        // A null reply gives the stored follow network error, and an unsuccessful
                        // reply gives the server message. On success the event is posted first,
                        // then the fragment gets the new state together with the holder,
                        // RecyclerView and position, so it can update that row.
                        if (response == null) {
                            fragment.onFollowFailure(userId, holder, XcarKt.sGetApplicationContext().getString(R.string.text_follow_net_error));
                        } else if (!response.isSuccess()) {
                            fragment.onFollowFailure(userId, holder, response.getMessage());
                        } else {
                            EventBus.getDefault().post(new FollowEvent.FollowChangedEvent(userId, response.getState()));
                            fragment.onFollowSuccess(userId, response, holder, view, pos, isAdd);
                        }
                    }
                });
            }
        };

        PrivacyRequest<FollowResponse> request = new PrivacyRequest<>(Request.Method.POST, url, FollowResponse.class, callBack);
        request.setShouldCache(false);
        request.converter(new UnzipConverter<FollowResponse>());
        request.needCookie();
        // action: 1 = follow, 2 = unfollow
        request.body("action", isAdd ? 1 : 2).body("uid", userId);
        executeRequest(request, this);
    }

    public void refreshUser(final ArticlePostListPagerAdapter postListPagerAdapter, final List<Object> resource) {
        // 0 = GET
        PrivacyRequest<PostIrUserEntities> request = new PrivacyRequest<>(Request.Method.GET, String.format(API.POST_IR_USER_URL, mIrUserOffset), PostIrUserEntities.class, new CallBack<PostIrUserEntities>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ArticlePostFragment view) {
                        view.refreshIrUserFailure(postListPagerAdapter, resource);
                    }
                });
            }

            @Override
            public void onResponse(final PostIrUserEntities response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ArticlePostFragment view) {
                        // The offset advances only for a reply with a user list. A failed reply,
                        // or one without a list, leaves it unchanged, so the next call asks for
                        // the same page again. A reply with no list reaches the fragment neither
                        // as success nor as failure.
                        if (response != null && response.getIrUserList() != null) {
                            mIrUserOffset = mIrUserOffset + mIrUserLitim;
                            view.refreshIrUserSuccess(response, postListPagerAdapter, resource);
                        }
                    }
                });
            }
        });
        request.needCookie();
        request.converter(new UnzipConverter<PostIrUserEntities>());
        RequestManager.executeRequest(request, this);
    }
}
