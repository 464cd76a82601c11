/*
 * Draws a track, the selected section between two thumb bars and, when set, a playback line.
 * Values map to x positions over the width less one thumb width. A press grabs the nearer thumb if
 * it is within one thumb width. Drags keep that thumb inside the absolute range and at least
 * minCutTime from the other thumb. The listener hears the section on each move (when asked to) and
 * on release. Setters called from code clamp only to the range and the other thumb. Locking
 * ignores touches and greys the colours.
 */
package com.gallafen.device.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.gallafen.device.R;

/**
 * Bar with two thumbs that pick a section (start and end, in milliseconds) of a video, and a line
 * that marks the playback position. The thumbs stay at least the minimum cut time apart; a locked
 * bar keeps its section.
 */
public class RangeSeekBar extends View {

    /** The thumb being dragged. */
    public enum Thumb {
        MIN, MAX
    }

    /** Told the section while a thumb moves (when asked to) and when it is let go. */
    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, Thumb pressedThumb);
    }

    private final long absoluteMin;
    private final long absoluteMax;
    private long selectedMin;
    private long selectedMax;
    private long minCutTime;
    /**
     * A value of -1 means no playback mark; onDraw draws the line only for values of 0 or more.
     */
    private long progress = -1;
    private boolean notifyWhileDragging;
    private boolean locked;
    /**
     * Null while no drag is in progress; MOVE and UP events are declined while it is null.
     */
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener listener;
    private final float thumbWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        selectedMin = absoluteMin;
        selectedMax = absoluteMax;
        thumbWidth = getResources().getDimension(R.dimen.dp_12);
    }

    public void setSelectedMinValue(long value) {
        // Clamped into absoluteMin..selectedMax only; the minimum cut time applies to drags, not
        // here. For example, with selectedMax 5000, a value of 7000 gives 5000.
        selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        // Clamped into selectedMin..absoluteMax; for example, with selectedMin 2000, a value of
        // 1000 gives 2000.
        selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin));
        invalidate();
    }

    /** The shortest section the thumbs can pick, in milliseconds. */
    public void setMin_cut_time(long minCutTime) {
        this.minCutTime = minCutTime;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /** Marks the playback position (milliseconds). */
    public void setProgress(long position) {
        progress = position;
        invalidate();
    }

    /** Hides the playback mark. */
    public void resetProgress() {
        progress = -1;
        invalidate();
    }

    /** Keeps the section as it is: the thumbs no longer move. */
    public void lockRange() {
        locked = true;
        invalidate();
    }

    public void unlockRange() {
        locked = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) getResources().getDimension(R.dimen.dp_40);
        // Uses the resource height, capped by the parent's size when the parent sets a limit; the
        // width is taken as offered.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    private float toX(long value) {
        // The max with 1 avoids a division by zero when both ends of the range are equal.
        long span = Math.max(1, absoluteMax - absoluteMin);
        // Thumb centres run from half a thumb width to the width less half a thumb width. For
        // example, width 112, thumb 12 and range 0..10000 put 5000 at 6 + 100 * 0.5 = 56.
        return thumbWidth / 2 + (getWidth() - thumbWidth) * (value - absoluteMin) / span;
    }

    private long toValue(float x) {
        // This is the inverse of toX, clamped to 0..1. On the same bar, x 56 gives share 0.5 and
        // so 5000, and any x below 6 gives absoluteMin.
        float share = (x - thumbWidth / 2) / Math.max(1, getWidth() - thumbWidth);
        share = Math.max(0, Math.min(1, share));
        return absoluteMin + (long) (share * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        float minX = toX(selectedMin);
        float maxX = toX(selectedMax);
        paint.setColor(ContextCompat.getColor(getContext(), R.color._32303B));
        // The track is 8 px high, centred vertically, and spans the full run of the thumb centres.
        canvas.drawRect(thumbWidth / 2, middle - 4, getWidth() - thumbWidth / 2, middle + 4, paint);
        paint.setColor(ContextCompat.getColor(getContext(), locked ? R.color._7c7c7c : R.color._4A97F7));
        canvas.drawRect(minX, 0, maxX, getHeight(), paint);
        paint.setColor(ContextCompat.getColor(getContext(), locked ? R.color._999999 : R.color._FFC107));
        // Each thumb is a bar one thumb width wide, centred on its value's x.
        canvas.drawRect(minX - thumbWidth / 2, 0, minX + thumbWidth / 2, getHeight(), paint);
        canvas.drawRect(maxX - thumbWidth / 2, 0, maxX + thumbWidth / 2, getHeight(), paint);
        if (progress >= 0) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
            float x = toX(progress);
            canvas.drawRect(x - 2, 0, x + 2, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unconsumed, so a locked or disabled bar never moves.
        if (locked || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - toX(selectedMin));
                float toMax = Math.abs(x - toX(selectedMax));
                // A press farther than one thumb width from both thumbs is declined, so this view
                // gets none of the rest of that gesture.
                if (Math.min(toMin, toMax) > thumbWidth) {
                    return false;
                }
                // Ties go to MAX, for example when both thumbs sit at the same x.
                pressedThumb = toMin < toMax ? Thumb.MIN : Thumb.MAX;
                // Keeps a scrolling parent from taking the drag away.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == null) {
                    return false;
                }
                moveThumb(x);
                if (notifyWhileDragging) {
                    notifyListener(event.getActionMasked());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb == null) {
                    return false;
                }
                // The final position is applied before notifying, so the listener hears the
                // released section.
                moveThumb(x);
                notifyListener(event.getActionMasked());
                // Cleared only after notifying, so the listener still learns which thumb was let
                // go.
                pressedThumb = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        long value = toValue(x);
        if (pressedThumb == Thumb.MIN) {
            // For example, selectedMax 8000, minCutTime 2000 and a drag to 7000 give 6000. The
            // absoluteMin bound wins when the two limits conflict.
            selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax - minCutTime));
        } else {
            // For example, selectedMin 1000, minCutTime 2000 and a drag to 2500 give 3000, capped
            // at absoluteMax.
            selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin + minCutTime));
        }
        invalidate();
    }

    private void notifyListener(int action) {
        if (listener != null) {
            // isMin only restates pressedThumb; a MAX drag passes false.
            listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax, action, pressedThumb == Thumb.MIN, pressedThumb);
        }
    }
}
