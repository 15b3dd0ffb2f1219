/*
 * Declares a fixed set of named int constants, all inside the nested styleable class, which other
 * code reads as R2.styleable.NAME. There are no methods and no mutable state: every field is
 * static final and set from an int literal, so each is a compile-time constant that the Java
 * compiler copies into any class that reads it. Names are grouped by the prefix before their first
 * underscore, and inside most groups the value rises by one per declaration. The values run from
 * 7330 to 7749, and no value is used twice.
 */
package com.dorrorel.comp.geo;

/**
 * Declared final so it cannot be subclassed. It has no members except the nested class, so it
 * works only as the outer qualifier in R2.styleable.NAME.
 */
public final class R2 {
    /**
     * Static nested class, so its constants are read without any instance of R2. Each field is a
     * constant expression, so changing a number takes effect only in classes recompiled
     * afterwards, since older class files keep the copied value. Because every value here is
     * distinct, any mix of these names can share one switch as case labels without a
     * duplicate-label compile error.
     */
    public static final class styleable {
        /**
         * The CardView group has six constants, 7330 through 7335, which are the lowest values in
         * the class. For example, CardView_contentPaddingTop is the sixth line, so its value is
         * 7330 + 5 = 7335.
         */
        public static final int CardView_cardUseCompatPadding = 7330;
        public static final int CardView_contentPadding = 7331;
        public static final int CardView_contentPaddingBottom = 7332;
        public static final int CardView_contentPaddingLeft = 7333;
        public static final int CardView_contentPaddingRight = 7334;
        public static final int CardView_contentPaddingTop = 7335;
        /**
         * The single ChangeBounds constant and the two ChangeTransform constants take 7336, 7337
         * and 7338. This keeps the count unbroken from the CardView group into the Chip group.
         */
        public static final int ChangeBounds_resizeClip = 7336;
        public static final int ChangeTransform_reparent = 7337;
        public static final int ChangeTransform_reparentWithOverlay = 7338;
        /**
         * The Chip group has 42 constants, 7339 through 7380. The names with the android_ segment
         * come first and take 7339–7345.
         */
        public static final int Chip_android_checkable = 7339;
        public static final int Chip_android_ellipsize = 7340;
        public static final int Chip_android_maxWidth = 7341;
        public static final int Chip_android_text = 7342;
        public static final int Chip_android_textAppearance = 7343;
        public static final int Chip_android_textColor = 7344;
        public static final int Chip_android_textSize = 7345;
        /**
         * Chip_checkedIcon starts the Chip names without android_, at 7346, which is 7339 + 7.
         */
        public static final int Chip_checkedIcon = 7346;
        public static final int Chip_checkedIconEnabled = 7347;
        public static final int Chip_checkedIconTint = 7348;
        public static final int Chip_checkedIconVisible = 7349;
        public static final int Chip_chipBackgroundColor = 7350;
        public static final int Chip_chipCornerRadius = 7351;
        public static final int Chip_chipEndPadding = 7352;
        public static final int Chip_chipIcon = 7353;
        public static final int Chip_chipIconEnabled = 7354;
        public static final int Chip_chipIconSize = 7355;
        public static final int Chip_chipIconTint = 7356;
        public static final int Chip_chipIconVisible = 7357;
        public static final int Chip_chipMinHeight = 7358;
        public static final int Chip_chipMinTouchTargetSize = 7359;
        public static final int Chip_chipStartPadding = 7360;
        public static final int Chip_chipStrokeColor = 7361;
        public static final int Chip_chipStrokeWidth = 7362;
        public static final int Chip_chipSurfaceColor = 7363;
        public static final int Chip_closeIcon = 7364;
        public static final int Chip_closeIconEnabled = 7365;
        public static final int Chip_closeIconEndPadding = 7366;
        public static final int Chip_closeIconSize = 7367;
        public static final int Chip_closeIconStartPadding = 7368;
        public static final int Chip_closeIconTint = 7369;
        public static final int Chip_closeIconVisible = 7370;
        /**
         * Chip_ensureMinTouchTargetSize (7371) and Chip_chipMinTouchTargetSize (7359) are separate
         * constants 12 apart. Reading one where the other is meant yields a different number, with
         * no compile error.
         */
        public static final int Chip_ensureMinTouchTargetSize = 7371;
        public static final int Chip_hideMotionSpec = 7372;
        public static final int Chip_iconEndPadding = 7373;
        public static final int Chip_iconStartPadding = 7374;
        public static final int Chip_rippleColor = 7375;
        public static final int Chip_shapeAppearance = 7376;
        public static final int Chip_shapeAppearanceOverlay = 7377;
        public static final int Chip_showMotionSpec = 7378;
        public static final int Chip_textEndPadding = 7379;
        public static final int Chip_textStartPadding = 7380;
        /**
         * The ChipGroup group has seven constants, 7381–7387. They follow straight on from
         * Chip_textStartPadding at 7380, even though both groups begin with Chip.
         */
        public static final int ChipGroup_checkedChip = 7381;
        public static final int ChipGroup_chipSpacing = 7382;
        public static final int ChipGroup_chipSpacingHorizontal = 7383;
        public static final int ChipGroup_chipSpacingVertical = 7384;
        public static final int ChipGroup_selectionRequired = 7385;
        public static final int ChipGroup_singleLine = 7386;
        public static final int ChipGroup_singleSelection = 7387;
        /**
         * The CircularProgressIndicator group has three constants, 7388–7390. The count carries on
         * without a break between the two groups.
         */
        public static final int CircularProgressIndicator_indicatorDirectionCircular = 7388;
        public static final int CircularProgressIndicator_indicatorInset = 7389;
        public static final int CircularProgressIndicator_indicatorSize = 7390;
        /**
         * The ClassicsFooter group has 18 constants, 7391 through 7408.
         */
        public static final int ClassicsFooter_srlAccentColor = 7391;
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 7392;
        public static final int ClassicsFooter_srlDrawableArrow = 7393;
        public static final int ClassicsFooter_srlDrawableArrowSize = 7394;
        public static final int ClassicsFooter_srlDrawableMarginRight = 7395;
        public static final int ClassicsFooter_srlDrawableProgress = 7396;
        public static final int ClassicsFooter_srlDrawableProgressSize = 7397;
        public static final int ClassicsFooter_srlDrawableSize = 7398;
        public static final int ClassicsFooter_srlFinishDuration = 7399;
        public static final int ClassicsFooter_srlPrimaryColor = 7400;
        public static final int ClassicsFooter_srlTextFailed = 7401;
        public static final int ClassicsFooter_srlTextFinish = 7402;
        public static final int ClassicsFooter_srlTextLoading = 7403;
        /**
         * ClassicsFooter_srlTextNothing (7404) has no ClassicsHeader constant with the same
         * suffix. This is one reason the two groups do not line up by a fixed offset.
         */
        public static final int ClassicsFooter_srlTextNothing = 7404;
        public static final int ClassicsFooter_srlTextPulling = 7405;
        public static final int ClassicsFooter_srlTextRefreshing = 7406;
        public static final int ClassicsFooter_srlTextRelease = 7407;
        public static final int ClassicsFooter_srlTextSizeTitle = 7408;
        /**
         * The ClassicsHeader group has 22 constants, 7409 through 7430. Many suffixes also appear
         * in ClassicsFooter, but the gap between matching names is not constant. srlAccentColor is
         * 7391 against 7409, a gap of 18. srlFinishDuration is 7399 against 7418, a gap of 19,
         * because srlEnableLastTime (7417) sits before it only in the header. Code that pairs a
         * footer constant with its header twin must therefore pick it by name, not by adding a
         * number.
         */
        public static final int ClassicsHeader_srlAccentColor = 7409;
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 7410;
        public static final int ClassicsHeader_srlDrawableArrow = 7411;
        public static final int ClassicsHeader_srlDrawableArrowSize = 7412;
        public static final int ClassicsHeader_srlDrawableMarginRight = 7413;
        public static final int ClassicsHeader_srlDrawableProgress = 7414;
        public static final int ClassicsHeader_srlDrawableProgressSize = 7415;
        public static final int ClassicsHeader_srlDrawableSize = 7416;
        public static final int ClassicsHeader_srlEnableLastTime = 7417;
        public static final int ClassicsHeader_srlFinishDuration = 7418;
        public static final int ClassicsHeader_srlPrimaryColor = 7419;
        public static final int ClassicsHeader_srlTextFailed = 7420;
        public static final int ClassicsHeader_srlTextFinish = 7421;
        public static final int ClassicsHeader_srlTextLoading = 7422;
        public static final int ClassicsHeader_srlTextPulling = 7423;
        public static final int ClassicsHeader_srlTextRefreshing = 7424;
        public static final int ClassicsHeader_srlTextRelease = 7425;
        public static final int ClassicsHeader_srlTextSecondary = 7426;
        public static final int ClassicsHeader_srlTextSizeTime = 7427;
        public static final int ClassicsHeader_srlTextSizeTitle = 7428;
        public static final int ClassicsHeader_srlTextTimeMarginTop = 7429;
        public static final int ClassicsHeader_srlTextUpdate = 7430;
        /**
         * The ClockFaceView group takes 7431–7432 and the ClockHandView group takes 7433–7435. The
         * rise of one per line carries on across both.
         */
        public static final int ClockFaceView_clockFaceBackgroundColor = 7431;
        public static final int ClockFaceView_clockNumberTextColor = 7432;
        public static final int ClockHandView_clockHandColor = 7433;
        public static final int ClockHandView_materialCircleRadius = 7434;
        public static final int ClockHandView_selectorSize = 7435;
        /**
         * These two CollapsingAppBarLayout_LayoutParams constants are 7436 and 7437.
         * CollapsingToolbarLayout_Layout has the same trailing names at 7458 and 7459, 22 higher,
         * so the two pairs cannot stand in for each other.
         */
        public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseMode = 7436;
        public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseParallaxMultiplier = 7437;
        /**
         * Source order and number order split here. This pair is declared before the
         * CollapsingToolbarLayout group but holds 7458 and 7459, the values right after that
         * group's last value, 7457. Code that scans these fields for the lowest or highest value
         * must compare the values, not rely on where the fields are declared.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 7458;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 7459;
        /**
         * The CollapsingToolbarLayout group has 20 constants, 7438 through 7457. It picks up
         * directly from 7437 on the CollapsingAppBarLayout line, skipping over the two lines
         * declared in between.
         */
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 7438;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 7439;
        public static final int CollapsingToolbarLayout_contentScrim = 7440;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 7441;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 7442;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 7443;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 7444;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 7445;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 7446;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 7447;
        public static final int CollapsingToolbarLayout_extraMultilineHeightEnabled = 7448;
        public static final int CollapsingToolbarLayout_forceApplySystemWindowInsetTop = 7449;
        public static final int CollapsingToolbarLayout_maxLines = 7450;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 7451;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 7452;
        public static final int CollapsingToolbarLayout_statusBarScrim = 7453;
        public static final int CollapsingToolbarLayout_title = 7454;
        public static final int CollapsingToolbarLayout_titleCollapseMode = 7455;
        public static final int CollapsingToolbarLayout_titleEnabled = 7456;
        public static final int CollapsingToolbarLayout_toolbarId = 7457;
        /**
         * ColorStateListItem starts at 7460. That is one past 7459, the highest value given so
         * far, not one past 7457 on the line above.
         */
        public static final int ColorStateListItem_alpha = 7460;
        public static final int ColorStateListItem_android_alpha = 7461;
        public static final int ColorStateListItem_android_color = 7462;
        /**
         * The CompatCoordinatorLayout group takes 7463–7464 and the CompoundButton group takes
         * 7465–7468. The count goes on by one per line through both.
         */
        public static final int CompatCoordinatorLayout_ccl_app_bar_layout = 7463;
        public static final int CompatCoordinatorLayout_ccl_collapsing_toolbar_layout = 7464;
        public static final int CompoundButton_android_button = 7465;
        public static final int CompoundButton_buttonCompat = 7466;
        public static final int CompoundButton_buttonTint = 7467;
        public static final int CompoundButton_buttonTintMode = 7468;
        /**
         * Same split as with CollapsingToolbarLayout. These seven ConsecutiveScrollerLayout_Layout
         * constants are declared first but hold 7474–7480, after the five plain
         * ConsecutiveScrollerLayout constants (7469–7473) declared below them.
         */
        public static final int ConsecutiveScrollerLayout_Layout_layout_align = 7474;
        public static final int ConsecutiveScrollerLayout_Layout_layout_isConsecutive = 7475;
        public static final int ConsecutiveScrollerLayout_Layout_layout_isNestedScroll = 7476;
        public static final int ConsecutiveScrollerLayout_Layout_layout_isSink = 7477;
        public static final int ConsecutiveScrollerLayout_Layout_layout_isSticky = 7478;
        public static final int ConsecutiveScrollerLayout_Layout_layout_isTriggerScroll = 7479;
        public static final int ConsecutiveScrollerLayout_Layout_layout_scrollChild = 7480;
        /**
         * This group starts at 7469, one past CompoundButton_buttonTintMode (7468). It ends at
         * 7473, just before the 7474 that the Layout group above begins with.
         */
        public static final int ConsecutiveScrollerLayout_adjustHeightOffset = 7469;
        public static final int ConsecutiveScrollerLayout_autoAdjustHeightAtBottomView = 7470;
        public static final int ConsecutiveScrollerLayout_disableChildHorizontalScroll = 7471;
        public static final int ConsecutiveScrollerLayout_isPermanent = 7472;
        public static final int ConsecutiveScrollerLayout_stickyOffset = 7473;
        /**
         * The ConstraintLayout_Layout group has 90 constants, 7590 through 7679. The value jumps
         * here from 7480 to 7590, a step of 110, and no constant in this class takes any value
         * from 7481 through 7589. A check written as "all values lie between the lowest and the
         * highest" would wrongly accept the numbers in that gap.
         */
        public static final int ConstraintLayout_Layout_android_elevation = 7590;
        public static final int ConstraintLayout_Layout_android_maxHeight = 7591;
        public static final int ConstraintLayout_Layout_android_maxWidth = 7592;
        public static final int ConstraintLayout_Layout_android_minHeight = 7593;
        public static final int ConstraintLayout_Layout_android_minWidth = 7594;
        public static final int ConstraintLayout_Layout_android_orientation = 7595;
        public static final int ConstraintLayout_Layout_android_padding = 7596;
        public static final int ConstraintLayout_Layout_android_paddingBottom = 7597;
        public static final int ConstraintLayout_Layout_android_paddingEnd = 7598;
        public static final int ConstraintLayout_Layout_android_paddingLeft = 7599;
        public static final int ConstraintLayout_Layout_android_paddingRight = 7600;
        public static final int ConstraintLayout_Layout_android_paddingStart = 7601;
        public static final int ConstraintLayout_Layout_android_paddingTop = 7602;
        public static final int ConstraintLayout_Layout_android_visibility = 7603;
        /**
         * barrierAllowsGoneWidgets begins the names without android_ in this group, at 7604, which
         * is 7590 + 14.
         */
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 7604;
        public static final int ConstraintLayout_Layout_barrierDirection = 7605;
        public static final int ConstraintLayout_Layout_barrierMargin = 7606;
        public static final int ConstraintLayout_Layout_chainUseRtl = 7607;
        public static final int ConstraintLayout_Layout_constraintSet = 7608;
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 7609;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 7610;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 7611;
        public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 7612;
        public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 7613;
        public static final int ConstraintLayout_Layout_flow_horizontalAlign = 7614;
        public static final int ConstraintLayout_Layout_flow_horizontalBias = 7615;
        public static final int ConstraintLayout_Layout_flow_horizontalGap = 7616;
        public static final int ConstraintLayout_Layout_flow_horizontalStyle = 7617;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 7618;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 7619;
        public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 7620;
        public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 7621;
        public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 7622;
        public static final int ConstraintLayout_Layout_flow_verticalAlign = 7623;
        public static final int ConstraintLayout_Layout_flow_verticalBias = 7624;
        public static final int ConstraintLayout_Layout_flow_verticalGap = 7625;
        public static final int ConstraintLayout_Layout_flow_verticalStyle = 7626;
        public static final int ConstraintLayout_Layout_flow_wrapMode = 7627;
        public static final int ConstraintLayout_Layout_layoutDescription = 7628;
        /**
         * The names from here to layout_optimizationLevel (7679) carry a doubled layout segment.
         * The ConstraintSet group below has the same tails with only one layout segment, which is
         * how the two groups' names differ.
         */
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 7629;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 7630;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 7631;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 7632;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 7633;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 7634;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 7635;
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 7636;
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 7637;
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 7638;
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 7639;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 7640;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 7641;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 7642;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 7643;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 7644;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 7645;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 7646;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 7647;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 7648;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 7649;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 7650;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 7651;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 7652;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 7653;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 7654;
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 7655;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 7656;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 7657;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 7658;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 7659;
        public static final int ConstraintLayout_Layout_layout_constraintTag = 7660;
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 7661;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 7662;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 7663;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 7664;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 7665;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 7666;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 7667;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 7668;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 7669;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 7670;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 7671;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 7672;
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 7673;
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 7674;
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 7675;
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 7676;
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 7677;
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 7678;
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 7679;
        /**
         * The ConstraintLayout_placeholder group has three constants, 7680–7682. They follow
         * straight on from ConstraintLayout_Layout_layout_optimizationLevel at 7679.
         */
        public static final int ConstraintLayout_placeholder_content = 7680;
        public static final int ConstraintLayout_placeholder_emptyVisibility = 7681;
        /**
         * ConstraintLayout_placeholder_placeholder_emptyVisibility (7682) and
         * ConstraintLayout_placeholder_emptyVisibility (7681) are two distinct constants. Choosing
         * by name alone, the near match gives a number that differs by one.
         */
        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 7682;
        /**
         * The ConstraintSet group has 67 constants, 7683 through 7749. Many suffixes match
         * ConstraintLayout_Layout, but the gap between matching names grows along the list.
         * android_maxHeight is 7591 against 7694, a gap of 103. barrierAllowsGoneWidgets is 7604
         * against 7713, a gap of 109. flow_firstHorizontalBias is 7610 against 7720, a gap of 110.
         * So no single offset converts a constant from one group to the other.
         */
        public static final int ConstraintSet_android_alpha = 7683;
        public static final int ConstraintSet_android_elevation = 7684;
        public static final int ConstraintSet_android_id = 7685;
        public static final int ConstraintSet_android_layout_height = 7686;
        public static final int ConstraintSet_android_layout_marginBottom = 7687;
        public static final int ConstraintSet_android_layout_marginEnd = 7688;
        public static final int ConstraintSet_android_layout_marginLeft = 7689;
        public static final int ConstraintSet_android_layout_marginRight = 7690;
        public static final int ConstraintSet_android_layout_marginStart = 7691;
        public static final int ConstraintSet_android_layout_marginTop = 7692;
        public static final int ConstraintSet_android_layout_width = 7693;
        public static final int ConstraintSet_android_maxHeight = 7694;
        public static final int ConstraintSet_android_maxWidth = 7695;
        public static final int ConstraintSet_android_minHeight = 7696;
        public static final int ConstraintSet_android_minWidth = 7697;
        public static final int ConstraintSet_android_orientation = 7698;
        public static final int ConstraintSet_android_pivotX = 7699;
        public static final int ConstraintSet_android_pivotY = 7700;
        public static final int ConstraintSet_android_rotation = 7701;
        public static final int ConstraintSet_android_rotationX = 7702;
        public static final int ConstraintSet_android_rotationY = 7703;
        public static final int ConstraintSet_android_scaleX = 7704;
        public static final int ConstraintSet_android_scaleY = 7705;
        public static final int ConstraintSet_android_transformPivotX = 7706;
        public static final int ConstraintSet_android_transformPivotY = 7707;
        public static final int ConstraintSet_android_translationX = 7708;
        public static final int ConstraintSet_android_translationY = 7709;
        public static final int ConstraintSet_android_translationZ = 7710;
        public static final int ConstraintSet_android_visibility = 7711;
        /**
         * No ConstraintLayout_Layout constant here ends in animate_relativeTo. Suffixes found in
         * only one group, like this one and deriveConstraintsFrom and drawPath just below, shift
         * the gap between the two groups' matching names.
         */
        public static final int ConstraintSet_animate_relativeTo = 7712;
        public static final int ConstraintSet_barrierAllowsGoneWidgets = 7713;
        public static final int ConstraintSet_barrierDirection = 7714;
        public static final int ConstraintSet_barrierMargin = 7715;
        public static final int ConstraintSet_chainUseRtl = 7716;
        public static final int ConstraintSet_constraint_referenced_ids = 7717;
        public static final int ConstraintSet_deriveConstraintsFrom = 7718;
        public static final int ConstraintSet_drawPath = 7719;
        public static final int ConstraintSet_flow_firstHorizontalBias = 7720;
        public static final int ConstraintSet_flow_firstHorizontalStyle = 7721;
        public static final int ConstraintSet_flow_firstVerticalBias = 7722;
        public static final int ConstraintSet_flow_firstVerticalStyle = 7723;
        public static final int ConstraintSet_flow_horizontalAlign = 7724;
        public static final int ConstraintSet_flow_horizontalBias = 7725;
        public static final int ConstraintSet_flow_horizontalGap = 7726;
        public static final int ConstraintSet_flow_horizontalStyle = 7727;
        public static final int ConstraintSet_flow_lastHorizontalBias = 7728;
        public static final int ConstraintSet_flow_lastHorizontalStyle = 7729;
        public static final int ConstraintSet_flow_lastVerticalBias = 7730;
        public static final int ConstraintSet_flow_lastVerticalStyle = 7731;
        public static final int ConstraintSet_flow_maxElementsWrap = 7732;
        public static final int ConstraintSet_flow_verticalAlign = 7733;
        public static final int ConstraintSet_flow_verticalBias = 7734;
        public static final int ConstraintSet_flow_verticalGap = 7735;
        public static final int ConstraintSet_flow_verticalStyle = 7736;
        public static final int ConstraintSet_flow_wrapMode = 7737;
        /**
         * ConstraintSet_layout_constrainedHeight is 7738, while
         * ConstraintLayout_Layout_layout_constrainedHeight is 7629, a gap of 109. That is the same
         * gap seen at barrierAllowsGoneWidgets, after drawPath moved it to 110 at the flow_ names.
         */
        public static final int ConstraintSet_layout_constrainedHeight = 7738;
        public static final int ConstraintSet_layout_constrainedWidth = 7739;
        public static final int ConstraintSet_layout_constraintBaseline_creator = 7740;
        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 7741;
        public static final int ConstraintSet_layout_constraintBottom_creator = 7742;
        public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 7743;
        public static final int ConstraintSet_layout_constraintBottom_toTopOf = 7744;
        public static final int ConstraintSet_layout_constraintCircle = 7745;
        public static final int ConstraintSet_layout_constraintCircleAngle = 7746;
        public static final int ConstraintSet_layout_constraintCircleRadius = 7747;
        public static final int ConstraintSet_layout_constraintDimensionRatio = 7748;
        /**
         * 7749 is the highest value in the class. The first run, 7330–7480, holds 151 constants
         * and the second, 7590–7749, holds 160, for 311 in all. Every one of them fits well within
         * the int range.
         */
        public static final int ConstraintSet_layout_constraintEnd_toEndOf = 7749;
    }
}
