/*
 * Drives the address screens through the inherited helpers, with the device placed by locateAt
 * before each test. Results are checked three ways: toasts, the rows each list's adapter builds,
 * and the records server.addresses returns, the first one added at index 0. The private helpers
 * search dialog view trees for the city wheels and the confirm button, and turn a NumberPicker
 * while firing its listener by hand. Others build waitFor conditions over the rows of either the
 * common list or the manager's list. Row checks go through those conditions, so a list may settle
 * some time after the action that changed it.
 */
package com.fenvoto.xiuhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenvoto.xiuhu.activity.ChooseAddress3Activity;
import com.fenvoto.xiuhu.activity.CommonAddressActivity;
import com.fenvoto.xiuhu.activity.EditAddressActivity;
import com.fenvoto.xiuhu.activity.MainActivity;
import com.fenvoto.xiuhu.activity.ManageAddressActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.locas.library.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The saved addresses, from the My tab: added, listed, edited, set default and deleted. */
public class AddressTest extends AppTest {
    /**
     * The one account every test in the class signs in as.
     */
    private static final String MOBILE = "13800000016";

    @Before
    public void signInAtTiananmen() {
        signedIn(MOBILE, "secret16");
        // Places the device at the coordinates the area screen resolves to the located city
        // asserted below.
        locateAt(39.9087, 116.3975);
    }

    /**
     * Adds one address from the located area and one through the city wheel and a keyword search,
     * then deletes the first in the manager and checks that the manager and the common list
     * beneath both follow the server.
     */
    @Test
    public void addsAndDeletesAddressesFromMyTab() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.home_my);
        waitFor("the My tab", shown(main, R.id.fragment_my_rl_my_address));
        click(main, R.id.fragment_my_rl_my_address);
        final CommonAddressActivity common = next(main, CommonAddressActivity.class);
        // An account with no addresses shows the no-data view.
        waitFor("no addresses yet", shown(common, R.id.activity_common_address_ll_no_data));

        // the first one: the area is where the phone is
        click(common, R.id.activity_common_address_tv_add);
        EditAddressActivity edit = next(common, EditAddressActivity.class);
        click(edit, R.id.activity_edit_address_tv_save);
        assertEquals("联系人不能为空", toast());
        type(edit, R.id.activity_edit_address_et_name, "张三");
        type(edit, R.id.activity_edit_address_et_phone, "13900000001");
        type(edit, R.id.activity_edit_address_et_details_address, "3号楼");
        click(edit, R.id.activity_edit_address_ll_address);
        final ChooseAddress3Activity area = next(edit, ChooseAddress3Activity.class);
        // The located address fills in after the location lookup, so the test polls until the
        // label is not empty.
        waitFor("the located address", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(area, R.id.activity_choose_address2_tv_current_city).length() > 0;
            }
        });
        assertEquals("北京市东城区东长安街", text(area, R.id.activity_choose_address2_tv_current_city));
        assertEquals("北京市", text(area, R.id.activity_choose_address2_tv_city));
        click(area, R.id.activity_choose_address2_ll_current_city);
        assertTrue(area.isFinishing());
        // Picking the current-city row hands it back to the edit screen as the address label.
        assertEquals("北京市东城区东长安街", text(edit, R.id.activity_edit_address_tv_address));
        click(edit, R.id.activity_edit_address_tv_save);
        assertEquals("添加地址成功", toast());
        assertTrue(edit.isFinishing());
        waitFor("one address listed", rowCount(common, 1));

        // the second one through 新增地址, still shown beside the list: a city from the wheel, then a
        // place there by keyword; the detail typed with a trailing space is stored without it
        waitFor("新增地址 beside the list", shown(common, R.id.activity_common_address_tv_add));
        click(common, R.id.activity_common_address_tv_add);
        edit = next(common, EditAddressActivity.class);
        type(edit, R.id.activity_edit_address_et_name, "李四");
        type(edit, R.id.activity_edit_address_et_phone, "13900000002");
        type(edit, R.id.activity_edit_address_et_details_address, "B出口 ");
        pickPlace(edit, "广东省", "深圳市", "站", "深圳北站");
        click(edit, R.id.activity_edit_address_tv_save);
        assertEquals("添加地址成功", toast());
        waitFor("two addresses listed", rowCount(common, 2));

        // fields reads name, province, city, place and detail in that order; for the located
        // address, province and city carry the same value.
        List<Map<String, Object>> saved = server.addresses(MOBILE);
        assertEquals(Arrays.asList("张三", "北京市", "北京市", "北京市东城区东长安街", "3号楼"),
                fields(saved.get(0)));
        assertEquals(Arrays.asList("李四", "广东省", "深圳市", "深圳北站", "B出口"), fields(saved.get(1)));
        // Each row shows name, phone and place, with the detail appended without a space.
        assertEquals(Arrays.asList("张三 13900000001 北京市东城区东长安街3号楼",
                "李四 13900000002 深圳北站B出口"), shownRows(common));

        // delete the first in the manager: both lists follow the server
        click(common, R.id.activity_common_address_iv_manage);
        final ManageAddressActivity manage = next(common, ManageAddressActivity.class);
        waitFor("the manager's list", rowCount(manage, 2));
        // Rows come from the adapter, so clicking the delete view in row 0 runs the adapter's own
        // handler.
        rows(manage).get(0).findViewById(R.id.adapter_maintain_address_ll_delete).performClick();
        assertEquals("删除成功", toast());
        assertEquals(1, server.addresses(MOBILE).size());
        assertEquals(Arrays.asList("李四 13900000002 深圳北站B出口"), shownRows(manage));
        waitFor("one address left in the list beneath", rowCount(common, 1));
        assertEquals(Arrays.asList("李四 13900000002 深圳北站B出口"), shownRows(common));
    }

    /**
     * Makes the second address the default, then edits the first without opening the area picker,
     * and checks that its stored area and detail survive and the default stays on the second.
     */
    @Test
    public void editKeepsTheAreaAndANewDefaultReachesTheListBeneath() {
        addAddress("王五", "13900000003", "故宫", "故宫博物院");
        addAddress("赵六", "13900000004", "颐和园", "颐和园");
        final CommonAddressActivity common = open(CommonAddressActivity.class);
        waitFor("two addresses listed", rowCount(common, 2));
        click(common, R.id.activity_common_address_iv_manage);
        final ManageAddressActivity manage = next(common, ManageAddressActivity.class);
        waitFor("the manager's list", rowCount(manage, 2));

        // set default in the manager: the server, the manager and the list beneath show it
        rows(manage).get(1).findViewById(R.id.adapter_maintain_address_ll_is_choose).performClick();
        assertEquals("设置默认地址成功", toast());
        assertEquals("1", server.addresses(MOBILE).get(1).get("isDefault"));
        waitFor("the default marked in the manager", defaultRow(manage, 1));
        waitFor("the default marked in the list beneath", defaultRow(common, 1));

        // edit the other one without picking the area again: only the name changes
        rows(manage).get(0).findViewById(R.id.adapter_maintain_address_ll_edit).performClick();
        EditAddressActivity edit = next(manage, EditAddressActivity.class);
        waitFor("the address loaded", textIs(edit, R.id.activity_edit_address_et_name, "王五"));
        type(edit, R.id.activity_edit_address_et_name, "王五一");
        click(edit, R.id.activity_edit_address_tv_save);
        assertEquals("编辑地址成功", toast());
        assertEquals(Arrays.asList("王五一", "北京市", "北京市", "故宫博物院", "1号门"),
                fields(server.addresses(MOBILE).get(0)));
        // Editing the other address leaves the default flag stored on the second untouched.
        assertEquals("1", server.addresses(MOBILE).get(1).get("isDefault"));
        waitFor("the new name in the manager", rowShows(manage, 0, "王五一 13900000003 故宫博物院1号门"));
        waitFor("the new name in the list beneath", rowShows(common, 0, "王五一 13900000003 故宫博物院1号门"));
    }

    /** Adds an address (detail 1号门) in a place of the located city found by keyword, as 新增地址 does. */
    private void addAddress(String name, String phone, String keyword, String place) {
        // An empty addressId is passed for a new address; the add toast below confirms the add
        // path ran.
        EditAddressActivity edit = open(EditAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditAddressActivity.class).putExtra("addressId", ""));
        type(edit, R.id.activity_edit_address_et_name, name);
        type(edit, R.id.activity_edit_address_et_phone, phone);
        type(edit, R.id.activity_edit_address_et_details_address, "1号门");
        // Null province and city keep the located city, so the keyword is searched there.
        pickPlace(edit, null, null, keyword, place);
        click(edit, R.id.activity_edit_address_tv_save);
        assertEquals("添加地址成功", toast());
    }

    /** In ChooseAddress3Activity: the city from the wheel (unless null), then the one suggestion for keyword. */
    private void pickPlace(EditAddressActivity edit, String province, String city, String keyword, String place) {
        click(edit, R.id.activity_edit_address_ll_address);
        final ChooseAddress3Activity area = next(edit, ChooseAddress3Activity.class);
        // Waits for the located city so the wheel or the keyword search starts from a city already
        // shown.
        waitFor("the located city", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(area, R.id.activity_choose_address2_tv_city).length() > 0;
            }
        });
        if (province != null) {
            click(area, R.id.activity_choose_address2_ll_city);
            Dialog picker = ShadowDialog.getLatestDialog();
            List<NumberPicker> wheels = new ArrayList<>();
            // The dialog's layout is searched depth-first, so wheels[0] is the first picker in
            // layout order, turned as the province, and wheels[1] the city.
            findWheels(picker.getWindow().getDecorView(), wheels);
            turn(wheels.get(0), province);
            // The province is turned, and its listener run, before the city wheel's values are
            // searched.
            turn(wheels.get(1), city);
            viewWithText(picker.getWindow().getDecorView(), "确定").performClick();
            waitFor("the picked city", textIs(area, R.id.activity_choose_address2_tv_city, city));
            assertFalse(picker.isShowing());
        }
        type(area, R.id.activity_choose_address2_et_keyword, keyword);
        final ListView list = (ListView) area.findViewById(R.id.activity_choose_address2_listview);
        waitFor("the suggestions", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        // Exactly one suggestion is expected, so row 0 is the place asserted.
        assertEquals(1, list.getAdapter().getCount());
        // getView builds a fresh row from the adapter, which is then clicked through the list so
        // the item-click listener runs.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(place, ((TextView) row.findViewById(R.id.adapter_address_tv_key)).getText().toString());
        list.performItemClick(row, 0, 0);
        assertTrue(area.isFinishing());
        assertEquals(place, text(edit, R.id.activity_edit_address_tv_address));
    }

    /**
     * Depth-first walk collecting each NumberPicker in child order; it does not descend into a
     * picker's own children.
     */
    private static void findWheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findWheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given string exactly,
     * or null; Buttons match too since they extend TextView.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Turns a wheel to the item shown as value, as a finger does (the wheel's listener hears it). */
    private static void turn(NumberPicker wheel, String value) {
        // The old value is read before setValue, so the listener gets a real from and to pair.
        int from = wheel.getValue();
        // indexOf yields -1 when the value is not among the displayed values, which the assertion
        // reports by name.
        int to = Arrays.asList(wheel.getDisplayedValues()).indexOf(value);
        assertTrue(value + " on the wheel", to >= 0);
        wheel.setValue(to);
        // NumberPicker.setValue does not notify its listener, so the one registered on the wheel
        // is fetched from its shadow and called directly.
        NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
        if (listener != null) {
            listener.onValueChange(wheel, from, to);
        }
    }

    private static List<Object> fields(Map<String, Object> address) {
        return Arrays.asList(address.get("ContactsName"), address.get("ContactsProvince"),
                address.get("ContactsCity"), address.get("ContactsAddress"), address.get("ContactsAddressDetail"));
    }

    /** The rows the screen's address list shows, made by its adapter. */
    private static List<View> rows(Activity screen) {
        return rows(list(screen));
    }

    private static List<String> shownRows(Activity screen) {
        List<String> shown = new ArrayList<>();
        for (View row : rows(screen)) {
            shown.add(rowText(row));
        }
        return shown;
    }

    /**
     * Joins the name, phone and address labels with single spaces, the form the assertions use.
     */
    private static String rowText(View row) {
        return ((TextView) row.findViewById(R.id.adapter_maintain_address_tv_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.adapter_maintain_address_tv_phone)).getText() + " "
                + ((TextView) row.findViewById(R.id.adapter_maintain_address_tv_address)).getText();
    }

    /**
     * ManageAddressActivity keeps its list under its own id; any other screen is looked up by the
     * common list's id.
     */
    private static PullToRefreshListView list(Activity screen) {
        return (PullToRefreshListView) screen.findViewById(screen instanceof ManageAddressActivity
                ? R.id.activity_manage_address_listview : R.id.activity_common_address_listview);
    }

    private static Callable<Boolean> rowCount(final Activity screen, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Visibility is checked too, so a hidden list still holding old rows does not
                // satisfy the count.
                return list(screen).getVisibility() == View.VISIBLE && rows(screen).size() == count;
            }
        };
    }

    private static Callable<Boolean> rowShows(final Activity screen, final int row, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(rowText(rows(screen).get(row)));
            }
        };
    }

    /** Only this row wears the default marker. */
    private static Callable<Boolean> defaultRow(final Activity screen, final int row) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<View> rows = rows(screen);
                for (int i = 0; i < rows.size(); i++) {
                    ImageView marker = (ImageView) rows.get(i).findViewById(R.id.adapter_maintain_address_iv_is_choose);
                    // The chosen row must show adapter_maintain_address2 and every other row
                    // adapter_maintain_address1.
                    int wanted = i == row ? R.mipmap.adapter_maintain_address2 : R.mipmap.adapter_maintain_address1;
                    // getCreatedFromResId tells which mipmap the adapter set on the marker.
                    if (shadowOf(marker.getDrawable()).getCreatedFromResId() != wanted) {
                        return false;
                    }
                }
                return true;
            }
        };
    }

    /**
     * Two searches overlap, one in the located city and, before it is answered, one in a city
     * picked on the wheel; the saved address must carry the province and city of the place
     * clicked, not those of the earlier search.
     */
    @Test
    public void aPlaceKeepsItsOwnProvinceWhenAnEarlierSearchIsAnsweredToo() {
        EditAddressActivity edit = open(EditAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditAddressActivity.class).putExtra("addressId", ""));
        type(edit, R.id.activity_edit_address_et_name, "钱七");
        type(edit, R.id.activity_edit_address_et_phone, "13900000005");
        type(edit, R.id.activity_edit_address_et_details_address, "1号门");
        click(edit, R.id.activity_edit_address_ll_address);
        ChooseAddress3Activity area = next(edit, ChooseAddress3Activity.class);
        // The located city is awaited before typing, so the first keyword is searched in it.
        waitFor("the located city", textIs(area, R.id.activity_choose_address2_tv_city, "北京市"));

        // a keyword in the located city, then another city on the wheel and a keyword there, before
        // the first is answered
        type(area, R.id.activity_choose_address2_et_keyword, "站");
        click(area, R.id.activity_choose_address2_ll_city);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        findWheels(picker.getWindow().getDecorView(), wheels);
        turn(wheels.get(0), "广东省");
        turn(wheels.get(1), "深圳市");
        viewWithText(picker.getWindow().getDecorView(), "确定").performClick();
        type(area, R.id.activity_choose_address2_et_keyword, "北站");
        final ListView list = (ListView) area.findViewById(R.id.activity_choose_address2_listview);
        waitFor("the suggestions", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for exactly one row, the answer to the later keyword, rather than any
                // non-empty list.
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        });
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("深圳北站", ((TextView) row.findViewById(R.id.adapter_address_tv_key)).getText().toString());
        list.performItemClick(row, 0, 0);
        click(edit, R.id.activity_edit_address_tv_save);
        assertEquals("添加地址成功", toast());
        assertEquals(Arrays.asList("钱七", "广东省", "深圳市", "深圳北站", "1号门"),
                fields(server.addresses(MOBILE).get(0)));
    }

    /**
     * Eleven addresses are posted straight to the API so the manager's ten-row first page leaves
     * one for a pull-up; after a default change and after an edit, the manager must reload from
     * page one rather than append.
     */
    @Test
    public void theManagerStartsAgainFromPageOneAfterASecondPage() {
        for (int i = 1; i <= 11; i++) {
            // The mobile ends in 1000 plus i, so address 10 ends in 1010, and the detail is i
            // followed by the unit character.
            api(Constant.CUSTOMER_ADDRESS_NEW_ADDRESS_URL, "ContactsName", "联系人" + i,
                    "ContactsMobile", "1390000" + (1000 + i), "ContactsProvince", "北京市", "ContactsCity", "北京市",
                    "ContactsAddress", "颐和园", "ContactsAddressDetail", i + "号", "isDefault", "0");
        }
        ManageAddressActivity manage = open(ManageAddressActivity.class);
        PullToRefreshListView pull = list(manage);
        waitFor("the first page", rowsAre(pull, 10));
        pullUp(pull);
        // The pull-up appends the second page, 11 rows in all.
        waitFor("the second page", rowsAre(pull, 11));

        // a new default: the first page again, each address once
        rows(manage).get(10).findViewById(R.id.adapter_maintain_address_ll_is_choose).performClick();
        assertEquals("设置默认地址成功", toast());
        waitFor("the first page after the default", rowsAre(pull, 10));
        // Index 9 is contact 10, whose mobile ends in 1010; the first page again ends there.
        assertEquals("联系人10 13900001010 颐和园10号", shownRows(manage).get(9));

        // an edit (Back2) after the second page: the first page again too
        pullUp(pull);
        waitFor("the second page again", rowsAre(pull, 11));
        // Row 0 is contact 1 after the second page, so the edit screen loads that record.
        rows(manage).get(0).findViewById(R.id.adapter_maintain_address_ll_edit).performClick();
        EditAddressActivity edit = next(manage, EditAddressActivity.class);
        waitFor("the address loaded", textIs(edit, R.id.activity_edit_address_et_name, "联系人1"));
        type(edit, R.id.activity_edit_address_et_name, "联系人一");
        click(edit, R.id.activity_edit_address_tv_save);
        assertEquals("编辑地址成功", toast());
        // Back to 10 rows shows the edit's return reloaded page one instead of keeping both pages.
        waitFor("the first page after the edit", rowsAre(pull, 10));
        waitFor("the new name", rowShows(manage, 0, "联系人一 13900001001 颐和园1号"));
    }
}
