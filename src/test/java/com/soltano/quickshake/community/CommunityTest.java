/*
 * Drives the community tab, the post screen, a post's thread and the image viewer with Robolectric
 * against the test server, checking both what the screens show and what the server's state then
 * holds. Screens are built by hand: communityTab builds MainActivity and switches to the community
 * fragment, row reads one laid-out list row, and each step idles the main looper or calls settle
 * before asserting. Posts seeded through addTalk go in ahead of the server's single starting post,
 * and completeProfile gives the signed-in user the sex and age that replying needs. Screens
 * started by a tap are read back with nextScreen, which consumes one started intent per call.
 */
package com.soltano.quickshake.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soltano.quickshake.AppTest;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.CommentDetailActivity;
import com.soltano.quickshake.activity.ImageActivity;
import com.soltano.quickshake.activity.LoginActivity;
import com.soltano.quickshake.activity.MainActivity;
import com.soltano.quickshake.activity.PostActivity;
import com.soltano.quickshake.activity.RankingListActivity;
import com.soltano.quickshake.activity.UserInfoActivity;
import com.soltano.quickshake.model.http.ReplySimpleModel;
import com.soltano.quickshake.server.State;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.DensityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends AppTest {

    /**
     * Set by communityTab, which replaces it with a freshly built MainActivity on every call.
     */
    private MainActivity main;

    /** Opens the app on the community tab. */
    private View communityTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first settle comes after the main screen's setup and before the tab click; the
        // second comes after idling, once the community list has loaded.
        settle();
        main.findViewById(R.id.tab_community_layout).performClick();
        // Idling the main looper runs what the click posted, so the community fragment is attached
        // before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        // Throws NullPointerException if no fragment carries the tag "community".
        return main.getSupportFragmentManager().findFragmentByTag("community").getView();
    }

    private View row(View tab, int position) {
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.rv_list);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and itemView
        // then throws, so callers scroll and redraw first, as postsLoadPageByPage does before
        // reading row 11.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the list lay out its rows again. */
    private static void redraw() {
        // Advances the main looper by 100 ms so the RecyclerView's posted scroll and layout passes
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Intent nextScreen() {
        // Each call takes the next intent off the application's queue of started activities, so
        // successive calls see the screens in the order they were started; null if none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private State.Talk addTalk(String content, String... images) {
        State.Talk talk = new State.Talk();
        talk.talkid = server.state().newId();
        talk.userid = USER_ID;
        talk.content = content;
        talk.time = "2016-05-04 10:00";
        // Images are optional, so a post with none gets an empty image list.
        talk.images.addAll(Arrays.asList(images));
        // Inserting at index 0 makes the talk the newest: after eleven calls "帖子10" is at index 0
        // and is the first row shown.
        server.state().talks.add(0, talk);
        return talk;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens the post screen, with the screen size and place that the app's start reads. */
    private static PostActivity startPost() {
        // Built directly, without MainActivity, so the lines below set up the display sizes and
        // the device fields in AppState that the app's start would otherwise fill.
        PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get();
        DensityUtils.init(post);
        AppState.deviceModel = DensityUtils.getDeviceModel();
        AppState.osRelease = DensityUtils.getOsRelease();
        return post;
    }

    private static String image(int width, int height) throws Exception {
        // Writes a blank RGB PNG of the given size to a temporary file and returns its path, the
        // form in which the picker hands back a selection.
        File file = File.createTempFile("pick", ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    /** Replies need a complete profile (sex and age). */
    @Before
    public void completeProfile() {
        // Runs before every test, so each starts with a complete profile; a test that needs an
        // incomplete one removes a field after this.
        server.state().user(USER_ID).info.put("sex", "2");
        server.state().user(USER_ID).info.put("age", "3");
    }

    /** J87: a post with two picked images is uploaded, stored, and shows at the top of the list with its images. */
    @Test
    public void postWithTwoImagesShowsAtTheTop() throws Exception {
        signIn();
        PostActivity post = startPost();
        // The view with id 10000000 starts the image picker for a result.
        post.findViewById(10000000).performClick();
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        // The picker is asked for at most nine images.
        assertEquals(9, pick.getIntExtra("max_select_count", 0));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image(40, 30));
        paths.add(image(50, 20));
        // Delivers the picker's answer, two paths under "select_result", as the activity result
        // the post screen waits for.
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((LinearLayout) post.findViewById(R.id.post_layout)).getChildCount());
        ((EditText) post.findViewById(R.id.post_content_edit)).setText("两张图的新帖");
        post.findViewById(R.id.post_submit_txt).performClick();
        // until keeps polling, because the post screen finishes only after its requests complete.
        until(post::isFinishing);
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());

        // The new post sits at index 0 of the server's talks.
        State.Talk talk = server.state().talks.get(0);
        assertEquals("两张图的新帖", talk.content);
        assertEquals(2, talk.images.size());
        for (String url : talk.images) {
            // Each stored image URL's path must match an object the server received, so both
            // uploads reached it; the URL is the failure message.
            assertNotNull(url, server.state().objects.get(URI.create(url).getPath()));
        }
        // communityTab builds a new MainActivity, so the list is loaded again from the server that
        // now holds the post.
        View first = row(communityTab(), 0);
        assertEquals("两张图的新帖", ((TextView) first.findViewById(R.id.content_text)).getText().toString());
        assertEquals(2, ((GridView) first.findViewById(R.id.image_grid)).getAdapter().getCount());
    }

    /** J18: the newest posts show first, ten a page, and scrolling to the end loads the next page. */
    @Test
    public void postsLoadPageByPage() {
        // Eleven posts plus the server's one starting post: page one shows "帖子10" down to "帖子1",
        // and page two adds "帖子0" and the starting post, for 12 rows.
        for (int i = 0; i < 11; i++) {
            addTalk("帖子" + i);
        }
        View tab = communityTab();
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.rv_list);
        assertEquals(10, list.getAdapter().getItemCount());
        View first = row(tab, 0);
        assertEquals("帖子10", text(first, R.id.content_text));
        assertEquals("小摇", text(first, R.id.nickname_text));
        // Scrolling to row 9, the last row of page one, reaches the end of the list; redraw lets
        // the scroll run and settle waits for the next page.
        list.smoothScrollToPosition(9);
        redraw();
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
        // Row 11 has to be laid out before row can read it.
        list.scrollToPosition(11);
        redraw();
        assertEquals("今天摇到了咖啡红包", text(row(tab, 11), R.id.content_text));
        // A reply shows under its post as the nickname and the text joined by a full-width colon.
        assertEquals("小摇：好运气", text(row(tab, 11).findViewById(R.id.comment_list), R.id.content));
    }

    /** J18: tapping a post's image opens the viewer on that image. */
    @Test
    public void imageTapOpensTheViewer() {
        // Both images belong to the newest post, so its grid is in row 0.
        addTalk("两张图", "http://127.0.0.1:18080/talk/a.jpg", "http://127.0.0.1:18080/talk/b.jpg");
        GridView grid = (GridView) row(communityTab(), 0).findViewById(R.id.image_grid);
        // Taps grid position 1, the second image.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Intent viewer = nextScreen();
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        ImageActivity images = Robolectric.buildActivity(ImageActivity.class, viewer).setup().get();
        ViewPager pager = (ViewPager) images.findViewById(R.id.image_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The viewer's pager holds both images and opens on the tapped one at index 1.
        assertEquals(1, pager.getCurrentItem());
    }

    /** J19: a like shows on the post and is stored; a second like is refused with the server's message. */
    @Test
    public void likeShowsOnThePost() {
        signIn();
        View tab = communityTab();
        // Row 0 is post "61", the server's starting post, since this test adds no posts.
        row(tab, 0).findViewById(R.id.praise_layout).performClick();
        settle();
        redraw();
        // The success toast ends with a space, and the comparison is exact.
        assertEquals("点赞成功 ", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(USER_ID), server.state().talk("61").likers);
        LinearLayout likers = (LinearLayout) row(tab, 0).findViewById(R.id.praise_container);
        assertEquals(View.VISIBLE, likers.getVisibility());
        // The last child of the likers row shows the like count.
        assertEquals("1", ((TextView) likers.getChildAt(likers.getChildCount() - 1)).getText().toString());

        // The second like is refused, and the likers list stays at one entry.
        row(tab, 0).findViewById(R.id.praise_layout).performClick();
        settle();
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state().talk("61").likers.size());
    }

    /** J20: a reply from the list shows first under the post and is stored. */
    @Test
    public void replyShowsUnderThePost() {
        signIn();
        View tab = communityTab();
        row(tab, 0).findViewById(R.id.comment_layout).performClick();
        // Tapping a post's comment action shows the tab's shared reply bar rather than opening a
        // new screen.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_comment).getVisibility());
        ((EditText) tab.findViewById(R.id.et_comment)).setText("沾沾喜气");
        tab.findViewById(R.id.btn_comment).performClick();
        settle();
        redraw();
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // The server stores a new reply at index 0 of the post's replies.
        assertEquals("沾沾喜气", server.state().talk("61").replies.get(0).content);
        ListView replies = (ListView) row(tab, 0).findViewById(R.id.comment_list);
        // Two entries: the new reply, listed first, and the starting reply.
        assertEquals(2, replies.getAdapter().getCount());
        assertEquals("小摇：沾沾喜气", text(replies.getChildAt(0), R.id.content));
    }

    /** J20: a blank reply is not sent; a user without a profile is sent to fill it in. */
    @Test
    public void replyIsRefusedWhenBlankOrWithoutProfile() {
        // Runs after completeProfile, leaving the user without sex and so with an incomplete
        // profile.
        server.state().user(USER_ID).info.remove("sex");
        signIn();
        View tab = communityTab();
        row(tab, 0).findViewById(R.id.comment_layout).performClick();
        ((EditText) tab.findViewById(R.id.et_comment)).setText("   ");
        tab.findViewById(R.id.btn_comment).performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) tab.findViewById(R.id.et_comment)).setText("你好");
        tab.findViewById(R.id.btn_comment).performClick();
        // The profile refusal shows only after settle, and the user is then sent to
        // UserInfoActivity to fill in the profile.
        settle();
        assertEquals("请完善个人信息后，再发表回复", ShadowToast.getTextOfLatestToast());
        assertEquals(UserInfoActivity.class.getName(), nextScreen().getComponent().getClassName());
        // Neither attempt stored a reply; only the starting reply remains.
        assertEquals(1, server.state().talk("61").replies.size());
    }

    /** J21, J85, J86: a post's thread opens from the list, shows its replies, and takes a reply. */
    @Test
    public void threadShowsRepliesAndTakesOne() {
        signIn();
        row(communityTab(), 0).findViewById(R.id.comment_action_layout).performClick();
        Intent open = nextScreen();
        // The thread screen is opened with type 2.
        assertEquals(2, open.getIntExtra("type", -1));
        CommentDetailActivity thread = Robolectric.buildActivity(CommentDetailActivity.class, open).setup().get();
        settle();
        assertEquals("今天摇到了咖啡红包", text(thread.getWindow().getDecorView(), R.id.content));
        ListView list = (ListView) thread.findViewById(R.id.listView);
        // Adapter item 1 holds the starting reply.
        assertEquals("好运气", ((ReplySimpleModel) list.getAdapter().getItem(1)).getContent());
        // Tapping a reply addresses the next reply to its author, which the input's hint shows.
        list.performItemClick(null, 1, 0);
        EditText input = (EditText) thread.findViewById(R.id.replyInput);
        assertEquals("回复 小摇", input.getHint().toString());

        // This three-character text is refused as too short, with the string resource's message.
        input.setText("太短了");
        thread.findViewById(R.id.btn_send).performClick();
        assertEquals(thread.getString(R.string.comment_str_too_short), ShadowToast.getTextOfLatestToast());
        input.setText("恭喜恭喜，好运连连");
        thread.findViewById(R.id.btn_send).performClick();
        settle();
        assertEquals("恭喜恭喜，好运连连", server.state().talk("61").replies.get(0).content);
        // The new reply is inserted at item 1, ahead of the older reply, making three items.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("恭喜恭喜，好运连连", ((ReplySimpleModel) list.getAdapter().getItem(1)).getContent());
    }

    /** J22, J23: the title bar opens the post screen (after login) and the rankings. */
    @Test
    public void titleBarOpensPostAndRankings() {
        View tab = communityTab();
        // Before signIn, the post button sends the user to LoginActivity.
        tab.findViewById(R.id.tv_reply).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        signIn();
        tab.findViewById(R.id.tv_reply).performClick();
        assertEquals(PostActivity.class.getName(), nextScreen().getComponent().getClassName());
        tab.findViewById(R.id.btn_reply).performClick();
        // Each nextScreen call consumes one intent, so the three screens are checked in the order
        // they were started.
        assertEquals(RankingListActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** J87: an empty post is refused on screen; a text-only post is stored without images. */
    @Test
    public void emptyPostIsRefusedAndTextAloneIsPosted() {
        signIn();
        PostActivity post = startPost();
        post.findViewById(R.id.post_submit_txt).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Still only the server's starting post: the empty post was refused without reaching the
        // server.
        assertEquals(1, server.state().talks.size());
        ((EditText) post.findViewById(R.id.post_content_edit)).setText("只有文字");
        post.findViewById(R.id.post_submit_txt).performClick();
        settle();
        assertTrue(post.isFinishing());
        assertEquals("只有文字", server.state().talks.get(0).content);
        // A text-only post is stored with an empty image list.
        assertTrue(server.state().talks.get(0).images.isEmpty());
    }
}
