/*
 * Holds typed references to the two child views of the fragment_message_reply_fun_layout resource,
 * the editable tvContent and the text view tvXiugai, under a RelativeLayout root. inflate builds
 * the tree, and bind checks both ids before any instance is created.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class FragmentMessageReplyFunLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed EditText, so the element at tv_content must be an EditText or a subclass for the cast in
   * bind to pass.
   */
  @NonNull
  public final EditText tvContent;

  @NonNull
  public final TextView tvXiugai;

  private FragmentMessageReplyFunLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText tvContent, @NonNull TextView tvXiugai) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvXiugai = tvXiugai;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageReplyFunLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false when inflating. The root is added to parent by hand only when
   * attachToParent is true, and that add throws NullPointerException for a null parent.
   */
  @NonNull
  public static FragmentMessageReplyFunLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_reply_fun_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageReplyFunLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    // tvContent is checked before tvXiugai, so if both are absent the message names tvContent. The
    // root cast to RelativeLayout runs only after both views are found.
    missingId: {
      missingId = "tvContent";
      EditText tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvXiugai";
      TextView tvXiugai = rootView.findViewById(R.id.tv_xiugai);
      if (tvXiugai == null) {
        break missingId;
      }

      return new FragmentMessageReplyFunLayoutBinding((RelativeLayout) rootView, tvContent,
          tvXiugai);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
