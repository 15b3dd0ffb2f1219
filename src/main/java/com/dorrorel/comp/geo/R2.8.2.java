/*
 * Holds compile-time int constants that name Android resources for code in this package, split
 * into a drawable group and a view-id group, reached as R2.drawable.name and R2.id.name. Every
 * field is static final with a literal initializer, so javac treats it as a constant expression
 * and copies its value into each class that uses it. That is what lets these values appear in
 * annotation arguments and switch case labels. The androidx @DrawableRes and @IdRes markers tell
 * Android lint which kind of resource each int refers to and leave the runtime value unchanged.
 * Nothing here holds mutable state or needs calls in any order; the classes only carry values.
 */
package com.dorrorel.comp.geo;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * Declared final and holding only the two nested classes, so it has no state of its own. Because
 * each value is inlined where it is used, editing a number here reaches a referencing class only
 * once that class is compiled again.
 */
public final class R2 {
  /**
   * Drawable group of 66 constants running from 1940 to 2005, each one above the field before it
   * in listing order, so no two share a value and a switch over all of them has no duplicate case
   * labels. The names sort by character code in the same order as the values rise.
   */
  public static final class drawable {
    @DrawableRes
    public static final int abc_ab_share_pack_mtrl_alpha = 1940;
    @DrawableRes
    public static final int abc_action_bar_item_background_material = 1941;
    @DrawableRes
    public static final int abc_btn_borderless_material = 1942;
    @DrawableRes
    public static final int abc_btn_check_material = 1943;
    @DrawableRes
    public static final int abc_btn_check_material_anim = 1944;
    /**
     * The trailing digits in _000 and _015 are only part of the name; these are two separate
     * constants, 1945 and 1946, adjacent because the names differ only in those digits.
     */
    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_000 = 1945;
    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_015 = 1946;
    @DrawableRes
    public static final int abc_btn_colored_material = 1947;
    @DrawableRes
    public static final int abc_btn_default_mtrl_shape = 1948;
    /**
     * The radio entries at 1949 to 1952 repeat the check entries' pattern one block later, because
     * "radio" sorts after "colored" and "default".
     */
    @DrawableRes
    public static final int abc_btn_radio_material = 1949;
    @DrawableRes
    public static final int abc_btn_radio_material_anim = 1950;
    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_000 = 1951;
    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_015 = 1952;
    @DrawableRes
    public static final int abc_btn_rating_star_off_mtrl_alpha = 1953;
    @DrawableRes
    public static final int abc_btn_rating_star_on_mtrl_alpha = 1954;
    /**
     * The 00001 and 00012 suffixes sort as text, character by character, which puts these two
     * entries at 1955 and 1956.
     */
    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00001 = 1955;
    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00012 = 1956;
    @DrawableRes
    public static final int abc_cab_background_internal_bg = 1957;
    @DrawableRes
    public static final int abc_cab_background_top_material = 1958;
    @DrawableRes
    public static final int abc_cab_background_top_mtrl_alpha = 1959;
    /**
     * abc_control_background_material (1960) sits between the cab and dialog entries because "co"
     * sorts after "ca" and before "di".
     */
    @DrawableRes
    public static final int abc_control_background_material = 1960;
    @DrawableRes
    public static final int abc_dialog_material_background = 1961;
    /**
     * The plain, dark and light dialog entries take 1961, 1962 and 1963, since the suffix-free
     * name is a prefix of the other two and sorts first.
     */
    @DrawableRes
    public static final int abc_dialog_material_background_dark = 1962;
    @DrawableRes
    public static final int abc_dialog_material_background_light = 1963;
    @DrawableRes
    public static final int abc_edit_text_material = 1964;

    /**
     * The blank line above only splits the listing visually; the numbering does not skip, since
     * 1964 is followed directly by 1965 here.
     */
    @DrawableRes
    public static final int abc_ic_ab_back_material = 1965;
    /**
     * abc_ic_ab_back_material (1965) comes before abc_ic_ab_back_mtrl_am_alpha (1966) because "ma"
     * sorts before "mt". The same rule orders the other material and mtrl pairs in this group.
     */
    @DrawableRes
    public static final int abc_ic_ab_back_mtrl_am_alpha = 1966;
    @DrawableRes
    public static final int abc_ic_arrow_drop_right_black_24dp = 1967;
    @DrawableRes
    public static final int abc_ic_clear_material = 1968;
    @DrawableRes
    public static final int abc_ic_clear_mtrl_alpha = 1969;
    @DrawableRes
    public static final int abc_ic_commit_search_api_mtrl_alpha = 1970;
    @DrawableRes
    public static final int abc_ic_go_search_api_material = 1971;
    @DrawableRes
    public static final int abc_ic_go_search_api_mtrl_alpha = 1972;
    @DrawableRes
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 1973;
    @DrawableRes
    public static final int abc_ic_menu_cut_mtrl_alpha = 1974;
    @DrawableRes
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 1975;
    @DrawableRes
    public static final int abc_ic_menu_overflow_material = 1976;
    @DrawableRes
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 1977;
    @DrawableRes
    public static final int abc_ic_menu_selectall_mtrl_alpha = 1978;
    @DrawableRes
    public static final int abc_ic_menu_share_mtrl_alpha = 1979;
    @DrawableRes
    public static final int abc_ic_search_api_material = 1980;
    @DrawableRes
    public static final int abc_ic_search_api_mtrl_alpha = 1981;
    /**
     * The size-suffixed star names from here to 1987 are six distinct fields, so each size variant
     * needs its own constant. The half variants follow the full ones because "half" sorts after
     * every size digit.
     */
    @DrawableRes
    public static final int abc_ic_star_black_16dp = 1982;
    @DrawableRes
    public static final int abc_ic_star_black_36dp = 1983;
    @DrawableRes
    public static final int abc_ic_star_black_48dp = 1984;
    @DrawableRes
    public static final int abc_ic_star_half_black_16dp = 1985;
    @DrawableRes
    public static final int abc_ic_star_half_black_36dp = 1986;
    @DrawableRes
    public static final int abc_ic_star_half_black_48dp = 1987;
    @DrawableRes
    public static final int abc_ic_voice_search_api_material = 1988;
    @DrawableRes
    public static final int abc_ic_voice_search_api_mtrl_alpha = 1989;
    /**
     * Each dark and light pair takes two adjacent values, such as 1990 and 1991, because the names
     * differ only in their last word and "dark" sorts before "light".
     */
    @DrawableRes
    public static final int abc_item_background_holo_dark = 1990;
    @DrawableRes
    public static final int abc_item_background_holo_light = 1991;
    @DrawableRes
    public static final int abc_list_divider_material = 1992;
    @DrawableRes
    public static final int abc_list_divider_mtrl_alpha = 1993;
    @DrawableRes
    public static final int abc_list_focused_holo = 1994;
    @DrawableRes
    public static final int abc_list_longpressed_holo = 1995;
    @DrawableRes
    public static final int abc_list_pressed_holo_dark = 1996;
    @DrawableRes
    public static final int abc_list_pressed_holo_light = 1997;
    /**
     * The selector entries from 1998 to 2003 fall in the order background_transition, disabled,
     * then plain holo, following the character-code order of the word after "selector_".
     */
    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_dark = 1998;
    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_light = 1999;
    @DrawableRes
    public static final int abc_list_selector_disabled_holo_dark = 2000;
    @DrawableRes
    public static final int abc_list_selector_disabled_holo_light = 2001;
    @DrawableRes
    public static final int abc_list_selector_holo_dark = 2002;
    @DrawableRes
    public static final int abc_list_selector_holo_light = 2003;
    @DrawableRes
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2004;
    /**
     * Last drawable entry, 2005, the top of the drawable run. The next value in the id group is
     * far above it, so no drawable constant shares a number with an id constant.
     */
    @DrawableRes
    public static final int abc_popup_background_mtrl_mult = 2005;

  }

  /**
   * View-id group of 288 constants from 3147 through 3434, one apart in listing order. Every value
   * lies above the drawable range, so all 288 can share one switch, and none collides with a
   * drawable number.
   */
  public static final class id {
    @IdRes
    public static final int mtrl_calendar_days_of_week = 3147;
    @IdRes
    public static final int mtrl_calendar_frame = 3148;
    @IdRes
    public static final int mtrl_calendar_main_pane = 3149;
    @IdRes
    public static final int mtrl_calendar_months = 3150;
    @IdRes
    public static final int mtrl_calendar_selection_frame = 3151;
    @IdRes
    public static final int mtrl_calendar_text_input_frame = 3152;
    @IdRes
    public static final int mtrl_calendar_year_selector_frame = 3153;
    @IdRes
    public static final int mtrl_card_checked_layer_id = 3154;
    @IdRes
    public static final int mtrl_child_content_container = 3155;
    @IdRes
    public static final int mtrl_internal_children_alpha_tag = 3156;
    /**
     * Fields sharing the mtrl_picker_ prefix are adjacent, 3157 to 3165, only because their names
     * sort together; being neighbours creates no link between the values.
     */
    @IdRes
    public static final int mtrl_picker_fullscreen = 3157;
    @IdRes
    public static final int mtrl_picker_header = 3158;
    @IdRes
    public static final int mtrl_picker_header_selection_text = 3159;
    @IdRes
    public static final int mtrl_picker_header_title_and_selection = 3160;
    @IdRes
    public static final int mtrl_picker_header_toggle = 3161;
    @IdRes
    public static final int mtrl_picker_text_input_date = 3162;
    @IdRes
    public static final int mtrl_picker_text_input_range_end = 3163;
    @IdRes
    public static final int mtrl_picker_text_input_range_start = 3164;
    @IdRes
    public static final int mtrl_picker_title_text = 3165;
    @IdRes
    public static final int multi_state_view = 3166;
    /**
     * Short or common-word names such as multiply, never and none are ordinary view ids here, 3167
     * to 3170. The int is all a caller gets, and nothing in this class attaches meaning to the
     * word.
     */
    @IdRes
    public static final int multiply = 3167;
    @IdRes
    public static final int navigation_header_container = 3168;
    @IdRes
    public static final int never = 3169;
    @IdRes
    public static final int none = 3170;
    @IdRes
    public static final int normal = 3171;
    @IdRes
    public static final int notification_background = 3172;
    @IdRes
    public static final int notification_main_column = 3173;
    @IdRes
    public static final int notification_main_column_container = 3174;
    @IdRes
    public static final int nsv = 3175;
    @IdRes
    public static final int off = 3176;
    @IdRes
    public static final int on = 3177;
    @IdRes
    public static final int outline = 3178;
    @IdRes
    public static final int overlay = 3179;
    @IdRes
    public static final int overlay_layout_params_backup = 3180;
    @IdRes
    public static final int overlay_view = 3181;
    @IdRes
    public static final int packed = 3182;
    @IdRes
    public static final int parallax = 3183;
    @IdRes
    public static final int parent = 3184;
    /**
     * parentMatrix (3185) and parent_matrix (3187) differ only in word style, yet they are two
     * constants, with parentPanel between them because uppercase letters sort before the
     * underscore. A comparison against one never matches the other.
     */
    @IdRes
    public static final int parentMatrix = 3185;
    @IdRes
    public static final int parentPanel = 3186;
    @IdRes
    public static final int parent_matrix = 3187;
    @IdRes
    public static final int password_toggle = 3188;
    @IdRes
    public static final int pb = 3189;
    @IdRes
    public static final int percent = 3190;
    @IdRes
    public static final int pin = 3191;
    @IdRes
    public static final int progress = 3192;
    @IdRes
    public static final int progress_bar = 3193;
    @IdRes
    public static final int progress_circular = 3194;
    @IdRes
    public static final int progress_horizontal = 3195;
    @IdRes
    public static final int radar_view = 3196;
    @IdRes
    public static final int radio = 3197;
    @IdRes
    public static final int remain = 3198;
    @IdRes
    public static final int reply_list_bottom_count = 3199;
    @IdRes
    public static final int reply_list_bottom_view = 3200;
    @IdRes
    public static final int reply_list_item_group = 3201;
    @IdRes
    public static final int restart = 3202;
    @IdRes
    public static final int reverse = 3203;
    @IdRes
    public static final int right = 3204;
    @IdRes
    public static final int right_icon = 3205;
    @IdRes
    public static final int right_side = 3206;
    @IdRes
    public static final int rl_container_more = 3207;
    @IdRes
    public static final int rl_login_ways = 3208;
    @IdRes
    public static final int rl_pic = 3209;
    @IdRes
    public static final int rl_rootLayout = 3210;
    @IdRes
    public static final int rl_self_media_sdv = 3211;
    @IdRes
    public static final int root_layout = 3212;
    @IdRes
    public static final int rounded = 3213;
    @IdRes
    public static final int runningTransitions = 3214;
    @IdRes
    public static final int rv = 3215;
    @IdRes
    public static final int rv_danmu = 3216;
    @IdRes
    public static final int rv_marks = 3217;
    @IdRes
    public static final int rv_report = 3218;
    @IdRes
    public static final int save_image_matrix = 3219;
    @IdRes
    public static final int save_non_transition_alpha = 3220;
    @IdRes
    public static final int save_overlay_view = 3221;
    @IdRes
    public static final int save_scale_type = 3222;
    @IdRes
    public static final int scale = 3223;
    /**
     * scene_layoutid_cache (3224) and transition_scene_layoutid_cache (3337) are unrelated numbers
     * despite the shared suffix, so code that checks one does not see the other.
     */
    @IdRes
    public static final int scene_layoutid_cache = 3224;
    @IdRes
    public static final int screen = 3225;
    @IdRes
    public static final int scroll = 3226;
    @IdRes
    public static final int scrollIndicatorDown = 3227;
    @IdRes
    public static final int scrollIndicatorUp = 3228;
    @IdRes
    public static final int scrollView = 3229;
    @IdRes
    public static final int scrollable = 3230;
    /**
     * sd_more (3231) precedes sdv (3232) because the underscore's character code is lower than
     * that of v. The sdv_ family then fills 3233 to 3242.
     */
    @IdRes
    public static final int sd_more = 3231;
    @IdRes
    public static final int sdv = 3232;
    @IdRes
    public static final int sdv_article_pic = 3233;
    @IdRes
    public static final int sdv_car_pic = 3234;
    @IdRes
    public static final int sdv_self_media_pic = 3235;
    @IdRes
    public static final int sdv_short_video_pic = 3236;
    @IdRes
    public static final int sdv_small_pic_1 = 3237;
    @IdRes
    public static final int sdv_small_pic_2 = 3238;
    @IdRes
    public static final int sdv_small_pic_3 = 3239;
    @IdRes
    public static final int sdv_user = 3240;
    @IdRes
    public static final int sdv_user_fl = 3241;
    @IdRes
    public static final int sdv_video_pic = 3242;
    @IdRes
    public static final int search_badge = 3243;
    @IdRes
    public static final int search_bar = 3244;
    @IdRes
    public static final int search_button = 3245;
    @IdRes
    public static final int search_close_btn = 3246;
    @IdRes
    public static final int search_edit_frame = 3247;
    @IdRes
    public static final int search_go_btn = 3248;
    @IdRes
    public static final int search_mag_icon = 3249;
    @IdRes
    public static final int search_plate = 3250;
    @IdRes
    public static final int search_src_text = 3251;
    @IdRes
    public static final int search_voice_btn = 3252;
    @IdRes
    public static final int select_dialog_listview = 3253;
    @IdRes
    public static final int select_pic = 3254;
    @IdRes
    public static final int selectable_menu_item_divider = 3255;
    @IdRes
    public static final int selectable_menu_item_id = 3256;
    @IdRes
    public static final int selected = 3257;
    @IdRes
    public static final int sequential = 3258;
    @IdRes
    public static final int sharesdk_agreement_dialog_accept_tv = 3259;
    @IdRes
    public static final int sharesdk_agreement_dialog_reject_tv = 3260;
    @IdRes
    public static final int shortcut = 3261;
    @IdRes
    public static final int showCustom = 3262;
    @IdRes
    public static final int showHome = 3263;
    @IdRes
    public static final int showTitle = 3264;
    @IdRes
    public static final int slide = 3265;
    @IdRes
    public static final int smallLabel = 3266;
    @IdRes
    public static final int smart = 3267;
    @IdRes
    public static final int snackbar_action = 3268;
    @IdRes
    public static final int snackbar_text = 3269;
    @IdRes
    public static final int snap = 3270;
    @IdRes
    public static final int spacer = 3271;
    @IdRes
    public static final int split_action_bar = 3272;
    @IdRes
    public static final int spread = 3273;
    @IdRes
    public static final int spread_inside = 3274;
    @IdRes
    public static final int src_atop = 3275;
    @IdRes
    public static final int src_in = 3276;
    @IdRes
    public static final int src_over = 3277;
    /**
     * The ssdk_ entries, 3278 to 3286, mix camel case and underscores after the shared prefix.
     * Their order, such as ivSearch before iv_clear, again follows uppercase sorting ahead of the
     * underscore.
     */
    @IdRes
    public static final int ssdk_sina_web_title_id = 3278;
    @IdRes
    public static final int ssdk_sms_id_clCountry = 3279;
    @IdRes
    public static final int ssdk_sms_id_et_put_identify = 3280;
    @IdRes
    public static final int ssdk_sms_id_ivSearch = 3281;
    @IdRes
    public static final int ssdk_sms_id_iv_clear = 3282;
    @IdRes
    public static final int ssdk_sms_id_llSearch = 3283;
    @IdRes
    public static final int ssdk_sms_id_llTitle = 3284;
    @IdRes
    public static final int ssdk_sms_id_ll_back = 3285;
    @IdRes
    public static final int ssdk_sms_id_tv_title = 3286;
    @IdRes
    public static final int staggered_grid = 3287;
    @IdRes
    public static final int start = 3288;
    @IdRes
    public static final int status_bar_latest_event_content = 3289;
    @IdRes
    public static final int sticky = 3290;
    @IdRes
    public static final int stl_multiple_expression = 3291;
    @IdRes
    public static final int stretch = 3292;
    @IdRes
    public static final int strong = 3293;
    @IdRes
    public static final int submenuarrow = 3294;
    @IdRes
    public static final int submit_area = 3295;
    @IdRes
    public static final int sv = 3296;
    @IdRes
    public static final int tabMode = 3297;
    @IdRes
    public static final int tag_accessibility_actions = 3298;
    @IdRes
    public static final int tag_accessibility_clickable_spans = 3299;
    @IdRes
    public static final int tag_accessibility_heading = 3300;
    @IdRes
    public static final int tag_accessibility_pane_title = 3301;
    @IdRes
    public static final int tag_screen_reader_focusable = 3302;
    @IdRes
    public static final int tag_transition_group = 3303;
    @IdRes
    public static final int tag_unhandled_key_event_manager = 3304;
    @IdRes
    public static final int tag_unhandled_key_listeners = 3305;
    @IdRes
    public static final int test_checkbox_android_button_tint = 3306;
    @IdRes
    public static final int test_checkbox_app_button_tint = 3307;
    @IdRes
    public static final int text = 3308;
    /**
     * text (3308), text2 (3309), textSpacerNoButtons (3310) and text_input_end_icon (3312) are
     * each separate. A digit sorts before an uppercase letter, which sorts before the underscore,
     * giving that order.
     */
    @IdRes
    public static final int text2 = 3309;
    @IdRes
    public static final int textSpacerNoButtons = 3310;
    @IdRes
    public static final int textSpacerNoTitle = 3311;
    @IdRes
    public static final int text_input_end_icon = 3312;
    @IdRes
    public static final int text_input_password_toggle = 3313;
    @IdRes
    public static final int text_input_start_icon = 3314;
    @IdRes
    public static final int textinput_counter = 3315;
    @IdRes
    public static final int textinput_error = 3316;
    @IdRes
    public static final int textinput_helper_text = 3317;
    @IdRes
    public static final int time = 3318;
    @IdRes
    public static final int title = 3319;
    @IdRes
    public static final int titleDividerNoCustom = 3320;
    @IdRes
    public static final int title_template = 3321;
    @IdRes
    public static final int together = 3322;
    @IdRes
    public static final int tool_bar = 3323;
    @IdRes
    public static final int tool_bar_layout = 3324;
    @IdRes
    public static final int tool_bar_sub_title = 3325;
    @IdRes
    public static final int tool_bar_title = 3326;
    @IdRes
    public static final int top = 3327;
    @IdRes
    public static final int topPanel = 3328;
    @IdRes
    public static final int touch_outside = 3329;
    /**
     * transitionPosition (3332) and transition_position (3336), and likewise transitionTransform
     * (3333) and transition_transform (3338), are pairs of distinct constants. Picking the wrong
     * spelling compiles without error but yields a different int.
     */
    @IdRes
    public static final int transitionAlpha = 3330;
    @IdRes
    public static final int transitionName = 3331;
    @IdRes
    public static final int transitionPosition = 3332;
    @IdRes
    public static final int transitionTransform = 3333;
    @IdRes
    public static final int transition_current_scene = 3334;
    @IdRes
    public static final int transition_layout_save = 3335;
    @IdRes
    public static final int transition_position = 3336;
    @IdRes
    public static final int transition_scene_layoutid_cache = 3337;
    @IdRes
    public static final int transition_transform = 3338;
    /**
     * tv (3339) is its own constant, apart from the numbered and suffixed tv names that follow it.
     */
    @IdRes
    public static final int tv = 3339;
    @IdRes
    public static final int tv1 = 3340;
    @IdRes
    public static final int tv2 = 3341;
    @IdRes
    public static final int tv3 = 3342;
    @IdRes
    public static final int tv4 = 3343;
    @IdRes
    public static final int tv5 = 3344;
    @IdRes
    public static final int tv6 = 3345;
    /**
     * tv_1 (3346) and tv1 (3340) are separate constants six apart. Digits sort before the
     * underscore, so tv1 through tv6 all come before tv_1.
     */
    @IdRes
    public static final int tv_1 = 3346;
    @IdRes
    public static final int tv_2 = 3347;
    @IdRes
    public static final int tv_3 = 3348;
    /**
     * The tv_ names from tv_add through tv_video_title take 3349 to 3399, 51 consecutive values,
     * ordered by the text after the prefix.
     */
    @IdRes
    public static final int tv_add = 3349;
    @IdRes
    public static final int tv_agree = 3350;
    @IdRes
    public static final int tv_area = 3351;
    @IdRes
    public static final int tv_article_introduce = 3352;
    @IdRes
    public static final int tv_article_title = 3353;
    @IdRes
    public static final int tv_car_info = 3354;
    @IdRes
    public static final int tv_car_introduce = 3355;
    @IdRes
    public static final int tv_car_name = 3356;
    @IdRes
    public static final int tv_car_price = 3357;
    @IdRes
    public static final int tv_change = 3358;
    @IdRes
    public static final int tv_content = 3359;
    @IdRes
    public static final int tv_desc = 3360;
    @IdRes
    public static final int tv_description = 3361;
    @IdRes
    public static final int tv_dial = 3362;
    @IdRes
    public static final int tv_empty = 3363;
    @IdRes
    public static final int tv_essence = 3364;
    @IdRes
    public static final int tv_feedback = 3365;
    @IdRes
    public static final int tv_footer = 3366;
    @IdRes
    public static final int tv_forget_pwd = 3367;
    @IdRes
    public static final int tv_login = 3368;
    @IdRes
    public static final int tv_more = 3369;
    @IdRes
    public static final int tv_name = 3370;
    @IdRes
    public static final int tv_other = 3371;
    @IdRes
    public static final int tv_phone = 3372;
    @IdRes
    public static final int tv_phone_login = 3373;
    @IdRes
    public static final int tv_pic_bottom_tips = 3374;
    @IdRes
    public static final int tv_post_forum = 3375;
    @IdRes
    public static final int tv_post_introduce = 3376;
    @IdRes
    public static final int tv_post_time = 3377;
    @IdRes
    public static final int tv_post_title = 3378;
    @IdRes
    public static final int tv_prompt = 3379;
    @IdRes
    public static final int tv_refuse = 3380;
    @IdRes
    public static final int tv_reward = 3381;
    @IdRes
    public static final int tv_score = 3382;
    @IdRes
    public static final int tv_section = 3383;
    @IdRes
    public static final int tv_self_media_introduce = 3384;
    @IdRes
    public static final int tv_self_media_title = 3385;
    @IdRes
    public static final int tv_send = 3386;
    @IdRes
    public static final int tv_short_video_title = 3387;
    @IdRes
    public static final int tv_sv_search = 3388;
    @IdRes
    public static final int tv_tel = 3389;
    @IdRes
    public static final int tv_telephone_login = 3390;
    @IdRes
    public static final int tv_telephone_verify_login = 3391;
    @IdRes
    public static final int tv_time = 3392;
    @IdRes
    public static final int tv_title = 3393;
    @IdRes
    public static final int tv_uname_login = 3394;
    @IdRes
    public static final int tv_usable_marks = 3395;
    @IdRes
    public static final int tv_user_name = 3396;
    @IdRes
    public static final int tv_username_login = 3397;
    @IdRes
    public static final int tv_video_introduce = 3398;
    @IdRes
    public static final int tv_video_title = 3399;
    @IdRes
    public static final int unchecked = 3400;
    @IdRes
    public static final int uniform = 3401;
    @IdRes
    public static final int unlabeled = 3402;
    @IdRes
    public static final int up = 3403;
    /**
     * useLogo (3404) sorts before user_name (3405) because uppercase L has a lower character code
     * than lowercase r.
     */
    @IdRes
    public static final int useLogo = 3404;
    @IdRes
    public static final int user_name = 3405;
    @IdRes
    public static final int v_line = 3406;
    @IdRes
    public static final int ver_code = 3407;
    @IdRes
    public static final int verify_code_view = 3408;
    @IdRes
    public static final int vertical = 3409;
    @IdRes
    public static final int view_container = 3410;
    @IdRes
    public static final int view_divider = 3411;
    @IdRes
    public static final int view_edge = 3412;
    @IdRes
    public static final int view_essence = 3413;
    /**
     * view_line1 through view_line4 take 3414 to 3417 in digit order. Each is its own constant,
     * with no arithmetic link a caller may rely on.
     */
    @IdRes
    public static final int view_line1 = 3414;
    @IdRes
    public static final int view_line2 = 3415;
    @IdRes
    public static final int view_line3 = 3416;
    @IdRes
    public static final int view_line4 = 3417;
    @IdRes
    public static final int view_move_post = 3418;
    @IdRes
    public static final int view_offset_helper = 3419;
    @IdRes
    public static final int view_service_number = 3420;
    @IdRes
    public static final int view_top_hours = 3421;
    @IdRes
    public static final int visible = 3422;
    @IdRes
    public static final int vp = 3423;
    @IdRes
    public static final int vp_expressions = 3424;
    @IdRes
    public static final int vp_expressions_indicator = 3425;
    @IdRes
    public static final int vp_multiple_expression = 3426;
    @IdRes
    public static final int weak = 3427;
    @IdRes
    public static final int widgets_load_end_view = 3428;
    @IdRes
    public static final int widgets_load_fail_view = 3429;
    @IdRes
    public static final int widgets_normal_loading_view = 3430;
    @IdRes
    public static final int withText = 3431;
    @IdRes
    public static final int wntv = 3432;
    @IdRes
    public static final int wrap = 3433;
    /**
     * Final id entry, 3434, the top of the id run. Since every id is inlined at compile time,
     * removing or renumbering one here is only picked up by callers after they are rebuilt.
     */
    @IdRes
    public static final int wrap_content = 3434;

  }
}
