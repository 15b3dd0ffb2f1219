/*
 * Binds the task_adapter_item layout, a LinearLayout root holding five TextViews. inflate creates
 * the views and calls bind, which finds each TextView by its resource id and builds the instance
 * only when all five exist; otherwise it throws naming the first field it could not find.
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

public final class TaskAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvJindu;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReward;

  private TaskAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvDone, @NonNull TextView tvJindu, @NonNull TextView tvName,
      @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvDone = tvDone;
    this.tvJindu = tvJindu;
    this.tvName = tvName;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply LayoutParams without the
    // inflater adding the view.
    View root = inflater.inflate(R.layout.task_adapter_item, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskAdapterItemBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    String missingName;
    missingId: {
      // Ids use underscores such as tv_content, but missingName holds the field name, so a failure
      // here reports tvContent.
      id = R.id.tv_content;
      missingName = "tvContent";
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_done;
      missingName = "tvDone";
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_jindu;
      missingName = "tvJindu";
      TextView tvJindu = rootView.findViewById(id);
      if (tvJindu == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingName = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      missingName = "tvReward";
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      // Succeeds only when the root is a LinearLayout; another root type throws
      // ClassCastException.
      return new TaskAdapterItemBinding((LinearLayout) rootView, tvContent, tvDone, tvJindu, tvName,
          tvReward);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
