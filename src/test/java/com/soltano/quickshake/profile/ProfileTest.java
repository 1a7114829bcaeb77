/*
 * Robolectric tests of the profile screen and the editors it opens. A row starts an editor for a
 * result, and the test drives that editor. It then hands the result back and checks both the
 * profile's text and the user's record in the server state. The fields profile and started tie the
 * helpers together: openProfile builds the profile, tapRow records the started intent and handBack
 * answers it, so the calls must run in that order. Calling openProfile a second time stands for a
 * reload from the server. Picked list positions are stored as codes, position p as code p + 2.
 */
package com.soltano.quickshake.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltano.quickshake.AppTest;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.AreaActivity;
import com.soltano.quickshake.activity.BaseActivity;
import com.soltano.quickshake.activity.BindAliPayActivity;
import com.soltano.quickshake.activity.ChoiceActivity;
import com.soltano.quickshake.activity.ChoiceInterestActivity;
import com.soltano.quickshake.activity.ClipHeadImageActivity;
import com.soltano.quickshake.activity.EditTextActivity;
import com.soltano.quickshake.activity.RegisterActivity;
import com.soltano.quickshake.activity.UserInfoActivity;
import com.soltano.quickshake.server.State;
import com.soltano.quickshake.util.AppState;

import com.zhy.view.flowlayout.TagFlowLayout;

import me.nereo.imagechoose.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** The profile screen (J38-J49) with the screens it opens (J50-J55). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {

    /**
     * The profile screen under test. Each openProfile replaces it, so tapRow and handBack always
     * act on the newest instance.
     */
    private UserInfoActivity profile;
    /**
     * Intent of the last screen started for a result; handBack passes it back so that the profile
     * can match the result to its request.
     */
    private Intent started;

    /**
     * Signs in only when nobody is logged in. A second call therefore rebuilds the screen from the
     * server's data without signing in again.
     */
    private UserInfoActivity openProfile() {
        if (AppState.loginUser == null) {
            signIn();
        }
        profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        settle();
        return profile;
    }

    private State.User user() {
        return server.state().user(USER_ID);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the profile's row and starts the screen it asks for, as the app does. */
    private <T extends Activity> T tapRow(int row, Class<T> screen) {
        // The row must start its screen for a result. The intent is kept in started so that
        // handBack can answer it, and the same intent, extras included, builds the editor.
        profile.findViewById(row).performClick();
        started = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Hands the editor's result back to the profile and lets its request be answered. */
    private void handBack(Activity editor) {
        // The editor must already have finished, that is accepted its input, before its result is
        // handed back.
        assertTrue(editor.isFinishing());
        // Passes on the code and data the editor set. Settling then lets the profile's update
        // request reach the server and its answer be shown.
        shadowOf(profile).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle();
    }

    private void choose(ChoiceActivity choice, int position) {
        ListView list = choice.findViewById(R.id.list_option);
        // Robolectric lays out no list items by itself, so they are populated before the click.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(position);
        handBack(choice);
    }

    /** J38: the profile shows what the server holds, codes and area ids turned into names. */
    @Test
    public void profileShowsTheServersInfo() {
        // Sex code 3 is the second option and age code 4 the third (position plus 2). The area is
        // three ids joined by "-", each shown as its name. Tag id 2 joins the seed user's existing
        // tag, so two interests are shown.
        user().info.put("sex", "3");
        user().info.put("age", "4");
        user().info.put("area", "44-4401-440106");
        user().info.put("place", "天河公园");
        user().tags.add("2");
        openProfile();
        assertEquals("小摇", text(profile, R.id.user_info_nickname_text));
        assertEquals("女", text(profile, R.id.user_info_sex_text));
        assertEquals("26岁-35岁", text(profile, R.id.user_info_age_text));
        assertEquals("广东省-广州市-天河区", text(profile, R.id.user_info_area_text));
        assertEquals("天河公园", text(profile, R.id.user_info_place_text));
        // With no industry code, the row shows its placeholder label.
        assertEquals("保密", text(profile, R.id.user_info_industry_text));
        assertEquals("美食,旅游", text(profile, R.id.user_info_interests_text));
        // The phone is masked, keeping the first three and the last four digits.
        assertEquals("138****0001", text(profile, R.id.user_info_tel_text));
        // The intro_text row shows the WeChat binding; with no "weixin" entry it reads as unbound.
        assertEquals("未绑定", text(profile, R.id.user_info_intro_text));
    }

    /** J39, J43, J50: nickname and frequent place are typed, stored and shown again after a reload. */
    @Test
    public void typedFieldsAreStoredAndShownAfterReload() {
        openProfile();
        EditTextActivity edit = tapRow(R.id.activity_user_info_nickname_cell, EditTextActivity.class);
        // The editor opens with the row's title and the current value already filled in.
        assertEquals("昵称", text(edit, R.id.title_tv));
        assertEquals("小摇", text(edit, R.id.editText));
        ((EditText) edit.findViewById(R.id.editText)).setText("大摇");
        // Confirm finishes the editor with the new text. After handBack the profile sends the
        // update and toasts success.
        edit.findViewById(R.id.confirm_btn).performClick();
        handBack(edit);
        assertEquals("个人信息更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals("大摇", text(profile, R.id.user_info_nickname_text));
        // The residence2 row edits the frequent place through the same editor.
        edit = tapRow(R.id.activity_user_info_residence2_cell, EditTextActivity.class);
        ((EditText) edit.findViewById(R.id.editText)).setText("珠江新城");
        edit.findViewById(R.id.confirm_btn).performClick();
        handBack(edit);
        assertEquals("大摇", user().nick_name);
        assertEquals("珠江新城", user().info.get("place"));
        // Reopening reads the stored values back from the server, so the texts prove that they
        // were stored, not just shown.
        openProfile();
        assertEquals("大摇", text(profile, R.id.user_info_nickname_text));
        assertEquals("珠江新城", text(profile, R.id.user_info_place_text));
    }

    /** J40, J41, J51: sex and age are picked from lists and stored as codes from 2. */
    @Test
    public void sexAndAgeArePickedFromLists() {
        openProfile();
        ChoiceActivity choice = tapRow(R.id.activity_user_info_sex_cell, ChoiceActivity.class);
        assertEquals("选择性别", text(choice, R.id.txt_title2));
        // Positions 1 and 0 become codes "3" and "2"; each code is the position plus 2.
        choose(choice, 1);
        choose(tapRow(R.id.activity_user_info_age_cell, ChoiceActivity.class), 0);
        assertEquals("3", user().info.get("sex"));
        assertEquals("2", user().info.get("age"));
        openProfile();
        assertEquals("女", text(profile, R.id.user_info_sex_text));
        assertEquals("15岁以下", text(profile, R.id.user_info_age_text));
    }

    /** J44: the occupation is picked from a list, stored as a code from 2 and shown again after a reload. */
    @Test
    public void occupationIsPickedAndStored() {
        user().tags.add("2");
        openProfile();
        // Position 4 is shown at once. Position 16 is then stored as code "18" and survives a
        // reload.
        choose(tapRow(R.id.activity_user_info_industry_cell, ChoiceActivity.class), 4);
        assertEquals("计算机/电子产品", text(profile, R.id.user_info_industry_text));
        choose(tapRow(R.id.activity_user_info_industry_cell, ChoiceActivity.class), 16);
        assertEquals("18", user().info.get("industry"));
        openProfile();
        assertEquals("电信/网络", text(profile, R.id.user_info_industry_text));
        // Saving the occupation must leave the tags, the seed one plus id 2, untouched.
        assertEquals("美食,旅游", text(profile, R.id.user_info_interests_text));
    }

    /** J42, J53: province, city and district are picked in turn; back steps one list up. */
    @Test
    public void residenceIsPickedFromTheAreaLists() {
        openProfile();
        AreaActivity area = tapRow(R.id.activity_user_info_residence_cell, AreaActivity.class);
        ViewPager pager = area.findViewById(R.id.viewpager_area);
        // Picking the first province puts its name in the title.
        pick(pager, "Province", 0);
        assertEquals("广东省", text(area, R.id.txt_title2));
        // A city pick moves the pager to index 2 for districts. iv_back steps back to index 1,
        // where another city is picked.
        pick(pager, "City", 1);
        assertEquals(2, pager.getCurrentItem());
        area.findViewById(R.id.iv_back).performClick();
        assertEquals(1, pager.getCurrentItem());
        pick(pager, "City", 0);
        pick(pager, "District", 1);
        handBack(area);
        assertEquals("广东省-广州市-天河区", text(profile, R.id.user_info_area_text));
        // The stored value joins the province, city and district ids with "-".
        assertEquals("44-4401-440106", user().info.get("area"));
    }

    /** Taps a row of the pager's list that picks that kind of area. */
    private static void pick(ViewPager pager, String kind, int position) {
        // The pager holds several lists, and their child order does not say which level each one
        // picks. The list is therefore found by its click listener's class name.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = (ListView) pager.getChildAt(i);
            if (list.getOnItemClickListener().getClass().getSimpleName().equals("Area" + kind + "ClickListener")) {
                shadowOf(list).populateItems();
                shadowOf(list).performItemClick(position);
                return;
            }
        }
        // Fails the test when no list for that level is currently among the pager's children.
        throw new AssertionError(kind + " list not shown");
    }

    /** J46: WeChat binding needs the WeChat app; a bound account is not bound again. */
    @Test
    public void weChatBindingNeedsTheApp() {
        openProfile();
        // No WeChat package is installed in this test, so the row only toasts.
        profile.findViewById(R.id.activity_user_info_wechat_cell).performClick();
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
        // Once a "weixin" entry exists, the reloaded row reads as bound and a tap toasts instead
        // of binding again.
        user().info.put("weixin", "1");
        openProfile();
        assertEquals("已绑定", text(profile, R.id.user_info_intro_text));
        profile.findViewById(R.id.activity_user_info_wechat_cell).performClick();
        assertEquals("已绑定", ShadowToast.getTextOfLatestToast());
    }

    /** J47, J54: name and account are confirmed, stored in their own places and the account shown masked. */
    @Test
    public void alipayIsBound() {
        openProfile();
        BindAliPayActivity bind = tapRow(R.id.activity_user_info_bind_alipayment_cell, BindAliPayActivity.class);
        ((EditText) bind.findViewById(R.id.et_name)).setText("张三");
        bind.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et_alipay)).setText("13912345678");
        // Offline, the confirmed request fails: the loading dialog closes again and a
        // network-error toast shows.
        offline();
        confirmBinding(bind);
        settle();
        assertFalse(BaseActivity.progressDialog.isShowing());
        assertEquals("您的网络状况不良，请检查后重新尝试", ShadowToast.getTextOfLatestToast());
        online();
        confirmBinding(bind);
        // Checked before settling, while the request is still waiting, to prove the loading dialog
        // is up during it.
        assertSame(BaseActivity.progressDialog, ShadowDialog.getLatestDialog());
        settle();
        assertFalse(BaseActivity.progressDialog.isShowing());
        assertEquals("支付宝绑定成功", ShadowToast.getTextOfLatestToast());
        handBack(bind);
        // The account is shown masked (three leading and four trailing digits) and stored under
        // "alipay", with the name kept separately under "realname".
        assertEquals("139****5678", text(profile, R.id.user_info_alipay_text));
        assertEquals("13912345678", user().info.get("alipay"));
        assertEquals("张三", user().info.get("realname"));
        // After a reload the bound account is not bound again; a tap only toasts.
        openProfile();
        profile.findViewById(R.id.activity_user_info_bind_alipayment_cell).performClick();
        assertEquals("已绑定", ShadowToast.getTextOfLatestToast());
    }

    /** Submits the binding form and confirms it: the request goes out with the loading dialog up. */
    private static void confirmBinding(BindAliPayActivity bind) {
        // The confirmation's negative button is the one labelled as confirm, so its label is
        // asserted before it is clicked. Only the main looper is idled, not settle, so the request
        // goes out but the caller can still see the loading dialog before the answer arrives.
        bind.findViewById(R.id.btn_submit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** J48: with no phone yet, binding opens the register screen in its binding mode and shows the number masked. */
    @Test
    public void phoneIsBoundThroughRegister() {
        // With no phone on record, the row opens the register screen instead of an editor.
        user().info.remove("phone");
        openProfile();
        profile.findViewById(R.id.activity_user_info_bind_phone_cell).performClick();
        started = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), started.getComponent().getClassName());
        // The int extra "type" set to 1 puts the register screen into its binding mode.
        assertEquals(1, started.getIntExtra("type", 0));
        // The register screen's answer is simulated: RESULT_OK with the number under "str". The
        // profile shows it masked without any settle.
        shadowOf(profile).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("str", "13912345678"));
        assertEquals("139****5678", text(profile, R.id.user_info_tel_text));
    }

    /** J49: a picked image is uploaded to OSS, shown, and the server serves it at the user's new face_url. */
    @Test
    public void pickedAvatarIsUploadedAndShown() throws Exception {
        openProfile();
        profile.findViewById(R.id.activity_user_info_avatar_cell).performClick();
        started = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The avatar row starts the multi-image selector for a result.
        assertEquals(MultiImageSelectorActivity.class.getName(), started.getComponent().getClassName());
        File image = File.createTempFile("pick", ".jpg");
        // A real 40 by 30 JPEG is written to a temporary file, so the upload has a readable image.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", image);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image.getPath());
        // The selector's answer is a String list of paths under "select_result".
        shadowOf(profile).receiveResult(started, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // The upload runs in the background. The wait ends at the first toast, so no earlier toast
        // may appear in this test.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        Drawable shown = ((ImageView) profile.findViewById(R.id.title_bar_avatar)).getDrawable();
        // The shown bitmap keeps the source width of 40.
        assertEquals(40, ((BitmapDrawable) shown).getBitmap().getWidth());
        String faceUrl = user().face_url;
        // The new face_url must point under the local server's avatar path and must also be copied
        // to the logged-in user.
        assertTrue(faceUrl, faceUrl.startsWith("http://127.0.0.1:18080/avatar/"));
        assertEquals(faceUrl, AppState.loginUser.getFace_url());
        // Fetching the image back from face_url and decoding it to width 40 proves that the
        // uploaded bytes are the ones served.
        assertEquals(40, ImageIO.read(new URL(faceUrl)).getWidth());
    }

    /**
     * Text of the tag view at a position. The user's tags use tv_interest and the pool's tags use
     * tv_tag_name.
     */
    private static String tag(TagFlowLayout layout, int position, int textId) {
        return ((TextView) layout.getChildAt(position).findViewById(textId)).getText().toString();
    }

    /** J45, J52: interest tags are picked from the pool (another batch on request) or typed, deleted in edit mode, saved and shown. */
    @Test
    public void interestsArePickedAndSaved() {
        openProfile();
        ChoiceInterestActivity interests = tapRow(R.id.activity_user_info_interests_cell, ChoiceInterestActivity.class);
        settle();
        TagFlowLayout mine = interests.findViewById(R.id.tag_myinterests);
        TagFlowLayout pool = interests.findViewById(R.id.tag_otherinterests);
        // The seed user's tag comes first among the user's own tags.
        assertEquals("美食", tag(mine, 0, R.id.tv_interest));
        assertEquals(3, pool.getChildCount());
        pool.getChildAt(0).performClick();
        // The pool's first tag is one the user already has, so adding it is refused by the toast
        // that also covers the five-tag limit.
        assertEquals("您已添加过美食或超过5个上限", ShadowToast.getTextOfLatestToast());
        // The pool's second tag is added; it is stored as id 2 and shown together with the typed
        // tag at the end.
        pool.getChildAt(1).performClick();
        // Asking for another batch replaces the pool, so a different tag now comes first.
        interests.findViewById(R.id.tv_change).performClick();
        settle();
        assertEquals("电影", tag(pool, 0, R.id.tv_tag_name));
        ((EditText) interests.findViewById(R.id.edit_add_tag)).setText("爬山");
        // The typed tag becomes the third of the user's tags, and the input field is cleared.
        interests.findViewById(R.id.btn_add).performClick();
        settle();
        assertEquals("", text(interests, R.id.edit_add_tag));
        assertEquals("爬山", tag(mine, 2, R.id.tv_interest));
        View first = ((ViewGroup) mine.getChildAt(0)).getChildAt(0);
        // A long press on the first tag's inner view enters edit mode and shows its delete mark.
        // The click that follows then removes the tag, leaving two.
        first.performLongClick();
        assertEquals(View.VISIBLE, mine.getChildAt(0).findViewById(R.id.cool_delete).getVisibility());
        ((ViewGroup) mine.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(2, mine.getChildCount());
        // Saving creates the typed tag on the server as the last Tag. The user's tags become id 2
        // followed by the new id, in that order.
        interests.findViewById(R.id.tv_save).performClick();
        settle();
        assertEquals("兴趣添加成功", ShadowToast.getTextOfLatestToast());
        handBack(interests);
        assertEquals("旅游,爬山", text(profile, R.id.user_info_interests_text));
        // Saving interests leaves the occupation on its placeholder.
        assertEquals("保密", text(profile, R.id.user_info_industry_text));
        State.Tag added = server.state().tags.get(server.state().tags.size() - 1);
        assertEquals("爬山", added.tagname);
        assertEquals(Arrays.asList("2", added.id), user().tags);
    }

    /** J50: in number mode the editor takes whole numbers from 1, capped at 999. */
    @Test
    public void numberEditorTakesWholeNumbersUpTo999() {
        // The int extra "type" set to 1 switches the editor to number mode, with the given title.
        Intent intent = new Intent().putExtra("title", "加价").putExtra("type", 1);
        EditTextActivity edit = Robolectric.buildActivity(EditTextActivity.class, intent).setup().get();
        EditText input = edit.findViewById(R.id.editText);
        // A decimal is refused as not a whole number.
        input.setText("1.5");
        edit.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请输入整数", ShadowToast.getTextOfLatestToast());
        // Zero is refused; only whole numbers from 1 up are taken.
        input.setText("0");
        edit.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请输入一个大于0的整数", ShadowToast.getTextOfLatestToast());
        // 5000 is accepted but capped, and the result carries "999" under "hike".
        input.setText("5000");
        edit.findViewById(R.id.confirm_btn).performClick();
        assertEquals("999", shadowOf(edit).getResultIntent().getStringExtra("hike"));
    }

    /** J55: the clip screen shows the image it is given, and back closes it. */
    @Test
    public void clipScreenShowsTheImage() throws Exception {
        // The image is handed over as JPEG bytes in the "bitmap" extra, 40 pixels wide.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        ClipHeadImageActivity clip = Robolectric.buildActivity(ClipHeadImageActivity.class,
                new Intent().putExtra("bitmap", jpeg.toByteArray())).setup().get();
        ViewGroup layout = clip.findViewById(R.id.layout_clip);
        // The first child of layout_clip shows the decoded image at its source width.
        assertEquals(40, ((BitmapDrawable) ((ImageView) layout.getChildAt(0)).getDrawable()).getBitmap().getWidth());
        // The back control finishes the clip screen.
        clip.findViewById(R.id.in_back_lay).performClick();
        assertTrue(clip.isFinishing());
    }
}
