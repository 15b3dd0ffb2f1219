/*
 * Integer identifiers for named entries, grouped by kind into nested holder classes (animations,
 * arrays and attributes), so callers can refer to an entry by a Java name instead of a bare
 * number. Nothing here computes anything; all fields are public static final int literals with no
 * shared mutable state, so there is no required call order. Values never repeat across the file:
 * anim covers 1 to 91, array continues with 92 and 93, and attr covers 1493 to 1569. Within each
 * group the names are in ASCII order and each value is one more than the one before it.
 */
package com.dorrorel.comp.geo;

/**
 * R2 has no instance fields or methods, so it works only as a namespace for the nested classes.
 * Each field is a compile-time constant, so javac copies the number into every class that reads
 * it. Changing a value therefore only reaches callers once they are recompiled.
 */
public final class R2 {
    /**
     * The 91 animation identifiers run without gaps from 1 up to 91. The numbers follow the
     * alphabetical position of the names, not any grouping by prefix.
     */
    public static final class anim {
        /**
         * Every constant in this file is a constant expression, so it can serve as a case label in
         * a switch over an int identifier. Two labels must never share a value, because a switch
         * with duplicate case labels does not compile.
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
        public static final int activity_enter_alpha_anim = 13;
        public static final int activity_exit_alpha_anim = 14;
        public static final int activity_exit_translate_horizontal_anim = 15;
        public static final int activity_exit_translate_vertical_anim = 16;
        public static final int activity_in_alpha_anim = 17;
        public static final int activity_in_translate_horizontal_anim = 18;
        public static final int activity_in_translate_vertical_anim = 19;
        public static final int activity_left_exit_translate_horizontal_anim = 20;
        public static final int activity_out_alpha_anim = 21;
        public static final int barrage_anim_end = 22;
        public static final int barrage_anim_middle = 23;
        public static final int barrage_anim_start = 24;
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 25;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 26;
        public static final int btn_checkbox_to_checked_icon_null_animation = 27;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 28;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 29;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 30;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 31;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 32;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 33;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 34;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 35;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 36;
        public static final int design_bottom_sheet_slide_in = 37;
        public static final int design_bottom_sheet_slide_out = 38;
        public static final int design_fab_in = 39;
        public static final int design_fab_out = 40;
        public static final int design_snackbar_in = 41;
        public static final int design_snackbar_out = 42;
        public static final int dialog_enter = 43;
        public static final int dialog_exit = 44;
        /**
         * The numbering ignores prefixes. A new name that sorts here would need its own unused
         * number, because nothing renumbers the following entries automatically.
         */
        public static final int fragment_fast_out_extra_slow_in = 45;
        public static final int h_fragment_enter = 46;
        public static final int h_fragment_exit = 47;
        public static final int h_fragment_pop_enter = 48;
        public static final int h_fragment_pop_exit = 49;
        public static final int lsq_accelerate_decelerate = 50;
        public static final int lsq_accelerate_interpolator = 51;
        public static final int lsq_decelerate_interpolator = 52;
        public static final int lsq_empty = 53;
        public static final int lsq_fade_in = 54;
        public static final int lsq_fade_out = 55;
        public static final int lsq_flip_left_in = 56;
        public static final int lsq_flip_left_out = 57;
        public static final int lsq_flip_right_in = 58;
        public static final int lsq_flip_right_out = 59;
        public static final int lsq_pull_in = 60;
        public static final int lsq_pull_out = 61;
        public static final int lsq_pull_sub_y_out = 62;
        public static final int lsq_pull_y_in = 63;
        public static final int lsq_pull_y_out = 64;
        public static final int lsq_push_bottom_in = 65;
        public static final int lsq_push_bottom_out = 66;
        public static final int lsq_push_in = 67;
        public static final int lsq_push_out = 68;
        public static final int lsq_push_sub_y_in = 69;
        public static final int lsq_push_y_in = 70;
        public static final int lsq_push_y_out = 71;
        public static final int lsq_scale_in = 72;
        public static final int lsq_scale_out = 73;
        public static final int lsq_throw_right_in = 74;
        public static final int lsq_throw_right_out = 75;
        public static final int lsq_turn_back = 76;
        public static final int lsq_turn_front = 77;
        public static final int mtrl_bottom_sheet_slide_in = 78;
        public static final int mtrl_bottom_sheet_slide_out = 79;
        public static final int mtrl_card_lowers_interpolator = 80;
        /**
         * The v_fragment entries come after umcsdk and before views because of ASCII ordering.
         * They pair by name with the h_fragment entries at 46 to 49, but their numbers are not
         * related to those.
         */
        public static final int no_anim = 81;
        public static final int pop_exit_no_anim = 82;
        public static final int tooltip_enter = 83;
        public static final int tooltip_exit = 84;
        public static final int umcsdk_anim_loading = 85;
        public static final int v_fragment_enter = 86;
        public static final int v_fragment_exit = 87;
        public static final int v_fragment_pop_enter = 88;
        public static final int v_fragment_pop_exit = 89;
        public static final int views_mission_complete_fade_in = 90;
        /**
         * This is the highest animation value. The array group starts at the next number, 92, so a
         * new animation constant cannot simply take 92 without clashing with fav_report_reasons.
         */
        public static final int views_mission_complete_fade_out = 91;
    }

    /**
     * The two array identifiers continue the shared counter directly after the animations instead
     * of restarting at 1. This keeps every identifier in the file distinct, even across kinds.
     */
    public static final class array {
        public static final int fav_report_reasons = 92;
        public static final int select_menu_default_items = 93;
    }

    /**
     * The attribute identifiers begin at 1493, far above the array range that ends at 93. The 77
     * entries then run consecutively up to 1569, matching the 77 declared fields.
     */
    public static final class attr {
        /**
         * A caller that maps identifiers back to names can tell the kinds apart by range: values
         * up to 91 are animations, 92 and 93 are arrays, and 1493 to 1569 are attributes. This
         * only holds while new values are placed outside the existing ranges.
         */
        public static final int touchedBgRy = 1493;
        public static final int touchedLetterColor = 1494;
        public static final int track = 1495;
        public static final int trackColor = 1496;
        public static final int trackColorActive = 1497;
        public static final int trackColorInactive = 1498;
        public static final int trackCornerRadius = 1499;
        public static final int trackHeight = 1500;
        public static final int trackThickness = 1501;
        public static final int trackTint = 1502;
        public static final int trackTintMode = 1503;
        public static final int transition = 1504;
        public static final int transitionDisable = 1505;
        public static final int transitionEasing = 1506;
        public static final int transitionFlags = 1507;
        public static final int transitionOrdering = 1508;
        public static final int transitionPathRotate = 1509;
        public static final int transitionShapeAppearance = 1510;
        public static final int transitionVisibilityMode = 1511;
        public static final int triggerId = 1512;
        public static final int triggerReceiver = 1513;
        public static final int triggerSlack = 1514;
        public static final int ttcIndex = 1515;
        public static final int tv_warn_number = 1516;
        public static final int unSelectedColor = 1517;
        public static final int unSelectedRaduis = 1518;
        public static final int useCompatPadding = 1519;
        public static final int useMaterialThemeColors = 1520;
        public static final int user = 1521;
        public static final int user_color = 1522;
        public static final int user_mask = 1523;
        public static final int valueStrokeColor = 1524;
        /**
         * valueStrokeColor sorts before values because uppercase letters come before lowercase
         * ones in ASCII ('S' is 83, 's' is 115). That ordering is why these two related-looking
         * names carry 1524 and 1525 in this order.
         */
        public static final int values = 1525;
        public static final int verticalOffset = 1526;
        /**
         * verticalOffset comes before vertical_weight because 'O' (79) sorts before '_' (95). The
         * same rule places the vp_ names ahead of the vpi_ names further down.
         */
        public static final int vertical_weight = 1527;
        public static final int viewAspectRatio = 1528;
        public static final int viewInflaterClass = 1529;
        public static final int visibilityMode = 1530;
        public static final int voiceIcon = 1531;
        public static final int vp_indicator_secondary_normal = 1532;
        public static final int vp_indicator_secondary_selected = 1533;
        public static final int vp_indicator_secondary_selector = 1534;
        public static final int vp_indicator_third_normal = 1535;
        public static final int vp_indicator_third_selected = 1536;
        public static final int vpi_indicator_count = 1537;
        public static final int vpi_indicator_drawable = 1538;
        public static final int vpi_indicator_selected_drawable = 1539;
        public static final int vpi_indicator_size = 1540;
        public static final int vpi_indicator_space = 1541;
        public static final int warmth = 1542;
        public static final int waveDecay = 1543;
        public static final int waveOffset = 1544;
        public static final int wavePeriod = 1545;
        public static final int waveShape = 1546;
        public static final int waveVariesBy = 1547;
        public static final int widthOffset = 1548;
        public static final int windowActionBar = 1549;
        public static final int windowActionBarOverlay = 1550;
        public static final int windowActionModeOverlay = 1551;
        public static final int windowFixedHeightMajor = 1552;
        public static final int windowFixedHeightMinor = 1553;
        public static final int windowFixedWidthMajor = 1554;
        public static final int windowFixedWidthMinor = 1555;
        public static final int windowMinWidthMajor = 1556;
        public static final int windowMinWidthMinor = 1557;
        public static final int windowNoTitle = 1558;
        /**
         * The color identifiers come in day and night pairs, each night variant with the value one
         * above its base name. In this run that gives 1559 and 1560 for the normal color, and 1563
         * and 1564 for the warn color.
         */
        public static final int wntv_normal_color = 1559;
        public static final int wntv_normal_color_night = 1560;
        public static final int wntv_preview_number = 1561;
        public static final int wntv_style = 1562;
        public static final int wntv_warn_color = 1563;
        public static final int wntv_warn_color_night = 1564;
        public static final int wntv_warn_number = 1565;
        public static final int yearSelectedStyle = 1566;
        public static final int yearStyle = 1567;
        public static final int yearTodayStyle = 1568;
        /**
         * This is the last and highest identifier in the file. A new attribute added at the end
         * without breaking the consecutive run would take 1570.
         */
        public static final int zoomEnabled = 1569;
    }
}
