/*
 * Butter Knife binding for ArticleReadPictureResultFragment: the constructor fills the state
 * layout and the recycler view fields from the source view, and unbind sets them back to null.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.articles.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class ArticleReadPictureResultFragment_ViewBinding implements Unbinder {
  private ArticleReadPictureResultFragment target;

  @UiThread
  public ArticleReadPictureResultFragment_ViewBinding(ArticleReadPictureResultFragment target,
      View source) {
    this.target = target;

    target.mMultiStateLayout = Utils.findRequiredViewAsType(source, R.id.msl, "field 'mMultiStateLayout'", MultiStateLayout.class);
    // The recycler view id comes from the activity module's R, while msl comes from this module's
    // R.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleReadPictureResultFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStateLayout = null;
    target.mRecyclerView = null;
  }
}
