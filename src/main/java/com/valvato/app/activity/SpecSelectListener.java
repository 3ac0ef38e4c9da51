/*
 * Marks the clicked attribute button as the only selected one in attributeFlowLayout and records
 * its label.
 */
package com.valvato.app.activity;

import android.view.View;
import android.widget.Button;

import com.valvato.app.R;

final class SpecSelectListener implements View.OnClickListener {
    final GoodDetailActivity activity;

    SpecSelectListener(GoodDetailActivity goodDetailActivity) {
    	activity = goodDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Every child is reset to the unselected background first, so an earlier choice is
        // cleared.
        for (int i = 0; i < activity.attributeFlowLayout.getChildCount(); i++) {
            activity.attributeFlowLayout.getChildAt(i).setBackgroundResource(R.drawable.shape_content_empty);
        }

        view.setBackgroundResource(R.drawable.shape_content_empty_selected);
        // The clicked view must be a Button; its text becomes selectedAttribute and is shown in
        // sizeView.
        activity.selectedAttribute = ((Button) view).getText().toString();
        activity.sizeView.setText(activity.selectedAttribute);

    }
}
