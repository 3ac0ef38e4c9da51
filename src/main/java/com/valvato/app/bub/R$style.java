package com.valvato.app.bub;

/**
 * Style and theme IDs, with type byte 0x0B. Field names stand for style names with dots replaced
 * by underscores, so Theme_AppCompat_Light refers to the style Theme.AppCompat.Light. These fields
 * are inlined as compile-time constants just like the layout IDs. Their values must match the
 * packaged resource table, or a theme lookup fails or resolves to a different style.
 */
public final class R$style {
    /**
     * Unlike the layout IDs, these values do not follow the alphabetical order of the fields.
     * AnimBottom is entry 141 (2131427469 − 2131427328), while AppBaseTheme, listed after it, is
     * entry 139. Renumbering the fields to follow their listed order would point each name at a
     * different style. Keep each name paired with its own value.
     */
    public static final int AnimBottom = 2131427469;
    /**
     * The styles without AppCompat in their names hold the highest indices, 139 to 145.
     * AppBaseTheme is 139 and AppTheme is 140.
     */
    public static final int AppBaseTheme = 2131427467;
    public static final int AppSplash = 2131427472;
    public static final int AppTheme = 2131427468;
    public static final int CheckedTheme = 2131427471;
    public static final int PopupAnimation = 2131427470;
    /**
     * The Base variants sit in a separate block of indices from the non-Base names. This one is
     * entry 99 (2131427427 − 2131427328). TextAppearance_AppCompat_SearchResult_Title, by
     * contrast, is entry 50. Look up an ID by its exact field name rather than assuming a Base
     * name lies next to its counterpart.
     */
    public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog = 2131427427;
    public static final int TextAppearance_AppCompat_Base_SearchResult = 2131427437;
    public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle = 2131427439;
    public static final int TextAppearance_AppCompat_Base_SearchResult_Title = 2131427438;
    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large = 2131427433;
    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small = 2131427434;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult = 2131427440;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle = 2131427442;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title = 2131427441;
    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large = 2131427435;
    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small = 2131427436;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131427381;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131427380;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131427376;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131427377;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131427379;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131427378;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131427354;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131427334;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131427336;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131427333;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131427335;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131427358;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131427360;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131427357;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131427359;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu = 2131427412;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle = 2131427414;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse = 2131427416;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title = 2131427413;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse = 2131427415;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle = 2131427409;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse = 2131427411;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title = 2131427408;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse = 2131427410;
    public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem = 2131427425;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131427361;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131427374;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131427375;
    public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item = 2131427426;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427368;
    /**
     * The Theme_ entries are grouped at indices 119 to 138. Theme_AppCompat is 2131427447 −
     * 2131427328 = 119, and Theme_Base_AppCompat_Light_DialogWhenLarge_Base is 138.
     */
    public static final int Theme_AppCompat = 2131427447;
    public static final int Theme_AppCompat_Base_CompactMenu = 2131427459;
    public static final int Theme_AppCompat_Base_CompactMenu_Dialog = 2131427460;
    public static final int Theme_AppCompat_CompactMenu = 2131427452;
    public static final int Theme_AppCompat_CompactMenu_Dialog = 2131427453;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131427450;
    public static final int Theme_AppCompat_Light = 2131427448;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131427449;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131427451;
    public static final int Theme_Base = 2131427454;
    public static final int Theme_Base_AppCompat = 2131427456;
    public static final int Theme_Base_AppCompat_DialogWhenLarge = 2131427461;
    public static final int Theme_Base_AppCompat_DialogWhenLarge_Base = 2131427465;
    public static final int Theme_Base_AppCompat_Dialog_FixedSize = 2131427463;
    public static final int Theme_Base_AppCompat_Dialog_Light_FixedSize = 2131427464;
    public static final int Theme_Base_AppCompat_Light = 2131427457;
    public static final int Theme_Base_AppCompat_Light_DarkActionBar = 2131427458;
    public static final int Theme_Base_AppCompat_Light_DialogWhenLarge = 2131427462;
    public static final int Theme_Base_AppCompat_Light_DialogWhenLarge_Base = 2131427466;
    public static final int Theme_Base_Light = 2131427455;
    /**
     * Widget_AppCompat_ActionBar is 2131427328, or 0x7F0B0000, which is entry 0 of the style type.
     * Every other value in this class is this number plus its entry index.
     */
    public static final int Widget_AppCompat_ActionBar = 2131427328;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131427330;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131427345;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131427351;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131427348;
    public static final int Widget_AppCompat_ActionButton = 2131427339;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131427341;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131427343;
    public static final int Widget_AppCompat_ActionMode = 2131427355;
    public static final int Widget_AppCompat_ActivityChooserView = 2131427384;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131427382;
    public static final int Widget_AppCompat_Base_ActionBar = 2131427386;
    public static final int Widget_AppCompat_Base_ActionBar_Solid = 2131427388;
    public static final int Widget_AppCompat_Base_ActionBar_TabBar = 2131427397;
    public static final int Widget_AppCompat_Base_ActionBar_TabText = 2131427403;
    public static final int Widget_AppCompat_Base_ActionBar_TabView = 2131427400;
    public static final int Widget_AppCompat_Base_ActionButton = 2131427391;
    public static final int Widget_AppCompat_Base_ActionButton_CloseMode = 2131427393;
    public static final int Widget_AppCompat_Base_ActionButton_Overflow = 2131427395;
    public static final int Widget_AppCompat_Base_ActionMode = 2131427406;
    public static final int Widget_AppCompat_Base_ActivityChooserView = 2131427445;
    public static final int Widget_AppCompat_Base_AutoCompleteTextView = 2131427443;
    public static final int Widget_AppCompat_Base_DropDownItem_Spinner = 2131427421;
    public static final int Widget_AppCompat_Base_ListPopupWindow = 2131427429;
    public static final int Widget_AppCompat_Base_ListView_DropDown = 2131427423;
    public static final int Widget_AppCompat_Base_ListView_Menu = 2131427428;
    public static final int Widget_AppCompat_Base_PopupMenu = 2131427431;
    public static final int Widget_AppCompat_Base_ProgressBar = 2131427418;
    public static final int Widget_AppCompat_Base_ProgressBar_Horizontal = 2131427417;
    public static final int Widget_AppCompat_Base_Spinner = 2131427419;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131427364;
    public static final int Widget_AppCompat_Light_ActionBar = 2131427329;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131427331;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131427332;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131427346;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131427347;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131427352;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427353;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131427349;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131427350;
    public static final int Widget_AppCompat_Light_ActionButton = 2131427340;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131427342;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131427344;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131427356;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131427385;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131427383;
    public static final int Widget_AppCompat_Light_Base_ActionBar = 2131427387;
    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid = 2131427389;
    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse = 2131427390;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar = 2131427398;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse = 2131427399;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText = 2131427404;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse = 2131427405;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView = 2131427401;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse = 2131427402;
    public static final int Widget_AppCompat_Light_Base_ActionButton = 2131427392;
    public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode = 2131427394;
    public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow = 2131427396;
    public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse = 2131427407;
    public static final int Widget_AppCompat_Light_Base_ActivityChooserView = 2131427446;
    public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView = 2131427444;
    public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner = 2131427422;
    public static final int Widget_AppCompat_Light_Base_ListPopupWindow = 2131427430;
    public static final int Widget_AppCompat_Light_Base_ListView_DropDown = 2131427424;
    public static final int Widget_AppCompat_Light_Base_PopupMenu = 2131427432;
    public static final int Widget_AppCompat_Light_Base_Spinner = 2131427420;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131427365;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131427370;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131427367;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131427372;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131427363;
    public static final int Widget_AppCompat_ListPopupWindow = 2131427369;
    public static final int Widget_AppCompat_ListView_DropDown = 2131427366;
    public static final int Widget_AppCompat_ListView_Menu = 2131427373;
    public static final int Widget_AppCompat_PopupMenu = 2131427371;
    public static final int Widget_AppCompat_ProgressBar = 2131427338;
    /**
     * The ProgressBar pair is numbered in reverse of its listed order. The _Horizontal variant on
     * this line is entry 9, while Widget_AppCompat_ProgressBar, listed just above, is entry 10.
     */
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131427337;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131427362;
    /**
     * 2131427473 is 0x7F0B0091, entry 145, the highest index in this class.
     */
    public static final int title_scroll_text_style = 2131427473;

    /**
     * The class holds only constants, so an instance carries no state.
     */
    public R$style() {
    }
}
