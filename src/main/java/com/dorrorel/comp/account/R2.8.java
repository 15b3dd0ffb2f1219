/*
 * Holds named integer constants in three nested groups, bool, attr and color, which other code
 * reads as R2.bool.name, R2.attr.name or R2.color.name. There are no methods, no mutable state and
 * no call order to respect. Within each group the names are sorted by character code and the
 * values climb by exactly one, so a name's value is the group's first value plus its position. The
 * groups cover 94–176, 1566–1578 and 1805–2129, which do not overlap, so no shown value appears
 * twice. Each field is a static final int with a literal initializer, so each value is a
 * compile-time constant.
 */
package com.dorrorel.comp.account;

/**
 * Works only as a namespace. It declares no instance fields or methods, and since no constructor
 * is written, Java supplies a public no-argument one, so an instance would carry nothing. Being
 * final, it cannot be extended, and the nested classes are static, so reaching a constant never
 * needs an R2 object. A changed number reaches already compiled callers only after they are
 * recompiled, because javac copies constant values into the classes that use them instead of
 * reading the field at run time.
 */
public final class R2 {
  /**
   * Thirteen constants, 1566 through 1578, ordered by name. The identifier bool is legal because
   * Java reserves boolean, not bool. A name's value is 1566 plus its position in the list, and the
   * top value 1578 stays well below the color group's first value 1805.
   */
  public static final class bool {
    /**
     * First and lowest value of the group, and the base for the position rule:
     * abc_config_actionMenuItemAllCaps is fifth in order, at position four, so its value is 1566 +
     * 4 = 1570, matching its declaration below.
     */
    public static final int abc_action_bar_embed_tabs=1566;

    /**
     * Follows abc_action_bar_embed_tabs because a name that is a prefix of another sorts before
     * it, so the shorter name takes 1566 and this one takes 1567.
     */
    public static final int abc_action_bar_embed_tabs_pre_jb=1567;

    public static final int abc_action_bar_expanded_action_views_exclusive=1568;

    /**
     * Sorts after every abc_action_ name because, after the shared "abc_a", the next characters
     * are 'l' here and 'c' there, and 'c' is lower; position three gives 1566 + 3 = 1569.
     */
    public static final int abc_allow_stacked_button_bar=1569;

    public static final int abc_config_actionMenuItemAllCaps=1570;

    public static final int abc_config_allowActionMenuItemTextWithIcon=1571;

    public static final int abc_config_closeDialogWhenTouchOutside=1572;

    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=1573;

    /**
     * Starts the enable_ names at position eight, so 1566 + 8 = 1574. All abc_ names come first
     * since 'a' is below 'e', and the three enable_system_ names then order by their next
     * differing word: alarm, foreground, job.
     */
    public static final int enable_system_alarm_service_default=1574;

    public static final int enable_system_foreground_service_default=1575;

    public static final int enable_system_job_service_default=1576;

    public static final int mtrl_btn_textappearance_all_caps=1577;

    /**
     * Last entry, at position twelve, so 1566 + 12 = 1578 and the group holds 13 names. A name
     * added after it in the same pattern would take 1579, which matches no value shown in attr or
     * color.
     */
    public static final int workmanager_test_configuration=1578;
  }

  /**
   * Eighty-three constants, 94 through 176. Names starting with an uppercase letter come first
   * because the ordering compares character codes and 'A' to 'Z' lie below 'a' to 'z', so the
   * seven capitalised names fill 94 to 100 before the lowercase ones begin.
   */
  public static final class attr {
    /**
     * Lowest value across all three groups and the base of this one: a name's value here is 94
     * plus its position.
     */
    public static final int AccountBtnDefaultStyle=94;

    public static final int AccountBtnStyle=95;

    public static final int AccountCountDownBtnStyle=96;

    public static final int AccountEtStyle=97;

    public static final int SwipeBackLayoutStyle=98;

    public static final int ToolBarStyle=99;

    /**
     * Last capitalised name, at position six, so 94 + 6 = 100; the lowercase names start right
     * after it at 101.
     */
    public static final int WhiteButtonStyle=100;

    /**
     * Seven names precede it, so its value is 94 + 7 = 101. The account_ names sort ahead of the
     * actionBar names because, after "ac", the characters 'c' and 't' differ and 'c' is lower.
     */
    public static final int account_back=101;

    public static final int account_color_help=102;

    public static final int account_count_down_text_color_selector=103;

    public static final int account_ic_account_email_send=104;

    public static final int account_ic_account_help=105;

    public static final int account_ic_big_close_selector=106;

    public static final int account_ic_list_item_selected=107;

    public static final int account_ic_login_qq_selector=108;

    public static final int account_ic_login_weibo_selector=109;

    public static final int account_ic_login_weixin_selector=110;

    public static final int account_ic_password_hide=111;

    public static final int account_ic_password_show=112;

    public static final int account_ic_right_arrow=113;

    public static final int account_ic_right_top_hours=114;

    public static final int account_ic_show_pwd_selector=115;

    public static final int account_input_color=116;

    public static final int account_navigation_tab_text_color_selector=117;

    public static final int account_tab_indicator_color=118;

    public static final int account_tab_text_color_selector=119;

    public static final int account_title=120;

    public static final int account_ver_code_phone=121;

    public static final int account_view_color=122;

    /**
     * Begins the actionBar names at 123, directly after account_view_color at 122. Mixing
     * underscore and camelCase names does not change the rule, since only character codes are
     * compared.
     */
    public static final int actionBarDivider=123;

    public static final int actionBarItemBackground=124;

    public static final int actionBarPopupTheme=125;

    public static final int actionBarSize=126;

    public static final int actionBarSplitStyle=127;

    public static final int actionBarStyle=128;

    public static final int actionBarTabBarStyle=129;

    public static final int actionBarTabStyle=130;

    public static final int actionBarTabTextStyle=131;

    public static final int actionBarTheme=132;

    public static final int actionBarWidgetTheme=133;

    public static final int actionButtonStyle=134;

    public static final int actionDropDownStyle=135;

    public static final int actionLayout=136;

    public static final int actionMenuTextAppearance=137;

    public static final int actionMenuTextColor=138;

    public static final int actionModeBackground=139;

    public static final int actionModeCloseButtonStyle=140;

    /**
     * Sits at 141, between actionModeCloseButtonStyle at 140 and actionModeCloseDrawable at 142,
     * because after the shared "actionModeClose" the letters 'B', 'C' and 'D' decide the order.
     */
    public static final int actionModeCloseContentDescription=141;

    public static final int actionModeCloseDrawable=142;

    public static final int actionModeCopyDrawable=143;

    public static final int actionModeCutDrawable=144;

    public static final int actionModeFindDrawable=145;

    public static final int actionModePasteDrawable=146;

    public static final int actionModePopupWindowStyle=147;

    public static final int actionModeSelectAllDrawable=148;

    public static final int actionModeShareDrawable=149;

    public static final int actionModeSplitBackground=150;

    public static final int actionModeStyle=151;

    public static final int actionModeTheme=152;

    public static final int actionModeWebSearchDrawable=153;

    public static final int actionOverflowButtonStyle=154;

    public static final int actionOverflowMenuStyle=155;

    public static final int actionProviderClass=156;

    /**
     * Takes 157 while actionViewClass takes 158, because 'T' is below 'V'; both sort after
     * actionProviderClass at 156 since 'P' is lower still.
     */
    public static final int actionTextColorAlpha=157;

    public static final int actionViewClass=158;

    public static final int activityChooserViewStyle=159;

    public static final int actualImageResource=160;

    public static final int actualImageScaleType=161;

    public static final int actualImageUri=162;

    public static final int additionalTipOffset=163;

    public static final int adjustHeightOffset=164;

    public static final int alertDialogButtonGroupStyle=165;

    public static final int alertDialogCenterButtons=166;

    public static final int alertDialogStyle=167;

    public static final int alertDialogTheme=168;

    public static final int alignContent=169;

    public static final int alignItems=170;

    public static final int allowStacking=171;

    /**
     * alpha, at 172, comes before alphabeticModifiers, at 173, because it is a prefix of that
     * name, and a prefix sorts first in a character-by-character comparison.
     */
    public static final int alpha=172;

    public static final int alphabeticModifiers=173;

    public static final int altSrc=174;

    /**
     * animate_relativeTo, at 175, precedes animationMode, at 176, because the names first differ
     * at their seventh character, 'e' against 'i'; the underscore is never reached in that
     * comparison.
     */
    public static final int animate_relativeTo=175;

    /**
     * Last attr value: 176 − 94 + 1 = 83 names. The value 176 sits far below the bool group's
     * 1566, so the two ranges cannot meet.
     */
    public static final int animationMode=176;
  }


  /**
   * Three hundred twenty-five constants, 1805 through 2129, sorted by character code with values
   * rising by one, so a name's value is 1805 plus its position. The range begins above bool's top
   * value 1578, so no int here matches one in the other groups.
   */
  public static final class color {
    /**
     * Base of the group at position zero; color_search_community_no_collect_bg is at position one
     * and therefore 1806.
     */
    public static final int color_red_pressed=1805;

    public static final int color_search_community_no_collect_bg=1806;

    public static final int color_search_community_no_collect_txt=1807;

    public static final int color_tab_default_selector=1808;

    public static final int color_tab_default_selector_after=1809;

    public static final int color_tab_default_selector_new=1810;

    public static final int color_tab_navigation_normal=1811;

    public static final int color_tab_navigation_selected=1812;

    public static final int color_tab_primary_selector=1813;

    public static final int color_tab_secondary_selector=1814;

    public static final int color_tab_text_normal=1815;

    public static final int color_tab_text_selected=1816;

    public static final int color_tab_white_not_selected=1817;

    public static final int color_tab_white_selected=1818;

    public static final int color_text_action_menu_disabled=1819;

    public static final int color_text_action_menu_selector=1820;

    public static final int color_text_black_selector=1821;

    public static final int color_text_blue_selector=1822;

    public static final int color_text_blue_selector_update=1823;

    /**
     * color_text_disabled is 1824, and its suffixed forms follow as _3rd at 1825, _80 at 1826 and
     * _night at 1827. The bare name sorts first as a prefix, then the digit suffixes, whose codes
     * lie below lowercase letters.
     */
    public static final int color_text_disabled=1824;

    public static final int color_text_disabled_3rd=1825;

    public static final int color_text_disabled_80=1826;

    public static final int color_text_disabled_night=1827;

    public static final int color_text_green_selector=1828;

    public static final int color_text_post_activity=1829;

    public static final int color_text_post_essence=1830;

    public static final int color_text_post_qa=1831;

    public static final int color_text_post_vote=1832;

    public static final int color_text_pressed=1833;

    public static final int color_text_primary=1834;

    public static final int color_text_primary_night=1835;

    public static final int color_text_primary_selector=1836;

    public static final int color_text_primary_selector_night=1837;

    public static final int color_text_primary_selector_press=1838;

    public static final int color_text_red_gray_dark_selector=1839;

    public static final int color_text_red_gray_selector=1840;

    public static final int color_text_secondary=1841;

    public static final int color_text_secondary_dark=1842;

    public static final int color_text_secondary_night=1843;

    public static final int color_text_secondary_selector=1844;

    public static final int color_text_secondary_translucent=1845;

    public static final int color_text_tab_selector=1846;

    public static final int color_text_white=1847;

    public static final int color_text_white_60=1848;

    public static final int color_text_white_night=1849;

    public static final int color_text_white_selector=1850;

    public static final int color_text_white_selector_update=1851;

    public static final int color_topic_item_top=1852;

    public static final int color_translucent_blue_normal=1853;

    public static final int color_translucent_blue_pressed=1854;

    public static final int color_vp_indicator_third_normal=1855;

    public static final int color_vp_indicator_third_selected=1856;

    /**
     * color_white_30 is 1857 and color_white_50 is 1858. These compare as characters, and here '3'
     * before '5' happens to agree with numeric order.
     */
    public static final int color_white_30=1857;

    public static final int color_white_50=1858;

    public static final int color_xbb_origin_content=1859;

    public static final int color_xbb_shortvideo_background_secondary_normal=1860;

    public static final int color_yellow=1861;

    public static final int design_bottom_navigation_shadow_color=1862;

    public static final int design_box_stroke_color=1863;

    public static final int design_dark_default_color_background=1864;

    public static final int design_dark_default_color_error=1865;

    public static final int design_dark_default_color_on_background=1866;

    public static final int design_dark_default_color_on_error=1867;

    public static final int design_dark_default_color_on_primary=1868;

    public static final int design_dark_default_color_on_secondary=1869;

    public static final int design_dark_default_color_on_surface=1870;

    public static final int design_dark_default_color_primary=1871;

    public static final int design_dark_default_color_primary_dark=1872;

    public static final int design_dark_default_color_primary_variant=1873;

    public static final int design_dark_default_color_secondary=1874;

    public static final int design_dark_default_color_secondary_variant=1875;

    public static final int design_dark_default_color_surface=1876;

    /**
     * Opens the design_default names at 1877, right after the last design_dark name at 1876,
     * because after "design_d" the 'a' of dark sorts below the 'e' of default.
     */
    public static final int design_default_color_background=1877;

    public static final int design_default_color_error=1878;

    public static final int design_default_color_on_background=1879;

    public static final int design_default_color_on_error=1880;

    public static final int design_default_color_on_primary=1881;

    public static final int design_default_color_on_secondary=1882;

    public static final int design_default_color_on_surface=1883;

    public static final int design_default_color_primary=1884;

    public static final int design_default_color_primary_dark=1885;

    public static final int design_default_color_primary_variant=1886;

    public static final int design_default_color_secondary=1887;

    public static final int design_default_color_secondary_variant=1888;

    public static final int design_default_color_surface=1889;

    public static final int design_error=1890;

    public static final int design_fab_shadow_end_color=1891;

    public static final int design_fab_shadow_mid_color=1892;

    public static final int design_fab_shadow_start_color=1893;

    public static final int design_fab_stroke_end_inner_color=1894;

    public static final int design_fab_stroke_end_outer_color=1895;

    public static final int design_fab_stroke_top_inner_color=1896;

    public static final int design_fab_stroke_top_outer_color=1897;

    public static final int design_icon_tint=1898;

    public static final int design_snackbar_background_color=1899;

    public static final int design_textinput_error_color=1900;

    public static final int design_textinput_error_color_dark=1901;

    public static final int design_textinput_error_color_light=1902;

    public static final int design_tint_password_toggle=1903;

    public static final int dim_foreground_disabled_material_dark=1904;

    public static final int dim_foreground_disabled_material_light=1905;

    public static final int dim_foreground_material_dark=1906;

    public static final int dim_foreground_material_light=1907;

    public static final int error_color_material=1908;

    public static final int error_color_material_dark=1909;

    public static final int error_color_material_light=1910;

    public static final int float_sort_view_item_text_color=1911;

    public static final int foreground_material_dark=1912;

    public static final int foreground_material_light=1913;

    public static final int highlighted_text_material_dark=1914;

    public static final int highlighted_text_material_light=1915;

    public static final int hint_foreground_material_dark=1916;

    public static final int hint_foreground_material_light=1917;

    /**
     * Starts the lsq_ names at 1918, position 1918 − 1805 = 113. Since 'l' follows 'h', the hint_
     * names end just before it at 1917.
     */
    public static final int lsq_actionsheet_boutton_bg=1918;

    public static final int lsq_actionsheet_boutton_bg_selected=1919;

    public static final int lsq_actionsheet_mask_bg=1920;

    public static final int lsq_actionsheet_text_color=1921;

    public static final int lsq_actionsheet_text_stress=1922;

    public static final int lsq_actionsheet_title_color=1923;

    public static final int lsq_alpha_black_66=1924;

    public static final int lsq_alpha_black_B4=1925;

    /**
     * lsq_alpha_black_66 at 1924, _B4 at 1925 and _CO at 1926 follow the same code order: the
     * digit '6' is below 'B', and 'B' is below 'C'.
     */
    public static final int lsq_alpha_black_CO=1926;

    public static final int lsq_background_album=1927;

    public static final int lsq_background_album_cell=1928;

    public static final int lsq_background_camera=1929;

    public static final int lsq_background_camera_bar_alpha=1930;

    public static final int lsq_background_camera_filter_view_bar_alpha=1931;

    public static final int lsq_background_default=1932;

    public static final int lsq_background_default_cell=1933;

    public static final int lsq_background_default_header=1934;

    public static final int lsq_background_editor=1935;

    public static final int lsq_background_editor_bottom_bar=1936;

    public static final int lsq_background_multi_album=1937;

    public static final int lsq_background_option_bar=1938;

    public static final int lsq_background_photo_cell=1939;

    public static final int lsq_brush_cell_selected_color=1940;

    public static final int lsq_color_black=1941;

    public static final int lsq_color_blue=1942;

    public static final int lsq_color_darkGray=1943;

    public static final int lsq_color_gray=1944;

    public static final int lsq_color_orange=1945;

    public static final int lsq_color_red=1946;

    public static final int lsq_color_transparent=1947;

    public static final int lsq_color_white=1948;

    public static final int lsq_filter_cell_selected_color=1949;

    public static final int lsq_filter_config_highlight=1950;

    public static final int lsq_filter_group_cell_selected_color=1951;

    public static final int lsq_filter_group_remove_bg=1952;

    public static final int lsq_focus_face=1953;

    public static final int lsq_focus_failed=1954;

    public static final int lsq_focus_normal=1955;

    public static final int lsq_focus_succeed=1956;

    public static final int lsq_geev2_background_camera=1957;

    public static final int lsq_geev2_background_default=1958;

    public static final int lsq_geev2_background_default_cell=1959;

    public static final int lsq_geev2_background_editor=1960;

    public static final int lsq_geev2_background_editor_bottom_bar=1961;

    public static final int lsq_geev2_background_multi_album=1962;

    public static final int lsq_geev2_background_option_bar=1963;

    public static final int lsq_geev2_background_photo_camera_cell=1964;

    /**
     * Precedes lsq_geev2_brush_cell_selected_color at 1966 and takes 1965, because its doubled
     * underscore compares '_' (code 95) against 'c' (code 99) at the first difference.
     */
    public static final int lsq_geev2_brush__edit_bar_brush_thumb_color=1965;

    public static final int lsq_geev2_brush_cell_selected_color=1966;

    public static final int lsq_geev2_brush_cell_title_bg_color=1967;

    public static final int lsq_geev2_choolse_sticker_background_cell=1968;

    public static final int lsq_geev2_draftimage_cover_color=1969;

    public static final int lsq_geev2_edit_filter_bar_color=1970;

    public static final int lsq_geev2_edit_filter_parameter_configView_color=1971;

    public static final int lsq_geev2_filter_cell_selected_color=1972;

    public static final int lsq_geev2_filter_cell_title_bg_color=1973;

    public static final int lsq_geev2_filter_group_cell_online_bg_color=1974;

    public static final int lsq_geev2_filter_group_cell_selected_color=1975;

    public static final int lsq_geev2_filter_normal_cell_title_bg_color=1976;

    public static final int lsq_geev2_navigator_bg=1977;

    public static final int lsq_geev2_navigator_title=1978;

    public static final int lsq_geev2_split_cell=1979;

    public static final int lsq_geev2_sticker_title_color=1980;

    public static final int lsq_geev2_sticker_title_selected_color=1981;

    /**
     * Follows lsq_geev2_sticker_title_selected_color at 1981 and takes 1982, since after the
     * shared "selected_c" the names split at 'o' against 'u'.
     */
    public static final int lsq_geev2_sticker_title_selected_cursor_color=1982;

    public static final int lsq_link_action=1983;

    public static final int lsq_navigator_bg=1984;

    public static final int lsq_navigator_button_right_title=1985;

    public static final int lsq_navigator_button_title=1986;

    public static final int lsq_navigator_split=1987;

    public static final int lsq_navigator_title=1988;

    public static final int lsq_seekbar_drag_color=1989;

    public static final int lsq_seekbar_view_color=1990;

    public static final int lsq_split_alpha=1991;

    public static final int lsq_split_bg=1992;

    public static final int lsq_split_cell=1993;

    public static final int lsq_sticker_title_color=1994;

    public static final int lsq_sticker_title_selected_color=1995;

    public static final int lsq_text_bottombar_color=1996;

    public static final int lsq_text_group_header=1997;

    public static final int lsq_text_multi_album_preview_select=1998;

    public static final int material_blue_grey_800=1999;

    public static final int material_blue_grey_900=2000;

    public static final int material_blue_grey_950=2001;

    public static final int material_cursor_color=2002;

    public static final int material_deep_teal_200=2003;

    public static final int material_deep_teal_500=2004;

    public static final int material_grey_100=2005;

    public static final int material_grey_300=2006;

    /**
     * material_grey_50 is 2007, after material_grey_300 at 2006 and before material_grey_600 at
     * 2008, because the suffixes compare as text: '5' is above '3' and below '6'. Code that walks
     * these constants in value order therefore does not see the suffixes in numeric order.
     */
    public static final int material_grey_50=2007;

    public static final int material_grey_600=2008;

    public static final int material_grey_800=2009;

    public static final int material_grey_850=2010;

    public static final int material_grey_900=2011;

    public static final int material_on_background_disabled=2012;

    public static final int material_on_background_emphasis_high_type=2013;

    public static final int material_on_background_emphasis_medium=2014;

    public static final int material_on_primary_disabled=2015;

    public static final int material_on_primary_emphasis_high_type=2016;

    public static final int material_on_primary_emphasis_medium=2017;

    public static final int material_on_surface_disabled=2018;

    public static final int material_on_surface_emphasis_high_type=2019;

    public static final int material_on_surface_emphasis_medium=2020;

    public static final int material_on_surface_stroke=2021;

    public static final int material_slider_active_tick_marks_color=2022;

    public static final int material_slider_active_track_color=2023;

    public static final int material_slider_halo_color=2024;

    public static final int material_slider_inactive_tick_marks_color=2025;

    public static final int material_slider_inactive_track_color=2026;

    public static final int material_slider_thumb_color=2027;

    public static final int material_timepicker_button_background=2028;

    public static final int material_timepicker_button_stroke=2029;

    public static final int material_timepicker_clock_text_color=2030;

    /**
     * Follows material_timepicker_clock_text_color at 2030 and takes 2031, because at the first
     * difference '_' (95) is below 'f' (102).
     */
    public static final int material_timepicker_clockface=2031;

    public static final int material_timepicker_modebutton_tint=2032;

    public static final int mtrl_bottom_nav_colored_item_tint=2033;

    public static final int mtrl_bottom_nav_colored_ripple_color=2034;

    public static final int mtrl_bottom_nav_item_tint=2035;

    public static final int mtrl_bottom_nav_ripple_color=2036;

    public static final int mtrl_btn_bg_color_disabled=2037;

    public static final int mtrl_btn_bg_color_selector=2038;

    public static final int mtrl_btn_ripple_color=2039;

    public static final int mtrl_btn_stroke_color_selector=2040;

    public static final int mtrl_btn_text_btn_bg_color_selector=2041;

    public static final int mtrl_btn_text_btn_ripple_color=2042;

    public static final int mtrl_btn_text_color_disabled=2043;

    public static final int mtrl_btn_text_color_selector=2044;

    public static final int mtrl_btn_transparent_bg_color=2045;

    public static final int mtrl_calendar_item_stroke_color=2046;

    public static final int mtrl_calendar_selected_range=2047;

    public static final int mtrl_card_view_foreground=2048;

    public static final int mtrl_card_view_ripple=2049;

    public static final int mtrl_chip_background_color=2050;

    public static final int mtrl_chip_close_icon_tint=2051;

    public static final int mtrl_chip_ripple_color=2052;

    public static final int mtrl_chip_surface_color=2053;

    public static final int mtrl_chip_text_color=2054;

    /**
     * Comes after mtrl_chip_text_color at 2054 and takes 2055, because after "mtrl_ch" the 'i' of
     * chip sorts below the 'o' of choice.
     */
    public static final int mtrl_choice_chip_background_color=2055;

    public static final int mtrl_choice_chip_ripple_color=2056;

    public static final int mtrl_choice_chip_text_color=2057;

    public static final int mtrl_error=2058;

    public static final int mtrl_extended_fab_bg_color_selector=2059;

    public static final int mtrl_extended_fab_ripple_color=2060;

    public static final int mtrl_extended_fab_text_color_selector=2061;

    public static final int mtrl_fab_bg_color_selector=2062;

    public static final int mtrl_fab_icon_text_color_selector=2063;

    public static final int mtrl_fab_ripple_color=2064;

    public static final int mtrl_filled_background_color=2065;

    public static final int mtrl_filled_icon_tint=2066;

    public static final int mtrl_filled_stroke_color=2067;

    public static final int mtrl_indicator_text_color=2068;

    public static final int mtrl_navigation_bar_colored_item_tint=2069;

    public static final int mtrl_navigation_bar_colored_ripple_color=2070;

    public static final int mtrl_navigation_bar_item_tint=2071;

    public static final int mtrl_navigation_bar_ripple_color=2072;

    public static final int mtrl_navigation_item_background_color=2073;

    public static final int mtrl_navigation_item_icon_tint=2074;

    public static final int mtrl_navigation_item_text_color=2075;

    public static final int mtrl_on_primary_text_btn_text_color_selector=2076;

    public static final int mtrl_on_surface_ripple_color=2077;

    public static final int mtrl_outlined_icon_tint=2078;

    public static final int mtrl_outlined_stroke_color=2079;

    public static final int mtrl_popupmenu_overlay_color=2080;

    public static final int mtrl_scrim_color=2081;

    public static final int mtrl_tabs_colored_ripple_color=2082;

    public static final int mtrl_tabs_icon_color_selector=2083;

    public static final int mtrl_tabs_icon_color_selector_colored=2084;

    public static final int mtrl_tabs_legacy_text_color_selector=2085;

    public static final int mtrl_tabs_ripple_color=2086;

    public static final int mtrl_text_btn_text_color_selector=2087;

    /**
     * Follows mtrl_text_btn_text_color_selector at 2087 and takes 2088, because after "mtrl_text"
     * the underscore (95) sorts below 'i' (105).
     */
    public static final int mtrl_textinput_default_box_stroke_color=2088;

    public static final int mtrl_textinput_disabled_color=2089;

    public static final int mtrl_textinput_filled_box_default_background_color=2090;

    public static final int mtrl_textinput_focused_box_stroke_color=2091;

    public static final int mtrl_textinput_hovered_box_stroke_color=2092;

    public static final int notification_action_color_filter=2093;

    public static final int notification_icon_bg_color=2094;

    public static final int notification_material_background_media_default_color=2095;

    public static final int pic_share_bg=2096;

    public static final int player_controller_background=2097;

    public static final int primary_dark_material_dark=2098;

    public static final int primary_dark_material_light=2099;

    public static final int primary_material_dark=2100;

    public static final int primary_material_light=2101;

    public static final int primary_text_default_material_dark=2102;

    public static final int primary_text_default_material_light=2103;

    public static final int primary_text_disabled_material_dark=2104;

    public static final int primary_text_disabled_material_light=2105;

    public static final int radiobutton_themeable_attribute_color=2106;

    public static final int ripple_material_dark=2107;

    public static final int ripple_material_light=2108;

    public static final int secondary_text_default_material_dark=2109;

    public static final int secondary_text_default_material_light=2110;

    public static final int secondary_text_disabled_material_dark=2111;

    public static final int secondary_text_disabled_material_light=2112;

    public static final int self_media_color_edit_count=2113;

    public static final int self_media_color_item_highlight=2114;

    public static final int self_media_topic_recommend_label=2115;

    public static final int switch_thumb_disabled_material_dark=2116;

    public static final int switch_thumb_disabled_material_light=2117;

    public static final int switch_thumb_material_dark=2118;

    public static final int switch_thumb_material_light=2119;

    public static final int switch_thumb_normal_material_dark=2120;

    public static final int switch_thumb_normal_material_light=2121;

    public static final int test_mtrl_calendar_day=2122;

    public static final int test_mtrl_calendar_day_selected=2123;

    public static final int tooltip_background_dark=2124;

    public static final int tooltip_background_light=2125;

    /**
     * transparent at 2126, transparent_75 at 2127 and transparent_hint at 2128 show all three
     * ordering cases together: the bare prefix first, then a digit suffix, then a letter suffix.
     */
    public static final int transparent=2126;

    public static final int transparent_75=2127;

    public static final int transparent_hint=2128;

    /**
     * Final and highest value: 2129 − 1805 + 1 = 325 names. A name inserted anywhere earlier under
     * the same rule would shift every later value up by one, and callers compiled before that
     * change would keep the old numbers until they are rebuilt.
     */
    public static final int white=2129;
  }

}
