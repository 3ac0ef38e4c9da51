/*
 * Shows the user's cancelled orders in a pull-to-refresh list, and can also send a cancel request
 * for a single order. onCreateView builds the list and adapter and starts the first load.
 * loadOrders posts the user id and login token, adding lastId when paging, and a callback tagged
 * with the load mode passes the reply to handleOrdersResponse, which turns each record into an
 * Order and refreshes the adapter. cancelOrder and handleCancelResponse form a second request and
 * reply pair that uses the orderId field. The static handlers read the reply fields of the
 * fragment they are given, and every step logs and swallows its own exceptions.
 */
package com.valvato.app.fragment;

import android.app.Activity;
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
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.activity.LoginActivity;
import com.valvato.app.adapter.OrderAdapter2;
import com.valvato.app.base.BaseFragment;
import com.valvato.app.model.Order;
import com.valvato.app.model.OrderGoods;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获得取消订单
 */
public class CancleOrdersFragment extends BaseFragment {

	/**
	 * If the lookup or cast fails, this stays null and setAdapter in the next block throws, so no
	 * adapter is ever attached.
	 */
	private ListView listView;
	PullToRefreshListView refreshListView;
	/**
	 * Shared with ordersAdapter: handleOrdersResponse clears and appends to this same instance and
	 * then hands it back to the adapter.
	 */
	List<Order> orders;
	OrderAdapter2 ordersAdapter;
	/**
	 * Parsed reply to the order-list request; handleOrdersResponse treats null as a network
	 * failure and reads resultCode, cancleOrderRecord, isMore and resultMsg from it.
	 */
	Map<String, Object> response;
	/**
	 * Sent as the lastId parameter only with mode 105 loads.
	 */
	String lastId;
	String userId;
	/**
	 * Order to cancel; cancelOrder sends it as it stands, so it must be set before that call.
	 */
	String orderId;
	/**
	 * Parsed reply to the cancel request, read only by handleCancelResponse.
	 */
	Map<String, Object> cancelResponse;
	/**
	 * Starts true and is overwritten after each successful list reply.
	 */
	boolean hasMore = true;
	String pageKey = "";

	/**
	 * Passed to the adapter, and sent message 103 at the start of every list reply.
	 */
	Handler handler = new CancleOrdersHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.list, null);
		activity = this.getActivity();
		try {
			// 找到listview
			refreshListView = (PullToRefreshListView) rootView
					.findViewById(R.id.list);
			listView = (ListView) refreshListView.j();
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		try {
			// 读取用户id
			final MyApplication app = (MyApplication) ((Activity) activity)
					.getApplication();
			// The app token is stored as userId and sent as the userId parameter, while the
			// separate login token is read again for each request.
			userId = app.getToken();
			orders = new ArrayList<Order>();
			// 加载已取消的订单
			loadOrders(104);
			// The adapter wraps the same orders list object that the reply handler fills.
			ordersAdapter = new OrderAdapter2(activity, handler, orders);
			listView.setAdapter(ordersAdapter);
			refreshListView.r();
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		try {
			// Both listeners receive this fragment, so they can reach its methods and fields.
			listView.setOnItemClickListener(new CancleOrdersItemClickListener(this));
			refreshListView.a(new CancleOrdersRefreshListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return rootView;
	}

	/**
	 * 获取已取消的订单记录
	 */
	final void loadOrders(int method) {
		try {
			// Query parameters go on a POST request: userId always, the login token under a fixed
			// key, and lastId only in mode 105, so mode 104 and any other value ask for the first
			// page.
			RequestParams p = new RequestParams();
			String gUserId = userId;
			p.addQueryStringParameter("userId", gUserId);
			String token = ((MyApplication) ((Activity) activity).getApplication())
					.getLoginToken();
			p.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", token);

			// 拼接的参数字符串
			String parameters = "userId=" + gUserId;
			parameters += "&136a3d03-9748-4f83-a54f-9b2a93f979a0=" + token;
			parameters += "&lastId=" + lastId;

			// 上拉加载更多时带上lastId
			if (105 == method) {
				p.addQueryStringParameter("lastId", lastId);
			}
			// 创建连接网络工具类HttpUtils
			HttpUtils h = new HttpUtils();
			// 把参数传入服务器
			h.send(HttpMethod.POST,
					"https://www.mall.example/app/user/shop/order/cancelOrderRecords.htm",
					p, new CancleOrdersCallback(this, method));
		} catch (Exception e) {
			// Failures are only logged, with no toast or retry.
			LogUtils.logException(e);
		}

	}

	/**
	 * 解析已取消订单列表的返回结果
	 */
	static void handleOrdersResponse(CancleOrdersFragment fragment, int method) {
		try {
			// Message 103 goes out before any parsing, so the handler gets it on success, on a
			// server error and on a null reply alike.
			fragment.handler.sendEmptyMessage(103);
			// 下拉刷新时清空原有数据
			if (104 == method) {
				// Mode 104 empties the list before the reply is checked, so a failed refresh
				// leaves an empty list instead of the old items; mode 105 keeps existing items and
				// appends to them.
				fragment.orders.clear();
				fragment.ordersAdapter.updateItems(fragment.orders);
			}
			if (fragment.response != null && !"".equals(fragment.response)) {
				// resultCode is compared with the string "1", so a numeric 1 would go to the
				// failure branch.
				if ("1".equals(fragment.response.get("resultCode"))) {
					// A missing or empty record list adds nothing, but hasMore and the adapter are
					// still updated.
					List list = (List) fragment.response.get("cancleOrderRecord");
					if (list != null && list.size() > 0) {
						int size = list.size();
						for (int i = 0; i < size; i++) {
							Map map = (Map) list.get(i);
							Order order = new Order();
							// Each value passes through StringUtils.valueOf; below, F04 goes to
							// createTime, F05 to payTime, myOrderStatus to remark, orderId to
							// couponCode, orderTime to freight, payMoney to discountAmount and
							// payType to payMethod.
							order.setF01(StringUtils.valueOf(map.get("F01")));
							order.setF02(StringUtils.valueOf(map.get("F02")));
							order.setF03(StringUtils.valueOf(map.get("F03")));
							order.setCreateTime(StringUtils.valueOf(map.get("F04")));
							order.setPayTime(StringUtils.valueOf(map.get("F05")));
							order.setF06(StringUtils.valueOf(map.get("F06")));
							order.setF07(StringUtils.valueOf(map.get("F07")));
							order.setRemark(StringUtils.valueOf(map.get("myOrderStatus")));
							order.setCouponCode(StringUtils.valueOf(map.get("orderId")));
							order.setFreight(StringUtils.valueOf(map.get("orderTime")));
							order.setDiscountAmount(StringUtils.valueOf(map.get("payMoney")));
							order.setPayMethod(StringUtils.valueOf(map.get("payType")));
							// Every order built here gets the fixed shippingNo value "cancle".
							order.setShippingNo(StringUtils.valueOf((Object) "cancle"));
							// If a record lacks orderGdoods, size() throws, the outer catch logs
							// it, and the remaining records and the hasMore and adapter updates
							// are skipped.
							List goodsMaps = (List) map.get("orderGdoods");
							List<OrderGoods> goodsList = new ArrayList<OrderGoods>();
							for (int j = 0; j < goodsMaps.size(); j++) {
								Map goodsMap = (Map) goodsMaps.get(j);
								OrderGoods goods = new OrderGoods();
								goods.setAttribute(StringUtils.valueOf(goodsMap.get("attribute")));
								goods.setFavorablePrice(StringUtils.valueOf(goodsMap.get("favorablePrice")));
								goods.setGoodId(StringUtils.valueOf(goodsMap.get("goodId")));
								goods.setImageCode(StringUtils.valueOf(goodsMap.get("imageCode")));
								goods.setName(StringUtils.valueOf(goodsMap.get("name")));
								goods.setNum(StringUtils.valueOf(goodsMap.get("num")));
								goods.setOrderId(StringUtils.valueOf(goodsMap.get("orderId")));
								goods.setOriginalPrice(StringUtils.valueOf(goodsMap.get("originalPrice")));
								goods.setPOrderId(StringUtils.valueOf(goodsMap.get("pOrderId")));
								goods.setPayPrice(StringUtils.valueOf(goodsMap.get("payPrice")));
								goods.setPrice(StringUtils.valueOf(goodsMap.get("price")));
								goods.setServiceState(StringUtils.valueOf(goodsMap.get("serviceState")));
								goodsList.add(goods);
							}
							order.setGoods(goodsList);
							// Appended in reply order after any items kept from earlier pages.
							fragment.orders.add(order);
						}
					}
					// Example: isMore "1" gives hasMore true, while "0", a missing key or a
					// numeric 1 gives false.
					if ("1".equals(fragment.response.get("isMore"))) {
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.ordersAdapter.updateItems(fragment.orders);
				} else {
					// Any resultCode other than "1" shows the generic load-failed toast; the
					// server's resultMsg is only compared and never shown.
					ToastUtils.showToastRes(fragment.activity, R.string.load_data_failed);
					// 未登录或会话过期时跳转到登录页
					if ("\u60a8\u8fd8\u672a\u767b\u5f55\u6216\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55"
							.equals((String) fragment.response.get("resultMsg"))) {
						// LoginActivity opens only on an exact match with the fixed message; a
						// non-string resultMsg makes the cast throw, and the catch logs it.
						Intent intent = new Intent(fragment.activity, LoginActivity.class);
						fragment.activity.startActivity(intent);
					}
				}
			} else {
				ToastUtils.showToastRes(fragment.activity, R.string.network_not_work);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 取消订单
	 */
	static void cancelOrder(CancleOrdersFragment fragment) {
		try {
			// Sends userId, the login token under the same fixed key as list loads, and orderId.
			RequestParams p = new RequestParams();
			p.addQueryStringParameter("userId", fragment.userId);
			p.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",
					((MyApplication) ((Activity) fragment.activity).getApplication()).getLoginToken());
			p.addQueryStringParameter("orderId", fragment.orderId);
			new HttpUtils().send(HttpMethod.POST,
					"https://www.mall.example/app/user/shop/cancelOrder.htm", p,
					new OrderCancelCallback(fragment));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 解析取消订单的返回结果
	 */
	static void handleCancelResponse(CancleOrdersFragment fragment) {
		try {
			if (fragment.cancelResponse != null && !"".equals(fragment.cancelResponse)) {
				// On success the server's resultMsg is shown as the toast, and the order list is
				// not reloaded here.
				if ("1".equals(fragment.cancelResponse.get("resultCode"))) {
					String message = (String) fragment.cancelResponse.get("resultMsg");
					ToastUtils.showToast(fragment.activity, message);
				} else {
					// Failure handling matches handleOrdersResponse: a generic toast, then
					// LoginActivity only on the exact fixed message.
					ToastUtils.showToastRes(fragment.activity, R.string.load_data_failed);
					// 未登录或会话过期时跳转到登录页
					if ("\u60a8\u8fd8\u672a\u767b\u5f55\u6216\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55"
							.equals((String) fragment.cancelResponse.get("resultMsg"))) {
						Intent intent = new Intent(fragment.activity, LoginActivity.class);
						fragment.activity.startActivity(intent);
					}
				}
			} else {
				ToastUtils.showToastRes(fragment.activity, R.string.network_not_work);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

}
