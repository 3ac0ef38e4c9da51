package com.valvato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.unionpay.uppay.PayActivity;
import com.valvato.app.activity.AddBankCardActivity;
import com.valvato.app.activity.MyBankCardActivity;
import com.valvato.app.activity.RechargeActivity;
import com.valvato.app.activity.WebActivity;
import com.valvato.app.activity.WithdrawalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** Money in and out (issue 8): recharge, withdrawal, bank cards, order payment, the WeChat callbacks. */
public class MoneyTest extends AppTest {

    @Test
    public void recharge() {
        RechargeActivity recharge = fromWealthTab("zhangwei", R.id.account, RechargeActivity.class);
        assertEquals("12580.5", text(recharge, R.id.tv_recharge_balance));
        type(recharge, R.id.et_recharge_amount, "200");
        recharge.findViewById(R.id.btn_recharge).performClick();
        settle();
        JSONObject order = Backend.find("recharges", "userId", "1");
        assertEquals("200.00", order.getString("amount"));
        assertEquals("DZF", order.getString("status"));
        payWithUnionPay(recharge, order.getString("tn"));
        assertEquals("你已取消了本次订单的支付！", text(popup().getContentView(), R.id.tv_popup_message));
        popup().getContentView().findViewById(R.id.iv_popup_close).performClick();
        assertFalse(popup().isShowing());
        assertEquals("12580.50", Backend.find("users", "F01", "1").getString("zhye"));
    }

    @Test
    public void rechargeAgreement() {
        RechargeActivity recharge = fromWealthTab("zhangwei", R.id.account, RechargeActivity.class);
        recharge.findViewById(R.id.tv_recharge_help).performClick();
        WebActivity page = next(recharge, WebActivity.class);
        assertEquals(recharge.getString(R.string.yeepay_agreement), text(page, R.id.top_text));
    }

    @Test
    public void withdraw() {
        ActivityController<MainActivity> main = wealthTab("zhangwei");
        WithdrawalActivity withdrawal = open(main.get(), R.id.login, WithdrawalActivity.class);
        ListView cards = (ListView) withdrawal.findViewById(R.id.app_view_withdraw_bankcard);
        assertEquals(2, cards.getCount());
        type(withdrawal, R.id.app_view_withdraw_amount, "2000");
        assertEquals("0.00元", text(withdrawal, R.id.app_view_withdraw_fee));
        shadowOf(cards).populateItems();
        cards.performItemClick(cards.getChildAt(1), 1, 1);
        assertEquals("10.00元", text(withdrawal, R.id.app_view_withdraw_fee));
        type(withdrawal, R.id.app_view_withdraw_pay_password, "pay66688");
        withdrawal.findViewById(R.id.app_btn_default).performClick();
        settle();
        assertEquals(withdrawal.getString(R.string.withdrawal_success), ShadowToast.getTextOfLatestToast());
        assertTrue(withdrawal.isFinishing());
        assertEquals("10.00", Backend.find("withdrawals", "userId", "1").getString("fee"));
        main.pause().resume();
        settle();
        assertEquals("可用余额10580.50元", text(main.get().wealthFragment.getView(), R.id.investment_balance));
    }

    @Test
    public void myBankCards() {
        MyBankCardActivity list = fromWealthTab("zhangwei", R.id.trade_record, MyBankCardActivity.class);
        ListView cards = cardList(list);
        assertEquals(2, cards.getAdapter().getCount() - cards.getFooterViewsCount());
        shadowOf(cards).populateItems();
        View first = cards.getChildAt(0);
        assertEquals("招商银行", text(first, R.id.payment_item_title));
        assertEquals("6225********5678", text(first, R.id.payment_item_price));
        assertEquals("张*", text(first, R.id.payment_item_number));
    }

    // ---- helpers ----

    private static ActivityController<MainActivity> wealthTab(String account) {
        loggedIn(account);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        settle();
        main.get().findViewById(R.id.third_tab).performClick();
        settle();
        return main;
    }

    private static <T extends Activity> T fromWealthTab(String account, int id, Class<T> type) {
        return open(wealthTab(account).get(), id, type);
    }

    private static <T extends Activity> T open(MainActivity main, int id, Class<T> type) {
        main.wealthFragment.getView().findViewById(id).performClick();
        return next(main, type);
    }

    /** Opens the activity the given one started last, as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    /** Runs the UnionPay stand-in the activity started for a result and hands its answer back. */
    private static void payWithUnionPay(Activity activity, String tn) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(tn, started.intent.getStringExtra("tn"));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
        shadowOf(activity).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView cardList(MyBankCardActivity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.listview_cardlist)).getRefreshableView();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
