/*
 * Shows one product fetched from the server and lets the user put it in the cart. onCreate binds
 * the views, sizes the image area, builds a reusable popup, reads the product id from the
 * launching intent and calls loadDetail. The response is kept in detailResponse, and showDetail
 * copies it into goodInfo, fills the views and rebuilds thumbnails. addToCart posts the chosen
 * quantity and selectedAttribute, and handleCartResult reads cartResponse to show the popup or a
 * toast. The static helpers take the activity as a parameter and work on its package-private
 * fields, so whatever calls them must first store the matching response map.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.liangfeizc.flowlayout.FlowLayout;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.enums.ActivityStatus;
import com.valvato.app.enums.DeliveryMethod;
import com.valvato.app.enums.PromotionType;
import com.valvato.app.model.GoodInfo;
import com.valvato.app.model.Image;
import com.valvato.app.utils.ImageUtils;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Most fields are package-private, and every listener and callback is built with this activity, so
 * these shared views and values are read and written from outside the class body.
 */
public class GoodDetailActivity extends BaseActivity {
	/**
	 * Set only from the "id" key of the "initValues" bundle; if that key is missing it stays null
	 * and is still sent by loadDetail and addToCart.
	 */
	private String goodId;//商品id

	/**
	 * Fields not bound in onCreate, such as attributeFlowLayout, attributeContainer, popupImage,
	 * specNameView and priceTextView, must be assigned before showAttributes or showSpecInfo runs,
	 * because both dereference them without checks.
	 */
	BuyCountPopup specHelper;
	Button addCartButton;
	Button buyNowButton;
	View popupView;
	EditText quantityInput;
	TextView nameView;// 商品标题
	TextView jdPriceView; //京东价格
	TextView currentPriceView; //现价
	TextView yhdPriceView;
	TextView ymxPriceView;
	TextView gmPriceView;
	TextView snPriceView;
	TextView lowPriceView;
	TextView piecesView;
	TextView stockView;
	TextView shippingView;
	private TextView detailSubtitleView;
	TextView sizeView;
	TextView colorView;
	TextView introView; //介绍
	TextView startTimeView; //起售时间
	TextView endTimeView; //结束时间
	TextView lockTimeView; //锁定时间
	TextView extraTimeView;
	TextView extraView;
	TextView deliverTimeView;
	TextView statusView; //状态 
	TextView priceHeaderView;
	TextView specNameView;
	TextView priceTextView;
	TextView backView;
	TextView countdownView;
	private ImageView favoriteImage;
	LinearLayout attributeContainer;
	LinearLayout attributeLayout;
	ImageView goodImage; //商品图片
	ImageView popupImage;
	private ImageView shareImage;
	private RelativeLayout imageContainer;//图片容器
	private ImageView cartImage;
	private RelativeLayout couponLayout;
	private RelativeLayout bidLayout;
	private TextView buyHintView;
	private TextView cartHintView;
	private TextView buyHintText;
	Button buyButton;
	FlowLayout attributeFlowLayout;
	ImageView popupIcon;
	TextView popupMessage;
	TextView popupSubMessage;
	TextView popupContinueView;
	TextView popupCartView;
	View popupDivider;
	private View popupSeparator;

	/**
	 * Created empty in onCreate and overwritten by each successful showDetail; every listed key is
	 * set on each load, so a key missing from a later response is replaced with
	 * StringUtils.valueOf(null) rather than kept.
	 */
	GoodInfo goodInfo;
	/**
	 * Defaults to the first comma-separated attribute and is sent as goodsAttribute; showDetail
	 * and showAttributes both reset it to the first value.
	 */
	String selectedAttribute;
	/**
	 * Cleared at the start of every showDetail and refilled only when the response has resultCode
	 * "1" and a "t6415s" list; showSpecInfo uses the first entry.
	 */
	List<Image> thumbnails;

	/**
	 * Must hold the parsed detail response before showDetail runs; null makes showDetail show the
	 * network-failure toast.
	 */
	Map<String, Object> detailResponse;
	Map<String, Object> cartResponse;

	PopupWindow popupWindow;
	/**
	 * Token from MyApplication.getToken(), read again in onRestart and sent as userId when adding
	 * to cart.
	 */
	String userId;
	String extraInfo;
	/**
	 * Sent unchanged as goodsNum by addToCart.
	 */
	String quantity;

	BitmapUtils imageLoader;

	/**
	 * Built with this activity, so the handler can reach its fields when it processes messages.
	 */
	Handler refreshHandler = new GoodDetailHandler(this);//一个Handler对象可以过发送和处理Message对象

	View.OnClickListener clickListener = new GoodDetailNoopListener(this);//监听是否被点击了  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good_detail);
		// Paired with ShareSDK.stopSDK in onDestroy.
		ShareSDK.initSDK(context);
		try {
			backView = (TextView) findViewById(R.id.backTv);
			buyHintText = (TextView) findViewById(R.id.good_detail_buy_hint_text);
			this.cartHintView = (TextView) findViewById(R.id.good_detail_cart_hint_text);
			this.cartHintView.setVisibility(View.VISIBLE);
			nameView = (TextView) findViewById(R.id.good_detail_name);
			jdPriceView = (TextView) findViewById(R.id.good_detail_jd_price);
			yhdPriceView = (TextView) findViewById(R.id.good_detail_yhd_price);
			ymxPriceView = (TextView) findViewById(R.id.good_detail_ymx_price);
			gmPriceView = (TextView) findViewById(R.id.good_detail_gm_price);
			snPriceView = (TextView) findViewById(R.id.good_detail_sn_price);
			lowPriceView = (TextView) findViewById(R.id.good_detail_low_price);
			currentPriceView = (TextView) findViewById(R.id.good_detail_current_price);
			referencePriceView = (TextView) findViewById(R.id.good_detail_reference_price);
			countdownView = (TextView) findViewById(R.id.good_detail_countdown);
			piecesView = (TextView) findViewById(R.id.good_detail_pieces);
			stockView = (TextView) findViewById(R.id.good_detail_stock);
			shippingView = (TextView) findViewById(R.id.good_detail_shipping);
			introView = (TextView) findViewById(R.id.good_detail_intro);
			attributeLayout = (LinearLayout) findViewById(R.id.good_detail_attribute_layout);
			startTimeView = (TextView) findViewById(R.id.good_detail_start_time);
			endTimeView = (TextView) findViewById(R.id.good_detail_end_time);
			lockTimeView = (TextView) findViewById(R.id.good_detail_lock_time);
			extraTimeView = (TextView) findViewById(R.id.good_detail_extra_time);
			extraView = (TextView) findViewById(R.id.good_detail_extra);
			deliverTimeView = (TextView) findViewById(R.id.good_detail_deliver_time);
			statusView = (TextView) findViewById(R.id.good_detail_status);
			imageContainer = (RelativeLayout)findViewById(R.id.rl_good_imageview);
			couponLayout = (RelativeLayout) findViewById(R.id.rl_good_coupon_layout);
			
			goodImage =(ImageView) findViewById(R.id.iv_good_detail);
			shareImage = (ImageView) findViewById(R.id.iv_good_share);
			buyHintView = (TextView)findViewById(R.id.tv_good_buy_hint);
			 // 获得屏幕宽度
	        DisplayMetrics dm = new DisplayMetrics();
	        // The real screen width in pixels drives both the image area height and the popup
	        // width.
	        getWindowManager().getDefaultDisplay().getMetrics(dm);
	        int screenWidth = dm.widthPixels;
	        float density=dm.density;
	        // 图片高度为屏幕宽度的一半
	        int ivWidth1 = screenWidth * 1 / 2;
	        
	        // The image area is as tall as half the screen width; on a 1080 px wide screen it
	        // becomes 540 px high and spans the full width.
	        LinearLayout.LayoutParams fl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ivWidth1);
	        
	        imageContainer.setLayoutParams(fl);    	      	        
	        
			cartImage = (ImageView)findViewById(R.id.iv_good_cart);
			buyButton = (Button)findViewById(R.id.btn_good_buy);
			bidLayout = (RelativeLayout)findViewById(R.id.rl_good_buy_bid);
			detailSubtitleView = (TextView)findViewById(R.id.good_detail_subtitle_attribute);
			sizeView = (TextView)findViewById(R.id.tv_good_detail_size);
			colorView = (TextView)findViewById(R.id.tv_good_detail_color);
			favoriteImage = (ImageView) findViewById(R.id.iv_good_detail_icollect);

			// Inflated once with no parent; the same views are reused each time the popup is
			// shown, and handleCartResult changes their content in place.
			View inflated = LayoutInflater.from(this).inflate(R.layout.popup_buying, null);
			popupIcon = (ImageView)inflated.findViewById(R.id.popup_icon);
			popupMessage = (TextView)inflated.findViewById(R.id.popup_message);
			popupSubMessage = (TextView)inflated.findViewById(R.id.popup_submessage);
			popupContinueView = (TextView)inflated.findViewById(R.id.popup_continue);
			popupCartView = (TextView)inflated.findViewById(R.id.popup_cart);
			popupSeparator = inflated.findViewById(R.id.popup_separator);
			popupDivider = inflated.findViewById(R.id.popup_divider);
			// The popup is 100 px narrower than the screen, for example 980 px on a 1080 px
			// screen, and wraps its content height.
			popupWindow = new PopupWindow(inflated,screenWidth-100,LinearLayout.LayoutParams.WRAP_CONTENT);
			popupWindow.setOutsideTouchable(true);
			// 设置弹出窗体可点击
			popupWindow.setFocusable(true);
			// Makes the popup resize instead of being covered when the soft keyboard opens.
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			Intent intent = getIntent();
			// A missing bundle or missing key leaves goodId unset rather than failing.
			Bundle initValues = intent.getBundleExtra("initValues");

			if (initValues != null) {
				if (initValues.containsKey("id")) {
					goodId = initValues.getString("id");
				}
			}
			buyHintText.setText(R.string.good_detail_join_cart);
			cartHintView.setText(R.string.good_detail_my_cart);
			// Read before loadDetail so the token is current from the first request.
			userId = ((MyApplication) getApplication()).getToken();
			goodInfo = new GoodInfo();
			thumbnails = new ArrayList<Image>();
			// The request is asynchronous, and imageLoader is assigned on the next line;
			// showDetail uses imageLoader, so the response must be handled after onCreate returns.
			loadDetail();
			imageLoader = ImageUtils.getBitmapUtils(context.getApplicationContext());
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		
		try {
				
			// Every listener receives this activity so it can reach the shared views and call the
			// instance or static methods.
			backView.setOnClickListener(new BackClickListener5(this));
			this.cartHintView.setOnClickListener(new ShareClickListener(this));
			goodImage.setOnClickListener(new PicPreviewClickListener(this));
			shareImage.setOnClickListener(new PicPreviewClickListener2(this));
			nameView.setOnClickListener(new MoreDetailClickListener(this));
			couponLayout.setOnClickListener(new CommentShowClickListener(this));			
			cartImage.setOnClickListener(new CommentShowClickListener2(this));
			buyButton.setOnClickListener(new GoodDetailBuyListener(this));
			buyHintView.setOnClickListener(new GoodDetailCartListener(this));
			bidLayout.setOnClickListener(new GoodDetailPopupListener(this));
			popupContinueView.setOnClickListener(new GoodDetailStaticCallListener(this));
			popupCartView.setOnClickListener(new GoodDetailStaticCallDuplicateListener(this));
			//popup窗口关闭事件
			popupWindow.setOnDismissListener(new GoodDetailPopupDismissListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		userId = ((MyApplication) getApplication()).getToken();
		if (!StringUtils.isEmpty(userId)) {
			loadDetail();
		}
	}

	
   /**
    * Posts goodId as a query parameter; GoodDetailCallback receives the result, and showDetail
    * reads detailResponse, so the response map must be stored there before showDetail is called.
    */
   public final void loadDetail() {
		try {
			RequestParams parms = new RequestParams();

			parms.addQueryStringParameter("id", goodId);
			new HttpUtils().send(HttpRequest.HttpMethod.POST,"http://www.mall.example/app/shop/detail.htm", parms,
					new GoodDetailCallback(this));

		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	// 将商品详情的返回数据填入界面
	static void showDetail(GoodDetailActivity activity) {
		try {
			activity.thumbnails.clear();
			if (activity.detailResponse != null && !"".equals(activity.detailResponse)) {
				// resultCode must be the String "1"; a numeric 1 in the map does not equal it and
				// takes the failure-toast branch.
				if ("1".equals(activity.detailResponse.get("resultCode"))) {
					Map goodMap = (Map) activity.detailResponse.get("goodInfo");
					if (goodMap != null) {
						// Each value is converted with StringUtils.valueOf before storing; keys
						// F12 and F21 are not copied.
						activity.goodInfo.setF01(StringUtils.valueOf(goodMap.get("F01")));
						activity.goodInfo.setF02(StringUtils.valueOf(goodMap.get("F02")));
						activity.goodInfo.setF03(StringUtils.valueOf(goodMap.get("F03")));
						activity.goodInfo.setF04(StringUtils.valueOf(goodMap.get("F04")));
						activity.goodInfo.setF05(StringUtils.valueOf(goodMap.get("F05")));
						activity.goodInfo.setF06(StringUtils.valueOf(goodMap.get("F06")));
						activity.goodInfo.setF07(StringUtils.valueOf(goodMap.get("F07")));
						activity.goodInfo.setF08(StringUtils.valueOf(goodMap.get("F08")));
						activity.goodInfo.setF09(StringUtils.valueOf(goodMap.get("F09")));
						activity.goodInfo.setF10(StringUtils.valueOf(goodMap.get("F10")));
						activity.goodInfo.setF11(StringUtils.valueOf(goodMap.get("F11")));
						activity.goodInfo.setF13(StringUtils.valueOf(goodMap.get("F13")));
						activity.goodInfo.setF14(StringUtils.valueOf(goodMap.get("F14")));
						activity.goodInfo.setF15(StringUtils.valueOf(goodMap.get("F15")));
						activity.goodInfo.setF16(StringUtils.valueOf(goodMap.get("F16")));
						activity.goodInfo.setF17(StringUtils.valueOf(goodMap.get("F17")));
						activity.goodInfo.setF18(StringUtils.valueOf(goodMap.get("F18")));
						activity.goodInfo.setF19(StringUtils.valueOf(goodMap.get("F19")));
						activity.goodInfo.setF20(StringUtils.valueOf(goodMap.get("F20")));
						activity.goodInfo.setF22(StringUtils.valueOf(goodMap.get("F22")));
						activity.goodInfo.setF23(StringUtils.valueOf(goodMap.get("F23")));
						activity.goodInfo.setF24(StringUtils.valueOf(goodMap.get("F24")));
						activity.goodInfo.setF25(StringUtils.valueOf(goodMap.get("F25")));
						activity.goodInfo.setF26(StringUtils.valueOf(goodMap.get("F26")));
						activity.goodInfo.setF27(StringUtils.valueOf(goodMap.get("F27")));
						activity.goodInfo.setF28(StringUtils.valueOf(goodMap.get("F28")));
						activity.goodInfo.setF29(StringUtils.valueOf(goodMap.get("F29")));
						activity.goodInfo.setBidTypeName(StringUtils.valueOf(goodMap.get("bidTypeName")));
						activity.goodInfo.setCurrentTime(StringUtils.valueOf(goodMap.get("currentTime")));
						activity.goodInfo.setProess(StringUtils.valueOf(goodMap.get("proess")));
						activity.goodInfo.setInvestmentNumber(StringUtils.valueOf(goodMap.get("investmentNumber")));
						activity.goodInfo.setIntroduction(StringUtils.valueOf(goodMap.get("introduction")));
						activity.goodInfo.setJdPrice(StringUtils.valueOf(goodMap.get("jdPrice")));
						activity.goodInfo.setYhdPrice(StringUtils.valueOf(goodMap.get("yhdPrice")));
						activity.goodInfo.setYmxPrice(StringUtils.valueOf(goodMap.get("ymxPrice")));
						activity.goodInfo.setGmPrice(StringUtils.valueOf(goodMap.get("gmPrice")));
						activity.goodInfo.setSnPrice(StringUtils.valueOf(goodMap.get("snPrice")));
						activity.goodInfo.setLowPrice(StringUtils.valueOf(goodMap.get("lowPrice")));
						activity.goodInfo.setStock(StringUtils.valueOf(goodMap.get("stock")));
						activity.goodInfo.setCommentNumber(StringUtils.valueOf(goodMap.get("commentNumber")));
						activity.goodInfo.setPic(StringUtils.valueOf(goodMap.get("pic")));
						activity.goodInfo.setDeliverTime(StringUtils.valueOf(goodMap.get("deliverTime")));
						activity.goodInfo.setRushType(StringUtils.valueOf(goodMap.get("rushType")));
						activity.goodInfo.setLogisticsWay(StringUtils.valueOf(goodMap.get("logisticsWay")));
						activity.goodInfo.setGoodType(StringUtils.valueOf(goodMap.get("goodType")));
						activity.goodInfo.setColor(StringUtils.valueOf(goodMap.get("color")));
					}
					try {
						String picPath = activity.goodInfo.getImagePath();
						// An empty image path shows the bundled default image.
						if (StringUtils.isEmpty(picPath)) {
							activity.goodImage.setImageResource(R.drawable.default_img);
						} else {
							// The first character of the stored path is dropped before appending
							// it to the server base, so "/upload/a.jpg" becomes "upload/a.jpg".
							activity.imageLoader.display(activity.goodImage, "http://www.mall.example/" + picPath.substring(1));
						}
						PromotionType buyType = PromotionType.parse(activity.goodInfo.getPromotionType());
						// The title is the promotion label in brackets followed by the product
						// name, and showSpecInfo builds the same text.
						activity.nameView.setText("\u3010" + buyType.getLabel() + "\u3011 " + activity.goodInfo.getGoodName());
						Double jdPrice = StringUtils.toDouble(activity.goodInfo.getJdPrice());
						// The "#####0" pattern shows comparison prices with no decimal places.
						activity.jdPriceView.setText("\uffe5" + StringUtils.formatNumber(jdPrice.doubleValue(), "#####0"));
						Double yhdPrice = StringUtils.toDouble(activity.goodInfo.getYhdPrice());
						activity.yhdPriceView.setText("\uffe5" + StringUtils.formatNumber(yhdPrice.doubleValue(), "#####0"));
						Double ymxPrice = StringUtils.toDouble(activity.goodInfo.getYmxPrice());
						activity.ymxPriceView.setText("\uffe5" + StringUtils.formatNumber(ymxPrice.doubleValue(), "#####0"));
						Double gmPrice = StringUtils.toDouble(activity.goodInfo.getGmPrice());
						activity.gmPriceView.setText("\uffe5" + StringUtils.formatNumber(gmPrice.doubleValue(), "#####0"));
						Double snPrice = StringUtils.toDouble(activity.goodInfo.getSnPrice());
						activity.snPriceView.setText("\uffe5" + StringUtils.formatNumber(snPrice.doubleValue(), "#####0"));
						Double lowPrice = StringUtils.toDouble(activity.goodInfo.getLowPrice());
						activity.lowPriceView.setText("\uffe5" + StringUtils.formatNumber(lowPrice.doubleValue(), "#####0"));
						Double price = StringUtils.toDouble(activity.goodInfo.getPrice());
						Double totalAmount = StringUtils.toDouble(activity.goodInfo.getTotalAmount());
						// The piece count is totalAmount divided by price, truncated to int; 1000
						// / 30 gives 33.33 and shows 33. A zero price gives Infinity, and the cast
						// turns that into Integer.MAX_VALUE.
						activity.piecesView.setText(new StringBuilder(String.valueOf((int) (totalAmount.doubleValue() / price.doubleValue())))
								.append("\u4ef6").toString());
						activity.stockView.setText(new StringBuilder(String.valueOf(activity.goodInfo.getStock())).append("\u4ef6").toString());
						DeliveryMethod deliveryWay = DeliveryMethod.parse(activity.goodInfo.getDeliveryWayCode());
						activity.shippingView.setText(deliveryWay.getLabel());
						// The current price keeps two decimals, unlike the whole-number comparison
						// prices above.
						activity.currentPriceView.setText("\uffe5" + StringUtils.formatNumber(price.doubleValue(), "#####0.00"));
						// The percentage is price / lowPrice * 100 with one decimal; for a price
						// of 90 and a lowPrice of 120 this is 75.0.
						String formulaText = "\u6837\u4f8b\u5546\u57ce\u4ef7 = \u5e95\u4ef7\u53c2\u8003 * "
								+ StringUtils.formatNumber(price.doubleValue() / lowPrice.doubleValue() * 100.0, "#####0.0")
								+ "%";
						SpannableStringBuilder builder = new SpannableStringBuilder(formulaText);
						// The first span colors and sizes the text from index 0 up to the first
						// space, which is the leading label.
						builder.setSpan(new ForegroundColorSpan(ToastUtils.getColor2(activity.context, R.color.formula_label)), 0,
								formulaText.indexOf(" "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						builder.setSpan(new TextAppearanceSpan(null, 0,
								ToastUtils.getDimensionSize(activity.context, R.dimen.text_size_formula), null, null), 0, formulaText.indexOf(" "),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						// This span runs from the last space up to, but not including, "%", so for
						// a text ending "* 75.0%" it styles " 75.0".
						builder.setSpan(new ForegroundColorSpan(ToastUtils.getColor2(activity.context, R.color.buy_enabled)),
								formulaText.lastIndexOf(" "), formulaText.indexOf("%"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						builder.setSpan(new TextAppearanceSpan(null, 0,
								ToastUtils.getDimensionSize(activity.context, R.dimen.text_size_formula), null, null), formulaText.lastIndexOf(" "),
								formulaText.indexOf("%"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						activity.referencePriceView.setText(builder);
						String statusText = "";
						ActivityStatus status = ActivityStatus.parse(activity.goodInfo.getStatusCode());
						// A YFB status whose start is later than the server's currentTime counts
						// down to the start; the two times are compared as strings here and
						// subtracted as numbers below.
						if (status == ActivityStatus.YFB && activity.goodInfo.getStartTime().compareTo(activity.goodInfo.getCurrentTime()) > 0) {
							// The difference is in the same units as the timestamps, which are
							// later passed to Date as epoch milliseconds; 60000 means one minute
							// to go.
							long remaining = Long.parseLong(activity.goodInfo.getStartTime()) - Long.parseLong(activity.goodInfo.getCurrentTime());
							new GoodDetailCountdown(activity, remaining, activity.context, activity.countdownView, "\u8ddd\u5f00\u59cb\u8fd8\u6709\uff1a",
									"\u8ddd\u5f00\u59cb\u8fd8\u6709\uff1a").start();
							statusText = "\u9884\u62a2\u8d2d";
						} else if (status == ActivityStatus.YFB && activity.goodInfo.getStartTime().compareTo(activity.goodInfo.getCurrentTime()) <= 0) {
							long remaining = Long.parseLong(activity.goodInfo.getEndTime()) - Long.parseLong(activity.goodInfo.getCurrentTime());
							// For one specific promotion label the countdown and attribute area
							// are hidden and no end countdown starts; all other started YFB items
							// count down to the end time.
							if ("\u81ea\u7531\u8d2d".equals(buyType.getLabel())) {
								activity.countdownView.setVisibility(View.GONE);
								activity.attributeLayout.setVisibility(View.GONE);
								statusText = "\u62a2\u8d2d\u4e2d";
							} else {
								activity.countdownView.setVisibility(View.VISIBLE);
								new GoodDetailCountdown(activity, remaining, activity.context, activity.countdownView, "\u8ddd\u7ed3\u675f\u8fd8\u6709\uff1a",
										"\u8ddd\u7ed3\u675f\u8fd8\u6709\uff1a").start();
								statusText = "\u62a2\u8d2d\u4e2d";
							}
						} else if (status == ActivityStatus.YSX) {
							statusText = "\u5df2\u62a2\u5149";
							activity.countdownView.setVisibility(View.GONE);
						} else if (status == ActivityStatus.YJZ) {
							statusText = "\u53d1\u8d27\u4e2d";
							activity.countdownView.setVisibility(View.GONE);
						} else if (status == ActivityStatus.YJQ) {
							statusText = "\u5df2\u53d1\u8d27";
							activity.countdownView.setVisibility(View.GONE);
						}
						// The introduction is treated as HTML, so tags in it are rendered rather
						// than shown as text.
						activity.introView.setText(Html.fromHtml(activity.goodInfo.getIntroduction()));
						// The buy button is enabled only when statusText is the label set in the
						// started YFB branches; every other status, including an empty one,
						// disables it and greys it out.
						if (!"\u62a2\u8d2d\u4e2d".equals(statusText)) {
							activity.buyButton.setBackgroundColor(ToastUtils.getColor2(activity.context, R.color.disabled_gray));
							activity.buyButton.setEnabled(false);
						} else {
							activity.buyButton.setBackgroundColor(ToastUtils.getColor2(activity.context, R.color.buy_enabled));
							activity.buyButton.setEnabled(true);
						}
						// Start and end times are parsed as epoch milliseconds, and a non-numeric
						// value throws into the inner catch, skipping the remaining rendering.
						activity.startTimeView.setText("\u62a2\u8d2d\u5f00\u59cb\uff1a"
								+ StringUtils.formatDate(new Date(Long.parseLong(activity.goodInfo.getStartTime())),
								"yyyy\u5e74MM\u6708dd\u65e5 HH:mm"));
						activity.endTimeView.setText("\u62a2\u8d2d\u622a\u6b62\uff1a"
								+ StringUtils.formatDate(new Date(Long.parseLong(activity.goodInfo.getEndTime())),
								"yyyy\u5e74MM\u6708dd\u65e5 HH:mm"));
						Calendar deliverCalendar = Calendar.getInstance();
						deliverCalendar.setTime(new Date(Long.parseLong(activity.goodInfo.getEndTime())));
						deliverCalendar.add(Calendar.DATE, StringUtils.toInt(activity.goodInfo.getDeliverTime()));
						// The lock period is shown as the raw day count from goodInfo.
						activity.lockTimeView.setText("\u9501\u5b9a\u65f6\u95f4\uff1a" + activity.goodInfo.getLockDays() + "\u5929");
						activity.extraTimeView.setVisibility(View.GONE);
						Calendar lockCalendar = Calendar.getInstance();
						lockCalendar.setTime(new Date(Long.parseLong(activity.goodInfo.getEndTime())));
						lockCalendar.add(Calendar.DATE, StringUtils.toInt(activity.goodInfo.getLockDays()));
						activity.extraView.setVisibility(View.GONE);
						activity.deliverTimeView.setText(activity.goodInfo.getDeliverTime());
						activity.statusView.setText(statusText);
						String attributes = activity.goodInfo.getAttributes();
						// Only the first comma-separated attribute is shown and preselected;
						// "S,M,L" shows and selects "S".
						if (attributes != null && !StringUtils.isEmpty(attributes)) {
							String[] values = attributes.split(",");
							for (int i = 0; i < values.length; i++) {
								if (i == 0) {
									activity.sizeView.setText(values[0]);
									activity.selectedAttribute = values[i];
								}
							}
						}
					} catch (Exception e) {
						LogUtils.logException(e);
					}
					// Each "t6415s" entry supplies its image path in "F04", and "/app/" in it is
					// replaced by the server base to form the thumbnail URL.
					List list = (List) activity.detailResponse.get("t6415s");
					if (list != null) {
						for (int i = 0; i < list.size(); i++) {
							Map imageMap = (Map) list.get(i);
							Image image = new Image();
							image.setUrl(StringUtils.valueOf(imageMap.get("F04"))
									.replace("/app/", "http://www.mall.example/"));
							activity.thumbnails.add(image);
						}
						return;
					}
				} else {
					// Any resultCode other than "1" shows the load-failed toast and leaves
					// goodInfo and the views unchanged.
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
	 * Sends userId, the login token under a fixed parameter name, goodId, quantity and
	 * selectedAttribute; GoodDetailCartCallback gets the reply, and handleCartResult reads
	 * cartResponse, so the reply must be stored there first.
	 */
	public final void addToCart() {
		try {
			RequestParams parms = new RequestParams();

			parms.addQueryStringParameter("userId", userId);
			parms.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", ((MyApplication) getApplication()).getLoginToken());
			parms.addQueryStringParameter("goodsId", goodId);
			parms.addQueryStringParameter("goodsNum", quantity);
			parms.addQueryStringParameter("goodsAttribute", selectedAttribute);
			new HttpUtils().send(HttpRequest.HttpMethod.POST,"https://www.mall.example/app/shop/addGoodToCar.htm", parms,
					new GoodDetailCartCallback(this));

		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	// 处理加入购物车的返回结果
	static void handleCartResult(GoodDetailActivity activity) {
		try {
			if (activity.cartResponse != null && !"".equals(activity.cartResponse)) {
				if ("1".equals(activity.cartResponse.get("resultCode")) && !"".equals(activity.cartResponse.get("resultMsg"))) {
					activity.popupIcon.setBackgroundResource(R.drawable.popup_icon_cart_ok);
					activity.popupMessage.setText("\u6210\u529f\u52a0\u5165\u8d2d\u7269\u8f66");
					activity.popupMessage.setTextColor(Color.RED);
					// The sub-message, both action views and the divider are hidden because the
					// same popup views are reused for other messages.
					activity.popupSubMessage.setVisibility(View.GONE);
					activity.popupContinueView.setVisibility(View.GONE);
					activity.popupCartView.setVisibility(View.GONE);
					activity.popupDivider.setVisibility(View.GONE);
					PopupWindow window = activity.popupWindow;
					if (window != null) {
						try {
							// The popup is shown and the window dimmed to alpha 0.5 only when it
							// is not already visible, so repeated successes do not show it twice.
							if (!window.isShowing()) {
								window.showAtLocation(activity.backView, Gravity.CENTER, 0, 0);
								WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
								attributes.alpha = 0.5F;
								activity.getWindow().setAttributes(attributes);
							}
						} catch (Exception e) {}
					}
					// A new Handler binds to the calling thread's Looper, so this must run on a
					// thread that has one, such as the main thread.
					new Handler().postDelayed(new GoodDetailRunnable(activity), 1500L);
				} else if (!"".equals(activity.cartResponse.get("resultMsg"))) {
					String message = (String) activity.cartResponse.get("resultMsg");
					ToastUtils.showToast(activity.context, message);
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * Declared here but bound in onCreate and filled by showDetail with the styled formula text.
	 */
	TextView referencePriceView;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(context);
	}

	// 按逗号分隔的属性生成可选按钮，第一个默认选中
	static void showAttributes(GoodDetailActivity activity) {
		int i = 0;
		activity.attributeFlowLayout.removeAllViews();
		String attributes = activity.goodInfo.getAttributes();
		if (attributes != null && !StringUtils.isEmpty(attributes)) {
			activity.attributeContainer.setVisibility(View.VISIBLE);
			activity.attributeFlowLayout.setVisibility(View.VISIBLE);
			String[] values = attributes.split(",");
			for (; i < values.length; i++) {
				Button button = new Button(activity.context);
				// The height comes from StringUtils.getTagHeight, and the text size is 12 sp,
				// since setTextSize with a float uses sp units.
				button.setHeight(StringUtils.getTagHeight(activity.context));
				button.setTextSize(12.0F);
				button.setTextColor(ToastUtils.getColor2(activity.context, R.color.attr_button_text));
				if (i == 0) {
					button.setBackgroundResource(R.drawable.shape_content_empty_selected);
					activity.selectedAttribute = values[i];
				} else {
					button.setBackgroundResource(R.drawable.shape_content_empty);
				}
				button.setText(values[i]);
				activity.attributeFlowLayout.addView(button);
				// All buttons share one SpecSelectListener type, each with its own instance bound
				// to the activity.
				button.setOnClickListener(new SpecSelectListener(activity));
			}
			return;
		}
		activity.attributeContainer.setVisibility(View.GONE);
		activity.attributeFlowLayout.setVisibility(View.GONE);
	}

	/**
	 * Uses the first thumbnail, or the default image when there is none or its URL is empty, then
	 * shows the same bracketed title as the detail page and the price with two decimals.
	 */
	static void showSpecInfo(GoodDetailActivity activity) {
		String imageUrl = null;
		if (activity.thumbnails != null && activity.thumbnails.size() > 0) {
			imageUrl = activity.thumbnails.get(0).getUrl();
		}
		if (StringUtils.isEmpty(imageUrl)) {
			activity.popupImage.setImageResource(R.drawable.default_img);
		} else {
			activity.imageLoader.display(activity.popupImage, imageUrl);
		}
		PromotionType buyType = PromotionType.parse(activity.goodInfo.getPromotionType());
		activity.specNameView.setText("\u3010" + buyType.getLabel() + "\u3011 " + activity.goodInfo.getGoodName());
		Double price = StringUtils.toDouble(activity.goodInfo.getPrice());
		activity.priceTextView.setText("\uffe5" + StringUtils.formatNumber(price.doubleValue(), "#####0.00"));
	}

	/**
	 * Accepts a null window and swallows any exception from dismiss, so it can be called whether
	 * or not the popup is showing.
	 */
	static void dismissPopup(PopupWindow window) {
		try {
			if (window != null && window.isShowing()) {
				window.dismiss();
			}
		} catch (Exception e) {}
	}
}
