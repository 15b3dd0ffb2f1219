/*
 * Binds the nine view fields of a NewsCommentAdapter comment row to views found by resource ID,
 * and clears them again. Every lookup is required, so a row layout lacking any of these IDs fails
 * during injection rather than later, when getView first touches the field. reset sets each of the
 * nine fields back to null.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.CircleImageView;

public class NewsCommentAdapter$ViewHolder$$ViewInjector<T extends NewsCommentAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each view is found and then cast to its field's type. For example, image_user_icon becomes
     * the CircleImageView field, and layout_floor_content becomes a LinearLayout. The quoted
     * string names the field in any error about that view.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_user_icon, "field 'mImageUserIcon'");
        target.mImageUserIcon = finder.castView(view, R.id.image_user_icon, "field 'mImageUserIcon'");
        view = finder.findRequiredView(source, R.id.image_comment, "field 'mImageComment'");
        target.mImageComment = finder.castView(view, R.id.image_comment, "field 'mImageComment'");
        view = finder.findRequiredView(source, R.id.text_user_name, "field 'mTextUserName'");
        target.mTextUserName = finder.castView(view, R.id.text_user_name, "field 'mTextUserName'");
        view = finder.findRequiredView(source, R.id.text_reply_time, "field 'mTextReplyTime'");
        target.mTextReplyTime = finder.castView(view, R.id.text_reply_time, "field 'mTextReplyTime'");
        view = finder.findRequiredView(source, R.id.text_user_address, "field 'mTextUserAddress'");
        target.mTextUserAddress = finder.castView(view, R.id.text_user_address, "field 'mTextUserAddress'");
        view = finder.findRequiredView(source, R.id.layout_floor_content, "field 'mLayoutFloorContent'");
        target.mLayoutFloorContent = finder.castView(view, R.id.layout_floor_content, "field 'mLayoutFloorContent'");
        view = finder.findRequiredView(source, R.id.text_comment_content, "field 'mTextCommentContent'");
        target.mTextCommentContent = finder.castView(view, R.id.text_comment_content, "field 'mTextCommentContent'");
        // The field name mLayoutUesr is used as spelled, since it must match the holder's field;
        // the layout_user view fills it.
        view = finder.findRequiredView(source, R.id.layout_user, "field 'mLayoutUesr'");
        target.mLayoutUesr = finder.castView(view, R.id.layout_user, "field 'mLayoutUesr'");
        view = finder.findRequiredView(source, R.id.text_reply, "field 'mTextReply'");
        target.mTextReply = finder.castView(view, R.id.text_reply, "field 'mTextReply'");
    }

    /**
     * After reset the holder's fields are all null, so the holder must be injected again before
     * getView reads it.
     */
    @Override public void reset(T target) {
        target.mImageUserIcon = null;
        target.mImageComment = null;
        target.mTextUserName = null;
        target.mTextReplyTime = null;
        target.mTextUserAddress = null;
        target.mLayoutFloorContent = null;
        target.mTextCommentContent = null;
        target.mLayoutUesr = null;
        target.mTextReply = null;
    }
}
