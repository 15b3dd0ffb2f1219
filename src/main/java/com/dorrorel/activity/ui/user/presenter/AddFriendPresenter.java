/*
 * Presenter for the add-friend list. onCreate registers four restartable requests: the cached
 * first page, a fresh refresh, the next page, and follow or unfollow. The public methods set
 * shared fields and then start one request by id. Each factory reads mOffset, mLimit and the
 * follow fields when it runs, so those fields must be set before start. Paging is offset-based in
 * steps of 20, and a failed next page rolls the offset back. Network work runs on the io scheduler
 * and results reach the AddFriendInteractor on the main thread.
 */
package com.dorrorel.activity.ui.user.presenter;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrorel.activity.ui.user.Event.FollowEvent;
import com.dorrorel.activity.ui.user.interactor.AddFriendInteractor;
import com.dorrorel.activity.ui.user.service.AddFriendService;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.AddFriendEntity;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import nucleus5.presenter.Factory;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unchecked")
public class AddFriendPresenter extends BasePresenter<AddFriendInteractor> {

    /**
     * Restartable ids; each matches exactly one produce call in onCreate and is the key passed to
     * start and stop.
     */
    private static final int ON_ADD_FRIEND_CACHE   = 1;
    private static final int ON_ADD_FRIEND_REFRESH = 2;
    private static final int ON_ADD_FRIEND_NEXT    = 3;
    private static final int ON_FOLLOW            = 4;

    private AddFriendService mService;

    /**
     * Offset of the page being requested; cache, refresh and cancelLoadNet reset it to 0, and each
     * next page advances it by mLimit.
     */
    private int           mOffset         = 0;
    private final int     mLimit          = 20;

    private long                mFollowUid;
    private int                 mFollowAction;
    /**
     * True from onNext until that page's success or failure callback; readable through
     * isDoingLoadMore.
     */
    private boolean doingLoadMore;

    /**
     * Views of the row whose follow is pending; kept only to hand back to onFollowFailure.
     */
    private RelativeLayout           mProgress;
    private LinearLayout             mFollow;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        mService = RetrofitManager.INSTANCE.getRetrofit().create(AddFriendService.class);

        onCreateCache();
        onCreateRefresh();
        onCreateNext();
        onCreateFollow();

        mOffset = 0;
    }

    public void onCache() {
        mOffset = 0;
        start(ON_ADD_FRIEND_CACHE);
    }

    public void onRefresh() {
        mOffset = 0;
        start(ON_ADD_FRIEND_REFRESH);
    }

    /**
     * Advances the offset before starting, so the factory requests the following page, e.g. offset
     * 0 becomes 20 with limit 20.
     */
    public void onNext() {
        mOffset += mLimit;
        doingLoadMore = true;
        start(ON_ADD_FRIEND_NEXT);
    }

    /**
     * The action, uid and views are stored in fields because the follow factory and its callbacks
     * read them later; a second call before the first completes replaces them.
     */
    public void follow(AddFriendInteractor interactor, int action, final long uid, RelativeLayout relativeLayout, LinearLayout linearLayout) {
        mFollowAction = action;
        mFollowUid = uid;
        mProgress = relativeLayout;
        mFollow = linearLayout;
        interactor.onFollowStart(relativeLayout, linearLayout);
        start(ON_FOLLOW);
    }

    public boolean isDoingLoadMore() {
        return doingLoadMore;
    }

    private void onCreateCache() {
        produce(ON_ADD_FRIEND_CACHE, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<AddFriendEntity>>() {
            @Override
            public Observable<AddFriendEntity> create() {
                // The third argument true marks this as the cache request; refresh and next pass
                // false.
                return mService.getUser(mOffset, mLimit, true)
                        .map(new ResultFunc<AddFriendEntity>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<AddFriendInteractor, AddFriendEntity>() {
            @Override
            public void accept(AddFriendInteractor interactor, AddFriendEntity content) throws Exception {
                // hasMore is handed to the view before the list content.
                interactor.onMoreFinal(content.getHasMore());
                interactor.onAddFriendCacheSuccess(content);
            }
        }, new BiConsumer<AddFriendInteractor, Throwable>() {
            // Cache failures are ignored, so nothing reaches the view.
            @Override
            public void accept(AddFriendInteractor interactor, Throwable throwable) throws Exception {
            }
        });
    }

    private void onCreateRefresh() {
        produce(ON_ADD_FRIEND_REFRESH, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<AddFriendEntity>>() {
            @Override
            public Observable<AddFriendEntity> create() {
                return mService.getUser(mOffset, mLimit, false)
                        .map(new ResultFunc<AddFriendEntity>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<AddFriendInteractor, AddFriendEntity>() {
            @Override
            public void accept(AddFriendInteractor interactor, AddFriendEntity content) throws Exception {
                // Stops the cache request so a late cached page is not delivered after fresh data.
                stop(ON_ADD_FRIEND_CACHE);
                interactor.onMoreFinal(content.getHasMore());
                interactor.onAddFriendRefreshSuccess(content);
                interactor.onStopRefresh();
            }
        }, new BiConsumer<AddFriendInteractor, Throwable>() {
            @Override
            public void accept(AddFriendInteractor interactor, Throwable throwable) throws Exception {
                // The refresh indicator is stopped on both success and failure.
                interactor.onAddFriendRefreshFailure();
                interactor.onStopRefresh();
            }
        });
    }

    private void onCreateNext() {
        produce(ON_ADD_FRIEND_NEXT, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<AddFriendEntity>>() {
            @Override
            public Observable<AddFriendEntity> create() {
                return mService.getUser(mOffset, mLimit, false)
                        .map(new ResultFunc<AddFriendEntity>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<AddFriendInteractor, AddFriendEntity>() {
            @Override
            public void accept(AddFriendInteractor interactor, AddFriendEntity content) throws Exception {
                // Cleared first so isDoingLoadMore already reads false when the view handles the
                // page.
                doingLoadMore = false;
                stop(ON_ADD_FRIEND_CACHE);
                interactor.onMoreFinal(content.getHasMore());
                interactor.onAddFriendNextSuccess(content);
            }
        }, new BiConsumer<AddFriendInteractor, Throwable>() {
            @Override
            public void accept(AddFriendInteractor interactor, Throwable throwable) throws Exception {
                doingLoadMore = false;
                // Rolls back the advance made in onNext, e.g. 40 returns to 20, so the next
                // attempt asks for the same page again.
                mOffset -= mLimit;
                interactor.onAddFriendNextFailure();
            }
        });
    }

    private void onCreateFollow() {
        produce(ON_FOLLOW, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<FollowResponse>>() {
            @Override
            public Observable<FollowResponse> create() {
                return mService.onAddOrCancelFollowRequest(mFollowAction, mFollowUid)
                        .map(new ResultFunc<FollowResponse>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<AddFriendInteractor, FollowResponse>() {
            @Override
            public void accept(AddFriendInteractor interactor, FollowResponse content) throws Exception {
                // A FollowChangedEvent with the uid and new state is posted on the default
                // EventBus before the view is told, so other subscribers see the change too.
                EventBus.getDefault().post(new FollowEvent.FollowChangedEvent(mFollowUid,content.getState()));
                interactor.onFollowSuccess(mFollowUid, content);
            }
        }, new BiConsumer<AddFriendInteractor, Throwable>() {
            @Override
            public void accept(AddFriendInteractor interactor, Throwable throwable) throws Exception {
                // On failure the view gets the stored progress and follow views rather than the
                // uid.
                interactor.onFollowFailure(mProgress, mFollow);
            }
        });
    }

    /**
     * Resets paging and stops the three list requests; a pending follow keeps running.
     */
    public void cancelLoadNet(){
        mOffset = 0;
        stop(ON_ADD_FRIEND_CACHE);
        stop(ON_ADD_FRIEND_REFRESH);
        stop(ON_ADD_FRIEND_NEXT);
        doingLoadMore = false;
    }

}
