// Stand-in for the knob library's encoder interface, written from its callers; the device's
// knob2.dex and the app's DummyKnobEncoder implement it.
package com.jx.knobencoder;

import android.view.KeyEvent;
import android.view.View;

public interface KnobEventEncoder {

    void setScrollSpeed(double speed);

    double getScrollSpeed();

    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();

    void setEventListener(KnobEventListener listener);

    void dispatchKeyEvent(KeyEvent event);

    void setScrollView(View view);

    View getScrollView();

    KnobEventEncoder setMode(int mode);

    int getMode();

    int getType();

    interface KnobEventListener {
        void dispatchEvent(int eventType, long timestamp, float[] coords);
    }
}
