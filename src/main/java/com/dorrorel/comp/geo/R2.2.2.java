/*
 * Supplies named integer constants for other code to read, with no methods, no fields of any other
 * type and no mutable state, so no setup or call order applies. The values form one unbroken
 * ascending run from 0x150f to 0x1605, then a final pair at 0x161a and 0x161b. Each group of names
 * that shares a prefix takes a contiguous part of that run. Each value is a compile-time constant,
 * so the compiler copies it into every class that reads it: changing a number here reaches callers
 * only when they are recompiled, while renaming a field breaks them at compile time.
 */
package com.dorrorel.comp.geo;
import androidx.annotation.StyleableRes;

// Nested styleable resource-ID constants, which map view attribute names to integer IDs.
public final class R2 {
  public static final class styleable {
    /**
     * This is the lowest value in the class, 0x150f. The ConstraintSet entries rise one step at a
     * time to 0x151e at goneMarginTop, and 0x151e - 0x150f = 15 gives sixteen constants in this
     * group.
     */
    @StyleableRes
    public static final int ConstraintSet_layout_constraintTop_toTopOf = 0x150f;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintVertical_bias = 0x1510;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintVertical_chainStyle = 0x1511;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintVertical_weight = 0x1512;

    /**
     * The Width entries default, max, min and percent take 0x1513 through 0x1516: names sharing a
     * prefix sit on neighbouring values, matching their neighbouring places in name order.
     */
    @StyleableRes
    public static final int ConstraintSet_layout_constraintWidth_default = 0x1513;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintWidth_max = 0x1514;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintWidth_min = 0x1515;

    @StyleableRes
    public static final int ConstraintSet_layout_constraintWidth_percent = 0x1516;

    @StyleableRes
    public static final int ConstraintSet_layout_editor_absoluteX = 0x1517;

    @StyleableRes
    public static final int ConstraintSet_layout_editor_absoluteY = 0x1518;

    /**
     * The six goneMargin constants close the ConstraintSet run at 0x151e. The next value, 0x151f,
     * belongs to CoordinatorLayout_keylines further down, not to the LayoutParams entry that
     * follows here.
     */
    @StyleableRes
    public static final int ConstraintSet_layout_goneMarginBottom = 0x1519;

    @StyleableRes
    public static final int ConstraintSet_layout_goneMarginEnd = 0x151a;

    @StyleableRes
    public static final int ConstraintSet_layout_goneMarginLeft = 0x151b;

    @StyleableRes
    public static final int ConstraintSet_layout_goneMarginRight = 0x151c;

    @StyleableRes
    public static final int ConstraintSet_layout_goneMarginStart = 0x151d;

    @StyleableRes
    public static final int ConstraintSet_layout_goneMarginTop = 0x151e;

    /**
     * This is the first of five LayoutParams values, 0x1528 to 0x152c. They are declared before
     * the CoordinatorLayout_Layout_ entries because capital P sorts before the underscore, yet
     * they are numbered after that run's 0x1521 to 0x1527.
     */
    @StyleableRes
    public static final int CoordinatorLayout_LayoutParams_android_layout_gravity = 0x1528;

    @StyleableRes
    public static final int CoordinatorLayout_LayoutParams_layout_anchor = 0x1529;

    @StyleableRes
    public static final int CoordinatorLayout_LayoutParams_layout_anchorGravity = 0x152a;

    @StyleableRes
    public static final int CoordinatorLayout_LayoutParams_layout_behavior = 0x152b;

    @StyleableRes
    public static final int CoordinatorLayout_LayoutParams_layout_keyline = 0x152c;

    /**
     * This starts the seven CoordinatorLayout_Layout_ values, 0x1521 to 0x1527, which sit between
     * the two plain CoordinatorLayout values (0x151f, 0x1520) and the LayoutParams run from
     * 0x1528.
     */
    @StyleableRes
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 0x1521;

    @StyleableRes
    public static final int CoordinatorLayout_Layout_layout_anchor = 0x1522;

    @StyleableRes
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0x1523;

    @StyleableRes
    public static final int CoordinatorLayout_Layout_layout_behavior = 0x1524;

    @StyleableRes
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x1525;

    @StyleableRes
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 0x1526;

    @StyleableRes
    public static final int CoordinatorLayout_Layout_layout_keyline = 0x1527;

    /**
     * This is the lowest CoordinatorLayout value, 0x151f, though it is declared after twelve of
     * its group's entries: lowercase k sorts after capitals and the underscore, while the group's
     * own attributes take the first values.
     */
    @StyleableRes
    public static final int CoordinatorLayout_keylines = 0x151f;

    @StyleableRes
    public static final int CoordinatorLayout_statusBarBackground = 0x1520;

    /**
     * CountDownButton takes just 0x152d and 0x152e, directly after the LayoutParams run ends at
     * 0x152c.
     */
    @StyleableRes
    public static final int CountDownButton_cdb_interval_seconds = 0x152d;

    @StyleableRes
    public static final int CountDownButton_cdb_seconds = 0x152e;

    /**
     * The five Custom_Round_Image_View values, 0x152f to 0x1533, follow name order, so the bare
     * radius entry at 0x1531 falls between the left_ and right_ entries.
     */
    @StyleableRes
    public static final int Custom_Round_Image_View_left_bottom_radius = 0x152f;

    @StyleableRes
    public static final int Custom_Round_Image_View_left_top_radius = 0x1530;

    @StyleableRes
    public static final int Custom_Round_Image_View_radius = 0x1531;

    @StyleableRes
    public static final int Custom_Round_Image_View_right_bottom_radius = 0x1532;

    @StyleableRes
    public static final int Custom_Round_Image_View_right_top_radius = 0x1533;

    /**
     * DesignTheme holds three values, 0x1534 to 0x1536, and textColorError comes last because t
     * sorts after b.
     */
    @StyleableRes
    public static final int DesignTheme_bottomSheetDialogTheme = 0x1534;

    @StyleableRes
    public static final int DesignTheme_bottomSheetStyle = 0x1535;

    @StyleableRes
    public static final int DesignTheme_textColorError = 0x1536;

    /**
     * DrawableTextView spans twelve values, 0x1537 to 0x1542. The sides come in the order bottom,
     * left, right, top, and for each side the drawable entry comes first, then its Height and
     * Width entries, one step apart.
     */
    @StyleableRes
    public static final int DrawableTextView_bottomDrawable = 0x1537;

    @StyleableRes
    public static final int DrawableTextView_bottomDrawableHeight = 0x1538;

    @StyleableRes
    public static final int DrawableTextView_bottomDrawableWidth = 0x1539;

    @StyleableRes
    public static final int DrawableTextView_leftDrawable = 0x153a;

    @StyleableRes
    public static final int DrawableTextView_leftDrawableHeight = 0x153b;

    @StyleableRes
    public static final int DrawableTextView_leftDrawableWidth = 0x153c;

    @StyleableRes
    public static final int DrawableTextView_rightDrawable = 0x153d;

    @StyleableRes
    public static final int DrawableTextView_rightDrawableHeight = 0x153e;

    @StyleableRes
    public static final int DrawableTextView_rightDrawableWidth = 0x153f;

    @StyleableRes
    public static final int DrawableTextView_topDrawable = 0x1540;

    @StyleableRes
    public static final int DrawableTextView_topDrawableHeight = 0x1541;

    @StyleableRes
    public static final int DrawableTextView_topDrawableWidth = 0x1542;

    /**
     * DrawerArrowToggle uses eight consecutive values, 0x1543 to 0x154a, in name order from
     * arrowHeadLength to thickness.
     */
    @StyleableRes
    public static final int DrawerArrowToggle_arrowHeadLength = 0x1543;

    @StyleableRes
    public static final int DrawerArrowToggle_arrowShaftLength = 0x1544;

    @StyleableRes
    public static final int DrawerArrowToggle_barLength = 0x1545;

    @StyleableRes
    public static final int DrawerArrowToggle_color = 0x1546;

    @StyleableRes
    public static final int DrawerArrowToggle_drawableSize = 0x1547;

    @StyleableRes
    public static final int DrawerArrowToggle_gapBetweenBars = 0x1548;

    @StyleableRes
    public static final int DrawerArrowToggle_spinBars = 0x1549;

    @StyleableRes
    public static final int DrawerArrowToggle_thickness = 0x154a;

    /**
     * EllipsizeExtendTextView has two values, 0x154b and 0x154c, with ellipsize_index before
     * ellipsize_text in both name and value order.
     */
    @StyleableRes
    public static final int EllipsizeExtendTextView_ellipsize_index = 0x154b;

    @StyleableRes
    public static final int EllipsizeExtendTextView_ellipsize_text = 0x154c;

    /**
     * ExpandableTextView takes 0x154d and 0x154e, one step below the first ExpressionEditText
     * value.
     */
    @StyleableRes
    public static final int ExpandableTextView_etv_collapse_lines = 0x154d;

    @StyleableRes
    public static final int ExpandableTextView_etv_default_collapse = 0x154e;

    /**
     * The four eet_ values run from 0x154f to 0x1552 in name order, so eet_max_height precedes
     * eet_max_length because h sorts before l.
     */
    @StyleableRes
    public static final int ExpressionEditText_eet_enable_expressions = 0x154f;

    @StyleableRes
    public static final int ExpressionEditText_eet_isbig_expressions = 0x1550;

    @StyleableRes
    public static final int ExpressionEditText_eet_max_height = 0x1551;

    @StyleableRes
    public static final int ExpressionEditText_eet_max_length = 0x1552;

    /**
     * This value, 0x1553, is the only ExpressionKeyboard constant in this class.
     */
    @StyleableRes
    public static final int ExpressionKeyboard_ek_enable_luca = 0x1553;

    /**
     * This entry is declared first in its group because capital B sorts before lowercase e, yet
     * its value 0x1559 comes after the group's own five entries at 0x1554 to 0x1558; autoShrink
     * then takes 0x155a.
     */
    @StyleableRes
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 0x1559;

    @StyleableRes
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 0x155a;

    /**
     * This is the lowest ExtendedFloatingActionButton value, 0x1554, and the motion-spec entries
     * continue one step each to 0x1558 at shrinkMotionSpec.
     */
    @StyleableRes
    public static final int ExtendedFloatingActionButton_elevation = 0x1554;

    @StyleableRes
    public static final int ExtendedFloatingActionButton_extendMotionSpec = 0x1555;

    @StyleableRes
    public static final int ExtendedFloatingActionButton_hideMotionSpec = 0x1556;

    @StyleableRes
    public static final int ExtendedFloatingActionButton_showMotionSpec = 0x1557;

    @StyleableRes
    public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 0x1558;

    /**
     * Fade_fadingMode stands alone at 0x155b, between the ExtendedFloatingActionButton values
     * ending at 0x155a and FancyIndexer starting at 0x155c.
     */
    @StyleableRes
    public static final int Fade_fadingMode = 0x155b;

    /**
     * FancyIndexer spans eleven values, 0x155c to 0x1566. The three maxBezier entries sit together
     * at 0x155f to 0x1561 because they share a prefix.
     */
    @StyleableRes
    public static final int FancyIndexer_additionalTipOffset = 0x155c;

    @StyleableRes
    public static final int FancyIndexer_fontColor = 0x155d;

    @StyleableRes
    public static final int FancyIndexer_isHaveHot = 0x155e;

    @StyleableRes
    public static final int FancyIndexer_maxBezierHeight = 0x155f;

    @StyleableRes
    public static final int FancyIndexer_maxBezierLines = 0x1560;

    @StyleableRes
    public static final int FancyIndexer_maxBezierWidth = 0x1561;

    @StyleableRes
    public static final int FancyIndexer_maxFontSize = 0x1562;

    @StyleableRes
    public static final int FancyIndexer_minFontSize = 0x1563;

    @StyleableRes
    public static final int FancyIndexer_tipFontColor = 0x1564;

    @StyleableRes
    public static final int FancyIndexer_tipFontSize = 0x1565;

    @StyleableRes
    public static final int FancyIndexer_widthOffset = 0x1566;

    /**
     * This follows the same pattern as the ExtendedFloatingActionButton behavior entry: it is
     * listed first by name but valued last, at 0x1577, one above useCompatPadding at 0x1576.
     */
    @StyleableRes
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 0x1577;

    /**
     * This opens the sixteen plain FloatingActionButton values, 0x1567 through 0x1576.
     * ExtendedFloatingActionButton also has an elevation constant, with value 0x1554, so only the
     * group prefix tells the two apart.
     */
    @StyleableRes
    public static final int FloatingActionButton_backgroundTint = 0x1567;

    @StyleableRes
    public static final int FloatingActionButton_backgroundTintMode = 0x1568;

    @StyleableRes
    public static final int FloatingActionButton_borderWidth = 0x1569;

    @StyleableRes
    public static final int FloatingActionButton_elevation = 0x156a;

    @StyleableRes
    public static final int FloatingActionButton_ensureMinTouchTargetSize = 0x156b;

    @StyleableRes
    public static final int FloatingActionButton_fabCustomSize = 0x156c;

    @StyleableRes
    public static final int FloatingActionButton_fabSize = 0x156d;

    @StyleableRes
    public static final int FloatingActionButton_hideMotionSpec = 0x156e;

    @StyleableRes
    public static final int FloatingActionButton_hoveredFocusedTranslationZ = 0x156f;

    @StyleableRes
    public static final int FloatingActionButton_maxImageSize = 0x1570;

    @StyleableRes
    public static final int FloatingActionButton_pressedTranslationZ = 0x1571;

    @StyleableRes
    public static final int FloatingActionButton_rippleColor = 0x1572;

    @StyleableRes
    public static final int FloatingActionButton_shapeAppearance = 0x1573;

    @StyleableRes
    public static final int FloatingActionButton_shapeAppearanceOverlay = 0x1574;

    @StyleableRes
    public static final int FloatingActionButton_showMotionSpec = 0x1575;

    @StyleableRes
    public static final int FloatingActionButton_useCompatPadding = 0x1576;

    /**
     * FlowLayout takes 0x1578 and 0x1579, right after the FloatingActionButton behavior value
     * 0x1577.
     */
    @StyleableRes
    public static final int FlowLayout_itemSpacing = 0x1578;

    @StyleableRes
    public static final int FlowLayout_lineSpacing = 0x1579;

    /**
     * FontFamilyFont is declared before FontFamily because capital F sorts before the underscore,
     * but its ten values, 0x1580 to 0x1589, follow the six FontFamily values at 0x157a to 0x157f.
     */
    @StyleableRes
    public static final int FontFamilyFont_android_font = 0x1580;

    @StyleableRes
    public static final int FontFamilyFont_android_fontStyle = 0x1581;

    @StyleableRes
    public static final int FontFamilyFont_android_fontVariationSettings = 0x1582;

    @StyleableRes
    public static final int FontFamilyFont_android_fontWeight = 0x1583;

    @StyleableRes
    public static final int FontFamilyFont_android_ttcIndex = 0x1584;

    /**
     * Value 0x1585 is android_font's 0x1580 plus 5. Each of the five unprefixed FontFamilyFont
     * entries sits exactly 5 above the android_ entry with the same name, for example ttcIndex at
     * 0x1589 against 0x1584.
     */
    @StyleableRes
    public static final int FontFamilyFont_font = 0x1585;

    @StyleableRes
    public static final int FontFamilyFont_fontStyle = 0x1586;

    @StyleableRes
    public static final int FontFamilyFont_fontVariationSettings = 0x1587;

    @StyleableRes
    public static final int FontFamilyFont_fontWeight = 0x1588;

    @StyleableRes
    public static final int FontFamilyFont_ttcIndex = 0x1589;

    /**
     * This is the lowest FontFamily value, 0x157a, starting a run of six that ends at 0x157f, one
     * below FontFamilyFont_android_font.
     */
    @StyleableRes
    public static final int FontFamily_fontProviderAuthority = 0x157a;

    @StyleableRes
    public static final int FontFamily_fontProviderCerts = 0x157b;

    @StyleableRes
    public static final int FontFamily_fontProviderFetchStrategy = 0x157c;

    @StyleableRes
    public static final int FontFamily_fontProviderFetchTimeout = 0x157d;

    @StyleableRes
    public static final int FontFamily_fontProviderPackage = 0x157e;

    @StyleableRes
    public static final int FontFamily_fontProviderQuery = 0x157f;

    /**
     * ForegroundLinearLayout takes three values, 0x158a to 0x158c, continuing straight on from
     * FontFamilyFont_ttcIndex at 0x1589.
     */
    @StyleableRes
    public static final int ForegroundLinearLayout_android_foreground = 0x158a;

    @StyleableRes
    public static final int ForegroundLinearLayout_android_foregroundGravity = 0x158b;

    @StyleableRes
    public static final int ForegroundLinearLayout_foregroundInsidePadding = 0x158c;

    /**
     * FurtherActionImageView uses 0x158d and 0x158e. It comes ahead of FurtherActionItem because m
     * sorts before t after the shared FurtherActionI.
     */
    @StyleableRes
    public static final int FurtherActionImageView_faiv_src = 0x158d;

    @StyleableRes
    public static final int FurtherActionImageView_faiv_src_night = 0x158e;

    /**
     * FurtherActionItem spans nine values, 0x158f to 0x1597. Each _night entry sits one above its
     * plain twin, as with fai_src at 0x1592 and fai_src_night at 0x1593.
     */
    @StyleableRes
    public static final int FurtherActionItem_fai_exclude_padding = 0x158f;

    @StyleableRes
    public static final int FurtherActionItem_fai_icon_size = 0x1590;

    @StyleableRes
    public static final int FurtherActionItem_fai_item_count = 0x1591;

    @StyleableRes
    public static final int FurtherActionItem_fai_src = 0x1592;

    @StyleableRes
    public static final int FurtherActionItem_fai_src_night = 0x1593;

    @StyleableRes
    public static final int FurtherActionItem_fai_text = 0x1594;

    @StyleableRes
    public static final int FurtherActionItem_fai_text_color = 0x1595;

    @StyleableRes
    public static final int FurtherActionItem_fai_text_color_night = 0x1596;

    @StyleableRes
    public static final int FurtherActionItem_fai_text_size = 0x1597;

    /**
     * FurtherActionView holds eleven values, 0x1598 to 0x15a2, in name order from
     * fav_create_poster to fav_show_sharexbb.
     */
    @StyleableRes
    public static final int FurtherActionView_fav_create_poster = 0x1598;

    @StyleableRes
    public static final int FurtherActionView_fav_delete_enable = 0x1599;

    @StyleableRes
    public static final int FurtherActionView_fav_download_enable = 0x159a;

    @StyleableRes
    public static final int FurtherActionView_fav_favorite_enable = 0x159b;

    @StyleableRes
    public static final int FurtherActionView_fav_font_size_enable = 0x159c;

    @StyleableRes
    public static final int FurtherActionView_fav_mark_enable = 0x159d;

    @StyleableRes
    public static final int FurtherActionView_fav_moderator_enable = 0x159e;

    @StyleableRes
    public static final int FurtherActionView_fav_outside_touchable = 0x159f;

    @StyleableRes
    public static final int FurtherActionView_fav_preview_visible = 0x15a0;

    @StyleableRes
    public static final int FurtherActionView_fav_report_enable = 0x15a1;

    @StyleableRes
    public static final int FurtherActionView_fav_show_sharexbb = 0x15a2;

    /**
     * GenericDraweeHierarchy is the largest group in the class: 0x15bf - 0x15a3 = 0x1c, plus one
     * gives 29 values.
     */
    @StyleableRes
    public static final int GenericDraweeHierarchy_actualImageScaleType = 0x15a3;

    @StyleableRes
    public static final int GenericDraweeHierarchy_backgroundImage = 0x15a4;

    @StyleableRes
    public static final int GenericDraweeHierarchy_fadeDuration = 0x15a5;

    @StyleableRes
    public static final int GenericDraweeHierarchy_failureImage = 0x15a6;

    @StyleableRes
    public static final int GenericDraweeHierarchy_failureImageScaleType = 0x15a7;

    @StyleableRes
    public static final int GenericDraweeHierarchy_overlayImage = 0x15a8;

    @StyleableRes
    public static final int GenericDraweeHierarchy_placeholderImage = 0x15a9;

    @StyleableRes
    public static final int GenericDraweeHierarchy_placeholderImageScaleType = 0x15aa;

    @StyleableRes
    public static final int GenericDraweeHierarchy_pressedStateOverlayImage = 0x15ab;

    @StyleableRes
    public static final int GenericDraweeHierarchy_progressBarAutoRotateInterval = 0x15ac;

    @StyleableRes
    public static final int GenericDraweeHierarchy_progressBarImage = 0x15ad;

    @StyleableRes
    public static final int GenericDraweeHierarchy_progressBarImageScaleType = 0x15ae;

    @StyleableRes
    public static final int GenericDraweeHierarchy_retryImage = 0x15af;

    @StyleableRes
    public static final int GenericDraweeHierarchy_retryImageScaleType = 0x15b0;

    /**
     * The entries from roundAsCircle through roundWithOverlayColor, 0x15b1 to 0x15ba, all continue
     * round with a capital letter. Capitals sort before lowercase letters, so they precede
     * roundedCornerRadius at 0x15bb and the roundingBorder entries.
     */
    @StyleableRes
    public static final int GenericDraweeHierarchy_roundAsCircle = 0x15b1;

    @StyleableRes
    public static final int GenericDraweeHierarchy_roundBottomEnd = 0x15b2;

    @StyleableRes
    public static final int GenericDraweeHierarchy_roundBottomLeft = 0x15b3;

    @StyleableRes
    public static final int GenericDraweeHierarchy_roundBottomRight = 0x15b4;

    @StyleableRes
    public static final int GenericDraweeHierarchy_roundBottomStart = 0x15b5;

    @StyleableRes
    public static final int GenericDraweeHierarchy_roundTopEnd = 0x15b6;

    @StyleableRes
    public static final int GenericDraweeHierarchy_roundTopLeft = 0x15b7;

    @StyleableRes
    public static final int GenericDraweeHierarchy_roundTopRight = 0x15b8;

    @StyleableRes
    public static final int GenericDraweeHierarchy_roundTopStart = 0x15b9;

    @StyleableRes
    public static final int GenericDraweeHierarchy_roundWithOverlayColor = 0x15ba;

    @StyleableRes
    public static final int GenericDraweeHierarchy_roundedCornerRadius = 0x15bb;

    /**
     * The three roundingBorder entries, 0x15bc to 0x15be, sort as Color, Padding, Width, leaving
     * viewAspectRatio at 0x15bf as the group's last value.
     */
    @StyleableRes
    public static final int GenericDraweeHierarchy_roundingBorderColor = 0x15bc;

    @StyleableRes
    public static final int GenericDraweeHierarchy_roundingBorderPadding = 0x15bd;

    @StyleableRes
    public static final int GenericDraweeHierarchy_roundingBorderWidth = 0x15be;

    @StyleableRes
    public static final int GenericDraweeHierarchy_viewAspectRatio = 0x15bf;

    @StyleableRes
    public static final int GradientColorItem_android_color = 0x15cc;

    @StyleableRes
    public static final int GradientColorItem_android_offset = 0x15cd;

    /**
     * This opens the GradientColor run at 0x15c0. The center, end and start names each have Color,
     * X and Y entries, and the start triple, 0x15c7 to 0x15c9, comes after gradientRadius at
     * 0x15c6 in name order.
     */
    @StyleableRes
    public static final int GradientColor_android_centerColor = 0x15c0;

    @StyleableRes
    public static final int GradientColor_android_centerX = 0x15c1;

    @StyleableRes
    public static final int GradientColor_android_centerY = 0x15c2;

    @StyleableRes
    public static final int GradientColor_android_endColor = 0x15c3;

    @StyleableRes
    public static final int GradientColor_android_endX = 0x15c4;

    @StyleableRes
    public static final int GradientColor_android_endY = 0x15c5;

    @StyleableRes
    public static final int GradientColor_android_gradientRadius = 0x15c6;

    @StyleableRes
    public static final int GradientColor_android_startColor = 0x15c7;

    @StyleableRes
    public static final int GradientColor_android_startX = 0x15c8;

    @StyleableRes
    public static final int GradientColor_android_startY = 0x15c9;

    @StyleableRes
    public static final int GradientColor_android_tileMode = 0x15ca;

    @StyleableRes
    public static final int GradientColor_android_type = 0x15cb;

    /**
     * LetterNavigation spans ten values, 0x15ce to 0x15d7, beginning right after
     * GradientColorItem_android_offset at 0x15cd.
     */
    @StyleableRes
    public static final int LetterNavigation_direction = 0x15ce;

    @StyleableRes
    public static final int LetterNavigation_letterSize = 0x15cf;

    @StyleableRes
    public static final int LetterNavigation_letterSpace = 0x15d0;

    /**
     * The letters entry at 0x15d1 follows letterSpace at 0x15d0 because lowercase s sorts after
     * capital S.
     */
    @StyleableRes
    public static final int LetterNavigation_letters = 0x15d1;

    @StyleableRes
    public static final int LetterNavigation_normalLetterColor = 0x15d2;

    @StyleableRes
    public static final int LetterNavigation_showTouchBg = 0x15d3;

    @StyleableRes
    public static final int LetterNavigation_touchBgColor = 0x15d4;

    /**
     * touchedBgRx and touchedBgRy, at 0x15d5 and 0x15d6, sort after touchBgColor at 0x15d4 because
     * capital B sorts before lowercase e where the names diverge.
     */
    @StyleableRes
    public static final int LetterNavigation_touchedBgRx = 0x15d5;

    @StyleableRes
    public static final int LetterNavigation_touchedBgRy = 0x15d6;

    @StyleableRes
    public static final int LetterNavigation_touchedLetterColor = 0x15d7;

    /**
     * LinearConstraintLayout has one value, 0x15d8. LinearLayoutCompat_android_orientation below
     * is a separate constant with its own value, 0x15dc.
     */
    @StyleableRes
    public static final int LinearConstraintLayout_android_orientation = 0x15d8;

    /**
     * This is declared first among the LinearLayoutCompat entries because capital L sorts before
     * lowercase a, yet the four Layout_ values, 0x15e2 to 0x15e5, come after the group's own nine
     * at 0x15d9 to 0x15e1.
     */
    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 0x15e2;

    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_height = 0x15e3;

    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 0x15e4;

    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_width = 0x15e5;

    /**
     * This is the lowest LinearLayoutCompat value, 0x15d9. The five android_ entries take 0x15d9
     * to 0x15dd and the four unprefixed ones take 0x15de to 0x15e1.
     */
    @StyleableRes
    public static final int LinearLayoutCompat_android_baselineAligned = 0x15d9;

    @StyleableRes
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 0x15da;

    @StyleableRes
    public static final int LinearLayoutCompat_android_gravity = 0x15db;

    @StyleableRes
    public static final int LinearLayoutCompat_android_orientation = 0x15dc;

    @StyleableRes
    public static final int LinearLayoutCompat_android_weightSum = 0x15dd;

    @StyleableRes
    public static final int LinearLayoutCompat_divider = 0x15de;

    @StyleableRes
    public static final int LinearLayoutCompat_dividerPadding = 0x15df;

    @StyleableRes
    public static final int LinearLayoutCompat_measureWithLargestChild = 0x15e0;

    @StyleableRes
    public static final int LinearLayoutCompat_showDividers = 0x15e1;

    /**
     * LinksClickableTextView spans eight values, 0x15e6 to 0x15ed, starting just above the last
     * LinearLayoutCompat_Layout_ value, 0x15e5.
     */
    @StyleableRes
    public static final int LinksClickableTextView_lctLinkBackgroundColor = 0x15e6;

    @StyleableRes
    public static final int LinksClickableTextView_lctLinkColor = 0x15e7;

    /**
     * lctLinks at 0x15e8 comes after lctLinkBackgroundColor and lctLinkColor because lowercase s
     * sorts after the capitals B and C.
     */
    @StyleableRes
    public static final int LinksClickableTextView_lctLinks = 0x15e8;

    @StyleableRes
    public static final int LinksClickableTextView_lctPressedLinkBackgroundColor = 0x15e9;

    @StyleableRes
    public static final int LinksClickableTextView_lctPressedLinkColor = 0x15ea;

    @StyleableRes
    public static final int LinksClickableTextView_lctTextMask = 0x15eb;

    @StyleableRes
    public static final int LinksClickableTextView_lctTextNames = 0x15ec;

    @StyleableRes
    public static final int LinksClickableTextView_lctUnderline = 0x15ed;

    /**
     * ListPopupWindow has two values, 0x15ee and 0x15ef, between the LinksClickableTextView run
     * and the single LoopViewPager value 0x15f0.
     */
    @StyleableRes
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 0x15ee;

    @StyleableRes
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 0x15ef;

    /**
     * This value, 0x15f0, is the only LoopViewPager constant in this class.
     */
    @StyleableRes
    public static final int LoopViewPager_lvp_auto_play = 0x15f0;

    /**
     * LottieAnimationView spans twelve values, 0x15f1 to 0x15fc, ordered by the text after the
     * lottie_ prefix.
     */
    @StyleableRes
    public static final int LottieAnimationView_lottie_autoPlay = 0x15f1;

    @StyleableRes
    public static final int LottieAnimationView_lottie_cacheStrategy = 0x15f2;

    @StyleableRes
    public static final int LottieAnimationView_lottie_colorFilter = 0x15f3;

    @StyleableRes
    public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 0x15f4;

    @StyleableRes
    public static final int LottieAnimationView_lottie_fileName = 0x15f5;

    @StyleableRes
    public static final int LottieAnimationView_lottie_imageAssetsFolder = 0x15f6;

    @StyleableRes
    public static final int LottieAnimationView_lottie_loop = 0x15f7;

    @StyleableRes
    public static final int LottieAnimationView_lottie_progress = 0x15f8;

    @StyleableRes
    public static final int LottieAnimationView_lottie_rawRes = 0x15f9;

    /**
     * repeatCount and repeatMode take 0x15fa and 0x15fb. They are adjacent because they share the
     * repeat prefix, and C sorts before M.
     */
    @StyleableRes
    public static final int LottieAnimationView_lottie_repeatCount = 0x15fa;

    @StyleableRes
    public static final int LottieAnimationView_lottie_repeatMode = 0x15fb;

    @StyleableRes
    public static final int LottieAnimationView_lottie_scale = 0x15fc;

    /**
     * MaterialAlertDialogTheme is declared before MaterialAlertDialog because capital T sorts
     * before the underscore, yet its five values, 0x1601 to 0x1605, follow the four
     * MaterialAlertDialog values at 0x15fd to 0x1600.
     */
    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 0x1601;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 0x1602;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 0x1603;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 0x1604;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 0x1605;

    /**
     * The four backgroundInset entries, 0x15fd to 0x1600, are ordered Bottom, End, Start, Top by
     * name.
     */
    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetBottom = 0x15fd;

    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetEnd = 0x15fe;

    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetStart = 0x15ff;

    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetTop = 0x1600;

    /**
     * Value 0x161a is 0x15 above the previous highest value, 0x1605. Every other group in this
     * class starts exactly one above the value before it.
     */
    @StyleableRes
    public static final int MaterialButtonToggleGroup_checkedButton = 0x161a;

    /**
     * This is the last and highest value in the class, 0x161b, one above checkedButton.
     */
    @StyleableRes
    public static final int MaterialButtonToggleGroup_singleSelection = 0x161b;
  }
}
