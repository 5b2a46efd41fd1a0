/*
 * Expands or collapses MainActivity's app bar on knob events, in the same way BuyVipKnobListener
 * does for its activity. The event type and the result of the view lookup are logged under the
 * KnobEventEncoder tag.
 */
package app.wallet.ui;

import android.support.design.widget.AppBarLayout;
import android.util.Log;

import com.jx.knobencoder.KnobEventEncoder;
import com.jx.wallet.MainActivity;
import com.jx.wallet.R;

public class MainKnobListener implements KnobEventEncoder.KnobEventListener {

    public final MainActivity activity;

    public MainKnobListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchEvent(int eventType, long timestamp, float[] coords) {
        Log.d("KnobEventEncoder", "dispatchEvent()...direction=" + eventType);
        // The lookup runs on every event, so a missing app_bar_layout only produces the two log
        // lines.
        AppBarLayout appBarLayout = activity.findViewById(R.id.app_bar_layout);
        Log.d("KnobEventEncoder", "dispatchEvent()...appBarLayout=" + appBarLayout);
        if (appBarLayout != null) {
            // Direction 2 expands the app bar, any other direction collapses it.
            appBarLayout.setExpanded(eventType == 2);
        }
    }
}
