/*
 * Drives the order screens through the UI, then checks the order and wallet that the server holds.
 * It covers confirming the repair details, paying a bill from the wallet or offline, the bill
 * total for each mix of parts, buy mode and prepaid visit, and rating a repair with two photos.
 * Each test seeds orders with orderAt or moveTo, opens a list tab and waits until the list shows
 * the expected rows before tapping through the screens. Screens load asynchronously, so their text
 * is awaited with waitFor before it is asserted. MediaScanner is registered only by the photo
 * test.
 */
package com.fenvoto.xiuhu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RatingBar;

import com.fenvoto.xiuhu.activity.AccountChargesActivity;
import com.fenvoto.xiuhu.activity.EvaluateActivity;
import com.fenvoto.xiuhu.activity.InputPayInsertActivity;
import com.fenvoto.xiuhu.activity.OrderInfo2Activity;
import com.fenvoto.xiuhu.activity.OrderInfoActivity;
import com.fenvoto.xiuhu.activity.PayOrderPartsActivity;
import com.fenvoto.xiuhu.base.Constant;

import java.io.File;
import java.math.BigDecimal;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class RepairAndPayTest extends OrderSteps {

    /** A VIP confirms the repair information, choosing the maker's parts; the order moves on to 6. */
    @Test
    public void confirmsTheRepairInformation() {
        // The wallet payment is made through the API rather than the UI, with an empty order GUID,
        // so the account is VIP before the order list loads; the credit comes first so the balance
        // covers the 2000 amount.
        server.credit(ME, "2000"); // VIP opened from the wallet
        api(Constant.PAYMENT_BY_WALLET_URL, "RechargeFlag", "2", "OrderGUID", "", "Amount", "2000",
                "PayPassword", "123456");
        // The third and fourth arguments are the parts price and the buy mode, as in the table of
        // theWalletTakesTheBillsTotal: only the second order has parts priced at 85.50, and
        // neither has a buy mode yet.
        String other = orderAt('4', "海尔", "", "");
        String guid = orderAt('4', "澳柯玛", "85.50", "");
        ordersTab();
        openList(TO_CONFIRM);
        waitForList(TO_CONFIRM, ids(guid, other));
        // The to-confirm badge counts both orders here; confirming one must bring it down to 1.
        assertEquals("2", badge(R.id.fragment_order_tv_waiting_pay_num));

        // The row's second button opens OrderInfoActivity on top of the main screen.
        row(TO_CONFIRM, guid).findViewById(R.id.adapter_order_tv_tab2).performClick();
        OrderInfoActivity info = next(main.get(), OrderInfoActivity.class);
        // The repair details arrive asynchronously, so the question text is awaited before the fee
        // and parts are read.
        waitFor("the repair information",
                textIs(info, R.id.activity_order_info_tv_real_quesition, "启动电容损坏"));
        assertEquals("维修费¥120", text(info, R.id.activity_order_info_tv_fix_money));
        assertEquals("启动电容一只", text(info, R.id.activity_order_info_tv_parts));
        assertEquals(View.VISIBLE, info.findViewById(R.id.activity_order_info_ll_buy_style).getVisibility());
        // Clicking the no-agree option reveals the payment note with the ¥30 second-visit fee; the
        // assertions further down show this choice is stored as BuyMode "2".
        click(info, R.id.activity_order_info_rl_no_agree);
        assertEquals(View.VISIBLE, info.findViewById(R.id.activity_order_info_ll_pay_money_des).getVisibility());
        assertEquals("厂家配送，须另行支付维修二次上门费用¥30",
                text(info, R.id.activity_order_info_tv_second_go_home_money));

        click(info, R.id.activity_order_info_tv_sure_fix);
        // Waiting for the reloaded list lets the asynchronous confirmation finish before the
        // screen and the server's order are checked.
        waitForList(TO_CONFIRM, ids(other));
        assertTrue(info.isFinishing());
        assertEquals("6", order(guid).get("OrderStatus"));
        assertEquals("2", order(guid).get("BuyMode"));
        assertEquals("1", badge(R.id.fragment_order_tv_waiting_pay_num));
        openList(RECEIVED);
        waitForList(RECEIVED, ids(guid));
        assertEquals("维修中", text(row(RECEIVED, guid), R.id.adapter_order_tv_order_status));
    }

    /**
     * The bill paid from the wallet (a short balance first offers recharge and takes nothing),
     * another paid offline; both leave the unpaid state and the list follows.
     */
    @Test
    public void paysTheBillFromTheWalletOrOffline() {
        // The wallet order has parts at 85.50 with buy mode 1 and no prepaid visit, so its bill is
        // 120 + 85.50 + 30 = ¥235.50. The offline one is service plus visit, 120 + 30 = ¥150.00.
        String wallet = orderAt('7', "雪花", "85.50", "1");
        final String offline = orderAt('7', "新飞", "", "");
        // 200 is less than 235.50, so the first wallet attempt must fall short.
        server.credit(ME, "200");
        ordersTab();
        openList(TO_PAY);
        waitForList(TO_PAY, ids(offline, wallet));
        assertEquals("2", badge(R.id.fragment_order_tv_pay_num));

        PayOrderPartsActivity parts = billOf(wallet);
        assertEquals("¥235.50", text(parts, R.id.activity_pay_order_parts_tv_pay_money));
        click(parts, R.id.activity_pay_order_parts_tv_sure_pay);
        InputPayInsertActivity pay = next(parts, InputPayInsertActivity.class);
        enterPayPassword(pay, "123456");
        // Here the popup's pay button only starts the recharge screen, which is not driven; the
        // balance stays at 200.00 and the status at 7.
        popView(R.id.pop_device_details_second_hint2_tv_pay).performClick();
        Intent recharge = shadowOf(pay).getNextStartedActivity();
        assertEquals(AccountChargesActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("200.00", balance());
        assertEquals("7", order(wallet).get("OrderStatus"));

        // Crediting on the server plays the part of the finished recharge: 200 + 100 = 300, and
        // 300 − 235.50 leaves 64.50. The same password screen is used for the second try.
        server.credit(ME, "100"); // recharged
        enterPayPassword(pay, "123456");
        assertEquals("支付成功", toast());
        assertEquals("64.50", balance());
        assertEquals("5", order(wallet).get("OrderStatus"));
        // A successful payment closes both the password screen and the bill screen, and the
        // reloaded to-pay list keeps only the offline order.
        assertTrue(pay.isFinishing() && parts.isFinishing());
        waitForList(TO_PAY, ids(offline));

        parts = billOf(offline);
        assertEquals("¥150.00", text(parts, R.id.activity_pay_order_parts_tv_pay_money));
        // With the second option selected, the sure-pay tap completes the payment with no password
        // screen, and the wallet keeps its 64.50.
        click(parts, R.id.activity_pay_order_parts_ll_agree2);
        click(parts, R.id.activity_pay_order_parts_tv_sure_pay);
        assertEquals("支付成功", toast());
        assertEquals("8", order(offline).get("OrderStatus"));
        assertEquals("150.00", order(offline).get("OfflineAmount"));
        assertEquals("64.50", balance());
        // An order paid offline stays in the to-pay list with its status text changed, and its row
        // footer is hidden.
        waitFor("the offline row", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "线下支付待确认".equals(text(row(TO_PAY, offline), R.id.adapter_order_tv_order_status));
            }
        });
        assertEquals(View.GONE, row(TO_PAY, offline).findViewById(R.id.adapter_order_ll_foot).getVisibility());
    }

    /**
     * Rule (activity/PayOrderPartsActivity with the wallet): the amount due by parts, buy mode and
     * whether the visit fee was paid at booking; the wallet takes exactly that amount.
     */
    @Test
    public void theWalletTakesTheBillsTotal() {
        // Each row is {GUID, expected total}. Service is ¥120. The home visit adds ¥30 unless
        // visitPaid paid it at booking. Buy mode "1" adds parts at 85.50, and buy mode "2" adds a
        // second visit of ¥30 instead. For example, the last row is 120 + 30 + 30 = ¥180.00. Only
        // the service-only total is shown without decimals.
        String[][] bills = {
                {moveTo(visitPaid("海尔"), '7', "", ""), "¥120"},             // service only
                {orderAt('7', "美的", "", ""), "¥150.00"},                    // service + visit
                {moveTo(visitPaid("格力"), '7', "85.50", "1"), "¥205.50"},    // service + parts
                {orderAt('7', "澳柯玛", "85.50", "1"), "¥235.50"},             // service + parts + visit
                {moveTo(visitPaid("雪花"), '7', "85.50", "2"), "¥150.00"},    // service + second visit
                {orderAt('7', "新飞", "85.50", "2"), "¥180.00"},               // service + visit twice
        };
        // 1100 covers all six bills: 120 + 150 + 205.50 + 235.50 + 150 + 180 = 1041, leaving 59.00
        // after the loop.
        server.credit(ME, "1100");
        BigDecimal balance = new BigDecimal("1100.00");
        for (String[] bill : bills) {
            // Each bill screen is opened straight from an intent carrying the GUID rather than
            // from the list, so the loop does not depend on list order.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfo2Activity.class)
                    .putExtra("orderGUID", bill[0]);
            PayOrderPartsActivity parts = payBill(open(OrderInfo2Activity.class, intent), bill[0]);
            assertEquals(bill[1], text(parts, R.id.activity_pay_order_parts_tv_pay_money));
            click(parts, R.id.activity_pay_order_parts_tv_sure_pay);
            enterPayPassword(next(parts, InputPayInsertActivity.class), "123456");
            assertEquals("支付成功", toast());
            // substring(1) drops the ¥ sign. The running total keeps the scale 2 of 1100.00, for
            // example 1100.00 − 120 = 980.00, which matches the two-decimal text that balance()
            // returns.
            balance = balance.subtract(new BigDecimal(bill[1].substring(1)));
            // The bill label is the failure message, so a failure names the row whose deduction
            // went wrong.
            assertEquals(bill[1], balance.setScale(2).toPlainString(), balance());
            assertEquals("5", order(bill[0]).get("OrderStatus"));
        }
    }

    /**
     * Stars, text and photos (slot 1 from the picker, slot 3 from the camera) are stored with
     * the order, which moves on to 9; an emptied text is refused first.
     */
    @Test
    public void evaluatesTheRepairWithPhotos() throws Exception {
        String earlier = orderAt('9', "海尔", "", ""); // 李师傅's, given three stars
        final String guid = orderAt('5', "容声", "", "");
        ordersTab();
        openList(FINISHED);
        waitForList(FINISHED, ids(guid, earlier));
        row(FINISHED, guid).findViewById(R.id.adapter_order_tv_tab2).performClick();
        EvaluateActivity evaluate = next(main.get(), EvaluateActivity.class);
        // The evaluation screen fills in asynchronously, so the serviceman's name is awaited
        // before the order number and level are read.
        waitFor("the serviceman", textIs(evaluate, R.id.activity_evaluate_tv_name, "李师傅"));
        assertEquals(orderId(guid), text(evaluate, R.id.activity_evaluate_tv_order_number));
        assertEquals("三星", text(evaluate, R.id.activity_evaluate_tv_level));

        // Emptying the text first checks that submission is refused with a prompt before any
        // photos are added.
        type(evaluate, R.id.activity_evaluate_et_des, "");
        click(evaluate, R.id.activity_evaluate_tv_submit);
        assertEquals("请先输入对师傅的评价", toast());

        click(evaluate, R.id.activity_evaluate_iv_img1);
        // pickPicture returns the bytes it handed to the picker; they are compared later with the
        // first stored upload.
        byte[] picked = pickPicture(evaluate);
        assertEquals("图片上传成功", toast());

        // The provider is registered before the camera option is tapped, so the media-store call
        // made for the capture file is answered by MediaScanner.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        click(evaluate, R.id.activity_evaluate_iv_img3);
        popView(R.id.ll_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(evaluate).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        byte[] shot = picture("device2.png");
        // Writing the photo to the file named by the app's EXTRA_OUTPUT URI plays the camera's
        // part. The result carries no data, so the app must read the file it named.
        write(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), shot);
        shadowOf(evaluate).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals("图片上传成功", toast());
        shownPicture(evaluate, R.id.activity_evaluate_iv_img1);
        shownPicture(evaluate, R.id.activity_evaluate_iv_img3);

        ((RatingBar) evaluate.findViewById(R.id.activity_evaluate_ratingBar)).setRating(4);
        // Setting four stars fills the emptied text with 好; the text is then replaced before
        // submitting.
        assertEquals("好", text(evaluate, R.id.activity_evaluate_et_des));
        type(evaluate, R.id.activity_evaluate_et_des, "好，来得及时");
        click(evaluate, R.id.activity_evaluate_tv_submit);
        assertEquals("评价成功", toast());
        assertTrue(evaluate.isFinishing());
        assertEquals("9", order(guid).get("OrderStatus"));
        assertEquals("4", order(guid).get("Start"));
        assertEquals("好，来得及时", order(guid).get("Comment"));
        // The photo URLs are joined with $, escaped because split takes a regex. They come in slot
        // order: the picker's first, the camera's second.
        String[] urls = ((String) order(guid).get("CommentPics")).split("\\$");
        assertEquals(2, urls.length);
        assertArrayEquals(picked, fetch(urls[0]));
        assertArrayEquals(shot, fetch(urls[1]));
        // The finished list shows the evaluated status only after it reloads.
        waitFor("the evaluated row", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已评价".equals(text(row(FINISHED, guid), R.id.adapter_order_tv_order_status));
            }
        });
    }

    /**
     * The phone's media provider as far as handing a file:// URI to the camera uses it (targetSdkVersion
     * below 30 has the system scan the file first): the scan answers the file's own URI, so the camera
     * writes the file that the app named.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The user taps the order's 支付账单 in the to-pay list and goes on to pay. */
    private PayOrderPartsActivity billOf(String guid) {
        // The row's second button opens OrderInfo2Activity from the main screen; payBill does the
        // rest.
        row(TO_PAY, guid).findViewById(R.id.adapter_order_tv_tab2).performClick();
        return payBill(next(main.get(), OrderInfo2Activity.class), guid);
    }

    /**
     * Shared by billOf and the direct-intent path. It waits until this GUID's order number is
     * shown, so the pay tap acts on the loaded order, then returns the bill screen that the tap
     * starts.
     */
    private PayOrderPartsActivity payBill(OrderInfo2Activity info, String guid) {
        waitFor("the bill", textIs(info, R.id.activity_order_info2_tv_order_number, "订单编号：" + orderId(guid)));
        click(info, R.id.activity_order_info2_tv_pay);
        return next(info, PayOrderPartsActivity.class);
    }
}
