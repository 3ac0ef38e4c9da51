/*
 * Robolectric tests that drive the shop screens through their views and check both what is shown
 * and the rows left in the Backend tables. Each test opens an activity, clicks views, calls
 * settle() before reading anything that depends on a Backend reply, and then asserts on text,
 * adapter counts or table rows. Screens started for a result are opened from the recorded intent,
 * and their result intent is passed back with receiveResult. The private helpers find popups, read
 * text, unwrap pull-to-refresh lists and lay out rows so that row children exist.
 */
package com.valvato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valvato.app.activity.AddAddressActivity;
import com.valvato.app.activity.BillDetailActivity;
import com.valvato.app.activity.DeliveryDetailActivity;
import com.valvato.app.activity.GoodDetailActivity;
import com.valvato.app.activity.GoodDetailMoreActivity;
import com.valvato.app.activity.GoodsCartActivity;
import com.valvato.app.activity.LoginActivity;
import com.valvato.app.activity.MyAddressActivity;
import com.valvato.app.activity.OrderPayOnlineActivity;
import com.valvato.app.activity.SelectAddressActivity;
import com.valvato.app.activity.ShopManageActivity;
import com.valvato.app.activity.SubmitOrderActivity;
import com.valvato.app.activity.UserCommentActivity;
import com.valvato.app.activity.UserGoodOrdersActivity;
import com.valvato.app.activity.ViewPicActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Backend;

/** The shop: browse and filter, a good's detail, cart, order, addresses. */
public class ShopTest extends AppTest {

    // ---- helpers ----

    /** The root view of the window shown last (a popup). */
    private static View popup() {
        // The last entry of the window-view list is taken as the popup, so the popup must be the
        // most recently added window. With no windows at all, the index is -1 and get throws.
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        return views.get(views.size() - 1);
    }

    /**
     * The id is nested inside an "initValues" Bundle extra rather than passed as a top-level
     * extra; browseGoodsByCategory reads the same shape back from a started intent.
     */
    private static GoodDetailActivity detail(String id) {
        Bundle values = new Bundle();
        values.putString("id", id);
        return open(GoodDetailActivity.class, new Intent().putExtra("initValues", values));
    }

    /**
     * Both text overloads cast the found view to TextView and return its text as a String, so an
     * id that names a non-TextView in that tree fails the cast.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Adapters and rows belong to the inner refreshable ListView, not to the PullToRefreshListView
     * wrapper, so tests go through this unwrap before reading counts or rows.
     */
    private static ListView list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** The row view of a list position, laid out by the list (with its pictures loaded). */
    private static View row(ListView list, int position) {
        // An exact 480 by 4000 measure and layout makes the list create child views for its rows.
        // The tall height gives room for several rows at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        settle();
        // getChildAt indexes only the visible children, so the adapter position is shifted by the
        // first visible position; with first visible 0, position 1 is child 1. A row outside the
        // laid-out area yields null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * The cart row is looked up by its F01 value; it returns null once the line is deleted or
     * ordered, which several tests assert.
     */
    private static JSONObject cartLine(String id) {
        return Backend.find("carts", "F01", id);
    }

    /** The order page of the cart's selected lines, as the cart's checkout button opens it. */
    private static SubmitOrderActivity cartOrder() {
        Bundle values = new Bundle();
        // "GWC" marks the order page as opened from the cart; cartCountsSelectionDeleteAndCheckout
        // checks that the cart's checkout button sends the same value.
        values.putString("from", "GWC");
        return open(SubmitOrderActivity.class, new Intent().putExtra("initValues", values));
    }

    private static ShopManageActivity shopManage() {
        loggedIn("zhangwei");
        MainActivity main = startMain();
        // settle runs between the tab switch and the withdraw click, and the activity is then
        // opened from the intent that the main activity recorded.
        main.findViewById(R.id.third_tab).performClick();
        settle();
        main.findViewById(R.id.withdraw).performClick();
        return open(ShopManageActivity.class, started(main, ShopManageActivity.class));
    }

    // ---- jobs ----

    @Test
    public void browseGoodsByCategory() {
        MainActivity main = startMain();
        main.findViewById(R.id.second_tab).performClick();
        settle();
        ListView goods = list(main, R.id.shoplist2);
        // The first load shows 10 goods; pulling up appends the next page, which raises the count
        // to 14 instead of replacing it.
        assertEquals(10, goods.getAdapter().getCount());
        ((PullToRefreshListView) main.findViewById(R.id.shoplist2)).pullUp();
        settle();
        assertEquals(14, goods.getAdapter().getCount());

        // Choosing tab1 narrows the same adapter to 4 goods, and its first row is the good whose
        // id 101 is carried by the detail intent.
        main.findViewById(R.id.tab1).performClick();
        settle();
        assertEquals(4, goods.getAdapter().getCount());
        assertEquals("【整点购】 智能手机 32G 双卡双待", text(row(goods, 0), R.id.good_item_name));
        // The row view comes from row(), so the click hands a laid-out child to the item-click
        // listener at position 0.
        goods.performItemClick(row(goods, 0), 0, 0);
        assertEquals("101", started(main, GoodDetailActivity.class).getBundleExtra("initValues").getString("id"));
    }

    @Test
    public void filterGoodsByPrice() {
        MainActivity main = startMain();
        main.findViewById(R.id.second_tab).performClick();
        // The filter icon is clicked without a settle after the tab switch, and the filter popup
        // is then taken as the newest window.
        main.findViewById(R.id.show_filter_icon).performClick();
        View filter = popup();
        ExpandableListView groups = filter.findViewById(R.id.filterList);
        assertEquals(4, groups.getExpandableListAdapter().getGroupCount());
        // Expanding group 1 before the click gives its children flat positions; called later,
        // position 3 would land on a different item.
        groups.expandGroup(1);
        // group 0 (collapsed) at 0, group 1 at 1, its children from 2: "100元以下" is the second
        groups.performItemClick(null, 3, 0);
        // Clicking the popup title applies the chosen price range, after which the list holds 2
        // goods and the first is priced at 88.00.
        filter.findViewById(R.id.tvFilterTitle).performClick();
        settle();
        ListView goods = list(main, R.id.shoplist2);
        assertEquals(2, goods.getAdapter().getCount());
        assertEquals("￥88.00", text(row(goods, 0), R.id.good_item_price));
    }

    @Test
    public void goodDetailShowsPricesStatusAndQuantity() {
        GoodDetailActivity detail = detail("101");
        assertEquals("【整点购】 智能手机 32G 双卡双待", text(detail, R.id.good_detail_name));
        assertEquals("￥1699.00", text(detail, R.id.good_detail_current_price));
        assertEquals("抢购中", text(detail, R.id.good_detail_status));
        assertEquals("476件", text(detail, R.id.good_detail_pieces));
        assertEquals("包邮", text(detail, R.id.good_detail_shipping));
        assertTrue(detail.findViewById(R.id.btn_good_buy).isEnabled());
        // a detail load shows no "added to cart" popup
        assertEquals(1, WindowManagerGlobal.getInstance().getWindowViews().size());

        // The popup's two buttons change the quantity shown in tv_good_detail_color: one click of
        // goodDetailAtOnce gives 2, the first goodDetailInCart click brings it back to 1, and the
        // second is refused with a toast, so 1 stays.
        detail.findViewById(R.id.rl_good_buy_bid).performClick();
        View choose = popup();
        choose.findViewById(R.id.goodDetailAtOnce).performClick();
        assertEquals("2", text(detail, R.id.tv_good_detail_color));
        choose.findViewById(R.id.goodDetailInCart).performClick();
        choose.findViewById(R.id.goodDetailInCart).performClick();
        assertEquals("购买数量不能少于1件", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(detail, R.id.tv_good_detail_color));
    }

    @Test
    public void addToCart() {
        loggedIn("zhangwei");
        GoodDetailActivity detail = detail("106");
        // Clicking the cart hint while logged in writes a carts row for good 106 with F04 "1" and
        // F05 "S", and then shows the message popup.
        detail.findViewById(R.id.tv_good_buy_hint).performClick();
        settle();
        JSONObject line = Backend.find("carts", "F03", "106");
        assertEquals("1", line.getString("F04"));
        assertEquals("S", line.getString("F05"));
        assertEquals("成功加入购物车", text(popup(), R.id.popup_message));
    }

    @Test
    public void buyNowOpensTheOrder() {
        loggedIn("zhangwei");
        GoodDetailActivity detail = detail("101");
        // Buying at once starts the order page with the count and attribute chosen on the detail,
        // here 1 and "32G", inside initValues.
        detail.findViewById(R.id.btn_good_buy).performClick();
        Bundle values = started(detail, SubmitOrderActivity.class).getBundleExtra("initValues");
        assertEquals("1", values.getString("buyCount"));
        assertEquals("32G", values.getString("attribute"));
    }

    @Test
    public void shareAGood() {
        GoodDetailActivity detail = detail("101");
        // The send intent is wrapped in the chooser's EXTRA_INTENT, so it is unwrapped before its
        // text is checked for the good's detail page address built from id 101.
        detail.findViewById(R.id.good_detail_cart_hint_text).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://m.shop.example/shop/detail/101.html"));
    }

    @Test
    public void viewPictures() {
        GoodDetailActivity detail = detail("101");
        detail.findViewById(R.id.iv_good_detail).performClick();
        // The counter reads position over total: item 1 of the zero-based thumbnail list shows as
        // "2/2".
        ViewPicActivity pictures = open(ViewPicActivity.class, started(detail, ViewPicActivity.class));
        assertEquals("1/2", text(pictures, R.id.top_text));
        android.widget.AdapterView<?> thumbs = pictures.findViewById(R.id.view_pic_list);
        assertEquals(2, thumbs.getAdapter().getCount());
        thumbs.performItemClick(null, 1, 1);
        assertEquals("2/2", text(pictures, R.id.top_text));
    }

    @Test
    public void moreDetailRecordsAndComments() {
        GoodDetailActivity detail = detail("101");
        detail.findViewById(R.id.good_detail_name).performClick();
        GoodDetailMoreActivity more = open(GoodDetailMoreActivity.class, started(detail, GoodDetailMoreActivity.class));
        // Tab 2 shows the total and sold counts (476 and 356) with a record list of 3 entries,
        // whose user names appear masked, for example "wa***ng".
        more.findViewById(R.id.more_tab2).performClick();
        assertEquals("总数：476件", text(more, R.id.more_total_text));
        assertEquals("已售：356件", text(more, R.id.more_sold_text));
        ListView records = list(more, R.id.more_record_list);
        assertEquals(3, records.getAdapter().getCount());
        assertEquals("wa***ng", text(row(records, 0), R.id.record_username));

        // Tab 4 needs a settle before the comment layout becomes visible with its 4 comments.
        more.findViewById(R.id.more_tab4).performClick();
        settle();
        assertEquals(View.VISIBLE, more.findViewById(R.id.more_comment_layout).getVisibility());
        assertEquals(4, list(more, R.id.more_comment_list).getAdapter().getCount());
    }

    @Test
    public void cartCountsSelectionDeleteAndCheckout() {
        ShopManageActivity manage = shopManage();
        manage.findViewById(R.id.menuItem3).performClick();
        GoodsCartActivity cart = open(GoodsCartActivity.class, started(manage, GoodsCartActivity.class));
        ListView lines = cart.findViewById(R.id.listview);
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("￥258.00", text(cart, R.id.count_text));

        row(lines, 0).findViewById(R.id.btn_add).performClick();
        settle();
        assertEquals("3", cartLine("1").getString("F04"));
        assertEquals("￥387.00", text(cart, R.id.count_text));
        row(lines, 0).findViewById(R.id.btn_reduce).performClick();
        settle();
        assertEquals("2", cartLine("1").getString("F04"));

        row(lines, 1).findViewById(R.id.selectBox).performClick();
        settle();
        assertEquals("S", cartLine("2").getString("F06"));
        assertEquals("￥346.00", text(cart, R.id.count_text));

        // Deleting needs both the row's delete button and the confirm button in the popup; only
        // after the confirm does the Backend row vanish and the adapter drop to 1 line.
        row(lines, 1).findViewById(R.id.delete).performClick();
        settle();
        popup().findViewById(R.id.pop_delete).performClick();
        settle();
        assertNull(cartLine("2"));
        assertEquals(1, lines.getAdapter().getCount());

        cart.findViewById(R.id.right_layout).performClick();
        assertEquals("GWC", started(cart, SubmitOrderActivity.class).getBundleExtra("initValues").getString("from"));
    }

    @Test
    public void submitACartOrder() {
        loggedIn("zhangwei");
        SubmitOrderActivity order = cartOrder();
        assertEquals("张伟", text(order, R.id.submit_order_address_name_text));
        assertEquals("￥258.00", text(order, R.id.submit_order_goods_total_text));
        order.findViewById(R.id.submit_order_button).performClick();
        settle();
        Bundle pay = started(order, OrderPayOnlineActivity.class).getBundleExtra("initValues");
        JSONObject placed = Backend.find("orders", "orderId", pay.getString("orderId"));
        assertEquals("258.00", placed.getString("payMoney"));
        assertEquals("1", placed.getString("addressId"));
        assertNull(cartLine("1"));
        assertEquals("498", Backend.find("goods", "F01", "103").getString("stock"));
    }

    @Test
    public void buyNowOrderWithInvoiceAndPickedAddress() {
        loggedIn("zhangwei");
        GoodDetailActivity detail = detail("101");
        detail.findViewById(R.id.btn_good_buy).performClick();
        SubmitOrderActivity order = open(SubmitOrderActivity.class, started(detail, SubmitOrderActivity.class));
        assertEquals("￥1699.00", text(order, R.id.submit_order_goods_total_text));

        // Address and invoice rows start activities for a result; the recorded intent is reused
        // for receiveResult so that Robolectric matches the result to the same request.
        order.findViewById(R.id.submit_order_address_row).performClick();
        Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
        SelectAddressActivity select = open(SelectAddressActivity.class, pick);
        ListView addresses = list(select, R.id.address_list);
        // Picking row 1 sets the select screen's result intent, which makes the order show that
        // address's detail and later store addressId "2".
        addresses.performItemClick(row(addresses, 1), 1, 1);
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("浙江省杭州市西湖区文三路398号东信大厦5楼", text(order, R.id.submit_order_address_detail_text));

        order.findViewById(R.id.submit_order_invoice_text_row).performClick();
        Intent invoiceIntent = shadowOf(order).getNextStartedActivityForResult().intent;
        BillDetailActivity bill = open(BillDetailActivity.class, invoiceIntent);
        // Choosing the invoice option shows the title section, prefilled with "个人"; after submit
        // the order row shows title and content joined by a hyphen.
        bill.findViewById(R.id.RadioButton_Invoice).performClick();
        assertEquals(View.VISIBLE, bill.findViewById(R.id.LinearLayout_Title).getVisibility());
        assertEquals("个人", text(bill, R.id.EditText_Title));
        bill.findViewById(R.id.TextView_Submit).performClick();
        shadowOf(order).receiveResult(invoiceIntent, Activity.RESULT_OK, shadowOf(bill).getResultIntent());
        assertEquals("个人-明细", text(order, R.id.submit_order_invoice_text));

        order.findViewById(R.id.submit_order_button).performClick();
        settle();
        started(order, OrderPayOnlineActivity.class);
        // No order id is read from the pay intent here, so the newest order is taken as the last
        // row of the orders table.
        JSONObject placed = Backend.table("orders").get(Backend.table("orders").size() - 1);
        assertEquals("2", placed.getString("addressId"));
        assertEquals("1699.00", placed.getString("payMoney"));
        assertEquals("个人", placed.getString("invoiceTitle"));

        // Back on the pick screen after the session has ended: the list view is told that the failed reload emptied it.
        ActivityController<SelectAddressActivity> again = Robolectric.buildActivity(SelectAddressActivity.class, pick).setup();
        settle();
        Backend.logout(((MyApplication) RuntimeEnvironment.getApplication()).getToken());
        again.pause().stop().restart().start().resume();
        settle();
        assertEquals(0, list(again.get(), R.id.address_list).getCount());
    }

    @Test
    public void pickADeliveryTime() {
        loggedIn("zhangwei");
        SubmitOrderActivity order = cartOrder();
        order.findViewById(R.id.submit_order_delivery_text_row).performClick();
        Intent intent = shadowOf(order).getNextStartedActivityForResult().intent;
        DeliveryDetailActivity delivery = open(DeliveryDetailActivity.class, intent);
        delivery.findViewById(R.id.pick_delivery_time).performClick();
        // Item 1 of the time dialog is weekday delivery; after going back, the order shows it
        // after the payment method, joined by a hyphen.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        delivery.findViewById(R.id.top_back).performClick();
        shadowOf(order).receiveResult(intent, Activity.RESULT_OK, shadowOf(delivery).getResultIntent());
        assertEquals("在线支付-工作日送货(周一至周五)", text(order, R.id.submit_order_delivery_text));
    }

    @Test
    public void myAddressesSetDefaultAndDelete() {
        ShopManageActivity manage = shopManage();
        manage.findViewById(R.id.menuItem2).performClick();
        MyAddressActivity mine = open(MyAddressActivity.class, started(manage, MyAddressActivity.class));
        ListView addresses = list(mine, R.id.listview_myaddress);
        assertEquals("张伟", text(row(addresses, 0), R.id.address_details));

        // The left button of row 1 makes address 2 the default (F05 "S") and clears address 1 (F05
        // "F").
        row(addresses, 1).findViewById(R.id.address_left).performClick();
        settle();
        assertEquals("S", Backend.find("addresses", "F01", "2").getString("F05"));
        assertEquals("F", Backend.find("addresses", "F01", "1").getString("F05"));

        // After the default change, row 1 holds address 1, so the confirmed delete removes that
        // row and shows the success toast.
        row(addresses, 1).findViewById(R.id.address_right).performClick();
        popup().findViewById(R.id.btn_confirm).performClick();
        settle();
        assertNull(Backend.find("addresses", "F01", "1"));
        assertEquals("地址删除成功", ShadowToast.getTextOfLatestToast());

        mine.findViewById(R.id.navi_action).performClick();
        started(mine, AddAddressActivity.class);
    }

    @Test
    public void addAnAddressThroughTheAreaPicker() {
        loggedIn("lina2015");
        AddAddressActivity add = open(AddAddressActivity.class, new Intent());
        add.findViewById(R.id.address_area_input).performClick();
        settle();
        View picker = popup();
        ListView provinces = picker.findViewById(R.id.ListView_Province);
        // Each level needs a settle before the next list is read: province 1, city 0 and district
        // 1 give the area text 浙江省杭州市余杭区.
        provinces.performItemClick(null, 1, 1);
        settle();
        ((ListView) picker.findViewById(R.id.ListView_City)).performItemClick(null, 0, 0);
        settle();
        ((ListView) picker.findViewById(R.id.ListView_District)).performItemClick(null, 1, 1);
        assertEquals("浙江省杭州市余杭区", text(add, R.id.address_area_input));

        ((TextView) add.findViewById(R.id.address_name_input)).setText("李娜");
        ((TextView) add.findViewById(R.id.address_mobile_input)).setText("13912345678");
        ((TextView) add.findViewById(R.id.address_detail_input)).setText("文一西路100号");
        // Saving writes the area and street joined into F02, marked "S" in F05, in the row found
        // by F08 "2", and finishes the activity.
        add.findViewById(R.id.btn_save).performClick();
        settle();
        JSONObject saved = Backend.find("addresses", "F08", "2");
        assertEquals("浙江省杭州市余杭区文一西路100号", saved.getString("F02"));
        assertEquals("S", saved.getString("F05"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void shopManageMenu() {
        ShopManageActivity manage = shopManage();
        manage.findViewById(R.id.menuItem1).performClick();
        started(manage, UserGoodOrdersActivity.class);
        manage.findViewById(R.id.menuItem4).performClick();
        started(manage, UserCommentActivity.class);
        // Menu items 1 and 4 start activities, while item 5 only shows a toast.
        manage.findViewById(R.id.menuItem5).performClick();
        assertEquals("退换货入口", ShadowToast.getTextOfLatestToast());
    }

    // ---- rules and error paths ----

    @Test
    public void loggedOutCartAndBuyGoToLogin() {
        GoodDetailActivity detail = detail("101");
        // Without a login, both the cart hint and the buy button start the login screen, and no
        // carts row for good 101 is written.
        detail.findViewById(R.id.tv_good_buy_hint).performClick();
        started(detail, LoginActivity.class);
        detail.findViewById(R.id.btn_good_buy).performClick();
        started(detail, LoginActivity.class);
        assertTrue(Backend.findAll("carts", "F03", "101").isEmpty());
    }

    @Test
    public void statusRulesOfTheDetail() {
        // Good 104 has not started: its status is pre-sale, its countdown starts at zero days and
        // buying is disabled. 105 is sold out, 106 has no countdown, and the unknown id 999 gives
        // a load-failure toast.
        GoodDetailActivity notStarted = detail("104");
        assertEquals("预抢购", text(notStarted, R.id.good_detail_status));
        assertTrue(text(notStarted, R.id.good_detail_countdown).startsWith("距开始还有：0天"));
        assertFalse(notStarted.findViewById(R.id.btn_good_buy).isEnabled());
        assertEquals("已抢光", text(detail("105"), R.id.good_detail_status));
        GoodDetailActivity free = detail("106");
        assertEquals(View.GONE, free.findViewById(R.id.good_detail_countdown).getVisibility());
        detail("999");
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartRulesAndFailures() {
        loggedIn("zhangwei");
        MainActivity main = startMain();
        GoodDetailActivity detail = detail("110");
        detail.findViewById(R.id.rl_good_buy_bid).performClick();
        View choose = popup();
        // Good 110 has 1 piece left, so raising the quantity shows the remaining-stock toast and
        // leaves it at 1.
        choose.findViewById(R.id.goodDetailAtOnce).performClick();
        assertEquals("库存还有1件", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(detail, R.id.tv_good_detail_color));

        // Cart row 2's quantity is set to 900 directly in the Backend table before good 108 is
        // added to the cart, and that add is then refused with the out-of-stock toast.
        Backend.find("carts", "F01", "2").put("F04", "900");
        GoodDetailActivity nuts = detail("108");
        nuts.findViewById(R.id.tv_good_buy_hint).performClick();
        settle();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        GoodsCartActivity cart = open(GoodsCartActivity.class, new Intent());
        ListView lines = cart.findViewById(R.id.listview);
        cartLine("1").put("F04", "1");
        cart.findViewById(R.id.checkbox).performClick();
        settle();
        assertEquals("S", cartLine("2").getString("F06"));
        row(lines, 0).findViewById(R.id.btn_reduce).performClick();
        settle();
        assertEquals("数量至少为1", ShadowToast.getTextOfLatestToast());

        // With the carts table emptied, the next select-all reload shows the empty view, and its
        // submit button closes the cart and leaves the main shop fragment showing.
        Backend.table("carts").clear();
        cart.findViewById(R.id.checkbox).performClick();
        settle();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_empty).getVisibility());
        cart.findViewById(R.id.cart_submit).performClick();
        settle();
        assertTrue(cart.isFinishing());
        assertFalse(main.shopFragment.isHidden());
    }

    @Test
    public void orderAndAddressFormChecks() {
        loggedIn("wangfang");
        SubmitOrderActivity order = cartOrder();
        // This user has no selected cart lines or address: opening the order gives one toast, and
        // submitting gives another.
        assertEquals("请先在购物车中选择商品", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.submit_order_button).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        AddAddressActivity add = open(AddAddressActivity.class, new Intent());
        ((TextView) add.findViewById(R.id.address_name_input)).setText("王芳");
        ((TextView) add.findViewById(R.id.address_mobile_input)).setText("1391234");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.address_mobile_input)).setText("13912345678");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.findAll("addresses", "F08", "3").isEmpty());

        // After logout, opening the address list starts the login screen.
        Backend.logout(((MyApplication) RuntimeEnvironment.getApplication()).getToken());
        MyAddressActivity mine = open(MyAddressActivity.class, new Intent());
        started(mine, LoginActivity.class);
    }
}
