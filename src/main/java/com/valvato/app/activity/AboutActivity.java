package com.valvato.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.valvato.app.base.BaseActivity;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

public class AboutActivity extends BaseActivity
{
	private TextView checkUpdateView;
	private TextView companyView;
	private Handler handler = new AboutActivityHandler(this);

	private TextView versionView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(2130903064);
		try
		{
			this.checkUpdateView = ((TextView)findViewById(2131297156));
			this.companyView = ((TextView)findViewById(2131297157));
			this.versionView = ((TextView)findViewById(2131296332));
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
		try
		{
			this.companyView.setText(ToastUtils.getString2(this.context, 2131362007));
			String version = StringUtils.getVersionName(this.context);
			this.versionView.setText("V" + version);
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
		try
		{
			this.checkUpdateView.setOnClickListener(new AboutCloseListener(this));
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
	}
}
