/*
 * Opens the project detail "more" screen for the current project. It passes the project type and,
 * depending on that type, either the plan data or the bid data inside an "initValues" bundle.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

// 更多信息
final class ProjectDetailMoreListener implements View.OnClickListener {

	/** 上下文 */

	final ProjectDetailActivity activity;

	ProjectDetailMoreListener(ProjectDetailActivity createActivity) {
		activity = createActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, ProjectDetailMoreActivity.class);
		Bundle bundle = new Bundle();
		// Types 0 to 3 carry planInfo and types 4 and 5 carry bidInfo. Any other type sends only
		// the type number, with no data object.
		if (activity.projectType == 0
				|| activity.projectType ==1|| activity.projectType ==2|| activity.projectType ==3) {
			bundle.putSerializable("planInfo",
					activity.planInfo);
		} else if (activity.projectType == 4 || activity.projectType == 5) {
			bundle.putSerializable("bidInfo",
					activity.bidInfo);
		}
		bundle.putInt("type", activity.projectType);
		intent.putExtra("initValues", bundle);
		activity.startActivity(intent);
	}
}
