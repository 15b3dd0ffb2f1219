/*
 * Binds the nine view fields of a comment row holder to views in the inflated row. For each field,
 * inject asks the Finder for the view by id, which must exist, then casts it to the field's
 * declared type; the quoted field name labels any failure. reset sets every field back to null so
 * the holder stops referring to those views. The holder's base constructor calls
 * ButterKnife.inject, which reaches inject here.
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

public class XTVInfoAdapter$CommentHolder$$ViewInjector<T extends XTVInfoAdapter.CommentHolder> implements ButterKnife.Injector<T> {
  /**
   * The fields are filled in a fixed order, so a layout that lacks one of these ids stops
   * injection at that id, and later fields stay unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.image_user_icon, "field 'mImageUserIcon'");
    target.mImageUserIcon = (CircleImageView) finder.castView(view, R.id.image_user_icon, "field 'mImageUserIcon'");
    view = (View) finder.findRequiredView(source, R.id.image_comment, "field 'mImageComment'");
    target.mImageComment = (ImageView) finder.castView(view, R.id.image_comment, "field 'mImageComment'");
    view = (View) finder.findRequiredView(source, R.id.text_user_name, "field 'mTextUserName'");
    target.mTextUserName = (TextView) finder.castView(view, R.id.text_user_name, "field 'mTextUserName'");
    view = (View) finder.findRequiredView(source, R.id.text_reply_time, "field 'mTextReplyTime'");
    target.mTextReplyTime = (TextView) finder.castView(view, R.id.text_reply_time, "field 'mTextReplyTime'");
    view = (View) finder.findRequiredView(source, R.id.text_user_address, "field 'mTextUserAddress'");
    target.mTextUserAddress = (TextView) finder.castView(view, R.id.text_user_address, "field 'mTextUserAddress'");
    view = (View) finder.findRequiredView(source, R.id.layout_floor_content, "field 'mLayoutFloorContent'");
    target.mLayoutFloorContent = (LinearLayout) finder.castView(view, R.id.layout_floor_content, "field 'mLayoutFloorContent'");
    view = (View) finder.findRequiredView(source, R.id.text_comment_content, "field 'mTextCommentContent'");
    target.mTextCommentContent = (TextView) finder.castView(view, R.id.text_comment_content, "field 'mTextCommentContent'");
    view = (View) finder.findRequiredView(source, R.id.layout_user, "field 'mLayoutUesr'");
    target.mLayoutUesr = (RelativeLayout) finder.castView(view, R.id.layout_user, "field 'mLayoutUesr'");
    view = (View) finder.findRequiredView(source, R.id.text_reply, "field 'mTextReply'");
    target.mTextReply = (TextView) finder.castView(view, R.id.text_reply, "field 'mTextReply'");
  }

  /**
   * Clears exactly the fields that inject assigns. A field added to inject must also be cleared
   * here.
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
