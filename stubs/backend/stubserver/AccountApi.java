// Part of the stand-in for the app's backend: the account area (log in, register, find and reset
// passwords, bind phone, real name, withdrawal password, log out).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Sessions: login and register open one on the users table, logout ends it. Seed: seed/core.json
 * (users). Codes sent by SMS are kept in the table smsCodes {phone, code, purpose, userId (F01)}:
 * purpose "1" login password, "2" withdrawal password, "band"/"new" binding a phone. A code is
 * used up by the call it was sent for.
 */
public final class AccountApi {

    /** The reply key under which the app reads its device id (LoginActivity), sent back under that name. */
    static final String DEVICE_KEY = "136a3d03-9748-4f83-a54f-9b2a93f979a0";

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    public static void register(Backend b) {
        b.route("/app/user/login.htm", AccountApi::login);
        b.route("/app/user/logout.htm", AccountApi::logout);
        b.route("/app/user/register.htm", AccountApi::register);
        b.route("/app/user/password/sendCode.htm", AccountApi::sendPasswordCode);
        b.route("/app/user/password/resetPassword.htm", AccountApi::resetPassword);
        b.userRoute("/app/user/account/resetWithdrawalPassword.htm", AccountApi::resetWithdrawalPassword);
        b.userRoute("/app/user/password/updatePassword.htm", AccountApi::updatePassword);
        b.userRoute("/app/user/account/setWithdrawalPassword.htm", AccountApi::setWithdrawalPassword);
        b.userRoute("/app/user/account/send.htm", AccountApi::sendPhoneCode);
        b.userRoute("/app/user/account/bindPhone.htm", AccountApi::bindPhone);
        b.userRoute("/app/user/account/realnameAuthentication.htm", AccountApi::realname);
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
        JSONObject reply = Reply.ok("登录成功");
        reply.put("userId", token);
        reply.put(DEVICE_KEY, token);
        return reply;
    }

    static Object logout(Request r) {
        if (!Backend.logout(r.param("userId"))) {
            return Reply.notLoggedIn();
        }
        return Reply.ok("退出成功");
    }

    /**
     * A new users row (username accountName, nothing verified yet) and its session, sent back as
     * userId and under the name RegisterActivity reads it (""). code is the optional invite code.
     */
    static Object register(Request r) {
        String account = r.param("accountName");
        String password = r.param("password");
        if (!account.matches("[a-zA-Z]\\w{5,17}")) {
            return Reply.fail("用户名须以字母开头，6至18位字母、数字或下划线");
        }
        if (Backend.find("users", "F02", account) != null) {
            return Reply.fail("用户名已被注册");
        }
        String problem = checkNewPassword(password, r.param("newPassword"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        JSONObject user = new JSONObject(true);
        user.put("F01", Backend.nextId("users", "F01"));
        user.put("F02", account);
        user.put("password", password);
        user.put("withdrawPassword", "");
        for (String key : new String[] {"F04", "F05", "F12", "F15", "F16", "age"}) {
            user.put(key, "");
        }
        user.put("F06", "ZRR");
        user.put("F07", "QY");
        user.put("F09", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        user.put("F14", "BTG");
        for (String key : new String[] {"zhye", "djje", "dsbj", "dslx", "ysbj", "yslx", "zsy", "yxzc", "sbzc"}) {
            user.put(key, "0.00");
        }
        user.put("inviteCode", r.param("code"));
        JSONObject rz = new JSONObject(true);
        rz.put("F03", "BTG");
        rz.put("F04", "BTG");
        rz.put("F05", "WSZ");
        user.put("userRzInfo", rz);
        Backend.table("users").add(user);
        String token = Backend.login(user);
        JSONObject reply = Reply.ok("注册成功");
        reply.put("userId", token);
        reply.put("", token);
        return reply;
    }

    /**
     * Sends a code to the phone for a new password: type 1 the login password of the user with
     * that phone (the reply's userId is that user's F01, which resetPassword takes), type 2 the
     * withdrawal password of the signed-in user, whose bound phone it must be.
     */
    static Object sendPasswordCode(Request r) {
        String phone = r.param("phone");
        String type = r.param("type");
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail("手机号码格式不正确");
        }
        JSONObject user;
        String userId;
        if ("2".equals(type)) {
            user = Backend.user(r);
            if (user == null) {
                return Reply.notLoggedIn();
            }
            if (!phone.equals(user.getString("F04"))) {
                return Reply.fail("该手机号不是您绑定的手机号");
            }
            userId = r.param("userId");
        } else if ("1".equals(type)) {
            user = Backend.find("users", "F04", phone);
            if (user == null) {
                return Reply.fail("该手机号未注册");
            }
            userId = user.getString("F01");
        } else {
            return Reply.fail("类型有误");
        }
        sendCode(phone, type, user);
        JSONObject reply = Reply.ok("验证码已发送");
        reply.put("userId", userId);
        return reply;
    }

    /** The new login password of the user F01 = userId, with the code sent for it. */
    static Object resetPassword(Request r) {
        JSONObject user = Backend.find("users", "F01", r.param("userId"));
        if (user == null) {
            return Reply.fail("账户信息失效，请重新获取验证码");
        }
        String problem = checkNewPassword(r.param("password"), r.param("repassword"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        if (!useCode(user, "1", null, r.param("code"))) {
            return Reply.fail("验证码错误");
        }
        user.put("password", r.param("password"));
        return Reply.ok("密码重置成功");
    }

    /** The signed-in user's new withdrawal password, with the code sent for it. */
    static Object resetWithdrawalPassword(Request r, JSONObject user) {
        String problem = checkNewPassword(r.param("password"), r.param("repassword"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        if (!useCode(user, "2", null, r.param("code"))) {
            return Reply.fail("验证码错误");
        }
        user.put("withdrawPassword", r.param("password"));
        user.getJSONObject("userRzInfo").put("F05", "YSZ");
        return Reply.ok("提现密码重置成功");
    }

    /** type 1 changes the login password, type 2 the withdrawal password; the old one must match. */
    static Object updatePassword(Request r, JSONObject user) {
        String field = "1".equals(r.param("type")) ? "password" : "2".equals(r.param("type")) ? "withdrawPassword" : null;
        if (field == null) {
            return Reply.fail("类型有误");
        }
        if (r.param("oldPassword").isEmpty() || !r.param("oldPassword").equals(user.getString(field))) {
            return Reply.fail("原密码错误");
        }
        String problem = checkNewPassword(r.param("newPassword"), r.param("repassword"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        user.put(field, r.param("newPassword"));
        return Reply.ok("密码修改成功");
    }

    /** Sets the withdrawal password once (userRzInfo.F05 WSZ becomes YSZ). */
    static Object setWithdrawalPassword(Request r, JSONObject user) {
        JSONObject rz = user.getJSONObject("userRzInfo");
        if ("YSZ".equals(rz.getString("F05"))) {
            return Reply.fail("提现密码已设置");
        }
        String problem = checkNewPassword(r.param("password"), r.param("repassword"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        user.put("withdrawPassword", r.param("password"));
        rz.put("F05", "YSZ");
        return Reply.ok("提现密码设置成功");
    }

    /** Sends a code for binding the phone: type "band" (no phone yet) or "new" (another phone). */
    static Object sendPhoneCode(Request r, JSONObject user) {
        String problem = checkPhoneToBind(user, r.param("phone"), r.param("type"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        sendCode(r.param("phone"), r.param("type"), user);
        return Reply.ok("验证码已发送");
    }

    /** Binds the phone the code was sent to: users F04 and userRzInfo.F03 TG. */
    static Object bindPhone(Request r, JSONObject user) {
        String phone = r.param("phone");
        String problem = checkPhoneToBind(user, phone, r.param("type"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        if (!useCode(user, r.param("type"), phone, r.param("code"))) {
            return Reply.fail("验证码错误");
        }
        user.put("F04", phone);
        user.getJSONObject("userRzInfo").put("F03", "TG");
        return Reply.ok("手机绑定成功");
    }

    /** Records the real name and id card (F12, F16) and marks the user verified (F14 TG). */
    static Object realname(Request r, JSONObject user) {
        if ("TG".equals(user.getString("F14"))) {
            return Reply.fail("您已完成实名认证");
        }
        String name = r.param("realname").trim();
        String idCard = r.param("idcard").toUpperCase();
        if (name.isEmpty() || name.length() > 20) {
            return Reply.fail("请输入正确的姓名");
        }
        if (!idCard.matches("\\d{15}|\\d{17}[0-9X]")) {
            return Reply.fail("身份证号码格式不正确");
        }
        for (JSONObject other : Backend.findAll("users", "F16", idCard)) {
            if (other != user) {
                return Reply.fail("该身份证号已被认证");
            }
        }
        user.put("F12", name);
        user.put("F16", idCard);
        user.put("F14", "TG");
        return Reply.ok("实名认证成功");
    }

    /** null when the new password is 6 to 20 characters and its confirmation equals it. */
    private static String checkNewPassword(String password, String confirmation) {
        if (password.length() < 6 || password.length() > 20) {
            return "密码长度为6至20位";
        }
        if (!password.equals(confirmation)) {
            return "两次输入的密码不一致";
        }
        return null;
    }

    private static String checkPhoneToBind(JSONObject user, String phone, String type) {
        if (!phone.matches("1\\d{10}")) {
            return "手机号码格式不正确";
        }
        if (!"band".equals(type) && !"new".equals(type)) {
            return "类型有误";
        }
        boolean bound = "TG".equals(user.getJSONObject("userRzInfo").getString("F03"));
        if ("band".equals(type) == bound) {
            return "手机绑定状态已变化，请返回刷新";
        }
        JSONObject holder = Backend.find("users", "F04", phone);
        if (holder == user) {
            return "该手机号已绑定当前账户";
        }
        if (holder != null) {
            return "该手机号已被其他账户绑定";
        }
        return null;
    }

    /** Stores a new six-digit code for the user and purpose (replacing an older one). */
    private static void sendCode(String phone, String purpose, JSONObject user) {
        // No SMS leaves this stub: the code is only stored in the smsCodes table, where a test can
        // read it, unlike the app's backend, which texts the code to the phone.
        Backend.table("smsCodes").removeIf(c -> purpose.equals(c.getString("purpose"))
                && user.getString("F01").equals(c.getString("userId")));
        JSONObject code = new JSONObject(true);
        code.put("phone", phone);
        code.put("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
        code.put("purpose", purpose);
        code.put("userId", user.getString("F01"));
        Backend.table("smsCodes").add(code);
    }

    /** True (and the code used up) when it is the one sent to the user for the purpose (and phone). */
    private static boolean useCode(JSONObject user, String purpose, String phone, String code) {
        for (JSONObject sent : Backend.findAll("smsCodes", "userId", user.getString("F01"))) {
            if (purpose.equals(sent.getString("purpose")) && code.equals(sent.getString("code"))
                    && (phone == null || phone.equals(sent.getString("phone")))) {
                Backend.table("smsCodes").remove(sent);
                return true;
            }
        }
        return false;
    }
}
