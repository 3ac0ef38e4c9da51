/*
 * Builds a product list page with a row of nine category tabs and four filter menus. loadGoodTypes
 * resets the page: it rebuilds the tab list, highlights the tab at selectedIndex and replaces the
 * adapter. It then requests the first page through loadGoods(104) and the categories under
 * parentId. showGoods and showGoodTypes convert the maps in resultMap and goodTypesResult into
 * GoodInfo and ShopMenuInfo lists, and initFilterMenus fills the menu names from goodTypes and
 * resource arrays. When the fragment is shown again, a tab position saved in the fPosition
 * preferences selects a tab, resets the filters and reloads.
 */
package com.valvato.app.fragment;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.R;
import com.valvato.app.adapter.FilterAdapter2;
import com.valvato.app.adapter.GoodsAdapter;
import com.valvato.app.base.BaseFragment;
import com.valvato.app.model.GoodInfo;
import com.valvato.app.model.MenuBean;
import com.valvato.app.model.ShopMenuInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopFragment extends BaseFragment {
    
    /**
     * 筛选条件
     */
    public static String[] filterLabels = {"分类", "价格", "排序", "抢购类型"};

    /**
     * 顶部分类标签
     */
    private TextView tab0;
    private TextView tab1;
    private TextView tab2;
    private TextView tab3;
    private TextView tab4;
    private TextView tab5;
    private TextView tab6;
    private TextView tab7;
    private TextView tab8;
    private ArrayList<String> tabTitles;
    private ArrayList<TextView> tabViews;
    /**
     * Tab position read from preferences in onHiddenChanged; -1 means none was saved.
     */
    private int savedPosition;
    
    /**
     * tab滚动控制
     */
    private HorizontalScrollView tabScroll;
    /**
     * Pixels the tab strip has been scrolled, as tracked by highlightTab from its own
     * smoothScrollBy calls rather than read back from the view.
     */
    private int scrollOffset = 0;
    /**
     * Visible width of tabScroll, re-read on every highlightTab call.
     */
    private int tabWidth = 0;
    /**
     * 筛选弹出框
     */
    TextView tvFilterTitle;
    View filterView;
    TextView tvFilterValue;
    ExpandableListView filterList;
    FilterAdapter2 filterAdapter;
    List<Map<String, Object>> filterData;
    /**
     * 当前选中的分类标签
     */
    int selectedIndex = 0;
    /**
     * 分类筛选条件
     */
    MenuBean categoryFilter;
    /**
     * 价格筛选条件
     */
    MenuBean priceFilter;
    /**
     * 排序筛选条件
     */
    MenuBean sortFilter;
    /**
     * 抢购筛选条件
     */
    MenuBean rushFilter;
    /**
     * Filled by initFilterMenus in a fixed order (category, price, sort, rush), the same order as
     * filterLabels.
     */
    List<MenuBean> filterMenus = new ArrayList<MenuBean>();
    /**
     * The four name lists are the same objects assigned to the MenuBeans' items in onCreateView,
     * so initFilterMenus refills them in place without reassigning.
     */
    ArrayList<String> categoryNames = new ArrayList<String>();
    ArrayList<String> priceNames = new ArrayList<String>();
    ArrayList<String> sortNames = new ArrayList<String>();
    ArrayList<String> rushNames = new ArrayList<String>();
    /**
     * 页面的数据内容，包括头部和主体内容
     */
    private TextView tvHeaderLeft;
    private TextView tvTitle;
    private ImageView ivFilterIcon;
    PullToRefreshListView refreshListView;// 列表
    private ListView listView;// 列表
    List<GoodInfo> goods;
    GoodsAdapter goodsAdapter;
    /**
     * 页面Handler
     */
    Handler handler = new ShopHandler(this);// 页面handler，接收各种消息
    View.OnClickListener optionClickListener = new ShopCloseClickListener(this);
    Map<String, Object> resultMap;// 商品列表查询的返回值
    boolean hasMore = true; // 是否还有更多数据
    /**
     * Sent as the lastId parameter, only by 105 loads.
     */
    String lastId;
    String defaultText = "";

    /**
     * One id per tab, indexed by selectedIndex, so valid indexes are 0 to 8; for example a saved
     * position of 2 gives selectedIndex 3 and goodType "4".
     */
    String[] goodTypeIds = {"0", "1", "2", "4", "7", "3", "8", "578", "583"};
    String[] goodTypeCodes = {"", "WLG", "MSG", "ZDG", "XLG", "XSG", "ZYG", "SWH", "GPG", "QQG"};
    /**
     * 列表筛选条件
     */
    String goodType;// 商品类型
    String rushType;// 抢购类型
    String keyword;// 相关词筛选
    String sort;// 排序
    String priceRange;// 价格区间
    /**
     * 查询商品类别时的父级id
     */
    String parentId;
    ShopFilterPopup optionsDialog;
    List<ShopMenuInfo> goodTypes;// 商品类别
    Map<String, Object> goodTypesResult;// 商品类别结果

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; a failed lookup in the block below is logged and the
        // remaining lookups in it are skipped.
        rootView = inflater.inflate(R.layout.shop_fragment, null);
        activity = getActivity();
        try {
            // 各view声明
            this.tvHeaderLeft = (TextView) rootView.findViewById(R.id.show_filter_title);
            this.tvTitle = (TextView) rootView.findViewById(R.id.tab_center);
            this.ivFilterIcon = (ImageView) rootView.findViewById(R.id.show_filter_icon);
            this.refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.shoplist2);
            this.listView = (ListView) refreshListView.j();
            /**
             * 筛选条件存放
             */
            this.categoryFilter = new MenuBean();
            this.categoryFilter.items = this.categoryNames;
            // Category starts at -1, meaning no category is chosen; the other three filters keep
            // MenuBean's default here and onHiddenChanged sets them to 0.
            this.categoryFilter.position = -1;
            this.priceFilter = new MenuBean();
            this.priceFilter.items = this.priceNames;
            this.sortFilter = new MenuBean();
            this.sortFilter.items = this.sortNames;
            this.rushFilter = new MenuBean();
            this.rushFilter.items = this.rushNames;
            /**
             * 获取分类标签
             */
            tab0 = (TextView) rootView.findViewById(R.id.tab0);
            tab1 = (TextView) rootView.findViewById(R.id.tab1);
            tab2 = (TextView) rootView.findViewById(R.id.tab2);
            tab3 = (TextView) rootView.findViewById(R.id.tab3);
            tab4 = (TextView) rootView.findViewById(R.id.tab4);
            tab5 = (TextView) rootView.findViewById(R.id.tab5);
            tab6 = (TextView) rootView.findViewById(R.id.tab6);
            tab7 = (TextView) rootView.findViewById(R.id.tab7);
            tab8 = (TextView) rootView.findViewById(R.id.tab8);
            tabScroll = (HorizontalScrollView) rootView.findViewById(R.id.slide_tab);
        } catch (Exception exce) {
            LogUtils.logException(exce);
        }
        // Must run before the loop below, because tabViews is created only inside loadGoodTypes;
        // without it the loop fails and no listeners are attached.
        this.loadGoodTypes();
        try {
            // 初始化tab列
            int tabSize = this.tabViews.size();
            for (int pos = 0; pos < tabSize; pos++) {
                // Each tab's listener holds the list built by this first loadGoodTypes call; later
                // calls create new lists of the same nine views.
                final TextView nextTab = this.tabViews.get(pos);
                // 给每个分类标签添加点击事件
                nextTab.setOnClickListener(new ShopFilterClickListener(this,this.tabViews, nextTab));
            }
            /**
             * 打开筛选框的点击
             */
            ivFilterIcon.setOnClickListener(new ShopPopupOpenListener(this));
            // 列表单个点击
            this.listView.setOnItemClickListener(new ShopItemClickListener(this));
            /**
             * 下拉刷新和上拉加载
             */
            this.refreshListView.a(new ShopRefreshListener(this));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Clearing every key of fPosition on hide removes the position used by the last show, so
        // it is not reapplied the next time the fragment appears.
        if (hidden) {
            /**
             * 隐藏时清除保存的位置
             */
            try {
                SharedPreferences settings = activity.getSharedPreferences("fPosition", 0);
                SharedPreferences.Editor editor = settings.edit();
                editor.clear();
                editor.commit();
            } catch (Exception e) {
            }
        }
        /**
         * 定位，只有在切换到Fragment时起作用
         */
        else {
            try {
                SharedPreferences settings = activity.getSharedPreferences("fPosition", 0);
                // -1 is the default when nothing was saved; the current tab and filters are then
                // left as they are and nothing reloads.
                this.savedPosition = settings.getInt("position", -1);
                if (savedPosition != -1) {
                    // Tabs are shifted by one from the saved position, so saved values 0 to 7 map
                    // to tabs 1 to 8 and tab 0 is never chosen this way.
                    this.selectedIndex = savedPosition + 1;
                    /**
                     * 重置筛选条件
                     */
                    this.rushType = "";
                    this.keyword = "";
                    this.sort = "";
                    this.priceRange = "";
                    categoryFilter.position = -1;
                    priceFilter.position = 0;
                    sortFilter.position = 0;
                    rushFilter.position = 0;
                    // goodType and parentId get the same id, so the product list and the category
                    // request both use the chosen tab.
                    this.goodType = this.goodTypeIds[this.selectedIndex];
                    this.parentId = this.goodTypeIds[this.selectedIndex];
                    this.loadGoodTypes();
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Resets the page for the current selectedIndex, goodType and parentId, then sends the product
     * and category requests. Requires the tab views, tabScroll, listView and refreshListView found
     * in onCreateView; any exception is logged and the rest of the reset is skipped.
     */
    protected final void loadGoodTypes() {
        try {
            tvHeaderLeft.setVisibility(View.GONE);
            tvTitle.setText(R.string.product);
            ivFilterIcon.setVisibility(View.VISIBLE);
            // Rebuilt on every call; titles are copied from the tabs' current text.
            tabTitles = new ArrayList<String>();
            tabViews = new ArrayList<TextView>();

            tabViews.add(tab0);
            tabViews.add(tab1);
            tabViews.add(tab2);
            tabViews.add(tab3);
            tabViews.add(tab4);
            tabViews.add(tab5);
            tabViews.add(tab6);
            tabViews.add(tab7);
            tabViews.add(tab8);
            int tabSize = tabViews.size();
            for (int pos = 0; pos < tabSize; pos++) {
                final TextView nextTab = this.tabViews.get(pos);
                tabTitles.add(nextTab.getText().toString());
            }
            highlightTab(tabViews, selectedIndex);
            /**
             * 加载商品列表和商品类别
             */
            this.goods = new ArrayList<GoodInfo>();
            this.goodTypes = new ArrayList<ShopMenuInfo>();
            goodsAdapter = new GoodsAdapter(activity, goods);
            listView.setAdapter(goodsAdapter);
            this.refreshListView.r();
            // Products and categories are requested one after the other with separate callbacks,
            // so their replies may arrive in either order.
            loadGoods(104);
            String pid = this.parentId;
            try {
                RequestParams params = new RequestParams();
                params.addQueryStringParameter("pid", pid);
                HttpUtils hu = new HttpUtils();
                hu.send(HttpRequest.HttpMethod.POST, "http://www.shop-app.example/app/shop/goodType.htm", params,
                        new ShopMenuCallback(this));
            } catch (Exception ex) {
                LogUtils.logException(ex);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * 请求商品列表数据
     * @param type 请求类型，104刷新，105加载更多
     */
    final void loadGoods(final int type) {
        try {
            RequestParams params = new RequestParams();// 默认编码UTF-8
            // Case 105 adds lastId and falls through into 104, so both send the same filter
            // parameters; any other code sends nothing. For example loadGoods(105) posts lastId,
            // goodType, rushType, keyword, sort and priceRange.
            switch (type) {
                case 105:
                    params.addQueryStringParameter("lastId", this.lastId);
                case 104:
                    params.addQueryStringParameter("goodType", this.goodType);
                    params.addQueryStringParameter("rushType", this.rushType);
                    params.addQueryStringParameter("keyword", this.keyword);
                    params.addQueryStringParameter("sort", this.sort);
                    params.addQueryStringParameter("priceRange", this.priceRange);
                    HttpUtils hu = new HttpUtils();
                    hu.send(HttpRequest.HttpMethod.POST, "http://www.shop-app.example/app/shop/goodsList.htm", params,
                            new ShopCallback(this, type));
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * 处理商品列表的查询结果
     */
    static void showGoods(ShopFragment fragment, int type) {
        try {
            // 103 is sent first, whatever the result, so the handler gets it even when the data is
            // bad.
            fragment.handler.sendEmptyMessage(103);
            // A 104 result replaces the list; a 105 result appends to the rows already shown.
            if (104 == type) {
                fragment.goods.clear();
                fragment.goodsAdapter.updateList(fragment.goods);
            }
            // A null resultMap is reported as a network error; a resultCode other than "1" as a
            // data error.
            if (fragment.resultMap != null && !"".equals(fragment.resultMap)) {
                if ("1".equals(fragment.resultMap.get("resultCode"))) {
                    List list = (List) fragment.resultMap.get("goodInfos");
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            Map map = (Map) list.get(i);
                            GoodInfo info = new GoodInfo();
                            info.setF01(StringUtils.valueOf(map.get("F01")));
                            info.setF02(StringUtils.valueOf(map.get("F02")));
                            info.setF07(StringUtils.valueOf(map.get("F07")));
                            info.setF09(StringUtils.valueOf(map.get("F09")));
                            info.setF22(StringUtils.valueOf(map.get("F22")));
                            info.setCurrentTime(StringUtils.valueOf(map.get("currentTime")));
                            info.setThumbUrl(StringUtils.valueOf(map.get("thumbUrl")));
                            info.setLowPrice(StringUtils.valueOf(map.get("lowPrice")));
                            info.setRushType(StringUtils.valueOf(map.get("rushType")));
                            fragment.goods.add(info);
                        }
                    } else {
                        // A success without goodInfos shows a data error but still updates hasMore
                        // and refreshes the adapter.
                        ToastUtils.showToastRes(fragment.activity, R.string.msg_error_data);
                    }
                    // Only the string "1" keeps paging on; a missing or different isMore ends it.
                    if ("1".equals(fragment.resultMap.get("isMore"))) {
                        fragment.hasMore = true;
                    } else {
                        fragment.hasMore = false;
                    }
                    fragment.goodsAdapter.updateList(fragment.goods);
                } else {
                    ToastUtils.showToastRes(fragment.activity, R.string.msg_error_data);
                }
            } else {
                ToastUtils.showToastRes(fragment.activity, R.string.msg_error_no_network);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * 处理商品类别的查询结果
     */
    static void showGoodTypes(ShopFragment fragment) {
        try {
            // Cleared first, so any failure leaves goodTypes empty rather than holding the
            // previous categories.
            fragment.goodTypes.clear();
            if (fragment.goodTypesResult != null && !"".equals(fragment.goodTypesResult)) {
                if ("1".equals(fragment.goodTypesResult.get("resultCode"))) {
                    List list = (List) fragment.goodTypesResult.get("t6822s");
                    // A present list returns early without a toast; a missing list falls through
                    // to the data-error toast.
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            Map map = (Map) list.get(i);
                            ShopMenuInfo info = new ShopMenuInfo();
                            info.setId(StringUtils.valueOf(map.get("F01")));
                            info.setName(StringUtils.valueOf(map.get("F02")));
                            info.setFId(StringUtils.valueOf(map.get("F03")));
                            info.setMSort(StringUtils.valueOf(map.get("F04")));
                            info.setIsShow(StringUtils.valueOf(map.get("F05")));
                            info.setMuneName(StringUtils.valueOf(map.get("F06")));
                            fragment.goodTypes.add(info);
                        }
                        return;
                    }
                    ToastUtils.showToastRes(fragment.activity, R.string.msg_error_data);
                } else {
                    ToastUtils.showToastRes(fragment.activity, R.string.msg_error_data);
                }
            } else {
                ToastUtils.showToastRes(fragment.activity, R.string.msg_error_no_network);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public static void doNothing(){
        
    }

    /**
     * 根据商品类别和资源数组填充各筛选菜单
     */
    static void initFilterMenus(ShopFragment fragment) {
        // All five lists are cleared before refilling, so repeated calls do not duplicate entries.
        // Category names come from goodTypes and so reflect the last showGoodTypes result; price,
        // sort and rush names come from resource arrays.
        fragment.categoryNames.clear();
        fragment.priceNames.clear();
        fragment.sortNames.clear();
        fragment.rushNames.clear();
        fragment.filterMenus.clear();
        int typeCount = fragment.goodTypes.size();
        for (int i = 0; i < typeCount; i++) {
            fragment.categoryNames.add(fragment.goodTypes.get(i).getName());
        }
        String[] prices = fragment.getResources().getStringArray(R.array.price_range);
        int priceCount = prices.length;
        for (int i = 0; i < priceCount; i++) {
            fragment.priceNames.add(prices[i]);
        }
        String[] sorts = fragment.getResources().getStringArray(R.array.sort_type);
        int sortCount = sorts.length;
        for (int i = 0; i < sortCount; i++) {
            fragment.sortNames.add(sorts[i]);
        }
        String[] rushTypes = fragment.getResources().getStringArray(R.array.rush_type);
        int rushCount = rushTypes.length;
        for (int i = 0; i < rushCount; i++) {
            fragment.rushNames.add(rushTypes[i]);
        }
        // Only the category choice is reset here; price, sort and rush positions are kept.
        fragment.categoryFilter.position = -1;
        fragment.filterMenus.add(fragment.categoryFilter);
        fragment.filterMenus.add(fragment.priceFilter);
        fragment.filterMenus.add(fragment.sortFilter);
        fragment.filterMenus.add(fragment.rushFilter);
    }

    /* -----------------------------内部函数---------------------------------------------------------------------------- */

    /**
     * 高亮选中的标签，并把它滚动到可见位置
     * @param tabViews
     * @param number
     */
    private void highlightTab(ArrayList<TextView> tabViews, int number) {
        // number must be a valid index into tabViews, or get throws before any colour changes.
        TextView currentTab = tabViews.get(number);
        this.tabWidth = this.tabScroll.getWidth();
        int viewCount = tabViews.size();
        for (int i = 0; i < viewCount; i++) {
            /**
             * 设置颜色
             */
            if (i == number) {
                // The selected tab only changes its text colour; the other tabs also get a white
                // background.
                tabViews.get(number).setTextColor(Color.parseColor("#ff0000"));
            } else {
                tabViews.get(i).setTextColor(Color.parseColor("#333333"));
                tabViews.get(i).setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
        // If the tab's right edge lies beyond the visible end, scroll right by the overflow.
        // Example: width 300, offset 0, right edge 420 gives a scroll of 120 and offset 120.
        if (this.tabWidth + this.scrollOffset < currentTab.getRight()) {
            this.tabScroll.smoothScrollBy(currentTab.getRight() - (this.tabWidth + this.scrollOffset), 0);
            this.scrollOffset += currentTab.getRight() - (this.tabWidth + this.scrollOffset);
        }
        // If the tab's left edge lies before the visible start, scroll left to it. Example: offset
        // 200, left edge 50 gives a scroll of -150 and offset 50.
        if (this.scrollOffset > currentTab.getLeft()) {
            this.tabScroll.smoothScrollBy(currentTab.getLeft() - this.scrollOffset, 0);
            this.scrollOffset += currentTab.getLeft() - this.scrollOffset;
        }
    }
}
