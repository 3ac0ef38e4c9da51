/*
 * Lists the user's saved bank cards in a pull-to-refresh list, deletes one after a confirmation
 * popup, and opens the add card page only when the user info passed in passes its checks.
 * sendRequest posts either a list request (104 first page, 105 next page after lastId) or a type 2
 * delete with cardId, and hands the response to a callback. handleListResult and
 * handleDeleteResult then read listResult or deleteResult and refresh cardList, the same instance
 * the adapter holds. After a list response, the card count decides whether the add button and
 * footer are shown, with three cards as the limit. A successful delete triggers a fresh 104 load.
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.adapter.BankCardAdapter;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.enums.AuditResult;
import com.valvato.app.enums.SettingStatus;
import com.valvato.app.model.BankCard;
import com.valvato.app.model.UserInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用户储蓄卡
 */
public class MyBankCardActivity extends BaseActivity {

	private TextView backView, titleView;
	TextView addButton;
	PullToRefreshListView refreshListView;
	ListView cardListView;
	/**
	 * Shared with the adapter and refilled in place by list loads; its size drives the three-card
	 * limit in handleListResult.
	 */
	List<BankCard> cardList;
	BankCardAdapter cardAdapter;
	Map<String, Object> listResult;
	Map<String, Object> deleteResult;
	String lastId;

	private RelativeLayout loadMoreView;
	/**
	 * Kept as a field so handleListResult can remove and re-add it as the card count changes.
	 */
	View footerView;

	private String userId;

	// 是否有更多数据
	boolean hasMore = true;

	String emptyText = "";

	// 当前是否正在请求数据
	boolean requesting = false;

	/**
	 * Card chosen in showDeleteDialog, sent as the id parameter of the type 2 request.
	 */
	private String cardId;
	
	PopupWindow popupWindow;
	
	private ImageView popupCloseView;
	private Button popupConfirmButton, popupCancelButton;
	private ImageView popupIcon;
	private TextView popupTitle, popupMessage;
	/**
	 * Read from the initValues bundle in onCreate, then checked and forwarded by openAddBankCard;
	 * it stays null when that extra is missing.
	 */
	public UserInfo userInfo;

	/**
	 * handleListResult posts message 103 here at the start of each list result.
	 */
	Handler handler = new MyBankCardHandler(this);

	// 标记为正在请求
	static void markRequesting(MyBankCardActivity activity) {
		// Sets the flag that only handleDeleteResult clears in this class.
		activity.requesting = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mybankcard);

		// 初始化组件
		try {
			
			backView = (TextView) findViewById(R.id.navi_back);
			titleView = (TextView) findViewById(R.id.navi_title);
			addButton = (TextView) findViewById(R.id.navi_action);
	
			refreshListView = (PullToRefreshListView) findViewById(R.id.listview_cardlist);
			cardListView = (ListView) refreshListView.getRefreshableView();
	
			footerView = this.getLayoutInflater().inflate(R.layout.my_bank_card_listview_footer, null);
			cardListView.addFooterView(footerView);
			// The footer's root layout becomes the load-more view that receives the retry listener
			// below.
			loadMoreView = (RelativeLayout) footerView.findViewById(R.id.rl_layout);
			
			// 弹窗
			DisplayMetrics metric = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(metric);
			// On a 720 px wide screen the popup below is 720 - 200 = 520 px wide.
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
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		
		try {
			// 接收参数
			Bundle initValues = getIntent().getBundleExtra("initValues");
			if (initValues != null) {
				if (initValues.containsKey("userInfo")) {
					userInfo = (UserInfo) initValues.getSerializable("userInfo");
				}
			}
			
			// 设置组件属性
			titleView.setText(R.string.title_bankcard);
			addButton.setText(R.string.title_add);
			addButton.setVisibility(View.VISIBLE);

			// Sent as userId with both request types.
			userId = ((MyApplication) getApplication()).getToken();

			cardList = new ArrayList<BankCard>();
			cardAdapter = new BankCardAdapter(context, cardList);
			cardListView.setAdapter(cardAdapter);
			
			refreshListView.r();
			// Loads the first page; the card count in this response decides whether the add button
			// is shown.
			sendRequest(104);
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		// 事件监听
		try {
			backView.setOnClickListener(new MyBankCardBackClickListener(this));
			addButton.setOnClickListener(new MyBankCardRefreshClickListener(this));
			loadMoreView.setOnClickListener(new MyBankCardRetryClickListener(this));
			cardListView.setOnItemClickListener(new MyBankCardItemClickListener(this));
			refreshListView.a(new MyBankCardRefreshListener(this));
			
			popupCloseView.setOnClickListener(new MyBankCardAddClickListener(this));
			popupConfirmButton.setOnClickListener(new MyBankCardDeleteClickListener(this));
			popupCancelButton.setOnClickListener(new MyBankCardSubmitClickListener(this));
			// Registered last; if the popup could not be built, this call throws into the catch
			// below.
			popupWindow.setOnDismissListener(new MyBankCardPopupDismissListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	@Override
	protected void onRestart() {
		// 重新刷
		super.onRestart();
		// Reloads after the activity is restarted, for example on return from the add card page,
		// so a new card and the three-card limit are reflected.
		sendRequest(104);
	}

	/**
	 * 发送HTTP请求
	 * @param requestType
	 *            请求类型<br>
	 *            104 加载列表<br>
	 *            105 加载更多<br>
	 *            2 删除储蓄卡<br>
	 */
	final void sendRequest(final int requestType) {
		
		try {
			RequestParams params = new RequestParams();
			String url = null;
			HttpUtils httpUtils = null;
			switch (requestType) {
				case 104:
				case 105:
					params.addQueryStringParameter("userId", userId);
					params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication) getApplication()).getLoginToken());
					if (105 == requestType) {
						params.addQueryStringParameter("lastId", lastId);
					}
					
					// 发送请求
					url = "https://www.app-server.example/app/user/account/myBankCard.htm";
					httpUtils = new HttpUtils();
					// The callback gets the type so that handleListResult can tell a fresh load
					// from an appended page.
					httpUtils.send(HttpMethod.POST, url, params, new MyBankCardOperationCallback(this, requestType));
					break;
					
				case 2:
					params.addQueryStringParameter("userId", userId);
					params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication) getApplication()).getLoginToken());
					// Sends the card chosen in showDeleteDialog; the value is read now, so a later
					// dialog does not change a request already sent.
					params.addQueryStringParameter("id", cardId);
					
					// 发送请求
					url = "https://www.app-server.example/app/user/account/deleteBankCard.htm";
					httpUtils = new HttpUtils();
					httpUtils.send(HttpMethod.POST, url, params, new MyBankCardDeleteCallback(this));
					break;

				default:
					break;
			}
			
			
			
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	// 处理储蓄卡列表请求结果
	static void handleListResult(MyBankCardActivity activity, int requestType) {
		try {
			// Posted first, so it goes out for every list result even when parsing later fails.
			activity.handler.sendEmptyMessage(103);
			if (104 == requestType) {
				// A 104 load empties the list and the adapter at once; a 105 load appends to what
				// is already shown.
				activity.cardList.clear();
				activity.cardAdapter.updateItems(activity.cardList);
			}
			if (activity.listResult != null && !"".equals(activity.listResult)) {
				if ("1".equals(activity.listResult.get("resultCode"))) {
					// A success result without the bankCards key throws on list.size(). The catch
					// below then skips the card-count block, leaving the footer and add button as
					// they were.
					List list = (List) activity.listResult.get("bankCards");
					for (int index = 0; index < list.size(); index++) {
						Map map = (Map) list.get(index);
						BankCard card = new BankCard();
						// Server keys are mixed case and must match exactly; each value goes
						// through StringUtils.valueOf.
						card.setId(StringUtils.valueOf(map.get("id")));
						card.setBankId(StringUtils.valueOf(map.get("BankID")));
						card.setName(StringUtils.valueOf(map.get("Bankname")));
						card.setCityCode(StringUtils.valueOf(map.get("City")));
						card.setKhhName(StringUtils.valueOf(map.get("BankKhhName")));
						card.setNumber(StringUtils.valueOf(map.get("BankNumber")));
						card.setState(StringUtils.valueOf(map.get("status")));
						activity.cardList.add(card);
					}
					// "1" gives true; any other value, or a missing key, gives false.
					if ("1".equals(activity.listResult.get("isMore"))) {
						activity.hasMore = true;
					} else {
						activity.hasMore = false;
					}
					activity.cardAdapter.updateItems(activity.cardList);
				} else {
					ToastUtils.showToastRes(activity.context, R.string.load_data_failed);
					// Only this exact session-expired message opens the login screen.
					if ("您还未登录或会话已过期，请重新登录".equals((String) activity.listResult.get("resultMsg"))) {
						Intent intent = new Intent(activity.context, LoginActivity.class);
						activity.context.startActivity(intent);
					}
				}
				// 最多三张卡，满三张时隐藏添加入口
				if (activity.cardList.size() >= 3) {
					activity.addButton.setVisibility(View.GONE);
					// With three or more cards the footer is removed, and the load-more view goes
					// with it.
					activity.cardListView.removeFooterView(activity.footerView);
				} else {
					activity.addButton.setVisibility(View.VISIBLE);
					// Removing before adding keeps exactly one footer; adding alone would stack
					// another copy on every list response.
					activity.cardListView.removeFooterView(activity.footerView);
					activity.cardListView.addFooterView(activity.footerView);
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	// 处理删除储蓄卡请求结果
	static void handleDeleteResult(MyBankCardActivity activity) {
		try {
			// Cleared before the result is checked, so another delete can start whatever the
			// outcome.
			activity.requesting = false;
			if (activity.deleteResult != null && !"".equals(activity.deleteResult)) {
				if ("1".equals(activity.deleteResult.get("resultCode"))) {
					ToastUtils.showToastRes(activity.context, R.string.delete_bank_card_success);
					// The reload replaces the list and re-applies the three-card limit, which can
					// bring the add button back after a delete.
					activity.sendRequest(104);
				} else {
					String resultMsg = (String) activity.deleteResult.get("resultMsg");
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

	public final void showDeleteDialog(int position) {
		// cardId is set here and sent later with the type 2 request.
		BankCard card = cardAdapter.getCard(position);
		this.cardId = card.getId();
		String cardNumber = card.getNumber();
		// Takes the last four characters, e.g. number 12345678 gives 5678; the number must be
		// non-null and at least four characters long.
		String numberLast4 = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
		popupMessage.setText("尊敬的用户，您确认要删除" + card.getName() + "储蓄卡（尾号" + numberLast4 + "）吗？");
		if (popupWindow != null) {
			try {
				// This check means a second tap while the popup is open neither shows it again nor
				// reapplies the dimming.
				if (!popupWindow.isShowing()) {
					popupWindow.showAtLocation(backView, Gravity.CENTER, 0, 0);
			        WindowManager.LayoutParams lp = getWindow().getAttributes();  
			        lp.alpha = 0.5f;
			        getWindow().setAttributes(lp);
				}
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
	}

	// 状态检查通过后打开添加储蓄卡页面
	static void openAddBankCard(MyBankCardActivity activity) {
		// The three checks run in order and stop at the first match: real-name result BTG, phone
		// result BTG, or withdrawal password status WSZ each give the same toast and block the
		// page. userInfo must be set, since it is read without a null check.
		if (AuditResult.parse(activity.userInfo.getIsRealname()) == AuditResult.BTG) {
			ToastUtils.showToastRes(activity.context, R.string.no_authenticationState);
		} else if (AuditResult.parse(activity.userInfo.getIsPhone()) == AuditResult.BTG) {
			ToastUtils.showToastRes(activity.context, R.string.no_authenticationState);
		} else if (SettingStatus.parse(activity.userInfo.getIsWithdrawalPassword()) == SettingStatus.WSZ) {
			ToastUtils.showToastRes(activity.context, R.string.no_authenticationState);
		} else {
			Intent intent = new Intent(activity.context, AddBankCardActivity.class);
			Bundle bundle = new Bundle();
			// Passes userInfo on under the same bundle and key names this activity reads in
			// onCreate.
			bundle.putSerializable("userInfo", activity.userInfo);
			intent.putExtra("initValues", bundle);
			activity.context.startActivity(intent);
		}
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
