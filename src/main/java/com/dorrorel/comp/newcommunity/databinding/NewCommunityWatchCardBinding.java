/*
 * Inflates the new_community_watch_card layout, or wraps one that is already inflated, and holds
 * typed references to its nine child views and to the CardView root. Both inflate overloads end in
 * bind. bind looks each child up by ID under the given root and passes them to the private
 * constructor, so bind is the only path that builds an instance. Every field is final and set once
 * there. Callers read the views directly through the public fields and get the root through
 * getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.newcommunity.R;

public final class NewCommunityWatchCardBinding implements ViewBinding {
  /**
   * Root of the layout, typed as CardView because bind casts the passed view to that class; it is
   * private and reached only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivAddFollow;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final LinearLayout linAbout;

  @NonNull
  public final SimpleDraweeView newCommunityImageview;

  @NonNull
  public final TextView newCommunityTextview;

  @NonNull
  public final TextView newCommunityTextview2;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final ImageView tvThree;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded, which means
   * none of the arguments can be null.
   */
  private NewCommunityWatchCardBinding(@NonNull CardView rootView, @NonNull ImageView ivAddFollow,
      @NonNull ImageView ivOne, @NonNull ImageView ivTwo, @NonNull LinearLayout linAbout,
      @NonNull SimpleDraweeView newCommunityImageview, @NonNull TextView newCommunityTextview,
      @NonNull TextView newCommunityTextview2, @NonNull TextView tvFollow,
      @NonNull ImageView tvThree) {
    this.rootView = rootView;
    this.ivAddFollow = ivAddFollow;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.linAbout = linAbout;
    this.newCommunityImageview = newCommunityImageview;
    this.newCommunityTextview = newCommunityTextview;
    this.newCommunityTextview2 = newCommunityTextview2;
    this.tvFollow = tvFollow;
    this.tvThree = tvThree;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommunityWatchCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and the inflater has no container to
    // build layout params for it from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommunityWatchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build the root's layout params from it, but always with
    // attachToRoot false. That way the returned view is the layout root rather than parent, and
    // any attaching is done by hand below.
    View root = inflater.inflate(R.layout.new_community_watch_card, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommunityWatchCardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_add_follow;
      // findViewById searches rootView and its descendants, and its result is assigned to the
      // declared type without a check, so a view with this ID of another class fails here with
      // ClassCastException.
      ImageView ivAddFollow = rootView.findViewById(id);
      if (ivAddFollow == null) {
        missingId = "ivAddFollow";
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = rootView.findViewById(id);
      if (ivOne == null) {
        missingId = "ivOne";
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = rootView.findViewById(id);
      if (ivTwo == null) {
        missingId = "ivTwo";
        break missingId;
      }

      id = R.id.lin_about;
      LinearLayout linAbout = rootView.findViewById(id);
      if (linAbout == null) {
        missingId = "linAbout";
        break missingId;
      }

      id = R.id.new_community_imageview;
      SimpleDraweeView newCommunityImageview = rootView.findViewById(id);
      if (newCommunityImageview == null) {
        missingId = "newCommunityImageview";
        break missingId;
      }

      id = R.id.new_community_textview;
      TextView newCommunityTextview = rootView.findViewById(id);
      if (newCommunityTextview == null) {
        missingId = "newCommunityTextview";
        break missingId;
      }

      id = R.id.new_community_textview2;
      TextView newCommunityTextview2 = rootView.findViewById(id);
      if (newCommunityTextview2 == null) {
        missingId = "newCommunityTextview2";
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        missingId = "tvFollow";
        break missingId;
      }

      id = R.id.tv_three;
      ImageView tvThree = rootView.findViewById(id);
      if (tvThree == null) {
        missingId = "tvThree";
        break missingId;
      }

      // The cast needs the root itself to be a CardView; a root of another type that holds all
      // nine IDs passes every lookup and then fails here with ClassCastException.
      return new NewCommunityWatchCardBinding((CardView) rootView, ivAddFollow, ivOne, ivTwo,
          linAbout, newCommunityImageview, newCommunityTextview, newCommunityTextview2, tvFollow,
          tvThree);
    }
    // Reached only through a break. For example, a root missing iv_one gives a message ending in
    // ivOne, and later IDs such as iv_two are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
