/*
 * Lists the user's saved addresses in a pull-to-refresh list and lets them pick one or open the
 * add-address screen. The list starts with any addresses passed in the launching bundle. It is
 * refilled from the server through loadAddresses, whose callback carries the flag back so that
 * handleAddressResult knows whether to replace or append. Returning to the screen triggers a full
 * reload. The address list, adapter, result map and paging fields are shared with the handler,
 * listener and callback classes that receive this activity.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.adapter.NoticeAdapter2;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.Address;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * 选择地址页面
 */
public class SelectAddressActivity  extends BaseActivity{

	private String userId;
 
	
	/**
	 * 页面标题文字框
	 */
	private TextView titleText;
	
	/**
	 * 下拉刷新控件
	 */
	PullToRefreshListView refreshListView;
	/**
	 * 地址列表
	 */
	private ListView addressListView;
	
	private TextView backText;
	/** 添加地址按钮 */
	private Button addButton;
	
	/**
	 * 地址列表
	 */
	List<Address> addressList;
	
	/**
	 * 地址列表的适配器
	 */
	NoticeAdapter2 addressAdapter;
	

	/**
	 * Set from the response's isMore field after each successful load; anything other than "1",
	 * including a missing value, makes it false.
	 */
	boolean hasMore = true;
	/**
	 * Sent as lastId only with flag 105 requests.
	 */
	String lastId;
	
	String noticeText = "";
	
	/**
	 * Response map read by handleAddressResult; null means the request failed.
	 */
	Map<String,Object> result;

	/**
	 * Built at construction, so onCreate can already post message 103 to it.
	 */
	Handler handler = new SelectAddressHandler(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_select_address);
		
		//初始化导航
		try {
			backText = (TextView)findViewById(R.id.btnNaviLeft);
			addButton = (Button)findViewById(R.id.btnNaviRight);
			this.titleText = (TextView) findViewById(R.id.nav_title_text);
			this.refreshListView = (PullToRefreshListView) findViewById(R.id.address_list);
			addressListView = (ListView) refreshListView.j();
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		try {
			// The passed list is shown as-is until a reload replaces its contents.
			Bundle bundle = this.getIntent().getBundleExtra("initValues");
			
			if (bundle != null) {
				if (bundle.containsKey("addressList")) {
					addressList = (List<Address>) bundle.getSerializable("addressList");
				}
				
			}
			titleText.setText(R.string.select_address);
			// The application's token serves as userId and is sent with every address request.
			userId = ((MyApplication)this.getApplication()).getToken();
			
			addressAdapter = new NoticeAdapter2(context,addressList);
			
			 addressListView.setAdapter(addressAdapter);

			 refreshListView.r();
			 handler.sendEmptyMessage(103);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		
		try {
			backText.setOnClickListener(new SelectAddressCloseListener(this));
			addressListView.setOnItemClickListener(new AddressItemClickListener2(this));
			this.addButton.setOnClickListener(new AddAddressOpenListener(this));
			this.refreshListView.a(new SelectAddressRefreshListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		loadAddresses(104);
	}

	/**
	 * 请求地址列表，104--重新加载，105--从lastId之后加载
	 */
	final void loadAddresses(int flag){
		try {
		RequestParams requestParams = new RequestParams();
		switch (flag) {
		case 104:
		case 105:
			requestParams.addQueryStringParameter("userId",  userId);
			requestParams.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",  (((MyApplication)this.getApplication()).getLoginToken()));
			if (105 == flag) {
				requestParams.addQueryStringParameter("lastId", lastId);
			}
			HttpUtils http2 = new HttpUtils();
			http2.send(HttpRequest.HttpMethod.POST, 
					"https://www.app-server.example/app/user/account/myAddress.htm", requestParams, 
					new SelectAddressRequestCallback(this, flag));
			break;
		default:
			break;
		}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 处理地址列表请求结果
	 */
	static void handleAddressResult(SelectAddressActivity activity, int flag) {
		try {
			// Posts 103 before any other step, so it happens on every response.
			activity.handler.sendEmptyMessage(103);
			// A full reload empties the list before the response is checked, so a failed reload
			// leaves it empty; the adapter is told at once.
			if (104 == flag) {
				activity.addressList.clear();
				activity.addressAdapter.updateItems(activity.addressList);
			}
			if (activity.result != null && !"".equals(activity.result)) {
				if ("1".equals(activity.result.get("resultCode"))) {
					// Each entry under t6343s becomes one Address, with keys F01 to F09 mapped in
					// order to the setters below and each value passed through
					// StringUtils.valueOf. Entries are appended, so a reload of 3 entries gives 3
					// rows and a following 105 load of 2 gives 5.
					List<Map<String, Object>> list = (List<Map<String, Object>>) activity.result.get("t6343s");
					for (int i = 0; i < list.size(); i++) {
						Map<String, Object> map = list.get(i);
						Address address = new Address();
						address.setId(StringUtils.valueOf(map.get("F01")));
						address.setShippingAddress(StringUtils.valueOf(map.get("F02")));
						address.setName(StringUtils.valueOf(map.get("F03")));
						address.setMobile(StringUtils.valueOf(map.get("F04")));
						address.setIsDefault(StringUtils.valueOf(map.get("F05")));
						address.setTelephone(StringUtils.valueOf(map.get("F06")));
						address.setPostCode(StringUtils.valueOf(map.get("F07")));
						address.setUserId(StringUtils.valueOf(map.get("F08")));
						address.setCreateTime(StringUtils.valueOf(map.get("F09")));
						activity.addressList.add(address);
					}
					if ("1".equals(activity.result.get("isMore"))) {
						activity.hasMore = true;
					} else {
						activity.hasMore = false;
					}
					// Apart from the reload clear above, the adapter is refreshed only here, on
					// success.
					activity.addressAdapter.updateItems(activity.addressList);
					return;
				}
				// Shows a fixed load-failed text rather than the server message, but still checks
				// that message for the expired-login case to open login.
				ToastUtils.showToastRes(activity.context, R.string.load_data_failed);
				if ("您还未登录或会话已过期，请重新登录".equals((String) activity.result.get("resultMsg"))) {
					Intent intent = new Intent(activity.context, LoginActivity.class);
					activity.context.startActivity(intent);
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
