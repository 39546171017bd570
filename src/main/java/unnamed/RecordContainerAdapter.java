/*
 * Feeds a grid of record cells and loading cells from one flat object list. setObjects replaces
 * the list, and getItemViewType sorts each entry by whether it is a LoadingItem. That type decides
 * the entry's layout in getView and whether the entry can be tapped. Every setter ends in
 * notifyDataSetChanged, so the grid rebinds after any change of list, cell height or view mode.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.myconsult.model.RecordBo;
import com.hh.healthhub.myconsult.model.RecordModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of a record grid: each record shows its image, title and date; a LoadingItem shows a
 * progress cell. Cells are columnWidth pixels high. getSelectedItems gives the records picked in
 * the grid (none until one is picked).
 */
public class RecordContainerAdapter extends BaseAdapter {

    private static final int TYPE_RECORD = 0;
    private static final int TYPE_LOADING = 1;

    /**
     * Filled by copying the caller's list, so later changes to that list don't reach the grid.
     * Entries other than LoadingItem must be RecordModel, because getView casts them.
     */
    private final List<Object> objects = new ArrayList<>();
    private final ArrayList<Object> selectedItems = new ArrayList<>();
    /**
     * WRAP_CONTENT until setColumnWidth runs, so before then cells size to their content.
     */
    private int columnWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int viewMode;

    public void setObjects(List<Object> items) {
        objects.clear();
        // A null list empties the grid.
        if (items != null) {
            objects.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
        notifyDataSetChanged();
    }

    /** How the grid's screen uses it (7: the records shared with a consultation's doctor). */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        notifyDataSetChanged();
    }

    public ArrayList<Object> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // With two types, the grid hands getView a recycled loading cell only for a loading
        // position. getView can therefore reuse convertView without checking its layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return objects.get(position) instanceof LoadingItem ? TYPE_LOADING : TYPE_RECORD;
    }

    @Override
    public boolean isEnabled(int position) {
        // Loading cells can't be tapped or selected.
        return getItemViewType(position) == TYPE_RECORD;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (getItemViewType(position) == TYPE_LOADING) {
            return convertView != null ? convertView
                    : inflater.inflate(R.layout.item_consultation_loading, parent, false);
        }
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.item_record_container, parent, false);
        // Set on every bind, recycled cells included, so a new width from setColumnWidth also
        // reaches cells made earlier.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, columnWidth));
        RecordModel model = (RecordModel) objects.get(position);
        ImageView image = view.findViewById(R.id.recordImage);
        TextView title = view.findViewById(R.id.recordTitle);
        TextView date = view.findViewById(R.id.recordDate);
        RecordBo record = model.getRecord();
        // Without a RecordBo, the model's own title and description are shown.
        title.setText(record != null ? record.getTitle() : model.title);
        date.setText(record != null ? model.formatDescription(record) : model.description);
        // The placeholder goes on first, so a recycled cell doesn't keep the previous record's
        // picture while the image URL loads, or when there is no URL.
        image.setImageResource(model.placeholderRes);
        if (StringUtils.hasText(model.imageUrl)) {
            ImageLoaderHelper.load(model.imageUrl, image, ImageLoaderHelper.getDisplayOptions(4));
        }
        return view;
    }
}
