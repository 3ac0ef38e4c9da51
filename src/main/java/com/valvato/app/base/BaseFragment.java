package com.valvato.app.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valvato.app.R;
import com.valvato.app.activity.LoginActivity;
import com.valvato.app.utils.ToastUtils;

/**
 * Neither rootView nor context is assigned here. Subclasses must set context before calling
 * redirectToLogin.
 */
public abstract class BaseFragment extends Fragment {

	public View rootView;
	public Context context;

	/**
	 * With context still unset, this fails inside the try and only prints the stack trace.
	 */
	public final void redirectToLogin() {
		try {
			ToastUtils.showToastRes(this.context, R.string.warning_reflogin);
			this.startActivity(new Intent(this.context, LoginActivity.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
