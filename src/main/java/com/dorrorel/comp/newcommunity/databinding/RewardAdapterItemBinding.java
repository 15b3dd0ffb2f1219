/*
 * Wraps the reward_adapter_item layout, rooted in a LinearLayout, with references to three
 * TextViews and two ImageViews. inflate creates the tree and passes it to bind, which resolves the
 * five views by id in order. It constructs the binding only when every lookup succeeds; otherwise
 * it throws a NullPointerException carrying the first missing field name.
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

public final class RewardAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView zanImLeft;

  @NonNull
  public final ImageView zanImRight;

  private RewardAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull ImageView zanImLeft,
      @NonNull ImageView zanImRight) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.zanImLeft = zanImLeft;
    this.zanImRight = zanImRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attach false lets the root take layout params from that parent without
    // being added to it; the addView below attaches only when asked and then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.reward_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardAdapterItemBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup, for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_content;
      missingId = "tvContent";
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingId = "tvTime";
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Ids are checked in the order written: if tv_time and zan_im_left are both absent, only
      // tvTime is reported.
      id = R.id.zan_im_left;
      missingId = "zanImLeft";
      ImageView zanImLeft = (ImageView) rootView.findViewById(id);
      if (zanImLeft == null) {
        break missingId;
      }

      id = R.id.zan_im_right;
      missingId = "zanImRight";
      ImageView zanImRight = (ImageView) rootView.findViewById(id);
      if (zanImRight == null) {
        break missingId;
      }

      // All five views are non-null here; a root that is not a LinearLayout makes the cast throw
      // ClassCastException.
      return new RewardAdapterItemBinding((LinearLayout) rootView, tvContent, tvName, tvTime,
          zanImLeft, zanImRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
