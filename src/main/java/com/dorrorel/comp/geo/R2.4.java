/*
 * Holds named int constants inside the nested styleable class, each named as a group prefix, an
 * underscore, then an attribute name, with values running from 8319 to 8670. Nothing here computes
 * or changes at run time, and callers read them as R2.styleable.NAME. Each is static final with a
 * literal value, so javac copies the number into every class that reads it. A changed value
 * therefore only reaches callers that are compiled again against this class.
 */
package com.dorrorel.comp.geo;

/**
 * Final, so no subclass can add to or shadow these constants; its only member is the nested
 * styleable class, so every lookup goes through R2.styleable.
 */
public final class R2 {
     /**
      * Static nested class, so its constants need no R2 instance. Entries are listed in character
      * order of their full names, and values mostly rise by exactly one per line; the two places
      * where listed order and numeric order part are noted where they occur.
      */
     public static final class styleable {
        /**
         * First and lowest value here. Up to the Motion groups, a constant's value is 8319 plus
         * how many lines below this one it sits. For example, MenuItem_actionLayout sits 23 lines
         * down, giving 8319 + 23 = 8342.
         */
        public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 8319;
        public static final int MaterialComponentsTheme_textInputStyle = 8320;
        public static final int MaterialRadioButton_buttonTint = 8321;
        public static final int MaterialRadioButton_useMaterialThemeColors = 8322;
        public static final int MaterialShape_shapeAppearance = 8323;
        public static final int MaterialShape_shapeAppearanceOverlay = 8324;
        /**
         * MaterialTextAppearance has three constants, 8325 to 8327. The android_lineHeight and
         * plain lineHeight entries are separate constants one apart, so the android_ part of a
         * name cannot be dropped when picking the constant.
         */
        public static final int MaterialTextAppearance_android_letterSpacing = 8325;
        public static final int MaterialTextAppearance_android_lineHeight = 8326;
        public static final int MaterialTextAppearance_lineHeight = 8327;
        /**
         * MaterialTextView reuses the same two line-height attribute names with values 8328 and
         * 8330. A constant is only picked out by its whole name, prefix included, not by the
         * attribute part alone.
         */
        public static final int MaterialTextView_android_lineHeight = 8328;
        public static final int MaterialTextView_android_textAppearance = 8329;
        public static final int MaterialTextView_lineHeight = 8330;
        public static final int MaterialTimePicker_clockIcon = 8331;
        public static final int MaterialTimePicker_keyboardIcon = 8332;
        public static final int MaterialToolbar_navigationIconTint = 8333;
        public static final int MaterialToolbar_subtitleCentered = 8334;
        public static final int MaterialToolbar_titleCentered = 8335;
        /**
         * MenuGroup runs over six lines, 8336 through 8341, one value per line in name order.
         */
        public static final int MenuGroup_android_checkableBehavior = 8336;
        public static final int MenuGroup_android_enabled = 8337;
        public static final int MenuGroup_android_id = 8338;
        public static final int MenuGroup_android_menuCategory = 8339;
        public static final int MenuGroup_android_orderInCategory = 8340;
        public static final int MenuGroup_android_visible = 8341;
        /**
         * MenuItem is the largest group in this stretch: 23 lines, 8342 through 8364 (8364 − 8342
         * + 1 = 23), still one value per line.
         */
        public static final int MenuItem_actionLayout = 8342;
        public static final int MenuItem_actionProviderClass = 8343;
        public static final int MenuItem_actionViewClass = 8344;
        public static final int MenuItem_alphabeticModifiers = 8345;
        public static final int MenuItem_android_alphabeticShortcut = 8346;
        public static final int MenuItem_android_checkable = 8347;
        public static final int MenuItem_android_checked = 8348;
        public static final int MenuItem_android_enabled = 8349;
        public static final int MenuItem_android_icon = 8350;
        public static final int MenuItem_android_id = 8351;
        public static final int MenuItem_android_menuCategory = 8352;
        public static final int MenuItem_android_numericShortcut = 8353;
        public static final int MenuItem_android_onClick = 8354;
        public static final int MenuItem_android_orderInCategory = 8355;
        public static final int MenuItem_android_title = 8356;
        public static final int MenuItem_android_titleCondensed = 8357;
        public static final int MenuItem_android_visible = 8358;
        public static final int MenuItem_contentDescription = 8359;
        public static final int MenuItem_iconTint = 8360;
        public static final int MenuItem_iconTintMode = 8361;
        public static final int MenuItem_numericModifiers = 8362;
        public static final int MenuItem_showAsAction = 8363;
        public static final int MenuItem_tooltipText = 8364;
        /**
         * MenuView takes nine values, 8365 through 8373, directly after the last MenuItem value.
         */
        public static final int MenuView_android_headerBackground = 8365;
        public static final int MenuView_android_horizontalDivider = 8366;
        public static final int MenuView_android_itemBackground = 8367;
        public static final int MenuView_android_itemIconDisabledAlpha = 8368;
        public static final int MenuView_android_itemTextAppearance = 8369;
        public static final int MenuView_android_verticalDivider = 8370;
        public static final int MenuView_android_windowAnimationStyle = 8371;
        public static final int MenuView_preserveIconSpacing = 8372;
        public static final int MenuView_subMenuArrow = 8373;
        /**
         * MockView takes six values, 8374 through 8379. The line after this group jumps to 8386,
         * not 8380.
         */
        public static final int MockView_mock_diagonalsColor = 8374;
        public static final int MockView_mock_label = 8375;
        public static final int MockView_mock_labelBackgroundColor = 8376;
        public static final int MockView_mock_labelColor = 8377;
        public static final int MockView_mock_showDiagonals = 8378;
        public static final int MockView_mock_showLabel = 8379;
        /**
         * The six values between 8379 and 8386 (8380 to 8385) belong to the Motion_ group listed
         * below MotionTelltales. In character order 'H' and 'T' come before '_', so MotionHelper
         * and MotionTelltales names are listed first. The numbers instead give the whole Motion_
         * group the earlier slots. So values here are not in ascending order down the page.
         */
        public static final int MotionHelper_onHide = 8386;
        public static final int MotionHelper_onShow = 8387;
        public static final int MotionLayout_applyMotionScene = 8388;
        public static final int MotionLayout_currentState = 8389;
        public static final int MotionLayout_layoutDescription = 8390;
        public static final int MotionLayout_motionDebug = 8391;
        public static final int MotionLayout_motionProgress = 8392;
        public static final int MotionLayout_showPaths = 8393;
        /**
         * MotionScene takes 8394 and 8395 and MotionTelltales follows with 8396 to 8398. The
         * numeric run resumes from MotionHelper rather than from the listed Motion_ entries.
         */
        public static final int MotionScene_defaultDuration = 8394;
        public static final int MotionScene_layoutDuringTransition = 8395;
        public static final int MotionTelltales_telltales_tailColor = 8396;
        public static final int MotionTelltales_telltales_tailScale = 8397;
        public static final int MotionTelltales_telltales_velocityMode = 8398;
        /**
         * Motion_ group: six constants, 8380 through 8385. Numerically they sit between
         * MockView_mock_showLabel (8379) and MotionHelper_onHide (8386), even though they are
         * listed here. Searching by value must not assume each line is larger than the one above.
         */
        public static final int Motion_animate_relativeTo = 8380;
        public static final int Motion_drawPath = 8381;
        public static final int Motion_motionPathRotate = 8382;
        public static final int Motion_motionStagger = 8383;
        public static final int Motion_pathMotionArc = 8384;
        public static final int Motion_transitionEasing = 8385;
        /**
         * Listed and numeric order meet again here: 8399 follows MotionTelltales' 8398. From this
         * line the rule of 8319 plus lines below the first entry holds again (80 lines below, 8319
         * + 80 = 8399).
         */
        public static final int MultiItemTextView_mitv_bottom_divider_enable = 8399;
        /**
         * MultiItemTextView spans 21 constants, 8399 through 8419; every name in it carries the
         * mitv_ part after the group prefix.
         */
        public static final int MultiItemTextView_mitv_color = 8400;
        public static final int MultiItemTextView_mitv_count = 8401;
        public static final int MultiItemTextView_mitv_divider_color = 8402;
        public static final int MultiItemTextView_mitv_divider_equally = 8403;
        public static final int MultiItemTextView_mitv_divider_width = 8404;
        public static final int MultiItemTextView_mitv_end_divider_enable = 8405;
        public static final int MultiItemTextView_mitv_gravity = 8406;
        public static final int MultiItemTextView_mitv_item_height = 8407;
        public static final int MultiItemTextView_mitv_item_padding = 8408;
        public static final int MultiItemTextView_mitv_item_padding_bottom = 8409;
        public static final int MultiItemTextView_mitv_item_padding_end = 8410;
        public static final int MultiItemTextView_mitv_item_padding_start = 8411;
        public static final int MultiItemTextView_mitv_item_padding_top = 8412;
        public static final int MultiItemTextView_mitv_item_width = 8413;
        public static final int MultiItemTextView_mitv_middle_divider_enable = 8414;
        public static final int MultiItemTextView_mitv_ref_item_width = 8415;
        public static final int MultiItemTextView_mitv_start_divider_enable = 8416;
        public static final int MultiItemTextView_mitv_text_size = 8417;
        public static final int MultiItemTextView_mitv_texts = 8418;
        public static final int MultiItemTextView_mitv_top_divider_enable = 8419;
        /**
         * MultiStateLayout holds five constants, 8420 through 8424, its attribute names sharing
         * the msv_ part.
         */
        public static final int MultiStateLayout_msv_animatable = 8420;
        public static final int MultiStateLayout_msv_empty_view = 8421;
        public static final int MultiStateLayout_msv_failure_view = 8422;
        public static final int MultiStateLayout_msv_loading_view = 8423;
        public static final int MultiStateLayout_msv_state = 8424;
        /**
         * MyScrollView is a single-entry group at 8425, between MultiStateLayout's last value and
         * NavigationBarView's first.
         */
        public static final int MyScrollView_maxHeight = 8425;
        /**
         * NavigationBarView spans 11 constants, 8426 through 8436.
         */
        public static final int NavigationBarView_backgroundTint = 8426;
        /**
         * NavigationBarView_elevation (8427) and NavigationView_elevation (8442) share an
         * attribute name but differ in value, so the group prefix decides which one a caller gets.
         */
        public static final int NavigationBarView_elevation = 8427;
        public static final int NavigationBarView_itemBackground = 8428;
        public static final int NavigationBarView_itemIconSize = 8429;
        public static final int NavigationBarView_itemIconTint = 8430;
        public static final int NavigationBarView_itemRippleColor = 8431;
        public static final int NavigationBarView_itemTextAppearanceActive = 8432;
        public static final int NavigationBarView_itemTextAppearanceInactive = 8433;
        public static final int NavigationBarView_itemTextColor = 8434;
        public static final int NavigationBarView_labelVisibilityMode = 8435;
        public static final int NavigationBarView_menu = 8436;
        /**
         * NavigationRailView has two entries, 8437 and 8438; its headerLayout differs from
         * NavigationView_headerLayout (8443).
         */
        public static final int NavigationRailView_headerLayout = 8437;
        public static final int NavigationRailView_menuGravity = 8438;
        /**
         * NavigationView is 23 constants, 8439 through 8461, with three android_ entries first, as
         * '_' after "android" sorts them ahead of the lowercase attribute names that follow.
         */
        public static final int NavigationView_android_background = 8439;
        public static final int NavigationView_android_fitsSystemWindows = 8440;
        public static final int NavigationView_android_maxWidth = 8441;
        public static final int NavigationView_elevation = 8442;
        public static final int NavigationView_headerLayout = 8443;
        public static final int NavigationView_itemBackground = 8444;
        public static final int NavigationView_itemHorizontalPadding = 8445;
        public static final int NavigationView_itemIconPadding = 8446;
        public static final int NavigationView_itemIconSize = 8447;
        public static final int NavigationView_itemIconTint = 8448;
        public static final int NavigationView_itemMaxLines = 8449;
        public static final int NavigationView_itemShapeAppearance = 8450;
        public static final int NavigationView_itemShapeAppearanceOverlay = 8451;
        public static final int NavigationView_itemShapeFillColor = 8452;
        public static final int NavigationView_itemShapeInsetBottom = 8453;
        public static final int NavigationView_itemShapeInsetEnd = 8454;
        public static final int NavigationView_itemShapeInsetStart = 8455;
        public static final int NavigationView_itemShapeInsetTop = 8456;
        public static final int NavigationView_itemTextAppearance = 8457;
        public static final int NavigationView_itemTextColor = 8458;
        public static final int NavigationView_menu = 8459;
        public static final int NavigationView_shapeAppearance = 8460;
        public static final int NavigationView_shapeAppearanceOverlay = 8461;
        public static final int NoneSwipeViewPager_nsvp_animate_scroll = 8462;
        /**
         * OnClick holds two constants, 8463 and 8464.
         */
        public static final int OnClick_clickAction = 8463;
        public static final int OnClick_targetId = 8464;
        /**
         * OnSwipe covers twelve constants, 8465 through 8476, one value per line.
         */
        public static final int OnSwipe_dragDirection = 8465;
        public static final int OnSwipe_dragScale = 8466;
        public static final int OnSwipe_dragThreshold = 8467;
        public static final int OnSwipe_limitBoundsTo = 8468;
        public static final int OnSwipe_maxAcceleration = 8469;
        public static final int OnSwipe_maxVelocity = 8470;
        public static final int OnSwipe_moveWhenScrollAtTop = 8471;
        public static final int OnSwipe_nestedScrollFlags = 8472;
        public static final int OnSwipe_onTouchUp = 8473;
        public static final int OnSwipe_touchAnchorId = 8474;
        public static final int OnSwipe_touchAnchorSide = 8475;
        public static final int OnSwipe_touchRegionId = 8476;
        /**
         * ParticipateImageView (8477) and ParticipateView (8478 to 8481) are separate groups. The
         * ImageView prefix sorts first because 'I' comes before 'V'.
         */
        public static final int ParticipateImageView_ptv_image_outside_touchable = 8477;
        public static final int ParticipateView_ptv_outside_touchable = 8478;
        public static final int ParticipateView_ptv_preview_visible = 8479;
        public static final int ParticipateView_ptv_title_enable = 8480;
        public static final int ParticipateView_tv_warn_number = 8481;
        public static final int PatternPathMotion_patternPathData = 8482;
        /**
         * PlaceHolderView holds three constants, 8483 through 8485.
         */
        public static final int PlaceHolderView_phv_animatable = 8483;
        public static final int PlaceHolderView_phv_layout = 8484;
        public static final int PlaceHolderView_phv_text = 8485;
        /**
         * PopupView holds six constants, 8486 through 8491.
         */
        public static final int PopupView_pv_duration = 8486;
        public static final int PopupView_pv_gravity = 8487;
        public static final int PopupView_pv_horizontal_weight = 8488;
        public static final int PopupView_pv_outside_touchable = 8489;
        public static final int PopupView_pv_scrim_color = 8490;
        public static final int PopupView_pv_vertical_weight = 8491;
        /**
         * PopupWindow's three constants take 8492, 8493 and 8494, though only two of them are
         * listed before the next group's entry.
         */
        public static final int PopupWindow_android_popupAnimationStyle = 8492;
        public static final int PopupWindow_android_popupBackground = 8493;
        /**
         * This is the second place where listed and numeric order part. In names, "PopupWindowB"
         * sorts before "PopupWindow_" because 'B' comes before '_', so this entry is listed first.
         * Its value 8495 is one above PopupWindow_overlapAnchor's 8494 on the next line.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 8495;
        /**
         * Holds 8494, one below the line above. It completes the PopupWindow group's run 8492 to
         * 8494 before PopupWindowBackgroundState's 8495.
         */
        public static final int PopupWindow_overlapAnchor = 8494;
        /**
         * Ascending order resumes here. PropertySet's five constants take 8496 through 8500 and
         * match 8319 plus lines below the first entry again.
         */
        public static final int PropertySet_android_alpha = 8496;
        public static final int PropertySet_android_visibility = 8497;
        public static final int PropertySet_layout_constraintTag = 8498;
        public static final int PropertySet_motionProgress = 8499;
        public static final int PropertySet_visibilityMode = 8500;
        /**
         * PublicExpandableTextView has two constants, 8501 and 8502.
         */
        public static final int PublicExpandableTextView_public_etv_collapse_lines = 8501;
        public static final int PublicExpandableTextView_public_etv_default_collapse = 8502;
        public static final int PullRefreshLayout_ptr_content_view = 8503;
        /**
         * QRCodeView is the largest group in this class: 34 constants, 8504 through 8537 (8537 −
         * 8504 + 1 = 34), all with the qrcv_ attribute part.
         */
        public static final int QRCodeView_qrcv_animTime = 8504;
        public static final int QRCodeView_qrcv_barCodeTipText = 8505;
        public static final int QRCodeView_qrcv_barcodeRectHeight = 8506;
        public static final int QRCodeView_qrcv_borderColor = 8507;
        public static final int QRCodeView_qrcv_borderSize = 8508;
        public static final int QRCodeView_qrcv_cornerColor = 8509;
        public static final int QRCodeView_qrcv_cornerDisplayType = 8510;
        public static final int QRCodeView_qrcv_cornerLength = 8511;
        public static final int QRCodeView_qrcv_cornerSize = 8512;
        public static final int QRCodeView_qrcv_customGridScanLineDrawable = 8513;
        public static final int QRCodeView_qrcv_customScanLineDrawable = 8514;
        public static final int QRCodeView_qrcv_isAutoZoom = 8515;
        public static final int QRCodeView_qrcv_isBarcode = 8516;
        public static final int QRCodeView_qrcv_isOnlyDecodeScanBoxArea = 8517;
        public static final int QRCodeView_qrcv_isScanLineReverse = 8518;
        public static final int QRCodeView_qrcv_isShowDefaultGridScanLineDrawable = 8519;
        public static final int QRCodeView_qrcv_isShowDefaultScanLineDrawable = 8520;
        public static final int QRCodeView_qrcv_isShowLocationPoint = 8521;
        public static final int QRCodeView_qrcv_isShowTipBackground = 8522;
        public static final int QRCodeView_qrcv_isShowTipTextAsSingleLine = 8523;
        public static final int QRCodeView_qrcv_isTipTextBelowRect = 8524;
        public static final int QRCodeView_qrcv_maskColor = 8525;
        public static final int QRCodeView_qrcv_qrCodeTipText = 8526;
        public static final int QRCodeView_qrcv_rectWidth = 8527;
        public static final int QRCodeView_qrcv_scanLineColor = 8528;
        public static final int QRCodeView_qrcv_scanLineMargin = 8529;
        public static final int QRCodeView_qrcv_scanLineSize = 8530;
        public static final int QRCodeView_qrcv_tipBackgroundColor = 8531;
        public static final int QRCodeView_qrcv_tipTextColor = 8532;
        public static final int QRCodeView_qrcv_tipTextMargin = 8533;
        public static final int QRCodeView_qrcv_tipTextSize = 8534;
        public static final int QRCodeView_qrcv_toolbarHeight = 8535;
        public static final int QRCodeView_qrcv_topOffset = 8536;
        public static final int QRCodeView_qrcv_verticalBias = 8537;
        /**
         * RadarChartView covers 13 constants, 8538 through 8550; its attribute names are used
         * exactly as spelled here.
         */
        public static final int RadarChartView_axisMax = 8538;
        public static final int RadarChartView_axisNumb = 8539;
        public static final int RadarChartView_bgColor = 8540;
        public static final int RadarChartView_dataAreaColor = 8541;
        public static final int RadarChartView_dotColor = 8542;
        public static final int RadarChartView_dotRadius = 8543;
        public static final int RadarChartView_dotVisiable = 8544;
        public static final int RadarChartView_griddingColor = 8545;
        public static final int RadarChartView_griddingVisiable = 8546;
        public static final int RadarChartView_textColor = 8547;
        public static final int RadarChartView_textSpacing = 8548;
        public static final int RadarChartView_textSzie = 8549;
        public static final int RadarChartView_valueStrokeColor = 8550;
        /**
         * RadialViewGroup (8551) and RangeSlider (8552, 8553) are small groups kept in name order.
         */
        public static final int RadialViewGroup_materialCircleRadius = 8551;
        public static final int RangeSlider_minSeparation = 8552;
        public static final int RangeSlider_values = 8553;
        /**
         * RatioImageView holds three constants, 8554 through 8556.
         */
        public static final int RatioImageView_base = 8554;
        public static final int RatioImageView_horizontal_weight = 8555;
        public static final int RatioImageView_vertical_weight = 8556;
        public static final int RecycleListView_paddingBottomNoButtons = 8557;
        public static final int RecycleListView_paddingTopNoTitle = 8558;
        /**
         * RecyclerView has twelve constants, 8559 through 8570, with its three android_ entries
         * first.
         */
        public static final int RecyclerView_android_clipToPadding = 8559;
        public static final int RecyclerView_android_descendantFocusability = 8560;
        public static final int RecyclerView_android_orientation = 8561;
        public static final int RecyclerView_fastScrollEnabled = 8562;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 8563;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 8564;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 8565;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8566;
        public static final int RecyclerView_layoutManager = 8567;
        public static final int RecyclerView_reverseLayout = 8568;
        public static final int RecyclerView_spanCount = 8569;
        public static final int RecyclerView_stackFromEnd = 8570;
        /**
         * ReplyListLayout holds nine constants, 8571 through 8579, all with the rll_ attribute
         * part.
         */
        public static final int ReplyListLayout_rll_max_show_count = 8571;
        public static final int ReplyListLayout_rll_select_background_color = 8572;
        public static final int ReplyListLayout_rll_select_enable = 8573;
        public static final int ReplyListLayout_rll_separator = 8574;
        public static final int ReplyListLayout_rll_separator_color = 8575;
        public static final int ReplyListLayout_rll_text_color = 8576;
        public static final int ReplyListLayout_rll_text_size = 8577;
        public static final int ReplyListLayout_rll_user_color = 8578;
        public static final int ReplyListLayout_rll_user_mask = 8579;
        /**
         * ReplyListSecondLayout holds eleven constants, 8580 through 8590. Its two custom_ entries
         * sort before the rll_second_ ones because 'c' comes before 'r'.
         */
        public static final int ReplyListSecondLayout_custom_bottom_tips_index = 8580;
        public static final int ReplyListSecondLayout_custom_layout_index = 8581;
        public static final int ReplyListSecondLayout_rll_second_max_show_count = 8582;
        public static final int ReplyListSecondLayout_rll_second_select_background_color = 8583;
        public static final int ReplyListSecondLayout_rll_second_select_enable = 8584;
        public static final int ReplyListSecondLayout_rll_second_separator = 8585;
        public static final int ReplyListSecondLayout_rll_second_separator_color = 8586;
        public static final int ReplyListSecondLayout_rll_second_text_color = 8587;
        public static final int ReplyListSecondLayout_rll_second_text_size = 8588;
        public static final int ReplyListSecondLayout_rll_second_user_color = 8589;
        public static final int ReplyListSecondLayout_rll_second_user_mask = 8590;
        public static final int Scale_disappearedScale = 8591;
        public static final int ScrimInsetsFrameLayout_insetForeground = 8592;
        /**
         * ScrollingViewBehavior_Layout_ and ScrollingViewBehavior_Params_ each hold one constant
         * for the same behavior_overlapTop attribute, 8593 and 8594. The middle part of the name
         * must match the caller's intent, as the two values are not interchangeable.
         */
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 8593;
        public static final int ScrollingViewBehavior_Params_behavior_overlapTop = 8594;
        /**
         * SearchView holds 17 constants, 8595 through 8611, with four android_ entries leading.
         */
        public static final int SearchView_android_focusable = 8595;
        public static final int SearchView_android_imeOptions = 8596;
        public static final int SearchView_android_inputType = 8597;
        public static final int SearchView_android_maxWidth = 8598;
        public static final int SearchView_closeIcon = 8599;
        public static final int SearchView_commitIcon = 8600;
        public static final int SearchView_defaultQueryHint = 8601;
        public static final int SearchView_goIcon = 8602;
        public static final int SearchView_iconifiedByDefault = 8603;
        public static final int SearchView_layout = 8604;
        public static final int SearchView_queryBackground = 8605;
        public static final int SearchView_queryHint = 8606;
        public static final int SearchView_searchHintIcon = 8607;
        public static final int SearchView_searchIcon = 8608;
        public static final int SearchView_submitBackground = 8609;
        public static final int SearchView_suggestionRowLayout = 8610;
        public static final int SearchView_voiceIcon = 8611;
        /**
         * SelectableUserClickTextView holds three constants, 8612 through 8614.
         */
        public static final int SelectableUserClickTextView_select_menu_items = 8612;
        public static final int SelectableUserClickTextView_select_mode_background_color = 8613;
        public static final int SelectableUserClickTextView_select_mode_enable = 8614;
        /**
         * ShapeAppearance holds ten constants, 8615 through 8624: a general corner family and size
         * plus one for each of the four corners.
         */
        public static final int ShapeAppearance_cornerFamily = 8615;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 8616;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 8617;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 8618;
        public static final int ShapeAppearance_cornerFamilyTopRight = 8619;
        public static final int ShapeAppearance_cornerSize = 8620;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 8621;
        public static final int ShapeAppearance_cornerSizeBottomRight = 8622;
        public static final int ShapeAppearance_cornerSizeTopLeft = 8623;
        public static final int ShapeAppearance_cornerSizeTopRight = 8624;
        /**
         * ShapeableImageView spans eleven constants, 8625 through 8635.
         */
        public static final int ShapeableImageView_contentPadding = 8625;
        public static final int ShapeableImageView_contentPaddingBottom = 8626;
        public static final int ShapeableImageView_contentPaddingEnd = 8627;
        public static final int ShapeableImageView_contentPaddingLeft = 8628;
        public static final int ShapeableImageView_contentPaddingRight = 8629;
        public static final int ShapeableImageView_contentPaddingStart = 8630;
        public static final int ShapeableImageView_contentPaddingTop = 8631;
        /**
         * ShapeableImageView_shapeAppearance (8632) is a different constant from
         * MaterialShape_shapeAppearance (8323) and NavigationView_shapeAppearance (8460), despite
         * the shared attribute name.
         */
        public static final int ShapeableImageView_shapeAppearance = 8632;
        public static final int ShapeableImageView_shapeAppearanceOverlay = 8633;
        public static final int ShapeableImageView_strokeColor = 8634;
        public static final int ShapeableImageView_strokeWidth = 8635;
        /**
         * SimpleDraweeView holds 31 constants, 8636 through 8666 (8666 − 8636 + 1 = 31), one per
         * line.
         */
        public static final int SimpleDraweeView_actualImageResource = 8636;
        public static final int SimpleDraweeView_actualImageScaleType = 8637;
        public static final int SimpleDraweeView_actualImageUri = 8638;
        public static final int SimpleDraweeView_backgroundImage = 8639;
        public static final int SimpleDraweeView_fadeDuration = 8640;
        public static final int SimpleDraweeView_failureImage = 8641;
        public static final int SimpleDraweeView_failureImageScaleType = 8642;
        public static final int SimpleDraweeView_overlayImage = 8643;
        public static final int SimpleDraweeView_placeholderImage = 8644;
        public static final int SimpleDraweeView_placeholderImageScaleType = 8645;
        public static final int SimpleDraweeView_pressedStateOverlayImage = 8646;
        public static final int SimpleDraweeView_progressBarAutoRotateInterval = 8647;
        public static final int SimpleDraweeView_progressBarImage = 8648;
        public static final int SimpleDraweeView_progressBarImageScaleType = 8649;
        public static final int SimpleDraweeView_retryImage = 8650;
        public static final int SimpleDraweeView_retryImageScaleType = 8651;
        public static final int SimpleDraweeView_roundAsCircle = 8652;
        public static final int SimpleDraweeView_roundBottomEnd = 8653;
        public static final int SimpleDraweeView_roundBottomLeft = 8654;
        public static final int SimpleDraweeView_roundBottomRight = 8655;
        public static final int SimpleDraweeView_roundBottomStart = 8656;
        public static final int SimpleDraweeView_roundTopEnd = 8657;
        public static final int SimpleDraweeView_roundTopLeft = 8658;
        public static final int SimpleDraweeView_roundTopRight = 8659;
        public static final int SimpleDraweeView_roundTopStart = 8660;
        public static final int SimpleDraweeView_roundWithOverlayColor = 8661;
        public static final int SimpleDraweeView_roundedCornerRadius = 8662;
        public static final int SimpleDraweeView_roundingBorderColor = 8663;
        public static final int SimpleDraweeView_roundingBorderPadding = 8664;
        public static final int SimpleDraweeView_roundingBorderWidth = 8665;
        public static final int SimpleDraweeView_viewAspectRatio = 8666;
        /**
         * Slide_ sorts before Slider_ because '_' comes before 'r', and its value 8667 also comes
         * first, so both orders agree here.
         */
        public static final int Slide_slideEdge = 8667;
        /**
         * Slider holds the last three constants, 8668 through 8670.
         */
        public static final int Slider_android_enabled = 8668;
        public static final int Slider_android_stepSize = 8669;
        /**
         * Highest value in this class, 8670, which is 8319 plus 351 lines below the first entry.
         * The one-per-line rule holds at the end despite the two reorderings, since each only
         * swaps positions within its own span.
         */
        public static final int Slider_android_value = 8670;
    }
}
