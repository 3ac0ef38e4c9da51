/*
 * Image carousel header that finds its pager, dot row and title in a given view and sizes the root
 * to 3/7 of the screen width. A handler starts a delayed message for auto scrolling. setItems
 * rebuilds one dot per item, with the first dot highlighted, then attaches a fresh adapter and
 * page listener that both get this object. The adapter, listener and handler share the items,
 * dots, count and pager through package-private fields.
 */
package com.valvato.app.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.valvato.app.R;
import com.valvato.app.model.ShufflingImage;
import com.valvato.app.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public final class Notice {
    public RelativeLayout root;
    ViewPager viewPager;
    TextView titleView;
    ImageView[] dots;// 指示点
    List<ShufflingImage> items;
    private LinearLayout dotContainer;// 指示点容器
    Context context;
    int count;
    BitmapUtils imageLoader;
    /**
     * Built with this object so the handler can reach the pager and count.
     */
    Handler handler = new AutoScrollHandler(this);

    public Notice(Context context, View view, List<ShufflingImage> items) {
        this.context = context;
        this.imageLoader = ImageUtils.getBitmapUtils(context.getApplicationContext());
        root = (RelativeLayout) view.findViewById(R.id.homepageView);
        viewPager = (ViewPager) view.findViewById(R.id.homepageViewVp);
        dotContainer = (LinearLayout) view.findViewById(R.id.layout_dot);
        titleView = (TextView) view.findViewById(R.id.homepageText);

        DisplayMetrics dm = new DisplayMetrics();
        ((FragmentActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        float screenDensity = dm.density;
        // For example, a 1080 px wide screen gives a 462 px tall carousel, since integer division
        // truncates.
        int height = screenWidth * 3 / 7;
        // LinearLayout params assume the root's parent is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        root.setLayoutParams(params);

        // Posted before setItems, but setItems runs at once in this constructor, so items exist
        // before the 4 s delay ends.
        handler.sendEmptyMessageDelayed(0, 4000);// 延时4秒启动自动滚动
        setItems(items);
    }

    public final void setItems(List<ShufflingImage> items) {
        // A null list becomes an empty one, so count is 0 and no dots are added.
        if (items == null) {
            this.items = new ArrayList<ShufflingImage>();
        } else {
            this.items = items;
        }
        ImageView pointImage;
        count = this.items.size();
        dots = new ImageView[count];
        // Old dots are removed first, so calling this again does not stack dot rows.
        dotContainer.removeAllViews();
        // 添加定位点
        for (int i = 0; i < count; i++) {
            pointImage = new ImageView(context);

            // 15×15 raw pixels with a 10 px right gap; these are not scaled by density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.setMargins(0, 0, 10, 0);
            pointImage.setLayoutParams(params);

            dots[i] = pointImage;
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.xc_circle_white);
            } else {
                dots[i].setBackgroundResource(R.drawable.xc_circle_black);
            }

            dotContainer.addView(pointImage);
        }

        // 设置适配器
        viewPager.setAdapter(new NoticePagerAdapter(this));
        viewPager.setOnPageChangeListener(new NoticePageChangeListener(this));
        // The start page is count*100, e.g. 500 for five items; it is a multiple of count, and for
        // an empty list it is 0.
        viewPager.setCurrentItem(count * 100);
    }

}
