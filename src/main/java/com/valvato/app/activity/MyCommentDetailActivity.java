/*
 * Shows one ordered item and lets the user rate it, write a comment, tick low-score reasons and
 * choose anonymity, then posts this to the server and reacts to the reply. onCreate finds the
 * views, fills them from the item in the launching intent and registers listener objects that each
 * receive this activity. The comment state sits in package-visible fields that submitComment reads
 * into the request, and handleSubmitResult reads the reply held in result.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.ShippingAddress;
import com.valvato.app.utils.ImageUtils;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyCommentDetailActivity extends BaseActivity {
	private TextView backButton;
	private TextView titleView;
	private TextView hiddenText;
	private ShippingAddress orderGoods;
	String userId;
	String orderId;
	String goodId;
	/**
	 * Value of the niming parameter; a comment is sent with "F" unless this field is reassigned
	 * first.
	 */
	String anonymous = "F";
	String pinglContent;
	private RatingBar goodsRatingBar;
	private RatingBar shopRatingBar;
	EditText contentEdit;
	private Button submitButton;
	private ImageView goodsImage;
	private TextView goodsNameText;
	private TextView goodsPriceText;
	private TextView goodsCountText;
	LinearLayout reasonLayout;
	TextView reasonLabel1;
	TextView reasonLabel2;
	TextView reasonLabel3;
	TextView reasonLabel4;
	CheckBox reasonBox1;
	CheckBox reasonBox2;
	CheckBox reasonBox3;
	CheckBox reasonBox4;
	/**
	 * The reason fields and userDegree start null; submitComment sends whatever they hold when it
	 * runs.
	 */
	String difReason1;
	String difReason2;
	String difReason3;
	String difReason4;
	private CheckBox anonymousBox;
	private TextView hintText;
	private List<String> selectedReasons;
	Map<String, Object> result;
	private BitmapUtils bitmapUtils;
	String userDegree;
	Handler handler = new MyCommentDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_comment_detail);
		bitmapUtils=ImageUtils.getBitmapUtils(this.context.getApplicationContext());

		// Each setup stage has its own try block, so a failure is logged and the next stage still
		// runs; a view left null here makes the later stage throw and be logged too.
		try{

			backButton = (TextView) this.findViewById(R.id.textView_title_back);
			titleView = (TextView) this.findViewById(R.id.textView_title);
			hiddenText = (TextView) this.findViewById(R.id.textView_title_hidden);
			hiddenText.setVisibility(View.GONE);

			goodsRatingBar = (RatingBar) this.findViewById(R.id.ratings_bar_goods);
			shopRatingBar = (RatingBar) this.findViewById(R.id.ratings_bar_shop);
			contentEdit = (EditText) this.findViewById(R.id.comment_detail_content);
			submitButton = (Button) this.findViewById(R.id.commenet_submit);
			
			goodsImage = (ImageView) this.findViewById(R.id.comment_goods_header);
			goodsNameText = (TextView) this.findViewById(R.id.comment_goods_name);
			goodsPriceText = (TextView) this.findViewById(R.id.comment_goods_price);
			goodsCountText = (TextView) this.findViewById(R.id.comment_goods_count);
			
			reasonLayout = (LinearLayout) this.findViewById(R.id.comment_reason);
			reasonLabel1 = (TextView) this.findViewById(R.id.comment_reasonLabel1);// 理由
			reasonLabel2 = (TextView) this.findViewById(R.id.comment_reasonLabel2);
			reasonLabel3 = (TextView) this.findViewById(R.id.comment_reasonLabel3);
			reasonLabel4 = (TextView) this.findViewById(R.id.comment_reasonLabel4);
			reasonBox1 = (CheckBox) this.findViewById(R.id.comment_reason_checkBox1);// 理由
			reasonBox2 = (CheckBox) this.findViewById(R.id.comment_reason_checkBox2);
			reasonBox3 = (CheckBox) this.findViewById(R.id.comment_reason_checkBox3);
			reasonBox4 = (CheckBox) this.findViewById(R.id.comment_reason_checkBox4);
			anonymousBox = (CheckBox) this.findViewById(R.id.comment_anonymous_checkbox);
			hintText=(TextView) this.findViewById(R.id.comment_anonymous_hint);
		}
		catch(Exception e1){
			LogUtils.logException(e1);
		}
		
		try{
			MyApplication myApplication = (MyApplication) getApplication();
			// userId is filled from getToken(), and that value is later sent as the userId
			// parameter.
			userId = myApplication.getToken();
			backButton.setText(R.string.go_back);
			titleView.setText(R.string.order_comment);
			reasonLabel1.setText(R.string.serv);
			reasonLabel2.setText(R.string.pack);
			reasonLabel3.setText(R.string.logis);
			reasonLabel4.setText(R.string.tran);

			// The item arrives as a ShippingAddress in the initValues bundle, its fields reused
			// for item data: city is the order id, phone the goods id, province the name, postcode
			// the price, district the quantity, address the image path. Without that key the item
			// views stay empty and orderId and goodId stay null.
			Bundle bundle = this.getIntent().getBundleExtra("initValues");
			if(bundle!=null&&bundle.containsKey("orderGoods")){
				orderGoods = (ShippingAddress) bundle.getSerializable("orderGoods");
				orderId = orderGoods.getCity();
				goodId = orderGoods.getPhone();
				// substring(1) drops the first character of the stored path before it is joined to
				// the base address, so "/img/a.jpg" becomes "img/a.jpg"; an empty address throws
				// here and the rest of this block is skipped.
				bitmapUtils.display(goodsImage, "http://www.appshop.example/"+orderGoods.getAddress().substring(1));
				goodsNameText.setText(orderGoods.getProvince());
				goodsPriceText.setText("￥"+orderGoods.getPostcode());
				goodsCountText.setText("数量:"+orderGoods.getDistrict());
			}
			
			// Created last in this block, so any exception above leaves selectedReasons null.
			selectedReasons=new ArrayList<String>();
		}
		catch(Exception e1){
			LogUtils.logException(e1);
		}

		try
		{
			backButton.setOnClickListener(new CommentDetailBackListener(this));
			goodsRatingBar.setOnRatingBarChangeListener(new CommentRatingChangeListener(this));

			reasonBox1.setOnCheckedChangeListener(new LowScoreReason1CheckListener(this));
			reasonBox2.setOnCheckedChangeListener(new LowScoreReason2CheckListener(this));
			reasonBox3.setOnCheckedChangeListener(new LowScoreReason3CheckListener(this));
			reasonBox4.setOnCheckedChangeListener(new LowScoreReason4CheckListener(this));
			anonymousBox.setOnCheckedChangeListener(new AnonymousCheckListener(this));
			submitButton.setOnClickListener(new CommentSubmitClickListener(this));
		}
		catch(Exception e1){
			LogUtils.logException(e1);
		}
		
		
	}

	// Posts the comment with its rating and reasons to the server
	static void submitComment(MyCommentDetailActivity activity) {
		try {
			// Every value goes into the query string of the POST; the userId parameter carries
			// getToken() while the token parameter carries getLoginToken().
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("userId", activity.userId);
			params.addQueryStringParameter("YOUR_TOKEN_KEY",
					((MyApplication) activity.getApplication()).getLoginToken());
			params.addQueryStringParameter("orderId", activity.orderId);
			params.addQueryStringParameter("pinglContent", activity.pinglContent);
			params.addQueryStringParameter("niming", activity.anonymous);
			params.addQueryStringParameter("userDegree", activity.userDegree);
			params.addQueryStringParameter("goodId", activity.goodId);
			params.addQueryStringParameter("difReason1", activity.difReason1);
			params.addQueryStringParameter("difReason2", activity.difReason2);
			params.addQueryStringParameter("difReason3", activity.difReason3);
			params.addQueryStringParameter("difReason4", activity.difReason4);
			// send runs asynchronously and hands the reply to CommentDetailCallback, so this
			// method returns before the server answers.
			new HttpUtils().send(HttpRequest.HttpMethod.POST, "https://www.appshop.example/app/user/shop/toEvaluated.htm",
					params, new CommentDetailCallback(activity));
		}
		catch(Exception e1){
			LogUtils.logException(e1);
		}
	}

	// Shows the server's answer; opens the login page when the session has expired
	static void handleSubmitResult(MyCommentDetailActivity activity) {
		try {
			if (activity.result != null && !"".equals(activity.result)) {
				String msg = (String) activity.result.get("resultMsg");
				// Success needs resultCode to be the string "1": the message is shown and the
				// screen closes; an Integer 1 or "0" goes to the else branch.
				if ("1".equals(activity.result.get("resultCode"))) {
					ToastUtils.showToast(activity.context, msg);
					activity.finish();
				} else {
					ToastUtils.showToast(activity.context, msg);
					// Only this exact session-expired text opens LoginActivity; other failures
					// just show their message and keep this screen open.
					if ("您还未登录或会话已过期，请重新登录".equals(msg)) {
						Intent intent = new Intent(activity.context, LoginActivity.class);
						activity.context.startActivity(intent);
					}
				}
			} else {
				// A null result counts as a network failure and shows the generic net_error text.
				ToastUtils.showToastRes(activity.context, R.string.net_error);
			}
		}
		catch(Exception e1){
			LogUtils.logException(e1);
		}
	}
}
