/*
 * Gives typed access to nine views under a RelativeLayout root: two edit fields, back, save and
 * two further containers, a nested RelativeLayout, and two text views. Inflating through either
 * overload produces the root and passes it to bind, while binding an existing view skips
 * inflation. bind checks the nine children in a fixed order and builds the object only when all
 * are present, so the fields are never null. Otherwise it throws, naming the first missing field.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class FragmentCreatotHjLayoutBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it typed as a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final EditText edName;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llView2;

  @NonNull
  public final LinearLayout llView3;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming each view is non-null. The assignments fix every field
   * for the lifetime of the binding.
   */
  private FragmentCreatotHjLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edContent, @NonNull EditText edName, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llSave, @NonNull LinearLayout llView2, @NonNull LinearLayout llView3,
      @NonNull RelativeLayout rlView, @NonNull TextView tvDelete, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edContent = edContent;
    this.edName = edName;
    this.llBack = llBack;
    this.llSave = llSave;
    this.llView2 = llView2;
    this.llView3 = llView3;
    this.rlView = rlView;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatotHjLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root is left detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatotHjLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater returns the layout root even when a parent is supplied. Attaching
    // is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_creatot_hj_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, because this call on parent happens only when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatotHjLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      // Lookups go in the order ed_content, ed_name, ll_back, ll_save, ll_view2, ll_view3,
      // rl_view, tv_delete, tv_title. A layout lacking both ll_view3 and tv_delete reports
      // llView3, the earlier of the two.
      missingId = "edContent";
      id = R.id.ed_content;
      EditText edContent = rootView.findViewById(id);
      if (edContent == null) {
        break missingId;
      }

      missingId = "edName";
      id = R.id.ed_name;
      EditText edName = rootView.findViewById(id);
      if (edName == null) {
        break missingId;
      }

      missingId = "llBack";
      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      missingId = "llSave";
      id = R.id.ll_save;
      LinearLayout llSave = rootView.findViewById(id);
      if (llSave == null) {
        break missingId;
      }

      missingId = "llView2";
      id = R.id.ll_view2;
      LinearLayout llView2 = rootView.findViewById(id);
      if (llView2 == null) {
        break missingId;
      }

      missingId = "llView3";
      id = R.id.ll_view3;
      LinearLayout llView3 = rootView.findViewById(id);
      if (llView3 == null) {
        break missingId;
      }

      missingId = "rlView";
      id = R.id.rl_view;
      RelativeLayout rlView = rootView.findViewById(id);
      if (rlView == null) {
        break missingId;
      }

      missingId = "tvDelete";
      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      missingId = "tvTitle";
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root. A different root type gives a ClassCastException
      // instead of the named NullPointerException.
      return new FragmentCreatotHjLayoutBinding((RelativeLayout) rootView, edContent, edName,
          llBack, llSave, llView2, llView3, rlView, tvDelete, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
