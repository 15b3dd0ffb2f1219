/*
 * Supplies empty bodies for the holder click and video callbacks, so a concrete subclass overrides
 * only the events it handles.
 */
package com.dorrorel.activity.ui.xbb.inter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.activity.ui.articles.interactor.BarrageListener;

/**
 * XbbHolderListener
 */
public abstract class XbbHolderListener implements XbbHolderInterface, BarrageListener {

    @Override
    public void onContentClick(View view, int position) {

    }

    @Override
    public void onHeadClick(View view, int position) {
    }

    @Override
    public void onVideoPlayed(int position) {

    }

    @Override
    public void onVideoClick(View view, int position) {

    }

    @Override
    public void onVideoDetailInClick(View view, int position) {

    }

    @Override
    public void onCommentClick(View view, int position) {
    }

    /**
     * Hands over both the text and the image view, so a handler can update the count and the icon.
     */
    @Override
    public void onPraiseClick(TextView view, ImageView imageView, int position) {
    }

    @Override
    public void onFocusClick(int position) {

    }

    @Override
    public void onMoreClick(int position) {

    }
}
