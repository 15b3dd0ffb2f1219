/*
 * Hosts a community screen that swaps among three child list fragments and shows a row of forum
 * shortcuts above them. A tab click, a navigation label or a return to the screen calls
 * changeFragment, which shows the child under a tag and hides the one under mDisplayTag. The
 * presenter's getCommonForum feeds onSuccess, which fills the forum row. It is called on
 * pull-to-refresh, on login, logout and account-switch events and on ForumChangeEvent. Child
 * fragments call back through mCommunityListener for snackbars, refresh state and forum clicks. A
 * header scroll view asks the current child for its scrollable list, and pull-to-refresh works
 * only while that header is scrolled to the top.
 */
package com.dorrorel.activity.ui.community.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.community.forum.adapter.CommunityForumAdapter;
import com.dorrorel.activity.ui.community.forum.interactor.CommunityForumInteractor;
import com.dorrorel.activity.ui.community.forum.presenter.CommunityForumPresenter;
import com.dorrorel.activity.ui.discovery.PostListActivity;
import com.dorrorel.activity.ui.forum.FindForumFragment;
import com.dorrorel.activity.ui.user.MyFavoriteFragment;
import com.dorrorel.activity.ui.xbb.CommunityFilteredPostListFragment;
import com.dorrorel.activity.ui.xbb.CommunityHotPostListFragment;
import com.dorrorel.activity.ui.xbb.inter.CommunityListener;
import com.dorrorel.activity.ui.xbb.inter.CommunityPullRefreshListener;
import com.dorrorel.activity.ui.xbb.view.FlowLayoutManager;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.views.scroll.HeaderScrollHelper;
import com.dorrorel.comp.views.scroll.HeaderScrollView;
import com.dorrorel.core.utils.ActivityUtils;
import com.dorrorel.core.utils.BloodJarUtil;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.ForumResp;
import com.dorrorel.lib.widgets.utils.OverTimeUtil;
import com.dorrorel.lib.widgets.utils.SnackBarProxy;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(CommunityForumPresenter.class)
public class CommunityForumFragment
        extends LazyFragment<CommunityForumPresenter>
        implements CommunityForumInteractor<List<ForumResp>> {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.fragment_container_community)
    FrameLayout mFrameLayout;
    @BindView(R.id.prl_attention)
    PullRefreshLayout mPrl;
    @BindView(com.dorrorel.comp.newcommunity.R.id.scroll_view)
    HeaderScrollView mScollView;
    @BindView(R.id.tv_community_select)
    TextView mTvCommunitySelect;
    @BindView(R.id.tv_hot_post)
    TextView mTvHotPost;
    @BindView(R.id.tv_filtered)
    TextView mTvFiltered;
    @BindView(R.id.tv_forum_title)
    TextView mTvForumTitle;
    @BindView(R.id.rv_forum)
    RecyclerView mRvForum;

    /**
     * Tag of the child fragment last passed to changeFragment; null until the first switch, so
     * getFragment returns null before then.
     */
    private String mDisplayTag;
    public static final String KEY_FROM = "key_from";
    private String mFrom;
    private final String TAG_COMMUNITY_SELECT = "community_select";
    private final String TAG_HOT_POST = "HOT_POST";
    private final String TAG_FILTERED_POST = "filtered_post";
    /**
     * These indices must match the order in which onViewCreated fills mTvList; INDEX_FORUM has no
     * tab entry there.
     */
    private final int INDEX_COMMUNITY_SELECT = 0;
    private final int INDEX_HOT_POST = 1;
    private final int INDEX_FILTERED_POST = 2;
    private final int INDEX_FORUM = 3;

    /**
     * Filled once in onViewCreated with the three tab labels, so list position equals the INDEX_
     * constant of each tab.
     */
    private List<TextView> mTvList = new ArrayList<>();
    /**
     * Taken from the parent fragment in onAttach and cleared in onDetach, so every use checks it
     * for null first.
     */
    private SnackBarProxy mProxy;

    /**
     * Handed to each child in createFragment, so children can show snackbars through the parent's
     * proxy and start or stop this fragment's pull-to-refresh.
     */
    private CommunityListener mCommunityListener = new CommunityListener() {
        @Override
        public void onShowSuccessMessage(String msg) {
            if (mProxy != null) mProxy.onSuccessSnack(msg);
        }

        @Override
        public void onShowFailureMessage(String msg) {
            if (mProxy != null) mProxy.onFailureSnack(msg);
        }

        @Override
        public void onStopPullRefresh() {
            if (mPrl != null && mPrl.isRefresh())
                mPrl.stopRefresh();
        }

        @Override
        public void onStartPullRefresh() {
            if (mPrl != null)
                mPrl.autoRefresh();
        }

        @Override
        public void onForumItemClick(ForumResp forum) {
            // Forwards to the same listener the forum row uses, so forum clicks from a child get
            // the same fast-click guard and navigation.
            mForumItemClickListener.onForumItemClick(forum);
        }
    };

    CommunityForumAdapter.OnForumItemClickListener mForumItemClickListener = new CommunityForumAdapter.OnForumItemClickListener() {
        @Override
        public void onForumItemClick(ForumResp forum) {
            // Drops a click that OverTimeUtil treats as too soon after the last one, so a double
            // tap opens the post list only once.
            if (OverTimeUtil.isFastClick()) return;
            PostListActivity.open(CommunityForumFragment.this, forum.getForumIntId(), forum.getForumName());
        }
    };

    public static class ForumChangeEvent {
    }

    /**
     * Each child shown by this fragment is cast to this type in setup to get the list the header
     * scroll view should follow.
     */
    public interface ScrollViewContainerListener {
        RecyclerView getContainer();
    }

    public static CommunityForumFragment newInstance() {
        return new CommunityForumFragment();
    }

    public static void open(ContextHelper helper) {
        FragmentContainerActivity.open(helper, CommunityForumFragment.class.getName(), null, 1);
    }

    @Override
    protected void lazyLoad() {
        // do nothing.
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    /**
     * Request code 1037 is the one the three forum shortcut handlers pass to FindForumFragment. On
     * that result the current child reloads only if it has not initialized yet.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1037) {
            if (!TextUtils.isEmpty(mDisplayTag) && getFragment() != null) {
                Fragment fragment = getFragment();
                if (fragment instanceof LazyFragment && !((LazyFragment) fragment).isInitialized()) {
                    ((LazyFragment) fragment).refreshList();
                }
            }
        }
    }

    /**
     * getParentFragment is read here because the proxy comes from the parent, not from the
     * activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        if (fragment instanceof SnackBarProxy) {
            mProxy = (SnackBarProxy) fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // The KEY_FROM argument is optional; without arguments mFrom stays null.
        if (null != getArguments()) mFrom = getArguments().getString(KEY_FROM);
        // Registration happens once per creation, and onDestroyView unregisters, so the Subscribe
        // handlers below only run while a view exists.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.community.forum.CommunityForumFragment", container);
        View view = setContentView(R.layout.fragment_community_forum, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.community.forum.CommunityForumFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        allowBack(false);

        // The tab labels are added before changeFragment and setup so that setLabelColor and the
        // header's scroll container have their targets ready.
        mTvList.add(mTvCommunitySelect);
        mTvList.add(mTvHotPost);
        mTvList.add(mTvFiltered);

        changeFragment(TAG_COMMUNITY_SELECT);

        setup();
    }

    private void setup() {

        // The scrollable view is looked up on every call, so after a tab switch the header follows
        // the newly shown child's list.
        mScollView.setCurrentScrollableContainer(new HeaderScrollHelper.ScrollableContainer() {
            @Override
            public View getScrollableView() {
                ScrollViewContainerListener listener = (ScrollViewContainerListener) getFragment();
                return listener.getContainer();
            }
        });

        mScollView.setOnScrollListener(new HeaderScrollView.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Refresh is allowed only when the header is fully scrolled to the top (currentY
                // 0), so a downward drag inside the content scrolls instead of refreshing.
                if (currentY == 0) {
                    mPrl.setRefreshEnable(true);
                } else {
                    mPrl.setRefreshEnable(false);
                }
            }
        });

        mPrl.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the forum row through the presenter and, when the current child
                // supports it, lets that child reload its own list too.
                getPresenter().getCommonForum();

                Fragment fragment = getFragment();
                if (fragment != null && fragment instanceof CommunityPullRefreshListener) {
                    ((CommunityPullRefreshListener) fragment).onPullRefresh();
                }
            }
        });

        mRvForum.setLayoutManager(new FlowLayoutManager(2, false));
        // Each forum chip gets 12dp space on its left and 10dp above it, converted to pixels at
        // layout time.
        mRvForum.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = DimenExtensionKt.dp2px(12);
                outRect.top = DimenExtensionKt.dp2px(10);
            }
        });
    }

    /**
     * Ends the EventBus subscription made in onCreate, so login and forum events no longer reach a
     * fragment without views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(CommunityForumFragment.this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // With no tag yet, or with a tag whose fragment is gone, the community-select child is
        // shown again; otherwise a child that has not initialized is asked to load.
        if (TextUtils.isEmpty(mDisplayTag) || getFragment() == null) {
            changeFragment(TAG_COMMUNITY_SELECT);
        } else {
            Fragment fragment = getFragment();
            if (fragment instanceof LazyFragment && !((LazyFragment) fragment).isInitialized()) {
                ((LazyFragment) fragment).refreshList();
            }
        }
        // A label left in NavigationUtil is read after 500ms. It is cleared before use, so it
        // switches tabs once. For example, "hot" colors tab 1 and shows the hot-post child. Any
        // unknown label is dropped without a switch.
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                String label = NavigationUtil.label;
                if (TextUtils.isEmpty(label)) {
                    return;
                }
                NavigationUtil.label = "";
                switch (label) {
                    case "hot":
                        setLabelColor(INDEX_HOT_POST);
                        changeFragment(TAG_HOT_POST);
                        break;
                    case "filtered":
                        setLabelColor(INDEX_FILTERED_POST);
                        changeFragment(TAG_FILTERED_POST);
                        break;
                    case "chosen":
                        setLabelColor(INDEX_COMMUNITY_SELECT);
                        changeFragment(TAG_COMMUNITY_SELECT);
                        break;
                    default:
                        break;
                }
            }
        }, 500L);
    }

    /**
     * Clearing the proxy before detaching keeps child callbacks from reaching a parent that is
     * going away.
     */
    @Override
    public void onDetach() {
        mProxy = null;
        super.onDetach();
    }

    /**
     * Each tab click switches the child and then colors its label; the indices passed must match
     * the tab's place in mTvList.
     */
    @OnClick(R.id.tv_community_select)
    public void onCommunitySelectClick(View view) {
        changeFragment(TAG_COMMUNITY_SELECT);
        setLabelColor(INDEX_COMMUNITY_SELECT);
    }

    @OnClick(R.id.tv_hot_post)
    public void onHotPostClick(View view) {
        changeFragment(TAG_HOT_POST);
        setLabelColor(INDEX_HOT_POST);
    }

    @OnClick(R.id.tv_filtered)
    public void onFilteredClick(View view) {
        changeFragment(TAG_FILTERED_POST);
        setLabelColor(INDEX_FILTERED_POST);
    }

    /**
     * The three forum shortcuts open the forum finder for result 1037, each with its own forum
     * flag. Their setLabelColor(INDEX_FORUM) call leaves tab colors as they are, since that index
     * returns early.
     */
    @OnClick({R.id.tv_forum_car_model})
    public void onForumCarModelClick(View view) {
        click(view);
        TrackUtilKt.trackAppClick("bbs_car");
        FindForumFragment.openForResult(CommunityForumFragment.this, 1037, FindForumFragment.FORUM_FLAG_CAR_MODEL, true);
        setLabelColor(INDEX_FORUM);
    }

    @OnClick({R.id.tv_forum_region})
    public void onForumRegionClick(View view) {
        click(view);
        TrackUtilKt.trackAppClick("bbs_region");
        FindForumFragment.openForResult(CommunityForumFragment.this, 1037, FindForumFragment.FORUM_FLAG_REGION, true);
        setLabelColor(INDEX_FORUM);
    }

    @OnClick({R.id.tv_forum_interest})
    public void onForumInterestClick(View view) {
        click(view);
        TrackUtilKt.trackAppClick("bbs_interest");
        FindForumFragment.openForResult(CommunityForumFragment.this, 1037, FindForumFragment.FORUM_FLAG_INTEREST, true);
        setLabelColor(INDEX_FORUM);
    }

    /**
     * The runnable checks login again before opening favorites. If checkOrLogin returns true it
     * runs at once. Otherwise it is posted and opens favorites only if checkLogin passes by the
     * time it runs.
     */
    @OnClick({R.id.tv_forum_ctrl, R.id.iv_my_favorite})
    public void onCollectionClick() {
        final LoginUtil loginUtil = LoginUtil.getInstance();
        UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (loginUtil.checkLogin()) {
                    TrackUtilKt.trackAppClick("BBSHome_favoriteBBS");
                    MyFavoriteFragment.open(CommunityForumFragment.this, 1);
                }
            }
        };
        if (loginUtil.checkOrLogin(this)) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * Login, account switch and logout each queue a reload of the forum row instead of calling the
     * presenter inside the event callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerLoginIn(LoginUtil.LoginInEvent loginInEvent) {
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                getPresenter().getCommonForum();
            }
        }, 0l);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerSwitchAccount(LoginUtil.SwitchAccountEvent switchEvent) {
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                getPresenter().getCommonForum();
            }
        }, 0l);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerLoginOut(LoginUtil.LoginOutEvent loginOutEvent) {
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                getPresenter().getCommonForum();
            }
        }, 0l);
    }

    /**
     * Looks up the child in the child fragment manager by mDisplayTag; returns null before the
     * first switch or when no fragment was added under that tag.
     */
    private Fragment getFragment() {
        FragmentManager fm = getChildFragmentManager();
        return fm.findFragmentByTag(mDisplayTag);
    }

    /**
     * Colors tab i as selected and the others as normal. For example, index 1 selects the hot-post
     * label and resets labels 0 and 2. INDEX_FORUM, or a fragment without a context, leaves colors
     * unchanged.
     */
    private void setLabelColor(int index) {
        if (index == INDEX_FORUM || getContext() == null) return;

        for (int i = 0; i < mTvList.size(); i++) {
            if (i == index) {
                mTvList.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.color_tab_text_selected));
            } else {
                mTvList.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.color_tab_text_normal));
            }
        }
    }

    private void changeFragment(String tag) {
        BloodJarUtil.open(getActivity(), false);
        FragmentManager fm = getChildFragmentManager();
        Fragment showFragment = null;
        // The old child is found by the previous tag before mDisplayTag changes, so it can be
        // hidden as the new one is shown.
        Fragment hideFragment = fm.findFragmentByTag(mDisplayTag);
        showFragment = fm.findFragmentByTag(tag);
        // A tag seen for the first time builds and adds its fragment. A tag seen before reuses the
        // existing fragment, so each child keeps its state across tab switches.
        if (showFragment == null) {
            try {
                showFragment = createFragment(tag);
                if (showFragment != null) {
                    ActivityUtils.addFragmentAndHideOldToActivity(fm, showFragment,
                            R.id.fragment_container_community, tag, hideFragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ActivityUtils.showFragmentAndHideOldToActivity(fm, showFragment, hideFragment);
        }
        // The tag is stored even when creation threw or added nothing. getFragment then returns
        // null, and onSupportVisible reacts by showing the community-select child.
        mDisplayTag = tag;

        // The load check is posted so it runs after the fragment transaction; only a child that
        // has not initialized is refreshed.
        if (showFragment instanceof LazyFragment) {
            final LazyFragment fragment = (LazyFragment) showFragment;
            post(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (!fragment.isInitialized()) {
                        fragment.refreshList();
                    }
                }
            });
        }
    }

    /**
     * Every child gets mCommunityListener before it is added. A tag outside the three known ones
     * falls back to the community-select list.
     */
    private Fragment createFragment(String tag) {
        Fragment fragment = null;
        switch (tag) {
            case TAG_COMMUNITY_SELECT:
                fragment = CommunityForumListFragment.newInstance();
                ((CommunityForumListFragment) fragment).setCommunityListener(mCommunityListener);
                break;
            case TAG_HOT_POST:
                fragment = CommunityHotPostListFragment.newInstance();
                ((CommunityHotPostListFragment) fragment).setCommunityListener(mCommunityListener);
                break;
            case TAG_FILTERED_POST:
                fragment = CommunityFilteredPostListFragment.newInstance();
                ((CommunityFilteredPostListFragment) fragment).setCommunityListener(mCommunityListener);
                break;
            default:
                fragment = CommunityForumListFragment.newInstance();
                ((CommunityForumListFragment) fragment).setCommunityListener(mCommunityListener);
                break;
        }
        return fragment;
    }

    @Override
    public void onSuccess(final List<ForumResp> forumResp, Boolean tempCommon) {
        // A null tempCommon counts as false, which picks the recommended-forums title.
        final boolean isTempCommon = tempCommon == null ? false : tempCommon.booleanValue();
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                // The work runs later on the UI queue, so the views may be gone by then; the null
                // check then skips the update.
                if (mTvForumTitle == null || mRvForum == null)
                    return;
                if (isTempCommon) {
                    mTvForumTitle.setText(getResources().getString(R.string.text_common_forums));
                } else {
                    mTvForumTitle.setText(getResources().getString(R.string.text_recommend_forums));
                }
                // A null or empty list hides the forum row but still sets the title above it.
                if (forumResp == null || forumResp.size() == 0) {
                    mRvForum.setVisibility(View.GONE);
                } else {
                    // When the names are judged too long for one line, the header's top offset
                    // becomes -37dp; otherwise the offset is 0.
                    if (isDdoubleline(forumResp)) {
                        int offset = DimenExtensionKt.dp2px(37);
                        mScollView.setTopOffset(-offset);
                    } else {
                        mScollView.setTopOffset(0);
                    }
                    mRvForum.setVisibility(View.VISIBLE);
                    // A fresh adapter is built on each success. An existing CommunityForumAdapter
                    // first loses its click listener so it no longer forwards taps. If the current
                    // adapter is some other type, the row is not replaced.
                    RecyclerView.Adapter adapter = mRvForum.getAdapter();
                    if (adapter == null) {
                        CommunityForumAdapter newAdapter = new CommunityForumAdapter(forumResp);
                        newAdapter.setForumListener(mForumItemClickListener);
                        mRvForum.setAdapter(newAdapter);
                    } else if (adapter instanceof CommunityForumAdapter) {
                        ((CommunityForumAdapter) adapter).setForumListener(null);
                        CommunityForumAdapter newAdapter = new CommunityForumAdapter(forumResp);
                        newAdapter.setForumListener(mForumItemClickListener);
                        mRvForum.setAdapter(newAdapter);
                    }
                }
            }
        }, 0l);
    }

    // Estimates whether the forum names, at 14dp per character plus side padding, exceed the screen width.
    private boolean isDdoubleline(List<ForumResp> forumResp) {
        int length = 0;
        int width = ContextExtensionKt.getScreenWidth(getContext());
        for (int i = 0; i < forumResp.size(); i++) {
            length = length + forumResp.get(i).getForumName().length();
        }

        // Sums the characters of all forum names. For example, names totalling 20 characters give
        // 20 × 14 + 12 × 2 = 304, which dp2px converts; the result is true only when that exceeds
        // the screen width.
        int dpWidth = DimenExtensionKt.dp2px(Integer.valueOf((length * 14 + 12 * 2)));
        return dpWidth > width ? true : false;
    }

    @Override
    public void onFailure() {

    }

    /**
     * Any ForumChangeEvent posted on the bus reloads the forum row on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForumChange(ForumChangeEvent event) {
        getPresenter().getCommonForum();
    }

    /**
     * The lifecycle overrides wrap the base calls with begin and end calls to a fragment tracing
     * session, keeping the base behavior in between.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.community.forum.CommunityForumFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.community.forum.CommunityForumFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.dorrorel.activity.ui.community.forum.CommunityForumFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.community.forum.CommunityForumFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
