/*
 * Wraps the pop_reward layout, rooted in a LinearLayout, with references to two ImageViews and two
 * TextViews. Callers either inflate the layout or bind an existing tree. bind resolves the four
 * views by id in order and returns the binding only if all are found; otherwise it throws naming
 * the first gap.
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

public final class PopRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final TextView tvICount;

  @NonNull
  public final TextView tvSubmit;

  private PopRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOne,
      @NonNull ImageView ivTwo, @NonNull TextView tvICount, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.tvICount = tvICount;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attach: the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_reward, parent, false);
    // A true flag requires a non-null parent, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRewardBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup, for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_one;
      missingId = "ivOne";
      ImageView ivOne = (ImageView) rootView.findViewById(id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_two;
      missingId = "ivTwo";
      ImageView ivTwo = (ImageView) rootView.findViewById(id);
      if (ivTwo == null) {
        break missingId;
      }

      // The name reported on failure is the field name tvICount, not the id tv_iCount.
      id = R.id.tv_iCount;
      missingId = "tvICount";
      TextView tvICount = (TextView) rootView.findViewById(id);
      if (tvICount == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      missingId = "tvSubmit";
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // All four views are non-null here; the root must itself be a LinearLayout or the cast
      // throws ClassCastException.
      return new PopRewardBinding((LinearLayout) rootView, ivOne, ivTwo, tvICount, tvSubmit);
    }
    // Only reached through a break; if iv_two is missing, the message ends in ivTwo and the two
    // TextViews are not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
