/*
 * Shows a pull-to-refresh, endlessly scrolling list of hot posts whose data comes from
 * FilteredPostPresenter, which reports back through the FilteredPostInteractor callbacks (cache,
 * refresh, load-more, follow and recommended-user results). Those callbacks share mAdapter,
 * mHasMore, isLoadMoreFailed and mHotPostList, which decide what the MultiStateView shows and
 * whether load-more is enabled. When the parent fragment is a TabsRestoreHelper, the list, scroll
 * position and flags are stored in it under SAVE_TAG and restored from it, instead of loading
 * again. Otherwise onCreateView calls loadCache(1), and the first time the tab becomes visible
 * while the presenter is not initialised, a refresh starts. A recommended-user row inside the list
 * supports follow and unfollow, with a confirmation dialog for unfollow and a horizontal scroll
 * after a successful follow.
 */
package com.dorrorel.activity.ui.articles;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.articles.interactor.FilteredPostInteractor;
import com.dorrorel.activity.ui.articles.presenter.FilteredPostPresenter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.discovery.util.PostSensorUtil;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.ui.user.util.AttentionSensorUtil;
import com.dorrorel.activity.ui.xbb.adapter.CommunityHotPostListAdapter;
import com.dorrorel.activity.ui.xbb.adapter.CommunityIrUserAdapter;
import com.dorrorel.activity.ui.xbb.inter.CommunityPostListener;
import com.dorrorel.activity.ui.xbb.viewholder.CommunityIrUserItemHolder;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.FilterPosts;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.PostIrUserEntities;
import com.dorrorel.data.entity.PostIrUserEntity;
import com.dorrorel.data.model.PostEntity;
import com.dorrorel.lib.widgets.utils.DoubleClickListener;
import com.dorrorel.lib.widgets.utils.SnackBarProxy;
import com.dorrorel.lib.widgets.utils.TabsRestoreHelper;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

/**
 * The nucleus annotation names the presenter class that getPresenter() returns;
 * injectorPresenter() in onCreate has to run before onCreateView calls getPresenter().
 */
@RequiresPresenter(FilteredPostPresenter.class)
public class ArticleHotPostListFragment extends BaseFragment<FilteredPostPresenter> implements FilteredPostInteractor, DoubleClickListener,
        OnItemClickListener<Object> {

    /**
     * Bundle keys shared by saveInstanceState and restoreInstanceState; changing one side without
     * the other loses that value on restore, because the missing key reads back as 0, false or
     * null.
     */
    protected static final String KEY_ITEMS = "items";
    protected static final String KEY_SCROLLED_POSITION = "position";
    protected static final String KEY_SCROLLED_POSITION_OFFSET = "offset";
    private static final String KEY_HAS_MORE = "hasMore";
    private static final String KEY_STATE = "state";
    private static final String KEY_INIT = "init";
    private static final String KEY_IS_LOAD_MORE_FAILED = "is_load_more_failed";
    /**
     * Key under which the parent TabsRestoreHelper stores and returns this tab's bundle.
     */
    private static final String SAVE_TAG = "ArticleHotPostListFragment_tag";
    @BindView(R.id.cl)
    CoordinatorLayout mCl;


    /**
     * Switches between content, empty and failure views; restoreInstanceState sets its state last,
     * so the saved state wins over the one fillAdapter picks.
     */
    @BindView(R.id.msv)
    MultiStateView mMsv;
    @BindView(R.id.prl)
    PullRefreshLayout mPrl;
    /**
     * Load-more starts disabled in setUp and is enabled only when a cache, refresh or more
     * response reports that more pages exist.
     */
    @BindView(R.id.rv)
    EndlessRecyclerView mRv;

    private CommunityHotPostListAdapter mAdapter;
    private SnackBarProxy mProxy;
    private UIRunnableImpl mUiRunnable;

    private AlertDialog mCancelFollowDialog;

    /**
     * Mirrors the last "more" flag from the presenter and is written to the saved bundle.
     */
    private boolean mHasMore = false;
    /**
     * Set only by the first refresh success and never replaced, so onRefreshFailure falls back to
     * that first result, not the latest one.
     */
    private FilterPosts mHotPostList;
    /**
     * Set by onMoreFailure and cleared by onMoreSuccess; it is saved so a restored list shows the
     * load-more failure footer again.
     */
    private boolean isLoadMoreFailed;

    public static ArticleHotPostListFragment newInstance() {
        return new ArticleHotPostListFragment();
    }
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after presenter injection, so the measured
        // span covers both.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleHotPostListFragment", container);
        // setUp runs only after the layout is inflated, because it configures views from that
        // layout.
        View contentView = setContentView(R.layout.fragment_article_hot_post_list, inflater, container);
        setUp();

        Fragment fragment = getParentFragment();
        // A parent that keeps tab state may already hold a bundle for this tab; with one, items,
        // scroll and flags are restored and no load is started.
        if (fragment instanceof TabsRestoreHelper) {
            Bundle args = ((TabsRestoreHelper) fragment).onIViewStateRestored(SAVE_TAG);
            if (args != null) {
                restoreInstanceState(((TabsRestoreHelper) fragment).onIViewStateRestored(SAVE_TAG));
            } else {
                // No saved bundle: calls loadCache with 1 to fill the list.
                getPresenter().loadCache(1);
            }
        } else {
            getPresenter().loadCache(1);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleHotPostListFragment");
        return contentView;
    }


    private void setUp() {
        allowBack(false);

        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Load-more stays off until a response reports more pages; see onCacheSuccess and
        // onMoreSuccess.
        mRv.setLoadMoreEnable(false);
        mPrl.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TrackUtilKt.refreshOrLoadTrack(getString(R.string.text_main_hot_post), "1");
                // A pull refresh asks the presenter to load page 1 for this view; the result
                // arrives in onRefreshSuccess or onRefreshFailure.
                getPresenter().load(ArticleHotPostListFragment.this, 1);
            }
        });

        // Registering the empty and failure views lets the pull gesture start on them, so the user
        // can still refresh from those states.
        mPrl.registerViewForScroll(mMsv.getEmptyView());
        mPrl.registerViewForScroll(mMsv.getFailureView());

        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                TrackUtilKt.refreshOrLoadTrack(getString(R.string.text_main_hot_post), "2");
                // The refresh spinner is stopped before requesting more, so a pull refresh and a
                // load-more are not shown at the same time; nothing is requested once the view has
                // been cleared.
                if (mPrl != null) {
                    mPrl.stopRefresh();
                    getPresenter().more();
                }
            }
        });
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleHotPostListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleHotPostListFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
        // Removes the pending scroll-to-top runnable from resetViews so it does not run after the
        // fragment pauses.
        removeUIRunnable(mUiRunnable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement SnackBarProxy or this cast throws; with no parent the
        // proxy is null, and error snack bars are then skipped.
        mProxy = (SnackBarProxy) getParentFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mProxy = null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Restoring a bundle with the init flag set marks the presenter initialised, so a restored
        // tab does not refresh again when it becomes visible.
        if (!getPresenter().isInit()) {
            refreshData();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    private void refreshData() {
        // Stops any fling and jumps to the top before the refresh layout starts its automatic
        // refresh, so the new first page is shown from its start.
        if (mRv != null) {
            mRv.stopScroll();
            ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPosition(0);
            mPrl.autoRefresh();
        }
    }

    @Override
    public void onRefreshStart() {
        // An empty list keeps its empty view while refreshing; any other state switches to
        // content.
        if (mMsv.getState() != MultiStateView.STATE_EMPTY) mMsv.setState(MultiStateView.STATE_CONTENT);
    }

    @Override
    public void onRefreshSuccess(FilterPosts hotPostList, Boolean more) {
        // Only the first successful result is kept as the fallback for later refresh failures.
        if (mHotPostList == null) {
            mHotPostList = hotPostList;
        }
        // Reuses the cache path to fill the adapter and load-more flags, then stops the spinner
        // and schedules a scroll back to the top.
        onCacheSuccess(hotPostList, more);
        mPrl.stopRefresh();
        resetViews();
    }

    @Override
    public void onRefreshFailure(String errorMessage) {
        mPrl.stopRefresh();

        // No adapter yet means nothing was ever shown, so the failure view appears; with an
        // adapter and a kept first result, the list is refilled with that result, and the empty or
        // content view is chosen from its count.
        if (mRv.getAdapter() == null || mAdapter == null) {
            mMsv.setState(MultiStateView.STATE_FAILURE);
        } else if (mHotPostList != null) {
            fillAdapter(mHotPostList);
        } else {
            mMsv.setState(MultiStateView.STATE_FAILURE);
        }

        if (mProxy != null) {
            mProxy.onFailureSnack(errorMessage);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveInstanceState();
    }

    /**
     * Saves only when the parent can hold tab state; the view state and init flag are always
     * saved, items, scroll and load-more flags only once the list adapter exists.
     */
    private void saveInstanceState() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof TabsRestoreHelper) {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_STATE, mMsv.getState());

            RecyclerView.Adapter adapter = mRv.getAdapter();
            if (adapter instanceof CommunityHotPostListAdapter) {
                bundle.putParcelable(KEY_ITEMS, ((CommunityHotPostListAdapter) adapter).getHotPostList());
                LinearLayoutManager manager = (LinearLayoutManager) mRv.getLayoutManager();
                // The first visible row and its top edge give the scroll position; for example,
                // row 5 scrolled 40 px off the top saves position 5 and offset -40, later passed
                // to scrollToPositionWithOffset(5, -40).
                int position = manager.findFirstVisibleItemPosition();
                bundle.putInt(KEY_SCROLLED_POSITION, position);
                View topView = manager.findViewByPosition(position);
                // Without a view for that position the offset is left out and reads back as 0 on
                // restore.
                if (topView != null) {
                    bundle.putInt(KEY_SCROLLED_POSITION_OFFSET, topView.getTop());
                }
                bundle.putBoolean(KEY_HAS_MORE, mHasMore);
                bundle.putBoolean(KEY_IS_LOAD_MORE_FAILED, isLoadMoreFailed);
            }
            bundle.putBoolean(KEY_INIT, getPresenter().isInit());
            ((TabsRestoreHelper) fragment).onISaveInstanceState(SAVE_TAG, bundle);
        }
    }


    private void restoreInstanceState(Bundle bundle) {
        // The scroll is requested before the adapter is filled; the layout manager keeps the
        // pending position and applies it at the next layout pass.
        FilterPosts postInfoList = bundle.getParcelable(KEY_ITEMS);
        if (postInfoList != null) {
            int position = bundle.getInt(KEY_SCROLLED_POSITION);
            int offset = bundle.getInt(KEY_SCROLLED_POSITION_OFFSET);
            ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(position, offset);
            fillAdapter(postInfoList);
        }
        // A bundle saved before an adapter existed has no load-more keys, so both flags read as
        // false and load-more stays disabled.
        mHasMore = bundle.getBoolean(KEY_HAS_MORE);
        mRv.setLoadMoreEnable(mHasMore);
        if (bundle.getBoolean(KEY_IS_LOAD_MORE_FAILED)) {
            mRv.setFailure();
        }
        if (bundle.getBoolean(KEY_INIT)) {
            getPresenter().setInit(true);
        }
        // Applied last so the saved view state overrides the empty or content state set by
        // fillAdapter.
        mMsv.setState(bundle.getInt(KEY_STATE), false);
    }

    private void fillAdapter(FilterPosts ehList) {
        // The adapter is created once with the click listener attached; later results replace its
        // data through update.
        if (mAdapter == null) {
            mAdapter = new CommunityHotPostListAdapter(ehList);
            mAdapter.setOnItemClick(mCommunityPostListener);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(ehList);
        }
        // The view state follows the adapter count after every fill, so zero items always show the
        // empty view.
        if (mAdapter.getCount() == 0) {
            mMsv.setState(MultiStateView.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateView.STATE_CONTENT);
        }
    }

    private void addMore(FilterPosts moreList) {
        // Relies on mAdapter existing; load-more is only enabled from onCacheSuccess, which fills
        // the adapter first.
        mAdapter.addMore(moreList);
    }

    @Override
    public void onCacheSuccess(FilterPosts postInfoList, Boolean more) {
        // Also reached from onRefreshSuccess, so cache and refresh results take the same path.
        fillAdapter(postInfoList);
        mHasMore = more;
        mRv.setLoadMoreEnable(mHasMore);
        // Puts the endless list's footer back into its idle state after new data.
        mRv.setIdle();
    }

    @Override
    public void onMoreStart() {

    }

    @Override
    public void onMoreSuccess(FilterPosts moreList, Boolean more) {
        addMore(moreList);
        isLoadMoreFailed = false;
        mHasMore = more;
        mRv.setLoadMoreEnable(mHasMore);
        mRv.setIdle();
    }

    @Override
    public void onMoreFailure(String errorMessage) {
        // The flag is kept for saveInstanceState; the footer switches to its failure look and the
        // error goes to the parent's snack bar when one is attached.
        isLoadMoreFailed = true;
        if (mProxy != null) {
            mProxy.onFailureSnack(errorMessage);
        }
        mRv.setFailure();
    }

    protected void resetViews() {
        // Builds a runnable that scrolls to the top and keeps it in mUiRunnable so onPause can
        // remove it; posting it lets the scroll happen after the adapter update is laid out.
        removeUIRunnable(mUiRunnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        });
        mUiRunnable.setExpired(false);
        post(mUiRunnable);
    }

    @Override
    protected void onThemeChanged() {
        // The theme attribute is looked up with the plain color resource as the fallback; the same
        // background is applied to the refresh layout and to the empty and failure views.
        int colorBackground = getColor(getContext(), R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal);
        mPrl.setBackgroundColor(colorBackground);

        if (mMsv != null) {
            View emptyView = mMsv.getEmptyView();
            if (emptyView != null) {
                emptyView.setBackgroundColor(colorBackground);
                ((ImageView) emptyView.findViewById(R.id.iv)).setImageResource(getResourcesId(getActivity(), R.attr.ic_empty, R.drawable.ic_empty));
                ((TextView) emptyView.findViewById(R.id.tv)).setTextColor(getColor(getActivity(), R.attr.color_text_secondary, R.color.color_text_secondary));
            }

            View failureView = mMsv.getFailureView();
            if (failureView != null) {
                failureView.setBackgroundColor(colorBackground);
                ((ImageView) failureView.findViewById(R.id.iv)).setImageResource(getResourcesId(getActivity(), R.attr.ic_failure, R.drawable.ic_failure));
                ((TextView) failureView.findViewById(R.id.tv)).setTextColor(getColor(getActivity(), R.attr.color_text_secondary, R.color.color_text_secondary));
            }
        }
        RecyclerView.Adapter adapter = mRv.getAdapter();
        // Rebinding every item lets rows pick up the new theme colors.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onDoubleClick() {
        // A double click on the tab and the retry button both go through refreshData, so each one
        // scrolls to the top and starts a refresh.
        refreshData();
    }

    @OnClick(R.id.retry)
    public void onFailureRetry(View view) {
        refreshData();
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object data) {
        // Returns early when click() reports false, before any tracking or navigation.
        if (!click()) return;
        PostEntity item = (PostEntity) data;
        if (item == null) return;
        PostSensorUtil.bbsPostAppClickTrack(getContext(),view,String.valueOf(item.getId()));
        PostDetailPathsKt.toPostDetail(getContext(), item.getId());
        // Records the post id with type 2 in the footprint store, then rebinds the clicked row.
        FootprintManager.INSTANCE.put(2, item.getId());
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onDestroyView() {
        // Dismisses a cancel-follow dialog that is still showing before the view goes away, since
        // its callbacks touch view holders of this view.
        if (mCancelFollowDialog != null && mCancelFollowDialog.isShowing()) {
            mCancelFollowDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Unlike checkLogin, this variant is given the fragment, so it can start the login flow when
     * the user is not logged in.
     */
    private boolean checkOrLogin() {
        return LoginUtil.getInstance().checkOrLogin(this);
    }

    private boolean checkLogin() {
        return LoginUtil.getInstance().checkLogin();
    }

    /**
     * Handed to the adapter in fillAdapter; it handles author, picture, follow and item clicks
     * inside the rows.
     */
    private CommunityPostListener mCommunityPostListener = new CommunityPostListener() {
        @Override
        public void onUserClickListener(PostEntity data) {
            if (data != null) {
                HomePageFragment.open(ArticleHotPostListFragment.this, String.valueOf(data.getUid()), data.getUserName());
            }
        }

        @Override
        public void onUserRefreshClick() {
            getPresenter().refreshIrUser();
        }

        @Override
        public void onPictureClick(PostIrUserEntity data) {
            if (data != null) {
                long uid = data.getUid();
                String name = data.getUserName();
                HomePageFragment.open(ArticleHotPostListFragment.this, String.valueOf(uid), name);
            }
        }

        @Override
        public void onFollowClick(CommunityIrUserItemHolder holder, RecyclerView recyclerView, int position, PostIrUserEntity data) {
            // The runnable checks the login state again when it runs, so a follow posted after a
            // login prompt does nothing if the user is still logged out.
            UIRunnable runnable = new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (checkLogin()) {
                        long uid = data.getUid();
                        holder.getMLlFollow().setVisibility(View.GONE);
                        holder.getMProgress().setVisibility(View.VISIBLE);
                        // Marks the user as loading in the adapter, then asks the adapter whether
                        // the user is already followed to choose between unfollow and follow.
                        mAdapter.setLoadingStatus(uid);
                        boolean isFollowed = mAdapter.isFollow(uid);

                        if (isFollowed) {
                            if (getContext() == null) {
                                return;
                            }
                            AttentionSensorUtil.cancelAttentionTrack(String.valueOf(uid),"bbslist");
                            // Unfollow needs confirmation; cancel and dismiss both restore the
                            // follow button and the adapter's loading status, and the dismiss
                            // listener also runs after either button closes the dialog.
                            mCancelFollowDialog = new AlertDialog.Builder(getContext())
                                    .setMessage(getString(R.string.text_cancel_follow))
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            cancelDialog(uid, holder);
                                        }
                                    })
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            cancelDialog(uid, holder);
                                        }
                                    })
                                    .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Confirming asks the presenter to unfollow; the
                                            // result comes back in followSuccess or followFailure
                                            // with the same holder and position.
                                            getPresenter().setFollow(false, uid, holder, recyclerView, position);
                                        }
                                    })
                                    .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            holder.getMProgress().setVisibility(View.GONE);
                                            holder.getMLlFollow().setVisibility(View.VISIBLE);
                                        }
                                    })
                                    .create();
                            mCancelFollowDialog.show();
                        } else {
                            AttentionSensorUtil.attentionTrack(String.valueOf(uid),"bbslist");
                            getPresenter().setFollow(true, uid, holder, recyclerView, position);
                        }
                    }
                }
            };
            // When already logged in the follow runs at once; otherwise it is posted, and its own
            // checkLogin decides whether to act.
            if (checkOrLogin()) {
                runnable.run();
            } else {
                post(runnable);
            }
        }

        @Override
        public void onItemClick(SmartRecyclerAdapter adapter, View view, int posstion, Object data) {
            // A null item is tracked with id "-1" and opens nothing, but the row is still rebound.
            PostEntity item = (PostEntity) data;
            PostSensorUtil.bbsPostAppClickTrack(getContext(),view,(data == null) ? "-1" : String.valueOf(item.getId()));
            if (item != null) {
                PostDetailPathsKt.toPostDetail(getContext(), item.getId());
                FootprintManager.INSTANCE.put(2, item.getId());
            }
            mAdapter.notifyItemChanged(posstion);
        }

    };


    @Override
    public void refreshIrUserSuccess(PostIrUserEntities data) {
        // The recommended-user row is found by its "iruser" marker in the list data; for example,
        // a response with 4 users replaces that row's users and rebinds it, while 3 or fewer
        // remove the row.
        if (mAdapter != null && mAdapter.getListData() != null && mAdapter.getListData().contains("iruser")) {
            if (!data.getIrUserList().isEmpty() && data.getIrUserList().size() > 3) {
                int irUserPosition = mAdapter.getListData().indexOf("iruser");
                mAdapter.setIrUserList(data.getIrUserList());
                mAdapter.notifyItemChanged(irUserPosition, data.getIrUserList());
            } else {
                mAdapter.removeIrUser();
            }
        }
    }

    @Override
    public void refreshIrUserFailure() {
        // On failure the row is rebound with its current data, so the refresh control returns to
        // its normal look.
        if (mAdapter != null && mAdapter.getListData() != null && mAdapter.getListData().contains("iruser")) {
            int irUserPosition = mAdapter.getListData().indexOf("iruser");
            mAdapter.notifyItemChanged(irUserPosition);
        }
    }

    /**
     * Puts the follow button back, hides the progress and clears the adapter's loading mark for
     * this user.
     */
    private void cancelDialog(long uid, CommunityIrUserItemHolder holder) {
        holder.getMLlFollow().setVisibility(View.VISIBLE);
        holder.getMProgress().setVisibility(View.GONE);
        if (mAdapter != null) {
            mAdapter.restoreLoadingStatus(uid);
        }
    }


    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        // The title is put first and the super properties after it, so a "title" from the base
        // class overwrites this one.
        Map<String, Object> map = new HashMap<>();
        map.put("title", context.getString(R.string.text_main_hot_post));
        final Map<String, ?> superProperties = super.getTrackProperties(context);
        if (superProperties != null) {
            map.putAll(superProperties);
        }
        return map;
    }

    @Override
    public void followFailure(long uid, CommunityIrUserItemHolder holder, String message) {
        // A failed request resets the button to status 0 and clears the loading mark before
        // showing the message.
        holder.getMProgress().setVisibility(View.GONE);
        holder.getMLlFollow().setVisibility(View.VISIBLE);
        if (getContext() != null) {
            holder.setFollowStatus(getContext(), 0);
        }
        if (mAdapter != null) {
            mAdapter.restoreLoadingStatus(uid);
        }
        UIUtils.showFailSnackBar(mCl, message);
    }

    @Override
    public void followSuccess(long uid, FollowResponse response, CommunityIrUserItemHolder holder, RecyclerView recyclerView, int position) {
        holder.getMProgress().setVisibility(View.GONE);
        holder.getMLlFollow().setVisibility(View.VISIBLE);
        if (getContext() != null) {
            holder.setFollowStatus(getContext(), response.getState());
        }
        if (mAdapter != null) {
            mAdapter.updateFollowStatus(uid, response.getState());
        }
        // On states 1 or 3 the horizontal user row scrolls to the next card, or stays on the same
        // card when it is the last; for example, following card 2 of 6 targets card 3, following
        // card 5 of 6 stays on 5.
        if (response.getState() == 1 || response.getState() == 3) {
            CommunityIrUserAdapter communityIrUserAdapter = (CommunityIrUserAdapter) recyclerView.getAdapter();
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int targetPosition = position == (communityIrUserAdapter.getItemCount() - 1)
                    ? position
                    : position + 1;
            moveToPosition(
                    recyclerView
                    , targetPosition
                    , layoutManager.findFirstVisibleItemPosition()
                    , layoutManager.findLastVisibleItemPosition());
        }
        // The response message is shown with the same snack bar helper on success as on failure.
        UIUtils.showFailSnackBar(mCl, response.getMessage());
    }

    private void moveToPosition(
            RecyclerView recyclerView
            , int targetPosition
            , int first
            , int last) {
        // A target at or before the first visible card, or after the last, uses
        // smoothScrollToPosition; a visible target is scrolled to by its left edge.
        if (targetPosition <= first) {
            recyclerView.smoothScrollToPosition(targetPosition);
        } else if (targetPosition <= last) {
            // For example, first=2, last=5, target=4 gives child 2; if its left is under 100 px
            // and child 3 exists, child 3's left is used, and scrolling by that amount brings it
            // to the row start.
            int childPosition = targetPosition - first;
            int left = recyclerView.getChildAt(childPosition).getLeft();
            if (left < 100 && childPosition + 1 < recyclerView.getChildCount()) {
                childPosition++;
                left = recyclerView.getChildAt(childPosition).getLeft();
            }
            recyclerView.smoothScrollBy(left, 0);
        } else {
            recyclerView.smoothScrollToPosition(targetPosition);
        }
    }

    @Override
    public void onStart() {
        // Tracing calls bracket super.onStart so the measured span covers the base class start.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleHotPostListFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleHotPostListFragment");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint is reported to the tracing session before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
