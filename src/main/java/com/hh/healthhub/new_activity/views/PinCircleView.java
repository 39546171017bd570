/*
 * Draws one filled dot per character of the current PIN text in evenly spaced slots, using either
 * a normal or an error colour. setPinSize sets how many slots the width is divided into. setNormal
 * and setError swap the paint colour, store the text and request a redraw.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.hh.healthhub.R;

import androidx.core.content.ContextCompat;

public class PinCircleView extends View {
    public String pinText = "";
    public Paint paint;
    public int dotRadius;
    public int pinSize;
    public int errorColor;
    public int normalColor;


    public PinCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    public final void initPaint() {
        // Dot radius in pixels, read once when the view is built.
        this.dotRadius = (int) getResources().getDimensionPixelOffset(R.dimen.size_7);
        this.paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        errorColor = ContextCompat.getColor(getContext(), R.color.red);
        normalColor = ContextCompat.getColor(getContext(), R.color.login_button_color);
        paint.setColor(normalColor);
    }


    public void setPinSize(int pinSize) {
        this.pinSize = pinSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        int totalWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        int heightPrime = this.getHeight() / 2;
        // Slots alternate with equal gaps, so n dots need 2n - 1 segments. With a 280 px inner
        // width and pinSize 4 there are 7 segments of 40 px, and the dots sit near x = 20, 100,
        // 180 and 260 from the left padding.
        int segmentsCount = pinSize * 2 - 1;
        int segmentLength = totalWidth / segmentsCount;
        int xPrime = getPaddingLeft();
        int length = pinText.length();
        float[] widths = new float[length];
        paint.getTextWidths(pinText, 0, length, widths);

        for (int i = 0; i <= this.pinSize; i++) {
            if (pinText.length() > i) {
                // Each dot is shifted left by half the width of the first character; widths[0] is
                // read only when the text is non-empty.
                canvas.drawCircle(xPrime + segmentLength / 2f - widths[0] / 2, heightPrime, dotRadius, paint);
            }

            xPrime += segmentLength * 2;
        }
    }

    public void setNormal(String pinText) {
        paint.setColor(normalColor);
        this.pinText = pinText;
        invalidate();
    }

    public void setError(String pinText) {
        paint.setColor(errorColor);
        this.pinText = pinText;
        invalidate();
    }
}
