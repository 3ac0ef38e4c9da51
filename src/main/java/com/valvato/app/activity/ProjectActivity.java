/*
 * Shows one product's list of plans, bids or debt offers, filtered by several options and paged
 * with a last-id cursor, and lets a logged-in user buy a debt offer through a confirmation popup.
 * onCreate builds the views and two popups, reads the Product passed in the "initValues" bundle,
 * picks one of three adapters from the product's type and issues the first list request; onRestart
 * repeats that request and rereads the login state. requestData posts either a list or a buy
 * request with a callback object, and handleListResponse and handleBuyResponse then read the
 * response and buyResponse fields, so those fields must be filled before the handlers run. Static
 * helpers give the separate listener and callback classes access to private methods.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.adapter.DebtListAdapter;
import com.valvato.app.adapter.FilterAdapter;
import com.valvato.app.adapter.ProductAdapter3;
import com.valvato.app.adapter.ProgressListAdapter;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.BidInfo;
import com.valvato.app.model.DebtInfo;
import com.valvato.app.model.Filter;
import com.valvato.app.model.PlanInfo;
import com.valvato.app.model.Product;
import com.valvato.app.model.UserInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProjectActivity extends BaseActivity {

    /**
     * Taken from product.getType() and sent as the "type" parameter on every list request; 0 to 3
     * show the plan list, 4 the bid list and 5 the debt list, and any other value leaves the list
     * without an adapter.
     */
    int projectType;

    /**
     * Shows the plan prefix chosen from the product's plan code, followed by the product name.
     */
    TextView headerView;

    private TextView rateTab;

    private TextView horizonTab;

    private TextView securityTab;

    private TextView typeTab;

    ListView listView;

    PullToRefreshListView refreshListView;

    /**
     * The plan, bid and debt lists are owned here and handed to their adapters both at
     * construction and again through updateItems after each response.
     */
    List<PlanInfo> planList;

    List<BidInfo> bidList;

    List<DebtInfo> debtList;

    ProductAdapter3 planAdapter;

    ProgressListAdapter bidAdapter;

    DebtListAdapter debtAdapter;

    /**
     * Parsed result of a list request; handleListResponse reads the keys resultCode, planInfos,
     * bidInfos, debtInfos and isMore from it.
     */
    Map<String, Object> response;

    /**
     * Parsed result of a buy request; handleBuyResponse reads resultCode and resultMsg from it.
     */
    Map<String, Object> buyResponse;

    /**
     * Sent as the "lastId" parameter only on load-more (105) requests.
     */
    String lastId;

    /**
     * Reset from the "isMore" flag after every successful list response; it is true only when that
     * flag is "1".
     */
    boolean hasMore = true;

    String searchText = "";

    /**
     * Cleared at the start of handleBuyResponse whatever the outcome.
     */
    boolean loading = false;

    private Product product;

    /**
     * Login token from MyApplication; an empty value means no user is logged in, and it is sent as
     * "userId" on the buy request.
     */
    private String userId;

    private ListView filterListView;
    
    private ImageView popupCloseView;

    private Button confirmButton;

    private Button cancelButton;

    private ImageView popupImage;

    private TextView popupTitle;

    private TextView popupMessage;

    FilterAdapter filterAdapter;

    private LinearLayout filterBar;

    /**
     * The option lists are built by loadOptions, and each Filter's id equals its position in the
     * string array it came from.
     */
    List<Filter> rateOptions;

    List<Filter> horizonOptions;

    List<Filter> securityOptions;

    List<Filter> typeOptions;

    /**
     * The rate, horizon and security values are sent as query parameters on each list request; 0
     * matches the first option, which loadOptions preselects.
     */
    int rate = 0;

    int horizon = 0;

    int security = 0;

    int pageIndex = 0;

    public UserInfo account;

    /**
     * Copied from the chosen debt in showBuyDebtConfirm and sent as "applyId" by the buy request.
     */
    private String applyId;

    /**
     * Debt row the confirmation popup currently describes, taken from the debt adapter by list
     * position.
     */
    DebtInfo selectedDebt;

    PopupWindow filterPopup;

    PopupWindow buyDebtPopup;

    private TextView titleBar;

    /**
     * Receives message 103 at the start of every list response, before any list is changed.
     */
    Handler handler = new ProjectHandler(this);

    /**
     * Setup runs in three separate try blocks (views and popups, initial data, listeners), so an
     * exception in one block is logged and the blocks after it still run.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);
        try {
            titleBar = (TextView) findViewById(R.id.top_title);
            this.headerView = (TextView) findViewById(R.id.top_content);
            // 投资理财tab标签
            rateTab = (TextView) findViewById(R.id.project_menu_rate);
            horizonTab = (TextView) findViewById(R.id.project_menu_horizon);
            securityTab = (TextView) findViewById(R.id.project_menu_security);
            typeTab = (TextView) findViewById(R.id.project_menu_type);
            // 过滤条件容器
            filterBar = (LinearLayout) findViewById(R.id.project_ll_menu);
            // 列表视图
            refreshListView = (PullToRefreshListView) findViewById(R.id.projects);
            listView = refreshListView.j();
            // The screen metrics set the popup widths: the filter popup spans the full screen
            // width and the buy popup is 200 px narrower, so a 1080 px wide screen gives 1080 and
            // 880.
            DisplayMetrics m = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(m);
            // 过滤条件显示弹窗
            View categoryView = LayoutInflater.from(this).inflate(R.layout.filter_popup, null);
            filterListView = (ListView) categoryView.findViewById(R.id.filter_listview);
            filterPopup = new PopupWindow(categoryView, m.widthPixels, LayoutParams.WRAP_CONTENT);
            filterPopup.setOutsideTouchable(true);
            filterPopup.setFocusable(true);
            // Giving each popup a background drawable together with outside-touchable and
            // focusable lets a touch outside the popup or the back key dismiss it.
            filterPopup.setBackgroundDrawable(new BitmapDrawable());
            filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // 购买债权弹窗
            View buyPopupView = LayoutInflater.from(this).inflate(R.layout.popupwindow, null);
            // The buy popup reuses a generic popup layout, so its button texts, button colours,
            // title and message styling are set here and its image is hidden.
            popupCloseView = (ImageView) buyPopupView.findViewById(R.id.pop_close);
            confirmButton = (Button) buyPopupView.findViewById(R.id.btn_popupwindow_confirm);
            confirmButton.setText("确认");
            confirmButton.setBackgroundColor(ToastUtils.getColor2(context, R.color.blue));
            cancelButton = (Button) buyPopupView.findViewById(R.id.btn_popupwindow_cannel);
            cancelButton.setText("取消");
            cancelButton.setBackgroundColor(ToastUtils.getColor2(context, R.color.red));
            popupImage = (ImageView) buyPopupView.findViewById(R.id.popupwindow_image);
            popupImage.setVisibility(View.GONE);
            popupTitle = (TextView) buyPopupView.findViewById(R.id.popupwindow_title);
            popupTitle.setText("债权购买确认");
            popupMessage = (TextView) buyPopupView.findViewById(R.id.popupwindow_message);
            popupMessage.setVisibility(View.VISIBLE);
            popupMessage.setTextColor(ToastUtils.getColor2(context, R.color.yellow));
            buyDebtPopup = new PopupWindow(buyPopupView, m.widthPixels - 200, LayoutParams.WRAP_CONTENT);
            buyDebtPopup.setOutsideTouchable(true);
            buyDebtPopup.setFocusable(true);
            buyDebtPopup.setBackgroundDrawable(new BitmapDrawable());
            buyDebtPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        // 设置初始值
        try {
            // The product comes from the "product" entry of the "initValues" bundle extra; without
            // it, product stays unset and this block stops at its first use.
            Bundle initValue = getIntent().getBundleExtra("initValues");
            if (initValue != null) {
                if (initValue.containsKey("product")) {
                    product = (Product) initValue.getSerializable("product");
                }
            }
            // The plan codes C, L, D and Z each choose a header prefix in front of the product
            // name; any other code leaves the header text unchanged.
            if ("C".equals(product.getPlan())) {
                this.headerView.setText("财计划-" + product.getName());
            } else if ("L".equals(product.getPlan())) {
                this.headerView.setText("连计划-" + product.getName());
            } else if ("D".equals(product.getPlan())) {
                this.headerView.setText("贷计划-" + product.getName());
            } else if ("Z".equals(product.getPlan())) {
                this.headerView.setText("债计划-" + product.getName());
            }
            projectType = product.getType();
            // 初始化列表容器和适配器
            planList = new ArrayList<PlanInfo>();
            bidList = new ArrayList<BidInfo>();
            debtList = new ArrayList<DebtInfo>();
            planAdapter = new ProductAdapter3(context, planList);
            bidAdapter = new ProgressListAdapter(context, bidList);
            debtAdapter = new DebtListAdapter(context, debtList);
            // Types 0 to 3 share the plan adapter, 4 uses the bid adapter and 5 the debt adapter;
            // handleListResponse repeats this same choice.
            if (projectType == 0 || projectType == 1
                    || projectType == 2 || projectType == 3) {
                listView.setAdapter(planAdapter);
            } else if (projectType == 4) {
                listView.setAdapter(bidAdapter);
            } else if (projectType == 5) {
                listView.setAdapter(debtAdapter);
            }
            refreshListView.r();
            // 初始化列表内容
            this.requestData(104);
            // 初始化过滤条件的名称列表
            loadOptions();
            // 初始化过滤条件的适配器
            filterAdapter = new FilterAdapter(context, rateOptions);
            filterListView.setAdapter(filterAdapter);
            // 读取登录用户
            userId = ((MyApplication) getApplication()).getToken();
            if (!StringUtils.isEmpty(userId))
                account = ((MyApplication) getApplication()).getUserInfo();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        // 初始化事件处理
        try {
            // Each listener is built with this activity, which gives it access to the
            // package-level fields and the static helpers below.
            titleBar.setOnClickListener(new ProjectCloseListener(this));
            rateTab.setOnClickListener(new ProjectTabOneListener(this));
            horizonTab.setOnClickListener(new ProjectTabTwoListener(this));
            securityTab.setOnClickListener(new ProjectTabThreeListener(this));
            typeTab.setOnClickListener(new ProjectTabFourListener(this));
            filterListView.setOnItemClickListener(new ProjectCategoryItemListener(this));
            listView.setOnItemClickListener(new ProjectItemClickListener(this));
            refreshListView.a(new ProjectPullRefreshListener(this));
            popupCloseView.setOnClickListener(new ProjectPopupClickListener(this));
            confirmButton.setOnClickListener(new ProjectBuyClickListener(this));
            cancelButton.setOnClickListener(new ProjectCloseClickListener(this));
            // The two popups get separate dismiss listeners; showPopup dims the window, and
            // dismissPopup itself never restores the window alpha.
            filterPopup.setOnDismissListener(new ProjectPopupDismissListener(this));
            buyDebtPopup.setOnDismissListener(new ProjectFilterDismissListener(this));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Coming back to this screen, for example from the login screen opened by the buy flow,
     * reloads the list from the start and rereads the token, so a new login takes effect without
     * restarting the activity.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // 重新初始化列表内容
        this.requestData(104);
        // 读取登录用户
        userId = ((MyApplication) getApplication()).getToken();
        if (!StringUtils.isEmpty(userId))
            account = ((MyApplication) getApplication()).getUserInfo();
    }

    /**
     * Static bridge that lets other classes in the package trigger a request through the private
     * requestData.
     */
    static void sendRequest(ProjectActivity activity, int requestType) {
        activity.requestData(requestType);
    }

    /**
     * 请求数据：104 加载，105 加载更多，1 购买债权
     */
    private void requestData(int requestType) {
        try {
            RequestParams params = new RequestParams();
            switch (requestType) {
            case 104:
            case 105:
                // Only load-more passes the lastId cursor; a full load omits it so the server
                // starts from the first page.
                if (105 == requestType) {
                    params.addQueryStringParameter("lastId", this.lastId);
                }
                params.addQueryStringParameter("rate", String.valueOf(rate));
                params.addQueryStringParameter("horizon", String.valueOf(horizon));
                params.addQueryStringParameter("security", String.valueOf(security));
                // The project type is sent with the filters so the server returns the entries that
                // match the active list.
                params.addQueryStringParameter("type", String.valueOf(projectType));
                HttpUtils http = new HttpUtils();
                // The callback is given the request type so that the response handler can tell a
                // full load, which clears the lists, from a load-more, which appends.
                http.send(HttpRequest.HttpMethod.POST, "https://www.lending.example/app/financial/list.htm", params, new ProjectTypedCallback(this, requestType));
                break;
            // The buy request sends the user id, the login token from MyApplication and the
            // applyId of the debt last shown in the confirmation popup.
            case 1:
                params.addQueryStringParameter("userId", userId);
                params.addQueryStringParameter("YOUR_REQUEST_KEY",
                        ((MyApplication) getApplication()).getLoginToken());
                params.addQueryStringParameter("applyId", applyId);
                HttpUtils httpUtils = new HttpUtils();
                httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.lending.example/app/financial/buyDebt.htm", params, new ProjectInfoCallback(this));
                break;
            default:
                break;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * 处理列表数据的返回结果
     */
    static void handleListResponse(ProjectActivity activity, int requestType) {
        try {
            // Message 103 is sent before anything else, so the handler receives it even when the
            // response is empty or failed.
            activity.handler.sendEmptyMessage(103);
            // A full load empties all three lists and pushes the empty lists to their adapters, so
            // stale rows disappear even if the response holds no entries.
            if (104 == requestType) {
                activity.planList.clear();
                activity.bidList.clear();
                activity.debtList.clear();
                activity.planAdapter.updateItems(activity.planList);
                activity.bidAdapter.updateItems(activity.bidList);
                activity.debtAdapter.updateItems(activity.debtList);
            }
            if (activity.response != null && !"".equals(activity.response)) {
                // Only a resultCode of "1" is parsed; any other code shows the no-data toast and
                // leaves the lists as they stand, which after a 104 request means empty.
                if ("1".equals(activity.response.get("resultCode"))) {
                    List<?> planInfos = (List<?>) activity.response.get("planInfos");
                    if (planInfos != null) {
                        // Each entry is a map of coded keys, and every value goes through
                        // StringUtils.valueOf, so all model fields are stored as strings.
                        for (int i = 0; i < planInfos.size(); i++) {
                            Map<?, ?> map = (Map<?, ?>) planInfos.get(i);
                            PlanInfo plan = new PlanInfo();
                            plan.setPlanId(StringUtils.valueOf(map.get("F01")));
                            plan.setTitle(StringUtils.valueOf(map.get("F02")));
                            plan.setFinancingAmount(StringUtils.valueOf(map.get("F03")));
                            plan.setRemainingAmount(StringUtils.valueOf(map.get("F04")));
                            plan.setEarningsRate(StringUtils.valueOf(map.get("F05")));
                            plan.setBidType(StringUtils.valueOf(map.get("F06")));
                            plan.setState(StringUtils.valueOf(map.get("F07")));
                            plan.setFullTime(StringUtils.valueOf(map.get("F08")));
                            plan.setStartTime(StringUtils.valueOf(map.get("F09")));
                            plan.setEndTime(StringUtils.valueOf(map.get("F10")));
                            plan.setLockTime(StringUtils.valueOf(map.get("F11")));
                            plan.setLockEndTime(StringUtils.valueOf(map.get("F13")));
                            plan.setEarningsWay(StringUtils.valueOf(map.get("F14")));
                            plan.setJoinRate(StringUtils.valueOf(map.get("F15")));
                            plan.setServiceRate(StringUtils.valueOf(map.get("F16")));
                            plan.setExitRate(StringUtils.valueOf(map.get("F17")));
                            plan.setIntroduce(StringUtils.valueOf(map.get("F18")));
                            plan.setCreatorId(StringUtils.valueOf(map.get("F19")));
                            plan.setCreateTime(StringUtils.valueOf(map.get("F20")));
                            plan.setInvestmentAmount(StringUtils.valueOf(map.get("F22")));
                            plan.setCeilingAmount(StringUtils.valueOf(map.get("F23")));
                            plan.setSecurityWay(StringUtils.valueOf(map.get("F24")));
                            plan.setType(StringUtils.valueOf(map.get("F25")));
                            plan.setDiscountRate(StringUtils.valueOf(map.get("F26")));
                            plan.setPenaltyRate(StringUtils.valueOf(map.get("F27")));
                            plan.setIsDay(StringUtils.valueOf(map.get("F28")));
                            plan.setLockDay(StringUtils.valueOf(map.get("F29")));
                            plan.setBidTypeName(StringUtils.valueOf(map.get("bidTypeName")));
                            plan.setCurrentTime(StringUtils.valueOf(map.get("currentTime")));
                            plan.setProgress(StringUtils.valueOf(map.get("proess")));
                            activity.planList.add(plan);
                        }
                        String countText = "当前页数据条数：" + activity.planList.size();
                    } else if (activity.projectType == 0 || activity.projectType == 1
                            || activity.projectType == 2 || activity.projectType == 3) {
                        ToastUtils.showToastRes(activity.context, R.string.no_data);
                    }
                    // The bid and debt arrays are parsed the same way as the plans, whatever the
                    // active type. Example: type 4 with three bidInfos entries and no other arrays
                    // leaves the plan and debt lists empty with no toast and shows three bid rows.
                    List<?> bidInfos = (List<?>) activity.response.get("bidInfos");
                    if (bidInfos != null) {
                        for (int i = 0; i < bidInfos.size(); i++) {
                            Map<?, ?> map = (Map<?, ?>) bidInfos.get(i);
                            BidInfo bid = new BidInfo();
                            bid.setId(StringUtils.valueOf(map.get("F01")));
                            bid.setDebtorId(StringUtils.valueOf(map.get("F02")));
                            bid.setTitle(StringUtils.valueOf(map.get("F03")));
                            bid.setBidTypeId(StringUtils.valueOf(map.get("F04")));
                            bid.setFinancingAmount(StringUtils.valueOf(map.get("F05")));
                            bid.setEarningsRate(StringUtils.valueOf(map.get("F06")));
                            bid.setRemainingAmount(StringUtils.valueOf(map.get("F07")));
                            bid.setFundraisingDeadline(StringUtils.valueOf(map.get("F08")));
                            bid.setLoanTerm(StringUtils.valueOf(map.get("F09")));
                            bid.setEarningsWay(StringUtils.valueOf(map.get("F10")));
                            bid.setIsGuarantee(StringUtils.valueOf(map.get("F11")));
                            bid.setSecurityWay(StringUtils.valueOf(map.get("F13")));
                            bid.setIsMortgage(StringUtils.valueOf(map.get("F16")));
                            bid.setIsAuthentication(StringUtils.valueOf(map.get("F17")));
                            bid.setState(StringUtils.valueOf(map.get("F18")));
                            bid.setPubdate(StringUtils.valueOf(map.get("F19")));
                            bid.setType(StringUtils.valueOf(map.get("F20")));
                            bid.setBidTypeName(StringUtils.valueOf(map.get("F21")));
                            bid.setIsDay(StringUtils.valueOf(map.get("F22")));
                            bid.setLoanDay(StringUtils.valueOf(map.get("F23")));
                            bid.setProgress(StringUtils.valueOf(map.get("proess")));
                            activity.bidList.add(bid);
                        }
                        String countText = "当前页数据条数：" + activity.bidList.size();
                    } else if (activity.projectType == 4) {
                        ToastUtils.showToastRes(activity.context, R.string.no_data);
                    }
                    List<?> debtInfos = (List<?>) activity.response.get("debtInfos");
                    if (debtInfos != null) {
                        for (int i = 0; i < debtInfos.size(); i++) {
                            Map<?, ?> map = (Map<?, ?>) debtInfos.get(i);
                            DebtInfo debt = new DebtInfo();
                            debt.setDebtId(StringUtils.valueOf(map.get("F01")));
                            debt.setTransferPrice(StringUtils.valueOf(map.get("F02")));
                            debt.setTransferedDebt(StringUtils.valueOf(map.get("F03")));
                            debt.setCreateTime(StringUtils.valueOf(map.get("F04")));
                            debt.setEndTime(StringUtils.valueOf(map.get("F05")));
                            debt.setState(StringUtils.valueOf(map.get("F06")));
                            debt.setCostRate(StringUtils.valueOf(map.get("F07")));
                            debt.setCreditorId(StringUtils.valueOf(map.get("F08")));
                            debt.setBuyPrice(StringUtils.valueOf(map.get("F09")));
                            debt.setOriginalDebt(StringUtils.valueOf(map.get("F10")));
                            debt.setHoldDebt(StringUtils.valueOf(map.get("F11")));
                            debt.setTitle(StringUtils.valueOf(map.get("F12")));
                            debt.setBidTypeId(StringUtils.valueOf(map.get("F13")));
                            debt.setEarningsRate(StringUtils.valueOf(map.get("F14")));
                            debt.setLoanTerm(StringUtils.valueOf(map.get("F15")));
                            debt.setIsAuthentication(StringUtils.valueOf(map.get("F19")));
                            debt.setTotalPeriods(StringUtils.valueOf(map.get("F20")));
                            debt.setRemainingPeriods(StringUtils.valueOf(map.get("F21")));
                            debt.setBidId(StringUtils.valueOf(map.get("F22")));
                            debt.setApplyId(StringUtils.valueOf(map.get("F23")));
                            debt.setEarningsWay(StringUtils.valueOf(map.get("F24")));
                            debt.setType(StringUtils.valueOf(map.get("type")));
                            debt.setExpectedPrincipal(StringUtils.valueOf(map.get("dsbx")));
                            activity.debtList.add(debt);
                        }
                    } else if (activity.projectType == 5) {
                        ToastUtils.showToastRes(activity.context, R.string.no_data);
                    }
                    // Any isMore value other than "1", including a missing one, marks the list as
                    // complete.
                    if ("1".equals(activity.response.get("isMore"))) {
                        activity.hasMore = true;
                    } else {
                        activity.hasMore = false;
                    }
                    // The adapter is set again before updateItems so that the list shows the
                    // adapter that matches the current type after each response.
                    if (activity.projectType == 0 || activity.projectType == 1
                            || activity.projectType == 2 || activity.projectType == 3) {
                        activity.listView.setAdapter(activity.planAdapter);
                        activity.planAdapter.updateItems(activity.planList);
                    } else if (activity.projectType == 4) {
                        activity.listView.setAdapter(activity.bidAdapter);
                        activity.bidAdapter.updateItems(activity.bidList);
                    } else if (activity.projectType == 5) {
                        activity.listView.setAdapter(activity.debtAdapter);
                        activity.debtAdapter.updateItems(activity.debtList);
                    }
                } else {
                    ToastUtils.showToastRes(activity.context, R.string.no_data);
                }
            } else {
                // A null response means the request produced no result, and the network error
                // toast is shown instead of the no-data toast.
                ToastUtils.showToastRes(activity.context, R.string.network_error);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * 处理购买债权的返回结果
     */
    static void handleBuyResponse(ProjectActivity activity) {
        try {
            // The loading flag is cleared first, so it is reset on every outcome, including an
            // exception thrown later in this method.
            activity.loading = false;
            if (activity.buyResponse != null && !"".equals(activity.buyResponse)) {
                if ("1".equals(activity.buyResponse.get("resultCode"))) {
                    ToastUtils.showToastRes(activity.context, R.string.buy_success);
                    activity.requestData(104);
                } else {
                    // The server message is always shown; when it is exactly the session-expired
                    // text, the login screen is opened as well, and onRestart picks up the new
                    // token when the user returns.
                    String resultMsg = (String) activity.buyResponse.get("resultMsg");
                    ToastUtils.showToast(activity.context, resultMsg);
                    if ("您还未登录或会话已过期，请重新登录".equals(resultMsg)) {
                        Intent intent = new Intent(activity.context, LoginActivity.class);
                        activity.context.startActivity(intent);
                    }
                }
            } else {
                ToastUtils.showToastRes(activity.context, R.string.network_error);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * 加载过滤条件选项
     */
    private void loadOptions() {
        String[] rates = getResources().getStringArray(R.array.rates);
        this.rateOptions = new ArrayList<Filter>();
        for (int i = 0; i < rates.length; ++i) {
            Filter r = new Filter();
            r.setId(i);
            r.setName(rates[i]);
            if (i == 0)
                r.setSelect(true);
            this.rateOptions.add(r);
        }
        String[] horizons = getResources().getStringArray(R.array.horizons);
        this.horizonOptions = new ArrayList<Filter>();
        for (int i = 0; i < horizons.length; ++i) {
            Filter h = new Filter();
            h.setId(i);
            h.setName(horizons[i]);
            if (i == 0)
                h.setSelect(true);
            this.horizonOptions.add(h);
        }
        String[] securities = getResources().getStringArray(R.array.securities);
        this.securityOptions = new ArrayList<Filter>();
        for (int i = 0; i < securities.length; ++i) {
            Filter s = new Filter();
            s.setId(i);
            s.setName(securities[i]);
            if (i == 0)
                s.setSelect(true);
            this.securityOptions.add(s);
        }
        String[] types = getResources().getStringArray(R.array.types);
        this.typeOptions = new ArrayList<Filter>();
        for (int i = 0; i < types.length; ++i) {
            Filter t = new Filter();
            t.setId(i);
            t.setName(types[i]);
            this.typeOptions.add(t);
        }
    }

    /**
     * 债权购买确认
     */
    public final void showBuyDebtConfirm(int index) {
        if (StringUtils.isEmpty(userId)) {
            this.redirectToLogin();
        } else {
            selectedDebt = debtAdapter.getItemAt(index);
            // The message states the transferred debt amount and then the price to pay, each
            // formatted as money from a double.
            String lambda = "您此次购买债权为"
                    + StringUtils.formatMoney(StringUtils.toDouble(selectedDebt.getTransferedDebt()).doubleValue())
                    + "元，需支付金额"
                    + StringUtils.formatMoney(StringUtils.toDouble(selectedDebt.getTransferPrice()).doubleValue())
                    + "元，确认购买？";
            SpannableStringBuilder ssb = new SpannableStringBuilder(lambda);
            ForegroundColorSpan fcs0 = new ForegroundColorSpan(ToastUtils.getColor2(context, R.color.blue));
            // Colour spans mark the two amounts: the first runs from just after "为" to the first
            // "元", and the second from just after "额" to the last "元". In "…为X元，需支付金额Y元…" they
            // cover X and Y, which holds only while the formatted amounts contain no "元".
            ssb.setSpan(fcs0, lambda.indexOf("为") + 1, lambda.indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan fcs1 = new ForegroundColorSpan(ToastUtils.getColor2(context, R.color.blue));
            ssb.setSpan(fcs1, lambda.indexOf("额") + 1, lambda.lastIndexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            popupMessage.setText(ssb);
            // applyId is stored before the popup opens, so the confirm button's buy request sends
            // the debt that is on screen.
            applyId = selectedDebt.getApplyId(); 
            showPopup(buyDebtPopup);
        }
    }

    /**
     * Static bridge that lets listener classes open a popup through the private showPopup.
     */
    static void openPopup(ProjectActivity activity, PopupWindow popup) {
        activity.showPopup(popup);
    }

    /**
     * 显示弹出窗口
     */
    private void showPopup(PopupWindow popup) {
        try {
            if (popup != null && !popup.isShowing()) {
                // The filter popup drops down under the filter bar; any other popup is centred in
                // the window that holds the title bar.
                if(popup == filterPopup) {
                    popup.showAsDropDown(filterBar);                    
                } else {
                    popup.showAtLocation(titleBar, Gravity.CENTER, 0, 0);
                }
                // The window is dimmed to half opacity while a popup is open; restoring the alpha
                // is left to the popups' dismiss listeners.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f; // 0.0-1.0
                getWindow().setAttributes(lp);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * 关闭弹出窗口
     */
    static void dismissPopup(PopupWindow popup) {
        try {
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

}
