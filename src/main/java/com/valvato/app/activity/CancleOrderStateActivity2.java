/*
 * Shows the status and progress timeline of an order cancellation or refund request. onCreate
 * reads a serialized CustomerService from the intent's "initValues" bundle and turns its state
 * code into a label. It then posts an asynchronous request for that case's progress, keyed by the
 * service's code. refreshProgress renders the response held in the package-visible resultMap into
 * the timeline list through TimelineAdapter. It relies on progressItems and progressAdapter, which
 * onCreate creates after sending the request, so it must not run before onCreate finishes.
 */
package com.valvato.app.activity;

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
import com.valvato.app.base.BaseActivity;
import com.valvato.app.adapter.TimelineAdapter;
import com.valvato.app.model.CustomerService;
import com.valvato.app.model.State;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 取消订单服务状态与进度
 */
public class CancleOrderStateActivity2 extends BaseActivity {
	/**
	 * Filled from the application's getToken and sent as the userId request parameter.
	 */
	private String userId;
	private TextView backButton;
	private TextView titleText;
	private TextView remarkText;
	/**
	 * Parsed response of the return-case request; null makes refreshProgress show the network
	 * error toast.
	 */
	Map<String, Object> resultMap;
	/**
	 * Raw state code; a code outside the eight checked below leaves stateText unchanged.
	 */
	private String state;// 状态
	private String refundId;// 退款id
	private String orderId;
	private String customerPhone;// 客服电话
	private TextView stateText;// 状态
	private TextView refundButton;
	TextView applyTimeText;// 申请时间
	TextView returnTypeText;// 退货类型
	CustomerService customerService;
	List<State> progressItems;
	TimelineAdapter progressAdapter;
	private ListView progressList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_cancel_success);
		// If a lookup throws, it is only logged; the next block then hits the unset view and is
		// logged as well.
		try {
			backButton = (TextView) super.findViewById(R.id.back_button);
			titleText = (TextView) super.findViewById(R.id.title_text);
			remarkText = (TextView) super.findViewById(R.id.remark_text);
			applyTimeText = (TextView) super.findViewById(R.id.apply_time_text);// 申请时间
			returnTypeText = (TextView) super.findViewById(R.id.return_type_text);// 退货类型
			stateText = (TextView) super.findViewById(R.id.state_text);// 状态
			refundButton = (TextView) super.findViewById(R.id.refund_button);
			progressList = (ListView) super.findViewById(R.id.progress_list);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		/*
		 * 接收参数，更新界面状态
		 */
		try {
			titleText.setText("提交成功");
			MyApplication app = (MyApplication) getApplication();
			userId = app.getToken();
			// Without a customerService entry, no state is shown and no request is sent; only the
			// empty timeline is set up.
			Bundle bundle = getIntent().getBundleExtra("initValues");
			if (bundle != null && bundle.containsKey("customerService"))// 如果传来的是退款服务实例，更新界面状态和提示文字
			{
				customerService = (CustomerService) bundle.getSerializable("customerService");
				state = StringUtils.valueOf(customerService.getState());
				orderId = StringUtils.valueOf(customerService.getOrderId());
				refundId = StringUtils.valueOf(customerService.getCode());
				customerPhone = StringUtils.valueOf(customerService.getDiscount());
				if ("DSH".equals(state)) {
					stateText.setText("待审核");
				} else if ("DYJ".equals(state)) {
					stateText.setText("待邮寄");
					// DYJ is the only state that makes the refund button visible here.
					refundButton.setVisibility(View.VISIBLE);
				} else if ("DQRSH".equals(state)) {
					stateText.setText("待确认收货");
				} else if ("DCL".equals(state)) {
					stateText.setText("待处理");
				} else if ("TKZ".equals(state)) {
					stateText.setText("退款中");
				} else if ("YWC".equals(state)) {
					stateText.setText("已完成");
				} else if ("YQX".equals(state)) {
					stateText.setText("已取消");
				} else if ("SHSB".equals(state)) {
					stateText.setText("审核失败");
				}
				/*
				 * 加载当前状态的服务细节
				 */
				try {
					RequestParams params = new RequestParams();
					params.addQueryStringParameter("userId", userId);
					// The login token is sent under this fixed key together with userId and
					// refundId.
					params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",
							((MyApplication) getApplication()).getLoginToken());
					params.addQueryStringParameter("refundId", refundId);
					HttpUtils http = new HttpUtils();
					http.send(HttpRequest.HttpMethod.POST,
							"https://www.mall.example/app/user/shop/returnGood/returnCase.htm", params,
							new ReturnCaseCallback(this));
				}

				catch (Exception e) {
					LogUtils.logException(e);
				}
			}
			// The same list instance is cleared and refilled by refreshProgress, then handed back
			// to the adapter.
			progressItems = new ArrayList<State>();
			progressAdapter = new TimelineAdapter(this, progressItems);
			progressList.setAdapter(progressAdapter);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		/**
		 * 返回按钮与退款按钮的监听器
		 */
		try {
			backButton.setOnClickListener(new BackClickListener2(this));
			refundButton.setOnClickListener(new RefundClickListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * 根据返回结果刷新退款进度列表
	 */
	void refreshProgress() {
		try {
			if (resultMap != null && !"".equals(resultMap)) {
				// A resultCode of "1" means success; any other code shows the data error toast and
				// leaves the list as it was.
				if ("1".equals(resultMap.get("resultCode"))) {
					progressItems.clear();
					// Each entry is a map turned into one State in response order, so two entries
					// give two timeline rows.
					List list = (List) resultMap.get("progressDetails");
					if (list != null) {
						for (int i = 0; i < list.size(); i++) {
							Map map = (Map) list.get(i);
							State item = new State();
							item.setCode01(StringUtils.valueOf(map.get("id")));
							item.setCode02(StringUtils.valueOf(map.get("applyId")));
							item.setCode03(StringUtils.valueOf(map.get("OptionUserId")));
							item.setCode04(StringUtils.valueOf(map.get("message")));
							// The numeric optionTime goes to code05, and optionTimeStr is kept as
							// the display text.
							item.setCode05(StringUtils.toLong(map.get("optionTime")).longValue());
							item.setOptionTime(StringUtils.valueOf(map.get("optionTimeStr")));
							progressItems.add(item);
						}
					} else {
						// 没有进度明细时只显示提交信息
						State item = new State();
						// With no progressDetails, a single row is built from the submit message
						// and submit time.
						item.setCode04(StringUtils.valueOf(resultMap.get("onSumitReturn")));
						item.setOptionTime(StringUtils.valueOf(resultMap.get("onSumitTimeReturn")));
						progressItems.add(item);
					}
					// The apply time and return type labels are filled in both branches, from
					// top-level response keys.
					applyTimeText.setText(StringUtils.valueOf(resultMap.get("onSumitTimeReturn")));
					returnTypeText.setText(StringUtils.valueOf(resultMap.get("applyReturnType")));
					progressAdapter.replaceItems(progressItems);
				} else {
					ToastUtils.showToastRes(this, R.string.data_error);
				}
			} else {
				ToastUtils.showToastRes(this, R.string.network_error);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	Handler handler = new CancelOrderHandler(this);
}
