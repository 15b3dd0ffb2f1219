/*
 * Shows a scrollable combined feed: a focus carousel, label entries, a topic header and news
 * items, fed by ComboPresenter through the ComboInteractor callbacks, which all end in fillAdapter
 * or the adapter's loadMore. On view creation it either restores a bundle kept by a
 * TabsRestoreHelper parent under SAVE_TAG, or asks the presenter for cached data; the first time
 * the fragment becomes visible without a completed refresh it starts a network refresh. Taps are
 * routed by the item's numeric type or category to detail screens, and visited items are recorded
 * so their row can be redrawn. A long-press style "more" action stores the chosen item in
 * mShareInfo and mCurrentSharePosition, which the share, favorite and report callbacks of the
 * action panel then read. Visibility changes start and stop carousel auto-play, inline video
 * playback and the network-state receiver.
 */
package com.dorrorel.activity.ui.articles.combo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailFragment;
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment;
import com.dorrorel.activity.ui.articles.adapter.ArticleRecommendAdapter;
import com.dorrorel.activity.ui.articles.adapter.ArticleXbbUserAdapter;
import com.dorrorel.activity.ui.articles.combo.adapter.ComboAdapter;
import com.dorrorel.activity.ui.articles.combo.holder.ComboXbbTopicHolder;
import com.dorrorel.activity.ui.articles.holder.ArticlePushUserItemHolder;
import com.dorrorel.activity.ui.articles.interactor.ComboInteractor;
import com.dorrorel.activity.ui.articles.presenter.ComboPresenter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.forum.FindForumFragment;
import com.dorrorel.activity.ui.images.AuthorImagesFragment;
import com.dorrorel.activity.ui.images.CommentImagesFragment;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.newcar.CalculatorFragmentNew;
import com.dorrorel.activity.ui.newcar.ContrastFragment;
import com.dorrorel.activity.ui.pub.TitledWebViewFragment;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.topic.TopicHomeFragment;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.ui.user.MyFavoriteActivity;
import com.dorrorel.activity.ui.user.ParkingWebViewFragment;
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment;
import com.dorrorel.activity.util.ToolsUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.TopRecommendToast;
import com.dorrorel.activity.view.vp.LoopViewPager;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.account.utils.sensor.AccountSensorUtilKt;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.groups.ArticlePathsKt;
import com.dorrorel.comp.navigator.groups.LivePathsKt;
import com.dorrorel.comp.navigator.groups.PersonalPathsKt;
import com.dorrorel.comp.navigator.groups.VideoDetailPathsKt;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.comp.player.VideoListScrollListener;
import com.dorrorel.comp.player.VideoNetStateChangeReceiver;
import com.dorrorel.comp.player.XPlayerManager;
import com.dorrorel.comp.share.ShareActionListener;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherFavoriteListener;
import com.dorrorel.comp.views.internal.FurtherReportListener;
import com.dorrorel.comp.views.internal.FurtherReportProvider;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.event.BackIconVisibleEvent;
import com.dorrorel.core.event.HomeScrollEvent;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.ReportUtil;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.Article;
import com.dorrorel.data.entity.ArticleSeries;
import com.dorrorel.data.entity.ArticleXBBInfo;
import com.dorrorel.data.entity.Articles;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.ShareInfo;
import com.dorrorel.data.entity.XbbPushUserInfo;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.utils.DoubleClickListener;
import com.dorrorel.lib.widgets.utils.SnackBarProxy;
import com.dorrorel.lib.widgets.utils.TabsRestoreHelper;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import nucleus5.factory.RequiresPresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter is created from the annotation; the fragment is both its view (ComboInteractor)
 * and the listener for adapter item events, share results, the action panel's share, favorite and
 * report hooks, and double taps.
 */
@RequiresPresenter(ComboPresenter.class)
public class ComboFragment extends BaseFragment<ComboPresenter> implements ComboInteractor,
        ArticleRecommendAdapter.OnRecommendClickListener<Article>, ShareActionListener,
        FurtherShareActionListener, FurtherFavoriteListener, FurtherReportProvider, FurtherReportListener, DoubleClickListener {

    /**
     * These keys are written by saveAdapter and read back by restoreAdapter, so a key changed here
     * must stay the same on both sides.
     */
    protected static final String KEY_XBB_TOP = "xbb_top";
    protected static final String KEY_LABELS = "labels";
    protected static final String KEY_NEWS_LIST = "top_newslist";
    protected static final String KEY_FOCUS = "top_focus";
    private static final String KEY_INIT = "init";
    private static final String KEY_CACHE_INIT = "cache_init";
    /**
     * Tab indexes handed to the calculator screen by tool positions 7, 8 and 9.
     */
    private static final int CALCULATOR_POSITION = 0;
    private static final int LOAN_POSITION = 1;
    private static final int INSURANCE_POSITION = 2;
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_LABEL_ID = "key_label_id";
    private final String TAG = "ComboFragment1";
    protected static final String KEY_SCROLLED_POSITION = "position";
    protected static final String KEY_SCROLLED_POSITION_OFFSET = "offset";
    private static final String KEY_CURRENT_OFFSET = "current_page";
    private static final String KEY_FOCUS_PAGE = "current_focus_page";
    private static final String KEY_FINAL = "final";
    private static final String KEY_IS_LOAD_MORE_FAILED = "is_load_more_failed";
    private static final String KEY_STATE = "state";
    private static final String SAVE_TAG = "ArticleComboFragment_tag";
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;
    @BindView(R.id.prl)
    PullRefreshLayout mPrl;
    @BindView(R.id.fav)
    FurtherActionView mFav;
    @BindView(com.dorrorel.activity.R.id.toast)
    TopRecommendToast mToast;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    private VideoNetStateChangeReceiver mNetStateReceiver;
    private VideoListScrollListener mScrollListener;
    private ComboAdapter mAdapter;
    private SnackBarProxy mProxy;
    /**
     * Becomes true only after a network refresh succeeds or is restored from the saved bundle;
     * while false, onSupportVisible starts a refresh, so cached data alone still triggers one.
     */
    private boolean isInit;
    private Dialog mFocusCancelDialog;
    /**
     * Kept so a restored list can show the load-more failure footer again.
     */
    private boolean isLoadMoreFailed;
    /**
     * Item picked through onMoreClick; the share, favorite and report handlers all act on it and
     * assume it is set before the action panel opens.
     */
    private Article mShareInfo;
    private int mCurrentSharePosition;
    /**
     * Collection state captured when the panel opened; onFavoriteClicked asks the presenter for
     * the opposite of this value.
     */
    private boolean mFavorite;
    /**
     * Last selected carousel page, saved with the lists and passed back to the adapter on every
     * fill so the carousel does not jump to its first page.
     */
    private int mFocusPage;
    private String mTitle;
    /**
     * Mirrors the last onMoreFinal value so it can be saved and re-applied.
     */
    private boolean isFinal;
    /**
     * Stays 0 when the argument is missing, since Bundle.getInt defaults to 0; only -1 skips the
     * presenter's initParam call in setUp.
     */
    private int mLabelId = 0;

    /**
     * Factory that stores the title and label id as arguments, which onCreate reads back; the
     * arguments survive fragment recreation, unlike constructor parameters.
     */
    public static ComboFragment newInstance(String title, int id) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putInt(KEY_LABEL_ID, id);
        ComboFragment fragment = new ComboFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Performance tracing hooks wrap each lifecycle method; the begin and end calls bracket
        // the real work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Runs before the arguments are read, and setUp later uses getPresenter() with the label
        // id read here.
        injectorPresenter();
        if (getArguments() != null) {
            mTitle = getArguments().getString(KEY_TITLE);
            mLabelId = getArguments().getInt(KEY_LABEL_ID);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.articles.combo.ComboFragment", container);
        // setUp works on the bound views, so it must run after the layout has been set and before
        // the view is returned.
        View v = setContentView(com.dorrorel.activity.R.layout.fragment_combo_list, inflater, container);
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.combo.ComboFragment");
        return v;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.articles.combo.ComboFragment");
        super.onResume();
        // Re-enables item taps; onItemClick turns this off after the first tap so repeated taps
        // open nothing more until the fragment resumes again.
        mClickable = true;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.combo.ComboFragment");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The fragment's own state goes to the parent helper rather than to outState, so setUp can
        // fetch it by SAVE_TAG when the view is rebuilt.
        saveInstanceState();
    }

    /**
     * Only acts when the parent implements TabsRestoreHelper; with any other parent nothing is
     * saved and setUp falls back to loading the cache.
     */
    private void saveInstanceState() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof TabsRestoreHelper) {
            Bundle bundle = new Bundle();
            saveAdapter(bundle);
            // Saves the presenter's paging offset so load-more continues from the same page after
            // restoring.
            bundle.putInt(KEY_CURRENT_OFFSET, getPresenter().getOffest());
            bundle.putBoolean(KEY_INIT, isInit);
            ((TabsRestoreHelper) parentFragment).onISaveInstanceState(SAVE_TAG, bundle);
        }
    }

    /**
     * Copies each adapter list into a new ArrayList because putParcelableArrayList accepts only
     * ArrayList; nothing is written when the recycler view or a ComboAdapter is not present.
     */
    protected void saveAdapter(Bundle bundle) {
        if (mRv != null) {
            RecyclerView.Adapter adapter = mRv.getAdapter();
            if (adapter instanceof ComboAdapter) {
                ComboAdapter actualAdapter = ((ComboAdapter) adapter);
                bundle.putParcelableArrayList(KEY_FOCUS, new ArrayList<>(actualAdapter.getFocusList()));
                bundle.putParcelableArrayList(KEY_NEWS_LIST, new ArrayList<>(actualAdapter.getNewsList()));
                bundle.putParcelableArrayList(KEY_LABELS, new ArrayList<>(actualAdapter.getLabelList()));
                bundle.putParcelable(KEY_XBB_TOP, actualAdapter.getXbbInfo());
                bundle.putInt(KEY_FOCUS_PAGE, mFocusPage);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
                // Scroll position is stored as the first visible index plus its top edge in
                // pixels; for example index 5 with top -120 is restored by
                // scrollToPositionWithOffset(5, -120).
                int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                bundle.putInt(KEY_SCROLLED_POSITION, findFirstVisibleItemPosition);
                View v = layoutManager.findViewByPosition(findFirstVisibleItemPosition);
                // When the first visible view is not laid out the offset key is left out, and
                // restoreAdapter then reads the default 0.
                if (v != null) {
                    bundle.putInt(KEY_SCROLLED_POSITION_OFFSET, v.getTop());
                }
                bundle.putBoolean(KEY_FINAL, isFinal);
                bundle.putBoolean(KEY_IS_LOAD_MORE_FAILED, isLoadMoreFailed);
            }
        }
    }

    /**
     * Wires views, listeners and presenter once per view creation, then fills the list from the
     * restored bundle or from the presenter's cache.
     */
    private void setUp() {
        // Load-more stays off until onMoreFinal(false) turns it on.
        mRv.setLoadMoreEnable(false);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setNestedScrollingEnabled(false);
        mFav.setReportListener(this);
        mFav.setFavoriteListener(this);
        mFav.setShareActionListener(this);
        mFav.setFavoriteEnable(true);
        // Hides the app's bottom navigation while the action panel is showing and brings it back
        // when the panel closes.
        mFav.setDisplayListener(new FurtherActionView.DisplayListener() {
            @Override
            public void onShow() {
                NavigationActivity.showBottomNav(false);
            }

            @Override
            public void onClose() {
                NavigationActivity.showBottomNav(true);
            }
        });
        // Extends the video scroll listener so the same callback also drives the back-to-top icon
        // and the home scroll direction events.
        mScrollListener = new VideoListScrollListener(mRv.getLayoutManager(), this) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back icon is shown once the scroll offset passes one view height and hidden
                // only at offset 0; for a view 1800 pixels tall, offset 2000 shows it, while
                // offset 900 posts nothing and keeps the last state.
                if (recyclerView.computeVerticalScrollOffset() > recyclerView.getHeight()) {
                    BackIconVisibleEvent.post(true);
                } else if (recyclerView.computeVerticalScrollOffset() == 0) {
                    BackIconVisibleEvent.post(false);
                }

                // Any downward scroll posts 1; upward and zero movement both post 2.
                if (dy > 0) {
                    HomeScrollEvent.post(1);
                } else {
                    HomeScrollEvent.post(2);
                }
            }
        };
        mRv.addOnScrollListener(mScrollListener);
        // The scroll listener and the network receiver get the same top padding so both treat the
        // visible area alike.
        mScrollListener.setTopPadding(97);
        mNetStateReceiver = new VideoNetStateChangeReceiver(mRv.getLayoutManager(), mRv);
        mNetStateReceiver.setTopPadding(97);
        mPrl.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh first cancels any running load-more and resets the footer, so the two
                // requests never overlap; onLoad below does the reverse for a running refresh.
                if (getPresenter().isLoadMore()) {
                    getPresenter().cancelLoadMore();
                    mRv.setIdle();
                }
                getPresenter().refresh(ComboFragment.this);
            }
        });
        // Registering the empty and failure views lets the user pull to refresh while one of those
        // states is showing.
        mPrl.registerViewForScroll(mMsv.getEmptyView());
        mPrl.registerViewForScroll(mMsv.getFailureView());
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                // Guards against a load callback arriving after the views were released.
                if (mPrl == null) {
                    return;
                }
                if (mPrl.isRefresh()) {
                    getPresenter().cancelRefresh();
                    mPrl.stopRefresh();
                }
                getPresenter().loadMore();
            }
        });
        // Hands the label id to the presenter before any load is started, so refresh, cache and
        // load-more requests use it.
        if (mLabelId != -1) {
            getPresenter().initParam(mLabelId);
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof TabsRestoreHelper) {
            TabsRestoreHelper tabsRestoreHelper = (TabsRestoreHelper) parentFragment;
            // A saved bundle wins over the cache: the state is restored and loadCache is skipped.
            if (tabsRestoreHelper.onIViewStateRestored(SAVE_TAG) != null) {
                // init data from saved bundle
                Bundle bundle = tabsRestoreHelper.onIViewStateRestored(SAVE_TAG);
                restoreInstanceState(bundle);
                return;
            }

        }
        // Cached data comes back through onCacheSuccess, which fills the list without marking the
        // fragment as initialised.
        getPresenter().loadCache();
    }

    /**
     * Restores lists and scroll first, then the paging offset (1 when absent), the init flag and
     * the layout state.
     */
    private void restoreInstanceState(Bundle bundle) {
        restoreAdapter(bundle);
        getPresenter().setOffset(bundle.getInt(KEY_CURRENT_OFFSET, 1));
        isInit = bundle.getBoolean(KEY_INIT, false);
        mMsv.setState(bundle.getInt(KEY_STATE), false);
    }

    /**
     * Applies the saved final and failure flags to the footer, then restores the lists only when
     * at least one list key was present.
     */
    private void restoreAdapter(Bundle bundle) {
        ArrayList<Article> focusList = bundle.getParcelableArrayList(KEY_FOCUS);
        ArrayList<Article> newsList = bundle.getParcelableArrayList(KEY_NEWS_LIST);
        ArrayList<Article> labelList = bundle.getParcelableArrayList(KEY_LABELS);
        ArticleXBBInfo xbbInfo = bundle.getParcelable(KEY_XBB_TOP);
        onMoreFinal(bundle.getBoolean(KEY_FINAL));
        if (bundle.getBoolean(KEY_IS_LOAD_MORE_FAILED)) {
            mRv.setFailure();
        }
        // The scroll is requested before filling the adapter; the layout manager applies the
        // pending position on the next layout pass.
        if (!(focusList == null && newsList == null && labelList == null)) {
            int position = bundle.getInt(KEY_SCROLLED_POSITION);
            int offset = bundle.getInt(KEY_SCROLLED_POSITION_OFFSET);
            ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(position, offset);
            mFocusPage = bundle.getInt(KEY_FOCUS_PAGE);
            fillAdapter(xbbInfo, focusList, labelList, newsList);
        }
    }

    /**
     * Shows the empty state and returns when both the focus list and the news list are null or
     * empty; labels and the topic header alone do not count, so focus empty, news empty and three
     * labels still gives the empty state.
     */
    private void fillAdapter(ArticleXBBInfo xbbInfo, List<Article> refreshFocusList, List<Article> labelList, List<Article> refreshNewsList) {
        if ((refreshFocusList == null || refreshFocusList.isEmpty()) &&
                (refreshNewsList == null || refreshNewsList.isEmpty())) {
            if (mMsv != null) {
                mMsv.setState(MultiStateLayout.STATE_EMPTY);
            }
            return;
        }

        if (mMsv != null) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
        // The adapter is created once and attached lazily; later fills only call refresh on it,
        // which keeps the same adapter instance across refreshes.
        if (mAdapter == null) {
            mAdapter = new ComboAdapter(getChildFragmentManager(), this);
            mAdapter.setOnItemClick(this);
            mRv.setAdapter(mAdapter);
        }
        // Labels are dropped when this fragment is hosted by ComboListIndexFragment, so that host
        // shows no label entries.
        List<Article> aL = getParentFragment() instanceof ComboListIndexFragment ? null : labelList;
        mAdapter.setFocusPage(mFocusPage);
        mAdapter.refresh(xbbInfo, refreshFocusList, aL, refreshNewsList);
    }

    private UIRunnableImpl mUiRunnable;
    private boolean mClickable = true;

    /**
     * Posts a scroll-to-top instead of scrolling at once, so it runs after the newly filled
     * adapter has been applied; any earlier pending runnable is removed first so only one stays
     * queued.
     */
    private void resetViews() {
        if (mUiRunnable != null) {
            removeUIRunnable(mUiRunnable);
        }
        mUiRunnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mRv != null) {
                    ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                }
            }
        };
        // The runnable is explicitly marked as not expired before posting.
        mUiRunnable.setExpired(false);
        post(mUiRunnable);
    }

    /**
     * Appends the next page and resets the footer; it relies on mAdapter having been created by an
     * earlier fillAdapter call.
     */
    @Override
    public void onMoreSuccess(Articles articles) {
        isLoadMoreFailed = false;
        mAdapter.loadMore(articles.getArticles());
        mRv.setIdle();
    }

    /**
     * Records the failure for saving, reports it through the parent's snack bar proxy when
     * attached, and switches the footer to its failure state.
     */
    @Override
    public void onMoreFailure(String msg) {
        isLoadMoreFailed = true;
        if (mProxy != null) {
            mProxy.onFailureSnack(msg);
        }
        mRv.setFailure();
    }

    /**
     * The presenter reports whether the last page was reached; load-more is enabled exactly when
     * it was not.
     */
    @Override
    public void onMoreFinal(boolean isFinal) {
        this.isFinal = isFinal;
        mRv.setLoadMoreEnable(!isFinal);
    }

    /**
     * Marks exposure data as refreshed, replaces all sections, scrolls back to the top and records
     * that a real refresh has completed.
     */
    @Override
    public void onRefreshSuccess(Articles articles) {

        ExposureTools.getInstance().setRefresh();
        fillAdapter(articles.getXbbInfo(), articles.getFocusList(), articles.getLabelList(), articles.getArticles());
        resetViews();
        isLoadMoreFailed = false;
        isInit = true;
        mPrl.stopRefresh();
    }

    /**
     * The full-page failure state is shown only when no adapter exists yet; with content already
     * on screen only the snack bar message appears.
     */
    @Override
    public void onRefreshFailure(String msg) {

        mPrl.stopRefresh();
        if (mRv.getAdapter() == null) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        if (mProxy != null) {
            mProxy.onFailureSnack(msg);
        }
    }

    /**
     * Switches to content for the refresh, except when the list is empty, so the empty view stays
     * visible during a pull.
     */
    @Override
    public void onRefreshStart() {
        if (mMsv.getState() != MultiStateLayout.STATE_EMPTY) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    /**
     * Same fill and scroll-to-top as a refresh, but isInit stays false, so the first visibility
     * still triggers a network refresh.
     */
    @Override
    public void onCacheSuccess(Articles articles) {

        fillAdapter(articles.getXbbInfo(), articles.getFocusList(), articles.getLabelList(), articles.getArticles());
        resetViews();
    }

    /**
     * Registration comes before playback so network changes are tracked while videos can play.
     */
    public void startVideo() {
        registerNetStateReceiver();
        playVideo();
    }

    public void stopVideo() {
        unRegisterNetStateReceiver();
        XPlayerManager.Companion.getInstance().releaseAllVideos();
    }

    /**
     * After a 2000 millisecond delay it feeds an idle scroll state to the video scroll listener,
     * which then checks the visible items for playback; it does nothing if the views or adapter
     * are gone by then.
     */
    private void playVideo() {

        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mScrollListener != null && mRv != null && mRv.getAdapter() != null) {
                    mScrollListener.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE);
                }
            }
        }, 2000);
    }

    /**
     * Recreates the receiver when needed, though setUp already creates one for each view.
     */
    private void registerNetStateReceiver() {
        if (mNetStateReceiver == null) {
            mNetStateReceiver = new VideoNetStateChangeReceiver(mRv.getLayoutManager(), mRv);
        }
        mNetStateReceiver.register(getContext());
    }

    private void unRegisterNetStateReceiver() {
        if (mNetStateReceiver != null)
            mNetStateReceiver.unregister(getContext());
    }

    /**
     * A null result from the click helper means the tap is ignored; type 4 opens the video list by
     * an int-cast id, every other type opens the short video list.
     */
    @Override
    public void onDetailVideoClick(View v, Article article, int position, long id) {
        if (ClickUtilsKt.click(v) == null) {
            return;
        }
        if (article.getType() == 4) {
            XTVInfoVideoListFragment.open(this, (int) article.getId());
        } else {
            XbbVideoListFragment.open(this, article.getId());
        }

        //处理小白点
        if (FootprintManager.INSTANCE.put(article.getType(), article.getId())) {
            if (mAdapter != null) {
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onRefreshClick(View v) {
        refreshData();
    }

    @Override
    public void onFocusClick(final ProgressBar pb, final LinearLayout ll, final Article article, final int pos) {
        if (!click()) {
            return;
        }
        final LoginUtil util = LoginUtil.getInstance();
        final UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (util.checkLogin()) {
                    if (!article.isFollow()) {
                        // The progress bar replaces the follow button until onFollowSuccess or
                        // onFollowFailed restores them.
                        pb.setVisibility(View.VISIBLE);
                        ll.setVisibility(View.INVISIBLE);
                        getPresenter().onFollow(article, pos, 1, article.getUid(), pb, ll);
                        TrackUtilKt.attentionEventTrack(article.getUid(), "homepage");
                    } else {
                        showCancelFocusDialog(article, pos, pb, ll);
                    }
                }
            }
        };
        if (util.checkOrLogin(this)) {
            runnable.run();
        } else {
            post(runnable);
        }

    }


    @Override
    public void onPicturesClicked(View v, Article article, List<String> list, String title) {
        // Audit state 1 only shows a waiting message; items with xid 0 are ignored without
        // feedback.
        if (article.getAuditstate() == 1) {
            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_xbb_short_article_auditing_and_wait));
        } else {
            if (article.getXid() == 0) {
                return;
            }
            click(v);
            AuthorImagesFragment.open(this, list, title);
        }
    }

    /**
     * Same audit and xid checks as the list variant, but opens the image viewer by topic id, user
     * and post JSON with view type 12.
     */
    @Override
    public void onPicturesClicked(View v, Article article, long purviewUid, String postDetailJson, long baseTopicId) {
        if (article.getAuditstate() == 1) {
            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_xbb_short_article_auditing_and_wait));
        } else {
            if (article.getXid() == 0) {
                return;
            }
            click(v);
            AuthorImagesFragment.open(this, baseTopicId, purviewUid, postDetailJson, 12);
        }
    }

    @Override
    public void onPraiseClick(Article article, int position) {
        // Only xbb types 2, 3 and 12 are tracked as a video praise, but the praise request is sent
        // for every type.
        int type = article.getXbbType();
        if (type == 2 || type == 3 || type == 12) {
            TrackUtilKt.supportTracker("homepage", "xbb_video", article.getXid(), 0L);
        }

        getPresenter().praise(article.getXid());
    }

    /**
     * Remembers the item and its position for the panel callbacks and snapshots its collection
     * state; reporting is disabled when the current user's id equals the author's.
     */
    @Override
    public void onMoreClick(Article article, int pos) {
        mShareInfo = article;
        mCurrentSharePosition = pos;
        mFavorite = mShareInfo.isCollection();

        boolean self = LoginUtil.getInstance().getUidLong() == mShareInfo.getUid();
        mFav.setReportEnable(!self);
        mFav.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
    }

    /**
     * Dispatches an in-app link by substring match on its host-like part, taking the first
     * matching branch. Each branch normalises the URI, reads the params query parameter as JSON
     * and opens a topic, video, article, post or web page; JSON errors are printed and the tap
     * does nothing. Links matching none of the branches are ignored.
     */
    @Override
    public void onParseUri(View v, String url, int position) {
        if (ClickUtilsKt.click(v) == null) {
            return;
        }
        if (!TextExtensionKt.isEmpty(url)) {
            // 话题
            if (url.contains("appsample://theme.sample.example")) {
                Uri uri = Uri.parse(url);
                // 获取唯一规范化的URI编码
                uri = uri.normalizeScheme();
                String content = uri.getQueryParameter("params");
                try {
                    JSONObject json = new JSONObject(content);
                    // Topics take a string id from thid, while the other branches read a numeric
                    // id; for example params {"thid":"12"} opens topic "12".
                    String id = json.getString("thid");
                    TopicHomeFragment.open(this, id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (url.contains("appsample://xtv.sample.example")) {
                //xtv视频
                Uri uri = Uri.parse(url);
                // 获取唯一规范化的URI编码
                uri = uri.normalizeScheme();
                String content = uri.getQueryParameter("params");
                try {
                    JSONObject json = new JSONObject(content);
                    long id = json.getLong("id");
                    XTVInfoVideoListFragment.open(this, id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (url.contains("appsample://news.sample.example")) {
                //内容
                Uri uri = Uri.parse(url);
                // 获取唯一规范化的URI编码
                uri = uri.normalizeScheme();
                String content = uri.getQueryParameter("params");
                try {
                    JSONObject json = new JSONObject(content);
                    long id = json.getLong("id");
                    ArticlePathsKt.toArticleDetail(getContext(), id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (url.contains("appsample://post.sample.example")) {
                //帖子
                Uri uri = Uri.parse(url);
                // 获取唯一规范化的URI编码
                uri = uri.normalizeScheme();
                String content = uri.getQueryParameter("params");
                try {
                    JSONObject json = new JSONObject(content);
                    long id = json.getLong("id");
                    PostDetailPathsKt.toPostDetail(getContext(), id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (url.contains("appsample://webLink.sample.example")) {
                //webview
                Uri uri = Uri.parse(url);
                // 获取唯一规范化的URI编码
                uri = uri.normalizeScheme();
                String content = uri.getQueryParameter("params");
                try {
                    JSONObject json = new JSONObject(content);
                    String webLink = json.getString("url");
                    // An empty url field opens nothing.
                    if (!TextExtensionKt.isEmpty(webLink)) {
                        WebViewFragment.open(this, webLink);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Routes a carousel tap by content type and builds tracking data whose action source uses the
     * 1-based slot, so position 0 becomes slot 1. Types 11 and 14 set no content type, and type 6
     * sets one only for ads.
     */
    @Override
    public void onImageClick(View v, Article article, int position) {
        if (ClickUtilsKt.click(v) == null) {
            return;
        }
        int type = article.getType();
        Map<String, Object> trackInfo = new HashMap<>();
        trackInfo.put("action_source", getString(com.dorrorel.activity.R.string.text_main_focus_click, position + 1));
        trackInfo.put("clickId", article.getId());
        trackInfo.put("$screen_name", getClass().getName());
        if (type == 1) {
            trackInfo.put("content_type", "news");
            ArticlePathsKt.toArticleDetail(getContext(), article.getId());
        } else if (type == 3) {
            trackInfo.put("content_type", "picture");
            CommentImagesFragment.open(this, article.getId(), null, 1, true);
        } else if (type == 2) {
            trackInfo.put("content_type", "bbs_post");
            PostDetailPathsKt.toPostDetail(getContext(), article.getId());
        } else if (type == 6) {
            if (article.isAd()) {
                trackInfo.put("content_type", "advertisement");
            }
            WebViewFragment.open(this, article.getLink(), article.getTitle(), article.getShareImage(), article.getShareLink());
        } else if (type == 4) {
            trackInfo.put("content_type", "video");
            VideoDetailPathsKt.toVideoDetail(getContext(), article.getId(), article.getType(), false);
        } else if (type == 9) {
            trackInfo.put("content_type", "X_position");
            ArticleXAttitudeDetailFragment.openForResult(this, article.getId());
        } else if (type == 10) {
            trackInfo.put("content_type", "colum");
            WebViewFragment.open(this, article.getLink(), article.getTitle(), article.getShareImage(), article.getShareLink());
        } else if (type == 11) {
            // 话题
            TopicHomeFragment.open(this, String.valueOf(article.getId()));
        } else if (type == 14) {
            LivePathsKt.toLiveDetail(getContext(), (int) article.getLiveId());
        }
    }

    /**
     * Kept so saving and refilling the list return the carousel to this page.
     */
    @Override
    public void onImageSelect(int position) {
        mFocusPage = position;
    }

    /**
     * Positions 1 to 13 select fixed tools; any other value, including 0, negative values and 14
     * or more, opens the parking page.
     */
    @Override
    public void onToolClick(View v, int position) {
        click(v);
        if (position == 1) {
            WebViewFragment.open(this, ToolsUtil.SHOP_TEST, getString(com.dorrorel.activity.R.string.text_gogo_shop_title), false);
        } else if (position == 2) {
            WebViewFragment.open(this, ToolsUtil.CUT_PRICE_URL, true);
        } else if (position == 3) {
            FindForumFragment.open(this, false, "");
        } else if (position == 4) {
            // Same login pattern as onFocusClick: favorites open at once when logged in, otherwise
            // the posted runnable opens them only if login has completed by the time it runs.
            final LoginUtil util = LoginUtil.getInstance();
            final UIRunnable runnable = new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (util.checkLogin()) {
                        MyFavoriteActivity.open(ComboFragment.this);
                    }
                }
            };
            if (util.checkOrLogin(this)) {
                runnable.run();
            } else {
                post(runnable);
            }

        } else if (position == 5) {

            PersonalPathsKt.toTools(getContext());

        } else if (position == 6) {

            ContrastFragment.open(this);

        } else if (position == 7) {
            // 经销商计算器 组合视图 计算器
            CalculatorFragmentNew.Companion.open(this, 1, CALCULATOR_POSITION);
        } else if (position == 8) {
            // 经销商计算器 组合视图 贷款
            CalculatorFragmentNew.Companion.open(this, 1, LOAN_POSITION);
        } else if (position == 9) {
            // 经销商计算器 组合视图 保险
            CalculatorFragmentNew.Companion.open(this, 1, INSURANCE_POSITION);
        } else if (position == 10) {
            // 违法扣分
            TitledWebViewFragment.open(this, ToolsUtil.ILLEGAL_URL, getString(com.dorrorel.activity.R.string.text_tool_illegal));
        } else if (position == 11) {
            // 摇号助手
            TitledWebViewFragment.open(this, ToolsUtil.YH_URL, getString(com.dorrorel.activity.R.string.text_tool_yaohao));
        } else if (position == 12) {
            // 保养助手
            TitledWebViewFragment.open(this, ToolsUtil.MAINTAIN_URL, getString(com.dorrorel.activity.R.string.text_tool_maintain));
        } else if (position == 13) {
            // 免检助手
            TitledWebViewFragment.open(this, ToolsUtil.EXEMPTION_URL, getString(com.dorrorel.activity.R.string.text_tool_exemption));
        } else {
            ParkingWebViewFragment.open(this);
        }
    }

    /**
     * Opens the tapped user's home page by uid and name, with the same click helper check as other
     * taps.
     */
    @Override
    public void onUserClick(View v, final XbbPushUserInfo info) {

        if (ClickUtilsKt.click(v) == null) {
            return;
        }

        HomePageFragment.open(this, String.valueOf(info.getUid()), info.getUsername());
    }

    @Override
    public void onUserAttention(final View v, final ArticlePushUserItemHolder holder, final int position,
                                final XbbPushUserInfo info, final RecyclerView rv) {
    }

    @Override
    public void onUserDelete(View v, int position, XbbPushUserInfo info, ArticleXbbUserAdapter
            adapter) {
    }

    /**
     * Handles list row taps in three stages: label entries, the topic header, then articles by
     * type. The first tap clears mClickable, so taps are blocked until onResume sets it again.
     * Label rows with both id and name route by category 1 or 2 to the label list with the current
     * labels, or 3 to the topic page; other categories open nothing but still return.
     */
    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Article item) {
        if (!mClickable) {
            return;
        }
        mClickable = false;
        TrackUtilKt.trackAppClick("polymeric" + (position + 1));
        if (!TextUtils.isEmpty(item.getLabelId()) && !TextUtils.isEmpty(item.getLabelName())) {
            int category = item.getCategory();
            if (category == 1 || category == 2) {
                ComboListIndexFragment.open(this, item.getLabelId(), mTitle, (ArrayList<Article>) mAdapter.getLabelList());
            } else if (category == 3) {
                TopicHomeFragment.open(this, item.getLabelId());
            }
            return;
        }
        if (mRv != null && view != null) {
            // The topic header row is identified by its holder class and opens the topic from the
            // adapter's header info rather than from the tapped item.
            if (mRv.findContainingViewHolder(view) instanceof ComboXbbTopicHolder) {
                TopicHomeFragment.open(this, String.valueOf(mAdapter.getXbbInfo().getId()));
                return;
            }
        }
        int type = item.getType();
        if (type == 1) {
            ArticlePathsKt.toArticleDetail(getContext(), item.getId());
        } else if (type == 3) {
            CommentImagesFragment.open(this, item.getId(), null, 1, true);
        } else if (type == 2) {
            PostDetailPathsKt.toPostDetail(getContext(), item.getId());
        } else if (type == 6) {
            WebViewFragment.open(this, item.getLink(), item.getTitle(), item.getShareImage(), item.getShareLink());
        } else if (type == 4) {
            XTVInfoVideoListFragment.open(this, (int) item.getId());
        } else if (type == 7) {
            ArticlePathsKt.toArticleDetail(getContext(), item.getId());
        } else if (type == 9) {
            ArticleXAttitudeDetailFragment.openForResult(this, item.getId());
        } else if (type == 10) {
            WebViewFragment.open(this, item.getLink(), item.getTitle(), item.getShareImage(), item.getShareLink());
        } else if (type == 11) {
            // 话题
            TopicHomeFragment.open(this, String.valueOf(item.getId()));
        } else if (type == 12) {
            ImagePathsKt.toCarSeriesInfo(getContext(), item.getId(), item.getTitle());
        } else if (type == 14) {
            LivePathsKt.toLiveDetail(getContext(), (int) item.getLiveId());
        }

        // Visited marks are stored for every routed type except 6; type 9 is recorded under key
        // 1009 instead of 9, and the row is redrawn only when the store reports a new entry.
        if (type == 1 || type == 3 || type == 2 || type == 4 ||
                type == 7 || type == 10 || type == 11
                || type == 12 || type == 14) {
            if (FootprintManager.INSTANCE.put(type, item.getId())) {
                adapter.notifyItemChanged(position);
            }
        } else if (type == 9) {
            if (FootprintManager.INSTANCE.put(1009, item.getId())) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Dismisses any dialog still showing so only one exists, and returns without showing anything
     * when the fragment has no context.
     */
    private void showCancelFocusDialog(final Article article, final int position,
                                       final ProgressBar pb, final LinearLayout ll) {
        if (mFocusCancelDialog != null && mFocusCancelDialog.isShowing()) {
            mFocusCancelDialog.dismiss();
            mFocusCancelDialog = null;
        }

        if (getContext() == null) {
            return;
        }

        mFocusCancelDialog = new AlertDialog.Builder(getContext())
                .setMessage(com.dorrorel.activity.R.string.text_xbb_focus_cancel)
                .setPositiveButton(com.dorrorel.activity.R.string.text_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TrackUtilKt.cancelAttentionEventTrack(article.getUid(), "homepage");
                        pb.setVisibility(View.VISIBLE);
                        ll.setVisibility(View.INVISIBLE);
                        // Action 2 asks the presenter to unfollow; the result arrives in
                        // onFollowSuccess or onFollowFailed, which restore the button.
                        getPresenter().onFollow(article, position, 2, article.getUid(), pb, ll);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(com.dorrorel.activity.R.string.text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        mFocusCancelDialog.show();
    }

    /**
     * Stops any fling and jumps to the top before starting the pull-to-refresh indicator.
     */
    private void refreshData() {
        mRv.stopScroll();
        ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPosition(0);
        mPrl.autoRefresh();
    }

    /**
     * Share result callback; the message from the share helper is shown as a success snack bar.
     */
    @Override
    public void onResult(boolean resultOk, String msg) {
        UIUtils.showSuccessSnackBar(mCl, msg);
    }

    @Override
    public void onCancel() {
        UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_share_cancel));
    }

    /**
     * Retry button in the failure layout starts the same refresh as the header button.
     */
    @OnClick(R.id.reload)
    public void onRetryLoad(View v) {
        refreshData();
    }

    /**
     * Leaving the screen stops the carousel and releases every player.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();

        stopAutoPlay();
        stopVideo();
    }

    /**
     * The carousel lives in the row at adapter position 0; auto-play resumes only when that row is
     * currently laid out and contains a LoopViewPager, so nothing happens when it has scrolled off
     * screen.
     */
    public void startAutoPlay() {
        if (mAdapter != null && mAdapter.getFocusList() != null && !mAdapter.getFocusList().isEmpty()
                && mRv != null) {
            LinearLayoutManager manager = (LinearLayoutManager) mRv.getLayoutManager();
            if (manager != null) {
                View headerView = manager.findViewByPosition(0);
                if (headerView != null) {
                    View loopView = headerView.findViewById(com.dorrorel.comp.newcommunity.R.id.lvp);
                    if (loopView instanceof LoopViewPager) {
                        ((LoopViewPager) loopView).onResume();
                    }
                }
            }
        }
    }

    public void stopAutoPlay() {
        if (mAdapter != null && mAdapter.getFocusList() != null && !mAdapter.getFocusList().isEmpty()
                && mRv != null) {
            LinearLayoutManager manager = (LinearLayoutManager) mRv.getLayoutManager();
            if (manager != null) {
                View headerView = manager.findViewByPosition(0);
                if (headerView != null) {
                    View loopView = headerView.findViewById(com.dorrorel.comp.newcommunity.R.id.lvp);
                    if (loopView instanceof LoopViewPager) {
                        ((LoopViewPager) loopView).onPaused();
                    }
                }
            }
        }
    }

    /**
     * The parent must implement SnackBarProxy or the cast throws; with no parent the proxy is null
     * and failure messages are not shown.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mProxy = (SnackBarProxy) getParentFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mProxy = null;
    }

    /**
     * Drops a pending scroll-to-top so it cannot run against a stopped fragment.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mUiRunnable != null) {
            removeUIRunnable(mUiRunnable);
        }
    }

    /**
     * The dialog is dismissed and dropped here so it does not outlive the view it was built for.
     */
    @Override
    public void onDestroyView() {
        if (mToast != null) {
            mToast.destroyView();
        }
        if (mFocusCancelDialog != null && mFocusCancelDialog.isShowing()) {
            mFocusCancelDialog.dismiss();
        }
        mFocusCancelDialog = null;
        super.onDestroyView();
    }

    /**
     * Each time the fragment becomes visible it syncs the back icon, refreshes only when no
     * refresh has completed, and restarts carousel and video playback.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setBackIconShowStatus(mRv);

        if (!isInit) {
            refreshData();
        }
        startAutoPlay();

        startVideo();
    }


    /**
     * Also closes the action panel so it is not left open on a hidden page.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        stopAutoPlay();

        stopVideo();
        if (mFav != null) {
            mFav.close();
        }
    }

    @Override
    public void onHomePageClick(int user_id, String user_name) {
    }

    @Override
    public void onAdClick(View v, Article article) {
    }

    @Override
    public void onCommentClick(View v, Article item, int position) {
    }

    @Override
    public void onContentClick(View v, Article item, int position) {
    }

    @Override
    public void onReportClicked(View v) {

    }

    /**
     * Toggles the collection state of the stored item after a login check, tracking it as video
     * for xbb type 2, light for 12 and complex otherwise. When login is needed the runnable runs
     * 100 milliseconds later and acts only if login has completed by then; the result comes back
     * through onCollectOperateSuccess or onCollectOperateFail.
     */
    @Override
    public void onFavoriteClicked(View v) {

        final LoginUtil loginUtil = LoginUtil.getInstance();
        UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (loginUtil.checkLogin()) {
                    int xbbType = mShareInfo.getXbbType();
                    String trackType = "xbb_complex";
                    if (xbbType == 2) {
                        trackType = "xbb_video";
                    } else if (xbbType == 12) {
                        trackType = "xbb_light";
                    }

                    TrackUtilKt.favoriteOrCancelTrack(!mFavorite, trackType, String.valueOf(mShareInfo.getId()), "homepage");
                    mFav.invalidateState();
                    mFav.close();
                    getPresenter().collect(mShareInfo, !mFavorite);
                }
            }
        };

        if (loginUtil.checkOrLogin(this)) {
            runnable.run();
        } else {
            postDelay(runnable, 100);
        }
    }

    /**
     * Ignores items already reported; otherwise marks the item reported and removes it from the
     * list at its stored position before sending the report, so the row disappears at once.
     */
    @Override
    public void onReportCalled(String content) {
        if (mShareInfo.isReport()) {
            return;
        }

        mFav.invalidateState();
        mFav.close();
        mShareInfo.setReport(true);
        mAdapter.remove(mShareInfo, mCurrentSharePosition);
        getPresenter().report(mShareInfo, content);
    }

    /**
     * Returns null when no report list is available; otherwise the list is copied into an array.
     */
    @Override
    public String[] provideItems() {
        List<String> reportList = ReportUtil.INSTANCE.getReportList(requireContext());


        String[] report = null;
        if (reportList != null) {
            report = reportList.toArray(new String[0]);
        }
        return report;
    }

    /**
     * Closes the panel before sharing the stored item through the chosen channel.
     */
    @Override
    public void onShareCalled(int type) {
        mFav.invalidateState();
        mFav.close();
        shareXBB(type);

    }

    /**
     * Flips the local follow flag rather than reading it from the response, then redraws the row
     * and restores the button.
     */
    @Override
    public void onFollowSuccess(Article item, FollowResponse response, Integer pos, final ProgressBar pb,
                                final LinearLayout ll) {
        pb.setVisibility(View.GONE);
        item.setIsFollow(!item.isFollow());
        mAdapter.notifyItemChanged(pos);
        UIUtils.showSuccessSnackBar(mCl, response.getMessage());
        ll.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the progress bar and brings the follow button back with the error message.
     */
    @Override
    public void onFollowFailed(String msg, ProgressBar pb, final LinearLayout ll) {
        pb.setVisibility(View.INVISIBLE);
        ll.setVisibility(View.VISIBLE);
        UIUtils.showFailSnackBar(mCl, msg);
    }

    @Override
    public void onCarSeriesImageClick(ArticleSeries series, BaseFeedEntity baseFeedEntity, int position) {

    }

    /**
     * Confirms the optimistic report flag and refreshes the panel's state.
     */
    @Override
    public void onReportSuccess(Article article, String msg) {
        article.setReport(true);
        UIUtils.showSuccessSnackBar(mCl, msg);
        if (mFav != null) {
            mFav.invalidateState();
        }
    }

    /**
     * Clears the report flag so the item can be reported again.
     */
    @Override
    public void onReportFail(Article article, String msg) {
        article.setReport(false);
        UIUtils.showFailSnackBar(mCl, msg);
        if (mFav != null) {
            mFav.invalidateState();
        }
    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    @Override
    public boolean isReported(View v) {
        return false;
    }

    /**
     * Sets the collection flag to the opposite of the requested value, undoing the attempted
     * change.
     */
    @Override
    public void onCollectOperateFail(Article article, String msg, boolean favorite) {
        article.setIsCollection(!favorite);
        UIUtils.showSuccessSnackBar(mCl, msg);
        if (mFav != null) {
            mFav.invalidateState();
        }
    }

    /**
     * Stores the new collection state on the item so a later onMoreClick picks it up.
     */
    @Override
    public void onCollectOperateSuccess(Article article, String msg, boolean favorite) {
        article.setIsCollection(favorite);
        UIUtils.showSuccessSnackBar(mCl, msg);
        if (mFav != null) {
            mFav.invalidateState();
        }
    }

    /**
     * Builds share text for the stored item and sends it to the channel chosen by type. The link
     * prefers the share info's web link and falls back to the item's share link. Type 6 needs only
     * that link and works even without share info; every other type returns early when share info
     * is missing.
     */
    public void shareXBB(int type) {
        if (mShareInfo == null) {
            return;
        }
        String link = mShareInfo.getShareInfo() == null || TextExtensionKt.isEmpty(mShareInfo.getShareInfo().getWebLink())
                ? mShareInfo.getShareLink() : mShareInfo.getShareInfo().getWebLink();
        ShareInfo shareInfo = mShareInfo.getShareInfo();

        if (type == 6) {
            ShareUtil.shareLink(link, this);
            return;
        }

        if (shareInfo == null) {
            return;
        }

        // HTML tags are stripped from the title, so "<b>Hi</b> there" becomes "Hi there"; an empty
        // title stays empty.
        String title = TextExtensionKt.isEmpty(mShareInfo.getTitle()) ? "" : Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(mShareInfo.getTitle()).replaceAll("");
        String content = getString(com.dorrorel.activity.R.string.text_share_xbb_content);
        String imgUrl = shareInfo.getImageUrl();
        String webLink = shareInfo.getWebLink();
        String typeName = "";
        String shareName = "wechat";
        int xbbType = mShareInfo.getXbbType();
        // Xbb types 12, 3 and 2 prefix the author name and set the tracking type; for 12 and 2 an
        // empty title is replaced with a fixed no-content string, and type 2 marks the title as
        // video.
        if (xbbType == 12) {
            if (TextExtensionKt.isEmpty(title)) {
                title = mShareInfo.getUsername() + getString(com.dorrorel.activity.R.string.text_share_no_content);
            } else {
                title = mShareInfo.getUsername() + ("：" + title);
            }
            typeName = "xbb_light";
        } else if (xbbType == 3) {
            title = mShareInfo.getUsername() + ("：" + title);
            typeName = "xbb_complex";
        } else if (xbbType == 2) {
            if (TextExtensionKt.isEmpty(title)) {
                title = mShareInfo.getUsername() + getString(com.dorrorel.activity.R.string.text_share_no_content_video);
            } else {
                title = mShareInfo.getUsername() + ("：[视频]" + title);
            }
            typeName = "xbb_video";
        } else {
            typeName = "xbb_complex";
        }

        // Types 1 to 5 pick the share channel and its tracking name; any other type shares nothing
        // but is still tracked with the default name.
        if (type == 1) {
            ShareUtil.shareWeChat(1, title, content, webLink, imgUrl, this);
        } else if (type == 2) {
            ShareUtil.shareMoment(1, title, content, webLink, imgUrl, this);
            shareName = "moments";
        } else if (type == 3) {
            ShareUtil.shareQQ(1, title, content, webLink, imgUrl, this);
            shareName = "qq";
        } else if (type == 4) {
            ShareUtil.shareQZone(1, title, content, webLink, imgUrl, this);
            shareName = "qqzone";
        } else if (type == 5) {
            // This channel takes a single text built from "//", the title, the link and a fixed
            // suffix string instead of separate fields.
            String customsendweibo = "//" + title + webLink;
            ShareUtil.shareWeibo(1, customsendweibo + XcarKt.sGetApplicationContext().getString(com.dorrorel.activity.R.string.text_https_share_post_weibo), imgUrl, this);
            shareName = "webo";
        }

        // Both trackers record the share against the item's xid.
        AccountSensorUtilKt.trackShare("homepage", shareName, typeName, String.valueOf(mShareInfo.getXid()), "-1");
        TrackUtilKt.shareTrack("homepage", shareName, typeName, String.valueOf(mShareInfo.getXid()), "-1");


    }

    /**
     * Reports visibility to the tracing session before the framework handles it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void confirmDelete(View v, Article article, int position) {

    }

    @Override
    public void showConfirmView(View v, boolean isShow) {

    }

    /**
     * Double tap stops scrolling, jumps to the top and asks the presenter to refresh directly,
     * without the pull indicator.
     */
    @Override
    public void onDoubleClick() {
        mRv.stopScroll();
        ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPosition(0);
        getPresenter().refresh(this);
    }

    /**
     * Trace unit field exposed for the tracing hooks.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.articles.combo.ComboFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.combo.ComboFragment");
    }

    /**
     * Android recreates fragments through this no-argument constructor, so arguments must come
     * from newInstance rather than constructor parameters.
     */
    public ComboFragment() {
    }

}
