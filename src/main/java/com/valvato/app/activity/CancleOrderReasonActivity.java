/*
 * Lets the user pick a reason and submit a cancellation for one order. onCreate reads the order
 * from the "initValues" bundle, copies the id and status values the request needs into fields, and
 * loads the reason texts from a string array. cancelOrder posts those fields together with
 * cancelReason. handleResult shows the server's message and closes the screen when resultCode is
 * "1".
 */
package com.valvato.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.Order;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Map;

public class CancleOrderReasonActivity extends BaseActivity {
	private TextView backView;
	private TextView titleView;
	private TextView headerView;
	private TextView submitView;
	private RadioGroup reasonGroup;
	private RadioButton reasonOne;
	private RadioButton reasonTwo;
	private RadioButton reasonThree;

	Map<String, Object> result;
	private String userId; // 用户ID
	private Order order;
	private String orderId; // 订单ID
	private String deliveryStatus; // 配送状态
	private String orderStatus; // 订单状态
	/**
	 * Reason texts loaded from the cancel_reasons array resource.
	 */
	String[] reasonOptions;
	/**
	 * Sent as the cancleReason parameter, and null unless it is set before cancelOrder runs.
	 */
	String cancelReason;

	Handler handler = new CancelReasonHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancle_order_reason);

		// 获取界面元素
		try {
			backView = (TextView) findViewById(R.id.back);
			titleView = (TextView) findViewById(R.id.title);
			headerView = (TextView) findViewById(R.id.page_header);
			reasonGroup = (RadioGroup) findViewById(R.id.cancel_order_group);
			reasonOne = (RadioButton) findViewById(R.id.reason_one);
			reasonTwo = (RadioButton) findViewById(R.id.reason_two);
			reasonThree = (RadioButton) findViewById(R.id.reason_three);
			submitView = (TextView) findViewById(R.id.apply_order_sub);
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}

		try {
			titleView.setText("取消订单");
			userId = ((MyApplication) getApplication()).getToken();

			Bundle bundle = getIntent().getBundleExtra("initValues");
			if (bundle != null) {
				// Without an "orderGoods" entry, orderId, orderStatus and deliveryStatus all stay
				// null.
				if (bundle.containsKey("orderGoods")) {
					order = (Order) bundle.getSerializable("orderGoods");
					// The order id comes from getCouponCode, the order status from getInvoiceTitle
					// and the delivery status from getPhone; these getters are what fill the
					// request parameters.
					orderId = StringUtils.valueOf((Object) order.getCouponCode());
					orderStatus = order.getInvoiceTitle();
					deliveryStatus = order.getPhone();
				}
			}
			reasonOptions = getResources().getStringArray(R.array.cancel_reasons);
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}

		// 绑定Listener
		try {
			backView.setOnClickListener(new CancelReasonCloseListener(this));
			reasonGroup.setOnCheckedChangeListener(new CancelReasonCheckedListener(this));
			submitView.setOnClickListener(new CancelReasonSubmitListener(this));
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}

	}

	/**
	 * Only defers to the base class.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	// 提交取消订单请求
	public final void cancelOrder() {
		try {
				RequestParams params = new RequestParams();
				params.addQueryStringParameter("userId", userId);
				// The login token is read from the application each time a request is sent, not
				// cached in a field.
				params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication) ((Activity) context).getApplication()).getLoginToken());
				params.addQueryStringParameter("orderId", orderId);
				params.addQueryStringParameter("orderStatus", orderStatus);
				params.addQueryStringParameter("deliveryStatus", deliveryStatus);
				// The key is spelled cancleReason, and renaming it changes what the server
				// receives.
				params.addQueryStringParameter("cancleReason", cancelReason);

				HttpUtils http = new HttpUtils();
				http.send(HttpRequest.HttpMethod.POST, "https://www.shop.example/app/user/shop/order/cancelOrder.htm", params, new CancelReasonCallBack(this));
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	/**
	 * The server's resultMsg is shown in both branches; only a resultCode equal to the String "1"
	 * also closes the screen.
	 */
	static void handleResult(CancleOrderReasonActivity activity) {
		try {
			if (activity.result != null && !"".equals(activity.result)) {
				String message = (String) activity.result.get("resultMsg");
				if ("1".equals(activity.result.get("resultCode"))) {
					ToastUtils.showToast(activity.context, message);
					activity.finish();
				} else {
					ToastUtils.showToast(activity.context, message);
					// 会话过期时跳转到登录页
					if ("您还未登录或会话已过期，请重新登录".equals(message)) {
						Intent intent = new Intent(activity.context, LoginActivity.class);
						activity.context.startActivity(intent);
					}
				}
			} else {
				// A null result gives a generic network message instead.
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

}
