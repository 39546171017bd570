/*
 * Inflates one fixed carousel layout into this RelativeLayout and binds its views with
 * ButterKnife. It has no data or behaviour beyond that.
 */
package com.hh.healthhub.bat.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.hh.healthhub.R;

public class RecommendedCarousalView extends RelativeLayout {

    public RecommendedCarousalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    public RecommendedCarousalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public final void inflateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to false, inflate returns the layout's own root. That root is
        // bound and then added as this view's only child.
        View view = inflater.inflate(R.layout.bat_recommended_carousal, this, false);
        ButterKnife.bind(this, view);
        addView(view);
    }

}
