/*
 * Shows a list of City entries in a four-column grid. The constructor creates the grid layout and
 * the adapter, so updateItems and setItemClickListener can be called as soon as the view is built.
 * Both methods simply pass their arguments to that adapter.
 */
package com.hh.healthhub.bat.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.City;
import unnamed.CityAdapter;

public class PopularItemRecyclerView extends RecyclerView {


    public CityAdapter adapter;
    public List<City> items;

    public PopularItemRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupRecyclerView();
    }


    public final void setupRecyclerView() {
        // Four columns per row, so nine cities fill two full rows plus one cell of a third row.
        setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new CityAdapter(getContext(),items);
        setAdapter(adapter);
    }

    public void updateItems(List<City> items) {
        // notifyDataSetChanged rebinds every visible cell, because no finer change information is
        // passed on.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    public void setItemClickListener(CityAdapter.OnCityClickListener itemClickListener) {
        adapter.setOnCityClickListener(itemClickListener);
    }
}
