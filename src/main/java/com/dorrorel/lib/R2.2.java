/*
 * Holds integer constants, one for each pairing of a component prefix and an attribute name, all
 * inside one nested class so callers write R2.styleable.Name. There are no methods and no mutable
 * state. Every field is a compile-time constant, so Java copies its value into each class that
 * reads it, and a changed number only takes effect once those classes are rebuilt. The shown
 * values run without a gap from 3502 to 3831. Blocks follow the alphabetical order of their
 * prefix, and inside a block the numbers follow the sorted order of the attribute part, even
 * though the source lists the android_ entries last.
 */
package com.dorrorel.lib;

/**
 * Declares no fields or methods of its own, so it acts only as a namespace. Code reaches every
 * number through the nested class name.
 */
public final class R2 {
  /**
   * A number belongs to the full name, not to the attribute alone: MaterialButton_rippleColor is
   * 3562 while MaterialCardView_rippleColor is 3597, so a lookup by attribute name alone would
   * pick the wrong value. Because these are constant expressions, they can serve as case labels in
   * a switch.
   */
  public static final class styleable {
    /**
     * Lowest shown value. The roundWithOverlayColor through viewAspectRatio suffixes used here
     * appear again under SimpleDraweeView with other numbers, for example 3502 here against 3740
     * there.
     */
    public static final int GenericDraweeHierarchy_roundWithOverlayColor = 3502;
    public static final int GenericDraweeHierarchy_roundedCornerRadius = 3503;
    public static final int GenericDraweeHierarchy_roundingBorderColor = 3504;
    public static final int GenericDraweeHierarchy_roundingBorderPadding = 3505;
    public static final int GenericDraweeHierarchy_roundingBorderWidth = 3506;
    public static final int GenericDraweeHierarchy_viewAspectRatio = 3507;

    /**
     * Every entry carries the android_ part, so the source order and the numeric order agree, from
     * centerColor at 3508 to type at 3519.
     */
    public static final int GradientColor_android_centerColor = 3508;
    public static final int GradientColor_android_centerX = 3509;
    public static final int GradientColor_android_centerY = 3510;
    public static final int GradientColor_android_endColor = 3511;
    public static final int GradientColor_android_endX = 3512;
    public static final int GradientColor_android_endY = 3513;
    public static final int GradientColor_android_gradientRadius = 3514;
    public static final int GradientColor_android_startColor = 3515;
    public static final int GradientColor_android_startX = 3516;
    public static final int GradientColor_android_startY = 3517;
    public static final int GradientColor_android_tileMode = 3518;
    public static final int GradientColor_android_type = 3519;

    /**
     * Continues directly after GradientColor_android_type at 3519, with color at 3520 and offset
     * at 3521.
     */
    public static final int GradientColorItem_android_color = 3520;
    public static final int GradientColorItem_android_offset = 3521;

    /**
     * A one-entry block whose 3522 fills the slot between GradientColorItem and
     * LinearLayoutCompat.
     */
    public static final int LinearConstraintLayout_android_orientation = 3522;

    /**
     * Worked order: the android_ entries at 3523 to 3527 come before divider at 3528, because
     * "android" sorts before "divider". They are written below the others but numbered first, and
     * a new attribute inserted in sorted order would shift every later value by one.
     */
    public static final int LinearLayoutCompat_divider = 3528;
    public static final int LinearLayoutCompat_dividerPadding = 3529;
    public static final int LinearLayoutCompat_measureWithLargestChild = 3530;
    public static final int LinearLayoutCompat_showDividers = 3531;
    public static final int LinearLayoutCompat_android_baselineAligned = 3523;
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 3524;
    public static final int LinearLayoutCompat_android_gravity = 3525;
    public static final int LinearLayoutCompat_android_orientation = 3526;
    public static final int LinearLayoutCompat_android_weightSum = 3527;

    /**
     * The extra _Layout part makes this a separate block that sorts right after
     * LinearLayoutCompat, taking 3532 to 3535.
     */
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 3532;
    public static final int LinearLayoutCompat_Layout_android_layout_height = 3533;
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 3534;
    public static final int LinearLayoutCompat_Layout_android_layout_width = 3535;

    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 3536;
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 3537;

    /**
     * The shorter prefix MaterialAlertDialog sorts ahead of MaterialAlertDialogTheme, so this
     * block takes 3538 to 3541 and the Theme block follows at 3542.
     */
    public static final int MaterialAlertDialog_backgroundInsetBottom = 3538;
    public static final int MaterialAlertDialog_backgroundInsetEnd = 3539;
    public static final int MaterialAlertDialog_backgroundInsetStart = 3540;
    public static final int MaterialAlertDialog_backgroundInsetTop = 3541;

    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 3542;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 3543;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 3544;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 3545;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 3546;

    /**
     * Twenty entries from 3547 to 3566. The five android_ entries take 3547 to 3551, ahead of
     * backgroundTint at 3552, because "android" sorts before "backgroundTint".
     */
    public static final int MaterialButton_backgroundTint = 3552;
    public static final int MaterialButton_backgroundTintMode = 3553;
    public static final int MaterialButton_cornerRadius = 3554;
    public static final int MaterialButton_elevation = 3555;
    public static final int MaterialButton_icon = 3556;
    public static final int MaterialButton_iconGravity = 3557;
    public static final int MaterialButton_iconPadding = 3558;
    public static final int MaterialButton_iconSize = 3559;
    public static final int MaterialButton_iconTint = 3560;
    public static final int MaterialButton_iconTintMode = 3561;
    public static final int MaterialButton_rippleColor = 3562;
    public static final int MaterialButton_shapeAppearance = 3563;
    public static final int MaterialButton_shapeAppearanceOverlay = 3564;
    public static final int MaterialButton_strokeColor = 3565;
    public static final int MaterialButton_strokeWidth = 3566;
    public static final int MaterialButton_android_checkable = 3547;
    public static final int MaterialButton_android_insetBottom = 3548;
    public static final int MaterialButton_android_insetLeft = 3549;
    public static final int MaterialButton_android_insetRight = 3550;
    public static final int MaterialButton_android_insetTop = 3551;

    /**
     * Follows MaterialButton because the longer prefix sorts after it, starting one past 3566.
     */
    public static final int MaterialButtonToggleGroup_checkedButton = 3567;
    public static final int MaterialButtonToggleGroup_singleSelection = 3568;

    /**
     * Here the single android_ entry, windowFullscreen at 3569, leads the block ahead of
     * dayInvalidStyle at 3570.
     */
    public static final int MaterialCalendar_dayInvalidStyle = 3570;
    public static final int MaterialCalendar_daySelectedStyle = 3571;
    public static final int MaterialCalendar_dayStyle = 3572;
    public static final int MaterialCalendar_dayTodayStyle = 3573;
    public static final int MaterialCalendar_rangeFillColor = 3574;
    public static final int MaterialCalendar_yearSelectedStyle = 3575;
    public static final int MaterialCalendar_yearStyle = 3576;
    public static final int MaterialCalendar_yearTodayStyle = 3577;
    public static final int MaterialCalendar_android_windowFullscreen = 3569;

    /**
     * The four android_inset entries take 3578 to 3581, then the item attributes run from
     * itemFillColor at 3582 to itemTextColor at 3587.
     */
    public static final int MaterialCalendarItem_itemFillColor = 3582;
    public static final int MaterialCalendarItem_itemShapeAppearance = 3583;
    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 3584;
    public static final int MaterialCalendarItem_itemStrokeColor = 3585;
    public static final int MaterialCalendarItem_itemStrokeWidth = 3586;
    public static final int MaterialCalendarItem_itemTextColor = 3587;
    public static final int MaterialCalendarItem_android_insetBottom = 3578;
    public static final int MaterialCalendarItem_android_insetLeft = 3579;
    public static final int MaterialCalendarItem_android_insetRight = 3580;
    public static final int MaterialCalendarItem_android_insetTop = 3581;

    /**
     * Shares several attribute names with MaterialButton under different numbers: shapeAppearance
     * is 3593 here against 3563, and strokeWidth is 3597 against 3566.
     */
    public static final int MaterialCardView_cardForegroundColor = 3589;
    public static final int MaterialCardView_checkedIcon = 3590;
    public static final int MaterialCardView_checkedIconTint = 3591;
    public static final int MaterialCardView_rippleColor = 3592;
    public static final int MaterialCardView_shapeAppearance = 3593;
    public static final int MaterialCardView_shapeAppearanceOverlay = 3594;
    public static final int MaterialCardView_state_dragged = 3595;
    public static final int MaterialCardView_strokeColor = 3596;
    public static final int MaterialCardView_strokeWidth = 3597;
    public static final int MaterialCardView_android_checkable = 3588;

    /**
     * useMaterialThemeColors appears in three blocks with three numbers: 3599 here, 3600 for
     * MaterialRadioButton and 3780 for SwitchMaterial.
     */
    public static final int MaterialCheckBox_buttonTint = 3598;
    public static final int MaterialCheckBox_useMaterialThemeColors = 3599;

    public static final int MaterialRadioButton_useMaterialThemeColors = 3600;

    public static final int MaterialShape_shapeAppearance = 3601;
    public static final int MaterialShape_shapeAppearanceOverlay = 3602;

    /**
     * lineHeight and android_lineHeight are separate constants, and the prefixed one sorts first,
     * giving 3603 and 3604.
     */
    public static final int MaterialTextAppearance_android_lineHeight = 3603;
    public static final int MaterialTextAppearance_lineHeight = 3604;

    /**
     * Same pattern as MaterialTextAppearance: both android_ entries, at 3605 and 3606, precede
     * plain lineHeight at 3607.
     */
    public static final int MaterialTextView_android_lineHeight = 3605;
    public static final int MaterialTextView_android_textAppearance = 3606;
    public static final int MaterialTextView_lineHeight = 3607;

    /**
     * All six entries carry android_, so they run in listed order from 3608 to 3613.
     */
    public static final int MenuGroup_android_checkableBehavior = 3608;
    public static final int MenuGroup_android_enabled = 3609;
    public static final int MenuGroup_android_id = 3610;
    public static final int MenuGroup_android_menuCategory = 3611;
    public static final int MenuGroup_android_orderInCategory = 3612;
    public static final int MenuGroup_android_visible = 3613;

    /**
     * Shows that android_ entries do not always lead a block. alphabeticModifiers at 3617 comes
     * first because "al" sorts before "an". The android_ run then fills 3618 to 3630, and
     * contentDescription resumes at 3631 up to tooltipText at 3636.
     */
    public static final int MenuItem_actionLayout = 3614;
    public static final int MenuItem_actionProviderClass = 3615;
    public static final int MenuItem_actionViewClass = 3616;
    public static final int MenuItem_alphabeticModifiers = 3617;
    public static final int MenuItem_contentDescription = 3631;
    public static final int MenuItem_iconTint = 3632;
    public static final int MenuItem_iconTintMode = 3633;
    public static final int MenuItem_numericModifiers = 3634;
    public static final int MenuItem_showAsAction = 3635;
    public static final int MenuItem_tooltipText = 3636;
    public static final int MenuItem_android_alphabeticShortcut = 3618;
    public static final int MenuItem_android_checkable = 3619;
    public static final int MenuItem_android_checked = 3620;
    public static final int MenuItem_android_enabled = 3621;
    public static final int MenuItem_android_icon = 3622;
    public static final int MenuItem_android_id = 3623;
    public static final int MenuItem_android_menuCategory = 3624;
    public static final int MenuItem_android_numericShortcut = 3625;
    public static final int MenuItem_android_onClick = 3626;
    public static final int MenuItem_android_orderInCategory = 3627;
    public static final int MenuItem_android_title = 3628;
    public static final int MenuItem_android_titleCondensed = 3629;
    public static final int MenuItem_android_visible = 3630;

    /**
     * The seven android_ entries take 3637 to 3643, then preserveIconSpacing at 3644 and
     * subMenuArrow at 3645 close the block.
     */
    public static final int MenuView_android_headerBackground = 3637;
    public static final int MenuView_android_horizontalDivider = 3638;
    public static final int MenuView_android_itemBackground = 3639;
    public static final int MenuView_android_itemIconDisabledAlpha = 3640;
    public static final int MenuView_android_itemTextAppearance = 3641;
    public static final int MenuView_android_verticalDivider = 3642;
    public static final int MenuView_android_windowAnimationStyle = 3643;
    public static final int MenuView_preserveIconSpacing = 3644;
    public static final int MenuView_subMenuArrow = 3645;

    /**
     * Twenty-one entries from 3646 to 3666. The three android_ ones lead, so elevation, though
     * listed first, is 3649.
     */
    public static final int NavigationView_elevation = 3649;
    public static final int NavigationView_headerLayout = 3650;
    public static final int NavigationView_itemBackground = 3651;
    public static final int NavigationView_itemHorizontalPadding = 3652;
    public static final int NavigationView_itemIconPadding = 3653;
    public static final int NavigationView_itemIconSize = 3654;
    public static final int NavigationView_itemIconTint = 3655;
    public static final int NavigationView_itemMaxLines = 3656;
    public static final int NavigationView_itemShapeAppearance = 3657;
    public static final int NavigationView_itemShapeAppearanceOverlay = 3658;
    public static final int NavigationView_itemShapeFillColor = 3659;
    public static final int NavigationView_itemShapeInsetBottom = 3660;
    public static final int NavigationView_itemShapeInsetEnd = 3661;
    public static final int NavigationView_itemShapeInsetStart = 3662;
    public static final int NavigationView_itemShapeInsetTop = 3663;
    public static final int NavigationView_itemTextAppearance = 3664;
    public static final int NavigationView_itemTextColor = 3665;
    public static final int NavigationView_menu = 3666;
    public static final int NavigationView_android_background = 3646;
    public static final int NavigationView_android_fitsSystemWindows = 3647;
    public static final int NavigationView_android_maxWidth = 3648;

    /**
     * android_popupAnimationStyle at 3667 and android_popupBackground at 3668 precede
     * overlapAnchor at 3669, because "android" sorts before "overlapAnchor".
     */
    public static final int PopupWindow_android_popupAnimationStyle = 3667;
    public static final int PopupWindow_android_popupBackground = 3668;
    public static final int PopupWindow_overlapAnchor = 3669;

    /**
     * Single-entry block at 3670 between PopupWindow and RecycleListView.
     */
    public static final int PopupWindowBackgroundState_state_above_anchor = 3670;

    public static final int RecycleListView_paddingBottomNoButtons = 3671;
    public static final int RecycleListView_paddingTopNoTitle = 3672;

    /**
     * The android_ entries at 3673 to 3675 precede fastScrollEnabled at 3676. The block ends with
     * stackFromEnd at 3684.
     */
    public static final int RecyclerView_fastScrollEnabled = 3676;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3677;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 3678;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 3679;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 3680;
    public static final int RecyclerView_layoutManager = 3681;
    public static final int RecyclerView_reverseLayout = 3682;
    public static final int RecyclerView_spanCount = 3683;
    public static final int RecyclerView_stackFromEnd = 3684;
    public static final int RecyclerView_android_clipToPadding = 3673;
    public static final int RecyclerView_android_descendantFocusability = 3674;
    public static final int RecyclerView_android_orientation = 3675;

    public static final int ScrimInsetsFrameLayout_insetForeground = 3685;

    /**
     * The same attribute name appears under two prefixes, with 3686 for the Layout block here and
     * 3687 for the Params block below.
     */
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 3686;

    public static final int ScrollingViewBehavior_Params_behavior_overlapTop = 3687;

    /**
     * The four android_ entries take 3688 to 3691, then closeIcon at 3692 through voiceIcon at
     * 3704.
     */
    public static final int SearchView_closeIcon = 3692;
    public static final int SearchView_commitIcon = 3693;
    public static final int SearchView_defaultQueryHint = 3694;
    public static final int SearchView_goIcon = 3695;
    public static final int SearchView_iconifiedByDefault = 3696;
    public static final int SearchView_layout = 3697;
    public static final int SearchView_queryBackground = 3698;
    public static final int SearchView_queryHint = 3699;
    public static final int SearchView_searchHintIcon = 3700;
    public static final int SearchView_searchIcon = 3701;
    public static final int SearchView_submitBackground = 3702;
    public static final int SearchView_suggestionRowLayout = 3703;
    public static final int SearchView_voiceIcon = 3704;
    public static final int SearchView_android_focusable = 3688;
    public static final int SearchView_android_imeOptions = 3689;
    public static final int SearchView_android_inputType = 3690;
    public static final int SearchView_android_maxWidth = 3691;

    /**
     * Has no android_ entries, so the listed order is the numeric order. cornerFamily at 3705
     * comes before cornerFamilyBottomLeft at 3706 because a name sorts ahead of any longer name
     * that starts with it.
     */
    public static final int ShapeAppearance_cornerFamily = 3705;
    public static final int ShapeAppearance_cornerFamilyBottomLeft = 3706;
    public static final int ShapeAppearance_cornerFamilyBottomRight = 3707;
    public static final int ShapeAppearance_cornerFamilyTopLeft = 3708;
    public static final int ShapeAppearance_cornerFamilyTopRight = 3709;
    public static final int ShapeAppearance_cornerSize = 3710;
    public static final int ShapeAppearance_cornerSizeBottomLeft = 3711;
    public static final int ShapeAppearance_cornerSizeBottomRight = 3712;
    public static final int ShapeAppearance_cornerSizeTopLeft = 3713;
    public static final int ShapeAppearance_cornerSizeTopRight = 3714;

    /**
     * The largest block: thirty-one entries from actualImageResource at 3715 to viewAspectRatio at
     * 3745, with no android_ entries to reorder.
     */
    public static final int SimpleDraweeView_actualImageResource = 3715;
    public static final int SimpleDraweeView_actualImageScaleType = 3716;
    public static final int SimpleDraweeView_actualImageUri = 3717;
    public static final int SimpleDraweeView_backgroundImage = 3718;
    public static final int SimpleDraweeView_fadeDuration = 3719;
    public static final int SimpleDraweeView_failureImage = 3720;
    public static final int SimpleDraweeView_failureImageScaleType = 3721;
    public static final int SimpleDraweeView_overlayImage = 3722;
    public static final int SimpleDraweeView_placeholderImage = 3723;
    public static final int SimpleDraweeView_placeholderImageScaleType = 3724;
    public static final int SimpleDraweeView_pressedStateOverlayImage = 3725;
    public static final int SimpleDraweeView_progressBarAutoRotateInterval = 3726;
    public static final int SimpleDraweeView_progressBarImage = 3727;
    public static final int SimpleDraweeView_progressBarImageScaleType = 3728;
    public static final int SimpleDraweeView_retryImage = 3729;
    public static final int SimpleDraweeView_retryImageScaleType = 3730;
    public static final int SimpleDraweeView_roundAsCircle = 3731;
    public static final int SimpleDraweeView_roundBottomEnd = 3732;
    public static final int SimpleDraweeView_roundBottomLeft = 3733;
    public static final int SimpleDraweeView_roundBottomRight = 3734;
    public static final int SimpleDraweeView_roundBottomStart = 3735;
    public static final int SimpleDraweeView_roundTopEnd = 3736;
    public static final int SimpleDraweeView_roundTopLeft = 3737;
    public static final int SimpleDraweeView_roundTopRight = 3738;
    public static final int SimpleDraweeView_roundTopStart = 3739;
    public static final int SimpleDraweeView_roundWithOverlayColor = 3740;
    public static final int SimpleDraweeView_roundedCornerRadius = 3741;
    public static final int SimpleDraweeView_roundingBorderColor = 3742;
    public static final int SimpleDraweeView_roundingBorderPadding = 3743;
    public static final int SimpleDraweeView_roundingBorderWidth = 3744;
    public static final int SimpleDraweeView_viewAspectRatio = 3745;

    /**
     * Two entries at 3746 and 3747. The shorter prefix Snackbar sorts before SnackbarLayout.
     */
    public static final int Snackbar_snackbarButtonStyle = 3746;
    public static final int Snackbar_snackbarStyle = 3747;

    /**
     * android_maxWidth sits in the middle at 3749: "action" sorts before "android" ('c' before
     * 'n'), and "android" sorts before "animation" ('d' before 'i'). So actionTextColorAlpha is
     * 3748 and animationMode is 3750.
     */
    public static final int SnackbarLayout_actionTextColorAlpha = 3748;
    public static final int SnackbarLayout_animationMode = 3750;
    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 3751;
    public static final int SnackbarLayout_elevation = 3752;
    public static final int SnackbarLayout_maxActionInlineWidth = 3753;
    public static final int SnackbarLayout_android_maxWidth = 3749;

    /**
     * The four android_ entries take 3754 to 3757, and popupTheme at 3758 ends the block.
     */
    public static final int Spinner_android_dropDownWidth = 3754;
    public static final int Spinner_android_entries = 3755;
    public static final int Spinner_android_popupBackground = 3756;
    public static final int Spinner_android_prompt = 3757;
    public static final int Spinner_popupTheme = 3758;

    /**
     * Every entry carries android_, so listed and numeric order agree from constantSize at 3759 to
     * visible at 3764.
     */
    public static final int StateListDrawable_android_constantSize = 3759;
    public static final int StateListDrawable_android_dither = 3760;
    public static final int StateListDrawable_android_enterFadeDuration = 3761;
    public static final int StateListDrawable_android_exitFadeDuration = 3762;
    public static final int StateListDrawable_android_variablePadding = 3763;
    public static final int StateListDrawable_android_visible = 3764;

    /**
     * Single entry at 3765, immediately after StateListDrawable.
     */
    public static final int StateListDrawableItem_android_drawable = 3765;

    /**
     * android_textOff, android_textOn and android_thumb take 3766 to 3768, so showText, though
     * listed first, is 3769.
     */
    public static final int SwitchCompat_showText = 3769;
    public static final int SwitchCompat_splitTrack = 3770;
    public static final int SwitchCompat_switchMinWidth = 3771;
    public static final int SwitchCompat_switchPadding = 3772;
    public static final int SwitchCompat_switchTextAppearance = 3773;
    public static final int SwitchCompat_thumbTextPadding = 3774;
    public static final int SwitchCompat_thumbTint = 3775;
    public static final int SwitchCompat_thumbTintMode = 3776;
    public static final int SwitchCompat_track = 3777;
    public static final int SwitchCompat_trackTint = 3778;
    public static final int SwitchCompat_trackTintMode = 3779;
    public static final int SwitchCompat_android_textOff = 3766;
    public static final int SwitchCompat_android_textOn = 3767;
    public static final int SwitchCompat_android_thumb = 3768;

    public static final int SwitchMaterial_useMaterialThemeColors = 3780;

    /**
     * All three entries carry android_, running from icon at 3781 to text at 3783.
     */
    public static final int TabItem_android_icon = 3781;
    public static final int TabItem_android_layout = 3782;
    public static final int TabItem_android_text = 3783;

    /**
     * Twenty-five entries from tabBackground at 3784 to tabUnboundedRipple at 3808, listed in
     * numeric order because none carries android_.
     */
    public static final int TabLayout_tabBackground = 3784;
    public static final int TabLayout_tabContentStart = 3785;
    public static final int TabLayout_tabGravity = 3786;
    public static final int TabLayout_tabIconTint = 3787;
    public static final int TabLayout_tabIconTintMode = 3788;
    public static final int TabLayout_tabIndicator = 3789;
    public static final int TabLayout_tabIndicatorAnimationDuration = 3790;
    public static final int TabLayout_tabIndicatorColor = 3791;
    public static final int TabLayout_tabIndicatorFullWidth = 3792;
    public static final int TabLayout_tabIndicatorGravity = 3793;
    public static final int TabLayout_tabIndicatorHeight = 3794;
    public static final int TabLayout_tabInlineLabel = 3795;
    public static final int TabLayout_tabMaxWidth = 3796;
    public static final int TabLayout_tabMinWidth = 3797;
    public static final int TabLayout_tabMode = 3798;
    public static final int TabLayout_tabPadding = 3799;
    public static final int TabLayout_tabPaddingBottom = 3800;
    public static final int TabLayout_tabPaddingEnd = 3801;
    public static final int TabLayout_tabPaddingStart = 3802;
    public static final int TabLayout_tabPaddingTop = 3803;
    public static final int TabLayout_tabRippleColor = 3804;
    public static final int TabLayout_tabSelectedTextColor = 3805;
    public static final int TabLayout_tabTextAppearance = 3806;
    public static final int TabLayout_tabTextColor = 3807;
    public static final int TabLayout_tabUnboundedRipple = 3808;

    /**
     * fontFamily at 3821 and android_fontFamily at 3809 are distinct constants. The twelve
     * android_ entries fill 3809 to 3820 before the plain names resume.
     */
    public static final int TextAppearance_fontFamily = 3821;
    public static final int TextAppearance_fontVariationSettings = 3822;
    public static final int TextAppearance_textAllCaps = 3823;
    public static final int TextAppearance_textLocale = 3824;
    public static final int TextAppearance_android_fontFamily = 3809;
    public static final int TextAppearance_android_shadowColor = 3810;
    public static final int TextAppearance_android_shadowDx = 3811;
    public static final int TextAppearance_android_shadowDy = 3812;
    public static final int TextAppearance_android_shadowRadius = 3813;
    public static final int TextAppearance_android_textColor = 3814;
    public static final int TextAppearance_android_textColorHint = 3815;
    public static final int TextAppearance_android_textColorLink = 3816;
    public static final int TextAppearance_android_textFontWeight = 3817;
    public static final int TextAppearance_android_textSize = 3818;
    public static final int TextAppearance_android_textStyle = 3819;
    public static final int TextAppearance_android_typeface = 3820;

    /**
     * android_hint at 3825 and android_textColorHint at 3826 come before boxBackgroundColor at
     * 3827. boxCornerRadiusBottomStart at 3831 is the highest value shown.
     */
    public static final int TextInputLayout_boxBackgroundColor = 3827;
    public static final int TextInputLayout_boxBackgroundMode = 3828;
    public static final int TextInputLayout_boxCollapsedPaddingTop = 3829;
    public static final int TextInputLayout_boxCornerRadiusBottomEnd = 3830;
    public static final int TextInputLayout_boxCornerRadiusBottomStart = 3831;
    public static final int TextInputLayout_android_hint = 3825;
    public static final int TextInputLayout_android_textColorHint = 3826;
  }
}
