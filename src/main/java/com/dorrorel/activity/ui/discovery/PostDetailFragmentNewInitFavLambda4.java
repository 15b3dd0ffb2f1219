/*
 * Modify listener for the post action panel: a post with status 2 only shows the closed-post
 * message, a travel post opens the travel edit screen, and any other post opens the general edit
 * screen at the post's floor. The panel closes in all three cases.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;

import com.dorrorel.activity.R;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherModifyListener;

final class PostDetailFragmentNewInitFavLambda4 implements FurtherModifyListener {
    final PostDetailFragmentNew fragment;
    final FurtherActionView actionView;

    PostDetailFragmentNewInitFavLambda4(FurtherActionView actionView, PostDetailFragmentNew fragment) {
        this.actionView = actionView;
        this.fragment = fragment;
    }

    @Override
    public final void onModifyClicked(View v) {
        // Status 2 is the case reported to the user as a closed post.
        if (fragment.getMPostStatus() == 2) {
            fragment.showMessage(fragment.getString(R.string.text_post_closed));
        } else if (fragment.isTravelPost()) {
            // The fragment acts as the ContextHelper for navigation, and the title and cover image
            // come from the fragment's fields.
            PostEditJumpFragment.Companion.TravelPostEditJump((ContextHelper) fragment, fragment.getPresenter().getPostId(), fragment.getMPostTitle(), fragment.getMPostCoverImageUrl());
        } else {
            // The long floor id is cast to int for PostEditJumpOpen, and 1 and true are passed as
            // given.
            PostEditJumpFragment.Companion.PostEditJumpOpen((ContextHelper) fragment, fragment.getPresenter().getPostId(), (int) fragment.getPresenter().getPostFloorId(), 1, true, fragment.getMPostTitle(), fragment.getMPostCoverImageUrl());
        }
        actionView.close();
    }
}
