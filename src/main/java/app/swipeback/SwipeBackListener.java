/*
 * Swipe-back callback whose constructor ignores the fragment and whose listener methods all have
 * empty bodies, so swipe events cause no action.
 */
package app.swipeback;

import me.yokeyword.swipebackfragment.SwipeBackFragment;
import me.yokeyword.swipebackfragment.SwipeBackLayout;

public class SwipeBackListener implements SwipeBackLayout.OnSwipeListener {

    public SwipeBackListener(SwipeBackFragment swipeBackFragment) {

    }

    @Override
    public void onDragScrolled(float fractionScreen) {

    }

    @Override
    public void a(int i) {

    }

    @Override
    public void b(int i) {

    }
}
