/*
 * Defines named int constants inside one nested holder class. The names are grouped by the prefix
 * before their first underscore. There are no methods, no instance state and no required call
 * order. Each field is public static final with a literal initializer, which makes it a constant
 * variable: javac copies the number into any class that names it, so a changed value reaches that
 * class only when it is recompiled. Values count up by one through each prefix block, the blocks
 * follow one another by value in prefix order, and all 361 fields carry different numbers between
 * 8636 and 9014.
 */
package com.dorrorel.comp.account;

// Integer resource constants for styleable attributes, such as those used
// for SmartRefreshLayout, Snackbar, Spinner, SwitchCompat, TabLayout, TextInputLayout,
// Theme and Toolbar.
public final class R2 {
  /**
   * Static nested holder, so callers write R2.styleable.NAME and need no instance of either class.
   * Each member is a constant variable, so a read from another class compiles to the literal
   * number and does not initialize this class. Each one can also appear wherever Java requires a
   * constant expression, such as a switch case label or an annotation element value.
   */
  public static final class styleable {
    /**
     * This is the largest value in the class, yet it is declared first. Declaration order
     * therefore says nothing about numeric order. Read by value, the sequence starts at
     * SmartRefreshLayout_android_clipToPadding = 8636 further down, so sort by the numbers, not by
     * position in this file, to follow it.
     */
    public static final int TransitionManager_fromScene = 9014;
    /**
     * ThemeEnforcement holds three values, 8947 to 8949. They continue straight on from
     * Theme_windowNoTitle at 8946 near the end of the class and stop one below
     * Toolbar_android_gravity at 8950. Within the block the numbers follow the sorted suffixes:
     * android_textAppearance, enforceMaterialTheme, enforceTextAppearance.
     */
    public static final int ThemeEnforcement_android_textAppearance = 8947;
    public static final int ThemeEnforcement_enforceMaterialTheme = 8948;
    public static final int ThemeEnforcement_enforceTextAppearance = 8949;
    /**
     * SnackbarLayout holds eight values, 8677 to 8684. It starts one above
     * Snackbar_snackbarTextViewStyle (8676), even though it is declared before that block.
     * Suffixes sort by character code, so actionTextColorAlpha comes before android_maxWidth ('c'
     * before 'n'), which comes before animationMode ('d' before 'i').
     */
    public static final int SnackbarLayout_actionTextColorAlpha = 8677;
    public static final int SnackbarLayout_android_maxWidth = 8678;
    public static final int SnackbarLayout_animationMode = 8679;
    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 8680;
    public static final int SnackbarLayout_backgroundTint = 8681;
    public static final int SnackbarLayout_backgroundTintMode = 8682;
    public static final int SnackbarLayout_elevation = 8683;
    public static final int SnackbarLayout_maxActionInlineWidth = 8684;
    /**
     * Tooltip holds seven values, 8980 to 8986, picking up right after Toolbar_titleTextColor at
     * 8979. android_text (8984) sits one below android_textAppearance (8985) because a name sorts
     * before any longer name it is a prefix of. backgroundTint closes the block, since 'b' follows
     * the 'a' that starts every android_ suffix.
     */
    public static final int Tooltip_android_layout_margin = 8980;
    public static final int Tooltip_android_minHeight = 8981;
    public static final int Tooltip_android_minWidth = 8982;
    public static final int Tooltip_android_padding = 8983;
    public static final int Tooltip_android_text = 8984;
    public static final int Tooltip_android_textAppearance = 8985;
    public static final int Tooltip_backgroundTint = 8986;
    /**
     * Toolbar holds thirty values, 8950 to 8979. A constant's position in the block is its value
     * minus 8950. For example, Toolbar_menu = 8964 gives offset 14, the fifteenth name in sorted
     * order.
     */
    public static final int Toolbar_android_gravity = 8950;
    public static final int Toolbar_android_minHeight = 8951;
    public static final int Toolbar_buttonGravity = 8952;
    public static final int Toolbar_collapseContentDescription = 8953;
    public static final int Toolbar_collapseIcon = 8954;
    public static final int Toolbar_contentInsetEnd = 8955;
    public static final int Toolbar_contentInsetEndWithActions = 8956;
    public static final int Toolbar_contentInsetLeft = 8957;
    public static final int Toolbar_contentInsetRight = 8958;
    public static final int Toolbar_contentInsetStart = 8959;
    public static final int Toolbar_contentInsetStartWithNavigation = 8960;
    public static final int Toolbar_logo = 8961;
    public static final int Toolbar_logoDescription = 8962;
    public static final int Toolbar_maxButtonHeight = 8963;
    public static final int Toolbar_menu = 8964;
    public static final int Toolbar_navigationContentDescription = 8965;
    public static final int Toolbar_navigationIcon = 8966;
    public static final int Toolbar_popupTheme = 8967;
    public static final int Toolbar_subtitle = 8968;
    public static final int Toolbar_subtitleTextAppearance = 8969;
    public static final int Toolbar_subtitleTextColor = 8970;
    public static final int Toolbar_title = 8971;
    public static final int Toolbar_titleMargin = 8972;
    public static final int Toolbar_titleMarginBottom = 8973;
    public static final int Toolbar_titleMarginEnd = 8974;
    public static final int Toolbar_titleMarginStart = 8975;
    public static final int Toolbar_titleMarginTop = 8976;
    /**
     * titleMargins (8977) comes after titleMarginTop (8976) rather than just after titleMargin. In
     * character-code order every uppercase letter sorts before lowercase 's', so titleMargin,
     * titleMarginBottom, End, Start and Top (8972 to 8976) all come first.
     */
    public static final int Toolbar_titleMargins = 8977;
    public static final int Toolbar_titleTextAppearance = 8978;
    public static final int Toolbar_titleTextColor = 8979;
    /**
     * Transform holds eleven values, 8987 to 8997, which close the unbroken run that begins at
     * Snackbar_snackbarButtonStyle = 8674. That run covers 8997 - 8674 + 1 = 324 names, one number
     * each, from the Snackbar block through this one.
     */
    public static final int Transform_android_elevation = 8987;
    public static final int Transform_android_rotation = 8988;
    public static final int Transform_android_rotationX = 8989;
    public static final int Transform_android_rotationY = 8990;
    public static final int Transform_android_scaleX = 8991;
    public static final int Transform_android_scaleY = 8992;
    public static final int Transform_android_transformPivotX = 8993;
    public static final int Transform_android_transformPivotY = 8994;
    public static final int Transform_android_translationX = 8995;
    public static final int Transform_android_translationY = 8996;
    public static final int Transform_android_translationZ = 8997;
    /**
     * Snackbar holds three values, 8674 to 8676, the lowest numbers of that run. Their suffixes
     * differ right after "snackbar", and B < S < T gives ButtonStyle, Style, TextViewStyle.
     */
    public static final int Snackbar_snackbarButtonStyle = 8674;
    public static final int Snackbar_snackbarStyle = 8675;
    public static final int Snackbar_snackbarTextViewStyle = 8676;
    /**
     * Spinner holds five values, 8685 to 8689. The four android_ names take 8685 to 8688 in suffix
     * order (dropDownWidth, entries, popupBackground, prompt), and popupTheme gets 8689 last
     * because every android_ suffix starts with 'a'.
     */
    public static final int Spinner_android_dropDownWidth = 8685;
    public static final int Spinner_android_entries = 8686;
    public static final int Spinner_android_popupBackground = 8687;
    public static final int Spinner_android_prompt = 8688;
    public static final int Spinner_popupTheme = 8689;
    /**
     * SmartRefreshLayout holds the class's lowest numbers: thirty-six values from 8636 to 8671.
     * Its single android_ name takes the first slot, and the thirty-five srl-prefixed names follow
     * in sorted order.
     */
    public static final int SmartRefreshLayout_android_clipToPadding = 8636;
    public static final int SmartRefreshLayout_srlAccentColor = 8637;
    public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 8638;
    public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 8639;
    public static final int SmartRefreshLayout_srlDragRate = 8640;
    public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 8641;
    public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 8642;
    public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 8643;
    /**
     * FooterFollowWhenLoadFinished (8644) comes before FooterFollowWhenNoMoreData (8645) because
     * 'L' < 'N'. The same rule puts ScrollContentWhenLoaded (8656) one below
     * ScrollContentWhenRefreshed (8657).
     */
    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 8644;
    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 8645;
    public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 8646;
    public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 8647;
    public static final int SmartRefreshLayout_srlEnableLoadMore = 8648;
    public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 8649;
    public static final int SmartRefreshLayout_srlEnableNestedScrolling = 8650;
    public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 8651;
    public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 8652;
    public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 8653;
    public static final int SmartRefreshLayout_srlEnablePureScrollMode = 8654;
    public static final int SmartRefreshLayout_srlEnableRefresh = 8655;
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 8656;
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 8657;
    public static final int SmartRefreshLayout_srlFixedFooterViewId = 8658;
    public static final int SmartRefreshLayout_srlFixedHeaderViewId = 8659;
    /**
     * Fixed, Footer and Header take 8658 to 8659, 8660 to 8664 and 8665 to 8669, in that order,
     * since "Fi" < "Fo" < "H". Footer and Header have the same five suffixes, so each Header value
     * equals its Footer counterpart plus 5. For example, srlFooterHeight = 8660 and
     * srlHeaderHeight = 8665, and srlFooterTriggerRate = 8664 and srlHeaderTriggerRate = 8669.
     */
    public static final int SmartRefreshLayout_srlFooterHeight = 8660;
    public static final int SmartRefreshLayout_srlFooterInsetStart = 8661;
    public static final int SmartRefreshLayout_srlFooterMaxDragRate = 8662;
    public static final int SmartRefreshLayout_srlFooterTranslationViewId = 8663;
    public static final int SmartRefreshLayout_srlFooterTriggerRate = 8664;
    public static final int SmartRefreshLayout_srlHeaderHeight = 8665;
    public static final int SmartRefreshLayout_srlHeaderInsetStart = 8666;
    public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 8667;
    public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 8668;
    public static final int SmartRefreshLayout_srlHeaderTriggerRate = 8669;
    public static final int SmartRefreshLayout_srlPrimaryColor = 8670;
    public static final int SmartRefreshLayout_srlReboundDuration = 8671;
    /**
     * State (8690 to 8691), StateListDrawable (8692 to 8697), StateListDrawableItem (8698) and
     * StateSet (8699) follow one another. A shorter prefix comes before a longer one it begins,
     * and "StateL" sorts before "StateS".
     */
    public static final int State_android_id = 8690;
    public static final int State_constraints = 8691;
    public static final int StateListDrawable_android_constantSize = 8692;
    public static final int StateListDrawable_android_dither = 8693;
    public static final int StateListDrawable_android_enterFadeDuration = 8694;
    public static final int StateListDrawable_android_exitFadeDuration = 8695;
    public static final int StateListDrawable_android_variablePadding = 8696;
    public static final int StateListDrawable_android_visible = 8697;
    public static final int StateListDrawableItem_android_drawable = 8698;
    public static final int StateSet_defaultState = 8699;
    /**
     * Attrs for {@link com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView}
     */
    public static final int SubsamplingScaleImageView_assetName = 8700;
    /**
     * SubsamplingScaleImageView holds six values, 8700 to 8705. panEnabled is second, after
     * assetName at 8700, and zoomEnabled is last.
     */
    public static final int SubsamplingScaleImageView_panEnabled = 8701;
    public static final int SubsamplingScaleImageView_quickScaleEnabled = 8702;
    public static final int SubsamplingScaleImageView_src = 8703;
    public static final int SubsamplingScaleImageView_tileBackgroundColor = 8704;
    public static final int SubsamplingScaleImageView_zoomEnabled = 8705;
    /**
     * SwipeBackLayout holds five values, 8706 to 8710. The underscore inside each suffix does not
     * change the ordering: the edge_ pair comes first because 'e' < 's', then shadow_bottom,
     * shadow_left and shadow_right in turn.
     */
    public static final int SwipeBackLayout_edge_flag = 8706;
    public static final int SwipeBackLayout_edge_size = 8707;
    public static final int SwipeBackLayout_shadow_bottom = 8708;
    public static final int SwipeBackLayout_shadow_left = 8709;
    public static final int SwipeBackLayout_shadow_right = 8710;
    /**
     * SwitchCompat holds fourteen values, 8711 to 8724. The three android_ names lead. Then come
     * showText, splitTrack and the switch names ("sh" < "sp" < "sw"), followed by the thumb names
     * and then the track names, since "th" < "tr".
     */
    public static final int SwitchCompat_android_textOff = 8711;
    public static final int SwitchCompat_android_textOn = 8712;
    public static final int SwitchCompat_android_thumb = 8713;
    public static final int SwitchCompat_showText = 8714;
    public static final int SwitchCompat_splitTrack = 8715;
    public static final int SwitchCompat_switchMinWidth = 8716;
    public static final int SwitchCompat_switchPadding = 8717;
    public static final int SwitchCompat_switchTextAppearance = 8718;
    public static final int SwitchCompat_thumbTextPadding = 8719;
    public static final int SwitchCompat_thumbTint = 8720;
    public static final int SwitchCompat_thumbTintMode = 8721;
    public static final int SwitchCompat_track = 8722;
    public static final int SwitchCompat_trackTint = 8723;
    public static final int SwitchCompat_trackTintMode = 8724;
    /**
     * This is the only SwitchMaterial value, sitting between SwitchCompat's last number, 8724, and
     * TabItem's first, 8726.
     */
    public static final int SwitchMaterial_useMaterialThemeColors = 8725;
    /**
     * TabItem holds three values, 8726 to 8728, in the order icon, layout, text.
     */
    public static final int TabItem_android_icon = 8726;
    public static final int TabItem_android_layout = 8727;
    public static final int TabItem_android_text = 8728;
    /**
     * TabLayout holds twenty-six values, 8729 to 8754. tabIndicator (8734) comes directly before
     * the six longer tabIndicator names, which fill 8735 to 8740.
     */
    public static final int TabLayout_tabBackground = 8729;
    public static final int TabLayout_tabContentStart = 8730;
    public static final int TabLayout_tabGravity = 8731;
    public static final int TabLayout_tabIconTint = 8732;
    public static final int TabLayout_tabIconTintMode = 8733;
    public static final int TabLayout_tabIndicator = 8734;
    public static final int TabLayout_tabIndicatorAnimationDuration = 8735;
    public static final int TabLayout_tabIndicatorAnimationMode = 8736;
    public static final int TabLayout_tabIndicatorColor = 8737;
    public static final int TabLayout_tabIndicatorFullWidth = 8738;
    public static final int TabLayout_tabIndicatorGravity = 8739;
    public static final int TabLayout_tabIndicatorHeight = 8740;
    public static final int TabLayout_tabInlineLabel = 8741;
    /**
     * tabMaxWidth (8742), tabMinWidth (8743) and tabMode (8744) follow "Ma" < "Mi" < "Mo".
     */
    public static final int TabLayout_tabMaxWidth = 8742;
    public static final int TabLayout_tabMinWidth = 8743;
    public static final int TabLayout_tabMode = 8744;
    public static final int TabLayout_tabPadding = 8745;
    public static final int TabLayout_tabPaddingBottom = 8746;
    public static final int TabLayout_tabPaddingEnd = 8747;
    public static final int TabLayout_tabPaddingStart = 8748;
    public static final int TabLayout_tabPaddingTop = 8749;
    public static final int TabLayout_tabRippleColor = 8750;
    public static final int TabLayout_tabSelectedTextColor = 8751;
    public static final int TabLayout_tabTextAppearance = 8752;
    public static final int TabLayout_tabTextColor = 8753;
    public static final int TabLayout_tabUnboundedRipple = 8754;
    /**
     * Attribute constants
     */
    public static final int TextAppearance_android_fontFamily = 8755;
    /**
     * TextAppearance holds sixteen values, 8755 to 8770. The twelve android_ names fill 8755 to
     * 8766, and the four unprefixed names take 8767 to 8770. So android_fontFamily (8755) and
     * fontFamily (8767) are separate constants, and callers must pick by exact name.
     */
    public static final int TextAppearance_android_shadowColor = 8756;
    public static final int TextAppearance_android_shadowDx = 8757;
    public static final int TextAppearance_android_shadowDy = 8758;
    public static final int TextAppearance_android_shadowRadius = 8759;
    public static final int TextAppearance_android_textColor = 8760;
    public static final int TextAppearance_android_textColorHint = 8761;
    public static final int TextAppearance_android_textColorLink = 8762;
    public static final int TextAppearance_android_textFontWeight = 8763;
    public static final int TextAppearance_android_textSize = 8764;
    public static final int TextAppearance_android_textStyle = 8765;
    public static final int TextAppearance_android_typeface = 8766;
    public static final int TextAppearance_fontFamily = 8767;
    public static final int TextAppearance_fontVariationSettings = 8768;
    public static final int TextAppearance_textAllCaps = 8769;
    public static final int TextAppearance_textLocale = 8770;
    /**
     * Attributes
     */
    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 8771;
    /**
     * TextInputLayout holds sixty-five values, 8772 to 8836, starting right after
     * TextInputEditText's single value, 8771. Its five android_ names fill 8772 to 8776 before the
     * box names begin.
     */
    public static final int TextInputLayout_android_enabled = 8772;
    public static final int TextInputLayout_android_hint = 8773;
    public static final int TextInputLayout_android_maxWidth = 8774;
    public static final int TextInputLayout_android_minWidth = 8775;
    public static final int TextInputLayout_android_textColorHint = 8776;
    public static final int TextInputLayout_boxBackgroundColor = 8777;
    public static final int TextInputLayout_boxBackgroundMode = 8778;
    public static final int TextInputLayout_boxCollapsedPaddingTop = 8779;
    public static final int TextInputLayout_boxCornerRadiusBottomEnd = 8780;
    public static final int TextInputLayout_boxCornerRadiusBottomStart = 8781;
    public static final int TextInputLayout_boxCornerRadiusTopEnd = 8782;
    public static final int TextInputLayout_boxCornerRadiusTopStart = 8783;
    /**
     * The box names fill eleven slots, 8777 to 8787. boxStrokeColor (8784) comes before
     * boxStrokeErrorColor (8785) and then the two boxStrokeWidth names.
     */
    public static final int TextInputLayout_boxStrokeColor = 8784;
    public static final int TextInputLayout_boxStrokeErrorColor = 8785;
    public static final int TextInputLayout_boxStrokeWidth = 8786;
    public static final int TextInputLayout_boxStrokeWidthFocused = 8787;
    public static final int TextInputLayout_counterEnabled = 8788;
    public static final int TextInputLayout_counterMaxLength = 8789;
    public static final int TextInputLayout_counterOverflowTextAppearance = 8790;
    public static final int TextInputLayout_counterOverflowTextColor = 8791;
    public static final int TextInputLayout_counterTextAppearance = 8792;
    public static final int TextInputLayout_counterTextColor = 8793;
    public static final int TextInputLayout_endIconCheckable = 8794;
    public static final int TextInputLayout_endIconContentDescription = 8795;
    public static final int TextInputLayout_endIconDrawable = 8796;
    public static final int TextInputLayout_endIconMode = 8797;
    public static final int TextInputLayout_endIconTint = 8798;
    public static final int TextInputLayout_endIconTintMode = 8799;
    public static final int TextInputLayout_errorContentDescription = 8800;
    public static final int TextInputLayout_errorEnabled = 8801;
    public static final int TextInputLayout_errorIconDrawable = 8802;
    public static final int TextInputLayout_errorIconTint = 8803;
    public static final int TextInputLayout_errorIconTintMode = 8804;
    public static final int TextInputLayout_errorTextAppearance = 8805;
    public static final int TextInputLayout_errorTextColor = 8806;
    public static final int TextInputLayout_expandedHintEnabled = 8807;
    public static final int TextInputLayout_helperText = 8808;
    public static final int TextInputLayout_helperTextEnabled = 8809;
    public static final int TextInputLayout_helperTextTextAppearance = 8810;
    public static final int TextInputLayout_helperTextTextColor = 8811;
    /**
     * hintAnimationEnabled (8812) comes before hintEnabled (8813) because 'A' < 'E'. The
     * helperText names (8808 to 8811) come first since "he" < "hi".
     */
    public static final int TextInputLayout_hintAnimationEnabled = 8812;
    public static final int TextInputLayout_hintEnabled = 8813;
    public static final int TextInputLayout_hintTextAppearance = 8814;
    public static final int TextInputLayout_hintTextColor = 8815;
    public static final int TextInputLayout_passwordToggleContentDescription = 8816;
    public static final int TextInputLayout_passwordToggleDrawable = 8817;
    public static final int TextInputLayout_passwordToggleEnabled = 8818;
    public static final int TextInputLayout_passwordToggleTint = 8819;
    public static final int TextInputLayout_passwordToggleTintMode = 8820;
    /**
     * placeholderText, prefixText and suffixText each take three consecutive values (8821 to 8823,
     * 8824 to 8826, 8834 to 8836), always in the order plain, TextAppearance, TextColor.
     */
    public static final int TextInputLayout_placeholderText = 8821;
    public static final int TextInputLayout_placeholderTextAppearance = 8822;
    public static final int TextInputLayout_placeholderTextColor = 8823;
    public static final int TextInputLayout_prefixText = 8824;
    public static final int TextInputLayout_prefixTextAppearance = 8825;
    public static final int TextInputLayout_prefixTextColor = 8826;
    public static final int TextInputLayout_shapeAppearance = 8827;
    public static final int TextInputLayout_shapeAppearanceOverlay = 8828;
    /**
     * The startIcon names fill five slots, 8829 to 8833, while the endIcon names fill six, 8794 to
     * 8799. Matching suffixes are therefore not a fixed distance apart: endIconCheckable to
     * startIconCheckable is 8829 - 8794 = 35, but endIconTint to startIconTint is 8832 - 8798 =
     * 34.
     */
    public static final int TextInputLayout_startIconCheckable = 8829;
    public static final int TextInputLayout_startIconContentDescription = 8830;
    public static final int TextInputLayout_startIconDrawable = 8831;
    public static final int TextInputLayout_startIconTint = 8832;
    public static final int TextInputLayout_startIconTintMode = 8833;
    public static final int TextInputLayout_suffixText = 8834;
    public static final int TextInputLayout_suffixTextAppearance = 8835;
    public static final int TextInputLayout_suffixTextColor = 8836;
    /**
     * Theme attributes
     */
    public static final int Theme_actionBarDivider = 8837;
    /**
     * Theme is the largest block, with one hundred ten values from 8837 to 8946. Each name's value
     * is 8837 plus its position in sorted order, counting from zero, so actionBarItemBackground,
     * second, gets 8838.
     */
    public static final int Theme_actionBarItemBackground = 8838;
    public static final int Theme_actionBarPopupTheme = 8839;
    public static final int Theme_actionBarSize = 8840;
    public static final int Theme_actionBarSplitStyle = 8841;
    public static final int Theme_actionBarStyle = 8842;
    public static final int Theme_actionBarTabBarStyle = 8843;
    public static final int Theme_actionBarTabStyle = 8844;
    public static final int Theme_actionBarTabTextStyle = 8845;
    public static final int Theme_actionBarTheme = 8846;
    public static final int Theme_actionBarWidgetTheme = 8847;
    public static final int Theme_actionButtonStyle = 8848;
    public static final int Theme_actionDropDownStyle = 8849;
    public static final int Theme_actionMenuTextAppearance = 8850;
    public static final int Theme_actionMenuTextColor = 8851;
    public static final int Theme_actionModeBackground = 8852;
    public static final int Theme_actionModeCloseButtonStyle = 8853;
    public static final int Theme_actionModeCloseDrawable = 8854;
    public static final int Theme_actionModeCopyDrawable = 8855;
    public static final int Theme_actionModeCutDrawable = 8856;
    public static final int Theme_actionModeFindDrawable = 8857;
    public static final int Theme_actionModePasteDrawable = 8858;
    public static final int Theme_actionModePopupWindowStyle = 8859;
    public static final int Theme_actionModeSelectAllDrawable = 8860;
    public static final int Theme_actionModeShareDrawable = 8861;
    public static final int Theme_actionModeSplitBackground = 8862;
    public static final int Theme_actionModeStyle = 8863;
    public static final int Theme_actionModeWebSearchDrawable = 8864;
    public static final int Theme_actionOverflowButtonStyle = 8865;
    public static final int Theme_actionOverflowMenuStyle = 8866;
    public static final int Theme_activityChooserViewStyle = 8867;
    public static final int Theme_alertDialogButtonGroupStyle = 8868;
    public static final int Theme_alertDialogCenterButtons = 8869;
    public static final int Theme_alertDialogStyle = 8870;
    public static final int Theme_alertDialogTheme = 8871;
    /**
     * The two android_ names in Theme (8872, 8873) sit mid-block, between alertDialogTheme (8871)
     * and autoCompleteTextViewStyle (8874), instead of leading the block as they do in most other
     * prefixes. That is because the action and alertDialog suffixes sort before "android" ('c' and
     * 'l' precede 'n').
     */
    public static final int Theme_android_windowAnimationStyle = 8872;
    public static final int Theme_android_windowIsFloating = 8873;
    public static final int Theme_autoCompleteTextViewStyle = 8874;
    public static final int Theme_borderlessButtonStyle = 8875;
    public static final int Theme_buttonBarButtonStyle = 8876;
    public static final int Theme_buttonBarNegativeButtonStyle = 8877;
    public static final int Theme_buttonBarNeutralButtonStyle = 8878;
    public static final int Theme_buttonBarPositiveButtonStyle = 8879;
    public static final int Theme_buttonBarStyle = 8880;
    public static final int Theme_buttonStyle = 8881;
    public static final int Theme_buttonStyleSmall = 8882;
    public static final int Theme_checkboxStyle = 8883;
    public static final int Theme_checkedTextViewStyle = 8884;
    public static final int Theme_colorAccent = 8885;
    public static final int Theme_colorButtonNormal = 8886;
    public static final int Theme_colorControlActivated = 8887;
    public static final int Theme_colorControlHighlight = 8888;
    public static final int Theme_colorControlNormal = 8889;
    public static final int Theme_colorPrimary = 8890;
    public static final int Theme_colorPrimaryDark = 8891;
    public static final int Theme_colorSwitchThumbNormal = 8892;
    public static final int Theme_controlBackground = 8893;
    public static final int Theme_dialogPreferredPadding = 8894;
    public static final int Theme_dialogTheme = 8895;
    public static final int Theme_dividerHorizontal = 8896;
    public static final int Theme_dividerVertical = 8897;
    public static final int Theme_dropDownListViewStyle = 8898;
    /**
     * dropDownListViewStyle (8898) comes before dropdownListPreferredItemHeight (8899) because
     * uppercase 'D' has a lower character code than 'd'. A case-insensitive sort would reverse the
     * pair, since "listp" sorts before "listv".
     */
    public static final int Theme_dropdownListPreferredItemHeight = 8899;
    public static final int Theme_editTextBackground = 8900;
    public static final int Theme_editTextColor = 8901;
    public static final int Theme_editTextStyle = 8902;
    public static final int Theme_homeAsUpIndicator = 8903;
    public static final int Theme_imageButtonStyle = 8904;
    public static final int Theme_listChoiceBackgroundIndicator = 8905;
    public static final int Theme_listDividerAlertDialog = 8906;
    public static final int Theme_listPopupWindowStyle = 8907;
    public static final int Theme_listPreferredItemHeight = 8908;
    public static final int Theme_listPreferredItemHeightLarge = 8909;
    public static final int Theme_listPreferredItemHeightSmall = 8910;
    public static final int Theme_listPreferredItemPaddingLeft = 8911;
    public static final int Theme_listPreferredItemPaddingRight = 8912;
    public static final int Theme_panelBackground = 8913;
    public static final int Theme_panelMenuListTheme = 8914;
    public static final int Theme_panelMenuListWidth = 8915;
    public static final int Theme_popupMenuStyle = 8916;
    public static final int Theme_popupWindowStyle = 8917;
    public static final int Theme_radioButtonStyle = 8918;
    public static final int Theme_ratingBarStyle = 8919;
    public static final int Theme_searchViewStyle = 8920;
    public static final int Theme_seekBarStyle = 8921;
    public static final int Theme_selectableItemBackground = 8922;
    public static final int Theme_selectableItemBackgroundBorderless = 8923;
    public static final int Theme_spinnerDropDownItemStyle = 8924;
    public static final int Theme_spinnerStyle = 8925;
    public static final int Theme_switchStyle = 8926;
    public static final int Theme_textAppearanceLargePopupMenu = 8927;
    public static final int Theme_textAppearanceListItem = 8928;
    public static final int Theme_textAppearanceListItemSmall = 8929;
    public static final int Theme_textAppearanceSearchResultSubtitle = 8930;
    public static final int Theme_textAppearanceSearchResultTitle = 8931;
    public static final int Theme_textAppearanceSmallPopupMenu = 8932;
    public static final int Theme_textColorAlertDialogListItem = 8933;
    public static final int Theme_textColorSearchUrl = 8934;
    public static final int Theme_toolbarNavigationButtonStyle = 8935;
    public static final int Theme_toolbarStyle = 8936;
    public static final int Theme_windowActionBar = 8937;
    public static final int Theme_windowActionBarOverlay = 8938;
    public static final int Theme_windowActionModeOverlay = 8939;
    public static final int Theme_windowFixedHeightMajor = 8940;
    public static final int Theme_windowFixedHeightMinor = 8941;
    public static final int Theme_windowFixedWidthMajor = 8942;
    public static final int Theme_windowFixedWidthMinor = 8943;
    public static final int Theme_windowMinWidthMajor = 8944;
    public static final int Theme_windowMinWidthMinor = 8945;
    /**
     * windowNoTitle closes Theme at 8946, and ThemeEnforcement continues from 8947.
     */
    public static final int Theme_windowNoTitle = 8946;
  }
}
