// Part of the stand-in for the app's backend: the investment area (projects, bids, transfers).
// Seed: seed/invest.json.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Tables: plans {F01 id, F02 title, F03 financing amount, F04 remaining amount, F05 yearly rate
 * (0.12 = 12%), F06 bid type, F07 state (ActivityStatus: YFB published, YSX full, YJZ closed,
 * YJQ settled), F08 full time, F09 open time, F10 end time, F11 lock months, F13 lock end,
 * F14 repayment way, F15-F17 join/service/exit rates, F18 introduction, F19 creator, F20 created,
 * F22 minimum (and step) amount, F23 personal ceiling, F24 security way (1 principal and interest,
 * 2 principal, 3 mortgage), F25 plan type "1".."4" (= the app's project type 0..3 plus one),
 * F26 extra rate, F27 penalty rate, F28 day plan S/F, F29 lock days, bidTypeName, millonEarning};
 * bids {F01 id, F02 debtor, F03 title, F04 bid type id, F05 financing, F06 rate, F07 remaining,
 * F08 raising deadline, F09 loan months, F10 repayment way (DEBX, DEBJ, MYFX, YCFQ), F11
 * guarantee, F13 security way, F16 mortgage, F17 certified, F18 state (BidStatus: YFB, TBZ open,
 * DFK full, HKZ, YDF, YJQ), F19 publish time, F20 type, F21 bid type name, F22 day bid S/F,
 * F23 loan days, serviceRate, manageRate, overdueRate, endDate, introduce, millonEarning};
 * debtTransfers (the debts on sale) {F01 debt id, F02 price, F03 debt amount, F04 created,
 * F05 ends, F06 state (TransferStatus: DSH, ZRZ on sale, YJS done), F07 fee rate, F08 seller's
 * users F01, F09 paid price, F10 original debt, F11 held after transfer, F12 title, F13 bid type
 * id, F14 rate, F15 months, F19 certified, F20 periods, F21 periods left, F22 bid id, F23 apply id,
 * F24 repayment way, F25 type, dsbx principal and interest due}; loans {userId, state, YQ =
 * overdue}.
 *
 * A purchase is kept where My wealth reads it (WealthApi's tables): a tradeRecords row of kind 1
 * naming the project (projectId; code 0 a plan, 1 a bid, 2 a debt bought) and a holding, a
 * userPlans row for a plan and a userDebts row for a bid (both applying while the project raises
 * money) or a debt bought (held), and a budgetDetails line. A project's investment records are
 * its tradeRecords rows.
 *
 * Filters of list.htm as ProjectActivity sends them (the row index of its menus): rate 0 any,
 * 1 under 8%, 2 8-10%, 3 10-12%, 4 12% and up; horizon 0 any, 1 up to 3 months, 2 to 6, 3 to 12,
 * 4 over 12; security 0 any, else the security way; type 0-3 plans of that plan type, 4 bids,
 * 5 debts on sale.
 */
public final class InvestApi {

    static final int PAGE_SIZE = 5;
    private static final double[][] RATES = {{0, 1e9}, {0, 0.08}, {0.08, 0.10}, {0.10, 0.12}, {0.12, 1e9}};
    private static final double[][] HORIZONS = {{0, 1e9}, {0, 3}, {3, 6}, {6, 12}, {12, 1e9}};

    private InvestApi() {
    }

    public static void register(Backend b) {
        b.route("/app/financial/list.htm", InvestApi::list);
        b.route("/app/financial/detail.htm", InvestApi::detail);
        b.route("/app/financial/recordList.htm", InvestApi::records);
        b.userRoute("/app/financial/buyDebt.htm", InvestApi::buyDebt);
        b.userRoute("/app/financial/buyProject.htm", InvestApi::buyProject);
        b.userRoute("/app/user/info/getAccountInfo.htm", InvestApi::accountInfo);
    }

    static Object list(Request r) {
        int type = index(r.param("type"), 6);
        int rate = index(r.param("rate"), RATES.length);
        int horizon = index(r.param("horizon"), HORIZONS.length);
        int security = index(r.param("security"), 4);
        if (type < 0 || rate < 0 || horizon < 0 || security < 0) {
            return Reply.fail("筛选条件有误");
        }
        List<JSONObject> rows = new ArrayList<>();
        if (type <= 3) {
            for (JSONObject plan : Backend.findAll("plans", "F25", String.valueOf(type + 1))) {
                double months = "S".equals(plan.getString("F28")) ? Reply.amount(plan.get("F29")).doubleValue() / 30
                        : Reply.amount(plan.get("F11")).doubleValue();
                if (wanted(plan.get("F05"), months, plan.getString("F24"), rate, horizon, security)) {
                    rows.add(planInfo(plan));
                }
            }
            return Reply.page(Reply.ok(), "planInfos", rows, r.param("lastId"), PAGE_SIZE, "F01");
        }
        if (type == 4) {
            for (JSONObject bid : Backend.table("bids")) {
                if (wanted(bid.get("F06"), months(bid), bid.getString("F13"), rate, horizon, security)) {
                    rows.add(bidInfo(bid));
                }
            }
            return Reply.page(Reply.ok(), "bidInfos", rows, r.param("lastId"), PAGE_SIZE, "F01");
        }
        for (JSONObject debt : Backend.table("debtTransfers")) {
            JSONObject bid = Backend.find("bids", "F01", debt.getString("F22"));
            if (!"DSH".equals(debt.getString("F06")) && bid != null
                    && wanted(debt.get("F14"), months(bid), bid.getString("F13"), rate, horizon, security)) {
                rows.add(copy(debt));
            }
        }
        return Reply.page(Reply.ok(), "debtInfos", rows, r.param("lastId"), PAGE_SIZE, "F23");
    }

    /** One project: planInfo for the plan types 0-3, bidInfo for bids (4) and debts of a bid (5). */
    static Object detail(Request r) {
        int type = index(r.param("type"), 6);
        JSONObject reply = Reply.ok();
        if (type >= 0 && type <= 3) {
            JSONObject plan = Backend.find("plans", "F01", r.param("id"));
            if (plan != null && String.valueOf(type + 1).equals(plan.getString("F25"))) {
                reply.put("planInfo", planInfo(plan));
                return reply;
            }
        } else if (type >= 4) {
            JSONObject bid = Backend.find("bids", "F01", r.param("id"));
            if (bid != null) {
                reply.put("bidInfo", bidInfo(bid));
                return reply;
            }
        }
        return Reply.fail("项目不存在");
    }

    /** The investments in one project (type 0-3 a plan, 4-5 a bid), newest first. */
    static Object records(Request r) {
        int type = index(r.param("type"), 6);
        if (type < 0) {
            return Reply.fail("项目类型有误");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject record : buys(type <= 3 ? "plan" : "bid", r.param("id"))) {
            JSONObject user = Backend.find("users", "F01", record.getString("userId"));
            JSONObject row = new JSONObject(true);
            row.put("F01", record.getString("F01"));
            row.put("id", record.getString("F01"));
            row.put("username", user == null ? "" : user.getString("F02"));
            row.put("amount", record.getString("amount"));
            row.put("time", record.getString("orderTime"));
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong(b.getString("time")), Long.parseLong(a.getString("time"))));
        return Reply.page(Reply.ok(), "tzRecords", rows, r.param("lastId"), PAGE_SIZE, "F01");
    }

    /** The balance (accountInfo F01), the overdue flag and what the user put into this plan so far. */
    static Object accountInfo(Request r, JSONObject user) {
        JSONObject account = new JSONObject(true);
        account.put("F01", Reply.money(Reply.amount(user.get("zhye"))));
        account.put("F02", user.getString("F01"));
        account.put("F03", user.getString("F01"));
        account.put("F04", "WLZH");
        account.put("F05", user.getString("F02"));
        account.put("F06", user.getString("F12"));
        account.put("F07", String.valueOf(System.currentTimeMillis()));
        JSONObject reply = Reply.ok();
        reply.put("accountInfo", account);
        reply.put("isYuqi", overdue(user) ? "Y" : "N");
        int type = index(r.param("type"), 6);
        reply.put("tzAmount", Reply.money(type >= 0 && type <= 3 ? invested(user, "plan", r.param("planId")) : BigDecimal.ZERO));
        return reply;
    }

    /** Invests gmMoney in a plan (type 0-3, planId) or a bid (type 4-5, bidId) from the balance. */
    static Object buyProject(Request r, JSONObject user) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.param("gmMoney").trim());
        } catch (NumberFormatException e) {
            return Reply.fail("投资金额有误");
        }
        if (amount.signum() <= 0) {
            return Reply.fail("投资金额有误");
        }
        if (overdue(user)) {
            return Reply.fail("您有逾期未还的贷款，还完后才能进行投标操作");
        }
        int type = index(r.param("type"), 6);
        JSONObject project;
        String kind;
        String remainingKey;
        if (type >= 0 && type <= 3) {
            kind = "plan";
            remainingKey = "F04";
            project = Backend.find("plans", "F01", r.param("planId"));
            if (project == null || !String.valueOf(type + 1).equals(project.getString("F25"))) {
                return Reply.fail("项目不存在");
            }
            if (!"YFB".equals(project.getString("F07"))
                    || Long.parseLong(project.getString("F09")) > System.currentTimeMillis()) {
                return Reply.fail("该项目当前不可投资");
            }
            BigDecimal least = Reply.amount(project.get("F22"));
            if (amount.compareTo(least) < 0 || least.signum() > 0 && amount.remainder(least).signum() != 0) {
                return Reply.fail("投资金额须为起投金额的整数倍");
            }
            if (invested(user, kind, project.getString("F01")).add(amount).compareTo(Reply.amount(project.get("F23"))) > 0) {
                return Reply.fail("超出个人投资限额");
            }
        } else if (type >= 4) {
            kind = "bid";
            remainingKey = "F07";
            project = Backend.find("bids", "F01", r.param("bidId"));
            if (project == null) {
                return Reply.fail("项目不存在");
            }
            if (!"TBZ".equals(project.getString("F18"))) {
                return Reply.fail("该项目当前不可投资");
            }
            if (amount.compareTo(new BigDecimal("100")) < 0) {
                return Reply.fail("投资金额不能低于100元");
            }
        } else {
            return Reply.fail("项目类型有误");
        }
        BigDecimal remaining = Reply.amount(project.get(remainingKey));
        if (amount.compareTo(remaining) > 0) {
            return Reply.fail("超出项目剩余可投金额");
        }
        BigDecimal balance = Reply.amount(user.get("zhye"));
        if (amount.compareTo(balance) > 0) {
            return Reply.fail("账户余额不足");
        }
        String now = String.valueOf(System.currentTimeMillis());
        user.put("zhye", Reply.money(balance.subtract(amount)));
        user.put("dsbj", Reply.money(Reply.amount(user.get("dsbj")).add(amount)));
        project.put(remainingKey, Reply.money(remaining.subtract(amount)));
        if (remaining.compareTo(amount) == 0) {
            project.put("plan".equals(kind) ? "F07" : "F18", "plan".equals(kind) ? "YSX" : "DFK");
            project.put("F08", now);
        }
        if ("plan".equals(kind)) {
            record(user, "0", project.getString("F25"), project.getString("F01"), project.getString("F02"), amount, now);
            holdPlan(user, project, amount, now);
        } else {
            record(user, "1", "", project.getString("F01"), project.getString("F03"), amount, now);
            holdBid(user, project, amount);
        }
        return Reply.ok("投资成功");
    }

    /** Buys the debt on sale under applyId: the buyer pays its price to the seller. */
    static Object buyDebt(Request r, JSONObject user) {
        JSONObject debt = Backend.find("debtTransfers", "F23", r.param("applyId"));
        if (debt == null || !"ZRZ".equals(debt.getString("F06"))) {
            return Reply.fail("该债权已不在转让中");
        }
        if (user.getString("F01").equals(debt.getString("F08"))) {
            return Reply.fail("不能购买自己转让的债权");
        }
        BigDecimal price = Reply.amount(debt.get("F02"));
        BigDecimal principal = Reply.amount(debt.get("F03"));
        BigDecimal balance = Reply.amount(user.get("zhye"));
        if (price.compareTo(balance) > 0) {
            return Reply.fail("账户余额不足");
        }
        user.put("zhye", Reply.money(balance.subtract(price)));
        user.put("dsbj", Reply.money(Reply.amount(user.get("dsbj")).add(principal)));
        JSONObject seller = Backend.find("users", "F01", debt.getString("F08"));
        if (seller != null) {
            seller.put("zhye", Reply.money(Reply.amount(seller.get("zhye")).add(price)));
            seller.put("dsbj", Reply.money(Reply.amount(seller.get("dsbj")).subtract(principal).max(BigDecimal.ZERO)));
        }
        debt.put("F06", "YJS");
        debt.put("F09", Reply.money(price));
        record(user, "2", "", debt.getString("F01"), debt.getString("F12"), price, String.valueOf(System.currentTimeMillis()));
        holdDebt(user, debt, price, principal);
        return Reply.ok("购买成功");
    }

    /** A plan as planInfo, with the time now, its progress and its number of investments. */
    static JSONObject planInfo(JSONObject plan) {
        JSONObject info = copy(plan);
        info.put("currentTime", String.valueOf(System.currentTimeMillis()));
        info.put("proess", progress(plan.get("F03"), plan.get("F04")));
        info.put("investmentNumber", String.valueOf(count("plan", plan.getString("F01"))));
        return info;
    }

    /** A bid as bidInfo, likewise. */
    static JSONObject bidInfo(JSONObject bid) {
        JSONObject info = copy(bid);
        info.put("currentTime", String.valueOf(System.currentTimeMillis()));
        info.put("proess", progress(bid.get("F05"), bid.get("F07")));
        info.put("investmentNumber", String.valueOf(count("bid", bid.getString("F01"))));
        return info;
    }

    /** A copy of a row, so that what a reply adds stays out of the table. */
    private static JSONObject copy(JSONObject row) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(row);
        return copy;
    }

    private static boolean wanted(Object rate, double months, String securityWay, int rateIndex, int horizonIndex,
            int securityIndex) {
        double r = Reply.amount(rate).doubleValue();
        return r >= RATES[rateIndex][0] && r < RATES[rateIndex][1]
                && (horizonIndex == 0 || months > HORIZONS[horizonIndex][0] && months <= HORIZONS[horizonIndex][1])
                && (securityIndex == 0 || String.valueOf(securityIndex).equals(securityWay));
    }

    private static double months(JSONObject bid) {
        return "S".equals(bid.getString("F22")) ? Reply.amount(bid.get("F23")).doubleValue() / 30
                : Reply.amount(bid.get("F09")).doubleValue();
    }

    /** The option index sent for a menu of size rows, or -1 when it is not one. */
    private static int index(String value, int size) {
        if (!value.matches("\\d{1,2}")) {
            return -1;
        }
        int i = Integer.parseInt(value);
        return i < size ? i : -1;
    }

    private static String progress(Object total, Object remaining) {
        BigDecimal whole = Reply.amount(total);
        if (whole.signum() == 0) {
            return "0";
        }
        return whole.subtract(Reply.amount(remaining)).divide(whole, 4, RoundingMode.HALF_UP).toPlainString();
    }

    private static int count(String kind, String projectId) {
        return buys(kind, projectId).size();
    }

    private static BigDecimal invested(JSONObject user, String kind, String projectId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject record : buys(kind, projectId)) {
            if (user.getString("F01").equals(record.getString("userId"))) {
                sum = sum.add(Reply.amount(record.get("amount")));
            }
        }
        return sum;
    }

    /** The purchases (tradeRecords of kind 1) of a plan (code 0) or a bid (code 1). */
    private static List<JSONObject> buys(String kind, String projectId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject record : Backend.findAll("tradeRecords", "projectId", projectId)) {
            if ("1".equals(record.getString("kind")) && ("plan".equals(kind) ? "0" : "1").equals(record.getString("code"))) {
                found.add(record);
            }
        }
        return found;
    }

    private static boolean overdue(JSONObject user) {
        for (JSONObject loan : Backend.findAll("loans", "userId", user.getString("F01"))) {
            if ("YQ".equals(loan.getString("state"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The user's trade record of a purchase (kind 1, done), as My wealth's trade records read it,
     * and the money it took from the balance in the month's budget (budgetDetails).
     */
    private static void record(JSONObject user, String code, String planType, String projectId, String title,
            BigDecimal amount, String time) {
        JSONObject row = new JSONObject(true);
        row.put("F01", Backend.nextId("tradeRecords", "F01"));
        row.put("userId", user.getString("F01"));
        row.put("kind", "1");
        row.put("code", code);
        row.put("status", "CG");
        row.put("orderTime", time);
        row.put("title", title);
        row.put("amount", Reply.money(amount));
        row.put("type", planType);
        row.put("debtId", "");
        row.put("projectId", projectId);
        Backend.table("tradeRecords").add(row);
        WealthApi.addExpense(user, "投资", amount, time, title);
    }

    /** A plan bought while it raises money: applying (state 1) until it is full. */
    private static void holdPlan(JSONObject user, JSONObject plan, BigDecimal amount, String now) {
        boolean byDay = "S".equals(plan.getString("F28"));
        JSONObject row = new JSONObject(true);
        row.put("F01", Backend.nextId("userPlans", "F01"));
        row.put("userId", user.getString("F01"));
        row.put("state", "1");
        row.put("planId", plan.getString("F01"));
        row.put("title", plan.getString("F02"));
        row.put("type", plan.getString("F25"));
        row.put("earningsWay", plan.getString("F14"));
        row.put("isDay", byDay ? "S" : "F");
        row.put("lockTime", plan.getString("F11"));
        row.put("lockDay", byDay ? plan.getString("F29") : "");
        row.put("buyAmount", Reply.money(amount));
        row.put("rate", plan.getString("F05"));
        row.put("earned", "0.00");
        for (String key : new String[] {"monthPrincipal", "expectedPrincipal", "remainingNper", "nextDate", "discount"}) {
            row.put(key, "");
        }
        row.put("remainingTime", daysLeft(plan.getString("F10"), now));
        row.put("progress", progress(plan.get("F03"), plan.get("F04")));
        for (String key : new String[] {"recyclingAmount", "endDate", "exitAt"}) {
            row.put(key, "");
        }
        Backend.table("userPlans").add(row);
    }

    /** A bid bought while it raises money: applying (state 1). */
    private static void holdBid(JSONObject user, JSONObject bid, BigDecimal amount) {
        JSONObject row = debtRow(user, "1", bid, bid.getString("F03"), amount);
        row.put("F04", "");
        row.put("remainingTime", daysLeft(bid.getString("F08"), String.valueOf(System.currentTimeMillis())));
        row.put("progress", progress(bid.get("F05"), bid.get("F07")));
        Backend.table("userDebts").add(row);
    }

    /** A debt bought on transfer: held (state 2) at once, its principal and what is still due. */
    private static void holdDebt(JSONObject user, JSONObject debt, BigDecimal price, BigDecimal principal) {
        JSONObject bid = Backend.find("bids", "F01", debt.getString("F22"));
        JSONObject row = debtRow(user, "2", bid, debt.getString("F12"), price);
        row.put("bidId", debt.getString("F22"));
        row.put("F04", Reply.money(principal));
        row.put("F10", debt.getString("F10"));
        row.put("F05", debt.getString("F14"));
        row.put("F06", debt.getString("F15"));
        row.put("progress", "1");
        row.put("dsbx", debt.getString("dsbx"));
        row.put("hkqs", debt.getString("F20"));
        row.put("syqs", debt.getString("F21"));
        row.put("isTransfer", "S");
        Backend.table("userDebts").add(row);
    }

    /** A userDebts row of the bid (may be null), as WealthApi reads it; the caller fills the rest. */
    private static JSONObject debtRow(JSONObject user, String state, JSONObject bid, String title, BigDecimal price) {
        boolean byDay = bid != null && "S".equals(bid.getString("F22"));
        JSONObject row = new JSONObject(true);
        row.put("F01", Backend.nextId("userDebts", "F01"));
        row.put("userId", user.getString("F01"));
        row.put("state", state);
        row.put("bidId", bid == null ? "" : bid.getString("F01"));
        row.put("F11", title);
        row.put("buyPrice", Reply.money(price));
        row.put("F10", Reply.money(price));
        row.put("F05", bid == null ? "" : bid.getString("F06"));
        row.put("F06", bid == null ? "" : bid.getString("F09"));
        row.put("isDay", byDay ? "S" : "F");
        row.put("loanDay", byDay ? bid.getString("F23") : "");
        for (String key : new String[] {"remainingTime", "dsbx", "hkqs", "syqs", "xghkr", "transferPrice", "hsje", "jqsj"}) {
            row.put(key, "");
        }
        row.put("isTransfer", "F");
        row.put("F07", "F");
        row.put("earned", "0.00");
        return row;
    }

    /** Whole days from now until the end (epoch ms), e.g. "3天"; "0天" once it has passed. */
    private static String daysLeft(String end, String now) {
        long left = Long.parseLong(end) - Long.parseLong(now);
        return Math.max(0, (left + 86_399_999L) / 86_400_000L) + "天";
    }
}
