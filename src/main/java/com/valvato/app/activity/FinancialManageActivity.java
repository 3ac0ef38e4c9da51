/*
 * Shows the user's tender account summary. onCreate binds the views and the row listeners, then
 * loadTenderAccount sends the user token and login token with FinancialRequestCallback waiting for
 * the reply. refreshView reads that reply from result, so the reply has to be stored there before
 * it runs. refreshView checks resultCode, builds a TenderAccount from the tenderAccount map, and
 * writes every amount through money.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.TenderAccount;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Map;

/**
 * 名　　称：理财管理
 *<p>
 * 功能描述：投标账户概况（理财金额、总收益、今日收益，计划与散标各一行）；计划C/L/D/Z、计划、散标各行打开
 * UserFinancialActivity
 *</p>
 */
public class FinancialManageActivity extends BaseActivity {

	private TextView backView;
	private TextView titleView;
	private TextView amountView;
	private TextView totalEarningsView;
	private TextView todayEarningsView;
	private TextView planAmountView;
	private TextView planEarningsView;
	private TextView bidAmountView;
	private TextView bidEarningsView;
	private RelativeLayout planRow;
	private RelativeLayout bidRow;
	private RelativeLayout planCRow;
	private RelativeLayout planLRow;
	private RelativeLayout planDRow;
	private RelativeLayout planZRow;

	/**
	 * Raw reply map. refreshView treats null as no network reply.
	 */
	Map<String, Object> result;
	/**
	 * Last parsed summary. It stays null until a reply with resultCode "1" has been handled.
	 */
	TenderAccount tenderAccount;
	Handler handler = new FinancialManageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_financial_manage);

		// View binding and listener wiring have separate try blocks. A failed lookup is logged,
		// onCreate goes on, and a view left null makes the second block fail, which is also
		// caught.
		try {
			backView = (TextView) findViewById(R.id.top_left_close);
			titleView = (TextView) findViewById(R.id.top_text);
			amountView = (TextView) findViewById(R.id.financial_amount);
			totalEarningsView = (TextView) findViewById(R.id.financial_total_earnings);
			todayEarningsView = (TextView) findViewById(R.id.financial_today_earnings);
			planAmountView = (TextView) findViewById(R.id.financial_plan_amount);
			planEarningsView = (TextView) findViewById(R.id.financial_plan_earnings);
			bidAmountView = (TextView) findViewById(R.id.financial_bid_amount);
			bidEarningsView = (TextView) findViewById(R.id.financial_bid_earnings);
			planRow = (RelativeLayout) findViewById(R.id.financial_plan_row);
			bidRow = (RelativeLayout) findViewById(R.id.financial_bid_row);
			planCRow = (RelativeLayout) findViewById(R.id.financial_plan_c);
			planLRow = (RelativeLayout) findViewById(R.id.financial_plan_l);
			planDRow = (RelativeLayout) findViewById(R.id.financial_plan_d);
			planZRow = (RelativeLayout) findViewById(R.id.financial_plan_z);
			titleView.setText("理财管理");
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			backView.setOnClickListener(new FinancialCloseListener(this));
			planCRow.setOnClickListener(new FinancialPlanCListener(this));
			planLRow.setOnClickListener(new FinancialPlanLListener(this));
			planDRow.setOnClickListener(new FinancialPlanDListener(this));
			planZRow.setOnClickListener(new FinancialPlanZListener(this));
			planRow.setOnClickListener(new FinancialTypeOneListener(this));
			bidRow.setOnClickListener(new FinancialTypeTwoListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		// The summary is requested once, when the screen is created.
		loadTenderAccount();
	}

	// 加载投标账户概况
	final void loadTenderAccount() {
		try {
			RequestParams params = new RequestParams();
			// Both tokens are read from MyApplication when the request is built: the user token as
			// userId, the login token under the second parameter name.
			params.addQueryStringParameter("userId", ((MyApplication) getApplication()).getToken());
			params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",
					((MyApplication) getApplication()).getLoginToken());
			new HttpUtils().send(HttpRequest.HttpMethod.POST,
					"https://www.finance-app.example/app/user/financial/tenderAccount.htm",
					params, new FinancialRequestCallback(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	// 解析投标账户概况并刷新界面
	@SuppressWarnings("rawtypes")
	static void refreshView(FinancialManageActivity activity) {
		try {
			// A null map means no reply arrived, so the views keep their layout defaults.
			if (activity.result == null) {
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
				return;
			}
			// Only the String "1" counts as success. A numeric 1 or a missing code takes the
			// failure path and shows resultMsg.
			if (!"1".equals(activity.result.get("resultCode"))) {
				String message = (String) activity.result.get("resultMsg");
				ToastUtils.showToast(activity.context, message);
				// Only this exact server message opens LoginActivity. This screen is not finished,
				// so it stays underneath.
				if ("您还未登录或会话已过期，请重新登录".equals(message)) {
					activity.startActivity(new Intent(activity.context, LoginActivity.class));
				}
				return;
			}
			// If the reply has no tenderAccount map, the first get throws. The catch logs it and
			// every view is left unchanged.
			Map map = (Map) activity.result.get("tenderAccount");
			TenderAccount account = new TenderAccount();
			// Keys are looked up exactly as written, so they must match the reply's field names
			// letter for letter.
			account.setFinancilaAmount(StringUtils.valueOf(map.get("financilaAmount")));
			account.setTotalEarnings(StringUtils.valueOf(map.get("totalEarnings")));
			account.setTodayEarnings(StringUtils.valueOf(map.get("todayEarnings")));
			account.setPlanFinancilaAmount(StringUtils.valueOf(map.get("planFinancilaAmount")));
			account.setPlanTotalEarnings(StringUtils.valueOf(map.get("planTotalEarnings")));
			account.setPlanTodayEarnings(StringUtils.valueOf(map.get("planTodayEarnings")));
			account.setBidFinancilaAmount(StringUtils.valueOf(map.get("bidFinancilaAmount")));
			account.setBidTotalEarnings(StringUtils.valueOf(map.get("bidTotalEarnings")));
			account.setBidTodayEarnings(StringUtils.valueOf(map.get("bidTodayEarnings")));
			// The account is stored before any view is written, so a formatting failure below
			// still leaves the parsed values in tenderAccount.
			activity.tenderAccount = account;

			// The top three views show bare formatted numbers. The plan and bid rows wrap the same
			// format in labels and the 元 unit.
			activity.amountView.setText(money(account.getFinancilaAmount()));
			activity.totalEarningsView.setText(money(account.getTotalEarnings()));
			activity.todayEarningsView.setText(money(account.getTodayEarnings()));
			activity.planAmountView.setText("理财金额" + money(account.getPlanFinancilaAmount()) + "元");
			activity.planEarningsView.setText("总收益" + money(account.getPlanTotalEarnings())
					+ "元  今日收益" + money(account.getPlanTodayEarnings()) + "元");
			activity.bidAmountView.setText("理财金额" + money(account.getBidFinancilaAmount()) + "元");
			activity.bidEarningsView.setText("总收益" + money(account.getBidTotalEarnings())
					+ "元  今日收益" + money(account.getBidTodayEarnings()) + "元");
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	private static String money(String amount) {
		return StringUtils.formatMoney(StringUtils.toDouble(amount).doubleValue());
	}
}
