/*
 * Fills the fund screen's five amount views from the UserInfo passed under "initValues". The first
 * try block finds the views, sets the title and wires the back view. The second reads the bundle
 * and formats each amount through money.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.UserInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;

/**
 * 名　　称：我的资金
 *<p>
 * 功能描述：由 "initValues" 中的 UserInfo 显示可用余额、冻结金额、待收本金、待收利息和总资产
 *</p>
 */
public class UserFundActivity extends BaseActivity {

	private TextView backView;
	private TextView titleView;
	private TextView balanceView;
	private TextView frozenView;
	private TextView principalView;
	private TextView interestView;
	private TextView totalView;
	private UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_fund);

		try {
			backView = (TextView) findViewById(R.id.top_left_close);
			titleView = (TextView) findViewById(R.id.top_text);
			balanceView = (TextView) findViewById(R.id.fund_balance);
			frozenView = (TextView) findViewById(R.id.fund_frozen);
			principalView = (TextView) findViewById(R.id.fund_principal);
			interestView = (TextView) findViewById(R.id.fund_interest);
			totalView = (TextView) findViewById(R.id.fund_total);
			titleView.setText("我的资金");
			backView.setOnClickListener(new UserFundBackListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			Bundle bundle = getIntent().getBundleExtra("initValues");
			// Checking containsKey first leaves userInfo null when the key is absent, rather than
			// reading a missing entry.
			if (bundle != null && bundle.containsKey("userInfo")) {
				userInfo = (UserInfo) bundle.getSerializable("userInfo");
			}
			// If userInfo is still null, this getter call throws and the catch logs it, so all
			// five views keep whatever the layout gave them.
			balanceView.setText(money(userInfo.getRemainingAmount()));
			frozenView.setText(money(userInfo.getFreezeAmount()));
			principalView.setText(money(userInfo.getBackAmount()));
			interestView.setText(money(userInfo.getBackEarnings()));
			totalView.setText(money(userInfo.getTotalAsset()));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	private static String money(String amount) {
		return StringUtils.formatMoney(StringUtils.toDouble(amount).doubleValue()) + "元";
	}
}
