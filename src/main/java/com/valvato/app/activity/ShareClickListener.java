/*
 * Shares the current good through ShareUtils, using its name for both text arguments, its first
 * thumbnail's URL as the image and a detail page address built from the good id plus ".html".
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.model.Image;
import com.valvato.app.utils.ShareUtils;

final class ShareClickListener implements View.OnClickListener {
    final GoodDetailActivity activity;

    ShareClickListener(GoodDetailActivity goodDetailActivity) {
    	activity = goodDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        String s = activity.goodInfo.getGoodName();
        String s1 = activity.goodInfo.getGoodName();
        // thumbnails must hold at least one Image for this lookup.
        String s2 = ((Image) activity.thumbnails.get(0)).getUrl();
        String s3 = (new StringBuilder("http://m.shop.example/shop/detail/")).append(activity.goodInfo.getGoodId()).append(".html").toString();
        ShareUtils.share(activity.context.getApplicationContext(), activity.refreshHandler, s, s1, s2, activity.extraInfo, s3);
    }
}
