/*
 * A check box drawn as a ring with a filled dot inside, both in the theme's primary color. It also
 * acts as a RadioGroup change listener that relays events to an optional CheckChangeListener.
 * onSizeChanged centers the circle and fits its radius to the smaller side, and onDraw paints the
 * ring and a dot 4 dp smaller without calling super, so the platform check mark and label are not
 * drawn. When checkEnable is set, both paints switch to checkedColor while checked and back to
 * primaryColor when unchecked; otherwise they keep their construction colors.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.hh.healthhub.R;

public class CustomCheckBox extends CheckBox implements RadioGroup.OnCheckedChangeListener {
    /**
     * Created at declaration; borderPaint is created in initPaints, so both exist before the first
     * draw.
     */
    public Paint dotPaint = new Paint();
    public Paint borderPaint;
    public int maxRadius;
    public int circleRadius;
    public int strokeWidth;
    public int centerX;
    public int centerY;
    public int dotPadding;
    public int primaryColor;
    public int checkedColor = Color.BLACK;
    public boolean checkEnable = false;
    public CheckChangeListener checkChangeListener;

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs);
    }

    public final void initPaints(Context context, AttributeSet attrs) {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The 2 dp stroke and 4 dp dot inset are converted with the display density; at density 3
        // they become 6 px and 12 px.
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2.0F, getResources().getDisplayMetrics());
        dotPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, getResources().getDisplayMetrics());
        primaryColor = getResources().getColor(R.color.primaryColor);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setColor(primaryColor);

        borderPaint.setAntiAlias(true);

        dotPaint.setAntiAlias(true);
        dotPaint.setColor(primaryColor);

        dotPaint.setStyle(Paint.Style.FILL);

    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs);
    }

    public void setiCheckChangeListener(CheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public CheckChangeListener getiCheckChangeListener() {
        return this.checkChangeListener;
    }

    /**
     * Receives events only after this box is registered as a RadioGroup's change listener, and
     * does nothing when no relay listener is set.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (this.checkChangeListener != null) {
            this.checkChangeListener.onCheckedChanged(group, checkedId);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Both branches draw the same ring; they differ only in the colors applied when
        // checkEnable is on.
        if (isChecked()) {
            if (checkEnable) {
                borderPaint.setColor(this.checkedColor);
                dotPaint.setColor(this.checkedColor);
            }
            canvas.drawCircle(centerX, centerY, circleRadius, borderPaint);
        } else {
            if (checkEnable) {
                borderPaint.setColor(this.primaryColor);
                dotPaint.setColor(this.primaryColor);
            }
            canvas.drawCircle(centerX, centerY, circleRadius, borderPaint);
        }
        // The dot is drawn whether or not the box is checked; checked state shows only through
        // color, and only when checkEnable is on.
        canvas.drawCircle(centerX, centerY, circleRadius - dotPadding, dotPaint);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = w / 2;
        centerY = h / 2;
        int value = Math.min(w, h);
        maxRadius = value / 2;
        // Leaves room for the stroke outside the radius. Example: a 60 x 48 px view with a 6 px
        // stroke gives center (30, 24), maxRadius 24, circleRadius 24 - 6 - 3 = 15 and, with 12 px
        // padding, a dot radius of 3.
        circleRadius = maxRadius - strokeWidth - strokeWidth / 2;

    }

    /**
     * Only changes what the next draw uses; this method does not trigger a redraw itself.
     */
    public void setCheckEnable(boolean enable) {
        checkEnable = enable;
    }

    public interface CheckChangeListener {
        void onCheckedChanged(RadioGroup group, int checkedId);
    }
}
