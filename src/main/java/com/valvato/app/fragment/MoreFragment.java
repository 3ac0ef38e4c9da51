/*
 * Builds the "more" tab for a MainActivity host: header text, a column of rows that each get their
 * own listener, and a logout button. On creation it writes a default avatar JPEG to external
 * storage or to the app cache and keeps its path in logoPath. Each onResume re-reads the stored
 * token to colour the logout button and to show or hide the unread red dot. requestLogout posts
 * the logout call, and handleLogoutResult reads logoutResult, filled by the callback, and on
 * success clears the stored account. ShareSDK is started in onCreateView and stopped in onDestroy.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.MainActivity;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.activity.LoginActivity;
import com.valvato.app.base.BaseFragment;
import com.valvato.app.constants.AppConfig;
import com.valvato.app.model.UserInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * 更多
 */

public class MoreFragment extends BaseFragment {
	
	// 当前用户id
	String userId;

	/**
	 * refreshLoginState replaces this with the application's stored user info, which may be null.
	 */
	private UserInfo user;
	
	// 手机端退出登陆接口的返回内容
	Map<String, Object> logoutResult;
	
	/**
	 * handleLogoutResult resets this on every reply.
	 */
	boolean loggingOut = false;
	
	Handler handler = new MoreMessageHandler(this);

	// header控件
	private TextView tipText;
	private TextView titleText;
	
	// 个人中心/登陆 点击事件
	private RelativeLayout profileLayout;
	// 关于平台层总
	private RelativeLayout aboutLayout;
	// 右上角分享的点击事件
	private RelativeLayout shareLayout;
	// 意见反馈的点击事件
	private RelativeLayout feedbackLayout;
	// 检查升级页面的点击事件
	private RelativeLayout updateLayout;
	// 清除缓存的点击事件
	private RelativeLayout cacheLayout;
	// 设置的点击事件
	private RelativeLayout settingsLayout;

	TextView nameText;
	
	// 需要显示小红点
	private ImageView redDotIcon;
	
	// 退出登录
	Button logoutButton;
	
	//默认头像路径
	String logoPath;

	/**
	 * initControl runs first in its own try block. If it fails, the later blocks meet null views
	 * and only log the exception.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_me, null);
		activity = getActivity();
	     // 分享功能
		ShareSDK.initSDK(activity);
		
		try {			
			initControl();
		} catch (Exception e) {
			LogUtils.logException(e);
		}
				
		try {
        	// 设置标题栏
        	this.tipText.setVisibility(View.GONE);
        	this.titleText.setText(R.string.more_title);
            //生成默认头像文件
            try {
                // Uses the configured storage directory when external storage is mounted.
                // Otherwise it uses a hidden folder under the app's cache directory.
                String dir = null;
                File tempDirFile = null;
                //判断SD卡是否可用
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    dir = AppConfig.storageDir;
                    tempDirFile = new File(dir);
                } else {
                    dir = this.activity.getCacheDir().getAbsolutePath() + "/.bub/";
                    tempDirFile = new File(dir);
                }
                
                // mkdirs also builds any missing parents. If it fails, createNewFile below throws
                // and the catch clears logoPath.
                if(!tempDirFile.exists()){
                    tempDirFile.mkdirs();
                }

                this.logoPath = tempDirFile.getPath() + "/logo.jpg";
                File headFile = new File(logoPath);
                // The avatar is written only when the file is absent, so an existing logo.jpg is
                // never replaced.
                if(!headFile.exists()){
                    
                    headFile.createNewFile();
                    Bitmap back = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_me_header);
                    FileOutputStream fos = new FileOutputStream(headFile);
                    // Encodes the bundled header drawable as a JPEG at quality 100 directly into
                    // the file.
                    back.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                }
            } catch(Throwable e) {  
                e.printStackTrace();
                this.logoPath = null;
            }
            
			// A blank UserInfo keeps user non-null until refreshLoginState replaces it.
			user = new UserInfo();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
		
		// Each listener is given this fragment, so the fragment's shared fields are the only state
		// passed into click handling.
		try {
            // 个人中心/登陆 点击事件
            this.profileLayout.setOnClickListener(new MoreMessageClickListener(this));
            // 关于平台层总
            this.aboutLayout.setOnClickListener(new MoreHelpCenterClickListener(this));
            // 右上角分享的点击事件
            this.shareLayout.setOnClickListener(new MoreAboutUsWebClickListener(this));
            // 意见反馈的点击事件
            this.feedbackLayout.setOnClickListener(new MoreAboutClickListener(this));
            // 检查升级页面的点击事件
            this.updateLayout.setOnClickListener(new MoreUpdateClickListener(this));
            // 清除缓存的点击事件
            this.cacheLayout.setOnClickListener(new MoreFeedbackClickListener(this));
            // 设置的点击事件
            this.settingsLayout.setOnClickListener(new MoreShareClickListener(this));
            
            // The shown code never disables this button. Only its colour reflects whether the user
            // is logged in.
            this.logoutButton.setOnClickListener(new MoreLogoutClickListener(this));
		} catch (Exception e) {
		    LogUtils.logException(e);
		}
		
		return rootView;
	}
	
	/**
	 * Runs every time the tab becomes visible again, so a login or logout done elsewhere is
	 * reflected here.
	 */
	@Override
	public void onResume() {
		super.onResume();
        // 更新登录状态
        this.refreshLoginState();	             
        
	}		

	/**
	 * 请求退出登录
	 */
	static void requestLogout(MoreFragment fragment) {
		// userId is whatever refreshLoginState read last, while the login token is fetched fresh
		// from the application at call time. The host must be MainActivity.
		try {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("userId", fragment.userId);
			params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",
					((MyApplication) ((MainActivity) fragment.activity).getApplication()).getLoginToken());
			new HttpUtils().send(HttpMethod.POST,
					"https://www.finance-app.example/app/user/logout.htm",
					params,
					new MoreDataCallback(fragment));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 处理退出登录的返回结果
	 */
	static void handleLogoutResult(MoreFragment fragment) {
		// Cleared first, so it resets on any reply, including one that later throws.
		try {
			fragment.loggingOut = false;
			if (fragment.logoutResult != null && !"".equals(fragment.logoutResult)) {
				if ("1".equals(fragment.logoutResult.get("resultCode"))) {
					// Success empties the account name, password, token and device id and drops
					// the user info. The next refreshLoginState then finds an empty token and
					// hides the red dot.
					ToastUtils.showToastRes(fragment.activity, R.string.logout_success);
					// Uses the same colour that refreshLoginState gives the button when no one is
					// logged in.
					fragment.logoutButton.setBackgroundColor(ToastUtils.getColor2(fragment.activity, R.color.TextHeadColor));
					// 清除登录信息
					((MyApplication) ((MainActivity) fragment.activity).getApplication()).setAccountName("");
					((MyApplication) ((MainActivity) fragment.activity).getApplication()).setPassword("");
					((MyApplication) ((MainActivity) fragment.activity).getApplication()).setToken("");
					((MyApplication) ((MainActivity) fragment.activity).getApplication()).setDeviceId("");
					((MyApplication) ((MainActivity) fragment.activity).getApplication()).setUserInfo((UserInfo) null);
				} else {
					// On failure the server's message is shown. If it is the not-logged-in or
					// session-expired text, LoginActivity is also opened.
					String message = (String) fragment.logoutResult.get("resultMsg");
					ToastUtils.showToast(fragment.activity, message);
					if ("您还未登录或会话已过期，请重新登录".equals(message)) {
						Intent intent = new Intent(fragment.activity, LoginActivity.class);
						fragment.activity.startActivity(intent);
					}
				}
			} else {
				// A null reply only shows the no-data toast; no stored login data is cleared.
				ToastUtils.showToastRes(fragment.activity, R.string.request_no_data);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
	
	@Override
	public void onDestroy() {
		// Pairs with initSDK in onCreateView and uses the activity captured there.
		super.onDestroy();
		// 停止分享SDK
		ShareSDK.stopSDK(activity);
	}
	
	/**
	 * 初始化控件
	 */
	 void initControl() {
		 // header控件
		 this.tipText = (TextView) rootView.findViewById(R.id.headerTipText);   
		 this.titleText = (TextView) rootView.findViewById(R.id.headerTitleText);
		 
		// 个人中心/登陆 点击事件
		this.nameText = (TextView) rootView.findViewById(R.id.meTitleText);
		this.profileLayout = (RelativeLayout) rootView.findViewById(R.id.meProfileLayout);
		// 关于平台层总
		this.aboutLayout = (RelativeLayout) rootView.findViewById(R.id.meAboutLayout);
		// 右上角分享的点击事件
		this.shareLayout = (RelativeLayout) rootView.findViewById(R.id.meShareLayout);
		// 意见反馈的点击事件
		this.feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.meFeedbackLayout);
		// 检查升级页面的点击事件
		this.updateLayout = (RelativeLayout) rootView.findViewById(R.id.meUpdateLayout);
		// 清除缓存的点击事件
		this.cacheLayout = (RelativeLayout) rootView.findViewById(R.id.meCacheLayout);
		// 设置的点击事件
		this.settingsLayout = (RelativeLayout) rootView.findViewById(R.id.meSettingsLayout);
		// 需要显示小红点
		this.redDotIcon = (ImageView) rootView.findViewById(R.id.meRedDotIcon);
		// Every view is looked up from rootView, so this must run after the layout is inflated in
		// onCreateView.
		this.logoutButton = (Button) rootView.findViewById(R.id.meLogoutButton);
      
	 }

	 /**
	  * The application token serves as userId. An empty token counts as logged out and gives the
	  * button TextHeadColor, while a non-empty token gives BackgroundColor.
	  */
	 public final void refreshLoginState() {
        this.userId = ((MyApplication)((MainActivity) activity).getApplication()).getToken();
        
        if (StringUtils.isEmpty(this.userId)) {
            this.logoutButton.setBackgroundColor(ToastUtils.getColor2(activity, R.color.TextHeadColor));
        } else {
            this.logoutButton.setBackgroundColor(ToastUtils.getColor2(activity, R.color.BackgroundColor));
        }
        
        if (!StringUtils.isEmpty(this.userId)) {
            this.user = ((MyApplication)((MainActivity) activity).getApplication()).getUserInfo();
            if (this.user != null) {
                // The dot shows only when the user is logged in, user info is present, and the
                // unread count converts to more than zero. For example, "3" shows it and "0" hides
                // it.
                if (StringUtils.toInt(this.user.getUnReadCount()) > 0){
                    this.redDotIcon.setVisibility(View.VISIBLE);
                    return;
                }
                this.redDotIcon.setVisibility(View.GONE);
                return;
            }
        }
        // 未登录时隐藏小红点
        this.redDotIcon.setVisibility(View.GONE);
	}
		 
}
