/*
 * Holds two nested groups of int constants, styleable and style, with no methods, no mutable state
 * and no call order to follow. Code elsewhere only reads them as R2.styleable.X or R2.style.X.
 * Every field is public static final and set from a literal, so each one is a compile-time
 * constant that javac copies into the class files of any code using it. Editing a number here
 * therefore only reaches callers once they are recompiled as well. The constants are bare ints, so
 * the compiler will not stop a style value being passed where a styleable one is expected.
 */
package com.dorrorel.lib;

/**
 * Resource-ID constants for the styleable and style groups.
 */
public final class R2 {
  /**
   * Holds 214 constants, 3832 through 4045, rising by one per declaration with no gaps, so a value
   * follows from its position: the n-th field (counting from 0) equals 3832 + n. For example,
   * Theme_actionBarDivider is field 43, so 3832 + 43 = 3875. Fields are grouped by name prefix,
   * and each group's members sit together, so every group occupies one contiguous range of values.
   */
  public static final class styleable {
    /**
     * TextInputLayout_ entries cover 3832 to 3874, which is 43 values. Inserting a new entry into
     * this run without renumbering every later field up to 4045 would give two fields the same
     * number, and the language does not reject duplicate int constants.
     */
    public static final int TextInputLayout_boxCornerRadiusTopEnd = 3832;
    public static final int TextInputLayout_boxCornerRadiusTopStart = 3833;
    public static final int TextInputLayout_boxStrokeColor = 3834;
    public static final int TextInputLayout_boxStrokeWidth = 3835;
    public static final int TextInputLayout_boxStrokeWidthFocused = 3836;
    public static final int TextInputLayout_counterEnabled = 3837;
    public static final int TextInputLayout_counterMaxLength = 3838;
    public static final int TextInputLayout_counterOverflowTextAppearance = 3839;
    public static final int TextInputLayout_counterOverflowTextColor = 3840;
    public static final int TextInputLayout_counterTextAppearance = 3841;
    public static final int TextInputLayout_counterTextColor = 3842;
    public static final int TextInputLayout_endIconCheckable = 3843;
    public static final int TextInputLayout_endIconContentDescription = 3844;
    public static final int TextInputLayout_endIconDrawable = 3845;
    public static final int TextInputLayout_endIconMode = 3846;
    public static final int TextInputLayout_endIconTint = 3847;
    public static final int TextInputLayout_endIconTintMode = 3848;
    public static final int TextInputLayout_errorEnabled = 3849;
    public static final int TextInputLayout_errorIconDrawable = 3850;
    public static final int TextInputLayout_errorIconTint = 3851;
    public static final int TextInputLayout_errorIconTintMode = 3852;
    public static final int TextInputLayout_errorTextAppearance = 3853;
    public static final int TextInputLayout_errorTextColor = 3854;
    public static final int TextInputLayout_helperText = 3855;
    public static final int TextInputLayout_helperTextEnabled = 3856;
    public static final int TextInputLayout_helperTextTextAppearance = 3857;
    public static final int TextInputLayout_helperTextTextColor = 3858;
    public static final int TextInputLayout_hintAnimationEnabled = 3859;
    public static final int TextInputLayout_hintEnabled = 3860;
    public static final int TextInputLayout_hintTextAppearance = 3861;
    public static final int TextInputLayout_hintTextColor = 3862;
    public static final int TextInputLayout_passwordToggleContentDescription = 3863;
    public static final int TextInputLayout_passwordToggleDrawable = 3864;
    public static final int TextInputLayout_passwordToggleEnabled = 3865;
    public static final int TextInputLayout_passwordToggleTint = 3866;
    public static final int TextInputLayout_passwordToggleTintMode = 3867;
    public static final int TextInputLayout_shapeAppearance = 3868;
    public static final int TextInputLayout_shapeAppearanceOverlay = 3869;
    public static final int TextInputLayout_startIconCheckable = 3870;
    public static final int TextInputLayout_startIconContentDescription = 3871;
    public static final int TextInputLayout_startIconDrawable = 3872;
    public static final int TextInputLayout_startIconTint = 3873;
    public static final int TextInputLayout_startIconTintMode = 3874;
    /**
     * Theme_ entries form the largest run here, 110 values from 3875 to 3984. Because these are
     * constant expressions, any of them may serve as a case label in a switch. Two labels whose
     * constants share a value would then fail to compile, so callers that switch on these values
     * depend on there being no duplicates.
     */
    public static final int Theme_actionBarDivider = 3875;
    public static final int Theme_actionBarItemBackground = 3876;
    public static final int Theme_actionBarPopupTheme = 3877;
    public static final int Theme_actionBarSize = 3878;
    public static final int Theme_actionBarSplitStyle = 3879;
    public static final int Theme_actionBarStyle = 3880;
    public static final int Theme_actionBarTabBarStyle = 3881;
    public static final int Theme_actionBarTabStyle = 3882;
    public static final int Theme_actionBarTabTextStyle = 3883;
    public static final int Theme_actionBarTheme = 3884;
    public static final int Theme_actionBarWidgetTheme = 3885;
    public static final int Theme_actionButtonStyle = 3886;
    public static final int Theme_actionDropDownStyle = 3887;
    public static final int Theme_actionMenuTextAppearance = 3888;
    public static final int Theme_actionMenuTextColor = 3889;
    public static final int Theme_actionModeBackground = 3890;
    public static final int Theme_actionModeCloseButtonStyle = 3891;
    public static final int Theme_actionModeCloseDrawable = 3892;
    public static final int Theme_actionModeCopyDrawable = 3893;
    public static final int Theme_actionModeCutDrawable = 3894;
    public static final int Theme_actionModeFindDrawable = 3895;
    public static final int Theme_actionModePasteDrawable = 3896;
    public static final int Theme_actionModePopupWindowStyle = 3897;
    public static final int Theme_actionModeSelectAllDrawable = 3898;
    public static final int Theme_actionModeShareDrawable = 3899;
    public static final int Theme_actionModeSplitBackground = 3900;
    public static final int Theme_actionModeStyle = 3901;
    public static final int Theme_actionModeWebSearchDrawable = 3902;
    public static final int Theme_actionOverflowButtonStyle = 3903;
    public static final int Theme_actionOverflowMenuStyle = 3904;
    public static final int Theme_activityChooserViewStyle = 3905;
    public static final int Theme_alertDialogButtonGroupStyle = 3906;
    public static final int Theme_alertDialogCenterButtons = 3907;
    public static final int Theme_alertDialogStyle = 3908;
    public static final int Theme_alertDialogTheme = 3909;
    /**
     * The two Theme_android_ names, 3910 and 3911, sit in name order between
     * Theme_alertDialogTheme (3909) and Theme_autoCompleteTextViewStyle (3912). The android_
     * segment is just part of the identifier and gives them no separate range.
     */
    public static final int Theme_android_windowAnimationStyle = 3910;
    public static final int Theme_android_windowIsFloating = 3911;
    public static final int Theme_autoCompleteTextViewStyle = 3912;
    public static final int Theme_borderlessButtonStyle = 3913;
    public static final int Theme_buttonBarButtonStyle = 3914;
    public static final int Theme_buttonBarNegativeButtonStyle = 3915;
    public static final int Theme_buttonBarNeutralButtonStyle = 3916;
    public static final int Theme_buttonBarPositiveButtonStyle = 3917;
    public static final int Theme_buttonBarStyle = 3918;
    public static final int Theme_buttonStyle = 3919;
    public static final int Theme_buttonStyleSmall = 3920;
    public static final int Theme_checkboxStyle = 3921;
    public static final int Theme_checkedTextViewStyle = 3922;
    public static final int Theme_colorAccent = 3923;
    public static final int Theme_colorButtonNormal = 3924;
    public static final int Theme_colorControlActivated = 3925;
    public static final int Theme_colorControlHighlight = 3926;
    public static final int Theme_colorControlNormal = 3927;
    public static final int Theme_colorPrimary = 3928;
    public static final int Theme_colorPrimaryDark = 3929;
    public static final int Theme_colorSwitchThumbNormal = 3930;
    public static final int Theme_controlBackground = 3931;
    public static final int Theme_dialogPreferredPadding = 3932;
    public static final int Theme_dialogTheme = 3933;
    public static final int Theme_dividerHorizontal = 3934;
    public static final int Theme_dividerVertical = 3935;
    public static final int Theme_dropDownListViewStyle = 3936;
    public static final int Theme_dropdownListPreferredItemHeight = 3937;
    public static final int Theme_editTextBackground = 3938;
    public static final int Theme_editTextColor = 3939;
    public static final int Theme_editTextStyle = 3940;
    public static final int Theme_homeAsUpIndicator = 3941;
    public static final int Theme_imageButtonStyle = 3942;
    public static final int Theme_listChoiceBackgroundIndicator = 3943;
    public static final int Theme_listDividerAlertDialog = 3944;
    public static final int Theme_listPopupWindowStyle = 3945;
    public static final int Theme_listPreferredItemHeight = 3946;
    public static final int Theme_listPreferredItemHeightLarge = 3947;
    public static final int Theme_listPreferredItemHeightSmall = 3948;
    public static final int Theme_listPreferredItemPaddingLeft = 3949;
    public static final int Theme_listPreferredItemPaddingRight = 3950;
    public static final int Theme_panelBackground = 3951;
    public static final int Theme_panelMenuListTheme = 3952;
    public static final int Theme_panelMenuListWidth = 3953;
    public static final int Theme_popupMenuStyle = 3954;
    public static final int Theme_popupWindowStyle = 3955;
    public static final int Theme_radioButtonStyle = 3956;
    public static final int Theme_ratingBarStyle = 3957;
    public static final int Theme_searchViewStyle = 3958;
    public static final int Theme_seekBarStyle = 3959;
    public static final int Theme_selectableItemBackground = 3960;
    public static final int Theme_selectableItemBackgroundBorderless = 3961;
    public static final int Theme_spinnerDropDownItemStyle = 3962;
    public static final int Theme_spinnerStyle = 3963;
    public static final int Theme_switchStyle = 3964;
    public static final int Theme_textAppearanceLargePopupMenu = 3965;
    public static final int Theme_textAppearanceListItem = 3966;
    public static final int Theme_textAppearanceListItemSmall = 3967;
    public static final int Theme_textAppearanceSearchResultSubtitle = 3968;
    public static final int Theme_textAppearanceSearchResultTitle = 3969;
    public static final int Theme_textAppearanceSmallPopupMenu = 3970;
    public static final int Theme_textColorAlertDialogListItem = 3971;
    public static final int Theme_textColorSearchUrl = 3972;
    public static final int Theme_toolbarNavigationButtonStyle = 3973;
    public static final int Theme_toolbarStyle = 3974;
    public static final int Theme_windowActionBar = 3975;
    public static final int Theme_windowActionBarOverlay = 3976;
    public static final int Theme_windowActionModeOverlay = 3977;
    public static final int Theme_windowFixedHeightMajor = 3978;
    public static final int Theme_windowFixedHeightMinor = 3979;
    public static final int Theme_windowFixedWidthMajor = 3980;
    public static final int Theme_windowFixedWidthMinor = 3981;
    public static final int Theme_windowMinWidthMajor = 3982;
    public static final int Theme_windowMinWidthMinor = 3983;
    public static final int Theme_windowNoTitle = 3984;
    /**
     * ThemeEnforcement_ takes only three values, 3985 to 3987, and follows directly after the last
     * Theme_ entry, Theme_windowNoTitle at 3984. A range test such as 3875 <= v && v <= 3984
     * therefore picks out the Theme_ run without catching these.
     */
    public static final int ThemeEnforcement_android_textAppearance = 3985;
    public static final int ThemeEnforcement_enforceMaterialTheme = 3986;
    public static final int ThemeEnforcement_enforceTextAppearance = 3987;
    /**
     * Toolbar_ fills 30 values, 3988 to 4017; its last entry, Toolbar_titleTextColor, is 3988 +
     * 29.
     */
    public static final int Toolbar_android_gravity = 3988;
    public static final int Toolbar_android_minHeight = 3989;
    public static final int Toolbar_buttonGravity = 3990;
    public static final int Toolbar_collapseContentDescription = 3991;
    public static final int Toolbar_collapseIcon = 3992;
    public static final int Toolbar_contentInsetEnd = 3993;
    public static final int Toolbar_contentInsetEndWithActions = 3994;
    public static final int Toolbar_contentInsetLeft = 3995;
    public static final int Toolbar_contentInsetRight = 3996;
    public static final int Toolbar_contentInsetStart = 3997;
    public static final int Toolbar_contentInsetStartWithNavigation = 3998;
    public static final int Toolbar_logo = 3999;
    public static final int Toolbar_logoDescription = 4000;
    public static final int Toolbar_maxButtonHeight = 4001;
    public static final int Toolbar_menu = 4002;
    public static final int Toolbar_navigationContentDescription = 4003;
    public static final int Toolbar_navigationIcon = 4004;
    public static final int Toolbar_popupTheme = 4005;
    public static final int Toolbar_subtitle = 4006;
    public static final int Toolbar_subtitleTextAppearance = 4007;
    public static final int Toolbar_subtitleTextColor = 4008;
    public static final int Toolbar_title = 4009;
    public static final int Toolbar_titleMargin = 4010;
    public static final int Toolbar_titleMarginBottom = 4011;
    public static final int Toolbar_titleMarginEnd = 4012;
    public static final int Toolbar_titleMarginStart = 4013;
    public static final int Toolbar_titleMarginTop = 4014;
    public static final int Toolbar_titleMargins = 4015;
    public static final int Toolbar_titleTextAppearance = 4016;
    public static final int Toolbar_titleTextColor = 4017;
    /**
     * View_ (4018 to 4022) and ViewBackgroundHelper_ (4023 to 4025) are separate groups even
     * though one name starts with the other. Comparing the text before the first underscore tells
     * them apart. A plain startsWith("View") check would merge them, and would also match the
     * ViewPager2_ and ViewStubCompat_ entries that follow.
     */
    public static final int View_android_focusable = 4018;
    public static final int View_android_theme = 4019;
    public static final int View_paddingEnd = 4020;
    public static final int View_paddingStart = 4021;
    public static final int View_theme = 4022;
    public static final int ViewBackgroundHelper_android_background = 4023;
    public static final int ViewBackgroundHelper_backgroundTint = 4024;
    public static final int ViewBackgroundHelper_backgroundTintMode = 4025;
    /**
     * ViewPager2_ has a single member, 4026, so its range begins and ends on the same value.
     */
    public static final int ViewPager2_android_orientation = 4026;
    /**
     * ViewStubCompat_ holds 4027 to 4029 and is the last group whose name starts with a capital
     * letter; the lowercase ucrop_ groups come after it.
     */
    public static final int ViewStubCompat_android_id = 4027;
    public static final int ViewStubCompat_android_inflatedId = 4028;
    public static final int ViewStubCompat_android_layout = 4029;
    /**
     * The ucrop_ names carry two levels of prefix: ucrop_AspectRatioTextView_ uses 4030 to 4032
     * and ucrop_UCropView_ uses 4033 to 4045. Splitting a name at its first underscore alone
     * yields ucrop for both and would not separate them.
     */
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 4030;
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 4031;
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 4032;
    public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 4033;
    public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 4034;
    public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 4035;
    public static final int ucrop_UCropView_ucrop_dimmed_color = 4036;
    public static final int ucrop_UCropView_ucrop_frame_color = 4037;
    public static final int ucrop_UCropView_ucrop_frame_stroke_size = 4038;
    public static final int ucrop_UCropView_ucrop_grid_color = 4039;
    public static final int ucrop_UCropView_ucrop_grid_column_count = 4040;
    public static final int ucrop_UCropView_ucrop_grid_row_count = 4041;
    public static final int ucrop_UCropView_ucrop_grid_stroke_size = 4042;
    public static final int ucrop_UCropView_ucrop_show_frame = 4043;
    public static final int ucrop_UCropView_ucrop_show_grid = 4044;
    /**
     * Last styleable value, 4045, which is 3832 + 213 for the 214th field. An entry added after it
     * would take 4046 to keep the sequence unbroken.
     */
    public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 4045;
  }
  /**
   * Holds 93 constants, 2198 through 2290, again rising by one per declaration. This range lies
   * wholly below the styleable range that starts at 3832. No value appears in both nested classes
   * here, so a value alone shows which class it belongs to.
   */
  public static final class style {
    /**
     * The first seven entries (2198 to 2204) have no Base_ prefix, and every later one in this
     * class begins with Base_. Position therefore separates the two kinds as well as the name
     * does: any value of 2205 or more here is a Base_ entry.
     */
    public static final int AlertDialog_AppCompat = 2198;
    public static final int AlertDialog_AppCompat_Light = 2199;
    public static final int Animation_AppCompat_Dialog = 2200;
    public static final int Animation_AppCompat_DropDownUp = 2201;
    public static final int Animation_AppCompat_Tooltip = 2202;
    public static final int Animation_Design_BottomSheetDialog = 2203;
    public static final int Animation_MaterialComponents_BottomSheetDialog = 2204;
    public static final int Base_AlertDialog_AppCompat = 2205;
    public static final int Base_AlertDialog_AppCompat_Light = 2206;
    public static final int Base_Animation_AppCompat_Dialog = 2207;
    public static final int Base_Animation_AppCompat_DropDownUp = 2208;
    public static final int Base_Animation_AppCompat_Tooltip = 2209;
    public static final int Base_CardView = 2210;
    /**
     * Names are ordered character by character. That is why
     * Base_DialogWindowTitleBackground_AppCompat (2211) comes before
     * Base_DialogWindowTitle_AppCompat (2212): at the first difference, the uppercase B sorts
     * ahead of the underscore.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2211;
    public static final int Base_DialogWindowTitle_AppCompat = 2212;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2213;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2214;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2215;
    /**
     * Base_TextAppearance_ entries run from 2216 to 2267, 52 values in all. They include the
     * Base_TextAppearance_MaterialComponents_ and Base_TextAppearance_Widget_ subgroups, which
     * share this one range.
     */
    public static final int Base_TextAppearance_AppCompat = 2216;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2217;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2218;
    public static final int Base_TextAppearance_AppCompat_Button = 2219;
    public static final int Base_TextAppearance_AppCompat_Caption = 2220;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2221;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2222;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2223;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2224;
    public static final int Base_TextAppearance_AppCompat_Headline = 2225;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2226;
    public static final int Base_TextAppearance_AppCompat_Large = 2227;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2228;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2229;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2230;
    public static final int Base_TextAppearance_AppCompat_Medium = 2231;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2232;
    public static final int Base_TextAppearance_AppCompat_Menu = 2233;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2234;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2235;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2236;
    public static final int Base_TextAppearance_AppCompat_Small = 2237;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2238;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2239;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2240;
    public static final int Base_TextAppearance_AppCompat_Title = 2241;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2242;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 2243;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2244;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2245;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2246;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2247;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2248;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2249;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2250;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2251;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2252;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2253;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2254;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2255;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2256;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2257;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2258;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2259;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2260;
    public static final int Base_TextAppearance_MaterialComponents_Badge = 2261;
    public static final int Base_TextAppearance_MaterialComponents_Button = 2262;
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2263;
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2264;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2265;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2266;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2267;
    /**
     * Base_ThemeOverlay_ (2268 to 2277) comes before Base_Theme_ (2278 onward) for the same
     * character reason: O sorts ahead of the underscore, so the longer word takes the earlier
     * values.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2268;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2269;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2270;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2271;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2272;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2273;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2274;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2275;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2276;
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2277;
    public static final int Base_Theme_AppCompat = 2278;
    public static final int Base_Theme_AppCompat_CompactMenu = 2279;
    public static final int Base_Theme_AppCompat_Dialog = 2280;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2281;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2282;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2283;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2284;
    public static final int Base_Theme_AppCompat_Light = 2285;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2286;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2287;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2288;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2289;
    /**
     * Last style value, 2290, which is 2198 + 92 for the 93rd field. An entry added after it would
     * take 2291 and still stay well below the styleable range.
     */
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2290;
  }
}
