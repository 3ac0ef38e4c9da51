/*
 * Drives the account screens under Robolectric the way a user would. Each test reaches a screen by
 * tapping through the main tabs, or by opening it directly. It then types, clicks and checks three
 * things: the latest toast, whether the screen is finishing, and what the stub backend now stores.
 * The helpers build on one another: findPasswordFromLogin starts from loginFromMoreTab, and
 * safetyFor logs a user in before walking to the safety screen. sessionUser resolves the backend
 * row from the app's current token, so it only matches something after a login or registration has
 * succeeded.
 */
package com.valvato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valvato.app.activity.AccoutSafetyActivity;
import com.valvato.app.activity.BindPhoneActivity;
import com.valvato.app.activity.FindPasswordActivity;
import com.valvato.app.activity.LoginActivity;
import com.valvato.app.activity.NewUserRegisterActivity;
import com.valvato.app.activity.RealnameAuthenticationActivity;
import com.valvato.app.activity.RegisterActivity;
import com.valvato.app.activity.ResetPasswordActivity;
import com.valvato.app.activity.SetWithdrawalPasswordActivity;
import com.valvato.app.activity.UpdatePasswordActivity;
import com.valvato.app.activity.WebActivity;
import com.valvato.app.fragment.RegisterNormalFragment;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.Backend;
import stubserver.Request;

/** The account screens: log in, register, find/reset/change passwords, phone, real name, log out. */
public class AccountTest extends AppTest {

    /**
     * The running application, cast so the tests can read its token and login token.
     */
    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Resolves a string resource, so expected toasts and labels are compared against the app's own
     * texts.
     */
    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /** The screen opened on its own, by an intent naming only its class. */
    private static <T extends Activity> T open(Class<T> type) {
        // Delegates to the two-argument open with an intent that carries no extras.
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Types into the field as a user does: the field takes the focus first. */
    private static void type(Activity a, int id, String value) {
        EditText field = a.findViewById(id);
        // The field takes focus and the shadow records it as the current focus before the text is
        // set. Code that looks at the focused view or reacts to focus changes then sees this field
        // as the one being edited.
        field.requestFocus();
        shadowOf(a).setCurrentFocus(field);
        field.setText(value);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // settle() runs before returning, so every caller asserts on the state left after the
        // click's follow-up work.
        settle();
    }

    private static JSONObject user(String name) {
        // Looks up the users row whose F02 column equals the given name. The tests read the stored
        // password and other columns from it after a screen has written them.
        return Backend.find("users", "F02", name);
    }

    /** The users row of the session the app now holds. */
    private static JSONObject sessionUser() {
        // The request has an empty path and carries the app's token as userId, so Backend.user
        // resolves the row by that token.
        return Backend.user(new Request("", Map.of("userId", app().getToken())));
    }

    private static String lastCode(String purpose) {
        // Tests send a code first and then type the code the backend stored for that purpose. If
        // no row exists, find returns null (codeChecks relies on that) and this getString call
        // throws.
        return Backend.find("smsCodes", "purpose", purpose).getString("code");
    }

    /** More tab, profile row while logged out, then the login screen as that row opens it. */
    private static LoginActivity loginFromMoreTab() {
        MainActivity main = startMain();
        click(main, R.id.fourth_tab);
        click(main, R.id.meProfileLayout);
        // Opening from the intent the profile row actually started keeps any extras that row put
        // on it.
        return open(LoginActivity.class, started(main, LoginActivity.class));
    }

    /** The find-password screen as the login screen's link opens it. */
    private static FindPasswordActivity findPasswordFromLogin() {
        LoginActivity login = loginFromMoreTab();
        click(login, R.id.find_password);
        return open(FindPasswordActivity.class, started(login, FindPasswordActivity.class));
    }

    /** My wealth tab, security row: the account safety screen of the logged-in user. */
    private static AccoutSafetyActivity safetyFor(String account) {
        // The session is set before the main screen starts, so the tab and the security row see a
        // logged-in user.
        loggedIn(account);
        MainActivity main = startMain();
        click(main, R.id.third_tab);
        click(main, R.id.security);
        return open(AccoutSafetyActivity.class, started(main, AccoutSafetyActivity.class));
    }

    private static <T extends Activity> T openForResult(Activity from, Class<T> type) {
        // Takes the next start-for-result from the shadow and checks its class name, so a wrong
        // target fails here and not at a later assertion.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    @Test
    public void logIn() {
        LoginActivity login = loginFromMoreTab();
        type(login, R.id.login_username, "zhangwei");
        type(login, R.id.login_password, "zw123456");
        click(login, R.id.login_submit);
        assertEquals(text(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // F01 "1" is the id column of zhangwei's row, which sessionUser found through the new
        // token.
        assertEquals("1", sessionUser().getString("F01"));
        // After a successful login the session token and the login token are the same value.
        assertEquals(app().getToken(), app().getLoginToken());
        // The account name is kept for the next log-in; the password is not kept on the device.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(login);
        assertEquals("zhangwei", prefs.getString("username", ""));
        assertFalse(prefs.contains("password"));
    }

    @Test
    public void register() {
        LoginActivity login = loginFromMoreTab();
        click(login, R.id.top_right_menu);
        RegisterActivity reg = open(RegisterActivity.class, started(login, RegisterActivity.class));
        click(reg, R.id.tv_register_protocol);
        // The protocol link only has to start the web screen; the test keeps working on the
        // register screen.
        started(reg, WebActivity.class);
        type(reg, R.id.et_register_account, "chenjie88");
        type(reg, R.id.et_register_password, "cj654321");
        type(reg, R.id.et_register_new_password, "cj654321");
        click(reg, R.id.btn_register);
        assertEquals(text(R.string.register_success), ShadowToast.getTextOfLatestToast());
        assertTrue(reg.isFinishing());
        JSONObject created = user("chenjie88");
        // The backend stores the password exactly as it was typed.
        assertEquals("cj654321", created.getString("password"));
        assertEquals(app().getToken(), app().getLoginToken());
        assertEquals("chenjie88", sessionUser().getString("F02"));
    }

    @Test
    public void findAndResetPassword() {
        FindPasswordActivity find = findPasswordFromLogin();
        type(find, R.id.find_password_phone, "13912345678");
        click(find, R.id.find_password_send);
        assertEquals(text(R.string.get_code_success), ShadowToast.getTextOfLatestToast());
        // Right after a successful send, the send button is disabled.
        assertFalse(find.findViewById(R.id.find_password_send).isEnabled());
        // Purpose "1" is the one this send stored, so the typed code always matches what the
        // backend issued.
        type(find, R.id.find_password_code, lastCode("1"));
        click(find, R.id.find_password_next);
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, started(find, ResetPasswordActivity.class));
        type(reset, R.id.reset_password_input, "newpass99");
        type(reset, R.id.reset_repassword_input, "newpass99");
        click(reset, R.id.reset_submit);
        assertEquals("newpass99", user("lina2015").getString("password"));
        // Once the reset has gone through, the code row for that purpose is removed.
        assertNull(Backend.find("smsCodes", "purpose", "1"));
        // The reset screen's window alpha is 0.5 after submitting; the float is compared with a
        // 0.001 tolerance.
        assertEquals(0.5f, reset.getWindow().getAttributes().alpha, 0.001f);
    }

    @Test
    public void accountSafetyOverview() {
        AccoutSafetyActivity safety = safetyFor("lina2015");
        // Level text shown for lina2015, whose row has a phone but no real name and no withdrawal
        // password; the next three rows show those same facts.
        assertEquals("您的账户安全等级 低 建议立即完善资料",
                ((TextView) safety.findViewById(R.id.safety_level_text)).getText().toString());
        assertEquals(text(R.string.no_authentication), ((TextView) safety.findViewById(R.id.safety_realname_value)).getText().toString());
        // 13912345678 is shown as its first three digits, four stars and its last four digits.
        assertEquals("139****5678", ((TextView) safety.findViewById(R.id.safety_phone_value)).getText().toString());
        assertEquals(text(R.string.no_set), ((TextView) safety.findViewById(R.id.safety_paypwd_value)).getText().toString());
        click(safety, R.id.back);
        assertTrue(safety.isFinishing());
    }

    @Test
    public void realNameVerification() {
        AccoutSafetyActivity safety = safetyFor("lina2015");
        click(safety, R.id.safety_realname_row);
        RealnameAuthenticationActivity auth = openForResult(safety, RealnameAuthenticationActivity.class);
        type(auth, R.id.et_realname_name, "李娜");
        type(auth, R.id.et_realname_idcard, "11010119900307002X");
        click(auth, R.id.btn_realname_apply);
        assertEquals(text(R.string.realname_success), ShadowToast.getTextOfLatestToast());
        // The screen reports RESULT_OK before the test hands that result back to the safety
        // screen.
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertEquals("TG", user("lina2015").getString("F14"));
        // The result is delivered by hand so that the safety screen's result handling runs and
        // redraws its real-name row.
        shadowOf(safety).receiveResult(new Intent(safety, RealnameAuthenticationActivity.class), Activity.RESULT_OK,
                shadowOf(auth).getResultIntent());
        // A two-character name is shown with its first character masked.
        assertEquals("*娜", ((TextView) safety.findViewById(R.id.safety_realname_value)).getText().toString());
    }

    @Test
    public void bindPhone() {
        AccoutSafetyActivity safety = safetyFor("wangfang");
        click(safety, R.id.safety_phone_row);
        BindPhoneActivity bind = openForResult(safety, BindPhoneActivity.class);
        // For wangfang the phone row opens the screen titled for binding rather than for changing.
        assertEquals(text(R.string.bind_phone), ((TextView) bind.findViewById(R.id.title)).getText().toString());
        type(bind, R.id.phone_number, "13700001111");
        click(bind, R.id.send_verifycode);
        assertEquals(text(R.string.get_code_success), ShadowToast.getTextOfLatestToast());
        // This screen stores its code under purpose "band", not "1" as in the find-password flow.
        type(bind, R.id.verify_code, lastCode("band"));
        click(bind, R.id.bind_confirm);
        assertEquals(text(R.string.bind_phone_success), ShadowToast.getTextOfLatestToast());
        assertEquals("13700001111", user("wangfang").getString("F04"));
        assertEquals("TG", user("wangfang").getJSONObject("userRzInfo").getString("F03"));
        // The result intent carries the new number in its "initValues" bundle under "phone", which
        // the safety screen can read.
        assertEquals("13700001111", shadowOf(bind).getResultIntent().getBundleExtra("initValues").getString("phone"));
    }

    @Test
    public void setWithdrawalPassword() {
        AccoutSafetyActivity safety = safetyFor("lina2015");
        click(safety, R.id.safety_paypwd_row);
        SetWithdrawalPasswordActivity set = openForResult(safety, SetWithdrawalPasswordActivity.class);
        type(set, R.id.withdraw_password_input, "pay12345");
        // After only the first password is typed, the second row is lit in the theme colour and
        // the third row has a different colour.
        int lit = RuntimeEnvironment.getApplication().getColor(R.color.theme_color);
        assertEquals(lit, ((ColorDrawable) set.findViewById(R.id.second_row).getBackground()).getColor());
        assertTrue(lit != ((ColorDrawable) set.findViewById(R.id.third_row).getBackground()).getColor());
        type(set, R.id.withdraw_repassword_input, "pay12345");
        click(set, R.id.btn_save);
        assertEquals(text(R.string.set_withdrawal_password_success), ShadowToast.getTextOfLatestToast());
        assertEquals("YSZ", user("lina2015").getJSONObject("userRzInfo").getString("F05"));
        assertEquals("pay12345", user("lina2015").getString("withdrawPassword"));
    }

    @Test
    public void changePasswords() {
        AccoutSafetyActivity safety = safetyFor("zhangwei");
        // zhangwei already has a withdrawal password, so this row starts UpdatePasswordActivity
        // with a plain start. For lina2015, the same row opens the set screen for a result.
        click(safety, R.id.safety_paypwd_row);
        UpdatePasswordActivity pay = open(UpdatePasswordActivity.class, started(safety, UpdatePasswordActivity.class));
        type(pay, R.id.edt_oldPassword, "pay66688");
        type(pay, R.id.edt_newPassword, "pay77799");
        type(pay, R.id.edt_rePassword, "pay77799");
        click(pay, R.id.btn_submit);
        assertEquals(text(R.string.updatepassword_success), ShadowToast.getTextOfLatestToast());
        assertEquals("pay77799", user("zhangwei").getString("withdrawPassword"));

        click(safety, R.id.safety_loginpwd_row);
        // The login-password row opens the same activity class, told apart by its title.
        UpdatePasswordActivity login = open(UpdatePasswordActivity.class, started(safety, UpdatePasswordActivity.class));
        assertEquals(text(R.string.reset_login_password), ((TextView) login.findViewById(R.id.tv_title)).getText().toString());
        type(login, R.id.edt_oldPassword, "zw123456");
        type(login, R.id.edt_newPassword, "zw999999");
        type(login, R.id.edt_rePassword, "zw999999");
        click(login, R.id.btn_submit);
        assertEquals("zw999999", user("zhangwei").getString("password"));
        // As on the reset screen, the window alpha is 0.5 after submitting.
        assertEquals(0.5f, login.getWindow().getAttributes().alpha, 0.001f);
    }

    @Test
    public void tabbedRegistration() {
        NewUserRegisterActivity tabs = open(NewUserRegisterActivity.class);
        // quickFragment is read straight from the activity; its view exists once the screen has
        // been set up.
        assertNotNull(tabs.quickFragment.getView());
        click(tabs, R.id.rgn_tab_02);
        // The second tab puts a RegisterNormalFragment into fl_content and removes the quick
        // fragment.
        assertTrue(tabs.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof RegisterNormalFragment);
        assertFalse(tabs.quickFragment.isAdded());
    }

    @Test
    public void loginFormChecksAndWrongPassword() {
        LoginActivity login = loginFromMoreTab();
        // The checks fire in this order: empty account, empty password, then a 5-character
        // password ("zw123") rejected for its length.
        click(login, R.id.login_submit);
        assertEquals(text(R.string.login_null_account_prompt), ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_username, "zhangwei");
        click(login, R.id.login_submit);
        assertEquals(text(R.string.login_null_password_prompt), ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_password, "zw123");
        click(login, R.id.login_submit);
        assertEquals(text(R.string.login_password_length_prompt), ShadowToast.getTextOfLatestToast());
        // "zw1234567" passes the length check but does not match, so the backend's own message is
        // shown.
        type(login, R.id.login_password, "zw1234567");
        click(login, R.id.login_submit);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A failed login leaves the app with no token.
        assertNull(app().getToken());
    }

    @Test
    public void registerFormChecks() {
        RegisterActivity reg = open(RegisterActivity.class);
        // The agree box starts checked, so this click unchecks it and the second click checks it
        // again.
        reg.findViewById(R.id.cb_register_agree).performClick();
        click(reg, R.id.btn_register);
        assertEquals(text(R.string.register_agree_prompt), ShadowToast.getTextOfLatestToast());
        reg.findViewById(R.id.cb_register_agree).performClick();
        // An account starting with "(" is rejected before any request is made.
        type(reg, R.id.et_register_account, "(abcde1");
        click(reg, R.id.btn_register);
        assertEquals(text(R.string.correct_account_prompt), ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_register_account, "zhangwei");
        type(reg, R.id.et_register_password, "abc12345");
        // The two passwords differ in their last character, which triggers the confirm prompt.
        type(reg, R.id.et_register_new_password, "abc12346");
        click(reg, R.id.btn_register);
        assertEquals(text(R.string.password_confirm_prompt), ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_register_new_password, "abc12345");
        click(reg, R.id.btn_register);
        // "zhangwei" already exists, so the backend refuses the registration and its message is
        // shown verbatim.
        assertEquals("用户名已被注册", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isFinishing());
    }

    @Test
    public void networkFailureFreesTheForm() {
        // Declared outside the try so the screen can still be used after the backend routes have
        // been restored.
        RealnameAuthenticationActivity auth;
        loggedIn("lina2015");
        // This route throws for every request, so the first submit meets a failed call.
        Backend.start().route("/app/user/account/realnameAuthentication.htm", r -> {
            throw new IllegalStateException("down");
        });
        try {
            auth = open(RealnameAuthenticationActivity.class);
            type(auth, R.id.et_realname_name, "李娜");
            type(auth, R.id.et_realname_idcard, "11010119900307002X");
            click(auth, R.id.btn_realname_apply);
        } finally {
            // The finally block registers the account routes again, so the second click and any
            // later test reach the normal handler.
            AccountApi.register(Backend.start());
        }
        // The same form can be submitted again after the failure, and this time it succeeds.
        click(auth, R.id.btn_realname_apply);
        assertEquals(text(R.string.realname_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeChecks() {
        FindPasswordActivity find = findPasswordFromLogin();
        // A 10-digit number is rejected locally.
        type(find, R.id.find_password_phone, "1391234567");
        click(find, R.id.find_password_send);
        assertEquals(text(R.string.fg_pwd_phone_illegal), ShadowToast.getTextOfLatestToast());
        type(find, R.id.find_password_phone, "13600000000");
        click(find, R.id.find_password_send);
        // A well-formed but unregistered number gets the backend's message.
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // A 5-digit code is rejected before moving on.
        type(find, R.id.find_password_code, "12345");
        click(find, R.id.find_password_next);
        assertEquals(text(R.string.fg_pwd_code_illegal), ShadowToast.getTextOfLatestToast());

        // Opens the reset screen directly with a code the backend did not issue, for userId "2".
        Intent resetIntent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class);
        Bundle values = new Bundle();
        values.putString("code", "000000");
        values.putString("userId", "2");
        values.putInt("flag", 1);
        resetIntent.putExtra("initValues", values);
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, resetIntent);
        type(reset, R.id.reset_password_input, "newpass99");
        type(reset, R.id.reset_repassword_input, "newpass99");
        click(reset, R.id.reset_submit);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The rejected reset leaves lina2015's original password "lina8888" in place.
        assertEquals("lina8888", user("lina2015").getString("password"));
    }
}
