/*
 * Binds the single RecyclerView field of ArticleXbbPushUserHolder to the view with id rv_push and
 * clears it again on unbind, which throws if it is called a second time.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class ArticleXbbPushUserHolder_ViewBinding implements Unbinder {
  private ArticleXbbPushUserHolder target;

  public ArticleXbbPushUserHolder_ViewBinding(ArticleXbbPushUserHolder target, View source) {
    this.target = target;

    target.mRvPushUser = Utils.findRequiredViewAsType(source, R.id.rv_push, "field 'mRvPushUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArticleXbbPushUserHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPushUser = null;
  }
}
