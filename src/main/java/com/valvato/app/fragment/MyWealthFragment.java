/*
 * Shows the logged-in user's account summary. On every resume it posts the stored token and the
 * login token to the personal-info endpoint. showMyInfo then turns the returned map into a
 * UserInfo, stores it on the application, refreshes the nav-bar badge and fills in the avatar,
 * money figures and safety level. onCreateView must run first, because it binds the views, creates
 * userInfo and bitmapUtils, and attaches a listener to each clickable row. The fragment must be
 * hosted by MainActivity, and with no token it sends nothing and switches to tab 0 if tab 1 is
 * current.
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
import com.valvato.app.utils.ImageUtils;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Map;

public class MyWealthFragment extends BaseFragment
{
	// 头像
	ImageView avatarView;
	private TextView userNameView;
	private TextView loginTextView;
	TextView totalAssetsView;
	TextView principalView;
	TextView incomeView;
	TextView frozenView;
	TextView withdrawableView;
	// 可用余额
	TextView availableBalanceView;
	// 安全等级
	TextView safetyLevelView;

	private RelativeLayout accountRow;
	private RelativeLayout rechargeRow;
	private RelativeLayout withdrawRow;
	private RelativeLayout bankCardRow;
	private RelativeLayout couponRow;
	private RelativeLayout tradeRecordRow;
	private RelativeLayout securityRow;
	private RelativeLayout messageRow;
	private RelativeLayout inviteRow;

	/**
	 * Parsed response of the info request, read by showMyInfo; it holds resultCode, resultMsg,
	 * userInfo, userRzInfo, aqdj, bankCardCount and unReadCount at its top level, and null is
	 * reported as a network error.
	 */
	Map<String, Object> userData;

	String userId;
	/**
	 * Created once in onCreateView and refilled by each showMyInfo before being passed to the
	 * application's setUserInfo.
	 */
	UserInfo userInfo;

	/**
	 * Image loader for the remote avatar, obtained with the application context rather than the
	 * activity.
	 */
	BitmapUtils bitmapUtils;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Inflated without a parent, so the container's layout params are not applied to the root;
		// rootView and activity are inherited fields that later code in this class relies on.
		rootView = inflater.inflate(R.layout.tab_wealth, null);
		activity = getActivity();
		// The three setup stages have separate try blocks, so a failure in one is logged and the
		// later stages still run. A view missing here stays null, and its setOnClickListener call
		// in the third stage then throws and is logged.
		try
		{
			avatarView = (ImageView) rootView.findViewById(R.id.avatar);
			userNameView = (TextView) rootView.findViewById(R.id.account);
			loginTextView = (TextView) rootView.findViewById(R.id.login);
			totalAssetsView = (TextView) rootView.findViewById(R.id.totalAssets);
			principalView = (TextView) rootView.findViewById(R.id.principal);
			incomeView = (TextView) rootView.findViewById(R.id.income);
			frozenView = (TextView) rootView.findViewById(R.id.freeze);
			withdrawableView = (TextView) rootView
					.findViewById(R.id.cash_withdrawal);
			availableBalanceView = (TextView) rootView
					.findViewById(R.id.investment_balance);
			safetyLevelView = (TextView) rootView.findViewById(R.id.safety);

			accountRow = (RelativeLayout) rootView.findViewById(R.id.account_row);
			rechargeRow = (RelativeLayout) rootView.findViewById(R.id.recharge);
			withdrawRow = (RelativeLayout) rootView.findViewById(R.id.withdraw);
			bankCardRow = (RelativeLayout) rootView.findViewById(R.id.bankcard);
			couponRow = (RelativeLayout) rootView.findViewById(R.id.coupon);
			tradeRecordRow = (RelativeLayout) rootView
					.findViewById(R.id.trade_record);
			securityRow = (RelativeLayout) rootView.findViewById(R.id.security);
			messageRow = (RelativeLayout) rootView.findViewById(R.id.message);
			inviteRow = (RelativeLayout) rootView.findViewById(R.id.invite);
		} catch (Exception e)
		{
			LogUtils.logException(e);
		}
		try
		{
			userInfo = new UserInfo();
			bitmapUtils = ImageUtils.getBitmapUtils(activity.getApplicationContext());
		} catch (Exception e)
		{
			LogUtils.logException(e);
		}

		// Each clickable row gets its own listener object, and each listener holds a reference to
		// this fragment.
		try
		{
			userNameView.setOnClickListener(new MyWealthRechargeClickListener(
					MyWealthFragment.this));
			loginTextView.setOnClickListener(new MyWealthWithdrawClickListener(
					MyWealthFragment.this));
			accountRow.setOnClickListener(new MyWealthTotalAssetsClickListener(
					MyWealthFragment.this));
			rechargeRow.setOnClickListener(new MyWealthFundClickListener(
					MyWealthFragment.this));
			withdrawRow
					.setOnClickListener(new MyWealthShopManageClickListener(
							MyWealthFragment.this));
			inviteRow.setOnClickListener(new MyWealthCustomerClickListener(
					MyWealthFragment.this));
			bankCardRow
					.setOnClickListener(new MyWealthFinancialClickListener(
							MyWealthFragment.this));
			couponRow
					.setOnClickListener(new MyWealthTradeRecordClickListener(
							MyWealthFragment.this));
			tradeRecordRow
					.setOnClickListener(new MyWealthBankCardClickListener(
							MyWealthFragment.this));
			securityRow.setOnClickListener(new MyWealthSafetyClickListener(
					MyWealthFragment.this));
			messageRow.setOnClickListener(new MyWealthEmptyClickListener(
					MyWealthFragment.this));
		} catch (Exception e)
		{
			LogUtils.logException(e);
		}
		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Reloads on every resume, so the figures are fetched again whenever the fragment comes
		// back, for example after returning from another activity.
		loadMyInfo();
	}

	/**
	 * Built as a field initializer, so the handler exists before onCreateView runs.
	 */
	Handler handler = new MyWealthMessageHandler(MyWealthFragment.this);

	// 解析个人信息接口的返回结果，保存用户信息并刷新界面
	static void showMyInfo(MyWealthFragment fragment)
	{
		try
		{
			if (fragment.userData != null && !"".equals(fragment.userData))
			{
				// Only the string "1" counts as success; any other code, including a missing one,
				// takes the error branch below.
				if ("1".equals(fragment.userData.get("resultCode")))
				{
					// Server keys are used as they stand, and every value goes through
					// StringUtils.valueOf before being stored as a string; a missing userInfo map
					// makes this line throw, and the outer catch logs it.
					Map map = (Map) fragment.userData.get("userInfo");
					fragment.userInfo.setId(StringUtils.valueOf(map.get("F01")));
					fragment.userInfo.setUsername(StringUtils.valueOf(map.get("F02")));
					fragment.userInfo.setPhone(StringUtils.valueOf(map.get("F04")));
					fragment.userInfo.setEmail(StringUtils.valueOf(map.get("F05")));
					fragment.userInfo.setType(StringUtils.valueOf(map.get("F06")));
					fragment.userInfo.setState(StringUtils.valueOf(map.get("F07")));
					fragment.userInfo.setRegisterTime(StringUtils.valueOf(map.get("F09")));
					fragment.userInfo.setName(StringUtils.valueOf(map.get("F12")));
					fragment.userInfo.setIsRealname(StringUtils.valueOf(map.get("F14")));
					fragment.userInfo.setIcon(StringUtils.valueOf(map.get("F15")));
					fragment.userInfo.setIdCard(StringUtils.valueOf(map.get("F16")));
					fragment.userInfo.setAge(StringUtils.valueOf(map.get("age")));
					fragment.userInfo.setTotalEarnings(StringUtils.valueOf(map.get("zsy")));
					fragment.userInfo.setRemainingAmount(StringUtils.valueOf(map.get("zhye")));
					fragment.userInfo.setBackAmount(StringUtils.valueOf(map.get("dsbj")));
					fragment.userInfo.setBackEarnings(StringUtils.valueOf(map.get("dslx")));
					fragment.userInfo.setReceivedAmount(StringUtils.valueOf(map.get("ysbj")));
					fragment.userInfo.setReceivedEarnings(StringUtils.valueOf(map.get("yslx")));
					fragment.userInfo.setFreezeAmount(StringUtils.valueOf(map.get("djje")));
					fragment.userInfo.setAssetYxzc(StringUtils.valueOf(map.get("yxzc")));
					fragment.userInfo.setAssetSbzc(StringUtils.valueOf(map.get("sbzc")));
					fragment.userInfo.setTotalAsset(StringUtils.valueOf(map.get("zzc")));
					// Verification flags come from the separate userRzInfo map, while aqdj,
					// bankCardCount and unReadCount are read from the top level of the response.
					Map authMap = (Map) fragment.userData.get("userRzInfo");
					fragment.userInfo.setIsPhone(StringUtils.valueOf(authMap.get("F03")));
					fragment.userInfo.setIsEmail(StringUtils.valueOf(authMap.get("F04")));
					fragment.userInfo.setIsWithdrawalPassword(StringUtils.valueOf(authMap.get("F05")));
					fragment.userInfo.setSafetyGrade(StringUtils.valueOf(fragment.userData.get("aqdj")));
					fragment.userInfo.setBankCardCount(StringUtils.valueOf(fragment.userData
							.get("bankCardCount")));
					fragment.userInfo.setUnReadCount(StringUtils.valueOf(fragment.userData
							.get("unReadCount")));
					((MyApplication) ((MainActivity) fragment.activity).getApplication())
							.setUserInfo(fragment.userInfo);
					((MainActivity) fragment.activity).navBar.updateBadge();
					// UI updates run in their own try block, so a failure while drawing is logged
					// after the user info has already been stored on the application and the badge
					// updated.
					try
					{
						// An empty icon falls back to the bundled default avatar. Otherwise the
						// first character of the icon path is dropped before it is appended to the
						// site's base address, so "/upload/a.png" becomes "upload/a.png".
						if (StringUtils.isEmpty(fragment.userInfo.getIcon()))
						{
							fragment.avatarView.setImageResource(R.drawable.default_avatar);
						} else
						{
							fragment.bitmapUtils.display(fragment.avatarView,
									"https://www.wealth.example/"
											+ fragment.userInfo.getIcon().substring(1));
						}
						// Each amount is parsed to a double and then formatted by formatMoney. The
						// withdrawable and available views both show the remaining amount; the
						// second adds the available-balance label before it and the yuan suffix
						// after it.
						fragment.totalAssetsView.setText(StringUtils.formatMoney(StringUtils
								.toDouble(fragment.userInfo.getTotalAsset()).doubleValue()));
						fragment.principalView.setText(StringUtils.formatMoney(StringUtils
								.toDouble(fragment.userInfo.getBackAmount()).doubleValue()));
						fragment.incomeView.setText(StringUtils.formatMoney(StringUtils
								.toDouble(fragment.userInfo.getTotalEarnings()).doubleValue()));
						fragment.frozenView.setText(StringUtils.formatMoney(StringUtils
								.toDouble(fragment.userInfo.getFreezeAmount()).doubleValue()));
						fragment.withdrawableView.setText(StringUtils.formatMoney(StringUtils
								.toDouble(fragment.userInfo.getRemainingAmount())
								.doubleValue()));
						fragment.availableBalanceView.setText("可用余额"
								+ StringUtils.formatMoney(StringUtils.toDouble(
										fragment.userInfo.getRemainingAmount()).doubleValue())
								+ "元");
						// Grade bands: below 50 is low, 50 to 99 is medium and exactly 100 is
						// high; for example, a grade of 75 gives the medium text.
						int level = StringUtils.toInt(fragment.userInfo.getSafetyGrade());
						String levelText = "";
						if (level < 50)
						{
							levelText = "安全等级 低";
						} else if (level >= 50 && level < 100)
						{
							levelText = "安全等级 中";
						} else if (level == 100)
						{
							levelText = "安全等级 高";
						}
						// 等级文字的最后一个字单独着色
						SpannableStringBuilder builder = new SpannableStringBuilder(levelText);
						// The colour span covers only the last character: for the six-character
						// level text it runs from 5 to 6. Flag 33 is
						// Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does
						// not take the colour.
						builder.setSpan(
								new ForegroundColorSpan(ToastUtils.getColor2(fragment.activity,
										R.color.safety_level)),
								levelText.length() - 1, levelText.length(), 33);
						fragment.safetyLevelView.setText(builder);
					} catch (Exception e)
					{
						LogUtils.logException(e);
					}
				} else
				{
					// The server's message is shown as a toast as it is; when it equals the
					// not-logged-in or session-expired text, LoginActivity is opened as well.
					String message = (String) fragment.userData.get("resultMsg");
					ToastUtils.showToast(fragment.activity, message);
					if ("您还未登录或会话已过期，请重新登录".equals(message))
					{
						Intent intent = new Intent(fragment.activity, LoginActivity.class);
						fragment.activity.startActivity(intent);
					}
				}
			} else
			{
				// A null response map is shown as a network error.
				ToastUtils.showToastRes(fragment.activity, R.string.network_error);
			}
		} catch (Exception e)
		{
			LogUtils.logException(e);
		}
	}

	public final void loadMyInfo()
	{
		// userId is the application's stored token; an empty value is treated as not logged in,
		// and no request is sent.
		userId = ((MyApplication) ((MainActivity) activity).getApplication())
				.getToken();
		if (!StringUtils.isEmpty(userId))
		{
			try
			{
				RequestParams params = new RequestParams();
				params.addQueryStringParameter("userId", userId);
				// The login token goes under a fixed parameter name next to userId, and both
				// travel as query parameters of the POST.
				params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",
						((MyApplication) ((MainActivity) activity)
								.getApplication()).getLoginToken());
				HttpUtils http = new HttpUtils();
				// The request is asynchronous, and its result goes to MyWealthDataCallback, which
				// holds this fragment.
				http.send(HttpRequest.HttpMethod.POST,
						"https://www.wealth.example/app/user/info/getMyInfo.htm",
						params, new MyWealthDataCallback(MyWealthFragment.this));
			} catch (Exception e)
			{
				LogUtils.logException(e);
			}

		} else
		{
			// 未登录，跳转到首页
			if (((MainActivity) activity).currentTab == 1)
			{
				((MyApplication) ((MainActivity) activity).getApplication())
						.openTab(0);
			}
		}
	}

}
