/*
 * Shows a pay button whose click listener is given this activity, and offers static helpers that
 * build the order string, sign content through PayResult and return the sign_type pair. The order
 * string holds quoted key=value fields joined by &.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.valvato.app.R;
import com.valvato.app.utils.PayResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 支付宝支付
 * 
 */
public class AliPayActivity extends FragmentActivity {
	Handler handler = new AliPayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_alipay);

		final Button payButton = (Button) this.findViewById(R.id.Button_PayToAlipay);
		payButton.setOnClickListener(new AliPayPayClickListener(this));
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	static String getOrderInfo(String subject, String body, String price) {
		// 合作者身份ID
		String orderInfo = "partner=" + "\"" + "PARTNER_ID_PLACEHOLDER" + "\"";

		orderInfo += "";

		// 商户网站唯一订单号：时间加随机数，取前15位
		String key = new SimpleDateFormat("", Locale.getDefault()).format(new Date());
		// The trade number is the formatted current time followed by a random int, cut to its
		// first 15 characters. nextInt can be negative, adding a minus sign, and substring throws
		// if the joined text is shorter than 15.
		Random random = new Random();
		key = key + random.nextInt();
		orderInfo += "&out_trade_no=" + "\"" + key.substring(0, 15) + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + "http://notify.msp.hk/notify.htm" + "\"";

		// 接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		// subject, body and price are inserted as given, with no escaping.
		return orderInfo;
	}

	/**
	 * 对订单信息签名
	 * 
	 */
	static String sign(String content) {
		// Signing is delegated to PayResult.sign with the order content.
		return PayResult.sign(content, "");
	}

	/**
	 * 签名方式
	 * 
	 */
	static String getSignType() {
		return "sign_type=\"RSA\"";
	}
}
