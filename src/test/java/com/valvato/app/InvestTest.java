/*
 * Drives the investing screens on Robolectric against the stubserver Backend. Each test opens an
 * activity with the same "initValues" bundle the app passes between screens, clicks real views,
 * calls settle where a reply is needed, then checks what the screen shows and what Backend's
 * tables now hold. The helpers at the bottom build the entry intents, walk from the detail screen
 * to the investment screen through its invest button, and read text from activity views or from
 * freshly built list rows. Popups that only exist as private fields are reached by reflection
 * through field.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valvato.app.activity.LoginActivity;
import com.valvato.app.activity.ProjectActivity;
import com.valvato.app.activity.ProjectDetailActivity;
import com.valvato.app.activity.ProjectDetailMoreActivity;
import com.valvato.app.activity.ProjectInvestmentActivity;
import com.valvato.app.activity.RechargeActivity;
import com.valvato.app.activity.WebActivity;
import com.valvato.app.model.Product;
import com.valvato.app.model.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.Backend;

/** The project list, a project's detail, its investment records, and investing in it. */
public class InvestTest extends AppTest {

    /**
     * The first page holds five rows and pulling up adds only one more, so the count goes from 5
     * to 6. Option 4 of the rate filter then reloads the list with the two matching rows, closes
     * the popup, and the second of them shows 13.0%.
     */
    @Test
    public void projectList() {
        // Plan "C" with type 0. The title at the top is built from the product name that projects
        // sets.
        ProjectActivity list = projects("C", 0);
        assertEquals("财计划-安鑫涨", text(list, R.id.top_content));
        ListView rows = rows(list, R.id.projects);
        assertEquals(5, rows.getAdapter().getCount());
        assertEquals("财计划-安鑫涨 第1期", rowText(rows, 0, R.id.titleText));
        assertEquals("12.0%", rowText(rows, 0, R.id.rateText));

        ((PullToRefreshListView) list.findViewById(R.id.projects)).pullUp();
        settle();
        assertEquals(6, rows.getAdapter().getCount());

        list.findViewById(R.id.project_menu_rate).performClick();
        // filterPopup is a private field of ProjectActivity, read after the click that shows it.
        PopupWindow popup = field(list, "filterPopup");
        assertTrue(popup.isShowing());
        ListView options = (ListView) popup.getContentView().findViewById(R.id.filter_listview);
        // The row view is null here, so the filter acts on position 4 alone.
        options.performItemClick(null, 4, 4);
        settle();
        assertFalse(popup.isShowing());
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("13.0%", rowText(rows, 1, R.id.rateText));
    }

    /**
     * Plan id 1 of type 0: the headline figures come back in 万元 and months, and its invest button
     * is enabled. Each lower link starts a different screen; the test checks only which activity
     * each intent targets.
     */
    @Test
    public void projectDetail() {
        ProjectDetailActivity detail = detail("1", 0);
        assertEquals("财计划-安鑫涨 第1期", text(detail, R.id.project_detail_name));
        assertEquals("10.00万元", text(detail, R.id.project_detail_amount_total));
        assertEquals("4.00万元", text(detail, R.id.project_detail_amount_current));
        assertEquals("12个月", text(detail, R.id.project_detail_period));
        // The expected countdown label is written as escapes and must match the screen's label for
        // this plan's state exactly.
        assertEquals("\u7533\u8bf7\u4e2d", text(detail, R.id.project_detail_countdown));
        assertTrue(detail.findViewById(R.id.project_detail_invest).isEnabled());

        detail.findViewById(R.id.project_detail_bid_record).performClick();
        // getNextStartedActivity hands back the oldest intent not yet read, so each call here
        // reads the intent from the click just before it.
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The web page's URL travels in the "initValues" bundle under "url".
        assertTrue(page.getBundleExtra("initValues").getString("url").endsWith("/cjhxy.html"));
        detail.findViewById(R.id.project_detail_agreement).performClick();
        assertEquals(ProjectDetailMoreActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Records for plan 1: five rows on the first page, a sixth (1000.00元) after one pull up, and
     * after a second pull up the count stays 6 while the "no more data" toast appears. Tapping
     * tv_tab2 swaps which of btn_tab2 and btn_tab1 is visible.
     */
    @Test
    public void investmentRecords() {
        ProjectDetailActivity detail = detail("1", 0);
        detail.findViewById(R.id.project_detail_agreement).performClick();
        // ProjectDetailMoreActivity is built from the exact intent the detail started, so it gets
        // the extras the app itself passes.
        ProjectDetailMoreActivity more = open(ProjectDetailMoreActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("财计划-安鑫涨 第1期", text(more, R.id.tv_name));
        ListView rows = rows(more, R.id.listView);
        assertEquals(5, rows.getAdapter().getCount());
        assertEquals("6000.00元", rowText(rows, 0, R.id.recordAmountText));

        PullToRefreshListView refresh = (PullToRefreshListView) more.findViewById(R.id.listView);
        refresh.pullUp();
        settle();
        assertEquals(6, rows.getAdapter().getCount());
        assertEquals("1000.00元", rowText(rows, 5, R.id.recordAmountText));
        refresh.pullUp();
        settle();
        assertEquals(6, rows.getAdapter().getCount());
        // Only the toast tells the empty page apart from a failed one; the row count is the same
        // in both.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        more.findViewById(R.id.tv_tab2).performClick();
        assertEquals(View.VISIBLE, more.findViewById(R.id.btn_tab2).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.btn_tab1).getVisibility());
    }

    /**
     * Investing 1000 with a balance of 12580.50 succeeds: the balance becomes 11580.50, plan 1's
     * F04 falls from 60000 to 59000.00, and a 1000.00 row is appended to tradeRecords. The wealth
     * button then closes the popup, finishes the investment screen and leaves MainActivity on tab
     * 1.
     */
    @Test
    public void invest() {
        loggedIn("zhangwei");
        // MainActivity is started first because the wealth button's effect is checked on
        // main.currentTab.
        MainActivity main = startMain();
        ProjectInvestmentActivity invest = investScreen("1", 0);
        // The screen shows amounts with one decimal ("12580.5元"), while Backend stores two
        // ("11580.50").
        assertEquals("12580.5元", text(invest, R.id.project_investment_tv_balance));
        assertEquals("60000.0元", text(invest, R.id.project_investment_tv_amount));
        submitAmount(invest, "1000");
        settle();

        PopupWindow popup = field(invest, "resultPopup");
        assertTrue(popup.isShowing());
        assertEquals("投资成功", text(popup.getContentView(), R.id.project_investment_popup_tv_title));
        assertEquals("11580.50", Backend.find("users", "F02", "zhangwei").getString("zhye"));
        assertEquals("59000.00", Backend.find("plans", "F01", "1").getString("F04"));
        // The last row is read, so the new trade record must be appended at the end of the table.
        assertEquals("1000.00", Backend.table("tradeRecords").get(Backend.table("tradeRecords").size() - 1).getString("amount"));
        popup.getContentView().findViewById(R.id.project_investment_popup_btn_wealth).performClick();
        settle();
        assertFalse(popup.isShowing());
        assertEquals(1, main.currentTab);
        assertTrue(invest.isFinishing());
    }

    /** The expected income of 10000 at 12% a year for each repayment method, as the screen shows it. */
    @Test
    public void incomeByRepaymentMethod() {
        // Login is needed because investScreen goes through the detail's invest button, which
        // otherwise starts LoginActivity.
        loggedIn("zhangwei");
        // Each case is {id, type handed to the detail, expected income}. Worked figures for 10000
        // at 12%: monthly interest 10000 × 12% = 1200.00; equal principal pays 1% on a falling
        // balance, 100 × (12 + 11 + … + 1) / 12 = 650.00; equal instalments give 888.49 × 12 =
        // 10661.85, less 10000 = 661.85; 30 days at the end gives 10000 × 12% × 30 / 360 = 100.00;
        // 12% plus 1% for a year gives 1300.00.
        String[][] cases = {
                {"1", "0", "661.85元"}, // plan type 1: equal instalments (DEBX)
                {"7", "1", "1200.00元"}, // plan type 2: monthly interest (MYHX)
                {"8", "2", "1200.00元"}, // plan type 3: all at the end (YCXHBFX), by months
                {"10", "3", "108.82元"}, // plan type 4, daily compounding for 30 days plus 1% extra (BXLT)
                {"11", "3", "1300.00元"}, // plan type 4, principal reinvested plus 1% extra (BJLT)
                {"1", "4", "661.85元"}, // bid DEBX
                {"2", "4", "650.00元"}, // bid equal principal (DEBJ)
                {"3", "4", "1200.00元"}, // bid monthly interest (MYFX)
                {"4", "4", "100.00元"}, // bid paid at the end, 30 days (YCFQ)
        };
        for (String[] c : cases) {
            // Each case opens new detail and investment screens, so nothing carries over between
            // cases.
            ProjectInvestmentActivity invest = investScreen(c[0], Integer.parseInt(c[1]));
            ((EditText) invest.findViewById(R.id.et_amount)).setText("10000");
            // No submit is pressed: the income updates from the typed amount alone. The message
            // names the failing case as id/type.
            assertEquals(c[0] + "/" + c[1], c[2], text(invest, R.id.project_investment_tv_income));
        }
    }

    /**
     * Amount checks on plan 1, each shown as a toast: 50 is below the minimum, 250 is not a
     * multiple of it, 12600 exceeds the 12580.50 balance. The recharge link carries the balance in
     * a UserInfo. With the balance raised to 1000000.00, 50100 breaks the personal limit while 200
     * goes through (1000000.00 − 200 = 999800.00). Id 1 as a bid (type 4) refuses 160000 as more
     * than remains.
     */
    @Test
    public void investFormChecks() {
        loggedIn("zhangwei");
        startMain();
        ProjectInvestmentActivity invest = investScreen("1", 0);
        String[][] cases = {
                {"50", "您的投标金额低于项目的最低投标金额"},
                {"250", "您的投标金额必须为最低投标额的整数倍"},
                {"12600", "您的账户余额不足进行本次投标 ，请先充值"},
        };
        // The same screen serves all three cases; each submit replaces the typed amount.
        for (String[] c : cases) {
            submitAmount(invest, c[0]);
            settle();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        invest.findViewById(R.id.project_investment_tv_rules_rel).performClick();
        Intent recharge = shadowOf(invest).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("12580.50", ((UserInfo) recharge.getBundleExtra("initValues").getSerializable("userInfo")).getRemainingAmount());
        // The open screen still holds the old balance, so a new investment screen is opened to
        // pick up the raised figure.
        Backend.find("users", "F02", "zhangwei").put("zhye", "1000000.00");
        invest = investScreen("1", 0);
        // The toast is read without settle, so the personal limit is checked on the click itself,
        // before any request.
        submitAmount(invest, "50100");
        assertEquals("您的投标超出项目的个人投标最大限额", ShadowToast.getTextOfLatestToast());
        submitAmount(invest, "200");
        settle();
        assertEquals("999800.00", Backend.find("users", "F02", "zhangwei").getString("zhye"));

        // The same id 1 with type 4 reaches the bid instead of the plan.
        ProjectInvestmentActivity bid = investScreen("1", 4);
        submitAmount(bid, "160000");
        assertEquals("您的投标金额超出项目的剩余投标金额", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Plan 1's F07 is changed after the screen has loaded but before submit, so the refusal comes
     * in Backend's reply: a failure popup with the reason, an unchanged 12580.50 balance, and a
     * continue button that keeps the screen open. The second account is refused on the click
     * itself, with no settle, because of an overdue loan.
     */
    @Test
    public void investRefusedAndOverdue() {
        loggedIn("zhangwei");
        ProjectInvestmentActivity invest = investScreen("1", 0);
        Backend.find("plans", "F01", "1").put("F07", "YSX");
        submitAmount(invest, "1000");
        settle();
        PopupWindow popup = field(invest, "resultPopup");
        assertEquals("投资失败", text(popup.getContentView(), R.id.project_investment_popup_tv_title));
        assertEquals("该项目当前不可投资", text(popup.getContentView(), R.id.project_investment_popup_tv_info));
        assertEquals("12580.50", Backend.find("users", "F02", "zhangwei").getString("zhye"));
        popup.getContentView().findViewById(R.id.project_investment_popup_btn_continue).performClick();
        assertFalse(invest.isFinishing());

        loggedIn("wangfang");
        invest = investScreen("2", 0);
        submitAmount(invest, "100");
        assertEquals("您有逾期未还的贷款，还完后才能进行投标操作", ShadowToast.getTextOfLatestToast());
    }

    /** A debt-plan purchase (type 5) goes to the bid of the debt. */
    @Test
    public void investInDebtPlan() {
        loggedIn("zhangwei");
        ProjectInvestmentActivity invest = investScreen("1", 5);
        // Type 5 on id 1 shows the bid's 150000.0 as the amount; investing 1000 lowers the bids
        // row's F07 to 149000.00.
        assertEquals("150000.0元", text(invest, R.id.project_investment_tv_amount));
        submitAmount(invest, "1000");
        settle();
        assertEquals("投资成功", text(((PopupWindow) field(invest, "resultPopup")).getContentView(),
                R.id.project_investment_popup_tv_title));
        assertEquals("149000.00", Backend.find("bids", "F01", "1").getString("F07"));
    }

    /**
     * Plan 9 of type 2 shows a countdown and keeps invest disabled. With no login, invest on an
     * open plan starts LoginActivity. An unknown id shows the load-failure toast and leaves the
     * name empty.
     */
    @Test
    public void detailStatesAndLogin() {
        ProjectDetailActivity presale = detail("9", 2);
        assertTrue(text(presale, R.id.project_detail_countdown).startsWith("\u5f00\u653e\u6295\u8d44\u5012\u8ba1\u65f6"));
        assertFalse(presale.findViewById(R.id.project_detail_invest).isEnabled());

        // No loggedIn call in this test, which is why the invest button leads to the login screen.
        ProjectDetailActivity open = detail("1", 0);
        open.findViewById(R.id.project_detail_invest).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());

        ProjectDetailActivity missing = detail("99", 0);
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
        assertTrue(text(missing, R.id.project_detail_name).isEmpty());
    }

    /**
     * Debt list "Z" of type 5 has three rows and the third, already sold, has its buy button
     * disabled. Buying the first asks to confirm 4900.00; after confirming, transfer 1's F06
     * becomes "YJS", the buyer's balance falls 12580.50 − 4900.00 = 7680.50 and the seller's reads
     * 5400.00.
     */
    @Test
    public void buyDebt() {
        loggedIn("zhangwei");
        startMain();
        ProjectActivity list = projects("Z", 5);
        ListView rows = rows(list, R.id.projects);
        assertEquals(3, rows.getAdapter().getCount());
        // getView with a null convertView builds a new bound row, so buttons are clicked on that
        // row rather than on a laid-out child.
        View sold = rows.getAdapter().getView(2, null, rows);
        assertFalse(sold.findViewById(R.id.debt_item_buy_button).isEnabled());

        rows.getAdapter().getView(0, null, rows).findViewById(R.id.debt_item_buy_button).performClick();
        PopupWindow popup = field(list, "buyDebtPopup");
        assertTrue(popup.isShowing());
        assertTrue(text(popup.getContentView(), R.id.popupwindow_message).contains("4900.00"));
        popup.getContentView().findViewById(R.id.btn_popupwindow_confirm).performClick();
        settle();
        assertFalse(popup.isShowing());
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals("YJS", Backend.find("debtTransfers", "F23", "1").getString("F06"));
        assertEquals("7680.50", Backend.find("users", "F02", "zhangwei").getString("zhye"));
        assertEquals("5400.00", Backend.find("users", "F02", "lina2015").getString("zhye"));
    }

    /**
     * With the balance set to 3000.00, buying the 4900.00 first row is refused on the click, with
     * no settle, and the popup closes. The second row was listed by the same account, so Backend
     * refuses it after settle and leaves transfer 2 at "ZRZ" and the balance at 3000.00.
     */
    @Test
    public void buyDebtRefused() {
        loggedIn("zhangwei");
        Backend.find("users", "F02", "zhangwei").put("zhye", "3000.00");
        startMain();
        ProjectActivity list = projects("Z", 5);
        ListView rows = rows(list, R.id.projects);
        // The popup is read before any buy click and reused for both attempts, so the test relies
        // on the screen keeping one popup object.
        PopupWindow popup = field(list, "buyDebtPopup");
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.debt_item_buy_button).performClick();
        popup.getContentView().findViewById(R.id.btn_popupwindow_confirm).performClick();
        assertEquals("您的账户余额不足 ，请先充值", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());

        rows.getAdapter().getView(1, null, rows).findViewById(R.id.debt_item_buy_button).performClick();
        popup.getContentView().findViewById(R.id.btn_popupwindow_confirm).performClick();
        settle();
        assertEquals("不能购买自己转让的债权", ShadowToast.getTextOfLatestToast());
        assertEquals("ZRZ", Backend.find("debtTransfers", "F23", "2").getString("F06"));
        assertEquals("3000.00", Backend.find("users", "F02", "zhangwei").getString("zhye"));
    }

    /**
     * Bid list "D" of type 4 has five rows, the fourth lasting 30 days. Option 3 of the security
     * filter empties the list without any toast; assertNull holds only if no toast was shown
     * during the whole test.
     */
    @Test
    public void emptyFilterAndBidRows() {
        ProjectActivity list = projects("D", 4);
        ListView rows = rows(list, R.id.projects);
        assertEquals(5, rows.getAdapter().getCount());
        assertEquals("30天", rowText(rows, 3, R.id.tenderLife));
        list.findViewById(R.id.project_menu_security).performClick();
        PopupWindow popup = field(list, "filterPopup");
        ((ListView) popup.getContentView().findViewById(R.id.filter_listview)).performItemClick(null, 3, 3);
        settle();
        assertEquals(0, rows.getAdapter().getCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * The Product goes into "initValues" under "product"; its name is what the list title shows.
     */
    private static ProjectActivity projects(String plan, int type) {
        Product product = new Product();
        product.setPlan(plan);
        product.setType(type);
        product.setName("安鑫涨");
        Bundle values = new Bundle();
        values.putSerializable("product", product);
        return open(ProjectActivity.class, new Intent().putExtra("initValues", values));
    }

    /** The detail as ProjectItemClickListener opens it. */
    private static ProjectDetailActivity detail(String id, int type) {
        // Extras are typed: id as a String, type as an int.
        Bundle values = new Bundle();
        values.putString("id", id);
        values.putInt("type", type);
        return open(ProjectDetailActivity.class, new Intent().putExtra("initValues", values));
    }

    /** The investment screen as the detail's invest button opens it. */
    private static ProjectInvestmentActivity investScreen(String id, int type) {
        // Going through the detail is what ties this helper to login state: without a login the
        // next started intent is LoginActivity's, and open would be handed that intent.
        ProjectDetailActivity detail = detail(id, type);
        detail.findViewById(R.id.project_detail_invest).performClick();
        return open(ProjectInvestmentActivity.class, shadowOf(detail).getNextStartedActivity());
    }

    /** Types the amount into the investment screen and presses its invest button. */
    private static void submitAmount(ProjectInvestmentActivity invest, String amount) {
        ((EditText) invest.findViewById(R.id.et_amount)).setText(amount);
        // No settle here, so callers can read toasts raised on the click before any reply arrives.
        invest.findViewById(R.id.btn_submit).performClick();
    }

    private static ListView rows(Activity activity, int id) {
        // The pull-to-refresh wrapper holds the real ListView; its adapter has the rows.
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    private static String rowText(ListView list, int position, int id) {
        // The row is built fresh by the adapter, so positions off screen, such as 5, can be read
        // too.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    private static String text(Activity activity, int id) {
        // Searching from the decor view reaches any view in the activity's window.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // A missing id gives a NullPointerException, a view that isn't a TextView a
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField looks only at fields the owner's own class declares, not inherited
            // ones.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            // The cast is unchecked, so a wrong T surfaces at the caller as a ClassCastException.
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            // Rethrown as AssertionError so a wrong field name fails the test and keeps the cause.
            throw new AssertionError(e);
        }
    }
}
