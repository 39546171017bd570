/*
 * Adds icon-and-text rows to this LinearLayout, one per addServiceRow call. Nothing is inflated at
 * construction, so the layout stays empty until rows are added.
 */
package com.hh.healthhub.bat.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

public class ServiceDescriptionLayout extends LinearLayout {


    public final Context context;


    public ServiceDescriptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void addServiceRow(int imgId, String text) {
        LinearLayout serviceLayout;
        LayoutInflater lay = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is passed with attachToRoot set to false, so the row gets LayoutParams for
        // this layout while addView below attaches it. Repeated calls add duplicate rows.
        serviceLayout = (LinearLayout) lay.inflate(R.layout.image_with_text_row, this, false);
        UbuntuRegularTextView serviceText = serviceLayout.findViewById(R.id.service_text);
        serviceText.setText(text);
        ImageView serviceIcon = serviceLayout.findViewById(R.id.service_img);
        // imgId must be a drawable resource id.
        serviceIcon.setImageResource(imgId);

        addView(serviceLayout);
    }
}
