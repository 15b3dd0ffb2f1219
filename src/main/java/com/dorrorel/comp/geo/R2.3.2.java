/*
 * Holds one table of int constants, each a literal paired with a name of the form Group_attribute,
 * nested in R2.styleable and marked @StyleableRes so Android lint can check that these ints are
 * used only where styleable resource references are expected. Nothing here runs or changes. Every
 * field is public static final with a literal initializer, so each is a compile-time constant that
 * the Java compiler copies into any class that reads it. Values rise by exactly one from each
 * field to the next, from 5638 to 5898, with a single break after MaterialButton_strokeWidth. No
 * two fields in the table share a value.
 */
package com.dorrorel.comp.geo;

import androidx.annotation.StyleableRes;

/**
 * Final, so no subclass can extend the table. R2 declares nothing but the nested class, so every
 * constant is reached as R2.styleable.NAME.
 */
public final class R2 {
  /**
   * The nested class only groups names. Each value comes from its own literal and from no other
   * field, so moving lines or adding a field leaves every existing value unchanged. A changed
   * literal reaches already compiled callers only once they are recompiled, because the constant
   * was copied into them. Being compile-time constants, these fields can also serve as switch case
   * labels and annotation arguments.
   */
  public static final class styleable {
    /**
     * The MaterialButton group takes 20 values, from 5638 for android_checkable to 5657 for
     * strokeWidth. The group prefix keeps same-named attributes apart:
     * MaterialButton_android_insetBottom is 5639 while MaterialCalendarItem_android_insetBottom is
     * 5669.
     */
    @StyleableRes
    public static final int MaterialButton_android_checkable = 5638;

    @StyleableRes
    public static final int MaterialButton_android_insetBottom = 5639;

    @StyleableRes
    public static final int MaterialButton_android_insetLeft = 5640;

    @StyleableRes
    public static final int MaterialButton_android_insetRight = 5641;

    @StyleableRes
    public static final int MaterialButton_android_insetTop = 5642;

    @StyleableRes
    public static final int MaterialButton_backgroundTint = 5643;

    @StyleableRes
    public static final int MaterialButton_backgroundTintMode = 5644;

    @StyleableRes
    public static final int MaterialButton_cornerRadius = 5645;

    @StyleableRes
    public static final int MaterialButton_elevation = 5646;

    @StyleableRes
    public static final int MaterialButton_icon = 5647;

    @StyleableRes
    public static final int MaterialButton_iconGravity = 5648;

    @StyleableRes
    public static final int MaterialButton_iconPadding = 5649;

    @StyleableRes
    public static final int MaterialButton_iconSize = 5650;

    @StyleableRes
    public static final int MaterialButton_iconTint = 5651;

    @StyleableRes
    public static final int MaterialButton_iconTintMode = 5652;

    /**
     * rippleColor is 5653 here and 5683 under MaterialCardView. Each group has its own constant,
     * so the two names are not interchangeable; their values differ by 30.
     */
    @StyleableRes
    public static final int MaterialButton_rippleColor = 5653;

    /**
     * shapeAppearance and shapeAppearanceOverlay recur with different values in three groups: 5654
     * and 5655 here, 5684 and 5685 under MaterialCardView, and 5724 and 5725 under MaterialShape.
     */
    @StyleableRes
    public static final int MaterialButton_shapeAppearance = 5654;

    @StyleableRes
    public static final int MaterialButton_shapeAppearanceOverlay = 5655;

    @StyleableRes
    public static final int MaterialButton_strokeColor = 5656;

    @StyleableRes
    public static final int MaterialButton_strokeWidth = 5657;

    /**
     * The run of values breaks here. MaterialButton_strokeWidth above is 5657 and this field is
     * 5660, so 5658 and 5659 belong to no field in this table. From here on, values again rise by
     * one per field, and the MaterialCalendar group fills 5660 to 5668 with nine fields.
     */
    @StyleableRes
    public static final int MaterialCalendar_android_windowFullscreen = 5660;

    @StyleableRes
    public static final int MaterialCalendar_dayInvalidStyle = 5661;

    @StyleableRes
    public static final int MaterialCalendar_daySelectedStyle = 5662;

    @StyleableRes
    public static final int MaterialCalendar_dayStyle = 5663;

    @StyleableRes
    public static final int MaterialCalendar_dayTodayStyle = 5664;

    @StyleableRes
    public static final int MaterialCalendar_rangeFillColor = 5665;

    @StyleableRes
    public static final int MaterialCalendar_yearSelectedStyle = 5666;

    @StyleableRes
    public static final int MaterialCalendar_yearStyle = 5667;

    @StyleableRes
    public static final int MaterialCalendar_yearTodayStyle = 5668;

    /**
     * MaterialCalendarItem follows MaterialCalendar directly, with ten fields from 5669 to 5678.
     * Its four android_inset fields match the MaterialButton ones after the prefix yet sit 30
     * higher; for example, android_insetTop is 5642 there and 5672 here.
     */
    @StyleableRes
    public static final int MaterialCalendarItem_android_insetBottom = 5669;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetLeft = 5670;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetRight = 5671;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetTop = 5672;

    @StyleableRes
    public static final int MaterialCalendarItem_itemFillColor = 5673;

    @StyleableRes
    public static final int MaterialCalendarItem_itemShapeAppearance = 5674;

    @StyleableRes
    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 5675;

    @StyleableRes
    public static final int MaterialCalendarItem_itemStrokeColor = 5676;

    @StyleableRes
    public static final int MaterialCalendarItem_itemStrokeWidth = 5677;

    @StyleableRes
    public static final int MaterialCalendarItem_itemTextColor = 5678;

    /**
     * android_checkable appears in three groups with three values: 5638 under MaterialButton, 5679
     * here, and 5742 under MenuItem. The MaterialCardView group runs from 5679 to 5688.
     */
    @StyleableRes
    public static final int MaterialCardView_android_checkable = 5679;

    @StyleableRes
    public static final int MaterialCardView_cardForegroundColor = 5680;

    @StyleableRes
    public static final int MaterialCardView_checkedIcon = 5681;

    @StyleableRes
    public static final int MaterialCardView_checkedIconTint = 5682;

    @StyleableRes
    public static final int MaterialCardView_rippleColor = 5683;

    @StyleableRes
    public static final int MaterialCardView_shapeAppearance = 5684;

    @StyleableRes
    public static final int MaterialCardView_shapeAppearanceOverlay = 5685;

    @StyleableRes
    public static final int MaterialCardView_state_dragged = 5686;

    @StyleableRes
    public static final int MaterialCardView_strokeColor = 5687;

    @StyleableRes
    public static final int MaterialCardView_strokeWidth = 5688;

    /**
     * MaterialCheckBox has two fields, 5689 and 5690. Its useMaterialThemeColors is a separate
     * constant from MaterialRadioButton_useMaterialThemeColors at 5723, 33 values away.
     */
    @StyleableRes
    public static final int MaterialCheckBox_buttonTint = 5689;

    @StyleableRes
    public static final int MaterialCheckBox_useMaterialThemeColors = 5690;

    /**
     * MaterialComponentsTheme holds 32 fields, from 5691 for bottomSheetDialogTheme to 5722 for
     * textInputStyle, second in size only to QRCodeView's 33 in this table.
     */
    @StyleableRes
    public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 5691;

    @StyleableRes
    public static final int MaterialComponentsTheme_bottomSheetStyle = 5692;

    @StyleableRes
    public static final int MaterialComponentsTheme_chipGroupStyle = 5693;

    @StyleableRes
    public static final int MaterialComponentsTheme_chipStandaloneStyle = 5694;

    @StyleableRes
    public static final int MaterialComponentsTheme_chipStyle = 5695;

    @StyleableRes
    public static final int MaterialComponentsTheme_colorAccent = 5696;

    @StyleableRes
    public static final int MaterialComponentsTheme_colorBackgroundFloating = 5697;

    @StyleableRes
    public static final int MaterialComponentsTheme_colorPrimary = 5698;

    @StyleableRes
    public static final int MaterialComponentsTheme_colorPrimaryDark = 5699;

    @StyleableRes
    public static final int MaterialComponentsTheme_colorSecondary = 5700;

    @StyleableRes
    public static final int MaterialComponentsTheme_editTextStyle = 5701;

    @StyleableRes
    public static final int MaterialComponentsTheme_floatingActionButtonStyle = 5702;

    @StyleableRes
    public static final int MaterialComponentsTheme_materialButtonStyle = 5703;

    @StyleableRes
    public static final int MaterialComponentsTheme_materialCardViewStyle = 5704;

    @StyleableRes
    public static final int MaterialComponentsTheme_navigationViewStyle = 5705;

    @StyleableRes
    public static final int MaterialComponentsTheme_scrimBackground = 5706;

    @StyleableRes
    public static final int MaterialComponentsTheme_snackbarButtonStyle = 5707;

    @StyleableRes
    public static final int MaterialComponentsTheme_tabStyle = 5708;

    /**
     * Each value follows from where the name sorts, not from the digit inside it. Body1 is 5709
     * and Body2 5710, Button and Caption come next, Headline1 to Headline6 take 5713 to 5718, and
     * Overline, Subtitle1 and Subtitle2 end at 5721.
     */
    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceBody1 = 5709;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceBody2 = 5710;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceButton = 5711;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceCaption = 5712;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 5713;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 5714;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 5715;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 5716;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 5717;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 5718;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceOverline = 5719;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 5720;

    @StyleableRes
    public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 5721;

    @StyleableRes
    public static final int MaterialComponentsTheme_textInputStyle = 5722;

    /**
     * MaterialRadioButton has a single field, 5723. A group can be this small, as
     * NoneSwipeViewPager, ParticipateImageView, PatternPathMotion, PopupWindowBackgroundState,
     * PullRefreshLayout and Scale also show.
     */
    @StyleableRes
    public static final int MaterialRadioButton_useMaterialThemeColors = 5723;

    @StyleableRes
    public static final int MaterialShape_shapeAppearance = 5724;

    @StyleableRes
    public static final int MaterialShape_shapeAppearanceOverlay = 5725;

    /**
     * lineHeight comes both with and without the android_ prefix in two groups.
     * MaterialTextAppearance uses 5726 and 5727. MaterialTextView uses 5728 and 5730, with
     * android_textAppearance at 5729 between them because android_lineHeight sorts before
     * android_textAppearance, which sorts before lineHeight.
     */
    @StyleableRes
    public static final int MaterialTextAppearance_android_lineHeight = 5726;

    @StyleableRes
    public static final int MaterialTextAppearance_lineHeight = 5727;

    @StyleableRes
    public static final int MaterialTextView_android_lineHeight = 5728;

    @StyleableRes
    public static final int MaterialTextView_android_textAppearance = 5729;

    @StyleableRes
    public static final int MaterialTextView_lineHeight = 5730;

    /**
     * MenuGroup has six fields, 5731 to 5736, all with the android_ prefix. Five of its attribute
     * names recur under MenuItem with other values: android_enabled 5744, android_id 5746,
     * android_menuCategory 5747, android_orderInCategory 5750 and android_visible 5753.
     */
    @StyleableRes
    public static final int MenuGroup_android_checkableBehavior = 5731;

    @StyleableRes
    public static final int MenuGroup_android_enabled = 5732;

    @StyleableRes
    public static final int MenuGroup_android_id = 5733;

    @StyleableRes
    public static final int MenuGroup_android_menuCategory = 5734;

    @StyleableRes
    public static final int MenuGroup_android_orderInCategory = 5735;

    @StyleableRes
    public static final int MenuGroup_android_visible = 5736;

    /**
     * MenuItem has 23 fields, 5737 to 5759. Prefixed and unprefixed names share one alphabetical
     * list, so alphabeticModifiers at 5740 comes just before android_alphabeticShortcut at 5741,
     * while numericModifiers at 5757 lands well after android_numericShortcut at 5748.
     */
    @StyleableRes
    public static final int MenuItem_actionLayout = 5737;

    @StyleableRes
    public static final int MenuItem_actionProviderClass = 5738;

    @StyleableRes
    public static final int MenuItem_actionViewClass = 5739;

    @StyleableRes
    public static final int MenuItem_alphabeticModifiers = 5740;

    @StyleableRes
    public static final int MenuItem_android_alphabeticShortcut = 5741;

    @StyleableRes
    public static final int MenuItem_android_checkable = 5742;

    @StyleableRes
    public static final int MenuItem_android_checked = 5743;

    @StyleableRes
    public static final int MenuItem_android_enabled = 5744;

    @StyleableRes
    public static final int MenuItem_android_icon = 5745;

    @StyleableRes
    public static final int MenuItem_android_id = 5746;

    @StyleableRes
    public static final int MenuItem_android_menuCategory = 5747;

    @StyleableRes
    public static final int MenuItem_android_numericShortcut = 5748;

    @StyleableRes
    public static final int MenuItem_android_onClick = 5749;

    @StyleableRes
    public static final int MenuItem_android_orderInCategory = 5750;

    @StyleableRes
    public static final int MenuItem_android_title = 5751;

    @StyleableRes
    public static final int MenuItem_android_titleCondensed = 5752;

    @StyleableRes
    public static final int MenuItem_android_visible = 5753;

    @StyleableRes
    public static final int MenuItem_contentDescription = 5754;

    /**
     * iconTint and iconTintMode are 5755 and 5756 here but 5651 and 5652 under MaterialButton, so
     * each group's own field must be used.
     */
    @StyleableRes
    public static final int MenuItem_iconTint = 5755;

    @StyleableRes
    public static final int MenuItem_iconTintMode = 5756;

    @StyleableRes
    public static final int MenuItem_numericModifiers = 5757;

    @StyleableRes
    public static final int MenuItem_showAsAction = 5758;

    @StyleableRes
    public static final int MenuItem_tooltipText = 5759;

    /**
     * MenuView runs from 5760 to 5768: seven android_ fields, then preserveIconSpacing and
     * subMenuArrow.
     */
    @StyleableRes
    public static final int MenuView_android_headerBackground = 5760;

    @StyleableRes
    public static final int MenuView_android_horizontalDivider = 5761;

    @StyleableRes
    public static final int MenuView_android_itemBackground = 5762;

    @StyleableRes
    public static final int MenuView_android_itemIconDisabledAlpha = 5763;

    @StyleableRes
    public static final int MenuView_android_itemTextAppearance = 5764;

    @StyleableRes
    public static final int MenuView_android_verticalDivider = 5765;

    @StyleableRes
    public static final int MenuView_android_windowAnimationStyle = 5766;

    @StyleableRes
    public static final int MenuView_preserveIconSpacing = 5767;

    @StyleableRes
    public static final int MenuView_subMenuArrow = 5768;

    /**
     * MultiStateLayout's five fields, 5769 to 5773, carry an msv_ part after the group name. Such
     * parts are kept as they stand and play no role in the value, which comes only from the
     * literal.
     */
    @StyleableRes
    public static final int MultiStateLayout_msv_animatable = 5769;

    @StyleableRes
    public static final int MultiStateLayout_msv_empty_view = 5770;

    @StyleableRes
    public static final int MultiStateLayout_msv_failure_view = 5771;

    @StyleableRes
    public static final int MultiStateLayout_msv_loading_view = 5772;

    @StyleableRes
    public static final int MultiStateLayout_msv_state = 5773;

    /**
     * NavigationView has 21 fields, 5774 to 5794. Its elevation is 5777, a different constant from
     * MaterialButton_elevation at 5646.
     */
    @StyleableRes
    public static final int NavigationView_android_background = 5774;

    @StyleableRes
    public static final int NavigationView_android_fitsSystemWindows = 5775;

    @StyleableRes
    public static final int NavigationView_android_maxWidth = 5776;

    @StyleableRes
    public static final int NavigationView_elevation = 5777;

    @StyleableRes
    public static final int NavigationView_headerLayout = 5778;

    @StyleableRes
    public static final int NavigationView_itemBackground = 5779;

    @StyleableRes
    public static final int NavigationView_itemHorizontalPadding = 5780;

    @StyleableRes
    public static final int NavigationView_itemIconPadding = 5781;

    @StyleableRes
    public static final int NavigationView_itemIconSize = 5782;

    @StyleableRes
    public static final int NavigationView_itemIconTint = 5783;

    @StyleableRes
    public static final int NavigationView_itemMaxLines = 5784;

    @StyleableRes
    public static final int NavigationView_itemShapeAppearance = 5785;

    @StyleableRes
    public static final int NavigationView_itemShapeAppearanceOverlay = 5786;

    @StyleableRes
    public static final int NavigationView_itemShapeFillColor = 5787;

    /**
     * The four itemShapeInset fields take 5788 to 5791 in name order, Bottom, End, Start, Top,
     * rather than in any layout order.
     */
    @StyleableRes
    public static final int NavigationView_itemShapeInsetBottom = 5788;

    @StyleableRes
    public static final int NavigationView_itemShapeInsetEnd = 5789;

    @StyleableRes
    public static final int NavigationView_itemShapeInsetStart = 5790;

    @StyleableRes
    public static final int NavigationView_itemShapeInsetTop = 5791;

    @StyleableRes
    public static final int NavigationView_itemTextAppearance = 5792;

    @StyleableRes
    public static final int NavigationView_itemTextColor = 5793;

    @StyleableRes
    public static final int NavigationView_menu = 5794;

    /**
     * NoneSwipeViewPager is a one-field group at 5795, followed by ParticipateImageView at 5796
     * and ParticipateView at 5797 to 5800.
     */
    @StyleableRes
    public static final int NoneSwipeViewPager_nsvp_animate_scroll = 5795;

    /**
     * ParticipateImageView_ptv_image_outside_touchable at 5796 and
     * ParticipateView_ptv_outside_touchable at 5797 are different constants. outside_touchable
     * recurs once more as PopupView_pv_outside_touchable at 5808.
     */
    @StyleableRes
    public static final int ParticipateImageView_ptv_image_outside_touchable = 5796;

    @StyleableRes
    public static final int ParticipateView_ptv_outside_touchable = 5797;

    @StyleableRes
    public static final int ParticipateView_ptv_preview_visible = 5798;

    @StyleableRes
    public static final int ParticipateView_ptv_title_enable = 5799;

    @StyleableRes
    public static final int ParticipateView_tv_warn_number = 5800;

    @StyleableRes
    public static final int PatternPathMotion_patternPathData = 5801;

    /**
     * PlaceHolderView takes 5802 to 5804. Its phv_animatable is unrelated in value to
     * MultiStateLayout_msv_animatable at 5769.
     */
    @StyleableRes
    public static final int PlaceHolderView_phv_animatable = 5802;

    @StyleableRes
    public static final int PlaceHolderView_phv_layout = 5803;

    @StyleableRes
    public static final int PlaceHolderView_phv_text = 5804;

    /**
     * PopupView has six fields, 5805 to 5810. pv_horizontal_weight at 5807 and pv_vertical_weight
     * at 5810 sit three apart because outside_touchable and scrim_color sort between them.
     */
    @StyleableRes
    public static final int PopupView_pv_duration = 5805;

    @StyleableRes
    public static final int PopupView_pv_gravity = 5806;

    @StyleableRes
    public static final int PopupView_pv_horizontal_weight = 5807;

    @StyleableRes
    public static final int PopupView_pv_outside_touchable = 5808;

    @StyleableRes
    public static final int PopupView_pv_scrim_color = 5809;

    @StyleableRes
    public static final int PopupView_pv_vertical_weight = 5810;

    /**
     * PopupWindow takes 5811 to 5813. PopupWindowBackgroundState follows as its own one-field
     * group at 5814, placed after it because its longer group name sorts later.
     */
    @StyleableRes
    public static final int PopupWindow_android_popupAnimationStyle = 5811;

    @StyleableRes
    public static final int PopupWindow_android_popupBackground = 5812;

    @StyleableRes
    public static final int PopupWindow_overlapAnchor = 5813;

    @StyleableRes
    public static final int PopupWindowBackgroundState_state_above_anchor = 5814;

    /**
     * PublicExpandableTextView takes 5815 and 5816, and PullRefreshLayout follows with its one
     * field at 5817.
     */
    @StyleableRes
    public static final int PublicExpandableTextView_public_etv_collapse_lines = 5815;

    @StyleableRes
    public static final int PublicExpandableTextView_public_etv_default_collapse = 5816;

    @StyleableRes
    public static final int PullRefreshLayout_ptr_content_view = 5817;

    /**
     * QRCodeView is the largest group, with 33 fields from 5818 for qrcv_animTime to 5850 for
     * qrcv_verticalBias. Upper case sorts before lower case here, so qrcv_barCodeTipText at 5819
     * precedes qrcv_barcodeRectHeight at 5820.
     */
    @StyleableRes
    public static final int QRCodeView_qrcv_animTime = 5818;

    @StyleableRes
    public static final int QRCodeView_qrcv_barCodeTipText = 5819;

    @StyleableRes
    public static final int QRCodeView_qrcv_barcodeRectHeight = 5820;

    @StyleableRes
    public static final int QRCodeView_qrcv_borderColor = 5821;

    @StyleableRes
    public static final int QRCodeView_qrcv_borderSize = 5822;

    @StyleableRes
    public static final int QRCodeView_qrcv_cornerColor = 5823;

    @StyleableRes
    public static final int QRCodeView_qrcv_cornerDisplayType = 5824;

    @StyleableRes
    public static final int QRCodeView_qrcv_cornerLength = 5825;

    @StyleableRes
    public static final int QRCodeView_qrcv_cornerSize = 5826;

    @StyleableRes
    public static final int QRCodeView_qrcv_customGridScanLineDrawable = 5827;

    @StyleableRes
    public static final int QRCodeView_qrcv_customScanLineDrawable = 5828;

    /**
     * The nine qrcv_is fields form one block from 5829 to 5837, with qrcv_maskColor right after at
     * 5838.
     */
    @StyleableRes
    public static final int QRCodeView_qrcv_isBarcode = 5829;

    @StyleableRes
    public static final int QRCodeView_qrcv_isOnlyDecodeScanBoxArea = 5830;

    @StyleableRes
    public static final int QRCodeView_qrcv_isScanLineReverse = 5831;

    @StyleableRes
    public static final int QRCodeView_qrcv_isShowDefaultGridScanLineDrawable = 5832;

    @StyleableRes
    public static final int QRCodeView_qrcv_isShowDefaultScanLineDrawable = 5833;

    @StyleableRes
    public static final int QRCodeView_qrcv_isShowLocationPoint = 5834;

    @StyleableRes
    public static final int QRCodeView_qrcv_isShowTipBackground = 5835;

    @StyleableRes
    public static final int QRCodeView_qrcv_isShowTipTextAsSingleLine = 5836;

    @StyleableRes
    public static final int QRCodeView_qrcv_isTipTextBelowRect = 5837;

    @StyleableRes
    public static final int QRCodeView_qrcv_maskColor = 5838;

    @StyleableRes
    public static final int QRCodeView_qrcv_qrCodeTipText = 5839;

    @StyleableRes
    public static final int QRCodeView_qrcv_rectWidth = 5840;

    @StyleableRes
    public static final int QRCodeView_qrcv_scanLineColor = 5841;

    @StyleableRes
    public static final int QRCodeView_qrcv_scanLineMargin = 5842;

    @StyleableRes
    public static final int QRCodeView_qrcv_scanLineSize = 5843;

    @StyleableRes
    public static final int QRCodeView_qrcv_tipBackgroundColor = 5844;

    @StyleableRes
    public static final int QRCodeView_qrcv_tipTextColor = 5845;

    @StyleableRes
    public static final int QRCodeView_qrcv_tipTextMargin = 5846;

    @StyleableRes
    public static final int QRCodeView_qrcv_tipTextSize = 5847;

    @StyleableRes
    public static final int QRCodeView_qrcv_toolbarHeight = 5848;

    @StyleableRes
    public static final int QRCodeView_qrcv_topOffset = 5849;

    @StyleableRes
    public static final int QRCodeView_qrcv_verticalBias = 5850;

    /**
     * RadarChartView has 13 fields, 5851 to 5863. Its textColor at 5860 is the only field with
     * that exact attribute name in this table.
     */
    @StyleableRes
    public static final int RadarChartView_axisMax = 5851;

    @StyleableRes
    public static final int RadarChartView_axisNumb = 5852;

    @StyleableRes
    public static final int RadarChartView_bgColor = 5853;

    @StyleableRes
    public static final int RadarChartView_dataAreaColor = 5854;

    @StyleableRes
    public static final int RadarChartView_dotColor = 5855;

    @StyleableRes
    public static final int RadarChartView_dotRadius = 5856;

    @StyleableRes
    public static final int RadarChartView_dotVisiable = 5857;

    @StyleableRes
    public static final int RadarChartView_griddingColor = 5858;

    @StyleableRes
    public static final int RadarChartView_griddingVisiable = 5859;

    @StyleableRes
    public static final int RadarChartView_textColor = 5860;

    @StyleableRes
    public static final int RadarChartView_textSpacing = 5861;

    @StyleableRes
    public static final int RadarChartView_textSzie = 5862;

    @StyleableRes
    public static final int RadarChartView_valueStrokeColor = 5863;

    /**
     * RecycleListView at 5864 and 5865 and RecyclerView from 5866 to 5877 are separate groups.
     * Their names differ only in Recycle versus Recycler, so a slip between them yields a
     * different value.
     */
    @StyleableRes
    public static final int RecycleListView_paddingBottomNoButtons = 5864;

    @StyleableRes
    public static final int RecycleListView_paddingTopNoTitle = 5865;

    @StyleableRes
    public static final int RecyclerView_android_clipToPadding = 5866;

    @StyleableRes
    public static final int RecyclerView_android_descendantFocusability = 5867;

    @StyleableRes
    public static final int RecyclerView_android_orientation = 5868;

    @StyleableRes
    public static final int RecyclerView_fastScrollEnabled = 5869;

    /**
     * The four fastScroll drawable fields take 5870 to 5873 in name order: horizontal thumb,
     * horizontal track, vertical thumb, vertical track.
     */
    @StyleableRes
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 5870;

    @StyleableRes
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5871;

    @StyleableRes
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5872;

    @StyleableRes
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 5873;

    @StyleableRes
    public static final int RecyclerView_layoutManager = 5874;

    @StyleableRes
    public static final int RecyclerView_reverseLayout = 5875;

    @StyleableRes
    public static final int RecyclerView_spanCount = 5876;

    @StyleableRes
    public static final int RecyclerView_stackFromEnd = 5877;

    /**
     * ReplyListLayout has nine fields, 5878 to 5886. ReplyListSecondLayout repeats the same nine
     * attributes with an rll_second_ part, each 11 higher; for example, rll_text_size is 5884 and
     * rll_second_text_size is 5895.
     */
    @StyleableRes
    public static final int ReplyListLayout_rll_max_show_count = 5878;

    @StyleableRes
    public static final int ReplyListLayout_rll_select_background_color = 5879;

    @StyleableRes
    public static final int ReplyListLayout_rll_select_enable = 5880;

    @StyleableRes
    public static final int ReplyListLayout_rll_separator = 5881;

    @StyleableRes
    public static final int ReplyListLayout_rll_separator_color = 5882;

    @StyleableRes
    public static final int ReplyListLayout_rll_text_color = 5883;

    @StyleableRes
    public static final int ReplyListLayout_rll_text_size = 5884;

    @StyleableRes
    public static final int ReplyListLayout_rll_user_color = 5885;

    @StyleableRes
    public static final int ReplyListLayout_rll_user_mask = 5886;

    /**
     * ReplyListSecondLayout has 11 fields, 5887 to 5897. Its two custom_ fields sort first, and
     * that explains the offset of 11: ReplyListLayout's nine fields plus these two come between
     * each rll_ field and its rll_second_ twin.
     */
    @StyleableRes
    public static final int ReplyListSecondLayout_custom_bottom_tips_index = 5887;

    @StyleableRes
    public static final int ReplyListSecondLayout_custom_layout_index = 5888;

    @StyleableRes
    public static final int ReplyListSecondLayout_rll_second_max_show_count = 5889;

    @StyleableRes
    public static final int ReplyListSecondLayout_rll_second_select_background_color = 5890;

    @StyleableRes
    public static final int ReplyListSecondLayout_rll_second_select_enable = 5891;

    @StyleableRes
    public static final int ReplyListSecondLayout_rll_second_separator = 5892;

    @StyleableRes
    public static final int ReplyListSecondLayout_rll_second_separator_color = 5893;

    @StyleableRes
    public static final int ReplyListSecondLayout_rll_second_text_color = 5894;

    @StyleableRes
    public static final int ReplyListSecondLayout_rll_second_text_size = 5895;

    @StyleableRes
    public static final int ReplyListSecondLayout_rll_second_user_color = 5896;

    @StyleableRes
    public static final int ReplyListSecondLayout_rll_second_user_mask = 5897;

    /**
     * Scale_disappearedScale at 5898 is the last and highest value. Each value is a written
     * literal, so a field added later gets no number on its own and must be given one by hand.
     */
    @StyleableRes
    public static final int Scale_disappearedScale = 5898;
  }
}
