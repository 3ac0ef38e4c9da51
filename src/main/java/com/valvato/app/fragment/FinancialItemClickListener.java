/*
 * Decides what a tap on a financial list row does, by fixed position. Position 9 starts
 * TomorrowAdvanceActivity, and position 8 only shows a toast. Every other position saves the
 * position in the "fPosition" shared preferences and then calls MyApplication.openTab(3).
 */
package com.valvato.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.valvato.app.MyApplication;
import com.valvato.app.activity.TomorrowAdvanceActivity;
import com.valvato.app.utils.ToastUtils;

final class FinancialItemClickListener implements AdapterView.OnItemClickListener {
    FinancialItemClickListener(FinancialFragment fragment) {
        this.fragment = fragment;
    }

    final FinancialFragment fragment;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // The checks compare fixed indexes, so changing the row order or count changes which rows
        // open the activity or the toast.
        if (9 == position) {
            Intent toMoreAdvance = new Intent(fragment.context,
                    TomorrowAdvanceActivity.class);
            fragment.startActivity(toMoreAdvance);
        } else if (8 == position) {
            ToastUtils.showToast(fragment.context, "暂无商品信息");
        } else {
            // commit() writes synchronously, so the position is stored before openTab(3) runs. For
            // example, tapping row 2 stores 2 under "position" in "fPosition".
            SharedPreferences.Editor editor = fragment.context.getSharedPreferences("fPosition",
                    Context.MODE_PRIVATE).edit();
            editor.putInt("position", position);
            editor.commit();
            fragment.getActivity().getApplication();
            MyApplication.openTab(3);
        }
    }
}
