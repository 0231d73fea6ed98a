/*
 * Exercises the main screen. Switching tabs must leave exactly one visible fragment in the tab
 * frame. A denied permission must lead to a dialog that opens the app's settings page. The home
 * page must load banners, paged companies, an update offer and shortcuts from the test server. A
 * recreated activity must not duplicate tab fragments. A non-JSON reply must end a request as a
 * failure, and DateUtil must parse end times. The private helpers find fragments through the
 * support fragment manager and walk view trees, and the Callables given to waitFor hold the
 * conditions the tests wait on.
 */
package com.fenvoto.xiuhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.fenvoto.xiuhu.activity.AccountChargesActivity;
import com.fenvoto.xiuhu.activity.MainActivity;
import com.fenvoto.xiuhu.activity.MaintainTypeActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.fragment.HomePageFragment;
import com.fenvoto.xiuhu.fragment.MallFragment;
import com.fenvoto.xiuhu.fragment.MyFragment;
import com.fenvoto.xiuhu.fragment.OrderFragment;
import com.fenvoto.xiuhu.util.DateUtil;
import com.fenvoto.xiuhu.util.OkHttp;
import com.locas.library.pulltorefresh.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The main tabs and the home page. */
public class MainTabsTest extends AppTest {

    @Test
    public void eachTabShowsItsFragment() {
        signedIn("13800000005", "secret5");
        MainActivity main = open(MainActivity.class);
        assertShown(main, HomePageFragment.class);
        // Goes through all four tabs and back to the first, so each switch checks that the
        // previous tab's fragment became hidden rather than staying visible beside the new one.
        click(main, R.id.home_mall);
        assertShown(main, MallFragment.class);
        click(main, R.id.home_order);
        assertShown(main, OrderFragment.class);
        click(main, R.id.home_my);
        assertShown(main, MyFragment.class);
        click(main, R.id.home_home_page);
        assertShown(main, HomePageFragment.class);
        // Nothing was denied here, so no dialog may have been shown; getLatestDialog returns null
        // when no dialog was ever shown.
        assertNull("all permissions granted: no dialog", ShadowDialog.getLatestDialog());
    }

    @Test
    public void deniedPermissionShowsTheSettingsDialog() {
        // The denial is set before the activity opens, so its startup check already finds
        // CALL_PHONE missing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.CALL_PHONE");
        MainActivity main = open(MainActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Robolectric records the request and starts the system request activity, so both the
        // requested list and that started intent are checked.
        assertEquals("[android.permission.CALL_PHONE]", Arrays.toString(asked.requestedPermissions));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        // the user denies it again
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        // Under Robolectric no system prompt answers, so the user's second refusal is played by
        // passing the recorded request code and permissions to onRequestPermissionsResult.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("当前应用缺少必要权限。请点击\"设置\"-\"权限\"-打开所需权限。",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The support AlertDialog delivers button clicks through the main looper, so the looper is
        // idled before the started settings intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page opened must be the detail page of this app's own package.
        assertEquals("package:com.fenvoto.xiuhu", settings.getDataString());
    }

    @Test
    public void homeShowsBannersCompaniesUpdateAndShortcuts() throws Exception {
        signedIn("13800000006", "secret6");
        // The newer version is registered before the activity opens, so the home page's version
        // check sees it; the dialog further down must name it V1.1.
        server.addVersion(2, "1.1", Constant.BASE_PIC_URL + "pics/banner1.png");
        MainActivity main = open(MainActivity.class);
        final View home = fragment(main, HomePageFragment.class).getView();
        final PullToRefreshListView companies =
                (PullToRefreshListView) home.findViewById(R.id.fragment_home_page_rcv_vip_company);

        // the server's two banner pictures, each with its dot
        waitFor("two banner dots", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewGroup) home.findViewById(R.id.fragment_home_page_ll_point)).getChildCount() == 2;
            }
        });
        waitFor("a banner picture from the server", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return serverPicture(home.findViewById(R.id.fragment_home_page_viewpager), 64);
            }
        });

        // companies come a page of 10 at a time: a pull-up brings the last 2, the next one brings none
        List<String> catalogue = catalogueCompanies();
        waitFor("the first page", rowsAre(companies, 10));
        assertEquals(catalogue.subList(0, 10), shownTexts(companies, R.id.adapter_company_tv_name));
        pullUp(companies);
        waitFor("the second page", rowsAre(companies, 12));
        pullUp(companies);
        // The third request returns nothing, so the row count must stay at 12.
        waitFor("the third (empty) page", rowsAre(companies, 12));
        // Comparing the whole list shows that no row was duplicated, lost or reordered across the
        // pages.
        assertEquals(catalogue, shownTexts(companies, R.id.adapter_company_tv_name));

        // the newer version on the server is offered
        AlertDialog update = (AlertDialog) dialog();
        assertTrue(update.isShowing());
        // The title is looked up by the appcompat alertTitle id because the dialog is the support
        // AlertDialog.
        assertEquals("发现新版本 V1.1", ((TextView) update.findViewById(
                android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // shortcuts: repair, booking, recharge
        home.findViewById(R.id.fragment_home_page_ll_repairs).performClick();
        // Repair and booking open the same MaintainTypeActivity and differ only in the type extra,
        // "1" for repair and "2" for booking.
        assertEquals("1", next(main, MaintainTypeActivity.class).getIntent().getStringExtra("type"));
        home.findViewById(R.id.fragment_home_page_ll_maintain).performClick();
        assertEquals("2", next(main, MaintainTypeActivity.class).getIntent().getStringExtra("type"));
        home.findViewById(R.id.fragment_home_page_ll_wechat).performClick();
        next(main, AccountChargesActivity.class);
    }

    /**
     * Returns the first fragment of the given type in the support fragment manager's list, or null
     * if none; a null entry in that list fails isInstance and is skipped.
     */
    private static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** The tab's fragment is the one shown in the frame, the others (if made) are hidden. */
    private static void assertShown(MainActivity main, Class<? extends Fragment> type) {
        // Tab clicks commit fragment transactions that run on the main looper; without idling, the
        // previous tab's fragment would still report itself visible.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Every fragment made so far must be visible exactly when it is of the expected type;
            // the failure message names the fragment's class.
            assertEquals(f.getClass().getSimpleName(), type.isInstance(f), f.isVisible());
        }
        Fragment shown = fragment(main, type);
        assertTrue(type.getSimpleName(), shown != null && shown.getView().isShown());
        // The shown fragment's view must sit directly in the tab frame, not in some other
        // container.
        assertEquals(R.id.home_fragment, ((View) shown.getView().getParent()).getId());
    }

    /** True when an ImageView under root shows a picture of that width loaded from the server. */
    private static boolean serverPicture(View root, int width) {
        if (root instanceof ImageView) {
            // Checks this view when it is an ImageView; otherwise the search below goes
            // depth-first through a ViewGroup's children, for example the pages of the banner
            // pager, and stops at the first match.
            Drawable d = ((ImageView) root).getDrawable();
            if (d instanceof TransitionDrawable) { // Glide fades from the placeholder to the picture
                d = ((TransitionDrawable) d).getDrawable(1);
            }
            // Only a GlideBitmapDrawable counts, so a placeholder or resource drawable of the same
            // width does not pass; the width is the bitmap's width in pixels.
            return d instanceof GlideBitmapDrawable && ((GlideBitmapDrawable) d).getBitmap().getWidth() == width;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (serverPicture(((ViewGroup) root).getChildAt(i), width)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> catalogueCompanies() {
        // A Scanner delimited by \A (start of input) returns the whole resource as one token,
        // which fastjson then parses as one object.
        JSONArray all = JSON.parseObject(new Scanner(MainTabsTest.class.getClassLoader()
                .getResourceAsStream("server/catalogue.json"), "UTF-8").useDelimiter("\\A").next())
                .getJSONArray("Companies");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            // Names are collected in array order, the same order the company list is expected to
            // show.
            names.add(all.getJSONObject(i).getString("companyName"));
        }
        return names;
    }

    @Test
    public void recreatedMainKeepsOneFragmentPerTab() {
        signedIn("13800000008", "secret8");
        // setup() takes the activity through create, start and resume, so the first tab's fragment
        // already exists before My is clicked.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.home_my);
        assertShown(controller.get(), MyFragment.class);
        // a configuration change: the fragment manager brings back Home and My
        MainActivity main = controller.recreate().get();
        assertShown(main, MyFragment.class);
        // Exactly 2 in the frame means the recreated activity reused the restored fragments
        // instead of adding new ones beside them.
        assertEquals(2, tabsMade(main));
        click(main, R.id.home_home_page);
        assertShown(main, HomePageFragment.class);
        // Going back to Home must reuse the restored Home fragment, so the count stays at 2 rather
        // than becoming 3.
        assertEquals(2, tabsMade(main));
    }

    /** The fragments in the tabs' frame. */
    private static int tabsMade(MainActivity main) {
        int made = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A fragment added into a container reports that container's view id, so only the
            // fragments placed in the tab frame are counted.
            made += f.getId() == R.id.home_fragment ? 1 : 0;
        }
        return made;
    }

    @Test
    public void bodyThatIsNotJsonEndsTheRequestAsAFailure() {
        final List<Message> answers = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The message passed to a Handler callback is recycled after dispatch, so a copy
                // made with Message.obtain is kept instead of the original.
                answers.add(Message.obtain(msg));
                // Returning true marks the message as handled by this callback.
                return true;
            }
        });
        // the server answers with a picture, not JSON
        String page = Constant.BASE_PIC_URL + "pics/banner1.png";
        // 7 and 8 are request numbers that must come back in each answer's num field, which the
        // loop checks as 7 plus i.
        OkHttp.OKdoGet(page, handler, OkHttpUtils.get(), 7);
        waitFor("the GET ended", answered(answers, 1));
        OkHttp.OKdoPost(page, handler, OkHttpUtils.postString().mediaType(MyApplication.jsonMediaType).content("{}"),
                8);
        waitFor("the POST ended", answered(answers, 2));
        for (int i = 0; i < 2; i++) {
            // A body that is not JSON must reach the handler as ok_error, carrying the request's
            // number and the fixed message text.
            assertEquals(OkHttp.ok_error, answers.get(i).what);
            assertEquals(7 + i, answers.get(i).getData().getInt("num"));
            assertEquals("请求超时，请重试", answers.get(i).getData().getString("msg"));
        }
    }

    private static Callable<Boolean> answered(final List<Message> answers, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Uses equality, so an answer beyond the expected count would make the condition
                // false again.
                return answers.size() == count;
            }
        };
    }

    @Test
    public void endTimeAtNoonIsNoonAndOneThatDoesNotParseIsNotLater() {
        Calendar noon = Calendar.getInstance();
        // The hour must read 12 rather than 0, and the day 5, so the 24-hour time and the day
        // field are parsed as written.
        noon.setTime(DateUtil.FormatDate("2026-03-05 12:30:00"));
        assertEquals(12, noon.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, noon.get(Calendar.DAY_OF_MONTH));
        // A date in the slash format does not parse, and DateCompare must answer false for it.
        assertFalse(DateUtil.DateCompare("2026/03/05 12:30"));
    }
}
