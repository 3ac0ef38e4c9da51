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

	public UserInfo userInfo;

	private void refreshSafetyState()
	{
		SpannableStringBuilder builder;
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
		int end = tipString.lastIndexOf(" ");
		int validColor = ToastUtils.getColor2(this.context, 2131099660);
		builder.setSpan(new ForegroundColorSpan(validColor), start, end, 33);
		safetyLevelText.setText(builder);
		if (AuditResult.parse(this.userInfo.getIsRealname()) == AuditResult.TG)
		{
			if (!StringUtils.isEmpty(this.userInfo.getName()))
			{
				// hide the first character of the real name
				String realname = "";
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
			this.realnameLabel.setCompoundDrawablesWithIntrinsicBounds(2130837704, 0, 0, 0);
			this.arrowIcon.setVisibility(4);
		}
		else
		{
			realnameValue.setText(2131362106);
			realnameLabel.setCompoundDrawablesWithIntrinsicBounds(2130837675, 0, 0, 0);
			arrowIcon.setVisibility(0);
		}
		if (AuditResult.parse(this.userInfo.getIsPhone()) == AuditResult.TG)
		{
			String phonestr = this.userInfo.getPhone();
			if (StringUtils.isEmpty(phonestr))
				this.phoneValue.setText(phonestr);
			else
				this.phoneValue.setText(phonestr.substring(0, 3) + "****" + phonestr.substring(7, 11));
			int my_red_color = ToastUtils.getColor2(this.context, 2131099667);
			this.phoneValue.setTextColor(my_red_color);
			this.phoneLabel.setCompoundDrawablesWithIntrinsicBounds(2130837704, 0, 0, 0);
		}
		else
		{
			this.phoneValue.setText(2131362107);
			int gray_color = ToastUtils.getColor2(this.context, 2131099656);
			phoneValue.setTextColor(gray_color);
			phoneLabel.setCompoundDrawablesWithIntrinsicBounds(2130837675, 0, 0, 0);
		}
		if (SettingStatus.parse(this.userInfo.getIsWithdrawalPassword()) == SettingStatus.YSZ)
		{
			idValue.setText(2131362109);
			int my_red_color = ToastUtils.getColor2(this.context, 2131099667);
			idValue.setTextColor(my_red_color);
			idLabel.setCompoundDrawablesWithIntrinsicBounds(2130837704, 0, 0, 0);
		}
		else
		{
			idValue.setText(2131362108);
			int gray_color = ToastUtils.getColor2(this.context, 2131099656);
			idValue.setTextColor(gray_color);
			idLabel.setCompoundDrawablesWithIntrinsicBounds(2130837675, 0, 0, 0);
		}
	}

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
					userInfo.setIsWithdrawalPassword(SettingStatus.YSZ.name());
					break;
			}
			refreshSafetyState();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(2130903065);
		try
		{
			this.accountView = ((TextView)findViewById(2131297156));
			this.headerText = ((TextView)findViewById(2131297157));
			this.safetyLevelText = ((TextView)findViewById(2131296338));
			this.realnameLabel = ((TextView)findViewById(2131296340));
			this.realnameValue = ((TextView)findViewById(2131296342));
			this.phoneLabel = ((TextView)findViewById(2131296344));
			this.phoneValue = ((TextView)findViewById(2131296346));
			this.idLabel = ((TextView)findViewById(2131296348));
			this.idValue = ((TextView)findViewById(2131296350));//资金密码
			realnameLayout = ((RelativeLayout)findViewById(2131296339));//实名认证
			this.phoneLayout = ((RelativeLayout)findViewById(2131296343));//绑定手机
			this.idLayout = ((RelativeLayout)findViewById(2131296347));//资金密码
			this.emailLayout = ((RelativeLayout)findViewById(2131296351));
			this.arrowIcon = ((ImageView)findViewById(2131296341));
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
		try
		{
			Bundle bundle = getIntent().getBundleExtra("initValues");
			if (bundle != null)
				if (bundle.containsKey("userInfo")){
					userInfo = (UserInfo)bundle.getSerializable("userInfo");
				}
			headerText.setText(2131362101);
			refreshSafetyState();
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
		try
		{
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
