/*
 * Lists after-sales service records as rows of the item_order_status layout, each with a code,
 * time, goods name, item count, status label and two buttons. The constructor and updateItems pass
 * the list through setItems, and getView recycles rows through an OrderStatusHolder tag. The
 * buttons do no work themselves: each click posts a Message to the Handler supplied by the caller.
 * The message carries the button code in what and the row position in both arg1 and the bundle.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.valvato.app.R;
import com.valvato.app.model.CustomerService;
import com.valvato.app.utils.ImageUtils;
import com.valvato.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public final class OrderStatusAdapter extends BaseAdapter {
    private BitmapUtils imageLoader;
    private Context context;
    /**
     * Receives every button click as a Message; it is used without a null check, so the caller
     * must supply one before any click.
     */
    Handler handler;

    private LayoutInflater inflater;
    private List<CustomerService> items;

    public OrderStatusAdapter(Context context, Handler handler,
                              List<CustomerService> items) {
        super();
        this.items = items;
        this.context = context;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageUtils.getBitmapUtils(context
                .getApplicationContext());
        setItems(items);
    }

    /**
     * 设置的items
     *
     * @param items
     */
    private void setItems(List<CustomerService> items) {
        // Null becomes an empty list; a non-null list is held by reference, not copied.
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<CustomerService>();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            OrderStatusHolder holder = null;

            // Only a fresh row is inflated and has its eight views looked up; recycled rows take
            // the holder from their tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_order_status, null);
                holder = new OrderStatusHolder();
                holder.countView = (TextView) convertView
                        .findViewById(R.id.tvCode);
                holder.timeView = (TextView) convertView
                        .findViewById(R.id.tvOrderTime);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.tvGoodName);
                holder.priceView = (TextView) convertView
                        .findViewById(R.id.tvGoodNum);
                holder.statusView = (TextView) convertView
                        .findViewById(R.id.tvState);

                holder.cancelView = (TextView) convertView
                        .findViewById(R.id.tvCancel);
                holder.actionView = (TextView) convertView
                        .findViewById(R.id.tvGoAction);

                holder.statusLayout = (RelativeLayout) convertView
                        .findViewById(R.id.rlState);

                convertView.setTag(holder);
            } else {
                holder = (OrderStatusHolder) convertView.getTag();
            }

            // 获取bean设置界面
            CustomerService item = items.get(position);

            holder.countView.setText(item.getCode());
            holder.timeView.setText(item.getTime());
            holder.nameView.setText(item.getGoodName());
            // The count is wrapped in a fixed label, so a count of 3 gives 共3件商品.
            holder.priceView.setText("共" + item.getGoodCount() + "件商品");

            // 复用的视图可能已隐藏操作按钮
            holder.actionView.setVisibility(View.VISIBLE);

            // Each known state code maps to a fixed label; only YQX and SHSB also hide the action
            // button, which is why it is made visible again just above.
            String state = item.getState();
            if ("DSH".equals(state)) {
                holder.statusView.setText("待审核");
            } else if ("DYJ".equals(state)) {
                holder.statusView.setText("待邮寄");
            } else if ("DQRSH".equals(state)) {
                holder.statusView.setText("待确认收货");
            } else if ("DCL".equals(state)) {
                holder.statusView.setText("待处理");
            } else if ("TKZ".equals(state)) {
                holder.statusView.setText("退款中");
            } else if ("YWC".equals(state)) {
                holder.statusView.setText("已完成");
            } else if ("YQX".equals(state)) {
                holder.statusView.setText("已取消");

                holder.actionView.setVisibility(View.GONE);
            } else if ("SHSB".equals(state)) {
                holder.statusView.setText("审核失败");

                holder.actionView.setVisibility(View.GONE);
            }

            // Listeners are recreated on every bind so a recycled row reports its current
            // position, not the one it was first built for; the cancel view sends what 11 and the
            // action view what 12.
            holder.cancelView.setOnClickListener(new ActionClickListener(11,
                    position));

            holder.actionView.setOnClickListener(new ActionClickListener(12,
                    position));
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
    public void updateItems(List<CustomerService> items) {
        setItems(items);

        notifyDataSetChanged();
    }

    /**
     * Click listener bound to one button code and one row position.
     */
    final class ActionClickListener implements View.OnClickListener {
        private int messageWhat;
        private int position;

        public ActionClickListener(int messageWhat, int position) {
            this.messageWhat = messageWhat;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Builds a new Message on each click with the button code in what, the position in
            // arg1, and the same position under the key position in the bundle, then posts it to
            // the adapter's handler.
            Message msg = new Message();
            msg.what = messageWhat;
            msg.arg1 = position;
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            msg.setData(bundle);

            handler.sendMessage(msg);
        }
    }
}
