/*
 * Shows the user's goods orders in one container below two tabs, with an image cursor that slides
 * under the chosen tab. onCreate sizes the cursor to half the screen width, adds an
 * AllOrdersFragment, and wires the back button and both tab listeners. Each tab listener builds a
 * new fragment and passes it to selectTab, which replaces the container content, moves the cursor
 * and recolours the tabs. currentTab is the only state carried between moveCursor calls, and the
 * back key finishes the screen directly.
 */
package com.valvato.app.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.base.BaseFragmentActivity;
import com.valvato.app.fragment.AllOrdersFragment;
import com.valvato.app.fragment.DfkOrdersFragment;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ToastUtils;

public class UserGoodOrdersActivity extends BaseFragmentActivity {
        // 返回
        private TextView backButton;
        // 标题
        private TextView titleView;
        /**
         * Index 0 and 1 of the tabs array that selectTab builds for recolouring.
         */
        TextView tabOne;
        TextView tabTwo;

        // 游标对象
        private ImageView cursor;
        // 选中页卡tag
        private int currentTab = 0;


        // 移动游标
        void moveCursor(int toTabIndex) {
                // Offsets are whole cursor widths, because the cursor is half the screen wide and
                // there are two tabs; tab 0 is at offset 0 and tab 1 is one width to the right.
                int l = cursor.getWidth() * currentTab;
                // Example with a 540 px cursor going from tab 1 back to tab 0: l is 540 and r is
                // 0, so the cursor slides left by one width.
                int r = cursor.getWidth() * toTabIndex;

                // Only the X deltas vary; Y stays 0 so the cursor keeps to the bottom edge.
                TranslateAnimation anim = new TranslateAnimation(l, r, 0, 0);
                anim.setDuration(200);
                // setFillAfter keeps the drawn cursor at the end offset after the 200 ms run, but
                // its layout position never moves, so both offsets are always measured from that
                // fixed start.
                anim.setFillAfter(true);

                cursor.startAnimation(anim);
                // Updated only after l was computed from the old tab; the next call animates from
                // here.
                currentTab = toTabIndex;
        }

        /**
         * The tab listeners assign a fresh instance to these on every click before handing it to
         * selectTab.
         */
        public AllOrdersFragment allGoodFragment;
        public DfkOrdersFragment dfkGoodFragment;

        /**
         * Created during field initialisation, before onCreate, on the thread that constructs the
         * activity.
         */
        private Handler handler = new UserGoodHandler(this);

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                setContentView(R.layout.activity_user_good);

                /************************
                 * 初始化
                 ************************/
                try {
                        backButton = (TextView) findViewById(R.id.back_button);
                        titleView = (TextView) findViewById(R.id.title);

                        tabOne = (TextView) findViewById(R.id.tab_one);
                        tabTwo = (TextView) findViewById(R.id.tab_two);
                        cursor = (ImageView) findViewById(R.id.cursor);

                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        // Density is read only to turn the 5 dp cursor height into pixels.
                        float density = metrics.density;

                        Resources resources = getResources();

                        // Width comes from the resource metrics while density comes from the
                        // default display. Halving the width gives one cursor width per tab, e.g.
                        // 1080 px becomes 540.
                        DisplayMetrics dm = resources.getDisplayMetrics();
                        // 屏幕宽度的二分之一
                        int width = dm.widthPixels / 2;

                        // 布局参数
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                width, (int) (density * 5));
                        // The cast to RelativeLayout.LayoutParams assumes the cursor's parent is a
                        // RelativeLayout; the rule pins the bar to its bottom.
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                        // 游标
                        cursor.setLayoutParams(params);

                        // 初始化
                        moveCursor(1);

                } catch (Exception e) {
                        LogUtils.logException(e);
                }

                try {
                        // This block runs even if the first try failed; titleView may then be
                        // null, and the catch skips adding the fragment.
                        FragmentManager fm = this.getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        // Only allGoodFragment is added here; dfkGoodFragment stays null until
                        // some other code sets it.
                        titleView.setText(R.string.title_good);
                        // 我的订单
                        allGoodFragment = new AllOrdersFragment();
                        // Added without a tag into good_layout, the same container that selectTab
                        // later replaces.
                        ft.add(R.id.good_layout, allGoodFragment);


                        // commit is async, so the fragment view exists only after the transaction
                        // runs.
                        ft.commit();

                } catch (Exception e) {
                        LogUtils.logException(e);
                }

                /***************
                 * 绑定事件
                 ***************/
                try {
                        // 返回
                        backButton.setOnClickListener(new UserGoodBackListener(this));
                        // 全部
                        tabOne.setOnClickListener(new UserGoodTabOneListener(this));
                        // 待付款
                        tabTwo.setOnClickListener(new UserGoodTabTwoListener(this));
                } catch (Exception e) {
                        LogUtils.logException(e);
                }
        }

        // 切换列表：replaces the list under the tabs, moves the cursor and marks the chosen tab
        final void selectTab(int index, Fragment fragment) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // replace removes whatever fragment is in good_layout, including the one added in
                // onCreate, so each tab click starts a fresh list.
                ft.replace(R.id.good_layout, fragment);
                ft.commit();
                moveCursor(index);
                // Order must match the indexes the listeners pass: 0 for tabOne, 1 for tabTwo.
                TextView[] tabs = {tabOne, tabTwo};
                for (int i = 0; i < tabs.length; i++) {
                        // getColor2 turns the colour resource into the int passed to setTextColor;
                        // only the chosen index gets the select colour.
                        tabs[i].setTextColor(ToastUtils.getColor2(this, i == index
                                ? R.color.title_text_select_color : R.color.title_text_color));
                }
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
                // Only the down action is taken, so the activity finishes once per back press and
                // the matching up action goes to the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                        finish();
                        return true;
                }
                else {
                        return super.onKeyDown(keyCode, event);
                }
        }
}
