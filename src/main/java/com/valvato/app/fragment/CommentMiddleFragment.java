/*
 * Shows one product's comments in a pull-to-refresh list, fetched page by page from the shop's
 * comment-list endpoint with query flag 3. onCreateView reads the product id from the "goodInfo"
 * argument, starts the first load with flag 104, and attaches a GoodsGroupAdapter over the
 * comments list. handleResponse then reads the server map held in response, replaces or extends
 * comments, sets hasMore and pushes the list back to the adapter.
 */
package com.valvato.app.fragment;

import android.app.Activity;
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
import com.valvato.app.adapter.GoodsGroupAdapter;
import com.valvato.app.base.BaseFragment;
import com.valvato.app.model.CommentShowInfo;
import com.valvato.app.model.GoodInfo;
import com.valvato.app.model.Image;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommentMiddleFragment extends BaseFragment{

	// 评价数据
	List<CommentShowInfo> comments;

	/**
	 * Server reply read by handleResponse, which uses its resultCode, comments, isMore and
	 * resultMsg keys.
	 */
	Map<String, Object> response;

	// 下拉刷新，上拉加载更多的列表
	PullToRefreshListView refreshListView;
	private ListView listView;

	// 适配器
	GoodsGroupAdapter adapter;

	// true表示还有下一页数据可以加载,false表示没有数据可加载
	boolean hasMore = true;
	/**
	 * Paging cursor, sent as the lastId query parameter only on flag 105 loads.
	 */
	String lastId;

	// token
	private String token;

	// 向服务器传递的参数
	private GoodInfo goodsInfo;

	private String productId;
	String placeholder = "";
	
	/**
	 * handleResponse posts message 103 to this handler at the start of every reply.
	 */
	Handler handler = new CommentMiddleHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.comment_activity, null);
		activity = getActivity();
		
		// Each setup stage has its own try, so a failure is logged and the next stage still runs.
		try {
			refreshListView = (PullToRefreshListView) rootView
					.findViewById(R.id.comment_refresh_ListView);
			listView = refreshListView.j();
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			token = ((MyApplication) ((Activity) activity).getApplication()).getToken();
			this.comments = new ArrayList<CommentShowInfo>();

			// Needs a "goodInfo" GoodInfo argument; without it the exception skips the request and
			// the adapter setup below.
			goodsInfo = (GoodInfo) getArguments().getSerializable("goodInfo");
			// 向服务器传递的参数
			productId = this.goodsInfo.getGoodId();

			// 向服务器请求数据
			this.loadComments(104);

			// 创建适配器
			adapter = new GoodsGroupAdapter(activity, comments);
			listView.setAdapter(adapter);
			refreshListView.r();
			
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		
		try {
			// 下拉刷新和上拉加载更多监听函数
			refreshListView.a(new CommentMiddleRefreshListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return rootView;
	}
	
	/**
	 * Posts a comment-list request: 104 asks for the first page, 105 for the page after lastId,
	 * and any other flag sends nothing. The callback is built with the same flag, and
	 * handleResponse clears the list only for 104.
	 */
	@SuppressWarnings("deprecation")
	final void loadComments(final int flag) {
		try {
			RequestParams params = new RequestParams();
			switch (flag) {
			case 104:
			case 105:
				if (105 == flag) {
					params.addQueryStringParameter("lastId", lastId);
				}
				params.addQueryStringParameter("productId", productId);
				// Flag 3 sets this request apart from the sibling fragments, which post 4 and 1 to
				// the same endpoint.
				params.addQueryStringParameter("flag", "3");
				HttpUtils httpUtils = new HttpUtils();
				httpUtils.send(HttpMethod.POST,
						"http://www.shop.example/app/shop/goodsCommentList.htm",
						params,
						new CommentMiddleCallback(this, flag));
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	// 处理服务器返回的评价数据
	static void handleResponse(CommentMiddleFragment fragment, int flag) {
		// Converts each entry of the reply's comments list into a CommentShowInfo on the fragment,
		// then refreshes the adapter.
		try {
			// Posted before any parsing, so it goes out even when the reply is a failure.
			fragment.handler.sendEmptyMessage(103);
			// A 104 reply clears the rows before the result is checked, so a failed first load or
			// refresh leaves the list empty; a 105 reply keeps the old rows and appends.
			if (104 == flag) {
				fragment.comments.clear();
				fragment.adapter.updateItems(fragment.comments);
			}
			if (fragment.response != null && !"".equals(fragment.response)) {
				// resultCode must be the string "1"; a numeric 1 falls to the error branch.
				if ("1".equals(fragment.response.get("resultCode"))) {
					List list = (List) fragment.response.get("comments");
					if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							Map map = (Map) list.get(i);
							CommentShowInfo info = new CommentShowInfo();
							info.setCommentId(StringUtils.valueOf(map.get("commentId")));
							info.setCommentTime(StringUtils.toLong(map.get("commentTime")).longValue());
							info.setContent(StringUtils.valueOf(map.get("content")));
							info.setScore(StringUtils.valueOf(map.get("score")));
							info.setUname(StringUtils.valueOf(map.get("uname")));
							List imgList = (List) map.get("imgSrc");
							if (imgList != null && imgList.size() > 0) {
								List<Image> images = new ArrayList<Image>();
								for (int j = 0; j < imgList.size(); j++) {
									Map imgMap = (Map) imgList.get(j);
									Image image = new Image();
									// imgUrl must be present and non-empty: its first character is
									// dropped and the rest is appended to the site root, so
									// "/upload/a.jpg" becomes root + "upload/a.jpg". Otherwise the
									// exception ends the whole parse in the outer catch.
									image.setUrl("http://www.shop.example/" + imgMap.get("imgUrl").toString().substring(1));
									images.add(image);
								}
								info.setImage(images);
							}
							fragment.comments.add(info);
						}
					}
					// Only the string "1" keeps hasMore true; a missing or different isMore clears
					// it.
					if ("1".equals(fragment.response.get("isMore"))) {
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.adapter.updateItems(fragment.comments);
				} else {
					String msg = fragment.response.get("resultMsg").toString();
					ToastUtils.showToast(fragment.activity, msg);
					// Only this one fixed server message also opens LoginActivity; every other
					// failure just shows its toast.
					if ("\u60a8\u8fd8\u672a\u767b\u5f55\u6216\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55"
							.equals(msg)) {
						Intent intent = new Intent(fragment.activity, LoginActivity.class);
						fragment.activity.startActivity(intent);
					}
				}
			} else {
				// Reached when response is null.
				ToastUtils.showToastRes(fragment.activity, R.string.network_not_work);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
