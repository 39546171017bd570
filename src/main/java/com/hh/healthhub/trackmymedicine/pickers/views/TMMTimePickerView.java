/*
 * Builds a row of snapping scroll lists for picking a time of day and reads the picked time back
 * out. A caller sets a 12- or 24-hour time with setTime and then calls initialize. initialize
 * clears the row, fills hour and minute lists (and an AM/PM list for 12 hours) with two-digit
 * strings, and scrolls each list to the given value. getTime12 or getTime24 then parse the row
 * each list has snapped to. onSizeChanged pads each attached list so its end rows can reach the
 * centre, measuring one row with rowHeight.
 */
package com.hh.healthhub.trackmymedicine.pickers.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.PickerAdapter;
import unnamed.PickerTime;
import unnamed.Time12;
import unnamed.Time24;
import unnamed.TimeType;

/**
 * Reminder time picker: snapping wheels for the hour, the minute and, for a 12-hour time, AM/PM.
 * The kind of time (12 or 24 hours) comes from the time given with setTime; initialize builds the
 * wheels and shows that time. The picked time is the snapped row of each wheel.
 */
public final class TMMTimePickerView extends LinearLayout {

    /**
     * Until setTime is called, initialize and both getters work from 8:00 AM as a 12-hour time, so
     * getType reports HOUR_12.
     */
    private PickerTime time = new Time12(8, 0, Time12.Meridiem.AM);

    private final Wheel hours = new Wheel();
    private final Wheel minutes = new Wheel();
    /**
     * Gets a list only when initialize runs for a 12-hour time.
     */
    private final Wheel meridiem = new Wheel();

    public TMMTimePickerView(Context context) {
        this(context, null);
    }

    public TMMTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Takes effect at the next initialize; until then the wheels keep the rows already shown, and
     * only the getters' fallbacks change.
     */
    public void setTime(PickerTime time) {
        this.time = time;
    }

    public TimeType getType() {
        return time.getType();
    }

    public void initialize() {
        // Clearing first lets initialize run again, for example after a setTime, without adding a
        // second set of wheels.
        removeAllViews();
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The casts below need the time's class to match its type: HOUR_12 must come from a Time12
        // and anything else from a Time24, or a ClassCastException is thrown.
        boolean twelveHours = time.getType() == TimeType.HOUR_12;
        List<String> hourValues = new ArrayList<>();
        if (twelveHours) {
            // 12-hour rows run 01 to 12 and 24-hour rows run 00 to 23, so a 12-hour 12 sits at
            // index 11, not 0.
            for (int h = 1; h <= 12; h++) {
                hourValues.add(twoDigits(h));
            }
        } else {
            for (int h = 0; h < 24; h++) {
                hourValues.add(twoDigits(h));
            }
        }
        List<String> minuteValues = new ArrayList<>();
        for (int m = 0; m < 60; m++) {
            minuteValues.add(twoDigits(m));
        }
        hours.attach(this, hourValues);
        minutes.attach(this, minuteValues);
        if (twelveHours) {
            List<String> periods = new ArrayList<>();
            periods.add(Time12.Meridiem.AM.name());
            periods.add(Time12.Meridiem.PM.name());
            meridiem.attach(this, periods);
            Time12 time12 = (Time12) time;
            // select finds rows by their text, so the value goes through twoDigits just as the
            // rows did; an hour of 7 looks up "07".
            hours.select(twoDigits(time12.getHour()));
            minutes.select(twoDigits(time12.getMinute()));
            meridiem.select(time12.getPeriod().name());
        } else {
            Time24 time24 = (Time24) time;
            hours.select(twoDigits(time24.getHour()));
            minutes.select(twoDigits(time24.getMinute()));
        }
    }

    /** The picked 12-hour time; a wheel with no snapped row keeps the given time's value. */
    public Time12 getTime12() {
        // When the set time is not 12-hour, 8:00 AM supplies the value for any wheel without a
        // snapped row.
        Time12 given = time instanceof Time12 ? (Time12) time : new Time12(8, 0, Time12.Meridiem.AM);
        // pickedNumber parses the snapped row's text, so a snap on "09" gives 9.
        int hour = hours.pickedNumber(given.getHour());
        int minute = minutes.pickedNumber(given.getMinute());
        String period = meridiem.picked();
        // valueOf turns the row text back into the enum, which works because the rows were filled
        // from the enum names.
        Time12.Meridiem picked = period == null ? given.getPeriod() : Time12.Meridiem.valueOf(period);
        return new Time12(hour, minute, picked);
    }

    /** The picked 24-hour time; a wheel with no snapped row keeps the given time's value. */
    public Time24 getTime24() {
        Time24 given = time instanceof Time24 ? (Time24) time : new Time24(8, 0);
        return new Time24(hours.pickedNumber(given.getHour()), minutes.pickedNumber(given.getMinute()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the view's height, less half a row, above and below the rows lets the first and last
        // rows snap to the middle.
        int padding = getMeasuredHeight() / 2;
        for (Wheel wheel : new Wheel[]{hours, minutes, meridiem}) {
            if (wheel.list != null) {
                // For a view 300 px tall with 40 px rows, this gives 150 - 20 = 130 px at top and
                // bottom; max keeps it from going negative when a row is taller than half the
                // view.
                int wheelPadding = Math.max(0, padding - rowHeight(wheel.list) / 2);
                wheel.list.setPadding(0, wheelPadding, 0, wheelPadding);
            }
        }
    }

    private static String twoDigits(int value) {
        // Locale.US keeps ASCII digits whatever the device locale, so row text and the lookups in
        // select agree.
        return String.format(Locale.US, "%02d", value);
    }

    /** Height of the list's first row, bound and measured unconstrained; 0 for an empty list. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int rowHeight(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return 0;
        }
        // A fresh holder, never attached to the list, is created and bound, so measuring leaves
        // the list's shown rows alone; every row is taken to have this height.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        holder.itemView.measure(unspecified, unspecified);
        return holder.itemView.getMeasuredHeight();
    }

    /** One snapping column of values. */
    private static final class Wheel {
        RecyclerView list;
        LinearLayoutManager layoutManager;
        final PickerAdapter adapter = new PickerAdapter();
        final LinearSnapHelper snapHelper = new LinearSnapHelper();

        void attach(LinearLayout parent, List<String> values) {
            Context context = parent.getContext();
            list = new RecyclerView(context);
            layoutManager = new LinearLayoutManager(context);
            list.setLayoutManager(layoutManager);
            list.setAdapter(adapter);
            // Without clipping to padding, rows stay visible while they scroll through the padding
            // set in onSizeChanged.
            list.setClipToPadding(false);
            list.setHasFixedSize(true);
            snapHelper.attachToRecyclerView(list);
            adapter.setItems(values);
            // The height is 150 dp converted to pixels (300 px at a density of 2); zero width with
            // weight 1 shares the width evenly between the wheels.
            int height = Math.round(150 * context.getResources().getDisplayMetrics().density);
            parent.addView(list, new LayoutParams(0, height, 1f));
        }

        void select(String value) {
            // A value with no matching row, such as hour 13 on a 12-hour wheel, gives -1 and
            // leaves the list at its start.
            int index = adapter.getItems().indexOf(value);
            if (index >= 0) {
                layoutManager.scrollToPosition(index);
                // The posted one-pixel smooth scroll runs after layout and ends in an idle scroll,
                // which makes the snap helper settle the nearest row in the middle.
                list.post(() -> list.smoothScrollBy(0, 1));
            }
        }

        String picked() {
            if (list == null) {
                return null;
            }
            // findSnapView returns the row the snap helper would centre, or null when no row is
            // laid out.
            View view = snapHelper.findSnapView(layoutManager);
            return view == null ? null : adapter.getItems().get(layoutManager.getPosition(view));
        }

        int pickedNumber(int fallback) {
            String value = picked();
            return value == null ? fallback : Integer.parseInt(value);
        }
    }
}
