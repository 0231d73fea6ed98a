package com.fenvoto.xiuhu;

import android.provider.Settings;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host gives the device an ANDROID_ID before the application starts, as a phone has one
 * (Robolectric's settings hold none, and MyApplication.getUDID reads it).
 */
public class HostDevice implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1e0c2a9b7d4e63");
    }
}
