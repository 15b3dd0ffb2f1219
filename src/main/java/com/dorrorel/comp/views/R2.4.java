/*
 * Declares a fixed table of named int constants, grouped under the nested class drawable inside R2
 * and read by callers as R2.drawable.<name>. Every field is static final and set from a literal,
 * so each is a Java constant variable. javac copies the value into every class that reads it, so a
 * changed value reaches a caller only after that caller is recompiled. The names appear in ASCII
 * order, and the values rise by one from 0x7e3 to 0x973 in step with that order, giving 401
 * distinct values. No method reads or changes them.
 */
package com.dorrorel.comp.views;

/**
 * Holds no fields or methods of its own, only the nested constant group. Being final, it cannot be
 * subclassed. Since no constructor is declared, the compiler supplies a public no-argument one,
 * but an instance reaches nothing that the static path R2.drawable does not already reach.
 */
public final class R2 {

    /**
     * The lowercase nested class lets call sites read R2.drawable.name. As a static nested class
     * it needs no R2 instance. Reading one of these fields does not initialize this class, because
     * constant variables are resolved when the caller is compiled. A static initializer added here
     * would therefore not run just because a caller read a value.
     */
    public static final class drawable {
        /**
         * This is the base of the sequence: 0x7e3 is 2019 in decimal. For every field in this
         * class, the value equals 0x7e3 plus the field's zero-based position in the list. For
         * example, ic_public_share is fourth, so its value is 0x7e3 + 3 = 0x7e6. Within this
         * class, a field's place and its value each determine the other.
         */
        public static final int ic_public_praise_count_normal = 0x7e3;
        public static final int ic_public_praise_count_selected = 0x7e4;
        /**
         * ic_public_prasie_count_selector sorts after ic_public_praise_count_selected because,
         * where the two names first differ, 'i' (0x69) comes before 's' (0x73). Its value, 0x7e5,
         * is one above the praise pair's 0x7e4, which keeps name order and value order aligned.
         */
        public static final int ic_public_prasie_count_selector = 0x7e5;
        public static final int ic_public_share = 0x7e6;
        public static final int ic_publish_pic_del = 0x7e7;
        public static final int ic_radio_button_selector = 0x7e8;
        public static final int ic_radio_button_selector_style_2 = 0x7e9;
        public static final int ic_radio_button_style_a_checked = 0x7ea;
        public static final int ic_radio_button_style_a_normal = 0x7eb;
        public static final int ic_radio_button_style_a_selector = 0x7ec;
        public static final int ic_radio_disabled = 0x7ed;
        public static final int ic_radio_group_selector = 0x7ee;
        public static final int ic_recommend_delete_normal = 0x7ef;
        public static final int ic_recommend_delete_pressed = 0x7f0;
        public static final int ic_refresh = 0x7f1;
        /**
         * Fifty frame constants, numbered 000 to 049 with three zero-padded digits, so their ASCII
         * order matches their numeric order; without padding, animate10 would sort before
         * animate2. Their values run from 0x7f2 to 0x823, so animateNNN equals 0x7f2 + NNN. For
         * example, animate015 gives 0x7f2 + 0xf = 0x801.
         */
        public static final int ic_refresh_animate000 = 0x7f2;
        public static final int ic_refresh_animate001 = 0x7f3;
        public static final int ic_refresh_animate002 = 0x7f4;
        public static final int ic_refresh_animate003 = 0x7f5;
        public static final int ic_refresh_animate004 = 0x7f6;
        public static final int ic_refresh_animate005 = 0x7f7;
        public static final int ic_refresh_animate006 = 0x7f8;
        public static final int ic_refresh_animate007 = 0x7f9;
        public static final int ic_refresh_animate008 = 0x7fa;
        public static final int ic_refresh_animate009 = 0x7fb;
        public static final int ic_refresh_animate010 = 0x7fc;
        public static final int ic_refresh_animate011 = 0x7fd;
        public static final int ic_refresh_animate012 = 0x7fe;
        public static final int ic_refresh_animate013 = 0x7ff;
        public static final int ic_refresh_animate014 = 0x800;
        public static final int ic_refresh_animate015 = 0x801;
        public static final int ic_refresh_animate016 = 0x802;
        public static final int ic_refresh_animate017 = 0x803;
        public static final int ic_refresh_animate018 = 0x804;
        public static final int ic_refresh_animate019 = 0x805;
        public static final int ic_refresh_animate020 = 0x806;
        public static final int ic_refresh_animate021 = 0x807;
        public static final int ic_refresh_animate022 = 0x808;
        public static final int ic_refresh_animate023 = 0x809;
        public static final int ic_refresh_animate024 = 0x80a;
        public static final int ic_refresh_animate025 = 0x80b;
        public static final int ic_refresh_animate026 = 0x80c;
        public static final int ic_refresh_animate027 = 0x80d;
        public static final int ic_refresh_animate028 = 0x80e;
        public static final int ic_refresh_animate029 = 0x80f;
        public static final int ic_refresh_animate030 = 0x810;
        public static final int ic_refresh_animate031 = 0x811;
        public static final int ic_refresh_animate032 = 0x812;
        public static final int ic_refresh_animate033 = 0x813;
        public static final int ic_refresh_animate034 = 0x814;
        public static final int ic_refresh_animate035 = 0x815;
        public static final int ic_refresh_animate036 = 0x816;
        public static final int ic_refresh_animate037 = 0x817;
        public static final int ic_refresh_animate038 = 0x818;
        public static final int ic_refresh_animate039 = 0x819;
        public static final int ic_refresh_animate040 = 0x81a;
        public static final int ic_refresh_animate041 = 0x81b;
        public static final int ic_refresh_animate042 = 0x81c;
        public static final int ic_refresh_animate043 = 0x81d;
        public static final int ic_refresh_animate044 = 0x81e;
        public static final int ic_refresh_animate045 = 0x81f;
        public static final int ic_refresh_animate046 = 0x820;
        public static final int ic_refresh_animate047 = 0x821;
        public static final int ic_refresh_animate048 = 0x822;
        /**
         * This is the last frame: 0x7f2 + 49 = 0x7f2 + 0x31 = 0x823. Computing a frame's value by
         * offset from ic_refresh_animate000 is therefore valid only for indices 0 through 49
         * inclusive. Index 50 would give 0x824, which is ic_rg_checked, not a frame.
         */
        public static final int ic_refresh_animate049 = 0x823;
        public static final int ic_rg_checked = 0x824;
        public static final int ic_rg_no_check = 0x825;
        public static final int ic_right_small_48 = 0x826;
        public static final int ic_sale_on_video_big = 0x827;
        public static final int ic_sale_on_video_orange = 0x828;
        public static final int ic_sale_on_video_small = 0x829;
        public static final int ic_search_bar_search = 0x82a;
        public static final int ic_self_media_enterprise_v10 = 0x82b;
        public static final int ic_self_media_enterprise_v20 = 0x82c;
        public static final int ic_self_media_personal_v10 = 0x82d;
        public static final int ic_self_media_personal_v20 = 0x82e;
        public static final int ic_share_black_style_1 = 0x82f;
        public static final int ic_share_white_style_1 = 0x830;
        public static final int ic_topic_default_bg = 0x831;
        public static final int ic_travel_master_logo = 0x832;
        public static final int ic_video_comment = 0x833;
        public static final int ic_video_more = 0x834;
        public static final int ic_video_praise_normal = 0x835;
        public static final int ic_video_praise_selected = 0x836;
        public static final int ic_vip_user = 0x837;
        public static final int ic_xbb_add_focus = 0x838;
        public static final int ic_xbb_add_focus_click = 0x839;
        public static final int ic_xbb_both_focus = 0x83a;
        public static final int ic_xbb_comment = 0x83b;
        public static final int ic_xbb_editor_selection = 0x83c;
        public static final int ic_xbb_essence = 0x83d;
        public static final int ic_xbb_focus_selector = 0x83e;
        public static final int ic_xbb_focused_single = 0x83f;
        public static final int ic_xbb_hot_topic = 0x840;
        public static final int ic_xbb_hot_topic_new = 0x841;
        public static final int ic_xbb_more = 0x842;
        public static final int ic_xbb_praise = 0x843;
        public static final int ic_xbb_praise_selector = 0x844;
        public static final int ic_xcar_expression = 0x845;
        /**
         * Every icon_ name follows every ic_ name because, after the shared "ic", '_' (0x5f) sorts
         * before 'o' (0x6f). The img_ names follow icon_ ('c' before 'm'), and item_ follows img_
         * ('m' before 't'). The values keep rising across the boundary, from ic_xcar_expression at
         * 0x845 to icon_arrow at 0x846.
         */
        public static final int icon_arrow = 0x846;
        public static final int icon_arrow_black = 0x847;
        public static final int icon_chuang = 0x848;
        public static final int icon_lock = 0x849;
        public static final int icon_messge_notification = 0x84a;
        public static final int icon_see = 0x84b;
        public static final int icon_tip1 = 0x84c;
        public static final int icon_tip2 = 0x84d;
        public static final int icon_tip3 = 0x84e;
        public static final int icon_tip4 = 0x84f;
        /**
         * img_common_scanning (0x851) comes before img_common_scanning_after (0x852) because a
         * name that is a prefix of another sorts first. The same prefix rule orders the search_bar
         * publish and search pairs below it.
         */
        public static final int img_common_logo_big = 0x850;
        public static final int img_common_scanning = 0x851;
        public static final int img_common_scanning_after = 0x852;
        public static final int img_common_selected_blue = 0x853;
        public static final int img_common_star = 0x854;
        public static final int img_common_star_gray = 0x855;
        public static final int img_data_arrow_little_gray = 0x856;
        public static final int img_homepage_aizijia_badge = 0x857;
        public static final int img_homepage_aizijia_listbg = 0x858;
        public static final int img_homepage_aizijia_subtitle = 0x859;
        public static final int img_search_bar_price = 0x85a;
        public static final int img_search_bar_publish = 0x85b;
        public static final int img_search_bar_publish_after = 0x85c;
        public static final int img_search_bar_search = 0x85d;
        public static final int img_search_bar_search_after = 0x85e;
        public static final int item_white_selector = 0x85f;
        public static final int item_white_selector_night = 0x860;
        public static final int mtrl_snackbar_background = 0x861;
        public static final int mtrl_tabs_default_indicator = 0x862;
        public static final int navigation_empty_icon = 0x863;
        /**
         * The notification_ group spans 0x864 to 0x86e, eleven constants.
         * notify_panel_notification_icon_bg comes after all of them because, where "notifi" and
         * "notify" differ, 'i' sorts before 'y'.
         */
        public static final int notification_action_background = 0x864;
        public static final int notification_bg = 0x865;
        public static final int notification_bg_low = 0x866;
        public static final int notification_bg_low_normal = 0x867;
        public static final int notification_bg_low_pressed = 0x868;
        public static final int notification_bg_normal = 0x869;
        public static final int notification_bg_normal_pressed = 0x86a;
        public static final int notification_icon_background = 0x86b;
        public static final int notification_template_icon_bg = 0x86c;
        public static final int notification_template_icon_low_bg = 0x86d;
        public static final int notification_tile_bg = 0x86e;
        public static final int notify_panel_notification_icon_bg = 0x86f;
        public static final int personal_functions_xjjl = 0x870;
        /**
         * phiz_luca10 through phiz_luca16 come before phiz_luca1_nihao. The character after
         * "luca1" is a digit '0' to '6' (0x30 to 0x36) in the first seven names but '_' (0x5f) in
         * phiz_luca1_nihao. So the numeric order of the luca suffix is not the value order: luca10
         * is 0x871, while luca1 is 0x878 and luca9 is last at 0x880.
         */
        public static final int phiz_luca10_woyun = 0x871;
        public static final int phiz_luca11_maoxianqiu = 0x872;
        public static final int phiz_luca12_shengqi = 0x873;
        public static final int phiz_luca13_zhoumei = 0x874;
        public static final int phiz_luca14_ding = 0x875;
        public static final int phiz_luca15_shui = 0x876;
        public static final int phiz_luca16_zan = 0x877;
        public static final int phiz_luca1_nihao = 0x878;
        public static final int phiz_luca2_zaijian = 0x879;
        public static final int phiz_luca3_jiayou = 0x87a;
        public static final int phiz_luca4_hehe = 0x87b;
        public static final int phiz_luca5_daku = 0x87c;
        public static final int phiz_luca6_hengheng = 0x87d;
        public static final int phiz_luca7_kun = 0x87e;
        public static final int phiz_luca8_liao = 0x87f;
        public static final int phiz_luca9_wusuowei = 0x880;
        /**
         * These seven single-digit levels sort in numeric order, so level n has the value 0x880 +
         * n; for example, pic_level_1 is 0x881 and pic_level_7 is 0x887. A level of 0 or 8
         * computed this way would land on phiz_luca9_wusuowei (0x880) or ratingbar_drawable
         * (0x888), not on a level constant.
         */
        public static final int pic_level_1 = 0x881;
        public static final int pic_level_2 = 0x882;
        public static final int pic_level_3 = 0x883;
        public static final int pic_level_4 = 0x884;
        public static final int pic_level_5 = 0x885;
        public static final int pic_level_6 = 0x886;
        public static final int pic_level_7 = 0x887;
        public static final int ratingbar_drawable = 0x888;
        public static final int reply_list_ic_right_arrow_normal = 0x889;
        public static final int reply_list_ic_right_arrow_pressed = 0x88a;
        public static final int reply_list_ic_right_arrow_selector = 0x88b;
        public static final int retry_btn_default = 0x88c;
        public static final int retry_btn_press = 0x88d;
        public static final int retry_btn_selector = 0x88e;
        public static final int ripple_circle_image_selector = 0x88f;
        public static final int ripple_image_selector = 0x890;
        public static final int sample_footer_loading = 0x891;
        public static final int sample_footer_loading_progress = 0x892;
        public static final int selectable_menu_background = 0x893;
        /**
         * The ssdk_oks_classic_ run holds 67 constants from 0x894 to 0x8d6. The single
         * ssdk_oks_ptr_ptr that follows it sorts later because 'p' comes after 'c' in the word
         * after "ssdk_oks_".
         */
        public static final int ssdk_oks_classic_accountkit = 0x894;
        public static final int ssdk_oks_classic_alipay = 0x895;
        public static final int ssdk_oks_classic_alipaymoments = 0x896;
        public static final int ssdk_oks_classic_bluetooth = 0x897;
        public static final int ssdk_oks_classic_check_checked = 0x898;
        public static final int ssdk_oks_classic_check_default = 0x899;
        public static final int ssdk_oks_classic_cmcc = 0x89a;
        public static final int ssdk_oks_classic_dingding = 0x89b;
        public static final int ssdk_oks_classic_douban = 0x89c;
        public static final int ssdk_oks_classic_douyin = 0x89d;
        public static final int ssdk_oks_classic_dropbox = 0x89e;
        public static final int ssdk_oks_classic_email = 0x89f;
        public static final int ssdk_oks_classic_evernote = 0x8a0;
        public static final int ssdk_oks_classic_facebook = 0x8a1;
        public static final int ssdk_oks_classic_facebookmessenger = 0x8a2;
        public static final int ssdk_oks_classic_flickr = 0x8a3;
        public static final int ssdk_oks_classic_foursquare = 0x8a4;
        public static final int ssdk_oks_classic_googleplus = 0x8a5;
        public static final int ssdk_oks_classic_honoraccount = 0x8a6;
        public static final int ssdk_oks_classic_hwaccount = 0x8a7;
        public static final int ssdk_oks_classic_instagram = 0x8a8;
        public static final int ssdk_oks_classic_instapaper = 0x8a9;
        public static final int ssdk_oks_classic_kaixin = 0x8aa;
        public static final int ssdk_oks_classic_kakaostory = 0x8ab;
        public static final int ssdk_oks_classic_kakaotalk = 0x8ac;
        public static final int ssdk_oks_classic_kuaishou = 0x8ad;
        public static final int ssdk_oks_classic_laiwang = 0x8ae;
        public static final int ssdk_oks_classic_laiwangmoments = 0x8af;
        public static final int ssdk_oks_classic_line = 0x8b0;
        public static final int ssdk_oks_classic_linkedin = 0x8b1;
        public static final int ssdk_oks_classic_littleredbook = 0x8b2;
        public static final int ssdk_oks_classic_meipai = 0x8b3;
        public static final int ssdk_oks_classic_mingdao = 0x8b4;
        public static final int ssdk_oks_classic_oasis = 0x8b5;
        public static final int ssdk_oks_classic_pinterest = 0x8b6;
        /**
         * ssdk_oks_classic_platform_cell_back (0x8b7) comes before the two platfrom_ names (0x8b8,
         * 0x8b9) because, where "platfo" and "platfr" differ, 'o' sorts before 'r'. Those two then
         * order by their endings, "nor" before "sel".
         */
        public static final int ssdk_oks_classic_platform_cell_back = 0x8b7;
        public static final int ssdk_oks_classic_platfrom_cell_back_nor = 0x8b8;
        public static final int ssdk_oks_classic_platfrom_cell_back_sel = 0x8b9;
        public static final int ssdk_oks_classic_pocket = 0x8ba;
        public static final int ssdk_oks_classic_progressbar = 0x8bb;
        public static final int ssdk_oks_classic_qq = 0x8bc;
        public static final int ssdk_oks_classic_qzone = 0x8bd;
        public static final int ssdk_oks_classic_reddit = 0x8be;
        public static final int ssdk_oks_classic_renren = 0x8bf;
        public static final int ssdk_oks_classic_shortmessage = 0x8c0;
        public static final int ssdk_oks_classic_sinaweibo = 0x8c1;
        public static final int ssdk_oks_classic_snapchat = 0x8c2;
        public static final int ssdk_oks_classic_taptap = 0x8c3;
        public static final int ssdk_oks_classic_telecom = 0x8c4;
        public static final int ssdk_oks_classic_telegram = 0x8c5;
        public static final int ssdk_oks_classic_tencentweibo = 0x8c6;
        public static final int ssdk_oks_classic_tiktok = 0x8c7;
        public static final int ssdk_oks_classic_tumblr = 0x8c8;
        public static final int ssdk_oks_classic_twitter = 0x8c9;
        public static final int ssdk_oks_classic_vkontakte = 0x8ca;
        public static final int ssdk_oks_classic_watermelonvideo = 0x8cb;
        public static final int ssdk_oks_classic_wechat = 0x8cc;
        public static final int ssdk_oks_classic_wechatfavorite = 0x8cd;
        public static final int ssdk_oks_classic_wechatmoments = 0x8ce;
        public static final int ssdk_oks_classic_wework = 0x8cf;
        public static final int ssdk_oks_classic_whatsapp = 0x8d0;
        public static final int ssdk_oks_classic_xmaccount = 0x8d1;
        public static final int ssdk_oks_classic_yinxiang = 0x8d2;
        public static final int ssdk_oks_classic_yixin = 0x8d3;
        public static final int ssdk_oks_classic_yixinmoments = 0x8d4;
        public static final int ssdk_oks_classic_youdao = 0x8d5;
        public static final int ssdk_oks_classic_youtube = 0x8d6;
        public static final int ssdk_oks_ptr_ptr = 0x8d7;
        public static final int text_label_white_with_blue_frame_selector = 0x8d8;
        public static final int toolbar_background_gradient = 0x8d9;
        public static final int tooltip_frame_dark = 0x8da;
        public static final int tooltip_frame_light = 0x8db;
        /**
         * The views_ names sort before weibosdk_ and widgets_ because 'v' comes before 'w'. Within
         * views_, views_drawable_ precedes views_ic_ because 'd' precedes 'i'. This run spans
         * 0x8dc to 0x8ea, fifteen constants.
         */
        public static final int views_drawable_publish_xbb = 0x8dc;
        public static final int views_drawable_rb_selector = 0x8dd;
        public static final int views_drawable_transparent = 0x8de;
        public static final int views_ic_close_normal = 0x8df;
        public static final int views_ic_close_pressed = 0x8e0;
        public static final int views_ic_close_selector = 0x8e1;
        public static final int views_ic_expression_blue_circle_selected_normal = 0x8e2;
        public static final int views_ic_expression_disabled = 0x8e3;
        public static final int views_ic_expression_normal = 0x8e4;
        public static final int views_ic_expression_selector = 0x8e5;
        public static final int views_ic_mission_complete = 0x8e6;
        public static final int views_ic_rb_checked = 0x8e7;
        public static final int views_ic_rb_unchecked = 0x8e8;
        public static final int views_ic_topic_disabled = 0x8e9;
        public static final int views_ic_topic_normal = 0x8ea;
        /**
         * The vp_indicator_ names with a digit right after the prefix, 4th and 66black, come first
         * because digits (0x30 to 0x39) sort before lowercase letters, and '4' precedes '6'. The
         * whole vp_indicator_ run spans 0x8eb to 0x8f8, fourteen constants.
         */
        public static final int vp_indicator_4th_normal = 0x8eb;
        public static final int vp_indicator_4th_selected = 0x8ec;
        public static final int vp_indicator_66black_normal = 0x8ed;
        public static final int vp_indicator_black_selected = 0x8ee;
        public static final int vp_indicator_normal = 0x8ef;
        public static final int vp_indicator_normal_grey = 0x8f0;
        public static final int vp_indicator_normal_orange = 0x8f1;
        public static final int vp_indicator_secondary_normal = 0x8f2;
        public static final int vp_indicator_secondary_selected = 0x8f3;
        public static final int vp_indicator_secondary_selector = 0x8f4;
        public static final int vp_indicator_selected = 0x8f5;
        public static final int vp_indicator_selected_after = 0x8f6;
        public static final int vp_indicator_third_normal = 0x8f7;
        public static final int vp_indicator_third_selected = 0x8f8;
        public static final int weibosdk_common_shadow_top = 0x8f9;
        public static final int weibosdk_empty_failed = 0x8fa;
        public static final int widgets_drawable_transparent = 0x8fb;
        /**
         * The xcar_ run holds 120 constants from 0x8fc to 0x973, the last 120 values in the class.
         * xcar_a precedes xcar_aixin because a name that is a prefix of another sorts first. The
         * same rule places xcar_shui at 0x945 before xcar_shuiguodao at 0x946 and xcar_shuijiao at
         * 0x947.
         */
        public static final int xcar_a = 0x8fc;
        public static final int xcar_aixin = 0x8fd;
        public static final int xcar_anjing = 0x8fe;
        public static final int xcar_aoman = 0x8ff;
        public static final int xcar_babajun = 0x900;
        public static final int xcar_baoquan = 0x901;
        public static final int xcar_bianbian = 0x902;
        public static final int xcar_bianlian = 0x903;
        public static final int xcar_biequ = 0x904;
        public static final int xcar_bizui = 0x905;
        public static final int xcar_bushufu = 0x906;
        public static final int xcar_buyu = 0x907;
        public static final int xcar_cai = 0x908;
        public static final int xcar_caidao = 0x909;
        public static final int xcar_chan = 0x90a;
        public static final int xcar_chi = 0x90b;
        public static final int xcar_chuizi = 0x90c;
        public static final int xcar_ciya = 0x90d;
        public static final int xcar_daku = 0x90e;
        public static final int xcar_dalanqiu = 0x90f;
        public static final int xcar_dangao = 0x910;
        public static final int xcar_daxiao = 0x911;
        public static final int xcar_deyi = 0x912;
        public static final int xcar_diaoxie = 0x913;
        public static final int xcar_dihan = 0x914;
        public static final int xcar_fankun = 0x915;
        public static final int xcar_feiwen = 0x916;
        public static final int xcar_fendou = 0x917;
        public static final int xcar_fennu = 0x918;
        public static final int xcar_ganbei = 0x919;
        public static final int xcar_ganga = 0x91a;
        public static final int xcar_guilian = 0x91b;
        public static final int xcar_guoqiu = 0x91c;
        public static final int xcar_guzhang = 0x91d;
        public static final int xcar_haixiu = 0x91e;
        public static final int xcar_han = 0x91f;
        public static final int xcar_hanxiao = 0x920;
        public static final int xcar_haqian = 0x921;
        public static final int xcar_heixian = 0x922;
        public static final int xcar_heshi = 0x923;
        public static final int xcar_huaixiao = 0x924;
        public static final int xcar_jingkong = 0x925;
        public static final int xcar_jingxia = 0x926;
        public static final int xcar_kafei = 0x927;
        public static final int xcar_kelian = 0x928;
        public static final int xcar_kuwei = 0x929;
        public static final int xcar_lanqiu = 0x92a;
        public static final int xcar_leidian = 0x92b;
        public static final int xcar_liulei = 0x92c;
        public static final int xcar_meigui = 0x92d;
        public static final int xcar_meizizi = 0x92e;
        public static final int xcar_nanshou = 0x92f;
        public static final int xcar_nuhuo = 0x930;
        public static final int xcar_pa = 0x931;
        public static final int xcar_paishou = 0x932;
        public static final int xcar_peng = 0x933;
        public static final int xcar_piezui = 0x934;
        public static final int xcar_pijiu = 0x935;
        public static final int xcar_pingpang = 0x936;
        public static final int xcar_qiang = 0x937;
        public static final int xcar_qiangzhuang = 0x938;
        public static final int xcar_qianshou = 0x939;
        public static final int xcar_qiaoda = 0x93a;
        public static final int xcar_qinqin = 0x93b;
        public static final int xcar_qinzui = 0x93c;
        public static final int xcar_ruo = 0x93d;
        public static final int xcar_se = 0x93e;
        public static final int xcar_semimi = 0x93f;
        public static final int xcar_shandian = 0x940;
        public static final int xcar_shengli = 0x941;
        public static final int xcar_shengri = 0x942;
        public static final int xcar_shiai = 0x943;
        public static final int xcar_shuai = 0x944;
        public static final int xcar_shui = 0x945;
        public static final int xcar_shuiguodao = 0x946;
        public static final int xcar_shuijiao = 0x947;
        public static final int xcar_sikao = 0x948;
        public static final int xcar_suilie = 0x949;
        public static final int xcar_taiyang = 0x94a;
        public static final int xcar_taoxin = 0x94b;
        public static final int xcar_tiaopi = 0x94c;
        public static final int xcar_tizuqiu = 0x94d;
        public static final int xcar_toule = 0x94e;
        public static final int xcar_touxiao = 0x94f;
        public static final int xcar_tu = 0x950;
        public static final int xcar_tushetou = 0x951;
        public static final int xcar_wanan = 0x952;
        public static final int xcar_wanwanxiao = 0x953;
        public static final int xcar_weiqu = 0x954;
        public static final int xcar_weiweixiao = 0x955;
        public static final int xcar_weixiao = 0x956;
        public static final int xcar_woshou = 0x957;
        public static final int xcar_wuyu = 0x958;
        public static final int xcar_xianhua = 0x959;
        public static final int xcar_xiaorong = 0x95a;
        public static final int xcar_xiaozhu = 0x95b;
        public static final int xcar_xiari = 0x95c;
        public static final int xcar_xiawucha = 0x95d;
        public static final int xcar_xigua = 0x95e;
        public static final int xcar_xinsui = 0x95f;
        public static final int xcar_xu = 0x960;
        public static final int xcar_yangguang = 0x961;
        public static final int xcar_ye = 0x962;
        public static final int xcar_yeye = 0x963;
        public static final int xcar_yihuo = 0x964;
        public static final int xcar_yiwen = 0x965;
        public static final int xcar_yongbao = 0x966;
        public static final int xcar_youhengheng = 0x967;
        public static final int xcar_youkan = 0x968;
        public static final int xcar_yueliang = 0x969;
        public static final int xcar_yun = 0x96a;
        public static final int xcar_zaijian = 0x96b;
        public static final int xcar_zan = 0x96c;
        public static final int xcar_zhadan = 0x96d;
        public static final int xcar_zhouma = 0x96e;
        public static final int xcar_zhuakuang = 0x96f;
        public static final int xcar_zhutou = 0x970;
        public static final int xcar_zuohengheng = 0x971;
        public static final int xcar_zuokan = 0x972;
        /**
         * This is the last and highest value: 0x973 is 2419 in decimal, which equals 0x7e3 + 400,
         * matching 401 fields with no gaps. Any int from 0x7e3 to 0x973 therefore names exactly
         * one field in this class, and any int outside that range names none. Because every field
         * is a constant variable, it can serve directly as a case label in a switch over an int.
         */
        public static final int xcar_zuqiu = 0x973;
    }
}
