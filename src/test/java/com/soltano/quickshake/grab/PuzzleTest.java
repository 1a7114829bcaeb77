package com.soltano.quickshake.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.PuzzleActivity;
import com.soltano.quickshake.activity.RedPaperDetailActivity;
import com.soltano.quickshake.model.PuzzleModel;
import com.soltano.quickshake.ui.PuzzleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URL;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest extends GrabTest {

    /**
     * Fresco's pipeline needs its native code, which the JVM lacks: the test fetches the ad's image from the server and
     * hands it to the request's postprocessor as the pipeline would.
     */
    private static PuzzleView deliverImage(PuzzleActivity screen) throws Exception {
        // The controller's supplier keeps the request it was built with, so the test can read its
        // URI and postprocessor from it.
        Object supplier = field(((SimpleDraweeView) screen.findViewById(R.id.shared_img)).getController(),
                "mDataSourceSupplier");
        ImageRequest request = (ImageRequest) field(supplier, "val$imageRequest");
        // The stream is closed even if decoding or processing throws.
        try (InputStream in = new URL(request.getSourceUri().toString()).openStream()) {
            ((BasePostprocessor) request.getPostprocessor()).process(BitmapFactory.decodeStream(in));
        }
        LinearLayout board = screen.findViewById(R.id.puzzle_layout);
        // The puzzle view is added to the board only after processing, so wait for it before
        // reading it.
        until(() -> board.getChildCount() == 1);
        PuzzleView puzzle = (PuzzleView) board.getChildAt(0);
        // 332 px: three 110 px pieces and a 2 px strip past them.
        puzzle.layout(0, 0, 332, 332);
        puzzle.draw(new Canvas(Bitmap.createBitmap(332, 332, Bitmap.Config.ARGB_8888)));
        return puzzle;
    }

    /** Swaps pieces as a user does, tapping one and then the one that belongs in its place. */
    @SuppressWarnings("unchecked")
    private static void solve(PuzzleView puzzle) throws Exception {
        List<PuzzleModel> pieces = (List<PuzzleModel>) field(puzzle, "pieces");
        for (int place = 0; place < pieces.size(); place++) {
            // The inner loop stops as soon as the place holds its own piece, so each place costs
            // at most one swap. It assumes the ids are 0 to size-1, each once.
            for (int other = place + 1; other < pieces.size() && pieces.get(place).getId() != place; other++) {
                if (pieces.get(other).getId() == place) {
                    tap(puzzle, place);
                    tap(puzzle, other);
                }
            }
        }
    }

    /** Place i*3+j is column i, row j of the 3 by 3 board. */
    private static void tap(PuzzleView puzzle, int place) {
        // For example, place 5 is column 1, row 2, so the tap lands at the piece's centre (165,
        // 275).
        touch(puzzle, (place / 3 + 0.5f) * 110, (place % 3 + 0.5f) * 110);
    }

    private static void touch(PuzzleView puzzle, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap with no movement.
        puzzle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        puzzle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only the owner's own class, so a field declared in a superclass
        // throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** J70: the solved puzzle grabs the bonus; the result shows the share that the server moved into the balance. A tap on the strip past the pieces does nothing. */
    @Test
    public void solvedPuzzleGrabsTheBonus() throws Exception {
        signIn();
        BigDecimal before = balance();
        PuzzleActivity puzzle = openForBonus(PuzzleActivity.class, "23");
        PuzzleView board = deliverImage(puzzle);
        tap(board, 0);
        // A tap at (331, 331) is past the three pieces (0 to 330). If it counted, place 0 would
        // lose its selection and solve's paired taps would go out of step.
        touch(board, 331, 331);
        tap(board, 1);
        solve(board);
        settle();
        assertTrue(puzzle.isFinishing());
        RedPaperDetailActivity result = follow(puzzle, RedPaperDetailActivity.class);
        BigDecimal money = new BigDecimal(((TextView) result.findViewById(R.id.list_item_paper_money_view)).getText().toString());
        // The balance grows by exactly the amount the result screen shows.
        assertEquals(before.add(money), balance());
        assertEquals(1, server.state().bonuses.get(2).send_count);
    }
}
