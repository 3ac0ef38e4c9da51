/*
 * Screen that shows a title string and the app's version name, and wires the header back view to a
 * close listener. Each setup phase runs in its own try block, so if one fails (for example, a
 * missing view) the exception is logged and the later phases still run.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.valvato.app.base.BaseActivity;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;
import com.valvato.app.R;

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
		setContentView(R.layout.activity_about);
		try
		{
			// The field called checkUpdateView holds the header's back view, which gets the close
			// listener below.
			this.checkUpdateView = ((TextView)findViewById(R.id.back));
			this.companyView = ((TextView)findViewById(R.id.title));
			this.versionView = ((TextView)findViewById(R.id.about_version));
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
		try
		{
			this.companyView.setText(ToastUtils.getString2(this.context, R.string.version));
			String version = StringUtils.getVersionName(this.context);
			// A version name of 1.2.0 displays as V1.2.0.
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
