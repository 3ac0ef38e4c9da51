/*
 * Opens WebActivity on the loan agreement page that matches the current project type. It passes a
 * localized title and the agreement URL through an "initValues" bundle.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.ToastUtils;

//借贷协议
final class ProjectDetailAgreementListener implements View.OnClickListener {

	final ProjectDetailActivity activity;

	ProjectDetailAgreementListener(ProjectDetailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, WebActivity.class);
		Bundle bundle = new Bundle();
		// Types 0 to 2 share one agreement, type 3 has its own, and types 4 and 5 share a third.
		// For any other type the bundle gets no title and no URL, so WebActivity opens without
		// either.
		if (activity.projectType == 0
				|| activity.projectType ==1|| activity.projectType ==2) {
			bundle.putString("title", ToastUtils.getString2(activity.context,
					R.string.str_finance_cjhxy));
			bundle.putString("url",
					"http://www.lending-app.example/app/xymb/cjhxy.html");
		} else if (activity.projectType == 3) {
			bundle.putString("title", ToastUtils.getString2(activity.context,
					R.string.str_finance_ljhxy));
			bundle.putString("url",
					"http://www.lending-app.example/app/xymb/ljhxy.html");
		} else if (activity.projectType == 4 || activity.projectType == 5) {
			bundle.putString("title", ToastUtils.getString2(activity.context,
					R.string.str_finance_djhxy));
			bundle.putString("url",
					"http://www.lending-app.example/app/xymb/djhxy.html");
		}
		intent.putExtra("initValues", bundle);
		activity.context.startActivity(intent);
	}
}
