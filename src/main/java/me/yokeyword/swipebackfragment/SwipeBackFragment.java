/*
 * DialogFragment that builds a full-screen transparent SwipeBackLayout in onCreate, wires it to a
 * SwipeBackListener for itself, and sets the edge level to MAX. Its hidden or shown state survives
 * recreation through a Bundle flag that onSaveInstanceState writes and onCreate replays.
 * onActivityCreated gives the content view a background and makes the root view clickable. The
 * background comes from SwipeBackActivity's l() when the attaching activity is one and returns
 * nonzero; otherwise it comes from the theme's windowBackground.
 */
package me.yokeyword.swipebackfragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import app.swipeback.SwipeBackListener;

public class SwipeBackFragment extends DialogFragment {
	public Activity _mActivity;
	public SwipeBackLayout swipeBackLayout;

	public SwipeBackFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		_mActivity = activity;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			if (swipeBackLayout != null) {
				// Only reacts when becoming hidden, and skips the call if the layout has not been
				// created yet.
				swipeBackLayout.a();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// The key must match the one written in onSaveInstanceState; a missing key reads as
			// false, so the fragment is shown.
			boolean hidden = savedInstanceState.getBoolean("SWIPEBACKFRAGMENT_STATE_SAVE_IS_HIDDEN");
			FragmentManager fm = getFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			if (hidden) {
				transaction.hide(this);
			} else {
				transaction.show(this);
			}
			transaction.commit();
		}

		AnimationUtils.loadAnimation(getActivity(), R.anim.no_anim);

		swipeBackLayout = new SwipeBackLayout(getActivity());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		swipeBackLayout.setLayoutParams(params);
		swipeBackLayout.setBackgroundColor(Color.TRANSPARENT);
		swipeBackLayout.a(new SwipeBackListener(this));
		// setEdgeLevel dereferences swipeBackLayout, so it only works once the layout exists;
		// calling it before onCreate throws a NullPointerException.
		setEdgeLevel(SwipeBackLayout.EdgeLevel.MAX);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View view = getView();
		// the background goes on the wrapped content, clickability on the root view
		View content = view;
		if (view instanceof SwipeBackLayout) {
			// When the root is a SwipeBackLayout, its first child is treated as the content that
			// receives the background.
			content = ((ViewGroup) view).getChildAt(0);
		}
		// A null view leaves content null, and applyBackground returns at once.
		applyBackground(content);

		if (view != null) {
			// A clickable root consumes touches on empty areas, so they don't reach views behind
			// this fragment.
			view.setClickable(true);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("SWIPEBACKFRAGMENT_STATE_SAVE_IS_HIDDEN", isHidden());
	}

	public int getWindowBackgroundRes() {
		TypedArray a = getActivity().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
		// Yields 0 when the theme's windowBackground is not a resource reference.
		int background = a.getResourceId(0, 0);
		a.recycle();
		return background;
	}

	public final void applyBackground(View view) {
		if (view == null)
			return;
		// A background that is already set, such as one from layout XML, is kept unchanged.
		if (view.getBackground() == null) {
			int background = 0;
			if (_mActivity instanceof SwipeBackActivity) {
				background = ((SwipeBackActivity) _mActivity).l();
			}
			// Reached when the activity is not a SwipeBackActivity or its l() returned 0.
			if (background == 0) {
				background = getWindowBackgroundRes();
			}
			view.setBackgroundResource(background);
		}
	}

	public void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel) {
		swipeBackLayout.setEdgeLevel(edgeLevel);
	}
}
