/*
 * Return-shipment form. onCreate reads a CustomerService from the intent to get the refund id,
 * then sends request(105) to fetch courier companies. handleCompanies fills two index-aligned
 * lists of names and ids and binds the names to the spinner. requestSubmit sends request(126) with
 * the refund id, company id, waybill number, charge and delivery time held on the activity. Both
 * handlers read result maps that must be set before they are called, and userId is read again from
 * the application on every restart.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class WriteLogisticsActivity extends BaseActivity {

	private TextView titleView;
	private TextView subtitleView;
	private ImageView photoView;

	Spinner companySpinner;
	/** 物流费 */
	EditText courierChargesEdit;
	/** 运单号码 */
	EditText awbNumberEdit;
	/** 提交信息 */
	TextView submitView;
	/** 预计送达时间 */
	private TextView deliveryTimeView;

	private CustomerService customerService;

	Map<String, Object> companiesResult;
	Map<String, Object> submitResult;

	private String userId;

	/**
	 * Filled in pairs from each entry's F02 and F01 values, so index i of companyNames names the
	 * company whose id is at index i of companyCodes.
	 */
	List<String> companyNames;
	List<String> companyCodes;

	/**
	 * Created only in handleCompanies, after the lists are filled; it is null until then.
	 */
	ArrayAdapter<String> companyAdapter;

	private String refundId;
	/**
	 * These submit values are sent by request(126) exactly as held, so they must be set before
	 * requestSubmit is called.
	 */
	String logisticsCompanyId;
	String awbNumber;
	String courierCharges;
	String deliveryTime;

	private BitmapUtils bitmapHelper;

	/** 日历 */
	Calendar calendar;
	int year;
	int month;

	Handler handler = new LogisticsHandler(this);

	int selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_view_write_logistics);

		// Each setup stage has its own try block, so a failed lookup is logged and the later
		// stages still run.
		try {
			titleView = (TextView) findViewById(R.id.app_view_pageheader_title);
			subtitleView = (TextView) findViewById(R.id.app_view_pageheader_header);
			photoView = (ImageView) findViewById(R.id.app_view_product_icon);
			companySpinner = (Spinner) findViewById(R.id.app_view_logistics_company);
			courierChargesEdit = (EditText) findViewById(R.id.app_view_logistics_charges);
			awbNumberEdit = (EditText) findViewById(R.id.app_view_logistics_number);
			submitView = (TextView) findViewById(R.id.app_view_logistics_submit);
			deliveryTimeView = (TextView) findViewById(R.id.app_view_logistics_addr_time);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		try {
			userId = ((MyApplication) getApplication()).getToken();
			bitmapHelper = ImageUtils.getBitmapUtils(context.getApplicationContext());

			titleView.setText(R.string.app_write_logistics_info);
			subtitleView.setText("填写物流信息");
			// Without a customerService extra, refundId stays null and is still passed to the
			// submit request.
			Bundle initValues = this.getIntent().getBundleExtra("initValues");
			if (initValues != null && initValues.containsKey("customerService")) {
				customerService = (CustomerService) initValues
						.getSerializable("customerService");
				refundId = customerService.getCode();
			}
			calendar = Calendar.getInstance();

			companyNames = new ArrayList<String>();
			companyCodes = new ArrayList<String>();

			// The company list is fetched once here, and handleCompanies adds to the lists created
			// just above.
			request(105);
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			titleView.setOnClickListener(new LogisticsBackListener(this));
			companySpinner
					.setOnItemSelectedListener(new CompanySelectedListener(this));
			submitView
					.setOnClickListener(new SubmitLogisticsClickListener(this));
			deliveryTimeView
					.setOnClickListener(new DeliveryTimeClickListener2(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reads the token again so that requests made after returning to this screen use the
		// application's current value.
		userId = ((MyApplication) getApplication()).getToken();
	}

	/**
	 * Static entry point that sends the logistics submission (code 126) for the given activity.
	 */
	static void requestSubmit(WriteLogisticsActivity activity) {
		activity.request(126);
	}

	/**
	 * 网络请求
	 */
	final void request(int code) {
		// Each call uses a fresh RequestParams and HttpUtils, and each callback receives the code
		// as well as the activity. Codes other than 105 and 126 send nothing, and an exception is
		// logged with no request made.
		try {
			// 请求参数
			RequestParams params = new RequestParams();
			// uri
			String uri = "";
			switch (code) {
			case 105:
				/*
				 * 1. 物流列表
				 */
				// 参数
				params.addQueryStringParameter("userId", userId);
				// The login token is sent under a fixed parameter name next to userId.
				params.addQueryStringParameter(
						"136a3d03-9748-4f83-a54f-9b2a93f979a0",
						((MyApplication) getApplication()).getLoginToken());

				uri = "https://www.app-server.example/app/user/shop/returnGood/kdCompany.htm";
				new HttpUtils().send(HttpMethod.POST, uri, params,
						new CompaniesCallback(this, code));
				break;
			case 126:
				/*
				 * 4. 提交物流
				 */
				// 参数
				params.addQueryStringParameter("userId", userId);
				params.addQueryStringParameter(
						"136a3d03-9748-4f83-a54f-9b2a93f979a0",
						((MyApplication) getApplication()).getLoginToken());

				params.addQueryStringParameter("refundId", refundId);
				params.addQueryStringParameter("logisticsCompanyId",
						logisticsCompanyId);
				params.addQueryStringParameter("AWBNumber", awbNumber);
				params.addQueryStringParameter("courierCharges", courierCharges);
				params.addQueryStringParameter("deliveryTime", deliveryTime);

				uri = "https://www.app-server.example/app/user/shop/returnGood/submitKdApply.htm";

				new HttpUtils().send(HttpMethod.POST, uri, params,
						new SubmitLogisticsCallback(this, code));
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 处理物流公司列表
	 */
	static void handleCompanies(WriteLogisticsActivity activity) {
		// A success reply adds each kdCompanys entry to the lists and builds a new adapter. A
		// missing list or a code other than "1" shows load_data_failed, and a null result shows
		// the network error.
		try {
			if (activity.companiesResult != null && !"".equals(activity.companiesResult)) {
				if ("1".equals(activity.companiesResult.get("resultCode"))) {
					List list = (List) activity.companiesResult.get("kdCompanys");
					if (list != null) {
						for (int i = 0; i < list.size(); i++) {
							Map map = (Map) list.get(i);
							String name = StringUtils.valueOf(map.get("F02"));
							String id = StringUtils.valueOf(map.get("F01"));
							// The lists are not cleared, so a repeated reply adds its entries
							// after the earlier ones.
							activity.companyNames.add(name);
							activity.companyCodes.add(id);
						}
						activity.companyAdapter = new ArrayAdapter<String>(activity,
								android.R.layout.simple_spinner_item, activity.companyNames);
						// The dropdown layout is set before binding, so the opened spinner uses
						// the dropdown item view.
						activity.companyAdapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						activity.companySpinner.setAdapter(activity.companyAdapter);
						return;
					}
					ToastUtils.showToastRes(activity.context, R.string.load_data_failed);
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

	/**
	 * 处理提交物流结果
	 */
	static void handleSubmitResult(WriteLogisticsActivity activity) {
		// resultMsg is read before the code check and shown in either case, but only code "1" also
		// closes the screen. A missing resultMsg makes toString throw; the exception is logged and
		// no toast is shown.
		try {
			if (activity.submitResult != null && !"".equals(activity.submitResult)) {
				String message = activity.submitResult.get("resultMsg").toString();
				if ("1".equals(activity.submitResult.get("resultCode"))) {
					ToastUtils.showToast(activity.context, message);
					activity.finish();
				} else {
					ToastUtils.showToast(activity.context, message);
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
