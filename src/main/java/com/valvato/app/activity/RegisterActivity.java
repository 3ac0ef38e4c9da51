/*
 * Registration screen that posts an account name, password, confirmation password and optional
 * code, then stores the new credentials and closes. onCreate binds the views, creates accountStore
 * and attaches the listeners, each built with this activity. sendRegisterRequest reads
 * accountName, password, newPassword and code, which must be filled before it runs.
 * handleRegisterResult reads result and writes the login details into the application object and
 * accountStore.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.prefs.AccountPrefs;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Map;

public class RegisterActivity extends BaseActivity {
	/***页面输入 ***/
	EditText accountNameInput;//注册账户名输入框
	EditText passwordInput;//登录密码输入框
	EditText newPasswordInput;//新密码输入框
	EditText codeInput;//验证码输入框

	/***按钮***/
	private Button registerButton;//注册按钮
	
	/***输入控件***/
	private CheckBox agreeCheckBox;//是否同意协议的选项框
	private TextView loginLink;//返回登录连接
	private TextView titleText;//页面标题
	private TextView protocolLink;//服务协议和隐私声明
	
	/***页面变量***/
	String accountName;//注册账户名
	String password;//登录密码
	String newPassword;//确认密码
	String code;//验证码
	
	/***参数***/
	boolean agreeEnabled=true;//是否勾选协议
	
	/***返回结果***/
	Map<String,Object> result;//注册结果
	
	/***其他表量***/
	boolean requesting = false;//是否正在请求，true表示正在请求，false表示没有请求
	
	AccountPrefs accountStore;//存储账户信息对象
	
	/***处理消息的Handler***/
	Handler handler = new RegisterHandler(this);
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        try{
        	accountNameInput = (EditText)findViewById(R.id.et_register_account);
			passwordInput = (EditText)findViewById(R.id.et_register_password);
			newPasswordInput = (EditText)findViewById(R.id.et_register_new_password);
			codeInput = (EditText)findViewById(R.id.et_register_code);
        	agreeCheckBox = (CheckBox)findViewById(R.id.cb_register_agree);
        	// The title back button serves as the return-to-login link and gets
        	// RegisterCloseListener.
        	loginLink = (TextView)findViewById(R.id.btn_title_back);
        	titleText = (TextView)findViewById(R.id.tv_title);
        	protocolLink = (TextView)findViewById(R.id.tv_register_protocol);
        	registerButton = (Button)findViewById(R.id.btn_register);
        }catch(Exception e){
        	LogUtils.logException(e);
        }
        try{
        	titleText.setText(R.string.register_title);//设置页面标题
        	// If accountStore is not created here, the success path in handleRegisterResult throws
        	// after updating the application fields, and finish is skipped.
        	accountStore = new AccountPrefs(context);
        }catch(Exception e){
        	LogUtils.logException(e);
        }
        try{
        	loginLink.setOnClickListener(new RegisterCloseListener(this));//为返回登录连接添加监听器
        	agreeCheckBox.setOnCheckedChangeListener(new RegisterCheckListener(this));//为选项框添加点击事件
        	protocolLink.setOnClickListener(new RegisterAgreementClickListener(this));//为协议添加点击事件
        	registerButton.setOnClickListener(new RegisterSubmitListener(this));//为注册按钮添加监听器
        }catch(Exception e){
        	LogUtils.logException(e);
        }
    }

    /***
     * 发送注册请求
     */
    static void sendRegisterRequest(RegisterActivity activity){
    	try{
    		RequestParams rp = new RequestParams();
    		rp.addQueryStringParameter("accountName", activity.accountName);
    		rp.addQueryStringParameter("password", activity.password);
    		rp.addQueryStringParameter("newPassword", activity.newPassword);
    		//验证码非空时才上送
    		if(!StringUtils.isEmpty(activity.code)){
    			rp.addQueryStringParameter("code", activity.code);
    		}
    		HttpUtils registerHttp = new HttpUtils();
    		// The send is asynchronous; the response goes to RegisterResultCallback, built with
    		// this activity.
    		registerHttp.send(HttpRequest.HttpMethod.POST, "https://www.finance.example/app/user/register.htm", rp, new RegisterResultCallback(activity));
    	}catch(Exception e){
    		LogUtils.logException(e);
    	}
    }

    /***
     * 处理注册返回结果
     */
    static void handleRegisterResult(RegisterActivity activity){
    	try{
    		activity.requesting = false;
    		// A null result gets the generic request_failed toast.
    		if(activity.result != null && !"".equals(activity.result)){
    			if("1".equals(activity.result.get("resultCode"))){
    				ToastUtils.showToastRes(activity.context, R.string.register_success);
    				// The returned userId becomes the application token, which RechargeActivity
    				// and RealnameAuthenticationActivity later send as their userId parameter.
    				String userId = StringUtils.valueOf(activity.result.get("userId"));
    				String deviceId = StringUtils.valueOf(activity.result.get(""));
    				//保存登录信息到全局变量
    				((MyApplication)activity.getApplication()).setToken(userId);
    				((MyApplication)activity.getApplication()).setAccountName(activity.accountName);
    				((MyApplication)activity.getApplication()).setPassword(activity.password);
    				((MyApplication)activity.getApplication()).setDeviceId(deviceId);
    				// Credentials go to accountStore as well as to the application object.
    				activity.accountStore.setUsername(activity.accountName);
    				activity.accountStore.setPassword(activity.password);
    				// The screen closes only on success. On failure it shows the server message
    				// and stays open, with no session-expired redirect here.
    				activity.finish();
    			}else{
    				String msg = (String)activity.result.get("resultMsg");
    				ToastUtils.showToast(activity.context, msg);
    			}
    		}else{
    			ToastUtils.showToastRes(activity.context, R.string.request_failed);
    		}
    	}catch(Exception e){
    		LogUtils.logException(e);
    	}
    }
}
