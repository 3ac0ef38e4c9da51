/*
 * Account-security screen that receives a UserInfo through the "initValues" bundle and shows a
 * coloured safety-level line plus the state of three items: real-name verification, bound phone
 * and withdrawal password. refreshSafetyState redraws all of this from userInfo. It runs once in
 * onCreate, and again in onActivityResult after the matching userInfo fields have been updated
 * locally from a successful sub-screen result. Each setup phase in onCreate has its own try block,
 * so a failure in one is logged and the next still runs.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvato.app.base.BaseActivity;
import com.valvato.app.enums.AuditResult;
import com.valvato.app.enums.SettingStatus;
import com.valvato.app.model.UserInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;
import com.valvato.app.R;

public class AccoutSafetyActivity extends BaseActivity
{
	private TextView accountView;
	private ImageView arrowIcon;
	private RelativeLayout emailLayout;
	private RelativeLayout idLayout;
	private RelativeLayout realnameLayout;
	private RelativeLayout phoneLayout;
	private TextView headerText;
	private Handler handler = new SafetyHandler(this);
	private TextView idLabel;
	private TextView idValue;
	private TextView phoneLabel;
	private TextView phoneValue;
	private TextView realnameLabel;
	private TextView realnameValue;
	private TextView safetyLevelText;

	/**
	 * Filled from the launching intent in onCreate and updated in onActivityResult; every row's
	 * text comes from it, so it must be non-null before refreshSafetyState runs.
	 */
	public UserInfo userInfo;

	/**
	 * Rebuilds the level line and the three item rows from userInfo alone, so it can be called
	 * again after any field changes. Each row gets a set or unset icon with matching text and
	 * colour.
	 */
	private void refreshSafetyState()
	{
		SpannableStringBuilder builder;
		// The grade maps to low below 50, medium from 50 to 99, and high at exactly 100.
		int grade = StringUtils.toInt(this.userInfo.getSafetyGrade());
		String tipString = "";
		if (grade < 50){
			tipString = "您的账户安全等级 低 建议立即完善资料";
		}else if ((grade >= 50) && (grade < 100)){
			tipString = "您的账户安全等级 中 建议立即完善资料";
		}else if (grade == 100){
			tipString = "您的账户安全等级 高 ";
		}
		builder = new SpannableStringBuilder(tipString);
		// colour the level word between the first and last space
		int start = tipString.indexOf(" ") + 1;
		// In the medium text the first space follows 等级 and the last follows 中, so the span covers
		// just 中. The high text keeps a trailing space so its span still ends right after 高.
		int end = tipString.lastIndexOf(" ");
		int validColor = ToastUtils.getColor2(this.context, R.color.highlight);
		// 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either edge is not
		// coloured.
		builder.setSpan(new ForegroundColorSpan(validColor), start, end, 33);
		safetyLevelText.setText(builder);
		// Only TG counts as verified; any other parse result shows the not-authenticated text with
		// the unset icon and keeps the arrow visible.
		if (AuditResult.parse(this.userInfo.getIsRealname()) == AuditResult.TG)
		{
			if (!StringUtils.isEmpty(this.userInfo.getName()))
			{
				// hide the first character of the real name
				String realname = "";
				// A three-character name ABC becomes *BC, and a one-character name becomes just *.
				int i = 0;
				while (i < this.userInfo.getName().length())
				{
					if (i == 0)
						realname += "*";
					else
						realname += this.userInfo.getName().charAt(i);
					i++;
				}
				this.realnameValue.setText(realname);
			}
			else
			{
				this.realnameValue.setText(this.userInfo.getName());
			}
			this.realnameLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.safety_item_set, 0, 0, 0);
			// 4 is View.INVISIBLE: the arrow stops showing but keeps its space, so the row layout
			// does not shift.
			this.arrowIcon.setVisibility(4);
		}
		else
		{
			realnameValue.setText(R.string.no_authentication);
			realnameLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.safety_item_unset, 0, 0, 0);
			arrowIcon.setVisibility(0);
		}
		if (AuditResult.parse(this.userInfo.getIsPhone()) == AuditResult.TG)
		{
			String phonestr = this.userInfo.getPhone();
			if (StringUtils.isEmpty(phonestr))
				this.phoneValue.setText(phonestr);
			else
				this.phoneValue.setText(phonestr.substring(0, 3) + "****" + phonestr.substring(7, 11));
			int my_red_color = ToastUtils.getColor2(this.context, R.color.red_text);
			this.phoneValue.setTextColor(my_red_color);
			this.phoneLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.safety_item_set, 0, 0, 0);
		}
		else
		{
			this.phoneValue.setText(R.string.no_bind);
			int gray_color = ToastUtils.getColor2(this.context, R.color.disabled_gray);
			phoneValue.setTextColor(gray_color);
			phoneLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.safety_item_unset, 0, 0, 0);
		}
		// YSZ counts as set: the row then offers changing the password in red text; otherwise it
		// shows not-set in gray.
		if (SettingStatus.parse(this.userInfo.getIsWithdrawalPassword()) == SettingStatus.YSZ)
		{
			idValue.setText(R.string.update_withdrawal_password);
			int my_red_color = ToastUtils.getColor2(this.context, R.color.red_text);
			idValue.setTextColor(my_red_color);
			idLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.safety_item_set, 0, 0, 0);
		}
		else
		{
			idValue.setText(R.string.no_set);
			int gray_color = ToastUtils.getColor2(this.context, R.color.disabled_gray);
			idValue.setTextColor(gray_color);
			idLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.safety_item_unset, 0, 0, 0);
		}
	}

	/**
	 * Request codes 1, 2 and 3 stand for real-name verification, phone binding and withdrawal
	 * password, per the case labels. On RESULT_OK the returned values are written into userInfo
	 * and the screen is redrawn without reloading anything; any other result code leaves
	 * everything untouched.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		String realname;
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case 1: //实名认证
					// The sub-screen returns its values in an "initValues" bundle; the flag is
					// stored as the enum constant's name, the same string form that userInfo
					// holds.
					realname = data.getBundleExtra("initValues").getString("realname");
					userInfo.setIsRealname(AuditResult.TG.name());
					userInfo.setName(realname);
					break;
				case 2: //绑定手机
					String phone = data.getBundleExtra("initValues").getString("phone");
					userInfo.setIsPhone(AuditResult.TG.name());
					userInfo.setPhone(phone);
					break;
				case 3: //资金密码
					// No value comes back for the password, only the fact that it is now set.
					userInfo.setIsWithdrawalPassword(SettingStatus.YSZ.name());
					break;
			}
			// Runs for any request code once the result is OK, including codes not listed above.
			refreshSafetyState();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accout_safety);
		try
		{
			this.accountView = ((TextView)findViewById(R.id.back));
			this.headerText = ((TextView)findViewById(R.id.title));
			this.safetyLevelText = ((TextView)findViewById(R.id.safety_level_text));
			this.realnameLabel = ((TextView)findViewById(R.id.safety_realname_label));
			this.realnameValue = ((TextView)findViewById(R.id.safety_realname_value));
			this.phoneLabel = ((TextView)findViewById(R.id.safety_phone_label));
			this.phoneValue = ((TextView)findViewById(R.id.safety_phone_value));
			this.idLabel = ((TextView)findViewById(R.id.safety_paypwd_label));
			this.idValue = ((TextView)findViewById(R.id.safety_paypwd_value));//资金密码
			realnameLayout = ((RelativeLayout)findViewById(R.id.safety_realname_row));//实名认证
			this.phoneLayout = ((RelativeLayout)findViewById(R.id.safety_phone_row));//绑定手机
			this.idLayout = ((RelativeLayout)findViewById(R.id.safety_paypwd_row));//资金密码
			this.emailLayout = ((RelativeLayout)findViewById(R.id.safety_loginpwd_row));
			this.arrowIcon = ((ImageView)findViewById(R.id.safety_realname_arrow));
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
		try
		{
			// If the bundle or its "userInfo" key is missing, userInfo stays null and
			// refreshSafetyState throws inside this try. The exception is only logged, and the
			// rows keep their layout defaults.
			Bundle bundle = getIntent().getBundleExtra("initValues");
			if (bundle != null)
				if (bundle.containsKey("userInfo")){
					userInfo = (UserInfo)bundle.getSerializable("userInfo");
				}
			headerText.setText(R.string.accout_safety);
			refreshSafetyState();
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
		try
		{
			// Each listener is built with this activity; what a tap does is defined in those
			// listener classes, not here.
			accountView.setOnClickListener(new AccountClickListener(this));
			realnameLayout.setOnClickListener(new RealnameAuthListener(this));//实名认证
			phoneLayout.setOnClickListener(new BindPhoneClickListener(this));//绑定手机
			idLayout.setOnClickListener(new AccountSafetyClickListener(this));//资金密码
			emailLayout.setOnClickListener(new AccountSafetyPasswordClickListener(this));
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
	}
}
