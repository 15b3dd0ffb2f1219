/*
 * Binds the cont_list_adapter_item layout, a LinearLayout root holding one ImageView and one
 * TextView. inflate creates the tree and passes it to bind, which finds both children and returns
 * an instance, or throws naming the first child it could not find.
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

public final class ContListAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contItemHead;

  @NonNull
  public final TextView tvCityName;

  /**
   * Private; only bind calls it, after both lookups have succeeded.
   */
  private ContListAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView contItemHead, @NonNull TextView tvCityName) {
    this.rootView = rootView;
    this.contItemHead = contItemHead;
    this.tvCityName = tvCityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContListAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContListAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item's root and not parent; parent, if
    // non-null, only supplies layout params.
    View root = inflater.inflate(R.layout.cont_list_adapter_item, parent, false);
    // attachToParent true with a null parent throws, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContListAdapterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    String name;
    // If cont_item_head is absent, name is still "contItemHead" when control breaks out, so the
    // exception names that field and tv_city_name is never looked up.
    missingId: {
      name = "contItemHead";
      ImageView contItemHead = rootView.findViewById(R.id.cont_item_head);
      if (contItemHead == null) {
        break missingId;
      }

      name = "tvCityName";
      TextView tvCityName = rootView.findViewById(R.id.tv_city_name);
      if (tvCityName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new ContListAdapterItemBinding((LinearLayout) rootView, contItemHead, tvCityName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
