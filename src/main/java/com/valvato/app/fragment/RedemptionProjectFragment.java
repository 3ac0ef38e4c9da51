/*
 * Lists the user's projects as PlanInfo items in a pull-to-refresh list inside
 * UserFinancialActivity. onCreateView binds a ProductDetailAdapter to the projects list, sends a
 * first-page request and attaches the refresh listener. requestProjects posts the user id, login
 * token, type 3 and, for request type 105, lastId to the user project endpoint, with a
 * RedemptionProjectCallback that keeps the request type. handleResult reads the parsed result
 * field, builds one PlanInfo per entry, sets hasMore and passes the list to the adapter. projects,
 * result, hasMore and lastId are package-visible, and the handler, listener and callback are each
 * built with this fragment.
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
import com.valvato.app.adapter.ProductDetailAdapter;
import com.valvato.app.base.BaseFragment;
import com.valvato.app.model.PlanInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class RedemptionProjectFragment extends BaseFragment {

	private String userId;

	PullToRefreshListView pullRefreshList;
	private ListView listView;
	List<PlanInfo> projects;
	ProductDetailAdapter adapter;

	boolean hasMore = true;

	Map<String, Object> result;
	String tip = "";
	String lastId;

	Handler handler = new RedemptionProjectHandler(this);

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_listview, null);
		activity = getActivity();

		try 
		{
			pullRefreshList = (PullToRefreshListView)rootView.findViewById(R.id.pull_refresh_listView);
			listView = (ListView) pullRefreshList.getRefreshableView();
		} 
		catch (Exception e) 
		{
			LogUtils.logException(e);
		}

		try 
		{
			// Hosting this fragment outside UserFinancialActivity makes the cast throw, which
			// skips the adapter setup and the first request; the exception is only logged.
			userId = ((MyApplication) ((UserFinancialActivity) activity).getApplication()).getToken();

			projects = new ArrayList<PlanInfo>();
			// The adapter gets this same list, so handleResult adds to projects directly and then
			// calls updateItems with it.
			adapter = new ProductDetailAdapter(activity, projects);
			listView.setAdapter(adapter);
			pullRefreshList.r();
			// Request type 104 marks a first page: no lastId is sent, and the reply clears the
			// current projects.
			requestProjects(104);
		} 
		catch (Exception e) 
		{
			LogUtils.logException(e);
		}

		try 
		{
			// This step is wrapped on its own, so the listener is still attached after a failure
			// in the setup above, as long as pullRefreshList was found.
			pullRefreshList.a(new RedemptionProjectRefreshListener(this));
		}
		catch (Exception e) 
		{
			LogUtils.logException(e);
		}

		return rootView;
	}

	final void requestProjects(int requestType) 
	{

		try 
		{
			RequestParams params = new RequestParams();

			// Every request type is sent; only 105 adds lastId, and any other value behaves as a
			// first-page request.
			params.addQueryStringParameter("userId", userId);
			// The parameter name is kept exactly as written and carries the login token, while
			// userId holds the value from getToken.
			params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",
					((MyApplication) ((UserFinancialActivity) activity).getApplication()).getLoginToken());
			params.addQueryStringParameter("type", "3");

			// 105 loads the next page after the last shown project
			if (105 == requestType) 
			{
				params.addQueryStringParameter("lastId", lastId);
			}

			HttpUtils httpUtils = new HttpUtils();
			httpUtils.send(HttpMethod.POST, "https://www.host.example/app/user/financial/userProject.htm"
					, params
					, new RedemptionProjectCallback(this, requestType));
		} 
		catch (Exception e) 
		{
			LogUtils.logException(e);
		}
	}

	// Fills the list from the server result; 104 replaces the shown projects
	static void handleResult(RedemptionProjectFragment fragment, int requestType) 
	{
		try 
		{
			// Message 103 reaches the handler before the result is examined, on both success and
			// failure paths.
			fragment.handler.sendEmptyMessage(103);

			if (104 == requestType) 
			{
				// Because the clear comes before the checks, a failed first-page reply leaves no
				// projects shown, while a failed 105 keeps the projects already loaded.
				fragment.projects.clear();
				fragment.adapter.updateItems(fragment.projects);
			}

			if (fragment.result != null && !"".equals(fragment.result)) 
			{
				// The success check compares against the String "1", so a non-String code counts
				// as a failure.
				if ("1".equals(fragment.result.get("resultCode"))) 
				{
					// If planInfos is absent, list is null and the loop throws; the exception is
					// logged, and any 104 clear has already been applied.
					List list = (List) fragment.result.get("planInfos");
					for (int i = 0; i < list.size(); i++) 
					{
						Map map = (Map) list.get(i);
						PlanInfo plan = new PlanInfo();
						plan.setPlanId(StringUtils.valueOf(map.get("id")));
						plan.setTitle(StringUtils.valueOf(map.get("title")));
						plan.setBuyAmount(StringUtils.valueOf(map.get("buyAmount")));
						plan.setEarnAmount(StringUtils.valueOf(map.get("earnedAmount")));
						plan.setRecyclingAmount(StringUtils.valueOf(map.get("recyclingAmount")));
						plan.setLockEndTime(StringUtils.valueOf(map.get("endDate")));
						// Seven fields are copied per entry, and each one goes through
						// StringUtils.valueOf.
						plan.setType(StringUtils.valueOf(map.get("type")));
						fragment.projects.add(plan);
					}

					if ("1".equals(fragment.result.get("isMore"))) 
					{
						fragment.hasMore = true;
					} 
					else 
					{
						fragment.hasMore = false;
					}

					// For example, four projects shown and a 105 reply with three projects and
					// isMore "0" leave seven projects and stop hasMore.
					fragment.adapter.updateItems(fragment.projects);
					return;
				}

				ToastUtils.showToastRes(fragment.activity, R.string.load_data_failed);

				// LoginActivity starts only when resultMsg equals this fixed text exactly; any
				// other message just shows the toast.
				if ("\u60a8\u8fd8\u672a\u767b\u5f55\u6216\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55"
						.equals((String) fragment.result.get("resultMsg"))) 
				{
					Intent intent = new Intent(fragment.activity, LoginActivity.class);
					fragment.activity.startActivity(intent);
				}
			} 
			else 
			{
				// A null result gets the network error toast, and the projects already shown stay
				// as they are.
				ToastUtils.showToastRes(fragment.activity, R.string.network_not_work);
			}
		} 
		catch (Exception e) 
		{
			LogUtils.logException(e);
		}
	}
	
}
