/*
 * Launches TradeRecordDetailActivity for the tapped row of RecordTransferFragment. It passes the
 * adapter's TradeRecord at that position as tradeRecord, and the flag 3, in a Bundle placed under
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
 * Item 点击事件监听器
 */
final class RecordTransferItemClickListener implements AdapterView.OnItemClickListener {

    final RecordTransferFragment fragment;

    RecordTransferItemClickListener(RecordTransferFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 显示 详情页
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TradeRecord record = fragment.adapter.getItemAt(position);
        Intent intent = new Intent(fragment.context, TradeRecordDetailActivity.class);
        Bundle initValues = new Bundle();
        initValues.putSerializable("tradeRecord", record);
        // The buy and redemption item listeners use 1 and 2 for this key.
        initValues.putInt("flag", 3);
        intent.putExtra("initValues", initValues);
        fragment.startActivity(intent);
    }
}
