/*
 * Defines fixed integer identifiers for color and dimension resources, grouped into two nested
 * holder classes, so other code can name a resource by a constant instead of a bare number. Every
 * field is a static final int with a literal initializer, which makes it a compile-time constant:
 * the compiler copies the number into each class that reads it, and the field can appear in switch
 * case labels and annotation arguments. No state changes after class loading, and no call order
 * matters. The two groups use separate, non-overlapping ranges: 1181 to 1192 for colors and 1663
 * to 1935 for dimensions.
 */
package com.dorrorel.comp.account;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

/**
 * Serves only as a namespace for the two nested holders. It declares no fields or methods of its
 * own, so callers always use a qualified name such as R2.dimen.design_tab_text_size or
 * R2.color.abc_color_highlight_material.
 */
public final class R2 {
  public static final class color {
    /**
     * This is the lowest color value. Because the values run consecutively, the entry at
     * zero-based position n holds 1181 + n. For example, abc_primary_text_material_light sits at
     * position 11, and 1181 + 11 = 1192.
     */
    @ColorRes
    public static final int abc_background_cache_hint_selector_material_dark = 1181;

    /**
     * Callers compile this literal into their own class files. If the value changes, code that
     * reads it keeps the old number until that code is recompiled too.
     */
    @ColorRes
    public static final int abc_background_cache_hint_selector_material_light = 1182;

    @ColorRes
    public static final int abc_btn_colored_borderless_text_material = 1183;

    @ColorRes
    public static final int abc_btn_colored_text_material = 1184;

    /**
     * The ordering compares whole names, so abc_color_highlight_material (1185) comes after the
     * abc_btn_ entries and before the abc_hint_ entries.
     */
    @ColorRes
    public static final int abc_color_highlight_material = 1185;

    @ColorRes
    public static final int abc_hint_foreground_material_dark = 1186;

    @ColorRes
    public static final int abc_hint_foreground_material_light = 1187;

    @ColorRes
    public static final int abc_input_method_navigation_guard = 1188;

    /**
     * The _dark and _light suffixes only affect sort position. Within each pair, dark comes before
     * light, so dark takes the lower number, as 1189 and 1190 show here.
     */
    @ColorRes
    public static final int abc_primary_text_disable_only_material_dark = 1189;

    @ColorRes
    public static final int abc_primary_text_disable_only_material_light = 1190;

    @ColorRes
    public static final int abc_primary_text_material_dark = 1191;

    /**
     * This is the highest color value. A new color constant needs a value that neither holder
     * already uses. If two constants share a number and both appear as case labels in one switch,
     * the switch fails to compile with a duplicate-label error.
     */
    @ColorRes
    public static final int abc_primary_text_material_light = 1192;
  }

  public static final class dimen {
    /**
     * This is the lowest dimension value. The entry at zero-based position n holds 1663 + n. For
     * example, design_snackbar_text_size is at position 27, and 1663 + 27 = 1690.
     */
    @DimenRes
    public static final int design_fab_border_width = 1663;

    @DimenRes
    public static final int design_fab_content_size = 1664;

    @DimenRes
    public static final int design_fab_elevation = 1665;

    @DimenRes
    public static final int design_fab_image_size = 1666;

    @DimenRes
    public static final int design_fab_size_mini = 1667;

    @DimenRes
    public static final int design_fab_size_normal = 1668;

    @DimenRes
    public static final int design_fab_translation_z_hovered_focused = 1669;

    @DimenRes
    public static final int design_fab_translation_z_pressed = 1670;

    @DimenRes
    public static final int design_navigation_elevation = 1671;

    @DimenRes
    public static final int design_navigation_icon_padding = 1672;

    @DimenRes
    public static final int design_navigation_icon_size = 1673;

    @DimenRes
    public static final int design_navigation_item_horizontal_padding = 1674;

    @DimenRes
    public static final int design_navigation_item_icon_padding = 1675;

    @DimenRes
    public static final int design_navigation_max_width = 1676;

    /**
     * Sorting is per character, so padding_bottom (1677) comes before padding_top_default (1678)
     * because 'b' precedes 't'.
     */
    @DimenRes
    public static final int design_navigation_padding_bottom = 1677;

    @DimenRes
    public static final int design_navigation_padding_top_default = 1678;

    @DimenRes
    public static final int design_navigation_separator_vertical_padding = 1679;

    @DimenRes
    public static final int design_snackbar_action_inline_max_width = 1680;

    @DimenRes
    public static final int design_snackbar_action_text_color_alpha = 1681;

    @DimenRes
    public static final int design_snackbar_background_corner_radius = 1682;

    @DimenRes
    public static final int design_snackbar_elevation = 1683;

    @DimenRes
    public static final int design_snackbar_extra_spacing_horizontal = 1684;

    @DimenRes
    public static final int design_snackbar_max_width = 1685;

    @DimenRes
    public static final int design_snackbar_min_width = 1686;

    @DimenRes
    public static final int design_snackbar_padding_horizontal = 1687;

    @DimenRes
    public static final int design_snackbar_padding_vertical = 1688;

    /**
     * A shorter name that is a prefix of a longer one sorts first. That is why padding_vertical
     * has 1688 and padding_vertical_2lines has 1689.
     */
    @DimenRes
    public static final int design_snackbar_padding_vertical_2lines = 1689;

    @DimenRes
    public static final int design_snackbar_text_size = 1690;

    @DimenRes
    public static final int design_tab_max_width = 1691;

    @DimenRes
    public static final int design_tab_scrollable_min_width = 1692;

    @DimenRes
    public static final int design_tab_text_size = 1693;

    @DimenRes
    public static final int design_tab_text_size_2line = 1694;

    @DimenRes
    public static final int design_textinput_caption_translate_y = 1695;

    /**
     * The four dialog_fixed_ entries run from 1696 to 1699. Each height entry comes before each
     * width entry, and within each pair major comes before minor.
     */
    @DimenRes
    public static final int dialog_fixed_height_major = 1696;

    @DimenRes
    public static final int dialog_fixed_height_minor = 1697;

    @DimenRes
    public static final int dialog_fixed_width_major = 1698;

    @DimenRes
    public static final int dialog_fixed_width_minor = 1699;

    @DimenRes
    public static final int disabled_alpha_material_dark = 1700;

    @DimenRes
    public static final int disabled_alpha_material_light = 1701;

    @DimenRes
    public static final int divider_size = 1702;

    /**
     * The digits in a name play no part in the value. dp_10, dp_4, dp_40 and dp_72 hold 1703 to
     * 1706 in character order, and because '1' precedes '4', dp_10 takes 1703 before dp_4 takes
     * 1704.
     */
    @DimenRes
    public static final int dp_10 = 1703;

    @DimenRes
    public static final int dp_4 = 1704;

    @DimenRes
    public static final int dp_40 = 1705;

    @DimenRes
    public static final int dp_72 = 1706;

    @DimenRes
    public static final int fastscroll_default_thickness = 1707;

    @DimenRes
    public static final int fastscroll_margin = 1708;

    @DimenRes
    public static final int fastscroll_minimum_range = 1709;

    @DimenRes
    public static final int feed_edge_margin = 1710;

    @DimenRes
    public static final int feed_img_corner_radius = 1711;

    @DimenRes
    public static final int feed_text_size_primary = 1712;

    @DimenRes
    public static final int feed_text_size_secondary = 1713;

    @DimenRes
    public static final int feed_text_size_small = 1714;

    @DimenRes
    public static final int forward_title_text_size = 1715;

    /**
     * The three highlight_alpha_ entries hold 1716 to 1718. colored precedes dark, which precedes
     * light, so colored gets the lowest of the three numbers.
     */
    @DimenRes
    public static final int highlight_alpha_material_colored = 1716;

    @DimenRes
    public static final int highlight_alpha_material_dark = 1717;

    @DimenRes
    public static final int highlight_alpha_material_light = 1718;

    @DimenRes
    public static final int hint_alpha_material_dark = 1719;

    @DimenRes
    public static final int hint_alpha_material_light = 1720;

    @DimenRes
    public static final int hint_pressed_alpha_material_dark = 1721;

    @DimenRes
    public static final int hint_pressed_alpha_material_light = 1722;

    @DimenRes
    public static final int item_touch_helper_max_drag_scroll_per_frame = 1723;

    @DimenRes
    public static final int item_touch_helper_swipe_escape_max_velocity = 1724;

    /**
     * swipe_escape_max_velocity (1724) comes before swipe_escape_velocity (1725) because 'm'
     * precedes 'v' at the first position where the two names differ.
     */
    @DimenRes
    public static final int item_touch_helper_swipe_escape_velocity = 1725;

    @DimenRes
    public static final int loading_progress_size_1 = 1726;

    @DimenRes
    public static final int margin_l_style_1 = 1727;

    @DimenRes
    public static final int margin_r_style_1 = 1728;

    @DimenRes
    public static final int material_emphasis_disabled = 1729;

    @DimenRes
    public static final int material_emphasis_high_type = 1730;

    @DimenRes
    public static final int material_emphasis_medium = 1731;

    @DimenRes
    public static final int material_text_view_test_line_height = 1732;

    @DimenRes
    public static final int material_text_view_test_line_height_override = 1733;

    /**
     * The mtrl_ entries start here at 1734 and end with mtrl_toolbar_default_height at 1880. That
     * makes 147 consecutive values, or 1880 − 1734 + 1.
     */
    @DimenRes
    public static final int mtrl_alert_dialog_background_inset_bottom = 1734;

    @DimenRes
    public static final int mtrl_alert_dialog_background_inset_end = 1735;

    @DimenRes
    public static final int mtrl_alert_dialog_background_inset_start = 1736;

    @DimenRes
    public static final int mtrl_alert_dialog_background_inset_top = 1737;

    @DimenRes
    public static final int mtrl_alert_dialog_picker_background_inset = 1738;

    @DimenRes
    public static final int mtrl_badge_horizontal_edge_offset = 1739;

    @DimenRes
    public static final int mtrl_badge_long_text_horizontal_padding = 1740;

    @DimenRes
    public static final int mtrl_badge_radius = 1741;

    @DimenRes
    public static final int mtrl_badge_text_horizontal_edge_offset = 1742;

    @DimenRes
    public static final int mtrl_badge_text_size = 1743;

    @DimenRes
    public static final int mtrl_badge_with_text_radius = 1744;

    /**
     * Uppercase letters have lower character codes than the underscore ('O' is 79, '_' is 95). So
     * fabOffsetEndMode takes 1745, ahead of fab_bottom_margin at 1746.
     */
    @DimenRes
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 1745;

    @DimenRes
    public static final int mtrl_bottomappbar_fab_bottom_margin = 1746;

    @DimenRes
    public static final int mtrl_bottomappbar_fab_cradle_margin = 1747;

    @DimenRes
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 1748;

    @DimenRes
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 1749;

    @DimenRes
    public static final int mtrl_bottomappbar_height = 1750;

    /**
     * The mtrl_btn_ group runs from 1751 to 1772. mtrl_btn_z comes last because 'z' sorts after
     * every other letter that follows mtrl_btn_.
     */
    @DimenRes
    public static final int mtrl_btn_corner_radius = 1751;

    @DimenRes
    public static final int mtrl_btn_dialog_btn_min_width = 1752;

    @DimenRes
    public static final int mtrl_btn_disabled_elevation = 1753;

    @DimenRes
    public static final int mtrl_btn_disabled_z = 1754;

    @DimenRes
    public static final int mtrl_btn_elevation = 1755;

    @DimenRes
    public static final int mtrl_btn_focused_z = 1756;

    @DimenRes
    public static final int mtrl_btn_hovered_z = 1757;

    @DimenRes
    public static final int mtrl_btn_icon_btn_padding_left = 1758;

    @DimenRes
    public static final int mtrl_btn_icon_padding = 1759;

    @DimenRes
    public static final int mtrl_btn_inset = 1760;

    @DimenRes
    public static final int mtrl_btn_letter_spacing = 1761;

    @DimenRes
    public static final int mtrl_btn_padding_bottom = 1762;

    @DimenRes
    public static final int mtrl_btn_padding_left = 1763;

    @DimenRes
    public static final int mtrl_btn_padding_right = 1764;

    @DimenRes
    public static final int mtrl_btn_padding_top = 1765;

    @DimenRes
    public static final int mtrl_btn_pressed_z = 1766;

    @DimenRes
    public static final int mtrl_btn_stroke_size = 1767;

    @DimenRes
    public static final int mtrl_btn_text_btn_icon_padding = 1768;

    @DimenRes
    public static final int mtrl_btn_text_btn_padding_left = 1769;

    @DimenRes
    public static final int mtrl_btn_text_btn_padding_right = 1770;

    @DimenRes
    public static final int mtrl_btn_text_size = 1771;

    @DimenRes
    public static final int mtrl_btn_z = 1772;

    /**
     * The mtrl_calendar_ group runs from 1773 to 1813, which is 41 values. Inserting a name inside
     * this group would shift every later number if consecutive numbering were kept, and callers
     * compiled against the old numbers would then need recompiling.
     */
    @DimenRes
    public static final int mtrl_calendar_action_height = 1773;

    @DimenRes
    public static final int mtrl_calendar_action_padding = 1774;

    @DimenRes
    public static final int mtrl_calendar_bottom_padding = 1775;

    @DimenRes
    public static final int mtrl_calendar_content_padding = 1776;

    @DimenRes
    public static final int mtrl_calendar_day_corner = 1777;

    @DimenRes
    public static final int mtrl_calendar_day_height = 1778;

    @DimenRes
    public static final int mtrl_calendar_day_horizontal_padding = 1779;

    @DimenRes
    public static final int mtrl_calendar_day_today_stroke = 1780;

    @DimenRes
    public static final int mtrl_calendar_day_vertical_padding = 1781;

    /**
     * day_width (1782) comes before days_of_week_height (1783). At the fourth character, '_' (95)
     * is lower than 's' (115).
     */
    @DimenRes
    public static final int mtrl_calendar_day_width = 1782;

    @DimenRes
    public static final int mtrl_calendar_days_of_week_height = 1783;

    @DimenRes
    public static final int mtrl_calendar_dialog_background_inset = 1784;

    @DimenRes
    public static final int mtrl_calendar_header_content_padding = 1785;

    @DimenRes
    public static final int mtrl_calendar_header_content_padding_fullscreen = 1786;

    @DimenRes
    public static final int mtrl_calendar_header_divider_thickness = 1787;

    @DimenRes
    public static final int mtrl_calendar_header_height = 1788;

    @DimenRes
    public static final int mtrl_calendar_header_height_fullscreen = 1789;

    @DimenRes
    public static final int mtrl_calendar_header_selection_line_height = 1790;

    @DimenRes
    public static final int mtrl_calendar_header_text_padding = 1791;

    @DimenRes
    public static final int mtrl_calendar_header_toggle_margin_bottom = 1792;

    @DimenRes
    public static final int mtrl_calendar_header_toggle_margin_top = 1793;

    @DimenRes
    public static final int mtrl_calendar_landscape_header_width = 1794;

    @DimenRes
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 1795;

    @DimenRes
    public static final int mtrl_calendar_month_horizontal_padding = 1796;

    @DimenRes
    public static final int mtrl_calendar_month_vertical_padding = 1797;

    @DimenRes
    public static final int mtrl_calendar_navigation_bottom_padding = 1798;

    @DimenRes
    public static final int mtrl_calendar_navigation_height = 1799;

    @DimenRes
    public static final int mtrl_calendar_navigation_top_padding = 1800;

    @DimenRes
    public static final int mtrl_calendar_pre_l_text_clip_padding = 1801;

    /**
     * selection_baseline_to_top_fullscreen (1802) comes before the selection_text_ entries because
     * 'b' precedes 't'. Names that read alike can therefore sit apart in numbering.
     */
    @DimenRes
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 1802;

    @DimenRes
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 1803;

    @DimenRes
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 1804;

    @DimenRes
    public static final int mtrl_calendar_selection_text_baseline_to_top = 1805;

    @DimenRes
    public static final int mtrl_calendar_text_input_padding_top = 1806;

    @DimenRes
    public static final int mtrl_calendar_title_baseline_to_top = 1807;

    @DimenRes
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 1808;

    @DimenRes
    public static final int mtrl_calendar_year_corner = 1809;

    @DimenRes
    public static final int mtrl_calendar_year_height = 1810;

    @DimenRes
    public static final int mtrl_calendar_year_horizontal_padding = 1811;

    @DimenRes
    public static final int mtrl_calendar_year_vertical_padding = 1812;

    @DimenRes
    public static final int mtrl_calendar_year_width = 1813;

    @DimenRes
    public static final int mtrl_card_checked_icon_margin = 1814;

    @DimenRes
    public static final int mtrl_card_checked_icon_size = 1815;

    @DimenRes
    public static final int mtrl_card_corner_radius = 1816;

    @DimenRes
    public static final int mtrl_card_dragged_z = 1817;

    @DimenRes
    public static final int mtrl_card_elevation = 1818;

    @DimenRes
    public static final int mtrl_card_spacing = 1819;

    @DimenRes
    public static final int mtrl_chip_pressed_translation_z = 1820;

    @DimenRes
    public static final int mtrl_chip_text_size = 1821;

    @DimenRes
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 1822;

    @DimenRes
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 1823;

    @DimenRes
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 1824;

    /**
     * The mtrl_extended_fab_ group runs from 1825 to 1841. end_padding (1830) directly precedes
     * end_padding_icon (1831) because of the shorter-prefix rule.
     */
    @DimenRes
    public static final int mtrl_extended_fab_bottom_padding = 1825;

    @DimenRes
    public static final int mtrl_extended_fab_corner_radius = 1826;

    @DimenRes
    public static final int mtrl_extended_fab_disabled_elevation = 1827;

    @DimenRes
    public static final int mtrl_extended_fab_disabled_translation_z = 1828;

    @DimenRes
    public static final int mtrl_extended_fab_elevation = 1829;

    @DimenRes
    public static final int mtrl_extended_fab_end_padding = 1830;

    @DimenRes
    public static final int mtrl_extended_fab_end_padding_icon = 1831;

    @DimenRes
    public static final int mtrl_extended_fab_icon_size = 1832;

    @DimenRes
    public static final int mtrl_extended_fab_icon_text_spacing = 1833;

    @DimenRes
    public static final int mtrl_extended_fab_min_height = 1834;

    @DimenRes
    public static final int mtrl_extended_fab_min_width = 1835;

    @DimenRes
    public static final int mtrl_extended_fab_start_padding = 1836;

    @DimenRes
    public static final int mtrl_extended_fab_start_padding_icon = 1837;

    @DimenRes
    public static final int mtrl_extended_fab_top_padding = 1838;

    @DimenRes
    public static final int mtrl_extended_fab_translation_z_base = 1839;

    @DimenRes
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 1840;

    @DimenRes
    public static final int mtrl_extended_fab_translation_z_pressed = 1841;

    @DimenRes
    public static final int mtrl_fab_elevation = 1842;

    @DimenRes
    public static final int mtrl_fab_min_touch_target = 1843;

    @DimenRes
    public static final int mtrl_fab_translation_z_hovered_focused = 1844;

    @DimenRes
    public static final int mtrl_fab_translation_z_pressed = 1845;

    /**
     * The high_ripple and low_ripple alpha entries each list default, focused, hovered and pressed
     * in that order. Between the two sets, mtrl_large_touch_target takes 1850 because "large"
     * sorts between "high" and "low".
     */
    @DimenRes
    public static final int mtrl_high_ripple_default_alpha = 1846;

    @DimenRes
    public static final int mtrl_high_ripple_focused_alpha = 1847;

    @DimenRes
    public static final int mtrl_high_ripple_hovered_alpha = 1848;

    @DimenRes
    public static final int mtrl_high_ripple_pressed_alpha = 1849;

    @DimenRes
    public static final int mtrl_large_touch_target = 1850;

    @DimenRes
    public static final int mtrl_low_ripple_default_alpha = 1851;

    @DimenRes
    public static final int mtrl_low_ripple_focused_alpha = 1852;

    @DimenRes
    public static final int mtrl_low_ripple_hovered_alpha = 1853;

    @DimenRes
    public static final int mtrl_low_ripple_pressed_alpha = 1854;

    @DimenRes
    public static final int mtrl_min_touch_target_size = 1855;

    @DimenRes
    public static final int mtrl_navigation_elevation = 1856;

    @DimenRes
    public static final int mtrl_navigation_item_horizontal_padding = 1857;

    @DimenRes
    public static final int mtrl_navigation_item_icon_padding = 1858;

    @DimenRes
    public static final int mtrl_navigation_item_icon_size = 1859;

    @DimenRes
    public static final int mtrl_navigation_item_shape_horizontal_margin = 1860;

    @DimenRes
    public static final int mtrl_navigation_item_shape_vertical_margin = 1861;

    /**
     * The three shape corner sizes, large, medium and small, take 1862 to 1864 in letter order
     * rather than by the size each name mentions.
     */
    @DimenRes
    public static final int mtrl_shape_corner_size_large_component = 1862;

    @DimenRes
    public static final int mtrl_shape_corner_size_medium_component = 1863;

    @DimenRes
    public static final int mtrl_shape_corner_size_small_component = 1864;

    @DimenRes
    public static final int mtrl_snackbar_action_text_color_alpha = 1865;

    @DimenRes
    public static final int mtrl_snackbar_background_corner_radius = 1866;

    @DimenRes
    public static final int mtrl_snackbar_background_overlay_color_alpha = 1867;

    @DimenRes
    public static final int mtrl_snackbar_margin = 1868;

    @DimenRes
    public static final int mtrl_switch_thumb_elevation = 1869;

    /**
     * The mtrl_textinput_box_ entries take 1870 to 1876. They come before end_icon_margin_start,
     * outline_box_expanded_padding and start_icon_margin_end, which follow in that order up to
     * 1879.
     */
    @DimenRes
    public static final int mtrl_textinput_box_bottom_offset = 1870;

    @DimenRes
    public static final int mtrl_textinput_box_corner_radius_medium = 1871;

    @DimenRes
    public static final int mtrl_textinput_box_corner_radius_small = 1872;

    @DimenRes
    public static final int mtrl_textinput_box_label_cutout_padding = 1873;

    @DimenRes
    public static final int mtrl_textinput_box_padding_end = 1874;

    @DimenRes
    public static final int mtrl_textinput_box_stroke_width_default = 1875;

    @DimenRes
    public static final int mtrl_textinput_box_stroke_width_focused = 1876;

    @DimenRes
    public static final int mtrl_textinput_end_icon_margin_start = 1877;

    @DimenRes
    public static final int mtrl_textinput_outline_box_expanded_padding = 1878;

    @DimenRes
    public static final int mtrl_textinput_start_icon_margin_end = 1879;

    @DimenRes
    public static final int mtrl_toolbar_default_height = 1880;

    /**
     * navigation_height (1881) is the first value after the mtrl_ group. It has no prefix, so it
     * sorts by its own first letter, after every mtrl_ name.
     */
    @DimenRes
    public static final int navigation_height = 1881;

    /**
     * The notification_ entries run from 1882 to 1896. notification_top_pad precedes
     * notification_top_pad_large_text under the shorter-prefix rule.
     */
    @DimenRes
    public static final int notification_action_icon_size = 1882;

    @DimenRes
    public static final int notification_action_text_size = 1883;

    @DimenRes
    public static final int notification_big_circle_margin = 1884;

    @DimenRes
    public static final int notification_content_margin_start = 1885;

    @DimenRes
    public static final int notification_large_icon_height = 1886;

    @DimenRes
    public static final int notification_large_icon_width = 1887;

    @DimenRes
    public static final int notification_main_column_padding_top = 1888;

    @DimenRes
    public static final int notification_media_narrow_margin = 1889;

    @DimenRes
    public static final int notification_right_icon_size = 1890;

    @DimenRes
    public static final int notification_right_side_padding_top = 1891;

    @DimenRes
    public static final int notification_small_icon_background_padding = 1892;

    @DimenRes
    public static final int notification_small_icon_size_as_large = 1893;

    @DimenRes
    public static final int notification_subtext_size = 1894;

    @DimenRes
    public static final int notification_top_pad = 1895;

    @DimenRes
    public static final int notification_top_pad_large_text = 1896;

    @DimenRes
    public static final int padding_horizontal = 1897;

    @DimenRes
    public static final int padding_vertical = 1898;

    /**
     * post_participate_tv_has_image_height (1901) comes before post_participate_tv_height (1902)
     * because 'a' precedes 'e' after "tv_h".
     */
    @DimenRes
    public static final int post_participate_has_image_height = 1899;

    @DimenRes
    public static final int post_participate_reply_height = 1900;

    @DimenRes
    public static final int post_participate_tv_has_image_height = 1901;

    @DimenRes
    public static final int post_participate_tv_height = 1902;

    @DimenRes
    public static final int post_recommend_has_danma_margin_bottom = 1903;

    @DimenRes
    public static final int post_recommend_margin_bottom = 1904;

    @DimenRes
    public static final int refresh_header_height = 1905;

    @DimenRes
    public static final int refresh_header_padding = 1906;

    @DimenRes
    public static final int search_view_height = 1907;

    @DimenRes
    public static final int section_height = 1908;

    @DimenRes
    public static final int smart_tab_layout_height = 1909;

    /**
     * As with the dp_ entries, the digits do not set the value. The six sp_ constants hold 1910 to
     * 1915 in character order, which here happens to match their numeric order.
     */
    @DimenRes
    public static final int sp_12 = 1910;

    @DimenRes
    public static final int sp_14 = 1911;

    @DimenRes
    public static final int sp_15 = 1912;

    @DimenRes
    public static final int sp_16 = 1913;

    @DimenRes
    public static final int sp_18 = 1914;

    @DimenRes
    public static final int sp_24 = 1915;

    @DimenRes
    public static final int subtitle_corner_radius = 1916;

    @DimenRes
    public static final int subtitle_outline_width = 1917;

    @DimenRes
    public static final int subtitle_shadow_offset = 1918;

    @DimenRes
    public static final int subtitle_shadow_radius = 1919;

    /**
     * The mixed-case cornerSize in this name does not move its position, because the names ahead
     * of and behind it differ from it in earlier characters.
     */
    @DimenRes
    public static final int test_mtrl_calendar_day_cornerSize = 1920;

    @DimenRes
    public static final int text_size_indicator = 1921;

    @DimenRes
    public static final int text_size_primary = 1922;

    @DimenRes
    public static final int text_size_secondary = 1923;

    /**
     * text_size_small (1924) directly precedes text_size_smaller (1925) because the shorter name
     * is a prefix of the longer one.
     */
    @DimenRes
    public static final int text_size_small = 1924;

    @DimenRes
    public static final int text_size_smaller = 1925;

    @DimenRes
    public static final int text_size_title = 1926;

    @DimenRes
    public static final int tooltip_corner_radius = 1927;

    @DimenRes
    public static final int tooltip_horizontal_padding = 1928;

    @DimenRes
    public static final int tooltip_margin = 1929;

    @DimenRes
    public static final int tooltip_precise_anchor_extra_offset = 1930;

    @DimenRes
    public static final int tooltip_precise_anchor_threshold = 1931;

    @DimenRes
    public static final int tooltip_vertical_padding = 1932;

    /**
     * tooltip_y_offset_non_touch (1933) comes before tooltip_y_offset_touch (1934) because 'n'
     * precedes 't'.
     */
    @DimenRes
    public static final int tooltip_y_offset_non_touch = 1933;

    @DimenRes
    public static final int tooltip_y_offset_touch = 1934;

    /**
     * This is the highest dimension value and the last entry. A new dimension constant must not
     * reuse any number from 1181 to 1192 or from 1663 to 1935, or it could collide in a switch
     * with an existing constant.
     */
    @DimenRes
    public static final int view_bottom_height = 1935;
  }
}
