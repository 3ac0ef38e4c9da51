/*
 * Click handling for the comment tabs of CommentShowActivity. The all tab builds a fresh
 * CommentAllFragment, keeps it in allFragment and passes it to show. The other tab listeners call
 * show with their own fragment, title list and index.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.fragment.CommentAllFragment;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.List;

/**
 * Tab "all" (0): shows every comment of the goods. show() is shared by the five tab listeners.
 */
final class AllTabClickListener implements View.OnClickListener {

	final CommentShowActivity activity;

	AllTabClickListener(CommentShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A fresh fragment is made on every click because show calls setArguments on it, which an
		// already added fragment would refuse.
		activity.allFragment = new CommentAllFragment();
		show(activity, activity.allFragment, activity.allTabTitles, 0);
	}

	/**
	 * Puts the tab's fragment (with the goods) into comment_container, colours the tab's texts as
	 * selected and the others' as not, and moves the cursor under the tab.
	 */
	static void show(CommentShowActivity activity, Fragment fragment, List<TextView> selected, int tab) {
		try {
			Bundle args = new Bundle();
			args.putSerializable("goodInfo", activity.goodInfo);
			fragment.setArguments(args);
			FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.comment_container, fragment);
			ft.commit();
			// Title lists in tab index order. The selected list is matched by reference, so
			// callers must pass the very list held on the activity.
			List<?>[] tabs = { activity.allTabTitles, activity.pictureTabTitles, activity.goodTabTitles,
					activity.middleTabTitles, activity.mistakeTabTitles };
			for (List<?> titles : tabs) {
				int color = ToastUtils.getColor2(activity,
						titles == selected ? R.color.title_text_selected_color : R.color.title_text_color);
				for (Object title : titles) {
					((TextView) title).setTextColor(color);
				}
			}
			activity.moveCursor(tab);
		} catch (Exception e) {
			// Any exception stops the remaining steps and is only logged.
			LogUtils.logException(e);
		}
	}
}
