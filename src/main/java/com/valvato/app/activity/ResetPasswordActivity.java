/*
 * Drives a password screen that runs in one of two modes, chosen by the flag in the launching
 * intent's "initValues" bundle. In reset mode the code and user id come from that bundle; in
 * change mode the user id comes from the application's token instead. onCreate builds the form and
 * a result popup, then wires listener classes that each hold this activity. sendPasswordRequest
 * posts the fields to one of two endpoints chosen by its type argument. handleResult later reads
 * the shared result map to show the popup, finish, or open login, which is why the fields are
 * package-visible.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
 * 重设密码或修改密码
 */
public class ResetPasswordActivity  extends BaseActivity{

	/**
	 * Read from the launching bundle and left null when the key is absent; both request types send
	 * it.
	 */
	String code;
	/**
	 * Comes from the bundle in reset mode but is overwritten with the application's token when
	 * flag is 2.
	 */
	String userId;
	
	/**
	 * 重设密码页面标题
	 */
	private TextView titleText;
	
	TextView backText;
	
	EditText passwordInput;
	EditText repasswordInput;
	private Button submitButton;
	
	
	/**
	 * Read as they stand by sendPasswordRequest, so they must be set before it is called; nothing
	 * in this class fills them.
	 */
	String password;
	String repassword;

	/**
	 * Response map inspected by handleResult; a null value is treated as a network failure.
	 */
	Map<String,Object> result;
	/**
	 * Set back to false first thing in handleResult, so it is false after every response, whether
	 * success, error or null.
	 */
	boolean loading = false;
	
	//弹窗按钮等
	PopupWindow popupWindow;
	private Button popupCancelButton;
	private Button popupLoginButton; 
	private ImageView popupCloseImage;
	private TextView popupTextView;
	private ImageView popupImage;
	
	/** 修改密码还是重设密码的标识--1--重设密码，2--修改密码 */
	int flag = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		
		
		//初始化导航
		try {
			backText = (TextView)findViewById(R.id.btnNaviLeft);
			this.titleText = (TextView) findViewById(R.id.nav_title_text);
			passwordInput = (EditText)findViewById(R.id.reset_password_input);
			repasswordInput = (EditText)findViewById(R.id.reset_repassword_input);
			submitButton = (Button)findViewById(R.id.reset_submit);
			
			//初始化弹窗
			 // 设置显示窗口的高宽
			 DisplayMetrics dm = new DisplayMetrics();
			 getWindowManager().getDefaultDisplay().getMetrics(dm);
			 
		   // 加载弹出窗口的页面
			View popupWindowView = LayoutInflater.from(this).inflate(R.layout.verify_popup, null);
			popupImage = (ImageView) popupWindowView.findViewById(R.id.popup_image);
			this.popupCancelButton = (Button)popupWindowView.findViewById(R.id.bt_popup_cancel);
			this.popupLoginButton = (Button)popupWindowView.findViewById(R.id.bt_popup_login);
			this.popupLoginButton.setText("立即登录");
			this.popupCancelButton.setVisibility(View.GONE);
			this.popupCloseImage = (ImageView) popupWindowView.findViewById(R.id.popup_close);
			this.popupTextView = (TextView)popupWindowView.findViewById(R.id.popup_text);
			
			// Width is the screen width minus 200 pixels, for example 880 on a 1080-pixel-wide
			// screen; height follows the content.
			popupWindow = new PopupWindow(popupWindowView,
				                                 dm.widthPixels - 200, WindowManager.LayoutParams.WRAP_CONTENT);
			// Outside touches, focus and a non-null background together let a touch outside the
			// popup dismiss it.
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			
			
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		
		// 获得传递过来的参数
		try {
			Bundle bundle = this.getIntent().getBundleExtra("initValues");
			
			if (bundle != null) {
				if (bundle.containsKey("code")) {
					code = bundle.getString("code");}
				if (bundle.containsKey("userId")) {
					userId = bundle.getString("userId");}
				if (bundle.containsKey("flag")) {
					flag = bundle.getInt("flag");
				}
			}
			// Any flag other than 2, including the default 1 when the bundle lacks the key, gets
			// the reset title.
			if (flag == 2) {
				titleText.setText(R.string.modification_password);
				userId = ((MyApplication)this.getApplication()).getToken();
			}else{
				titleText.setText(R.string.reset_password);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		try {
			

		backText.setOnClickListener(new ResetPasswordCloseListener(this));		
		this.submitButton.setOnClickListener(new ResetPasswordSubmitListener(this));
		
		
		this.popupImage.setOnClickListener(new ResetPasswordClearListener(this));
		this.popupLoginButton.setOnClickListener(new ResetPasswordLoginListener(this));
		this.popupWindow.setOnDismissListener(new ResetPasswordDismissListener(this));
		
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 提交密码，type--1--重设密码，2--重设提现密码
	 */
	static void sendPasswordRequest(ResetPasswordActivity activity, int type) {
		try {
			RequestParams requestParams = new RequestParams();
			// The type argument is separate from flag: type 1 posts password, repassword, code and
			// userId to the reset endpoint with ResetPasswordCallback, while any other type sends
			// nothing.
			switch (type) {
			case 1:
				requestParams.addQueryStringParameter("password", activity.password);
				requestParams.addQueryStringParameter("repassword", activity.repassword);
				requestParams.addQueryStringParameter("code", activity.code);
				requestParams.addQueryStringParameter("userId", activity.userId);
				// The call returns before the response arrives; the callback is handed the
				// activity so it can act on the answer.
				new HttpUtils().send(HttpRequest.HttpMethod.POST,
						"https://www.app-server.example/app/user/password/resetPassword.htm", requestParams,
						new ResetPasswordCallback(activity));
				break;
			case 2:
				// Type 2 also sends the application's login token and targets the
				// withdrawal-password endpoint, with ResetPasswordCodeCallback.
				requestParams.addQueryStringParameter("userId", activity.userId);
				requestParams.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",
						((MyApplication) activity.getApplication()).getLoginToken());
				requestParams.addQueryStringParameter("password", activity.password);
				requestParams.addQueryStringParameter("repassword", activity.repassword);
				requestParams.addQueryStringParameter("code", activity.code);
				new HttpUtils().send(HttpRequest.HttpMethod.POST,
						"https://www.app-server.example/app/user/account/resetWithdrawalPassword.htm", requestParams,
						new ResetPasswordCodeCallback(activity));
				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 处理提交结果
	 */
	static void handleResult(ResetPasswordActivity activity) {
		try {
			activity.loading = false;
			if (activity.result != null && !"".equals(activity.result)) {
				// Success is only the string "1" under resultCode; any other value, including a
				// numeric 1, counts as failure.
				if ("1".equals(activity.result.get("resultCode"))) {
					// Reset mode shows the popup instead of closing; any other flag toasts success
					// and finishes.
					if (activity.flag == 1) {
						PopupWindow popupWindow = activity.popupWindow;
						if (popupWindow != null) {
							try {
								// Showing only when not already showing keeps a repeated response
								// from adding the popup twice.
								if (!popupWindow.isShowing()) {
									popupWindow.showAtLocation(activity.backText, Gravity.CENTER, 0, 0);
									// Dims the activity window to half opacity behind the popup;
									// nothing in this method restores it.
									WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
									attributes.alpha = 0.5f;
									activity.getWindow().setAttributes(attributes);
								}
							} catch (Exception e) {
								LogUtils.logException(e);
							}
						}
					} else {
						ToastUtils.showToast(activity.context, ToastUtils.getString2(activity.context, R.string.reset_password_success));
						activity.finish();
					}
				} else {
					String message = (String) activity.result.get("resultMsg");
					ToastUtils.showToast(activity.context, message);
					// Only change mode redirects, and only on this exact server message for a
					// missing or expired login; other errors just show the message.
					if (activity.flag == 2 && "您还未登录或会话已过期，请重新登录".equals(message)) {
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
	 * Does nothing when the window is null or not showing, so repeated calls are harmless.
	 */
	static void dismissPopup(PopupWindow window) {
		try {
			if (window != null && window.isShowing()) {
				window.dismiss();
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * Created when the activity is constructed, before onCreate runs, and given this activity.
	 */
	Handler handler = new ResetPasswordHandler(this);

}
