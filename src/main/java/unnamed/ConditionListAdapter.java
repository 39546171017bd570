/*
 * Backs a ListView of Condition rows, each a built-in multiple-choice CheckedTextView. Which
 * conditions are ticked is kept in a map keyed by condition id, separate from the list, so the
 * selection survives when setItems swaps in a new list. A row shows the condition's name and is
 * checked when its id is in the map, and the no-results row never shows a check mark. The adapter
 * does not call notifyDataSetChanged itself, so callers must do it after changing the items or the
 * selection.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The condition list of PreconditionDialog (a ListView): one checkable row per condition, the
 * selection kept by condition id. An ERROR condition is the "no results" row (view type 2), the
 * "none" header (id 0) is view type 1, the rest type 0.
 */
public class ConditionListAdapter extends BaseAdapter {

    private final Context context;
    private List<Condition> conditions;
    /**
     * Keyed by id, so two conditions with the same id count as one selection, and select on an id
     * already present replaces the stored object.
     */
    private HashMap<Integer, Condition> selectedMap = new HashMap<>();

    public ConditionListAdapter(Context context, List<Condition> conditions) {
        this.context = context;
        this.conditions = conditions != null ? conditions : new ArrayList<>();
    }

    public List<Condition> getConditions() {
        return conditions;
    }

    /**
     * A null list becomes an empty one instead of failing later in getCount; the selection map is
     * left as is.
     */
    public void setItems(List<Condition> items) {
        conditions = items != null ? items : new ArrayList<>();
    }

    /** Shares the caller's map, so the dialog's selection is the adapter's. */
    public void setSelections(HashMap<Integer, Condition> selections) {
        selectedMap = selections != null ? selections : new HashMap<>();
    }

    public HashMap<Integer, Condition> getSelectedMap() {
        return selectedMap;
    }

    /**
     * Compares ids only, so a different Condition object that carries a selected id shows as
     * checked.
     */
    public boolean isSelected(Condition condition) {
        return selectedMap.containsKey(condition.getId());
    }

    public void select(Condition condition) {
        selectedMap.put(condition.getId(), condition);
    }

    public void deselect(Condition condition) {
        selectedMap.remove(condition.getId());
    }

    public void clearSelection() {
        selectedMap.clear();
    }

    public int getSelectedCount() {
        return selectedMap.size();
    }

    public int getSelectionCount() {
        return selectedMap.size();
    }

    @Override
    public int getCount() {
        return conditions.size();
    }

    @Override
    public Condition getItem(int position) {
        return conditions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return conditions.get(position).getId();
    }

    @Override
    public int getViewTypeCount() {
        // Three types make the ListView hand a recycled view back only to a row of the same type,
        // which matters because type-2 rows have their check mark removed.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Condition condition = conditions.get(position);
        // ERROR is tested first, so an ERROR condition that also has id 0 and the name none still
        // gets type 2.
        if (condition.getType() == Condition.Type.ERROR) {
            return 2;
        }
        return condition.isHeader() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        CheckedTextView row = (CheckedTextView) convertView;
        if (row == null) {
            row = (CheckedTextView) LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
            // The check mark is dropped only when the view is first inflated; a recycled type-2
            // view arrives already without it, through the per-type recycling.
            if (viewType == 2) {
                row.setCheckMarkDrawable(null);
            }
        }
        Condition condition = conditions.get(position);
        row.setText(condition.getName());
        // Set on every bind, because a recycled row may still hold the previous row's check state.
        row.setChecked(viewType != 2 && isSelected(condition));
        return row;
    }
}
