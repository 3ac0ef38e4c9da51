/*
 * Casts the fragment's activity to MainActivity and sets checkByHand before calling
 * sendRequest(1), so the flag is already set when that request is made. Any other host activity
 * makes the cast throw.
 */
package com.valvato.app.fragment;

import android.view.View;

import com.valvato.app.MainActivity;

/**
 * 检查更新：与启动时相同的版本检测，已是最新版本时提示用户
 */
final class MoreUpdateClickListener implements View.OnClickListener {
	MoreUpdateClickListener(MoreFragment paramMoreFragment) {
		moreFragment = paramMoreFragment;
	}

	public final void onClick(View paramView) {
		MainActivity mainActivity = (MainActivity) moreFragment.activity;
		mainActivity.checkByHand = true;
		mainActivity.sendRequest(1);
	}

	final MoreFragment moreFragment;
}
