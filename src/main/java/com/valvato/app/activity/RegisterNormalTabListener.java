/*
 * Switches registration to the normal tab. It moves the indicator to position 1, gives normalTab
 * the text colour and quickTab the default spinner colour, and replaces the fl_content container
 * with a new RegisterNormalFragment. RegisterQuickTabListener does the same for position 0.
 */
package com.valvato.app.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valvato.app.R;
import com.valvato.app.fragment.RegisterNormalFragment;
import com.valvato.app.utils.ToastUtils;

final class RegisterNormalTabListener implements android.view.View.OnClickListener {
	
	final NewUserRegisterActivity activity;

	RegisterNormalTabListener(NewUserRegisterActivity value) {
		this.activity = value;
	}

	/**
	 * 普通注册
	 */
	@Override
	public final void onClick(final View v) {
		this.activity.moveIndicator(1);
		this.activity.quickTab.setTextColor(ToastUtils
				.getColor2(this.activity.context,
						R.color.spinner_dxb_text_content_color_default));
		this.activity.normalTab.setTextColor(ToastUtils
				.getColor2(this.activity.context,
						R.color.textColor));

		// Fragment 管理类
		final FragmentManager fm = this.activity.getSupportFragmentManager();

		// 开启Fragment事务
		final FragmentTransaction transaction = fm.beginTransaction();

		// A fresh fragment is built on every click, so input in the previous instance is not
		// carried over. Each switch is also added to the back stack, so Back undoes tab switches
		// one at a time before leaving the screen.
		this.activity.normalFragment = new RegisterNormalFragment();

		// 使用当前Fragment的布局替代id为content的控件
		transaction.replace(R.id.fl_content, this.activity.normalFragment);

		// 把事务添加到Activity栈
		transaction.addToBackStack(null);
		// 提交
		transaction.commit();
	}

}
