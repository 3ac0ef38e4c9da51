/*
 * Collects a bank card's bank, region, branch and number for the logged-in user and posts them to
 * the server. onCreate builds two popups, one listing banks and one holding province, city and
 * district lists, wires the listeners and starts loading banks with loadData(1). loadData sends
 * one of three POST requests, each with its own callback. The static show and handle methods then
 * read the matching result map (bankListResult, cityListResult, addCardResult) and update lists,
 * adapters or the screen. Area loading depends on areaType and parentAreaCode being set before
 * loadData(2), since both the request and showAreaList branch on areaType.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.adapter.SingleSelectAdapter;
import com.valvato.app.adapter.TitledListAdapter;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.BankCard;
import com.valvato.app.model.District;
import com.valvato.app.model.UserInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 添加银行卡
 * 
 */
public class AddBankCardActivity extends BaseActivity {
	private String userId;
	private EditText ownerNameEdit;
	PopupWindow bankPopup;
	PopupWindow areaPopup;
	private ImageView bankPopupCloseView;
	private ImageView areaPopupCloseView;
	private ListView provinceListView;
	private ListView cityListView;
	private ListView districtListView;
	SingleSelectAdapter provinceAdapter;
	SingleSelectAdapter cityAdapter;
	SingleSelectAdapter districtAdapter;
	TextView titleView;
	private TextView headerTitle;
	EditText areaEdit;
	EditText subbranchEdit;
	EditText cardNumberEdit;
	EditText bankEdit;
	private Button submitButton;
	TitledListAdapter bankAdapter;
	private UserInfo userInfo;
	String code;
	String cardNumber;
	ListView bankListView;
	List<District> provinces;
	List<District> cities;
	List<District> districts;
	List<BankCard> banks;
	String subbranch;
	/**
	 * Selects both the area level asked of the server and which of provinces, cities or districts
	 * showAreaList refills, so it has to stay unchanged between a request and its result.
	 */
	String areaType = ""; // 标识当前操作省市区的状态
	String bankId;
	String bankName;
	/**
	 * Reset to false by handleAddCardResult whenever a submit response is handled, whatever its
	 * outcome.
	 */
	boolean submitting = false;
	/**
	 * Sent as a query parameter of every area request made by loadData(2).
	 */
	String parentAreaCode = "";
	Handler handler = new BankCardHandler(this);
	/**
	 * Raw response maps, one per request type; the show and handle methods treat null as a network
	 * failure and any resultCode other than "1" as a server failure.
	 */
	Map<String, Object> bankListResult;
	Map<String, Object> cityListResult;
	Map<String, Object> addCardResult;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_add_bank_card);

		// Views are bound in their own try block; if any lookup or popup setup throws, the error
		// is only logged and the later fields stay null.
		try {
			this.titleView = (TextView) this.findViewById(R.id.TextView_Close);
			this.headerTitle = (TextView) this.findViewById(R.id.TextView_HeaderTitle);
			this.ownerNameEdit = (EditText) this.findViewById(R.id.EditText_OwnerName);
			this.areaEdit = (EditText) this.findViewById(R.id.EditText_Area);
			this.subbranchEdit = (EditText) this.findViewById(R.id.EditText_Subbranch);
			this.bankEdit = (EditText) this.findViewById(R.id.EditText_Bank);
			this.cardNumberEdit = (EditText) this.findViewById(R.id.EditText_CardNumber);
			this.submitButton = (Button) this.findViewById(R.id.Button_Submit);
			WindowManager wm = this.getWindowManager();
			DisplayMetrics outMetrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(outMetrics);
			int width = outMetrics.widthPixels;

			View bankView = LayoutInflater.from(this).inflate(R.layout.popup_list, null);
			this.bankPopupCloseView = (ImageView) bankView.findViewById(R.id.ImageView_PopupClose);
			this.bankListView = (ListView) bankView.findViewById(R.id.ListView_Popup);

			// Both popups take the screen width less 50 pixels on each side, for example 1080 -
			// 100 = 980 pixels, and wrap their content vertically.
			this.bankPopup = new PopupWindow(bankView, width - (50 * 2), WindowManager.LayoutParams.WRAP_CONTENT);
			this.bankPopup.setOutsideTouchable(true);
			this.bankPopup.setFocusable(true);
			// PopupWindow only reacts to outside touches and the back key when it has a background
			// drawable, so an empty BitmapDrawable is set for dismissal to work.
			this.bankPopup.setBackgroundDrawable(new BitmapDrawable());
			this.bankPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

			wm.getDefaultDisplay().getMetrics(outMetrics);
			width = outMetrics.widthPixels;
			View areaView = LayoutInflater.from(this).inflate(R.layout.popup_area, null);
			this.areaPopupCloseView = (ImageView) areaView.findViewById(R.id.ImageView_PopupClose);
			this.provinceListView = (ListView) areaView.findViewById(R.id.ListView_Province);
			this.cityListView = (ListView) areaView.findViewById(R.id.ListView_City);
			this.districtListView = (ListView) areaView.findViewById(R.id.ListView_District);

			this.areaPopup = new PopupWindow(areaView, width - (50 * 2), WindowManager.LayoutParams.WRAP_CONTENT);
			this.areaPopup.setOutsideTouchable(true);
			this.areaPopup.setFocusable(true);
			this.areaPopup.setBackgroundDrawable(new BitmapDrawable());
			this.areaPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
		try {
			// The caller passes the user's details as a serialized UserInfo inside an "initValues"
			// bundle.
			Bundle initValues = this.getIntent().getBundleExtra("initValues");
			if (null != initValues) {
				if (initValues.containsKey("userInfo")) {
					this.userInfo = (UserInfo) initValues.getSerializable("userInfo");
				}
			}
			this.headerTitle.setText(R.string.add_bank_title);
			// The application token becomes userId, which loadData(3) sends with the card.
			this.userId = ((MyApplication) this.getApplication()).getToken();
			// The owner name comes from userInfo and is locked so it can't be edited; these steps
			// share one try block, so a failure here also skips the list and adapter setup that
			// follows.
			this.ownerNameEdit.setText(this.userInfo.getName());
			this.ownerNameEdit.setFocusable(false);
			this.ownerNameEdit.setEnabled(false);

			// The bank list starts empty and its adapter is attached before loadData(1), so
			// showBankList has an adapter to update when the response arrives.
			this.banks = new ArrayList<BankCard>();
			this.bankAdapter = new TitledListAdapter(this.context, this.banks);
			this.bankListView.setAdapter(this.bankAdapter);
			this.loadData(1);

			// Each area level gets its own empty list and adapter; showAreaList fills whichever
			// level areaType names.
			this.provinces = new ArrayList<District>();
			this.provinceAdapter = new SingleSelectAdapter(this.context, this.provinces);
			this.provinceListView.setAdapter(this.provinceAdapter);

			this.cities = new ArrayList<District>();
			this.cityAdapter = new SingleSelectAdapter(this.context, this.cities);
			this.cityListView.setAdapter(this.cityAdapter);

			this.districts = new ArrayList<District>();
			this.districtAdapter = new SingleSelectAdapter(this.context, this.districts);
			this.districtListView.setAdapter(this.districtAdapter);
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
		try {
			this.titleView.setOnClickListener(new BackClickListener(this));

			this.areaEdit.setOnClickListener(new ChooseBankClickListener(this));
			this.bankEdit.setOnClickListener(new RegionClickListener(this));

			this.submitButton.setOnClickListener(new SubmitBankCardClickListener(this));
			this.bankPopupCloseView.setOnClickListener(new FirstPickerClickListener(this));
			this.areaPopupCloseView.setOnClickListener(new SecondPickerClickListener(this));

			this.bankListView.setOnItemClickListener(new AddBankCardItemClickListener(this));
			this.provinceListView.setOnItemClickListener(new AddBankCardTypeClickListener(this));
			this.cityListView.setOnItemClickListener(new CityItemClickListener(this));
			this.districtListView.setOnItemClickListener(new DistrictItemClickListener(this));

			// Both popups share the same dismiss listener class, each with its own instance.
			this.bankPopup.setOnDismissListener(new BankPopupDismissListener(this));
			this.areaPopup.setOnDismissListener(new BankPopupDismissListener(this));
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	/**
	 * Action 1 loads banks, 2 loads areas for the current areaType and parentAreaCode, and 3
	 * submits bankId, subbranch, code and cardNumber, which must already hold the user's choices.
	 * Any other action sends nothing. Each call builds its own HttpUtils and returns at once;
	 * results arrive later through the callback.
	 */
	final void loadData(int action) {
		try {
			RequestParams params = new RequestParams();
			HttpUtils http = null;
			switch (action) {
			case 1: // 银行列表
				http = new HttpUtils();
				http.send(HttpMethod.POST, "http://www.app.example/app/base/bankInfo.htm", params, new BankInfoCallback(this));
				break;
			case 2: // 省市区列表
				http = new HttpUtils();
				params.addQueryStringParameter("", parentAreaCode);
				params.addQueryStringParameter("type", areaType);
				http.send(HttpMethod.POST, "http://www.app.example/app/base/areaInfo.htm", params, new BankListCallback(this));
				break;
			case 3: // 提交银行卡
				params.addQueryStringParameter("userId", userId);
				// The submit request also carries the login token kept by the application.
				params.addQueryStringParameter("", ((MyApplication) this.getApplication()).getLoginToken());
				params.addQueryStringParameter("bankId", bankId);
				params.addQueryStringParameter("subbranch", subbranch);
				params.addQueryStringParameter("code", code);
				params.addQueryStringParameter("number", cardNumber);
				http = new HttpUtils();
				http.send(HttpMethod.POST, "https://www.app.example/app/user/account/addBankCard.htm", params, new BankResultCallback(this));
				break;
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	/**
	 * On resultCode "1" each map in "banks" becomes a BankCard with id and name, appended to banks
	 * before the adapter is updated. banks is not cleared first, so handling the same response
	 * twice lists each bank twice. Any other code shows a load-failed toast, and a null result
	 * shows a network toast.
	 */
	static void showBankList(AddBankCardActivity activity) {
		try {
			if (activity.bankListResult != null && !"".equals(activity.bankListResult)) {
				if ("1".equals(activity.bankListResult.get("resultCode"))) {
					// A missing "banks" entry makes list.size() throw, and the catch below only
					// logs it.
					List list = (List) activity.bankListResult.get("banks");
					for (int i = 0; i < list.size(); i++) {
						Map map = (Map) list.get(i);
						BankCard bank = new BankCard();
						bank.setId(StringUtils.valueOf(map.get("")));
						bank.setName(StringUtils.valueOf(map.get("name")));
						activity.banks.add(bank);
					}
					activity.bankAdapter.updateItems(activity.banks);
					return;
				}
				ToastUtils.showToastRes(activity.context, R.string.load_data_failed);
			} else {
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	/**
	 * For the three areaType values it checks, the matching list is cleared, each map in "citys"
	 * becomes a District added to it, and only that level's adapter gets replaceItems. Any other
	 * areaType leaves every list as it was. Example: with areaType "XIAN" and three entries,
	 * districts ends with exactly three items and only districtAdapter is refreshed.
	 */
	static void showAreaList(AddBankCardActivity activity) {
		try {
			if (activity.cityListResult != null && !"".equals(activity.cityListResult)) {
				if ("1".equals(activity.cityListResult.get("resultCode"))) {
					if ("SHENG".equals(activity.areaType)) {
						activity.provinces.clear();
					} else if ("".equals(activity.areaType)) {
						activity.cities.clear();
					} else if ("XIAN".equals(activity.areaType)) {
						activity.districts.clear();
					}
					List list = (List) activity.cityListResult.get("citys");
					for (int i = 0; i < list.size(); i++) {
						Map map = (Map) list.get(i);
						District district = new District();
						district.setId(StringUtils.valueOf(map.get("")));
						district.setName(StringUtils.valueOf(map.get("")));
						if ("SHENG".equals(activity.areaType)) {
							activity.provinces.add(district);
						} else if ("".equals(activity.areaType)) {
							activity.cities.add(district);
						} else if ("XIAN".equals(activity.areaType)) {
							activity.districts.add(district);
						}
					}
					if ("SHENG".equals(activity.areaType)) {
						String message = "\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a" + activity.provinces.size();
						activity.provinceAdapter.replaceItems(activity.provinces);
						return;
					}
					if ("".equals(activity.areaType)) {
						String message = "\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a" + activity.cities.size();
						activity.cityAdapter.replaceItems(activity.cities);
						return;
					}
					if ("XIAN".equals(activity.areaType)) {
						activity.districtAdapter.replaceItems(activity.districts);
					}
					return;
				}
				ToastUtils.showToastRes(activity.context, R.string.load_data_failed);
			} else {
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	/**
	 * submitting is cleared before anything else, so a new submit is possible after success,
	 * failure or a null response. On "1" a success toast shows and the activity finishes;
	 * otherwise the server's resultMsg is shown as a toast.
	 */
	static void handleAddCardResult(AddBankCardActivity activity) {
		try {
			activity.submitting = false;
			if (activity.addCardResult != null && !"".equals(activity.addCardResult)) {
				if ("1".equals(activity.addCardResult.get("resultCode"))) {
					ToastUtils.showToastRes(activity.context, R.string.add_bank_card_success);
					activity.finish();
				} else {
					String resultMsg = (String) activity.addCardResult.get("resultMsg");
					ToastUtils.showToast(activity.context, resultMsg);
					// 会话失效时跳转到登录页
					if ("\u60a8\u8fd8\u672a\u767b\u5f55\u6216\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55"
							.equals(resultMsg)) {
						// Only an exact match of the whole message opens the login screen; this
						// activity is not finished, so it stays in the back stack.
						Intent intent = new Intent(activity.context, LoginActivity.class);
						activity.context.startActivity(intent);
					}
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	/**
	 * The popup is centered on screen, with titleView as the anchor that supplies the window
	 * token, and the activity is dimmed to 50% alpha. A window that is already showing is left
	 * alone, so the dimming isn't applied twice.
	 */
	static void showPopup(AddBankCardActivity activity, PopupWindow window) {
		try {
			if (window != null && !window.isShowing()) {
				window.showAtLocation(activity.titleView, Gravity.CENTER, 0, 0);
				// 弹出时背景变暗
				WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
				attributes.alpha = 0.5F;
				activity.getWindow().setAttributes(attributes);
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	/**
	 * Hides the window only if it is showing; it leaves the activity's alpha unchanged.
	 */
	static void dismissPopup(PopupWindow window) {
		try {
			if (window != null && window.isShowing()) {
				window.dismiss();
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

}
