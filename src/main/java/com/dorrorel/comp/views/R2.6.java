/*
 * Holds fixed integer identifiers as public constants, grouped by kind into the nested classes
 * anim, array and attr, so callers write R2.anim.abc_fade_in or R2.attr.title. Nothing is computed
 * or stored at run time. Every field is a static final int set from a literal, so each is a
 * compile-time constant that the compiler copies into any class that reads it. Within each nested
 * class the values rise by exactly one per line. Across the three classes all shown values are
 * distinct, so each value maps back to exactly one name.
 */
package com.dorrorel.comp.views;

/**
 * Declared final so no subclass can add or shadow identifiers; the outer class has no fields of
 * its own and only qualifies the three nested groups. Because the constants are inlined at compile
 * time, editing a number here changes only code that is recompiled afterwards. A class compiled
 * earlier keeps the old number until it too is rebuilt.
 */
public final class R2 {
    /**
     * Twenty-seven constants numbered 1 through 27 in the order listed. The next value, 28, is
     * already taken by array.fav_report_reasons. Appending an entry here at 28 would give two
     * names the same number, so inserting one would also require moving the array values up.
     */
    public static final class anim {
        /**
         * Starts the sequence at 1, the smallest value in the whole class; no constant here is
         * zero or negative. The twelve abc_ entries run from 1 to 12, with name order matching
         * value order, e.g. abc_popup_enter is 4 and abc_popup_exit is 5.
         */
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        /**
         * Their values 13, 14 and 15 follow the alphabetical order end, middle, start, so
         * comparing these numbers yields that name order and nothing more.
         */
        public static final int barrage_anim_end = 13;
        public static final int barrage_anim_middle = 14;
        public static final int barrage_anim_start = 15;
        public static final int design_bottom_sheet_slide_in = 16;
        public static final int design_bottom_sheet_slide_out = 17;
        public static final int design_fab_in = 18;
        public static final int design_fab_out = 19;
        public static final int design_snackbar_in = 20;
        public static final int design_snackbar_out = 21;
        public static final int dialog_enter = 22;
        public static final int dialog_exit = 23;
        public static final int tooltip_enter = 24;
        public static final int tooltip_exit = 25;
        /**
         * The two views_mission_complete_ entries differ only in their suffix, and "in" sorts
         * before "out", so fade_in gets 26 and fade_out gets 27. The same rule puts abc_fade_in at
         * 1 and abc_fade_out at 2.
         */
        public static final int views_mission_complete_fade_in = 26;
        public static final int views_mission_complete_fade_out = 27;
    }

    /**
     * Only two entries, 28 and 29, continuing directly from the last anim value 27. The following
     * group starts at 641, so no shown constant uses 30 to 640, and a new entry here would not
     * collide with any attr number.
     */
    public static final class array {
        /**
         * The alphabetical order of f before s is what gives fav_report_reasons the lower number,
         * 28, and select_menu_default_items 29.
         */
        public static final int fav_report_reasons = 28;
        public static final int select_menu_default_items = 29;
    }

    /**
     * The largest group holds 322 constants from 641 to 962, one per line with no gaps. Names are
     * ordered by character code: an underscore sorts before lowercase letters, and uppercase sorts
     * before lowercase. This keeps names that share a prefix in one contiguous run of numbers.
     */
    public static final class attr {
        /**
         * As the first attr value, 641 anchors the run; since the sequence has no gaps, any later
         * entry equals 641 plus its distance below this line, e.g. roundAsCircle, nineteen lines
         * down, is 660.
         */
        public static final int ripple_image_selector = 641;
        /**
         * Eighteen rll_ entries occupy 642 to 659. The rll_second_ names come before rll_select_
         * because c sorts before l, so rll_second_max_show_count is 643 while
         * rll_select_background_color is 652.
         */
        public static final int rll_max_show_count = 642;
        public static final int rll_second_max_show_count = 643;
        public static final int rll_second_select_background_color = 644;
        public static final int rll_second_select_enable = 645;
        public static final int rll_second_separator = 646;
        public static final int rll_second_separator_color = 647;
        public static final int rll_second_text_color = 648;
        public static final int rll_second_text_size = 649;
        public static final int rll_second_user_color = 650;
        public static final int rll_second_user_mask = 651;
        public static final int rll_select_background_color = 652;
        public static final int rll_select_enable = 653;
        public static final int rll_separator = 654;
        public static final int rll_separator_color = 655;
        public static final int rll_text_color = 656;
        public static final int rll_text_size = 657;
        public static final int rll_user_color = 658;
        public static final int rll_user_mask = 659;
        /**
         * Fourteen round-prefixed entries span 660 to 673. Uppercase sorts before lowercase, so
         * roundWithOverlayColor (669) comes ahead of roundedCornerRadius (670) and the
         * roundingBorder entries (671 to 673).
         */
        public static final int roundAsCircle = 660;
        public static final int roundBottomEnd = 661;
        public static final int roundBottomLeft = 662;
        public static final int roundBottomRight = 663;
        public static final int roundBottomStart = 664;
        public static final int roundTopEnd = 665;
        public static final int roundTopLeft = 666;
        public static final int roundTopRight = 667;
        public static final int roundTopStart = 668;
        public static final int roundWithOverlayColor = 669;
        public static final int roundedCornerRadius = 670;
        public static final int roundingBorderColor = 671;
        public static final int roundingBorderPadding = 672;
        public static final int roundingBorderWidth = 673;
        public static final int scrimAnimationDuration = 674;
        public static final int scrimBackground = 675;
        public static final int scrimVisibleHeightTrigger = 676;
        public static final int searchHintIcon = 677;
        public static final int searchIcon = 678;
        public static final int searchViewStyle = 679;
        public static final int seekBarStyle = 680;
        /**
         * Because the underscore sorts before lowercase letters, select_menu_items (681) and
         * select_mode_enable (683) come before selectableItemBackground (684).
         */
        public static final int select_menu_items = 681;
        public static final int select_mode_background_color = 682;
        public static final int select_mode_enable = 683;
        public static final int selectableItemBackground = 684;
        public static final int selectableItemBackgroundBorderless = 685;
        public static final int separator = 686;
        public static final int separator_color = 687;
        public static final int showAsAction = 688;
        public static final int showDividers = 689;
        public static final int showMotionSpec = 690;
        public static final int showText = 691;
        public static final int showTitle = 692;
        public static final int showTouchBg = 693;
        public static final int singleChoiceItemLayout = 694;
        public static final int singleLine = 695;
        public static final int singleSelection = 696;
        public static final int slideEdge = 697;
        /**
         * Eight slm_ entries from 698 to 705. The two grid names precede the header and section
         * names, as g sorts before h and s.
         */
        public static final int slm_grid_columnWidth = 698;
        public static final int slm_grid_numColumns = 699;
        public static final int slm_headerDisplay = 700;
        public static final int slm_isHeader = 701;
        public static final int slm_section_firstPosition = 702;
        public static final int slm_section_headerMarginEnd = 703;
        public static final int slm_section_headerMarginStart = 704;
        public static final int slm_section_sectionManager = 705;
        public static final int snackbarButtonStyle = 706;
        public static final int snackbarStyle = 707;
        public static final int spanCount = 708;
        public static final int spinBars = 709;
        public static final int spinnerDropDownItemStyle = 710;
        public static final int spinnerStyle = 711;
        public static final int splitTrack = 712;
        public static final int srcCompat = 713;
        /**
         * The srl block is the longest run with one prefix: fifty-eight constants from 714 through
         * 771. Adding a name inside it shifts every later attr value by one, all the way to
         * wntv_warn_number at the end.
         */
        public static final int srlAccentColor = 714;
        public static final int srlClassicsSpinnerStyle = 715;
        public static final int srlDisableContentWhenLoading = 716;
        public static final int srlDisableContentWhenRefresh = 717;
        public static final int srlDragRate = 718;
        public static final int srlDrawableArrow = 719;
        public static final int srlDrawableArrowSize = 720;
        public static final int srlDrawableMarginRight = 721;
        public static final int srlDrawableProgress = 722;
        public static final int srlDrawableProgressSize = 723;
        public static final int srlDrawableSize = 724;
        public static final int srlEnableAutoLoadMore = 725;
        public static final int srlEnableClipFooterWhenFixedBehind = 726;
        public static final int srlEnableClipHeaderWhenFixedBehind = 727;
        public static final int srlEnableFooterFollowWhenLoadFinished = 728;
        public static final int srlEnableFooterFollowWhenNoMoreData = 729;
        public static final int srlEnableFooterTranslationContent = 730;
        public static final int srlEnableHeaderTranslationContent = 731;
        public static final int srlEnableHorizontalDrag = 732;
        public static final int srlEnableLastTime = 733;
        public static final int srlEnableLoadMore = 734;
        public static final int srlEnableLoadMoreWhenContentNotFull = 735;
        public static final int srlEnableNestedScrolling = 736;
        public static final int srlEnableOverScrollBounce = 737;
        public static final int srlEnableOverScrollDrag = 738;
        public static final int srlEnablePreviewInEditMode = 739;
        public static final int srlEnablePureScrollMode = 740;
        public static final int srlEnableRefresh = 741;
        public static final int srlEnableScrollContentWhenLoaded = 742;
        public static final int srlEnableScrollContentWhenRefreshed = 743;
        /**
         * Within the block, numbers track alphabetical position only. srlFinishDuration at 744 and
         * srlReboundDuration at 758 are fourteen apart because of the names that sort between
         * them.
         */
        public static final int srlFinishDuration = 744;
        public static final int srlFixedFooterViewId = 745;
        public static final int srlFixedHeaderViewId = 746;
        public static final int srlFooterHeight = 747;
        public static final int srlFooterInsetStart = 748;
        public static final int srlFooterMaxDragRate = 749;
        public static final int srlFooterTranslationViewId = 750;
        public static final int srlFooterTriggerRate = 751;
        public static final int srlHeaderHeight = 752;
        public static final int srlHeaderInsetStart = 753;
        public static final int srlHeaderMaxDragRate = 754;
        public static final int srlHeaderTranslationViewId = 755;
        public static final int srlHeaderTriggerRate = 756;
        public static final int srlPrimaryColor = 757;
        public static final int srlReboundDuration = 758;
        public static final int srlStyle = 759;
        public static final int srlTextFailed = 760;
        public static final int srlTextFinish = 761;
        public static final int srlTextLoading = 762;
        public static final int srlTextNothing = 763;
        public static final int srlTextPulling = 764;
        public static final int srlTextRefreshing = 765;
        public static final int srlTextRelease = 766;
        public static final int srlTextSecondary = 767;
        public static final int srlTextSizeTime = 768;
        public static final int srlTextSizeTitle = 769;
        public static final int srlTextTimeMarginTop = 770;
        public static final int srlTextUpdate = 771;
        public static final int stackFromEnd = 772;
        public static final int startDelay = 773;
        public static final int state_above_anchor = 774;
        public static final int state_collapsed = 775;
        public static final int state_collapsible = 776;
        public static final int state_liftable = 777;
        public static final int state_lifted = 778;
        public static final int statusBarBackground = 779;
        public static final int statusBarScrim = 780;
        /**
         * Twenty-nine stl_ entries run from 781 to 809, beginning with stl_clickable and ending
         * with stl_underlineThickness.
         */
        public static final int stl_clickable = 781;
        public static final int stl_customTabTextLayoutId = 782;
        public static final int stl_customTabTextViewId = 783;
        public static final int stl_defaultTabBackground = 784;
        public static final int stl_defaultTabTextAllCaps = 785;
        public static final int stl_defaultTabTextColor = 786;
        public static final int stl_defaultTabTextHorizontalPadding = 787;
        public static final int stl_defaultTabTextMinWidth = 788;
        public static final int stl_defaultTabTextSize = 789;
        public static final int stl_distributeEvenly = 790;
        public static final int stl_dividerColor = 791;
        public static final int stl_dividerColors = 792;
        public static final int stl_dividerThickness = 793;
        public static final int stl_drawDecorationAfterTab = 794;
        public static final int stl_indicatorAlwaysInCenter = 795;
        public static final int stl_indicatorColor = 796;
        public static final int stl_indicatorColors = 797;
        public static final int stl_indicatorCornerRadius = 798;
        public static final int stl_indicatorGravity = 799;
        public static final int stl_indicatorInFront = 800;
        public static final int stl_indicatorInterpolation = 801;
        public static final int stl_indicatorThickness = 802;
        public static final int stl_indicatorWidth = 803;
        public static final int stl_indicatorWithoutPadding = 804;
        public static final int stl_overlineColor = 805;
        public static final int stl_overlineThickness = 806;
        public static final int stl_titleOffset = 807;
        public static final int stl_underlineColor = 808;
        public static final int stl_underlineThickness = 809;
        public static final int strokeColor = 810;
        public static final int strokeWidth = 811;
        public static final int subMenuArrow = 812;
        public static final int submitBackground = 813;
        public static final int subtitle = 814;
        public static final int subtitleTextAppearance = 815;
        public static final int subtitleTextColor = 816;
        public static final int subtitleTextStyle = 817;
        public static final int suggestionRowLayout = 818;
        public static final int switchMinWidth = 819;
        public static final int switchPadding = 820;
        public static final int switchStyle = 821;
        public static final int switchTextAppearance = 822;
        /**
         * Twenty-six tab-prefixed entries cover 823 to 848. A name that is a prefix of another
         * sorts first, so tabIndicator (828) precedes longer variants such as
         * tabIndicatorAnimationDuration (829).
         */
        public static final int tabBackground = 823;
        public static final int tabContentStart = 824;
        public static final int tabGravity = 825;
        public static final int tabIconTint = 826;
        public static final int tabIconTintMode = 827;
        public static final int tabIndicator = 828;
        public static final int tabIndicatorAnimationDuration = 829;
        public static final int tabIndicatorColor = 830;
        public static final int tabIndicatorFullWidth = 831;
        public static final int tabIndicatorGravity = 832;
        public static final int tabIndicatorHeight = 833;
        public static final int tabInlineLabel = 834;
        public static final int tabMaxWidth = 835;
        public static final int tabMinWidth = 836;
        public static final int tabMode = 837;
        public static final int tabPadding = 838;
        public static final int tabPaddingBottom = 839;
        public static final int tabPaddingEnd = 840;
        public static final int tabPaddingStart = 841;
        public static final int tabPaddingTop = 842;
        public static final int tabRippleColor = 843;
        public static final int tabSelectedTextColor = 844;
        public static final int tabStyle = 845;
        public static final int tabTextAppearance = 846;
        public static final int tabTextColor = 847;
        public static final int tabUnboundedRipple = 848;
        public static final int targetClass = 849;
        public static final int targetId = 850;
        public static final int targetName = 851;
        public static final int text = 852;
        public static final int textAllCaps = 853;
        /**
         * Twenty-one textAppearance entries span 854 to 874. Numbered variants sort by their
         * digit, so textAppearanceHeadline1 through textAppearanceHeadline6 take the consecutive
         * values 858 to 863.
         */
        public static final int textAppearanceBody1 = 854;
        public static final int textAppearanceBody2 = 855;
        public static final int textAppearanceButton = 856;
        public static final int textAppearanceCaption = 857;
        public static final int textAppearanceHeadline1 = 858;
        public static final int textAppearanceHeadline2 = 859;
        public static final int textAppearanceHeadline3 = 860;
        public static final int textAppearanceHeadline4 = 861;
        public static final int textAppearanceHeadline5 = 862;
        public static final int textAppearanceHeadline6 = 863;
        public static final int textAppearanceLargePopupMenu = 864;
        public static final int textAppearanceListItem = 865;
        public static final int textAppearanceListItemSecondary = 866;
        public static final int textAppearanceListItemSmall = 867;
        public static final int textAppearanceOverline = 868;
        public static final int textAppearancePopupMenuHeader = 869;
        public static final int textAppearanceSearchResultSubtitle = 870;
        public static final int textAppearanceSearchResultTitle = 871;
        public static final int textAppearanceSmallPopupMenu = 872;
        public static final int textAppearanceSubtitle1 = 873;
        public static final int textAppearanceSubtitle2 = 874;
        public static final int textColorAlertDialogListItem = 875;
        public static final int textColorError = 876;
        public static final int textColorSearchUrl = 877;
        public static final int textEndPadding = 878;
        public static final int textInputStyle = 879;
        public static final int textStartPadding = 880;
        public static final int theme = 881;
        public static final int thickness = 882;
        public static final int thumbTextPadding = 883;
        public static final int thumbTint = 884;
        public static final int thumbTintMode = 885;
        public static final int tickMark = 886;
        public static final int tickMarkTint = 887;
        public static final int tickMarkTintMode = 888;
        public static final int tint = 889;
        public static final int tintMode = 890;
        public static final int tipFontColor = 891;
        public static final int tipFontSize = 892;
        public static final int title = 893;
        public static final int titleEnabled = 894;
        public static final int titleMargin = 895;
        public static final int titleMarginBottom = 896;
        public static final int titleMarginEnd = 897;
        public static final int titleMarginStart = 898;
        public static final int titleMarginTop = 899;
        public static final int titleMargins = 900;
        public static final int titleTextAppearance = 901;
        public static final int titleTextColor = 902;
        public static final int titleTextStyle = 903;
        public static final int toScene = 904;
        /**
         * The underscore sorts before lowercase b, so tool_bar_background_gradient (905) lands
         * between toScene (904) and toolbarId (906).
         */
        public static final int tool_bar_background_gradient = 905;
        public static final int toolbarId = 906;
        public static final int toolbarNavigationButtonStyle = 907;
        public static final int toolbarStyle = 908;
        public static final int tooltipForegroundColor = 909;
        public static final int tooltipFrameBackground = 910;
        public static final int tooltipText = 911;
        public static final int topDrawable = 912;
        public static final int topDrawableHeight = 913;
        public static final int topDrawableWidth = 914;
        /**
         * top_offset (915) follows topDrawableWidth (914) because uppercase D sorts before the
         * underscore, which in turn sorts before lowercase letters.
         */
        public static final int top_offset = 915;
        public static final int touchBgColor = 916;
        public static final int touchedBgRx = 917;
        public static final int touchedBgRy = 918;
        public static final int touchedLetterColor = 919;
        public static final int track = 920;
        public static final int trackTint = 921;
        public static final int trackTintMode = 922;
        public static final int transition = 923;
        public static final int transitionOrdering = 924;
        public static final int transitionVisibilityMode = 925;
        public static final int ttcIndex = 926;
        public static final int tv_warn_number = 927;
        public static final int useCompatPadding = 928;
        public static final int user = 929;
        public static final int user_color = 930;
        public static final int user_mask = 931;
        public static final int viewAspectRatio = 932;
        public static final int viewInflaterClass = 933;
        public static final int voiceIcon = 934;
        /**
         * The vp_indicator_ entries (935 to 939) precede the vpi_ entries (940 to 944) because the
         * underscore sorts before i. The two runs hold five constants each.
         */
        public static final int vp_indicator_secondary_normal = 935;
        public static final int vp_indicator_secondary_selected = 936;
        public static final int vp_indicator_secondary_selector = 937;
        public static final int vp_indicator_third_normal = 938;
        public static final int vp_indicator_third_selected = 939;
        public static final int vpi_indicator_count = 940;
        public static final int vpi_indicator_drawable = 941;
        public static final int vpi_indicator_selected_drawable = 942;
        public static final int vpi_indicator_size = 943;
        public static final int vpi_indicator_space = 944;
        public static final int widthOffset = 945;
        public static final int windowActionBar = 946;
        public static final int windowActionBarOverlay = 947;
        public static final int windowActionModeOverlay = 948;
        public static final int windowFixedHeightMajor = 949;
        public static final int windowFixedHeightMinor = 950;
        public static final int windowFixedWidthMajor = 951;
        public static final int windowFixedWidthMinor = 952;
        public static final int windowMinWidthMajor = 953;
        public static final int windowMinWidthMinor = 954;
        public static final int windowNoTitle = 955;
        /**
         * Seven wntv_ entries close the class at 956 to 962. A prefix sorts before its extensions,
         * so each _night name directly follows its counterpart, e.g. wntv_normal_color is 956 and
         * wntv_normal_color_night is 957.
         */
        public static final int wntv_normal_color = 956;
        public static final int wntv_normal_color_night = 957;
        public static final int wntv_preview_number = 958;
        public static final int wntv_style = 959;
        public static final int wntv_warn_color = 960;
        public static final int wntv_warn_color_night = 961;
        /**
         * At 962 this is the highest value in the class. Appending a new entry after it uses 963
         * and leaves every existing number unchanged. Inserting anywhere above shifts all entries
         * below, and already compiled users see that shift only once they are rebuilt.
         */
        public static final int wntv_warn_number = 962;
    }

}
