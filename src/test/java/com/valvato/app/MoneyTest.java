/*
 * Exercises the money screens on Robolectric against the stubserver Backend: recharge, withdrawal,
 * bank cards, order payment and the WeChat callback activities. Most tests log in, launch
 * MainActivity as the launcher would, open its third tab and click a button in wealthFragment,
 * then type, click and settle, checking toasts, popups and Backend rows. Hand-offs to outside
 * services are driven by hand: payWithUnionPay runs PayActivity on the intent the screen started
 * and feeds its result back, and WXAPIFactory.payErrCode picks the WeChat outcome. popup() always
 * means the application's latest PopupWindow.
 */
package com.valvato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.uppay.PayActivity;
import com.valvato.app.activity.AddBankCardActivity;
import com.valvato.app.activity.LoginActivity;
import com.valvato.app.activity.MyBankCardActivity;
import com.valvato.app.activity.OrderPayOnlineActivity;
import com.valvato.app.activity.RechargeActivity;
import com.valvato.app.activity.UpdateBankCardActivity;
import com.valvato.app.activity.WebActivity;
import com.valvato.app.activity.WithdrawalActivity;
import com.valvato.app.bub.wxapi.WXEntryActivity;
import com.valvato.app.bub.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** Money in and out: recharge, withdrawal, bank cards, order payment, the WeChat callbacks. */
public class MoneyTest extends AppTest {

    /**
     * payErrCode is static and outlives a test; weChatPayResult sets it to 0, so resetting it
     * after every test keeps the others on the cancelled result they expect.
     */
    @After
    public void unpaidAgain() {
        WXAPIFactory.payErrCode = WXAPIFactory.ERR_CANCELLED;
    }

    /**
     * A 200 recharge creates an order for user 1 with amount 200.00, status "DZF" and a tn.
     * PayActivity answers with a cancellation, which shows the cancel message in a popup; closing
     * it leaves the balance at 12580.50.
     */
    @Test
    public void recharge() {
        RechargeActivity recharge = fromWealthTab("zhangwei", R.id.account, RechargeActivity.class);
        // The screen shows the balance with one decimal, Backend stores two.
        assertEquals("12580.5", text(recharge, R.id.tv_recharge_balance));
        type(recharge, R.id.et_recharge_amount, "200");
        recharge.findViewById(R.id.btn_recharge).performClick();
        settle();
        // rechargeChecks shows the table has no rows beforehand, so the first match for user 1 is
        // this order.
        JSONObject order = Backend.find("recharges", "userId", "1");
        assertEquals("200.00", order.getString("amount"));
        assertEquals("DZF", order.getString("status"));
        payWithUnionPay(recharge, order.getString("tn"));
        assertEquals("你已取消了本次订单的支付！", text(popup().getContentView(), R.id.tv_popup_message));
        popup().getContentView().findViewById(R.id.iv_popup_close).performClick();
        assertFalse(popup().isShowing());
        assertEquals("12580.50", Backend.find("users", "F01", "1").getString("zhye"));
    }

    /**
     * The help link opens WebActivity titled with the agreement string resource.
     */
    @Test
    public void rechargeAgreement() {
        RechargeActivity recharge = fromWealthTab("zhangwei", R.id.account, RechargeActivity.class);
        recharge.findViewById(R.id.tv_recharge_help).performClick();
        WebActivity page = open(recharge, WebActivity.class);
        assertEquals(recharge.getString(R.string.yeepay_agreement), text(page, R.id.top_text));
    }

    /**
     * Withdrawing 2000 costs no fee on the first card and 10.00 on the second. With the pay
     * password the request succeeds, the screen finishes and the withdrawal row records fee 10.00.
     * Back on the wealth tab the balance is 12580.50 − 2000 = 10580.50: the fee is not taken from
     * it on top.
     */
    @Test
    public void withdraw() {
        // The controller is kept so MainActivity can be paused and resumed later.
        ActivityController<MainActivity> main = wealthTab("zhangwei");
        WithdrawalActivity withdrawal = open(main.get(), R.id.login, WithdrawalActivity.class);
        ListView cards = (ListView) withdrawal.findViewById(R.id.app_view_withdraw_bankcard);
        assertEquals(2, cards.getCount());
        type(withdrawal, R.id.app_view_withdraw_amount, "2000");
        assertEquals("0.00元", text(withdrawal, R.id.app_view_withdraw_fee));
        // Robolectric lays out no list children by itself; without populateItems getChildAt
        // returns null.
        shadowOf(cards).populateItems();
        cards.performItemClick(cards.getChildAt(1), 1, 1);
        // The fee is recomputed on the card pick alone, with the amount unchanged.
        assertEquals("10.00元", text(withdrawal, R.id.app_view_withdraw_fee));
        type(withdrawal, R.id.app_view_withdraw_pay_password, "pay66688");
        withdrawal.findViewById(R.id.app_btn_default).performClick();
        settle();
        assertEquals(withdrawal.getString(R.string.withdrawal_success), ShadowToast.getTextOfLatestToast());
        assertTrue(withdrawal.isFinishing());
        assertEquals("10.00", Backend.find("withdrawals", "userId", "1").getString("fee"));
        // The pause and resume come before the balance check; the check relies on the resumed tab
        // showing the new figure.
        main.pause().resume();
        settle();
        assertEquals("可用余额10580.50元", text(main.get().wealthFragment.getView(), R.id.investment_balance));
    }

    /**
     * Two cards are listed once the footer is left out of the count. The first row shows its bank,
     * a number with only its first and last four digits, and a masked holder name.
     */
    @Test
    public void myBankCards() {
        MyBankCardActivity list = fromWealthTab("zhangwei", R.id.trade_record, MyBankCardActivity.class);
        ListView cards = cardList(list);
        // The adapter count includes footer views, so they are subtracted.
        assertEquals(2, cards.getAdapter().getCount() - cards.getFooterViewsCount());
        shadowOf(cards).populateItems();
        View first = cards.getChildAt(0);
        assertEquals("招商银行", text(first, R.id.payment_item_title));
        assertEquals("6225********5678", text(first, R.id.payment_item_price));
        assertEquals("张*", text(first, R.id.payment_item_number));
    }

    /**
     * The icon on the first row opens a confirm popup naming the card by its last four digits;
     * confirming deletes card 1 from Backend and the list drops to one card.
     */
    @Test
    public void deleteBankCard() {
        MyBankCardActivity list = fromWealthTab("zhangwei", R.id.trade_record, MyBankCardActivity.class);
        ListView cards = cardList(list);
        shadowOf(cards).populateItems();
        cards.getChildAt(0).findViewById(R.id.payment_item_icon).performClick();
        View dialog = popup().getContentView();
        assertEquals("尊敬的用户，您确认要删除招商银行储蓄卡（尾号5678）吗？", text(dialog, R.id.text_message));
        dialog.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals(list.getString(R.string.delete_bank_card_success), ShadowToast.getTextOfLatestToast());
        assertEquals(null, Backend.find("bankCards", "id", "1"));
        assertEquals(1, cards.getAdapter().getCount() - cards.getFooterViewsCount());
    }

    /**
     * The holder name comes filled in. EditText_Area opens the bank list and EditText_Bank the
     * province, city and district lists; each pick waits for the next list's reply. The stored
     * BankID 13 and City 440305 are the ids of the chosen entries.
     */
    @Test
    public void addBankCard() {
        AddBankCardActivity add = addCardScreen();
        assertEquals("张伟", text(add, R.id.EditText_OwnerName));
        add.findViewById(R.id.EditText_Area).performClick();
        pick(popup().getContentView(), R.id.ListView_Popup, 3);
        assertEquals("中国建设银行", text(add, R.id.EditText_Area));
        add.findViewById(R.id.EditText_Bank).performClick();
        // The area popup is read only after settle, since its lists arrive in a reply.
        settle();
        View areas = popup().getContentView();
        pick(areas, R.id.ListView_Province, 2);
        pick(areas, R.id.ListView_City, 1);
        pick(areas, R.id.ListView_District, 0);
        assertEquals("南山区", text(add, R.id.EditText_Bank));
        type(add, R.id.EditText_Subbranch, "深圳科技园支行");
        type(add, R.id.EditText_CardNumber, "6217003320001234567");
        // Submitting with all fields set must finish the screen and add a row keyed by the card
        // number.
        add.findViewById(R.id.Button_Submit).performClick();
        settle();
        assertEquals(add.getString(R.string.add_bank_card_success), ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        JSONObject card = Backend.find("bankCards", "BankNumber", "6217003320001234567");
        assertEquals("13", card.getString("BankID"));
        assertEquals("440305", card.getString("City"));
        assertEquals("深圳科技园支行", card.getString("BankKhhName"));
    }

    /**
     * The second card opens the update screen showing a masked number. The province pick is index
     * 1 of list_list; the city popup then offers city, area and bank lists. Backend's card 2 ends
     * with the chosen bank name, area id and the typed subbranch.
     */
    @Test
    public void updateBankCard() {
        MyBankCardActivity list = fromWealthTab("zhangwei", R.id.trade_record, MyBankCardActivity.class);
        ListView cards = cardList(list);
        shadowOf(cards).populateItems();
        cards.performItemClick(cards.getChildAt(1), 1, 1);
        Activity update = open(list, UpdateBankCardActivity.class);
        assertEquals("6222***********4455", text(update, R.id.edt_cardNumber));
        update.findViewById(R.id.edt_province).performClick();
        pick(popup().getContentView(), R.id.list_list, 1);
        update.findViewById(R.id.edt_city).performClick();
        settle();
        View areas = popup().getContentView();
        pick(areas, R.id.list_city, 0);
        pick(areas, R.id.list_area, 0);
        pick(areas, R.id.list_bank, 1);
        assertEquals("海淀区", text(update, R.id.edt_city));
        type(update, R.id.edt_subbranch, "北京中关村支行");
        update.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals(update.getString(R.string.update_success), ShadowToast.getTextOfLatestToast());
        JSONObject card = Backend.find("bankCards", "id", "2");
        assertEquals("中国农业银行", card.getString("Bankname"));
        assertEquals("110108", card.getString("City"));
        assertEquals("北京中关村支行", card.getString("BankKhhName"));
    }

    /**
     * Paying 1699.00 from a 12580.50 balance leaves 10881.50 and sets the order to "CG". The
     * result popup hides its online subtitle, and its confirm button closes it.
     */
    @Test
    public void payOrderFromBalance() {
        OrderPayOnlineActivity pay = payPage("zhangwei", "20150901001", "1699.00");
        assertEquals("12580.50", text(pay, R.id.order_user_balance));
        pay.findViewById(R.id.order_pay_balance).performClick();
        settle();
        assertTrue(popup().isShowing());
        assertEquals(View.GONE, popup().getContentView().findViewById(R.id.pay_finished_subtitle_online).getVisibility());
        assertEquals("CG", Backend.find("orders", "orderId", "20150901001").getString("status"));
        assertEquals("10881.50", Backend.find("users", "F01", "1").getString("zhye"));
        popup().getContentView().findViewById(R.id.pay_finished_confirm_btn_online).performClick();
        assertFalse(popup().isShowing());
    }

    /**
     * UnionPay and the shop service each leave a payment row and are cancelled, so the order stays
     * "DQR". The WeChat button stops at the not-installed toast and adds no row, keeping the count
     * at 2.
     */
    @Test
    public void payOrderThroughServices() {
        OrderPayOnlineActivity pay = payPage("zhangwei", "20150901001", "1699.00");
        pay.findViewById(R.id.order_pay_unionpay).performClick();
        settle();
        payWithUnionPay(pay, Backend.find("payments", "method", "SHOPUNIONPAY").getString("tn"));
        assertEquals("你已取消了本次订单的支付！", text(popup().getContentView(), R.id.pay_finished_title_online));
        popup().getContentView().findViewById(R.id.pay_finished_confirm_btn_online).performClick();
        pay.findViewById(R.id.order_pay_shop).performClick();
        settle();
        // settle is not enough for the shop path, so the main looper is idled until the popup
        // shows or five seconds pass.
        long deadline = System.currentTimeMillis() + 5000;
        while (!popup().isShowing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("你已取消了本次订单的支付！", text(popup().getContentView(), R.id.pay_finished_title_online));
        pay.findViewById(R.id.order_pay_weixin).performClick();
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Backend.findAll("payments", "orderId", "20150901001").size());
        assertEquals("DQR", Backend.find("orders", "orderId", "20150901001").getString("status"));
    }

    /**
     * Registering the package com.tencent.mm lets the app find WeChat, and payErrCode 0 makes the
     * payment succeed. WXPayEntryActivity then shows a success dialog; its OK button finishes it
     * and leaves MainActivity on tab 3, which is why MainActivity is started first.
     */
    @Test
    public void weChatPayResult() {
        MainActivity main = startMain();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The package goes into Robolectric's package manager, which the app's installed-check
        // reads.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        OrderPayOnlineActivity pay = payPage("zhangwei", "20150901001", "1699.00");
        WXAPIFactory.payErrCode = 0;
        pay.findViewById(R.id.order_pay_weixin).performClick();
        settle();
        WXPayEntryActivity result = open(pay, WXPayEntryActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付成功", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button click posts work; idling the main looper runs it before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.isFinishing());
        assertEquals(3, main.currentTab);
    }

    @Test
    public void weChatShareReturn() {
        // setup drives the activity through create, start and resume.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        WXMediaMessage message = new WXMediaMessage();
        WXAppExtendObject extend = new WXAppExtendObject();
        extend.extInfo = "goods=101";
        message.mediaObject = extend;
        // The show request displays extInfo as a toast; the get request starts MainActivity.
        entry.onShowMessageFromWXReq(message);
        assertEquals("goods=101", ShadowToast.getTextOfLatestToast());
        entry.onGetMessageFromWXReq(message);
        assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- rules and error paths the jobs rest on ----

    @Test
    public void rechargeChecks() {
        // 5 is below the 10.0 minimum named in the toast. An unchecked agreement blocks even a
        // valid 100 and shows the prompt; after settle no recharge row exists.
        RechargeActivity recharge = fromWealthTab("zhangwei", R.id.account, RechargeActivity.class);
        type(recharge, R.id.et_recharge_amount, "5");
        recharge.findViewById(R.id.btn_recharge).performClick();
        assertEquals("充值金额不能低于10.0元，不能高于50.0万元", ShadowToast.getTextOfLatestToast());
        ((CheckBox) recharge.findViewById(R.id.cb_recharge_agreement)).setChecked(false);
        type(recharge, R.id.et_recharge_amount, "100");
        recharge.findViewById(R.id.btn_recharge).performClick();
        assertEquals(recharge.getString(R.string.recharge_prompt), ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(Backend.table("recharges").isEmpty());
    }

    /**
     * An account without a verified name and ID is stopped by a toast on the withdrawal button.
     * With the bankCards table cleared for every user, the same button opens AddBankCardActivity
     * and shows the no-card toast.
     */
    @Test
    public void withdrawalGates() {
        MainActivity main = wealthTab("lina2015").get();
        main.wealthFragment.getView().findViewById(R.id.login).performClick();
        assertEquals(main.getString(R.string.unsettle_name_or_id), ShadowToast.getTextOfLatestToast());
        // The cards are removed before the second login, so the no-card branch is taken when the
        // wealth tab loads.
        Backend.table("bankCards").clear();
        main = wealthTab("zhangwei").get();
        AddBankCardActivity add = open(main, R.id.login, AddBankCardActivity.class);
        assertEquals(main.getString(R.string.no_bank_card), ShadowToast.getTextOfLatestToast());
        assertEquals(add.getString(R.string.add_bank_title), text(add, R.id.TextView_HeaderTitle));
    }

    /**
     * The checks run in this order: a missing password first, even for a valid 500; then 20000
     * over the 12580.50 balance; then a wrong password, which only Backend's reply reveals, so it
     * needs settle. The screen stays open and the balance is unchanged.
     */
    @Test
    public void withdrawalChecks() {
        WithdrawalActivity withdrawal = fromWealthTab("zhangwei", R.id.login, WithdrawalActivity.class);
        type(withdrawal, R.id.app_view_withdraw_amount, "500");
        withdrawal.findViewById(R.id.app_btn_default).performClick();
        assertEquals(withdrawal.getString(R.string.no_withdrawal_password), ShadowToast.getTextOfLatestToast());
        type(withdrawal, R.id.app_view_withdraw_amount, "20000");
        type(withdrawal, R.id.app_view_withdraw_pay_password, "pay66688");
        withdrawal.findViewById(R.id.app_btn_default).performClick();
        assertEquals("提现金额不能大于可用余额", ShadowToast.getTextOfLatestToast());
        type(withdrawal, R.id.app_view_withdraw_amount, "500");
        type(withdrawal, R.id.app_view_withdraw_pay_password, "wrong1");
        withdrawal.findViewById(R.id.app_btn_default).performClick();
        settle();
        assertEquals("提现密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(withdrawal.isFinishing());
        assertEquals("12580.50", Backend.find("users", "F01", "1").getString("zhye"));
    }

    /**
     * The checks run in this order: bank chosen, card number format (eight digits fail), then the
     * branch location. The text in EditText_Subbranch plays no part in these.
     */
    @Test
    public void addBankCardChecks() {
        AddBankCardActivity add = addCardScreen();
        add.findViewById(R.id.Button_Submit).performClick();
        assertEquals(add.getString(R.string.app_tips_choose_bank), ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.EditText_Area).performClick();
        pick(popup().getContentView(), R.id.ListView_Popup, 0);
        type(add, R.id.EditText_CardNumber, "62170033");
        type(add, R.id.EditText_Subbranch, "6217003320001234567");
        add.findViewById(R.id.Button_Submit).performClick();
        assertEquals(add.getString(R.string.app_tips_bank_number_format_error), ShadowToast.getTextOfLatestToast());
        type(add, R.id.EditText_CardNumber, "6217003320001234567");
        add.findViewById(R.id.Button_Submit).performClick();
        assertEquals(add.getString(R.string.app_tips_choose_sub_bank_location), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A third card, cloned from card 1 with a new id and number, is added before the list opens;
     * with three cards the add action and the list footer are both gone.
     */
    @Test
    public void threeCardsHideAdding() {
        JSONObject third = (JSONObject) Backend.find("bankCards", "id", "1").clone();
        third.put("id", "3");
        third.put("BankNumber", "6225880187654321");
        Backend.table("bankCards").add(third);
        MyBankCardActivity list = fromWealthTab("zhangwei", R.id.trade_record, MyBankCardActivity.class);
        assertEquals(View.GONE, list.findViewById(R.id.navi_action).getVisibility());
        assertEquals(0, cardList(list).getFooterViewsCount());
    }

    /**
     * The session is ended in Backend after the list has loaded, so only the pull-down refresh
     * meets it: it shows the load-failure toast and starts LoginActivity.
     */
    @Test
    public void expiredSessionOnCardList() {
        MyBankCardActivity list = fromWealthTab("zhangwei", R.id.trade_record, MyBankCardActivity.class);
        Backend.logout(((MyApplication) RuntimeEnvironment.getApplication()).getToken());
        ((PullToRefreshListView) list.findViewById(R.id.listview_cardlist)).pullDown();
        settle();
        assertEquals(list.getString(R.string.load_data_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With a 100.00 balance the balance option of a 1699.00 order is not clickable. UnionPay for
     * order 20150830001 shows a popup without a cancel button and records no payment.
     */
    @Test
    public void orderPayRefusals() {
        Backend.find("users", "F01", "1").put("zhye", "100.00");
        OrderPayOnlineActivity pay = payPage("zhangwei", "20150901001", "1699.00");
        assertFalse(pay.findViewById(R.id.order_pay_balance).isClickable());
        pay = payPage("zhangwei", "20150830001", "318.00");
        pay.findViewById(R.id.order_pay_unionpay).performClick();
        settle();
        assertTrue(popup().isShowing());
        assertEquals(View.GONE, popup().getContentView().findViewById(R.id.pay_finished_cancel_btn_online).getVisibility());
        assertTrue(Backend.table("payments").isEmpty());
    }

    // ---- helpers ----

    private static ActivityController<MainActivity> wealthTab(String account) {
        // Returns the controller rather than the activity so callers can pause and resume
        // MainActivity.
        loggedIn(account);
        // The launcher intent starts MainActivity as the home screen would.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        settle();
        // third_tab shows the wealth tab; its views are then reached through main.wealthFragment.
        main.get().findViewById(R.id.third_tab).performClick();
        settle();
        return main;
    }

    private static <T extends Activity> T fromWealthTab(String account, int id, Class<T> type) {
        // A new MainActivity is built on each call.
        return open(wealthTab(account).get(), id, type);
    }

    private static <T extends Activity> T open(MainActivity main, int id, Class<T> type) {
        // Clicks a view inside the wealth fragment, then opens the activity that click started.
        main.wealthFragment.getView().findViewById(id).performClick();
        return open(main, type);
    }

    /** The add-card screen as the card list's add button opens it. */
    private static AddBankCardActivity addCardScreen() {
        // The add action is navi_action on the card list, which threeCardsHideAdding shows is
        // hidden at three cards.
        MyBankCardActivity list = fromWealthTab("zhangwei", R.id.trade_record, MyBankCardActivity.class);
        list.findViewById(R.id.navi_action).performClick();
        return open(list, AddBankCardActivity.class);
    }

    /** Runs the UnionPay stand-in the activity started for a result and hands its answer back. */
    private static void payWithUnionPay(Activity activity, String tn) {
        // Reads the intent the activity started for a result; the tn it carries must match the
        // order's.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(tn, started.intent.getStringExtra("tn"));
        // PayActivity runs on that same intent, and its result code and data are handed back
        // through receiveResult.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
        shadowOf(activity).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // Idling runs work posted by the result handling, such as showing the result popup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pay page as an order row's pay button opens it. */
    private static OrderPayOnlineActivity payPage(String account, String orderId, String total) {
        // Login comes first so the page loads the account's balance.
        loggedIn(account);
        Bundle values = new Bundle();
        values.putString("totalMoney", total);
        values.putString("orderId", orderId);
        // The pay page is built directly with "totalMoney" and "orderId" in "initValues".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayOnlineActivity.class)
                .putExtra("initValues", values);
        OrderPayOnlineActivity pay = Robolectric.buildActivity(OrderPayOnlineActivity.class, intent).setup().get();
        // settle lets the page's first replies, such as the balance, arrive.
        settle();
        return pay;
    }

    /** Taps the row of the list, then lets its replies arrive. */
    private static void pick(View root, int listId, int position) {
        ListView list = (ListView) root.findViewById(listId);
        // Rows must be laid out before getChildAt can find the clicked view.
        shadowOf(list).populateItems();
        // Position and id are both passed as the same index.
        list.performItemClick(list.getChildAt(position), position, position);
        settle();
    }

    private static ListView cardList(MyBankCardActivity list) {
        // The inner ListView of the pull-to-refresh wrapper holds the card rows and the add
        // footer.
        return ((PullToRefreshListView) list.findViewById(R.id.listview_cardlist)).getRefreshableView();
    }

    private static PopupWindow popup() {
        // Whatever popup the app showed last, even a closed one, so a reference can go stale after
        // a new popup opens.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window, including views outside the main layout.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // A missing id gives a NullPointerException, a view that isn't a TextView a
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
