/*
 * Holds fixed integer identifiers for named entries, split into two nested groups, string and
 * style, that callers read as R2.string.name or R2.style.name. Nothing here runs or keeps state.
 * Each field is a public static final int set from a literal, so it is a compile-time constant
 * that the Java compiler copies into every class that reads it. Within each group the values climb
 * by exactly one per field, in the ASCII order of the field names. The two groups occupy separate
 * ranges, so every value in the file is distinct, and changing a value means recompiling the
 * classes that read it, not just this one.
 */
package com.dorrorel.comp.views;

/**
 * Declared final so it cannot be subclassed. It declares no fields or methods of its own and acts
 * only as the outer name that qualifies the two constant groups below.
 */
public final class R2 {
    /**
     * Nested and static, so its constants are reached as R2.string.x with no R2 instance. It holds
     * 136 constants numbered 2927 through 3062 with no gaps: 3062 - 2927 + 1 = 136, which matches
     * the number of fields. Keeping the one-per-name order means that adding a name in sorted
     * position would renumber every later field in the group.
     */
    public static final class string {
        
        /**
         * First value of the group. The abc_ run spans 2927 through 2967, 41 fields. A name that
         * is a prefix of another comes first and gets the smaller value, as this one does ahead of
         * abc_action_bar_home_description_format at 2928.
         */
        public static final int abc_action_bar_home_description=2927;
        
        public static final int abc_action_bar_home_description_format=2928;
        
        public static final int abc_action_bar_home_subtitle_description_format=2929;
        
        public static final int abc_action_bar_up_description=2930;
        
        public static final int abc_action_menu_overflow_description=2931;
        
        public static final int abc_action_mode_done=2932;
        
        /**
         * Underscore (code 95) sorts before lowercase c (code 99), so
         * abc_activity_chooser_view_see_all takes 2933 ahead of
         * abc_activitychooserview_choose_application at 2934. The same rule puts app_name at 2968
         * before appbar_scrolling_view_behavior at 2969.
         */
        public static final int abc_activity_chooser_view_see_all=2933;
        
        public static final int abc_activitychooserview_choose_application=2934;
        
        public static final int abc_capital_off=2935;
        
        public static final int abc_capital_on=2936;
        
        /**
         * The twelve abc_font_family_ fields hold 2937 through 2948. display_1 to display_4 get
         * 2941 to 2944 in numeric order because each index is a single digit and digits compare by
         * code.
         */
        public static final int abc_font_family_body_1_material=2937;
        
        public static final int abc_font_family_body_2_material=2938;
        
        public static final int abc_font_family_button_material=2939;
        
        public static final int abc_font_family_caption_material=2940;
        
        public static final int abc_font_family_display_1_material=2941;
        
        public static final int abc_font_family_display_2_material=2942;
        
        public static final int abc_font_family_display_3_material=2943;
        
        public static final int abc_font_family_display_4_material=2944;
        
        public static final int abc_font_family_headline_material=2945;
        
        public static final int abc_font_family_menu_material=2946;
        
        public static final int abc_font_family_subhead_material=2947;
        
        public static final int abc_font_family_title_material=2948;
        
        /**
         * The nine abc_menu_ shortcut label fields run 2949 through 2957.
         * abc_prepend_shortcut_label follows at 2958, since m sorts before p.
         */
        public static final int abc_menu_alt_shortcut_label=2949;
        
        public static final int abc_menu_ctrl_shortcut_label=2950;
        
        public static final int abc_menu_delete_shortcut_label=2951;
        
        public static final int abc_menu_enter_shortcut_label=2952;
        
        public static final int abc_menu_function_shortcut_label=2953;
        
        public static final int abc_menu_meta_shortcut_label=2954;
        
        public static final int abc_menu_shift_shortcut_label=2955;
        
        public static final int abc_menu_space_shortcut_label=2956;
        
        public static final int abc_menu_sym_shortcut_label=2957;
        
        public static final int abc_prepend_shortcut_label=2958;
        
        public static final int abc_search_hint=2959;
        
        public static final int abc_searchview_description_clear=2960;
        
        public static final int abc_searchview_description_query=2961;
        
        public static final int abc_searchview_description_search=2962;
        
        public static final int abc_searchview_description_submit=2963;
        
        public static final int abc_searchview_description_voice=2964;
        
        public static final int abc_shareactionprovider_share_with=2965;
        
        public static final int abc_shareactionprovider_share_with_application=2966;
        
        public static final int abc_toolbar_collapse_description=2967;
        
        /**
         * Each value is a plain int, so the type system does not tie it to its group. A
         * string-group value passed where a style-group value is expected still compiles, and only
         * the qualifying class name in the source shows which group was meant.
         */
        public static final int app_name=2968;
        
        public static final int appbar_scrolling_view_behavior=2969;
        
        public static final int bottom_sheet_behavior=2970;
        
        public static final int character_counter_content_description=2971;
        
        public static final int character_counter_pattern=2972;
        
        public static final int fab_transformation_scrim_behavior=2973;
        
        public static final int fab_transformation_sheet_behavior=2974;
        
        /**
         * The fav_ run is the largest block in this group: 36 fields from 2975 through 3010,
         * counted as 3010 - 2975 + 1 = 36.
         */
        public static final int fav_add_essence=2975;
        
        public static final int fav_add_favorite=2976;
        
        public static final int fav_already_favorite=2977;
        
        public static final int fav_already_reported=2978;
        
        public static final int fav_blacklist=2979;
        
        public static final int fav_blacklisted=2980;
        
        public static final int fav_cancel=2981;
        
        public static final int fav_content_manage=2982;
        
        public static final int fav_copy_link=2983;
        
        public static final int fav_create_poster=2984;
        
        public static final int fav_delete=2985;
        
        public static final int fav_edit_travel=2986;
        
        public static final int fav_font_size=2987;
        
        public static final int fav_image_mode_large=2988;
        
        public static final int fav_image_mode_small=2989;
        
        public static final int fav_is_private=2990;
        
        public static final int fav_mark=2991;
        
        public static final int fav_marked=2992;
        
        public static final int fav_marks_mask=2993;
        
        public static final int fav_moderator_action=2994;
        
        public static final int fav_modify=2995;
        
        public static final int fav_moments=2996;
        
        public static final int fav_not_private=2997;
        
        public static final int fav_post_move=2998;
        
        /**
         * fav_qq at 2999 precedes fav_qzone at 3000 because q sorts before z in the fourth
         * character after the prefix. The values keep rising by one across the round number.
         */
        public static final int fav_qq=2999;
        
        public static final int fav_qzone=3000;
        
        public static final int fav_remove_essence=3001;
        
        public static final int fav_report=3002;
        
        public static final int fav_return=3003;
        
        /**
         * fav_save at 3004 comes before the three fav_usable_ fields at 3005 through 3007. Among
         * those, the bare fav_usable_marks_mask precedes its _only and _personal extensions
         * because a shorter prefix sorts first.
         */
        public static final int fav_save=3004;
        
        public static final int fav_usable_marks_mask=3005;
        
        public static final int fav_usable_marks_mask_only=3006;
        
        public static final int fav_usable_marks_mask_personal=3007;
        
        public static final int fav_weibo=3008;
        
        public static final int fav_weixin=3009;
        
        public static final int fav_xbb=3010;
        
        public static final int hide_bottom_view_on_scroll_behavior=3011;
        
        /**
         * load_end, load_failed and loading take 3012 through 3014. Both load_ names come before
         * loading because underscore sorts before lowercase letters.
         */
        public static final int load_end=3012;
        
        public static final int load_failed=3013;
        
        public static final int loading=3014;
        
        public static final int mtrl_chip_close_icon_content_description=3015;
        
        public static final int password_toggle_content_description=3016;
        
        public static final int path_password_eye=3017;
        
        public static final int path_password_eye_mask_strike_through=3018;
        
        public static final int path_password_eye_mask_visible=3019;
        
        public static final int path_password_strike_through=3020;
        
        public static final int search_menu_title=3021;
        
        /**
         * The srl_ run covers 3022 through 3038, 17 fields. It holds two general entries, then
         * seven srl_footer_ fields at 3024 to 3030 and eight srl_header_ fields at 3031 to 3038,
         * with footer sorting before header.
         */
        public static final int srl_component_falsify=3022;
        
        public static final int srl_content_empty=3023;
        
        public static final int srl_footer_failed=3024;
        
        public static final int srl_footer_finish=3025;
        
        public static final int srl_footer_loading=3026;
        
        public static final int srl_footer_nothing=3027;
        
        public static final int srl_footer_pulling=3028;
        
        public static final int srl_footer_refreshing=3029;
        
        public static final int srl_footer_release=3030;
        
        /**
         * The two sets cannot be paired by a fixed offset. srl_footer_failed 3024 and
         * srl_header_failed 3031 differ by 7, but srl_footer_pulling 3028 and srl_header_pulling
         * 3034 differ by 6, because only footer has nothing and only header has secondary and
         * update.
         */
        public static final int srl_header_failed=3031;
        
        public static final int srl_header_finish=3032;
        
        public static final int srl_header_loading=3033;
        
        public static final int srl_header_pulling=3034;
        
        public static final int srl_header_refreshing=3035;
        
        public static final int srl_header_release=3036;
        
        public static final int srl_header_secondary=3037;
        
        public static final int srl_header_update=3038;
        
        /**
         * The twelve ssdk_oks_ fields take 3039 through 3050. Their order follows spelling, not
         * any sequence of states: ssdk_oks_share_canceled at 3047 precedes
         * ssdk_oks_share_completed at 3048, and ssdk_oks_sharing is last at 3050.
         */
        public static final int ssdk_oks_cancel=3039;
        
        public static final int ssdk_oks_confirm=3040;
        
        public static final int ssdk_oks_contacts=3041;
        
        public static final int ssdk_oks_multi_share=3042;
        
        public static final int ssdk_oks_pull_to_refresh=3043;
        
        public static final int ssdk_oks_refreshing=3044;
        
        public static final int ssdk_oks_release_to_refresh=3045;
        
        public static final int ssdk_oks_share=3046;
        
        public static final int ssdk_oks_share_canceled=3047;
        
        public static final int ssdk_oks_share_completed=3048;
        
        public static final int ssdk_oks_share_failed=3049;
        
        public static final int ssdk_oks_sharing=3050;
        
        /**
         * status_bar_notification_info_overflow at 3051 sits between the ssdk_oks_ and views_ runs
         * purely by spelling.
         */
        public static final int status_bar_notification_info_overflow=3051;
        
        /**
         * The seven views_ fields hold 3052 through 3058, and the four widgets_ fields hold 3059
         * through 3062. widgets_refresh_text is the highest value in the string group.
         */
        public static final int views_gain_xcar_coin=3052;
        
        public static final int views_reply_list_more_count_mask=3053;
        
        public static final int views_reply_list_second_more_count_mask=3054;
        
        public static final int views_reply_somebody_mask=3055;
        
        public static final int views_send=3056;
        
        public static final int views_show_in_xbb=3057;
        
        public static final int views_write_comments=3058;
        
        public static final int widgets_click_to_retry=3059;
        
        public static final int widgets_loading=3060;
        
        public static final int widgets_no_more=3061;
        
        public static final int widgets_refresh_text=3062;
    }
    /**
     * Second nested static group: 215 constants from 3402 through 3616, again with no gaps (3616 -
     * 3402 + 1 = 215). It starts above the string group's highest value, 3062, so the groups share
     * no value. The 339 values from 3063 through 3401 appear in neither group.
     */
    public static final class style {
        /**
         * Ordering here is plain ASCII as well. The 14 TextAppearance_ fields hold 3402 through
         * 3415, the lowest values in the group.
         */
        public static final int TextAppearance_MaterialComponents_Headline5 = 3402;
        public static final int TextAppearance_MaterialComponents_Headline6 = 3403;
        public static final int TextAppearance_MaterialComponents_Overline = 3404;
        public static final int TextAppearance_MaterialComponents_Subtitle1 = 3405;
        public static final int TextAppearance_MaterialComponents_Subtitle2 = 3406;
        public static final int TextAppearance_MaterialComponents_Tab = 3407;
        public static final int TextAppearance_StatusBar_EventContent = 3408;
        public static final int TextAppearance_StatusBar_EventContent_Info = 3409;
        public static final int TextAppearance_StatusBar_EventContent_Line2 = 3410;
        public static final int TextAppearance_StatusBar_EventContent_Time = 3411;
        public static final int TextAppearance_StatusBar_EventContent_Title = 3412;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 3413;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 3414;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 3415;
        /**
         * ThemeOverlay_ comes before Theme_ because uppercase O (code 79) sorts before underscore
         * (code 95). The 19 ThemeOverlay_ fields take 3416 through 3434, and Theme_AppCompat then
         * starts at 3435.
         */
        public static final int ThemeOverlay_AppCompat = 3416;
        public static final int ThemeOverlay_AppCompat_ActionBar = 3417;
        public static final int ThemeOverlay_AppCompat_Dark = 3418;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 3419;
        public static final int ThemeOverlay_AppCompat_Dialog = 3420;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 3421;
        public static final int ThemeOverlay_AppCompat_Light = 3422;
        public static final int ThemeOverlay_MaterialComponents = 3423;
        public static final int ThemeOverlay_MaterialComponents_ActionBar = 3424;
        public static final int ThemeOverlay_MaterialComponents_Dark = 3425;
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 3426;
        public static final int ThemeOverlay_MaterialComponents_Dialog = 3427;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 3428;
        public static final int ThemeOverlay_MaterialComponents_Light = 3429;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 3430;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 3431;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 3432;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 3433;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 3434;
        /**
         * The 49 Theme_ fields run 3435 through 3483, and related names are not always adjacent.
         * Theme_AppCompat_Dialog at 3444 is followed by Theme_AppCompat_DialogWhenLarge at 3445,
         * and only then by Theme_AppCompat_Dialog_Alert at 3446, since W (87) sorts before
         * underscore (95).
         */
        public static final int Theme_AppCompat = 3435;
        public static final int Theme_AppCompat_CompactMenu = 3436;
        public static final int Theme_AppCompat_DayNight = 3437;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 3438;
        public static final int Theme_AppCompat_DayNight_Dialog = 3439;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 3440;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 3441;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 3442;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 3443;
        public static final int Theme_AppCompat_Dialog = 3444;
        public static final int Theme_AppCompat_DialogWhenLarge = 3445;
        public static final int Theme_AppCompat_Dialog_Alert = 3446;
        public static final int Theme_AppCompat_Dialog_MinWidth = 3447;
        public static final int Theme_AppCompat_Light = 3448;
        public static final int Theme_AppCompat_Light_DarkActionBar = 3449;
        public static final int Theme_AppCompat_Light_Dialog = 3450;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 3451;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 3452;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 3453;
        public static final int Theme_AppCompat_Light_NoActionBar = 3454;
        public static final int Theme_AppCompat_NoActionBar = 3455;
        public static final int Theme_Design = 3456;
        public static final int Theme_Design_BottomSheetDialog = 3457;
        public static final int Theme_Design_Light = 3458;
        public static final int Theme_Design_Light_BottomSheetDialog = 3459;
        public static final int Theme_Design_Light_NoActionBar = 3460;
        public static final int Theme_Design_NoActionBar = 3461;
        public static final int Theme_MaterialComponents = 3462;
        public static final int Theme_MaterialComponents_BottomSheetDialog = 3463;
        public static final int Theme_MaterialComponents_Bridge = 3464;
        public static final int Theme_MaterialComponents_CompactMenu = 3465;
        public static final int Theme_MaterialComponents_Dialog = 3466;
        public static final int Theme_MaterialComponents_DialogWhenLarge = 3467;
        public static final int Theme_MaterialComponents_Dialog_Alert = 3468;
        public static final int Theme_MaterialComponents_Dialog_MinWidth = 3469;
        public static final int Theme_MaterialComponents_Light = 3470;
        public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 3471;
        public static final int Theme_MaterialComponents_Light_Bridge = 3472;
        public static final int Theme_MaterialComponents_Light_DarkActionBar = 3473;
        public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 3474;
        public static final int Theme_MaterialComponents_Light_Dialog = 3475;
        public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 3476;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert = 3477;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 3478;
        public static final int Theme_MaterialComponents_Light_NoActionBar = 3479;
        public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 3480;
        public static final int Theme_MaterialComponents_NoActionBar = 3481;
        public static final int Theme_MaterialComponents_NoActionBar_Bridge = 3482;
        /**
         * Theme_Transparent at 3483 closes the Theme_ run. ToolBarStyle, ToolBarStyleWhite and the
         * four button-style names after them take 3484 through 3489, ahead of every Widget_ name.
         */
        public static final int Theme_Transparent = 3483;
        public static final int ToolBarStyle = 3484;
        public static final int ToolBarStyleWhite = 3485;
        public static final int TranslucentBlueButtonStyle = 3486;
        public static final int TranslucentBlueButtonStyleUpdate = 3487;
        public static final int WhiteButtonStyleWithBlueFrame = 3488;
        public static final int WhiteButtonStyleWithBlueFrame_Small = 3489;
        /**
         * The Widget_ block is the largest in the file: 125 fields from 3490 through 3614.
         * Widget_ActionButton_Overflow comes first because c sorts before the p of AppCompat.
         */
        public static final int Widget_ActionButton_Overflow = 3490;
        public static final int Widget_AppCompat_ActionBar = 3491;
        public static final int Widget_AppCompat_ActionBar_Solid = 3492;
        public static final int Widget_AppCompat_ActionBar_TabBar = 3493;
        public static final int Widget_AppCompat_ActionBar_TabText = 3494;
        public static final int Widget_AppCompat_ActionBar_TabView = 3495;
        public static final int Widget_AppCompat_ActionButton = 3496;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 3497;
        public static final int Widget_AppCompat_ActionButton_Overflow = 3498;
        public static final int Widget_AppCompat_ActionMode = 3499;
        public static final int Widget_AppCompat_ActivityChooserView = 3500;
        public static final int Widget_AppCompat_AutoCompleteTextView = 3501;
        /**
         * Widget_AppCompat_Button at 3502 is followed by Widget_AppCompat_ButtonBar at 3503 and
         * Widget_AppCompat_ButtonBar_AlertDialog at 3504. Only then comes
         * Widget_AppCompat_Button_Borderless at 3505, because uppercase B sorts before underscore.
         */
        public static final int Widget_AppCompat_Button = 3502;
        public static final int Widget_AppCompat_ButtonBar = 3503;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 3504;
        public static final int Widget_AppCompat_Button_Borderless = 3505;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 3506;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 3507;
        public static final int Widget_AppCompat_Button_Colored = 3508;
        public static final int Widget_AppCompat_Button_Small = 3509;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 3510;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 3511;
        public static final int Widget_AppCompat_CompoundButton_Switch = 3512;
        public static final int Widget_AppCompat_DrawerArrowToggle = 3513;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 3514;
        public static final int Widget_AppCompat_EditText = 3515;
        public static final int Widget_AppCompat_ImageButton = 3516;
        /**
         * The 22 Widget_AppCompat_Light_ fields form one run from 3517 through 3538, so no fixed
         * offset links a plain entry to its Light form. For example, ActionBar 3491 to
         * Light_ActionBar 3517 is a gap of 26, while ActionButton 3496 to Light_ActionButton 3526
         * is a gap of 30.
         */
        public static final int Widget_AppCompat_Light_ActionBar = 3517;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 3518;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 3519;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 3520;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 3521;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 3522;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 3523;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 3524;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 3525;
        public static final int Widget_AppCompat_Light_ActionButton = 3526;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 3527;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 3528;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 3529;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 3530;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 3531;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 3532;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 3533;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 3534;
        public static final int Widget_AppCompat_Light_PopupMenu = 3535;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 3536;
        public static final int Widget_AppCompat_Light_SearchView = 3537;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 3538;
        public static final int Widget_AppCompat_ListMenuView = 3539;
        public static final int Widget_AppCompat_ListPopupWindow = 3540;
        public static final int Widget_AppCompat_ListView = 3541;
        public static final int Widget_AppCompat_ListView_DropDown = 3542;
        public static final int Widget_AppCompat_ListView_Menu = 3543;
        public static final int Widget_AppCompat_NotificationActionContainer = 3544;
        public static final int Widget_AppCompat_NotificationActionText = 3545;
        public static final int Widget_AppCompat_PopupMenu = 3546;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 3547;
        public static final int Widget_AppCompat_PopupWindow = 3548;
        public static final int Widget_AppCompat_ProgressBar = 3549;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 3550;
        public static final int Widget_AppCompat_RatingBar = 3551;
        public static final int Widget_AppCompat_RatingBar_Indicator = 3552;
        public static final int Widget_AppCompat_RatingBar_Small = 3553;
        public static final int Widget_AppCompat_SearchView = 3554;
        public static final int Widget_AppCompat_SearchView_ActionBar = 3555;
        public static final int Widget_AppCompat_SeekBar = 3556;
        public static final int Widget_AppCompat_SeekBar_Discrete = 3557;
        public static final int Widget_AppCompat_Spinner = 3558;
        public static final int Widget_AppCompat_Spinner_DropDown = 3559;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 3560;
        public static final int Widget_AppCompat_Spinner_Underlined = 3561;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 3562;
        public static final int Widget_AppCompat_Toolbar = 3563;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 3564;
        /**
         * Widget_Compat_ sorts after every Widget_AppCompat_ name because C follows A, so these
         * two fields take 3565 and 3566.
         */
        public static final int Widget_Compat_NotificationActionContainer = 3565;
        public static final int Widget_Compat_NotificationActionText = 3566;
        /**
         * The 11 Widget_Design_ fields hold 3567 through 3577. The 36 Widget_MaterialComponents_
         * fields that follow hold 3578 through 3613.
         */
        public static final int Widget_Design_AppBarLayout = 3567;
        public static final int Widget_Design_BottomNavigationView = 3568;
        public static final int Widget_Design_BottomSheet_Modal = 3569;
        public static final int Widget_Design_CollapsingToolbar = 3570;
        public static final int Widget_Design_CoordinatorLayout = 3571;
        public static final int Widget_Design_FloatingActionButton = 3572;
        public static final int Widget_Design_NavigationView = 3573;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 3574;
        public static final int Widget_Design_Snackbar = 3575;
        public static final int Widget_Design_TabLayout = 3576;
        public static final int Widget_Design_TextInputLayout = 3577;
        public static final int Widget_MaterialComponents_BottomAppBar = 3578;
        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 3579;
        public static final int Widget_MaterialComponents_BottomNavigationView = 3580;
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 3581;
        public static final int Widget_MaterialComponents_BottomSheet_Modal = 3582;
        public static final int Widget_MaterialComponents_Button = 3583;
        public static final int Widget_MaterialComponents_Button_Icon = 3584;
        public static final int Widget_MaterialComponents_Button_OutlinedButton = 3585;
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 3586;
        public static final int Widget_MaterialComponents_Button_TextButton = 3587;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 3588;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 3589;
        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 3590;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 3591;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 3592;
        public static final int Widget_MaterialComponents_CardView = 3593;
        public static final int Widget_MaterialComponents_ChipGroup = 3594;
        public static final int Widget_MaterialComponents_Chip_Action = 3595;
        public static final int Widget_MaterialComponents_Chip_Choice = 3596;
        public static final int Widget_MaterialComponents_Chip_Entry = 3597;
        public static final int Widget_MaterialComponents_Chip_Filter = 3598;
        public static final int Widget_MaterialComponents_FloatingActionButton = 3599;
        public static final int Widget_MaterialComponents_NavigationView = 3600;
        public static final int Widget_MaterialComponents_Snackbar = 3601;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 3602;
        public static final int Widget_MaterialComponents_TabLayout = 3603;
        public static final int Widget_MaterialComponents_TabLayout_Colored = 3604;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 3605;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 3606;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 3607;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 3608;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 3609;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 3610;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 3611;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 3612;
        public static final int Widget_MaterialComponents_Toolbar = 3613;
        /**
         * Widget_Support_CoordinatorLayout at 3614 is the last name that starts with an uppercase
         * letter. S follows M, so it trails the MaterialComponents run.
         */
        public static final int Widget_Support_CoordinatorLayout = 3614;
        /**
         * dialog_bottom_full and share_animation start with lowercase letters, which sort after
         * every uppercase letter. They therefore take the group's two highest values, 3615 and
         * 3616.
         */
        public static final int dialog_bottom_full = 3615;
        public static final int share_animation = 3616;
    }
}
