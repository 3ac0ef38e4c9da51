/*
 * Loads the signed-in user's list of goods eligible for after-sales service from a server in
 * pages, turns each returned record into a CustomerService entry, and shows the entries in a
 * pull-to-refresh list with an empty-state layout and a popup window. loadRefundList posts the
 * request with an operation code: 104 for the first page, 105 for the next page.
 * RefundListCallback receives that code. handleRefundListResult reads the shared result map and
 * either replaces or extends refundGoods, then pushes it to the adapter. hasMore, lastId and
 * refundGoods are the paging state shared across these calls.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.adapter.RefundGoodsAdapter;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.CustomerService;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomerServiceActivity extends BaseActivity {
  /**
   * Starts true. handleRefundListResult updates it from isMore only when the response contains a
   * goods list.
   */
  boolean hasMore = true;
  String pendingMessage = "";
  PullToRefreshListView refreshListView;
  private ListView listView;
  RefundGoodsAdapter adapter;
  /**
   * The same list instance is cleared, appended to and handed to the adapter on every update, so
   * the adapter and the activity always see one list.
   */
  List<CustomerService> refundGoods;
  private LinearLayout emptyLayout;
  private String userToken;
  int pageNo;
  /**
   * handleRefundListResult reads resultCode, orderGoodInfo and isMore from this map.
   */
  Map<String, Object> result;
  Handler handler = new CustomerServiceHandler(this);
  private TextView backButton;
  private TextView titleView;
  private TextView rightLabel;
  private TextView footerBackButton;
  private TextView footerTitleView;
  private TextView footerRightView;
  /**
   * Sent as the lastId query parameter, but only for operation 105.
   */
  String lastId;
  private ImageView popupIcon;
  private TextView popupTitle;
  private TextView popupSubtitle;
  private TextView popupItem1;
  private TextView popupItem2;
  private View popupLineTop;
  private View popupLineBottom;
  PopupWindow popupWindow;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.customer_service_layout);
    // Each of the three try blocks logs its exception and carries on. A failed view lookup here
    // leaves fields null, and later blocks then log their own exceptions instead of crashing the
    // activity.
    try {
      backButton = (TextView) findViewById(R.id.top_back);
      titleView = (TextView) findViewById(R.id.top_title);
      rightLabel = (TextView) findViewById(R.id.top_right_label);
      rightLabel.setVisibility(View.GONE);
      footerBackButton = (TextView) findViewById(R.id.footer_back);
      footerTitleView = (TextView) findViewById(R.id.footer_title);
      footerRightView = (TextView) findViewById(R.id.footer_right);
      footerRightView.setVisibility(View.GONE);
      refreshListView = (PullToRefreshListView) findViewById(R.id.customer_service_body);
      listView = (ListView) refreshListView.getRefreshableView();
      emptyLayout = (LinearLayout) findViewById(R.id.customer_service_empty_layout);
      DisplayMetrics dm = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(dm);
      LayoutInflater layoutInflater = LayoutInflater.from(this);
      View view = layoutInflater.inflate(R.layout.popup_layout2, null);
      popupIcon = (ImageView) view.findViewById(R.id.popup_icon);
      popupTitle = (TextView) view.findViewById(R.id.popup_title);
      popupSubtitle = (TextView) view.findViewById(R.id.popup_subtitle);
      popupItem1 = (TextView) view.findViewById(R.id.popup_item_1);
      popupItem2 = (TextView) view.findViewById(R.id.popup_item_2);
      popupLineTop = view.findViewById(R.id.popup_line_top);
      popupLineBottom = view.findViewById(R.id.popup_line_bottom);
      // The width leaves a 100-pixel margin, so on a 1080-pixel-wide display the popup is 980
      // pixels wide. Its height follows its content.
      popupWindow= new PopupWindow(view, dm.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
      popupWindow.setOutsideTouchable(true);
      popupWindow.setFocusable(true);
      popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    } catch (Exception e) {
      LogUtils.logException(e);
    }
    try {
      // The token must be read before loadRefundList, because it is sent as the userId parameter.
      userToken = ((MyApplication) getApplication()).getToken();
      backButton.setText("返回");
      titleView.setText("售后服务");
      footerBackButton.setText("返回");
      footerTitleView.setText("售后服务");
      refundGoods = new ArrayList<CustomerService>();
      // The first-page request starts here, before the adapter exists. The adapter is then built
      // over the same refundGoods list.
      loadRefundList(104);
      adapter = new RefundGoodsAdapter(this, handler, refundGoods);
      listView.setAdapter(adapter);
      refreshListView.r();
    } catch (Exception e) {
      LogUtils.logException(e);
    }
    try {
      // Listeners are attached in a separate block so that a failed load above does not stop
      // navigation from working.
      backButton.setOnClickListener(new BackClickListener4(this));
      footerBackButton.setOnClickListener(new BackClickListener4(this));
      popupItem1.setOnClickListener(new PopupItem1ClickListener(this));
      popupItem2.setOnClickListener(new PopupItem2ClickListener(this));
      popupWindow.setOnDismissListener(new PopupDismissListener2(this));
      listView.setOnItemClickListener(new RefundItemClickListener(this));
      refreshListView.a(new RefundRefreshListener(this));
    } catch (Exception e) {
      LogUtils.logException(e);
    }
  }
  
  @Override
  protected void onRestart() {
    super.onRestart();
    // The token is re-read on every restart so that a login made elsewhere is picked up. The first
    // page reloads only when a token is present.
    userToken = ((MyApplication) getApplication()).getToken();
    if (StringUtils.isEmpty(userToken)) {} else {
      loadRefundList(104);
    }
  }
  
  // 104 loads the first page, 105 the page after lastId
  final void loadRefundList(final int operation) {
    // Any code other than 104 or 105 falls to default and sends nothing.
    switch (operation) {
      case 104:
      case 105:
        try {
          RequestParams params = new RequestParams();
          params.addQueryStringParameter("userId", userToken);
          params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication)getApplication()).getLoginToken());
          // Operation 104 omits lastId, so the server returns the list from its start. Operation
          // 105 continues after the last item already shown.
          if (105 == operation) {
            params.addQueryStringParameter("lastId", lastId);
          }
          HttpUtils httpUtils = new HttpUtils();
          // The operation code is passed to the callback so the result handler knows whether to
          // replace or append.
          httpUtils.send(HttpRequest.HttpMethod.POST, 
            "https://www.mall.example/app/user/shop/returnGood/canReturnsGood.htm", 
            params, 
            new RefundListCallback(this, operation));
        } catch (Exception e) {
          LogUtils.logException(e);
        }
        break;
      default:
        break;
    }
  }
  
  // Parses the response stored in result and refreshes the list
  static void handleRefundListResult(CustomerServiceActivity activity, int operation) {
    // This method is static and takes the activity explicitly, so callers outside the activity
    // instance can invoke it.
    try {
      activity.handler.sendEmptyMessage(103);
      // A first-page load (104) empties the list before the new items are appended. A next-page
      // load (105) keeps the existing items and adds to them.
      if (104 == operation) {
        activity.refundGoods.clear();
        activity.adapter.updateItems(activity.refundGoods);
      }
      if (activity.result != null && !"".equals(activity.result)) {
        // Only resultCode "1" fills the list. Any other code clears the list and shows the empty
        // layout.
        if ("1".equals(activity.result.get("resultCode"))) {
          List goods = (List) activity.result.get("orderGoodInfo");
          // If resultCode is "1" but the goods list is missing, a load-failed toast is shown, and
          // both the list and hasMore stay unchanged.
          if (goods != null) {
            for (int index = 0; index < goods.size(); index++) {
              Map item = (Map) goods.get(index);
              CustomerService service = new CustomerService();
              service.setCode(StringUtils.valueOf(item.get("refundId")));
              service.setOrderId(StringUtils.valueOf(item.get("orderId")));
              service.setParentOrderId(StringUtils.valueOf(item.get("pOrderId")));
              service.setTime(StringUtils.valueOf(item.get("placeOrderTime")));
              service.setGoodId(StringUtils.valueOf(item.get("goodId")));
              service.setGoodImage(StringUtils.valueOf(item.get("imageCode")));
              service.setGoodName(StringUtils.valueOf(item.get("name")));
              service.setGoodCount(StringUtils.valueOf(item.get("num")));
              service.setTotalPrice(StringUtils.valueOf(item.get("totalPrice")));
              service.setServiceState(StringUtils.valueOf(item.get("serviceState")));
              service.setUnitPrice(StringUtils.valueOf(item.get("returnApplyStuts")));
              service.setTh(StringUtils.valueOf(item.get("tuihuo")));
              service.setHh(StringUtils.valueOf(item.get("huanhuo")));
              activity.refundGoods.add(service);
            }
            // Only the exact string "1" keeps paging on. A missing key or any other value sets
            // hasMore to false.
            if ("1".equals(activity.result.get("isMore"))) {
              activity.hasMore = true;
            } else {
              activity.hasMore = false;
            }
            activity.adapter.updateItems(activity.refundGoods);
            activity.updateEmptyState();
            return;
          }
          ToastUtils.showToastRes(activity.context, R.string.load_data_failed);
        } else {
          activity.refundGoods.clear();
          activity.adapter.updateItems(activity.refundGoods);
          activity.updateEmptyState();
        }
      } else {
        // A null result is reported as a network failure.
        ToastUtils.showToastRes(activity.context, R.string.network_not_work);
      }
    } catch (Exception e) {
      LogUtils.logException(e);
    }
  }
  
  final void updateEmptyState() {
    // The empty layout is visible only when the adapter holds zero items, for example after a
    // first page that returned no goods.
    emptyLayout.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
  }
  
  /**
   * A null window or one that is not showing is left alone, and any exception thrown by dismiss is
   * swallowed.
   */
  static void dismissPopup(PopupWindow window) {
    try {
      if (window != null && window.isShowing()) {
        window.dismiss();
      }
    } catch (Exception e) {}
  }
}
