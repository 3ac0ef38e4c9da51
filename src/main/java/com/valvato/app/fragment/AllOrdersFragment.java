/*
 * Lists the signed-in user's shop orders in a pull-to-refresh list and lets an order be cancelled.
 * onCreateView reads userId from the application, creates orders, requests the first page with
 * code 104 and builds an OrderAdapter2 over orders and handler. loadOrders posts userId, the login
 * token and, for code 105, lastId to order.htm, and passes the code to an AllOrdersCallback.
 * showOrders parses the result field into Order objects, each with its OrderGoods, and updates the
 * adapter. cancelOrder posts the current orderId to cancelOrder.htm through an
 * AllOrdersHeaderCallback, showCancelResult reports cancelResult by toast, and both result
 * handlers open LoginActivity when the server says the session has expired.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.activity.LoginActivity;
import com.valvato.app.adapter.OrderAdapter2;
import com.valvato.app.base.BaseFragment;
import com.valvato.app.model.Order;
import com.valvato.app.model.OrderGoods;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ToastUtils;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllOrdersFragment extends BaseFragment {
        // ListView
        PullToRefreshListView refreshList;

        private ListView listView;
        // adapter
        OrderAdapter2 orderAdapter;

        // 获取到的结果
        Map<String, Object> result;
        // 取消订单获取的结果
        Map<String, Object> cancelResult;
        // 订单
        List<Order> orders;

        // 订单id
        String lastId;
        // 用户id
        String userId;
        //获取到订单id
        String orderId;

        // 是否有更多数据
        boolean hasMore = true;

        String lastUpdateTime = "";

        /**
         * Code 105 asks for the page after lastId; 104 and any other code send only userId and the
         * login token, so they fetch from the start.
         */
        void loadOrders(int addWhat) {
                try {
                        RequestParams params = new RequestParams();
                        // userId is the value onCreateView read from the application's getToken,
                        // not the login token sent below.
                        params.addQueryStringParameter("userId", userId);


                        // The login token is read fresh on every call through activity, and it is
                        // sent under the same fixed parameter name that cancelOrder uses.
                        params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication) activity.getApplication()).getLoginToken());
                        String s = "userId:" + userId;


                        if (105 == addWhat) {
                                params.addQueryStringParameter("lastId", lastId);
                        }

                        // The send is asynchronous; the callback gets this fragment and addWhat,
                        // so showOrders later knows whether to clear or append. Errors while
                        // building the request are only logged.
                        HttpUtils http = new HttpUtils();
                        http.send(HttpRequest.HttpMethod.POST,
                                "https://www.mall.example/app/user/shop/order.htm",
                                params,
                                new AllOrdersCallback(this, addWhat));
                } catch (Exception e) {
                        LogUtils.logException(e);
                }
        }

        // 处理订单列表结果
        void showOrders(int addWhat) {
                try {
                        // Message 103 is sent to the handler first, whatever the outcome.
                        handler.sendEmptyMessage(103);
                        if (104 == addWhat) {
                                // A reload with 104 clears the list held by orderAdapter in place
                                // and tells the adapter at once; other codes append to it.
                                orders.clear();
                                orderAdapter.updateItems(orders);
                        }
                        if (result != null && !"".equals(result)) {
                                // Success needs resultCode to be the string "1"; on success
                                // hasMore follows isMore, and on failure it keeps its previous
                                // value.
                                if ("1".equals(result.get("resultCode"))) {
                                        List list = (List) result.get("order");
                                        // An empty or missing order list still counts as success:
                                        // nothing is appended, but hasMore is updated and the
                                        // adapter is refreshed.
                                        if (list != null && list.size() > 0) {
                                                for (int i = 0; i < list.size(); i++) {
                                                        Map map = (Map) list.get(i);
                                                        Order order = new Order();
                                                        // Server keys land in setters with other names:
                                                        // deliveryStatus in phone, orderId in couponCode,
                                                        // payMoney in discountAmount, payType in payMethod,
                                                        // startTime in freight and status in invoiceTitle,
                                                        // so those getters return these values.
                                                        order.setPhone(StringUtils.valueOf(map.get("deliveryStatus")));
                                                        order.setInstitutionCode(StringUtils.valueOf(map.get("institutionCode")));
                                                        order.setKdId(StringUtils.valueOf(map.get("kdId")));
                                                        order.setCouponCode(StringUtils.valueOf(map.get("orderId")));
                                                        order.setDiscountAmount(StringUtils.valueOf(map.get("payMoney")));
                                                        order.setPayMethod(StringUtils.valueOf(map.get("payType")));
                                                        order.setFreight(StringUtils.valueOf(map.get("startTime")));
                                                        order.setInvoiceTitle(StringUtils.valueOf(map.get("status")));
                                                        order.setTrackingNumber(StringUtils.valueOf(map.get("trackingNumber")));
                                                        // Rows of this list are ordinary goods orders; the
                                                        // adapter picks each row's buttons by this type.
                                                        order.setShippingNo("good");
                                                        // Every order must carry an orderGoods list. If it
                                                        // is missing, size throws, the rest of the page is
                                                        // dropped, and the orders added so far stay in the
                                                        // list without updateItems being called.
                                                        List goodsList = (List) map.get("orderGoods");
                                                        // Each order gets its own new OrderGoods list; an
                                                        // empty orderGoods array gives an order with no
                                                        // goods rather than an error.
                                                        List<OrderGoods> orderGoodsList = new ArrayList<OrderGoods>();
                                                        for (int j = 0; j < goodsList.size(); j++) {
                                                                Map goodsMap = (Map) goodsList.get(j);
                                                                OrderGoods orderGoods = new OrderGoods();
                                                                // Every goods field, including prices and num, is
                                                                // kept as a string via StringUtils.valueOf.
                                                                orderGoods.setAttribute(StringUtils.valueOf(goodsMap.get("attribute")));
                                                                orderGoods.setFavorablePrice(StringUtils.valueOf(goodsMap.get("favorablePrice")));
                                                                orderGoods.setGoodId(StringUtils.valueOf(goodsMap.get("goodId")));
                                                                orderGoods.setImageCode(StringUtils.valueOf(goodsMap.get("imageCode")));
                                                                orderGoods.setName(StringUtils.valueOf(goodsMap.get("name")));
                                                                orderGoods.setNum(StringUtils.valueOf(goodsMap.get("num")));
                                                                orderGoods.setOrderId(StringUtils.valueOf(goodsMap.get("orderId")));
                                                                orderGoods.setOriginalPrice(StringUtils.valueOf(goodsMap.get("originalPrice")));
                                                                orderGoods.setPOrderId(StringUtils.valueOf(goodsMap.get("pOrderId")));
                                                                orderGoods.setPayPrice(StringUtils.valueOf(goodsMap.get("payPrice")));
                                                                orderGoods.setPrice(StringUtils.valueOf(goodsMap.get("price")));
                                                                orderGoods.setServiceState(StringUtils.valueOf(goodsMap.get("serviceState")));
                                                                orderGoodsList.add(orderGoods);
                                                        }
                                                        order.setGoods(orderGoodsList);
                                                        // Orders are appended in server order after any rows
                                                        // already in orders, so a 105 page follows the rows
                                                        // loaded before it.
                                                        orders.add(order);
                                                }
                                        }
                                        String s = "当前页数据条数：" + orders.size();
                                        if ("1".equals(result.get("isMore"))) {
                                                hasMore = true;
                                        } else {
                                                hasMore = false;
                                        }
                                        orderAdapter.updateItems(orders);
                                } else {
                                        // The failure toast is always shown; only a resultMsg
                                        // exactly equal to the session-expired text also starts
                                        // LoginActivity.
                                        ToastUtils.showToastRes(activity, R.string.load_data_failed);
                                        if ("您还未登录或会话已过期，请重新登录"
                                                .equals((String) result.get("resultMsg"))) {
                                                Intent intent = new Intent(activity, LoginActivity.class);
                                                activity.startActivity(intent);
                                        }
                                }
                        } else {
                                // A null result is reported as no network, and the list keeps
                                // whatever the 104 branch left in it.
                                ToastUtils.showToastRes(activity, R.string.network_not_work);
                        }
                } catch (Exception e) {
                        LogUtils.logException(e);
                }
        }

        // 取消订单
        void cancelOrder() {
                try {
                        RequestParams params = new RequestParams();
                        // orderId must already name the order to cancel when this runs; it is sent
                        // with the same userId and token fields that loadOrders uses.
                        params.addQueryStringParameter("userId", userId);
                        params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication) activity.getApplication()).getLoginToken());
                        params.addQueryStringParameter("orderId", orderId);

                        // The reply goes to an AllOrdersHeaderCallback built with this fragment;
                        // showCancelResult reads the outcome from cancelResult.
                        HttpUtils http = new HttpUtils();
                        http.send(HttpRequest.HttpMethod.POST,
                                "https://www.mall.example/app/user/shop/cancelOrder.htm",
                                params,
                                new AllOrdersHeaderCallback(this));
                } catch (Exception e) {
                        LogUtils.logException(e);
                }
        }

        // 处理取消订单结果
        void showCancelResult() {
                try {
                        if (cancelResult != null && !"".equals(cancelResult)) {
                                if ("1".equals(cancelResult.get("resultCode"))) {
                                        // On success, the server's own resultMsg is the toast text
                                        // rather than a fixed string resource.
                                        String resultMsg = (String) cancelResult.get("resultMsg");
                                        ToastUtils.showToast(activity, resultMsg);
                                } else {
                                        ToastUtils.showToastRes(activity, R.string.load_data_failed);
                                        if ("您还未登录或会话已过期，请重新登录"
                                                .equals((String) cancelResult.get("resultMsg"))) {
                                                Intent intent = new Intent(activity, LoginActivity.class);
                                                activity.startActivity(intent);
                                        }
                                }
                        } else {
                                ToastUtils.showToastRes(activity, R.string.network_not_work);
                        }
                } catch (Exception e) {
                        LogUtils.logException(e);
                }
        }

        /**
         * Created with the fragment object, and onCreateView also passes it to OrderAdapter2, so
         * the adapter and this fragment use one handler.
         */
        Handler handler = new OrdersMessageHandler(this);

        @SuppressWarnings("unchecked")
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
                // The layout is inflated without a parent, so its root does not take layout params
                // from container.
                rootView = inflater.inflate(R.layout.activity_demo_order_list, null);
                // activity has to be set before loadOrders, because the token lookup reads the
                // application through it.
                activity = getActivity();


                /************************
                 * 初始化
                 ************************/
                try {
                        // Each try block here logs its own exception, so if the list lookup fails,
                        // the later blocks still run, fail on the null list and are logged as
                        // well.
                        refreshList = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
                        listView = refreshList.i();
                } catch (Exception e) {
                        LogUtils.logException(e);
                }

                /**************************
                 * 获取参数
                 **************************/
                try {
                        // userId must be read before loadOrders(104), which sends it.
                        userId = ((MyApplication) activity.getApplication()).getToken();

                        orders = new ArrayList<Order>();

                        loadOrders(104);

                        // The adapter is built over the same orders list right after the first
                        // request has been sent, and it is also given handler.
                        orderAdapter = new OrderAdapter2(activity, handler, orders);
                        listView.setAdapter(orderAdapter);

                        refreshList.q();
                } catch (Exception e) {
                        LogUtils.logException(e);
                }
                try {
                        // Item clicks and pull-to-refresh are handled by listener objects built
                        // with this fragment.
                        listView.setOnItemClickListener(new AllOrdersItemClickListener(this));
                        refreshList.a(new AllOrdersRefreshListener(this));
                } catch (Exception e) {
                        LogUtils.logException(e);
                }


                return rootView;
        }
}
