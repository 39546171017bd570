/*
 * Provides a checkable filter row that flips its checked state on click, copies that state into
 * the selected state, and can draw a thin divider along its top edge. init sets a fixed text size,
 * a color state list, padding, the check mark drawable and the divider paint. Every constructor
 * stores the context before calling init, because init uses it to load the colors. Every change
 * through setChecked, from a click or from code, notifies the listener first.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.hh.healthhub.R;

import androidx.core.content.ContextCompat;
import unnamed.ViewStyles;

public class FilterUbuntuLightCheckedTextView extends UbuntuLightCheckedTextView implements View.OnClickListener {

    public OnCheckedChangeListener listener = null;
    /** A click toggles the row (rows that a group checks itself turn it off). */
    public boolean toggleOnClick = true;
    public final Context context;

    /**
     * When true, onDraw paints a 1 px line across the top; changing it calls no invalidate, so it
     * shows on the next redraw.
     */
    public boolean drawDivider;
    public Paint dividerPaint;

    public interface OnCheckedChangeListener{
        public void onCheckedChanged(FilterUbuntuLightCheckedTextView view, boolean isChecked);
    }

    public FilterUbuntuLightCheckedTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FilterUbuntuLightCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public FilterUbuntuLightCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public final void init() {
        setClickable(true);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_18));
        setTextColor(ContextCompat.getColorStateList(context, R.color.shared_with_me_text_selector));
        ViewStyles.setPaddingAll(this, 10);
        setOnClickListener(this);
        setCheckMarkDrawable(R.drawable.check_uncheck_selector2);
        setGravity(Gravity.CENTER_VERTICAL);

        dividerPaint = new Paint();
        dividerPaint.setColor(getResources().getColor(R.color.gray_light2));
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(1);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (drawDivider == true) {
            // Drawn before the superclass draws, so the text and check mark paint over it; the
            // line runs from x 1 to width - 1 at y 0.
            canvas.drawLine(1, 0, getWidth() - 1, 0, dividerPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    public void setChecked(boolean checked) {
        // The listener runs before the state changes, so isChecked() inside the callback still
        // returns the old value, and it fires even when checked equals the current state.
        if(listener != null){
            listener.onCheckedChanged(this, checked);
        }

        // The text color selector reacts to the selected state, so selected is kept equal to
        // checked.
        setSelected(checked);

        super.setChecked(checked);
    }

    public void uncheck(){
        setChecked(false);
    }

    @Override
    public void onClick(View v) {
        // With toggleOnClick false a click changes nothing, and only calls from code can check or
        // uncheck the row.
        if (toggleOnClick)
            setChecked(!isChecked());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener){
        this.listener = listener;
    }

    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }
}
