/*
 * Holds fixed integer ids in two nested holder classes, style and string. Callers read each one as
 * R2.style.X or R2.string.X. Nothing here runs or changes, so no call order matters. Every
 * initializer is a constant expression, so javac copies each number into any class that reads it,
 * and changing a value here reaches callers only when they are recompiled. Within each nested
 * class the values are unique and rise in the code-point order of the names. The two ranges do not
 * overlap: strings span 5385 to 5736 and styles span 6947 to 6999.
 */
package com.dorrorel.comp.geo;

// This file is one slice of a larger resource-id holder class. It declares the style and
// string id constants in this range, and the rest of the class lives in other slices.
public final class R2 {

    /**
     * Groups the style ids. As a static nested class it needs no R2 instance, and as a final class
     * it cannot be subclassed. Its values run without a gap from 6947 to 6999, so 6999 − 6947 + 1
     * = 53, which matches its 53 declarations.
     */
    public static final class style {
        /**
         * Starts the style range. Each later line adds exactly one, so a name's value is 6947 plus
         * its distance from here. For example, Widget_MaterialComponents_TabLayout is eight lines
         * below and holds 6947 + 8 = 6955.
         */
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow=6947;
        public static final int Widget_MaterialComponents_PopupMenu_Overflow=6948;
        public static final int Widget_MaterialComponents_ProgressIndicator=6949;
        public static final int Widget_MaterialComponents_ShapeableImageView=6950;
        public static final int Widget_MaterialComponents_Slider=6951;
        /**
         * Snackbar (6952) comes right before Snackbar_FullWidth (6953) and Snackbar_TextView
         * (6954). A name that is a prefix of another sorts first, so each base name leads its own
         * variants.
         */
        public static final int Widget_MaterialComponents_Snackbar=6952;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth=6953;
        public static final int Widget_MaterialComponents_Snackbar_TextView=6954;
        public static final int Widget_MaterialComponents_TabLayout=6955;
        public static final int Widget_MaterialComponents_TabLayout_Colored=6956;
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface=6957;
        /**
         * The FilledBox and OutlinedBox entries for TextInputEditText (6958–6961) come before
         * those for TextInputLayout (6962–6969). After the shared "TextInput" the letters 'E' and
         * 'L' decide the order.
         */
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox=6958;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense=6959;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox=6960;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=6961;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox=6962;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense=6963;
        /**
         * FilledBox_Dense_ExposedDropdownMenu (6964) comes before FilledBox_ExposedDropdownMenu
         * (6965) because 'D' sorts before 'E' right after "FilledBox_". A longer name can
         * therefore get a smaller value than a shorter one.
         */
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu=6964;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu=6965;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox=6966;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense=6967;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu=6968;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu=6969;
        /**
         * TextView is 6970, which places it after every TextInputLayout entry. After "Text",
         * uppercase 'V' (86) sorts above 'I' (73).
         */
        public static final int Widget_MaterialComponents_TextView=6970;
        public static final int Widget_MaterialComponents_TimePicker=6971;
        public static final int Widget_MaterialComponents_TimePicker_Button=6972;
        public static final int Widget_MaterialComponents_TimePicker_Clock=6973;
        public static final int Widget_MaterialComponents_TimePicker_Display=6974;
        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText=6975;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton=6976;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance=6977;
        /**
         * The Toolbar variants run 6978–6981 in order base, _Primary, _PrimarySurface, _Surface.
         * Tooltip follows at 6982 because 'b' sorts before 't' after "Too".
         */
        public static final int Widget_MaterialComponents_Toolbar=6978;
        public static final int Widget_MaterialComponents_Toolbar_Primary=6979;
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface=6980;
        public static final int Widget_MaterialComponents_Toolbar_Surface=6981;
        public static final int Widget_MaterialComponents_Tooltip=6982;
        /**
         * Widget_Support_CoordinatorLayout (6983) follows every Widget_MaterialComponents name
         * because 'S' sorts after 'M'.
         */
        public static final int Widget_Support_CoordinatorLayout=6983;
        /**
         * The leading underscore is a legal way to start a Java identifier. Its code point 95
         * sorts above uppercase 'W' (87) and below every lowercase letter, so this name takes
         * 6984, between the Widget names and the lowercase ones.
         */
        public static final int _XPopup_TransparentDialog=6984;
        /**
         * The all-lowercase names begin here. They take 6985–6999 because every uppercase-first
         * name and the underscore-first name sort ahead of them.
         */
        public static final int dialog_bottom_full=6985;
        /**
         * The lsq_ style names use inner capitals, which sort below lowercase. So
         * lsq_listSplitView (6993) precedes lsq_listView (6994) because 'S' < 'V'. Likewise
         * lsq_sdkBaseTheme (6995) precedes lsq_sdkTheme (6996).
         */
        public static final int lsq_actionsheetButton=6986;
        public static final int lsq_badgeView=6987;
        public static final int lsq_dotView=6988;
        public static final int lsq_edit_entryOptionButton=6989;
        public static final int lsq_edit_textFeatureButton=6990;
        public static final int lsq_lineText=6991;
        public static final int lsq_lineTextShadow=6992;
        public static final int lsq_listSplitView=6993;
        public static final int lsq_listView=6994;
        public static final int lsq_sdkBaseTheme=6995;
        public static final int lsq_sdkTheme=6996;
        public static final int lsq_split=6997;
        public static final int lsq_textShadow=6998;
        /**
         * The style range ends at 6999. Any new style name sorting after this one would be the
         * first style value outside 6947–6999.
         */
        public static final int share_animation=6999;
    }

    /**
     * Groups the string ids. They are declared after the styles yet hold lower numbers, so the
     * order of the nested classes says nothing about their ranges. Here 5736 − 5385 + 1 = 352,
     * which equals the field count, and every value in that span appears exactly once. Being
     * constant expressions, these fields can serve as case labels in a switch statement.
     */
    public static final class string {
        /**
         * Uppercase 'P' (80) sorts before any lowercase letter, so this name gets the lowest
         * string value, 5385. It sits just ahead of the abc_ group, which starts at 5386.
         */
        public static final int Playback_failed = 5385;

        /**
         * The abc_ group fills 5386–5426, which is 41 entries. For example, abc_action_mode_done
         * (5391) precedes abc_activity_chooser_view_see_all (5392) because, after the shared
         * "abc_acti", 'o' sorts before 'v'.
         */
        public static final int abc_action_bar_home_description = 5386;
        public static final int abc_action_bar_home_description_format = 5387;
        public static final int abc_action_bar_home_subtitle_description_format = 5388;
        public static final int abc_action_bar_up_description = 5389;
        public static final int abc_action_menu_overflow_description = 5390;
        public static final int abc_action_mode_done = 5391;
        public static final int abc_activity_chooser_view_see_all = 5392;
        /**
         * abc_activity_chooser_view_see_all (5392) sorts before this name (5393) because the
         * underscore (95) is lower than 'c' (99) at the first place the two differ.
         */
        public static final int abc_activitychooserview_choose_application = 5393;
        public static final int abc_capital_off = 5394;
        public static final int abc_capital_on = 5395;
        public static final int abc_font_family_body_1_material = 5396;
        public static final int abc_font_family_body_2_material = 5397;
        /**
         * The font-family names run body_1 (5396) and body_2 (5397), then button (5398). Digits
         * decide within "body_", and "bo" precedes "bu".
         */
        public static final int abc_font_family_button_material = 5398;
        public static final int abc_font_family_caption_material = 5399;
        public static final int abc_font_family_display_1_material = 5400;
        public static final int abc_font_family_display_2_material = 5401;
        public static final int abc_font_family_display_3_material = 5402;
        public static final int abc_font_family_display_4_material = 5403;
        public static final int abc_font_family_headline_material = 5404;
        public static final int abc_font_family_menu_material = 5405;
        public static final int abc_font_family_subhead_material = 5406;
        public static final int abc_font_family_title_material = 5407;
        public static final int abc_menu_alt_shortcut_label = 5408;
        public static final int abc_menu_ctrl_shortcut_label = 5409;
        public static final int abc_menu_delete_shortcut_label = 5410;
        public static final int abc_menu_enter_shortcut_label = 5411;
        public static final int abc_menu_function_shortcut_label = 5412;
        public static final int abc_menu_meta_shortcut_label = 5413;
        public static final int abc_menu_shift_shortcut_label = 5414;
        public static final int abc_menu_space_shortcut_label = 5415;
        public static final int abc_menu_sym_shortcut_label = 5416;
        public static final int abc_prepend_shortcut_label = 5417;
        public static final int abc_search_hint = 5418;
        public static final int abc_searchview_description_clear = 5419;
        public static final int abc_searchview_description_query = 5420;
        public static final int abc_searchview_description_search = 5421;
        public static final int abc_searchview_description_submit = 5422;
        public static final int abc_searchview_description_voice = 5423;
        public static final int abc_shareactionprovider_share_with = 5424;
        public static final int abc_shareactionprovider_share_with_application = 5425;
        public static final int abc_toolbar_collapse_description = 5426;

        /**
         * The account_ group fills 5427–5539, which is 113 entries. Its account_text_ names take
         * 5435–5537 and sit between account_send_verification_code and account_user_name_login in
         * both name order and value.
         */
        public static final int account_area = 5427;
        public static final int account_bind_phone_text_bind = 5428;
        public static final int account_input_phone_login = 5429;
        public static final int account_login_password = 5430;
        public static final int account_phone_login = 5431;
        public static final int account_phone_login_title = 5432;
        public static final int account_select_area = 5433;
        public static final int account_send_verification_code = 5434;
        public static final int account_text_about_declaration_mask = 5435;
        public static final int account_text_account_add = 5436;
        public static final int account_text_account_change_describe = 5437;
        public static final int account_text_account_describe_mask = 5438;
        public static final int account_text_account_reset_password_describe = 5439;
        public static final int account_text_account_validator_code_in = 5440;
        public static final int account_text_bind_email = 5441;
        public static final int account_text_cancel = 5442;
        public static final int account_text_cannot_receive_code = 5443;
        public static final int account_text_change_bound_telephone = 5444;
        public static final int account_text_change_telephone = 5445;
        public static final int account_text_code_from_clipboard = 5446;
        public static final int account_text_confirm = 5447;
        public static final int account_text_confirm_to_exit_warning = 5448;
        public static final int account_text_contact_service = 5449;
        public static final int account_text_doing_validate = 5450;
        public static final int account_text_email_has_been_send = 5451;
        public static final int account_text_email_ok = 5452;
        public static final int account_text_email_retry = 5453;
        public static final int account_text_email_send = 5454;
        public static final int account_text_empty = 5455;
        public static final int account_text_find_password = 5456;
        public static final int account_text_find_password_confirm = 5457;
        public static final int account_text_find_pwd_hint = 5458;
        public static final int account_text_has_been_send_to_tel_mask = 5459;
        public static final int account_text_jiguang_tel_login_text = 5460;
        public static final int account_text_loading_code = 5461;
        public static final int account_text_login = 5462;
        public static final int account_text_login_failure = 5463;
        public static final int account_text_login_forget_pwd = 5464;
        /**
         * The base name (5465) directly precedes its _code variant (5466) because a prefix sorts
         * first. The same holds for retry_after_seconds_mask and its _code variant at 5502–5503.
         */
        public static final int account_text_login_get_code_again = 5465;
        public static final int account_text_login_get_code_again_code = 5466;
        public static final int account_text_login_overdue_tips = 5467;
        public static final int account_text_login_progressing = 5468;
        public static final int account_text_login_register = 5469;
        public static final int account_text_login_success = 5470;
        public static final int account_text_login_validator_code_in = 5471;
        public static final int account_text_login_validator_code_post_fail = 5472;
        public static final int account_text_login_validator_code_post_success = 5473;
        public static final int account_text_login_validator_hint = 5474;
        public static final int account_text_login_validator_phone = 5475;
        public static final int account_text_login_validator_title = 5476;
        public static final int account_text_name_empty = 5477;
        /**
         * net_error (5478), new_pwd (5479), new_pwd_is_being_set (5480) and next_step (5481)
         * follow the third letters 't', 'w', 'w' and 'x'. The shared "new_pwd" prefix keeps its
         * two names together.
         */
        public static final int account_text_net_error = 5478;
        public static final int account_text_new_pwd = 5479;
        public static final int account_text_new_pwd_is_being_set = 5480;
        public static final int account_text_next_step = 5481;
        public static final int account_text_ok = 5482;
        public static final int account_text_other_login = 5483;
        public static final int account_text_otp_declaration_mask = 5484;
        public static final int account_text_otp_errorphone = 5485;
        public static final int account_text_please_enter_pwd_one_more_time = 5486;
        public static final int account_text_please_input_email = 5487;
        public static final int account_text_please_input_telephone = 5488;
        /**
         * please_input_email and please_input_telephone (5487, 5488) precede please_install_qq_app
         * (5489). After "please_in", 'p' sorts below 's'.
         */
        public static final int account_text_please_install_qq_app = 5489;
        public static final int account_text_please_install_weixin_app = 5490;
        public static final int account_text_privacy_declaration_mask = 5491;
        public static final int account_text_pwd_empty = 5492;
        public static final int account_text_pwd_hint = 5493;
        public static final int account_text_pwd_is_not_consistent = 5494;
        public static final int account_text_qq = 5495;
        public static final int account_text_register = 5496;
        public static final int account_text_register_ing = 5497;
        public static final int account_text_register_sign1 = 5498;
        public static final int account_text_register_sign2 = 5499;
        public static final int account_text_register_uname = 5500;
        public static final int account_text_request_validator_code = 5501;
        public static final int account_text_retry_after_seconds_mask = 5502;
        /**
         * The account_text_ entries show that a name's place in the list comes from its full text.
         * For example, service_tel (5504) precedes set_new_pwd (5505) because 'r' < 't' in "ser"
         * and "set".
         */
        public static final int account_text_retry_after_seconds_mask_code = 5503;
        public static final int account_text_service_tel = 5504;
        public static final int account_text_set_new_pwd = 5505;
        public static final int account_text_setting_account = 5506;
        public static final int account_text_setting_account_and_security = 5507;
        public static final int account_text_setting_account_email_bind_name = 5508;
        public static final int account_text_setting_account_email_error = 5509;
        public static final int account_text_setting_account_format_error = 5510;
        public static final int account_text_setting_account_help_name = 5511;
        public static final int account_text_setting_account_modify = 5512;
        public static final int account_text_setting_account_not_bind = 5513;
        public static final int account_text_setting_account_password_error = 5514;
        public static final int account_text_setting_account_password_tips = 5515;
        public static final int account_text_setting_account_reset_password_name = 5516;
        public static final int account_text_setting_account_verify_code_error = 5517;
        public static final int account_text_setting_account_verify_name = 5518;
        public static final int account_text_setting_exits = 5519;
        public static final int account_text_setting_warning = 5520;
        public static final int account_text_speed_declaration_mask = 5521;
        public static final int account_text_speed_declaration_values = 5522;
        public static final int account_text_submit = 5523;
        public static final int account_text_submitting = 5524;
        public static final int account_text_telephone_label = 5525;
        public static final int account_text_telephone_login = 5526;
        public static final int account_text_telephone_verify_login = 5527;
        public static final int account_text_third_improve_info = 5528;
        public static final int account_text_third_improve_text = 5529;
        public static final int account_text_third_login_error_phone = 5530;
        public static final int account_text_unregister = 5531;
        public static final int account_text_username_login = 5532;
        public static final int account_text_validator_code = 5533;
        public static final int account_text_verify_describe_content = 5534;
        public static final int account_text_view_help_doc = 5535;
        public static final int account_text_weibo = 5536;
        public static final int account_text_weixin = 5537;
        public static final int account_user_name_login = 5538;
        public static final int account_ver_code_phone = 5539;

        public static final int app_name = 5540;
        public static final int appbar_scrolling_view_behavior = 5541;
        /**
         * This line sits beside appbar_scrolling_view_behavior, but its value 5555 belongs after
         * basicui_text_try_loading (5554) and before bottomsheet_action_expand_halfway (5556).
         * That is where "bottom_" sorts, since '_' (95) is below 's' (115). The numbers, not the
         * line positions, carry the order, so moving this line changes nothing a caller sees.
         */
        public static final int bottom_sheet_behavior = 5555;

        /**
         * The basicui_ group takes 5542–5554, which is 13 entries. It fills the numbers between
         * appbar_scrolling_view_behavior (5541) and bottom_sheet_behavior (5555).
         */
        public static final int basicui_text_cancel = 5542;
        public static final int basicui_text_cancel_follow_confirm = 5543;
        public static final int basicui_text_cancel_praise_success = 5544;
        public static final int basicui_text_close = 5545;
        public static final int basicui_text_confirm = 5546;
        public static final int basicui_text_empty = 5547;
        public static final int basicui_text_failure_click_to_refresh = 5548;
        public static final int basicui_text_net_error = 5549;
        public static final int basicui_text_praise_success = 5550;
        public static final int basicui_text_text_add_focus = 5551;
        public static final int basicui_text_text_follow_each_other = 5552;
        public static final int basicui_text_text_has_focus = 5553;
        public static final int basicui_text_try_loading = 5554;

        /**
         * The unbroken run resumes at 5556, right after the out-of-place 5555 declared above.
         */
        public static final int bottomsheet_action_expand_halfway = 5556;
        public static final int character_counter_content_description = 5557;
        public static final int character_counter_overflowed_content_description = 5558;
        public static final int character_counter_pattern = 5559;
        public static final int chip_text = 5560;
        public static final int clear_text_end_icon_content_description = 5561;
        public static final int error_icon_content_description = 5562;
        public static final int exposed_dropdown_menu_content_description = 5563;
        public static final int fab_transformation_scrim_behavior = 5564;
        public static final int fab_transformation_sheet_behavior = 5565;
        /**
         * The fav_ group fills 5566–5601, which is 36 entries. For example, fav_marked (5583)
         * precedes fav_marks_mask (5584) because 'e' < 's' at the sixth letter of the shared
         * "marke"/"marks".
         */
        public static final int fav_add_essence = 5566;
        public static final int fav_add_favorite = 5567;
        public static final int fav_already_favorite = 5568;
        public static final int fav_already_reported = 5569;
        public static final int fav_blacklist = 5570;
        public static final int fav_blacklisted = 5571;
        public static final int fav_cancel = 5572;
        public static final int fav_content_manage = 5573;
        public static final int fav_copy_link = 5574;
        public static final int fav_create_poster = 5575;
        public static final int fav_delete = 5576;
        public static final int fav_edit_travel = 5577;
        public static final int fav_font_size = 5578;
        public static final int fav_image_mode_large = 5579;
        public static final int fav_image_mode_small = 5580;
        public static final int fav_is_private = 5581;
        public static final int fav_mark = 5582;
        public static final int fav_marked = 5583;
        public static final int fav_marks_mask = 5584;
        /**
         * fav_moderator_action (5585), fav_modify (5586) and fav_moments (5587) are ordered by
         * "mode" < "modi" and then "mod" < "mom".
         */
        public static final int fav_moderator_action = 5585;
        public static final int fav_modify = 5586;
        public static final int fav_moments = 5587;
        public static final int fav_not_private = 5588;
        public static final int fav_post_move = 5589;
        public static final int fav_qq = 5590;
        public static final int fav_qzone = 5591;
        public static final int fav_remove_essence = 5592;
        public static final int fav_report = 5593;
        public static final int fav_return = 5594;
        public static final int fav_save = 5595;
        public static final int fav_usable_marks_mask = 5596;
        public static final int fav_usable_marks_mask_only = 5597;
        public static final int fav_usable_marks_mask_personal = 5598;
        public static final int fav_weibo = 5599;
        public static final int fav_weixin = 5600;
        public static final int fav_xbb = 5601;
        public static final int fragmentation_stack_help = 5602;
        public static final int fragmentation_stack_view = 5603;

        /**
         * The geo_text_ group takes 5604–5615, which is 12 entries. For example,
         * geo_text_select_Init_city_title (5612) precedes geo_text_select_province_title (5613)
         * because uppercase 'I' sorts below lowercase 'p'.
         */
        public static final int geo_text_cancel = 5604;
        public static final int geo_text_locate_failure = 5605;
        public static final int geo_text_locating = 5606;
        public static final int geo_text_ok = 5607;
        public static final int geo_text_please_grant_location_permission = 5608;
        public static final int geo_text_search = 5609;
        public static final int geo_text_search_hint = 5610;
        public static final int geo_text_search_title = 5611;
        public static final int geo_text_select_Init_city_title = 5612;
        public static final int geo_text_select_province_title = 5613;
        public static final int geo_text_switch_message = 5614;
        public static final int geo_text_title = 5615;

        public static final int hide_bottom_view_on_scroll_behavior = 5616;
        public static final int icon_content_description = 5617;
        public static final int item_view_role_description = 5618;
        public static final int las_date_format = 5619;
        /**
         * The seven las_week_ names are ordered by their text, not by weekday. Fri is 5620, Mon is
         * 5621, and so on through Wed at 5626. Code needing calendar order cannot get it by
         * sorting these values.
         */
        public static final int las_week_Fri = 5620;
        public static final int las_week_Mon = 5621;
        public static final int las_week_Sat = 5622;
        public static final int las_week_Sun = 5623;
        public static final int las_week_Thu = 5624;
        public static final int las_week_Tue = 5625;
        public static final int las_week_Wed = 5626;
        /**
         * load_end (5627) and load_failed (5628) precede loading (5629). After "load", the
         * underscore (95) is lower than 'i' (105).
         */
        public static final int load_end = 5627;
        public static final int load_failed = 5628;
        public static final int loading = 5629;

        /**
         * The lsq_ strings run from 5630 to the end of the class at 5736, which is 107 entries
         * split into sub-groups by the next word.
         */
        public static final int lsq_album_alert_title = 5630;
        public static final int lsq_album_broken_msg = 5631;
        public static final int lsq_album_continue = 5632;
        public static final int lsq_album_empty = 5633;
        public static final int lsq_album_empty_selection_msg = 5634;
        public static final int lsq_album_image_size_limited = 5635;
        public static final int lsq_album_max_selection_msg = 5636;
        public static final int lsq_album_multi_preview_done = 5637;
        public static final int lsq_album_multi_preview_select = 5638;
        public static final int lsq_album_no_access = 5639;
        public static final int lsq_album_title = 5640;
        public static final int lsq_album_total_format = 5641;
        public static final int lsq_avatar_actionsheet_album = 5642;
        public static final int lsq_avatar_actionsheet_camera = 5643;
        public static final int lsq_avatar_actionsheet_cancel = 5644;
        public static final int lsq_avatar_actionsheet_title = 5645;

        public static final int lsq_big_eyes = 5646;
        /**
         * The capitalized brush names, ColorLead through WaterColor (5647–5654), come before the
         * lowercase remove_ and size_ names (5655–5660) because uppercase letters sort below
         * lowercase.
         */
        public static final int lsq_brush_ColorLead = 5647;
        public static final int lsq_brush_Eraser = 5648;
        public static final int lsq_brush_Gouache = 5649;
        public static final int lsq_brush_MapleLeaf = 5650;
        public static final int lsq_brush_Mosaic = 5651;
        public static final int lsq_brush_OilPaint = 5652;
        public static final int lsq_brush_Strokes = 5653;
        public static final int lsq_brush_WaterColor = 5654;
        public static final int lsq_brush_remove_msg = 5655;
        public static final int lsq_brush_remove_title = 5656;
        public static final int lsq_brush_size_label = 5657;
        public static final int lsq_brush_size_large = 5658;
        public static final int lsq_brush_size_medium = 5659;
        public static final int lsq_brush_size_small = 5660;

        /**
         * The lsq_button_ names take 5661–5668. flash (5663) heads its flash_model_ variants auto,
         * off and open (5664–5666) because a prefix sorts first.
         */
        public static final int lsq_button_close = 5661;
        public static final int lsq_button_done = 5662;
        public static final int lsq_button_flash = 5663;
        public static final int lsq_button_flash_model_auto = 5664;
        public static final int lsq_button_flash_model_off = 5665;
        public static final int lsq_button_flash_model_open = 5666;
        public static final int lsq_button_setting = 5667;
        public static final int lsq_button_switch_camera = 5668;

        public static final int lsq_camera_guideLine_title_off = 5669;
        public static final int lsq_camera_guideLine_title_open = 5670;
        /**
         * Digits and the underscore compare by code point. So "16_9" (5671) precedes "1_1" (5672)
         * because '6' (54) < '_' (95). The final name, with a letter after "title_", lands last at
         * 5678 because letters sort above digits.
         */
        public static final int lsq_camera_ratioType_title_16_9 = 5671;
        public static final int lsq_camera_ratioType_title_1_1 = 5672;
        public static final int lsq_camera_ratioType_title_2_3 = 5673;
        public static final int lsq_camera_ratioType_title_3_2 = 5674;
        public static final int lsq_camera_ratioType_title_3_4 = 5675;
        public static final int lsq_camera_ratioType_title_4_3 = 5676;
        public static final int lsq_camera_ratioType_title_9_16 = 5677;
        public static final int lsq_camera_ratioType_title_orgin = 5678;
        /**
         * The lsq_carema_ names (5679–5684) follow all the lsq_camera_ names because 'm' sorts
         * before 'r' at the third letter of that word.
         */
        public static final int lsq_carema_alert_title = 5679;
        public static final int lsq_carema_image_process = 5680;
        public static final int lsq_carema_image_process_completed = 5681;
        public static final int lsq_carema_no_access = 5682;
        public static final int lsq_carema_no_device = 5683;
        public static final int lsq_carema_unsupport_camera2 = 5684;

        public static final int lsq_clear_beauty_plastic_hit = 5685;
        public static final int lsq_clear_beauty_plastic_hit_cancel = 5686;
        public static final int lsq_clear_beauty_plastic_hit_confirm = 5687;

        /**
         * The lsq_date_ names take 5688–5694. minutes_ago (5690) precedes month (5691) by "mi" <
         * "mo", and year closes the group at 5694.
         */
        public static final int lsq_date_formater = 5688;
        public static final int lsq_date_hours_ago = 5689;
        public static final int lsq_date_minutes_ago = 5690;
        public static final int lsq_date_month = 5691;
        public static final int lsq_date_seconds_ago = 5692;
        public static final int lsq_date_today = 5693;
        public static final int lsq_date_year = 5694;

        public static final int lsq_dermabrasion = 5695;

        public static final int lsq_edit_alert_title = 5696;
        public static final int lsq_edit_auto_adjust = 5697;
        public static final int lsq_edit_button_complete = 5698;
        /**
         * The crop-ratio names repeat the camera ratio order, running from 16_9 at 5699 to the
         * letter-suffixed entry at 5706. The same code-point rules apply.
         */
        public static final int lsq_edit_cuter_ratio_16_9 = 5699;
        public static final int lsq_edit_cuter_ratio_1_1 = 5700;
        public static final int lsq_edit_cuter_ratio_2_3 = 5701;
        public static final int lsq_edit_cuter_ratio_3_2 = 5702;
        public static final int lsq_edit_cuter_ratio_3_4 = 5703;
        public static final int lsq_edit_cuter_ratio_4_3 = 5704;
        public static final int lsq_edit_cuter_ratio_9_16 = 5705;
        public static final int lsq_edit_cuter_ratio_orgin = 5706;
        public static final int lsq_edit_entry_cuter = 5707;
        public static final int lsq_edit_entry_filter = 5708;
        public static final int lsq_edit_entry_hdr = 5709;
        public static final int lsq_edit_entry_paint = 5710;
        public static final int lsq_edit_entry_smudge = 5711;
        public static final int lsq_edit_entry_smudge_filter = 5712;
        public static final int lsq_edit_entry_sticker = 5713;
        public static final int lsq_edit_filter_processing = 5714;
        public static final int lsq_edit_holy_light = 5715;
        public static final int lsq_edit_horizontal = 5716;
        public static final int lsq_edit_loading = 5717;
        public static final int lsq_edit_max_count_msg = 5718;
        public static final int lsq_edit_multiple_title = 5719;
        public static final int lsq_edit_no_access = 5720;
        public static final int lsq_edit_pen_large = 5721;
        public static final int lsq_edit_pen_medium = 5722;
        public static final int lsq_edit_pen_small = 5723;
        /**
         * process_adjust_color_error (5724) through process_skin_error (5729) precede processed
         * (5730), processing (5731) and processing_index (5732). After "process", the underscore
         * (95) is lower than 'e' (101) and 'i' (105).
         */
        public static final int lsq_edit_process_adjust_color_error = 5724;
        public static final int lsq_edit_process_error = 5725;
        public static final int lsq_edit_process_error_multi_face = 5726;
        public static final int lsq_edit_process_error_no_face = 5727;
        public static final int lsq_edit_process_error_no_face_access = 5728;
        public static final int lsq_edit_process_skin_error = 5729;
        public static final int lsq_edit_processed = 5730;
        public static final int lsq_edit_processing = 5731;
        public static final int lsq_edit_processing_index = 5732;
        public static final int lsq_edit_skin_title = 5733;
        public static final int lsq_edit_step_next = 5734;
        public static final int lsq_edit_step_prev = 5735;
        /**
         * At 5736 this is the highest string id in the class. The step_ names end in next (5734),
         * prev (5735) and redo (5736) order, following 'n' < 'p' < 'r'.
         */
        public static final int lsq_edit_step_redo = 5736;
    }
}
