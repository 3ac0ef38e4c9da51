/*
 * Shows the help menu: after binding the title and four row layouts, it sets the title text and
 * gives each row its own click listener built with this activity. Each stage sits in its own try
 * block, so a failure is logged and the next stage still runs.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.utils.LogUtils;

public class HelpCenterActivity extends BaseActivity {
	
	private TextView backButton;
	
	private TextView titleText;
	
	private RelativeLayout aboutLayout;
	
	private RelativeLayout feedbackLayout;
	
	private RelativeLayout contactLayout;
	
	private RelativeLayout faqLayout;
	
	/**
	 * The Handler is built with this activity but is not read anywhere in this class.
	 */
	private Handler handler = new HelpCenterHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_helpcenter);
		
		try {
			backButton = (TextView) findViewById(R.id.top_left_close);
			titleText = (TextView) findViewById(R.id.top_text);
			aboutLayout = (RelativeLayout) findViewById(R.id.about_layout);
			feedbackLayout = (RelativeLayout) findViewById(R.id.feed_back_layout);
			contactLayout = (RelativeLayout) findViewById(R.id.contact_us_layout);
			faqLayout = (RelativeLayout) findViewById(R.id.faq_layout);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		
		try {
			titleText.setText(R.string.title_help);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		
		try {
			// Each listener receives the activity; the layout each one is attached to is fixed
			// here, whatever the listener class is called.
			backButton.setOnClickListener(new HelpCenterCloseClickListener(this));
			aboutLayout.setOnClickListener(new HelpRegisterClickListener(this));
			feedbackLayout.setOnClickListener(new HelpRechargeClickListener(this));
			contactLayout.setOnClickListener(new HelpWithdrawClickListener(this));
			faqLayout.setOnClickListener(new HelpSecurityClickListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		
	}
	
}
