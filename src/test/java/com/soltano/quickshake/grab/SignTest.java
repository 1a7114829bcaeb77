/*
 * Checks the daily check-in screen against the test server. Each test signs in, seeds or reads
 * `server.state()`, opens `SignActivity` through `openSign()`, and then compares the screen, its
 * toasts and the server's points and sign records. Check-in marks are counted from what the
 * calendar view draws, not from its state.
 */
package com.soltano.quickshake.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.BaseActivity;
import com.soltano.quickshake.activity.SignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SignTest extends GrabTest {

    private SignActivity openSign() {
        // `setup()` takes the activity through create, start and resume, so the screen is fully
        // started before `settle()` and the assertions.
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        settle();
        return sign;
    }

    /** The calendar's check-in marks as the screen draws them. */
    private static int marks(SignActivity sign) {
        View calendar = sign.findViewById(R.id.calendar_view_card);
        // The calendar is drawn into a 700 by 600 bitmap. Robolectric's shadow canvas records a
        // text description of the draw calls rather than pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(700, 600, Bitmap.Config.ARGB_8888));
        calendar.draw(canvas);
        String drawn = shadowOf(canvas).getDescription();
        // Marks are the occurrences of the icon name in that description, which is the number of
        // pieces minus one. The -1 limit keeps trailing empty pieces, so "xcalendar_small_icon"
        // splits into two pieces and counts 1 instead of 0.
        return drawn.split("calendar_small_icon", -1).length - 1;
    }

    /** J66: check-in adds the day's points once; today is marked and a second check-in is refused; without network the dialog goes. */
    @Test
    public void checkInMarksTodayOnce() {
        signIn();
        SignActivity sign = openSign();
        View screen = sign.getWindow().getDecorView();
        assertEquals("签到可以获得5个积分", text(screen, R.id.sign_count_view));
        assertEquals(0, marks(sign));
        // The first tap is made offline; the only check is that the progress dialog is dismissed
        // after the failure.
        offline();
        sign.findViewById(R.id.title_right_button).performClick();
        settle();
        assertFalse(BaseActivity.progressDialog.isShowing());
        online();
        sign.findViewById(R.id.title_right_button).performClick();
        settle();
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("+5", text(screen, R.id.title_name_view));
        assertEquals(1, marks(sign));
        // Points reach 125 here and stay there after the refused second tap, so the five points
        // are added only once.
        assertEquals(125, server.state().user(USER_ID).point);
        // The server keeps each user's check-ins as date strings in `LocalDate.toString()` form;
        // after this tap the list holds only today.
        assertEquals(Collections.singletonList(LocalDate.now().toString()), server.state().signs.get(USER_ID));
        sign.findViewById(R.id.title_right_button).performClick();
        settle();
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, marks(sign));
        assertEquals(125, server.state().user(USER_ID).point);
        until(() -> screen.findViewById(R.id.title_name_view).getVisibility() == View.GONE);
    }

    /** J66: a screen opened after today's check-in shows it marked and the button no longer takes taps. */
    @Test
    public void signedTodayDisablesTheButton() {
        signIn();
        // Today's record is on the server before the screen opens, so the screen's first load
        // already sees it.
        server.state().signs.put(USER_ID, new java.util.ArrayList<>(Collections.singletonList(LocalDate.now().toString())));
        SignActivity sign = openSign();
        assertFalse(((Button) sign.findViewById(R.id.title_right_button)).isClickable());
        assertEquals(1, marks(sign));
    }
}
