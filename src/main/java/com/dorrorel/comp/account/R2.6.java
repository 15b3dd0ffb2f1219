/*
 * Declares integer constants for drawable and view-id resources in the account package, split by
 * resource kind into two nested holder classes. Every field is a static final int set from a
 * literal, so each is a compile-time constant: callers can use it in switch labels and annotation
 * arguments, and javac copies the value into each calling class. No field is reassigned, so the
 * class keeps no mutable state. The drawable group spans 2644 to 2682 and the id group spans 4517
 * to 4986, so the two ranges never overlap.
 */
package com.dorrorel.comp.account;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * The outer class is final and declares no constructor, so Java gives it an implicit public
 * no-argument constructor. An instance would carry no state, since every member below is static.
 * The lowercase nested names drawable and id are legal identifiers and give references such as
 * R2.id.tv.
 */
public final class R2 {
    public static final class drawable {
        @DrawableRes
        public static final int _xpopup_shadow = 2644;

        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2645;

        /**
         * Entries follow the character-code order of their names, each taking the next integer.
         * Here action_bar comes before btn because 'a' sorts below 'b' at the first letter after
         * abc_.
         */
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2646;

        @DrawableRes
        public static final int abc_btn_borderless_material = 2647;

        @DrawableRes
        public static final int abc_btn_check_material = 2648;

        /**
         * A name that extends an earlier one, as material_anim extends material, sorts directly
         * after it, so the pair gets the adjacent values 2648 and 2649.
         */
        @DrawableRes
        public static final int abc_btn_check_material_anim = 2649;

        /**
         * The 000 and 015 endings are part of the identifiers and play no numeric role; the two
         * constants simply hold 2650 and 2651.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2650;

        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2651;

        /**
         * colored follows the check entries because 'o' ranks above 'h' at the second letter after
         * btn_, keeping the run ascending by one at 2652.
         */
        @DrawableRes
        public static final int abc_btn_colored_material = 2652;

        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2653;

        @DrawableRes
        public static final int abc_btn_radio_material = 2654;

        @DrawableRes
        public static final int abc_btn_radio_material_anim = 2655;

        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2656;

        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2657;

        @DrawableRes
        public static final int abc_btn_rating_star_off_mtrl_alpha = 2658;

        @DrawableRes
        public static final int abc_btn_rating_star_on_mtrl_alpha = 2659;

        /**
         * The digit runs 00001 and 00012 are text inside the names; the values themselves, 2660
         * and 2661, are plain decimal literals.
         */
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2660;

        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2661;

        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2662;

        @DrawableRes
        public static final int abc_cab_background_top_material = 2663;

        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2664;

        @DrawableRes
        public static final int abc_control_background_material = 2665;

        /**
         * Three dialog background names share a stem and take 2666, 2667 and 2668. Because they
         * are distinct compile-time constants, they can appear together as case labels in one
         * switch without a duplicate-label error.
         */
        @DrawableRes
        public static final int abc_dialog_material_background = 2666;

        @DrawableRes
        public static final int abc_dialog_material_background_dark = 2667;

        @DrawableRes
        public static final int abc_dialog_material_background_light = 2668;

        @DrawableRes
        public static final int abc_edit_text_material = 2669;

        @DrawableRes
        public static final int abc_ic_ab_back_material = 2670;

        @DrawableRes
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2671;

        /**
         * Names may contain digits in the middle, as in 24dp, and ordering is still by character
         * code. arrow lands after ab because 'r' ranks above 'b', so it takes 2672.
         */
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 2672;

        @DrawableRes
        public static final int abc_ic_clear_material = 2673;

        @DrawableRes
        public static final int abc_ic_clear_mtrl_alpha = 2674;

        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2675;

        @DrawableRes
        public static final int abc_ic_go_search_api_material = 2676;

        @DrawableRes
        public static final int abc_ic_go_search_api_mtrl_alpha = 2677;

        /**
         * copy, cut, moreoverflow, overflow and paste run in character order from 2678 to 2682. A
         * new drawable slotted among them by name would push every later value up by one to keep
         * the run gap-free.
         */
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2678;

        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2679;

        @DrawableRes
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2680;

        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 2681;

        /**
         * The last drawable value is 2682. Between it and the first id value, 4517, lie 1834
         * unused integers (4517 minus 2682 minus 1), so this group can grow by that many entries
         * before it reaches the id range.
         */
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2682;
    }

    public static final class id {
        @IdRes
        public static final int lsq_ratio916Button = 4517;

        /**
         * lsq_ratio916Button precedes lsq_ratioButton because '9' (code 57) sorts below 'B' (code
         * 66). That gives the digit name 4517 and the letter name 4518.
         */
        @IdRes
        public static final int lsq_ratioButton = 4518;

        @IdRes
        public static final int lsq_ratioWrapBar = 4519;

        @IdRes
        public static final int lsq_removebutton = 4520;

        @IdRes
        public static final int lsq_rest_button = 4521;

        @IdRes
        public static final int lsq_rightLineView = 4522;

        @IdRes
        public static final int lsq_seekBottomView = 4523;

        @IdRes
        public static final int lsq_seekDrag = 4524;

        /**
         * In character code, uppercase letters sort below the underscore and the underscore sorts
         * below lowercase letters. So lsq_seekTopView (4525) comes before lsq_seek_view (4526).
         */
        @IdRes
        public static final int lsq_seekTopView = 4525;

        @IdRes
        public static final int lsq_seek_view = 4526;

        @IdRes
        public static final int lsq_selectedCursor = 4527;

        @IdRes
        public static final int lsq_sheetTable = 4528;

        @IdRes
        public static final int lsq_size_anim_view = 4529;

        @IdRes
        public static final int lsq_small_brush_size_btn = 4530;

        @IdRes
        public static final int lsq_small_size = 4531;

        /**
         * lsq_smudgeView follows lsq_small_size because "sma" sorts before "smu"; the value steps
         * from 4531 to 4532.
         */
        @IdRes
        public static final int lsq_smudgeView = 4532;

        @IdRes
        public static final int lsq_startingView = 4533;

        @IdRes
        public static final int lsq_step_next = 4534;

        @IdRes
        public static final int lsq_step_prev = 4535;

        @IdRes
        public static final int lsq_stepwrap = 4536;

        @IdRes
        public static final int lsq_stickerButton = 4537;

        @IdRes
        public static final int lsq_stickerView = 4538;

        @IdRes
        public static final int lsq_sticker_bar = 4539;

        @IdRes
        public static final int lsq_sticker_bar_container = 4540;

        @IdRes
        public static final int lsq_sticker_bar_group_name = 4541;

        @IdRes
        public static final int lsq_sticker_cancelButton = 4542;

        @IdRes
        public static final int lsq_sticker_cell_grid_margin_view = 4543;

        @IdRes
        public static final int lsq_sticker_imageView = 4544;

        @IdRes
        public static final int lsq_sticker_resizeButton = 4545;

        @IdRes
        public static final int lsq_sticker_table_view = 4546;

        @IdRes
        public static final int lsq_sticker_textView = 4547;

        @IdRes
        public static final int lsq_sticker_turnButton = 4548;

        @IdRes
        public static final int lsq_strokeColorButton = 4549;

        /**
         * The three lsq_styleAlign entries, Center, Left and Right, hold 4550 to 4552. They
         * precede lsq_styleTo and lsq_styleUnderline because 'A' ranks below 'T' and 'U'.
         */
        @IdRes
        public static final int lsq_styleAlignCenter = 4550;

        @IdRes
        public static final int lsq_styleAlignLeft = 4551;

        @IdRes
        public static final int lsq_styleAlignRight = 4552;

        @IdRes
        public static final int lsq_styleToLeft = 4553;

        @IdRes
        public static final int lsq_styleToRight = 4554;

        @IdRes
        public static final int lsq_styleUnderline = 4555;

        @IdRes
        public static final int lsq_styleWrap = 4556;

        @IdRes
        public static final int lsq_super_large_brush_size_btn = 4557;

        @IdRes
        public static final int lsq_surfaceView = 4558;

        @IdRes
        public static final int lsq_switchButton = 4559;

        @IdRes
        public static final int lsq_titleLabel = 4560;

        @IdRes
        public static final int lsq_titleView = 4561;

        @IdRes
        public static final int lsq_topBar = 4562;

        @IdRes
        public static final int lsq_trunLeftButton = 4563;

        @IdRes
        public static final int lsq_trunRightButton = 4564;

        @IdRes
        public static final int lsq_verticalMirrorButton = 4565;

        @IdRes
        public static final int lsq_view = 4566;

        @IdRes
        public static final int lsq_viewPager = 4567;

        @IdRes
        public static final int lsq_webview = 4568;

        @IdRes
        public static final int lsq_weekLabel = 4569;

        @IdRes
        public static final int lsq_zoomInView = 4570;

        /**
         * ltAddDot ends the lsq_ block because 's' precedes 't' at the second letter. From here,
         * names without a shared prefix continue the same step-by-one sequence at 4571.
         */
        @IdRes
        public static final int ltAddDot = 4571;

        @IdRes
        public static final int mask = 4572;

        @IdRes
        public static final int masked = 4573;

        @IdRes
        public static final int match_header = 4574;

        /**
         * The material_clock entries span 4575 to 4580. Within them, period_am_button,
         * period_pm_button and period_toggle sit together because they share the stem period_.
         */
        @IdRes
        public static final int material_clock_display = 4575;

        @IdRes
        public static final int material_clock_face = 4576;

        @IdRes
        public static final int material_clock_hand = 4577;

        @IdRes
        public static final int material_clock_period_am_button = 4578;

        @IdRes
        public static final int material_clock_period_pm_button = 4579;

        @IdRes
        public static final int material_clock_period_toggle = 4580;

        @IdRes
        public static final int material_hour_text_input = 4581;

        @IdRes
        public static final int material_hour_tv = 4582;

        @IdRes
        public static final int material_label = 4583;

        @IdRes
        public static final int material_minute_text_input = 4584;

        @IdRes
        public static final int material_minute_tv = 4585;

        @IdRes
        public static final int material_textinput_timepicker = 4586;

        @IdRes
        public static final int material_timepicker_cancel_button = 4587;

        @IdRes
        public static final int material_timepicker_container = 4588;

        @IdRes
        public static final int material_timepicker_edit_text = 4589;

        @IdRes
        public static final int material_timepicker_mode_button = 4590;

        @IdRes
        public static final int material_timepicker_ok_button = 4591;

        @IdRes
        public static final int material_timepicker_view = 4592;

        @IdRes
        public static final int material_value_index = 4593;

        @IdRes
        public static final int matrix = 4594;

        @IdRes
        public static final int media_actions = 4595;

        /**
         * Because these are compile-time constants, a caller compiled against message = 4597 keeps
         * 4597 in its own class file. Renumbering here without recompiling such callers leaves
         * them using the old number.
         */
        @IdRes
        public static final int menu_navigation_close = 4596;

        @IdRes
        public static final int message = 4597;

        @IdRes
        public static final int middle = 4598;

        @IdRes
        public static final int mini = 4599;

        @IdRes
        public static final int mode_in = 4600;

        @IdRes
        public static final int mode_out = 4601;

        /**
         * month_grid precedes the month_navigation entries and month_title because 'g' sorts below
         * 'n' and 'n' below 't'. All six month_ names span 4602 to 4607.
         */
        @IdRes
        public static final int month_grid = 4602;

        @IdRes
        public static final int month_navigation_bar = 4603;

        @IdRes
        public static final int month_navigation_fragment_toggle = 4604;

        @IdRes
        public static final int month_navigation_next = 4605;

        @IdRes
        public static final int month_navigation_previous = 4606;

        @IdRes
        public static final int month_title = 4607;

        @IdRes
        public static final int motion_base = 4608;

        /**
         * The mtrl_ block runs from 4609 to 4631, twenty-three entries. In it,
         * calendar_day_selector_frame precedes calendar_days_of_week because '_' (95) sorts below
         * 's' (115).
         */
        @IdRes
        public static final int mtrl_anchor_parent = 4609;

        @IdRes
        public static final int mtrl_calendar_day_selector_frame = 4610;

        @IdRes
        public static final int mtrl_calendar_days_of_week = 4611;

        @IdRes
        public static final int mtrl_calendar_frame = 4612;

        @IdRes
        public static final int mtrl_calendar_main_pane = 4613;

        @IdRes
        public static final int mtrl_calendar_months = 4614;

        @IdRes
        public static final int mtrl_calendar_selection_frame = 4615;

        @IdRes
        public static final int mtrl_calendar_text_input_frame = 4616;

        @IdRes
        public static final int mtrl_calendar_year_selector_frame = 4617;

        @IdRes
        public static final int mtrl_card_checked_layer_id = 4618;

        @IdRes
        public static final int mtrl_child_content_container = 4619;

        @IdRes
        public static final int mtrl_internal_children_alpha_tag = 4620;

        @IdRes
        public static final int mtrl_motion_snapshot_view = 4621;

        @IdRes
        public static final int mtrl_picker_fullscreen = 4622;

        @IdRes
        public static final int mtrl_picker_header = 4623;

        @IdRes
        public static final int mtrl_picker_header_selection_text = 4624;

        @IdRes
        public static final int mtrl_picker_header_title_and_selection = 4625;

        @IdRes
        public static final int mtrl_picker_header_toggle = 4626;

        @IdRes
        public static final int mtrl_picker_text_input_date = 4627;

        @IdRes
        public static final int mtrl_picker_text_input_range_end = 4628;

        @IdRes
        public static final int mtrl_picker_text_input_range_start = 4629;

        @IdRes
        public static final int mtrl_picker_title_text = 4630;

        @IdRes
        public static final int mtrl_view_tag_bottom_padding = 4631;

        @IdRes
        public static final int multi_state_view = 4632;

        /**
         * multi_state_view takes 4632 and multiply takes 4633, because at the sixth character '_'
         * ranks below 'p'.
         */
        @IdRes
        public static final int multiply = 4633;

        @IdRes
        public static final int my_ad_bottom = 4634;

        @IdRes
        public static final int navigation_bar_item_icon_view = 4635;

        @IdRes
        public static final int navigation_bar_item_labels_group = 4636;

        @IdRes
        public static final int navigation_bar_item_large_label_view = 4637;

        @IdRes
        public static final int navigation_bar_item_small_label_view = 4638;

        @IdRes
        public static final int navigation_header_container = 4639;

        @IdRes
        public static final int never = 4640;

        @IdRes
        public static final int none = 4641;

        @IdRes
        public static final int normal = 4642;

        @IdRes
        public static final int notification_background = 4643;

        @IdRes
        public static final int notification_main_column = 4644;

        @IdRes
        public static final int notification_main_column_container = 4645;

        @IdRes
        public static final int nowrap = 4646;

        @IdRes
        public static final int nsv = 4647;

        @IdRes
        public static final int numIndicator = 4648;

        @IdRes
        public static final int numIndicatorInside = 4649;

        /**
         * off (4650) and on (4651) differ at the second character, where 'f' sorts below 'n'.
         */
        @IdRes
        public static final int off = 4650;

        @IdRes
        public static final int on = 4651;

        @IdRes
        public static final int outline = 4652;

        @IdRes
        public static final int outward = 4653;

        @IdRes
        public static final int overlay = 4654;

        @IdRes
        public static final int overlay_layout_params_backup = 4655;

        @IdRes
        public static final int overlay_view = 4656;

        @IdRes
        public static final int packed = 4657;

        @IdRes
        public static final int pager = 4658;

        @IdRes
        public static final int parallax = 4659;

        /**
         * parent, parentMatrix, parentPanel, parentRelative and parent_matrix take 4660 to 4664.
         * The bare stem comes first, then the capitals M, P and R in code order, then the
         * underscore form.
         */
        @IdRes
        public static final int parent = 4660;

        @IdRes
        public static final int parentMatrix = 4661;

        @IdRes
        public static final int parentPanel = 4662;

        @IdRes
        public static final int parentRelative = 4663;

        @IdRes
        public static final int parent_matrix = 4664;

        @IdRes
        public static final int password_toggle = 4665;

        @IdRes
        public static final int path = 4666;

        @IdRes
        public static final int pathRelative = 4667;

        @IdRes
        public static final int pb = 4668;

        @IdRes
        public static final int percent = 4669;

        @IdRes
        public static final int photoView = 4670;

        @IdRes
        public static final int photoViewContainer = 4671;

        @IdRes
        public static final int pin = 4672;

        @IdRes
        public static final int placeholderView = 4673;

        @IdRes
        public static final int position = 4674;

        @IdRes
        public static final int positionPopupContainer = 4675;

        @IdRes
        public static final int postLayout = 4676;

        @IdRes
        public static final int progress = 4677;

        /**
         * progress_bar, progress_circular and progress_horizontal extend progress and follow it
         * directly, holding 4678 to 4680 after 4677.
         */
        @IdRes
        public static final int progress_bar = 4678;

        @IdRes
        public static final int progress_circular = 4679;

        @IdRes
        public static final int progress_horizontal = 4680;

        @IdRes
        public static final int radar_view = 4681;

        @IdRes
        public static final int radio = 4682;

        @IdRes
        public static final int rectangles = 4683;

        @IdRes
        public static final int recyclerView = 4684;

        @IdRes
        public static final int remain = 4685;

        @IdRes
        public static final int reply_list_bottom_count = 4686;

        @IdRes
        public static final int reply_list_bottom_view = 4687;

        @IdRes
        public static final int reply_list_item_group = 4688;

        @IdRes
        public static final int restart = 4689;

        @IdRes
        public static final int reverse = 4690;

        /**
         * reverse (4690) is followed directly by reverseSawtooth (4691), then right at 4692. A
         * longer name sharing a stem lands right after that stem when no other name sorts between
         * them.
         */
        @IdRes
        public static final int reverseSawtooth = 4691;

        @IdRes
        public static final int right = 4692;

        @IdRes
        public static final int rightToLeft = 4693;

        @IdRes
        public static final int right_icon = 4694;

        @IdRes
        public static final int right_side = 4695;

        @IdRes
        public static final int rl_container_more = 4696;

        @IdRes
        public static final int rl_login_ways = 4697;

        @IdRes
        public static final int rl_parent = 4698;

        @IdRes
        public static final int rl_pic = 4699;

        @IdRes
        public static final int rl_self_media_sdv = 4700;

        @IdRes
        public static final int rl_tips_other = 4701;

        /**
         * rootView (4702) precedes root_layout (4703) because capital 'V' (86) sorts below '_'
         * (95).
         */
        @IdRes
        public static final int rootView = 4702;

        @IdRes
        public static final int root_layout = 4703;

        @IdRes
        public static final int rounded = 4704;

        @IdRes
        public static final int row = 4705;

        @IdRes
        public static final int row_index_key = 4706;

        @IdRes
        public static final int row_reverse = 4707;

        @IdRes
        public static final int runningTransitions = 4708;

        /**
         * rv through rv_report take 4709 to 4712. The longer rv_ names follow the bare rv because
         * a name always sorts after its own prefix.
         */
        @IdRes
        public static final int rv = 4709;

        @IdRes
        public static final int rv_danmu = 4710;

        @IdRes
        public static final int rv_marks = 4711;

        @IdRes
        public static final int rv_report = 4712;

        @IdRes
        public static final int save_image_matrix = 4713;

        @IdRes
        public static final int save_non_transition_alpha = 4714;

        @IdRes
        public static final int save_overlay_view = 4715;

        @IdRes
        public static final int save_scale_type = 4716;

        @IdRes
        public static final int sawtooth = 4717;

        @IdRes
        public static final int sb_player_progress = 4718;

        @IdRes
        public static final int scale = 4719;

        @IdRes
        public static final int scene_layoutid_cache = 4720;

        @IdRes
        public static final int screen = 4721;

        @IdRes
        public static final int scroll = 4722;

        @IdRes
        public static final int scrollIndicatorDown = 4723;

        @IdRes
        public static final int scrollIndicatorUp = 4724;

        @IdRes
        public static final int scrollView = 4725;

        @IdRes
        public static final int scrollable = 4726;

        /**
         * sd_more (4727) precedes sdv (4728) because '_' sorts below 'v'. The order here comes
         * only from character codes.
         */
        @IdRes
        public static final int sd_more = 4727;

        @IdRes
        public static final int sdv = 4728;

        @IdRes
        public static final int sdv_article_pic = 4729;

        @IdRes
        public static final int sdv_car_pic = 4730;

        @IdRes
        public static final int sdv_self_media_pic = 4731;

        @IdRes
        public static final int sdv_short_video_pic = 4732;

        @IdRes
        public static final int sdv_small_pic_1 = 4733;

        @IdRes
        public static final int sdv_small_pic_2 = 4734;

        @IdRes
        public static final int sdv_small_pic_3 = 4735;

        @IdRes
        public static final int sdv_user = 4736;

        @IdRes
        public static final int sdv_user_fl = 4737;

        @IdRes
        public static final int sdv_video_pic = 4738;

        @IdRes
        public static final int search_badge = 4739;

        @IdRes
        public static final int search_bar = 4740;

        @IdRes
        public static final int search_button = 4741;

        @IdRes
        public static final int search_close_btn = 4742;

        @IdRes
        public static final int search_edit_frame = 4743;

        @IdRes
        public static final int search_go_btn = 4744;

        @IdRes
        public static final int search_mag_icon = 4745;

        @IdRes
        public static final int search_plate = 4746;

        @IdRes
        public static final int search_src_text = 4747;

        @IdRes
        public static final int search_voice_btn = 4748;

        /**
         * select_dialog_listview and select_pic precede selectable_menu_item_divider because '_'
         * (95) sorts below 'a' (97). That gives 4749, 4750 and then 4751.
         */
        @IdRes
        public static final int select_dialog_listview = 4749;

        @IdRes
        public static final int select_pic = 4750;

        @IdRes
        public static final int selectable_menu_item_divider = 4751;

        @IdRes
        public static final int selectable_menu_item_id = 4752;

        @IdRes
        public static final int selected = 4753;

        @IdRes
        public static final int selection_type = 4754;

        @IdRes
        public static final int sequential = 4755;

        @IdRes
        public static final int shortcut = 4756;

        @IdRes
        public static final int showCustom = 4757;

        @IdRes
        public static final int showHome = 4758;

        @IdRes
        public static final int showTitle = 4759;

        @IdRes
        public static final int sin = 4760;

        @IdRes
        public static final int slide = 4761;

        @IdRes
        public static final int smallLabel = 4762;

        @IdRes
        public static final int smart = 4763;

        @IdRes
        public static final int snackbar_action = 4764;

        @IdRes
        public static final int snackbar_text = 4765;

        @IdRes
        public static final int snap = 4766;

        @IdRes
        public static final int software = 4767;

        /**
         * space_around and space_between come before spacer for the same reason, taking 4768 and
         * 4769 before 4770.
         */
        @IdRes
        public static final int space_around = 4768;

        @IdRes
        public static final int space_between = 4769;

        @IdRes
        public static final int spacer = 4770;

        @IdRes
        public static final int special_effects_controller_view_tag = 4771;

        @IdRes
        public static final int spline = 4772;

        @IdRes
        public static final int split_action_bar = 4773;

        @IdRes
        public static final int spread = 4774;

        @IdRes
        public static final int spread_inside = 4775;

        @IdRes
        public static final int square = 4776;

        @IdRes
        public static final int src_atop = 4777;

        @IdRes
        public static final int src_in = 4778;

        @IdRes
        public static final int src_over = 4779;

        @IdRes
        public static final int srl_classics_arrow = 4780;

        @IdRes
        public static final int srl_classics_center = 4781;

        @IdRes
        public static final int srl_classics_progress = 4782;

        @IdRes
        public static final int srl_classics_title = 4783;

        @IdRes
        public static final int srl_classics_update = 4784;

        @IdRes
        public static final int srl_tag = 4785;

        @IdRes
        public static final int staggered_grid = 4786;

        @IdRes
        public static final int standard = 4787;

        /**
         * start is followed by startHorizontal, startToEnd and startVertical in the capital-letter
         * order H, T, V, holding 4788 to 4791.
         */
        @IdRes
        public static final int start = 4788;

        @IdRes
        public static final int startHorizontal = 4789;

        @IdRes
        public static final int startToEnd = 4790;

        @IdRes
        public static final int startVertical = 4791;

        @IdRes
        public static final int staticLayout = 4792;

        @IdRes
        public static final int staticPostLayout = 4793;

        @IdRes
        public static final int status_bar_latest_event_content = 4794;

        @IdRes
        public static final int sticky = 4795;

        @IdRes
        public static final int stl_multiple_expression = 4796;

        @IdRes
        public static final int stop = 4797;

        @IdRes
        public static final int stretch = 4798;

        @IdRes
        public static final int submenuarrow = 4799;

        @IdRes
        public static final int submit_area = 4800;

        @IdRes
        public static final int swipe = 4801;

        @IdRes
        public static final int tabMode = 4802;

        /**
         * The thirteen tag_ entries, 4803 to 4815, sit before tager_center_wheel at 4816 because
         * '_' precedes 'e' at the fourth character.
         */
        @IdRes
        public static final int tag_accessibility_actions = 4803;

        @IdRes
        public static final int tag_accessibility_clickable_spans = 4804;

        @IdRes
        public static final int tag_accessibility_heading = 4805;

        @IdRes
        public static final int tag_accessibility_pane_title = 4806;

        @IdRes
        public static final int tag_on_apply_window_listener = 4807;

        /**
         * tag_on_receive_content_listener (4808) and tag_on_receive_content_mime_types (4809)
         * match up to content_, then order 'l' before 'm'.
         */
        @IdRes
        public static final int tag_on_receive_content_listener = 4808;

        @IdRes
        public static final int tag_on_receive_content_mime_types = 4809;

        @IdRes
        public static final int tag_screen_reader_focusable = 4810;

        @IdRes
        public static final int tag_state_description = 4811;

        @IdRes
        public static final int tag_transition_group = 4812;

        @IdRes
        public static final int tag_unhandled_key_event_manager = 4813;

        @IdRes
        public static final int tag_unhandled_key_listeners = 4814;

        @IdRes
        public static final int tag_window_insets_animation_callback = 4815;

        @IdRes
        public static final int tager_center_wheel = 4816;

        @IdRes
        public static final int tager_left_wheel = 4817;

        @IdRes
        public static final int tager_right_wheel = 4818;

        @IdRes
        public static final int test_checkbox_android_button_tint = 4819;

        @IdRes
        public static final int test_checkbox_app_button_tint = 4820;

        @IdRes
        public static final int test_radiobutton_android_button_tint = 4821;

        @IdRes
        public static final int test_radiobutton_app_button_tint = 4822;

        /**
         * text (4823), text2 (4824), textSpacerNoButtons (4825) and text_input_end_icon (4827)
         * show a digit, an uppercase letter and an underscore in ascending code order: 50, 83 and
         * 95. All come before textinput_counter, whose lowercase 'i' places it at 4831.
         */
        @IdRes
        public static final int text = 4823;

        @IdRes
        public static final int text2 = 4824;

        @IdRes
        public static final int textSpacerNoButtons = 4825;

        @IdRes
        public static final int textSpacerNoTitle = 4826;

        @IdRes
        public static final int text_input_end_icon = 4827;

        @IdRes
        public static final int text_input_error_icon = 4828;

        @IdRes
        public static final int text_input_password_toggle = 4829;

        @IdRes
        public static final int text_input_start_icon = 4830;

        @IdRes
        public static final int textinput_counter = 4831;

        @IdRes
        public static final int textinput_error = 4832;

        @IdRes
        public static final int textinput_helper_text = 4833;

        @IdRes
        public static final int textinput_placeholder = 4834;

        @IdRes
        public static final int textinput_prefix_text = 4835;

        @IdRes
        public static final int textinput_suffix_text = 4836;

        @IdRes
        public static final int time = 4837;

        @IdRes
        public static final int tip = 4838;

        /**
         * title and its five longer forms fill 4839 to 4844. titleDividerNoCustom and titleView
         * precede title_share because capitals sort below the underscore.
         */
        @IdRes
        public static final int title = 4839;

        @IdRes
        public static final int titleDividerNoCustom = 4840;

        @IdRes
        public static final int titleView = 4841;

        @IdRes
        public static final int title_share = 4842;

        @IdRes
        public static final int title_template = 4843;

        @IdRes
        public static final int title_txt = 4844;

        @IdRes
        public static final int toast_icon = 4845;

        @IdRes
        public static final int together = 4846;

        @IdRes
        public static final int tool_bar = 4847;

        @IdRes
        public static final int tool_bar_layout = 4848;

        @IdRes
        public static final int tool_bar_sub_title = 4849;

        @IdRes
        public static final int tool_bar_title = 4850;

        @IdRes
        public static final int top = 4851;

        @IdRes
        public static final int topPanel = 4852;

        @IdRes
        public static final int touch_outside = 4853;

        /**
         * transitionAlpha through transitionTransform (4854 to 4857) precede
         * transition_current_scene (4858) for the same capital-before-underscore reason.
         */
        @IdRes
        public static final int transitionAlpha = 4854;

        @IdRes
        public static final int transitionName = 4855;

        @IdRes
        public static final int transitionPosition = 4856;

        @IdRes
        public static final int transitionTransform = 4857;

        @IdRes
        public static final int transition_current_scene = 4858;

        @IdRes
        public static final int transition_layout_save = 4859;

        @IdRes
        public static final int transition_position = 4860;

        @IdRes
        public static final int transition_scene_layoutid_cache = 4861;

        @IdRes
        public static final int transition_transform = 4862;

        @IdRes
        public static final int triangle = 4863;

        /**
         * tv through tv6 take 4864 to 4870, and the tv_ names start at 4871, because the digits 1
         * to 6 (codes 49 to 54) sort below '_'.
         */
        @IdRes
        public static final int tv = 4864;

        @IdRes
        public static final int tv1 = 4865;

        @IdRes
        public static final int tv2 = 4866;

        @IdRes
        public static final int tv3 = 4867;

        @IdRes
        public static final int tv4 = 4868;

        @IdRes
        public static final int tv5 = 4869;

        @IdRes
        public static final int tv6 = 4870;

        /**
         * The tv_ block runs from 4871 to 4932, sixty-two entries. Adding one in name order would
         * shift every later id constant through 4986, unless the new entry takes the next free
         * value after the end instead.
         */
        @IdRes
        public static final int tv_add = 4871;

        @IdRes
        public static final int tv_agree = 4872;

        @IdRes
        public static final int tv_area = 4873;

        @IdRes
        public static final int tv_article_introduce = 4874;

        @IdRes
        public static final int tv_article_title = 4875;

        @IdRes
        public static final int tv_back = 4876;

        @IdRes
        public static final int tv_cancel = 4877;

        /**
         * tv_car_info (4878) precedes tv_car_introduce (4879) because "inf" sorts before "int".
         */
        @IdRes
        public static final int tv_car_info = 4878;

        @IdRes
        public static final int tv_car_introduce = 4879;

        @IdRes
        public static final int tv_car_name = 4880;

        @IdRes
        public static final int tv_car_price = 4881;

        @IdRes
        public static final int tv_change = 4882;

        @IdRes
        public static final int tv_confirm = 4883;

        @IdRes
        public static final int tv_content = 4884;

        @IdRes
        public static final int tv_desc = 4885;

        @IdRes
        public static final int tv_description = 4886;

        @IdRes
        public static final int tv_dial = 4887;

        @IdRes
        public static final int tv_edit = 4888;

        @IdRes
        public static final int tv_essence = 4889;

        @IdRes
        public static final int tv_feedback = 4890;

        @IdRes
        public static final int tv_footer = 4891;

        @IdRes
        public static final int tv_forget_pwd = 4892;

        @IdRes
        public static final int tv_ip = 4893;

        @IdRes
        public static final int tv_login = 4894;

        @IdRes
        public static final int tv_month = 4895;

        @IdRes
        public static final int tv_more = 4896;

        @IdRes
        public static final int tv_name = 4897;

        @IdRes
        public static final int tv_open = 4898;

        @IdRes
        public static final int tv_other = 4899;

        @IdRes
        public static final int tv_pager_indicator = 4900;

        @IdRes
        public static final int tv_permission = 4901;

        @IdRes
        public static final int tv_phone = 4902;

        @IdRes
        public static final int tv_phone_login = 4903;

        @IdRes
        public static final int tv_pic_bottom_tips = 4904;

        @IdRes
        public static final int tv_post_forum = 4905;

        @IdRes
        public static final int tv_post_introduce = 4906;

        @IdRes
        public static final int tv_post_time = 4907;

        @IdRes
        public static final int tv_post_title = 4908;

        @IdRes
        public static final int tv_prompt = 4909;

        @IdRes
        public static final int tv_refuse = 4910;

        @IdRes
        public static final int tv_reward = 4911;

        @IdRes
        public static final int tv_save = 4912;

        @IdRes
        public static final int tv_score = 4913;

        @IdRes
        public static final int tv_self_media_introduce = 4914;

        @IdRes
        public static final int tv_self_media_title = 4915;

        @IdRes
        public static final int tv_send = 4916;

        @IdRes
        public static final int tv_short_video_title = 4917;

        @IdRes
        public static final int tv_tel = 4918;

        /**
         * tv_telephone_login and tv_telephone_verify_login follow tv_tel, their shared prefix.
         * tv_text comes next at 4921 because 'l' sorts below 'x'.
         */
        @IdRes
        public static final int tv_telephone_login = 4919;

        @IdRes
        public static final int tv_telephone_verify_login = 4920;

        @IdRes
        public static final int tv_text = 4921;

        @IdRes
        public static final int tv_time = 4922;

        @IdRes
        public static final int tv_title = 4923;

        @IdRes
        public static final int tv_top = 4924;

        @IdRes
        public static final int tv_uname_login = 4925;

        /**
         * tv_usable_marks, tv_user_name and tv_username_login take 4926 to 4928. They order first
         * on "usa" before "use", then on '_' before 'n'.
         */
        @IdRes
        public static final int tv_usable_marks = 4926;

        @IdRes
        public static final int tv_user_name = 4927;

        @IdRes
        public static final int tv_username_login = 4928;

        @IdRes
        public static final int tv_video_introduce = 4929;

        @IdRes
        public static final int tv_video_title = 4930;

        @IdRes
        public static final int tv_water_mark = 4931;

        @IdRes
        public static final int tv_weekly = 4932;

        @IdRes
        public static final int txt_ad_pause_hint = 4933;

        @IdRes
        public static final int txt_ad_sec = 4934;

        /**
         * The txt_player entries end with ctime, title, ttime and vq at 4935 to 4938; title
         * precedes ttime because 'i' sorts below 't'.
         */
        @IdRes
        public static final int txt_player_ctime = 4935;

        @IdRes
        public static final int txt_player_title = 4936;

        @IdRes
        public static final int txt_player_ttime = 4937;

        @IdRes
        public static final int txt_player_vq = 4938;

        @IdRes
        public static final int unchecked = 4939;

        @IdRes
        public static final int uniform = 4940;

        @IdRes
        public static final int unlabeled = 4941;

        @IdRes
        public static final int up = 4942;

        /**
         * useLogo (4943) precedes user_name (4944) because capital 'L' sorts below lowercase 'r'.
         */
        @IdRes
        public static final int useLogo = 4943;

        @IdRes
        public static final int user_name = 4944;

        /**
         * ver_code, verify_code_view and vertical (4945 to 4947) are ordered by their fourth
         * character: '_', then 'i', then 't'.
         */
        @IdRes
        public static final int ver_code = 4945;

        @IdRes
        public static final int verify_code_view = 4946;

        @IdRes
        public static final int vertical = 4947;

        @IdRes
        public static final int viewPager = 4948;

        @IdRes
        public static final int view_container = 4949;

        @IdRes
        public static final int view_divider = 4950;

        @IdRes
        public static final int view_edge = 4951;

        @IdRes
        public static final int view_essence = 4952;

        @IdRes
        public static final int view_line1 = 4953;

        @IdRes
        public static final int view_line2 = 4954;

        @IdRes
        public static final int view_line3 = 4955;

        @IdRes
        public static final int view_line4 = 4956;

        @IdRes
        public static final int view_move_post = 4957;

        @IdRes
        public static final int view_offset_helper = 4958;

        @IdRes
        public static final int view_service_number = 4959;

        @IdRes
        public static final int view_top_hours = 4960;

        /**
         * The three view_tree entries take 4961 to 4963, ordered by the first letter of the word
         * after view_tree_: l, s, then v.
         */
        @IdRes
        public static final int view_tree_lifecycle_owner = 4961;

        @IdRes
        public static final int view_tree_saved_state_registry_owner = 4962;

        @IdRes
        public static final int view_tree_view_model_store_owner = 4963;

        @IdRes
        public static final int visible = 4964;

        @IdRes
        public static final int visible_removing_fragment_view_tag = 4965;

        @IdRes
        public static final int vp = 4966;

        @IdRes
        public static final int vp_expressions = 4967;

        @IdRes
        public static final int vp_expressions_indicator = 4968;

        @IdRes
        public static final int vp_multiple_expression = 4969;

        /**
         * vq0, vq1 and vq2 take 4970 to 4972. Their values rise with the trailing digits only
         * because the three names are consecutive in the sorted list.
         */
        @IdRes
        public static final int vq0 = 4970;

        @IdRes
        public static final int vq1 = 4971;

        @IdRes
        public static final int vq2 = 4972;

        @IdRes
        public static final int vv_divider = 4973;

        @IdRes
        public static final int widgets_load_end_view = 4974;

        @IdRes
        public static final int widgets_load_fail_view = 4975;

        @IdRes
        public static final int widgets_normal_loading_view = 4976;

        /**
         * withText (4977) precedes withinBounds (4978) because 'T' (84) sorts below 'i' (105).
         */
        @IdRes
        public static final int withText = 4977;

        @IdRes
        public static final int withinBounds = 4978;

        @IdRes
        public static final int wntv = 4979;

        @IdRes
        public static final int wrap = 4980;

        @IdRes
        public static final int wrap_content = 4981;

        @IdRes
        public static final int wrap_reverse = 4982;

        /**
         * xpopup_divider, xpopup_divider1 and xpopup_divider2 hold 4983 to 4985, with the
         * unsuffixed name first because it is a prefix of the others.
         */
        @IdRes
        public static final int xpopup_divider = 4983;

        @IdRes
        public static final int xpopup_divider1 = 4984;

        @IdRes
        public static final int xpopup_divider2 = 4985;

        /**
         * zero_corner_chip closes the id group at 4986, the largest value in the class. A new id
         * added after it would take 4987, while 2644 stays the smallest value overall.
         */
        @IdRes
        public static final int zero_corner_chip = 4986;
    }
}
