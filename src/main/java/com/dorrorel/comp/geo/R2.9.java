/*
 * Holds fixed integer identifiers, sorted by resource kind into four static nested classes, so
 * callers read a value as R2.layout.name or R2.string.name without creating any object. No method
 * runs. Every field is a compile-time constant, which Java copies into each class that reads it,
 * so a changed number here reaches callers only after they are recompiled. The layout, menu and
 * plurals values form one unbroken run from 5047 to 5384. The string values run separately from
 * 6123 to 6190, so no two fields in the file share a number.
 */
package com.dorrorel.comp.geo;

/**
 * Resource id constants for the string, plurals, menu and layout groups.
 */
@SuppressWarnings("all")
public final class R2 {

  /**
   * Being static and final, this class needs no enclosing R2 instance and cannot be subclassed. It
   * only scopes its single field under the plurals name, so the same field name could appear in
   * another group without a clash.
   */
  public static final class plurals {

    /**
     * At 5384 this is the largest non-string value in the file, and no field here takes any number
     * from 5385 to 6122. A prefix shared with fields of another group does not bring their values
     * together: the layout fields with this prefix sit at 5229 to 5257.
     */
    public static final int mtrl_badge_content_description = 5384;
  }

  /**
   * Like the plurals group it holds one field. Reading R2.menu.menu_slide resolves at compile time
   * to the literal value, with no class loading of this nested class at run time.
   */
  public static final class menu {

    /**
     * 5383 equals 5382 + 1, directly after the last layout value. The menu id therefore continues
     * the layout numbering instead of opening a block of its own.
     */
    public static final int menu_slide = 5383;
  }

  /**
   * Holds 336 fields valued 5047 through 5382 with no gaps, each one more than the field above it.
   * A field's offset inside the group is its value minus 5047. For example, banner is 5095, which
   * gives offset 48.
   */
  public static final class layout {

    /**
     * Names that start with an underscore come first because, in character order, '_' sorts ahead
     * of every lowercase letter. This entry takes the group's base value 5047, offset 0. All ids
     * are plain int, so the compiler will accept a string id where a layout id is expected; only
     * the group name written in the reference keeps them apart.
     */
    public static final int _xpopup_adapter_text = 5047;

    public static final int _xpopup_adapter_text_match = 5048;

    public static final int _xpopup_attach_impl_list = 5049;

    public static final int _xpopup_attach_popup_view = 5050;

    public static final int _xpopup_bottom_impl_list = 5051;

    public static final int _xpopup_bottom_popup_view = 5052;

    public static final int _xpopup_bubble_attach_popup_view = 5053;

    public static final int _xpopup_center_impl_confirm = 5054;

    public static final int _xpopup_center_impl_list = 5055;

    public static final int _xpopup_center_impl_loading = 5056;

    public static final int _xpopup_center_popup_view = 5057;

    public static final int _xpopup_divider = 5058;

    public static final int _xpopup_drawer_popup_view = 5059;

    public static final int _xpopup_fullscreen_popup_view = 5060;

    public static final int _xpopup_image_viewer_popup_view = 5061;

    public static final int _xpopup_partshadow_popup_view = 5062;

    public static final int _xpopup_position_popup_view = 5063;

    /**
     * Offset 17 (5064 − 5047) follows the seventeen underscore-prefixed entries valued 5047 to
     * 5063. From here the abc_ names run without a break to 5092.
     */
    public static final int abc_action_bar_title_item = 5064;

    public static final int abc_action_bar_up_container = 5065;

    public static final int abc_action_bar_view_list_nav_layout = 5066;

    public static final int abc_action_menu_item_layout = 5067;

    public static final int abc_action_menu_layout = 5068;

    public static final int abc_action_mode_bar = 5069;

    public static final int abc_action_mode_close_item_material = 5070;

    public static final int abc_activity_chooser_view = 5071;

    public static final int abc_activity_chooser_view_list_item = 5072;

    public static final int abc_alert_dialog_button_bar_material = 5073;

    public static final int abc_alert_dialog_material = 5074;

    public static final int abc_alert_dialog_title_material = 5075;

    public static final int abc_cascading_menu_item_layout = 5076;

    public static final int abc_dialog_title_material = 5077;

    public static final int abc_expanded_menu_layout = 5078;

    public static final int abc_list_menu_item_checkbox = 5079;

    public static final int abc_list_menu_item_icon = 5080;

    public static final int abc_list_menu_item_layout = 5081;

    public static final int abc_list_menu_item_radio = 5082;

    public static final int abc_popup_menu_header_item_layout = 5083;

    public static final int abc_popup_menu_item_layout = 5084;

    public static final int abc_screen_content_include = 5085;

    /**
     * Three entries share this stem: 5086 for the plain name, then 5087 for the longer overlay
     * name. The shorter name sorts first because it is a prefix of the longer one.
     */
    public static final int abc_screen_simple = 5086;

    public static final int abc_screen_simple_overlay_action_mode = 5087;

    public static final int abc_screen_toolbar = 5088;

    public static final int abc_search_dropdown_item_icons_2line = 5089;

    public static final int abc_search_view = 5090;

    public static final int abc_select_dialog_material = 5091;

    public static final int abc_tooltip = 5092;

    public static final int activity_gpvideoplayer = 5093;

    public static final int activity_image_preview_photo = 5094;

    public static final int banner = 5095;

    public static final int basicui_abs_container_activity = 5096;

    public static final int basicui_abs_slide_activity = 5097;

    public static final int basicui_carousel_figure = 5098;

    /**
     * Two look-alike entries exist in this group: this one at 5099 and layout_empty at 5182. They
     * are distinct ids, and substituting one for the other changes which resource is referenced.
     */
    public static final int basicui_layout_empty = 5099;

    public static final int basicui_layout_empty_after = 5100;

    public static final int basicui_layout_failure = 5101;

    public static final int basicui_layout_failure_after = 5102;

    public static final int basicui_layout_loading = 5103;

    public static final int custom_dialog = 5104;

    public static final int design_bottom_navigation_item = 5105;

    public static final int design_bottom_sheet_dialog = 5106;

    public static final int design_layout_snackbar = 5107;

    public static final int design_layout_snackbar_include = 5108;

    public static final int design_layout_tab_icon = 5109;

    public static final int design_layout_tab_text = 5110;

    public static final int design_menu_item_action_area = 5111;

    public static final int design_navigation_item = 5112;

    public static final int design_navigation_item_header = 5113;

    public static final int design_navigation_item_separator = 5114;

    public static final int design_navigation_item_subheader = 5115;

    public static final int design_navigation_menu = 5116;

    public static final int design_navigation_menu_item = 5117;

    public static final int design_text_input_end_icon = 5118;

    public static final int design_text_input_password_icon = 5119;

    public static final int design_text_input_start_icon = 5120;

    /**
     * The eleven fav_ entries occupy 5121 to 5131. Each still steps by one, so the count of a
     * prefix block is its last value minus its first value plus one: 5131 − 5121 + 1 = 11.
     */
    public static final int fav_action_empty = 5121;

    public static final int fav_award_or_drop_marsk = 5122;

    public static final int fav_item = 5123;

    public static final int fav_moderator = 5124;

    public static final int fav_no_share = 5125;

    public static final int fav_only_share = 5126;

    public static final int fav_report = 5127;

    public static final int fav_report_holder = 5128;

    public static final int fav_share = 5129;

    public static final int fav_share_landscape = 5130;

    public static final int fav_summary = 5131;

    public static final int float_sort_view_content = 5132;

    public static final int float_sort_view_item = 5133;

    /**
     * The fragment_ entries run from 5134 to 5161, which is 28 values. The order within them
     * follows the characters after the shared prefix, as fragment_account at 5135 does ahead of
     * fragment_account_and_security at 5136.
     */
    public static final int fragment_access_request_des_dialog = 5134;

    public static final int fragment_account = 5135;

    public static final int fragment_account_and_security = 5136;

    public static final int fragment_account_bind_phone = 5137;

    public static final int fragment_account_change_bind_phone = 5138;

    public static final int fragment_account_email_bind = 5139;

    public static final int fragment_account_email_wait = 5140;

    public static final int fragment_account_help = 5141;

    public static final int fragment_account_identity_verify = 5142;

    public static final int fragment_account_login = 5143;

    public static final int fragment_account_login_register_new = 5144;

    public static final int fragment_account_reset_phone = 5145;

    public static final int fragment_account_set_password = 5146;

    public static final int fragment_account_verify_phone = 5147;

    public static final int fragment_bind_phone = 5148;

    public static final int fragment_find_password_pwd = 5149;

    public static final int fragment_find_password_tel = 5150;

    public static final int fragment_find_password_verify = 5151;

    public static final int fragment_image_photo_layout = 5152;

    public static final int fragment_input_phone = 5153;

    public static final int fragment_login_register = 5154;

    public static final int fragment_login_validator = 5155;

    public static final int fragment_notification_dialog = 5156;

    public static final int fragment_qq_login = 5157;

    public static final int fragment_register_improve_info = 5158;

    public static final int fragment_select_area = 5159;

    public static final int fragment_third_improve_info = 5160;

    public static final int fragment_verification_code_login = 5161;

    /**
     * The nine entries with this prefix occupy 5162 to 5170. Because every field is a constant
     * expression, code may use these values as switch case labels or annotation element values.
     * Values are unique across the file, so no two of them can collide as labels in one switch.
     */
    public static final int geo_city_fragment = 5162;

    public static final int geo_city_holder = 5163;

    public static final int geo_city_search_holder = 5164;

    public static final int geo_hot_city_holder = 5165;

    public static final int geo_hot_city_item_holder = 5166;

    public static final int geo_layout_section = 5167;

    public static final int geo_locate_holder = 5168;

    public static final int geo_province_fragment = 5169;

    public static final int geo_search_fragment = 5170;

    public static final int include_title_bar = 5171;

    public static final int item_access_request_des = 5172;

    /**
     * item_access_request_des (5172) precedes this entry (5173) because "acce" sorts before "acco"
     * at the fourth letter. Both sort after include_title_bar (5171).
     */
    public static final int item_accounts_slid = 5173;

    public static final int item_barrage_text = 5174;

    public static final int item_dialog_tiger_img = 5175;

    public static final int item_imgtxt_view = 5176;

    public static final int item_luca_expression = 5177;

    public static final int item_more_account_footer = 5178;

    public static final int item_select_area = 5179;

    public static final int item_tab_multiple_expression = 5180;

    public static final int layout_ad = 5181;

    public static final int layout_empty = 5182;

    public static final int layout_empty_after = 5183;

    public static final int layout_empty_secondary = 5184;

    /**
     * The spelling "epression" sorts ahead of "expression" because 'p' precedes 'x'. That places
     * these two entries at 5185 and 5186, before layout_expression_keyboard at 5187, and after
     * layout_empty_secondary at 5184.
     */
    public static final int layout_epression_luca = 5185;

    public static final int layout_epression_xcar = 5186;

    public static final int layout_expression_keyboard = 5187;

    public static final int layout_failure = 5188;

    public static final int layout_failure_after = 5189;

    public static final int layout_failure_secondary = 5190;

    public static final int layout_identifying_code = 5191;

    public static final int layout_mid = 5192;

    public static final int layout_nested_scroll_view_footer = 5193;

    public static final int layout_pic_share_aikahao_ranking_detail = 5194;

    public static final int layout_pic_share_article_detail = 5195;

    public static final int layout_pic_share_bottom = 5196;

    public static final int layout_pic_share_car_all_info = 5197;

    public static final int layout_pic_share_car_detail = 5198;

    public static final int layout_pic_share_new_community = 5199;

    public static final int layout_pic_share_portrait = 5200;

    public static final int layout_pic_share_post = 5201;

    /**
     * The suffixes 1, 2, 3 and 6 on these four entries are part of the names only. The values
     * still step by one (5202, 5203, 5204, 5205), so no number can be derived from a suffix.
     */
    public static final int layout_pic_share_post_pic_1 = 5202;

    public static final int layout_pic_share_post_pic_2 = 5203;

    public static final int layout_pic_share_post_pic_3 = 5204;

    public static final int layout_pic_share_post_pic_6 = 5205;

    public static final int layout_pic_share_self_media = 5206;

    public static final int layout_pic_share_short_video = 5207;

    public static final int layout_pic_share_top = 5208;

    public static final int layout_pic_share_xtv_live = 5209;

    public static final int layout_place_holder = 5210;

    public static final int layout_player = 5211;

    public static final int layout_search_view = 5212;

    public static final int layout_toast_dialog = 5213;

    public static final int layout_water_mark = 5214;

    public static final int material_chip_input_combo = 5215;

    public static final int material_clock_display = 5216;

    public static final int material_clock_display_divider = 5217;

    public static final int material_clock_period_toggle = 5218;

    public static final int material_clock_period_toggle_land = 5219;

    public static final int material_clockface_textview = 5220;

    public static final int material_clockface_view = 5221;

    public static final int material_radial_view_group = 5222;

    public static final int material_textinput_timepicker = 5223;

    public static final int material_time_chip = 5224;

    public static final int material_time_input = 5225;

    public static final int material_timepicker = 5226;

    public static final int material_timepicker_dialog = 5227;

    public static final int material_timepicker_textinput_display = 5228;

    /**
     * The mtrl_ layout entries span 5229 to 5257, which is 29 values. Dialog, calendar, snackbar
     * and picker names interleave purely by character order.
     */
    public static final int mtrl_alert_dialog = 5229;

    public static final int mtrl_alert_dialog_actions = 5230;

    public static final int mtrl_alert_dialog_title = 5231;

    public static final int mtrl_alert_select_dialog_item = 5232;

    public static final int mtrl_alert_select_dialog_multichoice = 5233;

    public static final int mtrl_alert_select_dialog_singlechoice = 5234;

    public static final int mtrl_calendar_day = 5235;

    public static final int mtrl_calendar_day_of_week = 5236;

    public static final int mtrl_calendar_days_of_week = 5237;

    public static final int mtrl_calendar_horizontal = 5238;

    public static final int mtrl_calendar_month = 5239;

    public static final int mtrl_calendar_month_labeled = 5240;

    public static final int mtrl_calendar_month_navigation = 5241;

    public static final int mtrl_calendar_months = 5242;

    public static final int mtrl_calendar_vertical = 5243;

    public static final int mtrl_calendar_year = 5244;

    public static final int mtrl_layout_snackbar = 5245;

    public static final int mtrl_layout_snackbar_include = 5246;

    public static final int mtrl_navigation_rail_item = 5247;

    public static final int mtrl_picker_actions = 5248;

    public static final int mtrl_picker_dialog = 5249;

    public static final int mtrl_picker_fullscreen = 5250;

    public static final int mtrl_picker_header_dialog = 5251;

    public static final int mtrl_picker_header_fullscreen = 5252;

    public static final int mtrl_picker_header_selection_text = 5253;

    public static final int mtrl_picker_header_title_text = 5254;

    public static final int mtrl_picker_header_toggle = 5255;

    public static final int mtrl_picker_text_input_date = 5256;

    public static final int mtrl_picker_text_input_date_range = 5257;

    /**
     * Sixteen entries with this prefix run from 5258 to 5273. notification_action (5258) precedes
     * notification_action_tombstone (5259) because a name that is a prefix of another sorts first.
     */
    public static final int notification_action = 5258;

    public static final int notification_action_tombstone = 5259;

    public static final int notification_media_action = 5260;

    public static final int notification_media_cancel_action = 5261;

    public static final int notification_template_big_media = 5262;

    public static final int notification_template_big_media_custom = 5263;

    public static final int notification_template_big_media_narrow = 5264;

    public static final int notification_template_big_media_narrow_custom = 5265;

    public static final int notification_template_custom_big = 5266;

    public static final int notification_template_icon_group = 5267;

    public static final int notification_template_lines = 5268;

    public static final int notification_template_lines_media = 5269;

    public static final int notification_template_media = 5270;

    public static final int notification_template_media_custom = 5271;

    public static final int notification_template_part_chronometer = 5272;

    public static final int notification_template_part_time = 5273;

    public static final int quick_view_load_more = 5274;

    public static final int reply_list_bottom = 5275;

    public static final int reply_list_bottom_secondary = 5276;

    public static final int reply_list_item = 5277;

    public static final int reply_list_items_group = 5278;

    public static final int reply_list_items_secondary = 5279;

    public static final int reply_list_second_item = 5280;

    public static final int select_dialog_item_material = 5281;

    public static final int select_dialog_multichoice_material = 5282;

    public static final int select_dialog_singlechoice_material = 5283;

    /**
     * This entry (5284) follows the three select_dialog_ entries (5281 to 5283) because, after the
     * shared "select", '_' sorts before 'a'.
     */
    public static final int selectable_menu_item_layout = 5284;

    public static final int short_video_reply_list_bottom = 5285;

    public static final int short_video_reply_list_bottom_secondary = 5286;

    public static final int short_video_reply_list_items_group = 5287;

    public static final int short_video_reply_list_items_secondary = 5288;

    public static final int srl_classics_footer = 5289;

    public static final int srl_classics_header = 5290;

    public static final int support_simple_spinner_dropdown_item = 5291;

    public static final int swipeback_layout = 5292;

    /**
     * The ten test_ entries fill 5293 to 5302. They are ordinary fields, and nothing in this class
     * separates them from the rest of the group.
     */
    public static final int test_action_chip = 5293;

    public static final int test_chip_zero_corner_radius = 5294;

    public static final int test_design_checkbox = 5295;

    public static final int test_design_radiobutton = 5296;

    public static final int test_navigation_bar_item_layout = 5297;

    public static final int test_reflow_chipgroup = 5298;

    public static final int test_toolbar = 5299;

    public static final int test_toolbar_custom_background = 5300;

    public static final int test_toolbar_elevation = 5301;

    public static final int test_toolbar_surface = 5302;

    public static final int text_view_with_line_height_from_appearance = 5303;

    public static final int text_view_with_line_height_from_layout = 5304;

    public static final int text_view_with_line_height_from_style = 5305;

    public static final int text_view_with_theme_line_height = 5306;

    public static final int text_view_without_line_height = 5307;

    public static final int toast_custom = 5308;

    public static final int tool_bar = 5309;

    public static final int tool_bar_create_new = 5310;

    /**
     * The trailing digit sorts after the same name without it: tool_bar_create_new is 5310 and
     * this entry is 5311.
     */
    public static final int tool_bar_create_new2 = 5311;

    public static final int tool_bar_white = 5312;

    public static final int tool_bar_white_after = 5313;

    /**
     * At 5314 this entry follows all five tool_bar entries (5309 to 5313). At the fifth character,
     * '_' in "tool_" sorts before 't' in "toolt".
     */
    public static final int tooltip = 5314;

    /**
     * Entries sharing this prefix fill 56 consecutive values, 5315 through 5370. This is the
     * largest single prefix block in the group.
     */
    public static final int tusdk_activity_fragment_context_layout = 5315;

    public static final int tusdk_geev2_impl_activity_webview_fragment = 5316;

    /**
     * The doubled underscore places this entry at 5317, ahead of the album empty view entry at
     * 5318, because the second '_' sorts before 'a'.
     */
    public static final int tusdk_geev2_impl_component__camera_focus_range_view = 5317;

    public static final int tusdk_geev2_impl_component_album_empty_view = 5318;

    public static final int tusdk_geev2_impl_component_album_list_cell = 5319;

    public static final int tusdk_geev2_impl_component_album_list_fragment = 5320;

    public static final int tusdk_geev2_impl_component_album_multiple_preview_item_view = 5321;

    public static final int tusdk_geev2_impl_component_album_photo_list_cell = 5322;

    public static final int tusdk_geev2_impl_component_album_photo_list_fragment = 5323;

    public static final int tusdk_geev2_impl_component_album_photo_list_grid = 5324;

    public static final int tusdk_geev2_impl_component_album_photo_list_header = 5325;

    public static final int tusdk_geev2_impl_component_camera_face_detection_view = 5326;

    public static final int tusdk_geev2_impl_component_camera_filter_view = 5327;

    public static final int tusdk_geev2_impl_component_camera_focus_touch_view = 5328;

    public static final int tusdk_geev2_impl_component_camera_fragment = 5329;

    public static final int tusdk_geev2_impl_component_camera_preview_fragment = 5330;

    public static final int tusdk_geev2_impl_component_edit_adjust_fragment = 5331;

    public static final int tusdk_geev2_impl_component_edit_aperture_fragment = 5332;

    public static final int tusdk_geev2_impl_component_edit_cuter_fragment = 5333;

    public static final int tusdk_geev2_impl_component_edit_entry_fragment = 5334;

    public static final int tusdk_geev2_impl_component_edit_filter_bar_view = 5335;

    public static final int tusdk_geev2_impl_component_edit_filter_fragment = 5336;

    public static final int tusdk_geev2_impl_component_edit_fragment = 5337;

    public static final int tusdk_geev2_impl_component_edit_multiple_fragment = 5338;

    public static final int tusdk_geev2_impl_component_edit_skin_beauty_fragment = 5339;

    public static final int tusdk_geev2_impl_component_edit_skin_fragment = 5340;

    public static final int tusdk_geev2_impl_component_edit_smudge_fragment = 5341;

    public static final int tusdk_geev2_impl_component_edit_turn_fragment = 5342;

    public static final int tusdk_geev2_impl_component_edit_wipe_and_filter_fragment = 5343;

    public static final int tusdk_geev2_impl_component_sticker_choose_fragment = 5344;

    public static final int tusdk_geev2_impl_component_sticker_edit_sticker_fragment = 5345;

    public static final int tusdk_geev2_impl_component_text_edit_sticker_fragment = 5346;

    public static final int tusdk_geev2_impl_component_widget_brush_bar_item_cell = 5347;

    public static final int tusdk_geev2_impl_component_widget_brush_bar_view = 5348;

    public static final int tusdk_geev2_impl_component_widget_filter_bar = 5349;

    public static final int tusdk_geev2_impl_component_widget_filter_title_view = 5350;

    public static final int tusdk_geev2_impl_component_widget_group_filter_group_view = 5351;

    public static final int tusdk_geev2_impl_component_widget_group_filter_item_view = 5352;

    public static final int tusdk_geev2_impl_component_widget_parameter_config_view = 5353;

    public static final int tusdk_geev2_impl_component_widget_sticker_bar_view = 5354;

    public static final int tusdk_geev2_impl_component_widget_sticker_list_cell = 5355;

    public static final int tusdk_geev2_impl_component_widget_sticker_list_choose_sticker_grid = 5356;

    public static final int tusdk_geev2_impl_component_widget_sticker_list_empty_view = 5357;

    public static final int tusdk_geev2_impl_component_widget_sticker_list_fragment = 5358;

    public static final int tusdk_geev2_impl_component_widget_sticker_list_grid = 5359;

    public static final int tusdk_geev2_impl_component_widget_sticker_list_header = 5360;

    public static final int tusdk_geev2_view_widget_navigator = 5361;

    public static final int tusdk_geev2_view_widget_navigator_title_view = 5362;

    public static final int tusdk_geev2_view_widget_seekbar = 5363;

    /**
     * Names without the geev2 segment come after those with it. At the sixth character, 'g' sorts
     * before 'i' and 'v', so these follow at 5364 to 5370.
     */
    public static final int tusdk_impl_component_camera_focus_range_view = 5364;

    public static final int tusdk_impl_component_widget_parameter_config_view = 5365;

    public static final int tusdk_impl_component_widget_sticker_image_item_view = 5366;

    public static final int tusdk_impl_component_widget_sticker_text_item_view = 5367;

    public static final int tusdk_view_widget_actionsheet = 5368;

    public static final int tusdk_view_widget_navigator = 5369;

    public static final int tusdk_view_widget_seekbar = 5370;

    public static final int vidqitem = 5371;

    public static final int view_pager_label = 5372;

    public static final int view_pager_label_after = 5373;

    public static final int view_pager_label_mall = 5374;

    public static final int views_cutomize_label = 5375;

    public static final int views_layout_barrage_view = 5376;

    public static final int views_layout_mission_complete_window = 5377;

    public static final int views_layout_participate_image_view = 5378;

    public static final int views_layout_participate_view = 5379;

    public static final int views_layout_participate_view_full_screen = 5380;

    public static final int widget_fragment_common_dialog = 5381;

    /**
     * This is the last layout value: 5382 = 5047 + 335, which confirms the 336-entry count. 5383
     * already belongs to the menu group, so a new layout field cannot take the next number without
     * a collision. Keeping the run contiguous would mean renumbering the fields that follow it.
     */
    public static final int widgets_layout_load_more_view = 5382;
  }

  /**
   * Holds 68 fields from 6123 to 6190, each one above the last. A field's offset in the group is
   * its value minus 6123, so 6190 − 6123 + 1 = 68 entries.
   */
  public static final class string {

    /**
     * The group's base value, 6123, is offset 0. It does not continue from the plurals value 5384;
     * the 738 numbers between them are unused in this file.
     */
    public static final int path_password_eye_mask_visible = 6123;

    public static final int path_password_strike_through = 6124;

    public static final int pic_share_title = 6125;

    public static final int search_menu_title = 6126;

    public static final int share_text_clip_success = 6127;

    public static final int share_text_share_failed = 6128;

    public static final int share_text_share_success = 6129;

    /**
     * The srl_ strings span 6130 to 6146, which is 17 values. Header names sort after footer
     * names, so every footer entry (6132 to 6138) precedes every header entry (6139 to 6146).
     */
    public static final int srl_component_falsify = 6130;

    public static final int srl_content_empty = 6131;

    public static final int srl_footer_failed = 6132;

    public static final int srl_footer_finish = 6133;

    public static final int srl_footer_loading = 6134;

    public static final int srl_footer_nothing = 6135;

    public static final int srl_footer_pulling = 6136;

    public static final int srl_footer_refreshing = 6137;

    public static final int srl_footer_release = 6138;

    public static final int srl_header_failed = 6139;

    public static final int srl_header_finish = 6140;

    public static final int srl_header_loading = 6141;

    public static final int srl_header_pulling = 6142;

    public static final int srl_header_refreshing = 6143;

    public static final int srl_header_release = 6144;

    public static final int srl_header_secondary = 6145;

    public static final int srl_header_update = 6146;

    /**
     * The twelve entries sharing this prefix span 6147 to 6158. The three refresh-related names
     * are not adjacent, because ordering follows the full name rather than its meaning.
     */
    public static final int ssdk_oks_cancel = 6147;

    public static final int ssdk_oks_confirm = 6148;

    public static final int ssdk_oks_contacts = 6149;

    public static final int ssdk_oks_multi_share = 6150;

    public static final int ssdk_oks_pull_to_refresh = 6151;

    public static final int ssdk_oks_refreshing = 6152;

    public static final int ssdk_oks_release_to_refresh = 6153;

    public static final int ssdk_oks_share = 6154;

    public static final int ssdk_oks_share_canceled = 6155;

    public static final int ssdk_oks_share_completed = 6156;

    public static final int ssdk_oks_share_failed = 6157;

    public static final int ssdk_oks_sharing = 6158;

    public static final int status_bar_notification_info_overflow = 6159;

    /**
     * This is an ordinary entry at offset 37 (6160 − 6123). Its value is not the number of strings
     * in the group, which is 68. It sorts after status_bar_notification_info_overflow because
     * "sta" precedes "str".
     */
    public static final int string_count = 6160;

    public static final int text_click_check_detail = 6161;

    /**
     * text_click_check_detail (6161) precedes this entry because 'c' sorts before 'h'. The nine
     * text_share_ names that follow occupy 6163 to 6171.
     */
    public static final int text_https_share_post_weibo = 6162;

    public static final int text_share_no_content = 6163;

    public static final int text_share_no_content_video = 6164;

    public static final int text_share_no_moment = 6165;

    public static final int text_share_no_qq = 6166;

    public static final int text_share_no_qzone = 6167;

    public static final int text_share_no_weibo = 6168;

    public static final int text_share_no_weixin = 6169;

    public static final int text_share_title_empty = 6170;

    public static final int text_share_xbb_long_article_title = 6171;

    public static final int text_share_xbb_reply_title = 6172;

    public static final int text_submit = 6173;

    public static final int views_gain_xcar_coin = 6174;

    /**
     * The two "more count" entries differ only by "second". The shorter stem sorts first at 6175,
     * with the other at 6176.
     */
    public static final int views_reply_list_more_count_mask = 6175;

    public static final int views_reply_list_second_more_count_mask = 6176;

    public static final int views_reply_somebody_mask = 6177;

    public static final int views_send = 6178;

    public static final int views_show_in_xbb = 6179;

    public static final int views_write_comments = 6180;

    public static final int widgets_click_to_retry = 6181;

    public static final int widgets_loading = 6182;

    public static final int widgets_no_more = 6183;

    public static final int widgets_refresh_text = 6184;

    /**
     * The strings with this prefix span 6185 to 6190. The layout fields with the same stem, led by
     * an underscore, sit at 5047 to 5063, so similar names in different groups never share a
     * number.
     */
    public static final int xpopup_cancel = 6185;

    public static final int xpopup_image_not_exist = 6186;

    public static final int xpopup_ok = 6187;

    public static final int xpopup_save = 6188;

    public static final int xpopup_saved_fail = 6189;

    /**
     * This is the last string value: 6190 = 6123 + 67. It is also the highest number in the file,
     * so any larger value does not come from this class.
     */
    public static final int xpopup_saved_to_gallery = 6190;
  }
}
