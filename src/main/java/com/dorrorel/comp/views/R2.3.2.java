/*
 * Holds integer constants in two nested holder classes, style and styleable, giving each named
 * style or styleable entry one fixed number. The outer class and both nested classes have only
 * static final int fields, so there is no instance state, method call or call order: callers read
 * a field and use its value directly. Every field carries an androidx resource-type annotation, so
 * lint can report a value of one kind passed where the other kind is expected. Each initializer is
 * a constant expression, so javac copies the value into every class that reads it, and a changed
 * value reaches callers only when they are recompiled.
 */
package com.dorrorel.comp.views;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Declared final and given no instance members, it serves only as a namespace. The implicit public
 * constructor still exists, but an instance would carry no state, so fields are read as R2.style.X
 * or R2.styleable.X. Going through the nested class name keeps an entry in one group from clashing
 * with a same-named entry in the other.
 */
public final class R2 {

    /**
     * Style constants rise in steps of one, from 3029 for AlertDialog_AppCompat to 3082 for
     * Base_TextAppearance_AppCompat_Widget_Button_Inverse, ordered by name. That gives 54 distinct
     * values. Keeping them distinct matters wherever they serve as switch case labels, because two
     * fields with the same value there would be a duplicate label and fail to compile.
     */
    public static final class style {
        @StyleRes public static final int AlertDialog_AppCompat = 3029;
        @StyleRes public static final int AlertDialog_AppCompat_Light = 3030;
        @StyleRes public static final int Animation_AppCompat_Dialog = 3031;
        @StyleRes public static final int Animation_AppCompat_DropDownUp = 3032;
        @StyleRes public static final int Animation_AppCompat_Tooltip = 3033;
        @StyleRes public static final int Animation_Design_BottomSheetDialog = 3034;
        /**
         * AppTheme is the seventh entry in the run, so its value is 3029 plus six earlier entries,
         * which gives 3035. It falls between the Animation_ and Base_ names only by name order.
         */
        @StyleRes public static final int AppTheme = 3035;
        @StyleRes public static final int Base_AlertDialog_AppCompat = 3036;
        @StyleRes public static final int Base_AlertDialog_AppCompat_Light = 3037;
        @StyleRes public static final int Base_Animation_AppCompat_Dialog = 3038;
        @StyleRes public static final int Base_Animation_AppCompat_DropDownUp = 3039;
        @StyleRes public static final int Base_Animation_AppCompat_Tooltip = 3040;
        /**
         * Base_CardView at 3041 is 3029 + 12, the thirteenth style value. Its name sits between
         * the Base_Animation_ and Base_DialogWindowTitle entries in the same name order.
         */
        @StyleRes public static final int Base_CardView = 3041;
        @StyleRes public static final int Base_DialogWindowTitleBackground_AppCompat = 3042;
        /**
         * Base_DialogWindowTitleBackground_AppCompat (3042) comes before
         * Base_DialogWindowTitle_AppCompat (3043). In character order an uppercase B sorts ahead
         * of an underscore, so the longer name comes first.
         */
        @StyleRes public static final int Base_DialogWindowTitle_AppCompat = 3043;
        @StyleRes public static final int Base_TextAppearance_AppCompat = 3044;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Body1 = 3045;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Body2 = 3046;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Button = 3047;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Caption = 3048;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Display1 = 3049;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Display2 = 3050;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Display3 = 3051;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Display4 = 3052;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Headline = 3053;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Inverse = 3054;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Large = 3055;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Large_Inverse = 3056;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 3057;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 3058;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Medium = 3059;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 3060;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Menu = 3061;
        @StyleRes public static final int Base_TextAppearance_AppCompat_SearchResult = 3062;
        @StyleRes public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 3063;
        /**
         * The Base_TextAppearance_AppCompat_ family starts here at 3044 and runs one by one to the
         * end of the class at 3082. That makes 39 of the 54 style values.
         */
        @StyleRes public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 3064;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Small = 3065;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Small_Inverse = 3066;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Subhead = 3067;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 3068;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Title = 3069;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Title_Inverse = 3070;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Tooltip = 3071;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 3072;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 3073;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 3074;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 3075;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 3076;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 3077;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 3078;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_Button = 3079;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 3080;
        @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 3081;
        /**
         * The last style value, 3082, is below the first styleable value, 0x11f1 (4593 decimal).
         * So within this class no style constant equals a styleable one, and a single switch or
         * map can hold both kinds without key collisions.
         */
        @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 3082;
    }

    /**
     * Styleable constants are written in hexadecimal and grouped by a prefix naming their owner,
     * such as Theme_ or Toolbar_, followed by an underscore and the attribute. Theme_ spans 0x11f1
     * to 0x124d, which is 93 values. Toolbar_ then starts at 0x1251, and from there every field is
     * exactly one above the one before it, through 0x12c0, which is 112 more values.
     */
    public static final class styleable {
        /**
         * A Theme_ value's offset from 0x11f1 gives its place in the group. For example,
         * Theme_colorAccent at 0x1210 is 0x1f = 31 steps in, making it the 32nd Theme_ field.
         */
        @StyleableRes public static final int Theme_actionModeCloseDrawable = 0x11f1;
        @StyleableRes public static final int Theme_actionModeCopyDrawable = 0x11f2;
        @StyleableRes public static final int Theme_actionModeCutDrawable = 0x11f3;
        @StyleableRes public static final int Theme_actionModeFindDrawable = 0x11f4;
        @StyleableRes public static final int Theme_actionModePasteDrawable = 0x11f5;
        @StyleableRes public static final int Theme_actionModePopupWindowStyle = 0x11f6;
        @StyleableRes public static final int Theme_actionModeSelectAllDrawable = 0x11f7;
        @StyleableRes public static final int Theme_actionModeShareDrawable = 0x11f8;
        @StyleableRes public static final int Theme_actionModeSplitBackground = 0x11f9;
        @StyleableRes public static final int Theme_actionModeStyle = 0x11fa;
        @StyleableRes public static final int Theme_actionModeWebSearchDrawable = 0x11fb;
        @StyleableRes public static final int Theme_actionOverflowButtonStyle = 0x11fc;
        @StyleableRes public static final int Theme_actionOverflowMenuStyle = 0x11fd;
        @StyleableRes public static final int Theme_activityChooserViewStyle = 0x11fe;
        @StyleableRes public static final int Theme_alertDialogButtonGroupStyle = 0x11ff;
        @StyleableRes public static final int Theme_alertDialogCenterButtons = 0x1200;
        @StyleableRes public static final int Theme_alertDialogStyle = 0x1201;
        @StyleableRes public static final int Theme_alertDialogTheme = 0x1202;
        /**
         * Names with android_ after the group prefix, such as Theme_android_windowIsFloating, are
         * numbered in the same run as their neighbours. The extra prefix is part of the identifier
         * only and does not change how the value is used.
         */
        @StyleableRes public static final int Theme_android_windowAnimationStyle = 0x1203;
        @StyleableRes public static final int Theme_android_windowIsFloating = 0x1204;
        @StyleableRes public static final int Theme_autoCompleteTextViewStyle = 0x1205;
        @StyleableRes public static final int Theme_borderlessButtonStyle = 0x1206;
        @StyleableRes public static final int Theme_buttonBarButtonStyle = 0x1207;
        @StyleableRes public static final int Theme_buttonBarNegativeButtonStyle = 0x1208;
        @StyleableRes public static final int Theme_buttonBarNeutralButtonStyle = 0x1209;
        @StyleableRes public static final int Theme_buttonBarPositiveButtonStyle = 0x120a;
        @StyleableRes public static final int Theme_buttonBarStyle = 0x120b;
        @StyleableRes public static final int Theme_buttonStyle = 0x120c;
        @StyleableRes public static final int Theme_buttonStyleSmall = 0x120d;
        @StyleableRes public static final int Theme_checkboxStyle = 0x120e;
        @StyleableRes public static final int Theme_checkedTextViewStyle = 0x120f;
        @StyleableRes public static final int Theme_colorAccent = 0x1210;
        @StyleableRes public static final int Theme_colorButtonNormal = 0x1211;
        @StyleableRes public static final int Theme_colorControlActivated = 0x1212;
        @StyleableRes public static final int Theme_colorControlHighlight = 0x1213;
        @StyleableRes public static final int Theme_colorControlNormal = 0x1214;
        @StyleableRes public static final int Theme_colorPrimary = 0x1215;
        @StyleableRes public static final int Theme_colorPrimaryDark = 0x1216;
        @StyleableRes public static final int Theme_colorSwitchThumbNormal = 0x1217;
        @StyleableRes public static final int Theme_controlBackground = 0x1218;
        @StyleableRes public static final int Theme_dialogPreferredPadding = 0x1219;
        @StyleableRes public static final int Theme_dialogTheme = 0x121a;
        @StyleableRes public static final int Theme_dividerHorizontal = 0x121b;
        @StyleableRes public static final int Theme_dividerVertical = 0x121c;
        /**
         * dropDownListViewStyle and dropdownListPreferredItemHeight on the next line differ in the
         * case of one letter. Java identifiers are case-sensitive, so each spelling must be
         * written exactly as declared.
         */
        @StyleableRes public static final int Theme_dropDownListViewStyle = 0x121d;
        @StyleableRes public static final int Theme_dropdownListPreferredItemHeight = 0x121e;
        @StyleableRes public static final int Theme_editTextBackground = 0x121f;
        @StyleableRes public static final int Theme_editTextColor = 0x1220;
        @StyleableRes public static final int Theme_editTextStyle = 0x1221;
        @StyleableRes public static final int Theme_homeAsUpIndicator = 0x1222;
        @StyleableRes public static final int Theme_imageButtonStyle = 0x1223;
        @StyleableRes public static final int Theme_listChoiceBackgroundIndicator = 0x1224;
        @StyleableRes public static final int Theme_listDividerAlertDialog = 0x1225;
        @StyleableRes public static final int Theme_listPopupWindowStyle = 0x1226;
        @StyleableRes public static final int Theme_listPreferredItemHeight = 0x1227;
        @StyleableRes public static final int Theme_listPreferredItemHeightLarge = 0x1228;
        @StyleableRes public static final int Theme_listPreferredItemHeightSmall = 0x1229;
        @StyleableRes public static final int Theme_listPreferredItemPaddingLeft = 0x122a;
        @StyleableRes public static final int Theme_listPreferredItemPaddingRight = 0x122b;
        @StyleableRes public static final int Theme_panelBackground = 0x122c;
        @StyleableRes public static final int Theme_panelMenuListTheme = 0x122d;
        @StyleableRes public static final int Theme_panelMenuListWidth = 0x122e;
        @StyleableRes public static final int Theme_popupMenuStyle = 0x122f;
        @StyleableRes public static final int Theme_popupWindowStyle = 0x1230;
        @StyleableRes public static final int Theme_radioButtonStyle = 0x1231;
        @StyleableRes public static final int Theme_ratingBarStyle = 0x1232;
        @StyleableRes public static final int Theme_searchViewStyle = 0x1233;
        @StyleableRes public static final int Theme_seekBarStyle = 0x1234;
        @StyleableRes public static final int Theme_selectableItemBackground = 0x1235;
        @StyleableRes public static final int Theme_selectableItemBackgroundBorderless = 0x1236;
        @StyleableRes public static final int Theme_spinnerDropDownItemStyle = 0x1237;
        @StyleableRes public static final int Theme_spinnerStyle = 0x1238;
        @StyleableRes public static final int Theme_switchStyle = 0x1239;
        @StyleableRes public static final int Theme_textAppearanceLargePopupMenu = 0x123a;
        @StyleableRes public static final int Theme_textAppearanceListItem = 0x123b;
        @StyleableRes public static final int Theme_textAppearanceListItemSmall = 0x123c;
        @StyleableRes public static final int Theme_textAppearanceSearchResultSubtitle = 0x123d;
        @StyleableRes public static final int Theme_textAppearanceSearchResultTitle = 0x123e;
        @StyleableRes public static final int Theme_textAppearanceSmallPopupMenu = 0x123f;
        @StyleableRes public static final int Theme_textColorAlertDialogListItem = 0x1240;
        @StyleableRes public static final int Theme_textColorSearchUrl = 0x1241;
        @StyleableRes public static final int Theme_toolbarNavigationButtonStyle = 0x1242;
        @StyleableRes public static final int Theme_toolbarStyle = 0x1243;
        /**
         * The window-related Theme_ fields run from 0x1244 to 0x124d, the tail of the Theme_
         * group. Theme_windowNoTitle is the group's last value.
         */
        @StyleableRes public static final int Theme_windowActionBar = 0x1244;
        @StyleableRes public static final int Theme_windowActionBarOverlay = 0x1245;
        @StyleableRes public static final int Theme_windowActionModeOverlay = 0x1246;
        @StyleableRes public static final int Theme_windowFixedHeightMajor = 0x1247;
        @StyleableRes public static final int Theme_windowFixedHeightMinor = 0x1248;
        @StyleableRes public static final int Theme_windowFixedWidthMajor = 0x1249;
        @StyleableRes public static final int Theme_windowFixedWidthMinor = 0x124a;
        @StyleableRes public static final int Theme_windowMinWidthMajor = 0x124b;
        @StyleableRes public static final int Theme_windowMinWidthMinor = 0x124c;
        @StyleableRes public static final int Theme_windowNoTitle = 0x124d;
        /**
         * Toolbar_ begins at 0x1251, four above the last Theme_ value 0x124d rather than one. From
         * this field to the end of the class, every value is one more than the field before it.
         */
        @StyleableRes public static final int Toolbar_android_gravity = 0x1251;
        @StyleableRes public static final int Toolbar_android_minHeight = 0x1252;
        @StyleableRes public static final int Toolbar_buttonGravity = 0x1253;
        @StyleableRes public static final int Toolbar_collapseContentDescription = 0x1254;
        @StyleableRes public static final int Toolbar_collapseIcon = 0x1255;
        @StyleableRes public static final int Toolbar_contentInsetEnd = 0x1256;
        @StyleableRes public static final int Toolbar_contentInsetEndWithActions = 0x1257;
        @StyleableRes public static final int Toolbar_contentInsetLeft = 0x1258;
        @StyleableRes public static final int Toolbar_contentInsetRight = 0x1259;
        @StyleableRes public static final int Toolbar_contentInsetStart = 0x125a;
        @StyleableRes public static final int Toolbar_contentInsetStartWithNavigation = 0x125b;
        @StyleableRes public static final int Toolbar_logo = 0x125c;
        @StyleableRes public static final int Toolbar_logoDescription = 0x125d;
        @StyleableRes public static final int Toolbar_maxButtonHeight = 0x125e;
        @StyleableRes public static final int Toolbar_navigationContentDescription = 0x125f;
        @StyleableRes public static final int Toolbar_navigationIcon = 0x1260;
        @StyleableRes public static final int Toolbar_popupTheme = 0x1261;
        @StyleableRes public static final int Toolbar_subtitle = 0x1262;
        @StyleableRes public static final int Toolbar_subtitleTextAppearance = 0x1263;
        @StyleableRes public static final int Toolbar_subtitleTextColor = 0x1264;
        @StyleableRes public static final int Toolbar_title = 0x1265;
        @StyleableRes public static final int Toolbar_titleMargin = 0x1266;
        @StyleableRes public static final int Toolbar_titleMarginBottom = 0x1267;
        @StyleableRes public static final int Toolbar_titleMarginEnd = 0x1268;
        @StyleableRes public static final int Toolbar_titleMarginStart = 0x1269;
        @StyleableRes public static final int Toolbar_titleMarginTop = 0x126a;
        /**
         * Toolbar_titleMargins (0x126b) and the four single-side titleMargin fields (0x1267 to
         * 0x126a) are separate constants with separate values. Code keyed on one does not match
         * the others.
         */
        @StyleableRes public static final int Toolbar_titleMargins = 0x126b;
        @StyleableRes public static final int Toolbar_titleTextAppearance = 0x126c;
        @StyleableRes public static final int Toolbar_titleTextColor = 0x126d;
        /**
         * Transition_android_duration (0x126e) and Transition_duration (0x1270) are distinct
         * fields with distinct values, so a case or lookup keyed on one will not match the other.
         * The interpolator pair (0x126f and 0x1271) is likewise distinct.
         */
        @StyleableRes public static final int Transition_android_duration = 0x126e;
        @StyleableRes public static final int Transition_android_interpolator = 0x126f;
        @StyleableRes public static final int Transition_duration = 0x1270;
        @StyleableRes public static final int Transition_interpolator = 0x1271;
        @StyleableRes public static final int Transition_matchOrder = 0x1272;
        @StyleableRes public static final int Transition_startDelay = 0x1273;
        /**
         * The TransitionManager_, TransitionSet_ and TransitionTarget_ groups continue the run
         * directly after Transition_. Together they fill 0x1274 to 0x127d, which is ten values.
         */
        @StyleableRes public static final int TransitionManager_fromScene = 0x1274;
        @StyleableRes public static final int TransitionManager_toScene = 0x1275;
        @StyleableRes public static final int TransitionManager_transition = 0x1276;
        @StyleableRes public static final int TransitionSet_transitionOrdering = 0x1277;
        @StyleableRes public static final int TransitionTarget_excludeClass = 0x1278;
        @StyleableRes public static final int TransitionTarget_excludeId = 0x1279;
        @StyleableRes public static final int TransitionTarget_excludeName = 0x127a;
        @StyleableRes public static final int TransitionTarget_targetClass = 0x127b;
        @StyleableRes public static final int TransitionTarget_targetId = 0x127c;
        @StyleableRes public static final int TransitionTarget_targetName = 0x127d;
        /**
         * Six UserClickTextView_ values fill 0x127e to 0x1283. Each _color field sits right after
         * its base name: separator_color is separator + 1 (0x127f), and user_color is user + 1
         * (0x1282).
         */
        @StyleableRes public static final int UserClickTextView_separator = 0x127e;
        @StyleableRes public static final int UserClickTextView_separator_color = 0x127f;
        @StyleableRes public static final int UserClickTextView_text = 0x1280;
        @StyleableRes public static final int UserClickTextView_user = 0x1281;
        @StyleableRes public static final int UserClickTextView_user_color = 0x1282;
        @StyleableRes public static final int UserClickTextView_user_mask = 0x1283;
        /**
         * Within the View_ group, View_android_theme (0x1285) and View_theme (0x1288) are
         * different constants. The same holds for the other android_-prefixed names and their
         * plain counterparts.
         */
        @StyleableRes public static final int View_android_focusable = 0x1284;
        @StyleableRes public static final int View_android_theme = 0x1285;
        @StyleableRes public static final int View_paddingEnd = 0x1286;
        @StyleableRes public static final int View_paddingStart = 0x1287;
        @StyleableRes public static final int View_theme = 0x1288;
        /**
         * ViewBackgroundHelper_ holds three values, 0x1289 to 0x128b, placed right after the last
         * View_ field by the prefix grouping.
         */
        @StyleableRes public static final int ViewBackgroundHelper_android_background = 0x1289;
        @StyleableRes public static final int ViewBackgroundHelper_backgroundTint = 0x128a;
        @StyleableRes public static final int ViewBackgroundHelper_backgroundTintMode = 0x128b;
        /**
         * The ViewPagerIndicator_vpi_ group covers five values, 0x128c to 0x1290.
         */
        @StyleableRes public static final int ViewPagerIndicator_vpi_indicator_count = 0x128c;
        @StyleableRes public static final int ViewPagerIndicator_vpi_indicator_drawable = 0x128d;
        @StyleableRes public static final int ViewPagerIndicator_vpi_indicator_selected_drawable = 0x128e;
        @StyleableRes public static final int ViewPagerIndicator_vpi_indicator_size = 0x128f;
        @StyleableRes public static final int ViewPagerIndicator_vpi_indicator_space = 0x1290;
        /**
         * ViewStubCompat_ takes 0x1291 to 0x1293. The single VisibilityTransition_ field that
         * follows takes 0x1294.
         */
        @StyleableRes public static final int ViewStubCompat_android_id = 0x1291;
        @StyleableRes public static final int ViewStubCompat_android_inflatedId = 0x1292;
        @StyleableRes public static final int ViewStubCompat_android_layout = 0x1293;
        @StyleableRes public static final int VisibilityTransition_transitionVisibilityMode = 0x1294;
        /**
         * Seven WordNumberTextView_ values run from 0x1295 through 0x129b. Each _night field is
         * one above its plain counterpart: normal_color 0x1295 and normal_color_night 0x1296,
         * warn_color 0x1299 and warn_color_night 0x129a.
         */
        @StyleableRes public static final int WordNumberTextView_wntv_normal_color = 0x1295;
        @StyleableRes public static final int WordNumberTextView_wntv_normal_color_night = 0x1296;
        @StyleableRes public static final int WordNumberTextView_wntv_preview_number = 0x1297;
        @StyleableRes public static final int WordNumberTextView_wntv_style = 0x1298;
        @StyleableRes public static final int WordNumberTextView_wntv_warn_color = 0x1299;
        @StyleableRes public static final int WordNumberTextView_wntv_warn_color_night = 0x129a;
        @StyleableRes public static final int WordNumberTextView_wntv_warn_number = 0x129b;
        /**
         * Lowercase-prefixed groups start here and keep the same one-step run. stl_SmartTabLayout_
         * occupies 0x129c to 0x12b8, which is 0x1c + 1 = 29 values.
         */
        @StyleableRes public static final int stl_SmartTabLayout_stl_clickable = 0x129c;
        @StyleableRes public static final int stl_SmartTabLayout_stl_customTabTextLayoutId = 0x129d;
        @StyleableRes public static final int stl_SmartTabLayout_stl_customTabTextViewId = 0x129e;
        @StyleableRes public static final int stl_SmartTabLayout_stl_defaultTabBackground = 0x129f;
        @StyleableRes public static final int stl_SmartTabLayout_stl_defaultTabTextAllCaps = 0x12a0;
        @StyleableRes public static final int stl_SmartTabLayout_stl_defaultTabTextColor = 0x12a1;
        @StyleableRes public static final int stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding = 0x12a2;
        @StyleableRes public static final int stl_SmartTabLayout_stl_defaultTabTextMinWidth = 0x12a3;
        @StyleableRes public static final int stl_SmartTabLayout_stl_defaultTabTextSize = 0x12a4;
        @StyleableRes public static final int stl_SmartTabLayout_stl_distributeEvenly = 0x12a5;
        @StyleableRes public static final int stl_SmartTabLayout_stl_dividerColor = 0x12a6;
        @StyleableRes public static final int stl_SmartTabLayout_stl_dividerColors = 0x12a7;
        @StyleableRes public static final int stl_SmartTabLayout_stl_dividerThickness = 0x12a8;
        @StyleableRes public static final int stl_SmartTabLayout_stl_drawDecorationAfterTab = 0x12a9;
        @StyleableRes public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter = 0x12aa;
        @StyleableRes public static final int stl_SmartTabLayout_stl_indicatorColor = 0x12ab;
        @StyleableRes public static final int stl_SmartTabLayout_stl_indicatorColors = 0x12ac;
        @StyleableRes public static final int stl_SmartTabLayout_stl_indicatorCornerRadius = 0x12ad;
        @StyleableRes public static final int stl_SmartTabLayout_stl_indicatorGravity = 0x12ae;
        @StyleableRes public static final int stl_SmartTabLayout_stl_indicatorInFront = 0x12af;
        @StyleableRes public static final int stl_SmartTabLayout_stl_indicatorInterpolation = 0x12b0;
        @StyleableRes public static final int stl_SmartTabLayout_stl_indicatorThickness = 0x12b1;
        @StyleableRes public static final int stl_SmartTabLayout_stl_indicatorWidth = 0x12b2;
        @StyleableRes public static final int stl_SmartTabLayout_stl_indicatorWithoutPadding = 0x12b3;
        @StyleableRes public static final int stl_SmartTabLayout_stl_overlineColor = 0x12b4;
        @StyleableRes public static final int stl_SmartTabLayout_stl_overlineThickness = 0x12b5;
        @StyleableRes public static final int stl_SmartTabLayout_stl_titleOffset = 0x12b6;
        @StyleableRes public static final int stl_SmartTabLayout_stl_underlineColor = 0x12b7;
        @StyleableRes public static final int stl_SmartTabLayout_stl_underlineThickness = 0x12b8;
        /**
         * The final eight values, 0x12b9 to 0x12c0, form the superslim_ groups: two GridSLM_
         * entries followed by six LayoutManager_ entries.
         */
        @StyleableRes public static final int superslim_GridSLM_slm_grid_columnWidth = 0x12b9;
        @StyleableRes public static final int superslim_GridSLM_slm_grid_numColumns = 0x12ba;
        @StyleableRes public static final int superslim_LayoutManager_slm_headerDisplay = 0x12bb;
        @StyleableRes public static final int superslim_LayoutManager_slm_isHeader = 0x12bc;
        @StyleableRes public static final int superslim_LayoutManager_slm_section_firstPosition = 0x12bd;
        @StyleableRes public static final int superslim_LayoutManager_slm_section_headerMarginEnd = 0x12be;
        @StyleableRes public static final int superslim_LayoutManager_slm_section_headerMarginStart = 0x12bf;
        /**
         * At 0x12c0 (4800 decimal), this is the largest value in the class. A new field whose
         * value equals any existing one would make switch case labels on the two collide at
         * compile time.
         */
        @StyleableRes public static final int superslim_LayoutManager_slm_section_sectionManager = 0x12c0;
    }
}
