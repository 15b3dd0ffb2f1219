/*
 * Holds typed references to the views of a topic item layout rooted in a RelativeLayout. Both
 * inflate methods end in bind, and bind can also be called on an existing view. bind finds each
 * child once and passes them to the private constructor, so the fields never change afterward.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class LayoutItemSelectTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addCount;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView viewCount;

  private LayoutItemSelectTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addCount, @NonNull LinearLayout llLayout, @NonNull TextView name,
      @NonNull TextView viewCount) {
    this.rootView = rootView;
    this.addCount = addCount;
    this.llLayout = llLayout;
    this.name = name;
    this.viewCount = viewCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSelectTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSelectTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the parent only supplies layout parameters. Attaching happens in
    // the step below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_select_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSelectTopicBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // id and missingId are set before each lookup, so a break leaves missingId naming the first
    // absent view. If only name is missing, the message ends in name.
    missingId: {
      id = R.id.add_count;
      missingId = "addCount";
      TextView addCount = rootView.findViewById(id);
      if (addCount == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      missingId = "llLayout";
      LinearLayout llLayout = rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.name;
      missingId = "name";
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.view_count;
      missingId = "viewCount";
      TextView viewCount = rootView.findViewById(id);
      if (viewCount == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root throws
      // ClassCastException here.
      return new LayoutItemSelectTopicBinding((RelativeLayout) rootView, addCount, llLayout, name,
          viewCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
