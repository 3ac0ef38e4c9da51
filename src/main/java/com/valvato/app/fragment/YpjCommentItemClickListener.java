/*
 * Opens GoodDetailActivity for the tapped comment. The comment's phone value is passed under "id"
 * in a Bundle, and that Bundle is stored in the intent under the extra key "initValues".
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valvato.app.activity.GoodDetailActivity;

final class YpjCommentItemClickListener implements AdapterView.OnItemClickListener
{
	final YpjCommentFragment fragment;
	
	YpjCommentItemClickListener(YpjCommentFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent=new Intent(fragment.activity, GoodDetailActivity.class);
		Bundle bundle=new Bundle();
		// The position is used directly as an index into fragment.comments.
		bundle.putString("id", fragment.comments.get(position).getPhone());
		intent.putExtra("initValues", bundle);
		fragment.activity.startActivity(intent);
	}
}
