/*
 * Exercises the home tab of `MainActivity` against the test server. Each test seeds
 * `server.state()` or static `AppState` and location fields, then calls `openHome()`, which starts
 * the activity and keeps the home list in fields for the helpers. The static helpers, which
 * `ListsTest` reuses, read the list's header and rows through its adapter. They also fire a pull
 * or an end-of-list scroll by calling the listeners directly, and read intents the app has
 * started. Assertions compare rows, header texts, toasts and started intents with what the server
 * was given.
 */
package com.soltano.quickshake.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.soltano.quickshake.AppTest;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.LoginActivity;
import com.soltano.quickshake.activity.MainActivity;
import com.soltano.quickshake.activity.MapActivity;
import com.soltano.quickshake.activity.NewTaskActivity;
import com.soltano.quickshake.activity.ShakeActivity;
import com.soltano.quickshake.activity.ShopDetailActivity;
import com.soltano.quickshake.activity.SignActivity;
import com.soltano.quickshake.activity.TaskActivity;
import com.soltano.quickshake.activity.WebActivity;
import com.soltano.quickshake.activity.WholeRedActivity;
import com.soltano.quickshake.adapter.BannerPagerAdapter;
import com.soltano.quickshake.fragment.HomeFragment;
import com.soltano.quickshake.model.BannerModel;
import com.soltano.quickshake.model.http.LevelModel;
import com.soltano.quickshake.server.State;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.LocationConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

/** The home tab: feed, refresh, paging, location, points, header shortcuts and rows (J7-J13). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /**
     * Set by `openHome()`; it stays null in a test that never calls it.
     */
    private MainActivity main;
    private ListView list;

    @Before
    public void noFix() {
        // These location fields are static and outlive a single test, so they are cleared before
        // each one; tests that need a fix set it themselves.
        LocationConfig.lastLocation = null;
        LocationClient.setTestLocation(null);
    }

    /** Starts the app's main screen as the start flow leaves it (reloadHome set), on the home tab. */
    private HomeFragment openHome() {
        AppState.reloadHome = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The home list lives in the fragment's view, which exists once `setup()` and `settle()`
        // have run.
        list = (ListView) main.homeFragment.getView().findViewById(R.id.lv_home_winning);
        return main.homeFragment;
    }

    static View header(ListView list, int id) {
        // Ids are looked up inside the list's first header, which holds the countdown, banner and
        // shortcut views.
        return shadowOf(list).getHeaderViews().get(0).findViewById(id);
    }

    /** The list's row at that position (the header not counted), as the list binds it. */
    static View row(ListView list, int position) {
        // Adapter positions count header rows first, so with one header, row 0 is adapter position
        // 1. Rows are bound fresh with no recycled view.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    static String title(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.item_title)).getText().toString();
    }

    static int rows(ListView list) {
        // Uses the same header offset: an adapter count of 3 with one header means 2 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** Pulls the layout down: it calls its refresh listener as a pull does. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        // `SwipeRefreshLayout` keeps its listener in the private field `mListener`. Reading it by
        // reflection lets the test call `onRefresh()` without a touch gesture. If the support
        // library renamed the field, this would throw `NoSuchFieldException`.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        settle();
    }

    /** Scrolls the list to its last row and lets go. */
    static void scrollToEnd(ListView list) {
        // `getCount()` includes header rows, so `count - 1` is the last data row.
        list.setSelection(list.getCount() - 1);
        // Runs main-looper tasks that fall due within the next 100 ms before the scroll is ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The scroll listener is called by hand with the idle state, as the end of a real scroll
        // would report it; the list's own listener then decides whether to load more.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
    }

    static Intent nextScreen() {
        // Robolectric queues started intents and this call removes the oldest, so each call
        // returns the next intent and null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static State.Bonus addBonus(State state, String title, String clock) {
        // The JSON fills the fields tests don't vary: shop 11, 10.00 in both money and money left,
        // and five shares in all.
        State.Bonus bonus = new Gson().fromJson("{\"shopid\":\"11\",\"msg\":\"\",\"img_url\":\"\",\"money\":\"10.00\","
                + "\"money_left\":\"10.00\",\"all_count\":5}", State.Bonus.class);
        // The id comes from `state.newId()`. `clock` is the whole-hour slot as a string, and tests
        // pass "" for a packet with no slot.
        bonus.bonusid = state.newId();
        bonus.title = title;
        bonus.clock = clock;
        state.bonuses.add(bonus);
        // The bonus is returned so a test can remove it from state later.
        return bonus;
    }

    /**
     * Only the type differs between fixes; the coordinates and place description are always the
     * same.
     */
    private static BDLocation fix(int type) {
        BDLocation location = new BDLocation();
        location.setLocType(type);
        location.setLongitude(113.27);
        location.setLatitude(23.12);
        location.setLocationDescribe("在人民路附近");
        return location;
    }

    /** J7: the feed shows the server's bonuses, banners, share text and the next whole-hour slot. */
    @Test
    public void feedShowsTheServersBonuses() {
        openHome();
        assertEquals(2, rows(list));
        assertEquals("咖啡红包", title(list, 0));
        TextView counts = (TextView) row(list, 1).findViewById(R.id.item_counts);
        assertEquals("已送出：0份     共：20份", counts.getText().toString());
        assertEquals("快摇吧", ((TextView) main.findViewById(R.id.tv_my_top_bar_text)).getText().toString());
        assertEquals(server.state().sharemsg, AppState.sharemsg);
        String left = ((TextView) header(list, R.id.tv_home_countdown_left)).getText().toString();
        assertTrue(left, left.matches("后开始|后结束|后刷新"));
        android.support.v4.view.ViewPager banner = (android.support.v4.view.ViewPager) header(list, R.id.vp_fragment_nearby_banner);
        assertEquals(2, banner.getAdapter().getCount());
        ((BannerPagerAdapter) banner.getAdapter()).views.get(0).performClick();
        Intent web = nextScreen();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.state().media.get(0).href, web.getStringExtra("url"));
    }

    /** J7: each reload picks its slot afresh: after the day's last slot, a shorter slot list counts down to midnight. */
    @Test
    public void reloadPicksTheSlotAfresh() throws Exception {
        // Adds a packet in the 20 o'clock slot and fixes the server's clock at 21:00 today in the
        // system zone, so that slot is already past.
        State.Bonus evening = addBonus(server.state(), "晚间红包", "20");
        ZoneId zone = ZoneId.systemDefault();
        server.state().clock = Clock.fixed(LocalDate.now().atTime(21, 0).atZone(zone).toInstant(), zone);
        openHome();
        // The packet is removed before the pull, so the reload sees a shorter slot list. The
        // header must then switch to the refresh wording with an empty date instead of keeping the
        // earlier slot.
        server.state().bonuses.remove(evening);
        pull((SwipeRefreshLayout) main.findViewById(R.id.srl_home_layout));
        assertEquals("后刷新", ((TextView) header(list, R.id.tv_home_countdown_left)).getText().toString());
        assertEquals("", ((TextView) header(list, R.id.tv_home_date)).getText().toString());
    }

    /** J8: pulling the list down loads the server's first page again. */
    @Test
    public void pullToRefreshShowsNewBonuses() throws Exception {
        openHome();
        // Added after the first load, so only a reload can show it; after the two seeded rows it
        // becomes row 2.
        addBonus(server.state(), "新到红包", "");
        pull((SwipeRefreshLayout) main.findViewById(R.id.srl_home_layout));
        assertEquals(3, rows(list));
        assertEquals("新到红包", title(list, 2));
        // The spinner must be stopped once the reload ends.
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.srl_home_layout)).isRefreshing());
    }

    /** J9: at the list's end the next page loads, and after the last page the user is told so. */
    @Test
    public void loadsMoreAtTheEnd() {
        // Nine added to the two seeded packets make 11. The first page shows 10, so the next page
        // holds only 红包8 and the scroll after that finds nothing more.
        for (int i = 0; i < 9; i++) {
            addBonus(server.state(), "红包" + i, "");
        }
        openHome();
        assertEquals(10, rows(list));
        scrollToEnd(list);
        assertEquals(11, rows(list));
        assertEquals("红包8", title(list, 10));
        scrollToEnd(list);
        assertEquals(11, rows(list));
        assertEquals("没有更多了~亲", ShadowToast.getTextOfLatestToast());
    }

    /** J10: a network fix names the place in the title, and later feeds are asked for from there. */
    @Test
    public void locatesTheUser() throws Exception {
        signIn();
        LocationClient.setTestLocation(fix(BDLocation.TypeNetWorkLocation));
        openHome();
        // The title shows the place name taken from the fix's description.
        assertEquals("人民路", ((TextView) main.findViewById(R.id.tv_my_top_bar_text)).getText().toString());
        assertEquals(113.27, AppState.location.getLongitude(), 0);
        pull((SwipeRefreshLayout) main.findViewById(R.id.srl_home_layout));
        // `positions` keeps the pair sent for the user, and index 1 holds the latitude 23.12. With
        // that position, 面馆红包 leads the reloaded feed.
        assertEquals(23.12, server.state().positions.get(USER_ID)[1], 0);
        assertEquals("面馆红包", title(list, 0));
    }

    /** J10: a failed fix is not used. */
    @Test
    public void failedFixIsIgnored() {
        LocationClient.setTestLocation(fix(BDLocation.TypeNetWorkException));
        openHome();
        // An exception-type fix leaves `AppState.location` null and the title at its default.
        assertNull(AppState.location);
        assertEquals("快摇吧", ((TextView) main.findViewById(R.id.tv_my_top_bar_text)).getText().toString());
    }

    /** J11: the server's points set the level badge and the user's points and money. */
    @Test
    public void pointsSetTheLevelBadge() {
        // `AppState.levels` is filled by a Gson round trip, which copies fields with matching
        // names from `State.Level` into `LevelModel`.
        for (State.Level level : server.state().levels) {
            AppState.levels.add(new Gson().fromJson(new Gson().toJson(level), LevelModel.class));
        }
        signIn();
        server.state().user(USER_ID).point = 600;
        server.state().user(USER_ID).money = "30.00";
        openHome();
        // 600 points must map to the level4 badge, identified by the mipmap its background was
        // created from.
        assertEquals(R.mipmap.level4, shadowOf(main.findViewById(R.id.tv_home_rank_num).getBackground()).getCreatedFromResId());
        assertEquals(600, AppState.loginUser.getPoint());
        assertEquals("30.00", AppState.loginUser.getMoney());
    }

    /** J12: each header shortcut opens its screen; the signed-in ones ask a guest to sign in. */
    @Test
    public void headerShortcutsOpenTheirScreens() {
        openHome();
        // As a guest, the share shortcut still opens the task list, but the grab shortcut leads to
        // login.
        header(list, R.id.rl_home_share).performClick();
        assertEquals(TaskActivity.class.getName(), nextScreen().getComponent().getClassName());
        header(list, R.id.rl_home_grab).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        // After signing in, the same grab shortcut opens the check-in screen.
        signIn();
        int[] shortcuts = {R.id.rl_home_grab, R.id.rl_home_get_score, R.id.rl_home_parking};
        Class<?>[] screens = {SignActivity.class, TaskActivity.class, NewTaskActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            header(list, shortcuts[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen().getComponent().getClassName());
        }
        // The address shortcut only shows a hint toast.
        header(list, R.id.rl_home_address).performClick();
        assertEquals(main.getString(R.string.location_hint), ShadowToast.getTextOfLatestToast());

        // With no last fix, the use shortcut starts nothing and asks for a new fix. Once
        // `LocationConfig.lastLocation` holds a GPS fix, it opens the map with that fix as a
        // parcelable extra.
        header(list, R.id.rl_home_use).performClick();
        assertNull(nextScreen());
        assertEquals("没能获取您的位置信息,正帮您重新定位", ShadowToast.getTextOfLatestToast());
        LocationConfig.lastLocation = fix(BDLocation.TypeGpsLocation);
        header(list, R.id.rl_home_use).performClick();
        Intent map = nextScreen();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("在人民路附近", ((BDLocation) map.getParcelableExtra("location")).getLocationDescribe());

        // The rank badge opens a hint dialog that its close button dismisses.
        main.findViewById(R.id.tv_home_rank_num).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        hint.findViewById(R.id.hint_dialog_close).performClick();
        assertFalse(hint.isShowing());

        header(list, R.id.whole_red_entry).performClick();
        Intent whole = nextScreen();
        assertEquals(WholeRedActivity.class.getName(), whole.getComponent().getClassName());
        // The whole-hour entry passes the server's timing banners and the index of the slot to
        // show first, here 0.
        assertEquals("12", whole.<BannerModel>getParcelableArrayListExtra("timing").get(0).getId());
        assertEquals(0, whole.getIntExtra("index", -1));
    }

    /** J13: a row's shake area opens the shake screen, or the shop once the packet is over; its shop area the shop. */
    @Test
    public void rowsOpenShakeOrShop() {
        // Bonus 1 has sent 20 of its 20 shares, so it is over and its shake area opens the shop
        // instead of the shake screen.
        server.state().bonuses.get(1).send_count = 20;
        openHome();
        row(list, 0).findViewById(R.id.bonus_shake_area).performClick();
        Intent shake = nextScreen();
        assertEquals(ShakeActivity.class.getName(), shake.getComponent().getClassName());
        assertEquals("11", shake.getStringExtra("shopId"));
        assertEquals("21", shake.getStringExtra("bonusId"));
        row(list, 1).findViewById(R.id.bonus_shake_area).performClick();
        Intent over = nextScreen();
        assertEquals(ShopDetailActivity.class.getName(), over.getComponent().getClassName());
        // The finished packet's shop screen gets type 0 and its bonus id. The plain shop area
        // below passes no type, only the shop id.
        assertEquals(0, over.getIntExtra("type", -1));
        assertEquals("22", over.getStringExtra("bonusId"));
        row(list, 0).findViewById(R.id.bonus_shop_area).performClick();
        Intent shop = nextScreen();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertFalse(shop.hasExtra("type"));
        assertEquals("11", shop.getStringExtra("shopId"));
    }
}
