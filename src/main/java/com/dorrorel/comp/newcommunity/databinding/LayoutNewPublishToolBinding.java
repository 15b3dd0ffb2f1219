/*
 * Holds typed references to the views of a toolbar layout whose root is a LinearLayout: a
 * TextView, an ImageButton, a nested LinearLayout and a RelativeLayout. Both inflate methods
 * finish in bind. bind looks up each child by id, stops at the first one absent, and otherwise
 * builds an instance whose fields stay fixed.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class LayoutNewPublishToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView done;

  @NonNull
  public final ImageButton ibExpression;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RelativeLayout rlSelfOnly;

  private LayoutNewPublishToolBinding(@NonNull LinearLayout rootView, @NonNull TextView done,
      @NonNull ImageButton ibExpression, @NonNull LinearLayout llRight,
      @NonNull RelativeLayout rlSelfOnly) {
    this.rootView = rootView;
    this.done = done;
    this.ibExpression = ibExpression;
    this.llRight = llRight;
    this.rlSelfOnly = rlSelfOnly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewPublishToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewPublishToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation rather than by the inflater, so the same bind call
    // serves both cases.
    View root = inflater.inflate(R.layout.layout_new_publish_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewPublishToolBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in the order done, ibExpression, llRight, rlSelfOnly. The labeled block lets any
    // miss skip to the single throw, carrying that view's field name.
    missingId: {
      id = R.id.done;
      missingId = "done";
      TextView done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.ib_expression;
      missingId = "ibExpression";
      ImageButton ibExpression = rootView.findViewById(id);
      if (ibExpression == null) {
        break missingId;
      }

      id = R.id.ll_right;
      missingId = "llRight";
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.rl_self_only;
      missingId = "rlSelfOnly";
      RelativeLayout rlSelfOnly = rootView.findViewById(id);
      if (rlSelfOnly == null) {
        break missingId;
      }

      return new LayoutNewPublishToolBinding((LinearLayout) rootView, done, ibExpression, llRight,
          rlSelfOnly);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
