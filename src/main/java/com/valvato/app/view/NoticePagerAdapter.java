/*
 * Supplies the banner pager with one ImageView per page, created on demand and removed when the
 * pager destroys the page. Pages map onto Notice's items by modulo, so the pager can keep moving
 * forward without reaching an end. Each image loads its item's download url through the notice's
 * image loader, or shows a bundled drawable when there is none. Taps go to
 * NoticeItemClickListener.
 */
package com.valvato.app.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;

/**
 * Adapter with a virtual page count of Integer.MAX_VALUE. Each position maps to an item by
 * position % count.
 */
public class NoticePagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the ImageView itself, so identity decides the match.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ImageView imageView = new ImageView(notice.context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        String url = null;
        // Guards the modulo against division by zero when the list is empty.
        if (notice.count != 0) {
            url = notice.items.get(position % notice.count).getImageDownloadURL();
        }

        if (StringUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.xc_yqbgdq);
        } else {
            notice.imageLoader.display(imageView, url);
        }

        // The listener receives the virtual position, not the item index.
        imageView.setOnClickListener(new NoticeItemClickListener(this, position));

        ((ViewPager) container).addView(imageView, 0);
        return imageView;
    }

	final Notice notice;

	public NoticePagerAdapter(Notice notice) {
		this.notice = notice;
	}
}
