// Stand-in for the fancyshowcase library's FancyShowCaseView, written from the app's calls:
// an overlay on the activity's decor view that dims the screen, cuts a ringed circle around the
// focused view and shows a title or a custom layout.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FancyShowCaseView extends FrameLayout {

    private final Activity activity;
    private final View focusView;
    private final boolean closeOnTouch;
    private final AnimationListener animationListener;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int[] focusLocation = new int[2];
    private final int[] ownLocation = new int[2];

    private FancyShowCaseView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        focusView = builder.focusView;
        closeOnTouch = builder.closeOnTouch;
        animationListener = builder.animationListener;
        setWillNotDraw(false);
        dimPaint.setColor(0xBB000000);
        path.setFillType(Path.FillType.EVEN_ODD);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);

        if (builder.customViewRes != 0) {
            View view = LayoutInflater.from(activity).inflate(builder.customViewRes, this, false);
            addView(view);
            if (builder.viewInflateListener != null) {
                builder.viewInflateListener.onViewInflated(view);
            }
        } else if (builder.title != null) {
            TextView titleView = new TextView(activity);
            titleView.setText(builder.title);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(20);
            titleView.setGravity(Gravity.CENTER);
            addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    /**
     * Adds the overlay and calls onEnterAnimationEnd at once, with no enter animation, unlike the
     * library, which animates the overlay in and calls the listener when that animation ends.
     */
    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (animationListener != null) {
            animationListener.onEnterAnimationEnd();
        }
    }

    /**
     * Removes the overlay at once and then calls onExitAnimationEnd, with no exit animation,
     * unlike the library, which animates the overlay out before it removes it.
     */
    public void hide() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (animationListener != null) {
            animationListener.onExitAnimationEnd();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        float cx = 0, cy = 0, radius = 0;
        if (focusView != null && focusView.getWidth() > 0) {
            focusView.getLocationInWindow(focusLocation);
            getLocationInWindow(ownLocation);
            cx = focusLocation[0] - ownLocation[0] + focusView.getWidth() / 2f;
            cy = focusLocation[1] - ownLocation[1] + focusView.getHeight() / 2f;
            radius = Math.max(focusView.getWidth(), focusView.getHeight()) * 0.6f;
            path.addCircle(cx, cy, radius, Path.Direction.CW);
        }
        canvas.drawPath(path, dimPaint);
        if (radius > 0) {
            canvas.drawCircle(cx, cy, radius, ringPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The overlay takes every touch so the screen below is not tapped through it.
        if (closeOnTouch && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            hide();
        }
        return true;
    }

    public static class Builder {

        private final Activity activity;
        private View focusView;
        private String title;
        private int customViewRes;
        private OnViewInflateListener viewInflateListener;
        private boolean closeOnTouch = true;
        private AnimationListener animationListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder focusOn(View view) {
            focusView = view;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            customViewRes = layoutResource;
            viewInflateListener = listener;
            return this;
        }

        public Builder closeOnTouch(boolean closeOnTouch) {
            this.closeOnTouch = closeOnTouch;
            return this;
        }

        public Builder animationListener(AnimationListener listener) {
            animationListener = listener;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
