/*
 * Starts TradeRecordDetailActivity for a tapped row of RecordRedemptionFragment. It takes the
 * TradeRecord from the fragment's adapter at the clicked position and packs it, with the flag 2,
 * into a Bundle under the extra key initValues.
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
final class RecordRedemptionItemClickListener implements AdapterView.OnItemClickListener {

    final RecordRedemptionFragment fragment;

    RecordRedemptionItemClickListener(RecordRedemptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TradeRecord record = fragment.adapter.getItemAt(position);
        Intent intent = new Intent(fragment.context, TradeRecordDetailActivity.class);
        Bundle initValues = new Bundle();
        initValues.putSerializable("tradeRecord", record);
        // The buy and transfer item listeners pass 1 and 3 under this key.
        initValues.putInt("flag", 2);
        intent.putExtra("initValues", initValues);
        fragment.startActivity(intent);
    }
}
