/*
 * Handles a tap on a bank card row's icon by casting the adapter's context to MyBankCardActivity
 * and asking it to show the delete dialog for the position captured at bind time.
 */
package com.valvato.app.adapter;

import android.view.View;

import com.valvato.app.activity.MyBankCardActivity;

/**
 * 删除列表项目点击事件
 */
final class BankCardClickListener implements View.OnClickListener {
    private final int position;
	final BankCardAdapter owner;

    BankCardClickListener(BankCardAdapter adapter, int position) {
    	this.owner = adapter;
    	this.position = position;
    }
    
    @Override
    public void onClick(View v) {
    	((MyBankCardActivity) owner.context).showDeleteDialog(this.position);
    }
}
