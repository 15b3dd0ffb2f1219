/*
 * Receives a loaded MessageDraft from an RxJava stream and wraps it in a DraftLoadRunnable,
 * together with the presenter and the draft known when the consumer was built, for the presenter's
 * stashOrRun.
 */
package com.dorrorel.activity.ui.user.presenter;

import com.dorrorel.comp.db.data.MessageDraft;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class DraftLoadConsumer implements Consumer<MessageDraft> {
    public final MessageDetailPresenter presenter;
    public final MessageDraft initialDraft;

    public DraftLoadConsumer(MessageDetailPresenter presenter, MessageDraft initialDraft) {
        this.presenter = presenter;
        this.initialDraft = initialDraft;
    }

    @Override
    public void accept(@NonNull final MessageDraft message) throws Exception {
        presenter.stashOrRun(new DraftLoadRunnable(this, message));
    }
}
