/*
 * Screen that, on creation, sets its title and back button and adds one CancleOrdersFragment into
 * good_layout.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.base.BaseFragmentActivity;
import com.valvato.app.fragment.CancleOrdersFragment;
import com.valvato.app.utils.LogUtils;

/**
 * 退款: the cancelled orders with their refund state (CancleOrdersFragment) under a title bar with back.
 */
public class CancleOrdersActivity extends BaseFragmentActivity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The layout must be set first, because the views and the container used below
                // live in it.
                setContentView(R.layout.activity_cancle_orders);
                // Any failure after the layout is set is only logged, leaving the screen partly
                // set up.
                try {
                        ((TextView) findViewById(R.id.title)).setText("退款");
                        findViewById(R.id.back_button).setOnClickListener(new CancleOrdersBackListener(this));
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.good_layout, new CancleOrdersFragment()).commit();
                } catch (Exception e) {
                        LogUtils.logException(e);
                }
        }
}
