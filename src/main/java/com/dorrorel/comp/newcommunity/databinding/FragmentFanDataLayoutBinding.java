/*
 * Binds seventeen views under a LinearLayout root to public final fields: two ConstraintLayouts,
 * thirteen text views, a ConstraintLayout Group and a LineChart from the external charting
 * library. Both inflate overloads build the tree and pass its root to bind, and bind can also be
 * called directly on an existing view. bind resolves the seventeen children one by one, in field
 * order, and calls the private constructor only after every lookup succeeds, so no field is ever
 * null. The first absent child ends binding with a NullPointerException that names its field.
 */
package com.dorrorel.comp.newcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.dorrorel.comp.newcommunity.R;

public final class FragmentFanDataLayoutBinding implements ViewBinding {
  /**
   * Private. getRoot returns it with the narrowed LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLostFans;

  @NonNull
  public final ConstraintLayout constraintNewFans;

  @NonNull
  public final TextView dateMonth;

  @NonNull
  public final TextView dateSelect;

  @NonNull
  public final TextView dateWeek;

  @NonNull
  public final TextView dateYesterday;

  /**
   * Group is a ConstraintLayout helper that is itself a View. It is therefore found by id like the
   * other children and stored as a plain field.
   */
  @NonNull
  public final Group groupType;

  /**
   * LineChart comes from the imported charting library rather than the platform widgets, but bind
   * looks it up by id the same way.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView textLostFansTitle;

  @NonNull
  public final TextView textLostFansTotal;

  @NonNull
  public final TextView textNewFansTitle;

  @NonNull
  public final TextView textNewFansTotal;

  @NonNull
  public final TextView titleText1;

  @NonNull
  public final TextView typeInteract;

  @NonNull
  public final TextView typeSelect;

  @NonNull
  public final TextView typeTrans;

  @NonNull
  public final TextView typeWatch;

  /**
   * Arguments arrive in the same order bind looks them up. Each one has already been checked as
   * non-null, so the constructor stores them as they are, and it stays private to keep that
   * guarantee.
   */
  private FragmentFanDataLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLostFans, @NonNull ConstraintLayout constraintNewFans,
      @NonNull TextView dateMonth, @NonNull TextView dateSelect, @NonNull TextView dateWeek,
      @NonNull TextView dateYesterday, @NonNull Group groupType, @NonNull LineChart lineChart,
      @NonNull TextView textLostFansTitle, @NonNull TextView textLostFansTotal,
      @NonNull TextView textNewFansTitle, @NonNull TextView textNewFansTotal,
      @NonNull TextView titleText1, @NonNull TextView typeInteract, @NonNull TextView typeSelect,
      @NonNull TextView typeTrans, @NonNull TextView typeWatch) {
    this.rootView = rootView;
    this.constraintLostFans = constraintLostFans;
    this.constraintNewFans = constraintNewFans;
    this.dateMonth = dateMonth;
    this.dateSelect = dateSelect;
    this.dateWeek = dateWeek;
    this.dateYesterday = dateYesterday;
    this.groupType = groupType;
    this.lineChart = lineChart;
    this.textLostFansTitle = textLostFansTitle;
    this.textLostFansTotal = textLostFansTotal;
    this.textNewFansTitle = textNewFansTitle;
    this.textNewFansTotal = textNewFansTotal;
    this.titleText1 = titleText1;
    this.typeInteract = typeInteract;
    this.typeSelect = typeSelect;
    this.typeTrans = typeTrans;
    this.typeWatch = typeWatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFanDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is built detached, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFanDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the LinearLayout root itself, which bind
    // needs. A given parent only supplies layout params until addView below attaches the root.
    View root = inflater.inflate(R.layout.fragment_fan_data_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a caller asking to attach must pass a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFanDataLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      // missingId is updated before each findViewById, so on the first null, the break leaves it
      // naming that field. For example, if date_week is absent, the two constraint layouts,
      // date_month and date_select are found first, and the exception reads "Missing required view
      // with ID: dateWeek".
      missingId = "constraintLostFans";
      id = R.id.constraint_lost_fans;
      ConstraintLayout constraintLostFans = rootView.findViewById(id);
      if (constraintLostFans == null) {
        break missingId;
      }

      missingId = "constraintNewFans";
      id = R.id.constraint_new_fans;
      ConstraintLayout constraintNewFans = rootView.findViewById(id);
      if (constraintNewFans == null) {
        break missingId;
      }

      missingId = "dateMonth";
      id = R.id.date_month;
      TextView dateMonth = rootView.findViewById(id);
      if (dateMonth == null) {
        break missingId;
      }

      missingId = "dateSelect";
      id = R.id.date_select;
      TextView dateSelect = rootView.findViewById(id);
      if (dateSelect == null) {
        break missingId;
      }

      missingId = "dateWeek";
      id = R.id.date_week;
      TextView dateWeek = rootView.findViewById(id);
      if (dateWeek == null) {
        break missingId;
      }

      missingId = "dateYesterday";
      id = R.id.date_yesterday;
      TextView dateYesterday = rootView.findViewById(id);
      if (dateYesterday == null) {
        break missingId;
      }

      missingId = "groupType";
      id = R.id.group_type;
      Group groupType = rootView.findViewById(id);
      if (groupType == null) {
        break missingId;
      }

      // findViewById searches rootView and every descendant, so the chart and the other views are
      // found however deeply they are nested in the layout.
      missingId = "lineChart";
      id = R.id.line_chart;
      LineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      missingId = "textLostFansTitle";
      id = R.id.text_lost_fans_title;
      TextView textLostFansTitle = rootView.findViewById(id);
      if (textLostFansTitle == null) {
        break missingId;
      }

      missingId = "textLostFansTotal";
      id = R.id.text_lost_fans_total;
      TextView textLostFansTotal = rootView.findViewById(id);
      if (textLostFansTotal == null) {
        break missingId;
      }

      missingId = "textNewFansTitle";
      id = R.id.text_new_fans_title;
      TextView textNewFansTitle = rootView.findViewById(id);
      if (textNewFansTitle == null) {
        break missingId;
      }

      missingId = "textNewFansTotal";
      id = R.id.text_new_fans_total;
      TextView textNewFansTotal = rootView.findViewById(id);
      if (textNewFansTotal == null) {
        break missingId;
      }

      missingId = "titleText1";
      id = R.id.title_text_1;
      TextView titleText1 = rootView.findViewById(id);
      if (titleText1 == null) {
        break missingId;
      }

      missingId = "typeInteract";
      id = R.id.type_interact;
      TextView typeInteract = rootView.findViewById(id);
      if (typeInteract == null) {
        break missingId;
      }

      missingId = "typeSelect";
      id = R.id.type_select;
      TextView typeSelect = rootView.findViewById(id);
      if (typeSelect == null) {
        break missingId;
      }

      missingId = "typeTrans";
      id = R.id.type_trans;
      TextView typeTrans = rootView.findViewById(id);
      if (typeTrans == null) {
        break missingId;
      }

      missingId = "typeWatch";
      id = R.id.type_watch;
      TextView typeWatch = rootView.findViewById(id);
      if (typeWatch == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast then requires the root to be a
      // LinearLayout; otherwise a ClassCastException is thrown here rather than the named
      // NullPointerException.
      return new FragmentFanDataLayoutBinding((LinearLayout) rootView, constraintLostFans,
          constraintNewFans, dateMonth, dateSelect, dateWeek, dateYesterday, groupType, lineChart,
          textLostFansTitle, textLostFansTotal, textNewFansTitle, textNewFansTotal, titleText1,
          typeInteract, typeSelect, typeTrans, typeWatch);
    }
    // Reached only by a break out of the labelled block, so missingId always holds one of the
    // seventeen field names, never the numeric resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
