/*
 * Binds the holder's title and label text views by id under the given root, and clears them on
 * unbind.
 */
package com.dorrorel.activity.ui.cars.seriesforum.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class SeriesTopPostHolder_ViewBinding implements Unbinder {
  private SeriesTopPostHolder target;

  public SeriesTopPostHolder_ViewBinding(SeriesTopPostHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view found is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    SeriesTopPostHolder target = this.target;
    // The target is dropped on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTag = null;
  }
}
