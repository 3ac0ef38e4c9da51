/*
 * Puts a login check in front of ShopManageActivity. A click while MyWealthFragment's userId is
 * empty calls redirectToLogin(); any other click starts the activity through the fragment's
 * context.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.view.View;

import com.valvato.app.activity.ShopManageActivity;
import com.valvato.app.utils.StringUtils;

/**
 * Shop admin control onclick listener
 * 
 */
final class MyWealthShopManageClickListener implements View.OnClickListener {

    final MyWealthFragment fragment;

    MyWealthShopManageClickListener(MyWealthFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Navigates to shop admin page
     */
    @Override
    public void onClick(View v) {
        //判断用户是否登录
        if (StringUtils.isEmpty(fragment.userId)) {
            //跳转到登录界面
            fragment.redirectToLogin();
        } else {
            // The Intent carries no extras from the fragment.
            Intent intent = new Intent(fragment.context, ShopManageActivity.class);
            fragment.context.startActivity(intent);
        }
    }
}
