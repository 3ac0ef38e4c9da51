/*
 * Shows the invoice choice screen. onCreate binds views, preloads an invoice title from the
 * initValues bundle, and picks the starting radio button from whether that title is empty. A
 * non-empty title checks the invoice option and shows the title row; otherwise no-invoice is
 * checked and the row is hidden. Close, radio changes and save are handled by separate listener
 * classes given this activity.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;

/**
 * 发票详细信息在此展示
 * 
 */
public class BillDetailActivity extends BaseActivity {

	private RadioGroup invoiceTypeGroup;
	private TextView titleView;
	private TextView headerTitle;
	RelativeLayout titleLayout;
	EditText titleEdit;
	private TextView hiddenTextView;
	private TextView tipView;
	private RadioButton noInvoiceRadio;
	RadioButton invoiceRadio;
	private RadioButton specialInvoiceRadio;
	private TextView submitView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView; Android throws if it is called
		// after content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_bill_detail);

		try {
			this.titleView = (TextView) this.findViewById(R.id.TextView_Close);
			this.headerTitle = (TextView) this.findViewById(R.id.TextView_HeaderTitle);
			this.hiddenTextView = (TextView) findViewById(R.id.TextView_Hidden);
			hiddenTextView.setVisibility(View.GONE);
			this.invoiceTypeGroup = (RadioGroup) this.findViewById(R.id.RadioGroup_InvoiceType);
			this.noInvoiceRadio = (RadioButton) this.findViewById(R.id.RadioButton_NoInvoice);
			this.invoiceRadio = (RadioButton) this.findViewById(R.id.RadioButton_Invoice);
			this.specialInvoiceRadio = (RadioButton) this.findViewById(R.id.RadioButton_SpecialInvoice);
			this.submitView = (TextView) this.findViewById(R.id.TextView_Submit);
			this.titleLayout = (RelativeLayout) this.findViewById(R.id.LinearLayout_Title);
			this.titleEdit = (EditText) this.findViewById(R.id.EditText_Title);
			this.tipView = (TextView) this.findViewById(R.id.TextView_Tip);
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
		try {
			this.titleView.setText("");
			this.headerTitle.setText("\u8bbe\u7f6e\u53d1\u7968\u4fe1\u606f");
			Bundle initValues = this.getIntent().getBundleExtra("initValues");
			if (null != initValues) {
				if (initValues.containsKey("billTitle")) {
					String title = initValues.getString("billTitle");
					this.titleEdit.setText(title);
					// The cursor is placed at the end of the preloaded title.
					this.titleEdit.setSelection(title.length());
				}
			}
			// The starting state is read back from the edit text and trimmed, so surrounding
			// spaces are ignored when deciding whether a title exists.
			String title = this.titleEdit.getText().toString().trim();
			if (!StringUtils.isEmpty(title)) {
				this.titleEdit.setSelection(title.length());
				this.invoiceRadio.setChecked(true);
				this.titleLayout.setVisibility(View.VISIBLE);
			} else {
				this.noInvoiceRadio.setChecked(true);
				this.titleLayout.setVisibility(View.GONE);
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
		// The listeners are attached only after the starting radio button has been checked, so
		// setting that initial state doesn't trigger BillDetailCheckedListener.
		try {
			this.titleView.setOnClickListener(new BillDetailCloseListener(this));
			this.invoiceTypeGroup.setOnCheckedChangeListener(new BillDetailCheckedListener(this));
			this.submitView.setOnClickListener(new BillDetailSaveListener(this));
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}
}
