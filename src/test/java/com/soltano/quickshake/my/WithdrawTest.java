/*
 * Robolectric tests of cash withdrawal: the fee and coupon rules for an amount, the refusals, the
 * prompt to bind Alipay, and the history and receipt screens. withdrawScreen seeds a user with
 * Alipay bound, a 100.00 balance and one coupon that adds 10 to withdrawals of 50 or more.
 * withdraw types an amount and confirms it. The assertions then read both the screen and the
 * server's state.
 */
package com.soltano.quickshake.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.BindAliPayActivity;
import com.soltano.quickshake.activity.WithdrawalsActivity;
import com.soltano.quickshake.activity.WithdrawalsRecordActivity;
import com.soltano.quickshake.activity.WithdrawalsResultActivity;
import com.soltano.quickshake.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends MyScreens {

    /** The seed user with Alipay bound, 100 yuan and a "满50赠10元" coupon. */
    private WithdrawalsActivity withdrawScreen() {
        // The balance is set on the server and also passed as the "money" extra, the way the My
        // tab passes it. The coupon is left unused, and smallAmountsPayTheFee expects its status
        // to still read 0 afterwards.
        signInWithLevels();
        me().info.put("alipay", "zhang@example.com");
        me().info.put("realname", "张三");
        me().money = "100.00";
        State.Coupon coupon = new State.Coupon();
        coupon.ticketid = "61";
        coupon.userid = USER_ID;
        coupon.amount = "10";
        coupon.lowest = "50";
        coupon.expired = "2099-12-31";
        state().coupons.add(coupon);
        return open(WithdrawalsActivity.class, "money", "100.00");
    }

    /**
     * Settles after typing, so the screen's reaction to the amount (fee label, button colour) is
     * in place before confirm is clicked.
     */
    private void withdraw(WithdrawalsActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.withdrawals_edt_charge)).setText(amount);
        settle();
        click(screen.findViewById(R.id.withdrawals_btn_confirm));
    }

    /** J90, J92: 60 yuan with the coupon: no fee, 10 more paid out, the balance lowered, the receipt shown. */
    @Test
    public void withdrawalLowersBalanceAndShowsReceipt() {
        WithdrawalsActivity screen = withdrawScreen();
        assertEquals("100.00", text(screen, R.id.tv_balance_withdrawals));
        assertEquals("zhang@example.com", text(screen, R.id.tv_tips_withdrawals));
        // 60 reaches the coupon's 50, so the fee label shows 0 and the coupon applies.
        withdraw(screen, "60");
        assertEquals("提现手续费0元", text(screen, R.id.tv_rule_withdrawals));
        assertTrue(screen.findViewById(R.id.spinner_pay_type).isShown());
        assertEquals("申请提现成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // 100.00 minus 60 leaves 40.00, and the coupon's status turns to 1, marking it used.
        assertEquals("40.00", me().money);
        assertEquals(1, state().coupons.get(0).status);
        WithdrawalsResultActivity receipt = follow(screen, WithdrawalsResultActivity.class);
        String shown = shown(receipt.getWindow().getDecorView());
        String id = state().withdrawals.get(0).orderid;
        // The receipt pays out 70, which is 60 plus the coupon's 10 with no fee; the order id
        // comes from the server's record.
        assertTrue(shown, shown.contains("|提现金额|60元|单号|" + id + "|提现方式|支付宝|支付宝账号|zhang@example.com|真实姓名|张三|"
                + "手续费|0元|优惠券|满50赠10元|到账金额|70元|"));
        click(receipt.findViewById(R.id.tv_save));
        assertTrue(receipt.isFinishing());
    }

    /** J90: under 50 the fee is 2 and no coupon is used; under 20 the button greys and the server refuses. */
    @Test
    public void smallAmountsPayTheFee() {
        WithdrawalsActivity screen = withdrawScreen();
        // 10 is under 50, so the fee label shows 2. It is also under the 20 minimum, so the button
        // greys, the confirm is refused by toast and the balance stays untouched.
        withdraw(screen, "10");
        assertEquals("提现手续费2元", text(screen, R.id.tv_rule_withdrawals));
        assertEquals(screen.getResources().getColor(R.color.grey), ((Button) screen.findViewById(R.id.withdrawals_btn_confirm)).getCurrentTextColor());
        assertEquals("提现金额不能少于20元", ShadowToast.getTextOfLatestToast());
        assertEquals("100.00", me().money);
        // 30 passes the minimum but not the coupon's 50. The fee is 2, 28 (30 minus 2) is paid
        // out, no coupon is used, the balance falls to 70.00 (100.00 minus 30) and the coupon
        // stays at 0.
        withdraw(screen, "30");
        assertEquals(Color.WHITE, ((Button) screen.findViewById(R.id.withdrawals_btn_confirm)).getCurrentTextColor());
        State.Withdrawal done = state().withdrawals.get(0);
        assertEquals("2 28 不使用 70.00", done.fee + " " + done.money + " " + done.use + " " + me().money);
        assertEquals(0, state().coupons.get(0).status);
    }

    /** J90: more than the balance is refused and nothing changes; a lone "." typed on the way is no amount yet. */
    @Test
    public void moreThanTheBalanceIsRefused() {
        WithdrawalsActivity screen = withdrawScreen();
        // A lone "." counts as no amount yet, and the screen asks for one.
        withdraw(screen, ".");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // 100.01 is one cent over the 100.00 balance. It is refused, and no withdrawal record is
        // created.
        withdraw(screen, "100.01");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("100.00", me().money);
        assertTrue(state().withdrawals.isEmpty());
    }

    /** J90: without Alipay the user is asked to bind it first. */
    @Test
    public void withoutAlipayBindItFirst() {
        signInWithLevels();
        // The user is signed in without an Alipay entry, so the prompt appears as soon as the
        // screen opens.
        WithdrawalsActivity screen = open(WithdrawalsActivity.class, "money", "12.50");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请先绑定支付宝", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertScreen(BindAliPayActivity.class, shadowOf(screen).getNextStartedActivity());
    }

    /** J91, J92: the history lists the withdrawals newest first, and a row opens its receipt. */
    @Test
    public void historyListsWithdrawalsAndOpensReceipt() {
        WithdrawalsActivity screen = withdrawScreen();
        withdraw(screen, "60");
        // The first withdrawal (60, coupon used) is marked as status "1" on the server, so its
        // history row carries a different label from the pending second one.
        state().withdrawals.get(0).status = "1";
        screen = open(WithdrawalsActivity.class, "money", "40.00");
        // 20 is exactly the minimum. It does not reach the coupon's 50, so its row carries no
        // coupon label.
        withdraw(screen, "20");
        WithdrawalsActivity again = open(WithdrawalsActivity.class, "money", "20.00");
        // On this screen btn_withdraw_all starts the history screen.
        click(again.findViewById(R.id.btn_withdraw_all));
        WithdrawalsRecordActivity history = follow(again, WithdrawalsRecordActivity.class);
        ListView list = (ListView) history.findViewById(R.id.listview_withdraw);
        State.Withdrawal first = state().withdrawals.get(0);
        State.Withdrawal second = state().withdrawals.get(1);
        // Newest first. Only the 60 withdrawal, which used the coupon, shows the coupon's label.
        assertEquals("单号：" + second.orderid + "|" + second.createtime + "|20|等待审核|单号：" + first.orderid + "|"
                + first.createtime + "|满50赠10元|60|交易完成|", shown(list));
        // Position 1 is the older 60 withdrawal. Its receipt shows 70, which is 60 plus the
        // coupon's 10.
        list.performItemClick(list.getChildAt(1), 1, 0);
        settle();
        WithdrawalsResultActivity receipt = follow(history, WithdrawalsResultActivity.class);
        assertEquals(first.orderid, text(receipt, R.id.tv_record_id));
        assertEquals("70元", text(receipt, R.id.tv_money));
    }
}
