/*
 * Gives typed access to the two text views, tv_date and tv_off, of the details_marker_view layout
 * under a LinearLayout root. The inflate overloads build the tree and delegate to bind. bind
 * resolves both views and throws naming the first one it cannot find.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class DetailsMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOff;

  private DetailsMarkerViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvOff) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvOff = tvOff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. Attaching is done by addView, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.details_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsMarkerViewBinding bind(@NonNull View rootView) {
    // Remembers the field name of the view being looked up, for the error message.
    String missingId;
    // When both views are absent the message names only tvDate, because the block exits at the
    // first null.
    missingId: {
      missingId = "tvDate";
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      missingId = "tvOff";
      TextView tvOff = rootView.findViewById(R.id.tv_off);
      if (tvOff == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new DetailsMarkerViewBinding((LinearLayout) rootView, tvDate, tvOff);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
