/*
 * On click, calls MyWealthFragment.redirectToLogin() when the fragment's userId is empty.
 * Otherwise it starts FinancialManageActivity from the fragment's context.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.view.View;

import com.valvato.app.activity.FinancialManageActivity;
import com.valvato.app.utils.StringUtils;

/**
 * Onclick listener for "理财管理"
 * 
 */
final class MyWealthFinancialClickListener implements View.OnClickListener {

    final MyWealthFragment fragment;

    MyWealthFinancialClickListener(MyWealthFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Navigates to 理财管理 page 
     */
    @Override
    public void onClick(View v) {
    	if(StringUtils.isEmpty(fragment.userId)) {
    		//跳转到登录界面
            fragment.redirectToLogin();
    	} else {
    		// The view argument is ignored, so the same screen opens whichever view carries this
    		// listener.
    		Intent intent = new Intent(fragment.context, FinancialManageActivity.class);
    		fragment.context.startActivity(intent);
    	}
    }
}
