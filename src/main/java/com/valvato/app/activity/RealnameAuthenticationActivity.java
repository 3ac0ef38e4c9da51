/*
 * Collects a real name and ID card number and submits them for real-name verification, returning
 * the verified name to the calling screen. onCreate binds the views, copies the application token
 * into userId and attaches the close and submit listeners, each built with this activity.
 * sendAuthenticationRequest posts userId, realname and idCard, so those fields must be filled
 * before it runs. handleAuthenticationResult later reads result and clears submitting. These
 * package-private fields are the state shared with the listener, callback and handler classes.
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

public class RealnameAuthenticationActivity extends BaseActivity {
	/***页面控制变量***/
	private TextView backText;//关闭按钮
	private TextView titleText;//页面名称
	
	private Button submitButton;//提交按钮
	
	/***输入控件***/
	EditText nameInput;//姓名
	EditText idCardInput;//身份证号
	
	/***上送参数***/
	String userId;
	String realname;
	String idCard;
	
	/***返回结果***/
	Map<String,Object> result;

	/***其他变量***/
	boolean submitting = false;//是否正在提交，true表示正在提交，false表示没有提交
	
	/***处理消息的Handler***/
	Handler handler = new RealnameAuthenticationHandler(this);
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_authentication);
        // The three try blocks are independent: a failure in one stage is logged and the next
        // stage still runs, but any view left null then throws there and is logged too.
        try{
        	backText = (TextView)findViewById(R.id.btn_title_back);
        	titleText= (TextView)findViewById(R.id.tv_title);
        	nameInput = (EditText)findViewById(R.id.et_realname_name);
        	idCardInput = (EditText)findViewById(R.id.et_realname_idcard);
        	submitButton = (Button)findViewById(R.id.btn_realname_apply);
        }catch(Exception e){
        	LogUtils.logException(e);
        }
        try{
        	titleText.setText(R.string.realname_title);//设置页面名称
        	MyApplication myApp = (MyApplication)this.getApplication();//获得全局变量
        	// The token kept on the application object is sent under the userId parameter.
        	// RechargeActivity sends it the same way, and RegisterActivity stores the server's
        	// userId with setToken.
        	userId = myApp.getToken();
        }catch(Exception e){
			LogUtils.logException(e);
		}
        try{
        	backText.setOnClickListener(new RealnameAuthenticationFinishListener(this));//为关闭按钮添加监听器
        	submitButton.setOnClickListener(new RealnameAuthenticationSubmitListener(this));//为提交按钮添加监听器
        }catch(Exception e){
        	LogUtils.logException(e);
        }
    }

    /***
     * 发送实名认证请求
     */
    static void sendAuthenticationRequest(RealnameAuthenticationActivity activity){
    	// Errors while building or sending are logged and swallowed, so the caller gets no failure
    	// signal.
    	try{
    		RequestParams rp = new RequestParams();
    		rp.addQueryStringParameter("userId", activity.userId);
    		rp.addQueryStringParameter("", ((MyApplication)activity.getApplication()).getLoginToken());
    		rp.addQueryStringParameter("realname", activity.realname);
    		rp.addQueryStringParameter("idcard", activity.idCard);
    		HttpUtils authHttp = new HttpUtils();
    		// The send is asynchronous and this method returns at once. The response goes to
    		// RealnameAuthenticationRequestCallback, built with this activity.
    		authHttp.send(HttpRequest.HttpMethod.POST, "https://www.finance.example/app/user/account/realnameAuthentication.htm", rp, new RealnameAuthenticationRequestCallback(activity));
    	}catch(Exception e){
    		LogUtils.logException(e);
    	}
    }

    /***
     * 处理实名认证返回结果
     */
    static void handleAuthenticationResult(RealnameAuthenticationActivity activity){
    	try{
    		activity.submitting = false;
    		// A null result skips to the generic request_failed toast in the else branch.
    		if(activity.result != null && !"".equals(activity.result)){
    			// Only the String "1" counts as success; a numeric 1 stored in the map would not
    			// equal it.
    			if("1".equals(activity.result.get("resultCode"))){
    				ToastUtils.showToastRes(activity.context, R.string.realname_success);
    				//把认证的姓名返回给上一个页面
    				Intent intent = new Intent();
    				Bundle bundle = new Bundle();
    				bundle.putString("realname", activity.realname);
    				// The name travels in a Bundle under "initValues", the same extra key that
    				// RechargeActivity reads its initial values from.
    				intent.putExtra("initValues", bundle);
    				activity.setResult(RESULT_OK, intent);
    				activity.finish();
    			}else{
    				String msg = (String)activity.result.get("resultMsg");
    				ToastUtils.showToast(activity.context, msg);
    				// The session-expired text is matched exactly. On a match LoginActivity is
    				// started on top of the toast, and this activity is not finished.
    				if("您还未登录或会话已过期，请重新登录".equals(msg)){
    					//会话过期，跳转到登录页
    					Intent intent = new Intent(activity.context, LoginActivity.class);
    					activity.context.startActivity(intent);
    				}
    			}
    		}else{
    			ToastUtils.showToastRes(activity.context, R.string.request_failed);
    		}
    	}catch(Exception e){
    		LogUtils.logException(e);
    	}
    }
}
