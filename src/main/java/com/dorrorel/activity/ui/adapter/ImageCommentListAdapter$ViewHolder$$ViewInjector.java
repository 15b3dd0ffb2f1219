/*
 * Binds the seven view fields of the comment-row holder to views found by id in a source object,
 * and clears them again. inject looks up each id with findRequiredView and then casts the view to
 * the field's declared type with castView. The string passed with each call names the target
 * field, so a failed lookup or cast can be reported against that field. reset nulls the same seven
 * fields, dropping the holder's references to the views.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.CircleImageView;

/**
 * Typed on any subclass of the adapter's ViewHolder, so the seven assignments below compile
 * against the holder's package-private fields.
 */
public class ImageCommentListAdapter$ViewHolder$$ViewInjector<T extends ImageCommentListAdapter.ViewHolder> implements Injector<T> {

    /**
     * Each field is resolved in two steps: first find the view by id in source, then cast it to
     * the field type. The shared view local is reused for every pair.
     */
    @Override public void inject(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_user_icon, "field 'mImageUserIcon'");
        target.mImageUserIcon = finder.castView(view, R.id.image_user_icon, "field 'mImageUserIcon'");
        view = finder.findRequiredView(source, R.id.text_user_name, "field 'mTextUserName'");
        target.mTextUserName = finder.castView(view, R.id.text_user_name, "field 'mTextUserName'");
        view = finder.findRequiredView(source, R.id.text_reply_time, "field 'mTextReplyTime'");
        target.mTextReplyTime = finder.castView(view, R.id.text_reply_time, "field 'mTextReplyTime'");
        view = finder.findRequiredView(source, R.id.text_user_address, "field 'mTextUserAddress'");
        target.mTextUserAddress = finder.castView(view, R.id.text_user_address, "field 'mTextUserAddress'");
        view = finder.findRequiredView(source, R.id.text_comment_content, "field 'mTextCommentContent'");
        target.mTextCommentContent = finder.castView(view, R.id.text_comment_content, "field 'mTextCommentContent'");
        view = finder.findRequiredView(source, R.id.layout_floor_content, "field 'mLayoutFloorContent'");
        target.mLayoutFloorContent = finder.castView(view, R.id.layout_floor_content, "field 'mLayoutFloorContent'");
        view = finder.findRequiredView(source, R.id.layout_user, "field 'mLayoutUesr'");
        target.mLayoutUesr = finder.castView(view, R.id.layout_user, "field 'mLayoutUesr'");
    }

    /**
     * Clears exactly the fields inject sets, in the same order, so the two methods stay in step
     * when a field is added or removed.
     */
    @Override public void reset(T target) {
        target.mImageUserIcon = null;
        target.mTextUserName = null;
        target.mTextReplyTime = null;
        target.mTextUserAddress = null;
        target.mTextCommentContent = null;
        target.mLayoutFloorContent = null;
        target.mLayoutUesr = null;
    }
}
