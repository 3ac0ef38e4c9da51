/*
 * Opens MyCommentDetailActivity for one review item. The ShippingAddress captured at bind time is
 * put as a Serializable under "orderGoods" in a Bundle, and that Bundle is sent as the
 * "initValues" extra, so the receiving screen has to read both keys in that nesting.
 */
package com.valvato.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.activity.MyCommentDetailActivity;
import com.valvato.app.model.ShippingAddress;

/**
 * 评论按钮 详情页
 */
final class CommentDetailClickListener implements View.OnClickListener {
    private final ShippingAddress comment;
	final CommentAdapter owner;

    CommentDetailClickListener(CommentAdapter adapter, ShippingAddress comment) {
    	this.owner = adapter;
    	this.comment = comment;
    }
    
    @Override
    public void onClick(View v) {
    	Intent mIntent = new Intent(owner.context, MyCommentDetailActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("orderGoods", comment); //传递订单商品
		mIntent.putExtra("initValues", mBundle);
		owner.context.startActivity(mIntent);
    }
}
