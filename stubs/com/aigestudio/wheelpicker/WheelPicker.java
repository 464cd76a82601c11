package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AigeStudio's WheelPicker (not served by any registry): a wheel of items to pick one
 * from. It keeps the items and the selected position and draws the selected item's text. A
 * vertical drag turns the wheel one item per item height (up for the next item) and reports the
 * item it stops on to the listener; so does an animated setSelectedItemPosition, once the wheel
 * has settled (posted). An unanimated one jumps there silently.
 */
public class WheelPicker extends View {

    /** Gets the item the wheel stopped on. */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<?> data = new ArrayList<>();
    private int position;
    private OnItemSelectedListener listener;
    private float downY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    /** Sets the items; the selected position stays where it is, within the new items. */
    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        position = clamp(position);
        invalidate();
    }

    public void setSelectedItemPosition(int position, boolean animated) {
        this.position = clamp(position);
        invalidate();
        if (animated) {
            handler.post(this::reportSelected);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int steps = Math.round((downY - event.getY()) / itemHeight());
            int target = clamp(position + steps);
            if (target != position) {
                position = target;
                invalidate();
                reportSelected();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!data.isEmpty()) {
            float baseline = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(String.valueOf(data.get(position)), getWidth() / 2f, baseline, paint);
        }
    }

    private void reportSelected() {
        if (listener != null && !data.isEmpty()) {
            listener.onItemSelected(this, data.get(position), position);
        }
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }
}
