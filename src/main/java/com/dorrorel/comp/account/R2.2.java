/*
 * Holds 348 named int constants in the nested styleable class and nothing else: no methods, no
 * instance state and no logic. Values start at 7930 and rise by exactly one per declaration
 * through 8277, so every value is distinct and a name's position in the list fixes its number.
 * Names fall into groups that share a leading prefix before an underscore, and the same suffix
 * under different prefixes always gets a different value. Every field is static and final with a
 * literal initializer, so each is a compile-time constant that can appear in a switch case label
 * or an annotation argument.
 */
package com.dorrorel.comp.account;

/**
 * Declared final, so it cannot be subclassed. Its one member is the nested class below, reached as
 * R2.styleable.NAME; both classes are public, so that path works from any package.
 */
public final class R2 {
    /**
     * Nested and static, so its fields are read without any R2 instance. The lowercase class name
     * is part of every qualified reference and must be spelled as it stands.
     */
    public static final class styleable {
      /**
       * Lowest value in the table. Any other constant's value is 7930 plus its count of
       * declarations after this one: GradientColor_android_centerColor comes eight declarations
       * later, so 7930 + 8 = 7938. Because these are compile-time constants, code compiled against
       * an old value keeps that number until it is rebuilt.
       */
      public static final int GenericDraweeHierarchy_roundTopRight     = 7930;
      public static final int GenericDraweeHierarchy_roundTopStart     = 7931;
      public static final int GenericDraweeHierarchy_roundWithOverlayColor = 7932;
      /**
       * The first prefix group here covers 7930 to 7937, eight names. Its roundedCornerRadius and
       * the two rounding-border names sit between roundWithOverlayColor and viewAspectRatio, so
       * their values follow that spelling order.
       */
      public static final int GenericDraweeHierarchy_roundedCornerRadius = 7933;
      public static final int GenericDraweeHierarchy_roundingBorderColor = 7934;
      public static final int GenericDraweeHierarchy_roundingBorderPadding = 7935;
      public static final int GenericDraweeHierarchy_roundingBorderWidth = 7936;
      public static final int GenericDraweeHierarchy_viewAspectRatio    = 7937;
      /**
       * The GradientColor_ group runs 7938 to 7949, twelve names. The GradientColorItem_ names
       * that follow share this leading text, so a search on "GradientColor" alone returns fourteen
       * constants, not twelve.
       */
      public static final int GradientColor_android_centerColor        = 7938;
      public static final int GradientColor_android_centerX            = 7939;
      public static final int GradientColor_android_centerY            = 7940;
      public static final int GradientColor_android_endColor           = 7941;
      public static final int GradientColor_android_endX               = 7942;
      public static final int GradientColor_android_endY               = 7943;
      public static final int GradientColor_android_gradientRadius     = 7944;
      public static final int GradientColor_android_startColor         = 7945;
      public static final int GradientColor_android_startX             = 7946;
      public static final int GradientColor_android_startY             = 7947;
      public static final int GradientColor_android_tileMode           = 7948;
      public static final int GradientColor_android_type               = 7949;
      /**
       * Two-name group at 7950 and 7951. Its color suffix is separate from the startColor,
       * centerColor and endColor values above, so none of them can stand in for it.
       */
      public static final int GradientColorItem_android_color          = 7950;
      public static final int GradientColorItem_android_offset         = 7951;
      /**
       * The ImageFilterView_ group spans 7952 to 7960, nine names. Its round (7957) and
       * roundPercent (7958) are separate from the rounding names at 7930 to 7936, though the
       * spelling is close.
       */
      public static final int ImageFilterView_altSrc                   = 7952;
      public static final int ImageFilterView_brightness               = 7953;
      public static final int ImageFilterView_contrast                 = 7954;
      public static final int ImageFilterView_crossfade                = 7955;
      public static final int ImageFilterView_overlay                  = 7956;
      public static final int ImageFilterView_round                    = 7957;
      public static final int ImageFilterView_roundPercent             = 7958;
      public static final int ImageFilterView_saturation               = 7959;
      public static final int ImageFilterView_warmth                   = 7960;
      /**
       * Four names, 7961 to 7964, one for each side; their order is bottom, left, right, top, not
       * the clockwise order of the sides.
       */
      public static final int Insets_paddingBottomSystemWindowInsets   = 7961;
      public static final int Insets_paddingLeftSystemWindowInsets     = 7962;
      public static final int Insets_paddingRightSystemWindowInsets    = 7963;
      public static final int Insets_paddingTopSystemWindowInsets      = 7964;
      /**
       * The KeyAttribute_ group spans 7965 to 7982, eighteen names. Suffixes such as android_alpha
       * also appear under KeyCycle_ and KeyTimeCycle_, and each copy has its own value: alpha is
       * 7965 here, 7983 in KeyCycle_ and 8015 in KeyTimeCycle_.
       */
      public static final int KeyAttribute_android_alpha               = 7965;
      public static final int KeyAttribute_android_elevation           = 7966;
      public static final int KeyAttribute_android_rotation            = 7967;
      public static final int KeyAttribute_android_rotationX           = 7968;
      public static final int KeyAttribute_android_rotationY           = 7969;
      public static final int KeyAttribute_android_scaleX              = 7970;
      public static final int KeyAttribute_android_scaleY              = 7971;
      /**
       * The two transformPivot names exist only in this group. KeyCycle_ and KeyTimeCycle_ lack
       * them, so the gap between matching names is not fixed: alpha differs by 18 from
       * KeyCycle_android_alpha, but translationX differs by 16 (7974 against 7990).
       */
      public static final int KeyAttribute_android_transformPivotX     = 7972;
      public static final int KeyAttribute_android_transformPivotY     = 7973;
      public static final int KeyAttribute_android_translationX        = 7974;
      public static final int KeyAttribute_android_translationY        = 7975;
      public static final int KeyAttribute_android_translationZ        = 7976;
      public static final int KeyAttribute_curveFit                    = 7977;
      public static final int KeyAttribute_framePosition               = 7978;
      public static final int KeyAttribute_motionProgress              = 7979;
      public static final int KeyAttribute_motionTarget                = 7980;
      public static final int KeyAttribute_transitionEasing            = 7981;
      public static final int KeyAttribute_transitionPathRotate        = 7982;
      /**
       * The KeyCycle_ group spans 7983 to 8002, twenty names, the same count as KeyTimeCycle_. The
       * two groups do not line up by offset: this one ends with waveVariesBy, while KeyTimeCycle_
       * has waveDecay instead.
       */
      public static final int KeyCycle_android_alpha                   = 7983;
      public static final int KeyCycle_android_elevation               = 7984;
      public static final int KeyCycle_android_rotation                = 7985;
      public static final int KeyCycle_android_rotationX               = 7986;
      public static final int KeyCycle_android_rotationY               = 7987;
      public static final int KeyCycle_android_scaleX                  = 7988;
      public static final int KeyCycle_android_scaleY                  = 7989;
      public static final int KeyCycle_android_translationX            = 7990;
      public static final int KeyCycle_android_translationY            = 7991;
      public static final int KeyCycle_android_translationZ            = 7992;
      public static final int KeyCycle_curveFit                        = 7993;
      public static final int KeyCycle_framePosition                   = 7994;
      public static final int KeyCycle_motionProgress                  = 7995;
      public static final int KeyCycle_motionTarget                    = 7996;
      public static final int KeyCycle_transitionEasing                = 7997;
      public static final int KeyCycle_transitionPathRotate            = 7998;
      /**
       * Four wave names close this group, 7999 to 8002. The matching waveOffset, wavePeriod and
       * waveShape under KeyTimeCycle_ are 8032 to 8034, so the same suffix gives a value 33 higher
       * there.
       */
      public static final int KeyCycle_waveOffset                      = 7999;
      public static final int KeyCycle_wavePeriod                      = 8000;
      public static final int KeyCycle_waveShape                       = 8001;
      public static final int KeyCycle_waveVariesBy                    = 8002;
      /**
       * The KeyPosition_ group spans 8003 to 8014, twelve names. It shares curveFit,
       * framePosition, motionTarget and transitionEasing with the keyframe groups above, and each
       * of these again has a value of its own.
       */
      public static final int KeyPosition_curveFit                     = 8003;
      public static final int KeyPosition_drawPath                     = 8004;
      public static final int KeyPosition_framePosition                = 8005;
      public static final int KeyPosition_keyPositionType              = 8006;
      public static final int KeyPosition_motionTarget                 = 8007;
      public static final int KeyPosition_pathMotionArc                = 8008;
      public static final int KeyPosition_percentHeight                = 8009;
      public static final int KeyPosition_percentWidth                 = 8010;
      public static final int KeyPosition_percentX                     = 8011;
      public static final int KeyPosition_percentY                     = 8012;
      public static final int KeyPosition_sizePercent                  = 8013;
      public static final int KeyPosition_transitionEasing             = 8014;
      /**
       * The KeyTimeCycle_ group spans 8015 to 8034, twenty names. Its first ten android_ names
       * match KeyCycle_'s ten in order, so for those ten the value is exactly 32 higher:
       * KeyCycle_android_alpha 7983 + 32 = 8015.
       */
      public static final int KeyTimeCycle_android_alpha               = 8015;
      public static final int KeyTimeCycle_android_elevation           = 8016;
      public static final int KeyTimeCycle_android_rotation            = 8017;
      public static final int KeyTimeCycle_android_rotationX           = 8018;
      public static final int KeyTimeCycle_android_rotationY           = 8019;
      public static final int KeyTimeCycle_android_scaleX              = 8020;
      public static final int KeyTimeCycle_android_scaleY              = 8021;
      public static final int KeyTimeCycle_android_translationX        = 8022;
      public static final int KeyTimeCycle_android_translationY        = 8023;
      public static final int KeyTimeCycle_android_translationZ        = 8024;
      public static final int KeyTimeCycle_curveFit                    = 8025;
      public static final int KeyTimeCycle_framePosition               = 8026;
      public static final int KeyTimeCycle_motionProgress              = 8027;
      public static final int KeyTimeCycle_motionTarget                = 8028;
      public static final int KeyTimeCycle_transitionEasing            = 8029;
      public static final int KeyTimeCycle_transitionPathRotate        = 8030;
      /**
       * The waveDecay name exists only in this group. It sits before waveOffset, which breaks the
       * offset to KeyCycle_'s wave names from 32 to 33.
       */
      public static final int KeyTimeCycle_waveDecay                   = 8031;
      public static final int KeyTimeCycle_waveOffset                  = 8032;
      public static final int KeyTimeCycle_wavePeriod                  = 8033;
      public static final int KeyTimeCycle_waveShape                   = 8034;
      /**
       * The KeyTrigger_ group spans 8035 to 8044, ten names. Its two motion_ names sort after
       * motionTarget because the underscore follows the letter t.
       */
      public static final int KeyTrigger_framePosition                 = 8035;
      public static final int KeyTrigger_motionTarget                  = 8036;
      public static final int KeyTrigger_motion_postLayoutCollision    = 8037;
      public static final int KeyTrigger_motion_triggerOnCollision     = 8038;
      public static final int KeyTrigger_onCross                       = 8039;
      public static final int KeyTrigger_onNegativeCross               = 8040;
      public static final int KeyTrigger_onPositiveCross               = 8041;
      public static final int KeyTrigger_triggerId                     = 8042;
      public static final int KeyTrigger_triggerReceiver               = 8043;
      public static final int KeyTrigger_triggerSlack                  = 8044;
      /**
       * The Layout_ group spans 8045 to 8111, sixty-seven names, the largest group here. Its
       * android_orientation at 8053 is one of three orientation constants: the others are 8122 and
       * 8126.
       */
      public static final int Layout_android_layout_height             = 8045;
      public static final int Layout_android_layout_marginBottom       = 8046;
      public static final int Layout_android_layout_marginEnd          = 8047;
      public static final int Layout_android_layout_marginLeft         = 8048;
      public static final int Layout_android_layout_marginRight        = 8049;
      public static final int Layout_android_layout_marginStart        = 8050;
      public static final int Layout_android_layout_marginTop          = 8051;
      public static final int Layout_android_layout_width              = 8052;
      public static final int Layout_android_orientation               = 8053;
      public static final int Layout_barrierAllowsGoneWidgets          = 8054;
      public static final int Layout_barrierDirection                  = 8055;
      public static final int Layout_barrierMargin                     = 8056;
      public static final int Layout_chainUseRtl                       = 8057;
      public static final int Layout_constraint_referenced_ids         = 8058;
      public static final int Layout_layout_constrainedHeight          = 8059;
      public static final int Layout_layout_constrainedWidth           = 8060;
      /**
       * Each side and the baseline has its own creator name: baseline 8061, bottom 8063, left
       * 8082, right 8085, top 8090. Start and end have none, so those groups hold only their two
       * to-edge names.
       */
      public static final int Layout_layout_constraintBaseline_creator = 8061;
      public static final int Layout_layout_constraintBaseline_toBaselineOf = 8062;
      public static final int Layout_layout_constraintBottom_creator   = 8063;
      public static final int Layout_layout_constraintBottom_toBottomOf = 8064;
      public static final int Layout_layout_constraintBottom_toTopOf   = 8065;
      public static final int Layout_layout_constraintCircle           = 8066;
      public static final int Layout_layout_constraintCircleAngle      = 8067;
      public static final int Layout_layout_constraintCircleRadius     = 8068;
      public static final int Layout_layout_constraintDimensionRatio   = 8069;
      public static final int Layout_layout_constraintEnd_toEndOf      = 8070;
      public static final int Layout_layout_constraintEnd_toStartOf    = 8071;
      /**
       * Three guide names in a row, 8072 to 8074; begin, end and percent are separate values, not
       * one value with three meanings.
       */
      public static final int Layout_layout_constraintGuide_begin      = 8072;
      public static final int Layout_layout_constraintGuide_end        = 8073;
      public static final int Layout_layout_constraintGuide_percent    = 8074;
      /**
       * Height and width each carry default, max, min and percent, four values apiece: height at
       * 8075 to 8078 and width at 8096 to 8099, twenty-one apart.
       */
      public static final int Layout_layout_constraintHeight_default   = 8075;
      public static final int Layout_layout_constraintHeight_max       = 8076;
      public static final int Layout_layout_constraintHeight_min       = 8077;
      public static final int Layout_layout_constraintHeight_percent   = 8078;
      public static final int Layout_layout_constraintHorizontal_bias  = 8079;
      public static final int Layout_layout_constraintHorizontal_chainStyle = 8080;
      public static final int Layout_layout_constraintHorizontal_weight = 8081;
      public static final int Layout_layout_constraintLeft_creator     = 8082;
      public static final int Layout_layout_constraintLeft_toLeftOf    = 8083;
      public static final int Layout_layout_constraintLeft_toRightOf   = 8084;
      public static final int Layout_layout_constraintRight_creator    = 8085;
      public static final int Layout_layout_constraintRight_toLeftOf   = 8086;
      public static final int Layout_layout_constraintRight_toRightOf  = 8087;
      public static final int Layout_layout_constraintStart_toEndOf    = 8088;
      public static final int Layout_layout_constraintStart_toStartOf  = 8089;
      public static final int Layout_layout_constraintTop_creator      = 8090;
      public static final int Layout_layout_constraintTop_toBottomOf   = 8091;
      public static final int Layout_layout_constraintTop_toTopOf      = 8092;
      public static final int Layout_layout_constraintVertical_bias    = 8093;
      public static final int Layout_layout_constraintVertical_chainStyle = 8094;
      public static final int Layout_layout_constraintVertical_weight  = 8095;
      public static final int Layout_layout_constraintWidth_default    = 8096;
      public static final int Layout_layout_constraintWidth_max        = 8097;
      public static final int Layout_layout_constraintWidth_min        = 8098;
      public static final int Layout_layout_constraintWidth_percent    = 8099;
      /**
       * Two editor absolute-position names, 8100 and 8101, followed by six gone-margin names at
       * 8102 to 8107, one per side, including start and end.
       */
      public static final int Layout_layout_editor_absoluteX           = 8100;
      public static final int Layout_layout_editor_absoluteY           = 8101;
      public static final int Layout_layout_goneMarginBottom           = 8102;
      public static final int Layout_layout_goneMarginEnd              = 8103;
      public static final int Layout_layout_goneMarginLeft             = 8104;
      public static final int Layout_layout_goneMarginRight            = 8105;
      public static final int Layout_layout_goneMarginStart            = 8106;
      public static final int Layout_layout_goneMarginTop              = 8107;
      /**
       * These four size names have no layout_ segment after the prefix, which sets them apart from
       * the layout_ names above; their values run 8108 to 8111 and close the Layout_ group.
       */
      public static final int Layout_maxHeight                         = 8108;
      public static final int Layout_maxWidth                          = 8109;
      public static final int Layout_minHeight                         = 8110;
      public static final int Layout_minWidth                          = 8111;
      /**
       * The LetterNavigation_ group spans 8112 to 8121, ten names. The touchedBgRx and touchedBgRy
       * pair takes two separate values, 8119 and 8120.
       */
      public static final int LetterNavigation_direction               = 8112;
      public static final int LetterNavigation_letterSize              = 8113;
      public static final int LetterNavigation_letterSpace             = 8114;
      public static final int LetterNavigation_letters                 = 8115;
      public static final int LetterNavigation_normalLetterColor       = 8116;
      public static final int LetterNavigation_showTouchBg             = 8117;
      public static final int LetterNavigation_touchBgColor            = 8118;
      public static final int LetterNavigation_touchedBgRx             = 8119;
      public static final int LetterNavigation_touchedBgRy             = 8120;
      public static final int LetterNavigation_touchedLetterColor      = 8121;
      /**
       * Single-name group at 8122. Reading the orientation from the wrong prefix yields a
       * different number: 8053 for Layout_ and 8126 for LinearLayoutCompat_.
       */
      public static final int LinearConstraintLayout_android_orientation = 8122;
      /**
       * The LinearLayoutCompat_ group spans 8123 to 8131, nine names. The
       * LinearLayoutCompat_Layout_ names after it (8132 to 8135) share this prefix, so a search on
       * the shorter one returns thirteen constants.
       */
      public static final int LinearLayoutCompat_android_baselineAligned = 8123;
      public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 8124;
      public static final int LinearLayoutCompat_android_gravity       = 8125;
      public static final int LinearLayoutCompat_android_orientation   = 8126;
      public static final int LinearLayoutCompat_android_weightSum     = 8127;
      public static final int LinearLayoutCompat_divider               = 8128;
      public static final int LinearLayoutCompat_dividerPadding        = 8129;
      public static final int LinearLayoutCompat_measureWithLargestChild = 8130;
      public static final int LinearLayoutCompat_showDividers          = 8131;
      /**
       * The four layout_ names here, 8132 to 8135, include gravity, height, weight and width; they
       * differ from the plain gravity at 8125 and the weightSum at 8127.
       */
      public static final int LinearLayoutCompat_Layout_android_layout_gravity = 8132;
      public static final int LinearLayoutCompat_Layout_android_layout_height = 8133;
      public static final int LinearLayoutCompat_Layout_android_layout_weight = 8134;
      public static final int LinearLayoutCompat_Layout_android_layout_width = 8135;
      /**
       * Two-name group at 8136 and 8137; the indicatorDirectionLinear suffix appears nowhere else
       * here.
       */
      public static final int LinearProgressIndicator_indeterminateAnimationType = 8136;
      public static final int LinearProgressIndicator_indicatorDirectionLinear = 8137;
      /**
       * The LinksClickableTextView_ group spans 8138 to 8145, eight names, each with an lct
       * leading segment used as it stands. The two pressed-state names, 8141 and 8142, are
       * separate from the plain link colors at 8138 and 8139.
       */
      public static final int LinksClickableTextView_lctLinkBackgroundColor = 8138;
      public static final int LinksClickableTextView_lctLinkColor      = 8139;
      public static final int LinksClickableTextView_lctLinks          = 8140;
      public static final int LinksClickableTextView_lctPressedLinkBackgroundColor = 8141;
      public static final int LinksClickableTextView_lctPressedLinkColor = 8142;
      public static final int LinksClickableTextView_lctTextMask       = 8143;
      public static final int LinksClickableTextView_lctTextNames      = 8144;
      public static final int LinksClickableTextView_lctUnderline      = 8145;
      /**
       * Two offsets, horizontal at 8146 and vertical at 8147.
       */
      public static final int ListPopupWindow_android_dropDownHorizontalOffset = 8146;
      public static final int ListPopupWindow_android_dropDownVerticalOffset = 8147;
      /**
       * The LoopViewPager_ group holds a single name, 8148, between the two-name group above and
       * the seventeen-name group that follows.
       */
      public static final int LoopViewPager_lvp_auto_play              = 8148;
      /**
       * Seventeen names, 8149 to 8165. Alongside the ordinary settings it keeps fileName, rawRes
       * and url as three separate values, plus repeatCount and repeatMode at 8161 and 8162.
       */
      public static final int LottieAnimationView_lottie_autoPlay      = 8149;
      public static final int LottieAnimationView_lottie_cacheComposition = 8150;
      public static final int LottieAnimationView_lottie_colorFilter   = 8151;
      public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 8152;
      public static final int LottieAnimationView_lottie_fallbackRes   = 8153;
      public static final int LottieAnimationView_lottie_fileName      = 8154;
      public static final int LottieAnimationView_lottie_ignoreDisabledSystemAnimations = 8155;
      public static final int LottieAnimationView_lottie_imageAssetsFolder = 8156;
      public static final int LottieAnimationView_lottie_loop          = 8157;
      public static final int LottieAnimationView_lottie_progress      = 8158;
      public static final int LottieAnimationView_lottie_rawRes        = 8159;
      public static final int LottieAnimationView_lottie_renderMode    = 8160;
      public static final int LottieAnimationView_lottie_repeatCount   = 8161;
      public static final int LottieAnimationView_lottie_repeatMode    = 8162;
      public static final int LottieAnimationView_lottie_scale         = 8163;
      public static final int LottieAnimationView_lottie_speed         = 8164;
      public static final int LottieAnimationView_lottie_url           = 8165;
      /**
       * Four background-inset names take 8166 to 8169, one per side. The five theme-style names
       * after them use a different prefix and continue at 8170 to 8174.
       */
      public static final int MaterialAlertDialog_backgroundInsetBottom = 8166;
      public static final int MaterialAlertDialog_backgroundInsetEnd   = 8167;
      public static final int MaterialAlertDialog_backgroundInsetStart = 8168;
      public static final int MaterialAlertDialog_backgroundInsetTop   = 8169;
      public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 8170;
      public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 8171;
      public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 8172;
      public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 8173;
      public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 8174;
      public static final int MaterialAutoCompleteTextView_android_inputType = 8175;
      /**
       * Twenty-one names, 8176 to 8196. rippleColor, strokeColor and strokeWidth here (8192, 8195,
       * 8196) are also declared under the card-view prefix at 8226, 8230 and 8231, so a value read
       * for one widget cannot be matched against the other's name.
       */
      public static final int MaterialButton_android_background        = 8176;
      public static final int MaterialButton_android_checkable         = 8177;
      public static final int MaterialButton_android_insetBottom       = 8178;
      public static final int MaterialButton_android_insetLeft         = 8179;
      public static final int MaterialButton_android_insetRight        = 8180;
      public static final int MaterialButton_android_insetTop          = 8181;
      public static final int MaterialButton_backgroundTint            = 8182;
      public static final int MaterialButton_backgroundTintMode        = 8183;
      public static final int MaterialButton_cornerRadius              = 8184;
      public static final int MaterialButton_elevation                 = 8185;
      public static final int MaterialButton_icon                      = 8186;
      public static final int MaterialButton_iconGravity               = 8187;
      public static final int MaterialButton_iconPadding               = 8188;
      public static final int MaterialButton_iconSize                  = 8189;
      public static final int MaterialButton_iconTint                  = 8190;
      public static final int MaterialButton_iconTintMode              = 8191;
      public static final int MaterialButton_rippleColor               = 8192;
      /**
       * shapeAppearance exists three times in this table: 8193 here, 8227 for the card view and
       * 8268 under MaterialShape_. The overlay names follow each one at 8194, 8228 and 8269.
       */
      public static final int MaterialButton_shapeAppearance           = 8193;
      public static final int MaterialButton_shapeAppearanceOverlay    = 8194;
      public static final int MaterialButton_strokeColor               = 8195;
      public static final int MaterialButton_strokeWidth               = 8196;
      /**
       * Three toggle-group names, 8197 to 8199; selectionRequired and singleSelection are separate
       * values.
       */
      public static final int MaterialButtonToggleGroup_checkedButton  = 8197;
      public static final int MaterialButtonToggleGroup_selectionRequired = 8198;
      public static final int MaterialButtonToggleGroup_singleSelection = 8199;
      /**
       * The calendar prefix spans 8200 to 8209 and its item prefix 8210 to 8219, ten names each.
       * The four inset names in the item group repeat suffixes from the button group (8178 to
       * 8181) under new values.
       */
      public static final int MaterialCalendar_android_windowFullscreen = 8200;
      public static final int MaterialCalendar_dayInvalidStyle         = 8201;
      public static final int MaterialCalendar_daySelectedStyle        = 8202;
      public static final int MaterialCalendar_dayStyle                = 8203;
      public static final int MaterialCalendar_dayTodayStyle           = 8204;
      public static final int MaterialCalendar_nestedScrollable        = 8205;
      public static final int MaterialCalendar_rangeFillColor          = 8206;
      public static final int MaterialCalendar_yearSelectedStyle       = 8207;
      public static final int MaterialCalendar_yearStyle               = 8208;
      public static final int MaterialCalendar_yearTodayStyle          = 8209;
      public static final int MaterialCalendarItem_android_insetBottom = 8210;
      public static final int MaterialCalendarItem_android_insetLeft   = 8211;
      public static final int MaterialCalendarItem_android_insetRight  = 8212;
      public static final int MaterialCalendarItem_android_insetTop    = 8213;
      public static final int MaterialCalendarItem_itemFillColor       = 8214;
      public static final int MaterialCalendarItem_itemShapeAppearance = 8215;
      public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 8216;
      public static final int MaterialCalendarItem_itemStrokeColor     = 8217;
      public static final int MaterialCalendarItem_itemStrokeWidth     = 8218;
      public static final int MaterialCalendarItem_itemTextColor       = 8219;
      /**
       * Twelve card-view names, 8220 to 8231. The android_checkable at 8220 differs from the
       * button's at 8177.
       */
      public static final int MaterialCardView_android_checkable       = 8220;
      public static final int MaterialCardView_cardForegroundColor     = 8221;
      public static final int MaterialCardView_checkedIcon             = 8222;
      public static final int MaterialCardView_checkedIconMargin       = 8223;
      public static final int MaterialCardView_checkedIconSize         = 8224;
      public static final int MaterialCardView_checkedIconTint         = 8225;
      public static final int MaterialCardView_rippleColor             = 8226;
      public static final int MaterialCardView_shapeAppearance         = 8227;
      public static final int MaterialCardView_shapeAppearanceOverlay  = 8228;
      public static final int MaterialCardView_state_dragged           = 8229;
      public static final int MaterialCardView_strokeColor             = 8230;
      public static final int MaterialCardView_strokeWidth             = 8231;
      /**
       * buttonTint and useMaterialThemeColors appear under two prefixes: the check box at 8232 and
       * 8233, the radio button at 8266 and 8267.
       */
      public static final int MaterialCheckBox_buttonTint              = 8232;
      public static final int MaterialCheckBox_useMaterialThemeColors  = 8233;
      /**
       * Thirty-two theme names, 8234 to 8265. They include fifteen text-appearance names, 8252 to
       * 8264, among them six headline levels at 8256 to 8261.
       */
      public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 8234;
      public static final int MaterialComponentsTheme_bottomSheetStyle = 8235;
      public static final int MaterialComponentsTheme_chipGroupStyle   = 8236;
      public static final int MaterialComponentsTheme_chipStandaloneStyle = 8237;
      public static final int MaterialComponentsTheme_chipStyle         = 8238;
      public static final int MaterialComponentsTheme_colorAccent      = 8239;
      public static final int MaterialComponentsTheme_colorBackgroundFloating = 8240;
      public static final int MaterialComponentsTheme_colorPrimary      = 8241;
      public static final int MaterialComponentsTheme_colorPrimaryDark = 8242;
      public static final int MaterialComponentsTheme_colorSecondary   = 8243;
      public static final int MaterialComponentsTheme_editTextStyle    = 8244;
      public static final int MaterialComponentsTheme_floatingActionButtonStyle = 8245;
      public static final int MaterialComponentsTheme_materialButtonStyle = 8246;
      public static final int MaterialComponentsTheme_materialCardViewStyle = 8247;
      public static final int MaterialComponentsTheme_navigationViewStyle = 8248;
      public static final int MaterialComponentsTheme_scrimBackground   = 8249;
      public static final int MaterialComponentsTheme_snackbarButtonStyle = 8250;
      public static final int MaterialComponentsTheme_tabStyle          = 8251;
      public static final int MaterialComponentsTheme_textAppearanceBody1 = 8252;
      public static final int MaterialComponentsTheme_textAppearanceBody2 = 8253;
      public static final int MaterialComponentsTheme_textAppearanceButton = 8254;
      public static final int MaterialComponentsTheme_textAppearanceCaption = 8255;
      public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 8256;
      public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 8257;
      public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 8258;
      public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 8259;
      public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 8260;
      public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 8261;
      public static final int MaterialComponentsTheme_textAppearanceOverline = 8262;
      public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 8263;
      public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 8264;
      public static final int MaterialComponentsTheme_textInputStyle    = 8265;
      public static final int MaterialRadioButton_buttonTint            = 8266;
      public static final int MaterialRadioButton_useMaterialThemeColors = 8267;
      public static final int MaterialShape_shapeAppearance             = 8268;
      public static final int MaterialShape_shapeAppearanceOverlay      = 8269;
      /**
       * Four lineHeight values close out the text names: 8271 and 8272 under the appearance prefix
       * and 8273 and 8275 under the text-view prefix, with and without the android_ segment. Each
       * is distinct.
       */
      public static final int MaterialTextAppearance_android_letterSpacing = 8270;
      public static final int MaterialTextAppearance_android_lineHeight = 8271;
      public static final int MaterialTextAppearance_lineHeight         = 8272;
      public static final int MaterialTextView_android_lineHeight      = 8273;
      public static final int MaterialTextView_android_textAppearance   = 8274;
      public static final int MaterialTextView_lineHeight               = 8275;
      /**
       * The last two names, 8276 and 8277, end the table. Keeping the one-step sequence means a
       * name added here takes 8278, while a name inserted above moves every later value up by one.
       */
      public static final int MaterialTimePicker_clockIcon              = 8276;
      public static final int MaterialTimePicker_keyboardIcon           = 8277;
    }
}
