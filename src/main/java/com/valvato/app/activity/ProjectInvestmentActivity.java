/*
 * Lets the user enter an amount and invest in a plan (types 0 to 3, planInfo) or a bid (types 4
 * and 5, bidInfo) passed in the initValues bundle. onCreate shows the remaining amount, then calls
 * invest(1) to fetch the account, and handleAccountInfo reads accountResponse into account,
 * balance, overdue and investedAmount. Submitting goes through submitInvestment to invest(2);
 * handleInvestResult reads investResponse, clears loading and fills the shared result popup, which
 * showPopup displays over a dimmed window. calculateIncome picks an interest formula from type and
 * the plan or bid's repayment fields.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.enums.RepaymentMode;
import com.valvato.app.model.BidInfo;
import com.valvato.app.model.CapitalAccount;
import com.valvato.app.model.PlanInfo;
import com.valvato.app.model.UserInfo;
import com.valvato.app.utils.InterestCalculator;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 投资页面
 * 
 */
public class ProjectInvestmentActivity extends BaseActivity {

	/** 上一页 */
	private TextView backView;
	/** 页面主题 */
	private TextView titleView;

	/** 可投资金额 */
	private TextView moneyView;
	/** 账户余额 */
	TextView balanceView;
	/** 预期收益 */
	TextView incomeView;
	/** 规则 */
	private TextView rulesView;

	/** 投资金额输入框 */
	EditText amountInput;
	/** 投资按钮 */
	private Button submitButton;

	/** 投资结果 */
	TextView resultTitle, resultMessage;
	/**
	 * Popup controls inflated from custom_popup1; handleInvestResult sets their text, icon and
	 * visibility before each display.
	 */
	ImageView resultIcon;
	/**
	 * continueButton reads 继续投资 after success and 确认 after failure; wealthButton is shown only
	 * after success.
	 */
	Button continueButton, wealthButton;
	/** 弹出框关闭按钮 */
	private ImageView closeView;
	/** 投资结果弹出框 */
	PopupWindow resultPopup;

	/** 页面入参. [type] */
	int type;
	/**
	 * Only one of these is read for a given type: planInfo for 0 to 3, bidInfo for 4 and 5.
	 */
	PlanInfo planInfo;
	BidInfo bidInfo;

	/** 是否正在加载数据 */
	boolean loading = false;
	/** 是否已经逾期 */
	boolean overdue = false;
	/** 未投资前账户信息 */
	Map<String, Object> accountResponse;
	/** 投资请求返回的数据 */
	Map<String, Object> investResponse;

	/** 用户登录令牌 */
	private String userId;
	/** 当前用户信息 */
	UserInfo currentUser;
	/** 账户基本信息 */
	CapitalAccount account;
	/** 账户余额 */
	Double balance;
	/** 已投金额 */
	Double investedAmount;
	/** 投资金额.用户实际输入的金额 */
	Double investAmount;
	/** 投资结果 */
	boolean investSuccess;

	/** 异步通讯句柄 */
	Handler handler = new ProjectInvestmentHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_investment_v1);

		/* 控件初始化start */
		try {
			backView = (TextView) findViewById(R.id.tv_back);
			titleView = (TextView) findViewById(R.id.tv_title);

			moneyView = (TextView) findViewById(R.id.project_investment_tv_amount);
			balanceView = (TextView) findViewById(R.id.project_investment_tv_balance);
			incomeView = (TextView) findViewById(R.id.project_investment_tv_income);

			rulesView = (TextView) findViewById(R.id.project_investment_tv_rules_rel);

			amountInput = (EditText) findViewById(R.id.et_amount);
			submitButton = (Button) findViewById(R.id.btn_submit);

			// dm is used only for the popup width below.
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);

			/* 初始化弹出框 */
			LayoutInflater inflater = LayoutInflater.from(ProjectInvestmentActivity.this);
			View view = inflater.inflate(R.layout.custom_popup1, null);

			closeView = (ImageView) view
					.findViewById(R.id.project_investment_popup_img_close);
			resultIcon = (ImageView) view
					.findViewById(R.id.project_investment_popup_img_icon);
			resultTitle = (TextView) view
					.findViewById(R.id.project_investment_popup_tv_title);
			resultMessage = (TextView) view
					.findViewById(R.id.project_investment_popup_tv_info);
			continueButton = (Button) view
					.findViewById(R.id.project_investment_popup_btn_continue);
			wealthButton = (Button) view
					.findViewById(R.id.project_investment_popup_btn_wealth);

			// The popup is 100 px narrower than the screen and as tall as its content; being
			// focusable and outside-touchable, a tap outside it dismisses it.
			resultPopup = new PopupWindow(view, dm.widthPixels - 100,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			resultPopup.setOutsideTouchable(true);
			resultPopup.setFocusable(true);
			resultPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		/* 控件初始化end */

		/* 数据初始化start */
		try {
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

			titleView.setText(R.string.project_investment);

			// The remaining amount is parsed to a Double and formatted back with a 元 suffix; types
			// other than 0 to 5 leave the view untouched.
			if (type == 0 || type == 1 || type == 2 || type == 3) {
				moneyView
						.setText((StringUtils.valueOf(StringUtils.toDouble(planInfo
								.getRemainingAmount()).doubleValue()) + "元"));
			}
			if (type == 4 || type == 5) {
				moneyView
						.setText((StringUtils.valueOf(StringUtils.toDouble(bidInfo
								.getRemainingAmount()).doubleValue())) + "元");
			}

			/* 补充现有数据 */
			userId = ((MyApplication) getApplication()).getToken();
			// currentUser is loaded only when a token exists; the account request below is sent
			// either way.
			if (!StringUtils.isEmpty(userId)) {
				currentUser = ((MyApplication) getApplication()).getUserInfo();
			}

			// An empty account is created before invest(1) so handleAccountInfo can fill it in
			// place.
			account = new CapitalAccount();

			/* 向服务器请求账户基本信息 */
			invest(1);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		/* 数据初始化end */

		/* 绑定监听器 start */
		try {
			backView.setOnClickListener(new ProjectInvestmentFinishListener(
					this));
			amountInput
					.addTextChangedListener(new ProjectInvestmentAmountWatcher(
							this));
			rulesView.setOnClickListener(new ProjectInvestmentRechargeListener(
					this));
			submitButton
					.setOnClickListener(new ProjectInvestmentSubmitListener(
							this));

			// Popup buttons and the dismiss listener are attached once here because the same popup
			// instance is reused for every result.
			closeView.setOnClickListener(new ProjectInvestmentBackListener(
					this));
			continueButton
					.setOnClickListener(new ProjectInvestmentConditionalFinishListener(
							this));
			wealthButton
					.setOnClickListener(new ProjectInvestmentLogoutListener(
							this));

			resultPopup
					.setOnDismissListener(new ProjectInvestmentPopupDismissListener(
							this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		/* 绑定监听器 end */
	}

	/**
	 * 发起投资操作
	 * 
	 * @param activity
	 *            -目标页面
	 */
	static void submitInvestment(ProjectInvestmentActivity activity) {
		// invest(2) needs investAmount already set; a null amount throws inside invest, which is
		// caught and logged, so no request is sent.
		activity.invest(2);
	}

	/**
	 * 向服务器发起数据请求操作
	 * 
	 * <ol>
	 * <li>1-获取账户基本信息.</li>
	 * <li>2-投资操作.</li>
	 * </ol>
	 * 
	 * @param method
	 *            -请求的方法.(<em>1-获取账户基本信息;2-投资操作</em>)
	 */
	final void invest(int method) {
		try {
			RequestParams params = new RequestParams();
			// Method values other than 1 and 2 match no case and send nothing.
			switch (method) {
			case 1:
				/** 获取用户账户信息 */
				params.addQueryStringParameter("userId", userId);
				params.addQueryStringParameter("type", String.valueOf(type));
				// Method 1 sends planId only for plan types; for bids only userId, type and the
				// login token are sent.
				if (type == 0 || type == 1 || type == 2 || type == 3) {
					params.addQueryStringParameter("planId",
							planInfo.getPlanId());
				}
				params.addQueryStringParameter("SIGN_KEY_PLACEHOLDER",
						((MyApplication) getApplication()).getLoginToken());

				HttpUtils http = new HttpUtils();
				http.send(HttpMethod.POST,
						"https://www.lending-app.example/app/user/info/getAccountInfo.htm",
						params, new ProjectInvestmentInfoCallback(this));
				break;
			case 2:
				/** 投资 */
				params.addQueryStringParameter("userId", userId);
				params.addQueryStringParameter("type", String.valueOf(type));
				if (type == 0 || type == 1 || type == 2 || type == 3) {
					params.addQueryStringParameter("planId",
							planInfo.getPlanId());
				}
				if (type == 4 || type == 5) {
					params.addQueryStringParameter("bidId", bidInfo.getId());
				}

				// The amount is sent in Double.toString form, e.g. "1000.0" for an input of 1000.
				params.addQueryStringParameter("gmMoney",
						investAmount.toString());
				params.addQueryStringParameter("SIGN_KEY_PLACEHOLDER",
						((MyApplication) getApplication()).getLoginToken());
				HttpUtils http2 = new HttpUtils();
				http2.send(HttpMethod.POST,
						"https://www.lending-app.example/app/financial/buyProject.htm",
						params, new ProjectInvestmentRequestCallback(this));
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 处理账户基本信息请求返回的数据
	 * 
	 * @param activity
	 *            -目标页面
	 */
	static void handleAccountInfo(ProjectInvestmentActivity activity) {
		try {
			// A null response shows request_failed; only resultCode "1" reads accountInfo.
			if (activity.accountResponse != null && !"".equals(activity.accountResponse)) {
				if ("1".equals(activity.accountResponse.get("resultCode"))) {
					Map map = (Map) activity.accountResponse.get("accountInfo");
					// accountInfo fields F01 to F07 map in order to balance, id, userId, type,
					// account, username and updateTime.
					activity.account.setBalance(StringUtils.valueOf(map.get("F01")));
					activity.account.setId(StringUtils.valueOf(map.get("F02")));
					activity.account.setUserId(StringUtils.valueOf(map.get("F03")));
					activity.account.setType(StringUtils.valueOf(map.get("F04")));
					activity.account.setAccount(StringUtils.valueOf(map.get("F05")));
					activity.account.setUsername(StringUtils.valueOf(map.get("F06")));
					activity.account.setUpdateTime(StringUtils.valueOf(map.get("F07")));
					// balance is the parsed F01; the view shows it rounded by StringUtils.round
					// with a 元 suffix.
					activity.balance = StringUtils.toDouble(activity.account.getBalance());
					activity.balanceView.setText(StringUtils.valueOf(StringUtils
							.round(activity.balance).doubleValue()) + "元");
					// overdue is true only when isYuqi equals "Y"; any other value or a missing
					// key sets it false.
					if ("Y".equals(StringUtils.valueOf(activity.accountResponse.get("isYuqi")))) {
						activity.overdue = true;
					} else {
						activity.overdue = false;
					}
					// investedAmount comes from tzAmount at the top level of the response, not
					// from accountInfo.
					activity.investedAmount = StringUtils.toDouble(StringUtils
							.valueOf(activity.accountResponse.get("tzAmount")));
				} else {
					String msg = (String) activity.accountResponse.get("resultMsg");
					ToastUtils.showToast(activity.context, msg);
					// Only this exact session-expired message (not logged in or session expired,
					// please log in again) opens LoginActivity; other failures just show the
					// message.
					if ("您还未登录或会话已过期，请重新登录".equals(msg)) {
						Intent intent = new Intent(activity.context, LoginActivity.class);
						activity.context.startActivity(intent);
					}
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.request_failed);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 处理投资请求返回的数据
	 * 
	 * @param activity
	 *            -目标页面
	 */
	static void handleInvestResult(ProjectInvestmentActivity activity) {
		try {
			// Cleared first, so every reply, including null and failed ones, ends the loading
			// state.
			activity.loading = false;
			if (activity.investResponse != null && !"".equals(activity.investResponse)) {
				if ("1".equals(activity.investResponse.get("resultCode"))) {
					// investSuccess is true only for resultCode "1" and keeps the outcome after
					// the popup is built.
					activity.investSuccess = true;
					activity.resultIcon.setBackgroundResource(R.drawable.icon_invest_success);
					activity.resultTitle.setText("投资成功");
					activity.resultMessage.setVisibility(View.GONE);
					activity.continueButton.setText("继续投资");
					activity.wealthButton.setText("我的财富");
					activity.wealthButton.setBackgroundColor(ToastUtils.getColor2(
							activity.context, R.color.theme_color));
					activity.wealthButton.setVisibility(View.VISIBLE);
					activity.showPopup(activity.resultPopup);
				} else {
					activity.investSuccess = false;
					String msg = (String) activity.investResponse.get("resultMsg");
					// An expired session shows a toast and opens LoginActivity without the popup;
					// any other failure shows the server message in the popup with only the 确认
					// button.
					if ("您还未登录或会话已过期，请重新登录".equals(msg)) {
						ToastUtils.showToast(activity.context, msg);
						Intent intent = new Intent(activity.context, LoginActivity.class);
						activity.context.startActivity(intent);
					} else {
						activity.resultIcon.setBackgroundResource(R.drawable.icon_invest_fail);
						activity.resultTitle.setText("投资失败");
						activity.resultMessage.setVisibility(View.VISIBLE);
						activity.resultMessage.setText(msg);
						activity.continueButton.setText("确认");
						activity.wealthButton.setVisibility(View.GONE);
						activity.showPopup(activity.resultPopup);
					}
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.request_failed);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 按还款方式计算预期收益
	 * 
	 * @param activity
	 *            -目标页面
	 * @param amount
	 *            -投资金额
	 * @return 预期收益
	 */
	static String calculateIncome(ProjectInvestmentActivity activity, String amount) {
		// Starts at zero, so a type outside 0 to 5, or a plan type or earnings way that matches no
		// branch, returns "0".
		BigDecimal income = new BigDecimal(0);
		// amount must be a decimal string: new BigDecimal throws NumberFormatException on empty or
		// non-numeric text, and nothing in this method catches it.
		if (activity.type != 0 && activity.type != 1 && activity.type != 2 && activity.type != 3) {
			if (activity.type == 4 || activity.type == 5) {
				BidInfo bid = activity.bidInfo;
				// For bids the earningsWay name selects the mode string; the term is loanTerm,
				// with the day argument 0, the flag false and a zero last rate.
				if (RepaymentMode.DEBX.name().equals(bid.getEarningsWay())) {
					income = InterestCalculator.calculate(new BigDecimal(amount), new BigDecimal(bid.getEarningsRate()),
							StringUtils.toInt(bid.getLoanTerm()), 0, false, new BigDecimal(0), "DEBX");
				} else if (RepaymentMode.DEBJ.name().equals(bid.getEarningsWay())) {
					income = InterestCalculator.calculate(new BigDecimal(amount), new BigDecimal(bid.getEarningsRate()),
							StringUtils.toInt(bid.getLoanTerm()), 0, false, new BigDecimal(0), "DEBJ");
				} else if (RepaymentMode.MYFX.name().equals(bid.getEarningsWay())) {
					income = InterestCalculator.calculate(new BigDecimal(amount), new BigDecimal(bid.getEarningsRate()),
							StringUtils.toInt(bid.getLoanTerm()), 0, false, new BigDecimal(0), "MYHX");
				} else if (RepaymentMode.YCFQ.name().equals(bid.getEarningsWay())) {
					// For YCFQ, an isDay of "S" switches to the day-based call: term 0, loanDay as
					// the day count and the flag true.
					income = "S".equals(bid.getIsDay())
							? InterestCalculator.calculate(new BigDecimal(amount), new BigDecimal(bid.getEarningsRate()), 0,
									StringUtils.toInt(bid.getLoanDay()), true, new BigDecimal(0), "YCXHBFX")
							: InterestCalculator.calculate(new BigDecimal(amount), new BigDecimal(bid.getEarningsRate()),
									StringUtils.toInt(bid.getLoanTerm()), 0, false, new BigDecimal(0), "YCXHBFX");
				}
			}
		} else {
			PlanInfo plan = activity.planInfo;
			// For plans, type "1" to "4" selects the mode; each uses lockTime as the term, and
			// only type "4" passes discountRate instead of zero.
			if ("1".equals(plan.getType())) {
				income = InterestCalculator.calculate(new BigDecimal(amount), new BigDecimal(plan.getEarningsRate()),
						StringUtils.toInt(plan.getLockTime()), 0, false, new BigDecimal(0), "DEBX");
			} else if ("2".equals(plan.getType())) {
				income = InterestCalculator.calculate(new BigDecimal(amount), new BigDecimal(plan.getEarningsRate()),
						StringUtils.toInt(plan.getLockTime()), 0, false, new BigDecimal(0), "MYHX");
			} else if ("3".equals(plan.getType())) {
				income = InterestCalculator.calculate(new BigDecimal(amount), new BigDecimal(plan.getEarningsRate()),
						StringUtils.toInt(plan.getLockTime()), 0, false, new BigDecimal(0), "YCXHBFX");
			} else if ("4".equals(plan.getType())) {
				// Type "4" uses BXLT when earningsWay is YCXHBFX and BJLT otherwise; within BXLT
				// an isDay of "S" uses lockDay with the flag true instead of lockTime.
				income = RepaymentMode.YCXHBFX.name().equals(plan.getEarningsWay())
						? "S".equals(plan.getIsDay())
								? InterestCalculator.calculate(new BigDecimal(amount), new BigDecimal(plan.getEarningsRate()), 0,
										StringUtils.toInt(plan.getLockDay()), true, new BigDecimal(plan.getDiscountRate()), "BXLT")
								: InterestCalculator.calculate(new BigDecimal(amount), new BigDecimal(plan.getEarningsRate()),
										StringUtils.toInt(plan.getLockTime()), 0, false, new BigDecimal(plan.getDiscountRate()), "BXLT")
						: InterestCalculator.calculate(new BigDecimal(amount), new BigDecimal(plan.getEarningsRate()),
								StringUtils.toInt(plan.getLockTime()), 0, false, new BigDecimal(plan.getDiscountRate()), "BJLT");
			}
		}
		// Returned as the BigDecimal's string form, with whatever scale InterestCalculator
		// produced.
		return income.toString();
	}

	/**
	 * 弹出框弹出
	 * 
	 * @param popup
	 *            -目标弹出框
	 */
	final void showPopup(PopupWindow popup) {
		try {
			/* show popup */
			if (null != popup && !popup.isShowing()) {
				// backView supplies the window for showAtLocation; Gravity.CENTER with zero
				// offsets centers the popup on screen.
				popup.showAtLocation(backView, Gravity.CENTER, 0, 0);

				/* set window background with alpha */
				WindowManager.LayoutParams params = getWindow().getAttributes();
				// Alpha 0.5 dims the whole activity window, and it stays dimmed until something
				// resets the attribute; dismissPopup does not.
				params.alpha = 0.5f;
				getWindow().setAttributes(params);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 弹出框关闭
	 * 
	 * @param popup
	 *            -目标弹出框
	 */
	static void dismissPopup(PopupWindow popup) {
		try {
			// Does nothing when popup is null or already hidden.
			if (null != popup && popup.isShowing()) {
				popup.dismiss();
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
