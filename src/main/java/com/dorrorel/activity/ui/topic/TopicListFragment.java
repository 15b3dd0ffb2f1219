/*
 * Shows the list of topics, loaded and paged through TopicListPresenter, and opens a topic's home
 * page when a row is tapped. It runs either inside FragmentContainerActivity through one of the
 * open overloads, optionally with a "from" string, or embedded through newInstance. Only the
 * embedded form sets KEY_IS_XBB_MAIN, so only it reports refresh and load-more events to the
 * tracker. The toolbar switches between an opaque titled look and a transparent untitled one as
 * the coordinator layout collapses and expands, and the layout also receives this fragment's start
 * and stop calls.
 */
package com.dorrorel.activity.ui.topic;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.PreAdapter;
import com.dorrorel.activity.ui.base.PreFragment;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.topic.adapter.TopicListAdapter;
import com.dorrorel.activity.ui.topic.presenter.TopicListPresenter;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.ShapeUtils;
import com.dorrorel.data.model.TopicEntity;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.refresh.CompatCoordinatorLayout;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

/**
 * 话题单页面
 */

@RequiresPresenter(TopicListPresenter.class)
public class TopicListFragment extends PreFragment<TopicListFragment, TopicListPresenter, List<TopicEntity>, List<TopicEntity>>
        implements OnItemClickListener {
    @BindView(com.dorrorel.activity.R.id.app_bar)
    AppBarLayout mAl;
    /**
     * Reports collapse and expand to the listener set in initFragment, and is driven by onStart
     * and onStop below.
     */
    @BindView(com.dorrorel.activity.R.id.ccl)
    CompatCoordinatorLayout mCcl;
    /**
     * Only the presence of this key is checked, never its value. newInstance sets it, and none of
     * the open overloads do.
     */
    public static final String KEY_IS_XBB_MAIN = "is_xbb_main";

    /**
     * Opens the list in the container activity with empty arguments. The ContextHelper overload
     * below does the same for callers that hold a different helper type.
     */
    public static void open(ActivityHelper helper) {
        Bundle bundle = new Bundle();
        FragmentContainerActivity.open(helper, TopicListFragment.class.getName(), bundle, 1);
    }

    public static void open(ContextHelper helper) {
        Bundle bundle = new Bundle();
        FragmentContainerActivity.open(helper, TopicListFragment.class.getName(), bundle, 1);
    }

    /**
     * Builds the embedded instance, whose arguments carry the flag that turns on refresh and
     * load-more tracking.
     */
    public static TopicListFragment newInstance() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_XBB_MAIN, true);
        TopicListFragment topicListFragment = new TopicListFragment();
        topicListFragment.setArguments(bundle);
        return topicListFragment;
    }

    /**
     * Like the plain open, but also passes a "from" value that onCreate reads into mFrom.
     */
    public static void open(ActivityHelper helper, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        FragmentContainerActivity.open(helper, TopicListFragment.class.getName(), bundle, 1);
    }

    String mFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // When no "from" was passed, mFrom becomes an empty string. It stays null only when
            // the fragment has no arguments at all.
            mFrom = getArguments().getString("from", "");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The coordinator layout gets this fragment's start and stop, in that order, after the
        // base class has handled them.
        mCcl.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mCcl.onStop();
    }

    @Override
    public Integer getFragmentContentLayout() {
        return com.dorrorel.activity.R.layout.fragment_topic_list;
    }

    @Override
    public void initFragment() {
        // The initial screen shows no back button but does show the "topic" title. The toolbar is
        // then reworked on every expand or collapse.
        allowBack(false, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        allowTitle(true);
        setTitle(getString(com.dorrorel.activity.R.string.text_topic));
        // The first load calls onRefresh with true, while pull-to-refresh in onGetRefreshApi calls
        // it with false.
        getPresenter().onRefresh(true);
        super.initFragment();

        // This fragment receives row taps through onItemClick.
        mAdapter.setOnItemClick(this);
        // Expanding gives the transparent, untitled toolbar, and collapsing gives the opaque,
        // titled one.
        mCcl.setCollapsingListener(new CompatCoordinatorLayout.CollapsingListener() {
            @Override
            public void onExpand() {
                showOrHideToolbar(false);
            }

            @Override
            public void onCollapse() {
                showOrHideToolbar(true);
            }
        });
        // Gives the content container a white rounded-rectangle background built in code.
        llContent.setBackground(ShapeUtils.getRoundRectDrawable(32, Color.parseColor("#ffffff"), true, 0));
    }

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    // Collapsed: opaque toolbar with title; expanded: transparent toolbar without title
    private void showOrHideToolbar(boolean isShadowToFore) {
        if (isShadowToFore) {
            allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.drawable.ic_common_back_shadow_black, com.dorrorel.activity.R.drawable.ic_common_back_shadow_black));
            int color = getResources().getColor(com.dorrorel.activity.R.color.color_text_white);
            getToolBar().setBackgroundColor(color);
            // The collapsed title colour comes from a theme attribute with a fixed colour as
            // fallback. The expanded branch leaves the colour alone because allowTitle(false)
            // below hides the title anyway.
            getToolBarTitle().setTextColor(ThemeUtil.getColor(getContext(), com.dorrorel.activity.R.attr.color_text_article_item, com.dorrorel.activity.R.color.color_text_article_item));
        } else {
            allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.drawable.ic_common_back_white, com.dorrorel.activity.R.drawable.ic_common_back_white));
            int color = getResources().getColor(com.dorrorel.activity.R.color.transparent);
            getToolBar().setBackgroundColor(color);
        }
        allowTitle(isShadowToFore);
    }

    @Override
    public void onGetRefreshApi() {
        // Tracking is sent only for the embedded instance, with "1" marking a refresh and "2" a
        // load-more in onGetLoadApi.
        if (getArguments() != null && getArguments().containsKey(KEY_IS_XBB_MAIN)) {
            TrackUtilKt.refreshOrLoadTrack("XBB_topiclist", "1");
        }
        getPresenter().onRefresh(false);
    }

    @Override
    public void onGetLoadApi() {
        if (getArguments() != null && getArguments().containsKey(KEY_IS_XBB_MAIN)) {
            TrackUtilKt.refreshOrLoadTrack("XBB_topiclist", "2");
        }
        getPresenter().onLoadMore();
    }

    @Override
    public PreAdapter getAdapter() {
        // The adapter is created on first request and reused afterwards, so every caller shares
        // the same instance.
        if (mAdapter == null) {
            mAdapter = new TopicListAdapter();
        }
        return mAdapter;
    }

    @Override
    protected void onThemeChanged() {
        super.onThemeChanged();
        // The adapter may not exist yet when the theme changes. When it does, all rows are rebound
        // so they pick up the new theme colours.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        int color = getColor(getContext(), com.dorrorel.activity.R.attr.color_background_secondary_normal, com.dorrorel.activity.R.color.color_background_secondary_normal);
        mRefreshLayout.setBackgroundColor(color);
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View itemView, int position, Object item) {
        // The tap is dropped when click() returns false.
        if (!click()) {
            return;
        }
        // Rows whose item is not a TopicEntity, including a null item, are ignored.
        if (!(item instanceof TopicEntity)) {
            return;
        }

        // The topic id is passed to the topic home page as a string.
        TopicHomeFragment.open(TopicListFragment.this, String.valueOf(((TopicEntity) item).getId()));
    }
}
