/*
 * Supplies fixed int identifiers for attribute, boolean and color resources, grouped into the
 * nested classes attr, bool and color so callers write R2.attr.name, R2.bool.name or
 * R2.color.name. Every field is public static final with a literal initializer, which makes it a
 * compile-time constant. javac copies the number into each class that reads it, and the field can
 * be used as a switch case label or as an annotation value. There are no methods, no mutable state
 * and no call order to respect. The androidx annotations tag each constant with its resource type
 * so Android lint can flag one that is passed where another type is expected.
 */
package com.dorrorel.comp.geo;

import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;

/**
 * Declares no fields of its own, only the three holder classes, so an instance would carry
 * nothing; final only stops subclassing. Because readers inline these constants, editing a value
 * here leaves classes already compiled against the old number unchanged until they are rebuilt.
 * After any change, this class and all of its users need to be compiled together.
 */
public final class R2 {
    /**
     * Holds 284 constants whose values rise by one from 89 to 372 (372 - 89 + 1 = 284) in
     * declaration order. Fields follow the ASCII order of their names: capitals sort before '_',
     * and '_' sorts before lower-case letters. That is why AccountBtnDefaultStyle and
     * WhiteButtonStyle precede account_back, and colorSwitchThumbNormal precedes
     * color_background_dark_normal. An entry added out of that order, or given a number already in
     * use, no longer fits this one-value-per-step pattern.
     */
    public static final class attr {
        /**
         * AttrRes marks the int as an attribute resource reference. Lint compares it with the
         * annotation on the parameter it is passed to, but the annotation adds no run-time check,
         * so at run time the value behaves as a plain int.
         */
        @AttrRes
        public static final int AccountBtnDefaultStyle = 89;
        @AttrRes
        public static final int AccountBtnStyle = 90;
        @AttrRes
        public static final int AccountCountDownBtnStyle = 91;
        @AttrRes
        public static final int AccountEtStyle = 92;
        @AttrRes
        public static final int ToolBarStyle = 93;
        @AttrRes
        public static final int WhiteButtonStyle = 94;
        /**
         * Names from here on start in lower case. Because every capital letter sorts before any
         * lower-case one, the six capitalised names above take 89 to 94, and this lower-case run
         * begins at 95.
         */
        @AttrRes
        public static final int account_back = 95;
        @AttrRes
        public static final int account_color_help = 96;
        @AttrRes
        public static final int account_count_down_text_color_selector = 97;
        @AttrRes
        public static final int account_ic_account_email_send = 98;
        @AttrRes
        public static final int account_ic_account_help = 99;
        @AttrRes
        public static final int account_ic_big_close_selector = 100;
        @AttrRes
        public static final int account_ic_list_item_selected = 101;
        @AttrRes
        public static final int account_ic_login_qq_selector = 102;
        @AttrRes
        public static final int account_ic_login_weibo_selector = 103;
        @AttrRes
        public static final int account_ic_login_weixin_selector = 104;
        @AttrRes
        public static final int account_ic_password_hide = 105;
        @AttrRes
        public static final int account_ic_password_show = 106;
        @AttrRes
        public static final int account_ic_right_arrow = 107;
        @AttrRes
        public static final int account_ic_right_top_hours = 108;
        @AttrRes
        public static final int account_ic_show_pwd_selector = 109;
        @AttrRes
        public static final int account_input_color = 110;
        @AttrRes
        public static final int account_navigation_tab_text_color_selector = 111;
        @AttrRes
        public static final int account_tab_indicator_color = 112;
        @AttrRes
        public static final int account_tab_text_color_selector = 113;
        @AttrRes
        public static final int account_title = 114;
        @AttrRes
        public static final int account_ver_code_phone = 115;
        @AttrRes
        public static final int account_view_color = 116;
        /**
         * The account_ names end at 116 and the action names start here at 117. Both prefixes
         * share "ac", and 'c' sorts before 't', so every account_ name comes first.
         */
        @AttrRes
        public static final int actionBarDivider = 117;
        @AttrRes
        public static final int actionBarItemBackground = 118;
        @AttrRes
        public static final int actionBarPopupTheme = 119;
        @AttrRes
        public static final int actionBarSize = 120;
        @AttrRes
        public static final int actionBarSplitStyle = 121;
        @AttrRes
        public static final int actionBarStyle = 122;
        @AttrRes
        public static final int actionBarTabBarStyle = 123;
        @AttrRes
        public static final int actionBarTabStyle = 124;
        @AttrRes
        public static final int actionBarTabTextStyle = 125;
        @AttrRes
        public static final int actionBarTheme = 126;
        @AttrRes
        public static final int actionBarWidgetTheme = 127;
        @AttrRes
        public static final int actionButtonStyle = 128;
        @AttrRes
        public static final int actionDropDownStyle = 129;
        @AttrRes
        public static final int actionLayout = 130;
        @AttrRes
        public static final int actionMenuTextAppearance = 131;
        @AttrRes
        public static final int actionMenuTextColor = 132;
        @AttrRes
        public static final int actionModeBackground = 133;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 134;
        @AttrRes
        public static final int actionModeCloseDrawable = 135;
        @AttrRes
        public static final int actionModeCopyDrawable = 136;
        @AttrRes
        public static final int actionModeCutDrawable = 137;
        @AttrRes
        public static final int actionModeFindDrawable = 138;
        @AttrRes
        public static final int actionModePasteDrawable = 139;
        @AttrRes
        public static final int actionModePopupWindowStyle = 140;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 141;
        @AttrRes
        public static final int actionModeShareDrawable = 142;
        @AttrRes
        public static final int actionModeSplitBackground = 143;
        @AttrRes
        public static final int actionModeStyle = 144;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 145;
        @AttrRes
        public static final int actionOverflowButtonStyle = 146;
        @AttrRes
        public static final int actionOverflowMenuStyle = 147;
        @AttrRes
        public static final int actionProviderClass = 148;
        @AttrRes
        public static final int actionTextColorAlpha = 149;
        @AttrRes
        public static final int actionViewClass = 150;
        @AttrRes
        public static final int activityChooserViewStyle = 151;
        @AttrRes
        public static final int actualImageResource = 152;
        @AttrRes
        public static final int actualImageScaleType = 153;
        @AttrRes
        public static final int actualImageUri = 154;
        @AttrRes
        public static final int additionalTipOffset = 155;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 156;
        @AttrRes
        public static final int alertDialogCenterButtons = 157;
        @AttrRes
        public static final int alertDialogStyle = 158;
        @AttrRes
        public static final int alertDialogTheme = 159;
        @AttrRes
        public static final int allowStacking = 160;
        @AttrRes
        public static final int alpha = 161;
        @AttrRes
        public static final int alphabeticModifiers = 162;
        @AttrRes
        public static final int animationMode = 163;
        @AttrRes
        public static final int appBarLayoutStyle = 164;
        @AttrRes
        public static final int arrowHeadLength = 165;
        @AttrRes
        public static final int arrowShaftLength = 166;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 167;
        @AttrRes
        public static final int autoSizeMaxTextSize = 168;
        @AttrRes
        public static final int autoSizeMinTextSize = 169;
        @AttrRes
        public static final int autoSizePresetSizes = 170;
        @AttrRes
        public static final int autoSizeStepGranularity = 171;
        @AttrRes
        public static final int autoSizeTextType = 172;
        @AttrRes
        public static final int axisMax = 173;
        @AttrRes
        public static final int axisNumb = 174;
        /**
         * A name that is a prefix of a longer one sorts before it. That is why background (175)
         * precedes backgroundColor (176) and the other background names, just as color (297)
         * precedes colorAccent and content (371) precedes contentDescription (372).
         */
        @AttrRes
        public static final int background = 175;
        @AttrRes
        public static final int backgroundColor = 176;
        @AttrRes
        public static final int backgroundImage = 177;
        @AttrRes
        public static final int backgroundInsetBottom = 178;
        @AttrRes
        public static final int backgroundInsetEnd = 179;
        @AttrRes
        public static final int backgroundInsetStart = 180;
        @AttrRes
        public static final int backgroundInsetTop = 181;
        @AttrRes
        public static final int backgroundOverlayColorAlpha = 182;
        @AttrRes
        public static final int backgroundSplit = 183;
        @AttrRes
        public static final int backgroundStacked = 184;
        @AttrRes
        public static final int backgroundTint = 185;
        @AttrRes
        public static final int backgroundTintMode = 186;
        @AttrRes
        public static final int badgeGravity = 187;
        @AttrRes
        public static final int badgeStyle = 188;
        @AttrRes
        public static final int badgeTextColor = 189;
        @AttrRes
        public static final int barLength = 190;
        @AttrRes
        public static final int barrierAllowsGoneWidgets = 191;
        @AttrRes
        public static final int barrierDirection = 192;
        /**
         * Ten behavior_ constants occupy 193 to 202. The underscore is part of each identifier and
         * so part of the ordering, which places behavior_skipCollapsed (202) just before bgColor
         * (203) because 'e' sorts before 'g'.
         */
        @AttrRes
        public static final int behavior_autoHide = 193;
        @AttrRes
        public static final int behavior_autoShrink = 194;
        @AttrRes
        public static final int behavior_expandedOffset = 195;
        @AttrRes
        public static final int behavior_fitToContents = 196;
        @AttrRes
        public static final int behavior_halfExpandedRatio = 197;
        @AttrRes
        public static final int behavior_hideable = 198;
        @AttrRes
        public static final int behavior_overlapTop = 199;
        @AttrRes
        public static final int behavior_peekHeight = 200;
        @AttrRes
        public static final int behavior_saveFlags = 201;
        @AttrRes
        public static final int behavior_skipCollapsed = 202;
        @AttrRes
        public static final int bgColor = 203;
        @AttrRes
        public static final int borderWidth = 204;
        @AttrRes
        public static final int borderlessButtonStyle = 205;
        @AttrRes
        public static final int bottomAppBarStyle = 206;
        @AttrRes
        public static final int bottomDrawable = 207;
        @AttrRes
        public static final int bottomDrawableHeight = 208;
        @AttrRes
        public static final int bottomDrawableWidth = 209;
        @AttrRes
        public static final int bottomNavigationStyle = 210;
        @AttrRes
        public static final int bottomSheetDialogTheme = 211;
        @AttrRes
        public static final int bottomSheetStyle = 212;
        @AttrRes
        public static final int boxBackgroundColor = 213;
        @AttrRes
        public static final int boxBackgroundMode = 214;
        @AttrRes
        public static final int boxCollapsedPaddingTop = 215;
        @AttrRes
        public static final int boxCornerRadiusBottomEnd = 216;
        @AttrRes
        public static final int boxCornerRadiusBottomStart = 217;
        @AttrRes
        public static final int boxCornerRadiusTopEnd = 218;
        @AttrRes
        public static final int boxCornerRadiusTopStart = 219;
        @AttrRes
        public static final int boxStrokeColor = 220;
        @AttrRes
        public static final int boxStrokeWidth = 221;
        @AttrRes
        public static final int boxStrokeWidthFocused = 222;
        /**
         * Eight btn_ constants take 223 to 230. They follow boxStrokeWidthFocused (222) because
         * 'o' sorts before 't', and precede buttonBarButtonStyle (231) because 't' sorts before
         * 'u'.
         */
        @AttrRes
        public static final int btn_blue_selector = 223;
        @AttrRes
        public static final int btn_dark_background_selector = 224;
        @AttrRes
        public static final int btn_fac_selector = 225;
        @AttrRes
        public static final int btn_red_selector = 226;
        @AttrRes
        public static final int btn_secondary_selector = 227;
        @AttrRes
        public static final int btn_white_selector = 228;
        @AttrRes
        public static final int btn_white_with_blue_frame_selector = 229;
        @AttrRes
        public static final int btn_white_with_red_frame_selector = 230;
        @AttrRes
        public static final int buttonBarButtonStyle = 231;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 232;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 233;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 234;
        @AttrRes
        public static final int buttonBarStyle = 235;
        @AttrRes
        public static final int buttonCompat = 236;
        @AttrRes
        public static final int buttonGravity = 237;
        @AttrRes
        public static final int buttonIconDimen = 238;
        @AttrRes
        public static final int buttonPanelSideLayout = 239;
        @AttrRes
        public static final int buttonStyle = 240;
        @AttrRes
        public static final int buttonStyleSmall = 241;
        @AttrRes
        public static final int buttonTint = 242;
        @AttrRes
        public static final int buttonTintMode = 243;
        @AttrRes
        public static final int cardBackgroundColor = 244;
        @AttrRes
        public static final int cardCornerRadius = 245;
        @AttrRes
        public static final int cardElevation = 246;
        @AttrRes
        public static final int cardForegroundColor = 247;
        @AttrRes
        public static final int cardMaxElevation = 248;
        @AttrRes
        public static final int cardPreventCornerOverlap = 249;
        @AttrRes
        public static final int cardUseCompatPadding = 250;
        @AttrRes
        public static final int cardViewStyle = 251;
        /**
         * cardViewStyle (251) comes before ccl_app_bar_layout (252) and cdb_interval_seconds (254)
         * because their second letters, 'a', 'c' and 'd', sort in that order.
         */
        @AttrRes
        public static final int ccl_app_bar_layout = 252;
        @AttrRes
        public static final int ccl_collapsing_toolbar_layout = 253;
        @AttrRes
        public static final int cdb_interval_seconds = 254;
        @AttrRes
        public static final int cdb_seconds = 255;
        @AttrRes
        public static final int chainUseRtl = 256;
        @AttrRes
        public static final int checkboxStyle = 257;
        @AttrRes
        public static final int checkedButton = 258;
        @AttrRes
        public static final int checkedChip = 259;
        @AttrRes
        public static final int checkedIcon = 260;
        @AttrRes
        public static final int checkedIconEnabled = 261;
        @AttrRes
        public static final int checkedIconTint = 262;
        @AttrRes
        public static final int checkedIconVisible = 263;
        @AttrRes
        public static final int checkedTextViewStyle = 264;
        @AttrRes
        public static final int chipBackgroundColor = 265;
        @AttrRes
        public static final int chipCornerRadius = 266;
        @AttrRes
        public static final int chipEndPadding = 267;
        @AttrRes
        public static final int chipGroupStyle = 268;
        @AttrRes
        public static final int chipIcon = 269;
        @AttrRes
        public static final int chipIconEnabled = 270;
        @AttrRes
        public static final int chipIconSize = 271;
        @AttrRes
        public static final int chipIconTint = 272;
        @AttrRes
        public static final int chipIconVisible = 273;
        @AttrRes
        public static final int chipMinHeight = 274;
        @AttrRes
        public static final int chipMinTouchTargetSize = 275;
        @AttrRes
        public static final int chipSpacing = 276;
        @AttrRes
        public static final int chipSpacingHorizontal = 277;
        @AttrRes
        public static final int chipSpacingVertical = 278;
        @AttrRes
        public static final int chipStandaloneStyle = 279;
        @AttrRes
        public static final int chipStartPadding = 280;
        @AttrRes
        public static final int chipStrokeColor = 281;
        @AttrRes
        public static final int chipStrokeWidth = 282;
        @AttrRes
        public static final int chipStyle = 283;
        @AttrRes
        public static final int chipSurfaceColor = 284;
        @AttrRes
        public static final int closeIcon = 285;
        @AttrRes
        public static final int closeIconEnabled = 286;
        @AttrRes
        public static final int closeIconEndPadding = 287;
        @AttrRes
        public static final int closeIconSize = 288;
        @AttrRes
        public static final int closeIconStartPadding = 289;
        @AttrRes
        public static final int closeIconTint = 290;
        @AttrRes
        public static final int closeIconVisible = 291;
        @AttrRes
        public static final int closeItemLayout = 292;
        @AttrRes
        public static final int collapseContentDescription = 293;
        @AttrRes
        public static final int collapseIcon = 294;
        @AttrRes
        public static final int collapsedTitleGravity = 295;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 296;
        /**
         * This int field shares its name with the nested class R2.color. Outside attr the two stay
         * apart as R2.attr.color and R2.color. Inside attr, a bare color resolves to this field,
         * so an expression such as color.transparent written here would not compile; the nested
         * class has to be written as R2.color at that point.
         */
        @AttrRes
        public static final int color = 297;
        @AttrRes
        public static final int colorAccent = 298;
        @AttrRes
        public static final int colorBackgroundFloating = 299;
        @AttrRes
        public static final int colorButtonNormal = 300;
        @AttrRes
        public static final int colorControlActivated = 301;
        @AttrRes
        public static final int colorControlHighlight = 302;
        @AttrRes
        public static final int colorControlNormal = 303;
        @AttrRes
        public static final int colorError = 304;
        @AttrRes
        public static final int colorOnBackground = 305;
        @AttrRes
        public static final int colorOnError = 306;
        @AttrRes
        public static final int colorOnPrimary = 307;
        @AttrRes
        public static final int colorOnPrimarySurface = 308;
        @AttrRes
        public static final int colorOnSecondary = 309;
        @AttrRes
        public static final int colorOnSurface = 310;
        @AttrRes
        public static final int colorPrimary = 311;
        @AttrRes
        public static final int colorPrimaryDark = 312;
        @AttrRes
        public static final int colorPrimarySurface = 313;
        @AttrRes
        public static final int colorPrimaryVariant = 314;
        @AttrRes
        public static final int colorSecondary = 315;
        @AttrRes
        public static final int colorSecondaryVariant = 316;
        @AttrRes
        public static final int colorSurface = 317;
        @AttrRes
        public static final int colorSwitchThumbNormal = 318;
        @AttrRes
        public static final int color_background_dark_normal = 319;
        @AttrRes
        public static final int color_background_dark_pressed = 320;
        @AttrRes
        public static final int color_background_normal = 321;
        @AttrRes
        public static final int color_background_notes = 322;
        @AttrRes
        public static final int color_background_pressed = 323;
        @AttrRes
        public static final int color_background_secondary_normal = 324;
        @AttrRes
        public static final int color_background_secondary_pressed = 325;
        @AttrRes
        public static final int color_bg_already_read = 326;
        @AttrRes
        public static final int color_black_mask = 327;
        @AttrRes
        public static final int color_blue_normal = 328;
        @AttrRes
        public static final int color_blue_pressed = 329;
        @AttrRes
        public static final int color_btn_text_blue_selector = 330;
        @AttrRes
        public static final int color_button_disabled = 331;
        @AttrRes
        public static final int color_button_normal = 332;
        @AttrRes
        public static final int color_button_pressed = 333;
        @AttrRes
        public static final int color_button_text = 334;
        @AttrRes
        public static final int color_divider = 335;
        @AttrRes
        public static final int color_fac_normal = 336;
        @AttrRes
        public static final int color_fac_pressed = 337;
        @AttrRes
        public static final int color_green = 338;
        @AttrRes
        public static final int color_orange = 339;
        @AttrRes
        public static final int color_place_holder = 340;
        @AttrRes
        public static final int color_red = 341;
        @AttrRes
        public static final int color_snack_bar_text = 342;
        @AttrRes
        public static final int color_tab_blue_selector = 343;
        @AttrRes
        public static final int color_tab_navigation_normal = 344;
        @AttrRes
        public static final int color_tab_navigation_normal_night = 345;
        @AttrRes
        public static final int color_tab_navigation_selected = 346;
        @AttrRes
        public static final int color_tab_navigation_selected_night = 347;
        @AttrRes
        public static final int color_tab_primary_selector = 348;
        @AttrRes
        public static final int color_tab_secondary_selector = 349;
        @AttrRes
        public static final int color_tab_white_selector = 350;
        @AttrRes
        public static final int color_text_action_menu_selector = 351;
        @AttrRes
        public static final int color_text_black_selector = 352;
        @AttrRes
        public static final int color_text_blue_selector = 353;
        @AttrRes
        public static final int color_text_disabled = 354;
        @AttrRes
        public static final int color_text_pressed = 355;
        @AttrRes
        public static final int color_text_primary = 356;
        @AttrRes
        public static final int color_text_primary_selector = 357;
        @AttrRes
        public static final int color_text_primary_selector_press = 358;
        @AttrRes
        public static final int color_text_red_gray_dark_selector = 359;
        @AttrRes
        public static final int color_text_red_gray_selector = 360;
        @AttrRes
        public static final int color_text_secondary = 361;
        @AttrRes
        public static final int color_text_secondary_dark = 362;
        @AttrRes
        public static final int color_text_secondary_selector = 363;
        @AttrRes
        public static final int color_text_view_black_selector = 364;
        @AttrRes
        public static final int color_text_white = 365;
        @AttrRes
        public static final int color_text_white_selector = 366;
        @AttrRes
        public static final int color_yellow = 367;
        @AttrRes
        public static final int commitIcon = 368;
        /**
         * constraintSet (369) precedes constraint_referenced_ids (370) because 'S' has a lower
         * code than '_'.
         */
        @AttrRes
        public static final int constraintSet = 369;
        @AttrRes
        public static final int constraint_referenced_ids = 370;
        @AttrRes
        public static final int content = 371;
        /**
         * 372 is the highest attr value. The next value in the document is 1172 in bool, so the
         * attr and bool ranges do not overlap.
         */
        @AttrRes
        public static final int contentDescription = 372;

    }

    /**
     * Its range lies above attr's 89 to 372 and below color's 1509 to 1550, so no number appears
     * in two of the three classes. Ids from different classes can therefore share one switch
     * without duplicate case labels. Names again follow ASCII order: abc_action_bar_embed_tabs
     * precedes its longer form ending in _pre_jb because a prefix sorts first.
     */
    public static final class bool {
        /**
         * BoolRes lets lint flag this value where an attribute or color id is expected; it does
         * not change the int itself.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 1172;
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 1173;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 1174;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 1175;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 1176;
        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 1177;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 1178;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 1179;

        /**
         * The blank line above does not interrupt the numbering: values run on from 1179 to 1180
         * without a gap.
         */
        @BoolRes
        public static final int enable_system_alarm_service_default = 1180;
        @BoolRes
        public static final int enable_system_foreground_service_default = 1181;
        @BoolRes
        public static final int enable_system_job_service_default = 1182;
        @BoolRes
        public static final int mtrl_btn_textappearance_all_caps = 1183;
        /**
         * This is the last and highest bool value, 1184, giving 1184 - 1172 + 1 = 13 constants in
         * this class.
         */
        @BoolRes
        public static final int workmanager_test_configuration = 1184;
    }

    /**
     * Holds forty-two constants from 1509 to 1550 (1550 - 1509 + 1 = 42), one per step in ASCII
     * name order. mtrl_text_btn_text_color_selector precedes the mtrl_textinput_ names because '_'
     * has a lower code than 'i'. This is the nested class whose name R2.attr.color also uses.
     */
    public static final class color {
        /**
         * ColorRes tags the value as a color resource id for lint. The annotation adds no run-time
         * check, so a wrong number still compiles and runs as a plain int.
         */
        @ColorRes
        public static final int mtrl_tabs_icon_color_selector = 1509;
        @ColorRes
        public static final int mtrl_tabs_icon_color_selector_colored = 1510;
        @ColorRes
        public static final int mtrl_tabs_legacy_text_color_selector = 1511;
        @ColorRes
        public static final int mtrl_tabs_ripple_color = 1512;
        @ColorRes
        public static final int mtrl_text_btn_text_color_selector = 1513;
        @ColorRes
        public static final int mtrl_textinput_default_box_stroke_color = 1514;
        @ColorRes
        public static final int mtrl_textinput_disabled_color = 1515;
        @ColorRes
        public static final int mtrl_textinput_filled_box_default_background_color = 1516;
        @ColorRes
        public static final int mtrl_textinput_focused_box_stroke_color = 1517;
        @ColorRes
        public static final int mtrl_textinput_hovered_box_stroke_color = 1518;
        /**
         * The notification_ names run from 1519 to 1521, between the mtrl_ run ending at 1518 and
         * pic_share_bg at 1522.
         */
        @ColorRes
        public static final int notification_action_color_filter = 1519;
        @ColorRes
        public static final int notification_icon_bg_color = 1520;
        @ColorRes
        public static final int notification_material_background_media_default_color = 1521;
        @ColorRes
        public static final int pic_share_bg = 1522;
        /**
         * primary_dark_material_dark (1523) precedes primary_material_dark (1525) because 'd'
         * sorts before 'm'. The primary_text_ names follow from 1527 because 'm' sorts before 't'.
         */
        @ColorRes
        public static final int primary_dark_material_dark = 1523;
        @ColorRes
        public static final int primary_dark_material_light = 1524;
        @ColorRes
        public static final int primary_material_dark = 1525;
        @ColorRes
        public static final int primary_material_light = 1526;
        @ColorRes
        public static final int primary_text_default_material_dark = 1527;
        @ColorRes
        public static final int primary_text_default_material_light = 1528;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 1529;
        @ColorRes
        public static final int primary_text_disabled_material_light = 1530;
        @ColorRes
        public static final int ripple_material_dark = 1531;
        @ColorRes
        public static final int ripple_material_light = 1532;
        @ColorRes
        public static final int secondary_text_default_material_dark = 1533;
        @ColorRes
        public static final int secondary_text_default_material_light = 1534;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 1535;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 1536;
        @ColorRes
        public static final int self_media_color_edit_count = 1537;
        @ColorRes
        public static final int self_media_color_item_highlight = 1538;
        @ColorRes
        public static final int self_media_topic_recommend_label = 1539;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 1540;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 1541;
        @ColorRes
        public static final int switch_thumb_material_dark = 1542;
        @ColorRes
        public static final int switch_thumb_material_light = 1543;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 1544;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 1545;
        /**
         * test_mtrl_calendar_day (1546) precedes test_mtrl_calendar_day_selected (1547) because
         * the shorter name is a prefix of the longer one.
         */
        @ColorRes
        public static final int test_mtrl_calendar_day = 1546;
        @ColorRes
        public static final int test_mtrl_calendar_day_selected = 1547;
        @ColorRes
        public static final int tooltip_background_dark = 1548;
        @ColorRes
        public static final int tooltip_background_light = 1549;
        /**
         * This is the highest value shown, 1550. Each class counts up by one, so a field appended
         * after it under the same pattern would take 1551.
         */
        @ColorRes
        public static final int transparent = 1550;
    }
}
