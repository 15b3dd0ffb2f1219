/*
 * Holds fixed int identifiers, one per name, split into a color group and a dimen group, so
 * callers write R2.color.black or R2.dimen.sp_16 and get a plain number back. There are no
 * methods, no instance state and no setup step, so the constants can be read in any order. Every
 * field is a static final int set from a literal, which makes each one a compile-time constant
 * that javac copies into the code that reads it. As a result the values work as annotation
 * arguments and switch labels, and a changed number only reaches a caller once that caller is
 * recompiled.
 */
package com.dorrorel.comp.geo;

/**
 * Acts only as a namespace for the two nested groups. Being final, it cannot be extended. It
 * declares no constructor, so Java supplies a public no-argument one, but an instance carries
 * nothing that the static members do not already give.
 */
public final class R2 {

    /**
     * Color group of 65 constants, from 1583 on its first entry to 1647 on its last, with each
     * value one above the one before. No two names here share a value, so a lookup from number
     * back to name is unambiguous. Worked case: black sits 51 places after _xpopup_content_color,
     * and 1583 + 51 = 1634, which is the value it holds.
     */
    public static final class color {
        /**
         * The leading underscore is part of the name and must be kept when the field is
         * referenced. Java allows an identifier to start with an underscore as long as the
         * identifier is not a lone underscore.
         */
        public static final int _xpopup_content_color = 1583;
        public static final int _xpopup_dark_color = 1584;
        public static final int _xpopup_light_color = 1585;
        public static final int _xpopup_list_dark_divider = 1586;
        public static final int _xpopup_list_divider = 1587;
        public static final int _xpopup_title_color = 1588;
        public static final int _xpopup_white_color = 1589;
        /**
         * The abc_ names run from 1590 to 1616. Because the values only rise, inserting a name
         * inside this run while keeping the one-step spacing would push every later color value up
         * by one. A class compiled against the old numbers would keep them until it is rebuilt.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 1590;
        public static final int abc_background_cache_hint_selector_material_light = 1591;
        public static final int abc_btn_colored_borderless_text_material = 1592;
        public static final int abc_btn_colored_text_material = 1593;
        public static final int abc_color_highlight_material = 1594;
        public static final int abc_decor_view_status_guard = 1595;
        public static final int abc_decor_view_status_guard_light = 1596;
        public static final int abc_hint_foreground_material_dark = 1597;
        public static final int abc_hint_foreground_material_light = 1598;
        public static final int abc_input_method_navigation_guard = 1599;
        public static final int abc_primary_text_disable_only_material_dark = 1600;
        public static final int abc_primary_text_disable_only_material_light = 1601;
        public static final int abc_primary_text_material_dark = 1602;
        public static final int abc_primary_text_material_light = 1603;
        /**
         * These four search text entries sit on consecutive values, 1604 to 1607, but only their
         * names link them. Code must not reach one from another by adding an offset, because the
         * spacing holds only while the list stays exactly as written.
         */
        public static final int abc_search_url_text = 1604;
        public static final int abc_search_url_text_normal = 1605;
        public static final int abc_search_url_text_pressed = 1606;
        public static final int abc_search_url_text_selected = 1607;
        public static final int abc_secondary_text_material_dark = 1608;
        public static final int abc_secondary_text_material_light = 1609;
        public static final int abc_tint_btn_checkable = 1610;
        public static final int abc_tint_default = 1611;
        public static final int abc_tint_edittext = 1612;
        public static final int abc_tint_seek_thumb = 1613;
        public static final int abc_tint_spinner = 1614;
        public static final int abc_tint_switch_thumb = 1615;
        public static final int abc_tint_switch_track = 1616;
        public static final int accent_material_dark = 1617;
        public static final int accent_material_light = 1618;
        /**
         * The account_ entries take nine values, 1619 through 1627. Like every field here, each is
         * final, so an assignment such as color.account_title = 0 is rejected at compile time
         * instead of changing the value at runtime.
         */
        public static final int account_color_help = 1619;
        public static final int account_input_text_color = 1620;
        public static final int account_navigation_tab_text_color_normal = 1621;
        public static final int account_navigation_tab_text_color_selected = 1622;
        public static final int account_navigation_tab_text_color_selector = 1623;
        public static final int account_tab_text_color_selector = 1624;
        public static final int account_title = 1625;
        public static final int account_ver_code_phone = 1626;
        public static final int account_view_color = 1627;
        /**
         * Values keep counting straight through the change of prefix, so 1628 follows
         * account_view_color's 1627 with no reset. The number comes from position in the list, not
         * from the prefix.
         */
        public static final int androidx_core_ripple_material_light = 1628;
        public static final int androidx_core_secondary_text_default_material_light = 1629;
        public static final int background_floating_material_dark = 1630;
        public static final int background_floating_material_light = 1631;
        public static final int background_material_dark = 1632;
        public static final int background_material_light = 1633;
        public static final int black = 1634;
        public static final int bright_foreground_disabled_material_dark = 1635;
        public static final int bright_foreground_disabled_material_light = 1636;
        public static final int bright_foreground_inverse_material_dark = 1637;
        public static final int bright_foreground_inverse_material_light = 1638;
        public static final int bright_foreground_material_dark = 1639;
        public static final int bright_foreground_material_light = 1640;
        public static final int button_material_dark = 1641;
        public static final int button_material_light = 1642;
        public static final int cardview_dark_background = 1643;
        public static final int cardview_light_background = 1644;
        public static final int cardview_shadow_end_color = 1645;
        public static final int cardview_shadow_start_color = 1646;
        /**
         * Last color entry, at 1647. A color added after it would take 1648 to keep the run
         * unbroken. Keeping new colors below 2335 preserves the current property that no color
         * value equals any dimen value.
         */
        public static final int checkbox_themeable_attribute_color = 1647;
    }

    /**
     * Dimension group of 313 constants, from 2335 to 2647, with each value one above the previous.
     * The whole range lies above the color range, so one switch can use labels from both groups
     * without a duplicate-label compile error, and a number alone shows which group it came from.
     * Worked case: sp_16 is 265 places after material_clock_face_margin_top, and 2335 + 265 =
     * 2600.
     */
    public static final class dimen {
        /**
         * The material_ run covers 33 values, 2335 through 2367. Its first entry fixes the base
         * that every later dimen value counts up from.
         */
        public static final int material_clock_face_margin_top = 2335;
        public static final int material_clock_hand_center_dot_radius = 2336;
        public static final int material_clock_hand_padding = 2337;
        public static final int material_clock_hand_stroke_width = 2338;
        public static final int material_clock_number_text_size = 2339;
        public static final int material_clock_period_toggle_height = 2340;
        public static final int material_clock_period_toggle_margin_left = 2341;
        public static final int material_clock_period_toggle_width = 2342;
        public static final int material_clock_size = 2343;
        public static final int material_cursor_inset_bottom = 2344;
        public static final int material_cursor_inset_top = 2345;
        public static final int material_cursor_width = 2346;
        public static final int material_emphasis_disabled = 2347;
        public static final int material_emphasis_high_type = 2348;
        public static final int material_emphasis_medium = 2349;
        /**
         * The digits in these names belong to the identifier only; nothing here parses them. The
         * values 2350 to 2355 follow list position, not the numbers that appear in the names.
         */
        public static final int material_filled_edittext_font_1_3_padding_bottom = 2350;
        public static final int material_filled_edittext_font_1_3_padding_top = 2351;
        public static final int material_filled_edittext_font_2_0_padding_bottom = 2352;
        public static final int material_filled_edittext_font_2_0_padding_top = 2353;
        public static final int material_font_1_3_box_collapsed_padding_top = 2354;
        public static final int material_font_2_0_box_collapsed_padding_top = 2355;
        public static final int material_helper_text_default_padding_top = 2356;
        public static final int material_helper_text_font_1_3_padding_horizontal = 2357;
        public static final int material_helper_text_font_1_3_padding_top = 2358;
        public static final int material_input_text_to_prefix_suffix_padding = 2359;
        public static final int material_text_view_test_line_height = 2360;
        public static final int material_text_view_test_line_height_override = 2361;
        public static final int material_textinput_default_width = 2362;
        public static final int material_textinput_max_width = 2363;
        public static final int material_textinput_min_width = 2364;
        public static final int material_time_picker_minimum_screen_height = 2365;
        public static final int material_time_picker_minimum_screen_width = 2366;
        public static final int material_timepicker_dialog_buttons_margin_top = 2367;
        /**
         * The mtrl_ run starts here at 2368, directly after the material_ run's 2367. It ends at
         * 2564, which makes it 197 values long and by far the largest block in the group.
         */
        public static final int mtrl_alert_dialog_background_inset_bottom = 2368;
        public static final int mtrl_alert_dialog_background_inset_end = 2369;
        public static final int mtrl_alert_dialog_background_inset_start = 2370;
        public static final int mtrl_alert_dialog_background_inset_top = 2371;
        public static final int mtrl_alert_dialog_picker_background_inset = 2372;
        public static final int mtrl_badge_horizontal_edge_offset = 2373;
        public static final int mtrl_badge_long_text_horizontal_padding = 2374;
        public static final int mtrl_badge_radius = 2375;
        public static final int mtrl_badge_text_horizontal_edge_offset = 2376;
        public static final int mtrl_badge_text_size = 2377;
        public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2378;
        public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2379;
        public static final int mtrl_badge_with_text_radius = 2380;
        /**
         * This is the only camel-case segment among its neighbours. Java identifiers are
         * case-sensitive, so every reference must spell fabOffsetEndMode exactly this way.
         */
        public static final int mtrl_bottomappbar_fabOffsetEndMode = 2381;
        public static final int mtrl_bottomappbar_fab_bottom_margin = 2382;
        public static final int mtrl_bottomappbar_fab_cradle_margin = 2383;
        public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2384;
        public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2385;
        public static final int mtrl_bottomappbar_height = 2386;
        public static final int mtrl_btn_corner_radius = 2387;
        public static final int mtrl_btn_dialog_btn_min_width = 2388;
        public static final int mtrl_btn_disabled_elevation = 2389;
        public static final int mtrl_btn_disabled_z = 2390;
        public static final int mtrl_btn_elevation = 2391;
        public static final int mtrl_btn_focused_z = 2392;
        public static final int mtrl_btn_hovered_z = 2393;
        public static final int mtrl_btn_icon_btn_padding_left = 2394;
        public static final int mtrl_btn_icon_padding = 2395;
        public static final int mtrl_btn_inset = 2396;
        public static final int mtrl_btn_letter_spacing = 2397;
        public static final int mtrl_btn_max_width = 2398;
        public static final int mtrl_btn_padding_bottom = 2399;
        public static final int mtrl_btn_padding_left = 2400;
        public static final int mtrl_btn_padding_right = 2401;
        public static final int mtrl_btn_padding_top = 2402;
        public static final int mtrl_btn_pressed_z = 2403;
        public static final int mtrl_btn_snackbar_margin_horizontal = 2404;
        public static final int mtrl_btn_stroke_size = 2405;
        public static final int mtrl_btn_text_btn_icon_padding = 2406;
        public static final int mtrl_btn_text_btn_padding_left = 2407;
        public static final int mtrl_btn_text_btn_padding_right = 2408;
        public static final int mtrl_btn_text_size = 2409;
        public static final int mtrl_btn_z = 2410;
        public static final int mtrl_calendar_action_confirm_button_min_width = 2411;
        public static final int mtrl_calendar_action_height = 2412;
        public static final int mtrl_calendar_action_padding = 2413;
        public static final int mtrl_calendar_bottom_padding = 2414;
        public static final int mtrl_calendar_content_padding = 2415;
        public static final int mtrl_calendar_day_corner = 2416;
        public static final int mtrl_calendar_day_height = 2417;
        public static final int mtrl_calendar_day_horizontal_padding = 2418;
        public static final int mtrl_calendar_day_today_stroke = 2419;
        public static final int mtrl_calendar_day_vertical_padding = 2420;
        public static final int mtrl_calendar_day_width = 2421;
        public static final int mtrl_calendar_days_of_week_height = 2422;
        public static final int mtrl_calendar_dialog_background_inset = 2423;
        public static final int mtrl_calendar_header_content_padding = 2424;
        public static final int mtrl_calendar_header_content_padding_fullscreen = 2425;
        public static final int mtrl_calendar_header_divider_thickness = 2426;
        public static final int mtrl_calendar_header_height = 2427;
        public static final int mtrl_calendar_header_height_fullscreen = 2428;
        public static final int mtrl_calendar_header_selection_line_height = 2429;
        public static final int mtrl_calendar_header_text_padding = 2430;
        public static final int mtrl_calendar_header_toggle_margin_bottom = 2431;
        public static final int mtrl_calendar_header_toggle_margin_top = 2432;
        public static final int mtrl_calendar_landscape_header_width = 2433;
        public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2434;
        public static final int mtrl_calendar_month_horizontal_padding = 2435;
        public static final int mtrl_calendar_month_vertical_padding = 2436;
        public static final int mtrl_calendar_navigation_bottom_padding = 2437;
        public static final int mtrl_calendar_navigation_height = 2438;
        public static final int mtrl_calendar_navigation_top_padding = 2439;
        public static final int mtrl_calendar_pre_l_text_clip_padding = 2440;
        public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2441;
        public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2442;
        public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2443;
        public static final int mtrl_calendar_selection_text_baseline_to_top = 2444;
        public static final int mtrl_calendar_text_input_padding_top = 2445;
        public static final int mtrl_calendar_title_baseline_to_top = 2446;
        public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2447;
        public static final int mtrl_calendar_year_corner = 2448;
        public static final int mtrl_calendar_year_height = 2449;
        public static final int mtrl_calendar_year_horizontal_padding = 2450;
        public static final int mtrl_calendar_year_vertical_padding = 2451;
        public static final int mtrl_calendar_year_width = 2452;
        public static final int mtrl_card_checked_icon_margin = 2453;
        public static final int mtrl_card_checked_icon_size = 2454;
        public static final int mtrl_card_corner_radius = 2455;
        public static final int mtrl_card_dragged_z = 2456;
        public static final int mtrl_card_elevation = 2457;
        public static final int mtrl_card_spacing = 2458;
        /**
         * Two adjacent chip entries take 2459 and 2460. Like every pair here, they differ by one
         * only because of their order, not because of any link between them.
         */
        public static final int mtrl_chip_pressed_translation_z = 2459;
        public static final int mtrl_chip_text_size = 2460;
        public static final int mtrl_edittext_rectangle_top_offset = 2461;
        public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2462;
        public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2463;
        public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2464;
        public static final int mtrl_extended_fab_bottom_padding = 2465;
        public static final int mtrl_extended_fab_corner_radius = 2466;
        public static final int mtrl_extended_fab_disabled_elevation = 2467;
        public static final int mtrl_extended_fab_disabled_translation_z = 2468;
        public static final int mtrl_extended_fab_elevation = 2469;
        public static final int mtrl_extended_fab_end_padding = 2470;
        public static final int mtrl_extended_fab_end_padding_icon = 2471;
        public static final int mtrl_extended_fab_icon_size = 2472;
        public static final int mtrl_extended_fab_icon_text_spacing = 2473;
        public static final int mtrl_extended_fab_min_height = 2474;
        public static final int mtrl_extended_fab_min_width = 2475;
        public static final int mtrl_extended_fab_start_padding = 2476;
        public static final int mtrl_extended_fab_start_padding_icon = 2477;
        public static final int mtrl_extended_fab_top_padding = 2478;
        public static final int mtrl_extended_fab_translation_z_base = 2479;
        public static final int mtrl_extended_fab_translation_z_hovered_focused = 2480;
        public static final int mtrl_extended_fab_translation_z_pressed = 2481;
        public static final int mtrl_fab_elevation = 2482;
        public static final int mtrl_fab_min_touch_target = 2483;
        public static final int mtrl_fab_translation_z_hovered_focused = 2484;
        public static final int mtrl_fab_translation_z_pressed = 2485;
        public static final int mtrl_high_ripple_default_alpha = 2486;
        public static final int mtrl_high_ripple_focused_alpha = 2487;
        public static final int mtrl_high_ripple_hovered_alpha = 2488;
        public static final int mtrl_high_ripple_pressed_alpha = 2489;
        public static final int mtrl_large_touch_target = 2490;
        public static final int mtrl_low_ripple_default_alpha = 2491;
        public static final int mtrl_low_ripple_focused_alpha = 2492;
        public static final int mtrl_low_ripple_hovered_alpha = 2493;
        public static final int mtrl_low_ripple_pressed_alpha = 2494;
        public static final int mtrl_min_touch_target_size = 2495;
        public static final int mtrl_navigation_bar_item_default_icon_size = 2496;
        public static final int mtrl_navigation_bar_item_default_margin = 2497;
        public static final int mtrl_navigation_elevation = 2498;
        public static final int mtrl_navigation_item_horizontal_padding = 2499;
        public static final int mtrl_navigation_item_icon_padding = 2500;
        public static final int mtrl_navigation_item_icon_size = 2501;
        public static final int mtrl_navigation_item_shape_horizontal_margin = 2502;
        public static final int mtrl_navigation_item_shape_vertical_margin = 2503;
        public static final int mtrl_navigation_rail_active_text_size = 2504;
        public static final int mtrl_navigation_rail_compact_width = 2505;
        public static final int mtrl_navigation_rail_default_width = 2506;
        public static final int mtrl_navigation_rail_elevation = 2507;
        public static final int mtrl_navigation_rail_icon_margin = 2508;
        public static final int mtrl_navigation_rail_icon_size = 2509;
        public static final int mtrl_navigation_rail_margin = 2510;
        public static final int mtrl_navigation_rail_text_bottom_margin = 2511;
        public static final int mtrl_navigation_rail_text_size = 2512;
        public static final int mtrl_progress_circular_inset = 2513;
        public static final int mtrl_progress_circular_inset_extra_small = 2514;
        public static final int mtrl_progress_circular_inset_medium = 2515;
        public static final int mtrl_progress_circular_inset_small = 2516;
        public static final int mtrl_progress_circular_radius = 2517;
        public static final int mtrl_progress_circular_size = 2518;
        public static final int mtrl_progress_circular_size_extra_small = 2519;
        public static final int mtrl_progress_circular_size_medium = 2520;
        public static final int mtrl_progress_circular_size_small = 2521;
        public static final int mtrl_progress_circular_track_thickness_extra_small = 2522;
        public static final int mtrl_progress_circular_track_thickness_medium = 2523;
        public static final int mtrl_progress_circular_track_thickness_small = 2524;
        public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2525;
        public static final int mtrl_progress_track_thickness = 2526;
        public static final int mtrl_shape_corner_size_large_component = 2527;
        public static final int mtrl_shape_corner_size_medium_component = 2528;
        public static final int mtrl_shape_corner_size_small_component = 2529;
        public static final int mtrl_slider_halo_radius = 2530;
        public static final int mtrl_slider_label_padding = 2531;
        public static final int mtrl_slider_label_radius = 2532;
        public static final int mtrl_slider_label_square_side = 2533;
        public static final int mtrl_slider_thumb_elevation = 2534;
        public static final int mtrl_slider_thumb_radius = 2535;
        public static final int mtrl_slider_track_height = 2536;
        public static final int mtrl_slider_track_side_padding = 2537;
        public static final int mtrl_slider_track_top = 2538;
        public static final int mtrl_slider_widget_height = 2539;
        public static final int mtrl_snackbar_action_text_color_alpha = 2540;
        public static final int mtrl_snackbar_background_corner_radius = 2541;
        public static final int mtrl_snackbar_background_overlay_color_alpha = 2542;
        public static final int mtrl_snackbar_margin = 2543;
        public static final int mtrl_snackbar_message_margin_horizontal = 2544;
        public static final int mtrl_snackbar_padding_horizontal = 2545;
        public static final int mtrl_switch_thumb_elevation = 2546;
        public static final int mtrl_textinput_box_bottom_offset = 2547;
        public static final int mtrl_textinput_box_corner_radius_medium = 2548;
        public static final int mtrl_textinput_box_corner_radius_small = 2549;
        public static final int mtrl_textinput_box_label_cutout_padding = 2550;
        public static final int mtrl_textinput_box_padding_end = 2551;
        public static final int mtrl_textinput_box_stroke_width_default = 2552;
        public static final int mtrl_textinput_box_stroke_width_focused = 2553;
        public static final int mtrl_textinput_counter_margin_start = 2554;
        public static final int mtrl_textinput_end_icon_margin_start = 2555;
        public static final int mtrl_textinput_outline_box_expanded_padding = 2556;
        public static final int mtrl_textinput_start_icon_margin_end = 2557;
        public static final int mtrl_toolbar_default_height = 2558;
        public static final int mtrl_tooltip_arrowSize = 2559;
        public static final int mtrl_tooltip_cornerSize = 2560;
        public static final int mtrl_tooltip_minHeight = 2561;
        public static final int mtrl_tooltip_minWidth = 2562;
        public static final int mtrl_tooltip_padding = 2563;
        public static final int mtrl_transition_shared_axis_slide_distance = 2564;
        /**
         * After the mtrl_ block ends at 2564, the remaining names continue at 2565 with no reset.
         * The dimen numbering is therefore a single sequence regardless of prefix.
         */
        public static final int navigation_height = 2565;
        /**
         * The notification_ entries span 2566 to 2580, fifteen values. Removing one would shift
         * every later dimen value down by one, so callers built earlier would hold numbers that no
         * longer match these names.
         */
        public static final int notification_action_icon_size = 2566;
        public static final int notification_action_text_size = 2567;
        public static final int notification_big_circle_margin = 2568;
        public static final int notification_content_margin_start = 2569;
        public static final int notification_large_icon_height = 2570;
        public static final int notification_large_icon_width = 2571;
        public static final int notification_main_column_padding_top = 2572;
        public static final int notification_media_narrow_margin = 2573;
        public static final int notification_right_icon_size = 2574;
        public static final int notification_right_side_padding_top = 2575;
        public static final int notification_small_icon_background_padding = 2576;
        public static final int notification_small_icon_size_as_large = 2577;
        public static final int notification_subtext_size = 2578;
        public static final int notification_top_pad = 2579;
        public static final int notification_top_pad_large_text = 2580;
        public static final int padding_horizontal = 2581;
        public static final int padding_vertical = 2582;
        public static final int player_head_height = 2583;
        public static final int post_participate_has_image_height = 2584;
        public static final int post_participate_reply_height = 2585;
        public static final int post_participate_tv_has_image_height = 2586;
        public static final int post_participate_tv_height = 2587;
        public static final int post_recommend_has_danma_margin_bottom = 2588;
        public static final int post_recommend_margin_bottom = 2589;
        public static final int refresh_header_height = 2590;
        public static final int refresh_header_padding = 2591;
        public static final int search_view_height = 2592;
        public static final int section_height = 2593;
        public static final int seekbar_max_height = 2594;
        public static final int seekbar_min_height = 2595;
        public static final int smart_tab_layout_height = 2596;
        /**
         * The sp_ names carry numbers, but their values, 2597 to 2602, come from position. For
         * example, sp_18 is 2601 and sp_24 is 2602, adjacent despite the gap between 18 and 24 in
         * the names, so no size can be read from the constant itself.
         */
        public static final int sp_12 = 2597;
        public static final int sp_14 = 2598;
        public static final int sp_15 = 2599;
        public static final int sp_16 = 2600;
        public static final int sp_18 = 2601;
        public static final int sp_24 = 2602;
        public static final int subtitle_corner_radius = 2603;
        public static final int subtitle_outline_width = 2604;
        public static final int subtitle_shadow_offset = 2605;
        public static final int subtitle_shadow_radius = 2606;
        /**
         * Fields with a test_ prefix are ordinary public constants like the rest. Nothing in this
         * class limits them to test code or keeps them apart from the other entries.
         */
        public static final int test_mtrl_calendar_day_cornerSize = 2607;
        public static final int test_navigation_bar_active_item_max_width = 2608;
        public static final int test_navigation_bar_active_item_min_width = 2609;
        public static final int test_navigation_bar_active_text_size = 2610;
        public static final int test_navigation_bar_elevation = 2611;
        public static final int test_navigation_bar_height = 2612;
        public static final int test_navigation_bar_icon_size = 2613;
        public static final int test_navigation_bar_item_max_width = 2614;
        public static final int test_navigation_bar_item_min_width = 2615;
        public static final int test_navigation_bar_label_padding = 2616;
        public static final int test_navigation_bar_shadow_height = 2617;
        public static final int test_navigation_bar_text_size = 2618;
        /**
         * text_size_a through text_size_i take 2619 to 2627 in letter order, so text_size_e is
         * 2619 + 4 = 2623. Code should still name the field rather than add an offset to
         * text_size_a, since any insertion would break that arithmetic.
         */
        public static final int text_size_a = 2619;
        public static final int text_size_b = 2620;
        public static final int text_size_c = 2621;
        public static final int text_size_d = 2622;
        public static final int text_size_e = 2623;
        public static final int text_size_f = 2624;
        public static final int text_size_g = 2625;
        public static final int text_size_h = 2626;
        public static final int text_size_i = 2627;
        public static final int text_size_indicator = 2628;
        public static final int text_size_primary = 2629;
        public static final int text_size_secondary = 2630;
        public static final int text_size_small = 2631;
        public static final int text_size_smaller = 2632;
        public static final int text_size_title = 2633;
        /**
         * The tooltip_ entries occupy 2634 through 2641, eight values. Since they are compile-time
         * constants, two of them used as case labels in one switch can never collide.
         */
        public static final int tooltip_corner_radius = 2634;
        public static final int tooltip_horizontal_padding = 2635;
        public static final int tooltip_margin = 2636;
        public static final int tooltip_precise_anchor_extra_offset = 2637;
        public static final int tooltip_precise_anchor_threshold = 2638;
        public static final int tooltip_vertical_padding = 2639;
        public static final int tooltip_y_offset_non_touch = 2640;
        public static final int tooltip_y_offset_touch = 2641;
        public static final int view_bottom_height = 2642;
        public static final int vq_height = 2643;
        public static final int vq_width = 2644;
        public static final int watermaker_height = 2645;
        public static final int watermaker_width = 2646;
        /**
         * Final dimen value, 2647. The span 2647 - 2335 + 1 = 313 matches the field count, which
         * confirms the run has no gaps or repeats. A new entry here would take 2648.
         */
        public static final int yms_dimens_50_0_px = 2647;
    }

}
