package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Stand-in for zhpan's BannerViewPager (not served by any registry): a ViewPager2 of full-width
 * pages made by a {@link BaseBannerAdapter}, set up by chained setters and {@link #create()}. It
 * does not loop, scroll by itself or animate at a set speed.
 */
public class BannerViewPager<T> extends RelativeLayout {

    /** Told the page a tap lands on. */
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    /** Told the page that becomes the current one. */
    public interface OnPageSelectListener {
        void onPageSelected(int position);
    }

    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Space between pages, in pixels. */
    public BannerViewPager<T> setPageMargin(int margin) {
        viewPager.setPageTransformer(new MarginPageTransformer(margin));
        return this;
    }

    /** The speed of a page change; this stand-in keeps ViewPager2's own. */
    public BannerViewPager<T> setScrollDuration(int duration) {
        return this;
    }

    /** The owner's lifecycle, which zhpan follows to stop and restart looping; nothing loops here. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) {
            adapter.pageClickListener = listener;
        }
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.pageClickListener = pageClickListener;
        return this;
    }

    /** Whether the last page leads on to the first; this stand-in never loops. */
    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        return this;
    }

    /** Puts the adapter in place; call after the setters. */
    public void create() {
        viewPager.setAdapter(adapter);
    }

    /** Shows these items, one page each. */
    public void refreshData(List<T> list) {
        adapter.setData(list);
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        });
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }
}
