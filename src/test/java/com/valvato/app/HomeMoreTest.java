/*
 * Tests for the home tab, the main screen's start-up and back-key handling, and the More tab with
 * the screens it opens, run under Robolectric against the Backend tables. Each test drives real
 * activities through the private helpers at the end, which click views or items and then idle the
 * main looper so posted work has run before anything is asserted. Tests that need server replies
 * call settle() or waitFor() before reading results. Many tests also change Backend rows first,
 * such as messages, versions and feedbacks, and then check both the screen and the stored rows.
 */
package com.valvato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.valvato.app.activity.AboutActivity;
import com.valvato.app.activity.FeedbackActivity;
import com.valvato.app.activity.GoodDetailActivity;
import com.valvato.app.activity.HelpCenterActivity;
import com.valvato.app.activity.LoginActivity;
import com.valvato.app.activity.MessageActivity;
import com.valvato.app.activity.MessageDetailActivity;
import com.valvato.app.activity.TomorrowAdvanceActivity;
import com.valvato.app.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import jakarta.mail.internet.MimeMessage;
import stubserver.Backend;

/** Home tab, the main screen's own jobs and the More tab. */
public class HomeMoreTest extends AppTest {

    // ---- home tab and main screen ----

    @Test
    public void switchTabs() {
        loggedIn("zhangwei");
        MainActivity main = startMain();
        // The tabs are clicked in the order second, third, fourth, first, so each click must both
        // show its own fragment and hide the one shown just before; back on the first tab,
        // currentTab reads 0.
        assertFalse(main.financialFragment.isHidden());
        click(main, R.id.second_tab);
        assertTrue(main.financialFragment.isHidden());
        assertFalse(main.shopFragment.isHidden());
        click(main, R.id.third_tab);
        assertFalse(main.wealthFragment.isHidden());
        assertTrue(main.shopFragment.isHidden());
        click(main, R.id.fourth_tab);
        assertFalse(main.moreFragment.isHidden());
        assertTrue(main.wealthFragment.isHidden());
        click(main, R.id.first_tab);
        assertFalse(main.financialFragment.isHidden());
        assertTrue(main.moreFragment.isHidden());
        assertEquals(0, main.currentTab);
    }

    @Test
    public void homeBanner() {
        MainActivity main = startMain();
        // layout_dot holds one dot per banner page, here 3, and the caption follows the current
        // page, so moving the pager one page forward must change the caption text.
        assertEquals(3, ((LinearLayout) main.findViewById(R.id.layout_dot)).getChildCount());
        assertEquals("新手专享 年化收益12%", text(main, R.id.homepageText));
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.homepageViewVp);
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals("整点抢购 每日10点开抢", text(main, R.id.homepageText));
        ((View) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.site.example/app/ad/rush.html", web.getBundleExtra("initValues").getString("url"));
    }

    @Test
    public void homeGrid() {
        MainActivity main = startMain();
        AdapterView<?> grid = main.findViewById(R.id.financial_grid);
        // A cell built with no recycled view must already carry an icon drawable, so icons are set
        // in getView itself.
        View cell = grid.getAdapter().getView(0, null, grid);
        assertNotNull(((ImageView) cell.findViewById(R.id.levelIcon)).getDrawable());
        // Grid positions do different jobs: 8 only shows a toast, 9 starts
        // TomorrowAdvanceActivity, and 3 is a category cell whose title is checked before it is
        // clicked.
        itemClick(grid, 8);
        assertEquals("暂无商品信息", ShadowToast.getTextOfLatestToast());
        itemClick(grid, 9);
        assertEquals(TomorrowAdvanceActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        View food = grid.getAdapter().getView(3, null, grid);
        assertEquals("食品", ((TextView) food.findViewById(R.id.levelTitleText)).getText().toString());
        // After cell 3 and settle(), currentTab is 3, the shop fragment is visible, tab4 shows the
        // cell's title and the first row of the shop list names the expected product.
        itemClick(grid, 3);
        settle();
        assertEquals(3, main.currentTab);
        assertFalse(main.shopFragment.isHidden());
        assertEquals("食品", text(main, R.id.tab4));
        ListView goods = ((PullToRefreshListView) main.findViewById(R.id.shoplist2)).getRefreshableView();
        assertTrue(((TextView) goods.getAdapter().getView(0, null, goods).findViewById(R.id.good_item_name))
                .getText().toString().contains("坚果礼盒"));
    }

    @Test
    public void todaysPicks() {
        MainActivity main = startMain();
        ListView list = main.findViewById(R.id.financial_list);
        // The home list shows 10 rows; clicking row 1 must open the good whose id is "102".
        assertEquals(10, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("智能手机 32G 双卡双待", ((TextView) row.findViewById(R.id.text_coupon_title)).getText().toString());
        assertEquals("低至8.5折", ((TextView) row.findViewById(R.id.text_coupon_discount)).getText().toString());
        assertEquals("￥1699.00", ((TextView) row.findViewById(R.id.text_coupon_price)).getText().toString());
        itemClick(list, 1);
        assertOpensGood(shadowOf(main).getNextStartedActivity(), "102");
    }

    @Test
    public void tomorrowsGoods() {
        MainActivity main = startMain();
        itemClick((AdapterView<?>) main.findViewById(R.id.financial_grid), 9);
        // The screen is built from the intent the main screen queued, so it receives the same
        // extras a real start would pass.
        TomorrowAdvanceActivity screen = Robolectric.buildActivity(TomorrowAdvanceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        ListView list = screen.findViewById(R.id.list_view);
        assertEquals(3, list.getAdapter().getCount());
        itemClick(list, 0);
        assertOpensGood(shadowOf(screen).getNextStartedActivity(), "104");
        click(screen, R.id.title_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void updateCheckAtStart() {
        // The new versions row is a clone of the first one with F01 set to "2" and F03 to "1.1";
        // with it in the table the start-up check offers an update, and accepting opens a dialog
        // holding R.id.progress. The download then fails, so the test waits up to 10 s for the
        // failure toast, after which that dialog is no longer showing.
        JSONObject newer = (JSONObject) Backend.table("versions").get(0).clone();
        newer.put("F01", "2");
        newer.put("F03", "1.1");
        Backend.table("versions").add(newer);
        startMain();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到有最新版本，建议您更新!", shadowOf(offer).getMessage().toString());
        press(offer, DialogInterface.BUTTON_POSITIVE);
        AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(download.findViewById(R.id.progress));
        waitFor(() -> "新版本校验失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(download.isShowing());
    }

    @Test
    public void backKeyAsksBeforeExit() {
        MainActivity main = startMain();
        // Both key events go through dispatchKeyEvent and the looper is idled, so the exit dialog
        // exists before it is fetched. The negative button only dismisses it; the second round
        // sends just ACTION_DOWN and presses the positive button on the latest dialog, which
        // finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void returnRefreshesUserAndBadge() {
        loggedIn("zhangwei");
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        // At launch the badge shows 3 unread messages, and after one leave and return the red dot
        // next to the profile row is visible.
        assertEquals("3", text(main, R.id.fourth_tab_badge));
        returnTo(controller);
        assertEquals(View.VISIBLE, main.findViewById(R.id.meRedDotIcon).getVisibility());
        // Marking every message "YD" in the Backend and returning again hides both the badge and
        // the dot, so both are reloaded from the Backend each time the screen comes back, not kept
        // from launch.
        for (JSONObject message : Backend.table("messages")) {
            message.put("status", "YD");
        }
        returnTo(controller);
        assertEquals(View.GONE, main.findViewById(R.id.fourth_tab_badge).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.meRedDotIcon).getVisibility());
    }

    // ---- More tab ----

    @Test
    public void moreRowsOpenTheirScreens() {
        loggedIn("zhangwei");
        MainActivity main = startMain();
        click(main, R.id.fourth_tab);
        // Each opened() call takes the next queued intent, so every row is checked against exactly
        // the screen its own click started.
        assertEquals(MessageActivity.class.getName(), opened(main, R.id.meProfileLayout).getComponent().getClassName());
        assertEquals(HelpCenterActivity.class.getName(), opened(main, R.id.meAboutLayout).getComponent().getClassName());
        Intent web = opened(main, R.id.meShareLayout);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.shop.example/app/gywm/index.html", web.getBundleExtra("initValues").getString("url"));
        assertEquals(AboutActivity.class.getName(), opened(main, R.id.meFeedbackLayout).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), opened(main, R.id.meCacheLayout).getComponent().getClassName());
    }

    @Test
    public void messagesListAndPaging() {
        loggedIn("zhangwei");
        MainActivity main = startMain();
        click(main, R.id.fourth_tab);
        MessageActivity screen = open(MessageActivity.class, opened(main, R.id.meProfileLayout));
        // j() returns the ListView inside the pull-to-refresh view; its adapter holds the first
        // page of 10 messages.
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.list_notice)).j();
        assertEquals(10, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("充值到账通知", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.new_icon).getVisibility());
        ((PullToRefreshListView) screen.findViewById(R.id.list_notice)).pullUp();
        settle();
        assertEquals(12, list.getAdapter().getCount());
        ((PullToRefreshListView) screen.findViewById(R.id.list_notice)).pullUp();
        assertEquals(getString(R.string.list_last_row_prompt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openMessageMarksItRead() {
        loggedIn("zhangwei");
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        // Returning once before opening messages makes the badge reflect a fresh read of the user,
        // so the later drop from 3 to 2 comes from the opened message.
        returnTo(controller);
        click(main, R.id.fourth_tab);
        MessageActivity messages = open(MessageActivity.class, opened(main, R.id.meProfileLayout));
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.list_notice)).j();
        itemClick(list, 0);
        MessageDetailActivity detail = open(MessageDetailActivity.class, shadowOf(messages).getNextStartedActivity());
        assertEquals("充值到账通知", text(detail, R.id.message_title));
        // Opening row 0 stores message "1" as "YD" and lowers the user's unread count from 3 to
        // "2"; the badge shows 2 only after the main screen resumes.
        assertEquals("YD", Backend.find("messages", "id", "1").getString("status"));
        assertEquals("2", app().getUserInfo().getUnReadCount());
        returnTo(controller);
        assertEquals("2", text(main, R.id.fourth_tab_badge));
    }

    @Test
    public void deleteMessage() {
        loggedIn("zhangwei");
        MessageActivity screen = open(MessageActivity.class, new Intent());
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.list_notice)).j();
        // Long-clicking position 1 with id 1 opens a popup window; its confirm button deletes
        // message "2", which the Backend keeps with status "SC", and position 1 of the list then
        // shows the next message.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.btn_confirm);
        settle();
        assertEquals("SC", Backend.find("messages", "id", "2").getString("status"));
        assertEquals(getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals("回款通知", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void helpCentrePages() {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        // rows and pages are parallel arrays: rows[i] must open WebActivity with a url ending in
        // /app/help/ followed by pages[i] and ".html".
        int[] rows = {R.id.about_layout, R.id.feed_back_layout, R.id.contact_us_layout, R.id.faq_layout};
        String[] pages = {"zcydl", "czytx", "tzyhk", "zhyaq"};
        for (int i = 0; i < rows.length; i++) {
            Intent web = opened(help, rows[i]);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getBundleExtra("initValues").getString("url").endsWith("/app/help/" + pages[i] + ".html"));
        }
    }

    @Test
    public void aboutShowsVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.0", text(about, R.id.about_version));
        click(about, R.id.back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedback() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.feedback_input)).setText("希望增加夜间模式");
        // The counter shows 200 minus the typed length: the input holds 8 characters, so 200 - 8 =
        // 192.
        assertEquals("192", text(screen, R.id.count_input_part));
        ((EditText) screen.findViewById(R.id.feedback_phone)).setText("13800138001");
        click(screen, R.id.send_feedback);
        settle();
        // settle() lets the send finish, so feedbacks row 0 is the stored entry with the typed
        // content and contact.
        JSONObject stored = Backend.table("feedbacks").get(0);
        assertEquals("希望增加夜间模式", stored.getString("content"));
        assertEquals("13800138001", stored.getString("contact"));
        assertEquals(getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void feedbackChecks() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Each failed check stops the send with its own toast, in order: empty content, then empty
        // contact, then a malformed contact, where "12345" is rejected.
        click(screen, R.id.send_feedback);
        assertEquals(getString(R.string.fb_content_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.feedback_input)).setText("好用");
        click(screen, R.id.send_feedback);
        assertEquals(getString(R.string.fb_contact_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.feedback_phone)).setText("12345");
        click(screen, R.id.send_feedback);
        assertEquals(getString(R.string.fb_contact_illegal), ShadowToast.getTextOfLatestToast());
        settle();
        // After all three refusals, the feedbacks table is still empty and the screen stays open.
        assertTrue(Backend.table("feedbacks").isEmpty());
        assertFalse(screen.isFinishing());
        EditText input = screen.findViewById(R.id.feedback_input);
        // With 200 characters and the cursor at the end, appending a 201st is refused: the text
        // stays 200 characters long and the cursor stays at 200.
        input.setText("好".repeat(200));
        input.setSelection(200);
        input.getText().append("用");
        assertEquals("好".repeat(200), input.getText().toString());
        assertEquals(200, input.getSelectionStart());
    }

    @Test
    public void shareTheApp() {
        MainActivity main = startMain();
        click(main, R.id.fourth_tab);
        click(main, R.id.meSettingsLayout);
        // Sharing goes through a system chooser; the actual send intent is its EXTRA_INTENT, and
        // that intent's text must contain the mobile site address.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://m.shop.example"));
    }

    @Test
    public void checkForUpdateByHand() {
        MainActivity main = startMain();
        // Only the original versions row exists here, so no update dialog appears at start, and
        // the manual check reports that the app is already up to date.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        click(main, R.id.fourth_tab);
        click(main, R.id.meUpdateLayout);
        settle();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOut() {
        String token = loggedIn("zhangwei");
        MainActivity main = startMain();
        click(main, R.id.fourth_tab);
        click(main, R.id.meLogoutButton);
        settle();
        assertEquals(getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        // Logging out empties the stored token, and Backend.logout on the old token returns false,
        // so the app ended that session on the server. A second click, with no token left, only
        // gives the not-logged-in toast.
        assertEquals("", app().getToken());
        assertFalse(Backend.logout(token));
        click(main, R.id.meLogoutButton);
        assertEquals(getString(R.string.not_logined), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messagesNeedLogin() {
        MainActivity main = startMain();
        click(main, R.id.fourth_tab);
        // With no login, the messages row starts LoginActivity instead of MessageActivity and
        // shows the relogin toast.
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.meProfileLayout).getComponent().getClassName());
        assertEquals(getString(R.string.warning_reflogin), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void caughtErrorIsMailed() throws Exception {
        // GreenMail listens on port 25 at the address the SMTP host name resolves to, with
        // authentication off, and the test passes only if an error mail from the app reaches that
        // server.
        String host = InetAddress.getByName("smtp.exmail.qq.com").getHostAddress();
        GreenMail mail = new GreenMail(new ServerSetup(25, host, "smtp"))
                .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        mail.start();
        try {
            // opened without the message it shows: the screen's own catch logs the error
            Robolectric.buildActivity(MessageDetailActivity.class).setup();
            // Received mails are polled until one has the exception marker in its subject and a
            // body naming the exception type, the screen and a "MODEL=" field.
            waitFor(() -> {
                for (MimeMessage sent : mail.getReceivedMessages()) {
                    try {
                        String body = sent.getContent().toString();
                        if (sent.getSubject().contains("-Exception-") && body.contains("NullPointerException")
                                && body.contains("MessageDetailActivity") && body.contains("MODEL=")) {
                            return true;
                        }
                    } catch (Exception e) {
                        // getContent and getSubject throw checked exceptions that a
                        // BooleanSupplier cannot declare, so they are rethrown unchecked and fail
                        // the wait at once.
                        throw new RuntimeException(e);
                    }
                }
                return false;
            });
        } finally {
            // The server is stopped in finally, so port 25 is released even when the wait fails.
            mail.stop();
        }
    }

    // ---- helpers ----

    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static ActivityController<MainActivity> launch() {
        // The launch intent is the one the launcher would send for this package, so MainActivity
        // starts as it would on the device; setup() runs create, start and resume, and settle()
        // comes before the controller is returned.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        settle();
        return controller;
    }

    /** Leaves MainActivity for another screen and comes back to it. */
    private static void returnTo(ActivityController<MainActivity> controller) {
        // The full callback chain, including restart, runs in the order Android uses when another
        // screen closes over this one, so any reload done on resume happens here too.
        controller.pause().stop().restart().start().resume();
        settle();
    }

    private static void click(Activity activity, int id) {
        // Searching the decor view finds ids anywhere in the window, not only in the content
        // layout.
        click(activity.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling the main looper runs work the click posted, so callers can assert on its effects
        // right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and returns the screen it started. */
    private static Intent opened(Activity activity, int id) {
        click(activity, id);
        // getNextStartedActivity removes the intent from the queue, so each call returns the
        // screen started by the latest click; null means the click started nothing and fails the
        // assert.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static void itemClick(AdapterView<?> list, int position) {
        // The row view is freshly built by the adapter, and the position is passed as both
        // position and id, so listeners reading either get the same value.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(AlertDialog dialog, int button) {
        // getButton only returns a button once the dialog has been shown, so this works only on
        // dialogs already on screen.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertOpensGood(Intent intent, String id) {
        assertEquals(GoodDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getBundleExtra("initValues").getString("id"));
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    private static void waitFor(BooleanSupplier condition) {
        // The loop ends when the condition holds or 10 s have passed, idling the looper and
        // sleeping 20 ms each pass so replies posted to the main thread are handled.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The condition is checked once more, so a timeout fails here and a last-moment success
        // still passes.
        assertTrue(condition.getAsBoolean());
    }
}
