/*
 * Shows one message passed in through the starting intent, with its title, formatted send time and
 * content. When the message's status equals MessageStatus.WD, it asks the server to update that
 * message's status. handleStatusResult then reads the response from resultMap and, on success,
 * lowers the unread count held in the shared UserInfo.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.enums.MessageStatus;
import com.valvato.app.model.Message2;
import com.valvato.app.model.UserInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;
import java.util.Map;

public class MessageDetailActivity extends BaseActivity{
	
	private TextView backView;
	private TextView titleView;
	
	private TextView titleText;
	private TextView timeText;
	private TextView contentText;
	
	/**
	 * Read from the intent's "initValues" bundle under the key "message"; it stays null when the
	 * bundle or the key is absent.
	 */
	private Message2 message;
	
	private String userId;
	UserInfo userInfo;
	
	Map<String,Object> resultMap;
	Handler handler = new MessageDetailHandler ( this );
	
    @Override  
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);
		
		try{
			backView = (TextView)findViewById(R.id.back);
			titleView = (TextView)findViewById(R.id.title);
			titleText = (TextView)findViewById(R.id.message_title);
			timeText = (TextView)findViewById(R.id.time);
			contentText = (TextView)findViewById(R.id.message_content);
			
		}catch(Exception e){
			LogUtils.logException(e);
		}
		try{
			Bundle bundle = getIntent().getBundleExtra("initValues");
			if(bundle!=null&&bundle.containsKey("message")){
				message = (Message2)bundle.getSerializable("message");
			}
			titleView.setText(R.string.message_notice);
			titleText.setText(message.getTitle());
			// sendTime must be a numeric string of epoch milliseconds; a value Long.parseLong
			// cannot read throws, is logged, and skips the rest of this block, including the
			// status request.
			timeText.setText(StringUtils.formatDate(new Date(Long.parseLong(message.getSendTime()))));
			contentText.setText(message.getContent());
			
			userId = ((MyApplication)getApplication()).getToken();
			userInfo = ((MyApplication)getApplication()).getUserInfo();
			
			// Unread messages are marked as read on the server
			if(MessageStatus.WD.name().equals(message.getStatus())){
				try{
					RequestParams params = new RequestParams();
					params.addQueryStringParameter("userId",userId);
					params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",((MyApplication)getApplication()).getLoginToken());
					params.addQueryStringParameter("id",message.getId());
					// handleStatusResult reads resultMap, so the response must be stored there
					// before it is called.
					new HttpUtils().send(HttpMethod.POST, "https://www.server.example/app/user/info/updateMessageStatus.htm", params , new MessageDetailRequestCallback( this ) );
				}catch(Exception e){
					LogUtils.logException(e);
				}
			}
			
		}catch(Exception e){
			LogUtils.logException(e);
		}
		try{
			backView.setOnClickListener( new MessageDetailBackClickListener( this ) );
		}catch(Exception e){
			LogUtils.logException(e);
		}
	}
    
    // Handles the status update response; on success the unread count drops by one
    void handleStatusResult(){
    	try{
    		if(resultMap!=null&&!"".equals(resultMap)){
    			if("1".equals(resultMap.get("resultCode"))){
    				// The unread count is kept as a string; for example, "3" becomes 2 and is
    				// stored back as "2" on the shared UserInfo.
    				int unreadCount = StringUtils.toInt(userInfo.getUnReadCount()) - 1;
    				userInfo.setUnReadCount(new StringBuilder(String.valueOf(unreadCount)).toString());
    			}else{
    				ToastUtils.showToastRes(context, R.string.data_error);
    				// When resultMsg is exactly the session-expired text, LoginActivity is started
    				// after the data error toast.
    				if("您还未登录或会话已过期，请重新登录".equals((String)resultMap.get("resultMsg"))){
    					Intent intent = new Intent(context, LoginActivity.class);
    					context.startActivity(intent);
    				}
    			}
    		}else{
    			// A null resultMap is treated as a network failure.
    			ToastUtils.showToastRes(context, R.string.network_error);
    		}
    	}catch(Exception e){
    		LogUtils.logException(e);
    	}
    }
}
