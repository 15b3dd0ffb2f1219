/*
 * Looks up a PictureHolder's picture, tag, count and shadow views in the given source view by id
 * and stores them on the holder; Utils.findRequiredView throws when a required id is absent.
 * unbind clears those fields and nulls target, so a second unbind throws IllegalStateException
 * instead of clearing again.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;

public class ArticleXbbShortHolder$PictureHolder_ViewBinding implements Unbinder {
  private ArticleXbbShortHolder.PictureHolder target;

  public ArticleXbbShortHolder$PictureHolder_ViewBinding(ArticleXbbShortHolder.PictureHolder target,
      View source) {
    this.target = target;

    target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", SimpleDraweeView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mShadow = Utils.findRequiredView(source, R.id.shadow, "field 'mShadow'");
  }

  @Override
  public void unbind() {
    ArticleXbbShortHolder.PictureHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicture = null;
    target.mTag = null;
    target.mCount = null;
    target.mShadow = null;
  }
}
