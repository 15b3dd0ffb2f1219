/*
 * Binds two ordering text views, a title text and a RecyclerView under a LinearLayout root to
 * typed fields. Callers either inflate through one of the overloads or pass an existing view to
 * bind, and both paths end in bind. bind resolves the four children in a fixed order and calls the
 * private constructor only after every lookup succeeds, so a returned binding never holds a null
 * view.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class FragmentContentAnalysisLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView numOrder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView timeOrder;

  @NonNull
  public final TextView titleText1;

  private FragmentContentAnalysisLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView numOrder, @NonNull RecyclerView recyclerView, @NonNull TextView timeOrder,
      @NonNull TextView titleText1) {
    this.rootView = rootView;
    this.numOrder = numOrder;
    this.recyclerView = recyclerView;
    this.timeOrder = timeOrder;
    this.titleText1 = titleText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentAnalysisLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that passes no parent. The root is created detached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentAnalysisLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false. The root can then pick up the parent's layout
    // params, while the call still returns the layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.fragment_content_analysis_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentAnalysisLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    String missingId;
    // Lookups run in the order num_order, recyclerView, time_order, title_text_1, and only the
    // first absent one is reported. If both time_order and title_text_1 are missing, the message
    // names timeOrder.
    missingId: {
      missingId = "numOrder";
      id = R.id.num_order;
      TextView numOrder = rootView.findViewById(id);
      if (numOrder == null) {
        break missingId;
      }

      missingId = "recyclerView";
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "timeOrder";
      id = R.id.time_order;
      TextView timeOrder = rootView.findViewById(id);
      if (timeOrder == null) {
        break missingId;
      }

      missingId = "titleText1";
      id = R.id.title_text_1;
      TextView titleText1 = rootView.findViewById(id);
      if (titleText1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose root is another type throws a
      // ClassCastException here, after all four lookups have succeeded.
      return new FragmentContentAnalysisLayoutBinding((LinearLayout) rootView, numOrder,
          recyclerView, timeOrder, titleText1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
