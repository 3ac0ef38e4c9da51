/*
 * Displays one trade record passed in the intent under "initValues", along with an int flag.
 * onCreate picks a type icon and a status text, formats the amount and the timestamp, and shows
 * the record id as the note. A flag of 3 selects the transfer icon and the transfer status names.
 * Any other flag falls through to trade-type codes and apply-status names.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.enums.ApplyStatus;
import com.valvato.app.enums.TradeType;
import com.valvato.app.enums.TransferStatus;
import com.valvato.app.model.TradeRecord;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;

import java.util.Date;

/**
 * 名　　称：TradeRecordDetailActivity
 *<p>
 * 功能描述：交易记录显示
 *</p>
 */
public class TradeRecordDetailActivity extends BaseActivity 
	{
	private TextView backButton;
	private TextView titleView;
	private TextView typeView;
	private TextView statusView;
	private TextView amountView;
	private TextView dateView;
	private TextView noteView;
	private TradeRecord tradeRecord;
	/**
	 * Stays 0 when the bundle has no flag, which selects the non-transfer branches.
	 */
	private int flag;
	private Handler handler = new TradeRecordDetailHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_trade_record_detail);
		
		try {
			backButton = (TextView)this.findViewById(R.id.title_back);
			titleView = (TextView)this.findViewById(R.id.title_text);
			typeView = (TextView)this.findViewById(R.id.text_type_value);
			statusView = (TextView)this.findViewById(R.id.text_status_value);
			amountView = (TextView)this.findViewById(R.id.text_amount_value);
			dateView = (TextView)this.findViewById(R.id.text_date_value);
			noteView = (TextView)this.findViewById(R.id.text_note_value);

		} catch (Exception e) {
			LogUtils.logException(e);
		}
		
		try{
			Bundle bundle = this.getIntent().getBundleExtra("initValues");
			if(bundle != null) {
				if(bundle.containsKey("tradeRecord")) {
					tradeRecord = (TradeRecord)bundle.getSerializable("tradeRecord");
				}
				if(bundle.containsKey("flag")) {
					flag = bundle.getInt("flag");
				}
			}
			titleView.setText(R.string.trade_history);
			// The checks run in order and the first match wins: flag 3, then the numeric code
			// against the two TradeType values, then type strings 1 to 3, then 4; any other record
			// gets no icon.
			if(flag == 3) {
				typeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zrjy, 0, 0, 0);
			}else if(TradeType.BID.getValue() == StringUtils.toInt(tradeRecord.getCode())) {
				typeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_gj, 0, 0, 0);
			} else if(TradeType.BID_EXCHANGE.getValue() == StringUtils.toInt(tradeRecord.getCode())) {
				typeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zrjy, 0, 0, 0);
			} else if("1".equals(tradeRecord.getType()) || "2".equals(tradeRecord.getType()) || "3".equals(tradeRecord.getType())) {
				typeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shry, 0, 0, 0);
			} else if("4".equals(tradeRecord.getType())) {
				typeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shsw, 0, 0, 0);
			}
			
			typeView.setText(tradeRecord.getTitle());

			if(flag == 3) {
				// Statuses are matched by enum constant name, and any status outside the listed
				// names, null included, shows as closed.
				if(TransferStatus.DSH.name().equals(tradeRecord.getStatus())) {
					statusView.setText("申请中");
				} else if(TransferStatus.ZRZ.name().equals(tradeRecord.getStatus())){
					statusView.setText("转让中");
				}else{
					statusView.setText("已关闭");
				}
			} else {
				if(ApplyStatus.DTJ.name().equals(tradeRecord.getStatus())) {
					statusView.setText("待提交");
				} else if(ApplyStatus.YTJ.name().equals(tradeRecord.getStatus())) {
					statusView.setText("已提交");
				}else if(ApplyStatus.DQR.name().equals(tradeRecord.getStatus())) {
					statusView.setText("待确认");
				}else if(ApplyStatus.CG.name().equals(tradeRecord.getStatus())) {
					statusView.setText("交易完成");
				}else{
					statusView.setText("已关闭");
				}
			}
			// A null tradeRecord throws at its first use and skips every later line in this block,
			// leaving those views blank, but the back listener is still attached afterwards.
			Double amount = StringUtils.toDouble(tradeRecord.getAmount());
			amountView.setText(StringUtils.formatMoney(amount)+"元");
			// getTime must hold epoch milliseconds as a decimal string; a null or non-numeric
			// value throws here, so the note view stays empty.
			dateView.setText(StringUtils.formatDate(new Date(Long.parseLong(tradeRecord.getTime())), "yyyy-MM-dd HH:mm:ss"));
				// The note view shows the record id rather than a separate note field.
				noteView.setText(tradeRecord.getId());

			
		}catch (Exception e) {
			LogUtils.logException(e);
		}
		
		try{
			backButton.setOnClickListener(new TradeRecordDetailBackListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	}
