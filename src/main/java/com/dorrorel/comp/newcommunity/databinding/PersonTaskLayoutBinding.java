/*
 * Gives typed access to the person_task_layout views: a RelativeLayout root with an
 * ExpressionKeyboard, a MentionEditText, a LinearLayout, a RecyclerView, a SwipeRefreshLayout, a
 * TextView and two ImageViews. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up the eight children by R.id in declaration order and builds the binding only when
 * all of them are present; otherwise it throws a NullPointerException naming the first absent
 * field.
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

/**
 * All references are final and are non-null once constructed, so callers can use them without null
 * checks for as long as they hold the binding.
 */
public final class PersonTaskLayoutBinding implements ViewBinding {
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

  private PersonTaskLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static PersonTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false keeps the return value the
    // inflated root, and attachment happens on the next line if the caller asked for it.
    View root = inflater.inflate(R.layout.person_task_layout, parent, false);
    // With the single-argument overload the parent is null and attachToParent is false, so this
    // branch is skipped. A caller passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonTaskLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the first missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.ek;
      missingId = "ek";
      // findViewById takes its result type from the assignment. A view under R.id.ek that is not
      // an ExpressionKeyboard therefore throws ClassCastException here rather than breaking out to
      // the missing-view path.
      ExpressionKeyboard ek = rootView.findViewById(id);
      if (ek == null) {
        break missingId;
      }

      id = R.id.emotion_btn;
      missingId = "emotionBtn";
      ImageView emotionBtn = rootView.findViewById(id);
      if (emotionBtn == null) {
        break missingId;
      }

      id = R.id.et_content;
      missingId = "etContent";
      MentionEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ll_ed_view;
      missingId = "llEdView";
      LinearLayout llEdView = rootView.findViewById(id);
      if (llEdView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send;
      missingId = "send";
      ImageView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.swiper;
      missingId = "swiper";
      SwipeRefreshLayout swiper = rootView.findViewById(id);
      if (swiper == null) {
        break missingId;
      }

      id = R.id.tv_null_data;
      missingId = "tvNullData";
      TextView tvNullData = rootView.findViewById(id);
      if (tvNullData == null) {
        break missingId;
      }

      return new PersonTaskLayoutBinding((RelativeLayout) rootView, ek, emotionBtn, etContent,
          llEdView, recyclerView, send, swiper, tvNullData);
    }
    // Example: if ek, emotion_btn and et_content are present but ll_ed_view is absent, the message
    // is "Missing required view with ID: llEdView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
