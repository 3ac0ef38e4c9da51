/*
 * Shows a product's review page: summary ratings, counts for five filter tabs (all, with pictures,
 * good, middle, mistake) and a fragment area for the comments. onCreate binds the views and sizes
 * a sliding underline cursor to one fifth of the screen width. It then calls loadData, which reads
 * the GoodInfo from "initValues", POSTs a comment-list request for its product id, groups each
 * tab's four text views for recoloring and adds CommentAllFragment to the container.
 * showCommentSummary renders the response held in resultMap. moveCursor animates the underline
 * from the slot in selectedTab to a new one and stores the new index, so later moves start where
 * the last one ended.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liangfeizc.flowlayout.FlowLayout;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.base.BaseFragmentActivity;
import com.valvato.app.fragment.CommentAllFragment;
import com.valvato.app.fragment.CommentGoodFragment;
import com.valvato.app.fragment.CommentMiddleFragment;
import com.valvato.app.fragment.CommentMistakeFragment;
import com.valvato.app.fragment.CommentPictureFragment;
import com.valvato.app.model.GoodInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品评价列表
 */
public class CommentShowActivity extends BaseFragmentActivity {
	/**
	 * Underline under the tabs, screenWidth / 5 wide, moved only by translate animations in
	 * moveCursor.
	 */
	private ImageView cursorImage;
	/**
	 * 所有，所有有图，好评，中评，差评
	 */
	private LinearLayout allTabLayout, pictureTabLayout, goodTabLayout,
			middleTabLayout, mistakeTabLayout;
	CommentAllFragment allFragment;
	CommentPictureFragment pictureFragment;
	CommentGoodFragment goodFragment;
	CommentMiddleFragment middleFragment;
	CommentMistakeFragment mistakeFragment;
	GoodInfo goodInfo;
	private String productId;
	private String userId;
	private TextView backButton;
	private TextView titleText;
	/**
	 * 所有，所有有图，好评，中评，差评文字
	 */
	private TextView allTabTitle, pictureTabTitle, goodTabTitle,
			middleTabTitle, mistakeTabTitle;
	private TextView allTabRate;
	private TextView pictureTabRate, goodTabRate, middleTabRate, mistakeTabRate;
	TextView allTabCount, pictureTabCount, goodTabCount, middleTabCount,
			mistakeTabCount; // 数量
	RatingBar describeRating, attitudeRating;
	private TextView allTabPercent, picturePercent, goodPercent, middlePercent,
			mistakePercent; // 百分比
	TextView rateText;
	/**
	 * 标签文字
	 */
	private FlowLayout tagLayout;
	TextView emptyCommentHint;
	/**
	 * Index of the tab slot the cursor currently sits in; moveCursor uses it as the animation
	 * start.
	 */
	private int selectedTab = 1;
	Handler handler = new CommentShowHandler(this);
	/**
	 * Parsed comment-list response; null makes showCommentSummary show the network error toast.
	 */
	Map<String, Object> resultMap;
	// 各tab对应的文字控件
	List<TextView> allTabTitles;
	List<TextView> pictureTabTitles;
	List<TextView> goodTabTitles;
	List<TextView> middleTabTitles;
	List<TextView> mistakeTabTitles;
	// 各tab文字控件的数量
	int allTabTitleCount;
	int pictureTabTitleCount;
	int goodTabTitleCount;
	int middleTabTitleCount;
	int mistakeTabTitleCount;
	// 下面这些变量是对应后台的
	String totalComments;
	String imageCount;
	String goodCount;
	String middleCount;
	String mistakeCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_show);
		try {
			backButton = (TextView) super.findViewById(R.id.back_button);
			titleText = (TextView) super.findViewById(R.id.title_text);
			allTabLayout = (LinearLayout) super.findViewById(R.id.all_tab_layout);
			pictureTabLayout = (LinearLayout) super.findViewById(R.id.picture_tab_layout);
			goodTabLayout = (LinearLayout) super.findViewById(R.id.good_tab_layout);
			middleTabLayout = (LinearLayout) super.findViewById(R.id.middle_tab_layout);
			mistakeTabLayout = (LinearLayout) super.findViewById(R.id.mistake_tab_layout);
			allTabTitle = (TextView) super.findViewById(R.id.all_tab_title);
			allTabRate = (TextView) super.findViewById(R.id.all_tab_rate);
			allTabCount = (TextView) super.findViewById(R.id.all_tab_count);
			allTabPercent = (TextView) super.findViewById(R.id.all_tab_percent);
			pictureTabTitle = (TextView) super.findViewById(R.id.picture_tab_title);
			pictureTabRate = (TextView) super.findViewById(R.id.picture_tab_rate);
			pictureTabCount = (TextView) super.findViewById(R.id.picture_tab_count);
			picturePercent = (TextView) super.findViewById(R.id.picture_percent);
			goodTabTitle = (TextView) super.findViewById(R.id.good_tab_title);
			goodTabRate = (TextView) super.findViewById(R.id.good_tab_rate);
			goodTabCount = (TextView) super.findViewById(R.id.good_tab_count);
			goodPercent = (TextView) super.findViewById(R.id.good_percent);
			middleTabTitle = (TextView) super.findViewById(R.id.middle_tab_title);
			middleTabRate = (TextView) super.findViewById(R.id.middle_tab_rate);
			middleTabCount = (TextView) super.findViewById(R.id.middle_tab_count);
			middlePercent = (TextView) super.findViewById(R.id.middle_percent);
			mistakeTabTitle = (TextView) super.findViewById(R.id.mistake_tab_title);
			mistakeTabRate = (TextView) super.findViewById(R.id.mistake_tab_rate);
			mistakeTabCount = (TextView) super.findViewById(R.id.mistake_tab_count);
			mistakePercent = (TextView) super.findViewById(R.id.mistake_percent);
			describeRating = (RatingBar) super.findViewById(R.id.describe_rating);
			attitudeRating = (RatingBar) super.findViewById(R.id.attitude_rating);// 服务态度
			rateText = (TextView) super.findViewById(R.id.rate_text);
			emptyCommentHint = (TextView) super.findViewById(R.id.empty_comment_hint);
			cursorImage = (ImageView) super.findViewById(R.id.cursor_image);
			tagLayout = (FlowLayout) super.findViewById(R.id.tag_layout);

			// The cursor is 2 dp tall, so density 3 gives 6 px; on a 1080 px wide screen each tab
			// slot is 216 px.
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			float density = dm.density;
			int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
			int width = screenWidth / 5;
			int height = (int) (2 * density);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			cursorImage.setLayoutParams(lp);// 移动光标长度和位置
			// Called with selectedTab itself, so the animation starts and ends in the same slot,
			// for example 216 to 216 px for slot 1.
			moveCursor(selectedTab);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		// Runs after view binding because it uses titleText, tagLayout and the tab text views; it
		// catches and logs its own failures.
		loadData();
		// Kept in its own try so the listeners are still attached if anything above only logged an
		// exception.
		try {
			// 后退
			backButton.setOnClickListener(new BackClickListener22(this));
			// tab选择的
			allTabLayout.setOnClickListener(new AllTabClickListener(this));
			pictureTabLayout.setOnClickListener(new PictureTabClickListener(this));
			goodTabLayout.setOnClickListener(new GoodTabClickListener(this));
			middleTabLayout.setOnClickListener(new MiddleTabClickListener(this));
			mistakeTabLayout.setOnClickListener(new MistakeTabClickListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	private void loadData() {
		/**
		 * 初始值
		 */
		try {
			// Without a goodInfo entry, productId stays null and the all-comments fragment
			// receives a null goodInfo.
			Bundle bundle = getIntent().getBundleExtra("initValues");
			if (bundle != null && bundle.containsKey("goodInfo"))// 如果传来的是商品信息实例
			{
				goodInfo = (GoodInfo) bundle.getSerializable("goodInfo");
				productId = goodInfo.getGoodId();
			}
			MyApplication app = (MyApplication) getApplication();
			userId = app.getToken();
			try {
				RequestParams params = new RequestParams();
				params.addQueryStringParameter("productId", productId);
				// The flag is always "0" in this request.
				params.addQueryStringParameter("flag", "0");
				HttpUtils http3 = new HttpUtils();
				http3.send(HttpRequest.HttpMethod.POST,
						"https://www.mall.example/app/shop/goodsCommentList.htm", params,
						new GoodsCommentCallback(this));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
			allTabTitles = new ArrayList<TextView>();
			pictureTabTitles = new ArrayList<TextView>();
			goodTabTitles = new ArrayList<TextView>();
			middleTabTitles = new ArrayList<TextView>();
			mistakeTabTitles = new ArrayList<TextView>();
			allTabTitles.add(allTabTitle);
			allTabTitles.add(allTabRate);
			allTabTitles.add(allTabCount);
			allTabTitles.add(allTabPercent);
			pictureTabTitles.add(pictureTabTitle);
			pictureTabTitles.add(pictureTabRate);
			pictureTabTitles.add(pictureTabCount);
			pictureTabTitles.add(picturePercent);
			goodTabTitles.add(goodTabTitle);
			goodTabTitles.add(goodTabRate);
			goodTabTitles.add(goodTabCount);
			goodTabTitles.add(goodPercent);
			middleTabTitles.add(middleTabTitle);
			middleTabTitles.add(middleTabRate);
			middleTabTitles.add(middleTabCount);
			middleTabTitles.add(middlePercent);
			mistakeTabTitles.add(mistakeTabTitle);
			mistakeTabTitles.add(mistakeTabRate);
			mistakeTabTitles.add(mistakeTabCount);
			mistakeTabTitles.add(mistakePercent);
			this.allTabTitleCount = allTabTitles.size();
			this.pictureTabTitleCount = pictureTabTitles.size();
			this.goodTabTitleCount = goodTabTitles.size();
			this.middleTabTitleCount = middleTabTitles.size();
			this.mistakeTabTitleCount = mistakeTabTitles.size();
			// The tags are built and then hidden at once by the next line.
			initTags();
			tagLayout.setVisibility(View.GONE);
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// 修改标题字
			titleText.setText(R.string.article_title);
			// Only the all-comments fragment is created and added here; the other four fragment
			// fields are not assigned in this code.
			allFragment = new CommentAllFragment();
			Bundle args0 = new Bundle();
			args0.putSerializable("goodInfo", goodInfo);
			allFragment.setArguments(args0);
			ft.add(R.id.comment_container, allFragment);
			ft.commit();
			// 修改文字颜色
			for (int i = 0; i < allTabTitleCount; i++) {
				allTabTitles.get(i).setTextColor(ToastUtils.getColor2(this, R.color.title_text_selected_color));
			}
			for (int i = 0; i < pictureTabTitleCount; i++) {
				pictureTabTitles.get(i).setTextColor(ToastUtils.getColor2(this, R.color.title_text_color));
			}
			for (int i = 0; i < goodTabTitleCount; i++) {
				goodTabTitles.get(i).setTextColor(ToastUtils.getColor2(this, R.color.title_text_color));
			}
			for (int i = 0; i < middleTabTitleCount; i++) {
				middleTabTitles.get(i).setTextColor(ToastUtils.getColor2(this, R.color.title_text_color));
			}
			for (int i = 0; i < mistakeTabTitleCount; i++) {
				mistakeTabTitles.get(i).setTextColor(ToastUtils.getColor2(this, R.color.title_text_color));
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 根据返回结果显示评分和各类评价数量
	 */
	void showCommentSummary() {
		try {
			if (resultMap != null && !"".equals(resultMap)) {
				if ("1".equals(resultMap.get("resultCode"))) {
					// All values are read before any view is touched, so a missing key throws
					// here, is logged, and leaves the views unchanged.
					String describe = resultMap.get("describe").toString();
					String attitude = resultMap.get("attitude").toString();
					String rate = resultMap.get("rate").toString();
					totalComments = resultMap.get("totalCommentNum").toString();
					imageCount = resultMap.get("imgSize").toString();
					goodCount = resultMap.get("hao").toString();
					middleCount = resultMap.get("zhong").toString();
					mistakeCount = resultMap.get("cha").toString();
					// This is an exact string match, so only the text "0" shows the no-reviews
					// hint.
					if (totalComments.equals("0")) {
						emptyCommentHint.setText("暂无评价！");
					} else {
						emptyCommentHint.setText("全部评价");
					}
					// Ratings arrive as strings and are converted with StringUtils.toFloat before
					// being set on the rating bars.
					describeRating.setRating(StringUtils.toFloat(describe));
					attitudeRating.setRating(StringUtils.toFloat(attitude));
					allTabCount.setText(totalComments);
					pictureTabCount.setText(imageCount);
					goodTabCount.setText(goodCount);
					middleTabCount.setText(middleCount);
					mistakeTabCount.setText(mistakeCount);
					rateText.setText(rate);
				} else {
					ToastUtils.showToastRes(this, R.string.data_error);
					// 会话过期时跳转到登录页
					if ("您还未登录或会话已过期，请重新登录"
							.equals((String) resultMap.get("resultMsg"))) {
						Intent intent = new Intent(this, LoginActivity.class);
						startActivity(intent);
					}
				}
			} else {
				ToastUtils.showToastRes(this, R.string.network_error);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 动画图片偏移量、初始化动画
	 * 
	 * @param newTabTag
	 *            当前选中的tab
	 */
	final void moveCursor(int newTabTag) {
		// Start and end are slot index times cursor width; moving from slot 1 to 3 with a 216 px
		// cursor goes from 216 to 648 px.
		int offset = selectedTab * cursorImage.getWidth();
		int one = cursorImage.getWidth();
		Animation animation = new TranslateAnimation(offset, one * newTabTag, 0, 0);
		animation.setDuration(200);// 设置动画时间
		// fillAfter keeps the cursor at the end position after the 200 ms animation.
		animation.setFillAfter(true);
		cursorImage.startAnimation(animation);// 动画结束位置就是下一个tab按钮的位置,然后才改变选中页变量
		// Updated after starting the animation so the next move begins from this slot.
		selectedTab = newTabTag;
	}

	private void initTags() {
		tagLayout.removeAllViews();
		// Fixed comma-separated list; split gives eleven labels and one button each.
		String tags = "好产品,好产品1,好产品2,好产品3,好产品4,好产品5,好产,好产品21,好产品31,好产品41,好产品51";
		if (!StringUtils.isEmpty(tags)) {
			tagLayout.setVisibility(View.VISIBLE);
			String[] tagArray = tags.split(",");
			for (int i = 0; i < tagArray.length; i++) {
				Button tagButton = new Button(this);
				// Each tag button's height comes from StringUtils.getTagHeight, and its text is
				// size 12.
				tagButton.setHeight(StringUtils.getTagHeight(this));
				tagButton.setTextSize(12);
				tagButton.setTextColor(ToastUtils.getColor2(this, R.color.tag_text_color));
				tagButton.setBackgroundResource(R.drawable.tag_button_style);
				tagButton.setText(tagArray[i]);
				tagLayout.addView(tagButton);
			}
		} else {
			tagLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back key-down finishes the page and consumes the event; other keys go to the
		// default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// 关闭当前页面
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
