/*
 * SwipeRefreshLayout that ignores hover interception and touch events until
 * setRefreshVisible(true) is called. While the flag is false, both overrides return false, so this
 * layout does not handle the pull gesture itself.
 */
package com.gallaza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Starts false, so touch handling is off until it is enabled.
     */
    public boolean refreshVisible;

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        if (!refreshVisible) {
            return false;
        }
        return super.onInterceptHoverEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!refreshVisible) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setRefreshVisible(boolean refreshVisible) {
        this.refreshVisible = refreshVisible;
    }

    protected MSwipeRefreshLayout() {
        super(null);
    }

    public MSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
