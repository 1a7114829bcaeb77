package com.soltano.quickshake.grab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soltano.quickshake.AppTest;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.AdvertisementActivity;
import com.soltano.quickshake.activity.RedPaperDetailActivity;
import com.soltano.quickshake.model.http.BonusDetailModel;
import com.soltano.quickshake.server.State;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

/** The grab area's tests: screens opened as the shake and task screens open them. */
abstract class GrabTest extends AppTest {

    /**
     * poetry_key_6 is not in this list, so a character shown only on that key is never found.
     */
    static final int[] KEYS = {R.id.poetry_key_1, R.id.poetry_key_2, R.id.poetry_key_3, R.id.poetry_key_4,
            R.id.poetry_key_5, R.id.poetry_key_7, R.id.poetry_key_8, R.id.poetry_key_9, R.id.poetry_key_10,
            R.id.poetry_key_11, R.id.poetry_key_12};

    /** The bonus as the shake screens hand it on: the server's bonus with its ad. */
    BonusDetailModel bonusModel(String bonusid) {
        // The last bonus with a matching id wins; an unknown id leaves bonus null, and reading its
        // bannerid below then throws.
        State.Bonus bonus = null;
        for (State.Bonus each : server.state().bonuses) {
            bonus = each.bonusid.equals(bonusid) ? each : bonus;
        }
        for (State.Ad ad : server.state().ads) {
            if (ad.bannerid.equals(bonus.bannerid)) {
                // The ad's fields go to JSON, and the bonus's id and shop are added, so one model
                // carries both as the shake screens pass it on.
                JsonObject json = new Gson().toJsonTree(ad).getAsJsonObject();
                json.addProperty("bonusid", bonusid);
                json.addProperty("shopid", bonus.shopid);
                return new Gson().fromJson(json, BonusDetailModel.class);
            }
        }
        throw new AssertionError("no ad for bonus " + bonusid);
    }

    /** Opens the screen as the shake screens do for a bonus (type 0). */
    <T extends Activity> T openForBonus(Class<T> screen, String bonusid) {
        BonusDetailModel model = bonusModel(bonusid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("model", model)
                .putExtra("type", 0).putExtra("bonusId", bonusid).putExtra("shopid", model.getShopid());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Grabs the bonus on its ad screen with the right password and opens the result that follows. */
    RedPaperDetailActivity grab(String bonusid, String password) {
        AdvertisementActivity ad = openForBonus(AdvertisementActivity.class, bonusid);
        type(ad, password);
        settle();
        return follow(ad, RedPaperDetailActivity.class);
    }

    /** Opens the screen that the activity started last, with its intent. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Only the next started activity is checked; none, or another screen, fails and names what
        // was started.
        if (next == null || !next.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", started " + next);
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Taps the keys that show the text's characters, one after another, as the user types the password. */
    static void type(Activity ad, String text) {
        // Each character needs a key that shows it; a repeated character taps the same key again.
        for (char c : text.toCharArray()) {
            key(ad, String.valueOf(c), true).performClick();
        }
    }

    /** The first key that shows (or, with shows false, does not show) any of the characters. */
    static Button key(Activity ad, String chars, boolean shows) {
        for (int id : KEYS) {
            Button key = ad.findViewById(id);
            // String.contains matches the key's label as a substring: with chars "咖啡", a key
            // labelled "咖" is found when shows is true and skipped when it is false.
            if (chars.contains(key.getText()) == shows) {
                return key;
            }
        }
        throw new AssertionError("no key for " + chars);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    BigDecimal balance() {
        // The server stores money as a string; BigDecimal keeps "12.50" exact when the grabbed
        // share is added.
        return new BigDecimal(server.state().user(USER_ID).money);
    }
}
