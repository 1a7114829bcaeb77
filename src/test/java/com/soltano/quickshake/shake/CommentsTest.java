/*
 * Covers the shop and task detail screens, comment threads and the two map screens under
 * Robolectric. Before each test the user is signed in with a completed profile, and the server's
 * state is seeded through ShopShakeTest's comment helper before a screen is built. Detail and
 * thread screens come from intents whose type extra picks shop or bonus (0) versus task (1), along
 * with the ids, and are settled so the loaded data is on screen. Checks read view text, adapter
 * rows, started intents, toasts, and the comments and likes the server stored;
 * taskCommentNeedsProfile clears the profile again to test refusal.
 */
package com.soltano.quickshake.shake;

import static com.soltano.quickshake.shake.ShopShakeTest.comment;
import static com.soltano.quickshake.shake.ShopShakeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
import com.soltano.quickshake.AppTest;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.CommentDetailActivity;
import com.soltano.quickshake.activity.MapActivity;
import com.soltano.quickshake.activity.ShopDetailActivity;
import com.soltano.quickshake.activity.ShopLocationActivity;
import com.soltano.quickshake.model.http.CommentSimpleModel;
import com.soltano.quickshake.server.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Shop and task detail (J81-J84), comment threads (J85, J86) and maps (J103). */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends AppTest {

    /**
     * Runs before every test, so each detail and thread screen is used signed in with a completed
     * profile.
     */
    @Before
    public void signedInWithProfile() {
        signIn();
        ShopShakeTest.completeProfile(server.state());
    }

    /**
     * Settling after setup lets the screen's loads finish before callers read its views or list.
     */
    private static ShopDetailActivity detail(Intent intent) {
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        settle();
        return detail;
    }

    /**
     * Shared by the detail and thread screens: it fills the input, clicks the button and settles.
     */
    private static void send(android.app.Activity screen, int input, int button, String words) {
        ((EditText) screen.findViewById(input)).setText(words);
        screen.findViewById(button).performClick();
        settle();
    }

    /** The text of a view in the list's row, as the adapter shows it. */
    static String row(ListView list, int position, int id) {
        // getView with a null convertView inflates and binds a fresh row, so the text is read
        // without waiting for the list to lay out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** J81, J82, J84: a shop's detail, a comment stored and listed, its phone, map and website. */
    @Test
    public void shopDetailTakesComments() {
        // The share button is later expected to open this site.
        server.state().shops.get(1).shop_site = "http://shop.example/noodles";
        // Seeds a bonus comment with an empty task id before the screen loads.
        comment(server.state(), "22", "", "面很筋道");
        ShopDetailActivity detail = detail(new Intent().putExtra("type", 0).putExtra("shopId", "12").putExtra("bonusId", "22"));
        assertEquals("好味面馆", text(detail, R.id.shop_detail_header_title_view));
        assertEquals("看视频领红包", text(detail, R.id.shop_detail_header_intro_view));
        ListView list = (ListView) detail.findViewById(R.id.common_pull_refresh_listview);
        // Position 1, not 0, holds the first comment in this list's adapter.
        assertEquals("面很筋道", row(list, 1, R.id.comment_content));
        detail.findViewById(R.id.shop_detail_comment_viewgroup).performClick();
        send(detail, R.id.comment_input_edittext, R.id.comment_input_button, "汤也好喝");
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // Index 1, because the seeded comment is index 0.
        assertEquals("汤也好喝", server.state().comments.get(1).content);
        // After the reply, the new comment takes row 1, ahead of the seeded one.
        assertEquals("汤也好喝", row(list, 1, R.id.comment_content));
        detail.findViewById(R.id.shop_detail_bottom_viewgroup).performClick();
        assertEquals(Uri.parse("tel:02000000002"), shadowOf(detail).getNextStartedActivity().getData());
        detail.findViewById(R.id.shop_detail_interact_viewgroup).performClick();
        assertEquals(ShopLocationActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.shop_detail_header_share_button).performClick();
        assertEquals(Uri.parse("http://shop.example/noodles"), shadowOf(detail).getNextStartedActivity().getData());
    }

    /** J81, J83, J84: a task's detail, a like stored once, and a comment opening its thread. */
    @Test
    public void taskDetailTakesLikes() {
        comment(server.state(), "", "41", "口令是咖啡");
        ShopDetailActivity detail = detail(new Intent().putExtra("type", 1).putExtra("taskId", "41"));
        assertEquals("看广告", text(detail, R.id.shop_detail_header_title_view));
        detail.findViewById(R.id.shop_detail_header_like_button).performClick();
        settle();
        // The expected toast text ends with a space.
        assertEquals("点赞成功 ", ShadowToast.getTextOfLatestToast());
        assertEquals("(1)", text(detail, R.id.shop_detail_praise_count_view));
        assertEquals("41", server.state().lauds.get(0).taskid);
        ((ListView) detail.findViewById(R.id.common_pull_refresh_listview)).performItemClick(null, 1, 1);
        Intent thread = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("41", thread.getStringExtra("taskId"));
        // Default -1 makes a missing type extra fail the check.
        assertEquals(1, thread.getIntExtra("type", -1));
    }

    /** J82: a task comment with an incomplete profile is refused. */
    @Test
    public void taskCommentNeedsProfile() {
        // Clearing the info undoes the @Before's completed profile.
        server.state().user(USER_ID).info.clear();
        ShopDetailActivity detail = detail(new Intent().putExtra("type", 1).putExtra("taskId", "41"));
        send(detail, R.id.comment_input_edittext, R.id.comment_input_button, "口令是咖啡");
        assertEquals("请完善个人信息后，再发表回复", ShadowToast.getTextOfLatestToast());
        // The refusal stores no comment.
        assertTrue(server.state().comments.isEmpty());
    }

    /**
     * Builds the thread screen from a CommentSimpleModel parsed from JSON. The JSON carries the
     * head's id and content with a fixed user id "1" and nickname, and the extras carry the head's
     * bonus and task ids.
     */
    private CommentDetailActivity thread(State.Comment head, int type) {
        String json = "{\"commentid\":\"" + head.commentid + "\",\"comment_user_id\":\"1\",\"nick_name\":\"小摇\",\"content\":\""
                + head.content + "\"}";
        Intent intent = new Intent().putExtra("model", new Gson().fromJson(json, CommentSimpleModel.class))
                .putExtra("commentid", head.commentid).putExtra("type", type)
                .putExtra("bonusId", head.bonusid).putExtra("taskId", head.taskid);
        CommentDetailActivity screen = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        settle();
        return screen;
    }

    /** J85: a bonus comment's thread shows the comment and its replies. */
    @Test
    public void bonusThreadShowsReplies() {
        State.Comment head = comment(server.state(), "21", "", "咖啡很好喝");
        // Setting threadid to the head's id makes the second comment a reply in the head's thread.
        comment(server.state(), "21", "", "是的很好喝").threadid = head.commentid;
        CommentDetailActivity screen = thread(head, 0);
        assertEquals("咖啡很好喝", text(screen, R.id.content));
        ListView list = (ListView) screen.findViewById(R.id.listView);
        // The reply sits at position 1 and reads as nickname, a full-width colon, then content.
        assertEquals(2, list.getCount());
        assertEquals("小摇：是的很好喝", row(list, 1, R.id.content));
    }

    /** J86: a reply of six characters or more is stored and shown; a tap on a reply answers its writer. */
    @Test
    public void taskReplyIsStoredAndShown() {
        State.Comment head = comment(server.state(), "", "41", "口令是咖啡");
        CommentDetailActivity screen = thread(head, 1);
        // Two characters is under the six-character minimum, so the screen refuses it with a
        // toast.
        send(screen, R.id.replyInput, R.id.btn_send, "对的");
        assertEquals("评论内容不能少于6个字", ShadowToast.getTextOfLatestToast());
        // Eight characters, counting the comma, so this reply passes.
        send(screen, R.id.replyInput, R.id.btn_send, "对的，我也看到了");
        // Index 1, because the head is index 0 and the short reply was not stored.
        State.Comment reply = server.state().comments.get(1);
        assertEquals(head.commentid, reply.threadid);
        assertEquals("41", reply.taskid);
        ListView list = (ListView) screen.findViewById(R.id.listView);
        assertEquals("小摇：对的，我也看到了", row(list, 1, R.id.content));
        // Tapping the reply's row changes the input's hint to address its writer.
        list.performItemClick(null, 1, 1);
        assertEquals("回复 小摇", ((EditText) screen.findViewById(R.id.replyInput)).getHint().toString());
    }

    /** J103: my location on the map, and a shop's marker; back closes each. */
    @Test
    public void mapsShowLocationAndShop() {
        // The street and number set here are shown joined on the map screen.
        BDLocation here = new BDLocation();
        here.setLatitude(23.1);
        here.setLongitude(113.2);
        here.setStreet("中山路");
        here.setStreetNumber("1号");
        MapActivity map = Robolectric.buildActivity(MapActivity.class, new Intent().putExtra("location", here)).setup().get();
        assertEquals("中山路1号", text(map, R.id.map_address_text));
        BaiduMap mine = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        // The map opens at zoom 17, centred on the passed latitude.
        assertEquals(17f, mine.getMapStatus().zoom, 0f);
        assertEquals(23.1, mine.getLocationData().latitude, 0);
        map.findViewById(R.id.back_layout).performClick();
        assertTrue(map.isFinishing());
        // The shop screen reads the longitude, latitude and name extras.
        Intent intent = new Intent().putExtra("longitude", 113.26).putExtra("latitude", 23.13).putExtra("name", "街角咖啡");
        ShopLocationActivity shop = Robolectric.buildActivity(ShopLocationActivity.class, intent).setup().get();
        assertEquals("街角咖啡", text(shop, R.id.shop_detail_header_title_textview));
        BaiduMap shops = ((MapView) shop.findViewById(R.id.map_view_wdiget)).getMap();
        // The first overlay is the shop's marker, placed at the passed longitude.
        assertEquals(113.26, shops.getOverlays().get(0).getPosition().longitude, 0);
        shop.findViewById(R.id.layout_back).performClick();
        assertTrue(shop.isFinishing());
    }
}
