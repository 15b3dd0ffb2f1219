/*
 * Butter Knife binding that fills the holder's itemContainer and itemContent fields from the
 * inflated item view, and clears both fields again on unbind.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class ArticleVideoAdapter$ArticleSimpleGridHolder_ViewBinding implements Unbinder {
  private ArticleVideoAdapter.ArticleSimpleGridHolder target;

  public ArticleVideoAdapter$ArticleSimpleGridHolder_ViewBinding(
      ArticleVideoAdapter.ArticleSimpleGridHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view with this id is missing or is not the given class,
    // so the item layout must hold both views.
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", RelativeLayout.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleVideoAdapter.ArticleSimpleGridHolder target = this.target;
    // Unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemContainer = null;
    target.itemContent = null;
  }
}
