/*
 * Shows a shop management menu of five rows, each wired in onCreate to its own listener class that
 * holds this activity; the back label gets one too. Setup runs in three try blocks that log their
 * failures. A failure skips the rest of its block, and views left null make the later blocks fail
 * and log as well.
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

/**
 * 店铺管理页面
 */
public class ShopManageActivity extends BaseActivity{
	private TextView titleText;
	private TextView backText;
	private RelativeLayout menuItem1, menuItem2, menuItem3, menuItem4, menuItem5;
	private String userId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_shopmanage);
		try {
			backText = (TextView)findViewById(R.id.btnNaviLeft);
			this.titleText = (TextView) findViewById(R.id.nav_title_text);
			this.menuItem1 = (RelativeLayout) findViewById(R.id.menuItem1);
			this.menuItem2 = (RelativeLayout) findViewById(R.id.menuItem2);
			this.menuItem3 = (RelativeLayout) findViewById(R.id.menuItem3);
			this.menuItem4 = (RelativeLayout) findViewById(R.id.menuItem4);
			this.menuItem5 = (RelativeLayout) findViewById(R.id.menuItem5);
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			titleText.setText(R.string.shop_manage);
			// Read from the application's token, the same way as on the other account screens.
			userId = ((MyApplication)this.getApplication()).getToken();
			
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		try {
			backText.setOnClickListener(new ShopManageBackListener(this));
			
			this.menuItem1.setOnClickListener(new ShopManageOrdersListener(this));
			this.menuItem2.setOnClickListener(new ShopManageAddressListener(this));
			this.menuItem3.setOnClickListener(new ShopManageCartListener(this));
			this.menuItem4.setOnClickListener(new ShopManageCommentListener(this));
			this.menuItem5.setOnClickListener(new ShopManageReturnListener(this));
			
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
	
	/**
	 * Created at construction and given this activity, like the listeners.
	 */
	private Handler handler = new ShopManageHandler(this);

}
