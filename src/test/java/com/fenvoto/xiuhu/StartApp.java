package com.fenvoto.xiuhu;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvoto.xiuhu.activity.LoginActivity;
import com.fenvoto.xiuhu.activity.MainActivity;
import com.fenvoto.xiuhu.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the app on its host, Robolectric, with the stand-in server. Launches what
 * the manifest names as the launcher, goes through the first-run guide to the login screen, signs in to
 * an account that the operator opened, and writes a screenshot of each screen under target/.
 * Not a test of its own: surefire runs it only when named (-Dtest=StartApp).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        SplashActivity splash = open(SplashActivity.class, launch);
        screenshot(splash, "start-1-guide.png");

        ((ViewPager) splash.findViewById(R.id.activity_splash_vp)).setCurrentItem(2);
        screenshot(splash, "start-2-guide-last.png");
        click(splash, R.id.activity_splash_tv_btn);
        final LoginActivity login = next(splash, LoginActivity.class);

        server.signUp("13900000000", "xiuhu123");
        type(login, R.id.activity_login_et_account, "13900000000");
        type(login, R.id.activity_login_et_insert, "xiuhu123");
        screenshot(login, "start-3-login.png");
        click(login, R.id.activity_login_tv_login);
        toast();
        final MainActivity main = next(login, MainActivity.class);
        waitFor("the home page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.getSupportFragmentManager().getFragments().size() > 0;
            }
        });
        screenshot(main, "start-4-main.png");
    }

    private static void screenshot(Activity screen, String name) throws Exception {
        waitFor("layout", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[StartApp] " + screen.getClass().getSimpleName() + " -> " + file.getAbsolutePath());
    }
}
