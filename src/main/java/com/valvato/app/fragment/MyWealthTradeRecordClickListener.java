/*
 * Starts TradeRecordActivity through MyWealthFragment's context when the fragment's userId is
 * non-empty, and otherwise calls redirectToLogin(). The clicked view plays no part.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.view.View;

import com.valvato.app.activity.TradeRecordActivity;
import com.valvato.app.utils.StringUtils;

/**
 * Onclick listener for "交易记录"
 * 
 */
final class MyWealthTradeRecordClickListener implements View.OnClickListener {

    final MyWealthFragment fragment;

    MyWealthTradeRecordClickListener(MyWealthFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Navigates to 交易记录 page
     */
    @Override
    public void onClick(View v) {
    	if(StringUtils.isEmpty(fragment.userId)) {
    		//跳转到登录界面
            fragment.redirectToLogin();
    	} else {
    		// The Intent names its class explicitly and carries no extras.
    		Intent intent = new Intent(fragment.context, TradeRecordActivity.class);
    		fragment.context.startActivity(intent);
    	}
    }
}
