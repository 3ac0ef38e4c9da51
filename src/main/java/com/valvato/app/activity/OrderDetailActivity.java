/*
 * Shows one service order's detail screen, which first renders from an Order passed in the intent
 * bundle and then fills in the receiver address and goods list from the server. onCreate finds the
 * views, derives the status text and which buttons show from several status strings, then calls
 * submitOrderAction(LOAD). The two static helpers read the response maps that are left in
 * detailResult and actionResult, so those fields must be set before the helpers are called. The
 * cancel and confirm-receipt requests go through the same submitOrderAction switch, and a
 * successful result closes the screen.
 */
package com.valvato.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.adapter.ProductAdapter2;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.Order;
import com.valvato.app.model.OrderGoods;
import com.valvato.app.model.UserOrderInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 我的服务订单详情
 */
public class OrderDetailActivity extends BaseActivity {
    /**
     * Request codes for submitOrderAction. Each code picks the endpoint and callback class, and
     * the same value is passed into that callback as its action.
     */
    private static final int LOAD = 100;
    private static final int CANCEL_ORDER = 114; //取消订单
    private static final int SUBMIT_ORDER = 125; //收货

    // HTTP CALL BACK

    // 刷新收货地址和已购产品列表
    static void refreshOrderDetail(OrderDetailActivity activity) {
        try {
            if (activity.detailResult != null && !"".equals(activity.detailResult)) {
                // resultCode is compared with the string "1", so a parsed numeric 1 would not
                // match and would fall through to the load-failed toast.
                if ("1".equals(activity.detailResult.get("resultCode"))) {
                    Map<String, Object> userOrderInfo = (Map<String, Object>) activity.detailResult.get("userOrderInfo");
                    UserOrderInfo address = new UserOrderInfo();
                    // With no userOrderInfo map, the address stays a blank UserOrderInfo, so the
                    // receiver fields show whatever valueOf returns for null.
                    if (userOrderInfo != null) {
                        address.setAddress(StringUtils.valueOf(userOrderInfo.get("address")));
                        address.setName(StringUtils.valueOf(userOrderInfo.get("name")));
                        address.setPhone(StringUtils.valueOf(userOrderInfo.get("phone")));
                    }
                    List<Map<String, Object>> goods = (List<Map<String, Object>>) userOrderInfo.get("orderGoods");
                    // Each goods map is copied field by field into an OrderGoods through
                    // StringUtils.valueOf. Entries are appended without clearing goodsList, so
                    // each handled response adds to the rows already there.
                    for (int i = 0; i < goods.size(); i++) {
                        Map<String, Object> item = goods.get(i);
                        OrderGoods orderGoods = new OrderGoods();
                        orderGoods.setAttribute(StringUtils.valueOf(item.get("attribute")));
                        orderGoods.setFavorablePrice(StringUtils.valueOf(item.get("favorablePrice")));
                        orderGoods.setGoodId(StringUtils.valueOf(item.get("goodId")));
                        orderGoods.setImageCode(StringUtils.valueOf(item.get("imageCode")));
                        orderGoods.setName(StringUtils.valueOf(item.get("name")));
                        orderGoods.setNum(StringUtils.valueOf(item.get("num")));
                        orderGoods.setOrderId(StringUtils.valueOf(item.get("orderId")));
                        orderGoods.setOriginalPrice(StringUtils.valueOf(item.get("originalPrice")));
                        orderGoods.setPOrderId(StringUtils.valueOf(item.get("pOrderId")));
                        orderGoods.setPayPrice(StringUtils.valueOf(item.get("payPrice")));
                        orderGoods.setPrice(StringUtils.valueOf(item.get("price")));
                        orderGoods.setServiceState(StringUtils.valueOf(item.get("serviceState")));
                        activity.goodsList.add(orderGoods);
                    }
                    // A failure while updating the views is logged and returns before the
                    // load-failed toast, so the user sees no message in that case.
                    try {
                        activity.nameText.setText(StringUtils.valueOf(address.getName()));
                        activity.phoneText.setText(StringUtils.valueOf(address.getPhone()));
                        activity.addressText.setText(StringUtils.valueOf(address.getAddress()));
                        activity.goodsAdapter.updateItems(activity.goodsList);
                        // This runs after updateItems so it works on the updated rows of the list.
                        StringUtils.setListViewHeight(activity.goodsListView);
                        return;
                    } catch (Exception ex) {
                        LogUtils.logException(ex);
                        return;
                    }
                }
                // Reached only when resultCode is not "1".
                ToastUtils.showToastRes(activity.context, R.string.load_data_failed);
            } else {
                ToastUtils.showToastRes(activity.context, R.string.network_not_work);
            }
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
    }

    // 取消订单、确认收货的结果
    static void handleActionResult(OrderDetailActivity activity) {
        try {
            if (activity.actionResult != null && !"".equals(activity.actionResult)) {
                // A resultMsg that is not a String throws ClassCastException, which the outer
                // catch logs with no toast.
                String resultMsg = (String) activity.actionResult.get("resultMsg");
                if ("1".equals(activity.actionResult.get("resultCode"))) {
                    ToastUtils.showToast(activity.context, resultMsg);
                    // On success the message is toasted and the screen finishes, so the order is
                    // not shown again in a stale state.
                    activity.finish();
                } else {
                    ToastUtils.showToastRes(activity.context, R.string.load_data_failed);
                    // 会话过期时跳转到登录
                    if ("您还未登录或会话已过期，请重新登录".equals(resultMsg)) {
                        Intent intent = new Intent(activity.context, LoginActivity.class);
                        activity.context.startActivity(intent);
                    }
                }
            } else {
                ToastUtils.showToastRes(activity.context, R.string.network_not_work);
            }
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
    }

    // DATA SOURCE
    private String orderId;
    /**
     * Set in onCreate from getInvoiceTitle and sent as orderStatus with the cancel request.
     */
    String orderStatus;   // 订单状态
    /**
     * Set in onCreate from getPhone. "PSZ" makes the confirm-receipt button visible, and the value
     * is sent as deliveryStatus when cancelling.
     */
    String deliveryStatus;   // 配送状态
    private String returnStatus;
    private String myOrderStatus;
    Order orderInfo;
    private OrderGoods selectedGoods;
    /**
     * Response map for the LOAD request, read by refreshOrderDetail.
     */
    Map<String, Object> detailResult;
    private String refundStatus;
    /**
     * Response map for the cancel or confirm request, read by handleActionResult.
     */
    Map<String, Object> actionResult;

    // UI RESOURCE
    private TextView statusText;   // 状态
    TextView nameText;
    TextView phoneText;
    TextView addressText;
    private TextView titleText;   // 标题
    private TextView rightText;   // 右文字按钮
    private TextView orderNoText;   // 订单编号
    private TextView orderTimeText;   // 订单时间
    private TextView goodsNameText;   // 产品名称
    private TextView priceText;
    private TextView freightText;
    private TextView payPriceText;
    private TextView payTimeText;
    private TextView backButton;
    private TextView cancelButton;
    private TextView confirmReceiptButton;
    private LinearLayout bottomLayout;
    private TextView totalPriceText;
    private TextView actionButton;
    private String userId;
    ProductAdapter2 goodsAdapter;
    List<OrderGoods> goodsList;

    // CONTROL
    ListView goodsListView;

    /**
     * Built when the activity is constructed and bound to this instance.
     */
    Handler handler = new OrderDetailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below. A missing id leaves a null field, and
        // the first call on that field throws inside one of the try blocks.
        setContentView(R.layout.service_order_detail_layout);

        // UI
        try {
            this.backButton = (TextView) this.findViewById(R.id.btn_back);
            titleText = (TextView) this.findViewById(R.id.tv_title);
            rightText = (TextView) this.findViewById(R.id.tv_right);
            orderNoText = (TextView) this.findViewById(R.id.tv_order_no);
            this.totalPriceText = (TextView) this.findViewById(R.id.tv_total_price);
            orderTimeText = (TextView) this.findViewById(R.id.tv_order_time);
            this.statusText = (TextView) this.findViewById(R.id.tv_status);
            this.goodsListView = (ListView) this.findViewById(R.id.lv_goods_list);
            this.nameText = (TextView) this.findViewById(R.id.tv_receiver_name);
            this.phoneText = (TextView) this.findViewById(R.id.tv_receiver_phone);
            this.addressText = (TextView) this.findViewById(R.id.tv_receiver_address);
            goodsNameText = (TextView) this.findViewById(R.id.tv_goods_name);
            this.priceText = (TextView) this.findViewById(R.id.tv_price);
            this.freightText = (TextView) this.findViewById(R.id.tv_freight);
            this.payPriceText = (TextView) this.findViewById(R.id.tv_pay_price);
            this.payTimeText = (TextView) this.findViewById(R.id.tv_pay_time);
            this.cancelButton = (TextView) this.findViewById(R.id.btn_cancel);
            this.actionButton = (TextView) this.findViewById(R.id.tv_order_state);
            this.confirmReceiptButton = (TextView) this.findViewById(R.id.btn_submit);
            this.bottomLayout = (LinearLayout) this.findViewById(R.id.layout_bottom);
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }

        // INIT VALUES
        try {
            this.titleText.setText("订单详情");
            // userId is the application's getToken value. The separate getLoginToken value is
            // added to each request under its own key.
            this.userId = ((MyApplication) this.getApplication()).getToken();

            Bundle initValues = this.getIntent().getBundleExtra("initValues");
            if (initValues != null) {
                if (initValues.containsKey("orderGoods")) {
                    orderInfo = (Order) initValues.getSerializable("orderGoods");
                    // The first goods entry becomes selectedGoods. An empty list throws here, the
                    // catch below logs it, and the rest of this block is skipped, including
                    // creating the adapter.
                    selectedGoods = (OrderGoods) orderInfo.getGoods().get(0);
                    orderStatus = orderInfo.getInvoiceTitle();
                    deliveryStatus = orderInfo.getPhone();
                    myOrderStatus = orderInfo.getRemark();
                    refundStatus = orderInfo.getCreateTime();
                    returnStatus = orderInfo.getPayTime();

                    // An empty payTime hides actionButton.
                    if (StringUtils.isEmpty(returnStatus)) {
                        actionButton.setVisibility(View.GONE);
                    }

                    // 配送中
                    if ("PSZ".equals(deliveryStatus)) {
                        confirmReceiptButton.setVisibility(View.VISIBLE);
                    } else {
                        confirmReceiptButton.setVisibility(View.GONE);
                    }

                    // 待付款
                    if ("DQR".equals(orderStatus)) {
                        this.statusText.setText("待付款");
                        cancelButton.setVisibility(View.VISIBLE);
                    }
                    // 已完成
                    else if ("CG".equals(orderStatus) && "YWC".equals(deliveryStatus)) {
                        cancelButton.setVisibility(View.GONE);
                        this.statusText.setText("已完成");
                    }
                    // 待发货
                    else if ("CG".equals(orderStatus) && "DFH".equals(deliveryStatus)) {
                        cancelButton.setVisibility(View.VISIBLE);
                        this.statusText.setText("待发货");
                    }
                    // 产品配送中
                    else if ("CG".equals(orderStatus) && "PSZ".equals(deliveryStatus)) {
                        cancelButton.setVisibility(View.VISIBLE);
                        this.statusText.setText("产品配送中");
                    }

                    // Any non-empty refundStatus hides both buttons, even when the code matches
                    // none of the labels below, in which case the earlier status text stays.
                    if (!StringUtils.isEmpty(refundStatus)) {
                        cancelButton.setVisibility(View.GONE);
                        confirmReceiptButton.setVisibility(View.GONE);
                        if ("SQZ".equals(refundStatus)) {
                            this.statusText.setText("申请中");
                        } else if ("QXCL".equals(refundStatus)) {
                            this.statusText.setText("取消处理");
                        } else if ("TKCL".equals(refundStatus)) {
                            this.statusText.setText("退款处理");
                        } else if ("YWC".equals(refundStatus)) {
                            this.statusText.setText("已完成");
                        } else if ("QXSB".equals(refundStatus)) {
                            this.statusText.setText("取消失败");
                        }
                    }

                    // "SB" closes the order. It hides both buttons and also relabels actionButton,
                    // which applies only if the button was not hidden above.
                    if ("SB".equals(myOrderStatus)) {
                        cancelButton.setVisibility(View.GONE);
                        confirmReceiptButton.setVisibility(View.GONE);
                        this.statusText.setText("订单关闭");
                        this.actionButton.setText("已完成");
                    } else if ("CG".equals(myOrderStatus)) {
                        cancelButton.setVisibility(View.GONE);
                        confirmReceiptButton.setVisibility(View.GONE);
                        if ("SQZ".equals(refundStatus)) {
                            this.statusText.setText("申请中");
                        } else if ("QXCL".equals(refundStatus)) {
                            this.statusText.setText("取消处理");
                        } else if ("TKCL".equals(refundStatus)) {
                            this.statusText.setText("退款处理");
                        } else if ("YWC".equals(refundStatus)) {
                            this.statusText.setText("已完成");
                        } else if ("QXSB".equals(refundStatus)) {
                            this.statusText.setText("取消失败");
                        }
                    }

                    // The value from getCouponCode is both shown as the order number and used as
                    // the orderId sent with every request.
                    orderNoText.setText(StringUtils.valueOf(orderInfo.getCouponCode()));
                    orderId = StringUtils.valueOf(orderInfo.getCouponCode());
                    StringUtils.checkNumber(orderInfo.getDiscountAmount());
                    totalPriceText.setText("￥" + StringUtils.valueOf(orderInfo.getDiscountAmount()));
                    // The freight field is read as epoch milliseconds and used for both the order
                    // time and the pay time.
                    Long time = StringUtils.toLong(orderInfo.getFreight());
                    orderTimeText.setText(StringUtils.formatDateTime(new Date(time)));
                    goodsNameText.setText(StringUtils.valueOf(selectedGoods.getServiceState()));
                    this.priceText.setText("￥" + StringUtils.valueOf(orderInfo.getDiscountAmount()));
                    // Freight is always shown as the value 0. Price and paid amount both come from
                    // getDiscountAmount, the same value as the total.
                    this.freightText.setText("￥" + StringUtils.valueOf(0));
                    this.payPriceText.setText("￥" + StringUtils.valueOf(orderInfo.getDiscountAmount()));
                    this.payTimeText.setText(StringUtils.formatDateTime(new Date(time)));

                    // The load request is sent only when the bundle carries "orderGoods", so
                    // without it the screen keeps its layout defaults.
                    submitOrderAction(LOAD);
                }
            }

            // The list and adapter are created here, after the load request has been sent.
            // refreshOrderDetail appends to goodsList and updates goodsAdapter, so both must exist
            // by the time the response is handled.
            goodsList = new ArrayList<OrderGoods>();
            goodsAdapter = new ProductAdapter2(context, goodsList);
            goodsListView.setAdapter(goodsAdapter);
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }

        // REGISTER
        try {
            // Each listener receives this activity so it can reach its state and call
            // submitOrderAction.
            backButton.setOnClickListener(new OrderDetailBackListener(this));
            goodsListView.setOnItemClickListener(new OrderGoodItemClickListener(this));
            cancelButton.setOnClickListener(new OrderCancelClickListener(this));
            actionButton.setOnClickListener(new OrderStateClickListener(this));
            confirmReceiptButton.setOnClickListener(new ConfirmReceiptClickListener(this));
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
    }

    /**
     * Only delegates to the superclass, so returning to the screen does not reload the order.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Each call builds a fresh HttpUtils and parameter set. An action value other than the three
     * codes sends nothing, and any exception while building or sending is logged.
     */
    public final void submitOrderAction(int action) {
        try {
            HttpUtils http = new HttpUtils();
            RequestParams rp = new RequestParams();
            switch (action) {
                case LOAD:
                    // Parameters go in the query string even though the method is POST.
                    rp.addQueryStringParameter("orderId", orderId);
                    rp.addQueryStringParameter("userId", userId);
                    // context is cast to OrderDetailActivity, so it must refer to this activity. A
                    // failed cast is caught and logged, and no request is sent.
                    rp.addQueryStringParameter("YOUR_AUTH_KEY", ((MyApplication) ((OrderDetailActivity) context).getApplication()).getLoginToken());
                    // The callback receives this activity and the action code. The request runs
                    // asynchronously, so its result arrives after this method returns.
                    http.send(HttpRequest.HttpMethod.POST, "https://www.shop.example/app/user/shop/orderView.htm", rp, new OrderDetailLoadCallback(this, action));
                    break;

                // 取消服务订单
                case CANCEL_ORDER: {
                    rp.addQueryStringParameter("userId", userId);
                    rp.addQueryStringParameter("YOUR_AUTH_KEY", ((MyApplication) ((Activity) context).getApplication()).getLoginToken());
                    rp.addQueryStringParameter("orderId", orderId);
                    // Besides orderId, the cancel request carries the orderStatus and
                    // deliveryStatus read in onCreate, so it reflects the state the screen was
                    // opened with.
                    rp.addQueryStringParameter("orderStatus", orderStatus);
                    rp.addQueryStringParameter("deliveryStatus", deliveryStatus);
                    String s = "userId=" + userId;
                    s = "YOUR_AUTH_KEY" + "=" + ((MyApplication) ((Activity) context).getApplication()).getLoginToken();
                    s = "orderId=" + orderId;
                    s = "orderStatus=" + orderStatus;
                    s = "deliveryStatus=" + deliveryStatus;
                    http.send(HttpRequest.HttpMethod.POST, "https://www.shop.example/app/user/shop/order/cancelOrder.htm", rp, new OrderCancelCallback(this, action));
                    break;
                }

                // 确认收货
                case SUBMIT_ORDER: {
                    // Confirming receipt needs only the user, token and order id, with no status
                    // fields.
                    rp.addQueryStringParameter("userId", userId);
                    rp.addQueryStringParameter("YOUR_AUTH_KEY", ((MyApplication) ((Activity) context).getApplication()).getLoginToken());
                    rp.addQueryStringParameter("orderId", orderId);
                    http.send(HttpRequest.HttpMethod.POST, "https://www.shop.example/app/user/shop/order/confirmGood.htm", rp, new OrderReceiptCallback(this, action));
                    break;
                }
            }
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
    }

    /**
     * Only delegates to the superclass. Requests already sent are not cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
