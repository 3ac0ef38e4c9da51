// Part of the stand-in for the app's backend: the More tab (messages, feedback, about).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Tables (seed/homemore.json): messages {id, userId (a users F01), title, sendTime (epoch ms),
 * status WD unread / YD read / SC deleted, content}; feedbacks {id, content, contact, version,
 * type, model, time}, filled by addFeedback.
 */
public final class MoreApi {

    static final int PAGE_SIZE = 10;

    private MoreApi() {
    }

    public static void register(Backend b) {
        b.userRoute("/app/user/info/getUserMessage.htm", MoreApi::messages);
        b.userRoute("/app/user/info/updateMessageStatus.htm", (r, user) -> setStatus(r, user, "YD"));
        b.userRoute("/app/user/info/deleteMessage.htm", (r, user) -> setStatus(r, user, "SC"));
        b.route("/app/base/addFeedback.htm", MoreApi::addFeedback);
    }

    /** The user's messages that are not deleted, newest first, a page after the message lastId. */
    static Object messages(Request r, JSONObject user) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject message : Backend.findAll("messages", "userId", user.getString("F01"))) {
            if (!"SC".equals(message.getString("status"))) {
                rows.add(message);
            }
        }
        rows.sort(Comparator.comparing((JSONObject m) -> Long.parseLong(m.getString("sendTime"))).reversed());
        return Reply.page(Reply.ok(), "messages", rows, r.param("lastId"), PAGE_SIZE, "id");
    }

    /** Marks one of the user's messages read (YD) or deleted (SC). */
    static Object setStatus(Request r, JSONObject user, String status) {
        JSONObject message = Backend.find("messages", "id", r.param("id"));
        if (message == null || !user.getString("F01").equals(message.getString("userId"))
                || "SC".equals(message.getString("status"))) {
            return Reply.fail("消息不存在");
        }
        message.put("status", status);
        return Reply.ok();
    }

    /** Stores the feedback; the content is required, the contact is a phone number or an e-mail address. */
    static Object addFeedback(Request r) {
        String content = r.param("content").trim();
        String contact = r.param("contact").trim();
        if (content.isEmpty()) {
            return Reply.fail("请填写反馈内容");
        }
        if (content.length() > 200) {
            return Reply.fail("反馈内容不能超过200字");
        }
        if (!contact.matches("1\\d{10}") && !contact.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail("联系方式有误");
        }
        JSONObject row = new JSONObject(true);
        row.put("id", Backend.nextId("feedbacks", "id"));
        row.put("content", content);
        row.put("contact", contact);
        row.put("version", r.param("version"));
        row.put("type", r.param("type"));
        row.put("model", r.param("model"));
        row.put("time", String.valueOf(System.currentTimeMillis()));
        Backend.table("feedbacks").add(row);
        return Reply.ok();
    }
}
