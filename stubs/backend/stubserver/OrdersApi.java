// Part of the stand-in for the app's backend: the orders area (order lists, order detail, cancelling,
// confirming receipt, after-sales: returnable goods, applications, progress, waybills). The order
// demo's comment list is CommentsApi's commentList.htm. Seed: seed/orders.json.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Tables:
 * <ul>
 * <li>orders {orderId, userId (users.F01), status DQR unpaid / CG paid, deliveryStatus DFH to ship /
 * PSZ on its way / YWC received, payMoney, payType, startTime (epoch ms), institutionCode, kdId,
 * trackingNumber, applyStatus, name, phone, address (where it is delivered), orderGoods: [{orderId
 * (the line's own id, the sub-order), goodId, name, attribute, num, price, originalPrice,
 * favorablePrice, payPrice, imageCode, serviceState}]}. An order placed in the shop (ShopApi's
 * submitOrder) is a row here, with addressId, isinvoice, invoiceTitle and invoiceContent besides;
 * paying it (MoneyApi) sets status CG.</li>
 * <li>orderCancels {F01 id, F02 orderId, F03 userId, F04 state SQZ applied / QXCL being cancelled /
 * TKCL refunding / YWC done / QXSB refused, F05 application time (epoch ms; "" when an unpaid order
 * was closed at once), F06 reason, F07 last change, myOrderStatus SB (closed unpaid) / CG (paid),
 * applyType, steps: [{F01, F02, F03, F04 text, F05 epoch ms, optionTime text}]}. A cancelled order
 * leaves the order lists and shows in the cancelled list.</li>
 * <li>returns {refundId, userId, sOrderId (goods line), pOrderId, goodsId, goodsName, imageCode, num,
 * serviceType (the line's offer text, 退货 or 换货), questionDescription, backway, name, phone,
 * address, refundTime (epoch ms), status DSH to review / DYJ to send back / DQRSH sent back / DCL
 * being handled / TKZ refunding / YWC done / YQX cancelled / SHSB refused, logistics {companyId,
 * awbNumber, charges, deliveryTime}, steps: [{id, applyId, OptionUserId, message, optionTime}]}.</li>
 * <li>kdCompanies {F01 id, F02 name}.</li>
 * </ul>
 * Lists come newest first, PAGE_SIZE rows a page, the next page after the row named by lastId.
 */
public final class OrdersApi {

    static final int PAGE_SIZE = 10;
    private static final String[] LINE_KEYS = {"orderId", "goodId", "name", "attribute", "num", "price",
            "originalPrice", "favorablePrice", "payPrice", "imageCode", "serviceState"};
    private static final String[] ORDER_KEYS = {"orderId", "status", "deliveryStatus", "payMoney", "payType",
            "startTime", "institutionCode", "kdId", "trackingNumber"};

    private OrdersApi() {
    }

    public static void register(Backend b) {
        b.userRoute("/app/user/shop/order.htm", (r, user) -> orderList(r, user, false));
        b.userRoute("/app/user/shop/payOrder.htm", (r, user) -> orderList(r, user, true));
        b.userRoute("/app/user/shop/orderView.htm", OrdersApi::orderView);
        b.userRoute("/app/user/shop/cancelOrder.htm", (r, user) -> cancelOrder(r, user, false));
        b.userRoute("/app/user/shop/order/cancelOrder.htm", (r, user) -> cancelOrder(r, user, true));
        b.userRoute("/app/user/shop/order/confirmGood.htm", OrdersApi::confirmGood);
        b.userRoute("/app/user/shop/order/cancelOrderRecords.htm", OrdersApi::cancelRecords);
        b.userRoute("/app/user/shop/order/cancelOrderCase.htm", OrdersApi::cancelCase);
        b.userRoute("/app/user/shop/returnGood/canReturnsGood.htm", OrdersApi::returnableGoods);
        b.userRoute("/app/user/account/getMyAddress.htm", OrdersApi::orderAddress);
        b.userRoute("/app/user/shop/returnGood/returnsGoodApply.htm", OrdersApi::applyReturn);
        b.userRoute("/app/user/shop/returnGood/returnsGoodRecordList.htm", OrdersApi::returnRecords);
        b.userRoute("/app/user/shop/returnGood/cancelReturn.htm", OrdersApi::cancelReturn);
        b.userRoute("/app/user/shop/returnGood/returnCase.htm", OrdersApi::returnCase);
        b.userRoute("/app/user/shop/returnGood/kdCompany.htm", OrdersApi::companies);
        b.userRoute("/app/user/shop/returnGood/submitKdApply.htm", OrdersApi::submitWaybill);
    }

    /** The user's orders that are not cancelled (only the unpaid ones when unpaid), as list rows. */
    static Object orderList(Request r, JSONObject user, boolean unpaid) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : newestFirst(Backend.findAll("orders", "userId", user.getString("F01")), "startTime")) {
            if (cancelOf(order) != null || unpaid && !"DQR".equals(order.getString("status"))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            for (String key : ORDER_KEYS) {
                row.put(key, text(order, key));
            }
            if (unpaid) {
                row.put("applyStatus", text(order, "applyStatus"));
            }
            row.put("orderGoods", lines(order));
            rows.add(row);
        }
        return Reply.page(Reply.ok(), "order", rows, r.param("lastId"), PAGE_SIZE, "orderId");
    }

    /** Where the order goes and its goods. */
    static Object orderView(Request r, JSONObject user) {
        JSONObject order = Backend.own("orders", "orderId", r.param("orderId"), user);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        JSONObject info = new JSONObject(true);
        info.put("name", text(order, "name"));
        info.put("phone", text(order, "phone"));
        info.put("address", text(order, "address"));
        info.put("orderGoods", lines(order));
        return Reply.ok().fluentPut("userOrderInfo", info);
    }

    /**
     * An unpaid order is closed at once (from its list row or its detail). A paid order that has not
     * been received can be cancelled from its detail only, with a reason; the cancellation then
     * starts as an application (SQZ).
     */
    static Object cancelOrder(Request r, JSONObject user, boolean fromDetail) {
        JSONObject order = Backend.own("orders", "orderId", r.param("orderId"), user);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (cancelOf(order) != null) {
            return Reply.fail("该订单已申请取消");
        }
        String now = String.valueOf(System.currentTimeMillis());
        JSONObject cancel = new JSONObject(true);
        cancel.put("F01", Backend.nextId("orderCancels", "F01"));
        cancel.put("F02", order.getString("orderId"));
        cancel.put("F03", user.getString("F01"));
        cancel.put("applyType", "取消订单");
        cancel.put("steps", new JSONArray());
        JSONObject reply = Reply.ok();
        if ("DQR".equals(order.getString("status"))) {
            cancel.put("F04", "YWC");
            cancel.put("F05", "");
            cancel.put("F06", r.param("cancleReason"));
            cancel.put("F07", now);
            cancel.put("myOrderStatus", "SB");
            reply.put("resultMsg", "订单已取消");
        } else if (!fromDetail) {
            return Reply.fail("已付款的订单请在订单详情中申请取消");
        } else if ("YWC".equals(order.getString("deliveryStatus"))) {
            return Reply.fail("已收货的订单不能取消，请申请售后");
        } else if (r.param("cancleReason").isEmpty()) {
            return Reply.fail("请选择取消原因");
        } else {
            cancel.put("F04", "SQZ");
            cancel.put("F05", now);
            cancel.put("F06", r.param("cancleReason"));
            cancel.put("F07", now);
            cancel.put("myOrderStatus", "CG");
            reply.put("resultMsg", "取消申请已提交");
        }
        Backend.table("orderCancels").add(cancel);
        return reply;
    }

    /** A paid order on its way becomes received; its goods then wait for a comment (CommentsApi's evaluateItems). */
    static Object confirmGood(Request r, JSONObject user) {
        JSONObject order = Backend.own("orders", "orderId", r.param("orderId"), user);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (!"CG".equals(order.getString("status")) || !"PSZ".equals(order.getString("deliveryStatus"))
                || cancelOf(order) != null) {
            return Reply.fail("该订单当前不能确认收货");
        }
        order.put("deliveryStatus", "YWC");
        for (JSONObject line : lines(order)) {
            JSONObject item = new JSONObject(true);
            item.put("F01", Backend.nextId("evaluateItems", "F01"));
            item.put("userId", user.getString("F01"));
            item.put("orderId", order.getString("orderId"));
            item.put("goodsId", line.getString("goodId"));
            item.put("itemPricing", line.getString("price"));
            item.put("saleNums", line.getString("num"));
            item.put("totalPrice", text(order, "payMoney"));
            item.put("commentId", "");
            Backend.table("evaluateItems").add(item);
        }
        return Reply.ok("确认收货成功");
    }

    /** The user's cancelled orders (keys as the app reads them, including orderGdoods). */
    static Object cancelRecords(Request r, JSONObject user) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject cancel : newestFirst(Backend.findAll("orderCancels", "F03", user.getString("F01")), "F07")) {
            JSONObject order = Backend.find("orders", "orderId", cancel.getString("F02"));
            if (order == null) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            for (String key : new String[] {"F01", "F02", "F03", "F04", "F05", "F06", "F07", "myOrderStatus"}) {
                row.put(key, text(cancel, key));
            }
            row.put("orderId", text(order, "orderId"));
            row.put("orderTime", text(order, "startTime"));
            row.put("payMoney", text(order, "payMoney"));
            row.put("payType", text(order, "payType"));
            row.put("orderGdoods", lines(order));
            rows.add(row);
        }
        return Reply.page(Reply.ok(), "cancleOrderRecord", rows, r.param("lastId"), PAGE_SIZE, "orderId");
    }

    /** The steps of an order's cancellation; without steps only the application is told. */
    static Object cancelCase(Request r, JSONObject user) {
        JSONObject order = Backend.own("orders", "orderId", r.param("orderId"), user);
        JSONObject cancel = order == null ? null : cancelOf(order);
        if (cancel == null) {
            return Reply.fail("该订单没有取消记录");
        }
        JSONObject reply = Reply.ok();
        JSONArray steps = cancel.getJSONArray("steps");
        if (steps != null && !steps.isEmpty()) {
            reply.put("cancelStatus", steps);
        }
        String applied = text(cancel, "F05").isEmpty() ? text(cancel, "F07") : text(cancel, "F05");
        reply.put("onSumit", "您的取消申请已提交");
        reply.put("onSumitTime", time(applied));
        reply.put("applyType", text(cancel, "applyType"));
        return reply;
    }

    /**
     * Every goods line of the user's received orders, with its latest after-sales case: none (WSQ)
     * or a cancelled one (YQX) lets the line be applied for.
     */
    static Object returnableGoods(Request r, JSONObject user) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : newestFirst(Backend.findAll("orders", "userId", user.getString("F01")), "startTime")) {
            if (!"CG".equals(order.getString("status")) || !"YWC".equals(order.getString("deliveryStatus"))
                    || cancelOf(order) != null) {
                continue;
            }
            for (JSONObject line : lines(order)) {
                JSONObject latest = latestReturn(line.getString("orderId"));
                JSONObject row = new JSONObject(true);
                row.put("refundId", latest == null ? "" : latest.getString("refundId"));
                row.put("orderId", line.getString("orderId"));
                row.put("pOrderId", order.getString("orderId"));
                row.put("placeOrderTime", time(text(order, "startTime")));
                row.put("goodId", line.getString("goodId"));
                row.put("imageCode", line.getString("imageCode"));
                row.put("name", line.getString("name"));
                row.put("num", line.getString("num"));
                row.put("totalPrice", Reply.money(Reply.amount(line.get("price"))
                        .multiply(Reply.amount(line.get("num")))));
                row.put("serviceState", line.getString("serviceState"));
                row.put("returnApplyStuts", latest == null ? "WSQ"
                        : "YQX".equals(latest.getString("status")) ? "YQX" : "YSQ");
                row.put("tuihuo", "退货");
                row.put("huanhuo", "换货");
                rows.add(row);
            }
        }
        return Reply.page(Reply.ok(), "orderGoodInfo", rows, r.param("lastId"), PAGE_SIZE, "orderId");
    }

    /** The contact of an order (orderId is the order's own id): where it was delivered. */
    static Object orderAddress(Request r, JSONObject user) {
        JSONObject order = Backend.own("orders", "orderId", r.param("orderId"), user);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        JSONObject address = new JSONObject(true);
        address.put("F03", text(order, "address"));
        address.put("F04", text(order, "name"));
        address.put("F05", text(order, "phone"));
        return Reply.ok().fluentPut("t6343s", address);
    }

    /** Opens an after-sales case for a goods line of a received order. */
    static Object applyReturn(Request r, JSONObject user) {
        JSONObject order = null;
        JSONObject line = null;
        for (JSONObject o : Backend.findAll("orders", "userId", user.getString("F01"))) {
            for (JSONObject l : lines(o)) {
                if (l.getString("orderId").equals(r.param("sOrderId"))) {
                    order = o;
                    line = l;
                }
            }
        }
        if (line == null) {
            return Reply.fail("订单商品不存在");
        }
        if (!"CG".equals(order.getString("status")) || !"YWC".equals(order.getString("deliveryStatus"))) {
            return Reply.fail("确认收货后才能申请售后");
        }
        JSONObject latest = latestReturn(line.getString("orderId"));
        if (latest != null && !"YQX".equals(latest.getString("status"))) {
            return Reply.fail("该商品已申请售后");
        }
        int num = r.param("num").matches("\\d{1,9}") ? Integer.parseInt(r.param("num")) : 0;
        if (num < 1 || num > Integer.parseInt(line.getString("num"))) {
            return Reply.fail("申请数量有误");
        }
        if (!List.of("退货", "换货").contains(r.param("serviceType"))) {
            return Reply.fail("请选择服务类型");
        }
        if (r.param("backway").isEmpty() || r.param("name").isEmpty() || !r.param("phone").matches("1\\d{10}")) {
            return Reply.fail("请填写完整的返回方式和联系人信息");
        }
        String refundId = Backend.nextId("returns", "refundId");
        String now = String.valueOf(System.currentTimeMillis());
        JSONObject ret = new JSONObject(true);
        ret.put("refundId", refundId);
        ret.put("userId", user.getString("F01"));
        ret.put("sOrderId", line.getString("orderId"));
        ret.put("pOrderId", order.getString("orderId"));
        ret.put("goodsId", line.getString("goodId"));
        ret.put("goodsName", line.getString("name"));
        ret.put("imageCode", line.getString("imageCode"));
        ret.put("num", String.valueOf(num));
        for (String key : new String[] {"serviceType", "questionDescription", "backway", "name", "phone", "address"}) {
            ret.put(key, r.param(key));
        }
        ret.put("refundTime", now);
        ret.put("status", "DSH");
        ret.put("steps", new JSONArray());
        addStep(ret, user, "您的" + r.param("serviceType") + "申请已提交，等待审核", now);
        Backend.table("returns").add(ret);
        return Reply.ok("售后申请已提交");
    }

    /** The user's after-sales cases. */
    static Object returnRecords(Request r, JSONObject user) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject ret : newestFirst(Backend.findAll("returns", "userId", user.getString("F01")), "refundTime")) {
            JSONObject row = new JSONObject(true);
            for (String key : new String[] {"refundId", "goodsId", "goodsName", "imageCode", "num", "pOrderId",
                    "refundTime", "sOrderId", "status"}) {
                row.put(key, text(ret, key));
            }
            row.put("refundTimeStr", time(text(ret, "refundTime")));
            row.put("kdBtn", "DYJ".equals(ret.getString("status")) ? "1" : "0");
            rows.add(row);
        }
        return Reply.page(Reply.ok(), "refundRecords", rows, r.param("lastId"), PAGE_SIZE, "refundId");
    }

    /** Cancels a case that is still being reviewed or waits for the goods. */
    static Object cancelReturn(Request r, JSONObject user) {
        JSONObject ret = Backend.own("returns", "refundId", r.param("refundId"), user);
        if (ret == null || !ret.getString("sOrderId").equals(r.param("sOrderId"))) {
            return Reply.fail("售后记录不存在");
        }
        if (!"DSH".equals(ret.getString("status")) && !"DYJ".equals(ret.getString("status"))) {
            return Reply.fail("当前状态不能取消售后申请");
        }
        ret.put("status", "YQX");
        addStep(ret, user, "您已取消售后申请", String.valueOf(System.currentTimeMillis()));
        return Reply.ok("售后申请已取消");
    }

    /** The steps of an after-sales case. */
    static Object returnCase(Request r, JSONObject user) {
        JSONObject ret = Backend.own("returns", "refundId", r.param("refundId"), user);
        if (ret == null) {
            return Reply.fail("售后记录不存在");
        }
        JSONArray details = new JSONArray();
        for (int i = 0; i < ret.getJSONArray("steps").size(); i++) {
            JSONObject step = new JSONObject(true);
            step.putAll(ret.getJSONArray("steps").getJSONObject(i));
            step.put("optionTimeStr", time(step.getString("optionTime")));
            details.add(step);
        }
        JSONObject reply = Reply.ok();
        if (!details.isEmpty()) {
            reply.put("progressDetails", details);
        }
        reply.put("onSumitReturn", "您的售后申请已提交");
        reply.put("onSumitTimeReturn", time(text(ret, "refundTime")));
        reply.put("applyReturnType", text(ret, "serviceType"));
        return reply;
    }

    static Object companies(Request r, JSONObject user) {
        return Reply.ok().fluentPut("kdCompanys", Backend.table("kdCompanies"));
    }

    /** The waybill of goods sent back: the case must wait for them (DYJ); it then waits for their arrival. */
    static Object submitWaybill(Request r, JSONObject user) {
        JSONObject ret = Backend.own("returns", "refundId", r.param("refundId"), user);
        if (ret == null) {
            return Reply.fail("售后记录不存在");
        }
        if (!"DYJ".equals(ret.getString("status"))) {
            return Reply.fail("当前状态不能填写物流信息");
        }
        JSONObject company = Backend.find("kdCompanies", "F01", r.param("logisticsCompanyId"));
        if (company == null) {
            return Reply.fail("请选择物流公司");
        }
        if (r.param("AWBNumber").isEmpty() || !r.param("courierCharges").matches("\\d+(\\.\\d+)?")
                || !r.param("deliveryTime").matches("\\d{4}-\\d{2}-\\d{2}")) {
            return Reply.fail("请填写完整的物流信息");
        }
        JSONObject logistics = new JSONObject(true);
        logistics.put("companyId", company.getString("F01"));
        logistics.put("awbNumber", r.param("AWBNumber"));
        logistics.put("charges", Reply.money(new BigDecimal(r.param("courierCharges"))));
        logistics.put("deliveryTime", r.param("deliveryTime"));
        ret.put("logistics", logistics);
        ret.put("status", "DQRSH");
        addStep(ret, user, "您已寄回商品：" + company.getString("F02") + "，运单号" + r.param("AWBNumber"),
                String.valueOf(System.currentTimeMillis()));
        return Reply.ok("物流信息已提交");
    }

    private static JSONObject cancelOf(JSONObject order) {
        return Backend.find("orderCancels", "F02", order.getString("orderId"));
    }

    private static JSONObject latestReturn(String sOrderId) {
        List<JSONObject> found = newestFirst(Backend.findAll("returns", "sOrderId", sOrderId), "refundTime");
        return found.isEmpty() ? null : found.get(0);
    }

    /** The order's goods lines as the app reads them, each naming its order as pOrderId. */
    private static List<JSONObject> lines(JSONObject order) {
        List<JSONObject> lines = new ArrayList<>();
        JSONArray goods = order.getJSONArray("orderGoods");
        for (int i = 0; goods != null && i < goods.size(); i++) {
            JSONObject line = new JSONObject(true);
            for (String key : LINE_KEYS) {
                line.put(key, text(goods.getJSONObject(i), key));
            }
            line.put("pOrderId", order.getString("orderId"));
            lines.add(line);
        }
        return lines;
    }

    private static void addStep(JSONObject ret, JSONObject user, String message, String time) {
        JSONArray steps = ret.getJSONArray("steps");
        JSONObject step = new JSONObject(true);
        step.put("id", String.valueOf(steps.size() + 1));
        step.put("applyId", ret.getString("refundId"));
        step.put("OptionUserId", user.getString("F01"));
        step.put("message", message);
        step.put("optionTime", time);
        steps.add(0, step);
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows, String timeKey) {
        List<JSONObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((JSONObject row) -> number(text(row, timeKey))).reversed());
        return sorted;
    }

    private static String text(JSONObject row, String key) {
        String value = row.getString(key);
        return value == null ? "" : value;
    }

    private static long number(String text) {
        return text.matches("\\d+") ? Long.parseLong(text) : 0L;
    }

    /** Epoch ms as "yyyy-MM-dd HH:mm"; "" for no time. */
    private static String time(String millis) {
        return millis.matches("\\d+") ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(millis))) : "";
    }
}
