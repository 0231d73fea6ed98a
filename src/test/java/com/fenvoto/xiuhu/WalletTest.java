/*
 * Tests wallet recharge and paying for VIP through the UI, checked against the server's user
 * record. A recharge fails while the payment SDK answers unpaid, and succeeds once paid() delivers
 * a paid result to the charge screen. VIP by wallet first offers recharge on a short balance.
 * After a credit and a wrong password, it takes 2000 and changes the VIP icon on the My tab.
 */
package com.fenvoto.xiuhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fenvoto.xiuhu.activity.AccountChargesActivity;
import com.fenvoto.xiuhu.activity.InputPayInsertActivity2;
import com.fenvoto.xiuhu.activity.MainActivity;
import com.fenvoto.xiuhu.activity.OpenVipActivity;
import com.fuqianla.paysdk.bean.FuQianLaResult;

import org.junit.Test;

/** Topping up the wallet, and paying for VIP. */
public class WalletTest extends AppTest {
    private static final String MOBILE = "13800000017";

    @Test
    public void rechargeFromHomeFailsUnpaidAndFromMyCreditsWhenPaid() {
        signedIn(MOBILE, "secret17");
        // Starting at 20 makes every later balance exact: a failed recharge leaves 20.00, and the
        // paid one gives 20 + 50 = 70.00.
        server.credit(MOBILE, "20");
        MainActivity main = open(MainActivity.class);
        waitFor("the Home tab", shown(main, R.id.fragment_home_page_ll_wechat));
        click(main, R.id.fragment_home_page_ll_wechat);
        AccountChargesActivity charges = next(main, AccountChargesActivity.class);
        waitFor("the balance", textIs(charges, R.id.activity_account_charges_tv_account_balance, "¥20.00"));
        click(charges, R.id.activity_account_charges_tv_pay);
        // With no amount typed, the charge screen refuses before any payment is tried.
        assertEquals("请输入充值金额", toast());
        type(charges, R.id.activity_account_charges_et_pay_money, "50");
        click(charges, R.id.activity_account_charges_tv_pay);
        // The Home entry point fails with the unpaid answer, and the server balance does not move.
        assertEquals("充值失败,请重试", toast());
        assertEquals("20.00", server.user(MOBILE).get("Balance"));

        // The My tab is the second entry point; its balance text is awaited before the wallet row
        // is used.
        click(main, R.id.home_my);
        waitFor("the My tab", textIs(main, R.id.fragment_my_tv_my_money, "20.00"));
        click(main, R.id.fragment_my_rl_my_wallet);
        charges = next(main, AccountChargesActivity.class);
        type(charges, R.id.activity_account_charges_et_pay_money, "50");
        click(charges, R.id.activity_account_charges_tv_pay);
        assertEquals("充值失败,请重试", toast()); // the stand-in SDK never pays
        // Only the result delivered by paid() turns the attempt into a success; the charge screen
        // then closes and My shows the new balance.
        paid(charges);
        assertEquals("充值成功", toast());
        assertTrue(charges.isFinishing());
        assertEquals("70.00", server.user(MOBILE).get("Balance"));
        waitFor("the new balance on My", textIs(main, R.id.fragment_my_tv_my_money, "70.00"));
    }

    @Test
    public void openVipFromMyWithWalletAfterAShortBalance() {
        signedIn(MOBILE, "secret17");
        server.credit(MOBILE, "1500");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.home_my);
        waitFor("the My tab", textIs(main, R.id.fragment_my_tv_my_money, "1500.00"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_my_tv_open).getVisibility());
        // The VIP icon is compared by the resource id its drawable came from: fragment_my5 before
        // the purchase, fragment_my6 after.
        assertEquals(R.mipmap.fragment_my5, badge(main));
        click(main, R.id.fragment_my_tv_open);
        OpenVipActivity vip = next(main, OpenVipActivity.class);

        // the payment SDK (WeChat by default) answers unpaid
        click(vip, R.id.activity_open_vip_tv_open);
        assertEquals("充值失败,请重试", toast());
        // The default payment route fails, and the server's VIP flag keeps its earlier value.
        assertEquals("2", server.user(MOBILE).get("IsVip"));

        // the wallet: 1500 is short of 2000, recharge is offered
        click(vip, R.id.activity_open_vip_rl_account);
        click(vip, R.id.activity_open_vip_tv_open);
        InputPayInsertActivity2 pay = next(vip, InputPayInsertActivity2.class);
        enterPayPassword(pay, "123456");
        // The recharge offer is a popup. Tapping its pay button dismisses it and starts the charge
        // screen, and the 1500 balance is untouched.
        PopupWindow offer = popup();
        offer.getContentView().findViewById(R.id.pop_device_details_second_hint2_tv_pay).performClick();
        assertFalse(offer.isShowing());
        next(pay, AccountChargesActivity.class);
        assertEquals("1500.00", server.user(MOBILE).get("Balance"));

        // 1500 + 1000 = 2500 covers the 2000 price. A wrong password is refused first, then the
        // right one leaves 2500 − 2000 = 500.
        server.credit(MOBILE, "1000");
        enterPayPassword(pay, "654321");
        assertEquals("支付密码错误", toast());
        enterPayPassword(pay, "123456");
        assertEquals("开通成功", toast());
        assertTrue(pay.isFinishing());
        assertTrue(vip.isFinishing());
        assertEquals("500.00", server.user(MOBILE).get("Balance"));
        assertEquals("1", server.user(MOBILE).get("IsVip"));
        waitFor("the VIP badge on My", textIs(main, R.id.fragment_my_tv_my_money, "500.00"));
        // After the purchase, the badge drawable changes and the open button is hidden.
        assertEquals(R.mipmap.fragment_my6, badge(main));
        assertEquals(View.GONE, main.findViewById(R.id.fragment_my_tv_open).getVisibility());
    }

    /** The payment SDK's answer for a paid order, as only a test can give it here. */
    private static void paid(Activity screen) {
        // Builds a result with payCode 9000 and delivers it through onActivityResult with fixed
        // request and result codes, as if returning from the payment activity.
        FuQianLaResult result = new FuQianLaResult();
        result.payCode = "9000";
        shadowOf(screen).callOnActivityResult(4017, 1987, new Intent().putExtra("pay_result", result));
    }

    private static int badge(Activity main) {
        // Robolectric's shadow drawable records the resource id it was created from, which tells
        // which icon is shown.
        return shadowOf(((ImageView) main.findViewById(R.id.fragment_my_iv_vip)).getDrawable()).getCreatedFromResId();
    }
}
