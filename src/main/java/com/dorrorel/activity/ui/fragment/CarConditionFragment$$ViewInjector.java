/*
 * Looks up the views of a car filter screen by resource id and stores them in fields of a
 * CarConditionFragment. It also forwards grid taps and two button clicks to that fragment's
 * handler methods. inject walks the layout in a fixed order: for each field it finds the view,
 * casts it to the field's type, stores it, and for eight grids and two buttons attaches a
 * listener. reset only sets those same fields back to null; listeners already attached to the
 * views are left in place. inject must run once the layout exists, and before the fragment reads
 * any of these fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

/**
 * ButterKnife injector for a CarConditionFragment or a subclass of it; the type bound lets inject
 * and reset write the fragment's fields directly. Those fields and handler methods must be visible
 * from this package. The class keeps no state of its own, so one instance can bind any number of
 * targets.
 */
public class CarConditionFragment$$ViewInjector<T extends CarConditionFragment> implements ButterKnife.Injector<T> {
  /**
   * The source is whatever object the Finder searches, such as a view tree, and it must already
   * hold every id looked up below. target is final because the anonymous listeners capture it;
   * each later tap calls into this same fragment instance.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an IllegalStateException whose message includes the quoted
    // description when the id is missing. Example: if the layout lacks car_condition_price_rl, the
    // error names field 'mRlPrice'. Injection then stops with mConditionDoubleSeekView already set
    // and every field after it still unset.
    view = finder.findRequiredView(source, R.id.car_condition_double_seek_view, "field 'mConditionDoubleSeekView'");
    // castView converts the found view to the field's declared type. A type mismatch is reported
    // as an IllegalStateException carrying the same description, not as a bare ClassCastException.
    target.mConditionDoubleSeekView = finder.castView(view, R.id.car_condition_double_seek_view, "field 'mConditionDoubleSeekView'");
    view = finder.findRequiredView(source, R.id.car_condition_price_rl, "field 'mRlPrice'");
    target.mRlPrice = finder.castView(view, R.id.car_condition_price_rl, "field 'mRlPrice'");
    view = finder.findRequiredView(source, R.id.car_condition_price_tv_title, "field 'mTvPriceName'");
    target.mTvPriceName = finder.castView(view, R.id.car_condition_price_tv_title, "field 'mTvPriceName'");
    view = finder.findRequiredView(source, R.id.car_condition_price_tv_value, "field 'mTvPriceValue'");
    target.mTvPriceValue = finder.castView(view, R.id.car_condition_price_tv_value, "field 'mTvPriceValue'");
    view = finder.findRequiredView(source, R.id.car_condition_line1, "field 'mViewLine1'");
    // No castView here, so the separator is stored exactly as found; the same holds for every
    // mViewLine field below.
    target.mViewLine1 = view;
    view = finder.findRequiredView(source, R.id.car_condition_level_ll, "field 'mLlLevel'");
    target.mLlLevel = finder.castView(view, R.id.car_condition_level_ll, "field 'mLlLevel'");
    view = finder.findRequiredView(source, R.id.car_condition_level_tv_title, "field 'mTvLevelName'");
    target.mTvLevelName = finder.castView(view, R.id.car_condition_level_tv_title, "field 'mTvLevelName'");
    // The description names both the field and the handler, so a missing grid id reports both
    // parts of the binding in one message.
    view = finder.findRequiredView(source, R.id.car_condition_level_gridview, "field 'mGvLevel' and method 'itemClickSelectLevel'");
    // The listener is attached to this same view right after the field is set and before view is
    // reassigned by the next lookup. Moving the next findRequiredView above the listener call
    // would put the level listener on the wrong view.
    target.mGvLevel = finder.castView(view, R.id.car_condition_level_gridview, "field 'mGvLevel'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // Only the tapped item view and its position are passed on. The adapter view and the row
        // id are dropped, so handlers cannot tell which grid fired except by which method is
        // called.
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Example: tapping the third cell of the level grid calls itemClickSelectLevel(cellView,
          // 2), because positions start at 0.
          target.itemClickSelectLevel(p1, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.car_condition_line2, "field 'mViewLine2'");
    target.mViewLine2 = view;
    view = finder.findRequiredView(source, R.id.car_condition_country_ll, "field 'mLlCountry'");
    target.mLlCountry = finder.castView(view, R.id.car_condition_country_ll, "field 'mLlCountry'");
    view = finder.findRequiredView(source, R.id.car_condition_country_tv_title, "field 'mTvCountryName'");
    target.mTvCountryName = finder.castView(view, R.id.car_condition_country_tv_title, "field 'mTvCountryName'");
    // Same wiring as the level grid, but the tap goes to itemClickSelectCountry with the cell view
    // and its position.
    view = finder.findRequiredView(source, R.id.car_condition_country_gridview, "field 'mGvCountry' and method 'itemClickSelectCountry'");
    target.mGvCountry = finder.castView(view, R.id.car_condition_country_gridview, "field 'mGvCountry'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.itemClickSelectCountry(p1, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.car_condition_line3, "field 'mViewLine3'");
    target.mViewLine3 = view;
    view = finder.findRequiredView(source, R.id.car_condition_power_ll, "field 'mLlPower'");
    target.mLlPower = finder.castView(view, R.id.car_condition_power_ll, "field 'mLlPower'");
    view = finder.findRequiredView(source, R.id.car_condition_power_tv_title, "field 'mTvPowerName'");
    target.mTvPowerName = finder.castView(view, R.id.car_condition_power_tv_title, "field 'mTvPowerName'");
    // The power grid forwards to itemClickSelectPower; the separator bound next is mViewLine5, and
    // no mViewLine4 field is touched in this class.
    view = finder.findRequiredView(source, R.id.car_condition_power_gridview, "field 'mGvPower' and method 'itemClickSelectPower'");
    target.mGvPower = finder.castView(view, R.id.car_condition_power_gridview, "field 'mGvPower'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.itemClickSelectPower(p1, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.car_condition_line5, "field 'mViewLine5'");
    target.mViewLine5 = view;
    view = finder.findRequiredView(source, R.id.car_condition_structure_ll, "field 'mLlStructure'");
    target.mLlStructure = finder.castView(view, R.id.car_condition_structure_ll, "field 'mLlStructure'");
    view = finder.findRequiredView(source, R.id.car_condition_structure_tv_title, "field 'mTvStructureName'");
    target.mTvStructureName = finder.castView(view, R.id.car_condition_structure_tv_title, "field 'mTvStructureName'");
    // Taps on the structure grid reach itemClickSelectStructure through the same view-and-position
    // pair.
    view = finder.findRequiredView(source, R.id.car_condition_structure_gridview, "field 'mGvStructure' and method 'itemClickSelectStructure'");
    target.mGvStructure = finder.castView(view, R.id.car_condition_structure_gridview, "field 'mGvStructure'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.itemClickSelectStructure(p1, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.car_condition_line6, "field 'mViewLine6'");
    target.mViewLine6 = view;
    view = finder.findRequiredView(source, R.id.car_condition_drive_ll, "field 'mLlDrive'");
    target.mLlDrive = finder.castView(view, R.id.car_condition_drive_ll, "field 'mLlDrive'");
    view = finder.findRequiredView(source, R.id.car_condition_drive_tv_title, "field 'mTvDrive'");
    target.mTvDrive = finder.castView(view, R.id.car_condition_drive_tv_title, "field 'mTvDrive'");
    // Drive grid taps go to itemClickSelectDrive. The title here is stored in mTvDrive rather than
    // a field ending in Name, so look for that name when changing it.
    view = finder.findRequiredView(source, R.id.car_condition_drive_gridview, "field 'mGvDrive' and method 'itemClickSelectDrive'");
    target.mGvDrive = finder.castView(view, R.id.car_condition_drive_gridview, "field 'mGvDrive'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.itemClickSelectDrive(p1, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.car_condition_line7, "field 'mViewLine7'");
    target.mViewLine7 = view;
    view = finder.findRequiredView(source, R.id.car_condition_transmission_ll, "field 'mLlTransmission'");
    target.mLlTransmission = finder.castView(view, R.id.car_condition_transmission_ll, "field 'mLlTransmission'");
    view = finder.findRequiredView(source, R.id.car_condition_transmission_tv_title, "field 'mTvTransmissionName'");
    target.mTvTransmissionName = finder.castView(view, R.id.car_condition_transmission_tv_title, "field 'mTvTransmissionName'");
    // Transmission grid taps go to itemClickSelectTransmission the same way.
    view = finder.findRequiredView(source, R.id.car_condition_transmission_gridview, "field 'mGvTransmission' and method 'itemClickSelectTransmission'");
    target.mGvTransmission = finder.castView(view, R.id.car_condition_transmission_gridview, "field 'mGvTransmission'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.itemClickSelectTransmission(p1, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.car_condition_line8, "field 'mViewLine8'");
    target.mViewLine8 = view;
    // The config section's container and title are bound here, but its twenty-four buttons are
    // bound only after the bottom bar. A failure among those buttons leaves the seat, energy and
    // bottom-bar fields already set.
    view = finder.findRequiredView(source, R.id.condition_config_background, "field 'mLlConfigBackground'");
    target.mLlConfigBackground = finder.castView(view, R.id.condition_config_background, "field 'mLlConfigBackground'");
    view = finder.findRequiredView(source, R.id.condition_config_tv_title, "field 'mTvConfigTitle'");
    target.mTvConfigTitle = finder.castView(view, R.id.condition_config_tv_title, "field 'mTvConfigTitle'");
    view = finder.findRequiredView(source, R.id.car_condition_line9, "field 'mViewLine9'");
    target.mViewLine9 = view;
    view = finder.findRequiredView(source, R.id.car_condition_seat_ll, "field 'mLlSeat'");
    target.mLlSeat = finder.castView(view, R.id.car_condition_seat_ll, "field 'mLlSeat'");
    view = finder.findRequiredView(source, R.id.car_condition_seat_tv_title, "field 'mTvSeat'");
    target.mTvSeat = finder.castView(view, R.id.car_condition_seat_tv_title, "field 'mTvSeat'");
    // Seat grid taps go to itemClickSelectSeat with the cell view and position.
    view = finder.findRequiredView(source, R.id.car_condition_seat_gridview, "field 'mGvSeat' and method 'itemClickSelectSeat'");
    target.mGvSeat = finder.castView(view, R.id.car_condition_seat_gridview, "field 'mGvSeat'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.itemClickSelectSeat(p1, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.car_condition_line10, "field 'mViewLine10'");
    target.mViewLine10 = view;
    view = finder.findRequiredView(source, R.id.car_condition_new_energy, "field 'mLlNewEnergy'");
    target.mLlNewEnergy = finder.castView(view, R.id.car_condition_new_energy, "field 'mLlNewEnergy'");
    view = finder.findRequiredView(source, R.id.car_condition_energy_tv_title, "field 'mTvEnergyTitle'");
    target.mTvEnergyTitle = finder.castView(view, R.id.car_condition_energy_tv_title, "field 'mTvEnergyTitle'");
    // The energy grid is the last grid wired. Its taps reach itemClickSelectEnergy.
    view = finder.findRequiredView(source, R.id.car_condition_energy_gridview, "field 'mGvEnergy' and method 'itemClickSelectEnergy'");
    target.mGvEnergy = finder.castView(view, R.id.car_condition_energy_gridview, "field 'mGvEnergy'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.itemClickSelectEnergy(p1, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.car_condition_line11, "field 'mViewLine11'");
    target.mViewLine11 = view;
    view = finder.findRequiredView(source, R.id.car_condition_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.car_condition_bottom, "field 'mLlBottom'");
    // The reset button is stored as its field type, but the listener is set through the plain View
    // reference, so no extra cast is needed for setOnClickListener.
    view = finder.findRequiredView(source, R.id.car_condition_bottom_btn_reset, "field 'mBtnReset' and method 'clickReset'");
    target.mBtnReset = finder.castView(view, R.id.car_condition_bottom_btn_reset, "field 'mBtnReset'");
    // DebouncingOnClickListener drops a second click that arrives while an earlier one from any
    // debounced view is still pending on the main thread. Example: a rapid double tap on reset
    // runs clickReset once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is not passed on; clickReset takes no arguments and works only from
          // the fragment's own state.
          target.clickReset();
        }
      });
    // This id is not prefixed like the others, but it is still required. Its click is debounced
    // the same way and calls clickExamine.
    view = finder.findRequiredView(source, R.id.btn_checkout, "field 'mBtnCheckout' and method 'clickExamine'");
    target.mBtnCheckout = finder.castView(view, R.id.btn_checkout, "field 'mBtnCheckout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickExamine();
        }
      });
    // The config buttons 1 to 24 are only looked up and cast; no click listener is set on any of
    // them in this class. Each must exist in the layout, or injection fails at that button.
    view = finder.findRequiredView(source, R.id.condition_config_btn_item1, "field 'mBtnConfig1'");
    target.mBtnConfig1 = finder.castView(view, R.id.condition_config_btn_item1, "field 'mBtnConfig1'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item2, "field 'mBtnConfig2'");
    target.mBtnConfig2 = finder.castView(view, R.id.condition_config_btn_item2, "field 'mBtnConfig2'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item3, "field 'mBtnConfig3'");
    target.mBtnConfig3 = finder.castView(view, R.id.condition_config_btn_item3, "field 'mBtnConfig3'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item4, "field 'mBtnConfig4'");
    target.mBtnConfig4 = finder.castView(view, R.id.condition_config_btn_item4, "field 'mBtnConfig4'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item5, "field 'mBtnConfig5'");
    target.mBtnConfig5 = finder.castView(view, R.id.condition_config_btn_item5, "field 'mBtnConfig5'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item6, "field 'mBtnConfig6'");
    target.mBtnConfig6 = finder.castView(view, R.id.condition_config_btn_item6, "field 'mBtnConfig6'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item7, "field 'mBtnConfig7'");
    target.mBtnConfig7 = finder.castView(view, R.id.condition_config_btn_item7, "field 'mBtnConfig7'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item8, "field 'mBtnConfig8'");
    target.mBtnConfig8 = finder.castView(view, R.id.condition_config_btn_item8, "field 'mBtnConfig8'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item9, "field 'mBtnConfig9'");
    target.mBtnConfig9 = finder.castView(view, R.id.condition_config_btn_item9, "field 'mBtnConfig9'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item10, "field 'mBtnConfig10'");
    target.mBtnConfig10 = finder.castView(view, R.id.condition_config_btn_item10, "field 'mBtnConfig10'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item11, "field 'mBtnConfig11'");
    target.mBtnConfig11 = finder.castView(view, R.id.condition_config_btn_item11, "field 'mBtnConfig11'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item12, "field 'mBtnConfig12'");
    target.mBtnConfig12 = finder.castView(view, R.id.condition_config_btn_item12, "field 'mBtnConfig12'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item13, "field 'mBtnConfig13'");
    target.mBtnConfig13 = finder.castView(view, R.id.condition_config_btn_item13, "field 'mBtnConfig13'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item14, "field 'mBtnConfig14'");
    target.mBtnConfig14 = finder.castView(view, R.id.condition_config_btn_item14, "field 'mBtnConfig14'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item15, "field 'mBtnConfig15'");
    target.mBtnConfig15 = finder.castView(view, R.id.condition_config_btn_item15, "field 'mBtnConfig15'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item16, "field 'mBtnConfig16'");
    target.mBtnConfig16 = finder.castView(view, R.id.condition_config_btn_item16, "field 'mBtnConfig16'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item17, "field 'mBtnConfig17'");
    target.mBtnConfig17 = finder.castView(view, R.id.condition_config_btn_item17, "field 'mBtnConfig17'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item18, "field 'mBtnConfig18'");
    target.mBtnConfig18 = finder.castView(view, R.id.condition_config_btn_item18, "field 'mBtnConfig18'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item19, "field 'mBtnConfig19'");
    target.mBtnConfig19 = finder.castView(view, R.id.condition_config_btn_item19, "field 'mBtnConfig19'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item20, "field 'mBtnConfig20'");
    target.mBtnConfig20 = finder.castView(view, R.id.condition_config_btn_item20, "field 'mBtnConfig20'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item21, "field 'mBtnConfig21'");
    target.mBtnConfig21 = finder.castView(view, R.id.condition_config_btn_item21, "field 'mBtnConfig21'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item22, "field 'mBtnConfig22'");
    target.mBtnConfig22 = finder.castView(view, R.id.condition_config_btn_item22, "field 'mBtnConfig22'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item23, "field 'mBtnConfig23'");
    target.mBtnConfig23 = finder.castView(view, R.id.condition_config_btn_item23, "field 'mBtnConfig23'");
    view = finder.findRequiredView(source, R.id.condition_config_btn_item24, "field 'mBtnConfig24'");
    target.mBtnConfig24 = finder.castView(view, R.id.condition_config_btn_item24, "field 'mBtnConfig24'");
  }

  /**
   * reset drops the fragment's references to every view that inject set, so the view tree is no
   * longer held through these fields. It does not remove listeners. Calling it before inject, or
   * twice, just writes null again.
   */
  @Override public void reset(T target) {
    // After this runs, any fragment code that reads these fields without a null check will throw a
    // NullPointerException until inject runs again.
    target.mConditionDoubleSeekView = null;
    target.mRlPrice = null;
    target.mTvPriceName = null;
    target.mTvPriceValue = null;
    target.mViewLine1 = null;
    target.mLlLevel = null;
    target.mTvLevelName = null;
    target.mGvLevel = null;
    target.mViewLine2 = null;
    target.mLlCountry = null;
    target.mTvCountryName = null;
    target.mGvCountry = null;
    target.mViewLine3 = null;
    target.mLlPower = null;
    target.mTvPowerName = null;
    target.mGvPower = null;
    target.mViewLine5 = null;
    target.mLlStructure = null;
    target.mTvStructureName = null;
    target.mGvStructure = null;
    target.mViewLine6 = null;
    target.mLlDrive = null;
    target.mTvDrive = null;
    target.mGvDrive = null;
    target.mViewLine7 = null;
    target.mLlTransmission = null;
    target.mTvTransmissionName = null;
    target.mGvTransmission = null;
    target.mViewLine8 = null;
    target.mLlConfigBackground = null;
    target.mTvConfigTitle = null;
    target.mViewLine9 = null;
    target.mLlSeat = null;
    target.mTvSeat = null;
    target.mGvSeat = null;
    target.mViewLine10 = null;
    target.mLlNewEnergy = null;
    target.mTvEnergyTitle = null;
    target.mGvEnergy = null;
    target.mViewLine11 = null;
    target.mLlBottom = null;
    target.mBtnReset = null;
    target.mBtnCheckout = null;
    // The config buttons are cleared in the same order as they were bound, finishing the full list
    // of fields that inject sets.
    target.mBtnConfig1 = null;
    target.mBtnConfig2 = null;
    target.mBtnConfig3 = null;
    target.mBtnConfig4 = null;
    target.mBtnConfig5 = null;
    target.mBtnConfig6 = null;
    target.mBtnConfig7 = null;
    target.mBtnConfig8 = null;
    target.mBtnConfig9 = null;
    target.mBtnConfig10 = null;
    target.mBtnConfig11 = null;
    target.mBtnConfig12 = null;
    target.mBtnConfig13 = null;
    target.mBtnConfig14 = null;
    target.mBtnConfig15 = null;
    target.mBtnConfig16 = null;
    target.mBtnConfig17 = null;
    target.mBtnConfig18 = null;
    target.mBtnConfig19 = null;
    target.mBtnConfig20 = null;
    target.mBtnConfig21 = null;
    target.mBtnConfig22 = null;
    target.mBtnConfig23 = null;
    target.mBtnConfig24 = null;
  }
}
