/*
 * When clicked, opens MyCustomerActivity through MyWealthFragment's context if the fragment's
 * userId is non-empty. If userId is empty, it calls the fragment's redirectToLogin() instead.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.view.View;

import com.valvato.app.activity.MyCustomerActivity;
import com.valvato.app.utils.StringUtils;

/**
 * Onclick listener for "客户管理"
 *
 */
final class MyWealthCustomerClickListener implements View.OnClickListener {

    final MyWealthFragment fragment;

    MyWealthCustomerClickListener(MyWealthFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Navigates to 客户管理 page.
     */
    @Override
    public void onClick(View v) {
        // userId is read at click time, so a login made later counts on the next click.
        if (StringUtils.isEmpty(fragment.userId)) {
            //跳转到登录界面
            fragment.redirectToLogin();
        } else {
            Intent intent = new Intent(fragment.context, MyCustomerActivity.class);
            fragment.context.startActivity(intent);
        }
    }
}
