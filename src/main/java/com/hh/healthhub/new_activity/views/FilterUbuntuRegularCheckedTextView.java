/*
 * Offers the same checkable row as the light filter view, without the divider, text styling or
 * click switch: init makes it clickable and sets the check mark and vertical centering, and every
 * click flips the checked state.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.hh.healthhub.R;

public class FilterUbuntuRegularCheckedTextView extends UbuntuRegularCheckedTextView implements View.OnClickListener {

    public OnCheckedChangeListener listener = null;

    public interface OnCheckedChangeListener{
        public void onCheckedChanged(FilterUbuntuRegularCheckedTextView view, boolean isChecked);
    }

    public FilterUbuntuRegularCheckedTextView(Context context) {
        super(context);
        init();
    }

    public FilterUbuntuRegularCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterUbuntuRegularCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        setClickable(true);
        setOnClickListener(this);
        setCheckMarkDrawable(R.drawable.check_uncheck_selector2);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public void setChecked(boolean checked) {
        // Runs before the state changes, so the listener still sees the old isChecked(), and it
        // runs even when checked equals the current state.
        if(listener != null){
            listener.onCheckedChanged(this, checked);
        }

        // Selected follows checked so that drawables and colors keyed on the selected state follow
        // the check.
        setSelected(checked);
        super.setChecked(checked);
    }

    @Override
    public void onClick(View v) {
        setChecked(!isChecked());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener){
        this.listener = listener;
    }

    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }
}
