/*
 * Loads the page given by the "url" entry of the "initValues" bundle into the WebView and shows
 * the "title" entry in the top bar.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.utils.LogUtils;

/**
 * 网页：标题和地址由initValues传入
 */
public class WebActivity extends BaseActivity {

	private TextView backButton;

	private TextView titleText;

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);

		try {
			backButton = (TextView) findViewById(R.id.top_left_close);
			titleText = (TextView) findViewById(R.id.top_text);
			webView = (WebView) findViewById(R.id.web_view);

			Bundle initValues = getIntent().getBundleExtra("initValues");
			// With no bundle this throws and the catch logs it. Because the back button is wired
			// after the load, it would then have no listener.
			titleText.setText(initValues.getString("title"));
			webView.loadUrl(initValues.getString("url"));

			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
