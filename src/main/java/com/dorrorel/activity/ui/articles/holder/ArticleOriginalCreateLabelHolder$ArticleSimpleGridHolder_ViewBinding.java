/*
 * Looks up the container and text views of the grid cell layout and stores them in the nested grid
 * holder's public fields. The lookup throws when a required view is missing or has the wrong type.
 * unbind clears both fields and works only once per binding.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class ArticleOriginalCreateLabelHolder$ArticleSimpleGridHolder_ViewBinding implements Unbinder {
  public ArticleOriginalCreateLabelHolder.ArticleSimpleGridHolder target;

  @UiThread
  public ArticleOriginalCreateLabelHolder$ArticleSimpleGridHolder_ViewBinding(ArticleOriginalCreateLabelHolder.ArticleSimpleGridHolder target, View source) {
    this.target = target;

    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", RelativeLayout.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleOriginalCreateLabelHolder.ArticleSimpleGridHolder target = this.target;
    // A second unbind call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemContainer = null;
    target.itemContent = null;
  }
}
