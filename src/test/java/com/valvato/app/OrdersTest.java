/*
 * Runs the order and after-sales screens against the stub backend. The "jobs" tests follow one
 * user flow each from the main tabs. The "rules" tests add rows to backend tables to check paging,
 * empty states, an expired session and form checks. Most helpers click in one screen and then open
 * the activity that click started, so openDetail first runs openOrders, which logs in zhangwei and
 * walks my wealth, shop manage and my orders. Expected counts such as 5 orders or 2 refunds come
 * from the backend's rows for the user each test logs in.
 */
package com.valvato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valvato.app.activity.CancleOrderReasonActivity;
import com.valvato.app.activity.CancleOrderStateActivity;
import com.valvato.app.activity.CancleOrderStateActivity2;
import com.valvato.app.activity.CancleOrdersActivity;
import com.valvato.app.activity.CustomerDetailActivity;
import com.valvato.app.activity.CustomerQueryActivity;
import com.valvato.app.activity.CustomerServiceActivity;
import com.valvato.app.activity.GoodDetailActivity;
import com.valvato.app.activity.LoginActivity;
import com.valvato.app.activity.MyCommentDetailActivity;
import com.valvato.app.activity.MyCustomerActivity;
import com.valvato.app.activity.OrderDemoActivity;
import com.valvato.app.activity.OrderDetailActivity;
import com.valvato.app.activity.OrderPayOnlineActivity;
import com.valvato.app.activity.ShopManageActivity;
import com.valvato.app.activity.SubmitOrderActivity;
import com.valvato.app.activity.UserCommentActivity;
import com.valvato.app.activity.UserGoodOrdersActivity;
import com.valvato.app.activity.WriteLogisticsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubserver.Backend;

/** Orders and after-sales: the order lists, their rows, the detail, cancelling, returns. */
public class OrdersTest extends AppTest {

    // ---- jobs ----

    @Test
    public void orderLists() {
        UserGoodOrdersActivity orders = openOrders();
        // zhangwei's whole order list has 5 rows.
        assertEquals(5, rows(orders, R.id.pull_refresh_list).getAdapter().getCount());
        orders.findViewById(R.id.tab_two).performClick();
        // The tab click reloads the list, so pending work is settled before the rows are read.
        settle();
        ListView unpaid = rows(orders, R.id.pull_refresh_list);
        // The second tab keeps only the unpaid order, 20150901001.
        assertEquals(1, unpaid.getAdapter().getCount());
        assertEquals("20150901001", text(row(unpaid, 0), R.id.order_item_title));
    }

    @Test
    public void orderRowActions() {
        UserGoodOrdersActivity orders = openOrders();
        ListView list = rows(orders, R.id.pull_refresh_list);
        View unpaid = row(list, 0);
        // Clicking the row itself opens the goods detail with product id "101" from the order's
        // goods.
        list.performItemClick(unpaid, 0, 0);
        assertEquals("101", started(orders, GoodDetailActivity.class).getBundleExtra("initValues").getString("id"));
        // The detail link on the same bound row opens the order detail.
        unpaid.findViewById(R.id.order_to_complete_comment).performClick();
        started(orders, OrderDetailActivity.class);
        unpaid.findViewById(R.id.order_action_button_1).performClick();
        // For an unpaid order the first action button opens payment, passing the order id and the
        // total as strings.
        Intent pay = started(orders, OrderPayOnlineActivity.class);
        assertEquals("20150901001", pay.getBundleExtra("initValues").getString("orderId"));
        assertEquals("1699.00", pay.getBundleExtra("initValues").getString("totalMoney"));
        // The second button cancels at once; 5 rows become 4 and an orderCancels row is written
        // for the order.
        unpaid.findViewById(R.id.order_action_button_2).performClick();
        settle();
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("SB", Backend.find("orderCancels", "F02", "20150901001").getString("myOrderStatus"));
    }

    @Test
    public void orderDetail() {
        // Row 2 of the whole list is 20150828001, an order in delivery.
        OrderDetailActivity detail = openDetail(R.id.pull_refresh_list, 2);
        assertEquals("产品配送中", text(detail, R.id.tv_status));
        assertEquals("20150828001", text(detail, R.id.tv_order_no));
        assertEquals("￥88.00", text(detail, R.id.tv_total_price));
        // Only the date-time pattern is checked, so the test holds in any time zone.
        assertTrue(text(detail, R.id.tv_order_time).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals("张伟", text(detail, R.id.tv_receiver_name));
        assertEquals("北京市朝阳区建国路88号", text(detail, R.id.tv_receiver_address));
        assertEquals(1, ((ListView) detail.findViewById(R.id.lv_goods_list)).getAdapter().getCount());
        // Confirming receipt closes the detail and marks the order's deliveryStatus in the
        // backend.
        detail.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals("YWC", Backend.find("orders", "orderId", "20150828001").getString("deliveryStatus"));
    }

    @Test
    public void receivedGoodsWaitForTheirComment() {
        // Confirming receipt makes the order's goods appear in the list of goods waiting for a
        // comment.
        openDetail(R.id.pull_refresh_list, 2).findViewById(R.id.btn_submit).performClick();
        settle();
        // The comment list is built directly rather than reached through the tabs.
        UserCommentActivity comments = Robolectric.buildActivity(UserCommentActivity.class).setup().get();
        settle();
        View received = row(rows(comments, R.id.pull_refresh_list), 0);
        assertEquals("坚果礼盒 1.2kg", text(received, R.id.product_item_title));
        received.findViewById(R.id.comment_to_be_detail).performClick();
        // The row's detail link opens the comment form for that goods line.
        MyCommentDetailActivity form = open(comments, MyCommentDetailActivity.class);
        ((RatingBar) form.findViewById(R.id.ratings_bar_goods)).setRating(5);
        ((EditText) form.findViewById(R.id.comment_detail_content)).setText("很新鲜");
        // Submitting stores a goodsComments row that carries the order id.
        form.findViewById(R.id.commenet_submit).performClick();
        settle();
        assertEquals("20150828001", Backend.find("goodsComments", "content", "很新鲜").getString("orderId"));
    }

    @Test
    public void unpaidOrderCancelsFromItsDetail() {
        // Row 0 is the unpaid order. Its cancel button cancels straight away, with no reason
        // screen, unlike the order waiting for shipment in cancelWithReason.
        OrderDetailActivity detail = openDetail(R.id.pull_refresh_list, 0);
        assertEquals("待付款", text(detail, R.id.tv_status));
        detail.findViewById(R.id.btn_cancel).performClick();
        settle();
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals("SB", Backend.find("orderCancels", "F02", "20150901001").getString("myOrderStatus"));
    }

    @Test
    public void shopOrderIsListedAndPaidFromTheBalance() {
        loggedIn("zhangwei");
        Bundle values = new Bundle();
        // Opens the submit screen with a "from" value of "GWC" in its initValues bundle.
        values.putString("from", "GWC");
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class,
                new Intent().putExtra("initValues", values)).setup().get();
        settle();
        // Submitting creates the order and starts payment; the new id is read back from the
        // payment intent.
        submit.findViewById(R.id.submit_order_button).performClick();
        settle();
        String orderId = started(submit, OrderPayOnlineActivity.class).getBundleExtra("initValues").getString("orderId");
        UserGoodOrdersActivity orders = openOrders();
        // The new order brings zhangwei's list from 5 rows to 6.
        assertEquals(6, rows(orders, R.id.pull_refresh_list).getAdapter().getCount());
        orders.findViewById(R.id.tab_two).performClick();
        settle();
        View placed = row(rows(orders, R.id.pull_refresh_list), 0);
        // The new order is the first row of the unpaid tab.
        assertEquals(orderId, text(placed, R.id.order_item_title));
        placed.findViewById(R.id.order_action_button_1).performClick();
        // Paying from the balance sets the order status and updates the user's zhye column.
        open(orders, OrderPayOnlineActivity.class).findViewById(R.id.order_pay_balance).performClick();
        settle();
        assertEquals("CG", Backend.find("orders", "orderId", orderId).getString("status"));
        assertEquals("12322.50", Backend.find("users", "F01", "1").getString("zhye"));
    }

    @Test
    public void cancelWithReason() {
        OrderDetailActivity detail = openDetail(R.id.pull_refresh_list, 1);
        assertEquals("待发货", text(detail, R.id.tv_status));
        // For an order waiting for shipment, cancel opens a reason screen instead of cancelling.
        detail.findViewById(R.id.btn_cancel).performClick();
        CancleOrderReasonActivity reason = open(detail, CancleOrderReasonActivity.class);
        // Submitting with no reason chosen only shows a prompt.
        reason.findViewById(R.id.apply_order_sub).performClick();
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        ((RadioButton) reason.findViewById(R.id.reason_changed_plan)).setChecked(true);
        reason.findViewById(R.id.apply_order_sub).performClick();
        settle();
        assertEquals("取消申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(reason.isFinishing());
        // The request writes a cancel row with F04 "SQZ" and the chosen reason's text in F06.
        JSONObject cancel = Backend.find("orderCancels", "F02", "20150830001");
        assertEquals("SQZ", cancel.getString("F04"));
        assertEquals("计划有变，不想买了", cancel.getString("F06"));
    }

    @Test
    public void afterSalesHub() {
        MyCustomerActivity hub = openHub();
        // The return row opens the returnable goods list and the exchange row opens the progress
        // list.
        hub.findViewById(R.id.my_customer_return).performClick();
        started(hub, CustomerServiceActivity.class);
        hub.findViewById(R.id.my_customer_exchange).performClick();
        started(hub, CustomerQueryActivity.class);
    }

    @Test
    public void refundListAndCancellationProgress() {
        CancleOrdersActivity refunds = openRefunds();
        // zhangwei has 2 cancelled or refunded orders.
        assertEquals(2, rows(refunds, R.id.list).getAdapter().getCount());
        OrderDetailActivity detail = openDetail(refunds, R.id.list, 1);
        assertEquals("取消处理", text(detail, R.id.tv_status));
        // The status label on the detail opens the cancellation progress screen, which shows 2
        // steps.
        detail.findViewById(R.id.tv_order_state).performClick();
        CancleOrderStateActivity state = open(detail, CancleOrderStateActivity.class);
        assertEquals("取消处理", text(state, R.id.product_status_text));
        ListView steps = (ListView) state.findViewById(R.id.order_goods_status_listView1);
        assertEquals(2, steps.getAdapter().getCount());
        assertEquals("商家正在处理您的取消申请", text(row(steps, 0), R.id.text_trade_record_monitor_title));
    }

    @Test
    public void applyForReturn() {
        CustomerServiceActivity goods = openReturnableGoods();
        ListView list = rows(goods, R.id.customer_service_body);
        // zhangwei has 3 goods lines in the returnable list.
        assertEquals(3, list.getAdapter().getCount());
        View line = row(list, 0);
        assertEquals("蓝牙耳机 运动款", text(line, R.id.order_item_title));
        line.findViewById(R.id.order_item_action2).performClick();
        // The apply action on a line opens the return form with the receiver's name filled in.
        CustomerDetailActivity form = open(goods, CustomerDetailActivity.class);
        assertEquals("张伟", text(form, R.id.name_input));
        // The clicks on the type and reason texts choose the return type and a reason; the stored
        // row shows the results.
        form.findViewById(R.id.return_type_text).performClick();
        ((EditText) form.findViewById(R.id.quantity_input)).setText("1");
        ((EditText) form.findViewById(R.id.description_input)).setText("左耳没有声音");
        form.findViewById(R.id.return_reason_text).performClick();
        // The request writes a returns row keyed by the goods line id, with the chosen type, the
        // way the goods come back, and the quantity.
        form.findViewById(R.id.submit_button).performClick();
        settle();
        assertEquals("售后申请已提交", ShadowToast.getTextOfLatestToast());
        JSONObject ret = Backend.find("returns", "sOrderId", "2015082000101");
        assertEquals("DSH", ret.getString("status"));
        assertEquals("退货", ret.getString("serviceType"));
        assertEquals("快递寄回", ret.getString("backway"));
        assertEquals("1", ret.getString("num"));
    }

    @Test
    public void afterSalesProgressAndWaybill() {
        CustomerQueryActivity query = openProgressList();
        ListView list = rows(query, R.id.refresh_view);
        // 2 after-sales cases; the first is waiting for the goods to be mailed.
        assertEquals(2, list.getAdapter().getCount());
        View waiting = row(list, 0);
        assertEquals("待邮寄", text(waiting, R.id.tvState));
        waiting.findViewById(R.id.tvGoAction).performClick();
        CancleOrderStateActivity2 progress = open(query, CancleOrderStateActivity2.class);
        assertEquals("待邮寄", text(progress, R.id.state_text));
        assertEquals(2, ((ListView) progress.findViewById(R.id.progress_list)).getAdapter().getCount());
        // On a case in that state, the button opens the waybill form.
        progress.findViewById(R.id.refund_button).performClick();
        WriteLogisticsActivity waybill = open(progress, WriteLogisticsActivity.class);
        Spinner companies = (Spinner) waybill.findViewById(R.id.app_view_logistics_company);
        // The company spinner offers 3 entries.
        assertEquals(3, companies.getAdapter().getCount());
        companies.setSelection(0);
        // The spinner reports a selection through the main looper, so the looper is idled before
        // the form is filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) waybill.findViewById(R.id.app_view_logistics_number)).setText("SF7788990011");
        ((EditText) waybill.findViewById(R.id.app_view_logistics_charges)).setText("12");
        waybill.findViewById(R.id.app_view_logistics_addr_time).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.format("%tF", new java.util.Date()), text(waybill, R.id.app_view_logistics_addr_time));
        waybill.findViewById(R.id.app_view_logistics_submit).performClick();
        settle();
        assertEquals("物流信息已提交", ShadowToast.getTextOfLatestToast());
        // Submitting the waybill moves case 1001 to a new status and stores the waybill number
        // under logistics.
        JSONObject ret = Backend.find("returns", "refundId", "1001");
        assertEquals("DQRSH", ret.getString("status"));
        assertEquals("SF7788990011", ret.getJSONObject("logistics").getString("awbNumber"));
    }

    @Test
    public void cancelAfterSalesCase() {
        CustomerQueryActivity query = openProgressList();
        // Cancelling a case first asks in a popup; the confirm text there sends the request.
        row(rows(query, R.id.refresh_view), 0).findViewById(R.id.tvCancel).performClick();
        inPopup(query, R.id.confirm_text).performClick();
        settle();
        assertEquals("售后申请已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("YQX", Backend.find("returns", "refundId", "1001").getString("status"));
    }

    @Test
    public void orderDemo() {
        // The demo screen is built directly; its third list shows 3 comments.
        OrderDemoActivity demo = Robolectric.buildActivity(OrderDemoActivity.class).setup().get();
        settle();
        ListView comments = ((PullToRefreshListView) demo.findViewById(R.id.list_four)).getRefreshableView();
        assertEquals(3, comments.getAdapter().getCount());
        assertEquals("音质很好，续航也不错", text(row(comments, 0), R.id.temp_tv_question));
    }

    // ---- rules the jobs rest on ----

    @Test
    public void listsPageOnAndReload() {
        // Eight extra paid and delivered orders reuse one order's goods. With zhangwei's 5 this
        // makes 13 orders, each with its own id and start time.
        JSONArray goods = Backend.find("orders", "orderId", "20150901001").getJSONArray("orderGoods");
        for (int i = 0; i < 8; i++) {
            JSONObject order = new JSONObject();
            order.put("orderId", "2014010100" + i);
            order.put("userId", "1");
            order.put("status", "CG");
            order.put("deliveryStatus", "YWC");
            order.put("payMoney", "1.00");
            order.put("startTime", String.valueOf(1388534400000L + i));
            order.put("orderGoods", goods);
            Backend.table("orders").add(order);
        }
        UserGoodOrdersActivity orders = openOrders();
        PullToRefreshListView pull = (PullToRefreshListView) orders.findViewById(R.id.pull_refresh_list);
        // The first page holds 10 rows; one pull-up adds the remaining 3.
        assertEquals(10, pull.getRefreshableView().getAdapter().getCount());
        pull.pullUp();
        settle();
        assertEquals(13, pull.getRefreshableView().getAdapter().getCount());
        // A further pull-up finds nothing more and shows the bottom-reached toast.
        pull.pullUp();
        settle();
        assertEquals(orders.getString(R.string.msg_bottom_reached), ShadowToast.getTextOfLatestToast());
        // Pulling down reloads from the first page, back to 10 rows.
        pull.pullDown();
        settle();
        assertEquals(10, pull.getRefreshableView().getAdapter().getCount());
        // A reload after the session has ended empties the list, and the list view is told at once,
        // before any layout pass could count the rows again.
        Backend.logout(((MyApplication) RuntimeEnvironment.getApplication()).getToken());
        pull.pullDown();
        ListView list = pull.getRefreshableView();
        // Runs one queued task at a time and stops as soon as the adapter is empty. The list
        // view's own count is then read before any later task could run. The isIdle check avoids
        // asking for a task when the queue is empty.
        while (list.getAdapter().getCount() > 0) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertEquals(0, list.getCount());
    }

    @Test
    public void refundListPagesOn() {
        JSONObject order = Backend.find("orders", "orderId", "20150815001");
        JSONObject cancel = Backend.find("orderCancels", "F02", "20150815001");
        for (int i = 0; i < 9; i++) {
            // Nine copies of a cancelled order and of its cancel row, linked through F02 to each
            // copy's order id. With the 2 existing rows this makes 11.
            JSONObject copy = (JSONObject) order.clone();
            copy.put("orderId", "2014010100" + i);
            Backend.table("orders").add(copy);
            copy = (JSONObject) cancel.clone();
            copy.put("F02", "2014010100" + i);
            copy.put("F07", String.valueOf(1388534400000L + i));
            Backend.table("orderCancels").add(copy);
        }
        CancleOrdersActivity refunds = openRefunds();
        PullToRefreshListView pull = (PullToRefreshListView) refunds.findViewById(R.id.list);
        assertEquals(10, pull.getRefreshableView().getAdapter().getCount());
        pull.pullUp();
        settle();
        // The second page adds 1 row, and the next pull-up shows the no-data tip.
        assertEquals(11, pull.getRefreshableView().getAdapter().getCount());
        pull.pullUp();
        settle();
        assertEquals(refunds.getString(R.string.no_data_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void returnableGoodsPageOnWithoutLosingRows() {
        JSONObject order = Backend.find("orders", "orderId", "20150820001");
        JSONArray lines = order.getJSONArray("orderGoods");
        for (int i = 0; i < 9; i++) {
            // Nine more goods lines go into one order, each with its own line id such as
            // "2015082000150". With the 3 existing lines the list holds 12.
            JSONObject line = (JSONObject) lines.getJSONObject(0).clone();
            line.put("orderId", "20150820001" + (50 + i));
            lines.add(line);
        }
        CustomerServiceActivity goods = openReturnableGoods();
        PullToRefreshListView pull = (PullToRefreshListView) goods.findViewById(R.id.customer_service_body);
        assertEquals(10, pull.getRefreshableView().getAdapter().getCount());
        pull.pullUp();
        settle();
        // After one pull-up, all 12 lines are present: 10 from the first page and 2 from the
        // second.
        assertEquals(12, pull.getRefreshableView().getAdapter().getCount());
    }

    @Test
    public void emptyAfterSalesListsSayEmpty() {
        // wangfang has no returnable goods and no after-sales cases, so both screens show their
        // empty layouts.
        loggedIn("wangfang");
        CustomerServiceActivity goods = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        CustomerQueryActivity query = Robolectric.buildActivity(CustomerQueryActivity.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, goods.findViewById(R.id.customer_service_empty_layout).getVisibility());
        assertEquals(View.VISIBLE, query.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void expiredSessionGoesToLogin() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setToken("expired");
        UserGoodOrdersActivity orders = Robolectric.buildActivity(UserGoodOrdersActivity.class).setup().get();
        settle();
        assertEquals(orders.getString(R.string.load_data_failed), ShadowToast.getTextOfLatestToast());
        // Both lists respond to the failed session by starting the login screen.
        started(orders, LoginActivity.class);
        CancleOrdersActivity refunds = Robolectric.buildActivity(CancleOrdersActivity.class).setup().get();
        settle();
        started(refunds, LoginActivity.class);
    }

    @Test
    public void returnFormChecksItsInputs() {
        CustomerServiceActivity goods = openReturnableGoods();
        row(rows(goods, R.id.customer_service_body), 0).findViewById(R.id.order_item_action2).performClick();
        CustomerDetailActivity form = open(goods, CustomerDetailActivity.class);
        // Submitting with no service type only shows a prompt.
        form.findViewById(R.id.submit_text).performClick();
        assertEquals("请选择服务类型", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.exchange_type_text).performClick();
        ((EditText) form.findViewById(R.id.quantity_input)).setText("3");
        form.findViewById(R.id.submit_text).performClick();
        // The line's quantity bounds the entry: 3 is outside 1 to 2 and is refused.
        assertEquals("请填写1到2之间的数量", ShadowToast.getTextOfLatestToast());
        // Neither refused submit wrote a returns row.
        assertNull(Backend.find("returns", "sOrderId", "2015082000101"));
    }

    @Test
    public void appliedGoodsLineTellsWhereItsProgressIs() {
        CustomerServiceActivity goods = openReturnableGoods();
        View applied = row(rows(goods, R.id.customer_service_body), 1);
        // Row 1 has already been applied for: its apply action is hidden, and its other action
        // opens a popup.
        assertEquals(View.GONE, applied.findViewById(R.id.order_item_action2).getVisibility());
        applied.findViewById(R.id.order_item_action1).performClick();
        inPopup(goods, R.id.popup_item_1).performClick();
        // Choosing the popup item closes the popup and opens the progress list.
        assertNull(inPopup(goods, R.id.popup_item_1));
        started(goods, CustomerQueryActivity.class);
    }

    // ---- helpers ----

    /** Logged in as zhangwei: my wealth tab, its shop-manage row, then "my orders". */
    private UserGoodOrdersActivity openOrders() {
        loggedIn("zhangwei");
        MainActivity main = startMain();
        main.findViewById(R.id.third_tab).performClick();
        // The tab's page is put in place through the main looper before its rows are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // The withdraw row opens ShopManageActivity, whose menuItem1 opens the order list.
        main.findViewById(R.id.withdraw).performClick();
        ShopManageActivity manage = open(main, ShopManageActivity.class);
        manage.findViewById(R.id.menuItem1).performClick();
        return open(manage, UserGoodOrdersActivity.class);
    }

    /** Logged in as zhangwei: my wealth tab, its after-sales row. */
    private MyCustomerActivity openHub() {
        loggedIn("zhangwei");
        MainActivity main = startMain();
        main.findViewById(R.id.third_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The invite row opens the after-sales hub.
        main.findViewById(R.id.invite).performClick();
        return open(main, MyCustomerActivity.class);
    }

    private CancleOrdersActivity openRefunds() {
        MyCustomerActivity hub = openHub();
        hub.findViewById(R.id.my_customer_refund).performClick();
        return open(hub, CancleOrdersActivity.class);
    }

    private CustomerServiceActivity openReturnableGoods() {
        MyCustomerActivity hub = openHub();
        hub.findViewById(R.id.my_customer_return).performClick();
        return open(hub, CustomerServiceActivity.class);
    }

    private CustomerQueryActivity openProgressList() {
        MyCustomerActivity hub = openHub();
        hub.findViewById(R.id.my_customer_exchange).performClick();
        return open(hub, CustomerQueryActivity.class);
    }

    private OrderDetailActivity openDetail(int listId, int position) {
        return openDetail(openOrders(), listId, position);
    }

    private OrderDetailActivity openDetail(Activity orders, int listId, int position) {
        // Each order row's order_to_complete_comment view opens that order's detail.
        row(rows(orders, listId), position).findViewById(R.id.order_to_complete_comment).performClick();
        return open(orders, OrderDetailActivity.class);
    }

    /** The view of that id in a popup the activity shows now, or null. */
    private static View inPopup(Activity activity, int id) {
        // Idled first so that a popup shown by a posted task is already attached.
        shadowOf(Looper.getMainLooper()).idle();
        // Scans the windows the shadow window manager holds, skips the activity's own decor view,
        // and returns the first window that contains the id.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (window != activity.getWindow().getDecorView() && window.findViewById(id) != null) {
                return window.findViewById(id);
            }
        }
        return null;
    }

    private static ListView rows(Activity activity, int pullToRefreshId) {
        return ((PullToRefreshListView) activity.findViewById(pullToRefreshId)).getRefreshableView();
    }

    /** The row as the list's adapter binds it (listeners included). */
    private static View row(ListView list, int position) {
        // Passing a null convertView makes the adapter inflate and bind a new row with its
        // listeners, so clicks work without a layout pass. Each call returns a separate view.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
