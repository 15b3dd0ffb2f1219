/*
 * Shows a forum's info page as a sectioned list inside a state view that switches between loading,
 * content and failure. onCreateView builds the list and asks the presenter for cached data, and
 * lazyLoad and the failure layout's reload click ask it for network data by the same forum id from
 * the arguments. The public on... methods then update the adapter and state view for each load
 * outcome; only a successful network refresh marks the fragment initialized. Row taps open a
 * forum's post list or a moderator's home page depending on the row's view type, and
 * onThemeChanged recolors the backgrounds, empty and failure views, and spacing.
 */
package com.dorrorel.activity.ui.discovery;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.discovery.adapter.ForumInfoAdapter;
import com.dorrorel.activity.ui.discovery.presenter.ForumInfoPresenter;
import com.dorrorel.activity.ui.discovery.viewholder.ForumInfoTextHolder;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.db.R;
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.Forum;
import com.dorrorel.data.entity.ForumInfoEntity;
import com.dorrorel.data.entity.Moderator;
import com.dorrorel.lib.widgets.utils.SnackBarProxy;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import nucleus5.factory.RequiresPresenter;

/**
 * The annotation tells the nucleus presenter factory which presenter class to create;
 * injectorPresenter in onCreate and every getPresenter call depend on it.
 */
@RequiresPresenter(ForumInfoPresenter.class)
public class ForumInfoFragment extends LazyFragment<ForumInfoPresenter>
        implements OnItemClickListener<Pair<Integer, Object>> {

    /**
     * Holds the forum id used by loadCache, loadNet and onReload alike.
     */
    private static final String KEY_FORUM_ID = "key_forumId";

    public NBSTraceUnit _nbs_trace;

    @BindView(com.dorrorel.holder.R.id.multi_state_view)
    MultiStateView mStateView;

    @BindView(R.id.rv)
    RecyclerView mRv;

    @BindView(com.dorrorel.activity.R.id.cl_snack_layout)
    CoordinatorLayout mSnackLayout;

    private ForumInfoAdapter mAdapter;

    /**
     * Set only while attached and only when the parent fragment implements SnackBarProxy;
     * otherwise failures use the local snack layout.
     */
    private SnackBarProxy mProxy;

    /**
     * Kept as a field so onThemeChanged can recolor the divider after the list is built.
     */
    private SpacingDecoration mSpacing;

    public static ForumInfoFragment newInstance(long forumId) {
        Bundle args = new Bundle();
        args.putLong(KEY_FORUM_ID, forumId);
        ForumInfoFragment fragment = new ForumInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, whose loadCache call needs the presenter to exist.
        injectorPresenter();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.ForumInfoFragment", container);
        View view = inflater.inflate(com.dorrorel.activity.R.layout.fragment_forum_info, container, false);
        setContentView(view);
        mAdapter = new ForumInfoAdapter(getContext(), null);
        // The layout manager comes from the adapter, so the adapter must be created first.
        mRv.setLayoutManager(mAdapter.createLayoutManager(getContext()));
        int spacing = UIUtils.dip2px(getContext(), 28);
        // Spacing of 28 dp is turned into pixels and drawn with the normal background color, which
        // onThemeChanged later refreshes.
        mSpacing = new SpacingDecoration(
                spacing,
                true, ThemeUtil.getColor(getActivity(), com.dorrorel.activity.R.attr.color_background_normal,
                com.dorrorel.activity.R.color.color_background_normal)
        );
        mRv.addItemDecoration(mSpacing);
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClick(this);
        // Cached data is requested as soon as the view exists, while the network request waits for
        // lazyLoad, so stored content can show before fresh data arrives.
        getPresenter().loadCache(getArguments().getLong(KEY_FORUM_ID));
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.ForumInfoFragment");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent instanceof SnackBarProxy) {
            mProxy = (SnackBarProxy) parent;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so a failure arriving later does not reach a parent that no longer
        // hosts this fragment.
        mProxy = null;
    }

    @Override
    protected void lazyLoad() {
        getPresenter().loadNet(getArguments().getLong(KEY_FORUM_ID));
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void onReload(View view) {
        // Shows loading unconditionally, since the failure layout is only visible when there was
        // nothing to show.
        mStateView.setState(MultiStateView.STATE_LOADING);
        getPresenter().loadNet(getArguments().getLong(KEY_FORUM_ID));
    }

    /**
     * 网络刷新显示空布局（显加载动画）
     */
    public void onShowProgressBar() {
        // Skipped when rows already exist, so cached content stays on screen during a network
        // refresh instead of being covered by the spinner.
        if (mAdapter.getItemCount() == 0) {
            mStateView.setState(MultiStateView.STATE_LOADING);
        }
    }

    /**
     * 缓存加载成功
     */
    public void onCacheSuccess(ForumInfoEntity entity) {
        // Unlike onRefreshSuccess this does not call setInitialized, so cached data alone never
        // marks the fragment initialized.
        mAdapter.refresh(getContext(), entity);
        mStateView.setState(MultiStateView.STATE_CONTENT);
    }

    /**
     * 刷新成功
     */
    public void onRefreshSuccess(ForumInfoEntity entity) {
        mAdapter.refresh(getContext(), entity);
        mStateView.setState(MultiStateView.STATE_CONTENT);
        setInitialized();  //刷新成功才标记为已初始化
    }

    /**
     * 加载失败（无数据的提示）
     */
    public void onRefreshFail(String error) {
        // With content already shown, for example from cache, a failure changes nothing and shows
        // no snack at all.
        if (mAdapter.getItemCount() == 0) { //无数据时显示
            mStateView.setState(MultiStateView.STATE_FAILURE);
            if (mProxy != null) {
                // A parent that implements SnackBarProxy shows the message; otherwise it goes into
                // this fragment's own coordinator layout.
                mProxy.onFailureSnack(error);
            } else {
                UIUtils.showFailSnackBar(mSnackLayout, error);
            }
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Pair<Integer, Object> model) {
        if (!click()) {
            return;
        }

        // The item is read again from the adapter by position; view type 1 rows carry a
        // ForumInfoTextHolder.DataHolder and type 2 rows a Moderator in the pair's second slot,
        // and any other type does nothing.
        int type = adapter.getItemViewType(position);
        Pair<Integer, Object> entity = (Pair<Integer, Object>) adapter.getItem(position);
        if (type == 1) {
            ForumInfoTextHolder.DataHolder data = (ForumInfoTextHolder.DataHolder) entity.second;
            // Only text rows showing the right arrow navigate, and their tag must be a Forum; rows
            // without the arrow ignore the tap.
            if (data.isShowRightArrow()) {
                Forum forum = (Forum) data.getTag();
                PostListActivity.open(this, forum.getId(), forum.getName());
            }
        } else if (type == 2) {
            Moderator moderator = (Moderator) entity.second;
            // The moderator uid is turned into a String because HomePageFragment.open takes it in
            // that form.
            HomePageFragment.open(this, String.valueOf(moderator.getModeratorUid()), moderator.getModeratorName());
        }
    }

    @Override
    protected void onThemeChanged() {
        // The secondary background color is resolved once and shared by the root, empty and
        // failure views, while the list and spacing use the normal background.
        int color = getColor(getContext(), com.dorrorel.activity.R.attr.color_background_secondary_normal,
                com.dorrorel.activity.R.color.color_background_secondary_normal);
        getContentView().setBackgroundColor(color);
        // Each part is null-checked on its own, so a state view without an empty or failure view
        // still gets the rest recolored.
        if (mStateView != null) {
            View emptyView = mStateView.getEmptyView();
            if (emptyView != null) {
                emptyView.setBackgroundColor(color);
                ImageView ivEmptyLogo = emptyView.findViewById(com.dorrorel.lib.R.id.iv);
                ivEmptyLogo.setImageResource(getResourcesId(getActivity(),
                        com.dorrorel.activity.R.attr.ic_empty, com.dorrorel.activity.R.drawable.ic_empty));
                TextView tvEmptyFailure = emptyView.findViewById(com.dorrorel.lib.R.id.tv);
                tvEmptyFailure.setTextColor(getColor(getActivity(),
                        com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
            }
            View failureView = mStateView.getFailureView();
            if (failureView != null) {
                failureView.setBackgroundColor(color);
                ImageView ivFailureLogo = failureView.findViewById(com.dorrorel.lib.R.id.iv);
                ivFailureLogo.setImageResource(getResourcesId(getActivity(),
                        com.dorrorel.activity.R.attr.ic_failure, com.dorrorel.activity.R.drawable.ic_failure));
                TextView tvFailure = failureView.findViewById(com.dorrorel.lib.R.id.tv);
                tvFailure.setTextColor(getColor(getActivity(),
                        com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
            }
        }
        if (mSpacing != null) {
            int background = ThemeUtil.getColor(getActivity(), com.dorrorel.activity.R.attr.color_background_normal,
                    com.dorrorel.activity.R.color.color_background_normal);
            // Updates the existing decoration in place rather than adding a new one, which would
            // stack a second divider.
            mSpacing.updateDividerColor(background);
        }
        mRv.setBackgroundColor(ThemeUtil.getColor(getContext(), com.dorrorel.activity.R.attr.color_background_normal,
                com.dorrorel.activity.R.color.color_background_normal));
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter != null) {
            // Forces every row to rebind after the theme switch.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        // The same tracing session calls wrap each lifecycle callback, with begin and end calls
        // around the super call where the session takes both.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.ForumInfoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.ForumInfoFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.ForumInfoFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.discovery.ForumInfoFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
