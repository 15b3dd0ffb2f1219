/*
 * Wraps the setting_black_list_layout layout, rooted in a RelativeLayout, with eight typed
 * references: a RecyclerView, a SwipeRefreshLayout, a MentionEditText, a LinearLayout, two
 * ImageViews, a TextView and an ExpressionKeyboard. inflate builds the tree and calls bind, which
 * looks up the eight views by id in a fixed order. The first absent view halts the lookups and is
 * reported by field name in a NullPointerException. Otherwise all eight go to the private
 * constructor and are stored in final fields, so the binding cannot be repointed afterwards.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.view.mentions.edit.MentionEditText;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionKeyboard;

public final class SettingBlackListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpressionKeyboard ek;

  @NonNull
  public final ImageView emotionBtn;

  @NonNull
  public final MentionEditText etContent;

  @NonNull
  public final LinearLayout llEdView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView send;

  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final TextView tvNullData;

  private SettingBlackListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpressionKeyboard ek, @NonNull ImageView emotionBtn,
      @NonNull MentionEditText etContent, @NonNull LinearLayout llEdView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView send,
      @NonNull SwipeRefreshLayout swiper, @NonNull TextView tvNullData) {
    this.rootView = rootView;
    this.ek = ek;
    this.emotionBtn = emotionBtn;
    this.etContent = etContent;
    this.llEdView = llEdView;
    this.recyclerView = recyclerView;
    this.send = send;
    this.swiper = swiper;
    this.tvNullData = tvNullData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBlackListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBlackListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only shapes layout params, and the addView
    // below attaches on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.setting_black_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBlackListLayoutBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup, for the error message.
    int id;
    String missingId;
    // Every lookup is checked before the next; if et_content is missing, the message ends in
    // etContent and ll_ed_view through tv_null_data are never searched.
    missingId: {
      id = R.id.ek;
      missingId = "ek";
      ExpressionKeyboard ek = (ExpressionKeyboard) rootView.findViewById(id);
      if (ek == null) {
        break missingId;
      }

      id = R.id.emotion_btn;
      missingId = "emotionBtn";
      ImageView emotionBtn = (ImageView) rootView.findViewById(id);
      if (emotionBtn == null) {
        break missingId;
      }

      id = R.id.et_content;
      missingId = "etContent";
      // A view under et_content that is not a MentionEditText makes this cast throw
      // ClassCastException instead of taking the missing-view path.
      MentionEditText etContent = (MentionEditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ll_ed_view;
      missingId = "llEdView";
      LinearLayout llEdView = (LinearLayout) rootView.findViewById(id);
      if (llEdView == null) {
        break missingId;
      }

      // Here the id and the reported field name are both recyclerView, whereas the other ids use
      // underscores.
      id = R.id.recyclerView;
      missingId = "recyclerView";
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send;
      missingId = "send";
      ImageView send = (ImageView) rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.swiper;
      missingId = "swiper";
      SwipeRefreshLayout swiper = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swiper == null) {
        break missingId;
      }

      id = R.id.tv_null_data;
      missingId = "tvNullData";
      TextView tvNullData = (TextView) rootView.findViewById(id);
      if (tvNullData == null) {
        break missingId;
      }

      // Reached only with all eight views found; the root must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new SettingBlackListLayoutBinding((RelativeLayout) rootView, ek, emotionBtn, etContent,
          llEdView, recyclerView, send, swiper, tvNullData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
