/*
 * Inflates or wraps the layout_activity_detail_footer view tree and keeps typed references to its
 * thirteen child views: a RecyclerView, eleven TextViews and a WebView. Callers can then use these
 * views without looking them up. Both inflate overloads end in bind, which looks up each view once
 * under the given root and passes them all to the private constructor. All fields are final, so a
 * binding stays tied to the one tree it was built from. getRoot hands back the LinearLayout at the
 * top of that tree for callers to place or attach.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrorel.comp.newcommunity.R;

public final class LayoutActivityDetailFooterBinding implements ViewBinding {
  /**
   * The top view of the bound tree, narrowed to LinearLayout by the cast in bind and returned by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHader;

  @NonNull
  public final TextView tvPeopleNum;

  @NonNull
  public final TextView tvPrize;

  @NonNull
  public final TextView tvPubdate;

  @NonNull
  public final TextView tvSignNum;

  @NonNull
  public final TextView tvSignStyle;

  @NonNull
  public final TextView tvSignTime;

  @NonNull
  public final TextView tvTimeText;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViews;

  @NonNull
  public final WebView vsWebview;

  /**
   * Private, so the only way in is through bind, which calls this only after every argument was
   * found non-null.
   */
  private LayoutActivityDetailFooterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHader, @NonNull TextView tvPeopleNum, @NonNull TextView tvPrize,
      @NonNull TextView tvPubdate, @NonNull TextView tvSignNum, @NonNull TextView tvSignStyle,
      @NonNull TextView tvSignTime, @NonNull TextView tvTimeText, @NonNull TextView tvTimes,
      @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull TextView tvViews,
      @NonNull WebView vsWebview) {
    this.rootView = rootView;
    this.rvHader = rvHader;
    this.tvPeopleNum = tvPeopleNum;
    this.tvPrize = tvPrize;
    this.tvPubdate = tvPubdate;
    this.tvSignNum = tvSignNum;
    this.tvSignStyle = tvSignStyle;
    this.tvSignTime = tvSignTime;
    this.tvTimeText = tvTimeText;
    this.tvTimes = tvTimes;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvViews = tvViews;
    this.vsWebview = vsWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is not
   * attached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayoutActivityDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used by the inflater to build the root's layout params. Passing true for
   * attachToParent requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static LayoutActivityDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than the parent, which bind
    // needs as its starting view; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_activity_detail_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view by ID under rootView in field order and stops at the first one not found.
   * rootView must be the LinearLayout at the top of this layout, or the cast in the return throws
   * ClassCastException.
   */
  @NonNull
  public static LayoutActivityDetailFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    String missingId;
    // Example: if rvHader and tvPeopleNum are found but tvPrize is not, missingId holds "tvPrize"
    // when the break leaves the block. The message then ends with "tvPrize", and the nine later
    // views are never searched.
    missingId: {
      missingId = "rvHader";
      RecyclerView rvHader = rootView.findViewById(R.id.rvHader);
      if (rvHader == null) {
        break missingId;
      }

      missingId = "tvPeopleNum";
      TextView tvPeopleNum = rootView.findViewById(R.id.tvPeopleNum);
      if (tvPeopleNum == null) {
        break missingId;
      }

      missingId = "tvPrize";
      TextView tvPrize = rootView.findViewById(R.id.tvPrize);
      if (tvPrize == null) {
        break missingId;
      }

      missingId = "tvPubdate";
      TextView tvPubdate = rootView.findViewById(R.id.tvPubdate);
      if (tvPubdate == null) {
        break missingId;
      }

      missingId = "tvSignNum";
      TextView tvSignNum = rootView.findViewById(R.id.tvSignNum);
      if (tvSignNum == null) {
        break missingId;
      }

      missingId = "tvSignStyle";
      TextView tvSignStyle = rootView.findViewById(R.id.tvSignStyle);
      if (tvSignStyle == null) {
        break missingId;
      }

      missingId = "tvSignTime";
      TextView tvSignTime = rootView.findViewById(R.id.tvSignTime);
      if (tvSignTime == null) {
        break missingId;
      }

      missingId = "tvTimeText";
      TextView tvTimeText = rootView.findViewById(R.id.tvTimeText);
      if (tvTimeText == null) {
        break missingId;
      }

      missingId = "tvTimes";
      TextView tvTimes = rootView.findViewById(R.id.tvTimes);
      if (tvTimes == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(R.id.tvTips);
      if (tvTips == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvViews";
      TextView tvViews = rootView.findViewById(R.id.tvViews);
      if (tvViews == null) {
        break missingId;
      }

      missingId = "vsWebview";
      WebView vsWebview = rootView.findViewById(R.id.vsWebview);
      if (vsWebview == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view, so no field of the new binding is
      // null.
      return new LayoutActivityDetailFooterBinding((LinearLayout) rootView, rvHader, tvPeopleNum,
          tvPrize, tvPubdate, tvSignNum, tvSignStyle, tvSignTime, tvTimeText, tvTimes, tvTips,
          tvTitle, tvViews, vsWebview);
    }
    // Reached only through a break, so missingId names the lookup that failed; callers see this
    // exception instead of a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
