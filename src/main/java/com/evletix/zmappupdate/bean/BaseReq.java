/*
 * Builds a request body that carries app and device identity, filled in by the constructor from
 * the context held by the UpdateApp singleton. It reads the version code and version name from the
 * package manager, SIM and device identifiers through TelephonyManager, and screen size and
 * density from the default display. The second constructor then stores a user id and token through
 * the inherited setters.
 */
package com.evletix.zmappupdate.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.update.UpdateApp;

public class BaseReq extends BaseReqMini {

    public String os = "android";

    public int version; //客户端版本号

    public String version_name; //客户端版本号

    public String package_name; //应用包名

    public boolean is_sdk = false;

    public String model = android.os.Build.MODEL;

    public String system_ver = android.os.Build.VERSION.RELEASE;

    public String company;

    public String imei; //手机终端唯一标识

    public String imsi; //sim卡唯一标识

    public String iccid; //sim卡唯一标识

    public int scrw; //屏幕宽度

    public int scrh; //屏幕高度

    public float scrn_density; //屏幕密度

    public float scrn_density_dpi; //屏幕密度dpi

    /**
     * UpdateApp.getInstance().context must be set before construction, or the getPackageManager
     * call throws a NullPointerException.
     */
    public BaseReq(String company) {
        // All three base fields (mobile, app_userid, token) start null; only the second
        // constructor fills app_userid and token.
        super(null, null, null);
        Context context = UpdateApp.getInstance().context;
        PackageManager pm = context.getPackageManager(); // 包名管理器

        PackageInfo info;
        try {
            info = pm.getPackageInfo(context.getPackageName(), 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If this app's own package lookup fails, version falls back to 12.
            version = 12;
        }

        pm = context.getPackageManager(); // 包名管理器

        try {
            info = pm.getPackageInfo(context.getPackageName(), 0);
            version_name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version_name = "";
        }

        this.company = company;
        // Any exception is swallowed. A failure at one call leaves that field and the ones after
        // it null, while earlier fields keep their values.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = telephonyManager.getSubscriberId();
            imei = telephonyManager.getDeviceId();
            iccid = telephonyManager.getSimSerialNumber();
        } catch (Exception e) {
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Both sizes are in pixels.
        scrw = wm.getDefaultDisplay().getWidth();
        scrh = wm.getDefaultDisplay().getHeight();

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        scrn_density = dm.density;
        scrn_density_dpi = dm.densityDpi;

        package_name = context.getPackageName();
    }

    public BaseReq(String company, int app_userid, String token) {
        // Chaining through this(company) collects every device field first, then replaces the null
        // user id and token.
        this(company);

        setApp_userid(app_userid);
        setToken(token);
    }
}
