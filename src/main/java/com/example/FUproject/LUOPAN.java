package com.example.FUproject;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

import unnamed.AngleChangeListener;

/**
 * 罗盘盘面：八卦与地盘、人盘、天盘的二十四山，随角度转动。The sensor or a finger sets the angle; the
 * activity sets the public fields directly.
 */
public class LUOPAN extends View {
    public static String solarTerm = "";
    public int displayMode = 0;
    public int luckyNumber = 0;
    public int style = 0;
    /** In pixels; 0 until the first measure picks a radius that fits the width. */
    public int outerRadius = 0;
    /** Set by the size buttons: the dial takes its new size without waiting for a turn. */
    public boolean enabled = false;
    public int contentHeight = 0;
    public int hongLineHeight = 0;
    public int tianDiRenHeight = 0;
    public float heading = 0f;
    private float angle = 0f;
    private float touchBearing;
    private AngleChangeListener listener;
    private final String mountains;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // The activity changes the size fields without telling the view, so look for a change ten times a second.
    private final Runnable sizeWatcher = new Runnable() {
        @Override
        public void run() {
            if (enabled || getHeight() != measureContent()) {
                enabled = false;
                requestLayout();
                invalidate();
            }
            postDelayed(this, 100);
        }
    };

    public LUOPAN(Context context, AttributeSet attrs) {
        super(context, attrs);
        mountains = context.getString(R.string.山家24山);
    }

    public void setOnAngleChangeListener(AngleChangeListener listener) {
        this.listener = listener;
    }

    public void setAngle(float angle) {
        this.angle = angle;
        invalidate();
        if (listener != null) {
            listener.onAngleChanged(angle);
        }
    }

    /** The dial's centre sits below the views laid over its top. */
    private float centreY() {
        return hongLineHeight + tianDiRenHeight + outerRadius;
    }

    private int measureContent() {
        return hongLineHeight + tianDiRenHeight + outerRadius * 2 + outerRadius / 3;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(sizeWatcher, 100);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(sizeWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (outerRadius == 0) {
            outerRadius = Math.max(150, width * 9 / 20);
        }
        contentHeight = measureContent();
        setMeasuredDimension(width, contentHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Bearing of the finger around the centre, clockwise from the top.
        float bearing = (float) Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, centreY() - event.getY()));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The dial turns with the finger; a dial turned clockwise brings a smaller heading under the red line.
            setAngle(((angle + (bearing - touchBearing)) % 360 + 360) % 360);
        }
        touchBearing = bearing;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = centreY();
        float ring = outerRadius / 6f;
        int ink = style == 1 ? Color.rgb(140, 0, 0) : Color.BLACK;
        int faint = Color.rgb(150, 150, 150);
        int face = style == 1 ? Color.rgb(255, 236, 170) : Color.rgb(245, 232, 200);
        // The plate that the mode's right-hand note names is drawn strong.
        boolean tian = displayMode == 2 || displayMode == 3 || displayMode == 15;
        boolean ren = displayMode == 5 || displayMode == 15;
        boolean di = displayMode == 15 || !tian && !ren;

        canvas.save();
        // The mountain of the heading that the listener shows, 180 - angle, stands under the red line.
        canvas.rotate(angle - 180, cx, cy);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(face);
        canvas.drawCircle(cx, cy, outerRadius, paint);
        if (MainActivity.luopanEnabled) {
            paint.setColor(style == 1 ? Color.rgb(255, 210, 120) : Color.rgb(225, 205, 160));
            canvas.drawCircle(cx, cy, outerRadius - 2 * ring, paint);
            paint.setColor(face);
            canvas.drawCircle(cx, cy, outerRadius - 3 * ring, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ink);
        for (int k = 0; k <= 4; k++) {
            canvas.drawCircle(cx, cy, outerRadius - k * ring, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(ring * 0.6f);
        // 天盘 outermost, half a mountain clockwise; 人盘 half a mountain counter-clockwise; 地盘 inside.
        drawPlate(canvas, cx, cy, outerRadius - ring / 2, 7.5f, tian ? ink : faint, tian);
        drawPlate(canvas, cx, cy, outerRadius - ring * 1.5f, -7.5f, ren ? ink : faint, ren);
        drawPlate(canvas, cx, cy, outerRadius - ring * 2.5f, 0f, di ? ink : faint, di);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setColor(ink);
        String trigrams = "坎艮震巽离坤兑乾";
        for (int k = 0; k < 8; k++) {
            canvas.save();
            canvas.rotate(k * 45, cx, cy);
            canvas.drawText(trigrams.substring(k, k + 1), cx, cy - outerRadius + ring * 3.7f, paint);
            canvas.restore();
        }
        canvas.restore();

        if (displayMode == 18) {
            return;
        }
        if (luckyNumber > 0) {
            paint.setTextSize(ring);
            canvas.drawText(String.valueOf(luckyNumber), cx, cy + ring / 3, paint);
        }
        paint.setTextSize(ring * 0.6f);
        canvas.drawText(solarTerm + "  " + String.format(Locale.CHINA, "%.1f度", heading),
                cx, cy + outerRadius + ring, paint);
    }

    private void drawPlate(Canvas canvas, float cx, float cy, float radius, float offset, int color, boolean strong) {
        paint.setColor(color);
        paint.setTypeface(strong ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        for (int k = 0; k < 24; k++) {
            canvas.save();
            canvas.rotate(k * 15 + offset, cx, cy);
            canvas.drawText(mountains.substring(k, k + 1), cx, cy - radius + paint.getTextSize() / 3, paint);
            // The line between this mountain and the next.
            canvas.rotate(7.5f, cx, cy);
            canvas.drawLine(cx, cy - radius - outerRadius / 12f, cx, cy - radius + outerRadius / 12f, paint);
            canvas.restore();
        }
    }
}
