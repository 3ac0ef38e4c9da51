/*
 * Sets up the screen for choosing a payment and delivery time. It fills the top bar, hides the
 * right label, and passes the back and time-selection taps to listeners that receive this
 * activity. pickedTimeView and hintView are package-private, unlike the other views.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;

public class DeliveryDetailActivity extends BaseActivity {
  private TextView backButton;
  private TextView titleView;
  private TextView rightLabel;
  private TextView  timeSelectButton;
  TextView pickedTimeView;
  TextView hintView;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This must run before setContentView, because Android rejects window features that are
    // requested after content has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.delivery_detail_layout);
    backButton = (TextView) findViewById(R.id.top_back);
    titleView = (TextView) findViewById(R.id.top_title);
    rightLabel = (TextView) findViewById(R.id.top_right_label);
    rightLabel.setVisibility(View.VISIBLE);
    timeSelectButton = (TextView) findViewById(R.id.pick_delivery_time);
    pickedTimeView = (TextView) findViewById(R.id.picked_day);
    hintView = (TextView) findViewById(R.id.time_select_view);
    backButton.setText("返回");
    titleView.setText("选择支付配送时间");
    rightLabel.setVisibility(View.GONE);
    backButton.setOnClickListener(new DeliveryBackClickListener(this));
    timeSelectButton.setOnClickListener(new DeliveryTimeClickListener(this));
  }
}
