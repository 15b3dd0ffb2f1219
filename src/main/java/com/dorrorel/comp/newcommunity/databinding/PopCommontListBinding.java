/*
 * Gives typed access to the pop_commont_list views: a RelativeLayout root holding two TextViews,
 * an ImageView, two nested RelativeLayouts and a LoadMoreRecyclerView. Both inflate overloads
 * delegate to bind. bind looks up the six children by R.id in declaration order and throws a
 * NullPointerException naming the first absent field instead of returning a partial binding.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView;

public final class PopCommontListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so the lookup accepts a TextView or any subclass of it under et_comment.
   */
  @NonNull
  public final TextView etComment;

  @NonNull
  public final ImageView imgClone;

  @NonNull
  public final LoadMoreRecyclerView rcyCommont;

  @NonNull
  public final RelativeLayout rlEt;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvCount;

  private PopCommontListBinding(@NonNull RelativeLayout rootView, @NonNull TextView etComment,
      @NonNull ImageView imgClone, @NonNull LoadMoreRecyclerView rcyCommont,
      @NonNull RelativeLayout rlEt, @NonNull RelativeLayout rlTop, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.imgClone = imgClone;
    this.rcyCommont = rcyCommont;
    this.rlEt = rlEt;
    this.rlTop = rlTop;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommontListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommontListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent because attachToParent is passed as false.
    // The parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.pop_commont_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommontListBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the first missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.et_comment;
      missingId = "etComment";
      TextView etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.img_clone;
      missingId = "imgClone";
      ImageView imgClone = rootView.findViewById(id);
      if (imgClone == null) {
        break missingId;
      }

      id = R.id.rcy_commont;
      missingId = "rcyCommont";
      // The assignment casts whatever view carries rcy_commont to LoadMoreRecyclerView, and throws
      // ClassCastException if the types do not match.
      LoadMoreRecyclerView rcyCommont = rootView.findViewById(id);
      if (rcyCommont == null) {
        break missingId;
      }

      id = R.id.rl_et;
      missingId = "rlEt";
      RelativeLayout rlEt = rootView.findViewById(id);
      if (rlEt == null) {
        break missingId;
      }

      id = R.id.rl_top;
      missingId = "rlTop";
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_count;
      missingId = "tvCount";
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      return new PopCommontListBinding((RelativeLayout) rootView, etComment, imgClone, rcyCommont,
          rlEt, rlTop, tvCount);
    }
    // Example: a layout missing only rl_top reports "Missing required view with ID: rlTop", and
    // tv_count is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
