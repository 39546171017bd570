/*
 * Keeps the last listener given to setOnClickListener so getOnClickListener can hand it back; the
 * superclass gets it first, and a null listener is stored as null.
 */
package com.hh.integration.trackmyhealth.sdk.velnovel.device;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

public class FunctionButton extends AppCompatButton {
    public View.OnClickListener clickListener;

    public FunctionButton(Context context) {
        super(context);
    }

    public FunctionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        this.clickListener = l;
    }

    public View.OnClickListener getOnClickListener() {
        return this.clickListener;
    }
}
