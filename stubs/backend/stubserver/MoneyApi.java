// Part of the stand-in for the app's backend: the money area (recharge, withdrawal, bank cards, the
// bank and region lists, paying a shop order). Seed: seed/money.json.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables:
 * <ul>
 * <li>banks {F01 id (10..34, the ids the app has a logo for), F02 name}.</li>
 * <li>bankCards {id, userId, BankID, Bankname, City (district code), BankKhhName (subbranch),
 * BankNumber (in full; replies show its first 4 and last 4 digits), status}. At most three a user.</li>
 * <li>rechargeRecords {userId, cardNo (in full), totalAmount}: money recharged through a card and not
 * withdrawn yet; it goes back to that card without fee.</li>
 * <li>recharges {F01 id (the order number is CZ and its ten digits), userId, amount, channel, tn,
 * status DZF unpaid, time}; withdrawals {F01, userId, cardId, amount, fee, time, status SQZ
 * applied}; payments {F01, orderId, userId, method, amount, status DZF unpaid, time, tn (UnionPay)}
 * for an order paid through a payment service. A withdrawal and a payment from the balance also
 * add a row to budgetDetails (see WealthApi).</li>
 * </ul>
 * It also reads ShopApi's areas (regions), and OrdersApi's orders (the shop's too) to pay one.
 * The region list and the shop account summary are served here for both areas' screens: ShopApi's
 * areas and accountInfo, with what this area's screens read besides.
 *
 * A recharge or a payment through a payment service stays unpaid here: only the service's own
 * notice would mark it paid, and none comes. Paying from the balance is done at once.
 *
 * The app reads some values under the empty key, as its code names them: a bank's id
 * (AddBankCardActivity), a region's name, which that screen uses as the region's id as well, the
 * UnionPay transaction number, and the order page's balance. They are sent under "" too, and a
 * region sent back from that screen is looked up by its name when no code matches.
 */
public final class MoneyApi {

    static final int PAGE_SIZE = 10;
    static final int MAX_CARDS = 3;
    static final BigDecimal RECHARGE_MIN = new BigDecimal("10");
    static final BigDecimal RECHARGE_MAX = new BigDecimal("500000");
    static final BigDecimal RECHARGE_PAY_MAX = new BigDecimal("50000");
    static final BigDecimal WITHDRAW_MIN = new BigDecimal("100");
    static final BigDecimal WITHDRAW_MAX = new BigDecimal("50000");
    /** The fee on the part of a withdrawal that was not recharged through the card it goes to. */
    static final BigDecimal WITHDRAW_FEE_RATE = new BigDecimal("0.005");
    static final String PARTNER_ID = "201508100000001";
    static final String MD5_KEY = "stand-in-md5-key";

    private MoneyApi() {
    }

    public static void register(Backend b) {
        b.userRoute("/app/user/account/getRechargeInfo.htm", MoneyApi::rechargeInfo);
        b.userRoute("/app/user/account/recharge.htm", MoneyApi::recharge);
        b.userRoute("/app/user/account/getWithdrawalInfo.htm", MoneyApi::withdrawalInfo);
        b.userRoute("/app/user/account/withdrawal.htm", MoneyApi::withdraw);
        b.userRoute("/app/user/account/myBankCard.htm", MoneyApi::myBankCards);
        b.userRoute("/app/user/account/deleteBankCard.htm", MoneyApi::deleteBankCard);
        b.userRoute("/app/user/account/addBankCard.htm", (r, user) -> saveBankCard(r, user, true));
        b.userRoute("/app/user/account/updateBankCard.htm", (r, user) -> saveBankCard(r, user, false));
        b.route("/app/base/bankInfo.htm", MoneyApi::banks);
        b.route("/app/base/areaInfo.htm", MoneyApi::areas);
        b.userRoute("/app/user/info/shopGetAccountInfo.htm", MoneyApi::accountInfo);
        b.userRoute("/app/shop/shopPurchase.htm", MoneyApi::purchase);
    }

    /** The recharge limits, and the partner data of the LianLian channel. */
    static Object rechargeInfo(Request r, JSONObject user) {
        JSONObject reply = Reply.ok();
        reply.put("min", Reply.money(RECHARGE_MIN));
        reply.put("max", Reply.money(RECHARGE_MAX));
        reply.put("pMax", Reply.money(RECHARGE_PAY_MAX));
        reply.put("oid_partner", PARTNER_ID);
        reply.put("md5_key", MD5_KEY);
        reply.put("mPhone", flag("TG".equals(user.getJSONObject("userRzInfo").getString("F03"))));
        reply.put("mRealname", flag("TG".equals(user.getString("F14"))));
        reply.put("isTest", "F");
        return reply;
    }

    /** Opens an unpaid recharge order and hands back what the payment channel needs. */
    static Object recharge(Request r, JSONObject user) {
        String channel = r.param("paymentInstitution");
        if (!"UNIONPAY".equals(channel) && !"LIANLIANGATE".equals(channel)) {
            return Reply.fail("不支持的支付渠道");
        }
        BigDecimal amount = number(r.param("amount"));
        if (amount == null || amount.compareTo(RECHARGE_MIN) < 0 || amount.compareTo(RECHARGE_MAX) > 0) {
            return Reply.fail("充值金额不能低于" + Reply.money(RECHARGE_MIN) + "元，不能高于" + Reply.money(RECHARGE_MAX) + "元");
        }
        JSONObject order = new JSONObject(true);
        order.put("F01", Backend.nextId("recharges", "F01"));
        order.put("userId", user.getString("F01"));
        order.put("amount", Reply.money(amount));
        order.put("channel", channel);
        order.put("tn", digest(order.getString("F01") + channel).substring(0, 21));
        order.put("status", "DZF");
        order.put("time", String.valueOf(System.currentTimeMillis()));
        Backend.table("recharges").add(order);
        JSONObject risk = new JSONObject(true);
        risk.put("user_info_mercht_userno", user.getString("F01"));
        risk.put("user_info_bind_phone", user.getString("F04"));
        JSONObject reply = Reply.ok();
        reply.put("no_order", String.format("CZ%010d", Long.parseLong(order.getString("F01"))));
        reply.put("risk_item", risk.toJSONString());
        reply.put("", order.getString("tn"));
        return reply;
    }

    /** The user's cards, the limits, the fee rate and what each card may take back without fee. */
    static Object withdrawalInfo(Request r, JSONObject user) {
        List<JSONObject> cards = new ArrayList<>();
        for (JSONObject card : Backend.findAll("bankCards", "userId", user.getString("F01"))) {
            cards.add(cardRow(card));
        }
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject record : Backend.findAll("rechargeRecords", "userId", user.getString("F01"))) {
            JSONObject row = new JSONObject(true);
            row.put("cardNo", masked(record.getString("cardNo")));
            row.put("totalAmount", record.getString("totalAmount"));
            records.add(row);
        }
        JSONObject reply = Reply.ok();
        reply.put("bankCards", cards);
        reply.put("zhtzc", Reply.money(Reply.amount(user.get("dsbj"))));
        reply.put("min", Reply.money(WITHDRAW_MIN));
        reply.put("max", Reply.money(WITHDRAW_MAX));
        reply.put("amountKeepProportion", WITHDRAW_FEE_RATE.toPlainString());
        reply.put("records", records);
        return reply;
    }

    /**
     * Checks the withdrawal password, the card and the amount; the amount leaves the balance and is
     * frozen until the bank has paid it, the fee is taken from it, and the month's records show it.
     */
    static Object withdraw(Request r, JSONObject user) {
        if (!"YSZ".equals(user.getJSONObject("userRzInfo").getString("F05"))) {
            return Reply.fail("请先设置提现密码");
        }
        JSONObject card = Backend.own("bankCards", "id", r.param("id"), user);
        if (card == null) {
            return Reply.fail("请选择提现银行卡");
        }
        BigDecimal amount = number(r.param("amount"));
        if (amount == null || amount.compareTo(WITHDRAW_MIN) < 0 || amount.compareTo(WITHDRAW_MAX) > 0) {
            return Reply.fail("提现金额不能低于" + Reply.money(WITHDRAW_MIN) + "元，不能高于" + Reply.money(WITHDRAW_MAX) + "元");
        }
        if (!r.param("password").equals(user.getString("withdrawPassword"))) {
            return Reply.fail("提现密码错误");
        }
        BigDecimal balance = Reply.amount(user.get("zhye"));
        if (amount.compareTo(balance) > 0) {
            return Reply.fail("账户余额不足");
        }
        BigDecimal free = BigDecimal.ZERO;
        JSONObject record = null;
        for (JSONObject row : Backend.findAll("rechargeRecords", "userId", user.getString("F01"))) {
            if (card.getString("BankNumber").equals(row.getString("cardNo"))) {
                record = row;
                free = amount.min(Reply.amount(row.get("totalAmount")));
            }
        }
        BigDecimal fee = amount.subtract(free).multiply(WITHDRAW_FEE_RATE).setScale(2, RoundingMode.HALF_UP);
        if (record != null) {
            record.put("totalAmount", Reply.money(Reply.amount(record.get("totalAmount")).subtract(free)));
        }
        user.put("zhye", Reply.money(balance.subtract(amount)));
        user.put("djje", Reply.money(Reply.amount(user.get("djje")).add(amount)));
        String now = String.valueOf(System.currentTimeMillis());
        JSONObject withdrawal = new JSONObject(true);
        withdrawal.put("F01", Backend.nextId("withdrawals", "F01"));
        withdrawal.put("userId", user.getString("F01"));
        withdrawal.put("cardId", card.getString("id"));
        withdrawal.put("amount", Reply.money(amount));
        withdrawal.put("fee", Reply.money(fee));
        withdrawal.put("time", now);
        withdrawal.put("status", "SQZ");
        Backend.table("withdrawals").add(withdrawal);
        WealthApi.addExpense(user, "提现", amount, now, "提现到" + card.getString("Bankname") + "，手续费" + Reply.money(fee) + "元");
        return Reply.ok();
    }

    /** The user's cards, PAGE_SIZE a page, the next page after the card named by lastId. */
    static Object myBankCards(Request r, JSONObject user) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject card : Backend.findAll("bankCards", "userId", user.getString("F01"))) {
            rows.add(cardRow(card));
        }
        return Reply.page(Reply.ok(), "bankCards", rows, r.param("lastId"), PAGE_SIZE, "id");
    }

    static Object deleteBankCard(Request r, JSONObject user) {
        JSONObject card = Backend.own("bankCards", "id", r.param("id"), user);
        if (card == null) {
            return Reply.fail("银行卡不存在");
        }
        Backend.table("bankCards").remove(card);
        return Reply.ok();
    }

    /** Adds a card (number required, at most MAX_CARDS) or changes a card's bank, region and subbranch. */
    static Object saveBankCard(Request r, JSONObject user, boolean add) {
        JSONObject card;
        if (add) {
            if (!"TG".equals(user.getString("F14"))) {
                return Reply.fail("请先完成实名认证");
            }
            if (Backend.findAll("bankCards", "userId", user.getString("F01")).size() >= MAX_CARDS) {
                return Reply.fail("最多绑定" + MAX_CARDS + "张银行卡");
            }
            if (!r.param("number").matches("\\d{16,19}")) {
                return Reply.fail("银行卡号格式不正确");
            }
            if (Backend.find("bankCards", "BankNumber", r.param("number")) != null) {
                return Reply.fail("该银行卡已被绑定");
            }
            card = new JSONObject(true);
            card.put("id", Backend.nextId("bankCards", "id"));
            card.put("userId", user.getString("F01"));
            card.put("BankNumber", r.param("number"));
            card.put("status", "QY");
        } else {
            card = Backend.own("bankCards", "id", r.param("id"), user);
            if (card == null) {
                return Reply.fail("银行卡不存在");
            }
        }
        JSONObject bank = Backend.find("banks", "F01", r.param("bankId"));
        if (bank == null) {
            return Reply.fail("请选择开户银行");
        }
        JSONObject district = area(r.param("code"), "XIAN");
        if (district == null) {
            return Reply.fail("请选择开户地区");
        }
        if (r.param("subbranch").trim().isEmpty()) {
            return Reply.fail("请输入开户支行");
        }
        card.put("BankID", bank.getString("F01"));
        card.put("Bankname", bank.getString("F02"));
        card.put("City", district.getString("F01"));
        card.put("BankKhhName", r.param("subbranch").trim());
        if (add) {
            Backend.table("bankCards").add(card);
        }
        return Reply.ok();
    }

    static Object banks(Request r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject bank : Backend.table("banks")) {
            JSONObject row = new JSONObject(true);
            row.put("id", bank.getString("F01"));
            row.put("name", bank.getString("F02"));
            row.put("", bank.getString("F01"));
            rows.add(row);
        }
        return Reply.ok().fluentPut("banks", rows);
    }

    /**
     * The region lists of ShopApi.areas. The add-card screen names the parent under "" (by the name
     * it read), so its parent is looked up first, and the list is the level below it.
     */
    static Object areas(Request r) {
        Map<String, String> params = new LinkedHashMap<>(r.params);
        if (!params.containsKey("id")) {
            JSONObject parent = r.param("").isEmpty() ? null
                    : area(r.param(""), "XIAN".equals(r.param("type")) ? "SHI" : "SHENG");
            params.put("id", parent == null ? "" : parent.getString("F01"));
            params.put("type", parent == null ? "SHENG" : "SHENG".equals(parent.getString("F03")) ? "SHI" : "XIAN");
        }
        JSONObject reply = (JSONObject) ShopApi.areas(new Request(r.path, params));
        for (Object row : reply.getJSONArray("citys")) {
            ((JSONObject) row).put("", ((JSONObject) row).getString("F05"));
        }
        return reply;
    }

    /** ShopApi.accountInfo, with the balance (F01) under "" too, where the order pay page reads it. */
    static Object accountInfo(Request r, JSONObject user) {
        JSONObject reply = (JSONObject) ShopApi.accountInfo(r, user);
        JSONObject info = reply.getJSONObject("accountInfo");
        info.put("", info.getString("F01"));
        return reply;
    }

    /**
     * Pays the user's unpaid order: from the balance at once (the order turns CG), or through
     * Alipay, WeChat or UnionPay, whose parameters are handed back for the app's payment service.
     */
    static Object purchase(Request r, JSONObject user) {
        String orderId = r.param("orderId");
        JSONObject order = Backend.own("orders", "orderId", orderId, user);
        if (order == null || Backend.find("orderCancels", "F02", orderId) != null) {
            return Reply.fail("订单不存在");
        }
        if (!"DQR".equals(order.getString("status"))) {
            return Reply.fail("订单已支付");
        }
        BigDecimal amount = Reply.amount(order.get("payMoney"));
        String method = r.param("paymentInstitution");
        JSONObject reply = Reply.ok();
        if ("BALANCE".equals(method)) {
            BigDecimal balance = Reply.amount(user.get("zhye"));
            if (amount.compareTo(balance) > 0) {
                return Reply.fail("账户余额不足");
            }
            user.put("zhye", Reply.money(balance.subtract(amount)));
            order.put("status", "CG");
            order.put("payType", "YE");
            WealthApi.addExpense(user, "购物", amount, String.valueOf(System.currentTimeMillis()), "订单" + orderId);
            return reply;
        }
        if (!"ALIPAY".equals(method) && !"WEIXINPAY".equals(method) && !"SHOPUNIONPAY".equals(method)) {
            return Reply.fail("不支持的支付方式");
        }
        JSONObject payment = new JSONObject(true);
        payment.put("F01", Backend.nextId("payments", "F01"));
        payment.put("orderId", orderId);
        payment.put("userId", user.getString("F01"));
        payment.put("method", method);
        payment.put("amount", Reply.money(amount));
        payment.put("status", "DZF");
        payment.put("time", String.valueOf(System.currentTimeMillis()));
        Backend.table("payments").add(payment);
        String tradeNo = orderId + "-" + payment.getString("F01");
        if ("ALIPAY".equals(method)) {
            String info = "partner=\"" + PARTNER_ID + "\"&out_trade_no=\"" + tradeNo + "\"&subject=\"订单"
                    + orderId + "\"&total_fee=\"" + Reply.money(amount)
                    + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
            reply.put("aliParam", info + "&sign=\"" + digest(info + MD5_KEY) + "\"&sign_type=\"MD5\"");
        } else if ("WEIXINPAY".equals(method)) {
            JSONObject param = new JSONObject(true);
            param.put("appid", "wx" + PARTNER_ID);
            param.put("partnerid", PARTNER_ID);
            param.put("prepayid", "wx" + digest(tradeNo).substring(0, 30));
            param.put("package", "Sign=WXPay");
            param.put("noncestr", digest(tradeNo + payment.getString("time")).substring(0, 16));
            param.put("timestamp", String.valueOf(Long.parseLong(payment.getString("time")) / 1000));
            StringBuilder signed = new StringBuilder();
            for (String key : param.keySet()) {
                signed.append(key).append('=').append(param.getString(key)).append('&');
            }
            param.put("sign", digest(signed + "key=" + MD5_KEY).toUpperCase());
            reply.put("app_param", param);
        } else {
            payment.put("tn", digest(tradeNo).substring(0, 21));
            reply.put("", payment.getString("tn"));
        }
        return reply;
    }

    /** A card as the app's lists read it, its number shown by its first 4 and last 4 digits. */
    private static JSONObject cardRow(JSONObject card) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[] {"id", "BankID", "Bankname", "City", "BankKhhName", "status"}) {
            row.put(key, card.getString(key));
        }
        row.put("BankNumber", masked(card.getString("BankNumber")));
        return row;
    }

    private static String masked(String number) {
        if (number.length() < 8) {
            return number;
        }
        return number.substring(0, 4) + "*".repeat(number.length() - 8) + number.substring(number.length() - 4);
    }

    /** The region with this code, else the one of this level with this name (see the class note). */
    private static JSONObject area(String codeOrName, String level) {
        JSONObject area = Backend.find("areas", "F01", codeOrName);
        if (area != null) {
            return area;
        }
        for (JSONObject row : Backend.findAll("areas", "F05", codeOrName)) {
            if (level.equals(row.getString("F03"))) {
                return row;
            }
        }
        return null;
    }

    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String flag(boolean yes) {
        return yes ? "S" : "F";
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
