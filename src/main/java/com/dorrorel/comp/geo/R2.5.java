/*
 * Holds a flat table of named int constants, gathered in the nested styleable class and read as
 * R2.styleable.NAME. Each name joins a component prefix, such as Slider, TabLayout or Toolbar, to
 * an attribute name, and an android_ segment marks names that carry that prefix. The values are
 * distinct and together cover every integer from 8671 to 9025 exactly once. Within each prefix
 * group the values climb by one in the order the names are listed. There are no methods and no
 * mutable state, so nothing here depends on call order, and other code can only read these fields.
 */
package com.dorrorel.comp.geo;

/**
 * Declared final, so no subclass can extend this holder. All of its content sits in the nested
 * class below, and nothing is stored on the outer class itself.
 */
public final class R2 {
  /**
   * A static nested class, so its fields are reached through the outer class name without any
   * instance. Every field has a constant initializer, which makes each one a compile-time
   * constant. It can therefore serve as a switch case label. Java also copies the value into any
   * code that reads it, so a changed number here reaches a caller only after that caller is
   * compiled again.
   */
  public static final class styleable {
    /**
     * The Slider group runs from 8671 here to 8689 at Slider_trackHeight, one value per name in
     * listed order. The two android_ entries come first, and numbering continues straight through
     * them to the unprefixed names. An android_ mark therefore does not move a name into a
     * separate numeric range.
     */
    public static final int Slider_android_valueFrom = 8671;

    public static final int Slider_android_valueTo = 8672;

    public static final int Slider_haloColor = 8673;

    public static final int Slider_haloRadius = 8674;

    public static final int Slider_labelBehavior = 8675;

    public static final int Slider_labelStyle = 8676;

    /**
     * The thumb entries of Slider take five consecutive values, 8677 to 8681. Thumb and tick names
     * are numbered just like the rest, with nothing setting them apart.
     */
    public static final int Slider_thumbColor = 8677;

    public static final int Slider_thumbElevation = 8678;

    public static final int Slider_thumbRadius = 8679;

    public static final int Slider_thumbStrokeColor = 8680;

    public static final int Slider_thumbStrokeWidth = 8681;

    public static final int Slider_tickColor = 8682;

    public static final int Slider_tickColorActive = 8683;

    public static final int Slider_tickColorInactive = 8684;

    public static final int Slider_tickVisible = 8685;

    public static final int Slider_trackColor = 8686;

    public static final int Slider_trackColorActive = 8687;

    public static final int Slider_trackColorInactive = 8688;

    public static final int Slider_trackHeight = 8689;

    /**
     * These two SmartRefreshLayout_Layout_ names are listed before the rest of the
     * SmartRefreshLayout group, yet they take 8727 and 8728. Those values come after the group's
     * last value, 8726 for srlReboundDuration below. Here the listing order and the value order
     * differ, so code should not infer a name's number from where it appears in this table.
     */
    public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 8727;

    public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 8728;

    /**
     * The main SmartRefreshLayout group starts here at 8690 and ends at 8726. That gives 37
     * consecutive values, including the two android_ clip entries at its start.
     */
    public static final int SmartRefreshLayout_android_clipChildren = 8690;

    public static final int SmartRefreshLayout_android_clipToPadding = 8691;

    public static final int SmartRefreshLayout_srlAccentColor = 8692;

    public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 8693;

    public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 8694;

    public static final int SmartRefreshLayout_srlDragRate = 8695;

    public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 8696;

    public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 8697;

    public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 8698;

    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 8699;

    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 8700;

    public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 8701;

    public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 8702;

    public static final int SmartRefreshLayout_srlEnableLoadMore = 8703;

    public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 8704;

    public static final int SmartRefreshLayout_srlEnableNestedScrolling = 8705;

    public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 8706;

    public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 8707;

    public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 8708;

    public static final int SmartRefreshLayout_srlEnablePureScrollMode = 8709;

    public static final int SmartRefreshLayout_srlEnableRefresh = 8710;

    public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 8711;

    public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 8712;

    public static final int SmartRefreshLayout_srlFixedFooterViewId = 8713;

    public static final int SmartRefreshLayout_srlFixedHeaderViewId = 8714;

    /**
     * Header and footer attributes of SmartRefreshLayout are separate constants with unrelated
     * offsets. For example, srlFooterHeight is 8715 and srlHeaderHeight is 8720, five apart
     * because four footer names sit between them in the listing. One cannot be derived from the
     * other by a fixed step.
     */
    public static final int SmartRefreshLayout_srlFooterHeight = 8715;

    public static final int SmartRefreshLayout_srlFooterInsetStart = 8716;

    public static final int SmartRefreshLayout_srlFooterMaxDragRate = 8717;

    public static final int SmartRefreshLayout_srlFooterTranslationViewId = 8718;

    public static final int SmartRefreshLayout_srlFooterTriggerRate = 8719;

    public static final int SmartRefreshLayout_srlHeaderHeight = 8720;

    public static final int SmartRefreshLayout_srlHeaderInsetStart = 8721;

    public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 8722;

    public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 8723;

    public static final int SmartRefreshLayout_srlHeaderTriggerRate = 8724;

    public static final int SmartRefreshLayout_srlPrimaryColor = 8725;

    public static final int SmartRefreshLayout_srlReboundDuration = 8726;

    /**
     * Snackbar and SnackbarLayout are distinct groups with their own ranges. Snackbar takes 8729
     * to 8731, and SnackbarLayout takes 8732 to 8739. A lookup has to use the exact prefix in the
     * name, not a shared stem.
     */
    public static final int Snackbar_snackbarButtonStyle = 8729;

    public static final int Snackbar_snackbarStyle = 8730;

    public static final int Snackbar_snackbarTextViewStyle = 8731;

    public static final int SnackbarLayout_actionTextColorAlpha = 8732;

    /**
     * The same attribute suffix gets a different number in each group. Here maxWidth is 8733,
     * while TextInputLayout_android_maxWidth below is 8829. Constants are never shared across
     * groups, even when their attribute part matches.
     */
    public static final int SnackbarLayout_android_maxWidth = 8733;

    public static final int SnackbarLayout_animationMode = 8734;

    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 8735;

    public static final int SnackbarLayout_backgroundTint = 8736;

    public static final int SnackbarLayout_backgroundTintMode = 8737;

    public static final int SnackbarLayout_elevation = 8738;

    public static final int SnackbarLayout_maxActionInlineWidth = 8739;

    /**
     * The Spinner group covers 8740 to 8744. Its popupTheme entry is 8744, while
     * Toolbar_popupTheme near the end is 9022, so the two are not interchangeable.
     */
    public static final int Spinner_android_dropDownWidth = 8740;

    public static final int Spinner_android_entries = 8741;

    public static final int Spinner_android_popupBackground = 8742;

    public static final int Spinner_android_prompt = 8743;

    public static final int Spinner_popupTheme = 8744;

    /**
     * The State-prefixed groups follow one after another: State takes 8745 and 8746,
     * StateListDrawable takes 8747 to 8752, StateListDrawableItem takes 8753, and StateSet takes
     * 8754. A group with a single name still uses exactly one number.
     */
    public static final int State_android_id = 8745;

    public static final int State_constraints = 8746;

    public static final int StateListDrawable_android_constantSize = 8747;

    public static final int StateListDrawable_android_dither = 8748;

    public static final int StateListDrawable_android_enterFadeDuration = 8749;

    public static final int StateListDrawable_android_exitFadeDuration = 8750;

    public static final int StateListDrawable_android_variablePadding = 8751;

    public static final int StateListDrawable_android_visible = 8752;

    public static final int StateListDrawableItem_android_drawable = 8753;

    public static final int StateSet_defaultState = 8754;

    /**
     * The SubsamplingScaleImageView group takes six consecutive values, 8755 to 8760, with the
     * same one-per-name rule.
     */
    public static final int SubsamplingScaleImageView_assetName = 8755;

    public static final int SubsamplingScaleImageView_panEnabled = 8756;

    public static final int SubsamplingScaleImageView_quickScaleEnabled = 8757;

    public static final int SubsamplingScaleImageView_src = 8758;

    public static final int SubsamplingScaleImageView_tileBackgroundColor = 8759;

    public static final int SubsamplingScaleImageView_zoomEnabled = 8760;

    /**
     * Underscores also appear inside attribute parts, as in edge_flag and shadow_left. Together
     * with the android_ and Layout_ segments, this means no fixed underscore position separates
     * group from attribute across the whole table. For example, splitting at the first underscore
     * turns SmartRefreshLayout_Layout_layout_srlSpinnerStyle into the group SmartRefreshLayout,
     * not SmartRefreshLayout_Layout.
     */
    public static final int SwipeBackLayout_edge_flag = 8761;

    public static final int SwipeBackLayout_edge_size = 8762;

    public static final int SwipeBackLayout_shadow_bottom = 8763;

    public static final int SwipeBackLayout_shadow_left = 8764;

    public static final int SwipeBackLayout_shadow_right = 8765;

    /**
     * The SwitchCompat group spans 8766 to 8779, fourteen values. Three android_ entries come
     * first, and the tint and tint-mode pairs follow in listed order.
     */
    public static final int SwitchCompat_android_textOff = 8766;

    public static final int SwitchCompat_android_textOn = 8767;

    public static final int SwitchCompat_android_thumb = 8768;

    public static final int SwitchCompat_showText = 8769;

    public static final int SwitchCompat_splitTrack = 8770;

    public static final int SwitchCompat_switchMinWidth = 8771;

    public static final int SwitchCompat_switchPadding = 8772;

    public static final int SwitchCompat_switchTextAppearance = 8773;

    public static final int SwitchCompat_thumbTextPadding = 8774;

    public static final int SwitchCompat_thumbTint = 8775;

    public static final int SwitchCompat_thumbTintMode = 8776;

    public static final int SwitchCompat_track = 8777;

    public static final int SwitchCompat_trackTint = 8778;

    public static final int SwitchCompat_trackTintMode = 8779;

    /**
     * SwitchMaterial has one entry, 8780. It sits between SwitchCompat's last value, 8779, and
     * TabItem's first value, 8781.
     */
    public static final int SwitchMaterial_useMaterialThemeColors = 8780;

    public static final int TabItem_android_icon = 8781;

    public static final int TabItem_android_layout = 8782;

    public static final int TabItem_android_text = 8783;

    /**
     * The TabLayout group takes 26 consecutive values, from 8784 here to 8809 at
     * tabUnboundedRipple. Its padding names occupy 8800 to 8804.
     */
    public static final int TabLayout_tabBackground = 8784;

    public static final int TabLayout_tabContentStart = 8785;

    public static final int TabLayout_tabGravity = 8786;

    public static final int TabLayout_tabIconTint = 8787;

    public static final int TabLayout_tabIconTintMode = 8788;

    public static final int TabLayout_tabIndicator = 8789;

    public static final int TabLayout_tabIndicatorAnimationDuration = 8790;

    public static final int TabLayout_tabIndicatorAnimationMode = 8791;

    public static final int TabLayout_tabIndicatorColor = 8792;

    public static final int TabLayout_tabIndicatorFullWidth = 8793;

    public static final int TabLayout_tabIndicatorGravity = 8794;

    public static final int TabLayout_tabIndicatorHeight = 8795;

    public static final int TabLayout_tabInlineLabel = 8796;

    public static final int TabLayout_tabMaxWidth = 8797;

    public static final int TabLayout_tabMinWidth = 8798;

    public static final int TabLayout_tabMode = 8799;

    public static final int TabLayout_tabPadding = 8800;

    public static final int TabLayout_tabPaddingBottom = 8801;

    public static final int TabLayout_tabPaddingEnd = 8802;

    public static final int TabLayout_tabPaddingStart = 8803;

    public static final int TabLayout_tabPaddingTop = 8804;

    public static final int TabLayout_tabRippleColor = 8805;

    public static final int TabLayout_tabSelectedTextColor = 8806;

    public static final int TabLayout_tabTextAppearance = 8807;

    public static final int TabLayout_tabTextColor = 8808;

    public static final int TabLayout_tabUnboundedRipple = 8809;

    /**
     * An android_ name and the unprefixed name for the same attribute are separate constants. Here
     * android_fontFamily is 8810, while TextAppearance_fontFamily is 8822, so code that reads one
     * gets nothing from the other's value.
     */
    public static final int TextAppearance_android_fontFamily = 8810;

    public static final int TextAppearance_android_shadowColor = 8811;

    public static final int TextAppearance_android_shadowDx = 8812;

    public static final int TextAppearance_android_shadowDy = 8813;

    public static final int TextAppearance_android_shadowRadius = 8814;

    public static final int TextAppearance_android_textColor = 8815;

    /**
     * TextAppearance_android_textColorHint is 8816, and TextInputLayout_android_textColorHint is
     * 8831. The same attribute under two groups yields two unrelated numbers.
     */
    public static final int TextAppearance_android_textColorHint = 8816;

    public static final int TextAppearance_android_textColorLink = 8817;

    public static final int TextAppearance_android_textFontWeight = 8818;

    public static final int TextAppearance_android_textSize = 8819;

    public static final int TextAppearance_android_textStyle = 8820;

    public static final int TextAppearance_android_typeface = 8821;

    public static final int TextAppearance_fontFamily = 8822;

    public static final int TextAppearance_fontVariationSettings = 8823;

    public static final int TextAppearance_textAllCaps = 8824;

    public static final int TextAppearance_textLocale = 8825;

    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 8826;

    /**
     * TextInputLayout is the second-largest group. It spans 8827 to 8891, 65 values, and its five
     * android_ entries lead at 8827 to 8831.
     */
    public static final int TextInputLayout_android_enabled = 8827;

    public static final int TextInputLayout_android_hint = 8828;

    public static final int TextInputLayout_android_maxWidth = 8829;

    public static final int TextInputLayout_android_minWidth = 8830;

    public static final int TextInputLayout_android_textColorHint = 8831;

    public static final int TextInputLayout_boxBackgroundColor = 8832;

    public static final int TextInputLayout_boxBackgroundMode = 8833;

    public static final int TextInputLayout_boxCollapsedPaddingTop = 8834;

    public static final int TextInputLayout_boxCornerRadiusBottomEnd = 8835;

    public static final int TextInputLayout_boxCornerRadiusBottomStart = 8836;

    public static final int TextInputLayout_boxCornerRadiusTopEnd = 8837;

    public static final int TextInputLayout_boxCornerRadiusTopStart = 8838;

    public static final int TextInputLayout_boxStrokeColor = 8839;

    public static final int TextInputLayout_boxStrokeErrorColor = 8840;

    public static final int TextInputLayout_boxStrokeWidth = 8841;

    public static final int TextInputLayout_boxStrokeWidthFocused = 8842;

    public static final int TextInputLayout_counterEnabled = 8843;

    public static final int TextInputLayout_counterMaxLength = 8844;

    public static final int TextInputLayout_counterOverflowTextAppearance = 8845;

    public static final int TextInputLayout_counterOverflowTextColor = 8846;

    public static final int TextInputLayout_counterTextAppearance = 8847;

    public static final int TextInputLayout_counterTextColor = 8848;

    /**
     * The endIcon and startIcon families mirror each other in name but not in value. For example,
     * endIconDrawable is 8851 and startIconDrawable is 8886, because the listing order places them
     * far apart.
     */
    public static final int TextInputLayout_endIconCheckable = 8849;

    public static final int TextInputLayout_endIconContentDescription = 8850;

    public static final int TextInputLayout_endIconDrawable = 8851;

    public static final int TextInputLayout_endIconMode = 8852;

    public static final int TextInputLayout_endIconTint = 8853;

    public static final int TextInputLayout_endIconTintMode = 8854;

    public static final int TextInputLayout_errorContentDescription = 8855;

    public static final int TextInputLayout_errorEnabled = 8856;

    public static final int TextInputLayout_errorIconDrawable = 8857;

    public static final int TextInputLayout_errorIconTint = 8858;

    public static final int TextInputLayout_errorIconTintMode = 8859;

    public static final int TextInputLayout_errorTextAppearance = 8860;

    public static final int TextInputLayout_errorTextColor = 8861;

    public static final int TextInputLayout_expandedHintEnabled = 8862;

    public static final int TextInputLayout_helperText = 8863;

    public static final int TextInputLayout_helperTextEnabled = 8864;

    public static final int TextInputLayout_helperTextTextAppearance = 8865;

    public static final int TextInputLayout_helperTextTextColor = 8866;

    public static final int TextInputLayout_hintAnimationEnabled = 8867;

    public static final int TextInputLayout_hintEnabled = 8868;

    public static final int TextInputLayout_hintTextAppearance = 8869;

    public static final int TextInputLayout_hintTextColor = 8870;

    /**
     * The five passwordToggle entries take consecutive values, 8871 to 8875. Any range test that
     * relies on that adjacency holds only while no name is listed between them.
     */
    public static final int TextInputLayout_passwordToggleContentDescription = 8871;

    public static final int TextInputLayout_passwordToggleDrawable = 8872;

    public static final int TextInputLayout_passwordToggleEnabled = 8873;

    public static final int TextInputLayout_passwordToggleTint = 8874;

    public static final int TextInputLayout_passwordToggleTintMode = 8875;

    public static final int TextInputLayout_placeholderText = 8876;

    public static final int TextInputLayout_placeholderTextAppearance = 8877;

    public static final int TextInputLayout_placeholderTextColor = 8878;

    public static final int TextInputLayout_prefixText = 8879;

    public static final int TextInputLayout_prefixTextAppearance = 8880;

    public static final int TextInputLayout_prefixTextColor = 8881;

    public static final int TextInputLayout_shapeAppearance = 8882;

    public static final int TextInputLayout_shapeAppearanceOverlay = 8883;

    public static final int TextInputLayout_startIconCheckable = 8884;

    public static final int TextInputLayout_startIconContentDescription = 8885;

    public static final int TextInputLayout_startIconDrawable = 8886;

    public static final int TextInputLayout_startIconTint = 8887;

    public static final int TextInputLayout_startIconTintMode = 8888;

    public static final int TextInputLayout_suffixText = 8889;

    public static final int TextInputLayout_suffixTextAppearance = 8890;

    public static final int TextInputLayout_suffixTextColor = 8891;

    /**
     * Theme is the largest group. It runs from 8892 here to 9001 at windowNoTitle, 110 consecutive
     * values.
     */
    public static final int Theme_actionBarDivider = 8892;

    public static final int Theme_actionBarItemBackground = 8893;

    public static final int Theme_actionBarPopupTheme = 8894;

    public static final int Theme_actionBarSize = 8895;

    public static final int Theme_actionBarSplitStyle = 8896;

    public static final int Theme_actionBarStyle = 8897;

    public static final int Theme_actionBarTabBarStyle = 8898;

    public static final int Theme_actionBarTabStyle = 8899;

    public static final int Theme_actionBarTabTextStyle = 8900;

    public static final int Theme_actionBarTheme = 8901;

    public static final int Theme_actionBarWidgetTheme = 8902;

    public static final int Theme_actionButtonStyle = 8903;

    public static final int Theme_actionDropDownStyle = 8904;

    public static final int Theme_actionMenuTextAppearance = 8905;

    public static final int Theme_actionMenuTextColor = 8906;

    public static final int Theme_actionModeBackground = 8907;

    public static final int Theme_actionModeCloseButtonStyle = 8908;

    public static final int Theme_actionModeCloseDrawable = 8909;

    public static final int Theme_actionModeCopyDrawable = 8910;

    public static final int Theme_actionModeCutDrawable = 8911;

    public static final int Theme_actionModeFindDrawable = 8912;

    public static final int Theme_actionModePasteDrawable = 8913;

    public static final int Theme_actionModePopupWindowStyle = 8914;

    public static final int Theme_actionModeSelectAllDrawable = 8915;

    public static final int Theme_actionModeShareDrawable = 8916;

    public static final int Theme_actionModeSplitBackground = 8917;

    public static final int Theme_actionModeStyle = 8918;

    public static final int Theme_actionModeWebSearchDrawable = 8919;

    public static final int Theme_actionOverflowButtonStyle = 8920;

    public static final int Theme_actionOverflowMenuStyle = 8921;

    public static final int Theme_activityChooserViewStyle = 8922;

    public static final int Theme_alertDialogButtonGroupStyle = 8923;

    public static final int Theme_alertDialogCenterButtons = 8924;

    public static final int Theme_alertDialogStyle = 8925;

    public static final int Theme_alertDialogTheme = 8926;

    /**
     * These two android_ entries, 8927 and 8928, sit among unprefixed Theme names at the places
     * the listing puts them. This confirms that android_ entries are numbered by listed position
     * and are not collected into a block of their own.
     */
    public static final int Theme_android_windowAnimationStyle = 8927;

    public static final int Theme_android_windowIsFloating = 8928;

    public static final int Theme_autoCompleteTextViewStyle = 8929;

    public static final int Theme_borderlessButtonStyle = 8930;

    public static final int Theme_buttonBarButtonStyle = 8931;

    public static final int Theme_buttonBarNegativeButtonStyle = 8932;

    public static final int Theme_buttonBarNeutralButtonStyle = 8933;

    public static final int Theme_buttonBarPositiveButtonStyle = 8934;

    public static final int Theme_buttonBarStyle = 8935;

    public static final int Theme_buttonStyle = 8936;

    public static final int Theme_buttonStyleSmall = 8937;

    public static final int Theme_checkboxStyle = 8938;

    public static final int Theme_checkedTextViewStyle = 8939;

    /**
     * The color entries of Theme run from colorAccent at 8940 to colorSwitchThumbNormal at 8947.
     * They are unrelated to SmartRefreshLayout_srlAccentColor, which is 8692, and srlPrimaryColor,
     * which is 8725.
     */
    public static final int Theme_colorAccent = 8940;

    public static final int Theme_colorButtonNormal = 8941;

    public static final int Theme_colorControlActivated = 8942;

    public static final int Theme_colorControlHighlight = 8943;

    public static final int Theme_colorControlNormal = 8944;

    public static final int Theme_colorPrimary = 8945;

    public static final int Theme_colorPrimaryDark = 8946;

    public static final int Theme_colorSwitchThumbNormal = 8947;

    public static final int Theme_controlBackground = 8948;

    public static final int Theme_dialogPreferredPadding = 8949;

    public static final int Theme_dialogTheme = 8950;

    public static final int Theme_dividerHorizontal = 8951;

    public static final int Theme_dividerVertical = 8952;

    public static final int Theme_dropDownListViewStyle = 8953;

    public static final int Theme_dropdownListPreferredItemHeight = 8954;

    public static final int Theme_editTextBackground = 8955;

    public static final int Theme_editTextColor = 8956;

    public static final int Theme_editTextStyle = 8957;

    public static final int Theme_homeAsUpIndicator = 8958;

    public static final int Theme_imageButtonStyle = 8959;

    public static final int Theme_listChoiceBackgroundIndicator = 8960;

    public static final int Theme_listDividerAlertDialog = 8961;

    public static final int Theme_listPopupWindowStyle = 8962;

    public static final int Theme_listPreferredItemHeight = 8963;

    public static final int Theme_listPreferredItemHeightLarge = 8964;

    public static final int Theme_listPreferredItemHeightSmall = 8965;

    public static final int Theme_listPreferredItemPaddingLeft = 8966;

    public static final int Theme_listPreferredItemPaddingRight = 8967;

    public static final int Theme_panelBackground = 8968;

    public static final int Theme_panelMenuListTheme = 8969;

    public static final int Theme_panelMenuListWidth = 8970;

    public static final int Theme_popupMenuStyle = 8971;

    public static final int Theme_popupWindowStyle = 8972;

    public static final int Theme_radioButtonStyle = 8973;

    public static final int Theme_ratingBarStyle = 8974;

    public static final int Theme_searchViewStyle = 8975;

    public static final int Theme_seekBarStyle = 8976;

    public static final int Theme_selectableItemBackground = 8977;

    public static final int Theme_selectableItemBackgroundBorderless = 8978;

    public static final int Theme_spinnerDropDownItemStyle = 8979;

    public static final int Theme_spinnerStyle = 8980;

    public static final int Theme_switchStyle = 8981;

    public static final int Theme_textAppearanceLargePopupMenu = 8982;

    public static final int Theme_textAppearanceListItem = 8983;

    public static final int Theme_textAppearanceListItemSmall = 8984;

    public static final int Theme_textAppearanceSearchResultSubtitle = 8985;

    public static final int Theme_textAppearanceSearchResultTitle = 8986;

    public static final int Theme_textAppearanceSmallPopupMenu = 8987;

    public static final int Theme_textColorAlertDialogListItem = 8988;

    public static final int Theme_textColorSearchUrl = 8989;

    public static final int Theme_toolbarNavigationButtonStyle = 8990;

    public static final int Theme_toolbarStyle = 8991;

    public static final int Theme_windowActionBar = 8992;

    public static final int Theme_windowActionBarOverlay = 8993;

    public static final int Theme_windowActionModeOverlay = 8994;

    /**
     * The six window size entries take 8995 to 9000: four fixed width and height entries, then two
     * minimum width entries. The Theme group then closes with windowNoTitle at 9001.
     */
    public static final int Theme_windowFixedHeightMajor = 8995;

    public static final int Theme_windowFixedHeightMinor = 8996;

    public static final int Theme_windowFixedWidthMajor = 8997;

    public static final int Theme_windowFixedWidthMinor = 8998;

    public static final int Theme_windowMinWidthMajor = 8999;

    public static final int Theme_windowMinWidthMinor = 9000;

    public static final int Theme_windowNoTitle = 9001;

    /**
     * ThemeEnforcement begins at 9002, immediately after Theme_windowNoTitle at 9001. It holds
     * three values, up to 9004.
     */
    public static final int ThemeEnforcement_android_textAppearance = 9002;

    public static final int ThemeEnforcement_enforceMaterialTheme = 9003;

    public static final int ThemeEnforcement_enforceTextAppearance = 9004;

    /**
     * The Toolbar group closes the table at 9005 to 9025, 21 values. Adding all group sizes, from
     * Slider's 19 through Toolbar's 21, gives 355, which equals 9025 minus 8671 plus one. So the
     * range has no gaps and no repeated value.
     */
    public static final int Toolbar_android_gravity = 9005;

    public static final int Toolbar_android_minHeight = 9006;

    public static final int Toolbar_buttonGravity = 9007;

    public static final int Toolbar_collapseContentDescription = 9008;

    public static final int Toolbar_collapseIcon = 9009;

    public static final int Toolbar_contentInsetEnd = 9010;

    public static final int Toolbar_contentInsetEndWithActions = 9011;

    public static final int Toolbar_contentInsetLeft = 9012;

    public static final int Toolbar_contentInsetRight = 9013;

    public static final int Toolbar_contentInsetStart = 9014;

    public static final int Toolbar_contentInsetStartWithNavigation = 9015;

    public static final int Toolbar_logo = 9016;

    public static final int Toolbar_logoDescription = 9017;

    public static final int Toolbar_maxButtonHeight = 9018;

    public static final int Toolbar_menu = 9019;

    public static final int Toolbar_navigationContentDescription = 9020;

    public static final int Toolbar_navigationIcon = 9021;

    public static final int Toolbar_popupTheme = 9022;

    public static final int Toolbar_subtitle = 9023;

    public static final int Toolbar_subtitleTextAppearance = 9024;

    /**
     * This is the highest value in the table, 9025. No other constant here exceeds it, and none
     * falls below Slider_android_valueFrom at 8671.
     */
    public static final int Toolbar_subtitleTextColor = 9025;
  }
}
