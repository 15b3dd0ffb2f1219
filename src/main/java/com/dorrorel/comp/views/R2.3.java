/*
 * Maps names to int constants, grouped by kind into four nested classes named integer, id, layout
 * and drawable, so a caller writes R2.id.tv_title and gets 2763. Each field is public static final
 * with a literal initializer, so it is a compile-time constant. javac copies that value into every
 * class that reads it, and the value can also serve as a switch case label or an annotation
 * argument. Nothing is computed at run time: there are no methods, no mutable state and no order
 * in which anything must be called.
 */
package com.dorrorel.comp.views;

/**
 * Declared final, so it cannot be extended. Only its nested classes carry data, and because they
 * are static they are reached through the class name with no instance of R2. Because every value
 * is inlined where it is read, changing a number here leaves classes compiled earlier holding the
 * old number until they are recompiled. The groups appear in the order integer, id, layout,
 * drawable, which is not the order of their value ranges: drawable is lowest, then id, integer and
 * layout.
 */
public final class R2 {

    /**
     * Holds 16 constants numbered 2789 through 2804 without gaps, each one more than the entry
     * before it in the order listed. The range sits directly between id, which ends at 2788, and
     * layout, which starts at 2805. If an entry were added here and the step of one kept, the last
     * value would become 2805, which the first layout constant already holds.
     */
    public static final class integer {
        /**
         * Opens the group at 2789, one past the last id value of 2788. An entry's zero-based
         * position in this group is its value minus 2789, so abc_max_action_buttons at 2791 is at
         * position 2, the third entry.
         */
        public static final int abc_config_activityDefaultDur = 2789;
        public static final int abc_config_activityShortDur = 2790;
        public static final int abc_max_action_buttons = 2791;
        public static final int app_bar_elevation_anim_duration = 2792;
        public static final int bottom_sheet_slide_duration = 2793;
        public static final int cancel_button_image_alpha = 2794;
        public static final int config_tooltipAnimTime = 2795;
        public static final int design_snackbar_text_max_lines = 2796;
        public static final int design_tab_indicator_anim_duration_ms = 2797;
        /**
         * Holds 2798, while show_password_duration further down holds 2803. The two names share a
         * suffix but are separate fields five apart, because four entries are listed between them.
         */
        public static final int hide_password_duration = 2798;
        public static final int mtrl_btn_anim_delay_ms = 2799;
        public static final int mtrl_btn_anim_duration_ms = 2800;
        public static final int mtrl_chip_anim_duration = 2801;
        public static final int mtrl_tab_indicator_anim_duration_ms = 2802;
        public static final int show_password_duration = 2803;
        /**
         * Closes the group at 2804. The next value, 2805, already belongs to the first layout
         * entry, so this group cannot grow by the same step of one unless layout is renumbered.
         */
        public static final int status_bar_notification_info_maxnum = 2804;
    }

    /**
     * Largest group, with 369 constants from 2420 through 2788 (2788 − 2420 + 1 = 369). The names
     * are laid out in character-code order, which puts uppercase-initial names such as ALT, CTRL
     * and Translate ahead of lowercase ones. It also puts action0 ahead of action_bar, because the
     * digit 0 sorts before the underscore. Values rise by one in that order, so a name's value
     * follows from its position.
     */
    public static final class id {
        /**
         * Starts the id range at 2420. Any id entry's value equals 2420 plus its zero-based
         * position, so tv_title at 2763 sits at position 343.
         */
        public static final int ALT = 2420;
        public static final int BaseQuickAdapter_databinding_support = 2421;
        public static final int BaseQuickAdapter_dragging_support = 2422;
        public static final int BaseQuickAdapter_swiping_support = 2423;
        public static final int BaseQuickAdapter_viewholder_support = 2424;
        public static final int CTRL = 2425;
        public static final int FUNCTION = 2426;
        public static final int FixedBehind = 2427;
        public static final int FixedFront = 2428;
        public static final int META = 2429;
        public static final int MatchLayout = 2430;
        public static final int SHIFT = 2431;
        public static final int SYM = 2432;
        public static final int Scale = 2433;
        public static final int Translate = 2434;
        /**
         * Follows Translate at 2434 with 2435, so the change from uppercase to lowercase initials
         * does not break the step of one between neighbours.
         */
        public static final int aciv_comment = 2435;
        public static final int aciv_praise = 2436;
        public static final int action0 = 2437;
        public static final int action_bar = 2438;
        public static final int action_bar_activity_content = 2439;
        public static final int action_bar_container = 2440;
        public static final int action_bar_root = 2441;
        public static final int action_bar_spinner = 2442;
        public static final int action_bar_subtitle = 2443;
        public static final int action_bar_title = 2444;
        public static final int action_container = 2445;
        public static final int action_context_bar = 2446;
        public static final int action_divider = 2447;
        public static final int action_image = 2448;
        public static final int action_menu_divider = 2449;
        public static final int action_menu_presenter = 2450;
        public static final int action_mode_bar = 2451;
        public static final int action_mode_bar_stub = 2452;
        public static final int action_mode_close_button = 2453;
        public static final int action_text = 2454;
        public static final int actions = 2455;
        public static final int activity_chooser_view_content = 2456;
        public static final int actv_praise_count = 2457;
        public static final int add = 2458;
        public static final int alertTitle = 2459;
        public static final int all = 2460;
        public static final int always = 2461;
        public static final int animation_view = 2462;
        public static final int async = 2463;
        public static final int auto = 2464;
        public static final int auto_center = 2465;
        public static final int auto_fit = 2466;
        public static final int automatic = 2467;
        public static final int beginning = 2468;
        public static final int blocking = 2469;
        public static final int bottom = 2470;
        public static final int btn_back = 2471;
        public static final int btn_close = 2472;
        public static final int btn_del = 2473;
        public static final int buttonPanel = 2474;
        public static final int cancel_action = 2475;
        public static final int ccb = 2476;
        public static final int center = 2477;
        public static final int centerCrop = 2478;
        public static final int centerInside = 2479;
        public static final int center_horizontal = 2480;
        public static final int center_vertical = 2481;
        public static final int checkbox = 2482;
        public static final int chronometer = 2483;
        public static final int cl_praise_count = 2484;
        public static final int clip_horizontal = 2485;
        public static final int clip_vertical = 2486;
        public static final int collapseActionView = 2487;
        public static final int common_vp_label = 2488;
        public static final int common_vpi_label = 2489;
        public static final int container = 2490;
        public static final int content = 2491;
        public static final int contentPanel = 2492;
        public static final int coordinator = 2493;
        public static final int current_scene = 2494;
        public static final int custom = 2495;
        public static final int customPanel = 2496;
        public static final int decor_content_parent = 2497;
        public static final int default_activity_button = 2498;
        public static final int design_bottom_sheet = 2499;
        /**
         * The same name also appears in layout, where it holds 2840.
         * R2.id.design_menu_item_action_area and R2.layout.design_menu_item_action_area are
         * distinct fields, and the nested class named in the reference decides which number is
         * read.
         */
        public static final int design_menu_item_action_area = 2500;
        public static final int design_menu_item_action_area_stub = 2501;
        public static final int design_menu_item_text = 2502;
        public static final int design_navigation_view = 2503;
        public static final int disableHome = 2504;
        public static final int divider = 2505;
        public static final int divider_bottom = 2506;
        public static final int divider_middle = 2507;
        public static final int edit_query = 2508;
        public static final int empty = 2509;
        public static final int end = 2510;
        public static final int end_padder = 2511;
        public static final int enterAlways = 2512;
        public static final int enterAlwaysCollapsed = 2513;
        public static final int es_tv = 2514;
        public static final int et_content = 2515;
        public static final int exitUntilCollapsed = 2516;
        public static final int expand_activities_button = 2517;
        public static final int expanded_menu = 2518;
        public static final int expression_keyboard = 2519;
        public static final int fade_in = 2520;
        public static final int fade_in_out = 2521;
        public static final int fade_out = 2522;
        public static final int fai_blacklist = 2523;
        public static final int fai_content_manage = 2524;
        public static final int fai_copy_link = 2525;
        public static final int fai_create_poster = 2526;
        public static final int fai_delete = 2527;
        public static final int fai_download = 2528;
        public static final int fai_edit_travel = 2529;
        public static final int fai_favorite = 2530;
        public static final int fai_font_size = 2531;
        public static final int fai_mark = 2532;
        public static final int fai_moderator = 2533;
        public static final int fai_modify = 2534;
        public static final int fai_private = 2535;
        public static final int fai_report = 2536;
        public static final int fai_share_qq = 2537;
        public static final int fai_share_qq_zone = 2538;
        public static final int fai_share_timeline = 2539;
        public static final int fai_share_wechat = 2540;
        public static final int fai_share_weibo = 2541;
        public static final int failure = 2542;
        public static final int fill = 2543;
        public static final int fill_horizontal = 2544;
        public static final int fill_vertical = 2545;
        public static final int filled = 2546;
        public static final int fitBottomStart = 2547;
        public static final int fitCenter = 2548;
        public static final int fitEnd = 2549;
        public static final int fitStart = 2550;
        public static final int fitXY = 2551;
        public static final int fixed = 2552;
        public static final int float_sort_view_divider = 2553;
        public static final int float_sort_view_rv = 2554;
        public static final int float_sort_view_text = 2555;
        public static final int focusCrop = 2556;
        public static final int forever = 2557;
        public static final int ghost_view = 2558;
        public static final int glide_custom_view_target_tag = 2559;
        public static final int gone = 2560;
        public static final int grid = 2561;
        public static final int group_divider = 2562;
        public static final int group_layouttransition_backup = 2563;
        public static final int hardware = 2564;
        public static final int home = 2565;
        public static final int homeAsUp = 2566;
        public static final int horizontal = 2567;
        public static final int ib_close = 2568;
        public static final int ib_expression = 2569;
        public static final int icon = 2570;
        public static final int icon_group = 2571;
        public static final int ifRoom = 2572;
        public static final int image = 2573;
        public static final int info = 2574;
        public static final int inline = 2575;
        public static final int invisible = 2576;
        public static final int italic = 2577;
        public static final int item_touch_helper_previous_elevation = 2578;
        public static final int iv = 2579;
        public static final int iv_close = 2580;
        public static final int iv_del = 2581;
        public static final int iv_delete_expression = 2582;
        public static final int iv_expression = 2583;
        public static final int labeled = 2584;
        public static final int largeLabel = 2585;
        public static final int layout_action = 2586;
        public static final int layout_content = 2587;
        public static final int layout_failure = 2588;
        public static final int layout_title = 2589;
        public static final int left = 2590;
        public static final int line1 = 2591;
        /**
         * Sits right after line1, so the two hold adjacent values, 2591 and 2592. The digits in
         * the names play no part in the values, which come only from position.
         */
        public static final int line3 = 2592;
        public static final int linear = 2593;
        public static final int listMode = 2594;
        public static final int list_item = 2595;
        public static final int ll_container = 2596;
        public static final int ll_expression = 2597;
        public static final int llv = 2598;
        public static final int load_more_load_end_view = 2599;
        public static final int load_more_load_fail_view = 2600;
        public static final int load_more_loading_view = 2601;
        public static final int loading = 2602;
        public static final int loading_progress = 2603;
        public static final int loading_text = 2604;
        public static final int lottie_layer_name = 2605;
        public static final int masked = 2606;
        public static final int match_header = 2607;
        public static final int media_actions = 2608;
        public static final int message = 2609;
        public static final int middle = 2610;
        public static final int mini = 2611;
        public static final int mode_in = 2612;
        public static final int mode_out = 2613;
        public static final int mtrl_child_content_container = 2614;
        public static final int mtrl_internal_children_alpha_tag = 2615;
        public static final int multiply = 2616;
        public static final int navigation_header_container = 2617;
        public static final int never = 2618;
        public static final int none = 2619;
        public static final int normal = 2620;
        public static final int notification_background = 2621;
        public static final int notification_main_column = 2622;
        public static final int notification_main_column_container = 2623;
        public static final int nsv = 2624;
        public static final int outline = 2625;
        public static final int overlay = 2626;
        public static final int overlay_layout_params_backup = 2627;
        public static final int overlay_view = 2628;
        public static final int packed = 2629;
        public static final int parallax = 2630;
        public static final int parent = 2631;
        /**
         * parentMatrix at 2632 and parent_matrix at 2634 are distinct fields with distinct values.
         * They are two apart because parentPanel falls between them in character-code order, and a
         * comparison against one never matches the other.
         */
        public static final int parentMatrix = 2632;
        public static final int parentPanel = 2633;
        public static final int parent_matrix = 2634;
        public static final int percent = 2635;
        public static final int pin = 2636;
        public static final int progress = 2637;
        public static final int progress_bar = 2638;
        public static final int progress_circular = 2639;
        public static final int progress_horizontal = 2640;
        public static final int radio = 2641;
        public static final int remain = 2642;
        public static final int reply_list_bottom_count = 2643;
        public static final int reply_list_bottom_view = 2644;
        public static final int reply_list_item_group = 2645;
        public static final int restart = 2646;
        public static final int reverse = 2647;
        public static final int right = 2648;
        public static final int right_icon = 2649;
        public static final int right_side = 2650;
        public static final int rl_pic = 2651;
        public static final int runningTransitions = 2652;
        public static final int rv = 2653;
        public static final int rv_danmu = 2654;
        public static final int rv_marks = 2655;
        public static final int rv_report = 2656;
        public static final int save_image_matrix = 2657;
        public static final int save_non_transition_alpha = 2658;
        public static final int save_scale_type = 2659;
        public static final int scene_layoutid_cache = 2660;
        public static final int screen = 2661;
        public static final int scroll = 2662;
        public static final int scrollIndicatorDown = 2663;
        public static final int scrollIndicatorUp = 2664;
        public static final int scrollView = 2665;
        public static final int scrollable = 2666;
        public static final int search_badge = 2667;
        public static final int search_bar = 2668;
        public static final int search_button = 2669;
        public static final int search_close_btn = 2670;
        public static final int search_edit_frame = 2671;
        public static final int search_go_btn = 2672;
        public static final int search_mag_icon = 2673;
        public static final int search_plate = 2674;
        public static final int search_src_text = 2675;
        public static final int search_voice_btn = 2676;
        public static final int select_dialog_listview = 2677;
        public static final int select_pic = 2678;
        public static final int selectable_menu_item_divider = 2679;
        public static final int selectable_menu_item_id = 2680;
        public static final int selected = 2681;
        public static final int sequential = 2682;
        public static final int shortcut = 2683;
        public static final int showCustom = 2684;
        public static final int showHome = 2685;
        public static final int showTitle = 2686;
        public static final int smallLabel = 2687;
        public static final int smart = 2688;
        public static final int snackbar_action = 2689;
        public static final int snackbar_text = 2690;
        public static final int snap = 2691;
        public static final int software = 2692;
        public static final int spacer = 2693;
        public static final int split_action_bar = 2694;
        public static final int spread = 2695;
        public static final int spread_inside = 2696;
        public static final int src_atop = 2697;
        public static final int src_in = 2698;
        public static final int src_over = 2699;
        public static final int srl_classics_arrow = 2700;
        public static final int srl_classics_center = 2701;
        public static final int srl_classics_progress = 2702;
        public static final int srl_classics_title = 2703;
        public static final int srl_classics_update = 2704;
        public static final int srl_tag = 2705;
        public static final int staggered_grid = 2706;
        public static final int start = 2707;
        public static final int status_bar_latest_event_content = 2708;
        public static final int sticky = 2709;
        public static final int stl_multiple_expression = 2710;
        public static final int stretch = 2711;
        public static final int submenuarrow = 2712;
        public static final int submit_area = 2713;
        public static final int tabMode = 2714;
        public static final int tag_transition_group = 2715;
        public static final int tag_unhandled_key_event_manager = 2716;
        public static final int tag_unhandled_key_listeners = 2717;
        public static final int text = 2718;
        public static final int text2 = 2719;
        public static final int textSpacerNoButtons = 2720;
        public static final int textSpacerNoTitle = 2721;
        public static final int text_input_password_toggle = 2722;
        public static final int textinput_counter = 2723;
        public static final int textinput_error = 2724;
        public static final int textinput_helper_text = 2725;
        public static final int time = 2726;
        public static final int title = 2727;
        public static final int titleDividerNoCustom = 2728;
        public static final int title_template = 2729;
        public static final int together = 2730;
        /**
         * The name tool_bar also exists in layout, where it holds 2910. R2.id.tool_bar reads 2731
         * and R2.layout.tool_bar reads 2910, so the qualifying nested class matters wherever the
         * short name is used.
         */
        public static final int tool_bar = 2731;
        public static final int tool_bar_layout = 2732;
        public static final int tool_bar_sub_title = 2733;
        public static final int tool_bar_title = 2734;
        public static final int top = 2735;
        public static final int topPanel = 2736;
        public static final int touch_outside = 2737;
        public static final int transitionAlpha = 2738;
        public static final int transitionName = 2739;
        /**
         * transitionPosition at 2740 and transition_position at 2744 differ in value in the same
         * way. Code that tests against one of these names does not match the other.
         */
        public static final int transitionPosition = 2740;
        public static final int transitionTransform = 2741;
        public static final int transition_current_scene = 2742;
        public static final int transition_layout_save = 2743;
        public static final int transition_position = 2744;
        public static final int transition_scene_layoutid_cache = 2745;
        public static final int transition_transform = 2746;
        public static final int tv = 2747;
        public static final int tv_agree = 2748;
        public static final int tv_change = 2749;
        public static final int tv_content = 2750;
        public static final int tv_desc = 2751;
        public static final int tv_description = 2752;
        public static final int tv_edit = 2753;
        public static final int tv_essence = 2754;
        public static final int tv_footer = 2755;
        public static final int tv_ip = 2756;
        public static final int tv_name = 2757;
        public static final int tv_prompt = 2758;
        public static final int tv_refuse = 2759;
        public static final int tv_reward = 2760;
        public static final int tv_send = 2761;
        public static final int tv_time = 2762;
        public static final int tv_title = 2763;
        public static final int tv_usable_marks = 2764;
        public static final int uniform = 2765;
        public static final int unlabeled = 2766;
        public static final int up = 2767;
        public static final int useLogo = 2768;
        public static final int vertical = 2769;
        public static final int view_divider = 2770;
        public static final int view_essence = 2771;
        public static final int view_line1 = 2772;
        public static final int view_line2 = 2773;
        public static final int view_line3 = 2774;
        public static final int view_line4 = 2775;
        public static final int view_move_post = 2776;
        public static final int view_offset_helper = 2777;
        public static final int visible = 2778;
        public static final int vp_expressions = 2779;
        public static final int vp_expressions_indicator = 2780;
        public static final int vp_multiple_expression = 2781;
        public static final int widgets_load_end_view = 2782;
        public static final int widgets_load_fail_view = 2783;
        public static final int widgets_normal_loading_view = 2784;
        public static final int withText = 2785;
        public static final int wntv = 2786;
        public static final int wrap = 2787;
        /**
         * Ends the id range at 2788. A new id entry that kept the step of one would take 2789, the
         * value already held by integer.abc_config_activityDefaultDur.
         */
        public static final int wrap_content = 2788;
    }

    /**
     * Holds 122 constants from 2805 through 2926 (2926 − 2805 + 1 = 122), the highest range in the
     * class. Because no value repeats across the four groups, a switch that mixes constants from
     * several groups never ends up with duplicate case labels, which javac would reject.
     */
    public static final class layout {
        /**
         * Starts at 2805, one past the last integer value of 2804. An entry's position here is its
         * value minus 2805, so abc_alert_dialog_material at 2815 is at position 10.
         */
        public static final int abc_action_bar_title_item = 2805;
        public static final int abc_action_bar_up_container = 2806;
        public static final int abc_action_bar_view_list_nav_layout = 2807;
        public static final int abc_action_menu_item_layout = 2808;
        public static final int abc_action_menu_layout = 2809;
        public static final int abc_action_mode_bar = 2810;
        public static final int abc_action_mode_close_item_material = 2811;
        public static final int abc_activity_chooser_view = 2812;
        public static final int abc_activity_chooser_view_list_item = 2813;
        public static final int abc_alert_dialog_button_bar_material = 2814;
        public static final int abc_alert_dialog_material = 2815;
        public static final int abc_alert_dialog_title_material = 2816;
        public static final int abc_cascading_menu_item_layout = 2817;
        public static final int abc_dialog_title_material = 2818;
        public static final int abc_expanded_menu_layout = 2819;
        public static final int abc_list_menu_item_checkbox = 2820;
        public static final int abc_list_menu_item_icon = 2821;
        public static final int abc_list_menu_item_layout = 2822;
        public static final int abc_list_menu_item_radio = 2823;
        public static final int abc_popup_menu_header_item_layout = 2824;
        public static final int abc_popup_menu_item_layout = 2825;
        public static final int abc_screen_content_include = 2826;
        public static final int abc_screen_simple = 2827;
        public static final int abc_screen_simple_overlay_action_mode = 2828;
        public static final int abc_screen_toolbar = 2829;
        public static final int abc_search_dropdown_item_icons_2line = 2830;
        public static final int abc_search_view = 2831;
        public static final int abc_select_dialog_material = 2832;
        public static final int abc_tooltip = 2833;
        public static final int design_bottom_navigation_item = 2834;
        public static final int design_bottom_sheet_dialog = 2835;
        public static final int design_layout_snackbar = 2836;
        public static final int design_layout_snackbar_include = 2837;
        public static final int design_layout_tab_icon = 2838;
        public static final int design_layout_tab_text = 2839;
        /**
         * Shares its name with an id field that holds 2500. The two are unrelated by value, and
         * only the nested class in the reference tells them apart.
         */
        public static final int design_menu_item_action_area = 2840;
        public static final int design_navigation_item = 2841;
        public static final int design_navigation_item_header = 2842;
        public static final int design_navigation_item_separator = 2843;
        public static final int design_navigation_item_subheader = 2844;
        public static final int design_navigation_menu = 2845;
        public static final int design_navigation_menu_item = 2846;
        public static final int design_text_input_password_icon = 2847;
        public static final int fav_action_empty = 2848;
        public static final int fav_award_or_drop_marsk = 2849;
        public static final int fav_item = 2850;
        public static final int fav_moderator = 2851;
        public static final int fav_no_share = 2852;
        public static final int fav_only_share = 2853;
        public static final int fav_report = 2854;
        public static final int fav_report_holder = 2855;
        public static final int fav_share = 2856;
        public static final int fav_share_landscape = 2857;
        public static final int fav_summary = 2858;
        public static final int float_sort_view_content = 2859;
        public static final int float_sort_view_item = 2860;
        public static final int fragment_access_request_des_dialog = 2861;
        public static final int item_access_request_des = 2862;
        public static final int item_barrage_text = 2863;
        public static final int item_luca_expression = 2864;
        public static final int item_tab_multiple_expression = 2865;
        public static final int layout_empty_secondary = 2866;
        public static final int layout_epression_luca = 2867;
        public static final int layout_epression_xcar = 2868;
        public static final int layout_expression_keyboard = 2869;
        public static final int layout_failure_secondary = 2870;
        public static final int layout_nested_scroll_view_footer = 2871;
        public static final int layout_place_holder = 2872;
        public static final int layout_toast_dialog = 2873;
        public static final int mtrl_layout_snackbar = 2874;
        public static final int mtrl_layout_snackbar_include = 2875;
        public static final int notification_action = 2876;
        public static final int notification_action_tombstone = 2877;
        public static final int notification_media_action = 2878;
        public static final int notification_media_cancel_action = 2879;
        public static final int notification_template_big_media = 2880;
        public static final int notification_template_big_media_custom = 2881;
        public static final int notification_template_big_media_narrow = 2882;
        public static final int notification_template_big_media_narrow_custom = 2883;
        public static final int notification_template_custom_big = 2884;
        public static final int notification_template_icon_group = 2885;
        public static final int notification_template_lines = 2886;
        public static final int notification_template_lines_media = 2887;
        public static final int notification_template_media = 2888;
        public static final int notification_template_media_custom = 2889;
        public static final int notification_template_part_chronometer = 2890;
        public static final int notification_template_part_time = 2891;
        public static final int quick_view_load_more = 2892;
        public static final int reply_list_bottom = 2893;
        public static final int reply_list_bottom_secondary = 2894;
        public static final int reply_list_item = 2895;
        public static final int reply_list_items_group = 2896;
        public static final int reply_list_items_secondary = 2897;
        public static final int reply_list_second_item = 2898;
        public static final int select_dialog_item_material = 2899;
        public static final int select_dialog_multichoice_material = 2900;
        public static final int select_dialog_singlechoice_material = 2901;
        public static final int selectable_menu_item_layout = 2902;
        public static final int short_video_reply_list_bottom = 2903;
        public static final int short_video_reply_list_bottom_secondary = 2904;
        public static final int short_video_reply_list_items_group = 2905;
        public static final int short_video_reply_list_items_secondary = 2906;
        public static final int srl_classics_footer = 2907;
        public static final int srl_classics_header = 2908;
        public static final int support_simple_spinner_dropdown_item = 2909;
        /**
         * The layout counterpart of the id field with the same name, holding 2910 rather than
         * 2731.
         */
        public static final int tool_bar = 2910;
        public static final int tool_bar_create_new = 2911;
        public static final int tool_bar_create_new2 = 2912;
        public static final int tool_bar_white = 2913;
        public static final int tool_bar_white_after = 2914;
        public static final int tooltip = 2915;
        public static final int view_pager_label = 2916;
        public static final int view_pager_label_after = 2917;
        public static final int view_pager_label_mall = 2918;
        public static final int views_cutomize_label = 2919;
        public static final int views_layout_barrage_view = 2920;
        public static final int views_layout_mission_complete_window = 2921;
        public static final int views_layout_participate_image_view = 2922;
        public static final int views_layout_participate_view = 2923;
        public static final int views_layout_participate_view_full_screen = 2924;
        public static final int widget_fragment_common_dialog = 2925;
        /**
         * Last layout entry, and at 2926 the largest value in the class.
         */
        public static final int widgets_layout_load_more_view = 2926;
    }

    /**
     * Holds 18 constants from 1602 through 1619, the lowest range here even though the group is
     * declared last. Values 1620 through 2419 are held by no field in this class, so this group
     * can gain entries upward without meeting the id range.
     */
    public static final class drawable {
        /**
         * Starts the drawable range at 1602. Position follows as value minus 1602, so
         * abc_btn_radio_material at 1610 is at position 8.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 1602;
        public static final int abc_action_bar_item_background_material = 1603;
        public static final int abc_btn_borderless_material = 1604;
        public static final int abc_btn_check_material = 1605;
        /**
         * The digits in names such as abc_btn_check_to_on_mtrl_000 and its neighbour ending in 015
         * have no bearing on the values. The two fields hold 1606 and 1607 only because of their
         * places in the list.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 1606;
        public static final int abc_btn_check_to_on_mtrl_015 = 1607;
        public static final int abc_btn_colored_material = 1608;
        public static final int abc_btn_default_mtrl_shape = 1609;
        public static final int abc_btn_radio_material = 1610;
        public static final int abc_btn_radio_to_on_mtrl_000 = 1611;
        public static final int abc_btn_radio_to_on_mtrl_015 = 1612;
        public static final int abc_btn_rating_star_off_mtrl_alpha = 1613;
        public static final int abc_btn_rating_star_on_mtrl_alpha = 1614;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 1615;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 1616;
        public static final int abc_cab_background_internal_bg = 1617;
        public static final int abc_cab_background_top_material = 1618;
        /**
         * Closes the group at 1619, the highest drawable value.
         */
        public static final int abc_cab_background_top_mtrl_alpha = 1619;
    }
}
