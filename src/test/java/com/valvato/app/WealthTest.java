/*
 * Drives the My wealth tab end to end under Robolectric against the in-memory `stubserver`
 * backend: each test logs an account in, opens the main screen, clicks through the tab's rows into
 * the screens they start, and asserts on the shown text, toasts and the backend rows the actions
 * change. The private helpers at the bottom make that chain short. `wealthTab` gives a
 * `MainActivity` on the third tab, `open` and `financial` walk to a screen, and `page`, `list`,
 * `row` and `text` read views out of it. Tests that change data check the effect through
 * `Backend.find` after `settle()`.
 */
package com.valvato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valvato.app.activity.BudgetDetailActivity;
import com.valvato.app.activity.DebtTransferActivity;
import com.valvato.app.activity.FinancialManageActivity;
import com.valvato.app.activity.LoginActivity;
import com.valvato.app.activity.ProjectDetailActivity;
import com.valvato.app.activity.ProjectInvestmentActivity;
import com.valvato.app.activity.TotalAssetsActivity;
import com.valvato.app.activity.TradeRecordActivity;
import com.valvato.app.activity.TradeRecordDetailActivity;
import com.valvato.app.activity.UserFinancialActivity;
import com.valvato.app.activity.UserFundActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubserver.Backend;
import stubserver.Reply;

/** The My wealth tab: overview, total assets, trade records, financial holdings, fund and budget. */
public class WealthTest extends AppTest {

    @Test
    public void myWealthOverview() {
        // Fixture figures for this account: 12580.50 available plus 1000.00 frozen is the 13580.50
        // that the total assets screen shows as its first part.
        MainActivity main = wealthTab("zhangwei");
        View tab = main.wealthFragment.getView();
        assertEquals("65455.50", text(tab, R.id.totalAssets));
        assertEquals("50000.00", text(tab, R.id.principal));
        assertEquals("3195.40", text(tab, R.id.income));
        assertEquals("1000.00", text(tab, R.id.freeze));
        assertEquals("可用余额12580.50元", text(tab, R.id.investment_balance));
        assertEquals("安全等级 高", text(tab, R.id.safety));
        assertEquals("13800138001", ((MyApplication) main.getApplication()).getUserInfo().getPhone());
        // `rows` and `screens` are parallel arrays. Each click is checked against its own entry
        // because `getNextStartedActivity` takes intents off the queue one at a time.
        int[] rows = {R.id.account_row, R.id.recharge, R.id.bankcard, R.id.coupon};
        Class<?>[] screens = {TotalAssetsActivity.class, UserFundActivity.class, FinancialManageActivity.class,
            TradeRecordActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void totalAssets() {
        TotalAssetsActivity assets = open(wealthTab("zhangwei"), R.id.account_row, TotalAssetsActivity.class);
        // The two parts add up to the total, 13580.50 + 51875.00 = 65455.50. The percentages are
        // their shares: 13580.50 / 65455.50 ≈ 0.2075, shown as 20.7%, and the rest is 79.3%.
        assertEquals("总资产（元）\n65455.50", text(assets, R.id.text_assets_value));
        assertEquals("13580.50元", text(assets, R.id.text_invested_value));
        assertEquals("51875.00元", text(assets, R.id.text_earnings_value));
        assertEquals("20.7%", text(assets, R.id.text_profit_value));
        assertEquals("79.3%", text(assets, R.id.text_profit_label));
    }

    @Test
    public void tradeRecords() {
        TradeRecordActivity records = open(wealthTab("zhangwei"), R.id.coupon, TradeRecordActivity.class);
        // Only the visible child of the tab container is read, so after each tab click `page`
        // returns the page for that tab, not the first page.
        View buys = page(records, R.id.layout_fragment_content);
        assertEquals(4, list(buys, R.id.tradeRecordList).getCount());
        View first = row(buys, R.id.tradeRecordList, 0);
        assertEquals("Z计划 月月盈", text(first, R.id.text_trade_record_item_title));
        assertEquals("买入10000.00元", text(first, R.id.text_trade_record_item_amount));
        assertEquals("已提交", text(first, R.id.text_trade_record_item_status));

        records.findViewById(R.id.tab_redemption_text).performClick();
        settle();
        View repaid = page(records, R.id.layout_fragment_content);
        assertEquals(2, list(repaid, R.id.tradeRecordList).getCount());
        assertEquals("收到437.50元", text(row(repaid, R.id.tradeRecordList, 0), R.id.text_trade_record_item_amount));

        records.findViewById(R.id.tab_transfer_text).performClick();
        settle();
        View transfers = page(records, R.id.layout_fragment_content);
        // The transfer page's list has the id `pull_refresh_listView`, not `tradeRecordList`, so
        // it is looked up by a different id from the other two pages.
        assertEquals("转让中", text(row(transfers, R.id.pull_refresh_listView, 0), R.id.text_trade_record_item_status));
        assertEquals("已关闭", text(row(transfers, R.id.pull_refresh_listView, 1), R.id.text_trade_record_item_status));
    }

    @Test
    public void tradeRecordDetail() {
        TradeRecordActivity records = open(wealthTab("zhangwei"), R.id.coupon, TradeRecordActivity.class);
        ListView buys = list(page(records, R.id.layout_fragment_content), R.id.tradeRecordList);
        // `row()` builds rows straight from the adapter, but `performItemClick` needs a real child
        // view, so the list's items are laid out first and child 3 is then the fourth buy record.
        shadowOf(buys).populateItems();
        buys.performItemClick(buys.getChildAt(3), 3, 3);
        TradeRecordDetailActivity detail = open(records, TradeRecordDetailActivity.class);
        assertEquals("车贷宝 第12期", text(detail, R.id.text_type_value));
        assertEquals("交易完成", text(detail, R.id.text_status_value));
        assertEquals("5000.00元", text(detail, R.id.text_amount_value));
        // These values come from the fourth buy record, not the first row checked in
        // `tradeRecords`.
        assertEquals("1", text(detail, R.id.text_note_value));
        detail.findViewById(R.id.title_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void financialManagement() {
        FinancialManageActivity manage = open(wealthTab("zhangwei"), R.id.bankcard, FinancialManageActivity.class);
        assertEquals("48000.00", text(manage, R.id.financial_amount));
        assertEquals("2279.75", text(manage, R.id.financial_total_earnings));
        assertEquals("12.25", text(manage, R.id.financial_today_earnings));
        assertEquals("理财金额38000.00元", text(manage, R.id.financial_plan_amount));

        manage.findViewById(R.id.financial_plan_row).performClick();
        UserFinancialActivity plans = open(manage, UserFinancialActivity.class);
        // The summary covers the plans list only (38000.00). The 48000.00 above is a larger total
        // on the management screen.
        assertEquals("理财金额38000.00元  总收益2060.00元", text(plans, R.id.user_financial_summary));
        assertEquals("L计划 201512期", text(row(page(plans, R.id.user_financial_content), R.id.pull_refresh_listView, 0),
                R.id.firstText));
        // Switching to the redemption tab swaps the visible page, so `page` is called again
        // instead of reusing the earlier view.
        plans.findViewById(R.id.user_financial_redemption).performClick();
        settle();
        assertEquals("20000.00元", text(row(page(plans, R.id.user_financial_content), R.id.pull_refresh_listView, 0),
                R.id.otherText));
    }

    @Test
    public void purchaseShowsInHoldingsAndTradeRecords() {
        // The same `MainActivity` is kept so that, after the purchase, the holdings and trade
        // record screens are opened from the tab of the session that made it.
        MainActivity main = wealthTab("zhangwei");
        Bundle values = new Bundle();
        values.putString("id", "1");
        values.putInt("type", 0);
        // The detail screen is started on its own with an `initValues` bundle (id "1", type 0) in
        // place of a click from a list, and `settle()` follows before its invest button is used.
        ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class,
                new Intent().putExtra("initValues", values)).setup().get();
        settle();
        detail.findViewById(R.id.project_detail_invest).performClick();
        ProjectInvestmentActivity invest = open(detail, ProjectInvestmentActivity.class);
        ((EditText) invest.findViewById(R.id.et_amount)).setText("1000");
        invest.findViewById(R.id.btn_submit).performClick();
        settle();

        FinancialManageActivity manage = open(main, R.id.bankcard, FinancialManageActivity.class);
        manage.findViewById(R.id.financial_plan_row).performClick();
        UserFinancialActivity plans = open(manage, UserFinancialActivity.class);
        View applying = page(plans, R.id.user_financial_content);
        // Before the purchase this list starts with "L计划 201512期", as `financialManagement` shows.
        // The new holding makes two rows and sits second, at position 1.
        assertEquals(2, list(applying, R.id.pull_refresh_listView).getCount());
        assertEquals("财计划-安鑫涨 第1期", text(row(applying, R.id.pull_refresh_listView, 1), R.id.firstText));
        TradeRecordActivity records = open(main, R.id.coupon, TradeRecordActivity.class);
        // In trade records the new buy comes first, ahead of the four fixture buys.
        View bought = row(page(records, R.id.layout_fragment_content), R.id.tradeRecordList, 0);
        assertEquals("财计划-安鑫涨 第1期", text(bought, R.id.text_trade_record_item_title));
        assertEquals("买入1000.00元", text(bought, R.id.text_trade_record_item_amount));
    }

    @Test
    public void exitHeldPlanNow() {
        UserFinancialActivity plans = financial("zhangwei", R.id.financial_plan_row);
        // Position 2 in the held plans list is the plan backed by row "4" of `userPlans`, which
        // the asserts below check.
        View rowD = heldPlan(plans, 2);
        assertEquals("D计划 季季丰", text(rowD, R.id.invest_title));
        rowD.findViewById(R.id.extraLayout).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("立即终止", text(popup.getContentView(), R.id.popConfirmButton));
        popup.getContentView().findViewById(R.id.popConfirmButton).performClick();
        settle();
        // Confirming the popup changes three things: the plan's state becomes "3", `zhye` becomes
        // 20580.50 (8000.00 above the 12580.50 balance shown on the tab), and the held list drops
        // to two rows.
        assertEquals(plans.getString(R.string.exit_project_success), ShadowToast.getTextOfLatestToast());
        assertEquals("3", Backend.find("userPlans", "F01", "4").getString("state"));
        assertEquals("20580.50", Backend.find("users", "F01", "1").getString("zhye"));
        assertEquals(2, list(plans.holdProjectFragment.getView(), R.id.pageListView).getCount());
    }

    @Test
    public void transferHeldDebt() {
        UserFinancialActivity debts = financial("zhangwei", R.id.financial_bid_row);
        View rowDebt = heldDebt(debts, 0);
        assertEquals("我要转让", text(rowDebt, R.id.transferButton));
        rowDebt.findViewById(R.id.transferLayout).performClick();
        DebtTransferActivity transfer = open(debts, DebtTransferActivity.class);
        // 5000.00 is the debt's value. `debtTransferPriceChecks` uses it as the upper bound, with
        // 5000.01 rejected.
        assertEquals("5000.00元", text(transfer, R.id.debt_value));
        ((EditText) transfer.findViewById(R.id.debt_input_value)).setText("4800");
        transfer.findViewById(R.id.debt_transfer).performClick();
        settle();
        assertEquals(transfer.getString(R.string.debt_transfer_success), ShadowToast.getTextOfLatestToast());
        assertTrue(transfer.isFinishing());
        // The transferred row is "2" in `userDebts`. Its `F07` changes from the "F" that
        // `debtTransferPriceChecks` still finds to "S", and the entered 4800 is stored with two
        // decimals.
        JSONObject debt = Backend.find("userDebts", "F01", "2");
        assertEquals("S", debt.getString("F07"));
        assertEquals("4800.00", debt.getString("transferPrice"));
    }

    @Test
    public void cancelDebtTransfer() {
        UserFinancialActivity debts = financial("zhangwei", R.id.financial_bid_row);
        // Row 1 is already on offer, so its button reads cancel, and one click with no confirm
        // step sends the cancel.
        View rowDebt = heldDebt(debts, 1);
        assertEquals("2000.00元", text(rowDebt, R.id.transfer_price));
        assertEquals("3000.00元", text(rowDebt, R.id.amount));
        assertEquals("取消转让", text(rowDebt, R.id.transferButton));
        rowDebt.findViewById(R.id.transferLayout).performClick();
        settle();
        assertEquals(debts.getString(R.string.cancel_transfer_success), ShadowToast.getTextOfLatestToast());
        assertEquals("F", Backend.find("userDebts", "F01", "3").getString("F07"));
        // Cancelling touches two tables: the debt row goes back to "F" and the linked trade record
        // gets status "YJS". The button is then read again from a freshly built row.
        assertEquals("YJS", Backend.find("tradeRecords", "F01", "7").getString("status"));
        assertEquals("我要转让", text(heldDebt(debts, 1), R.id.transferButton));
    }

    @Test
    public void fund() {
        UserFundActivity fund = open(wealthTab("zhangwei"), R.id.recharge, UserFundActivity.class);
        assertEquals("12580.50元", text(fund, R.id.fund_balance));
        assertEquals("1000.00元", text(fund, R.id.fund_frozen));
        // The fund screen repeats the overview's balance, frozen amount and total, so the three
        // screens must agree on the same fixture.
        assertEquals("65455.50元", text(fund, R.id.fund_total));
    }

    @Test
    public void monthBudget() {
        loggedIn("zhangwei");
        // A budget row dated one month back, so it only shows after stepping back one month.
        Backend.table("budgetDetails").add(budget("9", -1));
        BudgetDetailActivity budget = Robolectric.buildActivity(BudgetDetailActivity.class).setup().get();
        settle();
        assertEquals(monthLabel(0), text(budget, R.id.date));
        // The forward click only gets a toast. If it had moved the month, the next click back
        // would show the current month and the `monthLabel(-1)` assert would fail.
        budget.findViewById(R.id.increase).performClick();
        assertEquals(budget.getString(R.string.app_toast_offset_month), ShadowToast.getTextOfLatestToast());
        budget.findViewById(R.id.decrease).performClick();
        settle();
        assertEquals(monthLabel(-1), text(budget, R.id.date));
        View first = row(budget.getWindow().getDecorView(), R.id.records, 0);
        assertEquals("转入", text(first, R.id.BillNameTV));
        // Name and amount come from the `typeName` and `F05` set in `budget()`, with "元" added.
        assertEquals("88.00元", text(first, R.id.BillPriceTV));
    }

    // ---- rules and error paths the jobs rest on ----

    @Test
    public void loggedOutRowsLeadToLogin() {
        // There is no `loggedIn` call here, so the same row that opens trade records in
        // `tradeRecords` opens the login screen instead, with a warning toast.
        MainActivity main = startMain();
        main.findViewById(R.id.third_tab).performClick();
        main.wealthFragment.getView().findViewById(R.id.coupon).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(main.getString(R.string.warning_reflogin), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredSessionOpensLogin() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setToken("expired");
        MainActivity main = startMain();
        assertEquals(Reply.NOT_LOGGED_IN, ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(main).getNextStartedActivity();
        // Other activities may be started before the login screen, so intents are skipped until
        // one targets `LoginActivity`. A drained queue gives null, which ends the loop and fails
        // the assert.
        while (login != null && !LoginActivity.class.getName().equals(login.getComponent().getClassName())) {
            login = shadowOf(main).getNextStartedActivity();
        }
        assertTrue(login != null);
    }

    @Test
    public void debtTransferPriceChecks() {
        UserFinancialActivity debts = financial("zhangwei", R.id.financial_bid_row);
        heldDebt(debts, 0).findViewById(R.id.transferLayout).performClick();
        DebtTransferActivity transfer = open(debts, DebtTransferActivity.class);
        // Three rejected inputs and their expected toasts, matched by index: empty, zero, and one
        // cent over the 5000.00 debt value.
        String[] prices = {"", "0", "5000.01"};
        int[] toasts = {R.string.transfer_price_hint, R.string.transfer_price_error, R.string.debt_value_error};
        for (int i = 0; i < prices.length; i++) {
            ((EditText) transfer.findViewById(R.id.debt_input_value)).setText(prices[i]);
            transfer.findViewById(R.id.debt_transfer).performClick();
            settle();
            assertEquals(transfer.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
        // The screen stays open and the backend row is unchanged, so none of the three inputs was
        // submitted.
        assertFalse(transfer.isFinishing());
        assertEquals("F", Backend.find("userDebts", "F01", "2").getString("F07"));
    }

    @Test
    public void exitNextMonthOnlyOnce() {
        UserFinancialActivity plans = financial("zhangwei", R.id.financial_plan_row);
        // Both passes take the popup's cancel button on the same plan. The first files the request
        // and the second is refused with the repeat toast.
        for (int i = 0; i < 2; i++) {
            heldPlan(plans, 2).findViewById(R.id.extraLayout).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            popup.getContentView().findViewById(R.id.popCancelButton).performClick();
            settle();
        }
        assertEquals("已申请下月终止，请勿重复提交", ShadowToast.getTextOfLatestToast());
        // Unlike the confirm path in `exitHeldPlanNow`, the plan stays in state "2" and only gets
        // an `exitAt` value.
        assertEquals("2", Backend.find("userPlans", "F01", "4").getString("state"));
        assertFalse(Backend.find("userPlans", "F01", "4").getString("exitAt").isEmpty());
    }

    @Test
    public void tradeRecordPaging() {
        // Twelve clones of buy record "2" with `F01` 100 to 111, each dated 30 + i days back. With
        // the four fixture buys that makes 16.
        for (int i = 0; i < 12; i++) {
            JSONObject record = (JSONObject) Backend.find("tradeRecords", "F01", "2").clone();
            record.put("F01", String.valueOf(100 + i));
            record.put("orderTime", String.valueOf(System.currentTimeMillis() - 86_400_000L * (30 + i)));
            Backend.table("tradeRecords").add(record);
        }
        TradeRecordActivity records = open(wealthTab("zhangwei"), R.id.coupon, TradeRecordActivity.class);
        View buys = page(records, R.id.layout_fragment_content);
        PullToRefreshListView pull = (PullToRefreshListView) buys.findViewById(R.id.tradeRecordList);
        // The first page holds 10 rows. One pull up loads the remaining 6 (10 + 6 = 16), and a
        // further pull finds nothing and toasts that the bottom is reached.
        assertEquals(10, pull.getRefreshableView().getCount());
        pull.pullUp();
        settle();
        assertEquals(16, pull.getRefreshableView().getCount());
        pull.pullUp();
        settle();
        assertEquals(records.getString(R.string.msg_bottom_reached), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pull.getChildAt(2).getVisibility()); // the loading line under the list
    }

    @Test
    public void emptyListsForNewUser() {
        // `lina2015` has no fixture rows, so both the buy page and the held debts list must show
        // as empty without errors.
        TradeRecordActivity records = open(wealthTab("lina2015"), R.id.coupon, TradeRecordActivity.class);
        assertEquals(0, list(page(records, R.id.layout_fragment_content), R.id.tradeRecordList).getCount());
        UserFinancialActivity debts = financial("lina2015", R.id.financial_bid_row);
        // The hold tab is clicked so that `holdDebtFragment` has a view to read.
        debts.findViewById(R.id.user_financial_hold).performClick();
        settle();
        assertEquals(0, list(debts.holdDebtFragment.getView(), R.id.list_prl).getCount());
    }

    // ---- helpers ----

    private static MainActivity wealthTab(String account) {
        // The tab is clicked and settled before returning, so callers can read `wealthFragment`'s
        // view at once.
        loggedIn(account);
        MainActivity main = startMain();
        main.findViewById(R.id.third_tab).performClick();
        settle();
        return main;
    }

    /** Clicks the view and opens the activity it started, as the system would. */
    private static <T extends Activity> T open(MainActivity main, int id, Class<T> type) {
        // `id` is looked up in the wealth fragment's view, not the activity, so it must be one of
        // that tab's rows.
        main.wealthFragment.getView().findViewById(id).performClick();
        return open(main, type);
    }

    /** My wealth → financial management → the plan or bid row's lists. */
    private static UserFinancialActivity financial(String account, int row) {
        // `row` is the plan or bid row on the management screen. Both open
        // `UserFinancialActivity`, which then lists plans or debts.
        FinancialManageActivity manage = open(wealthTab(account), R.id.bankcard, FinancialManageActivity.class);
        manage.findViewById(row).performClick();
        return open(manage, UserFinancialActivity.class);
    }

    /**
     * Clicks the hold tab before reading, because the held plans are in `holdProjectFragment`'s
     * list.
     */
    private static View heldPlan(UserFinancialActivity plans, int position) {
        plans.findViewById(R.id.user_financial_hold).performClick();
        settle();
        return row(plans.holdProjectFragment.getView(), R.id.pageListView, position);
    }

    /**
     * Same as `heldPlan`, but for held debts in `holdDebtFragment`. Calling it again after an
     * action rebuilds the row from current data.
     */
    private static View heldDebt(UserFinancialActivity debts, int position) {
        debts.findViewById(R.id.user_financial_hold).performClick();
        settle();
        return row(debts.holdDebtFragment.getView(), R.id.list_prl, position);
    }

    /** The shown page of a tab container (the others are hidden). */
    private static View page(Activity activity, int container) {
        // Returns the first visible child. If every child is hidden it throws an `AssertionError`,
        // so a wrong container fails the test.
        ViewGroup pages = (ViewGroup) activity.findViewById(container);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static ListView list(View root, int id) {
        // Casts to `PullToRefreshListView`, so `id` must name one of those widgets. The inner
        // `ListView` is what holds the adapter and count.
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    private static View row(View root, int id, int position) {
        ListView list = list(root, id);
        // Passing null as the reuse view makes the adapter build a fresh row from its current
        // data. This does not depend on the list having been laid out on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searching from the decor view covers the whole window, including views inside fragments.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static JSONObject budget(String id, int monthOffset) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MONTH, monthOffset);
        // The `true` argument makes the `JSONObject` keep insertion order.
        JSONObject row = new JSONObject(true);
        row.put("F01", id);
        row.put("userId", "1");
        row.put("typeName", "转入");
        row.put("F05", "88.00");
        row.put("F06", "0.00");
        // `F07` holds the date as epoch milliseconds, shifted by `monthOffset` months from now.
        row.put("F07", String.valueOf(time.getTimeInMillis()));
        row.put("F09", "测试");
        return row;
    }

    private static String monthLabel(int offset) {
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, offset);
        // `Calendar.MONTH` counts from zero, hence the +1. `add` carries into the year, so an
        // offset of -1 in January gives the previous year and month 12.
        return (month.get(Calendar.YEAR)) + "年" + (month.get(Calendar.MONTH) + 1) + "月";
    }
}
