/*
 * A checked text view that flips its check on each click. It reports every setChecked call to an
 * optional listener before updating the selected and checked states.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.hh.healthhub.R;

public class FilterUbuntuRegularCheckedTextView extends UbuntuRegularCheckedTextView
        implements
        android.view.View.OnClickListener {
    public Context                 context;

    public OnCheckedChangeListener checkedChangeListener = null;


    public FilterUbuntuRegularCheckedTextView(Context context) {
        super( context );
        this.context = context;
        init();
    }


    public FilterUbuntuRegularCheckedTextView(Context context, AttributeSet attrs) {
        super( context, attrs );
        this.context = context;
        init();
    }


    public FilterUbuntuRegularCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super( context, attrs, defStyle );
        this.context = context;
        init();
    }


    /**
     * Clicks are handled by this view's own onClick, so a later setOnClickListener call from
     * outside would replace the toggling.
     */
    public final void init() {
        setClickable( true );
        this.setOnClickListener( this );
        setCheckMarkDrawable( R.drawable.check_uncheck_selector2 );
        setGravity( Gravity.CENTER_VERTICAL );
    }


    @Override
    public void onClick(View v) {
        setChecked( !isChecked() );
    }


    @Override
    public void setChecked(boolean checked) {
        // Called before super.setChecked, so isChecked inside the callback still gives the
        // previous value.
        if (null != checkedChangeListener) {
            checkedChangeListener.onCheckedChanged( this, checked );
        }
        // Keeping selected equal to checked lets selection-based drawables and colours follow the
        // check mark.
        setSelected( checked );
        super.setChecked( checked );

    }


    public void setOnCheckedChangeListener(OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }


    /**
     * Uses the same value for left, top, right and bottom.
     */
    public void setPadding(int size) {
        this.setPadding( size, size, size, size );
    }


    @Override
    public void setTextSize(float size) {
        super.setTextSize( size );
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(FilterUbuntuRegularCheckedTextView compundTextView, boolean check);
    }
}
