/*
 * Opens GoodDetailActivity when an order row is tapped. It passes the good id of the order's first
 * goods entry as "id", inside a Bundle stored under the "initValues" extra.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valvato.app.activity.GoodDetailActivity;

final class DfkOrdersItemClickListener implements AdapterView.OnItemClickListener {
    DfkOrdersItemClickListener(DfkOrdersFragment fragment) {
        this.fragment = fragment;
    }

    final DfkOrdersFragment fragment;

    // ================================================================================
    // methods
    // ================================================================================

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        Intent intent = new Intent(fragment.context, GoodDetailActivity.class);
        Bundle bundle = new Bundle();
        // The order is taken from the adapter by position, and get(0) requires the order to hold
        // at least one goods entry. Further entries are not used.
        bundle.putString("id",
                fragment.adapter.getOrder(position).getGoods().get(0).getGoodId());
        // The receiver must read the "initValues" Bundle first and then "id" from it, since the id
        // is not a direct extra.
        intent.putExtra("initValues", bundle);
        fragment.context.startActivity(intent);
    }

}
