/*
 * Shows the user's already-rated goods in a pull list with paging. onCreateView reads the user id
 * from the application, sends a 104 load and attaches a CommentAdapter that is also given the
 * handler. loadComments posts the user id, login token and, for 105, lastId, with a
 * YpjCommentCallback. showComments then turns resultMap into ShippingAddress items, sets hasMore
 * from isMore and opens LoginActivity when the session message comes back.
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
 * 已评价商品页面
 */
public class YpjCommentFragment extends BaseFragment {
    /**
     * 页面组件
     */
    PullToRefreshListView refreshListView;// 列表
    private ListView listView;// 列表
    /**
     * 页面数据
     */
    List<ShippingAddress> comments;
    /**
     * Shows ShippingAddress items whose setters hold comment data, filled key by key in
     * showComments.
     */
    CommentAdapter adapter;
    Map<String, Object> resultMap;
    String lastId;// 最后的id
    private String userId;
    boolean hasMore = true;// 是否还有更多数据
    String defaultText = "";
    /**
     * 页面Handler
     */
    Handler handler = new YpjCommentHandler(this);
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ypj_comment_fragment, null);
        activity = getActivity();
        // 各view声明
        try {
            this.refreshListView = (PullToRefreshListView) this.rootView.findViewById(R.id.ypj_comment_list);
            this.listView = (ListView) this.refreshListView.j();
        } catch (Exception exce) {
            LogUtils.logException(exce);
        }
        // The activity is cast to UserCommentActivity; any other host throws here, which is
        // logged, and the comment list and adapter stay unset.
        try {
            // 读取用户id
            this.userId = ((MyApplication) ((UserCommentActivity) activity).getApplication()).getToken();
            this.comments = new ArrayList<ShippingAddress>();
            // The request goes out before the adapter exists; showComments later reads
            // fragment.adapter, which the next lines assign.
            this.loadComments(104);
            adapter = new CommentAdapter(activity, handler, this.comments);
            this.listView.setAdapter(adapter);
            this.refreshListView.r();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        try {
            // 列表单个点击
            this.listView.setOnItemClickListener(new YpjCommentItemClickListener(this));
            /**
             * 下拉刷新和上拉加载
             */
            this.refreshListView.a(new YpjCommentRefreshListener(this));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return this.rootView;
    }
    /**
     * 请求已评价商品列表数据
     * @param type 请求类型，104刷新，105加载更多
     */
    final void loadComments(final int type) {
        try {
            RequestParams params = new RequestParams();// 默认编码UTF-8
            params.addQueryStringParameter("userId", this.userId);
            // The login token is sent under this fixed parameter name beside userId on every
            // request.
            params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication) ((UserCommentActivity) activity).getApplication())
                    .getLoginToken());
            // Only a 105 load sends lastId, to fetch the page after it.
            if (105 == type) {
                params.addQueryStringParameter("lastId", this.lastId);
            }
            HttpUtils hu = new HttpUtils();
            hu.send(HttpRequest.HttpMethod.POST, "https://www.shop-app.example/app/user/shop/alreadyEvaluated.htm", params, new YpjCommentCallback(this, type));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * 处理已评价商品的查询结果
     */
    static void showComments(YpjCommentFragment fragment, int type) {
        try {
            // 103 goes to the handler before any result check, so it arrives even when the reply
            // is an error.
            fragment.handler.sendEmptyMessage(103);
            if (104 == type) {
                fragment.comments.clear();
                fragment.adapter.updateItems(fragment.comments);
            }
            if (fragment.resultMap != null && !"".equals(fragment.resultMap)) {
                if ("1".equals(fragment.resultMap.get("resultCode"))) {
                    // alreadyEvaluatedGood may hold a plain message string instead of a list.
                    // Matching that exact text shows it as a toast and leaves hasMore and the list
                    // unchanged. A missing key throws here and is only logged.
                    String goodsText = fragment.resultMap.get("alreadyEvaluatedGood").toString();
                    if ("你暂时没有已评价的商品!".equals(goodsText)) {
                        ToastUtils.showToast(fragment.activity, goodsText);
                    } else {
                        // Any other value that is not a list fails this cast and is logged.
                        List list = (List) fragment.resultMap.get("alreadyEvaluatedGood");
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                Map map = (Map) list.get(i);
                                ShippingAddress item = new ShippingAddress();
                                item.setId(StringUtils.valueOf(map.get("F01")));
                                item.setName(StringUtils.valueOf(map.get("commentId")));
                                item.setPhone(StringUtils.valueOf(map.get("goodsId")));
                                item.setProvince(StringUtils.valueOf(map.get("name")));
                                item.setAddress(StringUtils.valueOf(map.get("imageCode")));
                                item.setPostcode(StringUtils.valueOf(map.get("itemPricing")));
                                item.setCity(StringUtils.valueOf(map.get("orderId")));
                                item.setStreet(StringUtils.valueOf(map.get("totalPrice")));
                                item.setDistrict(StringUtils.valueOf(map.get("saleNums")));
                                // Every item built here carries the fixed consignee value YPJ.
                                item.setConsignee("YPJ");
                                fragment.comments.add(item);
                            }
                        }
                        // Only "1" allows further 105 loads.
                        if ("1".equals(fragment.resultMap.get("isMore"))) {
                            fragment.hasMore = true;
                        } else {
                            fragment.hasMore = false;
                        }
                        fragment.adapter.updateItems(fragment.comments);
                    }
                } else {
                    // The data-error toast is shown for any resultCode other than "1"; if
                    // resultMsg exactly matches the session message, LoginActivity is opened as
                    // well.
                    ToastUtils.showToastRes(fragment.activity, R.string.msg_error_data);
                    // 会话过期时跳转到登录页
                    if ("您还未登录或会话已过期，请重新登录".equals((String) fragment.resultMap.get("resultMsg"))) {
                        Intent intent = new Intent(fragment.activity, LoginActivity.class);
                        fragment.activity.startActivity(intent);
                    }
                }
            } else {
                ToastUtils.showToastRes(fragment.activity, R.string.msg_error_no_network);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
