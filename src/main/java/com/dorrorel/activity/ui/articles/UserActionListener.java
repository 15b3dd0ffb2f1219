/*
 * Handles clicks in the filtered post list: follow buttons and avatars of recommended-user rows,
 * the user refresh action, and taps on post items. Each handler reaches back into the fragment for
 * login checks, the presenter, its post adapter or navigation.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.discovery.util.PostSensorUtil;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.ui.xbb.inter.CommunityUserListener;
import com.dorrorel.activity.ui.xbb.viewholder.CommunityIrUserItemHolder;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.PostIrUserEntity;
import com.dorrorel.data.model.PostEntity;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

public class UserActionListener implements CommunityUserListener {
    public final ArticleFilteredPostFragment fragment;

    public UserActionListener(ArticleFilteredPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFollowClick(CommunityIrUserItemHolder holder, RecyclerView view, int position, PostIrUserEntity entity) {
        Runnable runnable = new FollowTask(this, entity, holder, view, position);
        // run now if logged in, otherwise run once the login has finished
        if (fragment.checkOrLogin()) {
            runnable.run();
        } else {
            // The fragment queues the task. FollowTask repeats the login check when it runs, so it
            // does nothing if the user is still not logged in.
            fragment.post(runnable);
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object item) {
        // When ClickUtilsKt.click() returns false, the tap is dropped entirely.
        if (ClickUtilsKt.click()) {
            // The recommended-user row holds a marker string, not a post.
            if (item instanceof String) {
                return;
            }
            BaseFeedEntity entity = (PostEntity) item;
            // The tracked id is "-1" when item is null, and the post id otherwise.
            PostSensorUtil.bbsPostAppClickTrack(fragment.getContext(), view,
                    item == null ? "-1" : String.valueOf(entity.getId()));
            if (entity != null) {
                PostDetailPathsKt.toPostDetail(fragment.getContext(), entity.getId());
                FootprintManager.INSTANCE.put(2, entity.getId());
            }
            // The tapped row is rebound whenever the click passes the gate, even when item was
            // null.
            ArticleFilteredPostFragment.getPostAdapter(fragment).notifyItemChanged(position);
        }
    }

    @Override
    public void onPictureClick(PostIrUserEntity entity) {
        // With no entity, an avatar click does nothing. Otherwise the user's home page opens with
        // the uid as text.
        if (entity != null) {
            long uid = entity.getUid();
            String userName = entity.getUserName();
            HomePageFragment.open(fragment, String.valueOf(uid), userName);
        }
    }

    @Override
    public void onUserRefreshClick() {
        fragment.getPresenter().refreshIrUser();
    }
}
