/*
 * Signs a user in with account name and password. onCreate pre-fills the account field from
 * AccountPrefs and wires the buttons. sendLogin posts the accountName and password fields with
 * HttpUtils to LoginRequestCallback, and handleLoginResult reads loginResult. On success it saves
 * the user id as the token in MyApplication, which GoodsCartActivity then reads as its userId. It
 * also stores the credentials in both MyApplication and AccountPrefs, then finishes the page.
 */
package com.valvato.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.prefs.AccountPrefs;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Map;

public class LoginActivity extends BaseActivity {
	
	/** 输入的账号 */
	EditText accountEdit;
	
	/** 输入的密码 */
	EditText passwordEdit;
	
	/** 返回上一页的button */
	private TextView backButton;
	
	/** 页面标题 */
	private TextView titleText;
	
	/** 注册的超链接 */
	private TextView registerButton;
	
	/** 忘记密码的超链接 */
	private TextView forgotPasswordButton;
	
	/** 登录的button */
	private Button loginButton;
	
	/** 用户输入的用户名 */
	String accountName;
	
	/** 用户输入的密码 */
	String password;
	
	/** 是否正在登录 */
	boolean loggingIn = false;
	
	/** 账号信息获取 */
	AccountPrefs accountStore;
	
	/** 登录结果 */
	Map<String, Object> loginResult;
	
	/** 接受消息 */
	Handler handler = new LoginHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		try {
			accountEdit = (EditText) findViewById(R.id.login_username);
			passwordEdit = (EditText) findViewById(R.id.login_password);
			backButton = (TextView) findViewById(R.id.top_left_close);
			titleText = (TextView) findViewById(R.id.top_text);
			registerButton = (TextView) findViewById(R.id.top_right_menu);
			registerButton.setVisibility(View.VISIBLE);
			forgotPasswordButton = (TextView) findViewById(R.id.find_password);
			loginButton = (Button) findViewById(R.id.login_submit);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		
		try {
			titleText.setText(R.string.login_text);
			registerButton.setText(R.string.register_text);
			// The last saved account name is shown so the user usually only types the password.
			accountStore = new AccountPrefs(context);
			accountName = accountStore.getUsername();
			accountEdit.setText(accountName);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		
		try {
			backButton.setOnClickListener(new LoginCloseClickListener(this));
			forgotPasswordButton.setOnClickListener(new LoginFindPasswordClickListener(this));
			registerButton.setOnClickListener(new LoginRegisterClickListener(this));
			loginButton.setOnClickListener(new LoginSubmitClickListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		
	}
	
	/**
	 * 发送登录请求
	 */
	static void sendLogin(LoginActivity activity) {
		// accountName and password are read from fields, not from the edit boxes, so they must be
		// set before this is called.
		try {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("accountName", activity.accountName);
			params.addQueryStringParameter("password", activity.password);
			HttpUtils http = new HttpUtils();
			http.send(HttpMethod.POST, "https://www.app-host.example/app/user/login.htm", params,
					new LoginRequestCallback(activity));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
	
	/**
	 * 处理登录结果，成功后保存账号信息并关闭页面
	 */
	static void handleLoginResult(LoginActivity activity) {
		try {
			// The flag and the progress dialog are reset first, so success, failure and a null
			// reply all unlock the page.
			activity.loggingIn = false;
			activity.progressDialog.dismiss();
			if (activity.loginResult != null && !"".equals(activity.loginResult)) {
				if ("1".equals(activity.loginResult.get("resultCode"))) {
					ToastUtils.showToastRes(activity.context, R.string.login_success);
					// The user id becomes the token that other pages send as userId; the value
					// under the fixed key is stored as the device id.
					String userId = StringUtils.valueOf(activity.loginResult.get("userId"));
					String deviceId = StringUtils.valueOf(activity.loginResult.get("136a3d03-9748-4f83-a54f-9b2a93f979a0"));
					((MyApplication) activity.getApplication()).setToken(userId);
					((MyApplication) activity.getApplication()).setAccountName(activity.accountName);
					((MyApplication) activity.getApplication()).setPassword(activity.password);
					((MyApplication) activity.getApplication()).setDeviceId(deviceId);
					// Both name and password are persisted, so the next onCreate pre-fills the
					// account field.
					activity.accountStore.setUsername(activity.accountName);
					activity.accountStore.setPassword(activity.password);
					((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					// The keyboard is hidden before finish so it does not stay up over the
					// previous page.
					activity.finish();
				} else {
					// On failure the server's resultMsg is shown as sent, with no local message.
					String message = (String) activity.loginResult.get("resultMsg");
					ToastUtils.showToast(activity.context, message);
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.load_failed);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
	
}
