package com.valvato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valvato.app.activity.CommentShowActivity;
import com.valvato.app.activity.GoodDetailActivity;
import com.valvato.app.activity.LoginActivity;
import com.valvato.app.activity.MyCommentDetailActivity;
import com.valvato.app.activity.ShopManageActivity;
import com.valvato.app.activity.UserCommentActivity;
import com.valvato.app.activity.ViewPicActivity;
import com.valvato.app.model.CommentShowInfo;
import com.valvato.app.model.GoodInfo;
import com.valvato.app.model.Image;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;
import stubserver.Reply;

/** Comments: a good's comments, my comments, writing a comment. */
public class CommentsTest extends AppTest {

    /** Opens the good's comments as the good detail's comment row does. */
    private static CommentShowActivity openComments(String goodId) {
        // Only F01 is filled in, and in these tests that is enough for the comments screen to load
        // the good's comments.
        GoodInfo good = new GoodInfo();
        good.setF01(goodId);
        Bundle initValues = new Bundle();
        initValues.putSerializable("goodInfo", good);
        Intent intent = new Intent().putExtra("initValues", initValues);
        CommentShowActivity activity = Robolectric.buildActivity(CommentShowActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens my comments as the shop manage screen's comment row does. */
    private static UserCommentActivity openMyComments() {
        // Built without an intent, so the screen starts with no extras.
        UserCommentActivity activity = Robolectric.buildActivity(UserCommentActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Opens the comment form through the "evaluate" button of the to-be-evaluated row at position. */
    private static MyCommentDetailActivity openCommentForm(int position) {
        UserCommentActivity myComments = openMyComments();
        ListView list = list(myComments.findViewById(R.id.fragment_container));
        // Builds the row at this position through the adapter and clicks its evaluate button.
        // Position 0 and position 1 are the first and second pending goods.
        list.getAdapter().getView(position, null, list).findViewById(R.id.comment_to_be_detail).performClick();
        Intent intent = shadowOf(myComments).getNextStartedActivity();
        assertEquals(MyCommentDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyCommentDetailActivity.class, intent).setup().get();
    }

    /**
     * Sets the stars and the content, then submits and waits for the reply.
     */
    private static void submit(MyCommentDetailActivity form, int stars, String content) {
        ((RatingBar) form.findViewById(R.id.ratings_bar_goods)).setRating(stars);
        ((EditText) form.findViewById(R.id.comment_detail_content)).setText(content);
        form.findViewById(R.id.commenet_submit).performClick();
        settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of every row's view with this id in the first list under the given container. */
    private static String rows(View container, int rowViewId) {
        ListView list = list(container);
        StringBuilder texts = new StringBuilder();
        // getView is called with no convert view, so every row is inflated anew and all rows
        // count, not only those on screen. Two rows reading a and b give a|b|.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts.append(((TextView) row.findViewById(rowViewId)).getText()).append('|');
        }
        return texts.toString();
    }

    private static ListView list(View container) {
        // findList returns null when the container holds no PullToRefreshListView, and this line
        // then throws a NullPointerException.
        return ((PullToRefreshListView) findList(container)).getRefreshableView();
    }

    /**
     * Depth-first search for the first PullToRefreshListView, checking the view itself first.
     */
    private static View findList(View view) {
        if (view instanceof PullToRefreshListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void readGoodsComments() {
        CommentShowActivity activity = openComments("101");
        // Good 101's seed has 4 comments: 2 with pictures, 2 good, 1 middle and 1 bad. The
        // expected rate equals good over all, 2 of 4.
        assertEquals("4", text(activity, R.id.all_tab_count));
        assertEquals("2", text(activity, R.id.picture_tab_count));
        assertEquals("2", text(activity, R.id.good_tab_count));
        assertEquals("1", text(activity, R.id.middle_tab_count));
        assertEquals("1", text(activity, R.id.mistake_tab_count));
        assertEquals("50%", text(activity, R.id.rate_text));
        assertEquals("全部评价", text(activity, R.id.empty_comment_hint));
        View container = activity.findViewById(R.id.comment_container);
        assertEquals("收到时屏幕有划痕|电池一般，一天一充|性价比高，物流也快|手机很流畅，拍照清楚|",
                rows(container, R.id.temp_tv_question));

        // The bad tab filters the same list down to one row, posted anonymously.
        activity.findViewById(R.id.mistake_tab_layout).performClick();
        settle();
        assertEquals("收到时屏幕有划痕|", rows(container, R.id.temp_tv_question));
        assertEquals("匿名用户|", rows(container, R.id.temp_tv_question_nickname));

        activity.findViewById(R.id.picture_tab_layout).performClick();
        settle();
        assertEquals("收到时屏幕有划痕|手机很流畅，拍照清楚|", rows(container, R.id.temp_tv_question));
        ListView list = list(container);
        // Tapping the first picture of the first picture row opens ViewPicActivity with that row's
        // images in initValues.
        GridView pictures = (GridView) list.getAdapter().getView(0, null, list).findViewById(R.id.temp_img_question);
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.image).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPicActivity.class.getName(), viewer.getComponent().getClassName());
        List<?> images = (List<?>) viewer.getBundleExtra("initValues").getSerializable("images");
        assertEquals("http://www.shop.example/upload/comment/4_1.png", ((Image) images.get(0)).getUrl());
    }

    @Test
    public void myComments() {
        loggedIn("zhangwei");
        // Reaches my comments the way the app does: the third tab, the withdraw row into shop
        // management, then its fourth menu item.
        MainActivity main = startMain();
        main.findViewById(R.id.third_tab).performClick();
        settle();
        main.findViewById(R.id.withdraw).performClick();
        ShopManageActivity shopManage = Robolectric.buildActivity(ShopManageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shopManage.findViewById(R.id.menuItem4).performClick();
        Intent intent = shadowOf(shopManage).getNextStartedActivity();
        ActivityController<UserCommentActivity> screen = Robolectric.buildActivity(UserCommentActivity.class, intent).setup();
        UserCommentActivity activity = screen.get();
        settle();
        View container = activity.findViewById(R.id.fragment_container);
        // The pending tab shows first: two goods with their quantities.
        assertEquals("坚果礼盒 1.2kg|智能手机 32G 双卡双待|", rows(container, R.id.product_item_title));
        assertEquals("数量:2|数量:1|", rows(container, R.id.product_item_quantities));

        activity.findViewById(R.id.tab_ypj).performClick();
        settle();
        assertEquals("蓝牙耳机 运动款|", rows(container, R.id.product_item_title));
        ListView list = list(container);
        // Clicking the evaluated row opens the good's detail for id 103.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getBundleExtra("initValues").getString("id"));
        // Cycles the screen through stop and restart to check that the evaluated list is still
        // shown when it comes back.
        screen.pause().stop().restart().start().resume();
        settle();
        assertEquals("蓝牙耳机 运动款|", rows(container, R.id.product_item_title));
    }

    @Test
    public void writeComment() {
        loggedIn("zhangwei");
        MyCommentDetailActivity form = openCommentForm(0);
        assertEquals("坚果礼盒 1.2kg", text(form, R.id.comment_goods_name));
        submit(form, 5, "坚果新鲜，包装精美");
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertEquals("5", Backend.find("goodsComments", "goodsId", "108").getString("score"));

        // The new comment appears under good 108, and the good moves from the pending tab to the
        // evaluated one.
        CommentShowActivity comments = openComments("108");
        assertEquals("1", text(comments, R.id.all_tab_count));
        assertEquals("坚果新鲜，包装精美|", rows(comments.findViewById(R.id.comment_container), R.id.temp_tv_question));
        UserCommentActivity myComments = openMyComments();
        View container = myComments.findViewById(R.id.fragment_container);
        assertEquals("智能手机 32G 双卡双待|", rows(container, R.id.product_item_title));
        myComments.findViewById(R.id.tab_ypj).performClick();
        settle();
        assertEquals("坚果礼盒 1.2kg|蓝牙耳机 运动款|", rows(container, R.id.product_item_title));
    }

    @Test
    public void commentFormChecks() {
        loggedIn("zhangwei");
        MyCommentDetailActivity form = openCommentForm(1);
        // No stars are set yet, so the form stops at the rating check.
        form.findViewById(R.id.commenet_submit).performClick();
        assertEquals("请评定星级", ShadowToast.getTextOfLatestToast());
        submit(form, 4, "");
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        // Low-score reasons stay hidden at 4 stars and show at 2, where at least one must be
        // ticked.
        assertEquals(View.GONE, form.findViewById(R.id.comment_reason).getVisibility());
        submit(form, 2, "电池不耐用");
        assertEquals(View.VISIBLE, form.findViewById(R.id.comment_reason).getVisibility());
        assertEquals("至少选择一个低分原因", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.comment_reason_checkBox4)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.comment_anonymous_checkbox)).setChecked(true);
        form.findViewById(R.id.commenet_submit).performClick();
        settle();
        assertTrue(form.isFinishing());
        // The stored comment lists the ticked reason's label and marks anonymity with S.
        JSONObject stored = Backend.find("goodsComments", "orderId", "2015120100001");
        assertEquals("[\"与描述不符\"]", stored.getString("reasons"));
        assertEquals("S", stored.getString("niming"));
    }

    @Test
    public void emptyListsAndNoSession() {
        loggedIn("wangfang");
        openMyComments();
        // An account with nothing to evaluate gets a toast instead of rows.
        assertEquals("你暂时没有待评价的商品!", ShadowToast.getTextOfLatestToast());

        // Good 102 has no comments in the seed, so the screen shows its empty hint and a zero
        // count.
        CommentShowActivity comments = openComments("102");
        assertEquals("暂无评价！", text(comments, R.id.empty_comment_hint));
        assertEquals("0", text(comments, R.id.all_tab_count));

        loggedIn("zhangwei");
        MyCommentDetailActivity form = openCommentForm(0);
        // Ends the session on the backend only, while the app keeps its token. The submit is then
        // refused with the not-logged-in reply, and the app opens the login screen.
        Backend.logout(((MyApplication) form.getApplication()).getToken());
        submit(form, 5, "很好");
        assertEquals(Reply.NOT_LOGGED_IN, ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentsPageOnPullUp() {
        // Adds 11 comments to good 102, one more than the first page holds.
        for (int i = 0; i < 11; i++) {
            JSONObject comment = new JSONObject();
            comment.put("commentId", String.valueOf(100 + i));
            comment.put("goodsId", "102");
            comment.put("userId", "2");
            comment.put("content", "评价" + i);
            comment.put("score", "5");
            comment.put("attitude", "5");
            comment.put("commentTime", String.valueOf(1449000000000L + i));
            comment.put("imgSrc", new JSONArray());
            Backend.table("goodsComments").add(comment);
        }
        CommentShowActivity activity = openComments("102");
        PullToRefreshListView list = (PullToRefreshListView) findList(activity.findViewById(R.id.comment_container));
        // The first load shows 10 rows, and pulling up fetches the 11th.
        assertEquals(10, list.getRefreshableView().getAdapter().getCount());
        list.pullUp();
        settle();
        assertEquals(11, list.getRefreshableView().getAdapter().getCount());
        // The last row is the comment with the smallest commentTime, so the list runs newest
        // first.
        assertEquals("评价0", ((CommentShowInfo) list.getRefreshableView().getAdapter().getItem(10)).getContent());
    }
}
