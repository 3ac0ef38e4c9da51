/*
 * Opens GoodDetailActivity for a tapped order, putting the id of that order's first good under
 * "id" in a Bundle sent as the "initValues" extra.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valvato.app.activity.GoodDetailActivity;

final class CancleOrdersItemClickListener implements AdapterView.OnItemClickListener{
    final CancleOrdersFragment fragment;

    CancleOrdersItemClickListener(CancleOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(fragment.activity,GoodDetailActivity.class);
        Bundle b=new Bundle();
        // Requires the order at this position to have at least one good; nothing here catches the
        // exception get(0) throws on an empty list.
        b.putString("id", fragment.ordersAdapter.getOrder(position).getGoods().get(0).getGoodId());
        intent.putExtra("initValues",b);
        fragment.activity.startActivity(intent);
    }

}
