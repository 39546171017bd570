/*
 * List of icon-and-text rows built at runtime: each addRow call inflates one image_with_text_row,
 * fills its text and image, and appends it. Nothing is removed or deduplicated, so repeated calls
 * keep growing the list.
 */
package com.hh.healthhub.bookATest.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;

public class ServiceDescriptionLayout extends LinearLayout {

    public Context context;

    public ServiceDescriptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ServiceDescriptionLayout(Context context) {
        super(context);
        this.context = context;
    }


    public void addRow(int imageId, String text) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then attached by addView; imageId must be a drawable resource
        // ID.
        LinearLayout iconTextView = (LinearLayout) inflater.inflate(R.layout.image_with_text_row, null);
        UbuntuRegularTextView textView = (UbuntuRegularTextView) iconTextView.findViewById(R.id.service_text);
        textView.setText(text);
        ImageView imageView = (ImageView) iconTextView.findViewById(R.id.service_img);
        imageView.setImageResource(imageId);
        addView(iconTextView);
    }
}
