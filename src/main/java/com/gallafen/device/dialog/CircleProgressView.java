/*
 * Draws a thick ring that shrinks as progress rises: setProgress stores a percentage from 0 to 100
 * and asks for a redraw, and onDraw turns it into the part of the circle still left, drawn from
 * the progress point clockwise back to the top.
 */
package com.gallafen.device.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.gallafen.device.R;

public class CircleProgressView extends View {
    public Paint paint;
    public int progress = 0;

    public CircleProgressView(Context context) {
        super(context);
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        // 设置圆环颜色
        paint.setColor(getResources().getColor(R.color.black66));
        // 设置圆环风格
        paint.setStyle(Paint.Style.STROKE);
        // 设置圆环宽度
        paint.setStrokeWidth(500);
        paint.setAntiAlias(true);
    }

    public void setProgress(int progress) {
        // Out-of-range values are ignored, keeping the previous progress and skipping the redraw.
        if (progress < 0 || progress > 100) {
            return;
        }
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        RectF rectF = new RectF(0, 0, width, width);
        int startAngle = -90;
        // Example: progress 25 gives endAngle 90, so the arc starts at 0 degrees (three o'clock)
        // and sweeps 270 back to the top; at 100 the sweep is 0 and nothing shows.
        int endAngle = progress * 360 / 100;
        int sweepAngle = 360 - endAngle;
        canvas.drawArc(rectF, startAngle + endAngle, sweepAngle, false, paint);
    }
}
