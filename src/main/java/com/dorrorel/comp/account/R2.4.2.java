/*
 * Declares integer identifiers for styles and strings, one public static final int per name, split
 * into two nested classes by resource type. Each value is a compile-time constant, so it can
 * appear in switch case labels and annotation arguments, and javac copies the number into every
 * class that reads it. The two classes use ranges that do not overlap, so a number names at most
 * one field here. There is no state, no method and no call order, only constant lookups such as
 * R2.style.ToolBarStyle or R2.string.account_area.
 */
package com.dorrorel.comp.account;

import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

// Resource identifier constants, grouped by resource type in nested classes.
public final class R2 {
  /**
   * Holds 192 style constants whose values run without gaps from 0x122c to 0x12eb. The count
   * checks out: 0x12eb minus 0x122c is 0xbf, which is 191, and adding one gives 192. The fields
   * run in order of the character codes in their names. Each value is one more than the value of
   * the field above it.
   */
  public static final class style {
    @StyleRes
    public static final int Theme_MaterialComponents_NoActionBar_Bridge=0x122c;
    @StyleRes
    public static final int Theme_Transparent=0x122d;
    @StyleRes
    public static final int ToolBarStyle=0x122e;
    @StyleRes
    public static final int ToolBarStyleWhite=0x122f;
    @StyleRes
    public static final int TranslucentBlueButtonStyle=0x1230;
    @StyleRes
    public static final int TranslucentBlueButtonStyleUpdate=0x1231;
    @StyleRes
    public static final int WhiteButtonStyleWithBlueFrame=0x1232;
    @StyleRes
    public static final int WhiteButtonStyleWithBlueFrame_Small=0x1233;
    /**
     * Takes 0x1234, which is the first field plus eight. Its name begins with Widget_ActionButton,
     * which sorts before every Widget_AppCompat name because 'c' (0x63) comes before 'p' (0x70) as
     * the second letter after Widget_A.
     */
    @StyleRes
    public static final int Widget_ActionButton_Overflow=0x1234;
    @StyleRes
    public static final int Widget_AppCompat_ActionBar=0x1235;
    @StyleRes
    public static final int Widget_AppCompat_ActionBar_Solid=0x1236;
    @StyleRes
    public static final int Widget_AppCompat_ActionBar_TabBar=0x1237;
    @StyleRes
    public static final int Widget_AppCompat_ActionBar_TabText=0x1238;
    @StyleRes
    public static final int Widget_AppCompat_ActionBar_TabView=0x1239;
    @StyleRes
    public static final int Widget_AppCompat_ActionButton=0x123a;
    @StyleRes
    public static final int Widget_AppCompat_ActionButton_CloseMode=0x123b;
    @StyleRes
    public static final int Widget_AppCompat_ActionButton_Overflow=0x123c;
    @StyleRes
    public static final int Widget_AppCompat_ActionMode=0x123d;
    @StyleRes
    public static final int Widget_AppCompat_ActivityChooserView=0x123e;
    @StyleRes
    public static final int Widget_AppCompat_AutoCompleteTextView=0x123f;
    /**
     * Worked position: 0x1240 minus 0x122c is 0x14, which is 20, so this is the 21st field of the
     * class. The same subtraction turns any value into its place in the list.
     */
    @StyleRes
    public static final int Widget_AppCompat_Button=0x1240;
    @StyleRes
    public static final int Widget_AppCompat_ButtonBar=0x1241;
    @StyleRes
    public static final int Widget_AppCompat_ButtonBar_AlertDialog=0x1242;
    /**
     * This field comes after Widget_AppCompat_ButtonBar_AlertDialog (0x1242) and not straight
     * after Widget_AppCompat_Button (0x1240). Names are compared one character code at a time, and
     * the 'B' (0x42) in ButtonBar is lower than the '_' (0x5F) in Button_. Both ButtonBar fields
     * therefore take the numbers before every Button_ field.
     */
    @StyleRes
    public static final int Widget_AppCompat_Button_Borderless=0x1243;
    @StyleRes
    public static final int Widget_AppCompat_Button_Borderless_Colored=0x1244;
    @StyleRes
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=0x1245;
    @StyleRes
    public static final int Widget_AppCompat_Button_Colored=0x1246;
    @StyleRes
    public static final int Widget_AppCompat_Button_Small=0x1247;
    @StyleRes
    public static final int Widget_AppCompat_CompoundButton_CheckBox=0x1248;
    @StyleRes
    public static final int Widget_AppCompat_CompoundButton_RadioButton=0x1249;
    @StyleRes
    public static final int Widget_AppCompat_CompoundButton_Switch=0x124a;
    @StyleRes
    public static final int Widget_AppCompat_DrawerArrowToggle=0x124b;
    @StyleRes
    public static final int Widget_AppCompat_DropDownItem_Spinner=0x124c;
    @StyleRes
    public static final int Widget_AppCompat_EditText=0x124d;
    @StyleRes
    public static final int Widget_AppCompat_ImageButton=0x124e;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar=0x124f;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_Solid=0x1250;
    /**
     * A name that extends another, as _Inverse extends Widget_AppCompat_Light_ActionBar_Solid,
     * sorts right after it. A prefix always compares lower, so 0x1250 is followed by 0x1251.
     */
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x1251;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x1252;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x1253;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabText=0x1254;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x1255;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabView=0x1256;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x1257;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionButton=0x1258;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode=0x1259;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionButton_Overflow=0x125a;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionMode_Inverse=0x125b;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActivityChooserView=0x125c;
    @StyleRes
    public static final int Widget_AppCompat_Light_AutoCompleteTextView=0x125d;
    @StyleRes
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner=0x125e;
    @StyleRes
    public static final int Widget_AppCompat_Light_ListPopupWindow=0x125f;
    @StyleRes
    public static final int Widget_AppCompat_Light_ListView_DropDown=0x1260;
    @StyleRes
    public static final int Widget_AppCompat_Light_PopupMenu=0x1261;
    @StyleRes
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow=0x1262;
    @StyleRes
    public static final int Widget_AppCompat_Light_SearchView=0x1263;
    @StyleRes
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x1264;
    @StyleRes
    public static final int Widget_AppCompat_ListMenuView=0x1265;
    @StyleRes
    public static final int Widget_AppCompat_ListPopupWindow=0x1266;
    @StyleRes
    public static final int Widget_AppCompat_ListView=0x1267;
    @StyleRes
    public static final int Widget_AppCompat_ListView_DropDown=0x1268;
    @StyleRes
    public static final int Widget_AppCompat_ListView_Menu=0x1269;
    @StyleRes
    public static final int Widget_AppCompat_NotificationActionContainer=0x126a;
    @StyleRes
    public static final int Widget_AppCompat_NotificationActionText=0x126b;
    @StyleRes
    public static final int Widget_AppCompat_PopupMenu=0x126c;
    @StyleRes
    public static final int Widget_AppCompat_PopupMenu_Overflow=0x126d;
    @StyleRes
    public static final int Widget_AppCompat_PopupWindow=0x126e;
    @StyleRes
    public static final int Widget_AppCompat_ProgressBar=0x126f;
    @StyleRes
    public static final int Widget_AppCompat_ProgressBar_Horizontal=0x1270;
    @StyleRes
    public static final int Widget_AppCompat_RatingBar=0x1271;
    @StyleRes
    public static final int Widget_AppCompat_RatingBar_Indicator=0x1272;
    @StyleRes
    public static final int Widget_AppCompat_RatingBar_Small=0x1273;
    @StyleRes
    public static final int Widget_AppCompat_SearchView=0x1274;
    @StyleRes
    public static final int Widget_AppCompat_SearchView_ActionBar=0x1275;
    @StyleRes
    public static final int Widget_AppCompat_SeekBar=0x1276;
    @StyleRes
    public static final int Widget_AppCompat_SeekBar_Discrete=0x1277;
    @StyleRes
    public static final int Widget_AppCompat_Spinner=0x1278;
    @StyleRes
    public static final int Widget_AppCompat_Spinner_DropDown=0x1279;
    @StyleRes
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=0x127a;
    @StyleRes
    public static final int Widget_AppCompat_Spinner_Underlined=0x127b;
    @StyleRes
    public static final int Widget_AppCompat_TextView=0x127c;
    @StyleRes
    public static final int Widget_AppCompat_TextView_SpinnerItem=0x127d;
    @StyleRes
    public static final int Widget_AppCompat_Toolbar=0x127e;
    @StyleRes
    public static final int Widget_AppCompat_Toolbar_Button_Navigation=0x127f;
    @StyleRes
    public static final int Widget_Compat_NotificationActionContainer=0x1280;
    @StyleRes
    public static final int Widget_Compat_NotificationActionText=0x1281;
    @StyleRes
    public static final int Widget_Design_AppBarLayout=0x1282;
    @StyleRes
    public static final int Widget_Design_BottomNavigationView=0x1283;
    @StyleRes
    public static final int Widget_Design_BottomSheet_Modal=0x1284;
    @StyleRes
    public static final int Widget_Design_CollapsingToolbar=0x1285;
    @StyleRes
    public static final int Widget_Design_CoordinatorLayout=0x1286;
    @StyleRes
    public static final int Widget_Design_FloatingActionButton=0x1287;
    @StyleRes
    public static final int Widget_Design_NavigationView=0x1288;
    @StyleRes
    public static final int Widget_Design_ScrimInsetsFrameLayout=0x1289;
    @StyleRes
    public static final int Widget_Design_Snackbar=0x128a;
    /**
     * Values must stay unique within the class. If two fields held the same number and both were
     * used as case labels in one switch, the switch would not compile, and code that maps the
     * number back to a name could not tell them apart.
     */
    @StyleRes
    public static final int Widget_Design_TabLayout=0x128b;
    @StyleRes
    public static final int Widget_Design_TextInputLayout=0x128c;
    @StyleRes
    public static final int Widget_MaterialComponents_ActionBar_Primary=0x128d;
    @StyleRes
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface=0x128e;
    @StyleRes
    public static final int Widget_MaterialComponents_ActionBar_Solid=0x128f;
    @StyleRes
    public static final int Widget_MaterialComponents_ActionBar_Surface=0x1290;
    @StyleRes
    public static final int Widget_MaterialComponents_AppBarLayout_Primary=0x1291;
    @StyleRes
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface=0x1292;
    @StyleRes
    public static final int Widget_MaterialComponents_AppBarLayout_Surface=0x1293;
    @StyleRes
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox=0x1294;
    @StyleRes
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=0x1295;
    @StyleRes
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox=0x1296;
    @StyleRes
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=0x1297;
    @StyleRes
    public static final int Widget_MaterialComponents_Badge=0x1298;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomAppBar=0x1299;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomAppBar_Colored=0x129a;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface=0x129b;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomNavigationView=0x129c;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored=0x129d;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface=0x129e;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomSheet=0x129f;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomSheet_Modal=0x12a0;
    @StyleRes
    public static final int Widget_MaterialComponents_Button=0x12a1;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_Icon=0x12a2;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_OutlinedButton=0x12a3;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon=0x12a4;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton=0x12a5;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog=0x12a6;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush=0x12a7;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon=0x12a8;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Icon=0x12a9;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar=0x12aa;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_UnelevatedButton=0x12ab;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon=0x12ac;
    @StyleRes
    public static final int Widget_MaterialComponents_CardView=0x12ad;
    @StyleRes
    public static final int Widget_MaterialComponents_CheckedTextView=0x12ae;
    @StyleRes
    public static final int Widget_MaterialComponents_ChipGroup=0x12af;
    @StyleRes
    public static final int Widget_MaterialComponents_Chip_Action=0x12b0;
    @StyleRes
    public static final int Widget_MaterialComponents_Chip_Choice=0x12b1;
    @StyleRes
    public static final int Widget_MaterialComponents_Chip_Entry=0x12b2;
    @StyleRes
    public static final int Widget_MaterialComponents_Chip_Filter=0x12b3;
    @StyleRes
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox=0x12b4;
    @StyleRes
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton=0x12b5;
    @StyleRes
    public static final int Widget_MaterialComponents_CompoundButton_Switch=0x12b6;
    @StyleRes
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton=0x12b7;
    @StyleRes
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon=0x12b8;
    @StyleRes
    public static final int Widget_MaterialComponents_FloatingActionButton=0x12b9;
    @StyleRes
    public static final int Widget_MaterialComponents_Light_ActionBar_Solid=0x12ba;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup=0x12bb;
    /**
     * The MaterialCalendar fields run from 0x12bc to 0x12cd, which is 18 values. Names with deeper
     * suffixes, such as _Day_Invalid, come after _DayTextView because 'T' (0x54) is lower than '_'
     * (0x5F).
     */
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar=0x12bc;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Day=0x12bd;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView=0x12be;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid=0x12bf;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected=0x12c0;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today=0x12c1;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen=0x12c2;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton=0x12c3;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider=0x12c4;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout=0x12c5;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection=0x12c6;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen=0x12c7;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle=0x12c8;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton=0x12c9;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Item=0x12ca;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Year=0x12cb;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected=0x12cc;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today=0x12cd;
    @StyleRes
    public static final int Widget_MaterialComponents_NavigationView=0x12ce;
    @StyleRes
    public static final int Widget_MaterialComponents_PopupMenu=0x12cf;
    @StyleRes
    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu=0x12d0;
    @StyleRes
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow=0x12d1;
    @StyleRes
    public static final int Widget_MaterialComponents_PopupMenu_Overflow=0x12d2;
    @StyleRes
    public static final int Widget_MaterialComponents_Snackbar=0x12d3;
    @StyleRes
    public static final int Widget_MaterialComponents_Snackbar_FullWidth=0x12d4;
    @StyleRes
    public static final int Widget_MaterialComponents_TabLayout=0x12d5;
    @StyleRes
    public static final int Widget_MaterialComponents_TabLayout_Colored=0x12d6;
    @StyleRes
    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface=0x12d7;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox=0x12d8;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense=0x12d9;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox=0x12da;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x12db;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox=0x12dc;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense=0x12dd;
    /**
     * This name is longer than the one at 0x12df but still takes the lower number. After
     * FilledBox_ the next character is 'D' (0x44) here and 'E' (0x45) there, so this field sorts
     * first.
     */
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu=0x12de;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu=0x12df;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox=0x12e0;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense=0x12e1;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu=0x12e2;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu=0x12e3;
    @StyleRes
    public static final int Widget_MaterialComponents_TextView=0x12e4;
    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar=0x12e5;
    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar_Primary=0x12e6;
    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface=0x12e7;
    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar_Surface=0x12e8;
    @StyleRes
    public static final int Widget_Support_CoordinatorLayout=0x12e9;
    /**
     * Starts with a lowercase letter, so it sorts after every name beginning with uppercase 'W'.
     * Lowercase letters have higher character codes, which puts it at 0x12ea, near the end of the
     * range.
     */
    @StyleRes
    public static final int mobcommon_DialogStyle=0x12ea;
    /**
     * Closes the style range at 0x12eb. The string class starts at 0x0e31, well below this range,
     * so the same int never appears in both nested classes.
     */
    @StyleRes
    public static final int mobcommon_TranslucentTheme=0x12eb;
  }
  /**
   * Holds 53 string constants whose values run without gaps from 0x0e31 to 0x0e65. The count
   * checks out: 0x65 minus 0x31 is 0x34, which is 52, and adding one gives 53. As in the style
   * class, the fields are ordered by the character codes in their names.
   */
  public static final class string {
    @StringRes
    public static final int abc_action_bar_home_description=0x0e31;
    /**
     * Extends the name above it by _format, so it sorts right after that name and takes the next
     * number, 0x0e32.
     */
    @StringRes
    public static final int abc_action_bar_home_description_format=0x0e32;
    @StringRes
    public static final int abc_action_bar_home_subtitle_description_format=0x0e33;
    @StringRes
    public static final int abc_action_bar_up_description=0x0e34;
    @StringRes
    public static final int abc_action_menu_overflow_description=0x0e35;
    @StringRes
    public static final int abc_action_mode_done=0x0e36;
    @StringRes
    public static final int abc_activity_chooser_view_see_all=0x0e37;
    /**
     * Comes after abc_activity_chooser_view_see_all (0x0e37). At the first point where the two
     * names differ, '_' (0x5F) is lower than 'c' (0x63).
     */
    @StringRes
    public static final int abc_activitychooserview_choose_application=0x0e38;
    @StringRes
    public static final int abc_capital_off=0x0e39;
    @StringRes
    public static final int abc_capital_on=0x0e3a;
    @StringRes
    public static final int abc_font_family_body_1_material=0x0e3b;
    @StringRes
    public static final int abc_font_family_body_2_material=0x0e3c;
    @StringRes
    public static final int abc_font_family_button_material=0x0e3d;
    @StringRes
    public static final int abc_font_family_caption_material=0x0e3e;
    @StringRes
    public static final int abc_font_family_display_1_material=0x0e3f;
    @StringRes
    public static final int abc_font_family_display_2_material=0x0e40;
    @StringRes
    public static final int abc_font_family_display_3_material=0x0e41;
    @StringRes
    public static final int abc_font_family_display_4_material=0x0e42;
    @StringRes
    public static final int abc_font_family_headline_material=0x0e43;
    @StringRes
    public static final int abc_font_family_menu_material=0x0e44;
    @StringRes
    public static final int abc_font_family_subhead_material=0x0e45;
    @StringRes
    public static final int abc_font_family_title_material=0x0e46;
    /**
     * The abc_menu_*_shortcut_label group takes nine numbers in a row, from 0x0e47 to 0x0e4f.
     * abc_prepend_shortcut_label follows at 0x0e50 because 'p' is higher than 'm'.
     */
    @StringRes
    public static final int abc_menu_alt_shortcut_label=0x0e47;
    @StringRes
    public static final int abc_menu_ctrl_shortcut_label=0x0e48;
    @StringRes
    public static final int abc_menu_delete_shortcut_label=0x0e49;
    @StringRes
    public static final int abc_menu_enter_shortcut_label=0x0e4a;
    @StringRes
    public static final int abc_menu_function_shortcut_label=0x0e4b;
    @StringRes
    public static final int abc_menu_meta_shortcut_label=0x0e4c;
    @StringRes
    public static final int abc_menu_shift_shortcut_label=0x0e4d;
    @StringRes
    public static final int abc_menu_space_shortcut_label=0x0e4e;
    @StringRes
    public static final int abc_menu_sym_shortcut_label=0x0e4f;
    @StringRes
    public static final int abc_prepend_shortcut_label=0x0e50;
    @StringRes
    public static final int abc_search_hint=0x0e51;
    @StringRes
    public static final int abc_searchview_description_clear=0x0e52;
    @StringRes
    public static final int abc_searchview_description_query=0x0e53;
    @StringRes
    public static final int abc_searchview_description_search=0x0e54;
    @StringRes
    public static final int abc_searchview_description_submit=0x0e55;
    @StringRes
    public static final int abc_searchview_description_voice=0x0e56;
    @StringRes
    public static final int abc_shareactionprovider_share_with=0x0e57;
    @StringRes
    public static final int abc_shareactionprovider_share_with_application=0x0e58;
    @StringRes
    public static final int abc_toolbar_collapse_description=0x0e59;
    /**
     * Worked position: 0x0e5a minus 0x0e31 is 0x29, which is 41, so this is the 42nd string field.
     * Every name from here on starts with account and sorts after the abc names, since 'c' (0x63)
     * is higher than 'b' (0x62) as the second character.
     */
    @StringRes
    public static final int account_area=0x0e5a;
    @StringRes
    public static final int account_bind_phone_text_bind=0x0e5b;
    @StringRes
    public static final int account_input_phone_login=0x0e5c;
    @StringRes
    public static final int account_login_password=0x0e5d;
    @StringRes
    public static final int account_phone_login=0x0e5e;
    @StringRes
    public static final int account_phone_login_title=0x0e5f;
    @StringRes
    public static final int account_select_area=0x0e60;
    @StringRes
    public static final int account_send_verification_code=0x0e61;
    @StringRes
    public static final int account_text_about_declaration_mask=0x0e62;
    @StringRes
    public static final int account_text_account_add=0x0e63;
    @StringRes
    public static final int account_text_account_change_describe=0x0e64;
    /**
     * Last string at 0x0e65. Both nested classes are static and final. They are read without any
     * R2 instance and cannot be subclassed to add more constants.
     */
    @StringRes
    public static final int account_text_account_describe_mask=0x0e65;
  }
}
