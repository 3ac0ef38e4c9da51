/*
 * Looks up the four bottom tab buttons, their background layouts and an unread badge in the
 * activity, then attaches a click listener to each tab. selectTab gives the clicked tab its
 * highlighted icon and selected background and resets the other three. updateBadge shows the
 * user's unread count on the badge. Every failure is caught and logged, not thrown, so a missing
 * view leaves the bar partly set up.
 */
package com.valvato.app.view;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.model.UserInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ToastUtils;

public final class TabBarController {

	FragmentActivity activity;

	// 底部菜单
	public Button firstTab, secondTab, thirdTab, fourthTab, badgeView;

	public RelativeLayout firstTabBg, secondTabBg, thirdTabBg, fourthTabBg;

	public TabBarController(FragmentActivity activity) {
		// Lookups and listener setup are in separate try blocks, so a failed lookup is logged and
		// listener attachment is still attempted.
		try {
			this.activity = activity;
			// 获取布局模板对象
			try {
				// 底部菜单
				firstTab = (Button) this.activity.findViewById(R.id.first_tab);
				secondTab = (Button) this.activity
						.findViewById(R.id.second_tab);
				thirdTab = (Button) this.activity.findViewById(R.id.third_tab);
				fourthTab = (Button) this.activity
						.findViewById(R.id.fourth_tab);

				badgeView = (Button) this.activity
						.findViewById(R.id.fourth_tab_badge);
				// 背景
				firstTabBg = (RelativeLayout) this.activity
						.findViewById(R.id.first_tab_bg);
				secondTabBg = (RelativeLayout) this.activity
						.findViewById(R.id.second_tab_bg);
				thirdTabBg = (RelativeLayout) this.activity
						.findViewById(R.id.third_tab_bg);
				fourthTabBg = (RelativeLayout) this.activity
						.findViewById(R.id.fourth_tab_bg);

				// Runs after badgeView is found, since it writes to it.
				updateBadge();
			} catch (Exception ex) {
				LogUtils.logException(ex);
			}

			try {
				// Each listener gets this controller so it can reach the activity and call
				// selectTab.
				firstTab.setOnClickListener(new FirstTabClickListener(this));
				thirdTab.setOnClickListener(new ThirdTabClickListener(this));
				fourthTab.setOnClickListener(new FourthTabClickListener(this));
				secondTab.setOnClickListener(new SecondTabClickListener(this));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	public final void selectTab(View v) {
		try {
			// Every case applies all four tabs, so exactly one tab is left highlighted; any other
			// id matches no case and changes nothing.
			switch (v.getId()) {
			// Home tab selected: it gets its highlighted icon and selected colour, and the other
			// three get normal icons and colour.
			case R.id.first_tab:

				// 图片
				firstTab.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.xc_tab_home_c, 0, 0);
				// 背景
				firstTabBg.setBackgroundColor(ToastUtils.getColor2(activity,
						R.color.selected));

				secondTab.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.xc_tab_products_n, 0, 0);
				secondTabBg.setBackgroundColor(ToastUtils.getColor2(activity,
						R.color.normal));

				thirdTab.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.xc_tab_transactions_n, 0, 0);
				thirdTabBg.setBackgroundColor(ToastUtils.getColor2(activity,
						R.color.normal));

				fourthTab.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.xc_tab_me_n, 0, 0);
				fourthTabBg.setBackgroundColor(ToastUtils.getColor2(activity,
						R.color.normal));
				break;
			// Products tab selected: the other three tabs revert to normal icons and background.
			case R.id.second_tab:

				// 图片
				firstTab.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.xc_tab_home_n, 0, 0);
				// 背景
				firstTabBg.setBackgroundColor(ToastUtils.getColor2(activity,
						R.color.normal));

				secondTab.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.xc_tab_products_c, 0, 0);
				secondTabBg.setBackgroundColor(ToastUtils.getColor2(activity,
						R.color.selected));

				thirdTab.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.xc_tab_transactions_n, 0, 0);
				thirdTabBg.setBackgroundColor(ToastUtils.getColor2(activity,
						R.color.normal));

				fourthTab.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.xc_tab_me_n, 0, 0);
				fourthTabBg.setBackgroundColor(ToastUtils.getColor2(activity,
						R.color.normal));
				break;
			// Transactions tab selected: the other three tabs revert to normal icons and
			// background.
			case R.id.third_tab:

				// 图片
				firstTab.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.xc_tab_home_n, 0, 0);
				// 背景
				firstTabBg.setBackgroundColor(ToastUtils.getColor2(activity,
						R.color.normal));

				secondTab.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.xc_tab_products_n, 0, 0);
				secondTabBg.setBackgroundColor(ToastUtils.getColor2(activity,
						R.color.normal));

				thirdTab.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.xc_tab_transactions_c, 0, 0);
				thirdTabBg.setBackgroundColor(ToastUtils.getColor2(activity,
						R.color.selected));

				fourthTab.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.xc_tab_me_n, 0, 0);
				fourthTabBg.setBackgroundColor(ToastUtils.getColor2(activity,
						R.color.normal));
				break;
			// Me tab selected: the other three tabs revert to normal icons and background.
			case R.id.fourth_tab:

				// 图片
				firstTab.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.xc_tab_home_n, 0, 0);
				// 背景
				firstTabBg.setBackgroundColor(ToastUtils.getColor2(activity,
						R.color.normal));

				secondTab.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.xc_tab_products_n, 0, 0);
				secondTabBg.setBackgroundColor(ToastUtils.getColor2(activity,
						R.color.normal));

				thirdTab.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.xc_tab_transactions_n, 0, 0);
				thirdTabBg.setBackgroundColor(ToastUtils.getColor2(activity,
						R.color.normal));

				fourthTab.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.xc_tab_me_c, 0, 0);
				fourthTabBg.setBackgroundColor(ToastUtils.getColor2(activity,
						R.color.selected));
				break;
			default:
				break;
			}

		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	public final void updateBadge() {
		try {
			// The application object must be MyApplication; with no user info the badge is left as
			// it is.
			UserInfo user = ((MyApplication) activity.getApplication()).getUserInfo();
			if (user != null) {
				// A non-numeric count makes parseInt throw; the catch below logs it and leaves the
				// badge unchanged.
				int unreadCount = Integer.parseInt(user.getUnReadCount());

				// A count of 0 or less hides the badge entirely (GONE) instead of showing zero.
				if (unreadCount > 0) {
					badgeView.setVisibility(View.VISIBLE);
					badgeView.setText(unreadCount + "");
				} else {
					badgeView.setVisibility(View.GONE);
				}
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

}
