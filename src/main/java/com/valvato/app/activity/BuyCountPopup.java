/*
 * Builds the full-screen quantity and attribute picker shown over the goods detail screen. The
 * constructor inflates the layout and stores each child view in fields of GoodDetailActivity, so
 * the activity and the listeners made here share the same view references through popup.activity.
 * The quantity field is seeded from colorView and the activity fills the attribute and spec areas
 * before the click, touch and text-change listeners are attached.
 */
package com.valvato.app.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.liangfeizc.flowlayout.FlowLayout;
import com.valvato.app.R;
import com.valvato.app.utils.LogUtils;

public final class BuyCountPopup extends PopupWindow {
    /**
     * Owner whose fields hold this popup's views; every listener reaches them through this field.
     */
    final GoodDetailActivity activity;

    public BuyCountPopup(GoodDetailActivity goodDetailActivity, Context context) {
    	super(context);
        activity = goodDetailActivity;
        try {
            activity.popupView = ((LayoutInflater)activity.context.getSystemService("layout_inflater")).inflate(R.layout.popup_select_good_attr, null);
            activity.popupImage = (ImageView)activity.popupView.findViewById(R.id.attr_image);
            activity.specNameView = (TextView)activity.popupView.findViewById(R.id.attr_name);
            activity.priceTextView = (TextView)activity.popupView.findViewById(R.id.attr_price);
            activity.popupImage.setOnClickListener(activity.clickListener);
            activity.priceHeaderView = (TextView)activity.popupView.findViewById(R.id.attr_cancel);
            activity.addCartButton = (Button)activity.popupView.findViewById(R.id.goodDetailInCart);
            activity.buyNowButton = (Button)activity.popupView.findViewById(R.id.goodDetailAtOnce);
            activity.quantityInput = (EditText)activity.popupView.findViewById(R.id.attr_quantity_input);
            activity.attributeFlowLayout = (FlowLayout)activity.popupView.findViewById(R.id.attr_flowLayout);
            activity.attributeContainer = (LinearLayout)activity.popupView.findViewById(R.id.attribute_container);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        // Each stage has its own try block, so an exception during inflation is logged and the
        // later stages still run.
        try {
            String s = activity.colorView.getText().toString();
            // The field is seeded before QuantityTextWatcher is added, so this setText does not
            // write back to colorView.
            activity.quantityInput.setText(s);
            String s1 = activity.quantityInput.getText().toString().trim();
            activity.quantityInput.setSelection(s1.length());
 
            setContentView(activity.popupView);
            // -1 is MATCH_PARENT for both sizes; focusable lets the quantity EditText take
            // keyboard input.
            setWidth(-1);
            setHeight(-1);
            setFocusable(true);
            setAnimationStyle(R.style.AnimationFade);
            setBackgroundDrawable(new ColorDrawable(0xb0000000));
            GoodDetailActivity.showAttributes(activity);
            GoodDetailActivity.showSpecInfo(activity);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        try {
            // A touch that reaches the root view dismisses the popup; exceptions while attaching
            // listeners are dropped without logging.
            activity.popupView.setOnTouchListener(new PopupTouchListener(this));
            activity.addCartButton.setOnClickListener(new QuantityMinusListener(this));
            activity.buyNowButton.setOnClickListener(new QuantityPlusListener(this));
            activity.priceHeaderView.setOnClickListener(new PopupCloseListener(this));
            activity.quantityInput.addTextChangedListener(new QuantityTextWatcher(this));
        } catch (Exception e) {

        }        
    }
}
