/*
 * Lets a logged-in user set a withdrawal password by typing it twice and submitting. onCreate
 * finds the inputs and three layout rows, then attaches back, text-change and submit listeners
 * that hold this activity. submitPassword posts the user id, login token and both passwords.
 * handleResult reads the shared result map to finish with RESULT_OK, show the server's error, or
 * open login.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Map;

/**
 * 设置提现密码页面
 */
public class SetWithdrawalPasswordActivity  extends BaseActivity{


	/**
	 * Taken from the application's token in onCreate, not from the intent.
	 */
	String userId;
	
	/**
	 * 设置提现密码页面标题
	 */
	private TextView titleText;
	
	private TextView backText;
	
	EditText passwordInput;
	EditText repasswordInput;
	private Button submitButton;
	
	LinearLayout firstRow, secondRow, thirdRow;

	/**
	 * Read as they stand by submitPassword, so they must be set before it is called.
	 */
	String password;
	String repassword;

	Map<String,Object> result;
	/**
	 * Reset to false at the start of handleResult for every response.
	 */
	boolean loading = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_withdrawal_password);
		
		
		//初始化导航
		try {
			backText = (TextView)findViewById(R.id.btnNaviLeft);
			this.titleText = (TextView) findViewById(R.id.nav_title_text);
			passwordInput = (EditText)findViewById(R.id.withdraw_password_input);
			repasswordInput = (EditText)findViewById(R.id.withdraw_repassword_input);
			submitButton = (Button)findViewById(R.id.btn_save);
			firstRow = (LinearLayout) findViewById(R.id.first_row);
			secondRow = (LinearLayout) findViewById(R.id.second_row);
			thirdRow = (LinearLayout) findViewById(R.id.third_row);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		try {
			titleText.setText(R.string.set_withdrawal_password);
			userId = ((MyApplication)this.getApplication()).getToken();
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	
		try {
			
		
			backText.setOnClickListener(new SetWithdrawalPasswordBackListener(this));		
			this.passwordInput.addTextChangedListener(new SetWithdrawalPasswordTextWatcher(this));
		this.submitButton.setOnClickListener(new SetWithdrawalPasswordSubmitListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 提交提现密码
	 */
	static void submitPassword(SetWithdrawalPasswordActivity activity) {
		// No code is sent here; the call returns at once and the callback is given the activity to
		// handle the response.
		try {
			RequestParams requestParams = new RequestParams();
			requestParams.addQueryStringParameter("userId", activity.userId);
			requestParams.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",
					((MyApplication) activity.getApplication()).getLoginToken());
			requestParams.addQueryStringParameter("password", activity.password);
			requestParams.addQueryStringParameter("repassword", activity.repassword);
			new HttpUtils().send(HttpRequest.HttpMethod.POST,
					"https://www.app-server.example/app/user/account/setWithdrawalPassword.htm", requestParams,
					new SetWithdrawalPasswordRequestCallback(activity));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 处理提交结果
	 */
	static void handleResult(SetWithdrawalPasswordActivity activity) {
		try {
			activity.loading = false;
			if (activity.result != null && !"".equals(activity.result)) {
				if ("1".equals(activity.result.get("resultCode"))) {
					ToastUtils.showToastRes(activity.context, R.string.set_withdrawal_password_success);
					// RESULT_OK with an empty intent tells a screen that launched this one for a
					// result that the password was set.
					activity.setResult(RESULT_OK, new Intent());
					activity.finish();
				} else {
					String message = (String) activity.result.get("resultMsg");
					ToastUtils.showToast(activity.context, message);
					// Only this exact server message for a missing or expired login opens the
					// login screen; other errors are only shown.
					if ("您还未登录或会话已过期，请重新登录".equals(message)) {
						Intent intent = new Intent(activity.context, LoginActivity.class);
						activity.context.startActivity(intent);
					}
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
	

	/**
	 * Created at construction, before onCreate, and given this activity.
	 */
	Handler handler = new SetWithdrawalPasswordHandler(this);

}
