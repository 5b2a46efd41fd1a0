/*
 * Checks two input paths on the home and VIP-plan screens of a small square display. Rotary-knob
 * presses, sent as D-pad down and up, collapse or expand the app bar together with the scrolling
 * content, and a drag from the left edge either finishes the activity or springs back. A last case
 * checks a swipe-back fragment root's clickability, themed background and hidden state across
 * recreation. Every test runs without the launcher, and each step is followed by a two-second
 * looper advance so animations settle.
 */
package com.jx.wallet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.jx.wallet.bean.Fee;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.IntSupplier;
import me.yokeyword.swipebackfragment.SwipeBackFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h240dp")
public class KnobSwipeTest {

    /**
     * A bare swipe-back fragment whose view is an empty FrameLayout, so a click flag or background
     * on its root comes from the library.
     */
    public static class Frag extends SwipeBackFragment {
        @Override
        public View onCreateView(LayoutInflater i, ViewGroup c, Bundle b) {
            return new FrameLayout(i.getContext());
        }
    }

    @Before
    public void noLauncher() {
        // Makes the watch-info action unbindable so these screens start with no launcher behind
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.evletix.aidl.watchinfo");
    }

    private static void idle() {
        // Unlike a plain idle, this moves the main looper's clock forward two seconds, so delayed
        // and animated work finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void key(Activity a, int code) {
        // Only the ACTION_DOWN half of a key press is sent; the screens react to it alone.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        idle();
    }

    private static void touch(Activity a, int action, long t, float x) {
        // Every event shares down time 0 and sits at y = 120; only the action, event time t and x
        // change.
        a.dispatchTouchEvent(MotionEvent.obtain(0, t, action, x, 120, 0));
    }

    /** Presses at x=2 and drags right to toX; returns the wrapped content. */
    private static View drag(Activity a, float toX) {
        touch(a, MotionEvent.ACTION_DOWN, 0, 2);
        // Five moves split the path evenly in 10 ms steps; for toX = 200 they land at x = 41.6,
        // 81.2, 120.8, 160.4 and 200 at t = 10 to 50.
        for (int i = 1; i <= 5; i++) touch(a, MotionEvent.ACTION_MOVE, i * 10, 2 + (toX - 2) * i / 5);
        ViewGroup root = a.findViewById(android.R.id.content);
        return ((ViewGroup) root.getChildAt(0)).getChildAt(0);
    }

    /** Turning forward collapses the app bar and scrolls the content; turning back undoes both. */
    private static void knobCollapsesScrollsAndExpands(Activity a, IntSupplier scrolled) {
        AppBarLayout bar = a.findViewById(R.id.app_bar_layout);
        // A positive range is required, or the collapse check below would pass with the top still
        // at 0.
        assertTrue(bar.getTotalScrollRange() > 0);
        key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        // One step down collapses the bar completely, its top sitting at minus the full scroll
        // range.
        assertEquals(-bar.getTotalScrollRange(), bar.getTop());
        assertTrue(scrolled.getAsInt() > 0);
        key(a, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(0, bar.getTop());
        assertEquals(0, scrolled.getAsInt());
    }

    @Test
    public void knobOnHomeCollapsesScrollsAndExpands() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View sv = a.findViewById(R.id.sv_container);
        knobCollapsesScrollsAndExpands(a, sv::getScrollY);
    }

    @Test
    public void knobOnVipPlansCollapsesScrollsAndExpands() {
        BuyVipActivity a = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        // Six plans of one to six months with empty rights make the list long enough to scroll on
        // a 240dp screen.
        for (int i = 0; i < 6; i++) {
            Fee f = new Fee();
            f.fee_title = "plan " + i;
            f.rights = new ArrayList<>();
            f.month = i + 1;
            a.fees.add(f);
        }
        // The list is filled directly, so the adapter has to be told before the idle that lays it
        // out.
        a.adapter.notifyDataSetChanged();
        idle();
        RecyclerView fee = a.findViewById(R.id.fee);
        knobCollapsesScrollsAndExpands(a, fee::computeVerticalScrollOffset);
    }

    @Test
    public void knobWhilePausedDoesNothing() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        c.pause();
        // The key arrives after pause, so the bar and the scroll view stay at 0.
        key(c.get(), KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(0, c.get().findViewById(R.id.app_bar_layout).getTop());
        assertEquals(0, c.get().findViewById(R.id.sv_container).getScrollY());
    }

    @Test
    public void swipeFromLeftEdgeFinishes() {
        BuyVipActivity a = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        idle();
        // Dragging to x = 200 of the 240dp width and releasing at t = 60 goes far enough for the
        // activity to finish.
        drag(a, 200);
        touch(a, MotionEvent.ACTION_UP, 60, 200);
        assertTrue(a.isFinishing());
    }

    @Test
    public void shortDragStays() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View content = drag(a, 60);
        // Mid-drag the content already moves right; after release at x = 60 it returns to 0 and
        // the activity stays.
        assertTrue(content.getTranslationX() > 0);
        touch(a, MotionEvent.ACTION_UP, 60, 60);
        assertFalse(a.isFinishing());
        assertEquals(0f, content.getTranslationX(), 0f);
    }

    @Test
    public void fragmentBackgroundClickableAndHiddenAcrossRecreate() {
        ActivityController<BuyVipActivity> c = Robolectric.buildActivity(BuyVipActivity.class).setup();
        Frag f = new Frag();
        c.get().getFragmentManager().beginTransaction().add(android.R.id.content, f, "f").commitNow();
        View root = f.getView();
        assertTrue(root.isClickable());
        TypedValue bg = new TypedValue();
        c.get().getTheme().resolveAttribute(android.R.attr.windowBackground, bg, true);
        assertNotNull(root.getBackground());
        // The background is a ColorDrawable holding the theme's resolved windowBackground color.
        assertEquals(bg.data, ((ColorDrawable) root.getBackground()).getColor());

        c.get().getFragmentManager().beginTransaction().hide(f).commitNow();
        // Hiding before recreate checks that the hidden state is saved and restored for the tagged
        // fragment.
        c.recreate();
        idle();
        assertTrue(c.get().getFragmentManager().findFragmentByTag("f").isHidden());
    }
}
