/*
 * Gives typed access to the fragment_choose_album_all layout: a tip row with two text views and a
 * LoadMoreRecyclerView under a RelativeLayout root. inflate builds the tree and passes it to bind.
 * bind resolves the four children in order and throws with the field name of the first one absent.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView;

public final class FragmentChooseAlbumAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * llTip is bound alongside tip1 and tip2, which the binding treats as independent lookups even
   * if they sit inside it.
   */
  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final LoadMoreRecyclerView rvVideo;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  private FragmentChooseAlbumAllBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTip, @NonNull LoadMoreRecyclerView rvVideo, @NonNull TextView tip1,
      @NonNull TextView tip2) {
    this.rootView = rootView;
    this.llTip = llTip;
    this.rvVideo = rvVideo;
    this.tip1 = tip1;
    this.tip2 = tip2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseAlbumAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseAlbumAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView attaches the view afterwards and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_choose_album_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseAlbumAllBinding bind(@NonNull View rootView) {
    // Remembers the field name of the view being looked up, for the error message.
    String missingId;
    // Each lookup records its field name first. If ll_tip is missing, the exception names llTip
    // and none of the later views are searched.
    missingId: {
      missingId = "llTip";
      LinearLayout llTip = rootView.findViewById(R.id.ll_tip);
      if (llTip == null) {
        break missingId;
      }

      missingId = "rvVideo";
      LoadMoreRecyclerView rvVideo = rootView.findViewById(R.id.rv_video);
      if (rvVideo == null) {
        break missingId;
      }

      missingId = "tip1";
      TextView tip1 = rootView.findViewById(R.id.tip1);
      if (tip1 == null) {
        break missingId;
      }

      missingId = "tip2";
      TextView tip2 = rootView.findViewById(R.id.tip2);
      if (tip2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new FragmentChooseAlbumAllBinding((RelativeLayout) rootView, llTip, rvVideo, tip1,
          tip2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
