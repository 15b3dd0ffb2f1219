/*
 * Holds integer resource identifiers as public static final constants, grouped into three nested
 * classes by resource kind: attributes, booleans and colors. Nothing runs at run time; callers
 * read a value as R2.attr.name, R2.bool.name or R2.color.name. Each field is a compile-time
 * constant, so it can appear in annotation arguments and switch case labels, and Java inlines its
 * number into each caller when that caller is compiled. Within each nested class the values rise
 * by exactly one in the ASCII order of the field names. The three ranges do not overlap, so every
 * number here is distinct.
 */
package com.dorrorel.comp.views;

import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;

/**
 * Has no instance state; all content lives in the static nested classes. Because the constants are
 * inlined into callers, changing a number here leaves already compiled callers holding the old
 * number until they are recompiled too.
 */
public final class R2 {

    /**
     * Attribute identifiers run from 54 to 78, twenty-five fields. The two names starting with
     * capitals come first because ASCII 'T' (84) and 'W' (87) sort before 'a' (97): ToolBarStyle
     * is 54, WhiteButtonStyle 55, then actionBarDivider 56.
     */
    public static final class attr {
        /**
         * The AttrRes tag lets static checks warn when this int is passed where another resource
         * kind, such as a color, is expected. It does not change the value or anything at run
         * time.
         */
        @AttrRes
        public static final int ToolBarStyle = 54;
        @AttrRes
        public static final int WhiteButtonStyle = 55;
        @AttrRes
        public static final int actionBarDivider = 56;
        @AttrRes
        public static final int actionBarItemBackground = 57;
        @AttrRes
        public static final int actionBarPopupTheme = 58;
        /**
         * actionBarSize (59) precedes actionBarSplitStyle (60) because 'i' sorts before 'p'.
         * SplitStyle in turn precedes actionBarStyle (61) because "Sp" sorts before "St".
         */
        @AttrRes
        public static final int actionBarSize = 59;
        @AttrRes
        public static final int actionBarSplitStyle = 60;
        @AttrRes
        public static final int actionBarStyle = 61;
        /**
         * Three tab names step by one in character order: TabBarStyle 62, TabStyle 63,
         * TabTextStyle 64, since 'B' < 'S' < 'T' at the first differing position.
         */
        @AttrRes
        public static final int actionBarTabBarStyle = 62;
        @AttrRes
        public static final int actionBarTabStyle = 63;
        @AttrRes
        public static final int actionBarTabTextStyle = 64;
        @AttrRes
        public static final int actionBarTheme = 65;
        @AttrRes
        public static final int actionBarWidgetTheme = 66;
        /**
         * actionButtonStyle (67) directly follows actionBarWidgetTheme (66) because "actionBa"
         * sorts before "actionBu". The whole actionBar group therefore ends before any
         * actionButton name.
         */
        @AttrRes
        public static final int actionButtonStyle = 67;
        @AttrRes
        public static final int actionDropDownStyle = 68;
        @AttrRes
        public static final int actionLayout = 69;
        @AttrRes
        public static final int actionMenuTextAppearance = 70;
        @AttrRes
        public static final int actionMenuTextColor = 71;
        /**
         * The actionMode names fill 72 to 78, the highest attribute value. The next value used in
         * this class is 919 in the boolean group, so numbers 79 through 918 do not appear here at
         * all.
         */
        @AttrRes
        public static final int actionModeBackground = 72;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 73;
        @AttrRes
        public static final int actionModeCloseDrawable = 74;
        @AttrRes
        public static final int actionModeCopyDrawable = 75;
        @AttrRes
        public static final int actionModeCutDrawable = 76;
        @AttrRes
        public static final int actionModeFindDrawable = 77;
        @AttrRes
        public static final int actionModePasteDrawable = 78;
    }

    /**
     * Boolean identifiers run from 919 to 927, nine fields. abc_action_bar_embed_tabs is 919 and
     * abc_allow_stacked_button_bar is 922 because after "abc_a" the letter 'c' sorts before 'l'.
     */
    public static final class bool {
        /**
         * The BoolRes tag only marks this int as naming a boolean resource for static checks. A
         * checker can then warn when it is passed to a parameter tagged for a color or attribute.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 919;
        /**
         * The _pre_jb name takes 920, directly after abc_action_bar_embed_tabs at 919. When one
         * name is a prefix of another, the shorter name sorts first.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 920;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 921;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 922;
        /**
         * abc_config_actionMenuItemAllCaps (923) precedes
         * abc_config_allowActionMenuItemTextWithIcon (924) because 'c' sorts before 'l' after
         * "config_a". Case is kept as written, so a mixed-case name sorts by its exact characters.
         */
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 923;
        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 924;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 925;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 926;
        /**
         * Last boolean, 927. The color group starts at 928, so the boolean and color ranges meet
         * with no gap between them.
         */
        @BoolRes
        public static final int mtrl_btn_textappearance_all_caps = 927;
    }

    /**
     * Color identifiers run from 928 to 1218, two hundred ninety-one fields. Example: the first
     * field is 928 and the last is 928 plus 290, which is 1218.
     */
    public static final class color {
        /**
         * The ColorRes tag marks this int as a color resource identifier for static checks.
         * Passing it where a boolean or attribute identifier is expected can be flagged, but the
         * int itself is unchanged.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 928;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 929;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 930;
        @ColorRes
        public static final int abc_btn_colored_text_material = 931;
        @ColorRes
        public static final int abc_color_highlight_material = 932;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 933;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 934;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 935;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 936;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 937;
        @ColorRes
        public static final int abc_primary_text_material_dark = 938;
        @ColorRes
        public static final int abc_primary_text_material_light = 939;
        @ColorRes
        public static final int abc_search_url_text = 940;
        @ColorRes
        public static final int abc_search_url_text_normal = 941;
        @ColorRes
        public static final int abc_search_url_text_pressed = 942;
        @ColorRes
        public static final int abc_search_url_text_selected = 943;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 944;
        @ColorRes
        public static final int abc_secondary_text_material_light = 945;
        @ColorRes
        public static final int abc_tint_btn_checkable = 946;
        @ColorRes
        public static final int abc_tint_default = 947;
        @ColorRes
        public static final int abc_tint_edittext = 948;
        @ColorRes
        public static final int abc_tint_seek_thumb = 949;
        @ColorRes
        public static final int abc_tint_spinner = 950;
        @ColorRes
        public static final int abc_tint_switch_thumb = 951;
        @ColorRes
        public static final int abc_tint_switch_track = 952;
        @ColorRes
        public static final int accent_material_dark = 953;
        @ColorRes
        public static final int accent_material_light = 954;
        @ColorRes
        public static final int background_floating_material_dark = 955;
        @ColorRes
        public static final int background_floating_material_light = 956;
        @ColorRes
        public static final int background_material_dark = 957;
        @ColorRes
        public static final int background_material_light = 958;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 959;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 960;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 961;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 962;
        @ColorRes
        public static final int bright_foreground_material_dark = 963;
        @ColorRes
        public static final int bright_foreground_material_light = 964;
        @ColorRes
        public static final int button_material_dark = 965;
        @ColorRes
        public static final int button_material_light = 966;
        @ColorRes
        public static final int cardview_dark_background = 967;
        @ColorRes
        public static final int cardview_light_background = 968;
        @ColorRes
        public static final int cardview_shadow_end_color = 969;
        @ColorRes
        public static final int cardview_shadow_start_color = 970;
        /**
         * The hex-style names fill 971 to 998. Names whose suffix starts with a digit come before
         * uppercase letters, which come before lowercase letters. For example, color_0DFF8214 is
         * 975 and color_0d0088FF is 976 because 'D' (68) < 'd' (100).
         */
        @ColorRes
        public static final int color_001F00 = 971;
        @ColorRes
        public static final int color_0088FF = 972;
        @ColorRes
        public static final int color_0D0088FF = 973;
        @ColorRes
        public static final int color_0DFF2020 = 974;
        @ColorRes
        public static final int color_0DFF8214 = 975;
        /**
         * Differs from color_0D0088FF (973) only in letter case. Java names are case-sensitive, so
         * these are two fields with two values. Mistyping the case compiles without error and
         * yields the other number.
         */
        @ColorRes
        public static final int color_0d0088FF = 976;
        /**
         * A third name in the same family is color_ff8214 at 1047. Together with color_0DFF8214 at
         * 975, that makes three fields whose names share these letters in different case or with a
         * different prefix, each with its own value.
         */
        @ColorRes
        public static final int color_0dff8214 = 977;
        @ColorRes
        public static final int color_1ECCA4 = 978;
        @ColorRes
        public static final int color_44494D = 979;
        @ColorRes
        public static final int color_45474D = 980;
        @ColorRes
        public static final int color_45494D = 981;
        @ColorRes
        public static final int color_4D000000 = 982;
        @ColorRes
        public static final int color_4D0088FF = 983;
        @ColorRes
        public static final int color_4F5466 = 984;
        @ColorRes
        public static final int color_7A848D = 985;
        @ColorRes
        public static final int color_7A858C = 986;
        @ColorRes
        public static final int color_80181818 = 987;
        @ColorRes
        public static final int color_99181818 = 988;
        @ColorRes
        public static final int color_C0C4CC = 989;
        @ColorRes
        public static final int color_E5E5E5 = 990;
        @ColorRes
        public static final int color_E6E8EB = 991;
        @ColorRes
        public static final int color_ED5158 = 992;
        @ColorRes
        public static final int color_F2F9FF = 993;
        /**
         * Sits at 994, between color_F2F9FF (993) and color_FF0088FF (995), because at the second
         * suffix character '7' sorts before 'F'.
         */
        @ColorRes
        public static final int color_F7F7FB7 = 994;
        @ColorRes
        public static final int color_FF0088FF = 995;
        @ColorRes
        public static final int color_FF2020 = 996;
        @ColorRes
        public static final int color_FF6A29 = 997;
        @ColorRes
        public static final int color_FF8F15 = 998;
        /**
         * color_all_car_black (999) directly follows color_FF8F15 (998). Every suffix starting
         * with a digit or capital letter precedes those starting with a lowercase letter.
         */
        @ColorRes
        public static final int color_all_car_black = 999;
        @ColorRes
        public static final int color_all_car_black_press = 1000;
        @ColorRes
        public static final int color_article_007AE6 = 1001;
        @ColorRes
        public static final int color_article_0088FF = 1002;
        @ColorRes
        public static final int color_article_CEE5F9 = 1003;
        @ColorRes
        public static final int color_article_page_text_selector = 1004;
        @ColorRes
        public static final int color_background_dark_normal = 1005;
        @ColorRes
        public static final int color_background_dark_pressed = 1006;
        @ColorRes
        public static final int color_background_normal = 1007;
        @ColorRes
        public static final int color_background_normal_night = 1008;
        @ColorRes
        public static final int color_background_not_select_primary = 1009;
        @ColorRes
        public static final int color_background_pressed = 1010;
        @ColorRes
        public static final int color_background_pressed_night = 1011;
        @ColorRes
        public static final int color_background_search_normal = 1012;
        @ColorRes
        public static final int color_background_secondary_normal = 1013;
        @ColorRes
        public static final int color_background_secondary_pressed = 1014;
        /**
         * color_background_* takes 1005 to 1014, then color_bg_already_read 1015, color_bg_f8f8fa
         * 1016 and color_black 1017, since "ba" < "bg" < "bl".
         */
        @ColorRes
        public static final int color_bg_already_read = 1015;
        @ColorRes
        public static final int color_bg_f8f8fa = 1016;
        @ColorRes
        public static final int color_black = 1017;
        /**
         * The numbered black variants 1018 to 1024 follow color_black (1017) because a name that
         * is a prefix of another sorts first. The digits compare as characters, which here matches
         * numeric order because each suffix has two digits.
         */
        @ColorRes
        public static final int color_black_20 = 1018;
        @ColorRes
        public static final int color_black_30 = 1019;
        @ColorRes
        public static final int color_black_40 = 1020;
        @ColorRes
        public static final int color_black_50 = 1021;
        @ColorRes
        public static final int color_black_60 = 1022;
        @ColorRes
        public static final int color_black_70 = 1023;
        @ColorRes
        public static final int color_black_80 = 1024;
        @ColorRes
        public static final int color_blue_normal = 1025;
        @ColorRes
        public static final int color_blue_pressed = 1026;
        @ColorRes
        public static final int color_btn_text_blue_selector = 1027;
        @ColorRes
        public static final int color_btn_text_disable = 1028;
        @ColorRes
        public static final int color_btn_text_selector_4th = 1029;
        /**
         * color_btn_text_selector_4th (1029) precedes _first (1030) and _second (1031) because '4'
         * < 'f' < 's' in ASCII.
         */
        @ColorRes
        public static final int color_btn_text_selector_first = 1030;
        @ColorRes
        public static final int color_btn_text_selector_second = 1031;
        /**
         * The color_button_* group (1032 to 1040) comes after every color_btn_* name because "btn"
         * and "but" first differ at 't' versus 'u'.
         */
        @ColorRes
        public static final int color_button_disabled = 1032;
        @ColorRes
        public static final int color_button_disabled_80 = 1033;
        @ColorRes
        public static final int color_button_disabled_night = 1034;
        @ColorRes
        public static final int color_button_normal = 1035;
        @ColorRes
        public static final int color_button_normal_night = 1036;
        @ColorRes
        public static final int color_button_pressed = 1037;
        @ColorRes
        public static final int color_button_pressed_night = 1038;
        @ColorRes
        public static final int color_button_result_check = 1039;
        @ColorRes
        public static final int color_button_result_check_pressed = 1040;
        @ColorRes
        public static final int color_divider = 1041;
        @ColorRes
        public static final int color_divider_night = 1042;
        @ColorRes
        public static final int color_divider_primary = 1043;
        @ColorRes
        public static final int color_divider_secondary = 1044;
        @ColorRes
        public static final int color_fac_normal = 1045;
        @ColorRes
        public static final int color_fac_pressed = 1046;
        @ColorRes
        public static final int color_ff8214 = 1047;
        /**
         * color_ff_e7e7e7 (1048) follows color_ff8214 (1047) because after "ff" the digit '8' (56)
         * sorts before the underscore (95).
         */
        @ColorRes
        public static final int color_ff_e7e7e7 = 1048;
        @ColorRes
        public static final int color_green = 1049;
        @ColorRes
        public static final int color_green_37CFAE = 1050;
        @ColorRes
        public static final int color_half_visible_white = 1051;
        @ColorRes
        public static final int color_image_normal = 1052;
        @ColorRes
        public static final int color_image_pressed = 1053;
        @ColorRes
        public static final int color_image_pressed_night = 1054;
        @ColorRes
        public static final int color_media_tab_selector = 1055;
        @ColorRes
        public static final int color_navigation_header_bg = 1056;
        @ColorRes
        public static final int color_orange = 1057;
        @ColorRes
        public static final int color_orange_pressed = 1058;
        @ColorRes
        public static final int color_place_holder = 1059;
        @ColorRes
        public static final int color_post_1DA1F2 = 1060;
        @ColorRes
        public static final int color_post_2E8AF3 = 1061;
        @ColorRes
        public static final int color_primary = 1062;
        @ColorRes
        public static final int color_primary_dark = 1063;
        @ColorRes
        public static final int color_primary_end_color = 1064;
        @ColorRes
        public static final int color_promotion = 1065;
        @ColorRes
        public static final int color_red = 1066;
        @ColorRes
        public static final int color_red_night = 1067;
        @ColorRes
        public static final int color_red_pressed = 1068;
        @ColorRes
        public static final int color_search_community_no_collect_bg = 1069;
        @ColorRes
        public static final int color_search_community_no_collect_txt = 1070;
        @ColorRes
        public static final int color_tab_default_selector = 1071;
        @ColorRes
        public static final int color_tab_navigation_normal = 1072;
        @ColorRes
        public static final int color_tab_navigation_selected = 1073;
        @ColorRes
        public static final int color_tab_primary_selector = 1074;
        @ColorRes
        public static final int color_tab_secondary_selector = 1075;
        @ColorRes
        public static final int color_tab_text_normal = 1076;
        @ColorRes
        public static final int color_tab_text_selected = 1077;
        @ColorRes
        public static final int color_tab_white_not_selected = 1078;
        @ColorRes
        public static final int color_tab_white_selected = 1079;
        @ColorRes
        public static final int color_text_action_menu_disabled = 1080;
        @ColorRes
        public static final int color_text_action_menu_selector = 1081;
        @ColorRes
        public static final int color_text_black_selector = 1082;
        @ColorRes
        public static final int color_text_blue_selector = 1083;
        @ColorRes
        public static final int color_text_blue_selector_update = 1084;
        @ColorRes
        public static final int color_text_disabled = 1085;
        /**
         * The disabled text variants run 1085, 1086, 1087, 1088 as plain, _3rd, _80 and _night.
         * The shorter name goes first, then '3' < '8' < 'n'.
         */
        @ColorRes
        public static final int color_text_disabled_3rd = 1086;
        @ColorRes
        public static final int color_text_disabled_80 = 1087;
        @ColorRes
        public static final int color_text_disabled_night = 1088;
        @ColorRes
        public static final int color_text_post_activity = 1089;
        @ColorRes
        public static final int color_text_post_essence = 1090;
        @ColorRes
        public static final int color_text_post_qa = 1091;
        @ColorRes
        public static final int color_text_post_vote = 1092;
        @ColorRes
        public static final int color_text_pressed = 1093;
        @ColorRes
        public static final int color_text_primary = 1094;
        @ColorRes
        public static final int color_text_primary_night = 1095;
        @ColorRes
        public static final int color_text_primary_selector = 1096;
        @ColorRes
        public static final int color_text_primary_selector_night = 1097;
        @ColorRes
        public static final int color_text_primary_selector_press = 1098;
        @ColorRes
        public static final int color_text_red_gray_dark_selector = 1099;
        @ColorRes
        public static final int color_text_red_gray_selector = 1100;
        @ColorRes
        public static final int color_text_secondary = 1101;
        @ColorRes
        public static final int color_text_secondary_dark = 1102;
        @ColorRes
        public static final int color_text_secondary_night = 1103;
        @ColorRes
        public static final int color_text_secondary_selector = 1104;
        @ColorRes
        public static final int color_text_secondary_translucent = 1105;
        @ColorRes
        public static final int color_text_tab_selector = 1106;
        @ColorRes
        public static final int color_text_white = 1107;
        /**
         * color_text_white_60 (1108) precedes color_text_white_night (1109) because a digit sorts
         * before a lowercase letter.
         */
        @ColorRes
        public static final int color_text_white_60 = 1108;
        @ColorRes
        public static final int color_text_white_night = 1109;
        @ColorRes
        public static final int color_text_white_selector = 1110;
        @ColorRes
        public static final int color_text_white_selector_update = 1111;
        @ColorRes
        public static final int color_topic_item_top = 1112;
        @ColorRes
        public static final int color_translucent_blue_normal = 1113;
        @ColorRes
        public static final int color_translucent_blue_pressed = 1114;
        @ColorRes
        public static final int color_vp_indicator_third_normal = 1115;
        @ColorRes
        public static final int color_vp_indicator_third_selected = 1116;
        @ColorRes
        public static final int color_white_30 = 1117;
        @ColorRes
        public static final int color_white_50 = 1118;
        @ColorRes
        public static final int color_xbb_origin_content = 1119;
        @ColorRes
        public static final int color_xbb_shortvideo_background_secondary_normal = 1120;
        @ColorRes
        public static final int color_yellow = 1121;
        /**
         * The design_ block starts at 1122, directly after color_yellow at 1121, the last color_
         * name. "color_" sorts before "design_" because 'c' < 'd'.
         */
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 1122;
        @ColorRes
        public static final int design_default_color_primary = 1123;
        @ColorRes
        public static final int design_default_color_primary_dark = 1124;
        @ColorRes
        public static final int design_error = 1125;
        @ColorRes
        public static final int design_fab_shadow_end_color = 1126;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 1127;
        @ColorRes
        public static final int design_fab_shadow_start_color = 1128;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 1129;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 1130;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 1131;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 1132;
        @ColorRes
        public static final int design_snackbar_background_color = 1133;
        @ColorRes
        public static final int design_textinput_error_color = 1134;
        @ColorRes
        public static final int design_textinput_error_color_dark = 1135;
        @ColorRes
        public static final int design_textinput_error_color_light = 1136;
        @ColorRes
        public static final int design_tint_password_toggle = 1137;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 1138;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 1139;
        @ColorRes
        public static final int dim_foreground_material_dark = 1140;
        @ColorRes
        public static final int dim_foreground_material_light = 1141;
        @ColorRes
        public static final int error_color_material = 1142;
        @ColorRes
        public static final int error_color_material_dark = 1143;
        @ColorRes
        public static final int error_color_material_light = 1144;
        @ColorRes
        public static final int float_sort_view_item_text_color = 1145;
        @ColorRes
        public static final int foreground_material_dark = 1146;
        @ColorRes
        public static final int foreground_material_light = 1147;
        @ColorRes
        public static final int highlighted_text_material_dark = 1148;
        @ColorRes
        public static final int highlighted_text_material_light = 1149;
        @ColorRes
        public static final int hint_foreground_material_dark = 1150;
        @ColorRes
        public static final int hint_foreground_material_light = 1151;
        @ColorRes
        public static final int material_blue_grey_800 = 1152;
        @ColorRes
        public static final int material_blue_grey_900 = 1153;
        @ColorRes
        public static final int material_blue_grey_950 = 1154;
        @ColorRes
        public static final int material_deep_teal_200 = 1155;
        @ColorRes
        public static final int material_deep_teal_500 = 1156;
        @ColorRes
        public static final int material_grey_100 = 1157;
        @ColorRes
        public static final int material_grey_300 = 1158;
        /**
         * material_grey_50 is 1159, after material_grey_300 (1158) and before material_grey_600
         * (1160). Names compare character by character, so '5' falls between '3' and '6' whatever
         * the numeric size of the suffix.
         */
        @ColorRes
        public static final int material_grey_50 = 1159;
        @ColorRes
        public static final int material_grey_600 = 1160;
        @ColorRes
        public static final int material_grey_800 = 1161;
        @ColorRes
        public static final int material_grey_850 = 1162;
        @ColorRes
        public static final int material_grey_900 = 1163;
        @ColorRes
        public static final int mtrl_bottom_nav_colored_item_tint = 1164;
        @ColorRes
        public static final int mtrl_bottom_nav_item_tint = 1165;
        @ColorRes
        public static final int mtrl_btn_bg_color_disabled = 1166;
        @ColorRes
        public static final int mtrl_btn_bg_color_selector = 1167;
        @ColorRes
        public static final int mtrl_btn_ripple_color = 1168;
        @ColorRes
        public static final int mtrl_btn_stroke_color_selector = 1169;
        @ColorRes
        public static final int mtrl_btn_text_btn_ripple_color = 1170;
        @ColorRes
        public static final int mtrl_btn_text_color_disabled = 1171;
        @ColorRes
        public static final int mtrl_btn_text_color_selector = 1172;
        @ColorRes
        public static final int mtrl_btn_transparent_bg_color = 1173;
        @ColorRes
        public static final int mtrl_chip_background_color = 1174;
        @ColorRes
        public static final int mtrl_chip_close_icon_tint = 1175;
        @ColorRes
        public static final int mtrl_chip_ripple_color = 1176;
        @ColorRes
        public static final int mtrl_chip_text_color = 1177;
        @ColorRes
        public static final int mtrl_fab_ripple_color = 1178;
        @ColorRes
        public static final int mtrl_scrim_color = 1179;
        @ColorRes
        public static final int mtrl_tabs_colored_ripple_color = 1180;
        @ColorRes
        public static final int mtrl_tabs_icon_color_selector = 1181;
        @ColorRes
        public static final int mtrl_tabs_icon_color_selector_colored = 1182;
        @ColorRes
        public static final int mtrl_tabs_legacy_text_color_selector = 1183;
        @ColorRes
        public static final int mtrl_tabs_ripple_color = 1184;
        @ColorRes
        public static final int mtrl_text_btn_text_color_selector = 1185;
        /**
         * mtrl_textinput_* starts at 1186, after mtrl_text_btn_text_color_selector (1185). After
         * "mtrl_text" the underscore (95) sorts before 'i' (105).
         */
        @ColorRes
        public static final int mtrl_textinput_default_box_stroke_color = 1186;
        @ColorRes
        public static final int mtrl_textinput_disabled_color = 1187;
        @ColorRes
        public static final int mtrl_textinput_filled_box_default_background_color = 1188;
        @ColorRes
        public static final int mtrl_textinput_hovered_box_stroke_color = 1189;
        @ColorRes
        public static final int notification_action_color_filter = 1190;
        @ColorRes
        public static final int notification_icon_bg_color = 1191;
        @ColorRes
        public static final int notification_material_background_media_default_color = 1192;
        /**
         * The primary_ names go dark_material at 1193 and 1194, material at 1195 and 1196, then
         * text at 1197 onward, since 'd' < 'm' < 't' after "primary_".
         */
        @ColorRes
        public static final int primary_dark_material_dark = 1193;
        @ColorRes
        public static final int primary_dark_material_light = 1194;
        @ColorRes
        public static final int primary_material_dark = 1195;
        @ColorRes
        public static final int primary_material_light = 1196;
        @ColorRes
        public static final int primary_text_default_material_dark = 1197;
        @ColorRes
        public static final int primary_text_default_material_light = 1198;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 1199;
        @ColorRes
        public static final int primary_text_disabled_material_light = 1200;
        @ColorRes
        public static final int ripple_material_dark = 1201;
        @ColorRes
        public static final int ripple_material_light = 1202;
        @ColorRes
        public static final int secondary_text_default_material_dark = 1203;
        @ColorRes
        public static final int secondary_text_default_material_light = 1204;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 1205;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 1206;
        /**
         * The self_media_ names (1207 to 1209) fall between secondary_ and switch_ because "sec" <
         * "sel" < "sw". Within the group, "color_" sorts before "topic_".
         */
        @ColorRes
        public static final int self_media_color_edit_count = 1207;
        @ColorRes
        public static final int self_media_color_item_highlight = 1208;
        @ColorRes
        public static final int self_media_topic_recommend_label = 1209;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 1210;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 1211;
        @ColorRes
        public static final int switch_thumb_material_dark = 1212;
        @ColorRes
        public static final int switch_thumb_material_light = 1213;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 1214;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 1215;
        @ColorRes
        public static final int tooltip_background_dark = 1216;
        @ColorRes
        public static final int tooltip_background_light = 1217;
        /**
         * Highest value in the class and the last field. Inserting a name elsewhere in sorted
         * order while keeping one-step numbering would shift every later value by one. Compiled
         * callers would keep the old inlined numbers until rebuilt.
         */
        @ColorRes
        public static final int transparent = 1218;
    }
}
