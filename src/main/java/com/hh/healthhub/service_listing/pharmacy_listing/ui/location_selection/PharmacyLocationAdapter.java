/*
 * Feeds a RecyclerView with a list of City2 entries, each row showing an initials label beside a
 * full name, and reports taps back to one listener. onCreateViewHolder inflates the row and builds
 * a LocationViewHolder, which registers itself as the click handler. onBindViewHolder fills both
 * texts from the list entry at that position. A tap maps the holder's current position back to the
 * list entry and hands it to whatever listener setListener last stored.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.location_selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

import java.util.List;

import unnamed.AppUtils2;
import unnamed.City2;

public class PharmacyLocationAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    public final List<City2> items;
    /**
     * Read at tap time, so it may be set or replaced after rows already exist; while it is null,
     * taps are dropped.
     */
    public PharmacyLocationAdapter.OnItemClickListener listener;

    public PharmacyLocationAdapter(final Context context, final List<City2> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to index into it.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever builds LocationViewHolder instances.
        final PharmacyLocationAdapter.LocationViewHolder locationHolder = (PharmacyLocationAdapter.LocationViewHolder) holder;
        final City2 city = this.items.get(position);
        locationHolder.fullNameTextView.setText(city.getName());
        // The initials label gets whatever AppUtils2.getInitials returns for the same name shown
        // in the full-name view.
        locationHolder.initialTextView.setText(AppUtils2.getInitials(city.getName()));
        // A TextView runs a marquee only while selected, so this matters if the layout uses
        // marquee ellipsizing for long names.
        locationHolder.fullNameTextView.setSelected(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = inflater.inflate(R.layout.book_a_test_rounded_initial_and_name_text, parent, false);
        return new PharmacyLocationAdapter.LocationViewHolder(view);
    }

    public void setListener(final PharmacyLocationAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Non-static so that a click can read the adapter's items and its current listener.
     */
    public class LocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final View parentView;
        public final TextView initialTextView;
        public final TextView fullNameTextView;

        public LocationViewHolder(final View itemView) {
            super(itemView);
            this.initialTextView = (TextView) itemView.findViewById(R.id.book_test_name_initial_text_view);
            this.fullNameTextView = (TextView) itemView.findViewById(R.id.book_test_full_name_text_view);
            this.parentView = itemView.findViewById(R.id.popular_rounded_name_parent_view);
            this.parentView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            // NO_POSITION comes back when the row no longer maps to an adapter item, for example
            // after removal but before the next layout; checking for it keeps items.get from
            // receiving -1.
            int position = getBindingAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(view, items.get(position));
            }
        }
    }

    public interface OnItemClickListener {

        /**
         * Called when a location is tapped.
         *
         * @param view the tapped view
         * @param city the location at that position
         */
        void onItemClick(
                final View view,
                final City2 city);
    }
}
