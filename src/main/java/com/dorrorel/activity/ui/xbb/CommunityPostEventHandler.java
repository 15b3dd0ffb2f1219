/*
 * Routes clicks from the hot-post list back into the owning fragment. Item taps open the post
 * detail, and user or picture taps open a profile page. Follow taps first check the network, then
 * build a FollowRunnable that either runs at once or is handed to the fragment. The handler reads
 * and writes the fragment's public fields directly, notably isClickable, mAdapter and
 * mCommunityListener.
 */
package com.dorrorel.activity.ui.xbb;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.util.PostSensorUtil;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.ui.xbb.inter.CommunityPostListener;
import com.dorrorel.activity.ui.xbb.viewholder.CommunityIrUserItemHolder;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.PostIrUserEntity;
import com.dorrorel.data.model.PostEntity;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

public class CommunityPostEventHandler implements CommunityPostListener {
    /*
     * 将自身与外部类绑定
     */
    public final CommunityHotPostListFragment fragment;

    public CommunityPostEventHandler(CommunityHotPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object data) {
        // isClickable works as a one-shot gate: it is cleared here and nothing in this method sets
        // it back, so later taps are ignored until something resets it.
        if (fragment.isClickable) {
            fragment.isClickable = false;
            BaseFeedEntity entity = (PostEntity) data;
            // When data is null, the cast on the line above yields null rather than throwing, and
            // tracking gets "-1" as the id.
            PostSensorUtil.bbsPostAppClickTrack(fragment.getContext(), view, data == null ? "-1" : String.valueOf(entity.getId()));
            if (entity != null) {
                PostDetailPathsKt.toPostDetail(fragment.getContext(), entity.getId());
                FootprintManager.INSTANCE
                        .put(2, entity.getId());
            }
            fragment.mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onUserClickListener(PostEntity entity) {
        if (entity != null) {
            HomePageFragment.open(fragment, String.valueOf(entity.getUid()), entity.getUserName());
        }
    }

    @Override
    public void onPictureClick(PostIrUserEntity item) {
        if (item != null) {
            long uid = item.getUid();
            String userName = item.getUserName();
            HomePageFragment.open(fragment, String.valueOf(uid), userName);
        }
    }

    @Override
    public void onFollowClick(CommunityIrUserItemHolder holder, RecyclerView view, int position, PostIrUserEntity entity) {
        if (!NetworkUtils.isConnected()) {
            if (null != fragment.mCommunityListener)
                fragment.mCommunityListener.onShowFailureMessage(fragment.getString(R.string.text_net_error));
            return;
        }
        // When checkOrLogin returns false the runnable goes to fragment.post instead; uiRun checks
        // checkLogin again, so a later run does nothing while the user is still not logged in.
        Runnable followRunnable = new FollowRunnable(this, entity, holder, view, position);
        if (fragment.checkOrLogin()) {
            followRunnable.run();
        } else {
            fragment.post(followRunnable);
        }
    }

    @Override
    public void onUserRefreshClick() {
        fragment.getPresenter().refreshIrUser();
    }
}
