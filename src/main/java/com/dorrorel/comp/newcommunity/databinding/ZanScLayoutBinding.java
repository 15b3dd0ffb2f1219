/*
 * Binds the zan_sc_layout resource, whose root is a RelativeLayout, holding ten children: two
 * ImageViews, an ExpressionKeyboard, a MentionEditText, two LinearLayouts, a LoadMoreRecyclerView,
 * a PullRefreshLayout, a plain View and a TextView. inflate produces the tree and passes it to
 * bind, which looks up each child in turn and constructs the instance only when every lookup
 * succeeds. The first missing child ends binding with a NullPointerException naming its field.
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
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.view.mentions.edit.MentionEditText;
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionKeyboard;

public final class ZanScLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView at;

  @NonNull
  public final ExpressionKeyboard ek;

  @NonNull
  public final ImageView emotionBtn;

  @NonNull
  public final MentionEditText etContent;

  @NonNull
  public final LinearLayout llEdView;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  /**
   * Held as a plain View, so only View methods are usable without a further cast.
   */
  @NonNull
  public final View shade;

  @NonNull
  public final LinearLayout tvNullData;

  @NonNull
  public final TextView tvSend;

  /**
   * Private and reached only from bind, so each argument has already been checked for null.
   */
  private ZanScLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView at,
      @NonNull ExpressionKeyboard ek, @NonNull ImageView emotionBtn,
      @NonNull MentionEditText etContent, @NonNull LinearLayout llEdView,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull PullRefreshLayout refreshLayout,
      @NonNull View shade, @NonNull LinearLayout tvNullData, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.at = at;
    this.ek = ek;
    this.emotionBtn = emotionBtn;
    this.etContent = etContent;
    this.llEdView = llEdView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.shade = shade;
    this.tvNullData = tvNullData;
    this.tvSend = tvSend;
  }

  /**
   * Returns RelativeLayout rather than View, so callers can use RelativeLayout methods on the root
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZanScLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZanScLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below; a non-null parent still supplies the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.zan_sc_layout, parent, false);
    // A true flag needs a non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZanScLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    String missingName;
    missingId: {
      // Children are resolved in field order, so if both at and tv_send are absent the message
      // names only at.
      id = R.id.at;
      missingName = "at";
      ImageView at = rootView.findViewById(id);
      if (at == null) {
        break missingId;
      }

      id = R.id.ek;
      missingName = "ek";
      ExpressionKeyboard ek = rootView.findViewById(id);
      if (ek == null) {
        break missingId;
      }

      id = R.id.emotion_btn;
      missingName = "emotionBtn";
      ImageView emotionBtn = rootView.findViewById(id);
      if (emotionBtn == null) {
        break missingId;
      }

      id = R.id.et_content;
      missingName = "etContent";
      MentionEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ll_ed_view;
      missingName = "llEdView";
      LinearLayout llEdView = rootView.findViewById(id);
      if (llEdView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      missingName = "recyclerView";
      // The variable's declared type sets the cast, so a view under this id that is not a
      // LoadMoreRecyclerView throws ClassCastException here rather than reaching the missing-view
      // path.
      LoadMoreRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      missingName = "refreshLayout";
      PullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.shade;
      missingName = "shade";
      // Any View class satisfies this lookup, so only a missing id can fail it.
      View shade = rootView.findViewById(id);
      if (shade == null) {
        break missingId;
      }

      id = R.id.tv_null_data;
      missingName = "tvNullData";
      LinearLayout tvNullData = rootView.findViewById(id);
      if (tvNullData == null) {
        break missingId;
      }

      id = R.id.tv_send;
      missingName = "tvSend";
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException after
      // every child was found.
      return new ZanScLayoutBinding((RelativeLayout) rootView, at, ek, emotionBtn, etContent,
          llEdView, recyclerView, refreshLayout, shade, tvNullData, tvSend);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
