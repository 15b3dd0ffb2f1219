/*
 * Holds integer constants marked as Android integer and layout resource identifiers, in two nested
 * classes that callers reach as R2.integer.name and R2.layout.name. Every field is a static final
 * int set to a literal, so each is a compile-time constant that javac copies into the code that
 * uses it. Changing a value here does not reach callers that were already compiled until they are
 * rebuilt. Within each class, values rise by one in the alphabetical order of the names, and the
 * layout range starts where the integer range ends, so no value appears twice.
 */
package com.dorrorel.comp.views;

import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;

/**
 * Final, so it cannot be subclassed; it has no methods or instance state, and all use goes through
 * the two static nested classes below.
 */
public final class R2 {
  /**
   * Sixteen integer resource identifiers, 2611 through 2626. The class is static, so its constants
   * need no R2 instance.
   */
  public static final class integer {
    @IntegerRes
    public static final int abc_config_activityDefaultDur = 2611;

    @IntegerRes
    public static final int abc_config_activityShortDur = 2612;

    @IntegerRes
    public static final int abc_max_action_buttons = 2613;

    @IntegerRes
    public static final int app_bar_elevation_anim_duration = 2614;

    @IntegerRes
    public static final int bottom_sheet_slide_duration = 2615;

    @IntegerRes
    public static final int cancel_button_image_alpha = 2616;

    @IntegerRes
    public static final int config_tooltipAnimTime = 2617;

    @IntegerRes
    public static final int design_snackbar_text_max_lines = 2618;

    @IntegerRes
    public static final int design_tab_indicator_anim_duration_ms = 2619;

    @IntegerRes
    public static final int hide_password_duration = 2620;

    @IntegerRes
    public static final int mtrl_btn_anim_delay_ms = 2621;

    @IntegerRes
    public static final int mtrl_btn_anim_duration_ms = 2622;

    @IntegerRes
    public static final int mtrl_chip_anim_duration = 2623;

    @IntegerRes
    public static final int mtrl_tab_indicator_anim_duration_ms = 2624;

    @IntegerRes
    public static final int show_password_duration = 2625;

    /**
     * Last integer entry. Its value, 2626, is one below the first layout value, 2627, so the two
     * ranges meet without overlapping.
     */
    @IntegerRes
    public static final int status_bar_notification_info_maxnum = 2626;
  }

  /**
   * 112 layout resource identifiers, 2627 through 2738, again in name order. Each value equals
   * 2627 plus the entry's zero-based position. For example, abc_action_menu_layout is the fifth
   * entry, at position 4, which gives 2631.
   */
  public static final class layout {
    @LayoutRes
    public static final int abc_action_bar_title_item = 2627;

    @LayoutRes
    public static final int abc_action_bar_up_container = 2628;

    @LayoutRes
    public static final int abc_action_bar_view_list_nav_layout = 2629;

    @LayoutRes
    public static final int abc_action_menu_item_layout = 2630;

    @LayoutRes
    public static final int abc_action_menu_layout = 2631;

    @LayoutRes
    public static final int abc_action_mode_bar = 2632;

    @LayoutRes
    public static final int abc_action_mode_close_item_material = 2633;

    @LayoutRes
    public static final int abc_activity_chooser_view = 2634;

    @LayoutRes
    public static final int abc_activity_chooser_view_list_item = 2635;

    @LayoutRes
    public static final int abc_alert_dialog_button_bar_material = 2636;

    @LayoutRes
    public static final int abc_alert_dialog_material = 2637;

    @LayoutRes
    public static final int abc_alert_dialog_title_material = 2638;

    @LayoutRes
    public static final int abc_cascading_menu_item_layout = 2639;

    @LayoutRes
    public static final int abc_dialog_title_material = 2640;

    @LayoutRes
    public static final int abc_expanded_menu_layout = 2641;

    @LayoutRes
    public static final int abc_list_menu_item_checkbox = 2642;

    @LayoutRes
    public static final int abc_list_menu_item_icon = 2643;

    @LayoutRes
    public static final int abc_list_menu_item_layout = 2644;

    @LayoutRes
    public static final int abc_list_menu_item_radio = 2645;

    @LayoutRes
    public static final int abc_popup_menu_header_item_layout = 2646;

    @LayoutRes
    public static final int abc_popup_menu_item_layout = 2647;

    @LayoutRes
    public static final int abc_screen_content_include = 2648;

    @LayoutRes
    public static final int abc_screen_simple = 2649;

    @LayoutRes
    public static final int abc_screen_simple_overlay_action_mode = 2650;

    @LayoutRes
    public static final int abc_screen_toolbar = 2651;

    @LayoutRes
    public static final int abc_search_dropdown_item_icons_2line = 2652;

    @LayoutRes
    public static final int abc_search_view = 2653;

    @LayoutRes
    public static final int abc_select_dialog_material = 2654;

    @LayoutRes
    public static final int abc_tooltip = 2655;

    @LayoutRes
    public static final int design_bottom_navigation_item = 2656;

    @LayoutRes
    public static final int design_bottom_sheet_dialog = 2657;

    @LayoutRes
    public static final int design_layout_snackbar = 2658;

    @LayoutRes
    public static final int design_layout_snackbar_include = 2659;

    @LayoutRes
    public static final int design_layout_tab_icon = 2660;

    @LayoutRes
    public static final int design_layout_tab_text = 2661;

    @LayoutRes
    public static final int design_menu_item_action_area = 2662;

    @LayoutRes
    public static final int design_navigation_item = 2663;

    @LayoutRes
    public static final int design_navigation_item_header = 2664;

    @LayoutRes
    public static final int design_navigation_item_separator = 2665;

    @LayoutRes
    public static final int design_navigation_item_subheader = 2666;

    @LayoutRes
    public static final int design_navigation_menu = 2667;

    @LayoutRes
    public static final int design_navigation_menu_item = 2668;

    @LayoutRes
    public static final int design_text_input_password_icon = 2669;

    @LayoutRes
    public static final int fav_action_empty = 2670;

    @LayoutRes
    public static final int fav_award_or_drop_marsk = 2671;

    @LayoutRes
    public static final int fav_item = 2672;

    @LayoutRes
    public static final int fav_moderator = 2673;

    @LayoutRes
    public static final int fav_no_share = 2674;

    @LayoutRes
    public static final int fav_only_share = 2675;

    @LayoutRes
    public static final int fav_report = 2676;

    @LayoutRes
    public static final int fav_report_holder = 2677;

    @LayoutRes
    public static final int fav_share = 2678;

    @LayoutRes
    public static final int fav_share_landscape = 2679;

    @LayoutRes
    public static final int fav_summary = 2680;

    @LayoutRes
    public static final int float_sort_view_content = 2681;

    @LayoutRes
    public static final int float_sort_view_item = 2682;

    @LayoutRes
    public static final int fragment_access_request_des_dialog = 2683;

    @LayoutRes
    public static final int item_access_request_des = 2684;

    @LayoutRes
    public static final int item_barrage_text = 2685;

    @LayoutRes
    public static final int item_luca_expression = 2686;

    @LayoutRes
    public static final int item_tab_multiple_expression = 2687;

    @LayoutRes
    public static final int layout_empty_secondary = 2688;

    /**
     * Names are used exactly as written and sorted by character code. So layout_epression_luca
     * (2689) and layout_epression_xcar (2690) come before layout_expression_keyboard (2691),
     * because 'p' precedes 'x'.
     */
    @LayoutRes
    public static final int layout_epression_luca = 2689;

    @LayoutRes
    public static final int layout_epression_xcar = 2690;

    @LayoutRes
    public static final int layout_expression_keyboard = 2691;

    @LayoutRes
    public static final int layout_failure_secondary = 2692;

    @LayoutRes
    public static final int layout_nested_scroll_view_footer = 2693;

    @LayoutRes
    public static final int layout_place_holder = 2694;

    @LayoutRes
    public static final int layout_toast_dialog = 2695;

    @LayoutRes
    public static final int mob_authorize_dialog = 2696;

    @LayoutRes
    public static final int mtrl_layout_snackbar = 2697;

    @LayoutRes
    public static final int mtrl_layout_snackbar_include = 2698;

    /**
     * The 16 notification_ entries run without a gap from 2699 to 2714. Within them, shorter names
     * sort ahead of longer ones that extend them, as with notification_action (2699) before
     * notification_action_tombstone (2700).
     */
    @LayoutRes
    public static final int notification_action = 2699;

    @LayoutRes
    public static final int notification_action_tombstone = 2700;

    @LayoutRes
    public static final int notification_media_action = 2701;

    @LayoutRes
    public static final int notification_media_cancel_action = 2702;

    @LayoutRes
    public static final int notification_template_big_media = 2703;

    @LayoutRes
    public static final int notification_template_big_media_custom = 2704;

    @LayoutRes
    public static final int notification_template_big_media_narrow = 2705;

    @LayoutRes
    public static final int notification_template_big_media_narrow_custom = 2706;

    @LayoutRes
    public static final int notification_template_custom_big = 2707;

    @LayoutRes
    public static final int notification_template_icon_group = 2708;

    @LayoutRes
    public static final int notification_template_lines = 2709;

    @LayoutRes
    public static final int notification_template_lines_media = 2710;

    @LayoutRes
    public static final int notification_template_media = 2711;

    @LayoutRes
    public static final int notification_template_media_custom = 2712;

    @LayoutRes
    public static final int notification_template_part_chronometer = 2713;

    @LayoutRes
    public static final int notification_template_part_time = 2714;

    @LayoutRes
    public static final int quick_view_load_more = 2715;

    @LayoutRes
    public static final int reply_list_bottom = 2716;

    @LayoutRes
    public static final int reply_list_bottom_secondary = 2717;

    @LayoutRes
    public static final int reply_list_item = 2718;

    @LayoutRes
    public static final int reply_list_items_group = 2719;

    @LayoutRes
    public static final int reply_list_items_secondary = 2720;

    @LayoutRes
    public static final int reply_list_second_item = 2721;

    /**
     * Underscore sorts before lowercase letters, so all three select_dialog_ entries (2722 to
     * 2724) come before selectable_menu_item_layout (2725).
     */
    @LayoutRes
    public static final int select_dialog_item_material = 2722;

    @LayoutRes
    public static final int select_dialog_multichoice_material = 2723;

    @LayoutRes
    public static final int select_dialog_singlechoice_material = 2724;

    @LayoutRes
    public static final int selectable_menu_item_layout = 2725;

    @LayoutRes
    public static final int sharesdk_agreement_dialog = 2726;

    @LayoutRes
    public static final int support_simple_spinner_dropdown_item = 2727;

    @LayoutRes
    public static final int tool_bar = 2728;

    @LayoutRes
    public static final int tool_bar_white = 2729;

    /**
     * For the same reason, tool_bar_white (2729) comes before tooltip (2730): at the fifth
     * character, '_' precedes 't'.
     */
    @LayoutRes
    public static final int tooltip = 2730;

    @LayoutRes
    public static final int views_cutomize_label = 2731;

    @LayoutRes
    public static final int views_layout_barrage_view = 2732;

    @LayoutRes
    public static final int views_layout_mission_complete_window = 2733;

    @LayoutRes
    public static final int views_layout_participate_image_view = 2734;

    @LayoutRes
    public static final int views_layout_participate_view = 2735;

    @LayoutRes
    public static final int views_layout_participate_view_full_screen = 2736;

    /**
     * widget_fragment_common_dialog (2737) comes before widgets_layout_load_more_view (2738)
     * because '_' precedes 's' at the seventh character.
     */
    @LayoutRes
    public static final int widget_fragment_common_dialog = 2737;

    /**
     * Final entry. 2738 minus 2627 plus one gives the 112 layout entries, and 2738 minus 2611 plus
     * one gives 128 identifiers in the whole class, matching 16 integer plus 112 layout fields.
     */
    @LayoutRes
    public static final int widgets_layout_load_more_view = 2738;
  }
}
