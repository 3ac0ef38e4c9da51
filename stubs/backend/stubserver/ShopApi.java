// Part of the stand-in for the app's backend: the shop (categories, goods list and detail, today's
// and tomorrow's picks, purchase records of a good, the cart, orders, delivery addresses and the
// area picker). Seed: seed/shop.json.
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
 * Filters of goodsList as the shop's filter menu sends them (R.array.price_range and sort_type):
 * priceRange is the row index of any, below 100, 100-500, 500-1000, 1000 and up; sort is the row
 * index of default (id), sales, newest, price up, price down.
 *
 * A good's detail also reads color (attributes, comma-separated), logisticsWay (BY/DF),
 * deliverTime and lockDays (days) and introduction (HTML); its pictures are pic and pic with _2.
 * Other tables: carts {F01 id, F02 user id, F03 good id, F04 count, F05 attribute, F06 selected
 * S/F, F07 added}; addresses {F01 id, F02 address, F03 consignee, F04 mobile, F05 default S/F,
 * F06 telephone, F07 post code, F08 user id, F09 created}; areas {F01 code, F02 parent code
 * ("" for provinces), F03 level SHENG/SHI/XIAN, F05 name}. An order placed here is a row of
 * OrdersApi's orders (with addressId, isinvoice S/F, invoiceTitle and invoiceContent besides), so
 * the order screens and the payment read it. A good's comments are CommentsApi's goodsComments.
 */
public final class ShopApi {

    static final int PAGE_SIZE = 10;
    private static final long[][] PRICE_RANGES = {{0, Long.MAX_VALUE}, {0, 100}, {100, 500}, {500, 1000}, {1000, Long.MAX_VALUE}};
    private static final String[] LIST_KEYS = {"F01", "F02", "F07", "F09", "F22", "thumbUrl", "lowPrice", "rushType"};

    private ShopApi() {
    }

    /** The region list (areas) and the shop account (accountInfo) are served through MoneyApi's routes. */
    public static void register(Backend b) {
        b.route("/app/shop/goodType.htm", ShopApi::goodTypes);
        b.route("/app/shop/goodsList.htm", ShopApi::goodsList);
        b.route("/app/shop/recommToday.htm", r -> picks("todayGood", 0));
        b.route("/app/shop/recommTomm.htm", r -> picks("tommGood", 1));
        b.route("/app/shop/detail.htm", ShopApi::detail);
        b.route("/app/shop/buyRecords.htm", ShopApi::buyRecords);
        b.userRoute("/app/shop/addGoodToCar.htm", ShopApi::addToCart);
        b.userRoute("/app/shop/listCartGoods.htm", ShopApi::cart);
        b.userRoute("/app/shop/updateCartState.htm", ShopApi::cartState);
        b.userRoute("/app/shop/updateCartNum.htm", ShopApi::cartCount);
        b.userRoute("/app/shop/deleteCart.htm", ShopApi::cartDelete);
        b.userRoute("/app/shop/orderCartGoodList.htm", ShopApi::cartOrderGoods);
        b.userRoute("/app/shop/submitOrder.htm", ShopApi::submitOrder);
        b.userRoute("/app/user/account/myAddress.htm", ShopApi::addresses);
        b.userRoute("/app/user/account/addAddress.htm", ShopApi::addAddress);
        b.userRoute("/app/user/account/deleteAddress.htm", ShopApi::deleteAddress);
        b.userRoute("/app/user/account/setDefaultAddress.htm", ShopApi::setDefaultAddress);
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
        return Reply.ok().fluentPut("t6822s", types);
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
        return Reply.page(Reply.ok(), "goodInfos", rows, r.param("lastId"), PAGE_SIZE, "F01");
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
        return Reply.ok().fluentPut(listKey, rows);
    }

    /**
     * One good with the server time and its pictures (t6415s F04, "/app/..." paths). F04 is the
     * total amount of the lot: price times the pieces on sale (stock and sold).
     */
    static Object detail(Request r) {
        JSONObject good = Backend.find("goods", "F01", r.param("id"));
        if (good == null) {
            return Reply.fail("商品不存在");
        }
        BigDecimal price = Reply.amount(good.get("F07"));
        BigDecimal pieces = Reply.amount(good.get("stock")).add(Reply.amount(good.get("sales")));
        JSONObject info = new JSONObject(true);
        info.put("F01", good.getString("F01"));
        info.put("F02", good.getString("F02"));
        info.put("F03", good.getString("F03"));
        info.put("F04", Reply.money(price.multiply(pieces)));
        info.put("F05", good.getString("status"));
        info.put("F06", text(good, "lockDays"));
        info.put("F07", good.getString("F07"));
        info.put("F09", good.getString("F09"));
        info.put("F22", good.getString("F22"));
        info.put("currentTime", String.valueOf(System.currentTimeMillis()));
        for (String key : new String[] {"introduction", "jdPrice", "yhdPrice", "ymxPrice", "gmPrice", "snPrice",
                "lowPrice", "stock", "pic", "deliverTime", "rushType", "logisticsWay", "color"}) {
            info.put(key, text(good, key));
        }
        info.put("goodType", good.getString("F03"));
        info.put("commentNumber", String.valueOf(Backend.findAll("goodsComments", "goodsId", good.getString("F01")).size()));
        List<JSONObject> pictures = new ArrayList<>();
        String pic = text(good, "pic");
        if (!pic.isEmpty()) {
            for (String path : new String[] {pic, pic.replace(".png", "_2.png")}) {
                JSONObject picture = new JSONObject(true);
                picture.put("F04", "/app" + path);
                pictures.add(picture);
            }
        }
        JSONObject reply = Reply.ok();
        reply.put("goodInfo", info);
        reply.put("t6415s", pictures);
        return reply;
    }

    /** The orders holding the good, newest first: F01 order id, masked buyer, pieces, time, state. */
    static Object buyRecords(Request r) {
        String goodId = r.param("id");
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> orders = new ArrayList<>(Backend.table("orders"));
        orders.sort(Comparator.comparing((JSONObject o) -> Long.parseLong(o.getString("startTime"))).reversed());
        for (JSONObject order : orders) {
            for (JSONObject line : lines(order)) {
                if (goodId.equals(line.getString("goodId"))) {
                    JSONObject user = Backend.find("users", "F01", order.getString("userId"));
                    JSONObject row = new JSONObject(true);
                    row.put("F01", order.getString("orderId"));
                    row.put("username", user == null ? "" : mask(user.getString("F02")));
                    row.put("amount", line.getString("num"));
                    row.put("time", order.getString("startTime"));
                    row.put("isSuccess", "CG".equals(order.getString("status")) ? "已付款" : "待付款");
                    rows.add(row);
                    break;
                }
            }
        }
        return Reply.page(Reply.ok(), "records", rows, r.param("lastId"), PAGE_SIZE, "F01");
    }

    /** Adds goodsNum pieces of the good (with its attribute) to the user's cart, within the stock. */
    static Object addToCart(Request r, JSONObject user) {
        JSONObject good = Backend.find("goods", "F01", r.param("goodsId"));
        if (good == null || "XJ".equals(good.getString("status"))) {
            return Reply.fail("商品已下架");
        }
        int count = count(r.param("goodsNum"));
        if (count < 1) {
            return Reply.fail("购买数量不能少于1件");
        }
        JSONObject line = null;
        for (JSONObject row : userRows("carts", "F02", user)) {
            if (good.getString("F01").equals(row.getString("F03")) && r.param("goodsAttribute").equals(row.getString("F05"))) {
                line = row;
            }
        }
        int total = count + (line == null ? 0 : Integer.parseInt(line.getString("F04")));
        if (total > count(text(good, "stock"))) {
            return Reply.fail("库存不足");
        }
        if (line == null) {
            line = new JSONObject(true);
            line.put("F01", Backend.nextId("carts", "F01"));
            line.put("F02", user.getString("F01"));
            line.put("F03", good.getString("F01"));
            line.put("F05", r.param("goodsAttribute"));
            line.put("F06", "S");
            line.put("F07", String.valueOf(System.currentTimeMillis()));
            Backend.table("carts").add(line);
        }
        line.put("F04", String.valueOf(total));
        return Reply.ok("加入购物车成功");
    }

    /**
     * The user's cart: CartGoods rows with the good's picture, name, stock, unit price
     * (singlePrice) and subtotal (price); allPrices and selectGoods count the selected rows;
     * allState ends with S when every row is selected.
     */
    static Object cart(Request r, JSONObject user) {
        List<JSONObject> rows = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        int selected = 0;
        for (JSONObject line : userRows("carts", "F02", user)) {
            JSONObject good = Backend.find("goods", "F01", line.getString("F03"));
            BigDecimal unit = Reply.amount(good.get("F07"));
            BigDecimal subtotal = unit.multiply(new BigDecimal(line.getString("F04")));
            JSONObject row = new JSONObject(true);
            row.putAll(line);
            row.put("imageCode", text(good, "pic"));
            row.put("name", good.getString("F02"));
            row.put("price", Reply.money(subtotal));
            row.put("stock", text(good, "stock"));
            row.put("singlePrice", Reply.money(unit));
            rows.add(row);
            if ("S".equals(line.getString("F06"))) {
                total = total.add(subtotal);
                selected++;
            }
        }
        JSONObject reply = Reply.ok();
        reply.put("CartGoods", rows);
        reply.put("allPrices", Reply.money(total));
        reply.put("selectGoods", String.valueOf(selected));
        reply.put("allState", !rows.isEmpty() && selected == rows.size() ? "S" : "F");
        return reply;
    }

    /** difference 1: flips the row id; difference 2: selects all, or clears all when all are selected. */
    static Object cartState(Request r, JSONObject user) {
        List<JSONObject> lines = userRows("carts", "F02", user);
        if ("2".equals(r.param("difference"))) {
            boolean allSelected = !lines.isEmpty();
            for (JSONObject line : lines) {
                allSelected &= "S".equals(line.getString("F06"));
            }
            for (JSONObject line : lines) {
                line.put("F06", allSelected ? "F" : "S");
            }
            return Reply.ok();
        }
        JSONObject line = userRow(lines, r.param("id"));
        if (line == null) {
            return Reply.fail("购物车中没有该商品");
        }
        line.put("F06", "S".equals(line.getString("F06")) ? "F" : "S");
        return Reply.ok();
    }

    /** Sets the row cartID to num pieces, at least 1 and within the stock. */
    static Object cartCount(Request r, JSONObject user) {
        JSONObject line = userRow(userRows("carts", "F02", user), r.param("cartID"));
        if (line == null) {
            return Reply.fail("购物车中没有该商品");
        }
        int count = count(r.param("num"));
        if (count < 1) {
            return Reply.fail("数量至少为1");
        }
        JSONObject good = Backend.find("goods", "F01", line.getString("F03"));
        if (count > count(text(good, "stock"))) {
            return Reply.fail("库存不足");
        }
        line.put("F04", String.valueOf(count));
        return Reply.ok();
    }

    static Object cartDelete(Request r, JSONObject user) {
        JSONObject line = userRow(userRows("carts", "F02", user), r.param("cartId"));
        if (line == null) {
            return Reply.fail("购物车中没有该商品");
        }
        Backend.table("carts").remove(line);
        return Reply.ok();
    }

    /** The selected cart rows as order goods, with their total under orderGoodpRrice. */
    static Object cartOrderGoods(Request r, JSONObject user) {
        List<JSONObject> rows = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject line : selectedLines(user)) {
            JSONObject good = Backend.find("goods", "F01", line.getString("F03"));
            BigDecimal unit = Reply.amount(good.get("F07"));
            BigDecimal subtotal = unit.multiply(new BigDecimal(line.getString("F04")));
            JSONObject row = new JSONObject(true);
            row.put("F03", line.getString("F03"));
            row.put("F04", line.getString("F04"));
            row.put("F05", line.getString("F05"));
            row.put("imageCode", text(good, "pic"));
            row.put("name", good.getString("F02"));
            row.put("price", Reply.money(subtotal));
            row.put("singlePrice", Reply.money(unit));
            rows.add(row);
            total = total.add(subtotal);
        }
        if (rows.isEmpty()) {
            return Reply.fail("请先在购物车中选择商品");
        }
        JSONObject reply = Reply.ok();
        reply.put("orderGoods", rows);
        reply.put("orderGoodpRrice", Reply.money(total));
        return reply;
    }

    /**
     * The shop account: accountInfo {F01 balance (the user's zhye), F02 account id, F03 user id,
     * F04 account type, F05 account name, F06 user name, F07 updated}, isYuqi, tzAmount and the
     * user's addresses (t6343s, the default first).
     */
    static Object accountInfo(Request r, JSONObject user) {
        JSONObject account = new JSONObject(true);
        account.put("F01", Reply.money(Reply.amount(user.get("zhye"))));
        account.put("F02", user.getString("F01"));
        account.put("F03", user.getString("F01"));
        account.put("F04", "WLZH");
        account.put("F05", user.getString("F02"));
        account.put("F06", text(user, "F12"));
        account.put("F07", String.valueOf(System.currentTimeMillis()));
        JSONObject reply = Reply.ok();
        reply.put("accountInfo", account);
        reply.put("isYuqi", "N");
        reply.put("tzAmount", Reply.money(Reply.amount(user.get("dsbj"))));
        reply.put("t6343s", userAddresses(user));
        return reply;
    }

    /**
     * Creates an unpaid order (status DQR) to the user's address: from="GWC" takes the selected
     * cart rows (and removes them from the cart), else goodId/num/attribute, whose gmMoney must be
     * price times num. Every good must be on sale now and in stock; the stock is taken at once.
     */
    static Object submitOrder(Request r, JSONObject user) {
        JSONObject address = userRow(userRows("addresses", "F08", user), r.param("addressId"));
        if (address == null) {
            return Reply.fail("请选择收货地址");
        }
        List<JSONObject> wanted = new ArrayList<>();
        List<JSONObject> cartLines = new ArrayList<>();
        if ("GWC".equals(r.param("from"))) {
            cartLines = selectedLines(user);
            for (JSONObject line : cartLines) {
                wanted.add(orderLine(line.getString("F03"), line.getString("F04"), line.getString("F05")));
            }
            if (wanted.isEmpty()) {
                return Reply.fail("请先在购物车中选择商品");
            }
        } else {
            wanted.add(orderLine(r.param("goodId"), r.param("num"), r.param("attribute")));
        }
        BigDecimal total = BigDecimal.ZERO;
        long now = System.currentTimeMillis();
        for (JSONObject line : wanted) {
            JSONObject good = Backend.find("goods", "F01", line.getString("goodId"));
            int count = count(line.getString("num"));
            if (good == null || !"YFB".equals(good.getString("status"))
                    || Long.parseLong(good.getString("F09")) > now || Long.parseLong(good.getString("F22")) <= now) {
                return Reply.fail("商品不在抢购时间内");
            }
            if (count < 1 || count > count(text(good, "stock"))) {
                return Reply.fail(good.getString("F02") + "库存不足");
            }
            BigDecimal unit = Reply.amount(good.get("F07"));
            BigDecimal subtotal = unit.multiply(BigDecimal.valueOf(count));
            line.put("name", good.getString("F02"));
            line.put("imageCode", text(good, "pic"));
            line.put("price", Reply.money(unit));
            line.put("originalPrice", Reply.money(unit));
            line.put("payPrice", Reply.money(subtotal));
            total = total.add(subtotal);
        }
        if (!"GWC".equals(r.param("from")) && Reply.amount(r.param("gmMoney")).compareTo(total) != 0) {
            return Reply.fail("订单金额有误");
        }
        String orderId = newOrderId(now);
        for (int i = 0; i < wanted.size(); i++) {
            JSONObject line = wanted.get(i);
            JSONObject good = Backend.find("goods", "F01", line.getString("goodId"));
            int count = count(line.getString("num"));
            good.put("stock", String.valueOf(count(text(good, "stock")) - count));
            good.put("sales", String.valueOf(count(text(good, "sales")) + count));
            line.put("orderId", orderId + String.format("%02d", i + 1));
            line.put("pOrderId", orderId);
        }
        Backend.table("carts").removeAll(cartLines);
        boolean invoice = "S".equals(r.param("isinvoice"));
        JSONObject order = new JSONObject(true);
        order.put("orderId", orderId);
        order.put("userId", user.getString("F01"));
        order.put("payMoney", Reply.money(total));
        order.put("payType", "");
        order.put("startTime", String.valueOf(now));
        order.put("status", "DQR");
        order.put("deliveryStatus", "DFH");
        order.put("institutionCode", "");
        order.put("kdId", "");
        order.put("trackingNumber", "");
        order.put("applyStatus", "");
        order.put("addressId", address.getString("F01"));
        order.put("address", address.getString("F02"));
        order.put("name", address.getString("F03"));
        order.put("phone", address.getString("F04"));
        order.put("isinvoice", invoice ? "S" : "F");
        order.put("invoiceTitle", invoice ? r.param("invoiceTitle") : "");
        order.put("invoiceContent", invoice ? r.param("invoiceContent") : "");
        order.put("orderGoods", wanted);
        Backend.table("orders").add(order);
        return Reply.ok().fluentPut("orderId", orderId);
    }

    /** The day (yyyyMMdd) and the number of the day's order, e.g. 20151201003; a line adds its own two digits. */
    private static String newOrderId(long now) {
        String day = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(now));
        int count = 0;
        for (JSONObject order : Backend.table("orders")) {
            count += order.getString("orderId").startsWith(day) ? 1 : 0;
        }
        return day + String.format("%03d", count + 1);
    }

    /** The user's addresses (t6343s), the default first, paged after lastId. */
    static Object addresses(Request r, JSONObject user) {
        return Reply.page(Reply.ok(), "t6343s", userAddresses(user), r.param("lastId"), PAGE_SIZE, "F01");
    }

    /** Stores an address; the user's first one, or one sent with isDefault S, becomes the default. */
    static Object addAddress(Request r, JSONObject user) {
        if (r.param("name").trim().isEmpty()) {
            return Reply.fail("请输入收货人姓名");
        }
        if (!r.param("mobile").matches("1\\d{10}")) {
            return Reply.fail("手机号码格式不正确");
        }
        if (r.param("address").trim().isEmpty()) {
            return Reply.fail("请输入详细地址");
        }
        List<JSONObject> own = userRows("addresses", "F08", user);
        boolean isDefault = own.isEmpty() || "S".equals(r.param("isDefault"));
        if (isDefault) {
            for (JSONObject row : own) {
                row.put("F05", "F");
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("F01", Backend.nextId("addresses", "F01"));
        row.put("F02", r.param("address").trim());
        row.put("F03", r.param("name").trim());
        row.put("F04", r.param("mobile"));
        row.put("F05", isDefault ? "S" : "F");
        row.put("F06", r.param("telephone"));
        row.put("F07", r.param("postCode"));
        row.put("F08", user.getString("F01"));
        row.put("F09", String.valueOf(System.currentTimeMillis()));
        Backend.table("addresses").add(row);
        return Reply.ok("地址保存成功");
    }

    /** Removes the address; when it was the default, the user's oldest other address takes over. */
    static Object deleteAddress(Request r, JSONObject user) {
        List<JSONObject> own = userRows("addresses", "F08", user);
        JSONObject row = userRow(own, r.param("addressId"));
        if (row == null) {
            return Reply.fail("地址不存在");
        }
        Backend.table("addresses").remove(row);
        own.remove(row);
        if ("S".equals(row.getString("F05")) && !own.isEmpty()) {
            own.get(0).put("F05", "S");
        }
        return Reply.ok();
    }

    static Object setDefaultAddress(Request r, JSONObject user) {
        List<JSONObject> own = userRows("addresses", "F08", user);
        JSONObject row = userRow(own, r.param("addressId"));
        if (row == null) {
            return Reply.fail("地址不存在");
        }
        for (JSONObject other : own) {
            other.put("F05", other == row ? "S" : "F");
        }
        return Reply.ok();
    }

    /** The areas of a level (type SHENG/SHI/XIAN) under the parent id, as citys {F01, F05}. */
    static Object areas(Request r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject area : Backend.findAll("areas", "F03", r.param("type"))) {
            if (r.param("id").equals(area.getString("F02"))) {
                JSONObject row = new JSONObject(true);
                row.put("F01", area.getString("F01"));
                row.put("F05", area.getString("F05"));
                rows.add(row);
            }
        }
        return Reply.ok().fluentPut("citys", rows);
    }

    private static String text(JSONObject row, String key) {
        return row.getString(key) == null ? "" : row.getString(key);
    }

    private static int count(String value) {
        return value.matches("\\d{1,6}") ? Integer.parseInt(value) : 0;
    }

    /** "zhangwei" becomes "zh***ei". */
    private static String mask(String name) {
        return name.length() <= 4 ? name.charAt(0) + "***" : name.substring(0, 2) + "***" + name.substring(name.length() - 2);
    }

    private static List<JSONObject> lines(JSONObject order) {
        List<JSONObject> lines = new ArrayList<>();
        if (order.getJSONArray("orderGoods") != null) {
            for (int i = 0; i < order.getJSONArray("orderGoods").size(); i++) {
                lines.add(order.getJSONArray("orderGoods").getJSONObject(i));
            }
        }
        return lines;
    }

    private static JSONObject orderLine(String goodId, String num, String attribute) {
        JSONObject line = new JSONObject(true);
        line.put("goodId", goodId);
        line.put("num", num);
        line.put("attribute", attribute);
        line.put("favorablePrice", "0.00");
        line.put("serviceState", "");
        return line;
    }

    /** The rows of the table whose userField holds the user's id. */
    private static List<JSONObject> userRows(String table, String userField, JSONObject user) {
        return Backend.findAll(table, userField, user.getString("F01"));
    }

    private static JSONObject userRow(List<JSONObject> rows, String id) {
        for (JSONObject row : rows) {
            if (row.getString("F01").equals(id)) {
                return row;
            }
        }
        return null;
    }

    private static List<JSONObject> selectedLines(JSONObject user) {
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject line : userRows("carts", "F02", user)) {
            if ("S".equals(line.getString("F06"))) {
                lines.add(line);
            }
        }
        return lines;
    }

    private static List<JSONObject> userAddresses(JSONObject user) {
        List<JSONObject> own = userRows("addresses", "F08", user);
        own.sort(Comparator.comparing((JSONObject a) -> !"S".equals(a.getString("F05"))));
        return own;
    }
}
