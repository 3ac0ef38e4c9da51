/*
 * Hosts the trade-history screen, with three tab texts above a shared fragment container. onCreate
 * sizes a bottom indicator to a third of the screen width, adds the buy-record fragment as the
 * first content, and wires each clickable view to a listener class that receives this activity.
 * slideIndicator animates the indicator between tab slots and records the current slot, so each
 * move starts from where the previous one ended.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.base.BaseFragmentActivity;
import com.valvato.app.fragment.RecordBuyFragment;
import com.valvato.app.fragment.RecordRedemptionFragment;
import com.valvato.app.fragment.RecordTransferFragment;
import com.valvato.app.utils.LogUtils;

/**
 * 名　　称：TradeRecordActivity
 *<p>
 * 功能描述：交易记录   输出类别，如购买，赎回
 *</p>
 */
public class TradeRecordActivity extends BaseFragmentActivity {

	private TextView buyTab;
	private TextView titleView;
	TextView redemptionTab;
	TextView transferTab;
	TextView backTab;
	private ImageView indicatorView;
	RecordBuyFragment buyFragment;
	RecordRedemptionFragment redemptionFragment;
	RecordTransferFragment transferFragment;
	private int currentTab = 0;
	private Handler handler = new TradeRecordHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_trade_record);
		
		try {
			// The title bar's back view is held in buyTab and gets the title-back listener below,
			// not a tab listener.
			buyTab = (TextView)this.findViewById(R.id.title_back);
			titleView = (TextView)this.findViewById(R.id.title_text);
			redemptionTab = (TextView)this.findViewById(R.id.tab_redemption_text);
			transferTab = (TextView)this.findViewById(R.id.tab_transfer_text);
			backTab = (TextView)this.findViewById(R.id.tab_back_text);
			indicatorView = (ImageView)this.findViewById(R.id.tab_indicator_view);
			DisplayMetrics dm = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);
			float density = dm.density;// 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
			// One slot per tab: on a 1080-pixel-wide screen each slot is 360 pixels, and the
			// height is 5 dp converted with the screen density.
			int width = (int) (getResources().getDisplayMetrics().widthPixels / 3);
			int height = (int) (5f * density);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			indicatorView.setLayoutParams(params);
			
			// The buy list shows first, in slot 0.
			slideIndicator(0);
			
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		
		try {
			titleView.setText(R.string.trade_history);
			FragmentTransaction transaction  = this.getSupportFragmentManager().beginTransaction();
			buyFragment = new RecordBuyFragment();
			transaction.add(R.id.layout_fragment_content, buyFragment);
			// Only the buy fragment is added at start; the redemption and transfer fields stay
			// null in this method.
			transaction.commit();
		}catch (Exception e) {
			LogUtils.logException(e);
		}
		
		try {
			buyTab.setOnClickListener(new TradeRecordTitleBackListener(this));
			redemptionTab.setOnClickListener(new TradeRecordRedemptionTabListener(this));
			
			transferTab.setOnClickListener(new TradeRecordTransferTabListener(this));
			
			backTab.setOnClickListener(new TradeRecordBackTabListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
	
	/**
	 * Offsets are the slot index times the indicator's measured width, so moving from slot 0 to 2
	 * with a 360-pixel indicator translates from 0 to 720. When called from onCreate before layout
	 * the width is still 0, so that first call only sets currentTab.
	 */
	final void slideIndicator(int index) {
		int from = currentTab * indicatorView.getWidth();
		int to = index * indicatorView.getWidth();

		TranslateAnimation ta = new TranslateAnimation(from, to, 0f, 0f);
		ta.setDuration(200);		
		// Keeps the view drawn at the end position, since the animation does not move its layout
		// bounds; the next call's start offset assumes it rests there.
		ta.setFillAfter(true);
		indicatorView.startAnimation(ta);
		currentTab = index;
	}

}
