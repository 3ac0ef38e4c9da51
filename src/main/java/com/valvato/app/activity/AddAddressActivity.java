/*
 * Form screen for adding an address. The area field opens a centred popup whose province, city and
 * county lists are filled from a server area lookup, and the save button posts the entered fields.
 * requestData starts either POST using the activity's current field values. handleAreaResult and
 * handleSaveResult read the replies from the areaResult and saveResult fields, so those must be
 * filled before they run. The static helpers take the activity as a parameter and share state with
 * it only through its package-visible fields.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.adapter.SingleSelectAdapter;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.District;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.valvato.app.R;

public class AddAddressActivity extends BaseActivity
{
	List<District> cityList;
	SingleSelectAdapter cityAdapter;
	List<District> countyList;
	SingleSelectAdapter countyAdapter;
	String name;
	String mobile;
	Handler handler = new AddAddressHandler(this);
	EditText addressInput;
	/**
	 * Reply of the last area lookup; handleAreaResult reports a null value as no network.
	 */
	Map<String, Object> areaResult;
	EditText areaInput;
	String areaCode;
	/**
	 * Sent as "type" with the area lookup; handleAreaResult recognises only SHENG, SHI and XIAN
	 * when deciding which list to fill.
	 */
	String areaLevel = "";
	String areaName;
	/**
	 * Sent as the "id" parameter of the area lookup, alongside areaLevel.
	 */
	String parentId = "";
	private Button saveButton;
	TextView provinceView;
	private ImageView popupCloseIcon;
	EditText mobileInput;
	EditText nameInput;
	String postCode;
	EditText postCodeInput;
	List<District> provinceList;
	SingleSelectAdapter provinceAdapter;
	boolean defaultChecked = false;
	private CheckBox defaultCheckBox;
	String address;//详细地址
	String userId;
	Map<String, Object> saveResult;
	/**
	 * Cleared at the start of handleSaveResult, so a later save can go through whatever the
	 * outcome of this one.
	 */
	boolean submitting = false;
	private ListView cityListView;
	private ListView countyListView;
	private ListView provinceListView;
	PopupWindow popupWindow;
	String isDefault;
	String telephone;
	EditText telephoneInput;
	private TextView titleText;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		try
		{
			this.provinceView = ((TextView)findViewById(R.id.back));
			this.titleText = ((TextView)findViewById(R.id.title));
			this.nameInput = ((EditText)findViewById(R.id.address_name_input));
			this.mobileInput = ((EditText)findViewById(R.id.address_mobile_input));
			this.areaInput = ((EditText)findViewById(R.id.address_area_input));
			this.addressInput = ((EditText)findViewById(R.id.address_detail_input));
			this.telephoneInput = ((EditText)findViewById(R.id.address_telephone_input));
			this.postCodeInput = ((EditText)findViewById(R.id.address_postcode_input));
			this.defaultCheckBox = ((CheckBox)findViewById(R.id.address_default_check));
			this.saveButton = ((Button)findViewById(R.id.btn_save));
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			View provinceLayout = LayoutInflater.from(this).inflate(R.layout.popupwindow_area, null);
			this.popupCloseIcon = ((ImageView)provinceLayout.findViewById(R.id.ImageView_PopupClose));
			this.provinceListView = ((ListView)provinceLayout.findViewById(R.id.ListView_Province));
			this.cityListView = ((ListView)provinceLayout.findViewById(R.id.ListView_City));
			this.countyListView = ((ListView)provinceLayout.findViewById(R.id.ListView_District));
			// Width is the screen width minus 100 pixels; -2 is
			// ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the lists.
			this.popupWindow = new PopupWindow(provinceLayout, dm.widthPixels - 100, -2);
			this.popupWindow.setOutsideTouchable(true);
			this.popupWindow.setFocusable(true);
			// A PopupWindow is only dismissed by outside touches when it has a background, hence
			// the empty BitmapDrawable together with outside-touchable and focusable.
			this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 16 is WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE.
			this.popupWindow.setSoftInputMode(16);
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
		try
		{
			titleText.setText(R.string.add_address_title);
			// The application token read here is what the save request sends as userId.
			userId = ((MyApplication)getApplication()).getToken();
			provinceList = new ArrayList();
			// Each adapter is built on the same list instance that handleAreaResult later clears,
			// refills and passes to replaceItems.
			provinceAdapter = new SingleSelectAdapter(this.context, this.provinceList);
			provinceListView.setAdapter(this.provinceAdapter);
			cityList = new ArrayList();
			cityAdapter = new SingleSelectAdapter(this.context, this.cityList);
			cityListView.setAdapter(this.cityAdapter);
			countyList = new ArrayList();
			countyAdapter = new SingleSelectAdapter(this.context, this.countyList);
			countyListView.setAdapter(this.countyAdapter);
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
		try
		{
			provinceView.setOnClickListener(new AddAddressBackListener(this));
			areaInput.setOnClickListener(new AreaClickListener(this));
			defaultCheckBox.setOnCheckedChangeListener(new DefaultCheckListener(this));
			saveButton.setOnClickListener(new SaveClickListener(this));
			popupCloseIcon.setOnClickListener(new PopupCloseListener2(this));
			popupCloseIcon.setOnClickListener(new PopupOutsideListener(this));
			provinceListView.setOnItemClickListener(new ProvinceItemListener(this));
			cityListView.setOnItemClickListener(new CityItemListener(this));
			countyListView.setOnItemClickListener(new AddressItemClickListener(this));
			popupWindow.setOnDismissListener(new AddAddressDismissListener(this));
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
	}

	// type 1 loads area data, type 2 submits the new address
	static void requestData(AddAddressActivity activity, int type)
	{
		// Any other type sends nothing. Both requests are POSTs whose fields are sent as
		// query-string parameters, and the reply goes to the callback object rather than being
		// returned here.
		try
		{
			RequestParams params = new RequestParams();
			switch (type)
			{
				case 1:
				{
					HttpUtils utils = new HttpUtils();
					// parentId and areaLevel must be set before this call. handleAreaResult reads
					// areaLevel again when the reply arrives, so changing it in between would fill
					// a different list.
					params.addQueryStringParameter("id", activity.parentId);
					params.addQueryStringParameter("type", activity.areaLevel);
					utils.send(HttpRequest.HttpMethod.POST, "https://www.lender.example/app/base/areaInfo.htm", params,
							new AddAddressRequestCallback(activity));
					break;
				}
				case 2:
				{
					// The form values come from the activity fields, not straight from the inputs,
					// so they must be copied out of the EditTexts before this call.
					params.addQueryStringParameter("userId", activity.userId);
					// The login token from MyApplication is sent under this fixed key.
					params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",
							((MyApplication)activity.getApplication()).getLoginToken());
					params.addQueryStringParameter("name", activity.name);
					params.addQueryStringParameter("mobile", activity.mobile);
					params.addQueryStringParameter("address", activity.address);
					params.addQueryStringParameter("telephone", activity.telephone);
					params.addQueryStringParameter("postCode", activity.postCode);
					params.addQueryStringParameter("isDefault", activity.isDefault);
					new HttpUtils().send(HttpRequest.HttpMethod.POST,
							"https://www.lender.example/app/user/account/addAddress.htm", params,
							new AddAddressCallback(activity));
					break;
				}
				default:
					break;
			}
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
	}

	// fills the province, city or county list depending on the requested level
	static void handleAreaResult(AddAddressActivity activity)
	{
		try
		{
			// A null reply shows the no-network toast; a resultCode other than "1" shows the
			// load-failed toast and leaves every list as it was.
			if (activity.areaResult != null && !"".equals(activity.areaResult))
			{
				if ("1".equals(activity.areaResult.get("resultCode")))
				{
					// Only the list for the current level is cleared, so a city lookup keeps the
					// province list intact.
					if ("SHENG".equals(activity.areaLevel))
					{
						activity.provinceList.clear();
					}
					else if ("SHI".equals(activity.areaLevel))
					{
						activity.cityList.clear();
					}
					else if ("XIAN".equals(activity.areaLevel))
					{
						activity.countyList.clear();
					}
					// Each entry of "citys" is a map whose F01 becomes the district id and F05 its
					// name. For example, with areaLevel SHI and two entries, cityList ends up with
					// exactly those two districts and cityAdapter is refreshed.
					List list = (List)activity.areaResult.get("citys");
					for (int i = 0; i < list.size(); i++)
					{
						Map map = (Map)list.get(i);
						District district = new District();
						district.setId(StringUtils.valueOf(map.get("F01")));
						district.setName(StringUtils.valueOf(map.get("F05")));
						if ("SHENG".equals(activity.areaLevel))
						{
							activity.provinceList.add(district);
						}
						else if ("SHI".equals(activity.areaLevel))
						{
							activity.cityList.add(district);
						}
						else if ("XIAN".equals(activity.areaLevel))
						{
							activity.countyList.add(district);
						}
					}
					if ("SHENG".equals(activity.areaLevel))
					{
						String countText = "当前页数据条数：" + activity.provinceList.size();
						activity.provinceAdapter.replaceItems(activity.provinceList);
						return;
					}
					if ("SHI".equals(activity.areaLevel))
					{
						String countText = "当前页数据条数：" + activity.cityList.size();
						activity.cityAdapter.replaceItems(activity.cityList);
						return;
					}
					if ("XIAN".equals(activity.areaLevel))
					{
						activity.countyAdapter.replaceItems(activity.countyList);
					}
					// An unrecognised level clears and fills nothing, and still returns here
					// without a toast.
					return;
				}
				ToastUtils.showToastRes(activity.context, R.string.load_data_failed);
			}
			else
			{
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
	}

	static void handleSaveResult(AddAddressActivity activity)
	{
		try
		{
			// Cleared first so the flag is reset on every outcome, even when a later step throws.
			activity.submitting = false;
			if (activity.saveResult != null && !"".equals(activity.saveResult))
			{
				if ("1".equals(activity.saveResult.get("resultCode")))
				{
					ToastUtils.showToastRes(activity.context, R.string.add_address_success);
					// The form closes only after the server confirms with resultCode "1".
					activity.finish();
				}
				else
				{
					String resultMsg = (String)activity.saveResult.get("resultMsg");
					ToastUtils.showToast(activity.context, resultMsg);
					// session expired: go to the login screen
					if ("您还未登录或会话已过期，请重新登录".equals(resultMsg))
					{
						// The match is on the exact message text; any other failure message is
						// only shown as a toast, and the form stays open.
						Intent intent = new Intent(activity.context, LoginActivity.class);
						activity.context.startActivity(intent);
					}
				}
			}
			else
			{
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
	}

	// shows the popup centered and dims the window behind it
	static void showPopup(AddAddressActivity activity, PopupWindow window)
	{
		try
		{
			// Skipped when the popup is already showing, so repeated taps neither show it twice
			// nor dim the window again.
			if (window != null && !window.isShowing())
			{
				// 17 is Gravity.CENTER; provinceView supplies the window token used to place the
				// popup.
				window.showAtLocation(activity.provinceView, 17, 0, 0);
				WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
				// The alpha of 0.5 stays on the activity window after this returns; nothing in
				// this method restores it.
				attributes.alpha = 0.5F;
				activity.getWindow().setAttributes(attributes);
			}
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
	}

	static void dismissPopup(PopupWindow window)
	{
		try
		{
			// A null or already hidden window is ignored, so calling this twice is harmless.
			if (window != null && window.isShowing())
			{
				window.dismiss();
			}
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
	}
}
