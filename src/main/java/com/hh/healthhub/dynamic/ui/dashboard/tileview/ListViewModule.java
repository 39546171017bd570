/*
 * A vertical list of dashboard tiles that does not scroll itself and sizes itself to fit all its
 * rows. Data is copied into tileData through setData or setListData. setupAdapter binds a
 * TileAdapter to that list. refreshTiles then pushes every tile to the adapter, and
 * setListDataForLoadMoreLess pushes only the first few. Only the one-argument constructor sets the
 * context, the layout params and the layout manager.
 */
package com.hh.healthhub.dynamic.ui.dashboard.tileview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hh.healthhub.dynamic.ui.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DashboardModuleItem;
import unnamed.ListItemDecoration;
import unnamed.NullDataException;
import unnamed.TileAdapter;

public class ListViewModule extends BaseRecyclerView {

    //The context object is required for creating items in the view
    public Context context;

    //the Data List and the tile adapter
    public final List<DashboardModuleItem> tileData = new ArrayList<>();
    /**
     * Holds the leading tiles chosen by setListDataForLoadMoreLess; tileData itself is never
     * trimmed, so the full list stays available.
     */
    public final List<DashboardModuleItem> visibleTileData = new ArrayList<>();

    public TileAdapter adapter;

    public ListViewModule(Context context) {
        super(context);
        this.context = context;
        setupLayoutParams();
        setupLayoutManager();
        setNestedScrollingEnabled(false);
    }

    public ListViewModule(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewModule(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setupLayoutParams(){
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Reads the context field, so the one-argument constructor assigns it before calling this.
     */
    public final void setupLayoutManager(){
        //setup the layoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
    }

    public void setupAdapter() throws NullDataException {
        addItemDecoration(new ListItemDecoration(context));
        //Create the adapter using tileData
        adapter = new TileAdapter(tileData);
        //Set the adapter to recyclerview
        setAdapter(adapter);
    }

    /**
     * setupAdapter must have run first; pushing the whole tileData undoes any earlier load-less
     * trimming.
     */
    public void refreshTiles(){
        //Set the adapter directly passing in the data
        adapter.setItems(tileData);
    }

    public List<DashboardModuleItem> getTileData() {
        return tileData;
    }

    public void updateItemState(TileAdapter.ItemListener listener, String itemID, String newState){
        if(listener != null && adapter != null){
            adapter.updateItemState(listener, itemID, newState);
        }
    }

    //Measures the full height of the list so that it does not scroll on its own
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bound is shifted right by two because a measure spec keeps its mode in the top two
        // bits; AT_MOST with so large a bound lets the list take the height of every row, and that
        // height is then written into the layout params.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getMeasuredHeight();
    }

    @Override
    public void setData(List<?> data) {
        setListData((List<DashboardModuleItem>) data);
    }

    /**
     * A null list leaves the current tiles as they are; otherwise the new elements replace the old
     * ones inside the same final list.
     */
    public void setListData(List<DashboardModuleItem> data){
        if(data != null && tileData != null){
            tileData.clear();
            tileData.addAll(data);
        }
    }

    /**
     * Copies the first min(itemsToAdd, size) tiles: for five tiles and itemsToAdd 3 it shows
     * indexes 0 to 2, for 0 it shows none, and a negative count never reaches the break, so every
     * tile is shown. setupAdapter must have run first.
     */
    public void setListDataForLoadMoreLess(int itemsToAdd){
        visibleTileData.clear();

        for(int i=0; i<tileData.size(); i++){
             if(i == itemsToAdd){
                 break;
             } else {
                 visibleTileData.add(tileData.get(i));
             }
        }

        adapter.setItems(visibleTileData);
    }
}
