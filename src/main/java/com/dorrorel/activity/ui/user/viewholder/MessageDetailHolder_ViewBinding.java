/*
 * Connects MessageDetailHolder's view fields to views found by id in the row, and clears them
 * again on unbind. The failure and progress lookups are optional and leave null when the view is
 * absent. Every other field is required, and a missing view fails the lookup. The content id comes
 * from the com.app.xcar resource class and the badge id from the media component's resource class,
 * matching the holder's annotations.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class MessageDetailHolder_ViewBinding implements Unbinder {
  private MessageDetailHolder target;

  public MessageDetailHolder_ViewBinding(MessageDetailHolder target, View source) {
    this.target = target;

    target.mFailure = Utils.findOptionalViewAsType(source, R.id.failure, "field 'mFailure'", ImageView.class);
    target.mProgress = Utils.findOptionalViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", LinksClickableTextView.class);
    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'mPortrait'", SimpleDraweeView.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", SimpleDraweeView.class);
    target.mPictureDeleted = Utils.findRequiredViewAsType(source, R.id.picture_deleted, "field 'mPictureDeleted'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, com.app.xcar.R.id.content, "field 'mContent'", RelativeLayout.class);
    target.mVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mVip'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageDetailHolder target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.mFailure = null;
    target.mProgress = null;
    target.mMessage = null;
    target.mPortrait = null;
    target.mSpace = null;
    target.mPicture = null;
    target.mPictureDeleted = null;
    target.mContent = null;
    target.mVip = null;
  }
}
