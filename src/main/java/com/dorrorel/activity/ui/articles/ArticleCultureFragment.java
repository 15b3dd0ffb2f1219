/*
 * Shows a culture feed made of a banner carousel, a row of labels and feed items inside a
 * pull-to-refresh list, with a presenter doing the loading. The presenter reports back through the
 * onCache, onRefresh, onMore and follow callbacks. Those callbacks pass data to fillAdapter and
 * switch the multi-state layout between content, empty and failure. Visibility callbacks start and
 * stop the carousel's auto-scroll and the inline video playback. One mClickable flag blocks
 * repeated clicks until the screen resumes or a click opens nothing. Feed contents are also saved
 * to, and restored from, a parent TabsRestoreHelper under a single tag.
 */
package com.dorrorel.activity.ui.articles;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrorel.activity.ui.articles.adapter.ArticleCultureAdapter;
import com.dorrorel.activity.ui.articles.interactor.ArticleCultureInteractor;
import com.dorrorel.activity.ui.articles.interactor.ArticleCultureListener;
import com.dorrorel.activity.ui.articles.presenter.ArticleCulturePresenter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.culturesubpage.CultureSubpageFragment;
import com.dorrorel.activity.ui.images.AuthorImagesFragment;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment;
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.activity.util.FeedExtensionKt;
import com.dorrorel.activity.view.vp.LoopViewPager;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
import com.dorrorel.comp.navigator.groups.SelfMediaPathsKt;
import com.dorrorel.comp.navigator.groups.VideoDetailPathsKt;
import com.dorrorel.comp.player.VideoListScrollListener;
import com.dorrorel.comp.player.VideoNetStateChangeReceiver;
import com.dorrorel.comp.player.XPlayerManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.event.BackIconVisibleEvent;
import com.dorrorel.core.event.HomeLoadFinishStatusEvent;
import com.dorrorel.core.event.HomeLoadStatusEvent;
import com.dorrorel.core.event.HomeScrollEvent;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.ad.AdMonitorUtils;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.CultureLabelEntityCulture;
import com.dorrorel.data.entity.Cultures;
import com.dorrorel.data.entity.ShortVideoEntity;
import com.dorrorel.data.model.PostEntity;
import com.dorrorel.holder.R;
import com.dorrorel.holder.listener.BaseFeedListener;
import com.dorrorel.holder.view.BaseHeaderLayout;
import com.dorrorel.holder.view.PostHeaderLayout;
import com.dorrorel.holder.view.ShortVideoHeaderLayout;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.utils.DoubleClickListener;
import com.dorrorel.lib.widgets.utils.SnackBarProxy;
import com.dorrorel.lib.widgets.utils.TabsRestoreHelper;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view callback, the adapter's click listener, the double-click target and
 * the feed listener, so every row event comes back here.
 */
@RequiresPresenter(ArticleCulturePresenter.class)
public class ArticleCultureFragment extends BaseFragment<ArticleCulturePresenter>
        implements ArticleCultureInteractor, ArticleCultureListener, DoubleClickListener, BaseFeedListener<BaseFeedEntity> {

    /**
     * Key under which the whole saved bundle is handed to the parent TabsRestoreHelper; the other
     * KEY_ constants name entries inside that bundle.
     */
    private static final String KEY_SAVE_TAG = "ArticleCultureFragment_SAVE_TAG";
    private static final String KEY_INIT = "key_init";
    private static final String KEY_BANNER_DATA = "key_banner_data";
    private static final String KEY_LABLE_DATA = "key_lable_data";
    private static final String KEY_ALL_DATA = "key_all_data";
    private static final String KEY_HAS_MORE = "key_has_more";
    /**
     * Label types that onLabelClick handles by name; it also handles type 4 and sends any other
     * value to a web page.
     */
    private static final int TYPE_LABEL_NATIVE = 1;
    private static final int TYPE_LABEL_NORMAL_H5 = 2;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsl;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;
    @BindView(R.id.prl)
    PullRefreshLayout mPrl;
    @BindView(com.dorrorel.activity.R.id.top_bar)
    View mToolBar;

    private String mTitle;
    private ArticleCultureAdapter mAdapter;
    /**
     * Last value given by onMoreFinal; it is saved with the feed so that a restored screen keeps
     * it.
     */
    private boolean mHasMore = false;
    private VideoNetStateChangeReceiver mNetStateReceiver;
    private SnackBarProxy mProxy;
    /**
     * Item and header from the most recent follow click; follow results from the presenter are
     * applied to whichever pair was set last.
     */
    private BaseFeedEntity mFocusEntity;
    private BaseHeaderLayout mHeaderLayout;
    private AlertDialog mFollowDialog;
    /**
     * Cleared by each click handler before it navigates, and set again in onResume, when nothing
     * was opened, or by the follow flow.
     */
    private boolean mClickable = true;
    /**
     * False from onPause until onResume, so a save during that gap does not push the feed to the
     * parent.
     */
    private boolean mIsAllowSaveInstanceState = true;
    /**
     * Kept so that playVideo can replay an idle scroll state on it.
     */
    private VideoListScrollListener mScrollListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Snackbars go through the parent only when it implements SnackBarProxy; otherwise mProxy
        // stays null and every snack call is skipped.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SnackBarProxy)
            mProxy = (SnackBarProxy) parentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(com.dorrorel.activity.R.layout.layout_article_culture, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null)
            mTitle = getArguments().getString("title");
        setup();
        Fragment parentFragment = getParentFragment();
        // Restores from the parent only when it holds a bundle for this tag; restoring also sets
        // the presenter's init flag, which onSupportVisible checks.
        if (parentFragment instanceof TabsRestoreHelper
                && ((TabsRestoreHelper) parentFragment).onIViewStateRestored(KEY_SAVE_TAG) != null) {
            restoreInstanceState(((TabsRestoreHelper) parentFragment).onIViewStateRestored(KEY_SAVE_TAG));
        } else {
            // With no saved state, cached data is shown first through onCacheSuccess, and the
            // network load waits for the first visible moment.
            getPresenter().loadCache();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen unlocks clicks, including ones left locked by a navigation that
        // opened another page.
        mIsAllowSaveInstanceState = true;
        mClickable = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsAllowSaveInstanceState = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mProxy = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(2131298089)
    public void onFailureClick(View view) {
        // Retry goes through the pull-refresh animation, whose listener from setup calls
        // presenter.load.
        mPrl.autoRefresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving happens in addition to the normal fragment state and only while the fragment is
        // resumed.
        if (mIsAllowSaveInstanceState)
            saveInstanceState();
    }

    /**
     * The carousel is looked up as the view at adapter position 0; when that row is scrolled off,
     * findViewByPosition returns null and nothing is resumed.
     */
    public void startAutoPlay() {
        if (mAdapter == null || mRv == null)
            return;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRv.getLayoutManager();
        if (linearLayoutManager != null) {
            View itemView = linearLayoutManager.findViewByPosition(0);
            if (itemView == null)
                return;
            View view = itemView.findViewById(com.dorrorel.comp.newcommunity.R.id.lvp);
            if (view instanceof LoopViewPager) {
                ((LoopViewPager) view).onResume();
            }
        }
    }

    /**
     * Same lookup as startAutoPlay, pausing the carousel instead.
     */
    public void stopAutoPlay() {
        if (mAdapter == null || mRv == null)
            return;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRv.getLayoutManager();
        if (linearLayoutManager != null) {
            View itemView = linearLayoutManager.findViewByPosition(0);
            if (itemView == null)
                return;
            View view = itemView.findViewById(com.dorrorel.comp.newcommunity.R.id.lvp);
            if (view instanceof LoopViewPager) {
                ((LoopViewPager) view).onPaused();
            }
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        HomeLoadFinishStatusEvent.post(3);
        setBackIconShowStatus(mRv);
        // The first time the tab becomes visible without loaded or restored data, an automatic
        // refresh is started.
        if (!getPresenter().isInit())
            mPrl.autoRefresh();
        startAutoPlay();
        startVideo();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        stopAutoPlay();
        stopVideo();
    }

    @Override
    public void onCacheSuccess(Cultures cultures) {
        fillAdapter(cultures);
    }

    @Override
    public void onMoreSuccess(Cultures cultures) {
        // Resets the footer before appending, so the list can request the next page again.
        mRv.setIdle();
        mAdapter.addMore(cultures.getFeed());
    }

    @Override
    public void onMoreFailure(String message) {
        HomeLoadFinishStatusEvent.post(2);
        // Puts the footer into its failure state; the page that was already shown is kept.
        mRv.setFailure();
        if (mProxy != null)
            mProxy.onFailureSnack(message);
    }

    @Override
    public void onMoreFinal(boolean hasMore) {
        HomeLoadFinishStatusEvent.post(2);
        mHasMore = hasMore;
        mRv.setIdle();
        // When the server reports no more pages, endless loading is switched off until the next
        // result turns it back on.
        mRv.setLoadMoreEnable(hasMore);
    }

    @Override
    public void onRefreshSuccess(Cultures cultures) {
        if (mPrl.isRefresh())
            mPrl.stopRefresh();
        // The helper also posts the load-finished event with value 1 after stopping the pull
        // animation.
        stopRefresh();
        // Tells the exposure tracker that the list was refreshed before the new items are bound.
        ExposureTools.getInstance().setRefresh();
        fillAdapter(cultures);
        // An empty result after a refresh shows the empty view; any data at all shows the content.
        if (mAdapter != null && mAdapter.getDataSize() == 0)
            mMsl.setState(MultiStateLayout.STATE_EMPTY);
        else
            mMsl.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void onRefreshFailure(String message) {
        mPrl.stopRefresh();
        stopRefresh();
        if (mProxy != null)
            mProxy.onFailureSnack(message);
        // A failed refresh keeps showing old data when there is any, and shows the failure view
        // only when the list is empty.
        if (mAdapter != null && mAdapter.getDataSize() > 0)
            mMsl.setState(MultiStateLayout.STATE_CONTENT);
        else
            mMsl.setState(MultiStateLayout.STATE_FAILURE);
    }

    @Override
    public void onRefreshStart() {
        // The empty view stays as it is during a refresh; only failure or loading states switch
        // back to content.
        if (mMsl.getState() != MultiStateLayout.STATE_EMPTY)
            mMsl.setState(MultiStateLayout.STATE_CONTENT);
    }

    /**
     * Listens for network changes while visible, then starts playback after a delay in playVideo.
     */
    public void startVideo() {
        registerNetStateReceiver();
        playVideo();
    }

    public void stopVideo() {
        unRegisterNetStateReceiver();
        // Leaving the tab releases every player, not only the ones in this list.
        XPlayerManager.Companion.getInstance().releaseAllVideos();
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position, BaseFeedEntity entity) {

        // Ignores taps while a previous click is still being handled.
        if (!mClickable) return;
        mClickable = false;

        // toFeedDetail returns false when it opened nothing, and clicks are unlocked right away in
        // that case.
        if (!FeedExtensionKt.toFeedDetail(this, entity)) {
            mClickable = true;
        }
        // Action code 1 marks a whole-row click; the row position and the entity flags go into the
        // tracking record.
        FeedTrackUtilKt.trackFeedClick(view, 1, position, false, entity.isRecommend(), entity.isTop(),
                entity.isAd(), entity.getId(), entity.getType(), entity.getNicheType());

        // FootprintManager.put returns true the first time an item is recorded, and only then is
        // the row redrawn to show it as visited.
        if (!entity.isAd() && FootprintManager.INSTANCE.put(entity.getType(), entity.getId())) {
            mAdapter.notifyItemChanged(position);
        }

        // Ads also report to their click monitor; the exposure URLs are sent for every item
        // whether it is an ad or not.
        if (entity.isAd() && null != entity.getClickExposureUrl()) {
            AdMonitorUtils.INSTANCE.onClick(entity.getClickExposureUrl());
        }
        ExposeExtension.INSTANCE.exposeClickUrls(entity.getClickExposureUrl());
    }

    @Override
    public void onItemInnerClick(int what, View view, Integer position, BaseFeedEntity entity, Object... object) {

        if (!mClickable) return;
        mClickable = false;

        // only clicks that open content mark the item as visited
        boolean hasExposure = false;

        switch (what) {
            case 4:
                // A null entity is the only case here that unlocks clicks at once.
                if (entity == null) {
                    mClickable = true;
                    return;
                }

                FeedTrackUtilKt.trackFeedClick(view, 6, position, false, entity.isRecommend(), entity.isTop(),
                        entity.isAd(), entity.getId(), entity.getType(), entity.getNicheType());

                // Entity type 4 and type 2 open different video list screens, and any other type
                // opens the self-media video page.
                if (entity.getType() == 4) {
                    XTVInfoVideoListFragment.open(this, entity.getId());
                } else if (entity.getType() == 2) {
                    XbbVideoListFragment.open(this, entity.getId());
                } else {
                    SelfMediaPathsKt.toSelfMediaVideo(getContext(), entity.getId());
                }
                hasExposure = true;
                break;
            case 16:
                // A follow needs both a PostHeaderLayout and a PostEntity; if either is missing,
                // both fields are cleared and nothing is sent.
                if (view instanceof PostHeaderLayout)
                    mHeaderLayout = (PostHeaderLayout) view;
                else
                    mHeaderLayout = null;
                if (entity instanceof PostEntity)
                    mFocusEntity = entity;
                else
                    mFocusEntity = null;

                if (mHeaderLayout != null && mFocusEntity != null) {

                    // The first extra argument, when it is a View, is the view reported for the
                    // follow-click tracking.
                    if (object != null && object.length > 0 && object[0] instanceof View) {
                        FeedTrackUtilKt.trackFeedClick((View) object[0], 2, position, false, entity.isRecommend(),
                                entity.isTop(), entity.isAd(), entity.getId(), entity.getType(), entity.getNicheType());
                    }

                    onFocusClick(mHeaderLayout, mFocusEntity);
                }
                break;
            case 18:
                FeedTrackUtilKt.trackFeedClick(view, 3, position, false, entity.isRecommend(), entity.isTop(),
                        entity.isAd(), entity.getId(), entity.getType(), entity.getNicheType());

                AppPathsKt.toNewCommunityUserCenter(getActivity(), (long) entity.getUid());
                break;
            case 8:
                // object[0] is passed as a String to the image viewer; without it nothing opens,
                // but the item is still marked as visited below.
                if (entity != null && object != null && object.length > 0) {

                    FeedTrackUtilKt.trackFeedClick(view, 7, position, false, entity.isRecommend(), entity.isTop(),
                            entity.isAd(), entity.getId(), entity.getType(), entity.getNicheType());

                    AuthorImagesFragment.open(this, entity.getId(), entity.getUid(), (String) object[0], 10);
                }
                hasExposure = true;
                break;
            case 9:
                // object[1] is the image list and object[0] a String, so at least two extra
                // arguments are needed.
                if (object != null && object.length > 1) {

                    FeedTrackUtilKt.trackFeedClick(view, 7, position, false, entity.isRecommend(), entity.isTop(),
                            entity.isAd(), entity.getId(), entity.getType(), entity.getNicheType());

                    AuthorImagesFragment.open(this, (ArrayList) object[1], (String) object[0]);
                }
                hasExposure = true;
                break;
            case 30:
            case 31:
                // Opens the short-video details with a one-item list holding this entity, with its
                // id narrowed to int.
                if (entity instanceof ShortVideoEntity) {

                    FeedTrackUtilKt.trackFeedClick(view, 11, position, false, entity);

                    List<ShortVideoEntity> list = new ArrayList<>();
                    list.add((ShortVideoEntity) entity);
                    ShortVideoDetailsFragment.Companion.openRecommend(this, list, (int) entity.getId());
                }
                hasExposure = true;
                break;
            case 32:
                // Same checks as the post follow, but for a ShortVideoHeaderLayout and a
                // ShortVideoEntity.
                if (view instanceof ShortVideoHeaderLayout)
                    mHeaderLayout = (ShortVideoHeaderLayout) view;
                else
                    mHeaderLayout = null;
                if (entity instanceof ShortVideoEntity)
                    mFocusEntity = entity;
                else
                    mFocusEntity = null;

                if (mHeaderLayout != null && mFocusEntity != null) {
                    FeedTrackUtilKt.trackFeedClick(view, 2, position, false, entity.isRecommend(),
                            entity.isTop(), entity.isAd(), entity.getId(), entity.getType(), entity.getNicheType());
                    onFocusClick(mHeaderLayout, mFocusEntity);
                }

                break;
            case 27:

                VideoDetailPathsKt.toVideoDetail(getContext(), entity.getId(), entity.getType(), false);

                FeedTrackUtilKt.trackFeedClick(view, 6, position, false, entity.isRecommend(),
                        entity.isTop(), entity.isAd(), entity.getId(), entity.getType(), entity.getNicheType());
                break;
            default:
                break;
        }

        // Only the cases that set hasExposure count as a visit; follow, author and video-detail
        // clicks do not mark the item.
        if (null != entity && hasExposure) {
            if (FootprintManager.INSTANCE.put(entity.getType(), entity.getId())) {
                mAdapter.notifyItemChanged(position);
            }
        }

        if (null != entity && null != entity.getClickExposureUrl()) {
            ExposeExtension.INSTANCE.exposeClickUrls(entity.getClickExposureUrl());
        }

    }

    /**
     * Runs the follow flow at once when checkOrLogin reports a logged-in user; otherwise it posts
     * the runnable to run later. The runnable checks the network and the login again, so the flow
     * does nothing if the user is still logged out.
     */
    public void onFocusClick(final BaseHeaderLayout header, final BaseFeedEntity data) {
        UIRunnable focusRunnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                // Without a network, shows an error snackbar, unlocks clicks and sends nothing.
                if (!NetworkUtils.isConnected()) {
                    if (mProxy != null)
                        mProxy.onFailureSnack(getString(com.dorrorel.activity.R.string.text_net_error));
                    mClickable = true;
                    return;
                }
                if (LoginUtil.getInstance().checkLogin()) {
                    mClickable = true;
                    if (header instanceof PostHeaderLayout) {
                        if (data instanceof PostEntity) {
                            // Following an author already asks for confirmation before sending,
                            // while a new follow is sent at once; both paths send the isFollowed
                            // state, which the presenter uses to choose the action.
                            if (((PostEntity) data).isFollow()) {
                                mFollowDialog = new AlertDialog.Builder(getContext())
                                        .setMessage(getString(com.dorrorel.activity.R.string.basicui_text_cancel_follow_confirm))
                                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialogInterface) {
                                            }
                                        })
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialogInterface) {

                                            }
                                        })
                                        .setPositiveButton(getString(com.dorrorel.activity.R.string.basicui_text_confirm), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // Loading is shown on mHeaderLayout, which is the
                                                // header that onFeedFollowSuccess and
                                                // onFollowFailure will later update.
                                                mHeaderLayout.showFocusLoading();
                                                getPresenter().follow(data.getUid(), ((PostEntity) data).isFollowed());
                                            }
                                        })
                                        .setNegativeButton(getString(com.dorrorel.activity.R.string.basicui_text_cancel), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // Cancelling the dialog only hides the loading; the
                                                // follow state stays as it was.
                                                header.hideFocusLoading();
                                            }
                                        }).create();
                                mFollowDialog.show();
                            } else {
                                mHeaderLayout.showFocusLoading();
                                getPresenter().follow(data.getUid(), ((PostEntity) data).isFollowed());
                            }
                        }
                    }
                    // Mirrors the post branch for short-video headers; because the header is
                    // tested with instanceof, at most one of the two branches runs.
                    if (header instanceof ShortVideoHeaderLayout) {
                        if (data instanceof ShortVideoEntity) {
                            if (((ShortVideoEntity) data).isFollow()) {
                                mFollowDialog = new AlertDialog.Builder(getContext())
                                        .setMessage(getString(com.dorrorel.activity.R.string.basicui_text_cancel_follow_confirm))
                                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialogInterface) {
                                            }
                                        })
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialogInterface) {

                                            }
                                        })
                                        .setPositiveButton(getString(com.dorrorel.activity.R.string.basicui_text_confirm), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                mHeaderLayout.showFocusLoading();
                                                getPresenter().follow(data.getUid(), ((ShortVideoEntity) data).isFollowed());
                                            }
                                        })
                                        .setNegativeButton(getString(com.dorrorel.activity.R.string.basicui_text_cancel), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                header.hideFocusLoading();
                                            }
                                        }).create();
                                mFollowDialog.show();
                            } else {
                                mHeaderLayout.showFocusLoading();
                                getPresenter().follow(data.getUid(), ((ShortVideoEntity) data).isFollowed());
                            }
                        }
                    }
                }
            }
        };

        if (LoginUtil.getInstance().checkOrLogin(this)) {
            focusRunnable.run();
        } else {
            post(focusRunnable);
        }
    }

    @Override
    public void onFeedFollowSuccess(String str, int isFollow) {
        if (mProxy != null)
            mProxy.onSuccessSnack(str);
        mHeaderLayout.hideFocusLoading();
        mHeaderLayout.setFollowData(isFollow);
        if (mFocusEntity instanceof PostEntity)
            ((PostEntity) mFocusEntity).setFollowed(isFollow);
        if (mFocusEntity instanceof ShortVideoEntity)
            ((ShortVideoEntity) mFocusEntity).setFollowed(isFollow);
    }

    @Override
    public void onFollowFailure(String message) {
        // The header leaves its loading state even when the request fails, so the button can be
        // tapped again.
        mHeaderLayout.hideFocusLoading();
        if (mProxy != null)
            mProxy.onFailureSnack(message);
    }

    @Override
    public void onImageClick(View view, BaseFeedEntity entity, int position) {
        if (!mClickable) return;
        mClickable = false;
        int type = entity.getType();
        if (entity.isAd() && entity.getClickExposureUrl() != null) {
            AdMonitorUtils.INSTANCE.onClick(entity.getClickExposureUrl());
        }

        if (!FeedExtensionKt.toFeedDetail(this, entity)) {
            mClickable = true;
        }

        // Tracked as a carousel operation, with the banner's link, type, id and title and its
        // carousel position.
        TrackCommonUtilsKt.zhugeTrackEvent("operation_click", AssembleMapUtil.Companion.get().init()
                .add("page_name", getAppTrackName())
                .add("operation_category", "carousel")
                .add("operation_position", "home_culutre_top")
                .add("operation_index", position)
                .add("operation_url", entity.getLink())
                .add("operation_content_category", entity.getType())
                .add("operation_content_id", entity.getId())
                .add("operation_content_name", entity.getTitle())
                .build());
        // The true flag marks the click as coming from the carousel and not from a feed row.
        FeedTrackUtilKt.trackFeedClick(view, 1, position, true, entity);

        ExposeExtension.INSTANCE.exposeClickUrls(entity.getClickExposureUrl());
    }

    @Override
    public void onLabelClick(CultureLabelEntityCulture label, View view, int position) {

        if (!mClickable) return;
        mClickable = false;

        if (label.getType() == TYPE_LABEL_NATIVE) {
            CultureSubpageFragment.open(this, label);
        } else if (label.getType() == TYPE_LABEL_NORMAL_H5) {
            WebViewFragment.open(this, label.getUrl(), label.getName(), 0);
        } else if (label.getType() == 4) {
            XTVInfoVideoListFragment.open(this, label.getChannelId());
        } else {
            WebViewFragment.open(this,
                    label.getUrl(), getString(com.dorrorel.activity.R.string.text_gogo_shop_title), false);
        }

        TrackCommonUtilsKt.zhugeTrackEvent("operation_click", AssembleMapUtil.Companion.get().init()
                .add("page_name", getAppTrackName())
                .add("operation_category", "dimond_spot")
                .add("operation_position", "home_culture_top")
                .add("operation_content_category", label.getType())
                .add("operation_content_id", label.getChannelId())
                .add("operation_url", label.getUrl())
                .add("operation_index", position)
                .add("operation_content_name", label.getName())
                .build());

        // A second, generic AppClick event is sent for the same click, with action type 10 and the
        // label's text form as its property.
        HashMap<String, Object> params = new HashMap<>();
        params.put("feed_action_type", FeedTrackUtilKt.getActionType(10));
        params.put("action_content", label.getType());
        params.put("row", position);
        params.put("action_property", label.toString());
        TrackCommonUtilsKt.trackEvent("AppClick", params);

        // Sends the label's own click exposure URLs, not those of a feed item.
        ExposeExtension.INSTANCE.exposeClickUrls(label.getClickExposureUrl());
    }

    /**
     * The adapter is created and attached on the first result; later results from the cache, a
     * refresh or a restore replace its contents through update.
     */
    private void fillAdapter(Cultures cultures) {
        if (mAdapter == null) {
            mAdapter = new ArticleCultureAdapter(this, getChildFragmentManager(), cultures, 0);
            mAdapter.setCommonListener(this);

            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(cultures);
        }
    }

    private void setup() {
        // Inside NavigationActivity the screen runs as a tab, so it has no toolbar or back button;
        // started on its own it shows the title and a back arrow.
        if (getActivity() instanceof NavigationActivity) {
            allowBack(false);
            mToolBar.setVisibility(View.GONE);
        } else {
            setTitle(mTitle);
            setHasOptionsMenu(true);
            allowBack(true, ThemeUtil.getResourcesId(getContext(), com.dorrorel.activity.R.drawable.ic_common_back_shadow_black, com.dorrorel.activity.R.drawable.ic_common_back_shadow_black));
        }

        // Endless loading stays off until onMoreFinal reports that more pages exist.
        mRv.setLoadMoreEnable(false);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mScrollListener = new VideoListScrollListener(mRv.getLayoutManager(), this) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The back icon is shown once the scroll offset passes one list height and hidden
                // only at the very top. For example, with a height of 1000, an offset of 1200
                // posts true, an offset of 500 posts nothing and an offset of 0 posts false.
                if (recyclerView.computeVerticalScrollOffset() > recyclerView.getHeight()) {
                    BackIconVisibleEvent.post(true);
                } else if (recyclerView.computeVerticalScrollOffset() == 0) {
                    BackIconVisibleEvent.post(false);
                }
                // Any non-positive dy, including zero, is reported as scrolling up with value 2.
                if (dy > 0) {
                    HomeScrollEvent.post(1);
                } else {
                    HomeScrollEvent.post(2);
                }
            }
        };
        mRv.addOnScrollListener(mScrollListener);
        // Uses the same top padding as the network receiver, so both judge visible video rows the
        // same way.
        mScrollListener.setTopPadding(97);
        mPrl.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh cancels any page request in progress and resets the footer before
                // loading again.
                if (getPresenter().isLoadMore()) {
                    getPresenter().cancelRequest();
                    mRv.setIdle();
                }
                getPresenter().load(ArticleCultureFragment.this);
            }
        });
        // The empty and failure views are registered so that pulling to refresh also works when
        // they are shown in place of the list.
        mPrl.registerViewForScroll(mMsl.getEmptyView());
        mPrl.registerViewForScroll(mMsl.getFailureView());
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                // Loading more ends any refresh first: the request is cancelled, the pull
                // animation stops, and only then is the next page requested.
                if (mPrl != null) {
                    if (mPrl.isRefresh()) {
                        getPresenter().cancelRequest();
                        mPrl.stopRefresh();
                    }
                    getPresenter().cancelRequest();
                    stopRefresh();
                    getPresenter().more();
                }
            }
        });
    }

    private void playVideo() {
        // One second after the call, an idle scroll state is fed into the scroll listener so that
        // it can choose a visible video to play without any real scrolling.
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mScrollListener != null && mRv != null && mRv.getAdapter() != null) {
                    mScrollListener.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE);
                }
            }
        }, 1000);
    }

    private void registerNetStateReceiver() {
        // The receiver is created once and reused; each call only registers it again.
        if (mNetStateReceiver == null) {
            mNetStateReceiver = new VideoNetStateChangeReceiver(mRv.getLayoutManager(), mRv);
            mNetStateReceiver.setTopPadding(97);
        }
        mNetStateReceiver.register(getContext());
    }

    private void unRegisterNetStateReceiver() {
        if (mNetStateReceiver != null) {
            mNetStateReceiver.unregister(getContext());
        }
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
        // The adapter is filled before the init flag is set; a true flag stops onSupportVisible
        // from refreshing automatically.
        restoreAdapter(savedInstanceState);
        getPresenter().setInit(savedInstanceState.getBoolean(KEY_INIT));
    }

    private void restoreAdapter(Bundle savedInstanceState) {
        ArrayList mBannerList = savedInstanceState.getParcelableArrayList(KEY_BANNER_DATA);
        ArrayList mLableList = savedInstanceState.getParcelableArrayList(KEY_LABLE_DATA);
        ArrayList<BaseFeedEntity> mDatas = savedInstanceState.getParcelableArrayList(KEY_ALL_DATA);
        boolean hasMore = savedInstanceState.getBoolean(KEY_HAS_MORE);
        Cultures mCultures = new Cultures();
        // The saved boolean is turned back into the 1 or 0 that Cultures stores.
        mCultures.setHasMore(hasMore ? 1 : 0);
        mCultures.setBanner(mBannerList);
        mCultures.setLable(mLableList);
        mCultures.setFeed(mDatas);
        fillAdapter(mCultures);
    }

    private void saveInstanceState() {
        Fragment parentFragment = getParentFragment();
        // Without a TabsRestoreHelper parent, nothing is saved and the next view load uses the
        // cache.
        if (parentFragment instanceof TabsRestoreHelper) {
            Bundle bundle = new Bundle();
            saveAdapter(bundle);
            bundle.putBoolean(KEY_INIT, getPresenter().isInit());
            bundle.putBoolean(KEY_HAS_MORE, mHasMore);
            ((TabsRestoreHelper) parentFragment).onISaveInstanceState(KEY_SAVE_TAG, bundle);
        }
    }

    private void saveAdapter(Bundle bundle) {
        // With no adapter, only the two flags are saved, and a restore then fills the Cultures
        // object with null lists.
        if (mAdapter != null) {
            bundle.putParcelableArrayList(KEY_BANNER_DATA, new ArrayList<>(mAdapter.getBannerList()));
            bundle.putParcelableArrayList(KEY_LABLE_DATA, new ArrayList<>(mAdapter.getLableList()));
            bundle.putParcelableArrayList(KEY_ALL_DATA, new ArrayList<>(mAdapter.getDatas()));
        }
    }

    @Override
    public void onDoubleClick() {
        if (mPrl != null && mRv != null) {
            mRv.stopScroll();
            LinearLayoutManager linearLayoutManager =
                    (LinearLayoutManager) mRv.getLayoutManager();
            linearLayoutManager.scrollToPosition(0);
            getPresenter().load(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeLoadStatusEvent(HomeLoadStatusEvent event) {
        // Only the visible tab reacts; a type 1 event reloads after cancelling any page request,
        // and any other type loads the next page.
        if (!isSupportVisible()) {
            return;
        }
        if (event.mType == 1) {
            if (getPresenter().isLoadMore()) {
                getPresenter().cancelRequest();
                mRv.setIdle();
            }
            getPresenter().load(this);
        } else {
            stopRefresh();
            getPresenter().more();
        }
    }

    /**
     * Every refresh stop also posts the load-finished event with value 1.
     */
    private void stopRefresh() {
        mPrl.stopRefresh();
        HomeLoadFinishStatusEvent.post(1);
    }

    /**
     * Opens the screen in a container activity, and the title in the arguments is read in
     * onViewCreated.
     */
    public static void open(ContextHelper from, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        FragmentContainerActivity.open(from, ArticleCultureFragment.class.getName(), bundle, 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the whole host activity instead of popping the fragment.
        if (item.getItemId() == android.R.id.home) {
            if (getActivity() != null)
                getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
