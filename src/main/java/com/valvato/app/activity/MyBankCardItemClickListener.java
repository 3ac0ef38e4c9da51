/*
 * Opens UpdateBankCardActivity for the tapped card. It looks the card up in cardAdapter by list
 * position and passes it, with the activity's userInfo, as Serializable extras inside an
 * "initValues" Bundle.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valvato.app.model.BankCard;

final class MyBankCardItemClickListener
implements AdapterView.OnItemClickListener {
    final MyBankCardActivity activity;

    MyBankCardItemClickListener(MyBankCardActivity mybankcardactivity) {
        this.activity = mybankcardactivity;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        BankCard bankCard = this.activity.cardAdapter.getCard(position);
        Intent intent = new Intent(this.activity.context, UpdateBankCardActivity.class);
        Bundle bundle = new Bundle();
        // Because both values go through putSerializable, BankCard and the type of userInfo must
        // be Serializable.
        bundle.putSerializable("userInfo", this.activity.userInfo);
        bundle.putSerializable("bankCard", bankCard);
        intent.putExtra("initValues", bundle);
        this.activity.startActivity(intent);
    }
}
