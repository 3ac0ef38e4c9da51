/*
 * Shows one after-sales item passed in through the "initValues" bundle and lets the user apply for
 * a return or exchange. onCreate binds the views and copies the order IDs and display data from
 * the CustomerService. It then asks for the user's address with action 126, before any listener is
 * attached. The address reply fills the name and phone inputs and the address field. A submit
 * through action 105 sends those fields together with serviceType, quantity, description and
 * returnWay, exactly as they stand at that moment. Server replies are read from addressResult and
 * applyResult by the static handle methods.
 */
package com.valvato.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.CustomerService;
import com.valvato.app.utils.ImageUtils;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Map;

/**
 * 售后信息填写界面
 */
public class CustomerDetailActivity extends BaseActivity {

	private TextView backButton;
	private TextView titleText;

	private ImageView statusIcon;
	private ImageView productImageView;
	private TextView productNameText;
	private TextView goodsCountText;
	private TextView totalPriceText;
	private ImageView badgeIcon;
	private TextView tipText;
	/**
	 * Unlike the private views, these fields have package access, so other classes in this package
	 * can reach them through an activity reference.
	 */
	TextView returnTypeText;
	TextView exchangeTypeText;
	EditText quantityInput;
	private TextView maxCountText;
	EditText descriptionInput;
	TextView returnReasonText;
	TextView exchangeReasonText;
	EditText nameInput;
	EditText phoneInput;

	private Button submitButton;
	private Button cancelButton;
	private TextView submitText;

	/**
	 * Built once in onCreate from the application context, and used only to load the product
	 * picture.
	 */
	private BitmapUtils imageLoader;

	private String orderId;     //订单ID
	private String sOrderId;    //子订单ID
	/**
	 * Read from getToken() in onCreate and again in onRestart, so a token that changed while the
	 * screen was stopped is used by the next request.
	 */
	private String userId;

	Handler detailHandler = new DetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, or every lookup below returns null.
		setContentView(R.layout.customer_detail);

		// A failed cast or lookup jumps to the catch, so any fields after it stay null. The next
		// block then stops at its first null and logs that as well.
		try {
			backButton = (TextView) findViewById(R.id.back_button);
			titleText = (TextView) findViewById(R.id.title_text);
			statusIcon = (ImageView) findViewById(R.id.status_icon);
			productImageView = (ImageView) findViewById(R.id.product_image);
			productNameText = (TextView) findViewById(R.id.product_name_text);
			goodsCountText = (TextView) findViewById(R.id.goods_count_text);
			totalPriceText = (TextView) findViewById(R.id.total_price_text);
			badgeIcon = (ImageView) findViewById(R.id.badge_icon);
			tipText = (TextView) findViewById(R.id.tip_text);
			returnTypeText = (TextView) findViewById(R.id.return_type_text);
			exchangeTypeText = (TextView) findViewById(R.id.exchange_type_text);
			submitButton = (Button) findViewById(R.id.submit_button);
			cancelButton = (Button) findViewById(R.id.cancel_button);
			quantityInput = (EditText) findViewById(R.id.quantity_input);
			maxCountText = (TextView) findViewById(R.id.max_count_text);
			descriptionInput = (EditText) findViewById(R.id.description_input);
			returnReasonText = (TextView) findViewById(R.id.return_reason_text);
			exchangeReasonText = (TextView) findViewById(R.id.exchange_reason_text);
			nameInput = (EditText) findViewById(R.id.name_input);
			phoneInput = (EditText) findViewById(R.id.phone_input);
			submitText = (TextView) findViewById(R.id.submit_text);
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			userId = ((MyApplication) getApplication()).getToken();
			// context is inherited from BaseActivity.
			imageLoader = ImageUtils.getBitmapUtils(context.getApplicationContext());
			backButton.setText(R.string.return_text);
			titleText.setText("申请售后服务");
			badgeIcon.setVisibility(View.GONE);
			tipText.setVisibility(View.GONE);

			// Without an "initValues" bundle holding "customerService", nothing is filled in and
			// no address request is made. In that case orderId and sOrderId stay null.
			Bundle bundle = getIntent().getBundleExtra("initValues");
			if (bundle != null) {
				if (bundle.containsKey("customerService")) {
					customerService = (CustomerService) bundle.getSerializable("customerService");
					// The parent order ID is used for the address lookup and the sub-order ID for
					// the submit.
					orderId = customerService.getParentOrderId();
					sOrderId = customerService.getOrderId();
					String th = customerService.getTh();
					String hh = customerService.getHh();
					// Each option shows only when th or hh carries the matching text, so both, one
					// or neither option may appear.
					if ("退货".equals(th)) {
						returnTypeText.setVisibility(View.VISIBLE);
					} else {
						returnTypeText.setVisibility(View.GONE);
					}
					if ("换货".equals(hh)) {
						exchangeTypeText.setVisibility(View.VISIBLE);
					} else {
						exchangeTypeText.setVisibility(View.GONE);
					}

					String img = customerService.getGoodImage();
					// The stored path loses its first character before the host is prefixed. For
					// example, "/img/a.jpg" becomes "img/a.jpg", which avoids a double slash.
					// Empty paths never reach substring.
					if (StringUtils.isEmpty(img)) {
						productImageView.setImageResource(R.drawable.icon_default);
					} else {
						imageLoader.display(productImageView, "http://www.mall.example/" + img.substring(1));
					}
					productNameText.setText(customerService.getGoodName());
					goodsCountText.setText("共" + customerService.getGoodCount() + "件商品");
					goodsCountText.setTextColor(Color.parseColor("#666666"));
					totalPriceText.setText("共计￥" + customerService.getTotalPrice());
					// The limit shown is the record's goodCount; nothing on this screen enforces
					// it.
					maxCountText.setText("您最多可提交的数量为" + customerService.getGoodCount() + "个");
					// This is sent after the views are filled, so the reply can overwrite the name
					// and phone inputs.
					requestData(126);
				}
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			// The back button and the cancel button get the same listener class.
			backButton.setOnClickListener(new BackClickListener3(this));
			returnTypeText.setOnClickListener(new ReturnOptionClickListener(this));
			exchangeTypeText.setOnClickListener(new ExchangeOptionClickListener(this));
			returnReasonText.setOnClickListener(new ReturnReasonClickListener(this));
			exchangeReasonText.setOnClickListener(new ExchangeReasonClickListener(this));
			submitButton.setOnClickListener(new SubmitClickListener(this));
			cancelButton.setOnClickListener(new BackClickListener3(this));
			submitText.setOnClickListener(new SubmitTextClickListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * Set only when the intent carries it; otherwise it stays null.
	 */
	CustomerService customerService;
	/**
	 * These fields are sent unchanged by requestData(105). Within this class only address is
	 * written, by handleAddressResult.
	 */
	String serviceType;
	String quantity;
	String description;
	String returnWay;
	String contactName;
	String contactPhone;
	String address;

	@Override
	protected void onRestart() {
		super.onRestart();
		userId = ((MyApplication) getApplication()).getToken();
	}

	/**
	 * Submits without checking any field, so blank or null values go to the server as they are.
	 */
	static void submitApply(CustomerDetailActivity activity) {
		activity.requestData(105);
	}

	// 105：提交售后申请；126：查询收货地址
	final void requestData(int action) {
		try {
			// A new parameter set and client are created on each call, so parameters from one
			// action never carry over into another.
			RequestParams params = new RequestParams();
			HttpUtils httpUtils = new HttpUtils();
			switch (action) {
			case 126:
				params.addQueryStringParameter("userId", userId);
				// Every request sends the login token under this fixed key, next to userId.
				params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication) getApplication()).getLoginToken());
				params.addQueryStringParameter("orderId", orderId);
				// Sent as a POST with query-string parameters. The callback receives this activity
				// and the action code. Any other action code sends nothing.
				httpUtils.send(HttpMethod.POST, "https://www.mall.example/app/user/account/getMyAddress.htm", params, new AddressCallback(this, action));
				break;
			case 105:

				params.addQueryStringParameter("userId", userId);
				params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication) getApplication()).getLoginToken());
				params.addQueryStringParameter("sOrderId", sOrderId);
				params.addQueryStringParameter("serviceType", serviceType);
				params.addQueryStringParameter("num", quantity);
				params.addQueryStringParameter("questionDescription", description);
				params.addQueryStringParameter("backway", returnWay);
				params.addQueryStringParameter("name", contactName);
				params.addQueryStringParameter("phone", contactPhone);
				params.addQueryStringParameter("address", address);
	
				httpUtils.send(HttpMethod.POST, "https://www.mall.example/app/user/shop/returnGood/returnsGoodApply.htm", params, new ReturnApplyCallback(this, action));
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * Works from applyResult, which must already hold the parsed reply. If resultCode is "1", the
	 * server's resultMsg is shown and the screen closes. Any other code shows a generic failure,
	 * and a null map is reported as a network problem.
	 */
	static void handleApplyResult(CustomerDetailActivity activity) {
		try {
			if (activity.applyResult != null && !"".equals(activity.applyResult)) {
				if ("1".equals(activity.applyResult.get("resultCode"))) {
					String msg = activity.applyResult.get("resultMsg").toString();
					ToastUtils.showToast(activity.context, msg);
					activity.finish();
				} else {
					ToastUtils.showToastRes(activity.context, R.string.load_data_failed);
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	static void handleAddressResult(CustomerDetailActivity activity) {
		try {
			if (activity.addressResult != null && !"".equals(activity.addressResult)) {
				// resultMsg is read before the code is checked. If it is missing, toString throws
				// and the error is only logged.
				String msg = activity.addressResult.get("resultMsg").toString();
				if ("1".equals(activity.addressResult.get("resultCode"))) {
					// F04 填入姓名，F05 填入电话，F03 作为地址
					Map addressInfo = (Map) activity.addressResult.get("t6343s");
					String name = addressInfo.get("F04").toString();
					String phone = addressInfo.get("F05").toString();
					String detailAddress = addressInfo.get("F03").toString();
					activity.nameInput.setText(name);
					activity.phoneInput.setText(phone);
					// The address has no input of its own; it is kept only to be sent with the
					// submit request.
					activity.address = detailAddress;
				} else {
					ToastUtils.showToast(activity.context, msg);
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * Parsed server replies; null means no usable reply arrived.
	 */
	Map<String, Object> applyResult;
	Map<String, Object> addressResult;
}
