/*
 * Shows a project's title and subtitle with a pull-to-refresh list of investment records from the
 * server, under three tabs with a sliding indicator. onCreate reads type and either planInfo or
 * bidInfo from the initValues bundle, then calls loadRecords(104). handleRecordList reads the
 * reply from result and either rebuilds or extends records before handing them to the adapter.
 * type decides which object supplies the id and display text: 0 to 3 use planInfo, 4 and 5 use
 * bidInfo. currentTab and density are shared by onCreate and animateTab to place the indicator.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.adapter.OrderListAdapter2;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.BidInfo;
import com.valvato.app.model.PlanInfo;
import com.valvato.app.model.TzRecord;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 项目详情之更多
 */
public class ProjectDetailMoreActivity extends BaseActivity {

	/** 上一页 */
	private TextView backView;
	/** 页面主题 */
	private TextView titleView;

	/** 项目名称 */
	private TextView nameView;
	/** 项目副标题 */
	private TextView subtitleView;
	private TextView extraView;

	/** 屏幕密度 */
	private float density;

	private TextView investView;
	private TextView redeemView;
	private TextView detailView;
	/** Tab下标 */
	private ImageView indicatorView;
	/**
	 * Looked up in onCreate; the clickable tabs are the text views investView, redeemView and
	 * detailView.
	 */
	LinearLayout tabOne, tabTwo, tabThree;

	/** 记录列表 */
	private ListView recordListView;
	/** 刷新列表 */
	PullToRefreshListView listView;

	/** 页面入参. [type] */
	private int type;
	private PlanInfo planInfo;
	private BidInfo bidInfo;

	/**
	 * Backing list shared with the adapter; handleRecordList clears it on a refresh (104) and
	 * appends to it on load more (105).
	 */
	List<TzRecord> records;
	OrderListAdapter2 adapter;

	/**
	 * Set from the reply's isMore flag, true only when it equals "1"; starts true before any reply
	 * arrives.
	 */
	boolean hasMore = true;
	/**
	 * Sent as the lastId query parameter only for method 105, so it must hold the last loaded
	 * record's cursor before a load-more call.
	 */
	String lastId;
	String pendingId = "";

	/** 用户登录令牌 */
	private String userId;
	/** 请求成功返回的数据 */
	Map<String, Object> result;
	/** Tab下标.当前所在Tab（1,2,3） */
	private int currentTab = 1;

	/** 异步通讯句柄 */
	Handler handler = new ProjectDetailMoreHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_detail_more_v2);

		/* 控件初始化start */
		try {
			backView = (TextView) findViewById(R.id.tv_back);
			titleView = (TextView) findViewById(R.id.tv_title);

			nameView = (TextView) findViewById(R.id.tv_name);
			investView = (TextView) findViewById(R.id.tv_tab1);
			redeemView = (TextView) findViewById(R.id.tv_tab2);
			detailView = (TextView) findViewById(R.id.tv_tab3);
			indicatorView = (ImageView) findViewById(R.id.img_tab_indicator);
			subtitleView = (TextView) findViewById(R.id.tv_rate);
			extraView = (TextView) findViewById(R.id.tv_risk);

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Pixels per dp, used to convert the 5, 15 and 30 dp sizes here and in animateTab.
			density = dm.density;

			// One third of the screen width, the width of each tab. Example: a 1080 px screen at
			// density 2 gives screenW 360 and an indicator 360 - 60 = 300 px wide, leaving 30 px
			// (15 dp) on each side.
			int screenW = getResources().getDisplayMetrics().widthPixels / 3;
			int finalH = (int) (5 * density);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					screenW - (int) (30 * density), finalH);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			indicatorView.setLayoutParams(params);
			// Runs before layout, so getWidth() still returns 0; with currentTab and the target
			// both 1, both offsets are 15 dp and the indicator sits under the first tab without
			// moving.
			animateTab(1);

			tabOne = (LinearLayout) findViewById(R.id.btn_tab1);
			tabTwo = (LinearLayout) findViewById(R.id.btn_tab2);
			tabThree = (LinearLayout) findViewById(R.id.btn_tab3);

			listView = (PullToRefreshListView) findViewById(R.id.listView);
			// The inner ListView of the pull-to-refresh widget is the one that holds the adapter.
			recordListView = listView.getRefreshableView();
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		/* 控件初始化end */

		/* 数据初始化start */
		try {
			// The three try blocks are independent: a failure in one stage is logged and later
			// stages still run, and any field it left null causes its own caught exception there.
			Intent i = getIntent();
			Bundle b = i.getBundleExtra("initValues");
			if (null != b) {
				if (b.containsKey("type")) {
					type = b.getInt("type");
				}
				if (b.containsKey("planInfo")) {
					planInfo = (PlanInfo) b.getSerializable("planInfo");
				}
				if (b.containsKey("bidInfo")) {
					bidInfo = (BidInfo) b.getSerializable("bidInfo");
				}

			}

			titleView.setText(R.string.project_detail2);
			// Types 0 to 3 need planInfo and types 4 and 5 need bidInfo; type 3 adds a bank icon
			// and 4 and 5 a different logo left of the title. Any other type leaves title and
			// subtitle blank.
			switch (type) {
			case 0:
			case 1:
			case 2:
				nameView.setText(planInfo.getTitle());
				subtitleView.setText(planInfo.getIntroduce());
				break;
			case 3:
				nameView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_bank, 0, 0, 0);
				nameView.setText(planInfo.getTitle());
				subtitleView.setText(planInfo.getIntroduce());
				break;
			case 4:
			case 5:
				nameView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.cb_logo, 0, 0, 0);
				nameView.setText(bidInfo.getTitle());
				subtitleView.setText(bidInfo.getIntroduce());
				break;
			}

			userId = ((MyApplication) getApplication()).getToken();

			records = new ArrayList<TzRecord>();
			adapter = new OrderListAdapter2(context, records);
			recordListView.setAdapter(adapter);

			listView.r();
			// 104 asks for the first page and replaces any existing records.
			loadRecords(104);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		/* 数据初始化end */

		/* 绑定监听器start */
		try {
			backView.setOnClickListener(new ProjectDetailMoreFinishListener(
					this));
			investView.setOnClickListener(new ProjectDetailMoreFirstTabListener(
					this));
			redeemView.setOnClickListener(new ProjectDetailMoreSecondTabListener(
					this));
			detailView.setOnClickListener(new ProjectDetailMoreThirdTabListener(
					this));
			listView.a(new ProjectDetailMoreRefreshListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		/* 绑定监听器end */
	}

	/**
	 * 请求记录列表.
	 * 
	 * @param method
	 *            -104刷新列表, 105按lastId加载更多
	 */
	final void loadRecords(int method) {
		try {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("type", String.valueOf(type));

			// Same split as onCreate: the id comes from planInfo for types 0 to 3 and from bidInfo
			// for 4 and 5; other types send only type.
			switch (type) {
			case 0:
			case 1:
			case 2:
			case 3:
				params.addQueryStringParameter("id", planInfo.getPlanId());
				break;
			case 4:
			case 5:
				params.addQueryStringParameter("id", bidInfo.getId());
				break;
			}

			if (105 == method) {
				params.addQueryStringParameter("lastId", lastId);
			}

			HttpUtils http = new HttpUtils();

			// The callback receives method so the reply handling knows whether to replace or
			// append.
			http.send(HttpMethod.POST,
					"https://www.lending-app.example/app/financial/recordList.htm",
					params, new ProjectDetailMoreRequestCallback(this, method));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 处理记录列表请求返回的数据.
	 * 
	 * @param activity
	 *            -目标页面
	 * @param method
	 *            -104刷新列表, 105加载更多
	 */
	static void handleRecordList(ProjectDetailMoreActivity activity, int method) {
		try {
			// Message 103 goes to the handler before the reply is examined, so it is sent on
			// success and failure alike.
			activity.handler.sendEmptyMessage(103);
			if (104 == method) {
				// A refresh empties the list and pushes the empty list to the adapter before new
				// rows are added, so old rows are not kept with the new page.
				activity.records.clear();
				activity.adapter.updateItems(activity.records);
			}
			if (activity.result != null && !"".equals(activity.result)) {
				// Only resultCode "1" counts as success; any other code shows load_failed and
				// leaves hasMore unchanged, and a null reply shows request_failed.
				if ("1".equals(activity.result.get("resultCode"))) {
					List list = (List) activity.result.get("tzRecords");
					if (list != null) {
						// Each map in tzRecords becomes one TzRecord with fields converted through
						// StringUtils.valueOf; a missing tzRecords list adds nothing but still
						// updates hasMore.
						for (int i = 0; i < list.size(); i++) {
							Map map = (Map) list.get(i);
							TzRecord record = new TzRecord();
							record.setId(StringUtils.valueOf(map.get("F01")));
							record.setId(StringUtils.valueOf(map.get("id")));
							record.setUsername(StringUtils.valueOf(map.get("username")));
							record.setAmount(StringUtils.valueOf(map.get("amount")));
							record.setTime(StringUtils.valueOf(map.get("time")));
							activity.records.add(record);
						}
					}
					if ("1".equals(activity.result.get("isMore"))) {
						activity.hasMore = true;
					} else {
						activity.hasMore = false;
					}
					activity.adapter.updateItems(activity.records);
				} else {
					ToastUtils.showToastRes(activity.context, R.string.load_failed);
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.request_failed);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 动画滑动到不同的Tab.
	 * 
	 * @param to
	 *            -Tab的下标.1,2,3
	 */
	final void animateTab(int to) {
		// The offset of tab n is (2n - 1) * 15 dp + (n - 1) * indicator width, the tab's left edge
		// plus its 15 dp margin. Example at density 2 with a 300 px indicator: tab 1 to tab 2
		// moves from 30 to 90 + 300 = 390 px.
		int fromX = ((currentTab * 2 - 1) * (int) (15 * density))
				+ ((currentTab - 1) * indicatorView.getWidth());
		int toX = ((to * 2 - 1) * (int) (15 * density))
				+ ((to - 1) * indicatorView.getWidth());

		TranslateAnimation ta = new TranslateAnimation(fromX, toX, 0, 0);
		ta.setDuration(200);
		// Fill-after keeps the indicator at toX after the 200 ms animation instead of snapping
		// back; the next call starts from currentTab's computed offset.
		ta.setFillAfter(true);
		indicatorView.startAnimation(ta);

		// Updated only after fromX and toX are computed, so fromX on the next call reflects the
		// previous tab.
		currentTab = to;
	}
}
