/*
 * Gives typed access to the children of a layout that has a search field, a container, a
 * RecyclerView and a SlideBar under a RelativeLayout root. Both inflate overloads build the view
 * tree and pass its root to bind. bind can also be called directly on a view that is already
 * inflated. It finds each child by id and builds the binding only when all four are present;
 * otherwise it throws, naming the first absent view.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.comp.newcommunity.publish.view.SlideBar;

public final class FragmentContListLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type is narrowed to RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCityName;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final SlideBar slideBar;

  private FragmentContListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etCityName, @NonNull LinearLayout llSearch, @NonNull RecyclerView rvCity,
      @NonNull SlideBar slideBar) {
    this.rootView = rootView;
    this.etCityName = etCityName;
    this.llSearch = llSearch;
    this.rvCity = rvCity;
    this.slideBar = slideBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params
    // for the root, so the inflater returns the layout's own root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_cont_list_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a caller asking to attach must pass a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContListLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    String missingId;
    // missingId is set before each lookup, so a break leaves it naming the view that failed. For
    // example, if et_city_name exists but ll_search does not, the message reads "Missing required
    // view with ID: llSearch".
    missingId: {
      missingId = "etCityName";
      id = R.id.et_city_name;
      EditText etCityName = rootView.findViewById(id);
      if (etCityName == null) {
        break missingId;
      }

      missingId = "llSearch";
      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      missingId = "rvCity";
      id = R.id.rv_city;
      RecyclerView rvCity = rootView.findViewById(id);
      if (rvCity == null) {
        break missingId;
      }

      missingId = "slideBar";
      id = R.id.slideBar;
      SlideBar slideBar = rootView.findViewById(id);
      if (slideBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type fails here
      // with a ClassCastException instead of the named NullPointerException below.
      return new FragmentContListLayoutBinding((RelativeLayout) rootView, etCityName, llSearch,
          rvCity, slideBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
