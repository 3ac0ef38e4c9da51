/*
 * Opens the shared web screen for the about-us page. The initValues bundle carries a "title" taken
 * from the about_us string resource and a fixed "url" literal.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.R;
import com.valvato.app.activity.WebActivity;
import com.valvato.app.utils.ToastUtils;

final class MoreAboutUsWebClickListener implements View.OnClickListener {
	MoreAboutUsWebClickListener(MoreFragment paramMoreFragment) {
		moreFragment = paramMoreFragment;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent(moreFragment.context, WebActivity.class);
		Bundle localBundle = new Bundle();
		localBundle.putString("title", ToastUtils.getString2(moreFragment.context,
				R.string.about_us));
		// The page address is a fixed literal, so pointing to another page means changing it here.
		localBundle.putString("url", "http://www.shop.example/app/gywm/index.html");
		localIntent.putExtra("initValues", localBundle);
		moreFragment.context.startActivity(localIntent);
	}

	final MoreFragment moreFragment;
}
