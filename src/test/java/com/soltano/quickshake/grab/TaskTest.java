/*
 * Tests the task list, the ad and puzzle tasks and the newbie task list against the test server.
 * Tests open `TaskActivity`, take the list on a pager page, bind rows straight from its adapter
 * and tap their action area. They then follow the started screen, type a password and check
 * toasts, server state and the balance. `doneElsewhere()` writes a completion for task 41 straight
 * into server state. Whether it runs before the list loads, after it, or after the ad screen opens
 * decides which outcome a test sees.
 */
package com.soltano.quickshake.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.AdvertisementActivity;
import com.soltano.quickshake.activity.NewTaskActivity;
import com.soltano.quickshake.activity.PuzzleActivity;
import com.soltano.quickshake.activity.RedPaperDetailActivity;
import com.soltano.quickshake.activity.TaskActivity;
import com.soltano.quickshake.activity.UserInfoActivity;
import com.soltano.quickshake.adapter.BannerPagerAdapter;
import com.soltano.quickshake.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class TaskTest extends GrabTest {

    private TaskActivity openTasks() {
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        settle();
        return tasks;
    }

    private static View row(ListView list, int position) {
        // Binds a fresh row with no recycled view, so any position can be read whether or not the
        // list has laid it out.
        return list.getAdapter().getView(position, null, list);
    }

    /** The list on the tab's page: 0 all, 1 in progress, 2 done. */
    private static ListView page(TaskActivity tasks, int tab) {
        ViewPager pager = tasks.findViewById(R.id.pager_widget);
        // Each pager page is one view in the `BannerPagerAdapter`'s `views` list, and the
        // pull-refresh list sits inside that page.
        return ((BannerPagerAdapter) pager.getAdapter()).views.get(tab).findViewById(R.id.common_pull_refresh_listview);
    }

    /** J67: each tab shows its page: all tasks, those in progress, those done. */
    @Test
    public void tabsListAllInProgressAndDone() {
        signIn();
        doneElsewhere();
        TaskActivity tasks = openTasks();
        ViewPager pager = tasks.findViewById(R.id.pager_widget);
        // Tabs are tapped middle, right, left, and `names[i]` holds the titles expected after
        // `tabs[i]`. With task 41 done, in progress keeps only the puzzle, done holds only the ad,
        // and all holds both in that order.
        int[] tabs = {R.id.task_tab_middle, R.id.task_tab_right, R.id.task_tab_left};
        String[][] names = {{"拼图"}, {"看广告"}, {"看广告", "拼图"}};
        for (int i = 0; i < tabs.length; i++) {
            tasks.findViewById(tabs[i]).performClick();
            // The page is taken from the pager's current item, so the check covers both the page
            // the tap moved to and its content.
            ListView list = page(tasks, pager.getCurrentItem());
            assertEquals(names[i].length, list.getAdapter().getCount());
            for (int j = 0; j < names[i].length; j++) {
                assertEquals(names[i][j], text(row(list, j), R.id.task_name));
            }
        }
        // The left tab was tapped last, so the pager must be back on page 0, the all list.
        assertEquals(0, pager.getCurrentItem());
    }

    /** J67: a task in progress opens its ad; its password completes the task and the reward reaches the balance. */
    @Test
    public void taskAdPasswordCompletesTheTask() {
        signIn();
        // The balance is read first so the reward can be checked as an exact difference.
        BigDecimal before = balance();
        TaskActivity tasks = openTasks();
        ListView list = page(tasks, 0);
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("看广告", text(first, R.id.task_name));
        first.findViewById(R.id.action_layout).performClick();
        settle();
        AdvertisementActivity ad = follow(tasks, AdvertisementActivity.class);
        assertEquals("做任务", text(ad.getWindow().getDecorView(), R.id.text_header));
        // Typing the ad task's password completes the task once `settle()` has run.
        type(ad, "咖啡");
        settle();
        assertEquals("恭喜您，完成了任务", ShadowToast.getTextOfLatestToast());
        RedPaperDetailActivity result = follow(ad, RedPaperDetailActivity.class);
        View screen = result.getWindow().getDecorView();
        assertEquals("任务详情", text(screen, R.id.common_title_view));
        // On a task result the shake button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.red_paper_detail_shake_btn).getVisibility());
        assertEquals("0.50元", text(screen, R.id.list_item_paper_money_view));
        // `BigDecimal.equals`, which `assertEquals` uses, also compares scale, so the new balance
        // must equal the old plus 0.50 with the same scale.
        assertEquals(before.add(new BigDecimal("0.50")), balance());
    }

    /** The seed user has done the ad task 41 elsewhere. */
    private void doneElsewhere() {
        State.Grab done = new State.Grab();
        // The record is written into server state with no request from the app, so the app's lists
        // only learn of it on their next load.
        done.taskid = "41";
        done.userid = USER_ID;
        done.amount = "0.50";
        server.state().grabs.add(done);
    }

    /** J67: a task done meanwhile, on another screen, is refused with the server's word when its password comes. */
    @Test
    public void taskDoneMeanwhileIsRefused() {
        signIn();
        TaskActivity tasks = openTasks();
        row(page(tasks, 0), 0).findViewById(R.id.action_layout).performClick();
        settle();
        AdvertisementActivity ad = follow(tasks, AdvertisementActivity.class);
        // The record arrives after the ad screen is open, so the refusal can only come when the
        // password is sent.
        doneElsewhere();
        type(ad, "咖啡");
        settle();
        assertEquals("您已经完成过这个任务了", ShadowToast.getTextOfLatestToast());
        // Refused, the ad screen starts no result screen.
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    /** J67: the picture-puzzle task opens the puzzle for that task. */
    @Test
    public void puzzleTaskOpensThePuzzle() {
        signIn();
        TaskActivity tasks = openTasks();
        // Row 1 is the puzzle task, after the ad task in the all list.
        row(page(tasks, 0), 1).findViewById(R.id.action_layout).performClick();
        settle();
        PuzzleActivity puzzle = follow(tasks, PuzzleActivity.class);
        assertEquals("做任务", text(puzzle.getWindow().getDecorView(), R.id.common_title_view));
        // The puzzle screen receives the task's id, 42, as a string extra.
        assertEquals("42", puzzle.getIntent().getStringExtra("taskid"));
    }

    /** A task done meanwhile wins nothing; once the list knows it is done, it is no longer in progress. */
    @Test
    public void doneTaskIsNotInProgress() {
        signIn();
        TaskActivity tasks = openTasks();
        // The list has already loaded with the ad task in progress, so the tap still goes ahead
        // and the answer is that nothing was won.
        doneElsewhere();
        row(page(tasks, 0), 0).findViewById(R.id.action_layout).performClick();
        settle();
        assertEquals("抱歉亲，您没有抢到红包，请继续努力！", ShadowToast.getTextOfLatestToast());
        // Reopening reloads the list with the completion in it.
        tasks = openTasks();
        row(page(tasks, 0), 0).findViewById(R.id.action_layout).performClick();
        // No `settle()` follows this tap, so the not-in-progress toast is already shown straight
        // after the tap.
        assertEquals("当前任务不是进行中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tasks).getNextStartedActivity());
    }

    /** J68: the newbie tasks show what the profile still lacks, and each leads to the profile. */
    @Test
    public void newbieTasksLeadToTheProfile() {
        signIn();
        // The Alipay account and real name are filled in on the server before the screen loads.
        server.state().user(USER_ID).info.put("alipay", "xiaoyao@example.com");
        server.state().user(USER_ID).info.put("realname", "小摇");
        NewTaskActivity newbie = Robolectric.buildActivity(NewTaskActivity.class).setup().get();
        settle();
        ListView list = newbie.findViewById(R.id.common_list_view);
        assertEquals("完善个人资料", text(row(list, 0), R.id.item_title));
        assertEquals(R.mipmap.fragment_home_robbing, status(row(list, 0)));
        assertEquals(R.mipmap.fragment_home_robbed, status(row(list, 1)));
        shadowOf(list).performItemClick(0);
        assertEquals(UserInfoActivity.class.getName(),
                shadowOf(newbie).getNextStartedActivity().getComponent().getClassName());
    }

    private static int status(View row) {
        // Robolectric records the resource id a drawable was created from, which identifies the
        // status icon without comparing bitmaps.
        return shadowOf(row.findViewById(R.id.new_task_status).getBackground()).getCreatedFromResId();
    }
}
