/*
 * RxJava Action for PostDetailFragmentNew that, when run, either asks the presenter for the next
 * reply list or, when no more replies remain but some are loaded, schedules the barrage to start
 * again later.
 */
package com.dorrorel.activity.ui.discovery;

import com.dorrorel.activity.ui.discovery.presenter.PostDetailPresenterNew;

import io.reactivex.functions.Action;

final class PostDetailFragmentNewBeginBarrage4 implements Action {
    final PostDetailFragmentNew fragment;
    final Boolean hasMore;
    PostDetailFragmentNewBeginBarrage4(PostDetailFragmentNew fragment, Boolean hasMore) {
        this.fragment = fragment;
        this.hasMore = hasMore;
    }

    @Override
    public final void run() {
        // Boolean.TRUE.equals treats a null hasMore as false, so null takes the else branch.
        if (Boolean.TRUE.equals(hasMore)) {
            PostDetailPresenterNew presenter = fragment.getPresenter();
            // Without a presenter nothing is requested.
            if (presenter == null) {
                return;
            }
            presenter.startReplyList();
        } else if (!fragment.getMReplyData().isEmpty()) {
            // all replies loaded: replay the barrage after a delay
            fragment.setMDelayCycleBarrage(new PostDetailFragmentNewBeginBarrage4Runnable(this));
            // The runnable is stored on the fragment first and that same reference is posted; 5 *
            // 1000 gives a 5000 ms delay.
            fragment.postDelay(fragment.getMDelayCycleBarrage(), 5 * 1000);
        }
    }
}
