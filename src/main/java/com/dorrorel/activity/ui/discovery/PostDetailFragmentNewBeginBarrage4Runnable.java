/*
 * Delayed task whose uiRun restarts the barrage with the fragment's current reply data, reaching
 * the fragment through the Barrage4 action it holds and passing false to beginBarrage.
 */
package com.dorrorel.activity.ui.discovery;

import com.dorrorel.core.utils.runnable.UIRunnableImpl;

public final class PostDetailFragmentNewBeginBarrage4Runnable extends UIRunnableImpl {
    final PostDetailFragmentNewBeginBarrage4 holder;
    PostDetailFragmentNewBeginBarrage4Runnable(PostDetailFragmentNewBeginBarrage4 holder) {
        this.holder = holder;
    }

    @Override
    public void uiRun() {
        holder.fragment.beginBarrage(holder.fragment.getMReplyData(), false);
    }
}
