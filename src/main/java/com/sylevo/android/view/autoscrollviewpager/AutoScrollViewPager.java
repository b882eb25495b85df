/*
 * Advances the pager on a timer. startAutoScroll posts a step that moves one page on and then
 * reposts itself. stopAutoScroll, or detaching from the window, removes that step.
 */
package com.sylevo.android.view.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that moves on to its next page every interval while auto-scroll is on.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Delay between steps in milliseconds; a new value applies from the next post.
     */
    private long interval = 1500;
    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 0) {
                // Wraps after the last page: with 3 pages, page 2 goes to 0. With no adapter or no
                // pages the step only waits and reposts.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Removing any pending step first keeps a single chain running when start is called twice.
        stopAutoScroll();
        postDelayed(scroll, interval);
    }

    public void stopAutoScroll() {
        removeCallbacks(scroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
