/*
 * Assigns the single title field of SearchResultMixTitleHolder from the inflated row and sets it
 * back to null on unbind.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class SearchResultMixTitleHolder_ViewBinding implements Unbinder {
  private SearchResultMixTitleHolder target;

  public SearchResultMixTitleHolder_ViewBinding(SearchResultMixTitleHolder target, View source) {
    this.target = target;

    // The id resolves through the imported com.dorrorel.data.R; a missing view, or one that is not
    // a TextView, throws here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultMixTitleHolder target = this.target;
    // Unbind works only once; a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
