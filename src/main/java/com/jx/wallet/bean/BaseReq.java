/*
 * Builds the fields shared by every request: the caller passes watch_userid, company and token,
 * and the constructor reads the rest from the running device through MyApplication.instance.
 * MyApplication.instance must therefore already be set before any request is created. Subclasses
 * call this constructor first and then add their own fields.
 */
package com.jx.wallet.bean;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.jx.wallet.MyApplication;

import java.io.Serializable;

public class BaseReq implements Serializable {
	public String watch_userid;
	public String os;
	public String model;
	public String version;
	public String company;
	public String scrn_width;
	public String scrn_height;
	public String scrn_type;
	public String token;
	public String max_ram;
	public String imei;
	public String imsi;

	public BaseReq(String watch_userid, String company, String token) {
		super();

		this.watch_userid = watch_userid;
		this.os = "android";
		this.model = Build.MODEL;
		PackageManager packageManager = MyApplication.instance.getPackageManager();
		// If the package lookup throws, versionCode stays 0 and version becomes "0".
		int versionCode = 0;
		try {
			// the reported version is the launcher's, not this app's
			versionCode = packageManager.getPackageInfo("com.jx.launcher", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		this.version = versionCode + "";
		this.company = company;
		WindowManager windowManager = (WindowManager) MyApplication.instance.getSystemService(Context.WINDOW_SERVICE);
		// Width and height of the default display, in pixels, stored as text such as "320".
		this.scrn_width = "" + windowManager.getDefaultDisplay().getWidth();
		this.scrn_height = "" + windowManager.getDefaultDisplay().getHeight();
		this.scrn_type = "rect";
		this.token = token;
		this.max_ram = getSysteTotalMemorySize() + "";
		// These reads can throw, for example a SecurityException without phone-state permission;
		// imsi and imei then stay null and the rest of the request is still built.
		try {
			TelephonyManager tm = (TelephonyManager) MyApplication.instance.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = tm.getSubscriberId();
			imei = tm.getDeviceId();
		} catch (Exception e) {

			e.printStackTrace();
			Log.i("MsgReq", e.getMessage());
		}

		
	}

	/**
	 * Divides totalMem in bytes by 1024, giving kibibytes: 2147483648 bytes gives 2097152.
	 */
	private int getSysteTotalMemorySize() {
		ActivityManager am = (ActivityManager) MyApplication.instance.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		return (int) (mi.totalMem / 1024);
	}
}
