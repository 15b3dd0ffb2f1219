/*
 * Wraps the pop_select_beisu layout, rooted in a LinearLayout, with references to an ImageView and
 * six TextViews. inflate creates the tree and hands it to bind, which looks up the seven views by
 * id in a fixed order. The first missing one stops the lookups and is reported by its field name
 * in a NullPointerException. When all are present they go to the private constructor, which stores
 * them in final fields.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class PopSelectBeisuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClone;

  @NonNull
  public final TextView tv10x;

  @NonNull
  public final TextView tv12x5;

  @NonNull
  public final TextView tv15x;

  @NonNull
  public final TextView tv20x;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvX75;

  private PopSelectBeisuBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClone,
      @NonNull TextView tv10x, @NonNull TextView tv12x5, @NonNull TextView tv15x,
      @NonNull TextView tv20x, @NonNull TextView tvCount, @NonNull TextView tvX75) {
    this.rootView = rootView;
    this.imgClone = imgClone;
    this.tv10x = tv10x;
    this.tv12x5 = tv12x5;
    this.tv15x = tv15x;
    this.tv20x = tv20x;
    this.tvCount = tvCount;
    this.tvX75 = tvX75;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectBeisuBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent, so the root is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectBeisuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment is left to the addView call below,
    // which requires parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.pop_select_beisu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectBeisuBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup, for the error message.
    int id;
    String missingId;
    // Lookups run in the order written; if both tv_15x and tv_20x are absent, the message names
    // only tv15x, since the break happens at the first null.
    missingId: {
      id = R.id.img_clone;
      missingId = "imgClone";
      ImageView imgClone = (ImageView) rootView.findViewById(id);
      if (imgClone == null) {
        break missingId;
      }

      id = R.id.tv_10x;
      missingId = "tv10x";
      TextView tv10x = (TextView) rootView.findViewById(id);
      if (tv10x == null) {
        break missingId;
      }

      id = R.id.tv_12x5;
      missingId = "tv12x5";
      TextView tv12x5 = (TextView) rootView.findViewById(id);
      if (tv12x5 == null) {
        break missingId;
      }

      id = R.id.tv_15x;
      missingId = "tv15x";
      TextView tv15x = (TextView) rootView.findViewById(id);
      if (tv15x == null) {
        break missingId;
      }

      id = R.id.tv_20x;
      missingId = "tv20x";
      TextView tv20x = (TextView) rootView.findViewById(id);
      if (tv20x == null) {
        break missingId;
      }

      id = R.id.tv_count;
      missingId = "tvCount";
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // If this id is missing, it is reported under the field name tvX75.
      id = R.id.tv_x75;
      missingId = "tvX75";
      TextView tvX75 = (TextView) rootView.findViewById(id);
      if (tvX75 == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout or this cast throws
      // ClassCastException.
      return new PopSelectBeisuBinding((LinearLayout) rootView, imgClone, tv10x, tv12x5, tv15x,
          tv20x, tvCount, tvX75);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
