/*
 * Wraps the view tree of the share_bottom_popup_layout resource, holding its root LinearLayout
 * plus one RecyclerView and six TextViews found inside it. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor, so every instance has all seven child
 * references set. Callers can inflate fresh views or pass an already inflated tree to bind.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class ShareBottomPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvPYQ;

  @NonNull
  public final TextView tvQQ;

  @NonNull
  public final TextView tvQQZone;

  @NonNull
  public final TextView tvVX;

  @NonNull
  public final TextView tvWB;

  /**
   * Reached only after bind has found every child, so none of these arguments is null here.
   */
  private ShareBottomPopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCancle, @NonNull TextView tvPYQ,
      @NonNull TextView tvQQ, @NonNull TextView tvQQZone, @NonNull TextView tvVX,
      @NonNull TextView tvWB) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCancle = tvCancle;
    this.tvPYQ = tvPYQ;
    this.tvQQ = tvQQ;
    this.tvQQZone = tvQQZone;
    this.tvVX = tvVX;
    this.tvWB = tvWB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBottomPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBottomPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies its LayoutParams; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.share_bottom_popup_layout, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBottomPopupLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    String missingName;
    // Lookups run in field order and the first miss leaves this block, so a tree lacking both tvQQ
    // and tvWB reports only tvQQ.
    missingId: {
      id = R.id.recyclerView;
      missingName = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      missingName = "tvCancle";
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tvPYQ;
      missingName = "tvPYQ";
      TextView tvPYQ = rootView.findViewById(id);
      if (tvPYQ == null) {
        break missingId;
      }

      id = R.id.tvQQ;
      missingName = "tvQQ";
      TextView tvQQ = rootView.findViewById(id);
      if (tvQQ == null) {
        break missingId;
      }

      id = R.id.tvQQZone;
      missingName = "tvQQZone";
      TextView tvQQZone = rootView.findViewById(id);
      if (tvQQZone == null) {
        break missingId;
      }

      id = R.id.tvVX;
      missingName = "tvVX";
      TextView tvVX = rootView.findViewById(id);
      if (tvVX == null) {
        break missingId;
      }

      id = R.id.tvWB;
      missingName = "tvWB";
      TextView tvWB = rootView.findViewById(id);
      if (tvWB == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all children were
      // found.
      return new ShareBottomPopupLayoutBinding((LinearLayout) rootView, recyclerView, tvCancle,
          tvPYQ, tvQQ, tvQQZone, tvVX, tvWB);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
