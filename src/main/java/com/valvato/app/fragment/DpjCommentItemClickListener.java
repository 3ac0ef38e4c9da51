/*
 * Opens GoodDetailActivity for a tapped comment row. It puts the getPhone() value of the comment
 * at that position under "id" in a Bundle, which is passed as the "initValues" extra.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valvato.app.activity.GoodDetailActivity;

final class DpjCommentItemClickListener implements AdapterView.OnItemClickListener {
    DpjCommentItemClickListener(DpjCommentFragment fragment) {
        this.fragment = fragment;
    }

    final DpjCommentFragment fragment;

    // ================================================================================
    // methods
    // ================================================================================

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        Intent intent = new Intent(fragment.context, GoodDetailActivity.class);
        Bundle bundle = new Bundle();
        // The click position is used directly as an index into the fragment's comments list.
        bundle.putString("id",
                fragment.comments.get(position).getPhone());
        // The receiver finds the value under "id" inside the "initValues" Bundle, not as a
        // top-level extra.
        intent.putExtra("initValues", bundle);
        fragment.context.startActivity(intent);
    }

}
