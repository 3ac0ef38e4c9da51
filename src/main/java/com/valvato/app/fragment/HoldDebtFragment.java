/*
 * Shows the user's held debts in a pull-to-refresh list and lets the user either open a transfer
 * screen for a debt or cancel its pending transfer. onResume loads the first page (type 104) each
 * time the fragment resumes; loadDebts builds the POST parameters from userId, the login token
 * and, for type 105, lastId, then passes the response to a callback object. showDebts rebuilds or
 * extends debtList from listResult and sets hasMore from isMore, while showCancelResult reads
 * transferResult, clears transferInProgress and reloads the first page on success. onDebtSelected
 * takes a list position and sends a transfer either to DebtTransferActivity or to a cancel request
 * (type 1) through the debtId field. The hosting activity must be a UserFinancialActivity, because
 * the application is reached through that cast.
 */
package com.valvato.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.activity.DebtTransferActivity;
import com.valvato.app.activity.LoginActivity;
import com.valvato.app.activity.UserFinancialActivity;
import com.valvato.app.adapter.TransferAdapter;
import com.valvato.app.base.BaseFragment;
import com.valvato.app.model.DebtInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 持有债权
 */
public class HoldDebtFragment extends BaseFragment {

	/** 分页下拉刷新 **/
	PullToRefreshListView pullListView;
	/** 分页列表 **/
	private ListView listView;
	/** 债权列表 **/
	List<DebtInfo> debtList;
	/** 债权列表-适配器 **/
	TransferAdapter debtAdapter;
	/** 债权列表 **/
	Map<String, Object> listResult;
	/** 取消债权转让结果 **/
	Map<String, Object> transferResult;
	/** 最后一条债权ID **/
	String lastId;
	/** 用户ID **/
	private String userId;
	/** 债权ID **/
	private String debtId;

	/** 是否还有更多 **/
	boolean hasMore = true;
	String filter = "";
	/** 转让中 **/
	boolean transferInProgress = false;

	/**
	 * Built with this fragment; showDebts sends it message 103.
	 */
	Handler handler = new HoldDebtHandler(this);

	/***
	 * onCreateView
	 */
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_holddebt, null);
		activity = this.getActivity();
		try {
			pullListView = (PullToRefreshListView) rootView
					.findViewById(R.id.list_prl);
		    // The adapter is set on this inner ListView, not on the pull-to-refresh wrapper.
		    listView = pullListView.getRefreshableView();
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
			// If the hosting activity is not a UserFinancialActivity, this cast throws and the
			// list and adapter setup below is skipped, with the exception only logged.
			userId = ((MyApplication) ((UserFinancialActivity) activity)
					.getApplication()).getToken();
			debtList = new ArrayList<DebtInfo>();
			debtAdapter = new TransferAdapter(activity, debtList);
			listView.setAdapter(debtAdapter);
			pullListView.r();
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		try {
		    pullListView.a(new HoldDebtRefreshListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		
		return rootView;
	}

	/**
	 * onResume
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from DebtTransferActivity reloads the first page.
		loadDebts(104);// 我持有的债权列表
	}

	/***
	 * 加载数据
	 * 
	 * @param requestType
	 *            1/取消债权转让 ; 104/获取持有债权列表;105/分页加载
	 */
	final void loadDebts(final int requestType) {
		try {
			HttpUtils httpUtils = new HttpUtils();
			RequestParams params = new RequestParams();
			// Types 104 and 105 share one request; only 105 adds lastId for the next page.
			switch (requestType) {
			case 104:// 持有债权列表
			case 105:// 分页加载
				params.addQueryStringParameter("userId", userId);
				params.addQueryStringParameter("YOUR_APP_ID_KEY",
						((MyApplication) ((UserFinancialActivity) activity)
								.getApplication()).getLoginToken());// 设备ID
				params.addQueryStringParameter("type", "2");
				if (105 == requestType)
					params.addQueryStringParameter("lastId", lastId);
				httpUtils.send(HttpMethod.POST,
						"https://www.lending.example/app/user/financial/userDebt.htm",
						params, new HoldDebtRequestCallback(this, requestType));
				break;
			// Uses the debtId field, which onDebtSelected sets just before calling with type 1.
			case 1:// 取消债权转让
				params.addQueryStringParameter("userId", userId);
				params.addQueryStringParameter("YOUR_APP_ID_KEY",
						((MyApplication) ((UserFinancialActivity) activity)
								.getApplication()).getLoginToken());// 设备ID
				params.addQueryStringParameter("debtId", debtId);
				httpUtils.send(HttpMethod.POST,
						"https://www.lending.example/app/user/financial/debtTransferCancel.htm",
						params, new HoldDebtLoadCallback(this));
				break;
			// Any other type sends nothing.
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/***
	 * 显示债权列表
	 * 
	 * @param requestType
	 *            104/刷新列表;105/分页加载
	 */
	static void showDebts(HoldDebtFragment fragment, int requestType) {
		try {
			// Sent before any parsing, so the handler gets 103 whatever the response holds.
			fragment.handler.sendEmptyMessage(103);
			// Only 104 clears the list and pushes the empty list to the adapter; 105 appends, so
			// 10 rows plus a page of 10 gives 20.
			if (104 == requestType) {
				fragment.debtList.clear();
				fragment.debtAdapter.updateItems(fragment.debtList);
			}
			if (fragment.listResult != null && !"".equals(fragment.listResult)) {
				if ("1".equals(fragment.listResult.get("resultCode"))) {
					List<Map<String, Object>> infos = (List<Map<String, Object>>) fragment.listResult
							.get("debtInfos");
					for (int i = 0; i < infos.size(); i++) {
						Map<String, Object> map = infos.get(i);
						DebtInfo info = new DebtInfo();
						info.setDebtId(StringUtils.valueOf(map.get("zqid")));
						info.setTitle(StringUtils.valueOf(map.get("F11")));
						info.setHoldDebt(StringUtils.valueOf(map.get("F04")));
						info.setEarningsRate(StringUtils.valueOf(map.get("F05")));
						info.setLoanTerm(StringUtils.valueOf(map.get("F06")));
						info.setExpectedPrincipal(StringUtils.valueOf(map.get("dsbx")));
						info.setTotalPeriods(StringUtils.valueOf(map.get("hkqs")));
						info.setRemainingPeriods(StringUtils.valueOf(map.get("syqs")));
						info.setNextDate(StringUtils.valueOf(map.get("xghkr")));
						info.setIsTransfer(StringUtils.valueOf(map.get("isTransfer")));
						info.setIsTransfering(StringUtils.valueOf(map.get("F07")));
						info.setBuyPrice(StringUtils.valueOf(map.get("buyPrice")));
						info.setOriginalDebt(StringUtils.valueOf(map.get("F10")));
						fragment.debtList.add(info);
					}
					// hasMore is true only for the string "1"; any other value, or no value, makes
					// it false.
					if ("1".equals(fragment.listResult.get("isMore"))) {
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.debtAdapter.updateItems(fragment.debtList);
					return;
				}
				ToastUtils.showToastRes(fragment.activity, R.string.tip_nodata);
				// On a non-"1" code, the login screen opens only when resultMsg matches this
				// session-expired text exactly.
				if ("您还未登录或会话已过期，请重新登录"
						.equals((String) fragment.listResult.get("resultMsg"))) {
					Intent intent = new Intent(fragment.activity, LoginActivity.class);
					fragment.activity.startActivity(intent);
				}
			} else {
				ToastUtils.showToastRes(fragment.activity,
						R.string.tip_no_server_data);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/***
	 * 取消债权转让结果
	 */
	static void showCancelResult(HoldDebtFragment fragment) {
		try {
			// Cleared first, so the flag is reset on every path, including a failed or missing
			// response.
			fragment.transferInProgress = false;
			if (fragment.transferResult != null
					&& !"".equals(fragment.transferResult)) {
				if ("1".equals(fragment.transferResult.get("resultCode"))) {
					ToastUtils.showToastRes(fragment.activity,
							R.string.cancel_transfer_success);
					// On success, a type 104 reload clears the list and rebuilds it from the
					// server.
					fragment.loadDebts(104);
				} else {
					// The server's resultMsg is shown as is and also checked against the
					// session-expired text.
					String msg = (String) fragment.transferResult.get("resultMsg");
					ToastUtils.showToast(fragment.activity, msg);
					if ("您还未登录或会话已过期，请重新登录".equals(msg)) {
						Intent intent = new Intent(fragment.activity,
								LoginActivity.class);
						fragment.activity.startActivity(intent);
					}
				}
			} else {
				ToastUtils.showToastRes(fragment.activity,
						R.string.tip_no_server_data);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/***
	 * 点击债权：可转让时打开转让页面，否则取消转让
	 * 
	 * @param position
	 *            位置
	 */
	public final void onDebtSelected(int position) {
		DebtInfo info = debtAdapter.getItemAt(position);
		// Only the exact uppercase "F" opens the transfer screen; any other value, including null,
		// takes the cancel path.
		if ("F".equals(info.getIsTransfering())) {// 可转让
			Intent intent = new Intent(activity, DebtTransferActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("debtInfo", info);
			intent.putExtra("initValues", bundle);
			startActivity(intent);
		} else {
			// Stored in a field because loadDebts reads debtId from there; each tap overwrites it.
			debtId = info.getDebtId();
			loadDebts(1);
		}

	}

}
