package com.valvato.app.activity;

import android.view.View;

final class ProjectPopupClickListener implements View.OnClickListener {

		/** 上下文 */

   final ProjectActivity activity;

			ProjectPopupClickListener(ProjectActivity createActivity) {
				activity = createActivity;
		}

			@Override
			public final void onClick(View v) {
				
				// Closes the buy popup, same as the cancel button.
				ProjectActivity.dismissPopup(activity.buyDebtPopup);
			}
		}
