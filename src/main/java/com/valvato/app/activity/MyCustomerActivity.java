/*
 * Builds the after-sales menu: a title bar and three tappable rows, each handed a listener object
 * that receives this activity. onCreate finds the views, sets a fixed title, reads the token from
 * the application and then registers the listeners, each stage in its own try block so one failure
 * is logged without skipping the rest.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.utils.LogUtils;

public class MyCustomerActivity extends BaseActivity
{
	private String userId;
	private TextView backButton;
	private TextView titleView;
	private RelativeLayout returnItem;
	private RelativeLayout exchangeItem;
	private RelativeLayout refundItem;
	private Handler handler = new CustomerHandler(this);;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer);

		try {
			backButton = (TextView) this.findViewById(R.id.textView_title_back);
			titleView = (TextView) this.findViewById(R.id.textView_title);
			returnItem = (RelativeLayout) this.findViewById(R.id.my_customer_return);
			exchangeItem = (RelativeLayout) this.findViewById(R.id.my_customer_exchange);
			refundItem = (RelativeLayout) this.findViewById(R.id.my_customer_refund);
			serviceLabel=(TextView) this.findViewById(R.id.my_customer_service);
		}
		catch(Exception e1){
			LogUtils.logException(e1);
		}
		
		try {
			titleView.setText("我的售后");
			MyApplication myApplication = (MyApplication) getApplication();
			// userId holds the application's getToken() value, not a separately fetched id.
			userId = myApplication.getToken();
		}
		catch(Exception e1){
			LogUtils.logException(e1);
		}
		
		try
		{
			// The return, exchange and refund rows get CustomerServiceClickListener,
			// CustomerQueryClickListener and AfterSaleClickListener4 respectively.
			backButton.setOnClickListener(new CustomerBackListener(this));
			returnItem.setOnClickListener(new CustomerServiceClickListener(this));
			exchangeItem.setOnClickListener(new CustomerQueryClickListener(this));
			refundItem.setOnClickListener(new AfterSaleClickListener4(this));
		}
		catch(Exception e1){
			LogUtils.logException(e1);
		}
	}

	TextView serviceLabel;
	
}
