/*
 * Shows one forum's posts as a list that supports pull-to-refresh and paging, and a presenter
 * reports results back through the Refresh, More and Cache callbacks. onCreate reads the forum id
 * and sort type from the arguments, and onCreateView connects the refresh layout and the endless
 * list to the presenter's loadNet and next calls, then starts the first load. A refresh result
 * rebuilds the adapter through fillAdapter, a page result appends posts, and a stored cache result
 * is shown only when a refresh fails. Item clicks open detail, web, shop or profile screens, and
 * mClickItem blocks repeated taps until the next onResume.
 */
package com.dorrorel.activity.ui.articles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.articles.adapter.ArticlePostListPagerAdapter;
import com.dorrorel.activity.ui.articles.presenter.ArticlePostListPresenter;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.More;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.discovery.PostListActivity;
import com.dorrorel.activity.ui.discovery.SubForumListKtFragment;
import com.dorrorel.activity.ui.discovery.viewholder.Line10dpHolder;
import com.dorrorel.activity.ui.forum.adapter.PostListAdapter;
import com.dorrorel.activity.ui.forum.holder.PostRecommendUserItemHolder;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.ui.user.XcarCoinShopFragment;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.groups.ArticlePathsKt;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.BiddingWinEntity;
import com.dorrorel.data.entity.Post;
import com.dorrorel.data.entity.PostAds;
import com.dorrorel.data.entity.PostIrUserEntity;
import com.dorrorel.data.entity.PostListEntity;
import com.dorrorel.data.entity.SubForum;
import com.dorrorel.data.entity.TopPost;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.utils.DoubleClickListener;
import com.dorrorel.lib.widgets.utils.SnackBarProxy;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

/**
 * The annotation names the presenter type that injectorPresenter creates, and T is the entity type
 * that every presenter callback delivers.
 */
@RequiresPresenter(ArticlePostListPresenter.class)
public class ArticlePostListFragment<T extends PostListEntity> extends LazyFragment<ArticlePostListPresenter> implements
        Refresh<T>, More<T>, Cache<T>, PostListAdapter.OnPostListItemClickListener, DoubleClickListener {
    /**
     * newInstance writes KEY_ID, KEY_FORUM_NAME and KEY_SORT_TYPE. setupData reads only KEY_ID and
     * KEY_SORT_TYPE.
     */
    public static final String KEY_ID = "key_forumId";
    public static final String KEY_FORUM_NAME = "key_forum_name";
    public static final String KEY_SORT_BY = "key_sortBy";
    public static final String KEY_SORT_TYPE = "key_sort_type";

    private static final int MALL = 10;
    private static final String TAG = "ArticlePostListFragment";
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMsv;
    @BindView(R.id.prl)
    PullRefreshLayout mPrl;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;
    /**
     * Null until the first call to fillAdapter, then reused for every later refresh, so each
     * public delegate below checks it for null first.
     */
    public ArticlePostListPagerAdapter mAdapter;
    /**
     * Comes from the arguments (1 when the key is missing) and is passed to every loadNet and next
     * call.
     */
    public int mSortType;
    /**
     * Set in onAttach only when the parent fragment implements SnackBarProxy, and cleared in
     * onDetach. While it is null, messages show as a snack bar on mCl.
     */
    private SnackBarProxy mProxy;
    private long mForumId;
    /**
     * Starts at 1 and is changed only by updateSortBy, which also discards the cache taken under
     * the old sort.
     */
    private int mSortBy = 1;
    /**
     * The last cache result, kept aside and shown only by onRefreshFailure when the presenter also
     * reports a cache success.
     */
    private PostListEntity cachePostListEntity;
    /**
     * Set by the first click that navigates, and then blocks further item clicks until onResume
     * clears it.
     */
    private boolean mClickItem = false;
    /**
     * Copied from the last entity passed to fillAdapter, so it stays 0 until content has been
     * shown.
     */
    private int mForumType;

    /**
     * Bundles the values that setupData later reads, so newInstance(42, name, 2) gives mForumId 42
     * and mSortType 2 after onCreate.
     */
    public static ArticlePostListFragment newInstance(long forumId, String forumName, int topicListType) {
        Bundle args = new Bundle();
        args.putLong(KEY_ID, forumId);
        args.putString(KEY_FORUM_NAME, forumName);
        args.putInt(KEY_SORT_TYPE, topicListType);
        ArticlePostListFragment fragment = new ArticlePostListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public NBSTraceUnit _nbs_trace;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // The presenter must be injected before initVersion, and setupData must run before
        // onCreateView calls loadNet, because loadNet uses mForumId.
        injectorPresenter();
        getPresenter().initVersion(getContext());
        setupData(getArguments());
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dorrorel.activity.ui.articles.ArticlePostListFragment",container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_article_post_list, inflater, container);
        // Registering the empty and failure views keeps the pull gesture working while one of them
        // replaces the list.
        mPrl.registerViewForScroll(mMsv.getEmptyView());
        mPrl.registerViewForScroll(mMsv.getFailureView());

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mPrl.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a page load cancels that load and resets the footer, so only the
                // refresh result reaches the adapter.
                if (getPresenter().isDoingLoadMore()) {
                    getPresenter().cancelLoadNet();
                    mRv.setIdle();
                }
                getPresenter().loadNet(mForumId, mSortBy, mSortType);

            }
        });
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step tells the exposure tracker, and onRefreshSuccess resets it
                // through setRefresh.
                ExposureTools.getInstance().onScrolled();
            }
        });
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                // The mirror of the refresh listener: a refresh that is running is cancelled and
                // its spinner stopped before the next page is requested.
                if (mPrl != null) {
                    if (mPrl.isRefresh()) {
                        getPresenter().cancelLoadNet();
                        mPrl.stopRefresh();
                    }
                    getPresenter().next(mForumId, mSortBy, mSortType);
                }
            }
        });

        // The first load starts as soon as the views exist. lazyLoad and the retry click trigger
        // later reloads.
        getPresenter().loadNet(mForumId, mSortBy, mSortType);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dorrorel.activity.ui.articles.ArticlePostListFragment");

        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dorrorel.activity.ui.articles.ArticlePostListFragment");
        super.onResume();
        // Clears the tap guard, so the user can navigate again after coming back from a screen
        // that an item click opened.
        mClickItem = false;NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dorrorel.activity.ui.articles.ArticlePostListFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair shows a success snack, using the "message" extra,
        // and only when a parent proxy exists.
        if (requestCode == 1009 && resultCode == 1010) {
            if (mProxy != null)
                mProxy.onSuccessSnack(data.getStringExtra("message"));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SnackBarProxy) {
            mProxy = (SnackBarProxy) parentFragment;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mProxy = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void lazyLoad() {
        // When the layout is neither refreshing nor returning to normal, the list is stopped,
        // moved to position 0 and autoRefresh is called. Otherwise the load in progress is
        // cancelled and loadNet is called again directly.
        if (mPrl != null) {
            if (!mPrl.isRefresh() && !mPrl.isRefreshToNormal()) {
                mRv.stopScroll();
                mRv.scrollToPosition(0);
                mPrl.autoRefresh();
            } else {
                getPresenter().cancelLoadNet();
                getPresenter().loadNet(mForumId, mSortBy, mSortType);
            }
        }
    }

    @Override
    public void onCacheSuccess(T entity) {
        // Stored only, not displayed, so a good network result later replaces it without any
        // flicker.
        cachePostListEntity = entity;
    }

    @Override
    public void onMoreSuccess(T entity) {
        // Appends the page and returns the footer to idle, so the list can fire onLoad again.
        adapterAddMore(entity.getPostList());
        mRv.setIdle();
    }

    @Override
    public void onMoreFailure(String message) {
        // Puts the footer into its failure state and sends the message to the parent proxy when
        // there is one, or to a local snack bar otherwise.
        mRv.setFailure();
        if (mProxy != null) {
            mProxy.onFailureSnack(message);
        } else {
            UIUtils.showFailSnackBar(mCl, message);
        }
    }

    @Override
    public void onMoreFinal(boolean hasMore) {
        // When hasMore is false, load-more is disabled, so onLoad stops asking for further pages.
        mRv.setLoadMoreEnable(hasMore);
    }


    @Override
    public void onRefreshSuccess(T entity) {
        // Stops the spinner, rebuilds the list and marks the fragment initialized. The scroll to
        // the top is posted so that it runs after the new data.
        ExposureTools.getInstance().setRefresh();
        mPrl.stopRefresh();
        fillAdapter(entity);
        setInitialized();
        scrollTop();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onRefreshFailure(String message) {
        mPrl.stopRefresh();
        // On failure, the stored cache is shown when both the presenter flag and the entity are
        // present. Otherwise the failure view replaces the list.
        if (getPresenter().isCacheSuccess() && cachePostListEntity != null) {
            fillAdapter(cachePostListEntity);

        } else {
            mMsv.setState(MultiStateView.STATE_FAILURE);
        }
        if (mProxy != null) {
            mProxy.onFailureSnack(message);
        } else {
            UIUtils.showFailSnackBar(mCl, message);
        }
        // The fragment is marked initialized even after a failure.
        setInitialized();
    }

    @Override
    public void onRefreshStart() {
        // An empty state stays in place, and any other state switches to the content view while
        // loading.
        if (mMsv.getState() != MultiStateView.STATE_EMPTY) {
            mMsv.setState(MultiStateView.STATE_CONTENT);
        }
    }

    /**
     * Puts msg into the empty view's text and asks the parent to hide its UI. When prexist is
     * true, setInitialized is skipped.
     */
    public void onNoPermission(String msg, boolean prexist) {
        mMsv.setState(MultiStateView.STATE_EMPTY);
        TextView textView = mMsv.getEmptyView().findViewById(com.dorrorel.lib.R.id.tv);
        textView.setText(msg);
        mPrl.stopRefresh();
        if (getParentFragment() instanceof OnUIVisibleListener) {
            ((OnUIVisibleListener) getParentFragment()).hideUI(this);
        }
        if (!prexist) {
            setInitialized();
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object data) {
        // Chooses what to do by the row's data type: spacer rows do nothing, ads and posts open
        // screens behind the tap guard, and OpenTip rows expand or collapse the top list.
        if (data instanceof Line10dpHolder.Builder) {
            return;
        } else if (data instanceof PostAds) {
            if (mClickItem) {
                return;
            } else {
                mClickItem = true;
            }
            PostAds postAds = (PostAds) data;
            // Type 1 opens an article, 2 opens a post and logs a click, 10 opens the shop for a
            // result, and 12 and 13 open a web view (12 also logs a click). Any other type sets
            // the guard but opens nothing.
            int type = postAds.getType();
            if (type == 1) {
                ArticlePathsKt.toArticleDetail(this, postAds.getAdsId());
            } else if (type == 2) {
                AppUtil.clickEvent("7jintiezixiangqing", "论坛页");
                PostDetailPathsKt.toPostDetail(getContext(), postAds.getAdsId());
            } else if (type == 10) {
                XcarCoinShopFragment.openAsShopInfoForResult(this, postAds.getLink());
            } else if (type == 12) {
                AppUtil.clickEvent("7guanggao","论坛置顶");
                WebViewFragment.open(this, postAds.getLink(), postAds.getTitle(), postAds.getShareImage(), postAds.getShareLink());
            } else if (type == 13) {
                WebViewFragment.open(this, postAds.getLink(), postAds.getTitle(), postAds.getShareImage(), postAds.getShareLink());
            }
        } else if (data instanceof Post) {
            if (mClickItem) {
                return;
            } else {
                mClickItem = true;
            }

            Post post = (Post) data;
            PostDetailPathsKt.toPostDetail(getContext(), post.getPostId());

            // put returns true only when the footprint record changed, and only then is the row
            // redrawn so it can show its visited look.
            boolean updated = FootprintManager.INSTANCE.put(2, post.getPostId());
            if (updated) {
                adapter.notifyItemChanged(position);
            }
        } else if (data instanceof ArticlePostListPagerAdapter.OpenTip) {
            if (mAdapter != null) {
                // The tip reports whether the top list is open, and the click flips that state.
                if (((ArticlePostListPagerAdapter.OpenTip) data).isOpen()) {
                    mAdapter.closeTopList();
                } else {
                    mAdapter.openTopList();
                }
            }
        }
    }

    @Override
    public void onFollowClick(PostRecommendUserItemHolder holder, long uid, RecyclerView frontView, int position) {
    }

    @Override
    public void onOpenUserHomePage(Post post) {
        if (mClickItem) {
            return;
        } else {
            mClickItem = true;
        }
        // Opens the author's home page with the numeric uid turned into a string, under the same
        // tap guard.
        HomePageFragment.open(this, String.valueOf(post.getUid()), post.getAuthor());
    }

    @Override
    public void onOpenUserHomePage(String uid, String authorName) {

    }

    @Override
    public void onOpenSubForum(int subForumId, int islast, String subForumName) {
        if (mClickItem) {
            return;
        } else {
            mClickItem = true;
        }
        // Opens the chosen sub-forum's post list, under the same tap guard.
        PostListActivity.open(this, subForumId, subForumName, true);
    }

    @Override
    public void onOpenAllSubForum() {
        // Opens the sub-forum list for the forum this fragment shows.
        SubForumListKtFragment.open(this, mForumId);
    }

    @Override
    public void onRecommendRefreshClickListener() {

    }

    @OnClick(R.id.layout_failure)
    public void onRetryClick(View v) {
        // Bound to the failure view's retry layout by the view binding, and it reloads in the same
        // way as a pull.
        mPrl.autoRefresh();
    }

    public void onLoadMoreStart() {
        // Stops a refresh spinner that is still visible when a page load begins.
        mPrl.stopRefresh();
    }

    /**
     * Discards both the presenter's cache flag and the stored entity, so a failed refresh under
     * the new sort cannot show rows from the old sort.
     */
    public void updateSortBy(int sortBy) {
        mSortBy = sortBy;
        getPresenter().setCacheSuccess(false);
        cachePostListEntity = null;
        mPrl.autoRefresh();
    }

    private void fillAdapter(PostListEntity forumPostListEntity) {
        // The single top ad is wrapped into a list of zero or one item, because the adapter takes
        // a list.
        mForumType = forumPostListEntity.getForumType();
        List<PostAds> postAdsList = new ArrayList<>();
        if (forumPostListEntity.getTopAds() != null) {
            postAdsList.add(forumPostListEntity.getTopAds());
        }
        fillAdapter(forumPostListEntity.getPostList(),
                forumPostListEntity.getTopList(),
                postAdsList,
                forumPostListEntity.getIrUserList(),
                forumPostListEntity.getBiddingWinList(),
                forumPostListEntity.getSubForumList());
    }

    private void fillAdapter(List<Post> postList, List<TopPost> topList, List<PostAds> topAds,
                             List<PostIrUserEntity> irUserList, List<BiddingWinEntity> biddingWinList
            , List<SubForum> subForumEntities) {
        // The adapter is built once and refreshed after that. The click listener is set again each
        // time, and it is attached to the list only if the list has no adapter yet.
        if (mAdapter == null) {
            mAdapter = new ArticlePostListPagerAdapter(getContext(), postList, topList, topAds,
                    irUserList, biddingWinList, mForumId, subForumEntities);
        } else {
            mAdapter.refreshData(getContext(), postList, topList, topAds, irUserList,
                    biddingWinList, subForumEntities);
        }
        mAdapter.setOnItemClick(this);

        if (mRv.getAdapter() == null) {
            mRv.setAdapter(mAdapter);
        }

        // An adapter count of 0 shows the empty view. Any other count shows the content view.
        if (mAdapter.getCount() == 0) {
            mMsv.setState(MultiStateView.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateView.STATE_CONTENT);
        }

        // Asks the parent to show its UI, the counterpart of hideUI in onNoPermission.
        if (getParentFragment() instanceof OnUIVisibleListener) {
            ((OnUIVisibleListener) getParentFragment()).showUI(this);
        }
    }

    private void setupData(Bundle bundle) {
        if (bundle != null) {
            // A missing id defaults to -1 and throws. With a null bundle nothing is read, so
            // mForumId and mSortType both stay 0.
            mForumId = bundle.getLong(KEY_ID, -1);
            mSortType = bundle.getInt(KEY_SORT_TYPE, 1);
            if (-1 == mForumId) {
                throw new IllegalArgumentException("must post forum id");
            }
        }
    }

    private void adapterAddMore(List<Post> morePost) {
        if (mAdapter != null) {
            mAdapter.addMore(morePost);
        }
    }

    private void scrollTop() {
        // Posted so that it runs after the adapter update, and it checks mRv because the view may
        // be gone by then.
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mRv != null) {
                    LinearLayoutManager lm = (LinearLayoutManager) mRv.getLayoutManager();
                    lm.scrollToPositionWithOffset(0, 0);
                }
            }
        });
    }

    @Override
    public void onDoubleClick() {
        // A double tap reloads in the same way as a lazy load: it jumps to the top and refreshes.
        lazyLoad();
    }

    @Override
    protected void onThemeChanged() {

        // Each view is repainted from theme attributes with colour or drawable fallbacks.
        // notifyDataSetChanged then rebinds every row so the rows pick up the new theme.
        if (mPrl != null) {
            mPrl.setBackgroundColor(ThemeUtil.getColor(getContext(), com.dorrorel.activity.R.attr.color_background_secondary_normal, com.dorrorel.activity.R.color.color_background_secondary_normal));
        }
        if (mMsv != null) {
            View emptyView = mMsv.getEmptyView();
            if (emptyView != null) {
                emptyView.setBackgroundColor(ThemeUtil.getColor(getContext(), com.dorrorel.activity.R.attr.color_background_secondary_normal, com.dorrorel.activity.R.color.color_background_secondary_normal));
                ImageView iv = emptyView.findViewById(com.dorrorel.lib.R.id.iv);
                iv.setImageResource(getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_empty,com.dorrorel.activity.R.drawable.ic_empty));
                TextView tv = emptyView.findViewById(com.dorrorel.lib.R.id.tv);
                tv.setTextColor(getColor(getActivity(), com.dorrorel.activity.R.attr.color_text_secondary,com.dorrorel.activity.R.color.color_text_secondary));
            }
            View failureView = mMsv.getFailureView();
            if (failureView != null) {
                failureView.setBackgroundColor(ThemeUtil.getColor(getContext(), com.dorrorel.activity.R.attr.color_background_secondary_normal, com.dorrorel.activity.R.color.color_background_secondary_normal));
                ImageView iv = failureView.findViewById(com.dorrorel.lib.R.id.iv);
                iv.setImageResource(getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_failure,com.dorrorel.activity.R.drawable.ic_failure));
                TextView tv = failureView.findViewById(com.dorrorel.lib.R.id.tv);
                tv.setTextColor(getColor(getActivity(), com.dorrorel.activity.R.attr.color_text_secondary,com.dorrorel.activity.R.color.color_text_secondary));
            }
        }
        if (mRv != null){
            RecyclerView.Adapter adapter = mRv.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public int getForumType() {
        return mForumType;
    }

    /**
     * This method and the two below pass the call to the adapter and do nothing before the first
     * content arrives.
     */
    public void updateFollowStatus(long userId, int total) {
        if (mAdapter != null) {
            mAdapter.updateFollowStatus(userId, total);
        }
    }

    public void restoreLoadingStatus(long id) {
        if (mAdapter != null) {
            mAdapter.restoreLoadingStatus(id);
        }
    }

    public void setLoadingStatus(long id) {
        if (mAdapter != null) {
            mAdapter.setLoadingStatus(id);
        }
    }

    public ArticlePostListPagerAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Put into effect by a parent fragment so that it can show or hide its UI depending on whether
     * this list has content or lacks permission.
     */
    interface OnUIVisibleListener {
        void showUI(Fragment fragment);

        void hideUI(Fragment fragment);
    }
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticlePostListFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dorrorel.activity.ui.articles.ArticlePostListFragment");
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility change is passed to session tracking before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }


}
