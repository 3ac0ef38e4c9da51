/*
 * Lets the user change the bank, region and branch of a bank card, while the holder name and card
 * number come from the "initValues" bundle and are shown read-only. Every server call goes through
 * requestData. Its callbacks parse the JSON reply into a map and post it to handler with the same
 * type number, which then runs showBanks, showAreas or showUpdateResult. Picking a region is a
 * chain inside cityPopup: each click sets provinceId and regionType before requesting the next
 * level, and showAreas reads regionType when the reply arrives to decide which list to fill.
 * Submitting sends the chosen bankId, the typed subbranch and the final region code, together with
 * the card id.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.adapter.SingleSelectAdapter;
import com.valvato.app.adapter.TitledListAdapter;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.BankCard;
import com.valvato.app.model.District;
import com.valvato.app.model.UserInfo;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UpdateBankCardActivity extends BaseActivity{
	TextView anchorView;
	private TextView titleView;
	private EditText cardHolderEdit, cardNumberEdit;
	EditText provinceEdit,cityEdit,subbranchEdit;
	private Button submitButton;
	private String userId;
	/**
	 * provincePopup holds the bank list, and cityPopup holds the three region levels, only one of
	 * which is visible at a time.
	 */
	PopupWindow provincePopup,cityPopup;
	private ImageView provinceClose, cityClose;
	/**
	 * By adapter, cityList shows provinces, areaList shows cities and bankList shows the last
	 * level (areas), so each list sits one level off its name.
	 */
	ListView provinceList; 
	private ListView cityList,areaList,bankList;
	List<BankCard> banks;
	List<District> provinces,cities,areas;
	TitledListAdapter bankAdapter;
	SingleSelectAdapter provinceAdapter,cityAdapter, areaAdapter;
	/**
	 * Holds "SHENG", "SHI" or "XIAN" for the level last requested; it must still name that level
	 * when the reply reaches showAreas, or the entries land in the wrong list or are dropped.
	 */
	String regionType = "";
	/**
	 * Parent id sent with a region request: empty for the top level, otherwise the id picked one
	 * level up.
	 */
	String provinceId = "";
	String areaId;
	/**
	 * Set only by a pick in the bank list; it stays null on submit if nothing was picked.
	 */
	String bankId;
	String subbranch;
	private UserInfo userInfo;
	private BankCard bankCard;
	/**
	 * Id of the region picked at the last level, sent as "code" on submit.
	 */
	String code;
	Map<String,Object> bankResult,cityResult,updateResult;
	/**
	 * Set on submit and cleared by onFailure or showUpdateResult, so repeat taps are ignored while
	 * an update is in flight.
	 */
	boolean submitting = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatebankcard);
		// Each setup stage has its own try block, so a failure is logged and the later stages
		// still run, with whatever fields were set before the failure.
		try{
			anchorView = (TextView)findViewById(R.id.anchor);
			titleView = (TextView)findViewById(R.id.tv_title);
			cardHolderEdit = (EditText)findViewById(R.id.edt_cardHolder);
			provinceEdit = (EditText)findViewById(R.id.edt_province);
			cardNumberEdit = (EditText)findViewById(R.id.edt_cardNumber);
			cityEdit = (EditText)findViewById(R.id.edt_city);
			subbranchEdit = (EditText)findViewById(R.id.edt_subbranch);
			submitButton = (Button)findViewById(R.id.btn_submit);
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			View provinceDialog = LayoutInflater.from(this).inflate(R.layout.popup_list, null);
			provinceClose = (ImageView)provinceDialog.findViewById(R.id.ib_close);
			provinceList = (ListView)provinceDialog.findViewById(R.id.list_list);
			// The popup width is the screen width less 100 pixels, so a 1080-pixel screen gives
			// 980.
			provincePopup = new PopupWindow(provinceDialog,dm.widthPixels-100,LayoutParams.WRAP_CONTENT);
			provincePopup.setOutsideTouchable(true);
			provincePopup.setFocusable(true);
			// With a background drawable and outside touch enabled, a tap outside the popup closes
			// it, which fires its dismiss listener.
			provincePopup.setBackgroundDrawable(new BitmapDrawable());
			provincePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			View cityDialog = LayoutInflater.from(this).inflate(R.layout.popup_city_list, null);
			cityClose = (ImageView)cityDialog.findViewById(R.id.ib_close);
			cityList = (ListView)cityDialog.findViewById(R.id.list_city);
			areaList = (ListView)cityDialog.findViewById(R.id.list_area);
			bankList = (ListView)cityDialog.findViewById(R.id.list_bank);
			cityPopup = new PopupWindow(cityDialog,dm.widthPixels-100,LayoutParams.WRAP_CONTENT);
			cityPopup.setOutsideTouchable(true);
			cityPopup.setFocusable(true);
			cityPopup.setBackgroundDrawable(new BitmapDrawable());
			cityPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}catch(Exception e){
			LogUtils.logException(e);
		}
		try{
			// Both userInfo and bankCard are expected here; if either is missing, the calls below
			// throw and the rest of this block is skipped and only logged.
			Bundle bundle = getIntent().getBundleExtra("initValues");
			if(bundle!=null){
				if(bundle.containsKey("userInfo"))
					userInfo = (UserInfo)bundle.getSerializable("userInfo");
				if(bundle.containsKey("bankCard"))
					bankCard = (BankCard)bundle.getSerializable("bankCard");
			}
			titleView.setText(R.string.update_bank_card);
			// userId comes from the application's getToken, not from userInfo.
			userId = ((MyApplication)getApplication()).getToken();
			cardHolderEdit.setText(userInfo.getName());
			// The holder and card number are display-only; only the bank, region and branch are
			// edited on this screen.
			cardHolderEdit.setFocusable(false);
			cardHolderEdit.setEnabled(false);
			cardNumberEdit.setText(bankCard.getNumber());
			cardNumberEdit.setFocusable(false);
			cardNumberEdit.setEnabled(false);
			banks = new ArrayList<BankCard>();
			bankAdapter = new TitledListAdapter(context,banks);
			// The bank list is loaded once, here, whereas the region lists load only when cityEdit
			// is tapped.
			provinceList.setAdapter(bankAdapter);
			requestData(1);
			provinces = new ArrayList<District>();
			provinceAdapter = new SingleSelectAdapter(context,provinces);
			cityList.setAdapter(provinceAdapter);
			cities = new ArrayList<District>();
			cityAdapter = new SingleSelectAdapter(context,cities);
			areaList.setAdapter(cityAdapter);
			areas=new ArrayList<District>();
			areaAdapter=new SingleSelectAdapter(context,areas);
			bankList.setAdapter(areaAdapter);

		}catch(Exception e){
			LogUtils.logException(e);
		}	
		try{
			anchorView.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
					finish();
				}
			});
			provinceEdit.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					showPopup(provincePopup);
				}				
			});
			cityEdit.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// start the region selection again from the province level
					regionType = "SHENG";
					provinceId = "";
					cityList.setVisibility(View.VISIBLE);
					areaList.setVisibility(View.GONE);
					bankList.setVisibility(View.GONE);
					requestData(2);
					showPopup(cityPopup);
				}				
			});
			submitButton.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// A second tap before the reply arrives returns here without sending another
					// request.
					if(submitting){
						return;
					}
					// The branch text is read at tap time and sent as typed, with no check for
					// empty input.
					subbranch = subbranchEdit.getText().toString();
					submitting = true;
					requestData(3);
				}				
			});
			provinceClose.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					dismissPopup(provincePopup);
				}				
			});
			cityClose.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					dismissPopup(cityPopup);
				}				
			});
			provinceList.setOnItemClickListener(new OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {	
					// position indexes banks directly, so banks must stay in the same order as the
					// adapter's items.
					BankCard item = banks.get(position);
					bankId = item.getId();
					provinceEdit.setText(item.getName());
					dismissPopup(provincePopup);
				}
			});
			cityList.setOnItemClickListener(new OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// A province pick becomes the parent id for the "SHI" request; the popup stays
					// open and switches to the city list.
					District item = provinces.get(position);
					provinceId = item.getId();
					regionType = "SHI";
					cityList.setVisibility(View.GONE);
					areaList.setVisibility(View.VISIBLE);
					bankList.setVisibility(View.GONE);
					requestData(2);
				}
			});
			areaList.setOnItemClickListener(new OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// A city pick moves on to "XIAN" and shows the last-level list in the same
					// popup.
					District item = cities.get(position);
					provinceId = item.getId();
					regionType = "XIAN";
					cityList.setVisibility(View.GONE);
					areaList.setVisibility(View.GONE);
					bankList.setVisibility(View.VISIBLE);
					requestData(2);
				}
			});
			bankList.setOnItemClickListener(new OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Only the last-level name is written into cityEdit; its id becomes code, and
					// the popup closes.
					District item = areas.get(position);
					code = item.getId();
					cityEdit.setText(item.getName());
					dismissPopup(cityPopup);
				}
			});
			// The dismiss listeners restore full opacity however the popup closes: by the close
			// icon, by an item pick or by an outside tap.
			provincePopup.setOnDismissListener(new PopupWindow.OnDismissListener(){       
		        @Override
		        public void onDismiss() {
		        	restoreWindowAlpha();
		        }
			});
			cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener(){       
		        @Override
		        public void onDismiss() {
		        	restoreWindowAlpha();
		        }
			});
		}catch(Exception e){
			LogUtils.logException(e);
		}
	}
	
	/**
	 * type 1 loads banks, 2 loads one region level using provinceId and regionType, and 3 submits
	 * the update; any other value sends nothing. Each reply is posted to handler with what equal
	 * to type, so a reply is always routed to the show method for its own request.
	 */
	final void requestData(int type){
		try{
			RequestParams params=new RequestParams();
			String url;
			switch(type){
			case 1:
				url = "http://www.app-server.example/app/base/bankInfo.htm";
				HttpUtils httpUtils = new HttpUtils();
				httpUtils.send(HttpRequest.HttpMethod.POST,url,params,new RequestCallBack<String>(){
					@Override
					public void onFailure(HttpException e,String res){
						ToastUtils.showToastRes(context, R.string.load_fail);
					}
					@Override
					public void onSuccess(ResponseInfo<String> res){
						try{
							// A reply that is not valid JSON throws here and is only logged, so
							// nothing is posted and the screen stays as it was.
							Map<String,Object>dataMap=JSON.parseObject(res.result,new TypeReference<Map<String,Object>>(){});
							handler.obtainMessage(1,dataMap).sendToTarget();
						}catch(Exception e){
							LogUtils.logException(e);
						}
					}
				});
				break;
			case 2:
				url = "http://www.app-server.example/app/base/areaInfo.htm";
				httpUtils = new HttpUtils();
				// These values are read when the request is built, so the click handlers must set
				// them before calling requestData(2).
				params.addQueryStringParameter("id",provinceId);
				params.addQueryStringParameter("type", regionType);
				httpUtils.send(HttpRequest.HttpMethod.POST,url,params,new RequestCallBack<String>(){
					@Override
					public void onFailure(HttpException e,String res){
						ToastUtils.showToastRes(context, R.string.load_fail);
					}
					@Override
					public void onSuccess(ResponseInfo<String> res){
						try{
							Map<String,Object>dataMap=JSON.parseObject(res.result,new TypeReference<Map<String,Object>>(){});
							handler.obtainMessage(2,dataMap).sendToTarget();
						}catch(Exception e){
							LogUtils.logException(e);
						}
					}
				});
				break;
			case 3:
				params.addQueryStringParameter("userId", userId);
				// The application's login token is sent under a fixed parameter key, next to
				// userId.
				params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication)getApplication()).getLoginToken());
				params.addQueryStringParameter("id", bankCard.getId());
				params.addQueryStringParameter("bankId", bankId);
				params.addQueryStringParameter("subbranch", subbranch);
				params.addQueryStringParameter("code", code);
				url = "https://www.app-server.example/app/user/account/updateBankCard.htm";
				httpUtils = new HttpUtils();
				httpUtils.send(HttpRequest.HttpMethod.POST,url,params,new RequestCallBack<String>(){
					@Override
					public void onFailure(HttpException e,String res){
						submitting=false;
						ToastUtils.showToastRes(context, R.string.load_fail);
					}
					@Override
					public void onSuccess(ResponseInfo<String> res){
						try{
							Map<String,Object>dataMap=JSON.parseObject(res.result,new TypeReference<Map<String,Object>>(){});
							handler.obtainMessage(3,dataMap).sendToTarget();
						}catch(Exception e){
							LogUtils.logException(e);
						}
					}
				});
				break;
			default:
				break;
			}
		}catch(Exception e){
			LogUtils.logException(e);
		}
	}
	
	/**
	 * Built with no looper argument during construction, so it runs on the main thread; each case
	 * stores the map in its field before the show method reads that field.
	 */
	Handler handler=new Handler(){
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg){
			switch(msg.what){
			case 1:
				bankResult = (Map<String,Object>)msg.obj;
				showBanks();
				break;
			case 2:
				cityResult = (Map<String,Object>)msg.obj;
				showAreas();
				break;
			case 3:
				updateResult = (Map<String,Object>)msg.obj;
				showUpdateResult();
				break;
			}
		}
	};
	
	@SuppressWarnings("rawtypes")
	private void showBanks(){
		try{
			// A map never equals an empty string, so only a null map takes the load_fail branch.
			if(bankResult!=null&&!"".equals(bankResult)){
				// resultCode must arrive as the JSON string "1"; a numeric 1 parses as an Integer
				// and is treated as a data error.
				if("1".equals(bankResult.get("resultCode"))){
					List list = (List)bankResult.get("banks");
					// Entries are appended without clearing banks; the load happens once, from
					// onCreate.
					for(int i=0;i<list.size();i++){
						Map item = (Map)list.get(i);
						BankCard bank = new BankCard();
						bank.setId(StringUtils.valueOf(item.get("id")));
						bank.setName(StringUtils.valueOf(item.get("name")));
						banks.add(bank);
					}
					bankAdapter.updateItems(banks);
					return;
				}
				ToastUtils.showToastRes(context, R.string.data_error);
			}else{
				ToastUtils.showToastRes(context, R.string.load_fail);
			}
		}catch(Exception e){
			LogUtils.logException(e);
		}
	}
	
	// fills the province, city or county list, depending on the level that was requested
	@SuppressWarnings("rawtypes")
	private void showAreas(){
		try{
			// A map never equals an empty string, so only null reaches load_fail below.
			if(cityResult!=null&&!"".equals(cityResult)){
				if("1".equals(cityResult.get("resultCode"))){
					// Only the requested level is cleared, so reopening the popup replaces that
					// level's entries rather than adding to them.
					if("SHENG".equals(regionType)){
						provinces.clear();
					}else if("SHI".equals(regionType)){
						cities.clear();
					}else if("XIAN".equals(regionType)){
						areas.clear();
					}
					// The reply's list is under "citys"; each entry's id is read from F01 and its
					// name from F05.
					List list = (List)cityResult.get("citys");
					for(int i=0;i<list.size();i++){
						Map item = (Map)list.get(i);
						District dt = new District();
						dt.setId(StringUtils.valueOf(item.get("F01")));
						dt.setName(StringUtils.valueOf(item.get("F05")));
						if("SHENG".equals(regionType)){
							provinces.add(dt);
						}else if("SHI".equals(regionType)){
							cities.add(dt);
						}else if("XIAN".equals(regionType)){
							areas.add(dt);
						}
					}
					if("SHENG".equals(regionType)){
						String countText = "\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a" + provinces.size();
						provinceAdapter.replaceItems(provinces);
						return;
					}
					if("SHI".equals(regionType)){
						String countText = "\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a" + cities.size();
						cityAdapter.replaceItems(cities);
						return;
					}
					if("XIAN".equals(regionType)){
						areaAdapter.replaceItems(areas);
					}
					// If regionType matches no level, the entries are parsed but kept nowhere and
					// no adapter changes.
					return;
				}
				ToastUtils.showToastRes(context, R.string.data_error);
			}else{
				ToastUtils.showToastRes(context, R.string.load_fail);
			}
		}catch(Exception e){
			LogUtils.logException(e);
		}
	}
	
	/**
	 * Reports the submit reply; on success it closes the activity, and otherwise it shows the
	 * server's resultMsg.
	 */
	private void showUpdateResult(){
		try{
			// Cleared first, so any reply, including an error, lets the user submit again.
			submitting = false;
			if(updateResult!=null&&!"".equals(updateResult)){
				if("1".equals(updateResult.get("resultCode"))){
					ToastUtils.showToastRes(context, R.string.update_success);
					finish();
				}else{
					// A resultMsg that is not a String throws here; the exception is caught and
					// logged, and no toast is shown.
					String message = (String)updateResult.get("resultMsg");
					ToastUtils.showToast(context, message);
					// the session has expired, so the user has to log in again
					if("\u60a8\u8fd8\u672a\u767b\u5f55\u6216\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55".equals(message)){
						Intent intent = new Intent(context, LoginActivity.class);
						context.startActivity(intent);
					}
				}
			}else{
				ToastUtils.showToastRes(context, R.string.load_fail);
			}
		}catch(Exception e){
			LogUtils.logException(e);
		}
	}
	
	// shows the popup centered and dims the window behind it
	private void showPopup(PopupWindow window){
		try{
			// The isShowing check stops a second tap from showing the popup twice and dimming the
			// window again.
			if(window!=null&&!window.isShowing()){
				// anchorView only supplies the window token; Gravity.CENTER with zero offsets
				// places the popup in the middle of the screen.
				window.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
				WindowManager.LayoutParams attributes = getWindow().getAttributes();
				attributes.alpha = 0.5F;
				getWindow().setAttributes(attributes);
			}
		}catch(Exception e){
			LogUtils.logException(e);
		}
	}
	
	/**
	 * Undoes the dimming that showPopup applied; it is called only from the two popups' dismiss
	 * listeners.
	 */
	private void restoreWindowAlpha(){
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.alpha = 1.0F;
		getWindow().setAttributes(attributes);
	}
	
	/**
	 * Touches only its argument; a dismissal here fires the popup's dismiss listener and so
	 * restores the window alpha.
	 */
	private static void dismissPopup(PopupWindow window){
		try{
			if(window!=null&&window.isShowing()){
				window.dismiss();
			}
		}catch(Exception e){
			LogUtils.logException(e);
		}
	}
	
}
