/*
 * Supplies fixed int identifiers, held as public static final fields in two nested tables,
 * styleable and style, with no methods and no mutable state; callers read them as R2.styleable.X
 * or R2.style.X. Each field is set from a literal, so each is a compile-time constant: javac
 * copies its value into every class that reads it. Changing a number here therefore has no effect
 * on such a class until that class is recompiled, and the fields can serve as switch case labels.
 * Each table's values form one gapless ascending run, 9026 to 9151 and 6191 to 6372, and the two
 * runs do not overlap.
 */
package com.dorrorel.comp.geo;

/**
 * R2 declares no fields or methods of its own and only scopes the two nested tables; being final
 * it cannot be subclassed, so its constants are reached only through R2.styleable and R2.style.
 */
public final class R2 {
    /**
     * styleable holds 126 constants, 9026 through 9151 with no gap, grouped by shared name prefix;
     * within each group names ascend by character code and values rise with them, so a name's
     * offset from its group's first value equals its position, for example Toolbar_titleMarginEnd
     * is 9029, three past Toolbar_title at 9026, and is fourth in that group.
     */
    public static final class styleable {
          
        /**
         * Toolbar group: nine constants, 9026 to 9034; Toolbar_titleMargins (9032) sorts after
         * Toolbar_titleMarginTop (9031) because lowercase s has a higher character code than
         * uppercase T.
         */
        public static final int Toolbar_title = 9026;
        public static final int Toolbar_titleMargin = 9027;
        public static final int Toolbar_titleMarginBottom = 9028;
        public static final int Toolbar_titleMarginEnd = 9029;
        public static final int Toolbar_titleMarginStart = 9030;
        public static final int Toolbar_titleMarginTop = 9031;
        public static final int Toolbar_titleMargins = 9032;
        public static final int Toolbar_titleTextAppearance = 9033;
        public static final int Toolbar_titleTextColor = 9034;
         /**
          * Tooltip group: seven constants, 9035 to 9041, continuing straight after
          * Toolbar_titleTextColor at 9034; the six android_ names precede backgroundTint because a
          * sorts before b.
          */
         public static final int Tooltip_android_layout_margin = 9035;
        public static final int Tooltip_android_minHeight = 9036;
        public static final int Tooltip_android_minWidth = 9037;
        public static final int Tooltip_android_padding = 9038;
        public static final int Tooltip_android_text = 9039;
        public static final int Tooltip_android_textAppearance = 9040;
        public static final int Tooltip_backgroundTint = 9041;
         
        /**
         * Transform group: eleven constants, 9042 to 9052; transformPivotX (9048) falls between
         * scaleY and translationX because transf sorts before transl.
         */
        public static final int Transform_android_elevation = 9042;
        public static final int Transform_android_rotation = 9043;
        public static final int Transform_android_rotationX = 9044;
        public static final int Transform_android_rotationY = 9045;
        public static final int Transform_android_scaleX = 9046;
        public static final int Transform_android_scaleY = 9047;
        public static final int Transform_android_transformPivotX = 9048;
        public static final int Transform_android_transformPivotY = 9049;
        public static final int Transform_android_translationX = 9050;
        public static final int Transform_android_translationY = 9051;
        public static final int Transform_android_translationZ = 9052;
         
        /**
         * Transition group: sixteen constants, 9053 to 9068; the android_ names come first, so a
         * name and its android_ twin hold different values at different positions.
         */
        public static final int Transition_android_duration = 9053;
        public static final int Transition_android_id = 9054;
        public static final int Transition_android_interpolator = 9055;
        public static final int Transition_autoTransition = 9056;
        public static final int Transition_constraintSetEnd = 9057;
        public static final int Transition_constraintSetStart = 9058;
        /**
         * Transition_duration is 9059 while Transition_android_duration is 9053, and
         * Transition_interpolator is 9060 against Transition_android_interpolator at 9055, so a
         * case label for one of a pair never matches the other.
         */
        public static final int Transition_duration = 9059;
        public static final int Transition_interpolator = 9060;
        public static final int Transition_layoutDuringTransition = 9061;
        public static final int Transition_matchOrder = 9062;
        public static final int Transition_motionInterpolator = 9063;
        public static final int Transition_pathMotionArc = 9064;
        public static final int Transition_staggered = 9065;
        public static final int Transition_startDelay = 9066;
        public static final int Transition_transitionDisable = 9067;
        public static final int Transition_transitionFlags = 9068;
         
        /**
         * TransitionManager is its own group of three constants, 9069 to 9071, placed after the
         * whole Transition block; groups are ordered by their full prefix, even though
         * TransitionManager would sort before Transition_ by raw character code.
         */
        public static final int TransitionManager_fromScene = 9069;
        public static final int TransitionManager_toScene = 9070;
        public static final int TransitionManager_transition = 9071;
         
        /**
         * TransitionSet group is a single constant, 9072.
         */
        public static final int TransitionSet_transitionOrdering = 9072;
         
        /**
         * TransitionTarget group: six constants, 9073 to 9078, the three exclude names before the
         * three target names.
         */
        public static final int TransitionTarget_excludeClass = 9073;
        public static final int TransitionTarget_excludeId = 9074;
        public static final int TransitionTarget_excludeName = 9075;
        public static final int TransitionTarget_targetClass = 9076;
        public static final int TransitionTarget_targetId = 9077;
        public static final int TransitionTarget_targetName = 9078;
         
        /**
         * UserClickTextView group: six constants, 9079 to 9084; a name and its underscore
         * extensions stay adjacent, as separator 9079 then separator_color 9080, and user 9082
         * then user_color 9083 and user_mask 9084.
         */
        public static final int UserClickTextView_separator = 9079;
        public static final int UserClickTextView_separator_color = 9080;
        public static final int UserClickTextView_text = 9081;
        public static final int UserClickTextView_user = 9082;
        public static final int UserClickTextView_user_color = 9083;
        public static final int UserClickTextView_user_mask = 9084;
         
        /**
         * Variant group: five constants, 9085 to 9089; the four region_ names put height before
         * width and LessThan before MoreThan.
         */
        public static final int Variant_constraints = 9085;
        public static final int Variant_region_heightLessThan = 9086;
        public static final int Variant_region_heightMoreThan = 9087;
        public static final int Variant_region_widthLessThan = 9088;
        public static final int Variant_region_widthMoreThan = 9089;
         
        /**
         * View group: five constants, 9090 to 9094; View_theme (9094) and View_android_theme
         * (9091) are separate values, three apart.
         */
        public static final int View_android_focusable = 9090;
        public static final int View_android_theme = 9091;
        public static final int View_paddingEnd = 9092;
        public static final int View_paddingStart = 9093;
        public static final int View_theme = 9094;
         
        /**
         * ViewBackgroundHelper group: three constants, 9095 to 9097, with backgroundTint and
         * backgroundTintMode adjacent because one name is a prefix of the other.
         */
        public static final int ViewBackgroundHelper_android_background = 9095;
        public static final int ViewBackgroundHelper_backgroundTint = 9096;
        public static final int ViewBackgroundHelper_backgroundTintMode = 9097;
         
        /**
         * ViewPager2 group: one constant, 9098; it precedes ViewPagerIndicator because the digit 2
         * has a lower character code than I.
         */
        public static final int ViewPager2_android_orientation = 9098;
         
        /**
         * ViewPagerIndicator group: five constants, 9099 to 9103, each carrying the vpi_indicator_
         * stem.
         */
        public static final int ViewPagerIndicator_vpi_indicator_count = 9099;
        public static final int ViewPagerIndicator_vpi_indicator_drawable = 9100;
        public static final int ViewPagerIndicator_vpi_indicator_selected_drawable = 9101;
        public static final int ViewPagerIndicator_vpi_indicator_size = 9102;
        public static final int ViewPagerIndicator_vpi_indicator_space = 9103;
         
        /**
         * ViewStubCompat group: three constants, 9104 to 9106, all android_ names.
         */
        public static final int ViewStubCompat_android_id = 9104;
        public static final int ViewStubCompat_android_inflatedId = 9105;
        public static final int ViewStubCompat_android_layout = 9106;
         
        /**
         * VisibilityTransition group: a single constant, 9107.
         */
        public static final int VisibilityTransition_transitionVisibilityMode = 9107;
         
        /**
         * WordNumberTextView group: seven constants, 9108 to 9114, each with the wntv_ stem; each
         * color name is followed by its _night counterpart one value higher, as 9108 then 9109 and
         * 9112 then 9113.
         */
        public static final int WordNumberTextView_wntv_normal_color = 9108;
        public static final int WordNumberTextView_wntv_normal_color_night = 9109;
        public static final int WordNumberTextView_wntv_preview_number = 9110;
        public static final int WordNumberTextView_wntv_style = 9111;
        public static final int WordNumberTextView_wntv_warn_color = 9112;
        public static final int WordNumberTextView_wntv_warn_color_night = 9113;
        public static final int WordNumberTextView_wntv_warn_number = 9114;
         
        /**
         * Lowercase-prefixed groups come after every uppercase one, as character-code order puts
         * them; stl_SmartTabLayout is the largest group in styleable, 29 constants from 9115 to
         * 9143.
         */
        public static final int stl_SmartTabLayout_stl_clickable = 9115;
        public static final int stl_SmartTabLayout_stl_customTabTextLayoutId = 9116;
        public static final int stl_SmartTabLayout_stl_customTabTextViewId = 9117;
        public static final int stl_SmartTabLayout_stl_defaultTabBackground = 9118;
        public static final int stl_SmartTabLayout_stl_defaultTabTextAllCaps = 9119;
        public static final int stl_SmartTabLayout_stl_defaultTabTextColor = 9120;
        public static final int stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding = 9121;
        public static final int stl_SmartTabLayout_stl_defaultTabTextMinWidth = 9122;
        public static final int stl_SmartTabLayout_stl_defaultTabTextSize = 9123;
        public static final int stl_SmartTabLayout_stl_distributeEvenly = 9124;
        public static final int stl_SmartTabLayout_stl_dividerColor = 9125;
        /**
         * stl_dividerColors (9126) differs from stl_dividerColor (9125) by one letter and one
         * value, as indicatorColors (9131) does from indicatorColor (9130), so mistyping one as
         * the other compiles and yields the neighbouring value.
         */
        public static final int stl_SmartTabLayout_stl_dividerColors = 9126;
        public static final int stl_SmartTabLayout_stl_dividerThickness = 9127;
        public static final int stl_SmartTabLayout_stl_drawDecorationAfterTab = 9128;
        public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter = 9129;
        public static final int stl_SmartTabLayout_stl_indicatorColor = 9130;
        public static final int stl_SmartTabLayout_stl_indicatorColors = 9131;
        public static final int stl_SmartTabLayout_stl_indicatorCornerRadius = 9132;
        public static final int stl_SmartTabLayout_stl_indicatorGravity = 9133;
        public static final int stl_SmartTabLayout_stl_indicatorInFront = 9134;
        public static final int stl_SmartTabLayout_stl_indicatorInterpolation = 9135;
        public static final int stl_SmartTabLayout_stl_indicatorThickness = 9136;
        public static final int stl_SmartTabLayout_stl_indicatorWidth = 9137;
        public static final int stl_SmartTabLayout_stl_indicatorWithoutPadding = 9138;
        public static final int stl_SmartTabLayout_stl_overlineColor = 9139;
        public static final int stl_SmartTabLayout_stl_overlineThickness = 9140;
        public static final int stl_SmartTabLayout_stl_titleOffset = 9141;
        public static final int stl_SmartTabLayout_stl_underlineColor = 9142;
        public static final int stl_SmartTabLayout_stl_underlineThickness = 9143;
         
        /**
         * superslim_GridSLM group: two constants, 9144 and 9145.
         */
        public static final int superslim_GridSLM_slm_grid_columnWidth = 9144;
        public static final int superslim_GridSLM_slm_grid_numColumns = 9145;
         
        /**
         * superslim_LayoutManager group: six constants, 9146 to 9151; the four section_ names
         * follow headerDisplay and isHeader.
         */
        public static final int superslim_LayoutManager_slm_headerDisplay = 9146;
        public static final int superslim_LayoutManager_slm_isHeader = 9147;
        public static final int superslim_LayoutManager_slm_section_firstPosition = 9148;
        public static final int superslim_LayoutManager_slm_section_headerMarginEnd = 9149;
        public static final int superslim_LayoutManager_slm_section_headerMarginStart = 9150;
        /**
         * 9151 closes styleable: 9151 minus 9026 plus one gives its 126 constants.
         */
        public static final int superslim_LayoutManager_slm_section_sectionManager = 9151;
    }

    /**
     * style holds 182 constants, 6191 through 6372 with no gap, in one flat list whose names
     * ascend by character code; its range lies wholly below styleable's, so no value occurs in
     * both tables, though both are plain int and the type system does not stop one table's
     * constant being passed where the other's is expected.
     */
    public static final class style {
    	/**
    	 * The Account names come first, 6191 to 6197; AccountBtnStyleUpdate (6192) precedes
    	 * AccountBtnStyle_Day (6193) because uppercase U has a lower character code than
    	 * underscore, and Account_Day (6197) sorts last of them for the same reason.
    	 */
    	public static final int AccountBtnDefaultStyle_Day = 6191;
        public static final int AccountBtnStyleUpdate = 6192;
        public static final int AccountBtnStyle_Day = 6193;
        public static final int AccountCountDownBtnStyleUpdate = 6194;
        public static final int AccountCountDownBtnStyle_Day = 6195;
        public static final int AccountEtStyle_Day = 6196;
        public static final int Account_Day = 6197;
        public static final int ActivityDialogStyle = 6198;
        /**
         * AlertDialog_AppCompat is 6199 while Base_AlertDialog_AppCompat is 6208; since every
         * value in style is distinct, a Base_ name never shares a value with its unprefixed
         * counterpart.
         */
        public static final int AlertDialog_AppCompat = 6199;
        public static final int AlertDialog_AppCompat_Light = 6200;
        public static final int AndroidThemeColorAccentYellow = 6201;
        public static final int Animation_AppCompat_Dialog = 6202;
        public static final int Animation_AppCompat_DropDownUp = 6203;
        public static final int Animation_AppCompat_Tooltip = 6204;
        public static final int Animation_Design_BottomSheetDialog = 6205;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 6206;
        public static final int AppTheme = 6207;
        /**
         * Base_ names run from 6208 to the end at 6372, 165 constants, so the 17 values from 6191
         * to 6207 are the only names without that prefix.
         */
        public static final int Base_AlertDialog_AppCompat = 6208;
        public static final int Base_AlertDialog_AppCompat_Light = 6209;
        public static final int Base_Animation_AppCompat_Dialog = 6210;
        public static final int Base_Animation_AppCompat_DropDownUp = 6211;
        public static final int Base_Animation_AppCompat_Tooltip = 6212;
        public static final int Base_CardView = 6213;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 6214;
        /**
         * Base_DialogWindowTitle_AppCompat (6215) follows
         * Base_DialogWindowTitleBackground_AppCompat (6214) because uppercase B sorts before
         * underscore.
         */
        public static final int Base_DialogWindowTitle_AppCompat = 6215;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 6216;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 6217;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 6218;
        /**
         * The Base_TextAppearance_AppCompat block spans 6219 to 6263, 45 constants; the bare name
         * comes first at 6219 and each suffixed variant follows it.
         */
        public static final int Base_TextAppearance_AppCompat = 6219;
        public static final int Base_TextAppearance_AppCompat_Body1 = 6220;
        public static final int Base_TextAppearance_AppCompat_Body2 = 6221;
        public static final int Base_TextAppearance_AppCompat_Button = 6222;
        public static final int Base_TextAppearance_AppCompat_Caption = 6223;
        public static final int Base_TextAppearance_AppCompat_Display1 = 6224;
        public static final int Base_TextAppearance_AppCompat_Display2 = 6225;
        public static final int Base_TextAppearance_AppCompat_Display3 = 6226;
        public static final int Base_TextAppearance_AppCompat_Display4 = 6227;
        public static final int Base_TextAppearance_AppCompat_Headline = 6228;
        public static final int Base_TextAppearance_AppCompat_Inverse = 6229;
        public static final int Base_TextAppearance_AppCompat_Large = 6230;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 6231;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 6232;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 6233;
        public static final int Base_TextAppearance_AppCompat_Medium = 6234;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 6235;
        public static final int Base_TextAppearance_AppCompat_Menu = 6236;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 6237;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 6238;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 6239;
        public static final int Base_TextAppearance_AppCompat_Small = 6240;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 6241;
        public static final int Base_TextAppearance_AppCompat_Subhead = 6242;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 6243;
        public static final int Base_TextAppearance_AppCompat_Title = 6244;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 6245;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 6246;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 6247;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 6248;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 6249;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 6250;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 6251;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 6252;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 6253;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 6254;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 6255;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 6256;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 6257;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 6258;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 6259;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 6260;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 6261;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 6262;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 6263;
        public static final int Base_TextAppearance_MaterialComponents_Badge = 6264;
        public static final int Base_TextAppearance_MaterialComponents_Button = 6265;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 6266;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 6267;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 6268;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 6269;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 6270;
        /**
         * Base_ThemeOverlay names (6271 to 6282) sort before Base_Theme_ names (6283 onward)
         * because O has a lower character code than underscore.
         */
        public static final int Base_ThemeOverlay_AppCompat = 6271;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 6272;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 6273;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 6274;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 6275;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 6276;
        public static final int Base_ThemeOverlay_AppCompat_Light = 6277;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 6278;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 6279;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 6280;
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 6281;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 6282;
        public static final int Base_Theme_AppCompat = 6283;
        public static final int Base_Theme_AppCompat_CompactMenu = 6284;
        public static final int Base_Theme_AppCompat_Dialog = 6285;
        /**
         * Base_Theme_AppCompat_DialogWhenLarge (6286) sits before
         * Base_Theme_AppCompat_Dialog_Alert (6287) by the same rule, W sorting before underscore.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 6286;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 6287;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 6288;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 6289;
        public static final int Base_Theme_AppCompat_Light = 6290;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 6291;
        public static final int Base_Theme_AppCompat_Light_Dialog = 6292;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 6293;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 6294;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 6295;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 6296;
        public static final int Base_Theme_MaterialComponents = 6297;
        public static final int Base_Theme_MaterialComponents_Bridge = 6298;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 6299;
        public static final int Base_Theme_MaterialComponents_Dialog = 6300;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 6301;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 6302;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 6303;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 6304;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 6305;
        public static final int Base_Theme_MaterialComponents_Light = 6306;
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 6307;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 6308;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 6309;
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 6310;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 6311;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 6312;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 6313;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 6314;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 6315;
        /**
         * The Base_V names run from 6316 to 6360 and compare as text, not numbers, so Base_V7_
         * (6353 to 6360) comes after Base_V28_ (6351 and 6352) because 7 sorts after 2.
         */
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 6316;
        public static final int Base_V11_Theme_AppCompat_Dialog = 6317;
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 6318;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 6319;
        public static final int Base_V12_Widget_AppCompat_EditText = 6320;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 6321;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 6322;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 6323;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 6324;
        public static final int Base_V14_Theme_MaterialComponents = 6325;
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 6326;
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 6327;
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 6328;
        public static final int Base_V14_Theme_MaterialComponents_Light = 6329;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 6330;
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 6331;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 6332;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 6333;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 6334;
        public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 6335;
        public static final int Base_V21_Theme_AppCompat = 6336;
        public static final int Base_V21_Theme_AppCompat_Dialog = 6337;
        public static final int Base_V21_Theme_AppCompat_Light = 6338;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 6339;
        public static final int Base_V21_Theme_MaterialComponents = 6340;
        public static final int Base_V21_Theme_MaterialComponents_Dialog = 6341;
        public static final int Base_V21_Theme_MaterialComponents_Light = 6342;
        public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 6343;
        public static final int Base_V22_Theme_AppCompat = 6344;
        public static final int Base_V22_Theme_AppCompat_Light = 6345;
        public static final int Base_V23_Theme_AppCompat = 6346;
        public static final int Base_V23_Theme_AppCompat_Light = 6347;
        public static final int Base_V26_Theme_AppCompat = 6348;
        public static final int Base_V26_Theme_AppCompat_Light = 6349;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 6350;
        public static final int Base_V28_Theme_AppCompat = 6351;
        public static final int Base_V28_Theme_AppCompat_Light = 6352;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 6353;
        public static final int Base_V7_Theme_AppCompat = 6354;
        public static final int Base_V7_Theme_AppCompat_Dialog = 6355;
        public static final int Base_V7_Theme_AppCompat_Light = 6356;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 6357;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 6358;
        public static final int Base_V7_Widget_AppCompat_EditText = 6359;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 6360;
        /**
         * Base_Widget_AppCompat closes style with twelve constants, 6361 to 6372.
         */
        public static final int Base_Widget_AppCompat_ActionBar = 6361;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 6362;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 6363;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 6364;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 6365;
        /**
         * ActionButton (6366) follows ActionBar_TabView (6365) because Ba sorts before Bu, and
         * ActionMode (6369) precedes ActivityChooserView (6370) because o sorts before v.
         */
        public static final int Base_Widget_AppCompat_ActionButton = 6366;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 6367;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 6368;
        public static final int Base_Widget_AppCompat_ActionMode = 6369;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 6370;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 6371;
        public static final int Base_Widget_AppCompat_Button = 6372;
    }
}
