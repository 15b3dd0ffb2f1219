/*
 * Wraps the pop_pingluan layout, whose root is a LinearLayout, with final references to its seven
 * TextViews. Both inflate overloads create the view tree and pass it to bind. bind looks each view
 * up by id in a fixed order, then either builds the binding from all of them or throws a
 * NullPointerException naming the first one absent. The private constructor is reached only
 * through bind, so every instance holds views that were all found in the same tree.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class PopPingluanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConet;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvFuzhi;

  @NonNull
  public final TextView tvHuifu;

  @NonNull
  public final TextView tvJubao;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTop;

  private PopPingluanBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConet,
      @NonNull TextView tvDel, @NonNull TextView tvFuzhi, @NonNull TextView tvHuifu,
      @NonNull TextView tvJubao, @NonNull TextView tvSubmit, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.tvConet = tvConet;
    this.tvDel = tvDel;
    this.tvFuzhi = tvFuzhi;
    this.tvHuifu = tvHuifu;
    this.tvJubao = tvJubao;
    this.tvSubmit = tvSubmit;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPingluanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root is left detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPingluanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a non-null parent only supplies layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.pop_pingluan, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPingluanBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup, for the error message.
    int id;
    String missingId;
    // A null lookup breaks out of this block past the return and lands on the throw; for example,
    // if tv_del is absent the message ends in tvDel and tv_fuzhi through tv_top are never
    // searched.
    missingId: {
      id = R.id.tv_conet;
      missingId = "tvConet";
      TextView tvConet = (TextView) rootView.findViewById(id);
      if (tvConet == null) {
        break missingId;
      }

      id = R.id.tv_del;
      missingId = "tvDel";
      TextView tvDel = (TextView) rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_fuzhi;
      missingId = "tvFuzhi";
      TextView tvFuzhi = (TextView) rootView.findViewById(id);
      if (tvFuzhi == null) {
        break missingId;
      }

      id = R.id.tv_huifu;
      missingId = "tvHuifu";
      TextView tvHuifu = (TextView) rootView.findViewById(id);
      if (tvHuifu == null) {
        break missingId;
      }

      id = R.id.tv_jubao;
      missingId = "tvJubao";
      TextView tvJubao = (TextView) rootView.findViewById(id);
      if (tvJubao == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      missingId = "tvSubmit";
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_top;
      missingId = "tvTop";
      TextView tvTop = (TextView) rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root itself must be a LinearLayout or
      // this cast throws ClassCastException.
      return new PopPingluanBinding((LinearLayout) rootView, tvConet, tvDel, tvFuzhi, tvHuifu,
          tvJubao, tvSubmit, tvTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
