/*
 * Wraps the pop_pingluans layout, rooted in a RelativeLayout, with references to a
 * MentionEditText, an ImageView and a TextView. inflate builds the tree and delegates to bind,
 * which finds the three views by id in order and constructs the binding, or throws when one is
 * missing.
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
import com.dorrorel.lib.widgets.view.mentions.edit.MentionEditText;

public final class PopPingluansBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MentionEditText etComment;

  @NonNull
  public final ImageView imgAt;

  @NonNull
  public final TextView tvSend;

  private PopPingluansBinding(@NonNull RelativeLayout rootView,
      @NonNull MentionEditText etComment, @NonNull ImageView imgAt, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.imgAt = imgAt;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPingluansBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent: the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPingluansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; when true, the addView call below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_pingluans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPingluansBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup, for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.et_comment;
      missingId = "etComment";
      // findViewById returns null when no view has this id, which is handled just below; a view of
      // another type under et_comment instead makes this cast throw ClassCastException.
      MentionEditText etComment = (MentionEditText) rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.img_at;
      missingId = "imgAt";
      ImageView imgAt = (ImageView) rootView.findViewById(id);
      if (imgAt == null) {
        break missingId;
      }

      id = R.id.tv_send;
      missingId = "tvSend";
      TextView tvSend = (TextView) rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      return new PopPingluansBinding((RelativeLayout) rootView, etComment, imgAt, tvSend);
    }
    // Reached only via break: if img_at is missing, the message ends in imgAt and tv_send is never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
