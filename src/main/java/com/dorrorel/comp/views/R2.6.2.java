/*
 * Maps dimension resource names to fixed int identifiers, all held as public static final fields
 * of the nested dimen class, so callers can name a dimension instead of writing a raw number.
 * Every value is an int literal, so each field is a compile-time constant: javac copies the number
 * into any class that reads it, and the fields can appear in annotation arguments and switch case
 * labels. There is no mutable state and no method, so no call order matters. The 272 fields take
 * every value from 1219 through 1490 once each, with no gap and no repeat.
 */
package com.dorrorel.comp.views;

import androidx.annotation.DimenRes;

/**
 * R2 declares nothing but the nested dimen class, so it acts only as a namespace and callers write
 * R2.dimen followed by a field name; no instance of R2 is ever needed.
 */
public final class R2 {
    /**
     * Because dimen is a static nested class and every field is static, the constants are reached
     * without creating any object. Since each one is inlined at compile time, changing a number
     * here does not reach classes already compiled against it; those keep the old value until they
     * are rebuilt. A new field needs a value not used by any other field, or two names would share
     * one resource and a switch using both as case labels would not compile.
     */
    public static final class dimen {
        /**
         * Fields are found by name, so declaration order has no effect on any value: this first
         * group is not in numeric order, and 1219 and 1220, the two lowest values, are declared
         * further down in the class.
         */
        @DimenRes public static final int abc_action_bar_default_height_material = 1221;
        @DimenRes public static final int abc_action_bar_subtitle_bottom_margin_material = 1231;
        @DimenRes public static final int abc_action_bar_subtitle_top_margin_material = 1232;
        @DimenRes public static final int abc_config_prefDialogWidth = 1243;
        @DimenRes public static final int article_smart_tab_text_size = 1300;
        @DimenRes public static final int basicui_sp_10 = 1301;
        @DimenRes public static final int basicui_sp_11 = 1302;
        /**
         * The number is a resource reference, not a size: dp_10 holds 1363, and dp_4, declared
         * next, holds 1364, so the name gives no guide to the value and the real dimension has to
         * be resolved through the app's resources.
         */
        @DimenRes public static final int dp_10 = 1363;
        @DimenRes public static final int dp_4 = 1364;
        @DimenRes public static final int dp_40 = 1365;
        @DimenRes public static final int dp_72 = 1366;
        @DimenRes public static final int feed_edge_margin = 1370;
        @DimenRes public static final int feed_img_corner_radius = 1371;
        @DimenRes public static final int feed_text_size_primary = 1372;
        @DimenRes public static final int feed_text_size_secondary = 1373;
        @DimenRes public static final int feed_text_size_small = 1374;
        @DimenRes public static final int forward_title_text_size = 1375;
        @DimenRes public static final int item_touch_helper_max_drag_scroll_per_frame = 1383;
        @DimenRes public static final int item_touch_helper_swipe_escape_max_velocity = 1384;
        @DimenRes public static final int item_touch_helper_swipe_escape_velocity = 1385;
        @DimenRes public static final int loading_progress_size_1 = 1386;
        @DimenRes public static final int margin_l_style_1 = 1387;
        @DimenRes public static final int margin_r_style_1 = 1388;
        /**
         * The notification_ run from 1438 to 1452 continues without a break into
         * padding_horizontal, the post_ fields and on to 1460.
         */
        @DimenRes public static final int notification_action_icon_size = 1438;
        @DimenRes public static final int notification_action_text_size = 1439;
        @DimenRes public static final int notification_big_circle_margin = 1440;
        @DimenRes public static final int notification_content_margin_start = 1441;
        @DimenRes public static final int notification_large_icon_height = 1442;
        @DimenRes public static final int notification_large_icon_width = 1443;
        @DimenRes public static final int notification_main_column_padding_top = 1444;
        @DimenRes public static final int notification_media_narrow_margin = 1445;
        @DimenRes public static final int notification_right_icon_size = 1446;
        @DimenRes public static final int notification_right_side_padding_top = 1447;
        @DimenRes public static final int notification_small_icon_background_padding = 1448;
        @DimenRes public static final int notification_small_icon_size_as_large = 1449;
        @DimenRes public static final int notification_subtext_size = 1450;
        @DimenRes public static final int notification_top_pad = 1451;
        @DimenRes public static final int notification_top_pad_large_text = 1452;
        @DimenRes public static final int padding_horizontal = 1453;
        @DimenRes public static final int padding_vertical = 1454;
        @DimenRes public static final int post_participate_has_image_height = 1455;
        @DimenRes public static final int post_participate_reply_height = 1456;
        @DimenRes public static final int post_participate_tv_has_image_height = 1457;
        @DimenRes public static final int post_participate_tv_height = 1458;
        @DimenRes public static final int post_recommend_has_danma_margin_bottom = 1459;
        @DimenRes public static final int post_recommend_margin_bottom = 1460;
        /**
         * The sp_ names carry the same rule as the dp_ ones: sp_12 is 1466 and sp_24 is 1471,
         * consecutive identifiers rather than text sizes.
         */
        @DimenRes public static final int sp_12 = 1466;
        @DimenRes public static final int sp_14 = 1467;
        @DimenRes public static final int sp_15 = 1468;
        @DimenRes public static final int sp_16 = 1469;
        @DimenRes public static final int sp_18 = 1470;
        @DimenRes public static final int sp_24 = 1471;
        @DimenRes public static final int subtitle_corner_radius = 1472;
        @DimenRes public static final int subtitle_outline_width = 1473;
        @DimenRes public static final int subtitle_shadow_offset = 1474;
        @DimenRes public static final int subtitle_shadow_radius = 1475;
        @DimenRes public static final int text_size_primary = 1477;
        @DimenRes public static final int text_size_secondary = 1478;
        @DimenRes public static final int text_size_small = 1479;
        /**
         * text_size_indicator holds 1476 although it is declared after text_size_small at 1479;
         * this is harmless because only the value bound to each name matters.
         */
        @DimenRes public static final int text_size_indicator = 1476;
        @DimenRes public static final int text_size_smaller = 1480;
        /**
         * view_bottom_height holds 1490, the highest value in the class, while text_size_title,
         * declared after it, holds 1481.
         */
        @DimenRes public static final int view_bottom_height = 1490;
        @DimenRes public static final int text_size_title = 1481;

        /**
         * This second group begins at 1219, the lowest value in the class, and its numbers fill
         * the gaps left by the first group, for example 1222 to 1230 between 1221 and 1231.
         */
        @DimenRes public static final int abc_action_bar_content_inset_material = 1219;
        @DimenRes public static final int abc_action_bar_content_inset_with_nav = 1220;
        @DimenRes public static final int abc_action_bar_default_padding_end_material = 1222;
        @DimenRes public static final int abc_action_bar_default_padding_start_material = 1223;
        @DimenRes public static final int abc_action_bar_elevation_material = 1224;
        @DimenRes public static final int abc_action_bar_icon_vertical_padding_material = 1225;
        @DimenRes public static final int abc_action_bar_overflow_padding_end_material = 1226;
        @DimenRes public static final int abc_action_bar_overflow_padding_start_material = 1227;
        @DimenRes public static final int abc_action_bar_progress_bar_size = 1228;
        @DimenRes public static final int abc_action_bar_stacked_max_height = 1229;
        @DimenRes public static final int abc_action_bar_stacked_tab_max_width = 1230;
        @DimenRes public static final int abc_action_button_min_height_material = 1233;
        @DimenRes public static final int abc_action_button_min_width_material = 1234;
        @DimenRes public static final int abc_action_button_min_width_overflow_material = 1235;
        @DimenRes public static final int abc_alert_dialog_button_bar_height = 1236;

        /**
         * The blank line above only separates declarations; abc_alert_dialog_button_dimen at 1237
         * continues the run 1233 to 1236 directly.
         */
        @DimenRes public static final int abc_alert_dialog_button_dimen = 1237;
        @DimenRes public static final int abc_button_inset_horizontal_material = 1238;
        @DimenRes public static final int abc_button_inset_vertical_material = 1239;
        @DimenRes public static final int abc_button_padding_horizontal_material = 1240;
        @DimenRes public static final int abc_button_padding_vertical_material = 1241;
        /**
         * 1242 here and abc_config_prefDialogWidth at 1243 in the first group meet, so the
         * sequence continues into abc_control_corner_material at 1244.
         */
        @DimenRes public static final int abc_cascading_menus_min_smallest_width = 1242;
        @DimenRes public static final int abc_control_corner_material = 1244;
        @DimenRes public static final int abc_control_inset_material = 1245;
        @DimenRes public static final int abc_control_padding_material = 1246;
        @DimenRes public static final int abc_dialog_corner_radius_material = 1247;
        @DimenRes public static final int abc_dialog_fixed_height_major = 1248;
        @DimenRes public static final int abc_dialog_fixed_height_minor = 1249;
        @DimenRes public static final int abc_dialog_fixed_width_major = 1250;
        @DimenRes public static final int abc_dialog_fixed_width_minor = 1251;
        @DimenRes public static final int abc_dialog_list_padding_bottom_no_buttons = 1252;
        @DimenRes public static final int abc_dialog_list_padding_top_no_title = 1253;
        @DimenRes public static final int abc_dialog_list_padding_vertical_material = 1254;
        @DimenRes public static final int abc_dialog_min_width_major = 1255;
        @DimenRes public static final int abc_dialog_min_width_minor = 1256;
        @DimenRes public static final int abc_dialog_padding_material = 1257;
        @DimenRes public static final int abc_dialog_padding_top_material = 1258;
        @DimenRes public static final int abc_dialog_title_divider_material = 1259;
        @DimenRes public static final int abc_disabled_alpha_material_dark = 1260;
        @DimenRes public static final int abc_disabled_alpha_material_light = 1261;
        @DimenRes public static final int abc_dropdownitem_icon_width = 1262;
        @DimenRes public static final int abc_dropdownitem_text_padding_left = 1263;
        @DimenRes public static final int abc_dropdownitem_text_padding_right = 1264;
        @DimenRes public static final int abc_edit_text_inset_bottom_material = 1265;
        @DimenRes public static final int abc_edit_text_inset_horizontal_material = 1266;
        @DimenRes public static final int abc_edit_text_inset_top_material = 1267;
        @DimenRes public static final int abc_floating_window_z = 1268;
        @DimenRes public static final int abc_list_item_padding_horizontal_material = 1269;
        @DimenRes public static final int abc_panel_menu_list_width = 1270;
        @DimenRes public static final int abc_progress_bar_height_material = 1271;
        @DimenRes public static final int abc_search_view_preferred_height = 1272;
        @DimenRes public static final int abc_search_view_preferred_width = 1273;
        @DimenRes public static final int abc_search_view_text_min_width = 1274;
        @DimenRes public static final int abc_seekbar_track_background_height_material = 1275;
        @DimenRes public static final int abc_seekbar_track_progress_height_material = 1276;
        @DimenRes public static final int abc_select_dialog_padding_start_material = 1277;
        @DimenRes public static final int abc_switch_padding = 1278;
        @DimenRes public static final int abc_text_size_body_1_material = 1279;
        @DimenRes public static final int abc_text_size_body_2_material = 1280;
        @DimenRes public static final int abc_text_size_button_material = 1281;
        @DimenRes public static final int abc_text_size_caption_material = 1282;
        @DimenRes public static final int abc_text_size_display_1_material = 1283;
        @DimenRes public static final int abc_text_size_display_2_material = 1284;
        @DimenRes public static final int abc_text_size_display_3_material = 1285;
        @DimenRes public static final int abc_text_size_display_4_material = 1286;
        @DimenRes public static final int abc_text_size_headline_material = 1287;
        @DimenRes public static final int abc_text_size_large_material = 1288;
        @DimenRes public static final int abc_text_size_medium_material = 1289;
        @DimenRes public static final int abc_text_size_menu_header_material = 1290;
        @DimenRes public static final int abc_text_size_menu_material = 1291;
        @DimenRes public static final int abc_text_size_small_material = 1292;
        @DimenRes public static final int abc_text_size_subhead_material = 1293;
        @DimenRes public static final int abc_text_size_subtitle_material_toolbar = 1294;
        @DimenRes public static final int abc_text_size_title_material = 1295;
        @DimenRes public static final int abc_text_size_title_material_toolbar = 1296;
        /**
         * actionBarSize at 1297 ends the consecutive run that began at 1244, in spite of its
         * different naming style.
         */
        @DimenRes public static final int actionBarSize = 1297;

        /**
         * 1298 and 1299 close the gap just below article_smart_tab_text_size at 1300.
         */
        @DimenRes public static final int activity_horizontal_margin = 1298;
        @DimenRes public static final int activity_vertical_margin = 1299;

        /**
         * The cardview_ values start at 1303, one past basicui_sp_11 at 1302 in the first group.
         */
        @DimenRes public static final int cardview_compat_inset_shadow = 1303;
        @DimenRes public static final int cardview_default_elevation = 1304;
        @DimenRes public static final int cardview_default_radius = 1305;

        @DimenRes public static final int compat_button_inset_horizontal_material = 1306;
        @DimenRes public static final int compat_button_inset_vertical_material = 1307;
        @DimenRes public static final int compat_button_padding_horizontal_material = 1308;
        @DimenRes public static final int compat_button_padding_vertical_material = 1309;
        @DimenRes public static final int compat_control_corner_material = 1310;

        /**
         * 1311 and 1312 sit between compat_control_corner_material at 1310 and def_height at 1313.
         */
        @DimenRes public static final int compat_notification_large_icon_max_height = 1311;
        @DimenRes public static final int compat_notification_large_icon_max_width = 1312;

        /**
         * def_height at 1313 starts a run that continues past the next blank line through 1362
         * without a break.
         */
        @DimenRes public static final int def_height = 1313;
        @DimenRes public static final int design_appbar_elevation = 1314;
        @DimenRes public static final int design_bottom_navigation_active_item_max_width = 1315;
        @DimenRes public static final int design_bottom_navigation_active_item_min_width = 1316;
        @DimenRes public static final int design_bottom_navigation_active_text_size = 1317;
        @DimenRes public static final int design_bottom_navigation_elevation = 1318;
        @DimenRes public static final int design_bottom_navigation_height = 1319;
        @DimenRes public static final int design_bottom_navigation_icon_size = 1320;
        @DimenRes public static final int design_bottom_navigation_item_max_width = 1321;
        @DimenRes public static final int design_bottom_navigation_item_min_width = 1322;
        @DimenRes public static final int design_bottom_navigation_margin = 1323;
        @DimenRes public static final int design_bottom_navigation_shadow_height = 1324;
        @DimenRes public static final int design_bottom_navigation_text_size = 1325;
        @DimenRes public static final int design_bottom_sheet_modal_elevation = 1326;
        @DimenRes public static final int design_bottom_sheet_peek_height_min = 1327;
        @DimenRes public static final int design_fab_border_width = 1328;
        @DimenRes public static final int design_fab_content_size = 1329;
        @DimenRes public static final int design_fab_elevation = 1330;
        @DimenRes public static final int design_fab_image_size = 1331;
        @DimenRes public static final int design_fab_size_mini = 1332;
        @DimenRes public static final int design_fab_size_normal = 1333;
        @DimenRes public static final int design_fab_translation_z_hovered_focused = 1334;
        @DimenRes public static final int design_fab_translation_z_pressed = 1335;
        @DimenRes public static final int design_navigation_elevation = 1336;
        @DimenRes public static final int design_navigation_icon_padding = 1337;
        @DimenRes public static final int design_navigation_icon_size = 1338;
        @DimenRes public static final int design_navigation_item_horizontal_padding = 1339;
        @DimenRes public static final int design_navigation_item_icon_padding = 1340;
        @DimenRes public static final int design_navigation_max_width = 1341;
        @DimenRes public static final int design_navigation_padding_bottom = 1342;
        @DimenRes public static final int design_navigation_padding_top_default = 1343;
        @DimenRes public static final int design_navigation_separator_vertical_padding = 1344;
        @DimenRes public static final int design_snackbar_action_inline_max_width = 1345;
        @DimenRes public static final int design_snackbar_background_corner_radius = 1346;
        @DimenRes public static final int design_snackbar_elevation = 1347;
        @DimenRes public static final int design_snackbar_extra_spacing_horizontal = 1348;
        @DimenRes public static final int design_snackbar_max_width = 1349;

        /**
         * design_snackbar_min_width at 1350 follows design_snackbar_max_width at 1349 directly;
         * the blank line splits one consecutive run.
         */
        @DimenRes public static final int design_snackbar_min_width = 1350;
        @DimenRes public static final int design_snackbar_padding_horizontal = 1351;
        @DimenRes public static final int design_snackbar_padding_vertical = 1352;
        @DimenRes public static final int design_snackbar_padding_vertical_2lines = 1353;
        @DimenRes public static final int design_snackbar_text_size = 1354;
        @DimenRes public static final int design_tab_max_width = 1355;
        @DimenRes public static final int design_tab_scrollable_min_width = 1356;
        @DimenRes public static final int design_tab_text_size = 1357;
        @DimenRes public static final int design_tab_text_size_2line = 1358;
        @DimenRes public static final int design_textinput_caption_translate_y = 1359;
        /**
         * 1360 to 1362 end just below dp_10 at 1363 in the first group.
         */
        @DimenRes public static final int disabled_alpha_material_dark = 1360;
        @DimenRes public static final int disabled_alpha_material_light = 1361;
        @DimenRes public static final int divider_size = 1362;
        /**
         * The fastscroll_ values 1367 to 1369 fill the gap between dp_72 at 1366 and
         * feed_edge_margin at 1370.
         */
        @DimenRes public static final int fastscroll_default_thickness = 1367;
        @DimenRes public static final int fastscroll_margin = 1368;
        @DimenRes public static final int fastscroll_minimum_range = 1369;
        /**
         * 1376 to 1382 sit between forward_title_text_size at 1375 and the item_touch_helper_
         * fields that begin at 1383.
         */
        @DimenRes public static final int highlight_alpha_material_colored = 1376;
        @DimenRes public static final int highlight_alpha_material_dark = 1377;
        @DimenRes public static final int highlight_alpha_material_light = 1378;
        @DimenRes public static final int hint_alpha_material_dark = 1379;
        @DimenRes public static final int hint_alpha_material_light = 1380;
        @DimenRes public static final int hint_pressed_alpha_material_dark = 1381;
        @DimenRes public static final int hint_pressed_alpha_material_light = 1382;

        /**
         * mtrl_bottomappbar_fabOffsetEndMode at 1389 follows margin_r_style_1 at 1388; this run
         * goes on to 1437, just below notification_action_icon_size at 1438.
         */
        @DimenRes public static final int mtrl_bottomappbar_fabOffsetEndMode = 1389;
        @DimenRes public static final int mtrl_bottomappbar_fab_cradle_margin = 1390;
        @DimenRes public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 1391;
        @DimenRes public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 1392;
        @DimenRes public static final int mtrl_bottomappbar_height = 1393;
        @DimenRes public static final int mtrl_btn_corner_radius = 1394;
        @DimenRes public static final int mtrl_btn_dialog_btn_min_width = 1395;
        @DimenRes public static final int mtrl_btn_disabled_elevation = 1396;
        @DimenRes public static final int mtrl_btn_disabled_z = 1397;
        @DimenRes public static final int mtrl_btn_elevation = 1398;
        @DimenRes public static final int mtrl_btn_focused_z = 1399;
        @DimenRes public static final int mtrl_btn_hovered_z = 1400;
        @DimenRes public static final int mtrl_btn_icon_btn_padding_left = 1401;
        @DimenRes public static final int mtrl_btn_icon_padding = 1402;
        @DimenRes public static final int mtrl_btn_inset = 1403;
        /**
         * As with the other fields, the name does not fix what the resource holds:
         * mtrl_btn_letter_spacing is typed here only as a dimension reference, 1404, one past
         * mtrl_btn_inset.
         */
        @DimenRes public static final int mtrl_btn_letter_spacing = 1404;
        @DimenRes public static final int mtrl_btn_padding_bottom = 1405;
        @DimenRes public static final int mtrl_btn_padding_left = 1406;
        @DimenRes public static final int mtrl_btn_padding_right = 1407;
        @DimenRes public static final int mtrl_btn_padding_top = 1408;
        @DimenRes public static final int mtrl_btn_pressed_z = 1409;
        @DimenRes public static final int mtrl_btn_stroke_size = 1410;
        @DimenRes public static final int mtrl_btn_text_btn_icon_padding = 1411;
        @DimenRes public static final int mtrl_btn_text_btn_padding_left = 1412;
        @DimenRes public static final int mtrl_btn_text_btn_padding_right = 1413;
        @DimenRes public static final int mtrl_btn_text_size = 1414;
        @DimenRes public static final int mtrl_btn_z = 1415;
        @DimenRes public static final int mtrl_card_elevation = 1416;
        @DimenRes public static final int mtrl_card_spacing = 1417;
        @DimenRes public static final int mtrl_chip_pressed_translation_z = 1418;
        @DimenRes public static final int mtrl_chip_text_size = 1419;
        @DimenRes public static final int mtrl_fab_elevation = 1420;
        @DimenRes public static final int mtrl_fab_translation_z_hovered_focused = 1421;
        @DimenRes public static final int mtrl_fab_translation_z_pressed = 1422;
        @DimenRes public static final int mtrl_navigation_elevation = 1423;
        @DimenRes public static final int mtrl_navigation_item_horizontal_padding = 1424;
        @DimenRes public static final int mtrl_navigation_item_icon_padding = 1425;
        @DimenRes public static final int mtrl_snackbar_background_corner_radius = 1426;
        @DimenRes public static final int mtrl_snackbar_margin = 1427;
        @DimenRes public static final int mtrl_textinput_box_bottom_offset = 1428;
        @DimenRes public static final int mtrl_textinput_box_corner_radius_medium = 1429;
        @DimenRes public static final int mtrl_textinput_box_corner_radius_small = 1430;
        @DimenRes public static final int mtrl_textinput_box_label_cutout_padding = 1431;
        @DimenRes public static final int mtrl_textinput_box_padding_end = 1432;
        @DimenRes public static final int mtrl_textinput_box_stroke_width_default = 1433;
        @DimenRes public static final int mtrl_textinput_box_stroke_width_focused = 1434;
        @DimenRes public static final int mtrl_textinput_outline_box_expanded_padding = 1435;
        @DimenRes public static final int mtrl_toolbar_default_height = 1436;
        @DimenRes public static final int navigation_height = 1437;
        /**
         * 1461 to 1465 fill the space between post_recommend_margin_bottom at 1460 and sp_12 at
         * 1466.
         */
        @DimenRes public static final int refresh_header_height = 1461;
        @DimenRes public static final int refresh_header_padding = 1462;
        @DimenRes public static final int search_view_height = 1463;
        @DimenRes public static final int section_height = 1464;
        @DimenRes public static final int smart_tab_layout_height = 1465;

        /**
         * The tooltip_ values 1482 to 1489 run from just above text_size_title at 1481 to just
         * below view_bottom_height at 1490.
         */
        @DimenRes public static final int tooltip_corner_radius = 1482;
        @DimenRes public static final int tooltip_horizontal_padding = 1483;
        @DimenRes public static final int tooltip_margin = 1484;
        @DimenRes public static final int tooltip_precise_anchor_extra_offset = 1485;
        @DimenRes public static final int tooltip_precise_anchor_threshold = 1486;
        @DimenRes public static final int tooltip_vertical_padding = 1487;
        @DimenRes public static final int tooltip_y_offset_non_touch = 1488;
        /**
         * tooltip_y_offset_touch at 1489 is the last declaration in the class, but 1490, the
         * highest value, belongs to view_bottom_height in the first group.
         */
        @DimenRes public static final int tooltip_y_offset_touch = 1489;
    }
}
