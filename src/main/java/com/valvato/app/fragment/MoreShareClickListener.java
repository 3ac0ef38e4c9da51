package com.valvato.app.fragment;

import android.view.View;

import com.valvato.app.utils.ShareUtils;

/**
 * Starts a share with fixed title, text, image and link; results go to the fragment's handler and
 * the logo file at logoPath.
 */
final class MoreShareClickListener implements View.OnClickListener {
	MoreShareClickListener(MoreFragment paramMoreFragment) {
		moreFragment = paramMoreFragment;
	}

	public final void onClick(View paramView) {
		ShareUtils.share(moreFragment.context.getApplicationContext(),
				moreFragment.handler, "正品低价 任性嗨起来",
				"坚持低价正品,悠畅精致生活",
				"http://www.shop.example/images/banner_01.jpg",
				moreFragment.logoPath, "http://m.shop.example");
	}

	final MoreFragment moreFragment;
}
