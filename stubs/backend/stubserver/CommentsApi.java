// Part of the stand-in for the app's backend: the comments area (a goods' comments, my comments,
// writing a comment). Seed: seed/comments.json.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Tables: goodsComments {commentId, goodsId, userId (users F01), orderId, content, score (the
 * goods rating "1".."5"), attitude (service rating "1".."5"), niming (anonymous: "S" yes, "F" no),
 * reasons (the low-score reasons), commentTime (epoch ms), imgSrc [{imgUrl "/path"}]};
 * evaluateItems, the goods lines a user bought and received {F01, userId, orderId, goodsId,
 * itemPricing, saleNums, totalPrice, commentId ("" while it waits for a comment)}, added when an
 * order's receipt is confirmed (OrdersApi); name and picture come from the goods table.
 *
 * A comment of 4 or 5 stars is good, of 2 or 3 middle and of 1 bad. The app sends a single rating
 * with a new comment, which then counts for the service rating too.
 *
 * The same comments are served in the shape the good detail's comment tab and the order demo read
 * (commentList.htm).
 */
public final class CommentsApi {

    static final int PAGE_SIZE = 10;
    static final String NO_TO_EVALUATE = "你暂时没有待评价的商品!";
    static final String NO_EVALUATED = "你暂时没有已评价的商品!";

    private CommentsApi() {
    }

    public static void register(Backend b) {
        b.route("/app/shop/goodsCommentList.htm", CommentsApi::goodsComments);
        b.route("/app/shop/commentList.htm", CommentsApi::commentList);
        b.userRoute("/app/user/shop/toBeEvaluate.htm", (r, user) -> myItems(r, user, false, "Tobeevaluate", NO_TO_EVALUATE));
        b.userRoute("/app/user/shop/alreadyEvaluated.htm", (r, user) -> myItems(r, user, true, "alreadyEvaluatedGood", NO_EVALUATED));
        b.userRoute("/app/user/shop/toEvaluated.htm", CommentsApi::submit);
    }

    /**
     * The goods' summary (ratings, good rate, counts per kind) and one page of its comments of the
     * kind flag asks for: 0 all, 1 with pictures, 2 good, 3 middle, 4 bad.
     */
    static Object goodsComments(Request r) {
        if (Backend.find("goods", "F01", r.param("productId")) == null) {
            return Reply.fail("商品不存在");
        }
        List<JSONObject> all = commentsOf(r.param("productId"));
        int pictures = 0;
        int[] kinds = new int[5];
        BigDecimal describe = BigDecimal.ZERO;
        BigDecimal attitude = BigDecimal.ZERO;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject comment : all) {
            int kind = kind(comment);
            boolean withPictures = !comment.getJSONArray("imgSrc").isEmpty();
            pictures += withPictures ? 1 : 0;
            kinds[kind]++;
            describe = describe.add(Reply.amount(comment.get("score")));
            attitude = attitude.add(Reply.amount(comment.get("attitude")));
            String flag = r.param("flag");
            if (flag.equals("0") || flag.equals("1") && withPictures || flag.equals(String.valueOf(kind))) {
                JSONObject row = new JSONObject(true);
                row.put("commentId", comment.getString("commentId"));
                row.put("commentTime", comment.getString("commentTime"));
                row.put("content", comment.getString("content"));
                row.put("score", comment.getString("score"));
                row.put("uname", uname(comment));
                row.put("imgSrc", comment.getJSONArray("imgSrc"));
                rows.add(row);
            }
        }
        int total = all.size();
        BigDecimal count = BigDecimal.valueOf(Math.max(total, 1));
        JSONObject reply = Reply.ok();
        reply.put("describe", describe.divide(count, 1, RoundingMode.HALF_UP).toPlainString());
        reply.put("attitude", attitude.divide(count, 1, RoundingMode.HALF_UP).toPlainString());
        reply.put("rate", (total == 0 ? 0 : Math.round(kinds[2] * 100.0 / total)) + "%");
        reply.put("totalCommentNum", String.valueOf(total));
        reply.put("imgSize", String.valueOf(pictures));
        reply.put("hao", String.valueOf(kinds[2]));
        reply.put("zhong", String.valueOf(kinds[3]));
        reply.put("cha", String.valueOf(kinds[4]));
        return Reply.page(reply, "comments", rows, r.param("lastId"), PAGE_SIZE, "commentId");
    }

    /**
     * The goods' comments, newest first, under "result": {F01 comment id, F04 text, F05 time, F06
     * score, name, goodsName}. The next page starts after the row named by lastId: by its id
     * (GoodDetailMoreActivity sends F01) or by its time (OrderDemoActivity sends F05).
     */
    static Object commentList(Request r) {
        JSONObject good = Backend.find("goods", "F01", r.param("goodsId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject comment : commentsOf(r.param("goodsId"))) {
            JSONObject row = new JSONObject(true);
            row.put("F01", comment.getString("commentId"));
            row.put("F04", comment.getString("content"));
            row.put("F05", comment.getString("commentTime"));
            row.put("F06", comment.getString("score"));
            row.put("name", uname(comment));
            row.put("goodsName", good == null ? "" : good.getString("F02"));
            rows.add(row);
        }
        String lastId = r.param("lastId");
        return Reply.page(Reply.ok(), "result", rows, lastId, PAGE_SIZE,
                row -> lastId.equals(row.getString("F05")) ? row.getString("F05") : row.getString("F01"));
    }

    /**
     * The session user's bought goods that wait for a comment (evaluated false) or have one; when
     * the user has none at all, the list key holds the text the app shows instead.
     */
    static Object myItems(Request r, JSONObject user, boolean evaluated, String listKey, String noneText) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject item : Backend.findAll("evaluateItems", "userId", user.getString("F01"))) {
            if (item.getString("commentId").isEmpty() == evaluated) {
                continue;
            }
            JSONObject good = Backend.find("goods", "F01", item.getString("goodsId"));
            JSONObject row = new JSONObject(true);
            row.put("F01", item.getString("F01"));
            row.put("commentId", item.getString("commentId"));
            row.put("goodsId", item.getString("goodsId"));
            row.put("name", good == null ? "" : good.getString("F02"));
            row.put("imageCode", good == null ? "" : good.getString("pic"));
            row.put("itemPricing", item.getString("itemPricing"));
            row.put("orderId", item.getString("orderId"));
            row.put("totalPrice", item.getString("totalPrice"));
            row.put("saleNums", item.getString("saleNums"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JSONObject row) -> Long.parseLong(row.getString("F01"))).reversed());
        if (rows.isEmpty()) {
            JSONObject reply = Reply.ok();
            reply.put(listKey, noneText);
            reply.put("isMore", "0");
            return reply;
        }
        // the app pages on the goods id of the last row it holds
        return Reply.page(Reply.ok(), listKey, rows, r.param("lastId"), PAGE_SIZE, "goodsId");
    }

    /** Stores the user's comment on a bought goods line that has none yet, and marks the line. */
    static Object submit(Request r, JSONObject user) {
        JSONObject item = null;
        for (JSONObject row : Backend.findAll("evaluateItems", "userId", user.getString("F01"))) {
            if (row.getString("orderId").equals(r.param("orderId")) && row.getString("goodsId").equals(r.param("goodId"))) {
                item = row;
            }
        }
        if (item == null) {
            return Reply.fail("未找到该订单商品");
        }
        if (!item.getString("commentId").isEmpty()) {
            return Reply.fail("该商品已评价");
        }
        String degree = r.param("userDegree");
        if (!degree.matches("[1-5]")) {
            return Reply.fail("请评定星级");
        }
        String content = r.param("pinglContent").trim();
        if (content.isEmpty()) {
            return Reply.fail("请填写评论内容");
        }
        JSONArray reasons = new JSONArray();
        for (int i = 1; i <= 4; i++) {
            if (!r.param("difReason" + i).isEmpty()) {
                reasons.add(r.param("difReason" + i));
            }
        }
        if (degree.compareTo("3") <= 0 && reasons.isEmpty()) {
            return Reply.fail("至少选择一个低分原因");
        }
        JSONObject comment = new JSONObject(true);
        comment.put("commentId", Backend.nextId("goodsComments", "commentId"));
        comment.put("goodsId", item.getString("goodsId"));
        comment.put("userId", user.getString("F01"));
        comment.put("orderId", item.getString("orderId"));
        comment.put("content", content);
        comment.put("score", degree);
        comment.put("attitude", degree);
        comment.put("niming", "S".equals(r.param("niming")) ? "S" : "F");
        comment.put("reasons", reasons);
        comment.put("commentTime", String.valueOf(System.currentTimeMillis()));
        comment.put("imgSrc", new JSONArray());
        Backend.table("goodsComments").add(comment);
        item.put("commentId", comment.getString("commentId"));
        return Reply.ok("评价成功");
    }

    /** The goods' comments, newest first. */
    private static List<JSONObject> commentsOf(String goodsId) {
        List<JSONObject> comments = Backend.findAll("goodsComments", "goodsId", goodsId);
        comments.sort(Comparator.comparing((JSONObject c) -> Long.parseLong(c.getString("commentTime")))
                .thenComparing(c -> Long.parseLong(c.getString("commentId"))).reversed());
        return comments;
    }

    /** 2 good (4-5 stars), 3 middle (2-3 stars), 4 bad (1 star): the app's flag of each kind. */
    private static int kind(JSONObject comment) {
        int score = Integer.parseInt(comment.getString("score"));
        return score >= 4 ? 2 : score >= 2 ? 3 : 4;
    }

    private static String uname(JSONObject comment) {
        if ("S".equals(comment.getString("niming"))) {
            return "匿名用户";
        }
        JSONObject user = Backend.find("users", "F01", comment.getString("userId"));
        return user == null ? "" : user.getString("F02");
    }
}
