package com.soltano.quickshake.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltano.quickshake.AppTest;
import com.soltano.quickshake.model.http.LevelModel;
import com.soltano.quickshake.server.State;
import com.soltano.quickshake.util.AppState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the My area's tests: the user's history on the server, screens started as the app starts them. */
abstract class MyScreens extends AppTest {

    State state() {
        return server.state();
    }

    State.User me() {
        return state().user(USER_ID);
    }

    /** Signs the seed user in with the level table loaded, as the start screen leaves it. */
    void signInWithLevels() {
        // The start screen is skipped in these tests, so the static level table is filled here.
        signIn();
        Gson gson = new Gson();
        for (State.Level level : state().levels) {
            // A JSON round trip turns each server level record into the app's model, matching
            // fields by name.
            AppState.levels.add(gson.fromJson(gson.toJson(level), LevelModel.class));
        }
    }

    /** A second user, "小伙伴" (userid 2). */
    State.User friend() {
        // Each call adds another user with id 2, so call it once per test.
        State.User friend = new State.User();
        friend.userid = "2";
        friend.username = "13800000002";
        friend.nick_name = "小伙伴";
        state().users.add(friend);
        return friend;
    }

    State.Bonus bonus(String bonusid) {
        for (State.Bonus bonus : state().bonuses) {
            if (bonus.bonusid.equals(bonusid)) {
                return bonus;
            }
        }
        // An unknown id fails at once instead of handing null to the state calls.
        throw new IllegalArgumentException(bonusid);
    }

    /** Starts the screen with the extras given as name, value pairs, and lets it load. */
    <T extends Activity> T open(Class<T> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // A trailing name without a value is ignored.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            // Parcelable values go in as such; any other value must be a String or the cast
            // throws.
            if (extras[i + 1] instanceof Parcelable) {
                intent.putExtra((String) extras[i], (Parcelable) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        // setup runs the activity through create, start and resume before waiting for its loads.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the screen that the activity asked for last. */
    <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Takes the activity's next started intent, which consumes it, so each start can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertScreen(screen, intent);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    static void assertScreen(Class<?> screen, Intent intent) {
        org.junit.Assert.assertNotNull("no screen started", intent);
        // Compares by class name, since the intent holds only the component.
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static void click(View view) {
        view.performClick();
        // Lets the work the click started finish before the test looks.
        settle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of every shown TextView under the view, joined by "|". */
    static String shown(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view adds nothing, and neither does anything under it.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, so no "||" appears; texts come depth-first in child order,
        // which fixes the order of the expected strings.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
