/*
 * Drives the order confirmation screen: it shows the goods being bought, the shipping address and
 * the invoice and delivery choices, then posts the order. onCreate looks up the views, builds a
 * reusable alert popup and reads the "initValues" bundle. With a "from" value it shows cart goods
 * fetched by request 122 in a list; otherwise it fills one fixed row from goodInfo and buyCount,
 * and in both cases it asks for account and address data with request 1. sendRequest builds each
 * POST and tags its callback with the request code, and the static handle methods read
 * accountResult, goodsResult or submitResult to update the screen. onActivityResult folds back
 * choices made on the address (3), invoice (4) and delivery (5) screens.
 */
package com.valvato.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.adapter.ProductAdapter2;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.enums.PromotionType;
import com.valvato.app.model.Address;
import com.valvato.app.model.CapitalAccount;
import com.valvato.app.model.GoodCart;
import com.valvato.app.model.GoodInfo;
import com.valvato.app.model.Image;
import com.valvato.app.model.OrderGoods;
import com.valvato.app.model.UserInfo;
import com.valvato.app.utils.ImageUtils;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The static handlers take the activity as an argument and reach its package-visible fields
 * directly, so those fields are the state shared between requests, handlers and screen.
 */
public class SubmitOrderActivity extends BaseActivity {

	TextView titleView;
	private TextView headerText;
	private TextView addressName;
	private TextView addressPhone;
	private TextView addressDetail;
	private TextView emptyAddressText;
	private TextView goodsName;
	private TextView goodsCount;
	private TextView goodsUnitPrice;
	TextView totalPrice;
	TextView payAmount;
	private RelativeLayout addressRow;
	private RelativeLayout addressLayout;
	private RelativeLayout emptyAddressLayout;
	private ImageView goodsImage;
	private ImageView popupIcon;
	private BitmapUtils bitmapUtils;
	private Button submitButton;
	ListView goodsList;

	/**
	 * Created empty in onCreate before request 1 is sent, then filled in place by
	 * handleAccountInfo.
	 */
	CapitalAccount accountInfo;
	/**
	 * Cleared and refilled by handleAccountInfo and replaced wholesale by the address picker
	 * result; the entry marked selected decides addressId.
	 */
	List<Address> addressList;
	/**
	 * Raw server replies keyed by "resultCode", "resultMsg" and payload keys; a null reply is
	 * treated as a network failure by its handler.
	 */
	Map<String, Object> accountResult;
	Map<String, Object> submitResult;
	Map<String, Object> goodsResult;
	GoodInfo goodInfo;
	private List<GoodCart> bankCards;

	/**
	 * Created only on the cart path in onCreate; handleOrderGoods appends parsed rows to it.
	 */
	List<OrderGoods> goods;

	PopupWindow popupWindow;
	ImageView popupStatusIcon;

	TextView popupTitle;
	TextView popupMessage;
	Button popupConfirmButton;
	Button popupCancelButton;

	private List<Image> goodImages;
	private String attribute;
	private String userId;
	String buyCount;
	/**
	 * Assigned only by showAddress, so it stays null until an address has been shown, and it is
	 * sent as-is with request 6.
	 */
	String addressId;
	/**
	 * In this class only handleOrderGoods assigns it; it is sent as "gmMoney" on a single-good
	 * submit and passed as "totalMoney" to the payment screen.
	 */
	String orderPrice;
	UserInfo userAccount;
	Double balance;
	Double tzAmount;
	ProductAdapter2 goodsAdapter;
	/**
	 * True after an accepted submit reply, false after a rejected one; a null reply leaves it
	 * unchanged.
	 */
	boolean orderCreated;
	/**
	 * handleSubmitResult resets this to false first, before it inspects the reply.
	 */
	boolean submitPending = false;
	/**
	 * Mirrors whether the account reply's "isYuqi" value is exactly "Y".
	 */
	boolean overdue = false;
	private RelativeLayout invoiceLayout;
	private TextView invoiceText;
	/**
	 * Holds the no-invoice label until the invoice screen returns a title; request 6 compares
	 * against that exact label to choose "F" or "S".
	 */
	private String invoiceType = "不开发票";
	String invoiceTitle = "";
	private RelativeLayout deliveryLayout;
	private TextView deliveryText;
	private String defaultDelivery = "在线支付-不限送货时间(周一至周日)";
	/**
	 * Only its presence matters here: it switches the screen to cart mode and is forwarded
	 * unchanged on submit.
	 */
	private String from;
	Handler handler = new SubmitOrderHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_order);

		// View lookups sit in their own try so a failure is only logged and the later blocks still
		// run, each inside its own try.
		try {
			// 获取控件引用
			titleView = (TextView) findViewById(R.id.submit_order_title);
			headerText = (TextView) findViewById(R.id.submit_order_header_title);
			addressName = (TextView) findViewById(R.id.submit_order_address_name_text);
			addressPhone = (TextView) findViewById(R.id.submit_order_address_phone_text);
			addressDetail = (TextView) findViewById(R.id.submit_order_address_detail_text);
			emptyAddressText = (TextView) findViewById(R.id.submit_order_address_empty_text);
			goodsName = (TextView) findViewById(R.id.submit_order_goods_name_text);
			goodsCount = (TextView) findViewById(R.id.submit_order_goods_count_text);
			goodsUnitPrice = (TextView) findViewById(R.id.submit_order_goods_unit_price_text);
			totalPrice = (TextView) findViewById(R.id.submit_order_goods_total_text);
			payAmount = (TextView) findViewById(R.id.submit_order_goods_pay_text);
			addressRow = (RelativeLayout) findViewById(R.id.submit_order_address_row);
			addressLayout = (RelativeLayout) findViewById(R.id.submit_order_address_layout);
			emptyAddressLayout = (RelativeLayout) findViewById(R.id.submit_order_address_empty_layout);
			goodsImage = (ImageView) findViewById(R.id.submit_order_goods_image);
			submitButton = (Button) findViewById(R.id.submit_order_button);
			goodsList = (ListView) findViewById(R.id.submit_order_list);

			DisplayMetrics dm = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);

			View contentView = LayoutInflater.from(this).inflate(R.layout.header_alert, null);
			popupIcon = (ImageView) contentView.findViewById(R.id.login_alert_icon_image);
			popupStatusIcon = (ImageView) contentView.findViewById(R.id.login_alert_status_image);
			popupTitle = (TextView) contentView.findViewById(R.id.login_alert_title_text);
			popupMessage = (TextView) contentView.findViewById(R.id.login_alert_message_text);
			popupConfirmButton = (Button) contentView.findViewById(R.id.login_alert_ok_button);
			popupCancelButton = (Button) contentView.findViewById(R.id.login_alert_cancel_button);
			// The popup is the screen width minus 100 pixels, so a 1080-pixel-wide display gives a
			// 980-pixel popup of wrapped height.
			popupWindow = new PopupWindow(contentView, dm.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

			invoiceLayout = (RelativeLayout) findViewById(R.id.submit_order_invoice_text_row);
			invoiceText = (TextView) findViewById(R.id.submit_order_invoice_text);

			deliveryLayout = (RelativeLayout) findViewById(R.id.submit_order_delivery_text_row);
			deliveryText = (TextView) findViewById(R.id.submit_order_delivery_text);
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			// The application token doubles as the user id sent as "userId" on every request.
			userId = ((MyApplication) this.getApplication()).getToken();

			// 获取intent传递的数据
			Intent intent = getIntent();
			Bundle bundle = intent.getBundleExtra("initValues");
			if (bundle != null) {
				if (bundle.containsKey("goodInfo")) {
					goodInfo = (GoodInfo) bundle.getSerializable("goodInfo");
				}
				if (bundle.containsKey("images")) {
					goodImages = (List<Image>) bundle.getSerializable("images");
				}
				if (bundle.containsKey("attribute")) {
					attribute = bundle.getString("attribute");
				}
				if (bundle.containsKey("buyCount")) {
					buyCount = bundle.getString("buyCount");
				}
				if (bundle.containsKey("from")) {
					from = bundle.getString("from");
					// On the cart path the empty-address layout is hidden, and the goods list and
					// adapter are created right after the request is sent.
					emptyAddressLayout.setVisibility(View.GONE);
					sendRequest(122);

					// The list and adapter must exist before the request 122 reply is handled,
					// because handleOrderGoods appends to goods and re-sets this adapter.
					goods = new ArrayList<OrderGoods>();
					goodsAdapter = new ProductAdapter2(context, goods);
					goodsList.setAdapter(goodsAdapter);
				} else {
					// Without "from" the single-good row is used, so the cart list is hidden.
					goodsList.setVisibility(View.GONE);
				}
			}

			headerText.setText(R.string.submit_order);

			deliveryText.setText("在线支付-不限送货时间(周一至周日)");

			if (!StringUtils.isEmpty(userId)) {
				userAccount = ((MyApplication) getApplication()).getUserInfo();
			}

			// Containers are reset before request 1 so handleAccountInfo always has non-null
			// objects to fill.
			accountInfo = new CapitalAccount();
			addressList = new ArrayList<Address>();
			bankCards = new ArrayList<GoodCart>();
			sendRequest(1);

			bitmapUtils = ImageUtils.getBitmapUtils(context.getApplicationContext());

			String imageUrl = null;
			// Only the first image is shown; with no images or an empty URL the bundled sample
			// picture is used.
			if (goodImages != null && goodImages.size() > 0) {
				imageUrl = goodImages.get(0).getUrl();
			}
			if (StringUtils.isEmpty(imageUrl)) {
				goodsImage.setImageResource(R.drawable.sample_pic);
			} else {
				bitmapUtils.display(goodsImage, imageUrl);
			}

			// Assumes goodInfo came with buyCount; any exception here is logged and skips the rest
			// of this block. For price "12.5" and count "3", unit shows ￥12.50 and total and
			// payment both show ￥37.50.
			if ("" != buyCount && buyCount != null) {
				PromotionType promotionType = PromotionType.parse(goodInfo.getPromotionType());
				goodsName.setText("【" + promotionType.getLabel() + "】 " + goodInfo.getGoodName());
				goodsCount.setText(buyCount);
				Double guidePrice = StringUtils.toDouble(goodInfo.getPrice());
				goodsUnitPrice.setText("￥" + StringUtils.formatNumber(guidePrice, "#####0.00"));
				totalPrice.setText("￥" + StringUtils.formatNumber(guidePrice * Integer.parseInt(buyCount), "#####0.00"));
				payAmount.setText("实付款：￥" + StringUtils.formatNumber(guidePrice * Integer.parseInt(buyCount), "#####0.00"));
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			// Each listener is constructed with this activity so it can act on its fields and
			// helpers.
			titleView.setOnClickListener(new SubmitOrderBackListener(this));
			addressRow.setOnClickListener(new SubmitOrderSelectAddressListener(this));
			submitButton.setOnClickListener(new SubmitOrderConfirmListener(this));
			popupIcon.setOnClickListener(new SubmitOrderCloseListener(this));
			popupConfirmButton.setOnClickListener(new SubmitOrderCloseAppListener(this));
			popupCancelButton.setOnClickListener(new SubmitOrderRechargeListener(this));
			popupWindow.setOnDismissListener(new SubmitOrderDismissListener(this));
			invoiceLayout.setOnClickListener(new SubmitOrderBillDetailListener(this));
			deliveryLayout.setOnClickListener(new SubmitOrderDeliveryListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	// 提交订单
	static void submitOrder(SubmitOrderActivity activity) {
		// Routing through sendRequest keeps the submit on the same parameter pattern as the other
		// requests.
		activity.sendRequest(6);
	}

	final void sendRequest(int requestCode) {
		// Each case builds fresh params carrying userId and the login token under a fixed key; a
		// code outside 1, 122 and 6 matches no case and sends nothing.
		try {
			RequestParams params;
			switch (requestCode) {
			case 1:
				params = new RequestParams();
				params.addQueryStringParameter("userId", userId);
				params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication) getApplication()).getLoginToken());
				// The callback receives this activity and the request code; the reply is handled
				// asynchronously, after onCreate has finished.
				new HttpUtils().send(HttpMethod.POST, "https://www.shop.example/app/user/info/shopGetAccountInfo.htm", params, new SubmitOrderInfoCallback(this, requestCode));
				break;
			case 122:
				params = new RequestParams();
				params.addQueryStringParameter("userId", userId);
				params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication) getApplication()).getLoginToken());
				new HttpUtils().send(HttpMethod.POST, "https://www.shop.example/app/shop/orderCartGoodList.htm", params, new SubmitOrderSubmitCallback(this, requestCode));
				break;
			case 6:
				params = new RequestParams();
				params.addQueryStringParameter("userId", userId);
				params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication) getApplication()).getLoginToken());
				params.addQueryStringParameter("addressId", addressId);
				// With a "from" value only that value is sent besides the address; otherwise
				// count, good id, price and attribute describe the single good.
				if ("" != from && from != null) {
					params.addQueryStringParameter("from", from);
				} else {
					params.addQueryStringParameter("num", buyCount);
					params.addQueryStringParameter("goodId", goodInfo.getGoodId());
					params.addQueryStringParameter("gmMoney", orderPrice);
					params.addQueryStringParameter("attribute", attribute);
				}
				// For invoice title "ABC" with style "Detail", invoiceType is "ABC-Detail", so "S"
				// is sent with title "ABC" and content "MX"; the no-invoice label sends "F" only.
				if (invoiceType.equals("不开发票")) {
					params.addQueryStringParameter("isinvoice", "F");
				} else {
					params.addQueryStringParameter("isinvoice", "S");
					params.addQueryStringParameter("invoiceTitle", invoiceTitle);
					params.addQueryStringParameter("invoiceContent", "MX");
				}
				new HttpUtils().send(HttpMethod.POST, "https://www.shop.example/app/shop/submitOrder.htm", params, new SubmitOrderResultCallback(this, requestCode));
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	// 解析账户信息及收货地址列表
	static void handleAccountInfo(SubmitOrderActivity activity) {
		try {
			// Clearing first means a reply that fails leaves the list empty, while showAddress
			// runs only on success, so the address text shown earlier stays.
			activity.addressList.clear();
			if (activity.accountResult != null && !"".equals(activity.accountResult)) {
				// The code is compared as the string "1"; a numeric 1 in the map would not match
				// and is treated as a failure.
				if ("1".equals(activity.accountResult.get("resultCode"))) {
					// Account fields are read from positional keys F01 to F07 of the nested
					// "accountInfo" map; a missing key is passed through StringUtils.valueOf.
					Map map = (Map) activity.accountResult.get("accountInfo");
					activity.accountInfo.setBalance(StringUtils.valueOf(map.get("F01")));
					activity.accountInfo.setId(StringUtils.valueOf(map.get("F02")));
					activity.accountInfo.setUserId(StringUtils.valueOf(map.get("F03")));
					activity.accountInfo.setType(StringUtils.valueOf(map.get("F04")));
					activity.accountInfo.setAccount(StringUtils.valueOf(map.get("F05")));
					activity.accountInfo.setUsername(StringUtils.valueOf(map.get("F06")));
					activity.accountInfo.setUpdateTime(StringUtils.valueOf(map.get("F07")));
					if ("Y".equals(StringUtils.valueOf(activity.accountResult.get("isYuqi")))) {
						activity.overdue = true;
					} else {
						activity.overdue = false;
					}
					// tzAmount and the overdue flag come from the top level of the reply, not from
					// the nested account map.
					activity.tzAmount = StringUtils.toDouble(StringUtils.valueOf(activity.accountResult.get("tzAmount")));
					// Each entry of "t6343s" becomes one Address, with fields read from keys F01
					// to F09 in order.
					List list = (List) activity.accountResult.get("t6343s");
					if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							Map addressMap = (Map) list.get(i);
							Address address = new Address();
							address.setId(StringUtils.valueOf(addressMap.get("F01")));
							address.setShippingAddress(StringUtils.valueOf(addressMap.get("F02")));
							address.setName(StringUtils.valueOf(addressMap.get("F03")));
							address.setMobile(StringUtils.valueOf(addressMap.get("F04")));
							address.setIsDefault(StringUtils.valueOf(addressMap.get("F05")));
							address.setTelephone(StringUtils.valueOf(addressMap.get("F06")));
							address.setPostCode(StringUtils.valueOf(addressMap.get("F07")));
							address.setUserId(StringUtils.valueOf(addressMap.get("F08")));
							address.setCreateTime(StringUtils.valueOf(addressMap.get("F09")));
							activity.addressList.add(address);
						}
					}
					// balance is parsed from the string just stored on accountInfo, so it follows
					// key F01.
					activity.balance = StringUtils.toDouble(activity.accountInfo.getBalance());
					// Parsed addresses carry whatever selection the Address defaults give; when
					// none is marked, showAddress picks the first.
					activity.showAddress();
				} else {
					String msg = (String) activity.accountResult.get("resultMsg");
					ToastUtils.showToast(activity.context, msg);
					// Only this exact session-expired text opens the login screen; any other
					// message is just shown as a toast.
					if ("您还未登录或会话已过期，请重新登录".equals(msg)) {
						Intent intent = new Intent(activity.context, LoginActivity.class);
						activity.context.startActivity(intent);
					}
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	// 解析购物车中待提交的商品
	static void handleOrderGoods(SubmitOrderActivity activity) {
		try {
			if (activity.goodsResult != null && !"".equals(activity.goodsResult)) {
				// The message is read before the code check but used only on the failure branch.
				String msg = (String) activity.goodsResult.get("resultMsg");
				if ("1".equals(activity.goodsResult.get("resultCode"))) {
					// Cart rows map F03 to good id, F04 to count and F05 to attribute, and name,
					// price, singlePrice and imageCode by name.
					List list = (List) activity.goodsResult.get("orderGoods");
					if (list != null) {
						for (int i = 0; i < list.size(); i++) {
							Map map = (Map) list.get(i);
							OrderGoods orderGoods = new OrderGoods();
							orderGoods.setAttribute(StringUtils.valueOf(map.get("F05")));
							orderGoods.setGoodId(StringUtils.valueOf(map.get("F03")));
							orderGoods.setNum(StringUtils.valueOf(map.get("F04")));
							orderGoods.setImageCode(StringUtils.valueOf(map.get("imageCode")));
							orderGoods.setName(StringUtils.valueOf(map.get("name")));
							orderGoods.setPrice(StringUtils.valueOf(map.get("price")));
							orderGoods.setOriginalPrice(StringUtils.valueOf(map.get("singlePrice")));
							activity.goods.add(orderGoods);
						}
					} else {
						ToastUtils.showToastRes(activity.context, R.string.load_data_failed);
					}
					// The adapter is set again and given the grown goods list, so rows appended
					// above appear.
					activity.goodsList.setAdapter(activity.goodsAdapter);
					activity.goodsAdapter.updateItems(activity.goods);
					// The total comes from the key spelled "orderGoodpRrice" and is shown
					// verbatim, so its decimals are the server's, unlike the single-good path,
					// which formats to two places.
					activity.orderPrice = activity.goodsResult.get("orderGoodpRrice").toString();
					activity.totalPrice.setText("￥" + activity.orderPrice);
					activity.payAmount.setText("实付款：￥" + activity.orderPrice);
					activity.goodsAdapter.updateItems(activity.goods);
					StringUtils.setListViewHeight(activity.goodsList);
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

	final void showAddress() {
		try {
			// An empty or null list shows the empty-address text and leaves addressId as it was.
			if (addressList != null && addressList.size() > 0) {
				addressLayout.setVisibility(View.VISIBLE);
				emptyAddressText.setVisibility(View.GONE);

				Address address = null;

				// The first selected entry wins: if the second and third are both marked, the
				// second is shown.
				for (int i = 0; i < addressList.size(); i++) {
					if (addressList.get(i).isSelect()) {
						address = addressList.get(i);
						break;
					}
				}

				// With nothing marked, the first address is both shown and marked, so later passes
				// pick it again.
				if (address == null) {
					address = addressList.get(0);
					addressList.get(0).setSelect(true);
				}

				addressName.setText(address.getName());
				addressPhone.setText(address.getMobile());
				addressDetail.setText(address.getShippingAddress());
				// This is the only place addressId is set, so the submitted address is always the
				// one on screen.
				addressId = address.getId();
			} else {
				addressLayout.setVisibility(View.GONE);
				emptyAddressText.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	// 处理提交订单的结果
	static void handleSubmitResult(SubmitOrderActivity activity) {
		try {
			// Reset before anything else, so it is false after every handled reply, including a
			// null reply or a later exception.
			activity.submitPending = false;
			if (activity.submitResult != null && !"".equals(activity.submitResult)) {
				if ("1".equals(activity.submitResult.get("resultCode"))) {
					activity.orderCreated = true;
					String orderId = StringUtils.valueOf(activity.submitResult.get("orderId"));
					// The payment screen gets the cart total as "totalMoney" and the server's
					// order id under the same "initValues" bundle key used across screens.
					Intent intent = new Intent(activity.context, OrderPayOnlineActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("totalMoney", activity.orderPrice);
					bundle.putString("orderId", orderId);
					intent.putExtra("initValues", bundle);
					activity.context.startActivity(intent);
				} else {
					activity.orderCreated = false;
					String msg = (String) activity.submitResult.get("resultMsg");
					if ("您还未登录或会话已过期，请重新登录".equals(msg)) {
						ToastUtils.showToast(activity.context, msg);
						Intent intent = new Intent(activity.context, LoginActivity.class);
						activity.context.startActivity(intent);
					} else {
						// The shared popup is reconfigured as a one-button failure alert, hiding
						// cancel and showing the server message.
						activity.popupStatusIcon.setBackgroundResource(R.drawable.popup_icon_order_fail);
						activity.popupTitle.setText("生成订单失败");
						activity.popupMessage.setVisibility(View.VISIBLE);
						activity.popupMessage.setText(msg);
						activity.popupConfirmButton.setText("确认");
						activity.popupCancelButton.setVisibility(View.GONE);
						PopupWindow window = activity.popupWindow;
						if (window != null) {
							try {
								// Shown only if not already up; the activity window alpha is then
								// set to 0.5 to dim the screen behind it.
								if (!window.isShowing()) {
									window.showAtLocation(activity.titleView, Gravity.CENTER, 0, 0);
									WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
									attributes.alpha = 0.5F;
									activity.getWindow().setAttributes(attributes);
								}
							} catch (Exception e) {
								LogUtils.logException(e);
							}
						}
					}
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Code 3 replaces the whole address list with the picker's copy, and showAddress then
			// shows its selected entry.
			if (requestCode == 3) {
				Intent intent = data;
				Bundle bundle = intent.getBundleExtra("initValues");
				if (bundle != null) {
					if (bundle.containsKey("addressList")) {
						addressList = (List<Address>) bundle.getSerializable("addressList");
						showAddress();
					}
				}
			}

			if (requestCode == 4) {
				Intent intent = data;
				Bundle bundle = intent.getBundleExtra("initValues");
				if (bundle != null) {
					// A non-empty title "ABC" with style "Paper" shows and stores "ABC-Paper"; an
					// empty title falls back to the no-invoice label, so request 6 sends "F".
					if (bundle.containsKey("billTitle")) {
						invoiceTitle = bundle.getString("billTitle");
						String billStyle = bundle.getString("billStyle");
						if (!StringUtils.isEmpty(invoiceTitle)) {
							invoiceText.setText(invoiceTitle + "-" + billStyle);
							invoiceType = invoiceTitle + "-" + billStyle;
						} else {
							invoiceText.setText("不开发票");
							invoiceType = "不开发票";
						}
					}
				}
			}

			if (requestCode == 5) {
				Intent intent = data;
				Bundle bundle = intent.getBundleExtra("initValues");
				if (bundle != null) {
					if (bundle.containsKey("deliveryDetail")) {
						String payDeliveryDetail = bundle.getString("payDeliveryDetail");
						String timeDeliveryDetail = bundle.getString("timeDeliveryDetail");
						// For "Online" and "Any time" the text becomes "Online-Any time"; an empty
						// pay part shows the default text. The choice only changes the label and
						// is not stored in a field sent with request 6.
						String deliveryType = payDeliveryDetail + "-" + timeDeliveryDetail;
						if (!StringUtils.isEmpty(payDeliveryDetail)) {
							deliveryText.setText(deliveryType);
						} else {
							deliveryText.setText("在线支付-不限送货时间(周一至周日)");
						}
					}
				}
			}
		}
	}

	// 关闭弹出框
	static void dismissPopup(PopupWindow window) {
		try {
			// Does nothing for a null window or one not showing, so callers need not check first.
			if (window != null && window.isShowing()) {
				window.dismiss();
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
