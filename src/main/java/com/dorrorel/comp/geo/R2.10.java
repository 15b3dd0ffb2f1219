/*
 * Declares a table of named int constants, nested in a final holder type, that gives each listed
 * identifier its own fixed number. The fields are compile-time constants, so any code that reads
 * them gets the number copied in when it is compiled rather than looked up at run time. There is
 * no shared mutable state, no method and no required call order. In the nested table the names run
 * in character-code order, and the values climb by exactly one per entry, from 0x1159 to 0x1353,
 * so no two entries share a value.
 */
package com.dorrorel.comp.geo;

/**
 * This file is an excerpt of the class R2. It shows the nested id class,
 * which holds resource identifier constants.
 */
public final class R2 {
  /**
   * A static nested class, so callers reach each value as R2.id.name without any enclosing
   * instance. Every field is static final int with a literal initializer, which makes each one a
   * constant variable under the Java language rules. It can therefore serve as a switch case
   * label. Changing any value here only reaches other classes once they are recompiled, because
   * their bytecode keeps the old number. No constructor is declared, so the default one exists,
   * but an instance would carry no state.
   */
  public static final class id {
    /**
     * First entry and anchor of the sequence: 0x1159 is 4441 in decimal, and the entry k places
     * further down holds 0x1159 + k. For example, lsq_viewPager is 146 places down, so 0x1159 +
     * 146 = 4587 = 0x11eb, which is what it holds. The hex literal's leading zeros after 0x change
     * nothing; the value is the same as 0x1159.
     */
    public static final int lsq_cancelButton=0x00001159;
    public static final int lsq_captureButton=0x0000115a;
    public static final int lsq_categoryView=0x0000115b;
    public static final int lsq_categoryWrap=0x0000115c;
    public static final int lsq_closeButton=0x0000115d;
    /**
     * lsq_closeButton and lsq_close_button are distinct fields with distinct values, 0x115d and
     * 0x115e. The camel-case one comes first because 'B' (code 66) sorts before '_' (code 95).
     * Writing one where the other was meant still compiles but refers to a different number.
     */
    public static final int lsq_close_button=0x0000115e;
    public static final int lsq_colorParamView=0x0000115f;
    public static final int lsq_colorSelector=0x00001160;
    public static final int lsq_colorWrap=0x00001161;
    public static final int lsq_color_bar_bottomBar=0x00001162;
    public static final int lsq_completeButton=0x00001163;
    public static final int lsq_configBar=0x00001164;
    public static final int lsq_configWrap=0x00001165;
    public static final int lsq_config_bottomBar=0x00001166;
    public static final int lsq_crosshair=0x00001167;
    public static final int lsq_cutButton=0x00001168;
    public static final int lsq_cutRegionView=0x00001169;
    public static final int lsq_dateLabel=0x0000116a;
    public static final int lsq_doneButton=0x0000116b;
    public static final int lsq_editButton=0x0000116c;
    public static final int lsq_editFragmentCancelButton=0x0000116d;
    public static final int lsq_editFragmentCompleteButton=0x0000116e;
    public static final int lsq_editFragmentContainer=0x0000116f;
    public static final int lsq_editTextView=0x00001170;
    public static final int lsq_edit_skin_option_wrap_container=0x00001171;
    public static final int lsq_empty_more_button=0x00001172;
    public static final int lsq_featureBar=0x00001173;
    public static final int lsq_feature_add=0x00001174;
    public static final int lsq_feature_color=0x00001175;
    public static final int lsq_feature_style=0x00001176;
    /**
     * Names sharing a prefix sort together, so this filter run spans 0x1177 to 0x117f. The gap
     * between two values equals the number of places between the entries. For example,
     * lsq_filters_wrap minus lsq_filterButton is 0x117f - 0x1177 = 8. lsq_filters_wrap comes last
     * in the run because '_' (95) sorts before 's' (115) at the character where it differs from
     * lsq_filter_title_view.
     */
    public static final int lsq_filterButton=0x00001177;
    public static final int lsq_filter_bar=0x00001178;
    public static final int lsq_filter_group_title=0x00001179;
    public static final int lsq_filter_item_wrap=0x0000117a;
    public static final int lsq_filter_list_view=0x0000117b;
    public static final int lsq_filter_online_item_wrap=0x0000117c;
    public static final int lsq_filter_title=0x0000117d;
    public static final int lsq_filter_title_view=0x0000117e;
    public static final int lsq_filters_wrap=0x0000117f;
    public static final int lsq_flashButton=0x00001180;
    public static final int lsq_flashView=0x00001181;
    public static final int lsq_flashWrapView=0x00001182;
    /**
     * The three lsq_flash_model_ entries are ordered auto, off, open by plain character
     * comparison. Their values 0x1183, 0x1184 and 0x1185 are adjacent only because of that
     * ordering, not because of any relation the code defines between them.
     */
    public static final int lsq_flash_model_auto=0x00001183;
    public static final int lsq_flash_model_off=0x00001184;
    public static final int lsq_flash_model_open=0x00001185;
    public static final int lsq_focus_range_view=0x00001186;
    public static final int lsq_focus_touch_view=0x00001187;
    public static final int lsq_fontColorButton=0x00001188;
    public static final int lsq_fragment_container=0x00001189;
    public static final int lsq_group_bottom_view=0x0000118a;
    public static final int lsq_group_filter_bar=0x0000118b;
    public static final int lsq_group_filter_bar_container=0x0000118c;
    public static final int lsq_group_filter_view=0x0000118d;
    public static final int lsq_group_list_view=0x0000118e;
    public static final int lsq_guideLineButton=0x0000118f;
    public static final int lsq_guideRegionView=0x00001190;
    public static final int lsq_horizontalMirrorButton=0x00001191;
    public static final int lsq_imageView=0x00001192;
    public static final int lsq_imageWrapView=0x00001193;
    public static final int lsq_images_wrapView=0x00001194;
    public static final int lsq_item_brush_eraser_wrap=0x00001195;
    public static final int lsq_item_filter_history_imageview=0x00001196;
    public static final int lsq_item_filter_history_wrap=0x00001197;
    public static final int lsq_item_filter_onlie_imageview=0x00001198;
    public static final int lsq_item_flag=0x00001199;
    public static final int lsq_item_icon=0x0000119a;
    public static final int lsq_item_image=0x0000119b;
    public static final int lsq_item_image_mask=0x0000119c;
    public static final int lsq_item_remove_button=0x0000119d;
    public static final int lsq_item_selected=0x0000119e;
    public static final int lsq_item_title=0x0000119f;
    public static final int lsq_item_wrap=0x000011a0;
    /**
     * The brush-size entries are not grouped together, because order follows the full name.
     * lsq_large_brush_size_btn (0x11a1), lsq_medium_brush_size_btn (0x11a7),
     * lsq_small_brush_size_btn (0x11c6) and lsq_super_large_brush_size_btn (0x11e1) end up far
     * apart. The first and last differ by 0x40, which is 64 places.
     */
    public static final int lsq_large_brush_size_btn=0x000011a1;
    public static final int lsq_large_size=0x000011a2;
    public static final int lsq_linearButton=0x000011a3;
    public static final int lsq_listView=0x000011a4;
    public static final int lsq_list_wrap=0x000011a5;
    public static final int lsq_maskBg=0x000011a6;
    public static final int lsq_medium_brush_size_btn=0x000011a7;
    public static final int lsq_medium_size=0x000011a8;
    public static final int lsq_nabBar=0x000011a9;
    public static final int lsq_navigatorBar=0x000011aa;
    public static final int lsq_number_view=0x000011ab;
    public static final int lsq_onlineStickerButton=0x000011ac;
    public static final int lsq_optionBar=0x000011ad;
    public static final int lsq_option_wrap=0x000011ae;
    public static final int lsq_param_config_view=0x000011af;
    public static final int lsq_params_view=0x000011b0;
    public static final int lsq_posterView=0x000011b1;
    public static final int lsq_posterWrap=0x000011b2;
    public static final int lsq_progress_bar=0x000011b3;
    public static final int lsq_radialButton=0x000011b4;
    public static final int lsq_range_wrap=0x000011b5;
    /**
     * Digits (codes 48 to 57) sort before uppercase letters, so every lsq_ratio name with digits
     * comes before lsq_ratioButton. Comparison is per character, not numeric, so
     * lsq_ratio916Button follows lsq_ratio34Button because '9' is greater than '3'. This gives
     * 0x11b6 through 0x11ba for the five entries.
     */
    public static final int lsq_ratio11Button=0x000011b6;
    public static final int lsq_ratio23Button=0x000011b7;
    public static final int lsq_ratio34Button=0x000011b8;
    public static final int lsq_ratio916Button=0x000011b9;
    public static final int lsq_ratioButton=0x000011ba;
    public static final int lsq_ratioWrapBar=0x000011bb;
    public static final int lsq_removebutton=0x000011bc;
    public static final int lsq_rest_button=0x000011bd;
    public static final int lsq_rightLineView=0x000011be;
    public static final int lsq_seekBottomView=0x000011bf;
    public static final int lsq_seekDrag=0x000011c0;
    public static final int lsq_seekTopView=0x000011c1;
    public static final int lsq_seek_view=0x000011c2;
    public static final int lsq_selectedCursor=0x000011c3;
    public static final int lsq_sheetTable=0x000011c4;
    public static final int lsq_size_anim_view=0x000011c5;
    public static final int lsq_small_brush_size_btn=0x000011c6;
    public static final int lsq_small_size=0x000011c7;
    public static final int lsq_smudgeView=0x000011c8;
    public static final int lsq_startingView=0x000011c9;
    public static final int lsq_step_next=0x000011ca;
    public static final int lsq_step_prev=0x000011cb;
    public static final int lsq_stepwrap=0x000011cc;
    public static final int lsq_stickerButton=0x000011cd;
    public static final int lsq_stickerView=0x000011ce;
    public static final int lsq_sticker_bar=0x000011cf;
    public static final int lsq_sticker_bar_container=0x000011d0;
    public static final int lsq_sticker_bar_group_name=0x000011d1;
    public static final int lsq_sticker_cancelButton=0x000011d2;
    public static final int lsq_sticker_cell_grid_margin_view=0x000011d3;
    public static final int lsq_sticker_imageView=0x000011d4;
    public static final int lsq_sticker_resizeButton=0x000011d5;
    public static final int lsq_sticker_table_view=0x000011d6;
    public static final int lsq_sticker_textView=0x000011d7;
    public static final int lsq_sticker_turnButton=0x000011d8;
    public static final int lsq_strokeColorButton=0x000011d9;
    /**
     * The three align entries run Center, Left, Right, which is alphabetical order rather than any
     * layout order. They hold 0x11da, 0x11db and 0x11dc.
     */
    public static final int lsq_styleAlignCenter=0x000011da;
    public static final int lsq_styleAlignLeft=0x000011db;
    public static final int lsq_styleAlignRight=0x000011dc;
    public static final int lsq_styleToLeft=0x000011dd;
    public static final int lsq_styleToRight=0x000011de;
    public static final int lsq_styleUnderline=0x000011df;
    public static final int lsq_styleWrap=0x000011e0;
    public static final int lsq_super_large_brush_size_btn=0x000011e1;
    public static final int lsq_surfaceView=0x000011e2;
    public static final int lsq_switchButton=0x000011e3;
    public static final int lsq_titleLabel=0x000011e4;
    public static final int lsq_titleView=0x000011e5;
    public static final int lsq_topBar=0x000011e6;
    public static final int lsq_trunLeftButton=0x000011e7;
    public static final int lsq_trunRightButton=0x000011e8;
    public static final int lsq_verticalMirrorButton=0x000011e9;
    public static final int lsq_view=0x000011ea;
    public static final int lsq_viewPager=0x000011eb;
    public static final int lsq_webview=0x000011ec;
    public static final int lsq_weekLabel=0x000011ed;
    public static final int lsq_zoomInView=0x000011ee;
    /**
     * ltAddDot follows every lsq_ name because 't' (116) sorts after 's' (115) at the second
     * character. Numbering carries straight on from lsq_zoomInView's 0x11ee to 0x11ef, with no gap
     * at the change of prefix.
     */
    public static final int ltAddDot=0x000011ef;
    public static final int mask=0x000011f0;
    public static final int masked=0x000011f1;
    public static final int match_header=0x000011f2;
    public static final int material_clock_display=0x000011f3;
    public static final int material_clock_face=0x000011f4;
    public static final int material_clock_hand=0x000011f5;
    public static final int material_clock_period_am_button=0x000011f6;
    public static final int material_clock_period_pm_button=0x000011f7;
    public static final int material_clock_period_toggle=0x000011f8;
    public static final int material_hour_text_input=0x000011f9;
    public static final int material_hour_tv=0x000011fa;
    public static final int material_label=0x000011fb;
    public static final int material_minute_text_input=0x000011fc;
    public static final int material_minute_tv=0x000011fd;
    public static final int material_textinput_timepicker=0x000011fe;
    public static final int material_timepicker_cancel_button=0x000011ff;
    /**
     * The value rolls from 0x11ff to 0x1200 here, which is 4607 to 4608 in decimal. The one-step
     * rule still holds, and nothing in this class gives the hex digits any meaning beyond the
     * number itself.
     */
    public static final int material_timepicker_container=0x00001200;
    public static final int material_timepicker_edit_text=0x00001201;
    public static final int material_timepicker_mode_button=0x00001202;
    public static final int material_timepicker_ok_button=0x00001203;
    public static final int material_timepicker_view=0x00001204;
    public static final int material_value_index=0x00001205;
    public static final int matrix=0x00001206;
    public static final int media_actions=0x00001207;
    public static final int menu_navigation_close=0x00001208;
    public static final int message=0x00001209;
    public static final int middle=0x0000120a;
    public static final int mini=0x0000120b;
    public static final int mode_in=0x0000120c;
    public static final int mode_out=0x0000120d;
    public static final int month_grid=0x0000120e;
    public static final int month_navigation_bar=0x0000120f;
    public static final int month_navigation_fragment_toggle=0x00001210;
    public static final int month_navigation_next=0x00001211;
    public static final int month_navigation_previous=0x00001212;
    public static final int month_title=0x00001213;
    public static final int motion_base=0x00001214;
    public static final int msv=0x00001215;
    /**
     * msv sorts before mtrl_ because 's' precedes 't', and multi_state_view sorts after it because
     * 'u' follows 't'. That places the whole mtrl_ run between 0x1216 and 0x122c.
     */
    public static final int mtrl_anchor_parent=0x00001216;
    public static final int mtrl_calendar_day_selector_frame=0x00001217;
    public static final int mtrl_calendar_days_of_week=0x00001218;
    public static final int mtrl_calendar_frame=0x00001219;
    public static final int mtrl_calendar_main_pane=0x0000121a;
    public static final int mtrl_calendar_months=0x0000121b;
    public static final int mtrl_calendar_selection_frame=0x0000121c;
    public static final int mtrl_calendar_text_input_frame=0x0000121d;
    public static final int mtrl_calendar_year_selector_frame=0x0000121e;
    public static final int mtrl_card_checked_layer_id=0x0000121f;
    public static final int mtrl_child_content_container=0x00001220;
    public static final int mtrl_internal_children_alpha_tag=0x00001221;
    public static final int mtrl_motion_snapshot_view=0x00001222;
    public static final int mtrl_picker_fullscreen=0x00001223;
    public static final int mtrl_picker_header=0x00001224;
    public static final int mtrl_picker_header_selection_text=0x00001225;
    public static final int mtrl_picker_header_title_and_selection=0x00001226;
    public static final int mtrl_picker_header_toggle=0x00001227;
    public static final int mtrl_picker_text_input_date=0x00001228;
    public static final int mtrl_picker_text_input_range_end=0x00001229;
    public static final int mtrl_picker_text_input_range_start=0x0000122a;
    public static final int mtrl_picker_title_text=0x0000122b;
    public static final int mtrl_view_tag_bottom_padding=0x0000122c;
    public static final int multi_state_view=0x0000122d;
    public static final int multiply=0x0000122e;
    public static final int my_ad_bottom=0x0000122f;
    public static final int navigation_bar_item_icon_view=0x00001230;
    public static final int navigation_bar_item_labels_group=0x00001231;
    public static final int navigation_bar_item_large_label_view=0x00001232;
    public static final int navigation_bar_item_small_label_view=0x00001233;
    public static final int navigation_header_container=0x00001234;
    /**
     * never, none and normal are bare words. Nothing in this class gives them any meaning beyond
     * being unique numbers, 0x1235 to 0x1237.
     */
    public static final int never=0x00001235;
    public static final int none=0x00001236;
    public static final int normal=0x00001237;
    public static final int notification_background=0x00001238;
    public static final int notification_main_column=0x00001239;
    public static final int notification_main_column_container=0x0000123a;
    public static final int nowrap=0x0000123b;
    public static final int nsv=0x0000123c;
    public static final int numIndicator=0x0000123d;
    public static final int numIndicatorInside=0x0000123e;
    /**
     * off is 0x123f and on is 0x1240 because "of" sorts before "on". Any code that computes one
     * from the other, for example on as off + 1, would silently break if a name sorting between
     * them were added and the sequence renumbered.
     */
    public static final int off=0x0000123f;
    public static final int on=0x00001240;
    public static final int outline=0x00001241;
    public static final int outward=0x00001242;
    public static final int overlay=0x00001243;
    public static final int overlay_layout_params_backup=0x00001244;
    public static final int overlay_view=0x00001245;
    public static final int packed=0x00001246;
    public static final int pager=0x00001247;
    public static final int parallax=0x00001248;
    /**
     * A name that is a prefix of another sorts first, so parent precedes parentMatrix. Uppercase
     * continuations come before underscore ones, so parentMatrix is 0x124a and parent_matrix is
     * 0x124d. These are three places apart and are separate constants.
     */
    public static final int parent=0x00001249;
    public static final int parentMatrix=0x0000124a;
    public static final int parentPanel=0x0000124b;
    public static final int parentRelative=0x0000124c;
    public static final int parent_matrix=0x0000124d;
    public static final int password_toggle=0x0000124e;
    public static final int path=0x0000124f;
    public static final int pathRelative=0x00001250;
    public static final int pb=0x00001251;
    public static final int percent=0x00001252;
    public static final int photoView=0x00001253;
    public static final int photoViewContainer=0x00001254;
    public static final int pin=0x00001255;
    public static final int placeholderView=0x00001256;
    public static final int position=0x00001257;
    public static final int positionPopupContainer=0x00001258;
    public static final int postLayout=0x00001259;
    public static final int progress=0x0000125a;
    public static final int progress_bar=0x0000125b;
    public static final int progress_circular=0x0000125c;
    public static final int progress_horizontal=0x0000125d;
    public static final int radar_view=0x0000125e;
    public static final int radio=0x0000125f;
    public static final int rectangles=0x00001260;
    public static final int recyclerView=0x00001261;
    public static final int remain=0x00001262;
    public static final int reply_list_bottom_count=0x00001263;
    public static final int reply_list_bottom_view=0x00001264;
    public static final int reply_list_item_group=0x00001265;
    public static final int restart=0x00001266;
    public static final int reverse=0x00001267;
    public static final int reverseSawtooth=0x00001268;
    public static final int right=0x00001269;
    public static final int rightToLeft=0x0000126a;
    public static final int right_icon=0x0000126b;
    public static final int right_side=0x0000126c;
    public static final int rl_container_more=0x0000126d;
    public static final int rl_login_ways=0x0000126e;
    public static final int rl_parent=0x0000126f;
    public static final int rl_pic=0x00001270;
    public static final int rl_rootLayout=0x00001271;
    public static final int rl_self_media_sdv=0x00001272;
    public static final int rl_tips_other=0x00001273;
    /**
     * rootView is 0x1274 and root_layout is 0x1275. Uppercase 'V' sorts before '_', so the
     * camel-case name again takes the lower value.
     */
    public static final int rootView=0x00001274;
    public static final int root_layout=0x00001275;
    public static final int rounded=0x00001276;
    public static final int row=0x00001277;
    public static final int row_index_key=0x00001278;
    public static final int row_reverse=0x00001279;
    public static final int runningTransitions=0x0000127a;
    public static final int rv=0x0000127b;
    public static final int rv_danmu=0x0000127c;
    public static final int rv_marks=0x0000127d;
    public static final int rv_report=0x0000127e;
    /**
     * The four save_ entries hold 0x127f to 0x1282. They follow rv_report because 's' sorts after
     * 'r', and they precede sawtooth because '_' sorts before 'w'.
     */
    public static final int save_image_matrix=0x0000127f;
    public static final int save_non_transition_alpha=0x00001280;
    public static final int save_overlay_view=0x00001281;
    public static final int save_scale_type=0x00001282;
    public static final int sawtooth=0x00001283;
    public static final int sb_player_progress=0x00001284;
    public static final int scale=0x00001285;
    public static final int scene_layoutid_cache=0x00001286;
    public static final int screen=0x00001287;
    public static final int scroll=0x00001288;
    public static final int scrollIndicatorDown=0x00001289;
    public static final int scrollIndicatorUp=0x0000128a;
    public static final int scrollView=0x0000128b;
    public static final int scrollable=0x0000128c;
    /**
     * sd_more precedes sdv because '_' (95) sorts before 'v' (118). sdv then precedes its longer
     * sdv_ relatives because a shorter prefix sorts first. That gives 0x128d, 0x128e and then
     * 0x128f onward.
     */
    public static final int sd_more=0x0000128d;
    public static final int sdv=0x0000128e;
    public static final int sdv_article_pic=0x0000128f;
    public static final int sdv_car_pic=0x00001290;
    public static final int sdv_self_media_pic=0x00001291;
    public static final int sdv_short_video_pic=0x00001292;
    public static final int sdv_small_pic_1=0x00001293;
    public static final int sdv_small_pic_2=0x00001294;
    public static final int sdv_small_pic_3=0x00001295;
    public static final int sdv_user=0x00001296;
    public static final int sdv_user_fl=0x00001297;
    public static final int sdv_video_pic=0x00001298;
    public static final int search_badge=0x00001299;
    public static final int search_bar=0x0000129a;
    public static final int search_button=0x0000129b;
    public static final int search_close_btn=0x0000129c;
    public static final int search_edit_frame=0x0000129d;
    public static final int search_go_btn=0x0000129e;
    public static final int search_mag_icon=0x0000129f;
    public static final int search_plate=0x000012a0;
    public static final int search_src_text=0x000012a1;
    public static final int search_voice_btn=0x000012a2;
    public static final int select_dialog_listview=0x000012a3;
    public static final int select_pic=0x000012a4;
    public static final int selectable_menu_item_divider=0x000012a5;
    public static final int selectable_menu_item_id=0x000012a6;
    public static final int selected=0x000012a7;
    public static final int selection_type=0x000012a8;
    public static final int sequential=0x000012a9;
    public static final int shortcut=0x000012aa;
    public static final int showCustom=0x000012ab;
    public static final int showHome=0x000012ac;
    public static final int showTitle=0x000012ad;
    public static final int sin=0x000012ae;
    public static final int slide=0x000012af;
    public static final int smallLabel=0x000012b0;
    public static final int smart=0x000012b1;
    public static final int snackbar_action=0x000012b2;
    public static final int snackbar_text=0x000012b3;
    public static final int snap=0x000012b4;
    public static final int software=0x000012b5;
    public static final int space_around=0x000012b6;
    public static final int space_between=0x000012b7;
    public static final int spacer=0x000012b8;
    public static final int special_effects_controller_view_tag=0x000012b9;
    public static final int spline=0x000012ba;
    public static final int split_action_bar=0x000012bb;
    public static final int spread=0x000012bc;
    public static final int spread_inside=0x000012bd;
    public static final int square=0x000012be;
    public static final int src_atop=0x000012bf;
    public static final int src_in=0x000012c0;
    public static final int src_over=0x000012c1;
    /**
     * The five srl_classics_ entries plus srl_tag occupy 0x12c2 to 0x12c7. srl_tag comes after
     * them because 't' sorts after 'c'.
     */
    public static final int srl_classics_arrow=0x000012c2;
    public static final int srl_classics_center=0x000012c3;
    public static final int srl_classics_progress=0x000012c4;
    public static final int srl_classics_title=0x000012c5;
    public static final int srl_classics_update=0x000012c6;
    public static final int srl_tag=0x000012c7;
    public static final int staggered_grid=0x000012c8;
    public static final int standard=0x000012c9;
    public static final int start=0x000012ca;
    public static final int startHorizontal=0x000012cb;
    public static final int startToEnd=0x000012cc;
    public static final int startVertical=0x000012cd;
    public static final int staticLayout=0x000012ce;
    public static final int staticPostLayout=0x000012cf;
    public static final int status_bar_latest_event_content=0x000012d0;
    public static final int sticky=0x000012d1;
    public static final int stl_multiple_expression=0x000012d2;
    public static final int stop=0x000012d3;
    public static final int stretch=0x000012d4;
    public static final int submenuarrow=0x000012d5;
    public static final int submit_area=0x000012d6;
    public static final int sv=0x000012d7;
    public static final int swipe=0x000012d8;
    public static final int tabMode=0x000012d9;
    /**
     * The tag_ run holds thirteen entries, from 0x12da to 0x12e6. The count follows from 0x12e6 -
     * 0x12da + 1 = 13.
     */
    public static final int tag_accessibility_actions=0x000012da;
    public static final int tag_accessibility_clickable_spans=0x000012db;
    public static final int tag_accessibility_heading=0x000012dc;
    public static final int tag_accessibility_pane_title=0x000012dd;
    public static final int tag_on_apply_window_listener=0x000012de;
    public static final int tag_on_receive_content_listener=0x000012df;
    public static final int tag_on_receive_content_mime_types=0x000012e0;
    public static final int tag_screen_reader_focusable=0x000012e1;
    public static final int tag_state_description=0x000012e2;
    public static final int tag_transition_group=0x000012e3;
    public static final int tag_unhandled_key_event_manager=0x000012e4;
    public static final int tag_unhandled_key_listeners=0x000012e5;
    public static final int tag_window_insets_animation_callback=0x000012e6;
    /**
     * tager_ names follow the whole tag_ run because '_' (95) sorts before 'e' (101) at the fourth
     * character. So tag_window_insets_animation_callback (0x12e6) sits directly before
     * tager_center_wheel (0x12e7).
     */
    public static final int tager_center_wheel=0x000012e7;
    public static final int tager_left_wheel=0x000012e8;
    public static final int tager_right_wheel=0x000012e9;
    public static final int test_checkbox_android_button_tint=0x000012ea;
    public static final int test_checkbox_app_button_tint=0x000012eb;
    public static final int test_radiobutton_android_button_tint=0x000012ec;
    public static final int test_radiobutton_app_button_tint=0x000012ed;
    public static final int text=0x000012ee;
    public static final int text2=0x000012ef;
    public static final int textSpacerNoButtons=0x000012f0;
    public static final int textSpacerNoTitle=0x000012f1;
    public static final int text_input_end_icon=0x000012f2;
    public static final int text_input_error_icon=0x000012f3;
    public static final int text_input_password_toggle=0x000012f4;
    public static final int text_input_start_icon=0x000012f5;
    public static final int textinput_counter=0x000012f6;
    public static final int textinput_error=0x000012f7;
    public static final int textinput_helper_text=0x000012f8;
    public static final int textinput_placeholder=0x000012f9;
    public static final int textinput_prefix_text=0x000012fa;
    public static final int textinput_suffix_text=0x000012fb;
    /**
     * time, tip and title come before titleDividerNoCustom and titleView, which come before
     * title_share. Once more the bare prefix sorts first, then uppercase continuations, then
     * underscores.
     */
    public static final int time=0x000012fc;
    public static final int tip=0x000012fd;
    public static final int title=0x000012fe;
    public static final int titleDividerNoCustom=0x000012ff;
    public static final int titleView=0x00001300;
    public static final int title_share=0x00001301;
    public static final int title_template=0x00001302;
    public static final int title_txt=0x00001303;
    public static final int toast_icon=0x00001304;
    public static final int together=0x00001305;
    public static final int tool_bar=0x00001306;
    public static final int tool_bar_layout=0x00001307;
    public static final int tool_bar_sub_title=0x00001308;
    public static final int tool_bar_title=0x00001309;
    public static final int top=0x0000130a;
    public static final int topPanel=0x0000130b;
    public static final int touch_outside=0x0000130c;
    public static final int transitionAlpha=0x0000130d;
    public static final int transitionName=0x0000130e;
    public static final int transitionPosition=0x0000130f;
    public static final int transitionTransform=0x00001310;
    public static final int transition_current_scene=0x00001311;
    public static final int transition_layout_save=0x00001312;
    public static final int transition_position=0x00001313;
    public static final int transition_scene_layoutid_cache=0x00001314;
    public static final int transition_transform=0x00001315;
    public static final int triangle=0x00001316;
    /**
     * Here the bare name comes first, then digit suffixes, then underscore suffixes, since '1'
     * (49) sorts before '_' (95). tv2 is 0x1319 and tv_2 is 0x131f, six places apart and unrelated
     * apart from their spelling.
     */
    public static final int tv=0x00001317;
    public static final int tv1=0x00001318;
    public static final int tv2=0x00001319;
    public static final int tv3=0x0000131a;
    public static final int tv4=0x0000131b;
    public static final int tv5=0x0000131c;
    public static final int tv6=0x0000131d;
    public static final int tv_1=0x0000131e;
    public static final int tv_2=0x0000131f;
    public static final int tv_3=0x00001320;
    /**
     * The tv_ entries with word suffixes start here at 0x1321 and run to the end of the table in
     * character-code order.
     */
    public static final int tv_add=0x00001321;
    public static final int tv_agree=0x00001322;
    public static final int tv_area=0x00001323;
    public static final int tv_article_introduce=0x00001324;
    public static final int tv_article_title=0x00001325;
    public static final int tv_back=0x00001326;
    public static final int tv_cancel=0x00001327;
    public static final int tv_car_info=0x00001328;
    public static final int tv_car_introduce=0x00001329;
    public static final int tv_car_name=0x0000132a;
    public static final int tv_car_price=0x0000132b;
    public static final int tv_change=0x0000132c;
    public static final int tv_check_privacy=0x0000132d;
    public static final int tv_confirm=0x0000132e;
    public static final int tv_content=0x0000132f;
    public static final int tv_desc=0x00001330;
    public static final int tv_description=0x00001331;
    public static final int tv_dial=0x00001332;
    public static final int tv_edit=0x00001333;
    public static final int tv_empty=0x00001334;
    public static final int tv_essence=0x00001335;
    public static final int tv_feedback=0x00001336;
    public static final int tv_footer=0x00001337;
    public static final int tv_forget_pwd=0x00001338;
    public static final int tv_ip=0x00001339;
    public static final int tv_login=0x0000133a;
    public static final int tv_month=0x0000133b;
    public static final int tv_more=0x0000133c;
    public static final int tv_name=0x0000133d;
    public static final int tv_open=0x0000133e;
    public static final int tv_other=0x0000133f;
    public static final int tv_pager_indicator=0x00001340;
    public static final int tv_permission=0x00001341;
    public static final int tv_phone=0x00001342;
    public static final int tv_phone_login=0x00001343;
    public static final int tv_pic_bottom_tips=0x00001344;
    public static final int tv_post_forum=0x00001345;
    public static final int tv_post_introduce=0x00001346;
    public static final int tv_post_time=0x00001347;
    public static final int tv_post_title=0x00001348;
    public static final int tv_prompt=0x00001349;
    public static final int tv_refuse=0x0000134a;
    public static final int tv_reward=0x0000134b;
    public static final int tv_save=0x0000134c;
    public static final int tv_score=0x0000134d;
    public static final int tv_section=0x0000134e;
    public static final int tv_self_media_introduce=0x0000134f;
    public static final int tv_self_media_title=0x00001350;
    public static final int tv_send=0x00001351;
    public static final int tv_short_video_title=0x00001352;
    /**
     * Last entry: 0x1353 is 4947. With the first at 0x1159, the table holds 0x1353 - 0x1159 + 1 =
     * 507 entries. A new name that sorts after this one can take 0x1354 without moving any
     * existing value. Inserting a name earlier while keeping the one-step numbering would shift
     * every later value, and each compiled caller would keep the old number until rebuilt.
     */
    public static final int tv_sv_search=0x00001353;
  }
}
