/*
 * Assigns each annotated view field of SearchResultMixPostHolder from the inflated row and clears
 * those fields again on unbind. The constructor must run before any bind reads the fields, and
 * unbind can succeed only once per instance.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class SearchResultMixPostHolder_ViewBinding implements Unbinder {
  private SearchResultMixPostHolder target;

  public SearchResultMixPostHolder_ViewBinding(SearchResultMixPostHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so a layout missing any of these seven views fails right at construction.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvReplyNum = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_reply_num, "field 'tvReplyNum'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, com.app.xcar.R.id.image, "field 'image'", ImageView.class);
    target.ivRefined = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_refined, "field 'ivRefined'", ImageView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultMixPostHolder target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind fails fast instead of touching the
    // holder again.
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvLabel = null;
    target.tvReplyNum = null;
    target.image = null;
    target.ivRefined = null;
    target.llRootView = null;
  }
}
