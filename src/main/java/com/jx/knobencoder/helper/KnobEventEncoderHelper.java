/*
 * Bridges to a knob-encoder implementation shipped as a dex file on the system partition. Each
 * public method builds a DexClassLoader over that file, loads the helper class of the same name
 * from it, looks up the matching static method by reflection once and caches it in a static field,
 * then invokes it with the caller's argument. Any failure, including a missing file, is caught and
 * turns into a fallback: a no-op DummyKnobEncoder, a null view or false.
 */
package com.jx.knobencoder.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.jx.knobencoder.KnobEventEncoder;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Method;

public class KnobEventEncoderHelper {

    public static final String TAG = "KnobEventEncoderHelper";

    public static Method getEncoderMethod;
    public static Method getFirstScrollViewMethod;
    public static Method isCanScrollViewMethod;

    /**
     * Builds a new loader on every call, with the app's files directory for optimized output and
     * the app's class loader as parent; returns null if construction throws.
     */
    public static DexClassLoader getDexClassLoader(Context context) {
        DexClassLoader d = null;
        try {
            d = new DexClassLoader("/system/etc/knob2.dex", context.getFilesDir().getAbsolutePath(), null, context.getClassLoader());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return d;
    }

    public static KnobEventEncoder getEncoder(Activity activity) {
        if (activity == null){
            Log.w(TAG,"getEncoder() param activity is null!!!");
            return new DummyKnobEncoder();
        }

        try {
            DexClassLoader d = getDexClassLoader(activity);
            // The Method is looked up only while the cache is empty, so later calls reuse the one
            // found through the first loader even though a new loader was just built.
            if (getEncoderMethod == null) {
                // A null loader makes this call throw NullPointerException, which the catch below
                // turns into the fallback result.
                Class clazz = d.loadClass("com.jx.knobencoder.KnobEventEncoderHelper");
                Log.d(TAG, "load helper class success!!!!!");
                getEncoderMethod = clazz.getMethod("getEncoder", new Class[]{Activity.class});
            }
            Object o = getEncoderMethod.invoke(null, activity);
            if (o != null) {
                Log.d(TAG, "get knob encoder object=" + o.getClass().getName());
                return (KnobEventEncoder) o;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new DummyKnobEncoder();
    }


    public static View getFirstScrollView(View view) {
        if (view == null){
             return null;
        }
        try {
            DexClassLoader d = getDexClassLoader(view.getContext());
            if (getFirstScrollViewMethod == null) {
                Class clazz = d.loadClass("com.jx.knobencoder.KnobEventEncoderHelper");
                Log.d(TAG, "load helper class success!!!!!");
                getFirstScrollViewMethod = clazz.getMethod("getFirstScrollView", new Class[]{View.class});
            }
            Object o = getFirstScrollViewMethod.invoke(null, view);
            if (o != null) {
                Log.d(TAG, "get first scroll view=" + o.getClass().getName());
                return (View) o;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Same reflective path as getFirstScrollView; a null result or any exception gives false, and
     * the cast unboxes the returned Boolean.
     */
    public static boolean isCanScrollView(View view) {
        if (view == null){
            return false;
        }
        try {
            DexClassLoader d = getDexClassLoader(view.getContext());
            if (isCanScrollViewMethod == null) {
                Class clazz = d.loadClass("com.jx.knobencoder.KnobEventEncoderHelper");
                Log.d(TAG, "load helper class success!!!!!");
                isCanScrollViewMethod = clazz.getMethod("isCanScrollView", new Class[]{View.class});
            }
            Object o = isCanScrollViewMethod.invoke(null, view);
            if (o != null) {
                Log.d(TAG, "this view scroll check=" + o);
                return (boolean) o;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * No-op encoder returned when the real one cannot be loaded, so callers can run lifecycle and
     * key methods without null checks; getters return 0, null or -1 and setMode returns null
     * rather than this.
     */
    static class DummyKnobEncoder implements KnobEventEncoder {
        public DummyKnobEncoder() {
        }
        public void setScrollSpeed(double speed) {
        }
        public double getScrollSpeed() {
            return 0;
        }
        public void onCreate() {
        }
        public void onResume() {
        }
        public void onPause() {
        }
        public void onDestroy() {
        }
        public void setEventListener(KnobEventListener listener) {
        }
        public void dispatchKeyEvent(KeyEvent event) {
        }
        public void setScrollView(View view) {
        }
        public View getScrollView() {
            return null;
        }
        public KnobEventEncoder setMode(int mode) {
            return null;
        }
        public int getMode() {
            return -1;
        }
        public int getType() {
            return -1;
        }
    }
}
