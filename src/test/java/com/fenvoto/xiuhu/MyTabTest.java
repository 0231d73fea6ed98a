/*
 * Robolectric tests drive the My tab of MainActivity, the version and cache screen, and activities
 * reached only through the manifest, against the test server that AppTest provides. Each test
 * signs in with MOBILE first, then sets the account up through server calls and api() requests
 * before building any screen. Asynchronous loads are awaited with waitFor polls, and popups,
 * dialogs, toasts and dial intents are read through AppTest helpers. The badge, callPop and ids
 * helpers at the end read the VIP icon's resource, open the service-line popup and collect the
 * view ids of a layout.
 */
package com.fenvoto.xiuhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.fenvoto.xiuhu.activity.AccountChargesActivity;
import com.fenvoto.xiuhu.activity.AccountManageActivity;
import com.fenvoto.xiuhu.activity.CheckUpdateActivity;
import com.fenvoto.xiuhu.activity.CommonAddressActivity;
import com.fenvoto.xiuhu.activity.MainActivity;
import com.fenvoto.xiuhu.activity.MyMessageActivity;
import com.fenvoto.xiuhu.activity.OpenVipActivity;
import com.fenvoto.xiuhu.activity.ServiceProcessActivity;
import com.fenvoto.xiuhu.base.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The My tab, the version and cache screen, and the screens that nothing in the code starts. */
public class MyTabTest extends AppTest {
    private static final String MOBILE = "13800000014";

    @Test
    public void myTabShowsTheAccountOnTheServer() throws Exception {
        signedIn(MOBILE, "secret14");
        server.credit(MOBILE, "2500");
        api(Constant.CUSTOMER_EDIT_NAME_URL, "Name", "王小明");
        api(Constant.CUSTOMER_CHANGE_HEAD_PORTRAIT_URL, "HeadPortrait", Constant.BASE_PIC_URL + "pics/device1.png");
        // Kept as a controller rather than opened with open(), so the test can later pause and
        // resume the activity to make the tab refresh.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        click(main, R.id.home_my);
        // The balance arrives over the network, so the test polls; the credit of 2500 shows with
        // two decimals as "2500.00".
        waitFor("the balance", textIs(main, R.id.fragment_my_tv_my_money, "2500.00"));
        assertEquals("王小明", text(main, R.id.fragment_my_tv_name));
        assertEquals("138****0014", text(main, R.id.fragment_my_tv_phone));
        // Before the wallet payment below, the VIP icon is built from fragment_my5 and the
        // open-VIP link is visible.
        assertEquals(R.mipmap.fragment_my5, badge(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_my_tv_open).getVisibility());
        waitFor("the avatar from the server", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Drawable d = ((ImageView) main.findViewById(R.id.fragment_my_civ_head)).getDrawable();
                // Layer 1 of Glide's TransitionDrawable is the incoming picture; layer 0 is the
                // placeholder it fades from.
                if (d instanceof TransitionDrawable) { // Glide fades from the old picture to the new one
                    d = ((TransitionDrawable) d).getDrawable(1);
                }
                // The layer is unwrapped with getCurrent() because Glide wraps the bitmap
                // drawable; the check passes only once the server's picture has replaced the
                // placeholder.
                return d != null && d.getCurrent() instanceof GlideBitmapDrawable; // current: Glide wraps it
            }
        });

        // the user becomes a VIP from the wallet; back on the My tab it shows
        api(Constant.PAYMENT_BY_WALLET_URL, "RechargeFlag", "2", "OrderGUID", "", "Amount", "2000",
                "PayPassword", "123456");
        // RechargeFlag "2" takes 2000 from the wallet, so 2500 − 2000 leaves "500.00"; pausing and
        // resuming makes the tab load the account again.
        controller.pause().resume();
        waitFor("the new balance", textIs(main, R.id.fragment_my_tv_my_money, "500.00"));
        assertEquals(R.mipmap.fragment_my6, badge(main));
        assertEquals(View.GONE, main.findViewById(R.id.fragment_my_tv_open).getVisibility());
    }

    @Test
    public void myTabLinksOpenAndEachCallTapDialsOnce() {
        signedIn(MOBILE, "secret14");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.home_my);
        waitFor("the account", textIs(main, R.id.fragment_my_tv_phone, "138****0014"));
        // links and screens are parallel arrays, so the link at index i is expected to start the
        // screen at index i.
        int[] links = {R.id.fragment_my_ll_account_manage, R.id.fragment_my_rl_my_address,
                R.id.fragment_my_rl_my_message, R.id.fragment_my_rl_my_wallet, R.id.fragment_my_tv_open,
                R.id.fragment_my_rl_check_update, R.id.fragment_my_rl_service_process};
        List<Class<? extends Activity>> screens = Arrays.asList(AccountManageActivity.class,
                CommonAddressActivity.class, MyMessageActivity.class, AccountChargesActivity.class,
                OpenVipActivity.class, CheckUpdateActivity.class, ServiceProcessActivity.class);
        for (int i = 0; i < links.length; i++) {
            click(main, links[i]);
            next(main, screens.get(i));
        }

        // Two passes, each expecting a single tel: entry, so a second tap on the same tab must not
        // dial twice.
        for (int tap = 0; tap < 2; tap++) {
            PopupWindow pop = callPop(main);
            // The popup shows the number with separators, while the dial intent carries only its
            // digits.
            assertEquals("400\u2013123-4567", ((TextView) pop.getContentView()
                    .findViewById(R.id.activity_order_info_tv_phone)).getText().toString());
            pop.getContentView().findViewById(R.id.activity_order_info_tv_call).performClick();
            assertFalse(pop.isShowing());
            assertEquals(Arrays.asList("tel:4001234567"), calls());
        }
        // Cancelling closes the popup and adds no call.
        PopupWindow pop = callPop(main);
        pop.getContentView().findViewById(R.id.activity_order_info_tv_cancle).performClick();
        assertFalse(pop.isShowing());
        assertEquals(0, calls().size());
    }

    @Test
    public void checkUpdateShowsAndClearsTheCacheAndOffersNewerVersions() throws Exception {
        signedIn(MOBILE, "secret14");
        Context app = RuntimeEnvironment.getApplication();
        write(new File(app.getCacheDir(), "pages/a.tmp"), new byte[1536]);
        write(new File(app.getExternalCacheDir(), "b.tmp"), new byte[512]);
        // opened by itself: Main's banners would add Glide's picture cache (My's link to it is in the test above)
        CheckUpdateActivity check = open(CheckUpdateActivity.class);
        // The screen shows the current version as "V1.0".
        assertEquals("V1.0", text(check, R.id.activity_check_update_tv_current_version));
        assertEquals("2.0KB", text(check, R.id.activity_check_update_tv_cache));

        // Version 1 is served as "1.0", the same as the current version, so tapping gives the
        // up-to-date toast and no dialog.
        server.addVersion(1, "1.0", Constant.BASE_PIC_URL + "pics/banner1.png");
        click(check, R.id.activity_check_update_rl_current_version);
        assertEquals("已是最新版本", toast());
        assertNull(ShadowDialog.getLatestDialog());

        // Version 2 is newer, so the tap opens an AlertDialog whose title names "V1.1".
        server.addVersion(2, "1.1", Constant.BASE_PIC_URL + "pics/banner2.png");
        click(check, R.id.activity_check_update_rl_current_version);
        AlertDialog update = (AlertDialog) dialog();
        assertEquals("发现新版本 V1.1", ((TextView) update.findViewById(
                android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final List<Intent> started = new ArrayList<>();
        // started.add returns true, so the poll ends as soon as the download has started the
        // installer, and the intent is kept for the checks below.
        waitFor("the installer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return i != null && started.add(i);
            }
        });
        assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
        assertEquals("application/vnd.android.package-archive", started.get(0).getType());
        // The downloaded file must be the 106 bytes that the test server serves for the version's
        // URL.
        assertEquals(106, new File(started.get(0).getData().getPath()).length()); // banner2.png, as served

        click(check, R.id.activity_check_update_rl_clear_cache);
        assertEquals("清除缓存成功", toast());
        assertEquals("0.0Byte", text(check, R.id.activity_check_update_tv_cache));
        // Clearing must also remove the pages subdirectory, not only the files in it, because both
        // cache directories are expected to end up empty.
        assertEquals(0, app.getCacheDir().list().length);
        assertEquals(0, app.getExternalCacheDir().list().length);
    }

    @Test
    public void screensNothingStartsOpenFromTheManifestWithTheirLayouts() throws Exception {
        String[] names = {"ServiceProcessActivity", "RefundDetailsActivity", "ChooseAddress2Activity",
                "AddBankCardActivity", "AddBankCardSuccessActivity", "BankCardCodeActivity", "BankCardInfoActivity",
                "ChooseBankCardActivity"};
        int[] layouts = {R.layout.activity_service_process, R.layout.activity_refund_details,
                R.layout.activity_choose_address2, R.layout.activity_add_bank_card,
                R.layout.activity_add_bank_card_success, R.layout.activity_bank_card_code,
                R.layout.activity_bank_card_info, R.layout.activity_choose_bank_card};
        Context app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < names.length; i++) {
            Intent intent = new Intent().setComponent(new ComponentName(app, "com.fenvoto.xiuhu.activity." + names[i]));
            ResolveInfo entry = app.getPackageManager().resolveActivity(intent, 0);
            assertNotNull(names[i] + " in the manifest", entry);
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<Activity>) Class.forName(entry.activityInfo.name), intent);
            View expected = LayoutInflater.from(screen).inflate(layouts[i], null);
            // The first child of android.R.id.content is the root view that setContentView put on
            // screen.
            View shown = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            // A fresh inflation of the expected layout is the reference: the same root class, the
            // same number of direct children, and every id in it must be found in the shown
            // screen.
            assertEquals(names[i], expected.getClass(), shown.getClass());
            assertEquals(names[i], ((ViewGroup) expected).getChildCount(), ((ViewGroup) shown).getChildCount());
            for (int id : ids(expected, new ArrayList<Integer>())) {
                assertNotNull(names[i] + " shows " + app.getResources().getResourceEntryName(id),
                        screen.findViewById(id));
            }
        }
    }

    private static int badge(MainActivity main) {
        // Robolectric's drawable shadow reports the resource id the drawable was created from,
        // which tells the two VIP icons apart.
        return shadowOf(((ImageView) main.findViewById(R.id.fragment_my_iv_vip)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Taps the call row of the My tab and returns the popup that AppTest reports as shown.
     */
    private static PopupWindow callPop(MainActivity main) {
        click(main, R.id.fragment_my_rl_call);
        return popup();
    }

    /**
     * Walks the tree depth-first, adding the view's own id before its children's ids and skipping
     * views without an id; it fills the list it is given and returns that same list.
     */
    private static List<Integer> ids(View view, List<Integer> into) {
        if (view.getId() != View.NO_ID) {
            into.add(view.getId());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ids(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
