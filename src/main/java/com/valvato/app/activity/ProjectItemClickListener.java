/*
 * Opens the project detail screen for a tapped list row. It passes the row's id and the current
 * project type in an "initValues" bundle.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

// ListView适配器监听
final class ProjectItemClickListener implements AdapterView.OnItemClickListener {

	/** 上下文 */

	final ProjectActivity activity;

	ProjectItemClickListener(ProjectActivity createActivity) {
		activity = createActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		Intent intent = new Intent(activity.context, ProjectDetailActivity.class);
		Bundle bundle = new Bundle();
		
		// The adapter and id depend on projectType: plan id for 0 to 3, bid id for 4, and the debt
		// item's bid id for 5. For other types the bundle carries only the type, with no "id".
		if(activity.projectType == 0 ||activity.projectType == 1||activity.projectType == 2||activity.projectType == 3){
			//判断不同的tab的确认标的ID
			bundle.putString("id", activity.planAdapter.getItemAt(position).getPlanId());
			
		}else if(activity.projectType == 4){
			bundle.putString("id", activity.bidAdapter.itemAt(position).getId());
			
		}else if(activity.projectType == 5){
	
			bundle.putString("id", activity.debtAdapter.getItemAt(position).getBidId());
		}
		
		bundle.putInt("type", activity.projectType);
		intent.putExtra("initValues", bundle);
		activity.startActivity(intent);
	}
}
