// Part of the stand-in for the app's backend: the start path (version check and APK download,
// home banners, the signed-in user's account summary). Seed: seed/core.json.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

/**
 * Tables: versions {F01 id, F02 name, F03 version, F04 intro, F05 desc, F06 client type,
 * F07 download URL, F08 created, F09 updated}; advertisements {F01 id, F02 index type, F03 title,
 * F04 image code, downloadUrl (picture URL), F11 link}; users (see getMyInfo); bankCards and
 * messages are counted per user by their userId field (messages unread while status is "WD").
 */
public final class CoreApi {

    /** Where the versions rows point F07; served with the APK's bytes. */
    static final String APK_PATH = "/app/download/valvato.apk";

    private CoreApi() {
    }

    public static void register(Backend b) {
        b.route("/app/base/checkVersion.htm", CoreApi::checkVersion);
        b.route(APK_PATH, r -> Assets.apk());
        b.userRoute("/app/user/info/getMyInfo.htm", CoreApi::myInfo);
        b.route("/app/index/index.htm", CoreApi::index);
    }

    /** isNew "1" with the newest release (t5129) when it is newer than the sent version. */
    static Object checkVersion(Request r) {
        JSONObject latest = null;
        for (JSONObject row : Backend.table("versions")) {
            if (r.param("type").equals(row.getString("F06"))
                    && (latest == null || compareVersions(row.getString("F03"), latest.getString("F03")) > 0)) {
                latest = row;
            }
        }
        JSONObject reply = Reply.ok();
        if (latest != null && compareVersions(latest.getString("F03"), r.param("version")) > 0) {
            reply.put("isNew", "1");
            reply.put("t5129", latest);
        } else {
            reply.put("isNew", "0");
        }
        return reply;
    }

    /** Compares dotted versions part by part as numbers ("1.10" > "1.9"); a missing part is 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(part(x, i), part(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        String digits = parts[i].replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * The account summary. A users row holds the userInfo keys itself (F01 id, F02 username,
     * F04 phone, F05 email, F06 type, F07 state, F09 registered, F12 real name, F14 real-name audit
     * TG/BTG, F15 avatar path, F16 id card, age, zhye balance, djje frozen, dsbj/dslx principal and
     * interest due, ysbj/yslx received, zsy earnings, yxzc, sbzc), its password and withdrawPassword,
     * and userRzInfo {F03 phone TG/BTG, F04 email TG/BTG, F05 withdrawal password YSZ/WSZ}.
     */
    static Object myInfo(Request r, JSONObject user) {
        JSONObject info = new JSONObject(true);
        for (String key : new String[] {"F01", "F02", "F04", "F05", "F06", "F07", "F09", "F12", "F14",
                "F15", "F16", "age", "zsy", "zhye", "dsbj", "dslx", "ysbj", "yslx", "djje", "yxzc", "sbzc"}) {
            info.put(key, user.getString(key) == null ? "" : user.getString(key));
        }
        BigDecimal total = Reply.amount(user.get("zhye")).add(Reply.amount(user.get("djje")))
                .add(Reply.amount(user.get("dsbj"))).add(Reply.amount(user.get("dslx")));
        info.put("zzc", Reply.money(total));
        JSONObject rz = user.getJSONObject("userRzInfo");
        int unread = 0;
        for (JSONObject message : Backend.findAll("messages", "userId", user.getString("F01"))) {
            if ("WD".equals(message.getString("status"))) {
                unread++;
            }
        }
        JSONObject reply = Reply.ok();
        reply.put("userInfo", info);
        reply.put("userRzInfo", rz);
        reply.put("aqdj", String.valueOf(safetyGrade(user, rz)));
        reply.put("bankCardCount", String.valueOf(Backend.findAll("bankCards", "userId", user.getString("F01")).size()));
        reply.put("unReadCount", String.valueOf(unread));
        return reply;
    }

    /** 20 for the login password, and 20 each for real name, phone, email and withdrawal password. */
    static int safetyGrade(JSONObject user, JSONObject rz) {
        int grade = 20;
        grade += "TG".equals(user.getString("F14")) ? 20 : 0;
        grade += "TG".equals(rz.getString("F03")) ? 20 : 0;
        grade += "TG".equals(rz.getString("F04")) ? 20 : 0;
        grade += "YSZ".equals(rz.getString("F05")) ? 20 : 0;
        return grade;
    }

    /** The banners of the requested index section (type). */
    static Object index(Request r) {
        return Reply.ok().fluentPut("advertisements", Backend.findAll("advertisements", "F02", r.param("type")));
    }
}
