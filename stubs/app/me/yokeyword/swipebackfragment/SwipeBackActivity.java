// Stand-in for the swipe-back library's SwipeBackActivity (outside code no registry serves).
package me.yokeyword.swipebackfragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/** Base activity: wraps the content view in a SwipeBackLayout so a left-edge swipe finishes it. */
public class SwipeBackActivity extends Activity {

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (swipeBackLayout != null) {
            return;
        }
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        View child = content.getChildAt(0);
        swipeBackLayout = new SwipeBackLayout(this);
        content.removeView(child);
        swipeBackLayout.addView(child);
        content.addView(swipeBackLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Background resource for SwipeBackFragment's content; 0 lets it use the theme's window background. */
    public int l() {
        return 0;
    }
}
