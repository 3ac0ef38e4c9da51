/*
 * Shows the signed-in user's shopping cart. sendRequest is the single entry point for four server
 * calls, chosen by an int code: load list, change quantity, change selection state and delete.
 * Each call is posted with xUtils HttpUtils to a callback object built with the activity and the
 * code. showCartList rebuilds cartGoods from cartResult and redraws the totals, the select-all box
 * and the empty-cart view. handleUpdateResult reads refreshResult and, on success, reloads the
 * whole list rather than patching it locally. The edit, state and delete calls all act on the item
 * at selectedIndex, so that index must be set first.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.adapter.ProductAdapter;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.GoodCart;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsCartActivity extends BaseActivity {
	
	TextView editButton;
	
	/** title文字 */
	private TextView titleText;
	
	private TextView finishButton;
	
	private TextView selectAllText;
	
	private TextView hiddenText;
	
	/** 全选的复选框 */
	CheckBox selectAllCheckBox;
	
	/** 列表显示内容 */
	ListView cartListView;
	
	/** 总价 */
	TextView totalPriceText;
	
	/** 选中的商品的数量 */
	TextView selectedCountText;
	
	private TextView goodsTitleText;
	
	private TextView deleteAllButton;
	
	private RelativeLayout selectAllLayout;
	
	/** 内容区域 */
	RelativeLayout contentLayout;
	
	/** 底部区域 */
	LinearLayout bottomBar;
	
	/** 空的购物车显示区域 */
	LinearLayout emptyCartLayout;
	
	private TextView checkoutButton;
	
	private TextView hintText;
	
	/** popup弹出框图片 */
	ImageView popupImage;
	
	TextView popupNameText;
	
	TextView popupPriceText;
	
	TextView popupEditText;
	
	TextView popupDeleteText;
	
	private View popupCloseView;
	
	private View popupConfirmView;
	
	private int pageIndex = 1;
	
	/*******购物车变量定义********/
	/** 用户的id */
	private String userId;
    
    String cartType = "GWC";
    
    /** 购物车商品适配器 */
    ProductAdapter cartAdapter;
    
    /** 购物车里商品的信息 */
    List<GoodCart> cartGoods;
    
    /** 购物车信息结果 */
    Map<String, Object> cartResult;
    
    /** 当前选中的商品的位置 */
    int selectedIndex;
    
    /** 更新购物车商品的数量 */
    int cartNum;
    
    /**
     * Text copy of the reply's allPrices, rewritten each time showCartList renders a successful
     * reply.
     */
    String totalPrice;
    
    /**
     * Reply read by handleUpdateResult, which treats a resultCode of "1" as success.
     */
    Map<String, Object> refreshResult;
    
    /**
     * Sent unchanged as the difference parameter of the delete call, so it must be set before
     * sendRequest(121).
     */
    String deleteDifference;
    
    /**
     * Sent unchanged as the difference parameter of the state call, so it must be set before
     * sendRequest(119).
     */
    String stateDifference;
    
    /*******购物车变量定义结束*********/
	
	PopupWindow popupWindow;
	
	/**
	 * The same Handler instance is also passed to ProductAdapter, so the activity and its rows
	 * share one message target.
	 */
	Handler handler = new GoodsCartHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodcart);
		
		// Each setup stage has its own try block, so a failure here is logged and the later stages
		// still run, though they then see null fields.
		try {
			editButton = (TextView) findViewById(R.id.top_left_close);
			titleText = (TextView) findViewById(R.id.top_text);
			hintText = (TextView) findViewById(R.id.top_right_menu);
			hintText.setVisibility(View.GONE);
			finishButton = (TextView) findViewById(R.id.data_type);
			selectAllText = (TextView) findViewById(R.id.data_text);
			hiddenText = (TextView) findViewById(R.id.right_hider_text);
			hiddenText.setVisibility(View.GONE);
			selectAllCheckBox = (CheckBox) findViewById(R.id.checkbox);
			cartListView = (ListView) findViewById(R.id.listview);
			totalPriceText = (TextView) findViewById(R.id.count_text);
			selectedCountText = (TextView) findViewById(R.id.count_drop);
			goodsTitleText = (TextView) findViewById(R.id.cart_text);
			deleteAllButton = (TextView) findViewById(R.id.left_text);
			selectAllLayout = (RelativeLayout) findViewById(R.id.right_layout);
			contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
			bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
			emptyCartLayout = (LinearLayout) findViewById(R.id.cart_empty);
			checkoutButton = (TextView) findViewById(R.id.cart_submit);
			
			// Screen metrics are read only to size the popup below.
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);  
			
			// 创建popupWindow控件
			View view = LayoutInflater.from(this).inflate(R.layout.widget_pop, null); 
			popupImage = (ImageView) view.findViewById(R.id.pop_image);
			popupNameText = (TextView) view.findViewById(R.id.pop_name);
			popupPriceText = (TextView) view.findViewById(R.id.pop_price);
			popupEditText = (TextView) view.findViewById(R.id.pop_edit);
			popupDeleteText = (TextView) view.findViewById(R.id.pop_delete);
			popupCloseView = view.findViewById(R.id.pop_close);
			popupConfirmView = view.findViewById(R.id.pop_confirm);
			// The popup is as wide as the screen less 100 px: a 1080 px screen gives a 980 px
			// popup, and its height follows its content.
			popupWindow = new PopupWindow(view, dm.widthPixels-100, LayoutParams.WRAP_CONTENT);
			popupWindow.setOutsideTouchable(true);
			// The popup is focusable so it takes key and soft-input focus, and the resize mode
			// makes the keyboard shrink the layout rather than cover it.
			popupWindow.setFocusable(true);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
    	
		try {
			// The token kept in MyApplication is used as the userId parameter of every cart call.
			userId = ((MyApplication) this.getApplication()).getToken();
			editButton.setText(getResources().getString(R.string.edit));
			titleText.setText(getResources().getString(R.string.title_goodcart));
			finishButton.setText(getResources().getString(R.string.edit));
			selectAllText.setText(getResources().getString(R.string.title_goodcart));
			cartGoods = new ArrayList<GoodCart>();
			// The request is asynchronous, so cartGoods is still empty when the adapter below is
			// built around that same list.
			sendRequest(104);
			cartAdapter = new ProductAdapter(this, handler, cartGoods);
			cartListView.setAdapter(cartAdapter);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		
		
		try {
			// Every listener is built with this activity, which gives it access to the
			// package-visible fields and static helpers.
			editButton.setOnClickListener(new GoodsCartCloseClickListener(this));
			finishButton.setOnClickListener(new GoodsCartBackClickListener(this));
			selectAllCheckBox.setOnClickListener(new GoodsCartRefreshClickListener(this));
			deleteAllButton.setOnClickListener(new GoodsCartRetryClickListener(this));
			selectAllLayout.setOnClickListener(new GoodsCartSubmitClickListener(this));
			checkoutButton.setOnClickListener(new GoodsCartCartCountClickListener(this));
			popupEditText.setOnClickListener(new GoodsCartReloadClickListener(this));
			popupDeleteText.setOnClickListener(new GoodsCartTabClickListener(this));
			popupWindow.setOnDismissListener(new GoodsCartDismissListener(this));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// The token is re-read because LoginActivity may have stored a new one while this page was
		// stopped.
		userId = ((MyApplication) this.getApplication()).getToken();
		// With no token the reload is skipped, and the page keeps whatever list it last showed.
		if(!StringUtils.isEmpty(userId)) {
			sendRequest(105);
		}
	};
	
	/**
	 * 发送服务器请求
	 * @param postSign 请求类型
	 */
	final void sendRequest(int postSign) {
		// Unknown codes fall through to default and send nothing.
		switch (postSign) {
		case 120 : // 编辑购物车商品的数量
			try {
				RequestParams params = new RequestParams();
				params.addQueryStringParameter("userId", this.userId);
				params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", 
						((MyApplication) this.getApplication()).getLoginToken());
				// cartNum must already hold the new quantity. An out-of-range selectedIndex throws
				// in the get call before anything is sent; the exception is only logged.
				params.addQueryStringParameter("num", StringUtils.valueOf(cartNum));
				params.addQueryStringParameter("cartID", cartGoods.get(this.selectedIndex).getCartId());
				HttpUtils http = new HttpUtils();
				http.send(HttpMethod.POST, "https://www.app-host.example/app/shop/updateCartNum.htm", params, new GoodsCartDetailCallback(this, postSign));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
			break;
		case 105 : // 获取购物车列表
		// Codes 104 and 105 send the same request; only the code handed to the callback differs.
		case 104 :
			try {
				// The list is cleared before the request because showCartList appends rows.
				// Without this, each reload would duplicate the items.
				cartGoods.clear();
				RequestParams params = new RequestParams();
				params.addQueryStringParameter("userId", this.userId);
				params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", 
						((MyApplication) this.getApplication()).getLoginToken());
				HttpUtils http = new HttpUtils();
				http.send(HttpMethod.POST, "https://www.app-host.example/app/shop/listCartGoods.htm", 
						params, new GoodsCartInfoCallback(this, postSign));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
			break;
		case 119 : // 改变购物车某个商品状态
			try {
				RequestParams params = new RequestParams();
				params.addQueryStringParameter("userId", this.userId);
				params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", 
						((MyApplication) this.getApplication()).getLoginToken());
				// The item's selected flag is sent as held in the cached GoodCart, which is not
				// the server's live value.
				params.addQueryStringParameter("F06", cartGoods.get(selectedIndex).getGoodSelected());
				params.addQueryStringParameter("id", cartGoods.get(selectedIndex).getCartId());
				// allState comes from the last list reply, so cartResult must be non-null.
				// Otherwise the exception is caught and nothing is sent.
				params.addQueryStringParameter("allState", StringUtils.valueOf(cartResult.get("allState")));
				params.addQueryStringParameter("difference", stateDifference);
				HttpUtils http = new HttpUtils();
				http.send(HttpMethod.POST, "https://www.app-host.example/app/shop/updateCartState.htm", 
						params, new GoodsCartListCallback(this, postSign));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
			break;
		case 121 : // 删除购物车商品
			try {
				RequestParams params = new RequestParams();
				params.addQueryStringParameter("userId", this.userId);
				params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0", 
						((MyApplication) this.getApplication()).getLoginToken());
				// The item is deleted by the cart id of the row at selectedIndex.
				params.addQueryStringParameter("cartId", cartGoods.get(selectedIndex).getCartId());
				params.addQueryStringParameter("difference", deleteDifference);
				HttpUtils http = new HttpUtils();
				http.send(HttpMethod.POST, "https://www.app-host.example/app/shop/deleteCart.htm", 
						params, new GoodsCartSummaryCallback(this, postSign));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 处理购物车列表的返回结果并刷新页面
	 */
	static void showCartList(GoodsCartActivity activity) {
		try {
			// A null reply shows load_failed and leaves the list and views untouched.
			if (activity.cartResult != null && !"".equals(activity.cartResult)) {
				if ("1".equals(activity.cartResult.get("resultCode"))) {
					// Each row under CartGoods is a map whose F01 to F07, imageCode, name, price,
					// stock and singlePrice entries fill one GoodCart appended to cartGoods.
					List list = (List) activity.cartResult.get("CartGoods");
					if (list != null) {
						for (int i = 0; i < list.size(); i++) {
							Map map = (Map) list.get(i);
							GoodCart goods = new GoodCart();
							goods.setCartId(StringUtils.valueOf(map.get("F01")));
							goods.setUserId(StringUtils.valueOf(map.get("F02")));
							goods.setGoodId(StringUtils.valueOf(map.get("F03")));
							goods.setGoodCount(StringUtils.valueOf(map.get("F04")));
							goods.setGoodAttribute(StringUtils.valueOf(map.get("F05")));
							goods.setGoodSelected(StringUtils.valueOf(map.get("F06")));
							goods.setCartTime(StringUtils.toLong(map.get("F07")));
							goods.setGoodImage(StringUtils.valueOf(map.get("imageCode")));
							goods.setGoodName(StringUtils.valueOf(map.get("name")));
							goods.setTotlePrice(StringUtils.valueOf(map.get("price")));
							goods.setGoodStock(StringUtils.valueOf(map.get("stock")));
							goods.setGoodPrice(StringUtils.valueOf(map.get("singlePrice")));
							activity.cartGoods.add(goods);
						}
					} else {
						// A success reply without CartGoods still shows the no_data toast and then
						// redraws totals and visibility below.
						ToastUtils.showToastRes(activity.context, R.string.no_data);
					}
					// The adapter is set again before updateItems so the list view is bound to it
					// even if the reply arrives before onCreate bound it.
					activity.cartListView.setAdapter(activity.cartAdapter);
					activity.cartAdapter.updateItems(activity.cartGoods);
					// Totals are shown as sent: allPrices 25.5 becomes "￥25.5", and selectGoods 3
					// becomes "(3)".
					activity.totalPriceText.setText("￥" + StringUtils.valueOf(activity.cartResult.get("allPrices")));
					activity.selectedCountText.setText("(" + StringUtils.valueOf(activity.cartResult.get("selectGoods")) + ")");
					activity.totalPrice = StringUtils.valueOf(activity.cartResult.get("allPrices"));
					// 状态以S结尾表示全部选中
					if (StringUtils.valueOf(activity.cartResult.get("allState")).endsWith("S")) {
						activity.selectAllCheckBox.setChecked(true);
					} else {
						activity.selectAllCheckBox.setChecked(false);
					}
					// With zero rows, the list and bottom bar are hidden and the empty-cart layout
					// is shown; otherwise the reverse.
					if (activity.cartAdapter.getCount() == 0) {
						activity.contentLayout.setVisibility(View.GONE);
						activity.bottomBar.setVisibility(View.GONE);
						activity.emptyCartLayout.setVisibility(View.VISIBLE);
					} else {
						activity.contentLayout.setVisibility(View.VISIBLE);
						activity.bottomBar.setVisibility(View.VISIBLE);
						activity.emptyCartLayout.setVisibility(View.GONE);
					}
				} else {
					// A non-success reply empties the list. The count check that follows then
					// normally chooses the empty-cart view.
					activity.cartGoods.clear();
					activity.cartAdapter.updateItems(activity.cartGoods);
					if (activity.cartAdapter.getCount() == 0) {
						activity.contentLayout.setVisibility(View.GONE);
						activity.bottomBar.setVisibility(View.GONE);
						activity.emptyCartLayout.setVisibility(View.VISIBLE);
					} else {
						activity.contentLayout.setVisibility(View.VISIBLE);
						activity.bottomBar.setVisibility(View.VISIBLE);
						activity.emptyCartLayout.setVisibility(View.GONE);
					}
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.load_failed);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
	
	/**
	 * 处理购物车修改的返回结果，成功后重新加载列表
	 */
	static void handleUpdateResult(GoodsCartActivity activity) {
		try {
			if (activity.refreshResult != null && !"".equals(activity.refreshResult)) {
				if ("1".equals(activity.refreshResult.get("resultCode"))) {
					// Success re-fetches the full list with code 104 instead of editing cartGoods
					// in place, so totals and allState come fresh from the server.
					activity.sendRequest(104);
				} else {
					ToastUtils.showToastRes(activity.context, R.string.no_data);
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.load_failed);
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
	
	/**
	 * 在页面中间显示弹出框并使背景变暗
	 */
	static void showPopup(GoodsCartActivity activity, PopupWindow window) {
		try {
			// The popup is shown only when it is not already up, so repeated calls do not show it
			// twice or dim again.
			if (window != null && !window.isShowing()) {
				// editButton only supplies the window to attach to; Gravity.CENTER with zero
				// offsets centres the popup on screen.
				window.showAtLocation(activity.editButton, Gravity.CENTER, 0, 0);
				WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
				// Alpha 0.5 dims the whole activity window behind the popup; this method never
				// restores it.
				attributes.alpha = 0.5F;
				activity.getWindow().setAttributes(attributes);
			}
		} catch (Exception e) {}
	}
	
	/**
	 * 关闭弹出框
	 */
	static void dismissPopup(PopupWindow window) {
		try {
			// Dismissing is skipped when the popup is already hidden, so calling this twice is
			// harmless.
			if (window != null && window.isShowing()) {
				window.dismiss();
			}
		} catch (Exception e) {}
	}
	
}
