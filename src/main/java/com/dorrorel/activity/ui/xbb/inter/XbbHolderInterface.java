package com.dorrorel.activity.ui.xbb.inter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Clicks of a post row in the xbb lists, each with the row's position.
 */
public interface XbbHolderInterface {
    void onContentClick(View view, int position);

    void onHeadClick(View view, int position);

    void onVideoPlayed(int position);

    void onVideoClick(View view, int position);

    void onVideoDetailInClick(View view, int position);

    void onCommentClick(View view, int position);

    void onPraiseClick(TextView view, ImageView imageView, int position);

    void onFocusClick(int position);

    void onMoreClick(int position);
}
