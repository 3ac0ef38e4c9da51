/*
 * Handles cart item actions and request results for GoodsCartActivity. Codes 11 to 15 act on the
 * item at the message's "position", changing activity fields and then sending a request, showing
 * the popup or opening a detail screen. 104/105 deliver the cart list and 119 to 121 update
 * results, each stored on the activity before a static helper renders it.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valvato.app.model.GoodCart;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Map;

final class GoodsCartHandler extends Handler {
    final GoodsCartActivity activity;

    GoodsCartHandler(GoodsCartActivity goodsCartActivity) {
    	activity = goodsCartActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
        	// Every message overwrites selectedIndex, including result messages; one without a
        	// "position" value gets 0 from the empty bundle.
        	activity.selectedIndex = message.getData().getInt("position");
            switch (message.what) {
            case 11:
            	activity.stateDifference = "1";
            	activity.sendRequest(119);
                break;

            case 12:
                // 12 and 13 put the new count into cartNum before request 120; e.g. a count of "3"
                // gives 4 for 12 and 2 for 13.
                int j = StringUtils.toInt(((GoodCart)activity.cartGoods.get(activity.selectedIndex)).getGoodCount());
                activity.cartNum = j + 1;
                activity.sendRequest(120);
                break;

            case 13:
                int i = StringUtils.toInt(((GoodCart)activity.cartGoods.get(activity.selectedIndex)).getGoodCount());
                // At a count of 1 or less, 13 shows a toast, pins cartNum at 1 and sends no
                // request.
                if (i > 1) {
                	activity.cartNum = i - 1;
                	activity.sendRequest(120);
                } else {
                    ToastUtils.showToast(activity.context, "\u6570\u91CF\u81F3\u5C11\u4E3A1");
                    activity.cartNum = 1;
                }
                break;

            case 14:
            	// 14 turns the shared popup into a delete confirmation: red title text (-65536),
            	// edit and delete texts relabelled, image and price hidden (8 is GONE).
            	activity.popupNameText.setText("\u786E\u5B9A\u8981\u5220\u9664\u8BA2\u5355\u5417\uFF1F");
            	activity.popupNameText.setTextColor(-65536);
            	activity.popupEditText.setText("\u53D6\u6D88");
            	activity.popupDeleteText.setText("\u786E\u5B9A");
            	activity.popupImage.setVisibility(8);
            	activity.popupPriceText.setVisibility(8);
            	GoodsCartActivity.showPopup(activity, activity.popupWindow);
                break;

            case 15:
                Intent intent = new Intent(activity.context, GoodDetailActivity.class);
                Bundle bundle = new Bundle();
                // 15 reads the good id from the adapter item at selectedIndex and opens its detail
                // screen with it under "id".
                bundle.putString("id", ((GoodCart)activity.cartAdapter.getItem(activity.selectedIndex)).getGoodId());
                intent.putExtra("initValues", bundle);
                activity.context.startActivity(intent);
                break;

            case 104:
            case 105:
            	activity.cartResult = (Map)message.obj;
                GoodsCartActivity.showCartList(activity);
                break;

            case 119:
            case 120:
            case 121:
            	// 119 to 121 are update results, all handled by handleUpdateResult.
            	activity.refreshResult = (Map)message.obj;
                GoodsCartActivity.handleUpdateResult(activity);
                break;
            }
        } catch (Exception e) {
        	LogUtils.logException(e);
        }
    }
}
