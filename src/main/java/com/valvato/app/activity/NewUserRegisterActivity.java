/*
 * Shows a two-tab registration screen over one fragment container, starting with
 * RegisterQuickFragment added to fl_content. An indicator bar one tab wide sits under the tabs,
 * and moveIndicator slides it from the tab in currentTab to the chosen one. The tab listeners
 * receive this activity, so they can reach the tabs, the public fragment fields and moveIndicator.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.base.BaseFragmentActivity;
import com.valvato.app.fragment.RegisterNormalFragment;
import com.valvato.app.fragment.RegisterQuickFragment;
import com.valvato.app.utils.LogUtils;

public class NewUserRegisterActivity extends BaseFragmentActivity {

	public RegisterQuickFragment quickFragment;
	public RegisterNormalFragment normalFragment;
	private TextView backButton;
	private TextView titleView;
	TextView quickTab;
	TextView normalTab;
	private ImageView indicatorImage;
	private int currentTab = 0;
	private Handler handler = new NewUserRegisterHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_tabs);

		try {
			backButton = (TextView) this.findViewById(R.id.textView_title_back);
			titleView = (TextView) this.findViewById(R.id.textView_title);
			quickTab = (TextView) this.findViewById(R.id.rgn_tab_01);
			normalTab = (TextView) this.findViewById(R.id.rgn_tab_02);
			indicatorImage = (ImageView) this.findViewById(R.id.rgn_tab_indicator);

			DisplayMetrics metrics = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

			float scaleX = metrics.density;
			int width = this.getResources().getDisplayMetrics().widthPixels / 2;
			// Bar height is 5 density units in pixels: at density 2.0 that is (int)(5*2.0) = 10
			// px, and its width is half of widthPixels, one tab wide.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, (int) (5 * scaleX));
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			indicatorImage.setLayoutParams(lp);
			// Runs before layout, when getWidth() is still 0, so this only records tab 0 as
			// current.
			moveIndicator(0);
		}
		catch(Exception e1){
			LogUtils.logException(e1);
		}
		
		try {
			FragmentManager fm = this.getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			titleView.setText("注册");
			quickFragment = new RegisterQuickFragment();
			ft.add(R.id.fl_content, quickFragment);
			ft.commit();
		}
		catch(Exception e1){
			LogUtils.logException(e1);
		}
		
		try
		{
			backButton.setOnClickListener(new NewUserRegisterBackListener(this));
			quickTab.setOnClickListener(new RegisterQuickTabListener(this));
			normalTab.setOnClickListener(new RegisterNormalTabListener(this));
		}
		catch(Exception e1){
			LogUtils.logException(e1);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back presses finish the activity directly and report the event as handled; every other
		// key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN) 
		{
			//结束Activity&从栈中移除该Activity
			finish();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	final void moveIndicator(int index) {
		// Offsets are tab index times the bar width: with a 540 px bar, moving from tab 0 to 1
		// slides from 0 to 540 px.
		int i = currentTab * indicatorImage.getWidth();
		int j = index * indicatorImage.getWidth();
		TranslateAnimation animation = new TranslateAnimation(i, j, 0.0F, 0.0F);
		animation.setDuration(200L);
		// fillAfter keeps the bar drawn at the end offset, since the animation does not move its
		// layout position; currentTab is updated last so the next move starts from here.
		animation.setFillAfter(true);
		indicatorImage.startAnimation(animation);
		currentTab = index;
	}
}
