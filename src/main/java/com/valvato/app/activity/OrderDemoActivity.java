/*
 * Shows one goods item's comments in the fourth of four tabbed lists, with a sliding cursor under
 * the tab row. onCreate looks up the views, sizes the cursor from screen width and density,
 * creates the orders list and calls loadComments(1). loadComments posts to commentList.htm and
 * passes the same addWhat code to a CommentListCallback. showComments reads the reply from the
 * result field, turns it into CommentInfo rows in orders, pushes them to the adapter on
 * listViewFour and records in hasMore whether the server reported more pages. The tab, back and
 * refresh listeners are each built with this activity, and result, orders, adapter, lastId and
 * hasMore are state shared across these paths.
 */
package com.valvato.app.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.adapter.OrderListAdapter3;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.CommentInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ToastUtils;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderDemoActivity extends BaseActivity {
    // 返回
    private TextView backButton;
    // 标题
    private TextView titleView;

    private TextView tabOne;
    private TextView tabTwo;
    private TextView tabThree;
    private TextView tabFour;

    // 游标对象
    private ImageView cursor;
    // 选中页卡tag
    private int currentTab = 1;
    private boolean tabLoadedFlag1 = true;
    private boolean tabLoadedFlag2 = true;
    private boolean tabLoadedFlag3 = true;
    private boolean tabLoadedFlag5 = true;
    private boolean tabLoadedFlag6 = true;
    private boolean tabLoadedFlag7 = true;
    /**
     * Screen density scale from the window's default display, set in onCreate; moveCursor
     * multiplies it by 0.8 for the gap between tabs, and the cursor size uses it for a 30-unit
     * inset and a 5-unit height.
     */
    private float density;
    // 移动游标
    void moveCursor(int toTabIndex) {
        // Start x is the cursor width times the current tab plus a gap of (int)(density*0.8)
        // counted 2n-1 times, while end x uses toTabIndex-1 widths. With width 100, density 2.0
        // (gap 1), currentTab 1 and toTabIndex 2: l = 100 + 1 = 101 and r = 100 + 3 = 103. The gap
        // truncates, so density 1.0 gives a gap of 0, and a width of 0 leaves only the gap terms.
        int l = cursor.getWidth() * currentTab
                + (int) (density * 0.8) * (currentTab * 2 - 1);
        int r = cursor.getWidth() * (toTabIndex - 1)
                + (int) (density * 0.8) * (toTabIndex * 2 - 1);

        TranslateAnimation anim = new TranslateAnimation(l, r, 0, 0);
        anim.setDuration(200);
        // Fill-after keeps the cursor drawn at r once the 200 ms animation ends; without it the
        // cursor would jump back to its layout position.
        anim.setFillAfter(true);

        cursor.startAnimation(anim);
        // currentTab is updated only after the animation starts, so l above is computed from the
        // tab being left, and the next call starts from this tab.
        currentTab = toTabIndex;
    }

    /**
     * Parsed server reply read by showComments; a null value there is reported as a network
     * failure.
     */
    Map<String, Object> result;
    List<CommentInfo> orders;
    private String sessionToken;
    /**
     * Set from the reply's isMore flag on each successful parse; only the string "1" counts as
     * more.
     */
    boolean hasMore = true;
    private boolean firstPage = true;
    String emptyText = "";
    LinearLayout tabLayoutOne;
    LinearLayout tabLayoutTwo;
    LinearLayout tabLayoutThree;
    LinearLayout tabLayoutFour;

    private PullToRefreshListView refreshListOne;
    private PullToRefreshListView refreshListTwo;
    private PullToRefreshListView refreshListThree;
    PullToRefreshListView refreshListFour;

    private ListView listViewOne;
    private ListView listViewTwo;
    private ListView listViewThree;
    ListView listViewFour;

    /**
     * True until the first loadComments call, which never sends lastId, whatever addWhat is.
     */
    private boolean firstLoad = true;
    // Adapter
    OrderListAdapter3 adapter;

    // 最后一条记录id
    String lastId;

    /**
     * addWhat 1 reloads from the start and 2 pages on with lastId; every call names the goods.
     */
    void loadComments(final int addWhat) {
        try {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("goodsId", "135");
            // Clearing firstLoad here means only later calls with addWhat 2 add lastId; a later
            // call with 1 sends just goodsId.
            if (firstLoad) {
                firstLoad = false;
            } else if (2 == addWhat && !firstLoad) {
                params.addQueryStringParameter("lastId", lastId);
            }

            // The request is sent asynchronously; the CommentListCallback gets this activity and
            // addWhat, so the reply is handled in the same mode. Errors while building or sending
            // are only logged.
            HttpUtils http = new HttpUtils();
            http.send(HttpRequest.HttpMethod.POST,
                    "http://www.mall.example/app/shop/commentList.htm",
                    params,
                    new CommentListCallback(this, addWhat));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    // 处理评论列表结果
    void showComments(int addWhat) {
        try {
            // Message 3 goes to the handler before any parsing, on every path, including failures.
            handler.sendEmptyMessage(3);
            // Mode 1 empties orders first and, if an adapter exists, pushes the empty list, so old
            // rows disappear even when the reply then fails.
            if (1 == addWhat) {
                orders.clear();
                if (adapter != null) {
                    adapter.updateItems(orders);
                }
            }
            if (result != null && !"".equals(result)) {
                // resultCode and isMore are compared with the string "1"; a numeric 1 in the map
                // does not match and is treated as failure.
                if ("1".equals(result.get("resultCode"))) {
                    List list = (List) result.get("result");
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            Map map = (Map) list.get(i);
                            CommentInfo goods = new CommentInfo();
                            // Each row copies F06, name, F04 and goodsName as strings through
                            // StringUtils.valueOf, and F05 as a long through StringUtils.toLong.
                            goods.setColumn06(StringUtils.valueOf(map.get("F06")));
                            goods.setName(StringUtils.valueOf(map.get("name")));
                            goods.setColumn05(StringUtils.toLong(map.get("F05")));
                            goods.setColumn04(StringUtils.valueOf(map.get("F04")));
                            goods.setGoodsName(StringUtils.valueOf(map.get("goodsName")));
                            orders.add(goods);
                            adapter = new OrderListAdapter3(context, orders);
                            listViewFour.setAdapter(adapter);
                            refreshListFour.q();
                        }
                    }
                    if ("1".equals(result.get("isMore"))) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    // If adapter is still null here because no row was ever added, this call
                    // throws; the exception is caught and logged after hasMore has already been
                    // set.
                    adapter.updateItems(orders);
                } else {
                    // Any other resultCode leaves hasMore unchanged and only shows the load-failed
                    // toast.
                    ToastUtils.showToastRes(context, R.string.load_data_failed);
                }
            } else {
                ToastUtils.showToastRes(context, R.string.network_not_work);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }


    /**
     * Created when the activity object is constructed, so it exists before onCreate calls
     * loadComments.
     */
    Handler handler = new OrderDemoHandler(this);

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_demo_order);

        /************************
         * 初始化
         ************************/
        try {
            // Each of the three try blocks in onCreate logs and swallows its own exception, so a
            // failed lookup here still lets the later blocks run; a null view then fails there and
            // is logged too.
            backButton = (TextView) findViewById(R.id.back_button);
            titleView = (TextView) findViewById(R.id.title);

            tabOne = (TextView) findViewById(R.id.tab_one);
            tabTwo = (TextView) findViewById(R.id.tab_two);
            tabThree = (TextView) findViewById(R.id.tab_three);
            tabFour = (TextView) findViewById(R.id.tab_four);
            cursor = (ImageView) findViewById(R.id.cursor);

            // Density comes from the default display's metrics, while the width below comes from
            // the resources' display metrics.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            density = metrics.density;

            Resources resources = getResources();

            DisplayMetrics dm = resources.getDisplayMetrics();
            // 屏幕宽度的三分之一
            int width = dm.widthPixels / 3;

            // 布局参数
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    width - (int) (density * 30), (int) (density * 5));
            // The cursor is one third of the screen wide, less 30 density units, and 5 units tall,
            // pinned to the bottom: at 1080 px width and density 3.0 that is 360 − 90 = 270 px by
            // 15 px.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // 游标
            cursor.setLayoutParams(params);

            // 初始化
            moveCursor(1);

            // tab内容
            tabLayoutOne = (LinearLayout)findViewById(R.id.layout_one);
            tabLayoutTwo = (LinearLayout)findViewById(R.id.layout_two);
            tabLayoutThree = (LinearLayout)findViewById(R.id.layout_three);
            tabLayoutFour = (LinearLayout)findViewById(R.id.layout_four);

            // ListView
            refreshListOne = (PullToRefreshListView)findViewById(R.id.list_one);
            listViewOne = refreshListOne.i();
            refreshListTwo = (PullToRefreshListView)findViewById(R.id.list_two);
            listViewTwo = refreshListTwo.i();
            refreshListThree = (PullToRefreshListView)findViewById(R.id.list_three);
            listViewThree = refreshListThree.i();
            refreshListFour = (PullToRefreshListView)findViewById(R.id.list_four);
            listViewFour = refreshListFour.i();

        } catch (Exception e) {
            LogUtils.logException(e);
        }

        /**************************
         * 获取参数
         **************************/
        try {
            Bundle initValues = getIntent().getBundleExtra("initValues");
            if (null != initValues) {
                if (initValues.containsKey("goodInfo")) { // 从商品跳转过来
                }
            }

            titleView.setText(R.string.demo_order_title);

            // sessionToken comes from the application's getToken; loadComments does not send it.
            sessionToken = ((MyApplication)getApplication()).getToken();

            // orders is created before loadComments(1), so the result handling has a list to clear
            // and fill.
            orders = new ArrayList<CommentInfo>();
            loadComments(1);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        /***************
         * 绑定事件
         ***************/
        try {
            // 返回
            backButton.setOnClickListener(new OrderDemoBackListener(this));
            // Each tab and refresh listener is built with this activity; of the four lists, only
            // refreshListFour gets a refresh listener.
            tabOne.setOnClickListener(new OrderDemoTabOneListener(this));
            tabTwo.setOnClickListener(new OrderDemoTabTwoListener(this));
            tabThree.setOnClickListener(new OrderDemoTabThreeListener(this));
            tabFour.setOnClickListener(new OrderDemoTabFourListener(this));

            // 刷新
            refreshListFour.a(new OrderDemoRefreshListener(this));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
