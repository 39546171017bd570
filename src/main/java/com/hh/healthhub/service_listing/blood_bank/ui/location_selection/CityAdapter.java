/*
 * RecyclerView adapter that shows a list of cities as round initials plus full names and reports
 * taps through an optional OnCityClickListener. It keeps the list reference it is given rather
 * than a copy. The owner can therefore refill that list and call notifyDataSetChanged to refresh
 * what is shown.
 */
package com.hh.healthhub.service_listing.blood_bank.ui.location_selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

import java.util.List;

import unnamed.AppUtils2;
import unnamed.City3;

/**
 * Adapter for setting up the popular cities
 */
public class CityAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    /**
     * The caller's list, read on every bind and click, so changes made by the owner show up after
     * a notify.
     */
    public final List<City3> cities;
    /**
     * May stay null; clicks are then ignored.
     */
    public OnCityClickListener listener;

    public CityAdapter(Context context, List<City3> cities) {
        inflater = LayoutInflater.from(context);
        this.cities = cities;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero items.
        return cities != null ? cities.size() : 0;
    }

    public class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView initialText;
        public final TextView fullNameText;
        public final View parentView;

        public CityViewHolder(View itemView) {
            super(itemView);
            initialText = itemView.findViewById(R.id.book_test_name_initial_text_view);
            fullNameText = itemView.findViewById(R.id.book_test_full_name_text_view);
            parentView = itemView.findViewById(R.id.popular_rounded_name_parent_view);
            // The click listener sits on the inner parent view, not on the whole item view.
            parentView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time so it stays right after items move; NO_POSITION,
            // seen while an item is being removed, is skipped.
            int position = getBindingAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onCityClick(view, cities.get(position));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CityViewHolder cityHolder = (CityViewHolder) holder;
        City3 city = cities.get(position);

        cityHolder.fullNameText.setText(city.getName());
        // The initials badge is built from the same name shown in full.
        cityHolder.initialText.setText(AppUtils2.getInitials(city.getName()));
        // The selected state lets the TextView scroll as a marquee when its layout enables that.
        cityHolder.fullNameText.setSelected(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.book_a_test_rounded_initial_and_name_text, parent, false);
        return new CityViewHolder(view);
    }

    public void setListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped view and the city at that position.
     */
    public interface OnCityClickListener {
        void onCityClick(View view, City3 city);
    }
}
