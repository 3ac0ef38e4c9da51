/*
 * Displays the toquery_pay_result layout and holds a DemoHandler bound to this activity. It makes
 * no requests of its own.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.os.Handler;

import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;

public class DemoActivity extends BaseActivity {
  private Handler handler = new DemoHandler(this);
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.toquery_pay_result);
  }
}
