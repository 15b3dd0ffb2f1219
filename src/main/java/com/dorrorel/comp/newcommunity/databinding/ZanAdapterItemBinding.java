/*
 * Binds the zan_adapter_item layout: a root LinearLayout with a nested LinearLayout, four
 * TextViews and two ImageViews. inflate turns the resource into views and calls bind, which
 * resolves the seven children in declaration order and either builds the instance or throws for
 * the first absent one. All fields are final and set once in the private constructor.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class ZanAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llZanCont;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvZanCont;

  @NonNull
  public final ImageView zanImLeft;

  @NonNull
  public final ImageView zanImRight;

  /**
   * Called only from bind, after each of the seven lookups returned a non-null view.
   */
  private ZanAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llZanCont, @NonNull TextView tvContent, @NonNull TextView tvFans,
      @NonNull TextView tvName, @NonNull TextView tvZanCont, @NonNull ImageView zanImLeft,
      @NonNull ImageView zanImRight) {
    this.rootView = rootView;
    this.llZanCont = llZanCont;
    this.tvContent = tvContent;
    this.tvFans = tvFans;
    this.tvName = tvName;
    this.tvZanCont = tvZanCont;
    this.zanImLeft = zanImLeft;
    this.zanImRight = zanImRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZanAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a standalone tree: no parent, so no container LayoutParams and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZanAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps attaching under this method's control while still letting a non-null parent
    // shape the LayoutParams.
    View root = inflater.inflate(R.layout.zan_adapter_item, parent, false);
    // Only safe with a non-null parent; a null one makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZanAdapterItemBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    String missingName;
    missingId: {
      // The checks stop at the first null, so if ll_zan_cont and tv_fans are both absent the
      // exception names llZanCont only.
      id = R.id.ll_zan_cont;
      missingName = "llZanCont";
      // The assigned variable type decides the cast, so a view of another class under this id
      // fails with ClassCastException instead of being reported as missing.
      LinearLayout llZanCont = rootView.findViewById(id);
      if (llZanCont == null) {
        break missingId;
      }

      id = R.id.tv_content;
      missingName = "tvContent";
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      missingName = "tvFans";
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingName = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_zan_cont;
      missingName = "tvZanCont";
      TextView tvZanCont = rootView.findViewById(id);
      if (tvZanCont == null) {
        break missingId;
      }

      id = R.id.zan_im_left;
      missingName = "zanImLeft";
      ImageView zanImLeft = rootView.findViewById(id);
      if (zanImLeft == null) {
        break missingId;
      }

      id = R.id.zan_im_right;
      missingName = "zanImRight";
      ImageView zanImRight = rootView.findViewById(id);
      if (zanImRight == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException when the layout's top element
      // is some other type.
      return new ZanAdapterItemBinding((LinearLayout) rootView, llZanCont, tvContent, tvFans,
          tvName, tvZanCont, zanImLeft, zanImRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
