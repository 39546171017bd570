package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.hh.healthhub.R;

public class JioHealthTextView extends LinearLayout {

    public Context context;

    public JioHealthTextView(Context context, AttributeSet attrs) {
        // attrs is passed to super, so View attributes written on this element in XML are
        // applied to it.
        super(context, attrs);
        this.context = context;
        initLayout();
        setGravity(Gravity.CENTER);
    }

    public final void initLayout() {
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) context.getSystemService(infService);
        li.inflate(R.layout.jio_header_text, this);
    }
}
