/*
 * Applies a loaded draft to the presenter and the message detail view, reaching the presenter and
 * the starting draft through the DraftLoadConsumer that created it.
 */
package com.dorrorel.activity.ui.user.presenter;

import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.user.MessageDetailFragment;
import com.dorrorel.comp.db.data.MessageDraft;

import io.reactivex.annotations.NonNull;

public class DraftLoadRunnable extends BasePresenter<MessageDetailFragment>.PresenterRunnableImpl {
    public final MessageDraft loadedDraft;
    public final DraftLoadConsumer consumer;

    public DraftLoadRunnable(DraftLoadConsumer consumer, MessageDraft loadedDraft) {
        // The base class is an inner class, so it is bound to the consumer's presenter.
        consumer.presenter.super();
        this.consumer = consumer;
        this.loadedDraft = loadedDraft;
    }

    @Override
    public void iRun(@NonNull MessageDetailFragment view) {
        // This is a reference comparison: if the emitted object is the initial draft itself,
        // nothing changes.
        if (loadedDraft != consumer.initialDraft) {
            consumer.presenter.mDraft = loadedDraft;//下一次执行tryDraft时会判断该值。
            view.onDraftLoaded(loadedDraft.getMessage());
        }
    }
}
