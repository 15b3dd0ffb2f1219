/*
 * Finds the separator row's top, middle and bottom line views and assigns them to the holder, then
 * clears those fields on unbind.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class ArticleLine10dpHolder_ViewBinding implements Unbinder {
  private ArticleLine10dpHolder target;

  public ArticleLine10dpHolder_ViewBinding(ArticleLine10dpHolder target, View source) {
    this.target = target;

    // Plain View lookups with no cast; each id must exist in the row or the lookup fails with the
    // quoted field name.
    target.topLine = Utils.findRequiredView(source, R.id.v_line_top, "field 'topLine'");
    target.line = Utils.findRequiredView(source, R.id.v_line, "field 'line'");
    target.bomLine = Utils.findRequiredView(source, R.id.v_line_bom, "field 'bomLine'");
  }

  @Override
  public void unbind() {
    ArticleLine10dpHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the guard above and
    // throws.
    this.target = null;

    target.topLine = null;
    target.line = null;
    target.bomLine = null;
  }
}
