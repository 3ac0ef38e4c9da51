/*
 * Opens GoodDetailActivity for a tapped good. It passes the id of the adapter item at that
 * position as "id" in a Bundle under the "initValues" extra.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valvato.app.activity.GoodDetailActivity;

final class FinancialGoodItemClickListener implements
        AdapterView.OnItemClickListener {
    FinancialGoodItemClickListener(FinancialFragment fragment) {
        this.fragment = fragment;
    }

    final FinancialFragment fragment;

    // ================================================================================
    // methods
    // ================================================================================

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        Intent toDetail = new Intent(fragment.context, GoodDetailActivity.class);
        Bundle params = new Bundle();
        // The item is looked up through the fragment's listAdapter by the raw click position, with
        // no offset applied.
        params.putString("id",
                fragment.listAdapter.getItemAt(position).getId());
        // The receiver must read the "initValues" Bundle and then "id" from inside it.
        toDetail.putExtra("initValues", params);
        fragment.context.startActivity(toDetail);
    }

}
