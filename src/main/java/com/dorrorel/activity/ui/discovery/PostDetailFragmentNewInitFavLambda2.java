/*
 * Share listener for a FurtherActionView: the chosen share type is sent to the fragment's callback
 * under "requestShare", and the panel is closed afterwards.
 */
package com.dorrorel.activity.ui.discovery;

import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;

final class PostDetailFragmentNewInitFavLambda2 implements FurtherShareActionListener {
    final PostDetailFragmentNew fragment;
    final FurtherActionView actionView;

    PostDetailFragmentNewInitFavLambda2(FurtherActionView actionView, PostDetailFragmentNew fragment) {
        this.actionView = actionView;
        this.fragment = fragment;
    }

    @Override
    public final void onShareCalled(int shareType) {
        fragment.callback("requestShare", shareType);
        actionView.close();
    }
}
