/*
 * Wires a TopicSearchResultAdapter.SearchImagesHolder to its row view: the constructor finds the
 * image view, title and count by id and stores them in the holder's fields, and unbind clears them
 * again. The ids come from three different R classes, and findRequiredViewAsType throws if a view
 * is missing from the layout or has the wrong type.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class TopicSearchResultAdapter$SearchImagesHolder_ViewBinding implements Unbinder {
  private TopicSearchResultAdapter.SearchImagesHolder target;

  public TopicSearchResultAdapter$SearchImagesHolder_ViewBinding(
      TopicSearchResultAdapter.SearchImagesHolder target, View source) {
    this.target = target;

    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicSearchResultAdapter.SearchImagesHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.mTvTitle = null;
    target.mTvCount = null;
  }
}
