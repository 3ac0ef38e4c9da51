/*
 * Changes either the login password or the exchange password, chosen by type from the "initValues"
 * bundle: 2 means the exchange password, and any other value, 1 by default, means the login
 * password. Submit reads the three fields, sets loading and calls updatePassword. Its reply is
 * parsed and posted to handler, which stores it in resultMap and calls showUpdateResult. A
 * successful login-password change shows a popup whose button opens LoginActivity, while other
 * successful changes show a toast and close the screen.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Map;

public class UpdatePasswordActivity extends BaseActivity {
	TextView anchorView;
	private TextView titleView;
	EditText oldPasswordEdit,newPasswordEdit,repasswordEdit;
	private Button submitButton;
	String oldPassword,newPassword,repassword,userId;
	/**
	 * Defaults to 1 when the bundle carries no "type"; it sets the title and is sent to the server
	 * as is.
	 */
	int type=1;
	PopupWindow successPopup;
	private ImageView closeButton,closeImage;
	private TextView messageView;
	private Button loginButton,cancelButton;
	Map<String, Object> resultMap;
	/**
	 * Set on submit and cleared by onFailure or showUpdateResult, so taps in between are ignored.
	 */
	boolean loading=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatepassword);		
		try{
			anchorView = (TextView)findViewById(R.id.anchor);
			titleView = (TextView)findViewById(R.id.tv_title);
			oldPasswordEdit=(EditText)findViewById(R.id.edt_oldPassword);
			newPasswordEdit=(EditText)findViewById(R.id.edt_newPassword);
			repasswordEdit=(EditText)findViewById(R.id.edt_rePassword);
			submitButton=(Button)findViewById(R.id.btn_submit);
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			View loginDialog = LayoutInflater.from(this).inflate(R.layout.popup_tips, null);
			closeButton=(ImageView)loginDialog.findViewById(R.id.ib_close);
			loginButton=(Button)loginDialog.findViewById(R.id.btn_login);
			loginButton.setText("立即登录");
			cancelButton=(Button)loginDialog.findViewById(R.id.btn_cacel);
			// The shared tips layout is cut down to one action: the cancel button is hidden and
			// the login button gets its label here.
			cancelButton.setVisibility(View.GONE);
			closeImage=(ImageView)loginDialog.findViewById(R.id.img_close);
			messageView=(TextView)loginDialog.findViewById(R.id.tv_message);
			messageView.setText(ToastUtils.getString2(context, R.string.updatepassword_success));
			// The popup width is the screen width less 200 pixels, so a 1080-pixel screen gives
			// 880.
			successPopup=new PopupWindow(loginDialog,dm.widthPixels-200,LayoutParams.WRAP_CONTENT);
			successPopup.setOutsideTouchable(true);
			successPopup.setFocusable(true);
			successPopup.setBackgroundDrawable(new BitmapDrawable());
			successPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}catch(Exception e){
			LogUtils.logException(e);
		}	
		try{
			Bundle bundle=getIntent().getBundleExtra("initValues");
			if(bundle!=null){
				if(bundle.containsKey("type"))
					type=bundle.getInt("type");
			}
			if(type==2){
				titleView.setText(ToastUtils.getString2(context, R.string.set_exchange_password));
			}else{
				titleView.setText(ToastUtils.getString2(context, R.string.reset_login_password));
			}
			userId=((MyApplication)getApplication()).getToken();
		}catch(Exception e){
			LogUtils.logException(e);
		}
		try{
			anchorView.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
					finish();
				}		
			});
			submitButton.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					if(loading){
						return;
					}
					// The fields go to the server unchecked; matching and empty values are left to
					// the server's reply.
					oldPassword=oldPasswordEdit.getText().toString();
					newPassword=newPasswordEdit.getText().toString();
					repassword=repasswordEdit.getText().toString();
					loading=true;
					updatePassword();
				}
			});
			// The close icon also finishes the activity, since the password has already changed by
			// the time this popup shows.
			closeButton.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
					dismissPopup(successPopup);
					finish();
				}
			});
			loginButton.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
					// Opens LoginActivity with the same "initValues" bundle form this screen
					// reads, carrying showIndex 0.
					Bundle bundle=new Bundle();
					bundle.putInt("showIndex",0);
					Intent loginIntent=new Intent(context, LoginActivity.class);
					loginIntent.putExtra("initValues",bundle);
					startActivity(loginIntent);
					finish();
				}
			});
			// Restores full opacity when the popup closes; an outside tap closes it without
			// finishing the activity.
			successPopup.setOnDismissListener(new PopupWindow.OnDismissListener(){
		        @Override
		        public void onDismiss() {
		        	WindowManager.LayoutParams attributes = getWindow().getAttributes();
		        	attributes.alpha = 1.0F;
		        	getWindow().setAttributes(attributes);
		        }
			});
		}catch(Exception e){
			LogUtils.logException(e);
		}	
	}
	
	private void updatePassword(){
		try{
			RequestParams params=new RequestParams();
			params.addQueryStringParameter("userId",userId);
			params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication)getApplication()).getLoginToken());
			params.addQueryStringParameter("oldPassword", oldPassword);
			params.addQueryStringParameter("newPassword",newPassword);
			params.addQueryStringParameter("repassword",repassword);
			// type goes out as decimal text, so 2 is sent as "2".
			params.addQueryStringParameter("type",new StringBuilder(String.valueOf(type)).toString());
			new HttpUtils().send(HttpRequest.HttpMethod.POST,"https://www.app-server.example/app/user/password/updatePassword.htm",params,new RequestCallBack<String>(){
				@Override
				public void onSuccess(ResponseInfo<String> res){
					try{
						Map<String,Object> map=JSON.parseObject(res.result,new TypeReference<Map<String,Object>>(){});
						handler.obtainMessage(1,map).sendToTarget();
					}catch(Exception e){
						LogUtils.logException(e);
					}
				}	
				@Override
				public void onFailure(HttpException e,String res){
					// On success, loading is cleared later, in showUpdateResult.
					loading=false;
					ToastUtils.showToastRes(context, R.string.load_fail);
				}
			});
		}catch(Exception e){
			LogUtils.logException(e);
		}
	}
	
	/**
	 * Reports the reply; loading is cleared first so that any reply allows another submit.
	 */
	private void showUpdateResult(){
		try{
			loading=false;
			if(resultMap!=null&&!"".equals(resultMap)){
				if("1".equals(resultMap.get("resultCode"))){
					// Only a changed login password gets the popup; the exchange password (type 2)
					// just shows a toast and closes.
					if(type==1){
						// the login password changed, so offer to log in again
						PopupWindow popup=successPopup;
						if(popup!=null){
							try{
								if(!popup.isShowing()){
									popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
									WindowManager.LayoutParams attributes = getWindow().getAttributes();
									attributes.alpha = 0.5F;
									getWindow().setAttributes(attributes);
								}
							}catch(Exception e){
								LogUtils.logException(e);
							}
						}
					}else{
						ToastUtils.showToastRes(context, R.string.updatepassword_success);
						finish();
					}
				}else{
					String message=(String)resultMap.get("resultMsg");
					ToastUtils.showToast(context, message);
					// the session has expired, so the user has to log in again
					if("\u60a8\u8fd8\u672a\u767b\u5f55\u6216\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55".equals(message)){
						Intent intent=new Intent(context, LoginActivity.class);
						context.startActivity(intent);
					}
				}
			}else{
				ToastUtils.showToastRes(context, R.string.load_fail);
			}
		}catch(Exception e){
			LogUtils.logException(e);
		}
	}
	
	private static void dismissPopup(PopupWindow window){
		try{
			if(window!=null&&window.isShowing()){
				window.dismiss();
			}
		}catch(Exception e){
			LogUtils.logException(e);
		}
	}
	
	/**
	 * Runs on the main thread where it was built; what 1 is the only message, posted by
	 * updatePassword's success callback.
	 */
	Handler handler = new Handler(){
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				resultMap = (Map<String,Object>) msg.obj;
				showUpdateResult();
				break;
			}
		}
	};
}
