/*
 * Shows one emergency contact's number beside a call icon that opens the phone dialer.
 * setContactNumber stores the number as the icon's tag and as the label, then enables or disables
 * the icon based on it. The click listener later reads that tag back to build a tel: URI. A null
 * or empty number, or one that is "-" after trimming, greys the icon, drops its listener and
 * replaces the label with a dash. The VIP variant takes the same steps and then hides the icon.
 */
package com.hh.healthhub.newActivity.views;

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

import unnamed.AnalyticsEvents;
import unnamed.AppUtils;
import unnamed.LocalizedStrings;
import unnamed.PushTopicManager;
import unnamed.StringUtils2;

public class EmergencyContactView extends RelativeLayout {

    public UbuntuRegularTextView contactName;
    public ImageView              callIcon;

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. Any exception ends in a toast,
     * such as a tag that is null or no app to take the intent. The analytics event is tracked only
     * after startActivity returns without throwing.
     */
    public View.OnClickListener   callClickListener = new View.OnClickListener() {

                                                         @Override
                                                         public void onClick(View v) {
                                                             try {
                                                                 Intent callIntent = new Intent( Intent.ACTION_DIAL );
                                                                 callIntent.setData( Uri.parse( "tel:" + v.getTag().toString() ) );
                                                                 getContext().startActivity( callIntent );
                                                                 PushTopicManager.getInstance().track( AnalyticsEvents.DIAL_CLICKED );
                                                             } catch (Exception e) {
                                                                 AppUtils.showToast( getContext(), LocalizedStrings.getInstance().getString( "CALLING_CANT_PERFORMED" ) );
                                                             }
                                                         }
                                                     };


    public EmergencyContactView(final Context context) {
        super( context );

        final LayoutInflater inflator = LayoutInflater.from( context );
        inflator.inflate( R.layout.emergency_contact_layout, this );
        bindViews();
    }


    public EmergencyContactView(final Context context, final AttributeSet attrs) {
        super( context, attrs );
        final LayoutInflater inflator = LayoutInflater.from( context );
        inflator.inflate( R.layout.emergency_contact_layout, this );
        bindViews();
    }


    public EmergencyContactView(final Context context, final AttributeSet attrs, final int defStyle) {
        super( context, attrs, defStyle );
        final LayoutInflater inflator = LayoutInflater.from( context );
        inflator.inflate( R.layout.emergency_contact_layout, this );
        bindViews();
    }


    public final void bindViews() {
        contactName = (UbuntuRegularTextView) findViewById( R.id.name1ContValTv );
        callIcon = (ImageView) findViewById( R.id.health_card_emergency_contact_1 );
    }


    public void setContactIconVisibility(int i) {
        callIcon.setVisibility( i );

    }


    /**
     * Trims only for the dash check, so " - " disables the call, while a real number keeps its
     * surrounding spaces in tag and label.
     */
    public final void updateCallState(String number) {
        if (!StringUtils2.isNullOrEmpty( number )) {
            if (number.trim().equals( "-" )) {
                disableCall();
            } else {
                enableCall();
            }
        } else {
            disableCall();
        }
    }


    public final void disableCall() {
        callIcon.setImageResource( R.drawable.call_grey );
        // Overwrites the label that setContactInfo just wrote, so a disabled contact shows a dash
        // whatever the input was.
        contactName.setText( "    -" );
        callIcon.setClickable( false );
        callIcon.setEnabled( false );
        callIcon.setOnClickListener( null );
    }


    public final void enableCall() {
        callIcon.setClickable( true );
        callIcon.setEnabled( true );
        callIcon.setOnClickListener( callClickListener );
        callIcon.setImageResource( R.drawable.call_green );
    }


    /**
     * Order matters: the tag and label must be set before updateCallState, which may replace the
     * label and which leaves the tag in place for the click listener.
     */
    public void setContactNumber(String number) {
        setContactInfo( number );
        updateCallState( number );
    }


    private void setContactInfo(String number) {
        callIcon.setTag( number );
        contactName.setText( number );
        callIcon.setVisibility( VISIBLE );
        // Sets the selector as the background of this whole layout, not of the icon.
        setImageDrawable( getResources().getDrawable( R.drawable.dialog_button_selector ) );
    }


    @SuppressWarnings("deprecation")
    public void setImageDrawable(Drawable drawable) {
        // setBackground exists only from API 16, so older devices fall back to the deprecated
        // setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable( drawable );
        } else {
            setBackground( drawable );
        }
    }


    public void setVIPUserContactInfo(String number) {
        setContactInfo( number );
        updateCallState( number );
        // Runs after updateCallState, which never changes visibility. The icon therefore ends
        // hidden, even when it was enabled and given a listener.
        callIcon.setVisibility( View.GONE );
    }
}
