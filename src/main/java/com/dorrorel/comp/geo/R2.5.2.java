/*
 * Holds named int constants for style resources, each marked with the androidx StyleRes annotation
 * and grouped under one nested holder. There are no methods and no mutable state, so callers only
 * read these values. Every field is static, final and set from a literal, so the compiler copies
 * each value into the calling code instead of loading it at run time. The numbers rise by one per
 * field with no gap, in the same order as the field names sorted by character code.
 */
package com.dorrorel.comp.geo;

/**
 * The class is final, so no subclass can add or hide constants. It declares no fields of its own
 * and only supplies the outer name, so code reaches a value as R2.style followed by the field
 * name. No constructor is written, so Java supplies the default one, but an instance would hold
 * nothing beyond what the static fields already give.
 */
public final class R2 {

  /**
   * This class is static nested, so its constants are read without any R2 instance. Its lowercase
   * name is used as it stands and is part of every qualified reference, so renaming it means
   * changing the source of every caller.
   */
  public static final class style {

    /**
     * Every constant below follows this pattern. The StyleRes annotation lets Android lint check
     * that the int is passed where a style reference is expected. The field is a public static
     * final int set from a literal, which makes it a compile-time constant. It can therefore serve
     * as a switch case label or an annotation argument. A changed value reaches a caller only when
     * that caller is recompiled, since the number was copied into it.
     */
    @androidx.annotation.StyleRes
    public static final int Base_Theme_AppCompat_Light_DarkActionBar=4255;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog=4256;
    /**
     * Names sort by character code, and capitals come before the underscore. Dialog comes first at
     * 4256 because it is a prefix of the next two names. DialogWhenLarge takes 4257 ahead of
     * Dialog_Alert at 4258 because 'W' (87) is below '_' (95).
     */
    @androidx.annotation.StyleRes
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge=4257;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert=4258;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize=4259;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth=4260;
    /**
     * Each value equals 4255 plus the field's zero-based position. This one is 4261 minus 4255 = 6
     * places in, so it is the seventh field. Inserting a field anywhere but the end shifts every
     * later number by one, and every caller holding copied values must then be rebuilt.
     */
    @androidx.annotation.StyleRes
    public static final int Base_Theme_MaterialComponents=4261;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_MaterialComponents_Bridge=4262;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_MaterialComponents_CompactMenu=4263;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog=4264;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge=4265;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_Alert=4266;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge=4267;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize=4268;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth=4269;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_MaterialComponents_Light=4270;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Bridge=4271;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar=4272;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge=4273;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog=4274;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge=4275;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert=4276;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge=4277;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize=4278;
    @androidx.annotation.StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth=4279;
    /**
     * Digits are compared as characters, one position at a time, not as numbers. So V11, V12, V14
     * and V21 through V28 all sort ahead of V7, because '1' and '2' are below '7'. That is why the
     * V7 group further down starts at 4311, right after V28 ends at 4310.
     */
    @androidx.annotation.StyleRes
    public static final int Base_V11_ThemeOverlay_AppCompat_Dialog=4280;
    @androidx.annotation.StyleRes
    public static final int Base_V11_Theme_AppCompat_Dialog=4281;
    @androidx.annotation.StyleRes
    public static final int Base_V11_Theme_AppCompat_Light_Dialog=4282;
    @androidx.annotation.StyleRes
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView=4283;
    @androidx.annotation.StyleRes
    public static final int Base_V12_Widget_AppCompat_EditText=4284;
    /**
     * After the shared stem, ThemeOverlay sorts before Theme_ because 'O' (79) is below '_' (95).
     * So the three V14 ThemeOverlay names take 4285 to 4287, before the V14 Theme names begin at
     * 4288. The V21 and V7 pairs below follow the same rule.
     */
    @androidx.annotation.StyleRes
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog=4285;
    @androidx.annotation.StyleRes
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert=4286;
    @androidx.annotation.StyleRes
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog=4287;
    @androidx.annotation.StyleRes
    public static final int Base_V14_Theme_MaterialComponents=4288;
    @androidx.annotation.StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Bridge=4289;
    @androidx.annotation.StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Dialog=4290;
    @androidx.annotation.StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge=4291;
    @androidx.annotation.StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light=4292;
    @androidx.annotation.StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge=4293;
    @androidx.annotation.StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge=4294;
    @androidx.annotation.StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog=4295;
    @androidx.annotation.StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge=4296;
    @androidx.annotation.StyleRes
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog=4297;
    @androidx.annotation.StyleRes
    public static final int Base_V21_Theme_AppCompat=4298;
    @androidx.annotation.StyleRes
    public static final int Base_V21_Theme_AppCompat_Dialog=4299;
    @androidx.annotation.StyleRes
    public static final int Base_V21_Theme_AppCompat_Light=4300;
    @androidx.annotation.StyleRes
    public static final int Base_V21_Theme_AppCompat_Light_Dialog=4301;
    @androidx.annotation.StyleRes
    public static final int Base_V22_Theme_AppCompat=4302;
    @androidx.annotation.StyleRes
    public static final int Base_V22_Theme_AppCompat_Light=4303;
    @androidx.annotation.StyleRes
    public static final int Base_V23_Theme_AppCompat=4304;
    @androidx.annotation.StyleRes
    public static final int Base_V23_Theme_AppCompat_Light=4305;
    @androidx.annotation.StyleRes
    public static final int Base_V26_Theme_AppCompat=4306;
    @androidx.annotation.StyleRes
    public static final int Base_V26_Theme_AppCompat_Light=4307;
    @androidx.annotation.StyleRes
    public static final int Base_V26_Widget_AppCompat_Toolbar=4308;
    @androidx.annotation.StyleRes
    public static final int Base_V28_Theme_AppCompat=4309;
    @androidx.annotation.StyleRes
    public static final int Base_V28_Theme_AppCompat_Light=4310;
    /**
     * The V7 group fills 4311 through 4318. Its ThemeOverlay name again comes ahead of its Theme_
     * names, for the same 'O' before '_' reason as the V14 group.
     */
    @androidx.annotation.StyleRes
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog=4311;
    @androidx.annotation.StyleRes
    public static final int Base_V7_Theme_AppCompat=4312;
    @androidx.annotation.StyleRes
    public static final int Base_V7_Theme_AppCompat_Dialog=4313;
    @androidx.annotation.StyleRes
    public static final int Base_V7_Theme_AppCompat_Light=4314;
    @androidx.annotation.StyleRes
    public static final int Base_V7_Theme_AppCompat_Light_Dialog=4315;
    @androidx.annotation.StyleRes
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=4316;
    @androidx.annotation.StyleRes
    public static final int Base_V7_Widget_AppCompat_EditText=4317;
    @androidx.annotation.StyleRes
    public static final int Base_V7_Widget_AppCompat_Toolbar=4318;
    /**
     * The Base Theme and versioned names above fill 4255 to 4318, which is 64 values. This first
     * Widget name therefore takes 4255 + 64 = 4319.
     */
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_ActionBar=4319;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_Solid=4320;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_TabBar=4321;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_TabText=4322;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_TabView=4323;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_ActionButton=4324;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode=4325;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_ActionButton_Overflow=4326;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_ActionMode=4327;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_ActivityChooserView=4328;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_AutoCompleteTextView=4329;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_Button=4330;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_ButtonBar=4331;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog=4332;
    /**
     * ButtonBar and ButtonBar_AlertDialog, at 4331 and 4332, sit ahead of Button_Borderless
     * because 'B' (66) is below '_'. Button_ButtonBar_AlertDialog, at 4335, comes after
     * Button_Borderless_Colored because 'o' is below 'u'. A reader looking for every Button name
     * has to check both sides of that pair.
     */
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_Button_Borderless=4333;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored=4334;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=4335;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_Button_Colored=4336;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_Button_Small=4337;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox=4338;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton=4339;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_CompoundButton_Switch=4340;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_DrawerArrowToggle=4341;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common=4342;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner=4343;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_EditText=4344;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_ImageButton=4345;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar=4346;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=4347;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=4348;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=4349;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=4350;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=4351;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_Light_PopupMenu=4352;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=4353;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_ListMenuView=4354;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_ListPopupWindow=4355;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_ListView=4356;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_ListView_DropDown=4357;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_ListView_Menu=4358;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_PopupMenu=4359;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow=4360;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_PopupWindow=4361;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_ProgressBar=4362;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=4363;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_RatingBar=4364;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_RatingBar_Indicator=4365;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_RatingBar_Small=4366;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_SearchView=4367;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_SearchView_ActionBar=4368;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_SeekBar=4369;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_SeekBar_Discrete=4370;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_Spinner=4371;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_Spinner_Underlined=4372;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_TextView=4373;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem=4374;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_Toolbar=4375;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=4376;
    /**
     * Because position and value are tied, a value can be turned back into an index. 4377 minus
     * 4255 = 122, so this is the 123rd field. The Design names follow every AppCompat name because
     * 'A' sorts below 'D'.
     */
    @androidx.annotation.StyleRes
    public static final int Base_Widget_Design_AppBarLayout=4377;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_Design_TabLayout=4378;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView=4379;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_MaterialComponents_CheckedTextView=4380;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_MaterialComponents_Chip=4381;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_MaterialComponents_PopupMenu=4382;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu=4383;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow=4384;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow=4385;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_MaterialComponents_TextInputEditText=4386;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_MaterialComponents_TextInputLayout=4387;
    @androidx.annotation.StyleRes
    public static final int Base_Widget_MaterialComponents_TextView=4388;
    /**
     * Names outside the Base prefix start here, since 'Ba' sorts before 'Bl'. Within the Blue
     * names, BlueButtonStyle, BlueButtonStyleUpdate and BlueButtonStyle_Small take 4391, 4392 and
     * 4393. That order holds because 'U' (85) is below '_'.
     */
    @androidx.annotation.StyleRes
    public static final int BlueButtonNoBorderStyle=4389;
    @androidx.annotation.StyleRes
    public static final int BlueButtonNoBorderStyleUpdate=4390;
    @androidx.annotation.StyleRes
    public static final int BlueButtonStyle=4391;
    @androidx.annotation.StyleRes
    public static final int BlueButtonStyleUpdate=4392;
    @androidx.annotation.StyleRes
    public static final int BlueButtonStyle_Small=4393;
    /**
     * CardView comes before CardView_Dark and CardView_Light because it is the shorter name with
     * the shared prefix. The same rule puts DayThemeBase at 4397 ahead of DayThemeBase_Common at
     * 4398.
     */
    @androidx.annotation.StyleRes
    public static final int CardView=4394;
    @androidx.annotation.StyleRes
    public static final int CardView_Dark=4395;
    @androidx.annotation.StyleRes
    public static final int CardView_Light=4396;
    @androidx.annotation.StyleRes
    public static final int DayThemeBase=4397;
    @androidx.annotation.StyleRes
    public static final int DayThemeBase_Common=4398;
    @androidx.annotation.StyleRes
    public static final int DialogFullScreen=4399;
    @androidx.annotation.StyleRes
    public static final int EditTextStyle=4400;
    @androidx.annotation.StyleRes
    public static final int EmptyTheme=4401;
    @androidx.annotation.StyleRes
    public static final int FeedMarginStyle=4402;
    /**
     * No two fields hold the same number, as the strict step-by-one run shows. So a switch that
     * lists several of these constants has no duplicate case labels. A new field reusing an
     * existing value, such as 4403, would make any switch listing both of them fail to compile.
     */
    @androidx.annotation.StyleRes
    public static final int Geo_Day=4403;
    @androidx.annotation.StyleRes
    public static final int Geo_Day_NoTranslucent=4404;
    @androidx.annotation.StyleRes
    public static final int MaterialAlertDialog_MaterialComponents=4405;
    @androidx.annotation.StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Body_Text=4406;
    @androidx.annotation.StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar=4407;
    @androidx.annotation.StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner=4408;
    @androidx.annotation.StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon=4409;
    @androidx.annotation.StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked=4410;
    @androidx.annotation.StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel=4411;
    @androidx.annotation.StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked=4412;
    @androidx.annotation.StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text=4413;
    @androidx.annotation.StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked=4414;
    @androidx.annotation.StyleRes
    public static final int MenuTextAppearanceDay=4415;
    @androidx.annotation.StyleRes
    public static final int MissionCompleteWindowAnimation=4416;
    /**
     * Each of these fields is a constant variable, so reading one does not by itself start
     * initialization of this nested class. A first read therefore runs no code and cannot fail.
     */
    @androidx.annotation.StyleRes
    public static final int Platform_AppCompat=4417;
    @androidx.annotation.StyleRes
    public static final int Platform_AppCompat_Light=4418;
    @androidx.annotation.StyleRes
    public static final int Platform_MaterialComponents=4419;
    @androidx.annotation.StyleRes
    public static final int Platform_MaterialComponents_Dialog=4420;
    @androidx.annotation.StyleRes
    public static final int Platform_MaterialComponents_Light=4421;
    @androidx.annotation.StyleRes
    public static final int Platform_MaterialComponents_Light_Dialog=4422;
    @androidx.annotation.StyleRes
    public static final int Platform_ThemeOverlay_AppCompat=4423;
    @androidx.annotation.StyleRes
    public static final int Platform_ThemeOverlay_AppCompat_Dark=4424;
    @androidx.annotation.StyleRes
    public static final int Platform_ThemeOverlay_AppCompat_Light=4425;
    @androidx.annotation.StyleRes
    public static final int Platform_V11_AppCompat=4426;
    @androidx.annotation.StyleRes
    public static final int Platform_V11_AppCompat_Light=4427;
    @androidx.annotation.StyleRes
    public static final int Platform_V14_AppCompat=4428;
    @androidx.annotation.StyleRes
    public static final int Platform_V14_AppCompat_Light=4429;
    @androidx.annotation.StyleRes
    public static final int Platform_V21_AppCompat=4430;
    @androidx.annotation.StyleRes
    public static final int Platform_V21_AppCompat_Light=4431;
    @androidx.annotation.StyleRes
    public static final int Platform_V25_AppCompat=4432;
    @androidx.annotation.StyleRes
    public static final int Platform_V25_AppCompat_Light=4433;
    @androidx.annotation.StyleRes
    public static final int Platform_Widget_AppCompat_Spinner=4434;
    @androidx.annotation.StyleRes
    public static final int RedButtonStyle=4435;
    /**
     * 'Re' sorts before 'Rt', which places RedButtonStyle at 4435 just ahead of this group. Inside
     * the group, ActionBar_TitleItem comes before ActionButton_Overflow because 'a' is below 'u'.
     */
    @androidx.annotation.StyleRes
    public static final int RtlOverlay_DialogWindowTitle_AppCompat=4436;
    @androidx.annotation.StyleRes
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=4437;
    @androidx.annotation.StyleRes
    public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow=4438;
    @androidx.annotation.StyleRes
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=4439;
    @androidx.annotation.StyleRes
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=4440;
    @androidx.annotation.StyleRes
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=4441;
    @androidx.annotation.StyleRes
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=4442;
    @androidx.annotation.StyleRes
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=4443;
    @androidx.annotation.StyleRes
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=4444;
    @androidx.annotation.StyleRes
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=4445;
    /**
     * SearchView_MagIcon, at 4446, comes before the Search_DropDown names because 'V' is below
     * '_'. The trailing digits then order Icon1 and Icon2 as 4448 and 4449, and both come ahead of
     * Query at 4450 since digits sort below capitals.
     */
    @androidx.annotation.StyleRes
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=4446;
    @androidx.annotation.StyleRes
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=4447;
    @androidx.annotation.StyleRes
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=4448;
    @androidx.annotation.StyleRes
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=4449;
    @androidx.annotation.StyleRes
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=4450;
    @androidx.annotation.StyleRes
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=4451;
    /**
     * The RtlOverlay names, 4436 to 4451, precede the RtlUnderlay names at 4452 and 4453 because
     * 'O' is below 'U'.
     */
    @androidx.annotation.StyleRes
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton=4452;
    @androidx.annotation.StyleRes
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=4453;
    /**
     * Every ShapeAppearanceOverlay name, 4454 through 4468, comes before the ShapeAppearance_
     * names that begin at 4469. After the shared stem, 'O' (79) sorts below '_' (95). That is why
     * the longer names come first here.
     */
    @androidx.annotation.StyleRes
    public static final int ShapeAppearanceOverlay=4454;
    @androidx.annotation.StyleRes
    public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize=4455;
    @androidx.annotation.StyleRes
    public static final int ShapeAppearanceOverlay_BottomRightCut=4456;
    @androidx.annotation.StyleRes
    public static final int ShapeAppearanceOverlay_Cut=4457;
    @androidx.annotation.StyleRes
    public static final int ShapeAppearanceOverlay_DifferentCornerSize=4458;
    @androidx.annotation.StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet=4459;
    @androidx.annotation.StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip=4460;
    @androidx.annotation.StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton=4461;
    @androidx.annotation.StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton=4462;
    @androidx.annotation.StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=4463;
    @androidx.annotation.StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen=4464;
    @androidx.annotation.StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year=4465;
    @androidx.annotation.StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox=4466;
    @androidx.annotation.StyleRes
    public static final int ShapeAppearanceOverlay_TopLeftCut=4467;
    @androidx.annotation.StyleRes
    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize=4468;
    /**
     * This name is the shortest in the ShapeAppearance_ group, so it sorts first. LargeComponent,
     * MediumComponent, SmallComponent and Test then follow at 4470 to 4473 in plain letter order.
     */
    @androidx.annotation.StyleRes
    public static final int ShapeAppearance_MaterialComponents=4469;
    @androidx.annotation.StyleRes
    public static final int ShapeAppearance_MaterialComponents_LargeComponent=4470;
    @androidx.annotation.StyleRes
    public static final int ShapeAppearance_MaterialComponents_MediumComponent=4471;
    @androidx.annotation.StyleRes
    public static final int ShapeAppearance_MaterialComponents_SmallComponent=4472;
    @androidx.annotation.StyleRes
    public static final int ShapeAppearance_MaterialComponents_Test=4473;
    /**
     * The three TestStyleWith names run from 4474 to 4476. TestStyleWithoutLineHeight follows at
     * 4477 because its lowercase 'o' (111) is above the capitals 'L' and 'T'. Names that differ
     * only in letter case are ordered by these codes, not alphabetically.
     */
    @androidx.annotation.StyleRes
    public static final int TestStyleWithLineHeight=4474;
    @androidx.annotation.StyleRes
    public static final int TestStyleWithLineHeightAppearance=4475;
    @androidx.annotation.StyleRes
    public static final int TestStyleWithThemeLineHeightAttribute=4476;
    @androidx.annotation.StyleRes
    public static final int TestStyleWithoutLineHeight=4477;
    @androidx.annotation.StyleRes
    public static final int TestThemeWithLineHeight=4478;
    @androidx.annotation.StyleRes
    public static final int TestThemeWithLineHeightDisabled=4479;
    /**
     * The Test_ names come after every TestStyle and TestTheme name because '_' sorts above all
     * capitals. They in turn come before TextAppearance because 's' is below 'x'.
     */
    @androidx.annotation.StyleRes
    public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=4480;
    @androidx.annotation.StyleRes
    public static final int Test_Theme_MaterialComponents_MaterialCalendar=4481;
    @androidx.annotation.StyleRes
    public static final int Test_Widget_MaterialComponents_MaterialCalendar=4482;
    @androidx.annotation.StyleRes
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day=4483;
    @androidx.annotation.StyleRes
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected=4484;
    @androidx.annotation.StyleRes
    public static final int TextAppearance_AppCompat=4485;
    /**
     * The run ends here at 4486, so 4486 minus 4255 plus 1 gives the total count. A new field that
     * keeps the gap-free run and the name order at the same time would take 4487. It could sit
     * last only if its name sorts after this one by character code.
     */
    @androidx.annotation.StyleRes
    public static final int TextAppearance_AppCompat_Body1=4486;
  }
}
