/*
 * Shows the signed-in user's account summary (avatar, name, balances, earnings and a security
 * level) and rows that each get a click listener. Each onResume calls loadUserInfo. When no token
 * is stored, it only switches the app to tab 0 if tab 1 is current; otherwise it posts the user
 * and token to the info endpoint with a callback. showUserInfo then reads the stored response map
 * and copies it into the one UserInfo instance. It hands that instance to the application, updates
 * the navigation badge and fills the views. View setup, loading and display each catch and log
 * their own exceptions.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MainActivity;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.activity.LoginActivity;
import com.valvato.app.base.BaseFragment;
import com.valvato.app.model.UserInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ToastUtils;
import com.valvato.app.utils.ImageUtils;
import com.valvato.app.utils.StringUtils;

import java.util.Map;

public class WealthFragment extends BaseFragment {

	ImageView avatarView;
	private TextView loginView;
	private TextView accountView;
	TextView nameView;
	TextView balanceView;
	TextView frozenView;
	TextView profitView;
	TextView interestView;
	TextView securityLevelView;
	TextView availableBalanceView;
	private RelativeLayout accountRow;
	private RelativeLayout securityRow;
	private RelativeLayout bankRow;
	private RelativeLayout messageRow;
	private RelativeLayout couponRow;
	private RelativeLayout assetRow;
	private RelativeLayout orderRow;
	private RelativeLayout settingRow;

	/**
	 * Response map of the info request; showUserInfo may only run after it is set.
	 */
	Map<String, Object> response;
	/**
	 * Filled in loadUserInfo from the application's getToken result; an empty value means no
	 * request is sent.
	 */
	String userId;
	/**
	 * Created once in onCreateView and refilled by every successful response before being passed
	 * to the application.
	 */
	UserInfo userInfo;
	/**
	 * Obtained from ImageUtils with the application context and used to display the avatar from a
	 * remote path.
	 */
	BitmapUtils bitmapUtils;

	/**
	 * Built with this fragment as its only argument.
	 */
	Handler handler = new WealthHandler(this);

	// 解析用户信息并显示。
	static void showUserInfo(WealthFragment fragment) {
		try {
			if (fragment.response != null && !"".equals(fragment.response)) {
				// Only the string "1" counts as success; a numeric 1 fails String.equals.
				if ("1".equals(fragment.response.get("resultCode"))) {
					Map<?, ?> infoMap = (Map<?, ?>) fragment.response.get("userInfo");
					// Server keys such as F01 or zhye are read as they stand, and every value
					// passes through StringUtils.valueOf before reaching a setter.
					fragment.userInfo.setId(StringUtils.valueOf(infoMap.get("F01")));
					fragment.userInfo.setUsername(StringUtils.valueOf(infoMap.get("F02")));
					fragment.userInfo.setPhone(StringUtils.valueOf(infoMap.get("F04")));
					fragment.userInfo.setEmail(StringUtils.valueOf(infoMap.get("F05")));
					fragment.userInfo.setType(StringUtils.valueOf(infoMap.get("F06")));
					fragment.userInfo.setState(StringUtils.valueOf(infoMap.get("F07")));
					fragment.userInfo.setRegisterTime(StringUtils.valueOf(infoMap.get("F09")));
					fragment.userInfo.setName(StringUtils.valueOf(infoMap.get("F12")));
					fragment.userInfo.setIsRealname(StringUtils.valueOf(infoMap.get("F14")));
					fragment.userInfo.setIcon(StringUtils.valueOf(infoMap.get("F15")));
					fragment.userInfo.setIdCard(StringUtils.valueOf(infoMap.get("F16")));
					fragment.userInfo.setAge(StringUtils.valueOf(infoMap.get("age")));
					fragment.userInfo.setTotalEarnings(StringUtils.valueOf(infoMap.get("zsy")));
					fragment.userInfo.setRemainingAmount(StringUtils.valueOf(infoMap.get("zhye")));
					fragment.userInfo.setBackAmount(StringUtils.valueOf(infoMap.get("dsbj")));
					fragment.userInfo.setBackEarnings(StringUtils.valueOf(infoMap.get("dslx")));
					fragment.userInfo.setReceivedAmount(StringUtils.valueOf(infoMap.get("ysbj")));
					fragment.userInfo.setReceivedEarnings(StringUtils.valueOf(infoMap.get("yslx")));
					fragment.userInfo.setFreezeAmount(StringUtils.valueOf(infoMap.get("djje")));
					fragment.userInfo.setAssetYxzc(StringUtils.valueOf(infoMap.get("yxzc")));
					fragment.userInfo.setAssetSbzc(StringUtils.valueOf(infoMap.get("sbzc")));
					fragment.userInfo.setTotalAsset(StringUtils.valueOf(infoMap.get("zzc")));
					// userRzInfo is read as a separate object from userInfo; its fields are the
					// phone, email and withdrawal-password settings.
					Map<?, ?> rzInfoMap = (Map<?, ?>) fragment.response.get("userRzInfo");
					fragment.userInfo.setIsPhone(StringUtils.valueOf(rzInfoMap.get("F03")));
					fragment.userInfo.setIsEmail(StringUtils.valueOf(rzInfoMap.get("F04")));
					fragment.userInfo.setIsWithdrawalPassword(StringUtils.valueOf(rzInfoMap.get("F05")));
					// These three values come from the top level of the response, not from either
					// nested map.
					fragment.userInfo.setSafetyGrade(StringUtils.valueOf(fragment.response.get("aqdj")));
					fragment.userInfo.setBankCardCount(StringUtils.valueOf(fragment.response.get("bankCardCount")));
					fragment.userInfo.setUnReadCount(StringUtils.valueOf(fragment.response.get("unReadCount")));
					((MyApplication) ((MainActivity) fragment.activity).getApplication()).setUserInfo(fragment.userInfo);
					((MainActivity) fragment.activity).navBar.updateBadge();
					// A failure while updating views is logged here alone. The userInfo already
					// stored in the application and the badge update are kept.
					try {
						// An empty icon path shows the bundled default avatar instead of loading a
						// remote image.
						if (StringUtils.isEmpty(fragment.userInfo.getIcon())) {
							fragment.avatarView.setImageResource(R.drawable.default_avatar);
						} else {
							// substring(1) drops the first character of the icon path before it is
							// joined to the base address; for example "/a.png" becomes the base
							// followed by "a.png".
							fragment.bitmapUtils.display(fragment.avatarView,
									"https://www.app-server.example/" + fragment.userInfo.getIcon().substring(1));
						}
						fragment.nameView.setText(fragment.userInfo.getUsername());
						fragment.balanceView.setText(StringUtils.formatMoney(StringUtils.toDouble(fragment.userInfo.getRemainingAmount())
								.doubleValue()));
						fragment.frozenView.setText(StringUtils.formatMoney(StringUtils.toDouble(fragment.userInfo.getFreezeAmount())
								.doubleValue()));
						fragment.profitView.setText(StringUtils.formatMoney(StringUtils.toDouble(fragment.userInfo.getTotalEarnings())
								.doubleValue()));
						fragment.interestView.setText(StringUtils.formatMoney(StringUtils.toDouble(fragment.userInfo.getBackEarnings())
								.doubleValue()));
						// The remaining amount shown in balanceView appears here again, between a
						// fixed prefix and suffix.
						fragment.availableBalanceView.setText("\u53ef\u7528\u4f59\u989d"
								+ StringUtils.formatMoney(StringUtils.toDouble(fragment.userInfo.getRemainingAmount()).doubleValue())
								+ "\u5143");
						// Grade mapping: below 50 picks the first label, 50 to 99 the second, and
						// exactly 100 the third. Any other value leaves levelText empty.
						int level = StringUtils.toInt(fragment.userInfo.getSafetyGrade());
						String levelText = "";
						if (level < 50) {
							levelText = "\u5b89\u5168\u7b49\u7ea7 \u4f4e";
						} else if (level >= 50 && level < 100) {
							levelText = "\u5b89\u5168\u7b49\u7ea7 \u4e2d";
						} else if (level == 100) {
							levelText = "\u5b89\u5168\u7b49\u7ea7 \u9ad8";
						}
						// 等级文字的最后一个字单独着色。
						SpannableStringBuilder builder = new SpannableStringBuilder(levelText);
						// The span covers only the last character; for a six-character label the
						// range is 5 to 6. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text
						// inserted at either edge is not colored.
						builder.setSpan(new ForegroundColorSpan(ToastUtils.getColor2(fragment.activity, R.color.highlight)),
								levelText.length() - 1, levelText.length(), 33);
						fragment.securityLevelView.setText(builder);
					} catch (Exception e) {
						LogUtils.logException(e);
					}
				} else {
					// On failure the server's own resultMsg is toasted; a message equal to the
					// fixed session string also opens LoginActivity.
					String message = (String) fragment.response.get("resultMsg");
					ToastUtils.showToast(fragment.activity, message);
					if ("\u60a8\u8fd8\u672a\u767b\u5f55\u6216\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55"
							.equals(message)) {
						Intent intent = new Intent(fragment.activity, LoginActivity.class);
						fragment.activity.startActivity(intent);
					}
				}
			} else {
				// A null response is treated as a network failure, shown by resource string.
				ToastUtils.showToastRes(fragment.activity, R.string.network_not_work);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	// 加载用户信息。
	public final void loadUserInfo() {

		// Requires the fragment's activity to be a MainActivity, since both branches cast to it.
		userId = ((MyApplication) ((MainActivity) activity).getApplication())
				.getToken();
		// With no token nothing is requested. If MainActivity's currentTab is 1, the application
		// is asked to open tab 0.
		if (StringUtils.isEmpty(userId)) {
			if (((MainActivity) activity).currentTab == 1) {
				((MyApplication) ((MainActivity) activity).getApplication())
						.openTab(0);
			}
		} else {
			try {
				RequestParams params = new RequestParams();
				params.addQueryStringParameter("userId", userId);
				params.addQueryStringParameter(
						"136a3d03-9748-4f83-a54f-9b2a93f979a0",
						((MyApplication) ((MainActivity) activity)
								.getApplication()).getToken());

				HttpUtils httpUtils = new HttpUtils();
				// HttpUtils.send is asynchronous, so this method returns before the response
				// arrives.
				httpUtils.send(HttpRequest.HttpMethod.POST,
						"https://www.app-server.example/app/user/info/getMyInfo.htm",
						params, new UserInfoCallback(this));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent container; the inflated root is returned at the end.
		rootView = inflater.inflate(R.layout.wode, null);
		activity = this.getActivity();

		// 初始化组件。
		try {
			avatarView = (ImageView) rootView.findViewById(R.id.imageViewAvatar);
			loginView = (TextView) rootView.findViewById(R.id.login);
			accountView = (TextView) rootView.findViewById(R.id.account);
			nameView = (TextView) rootView.findViewById(R.id.textViewName);
			balanceView = (TextView) rootView.findViewById(R.id.textViewBalance);
			frozenView = (TextView) rootView.findViewById(R.id.textViewFrozen);
			profitView = (TextView) rootView.findViewById(R.id.textViewTotalProfit);
			interestView = (TextView) rootView.findViewById(R.id.due_date_interest_value);
			availableBalanceView = (TextView) rootView.findViewById(R.id.usable_amount_value);
			securityLevelView = (TextView) rootView.findViewById(R.id.security_level_value);

			accountRow = (RelativeLayout) rootView.findViewById(R.id.layout_balance);
			securityRow = (RelativeLayout) rootView.findViewById(R.id.layout_security);
			bankRow = (RelativeLayout) rootView.findViewById(R.id.layout_bank);
			messageRow = (RelativeLayout) rootView.findViewById(R.id.layout_message);
			couponRow = (RelativeLayout) rootView.findViewById(R.id.layout_coupon);
			assetRow = (RelativeLayout) rootView.findViewById(R.id.layout_asset);
			orderRow = (RelativeLayout) rootView.findViewById(R.id.layout_order);
			settingRow = (RelativeLayout) rootView.findViewById(R.id.layout_setting);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		// 初始化其它。
		try {
			// Created here because onCreateView runs before onResume, so userInfo exists before
			// the first loadUserInfo.
			userInfo = new UserInfo();
			bitmapUtils = ImageUtils.getBitmapUtils(activity
					.getApplicationContext());
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		// 注册事件。
		try {
			// Each row gets its own listener object holding this fragment; the login text gets
			// AvatarClickListener.
			loginView.setOnClickListener(new AvatarClickListener(this));
			accountView.setOnClickListener(new AccountClickListener(this));
			accountRow.setOnClickListener(new BalanceClickListener(this));
			securityRow.setOnClickListener(new SecurityClickListener(this));
			bankRow.setOnClickListener(new BankClickListener(this));
			messageRow.setOnClickListener(new MessageClickListener(this));
			couponRow.setOnClickListener(new CouponClickListener(this));
			assetRow.setOnClickListener(new AssetClickListener(this));
			orderRow.setOnClickListener(new OrderClickListener(this));
			settingRow.setOnClickListener(new SettingClickListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		// Because loading happens on every resume, the figures are requested again each time the
		// fragment returns to the foreground.
		super.onResume();
		// 加载用户信息。
		loadUserInfo();
	}
}
