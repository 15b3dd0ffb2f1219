/*
 * Binds nine views under a RelativeLayout root to public final fields: a head image, back and save
 * containers, two further containers, a RecyclerView, a nested RelativeLayout and three text
 * views. Callers use either inflate overload or bind a view that is already inflated, and every
 * path ends in bind, which resolves the nine children in field order. The private constructor is
 * reached only after every lookup returns non-null, so each field can be used without null checks
 * for as long as the binding lives. A missing child stops binding with a NullPointerException that
 * names the field.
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
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class FragmentCreatotAddHjLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imHead;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llView2;

  @NonNull
  public final RecyclerView recylerview;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes every view already resolved by bind and does no checking of its own. It must stay
   * private to keep the non-null guarantee on the fields.
   */
  private FragmentCreatotAddHjLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imHead, @NonNull LinearLayout llBack, @NonNull LinearLayout llSave,
      @NonNull LinearLayout llView2, @NonNull RecyclerView recylerview,
      @NonNull RelativeLayout rlView, @NonNull TextView tvContentTitle, @NonNull TextView tvName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imHead = imHead;
    this.llBack = llBack;
    this.llSave = llSave;
    this.llView2 = llView2;
    this.recylerview = recylerview;
    this.rlView = rlView;
    this.tvContentTitle = tvContentTitle;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatotAddHjLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the RelativeLayout root is built detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatotAddHjLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater still uses any given parent to build layout params for
    // the root, but returns the root itself rather than the parent. bind expects that root.
    View root = inflater.inflate(R.layout.fragment_creatot_add_hj_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatotAddHjLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      // Each lookup searches the whole tree under rootView, so views nested inside other
      // containers are found too. The first null wins: if both im_head and recylerview are
      // missing, the message names imHead.
      missingId = "imHead";
      id = R.id.im_head;
      ImageView imHead = rootView.findViewById(id);
      if (imHead == null) {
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

      missingId = "recylerview";
      id = R.id.recylerview;
      RecyclerView recylerview = rootView.findViewById(id);
      if (recylerview == null) {
        break missingId;
      }

      missingId = "rlView";
      id = R.id.rl_view;
      RelativeLayout rlView = rootView.findViewById(id);
      if (rlView == null) {
        break missingId;
      }

      missingId = "tvContentTitle";
      id = R.id.tv_content_title;
      TextView tvContentTitle = rootView.findViewById(id);
      if (tvContentTitle == null) {
        break missingId;
      }

      missingId = "tvName";
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvTitle";
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Otherwise a ClassCastException
      // is thrown here, after all nine lookups have succeeded.
      return new FragmentCreatotAddHjLayoutBinding((RelativeLayout) rootView, imHead, llBack, llSave,
          llView2, recylerview, rlView, tvContentTitle, tvName, tvTitle);
    }
    // Reached only through a break, when missingId holds the field name set just before the failed
    // lookup. For example, it reads "Missing required view with ID: tvName" when only tv_name is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
