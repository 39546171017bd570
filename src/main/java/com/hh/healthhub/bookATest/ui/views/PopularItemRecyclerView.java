/*
 * RecyclerView preset as a four-column grid whose PopularItemAdapter is created once in the
 * constructor. setItemClickListener forwards to that adapter, so it can be called any time after
 * construction.
 */
package com.hh.healthhub.bookATest.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.PopularItemAdapter;
import unnamed.TestItem;

public class PopularItemRecyclerView extends RecyclerView {

    public PopularItemAdapter adapter;
    public List<TestItem> items;

    public PopularItemRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGrid();
    }

    public final void initGrid() {
        // Span count 4: item positions 0 to 3 fill the first row, and 4 to 7 fill the second.
        setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new PopularItemAdapter(getContext(), items);
        setAdapter(adapter);
    }

    public void setItemClickListener(PopularItemAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
