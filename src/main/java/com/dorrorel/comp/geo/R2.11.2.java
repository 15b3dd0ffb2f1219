/*
 * Groups integer constants by Android resource kind in three nested holders: anim, array and attr.
 * Each field carries the matching androidx resource annotation, so lint can flag an int passed
 * where a different kind of resource is expected. Nothing here runs: every field is a static final
 * int set from a literal, so the compiler treats each one as a constant expression and copies its
 * value into any class that reads it. Inside each holder the values climb by one: anim runs 1 to
 * 60, array 61 to 88 and attr 1071 to 1171, so no number repeats across the three. No state is
 * shared and no call order matters.
 */
package com.dorrorel.comp.geo;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;

/**
 * Because every member is a constant expression, it can appear where Java demands a constant, such
 * as an annotation element value or a switch case label, which a value looked up at run time could
 * not fill. The cost is that changing a number here has no effect on callers that are already
 * compiled until they are rebuilt, since each caller holds its own inlined copy.
 */
public final class R2 {
    /**
     * Holds 60 animation constants numbered 1 through 60 with no gaps. Names sort in ASCII order
     * and values rise with them, so abc_fade_in gets 1 and views_mission_complete_fade_out gets
     * 60.
     */
    public static final class anim {
        @AnimRes public static final int abc_fade_in = 1;
        @AnimRes public static final int abc_fade_out = 2;
        @AnimRes public static final int abc_grow_fade_in_from_bottom = 3;
        @AnimRes public static final int abc_popup_enter = 4;
        @AnimRes public static final int abc_popup_exit = 5;
        @AnimRes public static final int abc_shrink_fade_out_from_bottom = 6;
        @AnimRes public static final int abc_slide_in_bottom = 7;
        @AnimRes public static final int abc_slide_in_top = 8;
        @AnimRes public static final int abc_slide_out_bottom = 9;
        @AnimRes public static final int abc_slide_out_top = 10;
        @AnimRes public static final int abc_tooltip_enter = 11;
        @AnimRes public static final int abc_tooltip_exit = 12;
        @AnimRes public static final int activity_enter_alpha_anim = 13;
        @AnimRes public static final int activity_exit_alpha_anim = 14;
        @AnimRes public static final int activity_exit_translate_horizontal_anim = 15;
        @AnimRes public static final int activity_exit_translate_vertical_anim = 16;
        @AnimRes public static final int activity_in_alpha_anim = 17;
        @AnimRes public static final int activity_in_translate_horizontal_anim = 18;
        @AnimRes public static final int activity_in_translate_vertical_anim = 19;
        @AnimRes public static final int activity_left_exit_translate_horizontal_anim = 20;
        @AnimRes public static final int activity_out_alpha_anim = 21;
        @AnimRes public static final int barrage_anim_end = 22;
        @AnimRes public static final int barrage_anim_middle = 23;
        @AnimRes public static final int barrage_anim_start = 24;
        /**
         * Names in this run differ only in their middle parts, and each still gets its own number.
         * Two constants sharing a value could not both be case labels in one switch, because Java
         * rejects duplicate labels at compile time.
         */
        @AnimRes public static final int btn_checkbox_to_checked_box_inner_merged_animation = 25;
        @AnimRes public static final int btn_checkbox_to_checked_box_outer_merged_animation = 26;
        @AnimRes public static final int btn_checkbox_to_checked_icon_null_animation = 27;
        @AnimRes public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 28;
        @AnimRes public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 29;
        @AnimRes public static final int btn_checkbox_to_unchecked_icon_null_animation = 30;
        @AnimRes public static final int btn_radio_to_off_mtrl_dot_group_animation = 31;
        @AnimRes public static final int btn_radio_to_off_mtrl_ring_outer_animation = 32;
        @AnimRes public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 33;
        @AnimRes public static final int btn_radio_to_on_mtrl_dot_group_animation = 34;
        @AnimRes public static final int btn_radio_to_on_mtrl_ring_outer_animation = 35;
        @AnimRes public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 36;
        @AnimRes public static final int design_bottom_sheet_slide_in = 37;
        @AnimRes public static final int design_bottom_sheet_slide_out = 38;
        @AnimRes public static final int design_fab_in = 39;
        @AnimRes public static final int design_fab_out = 40;
        @AnimRes public static final int design_snackbar_in = 41;
        @AnimRes public static final int design_snackbar_out = 42;
        /**
         * These four entries and the v_fragment ones below form parallel sets of enter, exit, pop
         * enter and pop exit names. The h set takes 43 to 46 and the v set 55 to 58, and the
         * numbers between them go to the names that sort between.
         */
        @AnimRes public static final int h_fragment_enter = 43;
        @AnimRes public static final int h_fragment_exit = 44;
        @AnimRes public static final int h_fragment_pop_enter = 45;
        @AnimRes public static final int h_fragment_pop_exit = 46;
        @AnimRes public static final int mtrl_bottom_sheet_slide_in = 47;
        @AnimRes public static final int mtrl_bottom_sheet_slide_out = 48;
        @AnimRes public static final int mtrl_card_lowers_interpolator = 49;
        @AnimRes public static final int no_anim = 50;
        @AnimRes public static final int pop_exit_no_anim = 51;
        @AnimRes public static final int tooltip_enter = 52;
        @AnimRes public static final int tooltip_exit = 53;
        @AnimRes public static final int umcsdk_anim_loading = 54;
        @AnimRes public static final int v_fragment_enter = 55;
        @AnimRes public static final int v_fragment_exit = 56;
        @AnimRes public static final int v_fragment_pop_enter = 57;
        @AnimRes public static final int v_fragment_pop_exit = 58;
        @AnimRes public static final int views_mission_complete_fade_in = 59;
        @AnimRes public static final int views_mission_complete_fade_out = 60;
    }

    /**
     * Holds 28 array constants, 61 through 88, starting right where anim stops at 60. For any
     * number from 1 to 88, the value alone tells which of the two holders it came from.
     */
    public static final class array {
        @ArrayRes public static final int fav_report_reasons = 61;
        @ArrayRes public static final int select_menu_default_items = 62;
        /**
         * The lettered run goes from a to z in order, so each letter's value is 63 plus its place
         * in the alphabet counted from zero: a is 63, m is 63 + 12 = 75 and z is 63 + 25 = 88.
         */
        @ArrayRes public static final int smssdk_country_group_a = 63;
        @ArrayRes public static final int smssdk_country_group_b = 64;
        @ArrayRes public static final int smssdk_country_group_c = 65;
        @ArrayRes public static final int smssdk_country_group_d = 66;
        @ArrayRes public static final int smssdk_country_group_e = 67;
        @ArrayRes public static final int smssdk_country_group_f = 68;
        @ArrayRes public static final int smssdk_country_group_g = 69;
        @ArrayRes public static final int smssdk_country_group_h = 70;
        @ArrayRes public static final int smssdk_country_group_i = 71;
        @ArrayRes public static final int smssdk_country_group_j = 72;
        @ArrayRes public static final int smssdk_country_group_k = 73;
        @ArrayRes public static final int smssdk_country_group_l = 74;
        @ArrayRes public static final int smssdk_country_group_m = 75;
        @ArrayRes public static final int smssdk_country_group_n = 76;
        @ArrayRes public static final int smssdk_country_group_o = 77;
        @ArrayRes public static final int smssdk_country_group_p = 78;
        @ArrayRes public static final int smssdk_country_group_q = 79;
        @ArrayRes public static final int smssdk_country_group_r = 80;
        @ArrayRes public static final int smssdk_country_group_s = 81;
        @ArrayRes public static final int smssdk_country_group_t = 82;
        @ArrayRes public static final int smssdk_country_group_u = 83;
        @ArrayRes public static final int smssdk_country_group_v = 84;
        @ArrayRes public static final int smssdk_country_group_w = 85;
        @ArrayRes public static final int smssdk_country_group_x = 86;
        @ArrayRes public static final int smssdk_country_group_y = 87;
        @ArrayRes public static final int smssdk_country_group_z = 88;
    }

    /**
     * Holds 101 attribute constants, 1071 through 1171, starting well above array's last value of
     * 88. Values climb by one for each name in ASCII order, from textAppearanceSmallPopupMenu to
     * yearTodayStyle.
     */
    public static final class attr {
        @AttrRes public static final int textAppearanceSmallPopupMenu = 1071;
        @AttrRes public static final int textAppearanceSubtitle1 = 1072;
        @AttrRes public static final int textAppearanceSubtitle2 = 1073;
        @AttrRes public static final int textColor = 1074;
        @AttrRes public static final int textColorAlertDialogListItem = 1075;
        @AttrRes public static final int textColorError = 1076;
        @AttrRes public static final int textColorSearchUrl = 1077;
        @AttrRes public static final int textEndPadding = 1078;
        @AttrRes public static final int textInputStyle = 1079;
        @AttrRes public static final int textLocale = 1080;
        @AttrRes public static final int textSpacing = 1081;
        @AttrRes public static final int textStartPadding = 1082;
        /**
         * Code that reads this constant has to use the exact spelling textSzie, since the field is
         * found by name at compile time.
         */
        @AttrRes public static final int textSzie = 1083;
        @AttrRes public static final int theme = 1084;
        @AttrRes public static final int themeLineHeight = 1085;
        @AttrRes public static final int thickness = 1086;
        @AttrRes public static final int thumbTextPadding = 1087;
        @AttrRes public static final int thumbTint = 1088;
        @AttrRes public static final int thumbTintMode = 1089;
        @AttrRes public static final int tickMark = 1090;
        @AttrRes public static final int tickMarkTint = 1091;
        @AttrRes public static final int tickMarkTintMode = 1092;
        @AttrRes public static final int tint = 1093;
        @AttrRes public static final int tintMode = 1094;
        @AttrRes public static final int tipFontColor = 1095;
        @AttrRes public static final int tipFontSize = 1096;
        @AttrRes public static final int title = 1097;
        @AttrRes public static final int titleEnabled = 1098;
        @AttrRes public static final int titleMargin = 1099;
        @AttrRes public static final int titleMarginBottom = 1100;
        @AttrRes public static final int titleMarginEnd = 1101;
        @AttrRes public static final int titleMarginStart = 1102;
        @AttrRes public static final int titleMarginTop = 1103;
        @AttrRes public static final int titleMargins = 1104;
        @AttrRes public static final int titleTextAppearance = 1105;
        @AttrRes public static final int titleTextColor = 1106;
        @AttrRes public static final int titleTextStyle = 1107;
        /**
         * ASCII order puts uppercase letters before lowercase ones, which is why toScene at 1108
         * comes ahead of tool_bar_background_gradient at 1109. An underscore sorts after uppercase
         * letters and before lowercase ones, so topDrawableWidth at 1118 comes before top_offset
         * at 1119.
         */
        @AttrRes public static final int toScene = 1108;
        @AttrRes public static final int tool_bar_background_gradient = 1109;
        @AttrRes public static final int toolbarId = 1110;
        @AttrRes public static final int toolbarNavigationButtonStyle = 1111;
        @AttrRes public static final int toolbarStyle = 1112;
        @AttrRes public static final int tooltipForegroundColor = 1113;
        @AttrRes public static final int tooltipFrameBackground = 1114;
        @AttrRes public static final int tooltipText = 1115;
        @AttrRes public static final int topDrawable = 1116;
        @AttrRes public static final int topDrawableHeight = 1117;
        @AttrRes public static final int topDrawableWidth = 1118;
        @AttrRes public static final int top_offset = 1119;
        @AttrRes public static final int touchBgColor = 1120;
        @AttrRes public static final int touchedBgRx = 1121;
        @AttrRes public static final int touchedBgRy = 1122;
        @AttrRes public static final int touchedLetterColor = 1123;
        @AttrRes public static final int track = 1124;
        @AttrRes public static final int trackTint = 1125;
        @AttrRes public static final int trackTintMode = 1126;
        @AttrRes public static final int transition = 1127;
        @AttrRes public static final int transitionOrdering = 1128;
        @AttrRes public static final int transitionVisibilityMode = 1129;
        @AttrRes public static final int ttcIndex = 1130;
        @AttrRes public static final int tv_warn_number = 1131;
        @AttrRes public static final int useCompatPadding = 1132;
        @AttrRes public static final int useMaterialThemeColors = 1133;
        @AttrRes public static final int user = 1134;
        @AttrRes public static final int user_color = 1135;
        @AttrRes public static final int user_mask = 1136;
        @AttrRes public static final int valueStrokeColor = 1137;
        @AttrRes public static final int viewAspectRatio = 1138;
        @AttrRes public static final int viewInflaterClass = 1139;
        @AttrRes public static final int voiceIcon = 1140;
        /**
         * The vp_indicator names at 1141 to 1145 sort ahead of the vpi_indicator names at 1146 to
         * 1150 for the same reason: an underscore ranks below the letter i.
         */
        @AttrRes public static final int vp_indicator_secondary_normal = 1141;
        @AttrRes public static final int vp_indicator_secondary_selected = 1142;
        @AttrRes public static final int vp_indicator_secondary_selector = 1143;
        @AttrRes public static final int vp_indicator_third_normal = 1144;
        @AttrRes public static final int vp_indicator_third_selected = 1145;
        @AttrRes public static final int vpi_indicator_count = 1146;
        @AttrRes public static final int vpi_indicator_drawable = 1147;
        @AttrRes public static final int vpi_indicator_selected_drawable = 1148;
        @AttrRes public static final int vpi_indicator_size = 1149;
        @AttrRes public static final int vpi_indicator_space = 1150;
        @AttrRes public static final int widthOffset = 1151;
        @AttrRes public static final int windowActionBar = 1152;
        @AttrRes public static final int windowActionBarOverlay = 1153;
        @AttrRes public static final int windowActionModeOverlay = 1154;
        @AttrRes public static final int windowFixedHeightMajor = 1155;
        @AttrRes public static final int windowFixedHeightMinor = 1156;
        @AttrRes public static final int windowFixedWidthMajor = 1157;
        @AttrRes public static final int windowFixedWidthMinor = 1158;
        @AttrRes public static final int windowMinWidthMajor = 1159;
        @AttrRes public static final int windowMinWidthMinor = 1160;
        @AttrRes public static final int windowNoTitle = 1161;
        /**
         * The wntv entries at 1162 to 1168 follow the window names because wi sorts before wn, and
         * within the group a name with a _night suffix comes right after its shorter partner.
         */
        @AttrRes public static final int wntv_normal_color = 1162;
        @AttrRes public static final int wntv_normal_color_night = 1163;
        @AttrRes public static final int wntv_preview_number = 1164;
        @AttrRes public static final int wntv_style = 1165;
        @AttrRes public static final int wntv_warn_color = 1166;
        @AttrRes public static final int wntv_warn_color_night = 1167;
        @AttrRes public static final int wntv_warn_number = 1168;
        @AttrRes public static final int yearSelectedStyle = 1169;
        @AttrRes public static final int yearStyle = 1170;
        /**
         * yearTodayStyle closes the holder at 1171, so the next number in this sequence is 1172.
         */
        @AttrRes public static final int yearTodayStyle = 1171;
    }
}
