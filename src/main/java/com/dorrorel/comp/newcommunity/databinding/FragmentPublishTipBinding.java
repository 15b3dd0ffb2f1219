/*
 * Binds the publish tip layout: a RelativeLayout root holding a close button, description and
 * title texts, and a container row. Both inflate overloads feed bind, which resolves the four
 * children in field order. bind either throws, naming the first child that is missing, or builds
 * the holder around them.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class FragmentPublishTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as Button here, while the same close ID in the image-picker binding resolves to an
   * ImageView; each binding's type comes from its own layout.
   */
  @NonNull
  public final Button close;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView title;

  private FragmentPublishTipBinding(@NonNull RelativeLayout rootView, @NonNull Button close,
      @NonNull TextView desc, @NonNull LinearLayout llContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.desc = desc;
    this.llContainer = llContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching, if requested, happens below and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_publish_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishTipBinding bind(@NonNull View rootView) {
    // Holds the name of the view looked up last, reported if it is missing
    String missingId;
    // With close and desc found but ll_container absent, missingId is "llContainer" when the break
    // jumps to the throw, and title is never looked up.
    missingId: {
      missingId = "close";
      Button close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      missingId = "desc";
      TextView desc = rootView.findViewById(R.id.desc);
      if (desc == null) {
        break missingId;
      }

      missingId = "llContainer";
      LinearLayout llContainer = rootView.findViewById(R.id.ll_container);
      if (llContainer == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // All four children are non-null at this point; the root cast requires a RelativeLayout.
      return new FragmentPublishTipBinding((RelativeLayout) rootView, close, desc, llContainer,
          title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
