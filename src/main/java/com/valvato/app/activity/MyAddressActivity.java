/*
 * Shows the signed-in user's shipping addresses in a pull-to-refresh list and lets the user delete
 * one or make one the default through a confirmation popup. sendRequest builds a POST for one of
 * four request types and passes it to a callback object. The static handle*Result methods then
 * read the listResult, deleteResult or setDefaultResult map and update addressList, which is the
 * same instance the adapter holds. Successful deletes and set-default calls reload the first page
 * with type 104, while type 105 appends a page after lastId. The requesting flag is set before a
 * set-default request and cleared by the delete and set-default result handlers.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.adapter.AddressAdapter;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.enums.YesNo;
import com.valvato.app.model.Address;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyAddressActivity extends BaseActivity {

	private TextView backView, titleView, addButton;
	PullToRefreshListView refreshListView;
	private ListView listView;
	/**
	 * One list instance shared with the adapter; loads clear and refill it in place rather than
	 * replacing it.
	 */
	List<Address> addressList;
	AddressAdapter addressAdapter;
	/**
	 * Response map of the last list request, read by handleListResult; a null map there is
	 * reported as a network failure.
	 */
	Map<String, Object> listResult;
	Map<String, Object> deleteResult;
	Map<String, Object> setDefaultResult;
	/**
	 * Sent as the lastId parameter, and only for type 105 (load more) requests.
	 */
	String lastId;

	private View footerView;
	private LinearLayout loadMoreView;

	private String userId;

	// 是否有更多数据
	boolean hasMore = true;

	String emptyText = "";

	// 当前是否正在请求数据
	boolean requesting = false;

	/**
	 * Target of the last delete or set-default action. It is copied into the request parameters
	 * when sendRequest runs, so later changes do not affect a request already sent.
	 */
	private String addressId;
	
	PopupWindow popupWindow;
	
	private ImageView popupCloseView;
	private Button popupConfirmButton, popupCancelButton;
	private ImageView popupIcon;
	private TextView popupTitle, popupMessage;

	/**
	 * handleListResult posts message 103 here before each list result is parsed.
	 */
	Handler handler = new MyAddressHandler(this);

	// 标记为正在请求
	static void markRequesting(MyAddressActivity activity) {
		// Sets the same flag that onSetDefaultClick checks; it stays set until handleDeleteResult
		// or handleSetDefaultResult clears it.
		activity.requesting = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_myaddress);

		// 初始化组件
		try {
			
			backView = (TextView) findViewById(R.id.navi_back);
			titleView = (TextView) findViewById(R.id.navi_title);
			addButton = (TextView) findViewById(R.id.navi_action);
	
			refreshListView = (PullToRefreshListView) findViewById(R.id.listview_myaddress);
			listView = (ListView) refreshListView.getRefreshableView();
	
			// The footer goes in before setAdapter below, and its inner layout becomes the
			// load-more view that gets the retry listener.
			footerView = this.getLayoutInflater().inflate(R.layout.footer_loading, null);
			listView.addFooterView(footerView);
			loadMoreView = (LinearLayout) footerView.findViewById(R.id.ll_layout);
			
			// 弹窗
			DisplayMetrics metric = new DisplayMetrics();  
			// The screen width sizes the popup: on a 1080 px wide display the popup is 1080 - 200
			// = 880 px wide.
			this.getWindowManager().getDefaultDisplay().getMetrics(metric);
			int screenWidth = metric.widthPixels;
			LayoutInflater inflater = LayoutInflater.from(this);
			View layout = inflater.inflate(R.layout.dialog, null);
			popupCloseView = (ImageView) layout.findViewById(R.id.image_close);
			popupConfirmButton = (Button) layout.findViewById(R.id.btn_confirm);
			popupConfirmButton.setText("确认");
			popupCancelButton = (Button) layout.findViewById(R.id.btn_cancel);
			popupCancelButton.setText("取消");
			popupCancelButton.setBackgroundColor(ToastUtils.getColor2(context, R.color.lightgray));
			popupIcon = (ImageView) layout.findViewById(R.id.image_icon);
			popupIcon.setVisibility(View.GONE);
			popupTitle = (TextView) layout.findViewById(R.id.text_title);
			popupTitle.setText("提示");
			popupTitle.setTextColor(ToastUtils.getColor2(context, R.color.tan));
			popupMessage = (TextView) layout.findViewById(R.id.text_message);
			popupMessage.setVisibility(View.VISIBLE);
			popupMessage.setTextColor(ToastUtils.getColor2(context, R.color.lightgray));
			// 生成一个PopupWindow的布局
			popupWindow = new PopupWindow(layout, screenWidth - 200, ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setOutsideTouchable(true); // 设置pop外部可点击
			popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
			// A non-null background drawable, together with outside-touchable and focusable, lets
			// the popup be dismissed by touches outside it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} catch (Exception e) {
			// Failures here are only logged, so the blocks below may meet null views; their own
			// try blocks catch what follows.
			LogUtils.logException(e);
		}

		try {
			// 设置组件属性
			titleView.setText(R.string.title_myaddress);
			addButton.setText(R.string.title_add);
			addButton.setVisibility(View.VISIBLE);

			// Sent as the userId parameter with every request type.
			userId = ((MyApplication) getApplication()).getToken();

			// The adapter gets this same list instance; later loads mutate it in place and then
			// hand it back with updateItems.
			addressList = new ArrayList<Address>();
			addressAdapter = new AddressAdapter(context, addressList);
			listView.setAdapter(addressAdapter);
			
			refreshListView.r();
			// Loads the first page; onRestart repeats this call.
			sendRequest(104);
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		// 事件监听
		try {
			// A null view from a failed first block throws here, and the remaining registrations
			// in this block are then skipped.
			backView.setOnClickListener(new MyAddressBackClickListener(this));
			addButton.setOnClickListener(new MyAddressRefreshClickListener(this));
			loadMoreView.setOnClickListener(new MyAddressRetryClickListener(this));
			listView.setOnItemClickListener(new MyAddressItemClickListener(this));
			refreshListView.a(new MyAddressRefreshListener(this));
			
			popupCloseView.setOnClickListener(new MyAddressAddClickListener(this));
			popupConfirmButton.setOnClickListener(new MyAddressDeleteClickListener(this));
			popupCancelButton.setOnClickListener(new MyAddressSubmitClickListener(this));
			popupWindow.setOnDismissListener(new MyAddressPopupDismissListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	@Override
	protected void onRestart() {
		// 重新刷
		super.onRestart();
		// Runs when the activity comes back after being stopped, such as on return from the add
		// address page. It reloads the first page so new or changed addresses show.
		sendRequest(104);
	}

	/**
	 * 发送HTTP请求
	 * @param requestType
	 *            请求类型<br>
	 *            104 加载列表<br>
	 *            105 加载更多<br>
	 *            2 删除地址<br>
	 *            3 设为默认地址<br>
	 */
	final void sendRequest(final int requestType) {
		
		try {
			// A fresh parameter set per call. addressId and lastId are read now, so the request
			// keeps the values they had at send time.
			RequestParams params = new RequestParams();
			String url = null;
			HttpUtils httpUtils = null;
			// Types 104 and 105 share one endpoint and one callback, which is told the type so
			// that handleListResult knows whether to clear first; an unknown type sends nothing.
			switch (requestType) {
				case 104:
				case 105:
					params.addQueryStringParameter("userId", userId);
					params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication) getApplication()).getLoginToken());
					// Only a load-more request carries lastId; a 104 request omits it.
					if (105 == requestType) {
						params.addQueryStringParameter("lastId", lastId);
					}
					
					// 发送请求
					url = "https://www.app-server.example/app/user/account/myAddress.htm";
					httpUtils = new HttpUtils();
					httpUtils.send(HttpMethod.POST, url, params, new MyAddressOperationCallback(this, requestType));
					break;
					
				case 2:
					params.addQueryStringParameter("userId", userId);
					params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication) getApplication()).getLoginToken());
					params.addQueryStringParameter("addressId", addressId);
					
					// 发送请求
					url = "https://www.app-server.example/app/user/account/deleteAddress.htm";
					httpUtils = new HttpUtils();
					httpUtils.send(HttpMethod.POST, url, params, new MyAddressDeleteCallback(this));
					break;
					
				case 3:
					params.addQueryStringParameter("userId", userId);
					params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication) getApplication()).getLoginToken());
					params.addQueryStringParameter("addressId", addressId);
					
					// 发送请求
					url = "https://www.app-server.example/app/user/account/setDefaultAddress.htm";
					httpUtils = new HttpUtils();
					httpUtils.send(HttpMethod.POST, url, params, new MyAddressSetDefaultCallback(this));
					break;

				default:
					break;
			}
			
			
			
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	// 处理地址列表请求结果
	static void handleListResult(MyAddressActivity activity, int requestType) {
		try {
			// Posted before the list is touched or parsed, so it goes out for every list result,
			// failures included.
			activity.handler.sendEmptyMessage(103);
			if (104 == requestType) {
				// A 104 load replaces the list, so the list is emptied and pushed to the adapter
				// before parsing; a 105 load keeps the existing rows and appends to them.
				activity.addressList.clear();
				activity.addressAdapter.updateItems(activity.addressList);
			}
			if (activity.listResult != null && !"".equals(activity.listResult)) {
				// resultCode "1" means success; any other code, including a missing one, falls
				// through to the load-failed toast below.
				if ("1".equals(activity.listResult.get("resultCode"))) {
					// A success result without this key throws here; the exception is caught
					// below, and for a 104 load the adapter already shows the cleared list.
					List list = (List) activity.listResult.get("t6343s");
					// Each entry is a map whose keys F01 to F09 are copied in order into the
					// Address fields, each converted by StringUtils.valueOf.
					for (int index = 0; index < list.size(); index++) {
						Map map = (Map) list.get(index);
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
					// "1" gives true; any other value, or a missing key, gives false.
					if ("1".equals(activity.listResult.get("isMore"))) {
						activity.hasMore = true;
					} else {
						activity.hasMore = false;
					}
					// For a 105 load the adapter only refreshes here, so a failed parse leaves the
					// screen showing its previous state.
					activity.addressAdapter.updateItems(activity.addressList);
					// Returning here keeps the load-failed toast below on the non-success path
					// only.
					return;
				}
				ToastUtils.showToastRes(activity.context, R.string.load_data_failed);
				// Only this exact server message opens the login screen; other failures just show
				// the toast.
				if ("您还未登录或会话已过期，请重新登录".equals((String) activity.listResult.get("resultMsg"))) {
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

	// 处理删除地址请求结果
	static void handleDeleteResult(MyAddressActivity activity) {
		try {
			// Cleared before the result is examined, so a new delete or set-default can start
			// whatever the outcome.
			activity.requesting = false;
			if (activity.deleteResult != null && !"".equals(activity.deleteResult)) {
				if ("1".equals(activity.deleteResult.get("resultCode"))) {
					ToastUtils.showToastRes(activity.context, R.string.delete_address_success);
					// On success the first page is reloaded, which replaces the whole list, so the
					// deleted address disappears.
					activity.sendRequest(104);
				} else {
					String resultMsg = (String) activity.deleteResult.get("resultMsg");
					// On failure the server's own message is shown, and the same session-expired
					// text as in handleListResult opens the login screen.
					ToastUtils.showToast(activity.context, resultMsg);
					if ("您还未登录或会话已过期，请重新登录".equals(resultMsg)) {
						Intent intent = new Intent(activity.context, LoginActivity.class);
						activity.context.startActivity(intent);
					}
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	// 处理设为默认地址请求结果
	static void handleSetDefaultResult(MyAddressActivity activity) {
		try {
			// Releases the flag set in onSetDefaultClick before the result is checked.
			activity.requesting = false;
			if (activity.setDefaultResult != null && !"".equals(activity.setDefaultResult)) {
				if ("1".equals(activity.setDefaultResult.get("resultCode"))) {
					ToastUtils.showToastRes(activity.context, R.string.set_default_address_success);
					// Reloads with 104 so that the default flag is refreshed on every row.
					activity.sendRequest(104);
				} else {
					String resultMsg = (String) activity.setDefaultResult.get("resultMsg");
					ToastUtils.showToast(activity.context, resultMsg);
					if ("您还未登录或会话已过期，请重新登录".equals(resultMsg)) {
						Intent intent = new Intent(activity.context, LoginActivity.class);
						activity.context.startActivity(intent);
					}
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
	
	public final void onSetDefaultClick(int position) {
		Address address = addressAdapter.getEntry(position);
		
		// An address whose isDefault equals the name of YesNo.S is already the default, so no
		// request is sent.
		if (YesNo.S.name().equals(address.getIsDefault())) {
			ToastUtils.showToast(context, "已是默认地址");
		} else {
			// Written before the busy check, so a refused click still changes addressId. A request
			// already in flight is unaffected because its parameters were built when it was sent.
			this.addressId = address.getId();
			if (requesting) {
				ToastUtils.showToastRes(context, R.string.msg_requesting);
			} else {
				// Set before sending, so a second tap during the request gets the busy toast
				// instead of sending a duplicate call.
				requesting = true;
				sendRequest(3);
			}
		}
	}
	
	public final void showDeleteDialog(int position) {
		// Only records the target and shows the popup; the delete itself is sent later as type 2
		// with this addressId.
		this.addressId = addressAdapter.getEntry(position).getId();
		popupMessage.setText("确认要删除收货地址吗？");
		if (popupWindow != null) {
			try {
				// This check means a second tap while the popup is open neither shows it again nor
				// reapplies the dimming.
				if (!popupWindow.isShowing()) {
					popupWindow.showAtLocation(backView, Gravity.CENTER, 0, 0);
			        WindowManager.LayoutParams lp = getWindow().getAttributes();  
			        // Halves the activity window's alpha, which dims the screen behind the popup.
			        lp.alpha = 0.5f;
			        getWindow().setAttributes(lp);
				}
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
	}

	// 打开新增地址页面
	static void openAddAddress(MyAddressActivity activity) {
		// Only opens the add page; onRestart reloads the list when the user comes back.
		Intent intent = new Intent(activity.context, AddAddressActivity.class);
		activity.context.startActivity(intent);
	}

	// 关闭弹窗
	static void dismissPopup(PopupWindow window) {
		try {
			// Null windows and windows that are not showing are ignored, so repeated calls do
			// nothing extra.
			if (window != null && window.isShowing()) {
				window.dismiss();
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
