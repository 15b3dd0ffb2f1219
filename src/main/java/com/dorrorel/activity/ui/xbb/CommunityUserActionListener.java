/*
 * Handles taps from the community post list: following a featured user, opening a post's detail,
 * opening a user's home page and refreshing the featured users. A follow tap checks the network
 * first, then wraps the work in a FollowTask. That task runs at once when checkOrLogin returns
 * true and is otherwise posted through the fragment. A post tap treats the fragment's page-resumed
 * flag as a one-shot guard, so further taps are ignored until the flag is set again.
 */
package com.dorrorel.activity.ui.xbb;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.util.PostSensorUtil;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.ui.xbb.inter.CommunityUserListener;
import com.dorrorel.activity.ui.xbb.viewholder.CommunityIrUserItemHolder;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.data.entity.PostIrUserEntity;
import com.dorrorel.data.model.PostEntity;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

public class CommunityUserActionListener implements CommunityUserListener {

    /**
     * Shared with FollowTask and the dialog listeners, which reach the fragment, its presenter and
     * its adapter through this field.
     */
    public final CommunityFilteredPostListFragment fragment;

    public CommunityUserActionListener(CommunityFilteredPostListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 特约用户的关注事件
     */
    @Override
    public void onFollowClick(CommunityIrUserItemHolder holder, RecyclerView view, int pos, PostIrUserEntity postIrUserEntity) {
        // Offline, the network error goes to the fragment's community listener when one is set,
        // and no follow work starts.
        if (!NetworkUtils.isConnected()) {
            if (CommunityFilteredPostListFragment.getCommunityListener(fragment) != null) {
                CommunityFilteredPostListFragment.getCommunityListener(fragment).onShowFailureMessage(fragment.getString(R.string.text_net_error));
            }
            return;
        }

        Runnable run = new FollowTask(this, postIrUserEntity, holder, view, pos);

        // If checkOrLogin returns false, the task is posted; FollowTask.uiRun checks login again
        // itself before it does anything.
        if (fragment.checkOrLogin()) {
            run.run();
        } else {
            fragment.post(run);
        }
    }

    /**
     * 社区点击进入详情的相应事件
     */
    @Override
    public void onItemClick(SmartRecyclerAdapter smartRecyclerAdapter, View view, int pos, Object entity) {
        if (CommunityFilteredPostListFragment.isPageResumed(fragment)) {
            // Cleared before any work, so repeated taps do nothing until something sets the flag
            // back to true.
            CommunityFilteredPostListFragment.setPageResumed(fragment, false);

            // The recommended-user row holds a marker string: it skips tracking and navigation,
            // and the flag is set again.
            if (entity instanceof String) {
                CommunityFilteredPostListFragment.setPageResumed(fragment, true);
                return;
            }

            PostEntity postEntity = (PostEntity) entity;

            // A null entity is tracked with id "-1", and the null check below then skips
            // navigation and the footprint.
            PostSensorUtil.bbsPostAppClickTrack(fragment.getContext(), view,
                    entity == null ? "-1" : String.valueOf(postEntity.getId()));
            if (postEntity != null) {
                PostDetailPathsKt.toPostDetail(fragment.getContext(), postEntity.getId());

                FootprintManager.INSTANCE.put(2, postEntity.getId());
            }
            CommunityFilteredPostListFragment.getAdapter(fragment).notifyItemChanged(pos);
        }
    }

    /**
     * 头像点击打开用户主页
     */
    @Override
    public void onPictureClick(PostIrUserEntity postIrUserEntity) {
        if (postIrUserEntity != null) {
            long id = postIrUserEntity.getUid();
            String userName = postIrUserEntity.getUserName();
            HomePageFragment.open(fragment, String.valueOf(id), userName);
        }
    }

    /**
     * 特约用户数据的刷新事件
     */
    @Override
    public void onUserRefreshClick() {
        fragment.getPresenter().refreshIrUser();
    }
}
