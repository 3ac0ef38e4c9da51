package com.valvato.app.bub;

/**
 * Layout resource IDs. Each value follows the Android resource ID layout 0xPPTTEEEE: a package
 * byte, a type byte, then a 16-bit entry index. For example, 2130903040 is 0x7F030000, which is
 * package 0x7F, type 0x03, entry 0. The 171 fields run without gaps from entry 0 to entry 0xAA.
 * They are assigned in the alphabetical order of the field names.
 */
public final class R$layout {
    /**
     * Each value must match the resource table packaged with the app. A value that names no layout
     * makes inflation fail with Resources.NotFoundException. A value that names a different layout
     * inflates the wrong view without any error. These are static final int constants, so javac
     * inlines them into every class that reads them. A changed value only reaches classes that are
     * recompiled against it.
     */
    public static final int abc_action_bar_decor = 2130903040;
    public static final int abc_action_bar_decor_include = 2130903041;
    public static final int abc_action_bar_decor_overlay = 2130903042;
    public static final int abc_action_bar_home = 2130903043;
    public static final int abc_action_bar_tab = 2130903044;
    public static final int abc_action_bar_tabbar = 2130903045;
    public static final int abc_action_bar_title_item = 2130903046;
    public static final int abc_action_bar_view_list_nav_layout = 2130903047;
    public static final int abc_action_menu_item_layout = 2130903048;
    public static final int abc_action_menu_layout = 2130903049;
    public static final int abc_action_mode_bar = 2130903050;
    public static final int abc_action_mode_close_item = 2130903051;
    public static final int abc_activity_chooser_view = 2130903052;
    public static final int abc_activity_chooser_view_include = 2130903053;
    public static final int abc_activity_chooser_view_list_item = 2130903054;
    public static final int abc_expanded_menu_layout = 2130903055;
    public static final int abc_list_menu_item_checkbox = 2130903056;
    public static final int abc_list_menu_item_icon = 2130903057;
    public static final int abc_list_menu_item_layout = 2130903058;
    public static final int abc_list_menu_item_radio = 2130903059;
    public static final int abc_popup_menu_item_layout = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_simple_decor = 2130903063;
    /**
     * Entries are numbered alphabetically, so activity_about comes right after the 24 abc_ entries
     * (0 to 0x17). It is 2130903064, or 0x7F030018, which is entry 24. Adding or removing a layout
     * whose name sorts earlier shifts every later index. Code should therefore refer to the field,
     * never to the literal number.
     */
    public static final int activity_about = 2130903064;
    public static final int activity_accout_safety = 2130903065;
    public static final int activity_add_address = 2130903066;
    public static final int activity_add_bank_card = 2130903067;
    public static final int activity_alipay = 2130903068;
    public static final int activity_bill_detail = 2130903069;
    public static final int activity_bind_phone = 2130903070;
    public static final int activity_budget_detail = 2130903071;
    public static final int activity_cancle_order_reason = 2130903072;
    public static final int activity_cancle_order_state = 2130903073;
    public static final int activity_comment_show = 2130903074;
    public static final int activity_customer_detail = 2130903075;
    public static final int activity_customer_query = 2130903076;
    public static final int activity_customer_service = 2130903077;
    public static final int activity_debt_transfer = 2130903078;
    public static final int activity_delivery_detail = 2130903079;
    public static final int activity_demo = 2130903080;
    public static final int activity_detail_more = 2130903081;
    public static final int activity_feedback = 2130903082;
    public static final int activity_financial_manage = 2130903083;
    public static final int activity_find_password = 2130903084;
    public static final int activity_good_detail = 2130903085;
    public static final int activity_good_detail_more = 2130903086;
    public static final int activity_goods_cart = 2130903087;
    public static final int activity_help_center = 2130903088;
    public static final int activity_login = 2130903089;
    public static final int activity_main = 2130903090;
    public static final int activity_message = 2130903091;
    public static final int activity_message_detail = 2130903092;
    public static final int activity_my_address = 2130903093;
    public static final int activity_my_bank_card = 2130903094;
    public static final int activity_my_comment_detail = 2130903095;
    public static final int activity_my_customer = 2130903096;
    public static final int activity_order_demo = 2130903097;
    public static final int activity_order_detail = 2130903098;
    public static final int activity_order_pay_online = 2130903099;
    public static final int activity_project = 2130903100;
    public static final int activity_project_detail = 2130903101;
    public static final int activity_project_investment = 2130903102;
    public static final int activity_realname_authentication = 2130903103;
    public static final int activity_recharge = 2130903104;
    public static final int activity_register = 2130903105;
    public static final int activity_reset_password = 2130903106;
    public static final int activity_select_address = 2130903107;
    public static final int activity_set_withdrawal_password = 2130903108;
    public static final int activity_shop_manage = 2130903109;
    public static final int activity_submit_order = 2130903110;
    public static final int activity_tomorrow_advance = 2130903111;
    public static final int activity_total_assets = 2130903112;
    public static final int activity_trade_record = 2130903113;
    public static final int activity_trade_record_detail = 2130903114;
    public static final int activity_update_bank_card = 2130903115;
    public static final int activity_update_password = 2130903116;
    public static final int activity_user_comment = 2130903117;
    public static final int activity_user_exchange = 2130903118;
    public static final int activity_user_financial = 2130903119;
    public static final int activity_user_fund = 2130903120;
    public static final int activity_user_good = 2130903121;
    public static final int activity_view_pic = 2130903122;
    public static final int activity_web = 2130903123;
    public static final int activity_welcome = 2130903124;
    public static final int activity_withdrawal = 2130903125;
    public static final int activity_write_logistics = 2130903126;
    public static final int activity_wxpay = 2130903127;
    public static final int activity_wxpay_result = 2130903128;
    public static final int apply_project_listview_item = 2130903129;
    public static final int base_info_listview_item = 2130903130;
    public static final int budget_detail_listview_item = 2130903131;
    public static final int color_choose_pop = 2130903132;
    public static final int comment_listview_item = 2130903133;
    public static final int comment_listview_item_show = 2130903134;
    public static final int comment_show_header = 2130903135;
    public static final int cross_line = 2130903136;
    public static final int cross_line10 = 2130903137;
    public static final int cross_line2 = 2130903138;
    public static final int cross_line21 = 2130903139;
    public static final int cross_line_v = 2130903140;
    public static final int customer_query_item = 2130903141;
    public static final int customer_service_item = 2130903142;
    public static final int debt_listview_item = 2130903143;
    public static final int empty_face = 2130903144;
    public static final int empty_face_nomal = 2130903145;
    public static final int filter_listview_item = 2130903146;
    public static final int footer = 2130903147;
    public static final int fragment_financial = 2130903148;
    public static final int fragment_list = 2130903149;
    public static final int fragment_listview = 2130903150;
    public static final int fragment_more = 2130903151;
    public static final int fragment_register_normal = 2130903152;
    public static final int fragment_register_quick = 2130903153;
    public static final int fragment_shop = 2130903154;
    public static final int fragment_wealth = 2130903155;
    public static final int good_listview_detail_item = 2130903156;
    public static final int good_listview_item = 2130903157;
    public static final int good_record_listview_item = 2130903158;
    public static final int goods_cart_item = 2130903159;
    public static final int gridview_item = 2130903160;
    public static final int gridview_item_image = 2130903161;
    public static final int header = 2130903162;
    public static final int header2 = 2130903163;
    public static final int header_image = 2130903164;
    public static final int header_mune = 2130903165;
    public static final int hold_debt_listview_item = 2130903166;
    public static final int hold_project_listview_item = 2130903167;
    public static final int horizontal_list_item = 2130903168;
    public static final int investment_record_listview_item = 2130903169;
    public static final int listview_item = 2130903170;
    public static final int message_listview_item = 2130903171;
    public static final int mune_item_list_top = 2130903172;
    public static final int my_address_listview_footer = 2130903173;
    public static final int my_address_listview_item = 2130903174;
    public static final int my_bank_card_listview_footer = 2130903175;
    public static final int my_bank_card_listview_item = 2130903176;
    public static final int my_comment_listview_item = 2130903177;
    public static final int my_comment_problem_item = 2130903178;
    public static final int my_good_listview_item = 2130903179;
    public static final int my_order_detail_listview_item = 2130903180;
    public static final int notice = 2130903181;
    public static final int popupwindow = 2130903182;
    public static final int popupwindow_area = 2130903183;
    public static final int popupwindow_bank = 2130903184;
    public static final int popupwindow_filter = 2130903185;
    public static final int product_gridview_item = 2130903186;
    public static final int progressbar = 2130903187;
    public static final int project_listview_item = 2130903188;
    public static final int pull_to_refresh_header_horizontal = 2130903189;
    public static final int pull_to_refresh_header_vertical = 2130903190;
    public static final int redemption_project_listview_item = 2130903191;
    public static final int select_address_listview_item = 2130903192;
    public static final int select_bank_listview_item = 2130903193;
    public static final int shopmune_item_child_layout = 2130903194;
    public static final int shopmune_item_group_layout = 2130903195;
    public static final int shopmune_pop = 2130903196;
    public static final int skyblue_editpage = 2130903197;
    public static final int skyblue_editpage_at_layout = 2130903198;
    public static final int skyblue_editpage_inc_image_layout = 2130903199;
    public static final int skyblue_share_actionbar = 2130903200;
    public static final int skyblue_share_platform_list = 2130903201;
    public static final int skyblue_share_platform_list_item = 2130903202;
    public static final int slide_around_bar = 2130903203;
    public static final int slide_around_gridview_item = 2130903204;
    public static final int state_listview_item = 2130903205;
    public static final int support_simple_spinner_dropdown_item = 2130903206;
    public static final int sure_popupwindow = 2130903207;
    public static final int today_tomorrow_listview_item = 2130903208;
    public static final int trade_record_listview_item = 2130903209;
    /**
     * This is the last entry: 2130903210 − 2130903040 = 170, or 0xAA.
     */
    public static final int vertical_line = 2130903210;

    /**
     * The class holds only constants, so an instance carries no state.
     */
    public R$layout() {
    }
}
