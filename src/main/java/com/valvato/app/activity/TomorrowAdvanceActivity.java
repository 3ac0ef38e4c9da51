/*
 * Shows the next-day product list: onCreate binds the title bar and list, sends an asynchronous
 * POST with no parameters and attaches a CouponAdapter over goodsList. refreshGoodsList rebuilds
 * goodsList from resultData, the response map held on the activity, and pushes it into the same
 * adapter. goodsList, goodsAdapter and resultData must therefore be set before refreshGoodsList
 * runs. Back and item clicks are handled by separate listener classes that receive this activity.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.adapter.CouponAdapter;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.TodayListBean;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 名　　称：明日预告
 *<p>
 * 功能描述：明日预告
 *</p>
 */
public class TomorrowAdvanceActivity extends BaseActivity {

	private TextView titleView;
	private TextView subtitleView;
	private TextView emptyView;
	private String userToken;
	private ListView listView;
	List<TodayListBean> goodsList;
	CouponAdapter goodsAdapter;
	Map<String, Object> resultData;
	Handler handler = new TomorrowAdvanceHandler(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_today_list);
		
		try{
			titleView = (TextView)this.findViewById(R.id.title_back);
			subtitleView = (TextView)this.findViewById(R.id.title_text);
			emptyView =(TextView)findViewById(R.id.text_empty);
			// Hidden from the start, and nothing in this class shows it again, even when the list
			// ends up empty.
			emptyView.setVisibility(View.GONE);
			listView = (ListView)this.findViewById(R.id.list_view);
			
		}catch (Exception e) {
			LogUtils.logException(e);
		}
		
		try {
			MyApplication myApplication = (MyApplication)getApplication();
			userToken = myApplication.getToken();
			
			titleView.setText(this.getResources().getString(R.string.red_back_drop));
			//设置的标题名字
			subtitleView.setText("明日新品");
			// Created before the request and the adapter so the adapter wraps a non-null list;
			// refreshGoodsList reuses this same instance rather than replacing it.
			goodsList = new ArrayList<TodayListBean>();
			try {
				String url = "http://www.mall.example/app/shop/recommTomm.htm";
				HttpUtils httpUtils = new HttpUtils();
				RequestParams params = new RequestParams();
				httpUtils.send(HttpMethod.POST,url,params,new TomorrowAdvanceRequestCallback(this));

				
			} catch (Exception e) {
				LogUtils.logException(e);
		}
			
			goodsAdapter = new CouponAdapter(context, goodsList);
			listView.setAdapter(goodsAdapter);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		
		try{
			titleView.setOnClickListener(new TomorrowAdvanceBackListener(this));
			listView.setOnItemClickListener(new TomorrowAdvanceItemClickListener(this));
		}catch (Exception e) {
			LogUtils.logException(e);
		}
		
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-reads the token each time the activity comes back from being stopped, so userToken
		// follows the application's current value.
		userToken = ((MyApplication)getApplication()).getToken();
	}
	
	//将请求结果填充到列表中
	static void refreshGoodsList(TomorrowAdvanceActivity activity) {
		try {
			// Clearing and pushing the empty list first means stale rows disappear even when the
			// response turns out to be a failure.
			activity.goodsList.clear();
			activity.goodsAdapter.replaceItems(activity.goodsList);
			if (activity.resultData != null && !"".equals(activity.resultData)) {
				// Only the string "1" counts as success; any other code, or a value that is not
				// that string, falls to the load-failed toast.
				if ("1".equals(activity.resultData.get("resultCode"))) {
					List list = (List) activity.resultData.get("tommGood");
					if (list != null) {
						for (int i = 0; i < list.size(); i++) {
							Map map = (Map) list.get(i);
							TodayListBean bean = new TodayListBean();
							// Each server row becomes one bean, with every value passed through
							// StringUtils.valueOf; F04, F06 and F05 feed the image code, price and
							// second price as the setters name them.
							bean.setImageCode(StringUtils.valueOf(map.get("F04")));
							bean.setTitle(StringUtils.valueOf(map.get("goodName")));
							bean.setDiscount(StringUtils.valueOf(map.get("discount")));
							bean.setId(StringUtils.valueOf(map.get("proId")));
							bean.setPrice(StringUtils.valueOf(map.get("F06")));
							bean.setPrice2(StringUtils.valueOf(map.get("F05")));
							activity.goodsList.add(bean);
						}
					} else {
						// A success code without a tommGood list still toasts a failure, and the
						// replaceItems call that follows then shows an empty list.
						ToastUtils.showToastRes(activity.context, R.string.load_data_failed);
					}
					activity.goodsAdapter.replaceItems(activity.goodsList);
				} else {
					ToastUtils.showToastRes(activity.context, R.string.load_data_failed);
				}
			} else {
				// A null resultData is treated as a network failure rather than a server error.
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
	
}
