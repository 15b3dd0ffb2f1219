/*
 * Holds a fixed table of named int constants, all inside the nested class styleable, with no
 * methods and no state that changes at run time. Each name joins a group prefix and an attribute
 * name with an underscore. The values form one unbroken run from 7976 to 8318, with one value per
 * field and no value used twice. Within a group the values climb in the case-sensitive character
 * order of the attribute names, and each group takes one consecutive block, placed in the
 * character order of the group prefixes. Callers read a field by its full path, and each field is
 * a compile-time constant, so its number is copied into the reading class when that class is
 * compiled.
 */
package com.dorrorel.comp.geo;

/**
 * Final, so it cannot be extended. It declares no constructor and no instance fields, so an
 * instance carries no data and the class serves only as the outer name in paths such as
 * R2.styleable.Layout_maxWidth.
 */
public final class R2 {
    /**
     * Static nested class, so its constants are reached without any R2 or styleable instance.
     * Every field is public static final int with a literal initializer, which makes each a
     * constant expression under the Java language rules: it can appear in annotation values and
     * switch case labels, and its number is copied into each class that reads it. A changed number
     * here therefore takes effect in a reading class only after that class is recompiled.
     */
    public static final class styleable {
        /**
         * The GenericDraweeHierarchy block holds 17 entries, 7976 through 7992, the lowest values
         * in the table. Case-sensitive ordering shows inside it: roundWithOverlayColor gets 7987
         * and roundedCornerRadius gets 7988, because uppercase W sorts below lowercase e.
         */
        public static final int GenericDraweeHierarchy_retryImage = 7976;
        public static final int GenericDraweeHierarchy_retryImageScaleType = 7977;
        public static final int GenericDraweeHierarchy_roundAsCircle = 7978;
        public static final int GenericDraweeHierarchy_roundBottomEnd = 7979;
        public static final int GenericDraweeHierarchy_roundBottomLeft = 7980;
        public static final int GenericDraweeHierarchy_roundBottomRight = 7981;
        public static final int GenericDraweeHierarchy_roundBottomStart = 7982;
        public static final int GenericDraweeHierarchy_roundTopEnd = 7983;
        public static final int GenericDraweeHierarchy_roundTopLeft = 7984;
        public static final int GenericDraweeHierarchy_roundTopRight = 7985;
        public static final int GenericDraweeHierarchy_roundTopStart = 7986;
        public static final int GenericDraweeHierarchy_roundWithOverlayColor = 7987;
        public static final int GenericDraweeHierarchy_roundedCornerRadius = 7988;
        public static final int GenericDraweeHierarchy_roundingBorderColor = 7989;
        public static final int GenericDraweeHierarchy_roundingBorderPadding = 7990;
        public static final int GenericDraweeHierarchy_roundingBorderWidth = 7991;
        public static final int GenericDraweeHierarchy_viewAspectRatio = 7992;
        /**
         * The GradientColor block holds 12 entries, 7993 through 8004, and every name carries the
         * android_ segment. GradientColorItem follows at 8005 because a group whose name is a
         * prefix of another group's name takes its block first.
         */
        public static final int GradientColor_android_centerColor = 7993;
        public static final int GradientColor_android_centerX = 7994;
        public static final int GradientColor_android_centerY = 7995;
        public static final int GradientColor_android_endColor = 7996;
        public static final int GradientColor_android_endX = 7997;
        public static final int GradientColor_android_endY = 7998;
        public static final int GradientColor_android_gradientRadius = 7999;
        public static final int GradientColor_android_startColor = 8000;
        public static final int GradientColor_android_startX = 8001;
        public static final int GradientColor_android_startY = 8002;
        public static final int GradientColor_android_tileMode = 8003;
        public static final int GradientColor_android_type = 8004;
        /**
         * Two entries, 8005 and 8006, directly after the GradientColor block ends at 8004.
         */
        public static final int GradientColorItem_android_color = 8005;
        public static final int GradientColorItem_android_offset = 8006;
        /**
         * The ImageFilterView block holds nine entries, 8007 through 8015, in plain alphabetical
         * order from altSrc to warmth.
         */
        public static final int ImageFilterView_altSrc = 8007;
        public static final int ImageFilterView_brightness = 8008;
        public static final int ImageFilterView_contrast = 8009;
        public static final int ImageFilterView_crossfade = 8010;
        public static final int ImageFilterView_overlay = 8011;
        public static final int ImageFilterView_round = 8012;
        public static final int ImageFilterView_roundPercent = 8013;
        public static final int ImageFilterView_saturation = 8014;
        public static final int ImageFilterView_warmth = 8015;
        /**
         * The Insets block holds four entries, 8016 through 8019. Insets sorts after
         * ImageFilterView because n follows m at the second letter.
         */
        public static final int Insets_paddingBottomSystemWindowInsets = 8016;
        public static final int Insets_paddingLeftSystemWindowInsets = 8017;
        public static final int Insets_paddingRightSystemWindowInsets = 8018;
        public static final int Insets_paddingTopSystemWindowInsets = 8019;
        /**
         * The KeyAttribute block holds 18 entries, 8020 through 8037. The twelve names with the
         * android_ segment come first, 8020 to 8031, because their lowercase a sorts before the c
         * of curveFit.
         */
        public static final int KeyAttribute_android_alpha = 8020;
        public static final int KeyAttribute_android_elevation = 8021;
        public static final int KeyAttribute_android_rotation = 8022;
        public static final int KeyAttribute_android_rotationX = 8023;
        public static final int KeyAttribute_android_rotationY = 8024;
        public static final int KeyAttribute_android_scaleX = 8025;
        public static final int KeyAttribute_android_scaleY = 8026;
        public static final int KeyAttribute_android_transformPivotX = 8027;
        public static final int KeyAttribute_android_transformPivotY = 8028;
        public static final int KeyAttribute_android_translationX = 8029;
        public static final int KeyAttribute_android_translationY = 8030;
        public static final int KeyAttribute_android_translationZ = 8031;
        /**
         * The entries without the android_ segment start here at 8032, right after translationZ at
         * 8031.
         */
        public static final int KeyAttribute_curveFit = 8032;
        public static final int KeyAttribute_framePosition = 8033;
        public static final int KeyAttribute_motionProgress = 8034;
        public static final int KeyAttribute_motionTarget = 8035;
        public static final int KeyAttribute_transitionEasing = 8036;
        public static final int KeyAttribute_transitionPathRotate = 8037;
        /**
         * The KeyCycle block holds 20 entries, 8038 through 8057. Many attribute names repeat
         * those of KeyAttribute, but each group gets its own numbers, so the same suffix maps to
         * different values, e.g. curveFit is 8032 under KeyAttribute and 8048 here. Read a value
         * only through its full group-prefixed name.
         */
        public static final int KeyCycle_android_alpha = 8038;
        public static final int KeyCycle_android_elevation = 8039;
        public static final int KeyCycle_android_rotation = 8040;
        public static final int KeyCycle_android_rotationX = 8041;
        public static final int KeyCycle_android_rotationY = 8042;
        public static final int KeyCycle_android_scaleX = 8043;
        public static final int KeyCycle_android_scaleY = 8044;
        public static final int KeyCycle_android_translationX = 8045;
        public static final int KeyCycle_android_translationY = 8046;
        public static final int KeyCycle_android_translationZ = 8047;
        public static final int KeyCycle_curveFit = 8048;
        public static final int KeyCycle_framePosition = 8049;
        public static final int KeyCycle_motionProgress = 8050;
        public static final int KeyCycle_motionTarget = 8051;
        public static final int KeyCycle_transitionEasing = 8052;
        public static final int KeyCycle_transitionPathRotate = 8053;
        /**
         * The four wave entries close the block, 8054 to 8057, ordered by the letter after wave:
         * O, P, S, V.
         */
        public static final int KeyCycle_waveOffset = 8054;
        public static final int KeyCycle_wavePeriod = 8055;
        public static final int KeyCycle_waveShape = 8056;
        public static final int KeyCycle_waveVariesBy = 8057;
        /**
         * The KeyPosition block holds 12 entries, 8058 through 8069, and none of them carries the
         * android_ segment.
         */
        public static final int KeyPosition_curveFit = 8058;
        public static final int KeyPosition_drawPath = 8059;
        public static final int KeyPosition_framePosition = 8060;
        public static final int KeyPosition_keyPositionType = 8061;
        public static final int KeyPosition_motionTarget = 8062;
        public static final int KeyPosition_pathMotionArc = 8063;
        public static final int KeyPosition_percentHeight = 8064;
        public static final int KeyPosition_percentWidth = 8065;
        public static final int KeyPosition_percentX = 8066;
        public static final int KeyPosition_percentY = 8067;
        public static final int KeyPosition_sizePercent = 8068;
        public static final int KeyPosition_transitionEasing = 8069;
        /**
         * The KeyTimeCycle block holds 20 entries, 8070 through 8089. It repeats most KeyCycle
         * names with different numbers, e.g. framePosition is 8049 there and 8081 here. It ends
         * with waveDecay, waveOffset, wavePeriod and waveShape, 8086 to 8089.
         */
        public static final int KeyTimeCycle_android_alpha = 8070;
        public static final int KeyTimeCycle_android_elevation = 8071;
        public static final int KeyTimeCycle_android_rotation = 8072;
        public static final int KeyTimeCycle_android_rotationX = 8073;
        public static final int KeyTimeCycle_android_rotationY = 8074;
        public static final int KeyTimeCycle_android_scaleX = 8075;
        public static final int KeyTimeCycle_android_scaleY = 8076;
        public static final int KeyTimeCycle_android_translationX = 8077;
        public static final int KeyTimeCycle_android_translationY = 8078;
        public static final int KeyTimeCycle_android_translationZ = 8079;
        public static final int KeyTimeCycle_curveFit = 8080;
        public static final int KeyTimeCycle_framePosition = 8081;
        public static final int KeyTimeCycle_motionProgress = 8082;
        public static final int KeyTimeCycle_motionTarget = 8083;
        public static final int KeyTimeCycle_transitionEasing = 8084;
        public static final int KeyTimeCycle_transitionPathRotate = 8085;
        public static final int KeyTimeCycle_waveDecay = 8086;
        public static final int KeyTimeCycle_waveOffset = 8087;
        public static final int KeyTimeCycle_wavePeriod = 8088;
        public static final int KeyTimeCycle_waveShape = 8089;
        /**
         * The KeyTrigger block holds ten entries, 8090 through 8099. motionTarget (8091) sorts
         * before motion_postLayoutCollision (8092) because uppercase T sorts below the underscore.
         */
        public static final int KeyTrigger_framePosition = 8090;
        public static final int KeyTrigger_motionTarget = 8091;
        public static final int KeyTrigger_motion_postLayoutCollision = 8092;
        public static final int KeyTrigger_motion_triggerOnCollision = 8093;
        public static final int KeyTrigger_onCross = 8094;
        public static final int KeyTrigger_onNegativeCross = 8095;
        public static final int KeyTrigger_onPositiveCross = 8096;
        public static final int KeyTrigger_triggerId = 8097;
        public static final int KeyTrigger_triggerReceiver = 8098;
        public static final int KeyTrigger_triggerSlack = 8099;
        /**
         * The Layout block is the largest, with 67 entries from 8100 through 8166. Its nine
         * android_ names come first, 8100 to 8108, before barrierAllowsGoneWidgets at 8109.
         */
        public static final int Layout_android_layout_height = 8100;
        public static final int Layout_android_layout_marginBottom = 8101;
        public static final int Layout_android_layout_marginEnd = 8102;
        public static final int Layout_android_layout_marginLeft = 8103;
        public static final int Layout_android_layout_marginRight = 8104;
        public static final int Layout_android_layout_marginStart = 8105;
        public static final int Layout_android_layout_marginTop = 8106;
        public static final int Layout_android_layout_width = 8107;
        public static final int Layout_android_orientation = 8108;
        public static final int Layout_barrierAllowsGoneWidgets = 8109;
        public static final int Layout_barrierDirection = 8110;
        public static final int Layout_barrierMargin = 8111;
        public static final int Layout_chainUseRtl = 8112;
        public static final int Layout_constraint_referenced_ids = 8113;
        /**
         * The layout_ entries run from here at 8114 to 8162. constrainedHeight precedes the
         * constraint names because e sorts before t at the tenth letter of the attribute.
         */
        public static final int Layout_layout_constrainedHeight = 8114;
        public static final int Layout_layout_constrainedWidth = 8115;
        public static final int Layout_layout_constraintBaseline_creator = 8116;
        public static final int Layout_layout_constraintBaseline_toBaselineOf = 8117;
        public static final int Layout_layout_constraintBottom_creator = 8118;
        public static final int Layout_layout_constraintBottom_toBottomOf = 8119;
        public static final int Layout_layout_constraintBottom_toTopOf = 8120;
        /**
         * The Circle entries follow the Bottom entries: constraintCircle at 8121, then
         * constraintCircleAngle at 8122 and constraintCircleRadius at 8123, because a shorter name
         * that is a prefix of another sorts first.
         */
        public static final int Layout_layout_constraintCircle = 8121;
        public static final int Layout_layout_constraintCircleAngle = 8122;
        public static final int Layout_layout_constraintCircleRadius = 8123;
        public static final int Layout_layout_constraintDimensionRatio = 8124;
        public static final int Layout_layout_constraintEnd_toEndOf = 8125;
        public static final int Layout_layout_constraintEnd_toStartOf = 8126;
        public static final int Layout_layout_constraintGuide_begin = 8127;
        public static final int Layout_layout_constraintGuide_end = 8128;
        public static final int Layout_layout_constraintGuide_percent = 8129;
        public static final int Layout_layout_constraintHeight_default = 8130;
        public static final int Layout_layout_constraintHeight_max = 8131;
        public static final int Layout_layout_constraintHeight_min = 8132;
        public static final int Layout_layout_constraintHeight_percent = 8133;
        public static final int Layout_layout_constraintHorizontal_bias = 8134;
        public static final int Layout_layout_constraintHorizontal_chainStyle = 8135;
        public static final int Layout_layout_constraintHorizontal_weight = 8136;
        public static final int Layout_layout_constraintLeft_creator = 8137;
        public static final int Layout_layout_constraintLeft_toLeftOf = 8138;
        public static final int Layout_layout_constraintLeft_toRightOf = 8139;
        public static final int Layout_layout_constraintRight_creator = 8140;
        public static final int Layout_layout_constraintRight_toLeftOf = 8141;
        public static final int Layout_layout_constraintRight_toRightOf = 8142;
        public static final int Layout_layout_constraintStart_toEndOf = 8143;
        public static final int Layout_layout_constraintStart_toStartOf = 8144;
        public static final int Layout_layout_constraintTop_creator = 8145;
        public static final int Layout_layout_constraintTop_toBottomOf = 8146;
        public static final int Layout_layout_constraintTop_toTopOf = 8147;
        public static final int Layout_layout_constraintVertical_bias = 8148;
        public static final int Layout_layout_constraintVertical_chainStyle = 8149;
        public static final int Layout_layout_constraintVertical_weight = 8150;
        public static final int Layout_layout_constraintWidth_default = 8151;
        public static final int Layout_layout_constraintWidth_max = 8152;
        public static final int Layout_layout_constraintWidth_min = 8153;
        public static final int Layout_layout_constraintWidth_percent = 8154;
        public static final int Layout_layout_editor_absoluteX = 8155;
        public static final int Layout_layout_editor_absoluteY = 8156;
        public static final int Layout_layout_goneMarginBottom = 8157;
        public static final int Layout_layout_goneMarginEnd = 8158;
        public static final int Layout_layout_goneMarginLeft = 8159;
        public static final int Layout_layout_goneMarginRight = 8160;
        public static final int Layout_layout_goneMarginStart = 8161;
        public static final int Layout_layout_goneMarginTop = 8162;
        /**
         * The four size bounds close the Layout block, 8163 to 8166, after the last layout_ entry
         * at 8162. The max names come before the min names.
         */
        public static final int Layout_maxHeight = 8163;
        public static final int Layout_maxWidth = 8164;
        public static final int Layout_minHeight = 8165;
        public static final int Layout_minWidth = 8166;
        /**
         * The LetterNavigation block holds ten entries, 8167 through 8176. letterSize (8168) and
         * letterSpace (8169) come before letters (8170) because uppercase S sorts below lowercase
         * s.
         */
        public static final int LetterNavigation_direction = 8167;
        public static final int LetterNavigation_letterSize = 8168;
        public static final int LetterNavigation_letterSpace = 8169;
        public static final int LetterNavigation_letters = 8170;
        public static final int LetterNavigation_normalLetterColor = 8171;
        public static final int LetterNavigation_showTouchBg = 8172;
        public static final int LetterNavigation_touchBgColor = 8173;
        public static final int LetterNavigation_touchedBgRx = 8174;
        public static final int LetterNavigation_touchedBgRy = 8175;
        public static final int LetterNavigation_touchedLetterColor = 8176;
        /**
         * The LinearConstraintLayout group has a single entry, 8177.
         */
        public static final int LinearConstraintLayout_android_orientation = 8177;
        /**
         * Here the listing order departs from numeric order. These four LinearLayoutCompat_Layout
         * entries, 8187 through 8190, appear above the LinearLayoutCompat entries, yet they are
         * numbered after them because the shorter group name takes its block first. Anyone
         * scanning for the highest value or placing values in order must go by the numbers, not by
         * the line order.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 8187;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 8188;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 8189;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 8190;
        /**
         * The LinearLayoutCompat block holds nine entries, 8178 through 8186, and continues
         * straight on from 8177.
         */
        public static final int LinearLayoutCompat_android_baselineAligned = 8178;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 8179;
        public static final int LinearLayoutCompat_android_gravity = 8180;
        public static final int LinearLayoutCompat_android_orientation = 8181;
        public static final int LinearLayoutCompat_android_weightSum = 8182;
        public static final int LinearLayoutCompat_divider = 8183;
        public static final int LinearLayoutCompat_dividerPadding = 8184;
        public static final int LinearLayoutCompat_measureWithLargestChild = 8185;
        public static final int LinearLayoutCompat_showDividers = 8186;
        /**
         * The LinearProgressIndicator block holds two entries, 8191 and 8192, resuming after the
         * LinearLayoutCompat_Layout block ends at 8190.
         */
        public static final int LinearProgressIndicator_indeterminateAnimationType = 8191;
        public static final int LinearProgressIndicator_indicatorDirectionLinear = 8192;
        /**
         * The LinksClickableTextView block holds eight entries, 8193 through 8200, and every
         * attribute name starts with lct.
         */
        public static final int LinksClickableTextView_lctLinkBackgroundColor = 8193;
        public static final int LinksClickableTextView_lctLinkColor = 8194;
        public static final int LinksClickableTextView_lctLinks = 8195;
        public static final int LinksClickableTextView_lctPressedLinkBackgroundColor = 8196;
        public static final int LinksClickableTextView_lctPressedLinkColor = 8197;
        public static final int LinksClickableTextView_lctTextMask = 8198;
        public static final int LinksClickableTextView_lctTextNames = 8199;
        public static final int LinksClickableTextView_lctUnderline = 8200;
        /**
         * The ListPopupWindow block holds two entries, 8201 and 8202. ListPopupWindow sorts after
         * LinksClickableTextView because s follows n at the fourth letter.
         */
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 8201;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 8202;
        /**
         * The LoopViewPager group has a single entry, 8203, placed before LottieAnimationView
         * because o sorts before t at the third letter.
         */
        public static final int LoopViewPager_lvp_auto_play = 8203;
        /**
         * The LottieAnimationView block holds 17 entries, 8204 through 8220. Every attribute name
         * starts with lottie_, so the order is set by the text after that segment.
         */
        public static final int LottieAnimationView_lottie_autoPlay = 8204;
        public static final int LottieAnimationView_lottie_cacheComposition = 8205;
        public static final int LottieAnimationView_lottie_colorFilter = 8206;
        public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 8207;
        public static final int LottieAnimationView_lottie_fallbackRes = 8208;
        public static final int LottieAnimationView_lottie_fileName = 8209;
        public static final int LottieAnimationView_lottie_ignoreDisabledSystemAnimations = 8210;
        public static final int LottieAnimationView_lottie_imageAssetsFolder = 8211;
        public static final int LottieAnimationView_lottie_loop = 8212;
        public static final int LottieAnimationView_lottie_progress = 8213;
        public static final int LottieAnimationView_lottie_rawRes = 8214;
        public static final int LottieAnimationView_lottie_renderMode = 8215;
        public static final int LottieAnimationView_lottie_repeatCount = 8216;
        public static final int LottieAnimationView_lottie_repeatMode = 8217;
        public static final int LottieAnimationView_lottie_scale = 8218;
        public static final int LottieAnimationView_lottie_speed = 8219;
        public static final int LottieAnimationView_lottie_url = 8220;
        /**
         * The MaterialAlertDialog block holds four entries, 8221 through 8224.
         * MaterialAlertDialogTheme follows at 8225 because the shorter group name comes first.
         */
        public static final int MaterialAlertDialog_backgroundInsetBottom = 8221;
        public static final int MaterialAlertDialog_backgroundInsetEnd = 8222;
        public static final int MaterialAlertDialog_backgroundInsetStart = 8223;
        public static final int MaterialAlertDialog_backgroundInsetTop = 8224;
        /**
         * The MaterialAlertDialogTheme block holds five entries, 8225 through 8229.
         */
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 8225;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 8226;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 8227;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 8228;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 8229;
        /**
         * The MaterialAutoCompleteTextView group has a single entry, 8230. It sorts after the
         * MaterialAlert groups because u follows l.
         */
        public static final int MaterialAutoCompleteTextView_android_inputType = 8230;
        /**
         * The MaterialButton block holds 21 entries, 8231 through 8251. Its six android_ names
         * come first, 8231 to 8236, then backgroundTint at 8237.
         */
        public static final int MaterialButton_android_background = 8231;
        public static final int MaterialButton_android_checkable = 8232;
        public static final int MaterialButton_android_insetBottom = 8233;
        public static final int MaterialButton_android_insetLeft = 8234;
        public static final int MaterialButton_android_insetRight = 8235;
        public static final int MaterialButton_android_insetTop = 8236;
        public static final int MaterialButton_backgroundTint = 8237;
        public static final int MaterialButton_backgroundTintMode = 8238;
        public static final int MaterialButton_cornerRadius = 8239;
        public static final int MaterialButton_elevation = 8240;
        public static final int MaterialButton_icon = 8241;
        public static final int MaterialButton_iconGravity = 8242;
        public static final int MaterialButton_iconPadding = 8243;
        public static final int MaterialButton_iconSize = 8244;
        public static final int MaterialButton_iconTint = 8245;
        public static final int MaterialButton_iconTintMode = 8246;
        public static final int MaterialButton_rippleColor = 8247;
        public static final int MaterialButton_shapeAppearance = 8248;
        public static final int MaterialButton_shapeAppearanceOverlay = 8249;
        public static final int MaterialButton_strokeColor = 8250;
        public static final int MaterialButton_strokeWidth = 8251;
        /**
         * The MaterialButtonToggleGroup block holds three entries, 8252 through 8254, directly
         * after MaterialButton ends at 8251.
         */
        public static final int MaterialButtonToggleGroup_checkedButton = 8252;
        public static final int MaterialButtonToggleGroup_selectionRequired = 8253;
        public static final int MaterialButtonToggleGroup_singleSelection = 8254;
        /**
         * The listing order again departs from numeric order. These ten MaterialCalendarItem
         * entries, 8265 through 8274, sit above the MaterialCalendar block but are numbered after
         * it. By value, MaterialCalendar follows MaterialButtonToggleGroup at 8255.
         */
        public static final int MaterialCalendarItem_android_insetBottom = 8265;
        public static final int MaterialCalendarItem_android_insetLeft = 8266;
        public static final int MaterialCalendarItem_android_insetRight = 8267;
        public static final int MaterialCalendarItem_android_insetTop = 8268;
        public static final int MaterialCalendarItem_itemFillColor = 8269;
        public static final int MaterialCalendarItem_itemShapeAppearance = 8270;
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 8271;
        public static final int MaterialCalendarItem_itemStrokeColor = 8272;
        public static final int MaterialCalendarItem_itemStrokeWidth = 8273;
        public static final int MaterialCalendarItem_itemTextColor = 8274;
        /**
         * The MaterialCalendar block holds ten entries, 8255 through 8264. The next value after
         * 8264 is the first MaterialCalendarItem entry above, not the MaterialCardView entry
         * below.
         */
        public static final int MaterialCalendar_android_windowFullscreen = 8255;
        public static final int MaterialCalendar_dayInvalidStyle = 8256;
        public static final int MaterialCalendar_daySelectedStyle = 8257;
        public static final int MaterialCalendar_dayStyle = 8258;
        public static final int MaterialCalendar_dayTodayStyle = 8259;
        public static final int MaterialCalendar_nestedScrollable = 8260;
        public static final int MaterialCalendar_rangeFillColor = 8261;
        public static final int MaterialCalendar_yearSelectedStyle = 8262;
        public static final int MaterialCalendar_yearStyle = 8263;
        public static final int MaterialCalendar_yearTodayStyle = 8264;
        /**
         * The MaterialCardView block holds 12 entries, 8275 through 8286. Several suffixes repeat
         * MaterialButton with different values, e.g. rippleColor is 8247 there and 8281 here.
         */
        public static final int MaterialCardView_android_checkable = 8275;
        public static final int MaterialCardView_cardForegroundColor = 8276;
        public static final int MaterialCardView_checkedIcon = 8277;
        public static final int MaterialCardView_checkedIconMargin = 8278;
        public static final int MaterialCardView_checkedIconSize = 8279;
        public static final int MaterialCardView_checkedIconTint = 8280;
        public static final int MaterialCardView_rippleColor = 8281;
        public static final int MaterialCardView_shapeAppearance = 8282;
        public static final int MaterialCardView_shapeAppearanceOverlay = 8283;
        public static final int MaterialCardView_state_dragged = 8284;
        public static final int MaterialCardView_strokeColor = 8285;
        public static final int MaterialCardView_strokeWidth = 8286;
        /**
         * The MaterialCheckBox block holds two entries, 8287 and 8288.
         */
        public static final int MaterialCheckBox_buttonTint = 8287;
        public static final int MaterialCheckBox_useMaterialThemeColors = 8288;
        /**
         * The MaterialComponentsTheme block holds 30 entries, 8289 through 8318. It is the last
         * block, and its final entry holds the highest value in the table.
         */
        public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 8289;
        public static final int MaterialComponentsTheme_bottomSheetStyle = 8290;
        public static final int MaterialComponentsTheme_chipGroupStyle = 8291;
        public static final int MaterialComponentsTheme_chipStandaloneStyle = 8292;
        public static final int MaterialComponentsTheme_chipStyle = 8293;
        public static final int MaterialComponentsTheme_colorAccent = 8294;
        public static final int MaterialComponentsTheme_colorBackgroundFloating = 8295;
        public static final int MaterialComponentsTheme_colorPrimary = 8296;
        public static final int MaterialComponentsTheme_colorPrimaryDark = 8297;
        public static final int MaterialComponentsTheme_colorSecondary = 8298;
        public static final int MaterialComponentsTheme_editTextStyle = 8299;
        public static final int MaterialComponentsTheme_floatingActionButtonStyle = 8300;
        public static final int MaterialComponentsTheme_materialButtonStyle = 8301;
        public static final int MaterialComponentsTheme_materialCardViewStyle = 8302;
        public static final int MaterialComponentsTheme_navigationViewStyle = 8303;
        public static final int MaterialComponentsTheme_scrimBackground = 8304;
        public static final int MaterialComponentsTheme_snackbarButtonStyle = 8305;
        public static final int MaterialComponentsTheme_tabStyle = 8306;
        /**
         * The twelve textAppearance entries close the table, 8307 to 8318. The six Headline names
         * take 8311 to 8316 in the order of their trailing digit.
         */
        public static final int MaterialComponentsTheme_textAppearanceBody1 = 8307;
        public static final int MaterialComponentsTheme_textAppearanceBody2 = 8308;
        public static final int MaterialComponentsTheme_textAppearanceButton = 8309;
        public static final int MaterialComponentsTheme_textAppearanceCaption = 8310;
        public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 8311;
        public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 8312;
        public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 8313;
        public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 8314;
        public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 8315;
        public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 8316;
        public static final int MaterialComponentsTheme_textAppearanceOverline = 8317;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 8318;
    }
}
