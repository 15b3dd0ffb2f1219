/*
 * Holds a fixed table of int constants, each marked @StyleableRes, grouped in the nested class
 * styleable and read as R2.styleable.Name without any object being created. The values run from
 * 5094 to 5334, one per field, each exactly one above the field declared before it, so no two
 * fields share a number. There is no state and no behavior. Every field is a compile-time
 * constant, so code that names one has the number copied into it when compiled and may use it as a
 * switch case label or an annotation argument. Keeping the numbers unique is what keeps those uses
 * apart.
 */
package com.dorrorel.comp.account;

import androidx.annotation.StyleableRes;

/**
 * Declared final, so it cannot be subclassed. It declares no fields of its own; every constant
 * sits in the nested styleable class. Because the class has no explicit constructor, Java gives it
 * a public no-argument one, but an instance would carry nothing, since all members are static.
 */
public final class R2 {
  public static final class styleable {
    /**
     * The BottomAppBar pair takes 5094 and 5095, the lowest values here. Because each field is a
     * constant expression, renumbering it only reaches callers once they are recompiled. A class
     * built against the old number keeps using it.
     */
    @StyleableRes
    public static final int BottomAppBar_fabCradleVerticalOffset = 5094;

    @StyleableRes
    public static final int BottomAppBar_hideOnScroll = 5095;

    /**
     * The BottomNavigationView entries fill 5096 through 5107, twelve values in declaration order.
     * A switch over them compiles only while all twelve stay distinct. Giving two of them the same
     * number would be rejected as a duplicate case label.
     */
    @StyleableRes
    public static final int BottomNavigationView_backgroundTint = 5096;

    @StyleableRes
    public static final int BottomNavigationView_elevation = 5097;

    @StyleableRes
    public static final int BottomNavigationView_itemBackground = 5098;

    @StyleableRes
    public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 5099;

    @StyleableRes
    public static final int BottomNavigationView_itemIconSize = 5100;

    @StyleableRes
    public static final int BottomNavigationView_itemIconTint = 5101;

    @StyleableRes
    public static final int BottomNavigationView_itemRippleColor = 5102;

    @StyleableRes
    public static final int BottomNavigationView_itemTextAppearanceActive = 5103;

    @StyleableRes
    public static final int BottomNavigationView_itemTextAppearanceInactive = 5104;

    @StyleableRes
    public static final int BottomNavigationView_itemTextColor = 5105;

    @StyleableRes
    public static final int BottomNavigationView_labelVisibilityMode = 5106;

    @StyleableRes
    public static final int BottomNavigationView_menu = 5107;

    /**
     * The BottomSheetBehavior_Layout entries use 5108 to 5118, eleven values. The
     * android_elevation entry, 5108, and the plain backgroundTint entry, 5109, are separate
     * numbers. The android_ prefix is part of the name only and shares no value with any other
     * field.
     */
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_android_elevation = 5108;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_backgroundTint = 5109;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 5110;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 5111;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 5112;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_hideable = 5113;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 5114;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 5115;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 5116;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_shapeAppearance = 5117;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 5118;

    /**
     * ButtonBarLayout has a single entry, 5119. It is the last value before
     * CTTourHeaderScrollView_top_offset takes 5120.
     */
    @StyleableRes
    public static final int ButtonBarLayout_allowStacking = 5119;

    /**
     * CTTourHeaderScrollView_top_offset stands alone at 5120, between 5119 above and the CardView
     * run that starts at 5121. Its name does not match the neighbouring groups, but the numbering
     * continues without a break. Moving it would still require a value unused by the other 240
     * fields.
     */
    @StyleableRes
    public static final int CTTourHeaderScrollView_top_offset = 5120;

    /**
     * Card view
     */
    @StyleableRes
    public static final int CardView_android_minHeight = 5121;

    /**
     * CardView_android_minWidth is 5122, one above CardView_android_minHeight at 5121. The
     * CardView run ends at contentPaddingTop, 5133, so the group spans thirteen values.
     */
    @StyleableRes
    public static final int CardView_android_minWidth = 5122;

    @StyleableRes
    public static final int CardView_cardBackgroundColor = 5123;

    @StyleableRes
    public static final int CardView_cardCornerRadius = 5124;

    @StyleableRes
    public static final int CardView_cardElevation = 5125;

    @StyleableRes
    public static final int CardView_cardMaxElevation = 5126;

    @StyleableRes
    public static final int CardView_cardPreventCornerOverlap = 5127;

    @StyleableRes
    public static final int CardView_cardUseCompatPadding = 5128;

    @StyleableRes
    public static final int CardView_contentPadding = 5129;

    @StyleableRes
    public static final int CardView_contentPaddingBottom = 5130;

    @StyleableRes
    public static final int CardView_contentPaddingLeft = 5131;

    @StyleableRes
    public static final int CardView_contentPaddingRight = 5132;

    @StyleableRes
    public static final int CardView_contentPaddingTop = 5133;

    /**
     * ChangeBounds_resizeClip is 5134, and the two ChangeTransform entries follow at 5135 and
     * 5136. Three one-off groups sit here between the CardView and Chip runs.
     */
    @StyleableRes
    public static final int ChangeBounds_resizeClip = 5134;

    @StyleableRes
    public static final int ChangeTransform_reparent = 5135;

    @StyleableRes
    public static final int ChangeTransform_reparentWithOverlay = 5136;

    /**
     * The Chip group is the second largest after the ConstraintLayout runs: forty values from 5137
     * through 5176. Its first six, 5137 to 5142, carry the android_ prefix; the rest, from
     * checkedIcon at 5143, do not. A check such as value >= Chip_android_checkable && value <=
     * Chip_textStartPadding holds for exactly these forty fields in this table.
     */
    @StyleableRes
    public static final int Chip_android_checkable = 5137;

    @StyleableRes
    public static final int Chip_android_ellipsize = 5138;

    @StyleableRes
    public static final int Chip_android_maxWidth = 5139;

    @StyleableRes
    public static final int Chip_android_text = 5140;

    @StyleableRes
    public static final int Chip_android_textAppearance = 5141;

    @StyleableRes
    public static final int Chip_android_textColor = 5142;

    @StyleableRes
    public static final int Chip_checkedIcon = 5143;

    /**
     * Chip_checkedIconEnabled (5144) and Chip_checkedIconVisible (5145) are adjacent but distinct.
     * The same holds for chipIconEnabled/chipIconVisible at 5150 and 5153 and
     * closeIconEnabled/closeIconVisible at 5161 and 5166. Code comparing against one of each pair
     * does not match the other.
     */
    @StyleableRes
    public static final int Chip_checkedIconEnabled = 5144;

    @StyleableRes
    public static final int Chip_checkedIconVisible = 5145;

    @StyleableRes
    public static final int Chip_chipBackgroundColor = 5146;

    @StyleableRes
    public static final int Chip_chipCornerRadius = 5147;

    @StyleableRes
    public static final int Chip_chipEndPadding = 5148;

    @StyleableRes
    public static final int Chip_chipIcon = 5149;

    @StyleableRes
    public static final int Chip_chipIconEnabled = 5150;

    @StyleableRes
    public static final int Chip_chipIconSize = 5151;

    @StyleableRes
    public static final int Chip_chipIconTint = 5152;

    @StyleableRes
    public static final int Chip_chipIconVisible = 5153;

    @StyleableRes
    public static final int Chip_chipMinHeight = 5154;

    @StyleableRes
    public static final int Chip_chipMinTouchTargetSize = 5155;

    @StyleableRes
    public static final int Chip_chipStartPadding = 5156;

    @StyleableRes
    public static final int Chip_chipStrokeColor = 5157;

    @StyleableRes
    public static final int Chip_chipStrokeWidth = 5158;

    @StyleableRes
    public static final int Chip_chipSurfaceColor = 5159;

    @StyleableRes
    public static final int Chip_closeIcon = 5160;

    @StyleableRes
    public static final int Chip_closeIconEnabled = 5161;

    @StyleableRes
    public static final int Chip_closeIconEndPadding = 5162;

    @StyleableRes
    public static final int Chip_closeIconSize = 5163;

    @StyleableRes
    public static final int Chip_closeIconStartPadding = 5164;

    @StyleableRes
    public static final int Chip_closeIconTint = 5165;

    @StyleableRes
    public static final int Chip_closeIconVisible = 5166;

    @StyleableRes
    public static final int Chip_ensureMinTouchTargetSize = 5167;

    @StyleableRes
    public static final int Chip_hideMotionSpec = 5168;

    @StyleableRes
    public static final int Chip_iconEndPadding = 5169;

    @StyleableRes
    public static final int Chip_iconStartPadding = 5170;

    @StyleableRes
    public static final int Chip_rippleColor = 5171;

    @StyleableRes
    public static final int Chip_shapeAppearance = 5172;

    @StyleableRes
    public static final int Chip_shapeAppearanceOverlay = 5173;

    @StyleableRes
    public static final int Chip_showMotionSpec = 5174;

    @StyleableRes
    public static final int Chip_textEndPadding = 5175;

    @StyleableRes
    public static final int Chip_textStartPadding = 5176;

    /**
     * The ChipGroup entries take 5177 to 5182, six values. They start right after
     * Chip_textStartPadding at 5176, so the Chip_ range test from above ends just before them.
     */
    @StyleableRes
    public static final int ChipGroup_checkedChip = 5177;

    @StyleableRes
    public static final int ChipGroup_chipSpacing = 5178;

    @StyleableRes
    public static final int ChipGroup_chipSpacingHorizontal = 5179;

    @StyleableRes
    public static final int ChipGroup_chipSpacingVertical = 5180;

    @StyleableRes
    public static final int ChipGroup_singleLine = 5181;

    @StyleableRes
    public static final int ChipGroup_singleSelection = 5182;

    /**
     * CollapsingAppBarLayout_LayoutParams has two entries, 5183 and 5184. Their suffixes match
     * CollapsingToolbarLayout_Layout further down, at 5201 and 5202. Each collapseMode and each
     * collapseParallaxMultiplier is a separate number, so one cannot stand in for the other in a
     * comparison or case label.
     */
    @StyleableRes
    public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseMode = 5183;

    @StyleableRes
    public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseParallaxMultiplier = 5184;

    /**
     * CollapsingToolbarLayout fills 5185 through 5200, sixteen values ending at toolbarId. The
     * expandedTitleMargin entry, 5189, is its own value, apart from the four side-specific margins
     * at 5190 to 5193.
     */
    @StyleableRes
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 5185;

    @StyleableRes
    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 5186;

    @StyleableRes
    public static final int CollapsingToolbarLayout_contentScrim = 5187;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleGravity = 5188;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMargin = 5189;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 5190;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 5191;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 5192;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 5193;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 5194;

    @StyleableRes
    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 5195;

    @StyleableRes
    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 5196;

    @StyleableRes
    public static final int CollapsingToolbarLayout_statusBarScrim = 5197;

    @StyleableRes
    public static final int CollapsingToolbarLayout_title = 5198;

    @StyleableRes
    public static final int CollapsingToolbarLayout_titleEnabled = 5199;

    @StyleableRes
    public static final int CollapsingToolbarLayout_toolbarId = 5200;

    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 5201;

    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 5202;

    /**
     * ColorStateListItem_alpha (5203) and ColorStateListItem_android_alpha (5204) are two fields
     * with two numbers. Code that checks one alpha does not catch the other unless it tests both.
     * android_color follows at 5205.
     */
    @StyleableRes
    public static final int ColorStateListItem_alpha = 5203;

    @StyleableRes
    public static final int ColorStateListItem_android_alpha = 5204;

    @StyleableRes
    public static final int ColorStateListItem_android_color = 5205;

    /**
     * The CompatCoordinatorLayout pair, 5206 and 5207, uses the ccl_ infix. CompoundButton follows
     * at 5208 to 5211, four values from android_button to buttonTintMode.
     */
    @StyleableRes
    public static final int CompatCoordinatorLayout_ccl_app_bar_layout = 5206;

    @StyleableRes
    public static final int CompatCoordinatorLayout_ccl_collapsing_toolbar_layout = 5207;

    @StyleableRes
    public static final int CompoundButton_android_button = 5208;

    @StyleableRes
    public static final int CompoundButton_buttonCompat = 5209;

    @StyleableRes
    public static final int CompoundButton_buttonTint = 5210;

    @StyleableRes
    public static final int CompoundButton_buttonTintMode = 5211;

    /**
     * ConstraintLayout_Layout is the longest unbroken group in the table: sixty values from 5212
     * (android_maxHeight) to 5271 (layout_optimizationLevel). Its first five carry the android_
     * prefix. Many suffixes recur in ConstraintSet below, always with different numbers.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_android_maxHeight = 5212;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_maxWidth = 5213;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_minHeight = 5214;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_minWidth = 5215;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_orientation = 5216;

    @StyleableRes
    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 5217;

    @StyleableRes
    public static final int ConstraintLayout_Layout_barrierDirection = 5218;

    @StyleableRes
    public static final int ConstraintLayout_Layout_chainUseRtl = 5219;

    @StyleableRes
    public static final int ConstraintLayout_Layout_constraintSet = 5220;

    @StyleableRes
    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 5221;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constrainedHeight = 5222;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constrainedWidth = 5223;

    /**
     * Each constraint side has a _creator entry apart from its _to…Of entries; here
     * Baseline_creator is 5224 and Baseline_toBaselineOf is 5225. The Bottom, Left, Right and Top
     * sides repeat the pattern at 5226, 5245, 5248 and 5253.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 5224;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 5225;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 5226;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 5227;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 5228;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircle = 5229;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 5230;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 5231;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 5232;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 5233;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 5234;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 5235;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 5236;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 5237;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 5238;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 5239;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 5240;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 5241;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 5242;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 5243;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 5244;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 5245;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 5246;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 5247;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 5248;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 5249;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 5250;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 5251;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 5252;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 5253;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 5254;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 5255;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 5256;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 5257;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 5258;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 5259;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 5260;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 5261;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 5262;

    /**
     * The two layout_editor_absolute entries are 5263 for X and 5264 for Y. The six goneMargin
     * sides that follow take 5265 through 5270 in the order Bottom, End, Left, Right, Start, Top.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 5263;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 5264;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 5265;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 5266;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 5267;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginRight = 5268;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginStart = 5269;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginTop = 5270;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_optimizationLevel = 5271;

    /**
     * The two ConstraintLayout_placeholder entries, 5272 and 5273, sit between the end of
     * ConstraintLayout_Layout at 5271 and the start of ConstraintSet at 5274. A range test over
     * either neighbouring group must exclude them.
     */
    @StyleableRes
    public static final int ConstraintLayout_placeholder_content = 5272;

    @StyleableRes
    public static final int ConstraintLayout_placeholder_emptyVisibility = 5273;

    /**
     * ConstraintSet begins at 5274. Its android_-prefixed entries run to android_visibility at
     * 5300, twenty-seven values, before the unprefixed ones begin. That is more than
     * ConstraintLayout_Layout's five, which is why the same suffix lands at an uneven distance in
     * the two groups. For example, barrierAllowsGoneWidgets is 5217 there and 5301 here, 84 apart,
     * while Baseline_creator is 5224 against 5307, 83 apart.
     */
    @StyleableRes
    public static final int ConstraintSet_android_alpha = 5274;

    @StyleableRes
    public static final int ConstraintSet_android_elevation = 5275;

    @StyleableRes
    public static final int ConstraintSet_android_id = 5276;

    @StyleableRes
    public static final int ConstraintSet_android_layout_height = 5277;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginBottom = 5278;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginEnd = 5279;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginLeft = 5280;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginRight = 5281;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginStart = 5282;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginTop = 5283;

    @StyleableRes
    public static final int ConstraintSet_android_layout_width = 5284;

    @StyleableRes
    public static final int ConstraintSet_android_maxHeight = 5285;

    @StyleableRes
    public static final int ConstraintSet_android_maxWidth = 5286;

    @StyleableRes
    public static final int ConstraintSet_android_minHeight = 5287;

    @StyleableRes
    public static final int ConstraintSet_android_minWidth = 5288;

    @StyleableRes
    public static final int ConstraintSet_android_orientation = 5289;

    @StyleableRes
    public static final int ConstraintSet_android_rotation = 5290;

    @StyleableRes
    public static final int ConstraintSet_android_rotationX = 5291;

    @StyleableRes
    public static final int ConstraintSet_android_rotationY = 5292;

    @StyleableRes
    public static final int ConstraintSet_android_scaleX = 5293;

    @StyleableRes
    public static final int ConstraintSet_android_scaleY = 5294;

    @StyleableRes
    public static final int ConstraintSet_android_transformPivotX = 5295;

    @StyleableRes
    public static final int ConstraintSet_android_transformPivotY = 5296;

    @StyleableRes
    public static final int ConstraintSet_android_translationX = 5297;

    @StyleableRes
    public static final int ConstraintSet_android_translationY = 5298;

    @StyleableRes
    public static final int ConstraintSet_android_translationZ = 5299;

    @StyleableRes
    public static final int ConstraintSet_android_visibility = 5300;

    /**
     * The unprefixed ConstraintSet entries start at 5301. Because each is a distinct constant, a
     * lookup keyed on these ints, such as a map or switch, can hold a ConstraintSet field and its
     * ConstraintLayout_Layout namesake side by side without collision.
     */
    @StyleableRes
    public static final int ConstraintSet_barrierAllowsGoneWidgets = 5301;

    @StyleableRes
    public static final int ConstraintSet_barrierDirection = 5302;

    @StyleableRes
    public static final int ConstraintSet_chainUseRtl = 5303;

    @StyleableRes
    public static final int ConstraintSet_constraint_referenced_ids = 5304;

    @StyleableRes
    public static final int ConstraintSet_layout_constrainedHeight = 5305;

    @StyleableRes
    public static final int ConstraintSet_layout_constrainedWidth = 5306;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintBaseline_creator = 5307;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 5308;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintBottom_creator = 5309;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 5310;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintBottom_toTopOf = 5311;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintCircle = 5312;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintCircleAngle = 5313;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintCircleRadius = 5314;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintDimensionRatio = 5315;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintEnd_toEndOf = 5316;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintEnd_toStartOf = 5317;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintGuide_begin = 5318;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintGuide_end = 5319;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintGuide_percent = 5320;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintHeight_default = 5321;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintHeight_max = 5322;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintHeight_min = 5323;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintHeight_percent = 5324;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintHorizontal_bias = 5325;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 5326;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintHorizontal_weight = 5327;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintLeft_creator = 5328;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 5329;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintLeft_toRightOf = 5330;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintRight_creator = 5331;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintRight_toLeftOf = 5332;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintRight_toRightOf = 5333;

    /**
     * ConstraintSet_layout_constraintStart_toEndOf is 5334, the highest value in the table. It
     * closes the ConstraintSet run at sixty-one entries, 5274 through 5334. No field here uses
     * 5335, so a constant given that number would not clash with any existing one.
     */
    @StyleableRes
    public static final int ConstraintSet_layout_constraintStart_toEndOf = 5334;
  }
}
