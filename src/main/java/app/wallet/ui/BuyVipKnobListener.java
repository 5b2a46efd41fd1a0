/*
 * Expands or collapses the app bar of BuyVipActivity in response to knob events. Each event type
 * is logged under the KnobEventEncoder tag, together with the result of the view lookup.
 */
package app.wallet.ui;

import android.support.design.widget.AppBarLayout;
import android.util.Log;

import com.jx.knobencoder.KnobEventEncoder;
import com.jx.wallet.BuyVipActivity;
import com.jx.wallet.R;

public class BuyVipKnobListener implements KnobEventEncoder.KnobEventListener {

    public final BuyVipActivity activity;

    public BuyVipKnobListener(BuyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchEvent(int eventType, long timestamp, float[] coords) {
        Log.d("KnobEventEncoder", "dispatchEvent()...direction=" + eventType);
        // The view is looked up on every event rather than cached, so in a layout without
        // app_bar_layout an event is only logged.
        AppBarLayout appBarLayout = activity.findViewById(R.id.app_bar_layout);
        Log.d("KnobEventEncoder", "dispatchEvent()...appBarLayout=" + appBarLayout);
        if (appBarLayout != null) {
            // Direction 2 expands the app bar, any other direction collapses it.
            appBarLayout.setExpanded(eventType == 2);
        }
    }
}
