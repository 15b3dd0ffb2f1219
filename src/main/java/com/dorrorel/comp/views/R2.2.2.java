/*
 * Holds int constants named after a view or theme plus one of its attributes, each marked
 * @StyleableRes and reached as R2.styleable.Name. The file has no methods and no mutable state.
 * Every member is a static final int set from a literal, which makes it a compile-time constant
 * that javac copies into each class that reads it, so changing a value here does not affect code
 * that was already compiled until that code is rebuilt. The 256 values are distinct and cover
 * 0x0fe8 through 0x10e7 once each with no gaps. Source order is a case-sensitive alphabetical sort
 * by name, but numbering runs one attribute group at a time, so the two orders differ in a few
 * places noted below.
 */
package com.dorrorel.comp.views;

import androidx.annotation.StyleableRes;

/**
 * Final, with nothing in it but the nested class, so it only groups names. Lookups go through
 * R2.styleable and never need an R2 instance.
 */
public final class R2 {
    /**
     * Static, so its fields are reached without any outer instance. Because every field is a
     * constant variable, any of them can serve as a switch case label or an annotation argument,
     * which would stop compiling if a field lost its final modifier or its literal initializer.
     */
    public static final class styleable {
        @StyleableRes
        public static final int DrawableTextView_bottomDrawableHeight = 0x0fe8;
        @StyleableRes
        public static final int DrawableTextView_bottomDrawableWidth = 0x0fe9;
        @StyleableRes
        public static final int DrawableTextView_leftDrawable = 0x0fea;
        @StyleableRes
        public static final int DrawableTextView_leftDrawableHeight = 0x0feb;
        @StyleableRes
        public static final int DrawableTextView_leftDrawableWidth = 0x0fec;
        @StyleableRes
        public static final int DrawableTextView_rightDrawable = 0x0fed;
        @StyleableRes
        public static final int DrawableTextView_rightDrawableHeight = 0x0fee;
        @StyleableRes
        public static final int DrawableTextView_rightDrawableWidth = 0x0fef;
        @StyleableRes
        public static final int DrawableTextView_topDrawable = 0x0ff0;
        @StyleableRes
        public static final int DrawableTextView_topDrawableHeight = 0x0ff1;
        @StyleableRes
        public static final int DrawableTextView_topDrawableWidth = 0x0ff2;
        /**
         * The eight DrawerArrowToggle entries continue straight on from 0x0ff2, covering 0x0ff3
         * through 0x0ffa. Within the group, names and values rise together.
         */
        @StyleableRes
        public static final int DrawerArrowToggle_arrowHeadLength = 0x0ff3;
        @StyleableRes
        public static final int DrawerArrowToggle_arrowShaftLength = 0x0ff4;
        @StyleableRes
        public static final int DrawerArrowToggle_barLength = 0x0ff5;
        @StyleableRes
        public static final int DrawerArrowToggle_color = 0x0ff6;
        @StyleableRes
        public static final int DrawerArrowToggle_drawableSize = 0x0ff7;
        @StyleableRes
        public static final int DrawerArrowToggle_gapBetweenBars = 0x0ff8;
        @StyleableRes
        public static final int DrawerArrowToggle_spinBars = 0x0ff9;
        @StyleableRes
        public static final int DrawerArrowToggle_thickness = 0x0ffa;
        /**
         * Each of EllipsizeExtendTextView and ExpandableTextView has two entries, 0x0ffb to 0x0ffc
         * and 0x0ffd to 0x0ffe. A new attribute slotted between them would shift every later
         * value, and any already compiled caller would keep the old inlined number.
         */
        @StyleableRes
        public static final int EllipsizeExtendTextView_ellipsize_index = 0x0ffb;
        @StyleableRes
        public static final int EllipsizeExtendTextView_ellipsize_text = 0x0ffc;
        @StyleableRes
        public static final int ExpandableTextView_etv_collapse_lines = 0x0ffd;
        @StyleableRes
        public static final int ExpandableTextView_etv_default_collapse = 0x0ffe;
        /**
         * The four ExpressionEditText entries span 0x0fff to 0x1002. The step from 0x0fff to
         * 0x1000 is an ordinary increment of one, so nothing changes at that boundary.
         */
        @StyleableRes
        public static final int ExpressionEditText_eet_enable_expressions = 0x0fff;
        @StyleableRes
        public static final int ExpressionEditText_eet_isbig_expressions = 0x1000;
        @StyleableRes
        public static final int ExpressionEditText_eet_max_height = 0x1001;
        @StyleableRes
        public static final int ExpressionEditText_eet_max_length = 0x1002;
        /**
         * ExpressionKeyboard and Fade each hold a single entry, 0x1003 and 0x1004, in neighbouring
         * slots.
         */
        @StyleableRes
        public static final int ExpressionKeyboard_ek_enable_luca = 0x1003;
        @StyleableRes
        public static final int Fade_fadingMode = 0x1004;
        /**
         * The eleven FancyIndexer entries cover 0x1005 through 0x100f. The 0x1010 that follows
         * belongs to FloatingActionButton, not to this group.
         */
        @StyleableRes
        public static final int FancyIndexer_additionalTipOffset = 0x1005;
        @StyleableRes
        public static final int FancyIndexer_fontColor = 0x1006;
        @StyleableRes
        public static final int FancyIndexer_isHaveHot = 0x1007;
        @StyleableRes
        public static final int FancyIndexer_maxBezierHeight = 0x1008;
        @StyleableRes
        public static final int FancyIndexer_maxBezierLines = 0x1009;
        @StyleableRes
        public static final int FancyIndexer_maxBezierWidth = 0x100a;
        @StyleableRes
        public static final int FancyIndexer_maxFontSize = 0x100b;
        @StyleableRes
        public static final int FancyIndexer_minFontSize = 0x100c;
        @StyleableRes
        public static final int FancyIndexer_tipFontColor = 0x100d;
        @StyleableRes
        public static final int FancyIndexer_tipFontSize = 0x100e;
        @StyleableRes
        public static final int FancyIndexer_widthOffset = 0x100f;
        /**
         * This entry comes first among the FloatingActionButton names because the sort is
         * case-sensitive and uppercase B (0x42) sorts before lowercase b (0x62). Its value,
         * though, is 0x101d, one past useCompatPadding's 0x101c. It is numbered as its own group
         * after the thirteen plain FloatingActionButton entries (0x1010 through 0x101c), so a
         * constant's position in the source is no guide to its value.
         */
        @StyleableRes
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 0x101d;
        /**
         * Attribute names shared across groups do not share values.
         * FloatingActionButton_backgroundTint is 0x1010 while MaterialButton_backgroundTint is
         * 0x10a7, and the two rippleColor entries are 0x101a and 0x10b0. The constant used must
         * come from the same group as the attributes being read.
         */
        @StyleableRes
        public static final int FloatingActionButton_backgroundTint = 0x1010;
        @StyleableRes
        public static final int FloatingActionButton_backgroundTintMode = 0x1011;
        @StyleableRes
        public static final int FloatingActionButton_borderWidth = 0x1012;
        @StyleableRes
        public static final int FloatingActionButton_elevation = 0x1013;
        @StyleableRes
        public static final int FloatingActionButton_fabCustomSize = 0x1014;
        @StyleableRes
        public static final int FloatingActionButton_fabSize = 0x1015;
        @StyleableRes
        public static final int FloatingActionButton_hideMotionSpec = 0x1016;
        @StyleableRes
        public static final int FloatingActionButton_hoveredFocusedTranslationZ = 0x1017;
        @StyleableRes
        public static final int FloatingActionButton_maxImageSize = 0x1018;
        @StyleableRes
        public static final int FloatingActionButton_pressedTranslationZ = 0x1019;
        @StyleableRes
        public static final int FloatingActionButton_rippleColor = 0x101a;
        @StyleableRes
        public static final int FloatingActionButton_showMotionSpec = 0x101b;
        @StyleableRes
        public static final int FloatingActionButton_useCompatPadding = 0x101c;
        /**
         * FlowLayout holds two entries, 0x101e and 0x101f. The next value, 0x1020, is
         * FontFamily_fontProviderAuthority further down the file, not the FontFamilyFont entry
         * printed directly below.
         */
        @StyleableRes
        public static final int FlowLayout_itemSpacing = 0x101e;
        @StyleableRes
        public static final int FlowLayout_lineSpacing = 0x101f;
        /**
         * FontFamilyFont sorts before FontFamily because 'F' (0x46) is lower than '_' (0x5F), yet
         * its values, 0x1026 through 0x102f, follow FontFamily's 0x1020 through 0x1025. Each
         * android_-prefixed name has an unprefixed twin exactly 5 higher, such as android_font at
         * 0x1026 and font at 0x102b, or android_ttcIndex at 0x102a and ttcIndex at 0x102f. The two
         * forms are separate entries and cannot be swapped.
         */
        @StyleableRes
        public static final int FontFamilyFont_android_font = 0x1026;
        @StyleableRes
        public static final int FontFamilyFont_android_fontStyle = 0x1027;
        @StyleableRes
        public static final int FontFamilyFont_android_fontVariationSettings = 0x1028;
        @StyleableRes
        public static final int FontFamilyFont_android_fontWeight = 0x1029;
        @StyleableRes
        public static final int FontFamilyFont_android_ttcIndex = 0x102a;
        @StyleableRes
        public static final int FontFamilyFont_font = 0x102b;
        @StyleableRes
        public static final int FontFamilyFont_fontStyle = 0x102c;
        @StyleableRes
        public static final int FontFamilyFont_fontVariationSettings = 0x102d;
        @StyleableRes
        public static final int FontFamilyFont_fontWeight = 0x102e;
        @StyleableRes
        public static final int FontFamilyFont_ttcIndex = 0x102f;
        /**
         * These six FontFamily entries, 0x1020 through 0x1025, are numerically lower than the ten
         * FontFamilyFont entries printed above them, since the lowest FontFamilyFont value is
         * 0x1026.
         */
        @StyleableRes
        public static final int FontFamily_fontProviderAuthority = 0x1020;
        @StyleableRes
        public static final int FontFamily_fontProviderCerts = 0x1021;
        @StyleableRes
        public static final int FontFamily_fontProviderFetchStrategy = 0x1022;
        @StyleableRes
        public static final int FontFamily_fontProviderFetchTimeout = 0x1023;
        @StyleableRes
        public static final int FontFamily_fontProviderPackage = 0x1024;
        @StyleableRes
        public static final int FontFamily_fontProviderQuery = 0x1025;
        /**
         * The three ForegroundLinearLayout entries fill 0x1030 through 0x1032, again with two
         * android_-prefixed names sorted ahead of the unprefixed one.
         */
        @StyleableRes
        public static final int ForegroundLinearLayout_android_foreground = 0x1030;
        @StyleableRes
        public static final int ForegroundLinearLayout_android_foregroundGravity = 0x1031;
        @StyleableRes
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 0x1032;
        /**
         * FurtherActionImageView has a src entry and a src_night entry at 0x1033 and 0x1034. Each
         * _night name sorts right after its base name, because a shorter string that is a prefix
         * of a longer one sorts first.
         */
        @StyleableRes
        public static final int FurtherActionImageView_faiv_src = 0x1033;
        @StyleableRes
        public static final int FurtherActionImageView_faiv_src_night = 0x1034;
        /**
         * The nine FurtherActionItem entries cover 0x1035 through 0x103d. By the same prefix rule,
         * src (0x1038) is followed by src_night (0x1039), and text_color (0x103b) by
         * text_color_night (0x103c).
         */
        @StyleableRes
        public static final int FurtherActionItem_fai_exclude_padding = 0x1035;
        @StyleableRes
        public static final int FurtherActionItem_fai_icon_size = 0x1036;
        @StyleableRes
        public static final int FurtherActionItem_fai_item_count = 0x1037;
        @StyleableRes
        public static final int FurtherActionItem_fai_src = 0x1038;
        @StyleableRes
        public static final int FurtherActionItem_fai_src_night = 0x1039;
        @StyleableRes
        public static final int FurtherActionItem_fai_text = 0x103a;
        @StyleableRes
        public static final int FurtherActionItem_fai_text_color = 0x103b;
        @StyleableRes
        public static final int FurtherActionItem_fai_text_color_night = 0x103c;
        @StyleableRes
        public static final int FurtherActionItem_fai_text_size = 0x103d;
        /**
         * The eleven FurtherActionView entries fill 0x103e through 0x1048. Most are *_enable
         * names, and they take consecutive values in name order.
         */
        @StyleableRes
        public static final int FurtherActionView_fav_create_poster = 0x103e;
        @StyleableRes
        public static final int FurtherActionView_fav_delete_enable = 0x103f;
        @StyleableRes
        public static final int FurtherActionView_fav_download_enable = 0x1040;
        @StyleableRes
        public static final int FurtherActionView_fav_favorite_enable = 0x1041;
        @StyleableRes
        public static final int FurtherActionView_fav_font_size_enable = 0x1042;
        @StyleableRes
        public static final int FurtherActionView_fav_mark_enable = 0x1043;
        @StyleableRes
        public static final int FurtherActionView_fav_moderator_enable = 0x1044;
        @StyleableRes
        public static final int FurtherActionView_fav_outside_touchable = 0x1045;
        @StyleableRes
        public static final int FurtherActionView_fav_preview_visible = 0x1046;
        @StyleableRes
        public static final int FurtherActionView_fav_report_enable = 0x1047;
        @StyleableRes
        public static final int FurtherActionView_fav_show_sharexbb = 0x1048;
        /**
         * GenericDraweeHierarchy is the second-largest group, with 29 entries from 0x1049 through
         * 0x1065 (0x1065 minus 0x1049 is 28, plus one).
         */
        @StyleableRes
        public static final int GenericDraweeHierarchy_actualImageScaleType = 0x1049;
        @StyleableRes
        public static final int GenericDraweeHierarchy_backgroundImage = 0x104a;
        @StyleableRes
        public static final int GenericDraweeHierarchy_fadeDuration = 0x104b;
        @StyleableRes
        public static final int GenericDraweeHierarchy_failureImage = 0x104c;
        @StyleableRes
        public static final int GenericDraweeHierarchy_failureImageScaleType = 0x104d;
        @StyleableRes
        public static final int GenericDraweeHierarchy_overlayImage = 0x104e;
        @StyleableRes
        public static final int GenericDraweeHierarchy_placeholderImage = 0x104f;
        @StyleableRes
        public static final int GenericDraweeHierarchy_placeholderImageScaleType = 0x1050;
        @StyleableRes
        public static final int GenericDraweeHierarchy_pressedStateOverlayImage = 0x1051;
        @StyleableRes
        public static final int GenericDraweeHierarchy_progressBarAutoRotateInterval = 0x1052;
        @StyleableRes
        public static final int GenericDraweeHierarchy_progressBarImage = 0x1053;
        @StyleableRes
        public static final int GenericDraweeHierarchy_progressBarImageScaleType = 0x1054;
        @StyleableRes
        public static final int GenericDraweeHierarchy_retryImage = 0x1055;
        @StyleableRes
        public static final int GenericDraweeHierarchy_retryImageScaleType = 0x1056;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundAsCircle = 0x1057;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundBottomEnd = 0x1058;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundBottomLeft = 0x1059;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundBottomRight = 0x105a;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundBottomStart = 0x105b;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundTopEnd = 0x105c;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundTopLeft = 0x105d;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundTopRight = 0x105e;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundTopStart = 0x105f;
        /**
         * Here the case-sensitive sort shows again. roundWithOverlayColor (0x1060) comes before
         * roundedCornerRadius (0x1061) because 'W' (0x57) sorts below 'e' (0x65), and the
         * roundingBorder entries follow at 0x1062 through 0x1064.
         */
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundWithOverlayColor = 0x1060;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundedCornerRadius = 0x1061;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundingBorderColor = 0x1062;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundingBorderPadding = 0x1063;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundingBorderWidth = 0x1064;
        @StyleableRes
        public static final int GenericDraweeHierarchy_viewAspectRatio = 0x1065;
        /**
         * GradientColorItem is printed before GradientColor because 'I' (0x49) sorts below '_'
         * (0x5F). Its two values, 0x1072 and 0x1073, come after the twelve GradientColor entries
         * (0x1066 through 0x1071).
         */
        @StyleableRes
        public static final int GradientColorItem_android_color = 0x1072;
        @StyleableRes
        public static final int GradientColorItem_android_offset = 0x1073;
        /**
         * The twelve GradientColor entries, all android_-prefixed, take 0x1066 through 0x1071.
         * They are numbered before the GradientColorItem pair printed above them.
         */
        @StyleableRes
        public static final int GradientColor_android_centerColor = 0x1066;
        @StyleableRes
        public static final int GradientColor_android_centerX = 0x1067;
        @StyleableRes
        public static final int GradientColor_android_centerY = 0x1068;
        @StyleableRes
        public static final int GradientColor_android_endColor = 0x1069;
        @StyleableRes
        public static final int GradientColor_android_endX = 0x106a;
        @StyleableRes
        public static final int GradientColor_android_endY = 0x106b;
        @StyleableRes
        public static final int GradientColor_android_gradientRadius = 0x106c;
        @StyleableRes
        public static final int GradientColor_android_startColor = 0x106d;
        @StyleableRes
        public static final int GradientColor_android_startX = 0x106e;
        @StyleableRes
        public static final int GradientColor_android_startY = 0x106f;
        @StyleableRes
        public static final int GradientColor_android_tileMode = 0x1070;
        @StyleableRes
        public static final int GradientColor_android_type = 0x1071;
        /**
         * The ten LetterNavigation entries fill 0x1074 through 0x107d, in name order from
         * direction to touchedLetterColor.
         */
        @StyleableRes
        public static final int LetterNavigation_direction = 0x1074;
        @StyleableRes
        public static final int LetterNavigation_letterSize = 0x1075;
        @StyleableRes
        public static final int LetterNavigation_letterSpace = 0x1076;
        @StyleableRes
        public static final int LetterNavigation_letters = 0x1077;
        @StyleableRes
        public static final int LetterNavigation_normalLetterColor = 0x1078;
        @StyleableRes
        public static final int LetterNavigation_showTouchBg = 0x1079;
        @StyleableRes
        public static final int LetterNavigation_touchBgColor = 0x107a;
        @StyleableRes
        public static final int LetterNavigation_touchedBgRx = 0x107b;
        @StyleableRes
        public static final int LetterNavigation_touchedBgRy = 0x107c;
        @StyleableRes
        public static final int LetterNavigation_touchedLetterColor = 0x107d;
        /**
         * LinearConstraintLayout's only entry, 0x107e, has the same attribute name as
         * LinearLayoutCompat_android_orientation but a different value, 0x1082.
         */
        @StyleableRes
        public static final int LinearConstraintLayout_android_orientation = 0x107e;
        /**
         * LinearLayoutCompat_Layout is printed first because 'L' (0x4C) sorts below 'a' (0x61)
         * after the shared underscore. Its four values, 0x1088 through 0x108b, follow the nine
         * plain LinearLayoutCompat entries (0x107f through 0x1087).
         */
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 0x1088;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_height = 0x1089;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 0x108a;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_width = 0x108b;
        /**
         * The nine LinearLayoutCompat entries start at 0x107f, one past LinearConstraintLayout's
         * 0x107e, even though the _Layout entries above them appear earlier in the source.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAligned = 0x107f;
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 0x1080;
        @StyleableRes
        public static final int LinearLayoutCompat_android_gravity = 0x1081;
        @StyleableRes
        public static final int LinearLayoutCompat_android_orientation = 0x1082;
        @StyleableRes
        public static final int LinearLayoutCompat_android_weightSum = 0x1083;
        @StyleableRes
        public static final int LinearLayoutCompat_divider = 0x1084;
        @StyleableRes
        public static final int LinearLayoutCompat_dividerPadding = 0x1085;
        @StyleableRes
        public static final int LinearLayoutCompat_measureWithLargestChild = 0x1086;
        @StyleableRes
        public static final int LinearLayoutCompat_showDividers = 0x1087;
        /**
         * The eight LinksClickableTextView entries, all with the lct prefix, fill 0x108c through
         * 0x1093.
         */
        @StyleableRes
        public static final int LinksClickableTextView_lctLinkBackgroundColor = 0x108c;
        @StyleableRes
        public static final int LinksClickableTextView_lctLinkColor = 0x108d;
        @StyleableRes
        public static final int LinksClickableTextView_lctLinks = 0x108e;
        @StyleableRes
        public static final int LinksClickableTextView_lctPressedLinkBackgroundColor = 0x108f;
        @StyleableRes
        public static final int LinksClickableTextView_lctPressedLinkColor = 0x1090;
        @StyleableRes
        public static final int LinksClickableTextView_lctTextMask = 0x1091;
        @StyleableRes
        public static final int LinksClickableTextView_lctTextNames = 0x1092;
        @StyleableRes
        public static final int LinksClickableTextView_lctUnderline = 0x1093;
        /**
         * ListPopupWindow holds two entries, 0x1094 and 0x1095. LoopViewPager follows with a
         * single entry at 0x1096.
         */
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 0x1094;
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 0x1095;
        @StyleableRes
        public static final int LoopViewPager_lvp_auto_play = 0x1096;
        /**
         * The twelve LottieAnimationView entries fill 0x1097 through 0x10a2. They sort by the text
         * after the shared lottie_ prefix, from autoPlay to scale.
         */
        @StyleableRes
        public static final int LottieAnimationView_lottie_autoPlay = 0x1097;
        @StyleableRes
        public static final int LottieAnimationView_lottie_cacheStrategy = 0x1098;
        @StyleableRes
        public static final int LottieAnimationView_lottie_colorFilter = 0x1099;
        @StyleableRes
        public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 0x109a;
        @StyleableRes
        public static final int LottieAnimationView_lottie_fileName = 0x109b;
        @StyleableRes
        public static final int LottieAnimationView_lottie_imageAssetsFolder = 0x109c;
        @StyleableRes
        public static final int LottieAnimationView_lottie_loop = 0x109d;
        @StyleableRes
        public static final int LottieAnimationView_lottie_progress = 0x109e;
        @StyleableRes
        public static final int LottieAnimationView_lottie_rawRes = 0x109f;
        @StyleableRes
        public static final int LottieAnimationView_lottie_repeatCount = 0x10a0;
        @StyleableRes
        public static final int LottieAnimationView_lottie_repeatMode = 0x10a1;
        @StyleableRes
        public static final int LottieAnimationView_lottie_scale = 0x10a2;
        /**
         * The sixteen MaterialButton entries cover 0x10a3 through 0x10b2. The four android_inset
         * names come first because "android" sorts before "backgroundTint".
         */
        @StyleableRes
        public static final int MaterialButton_android_insetBottom = 0x10a3;
        @StyleableRes
        public static final int MaterialButton_android_insetLeft = 0x10a4;
        @StyleableRes
        public static final int MaterialButton_android_insetRight = 0x10a5;
        @StyleableRes
        public static final int MaterialButton_android_insetTop = 0x10a6;
        @StyleableRes
        public static final int MaterialButton_backgroundTint = 0x10a7;
        @StyleableRes
        public static final int MaterialButton_backgroundTintMode = 0x10a8;
        @StyleableRes
        public static final int MaterialButton_cornerRadius = 0x10a9;
        @StyleableRes
        public static final int MaterialButton_icon = 0x10aa;
        @StyleableRes
        public static final int MaterialButton_iconGravity = 0x10ab;
        @StyleableRes
        public static final int MaterialButton_iconPadding = 0x10ac;
        @StyleableRes
        public static final int MaterialButton_iconSize = 0x10ad;
        @StyleableRes
        public static final int MaterialButton_iconTint = 0x10ae;
        @StyleableRes
        public static final int MaterialButton_iconTintMode = 0x10af;
        @StyleableRes
        public static final int MaterialButton_rippleColor = 0x10b0;
        @StyleableRes
        public static final int MaterialButton_strokeColor = 0x10b1;
        @StyleableRes
        public static final int MaterialButton_strokeWidth = 0x10b2;
        /**
         * MaterialCardView's two entries have the same names as MaterialButton's last two but
         * different values: strokeColor is 0x10b3 here and 0x10b1 there, and strokeWidth is 0x10b4
         * versus 0x10b2.
         */
        @StyleableRes
        public static final int MaterialCardView_strokeColor = 0x10b3;
        @StyleableRes
        public static final int MaterialCardView_strokeWidth = 0x10b4;
        /**
         * MaterialComponentsTheme is the largest group, with 32 entries from 0x10b5 through 0x10d4
         * (0x10d4 minus 0x10b5 is 31, plus one).
         */
        @StyleableRes
        public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 0x10b5;
        @StyleableRes
        public static final int MaterialComponentsTheme_bottomSheetStyle = 0x10b6;
        @StyleableRes
        public static final int MaterialComponentsTheme_chipGroupStyle = 0x10b7;
        @StyleableRes
        public static final int MaterialComponentsTheme_chipStandaloneStyle = 0x10b8;
        @StyleableRes
        public static final int MaterialComponentsTheme_chipStyle = 0x10b9;
        @StyleableRes
        public static final int MaterialComponentsTheme_colorAccent = 0x10ba;
        @StyleableRes
        public static final int MaterialComponentsTheme_colorBackgroundFloating = 0x10bb;
        @StyleableRes
        public static final int MaterialComponentsTheme_colorPrimary = 0x10bc;
        @StyleableRes
        public static final int MaterialComponentsTheme_colorPrimaryDark = 0x10bd;
        @StyleableRes
        public static final int MaterialComponentsTheme_colorSecondary = 0x10be;
        @StyleableRes
        public static final int MaterialComponentsTheme_editTextStyle = 0x10bf;
        @StyleableRes
        public static final int MaterialComponentsTheme_floatingActionButtonStyle = 0x10c0;
        @StyleableRes
        public static final int MaterialComponentsTheme_materialButtonStyle = 0x10c1;
        @StyleableRes
        public static final int MaterialComponentsTheme_materialCardViewStyle = 0x10c2;
        @StyleableRes
        public static final int MaterialComponentsTheme_navigationViewStyle = 0x10c3;
        @StyleableRes
        public static final int MaterialComponentsTheme_scrimBackground = 0x10c4;
        @StyleableRes
        public static final int MaterialComponentsTheme_snackbarButtonStyle = 0x10c5;
        @StyleableRes
        public static final int MaterialComponentsTheme_tabStyle = 0x10c6;
        /**
         * The textAppearance names keep their digits in sorted order, so Body1 and Body2 sit at
         * 0x10c7 and 0x10c8, and Headline1 through Headline6 run from 0x10cb to 0x10d0.
         */
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceBody1 = 0x10c7;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceBody2 = 0x10c8;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceButton = 0x10c9;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceCaption = 0x10ca;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 0x10cb;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 0x10cc;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 0x10cd;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 0x10ce;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 0x10cf;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 0x10d0;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceOverline = 0x10d1;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 0x10d2;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 0x10d3;
        @StyleableRes
        public static final int MaterialComponentsTheme_textInputStyle = 0x10d4;
        /**
         * The six MenuGroup entries fill 0x10d5 through 0x10da. Each has a MenuItem counterpart
         * with a different value; for example, MenuGroup_android_enabled is 0x10d6 while
         * MenuItem_android_enabled is 0x10e2.
         */
        @StyleableRes
        public static final int MenuGroup_android_checkableBehavior = 0x10d5;
        @StyleableRes
        public static final int MenuGroup_android_enabled = 0x10d6;
        @StyleableRes
        public static final int MenuGroup_android_id = 0x10d7;
        @StyleableRes
        public static final int MenuGroup_android_menuCategory = 0x10d8;
        @StyleableRes
        public static final int MenuGroup_android_orderInCategory = 0x10d9;
        @StyleableRes
        public static final int MenuGroup_android_visible = 0x10da;
        /**
         * The thirteen MenuItem entries run from 0x10db to 0x10e7, and 0x10e7 is the highest value
         * in the class. alphabeticModifiers (0x10de) sorts before android_alphabeticShortcut
         * (0x10df) because "al" comes before "an".
         */
        @StyleableRes
        public static final int MenuItem_actionLayout = 0x10db;
        @StyleableRes
        public static final int MenuItem_actionProviderClass = 0x10dc;
        @StyleableRes
        public static final int MenuItem_actionViewClass = 0x10dd;
        @StyleableRes
        public static final int MenuItem_alphabeticModifiers = 0x10de;
        @StyleableRes
        public static final int MenuItem_android_alphabeticShortcut = 0x10df;
        @StyleableRes
        public static final int MenuItem_android_checkable = 0x10e0;
        @StyleableRes
        public static final int MenuItem_android_checked = 0x10e1;
        @StyleableRes
        public static final int MenuItem_android_enabled = 0x10e2;
        @StyleableRes
        public static final int MenuItem_android_icon = 0x10e3;
        @StyleableRes
        public static final int MenuItem_android_id = 0x10e4;
        @StyleableRes
        public static final int MenuItem_android_menuCategory = 0x10e5;
        @StyleableRes
        public static final int MenuItem_android_numericShortcut = 0x10e6;
        @StyleableRes
        public static final int MenuItem_android_onClick = 0x10e7;
    }
}
