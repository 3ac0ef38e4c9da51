/*
 * Base for support-library activities, mirroring the plain activity base: onCreate points context
 * at the activity, builds a progress dialog with the please-wait message that outside touches
 * cannot dismiss, and registers the activity with MyApplication, which onDestroy undoes.
 * Subclasses must call super.onCreate before using context or progressDialog. redirectToLogin
 * shows the re-login toast and opens LoginActivity, printing any failure.
 */
package com.valvato.app.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.activity.LoginActivity;
import com.valvato.app.utils.ToastUtils;

public abstract class BaseFragmentActivity extends FragmentActivity {

	public Context context;
	public ProgressDialog progressDialog;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;

		// 创建一个进度对话框
		ProgressDialog dialog = new ProgressDialog(this.context);

		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage(ToastUtils
				.getString2(this.context, R.string.please_wait));

		this.progressDialog = dialog;

		MyApplication.getInstance().pushActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		MyApplication.getInstance().removeActivity(this);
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
