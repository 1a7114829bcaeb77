/*
 * Grabs a bonus on its ad screen by tapping the character keys and checks the outcome both on
 * screen and in the server's state. Each test signs in, opens AdvertisementActivity for a bonus as
 * the shake screens do, and types through GrabTest's key helpers. A right answer finishes the
 * screen, raises the user's balance and the bonus's send_count. A wrong answer, or a bonus already
 * grabbed out, leaves the screen open and the starting balance of "12.50" unchanged.
 */
package com.soltano.quickshake.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.AdvertisementActivity;
import com.soltano.quickshake.activity.RedPaperDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementTest extends GrabTest {

    /** J69, J71: the right password grabs the bonus; the result shows the share that the server moved into the balance. */
    @Test
    public void rightPasswordGrabsTheBonus() {
        signIn();
        // The balance is read from the server before the grab, so the increase can be compared
        // with the amount the result screen shows.
        BigDecimal before = balance();
        RedPaperDetailActivity result = grab("21", "咖啡");
        String money = text(result.getWindow().getDecorView(), R.id.list_item_paper_money_view);
        assertEquals(before.add(new BigDecimal(money)), balance());
        assertEquals("口令:咖啡", text(result.getWindow().getDecorView(), R.id.list_item_paper_key_word_view));
        assertEquals("街角咖啡", text(result.getWindow().getDecorView(), R.id.list_item_shop_name));
        ListView holders = result.findViewById(R.id.common_list_view);
        // getView builds row 1 of the holders list directly, without laying out the list; that row
        // is the signed-in user's grab.
        View row = holders.getAdapter().getView(1, null, holders);
        assertEquals("小摇", text(row, R.id.item_nick));
        assertEquals(money, text(row, R.id.item_amount));
        assertEquals("手气最佳", text(row, R.id.best_luck_tag));
    }

    /** J69: a wrong password clears the answer and grabs nothing. */
    @Test
    public void wrongPasswordIsRefused() {
        signIn();
        AdvertisementActivity ad = openForBonus(AdvertisementActivity.class, "21");
        // Picks a key whose character is in neither position of the password, so the answer is
        // wrong from its first character.
        key(ad, "咖啡", false).performClick();
        // Two characters complete an answer for this two-character password, which is then
        // checked.
        key(ad, "咖", true).performClick();
        settle();
        assertEquals("您的答案不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(ad.isFinishing());
        assertEquals("12.50", server.state().user(USER_ID).money);
        // send_count stays 0, so the wrong answer counted no grab.
        assertEquals(0, server.state().bonuses.get(0).send_count);
    }

    /** The delete key takes back the last character typed. */
    @Test
    public void deleteTakesBackTheLastCharacter() {
        signIn();
        AdvertisementActivity ad = openForBonus(AdvertisementActivity.class, "21");
        key(ad, "咖啡", false).performClick();
        // Delete removes the wrong character, so typing the whole password afterwards still gives
        // a right answer.
        ad.findViewById(R.id.poetry_key_delete).performClick();
        type(ad, "咖啡");
        settle();
        assertTrue(ad.isFinishing());
        assertEquals(1, server.state().bonuses.get(0).send_count);
    }

    /** A bonus already grabbed out is refused with the server's word, and the balance stays. */
    @Test
    public void bonusGrabbedOutIsRefused() {
        signIn();
        // Setting send_count equal to all_count leaves nothing to grab.
        server.state().bonuses.get(0).send_count = server.state().bonuses.get(0).all_count;
        AdvertisementActivity ad = openForBonus(AdvertisementActivity.class, "21");
        type(ad, "咖啡");
        settle();
        assertEquals("红包已经被抢完了", ShadowToast.getTextOfLatestToast());
        assertFalse(ad.isFinishing());
        assertEquals("12.50", server.state().user(USER_ID).money);
    }

    /** J69: a video ad shows the password's characters as danmaku while it plays. */
    @Test
    public void videoShowsThePasswordInDanmaku() {
        signIn();
        AdvertisementActivity ad = openForBonus(AdvertisementActivity.class, "22");
        ShadowVideoView video = shadowOf((VideoView) ad.findViewById(R.id.video_content));
        // Calls the prepared listener by hand, standing in for the moment playback begins, which
        // is when the danmaku start.
        video.getOnPreparedListener().onPrepared(null);
        DanmakuView danmaku = ad.findViewById(R.id.danmaku_view);
        // Waits until both characters of bonus "22"'s password are on the danmaku view.
        until(() -> danmaku.getDanmakus().size() == 2);
        List<String> shown = new ArrayList<>();
        for (BaseDanmaku item : danmaku.getDanmakus()) {
            // A danmaku item may hold its text in lines instead of text; the last line is taken
            // then.
            shown.add(item.text != null ? item.text.toString() : item.lines[item.lines.length - 1]);
        }
        assertTrue(shown.toString(), shown.contains("拉") && shown.contains("面"));
    }
}
