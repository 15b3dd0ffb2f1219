/*
 * Shows one forum's posts with a header of moderators, counts and sub-forums, a right-hand drawer
 * for category, sort and moderator pickers, a favorite toggle and a banner for publish results. On
 * view creation the list is first filled from disk cache through a loader; after a short delay an
 * automatic refresh requests page one and the forum info in parallel, and reaching the list end
 * requests further pages. The filter fields and mOffset build the request URL, while mRefresh
 * tells fillAdapter whether a result replaces the list or is appended. Actions that need login are
 * remembered and replayed in onResume.
 */
package com.dorrorel.activity.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.BaseAsyncLoader;
import com.dorrorel.activity.model.Apis;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.CommunityInfoModel;
import com.dorrorel.activity.model.CommunityPostModel;
import com.dorrorel.activity.model.CommunityPostSet;
import com.dorrorel.activity.model.ForumModel;
import com.dorrorel.activity.model.PublishPostModel;
import com.dorrorel.activity.model.SimpleModel;
import com.dorrorel.activity.request.CommunityInfoRequest;
import com.dorrorel.activity.request.CommunityPostRequest;
import com.dorrorel.activity.request.FavoriteRequest;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.service.PublishCallBack;
import com.dorrorel.activity.service.PublishHandler;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.LoginActivity;
import com.dorrorel.activity.ui.PersonalCenterOtherActivity;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.discovery.PostListActivity;
import com.dorrorel.activity.ui.PublishPostActivity;
import com.dorrorel.activity.ui.WebViewActivity;
import com.dorrorel.activity.ui.adapter.CommunityPostListAdapter;
import com.dorrorel.activity.ui.adapter.CommunitySubForumAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.ReadUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.utils.request.RequestUtil;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acting as listener for the refresh layout, list paging, drawer, each picker fragment and back
 * presses funnels all of these events into the same shared fields.
 */
public class CommunityPostListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Bundle>,
        PullRefreshLayout.OnRefreshListener, CustomLoadMoreListView.OnLoadMoreListener, DrawerLayout.DrawerListener,
        CommunityClassifyFragment.PostTypeSelectedListener, CommunitySortFragment.SortSelectListener,
        CommunityModeratorsFragment.ModeratorSelectListener, BackPressedListener {

    public static final String TAG = "CommunityPostListFragment";

    public static final int ACTION_CREATE_POST = 1;

    public static final int ACTION_FAVORITE = 2;

    public static final String ARG_FORUM_ID = "_forum_id";

    public static final String ARG_FORUM_NAME = "_forum_name";

    /**
     * Page size sent to the server and also the paging threshold: a page shorter than this means
     * everything is loaded, and load-more is enabled only once the adapter holds at least this
     * many rows.
     */
    private static final int LIMIT = 20;

    /**
     * These two values record which way the pending favorite request went, so the completion
     * message matches; mFavoriteAction holds -1 while none is pending.
     */
    public static final int FAVORITE_ACTION_ADD = 1;

    public static final int FAVORITE_ACTION_DEL = 2;

    public static final int ID_LOAD_CACHE = 1;

    /**
     * Milliseconds between showing the cached page and starting the automatic refresh.
     */
    private static final int DELAY = 500;

    @InjectView(R.id.pull_refresh_layout)
    PullRefreshLayout mRefreshLayout;

    @InjectView(R.id.pull_refresh_header)
    CustomRefreshHeader mRefreshHeader;

    @InjectView(R.id.list_view)
    CustomLoadMoreListView mListView;

    @InjectView(R.id.layout_pull_to_refresh)
    FrameLayout mLayoutPullToRefresh;

    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @InjectView(R.id.drawer_right)
    RelativeLayout mDrawerRight;

    @InjectView(R.id.layout_snack)
    RelativeLayout mLayoutSnack;

    @InjectView(R.id.view_favorite)
    FrameLayout mViewFavorite;

    @InjectView(R.id.image_favorite)
    ImageView mImageFavorite;

    @InjectView(R.id.progress_favorite)
    ProgressBar mProgressFavorite;

    @InjectView(R.id.text_hint)
    TextView mTextHint;

    @InjectView(R.id.text_classify)
    TextView mTvClassify;

    @InjectView(R.id.text_sort)
    TextView mTvSort;

    @InjectView(R.id.view_bottom)
    View mVBottom;

    @InjectView(R.id.layout_crouton_long_duration)
    View mLongDurationCroutonView;

    @InjectView(R.id.crouton_text)
    TextView mLongDurationTextView;

    private View mHeaderView;

    private View mViewModerators;

    private TextView mTextModerators;

    private View mArrowRight;

    private TextView mTextThemeNumber;

    private TextView mTextPostNumber;

    private GridView mHeaderGrid;

    private View mViewExpandOrCollapse;

    private TextView mTextExpandOrCollapse;

    private String mForumId;

    private String mForumName;

    private DiskCache mDiskCache;

    private CommunityPostRequest mCommunityPostRequest;

    private CommunityInfoRequest mCommunityInfoRequest;

    private SnackUtil mSnackUtil;

    private CommunityPostListAdapter mAdapter;

    /**
     * Type, sort and selected-elite ids go straight into the post URL. They get defaults in
     * onCreate, are replaced by the picker callbacks, and each change triggers a refresh.
     */
    private CommunityPostSet.EliteType mPostType;

    private CommunityPostSet.EliteType mEliteType;

    private CommunityPostSet.EliteType mSortType;

    /**
     * Category list handed to the classify drawer; taken from the first refresh result seen while
     * it is still null, then kept.
     */
    private ArrayList<CommunityPostSet.EliteType> mEliteTypes;

    /**
     * Index of the first post of the page being requested: 0 for a refresh, raised by LIMIT per
     * load-more, and lowered again when that page fails.
     */
    private int mOffset = 0;

    /**
     * Action deferred until login, ACTION_CREATE_POST or ACTION_FAVORITE, or -1 for none;
     * resumeAction consumes it and resets it.
     */
    private int mActionId = -1;

    /**
     * True while the next post result should replace the list (a refresh or the cache load) rather
     * than be appended to it.
     */
    private boolean mRefresh;

    private int mCroutonHeight;

    /**
     * Drawer fragment currently shown in the right container; showOrAddFragment hides it when a
     * different one is shown.
     */
    private Fragment mCurrentFragment;

    /**
     * Posted with a delay from onViewCreated; the null check covers a run after the views were
     * reset, and onDestroyView also removes it from the list's queue.
     */
    private Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    };

    /**
     * Set by PostCallBack.onSuccess and handed to post once in the next onResume, then cleared so
     * it is not posted twice.
     */
    private Runnable mMissionCompleteRunnable;

    private PublishCallBack mPublishCallBack;

    /**
     * Full pixel height of the sub-forum grid when expanded, computed by calculateGridHeight; the
     * grid sits at height 0 when collapsed.
     */
    private int mGridHeight;

    public static CommunityPostListFragment newInstance(Bundle args) {
        CommunityPostListFragment fragment = new CommunityPostListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mForumId = getArguments().getString(ARG_FORUM_ID);
            mForumName = getArguments().getString(ARG_FORUM_NAME);
        }

        mDiskCache = DiskCacheHelper.getDiskCache(getActivity());

        // Default filters are post type 0, elite 0 and sort 1, and only the post type gets a
        // display name. The null names matter: a nameless current type makes the next matching
        // pick refresh anyway.
        mPostType = new CommunityPostSet.EliteType(String.valueOf(0), "全部分类");
        mEliteType = new CommunityPostSet.EliteType("0", null);
        mSortType = new CommunityPostSet.EliteType(String.valueOf(1), null);

        // The publish callback is registered here and again in every onResume, and removed in
        // onPause and onDestroy, so it listens from creation, stops on pause and listens again on
        // resume.
        mPublishCallBack = new PostCallBack();
        PublishHandler.getInstance(getActivity()).addCallBack(mPublishCallBack);
    }

    @Override
    public void onResume() {
        super.onResume();
        PublishHandler.getInstance(getActivity()).addCallBack(mPublishCallBack);
        // resumeAction runs first so an action deferred for login happens as soon as the user
        // returns from the login screen; the stored mission runnable is then posted and cleared so
        // it fires once.
        resumeAction();
        post(mMissionCompleteRunnable);
        mMissionCompleteRunnable = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        PublishHandler.getInstance(getActivity()).removeCallBack(mPublishCallBack);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_post_list, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mSnackUtil has to exist before any request callback runs, because both callback classes
        // report errors through it.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        // The retry layout and the empty hint start hidden; only a failed refresh or an empty
        // result shows them again.
        mLayoutPullToRefresh.setVisibility(View.GONE);
        mTextHint.setVisibility(View.GONE);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.registerViewForScroll(mLayoutPullToRefresh);
        mRefreshLayout.registerViewForScroll(mTextHint);
        mListView.setOnLoadMoreListener(this);
        // Load-more stays off until fillAdapter sees at least LIMIT rows.
        mListView.setLoadMoreEnable(false);

        mRefreshHeader.init(TAG + ":" + mForumId);
        // The favorite toggle stays disabled until a network post response re-enables it, since
        // its selected state comes from that result.
        mViewFavorite.setEnabled(false);
        mProgressFavorite.setVisibility(View.GONE);
        // The cached page is shown first and the delayed autoRefresh replaces it with fresh data;
        // the adapter created next starts with no data.
        loadCache();
        mAdapter = new CommunityPostListAdapter(getActivity(), null, TAG);
        mListView.setAdapter(mAdapter);
        mListView.postDelayed(mRefreshRunnable, DELAY);

        // initHeader creates mHeaderView and the views that fillHeader writes into, and
        // ensureOperationViews(false) hides sort and classify until a result grants permission.
        initHeader();
        ensureOperationViews(false);
        initDrawer();

        setupLongDurationCrouton();
    }

    @Override
    public void onDestroyView() {
        // The pending refresh is removed before the views are released so it cannot fire against a
        // destroyed view. The cache loader and outstanding requests are cancelled so no later
        // callback touches these views.
        mRefreshHeader.cancel();
        mRefreshLayout.cancel();
        if (mListView != null && mRefreshRunnable != null) {
            mListView.removeCallbacks(mRefreshRunnable);
        }
        super.onDestroyView();
        SnackHelper.getInstance().destroy(this);
        getLoaderManager().destroyLoader(ID_LOAD_CACHE);
        cancelAllRequests(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the disk cache opened in onCreate.
        DiskCacheHelper.closeDiskCache(mDiskCache);
        PublishHandler.getInstance(getActivity()).removeCallBack(mPublishCallBack);
    }

    /**
     * Rows that are not CommunityPostModel are ignored, such as the header row, whose item is
     * null.
     */
    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        final Object item = mListView.getItemAtPosition(position);

        if (item instanceof CommunityPostModel) {
            if (((CommunityPostModel) item).isTop()) {
                MobclickAgent.onEvent(getActivity(), "tieziliebiaozhidingtie");
            } else {
                MobclickAgent.onEvent(getActivity(), "tiezixiangqing");
            }

            // Ordinary posts and pinned posts with top type 0 open PostDetailActivity; pinned
            // posts of any other top type open their web link in WebViewActivity.
            if (((CommunityPostModel) item).isTop() && ((CommunityPostModel) item).getTopType() != 0) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("from_type", 6);
                bundle.putString("url", ((CommunityPostModel) item).getWebLink());
                bundle.putString("title", ((CommunityPostModel) item).getTitle());
                intent.putExtras(bundle);
                startActivity(intent, 1);
            } else {
                Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("_post_id", ((CommunityPostModel) item).getId().intValue());
                bundle.putString("_post_title", ((CommunityPostModel) item).getTitle());
                bundle.putString("_post_url", ((CommunityPostModel) item).getLink());
                bundle.putString("_forum_name", mForumName);
                intent.putExtras(bundle);
                startActivity(intent, 1);
            }

            // Once ReadUtil has recorded the read, the fragment asks for notifyUI on the next
            // resume so the rows are rebound.
            ReadUtil.ReadListener listener = new ReadUtil.ReadListener() {
                @Override
                public void onComplete() {
                    setNotifyUIOnResume();
                }
            };
            // Read records and view counts depend on the top type. Type 1 records the ad id and
            // counts the ad here. Other pinned posts record the post id and count the ad in the
            // next block. Ordinary posts record the post id and count nothing. For example, top
            // type 2 opens the web view, is read by post id and makes one addViewCount call.
            if (((CommunityPostModel) item).isTop() && ((CommunityPostModel) item).getTopType() == 1) {
                int adId = ((CommunityPostModel) item).getAdId();
                addViewCount(adId);
                ReadUtil.getInstance(getActivity()).add(2, adId, listener);
            } else {
                ReadUtil.getInstance(getActivity()).add(2, ((CommunityPostModel) item).getId(), listener);
            }

            if (((CommunityPostModel) item).isTop() && ((CommunityPostModel) item).getTopType() != 1) {
                addViewCount(((CommunityPostModel) item).getAdId());
            }

            // The statistics URL is pinged only when the post carries a non-empty one.
            String url = ((CommunityPostModel) item).getStatisticsUrl();
            if (!TextUtil.isEmpty(url)) {
                RequestUtil.statistics(url);
            }
        }
    }

    @OnClick(R.id.view_back)
    public void back() {
        getActivity().finish();
    }

    @OnClick(R.id.text_classify)
    public void openClassify() {
        MobclickAgent.onEvent(getActivity(), "tiezifenlei");

        // The category list comes from the first refresh and is null until one has produced a
        // result. Arguments reach the drawer fragment only when it is first created, because
        // showOrAddFragment reuses a fragment found by tag.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("_data", mEliteTypes);

        showOrAddFragment(CommunityClassifyFragment.class,
                "CommunityClassifyFragment" + mForumId, bundle);
        // Unlocking lets the user swipe the open drawer too; onDrawerClosed locks it again so it
        // cannot be swiped open from the list.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.openDrawer(mDrawerRight);
        // The drawer and listener are wired on every open, which covers both a newly added
        // fragment and a reused one; mCurrentFragment was just set by showOrAddFragment.
        if (mCurrentFragment instanceof CommunityClassifyFragment) {
            ((CommunityClassifyFragment) mCurrentFragment).setFrameDrawer(mDrawerLayout);
            ((CommunityClassifyFragment) mCurrentFragment).setPostTypeSelectedListener(this);
        }
    }

    @OnClick(R.id.text_sort)
    public void openSort() {
        MobclickAgent.onEvent(getActivity(), "tiezipaixu");

        showOrAddFragment(CommunitySortFragment.class,
                "CommunitySortFragment" + mForumId, null);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.openDrawer(mDrawerRight);
        if (mCurrentFragment instanceof CommunitySortFragment) {
            ((CommunitySortFragment) mCurrentFragment).setFrameDrawer(mDrawerLayout);
            ((CommunitySortFragment) mCurrentFragment).setSortSelectListener(this);
        }
    }

    @Override
    public void onPostTypeSelected(CommunityPostSet.EliteType type) {
        // Refreshes on a changed pick, or when the current type is nameless, as it is after
        // onEliteTypeSelected set type 2; picking the same type then still refreshes. Choosing
        // type 2 here also resets the elite filter to 0.
        if (!mPostType.equals(type) || mPostType.getName() == null) {
            mPostType = type;
            if (mPostType.getId().equalsIgnoreCase(String.valueOf(2))) {
                if (mEliteType != null) {
                    mEliteType = new CommunityPostSet.EliteType(String.valueOf(0), null);
                }
            }
            animateToRefresh();
        }
    }

    @Override
    public void onEliteTypeSelected(CommunityPostSet.EliteType type) {
        // An elite pick forces post type 2 with no name, so type and elite id go out together; a
        // nameless current elite type makes any pick refresh.
        if (!mEliteType.equals(type) || mEliteType.getName() == null) {
            mPostType = new CommunityPostSet.EliteType(String.valueOf(2), null);
            mEliteType = type;
            animateToRefresh();
        }
    }

    @Override
    public void onSortSelected(CommunityPostSet.EliteType type) {
        // Sort refreshes only on a change as judged by EliteType.equals.
        if (!mSortType.equals(type)) {
            mSortType = type;
            animateToRefresh();
        }
    }

    /**
     * Every picker callback reloads through the refresh layout, which was given this fragment as
     * its refresh listener in onViewCreated.
     */
    public void animateToRefresh() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onRefresh() {
        // 刷新回归到第 1 页
        mOffset = 0;
        // Page one replaces the adapter. Hiding the retry layout clears a previous failure, and
        // posts and forum info are requested in parallel, each cancelling its own earlier request.
        mRefresh = true;

        fadeGone(false, mLayoutPullToRefresh);

        load();
        loadForumInfo();
    }

    @Override
    public void onLoadMore() {
        // Any running refresh is stopped so the two modes do not overlap. The offset advances one
        // page, for example from 20 to 40, and CallBack rolls it back if that page fails.
        if (mRefreshLayout != null) {
            mRefreshLayout.stopRefresh();
        }

        mOffset += LIMIT;
        mRefresh = false;

        mListView.loadMoreNormal();
        load();
    }

    private void load() {
        // Only one post request is live: an older one is cancelled so its late result cannot be
        // appended over newer data. During a refresh, loadMoreComplete resets the list footer.
        if (mCommunityPostRequest != null && !mCommunityPostRequest.isCanceled()) {
            mCommunityPostRequest.cancel();
        }

        if (mRefresh) {
            mListView.loadMoreComplete();
        }

        mCommunityPostRequest = buildPostRequest();
        executeRequest(mCommunityPostRequest, this);
    }

    private void loadForumInfo() {
        if (mCommunityInfoRequest != null && !mCommunityInfoRequest.isCanceled()) {
            mCommunityInfoRequest.cancel();
        }

        mCommunityInfoRequest = buildInfoRequest();
        executeRequest(mCommunityInfoRequest, this);
    }

    /**
     * Only page one (offset 0) is written to disk cache, which is what CacheLoader reads next
     * time. Cached data is not delivered through the request itself, since the loader already
     * shows it.
     */
    private CommunityPostRequest buildPostRequest() {
        CommunityPostRequest request = new CommunityPostRequest(buildUrl(), new CallBack(CallBack.ID_POST_SET));
        request.setShouldCache(mOffset == 0);
        request.setDiskCache(mDiskCache);
        request.setShouldDeliverCache(false);
        return request;
    }

    /**
     * Fills the URL template in this order: forum id, post type, sort, elite, offset, LIMIT, user
     * id. The same string feeds the cache key, so a changed filter or user gets its own cache
     * entry.
     */
    private String buildUrl() {
        return String.format(Apis.COMMUNITY_POST_LIST_URL, String.valueOf(mForumId),
                mPostType.getId(), mSortType.getId(), mEliteType.getId(),
                String.valueOf(mOffset), String.valueOf(LIMIT), LoginUtil.getInstance(getActivity()).getUid());
    }

    /**
     * Forum info is always cached and, unlike the post list, keeps cached delivery on; the uid is
     * added only when logged in.
     */
    private CommunityInfoRequest buildInfoRequest() {
        CommunityInfoRequest request = new CommunityInfoRequest("http://api.community.example/interface/app/getForumInfo.php",
                new CallBack(CallBack.ID_FORUM_INFO));
        request.withParam("forumId", mForumId)
                .withParam("ver", MyApplication.versionName);
        LoginUtil loginUtil = LoginUtil.getInstance(getContext());
        if (loginUtil.checkLogin()) {
            request.withUid(loginUtil.getUid());
        }
        request.setShouldCache(true);
        request.setDiskCache(mDiskCache);
        return request;
    }

    /**
     * Consumes the back press only to close an open drawer; returning false lets the host handle
     * it.
     */
    @Override
    public boolean onBackPressed() {
        boolean result;

        if (mDrawerLayout.isDrawerOpen(mDrawerRight)) {
            mDrawerLayout.closeDrawers();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Applies a post result to the list. loadAll means the server has nothing more: its post list
     * is null or shorter than LIMIT, while a null result leaves it false. With LIMIT 20, a first
     * page of 12 posts sets loadAll, replaces the adapter and leaves load-more off; a full page of
     * 20 turns it on.
     */
    private void fillAdapter(CommunityPostSet result, boolean record) {
        boolean loadAll = false;

        if (result != null) {
            if (result.getPosts() == null) {
                loadAll = true;
            } else {
                if (result.getPosts().size() < LIMIT) {
                    loadAll = true;
                }
            }
        }

        boolean hasPermission = false;
        // Sort, classify and the bottom bar are shown only for a result that reports success.
        if (result != null && result.isSucceed()) {
            hasPermission = true;
        }
        ensureOperationViews(hasPermission);

        List<CommunityPostModel> postList = result == null ? null : result.getPosts();
        // Refresh or cache mode swaps in a new adapter even for a null result, so the list then
        // shows empty. record is false for cache data so the stored refresh time is not stamped.
        if (mRefresh) {
            if (mEliteTypes == null && result != null) {
                mEliteTypes = result.getEliteTypes();
            }

            mAdapter = new CommunityPostListAdapter(getActivity(), result, TAG);
            mListView.setAdapter(mAdapter);
            mRefreshLayout.stopRefresh();
            if (record) {
                mRefreshHeader.recordRefreshTime();
            }

            dataEmpty();
        } else {
            // In load-more mode, when add returns false and more pages exist, the next page is
            // requested at once through onLoadMore, moving the offset another LIMIT.
            boolean success = mAdapter.add(postList);

            if (success) {
                mListView.loadMoreNormal();
                mListView.loadMoreComplete();
            } else if (!loadAll) {
                onLoadMore();
            } else {
                mListView.loadMoreComplete();
            }
        }

        if (result != null) {
            invalidateFavorite(result.isFavorite());
        }

        // The footer state follows loadAll in both modes and is set after the mode-specific calls
        // above.
        if (loadAll) {
            mListView.loadMoreNothing();
        } else {
            mListView.loadMoreNormal();
        }

        // Compares total rows, not the page size: after two full pages the count is 40 and
        // load-more stays on.
        if (mAdapter == null || mAdapter.getCount() < LIMIT) {
            mListView.setLoadMoreEnable(false);
        } else {
            mListView.setLoadMoreEnable(true);
        }
    }

    private void dataEmpty() {
        // The hint appears only when an adapter exists, isNull is false and getCount is 0; any
        // other case hides it.
        if (mAdapter == null || mAdapter.isNull() || mAdapter.getCount() != 0) {
            fadeGone(false, mTextHint);
        } else {
            fadeGone(true, mTextHint);
        }
    }

    private void loadCache() {
        // The cached result is treated as a refresh so it replaces the list. forceLoad requests a
        // fresh load even when initLoader returns an existing loader.
        mRefresh = true;

        getLoaderManager().initLoader(ID_LOAD_CACHE, null, this).forceLoad();
    }

    @Override
    public Loader<Bundle> onCreateLoader(int id, Bundle args) {
        // Keys come from the same request builders with the current filters and offset 0, so they
        // match the entries that page-one requests write.
        CacheLoader cacheLoader = new CacheLoader(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString(CacheLoader.ARG_KEY_POST_LIST, buildPostRequest().buildCacheKey());
        bundle.putString(CacheLoader.ARG_KEY_INFO, buildInfoRequest().buildCacheKey());
        cacheLoader.setExtra(bundle);
        cacheLoader.setDiskCache(mDiskCache);
        return cacheLoader;
    }

    @Override
    public void onLoadFinished(Loader<Bundle> loader, @NonNull Bundle data) {
        final CommunityPostSet postSet = (CommunityPostSet) data.getSerializable(CacheLoader.DATA_POST_LIST);
        final CommunityInfoModel infoModel = (CommunityInfoModel) data.getSerializable(CacheLoader.DATA_INFO);
        // The header is revealed only when both cached parts exist. record false keeps cached data
        // from stamping a refresh time.
        if (postSet != null && infoModel != null) {
            mHeaderView.setVisibility(View.VISIBLE);
        }
        fillAdapter(postSet, false);
        fillHeader(infoModel);
    }

    @Override
    public void onLoaderReset(Loader<Bundle> loader) {
    }

    @SuppressLint("InflateParams")
    private void initHeader() {
        // Inflated with no parent because the list adopts it as a header; forum names over 6
        // characters use the smaller title size. The header and arrow stay hidden until data
        // arrives.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_header_post_list, null);
        TextView textForumName = (TextView) mHeaderView.findViewById(R.id.text_forum_name);
        mViewModerators = mHeaderView.findViewById(R.id.view_moderator);
        mTextModerators = (TextView) mHeaderView.findViewById(R.id.text_moderators);
        mArrowRight = mHeaderView.findViewById(R.id.ic_arrow_right);
        mTextThemeNumber = (TextView) mHeaderView.findViewById(R.id.text_theme_number);
        mTextPostNumber = (TextView) mHeaderView.findViewById(R.id.text_post_number);
        mHeaderGrid = (GridView) mHeaderView.findViewById(R.id.header_grid);
        mViewExpandOrCollapse = mHeaderView.findViewById(R.id.view_expand_or_collapse);
        mTextExpandOrCollapse = (TextView) mHeaderView.findViewById(R.id.text_expand_or_collapse);

        if (!TextUtils.isEmpty(mForumName) && mForumName.length() > 6) {
            textForumName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimensionPixelSize(R.dimen.text_size_small_of_header_title_post_list));
        }

        textForumName.setText(mForumName);
        mListView.addHeaderView(mHeaderView);
        mHeaderView.setVisibility(View.GONE);
        mArrowRight.setVisibility(View.GONE);
    }

    private void fillHeader(CommunityInfoModel infoModel) {
        String themeNumber = null;
        String postNumber = null;

        // With no info or no permission only the counts are cleared; moderator and sub-forum views
        // keep whatever they showed before.
        boolean hasPermission = infoModel != null && infoModel.hasPermission();
        if (hasPermission) {
            buildModerators(infoModel.getModerators());
            themeNumber = String.valueOf(infoModel.getThemeNumber());
            postNumber = String.valueOf(infoModel.getPostNumber());
            buildSubForums(infoModel.getSubForumModels());
        }

        mTextThemeNumber.setText(themeNumber);
        mTextPostNumber.setText(postNumber);
    }

    private void buildModerators(final ArrayList<CommunityInfoModel.ModeratorModel> moderators) {
        // Names are joined with commas, so moderators A and B give "A,B"; an empty result shows
        // the placeholder text instead.
        String moderatorNames = "";
        final int len = moderators == null ? 0 : moderators.size();
        for (int i = 0; i < len; i++) {
            moderatorNames += moderators.get(i).getName();
            if (i < len - 1) {
                moderatorNames += ",";
            }
        }

        if (TextUtils.isEmpty(moderatorNames)) {
            moderatorNames = "无";
            mViewModerators.setClickable(false);
        } else {
            mViewModerators.setClickable(true);
        }
        mTextModerators.setText(moderatorNames);
        // The click uses the captured count: one moderator opens that profile directly, several
        // open the picker drawer, and none does nothing. The arrow is shown only when there is at
        // least one moderator.
        mViewModerators.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (len == 1) {
                    onModeratorSelected(moderators.get(0));
                } else if (len > 1) {
                    openModerators(moderators);
                }
            }
        });

        if (len == 0) {
            mArrowRight.setVisibility(View.GONE);
        } else {
            mArrowRight.setVisibility(View.VISIBLE);
        }
    }

    public void openModerators(ArrayList<CommunityInfoModel.ModeratorModel> moderators) {
        MobclickAgent.onEvent(getActivity(), "quanbubanzhu");

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("_data", moderators);

        // Uses the same reuse-by-tag and unlock-then-open drawer pattern as openClassify.
        showOrAddFragment(CommunityModeratorsFragment.class,
                "CommunityModeratorsFragment" + mForumId, bundle);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.openDrawer(mDrawerRight);
        if (mCurrentFragment instanceof CommunityModeratorsFragment) {
            ((CommunityModeratorsFragment) mCurrentFragment).setFrameDrawer(mDrawerLayout);
            ((CommunityModeratorsFragment) mCurrentFragment).setModeratorSelectListener(this);
        }
    }

    @Override
    public void onModeratorSelected(CommunityInfoModel.ModeratorModel moderatorModel) {
        Intent intent = new Intent(getActivity(), PersonalCenterOtherActivity.class);
        Bundle bundle = new Bundle();
        // The numeric moderator id is passed as a string under "uid".
        bundle.putString("uid", String.valueOf(moderatorModel.getId()));
        bundle.putString("name", moderatorModel.getName());
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    private void buildSubForums(ArrayList<ForumModel> forumModels) {
        final int len = forumModels == null ? 0 : forumModels.size();

        // Each call recomputes the grid height and sets the grid to height 0, so new info always
        // arrives collapsed; the toggle reads that height to choose expand or collapse.
        calculateGridHeight(len);

        if (len > 0) {
            mHeaderGrid.setVisibility(View.VISIBLE);
            mViewExpandOrCollapse.setVisibility(View.VISIBLE);
            mHeaderGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Object obj = parent.getItemAtPosition(position);
                    if (obj instanceof ForumModel) {
                        MobclickAgent.onEvent(getActivity(), "fenluntanluntananniu");
                        // A sub-forum tap opens another post list with the same argument keys this
                        // fragment reads.
                        Intent intent = new Intent(getActivity(), PostListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("_forum_id", ((ForumModel) obj).getId());
                        bundle.putString("_forum_name", ((ForumModel) obj).getName());
                        intent.putExtras(bundle);
                        startActivity(intent, 1);
                    }
                }
            });
            CommunitySubForumAdapter adapter = new CommunitySubForumAdapter(getActivity(), forumModels);
            mHeaderGrid.setAdapter(adapter);

            mViewExpandOrCollapse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    ViewGroup.LayoutParams params = mHeaderGrid.getLayoutParams();
                    if (params.height == 0) {
                        MobclickAgent.onEvent(getActivity(), "chakanfenluntan");
                        expand();
                    } else {
                        collapse();
                    }
                }
            });
        } else {
            mHeaderGrid.setVisibility(View.GONE);
            mViewExpandOrCollapse.setVisibility(View.GONE);
        }
    }

    private void expand() {
        // With a single value, ValueAnimator runs from 0 to that value, so the grid grows from 0
        // to mGridHeight. The end listener pins the exact height because intValue truncates frame
        // values.
        ValueAnimator animator = ValueAnimator.ofFloat(mGridHeight);
        animator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        Float value = (Float) animator.getAnimatedValue();
                        ViewGroup.LayoutParams params = mHeaderGrid.getLayoutParams();
                        params.height = value.intValue();
                        mHeaderGrid.setLayoutParams(params);
                    }
                });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams params = mHeaderGrid.getLayoutParams();
                params.height = mGridHeight;
                mHeaderGrid.setLayoutParams(params);
                mTextExpandOrCollapse.setText(R.string.text_collapse);
                mTextExpandOrCollapse.setSelected(true);
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    private void collapse() {
        // Runs the same 0 to mGridHeight animator, but sets the height to mGridHeight minus the
        // value, so the grid shrinks from full height to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(mGridHeight);
        animator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        Float value = (Float) animator.getAnimatedValue();
                        ViewGroup.LayoutParams params = mHeaderGrid.getLayoutParams();
                        params.height = mGridHeight - value.intValue();
                        mHeaderGrid.setLayoutParams(params);
                    }
                });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams params = mHeaderGrid.getLayoutParams();
                params.height = 0;
                mHeaderGrid.setLayoutParams(params);
                mTextExpandOrCollapse.setText(R.string.text_view_sub_forums);
                mTextExpandOrCollapse.setSelected(false);
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    private void calculateGridHeight(int len) {
        // Lays out two items per row, so lines = ceil(len / 2). Five sub-forums give 3 lines and 2
        // dividers, height = 3 × item height + 2 × divider height; none gives 0.
        int lines = 0;
        if (len != 0) {
            if (len > 1) {
                if (len % 2 != 0) {
                    lines = len / 2 + 1;
                } else {
                    lines = len / 2;
                }
            } else {
                lines = 1;
            }
        }

        int dividerCount = lines >= 2 ? (lines - 1) : 0;
        int height = getResources().getDimensionPixelSize(R.dimen.item_height_header_post_list) * lines
                + getResources().getDimensionPixelSize(R.dimen.divider_height) * dividerCount;

        mGridHeight = height;
        ViewGroup.LayoutParams params = mHeaderGrid.getLayoutParams();
        // Layout params the grid does not have yet get a match-parent default before its height is
        // forced to 0.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.height = 0;
        mHeaderGrid.setLayoutParams(params);
    }

    private void initDrawer() {
        // Locked closed so a swipe cannot open it; only openClassify, openSort and openModerators
        // unlock it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.setDrawerListener(this);
        calculateDrawerWidth();
    }

    private void calculateDrawerWidth() {
        // Sets the drawer width to about five sixths of the screen width, about 900 px on a 1080
        // px screen.
        int target = (int) (UiUtils.getScreenWidth(getActivity()) * 0.8333333F);
        ViewGroup.LayoutParams params = mDrawerRight.getLayoutParams();
        params.width = target;
        mDrawerRight.setLayoutParams(params);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * The tag includes the forum id. A drawer fragment is created with args into
     * fragment_container_right only if none has that tag; otherwise the existing one is shown and
     * args are ignored. A different previous fragment is hidden in the same transaction. commit
     * only schedules the transaction, so mCurrentFragment is set before it runs.
     */
    private void showOrAddFragment(Class clazz, String tag, Bundle args) {
        FragmentManager fm = getFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        FragmentTransaction transaction = fm.beginTransaction();
        if (fragment == null) {
            fragment = BaseFragment.instantiate(getActivity(), clazz.getName(), args);
            transaction.add(R.id.fragment_container_right, fragment, tag);
        } else {
            transaction.show(fragment);
        }

        if (mCurrentFragment != null && mCurrentFragment != fragment) {
            transaction.hide(mCurrentFragment);
        }
        transaction.commit();

        mCurrentFragment = fragment;
    }

    @OnClick(R.id.layout_crouton_long_duration)
    public void croutonClicked(View view) {
        // The tag is the PublishPostModel stored by PostCallBack. A success opens the new post;
        // anything else, including no tag, opens the draft box, and both paths hide the banner.
        PublishPostModel model = (PublishPostModel) view.getTag();
        if (model != null && model.isSuccess()) {
            MobclickAgent.onEvent(getActivity(), "fatiechenggongtishi");

            hideLongDurationCrouton();

            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("_post_id", model.getPostId());
            bundle.putString("_post_title", model.getTitle());
            intent.putExtras(bundle);
            startActivity(intent, 1);
        } else {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("class_name",
                    DraftBoxFragment.class.getName());
            startActivity(intent, 1);

            hideLongDurationCrouton();
        }
    }

    private void showLongDurationCrouton() {
        // The banner moves between -mCroutonHeight (above its slot) and 0. Showing snaps it to
        // hidden first, and hiding snaps it to shown first, so each animation covers the full
        // distance.
        ViewHelper.setTranslationY(mLongDurationCroutonView, -mCroutonHeight);
        ViewPropertyAnimator.animate(mLongDurationCroutonView)
                .translationY(0)
                .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    @OnClick(R.id.image_close)
    void hideLongDurationCrouton() {
        ViewHelper.setTranslationY(mLongDurationCroutonView, 0);
        ViewPropertyAnimator.animate(mLongDurationCroutonView)
                .translationY(-mCroutonHeight)
                .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    private void setupLongDurationCrouton() {
        // The banner starts off-screen above its slot, offset by the snack_height dimension.
        mCroutonHeight = getResources().getDimensionPixelSize(R.dimen.snack_height);
        ViewHelper.setTranslationY(mLongDurationCroutonView, -mCroutonHeight);
    }

    @OnClick(R.id.view_create_post)
    public void createPost() {
        MobclickAgent.onEvent(getActivity(), "fabuxintie");

        // checkLogin has already opened the login screen; the remembered action is replayed by
        // resumeAction when the user returns.
        if (!checkLogin()) {
            mActionId = ACTION_CREATE_POST;
        } else {
            Intent intent = new Intent(getActivity(), PublishPostActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("_forum_id", mForumId);
            bundle.putString("_forum_name", mForumName);
            intent.putExtras(bundle);
            startActivity(intent, 2);
        }
    }

    @OnClick(R.id.view_favorite)
    public void addOrRemoveFavorite() {
        MobclickAgent.onEvent(getActivity(), "luntanshoucang");

        if (!checkLogin()) {
            mActionId = ACTION_FAVORITE;
        } else {
            // The image's selected state stands for "is a favorite": selected sends del,
            // unselected sends add. The spinner replaces the icon and the toggle stays disabled
            // until favoriteComplete or favoriteError.
            boolean action = !mImageFavorite.isSelected();
            mFavoriteAction = action ? FAVORITE_ACTION_ADD : FAVORITE_ACTION_DEL;
            FavoriteRequest request = new FavoriteRequest(Request.Method.POST,
                    "http://api.community.example/interface/app/getFavoriteForum.php",
                    new ExtraCallBack(ExtraCallBack.ID_FAVORITE), SimpleModel.class);
            request.withParam("uid", LoginUtil.getInstance(getActivity()).getUid())
                    .withParam("ver", MyApplication.versionName)
                    .withParam("action", action ? "add" : "del")
                    .withParam("forumId", mForumId);
            request.setShouldCache(false);
            request.setShouldDeliverCache(false);
            executeRequest(request, this);

            fadeGone(true, mProgressFavorite);
            fadeGone(false, mImageFavorite);
            mViewFavorite.setEnabled(false);
        }
    }

    /**
     * Holds FAVORITE_ACTION_ADD or FAVORITE_ACTION_DEL while a favorite request is pending,
     * otherwise -1.
     */
    private int mFavoriteAction = -1;

    private void favoriteComplete(BaseModel baseModel) {
        // A failed SimpleModel shows the server message, and a response of any other type shows
        // nothing. In every case the spinner is hidden, the toggle re-enabled and the pending
        // action cleared.
        if (baseModel instanceof SimpleModel) {
            if (((SimpleModel) baseModel).isSucceed()) {
                int resId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success,
                        R.drawable.drawable_of_success_white);

                if (mFavoriteAction == FAVORITE_ACTION_ADD) {
                    mSnackUtil.setBackgroundResId(resId);
                    mSnackUtil.show(R.string.text_add_favorite_success);
                    invalidateFavorite(true);
                } else {
                    mSnackUtil.setBackgroundResId(resId);
                    mSnackUtil.show(R.string.text_remove_favorite_success);
                    invalidateFavorite(false);
                }

                // 收藏/取消收藏板块成功后，发送论坛收藏变更事件
                BusProvider.getInstance().post(new CommunityFindFragment.ForumEvent(true));
            } else {
                int resId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error,
                        R.drawable.drawable_of_net_error_white);
                mSnackUtil.setBackgroundResId(resId);
                mSnackUtil.show(((SimpleModel) baseModel).getMessage());
            }
        }

        fadeGone(false, mProgressFavorite);
        fadeGone(true, mImageFavorite);
        mViewFavorite.setEnabled(true);
        mFavoriteAction = -1;
    }

    private void favoriteError() {
        // Restores the icon and toggle after a network error; the error text itself is shown by
        // ExtraCallBack.
        fadeGone(false, mProgressFavorite);
        fadeGone(true, mImageFavorite);
        mViewFavorite.setEnabled(true);
        mFavoriteAction = -1;
    }

    private void invalidateFavorite(boolean selected) {
        mImageFavorite.setSelected(selected);
    }

    private void resumeAction() {
        // Login is judged by a non-empty uid. For a deferred favorite, page one is fetched again
        // so ExtraCallBack learns whether the forum is already a favorite before toggling.
        // mActionId is cleared in every case, so returning without logging in drops the action.
        boolean login = !TextUtils.isEmpty(LoginUtil.getInstance(getActivity()).getUid());
        if (login) {
            if (mActionId == ACTION_CREATE_POST) {
                createPost();
            } else if (mActionId == ACTION_FAVORITE) {
                // Filters go both into the URL and as parameters, with the offset fixed at 0.
                CommunityPostRequest request = new CommunityPostRequest(buildUrl(), new ExtraCallBack(ExtraCallBack.ID_POST_LIST));
                request.withParam("forumId", mForumId)
                        .withParam("type", mPostType.getId())
                        .withParam("sortType", mSortType.getId())
                        .withParam("selectId", mEliteType.getId())
                        .withParam("offset", String.valueOf(0))
                        .withParam("limit", String.valueOf(LIMIT))
                        .withParam("ver", MyApplication.versionName)
                        .withParam("uid", LoginUtil.getInstance(getActivity()).getUid());
                request.setShouldCache(true);
                request.setShouldDeliverCache(false);
                request.setDiskCache(mDiskCache);
                executeRequest(request, this);
            }
        }
        mActionId = -1;
    }

    private boolean checkLogin() {
        // Returns false and opens LoginActivity when there is no uid.
        boolean result = true;
        String uid = LoginUtil.getInstance(getActivity()).getUid();
        if (TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent, 1);
            result = false;
        }
        return result;
    }

    private void addViewCount(int adId) {
        // Reports a pinned-ad click; the callbacks are null, so the response is not handled.
        SimpleRequest request = new SimpleRequest<>(Request.Method.POST,
                "http://api.community.example/interface/app/setAdvertClick.php", null, null);
        request.withParam("adId", String.valueOf(adId));
        executeRequest(request, this);
    }

    @Override
    protected void notifyUI() {
        // Rebinds rows from the current adapter data; the read listener in onItemClick asks for
        // this through setNotifyUIOnResume.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void ensureOperationViews(boolean hasPermission) {
        if (hasPermission) {
            mTvSort.setVisibility(View.VISIBLE);
            mTvClassify.setVisibility(View.VISIBLE);
            mVBottom.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the sort and classify space so the bar does not shift, while the
            // bottom view is removed entirely with GONE.
            mTvSort.setVisibility(View.INVISIBLE);
            mTvClassify.setVisibility(View.INVISIBLE);
            mVBottom.setVisibility(View.GONE);
        }
    }

    private class PostCallBack extends PublishCallBack {

        @Override
        public void onFailed(PublishPostModel model) {
            // Failures of replies are ignored. Other failures show the error banner with the model
            // stored as its tag for croutonClicked.
            if (model != null && !model.isReply()) {
                mLongDurationCroutonView.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error,
                        R.drawable.drawable_of_net_error_white));
                mLongDurationTextView.setText(model.getMessage());
                mLongDurationCroutonView.setTag(model);
                showLongDurationCrouton();
            }
        }

        @Override
        public void onSuccess(PublishPostModel model) {
            if (model != null) {
                // The mission dialog is shown for replies too. The runnable it returns is kept and
                // posted in the next onResume. Only non-reply posts get the success banner.
                mMissionCompleteRunnable = MissionCompleteFragment.show(getChildFragmentManager(),
                        model, isOnSaveInstanceStateCalled());
                if (!model.isReply()) {
                    mLongDurationCroutonView.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success,
                            R.drawable.drawable_of_success_white));
                    mLongDurationTextView.setText(model.getMessage());
                    mLongDurationCroutonView.setTag(model);
                    showLongDurationCrouton();
                }
            }
        }
    }

    private class ExtraCallBack extends RequestCallBack<BaseModel> {

        public static final int ID_POST_LIST = 1;

        public static final int ID_FAVORITE = 2;

        public ExtraCallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(BaseModel response) {
            // ID_POST_LIST is the check started by resumeAction. If the forum is already a
            // favorite, the success message is shown and the icon selected. Otherwise the icon is
            // unselected first, so addOrRemoveFavorite reads isSelected as false and sends add.
            if (id == ID_POST_LIST) {
                if (response instanceof CommunityPostSet) {
                    if (((CommunityPostSet) response).isFavorite()) {
                        mSnackUtil.setBackgroundResId(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success,
                                R.drawable.drawable_of_success_white));
                        mSnackUtil.show(R.string.text_add_favorite_success);
                        invalidateFavorite(true);
                        mViewFavorite.setEnabled(true);
                    } else {
                        invalidateFavorite(false);
                        addOrRemoveFavorite();
                    }
                }
            } else if (id == ID_FAVORITE) {
                favoriteComplete(response);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Every error is shown, but only a failed favorite request restores the toggle.
            mSnackUtil.show(error);
            if (id == ID_FAVORITE) {
                favoriteError();
            }
        }
    }

    private class CallBack extends RequestCallBack<BaseModel> {

        public static final int ID_POST_SET = 1;

        public static final int ID_FORUM_INFO = 2;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(BaseModel response) {
            // The post set refreshes the list, re-enables the favorite toggle, reveals the header
            // and stops the refresh for page one and load-more alike. Clearing mRefresh makes
            // later responses append.
            if (getId() == ID_POST_SET) {
                CommunityPostSet result = (CommunityPostSet) response;
                fillAdapter(result, true);

                mViewFavorite.setEnabled(true);
                mHeaderView.setVisibility(View.VISIBLE);
                mRefreshLayout.stopRefresh();
                // onRefresh 结束后记录一次刷新的时间
                mRefreshHeader.recordRefreshTime();

                fadeGone(false, mLayoutPullToRefresh);
                mRefresh = false;
            } else if (getId() == ID_FORUM_INFO) {
                fillHeader((CommunityInfoModel) response);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Forum info errors are ignored. A failed load-more rolls the offset back one page,
            // for example 40 to 20, so a retry asks for the same page. A failed refresh with
            // nothing shown reveals the retry layout and hides the hint and header.
            if (getId() == ID_POST_SET) {
                mSnackUtil.show(error);
                if (!mRefresh) {
                    if (getId() == ID_POST_SET) {
                        mOffset -= LIMIT;
                        mListView.loadMoreFailed();
                    }
                } else {
                    if (getId() == ID_POST_SET) {
                        if (mAdapter == null || mAdapter.isNull()) {
                            fadeGone(true, mLayoutPullToRefresh);
                            fadeGone(false, mTextHint);
                            mHeaderView.setVisibility(View.GONE);
                        }
                        mRefreshLayout.stopRefresh();
                        mRefresh = false;
                    }
                }
            }
        }
    }

    /**
     * Reads the cached page one and forum info off the main thread, for onLoadFinished to display.
     */
    private static class CacheLoader extends BaseAsyncLoader<Bundle> {

        public static final String DATA_POST_LIST = "_post_list";

        public static final String DATA_INFO = "_info";

        public static final String ARG_KEY_POST_LIST = "_key_post_list";

        public static final String ARG_KEY_INFO = "_key_info";

        private Bundle mExtra;

        private DiskCache mDiskCache;

        public CacheLoader(Context context) {
            super(context);
        }

        @Override
        protected void onReleaseResources(Bundle data) {
        }

        /**
         * setExtra and setDiskCache must both be called before loading; onCreateLoader does this.
         */
        public void setExtra(Bundle bundle) {
            mExtra = bundle;
        }

        public void setDiskCache(DiskCache cache) {
            mDiskCache = cache;
        }

        @Override
        public Bundle loadInBackground() {
            // Both cached strings are read by the keys from onCreateLoader and parsed into models.
            // If parsing the posts throws, the bundle stays empty; if parsing the info throws,
            // only the posts are kept. Missing entries come back as null, which fillAdapter and
            // fillHeader both accept.
            String postListKey = mExtra.getString(ARG_KEY_POST_LIST);
            String infoKey = mExtra.getString(ARG_KEY_INFO);
            String postListData = mDiskCache.getDataFromDisk(postListKey);
            String infoData = mDiskCache.getDataFromDisk(infoKey);

            Bundle bundle = new Bundle();
            try {
                bundle.putSerializable(DATA_POST_LIST, new CommunityPostSet().analyse(postListData));
                bundle.putSerializable(DATA_INFO, new CommunityInfoModel().analyse(infoData));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bundle;
        }
    }
}
