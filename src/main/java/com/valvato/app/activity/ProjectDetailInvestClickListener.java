/*
 * Handles the invest button on the project detail screen. With no current user it sends the
 * visitor to login. Otherwise it starts ProjectInvestmentActivity with a bundle under "initValues"
 * that holds the project type and the matching project object.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.utils.StringUtils;

/**
 * 项目详情投标点击事件
 */
final class ProjectDetailInvestClickListener implements View.OnClickListener {
	final ProjectDetailActivity activity;

	ProjectDetailInvestClickListener(final ProjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		if (StringUtils.isEmpty(activity.currentUser)) {
			activity.redirectToLogin();
		} else {
			final Intent intent = new Intent(activity.context,
					ProjectInvestmentActivity.class);
			final Bundle bundle = new Bundle();
			// Types 0 to 3 pass planInfo and types 4 and 5 pass bidInfo, each under its own key;
			// any other type puts only "type" in the bundle.
			if (activity.projectType == 0) {
				bundle.putSerializable("planInfo", activity.planInfo);
			} else if (activity.projectType == 1) {
				bundle.putSerializable("planInfo", activity.planInfo);
			} else if (activity.projectType == 2) {
				bundle.putSerializable("planInfo", activity.planInfo);
			} else if (activity.projectType == 3) {
				bundle.putSerializable("planInfo", activity.planInfo);
			} else if (activity.projectType == 4) {
				bundle.putSerializable("bidInfo", activity.bidInfo);
			} else if (activity.projectType == 5) {
				bundle.putSerializable("bidInfo", activity.bidInfo);
			}
			bundle.putInt("type", activity.projectType);
			intent.putExtra("initValues", bundle);
			activity.startActivity(intent);
		}
	}
}
