/*
 * Opens TradeRecordDetailActivity for the tapped row of RecordBuyFragment's list. It passes the
 * adapter's TradeRecord at that position, together with the flag 1, inside a Bundle stored under
 * the extra key initValues.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valvato.app.activity.TradeRecordDetailActivity;
import com.valvato.app.model.TradeRecord;

/**
 * 子条目点击动作的监听器
 *
 */
final class RecordBuyItemClickListener implements AdapterView.OnItemClickListener {

    final RecordBuyFragment fragment;

    RecordBuyItemClickListener(RecordBuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TradeRecord record = fragment.adapter.getItemAt(position);
        Intent intent = new Intent(fragment.context, TradeRecordDetailActivity.class);
        Bundle initValues = new Bundle();
        initValues.putSerializable("tradeRecord", record);
        // The redemption and transfer item listeners put 2 and 3 under this same key.
        initValues.putInt("flag", 1);
        intent.putExtra("initValues", initValues);
        fragment.startActivity(intent);
    }
}
