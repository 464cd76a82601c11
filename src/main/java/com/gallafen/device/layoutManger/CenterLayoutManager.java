/*
 * Smooth scrolling in a LinearLayoutManager that stops with the target item centred in the list
 * rather than flush with an edge. Each smoothScrollToPosition call builds a new
 * CenterSmoothScroller aimed at the position and hands it to startSmoothScroll. Its
 * calculateDtToFit ignores snapPreference and returns the gap between the container centre and the
 * child centre.
 */
package com.gallafen.device.layoutManger;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only delegates to LinearLayoutManager and changes nothing.
     */
    @Override
    public boolean canScrollVertically() {
        return super.canScrollVertically();
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
    public static class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }
        // 滚动到目标项居中
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // For example, a child spanning 100 to 200 has centre 150 and a box spanning 0 to 1000
            // has centre 500, giving a shift of 350.
            int childCenter = viewStart + (viewEnd - viewStart) / 2;
            int containerCenter = boxStart + (boxEnd - boxStart) / 2;
            return containerCenter - childCenter;
        }
    }
}
