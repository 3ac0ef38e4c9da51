/*
 * Loads a user's order list from the server into a pull-to-refresh list, page by page, and can
 * cancel one order. onCreateView reads the user id, starts a first load with flag 104, binds an
 * OrderAdapter2 over the shared orders list and attaches click and refresh listeners. loadOrders
 * sends the user id and login token, plus lastId when the flag is 105. handleOrdersResult turns
 * the ordersResult map into Order objects appended to that same list. cancelOrder posts the stored
 * orderId, and handleCancelResult reports the cancelResult map with a toast.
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
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 类描述：待付款订单列表
*/
public class DfkOrdersFragment extends BaseFragment{
	PullToRefreshListView refreshListView;
	private ListView listView;

	List<Order> orders;

	OrderAdapter2 adapter;
	boolean hasMore=true;//更新便宜号时是否还包含更多的数据
	String placeholder="";
	/**
	 * Parsed reply to the order-list request; handleOrdersResult only reads it, so it must be
	 * filled before that method runs.
	 */
	Map<String, Object> ordersResult;
	/**
	 * Parsed reply to the cancel request, read by handleCancelResult in the same way.
	 */
	Map<String, Object>  cancelResult;
	/**获取userId*/
	String userId;

	/**
	 * Order sent by cancelOrder; it must be set before cancelOrder is called.
	 */
	String orderId;
	/**
	 * Paging cursor, sent only when the flag is 105.
	 */
	String lastId;

	/**
	 * Shared with the adapter, and sent message 103 at the start of each order-result handling.
	 */
	Handler handler = new DfkOrdersHandler(this);


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.pull_refresh_list, null);
		context = getActivity();
		// Each setup stage has its own try, so a failure is logged and the next stage still runs;
		// if the lookup fails, listView stays null and the later stages throw and are logged.
		try{
			refreshListView =(PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
			listView = refreshListView.getRefreshableView();
		}catch(Exception e){
			LogUtils.logException(e);
		}

		try{
			//获取参数
			userId = ((MyApplication)((Activity)context).getApplication()).getToken();
			//主动加载
			orders = new ArrayList<Order>();
			loadOrders(104);
			adapter = new OrderAdapter2(context,handler,orders);
			listView.setAdapter(adapter);
			refreshListView.r();
		}catch(Exception e){
			LogUtils.logException(e);
		}

		try{
			listView.setOnItemClickListener(new DfkOrdersItemClickListener(this));
			refreshListView.a(new DfkOrdersRefreshListener(this));
		}catch(Exception e){
			LogUtils.logException(e);
		}

		return rootView;
	}

	/**
	 * @param flag 
	 * 104：初次加载，105：加载更多（带上lastId）
	 */
	final void loadOrders(final int flag){
		try{
			RequestParams params = new RequestParams();
			// The user id and the login token from getLoginToken go as query parameters even
			// though the method is POST.
			params.addQueryStringParameter("userId", userId);
			params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication)((Activity)context).getApplication()).getLoginToken());
			// Flag 104 sends no cursor, so the server answers from the start.
			if(105==flag){
				params.addQueryStringParameter("lastId", lastId);
			}
			HttpUtils http = new HttpUtils();
			http.send(HttpMethod.POST,"https://www.mall.example/app/user/shop/payOrder.htm", params,
					new DfkOrdersRequestCallback(this,flag));
		}catch(Exception e){
			LogUtils.logException(e);
		}
	}

	/** 解析订单列表的请求结果并刷新列表 */
	static void handleOrdersResult(DfkOrdersFragment fragment, int flag){
		try{
			// Sent before any check, so the handler gets 103 on success, failure and network error
			// alike.
			fragment.handler.sendEmptyMessage(103);
			// On 104 the list is emptied first, so a refresh replaces rows; on 105 rows are
			// appended, e.g. 10 shown plus a page of 5 gives 15.
			if(104==flag){
				fragment.orders.clear();
				fragment.adapter.updateItems(fragment.orders);
			}
			// A null map shows the network toast.
			if(fragment.ordersResult!=null&&!"".equals(fragment.ordersResult)){
				// resultCode must be the String "1"; equals on a String fails for an Integer 1.
				if("1".equals(fragment.ordersResult.get("resultCode"))){
					List list = (List)fragment.ordersResult.get("order");
					if(list!=null&&list.size()>0){
						for(int i=0;i<list.size();i++){
							Map map = (Map)list.get(i);
							Order order = new Order();
							// Each server field is turned into text by StringUtils.valueOf and
							// stored in the Order setter paired with it here.
							order.setPhone(StringUtils.valueOf(map.get("deliveryStatus")));
							order.setInstitutionCode(StringUtils.valueOf(map.get("institutionCode")));
							order.setKdId(StringUtils.valueOf(map.get("kdId")));
							order.setCouponCode(StringUtils.valueOf(map.get("orderId")));
							order.setDiscountAmount(StringUtils.valueOf(map.get("payMoney")));
							order.setPayMethod(StringUtils.valueOf(map.get("payType")));
							order.setFreight(StringUtils.valueOf(map.get("startTime")));
							order.setInvoiceTitle(StringUtils.valueOf(map.get("status")));
							order.setTrackingNumber(StringUtils.valueOf(map.get("trackingNumber")));
							order.setApplyStatus(StringUtils.valueOf(map.get("applyStatus")));
							// Every order gets the fixed shipping value "good".
							order.setShippingNo(StringUtils.valueOf((Object)"good"));
							// If orderGoods is absent, goodsList is null and size() throws; the
							// catch logs it, and orders already added stay in the list without a
							// final updateItems.
							List goodsList = (List)map.get("orderGoods");
							List<OrderGoods> goods = new ArrayList<OrderGoods>();
							for(int j=0;j<goodsList.size();j++){
								Map goodsMap = (Map)goodsList.get(j);
								OrderGoods orderGoods = new OrderGoods();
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
								goods.add(orderGoods);
							}
							order.setGoods(goods);
							fragment.orders.add(order);
						}
					}
					// Only the String "1" keeps hasMore true; any other value or a missing key
					// sets it false.
					if("1".equals(fragment.ordersResult.get("isMore"))){
						fragment.hasMore = true;
					}else{
						fragment.hasMore = false;
					}
					// The adapter receives the same list instance that the loop filled, so later
					// appends only need another updateItems call.
					fragment.adapter.updateItems(fragment.orders);
				}else{
					// On failure, a fixed resultMsg value also opens LoginActivity.
					ToastUtils.showToastRes(fragment.context, R.string.load_data_failed);
					if("\u60a8\u8fd8\u672a\u767b\u5f55\u6216\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55"
							.equals((String)fragment.ordersResult.get("resultMsg"))){
						Intent intent = new Intent(fragment.context, LoginActivity.class);
						fragment.context.startActivity(intent);
					}
				}
			}else{
				ToastUtils.showToastRes(fragment.context, R.string.network_not_work);
			}
		}catch(Exception e){
			LogUtils.logException(e);
		}
	}

	/** 取消订单 */
	static void cancelOrder(DfkOrdersFragment fragment){
		try{
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("userId", fragment.userId);
			// Uses the same token key as loadOrders.
			params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication)((Activity)fragment.context).getApplication()).getLoginToken());
			params.addQueryStringParameter("orderId", fragment.orderId);
			HttpUtils http = new HttpUtils();
			http.send(HttpMethod.POST,"https://www.mall.example/app/user/shop/cancelOrder.htm", params,
					new DfkOrdersCancelCallback(fragment));
		}catch(Exception e){
			LogUtils.logException(e);
		}
	}

	/** 处理取消订单的请求结果 */
	static void handleCancelResult(DfkOrdersFragment fragment){
		try{
			if(fragment.cancelResult!=null&&!"".equals(fragment.cancelResult)){
				if("1".equals(fragment.cancelResult.get("resultCode"))){
					String msg = (String)fragment.cancelResult.get("resultMsg");
					// On success the server's own resultMsg is shown; the list is not reloaded
					// here.
					ToastUtils.showToast(fragment.context, msg);
				}else{
					ToastUtils.showToastRes(fragment.context, R.string.load_data_failed);
					if("\u60a8\u8fd8\u672a\u767b\u5f55\u6216\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55"
							.equals((String)fragment.cancelResult.get("resultMsg"))){
						Intent intent = new Intent(fragment.context, LoginActivity.class);
						fragment.context.startActivity(intent);
					}
				}
			}else{
				ToastUtils.showToastRes(fragment.context, R.string.network_not_work);
			}
		}catch(Exception e){
			LogUtils.logException(e);
		}
	}

}
