/*
 * Declares only compile-time int constants, grouped under R2.styleable and each named by a group
 * prefix and an attribute name, with no methods and no mutable state. In the order written the
 * values rise by one from 7279 to 7425, then resume at 7535 and rise by one to 7700, so no two
 * constants share a value. Each field is a static final int with a literal initializer, so javac
 * copies the number into every class that reads it. Reading one therefore does not initialize R2,
 * and a changed value reaches other classes only when they are recompiled.
 */
package com.dorrorel.comp.account;

// Resource-index class; the styleable group holds attribute index constants.
public final class R2 {
    /**
     * Static nested class, so callers write R2.styleable.NAME and never need an R2 instance;
     * neither class has code that runs, so there is no setup or call order to respect. Every field
     * below is a constant variable under Java rules, which lets it appear as a switch case label
     * or an annotation argument. Because all values are distinct, any mix of them can share one
     * switch without a duplicate-label compile error.
     */
    public static final class styleable {
        /**
         * Smallest value in the class, 7279; its sibling contentPaddingTop follows at 7280, so the
         * two CardView constants differ by exactly one and must not be swapped.
         */
        public static final int CardView_contentPaddingRight = 7279;

        public static final int CardView_contentPaddingTop = 7280;

        /**
         * A one-constant group at 7281, followed by the two ChangeTransform constants at 7282 and
         * 7283; each group prefix owns its own numbers even when it has a single member.
         */
        public static final int ChangeBounds_resizeClip = 7281;

        public static final int ChangeTransform_reparent = 7282;

        public static final int ChangeTransform_reparentWithOverlay = 7283;

        /**
         * Chip constants run from 7284 here to Chip_textStartPadding at 7325, 42 values in one
         * unbroken block. The android_-prefixed names come first but are numbered in the same
         * sequence as the rest, so they need no separate handling.
         */
        public static final int Chip_android_checkable = 7284;

        public static final int Chip_android_ellipsize = 7285;

        public static final int Chip_android_maxWidth = 7286;

        public static final int Chip_android_text = 7287;

        public static final int Chip_android_textAppearance = 7288;

        public static final int Chip_android_textColor = 7289;

        public static final int Chip_android_textSize = 7290;

        /**
         * The checkedIcon family spans 7291 to 7294; each suffix such as Enabled or Visible is its
         * own value, so code matching Chip_checkedIcon (7291) does not match Chip_checkedIconTint
         * (7293).
         */
        public static final int Chip_checkedIcon = 7291;

        public static final int Chip_checkedIconEnabled = 7292;

        public static final int Chip_checkedIconTint = 7293;

        public static final int Chip_checkedIconVisible = 7294;

        public static final int Chip_chipBackgroundColor = 7295;

        public static final int Chip_chipCornerRadius = 7296;

        public static final int Chip_chipEndPadding = 7297;

        public static final int Chip_chipIcon = 7298;

        public static final int Chip_chipIconEnabled = 7299;

        public static final int Chip_chipIconSize = 7300;

        public static final int Chip_chipIconTint = 7301;

        public static final int Chip_chipIconVisible = 7302;

        public static final int Chip_chipMinHeight = 7303;

        public static final int Chip_chipMinTouchTargetSize = 7304;

        public static final int Chip_chipStartPadding = 7305;

        public static final int Chip_chipStrokeColor = 7306;

        public static final int Chip_chipStrokeWidth = 7307;

        public static final int Chip_chipSurfaceColor = 7308;

        /**
         * Seven closeIcon constants sit at 7309 through 7315; as with the chipIcon family at 7298
         * to 7302, the bare name and its suffixed forms are distinct numbers.
         */
        public static final int Chip_closeIcon = 7309;

        public static final int Chip_closeIconEnabled = 7310;

        public static final int Chip_closeIconEndPadding = 7311;

        public static final int Chip_closeIconSize = 7312;

        public static final int Chip_closeIconStartPadding = 7313;

        public static final int Chip_closeIconTint = 7314;

        public static final int Chip_closeIconVisible = 7315;

        public static final int Chip_ensureMinTouchTargetSize = 7316;

        public static final int Chip_hideMotionSpec = 7317;

        public static final int Chip_iconEndPadding = 7318;

        public static final int Chip_iconStartPadding = 7319;

        public static final int Chip_rippleColor = 7320;

        public static final int Chip_shapeAppearance = 7321;

        public static final int Chip_shapeAppearanceOverlay = 7322;

        public static final int Chip_showMotionSpec = 7323;

        public static final int Chip_textEndPadding = 7324;

        public static final int Chip_textStartPadding = 7325;

        /**
         * ChipGroup starts at 7326, one above the last Chip value, so the boundary between the two
         * prefixes is 7325/7326 even though both names begin with Chip.
         */
        public static final int ChipGroup_checkedChip = 7326;

        public static final int ChipGroup_chipSpacing = 7327;

        /**
         * chipSpacing (7327), chipSpacingHorizontal (7328) and chipSpacingVertical (7329) are
         * three separate values; handling only the first leaves the other two unmatched.
         */
        public static final int ChipGroup_chipSpacingHorizontal = 7328;

        public static final int ChipGroup_chipSpacingVertical = 7329;

        public static final int ChipGroup_selectionRequired = 7330;

        public static final int ChipGroup_singleLine = 7331;

        public static final int ChipGroup_singleSelection = 7332;

        /**
         * Three CircularProgressIndicator constants fill 7333 to 7335, directly before the
         * ClassicsFooter block.
         */
        public static final int CircularProgressIndicator_indicatorDirectionCircular = 7333;

        public static final int CircularProgressIndicator_indicatorInset = 7334;

        public static final int CircularProgressIndicator_indicatorSize = 7335;

        /**
         * ClassicsFooter holds 18 values, 7336 to 7353. The same suffixes reappear under
         * ClassicsHeader with different numbers, for example srlAccentColor is 7336 here and 7354
         * there, so each prefix must be mapped on its own.
         */
        public static final int ClassicsFooter_srlAccentColor = 7336;

        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 7337;

        public static final int ClassicsFooter_srlDrawableArrow = 7338;

        public static final int ClassicsFooter_srlDrawableArrowSize = 7339;

        public static final int ClassicsFooter_srlDrawableMarginRight = 7340;

        public static final int ClassicsFooter_srlDrawableProgress = 7341;

        public static final int ClassicsFooter_srlDrawableProgressSize = 7342;

        public static final int ClassicsFooter_srlDrawableSize = 7343;

        public static final int ClassicsFooter_srlFinishDuration = 7344;

        public static final int ClassicsFooter_srlPrimaryColor = 7345;

        public static final int ClassicsFooter_srlTextFailed = 7346;

        public static final int ClassicsFooter_srlTextFinish = 7347;

        public static final int ClassicsFooter_srlTextLoading = 7348;

        public static final int ClassicsFooter_srlTextNothing = 7349;

        public static final int ClassicsFooter_srlTextPulling = 7350;

        public static final int ClassicsFooter_srlTextRefreshing = 7351;

        public static final int ClassicsFooter_srlTextRelease = 7352;

        public static final int ClassicsFooter_srlTextSizeTitle = 7353;

        /**
         * ClassicsHeader holds 22 values, 7354 to 7375. For its first eight suffixes the header
         * value is the footer value plus 18, but that offset does not hold for the whole group.
         */
        public static final int ClassicsHeader_srlAccentColor = 7354;

        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 7355;

        public static final int ClassicsHeader_srlDrawableArrow = 7356;

        public static final int ClassicsHeader_srlDrawableArrowSize = 7357;

        public static final int ClassicsHeader_srlDrawableMarginRight = 7358;

        public static final int ClassicsHeader_srlDrawableProgress = 7359;

        public static final int ClassicsHeader_srlDrawableProgressSize = 7360;

        public static final int ClassicsHeader_srlDrawableSize = 7361;

        /**
         * srlEnableLastTime has no footer counterpart, so the offset breaks from here: header
         * srlFinishDuration is 7363 while footer srlFinishDuration is 7344, a gap of 19 rather
         * than 18.
         */
        public static final int ClassicsHeader_srlEnableLastTime = 7362;

        public static final int ClassicsHeader_srlFinishDuration = 7363;

        public static final int ClassicsHeader_srlPrimaryColor = 7364;

        public static final int ClassicsHeader_srlTextFailed = 7365;

        public static final int ClassicsHeader_srlTextFinish = 7366;

        public static final int ClassicsHeader_srlTextLoading = 7367;

        public static final int ClassicsHeader_srlTextPulling = 7368;

        public static final int ClassicsHeader_srlTextRefreshing = 7369;

        public static final int ClassicsHeader_srlTextRelease = 7370;

        /**
         * srlTextSecondary, srlTextSizeTime, srlTextTimeMarginTop and srlTextUpdate exist only
         * under ClassicsHeader, and srlTextNothing (7349) exists only under ClassicsFooter; code
         * that converts one group's constants into the other's cannot cover these.
         */
        public static final int ClassicsHeader_srlTextSecondary = 7371;

        public static final int ClassicsHeader_srlTextSizeTime = 7372;

        public static final int ClassicsHeader_srlTextSizeTitle = 7373;

        public static final int ClassicsHeader_srlTextTimeMarginTop = 7374;

        public static final int ClassicsHeader_srlTextUpdate = 7375;

        /**
         * Two ClockFaceView constants (7376, 7377) and three ClockHandView constants (7378 to
         * 7380) follow one another as separate groups.
         */
        public static final int ClockFaceView_clockFaceBackgroundColor = 7376;

        public static final int ClockFaceView_clockNumberTextColor = 7377;

        public static final int ClockHandView_clockHandColor = 7378;

        public static final int ClockHandView_materialCircleRadius = 7379;

        public static final int ClockHandView_selectorSize = 7380;

        /**
         * Shares its suffix layout_collapseMode with
         * CollapsingToolbarLayout_Layout_layout_collapseMode, but the values differ, 7381 against
         * 7403; only the full name picks the right one.
         */
        public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseMode = 7381;

        public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseParallaxMultiplier = 7382;

        /**
         * CollapsingToolbarLayout spans 20 values, 7383 to 7402, ending at toolbarId before the
         * separate CollapsingToolbarLayout_Layout group begins.
         */
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 7383;

        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 7384;

        public static final int CollapsingToolbarLayout_contentScrim = 7385;

        public static final int CollapsingToolbarLayout_expandedTitleGravity = 7386;

        /**
         * expandedTitleMargin (7387) and its Bottom, End, Start and Top forms (7388 to 7391) are
         * five independent constants; none is derived from the others.
         */
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 7387;

        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 7388;

        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 7389;

        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 7390;

        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 7391;

        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 7392;

        public static final int CollapsingToolbarLayout_extraMultilineHeightEnabled = 7393;

        public static final int CollapsingToolbarLayout_forceApplySystemWindowInsetTop = 7394;

        public static final int CollapsingToolbarLayout_maxLines = 7395;

        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 7396;

        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 7397;

        public static final int CollapsingToolbarLayout_statusBarScrim = 7398;

        public static final int CollapsingToolbarLayout_title = 7399;

        public static final int CollapsingToolbarLayout_titleCollapseMode = 7400;

        public static final int CollapsingToolbarLayout_titleEnabled = 7401;

        public static final int CollapsingToolbarLayout_toolbarId = 7402;

        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 7403;

        /**
         * Pairs with the value at 213: the two collapseParallaxMultiplier constants are 7382 and
         * 7404, 22 apart, and are never interchangeable.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 7404;

        /**
         * ColorStateListItem_alpha (7405) and ColorStateListItem_android_alpha (7406) differ only
         * by the android_ segment but are distinct values.
         */
        public static final int ColorStateListItem_alpha = 7405;

        public static final int ColorStateListItem_android_alpha = 7406;

        public static final int ColorStateListItem_android_color = 7407;

        /**
         * Two CompatCoordinatorLayout constants, 7408 and 7409, then four CompoundButton constants
         * from 7410 to 7413.
         */
        public static final int CompatCoordinatorLayout_ccl_app_bar_layout = 7408;

        public static final int CompatCoordinatorLayout_ccl_collapsing_toolbar_layout = 7409;

        public static final int CompoundButton_android_button = 7410;

        public static final int CompoundButton_buttonCompat = 7411;

        public static final int CompoundButton_buttonTint = 7412;

        public static final int CompoundButton_buttonTintMode = 7413;

        /**
         * ConsecutiveScrollerLayout owns five values, 7414 to 7418; its _Layout group follows with
         * seven more, 7419 to 7425.
         */
        public static final int ConsecutiveScrollerLayout_adjustHeightOffset = 7414;

        public static final int ConsecutiveScrollerLayout_autoAdjustHeightAtBottomView = 7415;

        public static final int ConsecutiveScrollerLayout_disableChildHorizontalScroll = 7416;

        public static final int ConsecutiveScrollerLayout_isPermanent = 7417;

        public static final int ConsecutiveScrollerLayout_stickyOffset = 7418;

        public static final int ConsecutiveScrollerLayout_Layout_layout_align = 7419;

        public static final int ConsecutiveScrollerLayout_Layout_layout_isConsecutive = 7420;

        public static final int ConsecutiveScrollerLayout_Layout_layout_isNestedScroll = 7421;

        public static final int ConsecutiveScrollerLayout_Layout_layout_isSink = 7422;

        public static final int ConsecutiveScrollerLayout_Layout_layout_isSticky = 7423;

        public static final int ConsecutiveScrollerLayout_Layout_layout_isTriggerScroll = 7424;

        /**
         * Last value of the first run, 7425; the next constant below is not 7426.
         */
        public static final int ConsecutiveScrollerLayout_Layout_layout_scrollChild = 7425;

        /**
         * The numbering resumes here at 7535, 110 above the previous constant, so nothing in this
         * class has a value from 7426 to 7534. Code must not treat the class as one contiguous
         * range: a check like value >= 7279 && value <= 7700 also accepts numbers that match no
         * constant here.
         */
        public static final int ConstraintLayout_Layout_android_elevation = 7535;

        public static final int ConstraintLayout_Layout_android_maxHeight = 7536;

        public static final int ConstraintLayout_Layout_android_maxWidth = 7537;

        public static final int ConstraintLayout_Layout_android_minHeight = 7538;

        public static final int ConstraintLayout_Layout_android_minWidth = 7539;

        public static final int ConstraintLayout_Layout_android_orientation = 7540;

        public static final int ConstraintLayout_Layout_android_padding = 7541;

        public static final int ConstraintLayout_Layout_android_paddingBottom = 7542;

        public static final int ConstraintLayout_Layout_android_paddingEnd = 7543;

        public static final int ConstraintLayout_Layout_android_paddingLeft = 7544;

        public static final int ConstraintLayout_Layout_android_paddingRight = 7545;

        public static final int ConstraintLayout_Layout_android_paddingStart = 7546;

        public static final int ConstraintLayout_Layout_android_paddingTop = 7547;

        public static final int ConstraintLayout_Layout_android_visibility = 7548;

        /**
         * The first 14 ConstraintLayout_Layout values, 7535 to 7548, carry the android_ segment;
         * the unprefixed attributes start here at 7549.
         */
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 7549;

        public static final int ConstraintLayout_Layout_barrierDirection = 7550;

        public static final int ConstraintLayout_Layout_barrierMargin = 7551;

        public static final int ConstraintLayout_Layout_chainUseRtl = 7552;

        public static final int ConstraintLayout_Layout_constraintSet = 7553;

        /**
         * The same suffixes recur under ConstraintSet with no fixed offset:
         * barrierAllowsGoneWidgets differs by 109 (7549 against 7658), constraint_referenced_ids
         * by 108 (7554 against 7662), and flow_firstHorizontalBias by 110 (7555 against 7665).
         */
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 7554;

        public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 7555;

        public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 7556;

        public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 7557;

        public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 7558;

        public static final int ConstraintLayout_Layout_flow_horizontalAlign = 7559;

        public static final int ConstraintLayout_Layout_flow_horizontalBias = 7560;

        public static final int ConstraintLayout_Layout_flow_horizontalGap = 7561;

        public static final int ConstraintLayout_Layout_flow_horizontalStyle = 7562;

        public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 7563;

        public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 7564;

        public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 7565;

        public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 7566;

        public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 7567;

        public static final int ConstraintLayout_Layout_flow_verticalAlign = 7568;

        public static final int ConstraintLayout_Layout_flow_verticalBias = 7569;

        public static final int ConstraintLayout_Layout_flow_verticalGap = 7570;

        public static final int ConstraintLayout_Layout_flow_verticalStyle = 7571;

        public static final int ConstraintLayout_Layout_flow_wrapMode = 7572;

        /**
         * layoutDescription (7573) and the layout_-prefixed names after it are separate constants;
         * the shared letters do not group them under one value.
         */
        public static final int ConstraintLayout_Layout_layoutDescription = 7573;

        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 7574;

        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 7575;

        /**
         * Each side has its own creator constant, for example Baseline at 7576 and Bottom at 7578,
         * distinct from that side's toXOf constants.
         */
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 7576;

        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 7577;

        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 7578;

        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 7579;

        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 7580;

        public static final int ConstraintLayout_Layout_layout_constraintCircle = 7581;

        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 7582;

        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 7583;

        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 7584;

        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 7585;

        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 7586;

        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 7587;

        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 7588;

        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 7589;

        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 7590;

        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 7591;

        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 7592;

        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 7593;

        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 7594;

        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 7595;

        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 7596;

        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 7597;

        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 7598;

        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 7599;

        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 7600;

        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 7601;

        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 7602;

        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 7603;

        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 7604;

        public static final int ConstraintLayout_Layout_layout_constraintTag = 7605;

        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 7606;

        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 7607;

        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 7608;

        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 7609;

        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 7610;

        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 7611;

        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 7612;

        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 7613;

        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 7614;

        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 7615;

        /**
         * The two editor_absolute constants, 7616 and 7617, are numbered like every other entry in
         * the group.
         */
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 7616;

        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 7617;

        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 7618;

        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 7619;

        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 7620;

        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 7621;

        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 7622;

        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 7623;

        /**
         * Last of ConstraintLayout_Layout, which spans 90 values from 7535 to 7624.
         */
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 7624;

        /**
         * Three placeholder constants follow, 7625 to 7627.
         */
        public static final int ConstraintLayout_placeholder_content = 7625;

        public static final int ConstraintLayout_placeholder_emptyVisibility = 7626;

        /**
         * placeholder_emptyVisibility (7626) and placeholder_placeholder_emptyVisibility (7627)
         * are distinct values even though their names share everything after the repeated word;
         * each must be referenced by its exact name.
         */
        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 7627;

        /**
         * ConstraintSet begins at 7628; its android_-prefixed entries run to 7656, 29 values, more
         * than the 14 such entries under ConstraintLayout_Layout.
         */
        public static final int ConstraintSet_android_alpha = 7628;

        public static final int ConstraintSet_android_elevation = 7629;

        public static final int ConstraintSet_android_id = 7630;

        public static final int ConstraintSet_android_layout_height = 7631;

        public static final int ConstraintSet_android_layout_marginBottom = 7632;

        public static final int ConstraintSet_android_layout_marginEnd = 7633;

        public static final int ConstraintSet_android_layout_marginLeft = 7634;

        public static final int ConstraintSet_android_layout_marginRight = 7635;

        public static final int ConstraintSet_android_layout_marginStart = 7636;

        public static final int ConstraintSet_android_layout_marginTop = 7637;

        public static final int ConstraintSet_android_layout_width = 7638;

        public static final int ConstraintSet_android_maxHeight = 7639;

        public static final int ConstraintSet_android_maxWidth = 7640;

        public static final int ConstraintSet_android_minHeight = 7641;

        public static final int ConstraintSet_android_minWidth = 7642;

        public static final int ConstraintSet_android_orientation = 7643;

        public static final int ConstraintSet_android_pivotX = 7644;

        public static final int ConstraintSet_android_pivotY = 7645;

        public static final int ConstraintSet_android_rotation = 7646;

        public static final int ConstraintSet_android_rotationX = 7647;

        public static final int ConstraintSet_android_rotationY = 7648;

        public static final int ConstraintSet_android_scaleX = 7649;

        public static final int ConstraintSet_android_scaleY = 7650;

        public static final int ConstraintSet_android_transformPivotX = 7651;

        public static final int ConstraintSet_android_transformPivotY = 7652;

        public static final int ConstraintSet_android_translationX = 7653;

        public static final int ConstraintSet_android_translationY = 7654;

        public static final int ConstraintSet_android_translationZ = 7655;

        public static final int ConstraintSet_android_visibility = 7656;

        /**
         * First ConstraintSet entry without the android_ segment, at 7657; it has no
         * ConstraintLayout_Layout counterpart among the constants in this class.
         */
        public static final int ConstraintSet_animate_relativeTo = 7657;

        public static final int ConstraintSet_barrierAllowsGoneWidgets = 7658;

        public static final int ConstraintSet_barrierDirection = 7659;

        public static final int ConstraintSet_barrierMargin = 7660;

        public static final int ConstraintSet_chainUseRtl = 7661;

        public static final int ConstraintSet_constraint_referenced_ids = 7662;

        /**
         * deriveConstraintsFrom (7663) and drawPath (7664) also exist only under the ConstraintSet
         * prefix; they account for part of the shifting offset against ConstraintLayout_Layout.
         */
        public static final int ConstraintSet_deriveConstraintsFrom = 7663;

        public static final int ConstraintSet_drawPath = 7664;

        public static final int ConstraintSet_flow_firstHorizontalBias = 7665;

        public static final int ConstraintSet_flow_firstHorizontalStyle = 7666;

        public static final int ConstraintSet_flow_firstVerticalBias = 7667;

        public static final int ConstraintSet_flow_firstVerticalStyle = 7668;

        public static final int ConstraintSet_flow_horizontalAlign = 7669;

        public static final int ConstraintSet_flow_horizontalBias = 7670;

        public static final int ConstraintSet_flow_horizontalGap = 7671;

        public static final int ConstraintSet_flow_horizontalStyle = 7672;

        public static final int ConstraintSet_flow_lastHorizontalBias = 7673;

        public static final int ConstraintSet_flow_lastHorizontalStyle = 7674;

        public static final int ConstraintSet_flow_lastVerticalBias = 7675;

        public static final int ConstraintSet_flow_lastVerticalStyle = 7676;

        public static final int ConstraintSet_flow_maxElementsWrap = 7677;

        public static final int ConstraintSet_flow_verticalAlign = 7678;

        public static final int ConstraintSet_flow_verticalBias = 7679;

        public static final int ConstraintSet_flow_verticalGap = 7680;

        public static final int ConstraintSet_flow_verticalStyle = 7681;

        public static final int ConstraintSet_flow_wrapMode = 7682;

        /**
         * From here the layout_ entries mirror the ConstraintLayout_Layout_layout_ names; for
         * example constrainedHeight is 7683 here and 7574 there, 109 apart.
         */
        public static final int ConstraintSet_layout_constrainedHeight = 7683;

        public static final int ConstraintSet_layout_constrainedWidth = 7684;

        public static final int ConstraintSet_layout_constraintBaseline_creator = 7685;

        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 7686;

        public static final int ConstraintSet_layout_constraintBottom_creator = 7687;

        public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 7688;

        public static final int ConstraintSet_layout_constraintBottom_toTopOf = 7689;

        public static final int ConstraintSet_layout_constraintCircle = 7690;

        public static final int ConstraintSet_layout_constraintCircleAngle = 7691;

        public static final int ConstraintSet_layout_constraintCircleRadius = 7692;

        public static final int ConstraintSet_layout_constraintDimensionRatio = 7693;

        public static final int ConstraintSet_layout_constraintEnd_toEndOf = 7694;

        public static final int ConstraintSet_layout_constraintEnd_toStartOf = 7695;

        public static final int ConstraintSet_layout_constraintGuide_begin = 7696;

        public static final int ConstraintSet_layout_constraintGuide_end = 7697;

        public static final int ConstraintSet_layout_constraintGuide_percent = 7698;

        public static final int ConstraintSet_layout_constraintHeight_default = 7699;

        /**
         * Largest value in the class, 7700; the ConstraintSet constants span 7628 to 7700, 73
         * values, and no constant in this class has a number above it.
         */
        public static final int ConstraintSet_layout_constraintHeight_max = 7700;

    }
}
