/*
 * Listener for the font-size and image-mode choices in a FurtherActionView: each choice goes to
 * the fragment's callback under its own request name together with the chosen int, and then the
 * panel is closed.
 */
package com.dorrorel.activity.ui.discovery;

import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherActionListener;

public final class PostDetailFragmentNewInitFavLambda1 implements FurtherActionListener {
    final PostDetailFragmentNew fragment;
    final FurtherActionView actionView;

    PostDetailFragmentNewInitFavLambda1(FurtherActionView actionView, PostDetailFragmentNew fragment) {
        this.actionView = actionView;
        this.fragment = fragment;
    }

    @Override
    public void onFontSizeChanged(int fontSize) {
        // The callback is made before close, so the choice is sent before the panel is dismissed.
        fragment.callback("requestFontSize", fontSize);
        actionView.close();
    }

    @Override
    public void onImageModeChanged(int imageMode) {
        fragment.callback("requestImageMode", imageMode);
        actionView.close();
    }
}
