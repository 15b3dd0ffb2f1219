/*
 * Holds integer constants for string and style resources, grouped by resource type into two nested
 * classes so code reads them as R2.string.name or R2.style.name. Every field is a static final int
 * set from a literal, which makes it a compile-time constant. javac copies the value into each
 * class that reads it, so these names can serve as annotation arguments and switch case labels.
 * Changing a value here therefore reaches already compiled callers only after they are rebuilt.
 * There are no methods, no mutable state and no required call order; the @StringRes and @StyleRes
 * markers let Android lint flag a constant passed where the other resource type is expected.
 */
package com.dorrorel.comp.geo;

import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

/**
 * Every member is static, so callers never need an instance. With no explicit constructor the
 * class still gets the default public one, but an instance carries no data.
 */
public final class R2 {

  /**
   * Holds 70 string constants, 3672 through 3741, each one higher than the field before it, with
   * no gaps and no repeats.
   */
  public static final class string {
    /**
     * The first value is 3672 and each later name is one higher, so a name's value is 3672 plus
     * its zero-based position. abc_action_bar_up_description is fourth in the list, so it gets
     * 3672 + 3 = 3675.
     */
    @StringRes
    public static final int abc_action_bar_home_description = 3672;
    @StringRes
    public static final int abc_action_bar_home_description_format = 3673;
    @StringRes
    public static final int abc_action_bar_home_subtitle_description_format = 3674;
    @StringRes
    public static final int abc_action_bar_up_description = 3675;
    @StringRes
    public static final int abc_action_menu_overflow_description = 3676;
    @StringRes
    public static final int abc_action_mode_done = 3677;
    @StringRes
    public static final int abc_activity_chooser_view_see_all = 3678;
    @StringRes
    public static final int abc_activitychooserview_choose_application = 3679;
    /**
     * Names are ordered by character code, so abc_capital_off (3680) comes before abc_capital_on
     * (3681) because 'f' sorts before 'n'.
     */
    @StringRes
    public static final int abc_capital_off = 3680;
    @StringRes
    public static final int abc_capital_on = 3681;
    /**
     * The font family names take twelve consecutive values, 3682 through 3693. body_1 precedes
     * body_2 because the digits compare in order.
     */
    @StringRes
    public static final int abc_font_family_body_1_material = 3682;
    @StringRes
    public static final int abc_font_family_body_2_material = 3683;
    @StringRes
    public static final int abc_font_family_button_material = 3684;
    @StringRes
    public static final int abc_font_family_caption_material = 3685;
    @StringRes
    public static final int abc_font_family_display_1_material = 3686;
    @StringRes
    public static final int abc_font_family_display_2_material = 3687;
    @StringRes
    public static final int abc_font_family_display_3_material = 3688;
    @StringRes
    public static final int abc_font_family_display_4_material = 3689;
    @StringRes
    public static final int abc_font_family_headline_material = 3690;
    @StringRes
    public static final int abc_font_family_menu_material = 3691;
    @StringRes
    public static final int abc_font_family_subhead_material = 3692;
    @StringRes
    public static final int abc_font_family_title_material = 3693;
    /**
     * The menu shortcut labels run 3694 through 3702, nine values. abc_prepend_shortcut_label
     * follows at 3703 because 'p' sorts after 'm'.
     */
    @StringRes
    public static final int abc_menu_alt_shortcut_label = 3694;
    @StringRes
    public static final int abc_menu_ctrl_shortcut_label = 3695;
    @StringRes
    public static final int abc_menu_delete_shortcut_label = 3696;
    @StringRes
    public static final int abc_menu_enter_shortcut_label = 3697;
    @StringRes
    public static final int abc_menu_function_shortcut_label = 3698;
    @StringRes
    public static final int abc_menu_meta_shortcut_label = 3699;
    @StringRes
    public static final int abc_menu_shift_shortcut_label = 3700;
    @StringRes
    public static final int abc_menu_space_shortcut_label = 3701;
    @StringRes
    public static final int abc_menu_sym_shortcut_label = 3702;
    @StringRes
    public static final int abc_prepend_shortcut_label = 3703;
    /**
     * abc_search_hint (3704) sorts before the abc_searchview names (3705 through 3709) because '_'
     * (code 95) is lower than 'v' (code 118) at the first point where the names differ.
     */
    @StringRes
    public static final int abc_search_hint = 3704;
    @StringRes
    public static final int abc_searchview_description_clear = 3705;
    @StringRes
    public static final int abc_searchview_description_query = 3706;
    @StringRes
    public static final int abc_searchview_description_search = 3707;
    @StringRes
    public static final int abc_searchview_description_submit = 3708;
    @StringRes
    public static final int abc_searchview_description_voice = 3709;
    /**
     * A name that is a prefix of another sorts first, which is why share_with is 3710 and
     * share_with_application is 3711.
     */
    @StringRes
    public static final int abc_shareactionprovider_share_with = 3710;
    @StringRes
    public static final int abc_shareactionprovider_share_with_application = 3711;
    @StringRes
    public static final int abc_toolbar_collapse_description = 3712;
    /**
     * The abc_ block ends here: 3712 − 3672 + 1 = 41 entries. The account_ names begin at 3713
     * because 'b' sorts before 'c'.
     */
    @StringRes
    public static final int account_area = 3713;
    @StringRes
    public static final int account_bind_phone_text_bind = 3714;
    @StringRes
    public static final int account_input_phone_login = 3715;
    @StringRes
    public static final int account_login_password = 3716;
    @StringRes
    public static final int account_phone_login = 3717;
    @StringRes
    public static final int account_phone_login_title = 3718;
    @StringRes
    public static final int account_select_area = 3719;
    @StringRes
    public static final int account_send_verification_code = 3720;
    /**
     * account_select_area (3719) and account_send_verification_code (3720) come before the
     * account_text_ names, which begin at 3721, because "se" sorts before "te".
     */
    @StringRes
    public static final int account_text_about_declaration_mask = 3721;
    @StringRes
    public static final int account_text_account_add = 3722;
    @StringRes
    public static final int account_text_account_change_describe = 3723;
    @StringRes
    public static final int account_text_account_describe_mask = 3724;
    @StringRes
    public static final int account_text_account_reset_password_describe = 3725;
    @StringRes
    public static final int account_text_account_validator_code_in = 3726;
    @StringRes
    public static final int account_text_bind_email = 3727;
    /**
     * Every value in this class is distinct, so any set of these names can appear together as
     * switch case labels. Two constants holding the same number would fail to compile there as
     * duplicate cases.
     */
    @StringRes
    public static final int account_text_cancel = 3728;
    @StringRes
    public static final int account_text_cannot_receive_code = 3729;
    @StringRes
    public static final int account_text_change_bound_telephone = 3730;
    @StringRes
    public static final int account_text_change_telephone = 3731;
    @StringRes
    public static final int account_text_code_from_clipboard = 3732;
    /**
     * account_text_cancel (3728) and account_text_confirm (3733) are ordinary ints. Lint checks
     * only the resource kind named by the annotation, not which value is passed, so swapping the
     * two names compiles without a warning.
     */
    @StringRes
    public static final int account_text_confirm = 3733;
    @StringRes
    public static final int account_text_confirm_to_exit_warning = 3734;
    @StringRes
    public static final int account_text_contact_service = 3735;
    @StringRes
    public static final int account_text_doing_validate = 3736;
    @StringRes
    public static final int account_text_email_has_been_send = 3737;
    @StringRes
    public static final int account_text_email_ok = 3738;
    @StringRes
    public static final int account_text_email_retry = 3739;
    @StringRes
    public static final int account_text_email_send = 3740;
    /**
     * This is the last string value. The account_ block holds 3741 − 3713 + 1 = 29 entries, and 41
     * + 29 = 70. Because 3741 is below the first style value of 4717, the two ranges shown here do
     * not overlap.
     */
    @StringRes
    public static final int account_text_empty = 3741;
  }

  /**
   * Holds 180 style constants, 4717 through 4896, each one higher than the field before it. Names
   * are in the same character-code order as the string constants.
   */
  public static final class style {
    /**
     * Style values start at 4717 and rise by one per name, so Widget_AppCompat_ActionButton, third
     * in the list, is 4717 + 2 = 4719.
     */
    @StyleRes
    public static final int Widget_AppCompat_ActionBar_TabText = 4717;
    @StyleRes
    public static final int Widget_AppCompat_ActionBar_TabView = 4718;
    @StyleRes
    public static final int Widget_AppCompat_ActionButton = 4719;
    @StyleRes
    public static final int Widget_AppCompat_ActionButton_CloseMode = 4720;
    @StyleRes
    public static final int Widget_AppCompat_ActionButton_Overflow = 4721;
    @StyleRes
    public static final int Widget_AppCompat_ActionMode = 4722;
    @StyleRes
    public static final int Widget_AppCompat_ActivityChooserView = 4723;
    @StyleRes
    public static final int Widget_AppCompat_AutoCompleteTextView = 4724;
    @StyleRes
    public static final int Widget_AppCompat_Button = 4725;
    /**
     * Widget_AppCompat_ButtonBar (4726) sorts before Widget_AppCompat_Button_Borderless (4728)
     * because uppercase 'B' (66) is lower than '_' (95). Names that look nested therefore do not
     * always sit next to their parent.
     */
    @StyleRes
    public static final int Widget_AppCompat_ButtonBar = 4726;
    @StyleRes
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 4727;
    @StyleRes
    public static final int Widget_AppCompat_Button_Borderless = 4728;
    @StyleRes
    public static final int Widget_AppCompat_Button_Borderless_Colored = 4729;
    @StyleRes
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 4730;
    @StyleRes
    public static final int Widget_AppCompat_Button_Colored = 4731;
    @StyleRes
    public static final int Widget_AppCompat_Button_Small = 4732;
    @StyleRes
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 4733;
    @StyleRes
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 4734;
    @StyleRes
    public static final int Widget_AppCompat_CompoundButton_Switch = 4735;
    @StyleRes
    public static final int Widget_AppCompat_DrawerArrowToggle = 4736;
    @StyleRes
    public static final int Widget_AppCompat_DropDownItem_Spinner = 4737;
    @StyleRes
    public static final int Widget_AppCompat_EditText = 4738;
    @StyleRes
    public static final int Widget_AppCompat_ImageButton = 4739;
    /**
     * The Widget_AppCompat_Light_ names hold 22 consecutive values, 4740 through 4761. They follow
     * ImageButton (4739) because 'L' sorts after 'I'.
     */
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar = 4740;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 4741;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 4742;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 4743;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 4744;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 4745;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 4746;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 4747;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 4748;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionButton = 4749;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 4750;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 4751;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 4752;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActivityChooserView = 4753;
    @StyleRes
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 4754;
    @StyleRes
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 4755;
    @StyleRes
    public static final int Widget_AppCompat_Light_ListPopupWindow = 4756;
    @StyleRes
    public static final int Widget_AppCompat_Light_ListView_DropDown = 4757;
    @StyleRes
    public static final int Widget_AppCompat_Light_PopupMenu = 4758;
    @StyleRes
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 4759;
    @StyleRes
    public static final int Widget_AppCompat_Light_SearchView = 4760;
    @StyleRes
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 4761;
    @StyleRes
    public static final int Widget_AppCompat_ListMenuView = 4762;
    @StyleRes
    public static final int Widget_AppCompat_ListPopupWindow = 4763;
    @StyleRes
    public static final int Widget_AppCompat_ListView = 4764;
    @StyleRes
    public static final int Widget_AppCompat_ListView_DropDown = 4765;
    @StyleRes
    public static final int Widget_AppCompat_ListView_Menu = 4766;
    /**
     * Widget_AppCompat_NotificationActionContainer (4767) and NotificationActionText (4768) differ
     * from the Widget_Compat_ names with the same suffixes (4789, 4790). All four values are
     * distinct, so using one prefix in place of the other selects a different style.
     */
    @StyleRes
    public static final int Widget_AppCompat_NotificationActionContainer = 4767;
    @StyleRes
    public static final int Widget_AppCompat_NotificationActionText = 4768;
    @StyleRes
    public static final int Widget_AppCompat_PopupMenu = 4769;
    @StyleRes
    public static final int Widget_AppCompat_PopupMenu_Overflow = 4770;
    @StyleRes
    public static final int Widget_AppCompat_PopupWindow = 4771;
    @StyleRes
    public static final int Widget_AppCompat_ProgressBar = 4772;
    @StyleRes
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 4773;
    @StyleRes
    public static final int Widget_AppCompat_RatingBar = 4774;
    @StyleRes
    public static final int Widget_AppCompat_RatingBar_Indicator = 4775;
    @StyleRes
    public static final int Widget_AppCompat_RatingBar_Small = 4776;
    @StyleRes
    public static final int Widget_AppCompat_SearchView = 4777;
    @StyleRes
    public static final int Widget_AppCompat_SearchView_ActionBar = 4778;
    @StyleRes
    public static final int Widget_AppCompat_SeekBar = 4779;
    @StyleRes
    public static final int Widget_AppCompat_SeekBar_Discrete = 4780;
    @StyleRes
    public static final int Widget_AppCompat_Spinner = 4781;
    @StyleRes
    public static final int Widget_AppCompat_Spinner_DropDown = 4782;
    @StyleRes
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 4783;
    @StyleRes
    public static final int Widget_AppCompat_Spinner_Underlined = 4784;
    @StyleRes
    public static final int Widget_AppCompat_TextView = 4785;
    @StyleRes
    public static final int Widget_AppCompat_TextView_SpinnerItem = 4786;
    @StyleRes
    public static final int Widget_AppCompat_Toolbar = 4787;
    @StyleRes
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 4788;
    /**
     * The Widget_AppCompat_ block ends at 4788 after 72 entries (4788 − 4717 + 1). Widget_Compat_
     * follows because 'C' sorts after 'A'.
     */
    @StyleRes
    public static final int Widget_Compat_NotificationActionContainer = 4789;
    @StyleRes
    public static final int Widget_Compat_NotificationActionText = 4790;
    /**
     * The Widget_Design_ names take 11 values, 4791 through 4801.
     */
    @StyleRes
    public static final int Widget_Design_AppBarLayout = 4791;
    @StyleRes
    public static final int Widget_Design_BottomNavigationView = 4792;
    @StyleRes
    public static final int Widget_Design_BottomSheet_Modal = 4793;
    @StyleRes
    public static final int Widget_Design_CollapsingToolbar = 4794;
    @StyleRes
    public static final int Widget_Design_CoordinatorLayout = 4795;
    @StyleRes
    public static final int Widget_Design_FloatingActionButton = 4796;
    @StyleRes
    public static final int Widget_Design_NavigationView = 4797;
    @StyleRes
    public static final int Widget_Design_ScrimInsetsFrameLayout = 4798;
    @StyleRes
    public static final int Widget_Design_Snackbar = 4799;
    @StyleRes
    public static final int Widget_Design_TabLayout = 4800;
    @StyleRes
    public static final int Widget_Design_TextInputLayout = 4801;
    /**
     * The Widget_MaterialComponents_ names form the largest block here: 92 values, 4802 through
     * 4893.
     */
    @StyleRes
    public static final int Widget_MaterialComponents_ActionBar_Primary = 4802;
    @StyleRes
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 4803;
    @StyleRes
    public static final int Widget_MaterialComponents_ActionBar_Solid = 4804;
    @StyleRes
    public static final int Widget_MaterialComponents_ActionBar_Surface = 4805;
    @StyleRes
    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 4806;
    @StyleRes
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 4807;
    @StyleRes
    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 4808;
    @StyleRes
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 4809;
    @StyleRes
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 4810;
    @StyleRes
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 4811;
    @StyleRes
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 4812;
    @StyleRes
    public static final int Widget_MaterialComponents_Badge = 4813;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomAppBar = 4814;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 4815;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 4816;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomNavigationView = 4817;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 4818;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 4819;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomSheet = 4820;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 4821;
    @StyleRes
    public static final int Widget_MaterialComponents_Button = 4822;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_Icon = 4823;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 4824;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 4825;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton = 4826;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 4827;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 4828;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 4829;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 4830;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 4831;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 4832;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 4833;
    @StyleRes
    public static final int Widget_MaterialComponents_CardView = 4834;
    @StyleRes
    public static final int Widget_MaterialComponents_CheckedTextView = 4835;
    /**
     * Widget_MaterialComponents_ChipGroup (4836) sorts before the Chip_ variants (4837 through
     * 4840) for the same reason as ButtonBar: 'G' is lower than '_'.
     */
    @StyleRes
    public static final int Widget_MaterialComponents_ChipGroup = 4836;
    @StyleRes
    public static final int Widget_MaterialComponents_Chip_Action = 4837;
    @StyleRes
    public static final int Widget_MaterialComponents_Chip_Choice = 4838;
    @StyleRes
    public static final int Widget_MaterialComponents_Chip_Entry = 4839;
    @StyleRes
    public static final int Widget_MaterialComponents_Chip_Filter = 4840;
    @StyleRes
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 4841;
    @StyleRes
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 4842;
    @StyleRes
    public static final int Widget_MaterialComponents_CompoundButton_Switch = 4843;
    @StyleRes
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 4844;
    @StyleRes
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 4845;
    @StyleRes
    public static final int Widget_MaterialComponents_FloatingActionButton = 4846;
    @StyleRes
    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 4847;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 4848;
    /**
     * The MaterialCalendar names run 4849 through 4866, 18 values. Day is 4850, DayTextView is
     * 4851 and Day_Invalid is 4852, because the shorter prefix comes first and 'T' sorts before
     * '_'.
     */
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar = 4849;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 4850;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 4851;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 4852;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 4853;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 4854;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 4855;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 4856;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 4857;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 4858;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 4859;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 4860;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 4861;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 4862;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 4863;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 4864;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 4865;
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 4866;
    @StyleRes
    public static final int Widget_MaterialComponents_NavigationView = 4867;
    @StyleRes
    public static final int Widget_MaterialComponents_PopupMenu = 4868;
    @StyleRes
    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 4869;
    @StyleRes
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 4870;
    @StyleRes
    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 4871;
    @StyleRes
    public static final int Widget_MaterialComponents_Snackbar = 4872;
    @StyleRes
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 4873;
    @StyleRes
    public static final int Widget_MaterialComponents_TabLayout = 4874;
    @StyleRes
    public static final int Widget_MaterialComponents_TabLayout_Colored = 4875;
    @StyleRes
    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 4876;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 4877;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 4878;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 4879;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 4880;
    /**
     * Within the TextInputLayout names, FilledBox_Dense (4882) comes before
     * FilledBox_Dense_ExposedDropdownMenu (4883), which comes before FilledBox_ExposedDropdownMenu
     * (4884), because 'D' sorts before 'E' after the shared "FilledBox_".
     */
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 4881;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 4882;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 4883;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 4884;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 4885;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 4886;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 4887;
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 4888;
    @StyleRes
    public static final int Widget_MaterialComponents_TextView = 4889;
    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar = 4890;
    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar_Primary = 4891;
    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 4892;
    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar_Surface = 4893;
    /**
     * Widget_Support_CoordinatorLayout (4894) follows every Widget_MaterialComponents_ name
     * because 'S' sorts after 'M'.
     */
    @StyleRes
    public static final int Widget_Support_CoordinatorLayout = 4894;
    /**
     * The mobcommon_ names come after all the Widget_ names because a lowercase 'm' (109) sorts
     * after uppercase 'W' (87).
     */
    @StyleRes
    public static final int mobcommon_DialogStyle = 4895;
    /**
     * This is the last constant: 4896 − 4717 + 1 = 180 style values, and the block counts 72 + 2 +
     * 11 + 92 + 1 + 2 add up to the same 180, so the range has no gaps.
     */
    @StyleRes
    public static final int mobcommon_TranslucentTheme = 4896;
  }
}
