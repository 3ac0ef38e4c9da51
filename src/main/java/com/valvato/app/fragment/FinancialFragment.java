/*
 * Builds the finance home screen: it inflates the layout, hides the top and banner images, fills a
 * grid with ten fixed product entries whose names and plan texts come from string resources, and
 * starts two asynchronous POST requests. requestData picks the endpoint and callback object by
 * request type, 104 for the platform data and 105 for today's recommendations, and gives each
 * callback this fragment. showAds and showTodayGoods turn the response maps held in adResult and
 * todayResult into ShufflingImage and TodayListBean lists for the Notice banner and the coupon
 * list adapter. onCreateView runs in three separate try blocks that only log, so a failure in one
 * block still lets the later blocks run.
 */
package com.valvato.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.R;
import com.valvato.app.adapter.CouponAdapter;
import com.valvato.app.adapter.LevelAdapter;
import com.valvato.app.base.BaseFragment;
import com.valvato.app.model.Product;
import com.valvato.app.model.ShufflingImage;
import com.valvato.app.model.TodayListBean;
import com.valvato.app.model.UserInfo;
import com.valvato.app.utils.ImageUtils;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;
import com.valvato.app.view.Notice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 理财界面
 */
public class FinancialFragment extends BaseFragment {
	/** 广告内容 **/
	Map<String, Object> adResult;
	/** 广告列表 **/
	List<ShufflingImage> adList;
	/** 滚动广告 **/
	Notice notice;

	/** 理财平台 **/
	private GridView gridView;
	/** 理财平台-适配器 **/
	private LevelAdapter gridAdapter;

	private ImageView topImage;
	private ImageView middleImage;
	private ImageView bannerImage;

	/** 今日推荐好货 **/
	private ListView listView;
	/** 今日推荐好货-适配器 **/
	CouponAdapter listAdapter;
	/** 好货列表 **/
	private List<TodayListBean> todayGoods;
	/** 今日推荐好货列表 **/
	Map<String, Object> todayResult;
	/** 图片加载 **/
	private BitmapUtils bitmapUtils;
	/** Data Model */
	private UserInfo dataModel;

	/** 下拉刷新 **/
	private PullToRefreshScrollView scrollView;

	/**
	 * Built when the fragment is constructed and given this fragment.
	 */
	Handler handler = new FinancialHandler(this);

	/***
	 * onCreateView
	 */
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with a null parent, so the container's layout params are not
		// applied; the SuppressLint on the method covers this call.
		rootView = inflater.inflate(R.layout.fragment_finance, null);
		activity = this.getActivity();
		try {
			// If any lookup here throws, the fields after it stay null, and the calls on them in
			// the next block throw and are logged.
			scrollView = (PullToRefreshScrollView) rootView
					.findViewById(R.id.scroll_view);
			topImage = (ImageView) rootView
					.findViewById(R.id.financial_top_image);
			middleImage = (ImageView) rootView
					.findViewById(R.id.financial_middle_image);
			bannerImage = (ImageView) rootView
					.findViewById(R.id.financial_banner_image);
			gridView = (GridView) rootView.findViewById(R.id.financial_grid);
			listView = (ListView) rootView.findViewById(R.id.financial_list);
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			topImage.setVisibility(View.GONE);

			bannerImage.setVisibility(View.GONE);

			// The ad list is created empty and handed to Notice here; showAds later clears and
			// refills this same list before passing it back through setItems.
			adList = new ArrayList<ShufflingImage>();
			// Notice keeps the same list instance that showAds later fills.
			notice = new Notice(activity, rootView, adList);

			// 【理财平台】
			{
				// Ten entries with types 0 to 9 in order, each pairing a name resource with the
				// product_plan_desc_type resource of the same index; the grid shows them in list
				// order.
				List<Product> levelList = new ArrayList<Product>();
				Product level = new Product();
				level.setType(0);
				level.setName(ToastUtils.getString2(activity,
						R.string.joint_caif_head));
				level.setPlan(ToastUtils.getString2(activity,
						R.string.product_plan_desc_type0));
				levelList.add(level);
				level = new Product();
				level.setType(1);
				level.setName(ToastUtils.getString2(activity,
						R.string.wish_lottery));
				level.setPlan(ToastUtils.getString2(activity,
						R.string.product_plan_desc_type1));
				levelList.add(level);
				level = new Product();
				level.setType(2);
				level.setName(ToastUtils.getString2(activity,
						R.string.wish_zerocas));
				level.setPlan(ToastUtils.getString2(activity,
						R.string.product_plan_desc_type2));
				levelList.add(level);
				level = new Product();
				level.setType(3);
				level.setName(ToastUtils.getString2(activity,
						R.string.joint_jiuxiu_head));
				level.setPlan(ToastUtils.getString2(activity,
						R.string.product_plan_desc_type3));
				levelList.add(level);
				level = new Product();
				level.setType(4);
				level.setName(ToastUtils.getString2(activity,
						R.string.wish_juhui));
				level.setPlan(ToastUtils.getString2(activity,
						R.string.product_plan_desc_type4));
				levelList.add(level);
				level = new Product();
				level.setType(5);
				level.setName(ToastUtils.getString2(activity,
						R.string.wish_rostar));
				level.setPlan(ToastUtils.getString2(activity,
						R.string.product_plan_desc_type5));
				levelList.add(level);
				level = new Product();
				level.setType(6);
				level.setName(ToastUtils.getString2(activity,
						R.string.joint_hengjiu_head));
				level.setPlan(ToastUtils.getString2(activity,
						R.string.product_plan_desc_type6));
				levelList.add(level);
				level = new Product();
				level.setType(7);
				level.setName(ToastUtils.getString2(activity,
						R.string.joint_bisai_head));
				level.setPlan(ToastUtils.getString2(activity,
						R.string.product_plan_desc_type7));
				levelList.add(level);
				level = new Product();
				level.setType(8);
				level.setName(ToastUtils.getString2(activity,
						R.string.wish_hixian));
				level.setPlan(ToastUtils.getString2(activity,
						R.string.product_plan_desc_type8));
				levelList.add(level);
				level = new Product();
				level.setType(9);
				level.setName(ToastUtils.getString2(activity,
						R.string.product_name_type9));
				level.setPlan(ToastUtils.getString2(activity,
						R.string.product_plan_desc_type9));
				levelList.add(level);
				gridAdapter = new LevelAdapter(activity, levelList);
				gridView.setAdapter(gridAdapter);

				// Sent after the adapter is set, so the grid shows the fixed entries whatever the
				// response is.
				requestData(104);// 首页-理财平台
			}

			// 【今日推荐好货】
			{
				dataModel = new UserInfo();

				bitmapUtils = ImageUtils.getBitmapUtils(activity.getApplicationContext());

				todayGoods = new ArrayList<TodayListBean>();
				// The request is asynchronous; todayGoods already exists, and the adapter built
				// below is given that same list.
				requestData(105);// 首页-今日推荐
				listAdapter = new CouponAdapter(activity, todayGoods);
				listView.setAdapter(listAdapter);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			// Each listener gets this fragment.
			bannerImage.setOnClickListener(new FinancialClickListener(this));
			// 理财平台点击事件
			gridView.setOnItemClickListener(new FinancialItemClickListener(this));
			// 好货点击链接
			listView
					.setOnItemClickListener(new FinancialGoodItemClickListener(this));
		} catch (Exception e1) {
			LogUtils.logException(e1);
		}

		return rootView;
	}

	/***
	 * 
	 * @param requestType
	 *            104 理财平台|105 今日推荐
	 */
	private void requestData(final int requestType) {
		try {
			HttpUtils httpUtils = new HttpUtils();
			RequestParams params = new RequestParams();
			// A type other than 104 or 105 matches no case, so no request is sent.
			switch (requestType) {
			case 104:// 首页-理财平台
				// Only the 104 request carries a parameter (type=5); the 105 request sends empty
				// params.
				params.addQueryStringParameter("type", "5");
				httpUtils.send(HttpMethod.POST,
						"https://www.lending.example/app/index/index.htm", params,
						new FinancialRequestCallback(this, requestType));
				break;
			case 105:// 理财-今日推荐列表
				httpUtils.send(HttpMethod.POST,
						"https://www.lending.example/app/shop/recommToday.htm", params,
						new FinancialTodayRequestCallback(this, requestType));
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/***
	 * onResume
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/***
	 * 广告列表
	 */
	static void showAds(FinancialFragment fragment) {
		// Reads fragment.adResult, so that field must be set before this runs.
		try {
			// Cleared first, so a repeated response replaces the banner entries instead of adding
			// to them.
			fragment.adList.clear();
			if (fragment.adResult != null && !"".equals(fragment.adResult)) {
				// resultCode is compared as the string "1"; an Integer 1 would not match and would
				// fall through to the no-data toast.
				if ("1".equals(fragment.adResult.get("resultCode"))) {
					// Unchecked cast; if "advertisements" is missing, ads.size() throws, the
					// exception is logged, and adList stays empty without Notice being updated.
					List<Map<String, Object>> ads = (List<Map<String, Object>>) fragment.adResult
							.get("advertisements");
					for (int i = 0; i < ads.size(); i++) {
						Map<String, Object> ad = ads.get(i);

						ShufflingImage image = new ShufflingImage();

						// Keys map as F01 to id, F03 to title, F04 to image URL, downloadUrl to
						// download URL and F11 to link.
						image.setImageId(StringUtils.valueOf(ad.get("F01")));
						image.setImageTitle(StringUtils.valueOf(ad.get("F03")));
						image.setImageURL(StringUtils.valueOf(ad.get("F04")));
						image.setImageDownloadURL(StringUtils.valueOf(ad
								.get("downloadUrl")));
						image.setLinkUrl(StringUtils.valueOf(ad.get("F11")));

						fragment.adList.add(image);
					}
					// Passes back the same list instance that was given to Notice at construction.
					fragment.notice.setItems(fragment.adList);
					return;
				}
				// Reached when the map exists but resultCode is not "1".
				ToastUtils.showToastRes(fragment.activity, R.string.tip_nodata);
			} else {
				ToastUtils.showToastRes(fragment.activity,
						R.string.tip_no_server_data);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/***
	 * 首页-今日推荐列表
	 */
	protected final void showTodayGoods() {
		try {
			// A null todayResult shows the no-server-data toast and leaves the list unchanged.
			if (todayResult == null || "".equals(todayResult)) {
				ToastUtils.showToastRes(activity, R.string.tip_no_server_data);
				return;
			}

			Object resultCode = todayResult.get("resultCode");
			if ("1".equals(resultCode)) {
				List<Map<String, Object>> todayList = (List<Map<String, Object>>) todayResult
						.get("todayGood");
				// With resultCode "1" but no todayGood list, the no-data toast is shown and
				// replaceItems still runs with the current items.
				if (todayList != null) {
					for (int i = 0; i < todayList.size(); i++) {
						Map<String, Object> to = todayList.get(i);

						TodayListBean to2 = new TodayListBean();

						// Keys map as F04 to image code, goodName to title, discount, proId to id,
						// F06 to price and F05 to price2.
						to2.setImageCode(StringUtils.valueOf(to
								.get("F04")));
						to2.setTitle(StringUtils.valueOf(to
								.get("goodName")));
						to2.setDiscount(StringUtils.valueOf(to
								.get("discount")));
						to2.setId(StringUtils.valueOf(to.get("proId")));
						to2.setPrice(StringUtils.valueOf(to
								.get("F06")));
						to2.setPrice2(StringUtils.valueOf(to
								.get("F05")));

						// Appended to todayGoods, which is created once in onCreateView and not
						// cleared here, so each successful response adds to the entries already
						// there.
						todayGoods.add(to2);
					}
				} else {
					ToastUtils.showToastRes(activity, R.string.tip_nodata);
				}

				// The adapter is handed the fragment's own todayGoods list.
				listAdapter.replaceItems(todayGoods);
			} else {
				ToastUtils.showToastRes(activity, R.string.tip_nodata);
			}

		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

}
