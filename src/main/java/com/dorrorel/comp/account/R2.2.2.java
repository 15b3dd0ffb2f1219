/*
 * Maps the attribute names of Material and custom views to fixed int indexes, each held as a
 * compile-time constant in the nested styleable holder. Nothing here runs and there are no
 * methods. Code that reads a view's styled attributes looks an attribute up by one of these names
 * and gets back its position. Every field is public, static and final, so there is no mutable
 * state to share and no call order to keep. Entries are grouped by a view-name prefix before the
 * first underscore. The order in which fields are declared often differs from the order of their
 * values.
 */
package com.dorrorel.comp.account;

import androidx.annotation.StyleableRes;

/*
 * This file shows one section of the R2 class. It holds the nested styleable
 * holder, which lists the attribute indexes for Material and app-specific
 * custom views, from the MaterialAlertDialog entries through the
 * ReplyListSecondLayout entries. The other sections of the class are in
 * other files.
 */
public final class R2 {
    /**
     * Holds only public static final int fields set from literals, so each is a constant variable
     * under the Java language rules. That lets a caller use these names as switch case labels. It
     * also means a class built against an old value keeps that old value until it is rebuilt, so
     * changing a number here is not enough on its own to move every reader.
     */
    public static final class styleable {
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetStart = 5578;

        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetEnd = 5577;

        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetTop = 5579;

        /**
         * An android_ prefix marks an attribute from the platform android namespace that joins
         * this view's group. In this group the five android_ entries take 5585 to 5589 and the
         * plain entries follow from 5590 to 5604. For example, insetBottom is declared last of the
         * four insets yet holds 5586, one below insetLeft at 5587.
         */
        @StyleableRes
        public static final int MaterialButton_android_insetLeft = 5587;

        @StyleableRes
        public static final int MaterialButton_android_insetRight = 5588;

        @StyleableRes
        public static final int MaterialButton_android_insetTop = 5589;

        @StyleableRes
        public static final int MaterialButton_android_insetBottom = 5586;

        /**
         * Holds 5585, the lowest index in the MaterialButton group, although it is declared after
         * all four insets.
         */
        @StyleableRes
        public static final int MaterialButton_android_checkable = 5585;

        @StyleableRes
        public static final int MaterialButton_backgroundTint = 5590;

        @StyleableRes
        public static final int MaterialButton_backgroundTintMode = 5591;

        @StyleableRes
        public static final int MaterialButton_cornerRadius = 5592;

        @StyleableRes
        public static final int MaterialButton_elevation = 5593;

        @StyleableRes
        public static final int MaterialButton_icon = 5594;

        @StyleableRes
        public static final int MaterialButton_iconGravity = 5595;

        @StyleableRes
        public static final int MaterialButton_iconPadding = 5596;

        @StyleableRes
        public static final int MaterialButton_iconSize = 5597;

        @StyleableRes
        public static final int MaterialButton_iconTint = 5598;

        @StyleableRes
        public static final int MaterialButton_iconTintMode = 5599;

        @StyleableRes
        public static final int MaterialButton_rippleColor = 5600;

        @StyleableRes
        public static final int MaterialButton_shapeAppearance = 5601;

        @StyleableRes
        public static final int MaterialButton_shapeAppearanceOverlay = 5602;

        @StyleableRes
        public static final int MaterialButton_strokeColor = 5603;

        @StyleableRes
        public static final int MaterialButton_strokeWidth = 5604;

        /**
         * The two toggle-group entries form their own group with the adjacent values 5605 and
         * 5606, right after the last MaterialButton index.
         */
        @StyleableRes
        public static final int MaterialButtonToggleGroup_checkedButton = 5605;

        @StyleableRes
        public static final int MaterialButtonToggleGroup_singleSelection = 5606;

        /**
         * The single android_ entry in the calendar group takes the first value, 5607. The eight
         * custom style and colour entries then follow in declaration order up to 5615.
         */
        @StyleableRes
        public static final int MaterialCalendar_android_windowFullscreen = 5607;

        @StyleableRes
        public static final int MaterialCalendar_dayInvalidStyle = 5608;

        @StyleableRes
        public static final int MaterialCalendar_daySelectedStyle = 5609;

        @StyleableRes
        public static final int MaterialCalendar_dayStyle = 5610;

        @StyleableRes
        public static final int MaterialCalendar_dayTodayStyle = 5611;

        @StyleableRes
        public static final int MaterialCalendar_rangeFillColor = 5612;

        @StyleableRes
        public static final int MaterialCalendar_yearSelectedStyle = 5613;

        @StyleableRes
        public static final int MaterialCalendar_yearStyle = 5614;

        @StyleableRes
        public static final int MaterialCalendar_yearTodayStyle = 5615;

        /**
         * Follows the same pattern as the button insets. insetBottom holds 5616, the lowest of the
         * four, while Left, Right and Top take 5617 to 5619. The item colour, shape and stroke
         * entries continue from 5620 to 5625.
         */
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetLeft = 5617;

        @StyleableRes
        public static final int MaterialCalendarItem_android_insetRight = 5618;

        @StyleableRes
        public static final int MaterialCalendarItem_android_insetTop = 5619;

        @StyleableRes
        public static final int MaterialCalendarItem_android_insetBottom = 5616;

        @StyleableRes
        public static final int MaterialCalendarItem_itemFillColor = 5620;

        @StyleableRes
        public static final int MaterialCalendarItem_itemShapeAppearance = 5621;

        @StyleableRes
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 5622;

        @StyleableRes
        public static final int MaterialCalendarItem_itemStrokeColor = 5623;

        @StyleableRes
        public static final int MaterialCalendarItem_itemStrokeWidth = 5624;

        @StyleableRes
        public static final int MaterialCalendarItem_itemTextColor = 5625;

        /**
         * The card-view group runs from 5626 to 5635 in declaration order. Its single android_
         * entry, checkable, comes first.
         */
        @StyleableRes
        public static final int MaterialCardView_android_checkable = 5626;

        @StyleableRes
        public static final int MaterialCardView_cardForegroundColor = 5627;

        @StyleableRes
        public static final int MaterialCardView_checkedIcon = 5628;

        @StyleableRes
        public static final int MaterialCardView_checkedIconTint = 5629;

        @StyleableRes
        public static final int MaterialCardView_rippleColor = 5630;

        @StyleableRes
        public static final int MaterialCardView_shapeAppearance = 5631;

        @StyleableRes
        public static final int MaterialCardView_shapeAppearanceOverlay = 5632;

        /**
         * Although named like a state, state_dragged is stored here as an ordinary attribute
         * index, 5633, in the same way as its neighbours.
         */
        @StyleableRes
        public static final int MaterialCardView_state_dragged = 5633;

        @StyleableRes
        public static final int MaterialCardView_strokeColor = 5634;

        @StyleableRes
        public static final int MaterialCardView_strokeWidth = 5635;

        @StyleableRes
        public static final int MaterialCheckBox_buttonTint = 5636;

        @StyleableRes
        public static final int MaterialCheckBox_useMaterialThemeColors = 5637;

        /**
         * The theme group runs from 5638 to 5669 with no gaps and in declaration order. Each next
         * field is one higher than the one before, so an entry added in the middle would have to
         * shift every later value to keep that pattern.
         */
        @StyleableRes
        public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 5638;

        @StyleableRes
        public static final int MaterialComponentsTheme_bottomSheetStyle = 5639;

        @StyleableRes
        public static final int MaterialComponentsTheme_chipGroupStyle = 5640;

        @StyleableRes
        public static final int MaterialComponentsTheme_chipStandaloneStyle = 5641;

        @StyleableRes
        public static final int MaterialComponentsTheme_chipStyle = 5642;

        @StyleableRes
        public static final int MaterialComponentsTheme_colorAccent = 5643;

        @StyleableRes
        public static final int MaterialComponentsTheme_colorBackgroundFloating = 5644;

        @StyleableRes
        public static final int MaterialComponentsTheme_colorPrimary = 5645;

        @StyleableRes
        public static final int MaterialComponentsTheme_colorPrimaryDark = 5646;

        @StyleableRes
        public static final int MaterialComponentsTheme_colorSecondary = 5647;

        @StyleableRes
        public static final int MaterialComponentsTheme_editTextStyle = 5648;

        @StyleableRes
        public static final int MaterialComponentsTheme_floatingActionButtonStyle = 5649;

        @StyleableRes
        public static final int MaterialComponentsTheme_materialButtonStyle = 5650;

        @StyleableRes
        public static final int MaterialComponentsTheme_materialCardViewStyle = 5651;

        @StyleableRes
        public static final int MaterialComponentsTheme_navigationViewStyle = 5652;

        @StyleableRes
        public static final int MaterialComponentsTheme_scrimBackground = 5653;

        @StyleableRes
        public static final int MaterialComponentsTheme_snackbarButtonStyle = 5654;

        @StyleableRes
        public static final int MaterialComponentsTheme_tabStyle = 5655;

        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceBody1 = 5656;

        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceBody2 = 5657;

        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceButton = 5658;

        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceCaption = 5659;

        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 5660;

        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 5661;

        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 5662;

        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 5663;

        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 5664;

        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 5665;

        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceOverline = 5666;

        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 5667;

        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 5668;

        @StyleableRes
        public static final int MaterialComponentsTheme_textInputStyle = 5669;

        /**
         * The radio button and the checkbox above each hold their own useMaterialThemeColors
         * entry, 5670 and 5637. Reading one index from a view's attributes says nothing about the
         * other.
         */
        @StyleableRes
        public static final int MaterialRadioButton_useMaterialThemeColors = 5670;

        @StyleableRes
        public static final int MaterialShape_shapeAppearance = 5671;

        @StyleableRes
        public static final int MaterialShape_shapeAppearanceOverlay = 5672;

        /**
         * MaterialTextAppearance holds two separate entries for line height: the android_ one at
         * 5673 and the plain one at 5674. A reader that wants either spelling must read both
         * indexes.
         */
        @StyleableRes
        public static final int MaterialTextAppearance_android_lineHeight = 5673;

        @StyleableRes
        public static final int MaterialTextAppearance_lineHeight = 5674;

        /**
         * The text view repeats the split seen above, with android_lineHeight at 5675 and plain
         * lineHeight at 5677. The android_ textAppearance entry, 5676, sits between them.
         */
        @StyleableRes
        public static final int MaterialTextView_android_lineHeight = 5675;

        @StyleableRes
        public static final int MaterialTextView_android_textAppearance = 5676;

        @StyleableRes
        public static final int MaterialTextView_lineHeight = 5677;

        /**
         * The menu group spans 5678 to 5683. checkableBehavior is declared fifth but holds the
         * lowest value, 5678, so the first field declared, enabled, holds 5679.
         */
        @StyleableRes
        public static final int MenuGroup_android_enabled = 5679;

        @StyleableRes
        public static final int MenuGroup_android_id = 5680;

        @StyleableRes
        public static final int MenuGroup_android_menuCategory = 5681;

        @StyleableRes
        public static final int MenuGroup_android_orderInCategory = 5682;

        @StyleableRes
        public static final int MenuGroup_android_checkableBehavior = 5678;

        @StyleableRes
        public static final int MenuGroup_android_visible = 5683;

        /**
         * The MenuItem declarations are not in value order. The thirteen android_ entries span
         * 5688 to 5700. The plain entries span 5684 to 5687 and then 5701 to 5706. For example,
         * android_icon is declared first with 5692, while actionLayout, declared later, holds the
         * group's lowest value, 5684.
         */
        @StyleableRes
        public static final int MenuItem_android_icon = 5692;

        @StyleableRes
        public static final int MenuItem_android_enabled = 5691;

        @StyleableRes
        public static final int MenuItem_android_id = 5693;

        @StyleableRes
        public static final int MenuItem_android_checked = 5690;

        @StyleableRes
        public static final int MenuItem_android_visible = 5700;

        @StyleableRes
        public static final int MenuItem_android_menuCategory = 5694;

        @StyleableRes
        public static final int MenuItem_android_orderInCategory = 5697;

        @StyleableRes
        public static final int MenuItem_android_title = 5698;

        @StyleableRes
        public static final int MenuItem_android_titleCondensed = 5699;

        @StyleableRes
        public static final int MenuItem_android_alphabeticShortcut = 5688;

        @StyleableRes
        public static final int MenuItem_android_numericShortcut = 5695;

        @StyleableRes
        public static final int MenuItem_android_checkable = 5689;

        @StyleableRes
        public static final int MenuItem_android_onClick = 5696;

        /**
         * These four plain entries, 5684 to 5687, sit below every android_ entry of the group. The
         * other six plain entries, from contentDescription on, sit above it.
         */
        @StyleableRes
        public static final int MenuItem_actionLayout = 5684;

        @StyleableRes
        public static final int MenuItem_actionProviderClass = 5685;

        @StyleableRes
        public static final int MenuItem_actionViewClass = 5686;

        @StyleableRes
        public static final int MenuItem_alphabeticModifiers = 5687;

        @StyleableRes
        public static final int MenuItem_contentDescription = 5701;

        @StyleableRes
        public static final int MenuItem_iconTint = 5702;

        @StyleableRes
        public static final int MenuItem_iconTintMode = 5703;

        @StyleableRes
        public static final int MenuItem_numericModifiers = 5704;

        @StyleableRes
        public static final int MenuItem_showAsAction = 5705;

        @StyleableRes
        public static final int MenuItem_tooltipText = 5706;

        /**
         * The seven android_ entries of the menu view span 5707 to 5713 in an order unrelated to
         * how they are declared. The two plain entries close the group at 5714 and 5715.
         */
        @StyleableRes
        public static final int MenuView_android_windowAnimationStyle = 5713;

        @StyleableRes
        public static final int MenuView_android_itemTextAppearance = 5711;

        @StyleableRes
        public static final int MenuView_android_horizontalDivider = 5708;

        @StyleableRes
        public static final int MenuView_android_verticalDivider = 5712;

        @StyleableRes
        public static final int MenuView_android_headerBackground = 5707;

        @StyleableRes
        public static final int MenuView_android_itemBackground = 5709;

        @StyleableRes
        public static final int MenuView_android_itemIconDisabledAlpha = 5710;

        @StyleableRes
        public static final int MenuView_preserveIconSpacing = 5714;

        @StyleableRes
        public static final int MenuView_subMenuArrow = 5715;

        /**
         * The msv_ entries span 5716 to 5720. msv_state is declared second but holds the highest
         * value, 5720, and the three view entries take 5717 to 5719.
         */
        @StyleableRes
        public static final int MultiStateLayout_msv_animatable = 5716;

        @StyleableRes
        public static final int MultiStateLayout_msv_state = 5720;

        @StyleableRes
        public static final int MultiStateLayout_msv_loading_view = 5719;

        @StyleableRes
        public static final int MultiStateLayout_msv_empty_view = 5717;

        @StyleableRes
        public static final int MultiStateLayout_msv_failure_view = 5718;

        /**
         * The navigation group runs from 5721 to 5741 in declaration order. Its three android_
         * entries take the first three values.
         */
        @StyleableRes
        public static final int NavigationView_android_background = 5721;

        @StyleableRes
        public static final int NavigationView_android_fitsSystemWindows = 5722;

        @StyleableRes
        public static final int NavigationView_android_maxWidth = 5723;

        @StyleableRes
        public static final int NavigationView_elevation = 5724;

        @StyleableRes
        public static final int NavigationView_headerLayout = 5725;

        @StyleableRes
        public static final int NavigationView_itemBackground = 5726;

        /**
         * The four itemShapeInset entries run Bottom, End, Start, Top, at 5735 to 5738. Here
         * declaration order and value order match.
         */
        @StyleableRes
        public static final int NavigationView_itemHorizontalPadding = 5727;

        @StyleableRes
        public static final int NavigationView_itemIconPadding = 5728;

        @StyleableRes
        public static final int NavigationView_itemIconSize = 5729;

        @StyleableRes
        public static final int NavigationView_itemIconTint = 5730;

        @StyleableRes
        public static final int NavigationView_itemMaxLines = 5731;

        @StyleableRes
        public static final int NavigationView_itemShapeAppearance = 5732;

        @StyleableRes
        public static final int NavigationView_itemShapeAppearanceOverlay = 5733;

        @StyleableRes
        public static final int NavigationView_itemShapeFillColor = 5734;

        @StyleableRes
        public static final int NavigationView_itemShapeInsetBottom = 5735;

        @StyleableRes
        public static final int NavigationView_itemShapeInsetEnd = 5736;

        @StyleableRes
        public static final int NavigationView_itemShapeInsetStart = 5737;

        @StyleableRes
        public static final int NavigationView_itemShapeInsetTop = 5738;

        @StyleableRes
        public static final int NavigationView_itemTextAppearance = 5739;

        @StyleableRes
        public static final int NavigationView_itemTextColor = 5740;

        @StyleableRes
        public static final int NavigationView_menu = 5741;

        /**
         * This single-entry group holds 5742. Its prefix differs from the view name, so search by
         * the full field name.
         */
        @StyleableRes
        public static final int NoneSwipeViewPager_nsvp_animate_scroll = 5742;

        /**
         * ParticipateImageView and ParticipateView are separate groups.
         * ptv_image_outside_touchable at 5743 and ptv_outside_touchable at 5744 are distinct
         * indexes, even though both sit next to each other.
         */
        @StyleableRes
        public static final int ParticipateImageView_ptv_image_outside_touchable = 5743;

        @StyleableRes
        public static final int ParticipateView_ptv_outside_touchable = 5744;

        /**
         * ptv_title_enable is declared before ptv_preview_visible but holds 5746 against 5745.
         */
        @StyleableRes
        public static final int ParticipateView_ptv_title_enable = 5746;

        @StyleableRes
        public static final int ParticipateView_ptv_preview_visible = 5745;

        /**
         * This entry belongs to the ParticipateView group by its name before the underscore, even
         * though its prefix is tv_ rather than ptv_. It holds the group's highest value, 5747.
         */
        @StyleableRes
        public static final int ParticipateView_tv_warn_number = 5747;

        /**
         * A single-entry group at 5748, between the participate entries and the placeholder
         * entries.
         */
        @StyleableRes
        public static final int PatternPathMotion_patternPathData = 5748;

        /**
         * The three phv_ entries take 5749 to 5751 in declaration order.
         */
        @StyleableRes
        public static final int PlaceHolderView_phv_animatable = 5749;

        @StyleableRes
        public static final int PlaceHolderView_phv_layout = 5750;

        @StyleableRes
        public static final int PlaceHolderView_phv_text = 5751;

        /**
         * The six pv_ entries span 5752 to 5757, but out of order. pv_outside_touchable is
         * declared first with 5755, and pv_duration, declared fifth, holds the lowest value, 5752.
         */
        @StyleableRes
        public static final int PopupView_pv_outside_touchable = 5755;

        @StyleableRes
        public static final int PopupView_pv_gravity = 5753;

        @StyleableRes
        public static final int PopupView_pv_horizontal_weight = 5754;

        @StyleableRes
        public static final int PopupView_pv_vertical_weight = 5757;

        @StyleableRes
        public static final int PopupView_pv_duration = 5752;

        @StyleableRes
        public static final int PopupView_pv_scrim_color = 5756;

        /**
         * The popup window group puts popupBackground first at 5759 and popupAnimationStyle second
         * at 5758. The plain overlapAnchor closes the group at 5760.
         */
        @StyleableRes
        public static final int PopupWindow_android_popupBackground = 5759;

        @StyleableRes
        public static final int PopupWindow_android_popupAnimationStyle = 5758;

        @StyleableRes
        public static final int PopupWindow_overlapAnchor = 5760;

        /**
         * A single-entry group at 5761. Like the card's state_dragged, state_above_anchor is held
         * as an ordinary index.
         */
        @StyleableRes
        public static final int PopupWindowBackgroundState_state_above_anchor = 5761;

        /**
         * The two public_etv_ entries take 5762 and 5763.
         */
        @StyleableRes
        public static final int PublicExpandableTextView_public_etv_collapse_lines = 5762;

        @StyleableRes
        public static final int PublicExpandableTextView_public_etv_default_collapse = 5763;

        /**
         * A single-entry group at 5764, the last value before the QR code view group begins.
         */
        @StyleableRes
        public static final int PullRefreshLayout_ptr_content_view = 5764;

        /**
         * The qrcv_ group has thirty-three entries spanning 5765 to 5797, one value for each. Its
         * declaration order bears little relation to value order. For example, animTime at 5765 is
         * followed by isBarcode at 5776 and then toolbarHeight at 5795.
         */
        @StyleableRes
        public static final int QRCodeView_qrcv_animTime = 5765;

        @StyleableRes
        public static final int QRCodeView_qrcv_isBarcode = 5776;

        /**
         * toolbarHeight, 5795, is declared third but holds the third-highest value of the group,
         * after topOffset 5796 and verticalBias 5797.
         */
        @StyleableRes
        public static final int QRCodeView_qrcv_toolbarHeight = 5795;

        @StyleableRes
        public static final int QRCodeView_qrcv_maskColor = 5785;

        @StyleableRes
        public static final int QRCodeView_qrcv_cornerSize = 5773;

        @StyleableRes
        public static final int QRCodeView_qrcv_cornerLength = 5772;

        @StyleableRes
        public static final int QRCodeView_qrcv_cornerColor = 5770;

        @StyleableRes
        public static final int QRCodeView_qrcv_cornerDisplayType = 5771;

        @StyleableRes
        public static final int QRCodeView_qrcv_rectWidth = 5787;

        @StyleableRes
        public static final int QRCodeView_qrcv_borderSize = 5769;

        @StyleableRes
        public static final int QRCodeView_qrcv_borderColor = 5768;

        /**
         * The default-drawable flag and the custom drawable are two separate indexes, 5780 and
         * 5775. Reading one does not read the other.
         */
        @StyleableRes
        public static final int QRCodeView_qrcv_isShowDefaultScanLineDrawable = 5780;

        @StyleableRes
        public static final int QRCodeView_qrcv_customScanLineDrawable = 5775;

        @StyleableRes
        public static final int QRCodeView_qrcv_scanLineSize = 5790;

        @StyleableRes
        public static final int QRCodeView_qrcv_scanLineColor = 5788;

        @StyleableRes
        public static final int QRCodeView_qrcv_topOffset = 5796;

        @StyleableRes
        public static final int QRCodeView_qrcv_verticalBias = 5797;

        @StyleableRes
        public static final int QRCodeView_qrcv_scanLineMargin = 5789;

        @StyleableRes
        public static final int QRCodeView_qrcv_isOnlyDecodeScanBoxArea = 5777;

        /**
         * barcodeRectHeight holds 5767, just after barCodeTipText at 5766, which is declared much
         * further down.
         */
        @StyleableRes
        public static final int QRCodeView_qrcv_barcodeRectHeight = 5767;

        @StyleableRes
        public static final int QRCodeView_qrcv_isShowTipTextAsSingleLine = 5783;

        @StyleableRes
        public static final int QRCodeView_qrcv_isShowTipBackground = 5782;

        @StyleableRes
        public static final int QRCodeView_qrcv_tipTextSize = 5794;

        @StyleableRes
        public static final int QRCodeView_qrcv_tipTextColor = 5792;

        @StyleableRes
        public static final int QRCodeView_qrcv_tipBackgroundColor = 5791;

        /**
         * The QR code tip text and the barcode tip text are separate entries, 5786 and 5766,
         * declared one after the other.
         */
        @StyleableRes
        public static final int QRCodeView_qrcv_qrCodeTipText = 5786;

        @StyleableRes
        public static final int QRCodeView_qrcv_barCodeTipText = 5766;

        @StyleableRes
        public static final int QRCodeView_qrcv_tipTextMargin = 5793;

        @StyleableRes
        public static final int QRCodeView_qrcv_isTipTextBelowRect = 5784;

        /**
         * The grid scan-line pair repeats the split used for the plain scan line, with the flag at
         * 5779 and the custom drawable at 5774.
         */
        @StyleableRes
        public static final int QRCodeView_qrcv_isShowDefaultGridScanLineDrawable = 5779;

        @StyleableRes
        public static final int QRCodeView_qrcv_customGridScanLineDrawable = 5774;

        @StyleableRes
        public static final int QRCodeView_qrcv_isScanLineReverse = 5778;

        @StyleableRes
        public static final int QRCodeView_qrcv_isShowLocationPoint = 5781;

        /**
         * The radar chart group has thirteen entries spanning 5798 to 5810, declared out of value
         * order. bgColor is declared first with 5800, and axisMax, declared third, holds the
         * lowest value, 5798.
         */
        @StyleableRes
        public static final int RadarChartView_bgColor = 5800;

        @StyleableRes
        public static final int RadarChartView_axisNumb = 5799;

        @StyleableRes
        public static final int RadarChartView_axisMax = 5798;

        /**
         * The field name is spelled textSzie, and any reader must use that exact spelling.
         * Renaming it changes every reference to it.
         */
        @StyleableRes
        public static final int RadarChartView_textSzie = 5809;

        @StyleableRes
        public static final int RadarChartView_textColor = 5807;

        @StyleableRes
        public static final int RadarChartView_griddingColor = 5805;

        @StyleableRes
        public static final int RadarChartView_dataAreaColor = 5801;

        @StyleableRes
        public static final int RadarChartView_valueStrokeColor = 5810;

        @StyleableRes
        public static final int RadarChartView_textSpacing = 5808;

        @StyleableRes
        public static final int RadarChartView_dotRadius = 5803;

        @StyleableRes
        public static final int RadarChartView_dotColor = 5802;

        /**
         * griddingVisiable at 5806 and dotVisiable at 5804 are spelled as they stand. Their values
         * follow the spelling of the names rather than the order of declaration.
         */
        @StyleableRes
        public static final int RadarChartView_griddingVisiable = 5806;

        @StyleableRes
        public static final int RadarChartView_dotVisiable = 5804;

        /**
         * RecycleListView is its own two-entry group at 5811 and 5812. It is separate from the
         * RecyclerView group that follows, whose name differs by one letter.
         */
        @StyleableRes
        public static final int RecycleListView_paddingBottomNoButtons = 5811;

        @StyleableRes
        public static final int RecycleListView_paddingTopNoTitle = 5812;

        /**
         * The RecyclerView group has twelve entries spanning 5813 to 5824. Its three android_
         * entries take 5813 to 5815, with orientation highest among them although it is declared
         * first.
         */
        @StyleableRes
        public static final int RecyclerView_android_orientation = 5815;

        @StyleableRes
        public static final int RecyclerView_android_clipToPadding = 5813;

        @StyleableRes
        public static final int RecyclerView_android_descendantFocusability = 5814;

        /**
         * layoutManager, spanCount, reverseLayout and stackFromEnd hold 5821, 5823, 5822 and 5824.
         * This is not the order in which they are declared.
         */
        @StyleableRes
        public static final int RecyclerView_layoutManager = 5821;

        @StyleableRes
        public static final int RecyclerView_spanCount = 5823;

        @StyleableRes
        public static final int RecyclerView_reverseLayout = 5822;

        @StyleableRes
        public static final int RecyclerView_stackFromEnd = 5824;

        /**
         * The four fast-scroll entries take 5816 to 5819 in declaration order, with
         * fastScrollEnabled at 5816 and the vertical track drawable at 5820 closing that run.
         */
        @StyleableRes
        public static final int RecyclerView_fastScrollEnabled = 5816;

        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 5817;

        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5818;

        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5819;

        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 5820;

        /**
         * The nine rll_ entries span 5825 to 5833. rll_max_show_count is declared eighth but holds
         * the lowest value, 5825, and rll_user_mask closes the group at 5833.
         */
        @StyleableRes
        public static final int ReplyListLayout_rll_select_background_color = 5826;

        @StyleableRes
        public static final int ReplyListLayout_rll_select_enable = 5827;

        @StyleableRes
        public static final int ReplyListLayout_rll_text_color = 5830;

        @StyleableRes
        public static final int ReplyListLayout_rll_text_size = 5831;

        /**
         * rll_separator_color at 5829 is declared before rll_separator at 5828.
         */
        @StyleableRes
        public static final int ReplyListLayout_rll_separator_color = 5829;

        @StyleableRes
        public static final int ReplyListLayout_rll_separator = 5828;

        @StyleableRes
        public static final int ReplyListLayout_rll_user_color = 5832;

        @StyleableRes
        public static final int ReplyListLayout_rll_max_show_count = 5825;

        @StyleableRes
        public static final int ReplyListLayout_rll_user_mask = 5833;

        /**
         * The second reply group spans 5834 to 5838, the highest values in the holder. Its two
         * entries without the rll_ prefix hold the lowest values of the group.
         */
        @StyleableRes
        public static final int ReplyListSecondLayout_rll_second_select_background_color = 5837;

        @StyleableRes
        public static final int ReplyListSecondLayout_rll_second_select_enable = 5838;

        @StyleableRes
        public static final int ReplyListSecondLayout_rll_second_max_show_count = 5836;

        @StyleableRes
        public static final int ReplyListSecondLayout_custom_layout_index = 5835;

        /**
         * custom_bottom_tips_index, the last field declared, holds 5834, the smallest index in the
         * ReplyListSecondLayout group.
         */
        @StyleableRes
        public static final int ReplyListSecondLayout_custom_bottom_tips_index = 5834;
    }
}
