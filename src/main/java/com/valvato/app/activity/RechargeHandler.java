/*
 * Handles RechargeActivity's messages. Code 1 carries a payment result string that is parsed and
 * shown in the result popup. Codes 11 and 12 carry the maps posted by RechargeInfoCallback and
 * RechargeResultCallback; each map is stored on the activity and passed to handleRechargeInfo or
 * handleRechargeResult. Any exception, such as a bad cast, is logged and the message is dropped.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.yintong.pay.utils.BaseHelper;

import java.util.Map;

import org.json.JSONObject;

import com.valvato.app.R;
import com.valvato.app.utils.LogUtils;

/**
 * 充值处理.
 */
final class RechargeHandler extends Handler {
	final RechargeActivity activity;
	
	RechargeHandler(RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case 1:
					// optString gives an empty string for missing keys, so a reply without
					// ret_code falls to the last else branch and shows ret_msg, possibly empty.
					JSONObject obj = BaseHelper.string2JSON((String) msg.obj);
					String retCode = obj.optString("ret_code");
					String retMsg = obj.optString("ret_msg");
					// The 充值成功 label set in this branch is what RechargeDoneListener checks before
					// finishing the activity.
					if("0000".equals(retCode)) {
						String result_pay = obj.optString("result_pay");
						if("SUCCESS".equalsIgnoreCase(result_pay)) {
							activity.resultIcon.setBackgroundResource(R.drawable.checkmark);
							activity.resultText.setText("恭喜您！支付成功");
							activity.popupConfirmButton.setText("充值成功");
							activity.showPopup(activity.payPopup);
							
						} else {
							activity.resultIcon.setBackgroundResource(R.drawable.warning);
							activity.resultText.setText(retMsg);
							activity.popupConfirmButton.setText("取消");
							activity.showPopup(activity.payPopup);
						}
					} else if("2008".equals(retCode)) {
						String result_pay = obj.optString("result_pay");
						if("PROCESSING".equalsIgnoreCase(result_pay)) {
							activity.resultIcon.setBackgroundResource(R.drawable.warning);
							activity.resultText.setText(retMsg);
							activity.popupConfirmButton.setText("取消");
							activity.showPopup(activity.payPopup);
						}
					} else {
						activity.resultIcon.setBackgroundResource(R.drawable.warning);
						activity.resultText.setText(retMsg);
						activity.popupConfirmButton.setText("取消");
						activity.showPopup(activity.payPopup);
					}
					break;
				case 11:
					activity.rechargeInfo = (Map<String, Object>) msg.obj;
					if(activity.rechargeInfo != null) {
						String rechargeInfoResult = "rechargeInfoResult" + activity.rechargeInfo.toString();
					}
					RechargeActivity.handleRechargeInfo(activity);
					break;
				case 12:
					activity.rechargeResult = (Map<String, Object>) msg.obj;
					if(activity.rechargeResult != null) {
						String result = "result" + activity.rechargeResult.toString();
					}
					RechargeActivity.handleRechargeResult(activity);
					break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
