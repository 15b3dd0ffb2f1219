/*
 * Holds 335 named int constants, sorted into groups by the prefix before the attribute part of
 * each name, inside one nested holder with no methods, no constructor of its own and no mutable
 * state. Every value is a literal, so each is a compile-time constant: javac copies the number
 * into any class that reads it, which lets the names serve as switch case labels, but a changed
 * value only reaches those classes after they are recompiled. The values form two unbroken runs,
 * 7481 to 7589 and 7750 to 7975, and no value appears twice, so any mix of them can share one
 * switch. Nothing here depends on call order.
 */
package com.dorrorel.comp.geo;

// Constant ids for the styleable resource attributes (constraint layouts, coordinator
// layouts, drawable text views, flexbox, floating action buttons, fonts, and similar views).
public final class R2 {
  /**
   * Static nested and final, so every constant is read as R2.styleable.Name with no instance of
   * either class; the 109 values below 7590 and the 226 values from 7750 upward all live in this
   * one class.
   */
  public static final class styleable {
    /**
     * The Constraint group spans 7481 to 7589, 109 consecutive values that rise one per
     * declaration in the order written, so its first and last names mark its bounds.
     */
    public static final int Constraint_android_alpha = 7481;

    public static final int Constraint_android_elevation = 7482;

    public static final int Constraint_android_id = 7483;

    public static final int Constraint_android_layout_height = 7484;

    public static final int Constraint_android_layout_marginBottom = 7485;

    public static final int Constraint_android_layout_marginEnd = 7486;

    public static final int Constraint_android_layout_marginLeft = 7487;

    public static final int Constraint_android_layout_marginRight = 7488;

    public static final int Constraint_android_layout_marginStart = 7489;

    public static final int Constraint_android_layout_marginTop = 7490;

    public static final int Constraint_android_layout_width = 7491;

    public static final int Constraint_android_maxHeight = 7492;

    public static final int Constraint_android_maxWidth = 7493;

    public static final int Constraint_android_minHeight = 7494;

    public static final int Constraint_android_minWidth = 7495;

    public static final int Constraint_android_orientation = 7496;

    public static final int Constraint_android_rotation = 7497;

    public static final int Constraint_android_rotationX = 7498;

    public static final int Constraint_android_rotationY = 7499;

    public static final int Constraint_android_scaleX = 7500;

    public static final int Constraint_android_scaleY = 7501;

    public static final int Constraint_android_transformPivotX = 7502;

    public static final int Constraint_android_transformPivotY = 7503;

    public static final int Constraint_android_translationX = 7504;

    public static final int Constraint_android_translationY = 7505;

    public static final int Constraint_android_translationZ = 7506;

    public static final int Constraint_android_visibility = 7507;

    /**
     * Names without the android_ part begin here at 7508, one past Constraint_android_visibility
     * at 7507; the android_ prefixed names fill 7481 to 7507, 27 values.
     */
    public static final int Constraint_animate_relativeTo = 7508;

    public static final int Constraint_barrierAllowsGoneWidgets = 7509;

    public static final int Constraint_barrierDirection = 7510;

    public static final int Constraint_barrierMargin = 7511;

    public static final int Constraint_chainUseRtl = 7512;

    public static final int Constraint_constraint_referenced_ids = 7513;

    public static final int Constraint_drawPath = 7514;

    public static final int Constraint_flow_firstHorizontalBias = 7515;

    public static final int Constraint_flow_firstHorizontalStyle = 7516;

    public static final int Constraint_flow_firstVerticalBias = 7517;

    public static final int Constraint_flow_firstVerticalStyle = 7518;

    public static final int Constraint_flow_horizontalAlign = 7519;

    public static final int Constraint_flow_horizontalBias = 7520;

    public static final int Constraint_flow_horizontalGap = 7521;

    public static final int Constraint_flow_horizontalStyle = 7522;

    public static final int Constraint_flow_lastHorizontalBias = 7523;

    public static final int Constraint_flow_lastHorizontalStyle = 7524;

    public static final int Constraint_flow_lastVerticalBias = 7525;

    public static final int Constraint_flow_lastVerticalStyle = 7526;

    public static final int Constraint_flow_maxElementsWrap = 7527;

    public static final int Constraint_flow_verticalAlign = 7528;

    public static final int Constraint_flow_verticalBias = 7529;

    public static final int Constraint_flow_verticalGap = 7530;

    public static final int Constraint_flow_verticalStyle = 7531;

    public static final int Constraint_flow_wrapMode = 7532;

    /**
     * The layout_ names fill 7533 through 7582, fifty consecutive values, and the motion and
     * transition names after them take 7583 to 7589.
     */
    public static final int Constraint_layout_constrainedHeight = 7533;

    public static final int Constraint_layout_constrainedWidth = 7534;

    public static final int Constraint_layout_constraintBaseline_creator = 7535;

    public static final int Constraint_layout_constraintBaseline_toBaselineOf = 7536;

    public static final int Constraint_layout_constraintBottom_creator = 7537;

    public static final int Constraint_layout_constraintBottom_toBottomOf = 7538;

    public static final int Constraint_layout_constraintBottom_toTopOf = 7539;

    public static final int Constraint_layout_constraintCircle = 7540;

    public static final int Constraint_layout_constraintCircleAngle = 7541;

    public static final int Constraint_layout_constraintCircleRadius = 7542;

    public static final int Constraint_layout_constraintDimensionRatio = 7543;

    public static final int Constraint_layout_constraintEnd_toEndOf = 7544;

    /**
     * The ConstraintSet twin of this name is 7750, 205 higher; each ConstraintSet name below
     * equals the matching Constraint name plus 205, for example transitionPathRotate 7588 and
     * 7793.
     */
    public static final int Constraint_layout_constraintEnd_toStartOf = 7545;

    public static final int Constraint_layout_constraintGuide_begin = 7546;

    public static final int Constraint_layout_constraintGuide_end = 7547;

    public static final int Constraint_layout_constraintGuide_percent = 7548;

    public static final int Constraint_layout_constraintHeight_default = 7549;

    public static final int Constraint_layout_constraintHeight_max = 7550;

    public static final int Constraint_layout_constraintHeight_min = 7551;

    public static final int Constraint_layout_constraintHeight_percent = 7552;

    public static final int Constraint_layout_constraintHorizontal_bias = 7553;

    public static final int Constraint_layout_constraintHorizontal_chainStyle = 7554;

    public static final int Constraint_layout_constraintHorizontal_weight = 7555;

    public static final int Constraint_layout_constraintLeft_creator = 7556;

    public static final int Constraint_layout_constraintLeft_toLeftOf = 7557;

    public static final int Constraint_layout_constraintLeft_toRightOf = 7558;

    public static final int Constraint_layout_constraintRight_creator = 7559;

    public static final int Constraint_layout_constraintRight_toLeftOf = 7560;

    public static final int Constraint_layout_constraintRight_toRightOf = 7561;

    public static final int Constraint_layout_constraintStart_toEndOf = 7562;

    public static final int Constraint_layout_constraintStart_toStartOf = 7563;

    public static final int Constraint_layout_constraintTag = 7564;

    public static final int Constraint_layout_constraintTop_creator = 7565;

    public static final int Constraint_layout_constraintTop_toBottomOf = 7566;

    public static final int Constraint_layout_constraintTop_toTopOf = 7567;

    public static final int Constraint_layout_constraintVertical_bias = 7568;

    public static final int Constraint_layout_constraintVertical_chainStyle = 7569;

    public static final int Constraint_layout_constraintVertical_weight = 7570;

    public static final int Constraint_layout_constraintWidth_default = 7571;

    public static final int Constraint_layout_constraintWidth_max = 7572;

    public static final int Constraint_layout_constraintWidth_min = 7573;

    public static final int Constraint_layout_constraintWidth_percent = 7574;

    public static final int Constraint_layout_editor_absoluteX = 7575;

    public static final int Constraint_layout_editor_absoluteY = 7576;

    public static final int Constraint_layout_goneMarginBottom = 7577;

    public static final int Constraint_layout_goneMarginEnd = 7578;

    public static final int Constraint_layout_goneMarginLeft = 7579;

    public static final int Constraint_layout_goneMarginRight = 7580;

    public static final int Constraint_layout_goneMarginStart = 7581;

    public static final int Constraint_layout_goneMarginTop = 7582;

    public static final int Constraint_motionProgress = 7583;

    public static final int Constraint_motionStagger = 7584;

    public static final int Constraint_pathMotionArc = 7585;

    public static final int Constraint_pivotAnchor = 7586;

    public static final int Constraint_transitionEasing = 7587;

    public static final int Constraint_transitionPathRotate = 7588;

    /**
     * 7589 is the top of the lower run; Constraint_visibilityMode has no ConstraintSet twin in
     * this class, so adding 205 to it gives 7794, which already belongs to
     * CoordinatorLayout_keylines.
     */
    public static final int Constraint_visibilityMode = 7589;

    /**
     * The ConstraintSet group starts at 7750, so no constant in this class takes any value from
     * 7590 to 7749; the group runs 44 values to 7793 and covers the same suffixes as Constraint
     * values 7545 through 7588.
     */
    public static final int ConstraintSet_layout_constraintEnd_toStartOf = 7750;

    public static final int ConstraintSet_layout_constraintGuide_begin = 7751;

    public static final int ConstraintSet_layout_constraintGuide_end = 7752;

    public static final int ConstraintSet_layout_constraintGuide_percent = 7753;

    public static final int ConstraintSet_layout_constraintHeight_default = 7754;

    public static final int ConstraintSet_layout_constraintHeight_max = 7755;

    public static final int ConstraintSet_layout_constraintHeight_min = 7756;

    public static final int ConstraintSet_layout_constraintHeight_percent = 7757;

    public static final int ConstraintSet_layout_constraintHorizontal_bias = 7758;

    public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 7759;

    public static final int ConstraintSet_layout_constraintHorizontal_weight = 7760;

    public static final int ConstraintSet_layout_constraintLeft_creator = 7761;

    public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 7762;

    public static final int ConstraintSet_layout_constraintLeft_toRightOf = 7763;

    public static final int ConstraintSet_layout_constraintRight_creator = 7764;

    public static final int ConstraintSet_layout_constraintRight_toLeftOf = 7765;

    public static final int ConstraintSet_layout_constraintRight_toRightOf = 7766;

    public static final int ConstraintSet_layout_constraintStart_toEndOf = 7767;

    public static final int ConstraintSet_layout_constraintStart_toStartOf = 7768;

    public static final int ConstraintSet_layout_constraintTag = 7769;

    public static final int ConstraintSet_layout_constraintTop_creator = 7770;

    public static final int ConstraintSet_layout_constraintTop_toBottomOf = 7771;

    public static final int ConstraintSet_layout_constraintTop_toTopOf = 7772;

    public static final int ConstraintSet_layout_constraintVertical_bias = 7773;

    public static final int ConstraintSet_layout_constraintVertical_chainStyle = 7774;

    public static final int ConstraintSet_layout_constraintVertical_weight = 7775;

    public static final int ConstraintSet_layout_constraintWidth_default = 7776;

    public static final int ConstraintSet_layout_constraintWidth_max = 7777;

    public static final int ConstraintSet_layout_constraintWidth_min = 7778;

    public static final int ConstraintSet_layout_constraintWidth_percent = 7779;

    public static final int ConstraintSet_layout_editor_absoluteX = 7780;

    public static final int ConstraintSet_layout_editor_absoluteY = 7781;

    public static final int ConstraintSet_layout_goneMarginBottom = 7782;

    public static final int ConstraintSet_layout_goneMarginEnd = 7783;

    public static final int ConstraintSet_layout_goneMarginLeft = 7784;

    public static final int ConstraintSet_layout_goneMarginRight = 7785;

    public static final int ConstraintSet_layout_goneMarginStart = 7786;

    public static final int ConstraintSet_layout_goneMarginTop = 7787;

    public static final int ConstraintSet_motionProgress = 7788;

    public static final int ConstraintSet_motionStagger = 7789;

    public static final int ConstraintSet_pathMotionArc = 7790;

    public static final int ConstraintSet_pivotAnchor = 7791;

    public static final int ConstraintSet_transitionEasing = 7792;

    public static final int ConstraintSet_transitionPathRotate = 7793;

    /**
     * Declared first, yet this family is numbered the other way round: bare names 7794 and 7795,
     * then Layout_ names 7796 to 7802, then LayoutParams_ names 7803 to 7807, so a value cannot be
     * judged from its place in the file.
     */
    public static final int CoordinatorLayout_LayoutParams_android_layout_gravity = 7803;

    /**
     * Layout_ and LayoutParams_ share several suffixes but not values: layout_anchor is 7797 in
     * one and 7804 here, layout_keyline 7802 and 7807, and android_layout_gravity 7796 and 7803.
     */
    public static final int CoordinatorLayout_LayoutParams_layout_anchor = 7804;

    public static final int CoordinatorLayout_LayoutParams_layout_anchorGravity = 7805;

    public static final int CoordinatorLayout_LayoutParams_layout_behavior = 7806;

    public static final int CoordinatorLayout_LayoutParams_layout_keyline = 7807;

    /**
     * The Layout_ subgroup has seven values, 7796 to 7802, including layout_dodgeInsetEdges and
     * layout_insetEdge, which the LayoutParams_ subgroup above does not have.
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 7796;

    public static final int CoordinatorLayout_Layout_layout_anchor = 7797;

    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 7798;

    public static final int CoordinatorLayout_Layout_layout_behavior = 7799;

    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 7800;

    public static final int CoordinatorLayout_Layout_layout_insetEdge = 7801;

    public static final int CoordinatorLayout_Layout_layout_keyline = 7802;

    /**
     * 7794 is the lowest value in the CoordinatorLayout family and sits directly after
     * ConstraintSet_transitionPathRotate at 7793, keeping the upper run gap-free.
     */
    public static final int CoordinatorLayout_keylines = 7794;

    public static final int CoordinatorLayout_statusBarBackground = 7795;

    /**
     * From here each group follows the last with no gap: 7808 comes right after 7807, and
     * CustomAttribute begins at 7810 once these two values are used.
     */
    public static final int CountDownButton_cdb_interval_seconds = 7808;

    public static final int CountDownButton_cdb_seconds = 7809;

    /**
     * Nine values, 7810 to 7818, one per kind of custom value named after the attributeName entry.
     */
    public static final int CustomAttribute_attributeName = 7810;

    public static final int CustomAttribute_customBoolean = 7811;

    public static final int CustomAttribute_customColorDrawableValue = 7812;

    public static final int CustomAttribute_customColorValue = 7813;

    public static final int CustomAttribute_customDimension = 7814;

    public static final int CustomAttribute_customFloatValue = 7815;

    public static final int CustomAttribute_customIntegerValue = 7816;

    public static final int CustomAttribute_customPixelDimension = 7817;

    public static final int CustomAttribute_customStringValue = 7818;

    /**
     * Five values, 7819 to 7823; the plain radius at 7821 sits between left_top_radius at 7820 and
     * right_bottom_radius at 7822, following name order rather than corner order.
     */
    public static final int Custom_Round_Image_View_left_bottom_radius = 7819;

    public static final int Custom_Round_Image_View_left_top_radius = 7820;

    public static final int Custom_Round_Image_View_radius = 7821;

    public static final int Custom_Round_Image_View_right_bottom_radius = 7822;

    public static final int Custom_Round_Image_View_right_top_radius = 7823;

    public static final int DesignTheme_bottomSheetDialogTheme = 7824;

    public static final int DesignTheme_bottomSheetStyle = 7825;

    public static final int DesignTheme_textColorError = 7826;

    /**
     * Twelve values, 7827 to 7838, in blocks of three per side, bottom then left then right then
     * top; within a block Height is the drawable value plus 1 and Width plus 2, for example
     * leftDrawable 7830, leftDrawableHeight 7831, leftDrawableWidth 7832.
     */
    public static final int DrawableTextView_bottomDrawable = 7827;

    public static final int DrawableTextView_bottomDrawableHeight = 7828;

    public static final int DrawableTextView_bottomDrawableWidth = 7829;

    public static final int DrawableTextView_leftDrawable = 7830;

    public static final int DrawableTextView_leftDrawableHeight = 7831;

    public static final int DrawableTextView_leftDrawableWidth = 7832;

    public static final int DrawableTextView_rightDrawable = 7833;

    public static final int DrawableTextView_rightDrawableHeight = 7834;

    public static final int DrawableTextView_rightDrawableWidth = 7835;

    public static final int DrawableTextView_topDrawable = 7836;

    public static final int DrawableTextView_topDrawableHeight = 7837;

    public static final int DrawableTextView_topDrawableWidth = 7838;

    /**
     * Eight values, 7839 to 7846, for this group; DrawerArrowToggle_color here is 7842 and is not
     * interchangeable with any other group's color value, such as FancyIndexer_fontColor at 7866.
     */
    public static final int DrawerArrowToggle_arrowHeadLength = 7839;

    public static final int DrawerArrowToggle_arrowShaftLength = 7840;

    public static final int DrawerArrowToggle_barLength = 7841;

    public static final int DrawerArrowToggle_color = 7842;

    public static final int DrawerArrowToggle_drawableSize = 7843;

    public static final int DrawerArrowToggle_gapBetweenBars = 7844;

    public static final int DrawerArrowToggle_spinBars = 7845;

    public static final int DrawerArrowToggle_thickness = 7846;

    /**
     * The two ellipsize values take 7847 and 7848, and the two ExpandableTextView values after
     * them take 7849 and 7850.
     */
    public static final int EllipsizeExtendTextView_ellipsize_index = 7847;

    public static final int EllipsizeExtendTextView_ellipsize_text = 7848;

    public static final int ExpandableTextView_etv_collapse_lines = 7849;

    public static final int ExpandableTextView_etv_default_collapse = 7850;

    /**
     * Four values, 7851 to 7854, followed by the one ExpressionKeyboard value at 7855.
     */
    public static final int ExpressionEditText_eet_enable_expressions = 7851;

    public static final int ExpressionEditText_eet_isbig_expressions = 7852;

    public static final int ExpressionEditText_eet_max_height = 7853;

    public static final int ExpressionEditText_eet_max_length = 7854;

    public static final int ExpressionKeyboard_ek_enable_luca = 7855;

    /**
     * Declared before the rest of the group but numbered last: the ExtendedFloatingActionButton
     * family runs 7856 to 7861 for its own names, then 7862 and 7863 for these Behavior_Layout
     * names.
     */
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 7862;

    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 7863;

    public static final int ExtendedFloatingActionButton_collapsedSize = 7856;

    /**
     * Same suffix as FloatingActionButton_elevation (7901) and close to
     * Constraint_android_elevation (7482), yet each is a separate value; reading one group's
     * attributes with another group's constant gives a different entry.
     */
    public static final int ExtendedFloatingActionButton_elevation = 7857;

    public static final int ExtendedFloatingActionButton_extendMotionSpec = 7858;

    public static final int ExtendedFloatingActionButton_hideMotionSpec = 7859;

    public static final int ExtendedFloatingActionButton_showMotionSpec = 7860;

    public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 7861;

    /**
     * The only Fade value, 7864, falls between the ExtendedFloatingActionButton family ending at
     * 7863 and FancyIndexer starting at 7865.
     */
    public static final int Fade_fadingMode = 7864;

    /**
     * Eleven values, 7865 to 7875, listed in name order, so maxBezierHeight at 7868 precedes
     * maxBezierLines at 7869.
     */
    public static final int FancyIndexer_additionalTipOffset = 7865;

    public static final int FancyIndexer_fontColor = 7866;

    public static final int FancyIndexer_isHaveHot = 7867;

    public static final int FancyIndexer_maxBezierHeight = 7868;

    public static final int FancyIndexer_maxBezierLines = 7869;

    public static final int FancyIndexer_maxBezierWidth = 7870;

    public static final int FancyIndexer_maxFontSize = 7871;

    public static final int FancyIndexer_minFontSize = 7872;

    public static final int FancyIndexer_tipFontColor = 7873;

    public static final int FancyIndexer_tipFontSize = 7874;

    public static final int FancyIndexer_widthOffset = 7875;

    /**
     * The Layout_ subgroup is written first but holds the higher numbers, 7887 to 7896; the
     * container names below take 7876 to 7886, making 21 values for the whole Flexbox family.
     */
    public static final int FlexboxLayout_Layout_layout_alignSelf = 7887;

    public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 7888;

    public static final int FlexboxLayout_Layout_layout_flexGrow = 7889;

    public static final int FlexboxLayout_Layout_layout_flexShrink = 7890;

    public static final int FlexboxLayout_Layout_layout_maxHeight = 7891;

    public static final int FlexboxLayout_Layout_layout_maxWidth = 7892;

    public static final int FlexboxLayout_Layout_layout_minHeight = 7893;

    public static final int FlexboxLayout_Layout_layout_minWidth = 7894;

    public static final int FlexboxLayout_Layout_layout_order = 7895;

    public static final int FlexboxLayout_Layout_layout_wrapBefore = 7896;

    /**
     * Container-level Flexbox names start the family at 7876, just after FancyIndexer_widthOffset
     * at 7875.
     */
    public static final int FlexboxLayout_alignContent = 7876;

    public static final int FlexboxLayout_alignItems = 7877;

    public static final int FlexboxLayout_dividerDrawable = 7878;

    public static final int FlexboxLayout_dividerDrawableHorizontal = 7879;

    public static final int FlexboxLayout_dividerDrawableVertical = 7880;

    public static final int FlexboxLayout_flexDirection = 7881;

    public static final int FlexboxLayout_flexWrap = 7882;

    public static final int FlexboxLayout_justifyContent = 7883;

    public static final int FlexboxLayout_showDivider = 7884;

    public static final int FlexboxLayout_showDividerHorizontal = 7885;

    public static final int FlexboxLayout_showDividerVertical = 7886;

    /**
     * 7914 is the highest value of the FloatingActionButton family even though it is written
     * first; the other seventeen names run 7897 to 7913.
     */
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 7914;

    public static final int FloatingActionButton_android_enabled = 7897;

    public static final int FloatingActionButton_backgroundTint = 7898;

    public static final int FloatingActionButton_backgroundTintMode = 7899;

    public static final int FloatingActionButton_borderWidth = 7900;

    public static final int FloatingActionButton_elevation = 7901;

    public static final int FloatingActionButton_ensureMinTouchTargetSize = 7902;

    public static final int FloatingActionButton_fabCustomSize = 7903;

    public static final int FloatingActionButton_fabSize = 7904;

    /**
     * Same suffix as ExtendedFloatingActionButton_hideMotionSpec at 7859 but 46 higher, so these
     * two motion names cannot stand in for each other.
     */
    public static final int FloatingActionButton_hideMotionSpec = 7905;

    public static final int FloatingActionButton_hoveredFocusedTranslationZ = 7906;

    public static final int FloatingActionButton_maxImageSize = 7907;

    public static final int FloatingActionButton_pressedTranslationZ = 7908;

    public static final int FloatingActionButton_rippleColor = 7909;

    public static final int FloatingActionButton_shapeAppearance = 7910;

    public static final int FloatingActionButton_shapeAppearanceOverlay = 7911;

    public static final int FloatingActionButton_showMotionSpec = 7912;

    public static final int FloatingActionButton_useCompatPadding = 7913;

    /**
     * Two values, 7915 and 7916, between FloatingActionButton ending at 7914 and FontFamily
     * starting at 7917.
     */
    public static final int FlowLayout_itemSpacing = 7915;

    public static final int FlowLayout_lineSpacing = 7916;

    /**
     * FontFamilyFont, 7924 to 7933, is written before FontFamily, which holds the lower values
     * 7917 to 7923.
     */
    public static final int FontFamilyFont_android_font = 7924;

    public static final int FontFamilyFont_android_fontStyle = 7925;

    public static final int FontFamilyFont_android_fontVariationSettings = 7926;

    public static final int FontFamilyFont_android_fontWeight = 7927;

    public static final int FontFamilyFont_android_ttcIndex = 7928;

    /**
     * Each plain name here is its android_ twin plus 5: font 7929 against android_font 7924, and
     * ttcIndex 7933 against android_ttcIndex 7928.
     */
    public static final int FontFamilyFont_font = 7929;

    public static final int FontFamilyFont_fontStyle = 7930;

    public static final int FontFamilyFont_fontVariationSettings = 7931;

    public static final int FontFamilyFont_fontWeight = 7932;

    public static final int FontFamilyFont_ttcIndex = 7933;

    /**
     * Seven values, 7917 to 7923, the lowest of the FontFamily family despite coming after
     * FontFamilyFont in the file.
     */
    public static final int FontFamily_fontProviderAuthority = 7917;

    public static final int FontFamily_fontProviderCerts = 7918;

    public static final int FontFamily_fontProviderFetchStrategy = 7919;

    public static final int FontFamily_fontProviderFetchTimeout = 7920;

    public static final int FontFamily_fontProviderPackage = 7921;

    public static final int FontFamily_fontProviderQuery = 7922;

    public static final int FontFamily_fontProviderSystemFontFamily = 7923;

    /**
     * Three values, 7934 to 7936, right after FontFamilyFont_ttcIndex at 7933.
     */
    public static final int ForegroundLinearLayout_android_foreground = 7934;

    public static final int ForegroundLinearLayout_android_foregroundGravity = 7935;

    public static final int ForegroundLinearLayout_foregroundInsidePadding = 7936;

    /**
     * Fragment takes 7937 to 7939 and FragmentContainerView 7940 and 7941, so android_name is 7938
     * in one and 7940 in the other; Fragment_android_id also differs from Constraint_android_id at
     * 7483.
     */
    public static final int Fragment_android_id = 7937;

    public static final int Fragment_android_name = 7938;

    public static final int Fragment_android_tag = 7939;

    public static final int FragmentContainerView_android_name = 7940;

    public static final int FragmentContainerView_android_tag = 7941;

    /**
     * The three Further groups run back to back: ImageView 7942 and 7943, Item 7944 to 7952 (nine
     * values), View 7953 to 7963 (eleven values).
     */
    public static final int FurtherActionImageView_faiv_src = 7942;

    public static final int FurtherActionImageView_faiv_src_night = 7943;

    /**
     * The src and src_night pair here is 7947 and 7948, five above the ImageView pair 7942 and
     * 7943 with the same suffixes.
     */
    public static final int FurtherActionItem_fai_exclude_padding = 7944;

    public static final int FurtherActionItem_fai_icon_size = 7945;

    public static final int FurtherActionItem_fai_item_count = 7946;

    public static final int FurtherActionItem_fai_src = 7947;

    public static final int FurtherActionItem_fai_src_night = 7948;

    public static final int FurtherActionItem_fai_text = 7949;

    public static final int FurtherActionItem_fai_text_color = 7950;

    public static final int FurtherActionItem_fai_text_color_night = 7951;

    public static final int FurtherActionItem_fai_text_size = 7952;

    /**
     * Eleven values starting at 7953, one past FurtherActionItem_fai_text_size at 7952.
     */
    public static final int FurtherActionView_fav_create_poster = 7953;

    public static final int FurtherActionView_fav_delete_enable = 7954;

    public static final int FurtherActionView_fav_download_enable = 7955;

    public static final int FurtherActionView_fav_favorite_enable = 7956;

    public static final int FurtherActionView_fav_font_size_enable = 7957;

    public static final int FurtherActionView_fav_mark_enable = 7958;

    public static final int FurtherActionView_fav_moderator_enable = 7959;

    public static final int FurtherActionView_fav_outside_touchable = 7960;

    public static final int FurtherActionView_fav_preview_visible = 7961;

    public static final int FurtherActionView_fav_report_enable = 7962;

    public static final int FurtherActionView_fav_show_sharexbb = 7963;

    /**
     * Twelve values, 7964 to 7975, the last group in the class; the three ScaleType names sit at
     * 7968, 7971 and 7975, each right after the image value it goes with.
     */
    public static final int GenericDraweeHierarchy_actualImageScaleType = 7964;

    public static final int GenericDraweeHierarchy_backgroundImage = 7965;

    public static final int GenericDraweeHierarchy_fadeDuration = 7966;

    public static final int GenericDraweeHierarchy_failureImage = 7967;

    public static final int GenericDraweeHierarchy_failureImageScaleType = 7968;

    public static final int GenericDraweeHierarchy_overlayImage = 7969;

    public static final int GenericDraweeHierarchy_placeholderImage = 7970;

    public static final int GenericDraweeHierarchy_placeholderImageScaleType = 7971;

    public static final int GenericDraweeHierarchy_pressedStateOverlayImage = 7972;

    public static final int GenericDraweeHierarchy_progressBarAutoRotateInterval = 7973;

    public static final int GenericDraweeHierarchy_progressBarImage = 7974;

    /**
     * 7975 is the largest value in the class and closes the upper run of 226 values that began at
     * 7750.
     */
    public static final int GenericDraweeHierarchy_progressBarImageScaleType = 7975;
  }
}
