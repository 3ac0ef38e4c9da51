/*
 * Receives WeChat payment results and turns them into a modal result dialog. onCreate builds the
 * IWXAPI and passes it the launching intent, and onNewIntent sends later intents through the same
 * api, so onCreate must run first; the SDK then calls onResp. For responses of type 5, errCode 0,
 * -1 and -2 each get a dialog whose two buttons are listener classes from this package, all of
 * which finish this activity; other codes show nothing.
 */
package com.valvato.app.bub.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valvato.app.R;
import com.valvato.app.utils.LogUtils;

/**
 * 微信支付回调activity
 *
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	/**
	 * Created in onCreate and reused by onNewIntent; it stays null if createWXAPI throws.
	 */
	private IWXAPI api;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
			api.handleIntent(getIntent(), this);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			// setIntent makes getIntent return this newer intent from now on.
			setIntent(intent);
			api.handleIntent(intent, this);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		try {
			// 5: 微信支付
			if(resp.getType() == 5){
				if(resp.errCode == 0){
					try {
						AlertDialog alertDialog = new AlertDialog.Builder(WXPayEntryActivity.this)  
			            .setTitle("支付结果")  
			            .setMessage("支付成功")  
			            .setIcon(R.drawable.toast_smile)
			            .setPositiveButton("继续购买", new ContinueBuyListener(this))  
			            .setNegativeButton("我的财富", new OpenWealthListener(this)).create();
			            // Non-cancelable, so back presses and outside taps cannot dismiss it; the
			            // activity closes only through one of the two buttons.
			            alertDialog.setCancelable(false);
			            alertDialog.show();
					} catch (Exception e) {
						LogUtils.logException(e);
					}
		        }else if(resp.errCode == -1){//错误
		        	try {
		        		AlertDialog alertDialog = new AlertDialog.Builder(WXPayEntryActivity.this)  
			            .setTitle("支付结果")  
			            .setMessage("支付失败")  
			            .setIcon(R.drawable.toast_error)
			            .setPositiveButton("返回购买", new BackToBuyListener(this))
			            .setNegativeButton("我的财富", new OpenWealthOnFailListener(this)).create();  
		        		alertDialog.setCancelable(false);
		        		alertDialog.show();
					} catch (Exception e) {
						LogUtils.logException(e);
					}
		        }else if(resp.errCode == -2){//用户取消 
		        	try {
		        		// Cancellation reuses the error icon; its positive listener finishes
		        		// without switching tabs.
		        		AlertDialog alertDialog = new AlertDialog.Builder(WXPayEntryActivity.this)  
			            .setTitle("支付结果")  
			            .setMessage("支付取消")
			            .setIcon(R.drawable.toast_error)
			            .setPositiveButton("确定", new CancelConfirmListener(this))
			            .setNegativeButton("我的财富", new CancelWealthListener(this)).create();
		        		alertDialog.setCancelable(false);
		        		alertDialog.show();
					} catch (Exception e) {
						LogUtils.logException(e);
					}
		        }
			}
		} catch (Exception e) {
			// The outer catch covers work the inner catches do not reach, such as reading getType
			// or errCode from resp.
			LogUtils.logException(e);
		}
	}
}
