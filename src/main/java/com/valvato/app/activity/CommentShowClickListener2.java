/*
 * Opens CommentShowActivity for the current good on click, passing activity.goodInfo as a
 * Serializable under "goodInfo" inside the "initValues" extra bundle.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class CommentShowClickListener2 implements View.OnClickListener {
    final GoodDetailActivity activity;

    CommentShowClickListener2(GoodDetailActivity goodDetailActivity) {
    	activity = goodDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.context, CommentShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodInfo", activity.goodInfo);
        intent.putExtra("initValues", bundle);
        activity.startActivity(intent);
    }
}
