/*
 * A rounded, flat card that shows an alert title and an HTML-converted message with a cancel icon,
 * and passes taps on to an AlertListener. The listener constructor builds the views in init.
 * setAlertData then stores the AlertData and refreshes the message. A tap on the cancel icon calls
 * onCancelClicked, and a tap elsewhere on the content container calls onAlertClicked.
 */
package com.hh.healthhub.dynamic.ui.dashboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.hh.healthhub.R;

import unnamed.AlertData;
import unnamed.DeviceUtils;

public class DashboardAlertView extends CardView {

    public FrameLayout container;
    public RelativeLayout alertLayout;
    public ImageView cancelButton;
    public TextView alertTextView;
    public TextView alertTitleView;

    public AlertData alertData;
    public Context context;
    /**
     * Each tap calls this directly, so the listener constructor must be given a non-null instance.
     */
    public DashboardAlertView.AlertListener listener;

    public DashboardAlertView(Context context, DashboardAlertView.AlertListener listener){
        super(context);
        this.context =context;
        this.listener = listener;
        init();
    }

    /**
     * Skips init, so the child views stay null and updateAlertText leaves the message unset.
     */
    public DashboardAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void init(){
        // Layout params are set first so that getLayoutParams below returns
        // LinearLayout.LayoutParams, a MarginLayoutParams subclass; the cast and setMargins depend
        // on this.
        setDimensions(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        //The container to hold the inflated layout
        container = new FrameLayout(context);
        container.setLayoutParams(
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));

        //The inflated layout
        alertLayout = (RelativeLayout) inflater.inflate(R.layout.dashboard_alert_layout, this, false);
        cancelButton = (ImageView) alertLayout.findViewById(R.id.cancel_btn);
        alertTextView = (TextView) alertLayout.findViewById(R.id.alert_txt);
        alertTitleView = (TextView) alertLayout.findViewById(R.id.alert_title);
        alertTitleView.setText(DeviceUtils.fromHtml( "HEALTHPATRI_ALERT"));

        cancelButton.setOnClickListener(this::onCancelClick);
        container.setOnClickListener(this::onAlertClick);

        setRadius((int) getResources().getDimension(R.dimen.margin_24));
        setCardElevation(0f);
        setCardBackgroundColor(context.getResources().getColor(R.color.color_E8FAF7));

        // The alert layout was inflated with this card as parent only to get its layout params; it
        // is attached here through the container, which is added to the card last.
        container.addView(alertLayout);

        int paddingTop = (int)getResources().getDimension(R.dimen.component_top_margin);
        int paddingLeft =(int)getResources().getDimension(R.dimen.component_margin);
        int paddingRight = (int)getResources().getDimension(R.dimen.component_margin);
        int paddingBottom = 0;

        // Gives the card left and right margins of component_margin, a top margin of
        // component_top_margin and no bottom margin; adding the zero bottom value leaves the top
        // unchanged.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)getLayoutParams();
        lp.setMargins(paddingLeft, paddingTop+paddingBottom, paddingRight, paddingBottom);
        requestLayout();

        addView(container);
    }

    private void onCancelClick(View v){
        listener.onCancelClicked();
    }

    private void onAlertClick(View v){
        listener.onAlertClicked();
    }

    /**
     * Nothing is shown until alertData is set, and a null text view is skipped.
     */
    public void updateAlertText(){
        // The HTML-converted message is checked for null and is what gets shown.
        if(alertData != null && DeviceUtils.fromHtml(alertData.getMessage()) != null){
            if(alertTextView != null){
                alertTextView.setText(DeviceUtils.fromHtml(alertData.getMessage()));
            }
        }
    }

    /**
     * Always builds LinearLayout params, whose margin support init relies on.
     */
    public void setDimensions(int width, int height){
        setLayoutParams(
                new LinearLayout.LayoutParams(width, height)
        );
    }

    /**
     * The field is set before updateAlertText because the update reads it.
     */
    public void setAlertData(AlertData data){
        alertData = data;
        updateAlertText();
    }

    public AlertData getData(){
        return alertData;
    }

    public interface AlertListener {
        public void onCancelClicked();
        public void onAlertClicked();
    }
}
