/*
 * Holds Android resource identifiers as int constants, split by resource kind into three nested
 * groups: array resources, attributes and animations. Each field is a static final int set from a
 * literal, so it is a compile-time constant. It can stand in switch case labels and annotation
 * arguments, and javac copies its value into every class that reads it, so a caller sees a changed
 * number only after that caller is recompiled. No code runs here, no state is shared and no call
 * order applies. Within each group the values rise by one in the order the names sort by character
 * code, and no two fields share a value.
 */
package com.dorrorel.comp.account;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;

/**
 * Has no instance fields or methods, and every member is a nested final class of constants, so
 * code only ever reads R2.<group>.<name>. The three value ranges do not overlap: anim takes 1 to
 * 60, array 61 to 88 and attr 1076 to 1167. A value alone therefore tells which group it came from
 * within this class.
 */
public final class R2 {

    /**
     * Array identifiers run from 61 to 88, 28 constants in all. They begin one past the last anim
     * value of 60 even though anim is declared further down, because the order of nested class
     * declarations has no effect on the numbers.
     */
    public static final class array {
        @ArrayRes
        public static final int fav_report_reasons         = 61;
        @ArrayRes
        public static final int select_menu_default_items  = 62;
        /**
         * The twenty-six letter groups run a through z without gaps from 63, so a group's value is
         * 63 plus the letter's zero-based position: group_k is 63 + 10 = 73 and group_z is 63 + 25
         * = 88.
         */
        @ArrayRes
        public static final int smssdk_country_group_a     = 63;
        @ArrayRes
        public static final int smssdk_country_group_b     = 64;
        @ArrayRes
        public static final int smssdk_country_group_c     = 65;
        @ArrayRes
        public static final int smssdk_country_group_d     = 66;
        @ArrayRes
        public static final int smssdk_country_group_e     = 67;
        @ArrayRes
        public static final int smssdk_country_group_f     = 68;
        @ArrayRes
        public static final int smssdk_country_group_g     = 69;
        @ArrayRes
        public static final int smssdk_country_group_h     = 70;
        @ArrayRes
        public static final int smssdk_country_group_i     = 71;
        @ArrayRes
        public static final int smssdk_country_group_j     = 72;
        @ArrayRes
        public static final int smssdk_country_group_k     = 73;
        @ArrayRes
        public static final int smssdk_country_group_l     = 74;
        @ArrayRes
        public static final int smssdk_country_group_m     = 75;
        @ArrayRes
        public static final int smssdk_country_group_n     = 76;
        @ArrayRes
        public static final int smssdk_country_group_o     = 77;
        @ArrayRes
        public static final int smssdk_country_group_p     = 78;
        @ArrayRes
        public static final int smssdk_country_group_q     = 79;
        @ArrayRes
        public static final int smssdk_country_group_r     = 80;
        @ArrayRes
        public static final int smssdk_country_group_s     = 81;
        @ArrayRes
        public static final int smssdk_country_group_t     = 82;
        @ArrayRes
        public static final int smssdk_country_group_u     = 83;
        @ArrayRes
        public static final int smssdk_country_group_v     = 84;
        @ArrayRes
        public static final int smssdk_country_group_w     = 85;
        @ArrayRes
        public static final int smssdk_country_group_x     = 86;
        @ArrayRes
        public static final int smssdk_country_group_y     = 87;
        /**
         * 88 is the highest array value, and the next number used anywhere in the class is the
         * first attr value, 1076. Nothing here reads the constants as a range, so the gap has no
         * effect on any code shown.
         */
        @ArrayRes
        public static final int smssdk_country_group_z     = 88;
    }
    /**
     * Attribute identifiers run from 1076 to 1167 with no gaps, so there are 1167 − 1076 + 1 = 92
     * constants, ordered by name from textLocale to yearTodayStyle.
     */
    public static final class attr {
        @AttrRes
        public static final int textLocale                 = 1076;
        @AttrRes
        public static final int textSpacing                = 1077;
        @AttrRes
        public static final int textStartPadding           = 1078;
        @AttrRes
        public static final int textSzie                   = 1079;
        @AttrRes
        public static final int theme                      = 1080;
        @AttrRes
        public static final int themeLineHeight            = 1081;
        @AttrRes
        public static final int thickness                  = 1082;
        @AttrRes
        public static final int thumbTextPadding           = 1083;
        @AttrRes
        public static final int thumbTint                  = 1084;
        @AttrRes
        public static final int thumbTintMode              = 1085;
        @AttrRes
        public static final int tickMark                   = 1086;
        @AttrRes
        public static final int tickMarkTint               = 1087;
        @AttrRes
        public static final int tickMarkTintMode           = 1088;
        @AttrRes
        public static final int tint                       = 1089;
        @AttrRes
        public static final int tintMode                   = 1090;
        @AttrRes
        public static final int tipFontColor               = 1091;
        @AttrRes
        public static final int tipFontSize                = 1092;
        @AttrRes
        public static final int title                      = 1093;
        @AttrRes
        public static final int titleEnabled               = 1094;
        @AttrRes
        public static final int titleMargin                = 1095;
        @AttrRes
        public static final int titleMarginBottom          = 1096;
        @AttrRes
        public static final int titleMarginEnd             = 1097;
        @AttrRes
        public static final int titleMarginStart           = 1098;
        @AttrRes
        public static final int titleMarginTop             = 1099;
        /**
         * titleMarginTop (1099) comes before titleMargins (1100) because names sort by character
         * code, and uppercase 'T' (84) precedes lowercase 's' (115).
         */
        @AttrRes
        public static final int titleMargins               = 1100;
        @AttrRes
        public static final int titleTextAppearance        = 1101;
        @AttrRes
        public static final int titleTextColor             = 1102;
        @AttrRes
        public static final int titleTextStyle             = 1103;
        @AttrRes
        public static final int toScene                    = 1104;
        /**
         * Field names mix camelCase and snake_case exactly as listed, and Java code refers to them
         * by these exact identifiers, so renaming one breaks every reference under the old name.
         * Here '_' (95) sorts before 'b' (98), which places this field at 1105, ahead of toolbarId
         * at 1106.
         */
        @AttrRes
        public static final int tool_bar_background_gradient = 1105;
        @AttrRes
        public static final int toolbarId                  = 1106;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 1107;
        @AttrRes
        public static final int toolbarStyle               = 1108;
        @AttrRes
        public static final int tooltipForegroundColor     = 1109;
        @AttrRes
        public static final int tooltipFrameBackground     = 1110;
        @AttrRes
        public static final int tooltipText                = 1111;
        @AttrRes
        public static final int topDrawable                = 1112;
        @AttrRes
        public static final int topDrawableHeight          = 1113;
        @AttrRes
        public static final int topDrawableWidth           = 1114;
        /**
         * topDrawableWidth (1114) precedes top_offset (1115) because 'D' (68) sorts before '_'
         * (95).
         */
        @AttrRes
        public static final int top_offset                 = 1115;
        @AttrRes
        public static final int touchBgColor               = 1116;
        @AttrRes
        public static final int touchedBgRx                = 1117;
        @AttrRes
        public static final int touchedBgRy                = 1118;
        @AttrRes
        public static final int touchedLetterColor         = 1119;
        @AttrRes
        public static final int track                      = 1120;
        @AttrRes
        public static final int trackTint                  = 1121;
        @AttrRes
        public static final int trackTintMode              = 1122;
        @AttrRes
        public static final int transition                 = 1123;
        @AttrRes
        public static final int transitionOrdering         = 1124;
        @AttrRes
        public static final int transitionVisibilityMode   = 1125;
        @AttrRes
        public static final int ttcIndex                   = 1126;
        /**
         * tv_warn_number (1127) and wntv_warn_number (1164) are separate constants with different
         * values, so code that needs one cannot use the other in its place.
         */
        @AttrRes
        public static final int tv_warn_number             = 1127;
        @AttrRes
        public static final int useCompatPadding           = 1128;
        @AttrRes
        public static final int useMaterialThemeColors     = 1129;
        @AttrRes
        public static final int user                       = 1130;
        @AttrRes
        public static final int user_color                 = 1131;
        @AttrRes
        public static final int user_mask                  = 1132;
        @AttrRes
        public static final int valueStrokeColor           = 1133;
        @AttrRes
        public static final int viewAspectRatio            = 1134;
        @AttrRes
        public static final int viewInflaterClass          = 1135;
        @AttrRes
        public static final int voiceIcon                  = 1136;
        @AttrRes
        public static final int vp_indicator_secondary_normal = 1137;
        @AttrRes
        public static final int vp_indicator_secondary_selected = 1138;
        @AttrRes
        public static final int vp_indicator_secondary_selector = 1139;
        @AttrRes
        public static final int vp_indicator_third_normal  = 1140;
        @AttrRes
        public static final int vp_indicator_third_selected = 1141;
        /**
         * vpi_indicator_count (1142) follows vp_indicator_third_selected (1141) since '_' (95)
         * sorts before 'i' (105). This splits the vp_ and vpi_ names into two consecutive runs,
         * 1137 to 1141 and 1142 to 1146.
         */
        @AttrRes
        public static final int vpi_indicator_count        = 1142;
        @AttrRes
        public static final int vpi_indicator_drawable     = 1143;
        @AttrRes
        public static final int vpi_indicator_selected_drawable = 1144;
        @AttrRes
        public static final int vpi_indicator_size         = 1145;
        @AttrRes
        public static final int vpi_indicator_space        = 1146;
        @AttrRes
        public static final int widthOffset                = 1147;
        @AttrRes
        public static final int windowActionBar            = 1148;
        @AttrRes
        public static final int windowActionBarOverlay     = 1149;
        @AttrRes
        public static final int windowActionModeOverlay    = 1150;
        @AttrRes
        public static final int windowFixedHeightMajor     = 1151;
        @AttrRes
        public static final int windowFixedHeightMinor     = 1152;
        @AttrRes
        public static final int windowFixedWidthMajor      = 1153;
        @AttrRes
        public static final int windowFixedWidthMinor      = 1154;
        @AttrRes
        public static final int windowMinWidthMajor        = 1155;
        @AttrRes
        public static final int windowMinWidthMinor        = 1156;
        @AttrRes
        public static final int windowNoTitle              = 1157;
        /**
         * The seven wntv_ constants occupy 1158 to 1164. Each _night variant sits directly after
         * its base name, e.g. wntv_normal_color at 1158 and wntv_normal_color_night at 1159,
         * because a name sorts before any longer name it prefixes.
         */
        @AttrRes
        public static final int wntv_normal_color          = 1158;
        @AttrRes
        public static final int wntv_normal_color_night    = 1159;
        @AttrRes
        public static final int wntv_preview_number        = 1160;
        @AttrRes
        public static final int wntv_style                 = 1161;
        @AttrRes
        public static final int wntv_warn_color            = 1162;
        @AttrRes
        public static final int wntv_warn_color_night      = 1163;
        @AttrRes
        public static final int wntv_warn_number           = 1164;
        @AttrRes
        public static final int yearSelectedStyle          = 1165;
        @AttrRes
        public static final int yearStyle                  = 1166;
        /**
         * yearTodayStyle closes the attr group at 1167. yearStyle (1166) precedes it because 'S'
         * (83) sorts before 'T' (84).
         */
        @AttrRes
        public static final int yearTodayStyle             = 1167;
    }
    /**
     * Animation identifiers take the lowest values in the class, 1 to 60. These 60 constants have
     * no gaps and are ordered by name from abc_fade_in to views_mission_complete_fade_out.
     */
    public static final class anim {
        @AnimRes
        public static final int abc_fade_in                = 1;
        @AnimRes
        public static final int abc_fade_out               = 2;
        @AnimRes
        public static final int abc_grow_fade_in_from_bottom = 3;
        @AnimRes
        public static final int abc_popup_enter            = 4;
        @AnimRes
        public static final int abc_popup_exit             = 5;
        @AnimRes
        public static final int abc_shrink_fade_out_from_bottom = 6;
        @AnimRes
        public static final int abc_slide_in_bottom        = 7;
        @AnimRes
        public static final int abc_slide_in_top           = 8;
        @AnimRes
        public static final int abc_slide_out_bottom       = 9;
        @AnimRes
        public static final int abc_slide_out_top          = 10;
        @AnimRes
        public static final int abc_tooltip_enter          = 11;
        @AnimRes
        public static final int abc_tooltip_exit           = 12;
        /**
         * The activity_ constants fill 13 to 21. activity_in_* (17 to 19) come before
         * activity_left_exit_* (20) and activity_out_* (21) because 'i' < 'l' < 'o'.
         */
        @AnimRes
        public static final int activity_enter_alpha_anim  = 13;
        @AnimRes
        public static final int activity_exit_alpha_anim   = 14;
        @AnimRes
        public static final int activity_exit_translate_horizontal_anim = 15;
        @AnimRes
        public static final int activity_exit_translate_vertical_anim = 16;
        @AnimRes
        public static final int activity_in_alpha_anim     = 17;
        @AnimRes
        public static final int activity_in_translate_horizontal_anim = 18;
        @AnimRes
        public static final int activity_in_translate_vertical_anim = 19;
        @AnimRes
        public static final int activity_left_exit_translate_horizontal_anim = 20;
        @AnimRes
        public static final int activity_out_alpha_anim    = 21;
        @AnimRes
        public static final int barrage_anim_end           = 22;
        @AnimRes
        public static final int barrage_anim_middle        = 23;
        @AnimRes
        public static final int barrage_anim_start         = 24;
        /**
         * The six checkbox constants span 25 to 30. The to_checked_ names (25 to 27) precede the
         * to_unchecked_ names (28 to 30) since 'c' sorts before 'u'.
         */
        @AnimRes
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 25;
        @AnimRes
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 26;
        @AnimRes
        public static final int btn_checkbox_to_checked_icon_null_animation = 27;
        @AnimRes
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 28;
        @AnimRes
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 29;
        @AnimRes
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 30;
        /**
         * The radio constants follow the same rule, with to_off_ (31 to 33) before to_on_ (34 to
         * 36), because 'f' sorts before 'n'.
         */
        @AnimRes
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 31;
        @AnimRes
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 32;
        @AnimRes
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 33;
        @AnimRes
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 34;
        @AnimRes
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 35;
        @AnimRes
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 36;
        @AnimRes
        public static final int design_bottom_sheet_slide_in = 37;
        @AnimRes
        public static final int design_bottom_sheet_slide_out = 38;
        @AnimRes
        public static final int design_fab_in              = 39;
        @AnimRes
        public static final int design_fab_out             = 40;
        @AnimRes
        public static final int design_snackbar_in         = 41;
        @AnimRes
        public static final int design_snackbar_out        = 42;
        /**
         * h_fragment_ (43 to 46) and v_fragment_ (55 to 58) are separate sets of four with
         * matching suffixes, and each pair sits 12 apart: h_fragment_pop_exit is 46 and
         * v_fragment_pop_exit is 46 + 12 = 58.
         */
        @AnimRes
        public static final int h_fragment_enter           = 43;
        @AnimRes
        public static final int h_fragment_exit            = 44;
        @AnimRes
        public static final int h_fragment_pop_enter       = 45;
        @AnimRes
        public static final int h_fragment_pop_exit        = 46;
        @AnimRes
        public static final int mtrl_bottom_sheet_slide_in = 47;
        @AnimRes
        public static final int mtrl_bottom_sheet_slide_out = 48;
        @AnimRes
        public static final int mtrl_card_lowers_interpolator = 49;
        @AnimRes
        public static final int no_anim                    = 50;
        @AnimRes
        public static final int pop_exit_no_anim           = 51;
        @AnimRes
        public static final int tooltip_enter              = 52;
        @AnimRes
        public static final int tooltip_exit               = 53;
        @AnimRes
        public static final int umcsdk_anim_loading        = 54;
        /**
         * v_fragment_enter (55) precedes views_mission_complete_fade_in (59) since '_' (95) sorts
         * before 'i' (105).
         */
        @AnimRes
        public static final int v_fragment_enter           = 55;
        @AnimRes
        public static final int v_fragment_exit            = 56;
        @AnimRes
        public static final int v_fragment_pop_enter       = 57;
        @AnimRes
        public static final int v_fragment_pop_exit        = 58;
        @AnimRes
        public static final int views_mission_complete_fade_in = 59;
        /**
         * 60 is the last anim value and 61 is fav_report_reasons in the array group, so anim and
         * array together cover 1 to 88 with each number used once.
         */
        @AnimRes
        public static final int views_mission_complete_fade_out = 60;
    }
}
