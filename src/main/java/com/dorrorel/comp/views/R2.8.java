/*
 * Holds integer constants, each marked with the androidx StyleableRes annotation and grouped in
 * one nested class named styleable. Each name joins a component prefix, such as CardView, Chip or
 * ConstraintSet, to an attribute suffix. Every field is public static final and set from an
 * integer literal, so each is a compile-time constant that callers read with no object, no shared
 * mutable state and no required call order. The values climb by one from 3832 to 4071 as the
 * prefix groups follow one another. The CoordinatorLayout block is the exception: its order in the
 * source differs from its numeric order.
 */
package com.dorrorel.comp.views;

import androidx.annotation.StyleableRes;

/**
 * The class is final and declares only the nested holder, so it works purely as a namespace: code
 * reaches a value as R2.styleable followed by the field name, and no subclass can add to it.
 */
public final class R2 {
    /**
     * Because the holder is static, its constants need no instance of R2. Every field is a
     * primitive constant expression, so javac copies each value into any class that uses it. A
     * changed number therefore reaches callers only after they are recompiled as well. The same
     * property lets these names appear in annotation arguments and switch case labels, where
     * fields that are not constant expressions are rejected.
     */
    public static final class styleable {
        /**
         * StyleableRes tells lint that the int is a styleable attribute reference, so passing it
         * where another kind of resource id is expected gets reported. The annotation only serves
         * these static checks and leaves the stored value unchanged.
         */
        @StyleableRes
        public static final int CardView_cardPreventCornerOverlap = 3832;

        /**
         * CardView entries take 3832 through 3838 in the order declared, so this one is 3832 + 1 =
         * 3833, one above cardPreventCornerOverlap.
         */
        @StyleableRes
        public static final int CardView_cardUseCompatPadding = 3833;

        @StyleableRes
        public static final int CardView_contentPadding = 3834;

        @StyleableRes
        public static final int CardView_contentPaddingBottom = 3835;

        /**
         * Within one prefix the suffixes run in alphabetical order, so contentPaddingBottom (3835)
         * comes before Left (3836), Right (3837) and Top (3838), not in any top-right-bottom-left
         * screen order. Code that assumes a geometric sequence of the four sides would read the
         * wrong index.
         */
        @StyleableRes
        public static final int CardView_contentPaddingLeft = 3836;

        @StyleableRes
        public static final int CardView_contentPaddingRight = 3837;

        @StyleableRes
        public static final int CardView_contentPaddingTop = 3838;

        /**
         * ChangeBounds holds a single value, 3839, and ChangeTransform holds two, 3840 and 3841. A
         * prefix may hold any number of entries, and the next prefix continues from the following
         * integer.
         */
        @StyleableRes
        public static final int ChangeBounds_resizeClip = 3839;

        @StyleableRes
        public static final int ChangeTransform_reparent = 3840;

        @StyleableRes
        public static final int ChangeTransform_reparentWithOverlay = 3841;

        /**
         * Names carrying the android_ infix sort ahead of the rest of the Chip block, taking 3842
         * through 3846, and checkedIcon follows at 3847. A name with that infix and a name without
         * it are separate values even when their suffixes look alike.
         */
        @StyleableRes
        public static final int Chip_android_checkable = 3842;

        @StyleableRes
        public static final int Chip_android_ellipsize = 3843;

        @StyleableRes
        public static final int Chip_android_maxWidth = 3844;

        @StyleableRes
        public static final int Chip_android_text = 3845;

        @StyleableRes
        public static final int Chip_android_textAppearance = 3846;

        /**
         * checkedIcon, checkedIconEnabled and checkedIconVisible are three distinct indices, 3847,
         * 3848 and 3849. A lookup through one of them says nothing about the other two.
         */
        @StyleableRes
        public static final int Chip_checkedIcon = 3847;

        @StyleableRes
        public static final int Chip_checkedIconEnabled = 3848;

        @StyleableRes
        public static final int Chip_checkedIconVisible = 3849;

        @StyleableRes
        public static final int Chip_chipBackgroundColor = 3850;

        @StyleableRes
        public static final int Chip_chipCornerRadius = 3851;

        @StyleableRes
        public static final int Chip_chipEndPadding = 3852;

        @StyleableRes
        public static final int Chip_chipIcon = 3853;

        @StyleableRes
        public static final int Chip_chipIconEnabled = 3854;

        @StyleableRes
        public static final int Chip_chipIconSize = 3855;

        @StyleableRes
        public static final int Chip_chipIconTint = 3856;

        @StyleableRes
        public static final int Chip_chipIconVisible = 3857;

        @StyleableRes
        public static final int Chip_chipMinHeight = 3858;

        @StyleableRes
        public static final int Chip_chipStartPadding = 3859;

        @StyleableRes
        public static final int Chip_chipStrokeColor = 3860;

        @StyleableRes
        public static final int Chip_chipStrokeWidth = 3861;

        /**
         * The closeIcon entries fill 3862 through 3868: closeIcon, Enabled, EndPadding, Size,
         * StartPadding, Tint and Visible, again alphabetical. For example, closeIconTint is 3862 +
         * 5 = 3867.
         */
        @StyleableRes
        public static final int Chip_closeIcon = 3862;

        @StyleableRes
        public static final int Chip_closeIconEnabled = 3863;

        @StyleableRes
        public static final int Chip_closeIconEndPadding = 3864;

        @StyleableRes
        public static final int Chip_closeIconSize = 3865;

        @StyleableRes
        public static final int Chip_closeIconStartPadding = 3866;

        @StyleableRes
        public static final int Chip_closeIconTint = 3867;

        @StyleableRes
        public static final int Chip_closeIconVisible = 3868;

        @StyleableRes
        public static final int Chip_hideMotionSpec = 3869;

        @StyleableRes
        public static final int Chip_iconEndPadding = 3870;

        @StyleableRes
        public static final int Chip_iconStartPadding = 3871;

        @StyleableRes
        public static final int Chip_rippleColor = 3872;

        @StyleableRes
        public static final int Chip_showMotionSpec = 3873;

        @StyleableRes
        public static final int Chip_textEndPadding = 3874;

        @StyleableRes
        public static final int Chip_textStartPadding = 3875;

        /**
         * The ChipGroup block starts at 3876, directly after Chip_textStartPadding at 3875. The
         * whole Chip block is placed before it rather than interleaved with it.
         */
        @StyleableRes
        public static final int ChipGroup_checkedChip = 3876;

        @StyleableRes
        public static final int ChipGroup_chipSpacing = 3877;

        @StyleableRes
        public static final int ChipGroup_chipSpacingHorizontal = 3878;

        @StyleableRes
        public static final int ChipGroup_chipSpacingVertical = 3879;

        @StyleableRes
        public static final int ChipGroup_singleLine = 3880;

        @StyleableRes
        public static final int ChipGroup_singleSelection = 3881;

        /**
         * CollapsingAppBarLayout_LayoutParams and CollapsingToolbarLayout_Layout both end in
         * layout_collapseMode and layout_collapseParallaxMultiplier, yet they hold 3882 and 3883
         * against 3900 and 3901. Taking the constant from the wrong prefix yields an index 18 away
         * from the intended one.
         */
        @StyleableRes
        public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseMode = 3882;

        @StyleableRes
        public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseParallaxMultiplier = 3883;

        /**
         * The CollapsingToolbarLayout block without the Layout infix runs from 3884 to 3899, in
         * alphabetical order from collapsedTitleGravity to toolbarId.
         */
        @StyleableRes
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 3884;

        @StyleableRes
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 3885;

        @StyleableRes
        public static final int CollapsingToolbarLayout_contentScrim = 3886;

        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 3887;

        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 3888;

        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 3889;

        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 3890;

        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 3891;

        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 3892;

        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 3893;

        @StyleableRes
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 3894;

        @StyleableRes
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 3895;

        @StyleableRes
        public static final int CollapsingToolbarLayout_statusBarScrim = 3896;

        @StyleableRes
        public static final int CollapsingToolbarLayout_title = 3897;

        @StyleableRes
        public static final int CollapsingToolbarLayout_titleEnabled = 3898;

        @StyleableRes
        public static final int CollapsingToolbarLayout_toolbarId = 3899;

        /**
         * These two toolbar layout entries come after toolbarId at 3899 because the Layout_ infix
         * sorts after the plain CollapsingToolbarLayout names in this listing.
         */
        @StyleableRes
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 3900;

        @StyleableRes
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 3901;

        /**
         * ColorStateListItem_alpha (3902) and ColorStateListItem_android_alpha (3903) are
         * different values. Here the name without the infix sorts first, because alpha beats
         * android_alpha at its second letter, l before n.
         */
        @StyleableRes
        public static final int ColorStateListItem_alpha = 3902;

        @StyleableRes
        public static final int ColorStateListItem_android_alpha = 3903;

        @StyleableRes
        public static final int ColorStateListItem_android_color = 3904;

        /**
         * The two CompatCoordinatorLayout entries take 3905 and 3906, between the
         * ColorStateListItem block ending at 3904 and the CompoundButton block starting at 3907.
         */
        @StyleableRes
        public static final int CompatCoordinatorLayout_ccl_app_bar_layout = 3905;

        @StyleableRes
        public static final int CompatCoordinatorLayout_ccl_collapsing_toolbar_layout = 3906;

        @StyleableRes
        public static final int CompoundButton_android_button = 3907;

        @StyleableRes
        public static final int CompoundButton_buttonTint = 3908;

        @StyleableRes
        public static final int CompoundButton_buttonTintMode = 3909;

        /**
         * The ConstraintLayout_Layout block spans 3910 to 3969. ConstraintSet repeats many of the
         * same suffixes from 3999 onward, but the two blocks must not be mixed, because each name
         * has its own number.
         */
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_maxHeight = 3910;

        @StyleableRes
        public static final int ConstraintLayout_Layout_android_maxWidth = 3911;

        @StyleableRes
        public static final int ConstraintLayout_Layout_android_minHeight = 3912;

        @StyleableRes
        public static final int ConstraintLayout_Layout_android_minWidth = 3913;

        @StyleableRes
        public static final int ConstraintLayout_Layout_android_orientation = 3914;

        @StyleableRes
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 3915;

        @StyleableRes
        public static final int ConstraintLayout_Layout_barrierDirection = 3916;

        @StyleableRes
        public static final int ConstraintLayout_Layout_chainUseRtl = 3917;

        /**
         * constraintSet at 3918 exists only in the ConstraintLayout_Layout block. Because of it,
         * names shared by both blocks do not sit at a fixed distance apart. barrierDirection is
         * 3916 against 4000, a gap of 84. constraint_referenced_ids, after this entry, is 3919
         * against 4002, a gap of 83. So one block's value can never be computed from the other's.
         */
        @StyleableRes
        public static final int ConstraintLayout_Layout_constraintSet = 3918;

        @StyleableRes
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 3919;

        /**
         * constrainedHeight here is 3920, while ConstraintSet_layout_constrainedHeight is 4003.
         * Worked through: 4003 - 3920 = 83, the same gap that holds for every shared name after
         * constraintSet.
         */
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 3920;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 3921;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 3922;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 3923;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 3924;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 3925;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 3926;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 3927;

        /**
         * The circle entries hold 3927, 3928 and 3929, so the angle and the radius are separate
         * indices from constraintCircle itself. Each must be read through its own constant.
         */
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 3928;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 3929;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 3930;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 3931;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 3932;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 3933;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 3934;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 3935;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 3936;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 3937;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 3938;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 3939;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 3940;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 3941;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 3942;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 3943;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 3944;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 3945;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 3946;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 3947;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 3948;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 3949;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 3950;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 3951;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 3952;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 3953;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 3954;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 3955;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 3956;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 3957;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 3958;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 3959;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 3960;

        /**
         * The editor_absoluteX and editor_absoluteY entries take 3961 and 3962, just before the
         * goneMargin run from 3963 to 3968.
         */
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 3961;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 3962;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 3963;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 3964;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 3965;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 3966;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 3967;

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 3968;

        /**
         * optimizationLevel at 3969 has no counterpart in the ConstraintSet block, which ends its
         * shared names with goneMarginTop at 4051.
         */
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 3969;

        /**
         * The placeholder entries take 3970 and 3971, between the last ConstraintLayout_Layout
         * value, 3969, and the first ConstraintSet value, 3972.
         */
        @StyleableRes
        public static final int ConstraintLayout_placeholder_content = 3970;

        @StyleableRes
        public static final int ConstraintLayout_placeholder_emptyVisibility = 3971;

        /**
         * ConstraintSet opens with its android_ entries, 3972 through 3998, which is 3998 - 3972 +
         * 1 = 27 values, before its own names begin at 3999.
         */
        @StyleableRes
        public static final int ConstraintSet_android_alpha = 3972;

        @StyleableRes
        public static final int ConstraintSet_android_elevation = 3973;

        @StyleableRes
        public static final int ConstraintSet_android_id = 3974;

        @StyleableRes
        public static final int ConstraintSet_android_layout_height = 3975;

        @StyleableRes
        public static final int ConstraintSet_android_layout_marginBottom = 3976;

        @StyleableRes
        public static final int ConstraintSet_android_layout_marginEnd = 3977;

        @StyleableRes
        public static final int ConstraintSet_android_layout_marginLeft = 3978;

        @StyleableRes
        public static final int ConstraintSet_android_layout_marginRight = 3979;

        @StyleableRes
        public static final int ConstraintSet_android_layout_marginStart = 3980;

        @StyleableRes
        public static final int ConstraintSet_android_layout_marginTop = 3981;

        @StyleableRes
        public static final int ConstraintSet_android_layout_width = 3982;

        @StyleableRes
        public static final int ConstraintSet_android_maxHeight = 3983;

        @StyleableRes
        public static final int ConstraintSet_android_maxWidth = 3984;

        @StyleableRes
        public static final int ConstraintSet_android_minHeight = 3985;

        @StyleableRes
        public static final int ConstraintSet_android_minWidth = 3986;

        @StyleableRes
        public static final int ConstraintSet_android_orientation = 3987;

        @StyleableRes
        public static final int ConstraintSet_android_rotation = 3988;

        @StyleableRes
        public static final int ConstraintSet_android_rotationX = 3989;

        @StyleableRes
        public static final int ConstraintSet_android_rotationY = 3990;

        @StyleableRes
        public static final int ConstraintSet_android_scaleX = 3991;

        @StyleableRes
        public static final int ConstraintSet_android_scaleY = 3992;

        @StyleableRes
        public static final int ConstraintSet_android_transformPivotX = 3993;

        @StyleableRes
        public static final int ConstraintSet_android_transformPivotY = 3994;

        @StyleableRes
        public static final int ConstraintSet_android_translationX = 3995;

        @StyleableRes
        public static final int ConstraintSet_android_translationY = 3996;

        @StyleableRes
        public static final int ConstraintSet_android_translationZ = 3997;

        @StyleableRes
        public static final int ConstraintSet_android_visibility = 3998;

        /**
         * ConstraintSet_barrierAllowsGoneWidgets is 3999, while the ConstraintLayout_Layout entry
         * with the same suffix is 3915, a gap of 84. That gap shrinks to 83 after
         * constraint_referenced_ids.
         */
        @StyleableRes
        public static final int ConstraintSet_barrierAllowsGoneWidgets = 3999;

        @StyleableRes
        public static final int ConstraintSet_barrierDirection = 4000;

        @StyleableRes
        public static final int ConstraintSet_chainUseRtl = 4001;

        @StyleableRes
        public static final int ConstraintSet_constraint_referenced_ids = 4002;

        @StyleableRes
        public static final int ConstraintSet_layout_constrainedHeight = 4003;

        @StyleableRes
        public static final int ConstraintSet_layout_constrainedWidth = 4004;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintBaseline_creator = 4005;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 4006;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintBottom_creator = 4007;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 4008;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintBottom_toTopOf = 4009;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintCircle = 4010;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintCircleAngle = 4011;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintCircleRadius = 4012;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintDimensionRatio = 4013;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintEnd_toEndOf = 4014;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintEnd_toStartOf = 4015;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintGuide_begin = 4016;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintGuide_end = 4017;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintGuide_percent = 4018;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintHeight_default = 4019;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintHeight_max = 4020;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintHeight_min = 4021;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintHeight_percent = 4022;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintHorizontal_bias = 4023;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 4024;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintHorizontal_weight = 4025;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintLeft_creator = 4026;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 4027;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintLeft_toRightOf = 4028;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintRight_creator = 4029;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintRight_toLeftOf = 4030;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintRight_toRightOf = 4031;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintStart_toEndOf = 4032;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintStart_toStartOf = 4033;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintTop_creator = 4034;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintTop_toBottomOf = 4035;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintTop_toTopOf = 4036;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintVertical_bias = 4037;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintVertical_chainStyle = 4038;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintVertical_weight = 4039;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintWidth_default = 4040;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintWidth_max = 4041;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintWidth_min = 4042;

        @StyleableRes
        public static final int ConstraintSet_layout_constraintWidth_percent = 4043;

        @StyleableRes
        public static final int ConstraintSet_layout_editor_absoluteX = 4044;

        @StyleableRes
        public static final int ConstraintSet_layout_editor_absoluteY = 4045;

        @StyleableRes
        public static final int ConstraintSet_layout_goneMarginBottom = 4046;

        @StyleableRes
        public static final int ConstraintSet_layout_goneMarginEnd = 4047;

        @StyleableRes
        public static final int ConstraintSet_layout_goneMarginLeft = 4048;

        @StyleableRes
        public static final int ConstraintSet_layout_goneMarginRight = 4049;

        @StyleableRes
        public static final int ConstraintSet_layout_goneMarginStart = 4050;

        /**
         * goneMarginTop at 4051 is the highest ConstraintSet value. The next number, 4052, goes to
         * CoordinatorLayout_keylines, which is declared further down.
         */
        @StyleableRes
        public static final int ConstraintSet_layout_goneMarginTop = 4051;

        /**
         * In the CoordinatorLayout block, source order does not match numeric order. The
         * LayoutParams entries are listed first but hold 4061 to 4065. The Layout entries come
         * next with 4054 to 4060. keylines and statusBarBackground, listed last, hold the lowest
         * values, 4052 and 4053. Anything that sorts or scans by position in the source will get
         * the numbers out of order here.
         */
        @StyleableRes
        public static final int CoordinatorLayout_LayoutParams_android_layout_gravity = 4061;

        @StyleableRes
        public static final int CoordinatorLayout_LayoutParams_layout_anchor = 4062;

        @StyleableRes
        public static final int CoordinatorLayout_LayoutParams_layout_anchorGravity = 4063;

        @StyleableRes
        public static final int CoordinatorLayout_LayoutParams_layout_behavior = 4064;

        @StyleableRes
        public static final int CoordinatorLayout_LayoutParams_layout_keyline = 4065;

        /**
         * Both the Layout and the LayoutParams variants end in layout_anchor, layout_behavior and
         * similar suffixes, yet their values differ by seven, for example 4055 against 4062 for
         * anchor. Layout also has dodgeInsetEdges and insetEdge, which have no LayoutParams
         * counterpart.
         */
        @StyleableRes
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 4054;

        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_anchor = 4055;

        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4056;

        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_behavior = 4057;

        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4058;

        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 4059;

        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_keyline = 4060;

        /**
         * keylines holds the lowest CoordinatorLayout value, 4052, one above the last
         * ConstraintSet value, 4051.
         */
        @StyleableRes
        public static final int CoordinatorLayout_keylines = 4052;

        @StyleableRes
        public static final int CoordinatorLayout_statusBarBackground = 4053;

        /**
         * The CountDownButton entries continue from the highest CoordinatorLayout value, 4065, to
         * take 4066 and 4067. They do not follow statusBarBackground at 4053, even though that
         * entry is declared last.
         */
        @StyleableRes
        public static final int CountDownButton_cdb_interval_seconds = 4066;

        @StyleableRes
        public static final int CountDownButton_cdb_seconds = 4067;

        /**
         * DesignTheme takes 4068 through 4070, in alphabetical order: bottomSheetDialogTheme, then
         * bottomSheetStyle, then textColorError.
         */
        @StyleableRes
        public static final int DesignTheme_bottomSheetDialogTheme = 4068;

        @StyleableRes
        public static final int DesignTheme_bottomSheetStyle = 4069;

        @StyleableRes
        public static final int DesignTheme_textColorError = 4070;

        /**
         * At 4071, bottomDrawable is the highest value in the holder and the only DrawableTextView
         * entry shown.
         */
        @StyleableRes
        public static final int DrawableTextView_bottomDrawable = 4071;
    }
}
