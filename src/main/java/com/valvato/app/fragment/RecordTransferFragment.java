/*
 * Shows the user's type 3 trade records in a pull-to-refresh list hosted by TradeRecordActivity.
 * onCreateView binds a TradeRecordAdapter to the records list, starts the first request and
 * attaches the refresh and item-click listeners. requestRecords posts the user id, login token,
 * type and, for a following page, lastId, and hands a RecordTransferCallback the request type.
 * handleResult turns the parsed response held in result into TradeRecord objects, sets hasMore and
 * passes the list back to the adapter. The records, result, hasMore and lastId fields are
 * package-visible, and the handler, listeners and callback are each built with this fragment.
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

public class RecordTransferFragment extends BaseFragment {

	private String userId;

	PullToRefreshListView pullRefreshList;
	private ListView listView;
	List<TradeRecord> records;
	TradeRecordAdapter adapter;

	boolean hasMore = true;

	Map<String, Object> result;
	String tip = "";
	String lastId;

	Handler handler = new RecordTransferHandler(this);

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_list, null);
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
			// The cast works only when the host is TradeRecordActivity; otherwise the exception is
			// logged and the rest of this block is skipped, so no adapter is set and no first
			// request is sent.
			userId = ((MyApplication) ((TradeRecordActivity) activity).getApplication()).getToken();

			// The adapter receives this same list instance, so handleResult fills records in place
			// and then hands the list back to it.
			records = new ArrayList<TradeRecord>();
			adapter = new TradeRecordAdapter(activity, records, 3);
			listView.setAdapter(adapter);

			pullRefreshList.r();

			// The first load uses type 104, so no lastId is added and the reply replaces whatever
			// is shown.
			requestRecords(104);
		} 
		catch (Exception e) 
		{
			LogUtils.logException(e);
		}

		try 
		{
			// This step has its own try, so a failure in the setup block above does not stop the
			// listeners from being attached.
			pullRefreshList.a(new RecordTransferRefreshListener(this));

			listView.setOnItemClickListener(new RecordTransferItemClickListener(this));
		}
		catch (Exception e) 
		{
			LogUtils.logException(e);
		}

		return rootView;
	}

	final void requestRecords(int requestType) 
	{

		try 
		{
			RequestParams params = new RequestParams();

			// Only 104 and 105 build and send a request; any other value sends nothing, and no
			// callback runs.
			switch (requestType) {
			case 104:
			case 105:
				params.addQueryStringParameter("userId", userId);
				// userId holds the value from getToken, while the value from getLoginToken goes
				// under this parameter name exactly as written.
				params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",
						((MyApplication) ((TradeRecordActivity) activity).getApplication()).getLoginToken());
				params.addQueryStringParameter("type", "3");

				// 105 loads the next page after the last shown record
				if (105 == requestType) 
				{
					params.addQueryStringParameter("lastId", lastId);
				}

				HttpUtils httpUtils = new HttpUtils();
				// The callback keeps requestType so that handleResult can later decide whether to
				// clear the list or append to it.
				httpUtils.send(HttpMethod.POST, "https://www.host.example/app/user/account/tradeRecord.htm", params, new RecordTransferCallback(this, requestType));
				break;
			default:
				break;
			}
		} 
		catch (Exception e) 
		{
			LogUtils.logException(e);
		}
	}

	// Fills the list from the server result; 104 replaces the shown records
	static void handleResult(RecordTransferFragment fragment, int requestType) 
	{
		try 
		{
			// Message 103 goes out before any check, so the handler gets it on success and on
			// failure.
			fragment.handler.sendEmptyMessage(103);

			if (104 == requestType) 
			{
				// The clear runs before the result is checked, so a failed first load leaves an
				// empty list, while a failed 105 keeps the records already shown.
				fragment.records.clear();
				fragment.adapter.replaceItems(fragment.records);
			}

			if (fragment.result != null && !"".equals(fragment.result)) 
			{
				// Success needs the String "1"; a numeric 1 or a missing code falls through to the
				// failure toast.
				if ("1".equals(fragment.result.get("resultCode"))) 
				{
					// If the records key is missing, list is null and size() throws; the exception
					// is only logged, after any 104 clear has already taken effect.
					List list = (List) fragment.result.get("records");
					for (int i = 0; i < list.size(); i++) 
					{
						Map map = (Map) list.get(i);
						TradeRecord record = new TradeRecord();
						record.setId(StringUtils.valueOf(map.get("id")));
						record.setStatus(StringUtils.valueOf(map.get("transferStatus")));
						record.setTime(StringUtils.valueOf(map.get("orderTime")));
						record.setTitle(StringUtils.valueOf(map.get("title")));
						record.setAmount(StringUtils.valueOf(map.get("amount")));
						fragment.records.add(record);
					}

					if ("1".equals(fragment.result.get("isMore"))) 
					{
						fragment.hasMore = true;
					} 
					else 
					{
						fragment.hasMore = false;
					}

					// For example, five records shown and a 105 reply with two records and isMore
					// "0" leave seven records and hasMore false.
					fragment.adapter.replaceItems(fragment.records);
					return;
				}

				ToastUtils.showToastRes(fragment.activity, R.string.load_data_failed);

				// LoginActivity opens only when resultMsg matches this fixed message exactly; any
				// other message gets just the failure toast.
				if ("\u60a8\u8fd8\u672a\u767b\u5f55\u6216\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55"
						.equals((String) fragment.result.get("resultMsg"))) 
				{
					Intent intent = new Intent(fragment.activity, LoginActivity.class);
					fragment.activity.startActivity(intent);
				}
			} 
			else 
			{
				// A null result is treated as a network failure, and the list is left as the
				// earlier steps set it.
				ToastUtils.showToastRes(fragment.activity, R.string.network_not_work);
			}
		} 
		catch (Exception e) 
		{
			LogUtils.logException(e);
		}
	}
}
