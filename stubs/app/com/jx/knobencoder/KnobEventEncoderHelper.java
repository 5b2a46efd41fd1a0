// Stand-in for the watch's knob library class loaded from /system/etc/knob2.dex (a device part no registry serves).
package com.jx.knobencoder;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Knob key codes: KEYCODE_DPAD_UP (19) is a turn back, direction 2; KEYCODE_DPAD_DOWN (20) is a
 * turn forward, direction 1.
 */
public class KnobEventEncoderHelper {

    public static final int DIRECTION_FORWARD = 1;
    public static final int DIRECTION_BACK = 2;

    /** Pixels scrolled per knob step at scroll speed 1. */
    public static final int STEP_PX = 100;

    public static KnobEventEncoder getEncoder(Activity activity) {
        return new Encoder(activity);
    }

    public static View getFirstScrollView(View view) {
        if (view == null) {
            return null;
        }
        if (isCanScrollView(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = getFirstScrollView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean isCanScrollView(View view) {
        return view != null && (view.canScrollVertically(1) || view.canScrollVertically(-1));
    }

    public static class Encoder implements KnobEventEncoder {
        public static final int TYPE_KNOB = 1;

        private Activity activity;
        private boolean resumed;
        private View scrollView;
        private KnobEventListener listener;
        private double scrollSpeed = 1.0;
        private int mode;

        public Encoder(Activity activity) {
            this.activity = activity;
        }

        public void setScrollSpeed(double speed) {
            scrollSpeed = speed;
        }

        public double getScrollSpeed() {
            return scrollSpeed;
        }

        public void onCreate() {
        }

        public void onResume() {
            resumed = true;
        }

        public void onPause() {
            resumed = false;
        }

        public void onDestroy() {
            resumed = false;
            activity = null;
            scrollView = null;
            listener = null;
        }

        public void setEventListener(KnobEventListener listener) {
            this.listener = listener;
        }

        public void dispatchKeyEvent(KeyEvent event) {
            if (!resumed || event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
                return;
            }
            int direction;
            int step = (int) Math.round(STEP_PX * scrollSpeed);
            int dy;
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                direction = DIRECTION_BACK;
                dy = -step;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                direction = DIRECTION_FORWARD;
                dy = step;
            } else {
                return;
            }
            if (listener != null) {
                listener.dispatchEvent(direction, event.getEventTime(), new float[]{0f, dy});
            }
            if (scrollView != null) {
                scrollView.scrollBy(0, dy);
            }
        }

        public void setScrollView(View view) {
            scrollView = view;
        }

        public View getScrollView() {
            return scrollView;
        }

        public KnobEventEncoder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public int getMode() {
            return mode;
        }

        public int getType() {
            return TYPE_KNOB;
        }
    }
}
