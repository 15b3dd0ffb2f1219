/*
 * Maps the item_activity_list layout, a ConstraintLayout root with a SimpleDraweeView, a
 * LinearLayout and five text views, to public final fields. bind performs seven lookups in
 * declaration order and constructs the binding only when each returns a view of the declared type;
 * otherwise it throws before any instance exists. The inflate overloads differ only in whether a
 * parent is supplied and whether the root is then added to it.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.newcommunity.R;

public final class ItemActivityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView immediatelyParticipate;

  /**
   * bind assigns the iv_content view here, so that view must be a SimpleDraweeView or the lookup
   * throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivContent;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Private and only called from bind, which passes views already checked for null, so the NonNull
   * marks hold for every instance.
   */
  private ItemActivityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView immediatelyParticipate, @NonNull SimpleDraweeView ivContent,
      @NonNull LinearLayout llHot, @NonNull TextView tvDescription, @NonNull TextView tvHot,
      @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.immediatelyParticipate = immediatelyParticipate;
    this.ivContent = ivContent;
    this.llHot = llHot;
    this.tvDescription = tvDescription;
    this.tvHot = tvHot;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, nothing attached, and the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      // The field name is stored before the lookup, so the exception below reports
      // immediatelyParticipate, not immediately_participate, when this first view is absent.
      id = R.id.immediately_participate;
      missingId = "immediatelyParticipate";
      TextView immediatelyParticipate = rootView.findViewById(id);
      if (immediatelyParticipate == null) {
        break missingId;
      }

      id = R.id.iv_content;
      missingId = "ivContent";
      SimpleDraweeView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ll_hot;
      missingId = "llHot";
      LinearLayout llHot = rootView.findViewById(id);
      if (llHot == null) {
        break missingId;
      }

      id = R.id.tv_description;
      missingId = "tvDescription";
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      missingId = "tvHot";
      TextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      missingId = "tvType";
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root cast comes last, so a layout whose root is not a ConstraintLayout fails with
      // ClassCastException only after all seven children were found.
      return new ItemActivityListBinding((ConstraintLayout) rootView, immediatelyParticipate,
          ivContent, llHot, tvDescription, tvHot, tvTitle, tvType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
