/*
 * Defines integer identifier constants in three static holder classes, bool, attr and color, read
 * as R2.bool.name, R2.attr.name or R2.color.name; they declare no methods, instance fields or
 * mutable state. Every field is a static final int set from a literal, so javac copies its value
 * into each class that reads it, and callers see a changed value only after they are recompiled.
 * The ranges are attr 30 to 127, bool 963 to 971 and color 972 to 1329, each filled without a gap
 * or a repeated value, and within each class the numbers rise in the ASCII order of the field
 * names.
 */
package com.dorrorel.comp.views;

// Nested resource-constant classes for colors, booleans and attributes.
public final class R2 {
    /**
     * Nine constants numbered 963 through 971, directly below the color range that starts at 972,
     * so a new entry here cannot take 972 or any value up to 1329 without colliding with a color
     * constant. The name bool is a legal identifier because only boolean is reserved, and with no
     * declared constructor the implicit public one exists, though an instance would carry no
     * state.
     */
    public static final class bool {
        /**
         * The embed_tabs and embed_tabs_pre_jb pair shows the ordering rule: a name that is a
         * prefix of another sorts first, so the shorter one gets 963 and the longer one 964.
         */
        public static final int abc_action_bar_embed_tabs = 963;
        public static final int abc_action_bar_embed_tabs_pre_jb = 964;
        public static final int abc_action_bar_expanded_action_views_exclusive = 965;
        public static final int abc_allow_stacked_button_bar = 966;
        /**
         * actionMenuItemAllCaps precedes allowActionMenuItemTextWithIcon because, after the shared
         * abc_config_a, the letters 'c' and 'l' decide the order, giving 967 and 968.
         */
        public static final int abc_config_actionMenuItemAllCaps = 967;
        public static final int abc_config_allowActionMenuItemTextWithIcon = 968;
        public static final int abc_config_closeDialogWhenTouchOutside = 969;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 970;
        /**
         * This constant takes 971, the top of the bool range; the next integer, 972, already
         * belongs to color.abc_background_cache_hint_selector_material_dark, so there is no spare
         * value above it.
         */
        public static final int mtrl_btn_textappearance_all_caps = 971;
    }

    /**
     * Ninety-eight constants numbered 30 through 127 without a gap, the lowest range in this file;
     * no constant in any of the three classes uses a value below 30, and 128 to 962 are unused
     * here. Because each field is a constant expression and the numbers are distinct across all
     * three classes, any mix of them can serve as case labels in one switch statement or as
     * annotation arguments without a duplicate-label compile error.
     */
    public static final class attr {
        /**
         * ToolBarStyle and WhiteButtonStyle start with uppercase letters, which sort before every
         * lowercase letter in ASCII, so they take 30 and 31 ahead of actionBarDivider at 32 even
         * though 'a' comes first alphabetically.
         */
        public static final int ToolBarStyle = 30;
        public static final int WhiteButtonStyle = 31;
        public static final int actionBarDivider = 32;
        public static final int actionBarItemBackground = 33;
        public static final int actionBarPopupTheme = 34;
        public static final int actionBarSize = 35;
        public static final int actionBarSplitStyle = 36;
        public static final int actionBarStyle = 37;
        public static final int actionBarTabBarStyle = 38;
        public static final int actionBarTabStyle = 39;
        public static final int actionBarTabTextStyle = 40;
        public static final int actionBarTheme = 41;
        public static final int actionBarWidgetTheme = 42;
        public static final int actionButtonStyle = 43;
        public static final int actionDropDownStyle = 44;

        public static final int actionLayout = 45;
        public static final int actionMenuTextAppearance = 46;
        public static final int actionMenuTextColor = 47;
        public static final int actionModeBackground = 48;
        public static final int actionModeCloseButtonStyle = 49;
        public static final int actionModeCloseDrawable = 50;
        public static final int actionModeCopyDrawable = 51;
        public static final int actionModeCutDrawable = 52;
        public static final int actionModeFindDrawable = 53;
        public static final int actionModePasteDrawable = 54;
        public static final int actionModePopupWindowStyle = 55;
        public static final int actionModeSelectAllDrawable = 56;
        public static final int actionModeShareDrawable = 57;
        public static final int actionModeSplitBackground = 58;
        public static final int actionModeStyle = 59;
        public static final int actionModeWebSearchDrawable = 60;
        public static final int actionOverflowButtonStyle = 61;
        public static final int actionOverflowMenuStyle = 62;
        public static final int actionProviderClass = 63;
        public static final int actionViewClass = 64;
        public static final int activityChooserViewStyle = 65;
        /**
         * actualImageResource comes after activityChooserViewStyle because 'u' follows 'i' at the
         * fourth character, so the three actualImage names continue the run at 66, 67 and 68.
         */
        public static final int actualImageResource = 66;
        public static final int actualImageScaleType = 67;
        public static final int actualImageUri = 68;
        public static final int additionalTipOffset = 69;
        public static final int alertDialogButtonGroupStyle = 70;
        public static final int alertDialogCenterButtons = 71;
        public static final int alertDialogStyle = 72;
        public static final int alertDialogTheme = 73;
        public static final int allowStacking = 74;
        /**
         * alpha, a prefix of alphabeticModifiers, takes 75 and the longer name 76; allowStacking
         * at 74 sorts before both because 'l' precedes 'p' at the third letter.
         */
        public static final int alpha = 75;
        public static final int alphabeticModifiers = 76;

        public static final int arrowHeadLength = 77;
        public static final int arrowShaftLength = 78;
        public static final int autoCompleteTextViewStyle = 79;
        public static final int autoSizeMaxTextSize = 80;
        public static final int autoSizeMinTextSize = 81;
        public static final int autoSizePresetSizes = 82;
        public static final int autoSizeStepGranularity = 83;
        public static final int autoSizeTextType = 84;
        /**
         * background heads a run in which each following name extends it, backgroundImage at 86
         * through backgroundTintMode at 90; keeping the sorted numbering while inserting a new
         * name inside this run shifts every later attr value by one, and every caller must then be
         * recompiled because the old values are already inlined.
         */
        public static final int background = 85;
        public static final int backgroundImage = 86;
        public static final int backgroundSplit = 87;
        public static final int backgroundStacked = 88;
        public static final int backgroundTint = 89;
        public static final int backgroundTintMode = 90;
        /**
         * barLength at 91 follows backgroundTintMode because 'r' outranks 'c' at the third letter,
         * and the two barrier names follow it at 92 and 93.
         */
        public static final int barLength = 91;
        public static final int barrierAllowsGoneWidgets = 92;
        public static final int barrierDirection = 93;

        public static final int behavior_autoHide = 94;
        public static final int behavior_fitToContents = 95;
        public static final int behavior_hideable = 96;
        public static final int behavior_overlapTop = 97;
        public static final int behavior_peekHeight = 98;
        public static final int behavior_skipCollapsed = 99;
        public static final int borderWidth = 100;
        /**
         * borderlessButtonStyle at 101 comes after borderWidth at 100 because at the seventh
         * character uppercase 'W' (87) sorts before lowercase 'l' (108).
         */
        public static final int borderlessButtonStyle = 101;
        public static final int bottomAppBarStyle = 102;
        public static final int bottomDrawable = 103;
        public static final int bottomDrawableHeight = 104;
        public static final int bottomDrawableWidth = 105;
        public static final int bottomNavigationStyle = 106;
        public static final int bottomSheetDialogTheme = 107;
        public static final int bottomSheetStyle = 108;
        public static final int boxBackgroundColor = 109;
        public static final int boxBackgroundMode = 110;
        public static final int boxCollapsedPaddingTop = 111;
        public static final int boxCornerRadiusBottomEnd = 112;
        public static final int boxCornerRadiusBottomStart = 113;
        public static final int boxCornerRadiusTopEnd = 114;
        public static final int boxCornerRadiusTopStart = 115;
        public static final int boxStrokeColor = 116;
        public static final int boxStrokeWidth = 117;
        /**
         * The nine btn_ selector names sit between boxStrokeWidth at 117 and buttonBarButtonStyle
         * at 127 because 'o' precedes 't' at the second letter and 't' precedes 'u' at the third,
         * so they take 118 through 126.
         */
        public static final int btn_blue_selector = 118;
        public static final int btn_dark_background_selector = 119;
        public static final int btn_fac_selector = 120;
        public static final int btn_red_selector = 121;
        public static final int btn_secondary_selector = 122;
        public static final int btn_white_selector = 123;
        public static final int btn_white_selector_after = 124;
        public static final int btn_white_with_blue_frame_selector = 125;
        public static final int btn_white_with_red_frame_selector = 126;
        /**
         * buttonBarButtonStyle holds 127, the top of the attr range; a new attr constant placed
         * after it in name order would take 128, which no constant in this file uses.
         */
        public static final int buttonBarButtonStyle = 127;
    }

    /**
     * Three hundred fifty-eight constants numbered 972 through 1329 without a gap or repeat.
     * Several names here differ only in letter case, and since Java identifiers are case-sensitive
     * each spelling is its own field with its own value, so callers must use the exact spelling
     * they mean.
     */
    public static final class color {
        /**
         * The class opens at 972, one past bool.mtrl_btn_textappearance_all_caps at 971, so the
         * bool and color ranges together cover 963 to 1329 as one unbroken block.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 972;
        public static final int abc_background_cache_hint_selector_material_light = 973;
        public static final int abc_btn_colored_borderless_text_material = 974;
        public static final int abc_btn_colored_text_material = 975;
        public static final int abc_color_highlight_material = 976;
        public static final int abc_hint_foreground_material_dark = 977;
        public static final int abc_hint_foreground_material_light = 978;
        public static final int abc_input_method_navigation_guard = 979;
        public static final int abc_primary_text_disable_only_material_dark = 980;
        public static final int abc_primary_text_disable_only_material_light = 981;
        public static final int abc_primary_text_material_dark = 982;
        public static final int abc_primary_text_material_light = 983;
        public static final int abc_search_url_text = 984;
        public static final int abc_search_url_text_normal = 985;
        public static final int abc_search_url_text_pressed = 986;
        public static final int abc_search_url_text_selected = 987;
        public static final int abc_secondary_text_material_dark = 988;
        public static final int abc_secondary_text_material_light = 989;
        public static final int abc_tint_btn_checkable = 990;
        public static final int abc_tint_default = 991;
        public static final int abc_tint_edittext = 992;
        public static final int abc_tint_seek_thumb = 993;
        public static final int abc_tint_spinner = 994;
        public static final int abc_tint_switch_thumb = 995;
        public static final int abc_tint_switch_track = 996;
        public static final int accent_material_dark = 997;
        public static final int accent_material_light = 998;
        public static final int background_floating_material_dark = 999;
        public static final int background_floating_material_light = 1000;
        public static final int background_material_dark = 1001;
        public static final int background_material_light = 1002;
        public static final int bright_foreground_disabled_material_dark = 1003;
        public static final int bright_foreground_disabled_material_light = 1004;
        public static final int bright_foreground_inverse_material_dark = 1005;
        public static final int bright_foreground_inverse_material_light = 1006;
        public static final int bright_foreground_material_dark = 1007;
        public static final int bright_foreground_material_light = 1008;

        public static final int button_material_dark = 1009;
        public static final int button_material_light = 1010;
        public static final int cardview_dark_background = 1011;
        public static final int cardview_light_background = 1012;
        public static final int cardview_shadow_end_color = 1013;
        public static final int cardview_shadow_start_color = 1014;
        /**
         * color_000000 is a prefix of color_00000000 and so takes the smaller value, 1015, leaving
         * 1016 for the longer name.
         */
        public static final int color_000000 = 1015;
        public static final int color_00000000 = 1016;
        public static final int color_00181818 = 1017;
        /**
         * After the shared color_001, the characters '8' (56) and 'F' (70) decide the order, so
         * color_00181818 gets 1017 and color_001F00 gets 1018.
         */
        public static final int color_001F00 = 1018;
        public static final int color_0077FF = 1019;
        public static final int color_0088FF = 1020;
        public static final int color_00ffffff = 1021;
        public static final int color_0D0077FF = 1022;
        public static final int color_0D0088FF = 1023;
        public static final int color_0D2FBF96 = 1024;
        public static final int color_0D535A68 = 1025;
        public static final int color_0DFF2020 = 1026;
        public static final int color_0DFF8214 = 1027;
        public static final int color_0FCF91 = 1028;
        /**
         * color_0d0088FF at 1029 is a different field from color_0D0088FF at 1023; lowercase 'd'
         * (100) sorts after every uppercase letter, so the lowercase 0d spellings land after
         * color_0FCF91 at 1028 rather than next to their uppercase twins.
         */
        public static final int color_0d0088FF = 1029;
        public static final int color_0d2fbf96 = 1030;
        public static final int color_0dff8214 = 1031;

        public static final int color_0f181818 = 1032;
        public static final int color_181818 = 1033;
        public static final int color_1A0077FF = 1034;
        public static final int color_1AFFB82D = 1035;
        public static final int color_1ECCA4 = 1036;
        public static final int color_1e1e1e = 1037;
        public static final int color_222222 = 1038;
        public static final int color_222224 = 1039;
        public static final int color_282828 = 1040;
        public static final int color_2BB38C = 1041;
        public static final int color_2F3531 = 1042;
        /**
         * color_2FBF96 at 1043 and color_2fbf96 at 1044 differ only in case yet are separate
         * constants; they are adjacent here because no other name sorts between them.
         */
        public static final int color_2FBF96 = 1043;
        public static final int color_2fbf96 = 1044;
        public static final int color_303532 = 1045;
        public static final int color_33000000 = 1046;
        public static final int color_333333 = 1047;
        public static final int color_44494D = 1048;
        public static final int color_45474D = 1049;
        public static final int color_45494D = 1050;
        public static final int color_4AC8AF = 1051;
        /**
         * color_4D000000 at 1052 and color_4d000000 at 1056 show the case split with names in
         * between: color_4D0077FF, color_4D0088FF and color_4F5466 take 1053 to 1055 before the
         * lowercase 4d spelling sorts in.
         */
        public static final int color_4D000000 = 1052;
        public static final int color_4D0077FF = 1053;
        public static final int color_4D0088FF = 1054;
        public static final int color_4F5466 = 1055;
        public static final int color_4d000000 = 1056;
        public static final int color_4f5466 = 1057;
        public static final int color_535A68 = 1058;
        public static final int color_606060 = 1059;
        public static final int color_7A848D = 1060;
        public static final int color_7A858C = 1061;
        /**
         * color_7a848d at 1062 differs from color_7A848D at 1060 only in case, and color_7A858C at
         * 1061 sorts between them because '4' precedes '5' at the fourth character while uppercase
         * 'A' precedes lowercase 'a' at the second.
         */
        public static final int color_7a848d = 1062;
        public static final int color_80181818 = 1063;
        public static final int color_875627 = 1064;

        public static final int color_8991AA = 1065;
        public static final int color_99181818 = 1066;
        public static final int color_999999 = 1067;
        public static final int color_99ffffff = 1068;
        public static final int color_A64f5466 = 1069;
        public static final int color_B30077FF = 1070;
        public static final int color_C0C4CC = 1071;
        public static final int color_CCffffff = 1072;
        public static final int color_D56D00 = 1073;
        public static final int color_E5E5E5 = 1074;
        public static final int color_E6E8EB = 1075;
        public static final int color_EBF4FE = 1076;
        public static final int color_ED5158 = 1077;
        public static final int color_EEEEEE = 1078;
        public static final int color_F2F9FF = 1079;
        public static final int color_F6F9FC = 1080;
        public static final int color_F7F7FB7 = 1081;
        public static final int color_F8F8F8 = 1082;
        public static final int color_F8F8FA = 1083;
        public static final int color_FAFAFA = 1084;
        public static final int color_FC766A = 1085;
        public static final int color_FF0088FF = 1086;
        public static final int color_FF2020 = 1087;
        public static final int color_FF453A = 1088;
        public static final int color_FF6A29 = 1089;
        public static final int color_FF8300 = 1090;
        public static final int color_FF8F15 = 1091;

        public static final int color_FFBA15 = 1092;
        public static final int color_FFF4C9 = 1093;
        /**
         * color_all_car_black follows color_FFF4C9 at 1093 because a lowercase letter after color_
         * sorts above every digit and uppercase letter, so from here to the end of the color_
         * names each one starts with a lowercase letter.
         */
        public static final int color_all_car_black = 1094;
        public static final int color_all_car_black_press = 1095;
        public static final int color_article_007AE6 = 1096;
        public static final int color_article_0088FF = 1097;
        public static final int color_article_CEE5F9 = 1098;
        public static final int color_article_page_text_selector = 1099;
        /**
         * color_b7b8bd at 1100 falls between color_article_page_text_selector and
         * color_background_dark_normal because the digit '7' (55) sorts before lowercase 'a' (97)
         * at the second character.
         */
        public static final int color_b7b8bd = 1100;
        public static final int color_background_dark_normal = 1101;
        public static final int color_background_dark_pressed = 1102;
        public static final int color_background_normal = 1103;
        public static final int color_background_normal_night = 1104;
        public static final int color_background_not_select_primary = 1105;
        public static final int color_background_pressed = 1106;
        public static final int color_background_pressed_night = 1107;
        public static final int color_background_search_normal = 1108;
        public static final int color_background_secondary_normal = 1109;
        public static final int color_background_secondary_pressed = 1110;
        public static final int color_bg_already_read = 1111;
        public static final int color_bg_f8f8fa = 1112;
        public static final int color_black = 1113;
        public static final int color_black_10 = 1114;
        public static final int color_black_20 = 1115;
        public static final int color_black_30 = 1116;
        public static final int color_black_40 = 1117;
        public static final int color_black_50 = 1118;
        public static final int color_black_60 = 1119;
        public static final int color_black_70 = 1120;
        public static final int color_black_75 = 1121;
        public static final int color_black_80 = 1122;
        public static final int color_blue_normal = 1123;

        public static final int color_blue_pressed = 1124;
        public static final int color_btn_text_blue_selector = 1125;
        public static final int color_btn_text_disable = 1126;
        public static final int color_btn_text_selector_4th = 1127;
        /**
         * color_btn_text_selector_4th at 1127 precedes _first at 1128 because the digit '4' sorts
         * before 'f', and _first precedes _first_new at 1129 as its prefix, with _second following
         * at 1130.
         */
        public static final int color_btn_text_selector_first = 1128;
        public static final int color_btn_text_selector_first_new = 1129;
        public static final int color_btn_text_selector_second = 1130;
        public static final int color_button_disabled = 1131;
        public static final int color_button_disabled_80 = 1132;
        public static final int color_button_disabled_night = 1133;
        public static final int color_button_normal = 1134;
        public static final int color_button_normal_night = 1135;
        public static final int color_button_pressed = 1136;
        public static final int color_button_pressed_night = 1137;
        public static final int color_button_result_check = 1138;
        public static final int color_button_result_check_pressed = 1139;
        public static final int color_c3561f = 1140;
        public static final int color_divider = 1141;
        public static final int color_divider_night = 1142;
        public static final int color_divider_primary = 1143;
        public static final int color_divider_secondary = 1144;
        public static final int color_e3e3e3 = 1145;
        public static final int color_f0f0f0 = 1146;
        public static final int color_f5f6f8 = 1147;
        public static final int color_f7b500 = 1148;
        public static final int color_fac_normal = 1149;
        public static final int color_fac_pressed = 1150;
        public static final int color_ff453a = 1151;
        public static final int color_ff8214 = 1152;
        /**
         * color_ff_e7e7e7 at 1153 sits between color_ff8214 at 1152 and color_fff6c0 at 1154
         * because the underscore (95) ranks above the digit '8' (56) and below lowercase 'f'
         * (102).
         */
        public static final int color_ff_e7e7e7 = 1153;
        public static final int color_fff6c0 = 1154;
        public static final int color_green = 1155;
        public static final int color_green_37CFAE = 1156;
        public static final int color_green_normal = 1157;
        public static final int color_half_visible_white = 1158;
        public static final int color_image_normal = 1159;
        public static final int color_image_pressed = 1160;
        public static final int color_image_pressed_night = 1161;
        public static final int color_media_tab_selector = 1162;
        public static final int color_navigation_header_bg = 1163;

        public static final int color_orange = 1164;
        public static final int color_orange_pressed = 1165;
        public static final int color_place_holder = 1166;
        public static final int color_post_1DA1F2 = 1167;
        public static final int color_post_2E8AF3 = 1168;
        public static final int color_primary = 1169;
        public static final int color_primary_dark = 1170;
        public static final int color_primary_end_color = 1171;
        public static final int color_promotion = 1172;
        public static final int color_red = 1173;
        public static final int color_red_night = 1174;
        public static final int color_red_pressed = 1175;
        public static final int color_search_community_no_collect_bg = 1176;

        public static final int color_search_community_no_collect_txt = 1177;
        public static final int color_tab_default_selector = 1178;
        public static final int color_tab_default_selector_after = 1179;
        public static final int color_tab_default_selector_new = 1180;
        public static final int color_tab_navigation_normal = 1181;
        public static final int color_tab_navigation_selected = 1182;
        public static final int color_tab_primary_selector = 1183;
        public static final int color_tab_secondary_selector = 1184;
        public static final int color_tab_text_normal = 1185;
        public static final int color_tab_text_selected = 1186;
        public static final int color_tab_white_not_selected = 1187;
        public static final int color_tab_white_selected = 1188;
        public static final int color_text_action_menu_disabled = 1189;
        public static final int color_text_action_menu_selector = 1190;
        public static final int color_text_black_selector = 1191;
        public static final int color_text_blue_selector = 1192;
        public static final int color_text_blue_selector_update = 1193;
        /**
         * color_text_disabled at 1194 is followed by its _3rd, _80 and _night variants at 1195 to
         * 1197, ordered by the first character after the shared prefix: '3', then '8', then 'n'.
         */
        public static final int color_text_disabled = 1194;
        public static final int color_text_disabled_3rd = 1195;
        public static final int color_text_disabled_80 = 1196;
        public static final int color_text_disabled_night = 1197;
        public static final int color_text_green_selector = 1198;
        public static final int color_text_post_activity = 1199;
        public static final int color_text_post_essence = 1200;
        public static final int color_text_post_qa = 1201;
        public static final int color_text_post_vote = 1202;
        public static final int color_text_pressed = 1203;
        public static final int color_text_primary = 1204;
        public static final int color_text_primary_night = 1205;
        public static final int color_text_primary_selector = 1206;
        public static final int color_text_primary_selector_night = 1207;
        public static final int color_text_primary_selector_press = 1208;
        public static final int color_text_red_gray_dark_selector = 1209;
        public static final int color_text_red_gray_selector = 1210;
        public static final int color_text_secondary = 1211;
        public static final int color_text_secondary_dark = 1212;
        public static final int color_text_secondary_night = 1213;
        public static final int color_text_secondary_selector = 1214;
        public static final int color_text_secondary_translucent = 1215;
        public static final int color_text_tab_selector = 1216;
        public static final int color_text_white = 1217;
        public static final int color_text_white_60 = 1218;
        public static final int color_text_white_night = 1219;
        public static final int color_text_white_selector = 1220;
        public static final int color_text_white_selector_update = 1221;
        public static final int color_topic_item_top = 1222;
        public static final int color_translucent_blue_normal = 1223;
        public static final int color_translucent_blue_pressed = 1224;
        public static final int color_vp_indicator_third_normal = 1225;
        public static final int color_vp_indicator_third_selected = 1226;
        public static final int color_white_30 = 1227;
        public static final int color_white_50 = 1228;
        public static final int color_xbb_origin_content = 1229;
        public static final int color_xbb_shortvideo_background_secondary_normal = 1230;
        public static final int color_yellow = 1231;
        public static final int design_bottom_navigation_shadow_color = 1232;
        public static final int design_default_color_primary = 1233;
        public static final int design_default_color_primary_dark = 1234;
        public static final int design_error = 1235;
        public static final int design_fab_shadow_end_color = 1236;
        public static final int design_fab_shadow_mid_color = 1237;
        public static final int design_fab_shadow_start_color = 1238;
        public static final int design_fab_stroke_end_inner_color = 1239;
        public static final int design_fab_stroke_end_outer_color = 1240;
        public static final int design_fab_stroke_top_inner_color = 1241;
        public static final int design_fab_stroke_top_outer_color = 1242;
        public static final int design_snackbar_background_color = 1243;
        public static final int design_textinput_error_color_dark = 1245;
        public static final int design_textinput_error_color_light = 1246;
        /**
         * Text order and value order differ here: design_textinput_error_color is written after
         * its _dark and _light variants but holds 1244, below their 1245 and 1246, because a
         * prefix sorts first, so a value for a new field must be worked out from name order rather
         * than taken from the neighbouring line.
         */
        public static final int design_textinput_error_color = 1244;
        public static final int design_tint_password_toggle = 1247;
        public static final int dim_foreground_disabled_material_dark = 1248;
        public static final int dim_foreground_disabled_material_light = 1249;
        public static final int dim_foreground_material_dark = 1250;
        public static final int dim_foreground_material_light = 1251;
        public static final int error_color_material_dark = 1253;
        public static final int error_color_material_light = 1254;
        /**
         * error_color_material holds 1252, below error_color_material_dark at 1253 and
         * error_color_material_light at 1254 written above it, by the same prefix rule.
         */
        public static final int error_color_material = 1252;
        public static final int float_sort_view_item_text_color = 1255;
        public static final int foreground_material_dark = 1256;
        public static final int foreground_material_light = 1257;
        public static final int highlighted_text_material_dark = 1258;
        public static final int highlighted_text_material_light = 1259;
        public static final int hint_foreground_material_dark = 1260;
        public static final int hint_foreground_material_light = 1261;
        public static final int material_blue_grey_800 = 1262;
        public static final int material_blue_grey_900 = 1263;
        public static final int material_blue_grey_950 = 1264;
        public static final int material_deep_teal_200 = 1265;
        public static final int material_deep_teal_500 = 1266;
        /**
         * material_grey_50 at 1269 comes after material_grey_300 at 1268 and before
         * material_grey_600 at 1270 because names compare character by character, not as numbers:
         * '3' precedes '5', which precedes '6'.
         */
        public static final int material_grey_100 = 1267;
        public static final int material_grey_300 = 1268;
        public static final int material_grey_50 = 1269;
        public static final int material_grey_600 = 1270;
        public static final int material_grey_800 = 1271;
        public static final int material_grey_850 = 1272;
        public static final int material_grey_900 = 1273;
        public static final int mtrl_bottom_nav_colored_item_tint = 1274;
        public static final int mtrl_bottom_nav_item_tint = 1275;
        public static final int mtrl_btn_bg_color_disabled = 1276;
        public static final int mtrl_btn_bg_color_selector = 1277;
        public static final int mtrl_btn_ripple_color = 1278;
        public static final int mtrl_btn_stroke_color_selector = 1279;
        public static final int mtrl_btn_text_btn_ripple_color = 1280;
        public static final int mtrl_btn_text_color_disabled = 1281;
        public static final int mtrl_btn_text_color_selector = 1282;
        public static final int mtrl_btn_transparent_bg_color = 1283;
        public static final int mtrl_chip_background_color = 1284;
        public static final int mtrl_chip_close_icon_tint = 1285;
        public static final int mtrl_chip_ripple_color = 1286;
        public static final int mtrl_chip_text_color = 1287;
        public static final int mtrl_fab_ripple_color = 1288;
        public static final int mtrl_scrim_color = 1289;

        public static final int mtrl_tabs_colored_ripple_color = 1290;
        public static final int mtrl_tabs_icon_color_selector_colored = 1292;
        /**
         * mtrl_tabs_icon_color_selector holds 1291 while its _colored variant on the line above
         * holds 1292, the third place in this class where text order and value order diverge.
         */
        public static final int mtrl_tabs_icon_color_selector = 1291;
        public static final int mtrl_tabs_legacy_text_color_selector = 1293;
        public static final int mtrl_tabs_ripple_color = 1294;
        public static final int mtrl_text_btn_text_color_selector = 1295;
        public static final int mtrl_textinput_default_box_stroke_color = 1296;
        public static final int mtrl_textinput_disabled_color = 1297;
        public static final int mtrl_textinput_filled_box_default_background_color = 1298;
        public static final int mtrl_textinput_hovered_box_stroke_color = 1299;
        public static final int notification_action_color_filter = 1300;
        public static final int notification_icon_bg_color = 1301;
        public static final int notification_material_background_media_default_color = 1302;
        public static final int primary_dark_material_dark = 1303;
        public static final int primary_dark_material_light = 1304;
        public static final int primary_material_dark = 1305;
        public static final int primary_material_light = 1306;
        public static final int primary_text_default_material_dark = 1307;
        public static final int primary_text_default_material_light = 1308;
        public static final int primary_text_disabled_material_dark = 1309;
        public static final int primary_text_disabled_material_light = 1310;
        public static final int ripple_material_dark = 1311;
        public static final int ripple_material_light = 1312;
        public static final int secondary_text_default_material_dark = 1313;
        public static final int secondary_text_default_material_light = 1314;
        public static final int secondary_text_disabled_material_dark = 1315;
        public static final int secondary_text_disabled_material_light = 1316;
        public static final int self_media_color_edit_count = 1317;
        public static final int self_media_color_item_highlight = 1318;
        public static final int self_media_topic_recommend_label = 1319;
        public static final int switch_thumb_disabled_material_dark = 1320;
        public static final int switch_thumb_disabled_material_light = 1321;
        public static final int switch_thumb_material_dark = 1322;
        public static final int switch_thumb_material_light = 1323;
        public static final int switch_thumb_normal_material_dark = 1324;
        public static final int switch_thumb_normal_material_light = 1325;
        public static final int tooltip_background_dark = 1326;
        public static final int tooltip_background_light = 1327;
        /**
         * transparent at 1328 is a prefix of transparent_hint, which takes 1329, the highest value
         * in the file; a color constant added after it in name order would take 1330.
         */
        public static final int transparent = 1328;
        public static final int transparent_hint = 1329;
    }
}
