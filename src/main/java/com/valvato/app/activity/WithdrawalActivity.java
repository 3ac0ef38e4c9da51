/*
 * Withdrawal screen. onCreate shows the balance from the UserInfo passed in the intent, fills in a
 * default fee and arrival date, and sends request(1) to load bank cards, limits and records.
 * handleWithdrawalInfo and handleWithdrawalResult read infoResult and applyResult, so those fields
 * must be filled before either handler is called. requestWithdrawal sends request(2) using
 * bankCardId, cardNumber, amount and password exactly as they are held on the activity.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.adapter.CheckableItemAdapter;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.BankCard;
import com.valvato.app.model.RechargeRecord;
import com.valvato.app.model.UserInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 提现
 * 
 */
public class WithdrawalActivity extends BaseActivity {

	private TextView titleView;
	private TextView headerView;
	/**
	 * 剩余可提现金额
	 */
	private TextView balanceView;
	/**
	 * 手续费
	 */
	TextView feeView;
	/**
	 * 到账时间
	 */
	private TextView arrivalTimeView;
	/**
	 * 提现记录
	 */
	private TextView recordView;
	/**
	 * 银行卡列表
	 */
	private ListView bankCardListView;
	/**
	 * Adapter over bankCards; handleWithdrawalInfo refreshes it with replaceItems after adding the
	 * cards.
	 */
	CheckableItemAdapter bankCardAdapter;
	/**
	 * 提现金额
	 */
	EditText amountEdit;
	/**
	 * 支付密码
	 */
	EditText passwordEdit;
	/**
	 * 提现按钮
	 */
	private Button submitButton;

	private UserInfo userInfo;
	List<RechargeRecord> records;
	List<BankCard> bankCards;

	Handler handler = new WithdrawalHandler(this);

	Map<String, Object> infoResult;
	Map<String, Object> applyResult;

	private String userId;
	/**
	 * Cleared at the start of handleWithdrawalResult, whatever the reply contains.
	 */
	boolean requesting = false;

	Double balance;
	Double amount;
	/**
	 * totalAssets, both thresholds, min, max and amountKeepProportion are set only by
	 * handleWithdrawalInfo, from the keys zhtzc, p1, p2, min, max and amountKeepProportion. They
	 * stay null until a successful info reply arrives.
	 */
	Double totalAssets;
	Double threshold1;
	Double threshold2;
	Double unusedLimit;
	Double minAmount;
	Double maxAmount;
	Double amountKeepProportion;

	/** 银行卡ID */
	String bankCardId;
	/** 银行卡号 */
	String cardNumber;
	/** 支付密码 */
	String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_view_withdraw);

		// The view lookups have their own try block, so a failure here is logged and the later
		// blocks still run.
		try {
			titleView = (TextView) findViewById(R.id.app_view_pageheader_title);
			headerView = (TextView) findViewById(R.id.app_view_pageheader_header);
			balanceView = (TextView) findViewById(R.id.app_view_withdraw_balance);
			feeView = (TextView) findViewById(R.id.app_view_withdraw_fee);
			arrivalTimeView = (TextView) findViewById(R.id.app_view_withdraw_arrival_time);
			recordView = (TextView) findViewById(R.id.app_view_withdraw_record);
			amountEdit = (EditText) findViewById(R.id.app_view_withdraw_amount);
			passwordEdit = (EditText) findViewById(R.id.app_view_withdraw_pay_password);
			submitButton = (Button) findViewById(R.id.app_btn_default);
			bankCardListView = (ListView) findViewById(R.id.app_view_withdraw_bankcard);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		try {
			Bundle initValues = getIntent().getBundleExtra("initValues");
			// Without this extra, userInfo stays null and the balance line throws. The rest of
			// this block, including request(1), is then skipped and only a log entry is left.
			if (initValues != null && initValues.containsKey("userInfo")) {
				userInfo = (UserInfo) initValues.getSerializable("userInfo");
			}
			headerView.setText(R.string.app_page_header_user_withdraw);
			balance = StringUtils.toDouble(userInfo.getRemainingAmount());
			balanceView.setText(StringUtils.formatMoney(StringUtils.round(balance).doubleValue()) + "元");
			// 赋初值
			records = new ArrayList<RechargeRecord>();
			bankCards = new ArrayList<BankCard>();
			// adapter
			bankCardAdapter = new CheckableItemAdapter(context, bankCards);
			bankCardListView.setAdapter(bankCardAdapter);
			feeView.setText("0.00元");
			// Two days ahead: 2*24*60*60*1000 = 172,800,000 ms, which fits in an int before it is
			// added to the long current time.
			arrivalTimeView.setText(StringUtils.formatDate(new Date(System
					.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000)));

			userId = ((MyApplication) getApplication()).getToken();
			request(1);
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			// Listeners are attached in a separate try block, so they are still set if the data
			// setup above failed. If a view is null, attaching stops at that view.
			titleView.setOnClickListener(new WithdrawalBackListener(this));
			bankCardListView
					.setOnItemClickListener(new BankCardItemClickListener(this));
			amountEdit.addTextChangedListener(new AmountTextWatcher(this));
			recordView.setOnClickListener(new WithdrawalRecordClickListener(
					this));
			submitButton.setOnClickListener(new WithdrawalSubmitClickListener(
					this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * Static entry point that sends the withdrawal request (code 2) for the given activity.
	 */
	static void requestWithdrawal(WithdrawalActivity activity) {
		activity.request(2);
	}

	/**
	 * 网络请求
	 * 
	 * @param code
	 *            1-初始化数据 2-提现申请
	 */
	final void request(int code) {
		// Each call builds a fresh parameter set and posts it with a new HttpUtils. Codes other
		// than 1 and 2 send nothing. Any exception is logged and the request is dropped.
		try {
			// 请求参数
			RequestParams params = new RequestParams();
			// uri
			String uri = "";
			switch (code) {
			case 1:
				/*
				 * 1. 初始化数据
				 */
				// 参数
				params.addQueryStringParameter("userId", userId);
				// In both cases the login token is sent under a fixed parameter name next to
				// userId, which holds the application token.
				params.addQueryStringParameter(
						"136a3d03-9748-4f83-a54f-9b2a93f979a0",
						((MyApplication) getApplication()).getLoginToken());

				uri = "https://www.app-server.example/app/user/account/getWithdrawalInfo.htm";

				new HttpUtils().send(HttpMethod.POST, uri, params,
						new WithdrawalInfoCallback(this));
				break;
			case 2:
				/*
				 * 2. 提现申请
				 */
				// 参数
				params.addQueryStringParameter("userId", userId);
				params.addQueryStringParameter(
						"136a3d03-9748-4f83-a54f-9b2a93f979a0",
						((MyApplication) getApplication()).getLoginToken());
				params.addQueryStringParameter("id", bankCardId);
				params.addQueryStringParameter("number", cardNumber);
				// Double.toString gives text such as 100.0 for an amount of 100; a null amount
				// throws here, before anything is sent.
				params.addQueryStringParameter("amount", amount.toString());
				params.addQueryStringParameter("password", password);

				uri = "https://www.app-server.example/app/user/account/withdrawal.htm";

				new HttpUtils().send(HttpMethod.POST, uri, params,
						new WithdrawalApplyCallback(this));
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 处理初始化数据：银行卡、提现参数和记录
	 */
	static void handleWithdrawalInfo(WithdrawalActivity activity) {
		// When resultCode is "1", each bankCards entry becomes a BankCard that is added to
		// bankCards, the adapter is refreshed, the limit fields are read and the records are
		// added. Any other code shows resultMsg as a toast, and a null result shows the network
		// error.
		try {
			if (activity.infoResult != null && !"".equals(activity.infoResult)) {
				// Only the string "1" counts as success; a numeric 1 in the parsed map would not
				// equal it.
				if ("1".equals(activity.infoResult.get("resultCode"))) {
					// If the bankCards key is missing, list is null and the size call throws. The
					// exception is caught and logged, so none of the limits are set.
					List list = (List) activity.infoResult.get("bankCards");
					for (int i = 0; i < list.size(); i++) {
						Map map = (Map) list.get(i);
						BankCard bankCard = new BankCard();
						bankCard.setId(StringUtils.valueOf(map.get("id")));
						bankCard.setBankId(StringUtils.valueOf(map.get("BankID")));
						bankCard.setName(StringUtils.valueOf(map.get("Bankname")));
						bankCard.setCityCode(StringUtils.valueOf(map.get("City")));
						bankCard.setKhhName(StringUtils.valueOf(map.get("BankKhhName")));
						bankCard.setNumber(StringUtils.valueOf(map.get("BankNumber")));
						bankCard.setState(StringUtils.valueOf(map.get("status")));
						// bankCards is added to and never cleared here, so each call puts its
						// cards after any already held.
						activity.bankCards.add(bankCard);
					}
					activity.bankCardAdapter.replaceItems(activity.bankCards);
					activity.totalAssets = StringUtils.toDouble(StringUtils.valueOf(activity.infoResult.get("zhtzc")));
					activity.threshold1 = StringUtils.toDouble(StringUtils.valueOf(activity.infoResult.get("p1")));
					activity.threshold2 = StringUtils.toDouble(StringUtils.valueOf(activity.infoResult.get("p2")));
					activity.minAmount = StringUtils.toDouble(StringUtils.valueOf(activity.infoResult.get("min")));
					activity.maxAmount = StringUtils.toDouble(StringUtils.valueOf(activity.infoResult.get("max")));
					activity.amountKeepProportion = StringUtils.toDouble(StringUtils
							.valueOf(activity.infoResult.get("amountKeepProportion")));
					List recordList = (List) activity.infoResult.get("records");
					// Without a records key, the method returns after the limits are set and
					// leaves records as it was.
					if (recordList == null) {
						return;
					}
					for (int i = 0; i < recordList.size(); i++) {
						Map map = (Map) recordList.get(i);
						RechargeRecord record = new RechargeRecord();
						record.setNumber(StringUtils.valueOf(map.get("cardNo")));
						record.setTotalAmount(StringUtils.valueOf(map.get("totalAmount")));
						activity.records.add(record);
					}
					return;
				}
				String message = (String) activity.infoResult.get("resultMsg");
				ToastUtils.showToast(activity.context, message);
				// Only the exact session-expired text from the server opens LoginActivity; any
				// other message is shown only as a toast.
				if ("您还未登录或会话已过期，请重新登录".equals(message)) {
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

	/**
	 * 处理提现申请结果
	 */
	static void handleWithdrawalResult(WithdrawalActivity activity) {
		try {
			// Cleared before the reply is inspected, so every outcome lets the user try again.
			activity.requesting = false;
			if (activity.applyResult != null && !"".equals(activity.applyResult)) {
				if ("1".equals(activity.applyResult.get("resultCode"))) {
					ToastUtils.showToastRes(activity.context, R.string.withdrawal_success);
					activity.finish();
				} else {
					String message = (String) activity.applyResult.get("resultMsg");
					ToastUtils.showToast(activity.context, message);
					// Same session-expired check as the info handler: the toast is shown first,
					// then LoginActivity is started on top of this screen.
					if ("您还未登录或会话已过期，请重新登录".equals(message)) {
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

	/**
	 * 比较两个卡号的前3位和后4位
	 */
	static boolean isSameCardNumber(String first, String second) {
		// Compares the first three and the last four characters. For example, 6222001234567890 and
		// 6222889999997890 both give 622 and 7890, so the result is true. Each string needs at
		// least four characters or substring throws StringIndexOutOfBoundsException, and a null
		// argument throws NullPointerException.
		return first.substring(0, 3).equals(second.substring(0, 3))
				&& first.substring(first.length() - 4, first.length()).equals(
						second.substring(second.length() - 4, second.length()));
	}

}
