// Stand-in for the swipe-back library's SwipeBackLayout (outside code no registry serves).
package me.yokeyword.swipebackfragment;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Drags its first child to the right when a touch starts at the left edge; released past a third
 * of the width, it finishes the activity, otherwise the child goes back in place.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int EDGE_LEFT = 1;

    private static final int MIN_EDGE_DP = 20;

    public enum EdgeLevel { MAX, MIN, MED }

    public interface OnSwipeListener {
        void onDragScrolled(float fractionScreen);

        void a(int state);

        void b(int edge);
    }

    private final List<OnSwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private EdgeLevel edgeLevel = EdgeLevel.MIN;
    private float downX;
    private float downY;
    private boolean tracking;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEdgeLevel(EdgeLevel edgeLevel) {
        this.edgeLevel = edgeLevel;
    }

    public void a(OnSwipeListener listener) {
        listeners.add(listener);
    }

    /** Puts the content back in place and ends any drag. */
    public void a() {
        tracking = false;
        View content = getChildAt(0);
        if (content != null) {
            content.setTranslationX(0);
        }
        if (dragging) {
            dragging = false;
            setDragState(STATE_IDLE);
        }
    }

    private int edgeSize() {
        switch (edgeLevel) {
            case MAX:
                return getWidth() / 2;
            case MED:
                return getWidth() / 4;
            default:
                return (int) (MIN_EDGE_DP * getResources().getDisplayMetrics().density + 0.5f);
        }
    }

    private void setDragState(int state) {
        for (OnSwipeListener listener : listeners) {
            listener.a(state);
        }
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        tracking = getChildCount() > 0 && downX <= edgeSize();
        if (tracking) {
            for (OnSwipeListener listener : listeners) {
                listener.b(EDGE_LEFT);
            }
        }
    }

    /** Starts the drag once the touch has moved right past the touch slop. */
    private boolean checkDragStart(MotionEvent ev) {
        if (tracking && !dragging) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            if (dx > touchSlop && dx > Math.abs(dy)) {
                dragging = true;
                setDragState(STATE_DRAGGING);
            }
        }
        return dragging;
    }

    private void release() {
        tracking = false;
        if (!dragging) {
            return;
        }
        dragging = false;
        setDragState(STATE_SETTLING);
        View content = getChildAt(0);
        // Unlike the library's layout, which slides the content off screen or back into place with
        // an animation, this stub moves nothing on release: past a third of the width it finishes
        // the activity at once, and otherwise it snaps the content straight back.
        if (content != null && getWidth() > 0 && content.getTranslationX() > getWidth() / 3f) {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } else {
            if (content != null) {
                content.setTranslationX(0);
            }
            for (OnSwipeListener listener : listeners) {
                listener.onDragScrolled(0f);
            }
        }
        setDragState(STATE_IDLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // onInterceptTouchEvent has already recorded this down; stay for the moves.
                return tracking;
            case MotionEvent.ACTION_MOVE:
                if (checkDragStart(ev)) {
                    float dx = Math.max(0f, ev.getX() - downX);
                    getChildAt(0).setTranslationX(dx);
                    float fraction = getWidth() > 0 ? dx / getWidth() : 0f;
                    for (OnSwipeListener listener : listeners) {
                        listener.onDragScrolled(fraction);
                    }
                }
                return tracking;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return tracking;
        }
    }
}
