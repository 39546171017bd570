/*
 * A LinearLayout holding text, hint text and an editable flag as public fields; its constructor
 * only passes context and attributes up.
 */
package com.hh.healthhub.bookATest.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TextNoEditView extends LinearLayout{

    public String text = "";
    public String hintText = "";
    public boolean editable = false;
    public TextNoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

}
