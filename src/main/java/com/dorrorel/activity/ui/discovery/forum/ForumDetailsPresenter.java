/*
 * Loads the forum header twice, first through a cache request and then through a network refresh,
 * and turns each result into rows for the view. Both requests are registered in onCreate under
 * their ids. load stores the forum id and name, then starts CACHE and then REFRESH. A response
 * with errorCode 1 renders the collect status and the rows; any other code shows the empty state.
 * The isCacheSuccess flag is shared between the two: once the cache has delivered, a failed
 * refresh no longer shows an error.
 */
package com.dorrorel.activity.ui.discovery.forum;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.newpostlist.PostService;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.PostListHeaderResp;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import nucleus5.presenter.Factory;

public class ForumDetailsPresenter extends BasePresenter<ForumDetailsInteractor> {
    /**
     * These ids name the two registered requests; start(id) runs the one produced under that id.
     */
    private static final int CACHE = -3;
    private static final int REFRESH = -1;
    private PostService mService;
    private int mForumId;
    private String mForumName;
    /**
     * Set only by a successful cache response and never reset; only the refresh error handler
     * reads it.
     */
    private boolean isCacheSuccess;

    public ForumDetailsPresenter() {
        mService = RetrofitManager.INSTANCE.getRetrofit().create(PostService.class);
    }

    /**
     * Both requests must be registered here before load calls start with their ids.
     */
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        createRefreshRequest();
        createCacheRequest();
    }

    /**
     * The id is stored before either start call because both factories read mForumId when they
     * build their request. Example: the cache delivers code 1, so rows are shown and
     * isCacheSuccess becomes true; if the refresh then fails, the cached rows stay and no error
     * appears.
     */
    public void load(int id, String forumName) {
        mForumId = id;
        mForumName = forumName;
        start(CACHE);
        start(REFRESH);
    }

    private void createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<PostListHeaderResp>>() {
                    @Override
                    public Observable<PostListHeaderResp> create() {
                        // Differs from the cache request only in the third argument to getHeader:
                        // false here, true there.
                        return mService.getHeader(mForumId, 2, false)
                                .map(new ResultFunc<PostListHeaderResp>())
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    }
                },
                new BiConsumer<ForumDetailsInteractor, PostListHeaderResp>() {
                    @Override
                    public void accept(ForumDetailsInteractor forumDetailsInteractor, PostListHeaderResp data) throws Exception {
                        if (data.getErrorCode() == 1) {
                            forumDetailsInteractor.renderCollectStatus(data.isCollected());
                            forumDetailsInteractor.onRefreshSuccess(ForumDetailsHelper.convertDetailData(data));
                        } else {
                            forumDetailsInteractor.showEmpty();
                        }
                    }
                },
                new BiConsumer<ForumDetailsInteractor, Throwable>() {
                    @Override
                    public void accept(ForumDetailsInteractor forumDetailsInteractor, Throwable throwable) throws Exception {
                        // The network error is shown only when no cached data has been displayed;
                        // otherwise the failure is silently dropped.
                        if (!isCacheSuccess)
                            forumDetailsInteractor.showFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                    }
                });
    }

    private void createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<PostListHeaderResp>>() {
                    @Override
                    public Observable<PostListHeaderResp> create() {
                        return mService.getHeader(mForumId, 2, true)
                                .map(new ResultFunc<PostListHeaderResp>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                },
                new BiConsumer<ForumDetailsInteractor, PostListHeaderResp>() {
                    @Override
                    public void accept(ForumDetailsInteractor forumDetailsInteractor, PostListHeaderResp data) throws Exception {
                        if (data.getErrorCode() == 1) {
                            // Set before rendering, so a refresh error that follows sees it
                            // already true.
                            isCacheSuccess = true;
                            forumDetailsInteractor.renderCollectStatus(data.isCollected());
                            forumDetailsInteractor.onRefreshSuccess(ForumDetailsHelper.convertDetailData(data));
                        } else {
                            forumDetailsInteractor.showEmpty();
                        }
                    }
                },
                new BiConsumer<ForumDetailsInteractor, Throwable>() {
                    // Cache errors are swallowed on purpose, so only the refresh decides whether a
                    // failure is shown.
                    @Override
                    public void accept(ForumDetailsInteractor forumDetailsInteractor, Throwable throwable) throws Exception {
                        //ignore
                    }
                });
    }


    /**
     * Returns 0 until load has been called; getForumName likewise returns null until then.
     */
    public int getForumId() {
        return mForumId;
    }


    public String getForumName() {
        return mForumName;
    }
}
