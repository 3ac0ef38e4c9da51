/*
 * Shows comment entries as rows of the item_goods_group layout, each with a score icon, user name,
 * comment time, content and an optional grid of attached images. Lists arrive through the
 * constructor or updateItems and pass through setItems. getView recycles rows through a
 * GoodsGroupHolder tag and builds a nested ImageAdapter for each row that has images. Binding
 * errors are passed to LogUtils.logException, and the row view is still returned.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.valvato.app.R;
import com.valvato.app.model.CommentShowInfo;
import com.valvato.app.model.Image;
import com.valvato.app.utils.ImageUtils;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class GoodsGroupAdapter extends BaseAdapter {
    private BitmapUtils imageLoader;
    private Context context;
    private LayoutInflater inflater;
    private List<CommentShowInfo> items;

    public GoodsGroupAdapter(Context context,
                             List<CommentShowInfo> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        setItems(items);
        this.imageLoader = ImageUtils.getBitmapUtils(context
                .getApplicationContext());
    }

    /**
     * 设置的items
     *
     * @param items
     */
    private void setItems(List<CommentShowInfo> items) {
        // Null becomes an empty list so getCount and getView never dereference null; otherwise the
        // caller's list is held by reference.
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<CommentShowInfo>();
        }
    }

    /**
     * 获取个数
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * 获取当前的对象
     */
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * 根据单元id
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            GoodsGroupHolder holder = null;

            // Views are looked up only when a row is first inflated; the holder stored as the tag
            // lets recycled rows skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_goods_group,
                        null);
                holder = new GoodsGroupHolder();
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.temp_img_question_logo);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.temp_tv_question_nickname);
                holder.timeView = (TextView) convertView
                        .findViewById(R.id.temp_tv_question_time);
                holder.priceView = (TextView) convertView
                        .findViewById(R.id.temp_tv_question);
                holder.countView = (TextView) convertView
                        .findViewById(R.id.temp_tv_answer);
                holder.goodsGrid = (GridView) convertView
                        .findViewById(R.id.temp_img_question);

                convertView.setTag(holder);
            } else {
                holder = (GoodsGroupHolder) convertView.getTag();
            }

            // 获取bean设置界面
            CommentShowInfo item = items.get(position);
            // The score string picks the icon: "1" and "2" each have their own drawable, "3" and
            // "4" share one, and any other value falls to the default; a null score throws here,
            // and the exception is logged with the rest of the row left unbound.
            if (item.getScore().equals("1")) {
                holder.imageView.setImageResource(R.drawable.close_normal);
            } else if (item.getScore().equals("2")) {
                holder.imageView.setImageResource(R.drawable.open_normal);
            } else if (item.getScore().equals("3")) {
                holder.imageView.setImageResource(R.drawable.uvhh_normal);
            } else if (item.getScore().equals("4")) {
                holder.imageView.setImageResource(R.drawable.uvhh_normal);
            } else {
                holder.imageView.setImageResource(R.drawable.good_normal);
            }
            holder.nameView.setText(StringUtils.valueOf(item.getUname()));
            holder.timeView.setText(StringUtils.formatDate(new Date(item
                    .getCommentTime())));
            holder.priceView.setText(StringUtils.valueOf(item.getContent()));
            // The answer count view is hidden for every comment row.
            holder.countView.setVisibility(View.GONE);
            List<Image> image = item.image;
            // Rows without images hide the grid, so a recycled row never shows the previous
            // entry's pictures; rows with images get a fresh ImageAdapter on every bind.
            if (image != null && image.size() > 0) {
                holder.goodsGrid.setVisibility(View.VISIBLE);
                ImageAdapter imageAdapter = new ImageAdapter(this.context, image);
                holder.goodsGrid.setAdapter(imageAdapter);
            } else {
                holder.goodsGrid.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        return convertView;
    }

    /**
     * 更新items
     *
     * @param items
     */
    public void updateItems(List<CommentShowInfo> items) {
        // Swaps the backing list and notifies the list so visible rows rebind.
        setItems(items);

        notifyDataSetChanged();
    }
}
