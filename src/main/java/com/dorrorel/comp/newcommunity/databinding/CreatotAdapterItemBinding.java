/*
 * Binds the creatot_adapter_item layout, a LinearLayout root holding two TextViews, to typed
 * fields. inflate builds the tree and passes it to bind. bind looks up tvGuanz and then tvName,
 * returning an instance only if both exist and otherwise throwing with the first missing field's
 * name.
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

public final class CreatotAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGuanz;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * both views.
   */
  private CreatotAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGuanz,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvGuanz = tvGuanz;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatotAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatotAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root, not parent, is returned and bound; any attachment
    // happens in the step below.
    View root = inflater.inflate(R.layout.creatot_adapter_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatotAdapterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    String name;
    // If tv_guanz is missing, the break happens with name "tvGuanz" and tv_name is never searched
    // for.
    missingId: {
      name = "tvGuanz";
      TextView tvGuanz = rootView.findViewById(R.id.tv_guanz);
      if (tvGuanz == null) {
        break missingId;
      }

      name = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new CreatotAdapterItemBinding((LinearLayout) rootView, tvGuanz, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
