/*
 * Shows the user's plans of type 1 in a pull-to-refresh list, fetched page by page. onCreateView
 * sets the adapter on the items list and then requests the first page with code 104. The callback
 * receives this fragment and the code, and handleResponse turns the stored response into PlanInfo
 * rows in items, the same list the adapter displays. Code 105 fetches the page after lastId, and
 * hasMore records whether the server said more remain. Both codes send the user token and, under a
 * fixed key name, the login token taken from the application.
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
import com.valvato.app.adapter.ProductSummaryAdapter;
import com.valvato.app.base.BaseFragment;
import com.valvato.app.model.PlanInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 申请中的理财计划：userProject.htm type 1，下拉刷新、上拉以最后一条的计划ID分页
 */
@SuppressWarnings("rawtypes")
public class ApplyProjectFragment extends BaseFragment {

	private String userId;

	PullToRefreshListView refreshListView;
	private ListView listView;
	List<PlanInfo> items;
	ProductSummaryAdapter adapter;

	boolean hasMore = true;

	/**
	 * Reply map consumed by handleResponse; it has to be filled before that method is called.
	 */
	Map<String, Object> response;
	String lastUpdate = "";
	String lastId;

	Handler handler = new ApplyProjectHandler(this);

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
			// The cast requires a UserFinancialActivity host; with any other host it throws, and
			// the catch skips creating the list, the adapter and the first request.
			userId = ((MyApplication) ((UserFinancialActivity) activity).getApplication()).getToken();
			items = new ArrayList<PlanInfo>();
			adapter = new ProductSummaryAdapter(activity, items);
			listView.setAdapter(adapter);
			refreshListView.r();
			// The adapter already exists when this request goes out, so the async reply can update
			// it.
			loadProjects(104);
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			refreshListView.a(new ApplyProjectRefreshListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return rootView;
	}

	// 104：首次加载，105：根据 lastId 加载更多
	final void loadProjects(int requestCode) {
		try {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("userId", userId);
			params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",
					((MyApplication) ((UserFinancialActivity) activity).getApplication()).getLoginToken());
			params.addQueryStringParameter("type", "1");
			// lastId is added only for 105; 104 or any other code requests the first page.
			if (105 == requestCode) {
				params.addQueryStringParameter("lastId", lastId);
			}
			new HttpUtils().send(HttpMethod.POST, "https://www.finance-app.example/app/user/financial/userProject.htm",
					params, new ApplyProjectCallback(this, requestCode));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	// 解析列表；104 替换已显示的计划，105 追加
	final void handleResponse(int requestCode) {
		try {
			// The handler receives message 103 ahead of any check, so it goes out for good and bad
			// replies alike.
			handler.sendEmptyMessage(103);
			// On 104 the list is emptied and the adapter told before parsing. A failed reload thus
			// leaves nothing shown, while a failed 105 leaves earlier rows intact.
			if (104 == requestCode) {
				items.clear();
				adapter.updateItems(items);
			}
			if (response == null) {
				ToastUtils.showToastRes(activity, R.string.network_error);
				return;
			}
			if (!"1".equals(response.get("resultCode"))) {
				ToastUtils.showToastRes(activity, R.string.load_failed);
				// Only this exact server message sends the user to the login screen; any other
				// failure stops at the toast.
				if ("您还未登录或会话已过期，请重新登录".equals((String) response.get("resultMsg"))) {
					activity.startActivity(new Intent(activity, LoginActivity.class));
				}
				return;
			}
			// planInfos must exist in a successful reply. Without it, size throws, the exception
			// is logged, and hasMore and the adapter keep their old state.
			List list = (List) response.get("planInfos");
			for (int i = 0; i < list.size(); i++) {
				Map map = (Map) list.get(i);
				PlanInfo plan = new PlanInfo();
				// The plan ID comes from the id key, not a planId key.
				plan.setPlanId(StringUtils.valueOf(map.get("id")));
				plan.setTitle(StringUtils.valueOf(map.get("title")));
				plan.setBuyAmount(StringUtils.valueOf(map.get("buyAmount")));
				plan.setLockTime(StringUtils.valueOf(map.get("lockTime")));
				plan.setLockDay(StringUtils.valueOf(map.get("lockDay")));
				plan.setIsDay(StringUtils.valueOf(map.get("isDay")));
				plan.setEarningsWay(StringUtils.valueOf(map.get("earningsWay")));
				plan.setType(StringUtils.valueOf(map.get("type")));
				plan.setRemainingTime(StringUtils.valueOf(map.get("remainingTime")));
				plan.setProgress(StringUtils.valueOf(map.get("progress")));
				items.add(plan);
			}
			// hasMore becomes true only when isMore is the string "1"; anything else, including a
			// missing key, stops further loading.
			hasMore = "1".equals(response.get("isMore"));
			adapter.updateItems(items);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
