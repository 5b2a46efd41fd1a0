// Stand-in for the launcher's watch-info service (action com.evletix.aidl.watchinfo in package
// com.jx.launcher) and for the launcher package itself, installed into Robolectric.
package com.jx.launcher;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import org.robolectric.Shadows;

public class WatchInfoService extends DataController.Stub {
    private final int watchId;
    private final String token;
    private final String name;

    public WatchInfoService(int watchId, String token, String name) {
        this.watchId = watchId;
        this.token = token;
        this.name = name;
    }

    public static void install(Application app, int watchId, String token, String name) {
        Intent intent = new Intent("com.evletix.aidl.watchinfo").setPackage("com.jx.launcher");
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.jx.launcher", WatchInfoService.class.getName()),
                new WatchInfoService(watchId, token, name));
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.jx.launcher";
        info.versionCode = 1;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.jx.launcher";
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("UMENG_CHANNEL", "ZM2RD");
        Shadows.shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public int getCode() {
        return watchId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public byte[] getPayload() {
        return new byte[0];
    }

    @Override
    public float getRatio() {
        return 0;
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public String getSummary() {
        return "";
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int queryIndex(int i) {
        return 0;
    }

    @Override
    public void refresh() {
    }
}
