/*
 * Robolectric tests of the account ledger screens: the cash, points and charity pages of the
 * account screen, paging of the cash list, the dialogs that explain the fund, the red-packet list
 * and detail screens, and the coupon list. Each test seeds the in-process server's state through
 * the inherited helpers. It then opens the screen with the extras the app would pass. It reads
 * back what is visible as one "|"-joined string of texts, so the assertions depend on both the
 * wording and the order of the views.
 */
package com.soltano.quickshake.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.MyAccountActivity;
import com.soltano.quickshake.activity.MyBonusDetailActivity;
import com.soltano.quickshake.activity.MyCouponsActivity;
import com.soltano.quickshake.activity.MyRedActivity;
import com.soltano.quickshake.activity.ShopDetailActivity;
import com.soltano.quickshake.adapter.BannerPagerAdapter;
import com.soltano.quickshake.home.HomeTest;
import com.soltano.quickshake.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LedgerTest extends MyScreens {

    /**
     * Clicks the tab, then checks that the pager moved to the expected index before reading the
     * page. The page is taken from the adapter's views list by that index, not from the pager's
     * children.
     */
    private View page(MyAccountActivity account, int tab, int index) {
        click(account.findViewById(tab));
        ViewPager pager = (ViewPager) account.findViewById(R.id.points_viewpager);
        assertEquals(index, pager.getCurrentItem());
        return ((BannerPagerAdapter) pager.getAdapter()).views.get(index);
    }

    /** J56: the three ledgers show the grab, the points and the donations, each under its own total. */
    @Test
    public void ledgersShowWhatTheUserDid() {
        signInWithLevels();
        // Grabbing bonus 21 for 2.00 raises the balance. The cash header is expected as 14.5,
        // which is the seed balance of 12.50 plus 2.00, printed without the trailing zero.
        state().grabbed(me(), bonus("21"), "2.00");
        // Five points for a daily check-in take the points header from the seed 120 to the
        // expected 125.
        state().earned(me(), "每日签到", 5);
        State.CharityEntry gift = new State.CharityEntry();
        gift.userid = USER_ID;
        gift.name = "红包公益金";
        gift.time = "2016-05-03 10:00";
        gift.amount = "0.10";
        // The entry goes straight into the server's charity list. The page header is then expected
        // to show 0.1, the single 0.10 entry without its trailing zero.
        state().charity.add(gift);
        // The points are concatenated into a String because open only puts String or Parcelable
        // extras; an Integer value would fail its cast to String.
        MyAccountActivity account = open(MyAccountActivity.class, "cash", me().money, "point", "" + me().point);
        String cash = shown(page(account, R.id.account_cash_tab, 0));
        // Only the start and the end of the text are pinned, which leaves the entry's time in
        // between free.
        assertTrue(cash, cash.startsWith("14.5|咖啡红包|") && cash.endsWith("|+2.00|"));
        String points = shown(page(account, R.id.account_jifen_tab, 1));
        assertTrue(points, points.startsWith("125|每日签到|") && points.endsWith("|+5|"));
        String charity = shown(page(account, R.id.account_charity_tab, 2));
        assertTrue(charity, charity.equals("快摇吧公益总额|0.1|公益说明|红包公益金|2016-05-03 10:00|+0.10|"));
    }

    /** J56: the ledger pages on: scrolling to its end appends the next page. */
    @Test
    public void cashLedgerLoadsTheNextPage() {
        signInWithLevels();
        // Twelve cash entries are more than the first page holds. The adapter reports 11 items at
        // first, and 13 once scrolling to position 10 has loaded the next page.
        for (int i = 0; i < 12; i++) {
            state().cash(me(), "红包" + i, "2", "1.00");
        }
        MyAccountActivity account = open(MyAccountActivity.class, "cash", "12.50", "point", "120");
        android.view.ViewGroup page = (android.view.ViewGroup) page(account, R.id.account_cash_tab, 0);
        // The list is taken as the page's last child, so the page layout must keep the
        // RecyclerView last.
        RecyclerView list = (RecyclerView) page.getChildAt(page.getChildCount() - 1);
        assertEquals(11, list.getAdapter().getItemCount());
        list.scrollToPosition(10);
        // Lets the next-page request and the adapter update finish before the count is read.
        settle();
        assertEquals(13, list.getAdapter().getItemCount());
    }

    /** J57: the menu and the charity header's button explain the public-welfare fund. */
    @Test
    public void fundIsExplained() {
        signInWithLevels();
        MyAccountActivity account = open(MyAccountActivity.class, "cash", "12.50", "point", "120");
        // The title menu opens an explanation dialog, and its dismiss view must close it again.
        click(account.findViewById(R.id.title_menu));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.dialog_dismiss));
        assertFalse(dialog.isShowing());
        click(page(account, R.id.account_charity_tab, 2).findViewById(R.id.donate_button));
        // The donate button must open a new dialog rather than show the menu's one again, hence
        // the identity check on the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** J58: my red packets list the grabs with their totals, and a row opens the packet's receivers. */
    @Test
    public void redPacketsListTheGrabs() {
        signInWithLevels();
        // The friend's 3.00 grab of bonus 21 beats the user's 2.00, so only the user's 1.00 grab
        // of bonus 22 counts as best. The header therefore expects 2 received, 1 best and a total
        // of 3.00, which is 2.00 plus 1.00.
        state().grabbed(friend(), bonus("21"), "3.00");
        State.Grab coffee = state().grabbed(me(), bonus("21"), "2.00");
        state().grabbed(me(), bonus("22"), "1.00");
        MyRedActivity red = open(MyRedActivity.class);
        String list = shown(red.findViewById(R.id.my_red_rv_list));
        assertTrue(list, list.startsWith("小摇|3.00|收到红包: 2个|手气最佳: 1次|面馆红包|"));
        // The bonus-22 row (+1.00) is expected before the bonus-21 row (+2.00), the reverse of the
        // order in which the grabs were made.
        assertTrue(list, list.contains("|+1.00|咖啡红包|") && list.endsWith("|+2.00|"));
        RecyclerView rows = (RecyclerView) red.findViewById(R.id.my_red_rv_list);
        // Child 0 is the summary header and child 1 the bonus-22 row. Child 2 is therefore the
        // bonus-21 grab, whose record id and amount the detail screen receives.
        click(rows.getChildAt(2));
        Intent intent = shadowOf(red).getNextStartedActivity();
        assertScreen(MyBonusDetailActivity.class, intent);
        assertEquals(coffee.recordid, intent.getStringExtra("recordid"));
        assertEquals("2.00", intent.getStringExtra("myred"));
    }

    /** J59: one red packet shows its shop, how many were given and who took them. */
    @Test
    public void redPacketShowsItsReceivers() {
        signInWithLevels();
        state().grabbed(friend(), bonus("21"), "3.00");
        State.Grab coffee = state().grabbed(me(), bonus("21"), "2.00");
        // Opened with the same two extras that a tap on the list row sends.
        MyBonusDetailActivity detail = open(MyBonusDetailActivity.class, "recordid", coffee.recordid, "myred", "2.00");
        String shown = shown(detail.findViewById(R.id.mybouns_rv_list));
        // The header shows the shop and the user's 2.00, then 50 shares with 2 sent out: the two
        // grabs of bonus 21 made above.
        assertTrue(shown, shown.startsWith("街角咖啡|2.00|去看看|去评论|共有50份红包,已送出2个|小摇|"));
        assertTrue(shown, shown.contains("|2.00|小伙伴|") && shown.endsWith("|3.00|"));
        click(detail.findViewById(R.id.button_visit));
        // Without a link the visit button only toasts and starts no screen.
        assertEquals("暂无链接", ShadowToast.getTextOfLatestToast());
        // The button_share button opens the shop detail screen, carrying the bonus id and its shop
        // id.
        click(detail.findViewById(R.id.button_share));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertScreen(ShopDetailActivity.class, intent);
        assertEquals("21", intent.getStringExtra("bonusId"));
        assertEquals("11", intent.getStringExtra("shopId"));
    }

    /** J60: my coupons show how long each is valid; a used one is shown too; a pull without network stops spinning. */
    @Test
    public void couponsShowTheirValidity() throws Exception {
        signInWithLevels();
        // Two coupons with statuses 0 and 1. The loop index also supplies the last digit of the
        // expiry, so the expected text, which lists the status-1 date first, checks that a used
        // coupon is listed and fixes the list order.
        for (int status = 0; status < 2; status++) {
            State.Coupon coupon = new State.Coupon();
            coupon.ticketid = state().newId();
            coupon.userid = USER_ID;
            coupon.amount = "10";
            coupon.lowest = "50";
            coupon.expired = "2099-12-3" + status;
            coupon.status = status;
            state().coupons.add(coupon);
        }
        MyCouponsActivity coupons = open(MyCouponsActivity.class);
        ListView list = (ListView) coupons.findViewById(R.id.coupon_lv_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("使用期限：2099-12-31|使用期限：2099-12-30|", shown(list));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) coupons.findViewById(R.id.swipe_refresh);
        offline();
        // The spinner is turned on by hand so that the next assertion can see the failed offline
        // pull turn it off.
        refresh.setRefreshing(true);
        HomeTest.pull(refresh);
        assertFalse(refresh.isRefreshing());
    }
}
