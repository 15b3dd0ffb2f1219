/*
 * Maps names to fixed integer values in two nested groups, color and dimen, and holds no methods
 * and no instance state. Callers read a value as R2.color.name or R2.dimen.name. Each field is a
 * static final int set from a literal, so it is a compile-time constant that the compiler copies
 * into every class that reads it, and such a read does not even trigger initialization of this
 * class. Within each group the values run consecutively, with no gaps and no repeats, and the two
 * groups' ranges do not overlap.
 */
package com.dorrorel.comp.account;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so the implicit
 * public no-argument one exists, but an instance would carry nothing because every member is
 * static. No value appears twice anywhere in R2, so any mix of these constants can serve as case
 * labels in one switch without a duplicate-label compile error. Because the compiler inlines the
 * values, changing a number here leaves every class compiled against the old number holding the
 * old value until that class is recompiled.
 */
public final class R2 {

  /**
   * Holds 226 constants, 1579 through 1804. Declaration order is ascending name order by character
   * code: digits sort before uppercase letters, uppercase before the underscore, and the
   * underscore before lowercase. Each value is one more than the one declared before it. For
   * example, color_FFF4C9 (1722) comes just before color_a02824 (1723) because 'F' sorts before
   * 'a'. Keeping this pattern means a name inserted in its sorted place shifts every later value
   * by one, and all inlined copies of those values then go stale.
   */
  public static final class color {

    /**
     * 1579 is the base, so a name's value equals 1579 plus its zero-based position in this group.
     * After the seven names starting with an underscore,
     * abc_background_cache_hint_selector_material_dark sits at position 7 and gets 1579 + 7 =
     * 1586.
     */
    public static final int _xpopup_content_color = 1579;

    public static final int _xpopup_dark_color = 1580;

    public static final int _xpopup_light_color = 1581;

    public static final int _xpopup_list_dark_divider = 1582;

    public static final int _xpopup_list_divider = 1583;

    public static final int _xpopup_title_color = 1584;

    public static final int _xpopup_white_color = 1585;

    public static final int abc_background_cache_hint_selector_material_dark = 1586;

    public static final int abc_background_cache_hint_selector_material_light = 1587;

    public static final int abc_btn_colored_borderless_text_material = 1588;

    public static final int abc_btn_colored_text_material = 1589;

    public static final int abc_color_highlight_material = 1590;

    public static final int abc_decor_view_status_guard = 1591;

    public static final int abc_decor_view_status_guard_light = 1592;

    public static final int abc_hint_foreground_material_dark = 1593;

    public static final int abc_hint_foreground_material_light = 1594;

    public static final int abc_input_method_navigation_guard = 1595;

    public static final int abc_primary_text_disable_only_material_dark = 1596;

    public static final int abc_primary_text_disable_only_material_light = 1597;

    public static final int abc_primary_text_material_dark = 1598;

    public static final int abc_primary_text_material_light = 1599;

    public static final int abc_search_url_text = 1600;

    public static final int abc_search_url_text_normal = 1601;

    public static final int abc_search_url_text_pressed = 1602;

    public static final int abc_search_url_text_selected = 1603;

    public static final int abc_secondary_text_material_dark = 1604;

    public static final int abc_secondary_text_material_light = 1605;

    public static final int abc_tint_btn_checkable = 1606;

    public static final int abc_tint_default = 1607;

    public static final int abc_tint_edittext = 1608;

    public static final int abc_tint_seek_thumb = 1609;

    public static final int abc_tint_spinner = 1610;

    public static final int abc_tint_switch_thumb = 1611;

    public static final int abc_tint_switch_track = 1612;

    public static final int accent_material_dark = 1613;

    public static final int accent_material_light = 1614;

    public static final int account_color_help = 1615;

    public static final int account_input_text_color = 1616;

    public static final int account_navigation_tab_text_color_normal = 1617;

    public static final int account_navigation_tab_text_color_selected = 1618;

    public static final int account_navigation_tab_text_color_selector = 1619;

    public static final int account_tab_text_color_selector = 1620;

    public static final int account_title = 1621;

    public static final int account_ver_code_phone = 1622;

    public static final int account_view_color = 1623;

    public static final int androidx_core_ripple_material_light = 1624;

    public static final int androidx_core_secondary_text_default_material_light = 1625;

    public static final int background_floating_material_dark = 1626;

    public static final int background_floating_material_light = 1627;

    public static final int background_material_dark = 1628;

    public static final int background_material_light = 1629;

    /**
     * black (1630) and color_black (1743) are separate constants with different values. Comparing
     * one against the other, or matching one in a case label meant for the other, does not match.
     */
    public static final int black = 1630;

    public static final int bright_foreground_disabled_material_dark = 1631;

    public static final int bright_foreground_disabled_material_light = 1632;

    public static final int bright_foreground_inverse_material_dark = 1633;

    public static final int bright_foreground_inverse_material_light = 1634;

    public static final int bright_foreground_material_dark = 1635;

    public static final int bright_foreground_material_light = 1636;

    public static final int button_material_dark = 1637;

    public static final int button_material_light = 1638;

    public static final int cardview_dark_background = 1639;

    public static final int cardview_light_background = 1640;

    public static final int cardview_shadow_end_color = 1641;

    public static final int cardview_shadow_start_color = 1642;

    public static final int checkbox_themeable_attribute_color = 1643;

    /**
     * The hex-like suffixes are only name text, and the value comes from position alone:
     * color_000000 is 1644. color_000000 precedes color_00000000 (1645) because a name that is a
     * prefix of another sorts first.
     */
    public static final int color_000000 = 1644;

    public static final int color_00000000 = 1645;

    public static final int color_00181818 = 1646;

    public static final int color_001F00 = 1647;

    public static final int color_0077FF = 1648;

    public static final int color_0088FF = 1649;

    public static final int color_00ffffff = 1650;

    public static final int color_0D0077FF = 1651;

    /**
     * Java identifiers are case-sensitive, so this constant (1652) and color_0d0088FF further down
     * (1658) are different fields with different values. Typing the wrong case still compiles and
     * quietly yields the other number.
     */
    public static final int color_0D0088FF = 1652;

    public static final int color_0D2FBF96 = 1653;

    public static final int color_0D535A68 = 1654;

    public static final int color_0DFF2020 = 1655;

    public static final int color_0DFF8214 = 1656;

    public static final int color_0FCF91 = 1657;

    public static final int color_0d0088FF = 1658;

    public static final int color_0d2fbf96 = 1659;

    public static final int color_0dff8214 = 1660;

    public static final int color_0f181818 = 1661;

    public static final int color_181818 = 1662;

    public static final int color_1A0077FF = 1663;

    public static final int color_1AFFB82D = 1664;

    public static final int color_1ECCA4 = 1665;

    public static final int color_1e1e1e = 1666;

    public static final int color_222222 = 1667;

    public static final int color_222224 = 1668;

    public static final int color_282828 = 1669;

    public static final int color_2BB38C = 1670;

    public static final int color_2F3531 = 1671;

    /**
     * color_2FBF96 (1672) and color_2fbf96 (1673) are adjacent because no name falls between them
     * in character order, yet they are still two distinct values.
     */
    public static final int color_2FBF96 = 1672;

    public static final int color_2fbf96 = 1673;

    public static final int color_303532 = 1674;

    public static final int color_33000000 = 1675;

    public static final int color_333333 = 1676;

    public static final int color_44494D = 1677;

    public static final int color_45474D = 1678;

    public static final int color_45494D = 1679;

    public static final int color_4AC8AF = 1680;

    /**
     * The lowercase twin color_4d000000 (1685) lands four places later, not next to this one
     * (1681). Every uppercase letter sorts before every lowercase one, so color_4D0077FF,
     * color_4D0088FF and color_4F5466 come in between.
     */
    public static final int color_4D000000 = 1681;

    public static final int color_4D0077FF = 1682;

    public static final int color_4D0088FF = 1683;

    public static final int color_4F5466 = 1684;

    public static final int color_4d000000 = 1685;

    public static final int color_4f5466 = 1686;

    public static final int color_535A68 = 1687;

    public static final int color_606060 = 1688;

    public static final int color_7A848D = 1689;

    public static final int color_7A858C = 1690;

    public static final int color_7a848d = 1691;

    public static final int color_80181818 = 1692;

    public static final int color_875627 = 1693;

    public static final int color_8991AA = 1694;

    public static final int color_99181818 = 1695;

    public static final int color_999999 = 1696;

    public static final int color_99ffffff = 1697;

    public static final int color_A64f5466 = 1698;

    public static final int color_B30077FF = 1699;

    public static final int color_C0C4CC = 1700;

    public static final int color_CCffffff = 1701;

    public static final int color_D56D00 = 1702;

    public static final int color_E5E5E5 = 1703;

    public static final int color_E6E8EB = 1704;

    public static final int color_EBF4FE = 1705;

    public static final int color_ED5158 = 1706;

    public static final int color_EEEEEE = 1707;

    public static final int color_F2F9FF = 1708;

    public static final int color_F6F9FC = 1709;

    public static final int color_F7F7FB7 = 1710;

    public static final int color_F8F8F8 = 1711;

    public static final int color_F8F8FA = 1712;

    public static final int color_FAFAFA = 1713;

    public static final int color_FC766A = 1714;

    public static final int color_FF0088FF = 1715;

    public static final int color_FF2020 = 1716;

    public static final int color_FF453A = 1717;

    public static final int color_FF6A29 = 1718;

    public static final int color_FF8300 = 1719;

    public static final int color_FF8F15 = 1720;

    public static final int color_FFBA15 = 1721;

    public static final int color_FFF4C9 = 1722;

    public static final int color_a02824 = 1723;

    public static final int color_all_car_black = 1724;

    public static final int color_all_car_black_press = 1725;

    public static final int color_article_007AE6 = 1726;

    public static final int color_article_0088FF = 1727;

    public static final int color_article_CEE5F9 = 1728;

    public static final int color_article_page_text_selector = 1729;

    public static final int color_b7b8bd = 1730;

    public static final int color_background_dark_normal = 1731;

    public static final int color_background_dark_pressed = 1732;

    public static final int color_background_normal = 1733;

    public static final int color_background_normal_night = 1734;

    public static final int color_background_not_select_primary = 1735;

    public static final int color_background_pressed = 1736;

    public static final int color_background_pressed_night = 1737;

    public static final int color_background_search_normal = 1738;

    public static final int color_background_secondary_normal = 1739;

    public static final int color_background_secondary_pressed = 1740;

    public static final int color_bg_already_read = 1741;

    public static final int color_bg_f8f8fa = 1742;

    public static final int color_black = 1743;

    public static final int color_black_10 = 1744;

    public static final int color_black_20 = 1745;

    public static final int color_black_30 = 1746;

    public static final int color_black_40 = 1747;

    public static final int color_black_50 = 1748;

    public static final int color_black_60 = 1749;

    public static final int color_black_70 = 1750;

    public static final int color_black_75 = 1751;

    public static final int color_black_80 = 1752;

    public static final int color_blue_normal = 1753;

    public static final int color_blue_pressed = 1754;

    public static final int color_btn_text_blue_selector = 1755;

    public static final int color_btn_text_disable = 1756;

    public static final int color_btn_text_selector_4th = 1757;

    public static final int color_btn_text_selector_first = 1758;

    public static final int color_btn_text_selector_first_new = 1759;

    public static final int color_btn_text_selector_second = 1760;

    public static final int color_button_disabled = 1761;

    public static final int color_button_disabled_80 = 1762;

    public static final int color_button_disabled_night = 1763;

    public static final int color_button_normal = 1764;

    public static final int color_button_normal_night = 1765;

    public static final int color_button_pressed = 1766;

    public static final int color_button_pressed_night = 1767;

    public static final int color_button_result_check = 1768;

    public static final int color_button_result_check_pressed = 1769;

    public static final int color_c3561f = 1770;

    public static final int color_divider = 1771;

    public static final int color_divider_night = 1772;

    public static final int color_divider_primary = 1773;

    public static final int color_divider_secondary = 1774;

    public static final int color_e3e3e3 = 1775;

    public static final int color_f0f0f0 = 1776;

    public static final int color_f5f6f8 = 1777;

    public static final int color_f7b500 = 1778;

    public static final int color_fac_normal = 1779;

    public static final int color_fac_pressed = 1780;

    /**
     * This constant is 1781, while color_FF453A is 1717. Names that differ only by letter case can
     * sit far apart because all color_ names continuing with an uppercase letter precede those
     * continuing with lowercase.
     */
    public static final int color_ff453a = 1781;

    public static final int color_ff8214 = 1782;

    /**
     * color_ff8214 (1782) precedes this one (1783) because the digit '8' sorts before the
     * underscore, and color_fff6c0 (1784) follows because the underscore sorts before 'f'.
     */
    public static final int color_ff_e7e7e7 = 1783;

    public static final int color_fff6c0 = 1784;

    public static final int color_green = 1785;

    public static final int color_green_37CFAE = 1786;

    public static final int color_green_normal = 1787;

    public static final int color_half_visible_white = 1788;

    public static final int color_image_normal = 1789;

    public static final int color_image_pressed = 1790;

    public static final int color_image_pressed_night = 1791;

    public static final int color_media_tab_selector = 1792;

    public static final int color_navigation_header_bg = 1793;

    public static final int color_orange = 1794;

    public static final int color_orange_pressed = 1795;

    public static final int color_place_holder = 1796;

    public static final int color_post_1DA1F2 = 1797;

    public static final int color_post_2E8AF3 = 1798;

    public static final int color_primary = 1799;

    public static final int color_primary_dark = 1800;

    public static final int color_primary_end_color = 1801;

    public static final int color_promotion = 1802;

    public static final int color_red = 1803;

    /**
     * 1804 closes the color range. The next color value under the pattern would be 1805, and the
     * dimen range does not begin until 2439, so this group could grow by 634 entries before its
     * values reached the dimen range.
     */
    public static final int color_red_night = 1804;
  }

  /**
   * Holds 205 constants, 2439 through 2643, following the same rule as color: names in ascending
   * character-code order and values consecutive in that order. Its range lies entirely above
   * color's, so a value alone tells which of the two groups it belongs to.
   */
  public static final class dimen {

    /**
     * 2439 is the base, so a name's value equals 2439 plus its zero-based position in this group.
     * mtrl_card_checked_icon_margin sits at position 10 and gets 2449.
     */
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2439;

    public static final int mtrl_calendar_selection_text_baseline_to_top = 2440;

    public static final int mtrl_calendar_text_input_padding_top = 2441;

    public static final int mtrl_calendar_title_baseline_to_top = 2442;

    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2443;

    public static final int mtrl_calendar_year_corner = 2444;

    public static final int mtrl_calendar_year_height = 2445;

    public static final int mtrl_calendar_year_horizontal_padding = 2446;

    public static final int mtrl_calendar_year_vertical_padding = 2447;

    public static final int mtrl_calendar_year_width = 2448;

    public static final int mtrl_card_checked_icon_margin = 2449;

    public static final int mtrl_card_checked_icon_size = 2450;

    public static final int mtrl_card_corner_radius = 2451;

    public static final int mtrl_card_dragged_z = 2452;

    public static final int mtrl_card_elevation = 2453;

    public static final int mtrl_card_spacing = 2454;

    public static final int mtrl_chip_pressed_translation_z = 2455;

    public static final int mtrl_chip_text_size = 2456;

    public static final int mtrl_edittext_rectangle_top_offset = 2457;

    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2458;

    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2459;

    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2460;

    public static final int mtrl_extended_fab_bottom_padding = 2461;

    public static final int mtrl_extended_fab_corner_radius = 2462;

    public static final int mtrl_extended_fab_disabled_elevation = 2463;

    public static final int mtrl_extended_fab_disabled_translation_z = 2464;

    public static final int mtrl_extended_fab_elevation = 2465;

    public static final int mtrl_extended_fab_end_padding = 2466;

    public static final int mtrl_extended_fab_end_padding_icon = 2467;

    public static final int mtrl_extended_fab_icon_size = 2468;

    public static final int mtrl_extended_fab_icon_text_spacing = 2469;

    public static final int mtrl_extended_fab_min_height = 2470;

    public static final int mtrl_extended_fab_min_width = 2471;

    public static final int mtrl_extended_fab_start_padding = 2472;

    public static final int mtrl_extended_fab_start_padding_icon = 2473;

    public static final int mtrl_extended_fab_top_padding = 2474;

    public static final int mtrl_extended_fab_translation_z_base = 2475;

    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2476;

    public static final int mtrl_extended_fab_translation_z_pressed = 2477;

    /**
     * mtrl_fab_elevation (2478) follows the whole mtrl_extended_fab_ run because "extended" sorts
     * before "fab". Names sharing a longer prefix stay grouped together only as far as character
     * order allows.
     */
    public static final int mtrl_fab_elevation = 2478;

    public static final int mtrl_fab_min_touch_target = 2479;

    public static final int mtrl_fab_translation_z_hovered_focused = 2480;

    public static final int mtrl_fab_translation_z_pressed = 2481;

    public static final int mtrl_high_ripple_default_alpha = 2482;

    public static final int mtrl_high_ripple_focused_alpha = 2483;

    public static final int mtrl_high_ripple_hovered_alpha = 2484;

    public static final int mtrl_high_ripple_pressed_alpha = 2485;

    public static final int mtrl_large_touch_target = 2486;

    public static final int mtrl_low_ripple_default_alpha = 2487;

    public static final int mtrl_low_ripple_focused_alpha = 2488;

    public static final int mtrl_low_ripple_hovered_alpha = 2489;

    public static final int mtrl_low_ripple_pressed_alpha = 2490;

    public static final int mtrl_min_touch_target_size = 2491;

    public static final int mtrl_navigation_bar_item_default_icon_size = 2492;

    public static final int mtrl_navigation_bar_item_default_margin = 2493;

    public static final int mtrl_navigation_elevation = 2494;

    public static final int mtrl_navigation_item_horizontal_padding = 2495;

    public static final int mtrl_navigation_item_icon_padding = 2496;

    public static final int mtrl_navigation_item_icon_size = 2497;

    public static final int mtrl_navigation_item_shape_horizontal_margin = 2498;

    public static final int mtrl_navigation_item_shape_vertical_margin = 2499;

    public static final int mtrl_navigation_rail_active_text_size = 2500;

    public static final int mtrl_navigation_rail_compact_width = 2501;

    public static final int mtrl_navigation_rail_default_width = 2502;

    public static final int mtrl_navigation_rail_elevation = 2503;

    public static final int mtrl_navigation_rail_icon_margin = 2504;

    public static final int mtrl_navigation_rail_icon_size = 2505;

    public static final int mtrl_navigation_rail_margin = 2506;

    public static final int mtrl_navigation_rail_text_bottom_margin = 2507;

    public static final int mtrl_navigation_rail_text_size = 2508;

    public static final int mtrl_progress_circular_inset = 2509;

    public static final int mtrl_progress_circular_inset_extra_small = 2510;

    public static final int mtrl_progress_circular_inset_medium = 2511;

    public static final int mtrl_progress_circular_inset_small = 2512;

    public static final int mtrl_progress_circular_radius = 2513;

    public static final int mtrl_progress_circular_size = 2514;

    public static final int mtrl_progress_circular_size_extra_small = 2515;

    public static final int mtrl_progress_circular_size_medium = 2516;

    public static final int mtrl_progress_circular_size_small = 2517;

    public static final int mtrl_progress_circular_track_thickness_extra_small = 2518;

    public static final int mtrl_progress_circular_track_thickness_medium = 2519;

    public static final int mtrl_progress_circular_track_thickness_small = 2520;

    public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2521;

    public static final int mtrl_progress_track_thickness = 2522;

    public static final int mtrl_shape_corner_size_large_component = 2523;

    public static final int mtrl_shape_corner_size_medium_component = 2524;

    public static final int mtrl_shape_corner_size_small_component = 2525;

    public static final int mtrl_slider_halo_radius = 2526;

    public static final int mtrl_slider_label_padding = 2527;

    public static final int mtrl_slider_label_radius = 2528;

    public static final int mtrl_slider_label_square_side = 2529;

    public static final int mtrl_slider_thumb_elevation = 2530;

    public static final int mtrl_slider_thumb_radius = 2531;

    public static final int mtrl_slider_track_height = 2532;

    public static final int mtrl_slider_track_side_padding = 2533;

    public static final int mtrl_slider_track_top = 2534;

    public static final int mtrl_slider_widget_height = 2535;

    public static final int mtrl_snackbar_action_text_color_alpha = 2536;

    public static final int mtrl_snackbar_background_corner_radius = 2537;

    public static final int mtrl_snackbar_background_overlay_color_alpha = 2538;

    public static final int mtrl_snackbar_margin = 2539;

    public static final int mtrl_snackbar_message_margin_horizontal = 2540;

    public static final int mtrl_snackbar_padding_horizontal = 2541;

    public static final int mtrl_switch_thumb_elevation = 2542;

    public static final int mtrl_textinput_box_bottom_offset = 2543;

    public static final int mtrl_textinput_box_corner_radius_medium = 2544;

    public static final int mtrl_textinput_box_corner_radius_small = 2545;

    public static final int mtrl_textinput_box_label_cutout_padding = 2546;

    public static final int mtrl_textinput_box_padding_end = 2547;

    public static final int mtrl_textinput_box_stroke_width_default = 2548;

    public static final int mtrl_textinput_box_stroke_width_focused = 2549;

    public static final int mtrl_textinput_counter_margin_start = 2550;

    public static final int mtrl_textinput_end_icon_margin_start = 2551;

    public static final int mtrl_textinput_outline_box_expanded_padding = 2552;

    public static final int mtrl_textinput_start_icon_margin_end = 2553;

    public static final int mtrl_toolbar_default_height = 2554;

    public static final int mtrl_tooltip_arrowSize = 2555;

    public static final int mtrl_tooltip_cornerSize = 2556;

    public static final int mtrl_tooltip_minHeight = 2557;

    public static final int mtrl_tooltip_minWidth = 2558;

    public static final int mtrl_tooltip_padding = 2559;

    public static final int mtrl_transition_shared_axis_slide_distance = 2560;

    /**
     * The first name without the mtrl_ prefix continues the same count, 2561, directly after
     * mtrl_transition_shared_axis_slide_distance (2560). There is no reserved gap between
     * prefixes.
     */
    public static final int navigation_height = 2561;

    public static final int notification_action_icon_size = 2562;

    public static final int notification_action_text_size = 2563;

    public static final int notification_big_circle_margin = 2564;

    public static final int notification_content_margin_start = 2565;

    public static final int notification_large_icon_height = 2566;

    public static final int notification_large_icon_width = 2567;

    public static final int notification_main_column_padding_top = 2568;

    public static final int notification_media_narrow_margin = 2569;

    public static final int notification_right_icon_size = 2570;

    public static final int notification_right_side_padding_top = 2571;

    public static final int notification_small_icon_background_padding = 2572;

    public static final int notification_small_icon_size_as_large = 2573;

    public static final int notification_subtext_size = 2574;

    public static final int notification_top_pad = 2575;

    public static final int notification_top_pad_large_text = 2576;

    public static final int padding_horizontal = 2577;

    public static final int padding_vertical = 2578;

    public static final int player_head_height = 2579;

    public static final int post_participate_has_image_height = 2580;

    public static final int post_participate_reply_height = 2581;

    public static final int post_participate_tv_has_image_height = 2582;

    public static final int post_participate_tv_height = 2583;

    public static final int post_recommend_has_danma_margin_bottom = 2584;

    public static final int post_recommend_margin_bottom = 2585;

    public static final int refresh_header_height = 2586;

    public static final int refresh_header_padding = 2587;

    public static final int search_view_height = 2588;

    public static final int section_height = 2589;

    public static final int seekbar_max_height = 2590;

    public static final int seekbar_min_height = 2591;

    public static final int smart_tab_layout_height = 2592;

    /**
     * The digits in these names have no arithmetic link to the values. sp_12 is 2593 and sp_24 is
     * 2598, each taken from its place in the sequence.
     */
    public static final int sp_12 = 2593;

    public static final int sp_14 = 2594;

    public static final int sp_15 = 2595;

    public static final int sp_16 = 2596;

    public static final int sp_18 = 2597;

    public static final int sp_24 = 2598;

    public static final int subtitle_corner_radius = 2599;

    public static final int subtitle_outline_width = 2600;

    public static final int subtitle_shadow_offset = 2601;

    public static final int subtitle_shadow_radius = 2602;

    public static final int test_mtrl_calendar_day_cornerSize = 2603;

    public static final int test_navigation_bar_active_item_max_width = 2604;

    public static final int test_navigation_bar_active_item_min_width = 2605;

    public static final int test_navigation_bar_active_text_size = 2606;

    public static final int test_navigation_bar_elevation = 2607;

    public static final int test_navigation_bar_height = 2608;

    public static final int test_navigation_bar_icon_size = 2609;

    public static final int test_navigation_bar_item_max_width = 2610;

    public static final int test_navigation_bar_item_min_width = 2611;

    public static final int test_navigation_bar_label_padding = 2612;

    public static final int test_navigation_bar_shadow_height = 2613;

    public static final int test_navigation_bar_text_size = 2614;

    public static final int text_size_a = 2615;

    public static final int text_size_b = 2616;

    public static final int text_size_c = 2617;

    public static final int text_size_d = 2618;

    public static final int text_size_e = 2619;

    public static final int text_size_f = 2620;

    public static final int text_size_g = 2621;

    public static final int text_size_h = 2622;

    public static final int text_size_i = 2623;

    /**
     * text_size_i (2623) comes just before this constant (2624) because a name that is a prefix of
     * another sorts first. The lettered names text_size_a through text_size_i take consecutive
     * values 2615 through 2623.
     */
    public static final int text_size_indicator = 2624;

    public static final int text_size_primary = 2625;

    public static final int text_size_secondary = 2626;

    public static final int text_size_small = 2627;

    public static final int text_size_smaller = 2628;

    public static final int text_size_title = 2629;

    public static final int tooltip_corner_radius = 2630;

    public static final int tooltip_horizontal_padding = 2631;

    public static final int tooltip_margin = 2632;

    public static final int tooltip_precise_anchor_extra_offset = 2633;

    public static final int tooltip_precise_anchor_threshold = 2634;

    public static final int tooltip_vertical_padding = 2635;

    public static final int tooltip_y_offset_non_touch = 2636;

    public static final int tooltip_y_offset_touch = 2637;

    public static final int view_bottom_height = 2638;

    public static final int vq_height = 2639;

    public static final int vq_width = 2640;

    public static final int watermaker_height = 2641;

    public static final int watermaker_width = 2642;

    /**
     * 2643 is the last and largest value in R2. A name added after it in character order would
     * take 2644 without shifting any existing constant, so classes already compiled against the
     * current numbers would not go stale.
     */
    public static final int yms_dimens_50_0_px = 2643;
  }
}
