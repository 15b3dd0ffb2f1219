/*
 * Typed view holder for the blaic_adapter_item layout, a LinearLayout holding an ImageView and a
 * TextView. inflate() builds the view tree and hands it to bind(). bind() finds both children by
 * id and throws if either is missing.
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

public final class BlaicAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imBlackHead;

  @NonNull
  public final TextView tvBlackName;

  private BlaicAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imBlackHead,
      @NonNull TextView tvBlackName) {
    this.rootView = rootView;
    this.imBlackHead = imBlackHead;
    this.tvBlackName = tvBlackName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlaicAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlaicAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added afterwards, so bind() always sees
    // the item root.
    View root = inflater.inflate(R.layout.blaic_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlaicAdapterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    String missingId;
    // missingId is set before each lookup; if tv_black_name is absent while im_black_head is
    // present, the exception names tvBlackName.
    missingId: {
      id = R.id.im_black_head;
      missingId = "imBlackHead";
      ImageView imBlackHead = rootView.findViewById(id);
      if (imBlackHead == null) {
        break missingId;
      }

      id = R.id.tv_black_name;
      missingId = "tvBlackName";
      TextView tvBlackName = rootView.findViewById(id);
      if (tvBlackName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new BlaicAdapterItemBinding((LinearLayout) rootView, imBlackHead, tvBlackName);
    }
    // Reached only through a break; a null parent passed with attachToParent true fails earlier,
    // in inflate().
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
