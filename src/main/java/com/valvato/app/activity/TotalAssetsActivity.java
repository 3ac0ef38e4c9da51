/*
 * Shows the user's asset breakdown from a UserInfo passed in the intent under "initValues" and
 * "userInfo". onCreate splits the total into an invested part, the remaining plus frozen amount,
 * and treats the rest as profit. It then fills a styled total, a round progress bar and two
 * percentage texts. All of this runs once inside one try block, so a missing UserInfo or view
 * stops the filling, but the click listeners are still attached afterwards.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.UserInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;
import com.valvato.app.view.RoundProgressBar;

/**
 * 名　　称：资产总额
 *<p>
 * 功能描述：资产总额
 *</p>
 */
public class TotalAssetsActivity extends BaseActivity {

	private TextView titleView;
	private TextView titleLabel;
	private RelativeLayout investedLayout;
	private RelativeLayout profitLayout;
	private TextView totalAssetsView;
	private RoundProgressBar assetProgressBar;
	private TextView profitPercentLabelView;
	private TextView profitPercentView;
	private TextView investedView;
	private TextView profitView;
	private UserInfo accountInfo;
	private Handler handler = new TotalAssetsHandler(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_total_assets);
		
		try{
			try {
				titleView = (TextView)this.findViewById(R.id.title_back);
				titleLabel = (TextView)this.findViewById(R.id.title_text);
				totalAssetsView =(TextView)findViewById(R.id.text_assets_value);
				profitPercentView =(TextView)findViewById(R.id.text_profit_value);
				investedView = (TextView)this.findViewById(R.id.text_invested_value);
				profitPercentLabelView = (TextView)this.findViewById(R.id.text_profit_label);
				profitView = (TextView)this.findViewById(R.id.text_earnings_value);
				assetProgressBar = (RoundProgressBar)this.findViewById(R.id.rpb_progress_assets);
				investedLayout = (RelativeLayout)this.findViewById(R.id.layout_invested);
				profitLayout = (RelativeLayout)this.findViewById(R.id.layout_earnings);
				
			}catch (Exception e) {
				LogUtils.logException(e);
		}
			
			// Without the bundle or the key, accountInfo stays null and the getTotalAsset call
			// below throws, which the catch at the end of the block logs.
			Bundle bundle = this.getIntent().getBundleExtra("initValues");
			if(bundle != null) {
				if(bundle.containsKey("userInfo")) {
					accountInfo = (UserInfo)bundle.getSerializable("userInfo");
				}
			}
			
		titleLabel.setText(R.string.total_assets);
		
		Double total = StringUtils.toDouble(accountInfo.getTotalAsset());
		//investedAmount =总金额-利润
		Double investedAmount = StringUtils.toDouble(accountInfo.getRemainingAmount()) +
				StringUtils.toDouble(accountInfo.getFreezeAmount());
		// Example: total 1000, remaining 700 and frozen 100 give investedAmount 800 and profit
		// 200; profit turns negative when the two parts exceed the total.
		Double profit = total -investedAmount;
  	
		Double profitPercent = 0.0;
		Double earningsPercent = 0.0;
		
		//总资产为0时比例保持为0
		if(total !=0) {
			// Despite its name, profitPercent is the invested share of the total and drives the
			// progress bar and text_profit_value, while earningsPercent is the profit share shown
			// in text_profit_label; with the example above they are 0.8 and 0.2, shown as 80.0%
			// and 20.0%.
			profitPercent =investedAmount/total;
			earningsPercent = profit/total;
		}
			
		String assetString = "总资产（元）\n" + StringUtils.formatMoney(total);
		SpannableStringBuilder str = new SpannableStringBuilder(assetString);
		// Both spans start just after the full-width closing bracket, so the label line keeps the
		// default look and only the formatted amount is coloured and resized.
		str.setSpan(new ForegroundColorSpan(ToastUtils.getColor2(context, R.color.mine_color)), assetString.indexOf("）")+1, assetString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Only the text size is set here; family, style and colours are left unset so the view's
		// own values apply.
		TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, 0, ToastUtils.getDimensionSize(context, R.dimen.text_size_28), null, null);
		str.setSpan(textAppearanceSpan, assetString.indexOf("）")+1, assetString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		totalAssetsView.setText(str);

		// The cast truncates, so a ratio of 0.8567 gives progress 85 while the text below is
		// formatted with one decimal.
		assetProgressBar.setProgress((int) (profitPercent * 100));
		profitPercentView.setText(StringUtils.formatNumber(profitPercent * 100,
				"#####0.0") + "%");

		investedView.setText(StringUtils.formatMoney(investedAmount) + "元");
		profitPercentLabelView.setText(StringUtils.formatNumber(earningsPercent * 100,
				"#####0.0") + "%");
		profitView.setText(StringUtils.formatMoney(profit) + "元");
		

		
		}catch (Exception e) {
				LogUtils.logException(e);
			}
		
		try{
			titleView.setOnClickListener(new TotalAssetsBackListener(this));
			// Both layouts use the same listener class, each with its own instance.
			investedLayout.setOnClickListener(new TotalAssetsEmptyListener(this));
			profitLayout.setOnClickListener(new TotalAssetsEmptyListener(this));
		}catch (Exception e) {
			LogUtils.logException(e);
		}
		
	}
}
