/*
 * Recharge screen that shows the balance from a UserInfo passed in the "initValues" bundle, loads
 * recharge limits and payment configuration on entry, then creates a recharge order and hands it
 * to the chosen payment channel. onCreate calls sendRequest(11), whose callback is built with this
 * activity; handleRechargeInfo then reads rechargeInfo into the limit and key fields.
 * requestRecharge calls sendRequest(12), and handleRechargeResult reads rechargeResult and
 * launches the channel in paymentChannel. For LIANLIANGATE it builds and signs a PayOrder with
 * md5Key and partnerId, so the info response must have been handled first. Payment screens report
 * back through onActivityResult, which fills payPopup and shows it through showPopup.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.unionpay.uppay.PayActivity;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.UserInfo;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ToastUtils;
import com.yintong.pay.utils.BaseHelper;
import com.yintong.pay.utils.Md5Algorithm;
import com.yintong.pay.utils.MobileSecurePayer;
import com.yintong.pay.utils.PayOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class RechargeActivity extends BaseActivity {
	/***输入控件***/
	EditText amountInput;//充值金额输入框
	
	/***选项标签***/
	private RadioButton lianLianRadio;//连连支付
	private RadioButton unionPayRadio;//银联控件
	private CheckBox agreementCheckBox;//阅读协议勾选框

	/***按钮***/
	private Button rechargeButton;//充值按钮

	/***控件***/
	ImageView resultIcon;//充值结果图标
	TextView resultText;//充值结果显示
	Button popupConfirmButton;
	private TextView backText;//关闭按钮
	private TextView titleText;//页面标题
	private TextView balanceText;//余额
	private TextView helpText;//充值帮助
	
	/***页面变量***/
	private String userId;//登录用户
	String orderNo;//充值流水号
	/**
	 * Compared by exact string in handleRechargeResult. Any value other than the two codes
	 * launches no payment. onCreate sets UNIONPAY as the default.
	 */
	String paymentChannel;//支付渠道：LIANLIANGATE=连连支付,UNIONPAY=银联支付
	String partnerId;
	String riskItem;
	String md5Key;
	String payInfo;
	
	/*POP窗口相关变量*/
	PopupWindow payPopup;//充值结果提示对话框
	private ImageView popupCloseIcon;//提示对话框关闭
	private Button popupCancelButton;//提示对话框取消按钮
	
	PayOrder payOrder;//支付订单
	
	/***上送参数***/
	Double amount;//充值金额
	
	/***返回参数***/
	UserInfo userInfo;//用户信息
	Double bankLimit;//银行卡限额
	
	/***功能参数***/
	Double minAmount;//最小充值金额
	/**
	 * minAmount, maxAmount and payMaxAmount come from the min, max and pMax keys in
	 * handleRechargeInfo. They stay null until a successful info response arrives.
	 */
	Double maxAmount;//最大充值金额
	Double payMaxAmount;//单笔支付上限
	boolean bindPhone;//是否绑定手机
	boolean bindRealname;//是否实名认证
	boolean payPasswordSet;//是否设置了交易密码
	boolean canPay = true;
	boolean canRecharge = true;
	
	/***返回结果***/
	Map<String,Object> rechargeInfo;//获取充值信息接口返回值
	Map<String,Object> rechargeResult;//充值接口返回值
	
	/***其他变量***/
	boolean requesting = false;//是否正在请求，true表示正在请求，false表示没有请求
	/**
	 * Read from isTest. When true, the LIANLIANGATE branch overwrites amount with 0.01 before
	 * building the order.
	 */
	boolean testMode;//测试模式

	/***处理消息的Handler***/
	Handler handler = new RechargeHandler(this);
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
    	try {
			backText = (TextView)this.findViewById(R.id.btn_title_back);
			titleText = (TextView)this.findViewById(R.id.tv_title);
			balanceText = (TextView)findViewById(R.id.tv_recharge_balance);
			helpText = (TextView)findViewById(R.id.tv_recharge_help);
			lianLianRadio = (RadioButton)findViewById(R.id.rb_recharge_lianlian);
			unionPayRadio = (RadioButton)findViewById(R.id.rb_recharge_unionpay); 
			amountInput = (EditText)findViewById(R.id.et_recharge_amount);
			agreementCheckBox = (CheckBox)findViewById(R.id.cb_recharge_agreement);
			rechargeButton = (Button)findViewById(R.id.btn_recharge);
        	//获取屏幕 宽、高像素
			DisplayMetrics dm = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        	//准备弹窗
			LayoutInflater layoutInflater = LayoutInflater.from(this);
			View popupView = layoutInflater.inflate(R.layout.layout_popwindow,null);
			popupCloseIcon = (ImageView) popupView.findViewById(R.id.iv_popup_close);
			popupConfirmButton = (Button) popupView.findViewById(R.id.btn_popup_confirm);
			popupConfirmButton.setText("");
			popupCancelButton = (Button)popupView.findViewById(R.id.btn_popup_cancel);
			// With the cancel button hidden, the close icon and confirm button are the only
			// controls on the popup.
			popupCancelButton.setVisibility(View.GONE);
			resultIcon = (ImageView)popupView.findViewById(R.id.iv_popup_icon);
			resultText = (TextView) popupView.findViewById(R.id.tv_popup_message);
			// The popup is the screen width minus 100 pixels: a 1080-pixel-wide display gives 980.
			payPopup = new PopupWindow(popupView,dm.widthPixels-100,ViewGroup.LayoutParams.WRAP_CONTENT);
        	payPopup.setOutsideTouchable(true);
        	payPopup.setFocusable(true);
			// PopupWindow needs a background drawable for outside touches to dismiss it on older
			// Android versions, which is why an empty BitmapDrawable is set alongside
			// setOutsideTouchable.
			payPopup.setBackgroundDrawable(new BitmapDrawable());
			payPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
    	try {//获得页面初始化变量
        	Bundle myBundle = getIntent().getBundleExtra("initValues");//获得页面初始化变量
        	//获取页面初始化变量
        	if(myBundle!=null){
        		// userInfo is set only when the bundle carries "userInfo". Otherwise it stays null
        		// and getRemainingAmount throws, which skips setting userId, the default channel
        		// and the info request for the rest of this block.
        		if(myBundle.containsKey("userInfo"))userInfo = (UserInfo)myBundle.getSerializable("userInfo");
        	}
    		//设置用户余额
    		titleText.setText(R.string.recharge_title);
    		Double remain = StringUtils.toDouble(userInfo.getRemainingAmount());
    		Double totalRemain = StringUtils.toDouble(remain);
    		balanceText.setText(StringUtils.valueOf(totalRemain.doubleValue())+"");
    		MyApplication myApp = (MyApplication)this.getApplication();//获得全局变量
        	userId = myApp.getToken();
        	//设置默认支付渠道变量
        	paymentChannel = "UNIONPAY";
        	sendRequest(11);//发送获取充值信息请求
		} catch (Exception e) {
			LogUtils.logException(e);
		}
    	try {
    		backText.setOnClickListener(new RechargeCloseListener(this));//为关闭按钮添加监听器
    		lianLianRadio.setOnCheckedChangeListener(new RechargeFirstCheckListener(this));//为联连支付选择按钮添加监听器
    		agreementCheckBox.setOnCheckedChangeListener(new RechargeAgreeCheckListener(this));//为选项框添加点击事件
    		helpText.setOnClickListener(new RechargeAgreementClickListener(this));//为充值协议添加点击事件
    		rechargeButton.setOnClickListener(new RechargeSubmitListener(this));//为充值按钮添加监听器
    		// The close icon and confirm button get separate listeners, and dismissal of the popup
    		// by any route goes to RechargeDismissListener.
    		popupCloseIcon.setOnClickListener(new RechargeRefreshListener(this));
    		popupConfirmButton.setOnClickListener(new RechargeDoneListener(this));
    		payPopup.setOnDismissListener(new RechargeDismissListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
    }

    /***
     * 发送充值请求
     */
    static void requestRecharge(RechargeActivity activity){
    	// A static entry point so code holding only the activity reference can start a recharge;
    	// it always uses trade code 12.
    	activity.sendRequest(12);
    }

    /***
     *@Title:sendRequest
     *@Description: 向后台发送请求
     *@param tradeCode 11=获取充值信息，12=充值
     */
    final void sendRequest(int tradeCode){
    	try{
			RequestParams rp = new RequestParams();
			// A tradeCode other than 11 or 12 matches no case, and nothing is sent.
			switch(tradeCode){
			case 11://进入页面，发送获取充值额度信息消息
				rp.addQueryStringParameter("userId", userId);//上送登录用户
				rp.addQueryStringParameter("", ((MyApplication)getApplication()).getLoginToken());
				HttpUtils jieHttp = new HttpUtils();
				jieHttp.send(HttpRequest.HttpMethod.POST,"https://www.finance.example/app/user/account/getRechargeInfo.htm",rp,new RechargeInfoCallback(this));
				break;
			case 12://发送充值消息
				rp.addQueryStringParameter("userId", userId);//上送登录用户
				rp.addQueryStringParameter("", ((MyApplication)getApplication()).getLoginToken());
				rp.addQueryStringParameter("amount", amount.toString());//上送充值金额
				rp.addQueryStringParameter("paymentInstitution", paymentChannel);//上送支付渠道
				HttpUtils rechargeHttp = new HttpUtils();
				rechargeHttp.send(HttpRequest.HttpMethod.POST, "https://www.finance.example/app/user/account/recharge.htm",rp,new RechargeResultCallback(this));
				break;
			}
    	}catch(Exception e){
    		LogUtils.logException(e);
    	}
	}

    /***
     * 处理获取充值信息的返回结果
     */
    static void handleRechargeInfo(RechargeActivity activity){
    	try{
    		if(activity.rechargeInfo != null && !"".equals(activity.rechargeInfo)){
    			// On any resultCode other than "1", the limit and key fields keep their previous
    			// values, which are null on the first load.
    			if("1".equals(activity.rechargeInfo.get("resultCode"))){
    				activity.minAmount = StringUtils.toDouble(activity.rechargeInfo.get("min"));
    				activity.maxAmount = StringUtils.toDouble(activity.rechargeInfo.get("max"));
    				activity.bankLimit = StringUtils.toDouble(activity.rechargeInfo.get(""));
    				activity.payMaxAmount = StringUtils.toDouble(activity.rechargeInfo.get("pMax"));
    				activity.partnerId = StringUtils.valueOf(activity.rechargeInfo.get("oid_partner"));
    				activity.md5Key = StringUtils.valueOf(activity.rechargeInfo.get("md5_key"));
    				activity.bindPhone = StringUtils.toBoolean(activity.rechargeInfo.get("mPhone"));
    				activity.bindRealname = StringUtils.toBoolean(activity.rechargeInfo.get("mRealname"));
    				activity.payPasswordSet = StringUtils.toBoolean(activity.rechargeInfo.get(""));
    				activity.testMode = StringUtils.toBoolean(activity.rechargeInfo.get("isTest"));
    			}else{
    				String msg = (String)activity.rechargeInfo.get("resultMsg");
    				ToastUtils.showToast(activity.context, msg);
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

    /***
     * 处理充值接口的返回结果，并调起对应的支付渠道
     */
    static void handleRechargeResult(RechargeActivity activity){
    	try{
    		// Cleared before any branch, so every outcome below leaves requesting false.
    		activity.requesting = false;
    		if(activity.rechargeResult != null && !"".equals(activity.rechargeResult)){
    			if("1".equals(activity.rechargeResult.get("resultCode"))){
    				activity.orderNo = StringUtils.valueOf(activity.rechargeResult.get("no_order"));
    				activity.riskItem = StringUtils.valueOf(activity.rechargeResult.get("risk_item"));
    				activity.payInfo = StringUtils.valueOf(activity.rechargeResult.get(""));
    				// An empty payInfo stops both channels, so LIANLIANGATE also gets the fixed
    				// failure toast in that case.
    				if(!TextUtils.isEmpty(activity.payInfo)){
    					try{
    						if("LIANLIANGATE".equals(activity.paymentChannel)){
    							String dtOrder = new SimpleDateFormat("", Locale.getDefault()).format(new Date());
    							PayOrder order = new PayOrder();
    							order.setBusi_partner("");
    							order.setNo_order(activity.orderNo);
    							order.setDt_order(dtOrder);
    							if(activity.testMode){
    								// This writes to activity.amount itself, so name_goods below
    								// also shows 0.01. An entry of 500 goes out as money_order
    								// "0.01".
    								activity.amount = 0.01;//测试模式只支付一分钱
    							}
    							order.setMoney_order(activity.amount.toString());
    							// The goods name joins the user id and amount: user 42 recharging
    							// 100.0 gives "42 charge 100.0".
    							order.setName_goods(String.valueOf(activity.userInfo.getUserId())+" charge "+activity.amount+"");
    							order.setNotify_url("https://www.finance.example/app/user/account/rechargePayRet.htm");
    							order.setRisk_item(activity.riskItem);
    							order.setUser_id(activity.userInfo.getUserId());
    							order.setId_type("0");
    							order.setId_no(activity.userInfo.getIdCard());
    							order.setAcct_name(activity.userInfo.getName());
    							order.setFlag_modify("1");
    							order.setOid_partner(activity.partnerId);
    							order.setSign_type("");
    							//对订单参数签名
    							String sortedParams = BaseHelper.sortParam(order);
    							order.setSign(Md5Algorithm.getInstance().sign(sortedParams, activity.md5Key));
    							activity.payOrder = order;
    							String payJson = BaseHelper.toJSONString(activity.payOrder);
    							// The value returned by pay is converted and discarded, so nothing
    							// here depends on it; activity.handler and the activity are passed
    							// in with the order JSON.
    							String.valueOf(new MobileSecurePayer().pay(payJson, activity.handler, 1, activity, false));
    						}else if("UNIONPAY".equals(activity.paymentChannel)){
    							com.unionpay.a_2.a(activity, PayActivity.class, activity.payInfo, "");
    						}
    					}catch(Exception e){
    						LogUtils.logException(e);
    					}
    				}else{
    					ToastUtils.showToast(activity.context, "调用银联失败");
    				}
    			}else{
    				// The session-expired handling matches handleRechargeInfo: a toast, then
    				// LoginActivity on an exact message match.
    				String msg = (String)activity.rechargeResult.get("resultMsg");
    				ToastUtils.showToast(activity.context, msg);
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

    /***
     *@Title: onActivityResult
     *@Description: 订单支付返回信息以及支付结果
     *@param requestCode
     *@param resultCode
     *@param data 
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {        
        // A cancelled return with no Intent shows no popup.
        if(data == null) return;
        //获取从支付服务返回的结果码判断支付状态，显示对应的弹出框
        String payResult = data.getExtras().getString("pay_result");
        // The match ignores case, so "SUCCESS" and "success" both take this branch. Values other
        // than success, fail and cancel show nothing.
        if (payResult.equalsIgnoreCase("success")) {
        	resultIcon.setBackgroundResource(R.drawable.pop_right);
        	resultText.setText("恭喜您！支付成功");//设置充值信息
        	popupConfirmButton.setText("");
        	showPopup(payPopup);//显示结果
        }else if(payResult.equalsIgnoreCase("fail")){
        	resultIcon.setBackgroundResource(R.drawable.pop_wrong);
        	resultText.setText("");//设置充值信息
        	popupConfirmButton.setText("");
        	showPopup(payPopup);//显示结果
        }else if(payResult.equalsIgnoreCase("cancel")){
        	resultIcon.setBackgroundResource(R.drawable.pop_wrong);
        	resultText.setText("你已取消了本次订单的支付！");//设置充值信息
        	popupConfirmButton.setText("");
        	showPopup(payPopup);//显示结果
        }
        
    }
    /**
     * backText only supplies the window token; the popup is centred with no offset. The activity
     * window is dimmed to alpha 0.5, and this method never restores it. An already-visible popup
     * is left alone, so the dim is not applied twice.
     */
    final void showPopup(PopupWindow pop){
		try {
			if(pop != null && !pop.isShowing()){
				pop.showAtLocation(backText, Gravity.CENTER, 0, 0);
				 WindowManager.LayoutParams params = this.getWindow().getAttributes();
				        params.alpha=0.5f;
				        this.getWindow().setAttributes(params);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}		
	}

    /**
     * Does nothing for a null or hidden popup, and leaves the window alpha unchanged.
     */
    static void dismissPopup(PopupWindow pop){
		try {
			if(pop != null && pop.isShowing()){
				pop.dismiss();
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
