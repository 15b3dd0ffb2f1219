/*
 * Defines a flat table of int constants inside the nested styleable holder. Each constant carries
 * @StyleableRes so Android lint can check that it is passed only where a styleable value is
 * expected. No method reads or changes them here; callers refer to them as R2.styleable.Name.
 * Values rise by exactly one per declaration, from 5148 for the first field to 5390 for the last,
 * giving 243 distinct numbers. Each is a static final int set from a literal, so Java treats it as
 * a compile-time constant and copies the number into every class that uses it.
 */
package com.dorrorel.comp.geo;

import androidx.annotation.StyleableRes;

/**
 * Styleable attribute index constants.
 */
public final class R2 {
  /**
   * Static nested class, so its fields are reached through the outer name without creating an R2
   * instance. It declares no method or constructor of its own and only groups the constants. Names
   * sharing a prefix before the first underscore-separated attribute part sit in one contiguous
   * run of values, in the order they are declared.
   */
  public static final class styleable {
    /**
     * First value of the table, 5148. Every later constant is the previous one plus one, so a
     * field's value is 5148 plus its zero-based position. For example,
     * BottomNavigationView_itemHorizontalTranslationEnabled is the fifth field, so its value is
     * 5148 + 4 = 5152. Values stay distinct only while each added field takes a number no other
     * field uses.
     */
    @StyleableRes
    public static final int BottomAppBar_hideOnScroll = 5148;

    /**
     * BottomNavigationView run: 12 constants, 5149 through 5160. These are compile-time constants,
     * so a class compiled against one of these numbers keeps that number until it is recompiled.
     * Editing a value here does not reach already-built callers. Because all 243 values differ,
     * any mix of them can serve as case labels in a single switch without a duplicate-label error.
     */
    @StyleableRes
    public static final int BottomNavigationView_backgroundTint = 5149;

    @StyleableRes
    public static final int BottomNavigationView_elevation = 5150;

    @StyleableRes
    public static final int BottomNavigationView_itemBackground = 5151;

    @StyleableRes
    public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 5152;

    @StyleableRes
    public static final int BottomNavigationView_itemIconSize = 5153;

    @StyleableRes
    public static final int BottomNavigationView_itemIconTint = 5154;

    @StyleableRes
    public static final int BottomNavigationView_itemRippleColor = 5155;

    @StyleableRes
    public static final int BottomNavigationView_itemTextAppearanceActive = 5156;

    @StyleableRes
    public static final int BottomNavigationView_itemTextAppearanceInactive = 5157;

    @StyleableRes
    public static final int BottomNavigationView_itemTextColor = 5158;

    @StyleableRes
    public static final int BottomNavigationView_labelVisibilityMode = 5159;

    @StyleableRes
    public static final int BottomNavigationView_menu = 5160;

    /**
     * BottomSheetBehavior_Layout run: 11 constants from 5161 to 5171. The android_elevation entry
     * (5161) and the plain backgroundTint entry (5162) are separate numbers. Picking the wrong
     * name gives a different int rather than a compile error.
     */
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_android_elevation = 5161;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_backgroundTint = 5162;

    /**
     * The seven behavior_ entries are consecutive, 5163 to 5169. The two shapeAppearance entries
     * (5170 and 5171) close the run.
     */
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 5163;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 5164;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 5165;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_hideable = 5166;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 5167;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 5168;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 5169;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_shapeAppearance = 5170;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 5171;

    /**
     * ButtonBarLayout_allowStacking (5172) and CTTourHeaderScrollView_top_offset (5173) are
     * single-constant groups between the larger runs. They keep the same step of one.
     */
    @StyleableRes
    public static final int ButtonBarLayout_allowStacking = 5172;

    @StyleableRes
    public static final int CTTourHeaderScrollView_top_offset = 5173;

    /**
     * CardView run: 13 constants from 5174 to 5186. The two android_ size entries come first, at
     * 5174 and 5175, and the card and padding entries follow.
     */
    @StyleableRes
    public static final int CardView_android_minHeight = 5174;

    @StyleableRes
    public static final int CardView_android_minWidth = 5175;

    @StyleableRes
    public static final int CardView_cardBackgroundColor = 5176;

    @StyleableRes
    public static final int CardView_cardCornerRadius = 5177;

    @StyleableRes
    public static final int CardView_cardElevation = 5178;

    @StyleableRes
    public static final int CardView_cardMaxElevation = 5179;

    @StyleableRes
    public static final int CardView_cardPreventCornerOverlap = 5180;

    @StyleableRes
    public static final int CardView_cardUseCompatPadding = 5181;

    /**
     * contentPadding at 5182 is its own constant. The four side entries after it (Bottom, Left,
     * Right, Top at 5183 to 5186) are separate numbers, not derived from it.
     */
    @StyleableRes
    public static final int CardView_contentPadding = 5182;

    @StyleableRes
    public static final int CardView_contentPaddingBottom = 5183;

    @StyleableRes
    public static final int CardView_contentPaddingLeft = 5184;

    @StyleableRes
    public static final int CardView_contentPaddingRight = 5185;

    @StyleableRes
    public static final int CardView_contentPaddingTop = 5186;

    /**
     * ChangeBounds_resizeClip (5187) and the two ChangeTransform entries (5188 and 5189) are short
     * groups. ChangeTransform_reparent and ChangeTransform_reparentWithOverlay differ by one.
     */
    @StyleableRes
    public static final int ChangeBounds_resizeClip = 5187;

    @StyleableRes
    public static final int ChangeTransform_reparent = 5188;

    @StyleableRes
    public static final int ChangeTransform_reparentWithOverlay = 5189;

    /**
     * Chip run, the largest group before the ConstraintLayout blocks: 40 constants from 5190 to
     * 5229. The first six carry the android_ segment (5190 to 5195) and the remaining 34 do not.
     */
    @StyleableRes
    public static final int Chip_android_checkable = 5190;

    @StyleableRes
    public static final int Chip_android_ellipsize = 5191;

    @StyleableRes
    public static final int Chip_android_maxWidth = 5192;

    @StyleableRes
    public static final int Chip_android_text = 5193;

    @StyleableRes
    public static final int Chip_android_textAppearance = 5194;

    @StyleableRes
    public static final int Chip_android_textColor = 5195;

    @StyleableRes
    public static final int Chip_checkedIcon = 5196;

    @StyleableRes
    public static final int Chip_checkedIconEnabled = 5197;

    @StyleableRes
    public static final int Chip_checkedIconVisible = 5198;

    @StyleableRes
    public static final int Chip_chipBackgroundColor = 5199;

    @StyleableRes
    public static final int Chip_chipCornerRadius = 5200;

    @StyleableRes
    public static final int Chip_chipEndPadding = 5201;

    @StyleableRes
    public static final int Chip_chipIcon = 5202;

    @StyleableRes
    public static final int Chip_chipIconEnabled = 5203;

    @StyleableRes
    public static final int Chip_chipIconSize = 5204;

    @StyleableRes
    public static final int Chip_chipIconTint = 5205;

    @StyleableRes
    public static final int Chip_chipIconVisible = 5206;

    /**
     * Chip_chipMinTouchTargetSize (5208) and Chip_ensureMinTouchTargetSize (5220) have similar
     * names but are separate values, twelve apart.
     */
    @StyleableRes
    public static final int Chip_chipMinHeight = 5207;

    @StyleableRes
    public static final int Chip_chipMinTouchTargetSize = 5208;

    @StyleableRes
    public static final int Chip_chipStartPadding = 5209;

    @StyleableRes
    public static final int Chip_chipStrokeColor = 5210;

    @StyleableRes
    public static final int Chip_chipStrokeWidth = 5211;

    @StyleableRes
    public static final int Chip_chipSurfaceColor = 5212;

    @StyleableRes
    public static final int Chip_closeIcon = 5213;

    @StyleableRes
    public static final int Chip_closeIconEnabled = 5214;

    @StyleableRes
    public static final int Chip_closeIconEndPadding = 5215;

    @StyleableRes
    public static final int Chip_closeIconSize = 5216;

    @StyleableRes
    public static final int Chip_closeIconStartPadding = 5217;

    @StyleableRes
    public static final int Chip_closeIconTint = 5218;

    @StyleableRes
    public static final int Chip_closeIconVisible = 5219;

    @StyleableRes
    public static final int Chip_ensureMinTouchTargetSize = 5220;

    @StyleableRes
    public static final int Chip_hideMotionSpec = 5221;

    @StyleableRes
    public static final int Chip_iconEndPadding = 5222;

    @StyleableRes
    public static final int Chip_iconStartPadding = 5223;

    @StyleableRes
    public static final int Chip_rippleColor = 5224;

    @StyleableRes
    public static final int Chip_shapeAppearance = 5225;

    @StyleableRes
    public static final int Chip_shapeAppearanceOverlay = 5226;

    @StyleableRes
    public static final int Chip_showMotionSpec = 5227;

    @StyleableRes
    public static final int Chip_textEndPadding = 5228;

    @StyleableRes
    public static final int Chip_textStartPadding = 5229;

    /**
     * ChipGroup begins right after Chip_textStartPadding (5229) and runs 5230 to 5235, six
     * constants. chipSpacing, chipSpacingHorizontal and chipSpacingVertical are three distinct
     * numbers.
     */
    @StyleableRes
    public static final int ChipGroup_checkedChip = 5230;

    @StyleableRes
    public static final int ChipGroup_chipSpacing = 5231;

    @StyleableRes
    public static final int ChipGroup_chipSpacingHorizontal = 5232;

    @StyleableRes
    public static final int ChipGroup_chipSpacingVertical = 5233;

    @StyleableRes
    public static final int ChipGroup_singleLine = 5234;

    @StyleableRes
    public static final int ChipGroup_singleSelection = 5235;

    /**
     * CollapsingAppBarLayout_LayoutParams_layout_collapseMode (5236) and
     * CollapsingToolbarLayout_Layout_layout_collapseMode (5254) share a suffix but hold different
     * values. The two collapseParallaxMultiplier entries (5237 and 5255) differ in the same way,
     * so each name must be matched with its own prefix.
     */
    @StyleableRes
    public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseMode = 5236;

    @StyleableRes
    public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseParallaxMultiplier = 5237;

    /**
     * CollapsingToolbarLayout run: 16 constants from 5238 to 5253. The expandedTitleMargin block
     * spans 5242 to 5246, with the general margin first and the four side entries after it.
     */
    @StyleableRes
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 5238;

    @StyleableRes
    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 5239;

    @StyleableRes
    public static final int CollapsingToolbarLayout_contentScrim = 5240;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleGravity = 5241;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMargin = 5242;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 5243;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 5244;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 5245;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 5246;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 5247;

    @StyleableRes
    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 5248;

    @StyleableRes
    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 5249;

    @StyleableRes
    public static final int CollapsingToolbarLayout_statusBarScrim = 5250;

    @StyleableRes
    public static final int CollapsingToolbarLayout_title = 5251;

    @StyleableRes
    public static final int CollapsingToolbarLayout_titleEnabled = 5252;

    @StyleableRes
    public static final int CollapsingToolbarLayout_toolbarId = 5253;

    /**
     * Second collapse pair, 5254 and 5255, 18 above the CollapsingAppBarLayout_LayoutParams pair
     * at 5236 and 5237.
     */
    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 5254;

    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 5255;

    /**
     * ColorStateListItem holds both alpha (5256) and android_alpha (5257) as separate values,
     * followed by android_color at 5258.
     */
    @StyleableRes
    public static final int ColorStateListItem_alpha = 5256;

    @StyleableRes
    public static final int ColorStateListItem_android_alpha = 5257;

    @StyleableRes
    public static final int ColorStateListItem_android_color = 5258;

    /**
     * CompatCoordinatorLayout entries use the ccl_ segment as written, with values 5259 and 5260.
     */
    @StyleableRes
    public static final int CompatCoordinatorLayout_ccl_app_bar_layout = 5259;

    @StyleableRes
    public static final int CompatCoordinatorLayout_ccl_collapsing_toolbar_layout = 5260;

    /**
     * CompoundButton run: four constants, 5261 to 5264. android_button and buttonCompat are
     * separate numbers.
     */
    @StyleableRes
    public static final int CompoundButton_android_button = 5261;

    @StyleableRes
    public static final int CompoundButton_buttonCompat = 5262;

    @StyleableRes
    public static final int CompoundButton_buttonTint = 5263;

    @StyleableRes
    public static final int CompoundButton_buttonTintMode = 5264;

    /**
     * ConstraintLayout_Layout run, the second largest block: 60 constants from 5265 to 5324.
     * Subtracting 5265 gives a field's offset within the run. For example, layout_constraintCircle
     * is 5282 minus 5265, which is 17 places in.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_android_maxHeight = 5265;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_maxWidth = 5266;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_minHeight = 5267;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_minWidth = 5268;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_orientation = 5269;

    @StyleableRes
    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 5270;

    @StyleableRes
    public static final int ConstraintLayout_Layout_barrierDirection = 5271;

    @StyleableRes
    public static final int ConstraintLayout_Layout_chainUseRtl = 5272;

    @StyleableRes
    public static final int ConstraintLayout_Layout_constraintSet = 5273;

    @StyleableRes
    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 5274;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constrainedHeight = 5275;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constrainedWidth = 5276;

    /**
     * Each side's creator entry sits next to its toXOf entries: Baseline 5277, Bottom 5279, Left
     * 5298, Right 5301 and Top 5306.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 5277;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 5278;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 5279;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 5280;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 5281;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircle = 5282;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 5283;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 5284;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 5285;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 5286;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 5287;

    /**
     * Guide_begin, Guide_end and Guide_percent are three consecutive values, 5288 to 5290.
     * Height_default, max, min and percent follow at 5291 to 5294.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 5288;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 5289;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 5290;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 5291;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 5292;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 5293;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 5294;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 5295;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 5296;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 5297;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 5298;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 5299;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 5300;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 5301;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 5302;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 5303;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 5304;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 5305;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 5306;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 5307;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 5308;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 5309;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 5310;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 5311;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 5312;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 5313;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 5314;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 5315;

    /**
     * editor_absoluteX and editor_absoluteY are 5316 and 5317. Six goneMargin entries follow, from
     * 5318 to 5323.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 5316;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 5317;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 5318;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 5319;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 5320;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginRight = 5321;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginStart = 5322;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginTop = 5323;

    /**
     * layout_optimizationLevel at 5324 closes the ConstraintLayout_Layout run. The next two,
     * placeholder_content and placeholder_emptyVisibility (5325 and 5326), carry a different
     * prefix segment.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_optimizationLevel = 5324;

    @StyleableRes
    public static final int ConstraintLayout_placeholder_content = 5325;

    @StyleableRes
    public static final int ConstraintLayout_placeholder_emptyVisibility = 5326;

    /**
     * ConstraintSet run: starts at 5327 and continues to the last field at 5390, 64 constants. Its
     * android_ entries fill 5327 to 5353, 27 values. Suffixes repeat those of
     * ConstraintLayout_Layout with different numbers; for example, android_maxHeight is 5265 there
     * but 5338 here.
     */
    @StyleableRes
    public static final int ConstraintSet_android_alpha = 5327;

    @StyleableRes
    public static final int ConstraintSet_android_elevation = 5328;

    @StyleableRes
    public static final int ConstraintSet_android_id = 5329;

    @StyleableRes
    public static final int ConstraintSet_android_layout_height = 5330;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginBottom = 5331;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginEnd = 5332;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginLeft = 5333;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginRight = 5334;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginStart = 5335;

    @StyleableRes
    public static final int ConstraintSet_android_layout_marginTop = 5336;

    @StyleableRes
    public static final int ConstraintSet_android_layout_width = 5337;

    @StyleableRes
    public static final int ConstraintSet_android_maxHeight = 5338;

    @StyleableRes
    public static final int ConstraintSet_android_maxWidth = 5339;

    @StyleableRes
    public static final int ConstraintSet_android_minHeight = 5340;

    @StyleableRes
    public static final int ConstraintSet_android_minWidth = 5341;

    @StyleableRes
    public static final int ConstraintSet_android_orientation = 5342;

    /**
     * rotation, rotationX and rotationY (5343 to 5345) come before scaleX and scaleY (5346 and
     * 5347) and the two transformPivot entries (5348 and 5349).
     */
    @StyleableRes
    public static final int ConstraintSet_android_rotation = 5343;

    @StyleableRes
    public static final int ConstraintSet_android_rotationX = 5344;

    @StyleableRes
    public static final int ConstraintSet_android_rotationY = 5345;

    @StyleableRes
    public static final int ConstraintSet_android_scaleX = 5346;

    @StyleableRes
    public static final int ConstraintSet_android_scaleY = 5347;

    @StyleableRes
    public static final int ConstraintSet_android_transformPivotX = 5348;

    @StyleableRes
    public static final int ConstraintSet_android_transformPivotY = 5349;

    @StyleableRes
    public static final int ConstraintSet_android_translationX = 5350;

    @StyleableRes
    public static final int ConstraintSet_android_translationY = 5351;

    @StyleableRes
    public static final int ConstraintSet_android_translationZ = 5352;

    @StyleableRes
    public static final int ConstraintSet_android_visibility = 5353;

    /**
     * From barrierAllowsGoneWidgets to chainUseRtl, each ConstraintSet value is 84 above its
     * ConstraintLayout_Layout match; barrierDirection is 5271 there and 5355 here.
     * ConstraintLayout_Layout has constraintSet at 5273, which has no entry in this run. From
     * constraint_referenced_ids on (5274 versus 5357), the gap is therefore 83.
     */
    @StyleableRes
    public static final int ConstraintSet_barrierAllowsGoneWidgets = 5354;

    @StyleableRes
    public static final int ConstraintSet_barrierDirection = 5355;

    @StyleableRes
    public static final int ConstraintSet_chainUseRtl = 5356;

    @StyleableRes
    public static final int ConstraintSet_constraint_referenced_ids = 5357;

    @StyleableRes
    public static final int ConstraintSet_layout_constrainedHeight = 5358;

    @StyleableRes
    public static final int ConstraintSet_layout_constrainedWidth = 5359;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintBaseline_creator = 5360;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 5361;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintBottom_creator = 5362;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 5363;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintBottom_toTopOf = 5364;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintCircle = 5365;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintCircleAngle = 5366;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintCircleRadius = 5367;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintDimensionRatio = 5368;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintEnd_toEndOf = 5369;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintEnd_toStartOf = 5370;

    /**
     * Guide_begin here is 5371, 83 above ConstraintLayout_Layout's 5288. Guide_end and
     * Guide_percent follow at 5372 and 5373.
     */
    @StyleableRes
    public static final int ConstraintSet_layout_constraintGuide_begin = 5371;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintGuide_end = 5372;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintGuide_percent = 5373;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintHeight_default = 5374;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintHeight_max = 5375;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintHeight_min = 5376;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintHeight_percent = 5377;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintHorizontal_bias = 5378;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 5379;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintHorizontal_weight = 5380;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintLeft_creator = 5381;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 5382;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintLeft_toRightOf = 5383;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintRight_creator = 5384;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintRight_toLeftOf = 5385;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintRight_toRightOf = 5386;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintStart_toEndOf = 5387;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintStart_toStartOf = 5388;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintTop_creator = 5389;

    /**
     * ConstraintSet_layout_constraintTop_toBottomOf at 5390 is the last field and the highest
     * value, 83 above ConstraintLayout_Layout's 5307. A field added after it keeps the one-step
     * sequence only if it takes 5391.
     */
    @StyleableRes
    public static final int ConstraintSet_layout_constraintTop_toBottomOf = 5390;

  }
}
