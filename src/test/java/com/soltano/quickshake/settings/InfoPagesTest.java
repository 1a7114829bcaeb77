/*
 * Drives the about, contact, cooperation, feedback, FAQ and image-viewer screens under
 * Robolectric. Each test builds an activity, either plainly or from an intent whose extras choose
 * what it shows, then clicks or touches its views. It then checks the next started activity, the
 * latest toast, the WebView's last URL, the server's stored state, or that the screen is
 * finishing. Where an outcome depends on a precondition, such as signing in or installing the map
 * package, the precondition is set up before the click that depends on it.
 */
package com.soltano.quickshake.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.soltano.quickshake.AppTest;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.AboutActivity;
import com.soltano.quickshake.activity.ContactUsActivity;
import com.soltano.quickshake.activity.CooperationActivity;
import com.soltano.quickshake.activity.FeedBackActivity;
import com.soltano.quickshake.activity.ImageActivity;
import com.soltano.quickshake.activity.LoginActivity;
import com.soltano.quickshake.activity.RegisterAgreementActivity;
import com.soltano.quickshake.activity.WebActivity;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** About, contact, cooperation, feedback, the FAQ page and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest extends AppTest {

    /**
     * Returns the class name of the activity the click started. getNextStartedActivity removes the
     * intent it returns, so successive calls each see the next click's intent. A click that starts
     * nothing returns null here, and getComponent then throws a NullPointerException.
     */
    private static String opened(Activity from, int id) {
        from.findViewById(id).performClick();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** J100: about links to contact, cooperation and the agreement; contact goes back. */
    @Test
    public void aboutOpensItsPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(ContactUsActivity.class.getName(), opened(about, R.id.tv_concat_us));
        assertEquals(CooperationActivity.class.getName(), opened(about, R.id.tv_cooperation));
        assertEquals(RegisterAgreementActivity.class.getName(), opened(about, R.id.tv_read));
        // Back is clicked only after the three links are checked. finish() makes isFinishing
        // report true without the activity being destroyed.
        about.findViewById(R.id.in_back_lay).performClick();
        assertTrue(about.isFinishing());
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        contact.findViewById(R.id.back_layout).performClick();
        assertTrue(contact.isFinishing());
    }

    /** J101: the location opens Baidu Map at the office, or says that it is not installed. */
    @Test
    public void cooperationShowsTheOfficeInBaiduMap() {
        CooperationActivity cooperation = Robolectric.buildActivity(CooperationActivity.class).setup().get();
        // This first click runs while the package manager knows no map package, so the expected
        // outcome is the not-installed toast.
        cooperation.findViewById(R.id.location_layout).performClick();
        assertEquals("检测到您的手机未安装百度地图", ShadowToast.getTextOfLatestToast());
        PackageInfo map = new PackageInfo();
        map.packageName = "com.baidu.BaiduMap";
        // Registering a PackageInfo under the map's package name with the shadow package manager
        // switches the second click to the branch that starts the map.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        cooperation.findViewById(R.id.location_layout).performClick();
        Intent intent = shadowOf(cooperation).getNextStartedActivity();
        // The URI carries fixed coordinates plus title, content and src query values, and the
        // assertion compares it as a whole string.
        assertEquals("baidumap://map/marker?location=39.075251,117.183144&title=示例路&content=快捷摇"
                + "&src=andr.baidu.openAPIDemo", intent.getData().toString());
    }

    /**
     * Builds a fresh screen on every call, so each send starts from an empty form. settle runs
     * before returning, so callers assert after the request has been handled.
     */
    private FeedBackActivity sendFeedback(String text) {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_input)).setText(text);
        feedback.findViewById(R.id.confirm_btn).performClick();
        settle();
        return feedback;
    }

    /** J102: the feedback reaches the server, thanks the user and closes. */
    @Test
    public void feedbackReachesTheServer() {
        // Signing in first is what lets the stored feedback carry USER_ID.
        signIn();
        FeedBackActivity feedback = sendFeedback("摇不到红包 & 太慢");
        // The first stored feedback is this test's only send.
        State.Feedback stored = server.state().feedbacks.get(0);
        assertEquals(USER_ID, stored.userid);
        assertEquals("摇不到红包 & 太慢", stored.content);
        assertEquals(feedback.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    /** J102: an empty feedback is refused with the server's message; without a login, login opens. */
    @Test
    public void feedbackRefusedOrNeedsLogin() {
        // Sent before signIn, so the screen opens login instead of sending, and nothing is stored.
        FeedBackActivity guest = sendFeedback("你好");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        signIn();
        // An empty text still reaches the send path, and the refusal shown is the server's
        // message.
        FeedBackActivity empty = sendFeedback("");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        // Neither the guest send nor the empty one stored a feedback.
        assertTrue(server.state().feedbacks.isEmpty());
    }

    /** J104: the FAQ page loads in the WebView with its title and JavaScript on; back closes it. */
    @Test
    public void faqPageLoads() {
        // Type 2 makes the screen show the FAQ title, and the url extra is the address the WebView
        // is asked to load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("type", 2).putExtra("url", ApiConfig.baseUrl + "/info/faq");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("常见问题", ((TextView) web.findViewById(R.id.title_bar_text)).getText().toString());
        WebView page = (WebView) web.findViewById(R.id.user_web);
        // The shadow WebView records the requested URL without fetching anything.
        assertEquals(ApiConfig.baseUrl + "/info/faq", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        web.findViewById(R.id.title_bar_left_layout).performClick();
        assertTrue(web.isFinishing());
    }

    /** J104: the image viewer opens at the tapped image, and a tap closes it. */
    @Test
    public void imageViewerOpensAtPositionAndTapCloses() {
        // Position 1 selects the second of the two image URLs, so the pager should open on index
        // 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList(
                        ApiConfig.baseUrl + "/a.jpg", ApiConfig.baseUrl + "/b.jpg")))
                .putExtra("position", 1);
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) image.findViewById(R.id.image_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The first child the pager holds receives a down and an up at the same point, 50 ms
        // apart, which is a tap.
        View shown = pager.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState.
        shown.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shown.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The close is awaited with until rather than asserted at once, so it may land after the
        // touch events return.
        until(image::isFinishing);
    }
}
