/*
 * Drives YpjCommentFragment's list loads. a() calls loadComments(104). b() sets lastId from the
 * phone value of the last loaded comment and calls loadComments(105). Both post code 103 to the
 * handler instead when there is no network, and b() also does so when hasMore is false.
 */
package com.valvato.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

final class YpjCommentRefreshListener implements k<ListView>
{
	final YpjCommentFragment fragment;
	
	YpjCommentRefreshListener(YpjCommentFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void a()
	{
		try
		{
			if (!StringUtils.isEmpty(fragment.defaultText))
			{
					// The label shows the time of the previous a() call, so defaultText must be
					// read before it is overwritten with the current time below.
					fragment.refreshListView.a("上次更新：" + fragment.defaultText);
			}
			fragment.defaultText = StringUtils.formatDate(new Date());
			// 检查网络
			if(!StringUtils.isNetworkAvailable(fragment.activity)){
				ToastUtils.showToastRes(fragment.activity, R.string.toast_status_error_net);
				fragment.handler.sendEmptyMessage(103);
			} else {
				fragment.loadComments(104);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void b()
	{
		try
		{
			if(fragment.hasMore){
				// 检查网络
				if(!StringUtils.isNetworkAvailable(fragment.activity)){
					ToastUtils.showToastRes(fragment.activity, R.string.toast_status_error_net);
					fragment.handler.sendEmptyMessage(103);
				} else {
					// With an empty comment list, lastId keeps its previous value.
					if(fragment.comments.size() > 0){
						fragment.lastId = fragment.comments.get(fragment.comments.size()-1).getPhone();
					}
					fragment.loadComments(105);
				}
			}else{
				ToastUtils.showToastRes(fragment.activity, R.string.toast_no_more_data);
				fragment.handler.sendEmptyMessage(103);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
