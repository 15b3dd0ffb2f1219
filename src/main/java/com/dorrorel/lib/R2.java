/*
 * Holds named integer constants, grouped inside one nested holder class and reached as
 * R2.styleable.NAME without any instance. Every field is a public static final int with a literal
 * initializer, so Java treats each one as a compile-time constant. Such a constant can serve as a
 * switch case label or an annotation element value, and compilers copy its value into each class
 * that reads it. A changed number here therefore reaches callers only after they are recompiled.
 * The values run from 2908 to 3239 with no repeats, but declaration order does not always follow
 * numeric order.
 */
package com.dorrorel.lib;

/**
 * The class is final, so no subclass can add or hide fields. It declares only the nested holder,
 * and all state is static and unchangeable.
 */
public final class R2 {
    /**
     * The nested class is public, static and final, so callers reach every field through the
     * two-level name R2.styleable.X without creating an object. Each field name joins a group
     * prefix and a member name with an underscore, as in ActionBar_background. The numbers are
     * plain ints, with no array or lookup tied to them in this class.
     */
    public static final class styleable {
        public static final int ActionBar_background = 2908;
        public static final int ActionBar_backgroundSplit = 2909;
        public static final int ActionBar_backgroundStacked = 2910;
        public static final int ActionBar_contentInsetEnd = 2911;
        public static final int ActionBar_contentInsetEndWithActions = 2912;
        public static final int ActionBar_contentInsetLeft = 2913;
        public static final int ActionBar_contentInsetRight = 2914;
        public static final int ActionBar_contentInsetStart = 2915;
        public static final int ActionBar_contentInsetStartWithNavigation = 2916;
        public static final int ActionBar_customNavigationLayout = 2917;
        public static final int ActionBar_displayOptions = 2918;
        public static final int ActionBar_divider = 2919;
        public static final int ActionBar_elevation = 2920;
        public static final int ActionBar_height = 2921;
        public static final int ActionBar_hideOnContentScroll = 2922;
        public static final int ActionBar_homeAsUpIndicator = 2923;
        public static final int ActionBar_homeLayout = 2924;
        public static final int ActionBar_icon = 2925;
        public static final int ActionBar_indeterminateProgressStyle = 2926;
        public static final int ActionBar_itemPadding = 2927;
        public static final int ActionBar_logo = 2928;
        public static final int ActionBar_navigationMode = 2929;
        public static final int ActionBar_popupTheme = 2930;
        public static final int ActionBar_progressBarPadding = 2931;
        public static final int ActionBar_progressBarStyle = 2932;
        public static final int ActionBar_subtitle = 2933;
        public static final int ActionBar_subtitleTextStyle = 2934;
        public static final int ActionBar_title = 2935;
        public static final int ActionBar_titleTextStyle = 2936;
        /**
         * ActionBarLayout_ and ActionMenuItemView_ each have a single member, taking 2937 and
         * 2938. These two values continue straight on from the end of the ActionBar_ run, with no
         * numbers skipped.
         */
        public static final int ActionBarLayout_android_layout_gravity = 2937;
        public static final int ActionMenuItemView_android_minWidth = 2938;
        /**
         * The ActionMode_ group uses 2939 through 2944, six values. ActionMode_background is 2939
         * and ActionBar_background is 2908, so constants with the same suffix in different groups
         * never share a number. Code must name the exact group and member it means.
         */
        public static final int ActionMode_background = 2939;
        public static final int ActionMode_backgroundSplit = 2940;
        public static final int ActionMode_closeItemLayout = 2941;
        public static final int ActionMode_height = 2942;
        public static final int ActionMode_subtitleTextStyle = 2943;
        public static final int ActionMode_titleTextStyle = 2944;
        /**
         * ActivityChooserView_ holds two values, 2945 and 2946. AlertDialog_ follows with eight,
         * 2947 through 2954.
         */
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 2945;
        public static final int ActivityChooserView_initialActivityCount = 2946;
        /**
         * AlertDialog_android_layout (2947) sorts before the other AlertDialog_ members, and its
         * number is also the lowest in its group. Inside this group, declaration order and numeric
         * order agree.
         */
        public static final int AlertDialog_android_layout = 2947;
        public static final int AlertDialog_buttonIconDimen = 2948;
        public static final int AlertDialog_buttonPanelSideLayout = 2949;
        public static final int AlertDialog_listItemLayout = 2950;
        public static final int AlertDialog_listLayout = 2951;
        public static final int AlertDialog_multiChoiceItemLayout = 2952;
        public static final int AlertDialog_showTitle = 2953;
        public static final int AlertDialog_singleChoiceItemLayout = 2954;
        /**
         * The AnimatedStateListDrawable groups run together from 2955 to 2966. Compat has six
         * values (2955 to 2960), Item has two (2961, 2962) and Transition has four (2963 to 2966).
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 2955;
        public static final int AnimatedStateListDrawableCompat_android_dither = 2956;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 2957;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 2958;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 2959;
        public static final int AnimatedStateListDrawableCompat_android_visible = 2960;
        public static final int AnimatedStateListDrawableItem_android_drawable = 2961;
        public static final int AnimatedStateListDrawableItem_android_id = 2962;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 2963;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 2964;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 2965;
        public static final int AnimatedStateListDrawableTransition_android_toId = 2966;
        public static final int AppBarLayoutStates_state_collapsed = 2975;
        public static final int AppBarLayoutStates_state_collapsible = 2976;
        public static final int AppBarLayoutStates_state_liftable = 2977;
        public static final int AppBarLayoutStates_state_lifted = 2978;
        /**
         * AppBarLayout_LayoutParams_ (2981, 2982) is listed before AppBarLayout_Layout_ (2979,
         * 2980), yet it has the higher numbers. Both pairs end in the same two member names,
         * scrollFlags and scrollInterpolator. Picking the wrong prefix gives a different,
         * valid-looking int that no compiler check will flag.
         */
        public static final int AppBarLayout_LayoutParams_layout_scrollFlags = 2981;
        public static final int AppBarLayout_LayoutParams_layout_scrollInterpolator = 2982;
        /**
         * AppBarLayout_Layout_layout_scrollFlags is 2979 and
         * AppBarLayout_LayoutParams_layout_scrollFlags is 2981. They differ by exactly two, one
         * for each scroll member in the Layout pair.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 2979;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 2980;
        /**
         * The eight plain AppBarLayout_ members take 2967 through 2974. That fills the space
         * between 2966, the last Transition value, and 2975, the first AppBarLayoutStates_ value.
         * With this block in place, 2908 through 2982 is one unbroken run.
         */
        public static final int AppBarLayout_android_background = 2967;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 2968;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 2969;
        public static final int AppBarLayout_elevation = 2970;
        public static final int AppBarLayout_expanded = 2971;
        public static final int AppBarLayout_liftOnScroll = 2972;
        public static final int AppBarLayout_liftOnScrollTargetViewId = 2973;
        public static final int AppBarLayout_statusBarForeground = 2974;
        /**
         * From here the listing is back in numeric order. AppCompatImageView_ uses 2983 to 2986
         * and AppCompatSeekBar_ uses 2987 to 2990, four each.
         */
        public static final int AppCompatImageView_android_src = 2983;
        public static final int AppCompatImageView_srcCompat = 2984;
        public static final int AppCompatImageView_tint = 2985;
        public static final int AppCompatImageView_tintMode = 2986;
        public static final int AppCompatSeekBar_android_thumb = 2987;
        public static final int AppCompatSeekBar_tickMark = 2988;
        public static final int AppCompatSeekBar_tickMarkTint = 2989;
        public static final int AppCompatSeekBar_tickMarkTintMode = 2990;
        public static final int AppCompatTextHelper_android_drawableBottom = 2991;
        public static final int AppCompatTextHelper_android_drawableEnd = 2992;
        public static final int AppCompatTextHelper_android_drawableLeft = 2993;
        public static final int AppCompatTextHelper_android_drawableRight = 2994;
        public static final int AppCompatTextHelper_android_drawableStart = 2995;
        public static final int AppCompatTextHelper_android_drawableTop = 2996;
        public static final int AppCompatTextHelper_android_textAppearance = 2997;
        /**
         * AppCompatTextView_ is 21 constants, 2998 through 3018. For example, autoSizeTextType is
         * 3003, five steps after 2998.
         */
        public static final int AppCompatTextView_android_textAppearance = 2998;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 2999;
        public static final int AppCompatTextView_autoSizeMinTextSize = 3000;
        public static final int AppCompatTextView_autoSizePresetSizes = 3001;
        public static final int AppCompatTextView_autoSizeStepGranularity = 3002;
        public static final int AppCompatTextView_autoSizeTextType = 3003;
        public static final int AppCompatTextView_drawableBottomCompat = 3004;
        public static final int AppCompatTextView_drawableEndCompat = 3005;
        public static final int AppCompatTextView_drawableLeftCompat = 3006;
        public static final int AppCompatTextView_drawableRightCompat = 3007;
        public static final int AppCompatTextView_drawableStartCompat = 3008;
        public static final int AppCompatTextView_drawableTint = 3009;
        public static final int AppCompatTextView_drawableTintMode = 3010;
        public static final int AppCompatTextView_drawableTopCompat = 3011;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 3012;
        public static final int AppCompatTextView_fontFamily = 3013;
        public static final int AppCompatTextView_fontVariationSettings = 3014;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 3015;
        public static final int AppCompatTextView_lineHeight = 3016;
        public static final int AppCompatTextView_textAllCaps = 3017;
        public static final int AppCompatTextView_textLocale = 3018;
        /**
         * AppCompatTheme_ is the largest group, with 125 constants from 3019 to 3143 (3143 - 3019
         * + 1 = 125). Its order is alphabetical by member name, with android_ names placed as if
         * they started with that word. Adding a member in the middle would mean renumbering every
         * later field to keep this order, and every caller would then need recompiling.
         */
        public static final int AppCompatTheme_actionBarDivider = 3019;
        public static final int AppCompatTheme_actionBarItemBackground = 3020;
        public static final int AppCompatTheme_actionBarPopupTheme = 3021;
        public static final int AppCompatTheme_actionBarSize = 3022;
        public static final int AppCompatTheme_actionBarSplitStyle = 3023;
        public static final int AppCompatTheme_actionBarStyle = 3024;
        public static final int AppCompatTheme_actionBarTabBarStyle = 3025;
        public static final int AppCompatTheme_actionBarTabStyle = 3026;
        public static final int AppCompatTheme_actionBarTabTextStyle = 3027;
        public static final int AppCompatTheme_actionBarTheme = 3028;
        public static final int AppCompatTheme_actionBarWidgetTheme = 3029;
        public static final int AppCompatTheme_actionButtonStyle = 3030;
        public static final int AppCompatTheme_actionDropDownStyle = 3031;
        public static final int AppCompatTheme_actionMenuTextAppearance = 3032;
        public static final int AppCompatTheme_actionMenuTextColor = 3033;
        public static final int AppCompatTheme_actionModeBackground = 3034;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 3035;
        public static final int AppCompatTheme_actionModeCloseDrawable = 3036;
        public static final int AppCompatTheme_actionModeCopyDrawable = 3037;
        public static final int AppCompatTheme_actionModeCutDrawable = 3038;
        public static final int AppCompatTheme_actionModeFindDrawable = 3039;
        public static final int AppCompatTheme_actionModePasteDrawable = 3040;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 3041;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 3042;
        public static final int AppCompatTheme_actionModeShareDrawable = 3043;
        public static final int AppCompatTheme_actionModeSplitBackground = 3044;
        public static final int AppCompatTheme_actionModeStyle = 3045;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 3046;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 3047;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 3048;
        public static final int AppCompatTheme_activityChooserViewStyle = 3049;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 3050;
        public static final int AppCompatTheme_alertDialogCenterButtons = 3051;
        public static final int AppCompatTheme_alertDialogStyle = 3052;
        public static final int AppCompatTheme_alertDialogTheme = 3053;
        /**
         * These two android_ members sit between alertDialogTheme (3053) and
         * autoCompleteTextViewStyle (3056) in both name and number. That matches the alphabetical
         * rule the group follows.
         */
        public static final int AppCompatTheme_android_windowAnimationStyle = 3054;
        public static final int AppCompatTheme_android_windowIsFloating = 3055;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 3056;
        public static final int AppCompatTheme_borderlessButtonStyle = 3057;
        public static final int AppCompatTheme_buttonBarButtonStyle = 3058;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 3059;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 3060;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 3061;
        public static final int AppCompatTheme_buttonBarStyle = 3062;
        public static final int AppCompatTheme_buttonStyle = 3063;
        public static final int AppCompatTheme_buttonStyleSmall = 3064;
        public static final int AppCompatTheme_checkboxStyle = 3065;
        public static final int AppCompatTheme_checkedTextViewStyle = 3066;
        /**
         * The AppCompatTheme_color* members run from 3067 to 3076 with no gap. A range test such
         * as 3067 <= v && v <= 3076 picks out exactly these ten names. Such a test depends on the
         * current numbering and would break if any value were changed.
         */
        public static final int AppCompatTheme_colorAccent = 3067;
        public static final int AppCompatTheme_colorBackgroundFloating = 3068;
        public static final int AppCompatTheme_colorButtonNormal = 3069;
        public static final int AppCompatTheme_colorControlActivated = 3070;
        public static final int AppCompatTheme_colorControlHighlight = 3071;
        public static final int AppCompatTheme_colorControlNormal = 3072;
        public static final int AppCompatTheme_colorError = 3073;
        public static final int AppCompatTheme_colorPrimary = 3074;
        public static final int AppCompatTheme_colorPrimaryDark = 3075;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 3076;
        public static final int AppCompatTheme_controlBackground = 3077;
        public static final int AppCompatTheme_dialogCornerRadius = 3078;
        public static final int AppCompatTheme_dialogPreferredPadding = 3079;
        public static final int AppCompatTheme_dialogTheme = 3080;
        public static final int AppCompatTheme_dividerHorizontal = 3081;
        public static final int AppCompatTheme_dividerVertical = 3082;
        public static final int AppCompatTheme_dropDownListViewStyle = 3083;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 3084;
        public static final int AppCompatTheme_editTextBackground = 3085;
        public static final int AppCompatTheme_editTextColor = 3086;
        public static final int AppCompatTheme_editTextStyle = 3087;
        public static final int AppCompatTheme_homeAsUpIndicator = 3088;
        public static final int AppCompatTheme_imageButtonStyle = 3089;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 3090;
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 3091;
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 3092;
        public static final int AppCompatTheme_listDividerAlertDialog = 3093;
        public static final int AppCompatTheme_listMenuViewStyle = 3094;
        public static final int AppCompatTheme_listPopupWindowStyle = 3095;
        public static final int AppCompatTheme_listPreferredItemHeight = 3096;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 3097;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 3098;
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 3099;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 3100;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 3101;
        public static final int AppCompatTheme_listPreferredItemPaddingStart = 3102;
        public static final int AppCompatTheme_panelBackground = 3103;
        public static final int AppCompatTheme_panelMenuListTheme = 3104;
        public static final int AppCompatTheme_panelMenuListWidth = 3105;
        public static final int AppCompatTheme_popupMenuStyle = 3106;
        public static final int AppCompatTheme_popupWindowStyle = 3107;
        public static final int AppCompatTheme_radioButtonStyle = 3108;
        public static final int AppCompatTheme_ratingBarStyle = 3109;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 3110;
        public static final int AppCompatTheme_ratingBarStyleSmall = 3111;
        public static final int AppCompatTheme_searchViewStyle = 3112;
        public static final int AppCompatTheme_seekBarStyle = 3113;
        public static final int AppCompatTheme_selectableItemBackground = 3114;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 3115;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 3116;
        public static final int AppCompatTheme_spinnerStyle = 3117;
        public static final int AppCompatTheme_switchStyle = 3118;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 3119;
        public static final int AppCompatTheme_textAppearanceListItem = 3120;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 3121;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 3122;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 3123;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 3124;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 3125;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 3126;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 3127;
        public static final int AppCompatTheme_textColorSearchUrl = 3128;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 3129;
        public static final int AppCompatTheme_toolbarStyle = 3130;
        public static final int AppCompatTheme_tooltipForegroundColor = 3131;
        public static final int AppCompatTheme_tooltipFrameBackground = 3132;
        /**
         * AppCompatTheme_windowNoTitle at 3143 closes the 125-member group. Badge_ starts at 3144
         * with no number left out.
         */
        public static final int AppCompatTheme_viewInflaterClass = 3133;
        public static final int AppCompatTheme_windowActionBar = 3134;
        public static final int AppCompatTheme_windowActionBarOverlay = 3135;
        public static final int AppCompatTheme_windowActionModeOverlay = 3136;
        public static final int AppCompatTheme_windowFixedHeightMajor = 3137;
        public static final int AppCompatTheme_windowFixedHeightMinor = 3138;
        public static final int AppCompatTheme_windowFixedWidthMajor = 3139;
        public static final int AppCompatTheme_windowFixedWidthMinor = 3140;
        public static final int AppCompatTheme_windowMinWidthMajor = 3141;
        public static final int AppCompatTheme_windowMinWidthMinor = 3142;
        public static final int AppCompatTheme_windowNoTitle = 3143;
        /**
         * Badge_ takes five values, 3144 to 3148. BottomAppBar_ follows with eight, 3149 to 3156.
         */
        public static final int Badge_backgroundColor = 3144;
        public static final int Badge_badgeGravity = 3145;
        public static final int Badge_badgeTextColor = 3146;
        public static final int Badge_maxCharacterCount = 3147;
        public static final int Badge_number = 3148;
        /**
         * BottomAppBar_elevation (3150), BottomNavigationView_elevation (3158) and
         * AppBarLayout_elevation (2970) all have the same member name and three different numbers.
         * The prefix alone tells these constants apart.
         */
        public static final int BottomAppBar_backgroundTint = 3149;
        public static final int BottomAppBar_elevation = 3150;
        public static final int BottomAppBar_fabAlignmentMode = 3151;
        public static final int BottomAppBar_fabAnimationMode = 3152;
        public static final int BottomAppBar_fabCradleMargin = 3153;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 3154;
        public static final int BottomAppBar_fabCradleVerticalOffset = 3155;
        public static final int BottomAppBar_hideOnScroll = 3156;
        /**
         * BottomNavigationView_ has twelve constants, 3157 through 3168, ending with menu at 3168.
         */
        public static final int BottomNavigationView_backgroundTint = 3157;
        public static final int BottomNavigationView_elevation = 3158;
        public static final int BottomNavigationView_itemBackground = 3159;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 3160;
        public static final int BottomNavigationView_itemIconSize = 3161;
        public static final int BottomNavigationView_itemIconTint = 3162;
        public static final int BottomNavigationView_itemRippleColor = 3163;
        public static final int BottomNavigationView_itemTextAppearanceActive = 3164;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 3165;
        public static final int BottomNavigationView_itemTextColor = 3166;
        public static final int BottomNavigationView_labelVisibilityMode = 3167;
        public static final int BottomNavigationView_menu = 3168;
        /**
         * BottomSheetBehavior_Layout_ holds eleven constants, 3169 to 3179. Its member names go on
         * past the first underscore, as in behavior_peekHeight at 3175. Splitting a name at the
         * first underscore will not recover the group name.
         */
        public static final int BottomSheetBehavior_Layout_android_elevation = 3169;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 3170;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 3171;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 3172;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 3173;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 3174;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 3175;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 3176;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 3177;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 3178;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 3179;
        /**
         * ButtonBarLayout_allowStacking is the only member of its group, at 3180, between
         * BottomSheetBehavior_Layout_ and CardView_.
         */
        public static final int ButtonBarLayout_allowStacking = 3180;
        /**
         * CardView_ fills 3181 to 3193, thirteen values. The two android_ members come first, at
         * 3181 and 3182, and the rest follow alphabetically.
         */
        public static final int CardView_android_minHeight = 3181;
        public static final int CardView_android_minWidth = 3182;
        public static final int CardView_cardBackgroundColor = 3183;
        public static final int CardView_cardCornerRadius = 3184;
        public static final int CardView_cardElevation = 3185;
        public static final int CardView_cardMaxElevation = 3186;
        public static final int CardView_cardPreventCornerOverlap = 3187;
        public static final int CardView_cardUseCompatPadding = 3188;
        public static final int CardView_contentPadding = 3189;
        public static final int CardView_contentPaddingBottom = 3190;
        public static final int CardView_contentPaddingLeft = 3191;
        public static final int CardView_contentPaddingRight = 3192;
        public static final int CardView_contentPaddingTop = 3193;
        /**
         * Chip_ takes nineteen values, 3194 through 3212, with chipMinTouchTargetSize the highest.
         */
        public static final int Chip_android_checkable = 3194;
        public static final int Chip_android_ellipsize = 3195;
        public static final int Chip_android_maxWidth = 3196;
        public static final int Chip_android_text = 3197;
        public static final int Chip_android_textAppearance = 3198;
        public static final int Chip_android_textColor = 3199;
        public static final int Chip_checkedIcon = 3200;
        public static final int Chip_checkedIconEnabled = 3201;
        public static final int Chip_checkedIconVisible = 3202;
        public static final int Chip_chipBackgroundColor = 3203;
        public static final int Chip_chipCornerRadius = 3204;
        public static final int Chip_chipEndPadding = 3205;
        public static final int Chip_chipIcon = 3206;
        public static final int Chip_chipIconEnabled = 3207;
        public static final int Chip_chipIconSize = 3208;
        public static final int Chip_chipIconTint = 3209;
        public static final int Chip_chipIconVisible = 3210;
        public static final int Chip_chipMinHeight = 3211;
        /**
         * Chip_chipMinTouchTargetSize at 3212 is followed by ChipGroup_checkedChip at 3234. No
         * field in this class uses 3213 through 3233. A loop or range check over these values must
         * skip that span and must not assume consecutive numbers.
         */
        public static final int Chip_chipMinTouchTargetSize = 3212;
        /**
         * ChipGroup_ uses 3234 to 3239, six values. ChipGroup_singleSelection at 3239 is the
         * highest number here. So every field lies in 2908..3239, and apart from the 3213..3233
         * span each number in that range is used exactly once.
         */
        public static final int ChipGroup_checkedChip = 3234;
        public static final int ChipGroup_chipSpacing = 3235;
        public static final int ChipGroup_chipSpacingHorizontal = 3236;
        public static final int ChipGroup_chipSpacingVertical = 3237;
        public static final int ChipGroup_singleLine = 3238;
        /**
         * This brace closes the nested holder. The 311 fields above all have distinct values (332
         * numbers from 2908 to 3239, less the 21 unused ones). Any group of them can therefore
         * appear together as case labels in one switch without a duplicate-label compile error.
         */
        public static final int ChipGroup_singleSelection = 3239;
    }
}
