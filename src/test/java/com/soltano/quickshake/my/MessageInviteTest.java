/*
 * Robolectric tests of the message list and detail screens and of the invite screen. Messages come
 * from the seeded server state. The share test registers a package under WeChat's name in
 * Robolectric's package manager, then reads the share request from the started intent's extras.
 * The code test submits invite codes and checks which one the server records as the inviter.
 */
package com.soltano.quickshake.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.MyMessageActivity;
import com.soltano.quickshake.activity.MyMessageDetailActivity;
import com.soltano.quickshake.activity.MyRecommedActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageInviteTest extends MyScreens {

    /** J61: the messages list newest first with their kinds, and a tap opens one. */
    @Test
    public void messagesListAndOpen() {
        signInWithLevels();
        MyMessageActivity messages = open(MyMessageActivity.class);
        ListView list = (ListView) messages.findViewById(R.id.mymessage_lv_list);
        // While messages exist, the empty-state view must be GONE rather than merely hidden behind
        // the list.
        assertEquals(View.GONE, messages.findViewById(R.id.my_message_empty).getVisibility());
        // The two seeded messages are expected newer first, each as kind, time and text.
        assertEquals("提现消息|2016-05-02 10:00|您的提现已到账|系统消息|2016-05-01 10:00|欢迎，摇一摇领红包|", shown(list));
        // Position 1 is the older message. Its id, 51, is the one messageOpensAndReads opens
        // directly.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent intent = shadowOf(messages).getNextStartedActivity();
        assertScreen(MyMessageDetailActivity.class, intent);
        assertEquals("51", intent.getStringExtra("messageid"));
    }

    /** J61: without messages the screen says so. */
    @Test
    public void noMessagesSaySo() {
        signInWithLevels();
        // Cleared before the screen opens, so its first load finds nothing.
        state().messages.clear();
        MyMessageActivity messages = open(MyMessageActivity.class);
        // isShown checks the whole parent chain, so these assertions hold only if the views are
        // truly visible and hidden.
        assertTrue(messages.findViewById(R.id.my_message_empty).isShown());
        assertFalse(messages.findViewById(R.id.mymessage_lv_list).isShown());
    }

    /** J62: a message opens with its text and is read on the server. */
    @Test
    public void messageOpensAndReads() {
        signInWithLevels();
        MyMessageDetailActivity detail = open(MyMessageDetailActivity.class, "messageid", "51");
        assertEquals("欢迎，摇一摇领红包", text(detail, R.id.my_message_content));
        // Opening the detail alone must leave the user with no unread messages on the server; no
        // further tap is needed.
        assertEquals(0, state().unread(USER_ID));
        // A tap on the background closes the detail screen.
        click(detail.findViewById(R.id.main_layout));
        assertTrue(detail.isFinishing());
    }

    /** J63, J64: my invite code is shown, and sharing it offers WeChat friends or Moments. */
    @Test
    public void inviteCodeIsShownAndShared() {
        signInWithLevels();
        MyRecommedActivity invite = open(MyRecommedActivity.class);
        assertEquals("QS0001", text(invite, R.id.recommed_code_tv));
        click(invite.findViewById(R.id.invite_submit));
        // With no WeChat package installed, the share button only toasts.
        assertEquals("您还未安装微信，请安装后再来分享~", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers a package under WeChat's name so that the app's install check passes on the
        // next tap.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        click(invite.findViewById(R.id.invite_submit));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        click(share.findViewById(R.id.btn_wechat_session));
        // Choosing the chat target closes the dialog and starts one intent aimed at WeChat's
        // package.
        assertFalse(share.isShowing());
        Intent sent = shadowOf(invite).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The link and the scene are read under the WeChat SDK's extra key names; the link carries
        // the user's id and invite code.
        assertEquals("http://127.0.0.1:18080/invite?userid=1&code_num=QS0001", sent.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        click(invite.findViewById(R.id.invite_submit));
        // The second tap is answered through the same dialog reference, so the screen must reuse
        // its share dialog.
        click(share.findViewById(R.id.btn_wechat_timeline));
        sent = shadowOf(invite).getNextStartedActivity();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals("快摇吧", sent.getStringExtra("_wxobject_title"));
    }

    /** J65: a friend's code is accepted once; one's own code and a malformed one are refused. */
    @Test
    public void friendsCodeIsAcceptedOnce() {
        signInWithLevels();
        // Called only for its side effect of adding user 2, whose code is accepted below.
        friend();
        MyRecommedActivity invite = open(MyRecommedActivity.class);
        EditText code = (EditText) invite.findViewById(R.id.recommed_code_et);
        // The user's own code typed in lower case is still recognised as their own, so the check
        // ignores case.
        code.setText("qs0001");
        click(invite.findViewById(R.id.recommed_submit));
        assertEquals("请不要输入自身的邀请码~", ShadowToast.getTextOfLatestToast());
        code.setText("qs2");
        click(invite.findViewById(R.id.recommed_submit));
        assertEquals("请输入正确的邀请码", ShadowToast.getTextOfLatestToast());
        code.setText("qs0002");
        click(invite.findViewById(R.id.recommed_submit));
        Dialog accepted = ShadowDialog.getLatestDialog();
        assertTrue(accepted.isShowing());
        // The server now records user 2 as the one who invited the signed-in user.
        assertEquals("2", state().invited_by.get(USER_ID));
        click(accepted.findViewById(R.id.cancel_btn));
        assertFalse(accepted.isShowing());
        // A second submission is refused by toast, and the acceptance dialog does not come back.
        click(invite.findViewById(R.id.recommed_submit));
        assertEquals("您已经填写过邀请码了", ShadowToast.getTextOfLatestToast());
        assertFalse(accepted.isShowing());
    }
}
