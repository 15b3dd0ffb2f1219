/*
 * Inflates the person_creat_task_layout layout, or wraps an existing one, and holds typed
 * references to eight child views under a RelativeLayout root, among them a MentionEditText, a
 * RecyclerView and a SwipeRefreshLayout. Calls run from inflate to bind to the private
 * constructor. bind looks up every child by ID in a fixed order and builds the instance only once
 * all of them are found. The fields are final and public, so callers read the views directly and
 * get the root from getRoot.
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

public final class PersonCreatTaskLayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the passed view to that class.
   */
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

  /**
   * Private; bind is its one caller and passes only views that were found, so no field ends up
   * null.
   */
  private PersonCreatTaskLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static PersonCreatTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form that inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonCreatTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater returns the layout root
    // and parent only supplies layout params.
    View root = inflater.inflate(R.layout.person_creat_task_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException, so callers
      // that pass true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonCreatTaskLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.ek;
      ExpressionKeyboard ek = rootView.findViewById(id);
      if (ek == null) {
        missingId = "ek";
        break missingId;
      }

      id = R.id.emotion_btn;
      ImageView emotionBtn = rootView.findViewById(id);
      if (emotionBtn == null) {
        missingId = "emotionBtn";
        break missingId;
      }

      id = R.id.et_content;
      MentionEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        missingId = "etContent";
        break missingId;
      }

      id = R.id.ll_ed_view;
      LinearLayout llEdView = rootView.findViewById(id);
      if (llEdView == null) {
        missingId = "llEdView";
        break missingId;
      }

      id = R.id.recyclerView;
      // Asks for the androidx RecyclerView type; a view with this ID of a different class would
      // make the assignment throw ClassCastException.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      id = R.id.send;
      ImageView send = rootView.findViewById(id);
      if (send == null) {
        missingId = "send";
        break missingId;
      }

      id = R.id.swiper;
      SwipeRefreshLayout swiper = rootView.findViewById(id);
      if (swiper == null) {
        missingId = "swiper";
        break missingId;
      }

      id = R.id.tv_null_data;
      TextView tvNullData = rootView.findViewById(id);
      if (tvNullData == null) {
        missingId = "tvNullData";
        break missingId;
      }

      // Fails with ClassCastException if the root passed to bind is not a RelativeLayout, even
      // after every lookup has succeeded.
      return new PersonCreatTaskLayoutBinding((RelativeLayout) rootView, ek, emotionBtn, etContent,
          llEdView, recyclerView, send, swiper, tvNullData);
    }
    // For example, a root missing et_content throws with a message ending in etContent, and
    // ll_ed_view and the later IDs are not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
