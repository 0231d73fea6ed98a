/*
 * Robolectric tests that drive a repair or visit booking through the app's screens: device type,
 * device details, address or area, photos, first submit, service range and payment, then check the
 * order and balance the server recorded. Each screen is reached with next or nextWhenStarted from
 * the one that started it, so every step has to run in the app's own order. Results a screen
 * returns are handed back by hand with receiveResult, and a chosen area arrives as an event posted
 * on the EventBus. All tests sign up the same account on the server that AppTest.startHost resets
 * before each test, and read that account's single order at index 0. Smaller tests cover the
 * February day clamp of the date pop, a confirm tap made before the ranges arrive, and the star
 * rows of StartPeopleAdapter.
 */
package com.fenvoto.xiuhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvoto.xiuhu.activity.ChooseAddress3Activity;
import com.fenvoto.xiuhu.activity.ChooseAddressActivity;
import com.fenvoto.xiuhu.activity.DeviceDetailsActivity;
import com.fenvoto.xiuhu.activity.DeviceDetailsSecondActivity;
import com.fenvoto.xiuhu.activity.EditAddressActivity;
import com.fenvoto.xiuhu.activity.InputPayInsertActivity;
import com.fenvoto.xiuhu.activity.MainActivity;
import com.fenvoto.xiuhu.activity.MaintainTypeActivity;
import com.fenvoto.xiuhu.activity.OrderSubmitSuccessActivity;
import com.fenvoto.xiuhu.activity.PayOrderActivity;
import com.fenvoto.xiuhu.adapter.StartPeopleAdapter;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.bean.Back9;
import com.fenvoto.xiuhu.bean.StartPeople;
import com.locas.library.pulltorefresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BookRepairTest extends AppTest {
    /**
     * Every test signs this number up again, so orders and balances come only from the test that
     * runs.
     */
    private static final String MOBILE = "13800000007";

    /**
     * Worked numbers: the wallet is credited 100 and the range picked costs 50, so the order shows
     * Paid 50.00 and the balance ends at 100 − 50 = 50.00.
     */
    @Test
    public void booksRepairWithSavedAddressAndPaysFromWallet() throws Exception {
        signedIn(MOBILE, "secret7");
        server.credit(MOBILE, "100");
        // Two addresses are saved so that tapping the second row (index 1) proves the chosen one,
        // not simply the first, reaches the details screen.
        saveAddress("王工", "13900000001", "北京南站", "2号门");
        saveAddress("李经理", "13900000002", "三里屯太古里", "北区地下一层");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.fragment_home_page_ll_repairs);
        MaintainTypeActivity types = next(main, MaintainTypeActivity.class);
        DeviceDetailsActivity details = chooseType(types, 0, "冷库");

        click(details, R.id.activity_device_details_ll_address);
        ChooseAddressActivity book = next(details, ChooseAddressActivity.class);
        // getRefreshableView gives the inner ListView, whose adapter also counts the pull header
        // and footer; clickItem and waitForItems correct for those.
        ListView saved = ((PullToRefreshListView) book.findViewById(R.id.activity_choose_address_listview))
                .getRefreshableView();
        clickItem(saved, 1, 2);
        // Robolectric does not deliver a finished screen's result to its caller, so the address
        // book's result code and intent are passed to the details screen here, as the system
        // would.
        shadowOf(details).receiveResult(book.getIntent(), shadowOf(book).getResultCode(),
                shadowOf(book).getResultIntent());
        assertEquals("李经理", text(details, R.id.activity_device_details_et_name));
        assertEquals("三里屯太古里", text(details, R.id.activity_device_details_tv_address));
        // Two of the three photo slots are filled; the third stays empty, which is why OtherPic is
        // asserted empty below.
        uploadPhoto(details, R.id.activity_device_details_iv_device_all_img);
        uploadPhoto(details, R.id.activity_device_details_iv_device_malfunction_img);
        describeDevice(details, "R22");
        DeviceDetailsSecondActivity second = submit(details);

        assertEquals("我要报修", text(second, R.id.activity_device_details_second_tv_title));
        // Range index 1 is the one the order records as RangeName and prices at ¥50; index 0 is
        // used elsewhere.
        chooseRange(second, 1);
        click(second, R.id.activity_device_details_second_tv_sure);
        PayOrderActivity pay = nextWhenStarted(second, PayOrderActivity.class);
        assertEquals("¥50", text(pay, R.id.activity_pay_order_tv_all_money));
        click(pay, R.id.activity_pay_order_tv_sure_pay);
        InputPayInsertActivity password = nextWhenStarted(pay, InputPayInsertActivity.class);
        enterPayPassword(password, "123456");
        OrderSubmitSuccessActivity done = nextWhenStarted(password, OrderSubmitSuccessActivity.class);

        Map<String, Object> order = server.orders(MOBILE).get(0);
        assertEquals("2", order.get("OrderStatus"));
        assertEquals("李经理", order.get("ContactsName"));
        assertEquals("北区地下一层", order.get("ContactsAddressDetail"));
        assertEquals("5-15公里", order.get("RangeName"));
        assertEquals("50.00", order.get("Paid"));
        assertFalse(((String) order.get("DevicePic")).isEmpty());
        assertFalse(((String) order.get("ErrorPic")).isEmpty());
        assertEquals("", order.get("OtherPic"));
        assertEquals("50.00", server.user(MOBILE).get("Balance"));
        // Every screen opened on the way except main is passed, so each must be finishing once the
        // success screen is left.
        closeChain(done, main, types, details, second, pay, password);
    }

    @Test
    public void booksVisitWithAreaAndTimeAndPaysLater() throws Exception {
        signedIn(MOBILE, "secret7");
        // The area picker reads this last known location; waitFor on the city text shows the
        // location has been turned into a city before the keyword is typed.
        locateAt(39.9087, 116.3975); // Beijing, by Tian'anmen
        MainActivity main = open(MainActivity.class);
        click(main, R.id.fragment_home_page_ll_maintain);
        MaintainTypeActivity types = next(main, MaintainTypeActivity.class);
        DeviceDetailsActivity details = chooseType(types, 1, "中央空调");

        type(details, R.id.activity_device_details_et_name, "赵师傅");
        type(details, R.id.activity_device_details_et_phone, "13900000003");
        click(details, R.id.activity_device_details_tv_address);
        ChooseAddress3Activity area = next(details, ChooseAddress3Activity.class);
        waitFor("the located city", textIs(area, R.id.activity_choose_address2_tv_city, "北京市"));
        type(area, R.id.activity_choose_address2_et_keyword, "故宫");
        // The keyword search must return exactly one result, and tapping it finishes the picker
        // and fills the details address.
        clickItem((ListView) area.findViewById(R.id.activity_choose_address2_listview), 0, 1);
        assertTrue(area.isFinishing());
        assertEquals("故宫博物院", text(details, R.id.activity_device_details_tv_address));
        type(details, R.id.activity_device_details_et_house_number, "午门");
        // The accessories slot is the photo the server keeps as OtherPic, asserted non-empty
        // below.
        uploadPhoto(details, R.id.activity_device_details_iv_device_accessories_img);
        describeDevice(details, "");
        DeviceDetailsSecondActivity second = submit(details);

        assertEquals("我要预约", text(second, R.id.activity_device_details_second_tv_title));
        chooseRange(second, 0);
        click(second, R.id.activity_device_details_second_tv_sure);
        // Confirming with no time chosen only shows a toast; no pay screen is started, and the
        // later nextWhenStarted waits for the real one.
        assertEquals("请选择预约时间", toast());
        click(second, R.id.activity_device_details_second_ll_reserve_time);
        // Wheel rows count from zero: row 9 of the day wheel is the 10th and row 15 of the hour
        // wheel is 15, giving the current month's 10th at 15:00 below.
        turnWheel(popView(R.id.pop_date_lv_day), 9);
        turnWheel(popView(R.id.pop_date_lv_hour), 15);
        popView(R.id.pop_date_sure).performClick();
        Calendar now = Calendar.getInstance();
        assertEquals((now.get(Calendar.MONTH) + 1) + "月10日15时",
                text(second, R.id.activity_device_details_second_tv_reserve_time));
        click(second, R.id.activity_device_details_second_tv_sure);
        final PayOrderActivity pay = nextWhenStarted(second, PayOrderActivity.class);
        click(pay, R.id.activity_pay_order_tv_sure_pay);
        // Paying later leaves the balance untouched: the order is still status 2 with
        // NoFirstPayment true, and the never-credited balance stays 0.00.
        popView(R.id.pop_device_details_second_hint3_tv_now_repair).performClick();
        OrderSubmitSuccessActivity done = nextWhenStarted(pay, OrderSubmitSuccessActivity.class);

        Map<String, Object> order = server.orders(MOBILE).get(0);
        assertEquals("2", order.get("OrderStatus"));
        assertEquals(String.format(Locale.ROOT, "%d-%02d-10 15:00", now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1), order.get("TimeOfApp"));
        assertEquals(true, order.get("NoFirstPayment"));
        assertEquals("故宫博物院", order.get("ContactsAddress"));
        assertEquals("北京市", order.get("ContactsProvince"));
        assertFalse(((String) order.get("OtherPic")).isEmpty());
        assertEquals("0.00", server.user(MOBILE).get("Balance"));
        closeChain(done, main, types, details, second, pay);
    }

    @Test
    public void bookingChecksFieldsBalanceAndPayPasswordAndCanBeCancelled() throws Exception {
        signedIn(MOBILE, "secret7");
        // 29.99 is one cent short of the ¥30 that range 0 costs, so the first pay attempt shows
        // the shortfall pop-up instead of asking for the password.
        server.credit(MOBILE, "29.99");
        // The extras given are those the type screen would pass, so the home and type screens can
        // be skipped.
        DeviceDetailsActivity details = open(DeviceDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceDetailsActivity.class).putExtra("type", "1")
                        .putExtra("type2", "1").putExtra("ID", "1").putExtra("TypeName", "冷库"));
        // Empty fields are checked one at a time, name before area, and the server holds no order
        // until both pass.
        click(details, R.id.activity_device_details_tv_next);
        assertEquals("请先输入姓名", toast());
        type(details, R.id.activity_device_details_et_name, "王工");
        type(details, R.id.activity_device_details_et_phone, "13900000001");
        click(details, R.id.activity_device_details_tv_next);
        assertEquals("请先输入所在地区", toast());
        assertTrue(server.orders(MOBILE).isEmpty());

        // Posting the area event plays the area picker's answer; the details screen takes its area
        // from it.
        EventBus.getDefault().post(area("北京西站"));
        describeDevice(details, "R410A");
        DeviceDetailsSecondActivity second = submit(details);
        chooseRange(second, 0);
        click(second, R.id.activity_device_details_second_tv_sure);
        PayOrderActivity pay = nextWhenStarted(second, PayOrderActivity.class);
        click(pay, R.id.activity_pay_order_tv_sure_pay);
        assertTrue(((TextView) popView(R.id.pop_device_details_second_hint3_tv_des)).getText().toString()
                .contains("余额不足¥30"));
        popup().dismiss();

        // After this credit the balance is 29.99 + 0.01 = 30.00, enough for the pop-up to give way
        // to the password screen.
        server.credit(MOBILE, "0.01");
        click(pay, R.id.activity_pay_order_tv_sure_pay);
        InputPayInsertActivity password = nextWhenStarted(pay, InputPayInsertActivity.class);
        // A wrong pay password leaves the balance at 30.00 and the order at status 1, unpaid.
        enterPayPassword(password, "654321");
        assertEquals("支付密码错误", toast());
        assertEquals("30.00", server.user(MOBILE).get("Balance"));
        assertEquals("1", server.orders(MOBILE).get(0).get("OrderStatus"));

        // Cancelling on the range screen deletes the order on the server and finishes both booking
        // screens.
        click(second, R.id.activity_device_details_second_tv_cancle);
        assertEquals("订单已取消", toast());
        assertTrue(server.orders(MOBILE).isEmpty());
        assertTrue(second.isFinishing());
        assertTrue(details.isFinishing());
    }

    /** Saves an address as the user does on EditAddressActivity, the area as the area picker answers it. */
    private void saveAddress(String name, String mobile, String place, String detail) {
        // toast() clears the toast it read, so each saved address is checked against its own
        // confirmation.
        EditAddressActivity edit = open(EditAddressActivity.class);
        type(edit, R.id.activity_edit_address_et_name, name);
        type(edit, R.id.activity_edit_address_et_phone, mobile);
        EventBus.getDefault().post(area(place));
        type(edit, R.id.activity_edit_address_et_details_address, detail);
        click(edit, R.id.activity_edit_address_tv_save);
        assertEquals("添加地址成功", toast());
    }

    /**
     * Province and city both come from the same value here.
     */
    private static Back9 area(String place) {
        Back9 area = new Back9();
        area.setProvince("北京市");
        area.setCity("北京市");
        area.setAddress(place);
        return area;
    }

    /**
     * The type grid has four items and no header; the name the details screen shows confirms which
     * type the index picked.
     */
    private static DeviceDetailsActivity chooseType(MaintainTypeActivity types, int index, String name) {
        AbsListView grid = (AbsListView) types.findViewById(R.id.activity_maintain_type_gridview);
        clickItem(grid, index, 4);
        DeviceDetailsActivity details = next(types, DeviceDetailsActivity.class);
        assertEquals(name, text(details, R.id.activity_device_details_tv_device_type));
        return details;
    }

    /**
     * The refrigerant may be empty, as the visit test passes it, and submit still succeeds.
     */
    private static void describeDevice(DeviceDetailsActivity details, String refrigerant) {
        type(details, R.id.activity_device_details_et_device_brand, "格力");
        type(details, R.id.activity_device_details_et_device_name, "制冷机组");
        type(details, R.id.activity_device_details_et_device_version, "GL-100");
        type(details, R.id.activity_device_details_et_refrigerant_version, refrigerant);
        type(details, R.id.activity_device_details_et_malfunction_des, "不制冷，压缩机不启动");
    }

    /**
     * toast() runs the looper until the server's answer to the first submit shows, so by then the
     * next screen has been started and next can read it without waiting.
     */
    private static DeviceDetailsSecondActivity submit(DeviceDetailsActivity details) {
        click(details, R.id.activity_device_details_tv_next);
        assertEquals("提交成功", toast());
        return next(details, DeviceDetailsSecondActivity.class);
    }

    /** Picks a photo in the album through the photo pop; the picker hands its file back. */
    private static void uploadPhoto(Activity details, int photo) throws Exception {
        // The photo view opens the picture pop-up; pickPicture answers the album picker with a
        // file and the toast waits for the upload to finish.
        click(details, photo);
        pickPicture(details);
        assertEquals("图片上传成功", toast());
    }

    /**
     * Three ranges must arrive first; the tap goes to the row's inner layout of a freshly made
     * row, not to an item click of the list.
     */
    private static void chooseRange(DeviceDetailsSecondActivity second, int index) {
        ListView ranges = (ListView) second.findViewById(R.id.activity_device_details_second_tlv_serve_range);
        waitForItems(ranges, 3);
        ranges.getAdapter().getView(index, null, ranges).findViewById(R.id.adapter_serve_range_ll).performClick();
    }

    /** Leaves the success screen: the booking screens close and Main shows the Orders tab with the order. */
    private static void closeChain(OrderSubmitSuccessActivity done, final MainActivity main, Activity... chain) {
        click(done, R.id.activity_order_submit_success_tv_check_order);
        assertTrue(done.isFinishing());
        for (Activity screen : chain) {
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
        // Main must have switched to its third tab, and its pending count must read 1 because this
        // account's only order is the new one.
        assertTrue(((RadioButton) main.findViewById(R.id.home_tab3)).isChecked());
        waitFor("the Orders tab's pending count", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View count = main.findViewById(R.id.fragment_order_tv_waiting_list_num);
                return count != null && count.isShown() && "1".equals(((TextView) count).getText().toString());
            }
        });
    }

    /** Drags a wheel of the date pop, slowly as a finger does, until the given row is at the top, and lets go. */
    private static void turnWheel(final ListView wheel, int row) {
        waitFor("the wheel laid out", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return wheel.getChildCount() > 0;
            }
        });
        float rowHeight = wheel.getResources().getDisplayMetrics().density * 32;
        float distance = row * rowHeight + rowHeight / 2 - wheel.getFirstVisiblePosition() * rowHeight
                + wheel.getChildAt(0).getTop();
        float sign = Math.signum(distance);
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        touch(wheel, MotionEvent.ACTION_DOWN, time, x, y);
        // The first move crosses the touch slop by one pixel to start the drag; only that pixel
        // past the slop scrolls, hence one is taken off distance.
        y -= sign * (ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() + 1);
        distance -= sign;
        touch(wheel, MotionEvent.ACTION_MOVE, time += 500, x, y);
        // Moves of at most one row, 500 ms apart, and a release 1000 ms after the last keep the
        // speed low enough not to fling; the last step equals what is left, so the loop ends at
        // zero.
        while (Math.abs(distance) > 0) {
            float step = Math.abs(distance) > rowHeight ? sign * rowHeight : distance;
            y -= step;
            distance -= step;
            touch(wheel, MotionEvent.ACTION_MOVE, time += 500, x, y);
        }
        touch(wheel, MotionEvent.ACTION_UP, time + 1000, x, y);
    }

    private static void touch(View view, int action, long time, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Events from obtain are recycled after dispatch, so none stay held between moves.
        event.recycle();
    }

    /** Waits for the list's items (not its pull header and footer), then taps the one at index. */
    private static void clickItem(AbsListView list, int index, int count) {
        waitForItems(list, count);
        int position = (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0) + index;
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
    }

    private static void waitForItems(final AbsListView list, final int count) {
        waitFor(count + " items", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter's count includes headers and footers, e.g. two addresses in a list
                // with one header and one footer count 4, so they are taken off before comparing.
                int extra = list instanceof ListView
                        ? ((ListView) list).getHeaderViewsCount() + ((ListView) list).getFooterViewsCount() : 0;
                return list.getAdapter() != null && list.getAdapter().getCount() - extra == count;
            }
        });
    }

    @Test
    public void bookingTimeInFebruaryIsADayOfFebruary() {
        signedIn(MOBILE, "secret7");
        DeviceDetailsSecondActivity second = open(DeviceDetailsSecondActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), DeviceDetailsSecondActivity.class).putExtra("type", "2"));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The last day of February is worked out for the current year, 28 or 29, as the pop must
        // clamp to it.
        String lastDay = "2月" + new GregorianCalendar(year, Calendar.FEBRUARY, 1)
                .getActualMaximum(Calendar.DAY_OF_MONTH) + "日";
        // the 30th, then February
        click(second, R.id.activity_device_details_second_ll_reserve_time);
        // Day row 29 is the 30th; switching the month to February afterwards must pull the day
        // back to February's last day.
        turnWheel(popView(R.id.pop_date_lv_day), 29);
        turnWheel(popView(R.id.pop_date_lv_month), 1);
        popView(R.id.pop_date_sure).performClick();
        assertTrue(text(second, R.id.activity_device_details_second_tv_reserve_time).startsWith(lastDay));
        // February, then as far down the days as they go
        click(second, R.id.activity_device_details_second_ll_reserve_time);
        turnWheel(popView(R.id.pop_date_lv_month), 1);
        // Month first, then day row 30, the 31st, which is past February's end, so the pop must
        // stop at the last day again.
        turnWheel(popView(R.id.pop_date_lv_day), 30);
        popView(R.id.pop_date_sure).performClick();
        assertTrue(text(second, R.id.activity_device_details_second_tv_reserve_time).startsWith(lastDay));
    }

    /** Confirm tapped before the service ranges have come: the screen asks for a range, then books once they are in. */
    @Test
    public void confirmBeforeTheServiceRangesCome() {
        signedIn(MOBILE, "secret7");
        // The first-step order is created straight through the API, giving the GUID the range
        // screen needs without going through the details screen.
        String guid = api(Constant.ORDER_NEW_ORDER_FIRST_URL, "OrderGUID", "", "DeviceType", "1").getString("OrderGUID");
        DeviceDetailsSecondActivity second;
        synchronized (server) { // the server answers nothing meanwhile
            second = open(DeviceDetailsSecondActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    DeviceDetailsSecondActivity.class).putExtra("type", "1").putExtra("orderId", guid));
            click(second, R.id.activity_device_details_second_tv_sure);
            // The toast is read before the block ends, while the ranges are still held back.
            assertEquals("请选择服务范围", toast());
        }
        // Once the server answers again, the three ranges arrive and range 0 books normally.
        chooseRange(second, 0);
        click(second, R.id.activity_device_details_second_tv_sure);
        nextWhenStarted(second, PayOrderActivity.class);
        assertEquals("5公里以内", server.orders(MOBILE).get(0).get("RangeName"));
    }

    /** Rule (adapter/StartPeopleAdapter): a row made again for another item shows that item's stars. */
    @Test
    public void starRowsShowTheirOwnScore() {
        StartPeople five = new StartPeople();
        five.setScore("5");
        StartPeople one = new StartPeople();
        one.setScore("1");
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        StartPeopleAdapter adapter = new StartPeopleAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(five, one));
        // The row made for the five-star item is passed back as convertView for the one-star item,
        // so any star left orange from the first item would fail.
        View row = adapter.getView(1, adapter.getView(0, null, list), list);
        int[] stars = {R.id.adapter_start_people_iv1, R.id.adapter_start_people_iv2, R.id.adapter_start_people_iv3,
                R.id.adapter_start_people_iv4, R.id.adapter_start_people_iv5};
        for (int i = 0; i < stars.length; i++) {
            // With score 1 only the first star is orange and the other four are grey.
            assertEquals("star " + (i + 1), i == 0 ? R.mipmap.big_start_orange : R.mipmap.big_start_grey3,
                    shadowOf(((ImageView) row.findViewById(stars[i])).getDrawable()).getCreatedFromResId());
        }
    }
}
