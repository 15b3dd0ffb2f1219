/*
 * Maps names to int constants in two nested tables, style and string, which callers reach as
 * R2.style.name and R2.string.name. Every field is a static final int with a literal initializer,
 * so each is a compile-time constant that javac copies into the classes that read it; editing a
 * value here changes nothing in already compiled callers until they are rebuilt too. Within each
 * table the names run in ASCII order and the values climb by exactly one per line. The two tables
 * use number ranges that do not overlap.
 */
package com.dorrorel.comp.account;

/**
 * Acts only as a namespace: it declares no instance state and no methods, and being final it
 * cannot be subclassed. Reading one of these constants never triggers class initialization,
 * because references to constant variables are resolved at compile time, so there is no start-up
 * order to respect.
 */
public final class R2 {
    /**
     * Holds 27 constants from 0x1B06 on the first line to 0x1B20 on the last, each one greater
     * than the line above: 0x1B20 minus 0x1B06 is 0x1A, or 26, plus the first entry gives 27. The
     * lowercase class name clashes with nothing in java.lang because Java names are case
     * sensitive.
     */
    public static final class style {
        /**
         * Opens the range at 0x1B06. Among the TimePicker names a shorter name sorts before its
         * longer extension, so Display takes 0x1B07 and Display_TextInputEditText takes 0x1B08,
         * and ImageButton takes 0x1B09 before ImageButton_ShapeAppearance at 0x1B0A.
         */
        public static final int Widget_MaterialComponents_TimePicker_Clock = 0x1B06;
        public static final int Widget_MaterialComponents_TimePicker_Display = 0x1B07;
        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 0x1B08;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton = 0x1B09;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 0x1B0A;
        /**
         * Follows the same prefix rule: Toolbar itself takes 0x1B0B, then Primary, PrimarySurface
         * and Surface take 0x1B0C through 0x1B0E in plain character order.
         */
        public static final int Widget_MaterialComponents_Toolbar = 0x1B0B;
        public static final int Widget_MaterialComponents_Toolbar_Primary = 0x1B0C;
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 0x1B0D;
        public static final int Widget_MaterialComponents_Toolbar_Surface = 0x1B0E;
        public static final int Widget_MaterialComponents_Tooltip = 0x1B0F;
        public static final int Widget_Support_CoordinatorLayout = 0x1B10;
        /**
         * The leading underscore places this name after every Widget_ entry and before the
         * lowercase ones, because '_' (0x5F) falls between uppercase 'W' (0x57) and lowercase 'd'
         * (0x64) in ASCII. Re-sorting the table case-insensitively would move it and break the
         * one-per-line rise of the values.
         */
        public static final int _XPopup_TransparentDialog = 0x1B11;
        public static final int dialog_bottom_full = 0x1B12;
        /**
         * The lsq_ entries fill 0x1B13 through 0x1B1F, thirteen consecutive values. Inside them
         * lsq_lineText precedes lsq_lineTextShadow, and lsq_sdkBaseTheme precedes lsq_sdkTheme
         * because 'B' sorts before 'T'.
         */
        public static final int lsq_actionsheetButton = 0x1B13;
        public static final int lsq_badgeView = 0x1B14;
        public static final int lsq_dotView = 0x1B15;
        public static final int lsq_edit_entryOptionButton = 0x1B16;
        public static final int lsq_edit_textFeatureButton = 0x1B17;
        public static final int lsq_lineText = 0x1B18;
        public static final int lsq_lineTextShadow = 0x1B19;
        public static final int lsq_listSplitView = 0x1B1A;
        public static final int lsq_listView = 0x1B1B;
        public static final int lsq_sdkBaseTheme = 0x1B1C;
        public static final int lsq_sdkTheme = 0x1B1D;
        public static final int lsq_split = 0x1B1E;
        public static final int lsq_textShadow = 0x1B1F;
        /**
         * Closes the style range at 0x1B20. An entry appended after it would take 0x1B21 without
         * disturbing any existing value. An entry inserted mid-table that kept the name order
         * would need every later value shifted up by one, and every caller recompiled to pick up
         * the shift.
         */
        public static final int share_animation = 0x1B20;
    }

    /**
     * Holds 397 constants from 0x14E0 to 0x166C, one per line with no gaps: 0x166C minus 0x14E0 is
     * 0x18C, or 396, plus the first entry gives 397. The whole range lies below 0x1B06, so no
     * value here equals one in style. A single switch can therefore mix case labels from both
     * tables without a duplicate-label compile error.
     */
    public static final class string {
        /**
         * Comes first only because uppercase 'P' (0x50) sorts before every lowercase letter. It is
         * the one name in this table that starts with an uppercase letter, and it takes 0x14E0.
         */
        public static final int Playback_failed = 0x14E0;
        /**
         * The abc_ group covers 0x14E1 to 0x1509, 41 values. Its numbered font-family names sit
         * together: display_1 through display_4 take 0x14EF through 0x14F2. An offset from
         * display_1 picks the right one only while these four stay adjacent and in this order.
         */
        public static final int abc_action_bar_home_description = 0x14E1;
        public static final int abc_action_bar_home_description_format = 0x14E2;
        public static final int abc_action_bar_home_subtitle_description_format = 0x14E3;
        public static final int abc_action_bar_up_description = 0x14E4;
        public static final int abc_action_menu_overflow_description = 0x14E5;
        public static final int abc_action_mode_done = 0x14E6;
        public static final int abc_activity_chooser_view_see_all = 0x14E7;
        public static final int abc_activitychooserview_choose_application = 0x14E8;
        public static final int abc_capital_off = 0x14E9;
        public static final int abc_capital_on = 0x14EA;
        public static final int abc_font_family_body_1_material = 0x14EB;
        public static final int abc_font_family_body_2_material = 0x14EC;
        public static final int abc_font_family_button_material = 0x14ED;
        public static final int abc_font_family_caption_material = 0x14EE;
        public static final int abc_font_family_display_1_material = 0x14EF;
        public static final int abc_font_family_display_2_material = 0x14F0;
        public static final int abc_font_family_display_3_material = 0x14F1;
        public static final int abc_font_family_display_4_material = 0x14F2;
        public static final int abc_font_family_headline_material = 0x14F3;
        public static final int abc_font_family_menu_material = 0x14F4;
        public static final int abc_font_family_subhead_material = 0x14F5;
        public static final int abc_font_family_title_material = 0x14F6;
        /**
         * The shortcut-label names alt through sym occupy 0x14F7 to 0x14FF.
         * abc_prepend_shortcut_label then lands on 0x1500, where the low byte rolls over from
         * 0xFF, so the values are plain increments with no grouping by byte.
         */
        public static final int abc_menu_alt_shortcut_label = 0x14F7;
        public static final int abc_menu_ctrl_shortcut_label = 0x14F8;
        public static final int abc_menu_delete_shortcut_label = 0x14F9;
        public static final int abc_menu_enter_shortcut_label = 0x14FA;
        public static final int abc_menu_function_shortcut_label = 0x14FB;
        public static final int abc_menu_meta_shortcut_label = 0x14FC;
        public static final int abc_menu_shift_shortcut_label = 0x14FD;
        public static final int abc_menu_space_shortcut_label = 0x14FE;
        public static final int abc_menu_sym_shortcut_label = 0x14FF;
        public static final int abc_prepend_shortcut_label = 0x1500;
        public static final int abc_search_hint = 0x1501;
        public static final int abc_searchview_description_clear = 0x1502;
        public static final int abc_searchview_description_query = 0x1503;
        public static final int abc_searchview_description_search = 0x1504;
        public static final int abc_searchview_description_submit = 0x1505;
        public static final int abc_searchview_description_voice = 0x1506;
        public static final int abc_shareactionprovider_share_with = 0x1507;
        public static final int abc_shareactionprovider_share_with_application = 0x1508;
        public static final int abc_toolbar_collapse_description = 0x1509;
        /**
         * Eight account_ names without a text_ segment come first, at 0x150A through 0x1511. Each
         * of them sorts before account_text_ because its next character comes earlier than 't', as
         * in account_area, account_phone_login and account_send_verification_code.
         */
        public static final int account_area = 0x150A;
        public static final int account_bind_phone_text_bind = 0x150B;
        public static final int account_input_phone_login = 0x150C;
        public static final int account_login_password = 0x150D;
        public static final int account_phone_login = 0x150E;
        public static final int account_phone_login_title = 0x150F;
        public static final int account_select_area = 0x1510;
        public static final int account_send_verification_code = 0x1511;
        /**
         * The account_text_ block runs from 0x1512 to 0x1578, 103 consecutive values. A name
         * always directly precedes its longer extensions here, as with about_declaration_mask
         * before account_add.
         */
        public static final int account_text_about_declaration_mask = 0x1512;
        public static final int account_text_account_add = 0x1513;
        public static final int account_text_account_change_describe = 0x1514;
        public static final int account_text_account_describe_mask = 0x1515;
        public static final int account_text_account_reset_password_describe = 0x1516;
        public static final int account_text_account_validator_code_in = 0x1517;
        public static final int account_text_bind_email = 0x1518;
        public static final int account_text_cancel = 0x1519;
        public static final int account_text_cannot_receive_code = 0x151A;
        public static final int account_text_change_bound_telephone = 0x151B;
        public static final int account_text_change_telephone = 0x151C;
        public static final int account_text_code_from_clipboard = 0x151D;
        public static final int account_text_confirm = 0x151E;
        public static final int account_text_confirm_to_exit_warning = 0x151F;
        public static final int account_text_contact_service = 0x1520;
        public static final int account_text_doing_validate = 0x1521;
        public static final int account_text_email_has_been_send = 0x1522;
        public static final int account_text_email_ok = 0x1523;
        public static final int account_text_email_retry = 0x1524;
        public static final int account_text_email_send = 0x1525;
        public static final int account_text_empty = 0x1526;
        public static final int account_text_find_password = 0x1527;
        public static final int account_text_find_password_confirm = 0x1528;
        public static final int account_text_find_pwd_hint = 0x1529;
        public static final int account_text_has_been_send_to_tel_mask = 0x152A;
        public static final int account_text_jiguang_tel_login_text = 0x152B;
        public static final int account_text_loading_code = 0x152C;
        public static final int account_text_login = 0x152D;
        public static final int account_text_login_failure = 0x152E;
        public static final int account_text_login_forget_pwd = 0x152F;
        /**
         * Here get_code_again takes 0x1530 and get_code_again_code follows at 0x1531.
         * retry_after_seconds_mask and retry_after_seconds_mask_code further down pair the same
         * way at 0x1555 and 0x1556.
         */
        public static final int account_text_login_get_code_again = 0x1530;
        public static final int account_text_login_get_code_again_code = 0x1531;
        public static final int account_text_login_overdue_tips = 0x1532;
        public static final int account_text_login_progressing = 0x1533;
        public static final int account_text_login_register = 0x1534;
        public static final int account_text_login_success = 0x1535;
        public static final int account_text_login_validator_code_in = 0x1536;
        public static final int account_text_login_validator_code_post_fail = 0x1537;
        public static final int account_text_login_validator_code_post_success = 0x1538;
        public static final int account_text_login_validator_hint = 0x1539;
        public static final int account_text_login_validator_phone = 0x153A;
        public static final int account_text_login_validator_title = 0x153B;
        public static final int account_text_name_empty = 0x153C;
        public static final int account_text_net_error = 0x153D;
        public static final int account_text_new_pwd = 0x153E;
        public static final int account_text_new_pwd_is_being_set = 0x153F;
        public static final int account_text_next_step = 0x1540;
        public static final int account_text_ok = 0x1541;
        public static final int account_text_other_login = 0x1542;
        public static final int account_text_otp_declaration_mask = 0x1543;
        public static final int account_text_otp_errorphone = 0x1544;
        public static final int account_text_please_enter_pwd_one_more_time = 0x1545;
        public static final int account_text_please_input_email = 0x1546;
        public static final int account_text_please_input_telephone = 0x1547;
        public static final int account_text_please_install_qq_app = 0x1548;
        public static final int account_text_please_install_weixin_app = 0x1549;
        public static final int account_text_privacy_declaration_mask = 0x154A;
        public static final int account_text_pwd_empty = 0x154B;
        public static final int account_text_pwd_hint = 0x154C;
        public static final int account_text_pwd_is_not_consistent = 0x154D;
        public static final int account_text_qq = 0x154E;
        public static final int account_text_register = 0x154F;
        public static final int account_text_register_ing = 0x1550;
        public static final int account_text_register_sign1 = 0x1551;
        public static final int account_text_register_sign2 = 0x1552;
        public static final int account_text_register_uname = 0x1553;
        public static final int account_text_request_validator_code = 0x1554;
        public static final int account_text_retry_after_seconds_mask = 0x1555;
        public static final int account_text_retry_after_seconds_mask_code = 0x1556;
        public static final int account_text_service_tel = 0x1557;
        public static final int account_text_set_new_pwd = 0x1558;
        public static final int account_text_setting_account = 0x1559;
        public static final int account_text_setting_account_and_security = 0x155A;
        public static final int account_text_setting_account_email_bind_name = 0x155B;
        public static final int account_text_setting_account_email_error = 0x155C;
        public static final int account_text_setting_account_format_error = 0x155D;
        public static final int account_text_setting_account_help_name = 0x155E;
        public static final int account_text_setting_account_modify = 0x155F;
        public static final int account_text_setting_account_not_bind = 0x1560;
        public static final int account_text_setting_account_password_error = 0x1561;
        public static final int account_text_setting_account_password_tips = 0x1562;
        public static final int account_text_setting_account_reset_password_name = 0x1563;
        public static final int account_text_setting_account_verify_code_error = 0x1564;
        public static final int account_text_setting_account_verify_name = 0x1565;
        public static final int account_text_setting_exits = 0x1566;
        public static final int account_text_setting_warning = 0x1567;
        public static final int account_text_speed_declaration_mask = 0x1568;
        public static final int account_text_speed_declaration_values = 0x1569;
        public static final int account_text_submit = 0x156A;
        public static final int account_text_submitting = 0x156B;
        public static final int account_text_telephone_label = 0x156C;
        public static final int account_text_telephone_login = 0x156D;
        public static final int account_text_telephone_verify_login = 0x156E;
        public static final int account_text_third_improve_info = 0x156F;
        public static final int account_text_third_improve_text = 0x1570;
        public static final int account_text_third_login_error_phone = 0x1571;
        public static final int account_text_unregister = 0x1572;
        public static final int account_text_username_login = 0x1573;
        public static final int account_text_validator_code = 0x1574;
        public static final int account_text_verify_describe_content = 0x1575;
        public static final int account_text_view_help_doc = 0x1576;
        public static final int account_text_weibo = 0x1577;
        public static final int account_text_weixin = 0x1578;
        /**
         * Both this name and account_ver_code_phone come after the whole account_text_ block,
         * since 'u' and 'v' sort after 't'. The account_ names therefore do not form one run split
         * cleanly by segment: text_ entries sit between other account_ entries.
         */
        public static final int account_user_name_login = 0x1579;
        public static final int account_ver_code_phone = 0x157A;
        /**
         * app_name takes 0x157B and precedes appbar_scrolling_view_behavior at 0x157C, because '_'
         * (0x5F) is lower than 'b' (0x62).
         */
        public static final int app_name = 0x157B;
        public static final int appbar_scrolling_view_behavior = 0x157C;
        /**
         * The basicui_text_ group spans 0x157D through 0x1589, thirteen values in character order
         * of their suffixes, so cancel, cancel_follow_confirm and cancel_praise_success take
         * 0x157D, 0x157E and 0x157F.
         */
        public static final int basicui_text_cancel = 0x157D;
        public static final int basicui_text_cancel_follow_confirm = 0x157E;
        public static final int basicui_text_cancel_praise_success = 0x157F;
        public static final int basicui_text_close = 0x1580;
        public static final int basicui_text_confirm = 0x1581;
        public static final int basicui_text_empty = 0x1582;
        public static final int basicui_text_failure_click_to_refresh = 0x1583;
        public static final int basicui_text_net_error = 0x1584;
        public static final int basicui_text_praise_success = 0x1585;
        public static final int basicui_text_text_add_focus = 0x1586;
        public static final int basicui_text_text_follow_each_other = 0x1587;
        public static final int basicui_text_text_has_focus = 0x1588;
        public static final int basicui_text_try_loading = 0x1589;
        /**
         * bottom_sheet_behavior at 0x158A precedes bottomsheet_action_expand_halfway at 0x158B,
         * because the underscore after "bottom" sorts before 's'.
         */
        public static final int bottom_sheet_behavior = 0x158A;
        public static final int bottomsheet_action_expand_halfway = 0x158B;
        public static final int character_counter_content_description = 0x158C;
        public static final int character_counter_overflowed_content_description = 0x158D;
        public static final int character_counter_pattern = 0x158E;
        public static final int chip_text = 0x158F;
        public static final int clear_text_end_icon_content_description = 0x1590;
        public static final int error_icon_content_description = 0x1591;
        public static final int exposed_dropdown_menu_content_description = 0x1592;
        public static final int fab_transformation_scrim_behavior = 0x1593;
        public static final int fab_transformation_sheet_behavior = 0x1594;
        /**
         * The fav_ group fills 0x1595 through 0x15B8, 36 values. The three usable_marks_mask names
         * appear as the bare name, then _only, then _personal, at 0x15B3 to 0x15B5.
         */
        public static final int fav_add_essence = 0x1595;
        public static final int fav_add_favorite = 0x1596;
        public static final int fav_already_favorite = 0x1597;
        public static final int fav_already_reported = 0x1598;
        public static final int fav_blacklist = 0x1599;
        public static final int fav_blacklisted = 0x159A;
        public static final int fav_cancel = 0x159B;
        public static final int fav_content_manage = 0x159C;
        public static final int fav_copy_link = 0x159D;
        public static final int fav_create_poster = 0x159E;
        public static final int fav_delete = 0x159F;
        public static final int fav_edit_travel = 0x15A0;
        public static final int fav_font_size = 0x15A1;
        public static final int fav_image_mode_large = 0x15A2;
        public static final int fav_image_mode_small = 0x15A3;
        public static final int fav_is_private = 0x15A4;
        public static final int fav_mark = 0x15A5;
        public static final int fav_marked = 0x15A6;
        public static final int fav_marks_mask = 0x15A7;
        public static final int fav_moderator_action = 0x15A8;
        public static final int fav_modify = 0x15A9;
        public static final int fav_moments = 0x15AA;
        public static final int fav_not_private = 0x15AB;
        public static final int fav_post_move = 0x15AC;
        public static final int fav_qq = 0x15AD;
        public static final int fav_qzone = 0x15AE;
        public static final int fav_remove_essence = 0x15AF;
        public static final int fav_report = 0x15B0;
        public static final int fav_return = 0x15B1;
        public static final int fav_save = 0x15B2;
        public static final int fav_usable_marks_mask = 0x15B3;
        public static final int fav_usable_marks_mask_only = 0x15B4;
        public static final int fav_usable_marks_mask_personal = 0x15B5;
        public static final int fav_weibo = 0x15B6;
        public static final int fav_weixin = 0x15B7;
        public static final int fav_xbb = 0x15B8;
        public static final int fragmentation_stack_help = 0x15B9;
        public static final int fragmentation_stack_view = 0x15BA;
        public static final int hide_bottom_view_on_scroll_behavior = 0x15BB;
        public static final int icon_content_description = 0x15BC;
        public static final int item_view_role_description = 0x15BD;
        /**
         * las_date_format at 0x15BE sorts ahead of the week names because 'd' comes before 'w'.
         */
        public static final int las_date_format = 0x15BE;
        /**
         * The week names sort alphabetically, not by calendar: Fri 0x15BF, Mon 0x15C0, Sat 0x15C1,
         * Sun 0x15C2, Thu 0x15C3, Tue 0x15C4, Wed 0x15C5. A weekday index must go through an
         * explicit lookup. Adding one to las_week_Mon gives 0x15C1, which is las_week_Sat, not
         * Tuesday.
         */
        public static final int las_week_Fri = 0x15BF;
        public static final int las_week_Mon = 0x15C0;
        public static final int las_week_Sat = 0x15C1;
        public static final int las_week_Sun = 0x15C2;
        public static final int las_week_Thu = 0x15C3;
        public static final int las_week_Tue = 0x15C4;
        public static final int las_week_Wed = 0x15C5;
        /**
         * load_end and load_failed take 0x15C6 and 0x15C7 and come before loading at 0x15C8, since
         * '_' sorts below 'i'.
         */
        public static final int load_end = 0x15C6;
        public static final int load_failed = 0x15C7;
        public static final int loading = 0x15C8;
        /**
         * Starts the lsq_ block, which runs to the end of the table at 0x166C, 164 consecutive
         * values. Its sub-groups, such as album, avatar_actionsheet, brush and button, follow one
         * another by character order of the names.
         */
        public static final int lsq_album_alert_title = 0x15C9;
        public static final int lsq_album_broken_msg = 0x15CA;
        public static final int lsq_album_continue = 0x15CB;
        public static final int lsq_album_empty = 0x15CC;
        public static final int lsq_album_empty_selection_msg = 0x15CD;
        public static final int lsq_album_image_size_limited = 0x15CE;
        public static final int lsq_album_max_selection_msg = 0x15CF;
        public static final int lsq_album_multi_preview_done = 0x15D0;
        public static final int lsq_album_multi_preview_select = 0x15D1;
        public static final int lsq_album_no_access = 0x15D2;
        public static final int lsq_album_title = 0x15D3;
        public static final int lsq_album_total_format = 0x15D4;
        public static final int lsq_avatar_actionsheet_album = 0x15D5;
        public static final int lsq_avatar_actionsheet_camera = 0x15D6;
        public static final int lsq_avatar_actionsheet_cancel = 0x15D7;
        public static final int lsq_avatar_actionsheet_title = 0x15D8;
        public static final int lsq_big_eyes = 0x15D9;
        /**
         * The eight brush names with capitalized suffixes, ColorLead through WaterColor, take
         * 0x15DA to 0x15E1 as one contiguous run. The lowercase remove_msg and remove_title follow
         * them, because uppercase letters sort before lowercase ones.
         */
        public static final int lsq_brush_ColorLead = 0x15DA;
        public static final int lsq_brush_Eraser = 0x15DB;
        public static final int lsq_brush_Gouache = 0x15DC;
        public static final int lsq_brush_MapleLeaf = 0x15DD;
        public static final int lsq_brush_Mosaic = 0x15DE;
        public static final int lsq_brush_OilPaint = 0x15DF;
        public static final int lsq_brush_Strokes = 0x15E0;
        public static final int lsq_brush_WaterColor = 0x15E1;
        public static final int lsq_brush_remove_msg = 0x15E2;
        public static final int lsq_brush_remove_title = 0x15E3;
        public static final int lsq_brush_size_label = 0x15E4;
        /**
         * The brush size entries run large 0x15E5, medium 0x15E6, small 0x15E7, which is
         * alphabetical order rather than size order. The pen_large, pen_medium and pen_small
         * entries at 0x1624 to 0x1626 follow the same order. Code that ranks sizes must not rely
         * on comparing these values.
         */
        public static final int lsq_brush_size_large = 0x15E5;
        public static final int lsq_brush_size_medium = 0x15E6;
        public static final int lsq_brush_size_small = 0x15E7;
        public static final int lsq_button_close = 0x15E8;
        public static final int lsq_button_done = 0x15E9;
        public static final int lsq_button_flash = 0x15EA;
        public static final int lsq_button_flash_model_auto = 0x15EB;
        public static final int lsq_button_flash_model_off = 0x15EC;
        public static final int lsq_button_flash_model_open = 0x15ED;
        public static final int lsq_button_setting = 0x15EE;
        public static final int lsq_button_switch_camera = 0x15EF;
        public static final int lsq_camera_guideLine_title_off = 0x15F0;
        public static final int lsq_camera_guideLine_title_open = 0x15F1;
        /**
         * Ratio titles sort as text, so 16_9 at 0x15F2 comes before 1_1 at 0x15F3, because '6'
         * (0x36) is lower than '_' (0x5F). Then 2_3, 3_2, 3_4, 4_3 and 9_16 follow, and orgin ends
         * the run at 0x15F9. The values say nothing about the size of the ratio.
         */
        public static final int lsq_camera_ratioType_title_16_9 = 0x15F2;
        public static final int lsq_camera_ratioType_title_1_1 = 0x15F3;
        public static final int lsq_camera_ratioType_title_2_3 = 0x15F4;
        public static final int lsq_camera_ratioType_title_3_2 = 0x15F5;
        public static final int lsq_camera_ratioType_title_3_4 = 0x15F6;
        public static final int lsq_camera_ratioType_title_4_3 = 0x15F7;
        public static final int lsq_camera_ratioType_title_9_16 = 0x15F8;
        public static final int lsq_camera_ratioType_title_orgin = 0x15F9;
        /**
         * The lsq_carema_ names come after all lsq_camera_ names, because 'r' sorts after 'm'; the
         * six of them take 0x15FA through 0x15FF.
         */
        public static final int lsq_carema_alert_title = 0x15FA;
        public static final int lsq_carema_image_process = 0x15FB;
        public static final int lsq_carema_image_process_completed = 0x15FC;
        public static final int lsq_carema_no_access = 0x15FD;
        public static final int lsq_carema_no_device = 0x15FE;
        public static final int lsq_carema_unsupport_camera2 = 0x15FF;
        public static final int lsq_clear_beauty_plastic_hit = 0x1600;
        public static final int lsq_clear_beauty_plastic_hit_cancel = 0x1601;
        public static final int lsq_clear_beauty_plastic_hit_confirm = 0x1602;
        /**
         * The lsq_date_ group takes 0x1603 to 0x1609 in character order, so minutes_ago at 0x1605
         * precedes month at 0x1606 ('i' before 'o') and seconds_ago lands between month and today.
         */
        public static final int lsq_date_formater = 0x1603;
        public static final int lsq_date_hours_ago = 0x1604;
        public static final int lsq_date_minutes_ago = 0x1605;
        public static final int lsq_date_month = 0x1606;
        public static final int lsq_date_seconds_ago = 0x1607;
        public static final int lsq_date_today = 0x1608;
        public static final int lsq_date_year = 0x1609;
        public static final int lsq_dermabrasion = 0x160A;
        public static final int lsq_edit_alert_title = 0x160B;
        public static final int lsq_edit_auto_adjust = 0x160C;
        public static final int lsq_edit_button_complete = 0x160D;
        /**
         * These edit ratio names repeat the camera ratio suffixes in the same order, from 0x160E
         * to 0x1615. An entry's offset from the start of its run is therefore the same in both
         * runs. For example, orgin is 0x15F9 minus 0x15F2, or 7, and 0x1615 minus 0x160E, also 7.
         */
        public static final int lsq_edit_cuter_ratio_16_9 = 0x160E;
        public static final int lsq_edit_cuter_ratio_1_1 = 0x160F;
        public static final int lsq_edit_cuter_ratio_2_3 = 0x1610;
        public static final int lsq_edit_cuter_ratio_3_2 = 0x1611;
        public static final int lsq_edit_cuter_ratio_3_4 = 0x1612;
        public static final int lsq_edit_cuter_ratio_4_3 = 0x1613;
        public static final int lsq_edit_cuter_ratio_9_16 = 0x1614;
        public static final int lsq_edit_cuter_ratio_orgin = 0x1615;
        public static final int lsq_edit_entry_cuter = 0x1616;
        public static final int lsq_edit_entry_filter = 0x1617;
        public static final int lsq_edit_entry_hdr = 0x1618;
        public static final int lsq_edit_entry_paint = 0x1619;
        public static final int lsq_edit_entry_smudge = 0x161A;
        /**
         * smudge takes 0x161A and smudge_filter follows at 0x161B under the prefix rule. sticker
         * then takes 0x161C.
         */
        public static final int lsq_edit_entry_smudge_filter = 0x161B;
        public static final int lsq_edit_entry_sticker = 0x161C;
        public static final int lsq_edit_filter_processing = 0x161D;
        public static final int lsq_edit_holy_light = 0x161E;
        public static final int lsq_edit_horizontal = 0x161F;
        public static final int lsq_edit_loading = 0x1620;
        public static final int lsq_edit_max_count_msg = 0x1621;
        public static final int lsq_edit_multiple_title = 0x1622;
        public static final int lsq_edit_no_access = 0x1623;
        public static final int lsq_edit_pen_large = 0x1624;
        public static final int lsq_edit_pen_medium = 0x1625;
        public static final int lsq_edit_pen_small = 0x1626;
        /**
         * process_adjust_color_error takes 0x1627, ahead of process_error at 0x1628, whose
         * extensions multi_face, no_face and no_face_access follow at 0x1629 to 0x162B.
         * process_skin_error comes after them at 0x162C because 's' sorts after 'e'.
         */
        public static final int lsq_edit_process_adjust_color_error = 0x1627;
        public static final int lsq_edit_process_error = 0x1628;
        public static final int lsq_edit_process_error_multi_face = 0x1629;
        public static final int lsq_edit_process_error_no_face = 0x162A;
        public static final int lsq_edit_process_error_no_face_access = 0x162B;
        public static final int lsq_edit_process_skin_error = 0x162C;
        /**
         * processed at 0x162D precedes processing at 0x162E and processing_index at 0x162F, since
         * 'e' sorts before 'i'.
         */
        public static final int lsq_edit_processed = 0x162D;
        public static final int lsq_edit_processing = 0x162E;
        public static final int lsq_edit_processing_index = 0x162F;
        public static final int lsq_edit_skin_title = 0x1630;
        public static final int lsq_edit_step_next = 0x1631;
        public static final int lsq_edit_step_prev = 0x1632;
        public static final int lsq_edit_step_redo = 0x1633;
        public static final int lsq_edit_text_sticker_default_text = 0x1634;
        public static final int lsq_edit_text_title = 0x1635;
        public static final int lsq_edit_title = 0x1636;
        public static final int lsq_edit_trun = 0x1637;
        public static final int lsq_edit_trun_left = 0x1638;
        public static final int lsq_edit_trun_right = 0x1639;
        public static final int lsq_edit_vertical = 0x163A;
        public static final int lsq_exit_info = 0x163B;
        public static final int lsq_face_monster = 0x163C;
        /**
         * The lsq_filter_ names run from 0x163D to the table's end, 48 values sorted by ASCII.
         * Case therefore matters: CHComics_Image at 0x1647 comes before Cheerful at 0x1648 because
         * 'H' (0x48) is lower than 'h' (0x68). Fluorescence precedes Fluorescent because 'c' comes
         * before 't'.
         */
        public static final int lsq_filter_Abao = 0x163D;
        public static final int lsq_filter_Age = 0x163E;
        public static final int lsq_filter_Angulation = 0x163F;
        public static final int lsq_filter_Artistic = 0x1640;
        public static final int lsq_filter_Azure = 0x1641;
        public static final int lsq_filter_BabyPink = 0x1642;
        public static final int lsq_filter_Blusher = 0x1643;
        public static final int lsq_filter_BokehBlur = 0x1644;
        public static final int lsq_filter_Brightly = 0x1645;
        public static final int lsq_filter_Brilliant = 0x1646;
        public static final int lsq_filter_CHComics_Image = 0x1647;
        public static final int lsq_filter_Cheerful = 0x1648;
        public static final int lsq_filter_Clear = 0x1649;
        public static final int lsq_filter_Coffee = 0x164A;
        public static final int lsq_filter_Coloration = 0x164B;
        public static final int lsq_filter_Fade = 0x164C;
        public static final int lsq_filter_Firefly = 0x164D;
        public static final int lsq_filter_Flame = 0x164E;
        public static final int lsq_filter_Fluorescence = 0x164F;
        public static final int lsq_filter_Fluorescent = 0x1650;
        /**
         * The nine Food_ filters sit together from 0x1651 to 0x1659, because they share a prefix
         * that sorts after Fluorescent and before Forest.
         */
        public static final int lsq_filter_Food_Caramel = 0x1651;
        public static final int lsq_filter_Food_Delicious = 0x1652;
        public static final int lsq_filter_Food_Honey = 0x1653;
        public static final int lsq_filter_Food_Lemon = 0x1654;
        public static final int lsq_filter_Food_Light = 0x1655;
        public static final int lsq_filter_Food_Lime = 0x1656;
        public static final int lsq_filter_Food_Mangosteen = 0x1657;
        public static final int lsq_filter_Food_Peach = 0x1658;
        public static final int lsq_filter_Food_Whisky = 0x1659;
        public static final int lsq_filter_Forest = 0x165A;
        public static final int lsq_filter_Fragrance = 0x165B;
        public static final int lsq_filter_Freshmorning = 0x165C;
        public static final int lsq_filter_Gloss = 0x165D;
        public static final int lsq_filter_Gold = 0x165E;
        public static final int lsq_filter_Grapefruit = 0x165F;
        public static final int lsq_filter_Hallucination = 0x1660;
        public static final int lsq_filter_Harmony = 0x1661;
        public static final int lsq_filter_Holidaysunshine = 0x1662;
        public static final int lsq_filter_Infrared = 0x1663;
        public static final int lsq_filter_Ink_Image = 0x1664;
        public static final int lsq_filter_Instant = 0x1665;
        public static final int lsq_filter_JPComics_Image = 0x1666;
        public static final int lsq_filter_Jam = 0x1667;
        public static final int lsq_filter_Jelly = 0x1668;
        public static final int lsq_filter_Leica = 0x1669;
        public static final int lsq_filter_Lightcolor_Image = 0x166A;
        public static final int lsq_filter_Lightup = 0x166B;
        /**
         * Ends both the lsq_filter_ run and the string table at 0x166C. An entry appended here
         * would take 0x166D, still far below style's 0x1B06, so the two ranges would stay apart.
         */
        public static final int lsq_filter_Longing = 0x166C;
    }
}
