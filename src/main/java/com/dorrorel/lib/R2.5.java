/*
 * Holds fixed integer constants grouped into three nested holder classes, bool, color and attr,
 * each field pairing a name with an int value and nothing more. There are no methods, no mutable
 * state and no order of calls to respect; other code reads a field such as R2.color.design_error
 * and gets 854. Every field is static final int with a literal initializer, so each is a
 * compile-time constant that javac copies into every class that reads it. A changed value
 * therefore reaches those readers only after they are recompiled as well.
 */
package com.dorrorel.lib;

/**
 * Declared final so it cannot be subclassed; it has no fields of its own and only serves as the
 * outer name through which the nested classes are reached statically, as R2.bool, R2.color and
 * R2.attr.
 */
public final class R2 {

    /**
     * Nine constants whose values run from 773 to 781 with no gap, one higher per declaration in
     * the order written. The next value, 782, is where color begins, so these two classes together
     * form one unbroken run of 238 values.
     */
    public static final class bool {
        /**
         * As a constant expression, any field here may be used as a case label in a switch or as
         * an annotation element value, which a static field assigned at run time could not be.
         */
        public static final int abc_action_bar_embed_tabs = 773;
        /**
         * A name that extends another by a suffix sorts after it, so
         * abc_action_bar_embed_tabs_pre_jb takes 774, directly after abc_action_bar_embed_tabs at
         * 773.
         */
        public static final int abc_action_bar_embed_tabs_pre_jb = 774;
        public static final int abc_action_bar_expanded_action_views_exclusive = 775;
        public static final int abc_allow_stacked_button_bar = 776;
        public static final int abc_config_actionMenuItemAllCaps = 777;
        public static final int abc_config_allowActionMenuItemTextWithIcon = 778;
        public static final int abc_config_closeDialogWhenTouchOutside = 779;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 780;
        /**
         * Last of the nine: 781 − 773 = 8, so its zero-based position in this class equals its
         * value minus the class's first value. That relation holds for each field here only while
         * the run stays gapless and in declaration order.
         */
        public static final int mtrl_btn_textappearance_all_caps = 781;
    }

    /**
     * 229 constants from 782 to 1010, again rising by one per declaration with no value skipped;
     * 1010 − 782 + 1 = 229 confirms that the count matches the span.
     */
    public static final class color {
        /**
         * Names are declared in plain string order by character code, which is why a _dark entry
         * and its _light counterpart sit next to each other: this one is 782 and
         * abc_background_cache_hint_selector_material_light is 783.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 782;
        public static final int abc_background_cache_hint_selector_material_light = 783;
        public static final int abc_btn_colored_borderless_text_material = 784;
        public static final int abc_btn_colored_text_material = 785;
        public static final int abc_color_highlight_material = 786;
        public static final int abc_hint_foreground_material_dark = 787;
        public static final int abc_hint_foreground_material_light = 788;
        public static final int abc_input_method_navigation_guard = 789;
        public static final int abc_primary_text_disable_only_material_dark = 790;
        public static final int abc_primary_text_disable_only_material_light = 791;
        public static final int abc_primary_text_material_dark = 792;
        public static final int abc_primary_text_material_light = 793;
        public static final int abc_search_url_text = 794;
        public static final int abc_search_url_text_normal = 795;
        public static final int abc_search_url_text_pressed = 796;
        public static final int abc_search_url_text_selected = 797;
        public static final int abc_secondary_text_material_dark = 798;
        public static final int abc_secondary_text_material_light = 799;
        public static final int abc_tint_btn_checkable = 800;
        public static final int abc_tint_default = 801;
        public static final int abc_tint_edittext = 802;
        public static final int abc_tint_seek_thumb = 803;
        public static final int abc_tint_spinner = 804;
        public static final int abc_tint_switch_thumb = 805;
        public static final int abc_tint_switch_track = 806;
        public static final int accent_material_dark = 807;
        public static final int accent_material_light = 808;
        public static final int background_floating_material_dark = 809;
        public static final int background_floating_material_light = 810;
        public static final int background_material_dark = 811;
        public static final int background_material_light = 812;
        public static final int bright_foreground_disabled_material_dark = 813;
        public static final int bright_foreground_disabled_material_light = 814;
        public static final int bright_foreground_inverse_material_dark = 815;
        public static final int bright_foreground_inverse_material_light = 816;
        public static final int bright_foreground_material_dark = 817;
        public static final int bright_foreground_material_light = 818;
        public static final int button_material_dark = 819;
        public static final int button_material_light = 820;
        public static final int cardview_dark_background = 821;
        public static final int cardview_light_background = 822;
        public static final int cardview_shadow_end_color = 823;
        public static final int cardview_shadow_start_color = 824;
        public static final int checkbox_themeable_attribute_color = 825;
        public static final int design_bottom_navigation_shadow_color = 826;
        public static final int design_box_stroke_color = 827;
        /**
         * design_dark_default_color_background (828) sorts before design_default_color_background
         * (841) because, after the shared prefix design_d, the letter a is compared against e. The
         * thirteen dark entries 828–840 therefore all come before the thirteen plain ones 841–853.
         */
        public static final int design_dark_default_color_background = 828;
        public static final int design_dark_default_color_error = 829;
        public static final int design_dark_default_color_on_background = 830;
        public static final int design_dark_default_color_on_error = 831;
        public static final int design_dark_default_color_on_primary = 832;
        public static final int design_dark_default_color_on_secondary = 833;
        public static final int design_dark_default_color_on_surface = 834;
        public static final int design_dark_default_color_primary = 835;
        public static final int design_dark_default_color_primary_dark = 836;
        public static final int design_dark_default_color_primary_variant = 837;
        public static final int design_dark_default_color_secondary = 838;
        public static final int design_dark_default_color_secondary_variant = 839;
        public static final int design_dark_default_color_surface = 840;
        public static final int design_default_color_background = 841;
        public static final int design_default_color_error = 842;
        public static final int design_default_color_on_background = 843;
        public static final int design_default_color_on_error = 844;
        public static final int design_default_color_on_primary = 845;
        public static final int design_default_color_on_secondary = 846;
        public static final int design_default_color_on_surface = 847;
        public static final int design_default_color_primary = 848;
        public static final int design_default_color_primary_dark = 849;
        public static final int design_default_color_primary_variant = 850;
        public static final int design_default_color_secondary = 851;
        public static final int design_default_color_secondary_variant = 852;
        public static final int design_default_color_surface = 853;
        public static final int design_error = 854;
        public static final int design_fab_shadow_end_color = 855;
        public static final int design_fab_shadow_mid_color = 856;
        public static final int design_fab_shadow_start_color = 857;
        public static final int design_fab_stroke_end_inner_color = 858;
        public static final int design_fab_stroke_end_outer_color = 859;
        public static final int design_fab_stroke_top_inner_color = 860;
        public static final int design_fab_stroke_top_outer_color = 861;
        public static final int design_icon_tint = 862;
        public static final int design_snackbar_background_color = 863;
        public static final int design_textinput_error_color = 864;
        public static final int design_textinput_error_color_dark = 865;
        public static final int design_textinput_error_color_light = 866;
        public static final int design_tint_password_toggle = 867;
        public static final int dim_foreground_disabled_material_dark = 868;
        public static final int dim_foreground_disabled_material_light = 869;
        public static final int dim_foreground_material_dark = 870;
        public static final int dim_foreground_material_light = 871;
        public static final int error_color_material = 872;
        public static final int error_color_material_dark = 873;
        public static final int error_color_material_light = 874;
        public static final int foreground_material_dark = 875;
        public static final int foreground_material_light = 876;
        public static final int highlighted_text_material_dark = 877;
        public static final int highlighted_text_material_light = 878;
        public static final int hint_foreground_material_dark = 879;
        public static final int hint_foreground_material_light = 880;
        public static final int material_blue_grey_800 = 881;
        public static final int material_blue_grey_900 = 882;
        public static final int material_blue_grey_950 = 883;
        public static final int material_deep_teal_200 = 884;
        public static final int material_deep_teal_500 = 885;
        public static final int material_grey_100 = 886;
        public static final int material_grey_300 = 887;
        /**
         * material_grey_50 falls between material_grey_300 and material_grey_600 because the order
         * compares characters, not numeric size: 5 sorts after 3 and before 6, so its value 888
         * lands here rather than ahead of material_grey_100 at 886.
         */
        public static final int material_grey_50 = 888;
        public static final int material_grey_600 = 889;
        public static final int material_grey_800 = 890;
        public static final int material_grey_850 = 891;
        public static final int material_grey_900 = 892;
        public static final int material_on_background_disabled = 893;
        public static final int material_on_background_emphasis_high_type = 894;
        public static final int material_on_background_emphasis_medium = 895;
        public static final int material_on_primary_disabled = 896;
        public static final int material_on_primary_emphasis_high_type = 897;
        public static final int material_on_primary_emphasis_medium = 898;
        public static final int material_on_surface_disabled = 899;
        public static final int material_on_surface_emphasis_high_type = 900;
        public static final int material_on_surface_emphasis_medium = 901;
        /**
         * The media_ entries take sixteen consecutive values, 902 through 917, grouped together
         * only because they share that prefix under the same string ordering.
         */
        public static final int media_action_menu_item_color_selector = 902;
        public static final int media_btn_blue_selector = 903;
        public static final int media_color_action_menu_item_disabled = 904;
        public static final int media_color_background_media_info = 905;
        public static final int media_color_background_primary = 906;
        public static final int media_color_background_secondary = 907;
        public static final int media_color_background_secondary_pressed = 908;
        public static final int media_color_black = 909;
        public static final int media_color_blue = 910;
        public static final int media_color_mask = 911;
        public static final int media_color_text_disabled = 912;
        public static final int media_color_text_primary = 913;
        public static final int media_color_text_secondary = 914;
        public static final int media_color_text_white = 915;
        public static final int media_ripple_normal = 916;
        public static final int media_ripple_pressed = 917;
        /**
         * The mtrl_ block spans 918 to 969, fifty-two consecutive values. Within it, shorter
         * prefixes again come first, so mtrl_bottom_nav_colored_item_tint (918) precedes
         * mtrl_bottom_nav_item_tint (920).
         */
        public static final int mtrl_bottom_nav_colored_item_tint = 918;
        public static final int mtrl_bottom_nav_colored_ripple_color = 919;
        public static final int mtrl_bottom_nav_item_tint = 920;
        public static final int mtrl_bottom_nav_ripple_color = 921;
        public static final int mtrl_btn_bg_color_selector = 922;
        public static final int mtrl_btn_ripple_color = 923;
        public static final int mtrl_btn_stroke_color_selector = 924;
        public static final int mtrl_btn_text_btn_bg_color_selector = 925;
        public static final int mtrl_btn_text_btn_ripple_color = 926;
        public static final int mtrl_btn_text_color_disabled = 927;
        public static final int mtrl_btn_text_color_selector = 928;
        public static final int mtrl_btn_transparent_bg_color = 929;
        public static final int mtrl_calendar_item_stroke_color = 930;
        public static final int mtrl_calendar_selected_range = 931;
        public static final int mtrl_card_view_foreground = 932;
        public static final int mtrl_card_view_ripple = 933;
        public static final int mtrl_chip_background_color = 934;
        public static final int mtrl_chip_close_icon_tint = 935;
        public static final int mtrl_chip_ripple_color = 936;
        public static final int mtrl_chip_surface_color = 937;
        public static final int mtrl_chip_text_color = 938;
        public static final int mtrl_choice_chip_background_color = 939;
        public static final int mtrl_choice_chip_ripple_color = 940;
        public static final int mtrl_choice_chip_text_color = 941;
        public static final int mtrl_error = 942;
        public static final int mtrl_extended_fab_bg_color_selector = 943;
        public static final int mtrl_extended_fab_ripple_color = 944;
        public static final int mtrl_extended_fab_text_color_selector = 945;
        public static final int mtrl_fab_ripple_color = 946;
        public static final int mtrl_filled_background_color = 947;
        public static final int mtrl_filled_icon_tint = 948;
        public static final int mtrl_filled_stroke_color = 949;
        public static final int mtrl_indicator_text_color = 950;
        public static final int mtrl_navigation_item_background_color = 951;
        public static final int mtrl_navigation_item_icon_tint = 952;
        public static final int mtrl_navigation_item_text_color = 953;
        public static final int mtrl_on_primary_text_btn_text_color_selector = 954;
        public static final int mtrl_outlined_icon_tint = 955;
        public static final int mtrl_outlined_stroke_color = 956;
        public static final int mtrl_popupmenu_overlay_color = 957;
        public static final int mtrl_scrim_color = 958;
        public static final int mtrl_tabs_colored_ripple_color = 959;
        public static final int mtrl_tabs_icon_color_selector = 960;
        public static final int mtrl_tabs_icon_color_selector_colored = 961;
        public static final int mtrl_tabs_legacy_text_color_selector = 962;
        public static final int mtrl_tabs_ripple_color = 963;
        public static final int mtrl_text_btn_text_color_selector = 964;
        public static final int mtrl_textinput_default_box_stroke_color = 965;
        public static final int mtrl_textinput_disabled_color = 966;
        public static final int mtrl_textinput_filled_box_default_background_color = 967;
        public static final int mtrl_textinput_focused_box_stroke_color = 968;
        public static final int mtrl_textinput_hovered_box_stroke_color = 969;
        public static final int notification_action_color_filter = 970;
        public static final int notification_icon_bg_color = 971;
        public static final int notification_material_background_media_default_color = 972;
        public static final int primary_dark_material_dark = 973;
        public static final int primary_dark_material_light = 974;
        public static final int primary_material_dark = 975;
        public static final int primary_material_light = 976;
        public static final int primary_text_default_material_dark = 977;
        public static final int primary_text_default_material_light = 978;
        public static final int primary_text_disabled_material_dark = 979;
        public static final int primary_text_disabled_material_light = 980;
        public static final int ripple_material_dark = 981;
        public static final int ripple_material_light = 982;
        public static final int secondary_text_default_material_dark = 983;
        public static final int secondary_text_default_material_light = 984;
        public static final int secondary_text_disabled_material_dark = 985;
        public static final int secondary_text_disabled_material_light = 986;
        public static final int switch_thumb_disabled_material_dark = 987;
        public static final int switch_thumb_disabled_material_light = 988;
        public static final int switch_thumb_material_dark = 989;
        public static final int switch_thumb_material_light = 990;
        public static final int switch_thumb_normal_material_dark = 991;
        public static final int switch_thumb_normal_material_light = 992;
        public static final int test_mtrl_calendar_day = 993;
        public static final int test_mtrl_calendar_day_selected = 994;
        public static final int tooltip_background_dark = 995;
        public static final int tooltip_background_light = 996;
        /**
         * The thirteen ucrop_color_ entries occupy 997 through 1009, followed by the single
         * ucrop_scale_text_view_selector that closes the class.
         */
        public static final int ucrop_color_crop_background = 997;
        public static final int ucrop_color_default_crop_frame = 998;
        public static final int ucrop_color_default_crop_grid = 999;
        public static final int ucrop_color_default_dimmed = 1000;
        public static final int ucrop_color_default_logo = 1001;
        public static final int ucrop_color_progress_wheel_line = 1002;
        public static final int ucrop_color_statusbar = 1003;
        public static final int ucrop_color_toolbar = 1004;
        public static final int ucrop_color_toolbar_widget = 1005;
        public static final int ucrop_color_widget = 1006;
        public static final int ucrop_color_widget_active = 1007;
        public static final int ucrop_color_widget_background = 1008;
        public static final int ucrop_color_widget_text = 1009;
        /**
         * At 1010 this is the largest value in the file and sits at zero-based position 228 within
         * color, since 1010 − 782 = 228.
         */
        public static final int ucrop_scale_text_view_selector = 1010;
    }

    /**
     * 182 constants running without gaps from 54 to 235. This range sits well below bool's first
     * value of 773, leaving 236 through 772 unused in this file, so no two fields across the three
     * classes share a value.
     */
    public static final class attr {
        /**
         * actionBarDivider at 54 is index 0, and any field's zero-based index in this class is its
         * value minus 54; for example, alpha is 97 − 54 = 43.
         */
        public static final int actionBarDivider = 54;
        public static final int actionBarItemBackground = 55;
        public static final int actionBarPopupTheme = 56;
        public static final int actionBarSize = 57;
        public static final int actionBarSplitStyle = 58;
        public static final int actionBarStyle = 59;
        public static final int actionBarTabBarStyle = 60;
        public static final int actionBarTabStyle = 61;
        public static final int actionBarTabTextStyle = 62;
        public static final int actionBarTheme = 63;
        public static final int actionBarWidgetTheme = 64;
        public static final int actionButtonStyle = 65;
        public static final int actionDropDownStyle = 66;
        public static final int actionLayout = 67;
        public static final int actionMenuTextAppearance = 68;
        public static final int actionMenuTextColor = 69;
        public static final int actionModeBackground = 70;
        public static final int actionModeCloseButtonStyle = 71;
        public static final int actionModeCloseDrawable = 72;
        public static final int actionModeCopyDrawable = 73;
        public static final int actionModeCutDrawable = 74;
        public static final int actionModeFindDrawable = 75;
        public static final int actionModePasteDrawable = 76;
        public static final int actionModePopupWindowStyle = 77;
        public static final int actionModeSelectAllDrawable = 78;
        public static final int actionModeShareDrawable = 79;
        public static final int actionModeSplitBackground = 80;
        public static final int actionModeStyle = 81;
        public static final int actionModeWebSearchDrawable = 82;
        public static final int actionOverflowButtonStyle = 83;
        public static final int actionOverflowMenuStyle = 84;
        public static final int actionProviderClass = 85;
        public static final int actionTextColorAlpha = 86;
        public static final int actionViewClass = 87;
        public static final int activityChooserViewStyle = 88;
        public static final int actualImageResource = 89;
        public static final int actualImageScaleType = 90;
        public static final int actualImageUri = 91;
        public static final int alertDialogButtonGroupStyle = 92;
        public static final int alertDialogCenterButtons = 93;
        public static final int alertDialogStyle = 94;
        public static final int alertDialogTheme = 95;
        public static final int allowStacking = 96;
        public static final int alpha = 97;
        public static final int alphabeticModifiers = 98;
        public static final int animationMode = 99;
        public static final int appBarLayoutStyle = 100;
        public static final int arrowHeadLength = 101;
        public static final int arrowShaftLength = 102;
        public static final int autoCompleteTextViewStyle = 103;
        public static final int autoSizeMaxTextSize = 104;
        public static final int autoSizeMinTextSize = 105;
        public static final int autoSizePresetSizes = 106;
        public static final int autoSizeStepGranularity = 107;
        public static final int autoSizeTextType = 108;
        /**
         * A name that is a prefix of others sorts before them, so background (109) precedes
         * backgroundColor (110) and the further background-prefixed entries that follow, up to
         * backgroundTintMode at 120.
         */
        public static final int background = 109;
        public static final int backgroundColor = 110;
        public static final int backgroundImage = 111;
        public static final int backgroundInsetBottom = 112;
        public static final int backgroundInsetEnd = 113;
        public static final int backgroundInsetStart = 114;
        public static final int backgroundInsetTop = 115;
        public static final int backgroundOverlayColorAlpha = 116;
        public static final int backgroundSplit = 117;
        public static final int backgroundStacked = 118;
        public static final int backgroundTint = 119;
        public static final int backgroundTintMode = 120;
        public static final int badgeGravity = 121;
        public static final int badgeStyle = 122;
        public static final int badgeTextColor = 123;
        public static final int barLength = 124;
        public static final int barrierAllowsGoneWidgets = 125;
        public static final int barrierDirection = 126;
        /**
         * The ten behavior_ entries, 127 through 136, sit together because they share that prefix.
         * The underscore is compared by its character code like any other character.
         */
        public static final int behavior_autoHide = 127;
        public static final int behavior_autoShrink = 128;
        public static final int behavior_expandedOffset = 129;
        public static final int behavior_fitToContents = 130;
        public static final int behavior_halfExpandedRatio = 131;
        public static final int behavior_hideable = 132;
        public static final int behavior_overlapTop = 133;
        public static final int behavior_peekHeight = 134;
        public static final int behavior_saveFlags = 135;
        public static final int behavior_skipCollapsed = 136;
        /**
         * Uppercase letters have lower character codes than lowercase ones, so borderWidth (137)
         * sorts ahead of borderlessButtonStyle (138), even though l would come before w if case
         * were ignored.
         */
        public static final int borderWidth = 137;
        public static final int borderlessButtonStyle = 138;
        public static final int bottomAppBarStyle = 139;
        public static final int bottomNavigationStyle = 140;
        public static final int bottomSheetDialogTheme = 141;
        public static final int bottomSheetStyle = 142;
        public static final int boxBackgroundColor = 143;
        public static final int boxBackgroundMode = 144;
        public static final int boxCollapsedPaddingTop = 145;
        public static final int boxCornerRadiusBottomEnd = 146;
        public static final int boxCornerRadiusBottomStart = 147;
        public static final int boxCornerRadiusTopEnd = 148;
        public static final int boxCornerRadiusTopStart = 149;
        public static final int boxStrokeColor = 150;
        public static final int boxStrokeWidth = 151;
        public static final int boxStrokeWidthFocused = 152;
        public static final int buttonBarButtonStyle = 153;
        public static final int buttonBarNegativeButtonStyle = 154;
        public static final int buttonBarNeutralButtonStyle = 155;
        public static final int buttonBarPositiveButtonStyle = 156;
        public static final int buttonBarStyle = 157;
        public static final int buttonCompat = 158;
        public static final int buttonGravity = 159;
        public static final int buttonIconDimen = 160;
        public static final int buttonPanelSideLayout = 161;
        public static final int buttonStyle = 162;
        public static final int buttonStyleSmall = 163;
        public static final int buttonTint = 164;
        public static final int buttonTintMode = 165;
        public static final int cardBackgroundColor = 166;
        public static final int cardCornerRadius = 167;
        public static final int cardElevation = 168;
        public static final int cardForegroundColor = 169;
        public static final int cardMaxElevation = 170;
        public static final int cardPreventCornerOverlap = 171;
        public static final int cardUseCompatPadding = 172;
        public static final int cardViewStyle = 173;
        public static final int chainUseRtl = 174;
        public static final int checkboxStyle = 175;
        public static final int checkedButton = 176;
        public static final int checkedChip = 177;
        public static final int checkedIcon = 178;
        public static final int checkedIconEnabled = 179;
        public static final int checkedIconTint = 180;
        public static final int checkedIconVisible = 181;
        public static final int checkedTextViewStyle = 182;
        public static final int chipBackgroundColor = 183;
        public static final int chipCornerRadius = 184;
        public static final int chipEndPadding = 185;
        public static final int chipGroupStyle = 186;
        public static final int chipIcon = 187;
        public static final int chipIconEnabled = 188;
        public static final int chipIconSize = 189;
        public static final int chipIconTint = 190;
        public static final int chipIconVisible = 191;
        public static final int chipMinHeight = 192;
        public static final int chipMinTouchTargetSize = 193;
        public static final int chipSpacing = 194;
        public static final int chipSpacingHorizontal = 195;
        public static final int chipSpacingVertical = 196;
        public static final int chipStandaloneStyle = 197;
        public static final int chipStartPadding = 198;
        public static final int chipStrokeColor = 199;
        public static final int chipStrokeWidth = 200;
        public static final int chipStyle = 201;
        public static final int chipSurfaceColor = 202;
        public static final int closeIcon = 203;
        public static final int closeIconEnabled = 204;
        public static final int closeIconEndPadding = 205;
        public static final int closeIconSize = 206;
        public static final int closeIconStartPadding = 207;
        public static final int closeIconTint = 208;
        public static final int closeIconVisible = 209;
        public static final int closeItemLayout = 210;
        public static final int collapseContentDescription = 211;
        public static final int collapseIcon = 212;
        public static final int collapsedTitleGravity = 213;
        public static final int collapsedTitleTextAppearance = 214;
        /**
         * A field named color inside attr does not clash with the nested class R2.color, because
         * Java keeps variable and type names apart. R2.attr.color reads this field with value 215,
         * while R2.color names the class.
         */
        public static final int color = 215;
        public static final int colorAccent = 216;
        public static final int colorBackgroundFloating = 217;
        public static final int colorButtonNormal = 218;
        public static final int colorControlActivated = 219;
        public static final int colorControlHighlight = 220;
        public static final int colorControlNormal = 221;
        public static final int colorError = 222;
        public static final int colorOnBackground = 223;
        public static final int colorOnError = 224;
        public static final int colorOnPrimary = 225;
        public static final int colorOnPrimarySurface = 226;
        public static final int colorOnSecondary = 227;
        public static final int colorOnSurface = 228;
        public static final int colorPrimary = 229;
        public static final int colorPrimaryDark = 230;
        public static final int colorPrimarySurface = 231;
        public static final int colorPrimaryVariant = 232;
        public static final int colorSecondary = 233;
        public static final int colorSecondaryVariant = 234;
        /**
         * colorSurface at 235 ends attr; 235 − 54 + 1 = 182 fields, matching the number declared
         * in this class.
         */
        public static final int colorSurface = 235;
    }
}
