/*
 * Binds the four views of the rephotograph row to its holder: the constructor finds each one by id
 * in the inflated row and stores it on the holder, and unbind sets all four back to null.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class ArticleReadPictureResultAdatper$ReadPictureResultEmptyHolder_ViewBinding implements Unbinder {
  private ArticleReadPictureResultAdatper.ReadPictureResultEmptyHolder target;

  public ArticleReadPictureResultAdatper$ReadPictureResultEmptyHolder_ViewBinding(
      ArticleReadPictureResultAdatper.ReadPictureResultEmptyHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of the wrong type throws, with the quoted
    // field name in the message.
    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.tv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.tv, "field 'tv'", TextView.class);
    target.tvRephotograph = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_rephotograph, "field 'tvRephotograph'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    ArticleReadPictureResultAdatper.ReadPictureResultEmptyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call throws instead of repeating the work.
    this.target = null;

    target.sdv = null;
    target.tv = null;
    target.tvRephotograph = null;
    target.viewLine = null;
  }
}
