/*
 * Binds the creat_task_adapter_item layout to typed fields: a LinearLayout root holding a
 * TaskProgressView and five TextViews. inflate creates the tree and optionally attaches it, then
 * bind finds the six children by ID in a fixed order. bind returns an instance only when all six
 * are present; otherwise it throws, naming the first one absent.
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
import com.dorrorel.comp.newcommunity.publish.view.TaskProgressView;

public final class CreatTaskAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Custom progress view from this module's publish.view package; the binding only holds a
   * reference to it and sets no progress.
   */
  @NonNull
  public final TaskProgressView taskPress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReward;

  /**
   * Private and reached only from bind, so every argument has already been checked for null.
   */
  private CreatTaskAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TaskProgressView taskPress, @NonNull TextView tvContent, @NonNull TextView tvDone,
      @NonNull TextView tvEndTime, @NonNull TextView tvName, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.taskPress = taskPress;
    this.tvContent = tvContent;
    this.tvDone = tvDone;
    this.tvEndTime = tvEndTime;
    this.tvName = tvName;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatTaskAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatTaskAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, so it returns the item root that bind expects;
    // parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.creat_task_adapter_item, parent, false);
    // parent must be non-null here, since addView is called on it when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatTaskAdapterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    String name;
    // Lookups run in declaration order. For example, if tv_end_time is missing, taskPress,
    // tvContent and tvDone are found first, then name is "tvEndTime" at the break and the
    // exception reports it.
    missingId: {
      name = "taskPress";
      TaskProgressView taskPress = rootView.findViewById(R.id.task_press);
      if (taskPress == null) {
        break missingId;
      }

      name = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      name = "tvDone";
      TextView tvDone = rootView.findViewById(R.id.tv_done);
      if (tvDone == null) {
        break missingId;
      }

      name = "tvEndTime";
      TextView tvEndTime = rootView.findViewById(R.id.tv_end_time);
      if (tvEndTime == null) {
        break missingId;
      }

      name = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      name = "tvReward";
      TextView tvReward = rootView.findViewById(R.id.tv_reward);
      if (tvReward == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; any other type makes the cast throw
      // ClassCastException.
      return new CreatTaskAdapterItemBinding((LinearLayout) rootView, taskPress, tvContent, tvDone,
          tvEndTime, tvName, tvReward);
    }
    // Only a break reaches this throw, so name always holds the field whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
