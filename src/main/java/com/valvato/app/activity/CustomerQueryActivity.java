/*
 * Lists the logged-in user's after-sales return records in a pull-to-refresh list and can cancel a
 * return. onCreate binds the views, builds a centered filter popup and sends refresh action 104.
 * Requests built by requestData go out with callback objects that carry the action code. The
 * static handlers read the queryResult and cancelResult maps the activity holds: record results
 * rebuild the shared refundList behind the adapter and toggle the empty layout, while a successful
 * cancel shows the server message and closes the screen.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.adapter.OrderStatusAdapter;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.CustomerService;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 售后进度查询界面
 */
public class CustomerQueryActivity extends BaseActivity {

	/**
	 * Views inside the filter popup; they are found in the inflated customer_filter layout, not in
	 * the activity layout.
	 */
	ImageView closeIcon;
	TextView popupTitleText;
	TextView popupHintText;
	private View popupBottomDivider;
	private View popupTopDivider;
	TextView resetText;
	TextView confirmText;

	TextView backButton;
	private TextView titleText;
	private TextView hiddenSubtitleText;
	PullToRefreshListView refreshListView;
	private ListView listView;
	private LinearLayout emptyLayout;
	private TextView footerBackText;
	private TextView footerTitleText;
	private TextView hiddenFooterText;

	PopupWindow filterPopup;
	OrderStatusAdapter refundAdapter;
	/**
	 * The same list instance is given to the adapter and then filled or cleared by
	 * handleRecordListResult.
	 */
	List<CustomerService> refundList;

	/**
	 * Passed to the adapter, and also sent message 103 at the start of each record-list result.
	 */
	Handler handler = new QueryHandler(this);
	int pageIndex;
	String lastId;               //当前查询ID
	private String userId;
	/**
	 * Set from the server's isMore flag after each successful record-list result.
	 */
	boolean hasMore = true;    //标识是否还有更多记录
	String keyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_query);

		// Each setup stage has its own try, so a failure is logged and the later stages still run.
		try {
			backButton = (TextView) findViewById(R.id.back_button);
			titleText = (TextView) findViewById(R.id.title_text);
			hiddenSubtitleText = (TextView) findViewById(R.id.hidden_subtitle_text);
			hiddenSubtitleText.setVisibility(View.GONE);
			footerBackText = (TextView) findViewById(R.id.footer_back_text);
			footerTitleText = (TextView) findViewById(R.id.footer_title_text);
			hiddenFooterText = (TextView) findViewById(R.id.hidden_footer_text);
			hiddenFooterText.setVisibility(View.GONE);
			refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_view);
			listView = (ListView) refreshListView.j();
			emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

			DisplayMetrics outMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
			View typeView = LayoutInflater.from(this).inflate(R.layout.customer_filter, null);
			closeIcon = (ImageView) typeView.findViewById(R.id.close_icon);
			popupTitleText = (TextView) typeView.findViewById(R.id.title_text);
			popupHintText = (TextView) typeView.findViewById(R.id.hint_text);
			resetText = (TextView) typeView.findViewById(R.id.reset_text);
			confirmText = (TextView) typeView.findViewById(R.id.confirm_text);
			popupBottomDivider = typeView.findViewById(R.id.bottom_divider);
			popupTopDivider = typeView.findViewById(R.id.top_divider);
			// Popup is 100 px narrower than the screen, e.g. 1080 px wide gives 980 px, and is as
			// tall as its content.
			filterPopup = new PopupWindow(typeView, (outMetrics.widthPixels - 100), ViewGroup.LayoutParams.WRAP_CONTENT);
			// Outside touches are passed to the popup and it takes focus; with ADJUST_RESIZE it
			// resizes when the soft keyboard opens.
			filterPopup.setOutsideTouchable(true);
			filterPopup.setFocusable(true);
			filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			// The application token is what requests send as the userId parameter.
			userId = ((MyApplication) getApplication()).getToken();
			backButton.setText("返回");
			titleText.setText("售后进度查询");
			footerBackText.setText("返回");
			footerTitleText.setText("售后进度查询");

			refundList = new ArrayList<CustomerService>();
			// The first load uses refresh action 104, so handling its result clears the list
			// before adding records.
			requestData(104);
			refundAdapter = new OrderStatusAdapter(this, handler, refundList);
			listView.setAdapter(refundAdapter);
			refreshListView.r();
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			backButton.setOnClickListener(new QueryBackClickListener(this));
			footerBackText.setOnClickListener(new QueryBackClickListener(this));
			resetText.setOnClickListener(new ResetClickListener(this));
			confirmText.setOnClickListener(new ConfirmClickListener(this));
			filterPopup.setOnDismissListener(new PopupDismissListener(this));
			listView.setOnItemClickListener(new RecordItemClickListener(this));
			refreshListView.a(new RefreshListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-reads the token when returning to this screen and reloads only if one is present.
		userId = ((MyApplication) getApplication()).getToken();
		if (!StringUtils.isEmpty(userId)) {
			requestData(104);
		}
	}

	// 104：刷新记录列表；105：加载更多记录；127：取消退货
	final void requestData(int action) {
		try {
			RequestParams params = new RequestParams();
			HttpUtils httpUtils = new HttpUtils();
			// Codes other than 104, 105 and 127 match no case and send nothing.
			switch (action) {
			case 104:
			case 105:
				params.addQueryStringParameter("userId", userId);
				params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication) getApplication()).getLoginToken());
				// Only load-more requests carry lastId; refreshes send just userId and the login
				// token.
				if (105 == action) {
					params.addQueryStringParameter("lastId", lastId);
				}
				httpUtils.send(HttpMethod.POST, "https://www.mall.example/app/user/shop/returnGood/returnsGoodRecordList.htm", params, new RecordListCallback(this, action));
				break;
			case 127:
				params.addQueryStringParameter("userId", userId);
				params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication) getApplication()).getLoginToken());
				// refundId and sOrderId must be set before requestData(127) is called, since they
				// are read from the fields here.
				params.addQueryStringParameter("refundId", refundId);
				params.addQueryStringParameter("sOrderId", sOrderId);
	
				httpUtils.send(HttpMethod.POST, "https://www.mall.example/app/user/shop/returnGood/cancelReturn.htm", params, new CancelReturnCallback(this, action));
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * Builds records from queryResult. A refresh (104) empties the list first, while a load-more
	 * (105) appends to it; e.g. 10 shown plus 5 returned gives 15.
	 */
	static void handleRecordListResult(CustomerQueryActivity activity, int action) {
		try {
			// Sent first, so it reaches the handler on every path, failures included.
			activity.handler.sendEmptyMessage(103);
			if (104 == action) {
				activity.refundList.clear();
				activity.refundAdapter.updateItems(activity.refundList);
			}
			if (activity.queryResult != null && !"".equals(activity.queryResult)) {
				if ("1".equals(activity.queryResult.get("resultCode"))) {
					List records = (List) activity.queryResult.get("refundRecords");
					if (records != null) {
						// Each server map becomes one CustomerService; fields go through
						// StringUtils.valueOf, except refundTime, which goes through
						// StringUtils.toLong.
						for (int i = 0; i < records.size(); i++) {
							Map map = (Map) records.get(i);
							CustomerService record = new CustomerService();
							record.setCode(StringUtils.valueOf(map.get("refundId")));
							record.setGoodId(StringUtils.valueOf(map.get("goodsId")));
							record.setGoodName(StringUtils.valueOf(map.get("goodsName")));
							record.setGoodImage(StringUtils.valueOf(map.get("imageCode")));
							record.setGoodCount(StringUtils.valueOf(map.get("num")));
							record.setParentOrderId(StringUtils.valueOf(map.get("pOrderId")));
							record.setServiceTime(StringUtils.toLong(map.get("refundTime")));
							record.setTime(StringUtils.valueOf(map.get("refundTimeStr")));
							record.setOrderId(StringUtils.valueOf(map.get("sOrderId")));
							record.setState(StringUtils.valueOf(map.get("status")));
							record.setKdBtn(StringUtils.valueOf(map.get("kdBtn")));
							activity.refundList.add(record);
						}
						// Only the exact string "1" means more records exist; any other value or a
						// missing key stops further loading.
						if ("1".equals(activity.queryResult.get("isMore"))) {
							activity.hasMore = true;
						} else {
							activity.hasMore = false;
						}
						activity.refundAdapter.updateItems(activity.refundList);
						activity.updateEmptyState();
						return;
					}
					// A success code without refundRecords shows a load error and leaves the list
					// as it is.
					ToastUtils.showToastRes(activity.context, R.string.load_data_failed);
				} else {
					// Any resultCode other than "1" is shown as an empty result rather than an
					// error.
					activity.refundList.clear();
					activity.refundAdapter.updateItems(activity.refundList);
					activity.updateEmptyState();
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * On resultCode "1" shows the server's resultMsg and finishes the activity; any other code
	 * shows a load error.
	 */
	static void handleCancelResult(CustomerQueryActivity activity) {
		try {
			if (activity.cancelResult != null && !"".equals(activity.cancelResult)) {
				if ("1".equals(activity.cancelResult.get("resultCode"))) {
					String msg = activity.cancelResult.get("resultMsg").toString();
					ToastUtils.showToast(activity.context, msg);
					activity.finish();
				} else {
					ToastUtils.showToastRes(activity.context, R.string.load_data_failed);
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	final void updateEmptyState() {
		// Shows the empty layout exactly when the adapter has zero items.
		emptyLayout.setVisibility(refundAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
	}

	// 居中显示弹窗并将背景调暗
	static void showPopup(CustomerQueryActivity activity, PopupWindow window) {
		try {
			if (window != null && !window.isShowing()) {
				// backButton only supplies the window to attach to; Gravity.CENTER with zero
				// offsets centers the popup.
				window.showAtLocation(activity.backButton, Gravity.CENTER, 0, 0);
				WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
				// Dims the activity window to half opacity behind the popup.
				attributes.alpha = 0.5F;
				activity.getWindow().setAttributes(attributes);
			}
		} catch (Exception e) {
		}
	}

	static void dismissPopup(PopupWindow window) {
		try {
			// Checking isShowing makes repeated calls harmless.
			if (window != null && window.isShowing()) {
				window.dismiss();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Target of a cancel request (action 127).
	 */
	String refundId;
	String sOrderId;
	/**
	 * Parsed server replies read by the static result handlers; if null, they show a network
	 * error.
	 */
	Map<String, Object> queryResult;
	Map<String, Object> cancelResult;
}
