/*
 * Holds one nested table of named int constants, all public static final, whose values form the
 * unbroken run 3107 to 3401 with one name per value. No method reads or writes them here; they are
 * only referenced elsewhere by name. Each is a compile-time constant, so javac copies the number
 * into every class that uses it, and a changed value reaches those callers only after they are
 * recompiled. Names are sorted by character code, which puts uppercase letters and digits before
 * the underscore, and values rise in that same order.
 */
package com.dorrorel.comp.views;

/**
 * R2 declares no constructor, so Java supplies a public no-argument one, but an instance would
 * carry no state because every member is static. Being final, R2 cannot be subclassed, so the
 * table is reached only as R2.style.
 */
public final class R2 {

    /**
     * Every field below is a constant variable, so it may be used as a switch case label or an
     * annotation attribute value. No two fields share a value, so a switch that lists several of
     * them compiles without a duplicate-label error. Giving two names the same number would break
     * any such switch that names both.
     */
    public static final class style {
        /**
         * Each value here is one more than the value on the line above, apart from the single
         * swapped pair after Button. For example, 3107 is followed by 3108, 3109 and 3110 on the
         * next three lines. To keep the run gap-free and in name order, a name added in its sorted
         * place needs every later value raised by one.
         */
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 3107;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 3108;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 3109;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 3110;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 3111;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 3112;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 3113;
        /**
         * Listed before Button_Borderless_Colored, yet it holds the larger number, 3115 against
         * 3114. Values follow the character order of the names, and Borderless sorts ahead of
         * Colored because B precedes C, but these two source lines do not. Code that assumes line
         * order matches value order meets this one swap.
         */
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 3115;
        /**
         * This is the only value in the table lower than the value on the line above it. Every
         * other field is exactly one greater than its predecessor.
         */
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 3114;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 3116;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 3117;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 3118;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 3119;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 3120;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 3121;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 3122;
        /**
         * Names change from Base_TextAppearance_AppCompat to Base_TextAppearance_Widget here
         * because A sorts before W. The run continues without a gap from 3122 to 3123.
         */
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 3123;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 3124;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 3125;
        /**
         * All Base_ThemeOverlay names come before every Base_Theme_ name because the capital O in
         * Overlay has a lower character code than the underscore. That is why 3126 through 3134
         * precede Base_Theme_AppCompat at 3135.
         */
        public static final int Base_ThemeOverlay_AppCompat = 3126;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 3127;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 3128;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 3129;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 3130;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 3131;
        public static final int Base_ThemeOverlay_AppCompat_Light = 3132;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 3133;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 3134;
        /**
         * The Base_Theme_ block spans 3135 to 3165, thirty-one names, with AppCompat entries
         * before MaterialComponents because A precedes M.
         */
        public static final int Base_Theme_AppCompat = 3135;
        public static final int Base_Theme_AppCompat_CompactMenu = 3136;
        public static final int Base_Theme_AppCompat_Dialog = 3137;
        /**
         * DialogWhenLarge sits between Dialog and Dialog_Alert. A name that is a prefix of a
         * longer one comes first, and W sorts ahead of the underscore, which gives 3137, 3138 and
         * 3139 in that order.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 3138;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 3139;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 3140;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 3141;
        public static final int Base_Theme_AppCompat_Light = 3142;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 3143;
        public static final int Base_Theme_AppCompat_Light_Dialog = 3144;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 3145;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 3146;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 3147;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 3148;
        public static final int Base_Theme_MaterialComponents = 3149;
        public static final int Base_Theme_MaterialComponents_Bridge = 3150;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 3151;
        public static final int Base_Theme_MaterialComponents_Dialog = 3152;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 3153;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 3154;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 3155;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 3156;
        public static final int Base_Theme_MaterialComponents_Light = 3157;
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 3158;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 3159;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 3160;
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 3161;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 3162;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 3163;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 3164;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 3165;
        /**
         * Version-tagged names are compared one character at a time, not as numbers. So V11 at
         * 3166, then V12, V14, V21, V22, V23, V26 and V28 all come before V7 at 3194, because the
         * character 2 sorts ahead of 7 even though 28 is greater than 7.
         */
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 3166;
        public static final int Base_V11_Theme_AppCompat_Dialog = 3167;
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 3168;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 3169;
        public static final int Base_V12_Widget_AppCompat_EditText = 3170;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 3171;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 3172;
        public static final int Base_V14_Theme_MaterialComponents = 3173;
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 3174;
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 3175;
        public static final int Base_V14_Theme_MaterialComponents_Light = 3176;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 3177;
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 3178;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 3179;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 3180;
        public static final int Base_V21_Theme_AppCompat = 3181;
        public static final int Base_V21_Theme_AppCompat_Dialog = 3182;
        public static final int Base_V21_Theme_AppCompat_Light = 3183;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 3184;
        public static final int Base_V22_Theme_AppCompat = 3185;
        public static final int Base_V22_Theme_AppCompat_Light = 3186;
        public static final int Base_V23_Theme_AppCompat = 3187;
        public static final int Base_V23_Theme_AppCompat_Light = 3188;
        public static final int Base_V26_Theme_AppCompat = 3189;
        public static final int Base_V26_Theme_AppCompat_Light = 3190;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 3191;
        public static final int Base_V28_Theme_AppCompat = 3192;
        public static final int Base_V28_Theme_AppCompat_Light = 3193;
        /**
         * The V7 block, 3194 to 3201, closes the version-tagged run. It is followed by Base_Widget
         * at 3202 because V precedes W.
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 3194;
        public static final int Base_V7_Theme_AppCompat = 3195;
        public static final int Base_V7_Theme_AppCompat_Dialog = 3196;
        public static final int Base_V7_Theme_AppCompat_Light = 3197;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 3198;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 3199;
        public static final int Base_V7_Widget_AppCompat_EditText = 3200;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 3201;
        /**
         * The Base_Widget block spans 3202 to 3263, sixty-two names: AppCompat first, then Design,
         * then MaterialComponents.
         */
        public static final int Base_Widget_AppCompat_ActionBar = 3202;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 3203;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 3204;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 3205;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 3206;
        public static final int Base_Widget_AppCompat_ActionButton = 3207;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 3208;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 3209;
        public static final int Base_Widget_AppCompat_ActionMode = 3210;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 3211;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 3212;
        public static final int Base_Widget_AppCompat_Button = 3213;
        /**
         * ButtonBar at 3214 and ButtonBar_AlertDialog at 3215 come before Button_Borderless at
         * 3216. The capital B in ButtonBar has a lower code than the underscore that follows
         * Button in the other names.
         */
        public static final int Base_Widget_AppCompat_ButtonBar = 3214;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 3215;
        public static final int Base_Widget_AppCompat_Button_Borderless = 3216;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 3217;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 3218;
        public static final int Base_Widget_AppCompat_Button_Colored = 3219;
        public static final int Base_Widget_AppCompat_Button_Small = 3220;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 3221;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 3222;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 3223;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 3224;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 3225;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 3226;
        public static final int Base_Widget_AppCompat_EditText = 3227;
        public static final int Base_Widget_AppCompat_ImageButton = 3228;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 3229;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 3230;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 3231;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 3232;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 3233;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 3234;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 3235;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 3236;
        public static final int Base_Widget_AppCompat_ListMenuView = 3237;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 3238;
        public static final int Base_Widget_AppCompat_ListView = 3239;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 3240;
        public static final int Base_Widget_AppCompat_ListView_Menu = 3241;
        public static final int Base_Widget_AppCompat_PopupMenu = 3242;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 3243;
        public static final int Base_Widget_AppCompat_PopupWindow = 3244;
        public static final int Base_Widget_AppCompat_ProgressBar = 3245;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 3246;
        public static final int Base_Widget_AppCompat_RatingBar = 3247;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 3248;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 3249;
        public static final int Base_Widget_AppCompat_SearchView = 3250;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 3251;
        public static final int Base_Widget_AppCompat_SeekBar = 3252;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 3253;
        public static final int Base_Widget_AppCompat_Spinner = 3254;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 3255;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 3256;
        public static final int Base_Widget_AppCompat_Toolbar = 3257;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 3258;
        /**
         * The Design names, 3259 and 3260, come after every AppCompat name and before
         * MaterialComponents at 3261, following the letters A, D and M.
         */
        public static final int Base_Widget_Design_AppBarLayout = 3259;
        public static final int Base_Widget_Design_TabLayout = 3260;
        public static final int Base_Widget_MaterialComponents_Chip = 3261;
        public static final int Base_Widget_MaterialComponents_TextInputEditText = 3262;
        public static final int Base_Widget_MaterialComponents_TextInputLayout = 3263;
        /**
         * Names without the Base prefix begin here at 3264, since Base sorts before BlueButton
         * because a precedes l. BlueButtonStyleUpdate at 3267 comes before BlueButtonStyle_Small
         * at 3268 because U is below the underscore.
         */
        public static final int BlueButtonNoBorderStyle = 3264;
        public static final int BlueButtonNoBorderStyleUpdate = 3265;
        public static final int BlueButtonStyle = 3266;
        public static final int BlueButtonStyleUpdate = 3267;
        public static final int BlueButtonStyle_Small = 3268;
        /**
         * CardView and its two variants take 3269 to 3271. The bare name takes the lowest value
         * because it is a prefix of the other two.
         */
        public static final int CardView = 3269;
        public static final int CardView_Dark = 3270;
        public static final int CardView_Light = 3271;
        /**
         * DayThemeBase_Common at 3273 directly follows DayThemeBase at 3272. DialogFullScreen
         * follows at 3274 because a precedes i in the second character.
         */
        public static final int DayThemeBase = 3272;
        public static final int DayThemeBase_Common = 3273;
        public static final int DialogFullScreen = 3274;
        public static final int EditTextStyle = 3275;
        public static final int FeedMarginStyle = 3276;
        public static final int MenuTextAppearanceDay = 3277;
        public static final int MissionCompleteWindowAnimation = 3278;
        /**
         * The Platform names cover 3279 to 3296, eighteen fields. ThemeOverlay comes before V11
         * because T precedes V, and Widget_AppCompat_Spinner comes last because W follows V.
         */
        public static final int Platform_AppCompat = 3279;
        public static final int Platform_AppCompat_Light = 3280;
        public static final int Platform_MaterialComponents = 3281;
        public static final int Platform_MaterialComponents_Dialog = 3282;
        public static final int Platform_MaterialComponents_Light = 3283;
        public static final int Platform_MaterialComponents_Light_Dialog = 3284;
        public static final int Platform_ThemeOverlay_AppCompat = 3285;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 3286;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 3287;
        /**
         * The version-tagged Platform names again sort by character, V11, V14, V21, V25, so 3288
         * through 3295 run in that order.
         */
        public static final int Platform_V11_AppCompat = 3288;
        public static final int Platform_V11_AppCompat_Light = 3289;
        public static final int Platform_V14_AppCompat = 3290;
        public static final int Platform_V14_AppCompat_Light = 3291;
        public static final int Platform_V21_AppCompat = 3292;
        public static final int Platform_V21_AppCompat_Light = 3293;
        public static final int Platform_V25_AppCompat = 3294;
        public static final int Platform_V25_AppCompat_Light = 3295;
        public static final int Platform_Widget_AppCompat_Spinner = 3296;
        /**
         * RatingBar_CustomColor at 3297 precedes RedButtonStyle at 3298 because the second
         * characters are a and e. The Rtl names follow because t comes after e.
         */
        public static final int RatingBar_CustomColor = 3297;
        public static final int RedButtonStyle = 3298;
        /**
         * The RtlOverlay names cover 3299 to 3313, fifteen fields. SearchView_MagIcon at 3308
         * precedes Search_DropDown at 3309 because V is below the underscore.
         */
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 3299;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 3300;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 3301;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 3302;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 3303;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 3304;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 3305;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 3306;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 3307;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 3308;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 3309;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 3310;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 3311;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 3312;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 3313;
        /**
         * RtlUnderlay, 3314 and 3315, follows every RtlOverlay name because O precedes U.
         */
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 3314;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 3315;
        /**
         * SmartRefreshStyle at 3316 is the only name starting with S, so it sits alone between the
         * Rtl names and TextAppearance.
         */
        public static final int SmartRefreshStyle = 3316;
        /**
         * The TextAppearance block runs from 3317 to the last field at 3401, eighty-five names, in
         * the sub-blocks AppCompat, Compat, Design and MaterialComponents.
         */
        public static final int TextAppearance_AppCompat = 3317;
        public static final int TextAppearance_AppCompat_Body1 = 3318;
        public static final int TextAppearance_AppCompat_Body2 = 3319;
        public static final int TextAppearance_AppCompat_Button = 3320;
        public static final int TextAppearance_AppCompat_Caption = 3321;
        public static final int TextAppearance_AppCompat_Display1 = 3322;
        public static final int TextAppearance_AppCompat_Display2 = 3323;
        public static final int TextAppearance_AppCompat_Display3 = 3324;
        public static final int TextAppearance_AppCompat_Display4 = 3325;
        public static final int TextAppearance_AppCompat_Headline = 3326;
        public static final int TextAppearance_AppCompat_Inverse = 3327;
        public static final int TextAppearance_AppCompat_Large = 3328;
        public static final int TextAppearance_AppCompat_Large_Inverse = 3329;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 3330;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 3331;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 3332;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 3333;
        public static final int TextAppearance_AppCompat_Medium = 3334;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 3335;
        public static final int TextAppearance_AppCompat_Menu = 3336;
        /**
         * Each Notification base name precedes its Media partner. For example, Info at 3338 is
         * followed by Info_Media at 3339 and then Line2 at 3340.
         */
        public static final int TextAppearance_AppCompat_Notification = 3337;
        public static final int TextAppearance_AppCompat_Notification_Info = 3338;
        public static final int TextAppearance_AppCompat_Notification_Info_Media = 3339;
        public static final int TextAppearance_AppCompat_Notification_Line2 = 3340;
        public static final int TextAppearance_AppCompat_Notification_Line2_Media = 3341;
        public static final int TextAppearance_AppCompat_Notification_Media = 3342;
        public static final int TextAppearance_AppCompat_Notification_Time = 3343;
        public static final int TextAppearance_AppCompat_Notification_Time_Media = 3344;
        public static final int TextAppearance_AppCompat_Notification_Title = 3345;
        public static final int TextAppearance_AppCompat_Notification_Title_Media = 3346;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 3347;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 3348;
        public static final int TextAppearance_AppCompat_Small = 3349;
        public static final int TextAppearance_AppCompat_Small_Inverse = 3350;
        public static final int TextAppearance_AppCompat_Subhead = 3351;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 3352;
        public static final int TextAppearance_AppCompat_Title = 3353;
        public static final int TextAppearance_AppCompat_Title_Inverse = 3354;
        public static final int TextAppearance_AppCompat_Tooltip = 3355;
        /**
         * The Widget names, 3356 to 3374, follow Tooltip because W comes after T.
         */
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 3356;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 3357;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 3358;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 3359;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 3360;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 3361;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 3362;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 3363;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 3364;
        public static final int TextAppearance_AppCompat_Widget_Button = 3365;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 3366;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 3367;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 3368;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 3369;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 3370;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 3371;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 3372;
        public static final int TextAppearance_AppCompat_Widget_Switch = 3373;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 3374;
        /**
         * The ten TextAppearance_Compat names, 3375 to 3384, follow the AppCompat ones because A
         * precedes C in the first differing character.
         */
        public static final int TextAppearance_Compat_Notification = 3375;
        public static final int TextAppearance_Compat_Notification_Info = 3376;
        public static final int TextAppearance_Compat_Notification_Info_Media = 3377;
        public static final int TextAppearance_Compat_Notification_Line2 = 3378;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 3379;
        public static final int TextAppearance_Compat_Notification_Media = 3380;
        public static final int TextAppearance_Compat_Notification_Time = 3381;
        public static final int TextAppearance_Compat_Notification_Time_Media = 3382;
        public static final int TextAppearance_Compat_Notification_Title = 3383;
        public static final int TextAppearance_Compat_Notification_Title_Media = 3384;
        /**
         * The Design names take the eight values 3385 to 3392, with Counter before
         * Counter_Overflow because a prefix sorts first.
         */
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 3385;
        public static final int TextAppearance_Design_Counter = 3386;
        public static final int TextAppearance_Design_Counter_Overflow = 3387;
        public static final int TextAppearance_Design_Error = 3388;
        public static final int TextAppearance_Design_HelperText = 3389;
        public static final int TextAppearance_Design_Hint = 3390;
        public static final int TextAppearance_Design_Snackbar_Message = 3391;
        public static final int TextAppearance_Design_Tab = 3392;
        /**
         * The MaterialComponents names begin at 3393. Headline1 through Headline4 sort by their
         * final digit and take 3398 to 3401.
         */
        public static final int TextAppearance_MaterialComponents_Body1 = 3393;
        public static final int TextAppearance_MaterialComponents_Body2 = 3394;
        public static final int TextAppearance_MaterialComponents_Button = 3395;
        public static final int TextAppearance_MaterialComponents_Caption = 3396;
        public static final int TextAppearance_MaterialComponents_Chip = 3397;
        public static final int TextAppearance_MaterialComponents_Headline1 = 3398;
        public static final int TextAppearance_MaterialComponents_Headline2 = 3399;
        public static final int TextAppearance_MaterialComponents_Headline3 = 3400;
        /**
         * This is the highest value in the table, 3401. With 3107 at the top, the range holds 295
         * values, one for each field. A new field given a number inside this range would match an
         * existing one and break any switch that lists both.
         */
        public static final int TextAppearance_MaterialComponents_Headline4 = 3401;
    }
}
