// Stand-in for the jaygoo RangeSeekBar library's RangeSeekBar, written from the app's calls:
// a two-thumb seek bar over the range 0..100 that draws a track, both thumbs and their values,
// and moves the nearer thumb on a touch drag.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {

    /**
     * The range is fixed at 0..100 in this stub, unlike the library's bar, whose range setRange
     * can change.
     */
    private static final float MIN = 0;
    private static final float MAX = 100;

    private final SeekBar leftSeekBar = new SeekBar();
    private final SeekBar rightSeekBar = new SeekBar();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private DecimalFormat indicatorFormat;
    private OnRangeChangedListener listener;
    private SeekBar dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        leftSeekBar.progress = MIN;
        rightSeekBar.progress = MAX;
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(3 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public float getProgressLeft() {
        return leftSeekBar.progress;
    }

    public void setProgress(float leftValue, float rightValue) {
        leftSeekBar.progress = Math.max(MIN, Math.min(leftValue, MAX));
        rightSeekBar.progress = Math.max(leftSeekBar.progress, Math.min(rightValue, MAX));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, false);
        }
    }

    public void setIndicatorTextDecimalFormat(String formatPattern) {
        indicatorFormat = new DecimalFormat(formatPattern);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackWidth() {
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius());
    }

    private float xOf(float value) {
        return trackStart() + (value - MIN) / (MAX - MIN) * trackWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (textPaint.getTextSize() + 3 * thumbRadius()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() - getPaddingBottom() - 1.5f * thumbRadius();
        float left = xOf(leftSeekBar.progress);
        float right = xOf(rightSeekBar.progress);
        trackPaint.setColor(Color.LTGRAY);
        canvas.drawLine(trackStart(), cy, trackStart() + trackWidth(), cy, trackPaint);
        trackPaint.setColor(0xFF3F51B5);
        canvas.drawLine(left, cy, right, cy, trackPaint);
        canvas.drawCircle(left, cy, thumbRadius(), trackPaint);
        canvas.drawCircle(right, cy, thumbRadius(), trackPaint);
        float textY = cy - 1.5f * thumbRadius();
        canvas.drawText(format(leftSeekBar.progress), left, textY, textPaint);
        canvas.drawText(format(rightSeekBar.progress), right, textY, textPaint);
    }

    private String format(float value) {
        return indicatorFormat != null ? indicatorFormat.format(value) : String.valueOf(value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // On a tie (both thumbs at one spot) the side of the touch decides.
                float toLeft = Math.abs(x - xOf(leftSeekBar.progress));
                float toRight = Math.abs(x - xOf(rightSeekBar.progress));
                dragging = toLeft < toRight || (toLeft == toRight && x < xOf(leftSeekBar.progress)) ? leftSeekBar : rightSeekBar;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragging == leftSeekBar);
                }
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging != null) {
                    moveTo(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != null) {
                    boolean isLeft = dragging == leftSeekBar;
                    dragging = null;
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, isLeft);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float value = MIN + (x - trackStart()) / trackWidth() * (MAX - MIN);
        if (dragging == leftSeekBar) {
            value = Math.max(MIN, Math.min(value, rightSeekBar.progress));
        } else {
            value = Math.max(leftSeekBar.progress, Math.min(value, MAX));
        }
        if (value == dragging.progress) {
            return;
        }
        dragging.progress = value;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, true);
        }
    }

    /** One thumb of the bar; its progress is a value in the bar's range. */
    public static class SeekBar {

        private float progress;

        public float getProgress() {
            return progress;
        }
    }
}
