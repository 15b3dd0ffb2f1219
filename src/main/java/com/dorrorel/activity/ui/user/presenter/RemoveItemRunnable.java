/*
 * Removes one item from the presenter's list and notifies the view, also dropping the
 * MessageTimeline just before it if that timeline would have no item left under it.
 */
package com.dorrorel.activity.ui.user.presenter;

import com.dorrorel.activity.data.MessageTimeline;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.user.MessageDetailFragment;

import io.reactivex.annotations.NonNull;

public class RemoveItemRunnable extends BasePresenter<MessageDetailFragment>.PresenterRunnableImpl {
    public final int position;
    public final MessageDetailPresenter presenter;

    public RemoveItemRunnable(MessageDetailPresenter presenter, int position) {
        presenter.super();
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void iRun(@NonNull MessageDetailFragment view) {
        if (position > 0 && presenter.getItems().get(position - 1) instanceof MessageTimeline) {
            // Another item follows under the timeline, so it stays: for [T, A, B] and position 1,
            // only A goes.
            if (position != presenter.getItems().size() - 1 && !(presenter.getItems().get(position + 1) instanceof MessageTimeline)) {
                presenter.getItems().remove(position);
                view.onItemRemoved(position);
            } else {
                // The item at position is removed first, so position - 1 still points at the
                // timeline.
                presenter.getItems().remove(position);
                presenter.getItems().remove(position - 1);
                view.onItemRangeRemoved(position - 1, 2);
            }
        } else {
            presenter.getItems().remove(position);
            view.onItemRemoved(position);
        }
    }
}
