/*
 * Container that inflates the bat_recommended_carousal layout into itself. Every constructor ends
 * in init, so the content exists however the view is created.
 */
package com.hh.healthhub.bookATest.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.hh.healthhub.R;

public class RecommendedCarousalView extends RelativeLayout {

    public LayoutInflater inflater;

    public RecommendedCarousalView(Context context) {
        super(context);
        init(context, null);
    }

    public RecommendedCarousalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RecommendedCarousalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RecommendedCarousalView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false, so the root gets layout params generated by this
        // RelativeLayout but needs addView to be attached; ButterKnife.bind is given the inflated
        // view.
        View view = inflater.inflate(R.layout.bat_recommended_carousal, this, false);
        ButterKnife.bind(this, view);
        addView(view);
    }
}
