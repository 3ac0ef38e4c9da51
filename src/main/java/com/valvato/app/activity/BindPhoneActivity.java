/*
 * Lets the signed-in user request a verification code for a phone number and then bind that number
 * to the account. onCreate reads the screen mode and the user token, then attaches the click
 * listeners. The static sendRequest posts to the server using the phone, code, type and userId
 * fields held on the activity. Each reply is kept in sendResult or bindResult and handled by the
 * matching handle method, which clears loading and reacts to the resultCode. A successful bind
 * closes the screen and hands the phone number back to the caller.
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
import com.valvato.app.utils.ToastUtils;

import java.util.Map;

public class BindPhoneActivity extends BaseActivity {

	private TextView backView;
	private TextView titleView;
    EditText phoneEdit;
    EditText codeEdit;
    Button sendCodeButton;
    private Button submitButton;

	String phone;
	String code;
	Map<String, Object> sendResult;
	Map<String, Object> bindResult;
	String userId;
	String type;
	/**
	 * Both result handlers reset this to false before anything else, so it is false again even
	 * when the reply is missing or reading it throws.
	 */
	boolean loading = false;

	Handler handler = new BindPhoneCodeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);

		try {
		    backView = (TextView) findViewById(R.id.back);
			titleView = (TextView) findViewById(R.id.title);
			phoneEdit = (EditText) findViewById(R.id.phone_number);
			codeEdit = (EditText) findViewById(R.id.verify_code);
			sendCodeButton = (Button) findViewById(R.id.send_verifycode);
			submitButton = (Button) findViewById(R.id.bind_confirm);
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}

		try {
			// type comes from the caller's "initValues" bundle; when it is absent, type stays null
			// and the title keeps its layout text.
			Bundle bundle = getIntent().getBundleExtra("initValues");
			if (bundle != null && bundle.containsKey("type")) {
				type = bundle.getString("type");
				// Only the exact string "band" selects the bind title; any other value, including
				// a different letter case, shows the new-phone title.
				if ("band".equals(type)) {
					titleView.setText(R.string.bind_phone);
				} else {
					titleView.setText(R.string.bind_new_phone);
				}
			}

			// The application token doubles as the userId parameter in both requests.
			userId = ((MyApplication) getApplication()).getToken();
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}

		try {
			backView.setOnClickListener(new BindPhoneCloseListener(this));
			sendCodeButton.setOnClickListener(new BindPhoneGetCodeListener(this));
			submitButton.setOnClickListener(new BindPhoneSubmitListener(this));
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	// requestType：1 发送验证码，2 绑定手机
	static void sendRequest(BindPhoneActivity activity, int requestType) {
		try {
			// Reads phone, code, type and userId straight from the activity, so they must be set
			// before the call: type 1 needs phone, and type 2 also needs code. Any other request
			// type builds params but sends nothing.
			RequestParams params = new RequestParams();
			switch (requestType) {
				case 1: {
					params.addQueryStringParameter("userId", activity.userId);
					params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",
							((MyApplication) activity.getApplication()).getLoginToken());
					params.addQueryStringParameter("phone", activity.phone);
					params.addQueryStringParameter("type", activity.type);
					new HttpUtils().send(HttpRequest.HttpMethod.POST, "https://www.shop.example/app/user/account/send.htm",
							params, new BindPhoneCodeCallBack(activity));
					break;
				}
				case 2: {
					params.addQueryStringParameter("userId", activity.userId);
					params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",
							((MyApplication) activity.getApplication()).getLoginToken());
					params.addQueryStringParameter("phone", activity.phone);
					params.addQueryStringParameter("code", activity.code);
					params.addQueryStringParameter("type", activity.type);
					// Binding sends the same parameters as the code request plus code, to a
					// separate endpoint with its own callback.
					new HttpUtils().send(HttpRequest.HttpMethod.POST,
							"https://www.shop.example/app/user/account/bindPhone.htm", params, new BindPhoneVerifyCallBack(activity));
					break;
				}
				default:
					break;
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	/**
	 * Success means resultCode equals the String "1", so a numeric 1 or a missing key falls to the
	 * error branch, which shows the server's resultMsg.
	 */
	static void handleSendCodeResult(BindPhoneActivity activity) {
		try {
			activity.loading = false;
			if (activity.sendResult != null && !"".equals(activity.sendResult)) {
				if ("1".equals(activity.sendResult.get("resultCode"))) {
					ToastUtils.showToastRes(activity.context, R.string.get_code_success);
				} else {
					String message = (String) activity.sendResult.get("resultMsg");
					ToastUtils.showToast(activity.context, message);
					// 会话过期时跳转到登录页
					if ("您还未登录或会话已过期，请重新登录".equals(message)) {
						Intent intent = new Intent(activity.context, LoginActivity.class);
						activity.context.startActivity(intent);
					}
				}
			} else {
				// A null sendResult means no usable reply arrived, so a generic network message is
				// shown instead.
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	/**
	 * Applies the same checks as handleSendCodeResult to bindResult, but on success returns the
	 * bound number to the caller.
	 */
	static void handleBindResult(BindPhoneActivity activity) {
		try {
			activity.loading = false;
			if (activity.bindResult != null && !"".equals(activity.bindResult)) {
				if ("1".equals(activity.bindResult.get("resultCode"))) {
					ToastUtils.showToastRes(activity.context, R.string.bind_phone_success);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The number is returned under "phone" inside an "initValues" bundle, the same
					// bundle key this screen reads its own input from.
					bundle.putString("phone", activity.phone);
					intent.putExtra("initValues", bundle);
					// -1 is Activity.RESULT_OK, so the caller sees success; the result is set
					// before finish() so it is delivered when the screen closes.
					activity.setResult(-1, intent);
					activity.finish();
				} else {
					String message = (String) activity.bindResult.get("resultMsg");
					ToastUtils.showToast(activity.context, message);
					// 会话过期时跳转到登录页
					if ("您还未登录或会话已过期，请重新登录".equals(message)) {
						Intent intent = new Intent(activity.context, LoginActivity.class);
						activity.context.startActivity(intent);
					}
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

}
