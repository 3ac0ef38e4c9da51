/*
 * Switches registration to the quick tab. It moves the indicator to position 0, gives quickTab the
 * text colour and normalTab the default spinner colour, and replaces the fl_content container with
 * a new RegisterQuickFragment. RegisterNormalTabListener does the same for position 1.
 */
package com.valvato.app.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valvato.app.R;
import com.valvato.app.fragment.RegisterQuickFragment;
import com.valvato.app.utils.ToastUtils;

final class RegisterQuickTabListener implements android.view.View.OnClickListener {
	
	final NewUserRegisterActivity activity;

	RegisterQuickTabListener(NewUserRegisterActivity value) {
		this.activity = value;
	}

	/**
	 * 快速注册
	 */
	@Override
	public final void onClick(final View v) {
		this.activity.moveIndicator(0);
		this.activity.quickTab.setTextColor(ToastUtils.getColor2(this.activity.context,
				R.color.textColor));
		this.activity.normalTab.setTextColor(ToastUtils
				.getColor2(this.activity.context,
						R.color.spinner_dxb_text_content_color_default));
		// Fragment 管理类
		final FragmentManager fm = this.activity.getSupportFragmentManager();

		// 开启Fragment事务
		final FragmentTransaction transaction = fm.beginTransaction();

		// A fresh fragment is built on every click, so input in the previous instance is lost.
		// Each switch is also added to the back stack, so Back steps through earlier tab switches
		// before leaving the screen.
		this.activity.quickFragment = new RegisterQuickFragment();

		// 使用当前Fragment的布局替代id为content的控件
		transaction.replace(R.id.fl_content, this.activity.quickFragment);

		// 把事务添加到Activity栈
		transaction.addToBackStack(null);
		// 提交
		transaction.commit();
	}

}
