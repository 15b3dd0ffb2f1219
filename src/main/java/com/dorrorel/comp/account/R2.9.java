/*
 * Holds a table of 487 named int constants, nested in R2.attr, that code elsewhere can use as
 * fixed keys. The values run without gaps from 0x2ba (698) to 0x4a0 (1184). Each constant is one
 * more than the one before it, and the names rise in case-sensitive ASCII order along with the
 * values. No method, instance field or shared mutable state exists, so callers need no setup and
 * no order of calls. Callers only read the fields, and the compiler copies each number into the
 * classes that use it.
 */
package com.dorrorel.comp.account;

/**
 * Only static members are declared here, so an R2 object holds no state. The class is final, so
 * the constants cannot be shadowed through a subclass. Callers reach the values through the nested
 * holder, as in R2.attr.layout, without creating anything.
 */
public final class R2 {

    /**
     * As a static nested class, attr needs no enclosing R2 instance. All of its fields are public
     * static final ints with constant initialisers, which makes them compile-time constants. They
     * can serve as switch case labels, and because no two values are equal, one switch can list
     * any number of them without a duplicate-label error.
     */
    public static final class attr {
        /**
         * The starting point of the run is 0x2ba, which is 698. A constant at zero-based position
         * p holds 698 + p. For example, indicator_width sits at position 2 and holds 700, which is
         * 0x2bc.
         */
        public static final int indicator_height = 0x2ba;

        public static final int indicator_margin = 0x2bb;

        public static final int indicator_width = 0x2bc;

        /**
         * Values rise by exactly one per entry. To find a constant's position, subtract 698 from
         * its value. initialActivityCount holds 0x2bd (701), so it is the fourth entry, at
         * position 3.
         */
        public static final int initialActivityCount = 0x2bd;

        public static final int insetForeground = 0x2be;

        public static final int interpolator = 0x2bf;

        /**
         * Since this is a compile-time constant, a class compiled against it keeps the literal
         * 0x2c0 (704). If the value here changes, that class still uses 704 until it is
         * recompiled.
         */
        public static final int isHaveHot = 0x2c0;

        public static final int isLightTheme = 0x2c1;

        public static final int isMaterialTheme = 0x2c2;

        public static final int isPermanent = 0x2c3;

        /**
         * The sorting is by character code, not by ignoring case. The underscore (0x5F) comes
         * after every uppercase letter, so is_auto_play (0x2c4, 708) follows isPermanent (0x2c3,
         * 707) rather than coming before it.
         */
        public static final int is_auto_play = 0x2c4;

        /**
         * The camel-case item names run from itemBackground at 0x2c5 (709) through itemTextColor
         * at 0x2dc (732). That makes 732 - 709 + 1 = 24 adjacent values.
         */
        public static final int itemBackground = 0x2c5;

        public static final int itemFillColor = 0x2c6;

        public static final int itemHorizontalPadding = 0x2c7;

        public static final int itemHorizontalTranslationEnabled = 0x2c8;

        public static final int itemIconPadding = 0x2c9;

        public static final int itemIconSize = 0x2ca;

        public static final int itemIconTint = 0x2cb;

        public static final int itemMaxLines = 0x2cc;

        public static final int itemPadding = 0x2cd;

        public static final int itemRippleColor = 0x2ce;

        public static final int itemShapeAppearance = 0x2cf;

        public static final int itemShapeAppearanceOverlay = 0x2d0;

        public static final int itemShapeFillColor = 0x2d1;

        public static final int itemShapeInsetBottom = 0x2d2;

        public static final int itemShapeInsetEnd = 0x2d3;

        public static final int itemShapeInsetStart = 0x2d4;

        public static final int itemShapeInsetTop = 0x2d5;

        public static final int itemSpacing = 0x2d6;

        public static final int itemStrokeColor = 0x2d7;

        public static final int itemStrokeWidth = 0x2d8;

        public static final int itemTextAppearance = 0x2d9;

        public static final int itemTextAppearanceActive = 0x2da;

        public static final int itemTextAppearanceInactive = 0x2db;

        public static final int itemTextColor = 0x2dc;

        /**
         * The underscore again sorts after the uppercase T of itemTextColor. So
         * item_white_selector takes the next free value, 0x2dd (733), and closes the item names.
         */
        public static final int item_white_selector = 0x2dd;

        public static final int justifyContent = 0x2de;

        public static final int keyPositionType = 0x2df;

        /**
         * Ordering is by raw character code. Uppercase P (0x50) is lower than lowercase b (0x62),
         * so keyPositionType at 0x2df (735) comes before keyboardIcon at 0x2e0 (736).
         */
        public static final int keyboardIcon = 0x2e0;

        public static final int keylines = 0x2e1;

        public static final int labelBehavior = 0x2e2;

        public static final int labelStyle = 0x2e3;

        public static final int labelVisibilityMode = 0x2e4;

        public static final int lastBaselineToBottomHeight = 0x2e5;

        /**
         * A name that is a prefix of others sorts first. So layout at 0x2e6 (742) comes before
         * layoutDescription, layoutDuringTransition, layoutManager and every layout_ name.
         */
        public static final int layout = 0x2e6;

        public static final int layoutDescription = 0x2e7;

        public static final int layoutDuringTransition = 0x2e8;

        public static final int layoutManager = 0x2e9;

        /**
         * The layout_ names span from layout_align at 0x2ea (746) through layout_wrapBefore at
         * 0x339 (825). That is 825 - 746 + 1 = 80 constants in one unbroken block.
         */
        public static final int layout_align = 0x2ea;

        public static final int layout_alignSelf = 0x2eb;

        public static final int layout_anchor = 0x2ec;

        public static final int layout_anchorGravity = 0x2ed;

        public static final int layout_behavior = 0x2ee;

        public static final int layout_collapseMode = 0x2ef;

        public static final int layout_collapseParallaxMultiplier = 0x2f0;

        public static final int layout_constrainedHeight = 0x2f1;

        public static final int layout_constrainedWidth = 0x2f2;

        /**
         * The layout_constraint names form a sub-block from 0x2f3 (755) to
         * layout_constraintWidth_percent at 0x31a (794). That is 40 adjacent values, grouped by
         * edge or dimension and sorted within each group.
         */
        public static final int layout_constraintBaseline_creator = 0x2f3;

        public static final int layout_constraintBaseline_toBaselineOf = 0x2f4;

        public static final int layout_constraintBottom_creator = 0x2f5;

        public static final int layout_constraintBottom_toBottomOf = 0x2f6;

        public static final int layout_constraintBottom_toTopOf = 0x2f7;

        public static final int layout_constraintCircle = 0x2f8;

        public static final int layout_constraintCircleAngle = 0x2f9;

        public static final int layout_constraintCircleRadius = 0x2fa;

        public static final int layout_constraintDimensionRatio = 0x2fb;

        public static final int layout_constraintEnd_toEndOf = 0x2fc;

        public static final int layout_constraintEnd_toStartOf = 0x2fd;

        public static final int layout_constraintGuide_begin = 0x2fe;

        public static final int layout_constraintGuide_end = 0x2ff;

        /**
         * This is a worked check of the position rule. 0x300 is 768, and 768 - 698 = 70, so
         * layout_constraintGuide_percent is the 71st constant in the table.
         */
        public static final int layout_constraintGuide_percent = 0x300;

        public static final int layout_constraintHeight_default = 0x301;

        public static final int layout_constraintHeight_max = 0x302;

        public static final int layout_constraintHeight_min = 0x303;

        public static final int layout_constraintHeight_percent = 0x304;

        public static final int layout_constraintHorizontal_bias = 0x305;

        public static final int layout_constraintHorizontal_chainStyle = 0x306;

        public static final int layout_constraintHorizontal_weight = 0x307;

        public static final int layout_constraintLeft_creator = 0x308;

        public static final int layout_constraintLeft_toLeftOf = 0x309;

        public static final int layout_constraintLeft_toRightOf = 0x30a;

        public static final int layout_constraintRight_creator = 0x30b;

        public static final int layout_constraintRight_toLeftOf = 0x30c;

        public static final int layout_constraintRight_toRightOf = 0x30d;

        /**
         * Start sorts after Right because S (0x53) is higher than R (0x52). Within Start, toEndOf
         * comes before toStartOf, which gives 0x30e (782) and 0x30f (783).
         */
        public static final int layout_constraintStart_toEndOf = 0x30e;

        public static final int layout_constraintStart_toStartOf = 0x30f;

        public static final int layout_constraintTag = 0x310;

        public static final int layout_constraintTop_creator = 0x311;

        public static final int layout_constraintTop_toBottomOf = 0x312;

        public static final int layout_constraintTop_toTopOf = 0x313;

        public static final int layout_constraintVertical_bias = 0x314;

        public static final int layout_constraintVertical_chainStyle = 0x315;

        public static final int layout_constraintVertical_weight = 0x316;

        public static final int layout_constraintWidth_default = 0x317;

        public static final int layout_constraintWidth_max = 0x318;

        public static final int layout_constraintWidth_min = 0x319;

        public static final int layout_constraintWidth_percent = 0x31a;

        public static final int layout_dodgeInsetEdges = 0x31b;

        /**
         * The X and Y editor constants are neighbours, at 0x31c (796) and 0x31d (797). Because the
         * run has no gaps, any value from 698 to 1184 matches exactly one field in this table.
         */
        public static final int layout_editor_absoluteX = 0x31c;

        public static final int layout_editor_absoluteY = 0x31d;

        public static final int layout_flexBasisPercent = 0x31e;

        public static final int layout_flexGrow = 0x31f;

        public static final int layout_flexShrink = 0x320;

        /**
         * Six goneMargin constants sit together from 0x321 (801) to 0x326 (806). Their suffixes
         * Bottom, End, Left, Right, Start and Top appear in ASCII order.
         */
        public static final int layout_goneMarginBottom = 0x321;

        public static final int layout_goneMarginEnd = 0x322;

        public static final int layout_goneMarginLeft = 0x323;

        public static final int layout_goneMarginRight = 0x324;

        public static final int layout_goneMarginStart = 0x325;

        public static final int layout_goneMarginTop = 0x326;

        public static final int layout_insetEdge = 0x327;

        public static final int layout_isConsecutive = 0x328;

        public static final int layout_isNestedScroll = 0x329;

        public static final int layout_isSink = 0x32a;

        public static final int layout_isSticky = 0x32b;

        public static final int layout_isTriggerScroll = 0x32c;

        public static final int layout_keyline = 0x32d;

        public static final int layout_maxHeight = 0x32e;

        public static final int layout_maxWidth = 0x32f;

        public static final int layout_minHeight = 0x330;

        public static final int layout_minWidth = 0x331;

        public static final int layout_optimizationLevel = 0x332;

        public static final int layout_order = 0x333;

        public static final int layout_scrollChild = 0x334;

        public static final int layout_scrollFlags = 0x335;

        public static final int layout_scrollInterpolator = 0x336;

        /**
         * layout_srlBackgroundColor (0x337, 823) follows the three layout_scroll names because c
         * sorts before r in srl.
         */
        public static final int layout_srlBackgroundColor = 0x337;

        public static final int layout_srlSpinnerStyle = 0x338;

        public static final int layout_wrapBefore = 0x339;

        /**
         * The eight lct names occupy 0x33a (826) through 0x341 (833). lctLinks comes after
         * lctLinkColor because uppercase C sorts before lowercase s.
         */
        public static final int lctLinkBackgroundColor = 0x33a;

        public static final int lctLinkColor = 0x33b;

        public static final int lctLinks = 0x33c;

        public static final int lctPressedLinkBackgroundColor = 0x33d;

        public static final int lctPressedLinkColor = 0x33e;

        public static final int lctTextMask = 0x33f;

        public static final int lctTextNames = 0x340;

        public static final int lctUnderline = 0x341;

        public static final int leftDrawable = 0x342;

        public static final int leftDrawableHeight = 0x343;

        public static final int leftDrawableWidth = 0x344;

        /**
         * left_bottom_radius (0x345, 837) follows leftDrawableWidth. The underscore outranks
         * uppercase D, but it still sorts before any lowercase letter.
         */
        public static final int left_bottom_radius = 0x345;

        public static final int left_top_radius = 0x346;

        public static final int letterSize = 0x347;

        public static final int letterSpace = 0x348;

        /**
         * letters (0x349, 841) comes after letterSpace because uppercase S (0x53) sorts before
         * lowercase s (0x73).
         */
        public static final int letters = 0x349;

        public static final int liftOnScroll = 0x34a;

        public static final int liftOnScrollTargetViewId = 0x34b;

        public static final int limitBoundsTo = 0x34c;

        public static final int lineHeight = 0x34d;

        public static final int lineSpacing = 0x34e;

        /**
         * linearProgressIndicatorStyle (0x34f, 847) follows lineSpacing because, after the shared
         * line prefix, uppercase S is lower than lowercase a.
         */
        public static final int linearProgressIndicatorStyle = 0x34f;

        public static final int listChoiceBackgroundIndicator = 0x350;

        public static final int listChoiceIndicatorMultipleAnimated = 0x351;

        public static final int listChoiceIndicatorSingleAnimated = 0x352;

        public static final int listDividerAlertDialog = 0x353;

        public static final int listItemLayout = 0x354;

        public static final int listLayout = 0x355;

        public static final int listMenuViewStyle = 0x356;

        public static final int listPopupWindowStyle = 0x357;

        public static final int listPreferredItemHeight = 0x358;

        public static final int listPreferredItemHeightLarge = 0x359;

        public static final int listPreferredItemHeightSmall = 0x35a;

        public static final int listPreferredItemPaddingEnd = 0x35b;

        public static final int listPreferredItemPaddingLeft = 0x35c;

        public static final int listPreferredItemPaddingRight = 0x35d;

        public static final int listPreferredItemPaddingStart = 0x35e;

        /**
         * logo holds 0x35f, which is 863. It is entry 863 - 698 = 165 counting from zero.
         */
        public static final int logo = 0x35f;

        public static final int logoDescription = 0x360;

        /**
         * lottieAnimationViewStyle at 0x361 (865) leads the lottie names, because uppercase A
         * sorts before the underscore. The lottie names then run to lottie_url at 0x372 (882), 18
         * values in all.
         */
        public static final int lottieAnimationViewStyle = 0x361;

        public static final int lottie_autoPlay = 0x362;

        public static final int lottie_cacheComposition = 0x363;

        public static final int lottie_colorFilter = 0x364;

        public static final int lottie_enableMergePathsForKitKatAndAbove = 0x365;

        public static final int lottie_fallbackRes = 0x366;

        public static final int lottie_fileName = 0x367;

        public static final int lottie_ignoreDisabledSystemAnimations = 0x368;

        public static final int lottie_imageAssetsFolder = 0x369;

        public static final int lottie_loop = 0x36a;

        public static final int lottie_progress = 0x36b;

        public static final int lottie_rawRes = 0x36c;

        public static final int lottie_renderMode = 0x36d;

        public static final int lottie_repeatCount = 0x36e;

        public static final int lottie_repeatMode = 0x36f;

        public static final int lottie_scale = 0x370;

        public static final int lottie_speed = 0x371;

        public static final int lottie_url = 0x372;

        public static final int lvp_auto_play = 0x373;

        public static final int matchOrder = 0x374;

        /**
         * The material names start with the AlertDialog group at 0x375 (885). Within it, Theme
         * sorts ahead of the Title names because h is lower than i.
         */
        public static final int materialAlertDialogBodyTextStyle = 0x375;

        public static final int materialAlertDialogTheme = 0x376;

        public static final int materialAlertDialogTitleIconStyle = 0x377;

        public static final int materialAlertDialogTitlePanelStyle = 0x378;

        public static final int materialAlertDialogTitleTextStyle = 0x379;

        public static final int materialButtonOutlinedStyle = 0x37a;

        public static final int materialButtonStyle = 0x37b;

        public static final int materialButtonToggleGroupStyle = 0x37c;

        public static final int materialCalendarDay = 0x37d;

        public static final int materialCalendarFullscreenTheme = 0x37e;

        public static final int materialCalendarHeaderCancelButton = 0x37f;

        public static final int materialCalendarHeaderConfirmButton = 0x380;

        public static final int materialCalendarHeaderDivider = 0x381;

        public static final int materialCalendarHeaderLayout = 0x382;

        public static final int materialCalendarHeaderSelection = 0x383;

        public static final int materialCalendarHeaderTitle = 0x384;

        public static final int materialCalendarHeaderToggleButton = 0x385;

        public static final int materialCalendarMonth = 0x386;

        public static final int materialCalendarMonthNavigationButton = 0x387;

        public static final int materialCalendarStyle = 0x388;

        public static final int materialCalendarTheme = 0x389;

        public static final int materialCalendarYearNavigationButton = 0x38a;

        /**
         * materialCardViewStyle (0x38b, 907) follows all the materialCalendar names. Calendar and
         * Card share the letters Ca, and l sorts before r.
         */
        public static final int materialCardViewStyle = 0x38b;

        public static final int materialCircleRadius = 0x38c;

        public static final int materialClockStyle = 0x38d;

        public static final int materialThemeOverlay = 0x38e;

        public static final int materialTimePickerStyle = 0x38f;

        public static final int materialTimePickerTheme = 0x390;

        public static final int maxAcceleration = 0x391;

        public static final int maxActionInlineWidth = 0x392;

        public static final int maxBezierHeight = 0x393;

        public static final int maxBezierLines = 0x394;

        public static final int maxBezierWidth = 0x395;

        public static final int maxButtonHeight = 0x396;

        public static final int maxCharacterCount = 0x397;

        public static final int maxFontSize = 0x398;

        public static final int maxHeight = 0x399;

        public static final int maxImageSize = 0x39a;

        public static final int maxLines = 0x39b;

        public static final int maxVelocity = 0x39c;

        public static final int maxWidth = 0x39d;

        /**
         * maximumAngle (0x39e, 926) follows maxWidth because uppercase W sorts before lowercase i.
         */
        public static final int maximumAngle = 0x39e;

        public static final int measureWithLargestChild = 0x39f;

        public static final int menu = 0x3a0;

        public static final int menuGravity = 0x3a1;

        public static final int minFontSize = 0x3a2;

        public static final int minHeight = 0x3a3;

        public static final int minHideDelay = 0x3a4;

        public static final int minSeparation = 0x3a5;

        public static final int minTextSize = 0x3a6;

        public static final int minTouchTargetSize = 0x3a7;

        public static final int minWidth = 0x3a8;

        public static final int minimumHorizontalAngle = 0x3a9;

        public static final int minimumVerticalAngle = 0x3aa;

        /**
         * The mitv names fill 0x3ab (939) to 0x3bf (959), 21 values. Within them, text_size sorts
         * before texts because the underscore (0x5F) is lower than s (0x73).
         */
        public static final int mitv_bottom_divider_enable = 0x3ab;

        public static final int mitv_color = 0x3ac;

        public static final int mitv_count = 0x3ad;

        public static final int mitv_divider_color = 0x3ae;

        public static final int mitv_divider_equally = 0x3af;

        public static final int mitv_divider_width = 0x3b0;

        public static final int mitv_end_divider_enable = 0x3b1;

        public static final int mitv_gravity = 0x3b2;

        public static final int mitv_item_height = 0x3b3;

        public static final int mitv_item_padding = 0x3b4;

        public static final int mitv_item_padding_bottom = 0x3b5;

        public static final int mitv_item_padding_end = 0x3b6;

        public static final int mitv_item_padding_start = 0x3b7;

        public static final int mitv_item_padding_top = 0x3b8;

        public static final int mitv_item_width = 0x3b9;

        public static final int mitv_middle_divider_enable = 0x3ba;

        public static final int mitv_ref_item_width = 0x3bb;

        public static final int mitv_start_divider_enable = 0x3bc;

        public static final int mitv_text_size = 0x3bd;

        public static final int mitv_texts = 0x3be;

        public static final int mitv_top_divider_enable = 0x3bf;

        /**
         * The six mock names run from 0x3c0 (960) to 0x3c5 (965). label sorts before
         * labelBackgroundColor and labelColor because it is their prefix.
         */
        public static final int mock_diagonalsColor = 0x3c0;

        public static final int mock_label = 0x3c1;

        public static final int mock_labelBackgroundColor = 0x3c2;

        public static final int mock_labelColor = 0x3c3;

        public static final int mock_showDiagonals = 0x3c4;

        public static final int mock_showLabel = 0x3c5;

        public static final int motionDebug = 0x3c6;

        /**
         * The motionDuration constants pair off as Long, Medium and Short, each with 1 and 2, at
         * 0x3c7 (967) through 0x3cc (972).
         */
        public static final int motionDurationLong1 = 0x3c7;

        public static final int motionDurationLong2 = 0x3c8;

        public static final int motionDurationMedium1 = 0x3c9;

        public static final int motionDurationMedium2 = 0x3ca;

        public static final int motionDurationShort1 = 0x3cb;

        public static final int motionDurationShort2 = 0x3cc;

        public static final int motionEasingAccelerated = 0x3cd;

        public static final int motionEasingDecelerated = 0x3ce;

        public static final int motionEasingEmphasized = 0x3cf;

        public static final int motionEasingLinear = 0x3d0;

        public static final int motionEasingStandard = 0x3d1;

        public static final int motionInterpolator = 0x3d2;

        public static final int motionPath = 0x3d3;

        public static final int motionPathRotate = 0x3d4;

        public static final int motionProgress = 0x3d5;

        public static final int motionStagger = 0x3d6;

        public static final int motionTarget = 0x3d7;

        /**
         * motion_postLayoutCollision (0x3d8, 984) comes after every camel-case motion name, ending
         * with motionTarget, because the underscore is higher than any uppercase letter.
         */
        public static final int motion_postLayoutCollision = 0x3d8;

        public static final int motion_triggerOnCollision = 0x3d9;

        public static final int moveWhenScrollAtTop = 0x3da;

        /**
         * The five msv names occupy 0x3db (987) to 0x3df (991), with their suffixes in ASCII
         * order.
         */
        public static final int msv_animatable = 0x3db;

        public static final int msv_empty_view = 0x3dc;

        public static final int msv_failure_view = 0x3dd;

        public static final int msv_loading_view = 0x3de;

        public static final int msv_state = 0x3df;

        public static final int multiChoiceItemLayout = 0x3e0;

        public static final int navigationContentDescription = 0x3e1;

        public static final int navigationIcon = 0x3e2;

        public static final int navigationIconTint = 0x3e3;

        public static final int navigationMode = 0x3e4;

        public static final int navigationRailStyle = 0x3e5;

        public static final int navigationViewStyle = 0x3e6;

        public static final int nestedScrollFlags = 0x3e7;

        public static final int nestedScrollable = 0x3e8;

        public static final int normalLetterColor = 0x3e9;

        public static final int nsvp_animate_scroll = 0x3ea;

        /**
         * number holds 0x3eb, which is 1003. It is position 1003 - 698 = 305 in the table.
         */
        public static final int number = 0x3eb;

        public static final int numericModifiers = 0x3ec;

        public static final int onCross = 0x3ed;

        public static final int onHide = 0x3ee;

        public static final int onNegativeCross = 0x3ef;

        public static final int onPositiveCross = 0x3f0;

        public static final int onShow = 0x3f1;

        public static final int onTouchUp = 0x3f2;

        public static final int overlapAnchor = 0x3f3;

        public static final int overlay = 0x3f4;

        public static final int overlayImage = 0x3f5;

        /**
         * The padding names run from 0x3f6 (1014) to paddingTopSystemWindowInsets at 0x3fd (1021).
         * That is 8 values, sorted by the word that follows padding.
         */
        public static final int paddingBottomNoButtons = 0x3f6;

        public static final int paddingBottomSystemWindowInsets = 0x3f7;

        public static final int paddingEnd = 0x3f8;

        public static final int paddingLeftSystemWindowInsets = 0x3f9;

        public static final int paddingRightSystemWindowInsets = 0x3fa;

        public static final int paddingStart = 0x3fb;

        public static final int paddingTopNoTitle = 0x3fc;

        public static final int paddingTopSystemWindowInsets = 0x3fd;

        /**
         * panEnabled (0x3fe, 1022) comes before panelBackground (0x3ff, 1023) because uppercase E
         * sorts before lowercase e.
         */
        public static final int panEnabled = 0x3fe;

        public static final int panelBackground = 0x3ff;

        /**
         * This value is 0x400 = 1024, so 1024 - 698 = 326 and panelMenuListTheme is the 327th
         * constant. The hex jump from 0x3ff to 0x400 is still an increase of exactly one.
         */
        public static final int panelMenuListTheme = 0x400;

        public static final int panelMenuListWidth = 0x401;

        public static final int passwordToggleContentDescription = 0x402;

        public static final int passwordToggleDrawable = 0x403;

        public static final int passwordToggleEnabled = 0x404;

        public static final int passwordToggleTint = 0x405;

        public static final int passwordToggleTintMode = 0x406;

        public static final int pathMotionArc = 0x407;

        /**
         * path_percent (0x408, 1032) comes before patternPathData because the h of path sorts
         * before the second t of pattern.
         */
        public static final int path_percent = 0x408;

        public static final int patternPathData = 0x409;

        public static final int percentHeight = 0x40a;

        public static final int percentWidth = 0x40b;

        public static final int percentX = 0x40c;

        public static final int percentY = 0x40d;

        public static final int perpendicularPath_percent = 0x40e;

        public static final int phv_animatable = 0x40f;

        public static final int phv_layout = 0x410;

        public static final int phv_text = 0x411;

        public static final int pivotAnchor = 0x412;

        public static final int placeholderImage = 0x413;

        public static final int placeholderImageScaleType = 0x414;

        public static final int placeholderText = 0x415;

        public static final int placeholderTextAppearance = 0x416;

        public static final int placeholderTextColor = 0x417;

        /**
         * placeholder_emptyVisibility (0x418, 1048) follows the camel-case placeholder names,
         * ending with placeholderTextColor, because the underscore is higher than uppercase
         * letters.
         */
        public static final int placeholder_emptyVisibility = 0x418;

        public static final int popupMenuBackground = 0x419;

        public static final int popupMenuStyle = 0x41a;

        public static final int popupTheme = 0x41b;

        public static final int popupWindowStyle = 0x41c;

        public static final int precision = 0x41d;

        public static final int prefixText = 0x41e;

        public static final int prefixTextAppearance = 0x41f;

        public static final int prefixTextColor = 0x420;

        public static final int preserveIconSpacing = 0x421;

        /**
         * pressedStateOverlayImage (0x422, 1058) follows preserveIconSpacing. After pres, e (0x65)
         * sorts before s (0x73).
         */
        public static final int pressedStateOverlayImage = 0x422;

        public static final int pressedTranslationZ = 0x423;

        public static final int progressBarAutoRotateInterval = 0x424;

        public static final int progressBarImage = 0x425;

        public static final int progressBarImageScaleType = 0x426;

        public static final int progressBarPadding = 0x427;

        public static final int progressBarStyle = 0x428;

        public static final int ptr_content_view = 0x429;

        public static final int ptv_image_outside_touchable = 0x42a;

        public static final int ptv_outside_touchable = 0x42b;

        public static final int ptv_preview_visible = 0x42c;

        public static final int ptv_title_enable = 0x42d;

        public static final int public_etv_collapse_lines = 0x42e;

        public static final int public_etv_default_collapse = 0x42f;

        public static final int pv_duration = 0x430;

        public static final int pv_gravity = 0x431;

        public static final int pv_horizontal_weight = 0x432;

        public static final int pv_outside_touchable = 0x433;

        public static final int pv_scrim_color = 0x434;

        public static final int pv_vertical_weight = 0x435;

        /**
         * The qrcv names form the largest group with one prefix, from 0x436 (1078) to
         * qrcv_verticalBias at 0x457 (1111). That is 1111 - 1078 + 1 = 34 values.
         */
        public static final int qrcv_animTime = 0x436;

        public static final int qrcv_barCodeTipText = 0x437;

        /**
         * qrcv_barcodeRectHeight (0x438, 1080) follows qrcv_barCodeTipText because uppercase C
         * sorts before lowercase c. Two names that differ only in case therefore do not clash and
         * get separate values.
         */
        public static final int qrcv_barcodeRectHeight = 0x438;

        public static final int qrcv_borderColor = 0x439;

        public static final int qrcv_borderSize = 0x43a;

        public static final int qrcv_cornerColor = 0x43b;

        public static final int qrcv_cornerDisplayType = 0x43c;

        public static final int qrcv_cornerLength = 0x43d;

        public static final int qrcv_cornerSize = 0x43e;

        public static final int qrcv_customGridScanLineDrawable = 0x43f;

        public static final int qrcv_customScanLineDrawable = 0x440;

        public static final int qrcv_isAutoZoom = 0x441;

        public static final int qrcv_isBarcode = 0x442;

        public static final int qrcv_isOnlyDecodeScanBoxArea = 0x443;

        public static final int qrcv_isScanLineReverse = 0x444;

        public static final int qrcv_isShowDefaultGridScanLineDrawable = 0x445;

        public static final int qrcv_isShowDefaultScanLineDrawable = 0x446;

        public static final int qrcv_isShowLocationPoint = 0x447;

        public static final int qrcv_isShowTipBackground = 0x448;

        public static final int qrcv_isShowTipTextAsSingleLine = 0x449;

        public static final int qrcv_isTipTextBelowRect = 0x44a;

        public static final int qrcv_maskColor = 0x44b;

        public static final int qrcv_qrCodeTipText = 0x44c;

        public static final int qrcv_rectWidth = 0x44d;

        public static final int qrcv_scanLineColor = 0x44e;

        public static final int qrcv_scanLineMargin = 0x44f;

        public static final int qrcv_scanLineSize = 0x450;

        public static final int qrcv_tipBackgroundColor = 0x451;

        public static final int qrcv_tipTextColor = 0x452;

        public static final int qrcv_tipTextMargin = 0x453;

        public static final int qrcv_tipTextSize = 0x454;

        public static final int qrcv_toolbarHeight = 0x455;

        public static final int qrcv_topOffset = 0x456;

        public static final int qrcv_verticalBias = 0x457;

        public static final int queryBackground = 0x458;

        public static final int queryHint = 0x459;

        public static final int quickScaleEnabled = 0x45a;

        public static final int radioButtonStyle = 0x45b;

        public static final int radius = 0x45c;

        public static final int rangeFillColor = 0x45d;

        public static final int ratingBarStyle = 0x45e;

        public static final int ratingBarStyleIndicator = 0x45f;

        public static final int ratingBarStyleSmall = 0x460;

        public static final int recyclerViewStyle = 0x461;

        /**
         * The four region constants fill 0x462 (1122) to 0x465 (1125), with the height names
         * before the width names.
         */
        public static final int region_heightLessThan = 0x462;

        public static final int region_heightMoreThan = 0x463;

        public static final int region_widthLessThan = 0x464;

        public static final int region_widthMoreThan = 0x465;

        public static final int reparent = 0x466;

        public static final int reparentWithOverlay = 0x467;

        public static final int resizeClip = 0x468;

        public static final int retryImage = 0x469;

        public static final int retryImageScaleType = 0x46a;

        public static final int reverseLayout = 0x46b;

        public static final int rightDrawable = 0x46c;

        public static final int rightDrawableHeight = 0x46d;

        public static final int rightDrawableWidth = 0x46e;

        public static final int right_bottom_radius = 0x46f;

        public static final int right_top_radius = 0x470;

        public static final int rippleColor = 0x471;

        public static final int ripple_circle_image_selector = 0x472;

        public static final int ripple_image_selector = 0x473;

        /**
         * The rll names take 0x474 (1140) through 0x485 (1157), which is 18 values.
         * rll_max_show_count comes first because m sorts before s.
         */
        public static final int rll_max_show_count = 0x474;

        public static final int rll_second_max_show_count = 0x475;

        public static final int rll_second_select_background_color = 0x476;

        public static final int rll_second_select_enable = 0x477;

        public static final int rll_second_separator = 0x478;

        public static final int rll_second_separator_color = 0x479;

        public static final int rll_second_text_color = 0x47a;

        public static final int rll_second_text_size = 0x47b;

        public static final int rll_second_user_color = 0x47c;

        public static final int rll_second_user_mask = 0x47d;

        /**
         * rll_select_background_color (0x47e, 1150) follows every rll_second name. After rll_se, c
         * is lower than l.
         */
        public static final int rll_select_background_color = 0x47e;

        public static final int rll_select_enable = 0x47f;

        public static final int rll_separator = 0x480;

        public static final int rll_separator_color = 0x481;

        public static final int rll_text_color = 0x482;

        public static final int rll_text_size = 0x483;

        public static final int rll_user_color = 0x484;

        public static final int rll_user_mask = 0x485;

        /**
         * round holds 0x486 (1158) and comes before its longer relatives such as roundAsCircle and
         * roundTopStart, since a prefix sorts first.
         */
        public static final int round = 0x486;

        public static final int roundAsCircle = 0x487;

        public static final int roundBottomEnd = 0x488;

        public static final int roundBottomLeft = 0x489;

        public static final int roundBottomRight = 0x48a;

        public static final int roundBottomStart = 0x48b;

        public static final int roundPercent = 0x48c;

        public static final int roundTopEnd = 0x48d;

        public static final int roundTopLeft = 0x48e;

        public static final int roundTopRight = 0x48f;

        public static final int roundTopStart = 0x490;

        public static final int roundWithOverlayColor = 0x491;

        /**
         * roundedCornerRadius (0x492, 1170) comes after roundWithOverlayColor because uppercase W
         * sorts before lowercase e.
         */
        public static final int roundedCornerRadius = 0x492;

        public static final int roundingBorderColor = 0x493;

        public static final int roundingBorderPadding = 0x494;

        public static final int roundingBorderWidth = 0x495;

        public static final int saturation = 0x496;

        public static final int scrimAnimationDuration = 0x497;

        public static final int scrimBackground = 0x498;

        public static final int scrimVisibleHeightTrigger = 0x499;

        /**
         * scroll_time (0x49a, 1178) follows the three scrim names, because i is lower than o after
         * scr.
         */
        public static final int scroll_time = 0x49a;

        public static final int searchHintIcon = 0x49b;

        public static final int searchIcon = 0x49c;

        public static final int searchViewStyle = 0x49d;

        public static final int seekBarStyle = 0x49e;

        public static final int select_menu_items = 0x49f;

        /**
         * The table ends here at 0x4a0 (1184). 1184 - 698 + 1 = 487 constants in total. Any new
         * value must differ from all 487 existing values, or a switch over them will fail to
         * compile with a duplicate label.
         */
        public static final int select_mode_background_color = 0x4a0;

    }
}
