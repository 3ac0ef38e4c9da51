/*
 * Shows a pull-to-refresh list of the user's orders fetched from a remote server, and can ask the
 * same server to cancel one order. loadOrders and cancelOrder only build and send asynchronous
 * POST requests, each with a callback object. The parsing steps showOrders and showCancelResult
 * read the response maps orderResult and payResult, so those maps must be stored on the fragment
 * before the steps run. The message code passed along controls paging: 104 empties the list before
 * parsing, and 105 adds lastId to the request.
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
import com.valvato.app.activity.UserGoodActivity;
import com.valvato.app.adapter.OrderAdapter;
import com.valvato.app.base.BaseFragment;
import com.valvato.app.model.Order;
import com.valvato.app.model.OrderGoods;
import com.valvato.app.util.DataUtils;
import com.valvato.app.util.ErrorLogger;
import com.valvato.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DfkGoodFragment extends BaseFragment {

	/**
	 * Read from the application in onCreateView and sent as the userId parameter of every request
	 * made here.
	 */
	String userId;
	/**
	 * Sent as the paging cursor, but only by requests made with code 105.
	 */
	String lastId;
	/**
	 * Replaced after each successful parse: true only when the response's isMore value is the
	 * string "1".
	 */
	boolean hasMore = true;
	String lastText = "";
	PullToRefreshListView pullListView;
	private ListView listView;
	/**
	 * The same list is appended to by showOrders and handed to the adapter, so without a 104 reset
	 * each page adds to the earlier rows.
	 */
	List<Order> orders;
	OrderAdapter adapter;

	/**
	 * orderResult is read by showOrders and payResult by showCancelResult; each is compared with
	 * "1" only through its resultCode entry.
	 */
	Map<String, Object> orderResult;
	Map<String, Object> payResult;
	/**
	 * Must hold the target order id before cancelOrder is called, because it is sent as the
	 * orderId parameter.
	 */
	String cancelOrderId;

	/**
	 * Built with this fragment and also given to the adapter; showOrders posts message 103 to it.
	 */
	Handler handler = new DfkHandler(this);

	// 加载订单。
	final void loadOrders(int what) {
		try {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("userId", userId);
			params.addQueryStringParameter(
					"136a3d03-9748-4f83-a54f-9b2a93f979a0",
					((MyApplication) ((UserGoodActivity) activity)
							.getApplication()).getToken());

			String userIdText = "userId:" + userId;
			String signBefore = "136a3d03-9748-4f83-a54f-9b2a93f979a0"
					+ ((MyApplication) ((UserGoodActivity) activity)
							.getApplication()).getToken();
			// Only code 105 adds the lastId cursor; any other code leaves it out.
			if (105 == what) {
				params.addQueryStringParameter("lastId", lastId);
			}

			HttpUtils httpUtils = new HttpUtils();
			// The send is asynchronous, so this method returns before any orders arrive.
			httpUtils.send(HttpRequest.HttpMethod.POST,
					"https://www.app-server.example/app/user/shop/payOrder.htm", params,
					new PayCallback(this, what));

		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	// 解析订单数据并刷新列表。
	static void showOrders(DfkGoodFragment fragment, int what) {
		try {
			// Message 103 is posted before any parsing or failure branch, so the handler receives
			// it on every call.
			fragment.handler.sendEmptyMessage(103);
			// Code 104 marks a fresh load: the list is emptied and given to the adapter again
			// before any new rows are added, so a refresh does not duplicate orders.
			if (104 == what) {
				fragment.orders.clear();
				fragment.adapter.setOrders(fragment.orders);
			}
			if (fragment.orderResult != null && !"".equals(fragment.orderResult)) {
				// Only the string "1" counts as success. A numeric 1 fails String.equals and takes
				// the failure branch.
				if ("1".equals(fragment.orderResult.get("resultCode"))) {
					List<?> orderList = (List<?>) fragment.orderResult.get("order");
					// An absent or empty order array adds no rows, but hasMore and the adapter are
					// still updated below.
					if (orderList != null && orderList.size() > 0) {
						for (int i = 0; i < orderList.size(); i++) {
							Map<?, ?> orderMap = (Map<?, ?>) orderList.get(i);
							Order order = new Order();
							order.setDeliveryStatus(DataUtils.asString(orderMap.get("deliveryStatus")));
							order.setInstitutionCode(DataUtils.asString(orderMap.get("institutionCode")));
							order.setKdId(DataUtils.asString(orderMap.get("kdId")));
							order.setOrderId(DataUtils.asString(orderMap.get("orderId")));
							order.setPayMoney(DataUtils.asString(orderMap.get("payMoney")));
							order.setPayType(DataUtils.asString(orderMap.get("payType")));
							order.setStartTime(DataUtils.asString(orderMap.get("startTime")));
							order.setStatus(DataUtils.asString(orderMap.get("status")));
							order.setTrackingNumber(DataUtils.asString(orderMap.get("trackingNumber")));
							// The nested orderGoods array of each order is copied into OrderGoods
							// objects field by field, and each value goes through
							// DataUtils.asString.
							List<?> goodsList = (List<?>) orderMap.get("orderGoods");
							List<OrderGoods> goods = new ArrayList<OrderGoods>();
							for (int j = 0; j < goodsList.size(); j++) {
								Map<?, ?> goodsMap = (Map<?, ?>) goodsList.get(j);
								OrderGoods orderGoods = new OrderGoods();
								orderGoods.setAttribute(DataUtils.asString(goodsMap.get("attribute")));
								orderGoods.setFavorablePrice(DataUtils.asString(goodsMap.get("favorablePrice")));
								orderGoods.setGoodId(DataUtils.asString(goodsMap.get("goodId")));
								orderGoods.setImageCode(DataUtils.asString(goodsMap.get("imageCode")));
								orderGoods.setName(DataUtils.asString(goodsMap.get("name")));
								orderGoods.setNum(DataUtils.asString(goodsMap.get("num")));
								orderGoods.setOrderId(DataUtils.asString(goodsMap.get("orderId")));
								orderGoods.setOriginalPrice(DataUtils.asString(goodsMap.get("originalPrice")));
								orderGoods.setPOrderId(DataUtils.asString(goodsMap.get("pOrderId")));
								orderGoods.setPayPrice(DataUtils.asString(goodsMap.get("payPrice")));
								orderGoods.setPrice(DataUtils.asString(goodsMap.get("price")));
								orderGoods.setServiceState(DataUtils.asString(goodsMap.get("serviceState")));
								goods.add(orderGoods);
							}
							order.setOrderGoods(goods);
							fragment.orders.add(order);
						}
					}
					String pageInfo = "\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a" + fragment.orders.size();
					// Example: isMore "1" sets hasMore to true; "0", null or a missing key sets it
					// to false.
					if ("1".equals(fragment.orderResult.get("isMore"))) {
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.adapter.setOrders(fragment.orders);
				} else {
					ViewUtils.showToast(fragment.activity, R.string.load_data_failed);
					// Each failure shows the load-failed toast. Only when resultMsg equals this
					// fixed string does it also open LoginActivity.
					if ("\u60a8\u8fd8\u672a\u767b\u5f55\u6216\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55"
							.equals((String) fragment.orderResult.get("resultMsg"))) {
						Intent intent = new Intent(fragment.activity, LoginActivity.class);
						fragment.activity.startActivity(intent);
					}
				}
			} else {
				// A null result map is reported as a network failure.
				ViewUtils.showToast(fragment.activity, R.string.network_not_work);
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	// 取消订单。
	static void cancelOrder(DfkGoodFragment fragment) {
		try {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("userId", fragment.userId);
			params.addQueryStringParameter(
					"136a3d03-9748-4f83-a54f-9b2a93f979a0",
					((MyApplication) ((UserGoodActivity) fragment.activity)
							.getApplication()).getToken());
			params.addQueryStringParameter("orderId", fragment.cancelOrderId);

			HttpUtils httpUtils = new HttpUtils();
			httpUtils.send(HttpRequest.HttpMethod.POST,
					"https://www.app-server.example/app/user/shop/cancelOrder.htm", params,
					new CancelOrderCallback(fragment));
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	// 显示取消订单的结果。
	static void showCancelResult(DfkGoodFragment fragment) {
		try {
			if (fragment.payResult != null && !"".equals(fragment.payResult)) {
				if ("1".equals(fragment.payResult.get("resultCode"))) {
					String message = (String) fragment.payResult.get("resultMsg");
					ViewUtils.showToast(fragment.activity, message);
				} else {
					ViewUtils.showToast(fragment.activity, R.string.load_data_failed);
					if ("\u60a8\u8fd8\u672a\u767b\u5f55\u6216\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55"
							.equals((String) fragment.payResult.get("resultMsg"))) {
						Intent intent = new Intent(fragment.activity, LoginActivity.class);
						fragment.activity.startActivity(intent);
					}
				}
			} else {
				ViewUtils.showToast(fragment.activity, R.string.network_not_work);
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.choujiang, null);
		activity = this.getActivity();

		// 初始化组件。
		try {
			pullListView = (PullToRefreshListView) rootView
					.findViewById(R.id.pull_refresh_pay);
			listView = (ListView) pullListView.i();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		// 加载订单。
		try {
			userId = ((MyApplication) ((UserGoodActivity) activity)
					.getApplication()).getUserId();
			orders = new ArrayList<Order>();
			// 0x68 equals 104, so the first request is a fresh load that clears orders.
			loadOrders(0x68);
			adapter = new OrderAdapter(activity, handler, orders);
			listView.setAdapter(adapter);
			pullListView.q();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		// 注册事件。
		try {
			listView.setOnItemClickListener(new ItemClickListener(this));
			pullListView.a(new RefreshListener(this));
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return rootView;
	}

}
