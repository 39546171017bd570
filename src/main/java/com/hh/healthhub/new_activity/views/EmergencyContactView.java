/*
 * A contact row showing a phone number beside a call icon that opens the dialer. setContactNumber
 * stores the number as the icon's tag and as the row text. updateCallState then enables the icon
 * (green, listener attached) or disables it (grey, text replaced by a dash, no listener),
 * depending on whether the number is empty or just "-". A tap reads the tag back into a tel: URI
 * for ACTION_DIAL and records an analytics event; if that throws, a localized toast is shown
 * instead.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hh.healthhub.R;

import androidx.core.content.ContextCompat;
import unnamed.StringUtils;
import unnamed.AppUtils2;
import unnamed.LocalizedStrings;
import unnamed.HealthHubAnalytics;

public class EmergencyContactView extends RelativeLayout {
    public UbuntuRegularTextView nameText;
    public ImageView callIcon;
    /**
     * Held in a field so enableCall reattaches the same listener instance each time.
     */
    public final View.OnClickListener callClickListener = (View v) -> {
        dialNumber(v);
    };

    public EmergencyContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.emergency_contact_layout, this);
        bindViews();
    }

    /**
     * The tag holds the number written by setContactInfo. A null tag or a failed activity start
     * both end in the catch, so the toast replaces the call.
     */
    private void dialNumber(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + v.getTag().toString()));
            getContext().startActivity(intent);
            HealthHubAnalytics.getInstance().recordNamedEvent("Emergency Contact Called");
        } catch (Exception e) {
            AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("CALLING_CANT_PERFORMED"));
        }
    }

    /**
     * Must be followed by updateCallState, which may overwrite the text just set here with a dash.
     */
    private void setContactInfo(String num){
        callIcon.setTag(num);
        nameText.setText(num);
        callIcon.setVisibility(VISIBLE);
        setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.dialog_button_selector));
    }

    /**
     * For example, null or "" disables calling, " - " trims to "-" and also disables it, and "112"
     * enables it.
     */
    public final void updateCallState(String num) {
        if (!StringUtils.isEmpty(num)) {
            if (num.trim().equals("-")) {
                disableCall();
            } else {
                enableCall();
            }
        } else {
            disableCall();
        }
    }

    public final void bindViews() {
        nameText = findViewById(R.id.name1ContValTv);
        callIcon = findViewById(R.id.health_card_emergency_contact_1);
    }

    public final void disableCall() {
        callIcon.setImageResource(R.drawable.call_grey);
        nameText.setText("    -");
        callIcon.setClickable(false);
        callIcon.setEnabled(false);
        callIcon.setOnClickListener(null);
    }

    public final void enableCall() {
        callIcon.setClickable(true);
        callIcon.setEnabled(true);
        callIcon.setOnClickListener(callClickListener);
        callIcon.setImageResource(R.drawable.call_green);
    }

    public void setContactNumber(String num){
        setContactInfo(num);
        updateCallState(num);
    }

    /**
     * The icon is hidden after updateCallState runs, so enabling it there still leaves it out of
     * view.
     */
    public void setVIPUserContactInfo(String num) {
        setContactInfo(num);
        updateCallState(num);
        callIcon.setVisibility(GONE);
    }

    public EmergencyContactView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.emergency_contact_layout, this);
        bindViews();
    }

    public void setContactIconVisibility(int visibility){
        callIcon.setVisibility(visibility);
    }

    /**
     * Despite its name, this sets the whole row's background, not an image.
     */
    public void setImageDrawable(Drawable drawable){
        this.setBackground(drawable);
    }
}
