/*
 * WebView that takes part in nested scrolling, so a scrolling parent can move together with the
 * page. On each move, onTouchEvent first offers the finger delta to the parent with
 * dispatchNestedPreScroll. It then works out how much the web view can take, clamped at the top,
 * and passes the rest on with dispatchNestedScroll. While the parent is consuming or moving, the
 * web view's own gesture is cancelled; once the parent stops, a synthetic DOWN restarts it. All
 * NestedScrollingChild calls go through mChildHelper, which init creates in every constructor.
 */
package com.jx.wallet.view;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {

	public static final String	TAG					= "NestedScrollWebView";
	/**
	 * True while the web view's own gesture is cancelled because the parent is scrolling.
	 */
	public boolean				mChange;
	/**
	 * Last pointer y, corrected for window shifts, used to compute each move's delta.
	 */
	public int					mLastMotionY;
	/**
	 * Total window shift in y during the current gesture; it is reset on each DOWN.
	 */
	public int					mNestedYOffset;
	/**
	 * Filled by the helper's dispatch calls; only index 1, the y value, is read.
	 */
	public final int[]			mScrollOffset		= new int[2];
	public final int[]			mScrollConsumed	= new int[2];
	public NestedScrollingChildHelper	mChildHelper;
	public float				downx, downy;
	public MotionEvent			downEvent;

	@Override
	public boolean isNestedScrollingEnabled() {
		return this.mChildHelper.isNestedScrollingEnabled();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Works on a copy shifted by mNestedYOffset, so the web view sees coordinates as if the
		// view had not moved in the window.
		MotionEvent vtev = MotionEvent.obtain(ev);
		int actionMasked = ev.getActionMasked();
		boolean returnValue = false;
		// Resets the offset before the copy is shifted, so a new gesture starts with no leftover
		// shift.
		if (actionMasked == MotionEvent.ACTION_DOWN) {
			this.mNestedYOffset = 0;
		}

		int y = (int) ev.getY();
		vtev.offsetLocation(0.0f, this.mNestedYOffset);
		switch (actionMasked) {
			case MotionEvent.ACTION_DOWN:
				this.mLastMotionY = y;
				this.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
				returnValue = super.onTouchEvent(ev);
				this.mChange = false;
				downx = ev.getX();
				downy = ev.getY();
				// Keeps a copy of the down event; mNestedYOffset is 0 here.
				downEvent = MotionEvent.obtain(ev);
				return returnValue;
			case MotionEvent.ACTION_MOVE:
				// A positive delta means the finger moved up: a last y of 500 and a current y of
				// 470 give 30.
				int deltaY = this.mLastMotionY - y;
				// The parent is offered the delta first; the part it consumes is removed, and any
				// movement of this view in the window is added to the running offset.
				if (this.dispatchNestedPreScroll(0, deltaY, this.mScrollConsumed, this.mScrollOffset)) {
					deltaY -= this.mScrollConsumed[1];
					vtev.offsetLocation(0.0f, this.mScrollOffset[1]);
					this.mNestedYOffset += this.mScrollOffset[1];
				}

				int oldY = this.getScrollY();
				// Subtracts the window shift so the next delta is measured in the same frame: with
				// y 470 and mScrollOffset[1] of -30, mLastMotionY becomes 500.
				this.mLastMotionY = y - this.mScrollOffset[1];
				// Only the top edge is clamped: oldY 10 and deltaY -30 give newScrollY 0,
				// dyConsumed -10 and dyUnconsumed -20 for the parent. The real scrolling is left
				// to super.onTouchEvent.
				int newScrollY = Math.max(0, oldY + deltaY);
				int dyConsumed = newScrollY - oldY;
				int dyUnconsumed = deltaY - dyConsumed;
				if (this.dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, this.mScrollOffset)) {
					this.mLastMotionY -= this.mScrollOffset[1];
					vtev.offsetLocation(0.0f, this.mScrollOffset[1]);
					this.mNestedYOffset += this.mScrollOffset[1];
				}
				// Any nonzero parent consumption or window shift means the parent is taking this
				// move.
				if (this.mScrollConsumed[1] != 0 || this.mScrollOffset[1] != 0) {
					// the parent is scrolling: cancel the web view's own gesture once
					if (!this.mChange) {
						this.mChange = true;
						// Synthetic cancel at (0, 0) with zero times, so the web view drops its
						// drag in progress.
						MotionEvent cevent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
						super.onTouchEvent(cevent);
					}
					// returnValue is still false here, so the event is reported as not handled
					// while the parent scrolls.
					return returnValue;
				} else if (this.mChange) {
					// the parent stopped scrolling: restart the gesture in the web view
					this.mChange = false;
					// The restarted drag begins at the current offset-corrected position, so the
					// page does not jump.
					vtev.setAction(MotionEvent.ACTION_DOWN);
					super.onTouchEvent(vtev);
				} else {
					returnValue = super.onTouchEvent(vtev);
				}
				vtev.recycle();
				return returnValue;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			// A second finger also ends the nested scroll. These cases fall through to the return
			// below.
			case MotionEvent.ACTION_POINTER_DOWN:
				this.stopNestedScroll();
				returnValue = super.onTouchEvent(vtev);
			default:
				return returnValue;
		}
	}

	@Override
	public void setNestedScrollingEnabled(boolean enabled) {
		this.mChildHelper.setNestedScrollingEnabled(enabled);
	}

	@Override
	public boolean startNestedScroll(int axes) {
		// Type 0 is touch input, as opposed to a fling.
		return this.mChildHelper.startNestedScroll(axes, 0);
	}

	@Override
	public void stopNestedScroll() {
		this.mChildHelper.stopNestedScroll(0);
	}

	public NestedScrollWebView(Context context) {
		super(context);
		this.init();
	}

	public NestedScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.init();
	}

	/**
	 * Must run in every constructor, because every nested-scrolling method here uses mChildHelper.
	 */
	private void init() {
		this.mChildHelper = new NestedScrollingChildHelper(this);
		this.setNestedScrollingEnabled(true);
	}

	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
		return this.mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return this.mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
	}

	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
		return this.mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
		return this.mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
	}

	@Override
	public boolean hasNestedScrollingParent() {
		return this.mChildHelper.hasNestedScrollingParent();
	}

}
