/*
 * Shows three tabbed lists of the user's investments and picks project or debt fragments from the
 * "initValues" bundle. onCreate finds the views and derives debts, the title and the summary line
 * from plan, type and tenderAccount. It then wires the back view and one UserFinancialTabListener
 * per tab, and shows tab 0. showPage keeps pages and tabs index-aligned. Each fragment is added
 * once under the tag "page" plus its index, and after that it is only shown or hidden.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.base.BaseFragmentActivity;
import com.valvato.app.fragment.ApplyDebtFragment;
import com.valvato.app.fragment.ApplyProjectFragment;
import com.valvato.app.fragment.HoldDebtFragment;
import com.valvato.app.fragment.HoldProjectFragment;
import com.valvato.app.fragment.RedemptionDebtFragment;
import com.valvato.app.fragment.RedemptionProjectFragment;
import com.valvato.app.model.TenderAccount;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;

/**
 * 名　　称：我的理财
 *<p>
 * 功能描述：申请中 / 持有中 / 已赎回 三个标签；计划（plan C/L/D/Z 或 type 1）显示项目列表，散标（type 2）显示债权列表
 *</p>
 */
public class UserFinancialActivity extends BaseFragmentActivity {

	private TextView backView;
	private TextView titleView;
	private TextView summaryView;
	/**
	 * tabs[i] belongs to pages[i], and showPage walks both arrays with one counter, so both must
	 * keep length 3.
	 */
	TextView[] tabs = new TextView[3];
	Fragment[] pages = new Fragment[3];

	/** 散标（债权）为 true，计划（项目）为 false */
	boolean debts;
	/**
	 * Set either when showPage finds the hold page by tag or when newPage creates it; debts
	 * decides which of the two is set.
	 */
	public HoldProjectFragment holdProjectFragment;
	public HoldDebtFragment holdDebtFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_financial);

		try {
			backView = (TextView) findViewById(R.id.top_left_close);
			titleView = (TextView) findViewById(R.id.top_text);
			summaryView = (TextView) findViewById(R.id.user_financial_summary);
			tabs[0] = (TextView) findViewById(R.id.user_financial_apply);
			tabs[1] = (TextView) findViewById(R.id.user_financial_hold);
			tabs[2] = (TextView) findViewById(R.id.user_financial_redemption);
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			Bundle bundle = getIntent().getBundleExtra("initValues");
			String plan = bundle == null ? null : bundle.getString("plan");
			// With no bundle, type defaults to 1 and plan stays null, so debts ends up false and
			// the project lists are used.
			int type = bundle == null ? 1 : bundle.getInt("type", 1);
			TenderAccount account = bundle == null ? null : (TenderAccount) bundle.getSerializable("tenderAccount");
			// A plan name wins over type: plan "C" with type 2 still gives false. Only when
			// StringUtils.isEmpty(plan) holds and type is 2 are the debt lists used.
			debts = StringUtils.isEmpty(plan) && type == 2;
			if (!StringUtils.isEmpty(plan)) {
				titleView.setText(plan + "计划");
			} else {
				titleView.setText(debts ? "散标" : "理财计划");
			}
			if (account != null) {
				String amount = debts ? account.getBidFinancilaAmount() : account.getPlanFinancilaAmount();
				String earnings = debts ? account.getBidTotalEarnings() : account.getPlanTotalEarnings();
				summaryView.setText("理财金额" + StringUtils.formatMoney(StringUtils.toDouble(amount))
						+ "元  总收益" + StringUtils.formatMoney(StringUtils.toDouble(earnings)) + "元");
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			backView.setOnClickListener(new UserFinancialBackListener(this));
			for (int i = 0; i < tabs.length; i++) {
				tabs[i].setOnClickListener(new UserFinancialTabListener(this, i));
			}
			// This sits in the same try as the listener wiring, so an exception there also skips
			// showing the first tab.
			showPage(0);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * Shows the list of tab index (0 申请中, 1 持有中, 2 已赎回), creating it on first use, and marks
	 * its tab.
	 */
	final void showPage(int index) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The FragmentManager restores fragments with their tags after recreation, so looking them
		// up by "page"+i first keeps a second copy from being added to the container.
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] == null) {
				pages[i] = getSupportFragmentManager().findFragmentByTag("page" + i);
			}
		}
		// Keeps the public hold field pointing at the hold page even when that page came back from
		// the FragmentManager rather than from newPage.
		if (pages[1] instanceof HoldDebtFragment) {
			holdDebtFragment = (HoldDebtFragment) pages[1];
		} else if (pages[1] instanceof HoldProjectFragment) {
			holdProjectFragment = (HoldProjectFragment) pages[1];
		}
		if (pages[index] == null) {
			pages[index] = newPage(index);
			transaction.add(R.id.user_financial_content, pages[index], "page" + index);
		}
		// Pages never created are skipped when hiding, but every tab is recoloured on each call.
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] != null && i != index) {
				transaction.hide(pages[i]);
			}
			tabs[i].setSelected(i == index);
			// Opaque ARGB values: 0xFFE8453C for the chosen tab, 0xFF333333 for the rest.
			tabs[i].setTextColor(i == index ? 0xFFE8453C : 0xFF333333);
		}
		transaction.show(pages[index]);
		transaction.commit();
	}

	/**
	 * Index 0 gives an apply list, 1 a hold list, and any other index falls to default and gets a
	 * redemption list. Only index 1 also records the instance in a hold field.
	 */
	private Fragment newPage(int index) {
		switch (index) {
		case 0:
			return debts ? new ApplyDebtFragment() : new ApplyProjectFragment();
		case 1:
			if (debts) {
				holdDebtFragment = new HoldDebtFragment();
				return holdDebtFragment;
			}
			holdProjectFragment = new HoldProjectFragment();
			return holdProjectFragment;
		default:
			return debts ? new RedemptionDebtFragment() : new RedemptionProjectFragment();
		}
	}
}
