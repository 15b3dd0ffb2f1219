/*
 * Holds int constants that name Android resources: references to styles in the nested style class,
 * and attribute indices within styleable groups in the nested styleable class. Nothing runs here;
 * other code only reads the fields. Each field is a static final int with a literal initializer,
 * so it is a constant expression that javac copies into every class that uses it, and it can serve
 * as a switch case label or an annotation argument. The androidx annotations on the fields let
 * lint check that a value goes only where a style or a styleable index is expected. Within each
 * nested class the values rise from one field to the next and none repeat.
 */
package com.dorrorel.comp.geo;

import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * The class has no members besides the two nested classes, so callers write R2.style.X or
 * R2.styleable.X. Since javac inlines each constant into the classes that read it, changing a
 * number here has no effect on a class compiled earlier until that class is recompiled too.
 */
public final class R2 {
    /**
     * Each name joins a group name and an attribute name with an underscore, as in Toolbar_title.
     * An android_ infix, as in Toolbar_android_gravity, marks an attribute from the platform's
     * android namespace. Values in this class run from 6165 to 6319 and are grouped by group name;
     * the Toolbar entries, for example, take 6206 through 6235, thirty numbers in a row. Keep
     * every value unique here: two fields with the same number used as case labels in one switch
     * would not compile.
     */
    public static final class styleable {
        @StyleableRes
        public static final int Theme_listPreferredItemHeightLarge = 6165;
        @StyleableRes
        public static final int Theme_listPreferredItemHeightSmall = 6166;
        @StyleableRes
        public static final int Theme_listPreferredItemPaddingLeft = 6167;
        @StyleableRes
        public static final int Theme_listPreferredItemPaddingRight = 6168;
        @StyleableRes
        public static final int Theme_panelBackground = 6169;
        @StyleableRes
        public static final int Theme_panelMenuListTheme = 6170;
        @StyleableRes
        public static final int Theme_panelMenuListWidth = 6171;
        @StyleableRes
        public static final int Theme_popupMenuStyle = 6172;
        @StyleableRes
        public static final int Theme_popupWindowStyle = 6173;
        @StyleableRes
        public static final int Theme_radioButtonStyle = 6174;
        @StyleableRes
        public static final int Theme_ratingBarStyle = 6175;
        @StyleableRes
        public static final int Theme_searchViewStyle = 6176;
        @StyleableRes
        public static final int Theme_seekBarStyle = 6177;
        @StyleableRes
        public static final int Theme_selectableItemBackground = 6178;
        @StyleableRes
        public static final int Theme_selectableItemBackgroundBorderless = 6179;
        @StyleableRes
        public static final int Theme_spinnerDropDownItemStyle = 6180;
        @StyleableRes
        public static final int Theme_spinnerStyle = 6181;
        @StyleableRes
        public static final int Theme_switchStyle = 6182;
        @StyleableRes
        public static final int Theme_textAppearanceLargePopupMenu = 6183;
        @StyleableRes
        public static final int Theme_textAppearanceListItem = 6184;
        @StyleableRes
        public static final int Theme_textAppearanceListItemSmall = 6185;
        @StyleableRes
        public static final int Theme_textAppearanceSearchResultSubtitle = 6186;
        @StyleableRes
        public static final int Theme_textAppearanceSearchResultTitle = 6187;
        @StyleableRes
        public static final int Theme_textAppearanceSmallPopupMenu = 6188;
        @StyleableRes
        public static final int Theme_textColorAlertDialogListItem = 6189;
        @StyleableRes
        public static final int Theme_textColorSearchUrl = 6190;
        @StyleableRes
        public static final int Theme_toolbarNavigationButtonStyle = 6191;
        @StyleableRes
        public static final int Theme_toolbarStyle = 6192;
        @StyleableRes
        public static final int Theme_windowActionBar = 6193;
        @StyleableRes
        public static final int Theme_windowActionBarOverlay = 6194;
        @StyleableRes
        public static final int Theme_windowActionModeOverlay = 6195;
        @StyleableRes
        public static final int Theme_windowFixedHeightMajor = 6196;
        @StyleableRes
        public static final int Theme_windowFixedHeightMinor = 6197;
        @StyleableRes
        public static final int Theme_windowFixedWidthMajor = 6198;
        @StyleableRes
        public static final int Theme_windowFixedWidthMinor = 6199;
        @StyleableRes
        public static final int Theme_windowMinWidthMajor = 6200;
        @StyleableRes
        public static final int Theme_windowMinWidthMinor = 6201;
        @StyleableRes
        public static final int Theme_windowNoTitle = 6202;
        /**
         * The Toolbar group starts here at 6206, three above the last Theme value, 6202. Its two
         * android_ entries come first and the rest follow in name order, ending with
         * Toolbar_titleTextColor at 6235.
         */
        @StyleableRes
        public static final int Toolbar_android_gravity = 6206;
        @StyleableRes
        public static final int Toolbar_android_minHeight = 6207;
        @StyleableRes
        public static final int Toolbar_buttonGravity = 6208;
        @StyleableRes
        public static final int Toolbar_collapseContentDescription = 6209;
        @StyleableRes
        public static final int Toolbar_collapseIcon = 6210;
        @StyleableRes
        public static final int Toolbar_contentInsetEnd = 6211;
        @StyleableRes
        public static final int Toolbar_contentInsetEndWithActions = 6212;
        @StyleableRes
        public static final int Toolbar_contentInsetLeft = 6213;
        @StyleableRes
        public static final int Toolbar_contentInsetRight = 6214;
        @StyleableRes
        public static final int Toolbar_contentInsetStart = 6215;
        @StyleableRes
        public static final int Toolbar_contentInsetStartWithNavigation = 6216;
        @StyleableRes
        public static final int Toolbar_logo = 6217;
        @StyleableRes
        public static final int Toolbar_logoDescription = 6218;
        @StyleableRes
        public static final int Toolbar_maxButtonHeight = 6219;
        @StyleableRes
        public static final int Toolbar_menu = 6220;
        @StyleableRes
        public static final int Toolbar_navigationContentDescription = 6221;
        @StyleableRes
        public static final int Toolbar_navigationIcon = 6222;
        @StyleableRes
        public static final int Toolbar_popupTheme = 6223;
        @StyleableRes
        public static final int Toolbar_subtitle = 6224;
        @StyleableRes
        public static final int Toolbar_subtitleTextAppearance = 6225;
        @StyleableRes
        public static final int Toolbar_subtitleTextColor = 6226;
        @StyleableRes
        public static final int Toolbar_title = 6227;
        @StyleableRes
        public static final int Toolbar_titleMargin = 6228;
        @StyleableRes
        public static final int Toolbar_titleMarginBottom = 6229;
        @StyleableRes
        public static final int Toolbar_titleMarginEnd = 6230;
        @StyleableRes
        public static final int Toolbar_titleMarginStart = 6231;
        @StyleableRes
        public static final int Toolbar_titleMarginTop = 6232;
        /**
         * Toolbar_titleMargins (6233) and Toolbar_titleMargin (6228) differ only by a trailing s
         * but are separate indices. Using one in place of the other reads a different attribute
         * slot.
         */
        @StyleableRes
        public static final int Toolbar_titleMargins = 6233;
        @StyleableRes
        public static final int Toolbar_titleTextAppearance = 6234;
        @StyleableRes
        public static final int Toolbar_titleTextColor = 6235;
        /**
         * Transition_android_duration (6236) and Transition_duration (6238) are distinct indices,
         * and so are the two interpolator entries. A lookup through one of them never returns the
         * value held under the other, so code must use the field whose form matches the attribute
         * it wants.
         */
        @StyleableRes
        public static final int Transition_android_duration = 6236;
        @StyleableRes
        public static final int Transition_android_interpolator = 6237;
        @StyleableRes
        public static final int Transition_duration = 6238;
        @StyleableRes
        public static final int Transition_interpolator = 6239;
        @StyleableRes
        public static final int Transition_matchOrder = 6240;
        @StyleableRes
        public static final int Transition_startDelay = 6241;
        /**
         * Groups are ordered by group name first, then by attribute. That is why every Transition
         * entry (6236 to 6241) comes before TransitionManager (6242 to 6244) and the single
         * TransitionSet entry (6245), even though the full field names would sort the other way by
         * character.
         */
        @StyleableRes
        public static final int TransitionManager_fromScene = 6242;
        @StyleableRes
        public static final int TransitionManager_toScene = 6243;
        @StyleableRes
        public static final int TransitionManager_transition = 6244;
        @StyleableRes
        public static final int TransitionSet_transitionOrdering = 6245;
        /**
         * TransitionTarget takes six values, 6246 to 6251: three exclude entries and then three
         * target entries. Names within a pair differ only in prefix, such as excludeId 6247 and
         * targetId 6250.
         */
        @StyleableRes
        public static final int TransitionTarget_excludeClass = 6246;
        @StyleableRes
        public static final int TransitionTarget_excludeId = 6247;
        @StyleableRes
        public static final int TransitionTarget_excludeName = 6248;
        @StyleableRes
        public static final int TransitionTarget_targetClass = 6249;
        @StyleableRes
        public static final int TransitionTarget_targetId = 6250;
        @StyleableRes
        public static final int TransitionTarget_targetName = 6251;
        /**
         * UserClickTextView takes 6252 through 6257. separator and separator_color, like user and
         * user_color, are separate indices, so a lookup for a _color entry must use its own field
         * and not the base name.
         */
        @StyleableRes
        public static final int UserClickTextView_separator = 6252;
        @StyleableRes
        public static final int UserClickTextView_separator_color = 6253;
        @StyleableRes
        public static final int UserClickTextView_text = 6254;
        @StyleableRes
        public static final int UserClickTextView_user = 6255;
        @StyleableRes
        public static final int UserClickTextView_user_color = 6256;
        @StyleableRes
        public static final int UserClickTextView_user_mask = 6257;
        /**
         * The View group mixes android_ entries (focusable 6258, theme 6259) with unprefixed
         * paddingEnd, paddingStart and theme. View_android_theme at 6259 and View_theme at 6262
         * are different indices, although both end in theme.
         */
        @StyleableRes
        public static final int View_android_focusable = 6258;
        @StyleableRes
        public static final int View_android_theme = 6259;
        @StyleableRes
        public static final int View_paddingEnd = 6260;
        @StyleableRes
        public static final int View_paddingStart = 6261;
        @StyleableRes
        public static final int View_theme = 6262;
        /**
         * ViewBackgroundHelper (6263 to 6265) follows all View entries for the same group-first
         * ordering seen with Transition and TransitionManager.
         */
        @StyleableRes
        public static final int ViewBackgroundHelper_android_background = 6263;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTint = 6264;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTintMode = 6265;
        /**
         * ViewPager2 is a one-entry group at 6266, and VisibilityTransition below is another
         * one-entry group.
         */
        @StyleableRes
        public static final int ViewPager2_android_orientation = 6266;
        /**
         * ViewPagerIndicator takes five values, 6267 to 6271. The vpi_ prefix is part of each
         * attribute name, so the field is the group name, an underscore, then vpi_ and the rest,
         * as in ViewPagerIndicator_vpi_indicator_size at 6270.
         */
        @StyleableRes
        public static final int ViewPagerIndicator_vpi_indicator_count = 6267;
        @StyleableRes
        public static final int ViewPagerIndicator_vpi_indicator_drawable = 6268;
        @StyleableRes
        public static final int ViewPagerIndicator_vpi_indicator_selected_drawable = 6269;
        @StyleableRes
        public static final int ViewPagerIndicator_vpi_indicator_size = 6270;
        @StyleableRes
        public static final int ViewPagerIndicator_vpi_indicator_space = 6271;
        /**
         * All three ViewStubCompat entries, 6272 to 6274, carry the android_ infix, so this group
         * refers only to platform attributes.
         */
        @StyleableRes
        public static final int ViewStubCompat_android_id = 6272;
        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 6273;
        @StyleableRes
        public static final int ViewStubCompat_android_layout = 6274;
        @StyleableRes
        public static final int VisibilityTransition_transitionVisibilityMode = 6275;
        /**
         * WordNumberTextView takes seven values, 6276 to 6282. Each color entry has a _night twin
         * one value higher: wntv_normal_color is 6276 and wntv_normal_color_night is 6277, and the
         * warn pair is 6280 and 6281.
         */
        @StyleableRes
        public static final int WordNumberTextView_wntv_normal_color = 6276;
        @StyleableRes
        public static final int WordNumberTextView_wntv_normal_color_night = 6277;
        @StyleableRes
        public static final int WordNumberTextView_wntv_preview_number = 6278;
        @StyleableRes
        public static final int WordNumberTextView_wntv_style = 6279;
        @StyleableRes
        public static final int WordNumberTextView_wntv_warn_color = 6280;
        @StyleableRes
        public static final int WordNumberTextView_wntv_warn_color_night = 6281;
        @StyleableRes
        public static final int WordNumberTextView_wntv_warn_number = 6282;
        /**
         * Group names that start in lower case sort after all capitalized ones, which is why the
         * stl_ and superslim_ groups close this class. stl_SmartTabLayout takes 29 values, 6283 to
         * 6311. Singular and plural names are separate entries: dividerColor 6293 and
         * dividerColors 6294, indicatorColor 6298 and indicatorColors 6299.
         */
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_clickable = 6283;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_customTabTextLayoutId = 6284;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_customTabTextViewId = 6285;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_defaultTabBackground = 6286;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_defaultTabTextAllCaps = 6287;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_defaultTabTextColor = 6288;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding = 6289;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_defaultTabTextMinWidth = 6290;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_defaultTabTextSize = 6291;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_distributeEvenly = 6292;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_dividerColor = 6293;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_dividerColors = 6294;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_dividerThickness = 6295;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_drawDecorationAfterTab = 6296;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter = 6297;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorColor = 6298;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorColors = 6299;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorCornerRadius = 6300;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorGravity = 6301;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorInFront = 6302;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorInterpolation = 6303;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorThickness = 6304;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorWidth = 6305;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorWithoutPadding = 6306;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_overlineColor = 6307;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_overlineThickness = 6308;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_titleOffset = 6309;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_underlineColor = 6310;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_underlineThickness = 6311;
        /**
         * superslim_GridSLM has two entries, 6312 and 6313. superslim_LayoutManager follows with
         * six, 6314 to 6319, the highest styleable value in this class.
         */
        @StyleableRes
        public static final int superslim_GridSLM_slm_grid_columnWidth = 6312;
        @StyleableRes
        public static final int superslim_GridSLM_slm_grid_numColumns = 6313;
        @StyleableRes
        public static final int superslim_LayoutManager_slm_headerDisplay = 6314;
        @StyleableRes
        public static final int superslim_LayoutManager_slm_isHeader = 6315;
        @StyleableRes
        public static final int superslim_LayoutManager_slm_section_firstPosition = 6316;
        @StyleableRes
        public static final int superslim_LayoutManager_slm_section_headerMarginEnd = 6317;
        @StyleableRes
        public static final int superslim_LayoutManager_slm_section_headerMarginStart = 6318;
        @StyleableRes
        public static final int superslim_LayoutManager_slm_section_sectionManager = 6319;
    }

    /**
     * Android writes each dot in a style name as an underscore, so
     * Base_TextAppearance_AppCompat_Body1 is how a style named Base.TextAppearance.AppCompat.Body1
     * appears. Any underscore here may therefore stand for either a dot or an underscore. The
     * values run without a break from 4158 to 4254, ninety-seven fields, all below the styleable
     * range that starts at 6165.
     */
    public static final class style {
        @StyleRes
        public static final int AccountBtnDefaultStyle_Day = 4158;
        @StyleRes
        public static final int AccountBtnStyleUpdate = 4159;
        @StyleRes
        public static final int AccountBtnStyle_Day = 4160;
        @StyleRes
        public static final int AccountCountDownBtnStyleUpdate = 4161;
        @StyleRes
        public static final int AccountCountDownBtnStyle_Day = 4162;
        @StyleRes
        public static final int AccountEtStyle_Day = 4163;
        /**
         * Names sort by character code, and the underscore (95) comes after every letter.
         * Account_Day (4164) therefore follows AccountEtStyle_Day (4163). By the same rule,
         * AccountBtnStyleUpdate (4159) precedes AccountBtnStyle_Day (4160), because U is 85.
         */
        @StyleRes
        public static final int Account_Day = 4164;
        @StyleRes
        public static final int ActivityDialogStyle = 4165;
        @StyleRes
        public static final int AlertDialog_AppCompat = 4166;
        @StyleRes
        public static final int AlertDialog_AppCompat_Light = 4167;
        @StyleRes
        public static final int Animation_AppCompat_Dialog = 4168;
        @StyleRes
        public static final int Animation_AppCompat_DropDownUp = 4169;
        @StyleRes
        public static final int Animation_AppCompat_Tooltip = 4170;
        @StyleRes
        public static final int Animation_Design_BottomSheetDialog = 4171;
        @StyleRes
        public static final int Animation_MaterialComponents_BottomSheetDialog = 4172;
        /**
         * AppTheme, 4173, sits between the Animation_ entries and the Base_ entries only because
         * of name order. Its number reflects its place in the sort, not any link to its
         * neighbours.
         */
        @StyleRes
        public static final int AppTheme = 4173;
        /**
         * From here to the end of the class, every field name begins with Base_, covering 4174
         * through 4254.
         */
        @StyleRes
        public static final int Base_AlertDialog_AppCompat = 4174;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat_Light = 4175;
        @StyleRes
        public static final int Base_Animation_AppCompat_Dialog = 4176;
        @StyleRes
        public static final int Base_Animation_AppCompat_DropDownUp = 4177;
        @StyleRes
        public static final int Base_Animation_AppCompat_Tooltip = 4178;
        @StyleRes
        public static final int Base_CardView = 4179;
        @StyleRes
        public static final int Base_DialogWindowTitleBackground_AppCompat = 4180;
        @StyleRes
        public static final int Base_DialogWindowTitle_AppCompat = 4181;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 4182;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 4183;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 4184;
        /**
         * The Base_TextAppearance_ run spans 4185 to 4236. Its AppCompat entries come before its
         * MaterialComponents entries, followed by the Widget_AppCompat ones, all in character
         * order.
         */
        @StyleRes
        public static final int Base_TextAppearance_AppCompat = 4185;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body1 = 4186;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body2 = 4187;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Button = 4188;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Caption = 4189;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display1 = 4190;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display2 = 4191;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display3 = 4192;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display4 = 4193;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Headline = 4194;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Inverse = 4195;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large = 4196;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 4197;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 4198;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 4199;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium = 4200;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 4201;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Menu = 4202;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult = 4203;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 4204;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 4205;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small = 4206;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 4207;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead = 4208;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 4209;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title = 4210;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 4211;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Tooltip = 4212;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 4213;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 4214;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 4215;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 4216;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 4217;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 4218;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 4219;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 4220;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 4221;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 4222;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 4223;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 4224;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 4225;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 4226;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 4227;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 4228;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 4229;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Badge = 4230;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Button = 4231;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 4232;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 4233;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 4234;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 4235;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 4236;
        /**
         * Base_ThemeOverlay_ entries (4237 to 4246) come before Base_Theme_ entries (4247 onward)
         * because O, code 79, sorts ahead of the underscore, code 95.
         */
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat = 4237;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 4238;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark = 4239;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 4240;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 4241;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 4242;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Light = 4243;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 4244;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 4245;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 4246;
        /**
         * Base_Theme_AppCompat_DialogWhenLarge (4250) precedes Base_Theme_AppCompat_Dialog_Alert
         * (4251) by the same character-code rule, since W is 87, below the underscore's 95.
         */
        @StyleRes
        public static final int Base_Theme_AppCompat = 4247;
        @StyleRes
        public static final int Base_Theme_AppCompat_CompactMenu = 4248;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog = 4249;
        @StyleRes
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 4250;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_Alert = 4251;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 4252;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 4253;
        /**
         * 4254 is the highest style value in this class, and the last entry of the unbroken run
         * that began at 4158.
         */
        @StyleRes
        public static final int Base_Theme_AppCompat_Light = 4254;
    }
}
