/*
 * Declares integer ids for Android resources of four kinds, with each kind in its own nested
 * class: layouts, a single menu, a single plurals entry and strings. Code that needs a resource id
 * as a constant expression, for instance in a switch case label or an annotation argument, can
 * refer to these fields. Every field is a public static final int set from a literal, so Java
 * copies its value into each class that reads it. Editing a value here therefore has no effect on
 * a caller until that caller is recompiled too. Within each nested class the values climb by one
 * per entry in ascending name order, and no value repeats across the four classes.
 */
package com.dorrorel.comp.geo;

import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

/**
 * Holds no state and no methods; it only groups the nested id classes, so a reference reads as
 * R2.layout.fav_item or R2.string.widgets_loading. Reading one of these constants does not
 * initialise the nested class that declares it, because the value is already fixed in the reading
 * class.
 */
public final class R2 {

    public static final class layout {
        /**
         * The abc_ group fills 3457 through 3485, 29 layouts, with abc_tooltip closing it at 3485
         * and basicui_abs_container_activity following directly at 3486.
         */
        @LayoutRes
        public static final int abc_action_bar_title_item = 3457;
        @LayoutRes
        public static final int abc_action_bar_up_container = 3458;
        @LayoutRes
        public static final int abc_action_bar_view_list_nav_layout = 3459;
        @LayoutRes
        public static final int abc_action_menu_item_layout = 3460;
        @LayoutRes
        public static final int abc_action_menu_layout = 3461;
        @LayoutRes
        public static final int abc_action_mode_bar = 3462;
        @LayoutRes
        public static final int abc_action_mode_close_item_material = 3463;
        @LayoutRes
        public static final int abc_activity_chooser_view = 3464;
        @LayoutRes
        public static final int abc_activity_chooser_view_list_item = 3465;
        @LayoutRes
        public static final int abc_alert_dialog_button_bar_material = 3466;
        @LayoutRes
        public static final int abc_alert_dialog_material = 3467;
        @LayoutRes
        public static final int abc_alert_dialog_title_material = 3468;
        @LayoutRes
        public static final int abc_cascading_menu_item_layout = 3469;
        @LayoutRes
        public static final int abc_dialog_title_material = 3470;
        @LayoutRes
        public static final int abc_expanded_menu_layout = 3471;
        @LayoutRes
        public static final int abc_list_menu_item_checkbox = 3472;
        @LayoutRes
        public static final int abc_list_menu_item_icon = 3473;
        @LayoutRes
        public static final int abc_list_menu_item_layout = 3474;
        @LayoutRes
        public static final int abc_list_menu_item_radio = 3475;
        @LayoutRes
        public static final int abc_popup_menu_header_item_layout = 3476;
        @LayoutRes
        public static final int abc_popup_menu_item_layout = 3477;
        @LayoutRes
        public static final int abc_screen_content_include = 3478;
        @LayoutRes
        public static final int abc_screen_simple = 3479;
        @LayoutRes
        public static final int abc_screen_simple_overlay_action_mode = 3480;
        @LayoutRes
        public static final int abc_screen_toolbar = 3481;
        @LayoutRes
        public static final int abc_search_dropdown_item_icons_2line = 3482;
        @LayoutRes
        public static final int abc_search_view = 3483;
        @LayoutRes
        public static final int abc_select_dialog_material = 3484;
        @LayoutRes
        public static final int abc_tooltip = 3485;
        /**
         * The six basicui_ layouts take 3486 to 3491; their empty, failure and loading names are
         * separate ids from layout_empty at 3564 and layout_failure_secondary at 3569, even though
         * the suffixes match.
         */
        @LayoutRes
        public static final int basicui_abs_container_activity = 3486;
        @LayoutRes
        public static final int basicui_abs_slide_activity = 3487;
        @LayoutRes
        public static final int basicui_carousel_figure = 3488;
        @LayoutRes
        public static final int basicui_layout_empty = 3489;
        @LayoutRes
        public static final int basicui_layout_failure = 3490;
        @LayoutRes
        public static final int basicui_layout_loading = 3491;
        @LayoutRes
        public static final int custom_dialog = 3492;
        /**
         * The design_ group spans 3493 to 3508, 16 ids, right after custom_dialog at 3492; the
         * three text input icon layouts at its end sort as end, password, start, giving 3506, 3507
         * and 3508.
         */
        @LayoutRes
        public static final int design_bottom_navigation_item = 3493;
        @LayoutRes
        public static final int design_bottom_sheet_dialog = 3494;
        @LayoutRes
        public static final int design_layout_snackbar = 3495;
        @LayoutRes
        public static final int design_layout_snackbar_include = 3496;
        @LayoutRes
        public static final int design_layout_tab_icon = 3497;
        @LayoutRes
        public static final int design_layout_tab_text = 3498;
        @LayoutRes
        public static final int design_menu_item_action_area = 3499;
        @LayoutRes
        public static final int design_navigation_item = 3500;
        @LayoutRes
        public static final int design_navigation_item_header = 3501;
        @LayoutRes
        public static final int design_navigation_item_separator = 3502;
        @LayoutRes
        public static final int design_navigation_item_subheader = 3503;
        @LayoutRes
        public static final int design_navigation_menu = 3504;
        @LayoutRes
        public static final int design_navigation_menu_item = 3505;
        @LayoutRes
        public static final int design_text_input_end_icon = 3506;
        @LayoutRes
        public static final int design_text_input_password_icon = 3507;
        @LayoutRes
        public static final int design_text_input_start_icon = 3508;
        /**
         * The fav_ layouts occupy 3509 to 3519; fav_share_landscape at 3518 sorts after fav_share
         * at 3517 because a name that is a prefix of another comes first, the same rule that
         * places each shorter name before its longer variants throughout this table.
         */
        @LayoutRes
        public static final int fav_action_empty = 3509;
        @LayoutRes
        public static final int fav_award_or_drop_marsk = 3510;
        @LayoutRes
        public static final int fav_item = 3511;
        @LayoutRes
        public static final int fav_moderator = 3512;
        @LayoutRes
        public static final int fav_no_share = 3513;
        @LayoutRes
        public static final int fav_only_share = 3514;
        @LayoutRes
        public static final int fav_report = 3515;
        @LayoutRes
        public static final int fav_report_holder = 3516;
        @LayoutRes
        public static final int fav_share = 3517;
        @LayoutRes
        public static final int fav_share_landscape = 3518;
        @LayoutRes
        public static final int fav_summary = 3519;
        /**
         * float_sort_view_content sorts before float_sort_view_item, hence 3520 and then 3521.
         */
        @LayoutRes
        public static final int float_sort_view_content = 3520;
        @LayoutRes
        public static final int float_sort_view_item = 3521;
        /**
         * The fragment_ group runs from 3522 to 3547, 26 ids; the thirteen names beginning
         * fragment_account come right after fragment_access_request_des_dialog, so
         * fragment_bind_phone lands at 3522 + 14 = 3536, and fragment_verification_code_login ends
         * the group at 3547.
         */
        @LayoutRes
        public static final int fragment_access_request_des_dialog = 3522;
        @LayoutRes
        public static final int fragment_account = 3523;
        @LayoutRes
        public static final int fragment_account_and_security = 3524;
        @LayoutRes
        public static final int fragment_account_bind_phone = 3525;
        @LayoutRes
        public static final int fragment_account_change_bind_phone = 3526;
        @LayoutRes
        public static final int fragment_account_email_bind = 3527;
        @LayoutRes
        public static final int fragment_account_email_wait = 3528;
        @LayoutRes
        public static final int fragment_account_help = 3529;
        @LayoutRes
        public static final int fragment_account_identity_verify = 3530;
        @LayoutRes
        public static final int fragment_account_login = 3531;
        @LayoutRes
        public static final int fragment_account_login_register_new = 3532;
        @LayoutRes
        public static final int fragment_account_reset_phone = 3533;
        @LayoutRes
        public static final int fragment_account_set_password = 3534;
        @LayoutRes
        public static final int fragment_account_verify_phone = 3535;
        @LayoutRes
        public static final int fragment_bind_phone = 3536;
        @LayoutRes
        public static final int fragment_find_password_pwd = 3537;
        @LayoutRes
        public static final int fragment_find_password_tel = 3538;
        @LayoutRes
        public static final int fragment_find_password_verify = 3539;
        @LayoutRes
        public static final int fragment_input_phone = 3540;
        @LayoutRes
        public static final int fragment_login_register = 3541;
        @LayoutRes
        public static final int fragment_login_validator = 3542;
        @LayoutRes
        public static final int fragment_qq_login = 3543;
        @LayoutRes
        public static final int fragment_register_improve_info = 3544;
        @LayoutRes
        public static final int fragment_select_area = 3545;
        @LayoutRes
        public static final int fragment_third_improve_info = 3546;
        @LayoutRes
        public static final int fragment_verification_code_login = 3547;
        /**
         * The nine geo_ layouts fill 3548 through 3556, from geo_city_fragment to
         * geo_search_fragment; these are the only layout names sharing this package's last segment
         * as a prefix.
         */
        @LayoutRes
        public static final int geo_city_fragment = 3548;
        @LayoutRes
        public static final int geo_city_holder = 3549;
        @LayoutRes
        public static final int geo_city_search_holder = 3550;
        @LayoutRes
        public static final int geo_hot_city_holder = 3551;
        @LayoutRes
        public static final int geo_hot_city_item_holder = 3552;
        @LayoutRes
        public static final int geo_layout_section = 3553;
        @LayoutRes
        public static final int geo_locate_holder = 3554;
        @LayoutRes
        public static final int geo_province_fragment = 3555;
        @LayoutRes
        public static final int geo_search_fragment = 3556;
        /**
         * The seven item_ layouts take 3557 to 3563; item_select_area at 3562 is a separate id
         * from fragment_select_area at 3545 even though the names share a suffix.
         */
        @LayoutRes
        public static final int item_access_request_des = 3557;
        @LayoutRes
        public static final int item_accounts_slid = 3558;
        @LayoutRes
        public static final int item_barrage_text = 3559;
        @LayoutRes
        public static final int item_luca_expression = 3560;
        @LayoutRes
        public static final int item_more_account_footer = 3561;
        @LayoutRes
        public static final int item_select_area = 3562;
        @LayoutRes
        public static final int item_tab_multiple_expression = 3563;
        /**
         * The layout_ group covers 3564 to 3588, 25 ids. Its fourteen layout_pic_share_ entries
         * run from 3572 to 3585. The numbered post_pic_ entries 1, 2, 3 and 6 get the consecutive
         * ids 3578 to 3581, so the digit in a name does not predict its offset.
         * layout_place_holder, layout_search_view and layout_toast_dialog then take 3586 to 3588.
         */
        @LayoutRes
        public static final int layout_empty = 3564;
        @LayoutRes
        public static final int layout_empty_secondary = 3565;
        @LayoutRes
        public static final int layout_epression_luca = 3566;
        @LayoutRes
        public static final int layout_epression_xcar = 3567;
        @LayoutRes
        public static final int layout_expression_keyboard = 3568;
        @LayoutRes
        public static final int layout_failure_secondary = 3569;
        @LayoutRes
        public static final int layout_identifying_code = 3570;
        @LayoutRes
        public static final int layout_nested_scroll_view_footer = 3571;
        @LayoutRes
        public static final int layout_pic_share_article_detail = 3572;
        @LayoutRes
        public static final int layout_pic_share_bottom = 3573;
        @LayoutRes
        public static final int layout_pic_share_car_all_info = 3574;
        @LayoutRes
        public static final int layout_pic_share_car_detail = 3575;
        @LayoutRes
        public static final int layout_pic_share_portrait = 3576;
        @LayoutRes
        public static final int layout_pic_share_post = 3577;
        @LayoutRes
        public static final int layout_pic_share_post_pic_1 = 3578;
        @LayoutRes
        public static final int layout_pic_share_post_pic_2 = 3579;
        @LayoutRes
        public static final int layout_pic_share_post_pic_3 = 3580;
        @LayoutRes
        public static final int layout_pic_share_post_pic_6 = 3581;
        @LayoutRes
        public static final int layout_pic_share_self_media = 3582;
        @LayoutRes
        public static final int layout_pic_share_short_video = 3583;
        @LayoutRes
        public static final int layout_pic_share_top = 3584;
        @LayoutRes
        public static final int layout_pic_share_xtv_live = 3585;
        @LayoutRes
        public static final int layout_place_holder = 3586;
        @LayoutRes
        public static final int layout_search_view = 3587;
        @LayoutRes
        public static final int layout_toast_dialog = 3588;
        /**
         * mob_authorize_dialog takes 3589, sitting alone between the layout_ and mtrl_ groups.
         */
        @LayoutRes
        public static final int mob_authorize_dialog = 3589;
        /**
         * The mtrl_ group spans 3590 to 3617, 28 ids: six alert dialog layouts, ten calendar
         * layouts from 3596 to 3605, two snackbar layouts, and ten picker layouts ending with
         * mtrl_picker_text_input_date_range.
         */
        @LayoutRes
        public static final int mtrl_alert_dialog = 3590;
        @LayoutRes
        public static final int mtrl_alert_dialog_actions = 3591;
        @LayoutRes
        public static final int mtrl_alert_dialog_title = 3592;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_item = 3593;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_multichoice = 3594;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_singlechoice = 3595;
        @LayoutRes
        public static final int mtrl_calendar_day = 3596;
        @LayoutRes
        public static final int mtrl_calendar_day_of_week = 3597;
        @LayoutRes
        public static final int mtrl_calendar_days_of_week = 3598;
        @LayoutRes
        public static final int mtrl_calendar_horizontal = 3599;
        @LayoutRes
        public static final int mtrl_calendar_month = 3600;
        @LayoutRes
        public static final int mtrl_calendar_month_labeled = 3601;
        @LayoutRes
        public static final int mtrl_calendar_month_navigation = 3602;
        @LayoutRes
        public static final int mtrl_calendar_months = 3603;
        @LayoutRes
        public static final int mtrl_calendar_vertical = 3604;
        @LayoutRes
        public static final int mtrl_calendar_year = 3605;
        @LayoutRes
        public static final int mtrl_layout_snackbar = 3606;
        @LayoutRes
        public static final int mtrl_layout_snackbar_include = 3607;
        @LayoutRes
        public static final int mtrl_picker_actions = 3608;
        @LayoutRes
        public static final int mtrl_picker_dialog = 3609;
        @LayoutRes
        public static final int mtrl_picker_fullscreen = 3610;
        @LayoutRes
        public static final int mtrl_picker_header_dialog = 3611;
        @LayoutRes
        public static final int mtrl_picker_header_fullscreen = 3612;
        @LayoutRes
        public static final int mtrl_picker_header_selection_text = 3613;
        @LayoutRes
        public static final int mtrl_picker_header_title_text = 3614;
        @LayoutRes
        public static final int mtrl_picker_header_toggle = 3615;
        @LayoutRes
        public static final int mtrl_picker_text_input_date = 3616;
        @LayoutRes
        public static final int mtrl_picker_text_input_date_range = 3617;
        /**
         * The sixteen notification_ layouts take 3618 to 3633;
         * notification_template_part_chronometer and notification_template_part_time close the
         * group at 3632 and 3633.
         */
        @LayoutRes
        public static final int notification_action = 3618;
        @LayoutRes
        public static final int notification_action_tombstone = 3619;
        @LayoutRes
        public static final int notification_media_action = 3620;
        @LayoutRes
        public static final int notification_media_cancel_action = 3621;
        @LayoutRes
        public static final int notification_template_big_media = 3622;
        @LayoutRes
        public static final int notification_template_big_media_custom = 3623;
        @LayoutRes
        public static final int notification_template_big_media_narrow = 3624;
        @LayoutRes
        public static final int notification_template_big_media_narrow_custom = 3625;
        @LayoutRes
        public static final int notification_template_custom_big = 3626;
        @LayoutRes
        public static final int notification_template_icon_group = 3627;
        @LayoutRes
        public static final int notification_template_lines = 3628;
        @LayoutRes
        public static final int notification_template_lines_media = 3629;
        @LayoutRes
        public static final int notification_template_media = 3630;
        @LayoutRes
        public static final int notification_template_media_custom = 3631;
        @LayoutRes
        public static final int notification_template_part_chronometer = 3632;
        @LayoutRes
        public static final int notification_template_part_time = 3633;
        /**
         * quick_view_load_more at 3634 is followed by the six reply_list_ layouts at 3635 to 3640,
         * where reply_list_items_group and reply_list_items_secondary sit after reply_list_item
         * because they extend its name.
         */
        @LayoutRes
        public static final int quick_view_load_more = 3634;
        @LayoutRes
        public static final int reply_list_bottom = 3635;
        @LayoutRes
        public static final int reply_list_bottom_secondary = 3636;
        @LayoutRes
        public static final int reply_list_item = 3637;
        @LayoutRes
        public static final int reply_list_items_group = 3638;
        @LayoutRes
        public static final int reply_list_items_secondary = 3639;
        @LayoutRes
        public static final int reply_list_second_item = 3640;
        /**
         * The three select_dialog_ layouts at 3641 to 3643 are followed by three single entries
         * that carry the run up to 3646.
         */
        @LayoutRes
        public static final int select_dialog_item_material = 3641;
        @LayoutRes
        public static final int select_dialog_multichoice_material = 3642;
        @LayoutRes
        public static final int select_dialog_singlechoice_material = 3643;
        @LayoutRes
        public static final int selectable_menu_item_layout = 3644;
        @LayoutRes
        public static final int sharesdk_agreement_dialog = 3645;
        @LayoutRes
        public static final int support_simple_spinner_dropdown_item = 3646;
        /**
         * The seven test_ layouts take 3647 to 3653; the four toolbar variants sit at 3650 to 3653
         * with the plain test_toolbar first.
         */
        @LayoutRes
        public static final int test_action_chip = 3647;
        @LayoutRes
        public static final int test_design_checkbox = 3648;
        @LayoutRes
        public static final int test_reflow_chipgroup = 3649;
        @LayoutRes
        public static final int test_toolbar = 3650;
        @LayoutRes
        public static final int test_toolbar_custom_background = 3651;
        @LayoutRes
        public static final int test_toolbar_elevation = 3652;
        @LayoutRes
        public static final int test_toolbar_surface = 3653;
        /**
         * The five text_view_ layouts fill 3654 to 3658; text_view_without_line_height comes last
         * because an underscore sorts before the letter o.
         */
        @LayoutRes
        public static final int text_view_with_line_height_from_appearance = 3654;
        @LayoutRes
        public static final int text_view_with_line_height_from_layout = 3655;
        @LayoutRes
        public static final int text_view_with_line_height_from_style = 3656;
        @LayoutRes
        public static final int text_view_with_theme_line_height = 3657;
        @LayoutRes
        public static final int text_view_without_line_height = 3658;
        /**
         * tool_bar and tool_bar_white take 3659 and 3660, and tooltip follows at 3661, since the
         * underscore in tool_bar sorts before the t of tooltip.
         */
        @LayoutRes
        public static final int tool_bar = 3659;
        @LayoutRes
        public static final int tool_bar_white = 3660;
        @LayoutRes
        public static final int tooltip = 3661;
        /**
         * The six views_ layouts take 3662 to 3667, with the three participate layouts at 3665 to
         * 3667.
         */
        @LayoutRes
        public static final int views_cutomize_label = 3662;
        @LayoutRes
        public static final int views_layout_barrage_view = 3663;
        @LayoutRes
        public static final int views_layout_mission_complete_window = 3664;
        @LayoutRes
        public static final int views_layout_participate_image_view = 3665;
        @LayoutRes
        public static final int views_layout_participate_view = 3666;
        @LayoutRes
        public static final int views_layout_participate_view_full_screen = 3667;
        /**
         * widget_fragment_common_dialog at 3668 precedes widgets_layout_load_more_view at 3669
         * because widget_ sorts before widgets. The value 3669 is the last layout id, and the next
         * value, 3670, belongs to the menu class.
         */
        @LayoutRes
        public static final int widget_fragment_common_dialog = 3668;
        @LayoutRes
        public static final int widgets_layout_load_more_view = 3669;
    }

    public static final class menu {
        @MenuRes
        public static final int menu_slide = 3670;
    }

    public static final class plurals {
        @PluralsRes
        public static final int mtrl_badge_content_description = 3671;
    }

    public static final class string {
        /**
         * The ssdk_sms_ group covers 4066 through 4102, 37 ids. Its 28 ssdk_sms_dialog_ names come
         * first, ending with ssdk_sms_dialog_voice_text at 4093, and are followed by the input,
         * login, phone, send, top and zone strings.
         */
        @StringRes
        public static final int ssdk_sms_dialog_btn_cancel = 4066;
        @StringRes
        public static final int ssdk_sms_dialog_btn_login = 4067;
        @StringRes
        public static final int ssdk_sms_dialog_btn_ok = 4068;
        @StringRes
        public static final int ssdk_sms_dialog_btn_sure = 4069;
        @StringRes
        public static final int ssdk_sms_dialog_btn_wait = 4070;
        @StringRes
        public static final int ssdk_sms_dialog_close_identify_page = 4071;
        @StringRes
        public static final int ssdk_sms_dialog_confirm_des = 4072;
        @StringRes
        public static final int ssdk_sms_dialog_confirm_title = 4073;
        @StringRes
        public static final int ssdk_sms_dialog_error_code = 4074;
        @StringRes
        public static final int ssdk_sms_dialog_error_des = 4075;
        /**
         * The ten error_desc_ strings carry suffixes 100 to 109 and values 4076 to 4085, so value
         * = 4076 + (suffix - 100); for example, ssdk_sms_dialog_error_desc_105 is 4076 + 5 = 4081.
         * This relation lasts only while no other name sorts between them.
         */
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_100 = 4076;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_101 = 4077;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_102 = 4078;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_103 = 4079;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_104 = 4080;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_105 = 4081;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_106 = 4082;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_107 = 4083;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_108 = 4084;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_109 = 4085;
        @StringRes
        public static final int ssdk_sms_dialog_error_title = 4086;
        @StringRes
        public static final int ssdk_sms_dialog_login_success = 4087;
        @StringRes
        public static final int ssdk_sms_dialog_net_error = 4088;
        @StringRes
        public static final int ssdk_sms_dialog_send_success = 4089;
        @StringRes
        public static final int ssdk_sms_dialog_smart_dec = 4090;
        @StringRes
        public static final int ssdk_sms_dialog_smart_title = 4091;
        @StringRes
        public static final int ssdk_sms_dialog_system_error = 4092;
        @StringRes
        public static final int ssdk_sms_dialog_voice_text = 4093;
        @StringRes
        public static final int ssdk_sms_input_code_hint = 4094;
        @StringRes
        public static final int ssdk_sms_input_phone_hint = 4095;
        @StringRes
        public static final int ssdk_sms_input_voice_code = 4096;
        @StringRes
        public static final int ssdk_sms_login = 4097;
        @StringRes
        public static final int ssdk_sms_phone = 4098;
        @StringRes
        public static final int ssdk_sms_send_again = 4099;
        @StringRes
        public static final int ssdk_sms_top_identify_text = 4100;
        @StringRes
        public static final int ssdk_sms_top_text = 4101;
        @StringRes
        public static final int ssdk_sms_zone = 4102;
        /**
         * From ssdk_snapchat at 4103 to ssdk_youtube at 4132, the remaining 30 ssdk_ strings keep
         * the same ordering. Each _client_inavailable entry sits right after its shorter base
         * name, for example 4108 and 4109 for the telegram pair.
         */
        @StringRes
        public static final int ssdk_snapchat = 4103;
        @StringRes
        public static final int ssdk_sohumicroblog = 4104;
        @StringRes
        public static final int ssdk_sohusuishenkan = 4105;
        @StringRes
        public static final int ssdk_symbol_ellipsis = 4106;
        @StringRes
        public static final int ssdk_telecom = 4107;
        @StringRes
        public static final int ssdk_telegram = 4108;
        @StringRes
        public static final int ssdk_telegram_client_inavailable = 4109;
        @StringRes
        public static final int ssdk_tencentweibo = 4110;
        @StringRes
        public static final int ssdk_tiktok = 4111;
        @StringRes
        public static final int ssdk_tumblr = 4112;
        @StringRes
        public static final int ssdk_twitter = 4113;
        @StringRes
        public static final int ssdk_use_login_button = 4114;
        @StringRes
        public static final int ssdk_vkontakte = 4115;
        @StringRes
        public static final int ssdk_watermelonvideo = 4116;
        @StringRes
        public static final int ssdk_website = 4117;
        @StringRes
        public static final int ssdk_wechat = 4118;
        @StringRes
        public static final int ssdk_wechat_client_inavailable = 4119;
        @StringRes
        public static final int ssdk_wechatfavorite = 4120;
        @StringRes
        public static final int ssdk_wechatmoments = 4121;
        @StringRes
        public static final int ssdk_weibo_oauth_regiseter = 4122;
        @StringRes
        public static final int ssdk_weibo_upload_content = 4123;
        @StringRes
        public static final int ssdk_wework = 4124;
        @StringRes
        public static final int ssdk_whatsapp = 4125;
        @StringRes
        public static final int ssdk_whatsapp_client_inavailable = 4126;
        @StringRes
        public static final int ssdk_xmaccount = 4127;
        @StringRes
        public static final int ssdk_yixin = 4128;
        @StringRes
        public static final int ssdk_yixin_client_inavailable = 4129;
        @StringRes
        public static final int ssdk_yixinmoments = 4130;
        @StringRes
        public static final int ssdk_youdao = 4131;
        @StringRes
        public static final int ssdk_youtube = 4132;
        /**
         * status_bar_notification_info_overflow at 4133 sorts after every ssdk_ name because st
         * follows ss.
         */
        @StringRes
        public static final int status_bar_notification_info_overflow = 4133;
        /**
         * The thirteen text_ strings fill 4134 to 4146. The seven text_share_no_ entries run from
         * 4136 to 4142, and text_submit closes the group at 4146.
         */
        @StringRes
        public static final int text_click_check_detail = 4134;
        @StringRes
        public static final int text_https_share_post_weibo = 4135;
        @StringRes
        public static final int text_share_no_content = 4136;
        @StringRes
        public static final int text_share_no_content_video = 4137;
        @StringRes
        public static final int text_share_no_moment = 4138;
        @StringRes
        public static final int text_share_no_qq = 4139;
        @StringRes
        public static final int text_share_no_qzone = 4140;
        @StringRes
        public static final int text_share_no_weibo = 4141;
        @StringRes
        public static final int text_share_no_weixin = 4142;
        @StringRes
        public static final int text_share_title_empty = 4143;
        @StringRes
        public static final int text_share_xbb_long_article_title = 4144;
        @StringRes
        public static final int text_share_xbb_reply_title = 4145;
        @StringRes
        public static final int text_submit = 4146;
        /**
         * The seven views_ strings take 4147 to 4153, and the three names ending in _mask sit at
         * 4148, 4149 and 4150.
         */
        @StringRes
        public static final int views_gain_xcar_coin = 4147;
        @StringRes
        public static final int views_reply_list_more_count_mask = 4148;
        @StringRes
        public static final int views_reply_list_second_more_count_mask = 4149;
        @StringRes
        public static final int views_reply_somebody_mask = 4150;
        @StringRes
        public static final int views_send = 4151;
        @StringRes
        public static final int views_show_in_xbb = 4152;
        @StringRes
        public static final int views_write_comments = 4153;
        /**
         * The four widgets_ strings end the table at 4157, the highest value here. widgets_loading
         * at 4155 is a string id and shares no value with the basicui_layout_loading layout at
         * 3491.
         */
        @StringRes
        public static final int widgets_click_to_retry = 4154;
        @StringRes
        public static final int widgets_loading = 4155;
        @StringRes
        public static final int widgets_no_more = 4156;
        @StringRes
        public static final int widgets_refresh_text = 4157;
    }
}
