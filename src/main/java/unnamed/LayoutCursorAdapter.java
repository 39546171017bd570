package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

//cursor adapter that inflates its item views and drop-down views from a layout resource
public abstract class LayoutCursorAdapter extends CursorAdapterBase {
    //id of the list item layout
    public int layoutId;
    /**
     * Starts equal to layoutId, so drop-down rows use the item layout unless this is changed.
     */
    public int dropDownLayoutId;
    public LayoutInflater inflater; //class that creates viewGroups on demand

    @Deprecated
    public LayoutCursorAdapter(Context context, int layout, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
        layoutId = layout;
        dropDownLayoutId = layout;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list adds the row itself; parent only supplies layout
        // parameters.
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(dropDownLayoutId, parent, false);
    }
}
