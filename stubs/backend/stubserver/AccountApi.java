// Part of the stand-in for the app's backend: the account area (log in, log out, ...).
package stubserver;

import com.alibaba.fastjson.JSONObject;

/** Sessions: login opens one on the users table, logout ends it. Seed: seed/core.json (users). */
public final class AccountApi {

    /** The reply key under which the app reads its device id (LoginActivity), sent back under that name. */
    static final String DEVICE_KEY = "136a3d03-9748-4f83-a54f-9b2a93f979a0";

    private AccountApi() {
    }

    public static void register(Backend b) {
        b.route("/app/user/login.htm", AccountApi::login);
        b.route("/app/user/logout.htm", AccountApi::logout);
    }

    /** accountName is a username (F02) or a phone number (F04); the password must match. */
    static Object login(Request r) {
        String account = r.param("accountName");
        String password = r.param("password");
        if (account.isEmpty() || password.isEmpty()) {
            return Reply.fail("请输入用户名和密码");
        }
        JSONObject user = Backend.find("users", "F02", account);
        if (user == null) {
            user = Backend.find("users", "F04", account);
        }
        if (user == null || !password.equals(user.getString("password"))) {
            return Reply.fail("用户名或密码错误");
        }
        String token = Backend.login(user);
        JSONObject reply = Reply.ok();
        reply.put("resultMsg", "登录成功");
        reply.put("userId", token);
        reply.put(DEVICE_KEY, token);
        return reply;
    }

    static Object logout(Request r) {
        if (!Backend.logout(r.param("userId"))) {
            return Reply.notLoggedIn();
        }
        JSONObject reply = Reply.ok();
        reply.put("resultMsg", "退出成功");
        return reply;
    }
}
