/*
 * Switches a forum's collected state. collect formats a GET URL from
 * API.FAVORITE_COMMUNITY_ADD_DELETE_URL, sends it with cookies and an unzip converter, and reports
 * the outcome to PostListFragment through stashOrRun. The request is tagged with the presenter,
 * which lets onDestroy cancel it.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.Request;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.discovery.PostListFragment;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.ForumCollectEntity;

import java.util.Locale;

public class PostListPresenter extends BasePresenter<PostListFragment> {
    private int offSet = 0;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this presenter's pending collect request so no callback reaches a destroyed
        // view.
        RequestManager.cancelAll(this);
    }

    public void collect(final int fid, final boolean isAdd) {
        // isAdd picks the action word for the URL, true giving "del" and false giving "add", and
        // fid is formatted as a string.
        String url = String.format(Locale.getDefault(),  API.FAVORITE_COMMUNITY_ADD_DELETE_URL, isAdd ? "del" : "add", String.valueOf(fid));
        PrivacyRequest<ForumCollectEntity> request =
                new PrivacyRequest<ForumCollectEntity>(Request.Method.GET, url, ForumCollectEntity.class,new CallBack<ForumCollectEntity>() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        stashOrRun(new UIRunnableImpl() {
                            @Override
                            public void uiRun() {
                                // The progress bar is hidden on both the error and the response
                                // path before the outcome is shown; errors are turned into text
                                // with the view's context.
                                getView().onHideCollectProgressBar();
                                getView().onCollectOperationFail(VolleyErrorUtils.convertErrorToMessage(getView()
                                        .getContext(), error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(final ForumCollectEntity response) {
                        stashOrRun(new UIRunnableImpl() {
                            @Override
                            public void uiRun() {
                                getView().onHideCollectProgressBar();
                                // On success the view receives !isAdd as the new state; otherwise
                                // it gets the server's error message.
                                if (response.isOperationSuccess()) {
                                    getView().onCollectOperationSuccess(!isAdd);
                                } else {
                                    getView().onCollectOperationFail(response.getErrorMsg());
                                }
                            }
                        });
                    }
                });
        request.needCookie();
        request.converter(new UnzipConverter<ForumCollectEntity>());
        RequestManager.executeRequest(request, this);
    }
}
