/*
 * Wraps the pop_select_report layout, rooted in a LinearLayout, with references to an ImageView, a
 * RadioGroup and two TextViews. inflate builds the tree and calls bind, which resolves the four
 * views by id in order and either returns the binding or throws naming the first missing field.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class PopSelectReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClone;

  @NonNull
  public final RadioGroup rgOne;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSubmit;

  private PopSelectReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClone,
      @NonNull RadioGroup rgOne, @NonNull TextView tvCount, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.imgClone = imgClone;
    this.rgOne = rgOne;
    this.tvCount = tvCount;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; it is done by addView below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.pop_select_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectReportBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup, for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.img_clone;
      missingId = "imgClone";
      ImageView imgClone = (ImageView) rootView.findViewById(id);
      if (imgClone == null) {
        break missingId;
      }

      id = R.id.rg_one;
      missingId = "rgOne";
      // A view with id rg_one that is not a RadioGroup makes this cast throw ClassCastException
      // rather than take the missing-view path.
      RadioGroup rgOne = (RadioGroup) rootView.findViewById(id);
      if (rgOne == null) {
        break missingId;
      }

      id = R.id.tv_count;
      missingId = "tvCount";
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      missingId = "tvSubmit";
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only with all four views found; the root must be a LinearLayout for this cast.
      return new PopSelectReportBinding((LinearLayout) rootView, imgClone, rgOne, tvCount,
          tvSubmit);
    }
    // For example, if tv_count is absent the message ends in tvCount and tv_submit is never
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
