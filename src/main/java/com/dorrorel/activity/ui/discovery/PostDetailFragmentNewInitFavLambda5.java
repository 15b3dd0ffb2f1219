/*
 * Edit-travel listener for the post action panel: the click is tracked as "edit_route" against the
 * clicked view, the travel-edit screen opens with the post id, title and cover image, and the
 * panel then closes.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;

import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherEditTravelListener;
import com.dorrorel.core.utils.TrackCommonUtilsKt;

final class PostDetailFragmentNewInitFavLambda5 implements FurtherEditTravelListener {
    final PostDetailFragmentNew fragment;
    final FurtherActionView actionView;

    PostDetailFragmentNewInitFavLambda5(FurtherActionView actionView, PostDetailFragmentNew fragment) {
        this.actionView = actionView;
        this.fragment = fragment;
    }

    @Override
    public final void onEditTravelClicked(View v) {
        TrackCommonUtilsKt.trackAppClick(v, "edit_route");
        // The post id comes from the presenter, while the title and cover URL come from the
        // fragment's fields.
        PostEditJumpFragment.Companion.TravelPostEditTravelJump((ContextHelper) fragment, fragment.getPresenter().getPostId(), fragment.getMPostTitle(), fragment.getMPostCoverImageUrl());
        actionView.close();
    }
}
