/*
 * Holds a table of int constants, one per theme, text-appearance and widget style name, grouped
 * inside the nested style class and reached through static field access such as
 * R2.style.Theme_AppCompat. No method runs and no state changes. Every field is a compile-time
 * constant, so javac copies its value into each class that reads it, and such a class keeps the
 * old value until it is recompiled. The values rise by exactly one in declaration order from 0x9fa
 * to 0xb04, with no gap or repeat, and the names are laid out in ASCII order, so a name's position
 * fixes its number.
 */
package com.dorrorel.lib;

/**
 * Declared final so no subclass can extend or shadow it. The nested style holder groups all these
 * names, so each lookup goes one level deeper, as in R2.style.Widget_AppCompat_Button, and the
 * lowercase holder name is part of every such expression.
 */
public final class R2 {

    /**
     * Static nested, so its constants are reached without any R2 instance, and final, so it cannot
     * be extended. Each field is public static final int set from a hex literal, which makes it a
     * constant expression usable in switch case labels and annotation elements. The compiler
     * rejects two case labels with equal values, so the one-step, repeat-free numbering below
     * keeps any switch over these constants compiling.
     */
    public static final class style {

        /**
         * Lowest value in the table: 0x9fa is 2554 in decimal. The nth constant declared after it,
         * counting from zero, holds 0x9fa + n, and the table spans 267 constants, since 0xb04 -
         * 0x9fa + 1 = 2820 - 2554 + 1 = 267.
         */
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x9fa;

        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x9fb;

        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x9fc;

        public static final int TextAppearance_AppCompat_Widget_Switch = 0x9fd;

        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x9fe;

        /**
         * 0x9ff is 2559, the last value before the middle hex digit rolls over. The next constant
         * gets 0xa00 (2560), so the step is still exactly one even though the written literal
         * changes two digits.
         */
        public static final int TextAppearance_Compat_Notification = 0x9ff;

        public static final int TextAppearance_Compat_Notification_Info = 0xa00;

        public static final int TextAppearance_Compat_Notification_Info_Media = 0xa01;

        public static final int TextAppearance_Compat_Notification_Line2 = 0xa02;

        public static final int TextAppearance_Compat_Notification_Line2_Media = 0xa03;

        public static final int TextAppearance_Compat_Notification_Media = 0xa04;

        public static final int TextAppearance_Compat_Notification_Time = 0xa05;

        public static final int TextAppearance_Compat_Notification_Time_Media = 0xa06;

        public static final int TextAppearance_Compat_Notification_Title = 0xa07;

        public static final int TextAppearance_Compat_Notification_Title_Media = 0xa08;

        /**
         * Names switch here from the Compat_ prefix to Design_. 'D' (0x44) sorts after 'C' (0x43)
         * in ASCII, which puts this group after Compat and before MaterialComponents, and the
         * count simply continues at 0xa09 = 0x9fa + 15.
         */
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0xa09;

        public static final int TextAppearance_Design_Counter = 0xa0a;

        /**
         * Counter_Overflow follows Counter because a name that is a prefix of a longer one sorts
         * first. The same rule puts Notification before Notification_Info above, and digits order
         * Headline1 through Headline6 below.
         */
        public static final int TextAppearance_Design_Counter_Overflow = 0xa0b;

        public static final int TextAppearance_Design_Error = 0xa0c;

        public static final int TextAppearance_Design_HelperText = 0xa0d;

        public static final int TextAppearance_Design_Hint = 0xa0e;

        public static final int TextAppearance_Design_Snackbar_Message = 0xa0f;

        public static final int TextAppearance_Design_Tab = 0xa10;

        /**
         * TextAppearance MaterialComponents entries run from 0xa11 to 0xa1f, fifteen values in
         * ASCII order from Badge to Subtitle2. Body1 and Body2 precede Button because the digit
         * '1' (0x31) is lower than any letter.
         */
        public static final int TextAppearance_MaterialComponents_Badge = 0xa11;

        public static final int TextAppearance_MaterialComponents_Body1 = 0xa12;

        public static final int TextAppearance_MaterialComponents_Body2 = 0xa13;

        public static final int TextAppearance_MaterialComponents_Button = 0xa14;

        public static final int TextAppearance_MaterialComponents_Caption = 0xa15;

        public static final int TextAppearance_MaterialComponents_Chip = 0xa16;

        public static final int TextAppearance_MaterialComponents_Headline1 = 0xa17;

        public static final int TextAppearance_MaterialComponents_Headline2 = 0xa18;

        public static final int TextAppearance_MaterialComponents_Headline3 = 0xa19;

        public static final int TextAppearance_MaterialComponents_Headline4 = 0xa1a;

        public static final int TextAppearance_MaterialComponents_Headline5 = 0xa1b;

        public static final int TextAppearance_MaterialComponents_Headline6 = 0xa1c;

        public static final int TextAppearance_MaterialComponents_Overline = 0xa1d;

        public static final int TextAppearance_MaterialComponents_Subtitle1 = 0xa1e;

        public static final int TextAppearance_MaterialComponents_Subtitle2 = 0xa1f;

        /**
         * StatusBar sorts after MaterialComponents because 'S' (0x53) comes after 'M' (0x4D).
         * 0xa20 is 2592, which is 0x9fa + 38.
         */
        public static final int TextAppearance_StatusBar_EventContent = 0xa20;

        public static final int TextAppearance_StatusBar_EventContent_Info = 0xa21;

        public static final int TextAppearance_StatusBar_EventContent_Line2 = 0xa22;

        public static final int TextAppearance_StatusBar_EventContent_Time = 0xa23;

        public static final int TextAppearance_StatusBar_EventContent_Title = 0xa24;

        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0xa25;

        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0xa26;

        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0xa27;

        /**
         * ThemeOverlay_ names all come before every Theme_ name. After the shared prefix Theme,
         * 'O' (0x4F) is lower than '_' (0x5F) in ASCII, so an ordering that put underscores first
         * would place this group after the Theme_ one instead. 0xa28 = 0x9fa + 46.
         */
        public static final int ThemeOverlay_AppCompat = 0xa28;

        public static final int ThemeOverlay_AppCompat_ActionBar = 0xa29;

        public static final int ThemeOverlay_AppCompat_Dark = 0xa2a;

        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0xa2b;

        public static final int ThemeOverlay_AppCompat_DayNight = 0xa2c;

        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0xa2d;

        public static final int ThemeOverlay_AppCompat_Dialog = 0xa2e;

        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0xa2f;

        public static final int ThemeOverlay_AppCompat_Light = 0xa30;

        /**
         * Design_TextInputEditText sits between the AppCompat and MaterialComponents overlays and
         * takes 0xa31. A name inserted here without renumbering everything after it would either
         * repeat this value or break the one-step rule.
         */
        public static final int ThemeOverlay_Design_TextInputEditText = 0xa31;

        public static final int ThemeOverlay_MaterialComponents = 0xa32;

        public static final int ThemeOverlay_MaterialComponents_ActionBar = 0xa33;

        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0xa34;

        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0xa35;

        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0xa36;

        /**
         * FilledBox precedes FilledBox_Dense as its prefix, and FilledBox variants precede
         * OutlinedBox ones since 'F' is lower than 'O'. After the base AutoCompleteTextView
         * overlay at 0xa36, the four box overlays take 0xa37 to 0xa3a.
         */
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0xa37;

        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0xa38;

        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0xa39;

        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0xa3a;

        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0xa3b;

        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0xa3c;

        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0xa3d;

        public static final int ThemeOverlay_MaterialComponents_Dark = 0xa3e;

        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0xa3f;

        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0xa40;

        public static final int ThemeOverlay_MaterialComponents_Dialog = 0xa41;

        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0xa42;

        public static final int ThemeOverlay_MaterialComponents_Light = 0xa43;

        public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 0xa44;

        /**
         * The MaterialAlertDialog overlays take seven values, 0xa45 to 0xa4b. Picker_Date_Calendar
         * comes before Picker_Date_Header_Text because 'C' is lower than 'H', and Header_Text
         * comes before Header_Text_Day as its prefix.
         */
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0xa45;

        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0xa46;

        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0xa47;

        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0xa48;

        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0xa49;

        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0xa4a;

        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0xa4b;

        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0xa4c;

        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0xa4d;

        public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0xa4e;

        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0xa4f;

        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0xa50;

        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0xa51;

        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0xa52;

        public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0xa53;

        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0xa54;

        /**
         * First Theme_ entry: 0xa55 = 2645 = 0x9fa + 91. The ThemeOverlay_ group before it took 45
         * values, 0xa28 through 0xa54.
         */
        public static final int Theme_AppCompat = 0xa55;

        public static final int Theme_AppCompat_CompactMenu = 0xa56;

        public static final int Theme_AppCompat_DayNight = 0xa57;

        /**
         * Within DayNight, DarkActionBar precedes Dialog because 'a' (0x61) is lower than 'i'
         * (0x69). Dialog precedes DialogWhenLarge, which precedes Dialog_Alert, since 'W' (0x57)
         * is lower than '_' (0x5F).
         */
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 0xa58;

        public static final int Theme_AppCompat_DayNight_Dialog = 0xa59;

        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0xa5a;

        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0xa5b;

        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0xa5c;

        public static final int Theme_AppCompat_DayNight_NoActionBar = 0xa5d;

        public static final int Theme_AppCompat_Dialog = 0xa5e;

        public static final int Theme_AppCompat_DialogWhenLarge = 0xa5f;

        public static final int Theme_AppCompat_Dialog_Alert = 0xa60;

        public static final int Theme_AppCompat_Dialog_MinWidth = 0xa61;

        public static final int Theme_AppCompat_Light = 0xa62;

        public static final int Theme_AppCompat_Light_DarkActionBar = 0xa63;

        public static final int Theme_AppCompat_Light_Dialog = 0xa64;

        public static final int Theme_AppCompat_Light_DialogWhenLarge = 0xa65;

        public static final int Theme_AppCompat_Light_Dialog_Alert = 0xa66;

        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0xa67;

        public static final int Theme_AppCompat_Light_NoActionBar = 0xa68;

        public static final int Theme_AppCompat_NoActionBar = 0xa69;

        public static final int Theme_Design = 0xa6a;

        public static final int Theme_Design_BottomSheetDialog = 0xa6b;

        public static final int Theme_Design_Light = 0xa6c;

        public static final int Theme_Design_Light_BottomSheetDialog = 0xa6d;

        public static final int Theme_Design_Light_NoActionBar = 0xa6e;

        public static final int Theme_Design_NoActionBar = 0xa6f;

        /**
         * MaterialComponents themes occupy 0xa70 through 0xaa0, 49 values. Bridge variants are
         * placed by plain ASCII order too, so Theme_MaterialComponents_Bridge lands at 0xa72,
         * after BottomSheetDialog ('o' is lower than 'r'), and not directly after the base name.
         */
        public static final int Theme_MaterialComponents = 0xa70;

        public static final int Theme_MaterialComponents_BottomSheetDialog = 0xa71;

        public static final int Theme_MaterialComponents_Bridge = 0xa72;

        public static final int Theme_MaterialComponents_CompactMenu = 0xa73;

        public static final int Theme_MaterialComponents_DayNight = 0xa74;

        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0xa75;

        public static final int Theme_MaterialComponents_DayNight_Bridge = 0xa76;

        public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0xa77;

        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0xa78;

        public static final int Theme_MaterialComponents_DayNight_Dialog = 0xa79;

        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0xa7a;

        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0xa7b;

        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0xa7c;

        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0xa7d;

        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0xa7e;

        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0xa7f;

        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0xa80;

        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0xa81;

        public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0xa82;

        public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0xa83;

        public static final int Theme_MaterialComponents_Dialog = 0xa84;

        public static final int Theme_MaterialComponents_DialogWhenLarge = 0xa85;

        public static final int Theme_MaterialComponents_Dialog_Alert = 0xa86;

        public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 0xa87;

        public static final int Theme_MaterialComponents_Dialog_Bridge = 0xa88;

        public static final int Theme_MaterialComponents_Dialog_FixedSize = 0xa89;

        public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 0xa8a;

        public static final int Theme_MaterialComponents_Dialog_MinWidth = 0xa8b;

        public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 0xa8c;

        /**
         * Light starts a sub-run at 0xa8d. BarSize precedes BottomSheetDialog because 'a' is lower
         * than 'o', and each Light dialog variant keeps the same Alert, Bridge, FixedSize,
         * MinWidth order as the non-Light run above.
         */
        public static final int Theme_MaterialComponents_Light = 0xa8d;

        public static final int Theme_MaterialComponents_Light_BarSize = 0xa8e;

        public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0xa8f;

        public static final int Theme_MaterialComponents_Light_Bridge = 0xa90;

        public static final int Theme_MaterialComponents_Light_DarkActionBar = 0xa91;

        public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0xa92;

        public static final int Theme_MaterialComponents_Light_Dialog = 0xa93;

        public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0xa94;

        public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0xa95;

        public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 0xa96;

        public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 0xa97;

        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 0xa98;

        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 0xa99;

        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0xa9a;

        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 0xa9b;

        public static final int Theme_MaterialComponents_Light_LargeTouch = 0xa9c;

        public static final int Theme_MaterialComponents_Light_NoActionBar = 0xa9d;

        public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0xa9e;

        public static final int Theme_MaterialComponents_NoActionBar = 0xa9f;

        public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0xaa0;

        /**
         * Theme_Transparent, 0xaa1, is the last Theme_ entry and the only one outside the
         * AppCompat, Design and MaterialComponents families here. 'T' sorts after 'M', so it
         * follows them all.
         */
        public static final int Theme_Transparent = 0xaa1;

        /**
         * Widget_ names follow every Theme entry because 'W' (0x57) is above 'T' (0x54). This
         * first one is 0xaa2 = 2722 = 0x9fa + 168.
         */
        public static final int Widget_AppCompat_ActionBar = 0xaa2;

        public static final int Widget_AppCompat_ActionBar_Solid = 0xaa3;

        public static final int Widget_AppCompat_ActionBar_TabBar = 0xaa4;

        public static final int Widget_AppCompat_ActionBar_TabText = 0xaa5;

        public static final int Widget_AppCompat_ActionBar_TabView = 0xaa6;

        public static final int Widget_AppCompat_ActionButton = 0xaa7;

        public static final int Widget_AppCompat_ActionButton_CloseMode = 0xaa8;

        public static final int Widget_AppCompat_ActionButton_Overflow = 0xaa9;

        public static final int Widget_AppCompat_ActionMode = 0xaaa;

        public static final int Widget_AppCompat_ActivityChooserView = 0xaab;

        public static final int Widget_AppCompat_AutoCompleteTextView = 0xaac;

        public static final int Widget_AppCompat_Button = 0xaad;

        /**
         * ButtonBar precedes Button_Borderless because 'B' (0x42) is lower than '_' (0x5F). All
         * Button-plus-letter names therefore come before the Button_ variants, which resume at
         * 0xab0.
         */
        public static final int Widget_AppCompat_ButtonBar = 0xaae;

        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0xaaf;

        public static final int Widget_AppCompat_Button_Borderless = 0xab0;

        public static final int Widget_AppCompat_Button_Borderless_Colored = 0xab1;

        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0xab2;

        public static final int Widget_AppCompat_Button_Colored = 0xab3;

        public static final int Widget_AppCompat_Button_Small = 0xab4;

        public static final int Widget_AppCompat_CompoundButton_CheckBox = 0xab5;

        public static final int Widget_AppCompat_CompoundButton_RadioButton = 0xab6;

        public static final int Widget_AppCompat_CompoundButton_Switch = 0xab7;

        public static final int Widget_AppCompat_DrawerArrowToggle = 0xab8;

        public static final int Widget_AppCompat_DropDownItem_Spinner = 0xab9;

        public static final int Widget_AppCompat_EditText = 0xaba;

        public static final int Widget_AppCompat_ImageButton = 0xabb;

        /**
         * Light widget styles run from 0xabc to 0xad1, 22 values. Each _Inverse name sits directly
         * after its base wherever that base is present, as with Solid at 0xabd and Solid_Inverse
         * at 0xabe.
         */
        public static final int Widget_AppCompat_Light_ActionBar = 0xabc;

        public static final int Widget_AppCompat_Light_ActionBar_Solid = 0xabd;

        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0xabe;

        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0xabf;

        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0xac0;

        public static final int Widget_AppCompat_Light_ActionBar_TabText = 0xac1;

        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0xac2;

        public static final int Widget_AppCompat_Light_ActionBar_TabView = 0xac3;

        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0xac4;

        public static final int Widget_AppCompat_Light_ActionButton = 0xac5;

        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0xac6;

        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0xac7;

        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0xac8;

        public static final int Widget_AppCompat_Light_ActivityChooserView = 0xac9;

        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0xaca;

        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0xacb;

        public static final int Widget_AppCompat_Light_ListPopupWindow = 0xacc;

        public static final int Widget_AppCompat_Light_ListView_DropDown = 0xacd;

        public static final int Widget_AppCompat_Light_PopupMenu = 0xace;

        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0xacf;

        public static final int Widget_AppCompat_Light_SearchView = 0xad0;

        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0xad1;

        public static final int Widget_AppCompat_ListMenuView = 0xad2;

        public static final int Widget_AppCompat_ListPopupWindow = 0xad3;

        public static final int Widget_AppCompat_ListView = 0xad4;

        public static final int Widget_AppCompat_ListView_DropDown = 0xad5;

        public static final int Widget_AppCompat_ListView_Menu = 0xad6;

        public static final int Widget_AppCompat_NotificationActionContainer = 0xad7;

        public static final int Widget_AppCompat_NotificationActionText = 0xad8;

        public static final int Widget_AppCompat_PopupMenu = 0xad9;

        public static final int Widget_AppCompat_PopupMenu_Overflow = 0xada;

        public static final int Widget_AppCompat_PopupWindow = 0xadb;

        public static final int Widget_AppCompat_ProgressBar = 0xadc;

        public static final int Widget_AppCompat_ProgressBar_Horizontal = 0xadd;

        public static final int Widget_AppCompat_RatingBar = 0xade;

        public static final int Widget_AppCompat_RatingBar_Indicator = 0xadf;

        public static final int Widget_AppCompat_RatingBar_Small = 0xae0;

        public static final int Widget_AppCompat_SearchView = 0xae1;

        public static final int Widget_AppCompat_SearchView_ActionBar = 0xae2;

        public static final int Widget_AppCompat_SeekBar = 0xae3;

        public static final int Widget_AppCompat_SeekBar_Discrete = 0xae4;

        public static final int Widget_AppCompat_Spinner = 0xae5;

        public static final int Widget_AppCompat_Spinner_DropDown = 0xae6;

        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0xae7;

        public static final int Widget_AppCompat_Spinner_Underlined = 0xae8;

        public static final int Widget_AppCompat_TextView = 0xae9;

        public static final int Widget_AppCompat_TextView_SpinnerItem = 0xaea;

        public static final int Widget_AppCompat_Toolbar = 0xaeb;

        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0xaec;

        /**
         * Compat_ widgets come after every AppCompat widget here because 'C' is above 'A' at the
         * first differing position. They take only two values, 0xaed and 0xaee.
         */
        public static final int Widget_Compat_NotificationActionContainer = 0xaed;

        public static final int Widget_Compat_NotificationActionText = 0xaee;

        /**
         * Design widgets fill 0xaef through 0xaf9, eleven values from AppBarLayout to
         * TextInputLayout in ASCII order.
         */
        public static final int Widget_Design_AppBarLayout = 0xaef;

        public static final int Widget_Design_BottomNavigationView = 0xaf0;

        public static final int Widget_Design_BottomSheet_Modal = 0xaf1;

        public static final int Widget_Design_CollapsingToolbar = 0xaf2;

        public static final int Widget_Design_CoordinatorLayout = 0xaf3;

        public static final int Widget_Design_FloatingActionButton = 0xaf4;

        public static final int Widget_Design_NavigationView = 0xaf5;

        public static final int Widget_Design_ScrimInsetsFrameLayout = 0xaf6;

        public static final int Widget_Design_Snackbar = 0xaf7;

        public static final int Widget_Design_TabLayout = 0xaf8;

        public static final int Widget_Design_TextInputLayout = 0xaf9;

        public static final int Widget_MaterialComponents_ActionBar_Primary = 0xafa;

        /**
         * PrimarySurface sorts between Primary and Solid because Primary is its prefix and 'P' is
         * below 'S'. The same rule orders the AppBarLayout Primary, PrimarySurface and Surface
         * entries at 0xafe to 0xb00.
         */
        public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 0xafb;

        public static final int Widget_MaterialComponents_ActionBar_Solid = 0xafc;

        public static final int Widget_MaterialComponents_ActionBar_Surface = 0xafd;

        public static final int Widget_MaterialComponents_AppBarLayout_Primary = 0xafe;

        public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 0xaff;

        /**
         * 0xb00 is 2816 = 0x9fa + 262. As with the earlier 0x9ff to 0xa00 step, the rollover from
         * 0xaff keeps the increment at one.
         */
        public static final int Widget_MaterialComponents_AppBarLayout_Surface = 0xb00;

        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 0xb01;

        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0xb02;

        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0xb03;

        /**
         * Last and highest value: 0xb04 = 2820. A constant appended after it in the same order
         * would take 0xb05 to keep the sequence contiguous and free of repeats.
         */
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0xb04;
    }
}
