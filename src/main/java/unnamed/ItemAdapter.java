/*
 * Fills a list widget with ItemRowView rows, one per element of the given list, reusing a recycled
 * row view when one is passed in.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ItemAdapter extends BaseAdapter {
    public final List items;
    public final Context context;

    public ItemAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The list is raw, so an element that is not an ItemInfo makes this cast throw
        // ClassCastException.
        ItemInfo item = (ItemInfo) this.items.get(position);
        // A null view means there is no row to recycle; a recycled view must be an ItemRowView for
        // the cast below.
        if (view == null) {
            view = new ItemRowView(this.context);
        }
        ((ItemRowView) view).setValues(item);
        return view;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items move.
        return position;
    }
}
