/*
 * Checks the launch screen. The three-page first-run guide ends in the login screen and is skipped
 * on the next launch, and a device id is made and kept when the secure Android ID is null.
 */
package com.fenvoto.xiuhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvoto.xiuhu.activity.LoginActivity;
import com.fenvoto.xiuhu.activity.SplashActivity;
import com.fenvoto.xiuhu.base.MyApplication;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void firstRunGuideEndsInLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = (ViewPager) splash.findViewById(R.id.activity_splash_vp);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of the three pages; the button is checked as visible there before it
        // is clicked.
        pager.setCurrentItem(2);
        View button = splash.findViewById(R.id.activity_splash_tv_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The second launch in the same test sees the guide as done, finishes at once and goes
        // straight to login.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceWithoutAnAndroidIdStartsWithAnId() throws Exception {
        // the first launch on a device whose secure Android ID is null
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        app.getSharedPreferences("gank_device_id.xml", Context.MODE_PRIVATE).edit().clear().commit();
        // getUDID keeps the id in the static uuid, so that field is cleared by reflection. This
        // forces a fresh id from the null Android ID and the emptied preferences.
        Field uuid = MyApplication.class.getDeclaredField("uuid");
        uuid.setAccessible(true);
        uuid.set(null, null);

        String id = MyApplication.getUDID();
        // 36 characters is the length of a UUID in its hyphenated text form, and the same id must
        // be saved under gank_device_id.
        assertEquals(36, id.length());
        assertEquals(id, app.getSharedPreferences("gank_device_id.xml", Context.MODE_PRIVATE)
                .getString("gank_device_id", null));
    }
}
