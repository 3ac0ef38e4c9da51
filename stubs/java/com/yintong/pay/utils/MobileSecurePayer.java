// Stand-in for the LianLian pay SDK's com.yintong.pay.utils.MobileSecurePayer. There is no LianLian service here:
// pay answers through the caller's Handler (message what, obj = result JSON string) with a cancelled result
// unless a test sets retCode/retMsg/resultPay (e.g. "0000", "交易成功", "SUCCESS").
package com.yintong.pay.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileSecurePayer {

    public static final String CANCELLED = "1006";

    public static volatile String retCode = CANCELLED;
    public static volatile String retMsg = "用户取消了支付";
    public static volatile String resultPay = "";

    public boolean pay(String orderJson, Handler handler, int what, Activity activity, boolean testMode) {
        if (BaseHelper.string2JSON(orderJson).length() == 0) {
            return false;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("ret_code", retCode);
            result.put("ret_msg", retMsg);
            result.put("result_pay", resultPay);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Message.obtain(handler, what, result.toString()).sendToTarget();
        return true;
    }
}
