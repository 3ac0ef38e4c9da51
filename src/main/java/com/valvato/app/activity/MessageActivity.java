/*
 * Shows the signed-in user's message list and lets one message be deleted after a confirmation
 * popup. onCreate builds the list, its adapter and the popup, registers the listeners and loads
 * the first page with code 104; onRestart loads it again. sendRequest posts a list request (104 or
 * 105) or a delete request (2) with a callback object. handleMessageList and handleDeleteResult
 * read the maps stored in responseData and deleteResult, so those must be filled before either is
 * called. A successful delete reloads the first page.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.adapter.NoticeAdapter;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.Message2;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageActivity extends BaseActivity{
	
	TextView backView;
	private TextView titleView;
	
	/**
	 * Holds the value of getToken() and is sent as the "userId" parameter on every request.
	 */
	private String userId;
	
	NoticeAdapter adapter;
	
	PullToRefreshListView refreshListView;
	private ListView messageListView;
	
	/**
	 * The same list instance is handed to the adapter: a 104 load clears it and a 105 load appends
	 * to it.
	 */
	List<Message2> messages;
	
	private ImageView closeView;
	private ImageView statusIcon;
	private TextView popupMessageText;
	private Button confirmButton;
	private Button cancelButton;
	PopupWindow popupWindow;
	
	/**
	 * Starts true and is overwritten by the "isMore" flag after each successful load.
	 */
	boolean hasMore = true;
	String emptyText = "";
	/**
	 * Sent as "id" with request code 2, so it must hold the target message before sendRequest(2)
	 * runs.
	 */
	String messageId;
	/**
	 * Only added to request code 105.
	 */
	String lastId;
	/**
	 * Set by markDeleting and cleared at the start of handleDeleteResult, whatever the result.
	 */
	boolean deleting = false;
	
	Map<String,Object> responseData;
	Map<String,Object> deleteResult;
	Handler handler = new MessageHandler ( this );
	
	void markDeleting(){
		deleting = true;
	}
	
    @Override  
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		
		// Each setup stage has its own try, so an exception is logged and the later stages still
		// run.
		try{
			backView = (TextView)findViewById(R.id.back);
			titleView = (TextView)findViewById(R.id.title);
			refreshListView = (PullToRefreshListView)findViewById(R.id.list_notice);
			messageListView = (ListView)refreshListView.j();
			
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			
			LayoutInflater inflater = LayoutInflater.from(this);
			View popupView = inflater.inflate(R.layout.popup_loading,null);
			closeView = (ImageView)popupView.findViewById(R.id.loading_close);
			statusIcon = (ImageView)popupView.findViewById(R.id.loading_status_icon);
			statusIcon.setVisibility(View.GONE);
			
			popupMessageText = (TextView)popupView.findViewById(R.id.loading_message);
			popupMessageText.setText("您确定删除该条消息吗？");
			confirmButton = (Button)popupView.findViewById(R.id.btn_confirm);
			confirmButton.setText("确认");
			cancelButton = (Button)popupView.findViewById(R.id.btn_cancel);
			cancelButton.setText("取消");
			
			// The popup is 200 px narrower than the screen, so a 1080-px-wide display gives an
			// 880-px popup.
			popupWindow = new PopupWindow(popupView,metric.widthPixels-200,LayoutParams.WRAP_CONTENT);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			// An empty background drawable is set together with outside-touchable so that touches
			// outside the popup can dismiss it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}catch(Exception e){
			LogUtils.logException(e);
		}
		try{
			titleView.setText(R.string.message_notice);
			userId = ((MyApplication)getApplication()).getToken();
			
			// The list is created before the adapter so both share one instance.
			messages = new ArrayList<Message2>();
			adapter = new NoticeAdapter(context,messages);
			messageListView.setAdapter(adapter);
			
			refreshListView.r();
			sendRequest(104);
		}catch(Exception e){
			LogUtils.logException(e);
		}
		try{
			backView.setOnClickListener( new MessageCloseClickListener( this ) );
			refreshListView.a( new MessagePullToRefreshListener( this ) );
			messageListView.setOnItemClickListener( new MessageItemClickListener( this ) );
			messageListView.setOnItemLongClickListener( new MessageItemLongClickListener( this ) );
			closeView.setOnClickListener( new MessageDeleteClickListener( this ) );
			confirmButton.setOnClickListener( new MessageActionClickListener( this ) );
			cancelButton.setOnClickListener( new MessageClearClickListener( this ) );
			popupWindow.setOnDismissListener( new MessagePopupDismissListener( this ) );
		}catch(Exception e){
			LogUtils.logException(e);
		}
	}
    
    @Override
    protected void onRestart() {
    	super.onRestart();
    	// Reloads the first page whenever the activity returns from being stopped.
    	sendRequest ( 104 );
    }
    
    // 2: delete a message, 104: load the first page, 105: load the next page
    final void sendRequest(int requestCode){
    	try{
    		RequestParams params;
    		switch(requestCode){
    		case 2:
    			params = new RequestParams();
    			params.addQueryStringParameter("userId",userId);
    			// Sends the application's login token under a fixed parameter name on the delete
    			// request; the list request does the same.
    			params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",((MyApplication)getApplication()).getLoginToken());
    			params.addQueryStringParameter("id",messageId);
    			new HttpUtils().send(HttpMethod.POST, "https://www.server.example/app/user/info/deleteMessage.htm", params , new MessageDeleteCallback( this ) );
    			break;
    		case 104:
    		case 105:
    			params = new RequestParams();
    			params.addQueryStringParameter("userId",userId);
    			params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",((MyApplication)getApplication()).getLoginToken());
    			// Only a 105 request sends lastId, so a 104 request fetches from the start.
    			if(105 == requestCode){
    				params.addQueryStringParameter("lastId",lastId);
    			}
    			new HttpUtils().send(HttpMethod.POST, "https://www.server.example/app/user/info/getUserMessage.htm", params , new MessageListCallback( this , requestCode) );
    			break;
    		// Any other code sends nothing.
    		default:
    			break;
    		}
    		
    	}catch(Exception e){
    		LogUtils.logException(e);
    	}
    }
    
    // Fills the list from the response stored in responseData
    void handleMessageList(int requestCode){
    	try{
    		// Handler message 103 is sent before parsing, whatever the outcome.
    		handler.sendEmptyMessage(103);
    		// A 104 load clears the list and the adapter before parsing, so a failed first-page
    		// load leaves the list empty. A 105 load keeps the current items.
    		if(104 == requestCode){
    			messages.clear();
    			adapter.updateItems(messages);
    		}
    		if(responseData!=null&&!"".equals(responseData)){
    			// resultCode is compared as the string "1". Any other value shows the data-error
    			// toast below.
    			if("1".equals(responseData.get("resultCode"))){
    				List list = (List)responseData.get("messages");
    				// Each entry map becomes one Message2, with every field converted by
    				// StringUtils.valueOf. For example, 10 shown items plus 5 returned entries on
    				// a 105 load gives 15 items.
    				for(int i=0;i<list.size();i++){
    					Map map = (Map)list.get(i);
    					Message2 message = new Message2();
    					message.setId(StringUtils.valueOf(map.get("id")));
    					message.setUserId(StringUtils.valueOf(map.get("userId")));
    					message.setTitle(StringUtils.valueOf(map.get("title")));
    					message.setSendTime(StringUtils.valueOf(map.get("sendTime")));
    					message.setStatus(StringUtils.valueOf(map.get("status")));
    					message.setContent(StringUtils.valueOf(map.get("content")));
    					messages.add(message);
    				}
    				String countText = "当前页数据条数：" + messages.size();
    				// hasMore is true only when "isMore" is exactly the string "1".
    				if("1".equals(responseData.get("isMore"))){
    					hasMore = true;
    				}else{
    					hasMore = false;
    				}
    				adapter.updateItems(messages);
    				return;
    			}
    			ToastUtils.showToastRes(context, R.string.data_error);
    			// The server's session-expired message opens LoginActivity after the error toast.
    			if("您还未登录或会话已过期，请重新登录".equals((String)responseData.get("resultMsg"))){
    				Intent intent = new Intent(context, LoginActivity.class);
    				context.startActivity(intent);
    			}
    		}else{
    			ToastUtils.showToastRes(context, R.string.network_error);
    		}
    	}catch(Exception e){
    		LogUtils.logException(e);
    	}
    }
    
    // Handles the response stored in deleteResult
    void handleDeleteResult(){
    	try{
    		// The flag is cleared first, so a later delete is not blocked even if parsing below
    		// throws.
    		deleting = false;
    		if(deleteResult!=null&&!"".equals(deleteResult)){
    			if("1".equals(deleteResult.get("resultCode"))){
    				ToastUtils.showToastRes(context, R.string.delete_success);
    				// On success the first page is reloaded, which replaces the whole list.
    				sendRequest(104);
    			}else{
    				// On failure the server's own resultMsg is shown as the toast text.
    				String resultMsg = (String)deleteResult.get("resultMsg");
    				ToastUtils.showToast(context, resultMsg);
    				if("您还未登录或会话已过期，请重新登录".equals(resultMsg)){
    					Intent intent = new Intent(context, LoginActivity.class);
    					context.startActivity(intent);
    				}
    			}
    		}else{
    			ToastUtils.showToastRes(context, R.string.network_error);
    		}
    	}catch(Exception e){
    		LogUtils.logException(e);
    	}
    }
    
    // Shows the popup centered and dims the window behind it
    void showPopup(PopupWindow window){
    	try{
    		// The isShowing check stops a second show from running the dimming step again.
    		if(window!=null&&!window.isShowing()){
    			window.showAtLocation(backView, 17, 0, 0);
    			WindowManager.LayoutParams attributes = getWindow().getAttributes();
    			// An alpha of 0.5 dims the activity window while the popup is open.
    			attributes.alpha = 0.5F;
    			getWindow().setAttributes(attributes);
    		}
    	}catch(Exception e){
    		LogUtils.logException(e);
    	}
    }
    
    /**
     * A null window or one that is already closed is a no-op. The method is static and acts only
     * on the window passed in.
     */
    static void dismissPopup(PopupWindow window){
    	try{
    		if(window!=null&&window.isShowing()){
    			window.dismiss();
    		}
    	}catch(Exception e){
    		LogUtils.logException(e);
    	}
    }
}
