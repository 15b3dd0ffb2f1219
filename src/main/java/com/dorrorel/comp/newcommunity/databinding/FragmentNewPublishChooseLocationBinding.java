/*
 * Binds the location-choice screen: a RelativeLayout root with a back ImageView, a search
 * EditText, a LinearLayout row, a RecyclerView, a CardView and a privacy TextView. Both inflate
 * overloads funnel into bind, which fetches the six children one after another and leaves the
 * labeled block at the first null. Otherwise bind wraps the children and the cast root in a holder
 * that keeps those references for its lifetime.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class FragmentNewPublishChooseLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText keywords;

  @NonNull
  public final LinearLayout llNoShow;

  @NonNull
  public final RecyclerView rv;

  /**
   * Held as a CardView, so the view with this ID must be that type or a subclass; findViewById's
   * generic result is cast to it on assignment.
   */
  @NonNull
  public final CardView tip;

  @NonNull
  public final TextView tvCheckPrivacy;

  private FragmentNewPublishChooseLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull EditText keywords, @NonNull LinearLayout llNoShow,
      @NonNull RecyclerView rv, @NonNull CardView tip, @NonNull TextView tvCheckPrivacy) {
    this.rootView = rootView;
    this.back = back;
    this.keywords = keywords;
    this.llNoShow = llNoShow;
    this.rv = rv;
    this.tip = tip;
    this.tvCheckPrivacy = tvCheckPrivacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPublishChooseLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPublishChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_publish_choose_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPublishChooseLocationBinding bind(@NonNull View rootView) {
    // Holds the name of the view looked up last, reported if it is missing
    String missingId;
    // Every lookup sets missingId first; with five found and tv_check_privacy absent, the thrown
    // message ends in "tvCheckPrivacy", the field name rather than the XML ID.
    missingId: {
      missingId = "back";
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      missingId = "keywords";
      EditText keywords = rootView.findViewById(R.id.keywords);
      if (keywords == null) {
        break missingId;
      }

      missingId = "llNoShow";
      LinearLayout llNoShow = rootView.findViewById(R.id.ll_no_show);
      if (llNoShow == null) {
        break missingId;
      }

      missingId = "rv";
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      missingId = "tip";
      CardView tip = rootView.findViewById(R.id.tip);
      if (tip == null) {
        break missingId;
      }

      missingId = "tvCheckPrivacy";
      TextView tvCheckPrivacy = rootView.findViewById(R.id.tv_check_privacy);
      if (tvCheckPrivacy == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the root cast requires the inflated
      // or passed view to be a RelativeLayout.
      return new FragmentNewPublishChooseLocationBinding((RelativeLayout) rootView, back, keywords,
          llNoShow, rv, tip, tvCheckPrivacy);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
