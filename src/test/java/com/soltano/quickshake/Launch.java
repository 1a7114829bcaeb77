/*
 * Runs the app's start-up twice in one test and prints the visible texts of every screen and final
 * dialog it reaches. `run` finds the launcher activity through the package manager and builds it.
 * It then loops: it lets requests finish, moves the main looper 600 ms ahead so delayed start-up
 * work fires, and builds whichever activity was started next. On the first run it swipes the guide
 * pager to its last page and taps the go button. Both runs share one test's state, so the second
 * run starts from whatever the first one stored.
 */
package com.soltano.quickshake;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * The start: `mvn -q test -Dtest=Launch`. Starts the stand-in server and the activity that the manifest names
 * for MAIN/LAUNCHER, runs the start-up, and prints each screen that shows: a first run (the guide, whose last
 * button a user taps) and the next run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch extends AppTest {

    @Test
    public void start() throws Exception {
        // The first run taps through the guide; the next run taps nothing, so it returns as soon
        // as a guide button or MainActivity appears.
        System.out.println("== first run");
        run(true);
        System.out.println("== next run");
        run(false);
    }

    private void run(boolean tapGuide) throws Exception {
        // Setting the package limits the query to this app's own activities, so `found.get(0)` is
        // its launcher; an empty list would throw here.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        Class<?> start = Class.forName(found.get(0).activityInfo.name);
        Activity activity = (Activity) Robolectric.buildActivity(start.asSubclass(Activity.class), launcher).setup().get();
        print(activity);
        while (true) {
            // Requests are answered before and after the 600 ms jump, so timers shorter than that
            // fire and any requests they start are answered too.
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            settle();
            // Taking the intent removes it from the queue, so each started activity is handled
            // once; null means start-up started nothing new.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                printDialog();
                return;
            }
            // Robolectric does not launch a started activity by itself, so the loop builds it from
            // its intent and runs it up to resumed.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            settle();
            print(activity);
            View pager = activity.findViewById(R.id.main_pager);
            // The instanceof test also rules out a missing view; a pager without an adapter has no
            // pages to swipe.
            if (tapGuide && pager instanceof ViewPager && ((ViewPager) pager).getAdapter() != null) {
                ViewPager guide = (ViewPager) pager;
                System.out.println("(a user swipes to the last of " + guide.getAdapter().getCount() + " pages)");
                // Jumps straight to the last index, e.g. 2 for 3 pages; the idle runs the work the
                // page change posts, so the go button can be found below.
                guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View go = activity.findViewById(R.id.guide_bottom_go);
            if (tapGuide && go != null) {
                System.out.println("(a user taps 「" + ((TextView) go).getText() + "」)");
                go.performClick();
            } else if (go != null || next.getComponent().getClassName().endsWith("MainActivity")) {
                return;
            }
        }
    }

    /**
     * Texts are joined by " | " and trim removes only whitespace, so a screen with "A" and "B"
     * prints as "A | B |".
     */
    private static void print(Activity activity) {
        System.out.println("[" + activity.getClass().getSimpleName() + "]");
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(texts.toString().trim());
    }

    private static void printDialog() {
        // The latest dialog may belong to an earlier screen, so it is printed only if it is an
        // AlertDialog that is still showing.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            StringBuilder texts = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), texts);
            System.out.println("[dialog] " + texts.toString().trim());
        }
    }

    /**
     * Depth-first, parents before children; an INVISIBLE or GONE view hides its whole subtree, and
     * empty texts are skipped.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
