/*
 * Lists the user's debts of type 1 in a pull-to-refresh list, loading pages from the server.
 * onCreateView builds the adapter on the debts list, then sends request 104 for the first page.
 * The callback gets this fragment and the request code, and handleDebtsResult parses the stored
 * response into debts, which the adapter shares. Request 105 asks for the page after lastId, and
 * hasMore holds whether the server reported another page. Each request sends the user token from
 * the application and the login token under a fixed key name.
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
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.activity.LoginActivity;
import com.valvato.app.activity.UserFinancialActivity;
import com.valvato.app.adapter.DebtSummaryAdapter;
import com.valvato.app.base.BaseFragment;
import com.valvato.app.model.DebtInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 申请中的散标：userDebt.htm type 1，下拉刷新、上拉以最后一条的标ID分页
 */
@SuppressWarnings("rawtypes")
public class ApplyDebtFragment extends BaseFragment {

	private String userId;

	PullToRefreshListView refreshListView;
	private ListView listView;
	List<DebtInfo> debts;
	DebtSummaryAdapter adapter;

	boolean hasMore = true;

	/**
	 * Raw reply map read by handleDebtsResult; it must be set before that method runs.
	 */
	Map<String, Object> response;
	String defaultText = "";
	String lastId;

	Handler handler = new ApplyDebtHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_listview, null);
		activity = getActivity();

		try {
			refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_listView);
			listView = refreshListView.getRefreshableView();
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			// The host activity must be a UserFinancialActivity; any other host makes this cast
			// throw, and the catch then skips the adapter setup and the first load.
			userId = ((MyApplication) ((UserFinancialActivity) activity).getApplication()).getToken();
			debts = new ArrayList<DebtInfo>();
			adapter = new DebtSummaryAdapter(activity, debts);
			listView.setAdapter(adapter);
			refreshListView.r();
			// The adapter is set before the first request, so the reply always finds it ready.
			loadDebts(104);
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			refreshListView.a(new ApplyDebtRefreshListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return rootView;
	}

	// 104：首次加载，105：根据 lastId 加载更多
	final void loadDebts(int requestCode) {
		try {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("userId", userId);
			params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",
					((MyApplication) ((UserFinancialActivity) activity).getApplication()).getLoginToken());
			params.addQueryStringParameter("type", "1");
			// Only 105 adds lastId; 104 and any other code ask for the first page.
			if (105 == requestCode) {
				params.addQueryStringParameter("lastId", lastId);
			}
			new HttpUtils().send(HttpMethod.POST, "https://www.lending.example/app/user/financial/userDebt.htm",
					params, new ApplyDebtCallback(this, requestCode));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	// 解析列表；104 替换已显示的散标，105 追加
	final void handleDebtsResult(int requestCode) {
		try {
			// Message 103 goes to the handler before the reply is checked, so it is sent on
			// success and failure alike.
			handler.sendEmptyMessage(103);
			// A 104 reply clears the shared list first, so a failed reload shows an empty list,
			// while a failed 105 keeps the rows already loaded.
			if (104 == requestCode) {
				debts.clear();
				adapter.updateItems(debts);
			}
			if (response == null) {
				ToastUtils.showToastRes(activity, R.string.network_error);
				return;
			}
			if (!"1".equals(response.get("resultCode"))) {
				ToastUtils.showToastRes(activity, R.string.load_failed);
				// Only this exact server message opens the login screen; other failures only show
				// the toast.
				if ("您还未登录或会话已过期，请重新登录".equals((String) response.get("resultMsg"))) {
					activity.startActivity(new Intent(activity, LoginActivity.class));
				}
				return;
			}
			// debtInfos must be present on success. If it is missing, size throws, the catch logs
			// it, and hasMore and the adapter stay as they were.
			List list = (List) response.get("debtInfos");
			for (int i = 0; i < list.size(); i++) {
				Map map = (Map) list.get(i);
				DebtInfo debt = new DebtInfo();
				debt.setBidId(StringUtils.valueOf(map.get("bidId")));
				debt.setTitle(StringUtils.valueOf(map.get("title")));
				debt.setBuyPrice(StringUtils.valueOf(map.get("buyPrice")));
				debt.setLoanTerm(StringUtils.valueOf(map.get("loanTerm")));
				debt.setLoanDay(StringUtils.valueOf(map.get("loanDay")));
				debt.setIsDay(StringUtils.valueOf(map.get("isDay")));
				debt.setRemainingTime(StringUtils.valueOf(map.get("remainingTime")));
				debt.setProgress(StringUtils.valueOf(map.get("progress")));
				debts.add(debt);
			}
			// Only the exact string "1" keeps paging on; a missing key or any other value sets
			// hasMore to false.
			hasMore = "1".equals(response.get("isMore"));
			adapter.updateItems(debts);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
