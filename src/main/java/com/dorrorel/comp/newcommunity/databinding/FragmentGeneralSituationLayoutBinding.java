/*
 * Holds typed references to the child views of the fragment_general_situation_layout resource so
 * callers can use them without their own lookups. Both inflate methods build the view tree and
 * pass its root to bind, and bind can also be called directly on a tree inflated elsewhere. bind
 * finds each child by id in a fixed order and builds an instance only when every one is present.
 * On the first absent view it throws a NullPointerException naming that view's field. Once built,
 * the binding never changes, and getRoot hands back the LinearLayout at the top of the tree.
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
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.dorrorel.comp.newcommunity.R;

/**
 * Only bind creates instances, through the private constructor, so each public field is assigned
 * once. Since bind rejects nulls, none of the fields is ever null while the binding is in use.
 */
public final class FragmentGeneralSituationLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and it holds the same view object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintExposure;

  @NonNull
  public final TextView dateMonth;

  /**
   * Each of dateMonth2, dateSelect2, dateWeek2 and dateYesterday2 is a separate view from its
   * unsuffixed partner and is bound from an id ending in _2, so changing one view of a pair leaves
   * the other untouched.
   */
  @NonNull
  public final TextView dateMonth2;

  @NonNull
  public final TextView dateSelect;

  @NonNull
  public final TextView dateSelect2;

  @NonNull
  public final TextView dateWeek;

  @NonNull
  public final TextView dateWeek2;

  @NonNull
  public final TextView dateYesterday;

  @NonNull
  public final TextView dateYesterday2;

  /**
   * The assignment from findViewById carries a cast to the field type. If the element with this id
   * is not a LineChart or a subclass, bind fails with ClassCastException rather than with the
   * missing-view message, and the same holds for pieChart and every other field.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView textExposure;

  @NonNull
  public final TextView textHomePage;

  @NonNull
  public final TextView textIndexRecommend;

  @NonNull
  public final TextView textOther;

  @NonNull
  public final TextView textSearch;

  /**
   * The watch entries come in three numbered sets, each made of a Num view, a Title view and a
   * watchCl container. The digit in each field name matches the digit in its id, for example
   * textWatch2Num from text_watch_2_num.
   */
  @NonNull
  public final TextView textWatch1Num;

  @NonNull
  public final TextView textWatch1Title;

  @NonNull
  public final TextView textWatch2Num;

  @NonNull
  public final TextView textWatch2Title;

  @NonNull
  public final TextView textWatch3Num;

  @NonNull
  public final TextView textWatch3Title;

  @NonNull
  public final TextView titleText1;

  @NonNull
  public final TextView titleText2;

  @NonNull
  public final TextView titleText3;

  @NonNull
  public final TextView typeInteract;

  @NonNull
  public final TextView typeSelect;

  @NonNull
  public final TextView typeTrans;

  @NonNull
  public final TextView typeWatch;

  @NonNull
  public final ConstraintLayout watchCl1;

  @NonNull
  public final ConstraintLayout watchCl2;

  @NonNull
  public final ConstraintLayout watchCl3;

  /**
   * bind passes its 32 found views in the same order as these parameters. Most of them share the
   * TextView type, so two swapped arguments would still compile but would leave fields pointing at
   * the wrong views.
   */
  private FragmentGeneralSituationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintExposure, @NonNull TextView dateMonth,
      @NonNull TextView dateMonth2, @NonNull TextView dateSelect, @NonNull TextView dateSelect2,
      @NonNull TextView dateWeek, @NonNull TextView dateWeek2, @NonNull TextView dateYesterday,
      @NonNull TextView dateYesterday2, @NonNull LineChart lineChart, @NonNull PieChart pieChart,
      @NonNull TextView textExposure, @NonNull TextView textHomePage,
      @NonNull TextView textIndexRecommend, @NonNull TextView textOther,
      @NonNull TextView textSearch, @NonNull TextView textWatch1Num,
      @NonNull TextView textWatch1Title, @NonNull TextView textWatch2Num,
      @NonNull TextView textWatch2Title, @NonNull TextView textWatch3Num,
      @NonNull TextView textWatch3Title, @NonNull TextView titleText1,
      @NonNull TextView titleText2, @NonNull TextView titleText3, @NonNull TextView typeInteract,
      @NonNull TextView typeSelect, @NonNull TextView typeTrans, @NonNull TextView typeWatch,
      @NonNull ConstraintLayout watchCl1, @NonNull ConstraintLayout watchCl2,
      @NonNull ConstraintLayout watchCl3) {
    this.rootView = rootView;
    this.constraintExposure = constraintExposure;
    this.dateMonth = dateMonth;
    this.dateMonth2 = dateMonth2;
    this.dateSelect = dateSelect;
    this.dateSelect2 = dateSelect2;
    this.dateWeek = dateWeek;
    this.dateWeek2 = dateWeek2;
    this.dateYesterday = dateYesterday;
    this.dateYesterday2 = dateYesterday2;
    this.lineChart = lineChart;
    this.pieChart = pieChart;
    this.textExposure = textExposure;
    this.textHomePage = textHomePage;
    this.textIndexRecommend = textIndexRecommend;
    this.textOther = textOther;
    this.textSearch = textSearch;
    this.textWatch1Num = textWatch1Num;
    this.textWatch1Title = textWatch1Title;
    this.textWatch2Num = textWatch2Num;
    this.textWatch2Title = textWatch2Title;
    this.textWatch3Num = textWatch3Num;
    this.textWatch3Title = textWatch3Title;
    this.titleText1 = titleText1;
    this.titleText2 = titleText2;
    this.titleText3 = titleText3;
    this.typeInteract = typeInteract;
    this.typeSelect = typeSelect;
    this.typeTrans = typeTrans;
    this.typeWatch = typeWatch;
    this.watchCl1 = watchCl1;
    this.watchCl2 = watchCl2;
    this.watchCl3 = watchCl3;
  }

  /**
   * The covariant LinearLayout return type lets callers use layout-specific methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params that a container would supply are not applied to the
   * root, and the result stays attached to nothing until the caller adds it.
   */
  @NonNull
  public static FragmentGeneralSituationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, is passed to the inflater only so it can build layout params for the
   * root. attachToRoot is always false there, and the root is added by hand in the next step when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentGeneralSituationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_general_situation_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException, so
      // callers that want attachment must pass a real container.
      parent.addView(root);
    }
    // Validation runs right after inflation, so a layout that lacks any bound id fails here
    // instead of at a later field access.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains the expected ids, whether or not it came from inflate,
   * and findViewById also matches the view itself. Lookups run in field order and stop at the
   * first miss, so one call reports only one missing view even when several are absent.
   */
  @NonNull
  public static FragmentGeneralSituationLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    // The labeled block gives every failed lookup one exit. break skips the return below and lands
    // on the throw after the block, with missingId still holding the name set just before the
    // failed lookup.
    missingId: {
      missingId = "constraintExposure";
      ConstraintLayout constraintExposure = rootView.findViewById(R.id.constraint_exposure);
      if (constraintExposure == null) {
        break missingId;
      }

      missingId = "dateMonth";
      // Example: if date_month is absent from the layout, the break happens with missingId equal
      // to dateMonth. The message then reads Missing required view with ID: dateMonth, which names
      // the field rather than the resource id.
      TextView dateMonth = rootView.findViewById(R.id.date_month);
      if (dateMonth == null) {
        break missingId;
      }

      missingId = "dateMonth2";
      TextView dateMonth2 = rootView.findViewById(R.id.date_month_2);
      if (dateMonth2 == null) {
        break missingId;
      }

      missingId = "dateSelect";
      TextView dateSelect = rootView.findViewById(R.id.date_select);
      if (dateSelect == null) {
        break missingId;
      }

      missingId = "dateSelect2";
      TextView dateSelect2 = rootView.findViewById(R.id.date_select_2);
      if (dateSelect2 == null) {
        break missingId;
      }

      missingId = "dateWeek";
      TextView dateWeek = rootView.findViewById(R.id.date_week);
      if (dateWeek == null) {
        break missingId;
      }

      missingId = "dateWeek2";
      TextView dateWeek2 = rootView.findViewById(R.id.date_week_2);
      if (dateWeek2 == null) {
        break missingId;
      }

      missingId = "dateYesterday";
      TextView dateYesterday = rootView.findViewById(R.id.date_yesterday);
      if (dateYesterday == null) {
        break missingId;
      }

      missingId = "dateYesterday2";
      TextView dateYesterday2 = rootView.findViewById(R.id.date_yesterday_2);
      if (dateYesterday2 == null) {
        break missingId;
      }

      missingId = "lineChart";
      LineChart lineChart = rootView.findViewById(R.id.line_chart);
      if (lineChart == null) {
        break missingId;
      }

      missingId = "pieChart";
      PieChart pieChart = rootView.findViewById(R.id.pie_chart);
      if (pieChart == null) {
        break missingId;
      }

      missingId = "textExposure";
      TextView textExposure = rootView.findViewById(R.id.text_exposure);
      if (textExposure == null) {
        break missingId;
      }

      missingId = "textHomePage";
      TextView textHomePage = rootView.findViewById(R.id.text_home_page);
      if (textHomePage == null) {
        break missingId;
      }

      missingId = "textIndexRecommend";
      TextView textIndexRecommend = rootView.findViewById(R.id.text_index_recommend);
      if (textIndexRecommend == null) {
        break missingId;
      }

      missingId = "textOther";
      TextView textOther = rootView.findViewById(R.id.text_other);
      if (textOther == null) {
        break missingId;
      }

      missingId = "textSearch";
      TextView textSearch = rootView.findViewById(R.id.text_search);
      if (textSearch == null) {
        break missingId;
      }

      missingId = "textWatch1Num";
      TextView textWatch1Num = rootView.findViewById(R.id.text_watch_1_num);
      if (textWatch1Num == null) {
        break missingId;
      }

      missingId = "textWatch1Title";
      TextView textWatch1Title = rootView.findViewById(R.id.text_watch_1_title);
      if (textWatch1Title == null) {
        break missingId;
      }

      missingId = "textWatch2Num";
      TextView textWatch2Num = rootView.findViewById(R.id.text_watch_2_num);
      if (textWatch2Num == null) {
        break missingId;
      }

      missingId = "textWatch2Title";
      TextView textWatch2Title = rootView.findViewById(R.id.text_watch_2_title);
      if (textWatch2Title == null) {
        break missingId;
      }

      missingId = "textWatch3Num";
      TextView textWatch3Num = rootView.findViewById(R.id.text_watch_3_num);
      if (textWatch3Num == null) {
        break missingId;
      }

      missingId = "textWatch3Title";
      TextView textWatch3Title = rootView.findViewById(R.id.text_watch_3_title);
      if (textWatch3Title == null) {
        break missingId;
      }

      missingId = "titleText1";
      TextView titleText1 = rootView.findViewById(R.id.title_text_1);
      if (titleText1 == null) {
        break missingId;
      }

      missingId = "titleText2";
      TextView titleText2 = rootView.findViewById(R.id.title_text_2);
      if (titleText2 == null) {
        break missingId;
      }

      missingId = "titleText3";
      TextView titleText3 = rootView.findViewById(R.id.title_text_3);
      if (titleText3 == null) {
        break missingId;
      }

      missingId = "typeInteract";
      TextView typeInteract = rootView.findViewById(R.id.type_interact);
      if (typeInteract == null) {
        break missingId;
      }

      missingId = "typeSelect";
      TextView typeSelect = rootView.findViewById(R.id.type_select);
      if (typeSelect == null) {
        break missingId;
      }

      missingId = "typeTrans";
      TextView typeTrans = rootView.findViewById(R.id.type_trans);
      if (typeTrans == null) {
        break missingId;
      }

      missingId = "typeWatch";
      TextView typeWatch = rootView.findViewById(R.id.type_watch);
      if (typeWatch == null) {
        break missingId;
      }

      missingId = "watchCl1";
      ConstraintLayout watchCl1 = rootView.findViewById(R.id.watch_cl_1);
      if (watchCl1 == null) {
        break missingId;
      }

      missingId = "watchCl2";
      ConstraintLayout watchCl2 = rootView.findViewById(R.id.watch_cl_2);
      if (watchCl2 == null) {
        break missingId;
      }

      missingId = "watchCl3";
      ConstraintLayout watchCl3 = rootView.findViewById(R.id.watch_cl_3);
      if (watchCl3 == null) {
        break missingId;
      }

      // Reached only after all 32 lookups returned non-null. The cast of rootView to LinearLayout
      // happens here, last, so a root of another type is detected only once every child has been
      // found.
      return new FragmentGeneralSituationLayoutBinding((LinearLayout) rootView,
          constraintExposure, dateMonth, dateMonth2, dateSelect, dateSelect2, dateWeek, dateWeek2,
          dateYesterday, dateYesterday2, lineChart, pieChart, textExposure, textHomePage,
          textIndexRecommend, textOther, textSearch, textWatch1Num, textWatch1Title, textWatch2Num,
          textWatch2Title, textWatch3Num, textWatch3Title, titleText1, titleText2, titleText3,
          typeInteract, typeSelect, typeTrans, typeWatch, watchCl1, watchCl2, watchCl3);
    }
    // Reached only by a break. The exception type is NullPointerException even though nothing null
    // was dereferenced, and its message holds the field name from missingId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
