/*
 * Defines int constants that identify Android resources, grouped by resource kind into nested
 * holder classes: layouts, one menu, one plurals entry and strings. Every field is static final
 * with a literal initializer, so each is a compile-time constant that Java copies into any class
 * that reads it. That makes the values usable where only constants are allowed, such as switch
 * case labels and annotation arguments, but a class compiled against an old value keeps that old
 * value until it is recompiled. Each holder class stands alone: the classes share no state and
 * need no call order, since nothing here runs code beyond loading the constants.
 */
package com.dorrorel.comp.account;

import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

/**
 * Outer holder class with no fields or methods of its own; it only scopes the nested classes, so
 * callers write paths such as R2.layout.fav_item or R2.string.views_send. It is final and declares
 * no constructor, so it cannot be subclassed. Because it has no static initializer with side
 * effects, reading a constant from it never depends on setup done elsewhere.
 */
public final class R2 {

    /**
     * Holds 203 layout identifiers, named in alphabetical order and numbered in one unbroken run
     * from 3428 through 3630, each entry one more than the one before. For example, fav_item is
     * the 55th entry, so its value is 3428 + 54 = 3482. Inserting a name in the middle of this run
     * would shift every value after it, and any class compiled earlier would still hold the old
     * inlined numbers.
     */
    public static final class layout {
        @LayoutRes
        public static final int abc_action_bar_title_item = 3428;
        /**
         * The step from 3428 here to 3429 repeats for every later layout entry. No two constants
         * in this class share a value, so a switch over them has no duplicate case labels.
         */
        @LayoutRes
        public static final int abc_action_bar_up_container = 3429;
        @LayoutRes
        public static final int abc_action_bar_view_list_nav_layout = 3430;
        @LayoutRes
        public static final int abc_action_menu_item_layout = 3431;
        @LayoutRes
        public static final int abc_action_menu_layout = 3432;
        @LayoutRes
        public static final int abc_action_mode_bar = 3433;
        @LayoutRes
        public static final int abc_action_mode_close_item_material = 3434;
        @LayoutRes
        public static final int abc_activity_chooser_view = 3435;
        @LayoutRes
        public static final int abc_activity_chooser_view_list_item = 3436;
        @LayoutRes
        public static final int abc_alert_dialog_button_bar_material = 3437;
        @LayoutRes
        public static final int abc_alert_dialog_material = 3438;
        @LayoutRes
        public static final int abc_alert_dialog_title_material = 3439;
        @LayoutRes
        public static final int abc_cascading_menu_item_layout = 3440;
        @LayoutRes
        public static final int abc_dialog_title_material = 3441;
        @LayoutRes
        public static final int abc_expanded_menu_layout = 3442;
        @LayoutRes
        public static final int abc_list_menu_item_checkbox = 3443;
        @LayoutRes
        public static final int abc_list_menu_item_icon = 3444;
        @LayoutRes
        public static final int abc_list_menu_item_layout = 3445;
        @LayoutRes
        public static final int abc_list_menu_item_radio = 3446;
        @LayoutRes
        public static final int abc_popup_menu_header_item_layout = 3447;
        @LayoutRes
        public static final int abc_popup_menu_item_layout = 3448;
        @LayoutRes
        public static final int abc_screen_content_include = 3449;
        @LayoutRes
        public static final int abc_screen_simple = 3450;
        @LayoutRes
        public static final int abc_screen_simple_overlay_action_mode = 3451;
        @LayoutRes
        public static final int abc_screen_toolbar = 3452;
        @LayoutRes
        public static final int abc_search_dropdown_item_icons_2line = 3453;
        @LayoutRes
        public static final int abc_search_view = 3454;
        @LayoutRes
        public static final int abc_select_dialog_material = 3455;
        @LayoutRes
        public static final int abc_tooltip = 3456;
        /**
         * Entries with the basicui_ prefix take the values 3457 through 3462, following straight
         * on from the abc_ entries that end at 3456. Alphabetical order alone decides where they
         * fall.
         */
        @LayoutRes
        public static final int basicui_abs_container_activity = 3457;
        @LayoutRes
        public static final int basicui_abs_slide_activity = 3458;
        @LayoutRes
        public static final int basicui_carousel_figure = 3459;
        @LayoutRes
        public static final int basicui_layout_empty = 3460;
        @LayoutRes
        public static final int basicui_layout_failure = 3461;
        @LayoutRes
        public static final int basicui_layout_loading = 3462;
        @LayoutRes
        public static final int custom_dialog = 3463;
        @LayoutRes
        public static final int design_bottom_navigation_item = 3464;
        @LayoutRes
        public static final int design_bottom_sheet_dialog = 3465;
        @LayoutRes
        public static final int design_layout_snackbar = 3466;
        @LayoutRes
        public static final int design_layout_snackbar_include = 3467;
        @LayoutRes
        public static final int design_layout_tab_icon = 3468;
        @LayoutRes
        public static final int design_layout_tab_text = 3469;
        @LayoutRes
        public static final int design_menu_item_action_area = 3470;
        @LayoutRes
        public static final int design_navigation_item = 3471;
        @LayoutRes
        public static final int design_navigation_item_header = 3472;
        @LayoutRes
        public static final int design_navigation_item_separator = 3473;
        @LayoutRes
        public static final int design_navigation_item_subheader = 3474;
        @LayoutRes
        public static final int design_navigation_menu = 3475;
        @LayoutRes
        public static final int design_navigation_menu_item = 3476;
        @LayoutRes
        public static final int design_text_input_end_icon = 3477;
        @LayoutRes
        public static final int design_text_input_password_icon = 3478;
        @LayoutRes
        public static final int design_text_input_start_icon = 3479;
        /**
         * Entries with the fav_ prefix run from 3480 through 3490. Eleven names share the prefix,
         * so the run spans eleven values, each one above the last.
         */
        @LayoutRes
        public static final int fav_action_empty = 3480;
        @LayoutRes
        public static final int fav_award_or_drop_marsk = 3481;
        @LayoutRes
        public static final int fav_item = 3482;
        @LayoutRes
        public static final int fav_moderator = 3483;
        @LayoutRes
        public static final int fav_no_share = 3484;
        @LayoutRes
        public static final int fav_only_share = 3485;
        @LayoutRes
        public static final int fav_report = 3486;
        @LayoutRes
        public static final int fav_report_holder = 3487;
        @LayoutRes
        public static final int fav_share = 3488;
        @LayoutRes
        public static final int fav_share_landscape = 3489;
        @LayoutRes
        public static final int fav_summary = 3490;
        @LayoutRes
        public static final int float_sort_view_content = 3491;
        @LayoutRes
        public static final int float_sort_view_item = 3492;
        /**
         * Entries with the fragment_ prefix run from 3493 through 3518, and they include several
         * account and login screens. Their values follow the sorted order of the names and are
         * unrelated to the order in which any screens are shown.
         */
        @LayoutRes
        public static final int fragment_access_request_des_dialog = 3493;
        @LayoutRes
        public static final int fragment_account = 3494;
        @LayoutRes
        public static final int fragment_account_and_security = 3495;
        @LayoutRes
        public static final int fragment_account_bind_phone = 3496;
        @LayoutRes
        public static final int fragment_account_change_bind_phone = 3497;
        @LayoutRes
        public static final int fragment_account_email_bind = 3498;
        @LayoutRes
        public static final int fragment_account_email_wait = 3499;
        @LayoutRes
        public static final int fragment_account_help = 3500;
        @LayoutRes
        public static final int fragment_account_identity_verify = 3501;
        @LayoutRes
        public static final int fragment_account_login = 3502;
        @LayoutRes
        public static final int fragment_account_login_register_new = 3503;
        @LayoutRes
        public static final int fragment_account_reset_phone = 3504;
        @LayoutRes
        public static final int fragment_account_set_password = 3505;
        @LayoutRes
        public static final int fragment_account_verify_phone = 3506;
        @LayoutRes
        public static final int fragment_bind_phone = 3507;
        @LayoutRes
        public static final int fragment_find_password_pwd = 3508;
        @LayoutRes
        public static final int fragment_find_password_tel = 3509;
        @LayoutRes
        public static final int fragment_find_password_verify = 3510;
        @LayoutRes
        public static final int fragment_input_phone = 3511;
        @LayoutRes
        public static final int fragment_login_register = 3512;
        @LayoutRes
        public static final int fragment_login_validator = 3513;
        @LayoutRes
        public static final int fragment_qq_login = 3514;
        @LayoutRes
        public static final int fragment_register_improve_info = 3515;
        @LayoutRes
        public static final int fragment_select_area = 3516;
        @LayoutRes
        public static final int fragment_third_improve_info = 3517;
        @LayoutRes
        public static final int fragment_verification_code_login = 3518;
        /**
         * Entries with the item_ prefix take 3519 through 3525. Since the prefix sorts after
         * fragment_, the run starts directly after fragment_verification_code_login at 3518.
         */
        @LayoutRes
        public static final int item_access_request_des = 3519;
        @LayoutRes
        public static final int item_accounts_slid = 3520;
        @LayoutRes
        public static final int item_barrage_text = 3521;
        @LayoutRes
        public static final int item_luca_expression = 3522;
        @LayoutRes
        public static final int item_more_account_footer = 3523;
        @LayoutRes
        public static final int item_select_area = 3524;
        @LayoutRes
        public static final int item_tab_multiple_expression = 3525;
        /**
         * Entries that start with layout_ run from 3526 through 3549. That includes the group of
         * layout_pic_share_ names, and within it the numbered post_pic names go 1, 2, 3, 6, taking
         * 3540 through 3543 with no value skipped.
         */
        @LayoutRes
        public static final int layout_empty = 3526;
        @LayoutRes
        public static final int layout_empty_secondary = 3527;
        @LayoutRes
        public static final int layout_epression_luca = 3528;
        @LayoutRes
        public static final int layout_epression_xcar = 3529;
        @LayoutRes
        public static final int layout_expression_keyboard = 3530;
        @LayoutRes
        public static final int layout_failure_secondary = 3531;
        @LayoutRes
        public static final int layout_identifying_code = 3532;
        @LayoutRes
        public static final int layout_nested_scroll_view_footer = 3533;
        @LayoutRes
        public static final int layout_pic_share_article_detail = 3534;
        @LayoutRes
        public static final int layout_pic_share_bottom = 3535;
        @LayoutRes
        public static final int layout_pic_share_car_all_info = 3536;
        @LayoutRes
        public static final int layout_pic_share_car_detail = 3537;
        @LayoutRes
        public static final int layout_pic_share_portrait = 3538;
        @LayoutRes
        public static final int layout_pic_share_post = 3539;
        @LayoutRes
        public static final int layout_pic_share_post_pic_1 = 3540;
        @LayoutRes
        public static final int layout_pic_share_post_pic_2 = 3541;
        @LayoutRes
        public static final int layout_pic_share_post_pic_3 = 3542;
        @LayoutRes
        public static final int layout_pic_share_post_pic_6 = 3543;
        @LayoutRes
        public static final int layout_pic_share_self_media = 3544;
        @LayoutRes
        public static final int layout_pic_share_short_video = 3545;
        @LayoutRes
        public static final int layout_pic_share_top = 3546;
        @LayoutRes
        public static final int layout_pic_share_xtv_live = 3547;
        @LayoutRes
        public static final int layout_place_holder = 3548;
        @LayoutRes
        public static final int layout_toast_dialog = 3549;
        @LayoutRes
        public static final int mob_authorize_dialog = 3550;
        /**
         * Entries with the mtrl_ prefix take 3551 through 3578. They sit between
         * mob_authorize_dialog at 3550 and notification_action at 3579 because of their
         * alphabetical position.
         */
        @LayoutRes
        public static final int mtrl_alert_dialog = 3551;
        @LayoutRes
        public static final int mtrl_alert_dialog_actions = 3552;
        @LayoutRes
        public static final int mtrl_alert_dialog_title = 3553;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_item = 3554;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_multichoice = 3555;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_singlechoice = 3556;
        @LayoutRes
        public static final int mtrl_calendar_day = 3557;
        @LayoutRes
        public static final int mtrl_calendar_day_of_week = 3558;
        @LayoutRes
        public static final int mtrl_calendar_days_of_week = 3559;
        @LayoutRes
        public static final int mtrl_calendar_horizontal = 3560;
        @LayoutRes
        public static final int mtrl_calendar_month = 3561;
        @LayoutRes
        public static final int mtrl_calendar_month_labeled = 3562;
        @LayoutRes
        public static final int mtrl_calendar_month_navigation = 3563;
        @LayoutRes
        public static final int mtrl_calendar_months = 3564;
        @LayoutRes
        public static final int mtrl_calendar_vertical = 3565;
        @LayoutRes
        public static final int mtrl_calendar_year = 3566;
        @LayoutRes
        public static final int mtrl_layout_snackbar = 3567;
        @LayoutRes
        public static final int mtrl_layout_snackbar_include = 3568;
        @LayoutRes
        public static final int mtrl_picker_actions = 3569;
        @LayoutRes
        public static final int mtrl_picker_dialog = 3570;
        @LayoutRes
        public static final int mtrl_picker_fullscreen = 3571;
        @LayoutRes
        public static final int mtrl_picker_header_dialog = 3572;
        @LayoutRes
        public static final int mtrl_picker_header_fullscreen = 3573;
        @LayoutRes
        public static final int mtrl_picker_header_selection_text = 3574;
        @LayoutRes
        public static final int mtrl_picker_header_title_text = 3575;
        @LayoutRes
        public static final int mtrl_picker_header_toggle = 3576;
        @LayoutRes
        public static final int mtrl_picker_text_input_date = 3577;
        @LayoutRes
        public static final int mtrl_picker_text_input_date_range = 3578;
        /**
         * Entries with the notification_ prefix span 3579 through 3594. A name that sorts into
         * this range would have to take one of these values and push every later value up by one.
         */
        @LayoutRes
        public static final int notification_action = 3579;
        @LayoutRes
        public static final int notification_action_tombstone = 3580;
        @LayoutRes
        public static final int notification_media_action = 3581;
        @LayoutRes
        public static final int notification_media_cancel_action = 3582;
        @LayoutRes
        public static final int notification_template_big_media = 3583;
        @LayoutRes
        public static final int notification_template_big_media_custom = 3584;
        @LayoutRes
        public static final int notification_template_big_media_narrow = 3585;
        @LayoutRes
        public static final int notification_template_big_media_narrow_custom = 3586;
        @LayoutRes
        public static final int notification_template_custom_big = 3587;
        @LayoutRes
        public static final int notification_template_icon_group = 3588;
        @LayoutRes
        public static final int notification_template_lines = 3589;
        @LayoutRes
        public static final int notification_template_lines_media = 3590;
        @LayoutRes
        public static final int notification_template_media = 3591;
        @LayoutRes
        public static final int notification_template_media_custom = 3592;
        @LayoutRes
        public static final int notification_template_part_chronometer = 3593;
        @LayoutRes
        public static final int notification_template_part_time = 3594;
        @LayoutRes
        public static final int quick_view_load_more = 3595;
        @LayoutRes
        public static final int reply_list_bottom = 3596;
        @LayoutRes
        public static final int reply_list_bottom_secondary = 3597;
        @LayoutRes
        public static final int reply_list_item = 3598;
        @LayoutRes
        public static final int reply_list_items_group = 3599;
        @LayoutRes
        public static final int reply_list_items_secondary = 3600;
        @LayoutRes
        public static final int reply_list_second_item = 3601;
        @LayoutRes
        public static final int select_dialog_item_material = 3602;
        @LayoutRes
        public static final int select_dialog_multichoice_material = 3603;
        @LayoutRes
        public static final int select_dialog_singlechoice_material = 3604;
        @LayoutRes
        public static final int selectable_menu_item_layout = 3605;
        @LayoutRes
        public static final int sharesdk_agreement_dialog = 3606;
        @LayoutRes
        public static final int support_simple_spinner_dropdown_item = 3607;
        /**
         * Entries with the test_ and text_ prefixes fill 3608 through 3619. They are ordinary
         * layout identifiers here, and they get no different handling from the other entries.
         */
        @LayoutRes
        public static final int test_action_chip = 3608;
        @LayoutRes
        public static final int test_design_checkbox = 3609;
        @LayoutRes
        public static final int test_reflow_chipgroup = 3610;
        @LayoutRes
        public static final int test_toolbar = 3611;
        @LayoutRes
        public static final int test_toolbar_custom_background = 3612;
        @LayoutRes
        public static final int test_toolbar_elevation = 3613;
        @LayoutRes
        public static final int test_toolbar_surface = 3614;
        @LayoutRes
        public static final int text_view_with_line_height_from_appearance = 3615;
        @LayoutRes
        public static final int text_view_with_line_height_from_layout = 3616;
        @LayoutRes
        public static final int text_view_with_line_height_from_style = 3617;
        @LayoutRes
        public static final int text_view_with_theme_line_height = 3618;
        @LayoutRes
        public static final int text_view_without_line_height = 3619;
        @LayoutRes
        public static final int tool_bar = 3620;
        @LayoutRes
        public static final int tool_bar_white = 3621;
        @LayoutRes
        public static final int tooltip = 3622;
        /**
         * The entries from views_cutomize_label at 3623 onward close the layout run. Their names
         * keep the spelling they are given, and lookups have to match that spelling exactly.
         */
        @LayoutRes
        public static final int views_cutomize_label = 3623;
        @LayoutRes
        public static final int views_layout_barrage_view = 3624;
        @LayoutRes
        public static final int views_layout_mission_complete_window = 3625;
        @LayoutRes
        public static final int views_layout_participate_image_view = 3626;
        @LayoutRes
        public static final int views_layout_participate_view = 3627;
        @LayoutRes
        public static final int views_layout_participate_view_full_screen = 3628;
        @LayoutRes
        public static final int widget_fragment_common_dialog = 3629;
        /**
         * This is the last layout value, at 3630. The menu constant that follows picks up the run
         * at 3631, so layouts, menu and plurals together cover one gap-free block of 205 values,
         * from 3428 through 3632.
         */
        @LayoutRes
        public static final int widgets_layout_load_more_view = 3630;
    }

    /**
     * Holds the single menu identifier. Its value of 3631 continues directly from the last layout
     * value, so it cannot collide with any layout constant.
     */
    public static final class menu {
        @MenuRes
        public static final int menu_slide = 3631;
    }

    /**
     * Holds the single plurals identifier, at 3632, which closes the gap-free block that the
     * layout entries start.
     */
    public static final class plurals {
        @PluralsRes
        public static final int mtrl_badge_content_description = 3632;
    }

    /**
     * Holds 99 string identifiers, named in alphabetical order and numbered without a break from
     * 4008 through 4106. This run does not overlap the block from 3428 to 3632, so no string
     * constant equals any layout, menu or plurals constant shown here.
     */
    public static final class string {
        @StringRes
        public static final int ssdk_sms_btn_sende_voice = 4008;
        @StringRes
        public static final int ssdk_sms_btn_submit = 4009;
        @StringRes
        public static final int ssdk_sms_china = 4010;
        @StringRes
        public static final int ssdk_sms_choose_country = 4011;
        @StringRes
        public static final int ssdk_sms_code = 4012;
        @StringRes
        public static final int ssdk_sms_country_search = 4013;
        @StringRes
        public static final int ssdk_sms_dialog_btn_back = 4014;
        @StringRes
        public static final int ssdk_sms_dialog_btn_cancel = 4015;
        @StringRes
        public static final int ssdk_sms_dialog_btn_login = 4016;
        @StringRes
        public static final int ssdk_sms_dialog_btn_ok = 4017;
        @StringRes
        public static final int ssdk_sms_dialog_btn_sure = 4018;
        @StringRes
        public static final int ssdk_sms_dialog_btn_wait = 4019;
        @StringRes
        public static final int ssdk_sms_dialog_close_identify_page = 4020;
        @StringRes
        public static final int ssdk_sms_dialog_confirm_des = 4021;
        @StringRes
        public static final int ssdk_sms_dialog_confirm_title = 4022;
        @StringRes
        public static final int ssdk_sms_dialog_error_code = 4023;
        @StringRes
        public static final int ssdk_sms_dialog_error_des = 4024;
        /**
         * The error_desc entries with suffixes 100 through 109 hold the consecutive values 4025
         * through 4034. The suffix and the value differ by a fixed 3925 only because of where
         * these names fall in the sort. Code that turns a numeric suffix into a constant by
         * arithmetic would break as soon as a name is inserted before them.
         */
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_100 = 4025;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_101 = 4026;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_102 = 4027;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_103 = 4028;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_104 = 4029;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_105 = 4030;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_106 = 4031;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_107 = 4032;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_108 = 4033;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_109 = 4034;
        @StringRes
        public static final int ssdk_sms_dialog_error_title = 4035;
        @StringRes
        public static final int ssdk_sms_dialog_login_success = 4036;
        @StringRes
        public static final int ssdk_sms_dialog_net_error = 4037;
        @StringRes
        public static final int ssdk_sms_dialog_send_success = 4038;
        @StringRes
        public static final int ssdk_sms_dialog_smart_dec = 4039;
        @StringRes
        public static final int ssdk_sms_dialog_smart_title = 4040;
        @StringRes
        public static final int ssdk_sms_dialog_system_error = 4041;
        @StringRes
        public static final int ssdk_sms_dialog_voice_text = 4042;
        @StringRes
        public static final int ssdk_sms_input_code_hint = 4043;
        @StringRes
        public static final int ssdk_sms_input_phone_hint = 4044;
        @StringRes
        public static final int ssdk_sms_input_voice_code = 4045;
        @StringRes
        public static final int ssdk_sms_login = 4046;
        @StringRes
        public static final int ssdk_sms_phone = 4047;
        @StringRes
        public static final int ssdk_sms_send_again = 4048;
        @StringRes
        public static final int ssdk_sms_top_identify_text = 4049;
        @StringRes
        public static final int ssdk_sms_top_text = 4050;
        @StringRes
        public static final int ssdk_sms_zone = 4051;
        /**
         * From here on the ssdk_ entries follow the ssdk_sms_ group, which ends at 4051, and they
         * take 4052 through 4081 in alphabetical order. Their names keep the spelling they are
         * given, so any name-based lookup must match it exactly.
         */
        @StringRes
        public static final int ssdk_snapchat = 4052;
        @StringRes
        public static final int ssdk_sohumicroblog = 4053;
        @StringRes
        public static final int ssdk_sohusuishenkan = 4054;
        @StringRes
        public static final int ssdk_symbol_ellipsis = 4055;
        @StringRes
        public static final int ssdk_telecom = 4056;
        @StringRes
        public static final int ssdk_telegram = 4057;
        @StringRes
        public static final int ssdk_telegram_client_inavailable = 4058;
        @StringRes
        public static final int ssdk_tencentweibo = 4059;
        @StringRes
        public static final int ssdk_tiktok = 4060;
        @StringRes
        public static final int ssdk_tumblr = 4061;
        @StringRes
        public static final int ssdk_twitter = 4062;
        @StringRes
        public static final int ssdk_use_login_button = 4063;
        @StringRes
        public static final int ssdk_vkontakte = 4064;
        @StringRes
        public static final int ssdk_watermelonvideo = 4065;
        @StringRes
        public static final int ssdk_website = 4066;
        @StringRes
        public static final int ssdk_wechat = 4067;
        @StringRes
        public static final int ssdk_wechat_client_inavailable = 4068;
        @StringRes
        public static final int ssdk_wechatfavorite = 4069;
        @StringRes
        public static final int ssdk_wechatmoments = 4070;
        @StringRes
        public static final int ssdk_weibo_oauth_regiseter = 4071;
        @StringRes
        public static final int ssdk_weibo_upload_content = 4072;
        @StringRes
        public static final int ssdk_wework = 4073;
        @StringRes
        public static final int ssdk_whatsapp = 4074;
        @StringRes
        public static final int ssdk_whatsapp_client_inavailable = 4075;
        @StringRes
        public static final int ssdk_xmaccount = 4076;
        @StringRes
        public static final int ssdk_yixin = 4077;
        @StringRes
        public static final int ssdk_yixin_client_inavailable = 4078;
        @StringRes
        public static final int ssdk_yixinmoments = 4079;
        @StringRes
        public static final int ssdk_youdao = 4080;
        @StringRes
        public static final int ssdk_youtube = 4081;
        /**
         * status_bar_notification_info_overflow, at 4082, sits between the ssdk_ and text_ groups
         * purely because of alphabetical order.
         */
        @StringRes
        public static final int status_bar_notification_info_overflow = 4082;
        /**
         * Entries with the text_ prefix run from 4083 through 4095. The text_share_no_ names take
         * the consecutive values 4085 through 4091.
         */
        @StringRes
        public static final int text_click_check_detail = 4083;
        @StringRes
        public static final int text_https_share_post_weibo = 4084;
        @StringRes
        public static final int text_share_no_content = 4085;
        @StringRes
        public static final int text_share_no_content_video = 4086;
        @StringRes
        public static final int text_share_no_moment = 4087;
        @StringRes
        public static final int text_share_no_qq = 4088;
        @StringRes
        public static final int text_share_no_qzone = 4089;
        @StringRes
        public static final int text_share_no_weibo = 4090;
        @StringRes
        public static final int text_share_no_weixin = 4091;
        @StringRes
        public static final int text_share_title_empty = 4092;
        @StringRes
        public static final int text_share_xbb_long_article_title = 4093;
        @StringRes
        public static final int text_share_xbb_reply_title = 4094;
        @StringRes
        public static final int text_submit = 4095;
        /**
         * Entries with the views_ prefix take 4096 through 4102, directly after text_submit at
         * 4095.
         */
        @StringRes
        public static final int views_gain_xcar_coin = 4096;
        @StringRes
        public static final int views_reply_list_more_count_mask = 4097;
        @StringRes
        public static final int views_reply_list_second_more_count_mask = 4098;
        @StringRes
        public static final int views_reply_somebody_mask = 4099;
        @StringRes
        public static final int views_send = 4100;
        @StringRes
        public static final int views_show_in_xbb = 4101;
        @StringRes
        public static final int views_write_comments = 4102;
        @StringRes
        public static final int widgets_click_to_retry = 4103;
        @StringRes
        public static final int widgets_loading = 4104;
        @StringRes
        public static final int widgets_no_more = 4105;
        /**
         * This is the last string value, at 4106, which closes the 99-entry run that started at
         * 4008. A new string sorting after widgets_refresh_text would take 4107 and shift nothing.
         * One sorting earlier would renumber every entry after it.
         */
        @StringRes
        public static final int widgets_refresh_text = 4106;
    }

}
