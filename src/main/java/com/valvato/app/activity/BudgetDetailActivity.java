/*
 * Shows a month's budget detail entries in a pull-to-refresh list and loads them from the server a
 * page at a time. onCreate binds the views, attaches the shared details list to the adapter,
 * starts the first load (request code 104) and writes the month label. loadDetails posts the user
 * and login tokens with monthOffset, and adds lastId when fetching a further page (105).
 * handleResult is static and takes the activity: it reads activity.result, so it must run only
 * after that map is filled for the request. It then resets loading, notifies the handler, and
 * rebuilds or appends the list.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.adapter.DetailListAdapter;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.BudgetDetail;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BudgetDetailActivity extends BaseActivity {

	private TextView backView;
	private TextView titleView;
	private TextView monthText;
	private ImageView prevMonthView;
	private ImageView nextMonthView;
	PullToRefreshListView refreshListView;
	private ListView listView;

	List<BudgetDetail> details;
	DetailListAdapter adapter;
	Map<String, Object> result;

	String lastId;
	private String userId;
	/**
	 * Set from the server's isMore flag after each successful load; loading is cleared by every
	 * handleResult call.
	 */
	boolean hasMore = true;
	String pageKey = "";
	boolean loading = false;

	/**
	 * Months relative to the current month: 0 is this month, -1 the month before. It goes to the
	 * server as "month" and drives the label in showMonth.
	 */
	int monthOffset = 0;

	/**
	 * Receives message 103 at the start of every handleResult call, whatever the outcome.
	 */
	Handler handler = new BudgetDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_budget_detail);

		// 获取界面元素
		try {
			backView = (TextView) findViewById(R.id.back);
			titleView = (TextView) findViewById(R.id.title);
			monthText = (TextView) findViewById(R.id.date);
			prevMonthView = (ImageView) findViewById(R.id.decrease);
			nextMonthView = (ImageView) findViewById(R.id.increase);
			refreshListView = (PullToRefreshListView) findViewById(R.id.records);
			listView = refreshListView.j();
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}

		// Separate try blocks mean an exception in one stage is logged and the remaining stages
		// still run.
		try {
			userId = ((MyApplication) getApplication()).getToken();

			details = new ArrayList<BudgetDetail>();
			// The adapter gets the same list instance that handleResult later clears and fills.
			adapter = new DetailListAdapter(context, details);
			listView.setAdapter(adapter);

			refreshListView.r();
			// Code 104 makes handleResult clear the list before adding the loaded rows.
			loadDetails(104);
			showMonth();
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}

		// 绑定Listener
		try {
			backView.setOnClickListener(new BudgetDetailCloseListener(this));
			prevMonthView.setOnClickListener(new BudgetDetailIncreaseListener(this));
			nextMonthView.setOnClickListener(new BudgetDetailDecreaseListener(this));
			refreshListView.a(new BudgetDetailRefreshListener(this));
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	// requestCode：104 首次加载，105 加载下一页
	final void loadDetails(int requestCode) {
		try {
			RequestParams params = new RequestParams();

			params.addQueryStringParameter("userId", userId);
			params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication) getApplication()).getLoginToken());
			params.addQueryStringParameter("month", String.valueOf(monthOffset));
			// Only page requests send lastId; a first load omits it.
			if (105 == requestCode) {
				params.addQueryStringParameter("lastId", lastId);
			}

			HttpUtils http = new HttpUtils();
			// The callback carries requestCode so the response handling can tell a first load from
			// a page.
			http.send(HttpRequest.HttpMethod.POST, "https://www.shop.example/app/user/account/budgetDetail.htm", params, new BudgetDetailCallBack(this, requestCode));
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	static void handleResult(BudgetDetailActivity activity, int requestCode) {
		try {
			// Cleared before any parsing, so a failure further down still leaves the flag reset.
			activity.loading = false;
			activity.handler.sendEmptyMessage(103);
			// A first load replaces the rows; any other code appends to the rows already shown.
			if (104 == requestCode) {
				activity.details.clear();
				activity.adapter.updateItems(activity.details);
			}
			if (activity.result != null && !"".equals(activity.result)) {
				// resultCode "1" means success. Each entry in budgetDetails is a map whose fields
				// are converted to strings with StringUtils.valueOf.
				if ("1".equals(activity.result.get("resultCode"))) {
					List list = (List) activity.result.get("budgetDetails");
					for (int i = 0; i < list.size(); i++) {
						Map map = (Map) list.get(i);
						BudgetDetail detail = new BudgetDetail();
						detail.setId(StringUtils.valueOf(map.get("F01")));
						detail.setType(StringUtils.valueOf(map.get("typeName")));
						detail.setIncome(StringUtils.valueOf(map.get("F05")));
						detail.setExpenditure(StringUtils.valueOf(map.get("F06")));
						detail.setTime(StringUtils.valueOf(map.get("F07")));
						detail.setContent(StringUtils.valueOf(map.get("F09")));
						activity.details.add(detail);
					}
					if ("1".equals(activity.result.get("isMore"))) {
						activity.hasMore = true;
					} else {
						activity.hasMore = false;
					}
					activity.adapter.updateItems(activity.details);
					return;
				}
				// Any other resultCode shows a load failure. The adapter is still refreshed, so
				// after a failed first load the list appears empty.
				ToastUtils.showToastRes(activity.context, R.string.load_data_failed);
				// 会话过期时跳转到登录页
				if ("您还未登录或会话已过期，请重新登录".equals((String) activity.result.get("resultMsg"))) {
					Intent intent = new Intent(activity.context, LoginActivity.class);
					activity.context.startActivity(intent);
				}
				activity.adapter.updateItems(activity.details);
			} else {
				// A null result is treated as a network failure.
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	final void showMonth() {
		Calendar calendar = Calendar.getInstance();
		// With monthOffset -1 in January, the calendar rolls back to December of the previous
		// year. The pattern prints the year and then the month number without a leading zero.
		calendar.add(Calendar.MONTH, monthOffset);
		String month = StringUtils.formatDate(new Date(calendar.getTimeInMillis()), "yyyy年M月");
		monthText.setText(month);
	}
}
