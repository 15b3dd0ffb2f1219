/*
 * Holds integer id constants for three resource kinds, each in its own nested class: bool, attr
 * and color. Every member is a public static final int set from a literal, so each is a
 * compile-time constant that the Java compiler copies into any class that reads it; changing a
 * value here does not reach classes compiled earlier until they are recompiled. Within each group
 * the ids rise by exactly one per entry, in the character-code order of the names. The three
 * ranges shown do not overlap, so an id from one group never equals an id from another.
 */
package com.dorrorel.comp.geo;

/**
 * Resource id constants, grouped by resource type.
 */
public final class R2 {
    /**
     * Thirteen ids from 1570 to 1582, one per name, with no gaps; an id minus 1570 gives the
     * entry's zero-based position, so 1578 is the ninth entry.
     */
    public static final class bool {
        /**
         * This name is a prefix of the next one, and the shorter string sorts first, so it takes
         * 1570 and its longer sibling takes 1571.
         */
        public static final int abc_action_bar_embed_tabs = 1570;
        public static final int abc_action_bar_embed_tabs_pre_jb = 1571;
        public static final int abc_action_bar_expanded_action_views_exclusive = 1572;
        public static final int abc_allow_stacked_button_bar = 1573;
        /**
         * The four abc_config_ names run 1574 to 1577 in character-code order: after the shared
         * prefix, 'a' in actionMenu and allow, 'c' in close and 's' in show.
         */
        public static final int abc_config_actionMenuItemAllCaps = 1574;
        public static final int abc_config_allowActionMenuItemTextWithIcon = 1575;
        public static final int abc_config_closeDialogWhenTouchOutside = 1576;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 1577;
        /**
         * The three enable_system_ ids, 1578 to 1580, differ only in the middle word and sort as
         * alarm, foreground, job.
         */
        public static final int enable_system_alarm_service_default = 1578;
        public static final int enable_system_foreground_service_default = 1579;
        public static final int enable_system_job_service_default = 1580;
        /**
         * Ids 1581 and 1582 close the group. A new bool name placed between existing ones would,
         * to keep the one-step pattern, force every later id to move up by one.
         */
        public static final int mtrl_btn_textappearance_all_caps = 1581;
        public static final int workmanager_test_configuration = 1582;
    }

    /**
     * 429 ids from 94 to 522 (522 - 94 + 1), one per field, with no gaps. Names are sorted by
     * character code: upper-case letters come before '_', which comes before lower-case letters.
     * An id minus 94 gives its zero-based position in this group.
     */
    public static final class attr {
        /**
         * The seven names that start with an upper-case letter take the lowest ids, 94 to 100,
         * because 'A', 'S', 'T' and 'W' all have smaller codes than any lower-case letter.
         */
        public static final int AccountBtnDefaultStyle = 94;
        public static final int AccountBtnStyle = 95;
        public static final int AccountCountDownBtnStyle = 96;
        public static final int AccountEtStyle = 97;
        public static final int SwipeBackLayoutStyle = 98;
        public static final int ToolBarStyle = 99;
        public static final int WhiteButtonStyle = 100;
        /**
         * The account_ names run 101 to 122. They come before actionBarDivider at 123 because,
         * after the shared "ac", 'c' is smaller than 't'.
         */
        public static final int account_back = 101;
        public static final int account_color_help = 102;
        public static final int account_count_down_text_color_selector = 103;
        public static final int account_ic_account_email_send = 104;
        public static final int account_ic_account_help = 105;
        public static final int account_ic_big_close_selector = 106;
        public static final int account_ic_list_item_selected = 107;
        public static final int account_ic_login_qq_selector = 108;
        public static final int account_ic_login_weibo_selector = 109;
        public static final int account_ic_login_weixin_selector = 110;
        public static final int account_ic_password_hide = 111;
        public static final int account_ic_password_show = 112;
        public static final int account_ic_right_arrow = 113;
        public static final int account_ic_right_top_hours = 114;
        public static final int account_ic_show_pwd_selector = 115;
        public static final int account_input_color = 116;
        public static final int account_navigation_tab_text_color_selector = 117;
        public static final int account_tab_indicator_color = 118;
        public static final int account_tab_text_color_selector = 119;
        public static final int account_title = 120;
        public static final int account_ver_code_phone = 121;
        public static final int account_view_color = 122;
        /**
         * Worked position: 123 - 94 = 29, so this is the entry at zero-based position 29, the
         * thirtieth in the group.
         */
        public static final int actionBarDivider = 123;
        public static final int actionBarItemBackground = 124;
        public static final int actionBarPopupTheme = 125;
        public static final int actionBarSize = 126;
        public static final int actionBarSplitStyle = 127;
        public static final int actionBarStyle = 128;
        public static final int actionBarTabBarStyle = 129;
        public static final int actionBarTabStyle = 130;
        public static final int actionBarTabTextStyle = 131;
        public static final int actionBarTheme = 132;
        public static final int actionBarWidgetTheme = 133;
        public static final int actionButtonStyle = 134;
        public static final int actionDropDownStyle = 135;
        /**
         * actionLayout takes 136, between actionDropDownStyle at 135 and actionMenuTextAppearance
         * at 137, because 'D' < 'L' < 'M' after the shared "action".
         */
        public static final int actionLayout = 136;
        public static final int actionMenuTextAppearance = 137;
        public static final int actionMenuTextColor = 138;
        public static final int actionModeBackground = 139;
        public static final int actionModeCloseButtonStyle = 140;
        public static final int actionModeCloseContentDescription = 141;
        public static final int actionModeCloseDrawable = 142;
        public static final int actionModeCopyDrawable = 143;
        public static final int actionModeCutDrawable = 144;
        public static final int actionModeFindDrawable = 145;
        public static final int actionModePasteDrawable = 146;
        public static final int actionModePopupWindowStyle = 147;
        public static final int actionModeSelectAllDrawable = 148;
        public static final int actionModeShareDrawable = 149;
        public static final int actionModeSplitBackground = 150;
        public static final int actionModeStyle = 151;
        public static final int actionModeTheme = 152;
        public static final int actionModeWebSearchDrawable = 153;
        public static final int actionOverflowButtonStyle = 154;
        public static final int actionOverflowMenuStyle = 155;
        public static final int actionProviderClass = 156;
        public static final int actionTextColorAlpha = 157;
        public static final int actionViewClass = 158;
        public static final int activityChooserViewStyle = 159;
        /**
         * The three actualImage names, 160 to 162, sort by the next letter: Resource, then
         * ScaleType, then Uri.
         */
        public static final int actualImageResource = 160;
        public static final int actualImageScaleType = 161;
        public static final int actualImageUri = 162;
        public static final int additionalTipOffset = 163;
        public static final int adjustHeightOffset = 164;
        public static final int alertDialogButtonGroupStyle = 165;
        public static final int alertDialogCenterButtons = 166;
        public static final int alertDialogStyle = 167;
        public static final int alertDialogTheme = 168;
        public static final int alignContent = 169;
        public static final int alignItems = 170;
        public static final int allowStacking = 171;
        /**
         * A bare name like alpha is as valid a field as a longer one and takes its slot, 172, from
         * where it falls in the sorted order.
         */
        public static final int alpha = 172;
        public static final int alphabeticModifiers = 173;
        public static final int altSrc = 174;
        public static final int animate_relativeTo = 175;
        public static final int animationMode = 176;
        public static final int appBarLayoutStyle = 177;
        public static final int applyMotionScene = 178;
        public static final int arcMode = 179;
        public static final int arrowHeadLength = 180;
        public static final int arrowShaftLength = 181;
        public static final int assetName = 182;
        public static final int attributeName = 183;
        public static final int autoAdjustHeightAtBottomView = 184;
        public static final int autoCompleteTextViewStyle = 185;
        public static final int autoSizeMaxTextSize = 186;
        public static final int autoSizeMinTextSize = 187;
        public static final int autoSizePresetSizes = 188;
        public static final int autoSizeStepGranularity = 189;
        public static final int autoSizeTextType = 190;
        public static final int autoTransition = 191;
        /**
         * The axis names sit at 192 and 193. background at 194 follows them because 'a' < 'x' in
         * the second character.
         */
        public static final int axisMax = 192;
        public static final int axisNumb = 193;
        /**
         * background at 194 is a prefix of the ten background... names that follow, 195 to 205, so
         * it sorts before all of them.
         */
        public static final int background = 194;
        public static final int backgroundColor = 195;
        public static final int backgroundImage = 196;
        public static final int backgroundInsetBottom = 197;
        public static final int backgroundInsetEnd = 198;
        public static final int backgroundInsetStart = 199;
        public static final int backgroundInsetTop = 200;
        public static final int backgroundOverlayColorAlpha = 201;
        public static final int backgroundSplit = 202;
        public static final int backgroundStacked = 203;
        public static final int backgroundTint = 204;
        public static final int backgroundTintMode = 205;
        /**
         * The badge names, 206 to 208, sort as Gravity, Style, TextColor, and banner_ follows at
         * 209 because 'd' < 'n'.
         */
        public static final int badgeGravity = 206;
        public static final int badgeStyle = 207;
        public static final int badgeTextColor = 208;
        public static final int banner_default_image = 209;
        public static final int banner_layout = 210;
        public static final int barLength = 211;
        public static final int barrierAllowsGoneWidgets = 212;
        public static final int barrierDirection = 213;
        public static final int barrierMargin = 214;
        public static final int base = 215;
        /**
         * The eleven behavior_ ids run 216 to 226. Each name after the underscore starts with a
         * lower-case letter and sorts alphabetically.
         */
        public static final int behavior_autoHide = 216;
        public static final int behavior_autoShrink = 217;
        public static final int behavior_draggable = 218;
        public static final int behavior_expandedOffset = 219;
        public static final int behavior_fitToContents = 220;
        public static final int behavior_halfExpandedRatio = 221;
        public static final int behavior_hideable = 222;
        public static final int behavior_overlapTop = 223;
        public static final int behavior_peekHeight = 224;
        public static final int behavior_saveFlags = 225;
        public static final int behavior_skipCollapsed = 226;
        public static final int bgColor = 227;
        public static final int borderWidth = 228;
        public static final int borderlessButtonStyle = 229;
        public static final int bottomAppBarStyle = 230;
        public static final int bottomDrawable = 231;
        public static final int bottomDrawableHeight = 232;
        public static final int bottomDrawableWidth = 233;
        public static final int bottomNavigationStyle = 234;
        public static final int bottomSheetDialogTheme = 235;
        public static final int bottomSheetStyle = 236;
        /**
         * The box names run 237 to 247. boxStrokeColor at 244 comes before boxStrokeErrorColor at
         * 245, and boxStrokeWidth at 246 comes before boxStrokeWidthFocused at 247, because a name
         * that is a prefix of another sorts first.
         */
        public static final int boxBackgroundColor = 237;
        public static final int boxBackgroundMode = 238;
        public static final int boxCollapsedPaddingTop = 239;
        public static final int boxCornerRadiusBottomEnd = 240;
        public static final int boxCornerRadiusBottomStart = 241;
        public static final int boxCornerRadiusTopEnd = 242;
        public static final int boxCornerRadiusTopStart = 243;
        public static final int boxStrokeColor = 244;
        public static final int boxStrokeErrorColor = 245;
        public static final int boxStrokeWidth = 246;
        public static final int boxStrokeWidthFocused = 247;
        public static final int brightness = 248;
        /**
         * The btn_ names, 249 to 257, come before buttonBarButtonStyle at 258 because, after the
         * shared 'b', 't' < 'u'.
         */
        public static final int btn_blue_selector = 249;
        public static final int btn_dark_background_selector = 250;
        public static final int btn_fac_selector = 251;
        public static final int btn_red_selector = 252;
        public static final int btn_secondary_selector = 253;
        public static final int btn_white_selector = 254;
        /**
         * The three selector names at 255 to 257 show prefix order again: btn_white_selector at
         * 254 comes before btn_white_selector_after at 255, and both precede btn_white_with_...
         * because 's' < 'w'.
         */
        public static final int btn_white_selector_after = 255;
        public static final int btn_white_with_blue_frame_selector = 256;
        public static final int btn_white_with_red_frame_selector = 257;
        public static final int buttonBarButtonStyle = 258;
        public static final int buttonBarNegativeButtonStyle = 259;
        public static final int buttonBarNeutralButtonStyle = 260;
        public static final int buttonBarPositiveButtonStyle = 261;
        public static final int buttonBarStyle = 262;
        public static final int buttonCompat = 263;
        public static final int buttonGravity = 264;
        public static final int buttonIconDimen = 265;
        public static final int buttonPanelSideLayout = 266;
        public static final int buttonStyle = 267;
        public static final int buttonStyleSmall = 268;
        public static final int buttonTint = 269;
        public static final int buttonTintMode = 270;
        public static final int cardBackgroundColor = 271;
        public static final int cardCornerRadius = 272;
        public static final int cardElevation = 273;
        public static final int cardForegroundColor = 274;
        public static final int cardMaxElevation = 275;
        public static final int cardPreventCornerOverlap = 276;
        public static final int cardUseCompatPadding = 277;
        public static final int cardViewStyle = 278;
        /**
         * The ccl_ and cdb_ names, 279 to 282, sort among the c-names on their second and third
         * characters. They sit before chainUseRtl at 283 because 'c' and 'd' are smaller than 'h'.
         */
        public static final int ccl_app_bar_layout = 279;
        public static final int ccl_collapsing_toolbar_layout = 280;
        public static final int cdb_interval_seconds = 281;
        public static final int cdb_seconds = 282;
        public static final int chainUseRtl = 283;
        public static final int checkboxStyle = 284;
        public static final int checkedButton = 285;
        public static final int checkedChip = 286;
        public static final int checkedIcon = 287;
        public static final int checkedIconEnabled = 288;
        public static final int checkedIconMargin = 289;
        public static final int checkedIconSize = 290;
        public static final int checkedIconTint = 291;
        public static final int checkedIconVisible = 292;
        public static final int checkedTextViewStyle = 293;
        /**
         * The chip names fill 294 to 313 and come after checkedTextViewStyle at 293 because, after
         * the shared "ch", 'e' < 'i'.
         */
        public static final int chipBackgroundColor = 294;
        public static final int chipCornerRadius = 295;
        public static final int chipEndPadding = 296;
        public static final int chipGroupStyle = 297;
        public static final int chipIcon = 298;
        public static final int chipIconEnabled = 299;
        public static final int chipIconSize = 300;
        public static final int chipIconTint = 301;
        public static final int chipIconVisible = 302;
        public static final int chipMinHeight = 303;
        public static final int chipMinTouchTargetSize = 304;
        public static final int chipSpacing = 305;
        public static final int chipSpacingHorizontal = 306;
        public static final int chipSpacingVertical = 307;
        public static final int chipStandaloneStyle = 308;
        public static final int chipStartPadding = 309;
        public static final int chipStrokeColor = 310;
        public static final int chipStrokeWidth = 311;
        public static final int chipStyle = 312;
        public static final int chipSurfaceColor = 313;
        public static final int circleRadius = 314;
        public static final int circularProgressIndicatorStyle = 315;
        public static final int clickAction = 316;
        public static final int clockFaceBackgroundColor = 317;
        public static final int clockHandColor = 318;
        public static final int clockIcon = 319;
        public static final int clockNumberTextColor = 320;
        public static final int closeIcon = 321;
        public static final int closeIconEnabled = 322;
        public static final int closeIconEndPadding = 323;
        public static final int closeIconSize = 324;
        public static final int closeIconStartPadding = 325;
        public static final int closeIconTint = 326;
        public static final int closeIconVisible = 327;
        public static final int closeItemLayout = 328;
        public static final int collapseContentDescription = 329;
        public static final int collapseIcon = 330;
        public static final int collapsedSize = 331;
        public static final int collapsedTitleGravity = 332;
        public static final int collapsedTitleTextAppearance = 333;
        public static final int collapsingToolbarLayoutStyle = 334;
        /**
         * Inside attr, a bare name color means this int field, not the nested class R2.color. A
         * simple name that could mean either a variable or a type is read as the variable, so code
         * here that needs the class must write R2.color.
         */
        public static final int color = 335;
        /**
         * Worked order: color at 335 comes first as a prefix. Then come the camel-case names from
         * colorAccent at 336 to colorSwitchThumbNormal at 356, and then the underscore names from
         * 357, because upper-case codes 65 to 90 are below the '_' code of 95.
         */
        public static final int colorAccent = 336;
        public static final int colorBackgroundFloating = 337;
        public static final int colorButtonNormal = 338;
        public static final int colorControlActivated = 339;
        public static final int colorControlHighlight = 340;
        public static final int colorControlNormal = 341;
        public static final int colorError = 342;
        public static final int colorOnBackground = 343;
        public static final int colorOnError = 344;
        public static final int colorOnPrimary = 345;
        public static final int colorOnPrimarySurface = 346;
        public static final int colorOnSecondary = 347;
        public static final int colorOnSurface = 348;
        public static final int colorPrimary = 349;
        public static final int colorPrimaryDark = 350;
        public static final int colorPrimarySurface = 351;
        public static final int colorPrimaryVariant = 352;
        public static final int colorSecondary = 353;
        public static final int colorSecondaryVariant = 354;
        public static final int colorSurface = 355;
        public static final int colorSwitchThumbNormal = 356;
        /**
         * The color_ names run 357 to 405, 49 ids. Within them, color_background_normal at 359
         * follows color_background_dark_pressed at 358 because 'd' < 'n'.
         */
        public static final int color_background_dark_normal = 357;
        public static final int color_background_dark_pressed = 358;
        public static final int color_background_normal = 359;
        public static final int color_background_notes = 360;
        public static final int color_background_pressed = 361;
        public static final int color_background_secondary_normal = 362;
        public static final int color_background_secondary_pressed = 363;
        public static final int color_bg_already_read = 364;
        public static final int color_black_mask = 365;
        public static final int color_blue_normal = 366;
        public static final int color_blue_pressed = 367;
        public static final int color_btn_text_blue_selector = 368;
        public static final int color_button_disabled = 369;
        public static final int color_button_normal = 370;
        public static final int color_button_pressed = 371;
        public static final int color_button_text = 372;
        public static final int color_divider = 373;
        public static final int color_fac_normal = 374;
        public static final int color_fac_pressed = 375;
        public static final int color_green = 376;
        public static final int color_orange = 377;
        public static final int color_place_holder = 378;
        public static final int color_red = 379;
        public static final int color_snack_bar_text = 380;
        public static final int color_tab_blue_selector = 381;
        /**
         * Each _night name directly follows its plain counterpart, as at 382 and 383, because the
         * plain name is a prefix of it.
         */
        public static final int color_tab_navigation_normal = 382;
        public static final int color_tab_navigation_normal_night = 383;
        public static final int color_tab_navigation_selected = 384;
        public static final int color_tab_navigation_selected_night = 385;
        public static final int color_tab_primary_selector = 386;
        public static final int color_tab_secondary_selector = 387;
        public static final int color_tab_white_selector = 388;
        public static final int color_text_action_menu_selector = 389;
        public static final int color_text_black_selector = 390;
        public static final int color_text_blue_selector = 391;
        public static final int color_text_disabled = 392;
        public static final int color_text_pressed = 393;
        public static final int color_text_primary = 394;
        public static final int color_text_primary_selector = 395;
        public static final int color_text_primary_selector_press = 396;
        public static final int color_text_red_gray_dark_selector = 397;
        public static final int color_text_red_gray_selector = 398;
        public static final int color_text_secondary = 399;
        public static final int color_text_secondary_dark = 400;
        public static final int color_text_secondary_selector = 401;
        public static final int color_text_view_black_selector = 402;
        public static final int color_text_white = 403;
        public static final int color_text_white_selector = 404;
        public static final int color_yellow = 405;
        /**
         * commitIcon at 406 follows color_yellow at 405 because, after the shared "co", 'm' > 'l'.
         */
        public static final int commitIcon = 406;
        public static final int constraintSet = 407;
        public static final int constraintSetEnd = 408;
        public static final int constraintSetStart = 409;
        /**
         * constraint_referenced_ids at 410 comes after constraintSetStart at 409 and before
         * constraints at 411. '_' (95) is above 'S' (83) and below 's' (115).
         */
        public static final int constraint_referenced_ids = 410;
        public static final int constraints = 411;
        public static final int content = 412;
        public static final int contentDescription = 413;
        public static final int contentInsetEnd = 414;
        public static final int contentInsetEndWithActions = 415;
        public static final int contentInsetLeft = 416;
        public static final int contentInsetRight = 417;
        public static final int contentInsetStart = 418;
        public static final int contentInsetStartWithNavigation = 419;
        /**
         * contentPadding at 420 is a prefix of the six contentPadding... names at 421 to 426, so
         * it sorts first. Those six follow in order of their next letter.
         */
        public static final int contentPadding = 420;
        public static final int contentPaddingBottom = 421;
        public static final int contentPaddingEnd = 422;
        public static final int contentPaddingLeft = 423;
        public static final int contentPaddingRight = 424;
        public static final int contentPaddingStart = 425;
        public static final int contentPaddingTop = 426;
        public static final int contentScrim = 427;
        public static final int contrast = 428;
        public static final int controlBackground = 429;
        public static final int coordinatorLayoutStyle = 430;
        /**
         * The cornerFamily and cornerSize sets, 431 to 441, each start with the plain name,
         * followed by four corner variants in BottomLeft, BottomRight, TopLeft, TopRight order.
         */
        public static final int cornerFamily = 431;
        public static final int cornerFamilyBottomLeft = 432;
        public static final int cornerFamilyBottomRight = 433;
        public static final int cornerFamilyTopLeft = 434;
        public static final int cornerFamilyTopRight = 435;
        public static final int cornerRadius = 436;
        public static final int cornerSize = 437;
        public static final int cornerSizeBottomLeft = 438;
        public static final int cornerSizeBottomRight = 439;
        public static final int cornerSizeTopLeft = 440;
        public static final int cornerSizeTopRight = 441;
        public static final int counterEnabled = 442;
        public static final int counterMaxLength = 443;
        public static final int counterOverflowTextAppearance = 444;
        public static final int counterOverflowTextColor = 445;
        public static final int counterTextAppearance = 446;
        public static final int counterTextColor = 447;
        public static final int crossfade = 448;
        public static final int currentState = 449;
        public static final int curveFit = 450;
        /**
         * The custom names, 451 to 459, are camel case, so they take lower ids than
         * custom_bottom_tips_index and custom_layout_index at 460 and 461.
         */
        public static final int customBoolean = 451;
        public static final int customColorDrawableValue = 452;
        public static final int customColorValue = 453;
        public static final int customDimension = 454;
        public static final int customFloatValue = 455;
        public static final int customIntegerValue = 456;
        public static final int customNavigationLayout = 457;
        public static final int customPixelDimension = 458;
        public static final int customStringValue = 459;
        /**
         * The two custom_ names at 460 and 461 sort as bottom, then layout, because 'b' < 'l'.
         */
        public static final int custom_bottom_tips_index = 460;
        public static final int custom_layout_index = 461;
        public static final int dataAreaColor = 462;
        public static final int dayInvalidStyle = 463;
        public static final int daySelectedStyle = 464;
        public static final int dayStyle = 465;
        public static final int dayTodayStyle = 466;
        public static final int defaultDuration = 467;
        public static final int defaultQueryHint = 468;
        public static final int defaultState = 469;
        /**
         * delay_time at 470 comes before deltaPolarAngle at 471 because, after the shared "del",
         * 'a' < 't'.
         */
        public static final int delay_time = 470;
        public static final int deltaPolarAngle = 471;
        public static final int deltaPolarRadius = 472;
        public static final int deriveConstraintsFrom = 473;
        public static final int dialogCornerRadius = 474;
        public static final int dialogPreferredPadding = 475;
        public static final int dialogTheme = 476;
        public static final int direction = 477;
        public static final int disableChildHorizontalScroll = 478;
        public static final int disappearedScale = 479;
        public static final int displayOptions = 480;
        /**
         * divider at 481 is a prefix of the six divider... names at 482 to 487, so it takes the
         * lowest id among them.
         */
        public static final int divider = 481;
        public static final int dividerDrawable = 482;
        public static final int dividerDrawableHorizontal = 483;
        public static final int dividerDrawableVertical = 484;
        public static final int dividerHorizontal = 485;
        public static final int dividerPadding = 486;
        public static final int dividerVertical = 487;
        public static final int dotColor = 488;
        public static final int dotRadius = 489;
        public static final int dotVisiable = 490;
        public static final int dragDirection = 491;
        public static final int dragScale = 492;
        public static final int dragThreshold = 493;
        public static final int drawPath = 494;
        /**
         * The drawable names use the same split: camel-case drawableBottomCompat to
         * drawableTopCompat at 495 to 503, then drawable_ names from 504, because '_' sorts above
         * upper-case letters.
         */
        public static final int drawableBottomCompat = 495;
        public static final int drawableEndCompat = 496;
        public static final int drawableLeftCompat = 497;
        public static final int drawableRightCompat = 498;
        public static final int drawableSize = 499;
        public static final int drawableStartCompat = 500;
        public static final int drawableTint = 501;
        public static final int drawableTintMode = 502;
        public static final int drawableTopCompat = 503;
        public static final int drawable_badge = 504;
        public static final int drawable_grey_frame = 505;
        public static final int drawable_horizontal_progress = 506;
        public static final int drawable_orange_frame = 507;
        public static final int drawable_secondary_with_frame = 508;
        public static final int drawerArrowStyle = 509;
        public static final int dropDownListViewStyle = 510;
        public static final int dropdownListPreferredItemHeight = 511;
        /**
         * duration at 512 follows dropdownListPreferredItemHeight at 511 because, after the shared
         * 'd', 'u' > 'r'.
         */
        public static final int duration = 512;
        public static final int edge_flag = 513;
        public static final int edge_size = 514;
        public static final int editTextBackground = 515;
        public static final int editTextColor = 516;
        public static final int editTextStyle = 517;
        /**
         * The four eet_ names, 518 to 521, sort by what follows the prefix: enable, isbig,
         * max_height, max_length.
         */
        public static final int eet_enable_expressions = 518;
        public static final int eet_isbig_expressions = 519;
        public static final int eet_max_height = 520;
        public static final int eet_max_length = 521;
        /**
         * At 522, this is the highest attr id, which is 94 + 429 - 1.
         */
        public static final int ek_enable_luca = 522;
    }

    /**
     * Forty-nine ids from 2085 to 2133 (2133 - 2085 + 1), in the same character-code name order
     * and with the same one-step spacing. From outside R2 this class is reached as R2.color, which
     * is a separate name from the int field attr.color.
     */
    public static final class color {
        /**
         * Worked position: 2085 - 2085 = 0, so this entry is first in the group, and any color id
         * minus 2085 gives its zero-based position.
         */
        public static final int mtrl_scrim_color = 2085;
        public static final int mtrl_tabs_colored_ripple_color = 2086;
        public static final int mtrl_tabs_icon_color_selector = 2087;
        public static final int mtrl_tabs_icon_color_selector_colored = 2088;
        public static final int mtrl_tabs_legacy_text_color_selector = 2089;
        public static final int mtrl_tabs_ripple_color = 2090;
        public static final int mtrl_text_btn_text_color_selector = 2091;
        /**
         * The five mtrl_textinput_ ids, 2092 to 2096, sort on the next word: default, disabled,
         * filled, focused, hovered.
         */
        public static final int mtrl_textinput_default_box_stroke_color = 2092;
        public static final int mtrl_textinput_disabled_color = 2093;
        public static final int mtrl_textinput_filled_box_default_background_color = 2094;
        public static final int mtrl_textinput_focused_box_stroke_color = 2095;
        public static final int mtrl_textinput_hovered_box_stroke_color = 2096;
        /**
         * The three notification_ ids at 2097 to 2099 come after every mtrl_ name because 'n' >
         * 'm'.
         */
        public static final int notification_action_color_filter = 2097;
        public static final int notification_icon_bg_color = 2098;
        public static final int notification_material_background_media_default_color = 2099;
        public static final int pic_share_bg = 2100;
        public static final int player_controller_background = 2101;
        /**
         * The primary_ names, 2102 to 2109, list each dark or disabled variant before its light
         * one, because 'd' < 'l'.
         */
        public static final int primary_dark_material_dark = 2102;
        public static final int primary_dark_material_light = 2103;
        public static final int primary_material_dark = 2104;
        public static final int primary_material_light = 2105;
        public static final int primary_text_default_material_dark = 2106;
        public static final int primary_text_default_material_light = 2107;
        public static final int primary_text_disabled_material_dark = 2108;
        public static final int primary_text_disabled_material_light = 2109;
        /**
         * radiobutton_themeable_attribute_color at 2110 sits alone among the r-names before the
         * ripple_ pair at 2111 and 2112, because 'a' < 'i' in the second character.
         */
        public static final int radiobutton_themeable_attribute_color = 2110;
        public static final int ripple_material_dark = 2111;
        public static final int ripple_material_light = 2112;
        public static final int secondary_text_default_material_dark = 2113;
        public static final int secondary_text_default_material_light = 2114;
        public static final int secondary_text_disabled_material_dark = 2115;
        public static final int secondary_text_disabled_material_light = 2116;
        /**
         * The self_media_ names at 2117 to 2119 come after secondary_ at 2113 to 2116 because 'l'
         * > 'c' in the third character.
         */
        public static final int self_media_color_edit_count = 2117;
        public static final int self_media_color_item_highlight = 2118;
        public static final int self_media_topic_recommend_label = 2119;
        /**
         * The six switch_thumb_ ids, 2120 to 2125, sort by state word, disabled before the bare
         * material pair and before normal, and each pair lists dark before light.
         */
        public static final int switch_thumb_disabled_material_dark = 2120;
        public static final int switch_thumb_disabled_material_light = 2121;
        public static final int switch_thumb_material_dark = 2122;
        public static final int switch_thumb_material_light = 2123;
        public static final int switch_thumb_normal_material_dark = 2124;
        public static final int switch_thumb_normal_material_light = 2125;
        /**
         * The two test_ names at 2126 and 2127 again put the shorter prefix name first, so the
         * plain day entry precedes day_selected.
         */
        public static final int test_mtrl_calendar_day = 2126;
        public static final int test_mtrl_calendar_day_selected = 2127;
        public static final int tooltip_background_dark = 2128;
        public static final int tooltip_background_light = 2129;
        /**
         * transparent at 2130 is a prefix of transparent_75 and transparent_hint, so it sorts
         * before both. '7' (55) is below 'h' (104), so the numeric suffix comes next.
         */
        public static final int transparent = 2130;
        public static final int transparent_75 = 2131;
        public static final int transparent_hint = 2132;
        /**
         * At 2133, white is the highest color id shown, which is 2085 + 49 - 1.
         */
        public static final int white = 2133;
    }
}
