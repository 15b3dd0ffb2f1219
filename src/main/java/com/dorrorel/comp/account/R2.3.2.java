/*
 * Holds int constants, one for each attribute of a styleable group, named in the form
 * Group_attribute and collected in the nested styleable class. Nothing here runs and no state is
 * kept: callers read a constant by name and get a fixed number. Each field is a static final int
 * with a literal initializer, so it is a compile-time constant. The compiler copies the number
 * into any calling code, and the constant may be used in annotation arguments and switch case
 * labels. The @StyleableRes mark tells lint that each value is meant as an index into a styleable
 * attribute array.
 */
package com.dorrorel.comp.account;

import androidx.annotation.StyleableRes;

/**
 * Serves only as an enclosing namespace for the styleable class and declares no members of its
 * own. Because it is final it cannot be subclassed, so constants are reached as R2.styleable.Name
 * or through a static import.
 */
public final class R2 {

    /**
     * Each constant name joins a group name and an attribute name. Usually one underscore splits
     * them, as in SearchView_queryHint, but group names can contain underscores too (see
     * ScrollingViewBehavior_Layout below). A caller should take the constant whose group matches
     * the attribute array it reads, since a similar attribute in another group has a different
     * number.
     */
    public static final class styleable {
        @StyleableRes
        public static final int ReplyListSecondLayout_rll_second_separator = 5839;

        @StyleableRes
        public static final int ReplyListSecondLayout_rll_second_separator_color = 5840;

        @StyleableRes
        public static final int ReplyListSecondLayout_rll_second_text_color = 5841;

        @StyleableRes
        public static final int ReplyListSecondLayout_rll_second_text_size = 5842;

        /**
         * Attribute names in this group use lower case and underscores, unlike the camel case of
         * most groups. A caller must spell the full name exactly, for example
         * ReplyListSecondLayout_rll_second_user_color for 5843, or the code will not compile.
         */
        @StyleableRes
        public static final int ReplyListSecondLayout_rll_second_user_color = 5843;

        @StyleableRes
        public static final int ReplyListSecondLayout_rll_second_user_mask = 5844;

        /**
         * Scale_disappearedScale, 5845, is the only constant shown for the Scale group. A group
         * with a single attribute still uses the same Group_attribute naming and takes the next
         * number in the run.
         */
        @StyleableRes
        public static final int Scale_disappearedScale = 5845;

        @StyleableRes
        public static final int ScrimInsetsFrameLayout_insetForeground = 5846;

        /**
         * ScrollingViewBehavior_Layout and ScrollingViewBehavior_Params are two separate groups
         * that share the attribute behavior_overlapTop. That one attribute name therefore maps to
         * two numbers, 5847 here and 5848 on the next entry. Reading with the wrong one looks up
         * the other group's slot.
         */
        @StyleableRes
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 5847;

        @StyleableRes
        public static final int ScrollingViewBehavior_Params_behavior_overlapTop = 5848;

        /**
         * An android_ part after the group name, as in SearchView_android_focusable, marks an
         * attribute from the platform android namespace. Names without it, such as
         * SearchView_closeIcon at 5853, are plain attributes of the group. Both kinds share one
         * numbering run.
         */
        @StyleableRes
        public static final int SearchView_android_focusable = 5849;

        @StyleableRes
        public static final int SearchView_android_imeOptions = 5850;

        @StyleableRes
        public static final int SearchView_android_inputType = 5851;

        @StyleableRes
        public static final int SearchView_android_maxWidth = 5852;

        /**
         * The SearchView run covers 5849 to 5865, seventeen values in a row. Its four android_
         * entries come first, at 5849 to 5852, so the group's own attributes start at 5853.
         */
        @StyleableRes
        public static final int SearchView_closeIcon = 5853;

        @StyleableRes
        public static final int SearchView_commitIcon = 5854;

        @StyleableRes
        public static final int SearchView_defaultQueryHint = 5855;

        @StyleableRes
        public static final int SearchView_goIcon = 5856;

        @StyleableRes
        public static final int SearchView_iconifiedByDefault = 5857;

        @StyleableRes
        public static final int SearchView_layout = 5858;

        @StyleableRes
        public static final int SearchView_queryBackground = 5859;

        @StyleableRes
        public static final int SearchView_queryHint = 5860;

        @StyleableRes
        public static final int SearchView_searchHintIcon = 5861;

        @StyleableRes
        public static final int SearchView_searchIcon = 5862;

        @StyleableRes
        public static final int SearchView_submitBackground = 5863;

        @StyleableRes
        public static final int SearchView_suggestionRowLayout = 5864;

        @StyleableRes
        public static final int SearchView_voiceIcon = 5865;

        /**
         * SelectableUserClickTextView has three constants, 5866 to 5868. Each is a separate index,
         * so select_menu_items, select_mode_background_color and select_mode_enable must each be
         * read with its own constant.
         */
        @StyleableRes
        public static final int SelectableUserClickTextView_select_menu_items = 5866;

        @StyleableRes
        public static final int SelectableUserClickTextView_select_mode_background_color = 5867;

        @StyleableRes
        public static final int SelectableUserClickTextView_select_mode_enable = 5868;

        /**
         * In ShapeAppearance the shorter name comes before its longer forms. cornerFamily is 5869,
         * then the four corner-specific cornerFamily names take 5870 to 5873. cornerSize (5874) is
         * followed in the same way by its four corner forms (5875 to 5878).
         */
        @StyleableRes
        public static final int ShapeAppearance_cornerFamily = 5869;

        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 5870;

        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyBottomRight = 5871;

        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyTopLeft = 5872;

        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyTopRight = 5873;

        @StyleableRes
        public static final int ShapeAppearance_cornerSize = 5874;

        @StyleableRes
        public static final int ShapeAppearance_cornerSizeBottomLeft = 5875;

        @StyleableRes
        public static final int ShapeAppearance_cornerSizeBottomRight = 5876;

        @StyleableRes
        public static final int ShapeAppearance_cornerSizeTopLeft = 5877;

        @StyleableRes
        public static final int ShapeAppearance_cornerSizeTopRight = 5878;

        /**
         * The SimpleDraweeView run spans 5879 to 5909, thirty-one values from actualImageResource
         * to viewAspectRatio. This makes it one of the larger groups here, and its numbers
         * continue straight on from ShapeAppearance_cornerSizeTopRight at 5878.
         */
        @StyleableRes
        public static final int SimpleDraweeView_actualImageResource = 5879;

        @StyleableRes
        public static final int SimpleDraweeView_actualImageScaleType = 5880;

        @StyleableRes
        public static final int SimpleDraweeView_actualImageUri = 5881;

        @StyleableRes
        public static final int SimpleDraweeView_backgroundImage = 5882;

        @StyleableRes
        public static final int SimpleDraweeView_fadeDuration = 5883;

        @StyleableRes
        public static final int SimpleDraweeView_failureImage = 5884;

        @StyleableRes
        public static final int SimpleDraweeView_failureImageScaleType = 5885;

        @StyleableRes
        public static final int SimpleDraweeView_overlayImage = 5886;

        @StyleableRes
        public static final int SimpleDraweeView_placeholderImage = 5887;

        @StyleableRes
        public static final int SimpleDraweeView_placeholderImageScaleType = 5888;

        @StyleableRes
        public static final int SimpleDraweeView_pressedStateOverlayImage = 5889;

        /**
         * progressBarAutoRotateInterval (5890) comes before progressBarImage (5891), and
         * scale-type names follow their image names, for example retryImage 5893 and
         * retryImageScaleType 5894. Names that share a prefix sit next to each other in the run.
         */
        @StyleableRes
        public static final int SimpleDraweeView_progressBarAutoRotateInterval = 5890;

        @StyleableRes
        public static final int SimpleDraweeView_progressBarImage = 5891;

        @StyleableRes
        public static final int SimpleDraweeView_progressBarImageScaleType = 5892;

        @StyleableRes
        public static final int SimpleDraweeView_retryImage = 5893;

        @StyleableRes
        public static final int SimpleDraweeView_retryImageScaleType = 5894;

        @StyleableRes
        public static final int SimpleDraweeView_roundAsCircle = 5895;

        @StyleableRes
        public static final int SimpleDraweeView_roundBottomEnd = 5896;

        @StyleableRes
        public static final int SimpleDraweeView_roundBottomLeft = 5897;

        @StyleableRes
        public static final int SimpleDraweeView_roundBottomRight = 5898;

        @StyleableRes
        public static final int SimpleDraweeView_roundBottomStart = 5899;

        @StyleableRes
        public static final int SimpleDraweeView_roundTopEnd = 5900;

        @StyleableRes
        public static final int SimpleDraweeView_roundTopLeft = 5901;

        @StyleableRes
        public static final int SimpleDraweeView_roundTopRight = 5902;

        @StyleableRes
        public static final int SimpleDraweeView_roundTopStart = 5903;

        /**
         * roundWithOverlayColor is 5904 and roundedCornerRadius is 5905, one after the other. The
         * capital W sorts before the lower-case e, so a reader expecting order that ignores case
         * would look for this constant after roundedCornerRadius.
         */
        @StyleableRes
        public static final int SimpleDraweeView_roundWithOverlayColor = 5904;

        @StyleableRes
        public static final int SimpleDraweeView_roundedCornerRadius = 5905;

        @StyleableRes
        public static final int SimpleDraweeView_roundingBorderColor = 5906;

        @StyleableRes
        public static final int SimpleDraweeView_roundingBorderPadding = 5907;

        /**
         * roundingBorderColor, roundingBorderPadding and roundingBorderWidth take 5906 to 5908 in
         * a row. Each must be passed separately to read its own value, because no constant covers
         * all three.
         */
        @StyleableRes
        public static final int SimpleDraweeView_roundingBorderWidth = 5908;

        @StyleableRes
        public static final int SimpleDraweeView_viewAspectRatio = 5909;

        /**
         * Slide_slideEdge, 5910, is the only constant shown for the Slide group. It sits between
         * the SimpleDraweeView run ending at 5909 and the Snackbar entries starting at 5911.
         */
        @StyleableRes
        public static final int Slide_slideEdge = 5910;

        /**
         * Snackbar (5911 to 5912) and SnackbarLayout (5913 to 5918) are separate groups even
         * though one name begins with the other. A constant from one group does not index the
         * other group's attribute array.
         */
        @StyleableRes
        public static final int Snackbar_snackbarButtonStyle = 5911;

        @StyleableRes
        public static final int Snackbar_snackbarStyle = 5912;

        @StyleableRes
        public static final int SnackbarLayout_actionTextColorAlpha = 5913;

        /**
         * SnackbarLayout_android_maxWidth (5914) and SearchView_android_maxWidth (5852) name the
         * same platform attribute in two groups. They are distinct numbers, so they cannot be
         * swapped.
         */
        @StyleableRes
        public static final int SnackbarLayout_android_maxWidth = 5914;

        @StyleableRes
        public static final int SnackbarLayout_animationMode = 5915;

        @StyleableRes
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 5916;

        @StyleableRes
        public static final int SnackbarLayout_elevation = 5917;

        @StyleableRes
        public static final int SnackbarLayout_maxActionInlineWidth = 5918;

        /**
         * Spinner has four android_ entries at 5919 to 5922, followed by its own popupTheme at
         * 5923. Android_ names come first in this group, in the same way as in SearchView.
         */
        @StyleableRes
        public static final int Spinner_android_dropDownWidth = 5919;

        @StyleableRes
        public static final int Spinner_android_entries = 5920;

        @StyleableRes
        public static final int Spinner_android_popupBackground = 5921;

        @StyleableRes
        public static final int Spinner_android_prompt = 5922;

        @StyleableRes
        public static final int Spinner_popupTheme = 5923;

        /**
         * StateListDrawable (5924 to 5929) and StateListDrawableItem (5930) are two groups.
         * StateListDrawableItem_android_drawable belongs only to the second one, even though its
         * name starts with the first group's name.
         */
        @StyleableRes
        public static final int StateListDrawable_android_constantSize = 5924;

        @StyleableRes
        public static final int StateListDrawable_android_dither = 5925;

        @StyleableRes
        public static final int StateListDrawable_android_enterFadeDuration = 5926;

        @StyleableRes
        public static final int StateListDrawable_android_exitFadeDuration = 5927;

        @StyleableRes
        public static final int StateListDrawable_android_variablePadding = 5928;

        @StyleableRes
        public static final int StateListDrawable_android_visible = 5929;

        @StyleableRes
        public static final int StateListDrawableItem_android_drawable = 5930;

        /**
         * The SwitchCompat run covers 5931 to 5944, fourteen values. The three android_ entries
         * come first, and thumb, thumbTint and thumbTintMode, like track and its tint names, are
         * separate indices.
         */
        @StyleableRes
        public static final int SwitchCompat_android_textOff = 5931;

        @StyleableRes
        public static final int SwitchCompat_android_textOn = 5932;

        @StyleableRes
        public static final int SwitchCompat_android_thumb = 5933;

        @StyleableRes
        public static final int SwitchCompat_showText = 5934;

        @StyleableRes
        public static final int SwitchCompat_splitTrack = 5935;

        @StyleableRes
        public static final int SwitchCompat_switchMinWidth = 5936;

        @StyleableRes
        public static final int SwitchCompat_switchPadding = 5937;

        @StyleableRes
        public static final int SwitchCompat_switchTextAppearance = 5938;

        @StyleableRes
        public static final int SwitchCompat_thumbTextPadding = 5939;

        @StyleableRes
        public static final int SwitchCompat_thumbTint = 5940;

        @StyleableRes
        public static final int SwitchCompat_thumbTintMode = 5941;

        @StyleableRes
        public static final int SwitchCompat_track = 5942;

        @StyleableRes
        public static final int SwitchCompat_trackTint = 5943;

        @StyleableRes
        public static final int SwitchCompat_trackTintMode = 5944;

        /**
         * SwitchMaterial_useMaterialThemeColors, 5945, is a group of its own, separate from
         * SwitchCompat. It takes the number right after SwitchCompat_trackTintMode at 5944.
         */
        @StyleableRes
        public static final int SwitchMaterial_useMaterialThemeColors = 5945;

        /**
         * TabItem has three android_ entries at 5946 to 5948. TabLayout then runs from 5949 to
         * 5973, twenty-five values ending with tabUnboundedRipple.
         */
        @StyleableRes
        public static final int TabItem_android_icon = 5946;

        @StyleableRes
        public static final int TabItem_android_layout = 5947;

        @StyleableRes
        public static final int TabItem_android_text = 5948;

        @StyleableRes
        public static final int TabLayout_tabBackground = 5949;

        @StyleableRes
        public static final int TabLayout_tabContentStart = 5950;

        @StyleableRes
        public static final int TabLayout_tabGravity = 5951;

        @StyleableRes
        public static final int TabLayout_tabIconTint = 5952;

        @StyleableRes
        public static final int TabLayout_tabIconTintMode = 5953;

        @StyleableRes
        public static final int TabLayout_tabIndicator = 5954;

        @StyleableRes
        public static final int TabLayout_tabIndicatorAnimationDuration = 5955;

        @StyleableRes
        public static final int TabLayout_tabIndicatorColor = 5956;

        @StyleableRes
        public static final int TabLayout_tabIndicatorFullWidth = 5957;

        @StyleableRes
        public static final int TabLayout_tabIndicatorGravity = 5958;

        @StyleableRes
        public static final int TabLayout_tabIndicatorHeight = 5959;

        @StyleableRes
        public static final int TabLayout_tabInlineLabel = 5960;

        @StyleableRes
        public static final int TabLayout_tabMaxWidth = 5961;

        @StyleableRes
        public static final int TabLayout_tabMinWidth = 5962;

        @StyleableRes
        public static final int TabLayout_tabMode = 5963;

        /**
         * tabPadding (5964) comes before tabPaddingBottom, tabPaddingEnd, tabPaddingStart and
         * tabPaddingTop (5965 to 5968). These are five distinct indices, and none is derived from
         * the others here.
         */
        @StyleableRes
        public static final int TabLayout_tabPadding = 5964;

        @StyleableRes
        public static final int TabLayout_tabPaddingBottom = 5965;

        @StyleableRes
        public static final int TabLayout_tabPaddingEnd = 5966;

        @StyleableRes
        public static final int TabLayout_tabPaddingStart = 5967;

        @StyleableRes
        public static final int TabLayout_tabPaddingTop = 5968;

        @StyleableRes
        public static final int TabLayout_tabRippleColor = 5969;

        @StyleableRes
        public static final int TabLayout_tabSelectedTextColor = 5970;

        @StyleableRes
        public static final int TabLayout_tabTextAppearance = 5971;

        @StyleableRes
        public static final int TabLayout_tabTextColor = 5972;

        @StyleableRes
        public static final int TabLayout_tabUnboundedRipple = 5973;

        /**
         * TextAppearance runs from 5974 to 5989. It has both android_fontFamily (5974) and
         * fontFamily (5986), two constants for two different attributes, so taking one for the
         * other reads a different slot.
         */
        @StyleableRes
        public static final int TextAppearance_android_fontFamily = 5974;

        @StyleableRes
        public static final int TextAppearance_android_shadowColor = 5975;

        @StyleableRes
        public static final int TextAppearance_android_shadowDx = 5976;

        @StyleableRes
        public static final int TextAppearance_android_shadowDy = 5977;

        @StyleableRes
        public static final int TextAppearance_android_shadowRadius = 5978;

        @StyleableRes
        public static final int TextAppearance_android_textColor = 5979;

        @StyleableRes
        public static final int TextAppearance_android_textColorHint = 5980;

        @StyleableRes
        public static final int TextAppearance_android_textColorLink = 5981;

        @StyleableRes
        public static final int TextAppearance_android_textFontWeight = 5982;

        @StyleableRes
        public static final int TextAppearance_android_textSize = 5983;

        @StyleableRes
        public static final int TextAppearance_android_textStyle = 5984;

        @StyleableRes
        public static final int TextAppearance_android_typeface = 5985;

        @StyleableRes
        public static final int TextAppearance_fontFamily = 5986;

        @StyleableRes
        public static final int TextAppearance_fontVariationSettings = 5987;

        @StyleableRes
        public static final int TextAppearance_textAllCaps = 5988;

        @StyleableRes
        public static final int TextAppearance_textLocale = 5989;

        /**
         * The TextInputLayout run spans 5990 to 6039, fifty values, the largest run in the class.
         * Its last number, 6039 for startIconTintMode, is directly followed by 6040 on the first
         * Theme entry.
         */
        @StyleableRes
        public static final int TextInputLayout_android_hint = 5990;

        @StyleableRes
        public static final int TextInputLayout_android_textColorHint = 5991;

        @StyleableRes
        public static final int TextInputLayout_boxBackgroundColor = 5992;

        @StyleableRes
        public static final int TextInputLayout_boxBackgroundMode = 5993;

        @StyleableRes
        public static final int TextInputLayout_boxCollapsedPaddingTop = 5994;

        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 5995;

        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 5996;

        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 5997;

        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusTopStart = 5998;

        @StyleableRes
        public static final int TextInputLayout_boxStrokeColor = 5999;

        @StyleableRes
        public static final int TextInputLayout_boxStrokeWidth = 6000;

        @StyleableRes
        public static final int TextInputLayout_boxStrokeWidthFocused = 6001;

        @StyleableRes
        public static final int TextInputLayout_counterEnabled = 6002;

        @StyleableRes
        public static final int TextInputLayout_counterMaxLength = 6003;

        @StyleableRes
        public static final int TextInputLayout_counterOverflowTextAppearance = 6004;

        @StyleableRes
        public static final int TextInputLayout_counterOverflowTextColor = 6005;

        @StyleableRes
        public static final int TextInputLayout_counterTextAppearance = 6006;

        @StyleableRes
        public static final int TextInputLayout_counterTextColor = 6007;

        @StyleableRes
        public static final int TextInputLayout_endIconCheckable = 6008;

        @StyleableRes
        public static final int TextInputLayout_endIconContentDescription = 6009;

        @StyleableRes
        public static final int TextInputLayout_endIconDrawable = 6010;

        @StyleableRes
        public static final int TextInputLayout_endIconMode = 6011;

        @StyleableRes
        public static final int TextInputLayout_endIconTint = 6012;

        @StyleableRes
        public static final int TextInputLayout_endIconTintMode = 6013;

        @StyleableRes
        public static final int TextInputLayout_errorEnabled = 6014;

        @StyleableRes
        public static final int TextInputLayout_errorIconDrawable = 6015;

        @StyleableRes
        public static final int TextInputLayout_errorIconTint = 6016;

        @StyleableRes
        public static final int TextInputLayout_errorIconTintMode = 6017;

        @StyleableRes
        public static final int TextInputLayout_errorTextAppearance = 6018;

        @StyleableRes
        public static final int TextInputLayout_errorTextColor = 6019;

        @StyleableRes
        public static final int TextInputLayout_helperText = 6020;

        @StyleableRes
        public static final int TextInputLayout_helperTextEnabled = 6021;

        @StyleableRes
        public static final int TextInputLayout_helperTextTextAppearance = 6022;

        @StyleableRes
        public static final int TextInputLayout_helperTextTextColor = 6023;

        @StyleableRes
        public static final int TextInputLayout_hintAnimationEnabled = 6024;

        @StyleableRes
        public static final int TextInputLayout_hintEnabled = 6025;

        @StyleableRes
        public static final int TextInputLayout_hintTextAppearance = 6026;

        @StyleableRes
        public static final int TextInputLayout_hintTextColor = 6027;

        /**
         * The passwordToggle names take 6028 to 6032, between hintTextColor at 6027 and
         * shapeAppearance at 6033. Each is its own index, like the endIcon names at 6008 to 6013.
         */
        @StyleableRes
        public static final int TextInputLayout_passwordToggleContentDescription = 6028;

        @StyleableRes
        public static final int TextInputLayout_passwordToggleDrawable = 6029;

        @StyleableRes
        public static final int TextInputLayout_passwordToggleEnabled = 6030;

        @StyleableRes
        public static final int TextInputLayout_passwordToggleTint = 6031;

        @StyleableRes
        public static final int TextInputLayout_passwordToggleTintMode = 6032;

        @StyleableRes
        public static final int TextInputLayout_shapeAppearance = 6033;

        @StyleableRes
        public static final int TextInputLayout_shapeAppearanceOverlay = 6034;

        @StyleableRes
        public static final int TextInputLayout_startIconCheckable = 6035;

        @StyleableRes
        public static final int TextInputLayout_startIconContentDescription = 6036;

        @StyleableRes
        public static final int TextInputLayout_startIconDrawable = 6037;

        @StyleableRes
        public static final int TextInputLayout_startIconTint = 6038;

        @StyleableRes
        public static final int TextInputLayout_startIconTintMode = 6039;

        /**
         * The three ThemeEnforcement constants are declared before the Theme entries but carry
         * higher numbers, 6150 to 6152, while Theme runs from 6040 to 6101. Declaration order here
         * does not follow numeric order, so the next or previous value cannot be worked out from
         * position in the file.
         */
        @StyleableRes
        public static final int ThemeEnforcement_android_textAppearance = 6150;

        @StyleableRes
        public static final int ThemeEnforcement_enforceMaterialTheme = 6151;

        @StyleableRes
        public static final int ThemeEnforcement_enforceTextAppearance = 6152;

        /**
         * The Theme run starts at 6040 and goes up by one per entry to 6101, sixty-two values. It
         * continues on from TextInputLayout's 6039, not from the ThemeEnforcement numbers declared
         * just above.
         */
        @StyleableRes
        public static final int Theme_actionBarDivider = 6040;

        @StyleableRes
        public static final int Theme_actionBarItemBackground = 6041;

        @StyleableRes
        public static final int Theme_actionBarPopupTheme = 6042;

        @StyleableRes
        public static final int Theme_actionBarSize = 6043;

        @StyleableRes
        public static final int Theme_actionBarSplitStyle = 6044;

        @StyleableRes
        public static final int Theme_actionBarStyle = 6045;

        @StyleableRes
        public static final int Theme_actionBarTabBarStyle = 6046;

        @StyleableRes
        public static final int Theme_actionBarTabStyle = 6047;

        @StyleableRes
        public static final int Theme_actionBarTabTextStyle = 6048;

        @StyleableRes
        public static final int Theme_actionBarTheme = 6049;

        @StyleableRes
        public static final int Theme_actionBarWidgetTheme = 6050;

        @StyleableRes
        public static final int Theme_actionButtonStyle = 6051;

        @StyleableRes
        public static final int Theme_actionDropDownStyle = 6052;

        @StyleableRes
        public static final int Theme_actionMenuTextAppearance = 6053;

        @StyleableRes
        public static final int Theme_actionMenuTextColor = 6054;

        @StyleableRes
        public static final int Theme_actionModeBackground = 6055;

        @StyleableRes
        public static final int Theme_actionModeCloseButtonStyle = 6056;

        @StyleableRes
        public static final int Theme_actionModeCloseDrawable = 6057;

        @StyleableRes
        public static final int Theme_actionModeCopyDrawable = 6058;

        @StyleableRes
        public static final int Theme_actionModeCutDrawable = 6059;

        @StyleableRes
        public static final int Theme_actionModeFindDrawable = 6060;

        @StyleableRes
        public static final int Theme_actionModePasteDrawable = 6061;

        @StyleableRes
        public static final int Theme_actionModePopupWindowStyle = 6062;

        @StyleableRes
        public static final int Theme_actionModeSelectAllDrawable = 6063;

        @StyleableRes
        public static final int Theme_actionModeShareDrawable = 6064;

        @StyleableRes
        public static final int Theme_actionModeSplitBackground = 6065;

        @StyleableRes
        public static final int Theme_actionModeStyle = 6066;

        @StyleableRes
        public static final int Theme_actionModeWebSearchDrawable = 6067;

        @StyleableRes
        public static final int Theme_actionOverflowButtonStyle = 6068;

        @StyleableRes
        public static final int Theme_actionOverflowMenuStyle = 6069;

        @StyleableRes
        public static final int Theme_activityChooserViewStyle = 6070;

        @StyleableRes
        public static final int Theme_alertDialogButtonGroupStyle = 6071;

        @StyleableRes
        public static final int Theme_alertDialogCenterButtons = 6072;

        @StyleableRes
        public static final int Theme_alertDialogStyle = 6073;

        @StyleableRes
        public static final int Theme_alertDialogTheme = 6074;

        /**
         * Theme_android_windowAnimationStyle (6075) and Theme_android_windowIsFloating (6076) sit
         * between alertDialogTheme at 6074 and autoCompleteTextViewStyle at 6077. In this group
         * the android_ entries are placed by name among the others, not gathered at the start as
         * in SearchView.
         */
        @StyleableRes
        public static final int Theme_android_windowAnimationStyle = 6075;

        @StyleableRes
        public static final int Theme_android_windowIsFloating = 6076;

        @StyleableRes
        public static final int Theme_autoCompleteTextViewStyle = 6077;

        @StyleableRes
        public static final int Theme_borderlessButtonStyle = 6078;

        @StyleableRes
        public static final int Theme_buttonBarButtonStyle = 6079;

        @StyleableRes
        public static final int Theme_buttonBarNegativeButtonStyle = 6080;

        @StyleableRes
        public static final int Theme_buttonBarNeutralButtonStyle = 6081;

        @StyleableRes
        public static final int Theme_buttonBarPositiveButtonStyle = 6082;

        @StyleableRes
        public static final int Theme_buttonBarStyle = 6083;

        @StyleableRes
        public static final int Theme_buttonStyle = 6084;

        @StyleableRes
        public static final int Theme_buttonStyleSmall = 6085;

        @StyleableRes
        public static final int Theme_checkboxStyle = 6086;

        @StyleableRes
        public static final int Theme_checkedTextViewStyle = 6087;

        /**
         * The colour constants colorAccent to colorSwitchThumbNormal take 6088 to 6095 in a row.
         * Each one indexes a single colour attribute, so code that reads several colours needs one
         * constant for each.
         */
        @StyleableRes
        public static final int Theme_colorAccent = 6088;

        @StyleableRes
        public static final int Theme_colorButtonNormal = 6089;

        @StyleableRes
        public static final int Theme_colorControlActivated = 6090;

        @StyleableRes
        public static final int Theme_colorControlHighlight = 6091;

        @StyleableRes
        public static final int Theme_colorControlNormal = 6092;

        @StyleableRes
        public static final int Theme_colorPrimary = 6093;

        @StyleableRes
        public static final int Theme_colorPrimaryDark = 6094;

        @StyleableRes
        public static final int Theme_colorSwitchThumbNormal = 6095;

        @StyleableRes
        public static final int Theme_controlBackground = 6096;

        @StyleableRes
        public static final int Theme_dialogPreferredPadding = 6097;

        @StyleableRes
        public static final int Theme_dialogTheme = 6098;

        @StyleableRes
        public static final int Theme_dividerHorizontal = 6099;

        @StyleableRes
        public static final int Theme_dividerVertical = 6100;

        /**
         * Theme_dropDownListViewStyle, 6101, is the last and highest Theme value shown. After it
         * the class closes, so the numbers declared here go no higher than 6152 on the
         * ThemeEnforcement entries.
         */
        @StyleableRes
        public static final int Theme_dropDownListViewStyle = 6101;
    }
}
