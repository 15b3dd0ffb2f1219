/*
 * Gives typed access to the fast_reply_floating_layout views: an EditText for the content, cancel,
 * submit and title text views, and a nested edit_root_layout. All of them sit under a LinearLayout
 * root. inflate builds the tree and bind resolves the five children in order, throwing at the
 * first missing one. The binding holds references only; it sets no text or listeners.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class FastReplyFloatingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate field from the root. Both refer to one view only if the root itself carries
   * edit_root_layout, since findViewById checks the view it is called on first.
   */
  @NonNull
  public final LinearLayout editRootLayout;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private FastReplyFloatingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editRootLayout, @NonNull EditText etContent,
      @NonNull TextView tvCancel, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editRootLayout = editRootLayout;
    this.etContent = etContent;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastReplyFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastReplyFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the view is attached only through addView below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fast_reply_floating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastReplyFloatingLayoutBinding bind(@NonNull View rootView) {
    // Remembers the field name of the view being looked up, for the error message.
    String missingId;
    // Order is editRootLayout, etContent, tvCancel, tvSubmit, tvTitle. A layout missing tv_submit,
    // for example, fails with "Missing required view with ID: tvSubmit" even if tv_title is also
    // missing.
    missingId: {
      missingId = "editRootLayout";
      LinearLayout editRootLayout = rootView.findViewById(R.id.edit_root_layout);
      if (editRootLayout == null) {
        break missingId;
      }

      missingId = "etContent";
      EditText etContent = rootView.findViewById(R.id.et_content);
      if (etContent == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvSubmit";
      TextView tvSubmit = rootView.findViewById(R.id.tv_submit);
      if (tvSubmit == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new FastReplyFloatingLayoutBinding((LinearLayout) rootView, editRootLayout, etContent,
          tvCancel, tvSubmit, tvTitle);
    }
    // The reported name is the field name, so the layout file has to be searched for the matching
    // id, for example et_content for etContent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
