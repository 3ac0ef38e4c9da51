/*
 * Shows the progress of a submitted order cancellation as a timeline. onCreate reads the order and
 * labels its status code. Only when an order was passed in does it post the order id to the
 * cancellation-case endpoint. handleResult rebuilds the shared statuses list from the reply, or
 * adds a single submission entry when no history comes back. It then fills the submission time and
 * apply type and hands the list to the adapter.
 */
package com.valvato.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.adapter.TimelineAdapter;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.Order;
import com.valvato.app.model.State;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CancleOrderStateActivity extends BaseActivity {

	private TextView backView;
	private TextView titleView;
	private TextView headerView;

	TextView createTimeView;
	TextView applyTypeView;
	private TextView statusView;
	private TextView actionView;
	private ListView listView;

	Map<String, Object> result;
	private String userId; // 用户ID
	private Order order;
	private String orderId; // 订单ID
	/**
	 * Shared by reference with the adapter and rebuilt on each successful reply.
	 */
	List<State> statuses;
	TimelineAdapter adapter;

	Handler handler = new CancelStateHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancle_order_state);

		// 获取界面元素
		try {
			backView = (TextView) findViewById(R.id.back);
			titleView = (TextView) findViewById(R.id.title);
			headerView = (TextView) findViewById(R.id.page_header);
			createTimeView = (TextView) findViewById(R.id.createtime_text);
			applyTypeView = (TextView) findViewById(R.id.apply_return_goods_type_text);
			statusView = (TextView) findViewById(R.id.product_status_text);
			actionView = (TextView) findViewById(R.id.fill_apply);
			listView = (ListView) findViewById(R.id.order_goods_status_listView1);
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}

		try {
			titleView.setText("提交成功");
			// The action link is hidden on this screen, though its listener is still attached
			// below.
			actionView.setVisibility(View.GONE);
			userId = ((MyApplication) getApplication()).getToken();

			Bundle bundle = getIntent().getBundleExtra("initValues");
			if (bundle != null && bundle.containsKey("orderGoods")) {
				order = (Order) bundle.getSerializable("orderGoods");
				orderId = StringUtils.valueOf((Object) order.getCouponCode());
				// The status code is read through getCreateTime, which here holds short codes such
				// as "SQZ".
				String f04 = order.getCreateTime();

				// Five known codes get fixed labels; any other code, or null, leaves the layout's
				// text in statusView.
				if ("SQZ".equals(f04)) {
					statusView.setText("申请取消中");
				} else if ("QXCL".equals(f04)) {
					statusView.setText("取消处理");
				} else if ("TKCL".equals(f04)) {
					statusView.setText("退款处理");
				} else if ("YWC".equals(f04)) {
					statusView.setText("已完成");
				} else if ("QXSB".equals(f04)) {
					statusView.setText("取消失败");
				}

				// The request is sent only when an order was passed in; otherwise the timeline
				// stays empty.
				try {
					RequestParams params = new RequestParams();
					params.addQueryStringParameter("userId", userId);
					params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication) ((Activity) context).getApplication()).getLoginToken());
					params.addQueryStringParameter("orderId", orderId);

					HttpUtils http = new HttpUtils();
					http.send(HttpRequest.HttpMethod.POST, "https://www.shop.example/app/user/shop/order/cancelOrderCase.htm", params,
							new CancleOrderCaseCallback(this));
				} catch (Exception ex) {
					LogUtils.logException(ex);
				}
			}
			// statuses and adapter must exist before handleResult runs, because it clears this
			// list, fills it and hands it to the adapter.
			statuses = new ArrayList<State>();
			adapter = new TimelineAdapter(context, statuses);
			listView.setAdapter(adapter);
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}

		// 绑定Listener
		try {
			backView.setOnClickListener(new CancelStateCloseListener(this));
			actionView.setOnClickListener(new CancelStateFillListener(this));
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Unlike the other result handlers, a failed reply here only shows a generic toast and never
	 * opens the login screen.
	 */
	static void handleResult(CancleOrderStateActivity activity) {
		try {
			if (activity.result != null && !"".equals(activity.result)) {
				if ("1".equals(activity.result.get("resultCode"))) {
					// Cleared before parsing, so a repeated reply replaces the timeline instead of
					// adding to it.
					activity.statuses.clear();
					List list = (List) activity.result.get("cancelStatus");
					if (list != null) {
						for (int i = 0; i < list.size(); i++) {
							Map map = (Map) list.get(i);
							State state = new State();
							state.setCode01(StringUtils.valueOf(map.get("F01")));
							state.setCode02(StringUtils.valueOf(map.get("F02")));
							state.setCode03(StringUtils.valueOf(map.get("F03")));
							state.setCode04(StringUtils.valueOf(map.get("F04")));
							// F05 is converted through StringUtils.toLong and unboxed to a long;
							// the other codes stay strings.
							state.setCode05(StringUtils.toLong(map.get("F05")).longValue());
							state.setOptionTime(StringUtils.valueOf(map.get("optionTime")));
							activity.statuses.add(state);
						}
					} else {
						// 没有处理记录时只显示提交记录
						State state = new State();
						// This fallback entry sets only code04 and optionTime, taken from onSumit
						// and onSumitTime.
						state.setCode04(StringUtils.valueOf(activity.result.get("onSumit")));
						state.setOptionTime(StringUtils.valueOf(activity.result.get("onSumitTime")));
						activity.statuses.add(state);
					}
					// The submission time label uses onSumitTime whether or not history was
					// returned.
					activity.createTimeView.setText(StringUtils.valueOf(activity.result.get("onSumitTime")));
					activity.applyTypeView.setText(StringUtils.valueOf(activity.result.get("applyType")));
					// replaceItems receives the same list instance the adapter was built with.
					activity.adapter.replaceItems(activity.statuses);
				} else {
					ToastUtils.showToastRes(activity.context, R.string.load_data_failed);
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

}
