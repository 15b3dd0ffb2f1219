/*
 * Wraps a layout that holds one WebView under a RelativeLayout root, giving callers both the root
 * and the WebView as typed values. The inflate overloads create the tree and delegate to bind.
 * bind either finds the WebView and builds the binding, or throws a NullPointerException naming
 * webView.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class FragmentCreatotNorthLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webView;

  private FragmentCreatotNorthLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatotNorthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatotNorthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. A given parent
    // only supplies layout params, and attaching is done by addView below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_creatot_north_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatotNorthLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required view; if missing it is reported by its field name.
    int id;
    String missingId;
    missingId: {
      missingId = "webView";
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only once the WebView is found; the root must also be a RelativeLayout for this
      // cast to succeed.
      return new FragmentCreatotNorthLayoutBinding((RelativeLayout) rootView, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
