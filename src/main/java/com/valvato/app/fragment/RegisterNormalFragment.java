/*
 * Inflates the normal registration form and underlines its agreement text. handleResult reacts
 * only to bad results held in result. A resultCode other than '1' shows a load-failed toast, and a
 * resultMsg equal to a fixed message also opens LoginActivity. A null result shows a network
 * toast, and a successful result does nothing here.
 */
package com.valvato.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.activity.LoginActivity;
import com.valvato.app.base.BaseFragment;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Map;

public class RegisterNormalFragment extends BaseFragment {

	private String userId;
	private TextView agreementText;

	Map<String, Object> result;

	private Handler handler = new RegisterNormalHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so no container layout params apply.
		rootView = inflater.inflate(R.layout.f_register_normal, null);
		activity = getActivity();

		try 
		{
			// If the lookup fails, agreementText stays null, and the underline step below throws
			// and is logged.
			agreementText = (TextView) rootView.findViewById(R.id.tv_agreement);
		} 
		catch (Exception e) 
		{
			LogUtils.logException(e);
		}

		try 
		{
			// The cast needs a host Activity whose application is MyApplication; if it fails, the
			// catch also skips the underline step below.
			userId = ((MyApplication) ((Activity) activity).getApplication()).getToken();

			// setFlags replaces the whole flag set with the underline flag, so any other paint
			// flags on this text are cleared.
			agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		}
		catch (Exception e) 
		{
			LogUtils.logException(e);
		}

		return rootView;

	}

	// Reports a failed server result and sends the user to login when the session expired
	static void handleResult(RegisterNormalFragment fragment) 
	{
		try 
		{
			if (fragment.result != null && !"".equals(fragment.result)) 
			{
				// A successful resultCode of '1' falls through with no action.
				if (!"1".equals(fragment.result.get("resultCode"))) 
				{
					ToastUtils.showToastRes(fragment.activity, R.string.load_data_failed);

					// LoginActivity opens only on an exact match of resultMsg with this fixed
					// message.
					if ("\u60a8\u8fd8\u672a\u767b\u5f55\u6216\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55"
							.equals((String) fragment.result.get("resultMsg"))) 
					{
						Intent intent = new Intent(fragment.activity, LoginActivity.class);
						fragment.activity.startActivity(intent);
					}
				}
			} 
			else 
			{
				// A null result is reported as a network failure.
				ToastUtils.showToastRes(fragment.activity, R.string.network_not_work);
			}
		} 
		catch (Exception e) 
		{
			LogUtils.logException(e);
		}
	}
}
