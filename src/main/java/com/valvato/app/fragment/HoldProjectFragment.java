/*
 * Shows the user's held investment plans in a pull-to-refresh list and lets them exit a plan
 * through a popup dialog. onCreateView builds the list and popup, then sends the first list
 * request. requestProjects sends POST requests, and the static handle methods read the replies
 * from projectResult and exitResult. handleProjectsResult turns each returned map into a PlanInfo
 * in the shared projects list that the adapter shows, and a successful exit reloads the list from
 * the first page. showExitPopup records the chosen planId and relabels the popup buttons; the exit
 * request later reads planId and exitFlag.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.activity.LoginActivity;
import com.valvato.app.activity.UserFinancialActivity;
import com.valvato.app.adapter.OrderAdapter;
import com.valvato.app.base.BaseFragment;
import com.valvato.app.enums.RepaymentMode;
import com.valvato.app.model.PlanInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 投资
 */

public class HoldProjectFragment extends BaseFragment {
	
	// 列表控件
	PullToRefreshListView refreshListView;
	/**
	 * Taken from refreshListView in initControl; it gets the adapter and also anchors the popup.
	 */
	private ListView listView;
    OrderAdapter adapter;
    /**
     * Reply of the list request; handleProjectsResult reads resultCode, planInfos, isMore and
     * resultMsg from it.
     */
    Map<String, Object> projectResult;
    Map<String, Object> exitResult;
    /**
     * Shared with the adapter: cleared for type 104 and appended to for type 105.
     */
    List<PlanInfo> projects; 

	/**
	 * Filled from the application's getToken in onCreateView and sent as the userId parameter.
	 */
	private String userId;
	/**
	 * Sent only with type 105 requests.
	 */
	String lastId;

	PopupWindow popupWindow;
	private ImageView popupCloseIcon;
	private Button confirmButton;
	private Button cancelButton;
	private ImageView popupHeaderIcon;
	private TextView popupTitle;
	private TextView popupMessage;
	/**
	 * Set by showExitPopup from the tapped item before the plan type check, so it changes even
	 * when no popup opens.
	 */
	private String planId;
	/**
	 * True only in the branch for daily-interest one-time repayment plans.
	 */
	Boolean canExit;
	/**
	 * Sent as the flag parameter of the exit request.
	 */
	Boolean exitFlag;

	/** 是否还有更多 */
	boolean hasMore = true;

	String tempText = "";

	/**
	 * Cleared by handleExitResult whatever the exit outcome.
	 */
	boolean requesting = false;

	/**
	 * Receives message 103 at the start of every list reply.
	 */
	Handler handler = new HoldProjectHandler(this);

	/**
	 * Static and takes the fragment explicitly; sets the flag that handleExitResult clears.
	 */
	static void startRequesting(HoldProjectFragment fragment) {
		fragment.requesting = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 加载布局
		rootView = inflater.inflate(R.layout.fragment_invest, null);
		// Stored before initControl and the requests, which all read it.
		activity = getActivity();
		
		// Each step has its own try block, so an exception is logged without skipping the later
		// steps.
		try {
			initControl();
		} catch (Exception e) {
			LogUtils.logException(e);
		}				
		
		try {		    
		    // Requires the host to be a UserFinancialActivity; otherwise the ClassCastException is
		    // logged and the adapter and first request are skipped.
		    userId = ((MyApplication)((UserFinancialActivity) activity).getApplication()).getToken();
            // 填充数据
            projects = new ArrayList<PlanInfo>();
            // The adapter wraps the same list object, so changes to projects followed by
            // updateItems reach the list view.
            adapter = new OrderAdapter(activity, projects);
            listView.setAdapter(adapter);
            // 刷新UI
            refreshListView.r();
            // 取得数据
            this.requestProjects(104);
		} catch (Exception e) {
			LogUtils.logException(e);
		}				
				
        try {
			//下拉上滑监听
            refreshListView.a(new HoldProjectRefreshListener(this));   
            popupCloseIcon.setOnClickListener(new HoldProjectButtonClickListener(this));
            confirmButton.setOnClickListener(new HoldProjectLoadClickListener(this));
            cancelButton.setOnClickListener(new HoldProjectFilterClickListener(this));
            popupWindow.setOnDismissListener(new UserFinancialDismissListener(this));
        } catch (Exception e) {
            LogUtils.logException(e);
        }     
		
		return rootView;
	}
	
	/**
	 * 初始化控件
	 */
	 void initControl() {
	        // Needs rootView and activity to be set already, which onCreateView does first.
	        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pageListView);
	        listView = (ListView) refreshListView.j();
	        
	        // 弹出层
	        DisplayMetrics metrics = new DisplayMetrics();
	        ((UserFinancialActivity) activity).getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        View layout = LayoutInflater.from(activity).inflate(R.layout.layout_popup_dialog, null);
	        
	        popupCloseIcon = (ImageView) layout.findViewById(R.id.popCloseIcon);
	        confirmButton = (Button) layout.findViewById(R.id.popConfirmButton);
	        confirmButton.setText("确认");
	        cancelButton = (Button) layout.findViewById(R.id.popCancelButton);
	        cancelButton.setText("取消");
	        // Default styling for the plain confirm/cancel case; showExitPopup relabels and
	        // recolours these buttons per plan.
	        cancelButton.setBackgroundColor(ToastUtils.getColor2(activity, R.color.TextHeadColor));
	        popupHeaderIcon = (ImageView) layout.findViewById(R.id.popHeaderIcon);
	        popupHeaderIcon.setVisibility(View.GONE);
	        popupTitle = (TextView) layout.findViewById(R.id.popTitle);
	        popupTitle.setText("是否退出当前产品");
	        popupTitle.setTextColor(ToastUtils.getColor2(activity, R.color.TextMinorColor));
	        popupMessage = (TextView) layout.findViewById(R.id.popMessage);
	        popupMessage.setVisibility(View.VISIBLE);
	        popupMessage.setTextColor(ToastUtils.getColor2(activity, R.color.TextHeadColor));
	        
	        // The spans colour the three money terms, end index exclusive: indexOf("利") to
	        // indexOf("和") covers "利息", indexOf("贴") to lastIndexOf("外") covers "贴息", and "罚" to
	        // length() covers the trailing "罚息".
	        SpannableStringBuilder builder = new SpannableStringBuilder("提示：退出当前产品，除了享受所投月份或天（参照单位子周期）的利息和相应贴息外，还要面临少量罚息");

	    		 builder.setSpan(new ForegroundColorSpan(ToastUtils.getColor2(activity, R.color.BackgroundColor)),
	    				 "提示：退出当前产品，除了享受所投月份或天（参照单位子周期）的利息和相应贴息外，还要面临少量罚息".indexOf("利"), 
	    				 "提示：退出当前产品，除了享受所投月份或天（参照单位子周期）的利息和相应贴息外，还要面临少量罚息".indexOf("和"), 
	    				 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    		 builder.setSpan(new ForegroundColorSpan(ToastUtils.getColor2(activity, R.color.BackgroundColor)),		 
	    				 "提示：退出当前产品，除了享受所投月份或天（参照单位子周期）的利息和相应贴息外，还要面临少量罚息".indexOf("贴"), 
	    				 "提示：退出当前产品，除了享受所投月份或天（参照单位子周期）的利息和相应贴息外，还要面临少量罚息".lastIndexOf("外"), 
	    				 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    		 builder.setSpan(new ForegroundColorSpan(ToastUtils.getColor2(activity, R.color.BackgroundColor)),		 
	    				 "提示：退出当前产品，除了享受所投月份或天（参照单位子周期）的利息和相应贴息外，还要面临少量罚息".indexOf("罚"), 
	    				 "提示：退出当前产品，除了享受所投月份或天（参照单位子周期）的利息和相应贴息外，还要面临少量罚息".length(), 
	    				 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);		 
	    		 
			popupMessage.setText(builder);

	        // Width is the screen width minus 200 px, e.g. 1080 px gives an 880 px popup; height
	        // follows the content.
	        popupWindow = new PopupWindow(layout, metrics.widthPixels - 200, LinearLayout.LayoutParams.WRAP_CONTENT);
	        popupWindow.setOutsideTouchable(true);
	        popupWindow.setFocusable(true);

	        // A non-null background drawable is what lets outside touches and the back key dismiss
	        // a PopupWindow on older Android releases.
	        popupWindow.setBackgroundDrawable(new BitmapDrawable());
	        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);	        	        
	 }
	
	/**
	 * 请求列表数据或退出产品
	 */
	final void requestProjects(int type) {
		// 104 asks for the first page, 105 for the next page after lastId, 1 exits the plan in
		// planId; any other value sends nothing.
		switch (type) {
			// 取得列表数据
	        case 104:
			case 105:
	        	try {
					RequestParams params = new RequestParams();  
			        params.addQueryStringParameter("userId", userId);
			        // The login token goes under this fixed parameter name in both requests.
			        params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", (
			        		(MyApplication)((UserFinancialActivity) activity).getApplication()).getLoginToken());
					
					// List queries always send type "2".
					params.addQueryStringParameter("type", "2");		
					if (105 == type) {
						
						params.addQueryStringParameter("lastId", this.lastId);
					}
					
					// A new HttpUtils per request; the type is passed to the callback so the reply
					// handling knows whether to replace or append.
					new HttpUtils().send(HttpMethod.POST, 
							"https://www.finance-app.example/app/user/financial/userProject.htm",
							params, 
							new HoldProjectResponseCallback(this, type)
							);
				
				} catch (Exception e) {
					LogUtils.logException(e);
				}
				break;
	        // 退出产品
	        case 1:
	        	try {
					RequestParams params = new RequestParams();  
			        params.addQueryStringParameter("userId", userId);
			        params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", (
			        		(MyApplication)((UserFinancialActivity) activity).getApplication()).getLoginToken());					
					params.addQueryStringParameter("planId", this.planId);		
					// String.valueOf renders the Boolean as "true" or "false", or "null" when it
					// was never assigned.
					params.addQueryStringParameter("flag", String.valueOf(this.exitFlag));
					
					new HttpUtils().send(HttpMethod.POST, 
							"https://www.finance-app.example/app/user/financial/exitProject.htm",
							params, 
							new HoldProjectDataCallback(this)
							);
				
				} catch (Exception e) {
					LogUtils.logException(e);
				}			                
	        	break;
	        default:
	        	break;
		}
		     
	}

	/**
	 * 处理列表数据的返回结果
	 */
	static void handleProjectsResult(HoldProjectFragment fragment, int type) {
		try {
			// Sent before any parsing, so it goes out for successful, failed and erroring replies
			// alike.
			fragment.handler.sendEmptyMessage(103);
			if (104 == type) {
				// A first-page reply replaces the list; a next-page reply keeps existing items and
				// appends.
				fragment.projects.clear();
				fragment.adapter.updateItems(fragment.projects);
			}
			if (fragment.projectResult != null && !"".equals(fragment.projectResult)) {
				if ("1".equals(fragment.projectResult.get("resultCode"))) {
					// Each element is a map of strings; a missing or non-list planInfos throws and
					// is logged by the outer catch.
					List list = (List) fragment.projectResult.get("planInfos");
					for (int i = 0; i < list.size(); i++) {
						Map map = (Map) list.get(i);
						PlanInfo planInfo = new PlanInfo();
						planInfo.setPlanId(StringUtils.valueOf(map.get("id")));
						planInfo.setTitle(StringUtils.valueOf(map.get("title")));
						planInfo.setBuyAmount(StringUtils.valueOf(map.get("buyMoney")));
						planInfo.setMonthPrincipal(StringUtils.valueOf(map.get("monthMoney")));
						planInfo.setExpectedPrincipal(StringUtils.valueOf(map.get("notMoney")));
						planInfo.setLockTime(StringUtils.valueOf(map.get("jkTime")));
						planInfo.setRemainingNper(StringUtils.valueOf(map.get("num")));
						planInfo.setNextDate(StringUtils.valueOf(map.get("nextDay")));
						planInfo.setEarningsWay(StringUtils.valueOf(map.get("earningsWay")));
						planInfo.setType(StringUtils.valueOf(map.get("type")));
						planInfo.setDiscount(StringUtils.valueOf(map.get("txAmount")));
						planInfo.setIsDay(StringUtils.valueOf(map.get("isDay")));
						fragment.projects.add(planInfo);
					}
					// Only an isMore of exactly "1" leaves more pages to fetch.
					if ("1".equals(fragment.projectResult.get("isMore"))) {
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.adapter.updateItems(fragment.projects);
					// Returning here skips the failure toast below.
					return;
				}
				ToastUtils.showToastRes(fragment.activity, R.string.request_failed);
				// The login screen opens only when resultMsg matches this text exactly.
				if ("您还未登录或会话已过期，请重新登录"
						.equals((String) fragment.projectResult.get("resultMsg"))) {
					Intent intent = new Intent(fragment.activity, LoginActivity.class);
					fragment.activity.startActivity(intent);
				}
			} else {
				ToastUtils.showToastRes(fragment.activity, R.string.request_no_data);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * 处理退出产品的返回结果
	 */
	static void handleExitResult(HoldProjectFragment fragment) {
		try {
			// Cleared first so the flag is reset even when the reply is empty or parsing fails.
			fragment.requesting = false;
			if (fragment.exitResult != null && !"".equals(fragment.exitResult)) {
				if ("1".equals(fragment.exitResult.get("resultCode"))) {
					ToastUtils.showToastRes(fragment.activity, R.string.exit_project_success);
					// After a successful exit the list is reloaded from the first page.
					fragment.requestProjects(104);
				} else {
					// The server's message is shown as-is, then checked for the session-expired
					// text.
					String message = (String) fragment.exitResult.get("resultMsg");
					ToastUtils.showToast(fragment.activity, message);
					if ("您还未登录或会话已过期，请重新登录".equals(message)) {
						Intent intent = new Intent(fragment.activity, LoginActivity.class);
						fragment.activity.startActivity(intent);
					}
				}
			} else {
				ToastUtils.showToastRes(fragment.activity, R.string.request_no_data);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
	
	public final void showExitPopup(int position) {
	    
		PlanInfo planInfo = this.adapter.getItemAt(position);
		this.planId = planInfo.getPlanId();			
		String planType = planInfo.getType();
		// Only plans of type "4" get the exit popup.
		if (! "4".equals(planType))
		    return;
		
		String projectStatus = planInfo.getEarningsWay();	
		String dayFlag = planInfo.getIsDay();
		// 按日计息的一次性还本付息产品，只提供确认和取消
		if (RepaymentMode.YCXHBFX.name().equals(projectStatus) && "S".equals(dayFlag)) {
		    this.confirmButton.setText("确认");
	        this.cancelButton.setText("取消");
	        this.cancelButton.setBackgroundColor(ToastUtils.getColor2(activity, R.color.TextHeadColor));
	        this.canExit = true;
		}
		// 其他产品，还是分成下月退出和立即退出
		else {
    		// Here the two buttons offer immediate or next-month termination instead of
    		// confirm/cancel.
    		this.confirmButton.setText("立即终止");
            this.cancelButton.setText("下月终止");
            this.cancelButton.setBackgroundColor(ToastUtils.getColor2(activity, R.color.TimeColor));
            this.canExit = false;
		}
		
		if (this.popupWindow != null) {
		    try {
                // An already open popup is not shown again.
                if (! this.popupWindow.isShowing()) {
                    this.popupWindow.showAtLocation(this.listView, Gravity.CENTER, 0, 0);
                    
                    WindowManager.LayoutParams wl = ((UserFinancialActivity) activity).getWindow().getAttributes();
                     // Dims the activity window to half opacity while the popup is up.
                     wl.alpha = 0.5f; // 这里设置透明度
                     ((UserFinancialActivity) activity).getWindow().setAttributes(wl);                     
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
		}
		
	}

	/**
	 * 关闭弹出层
	 */
	static void dismissPopup(PopupWindow window) {
		try {
			// No-op for a null or hidden window; dismiss errors are logged.
			if (window != null && window.isShowing()) {
				window.dismiss();
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
