/*
 * Recovers a password by SMS code. The initValues flag picks login mode (1) or withdrawal mode
 * (2), which sets the title and, in mode 2, starts userId from the app token. requestVerifyCode
 * sends phone and type, plus userId and login token for type 2, each type with its own callback.
 * handleResult then reads result, resets submitting and saves the userId returned by the server.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Map;

/**
 * 找回密码：手机号获取短信验证码，凭验证码进入重设密码页面
 */
public class FindPasswordActivity extends BaseActivity {

	private TextView backText;
	private TextView titleText;

	EditText phoneInput;
	EditText codeInput;
	Button sendCodeButton;
	private Button nextButton;

	String phone;
	String code;
	/** 验证码请求返回的用户id，传给重设密码页面 */
	String userId;

	/** 找回登录密码还是提现密码的标识--1--登录密码，2--提现密码 */
	int flag = 1;

	Map<String, Object> result;
	/**
	 * handleResult resets this to false whenever a reply is handled, whatever the outcome.
	 */
	boolean submitting = false;

	Handler handler = new FindPasswordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);

		try {
			backText = (TextView) findViewById(R.id.top_left_close);
			titleText = (TextView) findViewById(R.id.top_text);
			phoneInput = (EditText) findViewById(R.id.find_password_phone);
			codeInput = (EditText) findViewById(R.id.find_password_code);
			sendCodeButton = (Button) findViewById(R.id.find_password_send);
			nextButton = (Button) findViewById(R.id.find_password_next);
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			// A missing bundle or key leaves flag at 1. Any value other than 2 also gets the
			// login-password title.
			Bundle bundle = getIntent().getBundleExtra("initValues");
			if (bundle != null && bundle.containsKey("flag")) {
				flag = bundle.getInt("flag");
			}
			if (flag == 2) {
				titleText.setText(R.string.find_withdrawal_password);
				// In withdrawal mode userId starts as the app token instead of waiting for a
				// reply.
				userId = ((MyApplication) getApplication()).getToken();
			} else {
				titleText.setText(R.string.find_password);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			backText.setOnClickListener(new FindPasswordCloseListener(this));
			sendCodeButton.setOnClickListener(new FindPasswordSendCodeListener(this));
			nextButton.setOnClickListener(new FindPasswordNextListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 发送短信验证码，type--1--登录密码，2--提现密码
	 */
	static void requestVerifyCode(FindPasswordActivity activity, int type) {
		try {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("phone", activity.phone);
			params.addQueryStringParameter("type", String.valueOf(type));
			// A type other than 1 or 2 sends nothing, so no callback fires and handleResult is not
			// reached for this call.
			switch (type) {
			case 1:
				new HttpUtils().send(HttpRequest.HttpMethod.POST,
						"https://www.app-server.example/app/user/password/sendCode.htm", params,
						new FindPasswordCallback(activity));
				break;
			case 2:
				// Only type 2 adds userId and the login token. Type 1 sends just phone and type.
				params.addQueryStringParameter("userId", activity.userId);
				params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",
						((MyApplication) activity.getApplication()).getLoginToken());
				new HttpUtils().send(HttpRequest.HttpMethod.POST,
						"https://www.app-server.example/app/user/password/sendCode.htm", params,
						new FindPasswordSecondCallback(activity));
				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 处理验证码请求结果，成功时记下用户id
	 */
	static void handleResult(FindPasswordActivity activity) {
		try {
			activity.submitting = false;
			if (activity.result != null) {
				if ("1".equals(activity.result.get("resultCode"))) {
					// This replaces any earlier userId, including the token set in onCreate for
					// mode 2.
					activity.userId = StringUtils.valueOf(activity.result.get("userId"));
					ToastUtils.showToastRes(activity.context, R.string.get_code_success);
				} else {
					String message = (String) activity.result.get("resultMsg");
					ToastUtils.showToast(activity.context, message);
					// Only mode 2 reacts to the session-expired message by opening LoginActivity.
					// In mode 1 the message is just shown.
					if (activity.flag == 2 && "您还未登录或会话已过期，请重新登录".equals(message)) {
						Intent intent = new Intent(activity.context, LoginActivity.class);
						activity.context.startActivity(intent);
					}
				}
			} else {
				// A null result means the callback had no reply to parse.
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
