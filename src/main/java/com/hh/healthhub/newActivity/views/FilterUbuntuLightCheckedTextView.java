/*
 * A checked text view that toggles itself on click, styles itself in init and can draw a thin
 * divider along its top edge. setChecked reports the new state to an optional listener and copies
 * it into the selected state before the parent records it.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.hh.healthhub.R;

import unnamed.PaddingUtils;

public class FilterUbuntuLightCheckedTextView extends UbuntuLightCheckedTextView
        implements
        android.view.View.OnClickListener {
    public Context                 context;
    /**
     * False by default and never set in this class; when true, onDraw paints the top divider.
     */
    public boolean                 showDivider;
    public OnCheckedChangeListener checkedChangeListener = null;
    public Paint                   dividerPaint;


    public FilterUbuntuLightCheckedTextView(Context context) {
        super( context );
        this.context = context;
        init();
    }


    public FilterUbuntuLightCheckedTextView(Context context, AttributeSet attrs) {
        super( context, attrs );
        this.context = context;
        init();
    }


    public FilterUbuntuLightCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super( context, attrs, defStyle );
        this.context = context;
        init();
    }


    public final void init() {
        setClickable( true );
        setTextSize( TypedValue.COMPLEX_UNIT_PX, getResources().getDimension( R.dimen.text_size_18 ) );
        setTextColor( getResources().getColorStateList( R.color.shared_with_me_text_selector ) );
        PaddingUtils.applyPadding( this, 10 );
        this.setOnClickListener( this );
        setCheckMarkDrawable( R.drawable.check_uncheck_selector2 );
        setGravity( Gravity.CENTER_VERTICAL );
        dividerPaint = new Paint();
        dividerPaint.setColor( getResources().getColor( R.color.gray_light2 ) );
        dividerPaint.setStyle( Paint.Style.STROKE );
        dividerPaint.setStrokeWidth( 1 );
    }


    public void uncheck() {
        setChecked( false );
    }


    @Override
    public void onClick(View v) {
        setChecked( !isChecked() );
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (showDivider) {
            // A 1 px stroke at y 0 from x 1 to width minus 1, drawn before the text so the text
            // paints over it.
            canvas.drawLine( 1, 0, this.getWidth() - 1, 0, dividerPaint );
        }
        super.onDraw( canvas );
    }


    @Override
    public void setChecked(boolean checked) {
        // The listener runs before super.setChecked, so isChecked inside the callback still
        // returns the old value. uncheck and onClick both pass through here as well.
        if (null != checkedChangeListener) {
            checkedChangeListener.onCheckedChanged( this, checked );
        }
        // Copies the check into the selected state, so drawables or colours that depend on
        // selection change with it.
        setSelected( checked );
        super.setChecked( checked );

    }


    public void setOnCheckedChangeListener(OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }


    /**
     * Overload that applies one value to all four sides.
     */
    public void setPadding(int size) {
        this.setPadding( size, size, size, size );
    }


    @Override
    public void setTextSize(float size) {
        super.setTextSize( size );
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(FilterUbuntuLightCheckedTextView compundTextView, boolean check);
    }
}
