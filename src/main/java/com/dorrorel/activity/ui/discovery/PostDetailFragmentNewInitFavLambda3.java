/*
 * Post-action listener for a FurtherActionView on PostDetailFragmentNew that answers the panel's
 * state questions (essence, reported, marks, marked) from the fragment's presenter and turns its
 * clicks into presenter calls, navigation or tracking. Most handlers finish by closing the panel;
 * a report click instead switches the panel to the report action, and onReportCalled later sends
 * the chosen reason. Most methods call fragment.getPresenter() directly, so they expect the
 * presenter to be set.
 */
package com.dorrorel.activity.ui.discovery;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.presenter.PostDetailPresenterNew;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.data.MarksEntity;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherPostActionListener;
import com.dorrorel.core.utils.TrackCommonUtilsKt;

public final class PostDetailFragmentNewInitFavLambda3 implements FurtherPostActionListener {
    final PostDetailFragmentNew fragment;
    final FurtherActionView actionView;

    PostDetailFragmentNewInitFavLambda3(FurtherActionView actionView, PostDetailFragmentNew fragment) {
        this.actionView = actionView;
        this.fragment = fragment;
    }

    @Override
    public boolean isEssence() {
        return fragment.getPresenter().isEssence();
    }

    @Override
    public boolean isReported(View v) {
        return fragment.getPresenter().isContentReported();
    }

    @Override
    public void onReportCalled(String reason) {
        // A null reason is sent as an empty string.
        fragment.getPresenter().report(reason == null ? "" : reason);
        actionView.close();
    }

    @Override
    public void onReportClicked(View v) {
        PostDetailPresenterNew presenter = fragment.getPresenter();
        if (presenter != null) {
            // Before reporting starts, the floor to report is set to the post's own floor id.
            presenter.setFloorId(fragment.getPresenter().getPostFloorId());
        }

        long authorId = fragment.getPresenter().getAuthorId();
        // Users cannot report their own post: when the author id equals the logged-in uid, a
        // failure snackbar is shown in R.id.post_cl and the panel closes.
        if (authorId == LoginUtil.getInstance(actionView.getContext()).getUidLong()) {
            UIUtils.showFailSnackBar((CoordinatorLayout) fragment.getView().findViewById(R.id.post_cl), fragment.getString(R.string.text_cannot_report_yourself));
            actionView.close();
        } else {
            Context context = actionView.getContext();
            // The event is tracked and the panel switched only when a context exists and
            // checkOrLogin, given 10008, returns true.
            if (context != null && fragment.getPresenter().checkOrLogin(context, 10008)) {
                Bundle arguments = fragment.getArguments();
                // The tracked id comes from the "id" argument, which defaults to 0; with no
                // arguments String.valueOf receives a null Long and gives the text "null".
                TrackCommonUtilsKt.trackEventContentConsume("举报", String.valueOf(arguments == null ? null : Long.valueOf(arguments.getLong("id", 0))));
                actionView.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION);
            }
        }
    }

    @Override
    public MarksEntity getMarks() {
        PostDetailPresenterNew presenter = fragment.getPresenter();
        MarksEntity marksEntity = presenter != null ? presenter.getMarksEntity() : null;
        if (marksEntity == null) {
            // When there is no presenter or no entity, a new MarksEntity is used, so the caller
            // never gets null; in both cases the fragment's moderator value is set on it.
            marksEntity = new MarksEntity();
        }
        marksEntity.setModeartor(fragment.getMModerator());
        return marksEntity;
    }

    @Override
    public boolean isMarked() {
        return fragment.getPresenter().isCommentGrade();
    }

    @Override
    public void onEssenceActionCalled() {
        fragment.essence();
        actionView.close();
    }

    @Override
    public void onPostMove() {
        PostMoveFragment.open((ContextHelper) fragment, fragment.getPresenter().getPostId(), fragment.getPresenter().getForumId());
        actionView.close();
    }

    @Override
    public void onMarkClicked() {
        Bundle arguments = fragment.getArguments();
        TrackCommonUtilsKt.trackEventContentConsume("评分", String.valueOf(arguments == null ? null : Long.valueOf(arguments.getLong("id", 0))));
        // The grade is requested with empty JS params, and "stableCallBack" is given as the
        // callback name.
        fragment.getPresenter().requestGrade("requestGrade", null, "stableCallBack",
                JsParamsParser.empty());
        actionView.close();
    }

    @Override
    public void onMarkCalled(int starNumber, MarksEntity marksEntity) {
        // Progress is shown before startMarks receives the chosen star count.
        fragment.showProgress();
        fragment.getPresenter().startMarks(starNumber);
        actionView.close();
    }
}
