/*
 * Runs the online payment screen for one order. It shows the order total, fetches the user's
 * account to decide whether balance payment can be tapped, and, once a method is chosen, posts the
 * purchase. The response is then dispatched by paymentMethod to a result popup, a WeChat pay
 * request, a background runnable, or the UnionPay start call. The order total must be read from
 * the intent before the account reply is handled, because that reply is compared against
 * totalAmount. UnionPay's outcome comes back later through onActivityResult and reuses the same
 * popup.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.uppay.PayActivity;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.CapitalAccount;
import com.valvato.app.utils.ImageUtils;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Map;

public class OrderPayOnlineActivity extends BaseActivity {

	private TextView titleText;
	private TextView subtitleText;
	private TextView totalMoneyText;
	/** 可用余额 */
	TextView balanceText;
	TextView balanceLabel;
	ImageView balanceIcon;
	RelativeLayout balancePayLayout;
	private RelativeLayout alipayLayout;
	private RelativeLayout weixinLayout;
	private RelativeLayout unionPayLayout;
	private RelativeLayout shopPayLayout;

	private ImageView popupCloseIcon;
	private ImageView statusIcon;
	private TextView statusText;
	private TextView detailText;
	private Button confirmButton;
	private Button closeButton;

	/**
	 * Taken from the application's token, not from the intent; sent as the userId parameter of
	 * both requests.
	 */
	private String userId;
	private String totalMoney;
	private String orderId;
	/**
	 * Compared against literal constants by the handlers, so it must hold one of BALANCE,
	 * WEIXINPAY, ALIPAY or SHOPUNIONPAY for any branch to run.
	 */
	String paymentMethod;

	/**
	 * Reset to false at the start of both result handlers.
	 */
	boolean requesting = false;
	/**
	 * Response of the account request; read by handleAccountInfoResult.
	 */
	Map<String, Object> accountInfoResult;
	/**
	 * Response of the purchase request; read by handlePurchaseResult.
	 */
	Map<String, Object> purchaseResult;

	private final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
	private BitmapUtils bitmapUtils;
	PopupWindow payPopup;

	CapitalAccount accountInfo;
	/**
	 * Boxed values: if the intent carried no totalMoney, totalAmount stays null and the balance
	 * comparison unboxes it.
	 */
	Double balance;
	Double totalAmount;
	/**
	 * Set to true on any purchase response whose resultCode is "1", before the method-specific
	 * step runs.
	 */
	boolean paySucceeded;

	Handler handler = new OrderPayHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_pay_online);
		wxApi.registerApp("");

		// The result popup is built once here and reused for success, failure and cancel.
		try {
			titleText = (TextView) findViewById(R.id.title_text);
			subtitleText = (TextView) findViewById(R.id.subtitle_text);

			totalMoneyText = (TextView) findViewById(R.id.order_totalmoney);
			balanceText = (TextView) findViewById(R.id.order_user_balance);
			balanceLabel = (TextView) findViewById(R.id.order_balance_label);
			balanceIcon = (ImageView) findViewById(R.id.order_pay_balance_icon);
			balancePayLayout = (RelativeLayout) findViewById(R.id.order_pay_balance);

			alipayLayout = (RelativeLayout) findViewById(R.id.order_pay_jd);
			weixinLayout = (RelativeLayout) findViewById(R.id.order_pay_weixin);
			unionPayLayout = (RelativeLayout) findViewById(R.id.order_pay_unionpay);
			shopPayLayout = (RelativeLayout) findViewById(R.id.order_pay_shop);

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			View view = LayoutInflater.from(this).inflate(R.layout.layout_order_pay_finished, null);
			popupCloseIcon = (ImageView) view.findViewById(R.id.pay_cancel_icon_online);
			statusIcon = (ImageView) view.findViewById(R.id.pay_finished_icon_online);
			statusText = (TextView) view.findViewById(R.id.pay_finished_title_online);
			detailText = (TextView) view.findViewById(R.id.pay_finished_subtitle_online);
			confirmButton = (Button) view.findViewById(R.id.pay_finished_confirm_btn_online);
			closeButton = (Button) view.findViewById(R.id.pay_finished_cancel_btn_online);
			// Popup width is the screen width less 100 px, for example 980 px on a 1080 px wide
			// display.
			payPopup = new PopupWindow(view, metrics.widthPixels - 100, LayoutParams.WRAP_CONTENT);
			payPopup.setOutsideTouchable(true);
			payPopup.setFocusable(true);
			payPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
		// Runs after the view block, so a failure there leaves these fields null and the exception
		// is logged here instead.
		try {
			titleText.setText("");
			subtitleText.setText("");
			Bundle initVals = this.getIntent().getBundleExtra("initValues");
			if (initVals != null) {
				if (initVals.containsKey("totalMoney")) {
					totalMoney = initVals.getString("totalMoney");
					totalMoneyText.setText(totalMoney);
					totalAmount = StringUtils.toDouble(totalMoney);
				}
				if (initVals.containsKey("orderId"))
					orderId = initVals.getString("orderId");
			}

			userId = ((MyApplication) getApplication()).getToken();
			accountInfo = new CapitalAccount();

			// The account request starts only after totalMoney has been parsed, so totalAmount is
			// ready when the balance is checked.
			requestData(1);

			bitmapUtils = ImageUtils.getBitmapUtils(context.getApplicationContext());
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
		try {
			titleText.setOnClickListener(new OrderPayCloseListener(this));
			balancePayLayout.setOnClickListener(new OrderPayBalanceListener(this));
			alipayLayout.setOnClickListener(new OrderPayJdListener(this));
			weixinLayout.setOnClickListener(new OrderPayWeixinListener(this));
			unionPayLayout.setOnClickListener(new OrderPayUnionPayListener(this));
			shopPayLayout.setOnClickListener(new OrderPayAlipayListener(this));
			popupCloseIcon.setOnClickListener(new OrderPayExitListener(this));
			confirmButton.setOnClickListener(new OrderPayDoneListener(this));
			closeButton.setOnClickListener(new OrderPayClickListener(this));
			payPopup.setOnDismissListener(new PopupDismissListener3(this));
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	/**
	 * Sends the purchase with whatever paymentMethod is set at the time of the call.
	 */
	static void submitPurchase(OrderPayOnlineActivity activity) {
		activity.requestData(2);
	}

	/**
	 * 1：获取账户信息；2：提交订单支付
	 */
	final void requestData(int type) {
		// Every call builds its own HttpUtils. The response goes to a callback that is given this
		// activity and the request type; any other type sends nothing.
		try {
			RequestParams params = new RequestParams();
			switch (type) {
			case 1:
				params.addQueryStringParameter("userId", userId);
				params.addQueryStringParameter("", ((MyApplication) getApplication()).getLoginToken());

				HttpUtils getAccountinfoService = new HttpUtils();
				getAccountinfoService.send(HttpMethod.POST, "https://www.shop.example/app/user/info/shopGetAccountInfo.htm", params, new OrderPayPrepareCallback(this, type));
				break;
			case 2:
				params.addQueryStringParameter("userId", userId);
				params.addQueryStringParameter("", ((MyApplication) getApplication()).getLoginToken());
				params.addQueryStringParameter("orderId", orderId);
				params.addQueryStringParameter("paymentInstitution", paymentMethod);

				HttpUtils payforService = new HttpUtils();
				payforService.send(HttpMethod.POST, "https://www.shop.example/app/shop/shopPurchase.htm", params, new OrderPaySubmitCallback(this, type));
				break;
			default:
				break;
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	/**
	 * Static and handed the activity, so it works only through that activity's fields. It expects
	 * accountInfoResult to be filled already, and compares resultCode as the String "1", so an
	 * Integer 1 would take the error branch.
	 */
	static void handleAccountInfoResult(OrderPayOnlineActivity activity) {
		try {
			activity.requesting = false;
			if (activity.accountInfoResult != null && !"".equals(activity.accountInfoResult)) {
				if ("1".equals(activity.accountInfoResult.get("resultCode"))) {
					Map map = (Map) activity.accountInfoResult.get("accountInfo");
					activity.accountInfo.setBalance(StringUtils.valueOf(map.get("")));
					activity.accountInfo.setFrozenAmount(StringUtils.valueOf(map.get("")));
					activity.accountInfo.setTotalAssets(StringUtils.valueOf(map.get("")));
					activity.accountInfo.setTotalIncome(StringUtils.valueOf(map.get("")));
					activity.accountInfo.setTotalInvest(StringUtils.valueOf(map.get("")));
					activity.accountInfo.setRewardAmount(StringUtils.valueOf(map.get("")));
					activity.accountInfo.setPoints(StringUtils.valueOf(map.get("")));
					// Failures here, such as an unparsable balance or a null totalAmount, are
					// logged by the inner catch. The account fields already set are kept, and the
					// layout keeps its previous clickable state.
					try {
						activity.balance = StringUtils.toDouble(activity.accountInfo.getBalance());
						activity.balanceText.setText("" + StringUtils.formatMoney(activity.balance) + "");
						// 余额不足时不能使用余额支付
						if (activity.balance < activity.totalAmount) {
							activity.balancePayLayout.setClickable(false);
							activity.balanceText.setText("" + StringUtils.formatMoney(activity.balance) + "");
							activity.balanceText.setTextColor(Color.parseColor(""));
							activity.balanceLabel.setTextColor(Color.parseColor(""));
							activity.balanceIcon.setImageResource(R.drawable.ic_pay_balance_disabled);
						} else {
							activity.balancePayLayout.setClickable(true);
							activity.balanceText.setText("" + StringUtils.formatMoney(activity.balance) + "");
							activity.balanceText.setTextColor(Color.parseColor(""));
							activity.balanceLabel.setTextColor(Color.parseColor(""));
							activity.balanceIcon.setImageResource(R.drawable.ic_pay_balance_enabled);
						}
					} catch (Exception ex) {
						LogUtils.logException(ex);
					}
				} else {
					String msg = (String) activity.accountInfoResult.get("resultMsg");
					ToastUtils.showToast(activity.context, msg);
					if ("\u60a8\u8fd8\u672a\u767b\u5f55\u6216\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55".equals(msg)) {
						Intent intent = new Intent(activity.context, LoginActivity.class);
						activity.context.startActivity(intent);
					}
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.request_failed);
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	/**
	 * Cancels the progress dialog before reading the response, so the dialog closes on every
	 * outcome, including a null response.
	 */
	static void handlePurchaseResult(OrderPayOnlineActivity activity) {
		try {
			activity.requesting = false;
			activity.progressDialog.cancel();
			if (activity.purchaseResult != null && !"".equals(activity.purchaseResult)) {
				if ("1".equals(activity.purchaseResult.get("resultCode"))) {
					activity.paySucceeded = true;
					if ("BALANCE" == activity.paymentMethod) {
						activity.showSuccessPopup();
					} else if ("WEIXINPAY" == activity.paymentMethod) {
						// The WeChat request is built entirely from the app_param map. If the map
						// is missing, the outer catch logs the error; if any one key is missing,
						// toString throws, the inner catch logs it, and no request is sent.
						Map map = (Map) activity.purchaseResult.get("app_param");
						map.toString();
						try {
							IWXAPI api = WXAPIFactory.createWXAPI(activity, map.get("appid").toString());
							api.registerApp(map.get("appid").toString());
							PayReq req = new PayReq();
							req.appId = map.get("appid").toString();
							req.partnerId = map.get("partnerid").toString();
							req.prepayId = map.get("prepayid").toString();
							req.packageValue = map.get("package").toString();
							req.nonceStr = map.get("noncestr").toString();
							req.timeStamp = map.get("timestamp").toString();
							req.sign = map.get("sign").toString();
							api.sendReq(req);
						} catch (Exception ex) {
							LogUtils.logException(ex);
						}
					} else if ("ALIPAY" == activity.paymentMethod) {
						// The pay string is handed to OrderPayRunnable on a new thread, so that
						// work stays off the UI thread.
						Object aliParam = activity.purchaseResult.get("aliParam");
						aliParam.toString();
						try {
							String payInfo = aliParam.toString();
							OrderPayRunnable payRunnable = new OrderPayRunnable(activity, payInfo);
							new Thread(payRunnable).start();
						} catch (Exception ex) {
							LogUtils.logException(ex);
						}
					} else if ("SHOPUNIONPAY" == activity.paymentMethod) {
						try {
							String tn = StringUtils.valueOf(activity.purchaseResult.get(""));
							// Only a non-empty tn is passed on; an empty value shows a toast
							// instead.
							if (tn != null && !"".equals(tn)) {
								com.unionpay.a_2.a(activity, PayActivity.class, tn, "");
							} else {
								ToastUtils.showToast(activity.context, "");
							}
						} catch (Exception ex) {
							LogUtils.logException(ex);
						}
					}
				} else {
					activity.paySucceeded = false;
					// One exact message opens the login screen; any other failure message shows
					// the failure popup.
					if ("\u60a8\u8fd8\u672a\u767b\u5f55\u6216\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55".equals((String) activity.purchaseResult.get("resultMsg"))) {
						Intent intent = new Intent(activity.context, LoginActivity.class);
						activity.context.startActivity(intent);
					} else {
						activity.showFailurePopup();
					}
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.request_failed);
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	/**
	 * 支付验证，仅限于银联支付
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only when result data came back and the chosen method is SHOPUNIONPAY. The
		// pay_result value is matched without regard to case, and values other than success, fail
		// or cancel do nothing.
		if (data != null && "SHOPUNIONPAY" == paymentMethod) {
			Bundle extras = data.getExtras();
			String result = extras.getString("pay_result");
			if (result.equalsIgnoreCase("success")) {
				showSuccessPopup();
			} else if (result.equalsIgnoreCase("fail")) {
				showFailurePopup();
			} else if (result.equalsIgnoreCase("cancel")) {
				showCancelPopup();
			}
		}
	}

	/**
	 * Hides the second button so the popup offers one action.
	 */
	final void showFailurePopup() {
		statusIcon.setBackgroundResource(R.drawable.ic_app_status_failure);
		statusText.setText("");
		closeButton.setVisibility(View.GONE);
		confirmButton.setText("");
		showPopup(payPopup);
	}

	final void showCancelPopup() {
		statusIcon.setBackgroundResource(R.drawable.ic_app_status_failure);
		statusText.setText("\u4f60\u5df2\u53d6\u6d88\u4e86\u672c\u6b21\u8ba2\u5355\u7684\u652f\u4ed8\uff01");
		closeButton.setVisibility(View.GONE);
		confirmButton.setText("");
		showPopup(payPopup);
	}

	/**
	 * Shows the second button in orange and hides the detail line before the popup is displayed.
	 */
	final void showSuccessPopup() {
		statusIcon.setBackgroundResource(R.drawable.ic_app_status_success);
		statusText.setText("");
		detailText.setVisibility(View.GONE);
		confirmButton.setText("");
		closeButton.setText("");
		closeButton.setBackgroundColor(ToastUtils.getColor2(context, R.color.color_orange));
		closeButton.setVisibility(View.VISIBLE);
		showPopup(payPopup);
	}

	/**
	 * 显示popup，并设置阴影
	 */
	private void showPopup(PopupWindow popup) {
		try {
			// A popup that is already showing is left alone, so the window is not dimmed twice.
			if (popup != null && (!popup.isShowing())) {
				// Anchored to titleText only to reach its window; Gravity.CENTER places the popup
				// in the middle of the screen.
				popup.showAtLocation(titleText, Gravity.CENTER, 0, 0);
				WindowManager.LayoutParams lp = OrderPayOnlineActivity.this.getWindow().getAttributes();
				// Sets the activity window's alpha to 0.5 while the popup is up; nothing in this
				// method restores it.
				lp.alpha = 0.5f;
				OrderPayOnlineActivity.this.getWindow().setAttributes(lp);
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	/**
	 * Static, so it can close any popup it is given; it does nothing on null or on a popup that is
	 * not showing.
	 */
	static void dismissPopup(PopupWindow popup) {
		try {
			if (popup != null && popup.isShowing()) {
				popup.dismiss();
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}
}
