/*
 * A tappable card for the next consultation, with a localized title and the doctor's name followed
 * by the scheduled day and time. setModelData stores the ConsultationDataModel and redraws the
 * details text. A tap reports that model's consultation id, as a string, to the
 * ConsultationListener.
 */
package com.hh.healthhub.dynamic.ui.dashboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.hh.healthhub.R;
import com.hh.healthhub.myconsult.model.ConsultationDataModel;

import java.util.Date;

import unnamed.HealthDateFormatter;
import unnamed.LocalizedStrings;

public class DashboardConsultationTopView extends CardView {

    public FrameLayout container;
    public RelativeLayout layout;
    public TextView titleView;
    public TextView detailsView;

    public ConsultationDataModel data;
    public Context context;
    public DashboardConsultationTopView.ConsultationListener listener;

    public DashboardConsultationTopView(Context context, DashboardConsultationTopView.ConsultationListener listener){
        super(context);
        this.context =context;
        this.listener = listener;
        init();
    }

    /**
     * Skips init, so no child views or click handler are created.
     */
    public DashboardConsultationTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void init(){
        LayoutInflater inflater = LayoutInflater.from(getContext());

        //The container to hold the inflated layout
        container = new FrameLayout(context);
        container.setLayoutParams(
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));

        //The inflated layout
        layout = (RelativeLayout) inflater.inflate(R.layout.dashboard_consultation_top_layout, this, false);
        titleView = (TextView) layout.findViewById(R.id.textview1);
        detailsView = (TextView) layout.findViewById(R.id.textview2);

        container.setOnClickListener(this::onContainerClick);

        // The layout was inflated without being attached, so it is added here through the
        // container, and the container is then added to the card.
        container.addView(layout);
        addView(container);
    }

    /**
     * data must have been set through setModelData before the card can be tapped; String.valueOf
     * turns the id into the string the listener takes.
     */
    private void onContainerClick(View v){
        listener.onConsultationClicked(String.valueOf(data.getConsultationId()));
    }

    /**
     * A null model leaves the current texts as they are.
     */
    public void updateView(){
        if(data != null){
            titleView.setText(LocalizedStrings.getInstance().getString("UPCOMING_CONSULTATION_WITH"));

            // One parsed Date feeds both the relative day and the AM/PM time, so the two always
            // describe the same moment.
            Date dateTime = HealthDateFormatter.parseIstDate(data.getScheduledTime());

            String day = HealthDateFormatter.getInstance().formatRelative(dateTime);
            String time = HealthDateFormatter.getInstance().formatTimeAmPm(dateTime);

            StringBuilder schedule = new StringBuilder();

            // Day and time are joined with a space. When day is empty only the time is shown
            // after the doctor's name.
            if(!day.isEmpty()){
                String when = day+" "+time;
                schedule.append(when);
            } else {
                schedule.append(time);
            }

            // For a day of "Tomorrow" and a time of "5:00 PM", the details read "<doctor name>,
            // Tomorrow 5:00 PM"; with an empty day they read "<doctor name>, 5:00 PM".
            String details = data.getDoctor().getName() + ", " + schedule;
            detailsView.setText(details);
        }
    }

    public void setModelData(ConsultationDataModel data){
        this.data = data;
        updateView();
    }

    public ConsultationDataModel getData(){
        return data;
    }

    public interface ConsultationListener {
        public void onConsultationClicked(String consultationId);
    }
}
