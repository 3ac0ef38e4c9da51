/*
 * Lists the user's type 1 trade records in a pull-to-refresh list. onCreateView binds the list,
 * reads the token from the application, wraps the shared records list in a mode 1 adapter and at
 * once requests the first page with action 104, then attaches a refresh listener and an item-click
 * listener. loadRecords posts the request, and RecordBuyCallback carries the action with it.
 * showRecords rebuilds or extends records from responseData and updates hasMore. The host must be
 * TradeRecordActivity.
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
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.activity.LoginActivity;
import com.valvato.app.activity.TradeRecordActivity;
import com.valvato.app.adapter.TradeRecordAdapter;
import com.valvato.app.base.BaseFragment;
import com.valvato.app.model.TradeRecord;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecordBuyFragment extends BaseFragment
{
	PullToRefreshListView recordListView;
	private ListView listView;

	/**
	 * Sent as lastId only when loading more with action 105.
	 */
	String lastRecordId;

	/**
	 * Backing list shared with the adapter; it is cleared for action 104 and appended to for
	 * action 105.
	 */
	List<TradeRecord> records;
	TradeRecordAdapter adapter;

	private String userId;

	/**
	 * Starts true and follows the server's isMore flag after each successful page.
	 */
	boolean hasMore = true;

	String pageCursor = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_trade_record_list, null);
		activity = getActivity();

		try
		{
			recordListView = (PullToRefreshListView) rootView
					.findViewById(R.id.tradeRecordList);
			listView = recordListView.getRefreshableView();
		} catch (Exception e)
		{
			LogUtils.logException(e);
		}

		try
		{
			// The token is read once, at creation; userId is not reassigned anywhere else in this
			// class.
			userId = ((MyApplication) ((TradeRecordActivity) activity)
					.getApplication()).getToken();
			records = new ArrayList<TradeRecord>();
			adapter = new TradeRecordAdapter(activity, records, 1);
			listView.setAdapter(adapter);
			recordListView.r();
			// The first page is requested only after the adapter is attached, so its rows land in
			// a list that is already set up.
			loadRecords(104);
		} catch (Exception e)
		{
			LogUtils.logException(e);
		}

		try
		{
			recordListView
					.a(new RecordBuyRefreshListener(
							RecordBuyFragment.this));

			listView.setOnItemClickListener(new RecordBuyItemClickListener(
					RecordBuyFragment.this));
		} catch (Exception e)
		{
			LogUtils.logException(e);
		}
		return rootView;
	}

	// 104：首次加载，105：根据 lastId 加载更多
	final void loadRecords(final int ACTION)
	{
		try
		{
			RequestParams params = new RequestParams();
			// Only actions 104 and 105 build a request; any other value returns without network
			// traffic.
			switch (ACTION)
			{
				case 104:
				case 105:
					params.addQueryStringParameter("userId", userId);
					params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",
							((MyApplication) ((TradeRecordActivity) activity)
									.getApplication()).getLoginToken());
					// Type "1" selects this tab's records; the redemption fragment sends "2" to
					// the same endpoint.
					params.addQueryStringParameter("type", "1");
					if (105 == ACTION)
					{
						// The request carries lastRecordId as it is; for example, "57" is sent as
						// lastId=57.
						params.addQueryStringParameter("lastId", lastRecordId);
					}
					HttpUtils http = new HttpUtils();
					http.send(HttpRequest.HttpMethod.POST,
							"https://www.wealth.example/app/user/account/tradeRecord.htm",
							params, new RecordBuyCallback(
									RecordBuyFragment.this, ACTION));
					break;
				default:
					break;
			}
		} catch (Exception e)
		{
			LogUtils.logException(e);
		}
	}

	// 解析交易记录接口的返回结果，首次加载时先清空列表
	static void showRecords(RecordBuyFragment fragment, int action)
	{
		try
		{
			// Message 103 is sent to the handler first, whatever the outcome below.
			fragment.handler.sendEmptyMessage(103);
			// A first load empties both the list and the adapter before parsing, so old rows
			// disappear even if the request failed. A 105 result is appended instead: 10 shown
			// rows plus a page of 5 gives 15.
			if (104 == action)
			{
				fragment.records.clear();
				fragment.adapter.replaceItems(fragment.records);
			}
			if (fragment.responseData != null && !"".equals(fragment.responseData))
			{
				if ("1".equals(fragment.responseData.get("resultCode")))
				{
					// A missing records entry throws here and is logged, leaving the list as it
					// was after any clear.
					List list = (List) fragment.responseData.get("records");
					for (int i = 0; i < list.size(); i++)
					{
						Map map = (Map) list.get(i);
						TradeRecord record = new TradeRecord();
						record.setId(StringUtils.valueOf(map.get("id")));
						record.setCode(StringUtils.valueOf(map.get("code")));
						record.setStatus(StringUtils.valueOf(map.get("status")));
						record.setTime(StringUtils.valueOf(map.get("orderTime")));
						record.setTitle(StringUtils.valueOf(map.get("title")));
						record.setAmount(StringUtils.valueOf(map.get("amount")));
						record.setType(StringUtils.valueOf(map.get("type")));
						fragment.records.add(record);
					}
					if ("1".equals(fragment.responseData.get("isMore")))
					{
						fragment.hasMore = true;
					} else
					{
						fragment.hasMore = false;
					}
					// The adapter always receives the whole accumulated list, not just the new
					// page.
					fragment.adapter.replaceItems(fragment.records);
					return;
				}
				// Any result code other than "1" shows load_failed rather than the server's
				// message, and the session-expired text also opens LoginActivity.
				ToastUtils.showToastRes(fragment.activity, R.string.load_failed);
				if ("您还未登录或会话已过期，请重新登录"
						.equals((String) fragment.responseData.get("resultMsg")))
				{
					Intent intent = new Intent(fragment.activity, LoginActivity.class);
					fragment.activity.startActivity(intent);
				}
			} else
			{
				ToastUtils.showToastRes(fragment.activity, R.string.network_error);
			}
		} catch (Exception e)
		{
			LogUtils.logException(e);
		}
	}

	/**
	 * Parsed response of the latest request, read by showRecords; null is shown as a network
	 * error.
	 */
	Map<String, Object> responseData;

	/**
	 * Handler holding this fragment; showRecords sends it message 103.
	 */
	Handler handler = new RecordBuyHandler(
			RecordBuyFragment.this);
}
