/*
 * Fills the holder's mRv field from the rv view and throws if that view is missing or is not an
 * EndlessRecyclerView. unbind nulls the field, and a second call throws IllegalStateException
 * because target is already null.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;

public class ArticleOriginalCreateLabelHolder_ViewBinding implements Unbinder {
  public ArticleOriginalCreateLabelHolder target;

  @UiThread
  public ArticleOriginalCreateLabelHolder_ViewBinding(ArticleOriginalCreateLabelHolder target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleOriginalCreateLabelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
