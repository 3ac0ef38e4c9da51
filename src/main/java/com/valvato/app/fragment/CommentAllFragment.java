/*
 * Lists every review of one product in a pull-to-refresh list. onCreateView reads the product from
 * the goodInfo argument, starts the first load and attaches the adapter. loadComments posts
 * productId and flag 0, adding lastId when paging, and a callback tagged with the load mode passes
 * the reply to handleCommentsResponse. That handler turns each entry into a CommentShowInfo with
 * absolute image URLs, appends it to the list the adapter shows, and records whether more pages
 * exist.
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
import com.valvato.app.model.Image;
import com.valvato.app.model.CommentShowInfo;
import com.valvato.app.model.GoodInfo;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 全部评论
 */
public class CommentAllFragment extends BaseFragment {

	private ListView listView;
	PullToRefreshListView refreshListView;
	/**
	 * Shared with commentAdapter; the reply handler clears this same instance in mode 104 or
	 * appends to it.
	 */
	List<CommentShowInfo> comments;
	GoodsGroupAdapter commentAdapter;
	/**
	 * Parsed reply read by handleCommentsResponse; null leads to the network toast.
	 */
	Map<String, Object> response;
	/**
	 * Sent only with mode 105 loads.
	 */
	String lastId;
	boolean hasMore = true;
	String emptyText = "";

	private String productId;
	private String userId;
	// 获取传递过来的对象
	private GoodInfo goodInfo;

	/**
	 * Sent message 103 at the start of every reply.
	 */
	Handler handler = new CommentAllHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 引入布局文件
		rootView = inflater.inflate(R.layout.list, null);
		activity = this.getActivity();
		try {
			// 找到listview
			refreshListView = (PullToRefreshListView) rootView
					.findViewById(R.id.list);
			listView = (ListView) refreshListView.j();
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		try {
			// 读取用户id
			final MyApplication app = (MyApplication) ((Activity) activity)
					.getApplication();
			userId = app.getToken();
			comments = new ArrayList<CommentShowInfo>();
			// 获取传递过来的商品信息
			goodInfo = (GoodInfo) getArguments().getSerializable("goodInfo");
			productId = goodInfo.getGoodId();
			// Mode 104 starts from the first page, and the adapter created next wraps the same
			// comments list.
			loadComments(104);
			commentAdapter = new GoodsGroupAdapter(activity, comments);
			listView.setAdapter(commentAdapter);
			refreshListView.r();
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		try {
			// Only a refresh listener is attached, so this list has no item-click handling.
			refreshListView.a(new CommentAllRefreshListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return rootView;
	}

	/**
	 * 获得商品所有的评论
	 */
	final void loadComments(int method) {
		try {
			RequestParams p = new RequestParams();
			// 分类判断负责处理获取更多
			switch (method) {
			// 下拉刷新
			case 104:
				// 上拉获取更多
			case 105:
				// Modes 104 and 105 share one path and differ only in lastId; any other mode sends
				// nothing.
				if (105 == method) {
					p.addQueryStringParameter("lastId", lastId);
				}
				p.addQueryStringParameter("productId", productId);
				// 全部评论传递的评论级别=0
				p.addQueryStringParameter("flag", "0");

				// 拼接的参数字符串
				String parameters = "productId=" + productId;
				parameters += "&lastId=" + lastId;
				// 创建连接网络工具类HttpUtils
				HttpUtils h = new HttpUtils();
				// 把参数传入服务器
				h.send(HttpMethod.POST,
						"http://www.mall.example/app/shop/goodsCommentList.htm", p,
						new CommentAllCallback(this, method));
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}

	}

	/**
	 * 解析评论列表的返回结果
	 */
	static void handleCommentsResponse(CommentAllFragment fragment, int method) {
		try {
			// Message 103 goes out before any parsing, whatever the outcome.
			fragment.handler.sendEmptyMessage(103);
			// 下拉刷新时清空原有数据
			if (104 == method) {
				// A refresh empties the list before the reply is checked, so a failed refresh
				// shows an empty list.
				fragment.comments.clear();
				fragment.commentAdapter.updateItems(fragment.comments);
			}
			if (fragment.response != null && !"".equals(fragment.response)) {
				if ("1".equals(fragment.response.get("resultCode"))) {
					// Entries come under comments; a missing or empty list adds nothing, but
					// hasMore and the adapter are still updated.
					List list = (List) fragment.response.get("comments");
					if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							Map map = (Map) list.get(i);
							CommentShowInfo comment = new CommentShowInfo();
							comment.setCommentId(StringUtils.valueOf(map.get("commentId")));
							// commentTime is stored as a long through StringUtils.toLong.
							comment.setCommentTime(StringUtils.toLong(map.get("commentTime")).longValue());
							comment.setContent(StringUtils.valueOf(map.get("content")));
							comment.setScore(StringUtils.valueOf(map.get("score")));
							comment.setUname(StringUtils.valueOf(map.get("uname")));
							List imgList = (List) map.get("imgSrc");
							// A comment without imgSrc entries gets no image list set at all.
							if (imgList != null && imgList.size() > 0) {
								List<Image> images = new ArrayList<Image>();
								for (int j = 0; j < imgList.size(); j++) {
									Map imgMap = (Map) imgList.get(j);
									Image image = new Image();
									// 图片地址去掉开头的一个字符后拼到站点地址上
									image.setUrl("http://www.mall.example/" + imgMap.get("imgUrl").toString().substring(1));
									images.add(image);
								}
								comment.setImage(images);
							}
							fragment.comments.add(comment);
						}
					}
					// hasMore is true only for the string "1"; anything else, including a missing
					// key, sets it false.
					if ("1".equals(fragment.response.get("isMore"))) {
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.commentAdapter.updateItems(fragment.comments);
				} else {
					// A failure shows the server's resultMsg itself; a missing resultMsg throws
					// here, and the catch logs it with no toast.
					String message = fragment.response.get("resultMsg").toString();
					ToastUtils.showToast(fragment.activity, message);
					// 未登录或会话过期时跳转到登录页
					if ("\u60a8\u8fd8\u672a\u767b\u5f55\u6216\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55"
							.equals(message)) {
						// LoginActivity opens only when the message equals the fixed text exactly.
						Intent intent = new Intent(fragment.activity, LoginActivity.class);
						fragment.activity.startActivity(intent);
					}
				}
			} else {
				ToastUtils.showToastRes(fragment.activity, R.string.network_not_work);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
