/*
 * Holds int constants in two nested groups, color and dimen, each field marked with an androidx
 * resource-type annotation so that lint can check where the value is passed. No method here reads
 * or changes them. Every field is static final with a literal value, which makes it a compile-time
 * constant: the Java compiler copies the number into each class that uses it, so a changed value
 * reaches callers only after they are recompiled. Within each group the names run in
 * character-code order and the values rise by exactly one per entry, color from 1185 to 1186 and
 * dimen from 1656 to 1939.
 */
package com.dorrorel.comp.geo;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

/**
 * Declared final, so no subclass can add or hide constants, and it has no instance members of its
 * own; every value is reached through a nested class, as in
 * R2.color.abc_background_cache_hint_selector_material_dark or R2.dimen.divider_size.
 */
public final class R2 {
    /**
     * Holds two color entries, 1185 and 1186, whose names differ only in a dark or light suffix.
     * Dark sorts before light because 'd' comes before 'l', which is why dark gets the lower
     * value. Both values sit well below the dimen range, so no int appears in both groups.
     */
    public static final class color {
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 1185;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 1186;
    }
    /**
     * Holds 284 dimension entries, 1939 - 1656 + 1, each one higher than the one before it and
     * each distinct. That makes any value found in a caller match exactly one name here. The order
     * is by character code, so digit runs compare character by character, not as numbers, and a
     * shorter name sorts ahead of a longer name that begins with it.
     */
    public static final class dimen {
        /**
         * design_bottom_navigation_elevation holds the lowest dimen value, 1656. The eight
         * design_bottom_navigation entries take 1656 to 1663, and the design_bottom_sheet group
         * starts right after them at 1664.
         */
        @DimenRes
        public static final int design_bottom_navigation_elevation = 1656;
        @DimenRes
        public static final int design_bottom_navigation_height = 1657;
        @DimenRes
        public static final int design_bottom_navigation_icon_size = 1658;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width = 1659;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width = 1660;
        @DimenRes
        public static final int design_bottom_navigation_margin = 1661;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height = 1662;
        @DimenRes
        public static final int design_bottom_navigation_text_size = 1663;
        @DimenRes
        public static final int design_bottom_sheet_elevation = 1664;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 1665;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min = 1666;
        /**
         * The design_fab entries run from 1667 to 1674. translation_z_hovered_focused (1673) comes
         * before translation_z_pressed (1674) because 'h' sorts before 'p'.
         */
        @DimenRes
        public static final int design_fab_border_width = 1667;
        @DimenRes
        public static final int design_fab_content_size = 1668;
        @DimenRes
        public static final int design_fab_elevation = 1669;
        @DimenRes
        public static final int design_fab_image_size = 1670;
        @DimenRes
        public static final int design_fab_size_mini = 1671;
        @DimenRes
        public static final int design_fab_size_normal = 1672;
        @DimenRes
        public static final int design_fab_translation_z_hovered_focused = 1673;
        @DimenRes
        public static final int design_fab_translation_z_pressed = 1674;
        /**
         * The nine design_navigation entries take 1675 to 1683, from elevation up to
         * separator_vertical_padding, which follows padding_top_default because "se" sorts after
         * "pa".
         */
        @DimenRes
        public static final int design_navigation_elevation = 1675;
        @DimenRes
        public static final int design_navigation_icon_padding = 1676;
        @DimenRes
        public static final int design_navigation_icon_size = 1677;
        @DimenRes
        public static final int design_navigation_item_horizontal_padding = 1678;
        @DimenRes
        public static final int design_navigation_item_icon_padding = 1679;
        @DimenRes
        public static final int design_navigation_max_width = 1680;
        @DimenRes
        public static final int design_navigation_padding_bottom = 1681;
        @DimenRes
        public static final int design_navigation_padding_top_default = 1682;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 1683;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 1684;
        @DimenRes
        public static final int design_snackbar_action_text_color_alpha = 1685;
        @DimenRes
        public static final int design_snackbar_background_corner_radius = 1686;
        @DimenRes
        public static final int design_snackbar_elevation = 1687;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 1688;
        @DimenRes
        public static final int design_snackbar_max_width = 1689;
        @DimenRes
        public static final int design_snackbar_min_width = 1690;
        @DimenRes
        public static final int design_snackbar_padding_horizontal = 1691;
        @DimenRes
        public static final int design_snackbar_padding_vertical = 1692;
        /**
         * padding_vertical_2lines (1693) follows padding_vertical (1692) because a name that
         * begins with another name sorts after it. text_size (1694) comes next because 't' follows
         * 'p'.
         */
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 1693;
        @DimenRes
        public static final int design_snackbar_text_size = 1694;
        @DimenRes
        public static final int design_tab_max_width = 1695;
        @DimenRes
        public static final int design_tab_scrollable_min_width = 1696;
        @DimenRes
        public static final int design_tab_text_size = 1697;
        @DimenRes
        public static final int design_tab_text_size_2line = 1698;
        @DimenRes
        public static final int design_textinput_caption_translate_y = 1699;
        /**
         * The four dialog_fixed entries take 1700 to 1703, with height before width and major
         * before minor within each. The disabled_alpha pair follows at 1704 and 1705, then
         * divider_size at 1706.
         */
        @DimenRes
        public static final int dialog_fixed_height_major = 1700;
        @DimenRes
        public static final int dialog_fixed_height_minor = 1701;
        @DimenRes
        public static final int dialog_fixed_width_major = 1702;
        @DimenRes
        public static final int dialog_fixed_width_minor = 1703;
        @DimenRes
        public static final int disabled_alpha_material_dark = 1704;
        @DimenRes
        public static final int disabled_alpha_material_light = 1705;
        @DimenRes
        public static final int divider_size = 1706;
        /**
         * The dp_ entries show the character ordering. dp_10 (1707) comes before dp_4 (1708)
         * because '1' sorts before '4', and dp_4 comes before dp_40 (1709) because it is a prefix
         * of it. dp_72 closes the group at 1710.
         */
        @DimenRes
        public static final int dp_10 = 1707;
        @DimenRes
        public static final int dp_4 = 1708;
        @DimenRes
        public static final int dp_40 = 1709;
        @DimenRes
        public static final int dp_72 = 1710;
        @DimenRes
        public static final int fastscroll_default_thickness = 1711;
        @DimenRes
        public static final int fastscroll_margin = 1712;
        @DimenRes
        public static final int fastscroll_minimum_range = 1713;
        /**
         * The five feed entries run from 1714 to 1718. text_size_primary, secondary and small
         * follow edge_margin and img_corner_radius in letter order.
         */
        @DimenRes
        public static final int feed_edge_margin = 1714;
        @DimenRes
        public static final int feed_img_corner_radius = 1715;
        @DimenRes
        public static final int feed_text_size_primary = 1716;
        @DimenRes
        public static final int feed_text_size_secondary = 1717;
        @DimenRes
        public static final int feed_text_size_small = 1718;
        @DimenRes
        public static final int forward_title_text_size = 1719;
        /**
         * The highlight_alpha entries (1720 to 1722) and the hint_alpha entries (1723 to 1726) sit
         * under dimen even though their names speak of alpha. hint_pressed_alpha follows
         * hint_alpha because 'p' sorts after 'a'.
         */
        @DimenRes
        public static final int highlight_alpha_material_colored = 1720;
        @DimenRes
        public static final int highlight_alpha_material_dark = 1721;
        @DimenRes
        public static final int highlight_alpha_material_light = 1722;
        @DimenRes
        public static final int hint_alpha_material_dark = 1723;
        @DimenRes
        public static final int hint_alpha_material_light = 1724;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 1725;
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 1726;
        /**
         * The three item_touch_helper entries take 1727 to 1729. swipe_escape_max_velocity comes
         * before swipe_escape_velocity because 'm' sorts before 'v'.
         */
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 1727;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 1728;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 1729;
        @DimenRes
        public static final int loading_progress_size_1 = 1730;
        @DimenRes
        public static final int margin_l_style_1 = 1731;
        @DimenRes
        public static final int margin_r_style_1 = 1732;
        /**
         * The five material_ entries, 1733 to 1737, come just before the mtrl_ block because "ma"
         * sorts before "mt". text_view_test_line_height_override follows its shorter prefix.
         */
        @DimenRes
        public static final int material_emphasis_disabled = 1733;
        @DimenRes
        public static final int material_emphasis_high_type = 1734;
        @DimenRes
        public static final int material_emphasis_medium = 1735;
        @DimenRes
        public static final int material_text_view_test_line_height = 1736;
        @DimenRes
        public static final int material_text_view_test_line_height_override = 1737;
        /**
         * The mtrl_ prefix covers 1738 to 1884, 147 entries, the largest run in this class. It
         * opens with the five mtrl_alert_dialog entries, 1738 to 1742.
         */
        @DimenRes
        public static final int mtrl_alert_dialog_background_inset_bottom = 1738;
        @DimenRes
        public static final int mtrl_alert_dialog_background_inset_end = 1739;
        @DimenRes
        public static final int mtrl_alert_dialog_background_inset_start = 1740;
        @DimenRes
        public static final int mtrl_alert_dialog_background_inset_top = 1741;
        @DimenRes
        public static final int mtrl_alert_dialog_picker_background_inset = 1742;
        @DimenRes
        public static final int mtrl_badge_horizontal_edge_offset = 1743;
        @DimenRes
        public static final int mtrl_badge_long_text_horizontal_padding = 1744;
        @DimenRes
        public static final int mtrl_badge_radius = 1745;
        @DimenRes
        public static final int mtrl_badge_text_horizontal_edge_offset = 1746;
        @DimenRes
        public static final int mtrl_badge_text_size = 1747;
        @DimenRes
        public static final int mtrl_badge_with_text_radius = 1748;
        /**
         * mtrl_bottomappbar_fabOffsetEndMode (1749) comes before
         * mtrl_bottomappbar_fab_bottom_margin (1750) because upper-case 'O' has a lower character
         * code than the underscore. That is why mixed-case names can land ahead of their
         * all-lower-case neighbours.
         */
        @DimenRes
        public static final int mtrl_bottomappbar_fabOffsetEndMode = 1749;
        @DimenRes
        public static final int mtrl_bottomappbar_fab_bottom_margin = 1750;
        @DimenRes
        public static final int mtrl_bottomappbar_fab_cradle_margin = 1751;
        @DimenRes
        public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 1752;
        @DimenRes
        public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 1753;
        @DimenRes
        public static final int mtrl_bottomappbar_height = 1754;
        /**
         * The 22 mtrl_btn entries take 1755 to 1776. mtrl_btn_z is last because 'z' follows every
         * other letter used after mtrl_btn_.
         */
        @DimenRes
        public static final int mtrl_btn_corner_radius = 1755;
        @DimenRes
        public static final int mtrl_btn_dialog_btn_min_width = 1756;
        @DimenRes
        public static final int mtrl_btn_disabled_elevation = 1757;
        @DimenRes
        public static final int mtrl_btn_disabled_z = 1758;
        @DimenRes
        public static final int mtrl_btn_elevation = 1759;
        @DimenRes
        public static final int mtrl_btn_focused_z = 1760;
        @DimenRes
        public static final int mtrl_btn_hovered_z = 1761;
        @DimenRes
        public static final int mtrl_btn_icon_btn_padding_left = 1762;
        @DimenRes
        public static final int mtrl_btn_icon_padding = 1763;
        @DimenRes
        public static final int mtrl_btn_inset = 1764;
        @DimenRes
        public static final int mtrl_btn_letter_spacing = 1765;
        @DimenRes
        public static final int mtrl_btn_padding_bottom = 1766;
        @DimenRes
        public static final int mtrl_btn_padding_left = 1767;
        @DimenRes
        public static final int mtrl_btn_padding_right = 1768;
        @DimenRes
        public static final int mtrl_btn_padding_top = 1769;
        @DimenRes
        public static final int mtrl_btn_pressed_z = 1770;
        @DimenRes
        public static final int mtrl_btn_stroke_size = 1771;
        @DimenRes
        public static final int mtrl_btn_text_btn_icon_padding = 1772;
        @DimenRes
        public static final int mtrl_btn_text_btn_padding_left = 1773;
        @DimenRes
        public static final int mtrl_btn_text_btn_padding_right = 1774;
        @DimenRes
        public static final int mtrl_btn_text_size = 1775;
        @DimenRes
        public static final int mtrl_btn_z = 1776;
        /**
         * The mtrl_calendar entries span 1777 to 1817, 41 values, the longest single group. day_
         * entries come before days_of_week_height (1787) because the underscore's code is below
         * 's'.
         */
        @DimenRes
        public static final int mtrl_calendar_action_height = 1777;
        @DimenRes
        public static final int mtrl_calendar_action_padding = 1778;
        @DimenRes
        public static final int mtrl_calendar_bottom_padding = 1779;
        @DimenRes
        public static final int mtrl_calendar_content_padding = 1780;
        @DimenRes
        public static final int mtrl_calendar_day_corner = 1781;
        @DimenRes
        public static final int mtrl_calendar_day_height = 1782;
        @DimenRes
        public static final int mtrl_calendar_day_horizontal_padding = 1783;
        @DimenRes
        public static final int mtrl_calendar_day_today_stroke = 1784;
        @DimenRes
        public static final int mtrl_calendar_day_vertical_padding = 1785;
        @DimenRes
        public static final int mtrl_calendar_day_width = 1786;
        @DimenRes
        public static final int mtrl_calendar_days_of_week_height = 1787;
        @DimenRes
        public static final int mtrl_calendar_dialog_background_inset = 1788;
        @DimenRes
        public static final int mtrl_calendar_header_content_padding = 1789;
        @DimenRes
        public static final int mtrl_calendar_header_content_padding_fullscreen = 1790;
        @DimenRes
        public static final int mtrl_calendar_header_divider_thickness = 1791;
        @DimenRes
        public static final int mtrl_calendar_header_height = 1792;
        @DimenRes
        public static final int mtrl_calendar_header_height_fullscreen = 1793;
        @DimenRes
        public static final int mtrl_calendar_header_selection_line_height = 1794;
        @DimenRes
        public static final int mtrl_calendar_header_text_padding = 1795;
        @DimenRes
        public static final int mtrl_calendar_header_toggle_margin_bottom = 1796;
        @DimenRes
        public static final int mtrl_calendar_header_toggle_margin_top = 1797;
        @DimenRes
        public static final int mtrl_calendar_landscape_header_width = 1798;
        @DimenRes
        public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 1799;
        @DimenRes
        public static final int mtrl_calendar_month_horizontal_padding = 1800;
        @DimenRes
        public static final int mtrl_calendar_month_vertical_padding = 1801;
        @DimenRes
        public static final int mtrl_calendar_navigation_bottom_padding = 1802;
        @DimenRes
        public static final int mtrl_calendar_navigation_height = 1803;
        @DimenRes
        public static final int mtrl_calendar_navigation_top_padding = 1804;
        @DimenRes
        public static final int mtrl_calendar_pre_l_text_clip_padding = 1805;
        @DimenRes
        public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 1806;
        @DimenRes
        public static final int mtrl_calendar_selection_text_baseline_to_bottom = 1807;
        @DimenRes
        public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 1808;
        @DimenRes
        public static final int mtrl_calendar_selection_text_baseline_to_top = 1809;
        @DimenRes
        public static final int mtrl_calendar_text_input_padding_top = 1810;
        @DimenRes
        public static final int mtrl_calendar_title_baseline_to_top = 1811;
        @DimenRes
        public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 1812;
        @DimenRes
        public static final int mtrl_calendar_year_corner = 1813;
        @DimenRes
        public static final int mtrl_calendar_year_height = 1814;
        @DimenRes
        public static final int mtrl_calendar_year_horizontal_padding = 1815;
        @DimenRes
        public static final int mtrl_calendar_year_vertical_padding = 1816;
        @DimenRes
        public static final int mtrl_calendar_year_width = 1817;
        /**
         * The mtrl_card entries take 1818 to 1823, then mtrl_chip 1824 and 1825, then
         * mtrl_exposed_dropdown_menu 1826 to 1828.
         */
        @DimenRes
        public static final int mtrl_card_checked_icon_margin = 1818;
        @DimenRes
        public static final int mtrl_card_checked_icon_size = 1819;
        @DimenRes
        public static final int mtrl_card_corner_radius = 1820;
        @DimenRes
        public static final int mtrl_card_dragged_z = 1821;
        @DimenRes
        public static final int mtrl_card_elevation = 1822;
        @DimenRes
        public static final int mtrl_card_spacing = 1823;
        @DimenRes
        public static final int mtrl_chip_pressed_translation_z = 1824;
        @DimenRes
        public static final int mtrl_chip_text_size = 1825;
        @DimenRes
        public static final int mtrl_exposed_dropdown_menu_popup_elevation = 1826;
        @DimenRes
        public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 1827;
        @DimenRes
        public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 1828;
        /**
         * The mtrl_extended_fab entries run from 1829 to 1845. end_padding (1834) comes just
         * before end_padding_icon (1835), and start_padding (1840) comes before start_padding_icon
         * (1841), by the prefix rule.
         */
        @DimenRes
        public static final int mtrl_extended_fab_bottom_padding = 1829;
        @DimenRes
        public static final int mtrl_extended_fab_corner_radius = 1830;
        @DimenRes
        public static final int mtrl_extended_fab_disabled_elevation = 1831;
        @DimenRes
        public static final int mtrl_extended_fab_disabled_translation_z = 1832;
        @DimenRes
        public static final int mtrl_extended_fab_elevation = 1833;
        @DimenRes
        public static final int mtrl_extended_fab_end_padding = 1834;
        @DimenRes
        public static final int mtrl_extended_fab_end_padding_icon = 1835;
        @DimenRes
        public static final int mtrl_extended_fab_icon_size = 1836;
        @DimenRes
        public static final int mtrl_extended_fab_icon_text_spacing = 1837;
        @DimenRes
        public static final int mtrl_extended_fab_min_height = 1838;
        @DimenRes
        public static final int mtrl_extended_fab_min_width = 1839;
        @DimenRes
        public static final int mtrl_extended_fab_start_padding = 1840;
        @DimenRes
        public static final int mtrl_extended_fab_start_padding_icon = 1841;
        @DimenRes
        public static final int mtrl_extended_fab_top_padding = 1842;
        @DimenRes
        public static final int mtrl_extended_fab_translation_z_base = 1843;
        @DimenRes
        public static final int mtrl_extended_fab_translation_z_hovered_focused = 1844;
        @DimenRes
        public static final int mtrl_extended_fab_translation_z_pressed = 1845;
        /**
         * mtrl_fab takes 1846 to 1849. mtrl_large_touch_target (1854) falls between high_ripple
         * (1850 to 1853) and low_ripple (1855 to 1858) because "high" < "large" < "low".
         */
        @DimenRes
        public static final int mtrl_fab_elevation = 1846;
        @DimenRes
        public static final int mtrl_fab_min_touch_target = 1847;
        @DimenRes
        public static final int mtrl_fab_translation_z_hovered_focused = 1848;
        @DimenRes
        public static final int mtrl_fab_translation_z_pressed = 1849;
        @DimenRes
        public static final int mtrl_high_ripple_default_alpha = 1850;
        @DimenRes
        public static final int mtrl_high_ripple_focused_alpha = 1851;
        @DimenRes
        public static final int mtrl_high_ripple_hovered_alpha = 1852;
        @DimenRes
        public static final int mtrl_high_ripple_pressed_alpha = 1853;
        @DimenRes
        public static final int mtrl_large_touch_target = 1854;
        @DimenRes
        public static final int mtrl_low_ripple_default_alpha = 1855;
        @DimenRes
        public static final int mtrl_low_ripple_focused_alpha = 1856;
        @DimenRes
        public static final int mtrl_low_ripple_hovered_alpha = 1857;
        @DimenRes
        public static final int mtrl_low_ripple_pressed_alpha = 1858;
        @DimenRes
        public static final int mtrl_min_touch_target_size = 1859;
        @DimenRes
        public static final int mtrl_navigation_elevation = 1860;
        @DimenRes
        public static final int mtrl_navigation_item_horizontal_padding = 1861;
        @DimenRes
        public static final int mtrl_navigation_item_icon_padding = 1862;
        @DimenRes
        public static final int mtrl_navigation_item_icon_size = 1863;
        @DimenRes
        public static final int mtrl_navigation_item_shape_horizontal_margin = 1864;
        @DimenRes
        public static final int mtrl_navigation_item_shape_vertical_margin = 1865;
        @DimenRes
        public static final int mtrl_shape_corner_size_large_component = 1866;
        @DimenRes
        public static final int mtrl_shape_corner_size_medium_component = 1867;
        @DimenRes
        public static final int mtrl_shape_corner_size_small_component = 1868;
        @DimenRes
        public static final int mtrl_snackbar_action_text_color_alpha = 1869;
        @DimenRes
        public static final int mtrl_snackbar_background_corner_radius = 1870;
        @DimenRes
        public static final int mtrl_snackbar_background_overlay_color_alpha = 1871;
        @DimenRes
        public static final int mtrl_snackbar_margin = 1872;
        @DimenRes
        public static final int mtrl_switch_thumb_elevation = 1873;
        /**
         * The ten mtrl_textinput entries take 1874 to 1883. mtrl_toolbar_default_height at 1884
         * ends the mtrl_ block, and navigation_height follows at 1885.
         */
        @DimenRes
        public static final int mtrl_textinput_box_bottom_offset = 1874;
        @DimenRes
        public static final int mtrl_textinput_box_corner_radius_medium = 1875;
        @DimenRes
        public static final int mtrl_textinput_box_corner_radius_small = 1876;
        @DimenRes
        public static final int mtrl_textinput_box_label_cutout_padding = 1877;
        @DimenRes
        public static final int mtrl_textinput_box_padding_end = 1878;
        @DimenRes
        public static final int mtrl_textinput_box_stroke_width_default = 1879;
        @DimenRes
        public static final int mtrl_textinput_box_stroke_width_focused = 1880;
        @DimenRes
        public static final int mtrl_textinput_end_icon_margin_start = 1881;
        @DimenRes
        public static final int mtrl_textinput_outline_box_expanded_padding = 1882;
        @DimenRes
        public static final int mtrl_textinput_start_icon_margin_end = 1883;
        @DimenRes
        public static final int mtrl_toolbar_default_height = 1884;
        @DimenRes
        public static final int navigation_height = 1885;
        /**
         * The notification entries run from 1886 to 1900, 15 values. top_pad_large_text (1900)
         * follows top_pad (1899) by the prefix rule.
         */
        @DimenRes
        public static final int notification_action_icon_size = 1886;
        @DimenRes
        public static final int notification_action_text_size = 1887;
        @DimenRes
        public static final int notification_big_circle_margin = 1888;
        @DimenRes
        public static final int notification_content_margin_start = 1889;
        @DimenRes
        public static final int notification_large_icon_height = 1890;
        @DimenRes
        public static final int notification_large_icon_width = 1891;
        @DimenRes
        public static final int notification_main_column_padding_top = 1892;
        @DimenRes
        public static final int notification_media_narrow_margin = 1893;
        @DimenRes
        public static final int notification_right_icon_size = 1894;
        @DimenRes
        public static final int notification_right_side_padding_top = 1895;
        @DimenRes
        public static final int notification_small_icon_background_padding = 1896;
        @DimenRes
        public static final int notification_small_icon_size_as_large = 1897;
        @DimenRes
        public static final int notification_subtext_size = 1898;
        @DimenRes
        public static final int notification_top_pad = 1899;
        @DimenRes
        public static final int notification_top_pad_large_text = 1900;
        @DimenRes
        public static final int padding_horizontal = 1901;
        @DimenRes
        public static final int padding_vertical = 1902;
        /**
         * The six post_ entries take 1903 to 1908. The two post_recommend entries come after the
         * four post_participate entries because 'r' sorts after 'p'.
         */
        @DimenRes
        public static final int post_participate_has_image_height = 1903;
        @DimenRes
        public static final int post_participate_reply_height = 1904;
        @DimenRes
        public static final int post_participate_tv_has_image_height = 1905;
        @DimenRes
        public static final int post_participate_tv_height = 1906;
        @DimenRes
        public static final int post_recommend_has_danma_margin_bottom = 1907;
        @DimenRes
        public static final int post_recommend_margin_bottom = 1908;
        @DimenRes
        public static final int refresh_header_height = 1909;
        @DimenRes
        public static final int refresh_header_padding = 1910;
        @DimenRes
        public static final int search_view_height = 1911;
        @DimenRes
        public static final int section_height = 1912;
        @DimenRes
        public static final int smart_tab_layout_height = 1913;
        /**
         * The sp_ entries take 1914 to 1919 in the order 12, 14, 15, 16, 18, 24. Here the
         * character order happens to match the numeric order because every digit run has the same
         * length.
         */
        @DimenRes
        public static final int sp_12 = 1914;
        @DimenRes
        public static final int sp_14 = 1915;
        @DimenRes
        public static final int sp_15 = 1916;
        @DimenRes
        public static final int sp_16 = 1917;
        @DimenRes
        public static final int sp_18 = 1918;
        @DimenRes
        public static final int sp_24 = 1919;
        @DimenRes
        public static final int subtitle_corner_radius = 1920;
        @DimenRes
        public static final int subtitle_outline_width = 1921;
        @DimenRes
        public static final int subtitle_shadow_offset = 1922;
        @DimenRes
        public static final int subtitle_shadow_radius = 1923;
        /**
         * test_mtrl_calendar_day_cornerSize (1924) sits far from the mtrl_calendar group because
         * it starts with "test_". It comes before text_size_indicator (1925) because 's' sorts
         * before 'x'.
         */
        @DimenRes
        public static final int test_mtrl_calendar_day_cornerSize = 1924;
        @DimenRes
        public static final int text_size_indicator = 1925;
        /**
         * The six text_size entries take 1925 to 1930. small (1928) comes before smaller (1929) by
         * the prefix rule, and title closes the group.
         */
        @DimenRes
        public static final int text_size_primary = 1926;
        @DimenRes
        public static final int text_size_secondary = 1927;
        @DimenRes
        public static final int text_size_small = 1928;
        @DimenRes
        public static final int text_size_smaller = 1929;
        @DimenRes
        public static final int text_size_title = 1930;
        /**
         * The eight tooltip entries span 1931 to 1938. precise_anchor_extra_offset comes before
         * precise_anchor_threshold because 'e' sorts before 't'.
         */
        @DimenRes
        public static final int tooltip_corner_radius = 1931;
        @DimenRes
        public static final int tooltip_horizontal_padding = 1932;
        @DimenRes
        public static final int tooltip_margin = 1933;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 1934;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 1935;
        @DimenRes
        public static final int tooltip_vertical_padding = 1936;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 1937;
        @DimenRes
        public static final int tooltip_y_offset_touch = 1938;
        /**
         * view_bottom_height holds the highest dimen value, 1939. Counting from 1656 gives 284
         * entries, matching the annotated fields in this class one for one.
         */
        @DimenRes
        public static final int view_bottom_height = 1939;
    }
}
