/*
 * Each click shows a fixed-text toast through the fragment's context and changes no state.
 */
package com.valvato.app.fragment;

import android.view.View;

import com.valvato.app.utils.ToastUtils;

final class FinancialClickListener implements View.OnClickListener {

    FinancialClickListener(FinancialFragment fragment) {
        this.fragment = fragment;
    }

    final FinancialFragment fragment;

    @Override
    public final void onClick(View v) {
        ToastUtils.showToast(fragment.context, "分类筛选");
    }
}
