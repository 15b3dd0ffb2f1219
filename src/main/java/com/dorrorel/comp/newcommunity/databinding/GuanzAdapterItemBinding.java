/*
 * Binds the guanz_adapter_item layout, a LinearLayout holding three text views and one image view,
 * to named fields. inflate builds the tree, then bind resolves tvContent, tvGuanz, tvName and
 * zanImLeft in that order and passes them to the private constructor, so a finished binding never
 * holds a null field.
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

public final class GuanzAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGuanz;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView zanImLeft;

  private GuanzAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvGuanz, @NonNull TextView tvName, @NonNull ImageView zanImLeft) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvGuanz = tvGuanz;
    this.tvName = tvName;
    this.zanImLeft = zanImLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuanzAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not turn the root's layout_ attributes into layout
    // params, so the returned root has none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuanzAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guanz_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuanzAdapterItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    // Each step sets missingId before its lookup, so breaking out keeps the name of the view that
    // failed; if tv_guanz is absent, the exception reads Missing required view with ID: tvGuanz.
    missingId: {
      id = R.id.tv_content;
      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_guanz;
      missingId = "tvGuanz";
      TextView tvGuanz = rootView.findViewById(id);
      if (tvGuanz == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.zan_im_left;
      missingId = "zanImLeft";
      // A view found under this ID that is not an ImageView fails the implicit cast with
      // ClassCastException instead of taking the null path.
      ImageView zanImLeft = rootView.findViewById(id);
      if (zanImLeft == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new GuanzAdapterItemBinding((LinearLayout) rootView, tvContent, tvGuanz, tvName,
          zanImLeft);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
