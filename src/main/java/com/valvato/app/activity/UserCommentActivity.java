/*
 * Shows the user's comments in two tabs, each backed by its own fragment in fragment_container:
 * dpjTabText loads DpjCommentFragment and ypjTabText loads YpjCommentFragment. currentIndex
 * records the selected tab. moveCursor slides the half-width indicator and then updates
 * currentIndex. onResume builds a new fragment for currentIndex each time, so returning to the
 * screen shows the same tab with a new instance. The view bound to R.id.anchor and the back key
 * both simply close the activity.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.base.BaseFragmentActivity;
import com.valvato.app.fragment.DpjCommentFragment;
import com.valvato.app.fragment.YpjCommentFragment;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ToastUtils;

public class UserCommentActivity extends BaseFragmentActivity{
	/**
	 * dpjTab is bound to R.id.anchor and only finishes the activity.
	 */
	private TextView dpjTab,titleView;
	public DpjCommentFragment dpjFragment;
	public YpjCommentFragment ypjFragment;
	private ImageView cursor;
	/**
	 * 0 for the dpj tab and 1 for the ypj tab; moveCursor is the only method that changes it.
	 */
	private int currentIndex=0;
	TextView dpjTabText,ypjTabText;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usercomment);
		try{
			dpjTab=(TextView)findViewById(R.id.anchor);
			titleView=(TextView)findViewById(R.id.tv_title);
			dpjTabText=(TextView)findViewById(R.id.tab_dpj);
			ypjTabText=(TextView)findViewById(R.id.tab_ypj);
			cursor=(ImageView)findViewById(R.id.cursor);
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			float d = dm.density;
			// The indicator is half the screen wide and 5 dp tall, so a 1080-pixel screen at
			// density 3 gives 540 by 15 pixels.
			int w = getResources().getDisplayMetrics().widthPixels/2;
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(w,(int)(5*d));
			rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			cursor.setLayoutParams(rp);	
			// currentIndex is already 0, so this move runs from 0 to 0 and only pins the indicator
			// at the first tab.
			moveCursor(0);
		}catch(Exception e){
			LogUtils.logException(e);
		}		
		try{
			// onResume runs right after onCreate and replaces this fragment with a new one for
			// currentIndex.
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			titleView.setText(R.string.user_comments2);
			dpjFragment = new DpjCommentFragment();
			ft.add(R.id.fragment_container, dpjFragment);
			ft.commit();
		}catch(Exception e){
			LogUtils.logException(e);
		}
		try{
			dpjTab.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					finish();
				}				
			});
			dpjTabText.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
					titleView.setText(R.string.user_comments2);
					dpjFragment = new DpjCommentFragment();
					ft.replace(R.id.fragment_container, dpjFragment);
					// The back key goes to onKeyDown, which finishes the activity instead of
					// popping these back stack entries.
					ft.addToBackStack(null);
					ft.commit();
					// The move runs before the colour swap; both leave the selected tab at index
					// 0.
					moveCursor(0);
					dpjTabText.setTextColor(ToastUtils.getColor2(context, R.color.title_text_select_color));
			        ypjTabText.setTextColor(ToastUtils.getColor2(context, R.color.title_text_color));
				}				
			});
			ypjTabText.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
					titleView.setText(R.string.user_comments2);
					ypjFragment = new YpjCommentFragment();
					ft.replace(R.id.fragment_container, ypjFragment);					
					ft.addToBackStack(null);
					ft.commit();	
					moveCursor(1);
					ypjTabText.setTextColor(ToastUtils.getColor2(context, R.color.title_text_select_color));
					dpjTabText.setTextColor(ToastUtils.getColor2(context, R.color.title_text_color));
				}				
			});
		}catch(Exception e){
			LogUtils.logException(e);
		}
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// A new fragment replaces the current one on every resume, so the selected tab is rebuilt
		// from scratch.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		titleView.setText(R.string.user_comments2);
		if(currentIndex==1){
			ypjFragment = new YpjCommentFragment();
			ft.replace(R.id.fragment_container, ypjFragment);
		}else{
			dpjFragment = new DpjCommentFragment();
			ft.replace(R.id.fragment_container, dpjFragment);
		}
		ft.commit();
		moveCursor(currentIndex);
		dpjTabText.setTextColor(ToastUtils.getColor2(context, currentIndex==0?R.color.title_text_select_color:R.color.title_text_color));
        ypjTabText.setTextColor(ToastUtils.getColor2(context, currentIndex==1?R.color.title_text_select_color:R.color.title_text_color));
	}
	
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg){
			switch(msg.what){
			
			}
		}
	};
	
	// slides the tab indicator from the current tab to the given one
	final void moveCursor(int index){
		// The offsets are pixels from the indicator's layout position, so moving from tab 0 to tab
		// 1 with a 540-pixel indicator animates from 0 to 540.
		int one = cursor.getWidth()*currentIndex;
		int two = cursor.getWidth()*index;
		Animation animation = new TranslateAnimation(one, two, 0, 0);
		animation.setDuration(200);
		// The animation does not move the view's layout, so fillAfter is what keeps the indicator
		// at its end position.
		animation.setFillAfter(true);
		cursor.startAnimation(animation);
		// Updated after the offsets are computed, so the next move starts from this tab.
		currentIndex = index;
	}
	
	@Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        boolean flag = true;
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ){
        	finish();
            return true;
        }
        else flag = super.onKeyDown(keyCode,event);
        return flag;
    }

}
