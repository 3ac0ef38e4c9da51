// Part of the stand-in for the app's backend: the shop (categories, goods list, today's and
// tomorrow's picks). Seed: seed/shop.json.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Tables: goodTypes {F01 id, F02 name, F03 parent id ("0" = top level, in the shop tabs' order),
 * F04 sort, F05 shown S/F, F06 menu name}; goods {F01 id, F02 name, F03 category id, F07 price,
 * F09 sale start, F22 sale end (epoch ms), status (XJ off the shelf, YFB on sale, YSX sold out,
 * YJZ shipping, YJQ shipped), rushType (a PromotionType name), lowPrice, jdPrice, yhdPrice,
 * ymxPrice, gmPrice, snPrice, stock, sales, pic (picture path), thumbUrl}.
 *
 * Filters of goodsList as the shop's filter menu sends them: priceRange is the row index of
 * 0-100, 100-500, 500-1000, 1000-5000, 5000 and up; sort is the row index of default (id),
 * sales, newest, price up, price down.
 */
public final class ShopApi {

    static final int PAGE_SIZE = 10;
    private static final long[][] PRICE_RANGES = {{0, 100}, {100, 500}, {500, 1000}, {1000, 5000}, {5000, Long.MAX_VALUE}};
    private static final String[] LIST_KEYS = {"F01", "F02", "F07", "F09", "F22", "thumbUrl", "lowPrice", "rushType"};

    private ShopApi() {
    }

    public static void register(Backend b) {
        b.route("/app/shop/goodType.htm", ShopApi::goodTypes);
        b.route("/app/shop/goodsList.htm", ShopApi::goodsList);
        b.route("/app/shop/recommToday.htm", r -> picks("todayGood", 0));
        b.route("/app/shop/recommTomm.htm", r -> picks("tommGood", 1));
    }

    /** The shown categories under pid ("" or "0": the top level), by their sort value. */
    static Object goodTypes(Request r) {
        String pid = r.param("pid").isEmpty() ? "0" : r.param("pid");
        List<JSONObject> types = new ArrayList<>();
        for (JSONObject type : Backend.findAll("goodTypes", "F03", pid)) {
            if ("S".equals(type.getString("F05"))) {
                types.add(type);
            }
        }
        types.sort(Comparator.comparingInt(t -> Integer.parseInt(t.getString("F04"))));
        JSONObject reply = Reply.ok();
        reply.put("t6822s", types);
        return reply;
    }

    static Object goodsList(Request r) {
        String goodType = r.param("goodType");
        String keyword = r.param("keyword").toLowerCase();
        long[] range = null;
        if (!r.param("priceRange").isEmpty()) {
            int index = r.param("priceRange").matches("\\d") ? Integer.parseInt(r.param("priceRange")) : -1;
            if (index < 0 || index >= PRICE_RANGES.length) {
                return Reply.fail("价格区间有误");
            }
            range = PRICE_RANGES[index];
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject good : Backend.table("goods")) {
            BigDecimal price = Reply.amount(good.get("F07"));
            if ("XJ".equals(good.getString("status"))
                    || !(goodType.isEmpty() || "0".equals(goodType) || inCategory(good.getString("F03"), goodType))
                    || !(r.param("rushType").isEmpty() || r.param("rushType").equals(good.getString("rushType")))
                    || !(keyword.isEmpty() || good.getString("F02").toLowerCase().contains(keyword))
                    || range != null && (price.compareTo(BigDecimal.valueOf(range[0])) < 0
                            || price.compareTo(BigDecimal.valueOf(range[1])) >= 0)) {
                continue;
            }
            found.add(good);
        }
        found.sort(order(r.param("sort")).thenComparing(g -> Long.parseLong(g.getString("F01"))));
        String now = String.valueOf(System.currentTimeMillis());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject good : found) {
            JSONObject row = new JSONObject(true);
            for (String key : LIST_KEYS) {
                row.put(key, good.getString(key));
            }
            row.put("currentTime", now);
            rows.add(row);
        }
        return Reply.page(Reply.ok(), "goodInfos", rows, r.param("lastId"), PAGE_SIZE);
    }

    /** True when the category or one of its parents is wanted. */
    private static boolean inCategory(String category, String wanted) {
        for (int depth = 0; category != null && depth < 10; depth++) {
            if (wanted.equals(category)) {
                return true;
            }
            JSONObject type = Backend.find("goodTypes", "F01", category);
            category = type == null ? null : type.getString("F03");
        }
        return false;
    }

    private static Comparator<JSONObject> order(String sort) {
        switch (sort) {
            case "1":
                return Comparator.comparing((JSONObject g) -> Reply.amount(g.get("sales"))).reversed();
            case "2":
                return Comparator.comparing((JSONObject g) -> Long.parseLong(g.getString("F09"))).reversed();
            case "3":
                return Comparator.comparing(g -> Reply.amount(g.get("F07")));
            case "4":
                return Comparator.comparing((JSONObject g) -> Reply.amount(g.get("F07"))).reversed();
            default:
                return (a, b) -> 0;
        }
    }

    /**
     * Day 0: the goods on sale now; day 1: the goods whose sale starts tomorrow. Each as
     * {F04 picture path, goodName, discount (tenths of the JD price), proId, F06 price, F05 JD price}.
     */
    static Object picks(String listKey, int day) {
        long now = System.currentTimeMillis();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject good : Backend.findAll("goods", "status", "YFB")) {
            long start = Long.parseLong(good.getString("F09"));
            long end = Long.parseLong(good.getString("F22"));
            boolean wanted = day == 0 ? start <= now && now < end
                    : Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault()).toLocalDate().equals(tomorrow);
            if (!wanted) {
                continue;
            }
            BigDecimal price = Reply.amount(good.get("F07"));
            BigDecimal was = Reply.amount(good.get("jdPrice"));
            JSONObject row = new JSONObject(true);
            row.put("F04", good.getString("pic"));
            row.put("goodName", good.getString("F02"));
            row.put("discount", was.signum() == 0 ? "10"
                    : price.multiply(BigDecimal.TEN).divide(was, 1, RoundingMode.HALF_UP).toPlainString());
            row.put("proId", good.getString("F01"));
            row.put("F06", Reply.money(price));
            row.put("F05", Reply.money(was));
            rows.add(row);
        }
        JSONObject reply = Reply.ok();
        reply.put(listKey, rows);
        return reply;
    }
}
