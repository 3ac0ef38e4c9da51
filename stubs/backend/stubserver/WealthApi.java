// Part of the stand-in for the app's backend: the My wealth tab (trade records, the tender
// account, held plans and debts with exit and transfer, the monthly budget). Seed: seed/wealth.json.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Tables, each row owned by its userId (the users row's F01):
 * tradeRecords {F01 id, kind (1 投资, 2 回款, 3 转让), code (a TradeType value: 1 bid, 2 debt bought,
 * 3 bid repayment; 0 other), status (ApplyStatus name; for kind 3 a TransferStatus name), orderTime,
 * title, amount, type (plan type 1-4), debtId (kind 3: the transferred userDebts row), projectId
 * (kind 1 rows of InvestApi's purchases: the plan, bid or debt bought)};
 * userPlans {F01 id, state (1 applying, 2 held, 3 redeemed), planId (a purchase's plan), title,
 * type (1-4), earningsWay, isDay, lockTime (months), lockDay, buyAmount, rate (yearly fraction),
 * earned, monthPrincipal, expectedPrincipal, remainingNper, nextDate, discount, remainingTime,
 * progress, recyclingAmount, endDate, exitAt (set when the plan ends next month)};
 * userDebts {F01 debt id, state as userPlans, bidId, F11 title, buyPrice, F10 original debt, F04 held
 * amount, F05 rate, F06 term (months), isDay, loanDay, remainingTime, progress, dsbx, hkqs, syqs,
 * xghkr next repayment, isTransfer (S may be transferred), F07 (F not on transfer, S on transfer),
 * transferPrice, earned, hsje recovered, jqsj settled};
 * budgetDetails {F01 id, typeName, F05 income, F06 expenditure ("0.00" when the other is set),
 * F07 time, F09 remark}. Times are epoch milliseconds as text.
 */
public final class WealthApi {

    static final int PAGE_SIZE = 10;

    private WealthApi() {
    }

    public static void register(Backend b) {
        b.userRoute("/app/user/account/tradeRecord.htm", WealthApi::tradeRecords);
        b.userRoute("/app/user/financial/tenderAccount.htm", WealthApi::tenderAccount);
        b.userRoute("/app/user/financial/userProject.htm", WealthApi::userProjects);
        b.userRoute("/app/user/financial/userDebt.htm", WealthApi::userDebts);
        b.userRoute("/app/user/financial/exitProject.htm", WealthApi::exitProject);
        b.userRoute("/app/user/financial/debtTransfer.htm", WealthApi::debtTransfer);
        b.userRoute("/app/user/financial/debtTransferCancel.htm", WealthApi::debtTransferCancel);
        b.userRoute("/app/user/account/budgetDetail.htm", WealthApi::budgetDetails);
    }

    /** type 1 buys, 2 repayments received, 3 debt transfers; newest first, paged by record id. */
    static Object tradeRecords(Request r, JSONObject user) {
        String kind = r.param("type");
        if (!kind.matches("[123]")) {
            return Reply.fail("记录类型有误");
        }
        List<JSONObject> records = mine("tradeRecords", user, "kind", kind);
        records.sort(Comparator.comparing((JSONObject t) -> Long.parseLong(t.getString("orderTime")))
                .thenComparing(t -> Long.parseLong(t.getString("F01"))).reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject record : records) {
            JSONObject row = new JSONObject(true);
            row.put("id", record.getString("F01"));
            if ("3".equals(kind)) {
                row.put("transferStatus", record.getString("status"));
            } else {
                row.put("code", record.getString("code"));
                row.put("status", record.getString("status"));
                row.put("type", record.getString("type"));
            }
            row.put("orderTime", record.getString("orderTime"));
            row.put("title", record.getString("title"));
            row.put("amount", record.getString("amount"));
            rows.add(row);
        }
        return Reply.page(Reply.ok(), "records", rows, r.param("lastId"), PAGE_SIZE, "id");
    }

    /**
     * The held plans' and debts' amounts, their earnings so far (held and redeemed) and today's
     * interest (amount times the yearly rate over 365), each for plans, for bids and in total.
     */
    static Object tenderAccount(Request r, JSONObject user) {
        BigDecimal[] plan = sums(mine("userPlans", user, null, null), "buyAmount", "rate");
        BigDecimal[] bid = sums(mine("userDebts", user, null, null), "F04", "F05");
        JSONObject account = new JSONObject(true);
        account.put("financilaAmount", Reply.money(plan[0].add(bid[0])));
        account.put("totalEarnings", Reply.money(plan[1].add(bid[1])));
        account.put("todayEarnings", Reply.money(plan[2].add(bid[2])));
        account.put("planFinancilaAmount", Reply.money(plan[0]));
        account.put("planTotalEarnings", Reply.money(plan[1]));
        account.put("planTodayEarnings", Reply.money(plan[2]));
        account.put("bidFinancilaAmount", Reply.money(bid[0]));
        account.put("bidTotalEarnings", Reply.money(bid[1]));
        account.put("bidTodayEarnings", Reply.money(bid[2]));
        return Reply.ok().fluentPut("tenderAccount", account);
    }

    /** {held amount, earnings, today's interest}: amounts of held rows, earnings of held and redeemed. */
    private static BigDecimal[] sums(List<JSONObject> rows, String amountKey, String rateKey) {
        BigDecimal held = BigDecimal.ZERO;
        BigDecimal earned = BigDecimal.ZERO;
        BigDecimal today = BigDecimal.ZERO;
        for (JSONObject row : rows) {
            if ("2".equals(row.getString("state"))) {
                BigDecimal amount = Reply.amount(row.get(amountKey));
                held = held.add(amount);
                today = today.add(amount.multiply(Reply.amount(row.get(rateKey)))
                        .divide(BigDecimal.valueOf(365), 2, RoundingMode.HALF_UP));
            }
            if (!"1".equals(row.getString("state"))) {
                earned = earned.add(Reply.amount(row.get("earned")));
            }
        }
        return new BigDecimal[] {held, earned, today};
    }

    /** type 1 plans applied for, 2 held, 3 redeemed (newest end first); paged by plan id. */
    static Object userProjects(Request r, JSONObject user) {
        String state = r.param("type");
        if (!state.matches("[123]")) {
            return Reply.fail("类型有误");
        }
        List<JSONObject> plans = mine("userPlans", user, "state", state);
        if ("3".equals(state)) {
            plans.sort(Comparator.comparing((JSONObject p) -> Long.parseLong(p.getString("endDate"))).reversed());
        }
        String[][] keys = "1".equals(state)
                ? new String[][] {{"id", "F01"}, {"title", "title"}, {"buyAmount", "buyAmount"}, {"lockTime", "lockTime"},
                    {"lockDay", "lockDay"}, {"isDay", "isDay"}, {"earningsWay", "earningsWay"}, {"type", "type"},
                    {"remainingTime", "remainingTime"}, {"progress", "progress"}}
                : "2".equals(state)
                ? new String[][] {{"id", "F01"}, {"title", "title"}, {"buyMoney", "buyAmount"},
                    {"monthMoney", "monthPrincipal"}, {"notMoney", "expectedPrincipal"}, {"jkTime", "lockTime"},
                    {"num", "remainingNper"}, {"nextDay", "nextDate"}, {"earningsWay", "earningsWay"}, {"type", "type"},
                    {"txAmount", "discount"}, {"isDay", "isDay"}}
                : new String[][] {{"id", "F01"}, {"title", "title"}, {"buyAmount", "buyAmount"},
                    {"earnedAmount", "earned"}, {"recyclingAmount", "recyclingAmount"}, {"endDate", "endDate"},
                    {"type", "type"}};
        return Reply.page(Reply.ok(), "planInfos", project(plans, keys), r.param("lastId"), PAGE_SIZE, "id");
    }

    /** type 1 bids applied for (paged by bidId), 2 held debts, 3 redeemed debts (paged by zqid). */
    static Object userDebts(Request r, JSONObject user) {
        String state = r.param("type");
        if (!state.matches("[123]")) {
            return Reply.fail("类型有误");
        }
        List<JSONObject> debts = mine("userDebts", user, "state", state);
        if ("1".equals(state)) {
            String[][] keys = {{"bidId", "bidId"}, {"title", "F11"}, {"buyPrice", "buyPrice"}, {"loanTerm", "F06"},
                {"loanDay", "loanDay"}, {"isDay", "isDay"}, {"remainingTime", "remainingTime"}, {"progress", "progress"}};
            return Reply.page(Reply.ok(), "debtInfos", project(debts, keys), r.param("lastId"), PAGE_SIZE, "bidId");
        }
        String[][] keys = "2".equals(state)
                ? new String[][] {{"zqid", "F01"}, {"F11", "F11"}, {"F04", "F04"}, {"F05", "F05"}, {"F06", "F06"},
                    {"dsbx", "dsbx"}, {"hkqs", "hkqs"}, {"syqs", "syqs"}, {"xghkr", "xghkr"},
                    {"isTransfer", "isTransfer"}, {"F07", "F07"}, {"buyPrice", "buyPrice"}, {"F10", "F10"}}
                : new String[][] {{"zqid", "F01"}, {"F11", "F11"}, {"yzje", "earned"}, {"hsje", "hsje"},
                    {"jqsj", "jqsj"}};
        return Reply.page(Reply.ok(), "debtInfos", project(debts, keys), r.param("lastId"), PAGE_SIZE, "zqid");
    }

    /**
     * Ends a held type-4 plan: flag "true" at once (the principal goes back to the balance, the plan
     * is redeemed and a repayment record is written), "false" at the start of next month.
     */
    static Object exitProject(Request r, JSONObject user) {
        JSONObject plan = Backend.own("userPlans", "F01", r.param("planId"), user);
        if (plan == null || !"2".equals(plan.getString("state"))) {
            return Reply.fail("未找到持有中的计划");
        }
        if (!"4".equals(plan.getString("type"))) {
            return Reply.fail("该计划不能提前退出");
        }
        String now = String.valueOf(System.currentTimeMillis());
        if ("true".equals(r.param("flag"))) {
            BigDecimal principal = Reply.amount(plan.get("buyAmount"));
            plan.put("state", "3");
            plan.put("recyclingAmount", Reply.money(principal));
            plan.put("endDate", now);
            plan.put("exitAt", "");
            user.put("zhye", Reply.money(Reply.amount(user.get("zhye")).add(principal)));
            user.put("dsbj", Reply.money(Reply.amount(user.get("dsbj")).subtract(principal).max(BigDecimal.ZERO)));
            JSONObject record = new JSONObject(true);
            record.put("F01", Backend.nextId("tradeRecords", "F01"));
            record.put("userId", user.getString("F01"));
            record.put("kind", "2");
            record.put("code", "0");
            record.put("status", "CG");
            record.put("orderTime", now);
            record.put("title", plan.getString("title") + " 退出");
            record.put("amount", Reply.money(principal));
            record.put("type", plan.getString("type"));
            record.put("debtId", "");
            Backend.table("tradeRecords").add(record);
            return Reply.ok("退出成功");
        }
        if (!"false".equals(r.param("flag"))) {
            return Reply.fail("参数有误");
        }
        if (!plan.getString("exitAt").isEmpty()) {
            return Reply.fail("已申请下月终止，请勿重复提交");
        }
        LocalDate nextMonth = LocalDate.now().withDayOfMonth(1).plusMonths(1);
        plan.put("exitAt", String.valueOf(nextMonth.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()));
        return Reply.ok("已申请下月终止");
    }

    /**
     * Puts a held, transferable debt on transfer at the price (above zero, at most the held
     * amount, which value must match) and writes a transfer record awaiting review.
     */
    static Object debtTransfer(Request r, JSONObject user) {
        JSONObject debt = Backend.own("userDebts", "F01", r.param("debtId"), user);
        if (debt == null || !"2".equals(debt.getString("state"))) {
            return Reply.fail("未找到持有中的债权");
        }
        if (!"S".equals(debt.getString("isTransfer"))) {
            return Reply.fail("该债权不能转让");
        }
        if (!"F".equals(debt.getString("F07"))) {
            return Reply.fail("该债权正在转让中");
        }
        BigDecimal held = Reply.amount(debt.get("F04"));
        BigDecimal value;
        BigDecimal price;
        try {
            value = new BigDecimal(r.param("value"));
            price = new BigDecimal(r.param("price"));
        } catch (NumberFormatException e) {
            return Reply.fail("转让价格有误");
        }
        if (value.compareTo(held) != 0) {
            return Reply.fail("债权金额有误");
        }
        if (price.signum() <= 0 || price.compareTo(held) > 0) {
            return Reply.fail("转让价格有误");
        }
        debt.put("F07", "S");
        debt.put("transferPrice", Reply.money(price));
        JSONObject record = new JSONObject(true);
        record.put("F01", Backend.nextId("tradeRecords", "F01"));
        record.put("userId", user.getString("F01"));
        record.put("kind", "3");
        record.put("code", "");
        record.put("status", "DSH");
        record.put("orderTime", String.valueOf(System.currentTimeMillis()));
        record.put("title", debt.getString("F11"));
        record.put("amount", Reply.money(price));
        record.put("type", "");
        record.put("debtId", debt.getString("F01"));
        Backend.table("tradeRecords").add(record);
        return Reply.ok("转让申请已提交");
    }

    /** Takes a debt off transfer; its open transfer records end (YJS). */
    static Object debtTransferCancel(Request r, JSONObject user) {
        JSONObject debt = Backend.own("userDebts", "F01", r.param("debtId"), user);
        if (debt == null || !"2".equals(debt.getString("state")) || !"S".equals(debt.getString("F07"))) {
            return Reply.fail("该债权不在转让中");
        }
        debt.put("F07", "F");
        debt.put("transferPrice", "");
        for (JSONObject record : mine("tradeRecords", user, "debtId", debt.getString("F01"))) {
            if ("DSH".equals(record.getString("status")) || "ZRZ".equals(record.getString("status"))) {
                record.put("status", "YJS");
            }
        }
        return Reply.ok("已取消转让");
    }

    /** The rows of the month at offset month (0 this month, -1 the one before ...), newest first. */
    static Object budgetDetails(Request r, JSONObject user) {
        int offset;
        try {
            offset = Integer.parseInt(r.param("month"));
        } catch (NumberFormatException e) {
            return Reply.fail("月份有误");
        }
        if (offset > 0) {
            return Reply.fail("不能查看以后的月份");
        }
        LocalDate first = LocalDate.now().withDayOfMonth(1).plusMonths(offset);
        long from = first.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long to = first.plusMonths(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject detail : mine("budgetDetails", user, null, null)) {
            long time = Long.parseLong(detail.getString("F07"));
            if (from <= time && time < to) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[] {"F01", "typeName", "F05", "F06", "F07", "F09"}) {
                    row.put(key, detail.getString(key));
                }
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JSONObject d) -> Long.parseLong(d.getString("F07"))).reversed());
        return Reply.page(Reply.ok(), "budgetDetails", rows, r.param("lastId"), PAGE_SIZE, "F01");
    }

    /** A line of the user's month budget (budgetDetails) for money that left the account. */
    static void addExpense(JSONObject user, String typeName, BigDecimal amount, String time, String remark) {
        JSONObject detail = new JSONObject(true);
        detail.put("F01", Backend.nextId("budgetDetails", "F01"));
        detail.put("userId", user.getString("F01"));
        detail.put("typeName", typeName);
        detail.put("F05", "0.00");
        detail.put("F06", Reply.money(amount));
        detail.put("F07", time);
        detail.put("F09", remark);
        Backend.table("budgetDetails").add(detail);
    }

    /** The user's rows of the table, those whose field equals value when field is given. */
    private static List<JSONObject> mine(String table, JSONObject user, String field, String value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : Backend.findAll(table, "userId", user.getString("F01"))) {
            if (field == null || value.equals(row.getString(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Each row as a reply row: {reply key, stored key} pairs, missing values as "". */
    private static List<JSONObject> project(List<JSONObject> rows, String[][] keys) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            JSONObject item = new JSONObject(true);
            for (String[] key : keys) {
                item.put(key[0], row.getString(key[1]) == null ? "" : row.getString(key[1]));
            }
            out.add(item);
        }
        return out;
    }
}
