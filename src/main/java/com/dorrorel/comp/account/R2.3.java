/*
 * Holds a fixed table of named int constants under one nested holder class, read elsewhere as
 * R2.styleable followed by a field name. Every field is public, static and final and is set from
 * an int literal, so each is a Java constant variable: the compiler copies its value into any
 * class that reads it, and a changed value reaches those classes only after they are recompiled.
 * The values climb without a break from 8278 to 8635, then resume at 8672 and 8673, and no two
 * fields share a value. Nothing here keeps mutable state or needs calls in any order; the code is
 * only read.
 */
package com.dorrorel.comp.account;

/**
 * Declared final, so no subclass can add to or shadow the table. Its only member is the nested
 * holder below, and it has no instance fields, so an instance of this class would carry nothing
 * useful; all access goes through static references.
 */
public final class R2 {
    /**
     * A static nested class needs no enclosing R2 instance, so a reference such as
     * R2.styleable.Slider_haloColor works from any class that can see this package member. Because
     * every field below is a distinct compile-time constant, any set of them can sit as case
     * labels in one switch statement or in annotation values without a duplicate-label error. The
     * lower-case class name must be written exactly as declared in every reference.
     */
    public static final class styleable {
        /**
         * The table starts at 8278. The three MaterialToolbar entries run in step, each one above
         * the last, so titleCentered ends at 8280 and MenuGroup picks up at 8281.
         */
        public static final int MaterialToolbar_navigationIconTint = 8278;
        public static final int MaterialToolbar_subtitleCentered = 8279;
        public static final int MaterialToolbar_titleCentered = 8280;
        /**
         * Six MenuGroup entries fill 8281 to 8286: checkableBehavior at 8281 plus five steps gives
         * visible at 8286.
         */
        public static final int MenuGroup_android_checkableBehavior = 8281;
        public static final int MenuGroup_android_enabled = 8282;
        public static final int MenuGroup_android_id = 8283;
        public static final int MenuGroup_android_menuCategory = 8284;
        public static final int MenuGroup_android_orderInCategory = 8285;
        public static final int MenuGroup_android_visible = 8286;
        /**
         * MenuItem is one of the larger groups, with 23 fields from actionLayout at 8287 to
         * tooltipText at 8309, which is 22 steps apart. Here the value order matches the order the
         * names appear in the file.
         */
        public static final int MenuItem_actionLayout = 8287;
        public static final int MenuItem_actionProviderClass = 8288;
        public static final int MenuItem_actionViewClass = 8289;
        public static final int MenuItem_alphabeticModifiers = 8290;
        public static final int MenuItem_android_alphabeticShortcut = 8291;
        public static final int MenuItem_android_checkable = 8292;
        public static final int MenuItem_android_checked = 8293;
        public static final int MenuItem_android_enabled = 8294;
        public static final int MenuItem_android_icon = 8295;
        public static final int MenuItem_android_id = 8296;
        public static final int MenuItem_android_menuCategory = 8297;
        public static final int MenuItem_android_numericShortcut = 8298;
        public static final int MenuItem_android_onClick = 8299;
        public static final int MenuItem_android_orderInCategory = 8300;
        public static final int MenuItem_android_title = 8301;
        public static final int MenuItem_android_titleCondensed = 8302;
        public static final int MenuItem_android_visible = 8303;
        public static final int MenuItem_contentDescription = 8304;
        public static final int MenuItem_iconTint = 8305;
        public static final int MenuItem_iconTintMode = 8306;
        public static final int MenuItem_numericModifiers = 8307;
        public static final int MenuItem_showAsAction = 8308;
        public static final int MenuItem_tooltipText = 8309;
        /**
         * MenuView fills 8310 to 8318 and carries straight on from MenuItem_tooltipText at 8309,
         * with nothing between the two groups.
         */
        public static final int MenuView_android_headerBackground = 8310;
        public static final int MenuView_android_horizontalDivider = 8311;
        public static final int MenuView_android_itemBackground = 8312;
        public static final int MenuView_android_itemIconDisabledAlpha = 8313;
        public static final int MenuView_android_itemTextAppearance = 8314;
        public static final int MenuView_android_verticalDivider = 8315;
        public static final int MenuView_android_windowAnimationStyle = 8316;
        public static final int MenuView_preserveIconSpacing = 8317;
        public static final int MenuView_subMenuArrow = 8318;
        /**
         * MockView takes 8319 to 8324. The next declared line jumps to 8331, because the six
         * values 8325 to 8330 belong to the Motion_ fields declared further down.
         */
        public static final int MockView_mock_diagonalsColor = 8319;
        public static final int MockView_mock_label = 8320;
        public static final int MockView_mock_labelBackgroundColor = 8321;
        public static final int MockView_mock_labelColor = 8322;
        public static final int MockView_mock_showDiagonals = 8323;
        public static final int MockView_mock_showLabel = 8324;
        /**
         * MotionHelper begins at 8331 and not at 8325, since the Motion_ group holds the six
         * values in between. This is one place where the order of lines in the file and the order
         * of values differ, so a field's value cannot be inferred from its position.
         */
        public static final int MotionHelper_onHide = 8331;
        public static final int MotionHelper_onShow = 8332;
        /**
         * MotionLayout runs from 8333 to 8338, continuing directly after MotionHelper_onShow at
         * 8332.
         */
        public static final int MotionLayout_applyMotionScene = 8333;
        public static final int MotionLayout_currentState = 8334;
        public static final int MotionLayout_layoutDescription = 8335;
        public static final int MotionLayout_motionDebug = 8336;
        public static final int MotionLayout_motionProgress = 8337;
        public static final int MotionLayout_showPaths = 8338;
        /**
         * MotionScene holds 8339 and 8340, and MotionTelltales after it holds 8341 to 8343, the
         * highest values among the Motion-prefixed groups.
         */
        public static final int MotionScene_defaultDuration = 8339;
        public static final int MotionScene_layoutDuringTransition = 8340;
        public static final int MotionTelltales_telltales_tailColor = 8341;
        public static final int MotionTelltales_telltales_tailScale = 8342;
        public static final int MotionTelltales_telltales_velocityMode = 8343;
        /**
         * Although declared after MotionTelltales, which reaches 8343, the six Motion_ fields hold
         * 8325 to 8330. That slots them exactly between MockView_mock_showLabel at 8324 and
         * MotionHelper_onHide at 8331, which keeps the overall run free of gaps and duplicates.
         */
        public static final int Motion_animate_relativeTo = 8325;
        public static final int Motion_drawPath = 8326;
        public static final int Motion_motionPathRotate = 8327;
        public static final int Motion_motionStagger = 8328;
        public static final int Motion_pathMotionArc = 8329;
        public static final int Motion_transitionEasing = 8330;
        /**
         * MultiItemTextView resumes the ascending run at 8344, one above
         * MotionTelltales_telltales_velocityMode at 8343. Its 21 fields end at 8364.
         */
        public static final int MultiItemTextView_mitv_bottom_divider_enable = 8344;
        public static final int MultiItemTextView_mitv_color = 8345;
        public static final int MultiItemTextView_mitv_count = 8346;
        public static final int MultiItemTextView_mitv_divider_color = 8347;
        public static final int MultiItemTextView_mitv_divider_equally = 8348;
        public static final int MultiItemTextView_mitv_divider_width = 8349;
        public static final int MultiItemTextView_mitv_end_divider_enable = 8350;
        public static final int MultiItemTextView_mitv_gravity = 8351;
        public static final int MultiItemTextView_mitv_item_height = 8352;
        public static final int MultiItemTextView_mitv_item_padding = 8353;
        public static final int MultiItemTextView_mitv_item_padding_bottom = 8354;
        public static final int MultiItemTextView_mitv_item_padding_end = 8355;
        public static final int MultiItemTextView_mitv_item_padding_start = 8356;
        public static final int MultiItemTextView_mitv_item_padding_top = 8357;
        public static final int MultiItemTextView_mitv_item_width = 8358;
        public static final int MultiItemTextView_mitv_middle_divider_enable = 8359;
        public static final int MultiItemTextView_mitv_ref_item_width = 8360;
        public static final int MultiItemTextView_mitv_start_divider_enable = 8361;
        public static final int MultiItemTextView_mitv_text_size = 8362;
        public static final int MultiItemTextView_mitv_texts = 8363;
        public static final int MultiItemTextView_mitv_top_divider_enable = 8364;
        /**
         * MultiStateLayout takes five values, 8365 to 8369, and the single MyScrollView entry
         * after it takes 8370.
         */
        public static final int MultiStateLayout_msv_animatable = 8365;
        public static final int MultiStateLayout_msv_empty_view = 8366;
        public static final int MultiStateLayout_msv_failure_view = 8367;
        public static final int MultiStateLayout_msv_loading_view = 8368;
        public static final int MultiStateLayout_msv_state = 8369;
        public static final int MyScrollView_maxHeight = 8370;
        /**
         * NavigationBarView fills 8371 to 8381 with eleven fields. NavigationRailView follows with
         * 8382 and 8383.
         */
        public static final int NavigationBarView_backgroundTint = 8371;
        public static final int NavigationBarView_elevation = 8372;
        public static final int NavigationBarView_itemBackground = 8373;
        public static final int NavigationBarView_itemIconSize = 8374;
        public static final int NavigationBarView_itemIconTint = 8375;
        public static final int NavigationBarView_itemRippleColor = 8376;
        public static final int NavigationBarView_itemTextAppearanceActive = 8377;
        public static final int NavigationBarView_itemTextAppearanceInactive = 8378;
        public static final int NavigationBarView_itemTextColor = 8379;
        public static final int NavigationBarView_labelVisibilityMode = 8380;
        public static final int NavigationBarView_menu = 8381;
        public static final int NavigationRailView_headerLayout = 8382;
        public static final int NavigationRailView_menuGravity = 8383;
        /**
         * NavigationView spans 8384 to 8406 with 23 fields. Several of its suffixes also appear
         * under NavigationBarView, such as elevation, itemBackground and menu, but the values
         * differ: NavigationBarView_menu is 8381 while NavigationView_menu is 8404. Fields that
         * share a suffix are therefore not interchangeable.
         */
        public static final int NavigationView_android_background = 8384;
        public static final int NavigationView_android_fitsSystemWindows = 8385;
        public static final int NavigationView_android_maxWidth = 8386;
        public static final int NavigationView_elevation = 8387;
        public static final int NavigationView_headerLayout = 8388;
        public static final int NavigationView_itemBackground = 8389;
        public static final int NavigationView_itemHorizontalPadding = 8390;
        public static final int NavigationView_itemIconPadding = 8391;
        public static final int NavigationView_itemIconSize = 8392;
        public static final int NavigationView_itemIconTint = 8393;
        public static final int NavigationView_itemMaxLines = 8394;
        public static final int NavigationView_itemShapeAppearance = 8395;
        public static final int NavigationView_itemShapeAppearanceOverlay = 8396;
        public static final int NavigationView_itemShapeFillColor = 8397;
        public static final int NavigationView_itemShapeInsetBottom = 8398;
        public static final int NavigationView_itemShapeInsetEnd = 8399;
        public static final int NavigationView_itemShapeInsetStart = 8400;
        public static final int NavigationView_itemShapeInsetTop = 8401;
        public static final int NavigationView_itemTextAppearance = 8402;
        public static final int NavigationView_itemTextColor = 8403;
        public static final int NavigationView_menu = 8404;
        public static final int NavigationView_shapeAppearance = 8405;
        public static final int NavigationView_shapeAppearanceOverlay = 8406;
        /**
         * A single entry at 8407 sits between NavigationView_shapeAppearanceOverlay at 8406 and
         * the OnClick pair at 8408 and 8409.
         */
        public static final int NoneSwipeViewPager_nsvp_animate_scroll = 8407;
        public static final int OnClick_clickAction = 8408;
        public static final int OnClick_targetId = 8409;
        /**
         * OnSwipe has twelve fields, 8410 to 8421, in the same order as their names.
         */
        public static final int OnSwipe_dragDirection = 8410;
        public static final int OnSwipe_dragScale = 8411;
        public static final int OnSwipe_dragThreshold = 8412;
        public static final int OnSwipe_limitBoundsTo = 8413;
        public static final int OnSwipe_maxAcceleration = 8414;
        public static final int OnSwipe_maxVelocity = 8415;
        public static final int OnSwipe_moveWhenScrollAtTop = 8416;
        public static final int OnSwipe_nestedScrollFlags = 8417;
        public static final int OnSwipe_onTouchUp = 8418;
        public static final int OnSwipe_touchAnchorId = 8419;
        public static final int OnSwipe_touchAnchorSide = 8420;
        public static final int OnSwipe_touchRegionId = 8421;
        /**
         * The ParticipateImageView entry takes 8422 and the four ParticipateView entries take 8423
         * to 8426. Both groups carry an outside_touchable suffix, but their values, 8422 and 8423,
         * are distinct.
         */
        public static final int ParticipateImageView_ptv_image_outside_touchable = 8422;
        public static final int ParticipateView_ptv_outside_touchable = 8423;
        public static final int ParticipateView_ptv_preview_visible = 8424;
        public static final int ParticipateView_ptv_title_enable = 8425;
        public static final int ParticipateView_tv_warn_number = 8426;
        /**
         * PatternPathMotion takes 8427 and PlaceHolderView takes 8428 to 8430, so the run stays
         * contiguous into PopupView.
         */
        public static final int PatternPathMotion_patternPathData = 8427;
        public static final int PlaceHolderView_phv_animatable = 8428;
        public static final int PlaceHolderView_phv_layout = 8429;
        public static final int PlaceHolderView_phv_text = 8430;
        /**
         * PopupView fills 8431 to 8436 with six fields.
         */
        public static final int PopupView_pv_duration = 8431;
        public static final int PopupView_pv_gravity = 8432;
        public static final int PopupView_pv_horizontal_weight = 8433;
        public static final int PopupView_pv_outside_touchable = 8434;
        public static final int PopupView_pv_scrim_color = 8435;
        public static final int PopupView_pv_vertical_weight = 8436;
        /**
         * This entry holds 8440 even though it is declared before the three PopupWindow fields,
         * which hold 8437 to 8439. It is the second place where line order and value order part
         * ways. The highest value in this stretch is 8440, and PropertySet picks up at 8441.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 8440;
        public static final int PopupWindow_android_popupAnimationStyle = 8437;
        public static final int PopupWindow_android_popupBackground = 8438;
        public static final int PopupWindow_overlapAnchor = 8439;
        /**
         * PropertySet runs from 8441 to 8445. The two PublicExpandableTextView fields take 8446
         * and 8447, and the PullRefreshLayout entry takes 8448.
         */
        public static final int PropertySet_android_alpha = 8441;
        public static final int PropertySet_android_visibility = 8442;
        public static final int PropertySet_layout_constraintTag = 8443;
        public static final int PropertySet_motionProgress = 8444;
        public static final int PropertySet_visibilityMode = 8445;
        public static final int PublicExpandableTextView_public_etv_collapse_lines = 8446;
        public static final int PublicExpandableTextView_public_etv_default_collapse = 8447;
        public static final int PullRefreshLayout_ptr_content_view = 8448;
        /**
         * QRCodeView is the largest group in the table, with 34 fields from animTime at 8449 to
         * verticalBias at 8482.
         */
        public static final int QRCodeView_qrcv_animTime = 8449;
        public static final int QRCodeView_qrcv_barCodeTipText = 8450;
        public static final int QRCodeView_qrcv_barcodeRectHeight = 8451;
        public static final int QRCodeView_qrcv_borderColor = 8452;
        public static final int QRCodeView_qrcv_borderSize = 8453;
        public static final int QRCodeView_qrcv_cornerColor = 8454;
        public static final int QRCodeView_qrcv_cornerDisplayType = 8455;
        public static final int QRCodeView_qrcv_cornerLength = 8456;
        public static final int QRCodeView_qrcv_cornerSize = 8457;
        public static final int QRCodeView_qrcv_customGridScanLineDrawable = 8458;
        public static final int QRCodeView_qrcv_customScanLineDrawable = 8459;
        public static final int QRCodeView_qrcv_isAutoZoom = 8460;
        public static final int QRCodeView_qrcv_isBarcode = 8461;
        public static final int QRCodeView_qrcv_isOnlyDecodeScanBoxArea = 8462;
        public static final int QRCodeView_qrcv_isScanLineReverse = 8463;
        public static final int QRCodeView_qrcv_isShowDefaultGridScanLineDrawable = 8464;
        public static final int QRCodeView_qrcv_isShowDefaultScanLineDrawable = 8465;
        public static final int QRCodeView_qrcv_isShowLocationPoint = 8466;
        public static final int QRCodeView_qrcv_isShowTipBackground = 8467;
        public static final int QRCodeView_qrcv_isShowTipTextAsSingleLine = 8468;
        public static final int QRCodeView_qrcv_isTipTextBelowRect = 8469;
        public static final int QRCodeView_qrcv_maskColor = 8470;
        public static final int QRCodeView_qrcv_qrCodeTipText = 8471;
        public static final int QRCodeView_qrcv_rectWidth = 8472;
        public static final int QRCodeView_qrcv_scanLineColor = 8473;
        public static final int QRCodeView_qrcv_scanLineMargin = 8474;
        public static final int QRCodeView_qrcv_scanLineSize = 8475;
        public static final int QRCodeView_qrcv_tipBackgroundColor = 8476;
        public static final int QRCodeView_qrcv_tipTextColor = 8477;
        public static final int QRCodeView_qrcv_tipTextMargin = 8478;
        public static final int QRCodeView_qrcv_tipTextSize = 8479;
        public static final int QRCodeView_qrcv_toolbarHeight = 8480;
        public static final int QRCodeView_qrcv_topOffset = 8481;
        public static final int QRCodeView_qrcv_verticalBias = 8482;
        /**
         * RadarChartView fills 8483 to 8495 with thirteen fields. Each name must be referenced
         * exactly as spelled here, because a reference resolves only to a declared field name.
         */
        public static final int RadarChartView_axisMax = 8483;
        public static final int RadarChartView_axisNumb = 8484;
        public static final int RadarChartView_bgColor = 8485;
        public static final int RadarChartView_dataAreaColor = 8486;
        public static final int RadarChartView_dotColor = 8487;
        public static final int RadarChartView_dotRadius = 8488;
        public static final int RadarChartView_dotVisiable = 8489;
        public static final int RadarChartView_griddingColor = 8490;
        public static final int RadarChartView_griddingVisiable = 8491;
        public static final int RadarChartView_textColor = 8492;
        public static final int RadarChartView_textSpacing = 8493;
        public static final int RadarChartView_textSzie = 8494;
        public static final int RadarChartView_valueStrokeColor = 8495;
        /**
         * Four small groups run back to back: RadialViewGroup takes 8496, RangeSlider takes 8497
         * and 8498, RatioImageView takes 8499 to 8501, and RecycleListView takes 8502 and 8503.
         */
        public static final int RadialViewGroup_materialCircleRadius = 8496;
        public static final int RangeSlider_minSeparation = 8497;
        public static final int RangeSlider_values = 8498;
        public static final int RatioImageView_base = 8499;
        public static final int RatioImageView_horizontal_weight = 8500;
        public static final int RatioImageView_vertical_weight = 8501;
        public static final int RecycleListView_paddingBottomNoButtons = 8502;
        public static final int RecycleListView_paddingTopNoTitle = 8503;
        /**
         * RecyclerView spans twelve values, 8504 to 8515.
         */
        public static final int RecyclerView_android_clipToPadding = 8504;
        public static final int RecyclerView_android_descendantFocusability = 8505;
        public static final int RecyclerView_android_orientation = 8506;
        public static final int RecyclerView_fastScrollEnabled = 8507;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 8508;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 8509;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 8510;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8511;
        public static final int RecyclerView_layoutManager = 8512;
        public static final int RecyclerView_reverseLayout = 8513;
        public static final int RecyclerView_spanCount = 8514;
        public static final int RecyclerView_stackFromEnd = 8515;
        /**
         * ReplyListLayout takes nine values, 8516 to 8524. ReplyListSecondLayout starts right
         * after at 8525.
         */
        public static final int ReplyListLayout_rll_max_show_count = 8516;
        public static final int ReplyListLayout_rll_select_background_color = 8517;
        public static final int ReplyListLayout_rll_select_enable = 8518;
        public static final int ReplyListLayout_rll_separator = 8519;
        public static final int ReplyListLayout_rll_separator_color = 8520;
        public static final int ReplyListLayout_rll_text_color = 8521;
        public static final int ReplyListLayout_rll_text_size = 8522;
        public static final int ReplyListLayout_rll_user_color = 8523;
        public static final int ReplyListLayout_rll_user_mask = 8524;
        /**
         * ReplyListSecondLayout fills 8525 to 8535 with eleven fields. Its fields mirror several
         * ReplyListLayout suffixes with a second_ infix, but the values are all separate from the
         * earlier group.
         */
        public static final int ReplyListSecondLayout_custom_bottom_tips_index = 8525;
        public static final int ReplyListSecondLayout_custom_layout_index = 8526;
        public static final int ReplyListSecondLayout_rll_second_max_show_count = 8527;
        public static final int ReplyListSecondLayout_rll_second_select_background_color = 8528;
        public static final int ReplyListSecondLayout_rll_second_select_enable = 8529;
        public static final int ReplyListSecondLayout_rll_second_separator = 8530;
        public static final int ReplyListSecondLayout_rll_second_separator_color = 8531;
        public static final int ReplyListSecondLayout_rll_second_text_color = 8532;
        public static final int ReplyListSecondLayout_rll_second_text_size = 8533;
        public static final int ReplyListSecondLayout_rll_second_user_color = 8534;
        public static final int ReplyListSecondLayout_rll_second_user_mask = 8535;
        /**
         * The Scale and ScrimInsetsFrameLayout entries take single values, 8536 and 8537.
         */
        public static final int Scale_disappearedScale = 8536;
        public static final int ScrimInsetsFrameLayout_insetForeground = 8537;
        /**
         * These two fields share the suffix behavior_overlapTop, yet they hold different values,
         * 8538 and 8539.
         */
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 8538;
        public static final int ScrollingViewBehavior_Params_behavior_overlapTop = 8539;
        /**
         * SearchView fills 8540 to 8556 with seventeen fields. SelectableUserClickTextView follows
         * at 8557 to 8559.
         */
        public static final int SearchView_android_focusable = 8540;
        public static final int SearchView_android_imeOptions = 8541;
        public static final int SearchView_android_inputType = 8542;
        public static final int SearchView_android_maxWidth = 8543;
        public static final int SearchView_closeIcon = 8544;
        public static final int SearchView_commitIcon = 8545;
        public static final int SearchView_defaultQueryHint = 8546;
        public static final int SearchView_goIcon = 8547;
        public static final int SearchView_iconifiedByDefault = 8548;
        public static final int SearchView_layout = 8549;
        public static final int SearchView_queryBackground = 8550;
        public static final int SearchView_queryHint = 8551;
        public static final int SearchView_searchHintIcon = 8552;
        public static final int SearchView_searchIcon = 8553;
        public static final int SearchView_submitBackground = 8554;
        public static final int SearchView_suggestionRowLayout = 8555;
        public static final int SearchView_voiceIcon = 8556;
        public static final int SelectableUserClickTextView_select_menu_items = 8557;
        public static final int SelectableUserClickTextView_select_mode_background_color = 8558;
        public static final int SelectableUserClickTextView_select_mode_enable = 8559;
        /**
         * ShapeAppearance spans 8560 to 8569. This field is separate from
         * ShapeableImageView_shapeAppearance at 8577 despite the similar wording.
         */
        public static final int ShapeAppearance_cornerFamily = 8560;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 8561;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 8562;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 8563;
        public static final int ShapeAppearance_cornerFamilyTopRight = 8564;
        public static final int ShapeAppearance_cornerSize = 8565;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 8566;
        public static final int ShapeAppearance_cornerSizeBottomRight = 8567;
        public static final int ShapeAppearance_cornerSizeTopLeft = 8568;
        public static final int ShapeAppearance_cornerSizeTopRight = 8569;
        /**
         * ShapeableImageView takes eleven values, 8570 to 8580.
         */
        public static final int ShapeableImageView_contentPadding = 8570;
        public static final int ShapeableImageView_contentPaddingBottom = 8571;
        public static final int ShapeableImageView_contentPaddingEnd = 8572;
        public static final int ShapeableImageView_contentPaddingLeft = 8573;
        public static final int ShapeableImageView_contentPaddingRight = 8574;
        public static final int ShapeableImageView_contentPaddingStart = 8575;
        public static final int ShapeableImageView_contentPaddingTop = 8576;
        public static final int ShapeableImageView_shapeAppearance = 8577;
        public static final int ShapeableImageView_shapeAppearanceOverlay = 8578;
        public static final int ShapeableImageView_strokeColor = 8579;
        public static final int ShapeableImageView_strokeWidth = 8580;
        /**
         * SimpleDraweeView is the second-largest group, with 31 fields from 8581 to 8611.
         */
        public static final int SimpleDraweeView_actualImageResource = 8581;
        public static final int SimpleDraweeView_actualImageScaleType = 8582;
        public static final int SimpleDraweeView_actualImageUri = 8583;
        public static final int SimpleDraweeView_backgroundImage = 8584;
        public static final int SimpleDraweeView_fadeDuration = 8585;
        public static final int SimpleDraweeView_failureImage = 8586;
        public static final int SimpleDraweeView_failureImageScaleType = 8587;
        public static final int SimpleDraweeView_overlayImage = 8588;
        public static final int SimpleDraweeView_placeholderImage = 8589;
        public static final int SimpleDraweeView_placeholderImageScaleType = 8590;
        public static final int SimpleDraweeView_pressedStateOverlayImage = 8591;
        public static final int SimpleDraweeView_progressBarAutoRotateInterval = 8592;
        public static final int SimpleDraweeView_progressBarImage = 8593;
        public static final int SimpleDraweeView_progressBarImageScaleType = 8594;
        public static final int SimpleDraweeView_retryImage = 8595;
        public static final int SimpleDraweeView_retryImageScaleType = 8596;
        public static final int SimpleDraweeView_roundAsCircle = 8597;
        public static final int SimpleDraweeView_roundBottomEnd = 8598;
        public static final int SimpleDraweeView_roundBottomLeft = 8599;
        public static final int SimpleDraweeView_roundBottomRight = 8600;
        public static final int SimpleDraweeView_roundBottomStart = 8601;
        public static final int SimpleDraweeView_roundTopEnd = 8602;
        public static final int SimpleDraweeView_roundTopLeft = 8603;
        public static final int SimpleDraweeView_roundTopRight = 8604;
        public static final int SimpleDraweeView_roundTopStart = 8605;
        public static final int SimpleDraweeView_roundWithOverlayColor = 8606;
        public static final int SimpleDraweeView_roundedCornerRadius = 8607;
        public static final int SimpleDraweeView_roundingBorderColor = 8608;
        public static final int SimpleDraweeView_roundingBorderPadding = 8609;
        public static final int SimpleDraweeView_roundingBorderWidth = 8610;
        public static final int SimpleDraweeView_viewAspectRatio = 8611;
        /**
         * Slide_slideEdge takes 8612. Slider then takes 22 values, from android_enabled at 8613 to
         * trackHeight at 8634.
         */
        public static final int Slide_slideEdge = 8612;
        public static final int Slider_android_enabled = 8613;
        public static final int Slider_android_stepSize = 8614;
        public static final int Slider_android_value = 8615;
        public static final int Slider_android_valueFrom = 8616;
        public static final int Slider_android_valueTo = 8617;
        public static final int Slider_haloColor = 8618;
        public static final int Slider_haloRadius = 8619;
        public static final int Slider_labelBehavior = 8620;
        public static final int Slider_labelStyle = 8621;
        public static final int Slider_thumbColor = 8622;
        public static final int Slider_thumbElevation = 8623;
        public static final int Slider_thumbRadius = 8624;
        public static final int Slider_thumbStrokeColor = 8625;
        public static final int Slider_thumbStrokeWidth = 8626;
        public static final int Slider_tickColor = 8627;
        public static final int Slider_tickColorActive = 8628;
        public static final int Slider_tickColorInactive = 8629;
        public static final int Slider_tickVisible = 8630;
        public static final int Slider_trackColor = 8631;
        public static final int Slider_trackColorActive = 8632;
        public static final int Slider_trackColorInactive = 8633;
        public static final int Slider_trackHeight = 8634;
        /**
         * At 8635 this field closes the unbroken run that began at 8278, covering 358 consecutive
         * values.
         */
        public static final int SmartRefreshLayout_android_clipChildren = 8635;
        /**
         * The value jumps from 8635 to 8672, a step of 37, so the 36 integers in between are held
         * by no field in this table. Any code that checks a range, or loops over these values,
         * must not assume that neighbouring names hold neighbouring values here.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 8672;
        /**
         * This is the last field, at 8673. Adding the 358 values of the main run to the two above
         * gives the 360 fields declared in this holder.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 8673;
    }
}
