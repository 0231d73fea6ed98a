/*
 * Tests of the Orders tab built on OrderSteps. Each test first creates orders on the server with
 * submitted, orderAt or moveTo, then calls ordersTab, which builds MainActivity and waits until
 * all six lists are made; only after that does it read rows and badges. The orders are placed at
 * statuses along OrderSteps' FLOW, and the tests check which lists show them, their costs, the
 * count badges, paging by ten, cancelling, and deleting. The tracking screen
 * (CheckScheduleActivity with a Baidu map) and the details screen (OrderInfo3Activity) are reached
 * from row buttons or opened directly with an intent.
 */
package com.fenvoto.xiuhu;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.fenvoto.xiuhu.activity.CheckScheduleActivity;
import com.fenvoto.xiuhu.activity.OrderInfo3Activity;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class OrdersTest extends OrderSteps {

    /** The lists page by ten; a pending order cancelled from its list leaves it, and the counts follow. */
    @Test
    public void pagesAndCancelsAPendingOrder() {
        // Made first, so it is the oldest order and comes last in All.
        String taken = orderAt('3', "格力", "", "");
        List<String> newestFirst = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            // Each new order goes to the front, so the list ends up newest first, as the lists
            // show their rows.
            newestFirst.add(0, submitted("美的" + i));
        }
        ordersTab();
        List<String> all = ids(newestFirst.toArray(new String[0]));
        // all holds 11 pending orders then the taken one, 12 in total; page one shows the first 10
        // of them.
        all.add(orderId(taken));
        waitForList(ALL, all.subList(0, 10));
        assertEquals("11", badge(R.id.fragment_order_tv_waiting_list_num));
        assertEquals("1", badge(R.id.fragment_order_tv_have_order_num));
        // Pulling up loads page two, after which All shows all 12.
        pullUp(listView(ALL));
        waitForList(ALL, all);

        String cancelled = newestFirst.get(0);
        // The 11 pending orders lead in all, so the first page of Pending equals the first 10
        // entries of all.
        waitForList(PENDING, all.subList(0, 10));
        row(PENDING, cancelled).findViewById(R.id.adapter_order_tv_tab2).performClick();
        popView(R.id.pop_cancel_order_tv_cancle).performClick(); // the user thinks better of it
        // Status "2" is pending, the first step of FLOW, so cancelling from the popup changed
        // nothing on the server.
        assertEquals("2", order(cancelled).get("OrderStatus"));
        row(PENDING, cancelled).findViewById(R.id.adapter_order_tv_tab2).performClick();
        popView(R.id.pop_cancel_order_tv_sure).performClick();
        assertEquals("订单已取消", toast());
        assertEquals("0", order(cancelled).get("OrderStatus"));
        // After the cancel, both lists show the 10 remaining pending orders; in All the taken
        // order falls to page two, so the list is back on page one.
        waitForList(PENDING, all.subList(1, 11));
        waitForList(ALL, all.subList(1, 11));
        assertEquals("10", badge(R.id.fragment_order_tv_waiting_list_num));
    }

    /**
     * The serviceman's name, arrival time and place from the server; one tap on call dials once,
     * also when the My tab (which dials for its own service line) was opened before.
     */
    @Test
    public void tracksTheServicemanAndDialsOnce() {
        // first is taken by 李师傅 through orderAt; second is taken by another serviceman at other
        // coordinates and is newer, so it is listed first in Received.
        String first = orderAt('3', "格力", "", "");
        String second = submitted("美的");
        server.takeOrder(second, "赵师傅", "13700001111", 30.5928, 114.3055, "明天 09:00");
        ordersTab();
        // The My tab is opened and left before the Orders tab, which is the case the test's
        // comment describes.
        click(main.get(), R.id.home_my);
        click(main.get(), R.id.home_order);
        openList(RECEIVED);
        waitForList(RECEIVED, ids(second, first));

        row(RECEIVED, second).findViewById(R.id.adapter_order_tv_tab2).performClick();
        main.pause().stop(); // as the system does when the next screen comes to the front
        CheckScheduleActivity schedule = next(main.get(), CheckScheduleActivity.class);
        waitFor("the serviceman", textIs(schedule, R.id.activity_check_schedule_tv_name, "赵师傅"));
        assertEquals("明天 09:00", text(schedule, R.id.activity_check_schedule_tv_at_time));
        BaiduMap map = ((MapView) schedule.findViewById(R.id.activity_check_schedule_mapView)).getMap();
        // The map centres on the latitude and longitude given to takeOrder.
        assertEquals(30.5928, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(114.3055, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(1, map.getOverlays().size());
        // The single overlay sits at the same LatLng object as the map's target.
        assertSame(map.getMapStatus().target, map.getOverlays().get(0).getPosition());

        click(schedule, R.id.activity_check_schedule_tv_call);
        // The popup shows the serviceman's number grouped 3-4-4, while the dial intent carries
        // only its digits.
        assertEquals("137-0000-1111", text(popup().getContentView(), R.id.activity_order_info_tv_phone));
        popView(R.id.activity_order_info_tv_call).performClick();
        assertEquals(asList("tel:13700001111"), calls());
    }

    /** An evaluated order's details from the server; deleting it takes it off the server and the list. */
    @Test
    public void showsDetailsAndDeletesAnOrder() {
        // kept stops at '5' with no parts; evaluated goes on to '9' with 85.50 of parts and buy
        // mode "1".
        String kept = orderAt('5', "容声", "", "");
        String evaluated = orderAt('9', "美菱", "85.50", "1");
        ordersTab();
        openList(FINISHED);
        waitForList(FINISHED, ids(evaluated, kept));

        row(FINISHED, evaluated).findViewById(R.id.adapter_order_tv_tab2).performClick();
        OrderInfo3Activity info = next(main.get(), OrderInfo3Activity.class);
        waitFor("the details",
                textIs(info, R.id.activity_order_info_tv_order_number, "订单编号：" + orderId(evaluated)));
        assertEquals("订单详情", text(info, R.id.activity_order_info_tv_title));
        assertEquals("美菱/冷柜/LG-200", text(info, R.id.activity_order_info_tv_device_name));
        assertEquals("问题描述:   不制冷", text(info, R.id.activity_order_info_tv_quesition));
        assertEquals("李师傅", text(info, R.id.activity_order_info_tv_fix_people_name_level));
        assertEquals("启动电容损坏", text(info, R.id.activity_order_info_tv_real_quesition));
        assertEquals("平台代购配件", text(info, R.id.activity_order_info_tv_pay_style));
        // 120 service + 30 visit + 85.50 parts = ¥235.50.
        assertEquals("¥235.50", text(info, R.id.activity_order_info_tv_all_money));

        // The details screen's bottom button deletes the order: it shows a toast, finishes the
        // screen, removes the order from the server and takes it off the Finished list.
        click(info, R.id.activity_order_info_tv_sure_fix);
        assertEquals("订单已删除", toast());
        assertTrue(info.isFinishing());
        assertNull(order(evaluated));
        waitForList(FINISHED, ids(kept));
    }

    /** Rule (adapter/OrderAdapter): the costs a row shows, and its total by buy mode once finished. */
    @Test
    public void rowsShowTheCostsByBuyMode() {
        String pending = submitted("美的");
        String toConfirm = orderAt('4', "澳柯玛", "85.50", "");
        String toPay = orderAt('7', "雪花", "85.50", "2");
        String noParts = orderAt('5', "容声", "", "");
        String platform = orderAt('9', "美菱", "85.50", "1");
        String maker = orderAt('5', "新飞", "85.50", "2");
        ordersTab();
        waitForList(ALL, ids(maker, platform, noParts, toPay, toConfirm, pending));

        // A pending order shows only the visit fee.
        assertEquals("费用:　上门费¥30", money(pending));
        // At '4' the report is in, so the row lists repair 120, visit 30 and parts 85.50.
        assertEquals("费用:　维修费¥120. 上门费¥30. 配件费¥85.50", money(toConfirm));
        // With buy mode "2" the parts cost is replaced by a second visit fee of 30.
        assertEquals("费用:　维修费¥120. 上门费¥30. 二次上门费¥30", money(toPay));
        // Once finished, a total replaces the list: 120 + 30 = 150.00 with no parts, 120 + 30 +
        // 85.50 = 235.50 with mode "1", and 120 + 30 + 30 = 180.00 with mode "2".
        assertEquals("费用合计:　¥150.00", money(noParts));
        assertEquals("费用合计:　¥235.50", money(platform));
        assertEquals("费用合计:　¥180.00", money(maker));
    }

    /** Rule: each status shows in its lists, with its name and its action, and the badges count them. */
    @Test
    public void listsFollowTheStatusFlow() {
        // The cancelled order, at status '0', appears in no list, not even in All.
        String cancelled = orderAt('0', "海尔", "", "");
        String pending = orderAt('2', "美的", "", "");
        String taken = orderAt('3', "格力", "", "");
        String toConfirm = orderAt('4', "澳柯玛", "85.50", "");
        String repairing = orderAt('6', "星星", "", "");
        String toPay = orderAt('7', "雪花", "", "");
        String paidOffline = orderAt('8', "新飞", "", "");
        String finished = orderAt('5', "容声", "", "");
        String evaluated = orderAt('9', "美菱", "", "");
        ordersTab();

        waitForList(ALL, ids(evaluated, finished, paidOffline, toPay, repairing, toConfirm, taken, pending));
        waitForList(PENDING, ids(pending));
        // Received holds both taken ('3') and under-repair ('6') orders; To pay holds both '7' and
        // '8'; Finished holds both '5' and '9'.
        waitForList(RECEIVED, ids(repairing, taken));
        waitForList(TO_CONFIRM, ids(toConfirm));
        waitForList(TO_PAY, ids(paidOffline, toPay));
        waitForList(FINISHED, ids(evaluated, finished));
        // The four badges count Pending, Received, To confirm and To pay: 1, 2, 1 and 2.
        assertEquals(asList("1", "2", "1", "2"), asList(badge(R.id.fragment_order_tv_waiting_list_num),
                badge(R.id.fragment_order_tv_have_order_num), badge(R.id.fragment_order_tv_waiting_pay_num),
                badge(R.id.fragment_order_tv_pay_num)));

        assertRow(pending, "待接单", "取消订单");
        assertRow(taken, "已接单", "查看进度");
        assertRow(toConfirm, "待确认", "确认信息");
        assertRow(repairing, "维修中", null);
        assertRow(toPay, "待支付", "支付账单");
        assertRow(paidOffline, "线下支付待确认", null);
        assertRow(finished, "已完成", "订单详情|评价");
        assertRow(evaluated, "已评价", "订单详情");
    }

    private String money(String guid) {
        // Reads the cost line of the order's row in All.
        return text(row(ALL, guid), R.id.adapter_order_tv_order_money);
    }

    /** The status name and the visible actions (tab1|tab2, null when the row has none) of the order's row in All. */
    private void assertRow(String guid, String status, String actions) {
        View row = row(ALL, guid);
        assertEquals(status, text(row, R.id.adapter_order_tv_order_status));
        // Stays null when the row's foot is hidden; otherwise it is tab2's text, prefixed with
        // tab1's text and "|" when tab1 is visible.
        String shown = null;
        if (row.findViewById(R.id.adapter_order_ll_foot).getVisibility() == View.VISIBLE) {
            shown = (row.findViewById(R.id.adapter_order_tv_tab1).getVisibility() == View.VISIBLE
                    ? text(row, R.id.adapter_order_tv_tab1) + "|" : "") + text(row, R.id.adapter_order_tv_tab2);
        }
        assertEquals(status, actions, shown);
    }

    /** A pending order cancelled while its list shows page two: the list starts again from page 1, no row twice. */
    @Test
    public void cancelsAPendingOrderOnPageTwo() {
        // 12 pending orders, newest first, fill page one with 10 and page two with 2.
        List<String> newestFirst = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            newestFirst.add(0, submitted("美的" + i));
        }
        ordersTab();
        List<String> pending = ids(newestFirst.toArray(new String[0]));
        waitForList(PENDING, pending.subList(0, 10));
        pullUp(listView(PENDING));
        waitForList(PENDING, pending);

        row(PENDING, newestFirst.get(0)).findViewById(R.id.adapter_order_tv_tab2).performClick();
        popView(R.id.pop_cancel_order_tv_sure).performClick();
        assertEquals("订单已取消", toast());
        // Cancelling while page two is loaded should bring the list back to page one, holding the
        // next 10 pending orders.
        final List<String> left = pending.subList(1, 11);
        waitFor("page 1 without the cancelled order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> shown = shown(PENDING);
                // Checked on every poll, so a row shown twice fails at once instead of waiting for
                // the timeout.
                assertEquals("rows shown twice: " + shown, new HashSet<>(shown).size(), shown.size());
                return shown.equals(left);
            }
        });
    }

    /**
     * Leaving the tracking screen releases its map; an order the server has not located yet (lat and lng
     * empty) shows its serviceman without a marker.
     */
    @Test
    public void trackingReleasesTheMapAndBearsAnOrderNotLocated() {
        String taken = orderAt('3', "格力", "", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckScheduleActivity.class)
                .putExtra("orderGUID", taken);
        ActivityController<CheckScheduleActivity> schedule = Robolectric.buildActivity(CheckScheduleActivity.class,
                intent).setup();
        waitFor("the serviceman", textIs(schedule.get(), R.id.activity_check_schedule_tv_name, "李师傅"));
        BaiduMap map = ((MapView) schedule.get().findViewById(R.id.activity_check_schedule_mapView)).getMap();
        // One marker for the serviceman while the screen is up; destroying the screen must remove
        // it from the map.
        assertEquals(1, map.getOverlays().size());
        schedule.pause().stop().destroy();
        assertEquals(0, map.getOverlays().size());

        Interceptor notLocated = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response answer = chain.proceed(chain.request());
                // The body can be read only once, so it is read into a string, every quoted lat
                // and lng value is emptied, and a new body is built with the same content type.
                String body = answer.body().string().replaceAll("\"(lat|lng)\":\"[^\"]*\"", "\"$1\":\"\"");
                return answer.newBuilder().body(ResponseBody.create(answer.body().contentType(), body)).build();
            }
        };
        // The interceptor is added to the shared OkHttpUtils client, so it is removed in finally
        // to leave the responses seen by other tests unchanged.
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().add(notLocated);
        try {
            CheckScheduleActivity screen = open(CheckScheduleActivity.class, intent);
            waitFor("the serviceman", textIs(screen, R.id.activity_check_schedule_tv_name, "李师傅"));
            assertEquals("今天 14:30", text(screen, R.id.activity_check_schedule_tv_at_time));
            // Without coordinates, the name and the arrival time still show, but no marker is
            // added.
            assertTrue(((MapView) screen.findViewById(R.id.activity_check_schedule_mapView)).getMap()
                    .getOverlays().isEmpty());
        } finally {
            OkHttpUtils.getInstance().getOkHttpClient().interceptors().remove(notLocated);
        }
    }
}
