/*
 * Holds integer constants that name string and style resources, grouped in two nested classes so
 * that a reference reads as R2.string.<name> or R2.style.<name>. There are no methods and no
 * state. Every field is a static final int with a literal initializer, so each one is a
 * compile-time constant: it can appear in annotation arguments and switch case labels, and it is
 * copied into the bytecode of any class that reads it. The @StringRes and @StyleRes markers let
 * Android lint flag an int of the wrong resource kind where it is passed.
 */
package com.dorrorel.comp.views;

import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

/**
 * The class is final and holds only nested classes, so no instance is needed to reach any
 * constant. Because Java inlines constant values where they are used, a changed number here
 * reaches a caller only when that caller is recompiled. A class built earlier keeps the old value.
 */
public final class R2 {
    /**
     * Holds 290 string resource ids, running without gaps from 2739 to 3028. Names appear in ASCII
     * order, and each value is one more than the value of the previous name, so position in the
     * list and value agree. Inserting a name in the middle while keeping that rule shifts every
     * later value by one.
     */
    public static final class string {
        /**
         * As the first field, this holds the lowest string value, 2739, and the abc_ entries that
         * follow take 2740 onward in name order. The lowercase nested class name mirrors the
         * resource type, giving references the shape R2.string.abc_action_bar_home_description.
         */
        @StringRes
        public static final int abc_action_bar_home_description = 2739;
        @StringRes
        public static final int abc_action_bar_home_description_format = 2740;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format = 2741;
        @StringRes
        public static final int abc_action_bar_up_description = 2742;
        @StringRes
        public static final int abc_action_menu_overflow_description = 2743;
        @StringRes
        public static final int abc_action_mode_done = 2744;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 2745;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 2746;
        @StringRes
        public static final int abc_capital_off = 2747;
        @StringRes
        public static final int abc_capital_on = 2748;
        /**
         * The abc_font_family_ entries occupy twelve consecutive values, 2749 through 2760. The
         * ordering is purely textual: body_1 and body_2 come first, display_1 through display_4
         * sit together, and headline follows them.
         */
        @StringRes
        public static final int abc_font_family_body_1_material = 2749;
        @StringRes
        public static final int abc_font_family_body_2_material = 2750;
        @StringRes
        public static final int abc_font_family_button_material = 2751;
        @StringRes
        public static final int abc_font_family_caption_material = 2752;
        @StringRes
        public static final int abc_font_family_display_1_material = 2753;
        @StringRes
        public static final int abc_font_family_display_2_material = 2754;
        @StringRes
        public static final int abc_font_family_display_3_material = 2755;
        @StringRes
        public static final int abc_font_family_display_4_material = 2756;
        @StringRes
        public static final int abc_font_family_headline_material = 2757;
        @StringRes
        public static final int abc_font_family_menu_material = 2758;
        @StringRes
        public static final int abc_font_family_subhead_material = 2759;
        @StringRes
        public static final int abc_font_family_title_material = 2760;
        /**
         * The shortcut-label ids 2761 to 2769 keep the ASCII order of the word after abc_menu_:
         * alt, ctrl, delete, enter, function, meta, shift, space, sym. abc_prepend_shortcut_label
         * follows at 2770 because prepend sorts after menu.
         */
        @StringRes
        public static final int abc_menu_alt_shortcut_label = 2761;
        @StringRes
        public static final int abc_menu_ctrl_shortcut_label = 2762;
        @StringRes
        public static final int abc_menu_delete_shortcut_label = 2763;
        @StringRes
        public static final int abc_menu_enter_shortcut_label = 2764;
        @StringRes
        public static final int abc_menu_function_shortcut_label = 2765;
        @StringRes
        public static final int abc_menu_meta_shortcut_label = 2766;
        @StringRes
        public static final int abc_menu_shift_shortcut_label = 2767;
        @StringRes
        public static final int abc_menu_space_shortcut_label = 2768;
        @StringRes
        public static final int abc_menu_sym_shortcut_label = 2769;
        @StringRes
        public static final int abc_prepend_shortcut_label = 2770;
        @StringRes
        public static final int abc_search_hint = 2771;
        @StringRes
        public static final int abc_searchview_description_clear = 2772;
        @StringRes
        public static final int abc_searchview_description_query = 2773;
        @StringRes
        public static final int abc_searchview_description_search = 2774;
        @StringRes
        public static final int abc_searchview_description_submit = 2775;
        @StringRes
        public static final int abc_searchview_description_voice = 2776;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 2777;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 2778;
        @StringRes
        public static final int abc_toolbar_collapse_description = 2779;
        /**
         * app_name falls between the abc_ entries and appbar_ because the character after app is
         * an underscore, which sorts before b. Its value, 2780, is simply the next number after
         * the last abc_ entry at 2779.
         */
        @StringRes
        public static final int app_name = 2780;
        @StringRes
        public static final int appbar_scrolling_view_behavior = 2781;
        @StringRes
        public static final int bottom_sheet_behavior = 2782;
        @StringRes
        public static final int character_counter_content_description = 2783;
        @StringRes
        public static final int character_counter_pattern = 2784;
        @StringRes
        public static final int fab_transformation_scrim_behavior = 2785;
        @StringRes
        public static final int fab_transformation_sheet_behavior = 2786;
        /**
         * The fav_ entries run from 2787 to 2822, 36 consecutive values. Names sharing a stem,
         * such as fav_mark and fav_marked or fav_blacklist and fav_blacklisted, are adjacent
         * because the shorter name is a prefix of the longer one.
         */
        @StringRes
        public static final int fav_add_essence = 2787;
        @StringRes
        public static final int fav_add_favorite = 2788;
        @StringRes
        public static final int fav_already_favorite = 2789;
        @StringRes
        public static final int fav_already_reported = 2790;
        @StringRes
        public static final int fav_blacklist = 2791;
        @StringRes
        public static final int fav_blacklisted = 2792;
        @StringRes
        public static final int fav_cancel = 2793;
        @StringRes
        public static final int fav_content_manage = 2794;
        @StringRes
        public static final int fav_copy_link = 2795;
        @StringRes
        public static final int fav_create_poster = 2796;
        @StringRes
        public static final int fav_delete = 2797;
        @StringRes
        public static final int fav_edit_travel = 2798;
        @StringRes
        public static final int fav_font_size = 2799;
        @StringRes
        public static final int fav_image_mode_large = 2800;
        @StringRes
        public static final int fav_image_mode_small = 2801;
        @StringRes
        public static final int fav_is_private = 2802;
        @StringRes
        public static final int fav_mark = 2803;
        @StringRes
        public static final int fav_marked = 2804;
        /**
         * fav_marks_mask at 2805 and the fav_usable_marks_mask group at 2817 to 2819 are separate
         * ids even though their names overlap. Each name maps to exactly one value, and no value
         * repeats within this class.
         */
        @StringRes
        public static final int fav_marks_mask = 2805;
        @StringRes
        public static final int fav_moderator_action = 2806;
        @StringRes
        public static final int fav_modify = 2807;
        @StringRes
        public static final int fav_moments = 2808;
        @StringRes
        public static final int fav_not_private = 2809;
        @StringRes
        public static final int fav_post_move = 2810;
        @StringRes
        public static final int fav_qq = 2811;
        @StringRes
        public static final int fav_qzone = 2812;
        @StringRes
        public static final int fav_remove_essence = 2813;
        @StringRes
        public static final int fav_report = 2814;
        @StringRes
        public static final int fav_return = 2815;
        @StringRes
        public static final int fav_save = 2816;
        @StringRes
        public static final int fav_usable_marks_mask = 2817;
        @StringRes
        public static final int fav_usable_marks_mask_only = 2818;
        @StringRes
        public static final int fav_usable_marks_mask_personal = 2819;
        @StringRes
        public static final int fav_weibo = 2820;
        @StringRes
        public static final int fav_weixin = 2821;
        @StringRes
        public static final int fav_xbb = 2822;
        @StringRes
        public static final int hide_bottom_view_on_scroll_behavior = 2823;
        /**
         * load_end 2824, load_failed 2825 and loading 2826 show the sort rule at work. Comparing
         * load_ with loadi, the underscore (0x5F) is lower than i (0x69), so both underscore names
         * come first.
         */
        @StringRes
        public static final int load_end = 2824;
        @StringRes
        public static final int load_failed = 2825;
        @StringRes
        public static final int loading = 2826;
        /**
         * The four mobcommon_authorize_dialog_ ids, 2827 to 2830, are ordered accept, content,
         * reject, title by spelling alone. A lookup by field name stays correct when numbers move,
         * whereas arithmetic on neighbouring values does not.
         */
        @StringRes
        public static final int mobcommon_authorize_dialog_accept = 2827;
        @StringRes
        public static final int mobcommon_authorize_dialog_content = 2828;
        @StringRes
        public static final int mobcommon_authorize_dialog_reject = 2829;
        @StringRes
        public static final int mobcommon_authorize_dialog_title = 2830;
        @StringRes
        public static final int mtrl_chip_close_icon_content_description = 2831;
        @StringRes
        public static final int password_toggle_content_description = 2832;
        @StringRes
        public static final int path_password_eye = 2833;
        @StringRes
        public static final int path_password_eye_mask_strike_through = 2834;
        @StringRes
        public static final int path_password_eye_mask_visible = 2835;
        @StringRes
        public static final int path_password_strike_through = 2836;
        @StringRes
        public static final int search_menu_title = 2837;
        /**
         * The three sharesdk_agreement_dialog_ ids, 2838 to 2840, precede the ssdk_ entries
         * because the names first differ at their second letter, where h sorts before s.
         */
        @StringRes
        public static final int sharesdk_agreement_dialog_consent = 2838;
        @StringRes
        public static final int sharesdk_agreement_dialog_content = 2839;
        @StringRes
        public static final int sharesdk_agreement_dialog_refuse = 2840;
        /**
         * This starts the ssdk_ entries, the largest run in the class: 176 values from 2841 to
         * 3016. A name with a _client_inavailable suffix sits directly after its base name,
         * because the underscore sorts before any letter. For example, 2842 is followed by its
         * suffixed form at 2843, and the name continuing with moments comes at 2844.
         */
        @StringRes
        public static final int ssdk_accountkit = 2841;
        @StringRes
        public static final int ssdk_alipay = 2842;
        @StringRes
        public static final int ssdk_alipay_client_inavailable = 2843;
        @StringRes
        public static final int ssdk_alipaymoments = 2844;
        @StringRes
        public static final int ssdk_bluetooth = 2845;
        @StringRes
        public static final int ssdk_cmcc = 2846;
        /**
         * The entries from 2846 to 2862 share one prefix: the bare prefix name takes 2846 and the
         * suffixed ones follow in ASCII order. The four login_ names, for instance, run again,
         * argree, grant, one_key at 2851 to 2854.
         */
        @StringRes
        public static final int ssdk_cmcc_auth = 2847;
        @StringRes
        public static final int ssdk_cmcc_exchange_account = 2848;
        @StringRes
        public static final int ssdk_cmcc_get_vercode = 2849;
        @StringRes
        public static final int ssdk_cmcc_loading_text = 2850;
        @StringRes
        public static final int ssdk_cmcc_login_again = 2851;
        @StringRes
        public static final int ssdk_cmcc_login_argree = 2852;
        @StringRes
        public static final int ssdk_cmcc_login_grant = 2853;
        @StringRes
        public static final int ssdk_cmcc_login_one_key = 2854;
        @StringRes
        public static final int ssdk_cmcc_owner_number = 2855;
        @StringRes
        public static final int ssdk_cmcc_phone_number = 2856;
        @StringRes
        public static final int ssdk_cmcc_quick_login = 2857;
        @StringRes
        public static final int ssdk_cmcc_send_again = 2858;
        @StringRes
        public static final int ssdk_cmcc_send_sms_bar = 2859;
        @StringRes
        public static final int ssdk_cmcc_terms_of_service = 2860;
        @StringRes
        public static final int ssdk_cmcc_title_logon = 2861;
        @StringRes
        public static final int ssdk_cmcc_ver_code = 2862;
        @StringRes
        public static final int ssdk_dingding = 2863;
        @StringRes
        public static final int ssdk_dont_keep_activitys_client = 2864;
        @StringRes
        public static final int ssdk_douban = 2865;
        @StringRes
        public static final int ssdk_douyin = 2866;
        @StringRes
        public static final int ssdk_dropbox = 2867;
        @StringRes
        public static final int ssdk_email = 2868;
        @StringRes
        public static final int ssdk_evernote = 2869;
        @StringRes
        public static final int ssdk_facebook = 2870;
        @StringRes
        public static final int ssdk_facebookmessenger = 2871;
        @StringRes
        public static final int ssdk_facebookmessenger_client_inavailable = 2872;
        @StringRes
        public static final int ssdk_flickr = 2873;
        @StringRes
        public static final int ssdk_foursquare = 2874;
        @StringRes
        public static final int ssdk_gender_female = 2875;
        @StringRes
        public static final int ssdk_gender_male = 2876;
        @StringRes
        public static final int ssdk_google_plus_client_inavailable = 2877;
        @StringRes
        public static final int ssdk_googleplus = 2878;
        @StringRes
        public static final int ssdk_hwaccount = 2879;
        @StringRes
        public static final int ssdk_instagram = 2880;
        @StringRes
        public static final int ssdk_instagram_client_inavailable = 2881;
        /**
         * Prefixes that differ in one letter still name separate fields. Here the two names with g
         * at the differing position, 2882 and 2883, sort ahead of the name with p at 2884.
         */
        @StringRes
        public static final int ssdk_instapager_email_or_password_incorrect = 2882;
        @StringRes
        public static final int ssdk_instapager_login_html = 2883;
        @StringRes
        public static final int ssdk_instapaper = 2884;
        @StringRes
        public static final int ssdk_instapaper_email = 2885;
        @StringRes
        public static final int ssdk_instapaper_login = 2886;
        @StringRes
        public static final int ssdk_instapaper_logining = 2887;
        @StringRes
        public static final int ssdk_instapaper_pwd = 2888;
        @StringRes
        public static final int ssdk_kaixin = 2889;
        @StringRes
        public static final int ssdk_kakaostory = 2890;
        @StringRes
        public static final int ssdk_kakaostory_client_inavailable = 2891;
        @StringRes
        public static final int ssdk_kakaotalk = 2892;
        @StringRes
        public static final int ssdk_kakaotalk_client_inavailable = 2893;
        @StringRes
        public static final int ssdk_kuaishou = 2894;
        @StringRes
        public static final int ssdk_laiwang = 2895;
        @StringRes
        public static final int ssdk_laiwang_client_inavailable = 2896;
        @StringRes
        public static final int ssdk_laiwangmoments = 2897;
        @StringRes
        public static final int ssdk_line = 2898;
        @StringRes
        public static final int ssdk_line_client_inavailable = 2899;
        @StringRes
        public static final int ssdk_linkedin = 2900;
        @StringRes
        public static final int ssdk_littleredbook = 2901;
        @StringRes
        public static final int ssdk_meipai = 2902;
        @StringRes
        public static final int ssdk_mingdao = 2903;
        @StringRes
        public static final int ssdk_mingdao_share_content = 2904;
        @StringRes
        public static final int ssdk_neteasemicroblog = 2905;
        @StringRes
        public static final int ssdk_oasis = 2906;
        /**
         * The ssdk_oks_ ids, 2907 to 2918, come after the entry at 2906 because oa sorts before
         * ok. Within the group, share_canceled, share_completed and share_failed take 2915 to
         * 2917, right after ssdk_oks_share at 2914.
         */
        @StringRes
        public static final int ssdk_oks_cancel = 2907;
        @StringRes
        public static final int ssdk_oks_confirm = 2908;
        @StringRes
        public static final int ssdk_oks_contacts = 2909;
        @StringRes
        public static final int ssdk_oks_multi_share = 2910;
        @StringRes
        public static final int ssdk_oks_pull_to_refresh = 2911;
        @StringRes
        public static final int ssdk_oks_refreshing = 2912;
        @StringRes
        public static final int ssdk_oks_release_to_refresh = 2913;
        @StringRes
        public static final int ssdk_oks_share = 2914;
        @StringRes
        public static final int ssdk_oks_share_canceled = 2915;
        @StringRes
        public static final int ssdk_oks_share_completed = 2916;
        @StringRes
        public static final int ssdk_oks_share_failed = 2917;
        @StringRes
        public static final int ssdk_oks_sharing = 2918;
        @StringRes
        public static final int ssdk_pinterest = 2919;
        @StringRes
        public static final int ssdk_pinterest_client_inavailable = 2920;
        @StringRes
        public static final int ssdk_plurk = 2921;
        @StringRes
        public static final int ssdk_pocket = 2922;
        @StringRes
        public static final int ssdk_qq = 2923;
        @StringRes
        public static final int ssdk_qq_client_inavailable = 2924;
        @StringRes
        public static final int ssdk_qzone = 2925;
        @StringRes
        public static final int ssdk_reddit = 2926;
        @StringRes
        public static final int ssdk_renren = 2927;
        /**
         * The ssdk_share_to_ ids run from 2928 to 2934. The entry ending in _default, 2933,
         * directly follows its shorter sibling at 2932, again because one name extends the other.
         */
        @StringRes
        public static final int ssdk_share_to_facebook = 2928;
        @StringRes
        public static final int ssdk_share_to_googleplus = 2929;
        @StringRes
        public static final int ssdk_share_to_mingdao = 2930;
        @StringRes
        public static final int ssdk_share_to_qq = 2931;
        @StringRes
        public static final int ssdk_share_to_qzone = 2932;
        @StringRes
        public static final int ssdk_share_to_qzone_default = 2933;
        @StringRes
        public static final int ssdk_share_to_youtube = 2934;
        @StringRes
        public static final int ssdk_shortmessage = 2935;
        @StringRes
        public static final int ssdk_sina_web_close = 2936;
        @StringRes
        public static final int ssdk_sina_web_login_title = 2937;
        @StringRes
        public static final int ssdk_sina_web_net_error = 2938;
        @StringRes
        public static final int ssdk_sina_web_refresh = 2939;
        @StringRes
        public static final int ssdk_sina_web_title = 2940;
        @StringRes
        public static final int ssdk_sinaweibo = 2941;
        /**
         * The ssdk_sms_ entries span 2942 to 2986, 45 values, and the ssdk_sms_dialog_ names among
         * them fill 2949 to 2977.
         */
        @StringRes
        public static final int ssdk_sms_btn_next = 2942;
        @StringRes
        public static final int ssdk_sms_btn_sende_voice = 2943;
        @StringRes
        public static final int ssdk_sms_btn_submit = 2944;
        @StringRes
        public static final int ssdk_sms_china = 2945;
        @StringRes
        public static final int ssdk_sms_choose_country = 2946;
        @StringRes
        public static final int ssdk_sms_code = 2947;
        @StringRes
        public static final int ssdk_sms_country_search = 2948;
        @StringRes
        public static final int ssdk_sms_dialog_btn_back = 2949;
        @StringRes
        public static final int ssdk_sms_dialog_btn_cancel = 2950;
        @StringRes
        public static final int ssdk_sms_dialog_btn_login = 2951;
        @StringRes
        public static final int ssdk_sms_dialog_btn_ok = 2952;
        @StringRes
        public static final int ssdk_sms_dialog_btn_sure = 2953;
        @StringRes
        public static final int ssdk_sms_dialog_btn_wait = 2954;
        @StringRes
        public static final int ssdk_sms_dialog_close_identify_page = 2955;
        @StringRes
        public static final int ssdk_sms_dialog_confirm_des = 2956;
        @StringRes
        public static final int ssdk_sms_dialog_confirm_title = 2957;
        @StringRes
        public static final int ssdk_sms_dialog_error_code = 2958;
        @StringRes
        public static final int ssdk_sms_dialog_error_des = 2959;
        /**
         * Ten error-description ids with numeric suffixes 100 to 109 take 2960 to 2969. Within
         * this run the value equals 2860 plus the suffix; for instance, suffix 104 is 2964. That
         * equality holds only for this contiguous run, and only while the names before it keep
         * their count.
         */
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_100 = 2960;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_101 = 2961;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_102 = 2962;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_103 = 2963;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_104 = 2964;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_105 = 2965;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_106 = 2966;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_107 = 2967;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_108 = 2968;
        @StringRes
        public static final int ssdk_sms_dialog_error_desc_109 = 2969;
        /**
         * ssdk_sms_dialog_error_title at 2970 closes the error group because title sorts after
         * des. error_code at 2958 and error_des at 2959 precede the numbered ids, since des is a
         * prefix of desc and so sorts first.
         */
        @StringRes
        public static final int ssdk_sms_dialog_error_title = 2970;
        @StringRes
        public static final int ssdk_sms_dialog_login_success = 2971;
        @StringRes
        public static final int ssdk_sms_dialog_net_error = 2972;
        @StringRes
        public static final int ssdk_sms_dialog_send_success = 2973;
        @StringRes
        public static final int ssdk_sms_dialog_smart_dec = 2974;
        @StringRes
        public static final int ssdk_sms_dialog_smart_title = 2975;
        @StringRes
        public static final int ssdk_sms_dialog_system_error = 2976;
        @StringRes
        public static final int ssdk_sms_dialog_voice_text = 2977;
        @StringRes
        public static final int ssdk_sms_input_code_hint = 2978;
        @StringRes
        public static final int ssdk_sms_input_phone_hint = 2979;
        @StringRes
        public static final int ssdk_sms_input_voice_code = 2980;
        @StringRes
        public static final int ssdk_sms_login = 2981;
        @StringRes
        public static final int ssdk_sms_phone = 2982;
        @StringRes
        public static final int ssdk_sms_send_again = 2983;
        @StringRes
        public static final int ssdk_sms_top_identify_text = 2984;
        @StringRes
        public static final int ssdk_sms_top_text = 2985;
        @StringRes
        public static final int ssdk_sms_zone = 2986;
        @StringRes
        public static final int ssdk_snapchat = 2987;
        @StringRes
        public static final int ssdk_sohumicroblog = 2988;
        @StringRes
        public static final int ssdk_sohusuishenkan = 2989;
        /**
         * ssdk_symbol_ellipsis at 2990 is placed among the ssdk_ names purely by spelling: y after
         * s puts it behind the ssdk_so entries.
         */
        @StringRes
        public static final int ssdk_symbol_ellipsis = 2990;
        @StringRes
        public static final int ssdk_telecom = 2991;
        @StringRes
        public static final int ssdk_telegram = 2992;
        @StringRes
        public static final int ssdk_telegram_client_inavailable = 2993;
        @StringRes
        public static final int ssdk_tencentweibo = 2994;
        @StringRes
        public static final int ssdk_tiktok = 2995;
        @StringRes
        public static final int ssdk_tumblr = 2996;
        @StringRes
        public static final int ssdk_twitter = 2997;
        @StringRes
        public static final int ssdk_use_login_button = 2998;
        @StringRes
        public static final int ssdk_vkontakte = 2999;
        /**
         * The value 3000 is only the next number after 2999. It marks no boundary, and the
         * one-step ordering continues unchanged past it.
         */
        @StringRes
        public static final int ssdk_watermelonvideo = 3000;
        @StringRes
        public static final int ssdk_website = 3001;
        @StringRes
        public static final int ssdk_wechat = 3002;
        @StringRes
        public static final int ssdk_wechat_client_inavailable = 3003;
        @StringRes
        public static final int ssdk_wechatfavorite = 3004;
        @StringRes
        public static final int ssdk_wechatmoments = 3005;
        @StringRes
        public static final int ssdk_weibo_oauth_regiseter = 3006;
        @StringRes
        public static final int ssdk_weibo_upload_content = 3007;
        @StringRes
        public static final int ssdk_wework = 3008;
        @StringRes
        public static final int ssdk_whatsapp = 3009;
        @StringRes
        public static final int ssdk_whatsapp_client_inavailable = 3010;
        @StringRes
        public static final int ssdk_xmaccount = 3011;
        @StringRes
        public static final int ssdk_yixin = 3012;
        @StringRes
        public static final int ssdk_yixin_client_inavailable = 3013;
        @StringRes
        public static final int ssdk_yixinmoments = 3014;
        @StringRes
        public static final int ssdk_youdao = 3015;
        @StringRes
        public static final int ssdk_youtube = 3016;
        /**
         * status_bar_notification_info_overflow at 3017 is the first name after the ssdk_ entries
         * end at 3016, because st sorts after ss.
         */
        @StringRes
        public static final int status_bar_notification_info_overflow = 3017;
        /**
         * The views_ ids run from 3018 to 3024. Three of them end in _mask: two for reply-list
         * counts and one for a reply entry. As with every field, the constant holds only the id,
         * not the text.
         */
        @StringRes
        public static final int views_gain_xcar_coin = 3018;
        @StringRes
        public static final int views_reply_list_more_count_mask = 3019;
        @StringRes
        public static final int views_reply_list_second_more_count_mask = 3020;
        @StringRes
        public static final int views_reply_somebody_mask = 3021;
        @StringRes
        public static final int views_send = 3022;
        @StringRes
        public static final int views_show_in_xbb = 3023;
        @StringRes
        public static final int views_write_comments = 3024;
        /**
         * The widgets_ group, 3025 to 3028, closes the string class. widgets_refresh_text at 3028
         * is the highest string value, so a new name sorting after it would take 3029 if the
         * one-step rule is kept.
         */
        @StringRes
        public static final int widgets_click_to_retry = 3025;
        @StringRes
        public static final int widgets_loading = 3026;
        @StringRes
        public static final int widgets_no_more = 3027;
        @StringRes
        public static final int widgets_refresh_text = 3028;
    }
    /**
     * Holds 20 style resource ids, from 3561 to 3580 with no gaps. This range starts 533 above the
     * last string value, 3028, so no number appears in both nested classes, and any one of these
     * ints matches a single field in the whole class.
     */
    public static final class style {
        @StyleRes
        public static final int Widget_MaterialComponents_Chip_Entry = 3561;
        @StyleRes
        public static final int Widget_MaterialComponents_Chip_Filter = 3562;
        @StyleRes
        public static final int Widget_MaterialComponents_FloatingActionButton = 3563;
        @StyleRes
        public static final int Widget_MaterialComponents_NavigationView = 3564;
        @StyleRes
        public static final int Widget_MaterialComponents_Snackbar = 3565;
        /**
         * Snackbar_FullWidth at 3566 follows Snackbar at 3565 because the plain name is a prefix
         * of the longer one, the same rule the string ids follow.
         */
        @StyleRes
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 3566;
        @StyleRes
        public static final int Widget_MaterialComponents_TabLayout = 3567;
        @StyleRes
        public static final int Widget_MaterialComponents_TabLayout_Colored = 3568;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 3569;
        /**
         * Each _Dense variant sits right after its base name: 3569 then 3570, and 3571 then 3572.
         * The TextInputEditText names precede the TextInputLayout names because E sorts before L.
         */
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 3570;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 3571;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 3572;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 3573;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 3574;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 3575;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 3576;
        @StyleRes
        public static final int Widget_MaterialComponents_Toolbar = 3577;
        /**
         * Widget_Support_CoordinatorLayout at 3578 follows every Widget_MaterialComponents_ name,
         * since M sorts before S at the first character after Widget_.
         */
        @StyleRes
        public static final int Widget_Support_CoordinatorLayout = 3578;
        /**
         * The mobcommon_ styles come last because ASCII puts uppercase before lowercase: W is 0x57
         * and m is 0x6D. So 3579 and 3580 follow all Widget_ names.
         */
        @StyleRes
        public static final int mobcommon_DialogStyle = 3579;
        /**
         * At 3580 this is the highest value in the class. The style count follows from 3580 - 3561
         * + 1 = 20, which matches the twenty fields listed.
         */
        @StyleRes
        public static final int mobcommon_TranslucentTheme = 3580;
    }
}
