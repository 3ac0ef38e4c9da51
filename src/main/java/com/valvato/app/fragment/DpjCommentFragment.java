/*
 * Loads the items waiting for review into a pull-to-refresh list, using ShippingAddress objects as
 * row holders for CommentAdapter. The flow matches the order list: onCreateView starts a 104 load
 * and binds the adapter over the shared comments list. loadComments adds lastId for flag 105, and
 * handleCommentsResult parses commentsResult into that list. The host must be a
 * UserCommentActivity, because context is cast to it; otherwise the cast throws and the catch logs
 * it.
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
import com.valvato.app.activity.UserCommentActivity;
import com.valvato.app.adapter.CommentAdapter;
import com.valvato.app.base.BaseFragment;
import com.valvato.app.model.ShippingAddress;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 类描述：待评价页面的评论单据列表
*/
public class DpjCommentFragment extends BaseFragment{
	PullToRefreshListView refreshListView;
	private ListView listView;

	List<ShippingAddress> comments;

	CommentAdapter adapter;
	boolean hasMore=true;//更新便宜号时是否还包含更多的数据
	String placeholder="";
	/**
	 * Parsed reply, read by handleCommentsResult; it must be set before that call.
	 */
	Map<String, Object> commentsResult;
	/**获取userId*/
	private String userId;

	String lastId;

	/**
	 * Shared with the adapter and sent message 103 when each result is handled.
	 */
	Handler handler = new DpjCommentHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.pull_refresh_list, null);
		context = getActivity();
		try{
			refreshListView =(PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
			listView = refreshListView.getRefreshableView();
		}catch(Exception e){
			LogUtils.logException(e);
		}

		try{
			//获取参数
			userId = ((MyApplication)((UserCommentActivity) context).getApplication()).getToken();
			//主动加载
			comments = new ArrayList<ShippingAddress>();
			loadComments(104);
			adapter = new CommentAdapter(context,handler, comments);
			listView.setAdapter(adapter);
			refreshListView.r();
		}catch(Exception e){
			LogUtils.logException(e);
		}

		try{
			listView.setOnItemClickListener(new DpjCommentItemClickListener(this));
			refreshListView.a(new DpjCommentRefreshListener(this));
		}catch(Exception e){
			LogUtils.logException(e);
		}

		return rootView;
	}

	/**
	 * @param flag 
	 * 104：初次加载，105：加载更多（带上lastId）
	 */
	final void loadComments(final int flag){
		try{
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("userId", userId);
			// The login token goes under the same fixed key the order list uses.
			params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication)((UserCommentActivity) context).getApplication()).getLoginToken());
			
			if(105==flag){
				params.addQueryStringParameter("lastId", lastId);
			}
			HttpUtils http = new HttpUtils();
			http.send(HttpMethod.POST,"https://www.mall.example/app/user/shop/toBeEvaluate.htm", params,
					new DpjCommentRequestCallback(this,flag));
		}catch(Exception e){
			LogUtils.logException(e);
		}
	}

	/** 解析待评价列表的请求结果并刷新列表 */
	static void handleCommentsResult(DpjCommentFragment fragment, int flag){
		try{
			// Sent first, whatever the outcome.
			fragment.handler.sendEmptyMessage(103);
			// Flag 104 clears rows so a refresh replaces them; 105 appends.
			if(104==flag){
				fragment.comments.clear();
				fragment.adapter.updateItems(fragment.comments);
			}
			if(fragment.commentsResult!=null&&!"".equals(fragment.commentsResult)){
				if("1".equals(fragment.commentsResult.get("resultCode"))){
					// toString is called before the type check; a missing key throws and is
					// logged.
					String evaluateStr = fragment.commentsResult.get("Tobeevaluate").toString();
					//没有待评价商品时服务端返回的是提示文字而不是列表
					if("\u4f60\u6682\u65f6\u6ca1\u6709\u5f85\u8bc4\u4ef7\u7684\u5546\u54c1!".equals(evaluateStr)){
						// In this case no rows are added, hasMore is left unchanged and
						// updateItems is not called.
						ToastUtils.showToast(fragment.context, evaluateStr);
					}else{
						List list = (List)fragment.commentsResult.get("Tobeevaluate");
						if(list!=null&&list.size()>0){
							for(int i=0;i<list.size();i++){
								Map map = (Map)list.get(i);
								ShippingAddress comment = new ShippingAddress();
								// Item fields are copied into ShippingAddress setters as paired
								// here, each turned into text by StringUtils.valueOf.
								comment.setId(StringUtils.valueOf(map.get("F01")));
								comment.setName(StringUtils.valueOf(map.get("commentId")));
								comment.setPhone(StringUtils.valueOf(map.get("goodsId")));
								comment.setProvince(StringUtils.valueOf(map.get("name")));
								comment.setAddress(StringUtils.valueOf(map.get("imageCode")));
								comment.setPostcode(StringUtils.valueOf(map.get("itemPricing")));
								comment.setCity(StringUtils.valueOf(map.get("orderId")));
								comment.setStreet(StringUtils.valueOf(map.get("totalPrice")));
								comment.setDistrict(StringUtils.valueOf(map.get("saleNums")));
								// Each row gets the fixed consignee "DPJ".
								comment.setConsignee("DPJ");
								fragment.comments.add(comment);
							}
						}
						// Only the String "1" keeps hasMore true.
						if("1".equals(fragment.commentsResult.get("isMore"))){
							fragment.hasMore = true;
						}else{
							fragment.hasMore = false;
						}
						fragment.adapter.updateItems(fragment.comments);
					}
				}else{
					ToastUtils.showToastRes(fragment.context, R.string.load_data_failed);
					// On failure, a fixed resultMsg value also opens LoginActivity.
					if("\u60a8\u8fd8\u672a\u767b\u5f55\u6216\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55"
							.equals((String)fragment.commentsResult.get("resultMsg"))){
						Intent intent = new Intent(fragment.context, LoginActivity.class);
						fragment.context.startActivity(intent);
					}
				}
			}else{
				// A null reply shows the network toast.
				ToastUtils.showToastRes(fragment.context, R.string.network_not_work);
			}
		}catch(Exception e){
			LogUtils.logException(e);
		}
	}

}
