/*
 * Send listener for the reply input. The input closes first. A send is then refused, with a
 * snackbar, while PublishService is running or when the content is over the limit. Otherwise a
 * reply is sent if there is text or at least one media item.
 */
package com.dorrorel.activity.ui.discovery;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorrorel.activity.R;
import com.dorrorel.activity.service.PublishService;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.views.ParticipateImageView;

final class PostDetailFragmentNewOnViewCreatedLambda1 implements ParticipateImageView.Listener {
    final PostDetailFragmentNew fragment;
    final ParticipateImageView actionView;

    PostDetailFragmentNewOnViewCreatedLambda1(ParticipateImageView actionView, PostDetailFragmentNew fragment) {
        this.actionView = actionView;
        this.fragment = fragment;
    }

    @Override
    public final void onSend(CharSequence content) {
        actionView.close();
        // mRunning is a static flag, so any publish already in progress blocks this reply.
        if (PublishService.mRunning) {
            UIUtils.showFailSnackBar((CoordinatorLayout) fragment.getView().findViewById(R.id.post_cl), fragment.getString(R.string.text_publishing));
        } else {
            boolean exceed = actionView.isExceed();
            if (exceed) {
                // The view's sending state is cleared before the early return.
                actionView.setSending(false);
                UIUtils.showFailSnackBar((CoordinatorLayout) fragment.getView().findViewById(R.id.post_cl), fragment.getString(R.string.self_media_text_content_is_too_many));
                return;
            }
            // Sending needs some text or some media: text length 0 with 0 media sends nothing,
            // while one character or one attached item is enough.
            if (content.length() > 0 || fragment.getMListMedia().size() > 0) {
                fragment.sendReply();
            }
        }
    }
}
