package com.fenvoto.xiuhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.view.PswInputView;
import com.locas.library.pulltorefresh.PullToRefreshListView;
import com.pocketapp.locas.multiimageselector.MultiImageSelectorActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The app on its host, against the stand-in server: what every job's test starts from. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startHost() {
        server = BackendServer.get();
        server.reset();
        // the permissions a user grants at MainActivity's request
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.CALL_PHONE", "android.permission.GET_ACCOUNTS",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    /** The bus outlives a test in this JVM; screens of the last test must not hear the next one's events. */
    @After
    public void dropSubscribers() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper until the condition holds (answers come from the server on other threads). */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the toast that the screen shows and returns its text. */
    protected static String toast() {
        waitFor("a toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return open(expected, intent);
    }

    /** Waits until the screen started last is that one (it comes with the server's answer), then opens it. */
    protected static <T extends Activity> T nextWhenStarted(final Activity from, final Class<T> expected) {
        waitFor(expected.getSimpleName() + " started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent = shadowOf(from).peekNextStartedActivity();
                return intent != null && expected.getName().equals(intent.getComponent().getClassName());
            }
        });
        return next(from, expected);
    }

    /** An account on the server, signed in on this device as LoginActivity leaves it. */
    protected void signedIn(String mobile, String password) {
        String[] session = server.signUp(mobile, password);
        AppConfig.setAppConfig("userId", session[0]);
        AppConfig.setAppConfig("token", session[1]);
        AppConfig.setAppConfig("mobile", mobile);
        AppConfig.setAppConfig("password", password);
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** For waitFor: the screen shows the view with that text. */
    protected static Callable<Boolean> textIs(final Activity screen, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(id) != null && text.equals(text(screen, id));
            }
        };
    }

    /** For waitFor: the view is on screen. */
    protected static Callable<Boolean> shown(final Activity screen, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View view = screen.findViewById(id);
                return view != null && view.isShown();
            }
        };
    }

    /** Waits until Glide has put a loaded picture into the image view. */
    protected static void shownPicture(Activity screen, int id) {
        final ImageView view = (ImageView) screen.findViewById(id);
        waitFor("a picture in " + screen.getResources().getResourceEntryName(id), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getDrawable() instanceof GlideDrawable;
            }
        });
    }

    /** The pop-up on screen (a PopupWindow, base/BasePop3), once one shows. */
    protected static PopupWindow popup() {
        waitFor("a pop-up", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return pop != null && pop.isShowing();
            }
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A view of the pop-up on screen. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T popView(int id) {
        return (T) popup().getContentView().findViewById(id);
    }

    /** The dialog on screen, once one shows. */
    protected static Dialog dialog() {
        waitFor("a dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The digits typed on the soft keyboard into the pay password box (view/PswInputView). */
    protected static void enterPayPassword(Activity screen, String digits) {
        PswInputView box = (PswInputView) screen.findViewById(R.id.psw_input);
        box.onCreateInputConnection(new EditorInfo()).commitText(digits, 1);
    }

    /**
     * In the picture pop-up on screen the user picks the album; the picker hands back a picture of the
     * phone's (device1.png): its bytes.
     */
    protected static byte[] pickPicture(Activity screen) throws IOException {
        popView(R.id.ll_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), album.intent.getComponent().getClassName());
        byte[] picture = picture("device1.png");
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/IMG_" + album.requestCode + ".png");
        write(file, picture);
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(file.getPath()))));
        return picture;
    }

    /** The phone's last known location, that the location client hands on. */
    protected static void locateAt(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** The numbers dialled since the last look (each ACTION_CALL started). */
    protected static List<String> calls() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> numbers = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(i.getAction())) {
                numbers.add(i.getDataString());
            }
        }
        return numbers;
    }

    /** The rows that the list's adapter makes (not its pull indicators). */
    protected static List<View> rows(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /** The texts (of the view textId) that the list's rows show. */
    protected static List<String> shownTexts(PullToRefreshListView pull, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(pull)) {
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** For waitFor: the list holds count rows and no pull is waiting for its answer. */
    protected static Callable<Boolean> rowsAre(final PullToRefreshListView pull, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListAdapter rows = ((HeaderViewListAdapter) pull.getRefreshableView().getAdapter()).getWrappedAdapter();
                return rows.getCount() == count && footerSpinner(pull).getVisibility() != View.VISIBLE;
            }
        };
    }

    /** The spinner in the list's footer, shown while a pull-up waits for its answer. */
    private static View footerSpinner(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        return ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
    }

    /** Scrolls to the end of the list and drags it up, as a user loads the next page. */
    protected static void pullUp(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        for (int i = 0; i < 100 && list.canScrollList(1); i++) {
            list.scrollListBy(list.getHeight() / 2);
        }
        assertFalse("at the end of the list", list.canScrollList(1));
        float x = pull.getWidth() / 2f, y = pull.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y - 200, 0));
        assertEquals("pulled", View.VISIBLE, footerSpinner(pull).getVisibility());
    }

    /** A request of the app's API as the signed-in user, signed as the app signs: its Content. */
    protected static JSONObject api(String url, String... fields) {
        Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        p.put("UserID", AppConfig.getAppConfig("userId"));
        p.put("Token", AppConfig.getAppConfig("token"));
        p.put("Time", MyApplication.timeCurrent);
        for (int i = 0; i < fields.length; i += 2) {
            p.put(fields[i], fields[i + 1]);
        }
        StringBuilder sign = new StringBuilder();
        for (String v : p.values()) {
            sign.append(v).append('|');
        }
        p.put("Sign", MD5.getMD5Str(sign + MyApplication.appKey));
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = c.getOutputStream();
            out.write(JSON.toJSONString(p).getBytes("UTF-8"));
            out.close();
            JSONObject answer = JSON.parseObject(new String(read(c.getInputStream()), "UTF-8"));
            assertEquals(url + ": " + answer.getString("Message"), "200", answer.getString("Status"));
            return answer.get("Content") instanceof JSONObject ? answer.getJSONObject("Content") : new JSONObject();
        } catch (IOException e) {
            throw new AssertionError(url, e);
        }
    }

    /** The bytes of a picture that the server serves too (server/pics/ on the class path). */
    protected static byte[] picture(String name) throws IOException {
        return read(AppTest.class.getClassLoader().getResourceAsStream("server/pics/" + name));
    }

    protected static byte[] fetch(String url) throws IOException {
        return read(new URL(url).openStream());
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    protected static void write(File file, byte[] bytes) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
    }
}
