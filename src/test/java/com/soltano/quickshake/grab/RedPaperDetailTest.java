/*
 * Covers the actions on the grab result screen: its link opens the shop's site in the browser, its
 * action button opens the shop page for the bonus, and its share button opens a dialog whose
 * confirm reports the share. Each test reaches the result screen through a real grab of bonus "21"
 * with the right password, using GrabTest's grab helper.
 */
package com.soltano.quickshake.grab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.RedPaperDetailActivity;
import com.soltano.quickshake.activity.ShopDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RedPaperDetailTest extends GrabTest {

    /** J72: the shop's link opens in the browser. */
    @Test
    public void shopLinkOpensTheBrowser() {
        signIn();
        // The shop's site is set before the grab so that the result screen receives it from the
        // server.
        server.state().shops.get(0).shop_site = "https://coffee.example.com";
        RedPaperDetailActivity result = grab("21", "咖啡");
        // The view red_paper_detail_share opens the shop's link.
        result.findViewById(R.id.red_paper_detail_share).performClick();
        Intent browser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://coffee.example.com", browser.getDataString());
    }

    /** J73: comment opens the shop's page for this bonus. */
    @Test
    public void commentOpensTheShopPage() {
        signIn();
        RedPaperDetailActivity result = grab("21", "咖啡");
        result.findViewById(R.id.red_paper_detail_action_btn).performClick();
        Intent shop = shadowOf(result).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // The shop page is opened with type 0 and the ids of the grabbed bonus and its shop.
        assertEquals(0, shop.getIntExtra("type", -1));
        assertEquals("21", shop.getStringExtra("bonusId"));
        assertEquals("11", shop.getStringExtra("shopId"));
    }

    /** J74: sharing to a WeChat friend reports the share to the server. */
    @Test
    public void shareIsReported() {
        signIn();
        RedPaperDetailActivity result = grab("21", "咖啡");
        result.findViewById(R.id.red_paper_detail_shake_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("分享给好盆友吧", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog shares to a WeChat friend; settle then lets the report reach the
        // server.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The server counts one share for bonus "21".
        assertEquals(Integer.valueOf(1), server.state().shares.get("21"));
    }
}
