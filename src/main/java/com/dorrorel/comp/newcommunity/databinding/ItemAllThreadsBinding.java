/*
 * Exposes the one text view of the item_all_threads layout, commentTitle, alongside its
 * LinearLayout root; bind resolves it once and the binding then just hands out the stored
 * references.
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

public final class ItemAllThreadsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentTitle;

  private ItemAllThreadsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentTitle) {
    this.rootView = rootView;
    this.commentTitle = commentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllThreadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllThreadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately below
    // so that bind always gets the layout root, never parent.
    View root = inflater.inflate(R.layout.item_all_threads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllThreadsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.comment_title;
      missingId = "commentTitle";
      TextView commentTitle = rootView.findViewById(id);
      if (commentTitle == null) {
        break missingId;
      }

      // Reached only when comment_title was found as a TextView at or below rootView; the root
      // itself must also be a LinearLayout for the cast to pass.
      return new ItemAllThreadsBinding((LinearLayout) rootView, commentTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
