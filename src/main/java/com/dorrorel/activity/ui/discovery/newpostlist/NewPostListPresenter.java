/*
 * Loads a forum's header data, reading cached and live copies, and toggles whether the user has
 * collected the forum. onCreate registers three requests under negative ids, and loadCache,
 * loadHeader and collect start them by id. Each result reaches the NewPostListInteractor on the
 * main thread. The request factories read mForumId and isCollected only when a request starts, so
 * setIntenData must come first. isCacheSuccess, set by the cache request, is handed to the view
 * when the live request fails. isCollected flips only after a successful collect.
 */
package com.dorrorel.activity.ui.discovery.newpostlist;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.ForumInfo;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.PostBaseData;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.PostListHeaderResp;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.SubForum;
import com.dorrorel.activity.ui.pub.service.SearchNewService;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.Forum;
import com.dorrorel.data.entity.ForumCollectEntity;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nucleus5.presenter.Factory;

public class NewPostListPresenter extends BasePresenter<NewPostListInteractor> {

    /**
     * Request ids passed to produce and start; the three values must stay distinct.
     */
    private static final int HEADER = -1;//动态接口
    private static final int COLLECT = -2;//收藏接口
    private static final int CACHE = -3;//缓存接口
    private int mForumId;
    private String mForumName;
    private boolean isSubForum;
    private boolean isCollected;
    /**
     * Holds -10 until setIntenData or setmFromType assigns it.
     */
    private int mFromType = -10;
    /**
     * Most recent top list, built by whichever header response succeeded last; null until one
     * succeeds.
     */
    private List<PostBaseData> topPost;
    private CityMemory mCityMemory;
    /**
     * True once a cached header has rendered; the cache error path resets it to false.
     */
    private boolean isCacheSuccess;

    /**
     * Each presenter creates its own service proxies from the shared Retrofit instance.
     */
    private PostService mService = RetrofitManager.INSTANCE.getRetrofit().create(PostService.class);
    private SearchNewService searchService = RetrofitManager.INSTANCE.getRetrofit().create(SearchNewService.class);

    @Override
    protected void onCreate(Bundle savedState) {
        // Only registers the three requests; nothing runs until loadCache, loadHeader or collect
        // calls start.
        super.onCreate(savedState);
        mCityMemory = new CityMemory();
        createHeaderRequest();//头部动态
        createCacheRequest();//读取缓存
        createCollectRequest();
    }

    /**
     * Call before starting any request, because the factories read these fields when they run.
     */
    public void setIntenData(int forumId, String forumName, boolean isSubForum, int fromType) {
        mForumId = forumId;
        mForumName = forumName;
        this.isSubForum = isSubForum;
        mFromType = fromType;
    }

    public void loadCache() {
        start(CACHE);
    }

    public void loadHeader() {
        start(HEADER);
    }

    public void collect() {
        start(COLLECT);
    }

    private void createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<PostListHeaderResp>>() {
            @Override
            public Observable<PostListHeaderResp> create() {
                // Same call as the live header request except the third argument is true. The
                // chain works on the io scheduler and delivers on the main thread, so the consumer
                // may touch views.
                return mService.getHeader(mForumId, 1, true)
                        .map(new ResultFunc<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<NewPostListInteractor, PostListHeaderResp>() {
            @Override
            public void accept(NewPostListInteractor interactor, PostListHeaderResp postHeaderResp) throws Exception {
                int errorCode = postHeaderResp.getErrorCode();
                // An error code of exactly 1 counts as success; any other code shows the empty
                // state with the server's message.
                if (errorCode == 1) {
                    isCacheSuccess = true;
                    ForumInfo forumInfo = PostListHelper.converForumInfo(postHeaderResp);
                    interactor.renderForumInfo(forumInfo);
                    interactor.renderCollectStatus(postHeaderResp.isCollected());
                    List<List<SubForum>> subForumList = PostListHelper.converSubForumInfo(postHeaderResp.getSubForumList());
                    interactor.renderSuBForumList(subForumList);
                    topPost = PostListHelper.converTopPostList(postHeaderResp.getToAds(), postHeaderResp.getTopList());
                    // The flag is true only for more than two entries, and the ad counts as one:
                    // one ad and two top posts make 3, which gives true.
                    interactor.renderTopPostList(topPost, topPost.size() > 2 ? true : false);
                } else {
                    interactor.showEmpty(postHeaderResp.getErrorMsg());
                }
            }
        }, new BiConsumer<NewPostListInteractor, Throwable>() {
            @Override
            public void accept(NewPostListInteractor interactor, Throwable throwable) throws Exception {
                // A cache failure shows nothing; it only records that no cached content is on
                // screen.
                isCacheSuccess = false;
            }
        });
    }

    private void createHeaderRequest() {
        produce(HEADER, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<PostListHeaderResp>>() {
            @Override
            public Observable<PostListHeaderResp> create() {
                return mService.getHeader(mForumId, 1, false)
                        .map(new ResultFunc<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<NewPostListInteractor, PostListHeaderResp>() {
            @Override
            public void accept(NewPostListInteractor interactor, PostListHeaderResp postHeaderResp) throws Exception {
                int errorCode = postHeaderResp.getErrorCode();
                if (errorCode == 1) {
                    ForumInfo forumInfo = PostListHelper.converForumInfo(postHeaderResp);
                    interactor.renderForumInfo(forumInfo);
                    interactor.renderCollectStatus(postHeaderResp.isCollected());
                    List<List<SubForum>> subForumList = PostListHelper.converSubForumInfo(postHeaderResp.getSubForumList());
                    interactor.renderSuBForumList(subForumList);
                    topPost = PostListHelper.converTopPostList(postHeaderResp.getToAds(), postHeaderResp.getTopList());
                    interactor.renderTopPostList(topPost, topPost.size() > 2 ? true : false);
                    // Ad exposure URLs are reported here for the live response only, never for the
                    // cached one.
                    exposeAd(postHeaderResp);
                } else {
                    interactor.showEmpty(postHeaderResp.getErrorMsg());
                }
            }
        }, new BiConsumer<NewPostListInteractor, Throwable>() {
            @Override
            public void accept(NewPostListInteractor interactor, Throwable throwable) throws Exception {
                // Passing isCacheSuccess lets the view tell a bare failure from one where cached
                // content is already shown.
                interactor.showFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error), isCacheSuccess);
            }
        });
    }

    private void createCollectRequest() {
        produce(COLLECT, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<ForumCollectEntity>>() {
            @Override
            public Observable<ForumCollectEntity> create() {
                // The action is chosen from isCollected when the request starts: false sends "add"
                // and true sends "del".
                return searchService.forumCollect(isCollected ? "del" : "add", mForumId)
                        .map(new ResultFunc<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<NewPostListInteractor, ForumCollectEntity>() {
            @Override
            public void accept(NewPostListInteractor createViewInteractor, ForumCollectEntity entity) throws Exception {
                if (entity.isOperationSuccess()) {
                    // Flipping only on success means the next collect sends the opposite action; a
                    // failed attempt repeats the same one.
                    isCollected = !isCollected;
                    createViewInteractor.onCollectSuccess(entity.getErrorMsg());
                } else {
                    createViewInteractor.onCollectFailed(entity.getErrorMsg());
                }
            }
        }, new BiConsumer<NewPostListInteractor, Throwable>() {
            @Override
            public void accept(NewPostListInteractor modifySignInteractor, Throwable throwable) throws Exception {
                // A network error leaves isCollected unchanged and reports a generic error string.
                modifySignInteractor.onCollectFailed(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
            }
        });
    }

    public int getTopPostNum() {
        // Returns 0 before any header response has succeeded.
        return topPost != null ? topPost.size() : 0;
    }

    public String getForumName() {
        return mForumName;
    }

    public void setForumName(String forumName) {
        this.mForumName = forumName;
    }

    public int getForumId() {
        return mForumId;
    }

    public void setmForumId(int mForumId) {
        this.mForumId = mForumId;
    }

    public int getmFromType() {
        return mFromType;
    }

    public void setmFromType(int mFromType) {
        this.mFromType = mFromType;
    }

    public boolean isSubForum() {
        return isSubForum;
    }

    public void setSubForum(boolean subForum) {
        isSubForum = subForum;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public CityMemory getmCityMemory() {
        // Created lazily as well, so a call made before onCreate still gets an instance.
        if (mCityMemory == null) {
            mCityMemory = new CityMemory();
        }
        return mCityMemory;
    }

    public Forum getForum() {
        // Builds a new Forum on every call from the current id and name.
        Forum forum = new Forum();
        forum.setId(mForumId);
        forum.setName(mForumName);
        return forum;
    }

    private void exposeAd(PostListHeaderResp result) {
        // Any exception thrown while reporting exposure, such as one from a response with no ad
        // object, is printed and swallowed, so the header that was already rendered is not
        // affected.
        try {
            ExposeExtension.INSTANCE.exposeUrls(result.getToAds().getExposureUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
