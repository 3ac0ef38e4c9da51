/*
 * Base for support fragments offering the same toast-and-open-login redirect as the activity
 * bases, using the hosting activity captured in onAttach.
 */
package com.valvato.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valvato.app.R;
import com.valvato.app.activity.LoginActivity;
import com.valvato.app.utils.ToastUtils;

/**
 * rootView is assigned by subclasses; activity and context are the hosting activity, set on attach.
 */
public abstract class BaseFragment extends Fragment {

	public View rootView;
	public Context context;
	public FragmentActivity activity;

	@Override
	public void onAttach(Activity a) {
		super.onAttach(a);
		// The cast requires a FragmentActivity host; redirectToLogin needs the fragment attached,
		// since starting an activity from a detached fragment throws and is only printed.
		activity = (FragmentActivity) a;
		context = a;
	}

	public final void redirectToLogin() {
		try {
			ToastUtils.showToastRes(this.context, R.string.warning_reflogin);
			this.startActivity(new Intent(this.context, LoginActivity.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
