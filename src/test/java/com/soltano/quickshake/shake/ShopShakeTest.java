/*
 * Robolectric tests of ShakeActivity opened for one shop and bonus, checked against AppTest's fake
 * server. Setup registers an accelerometer, signs in, fills in the user's sex and age, seeds one
 * comment on bonus "21", gives the first shop a web site and then opens the screen. The tests
 * reuse ShakeTest's helpers for shaking and the daily limit. They check the screen's texts, its
 * comment list, draws, replies, likes, the intents for phone, map, link and thread, and the share
 * reward. Comment rows are read through the ListView's adapter; the seeded comment sits at
 * position 1.
 */
package com.soltano.quickshake.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soltano.quickshake.AppTest;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.AdvertisementActivity;
import com.soltano.quickshake.activity.CommentDetailActivity;
import com.soltano.quickshake.activity.ShakeActivity;
import com.soltano.quickshake.activity.ShopLocationActivity;
import com.soltano.quickshake.activity.UserInfoActivity;
import com.soltano.quickshake.model.http.CommentSimpleModel;
import com.soltano.quickshake.server.State;
import com.soltano.quickshake.util.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A shop's own shake screen (J75-J80). */
@RunWith(RobolectricTestRunner.class)
public class ShopShakeTest extends AppTest {

    /**
     * Replaced each time open() runs, so shareIsRewarded can open the screen again after setting
     * flags.
     */
    private ShakeActivity shake;
    private SensorManager sensors;

    /**
     * The order matters. The sensor and sign-in must exist before open() builds the activity, and
     * the server data must be set up before it so that the first load shows it.
     */
    @Before
    public void openShopFromHome() {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        signIn();
        // Without a full profile the server refuses replies, as incompleteProfileMustBeFilledIn
        // shows.
        completeProfile(server.state());
        comment(server.state(), "21", "", "咖啡很好喝");
        // Used by callMapAndThread, whose share button must open this address.
        server.state().shops.get(0).shop_site = "https://coffee.example.com";
        open();
    }

    private void open() {
        // The screen is opened for shop "11" and bonus "21", the pair ShakeTest's ad intent also
        // carries.
        Intent intent = new Intent().putExtra("shopId", "11").putExtra("bonusId", "21");
        shake = Robolectric.buildActivity(ShakeActivity.class, intent).setup().get();
        settle();
    }

    static void completeProfile(State state) {
        // Removing either entry makes the profile incomplete; incompleteProfileMustBeFilledIn
        // removes "sex".
        state.user(USER_ID).info.put("sex", "2");
        state.user(USER_ID).info.put("age", "3");
    }

    /** A comment of the seed user that the server holds, on a bonus or (taskid) a task. */
    static State.Comment comment(State state, String bonusid, String taskid, String content) {
        State.Comment comment = new State.Comment();
        // Ids come from the server state, so a stored comment's id can be matched against the list
        // row's id.
        comment.commentid = state.newId();
        comment.bonusid = bonusid;
        comment.taskid = taskid;
        comment.comment_user_id = USER_ID;
        comment.content = content;
        // A fixed time, so the content does not depend on when the test runs.
        comment.time = "2016-05-01 10:00";
        state.comments.add(comment);
        return comment;
    }

    static String text(android.app.Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ListView list() {
        return (ListView) shake.findViewById(R.id.comment_list_view);
    }

    private CommentSimpleModel row(int position) {
        // The count is one more than the stored comments, and the seeded comment is at position 1,
        // not 0.
        return (CommentSimpleModel) list().getAdapter().getItem(position);
    }

    /** J75: the drawer shows the shop and bonus, and the comments the server holds. */
    @Test
    public void showsShopAndComments() {
        assertEquals("街角咖啡", text(shake, R.id.shake_shop_title));
        assertEquals("咖啡红包", text(shake, R.id.item_nick));
        assertEquals("中山路1号", text(shake, R.id.header_address));
        assertEquals("02000000001", text(shake, R.id.header_phone));
        // 2 rows for one stored comment, because of the shift described at row().
        assertEquals(2, list().getCount());
        assertEquals("咖啡很好喝", row(1).getContent());
    }

    /** J76: a shake draws this shop's bonus; OK opens its ad. */
    @Test
    public void shakeDrawsThisShopsBonus() {
        ShakeTest.shakePhone(sensors);
        Dialog prize = ShadowDialog.getLatestDialog();
        assertTrue(prize.isShowing());
        prize.findViewById(R.id.tv_dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent ad = shadowOf(shake).getNextStartedActivity();
        assertEquals(AdvertisementActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("21", ad.getStringExtra("bonusId"));
        // The draw on the shop screen costs one of the 10 daily shakes, as on the shake tab.
        assertEquals(9, server.state().shakesLeft(server.state().user(USER_ID)));
    }

    /** J76: a tap on the hand with no shakes left shows the limit dialog, which closes. */
    @Test
    public void noShakesLeftShowsLimitDialog() {
        ShakeTest.noShakesLeft(server.state());
        // A tap on the hand image starts a draw just as a shake does.
        shake.findViewById(R.id.shake_image).performClick();
        settle();
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(limit.isShowing());
        limit.findViewById(R.id.tv_dialog_cancel).performClick();
        assertTrue(!limit.isShowing());
    }

    /** J77: a comment is stored by the server and shows first in the list. */
    @Test
    public void commentIsStoredAndListed() {
        // Opens the reply area before typing, as the user would.
        shake.findViewById(R.id.reply_comment_layout).performClick();
        ((EditText) shake.findViewById(R.id.reply_input)).setText("下次还来");
        shake.findViewById(R.id.reply_send).performClick();
        settle();
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // Index 1: the seeded comment holds index 0, so the new one is appended after it.
        State.Comment stored = server.state().comments.get(1);
        assertEquals("下次还来", stored.content);
        assertEquals("21", stored.bonusid);
        // In the list the new comment takes row 1, ahead of the seeded one.
        assertEquals("下次还来", row(1).getContent());
        assertEquals(stored.commentid, row(1).getCommentid());
    }

    /** J77: with an incomplete profile the server refuses and the profile screen opens. */
    @Test
    public void incompleteProfileMustBeFilledIn() {
        // Removing one profile entry is enough to make the server refuse the reply.
        server.state().user(USER_ID).info.remove("sex");
        ((EditText) shake.findViewById(R.id.reply_input)).setText("下次还来");
        shake.findViewById(R.id.reply_send).performClick();
        settle();
        assertEquals("请完善个人信息后，再发表回复", ShadowToast.getTextOfLatestToast());
        assertEquals(UserInfoActivity.class.getName(), shadowOf(shake).getNextStartedActivity().getComponent().getClassName());
        // Still only the seeded comment: the refused reply was not stored.
        assertEquals(1, server.state().comments.size());
    }

    /** J78: a like is stored and the user's face joins the likers; a second like is refused. */
    @Test
    public void likeIsStoredOnce() {
        shake.findViewById(R.id.header_praise_button).performClick();
        settle();
        // The expected toast ends in a space and must match exactly.
        assertEquals("点赞成功 ", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state().lauds.size());
        assertEquals("(1)", text(shake, R.id.praise_count_text));
        // One liker face is added for the signed-in user.
        assertEquals(1, ((LinearLayout) shake.findViewById(R.id.header_praise_container)).getChildCount());
        // The second like goes through the reply bar's button, a different button from the first.
        // The server refuses it all the same.
        shake.findViewById(R.id.reply_praise_layout).performClick();
        settle();
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
        // Still one like stored after the refusal.
        assertEquals(1, server.state().lauds.size());
    }

    /** J79: phone dials the shop, the address opens its map, the link its page, a comment opens its thread. */
    @Test
    public void callMapAndThread() {
        shake.findViewById(R.id.header_phone).performClick();
        // The phone click starts an intent whose data is a tel: URI built from the shop's number.
        assertEquals("tel:02000000001", shadowOf(shake).getNextStartedActivity().getData().toString());
        shake.findViewById(R.id.header_address).performClick();
        Intent map = shadowOf(shake).getNextStartedActivity();
        assertEquals(ShopLocationActivity.class.getName(), map.getComponent().getClassName());
        // Compared with a 1e-9 tolerance, since the value is a double read back from an extra.
        assertEquals(23.13, map.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals("街角咖啡", map.getStringExtra("name"));
        shake.findViewById(R.id.header_share_button).performClick();
        assertEquals("https://coffee.example.com", shadowOf(shake).getNextStartedActivity().getDataString());
        // Clicks position 1, the seeded comment; the thread intent carries its id and bonus "21".
        list().performItemClick(null, 1, 1);
        Intent thread = shadowOf(shake).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(row(1).getCommentid(), thread.getStringExtra("commentid"));
        assertEquals("21", thread.getStringExtra("bonusId"));
    }

    /** J80: back from a WeChat share the server rewards it. */
    @Test
    public void shareIsRewarded() {
        // The flags are set before the screen is opened a second time, so the new activity sees a
        // finished share as it starts.
        AppState.shareStarted = true;
        AppState.shareSucceeded = true;
        open();
        assertEquals("成功获得", ShadowToast.getTextOfLatestToast());
        // 11: the share adds one shake to the 10 the user started with.
        assertEquals(11, server.state().shakesLeft(server.state().user(USER_ID)));
    }
}
