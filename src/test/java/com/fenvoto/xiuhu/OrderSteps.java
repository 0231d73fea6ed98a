package com.fenvoto.xiuhu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvoto.xiuhu.activity.MainActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.locas.library.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared steps of the order tests (lists, tracking, repair information, bill, details, evaluation):
 * orders made as the app makes them, moved on by the serviceman's side, and the Orders tab with its
 * six lists as the user sees them.
 */
public abstract class OrderSteps extends AppTest {
    protected static final String ME = "13800000008";
    /** The lists of the Orders tab, in page order. */
    protected static final int ALL = 0, PENDING = 1, RECEIVED = 2, TO_CONFIRM = 3, TO_PAY = 4, FINISHED = 5;
    /** The order's way, one step at a time (0 is a cancelled pending order). */
    private static final String FLOW = "23467859";

    protected ActivityController<MainActivity> main;

    @Before
    public void signIn() {
        signedIn(ME, "secret8");
    }

    /** An order as the booking job leaves it, the visit fee left for the bill: its OrderGUID. */
    protected String submitted(String brand) {
        String guid = booked(brand);
        api(Constant.CUSTOMER_ORDER_NOPAY_EDIT_ORDER_URL, "OrderGUID", guid);
        return guid;
    }

    /** An order as the booking job leaves it, the visit fee (30) paid from the wallet. */
    protected String visitPaid(String brand) {
        String guid = booked(brand);
        server.credit(ME, "30");
        api(Constant.PAYMENT_BY_WALLET_URL, "RechargeFlag", "1", "OrderGUID", guid, "Amount", "30",
                "PayPassword", "123456");
        return guid;
    }

    private String booked(String brand) {
        String guid = api(Constant.ORDER_NEW_ORDER_FIRST_URL, "OrderGUID", "", "DeviceType", "1",
                "ContactsName", "王先生", "ContactsMobile", ME, "ContactsProvince", "上海市", "ContactsCity", "上海市",
                "ContactsAddress", "上海市浦东新区", "ContactsAddressDetail", "张江路88号", "DeViceBrand", brand,
                "DeviceName", "冷柜", "DeviceModel", "LG-200", "FaultDescription", "不制冷").getString("OrderGUID");
        api(Constant.ORDER_NEW_ORDER_SECOND_URL, "OrderGUID", guid, "ServiceRange", "1", "EstimatedCost", "",
                "TimeOfApp", "2024-06-01 09:00");
        return guid;
    }

    protected String orderAt(char status, String brand, String parts, String buyMode) {
        return moveTo(submitted(brand), status, parts, buyMode);
    }

    /**
     * Moves a pending order on to the status: taken by 李师傅, repair reported (service cost 120, the
     * parts cost, empty for none), confirmed with buyMode, billed, paid offline and confirmed, evaluated.
     */
    protected String moveTo(String guid, char status, String parts, String buyMode) {
        if (status == '0') {
            api(Constant.ORDER_CANCEL_ORDER_URL, "OrderGUID", guid);
        }
        for (int i = 1; i <= FLOW.indexOf(status); i++) {
            switch (FLOW.charAt(i)) {
                case '3':
                    server.takeOrder(guid, "李师傅", "13912345678", 31.2304, 121.4737, "今天 14:30");
                    break;
                case '4':
                    server.reportRepair(guid, "启动电容损坏", parts, "120", parts.isEmpty() ? "" : "启动电容一只",
                            "pics/device1.png", "pics/device2.png");
                    break;
                case '6':
                    api(Constant.ORDER_CHECK_FIX_INFO_URL, "OrderGUID", guid, "BuyMode", buyMode);
                    break;
                case '7':
                    server.finishOrder(guid);
                    break;
                case '8':
                    api(Constant.CUSTOMER_ORDER_PAY_BY_OFFLINE_URL, "OrderGUID", guid, "Amount", "150.00");
                    break;
                case '5':
                    server.confirmOffline(guid);
                    break;
                case '9':
                    api(Constant.ORDER_NEW_COMMENT_URL, "OrderGUID", guid, "Star", "3", "Comment", "一般", "FileUrl", "");
                    break;
            }
        }
        return guid;
    }

    protected Map<String, Object> order(String guid) {
        for (Map<String, Object> o : server.orders(ME)) {
            if (o.get("OrderGUID").equals(guid)) {
                return o;
            }
        }
        return null;
    }

    protected String orderId(String guid) {
        return (String) order(guid).get("OrderID");
    }

    protected List<String> ids(String... guids) {
        List<String> ids = new ArrayList<>();
        for (String guid : guids) {
            ids.add(orderId(guid));
        }
        return ids;
    }

    protected String balance() {
        return (String) server.user(ME).get("Balance");
    }

    /** Opens MainActivity as signing in leaves it and taps the Orders tab: its six lists are made. */
    protected void ordersTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.home_order);
        waitFor("the six lists", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = ALL; i <= FINISHED; i++) {
                    if (listView(i) == null) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** The user taps a list's title in the Orders tab. */
    protected void openList(int index) {
        ((ViewGroup) orderFragment().getView().findViewById(R.id.fragment_order_llayout_row)).getChildAt(index)
                .performClick();
    }

    private Fragment orderFragment() {
        return main.get().getSupportFragmentManager().findFragmentByTag("orderFragment");
    }

    /** The list's PullToRefreshListView (null until the list is made). */
    protected PullToRefreshListView listView(int index) {
        ViewPager pager = (ViewPager) orderFragment().getView().findViewById(R.id.fragment_order_vp);
        if (pager.getAdapter() == null) {
            return null;
        }
        View list = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
        return list == null ? null : (PullToRefreshListView) list.findViewById(R.id.fragment_raise_listview);
    }

    /** The rows that the list shows (none while it shows its empty notice). */
    protected List<View> rows(int index) {
        PullToRefreshListView pull = listView(index);
        return pull != null && pull.getVisibility() == View.VISIBLE ? rows(pull) : new ArrayList<View>();
    }

    /** The order numbers of the rows that the list shows. */
    protected List<String> shown(int index) {
        List<String> ids = new ArrayList<>();
        for (View row : rows(index)) {
            ids.add(text(row, R.id.adapter_order_tv_order_number));
        }
        return ids;
    }

    protected void waitForList(final int index, final List<String> orderIds) {
        waitFor("list " + index + " showing " + orderIds, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(index).equals(orderIds);
            }
        });
    }

    /** The row of that order in the list. */
    protected View row(int index, String guid) {
        String id = orderId(guid);
        for (View row : rows(index)) {
            if (text(row, R.id.adapter_order_tv_order_number).equals(id)) {
                return row;
            }
        }
        throw new AssertionError("list " + index + " shows no row of " + id);
    }

    protected static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The count badge on a list's title ("" while hidden). */
    protected String badge(int id) {
        TextView badge = (TextView) orderFragment().getView().findViewById(id);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }
}
