/*
 * Opens WebActivity on the investment terms page, passing a localized title and a fixed URL under
 * "initValues". Unlike the agreement page, this page is the same for every project type.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.ToastUtils;

// 须知
final class ProjectDetailTermsListener implements View.OnClickListener {

	final ProjectDetailActivity activity;

	ProjectDetailTermsListener(ProjectDetailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, WebActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", ToastUtils.getString2(activity.context,
				R.string.str_finance_invest_terms));
		bundle.putString("url", "http://www.lending-app.example/app/xymb/tzbz.html");
		intent.putExtra("initValues", bundle);
		activity.context.startActivity(intent);
	}
}
