/*
 * Shows extra details for one good passed in the launching intent: a rich-text introduction, a
 * block of spec text, and two paged lists (buy records and comments) loaded from the server.
 * onCreate wires the views, fills the static texts and sends the first record request. Each
 * request is an async POST whose callback gets this activity and the request code. The matching
 * refresh method then parses the stored reply map into the list its adapter shares. Codes 104/105
 * drive the record list and 111/112 the comment list (first page and next page), and
 * hasMore/hasMoreComments hold whether the server reported another page.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.R;
import com.valvato.app.adapter.GoodRecordAdapter;
import com.valvato.app.adapter.OrderListAdapter3;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.enums.DeliveryMethod;
import com.valvato.app.model.CommentInfo;
import com.valvato.app.model.GoodInfo;
import com.valvato.app.model.GoodRecord;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品详情之更多：四个Tab（图文详情、购买记录、规格参数、商品评价），记录与评价可下拉刷新、上拉加载。
 * 入参 initValues.goodInfo。
 */
public class GoodDetailMoreActivity extends BaseActivity {

	private GoodInfo goodInfo;
	/**
	 * Holds the four tab labels in display order; selectTab addresses them from 1, not 0.
	 */
	private TextView[] tabViews;

	View detailLayout;
	View infoLayout;
	View specLayout;
	View commentLayout;
	TextView tipTotalView;
	TextView tipCountView;
	/** 总件数与已售件数 */
	Summary summary = new Summary(0, 0);

	PullToRefreshListView loadingView; // 购买记录
	PullToRefreshListView commentLoadingView; // 评价
	/**
	 * These two lists are handed to their adapters, so clearing or adding here changes what the
	 * adapters hold.
	 */
	List<GoodRecord> recordList = new ArrayList<GoodRecord>();
	List<CommentInfo> commentList = new ArrayList<CommentInfo>();
	private GoodRecordAdapter recordAdapter;
	private OrderListAdapter3 commentAdapter;
	/**
	 * Raw reply maps for the record and comment requests; refreshDetail and refreshComment read
	 * them, so each must be set before its refresh method runs.
	 */
	Map<String, Object> detailResult;
	Map<String, Object> commentResult;
	/**
	 * Set only after a page parses, from the server's isMore field; a failed page leaves the
	 * previous value.
	 */
	boolean hasMore = true;
	boolean hasMoreComments = true;
	String lastUpdateTime;
	String lastOrderId;
	String lastCommentId;

	Handler handler = new DetailMoreHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_detail_more);
		try {
			((TextView) findViewById(R.id.top_text)).setText("商品详情");
			findViewById(R.id.top_left_close).setOnClickListener(new MoreBackClickListener(this));
			tabViews = new TextView[] {(TextView) findViewById(R.id.more_tab1), (TextView) findViewById(R.id.more_tab2),
					(TextView) findViewById(R.id.more_tab3), (TextView) findViewById(R.id.more_tab4)};
			detailLayout = findViewById(R.id.more_detail_layout);
			infoLayout = findViewById(R.id.more_info_layout);
			specLayout = findViewById(R.id.more_spec_layout);
			commentLayout = findViewById(R.id.more_comment_layout);
			tipTotalView = (TextView) findViewById(R.id.more_total_text);
			tipCountView = (TextView) findViewById(R.id.more_sold_text);
			loadingView = (PullToRefreshListView) findViewById(R.id.more_record_list);
			commentLoadingView = (PullToRefreshListView) findViewById(R.id.more_comment_list);

			Intent intent = getIntent();
			Bundle initValues = intent.getBundleExtra("initValues");
			// initValues must exist and hold a GoodInfo under goodInfo; otherwise the exception is
			// caught below, logged, and the rest of the setup is skipped.
			goodInfo = (GoodInfo) initValues.getSerializable("goodInfo");
			((TextView) findViewById(R.id.more_detail_text)).setText(Html.fromHtml(StringUtils.valueOf(goodInfo.getIntroduction())));
			showSpec();
			// 总件数 = 总金额 / 单价；已售 = 总件数 - 库存
			double price = StringUtils.toDouble(goodInfo.getPrice());
			// Total count is total amount divided by unit price, truncated: 1000 at price 30 gives
			// 33.33, stored as 33. With stock 10, sold is 23; with stock 50, the max keeps sold at
			// 0 rather than -17. A zero or negative price gives a total of 0 instead of dividing.
			int total = price > 0 ? (int) (StringUtils.toDouble(goodInfo.getTotalAmount()) / price) : 0;
			summary = new Summary(total, Math.max(0, total - StringUtils.toInt(goodInfo.getStock())));

			recordAdapter = new GoodRecordAdapter(context, recordList);
			((ListView) loadingView.getRefreshableView()).setAdapter(recordAdapter);
			commentAdapter = new OrderListAdapter3(context, commentList);
			((ListView) commentLoadingView.getRefreshableView()).setAdapter(commentAdapter);

			tabViews[0].setOnClickListener(new TabFirstClickListener(this));
			tabViews[1].setOnClickListener(new TabSecondClickListener(this));
			tabViews[2].setOnClickListener(new TabThirdClickListener(this));
			tabViews[3].setOnClickListener(new TabFourthClickListener(this));
			loadingView.a(new DetailMorePullListener(this));
			commentLoadingView.a(new DetailMorePullListener2(this));

			// The first tab is highlighted and only the buy-record list is requested at start;
			// comments load only when requestCommentData is called.
			selectTab(1);
			loadingView.r();
			requestData(104);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	private void showSpec() {
		StringBuilder spec = new StringBuilder();
		spec.append("商品名称：").append(StringUtils.valueOf(goodInfo.getGoodName())).append('\n');
		spec.append("属性：").append(StringUtils.valueOf(goodInfo.getAttributes())).append('\n');
		// An unknown delivery code makes parse return null here, and the line then shows an empty
		// label.
		DeliveryMethod delivery = DeliveryMethod.parse(goodInfo.getDeliveryWayCode());
		spec.append("配送方式：").append(delivery == null ? "" : delivery.getLabel()).append('\n');
		spec.append("发货天数：").append(StringUtils.valueOf(goodInfo.getDeliverTime())).append('\n');
		spec.append("锁定时间：").append(StringUtils.valueOf(goodInfo.getLockDays())).append("天");
		((TextView) findViewById(R.id.more_spec_text)).setText(spec.toString());
	}

	/** 选中第index个Tab（1..4） */
	final void selectTab(int index) {
		// index is 1-based: selectTab(1) colors tabViews[0] and greys the rest, and a value
		// outside 1..4 greys every tab.
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setTextColor(i == index - 1 ? Color.parseColor("#E8453C") : Color.parseColor("#333333"));
		}
	}

	/**
	 * 请求购买记录
	 * @param type 104刷新，105按lastOrderId加载更多
	 */
	final void requestData(int type) {
		try {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("id", goodInfo.getGoodId());
			// Only 105 sends lastId; 104 and any other code ask for the first page.
			if (105 == type) {
				params.addQueryStringParameter("lastId", lastOrderId);
			}
			new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://www.mall.example/app/shop/buyRecords.htm", params,
					new DetailMoreCallBack2(this, type));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 请求商品评价
	 * @param type 111刷新，112按lastCommentId加载更多
	 */
	final void requestCommentData(int type) {
		try {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("goodsId", goodInfo.getGoodId());
			// Same pattern as requestData, with 112 for the page after lastCommentId and 111 for a
			// reload.
			if (112 == type) {
				params.addQueryStringParameter("lastId", lastCommentId);
			}
			if (111 == type) {
				commentLoadingView.r();
			}
			new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://www.mall.example/app/shop/commentList.htm", params,
					new DetailMoreCallBack(this, type));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/** 处理购买记录的返回结果 */
	final void refreshDetail(int type) {
		try {
			// The handler gets message 103 before the reply is checked, so it is sent whether the
			// reply succeeded or not.
			handler.sendEmptyMessage(103);
			// A 104 reply empties the list and tells the adapter before parsing. A failed reload
			// therefore leaves the list empty, while a failed 105 keeps the rows already loaded.
			if (104 == type) {
				recordList.clear();
				recordAdapter.updateItems(recordList);
			}
			// A null return means a toast was already shown; hasMore and the adapter are then left
			// as they were.
			List list = pageRows(detailResult, "records");
			if (list == null) {
				return;
			}
			for (int i = 0; i < list.size(); i++) {
				Map map = (Map) list.get(i);
				GoodRecord record = new GoodRecord();
				record.setOrderId(StringUtils.valueOf(map.get("F01")));
				record.setUsername(StringUtils.valueOf(map.get("username")));
				record.setAmount(StringUtils.valueOf(map.get("amount")));
				record.setTime(StringUtils.valueOf(map.get("time")));
				record.setIsSuccess(StringUtils.valueOf(map.get("isSuccess")));
				recordList.add(record);
			}
			// Only the exact string "1" counts as another page; a missing key or any other value
			// ends paging.
			hasMore = "1".equals(detailResult.get("isMore"));
			recordAdapter.updateItems(recordList);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/** 处理商品评价的返回结果 */
	final void refreshComment(int type) {
		try {
			// Mirrors refreshDetail, with message 113 for the handler, 111 as the reload code and
			// rows taken from the result key.
			handler.sendEmptyMessage(113);
			if (111 == type) {
				commentList.clear();
				commentAdapter.updateItems(commentList);
			}
			List list = pageRows(commentResult, "result");
			if (list == null) {
				return;
			}
			for (int i = 0; i < list.size(); i++) {
				Map map = (Map) list.get(i);
				CommentInfo comment = new CommentInfo();
				comment.column01 = StringUtils.valueOf(map.get("F01"));
				comment.setColumn04(StringUtils.valueOf(map.get("F04")));
				// F05 is turned into a long while the other fields stay strings.
				comment.setColumn05(StringUtils.toLong(map.get("F05")));
				comment.setColumn06(StringUtils.valueOf(map.get("F06")));
				comment.setName(StringUtils.valueOf(map.get("name")));
				comment.setGoodsName(StringUtils.valueOf(map.get("goodsName")));
				commentList.add(comment);
			}
			hasMoreComments = "1".equals(commentResult.get("isMore"));
			commentAdapter.updateItems(commentList);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/** 一页返回结果中listKey下的行（没有时为空表）；返回失败或无返回时提示并得到null */
	private List pageRows(Map<String, Object> result, String listKey) {
		// A null reply shows the network-error toast, and a reply whose resultCode is not the
		// string "1" shows the load-failed toast; both return null.
		if (result == null || !"1".equals(result.get("resultCode"))) {
			ToastUtils.showToastRes(context, result == null ? R.string.tip_network_error : R.string.load_data_failed);
			return null;
		}
		List list = (List) result.get(listKey);
		// A missing list key gives an empty list, so the caller still updates its more-pages flag
		// and refreshes the adapter with no new rows.
		return list != null ? list : new ArrayList();
	}

	/** 总件数与已售件数 */
	static final class Summary {
		private final int totalCount;
		private final int soldCount;

		Summary(int totalCount, int soldCount) {
			this.totalCount = totalCount;
			this.soldCount = soldCount;
		}

		int getTotalCount() {
			return totalCount;
		}

		int getSoldCount() {
			return soldCount;
		}
	}
}
