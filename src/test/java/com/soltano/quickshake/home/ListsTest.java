/*
 * Covers screens built from pager pages of lists: the find tab of `MainActivity`, the rankings
 * screen and the whole-hour packet screen. It reuses `HomeTest`'s static helpers to read rows,
 * pull, scroll to the end and catch started intents. Its own `page()` helper takes a page view
 * from any pager backed by `BannerPagerAdapter`. Each test changes `server.state()` before the
 * screen loads, then checks which rows land on which page and how paging, refresh and loss of
 * network behave.
 */
package com.soltano.quickshake.home;

import static com.soltano.quickshake.home.HomeTest.addBonus;
import static com.soltano.quickshake.home.HomeTest.nextScreen;
import static com.soltano.quickshake.home.HomeTest.pull;
import static com.soltano.quickshake.home.HomeTest.row;
import static com.soltano.quickshake.home.HomeTest.rows;
import static com.soltano.quickshake.home.HomeTest.scrollToEnd;
import static com.soltano.quickshake.home.HomeTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltano.quickshake.AppTest;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.BaseActivity;
import com.soltano.quickshake.activity.MainActivity;
import com.soltano.quickshake.activity.RankingListActivity;
import com.soltano.quickshake.activity.ShakeActivity;
import com.soltano.quickshake.activity.WholeRedActivity;
import com.soltano.quickshake.adapter.BannerPagerAdapter;
import com.soltano.quickshake.server.State;
import com.soltano.quickshake.util.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.View;

/** The find tab's two lists (J14), the rankings (J88) and the whole-hour red packets (J89). */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends AppTest {

    private static View page(Activity activity, int pagerId, int page) {
        ViewPager pager = (ViewPager) activity.findViewById(pagerId);
        // Returns the page view itself. On the find tab a list sits inside it, while on the
        // rankings screen the page is the list.
        return ((BannerPagerAdapter) pager.getAdapter()).views.get(page);
    }

    private static String cell(ListView list, int position, int id) {
        // Goes through `HomeTest.row`, so the header offset is handled there.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Unlike `HomeTest.openHome`, this does not set `reloadHome`.
     */
    private MainActivity openFind() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.tab_find_layout).performClick();
        // Work the tab tap queued on the main looper runs before `settle()`.
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        return main;
    }

    /** J14: the recommended tab puts the most wanted first, the nearby tab only shops with a place. */
    @Test
    public void findShowsRecommendedAndNearby() {
        // Five shares sent make bonus 1 the most wanted, so it leads the recommended list. The
        // shop moved to 0,0 counts as having no place, so its packet is left off the nearby list.
        server.state().bonuses.get(1).send_count = 5;
        server.state().shops.get(1).longitude = 0;
        server.state().shops.get(1).latitude = 0;
        MainActivity main = openFind();
        ListView recommended = (ListView) page(main, R.id.pager, 0).findViewById(R.id.lv_list);
        ListView nearby = (ListView) page(main, R.id.pager, 1).findViewById(R.id.lv_list);
        assertEquals(2, rows(recommended));
        assertEquals("面馆红包", title(recommended, 0));
        assertEquals(1, rows(nearby));
        assertEquals("咖啡红包", title(nearby, 0));
        main.findViewById(R.id.tv_nearby).performClick();
        // Tapping the nearby label moves the pager to page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        row(nearby, 0).findViewById(R.id.bonus_shake_area).performClick();
        assertEquals(ShakeActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** J14: each tab loads its next page at its end and reloads when pulled; without network the page stays to load and the spinner stops. */
    @Test
    public void findPagesAndRefreshes() throws Exception {
        // This again makes 11 packets, with 10 on the first page.
        for (int i = 0; i < 9; i++) {
            addBonus(server.state(), "红包" + i, "");
        }
        MainActivity main = openFind();
        ListView recommended = (ListView) page(main, R.id.pager, 0).findViewById(R.id.lv_list);
        assertEquals(10, rows(recommended));
        offline();
        // The offline scroll loads nothing. The online scroll after it still brings the 11th row,
        // so a failed load leaves that page still to be fetched.
        scrollToEnd(recommended);
        online();
        scrollToEnd(recommended);
        assertEquals(11, rows(recommended));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) page(main, R.id.pager, 0).findViewById(R.id.swiperefresh);
        offline();
        // Offline, the pull must still stop the spinner.
        pull(refresh);
        assertFalse(refresh.isRefreshing());
        online();
        // Dropping the first packet before the pull leaves 10 rows with 面馆红包 first, so the refresh
        // replaces the list instead of adding to it.
        server.state().bonuses.remove(0);
        pull(refresh);
        assertEquals(10, rows(recommended));
        assertEquals("面馆红包", title(recommended, 0));
    }

    /** J88: three rankings from the server: richest users, most points, shops that gave most. */
    @Test
    public void rankingsShowTheServersOrder() {
        // A second user who ranks above the seed user on money but, with 10 points, below it on
        // points.
        State.User rich = new Gson().fromJson("{\"userid\":\"2\",\"username\":\"13800000002\",\"nick_name\":\"阿富\","
                + "\"face_url\":\"\",\"money\":\"99.00\",\"point\":10}", State.User.class);
        server.state().users.add(rich);
        // Sets what is left of bonus 1 before the shop ranking loads; the first shop is then shown
        // with 40.00元.
        server.state().bonuses.get(1).money_left = "10.00";
        RankingListActivity ranking = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        settle();
        // Ranking pages are the list views themselves, so the page is cast directly.
        ListView money = (ListView) page(ranking, R.id.common_viewpager, 0);
        assertEquals("阿富", cell(money, 0, R.id.rank_name));
        assertEquals("99.00元", cell(money, 0, R.id.rank_amount));
        assertEquals("2", cell(money, 1, R.id.rank_number));
        assertEquals("小摇", cell((ListView) page(ranking, R.id.common_viewpager, 1), 0, R.id.rank_name));
        ListView shops = (ListView) page(ranking, R.id.common_viewpager, 2);
        assertEquals("好味面馆", cell(shops, 0, R.id.rank_name));
        assertEquals("40.00元", cell(shops, 0, R.id.rank_amount));
        // The third tab moves the pager to page 2, and the back layout then finishes the screen.
        ranking.findViewById(R.id.rank_fragment_tab3).performClick();
        assertEquals(2, ((ViewPager) ranking.findViewById(R.id.common_viewpager)).getCurrentItem());
        ranking.findViewById(R.id.main_back_layout).performClick();
        assertTrue(ranking.isFinishing());
    }

    /** J89: opened from home, one tab per whole hour, each page lists that hour's red packets; a failed reload drops its dialog. */
    @Test
    public void wholeHourListsPerClock() throws Exception {
        signIn();
        // Adds a packet in the 9 o'clock slot beside the seeded 12 o'clock one, which gives two
        // tabs.
        addBonus(server.state(), "早场红包", "9");
        AppState.reloadHome = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ListView home = (ListView) main.findViewById(R.id.lv_home_winning);
        HomeTest.header(home, R.id.whole_red_entry).performClick();
        Intent intent = nextScreen();
        // The intent the home screen started is used to build `WholeRedActivity`, so its timing
        // list and index reach the screen.
        WholeRedActivity whole = Robolectric.buildActivity(WholeRedActivity.class, intent).setup().get();
        settle();
        LinearLayout tabs = (LinearLayout) whole.findViewById(R.id.whole_tab_container);
        assertEquals("9:00", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("12:00", ((TextView) tabs.getChildAt(1)).getText().toString());
        String[] titles = {"早场红包", "整点水果红包"};
        // `titles` is indexed by page, and the page shown first must be the one the intent's index
        // names.
        int shown = ((ViewPager) whole.findViewById(R.id.main_pager)).getCurrentItem();
        assertEquals(intent.getIntExtra("index", -1), shown);
        assertEquals(titles[shown], title((ListView) page(whole, R.id.main_pager, shown), 0));
        // With two tabs, `1 - shown` is the other one; tapping it loads that hour's list.
        tabs.getChildAt(1 - shown).performClick();
        settle();
        assertEquals(titles[1 - shown], title((ListView) page(whole, R.id.main_pager, 1 - shown), 0));
        offline();
        // Offline, the reload fails and its progress dialog must be gone.
        pull((SwipeRefreshLayout) whole.findViewById(R.id.activity_quick_shake_refresh));
        assertFalse(BaseActivity.progressDialog.isShowing());
        whole.findViewById(R.id.title_bar_left_layout).performClick();
        assertTrue(whole.isFinishing());
    }
}
